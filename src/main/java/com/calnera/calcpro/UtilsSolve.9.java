package com.calnera.calcpro;

import com.calnera.calcpro.exception.MyException;
import com.calnera.calcpro.exception.MyExceptionState;
import com.calnera.calcpro.exception.NumberException;
import com.calnera.calcpro.model.ModelTypeNum;

/**
 * Builds the step-by-step text for solving a quadratic with the discriminant D = b² - 4ac. Every
 * getDataSolveEquation2_ method follows the same three-way plan. They differ only in the wording
 * of the fixed phrases, so a change to the steps or layout belongs in all of them.
 */
public class UtilsSolve {

    /**
     * Parameters ending in M are display forms and go into the shown text. Those ending in Calc go
     * into the expressions passed to UtilsCalc.calcResult. c appears only in the D line, so it has
     * no calc form. The branch comes from the sign of modelD, while dataDText is only what is
     * printed as D's value. modelDCan is read only when D > 0.
     */
    private static String getDataSolveEquation2_137(
        String dataAM,
        String dataACalc,
        String dataBM,
        String dataBCalc,
        String dataCM,
        String dataDText,
        ModelTypeNum modelD,
        ModelTypeNum modelDCan
    ) throws MyExceptionState, NumberException, MyException {
        String s = "\u06c1\u0645\u0627\u0631\u06d2 \u067e\u0627\u0633 \u06c1\u06d2: D = " + Utils.math(Utils.mu("b", "2") + " - 4ac")
            + " = " + Utils.math(Utils.mu("(" + dataBM + ")", "2") + " - 4×(" + dataAM + ")×(" + dataCM + ")");

        // The sign picks the branch. With a = 1, b = -3, c = 2, D = 9 - 8 = 1 and the roots are 1
        // and 2. With a = 1, b = 2, c = 1, D = 0 and the double root is -2 / 2 = -1. With a = 1, b
        // = 0, c = 1, D = -4 and there are no real roots. A value other than -1, 0 or 1 matches no
        // case, and the bare D line is returned without a leading ⩚.
        int type = modelD.calculate().signum();
        switch (type) {
            case -1:
                // With D < 0 no root is evaluated, so this branch makes no UtilsCalc call.
                s = ( "⩚" + s + " = " + Utils.math(dataDText) + " < 0"
                ) + "⩚\u0686\u0648\u0646\u06a9\u06c1 D < 0 \u06c1\u06d2\u060c \u0627\u0648\u067e\u0631 \u06a9\u06cc \u0645\u0633\u0627\u0648\u0627\u062a \u06a9\u06d2 \u062d\u0642\u06cc\u0642\u06cc \u062c\u0630\u0631 \u0646\u06c1\u06cc\u06ba \u06c1\u06cc\u06ba";
                break;
            case 0:
                // b and a are each wrapped in parentheses, so a signed coefficient such as -3 is
                // negated and multiplied as one operand.
                ModelTypeNum modelX = UtilsCalc.calcResult("≚-(" + dataBCalc + ")_2×(" + dataACalc + ")≜", 0);
                String txtX;
                // types 1, 3, 4 and 5 show their exact form followed by the inline value
                switch (modelX.getType()) {
                    case 1, 3, 4, 5 -> {
                        txtX =  Utils.math(modelX.getDisplay(true)) + " = " + Utils.math(modelX.getDisplayInline());
                    }
                    default -> {
                        txtX =  Utils.math(modelX.getDisplayInline());
                    }
                }
                // Shows the general fraction -b / 2a, then the same fraction with the display
                // coefficients, then the evaluated value. Each step starts with ⩚, as in the other
                // branches.
                s = "⩚" + s + " = " + Utils.math(dataDText)
                    + "⩚"
                    + "⩚D = 0\u060c \u0627\u0648\u067e\u0631 \u06a9\u06cc \u0645\u0633\u0627\u0648\u0627\u062a \u0645\u06cc\u06ba \u062f\u0648\u06c1\u0631\u06d2 \u062c\u0630\u0631 \u06c1\u06cc\u06ba \u2a32\u2081 = \u2a32\u2082 = "
                    + Utils.math(Utils.frac("-b", "2a"))
                    + "⩚=> \u2a32\u2081 = \u2a32\u2082 = "
                    + Utils.math(Utils.frac("-(" + dataBM + ")", "2×(" + dataAM + ")"))
                    + " = " + txtX;
                break;
            case 1:
                // x1 subtracts modelDCan's calc text and x2 adds it, in the order of the -b - and
                // -b + fractions shown for x₁ and x₂. Here b and a are inserted without
                // parentheses, so their calc text is used exactly as given after the minus and the
                // ×.
                ModelTypeNum x1 = UtilsCalc.calcResult("≚-" + dataBCalc + "-" + modelDCan.getDataCalc() + "_2×" + dataACalc + "≜", 0);
                ModelTypeNum x2 = UtilsCalc.calcResult("≚-" + dataBCalc + "+" + modelDCan.getDataCalc() + "_2×" + dataACalc + "≜", 0);

                String txtX1;
                String txtX2;

                // x1 and x2 are formatted separately, so one root can show its exact form while
                // the other shows only the inline value.
                switch (x1.getType()) {
                    case 1, 3, 4, 5 -> {
                        txtX1 =  Utils.math(x1.getDisplay(true)) + " = " + Utils.math(x1.getDisplayInline());
                    }
                    default -> {
                        txtX1 =  Utils.math(x1.getDisplayInline());
                    }
                }

                switch (x2.getType()) {
                    case 1, 3, 4, 5 -> {
                        txtX2 =  Utils.math(x2.getDisplay(true)) + " = " + Utils.math(x2.getDisplayInline());
                    }
                    default -> {
                        txtX2 =  Utils.math(x2.getDisplayInline());
                    }
                }
                // The D line is repeated with "> 0" appended, then each root is given as its
                // general fraction followed by its evaluated text. For a = 1, b = -3, c = 2 that
                // is (3 - 1) / 2 = 1 and (3 + 1) / 2 = 2.
                s = "⩚" + s + " = " + Utils.math(dataDText) + " > 0"
                    + "⩚D > 0\u060c \u0645\u0633\u0627\u0648\u0627\u062a \u0645\u06cc\u06ba \u062f\u0648 \u062c\u0630\u0631 \u06c1\u06cc\u06ba: "
                    + "⩚\u2a32\u2081 = " + Utils.math(Utils.frac("-b - " + Utils.can2("D"), "2a")) + " = " + txtX1
                    + "⩚"
                    + "⩚\u2a32\u2082 = " + Utils.math(Utils.frac("-b + " + Utils.can2("D"), "2a")) + " = " + txtX2;
                break;
        }
        return s;
    }

