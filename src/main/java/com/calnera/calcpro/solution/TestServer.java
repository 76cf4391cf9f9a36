package com.calnera.calcpro.solution;

import android.content.Context;

import com.calnera.calcpro.solution.model.ParamsSetup;
import com.calnera.calcpro.solution.solution120.Solution12000;
import com.calnera.calcpro.solution.solution120.Solution1203000;
import com.calnera.calcpro.solution.solution120.Solution1204000;
import com.calnera.calcpro.solution.solution120.Solution12055;
import com.calnera.calcpro.solution.solution120.Solution120901;
import com.calnera.calcpro.solution.solution120.Solution120902;
import com.calnera.calcpro.solution.solution130.Solution13000;
import com.calnera.calcpro.solution.solution130.Solution13002;
import com.calnera.calcpro.solution.solution260.Solution26010;
import com.calnera.calcpro.solution.solution260.Solution26020;
import com.calnera.calcpro.solution.solution270.Solution27000;
import com.calnera.calcpro.solution.solution270.Solution27020;
import com.calnera.calcpro.solution.solution280.Solution28000;
import com.calnera.calcpro.solution.solution280.Solution28010;

/**
 * Stands in for the solution server: the worked solution of one step is made here, by the
 * Solution named after the step's typeDetail, from the templates it fetches in the chosen language.
 * params is typeDetail⦨langId⦨valueCalc⦨result⦨(angle⩘decimals⩘decimalSep⩘thousandSep). A
 * typeDetail without a Solution answers "".
 */
public class TestServer {

    public static void getDataInServer(Context context, String params, ResponseSolution responseSolution) {
        String[] parts = params.split("\u29a8", -1);
        int typeDetail = Integer.parseInt(parts[0]);
        ParamsSetup paramsSetup = new ParamsSetup(Integer.parseInt(parts[4].split("\u2a58")[0]));
        Solution solution = getSolution(typeDetail, paramsSetup.angle());
        if (solution == null) {
            responseSolution.handleResponse("");
            return;
        }
        // The block named after the typeDetail, if the server has one, is the solution's own
        // data2: related formula image, videos and similar problems.
        solution.setIdSolution(typeDetail);
        solution.getDataSolutions(context, Integer.parseInt(parts[1]), parts[2], parts[3], paramsSetup, responseSolution);
    }

    private static Solution getSolution(int typeDetail, int angle) {
        switch (typeDetail) {
            case 12000: return new Solution12000();
            case 12055: return new Solution12055();
            case 120901: return new Solution120901();
            case 120902: return new Solution120902();
            case 1203000: return new Solution1203000();
            case 1204000: return new Solution1204000();
            case 13000: return new Solution13000(angle);
            case 13002: return new Solution13002(angle);
            case 26010: return new Solution26010();
            case 26020: return new Solution26020();
            case 27000: return new Solution27000();
            case 27020: return new Solution27020();
            case 28000: return new Solution28000();
            case 28010: return new Solution28010();
            default: return null;
        }
    }
}
