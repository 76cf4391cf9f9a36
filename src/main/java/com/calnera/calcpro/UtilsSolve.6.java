package com.calnera.calcpro;

import com.calnera.calcpro.exception.MyException;
import com.calnera.calcpro.exception.MyExceptionState;
import com.calnera.calcpro.exception.NumberException;
import com.calnera.calcpro.model.ModelTypeNum;

/**
 * Builds the step-by-step text for solving ax² + bx + c = 0 by the discriminant. The four methods
 * share one layout and differ only in their prose, so any change to the maths or markup must be
 * made in all of them.
 */
public class UtilsSolve {

    /**
     * a, b and c are substituted raw into the discriminant line, while aLatex and bLatex go into
     * the expressions passed to UtilsCalc.calcResult. cLatex is printed as the value of D.
     * mSqrtDelta is read only when D > 0. Exceptions from evaluating mDelta or the roots propagate
     * to the caller.
     */
    private static String getDataSolveEquation2_119(String a, String aLatex,
                                                    String b, String bLatex,
                                                    String c, String cLatex,
                                                    ModelTypeNum mDelta,
                                                    ModelTypeNum mSqrtDelta)
            throws MyExceptionState, NumberException, MyException {
        // Each coefficient is wrapped in parentheses so negative values read correctly. For a = 1,
        // b = -3, c = 2 this gives (-3)² - 4×(1)×(2), so D = 9 - 8 = 1.
        String leftDelta = "გვაქვს: D = " + Utils.math(Utils.mu("b", "2") + " - 4ac") +
                " = " + Utils.math(Utils.mu("(" + b + ")", "2") + " - 4×(" + a + ")×(" + c + ")");
        String str_result;

        // The branch depends on the sign of the evaluated discriminant, not on the text in cLatex.
        int state = mDelta.calculate().signum();
        if (state < 0) { // vo nemuon
            str_result = "\u2a5a" + leftDelta + " = " + Utils.math(cLatex) + " < 0";
            str_result += "\u2a5aD < 0 რადგან, წინა განტოლებას არ აქვს რეალური ამონახსნები";
        } else if (state == 0) {
            // With D = 0 there is one repeated root, so only -b / 2a is evaluated, and it is shown
            // for both x₁ and x₂.
            ModelTypeNum mX1 = UtilsCalc.calcResult("\u225a-(" + bLatex + ")_2×(" + aLatex + ")\u225c", 0);
            str_result = "\u2a5a" + leftDelta + " = " + Utils.math(cLatex);
            str_result += "\u2a5a" + "\u2a5a";
            // Result types 1, 3, 4 and 5 show the exact form followed by its inline value. Any
            // other type is shown inline only.
            String strNghiem = mX1.getType() == 1 ||
                    mX1.getType() == 3 ||
                    mX1.getType() == 4 ||
                    mX1.getType() == 5 ?
                    Utils.math(mX1.getDisplay(true)) + " = " + Utils.math(mX1.getDisplayInline()) :
                    Utils.math(mX1.getDisplayInline());
            str_result += "D = 0, განტოლებას აქვს ორმაგი ამონახსნი \u2a32₁ = \u2a32₂ = "
                    + Utils.math(Utils.frac("-b", "2a"));
            str_result += "\u2a5a=> \u2a32₁ = \u2a32₂ = "
                    + Utils.math(Utils.frac("-(" + b + ")", "2×(" + a + ")")) + " = " + strNghiem;
        } else {
            // The square root comes from mSqrtDelta rather than being recomputed from D. x₁ takes
            // the minus sign and x₂ the plus sign, to match the labels below. For the example
            // above, x₁ = (3 - 1)/2 = 1 and x₂ = (3 + 1)/2 = 2.
            ModelTypeNum mX1 = UtilsCalc.calcResult("\u225a-" + bLatex + "-" +
                    mSqrtDelta.getDataCalc() + "_2×" + aLatex + "\u225c", 0);
            ModelTypeNum mX2 = UtilsCalc.calcResult("\u225a-" + bLatex + "+" +
                    mSqrtDelta.getDataCalc() + "_2×" + aLatex + "\u225c", 0);
            str_result = "\u2a5a" + leftDelta + " = " + Utils.math(cLatex) + " > 0";
            str_result += "\u2a5aD > 0, განტოლებას აქვს ორი ამონახსნი: ";
            // Same display rule as the repeated root, applied to each root separately, so one root
            // can show an exact form while the other does not.
            String strNghiem1 = mX1.getType() == 1 ||
                    mX1.getType() == 3 ||
                    mX1.getType() == 4 ||
                    mX1.getType() == 5 ?
                    Utils.math(mX1.getDisplay(true)) + " = " + Utils.math(mX1.getDisplayInline()) :
                    Utils.math(mX1.getDisplayInline());
            String strNghiem2 = mX2.getType() == 1 ||
                    mX2.getType() == 3 ||
                    mX2.getType() == 4 ||
                    mX2.getType() == 5 ?
                    Utils.math(mX2.getDisplay(true)) + " = " + Utils.math(mX2.getDisplayInline()) :
                    Utils.math(mX2.getDisplayInline());
            str_result += "\u2a5a\u2a32₁ = "
                    + Utils.math(Utils.frac("-b - " + Utils.can2("D"), "2a")) + " = " + strNghiem1;
            str_result += "\u2a5a";
            str_result += "\u2a5a\u2a32₂ = "
                    + Utils.math(Utils.frac("-b + " + Utils.can2("D"), "2a")) + " = " + strNghiem2;
        }
        return str_result;
    }

