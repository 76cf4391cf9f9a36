/*
 * Menu entries, each with a numeric id, a drawable icon, a title string resource and the
 * GROUP_MENU it is listed under. The groups split the entries into modes, formulas, settings,
 * other and NUL. getType maps an id back to its entry, and getStt turns the id into a position.
 */
package com.calnera.calcpro.enum_app;

import com.calnera.calcpro.R;

public enum TYPE_PHUONG_TRINH {
    /**
     * Ids are unique: 0 to 17 for the grouped entries and MORE, and -1 to -3 for the rest. So
     * getType finds at most one match.
     */
    NORMAL(0, R.drawable.ic_khoahoc, R.string.mt_khoahoc, GROUP_MENU.MODE),
    STAND_CALCULATOR(1, R.drawable.ic_coban, R.string.mt_chuan, GROUP_MENU.MODE),
    COMPLEX(2, R.drawable.ic_cmpx, R.string.complex, GROUP_MENU.MODE),
    PROGRAMER(3, R.drawable.ic_base, R.string.programer, GROUP_MENU.MODE),
    TABLE(4, R.drawable.ic_table, R.string.table, GROUP_MENU.MODE),
    MATRIX(5, R.drawable.ic_matri, R.string.matrix, GROUP_MENU.MODE),
    VECTOR(6, R.drawable.ic_vector, R.string.vector_menu, GROUP_MENU.MODE),
    STATISTIC(7, R.drawable.ic_statistic, R.string.statistic, GROUP_MENU.MODE),
    GRAPH(8, R.drawable.ic_graph, R.string.graph, GROUP_MENU.MODE),
    EQUATIONS(9, R.drawable.ic_equation, R.string.equations, GROUP_MENU.MODE),
    CONVERT(10, R.drawable.ic_convert, R.string.convert, GROUP_MENU.MODE),
    FORMULA_TOAN(11, R.drawable.ic_math, R.string.formula_toan, GROUP_MENU.FORMULA),
    FORMULA_VATLY(12, R.drawable.ic_phyical, R.string.formula_vatly, GROUP_MENU.FORMULA),
    FORMULA_HOAHOC(13, R.drawable.ic_chemistry, R.string.hoahoc, GROUP_MENU.FORMULA),
    THEME(14, R.drawable.ic_theme, R.string.changetheme, GROUP_MENU.SETTING),
    SETTING(15, R.drawable.ic_setting, R.string.setting, GROUP_MENU.SETTING),
    DOCUMENT(16, R.drawable.ic_help, R.string.document, GROUP_MENU.OTHER),
    /**
     * These entries store 0 in place of a drawable resource id.
     */
    MORE(17, 0, R.string.more, GROUP_MENU.NUL),
    KEYBOARD(-2, 0, R.string.empty, GROUP_MENU.NUL),
    NONE(-1, 0, R.string.empty, GROUP_MENU.NUL),
    ACCOUNT(-3, R.drawable.ic_avata, R.string.account, GROUP_MENU.NUL);
    private final int _id;
    private final int icon;
    private final int title;
    private final GROUP_MENU group_menu;

    TYPE_PHUONG_TRINH(int id, int icon, int title, GROUP_MENU group_menu) {
        this._id = id;
        this.icon = icon;
        this.title = title;
        this.group_menu = group_menu;
    }

    /**
     * A linear scan over values(); any unknown id, such as -4 or 18, falls back to NORMAL.
     */
    public static TYPE_PHUONG_TRINH getType(int id) {
        for (TYPE_PHUONG_TRINH trinh : values()) {
            if (id == trinh.get_id())
                return trinh;
        }
        return NORMAL;
    }

    public int getIcon() {
        return icon;
    }

    /**
     * Positive ids move down by one and the rest stay as they are. So STAND_CALCULATOR (1) and
     * NORMAL (0) both give 0, MORE (17) gives 16, and KEYBOARD keeps -2.
     */
    public int getStt() {
        int id = get_id();
        return id > 0 ? (id - 1) : id;
    }

    public int getTitle() {
        return title;
    }


    public int get_id() {
        return _id;
    }

    public GROUP_MENU group_menu() {
        return this.group_menu;
    }
}