    /**
     * Same steps and ⩚ layout as getDataSolveEquation2_137 with different fixed wording.
     * Parameters keep the same meaning.
     */
    private static String getDataSolveEquation2_138(
        String dataAM,
        String dataACalc,
        String dataBM,
        String dataBCalc,
        String dataCM,
        String dataDText,
        ModelTypeNum modelD,
        ModelTypeNum modelDCan
    ) throws MyExceptionState, NumberException, MyException {
        String s = "Sinayo: D = " + Utils.math(Utils.mu("b", "2") + " - 4ac")
            + " = " + Utils.math(Utils.mu("(" + dataBM + ")", "2") + " - 4×(" + dataAM + ")×(" + dataCM + ")");

        // Same sign rule as getDataSolveEquation2_137: only -1, 0 and 1 add a step.
        int type = modelD.calculate().signum();
        switch (type) {
            case -1:
                s = ( "⩚" + s + " = " + Utils.math(dataDText) + " < 0"
                ) + "⩚Njengoba D < 0, isivumelwano esingenhla asinazo izimpande zangempela";
                break;
            case 0:
                // Parentheses around b and a keep a signed coefficient whole, as in the other
                // double-root branches.
                ModelTypeNum modelX = UtilsCalc.calcResult("≚-(" + dataBCalc + ")_2×(" + dataACalc + ")≜", 0);
                String txtX;
                // types 1, 3, 4 and 5 show their exact form followed by the inline value
                switch (modelX.getType()) {
                    case 1, 3, 4, 5 -> {
                        txtX =  Utils.math(modelX.getDisplay(true)) + " = " + Utils.math(modelX.getDisplayInline());
                    }
                    default -> {
                        txtX =  Utils.math(modelX.getDisplayInline());
                    }
                }
                s = "⩚" + s + " = " + Utils.math(dataDText)
                    + "⩚"
                    + "⩚D = 0, isivumelwano esingenhla sinezingcambu ezimbili ezifanayo \u2a32\u2081 = \u2a32\u2082 = "
                    + Utils.math(Utils.frac("-b", "2a"))
                    + "⩚=> \u2a32\u2081 = \u2a32\u2082 = "
                    + Utils.math(Utils.frac("-(" + dataBM + ")", "2×(" + dataAM + ")"))
                    + " = " + txtX;
                break;
            case 1:
                // Minus for x1 and plus for x2, matching the order of the fractions shown below.
                ModelTypeNum x1 = UtilsCalc.calcResult("≚-" + dataBCalc + "-" + modelDCan.getDataCalc() + "_2×" + dataACalc + "≜", 0);
                ModelTypeNum x2 = UtilsCalc.calcResult("≚-" + dataBCalc + "+" + modelDCan.getDataCalc() + "_2×" + dataACalc + "≜", 0);

                String txtX1;
                String txtX2;

                // Each root is formatted on its own, so the two can differ in form.
                switch (x1.getType()) {
                    case 1, 3, 4, 5 -> {
                        txtX1 =  Utils.math(x1.getDisplay(true)) + " = " + Utils.math(x1.getDisplayInline());
                    }
                    default -> {
                        txtX1 =  Utils.math(x1.getDisplayInline());
                    }
                }

                switch (x2.getType()) {
                    case 1, 3, 4, 5 -> {
                        txtX2 =  Utils.math(x2.getDisplay(true)) + " = " + Utils.math(x2.getDisplayInline());
                    }
                    default -> {
                        txtX2 =  Utils.math(x2.getDisplayInline());
                    }
                }
                s = "⩚" + s + " = " + Utils.math(dataDText) + " > 0"
                    + "⩚D > 0, isivumelwano sinamagatsha amabili: "
                    + "⩚\u2a32\u2081 = " + Utils.math(Utils.frac("-b - " + Utils.can2("D"), "2a")) + " = " + txtX1
                    + "⩚"
                    + "⩚\u2a32\u2082 = " + Utils.math(Utils.frac("-b + " + Utils.can2("D"), "2a")) + " = " + txtX2;
                break;
        }
        return s;
    }

