package com.calnera.calcpro;

import com.calnera.calcpro.exception.MyException;
import com.calnera.calcpro.exception.MyExceptionState;
import com.calnera.calcpro.exception.NumberException;
import com.calnera.calcpro.model.ModelTypeNum;

/**
 * Builds the step-by-step text for solving a quadratic a·x² + b·x + c = 0 from its discriminant D,
 * one variant per display type.
 */
public class UtilsSolve {
    /**
     * The a, b and c strings are display text, while aCalc and bCalc are the forms fed to
     * UtilsCalc.calcResult. ad is the already-formatted value of D. The sign of d picks the
     * branch, and can2d's calc form is spliced into the two-root expressions.
     */
    private static String getDataSolveEquation2En(String a, String aCalc,
            String b, String bCalc, String c, String ad, ModelTypeNum d, ModelTypeNum can2d)
            throws MyExceptionState, NumberException, MyException{
        String s = "\u2a5a";
        // Each coefficient is wrapped in parentheses so a negative value reads as (-3)² and ×(-2)
        // instead of running into the operator.
        s += "We have: D = " + Utils.math(Utils.mu("b", "2") + " - 4ac") + " = " + Utils.math(Utils.mu("(" + b + ")", "2") + " -4\u00d7(" + a + ")\u00d7(" + c + ")");
        // The branch comes from the numeric sign of d, never from the ad string. ad is only echoed
        // into the text, so the two must describe the same value.
        int cp = d.calculate().signum();
        // For D < 0, no root is evaluated and can2d is not read, so calcResult cannot throw on
        // this path.
        if(cp < 0){
            String str = " which is < 0";
            s += " = " + Utils.math(ad) + str;
            s += "\u2a5aTherefore, there are no real roots";
        } else if(cp == 0){
            // bCalc is parenthesised here so a negative b still forms a valid expression. For
            // example, b = -3 gives "-(-3)" rather than "--3". The root is only evaluated once D
            // is known to be zero.
            ModelTypeNum x1 = UtilsCalc.calcResult("\u225a-(" + bCalc + ")_2\u00d7(" + aCalc + ")\u225c", 0);
            s += " = " + Utils.math(ad);
            s += "\u2a5a";
            s += "\u2a5aD = 0, then we'll have one root only \u2a321 = \u2a32\u2082 = "
                    + Utils.math(Utils.frac("-b", "2a"));

            // The substituted fraction repeats the parentheses from the D line, so the shown
            // coefficients match those used to compute D.
            s += "\u2a5a=> \u2a321 = \u2a32\u2082 = " + (Utils.math(Utils.frac("-(" + b + ")", "2\u00d7(" + a + ")")));
            // Results of type 1, 3, 4 or 5 are shown twice, first via getDisplay(true) and then
            // inline. Every other type gets only the inline form. The same rule is repeated for
            // each root below.
            if(x1.getType() == 1 || x1.getType() == 3|| x1.getType() == 4 || x1.getType() == 5) {
                s += " = "+ Utils.math(x1.getDisplay(true)) + " = "+ Utils.math(x1.getDisplayInline());
            } else{
                s += " = "+ Utils.math(x1.getDisplayInline());
            }
        } else {
            // x1 takes the minus sign before can2d and x2 takes the plus sign. This matches the
            // labels "-b - …" and "-b + …" written further down, so swapping them would pair each
            // formula with the other root.
            ModelTypeNum x1 = UtilsCalc.calcResult("\u225a-" + bCalc + "-" + can2d.getDataCalc() + "_2\u00d7" + aCalc + "\u225c", 0);
            ModelTypeNum x2 = UtilsCalc.calcResult("\u225a-" + bCalc + "+" + can2d.getDataCalc() + "_2\u00d7" + aCalc + "\u225c", 0);
            String str = " which is > 0";
            s += " = " + Utils.math(ad) + str;
            s += "\u2a5aD > 0, then we'll have two roots ";
            // x1 is always the "-b - " root and is printed before x2.
            s += "\u2a5a\u2a321 = " + Utils.math(Utils.frac("-b - " + Utils.can2("D"), "2a"));

            if(x1.getType() == 1 || x1.getType() == 3|| x1.getType() == 4 || x1.getType() == 5) {
                s += " = "+ Utils.math(x1.getDisplay(true)) + " = "+ Utils.math(x1.getDisplayInline());
            } else{
                s += " = "+ Utils.math(x1.getDisplayInline());
            }
            s += "\u2a5a";
            s += "\u2a5a\u2a32\u2082 = " + Utils.math(Utils.frac("-b + " + Utils.can2("D"), "2a"));
            if(x2.getType() == 1 || x2.getType() == 3|| x2.getType() == 4 || x2.getType() == 5) {
                s += " = "+ Utils.math(x2.getDisplay(true)) + " = "+ Utils.math(x2.getDisplayInline());
            } else{
                s += " = "+ Utils.math(x2.getDisplayInline());
            }
        }
        // Any exception from calcResult or the display calls propagates to the caller, and no
        // partial text is returned.
        return s;
    }

