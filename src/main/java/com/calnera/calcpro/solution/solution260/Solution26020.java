/*
 * Builds a worked multiplication of the input by 10/9 and returns it through the response
 * callback. The template keyed "solution26020" is fetched first. The callback turns param and
 * result into display models and builds an equality chain. drgDegGrad places that chain into the
 * template, and a title from the input is prepended. On any exception inside the try block the
 * callback answers with an empty string.
 */
package com.calnera.calcpro.solution.solution260;

import android.content.Context;

import com.calnera.calcpro.model.ModelTypeNum;
import com.calnera.calcpro.solution.ResponseSolution;
import com.calnera.calcpro.solution.Solution;
import com.calnera.calcpro.solution.UtilsSolution;
import com.calnera.calcpro.solution.model.ParamsSetup;

import java.util.ArrayList;
import java.util.List;

public class Solution26020 extends Solution {

    // Inserts the worked steps into the template at its placeholder.
    private String drgDegGrad(String deg, String s) {
        // Literal match on the placeholder, since it holds no regex metacharacters. With no
        // placeholder the template is returned as is and the steps vanish.
        return s.replaceAll("⨳1", deg);
    }

    @Override
    public void solution(Context context, int idtype, String param, String result, ParamsSetup paramsSetup, ResponseSolution responseSolution) {
        List<String> list = new ArrayList<>();
        list.add("solution26020");
        fetchData(context, list, idtype, listFormula -> {

            String format = "";
            // An empty formula list leaves format empty, so the spliced content is empty and only
            // the title remains.
            if (listFormula.size() > 0) {
                format = listFormula.get(0).getContent();
            }

            try {
                ModelTypeNum modelParam = ModelTypeNum.instanceByValue(param);
                // The result shown is whatever the caller passed, not a value computed from the
                // input.
                ModelTypeNum modelResult = getResult(result);
                String txtTotal = modelParam.getDisplay() + "⊘ × " + UtilsSolution.frac("10", "9");
                txtTotal = UtilsSolution.math2(txtTotal);

                // Example: input 90 with result R gives 90⊘ × 10/9 = (90 × 10)/9 = R⦼.
                txtTotal += " = " + UtilsSolution.math2(
                        UtilsSolution.frac(modelParam.getDisplay() + " × " + "10", "9"));

                txtTotal += " = " + UtilsSolution.math2(modelResult.getDisplay() + "⦼");

                String content = txtTotal;
                // idtype 1 puts the factor first, as 10/9 × 90⊘. The later two segments stay as in
                // the default chain, each wrapped in its own math2.
                if (idtype == 1) {
                    content = UtilsSolution.math2(UtilsSolution.frac("10", "9") + " × " + modelParam.getDisplay() + "⊘")
                            + " = " + UtilsSolution.math2(UtilsSolution.frac(modelParam.getDisplay() + " × " + "10", "9"))
                            + " = " + UtilsSolution.math2(modelResult.getDisplay() + "⦼");
                }

                // The title is independent of content, so building it before the splice does not
                // change the output.
                String text = UtilsSolution.title(UtilsSolution.math(modelParam.getDisplay() + "⊘"));

                content = drgDegGrad(content, format);
                text += UtilsSolution.text(content);

                responseSolution.handleResponse(text);
            } catch (Exception e) {
                responseSolution.handleResponse("");
            }

        });

    }
}
