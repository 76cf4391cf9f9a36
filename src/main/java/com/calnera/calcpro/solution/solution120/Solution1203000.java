/*
 * Builds a solution from two fetched templates: tuongQuanLog text leads the body, and the
 * solution1203000 template follows with an equation line appended to it. The title comes from
 * UtilsSolution.title over UtilsSolution.math of UtilsSolution.ln(real), and the body goes through
 * UtilsSolution.text. An exception yields an empty response.
 */
package com.calnera.calcpro.solution.solution120;

import android.content.Context;

import com.calnera.calcpro.solution.ResponseSolution;
import com.calnera.calcpro.solution.Solution;
import com.calnera.calcpro.solution.UtilsSolution;
import com.calnera.calcpro.solution.model.ParamsSetup;

import java.util.ArrayList;
import java.util.List;

public class Solution1203000 extends Solution {

    /**
     * Appends rather than fills, so the template is kept as fetched and the equation is added
     * after a marker character and an arrow.
     */
    private String lnOfProduct(String ln, String key) {
        key += "\u2a5a" + "=> " + ln;
        return key;
    }

    @Override
    public void solution(Context context, int typeSl, String real, String res,
                         ParamsSetup paramsSetup, ResponseSolution response) {
        List<String> listIdContent = new ArrayList<>();
        listIdContent.add("solution1203000");
        listIdContent.add("tuongQuanLog");

        fetchData(context, listIdContent, typeSl, (result) -> {
            String key = "";
            String keyEnd = "";
            if (result.size() > 0) {
                key = result.get(0).getContent();
                keyEnd = result.get(1).getContent();
            }
            try {
                String ln = UtilsSolution.ln(real);
                String title = UtilsSolution.title(UtilsSolution.math(ln));
                // keyEnd comes first, followed by two marker characters, then the template with
                // its appended line.
                String text = keyEnd + "\u2a5a" + "\u2a5a";
                // The equation is the raw res string after UtilsSolution.ln(real); with res "1.79"
                // the tail reads "=> " plus that form, then " = 1.79".
                text = text + lnOfProduct(ln + " = " + res, key);
                key = title + UtilsSolution.text(text);
                response.handleResponse(key);
            } catch (Exception e) {
                response.handleResponse("");
            }
        });

    }
}
