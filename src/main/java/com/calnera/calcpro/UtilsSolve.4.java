package com.calnera.calcpro;

import com.calnera.calcpro.exception.MyException;
import com.calnera.calcpro.exception.MyExceptionState;
import com.calnera.calcpro.exception.NumberException;
import com.calnera.calcpro.model.ModelTypeNum;

public class UtilsSolve {
    /**
     * Builds the step-by-step solution text for a quadratic, with Japanese wording. a, b and c are
     * the forms shown to the reader, and a2 and b2 are the forms passed to UtilsCalc. c2 is
     * printed as the value of D, but only delta chooses the branch, so c2 must hold the same value
     * as delta or the text will contradict itself. delta23 supplies the calculator form of the
     * term written as √D.
     */
    private static String getDataSolveEquation2_108(String a, String a2, String b, String b2, String c, String c2, ModelTypeNum delta, ModelTypeNum delta23) throws MyExceptionState, NumberException, MyException {
        String des;
        des = "まずは、 解の公式を使うと きと同じように a, b, cの値を読み取りましょう。⩚=> a = "
                + Utils.math(a) + " , b = " + Utils.math(b) + " , c = " + Utils.math(c) + "";
        des += "⩚そして、 これらの値を判別式 D= b² – 4ac に当てはめてみましょう。";
        des += "⩚=> D = ( " + Utils.math(b) + " )² – 4. "
                + Utils.math(Utils.getAddNgoac(a)) + " . " + Utils.math(Utils.getAddNgoac(c));
        // Only the sign of D matters. Negative ends with no real roots, zero gives one double
        // root, and positive gives two. No root is evaluated when D < 0.
        int signum = delta.calculate().signum();
        if (signum < 0) {
            des += " = " + Utils.math(c2) + "" + "⩚よって、 判別式の値が負 （D<0） になったので実 数解の個数は0個";
        } else if (signum == 0) {
            // The double root is -b / 2a, with b2 and a2 wrapped in parentheses so a negative
            // value stays grouped. Example: a = 1, b = 2, c = 1 gives D = 0 and x = -2 / 2 = -1.
            ModelTypeNum solve_2 = UtilsCalc.calcResult("≚-(" + b2 + ")_2×(" + a2 + ")≜", 0);
            // For result types 1, 3, 4 and 5, the root is shown in both forms, getDisplay(true)
            // then getDisplayInline, joined by "=". Any other type shows only the inline form.
            // Every root below follows the same rule.
            String root = solve_2.getType() == 1 || solve_2.getType() == 3 || solve_2.getType() == 4 || solve_2.getType() == 5 ? (Utils.math(solve_2.getDisplay(true)) + " = " + Utils.math(solve_2.getDisplayInline())) : Utils.math(solve_2.getDisplayInline());
            // des is reassigned rather than appended, so the leading ⩚ lands before the a, b, c
            // and D lines already built.
            des = "⩚" + des + " = " + Utils.math(c2) + "" + "⩚" + "⩚よって、 判別式の値が0になっ "
                    + "たので実数解の個数は1個 " + "⩚=> ⨲₁ = ⨲₂ = " + Utils.math(Utils.frac("-b", "2a"))
                    + " = " + Utils.math(Utils.frac("-(" + b + ")", "2×(" + a + ")")) + " = " + root;
            des += "⩚ということで、 この二次方程式の答えは ⨲ = " + root + " となります。";
        } else {
            // solve_2 is the minus-sign root ⨲₁ and solve_accept is the plus-sign root ⨲₂. Both
            // are evaluated before any root text is added. Example: a = 1, b = -3, c = 2 gives D =
            // 1, ⨲₁ = (3 - 1) / 2 = 1 and ⨲₂ = (3 + 1) / 2 = 2.
            ModelTypeNum solve_2 = UtilsCalc.calcResult("≚-" + b2 + "-" + delta23.getDataCalc() + "_2×"
                    + a2 + "≜", 0);
            ModelTypeNum solve_accept = UtilsCalc.calcResult("≚-" + b2 + "+" + delta23.getDataCalc() + "_2×"
                    + a2 + "≜", 0);
            des = "⩚" + des + " = " + Utils.math(c2) + "" + "⩚よって、 判別式がD>0となるの で実数解の個数は2個";
            des += "⩚⨲₁ = " + Utils.math(Utils.frac("-b - " + Utils.can2("D"), "2a")) + " = "
                    + (solve_2.getType() == 1 || solve_2.getType() == 3 || solve_2.getType() == 4 || solve_2.getType() == 5
                            ? (Utils.math(solve_2.getDisplay(true)) + " = " + Utils.math(solve_2.getDisplayInline()))
                            : Utils.math(solve_2.getDisplayInline()));
            des += "⩚";
            des += "⩚⨲₂ = " + Utils.math(Utils.frac("-b + " + Utils.can2("D"), "2a")) + " = "
                    + (solve_accept.getType() == 1 || solve_accept.getType() == 3 || solve_accept.getType() == 4 || solve_accept.getType() == 5
                            ? (Utils.math(solve_accept.getDisplay(true)) + " = " + Utils.math(solve_accept.getDisplayInline()))
                            : Utils.math(solve_accept.getDisplayInline())) + "";
            // The closing sentence repeats only the inline forms of both roots, not the two-form
            // chain used above.
            des += "⩚ということで、 この二次方程式の答えは  x = " + Utils.math(solve_2.getDisplayInline()) + " とx = " + Utils.math(solve_accept.getDisplayInline()) + "  となります。";
        }
        return des;
    }