    /**
     * Picks the text builder for the given type. Each builder receives the same arguments in the
     * same order as getDataSolveEquation2En. c is passed only as display text, because no step
     * evaluates c on its own; its effect reaches the roots through d and can2d. Every type value
     * tested below is distinct, so the order of the checks does not change the result.
     */
    public static String getDataSolveEquation2Text(int type, ModelTypeNum a, ModelTypeNum b,
            ModelTypeNum c, String ad, ModelTypeNum d, ModelTypeNum can2d)
            throws MyExceptionState, NumberException, MyException{
        // Only this case uses a block. It dispatches the same way as the single-line cases that
        // follow.
        if(type == 242){
            return getDataSolveEquation2_242(a.getDisplayReal(), a.getDataCalc(), b.getDisplayReal(), b.getDataCalc(),
                    c.getDisplayReal(), ad, d, can2d);
        }
        if(type == 191) return getDataSolveEquation2_191(a.getDisplayReal(), a.getDataCalc(), b.getDisplayReal(), b.getDataCalc(),
                c.getDisplayReal(), ad, d, can2d);
        if(type == 62) return getDataSolveEquation2_62(a.getDisplayReal(), a.getDataCalc(), b.getDisplayReal(), b.getDataCalc(),
                c.getDisplayReal(), ad, d, can2d);
        if(type == 163) return getDataSolveEquation2_163(a.getDisplayReal(), a.getDataCalc(), b.getDisplayReal(), b.getDataCalc(),
                c.getDisplayReal(), ad, d, can2d);
        if(type == 72) return getDataSolveEquation2_72(a.getDisplayReal(), a.getDataCalc(), b.getDisplayReal(), b.getDataCalc(),
                c.getDisplayReal(), ad, d, can2d);
        if(type == 98) return getDataSolveEquation2_98(a.getDisplayReal(), a.getDataCalc(), b.getDisplayReal(), b.getDataCalc(),
                c.getDisplayReal(), ad, d, can2d);
        if(type == 107) return getDataSolveEquation2_107(a.getDisplayReal(), a.getDataCalc(), b.getDisplayReal(), b.getDataCalc(),
                c.getDisplayReal(), ad, d, can2d);
        if(type == 198) return getDataSolveEquation2_198(a.getDisplayReal(), a.getDataCalc(), b.getDisplayReal(), b.getDataCalc(),
                c.getDisplayReal(), ad, d, can2d);
        if(type == 154) return getDataSolveEquation2_154(a.getDisplayReal(), a.getDataCalc(), b.getDisplayReal(), b.getDataCalc(),
                c.getDisplayReal(), ad, d, can2d);
        if(type == 108) return getDataSolveEquation2_108(a.getDisplayReal(), a.getDataCalc(), b.getDisplayReal(), b.getDataCalc(),
                c.getDisplayReal(), ad, d, can2d);
        if(type == 219) return getDataSolveEquation2_219(a.getDisplayReal(), a.getDataCalc(), b.getDisplayReal(), b.getDataCalc(),
                c.getDisplayReal(), ad, d, can2d);
        if(type == 172) return getDataSolveEquation2_172(a.getDisplayReal(), a.getDataCalc(), b.getDisplayReal(), b.getDataCalc(),
                c.getDisplayReal(), ad, d, can2d);
        if(type == 114) return getDataSolveEquation2_114(a.getDisplayReal(), a.getDataCalc(), b.getDisplayReal(), b.getDataCalc(),
                c.getDisplayReal(), ad, d, can2d);
        if(type == 45) return getDataSolveEquation2_45(a.getDisplayReal(), a.getDataCalc(), b.getDisplayReal(), b.getDataCalc(),
                c.getDisplayReal(), ad, d, can2d);
        if(type == 100) return getDataSolveEquation2_100(a.getDisplayReal(), a.getDataCalc(), b.getDisplayReal(), b.getDataCalc(),
                c.getDisplayReal(), ad, d, can2d);
        if(type == 212) return getDataSolveEquation2_212(a.getDisplayReal(), a.getDataCalc(), b.getDisplayReal(), b.getDataCalc(),
                c.getDisplayReal(), ad, d, can2d);
        if(type == 206) return getDataSolveEquation2_206(a.getDisplayReal(), a.getDataCalc(), b.getDisplayReal(), b.getDataCalc(),
                c.getDisplayReal(), ad, d, can2d);
        if(type == 59) return getDataSolveEquation2_59(a.getDisplayReal(), a.getDataCalc(), b.getDisplayReal(), b.getDataCalc(),
                c.getDisplayReal(), ad, d, can2d);
        if(type == 73) return getDataSolveEquation2_73(a.getDisplayReal(), a.getDataCalc(), b.getDisplayReal(), b.getDataCalc(),
                c.getDisplayReal(), ad, d, can2d);
        if(type == 61) return getDataSolveEquation2_61(a.getDisplayReal(), a.getDataCalc(), b.getDisplayReal(), b.getDataCalc(),
                c.getDisplayReal(), ad, d, can2d);
        if(type == 99) return getDataSolveEquation2_99(a.getDisplayReal(), a.getDataCalc(), b.getDisplayReal(), b.getDataCalc(),
                c.getDisplayReal(), ad, d, can2d);
        if(type == 118) return getDataSolveEquation2_118(a.getDisplayReal(), a.getDataCalc(), b.getDisplayReal(), b.getDataCalc(),
                c.getDisplayReal(), ad, d, can2d);
        if(type == 68) return getDataSolveEquation2_68(a.getDisplayReal(), a.getDataCalc(), b.getDisplayReal(), b.getDataCalc(),
                c.getDisplayReal(), ad, d, can2d);
        if(type == 194) return getDataSolveEquation2_194(a.getDisplayReal(), a.getDataCalc(), b.getDisplayReal(), b.getDataCalc(),
                c.getDisplayReal(), ad, d, can2d);
        if(type == 224) return getDataSolveEquation2_224(a.getDisplayReal(), a.getDataCalc(), b.getDisplayReal(), b.getDataCalc(),
                c.getDisplayReal(), ad, d, can2d);
        if(type == 58) return getDataSolveEquation2_58(a.getDisplayReal(), a.getDataCalc(), b.getDisplayReal(), b.getDataCalc(),
                c.getDisplayReal(), ad, d, can2d);
        if(type == 22) return getDataSolveEquation2_22(a.getDisplayReal(), a.getDataCalc(), b.getDisplayReal(), b.getDataCalc(),
                c.getDisplayReal(), ad, d, can2d);
        if(type == 84) return getDataSolveEquation2_84(a.getDisplayReal(), a.getDataCalc(), b.getDisplayReal(), b.getDataCalc(),
                c.getDisplayReal(), ad, d, can2d);
        if(type == 190) return getDataSolveEquation2_190(a.getDisplayReal(), a.getDataCalc(), b.getDisplayReal(), b.getDataCalc(),
                c.getDisplayReal(), ad, d, can2d);
        if(type == 3) return getDataSolveEquation2_3(a.getDisplayReal(), a.getDataCalc(), b.getDisplayReal(), b.getDataCalc(),
                c.getDisplayReal(), ad, d, can2d);
        if(type == 133) return getDataSolveEquation2_133(a.getDisplayReal(), a.getDataCalc(), b.getDisplayReal(), b.getDataCalc(),
                c.getDisplayReal(), ad, d, can2d);
        if(type == 6) return getDataSolveEquation2_6(a.getDisplayReal(), a.getDataCalc(), b.getDisplayReal(), b.getDataCalc(),
                c.getDisplayReal(), ad, d, can2d);
        if(type == 127) return getDataSolveEquation2_127(a.getDisplayReal(), a.getDataCalc(), b.getDisplayReal(), b.getDataCalc(),
                c.getDisplayReal(), ad, d, can2d);
        if(type == 115) return getDataSolveEquation2_115(a.getDisplayReal(), a.getDataCalc(), b.getDisplayReal(), b.getDataCalc(),
                c.getDisplayReal(), ad, d, can2d);
        if(type == 195) return getDataSolveEquation2_195(a.getDisplayReal(), a.getDataCalc(), b.getDisplayReal(), b.getDataCalc(),
                c.getDisplayReal(), ad, d, can2d);
        if(type == 110) return getDataSolveEquation2_110(a.getDisplayReal(), a.getDataCalc(), b.getDisplayReal(), b.getDataCalc(),
                c.getDisplayReal(), ad, d, can2d);
        if(type == 111) return getDataSolveEquation2_111(a.getDisplayReal(), a.getDataCalc(), b.getDisplayReal(), b.getDataCalc(),
                c.getDisplayReal(), ad, d, can2d);
        if(type == 112) return getDataSolveEquation2_112(a.getDisplayReal(), a.getDataCalc(), b.getDisplayReal(), b.getDataCalc(),
                c.getDisplayReal(), ad, d, can2d);
        if(type == 113) return getDataSolveEquation2_113(a.getDisplayReal(), a.getDataCalc(), b.getDisplayReal(), b.getDataCalc(),
                c.getDisplayReal(), ad, d, can2d);
        if(type == 139) return getDataSolveEquation2_139(a.getDisplayReal(), a.getDataCalc(), b.getDisplayReal(), b.getDataCalc(),
                c.getDisplayReal(), ad, d, can2d);
        if(type == 116) return getDataSolveEquation2_116(a.getDisplayReal(), a.getDataCalc(), b.getDisplayReal(), b.getDataCalc(),
                c.getDisplayReal(), ad, d, can2d);
        if(type == 117) return getDataSolveEquation2_117(a.getDisplayReal(), a.getDataCalc(), b.getDisplayReal(), b.getDataCalc(),
                c.getDisplayReal(), ad, d, can2d);
        if(type == 119) return getDataSolveEquation2_119(a.getDisplayReal(), a.getDataCalc(), b.getDisplayReal(), b.getDataCalc(),
                c.getDisplayReal(), ad, d, can2d);
        if(type == 120) return getDataSolveEquation2_120(a.getDisplayReal(), a.getDataCalc(), b.getDisplayReal(), b.getDataCalc(),
                c.getDisplayReal(), ad, d, can2d);
        if(type == 121) return getDataSolveEquation2_121(a.getDisplayReal(), a.getDataCalc(), b.getDisplayReal(), b.getDataCalc(),
                c.getDisplayReal(), ad, d, can2d);
        if(type == 122) return getDataSolveEquation2_122(a.getDisplayReal(), a.getDataCalc(), b.getDisplayReal(), b.getDataCalc(),
                c.getDisplayReal(), ad, d, can2d);
        if(type == 124) return getDataSolveEquation2_124(a.getDisplayReal(), a.getDataCalc(), b.getDisplayReal(), b.getDataCalc(),
                c.getDisplayReal(), ad, d, can2d);
        if(type == 125) return getDataSolveEquation2_125(a.getDisplayReal(), a.getDataCalc(), b.getDisplayReal(), b.getDataCalc(),
                c.getDisplayReal(), ad, d, can2d);
        if(type == 128) return getDataSolveEquation2_128(a.getDisplayReal(), a.getDataCalc(), b.getDisplayReal(), b.getDataCalc(),
                c.getDisplayReal(), ad, d, can2d);
        if(type == 130) return getDataSolveEquation2_130(a.getDisplayReal(), a.getDataCalc(), b.getDisplayReal(), b.getDataCalc(),
                c.getDisplayReal(), ad, d, can2d);
        if(type == 131) return getDataSolveEquation2_131(a.getDisplayReal(), a.getDataCalc(), b.getDisplayReal(), b.getDataCalc(),
                c.getDisplayReal(), ad, d, can2d);
        if(type == 132) return getDataSolveEquation2_132(a.getDisplayReal(), a.getDataCalc(), b.getDisplayReal(), b.getDataCalc(),
                c.getDisplayReal(), ad, d, can2d);
        if(type == 134) return getDataSolveEquation2_134(a.getDisplayReal(), a.getDataCalc(), b.getDisplayReal(), b.getDataCalc(),
                c.getDisplayReal(), ad, d, can2d);
        if(type == 136) return getDataSolveEquation2_136(a.getDisplayReal(), a.getDataCalc(), b.getDisplayReal(), b.getDataCalc(),
                c.getDisplayReal(), ad, d, can2d);
        if(type == 137) return getDataSolveEquation2_137(a.getDisplayReal(), a.getDataCalc(), b.getDisplayReal(), b.getDataCalc(),
                c.getDisplayReal(), ad, d, can2d);
        if(type == 138) return getDataSolveEquation2_138(a.getDisplayReal(), a.getDataCalc(), b.getDisplayReal(), b.getDataCalc(),
                c.getDisplayReal(), ad, d, can2d);
        // Type 1 maps to the method suffixed _01, not _1.
        if(type == 1) return getDataSolveEquation2_01(a.getDisplayReal(), a.getDataCalc(), b.getDisplayReal(), b.getDataCalc(),
                c.getDisplayReal(), ad, d, can2d);
        if(type == 101) return getDataSolveEquation2_101(a.getDisplayReal(), a.getDataCalc(), b.getDisplayReal(), b.getDataCalc(),
                c.getDisplayReal(), ad, d, can2d);
        if(type == 97) return getDataSolveEquation2_97(a.getDisplayReal(), a.getDataCalc(), b.getDisplayReal(), b.getDataCalc(),
                c.getDisplayReal(), ad, d, can2d);
        if(type == 102) return getDataSolveEquation2_102(a.getDisplayReal(), a.getDataCalc(), b.getDisplayReal(), b.getDataCalc(),
                c.getDisplayReal(), ad, d, can2d);
        if(type == 151) return getDataSolveEquation2_151(a.getDisplayReal(), a.getDataCalc(), b.getDisplayReal(), b.getDataCalc(),
                c.getDisplayReal(), ad, d, can2d);
        if(type == 105) return getDataSolveEquation2_105(a.getDisplayReal(), a.getDataCalc(), b.getDisplayReal(), b.getDataCalc(),
                c.getDisplayReal(), ad, d, can2d);
        if(type == 104) return getDataSolveEquation2_104(a.getDisplayReal(), a.getDataCalc(), b.getDisplayReal(), b.getDataCalc(),
                c.getDisplayReal(), ad, d, can2d);
        if(type == 103) return getDataSolveEquation2_103(a.getDisplayReal(), a.getDataCalc(), b.getDisplayReal(), b.getDataCalc(),
                c.getDisplayReal(), ad, d, can2d);
        // Any type not listed above falls back to this builder, including zero, negative values
        // and unlisted numbers in between.
        return getDataSolveEquation2En(a.getDisplayReal(), a.getDataCalc(), b.getDisplayReal(), b.getDataCalc(),
                c.getDisplayReal(), ad, d, can2d);
    }

}