    /**
     * Same steps and ⩚ layout as getDataSolveEquation2_137 with different fixed wording.
     */
    private static String getDataSolveEquation2_139(
        String dataAM,
        String dataACalc,
        String dataBM,
        String dataBCalc,
        String dataCM,
        String dataDText,
        ModelTypeNum modelD,
        ModelTypeNum modelDCan
    ) throws MyExceptionState, NumberException, MyException {
        String s = "Dugu: D = " + Utils.math(Utils.mu("b", "2") + " - 4ac")
            + " = " + Utils.math(Utils.mu("(" + dataBM + ")", "2") + " - 4×(" + dataAM + ")×(" + dataCM + ")");

        int type = modelD.calculate().signum();
        switch (type) {
            case -1:
                s = ( "⩚" + s + " = " + Utils.math(dataDText) + " < 0"
                ) + "⩚D < 0 delako, goiko ekuazioak ez du erre soluziorik";
                break;
            case 0:
                // Parenthesised b and a, as in the other double-root branches.
                ModelTypeNum modelX = UtilsCalc.calcResult("≚-(" + dataBCalc + ")_2×(" + dataACalc + ")≜", 0);
                String txtX;
                // types 1, 3, 4 and 5 show their exact form followed by the inline value
                switch (modelX.getType()) {
                    case 1, 3, 4, 5 -> {
                        txtX =  Utils.math(modelX.getDisplay(true)) + " = " + Utils.math(modelX.getDisplayInline());
                    }
                    default -> {
                        txtX =  Utils.math(modelX.getDisplayInline());
                    }
                }
                s = "⩚" + s + " = " + Utils.math(dataDText)
                    + "⩚"
                    + "⩚D = 0, goiko ekuazioak bikoitza soluzioa du \u2a32\u2081 = \u2a32\u2082 = "
                    + Utils.math(Utils.frac("-b", "2a"))
                    + "⩚=> \u2a32\u2081 = \u2a32\u2082 = "
                    + Utils.math(Utils.frac("-(" + dataBM + ")", "2×(" + dataAM + ")"))
                    + " = " + txtX;
                break;
            case 1:
                // Minus for x1 and plus for x2, matching the fractions shown for x₁ and x₂.
                ModelTypeNum x1 = UtilsCalc.calcResult("≚-" + dataBCalc + "-" + modelDCan.getDataCalc() + "_2×" + dataACalc + "≜", 0);
                ModelTypeNum x2 = UtilsCalc.calcResult("≚-" + dataBCalc + "+" + modelDCan.getDataCalc() + "_2×" + dataACalc + "≜", 0);

                String txtX1;
                String txtX2;

                switch (x1.getType()) {
                    case 1, 3, 4, 5 -> {
                        txtX1 =  Utils.math(x1.getDisplay(true)) + " = " + Utils.math(x1.getDisplayInline());
                    }
                    default -> {
                        txtX1 =  Utils.math(x1.getDisplayInline());
                    }
                }

                switch (x2.getType()) {
                    case 1, 3, 4, 5 -> {
                        txtX2 =  Utils.math(x2.getDisplay(true)) + " = " + Utils.math(x2.getDisplayInline());
                    }
                    default -> {
                        txtX2 =  Utils.math(x2.getDisplayInline());
                    }
                }
                s = "⩚" + s + " = " + Utils.math(dataDText) + " > 0"
                    + "⩚D > 0, ekuazioak bi soluzio ditu: "
                    + "⩚\u2a32\u2081 = " + Utils.math(Utils.frac("-b - " + Utils.can2("D"), "2a")) + " = " + txtX1
                    + "⩚"
                    + "⩚\u2a32\u2082 = " + Utils.math(Utils.frac("-b + " + Utils.can2("D"), "2a")) + " = " + txtX2;
                break;
        }
        return s;
    }

