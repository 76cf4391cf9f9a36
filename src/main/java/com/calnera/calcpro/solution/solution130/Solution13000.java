/*
 * Produces the sine solution text by filling the solution13000 template's two numbered markers
 * with the parsed angle and the parsed result. The lambda calls handleResponse once, with the
 * filled text or with an empty string if parsing or filling throws.
 */
package com.calnera.calcpro.solution.solution130;

import android.content.Context;

import com.calnera.calcpro.model.ModelTypeNum;
import com.calnera.calcpro.solution.ResponseSolution;
import com.calnera.calcpro.solution.Solution;
import com.calnera.calcpro.solution.model.ParamsSetup;

import java.util.ArrayList;
import java.util.List;

public class Solution13000 extends Solution {

    private final int ANGLE;

    public Solution13000(int angle) {
        ANGLE = angle;
    }

    // Fills the numbered placeholders of the template
    private String sin(String real, String res, String key) {
        // Marker 2 gets the result and marker 1 the angle; replaceAll interprets '$' and
        // backslashes in either value.
        key = key.replaceAll("\u2a332", res);
        key = key.replaceAll("\u2a331", real);
        return key;
    }

    @Override
    public void solution(Context context, int typeSl, String real, String res,
                         ParamsSetup paramsSetup, ResponseSolution response) {
        List<String> listIdContent = new ArrayList<>();
        listIdContent.add("solution13000");
        fetchData(context, listIdContent, typeSl, (result) -> {
            // An empty fetch leaves the template empty, so an empty string is sent.
            String key = "";
            if (result.size() > 0) {
                key = result.get(0).getContent();
            }
            try {
                ModelTypeNum realMT = getParam1(real);
                ModelTypeNum resMt = getResult(res);
                key = sin(realMT.getDisplayInline(), resMt.getDisplayReal(), key);
                response.handleResponse(key);
            } catch (Exception e) {
                response.handleResponse("");
            }
        });

    }
}
