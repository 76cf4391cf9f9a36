/*
 * Produces the ln solution text by loading the solution12000 template through fetchData and
 * filling its two numbered markers with the parsed input and result. The lambda calls
 * handleResponse once, with the filled template or with an empty string if parsing or filling
 * throws.
 */
package com.calnera.calcpro.solution.solution120;

import android.content.Context;

import com.calnera.calcpro.model.ModelTypeNum;
import com.calnera.calcpro.solution.ResponseSolution;
import com.calnera.calcpro.solution.Solution;
import com.calnera.calcpro.solution.model.ParamsSetup;

import java.util.ArrayList;
import java.util.List;

public class Solution12000 extends Solution {

    // Fills the numbered placeholders of the template
    private String ln(String real, String res, String key) {
        // replaceAll treats the value as a regex replacement, so a '$' or backslash in it is
        // interpreted rather than copied, and a bad group reference throws; solution then answers
        // with an empty string.
        key = key.replaceAll("\u2a332", res);
        key = key.replaceAll("\u2a331", real);
        return key;
    }

    @Override
    public void solution(Context context, int typeSl, String real, String res,
                         ParamsSetup paramsSetup, ResponseSolution response) {
        List<String> listIdContent = new ArrayList<>();
        listIdContent.add("solution12000");
        fetchData(context, listIdContent, typeSl, (result) -> {
            String key = "";
            // When nothing is fetched, key stays empty, the fill returns an empty string, and that
            // empty string is still sent as the response.
            if (result.size() > 0) {
                key = result.get(0).getContent();
            }
            try {
                ModelTypeNum realMT = getParam1(real);
                ModelTypeNum resMt = getResult(res);
                key = ln(realMT.getDisplayInline(), resMt.getDisplayReal(), key);
                response.handleResponse(key);
            } catch (Exception e) {
                response.handleResponse("");
            }
        });

    }
}
