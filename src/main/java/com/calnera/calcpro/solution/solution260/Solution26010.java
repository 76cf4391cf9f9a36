/*
 * Builds a worked multiplication of the input by π/180 and passes it to the response callback.
 * solution() asks fetchData for the template stored under "solution26010". Inside the callback it
 * parses the input, builds a three-part equality chain and splices it into that template with
 * drgDegRad. A title made from the input goes in front, and the whole text is sent; if anything in
 * the try block throws, an empty string is sent instead.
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

public class Solution26010 extends Solution {

    // Inserts the worked steps into the template at its placeholder.
    private String drgDegRad(String deg, String s) {
        // The placeholder has no regex metacharacters, so it matches literally and every
        // occurrence is replaced. A template without it comes back unchanged, so the steps are
        // lost. deg is read with replaceAll's replacement syntax, so a '$' or '\' in it is treated
        // specially.
        return s.replaceAll("⨳1", deg);
    }

    @Override
    public void solution(Context context, int idtype, String param, String result, ParamsSetup paramsSetup, ResponseSolution responseSolution) {
        List<String> list = new ArrayList<>();
        list.add("solution26010");
        fetchData(context, list, idtype, listFormula -> {

            String format = "";
            // With no stored template, format stays empty, and replacing inside an empty string
            // yields empty, so only the title is shown.
            if (listFormula.size() > 0) {
                format = listFormula.get(0).getContent();
            }

            try {
                ModelTypeNum modelParam = ModelTypeNum.instanceByValue(param);
                // The result is not recomputed here; its display comes from the caller's result
                // string.
                ModelTypeNum modelResult = getResult(result);
                String txtTotal = modelParam.getDisplay() + "⊘ × " + UtilsSolution.frac("π", "180");
                txtTotal = UtilsSolution.math2(txtTotal);

                // Example: an input displayed as 90 gives 90⊘ × π/180 = (90 × π)/(180⊘) = R⦽,
                // where R is the result's display.
                txtTotal += " = " + UtilsSolution.math2(
                        UtilsSolution.frac(modelParam.getDisplay() + " × " + "π", "180⊘"));

                txtTotal += " = " + UtilsSolution.math2(modelResult.getDisplay() + "⦽");

                String content = txtTotal;
                // idtype 1 writes the same chain right to left, starting from the result, inside a
                // single math2 call.
                if (idtype == 1) {
                    content = UtilsSolution.math2(modelResult.getDisplay() + "⦽ = "
                            + UtilsSolution.frac(modelParam.getDisplay() + " × " + "π", "180⊘")
                            + " = " + UtilsSolution.frac("π", "180") + " × "
                            + modelParam.getDisplay() + "⊘");

                }
                content = drgDegRad(content, format);

                String text = UtilsSolution.title(UtilsSolution.math(modelParam.getDisplay() + "⊘"));
                text += UtilsSolution.text(content);

                responseSolution.handleResponse(text);

            } catch (Exception e) {
                responseSolution.handleResponse("");
            }
        });
    }
}