    private static String getDataSolveEquation2_120(String a, String aLatex,
                                                    String b, String bLatex,
                                                    String c, String cLatex,
                                                    ModelTypeNum mDelta,
                                                    ModelTypeNum mSqrtDelta)
            throws MyExceptionState, NumberException, MyException {
        // Same steps, branching and display rules as getDataSolveEquation2_119; only the prose
        // differs.
        String leftDelta = "અમારી પાસે: D = " + Utils.math(Utils.mu("b", "2") + " - 4ac") +
                " = " + Utils.math(Utils.mu("(" + b + ")", "2") + " - 4×(" + a + ")×(" + c + ")");
        String str_result;

        int state = mDelta.calculate().signum();
        if (state < 0) { // vo nemuon
            str_result = "\u2a5a" + leftDelta + " = " + Utils.math(cLatex) + " < 0";
            str_result += "\u2a5aD < 0 હોવાથી, ઉપરોક્ત સમીકરણને કોઈ વાસ્તવિક મૂળ નથી";
        } else if (state == 0) {
            ModelTypeNum mX1 = UtilsCalc.calcResult("\u225a-(" + bLatex + ")_2×(" + aLatex + ")\u225c", 0);
            str_result = "\u2a5a" + leftDelta + " = " + Utils.math(cLatex);
            str_result += "\u2a5a" + "\u2a5a";
            String strNghiem = mX1.getType() == 1 ||
                    mX1.getType() == 3 ||
                    mX1.getType() == 4 ||
                    mX1.getType() == 5 ?
                    Utils.math(mX1.getDisplay(true)) + " = " + Utils.math(mX1.getDisplayInline()) :
                    Utils.math(mX1.getDisplayInline());
            str_result += "D = 0, ઉપરોક્ત સમીકરણમાં દ્વિગુણિત મૂળ છે \u2a32₁ = \u2a32₂ = "
                    + Utils.math(Utils.frac("-b", "2a"));
            str_result += "\u2a5a=> \u2a32₁ = \u2a32₂ = "
                    + Utils.math(Utils.frac("-(" + b + ")", "2×(" + a + ")")) + " = " + strNghiem;
        } else {
            // As in getDataSolveEquation2_119, x₁ uses the minus sign and x₂ the plus sign, and
            // the root of D comes from mSqrtDelta.
            ModelTypeNum mX1 = UtilsCalc.calcResult("\u225a-" + bLatex + "-" +
                    mSqrtDelta.getDataCalc() + "_2×" + aLatex + "\u225c", 0);
            ModelTypeNum mX2 = UtilsCalc.calcResult("\u225a-" + bLatex + "+" +
                    mSqrtDelta.getDataCalc() + "_2×" + aLatex + "\u225c", 0);
            str_result = "\u2a5a" + leftDelta + " = " + Utils.math(cLatex) + " > 0";
            str_result += "\u2a5aD > 0, સમીકરણમાં બે મૂળો છે: ";
            String strNghiem1 = mX1.getType() == 1 ||
                    mX1.getType() == 3 ||
                    mX1.getType() == 4 ||
                    mX1.getType() == 5 ?
                    Utils.math(mX1.getDisplay(true)) + " = " + Utils.math(mX1.getDisplayInline()) :
                    Utils.math(mX1.getDisplayInline());
            String strNghiem2 = mX2.getType() == 1 ||
                    mX2.getType() == 3 ||
                    mX2.getType() == 4 ||
                    mX2.getType() == 5 ?
                    Utils.math(mX2.getDisplay(true)) + " = " + Utils.math(mX2.getDisplayInline()) :
                    Utils.math(mX2.getDisplayInline());
            str_result += "\u2a5a\u2a32₁ = "
                    + Utils.math(Utils.frac("-b - " + Utils.can2("D"), "2a")) + " = " + strNghiem1;
            str_result += "\u2a5a";
            str_result += "\u2a5a\u2a32₂ = "
                    + Utils.math(Utils.frac("-b + " + Utils.can2("D"), "2a")) + " = " + strNghiem2;
        }
        return str_result;
    }

