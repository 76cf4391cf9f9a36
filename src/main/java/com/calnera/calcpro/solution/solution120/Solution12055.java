/*
 * Explains a logarithm by writing the expanded equation for the parsed input and filling it into
 * the solution12055 template alongside three fixed rule lines. The quotient rule, product rule and
 * ln(e) identity are built in solution, the expansion in ln, and text12055 places all four into
 * the template's numbered markers. The result is prefixed by a title2 heading and the tuongQuanLog
 * text. Parsing or formatting errors send an empty response.
 */
package com.calnera.calcpro.solution.solution120;

import android.content.Context;

import com.calnera.calcpro.model.ModelTypeNum;
import com.calnera.calcpro.solution.ResponseSolution;
import com.calnera.calcpro.solution.Solution;
import com.calnera.calcpro.solution.UtilsSolution;
import com.calnera.calcpro.solution.model.ParamsSetup;

import java.util.ArrayList;
import java.util.List;

public class Solution12055 extends Solution {

    private String ln(int typeSl, ModelTypeNum realMT, String res,
                      String p, String p2, String p3, String key, String keyEnd) {

        String ln = UtilsSolution.ln(realMT.getDisplayReal());
        String text;
        // The B test comes first, so an input where both B and C equal 1 takes this branch. Each
        // branch writes the expansion for its case and ends with the formatted result.
        if (realMT.getB() == 1) {
            // typeSl 1 gets the same terms in a different token order, with the closing bracket
            // before the number and "ln(" after it.
            if (typeSl == 1) {
                text = UtilsSolution.math(UtilsSolution.ln(realMT.getDisplayReal()))
                        + " = ln(e) - " + ") " + realMT.getC() + " ln(" + " = "
                        + UtilsSolution.math(res);
            } else text =
                    UtilsSolution.math(UtilsSolution.ln(realMT.getDisplayReal()))
                            + " = ln(e) - ln( " + realMT.getC()
                            + ") = " + UtilsSolution.math(res);
        } else if (realMT.getC() == 1) {
            if (typeSl == 1) {
                text = UtilsSolution.math(UtilsSolution.ln(realMT.getDisplayReal()))
                        + " = ln(e) + " + ") " + realMT.getB() + " ln(" + " = "
                        + UtilsSolution.math(res);
            } else text =
                    UtilsSolution.math(UtilsSolution.ln(realMT.getDisplayReal()))
                            + " = ln(e) + ln( " + realMT.getB()
                            + ") = " + UtilsSolution.math(res);
        } else {
            // When neither B nor C is 1, both terms appear around ln(e).
            if (typeSl == 1) {
                text = UtilsSolution.math(UtilsSolution.ln(realMT.getDisplayReal()))
                        + " =  ) " + realMT.getB() + " ln(" + " + ln(e) - "
                        + ") " + realMT.getC() + " ln(" + " = " + UtilsSolution.math(res);
            } else {

                // With B = 3, C = 7 and typeSl 0, text reads the formatted ln form, then " = ln(
                // 3) + ln(e) - ln( 7) = " and the formatted result.
                text = UtilsSolution.math(UtilsSolution.ln(realMT.getDisplayReal()))
                        + " = ln( " + realMT.getB() + ") + ln(e) - ln( "
                        + realMT.getC() + ") = " + UtilsSolution.math(res);
            }
        }

        // This heading uses title2, while the other ln solutions here use title.
        String title = UtilsSolution.title2(UtilsSolution.math(ln));

        String body = keyEnd + "\u2a5a" + "\u2a5a";
        // text fills marker 1 and the quotient, product and ln(e) rules fill markers 2 to 4.
        body = body + text12055(text, p, p2, p3, key);
        key = title + UtilsSolution.text(body);
        return key;
    }

    @Override
    public void solution(Context context, int typeSl, String real, String res,
                         ParamsSetup paramsSetup, ResponseSolution response) {
        List<String> listIdContent = new ArrayList<>();
        listIdContent.add("solution12055");
        listIdContent.add("tuongQuanLog");
        fetchData(context, listIdContent, typeSl, (result) -> {
            String key = "";
            String keyEnd = "";
            if (result.size() > 0) {
                key = result.get(0).getContent();
                keyEnd = result.get(1).getContent();
            }
            try {
                ModelTypeNum realMT = getParam1(real);
                // Fixed rule lines shown next to the expansion; the quotient uses
                // UtilsSolution.frac for a over b.
                String p = "ln(" + UtilsSolution.frac("a", "b") + ") = ln(a) - ln(b)";
                String p2 = "ln(a \u00D7 b) = ln(a) + ln(b)";
                String p3 = "ln(e) = 1";
                // The result is parsed and shown in its real display form before it reaches the
                // expansion.
                String resDisplay = getResult(res).getDisplayReal();
                key = ln(typeSl, realMT, resDisplay, p, p2, p3, key, keyEnd);
                response.handleResponse(key);
            } catch (Exception e) {
                response.handleResponse("");
            }
        });

    }

    // Fills the numbered placeholders of the template
    public String text12055(String text1, String text2, String text3, String text4,
                            String key) {

        // Runs from marker 4 down to marker 1; each pass scans text inserted by earlier passes, so
        // a value containing a lower marker would be replaced again.
        key = key.replaceAll("\u2a334", text4);
        key = key.replaceAll("\u2a333", text3);
        key = key.replaceAll("\u2a332", text2);
        key = key.replaceAll("\u2a331", text1);
        return key;
    }
}
