/*
 * Builds a solution from the tuongQuanLog and solution1204000 templates, following the same
 * title-plus-body layout as the product case. The appended equation goes through
 * UtilsSolution.math2 before it is added. Any exception during formatting sends an empty response
 * instead.
 */
package com.calnera.calcpro.solution.solution120;

import android.content.Context;

import com.calnera.calcpro.solution.ResponseSolution;
import com.calnera.calcpro.solution.Solution;
import com.calnera.calcpro.solution.UtilsSolution;
import com.calnera.calcpro.solution.model.ParamsSetup;

import java.util.ArrayList;
import java.util.List;

public class Solution1204000 extends Solution {

    /**
     * The template is not searched for placeholders; the formatted equation is appended after a
     * marker character and an arrow.
     */
    private String lnOfFraction(String ln, String key) {
        key += "\u2a5a" + "=> " + ln;
        return key;
    }

    @Override
    public void solution(Context context, int typeSl, String real, String res,
                         ParamsSetup paramsSetup, ResponseSolution response) {
        List<String> listIdContent = new ArrayList<>();
        listIdContent.add("solution1204000");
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
                String text = keyEnd + "\u2a5a" + "\u2a5a";
                // The whole "x = res" equation is formatted as one unit by math2, not just its
                // left side.
                text = text + lnOfFraction(UtilsSolution.math2(ln + " = " + res), key);
                key = title + UtilsSolution.text(text);
                response.handleResponse(key);
            } catch (Exception e) {
                response.handleResponse("");
            }
        });

    }
}
