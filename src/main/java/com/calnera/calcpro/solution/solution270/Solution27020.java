/*
 * Assembles a worked multiplication of the input by 200/π and hands it to the response callback.
 * It fetches the template keyed "solution27020". In the callback it parses the input and result
 * and builds three math2 segments joined by " = ". drgRadGrad splices them into the template, and
 * a title from the input leads the final text. A thrown exception inside the try block produces an
 * empty answer.
 */
package com.calnera.calcpro.solution.solution270;

import android.content.Context;

import com.calnera.calcpro.model.ModelTypeNum;
import com.calnera.calcpro.solution.ResponseSolution;
import com.calnera.calcpro.solution.Solution;
import com.calnera.calcpro.solution.UtilsSolution;
import com.calnera.calcpro.solution.model.ParamsSetup;

import java.util.ArrayList;
import java.util.List;

public class Solution27020 extends Solution {

    // Inserts the worked steps into the template at its placeholder.
    public String drgRadGrad(String deg, String s) {
        // Each literal placeholder occurrence is replaced. Without one, the template is returned
        // unchanged and no steps appear; replacement syntax applies to '$' or '\' in deg.
        return s.replaceAll("⨳1", deg);
    }

    @Override
    public void solution(Context context, int idtype, String param, String result, ParamsSetup paramsSetup, ResponseSolution responseSolution) {

        List<String> list = new ArrayList<>();
        list.add("solution27020");
        fetchData(context, list, idtype, listFormula -> {

            String format = "";
            if (listFormula.size() > 0) {
                // No formula means an empty format, so the spliced content is empty and the answer
                // holds just the title.
                format = listFormula.get(0).getContent();
            }

            String content;
            String text;

            try {

                ModelTypeNum modelParam = ModelTypeNum.instanceByValue(param);
                // The final value is taken from the caller's result string and is not derived from
                // param here.
                ModelTypeNum modelResult = getResult(result);


                String txtTotal = "";

                // Example: input 2 with result R gives 2⦽ × 200/π = (2 × 200)/π = R⦼.
                txtTotal += modelParam.getDisplay() + "⦽" + " × " + UtilsSolution.frac("200", "π");
                txtTotal = UtilsSolution.math2(txtTotal);

                txtTotal += " = " + UtilsSolution.math2(UtilsSolution.frac(modelParam.getDisplay() + " × " + "200", "π"));

                txtTotal += " = " + UtilsSolution.math2("" + modelResult.getDisplay() + '⦼');

                content = txtTotal;
                // idtype 1 writes the factor before the input, 200/π × 2⦽, and leaves the
                // remaining segments unchanged.
                if (idtype == 1) {
                    content = UtilsSolution.math2(UtilsSolution.frac("200", "π") + " × "
                            + modelParam.getDisplay() + "⦽") + " = "
                            + UtilsSolution.math2(UtilsSolution.frac(modelParam.getDisplay() + " × " + "200", "π")) + " = "
                            + UtilsSolution.math2("" + modelResult.getDisplay() + '⦼');
                }

                // The title contains only the input and its mark, independent of idtype.
                text = UtilsSolution.title(UtilsSolution.math(modelParam.getDisplay() + "⦽"));
                content = drgRadGrad(content, format);
                text += UtilsSolution.text(content);

                responseSolution.handleResponse(text);

            } catch (Exception e) {
                responseSolution.handleResponse("");
            }

        });
    }
}
