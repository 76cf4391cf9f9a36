/*
 * Builds a step-by-step sine solution from three templates. It may first make a negative angle
 * positive, then reduce it by a full turn of the current unit, recording each step as text. Next
 * it writes the angle as a pi term plus a remainder and fills the main template's five markers.
 * For negative input it appends a line relating the result back to the original angle, and it
 * wraps everything under a title built from the input as given.
 */
package com.calnera.calcpro.solution.solution130;

import android.content.Context;

import com.calnera.calcpro.ModelTypeNumUtils;
import com.calnera.calcpro.bigdecimal.BigNumber;
import com.calnera.calcpro.exception.MyExceptionState;
import com.calnera.calcpro.exception.NumberException;
import com.calnera.calcpro.model.ModelTypeNum;
import com.calnera.calcpro.solution.ResponseSolution;
import com.calnera.calcpro.solution.Solution;
import com.calnera.calcpro.solution.UtilsSolution;
import com.calnera.calcpro.solution.UtilsSolutions;
import com.calnera.calcpro.solution.model.ParamsSetup;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class Solution13002 extends Solution {

    private final int ANGLE;

    public Solution13002(int angle) {
        ANGLE = angle;
    }

    // Fills the numbered placeholders of the template
    private String getSolutionPiA(String real, String p, String p2,
                                  String p3, String p4, String key) {
        key = key.replaceAll("\u2a335", p4);
        key = key.replaceAll("\u2a334", p3);
        key = key.replaceAll("\u2a333", p2);
        key = key.replaceAll("\u2a332", p);
        key = key.replaceAll("\u2a331", real);
        return key;
    }

    @Override
    public void solution(Context context, int typeSl, String real, String res,
                         ParamsSetup paramsSetup, ResponseSolution response) {
        List<String> listIdContent = new ArrayList<>();
        listIdContent.add("solution13002");
        listIdContent.add("negative_130");
        listIdContent.add("smallAngle_130");
        fetchData(context, listIdContent, typeSl, (result) -> {
            String key = "";
            String negative = "", smallAngle = "";
            if (result.size() > 0) {
                key = result.get(0).getContent();
                negative = result.get(1).getContent();
                smallAngle = result.get(2).getContent();
            }
            try {
                ModelTypeNum resMT = getResult(res);
                ModelTypeNum realMT = getParam1(real);
                String realDisplay = realMT.getDisplayReal();
                String p5 = "";
                boolean isNegative = false;
                // For a negative angle the negated value is used, and the negative template
                // explains the step before anything else is added.
                if (realMT.calculate().signum() < 0) {
                    isNegative = true;
                    ModelTypeNum realReMT = realMT.negate();
                    p5 = Utils130.getNegative(realMT.getDisplay(),
                            realReMT.getDisplay(), negative);
                    p5 += "\u2a5a" + "\u2a5a";
                    // From here realMT holds the positive angle, while realDisplay still shows the
                    // original input.
                    realMT = realReMT;
                }

                // The angle unit comes from paramsSetup, not from the ANGLE field, and selects the
                // pi strings and value and the full-turn bound below.
                int angle = paramsSetup.angle();
                String key2 = UtilsSolutions.haiPiStr(angle);
                String strPi = "k" + key2;
                ModelTypeNum piMt = UtilsSolutions.piVl(angle);
                String piStr = UtilsSolutions.piStr(angle);

                // Full turn for the current angle unit
                BigDecimal max;
                // Unit 0 uses 360, unit 1 uses 6.283185307179586 (2π), and any other unit uses
                // 400.
                if (angle == 0) {
                    max = BigNumber.getBigDec(360);
                } else if (angle == 1) {
                    max = BigNumber.getBigDec("6.283185307179586");
                } else {
                    max = BigNumber.getBigDec(400);
                }
                // compareTo > 0 means an angle equal to the bound is left as is; with unit 0, 360
                // skips this step and 400 runs it.
                if (realMT.calculate().compareTo(max) > 0) {
                    // getAngleSmall returns the reduced angle at index 0 and a value shown in the
                    // explanation at index 1.
                    ModelTypeNum[] angleArray = UtilsSolutions.getAngleSmall(realMT, angle);
                    ModelTypeNum resMTNew = angleArray[0];
                    ModelTypeNum real2MT = angleArray[1];

                    p5 += Utils130.getSmallAngle(
                            realMT.getDisplay(),
                            resMTNew.getDisplay(),
                            real2MT.getDisplayReal(),
                            strPi, key2, smallAngle);
                    p5 += "\u2a5a" + "\u2a5a";
                    // Later steps continue from the reduced angle, and the reduction text is
                    // stacked after any negation text in p5.
                    realMT = resMTNew;
                }

                // sub2Num takes the angle and the pi value from piVl; its result is the remainder
                // shown after the pi term in p3.
                ModelTypeNum real2MT = ModelTypeNumUtils.sub2Num(
                        realMT, piMt, true);

                // If getDisplay throws one of these two exceptions, the trace is printed and p4
                // stays null.
                String p4 = null;
                try {
                    p4 = realMT.getDisplay();
                } catch (NumberException | MyExceptionState e) {
                    e.printStackTrace();
                }
                // Writes the angle as the pi string plus the remainder.
                String p3 = piStr + " + " + real2MT.getDisplay();
                String p2 = real2MT.getDisplayReal();
                String p = resMT.getDisplayReal();

                if (isNegative) {
                    String res2 = resMT.negate().getDisplayReal();
                    // Marker 1 gets p4, marker 2 piStr, marker 3 p3, marker 4 p2, and marker 5 the
                    // negated result res2, because the template explains the positive angle.
                    key = p5 + getSolutionPiA(p4, piStr, p3, p2, res2, key);
                    // A displayed sign in res2 gets an extra step through "- res2"; without one,
                    // the line goes straight to the result.
                    if (res2.contains("-") || res2.contains("+")) {

                        // typeSl 1 writes the line after "<= " with the result first and the sine
                        // of the original angle last; other values write "=> Sin(" first.
                        if (typeSl == 1) {

                            key = key + "\u2a5a" + "<= ";
                            String res3 = UtilsSolution.math(resMT.getDisplayReal() + " = - " + res2 +
                                    " = sin(" + realDisplay + ")");

                            key = key + res3;
                        } else {
                            key = key + "\u2a5a";
                            key = key + "=> Sin( " + UtilsSolution.math(realDisplay) + " ) = - " +
                                    UtilsSolution.math(res2) + " = " +
                                    UtilsSolution.math(resMT.getDisplayReal());
                        }

                    } else {
                        if (typeSl == 1) {

                            key = key + "\u2a5a" + "<= ";
                            String res3 = UtilsSolution.math(resMT.getDisplayReal() +
                                    " = sin(" + realDisplay + ")");

                            key = key + res3;
                        } else {
                            key = key + "\u2a5a";
                            key = key + "=> Sin( " + UtilsSolution.math(realDisplay) + " ) = " +
                                    UtilsSolution.math(resMT.getDisplayReal());
                        }

                    }
                } else {
                    // For non-negative input, marker 5 gets the result directly and no closing
                    // line is added.
                    key = p5 + getSolutionPiA(p4, piStr, p3, p2,
                            p, key);
                }
                // The title uses realDisplay, the input before negation or reduction; typeSl 1
                // formats the whole "Sin(x)" with math, other values only the angle.
                String end = "Sin( " + UtilsSolution.math(realDisplay) + " )";
                if (typeSl == 1) {
                    end = "Sin(" + realDisplay + ")";
                    end = UtilsSolution.math(end);
                }
                key = UtilsSolution.title2(end) + UtilsSolution.text(key);
                response.handleResponse(key);
            } catch (Exception e) {
                response.handleResponse("");
            }
        });

    }
}