    private static String getDataSolveEquation2_121(String a, String aLatex,
                                                    String b, String bLatex,
                                                    String c, String cLatex,
                                                    ModelTypeNum mDelta,
                                                    ModelTypeNum mSqrtDelta)
            throws MyExceptionState, NumberException, MyException {
        // Same steps, branching and display rules as getDataSolveEquation2_119; only the prose
        // differs.
        String leftDelta = "ನಮಗೆ ಇದೆ: D = " + Utils.math(Utils.mu("b", "2") + " - 4ac") +
                " = " + Utils.math(Utils.mu("(" + b + ")", "2") + " - 4×(" + a + ")×(" + c + ")");
        String str_result;

        int state = mDelta.calculate().signum();
        if (state < 0) { // vo nemuon
            str_result = "\u2a5a" + leftDelta + " = " + Utils.math(cLatex) + " < 0";
            str_result += "\u2a5aD < 0 ಆದ್ದರಿಂದ, ಮೇಲಿನ ಸಮೀಕರಣಕ್ಕೆ ಯಾವುದೇ ನಿಜವಾದ ಮೂಲಗಳಿಲ್ಲ";
        } else if (state == 0) {
            ModelTypeNum mX1 = UtilsCalc.calcResult("\u225a-(" + bLatex + ")_2×(" + aLatex + ")\u225c", 0);
            str_result = "\u2a5a" + leftDelta + " = " + Utils.math(cLatex);
            str_result += "\u2a5a" + "\u2a5a";
            String strNghiem = mX1.getType() == 1 ||
                    mX1.getType() == 3 ||
                    mX1.getType() == 4 ||
                    mX1.getType() == 5 ?
                    Utils.math(mX1.getDisplay(true)) + " = " + Utils.math(mX1.getDisplayInline()) :
                    Utils.math(mX1.getDisplayInline());
            str_result += "D = 0, ಮೇಲಿನ ಸಮೀಕರಣಕ್ಕೆ ದ್ವಿಗುಣಿತ ಮೂಲಗಳಿವೆ \u2a32₁ = \u2a32₂ = "
                    + Utils.math(Utils.frac("-b", "2a"));
            str_result += "\u2a5a=> \u2a32₁ = \u2a32₂ = "
                    + Utils.math(Utils.frac("-(" + b + ")", "2×(" + a + ")")) + " = " + strNghiem;
        } else {
            // As in getDataSolveEquation2_119, x₁ uses the minus sign and x₂ the plus sign, and
            // the root of D comes from mSqrtDelta.
            ModelTypeNum mX1 = UtilsCalc.calcResult("\u225a-" + bLatex + "-" +
                    mSqrtDelta.getDataCalc() + "_2×" + aLatex + "\u225c", 0);
            ModelTypeNum mX2 = UtilsCalc.calcResult("\u225a-" + bLatex + "+" +
                    mSqrtDelta.getDataCalc() + "_2×" + aLatex + "\u225c", 0);
            str_result = "\u2a5a" + leftDelta + " = " + Utils.math(cLatex) + " > 0";
            str_result += "\u2a5aD > 0, ಸಮೀಕರಣಕ್ಕೆ ಎರಡು ಮೂಲಗಳಿವೆ: ";
            String strNghiem1 = mX1.getType() == 1 ||
                    mX1.getType() == 3 ||
                    mX1.getType() == 4 ||
                    mX1.getType() == 5 ?
                    Utils.math(mX1.getDisplay(true)) + " = " + Utils.math(mX1.getDisplayInline()) :
                    Utils.math(mX1.getDisplayInline());
            String strNghiem2 = mX2.getType() == 1 ||
                    mX2.getType() == 3 ||
                    mX2.getType() == 4 ||
                    mX2.getType() == 5 ?
                    Utils.math(mX2.getDisplay(true)) + " = " + Utils.math(mX2.getDisplayInline()) :
                    Utils.math(mX2.getDisplayInline());
            str_result += "\u2a5a\u2a32₁ = "
                    + Utils.math(Utils.frac("-b - " + Utils.can2("D"), "2a")) + " = " + strNghiem1;
            str_result += "\u2a5a";
            str_result += "\u2a5a\u2a32₂ = "
                    + Utils.math(Utils.frac("-b + " + Utils.can2("D"), "2a")) + " = " + strNghiem2;
        }
        return str_result;
    }