    /**
     * Follows the same three-way flow with Afrikaans wording. Here the D line is built from
     * Utils.mu powers, and every branch, including D < 0, starts with ⩚ and states how c2 compares
     * with 0. No closing answer sentence follows the roots.
     */
    private static String getDataSolveEquation2_110(String a, String a2, String b, String b2, String c, String c2, ModelTypeNum delta, ModelTypeNum delta23) throws MyExceptionState, NumberException, MyException {
        String des;
        des = "Ons het: D = " + Utils.math(Utils.mu("b", "2") + " - 4ac") + " = " + Utils.math(Utils.mu("(" + b + ")", "2") + " - 4×(" + a + ")×(" + c + ")");
        int signum = delta.calculate().signum();
        if (signum < 0) {
            des = "⩚" + des + " = " + Utils.math(c2) + " < 0";
            des += "⩚Aangesien D < 0, het die bogenoemde vergelyking geen werklike oplossings nie";
        } else if (signum == 0) {
            // As above, the double root keeps b2 and a2 in parentheses. The D = 0 branch adds no
            // comparison after c2.
            ModelTypeNum solve_2 = UtilsCalc.calcResult("≚-(" + b2 + ")_2×(" + a2 + ")≜", 0);
            des = "⩚" + des + " = " + Utils.math(c2) + "";
            des += "⩚";
            des += "⩚D = 0, die bogenoemde vergelyking het 'n dubbele oplossing ⨲₁ = ⨲₂ = " + Utils.math(Utils.frac("-b", "2a"));
            des += "⩚=> ⨲₁ = ⨲₂ = " + Utils.math(Utils.frac("-(" + b + ")", "2×(" + a + ")")) + " = " + (solve_2.getType() == 1 || solve_2.getType() == 3 || solve_2.getType() == 4 || solve_2.getType() == 5 ? (Utils.math(solve_2.getDisplay(true)) + " = " + Utils.math(solve_2.getDisplayInline())) : Utils.math(solve_2.getDisplayInline()));
        } else {
            // ⨲₁ takes the minus sign before the root term and ⨲₂ takes the plus sign, matching
            // the two formula labels printed next to them.
            ModelTypeNum solve_2 = UtilsCalc.calcResult("≚-" + b2 + "-" + delta23.getDataCalc() + "_2×"
                    + a2 + "≜", 0);
            ModelTypeNum solve_accept = UtilsCalc.calcResult("≚-" + b2 + "+" + delta23.getDataCalc() + "_2×"
                    + a2 + "≜", 0);
            des = "⩚" + des + " = " + Utils.math(c2) + " > 0";
            des += "⩚D > 0, die vergelyking het twee oplossings: ";
            des += "⩚⨲₁ = " + Utils.math(Utils.frac("-b - " + Utils.can2("D"), "2a")) + " = "
                    + (solve_2.getType() == 1 || solve_2.getType() == 3 || solve_2.getType() == 4 || solve_2.getType() == 5
                            ? (Utils.math(solve_2.getDisplay(true)) + " = " + Utils.math(solve_2.getDisplayInline()))
                            : Utils.math(solve_2.getDisplayInline()));
            des += "⩚";
            des += "⩚⨲₂ = " + Utils.math(Utils.frac("-b + " + Utils.can2("D"), "2a")) + " = "
                    + (solve_accept.getType() == 1 || solve_accept.getType() == 3 || solve_accept.getType() == 4 || solve_accept.getType() == 5
                            ? (Utils.math(solve_accept.getDisplay(true)) + " = " + Utils.math(solve_accept.getDisplayInline()))
                            : Utils.math(solve_accept.getDisplayInline())) + "";
        }
        return des;
    }