    /**
     * Same steps and ⩚ layout as getDataSolveEquation2_137 with different fixed wording.
     */
    private static String getDataSolveEquation2_151(
        String dataAM,
        String dataACalc,
        String dataBM,
        String dataBCalc,
        String dataCM,
        String dataDText,
        ModelTypeNum modelD,
        ModelTypeNum modelDCan
    ) throws MyExceptionState, NumberException, MyException {
        String s = "We hebben: D = " + Utils.math(Utils.mu("b", "2") + " - 4ac")
            + " = " + Utils.math(Utils.mu("(" + dataBM + ")", "2") + " - 4×(" + dataAM + ")×(" + dataCM + ")");

        int type = modelD.calculate().signum();
        switch (type) {
            case -1:
                s = ( "⩚" + s + " = " + Utils.math(dataDText) + " < 0"
                ) + "⩚Omdat D < 0 is, heeft de bovenstaande vergelijking geen echte wortels";
                break;
            case 0:
                // Parenthesised b and a, as in the other double-root branches.
                ModelTypeNum modelX = UtilsCalc.calcResult("≚-(" + dataBCalc + ")_2×(" + dataACalc + ")≜", 0);
                String txtX;
                // types 1, 3, 4 and 5 show their exact form followed by the inline value
                switch (modelX.getType()) {
                    case 1, 3, 4, 5 -> {
                        txtX =  Utils.math(modelX.getDisplay(true)) + " = " + Utils.math(modelX.getDisplayInline());
                    }
                    default -> {
                        txtX =  Utils.math(modelX.getDisplayInline());
                    }
                }
                s = "⩚" + s + " = " + Utils.math(dataDText)
                    + "⩚"
                    + "⩚D = 0, de bovenstaande vergelijking heeft dubbele wortels \u2a32\u2081 = \u2a32\u2082 = "
                    + Utils.math(Utils.frac("-b", "2a"))
                    + "⩚=> \u2a32\u2081 = \u2a32\u2082 = "
                    + Utils.math(Utils.frac("-(" + dataBM + ")", "2×(" + dataAM + ")"))
                    + " = " + txtX;
                break;
            case 1:
                // Minus for x1 and plus for x2, matching the shown fractions.
                ModelTypeNum x1 = UtilsCalc.calcResult("≚-" + dataBCalc + "-" + modelDCan.getDataCalc() + "_2×" + dataACalc + "≜", 0);
                ModelTypeNum x2 = UtilsCalc.calcResult("≚-" + dataBCalc + "+" + modelDCan.getDataCalc() + "_2×" + dataACalc + "≜", 0);

                String txtX1;
                String txtX2;

                switch (x1.getType()) {
                    case 1, 3, 4, 5 -> {
                        txtX1 =  Utils.math(x1.getDisplay(true)) + " = " + Utils.math(x1.getDisplayInline());
                    }
                    default -> {
                        txtX1 =  Utils.math(x1.getDisplayInline());
                    }
                }

                switch (x2.getType()) {
                    case 1, 3, 4, 5 -> {
                        txtX2 =  Utils.math(x2.getDisplay(true)) + " = " + Utils.math(x2.getDisplayInline());
                    }
                    default -> {
                        txtX2 =  Utils.math(x2.getDisplayInline());
                    }
                }
                s = "⩚" + s + " = " + Utils.math(dataDText) + " > 0"
                    + "⩚D > 0, de vergelijking heeft twee wortels: "
                    + "⩚\u2a32\u2081 = " + Utils.math(Utils.frac("-b - " + Utils.can2("D"), "2a")) + " = " + txtX1
                    + "⩚"
                    + "⩚\u2a32\u2082 = " + Utils.math(Utils.frac("-b + " + Utils.can2("D"), "2a")) + " = " + txtX2;
                break;
        }
        return s;
    }