    private static String getDataSolveEquation2_122(String a, String aLatex,
                                                    String b, String bLatex,
                                                    String c, String cLatex,
                                                    ModelTypeNum mDelta,
                                                    ModelTypeNum mSqrtDelta)
            throws MyExceptionState, NumberException, MyException {
        // Same steps and branching as getDataSolveEquation2_119; only the prose and local names
        // differ. str_delta plays the role of leftDelta, and result_1 and result_2 hold the
        // formatted roots.
        String str_delta = "Бізде бар: D = " + Utils.math(Utils.mu("b", "2") + " - 4ac") +
                " = " + Utils.math(Utils.mu("(" + b + ")", "2") + " - 4×(" + a + ")×(" + c + ")");
        String str_result;

        int state = mDelta.calculate().signum();
        if (state < 0) { // vo nemuon
            str_result = "\u2a5a" + str_delta + " = " + Utils.math(cLatex) + " < 0";
            str_result += "\u2a5aD < 0 болғандықтан, жоғарыдағы теңдеуінің нақты түбірлері жоқ";
        } else if (state == 0) {
            ModelTypeNum mX1 = UtilsCalc.calcResult("\u225a-(" + bLatex + ")_2×(" + aLatex + ")\u225c", 0);
            str_result = "\u2a5a" + str_delta + " = " + Utils.math(cLatex);
            str_result += "\u2a5a" + "\u2a5a";
            String result_1 = mX1.getType() == 1 ||
                    mX1.getType() == 3 ||
                    mX1.getType() == 4 ||
                    mX1.getType() == 5 ?
                    Utils.math(mX1.getDisplay(true)) + " = " + Utils.math(mX1.getDisplayInline()) :
                    Utils.math(mX1.getDisplayInline());
            str_result += "D = 0, жоғарыдағы теңдеуінде қос түбірлер бар \u2a32₁ = \u2a32₂ = "
                    + Utils.math(Utils.frac("-b", "2a"));
            str_result += "\u2a5a=> \u2a32₁ = \u2a32₂ = "
                    + Utils.math(Utils.frac("-(" + b + ")", "2×(" + a + ")")) + " = " + result_1;
        } else {
            // As in getDataSolveEquation2_119, x₁ uses the minus sign and x₂ the plus sign, and
            // the root of D comes from mSqrtDelta.
            ModelTypeNum mX1 = UtilsCalc.calcResult("\u225a-" + bLatex + "-" +
                    mSqrtDelta.getDataCalc() + "_2×" + aLatex + "\u225c", 0);
            ModelTypeNum mX2 = UtilsCalc.calcResult("\u225a-" + bLatex + "+" +
                    mSqrtDelta.getDataCalc() + "_2×" + aLatex + "\u225c", 0);
            str_result = "\u2a5a" + str_delta + " = " + Utils.math(cLatex) + " > 0";
            str_result += "\u2a5aD > 0, теңдеуінде екі түбір бар: ";
            String result_1 = mX1.getType() == 1 ||
                    mX1.getType() == 3 ||
                    mX1.getType() == 4 ||
                    mX1.getType() == 5 ?
                    Utils.math(mX1.getDisplay(true)) + " = " + Utils.math(mX1.getDisplayInline()) :
                    Utils.math(mX1.getDisplayInline());
            String result_2 = mX2.getType() == 1 ||
                    mX2.getType() == 3 ||
                    mX2.getType() == 4 ||
                    mX2.getType() == 5 ?
                    Utils.math(mX2.getDisplay(true)) + " = " + Utils.math(mX2.getDisplayInline()) :
                    Utils.math(mX2.getDisplayInline());
            str_result += "\u2a5a\u2a32₁ = "
                    + Utils.math(Utils.frac("-b - " + Utils.can2("D"), "2a")) + " = " + result_1;
            str_result += "\u2a5a";
            str_result += "\u2a5a\u2a32₂ = "
                    + Utils.math(Utils.frac("-b + " + Utils.can2("D"), "2a")) + " = " + result_2;
        }
        return str_result;
    }
}