    /**
     * Same flow and layout as getDataSolveEquation2_110, with Armenian wording. The ⨲₁/⨲₂ order
     * and the two-form display rule for types 1, 3, 4 and 5 are identical.
     */
    private static String getDataSolveEquation2_111(String a, String a2, String b, String b2, String c, String c2, ModelTypeNum delta, ModelTypeNum delta23) throws MyExceptionState, NumberException, MyException {
        String des;
        des = "Մենք ունենք՝ D = " + Utils.math(Utils.mu("b", "2") + " - 4ac") + " = " + Utils.math(Utils.mu("(" + b + ")", "2") + " - 4×(" + a + ")×(" + c + ")");
        int signum = delta.calculate().signum();
        if (signum < 0) {
            des = "⩚" + des + " = " + Utils.math(c2) + " < 0";
            des += "⩚Դիտարկելով, որ D < 0, վերևի հավասարումը ունի իրական լուծումներ չունի";
        } else if (signum == 0) {
            ModelTypeNum solve_2 = UtilsCalc.calcResult("≚-(" + b2 + ")_2×(" + a2 + ")≜", 0);
            des = "⩚" + des + " = " + Utils.math(c2) + "";
            des += "⩚";
            des += "⩚D = 0, վերևի հավասարումը ունի կրկնակի լուծում ⨲₁ = ⨲₂ = " + Utils.math(Utils.frac("-b", "2a"));
            des += "⩚=> ⨲₁ = ⨲₂ = " + Utils.math(Utils.frac("-(" + b + ")", "2×(" + a + ")")) + " = " + (solve_2.getType() == 1 || solve_2.getType() == 3 || solve_2.getType() == 4 || solve_2.getType() == 5 ? (Utils.math(solve_2.getDisplay(true)) + " = " + Utils.math(solve_2.getDisplayInline())) : Utils.math(solve_2.getDisplayInline()));
        } else {
            ModelTypeNum solve_2 = UtilsCalc.calcResult("≚-" + b2 + "-" + delta23.getDataCalc() + "_2×"
                    + a2 + "≜", 0);
            ModelTypeNum solve_accept = UtilsCalc.calcResult("≚-" + b2 + "+" + delta23.getDataCalc() + "_2×"
                    + a2 + "≜", 0);
            des = "⩚" + des + " = " + Utils.math(c2) + " > 0";
            des += "⩚D > 0, հավասարումը ունի երկու լուծումներ՝ ";
            des += "⩚⨲₁ = " + Utils.math(Utils.frac("-b - " + Utils.can2("D"), "2a")) + " = "
                    + (solve_2.getType() == 1 || solve_2.getType() == 3 || solve_2.getType() == 4 || solve_2.getType() == 5
                            ? (Utils.math(solve_2.getDisplay(true)) + " = " + Utils.math(solve_2.getDisplayInline()))
                            : Utils.math(solve_2.getDisplayInline()));
            des += "⩚";
            des += "⩚⨲₂ = " + Utils.math(Utils.frac("-b + " + Utils.can2("D"), "2a")) + " = "
                    + (solve_accept.getType() == 1 || solve_accept.getType() == 3 || solve_accept.getType() == 4 || solve_accept.getType() == 5
                            ? (Utils.math(solve_accept.getDisplay(true)) + " = " + Utils.math(solve_accept.getDisplayInline()))
                            : Utils.math(solve_accept.getDisplayInline())) + "";
        }
        return des;
    }

