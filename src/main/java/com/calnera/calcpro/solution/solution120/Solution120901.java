/*
 * Explains the power rule for a logarithm whose argument is built from the two numbers parsed out
 * of real. The rule line, the equation with the result, and the fetched template are combined by
 * UtilsSolutions.logOfPower2_Text, after the tuongQuanLog text and two marker characters. The
 * title is built from the same argument form, and any exception yields an empty response.
 */
package com.calnera.calcpro.solution.solution120;

import android.content.Context;

import com.calnera.calcpro.model.HeSo2;
import com.calnera.calcpro.solution.ResponseSolution;
import com.calnera.calcpro.solution.Solution;
import com.calnera.calcpro.solution.UtilsSolution;
import com.calnera.calcpro.solution.UtilsSolutions;
import com.calnera.calcpro.solution.model.ParamsSetup;

import java.util.ArrayList;
import java.util.List;

public class Solution120901 extends Solution {

    @Override
    public void solution(Context context, int typeSl, String real, String res,
                         ParamsSetup paramsSetup, ResponseSolution response) {
        List<String> listIdContent = new ArrayList<>();
        listIdContent.add("logOfPower2_Text");
        listIdContent.add("tuongQuanLog");
        fetchData(context, listIdContent, typeSl, (result) -> {
            String key = "";
            String keyEnd = "";
            if (result.size() > 0) {
                key = result.get(0).getContent();
                keyEnd = result.get(1).getContent();
            }
            try {
                // getParam2 splits real into two numbers; num1 and num2 are the arguments of
                // UtilsSolution.mu.
                HeSo2 heSo2 = getParam2(real);
                String ln = UtilsSolution.ln(
                        UtilsSolution.mu(heSo2.getNum1(), heSo2.getNum2()));
                // Power rule stated for the template, with its a > 0 condition.
                String p = "ln( " + UtilsSolution.math(
                        UtilsSolution.mu("a", "b")) + " ) = b \u00D7 ln(a)  (a > 0)";

                // res goes in as given, with no parsing, and is formatted with math2 beside the
                // left side.
                String text = UtilsSolution.math2(ln) + " = " + UtilsSolution.math2(res);
                String body = keyEnd + "\u2a5a" + "\u2a5a";
                // Combining the rule, the equation and the template is left entirely to
                // logOfPower2_Text.
                body = body + UtilsSolutions.logOfPower2_Text(p, text, key);
                String title = UtilsSolution.title(UtilsSolution.math(ln));
                key = title + UtilsSolution.text(body);
                response.handleResponse(key);
            } catch (Exception e) {
                response.handleResponse("");
            }
        });

    }
}