    /**
     * Same steps and ⩚ layout as getDataSolveEquation2_137 with different fixed wording. The D
     * expansion here writes "-4×" without a space after the minus.
     */
    private static String getDataSolveEquation2_154(
        String dataAM,
        String dataACalc,
        String dataBM,
        String dataBCalc,
        String dataCM,
        String dataDText,
        ModelTypeNum modelD,
        ModelTypeNum modelDCan
    ) throws MyExceptionState, NumberException, MyException {
        String s = "Persamaan kuadratik diskriminasi : D = " + Utils.math(Utils.mu("b", "2") + " - 4ac")
            + " = " + Utils.math(Utils.mu("(" + dataBM + ")", "2") + " -4×(" + dataAM + ")×(" + dataCM + ")");

        int type = modelD.calculate().signum();
        switch (type) {
            case -1:
                s = ( "⩚" + s + " = " + Utils.math(dataDText) + " < 0"
                ) + "⩚D < 0 akar tidak wujud, atau akar adalah khayalan.";
                break;
            case 0:
                // Parenthesised b and a, as in the other double-root branches.
                ModelTypeNum modelX = UtilsCalc.calcResult("≚-(" + dataBCalc + ")_2×(" + dataACalc + ")≜", 0);
                String txtX;
                // types 1, 3, 4 and 5 show their exact form followed by the inline value
                switch (modelX.getType()) {
                    case 1, 3, 4, 5 -> {
                        txtX =  Utils.math(modelX.getDisplay(true)) + " = " + Utils.math(modelX.getDisplayInline());
                    }
                    default -> {
                        txtX =  Utils.math(modelX.getDisplayInline());
                    }
                }
                s = "⩚" + s + " = " + Utils.math(dataDText)
                    + "⩚"
                    + "⩚D = 0 punca adalah nyata dan sama: \u2a32\u2081 = \u2a32\u2082 = "
                    + Utils.math(Utils.frac("-b", "2a"))
                    + "⩚=> \u2a32\u2081 = \u2a32\u2082 = "
                    + Utils.math(Utils.frac("-(" + dataBM + ")", "2×(" + dataAM + ")"))
                    + " = " + txtX;
                break;
            case 1:
                // Minus for x1 and plus for x2, matching the shown fractions.
                ModelTypeNum x1 = UtilsCalc.calcResult("≚-" + dataBCalc + "-" + modelDCan.getDataCalc() + "_2×" + dataACalc + "≜", 0);
                ModelTypeNum x2 = UtilsCalc.calcResult("≚-" + dataBCalc + "+" + modelDCan.getDataCalc() + "_2×" + dataACalc + "≜", 0);

                String txtX1;
                String txtX2;

                switch (x1.getType()) {
                    case 1, 3, 4, 5 -> {
                        txtX1 =  Utils.math(x1.getDisplay(true)) + " = " + Utils.math(x1.getDisplayInline());
                    }
                    default -> {
                        txtX1 =  Utils.math(x1.getDisplayInline());
                    }
                }

                switch (x2.getType()) {
                    case 1, 3, 4, 5 -> {
                        txtX2 =  Utils.math(x2.getDisplay(true)) + " = " + Utils.math(x2.getDisplayInline());
                    }
                    default -> {
                        txtX2 =  Utils.math(x2.getDisplayInline());
                    }
                }
                s = "⩚" + s + " = " + Utils.math(dataDText) + " > 0"
                    + "⩚D > 0 akar adalah nyata dan berbeza: "
                    + "⩚\u2a32\u2081 = " + Utils.math(Utils.frac("-b - " + Utils.can2("D"), "2a")) + " = " + txtX1
                    + "⩚"
                    + "⩚\u2a32\u2082 = " + Utils.math(Utils.frac("-b + " + Utils.can2("D"), "2a")) + " = " + txtX2;
                break;
        }
        return s;
    }