    /**
     * Same flow and layout as getDataSolveEquation2_110, with Azerbaijani wording. Only the
     * literal text differs, so changes to the calculation strings must be repeated in every
     * variant.
     */
    private static String getDataSolveEquation2_112(String a, String a2, String b, String b2, String c, String c2, ModelTypeNum delta, ModelTypeNum delta23) throws MyExceptionState, NumberException, MyException {
        String des;
        des = "Bizdə var: D = " + Utils.math(Utils.mu("b", "2") + " - 4ac") + " = " + Utils.math(Utils.mu("(" + b + ")", "2") + " - 4×(" + a + ")×(" + c + ")");
        int signum = delta.calculate().signum();
        if (signum < 0) {
            des = "⩚" + des + " = " + Utils.math(c2) + " < 0";
            des += "⩚D < 0 olduğuna görə yuxarıdakı tənlikdə həqiqi kök yoxdur";
        } else if (signum == 0) {
            ModelTypeNum solve_2 = UtilsCalc.calcResult("≚-(" + b2 + ")_2×(" + a2 + ")≜", 0);
            des = "⩚" + des + " = " + Utils.math(c2) + "";
            des += "⩚";
            des += "⩚D = 0, yuxarıdakı tənlikdə ikiqat kök var ⨲₁ = ⨲₂ = " + Utils.math(Utils.frac("-b", "2a"));
            des += "⩚=> ⨲₁ = ⨲₂ = " + Utils.math(Utils.frac("-(" + b + ")", "2×(" + a + ")")) + " = " + (solve_2.getType() == 1 || solve_2.getType() == 3 || solve_2.getType() == 4 || solve_2.getType() == 5 ? (Utils.math(solve_2.getDisplay(true)) + " = " + Utils.math(solve_2.getDisplayInline())) : Utils.math(solve_2.getDisplayInline()));
        } else {
            ModelTypeNum solve_2 = UtilsCalc.calcResult("≚-" + b2 + "-" + delta23.getDataCalc() + "_2×"
                    + a2 + "≜", 0);
            ModelTypeNum solve_accept = UtilsCalc.calcResult("≚-" + b2 + "+" + delta23.getDataCalc() + "_2×"
                    + a2 + "≜", 0);
            des = "⩚" + des + " = " + Utils.math(c2) + " > 0";
            des += "⩚D > 0, tənlikdə iki kök var: ";
            des += "⩚⨲₁ = " + Utils.math(Utils.frac("-b - " + Utils.can2("D"), "2a")) + " = "
                    + (solve_2.getType() == 1 || solve_2.getType() == 3 || solve_2.getType() == 4 || solve_2.getType() == 5
                            ? (Utils.math(solve_2.getDisplay(true)) + " = " + Utils.math(solve_2.getDisplayInline()))
                            : Utils.math(solve_2.getDisplayInline()));
            des += "⩚";
            des += "⩚⨲₂ = " + Utils.math(Utils.frac("-b + " + Utils.can2("D"), "2a")) + " = "
                    + (solve_accept.getType() == 1 || solve_accept.getType() == 3 || solve_accept.getType() == 4 || solve_accept.getType() == 5
                            ? (Utils.math(solve_accept.getDisplay(true)) + " = " + Utils.math(solve_accept.getDisplayInline()))
                            : Utils.math(solve_accept.getDisplayInline())) + "";
        }
        return des;
    }

