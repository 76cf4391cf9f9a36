/*
 * Builds the search rows afresh on each call from the fixed DATA table. It makes one SearchItem
 * per row, in table order. The title is looked up in StandHistoryDB by the row's key and language,
 * and falls back to the row's English text when the lookup gives null. Every item gets an empty
 * image name and a point of 0, so any scoring a caller does starts from zero on each new list.
 */
package com.calnera.calcpro.search;

import com.calnera.calcpro.csdl.StandHistoryDB;

import java.util.ArrayList;
import java.util.List;

/**
 * The offline formula list DialogSearch searches. Each row is a topic, its formula as "rhs_lhs"
 * and the expression put into the calculator, with □ where the user types a value. Topic names
 * are read from the downloaded texts in the user's language under the same keys as
 * search/language/BaseName, with the English text as fallback.
 */
public class BuildDataSearch {
    /**
     * Each row must have four columns, read by index in getListSearch: the text key, the English
     * title, the shown formula and the expression with blanks; a row with fewer columns throws
     * ArrayIndexOutOfBoundsException. The key must equal the stored text key exactly, or the
     * English title is used. There are 24 rows, so each call returns 24 items.
     */
    private static final String[][] DATA = {
            {"dt_vuong", "Calculate the area of the square", "a\u2ab52\u2ab6_S", "\u25a1\u2ab52\u2ab6"},
            {"dt_hcn", "Calculate the area of the rectangle", "a\u00d7b_S", "\u25a1\u00d7\u25a1"},
            {"dt_tamgiac", "Calculate the area of the triangle", "\u225aa\u00d7h_2\u225c_S", "\u225a\u25a1\u00d7\u25a1_2\u225c"},
            {"dt_thang", "Calculate the area of the trapezoid", "\u225a(a+b)\u00d7h_2\u225c_S", "\u225a(\u25a1+\u25a1)\u00d7\u25a1_2\u225c"},
            {"dt_tron", "Calculate the area of the circle", "\u03c0\u00d7r\u2ab52\u2ab6_S", "\u03c0\u00d7\u25a1\u2ab52\u2ab6"},
            {"dt_cau", "Calculate the surface area of the sphere", "4\u00d7\u03c0\u00d7r\u2ab52\u2ab6_S", "4\u00d7\u03c0\u00d7\u25a1\u2ab52\u2ab6"},
            {"cv_vuong", "Calculate the perimeter of the square", "4\u00d7a_P", "4\u00d7\u25a1"},
            {"cv_hcn", "Calculate the perimeter of the rectangle", "2\u00d7(a+b)_P", "2\u00d7(\u25a1+\u25a1)"},
            {"cv_tron", "Calculate the circumference of the circle", "2\u00d7\u03c0\u00d7r_P", "2\u00d7\u03c0\u00d7\u25a1"},
            {"tt_cau", "Calculate the volume of the sphere", "\u225a4_3\u225c\u00d7\u03c0\u00d7r\u2ab53\u2ab6_V", "\u225a4_3\u225c\u00d7\u03c0\u00d7\u25a1\u2ab53\u2ab6"},
            {"tt_tru", "Calculate the volume of the cylinder", "\u03c0\u00d7r\u2ab52\u2ab6\u00d7h_V", "\u03c0\u00d7\u25a1\u2ab52\u2ab6\u00d7\u25a1"},
            {"tt_non", "Calculate the volume of the cone", "\u225a1_3\u225c\u00d7\u03c0\u00d7r\u2ab52\u2ab6\u00d7h_V", "\u225a1_3\u225c\u00d7\u03c0\u00d7\u25a1\u2ab52\u2ab6\u00d7\u25a1"},
            {"duong_cheo_hcn", "Calculate the diagonal of the rectangle", "\u2ab1a\u2ab52\u2ab6+b\u2ab52\u2ab6\u2ab2_d", "\u2ab1\u25a1\u2ab52\u2ab6+\u25a1\u2ab52\u2ab6\u2ab2"},
            {"vantoc", "Calculate the velocity", "\u225as_t\u225c_v", "\u225a\u25a1_\u25a1\u225c"},
            {"quangduong", "Calculate the distance traveled", "v\u00d7t_s", "\u25a1\u00d7\u25a1"},
            {"dongnang", "Calculate the kinetic energy", "\u225a1_2\u225c\u00d7m\u00d7v\u2ab52\u2ab6_W", "\u225a1_2\u225c\u00d7\u25a1\u00d7\u25a1\u2ab52\u2ab6"},
            {"thenang", "Calculate the potential energy", "m\u00d7g\u00d7h_W", "\u25a1\u00d79.81\u00d7\u25a1"},
            {"khoiluong_rieng", "Calculate the density", "\u225am_V\u225c_D", "\u225a\u25a1_\u25a1\u225c"},
            {"apsuat", "Calculate the pressure", "\u225aF_S\u225c_p", "\u225a\u25a1_\u25a1\u225c"},
            {"dinhluat_huc", "Hooke's law: calculate the spring force", "k\u00d7x_F", "\u25a1\u00d7\u25a1"},
            {"dienluat_om", "Ohm's law: calculate the current", "\u225aU_R\u225c_I", "\u225a\u25a1_\u25a1\u225c"},
            {"congsuat_dongdien", "Calculate the power of the electric current", "U\u00d7I_P", "\u25a1\u00d7\u25a1"},
            {"tinh_so_mol", "Calculate the number of moles", "\u225am_M\u225c_n", "\u225a\u25a1_\u25a1\u225c"},
            {"tinh_nongdo_mol", "Calculate the molar concentration", "\u225an_V\u225c_C", "\u225a\u25a1_\u25a1\u225c"}
    };

    /**
     * lang goes to getText unchanged and is not checked here; getText runs once per row on every
     * call.
     */
    public List<SearchItem> getListSearch(int lang) {
        List<SearchItem> list = new ArrayList<>();
        for (String[] row : DATA) {
            // Only null falls back. An empty string from getText is not null, so it is kept as a
            // blank title.
            String title = StandHistoryDB.getInstances().getText(row[0], lang);
            // The item's columns are empty image name, title, row[2] as the shown formula and
            // row[3] as the expression given to the calculator.
            list.add(new SearchItem("", title != null ? title : row[1], row[2], row[3]));
        }
        // A new ArrayList each time, so a caller may sort or rescore it without affecting later
        // calls.
        return list;
    }
}
