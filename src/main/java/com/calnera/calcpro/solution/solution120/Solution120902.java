/*
 * Explains the logarithm of "e" raised to real through the power rule and ln(e) = 1, using the
 * logOfPower2_Text and tuongQuanLog templates. It builds the argument from the raw real string,
 * joins it with the unparsed res, and wraps the body under a title. Any exception sends an empty
 * response.
 */
package com.calnera.calcpro.solution.solution120;

import android.content.Context;

import com.calnera.calcpro.solution.ResponseSolution;
import com.calnera.calcpro.solution.Solution;
import com.calnera.calcpro.solution.UtilsSolution;
import com.calnera.calcpro.solution.UtilsSolutions;
import com.calnera.calcpro.solution.model.ParamsSetup;

import java.util.ArrayList;
import java.util.List;

public class Solution120902 extends Solution {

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
                // real is used as typed, with no parsing, as the second argument to mu beside "e".
                String ln = UtilsSolution.ln(UtilsSolution.mu("e", real));
                String p = "ln( " + UtilsSolution.math(UtilsSolution.mu("e", "b"))
                        + " ) = b \u00D7 ln(e) = b  ( ln(e) = 1 )";

                String text = UtilsSolution.math2(ln) + " = " + UtilsSolution.math2(res);
                // Only one marker character follows keyEnd here, where Solution120901 uses two.
                String body = keyEnd + "\u2a5a";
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