    /**
     * Same flow and layout as getDataSolveEquation2_110, with Persian wording. The calcResult
     * expressions are identical across all variants and should be kept in step.
     */
    private static String getDataSolveEquation2_113(String a, String a2, String b, String b2, String c, String c2, ModelTypeNum delta, ModelTypeNum delta23) throws MyExceptionState, NumberException, MyException {
        String des;
        des = "ما داریم: D = " + Utils.math(Utils.mu("b", "2") + " - 4ac") + " = " + Utils.math(Utils.mu("(" + b + ")", "2") + " - 4×(" + a + ")×(" + c + ")");
        int signum = delta.calculate().signum();
        if (signum < 0) {
            des = "⩚" + des + " = " + Utils.math(c2) + " < 0";
            des += "⩚چون D < 0 => معادله بالا ریشه حقیقی ندارد";
        } else if (signum == 0) {
            ModelTypeNum solve_2 = UtilsCalc.calcResult("≚-(" + b2 + ")_2×(" + a2 + ")≜", 0);
            des = "⩚" + des + " = " + Utils.math(c2) + "";
            des += "⩚";
            des += "⩚D = 0، معادله بالا ریشه مضاعف دارد ⨲₁ = ⨲₂ = " + Utils.math(Utils.frac("-b", "2a"));
            des += "⩚=> ⨲₁ = ⨲₂ = " + Utils.math(Utils.frac("-(" + b + ")", "2×(" + a + ")")) + " = " + (solve_2.getType() == 1 || solve_2.getType() == 3 || solve_2.getType() == 4 || solve_2.getType() == 5 ? (Utils.math(solve_2.getDisplay(true)) + " = " + Utils.math(solve_2.getDisplayInline())) : Utils.math(solve_2.getDisplayInline()));
        } else {
            ModelTypeNum solve_2 = UtilsCalc.calcResult("≚-" + b2 + "-" + delta23.getDataCalc() + "_2×"
                    + a2 + "≜", 0);
            ModelTypeNum solve_accept = UtilsCalc.calcResult("≚-" + b2 + "+" + delta23.getDataCalc() + "_2×"
                    + a2 + "≜", 0);
            des = "⩚" + des + " = " + Utils.math(c2) + " > 0";
            des += "⩚D > 0، معادله دو ریشه دارد: ";
            des += "⩚⨲₁ = " + Utils.math(Utils.frac("-b - " + Utils.can2("D"), "2a")) + " = "
                    + (solve_2.getType() == 1 || solve_2.getType() == 3 || solve_2.getType() == 4 || solve_2.getType() == 5
                            ? (Utils.math(solve_2.getDisplay(true)) + " = " + Utils.math(solve_2.getDisplayInline()))
                            : Utils.math(solve_2.getDisplayInline()));
            des += "⩚";
            des += "⩚⨲₂ = " + Utils.math(Utils.frac("-b + " + Utils.can2("D"), "2a")) + " = "
                    + (solve_accept.getType() == 1 || solve_accept.getType() == 3 || solve_accept.getType() == 4 || solve_accept.getType() == 5
                            ? (Utils.math(solve_accept.getDisplay(true)) + " = " + Utils.math(solve_accept.getDisplayInline()))
                            : Utils.math(solve_accept.getDisplayInline())) + "";
        }
        return des;
    }
}