    /**
     * Same steps as getDataSolveEquation2_137. The opening phrase is longer and the D expansion is
     * appended in a separate statement, but the final text has the same shape.
     */
    private static String getDataSolveEquation2_163(
        String dataAM,
        String dataACalc,
        String dataBM,
        String dataBCalc,
        String dataCM,
        String dataDText,
        ModelTypeNum modelD,
        ModelTypeNum modelDCan
    ) throws MyExceptionState, NumberException, MyException {
        String s = "Lesen wir a, b und c ab und setzen diese in die Lösungsgleichung der ABC-Formel (Mitternachtsformel) ein: D = "
            + Utils.math(Utils.mu("b", "2") + " - 4ac");
        // Must follow the opening phrase so that the numeric expansion comes after "D = b² - 4ac".
        s += " = " + Utils.math(Utils.mu("(" + dataBM + ")", "2") + " - 4×(" + dataAM + ")×(" + dataCM + ")");

        // Only -1, 0 and 1 add a step; any other value returns the D line alone.
        int type = modelD.calculate().signum();
        switch (type) {
            case -1:
                s = ( "⩚" + s + " = " + Utils.math(dataDText) + " < 0"
                ) + "⩚=> KeinereelleLösung.";
                break;
            case 0:
                // Parenthesised b and a, as in the other double-root branches.
                ModelTypeNum modelX = UtilsCalc.calcResult("≚-(" + dataBCalc + ")_2×(" + dataACalc + ")≜", 0);
                String txtX;
                // types 1, 3, 4 and 5 show their exact form followed by the inline value
                switch (modelX.getType()) {
                    case 1, 3, 4, 5 -> {
                        txtX =  Utils.math(modelX.getDisplay(true)) + " = " + Utils.math(modelX.getDisplayInline());
                    }
                    default -> {
                        txtX =  Utils.math(modelX.getDisplayInline());
                    }
                }
                s = "⩚" + s + " = " + Utils.math(dataDText)
                    + "⩚"
                    + "⩚D = 0, genau eine Lösung: \u2a32\u2081 = \u2a32\u2082 = "
                    + Utils.math(Utils.frac("-b", "2a"))
                    + "⩚=> \u2a32\u2081 = \u2a32\u2082 = "
                    + Utils.math(Utils.frac("-(" + dataBM + ")", "2×(" + dataAM + ")"))
                    + " = " + txtX;
                break;
            case 1:
                // Minus for x1 and plus for x2, matching the shown fractions.
                ModelTypeNum x1 = UtilsCalc.calcResult("≚-" + dataBCalc + "-" + modelDCan.getDataCalc() + "_2×" + dataACalc + "≜", 0);
                ModelTypeNum x2 = UtilsCalc.calcResult("≚-" + dataBCalc + "+" + modelDCan.getDataCalc() + "_2×" + dataACalc + "≜", 0);

                String txtX1;
                String txtX2;

                switch (x1.getType()) {
                    case 1, 3, 4, 5 -> {
                        txtX1 =  Utils.math(x1.getDisplay(true)) + " = " + Utils.math(x1.getDisplayInline());
                    }
                    default -> {
                        txtX1 =  Utils.math(x1.getDisplayInline());
                    }
                }

                switch (x2.getType()) {
                    case 1, 3, 4, 5 -> {
                        txtX2 =  Utils.math(x2.getDisplay(true)) + " = " + Utils.math(x2.getDisplayInline());
                    }
                    default -> {
                        txtX2 =  Utils.math(x2.getDisplayInline());
                    }
                }
                s = "⩚" + s + " = " + Utils.math(dataDText) + " > 0"
                    + "⩚D > 0, genau zwei Lösungen "
                    + "⩚\u2a32\u2081 = " + Utils.math(Utils.frac("-b - " + Utils.can2("D"), "2a")) + " = " + txtX1
                    + "⩚"
                    + "⩚\u2a32\u2082 = " + Utils.math(Utils.frac("-b + " + Utils.can2("D"), "2a")) + " = " + txtX2;
                break;
        }
        return s;
    }

}
