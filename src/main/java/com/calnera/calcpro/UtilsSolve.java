/*
 * Turns a quadratic's coefficients and discriminant into step-by-step solution text, with one
 * private method per wording, all reached through getDataSolveEquation2Text. That dispatcher takes
 * the display and calc strings of a, b and c and passes them, together with the discriminant text
 * and the models of D and √D, to the method chosen by the type code, or to the English wording by
 * default. Each wording method tests only the sign of D. It then ends with no real roots, a
 * repeated root -b/2a, or two roots (-b ∓ √D)/2a computed through UtilsCalc.calcResult. No state
 * survives a call, and marker characters such as ⩚ separate the steps.
 */
package com.calnera.calcpro;

import com.calnera.calcpro.exception.MyException;
import com.calnera.calcpro.exception.MyExceptionState;
import com.calnera.calcpro.exception.NumberException;
import com.calnera.calcpro.model.ModelTypeNum;
import java.math.BigDecimal;

/**
 * Has no fields and only static methods, so nothing carries over between calls and the methods may
 * run in any order. Each result is a new String built from the arguments and from what Utils and
 * UtilsCalc return.
 */
public class UtilsSolve {
    /**
     * English wording, reached for every type the dispatcher does not list. It writes the general
     * and the substituted discriminant, then branches on the sign of d: D < 0 ends with a
     * no-real-roots line, D = 0 computes -b/2a once, and D > 0 computes both roots from can2d.
     * Traced with a = 1, b = -3, c = 2: D = 9 - 8 = 1 and √D = 1, so x₁ = (3 - 1)/2 = 1 and x₂ =
     * (3 + 1)/2 = 2. The ad string is only shown to the reader; the branch never parses it.
     */
    private static String getDataSolveEquation2En(String a, String aCalc,
            String b, String bCalc, String c, String ad, ModelTypeNum d, ModelTypeNum can2d)
            throws MyExceptionState, NumberException, MyException{
        // Every branch appends to s, so the text always opens with this marker, the same one that
        // precedes each later step.
        String s = "\u2a5a";
        // The general formula comes first, then the same formula with the display strings of b, a
        // and c substituted. Each value sits inside literal parentheses, so a negative coefficient
        // such as -3 shows as (-3) instead of running into the minus or times sign beside it.
        s += "We have: D = " + Utils.math(Utils.mu("b", "2") + " - 4ac") + " = " + Utils.math(Utils.mu("(" + b + ")", "2") + " -4\u00d7(" + a + ")\u00d7(" + c + ")");
        // Only the sign of the BigDecimal from d.calculate() picks the branch. signum yields -1, 0
        // or 1, so the three branches below cover every outcome, and the displayed ad text never
        // affects the choice.
        int cp = d.calculate().signum();
        // Negative D: the text reports that there are no real roots and no calculator call is
        // made, so can2d is not read on this path. With a = 1, b = 0, c = 1 the value is 0 - 4 =
        // -4.
        if(cp < 0){
            String str = " which is < 0";
            s += " = " + Utils.math(ad) + str;
            s += "\u2a5aTherefore, there are no real roots";
        } else if(cp == 0){
            // The repeated root is computed from the calc strings, with -(bCalc) before the
            // underscore and 2×(aCalc) after it, the same -b over 2a that is shown to the reader.
            // The parentheses keep a negative b such as -2 from producing a bare double minus.
            // With a = 1, b = 2, c = 1: D = 4 - 4 = 0 and the root is -2/2 = -1.
            ModelTypeNum x1 = UtilsCalc.calcResult("\u225a-(" + bCalc + ")_2\u00d7(" + aCalc + ")\u225c", 0);
            s += " = " + Utils.math(ad);
            s += "\u2a5a";
            // The marker appended just before this line and the one that opens this string come
            // one after the other, which leaves an empty step between the value of D and the
            // conclusion.
            s += "\u2a5aD = 0, then we'll have one root only \u2a32\u2081 = \u2a32\u2082 = "
                    + Utils.math(Utils.frac("-b", "2a"));

            // Substitutes the display strings into -b/2a before the computed root is appended, so
            // the reader sees the formula, then the numbers, then the value.
            s += "\u2a5a=> \u2a32\u2081 = \u2a32\u2082 = " + (Utils.math(Utils.frac("-(" + b + ")", "2\u00d7(" + a + ")")));
            // Result types 1, 3, 4 and 5 get getDisplay(true), then ' = ', then the inline form.
            // Every other type gets the inline form alone. The same test is repeated for each root
            // in the two-root branch.
            if(x1.getType() == 1 || x1.getType() == 3|| x1.getType() == 4 || x1.getType() == 5) {
                s += " = "+ Utils.math(x1.getDisplay(true)) + " = "+ Utils.math(x1.getDisplayInline());
            } else{
                s += " = "+ Utils.math(x1.getDisplayInline());
            }
        } else {
            // x₁ takes the minus sign and x₂ the plus sign in front of can2d's calc string, so
            // can2d must hold the square root of the same D whose sign was tested. x₁ is not
            // always the smaller root: with a = -1, b = 0, c = 4, D = 16, x₁ = (0 - 4)/(-2) = 2
            // and x₂ = (0 + 4)/(-2) = -2.
            ModelTypeNum x1 = UtilsCalc.calcResult("\u225a-" + bCalc + "-" + can2d.getDataCalc() + "_2\u00d7" + aCalc + "\u225c", 0);
            ModelTypeNum x2 = UtilsCalc.calcResult("\u225a-" + bCalc + "+" + can2d.getDataCalc() + "_2\u00d7" + aCalc + "\u225c", 0);
            String str = " which is > 0";
            s += " = " + Utils.math(ad) + str;
            s += "\u2a5aD > 0, then we'll have two roots ";
            // The symbolic line, -b minus the root of D over 2a, comes before the computed value,
            // in the same order used for the repeated root.
            s += "\u2a5a\u2a32\u2081 = " + Utils.math(Utils.frac("-b - " + Utils.can2("D"), "2a"));

            if(x1.getType() == 1 || x1.getType() == 3|| x1.getType() == 4 || x1.getType() == 5) {
                s += " = "+ Utils.math(x1.getDisplay(true)) + " = "+ Utils.math(x1.getDisplayInline());
            } else{
                s += " = "+ Utils.math(x1.getDisplayInline());
            }
            // An empty marker step separates the x₁ line from the x₂ line.
            s += "\u2a5a";
            s += "\u2a5a\u2a32\u2082 = " + Utils.math(Utils.frac("-b + " + Utils.can2("D"), "2a"));
            if(x2.getType() == 1 || x2.getType() == 3|| x2.getType() == 4 || x2.getType() == 5) {
                s += " = "+ Utils.math(x2.getDisplay(true)) + " = "+ Utils.math(x2.getDisplayInline());
            } else{
                s += " = "+ Utils.math(x2.getDisplayInline());
            }
        }
        return s;
    }

    /**
     * Public entry: selects a wording by exact match on type and forwards eight arguments in one
     * fixed order. These are the display and calc forms of a, the display and calc forms of b, the
     * display form of c, the discriminant text ad, and then the models of D and √D. The calc form
     * of c is never forwarded, because c appears only in the displayed discriminant. Each value is
     * listed once and each branch returns at once, so reordering the checks changes nothing. Any
     * unlisted value, negative ones included, reaches the English wording.
     */
    public static String getDataSolveEquation2Text(int type, ModelTypeNum a, ModelTypeNum b,
            ModelTypeNum c, String ad, ModelTypeNum d, ModelTypeNum can2d)
            throws MyExceptionState, NumberException, MyException{
        if(type == 242){
            // The callees name their parameters differently, but every callee receives the same
            // values in the same slots. In several of them the second slot is named c or a2, yet
            // it always holds a.getDataCalc().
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
        // Type 1 calls the method whose name carries a leading zero, _01. The name is the only
        // difference; the arguments are the same as for every other type.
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
        // Default for every type value not matched above, so an unknown type still gets a full
        // solution text rather than an empty string or an exception.
        return getDataSolveEquation2En(a.getDisplayReal(), a.getDataCalc(), b.getDisplayReal(), b.getDataCalc(),
                c.getDisplayReal(), ad, d, can2d);
    }



    /**
     * Arabic wording. Unlike the English method, each branch rebuilds the discriminant line itself
     * and returns its own text, so a change to that line must be repeated in all three. deltaModel
     * alone decides the branch, d is shown after the substituted formula, and sqrtDeltaModel is
     * read only when D > 0.
     */
    private static String getDataSolveEquation2_01(String aShow, String aCalc,
            String bShow, String bCalc, String cShow,
            String d,ModelTypeNum deltaModel, ModelTypeNum sqrtDeltaModel

    ) throws MyExceptionState, NumberException, MyException{



        // Declared without values and assigned only in the branch that needs them. x2Model is
        // assigned and read only in the D > 0 branch.
        ModelTypeNum x1Model;
        ModelTypeNum x2Model;


        String data = "";


        // signum on the BigDecimal from calculate() gives -1, 0 or 1, and that value alone steers
        // the rest of the method.
        int signum = deltaModel.calculate().signum();

        // Negative D returns right here with the formula, the value and the no-real-roots
        // sentence, so no root is computed. Example a = 2, b = 1, c = 1: D = 1 - 8 = -7.
        if (signum < 0){
            data += "\u2a5a";
            data += "لدينا: D = " + Utils.math(Utils.mu("b", "2") + " - 4ac")
                    + " = " + Utils.math(Utils.mu("(" + bShow + ")", "2")
                            + " - 4×(" + aShow + ")×(" + cShow + ")");
            data += " = " + Utils.math(d);
            // The ' < 0' is literal text placed after the value of D. It compares nothing and
            // relies on the branch condition being right.
            data += " < 0";
            data += "\u2a5a";


            data += "بما أن D < 0، فإن المعادلة السابقة ليس لها جذور حقيقية";


            return data;



        }



                // Only signum 0 or 1 reach this point, because the negative case returned, so the
                // trailing else below handles exactly D > 0.
                if (signum == 0){


            // Repeated root from the calc strings. With a = 4, b = -4, c = 1: D = 16 - 16 = 0 and
            // the root is -(-4)/(2×4) = 0.5.
            x1Model = UtilsCalc.calcResult("≚-(" + bCalc + ")_2×(" + aCalc + ")≜", 0);



            data += "\u2a5a";
            data += "لدينا: D = " + Utils.math(Utils.mu("b", "2") + " - 4ac")
                    + " = " + Utils.math(Utils.mu("(" + bShow + ")", "2")
                            + " - 4×(" + aShow + ")×(" + cShow + ")");
            data += " = " + Utils.math(d);
            data += "\u2a5a";
            data += "\u2a5a";


            // these result types also show their exact form before the inline value
            String x1Display;
            int type = x1Model.getType();
            if (type == 1 || type == 3 || type == 4 || type == 5) {
                x1Display = Utils.math(x1Model.getDisplay(true)) + " = " +
                        Utils.math(x1Model.getDisplayInline());
            } else {
                x1Display = Utils.math(x1Model.getDisplayInline());
            }
            // The symbolic -b/2a comes first. The following line substitutes the display strings
            // and ends with the computed root held in x1Display.
            data += "D = 0، المعادلة السابقة لها جذور مكررة \u2a32₁ = \u2a32₂ = " + Utils.math(Utils.frac("-b", "2a"));
            data += "\u2a5a=> \u2a32₁ = \u2a32₂ = " +
                    Utils.math(Utils.frac("-(" + bShow + ")", "2×(" + aShow + ")"))
                    + " = " + x1Display;




            return data;

        }



        else{


            // Both roots are computed from the calc strings before any text of this branch is
            // appended. They differ only in the sign placed before the square-root term.
            x1Model = UtilsCalc.calcResult("≚-" + bCalc + "-" + sqrtDeltaModel.getDataCalc()
                    + "_2×" + (aCalc) + "≜", 0);

            x2Model = UtilsCalc.calcResult("≚-" + bCalc + "+" + sqrtDeltaModel.getDataCalc()
                    + "_2×" + (aCalc) + "≜", 0);


            data += "\u2a5a";
            data += "لدينا: D = " + Utils.math(Utils.mu("b", "2") + " - 4ac")
                    + " = " + Utils.math(Utils.mu("(" + bShow + ")", "2")
                            + " - 4×(" + aShow + ")×(" + cShow + ")");
            data += " = " + Utils.math(d);
            data += " > 0";
            data += "\u2a5a";


                // The conclusion ends with a colon, and each root then starts on its own marker
                // step.
                data += "D > 0، المعادلة لها جذور متعددة: ";

                // these result types also show their exact form before the inline value
                int type = x1Model.getType();
                int type1 = x2Model.getType();
                String x1Display = type == 1 || type == 3 || type == 4 || type == 5
                        ? Utils.math(x1Model.getDisplay(true)) + " = " + Utils.math(x1Model.getDisplayInline())
                        : Utils.math(x1Model.getDisplayInline());
                String x2Display = type1 == 1 || type1 == 3 || type1 == 4 || type1 == 5
                        ? Utils.math(x2Model.getDisplay(true)) + " = " + Utils.math(x2Model.getDisplayInline())
                        : Utils.math(x2Model.getDisplayInline());

                // x₁ is the minus-sign root. With a = 1, b = -1, c = -6: D = 1 + 24 = 25, x₁ = (1
                // - 5)/2 = -2 and x₂ = (1 + 5)/2 = 3.
                data += "\u2a5a\u2a32₁ = " + Utils.math(Utils.frac("-b - " + Utils.can2("D"), "2a"))
                        + " = " +
                        x1Display;
                data += "\u2a5a";
                data += "\u2a5a\u2a32₂ = " + Utils.math(Utils.frac("-b + " + Utils.can2("D"), "2a"))
                        + " = " +
                        x2Display;






        }

        // Only the D > 0 path reaches this return; the other two outcomes returned inside their
        // own branches.
        return data;

    }



    /**
     * Hindi wording with a longer lead-in. It names a, b and c, then explains the substitution.
     * The lead-in is built once, before the sign test, and all three outcomes share it. The
     * repeated-root and two-root outcomes end with a summary sentence that restates the roots.
     */
    private static String getDataSolveEquation2_100(String aShow, String aCalc,
            String bShow, String bCalc, String cShow,
            String d,ModelTypeNum deltaModel, ModelTypeNum sqrtDeltaModel

    ) throws MyExceptionState, NumberException, MyException{



        ModelTypeNum x1Model;
        ModelTypeNum x2Model;


        String data = "";

        // Only the display strings appear in the lead-in. aCalc and bCalc are kept for the root
        // expressions, and c has no calc form in this method.
        data += "a, b, तथा c का मान ज्ञात करें: एक द्विघात समीकरण में पद इस तरह होते हैं: x² पद = a, x पद = b, तथा स्थिरांक पद (constant term) = c। \u2a5a=> a = "
                + Utils.math(aShow) + " , b = " + Utils.math(bShow) + " , c = " + Utils.math(cShow);

        data += "\u2a5aविविक्तकर (Discriminant)-मान निकालने के लिए a,b,c-मान को समीकरण में रखें";

        data += "\u2a5aसूत्र द्वारा, D = b² – 4ac";

        // In this substitution line b sits in literal parentheses and is squared in the text,
        // while a and c are passed through Utils.getAddNgoac and joined with '. ' separators.
        data += "\u2a5a=> D = b² – 4ac = ( " + Utils.math(bShow) + " )² – 4. " +
                Utils.math(Utils.getAddNgoac(aShow)) + " . " +
                Utils.math(Utils.getAddNgoac(cShow));

        // The sign of D is taken after the lead-in is built; nothing in the lead-in depends on it.
        int signum = deltaModel.calculate().signum();

        // Negative D appends the value and the explanation to the lead-in as it stands, so this
        // output starts without a marker, while the other two outcomes prefix one.
        if (signum < 0){
            data += " = " + Utils.math(d);

            data += "\u2a5aयदि D < 0 है तो मूल वास्तविक नहीं होंगे, काल्पनिक होंगे।";

            return data;
        }

        if (signum == 0){
            // Repeated root from the calc strings, as -(bCalc) over 2×(aCalc). With a = 3, b = 6,
            // c = 3: D = 36 - 36 = 0 and the root is -6/6 = -1.
            x1Model = UtilsCalc.calcResult("≚-(" + bCalc + ")_2×(" + aCalc + ")≜", 0);

            // from here on the whole text so far is opened with a line break
            data = "\u2a5a" + data + " = " + Utils.math(d);

            data += "\u2a5a";

            data += "\u2a5a";

            // these result types also show their exact form before the inline value
            String x1Display;
            int type = x1Model.getType();
            if (type == 1 || type == 3 || type == 4 || type == 5) {
                x1Display = Utils.math(x1Model.getDisplay(true)) + " = " +
                        Utils.math(x1Model.getDisplayInline());
            } else {
                x1Display = Utils.math(x1Model.getDisplayInline());
            }

            data += "\u2a5aयदि D = 0 है तो मूल बराबर और वास्तविक होंगे।";

            // One line carries the symbolic fraction, then the fraction with the display strings
            // substituted, then the computed root.
            data += "\u2a5a=> \u2a32₁ = \u2a32₂ = " + Utils.math(Utils.frac("-b", "2a")) +
                    " = " + Utils.math(Utils.frac("-(" + bShow + ")", "2×(" + aShow + ")"))
                    + " = " + x1Display;

            // The summary reuses x1Display, so result types 1, 3, 4 and 5 show both forms here as
            // well.
            data += "\u2a5aइस प्रकार द्विघात समीकरण  के मूल x = " +
                    x1Display + " हैं। ";

            return data;
        }

        // Written as a third if rather than else. signum only yields -1, 0 or 1, and the first two
        // cases returned, so this test is always true when reached.
        if (signum > 0){
            // The minus-sign root comes first, then the plus-sign root, both using the calc string
            // of √D. sqrtDeltaModel is read only on this path.
            x1Model = UtilsCalc.calcResult("≚-" + bCalc + "-" + sqrtDeltaModel.getDataCalc()
                    + "_2×" + (aCalc) + "≜", 0);

            x2Model = UtilsCalc.calcResult("≚-" + bCalc + "+" + sqrtDeltaModel.getDataCalc()
                    + "_2×" + (aCalc) + "≜", 0);

            // from here on the whole text so far is opened with a line break
            data = "\u2a5a" + data + " = " + Utils.math(d);

            data += "\u2a5aयदि D > 0 है तो मूल भिन्न और वास्तविक होंगे।";

            // these result types also show their exact form before the inline value
            int type = x1Model.getType();
            int type1 = x2Model.getType();
            String x1Display = type == 1 || type == 3 || type == 4 || type == 5
                    ? Utils.math(x1Model.getDisplay(true)) + " = " + Utils.math(x1Model.getDisplayInline())
                    : Utils.math(x1Model.getDisplayInline());
            String x2Display = type1 == 1 || type1 == 3 || type1 == 4 || type1 == 5
                    ? Utils.math(x2Model.getDisplay(true)) + " = " + Utils.math(x2Model.getDisplayInline())
                    : Utils.math(x2Model.getDisplayInline());

            data += "\u2a5a\u2a32₁ = " + Utils.math(Utils.frac("-b - " + Utils.can2("D"), "2a")) + " = " +
                    x1Display;

            data += "\u2a5a";
            data += "\u2a5a\u2a32₂ = " + Utils.math(Utils.frac("-b + " + Utils.can2("D"), "2a")) + " = " +
                    x2Display;

            // The summary uses only the inline forms, whereas the x₁ and x₂ lines above may also
            // show the exact forms.
            data += "\u2a5aइस प्रकार द्विघात समीकरण  के मूल x = " +
                    Utils.math(x1Model.getDisplayInline()) +
                    " और x = " +
                    Utils.math(x2Model.getDisplayInline()) + " हैं। ";

        }


        // Reached only after the D > 0 branch has finished.
        return data;

    }

    /**
     * Bengali wording. The discriminant line is built once, ahead of the sign test, and each
     * outcome appends to it, so the output always begins with the marker. The positive case is a
     * plain else after two branches that return.
     */
    private static String getDataSolveEquation2_101(String aShow, String aCalc,
            String bShow, String bCalc, String cShow,
            String d,ModelTypeNum deltaModel, ModelTypeNum sqrtDeltaModel

    ) throws MyExceptionState, NumberException, MyException{



        ModelTypeNum x1Model;
        ModelTypeNum x2Model;


        String data = "";
        data += "\u2a5a";
        data += "আমাদের আছে: D = " + Utils.math(Utils.mu("b", "2") + " - 4ac")
                + " = " + Utils.math(Utils.mu("(" + bShow + ")", "2")
                        + " - 4×(" + aShow + ")×(" + cShow + ")");

        // Only the sign matters here. The value shown to the reader comes from d, not from this
        // calculation.
        int signum = deltaModel.calculate().signum();

        // Negative D appends the value, ' < 0', a marker and the no-real-roots sentence, then
        // returns early with no calculator call. Example a = 1, b = 1, c = 1: D = 1 - 4 = -3.
        if (signum < 0){

            data += " = " + Utils.math(d);
            data += " < 0";
            data += "\u2a5a";


            data += "D < 0 হওয়ায়, উপরের সমীকরণের কোন বাস্তব মূল নেই";


            return data;



        }



        if (signum == 0){
            // Repeated root -b/2a from the calc strings. With a = 1, b = 4, c = 4: D = 16 - 16 = 0
            // and the root is -4/2 = -2.
            x1Model = UtilsCalc.calcResult("≚-(" + bCalc + ")_2×(" + aCalc + ")≜", 0);

            data += " = " + Utils.math(d);
            data += "\u2a5a";
            data += "\u2a5a";

            // these result types also show their exact form before the inline value
            String x1Display;
            int type = x1Model.getType();
            if (type == 1 || type == 3 || type == 4 || type == 5) {
                x1Display = Utils.math(x1Model.getDisplay(true)) + " = " +
                        Utils.math(x1Model.getDisplayInline());
            } else {
                x1Display = Utils.math(x1Model.getDisplayInline());
            }

            // No leading marker is needed here, because the two markers just appended already open
            // this step.
            data += "D = 0, উপরের সমীকরণের দ্বিগুণ মূল আছে \u2a32₁ = \u2a32₂ = " + Utils.math(Utils.frac("-b", "2a"));

            data += "\u2a5a=> \u2a32₁ = \u2a32₂ = " +
                    Utils.math(Utils.frac("-(" + bShow + ")", "2×(" + aShow + ")"))
                    + " = " + x1Display;




            return data;

        }



        else{


            // Reached only when D > 0, since both other outcomes returned. Example a = 2, b = -7,
            // c = 3: D = 49 - 24 = 25 and √D = 5, so x₁ = (7 - 5)/4 = 0.5 and x₂ = (7 + 5)/4 = 3.
            x1Model = UtilsCalc.calcResult("≚-" + bCalc + "-" + sqrtDeltaModel.getDataCalc()
                    + "_2×" + (aCalc) + "≜", 0);

            x2Model = UtilsCalc.calcResult("≚-" + bCalc + "+" + sqrtDeltaModel.getDataCalc()
                    + "_2×" + (aCalc) + "≜", 0);

            data += " = " + Utils.math(d);

            data += " > 0";
            data += "\u2a5a";


                data += "D > 0, সমীকরণের দুটি মূল আছে: ";

                // these result types also show their exact form before the inline value
                int type = x1Model.getType();
                int type1 = x2Model.getType();
                String x1Display = type == 1 || type == 3 || type == 4 || type == 5
                        ? Utils.math(x1Model.getDisplay(true)) + " = " + Utils.math(x1Model.getDisplayInline())
                        : Utils.math(x1Model.getDisplayInline());
                String x2Display = type1 == 1 || type1 == 3 || type1 == 4 || type1 == 5
                        ? Utils.math(x2Model.getDisplay(true)) + " = " + Utils.math(x2Model.getDisplayInline())
                        : Utils.math(x2Model.getDisplayInline());

                // The x₁ line shows the symbolic minus-sign fraction, then its computed value with
                // the exact form first for types 1, 3, 4 and 5.
                data += "\u2a5a\u2a32₁ = " + Utils.math(Utils.frac("-b - " + Utils.can2("D"), "2a"))
                        + " = " +
                        x1Display;
                data += "\u2a5a";
                data += "\u2a5a\u2a32₂ = " + Utils.math(Utils.frac("-b + " + Utils.can2("D"), "2a"))
                        + " = " +
                        x2Display;






        }

        return data;

    }

        /**
         * Marathi wording. The layout matches the Bengali method line for line: the discriminant
         * line is built before the sign test and each outcome appends to it.
         */
        private static String getDataSolveEquation2_102(String aShow, String aCalc,
            String bShow, String bCalc, String cShow,
            String d,ModelTypeNum deltaModel, ModelTypeNum sqrtDeltaModel

    ) throws MyExceptionState, NumberException, MyException{



        ModelTypeNum x1Model;
        ModelTypeNum x2Model;


        String data = "";
        data += "\u2a5a";
        data += "आपल्याकडे आहे: D = " + Utils.math(Utils.mu("b", "2") + " - 4ac")
                + " = " + Utils.math(Utils.mu("(" + bShow + ")", "2")
                        + " - 4×(" + aShow + ")×(" + cShow + ")");

        // Sign of D from the model; -1, 0 and 1 are the only values signum can produce.
        int signum = deltaModel.calculate().signum();

        // Negative D returns early without computing a root, so sqrtDeltaModel goes unused on this
        // path.
        if (signum < 0){

            data += " = " + Utils.math(d);
            data += " < 0";
            data += "\u2a5a";


            data += "D < 0 असल्याने, वरील समीकरणाची खरी मूळे नाहीत";


            return data;



        }



        if (signum == 0){
            // Example a = 5, b = 0, c = 0: D = 0 - 0 = 0 and the root is -0/10 = 0.
            x1Model = UtilsCalc.calcResult("≚-(" + bCalc + ")_2×(" + aCalc + ")≜", 0);

            data += " = " + Utils.math(d);
            data += "\u2a5a";
            data += "\u2a5a";

            // these result types also show their exact form before the inline value
            String x1Display;
            int type = x1Model.getType();
            if (type == 1 || type == 3 || type == 4 || type == 5) {
                x1Display = Utils.math(x1Model.getDisplay(true)) + " = " +
                        Utils.math(x1Model.getDisplayInline());
            } else {
                x1Display = Utils.math(x1Model.getDisplayInline());
            }

            data += "D = 0, वरील समीकरणाची दुहेरी मूळे आहेत \u2a32₁ = \u2a32₂ = " + Utils.math(Utils.frac("-b", "2a"));

            data += "\u2a5a=> \u2a32₁ = \u2a32₂ = " +
                    Utils.math(Utils.frac("-(" + bShow + ")", "2×(" + aShow + ")"))
                    + " = " + x1Display;




            return data;

        }



        else{


            // Positive D. Example a = 1, b = 3, c = -4: D = 9 + 16 = 25, x₁ = (-3 - 5)/2 = -4 and
            // x₂ = (-3 + 5)/2 = 1.
            x1Model = UtilsCalc.calcResult("≚-" + bCalc + "-" + sqrtDeltaModel.getDataCalc()
                    + "_2×" + (aCalc) + "≜", 0);

            x2Model = UtilsCalc.calcResult("≚-" + bCalc + "+" + sqrtDeltaModel.getDataCalc()
                    + "_2×" + (aCalc) + "≜", 0);

            data += " = " + Utils.math(d);

            data += " > 0";
            data += "\u2a5a";


                data += "D > 0, समीकरणाची दोन मूळे आहेत: ";

                // these result types also show their exact form before the inline value
                int type = x1Model.getType();
                int type1 = x2Model.getType();
                String x1Display = type == 1 || type == 3 || type == 4 || type == 5
                        ? Utils.math(x1Model.getDisplay(true)) + " = " + Utils.math(x1Model.getDisplayInline())
                        : Utils.math(x1Model.getDisplayInline());
                String x2Display = type1 == 1 || type1 == 3 || type1 == 4 || type1 == 5
                        ? Utils.math(x2Model.getDisplay(true)) + " = " + Utils.math(x2Model.getDisplayInline())
                        : Utils.math(x2Model.getDisplayInline());

                data += "\u2a5a\u2a32₁ = " + Utils.math(Utils.frac("-b - " + Utils.can2("D"), "2a"))
                        + " = " +
                        x1Display;
                data += "\u2a5a";
                data += "\u2a5a\u2a32₂ = " + Utils.math(Utils.frac("-b + " + Utils.can2("D"), "2a"))
                        + " = " +
                        x2Display;






        }

        return data;

    }

    /*
     * Builds the step-by-step text for solving a quadratic, one method per language. The four methods
     * run the same calculations and differ only in their wording, so a change to the branching or root
     * formulas must be made in all four.
     */
    // Quadratic equation solution steps in Telugu.
    private static String getDataSolveEquation2_103(String A, String aCalc, String B, String bCalc, String C,
                                                    String deltaExpr, ModelTypeNum deltaModel,
                                                    ModelTypeNum sqrtDelta) throws MyExceptionState, NumberException, MyException {
        // The opening phrase is kept in escaped form and is followed by the general and the
        // substituted discriminant. It is built once, so every outcome can prefix the same
        // marker-led first line.
        String discriminant = "\u0c2e\u0c3e\u0c15\u0c41 \u0c09\u0c02\u0c26\u0c3f: D = "
                + Utils.math(Utils.mu("b", "2") + " - 4ac") + " = "
                + Utils.math(Utils.mu("(" + B + ")", "2") + " - 4\u00d7(" + A + ")\u00d7(" + C + ")");
        // A StringBuilder gathers the steps. Each append starts its step with a marker, except the
        // repeated-root conclusion, which follows the two empty markers.
        StringBuilder builder = new StringBuilder();
        // The sign of D, -1, 0 or 1, decides which of the three outcomes is written.
        int signum = deltaModel.calculate().signum();
        // Negative D writes two steps, the value with ' < 0' and the no-real-roots sentence, and
        // computes no root.
        if (signum < 0) {
            builder.append("\u2a5a" + discriminant + " = " + Utils.math(deltaExpr) + " < 0");
            builder.append("\u2a5aD < 0 \u0c05\u0c2f\u0c3f\u0c28\u0c02\u0c26\u0c41\u0c28, \u0c2a\u0c48\u0c28 \u0c09\u0c28\u0c4d\u0c28 \u0c38\u0c2e\u0c40\u0c15\u0c30\u0c23\u0c3e\u0c28\u0c3f\u0c15\u0c3f \u0c28\u0c3f\u0c1c\u0c2e\u0c48\u0c28 \u0c2e\u0c42\u0c32\u0c3e\u0c32\u0c41 \u0c32\u0c47\u0c35\u0c41");
        } else if (signum == 0) {
            // Repeated root from the calc strings. Example a = 1, b = -6, c = 9: D = 36 - 36 = 0
            // and the root is -(-6)/(2×1) = 3.
            ModelTypeNum sol1 = UtilsCalc.calcResult("\u225a-(" + bCalc + ")_2\u00d7(" + aCalc + ")\u225c", 0);
            builder.append("\u2a5a" + discriminant + " = " + Utils.math(deltaExpr));
            builder.append("\u2a5a");
            builder.append("\u2a5a");
            int type = sol1.getType();
            // The test is written as a complement. Any type other than 1, 3, 4 or 5 takes the
            // inline form alone; those four take getDisplay(true), ' = ' and then the inline form.
            String root = type != 1 && type != 3 && type != 4 && type != 5 ? Utils.math(sol1.getDisplayInline())
                    : Utils.math(sol1.getDisplay(true)) + " = " + Utils.math(sol1.getDisplayInline());
            builder.append("D = 0, \u0c2a\u0c48\u0c28 \u0c09\u0c28\u0c4d\u0c28 \u0c38\u0c2e\u0c40\u0c15\u0c30\u0c23\u0c3e\u0c28\u0c3f\u0c15\u0c3f \u0c30\u0c46\u0c1f\u0c4d\u0c1f\u0c3f\u0c02\u0c2a\u0c41 \u0c2e\u0c42\u0c32\u0c3e\u0c32\u0c41 \u0c09\u0c28\u0c4d\u0c28\u0c3e\u0c2f\u0c3f \u2a32\u2081 = \u2a32\u2082 = " + Utils.math(Utils.frac("-b", "2a")));
            builder.append("\u2a5a=> \u2a32\u2081 = \u2a32\u2082 = " + Utils.math(Utils.frac("-(" + B + ")", "2\u00d7(" + A + ")")) + " = " + root);
        } else {
            // sol2 is the minus-sign root and fills the x₁ line; sol3 is the plus-sign root and
            // fills x₂.
            ModelTypeNum sol2 = UtilsCalc.calcResult("\u225a-" + bCalc + "-" + sqrtDelta.getDataCalc() + "_2\u00d7" + aCalc + "\u225c", 0);
            ModelTypeNum sol3 = UtilsCalc.calcResult("\u225a-" + bCalc + "+" + sqrtDelta.getDataCalc() + "_2\u00d7" + aCalc + "\u225c", 0);
            builder.append("\u2a5a" + discriminant + " = " + Utils.math(deltaExpr) + " > 0");
            builder.append("\u2a5aD > 0, \u0c38\u0c2e\u0c40\u0c15\u0c30\u0c23\u0c3e\u0c28\u0c3f\u0c15\u0c3f \u0c30\u0c46\u0c02\u0c21\u0c41 \u0c2e\u0c42\u0c32\u0c3e\u0c32\u0c41 \u0c09\u0c28\u0c4d\u0c28\u0c3e\u0c2f\u0c3f: ");
            int type2 = sol2.getType();
            int type3 = sol3.getType();
            String root1 = type2 != 1 && type2 != 3 && type2 != 4 && type2 != 5 ? Utils.math(sol2.getDisplayInline())
                    : Utils.math(sol2.getDisplay(true)) + " = " + Utils.math(sol2.getDisplayInline());
            String root2 = type3 != 1 && type3 != 3 && type3 != 4 && type3 != 5 ? Utils.math(sol3.getDisplayInline())
                    : Utils.math(sol3.getDisplay(true)) + " = " + Utils.math(sol3.getDisplayInline());
            builder.append("\u2a5a\u2a32\u2081 = " + Utils.math(Utils.frac("-b - " + Utils.can2("D"), "2a")) + " = " + root1);
            builder.append("\u2a5a");
            builder.append("\u2a5a\u2a32\u2082 = " + Utils.math(Utils.frac("-b + " + Utils.can2("D"), "2a")) + " = " + root2);
        }
        // A single string is produced, however many steps were appended.
        return builder.toString();
    }

    // Quadratic equation solution steps in Tamil.
    private static String getDataSolveEquation2_104(String A, String aCalc, String B, String bCalc, String C,
                                                    String deltaExpr, ModelTypeNum deltaModel,
                                                    ModelTypeNum sqrtDelta) throws MyExceptionState, NumberException, MyException {
        // The escaped opening phrase and the three conclusion sentences differ from the preceding
        // method. The root expressions and the display choice are the same.
        String discriminant = "\u0ba8\u0bae\u0b95\u0bcd\u0b95\u0bc1 \u0b89\u0bb3\u0bcd\u0bb3\u0ba4\u0bc1: D = "
                + Utils.math(Utils.mu("b", "2") + " - 4ac") + " = "
                + Utils.math(Utils.mu("(" + B + ")", "2") + " - 4\u00d7(" + A + ")\u00d7(" + C + ")");
        StringBuilder builder = new StringBuilder();
        int signum = deltaModel.calculate().signum();
        // Negative D computes no root. Example a = 1, b = 2, c = 3: D = 4 - 12 = -8.
        if (signum < 0) {
            builder.append("\u2a5a" + discriminant + " = " + Utils.math(deltaExpr) + " < 0");
            builder.append("\u2a5aD < 0 \u0b8e\u0ba9\u0bcd\u0baa\u0ba4\u0bbe\u0bb2\u0bcd, \u0bae\u0bc7\u0bb2\u0bc7 \u0b89\u0bb3\u0bcd\u0bb3 \u0b9a\u0bae\u0ba9\u0bcd\u0baa\u0bbe\u0b9f\u0bc1\u0b95\u0bcd\u0b95\u0bc1 \u0b89\u0ba3\u0bcd\u0bae\u0bc8\u0baf\u0bbe\u0ba9 \u0bb5\u0bc7\u0bb0\u0bcd\u0b95\u0bb3\u0bcd \u0b87\u0bb2\u0bcd\u0bb2\u0bc8");
        } else if (signum == 0) {
            // Example a = 9, b = 6, c = 1: D = 36 - 36 = 0 and the root is -6/18 = -1/3. How it is
            // shown depends on the result type.
            ModelTypeNum sol1 = UtilsCalc.calcResult("\u225a-(" + bCalc + ")_2\u00d7(" + aCalc + ")\u225c", 0);
            builder.append("\u2a5a" + discriminant + " = " + Utils.math(deltaExpr));
            builder.append("\u2a5a");
            builder.append("\u2a5a");
            int type = sol1.getType();
            String root = type != 1 && type != 3 && type != 4 && type != 5 ? Utils.math(sol1.getDisplayInline())
                    : Utils.math(sol1.getDisplay(true)) + " = " + Utils.math(sol1.getDisplayInline());
            builder.append("D = 0, \u0bae\u0bc7\u0bb2\u0bc7 \u0b89\u0bb3\u0bcd\u0bb3 \u0b9a\u0bae\u0ba9\u0bcd\u0baa\u0bbe\u0b9f\u0bc1\u0b95\u0bcd\u0b95\u0bc1 \u0b87\u0bb0\u0b9f\u0bcd\u0b9f\u0bc8 \u0bb5\u0bc7\u0bb0\u0bcd\u0b95\u0bb3\u0bcd \u0b89\u0bb3\u0bcd\u0bb3\u0ba9 \u2a32\u2081 = \u2a32\u2082 = " + Utils.math(Utils.frac("-b", "2a")));
            builder.append("\u2a5a=> \u2a32\u2081 = \u2a32\u2082 = " + Utils.math(Utils.frac("-(" + B + ")", "2\u00d7(" + A + ")")) + " = " + root);
        } else {
            // Minus-sign root in sol2, plus-sign root in sol3. Example a = 1, b = 0, c = -9: D =
            // 36, x₁ = -6/2 = -3 and x₂ = 6/2 = 3.
            ModelTypeNum sol2 = UtilsCalc.calcResult("\u225a-" + bCalc + "-" + sqrtDelta.getDataCalc() + "_2\u00d7" + aCalc + "\u225c", 0);
            ModelTypeNum sol3 = UtilsCalc.calcResult("\u225a-" + bCalc + "+" + sqrtDelta.getDataCalc() + "_2\u00d7" + aCalc + "\u225c", 0);
            builder.append("\u2a5a" + discriminant + " = " + Utils.math(deltaExpr) + " > 0");
            builder.append("\u2a5aD > 0, \u0b9a\u0bae\u0ba9\u0bcd\u0baa\u0bbe\u0b9f\u0bc1\u0b95\u0bcd\u0b95\u0bc1 \u0b87\u0bb0\u0ba3\u0bcd\u0b9f\u0bc1 \u0bb5\u0bc7\u0bb0\u0bcd\u0b95\u0bb3\u0bcd \u0b89\u0bb3\u0bcd\u0bb3\u0ba9: ");
            int type2 = sol2.getType();
            int type3 = sol3.getType();
            String root1 = type2 != 1 && type2 != 3 && type2 != 4 && type2 != 5 ? Utils.math(sol2.getDisplayInline())
                    : Utils.math(sol2.getDisplay(true)) + " = " + Utils.math(sol2.getDisplayInline());
            String root2 = type3 != 1 && type3 != 3 && type3 != 4 && type3 != 5 ? Utils.math(sol3.getDisplayInline())
                    : Utils.math(sol3.getDisplay(true)) + " = " + Utils.math(sol3.getDisplayInline());
            builder.append("\u2a5a\u2a32\u2081 = " + Utils.math(Utils.frac("-b - " + Utils.can2("D"), "2a")) + " = " + root1);
            builder.append("\u2a5a");
            builder.append("\u2a5a\u2a32\u2082 = " + Utils.math(Utils.frac("-b + " + Utils.can2("D"), "2a")) + " = " + root2);
        }
        return builder.toString();
    }

    // Quadratic equation solution steps in Swahili.
    private static String getDataSolveEquation2_105(String A, String aCalc, String B, String bCalc, String C,
                                                    String deltaExpr, ModelTypeNum deltaModel,
                                                    ModelTypeNum sqrtDelta) throws MyExceptionState, NumberException, MyException {
        // The opening word and the discriminant are joined into one string that all three outcomes
        // reuse.
        String discriminant = "Tuna: D = " + Utils.math(Utils.mu("b", "2") + " - 4ac") + " = "
                + Utils.math(Utils.mu("(" + B + ")", "2") + " - 4\u00d7(" + A + ")\u00d7(" + C + ")");
        StringBuilder builder = new StringBuilder();
        int signum = deltaModel.calculate().signum();
        if (signum < 0) {
            builder.append("\u2a5a" + discriminant + " = " + Utils.math(deltaExpr) + " < 0");
            builder.append("\u2a5aKwa kuwa D < 0, muhtasari wa juu haina mizizi halisi");
        } else if (signum == 0) {
            // Example a = 1, b = -2, c = 1: D = 4 - 4 = 0 and the root is 2/2 = 1.
            ModelTypeNum sol1 = UtilsCalc.calcResult("\u225a-(" + bCalc + ")_2\u00d7(" + aCalc + ")\u225c", 0);
            builder.append("\u2a5a" + discriminant + " = " + Utils.math(deltaExpr));
            builder.append("\u2a5a");
            builder.append("\u2a5a");
            int type = sol1.getType();
            String root = type != 1 && type != 3 && type != 4 && type != 5 ? Utils.math(sol1.getDisplayInline())
                    : Utils.math(sol1.getDisplay(true)) + " = " + Utils.math(sol1.getDisplayInline());
            builder.append("D = 0, muhtasari wa juu una mizizi mara mbili \u2a32\u2081 = \u2a32\u2082 = " + Utils.math(Utils.frac("-b", "2a")));
            builder.append("\u2a5a=> \u2a32\u2081 = \u2a32\u2082 = " + Utils.math(Utils.frac("-(" + B + ")", "2\u00d7(" + A + ")")) + " = " + root);
        } else {
            // Example a = 1, b = -4, c = 1: D = 16 - 4 = 12, so √D is not whole and the roots are
            // 2 - √3 and 2 + √3 in value. The result type decides whether an exact form comes
            // before the inline one.
            ModelTypeNum sol2 = UtilsCalc.calcResult("\u225a-" + bCalc + "-" + sqrtDelta.getDataCalc() + "_2\u00d7" + aCalc + "\u225c", 0);
            ModelTypeNum sol3 = UtilsCalc.calcResult("\u225a-" + bCalc + "+" + sqrtDelta.getDataCalc() + "_2\u00d7" + aCalc + "\u225c", 0);
            builder.append("\u2a5a" + discriminant + " = " + Utils.math(deltaExpr) + " > 0");
            builder.append("\u2a5aD > 0, muhtasari una mizizi miwili: ");
            int type2 = sol2.getType();
            int type3 = sol3.getType();
            String root1 = type2 != 1 && type2 != 3 && type2 != 4 && type2 != 5 ? Utils.math(sol2.getDisplayInline())
                    : Utils.math(sol2.getDisplay(true)) + " = " + Utils.math(sol2.getDisplayInline());
            String root2 = type3 != 1 && type3 != 3 && type3 != 4 && type3 != 5 ? Utils.math(sol3.getDisplayInline())
                    : Utils.math(sol3.getDisplay(true)) + " = " + Utils.math(sol3.getDisplayInline());
            builder.append("\u2a5a\u2a32\u2081 = " + Utils.math(Utils.frac("-b - " + Utils.can2("D"), "2a")) + " = " + root1);
            builder.append("\u2a5a");
            builder.append("\u2a5a\u2a32\u2082 = " + Utils.math(Utils.frac("-b + " + Utils.can2("D"), "2a")) + " = " + root2);
        }
        return builder.toString();
    }

    // Quadratic equation solution steps in Italian.
    private static String getDataSolveEquation2_107(String A, String aCalc, String B, String bCalc, String C,
                                                    String deltaExpr, ModelTypeNum deltaModel,
                                                    ModelTypeNum sqrtDelta) throws MyExceptionState, NumberException, MyException {
        // The discriminant line writes ' -4×' with the minus attached, and the conclusions speak
        // of Delta. Otherwise the three outcomes match the other StringBuilder methods.
        String discriminant = "Calcola discriminante: D = " + Utils.math(Utils.mu("b", "2") + " - 4ac") + " = "
                + Utils.math(Utils.mu("(" + B + ")", "2") + " -4\u00d7(" + A + ")\u00d7(" + C + ")");
        StringBuilder builder = new StringBuilder();
        int signum = deltaModel.calculate().signum();
        if (signum < 0) {
            builder.append("\u2a5a" + discriminant + " = " + Utils.math(deltaExpr) + " < 0");
            // The no-real-roots sentence is its own literal, joined after the marker.
            builder.append("\u2a5a" + "le due radici non sono reali.");
        } else if (signum == 0) {
            // Example a = 1, b = 10, c = 25: D = 100 - 100 = 0 and the root is -10/2 = -5.
            ModelTypeNum sol1 = UtilsCalc.calcResult("\u225a-(" + bCalc + ")_2\u00d7(" + aCalc + ")\u225c", 0);
            builder.append("\u2a5a" + discriminant + " = " + Utils.math(deltaExpr));
            builder.append("\u2a5a");
            builder.append("\u2a5a");
            int type = sol1.getType();
            String root = type != 1 && type != 3 && type != 4 && type != 5 ? Utils.math(sol1.getDisplayInline())
                    : Utils.math(sol1.getDisplay(true)) + " = " + Utils.math(sol1.getDisplayInline());
            builder.append("Delta = 0, le due radici sono reali e coincidenti (radice doppia) \u2a32\u2081 = \u2a32\u2082 = " + Utils.math(Utils.frac("-b", "2a")));
            builder.append("\u2a5a=> \u2a32\u2081 = \u2a32\u2082 = " + Utils.math(Utils.frac("-(" + B + ")", "2\u00d7(" + A + ")")) + " = " + root);
        } else {
            // Example a = 1, b = -2, c = -3: D = 4 + 12 = 16 and √D = 4, so x₁ = (2 - 4)/2 = -1
            // and x₂ = (2 + 4)/2 = 3.
            ModelTypeNum sol2 = UtilsCalc.calcResult("\u225a-" + bCalc + "-" + sqrtDelta.getDataCalc() + "_2\u00d7" + aCalc + "\u225c", 0);
            ModelTypeNum sol3 = UtilsCalc.calcResult("\u225a-" + bCalc + "+" + sqrtDelta.getDataCalc() + "_2\u00d7" + aCalc + "\u225c", 0);
            builder.append("\u2a5a" + discriminant + " = " + Utils.math(deltaExpr) + " > 0");
            builder.append("\u2a5aDelta > 0, le due radici sono reali e distinte ");
            int type2 = sol2.getType();
            int type3 = sol3.getType();
            String root1 = type2 != 1 && type2 != 3 && type2 != 4 && type2 != 5 ? Utils.math(sol2.getDisplayInline())
                    : Utils.math(sol2.getDisplay(true)) + " = " + Utils.math(sol2.getDisplayInline());
            String root2 = type3 != 1 && type3 != 3 && type3 != 4 && type3 != 5 ? Utils.math(sol3.getDisplayInline())
                    : Utils.math(sol3.getDisplay(true)) + " = " + Utils.math(sol3.getDisplayInline());
            builder.append("\u2a5a\u2a32\u2081 = " + Utils.math(Utils.frac("-b - " + Utils.can2("D"), "2a")) + " = " + root1);
            builder.append("\u2a5a");
            builder.append("\u2a5a\u2a32\u2082 = " + Utils.math(Utils.frac("-b + " + Utils.can2("D"), "2a")) + " = " + root2);
        }
        return builder.toString();
    }
    /**
     * Japanese wording with a lead-in that lists a, b and c and shows the substitution with '. '
     * separators. The dispatcher fills c2 with the discriminant text, a2 and b2 with the calc
     * forms of a and b, and delta23 with the √D model. The repeated-root and two-root outcomes add
     * a closing sentence that restates the roots.
     */
    private static String getDataSolveEquation2_108(String a, String a2, String b, String b2, String c, String c2, ModelTypeNum delta, ModelTypeNum delta23) throws MyExceptionState, NumberException, MyException {
        String des;
        des = "まずは、 解の公式を使うと きと同じように a, b, cの値を読み取りましょう。⩚=> a = "
                + Utils.math(a) + " , b = " + Utils.math(b) + " , c = " + Utils.math(c) + "";
        des += "⩚そして、 これらの値を判別式 D= b² – 4ac に当てはめてみましょう。";
        // b is placed in literal parentheses and squared in the text; a and c go through
        // Utils.getAddNgoac.
        des += "⩚=> D = ( " + Utils.math(b) + " )² – 4. "
                + Utils.math(Utils.getAddNgoac(a)) + " . " + Utils.math(Utils.getAddNgoac(c));
        int signum = delta.calculate().signum();
        if (signum < 0) {
            // Negative D appends the value and the conclusion to the lead-in in one statement, as
            // it stands, so no leading marker is added on this path.
            des += " = " + Utils.math(c2) + "" + "⩚よって、 判別式の値が負 （D<0） になったので実 数解の個数は0個";
        } else if (signum == 0) {
            // Repeated root from the calc strings a2 and b2. Example a = 1, b = 2, c = 1 gives D =
            // 0 and the root -1.
            ModelTypeNum solve_2 = UtilsCalc.calcResult("≚-(" + b2 + ")_2×(" + a2 + ")≜", 0);
            // Computed once and used twice, in the derivation line and in the closing sentence.
            String root = solve_2.getType() == 1 || solve_2.getType() == 3 || solve_2.getType() == 4 || solve_2.getType() == 5 ? (Utils.math(solve_2.getDisplay(true)) + " = " + Utils.math(solve_2.getDisplayInline())) : Utils.math(solve_2.getDisplayInline());
            // The lead-in is wrapped with a leading marker. The value of D, two empty markers, the
            // conclusion and the full derivation (symbolic fraction, substituted fraction, root)
            // are then appended in one expression.
            des = "⩚" + des + " = " + Utils.math(c2) + "" + "⩚" + "⩚よって、 判別式の値が0になっ "
                    + "たので実数解の個数は1個 " + "⩚=> ⨲₁ = ⨲₂ = " + Utils.math(Utils.frac("-b", "2a"))
                    + " = " + Utils.math(Utils.frac("-(" + b + ")", "2×(" + a + ")")) + " = " + root;
            des += "⩚ということで、 この二次方程式の答えは ⨲ = " + root + " となります。";
        } else {
            // solve_2 is the minus-sign root and solve_accept the plus-sign root; both use
            // delta23's calc string.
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
            // The closing sentence uses only the inline forms of the two roots.
            des += "⩚ということで、 この二次方程式の答えは  x = " + Utils.math(solve_2.getDisplayInline()) + " とx = " + Utils.math(solve_accept.getDisplayInline()) + "  となります。";
        }
        return des;
    }

    /**
     * Afrikaans wording. des first holds only the discriminant formula, and each branch reassigns
     * it with a leading marker, the value of D and its own conclusion. The dispatcher fills c2
     * with the discriminant text and delta23 with the √D model.
     */
    private static String getDataSolveEquation2_110(String a, String a2, String b, String b2, String c, String c2, ModelTypeNum delta, ModelTypeNum delta23) throws MyExceptionState, NumberException, MyException {
        String des;
        des = "Ons het: D = " + Utils.math(Utils.mu("b", "2") + " - 4ac") + " = " + Utils.math(Utils.mu("(" + b + ")", "2") + " - 4×(" + a + ")×(" + c + ")");
        int signum = delta.calculate().signum();
        if (signum < 0) {
            // The ' < 0' is literal text; the branch condition is what makes it true.
            des = "⩚" + des + " = " + Utils.math(c2) + " < 0";
            des += "⩚Aangesien D < 0, het die bogenoemde vergelyking geen werklike oplossings nie";
        } else if (signum == 0) {
            // Example a = 2, b = 4, c = 2: D = 16 - 16 = 0 and the root is -4/4 = -1.
            ModelTypeNum solve_2 = UtilsCalc.calcResult("≚-(" + b2 + ")_2×(" + a2 + ")≜", 0);
            des = "⩚" + des + " = " + Utils.math(c2) + "";
            des += "⩚";
            des += "⩚D = 0, die bogenoemde vergelyking het 'n dubbele oplossing ⨲₁ = ⨲₂ = " + Utils.math(Utils.frac("-b", "2a"));
            // The display choice is made inline: types 1, 3, 4 and 5 put getDisplay(true) before
            // the inline form.
            des += "⩚=> ⨲₁ = ⨲₂ = " + Utils.math(Utils.frac("-(" + b + ")", "2×(" + a + ")")) + " = " + (solve_2.getType() == 1 || solve_2.getType() == 3 || solve_2.getType() == 4 || solve_2.getType() == 5 ? (Utils.math(solve_2.getDisplay(true)) + " = " + Utils.math(solve_2.getDisplayInline())) : Utils.math(solve_2.getDisplayInline()));
        } else {
            // Example a = 1, b = -5, c = 6: D = 25 - 24 = 1, x₁ = (5 - 1)/2 = 2 and x₂ = (5 + 1)/2
            // = 3.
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
     * Armenian wording, built like the Afrikaans method: the discriminant formula first, then for
     * each outcome a leading marker, the value of D and the conclusion.
     */
    private static String getDataSolveEquation2_111(String a, String a2, String b, String b2, String c, String c2, ModelTypeNum delta, ModelTypeNum delta23) throws MyExceptionState, NumberException, MyException {
        String des;
        des = "Մենք ունենք՝ D = " + Utils.math(Utils.mu("b", "2") + " - 4ac") + " = " + Utils.math(Utils.mu("(" + b + ")", "2") + " - 4×(" + a + ")×(" + c + ")");
        int signum = delta.calculate().signum();
        if (signum < 0) {
            // Negative D makes no calculator call; only the displayed value c2 and the sentence
            // are appended.
            des = "⩚" + des + " = " + Utils.math(c2) + " < 0";
            des += "⩚Դիտարկելով, որ D < 0, վերևի հավասարումը ունի իրական լուծումներ չունի";
        } else if (signum == 0) {
            // Example a = 1, b = -8, c = 16: D = 64 - 64 = 0 and the root is 8/2 = 4.
            ModelTypeNum solve_2 = UtilsCalc.calcResult("≚-(" + b2 + ")_2×(" + a2 + ")≜", 0);
            des = "⩚" + des + " = " + Utils.math(c2) + "";
            des += "⩚";
            des += "⩚D = 0, վերևի հավասարումը ունի կրկնակի լուծում ⨲₁ = ⨲₂ = " + Utils.math(Utils.frac("-b", "2a"));
            des += "⩚=> ⨲₁ = ⨲₂ = " + Utils.math(Utils.frac("-(" + b + ")", "2×(" + a + ")")) + " = " + (solve_2.getType() == 1 || solve_2.getType() == 3 || solve_2.getType() == 4 || solve_2.getType() == 5 ? (Utils.math(solve_2.getDisplay(true)) + " = " + Utils.math(solve_2.getDisplayInline())) : Utils.math(solve_2.getDisplayInline()));
        } else {
            // Example a = 2, b = 3, c = 1: D = 9 - 8 = 1, x₁ = (-3 - 1)/4 = -1 and x₂ = (-3 + 1)/4
            // = -0.5.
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
     * Azerbaijani wording with the same structure: discriminant formula, sign test, then one of
     * three endings, each with a leading marker.
     */
    private static String getDataSolveEquation2_112(String a, String a2, String b, String b2, String c, String c2, ModelTypeNum delta, ModelTypeNum delta23) throws MyExceptionState, NumberException, MyException {
        String des;
        des = "Bizdə var: D = " + Utils.math(Utils.mu("b", "2") + " - 4ac") + " = " + Utils.math(Utils.mu("(" + b + ")", "2") + " - 4×(" + a + ")×(" + c + ")");
        int signum = delta.calculate().signum();
        if (signum < 0) {
            des = "⩚" + des + " = " + Utils.math(c2) + " < 0";
            des += "⩚D < 0 olduğuna görə yuxarıdakı tənlikdə həqiqi kök yoxdur";
        } else if (signum == 0) {
            // Example a = 1, b = 6, c = 9: D = 36 - 36 = 0 and the root is -6/2 = -3.
            ModelTypeNum solve_2 = UtilsCalc.calcResult("≚-(" + b2 + ")_2×(" + a2 + ")≜", 0);
            des = "⩚" + des + " = " + Utils.math(c2) + "";
            des += "⩚";
            des += "⩚D = 0, yuxarıdakı tənlikdə ikiqat kök var ⨲₁ = ⨲₂ = " + Utils.math(Utils.frac("-b", "2a"));
            des += "⩚=> ⨲₁ = ⨲₂ = " + Utils.math(Utils.frac("-(" + b + ")", "2×(" + a + ")")) + " = " + (solve_2.getType() == 1 || solve_2.getType() == 3 || solve_2.getType() == 4 || solve_2.getType() == 5 ? (Utils.math(solve_2.getDisplay(true)) + " = " + Utils.math(solve_2.getDisplayInline())) : Utils.math(solve_2.getDisplayInline()));
        } else {
            // Example a = 1, b = -7, c = 10: D = 49 - 40 = 9, x₁ = (7 - 3)/2 = 2 and x₂ = (7 +
            // 3)/2 = 5.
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
     * Persian wording with the same three endings. The discriminant text c2 is shown after the
     * substituted formula, and delta23 is read only when D > 0.
     */
    private static String getDataSolveEquation2_113(String a, String a2, String b, String b2, String c, String c2, ModelTypeNum delta, ModelTypeNum delta23) throws MyExceptionState, NumberException, MyException {
        String des;
        des = "ما داریم: D = " + Utils.math(Utils.mu("b", "2") + " - 4ac") + " = " + Utils.math(Utils.mu("(" + b + ")", "2") + " - 4×(" + a + ")×(" + c + ")");
        int signum = delta.calculate().signum();
        if (signum < 0) {
            des = "⩚" + des + " = " + Utils.math(c2) + " < 0";
            des += "⩚چون D < 0 => معادله بالا ریشه حقیقی ندارد";
        } else if (signum == 0) {
            // Example a = 1, b = -10, c = 25: D = 100 - 100 = 0 and the root is 10/2 = 5.
            ModelTypeNum solve_2 = UtilsCalc.calcResult("≚-(" + b2 + ")_2×(" + a2 + ")≜", 0);
            des = "⩚" + des + " = " + Utils.math(c2) + "";
            des += "⩚";
            des += "⩚D = 0، معادله بالا ریشه مضاعف دارد ⨲₁ = ⨲₂ = " + Utils.math(Utils.frac("-b", "2a"));
            des += "⩚=> ⨲₁ = ⨲₂ = " + Utils.math(Utils.frac("-(" + b + ")", "2×(" + a + ")")) + " = " + (solve_2.getType() == 1 || solve_2.getType() == 3 || solve_2.getType() == 4 || solve_2.getType() == 5 ? (Utils.math(solve_2.getDisplay(true)) + " = " + Utils.math(solve_2.getDisplayInline())) : Utils.math(solve_2.getDisplayInline()));
        } else {
            // Example a = 3, b = -5, c = 2: D = 25 - 24 = 1, x₁ = (5 - 1)/6 = 2/3 and x₂ = (5 +
            // 1)/6 = 1.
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

    
    /**
     * Bulgarian wording. axText, bxText and cx are the display strings of a, b and c; ax and bx
     * are the calc strings of a and b; mauCalcReal is the discriminant text. mt is the D model and
     * mt1 the √D model. Each outcome reassigns data with a leading marker.
     */
    private static String getDataSolveEquation2_115(
            String axText,
            String ax,
            String bxText,
            String bx,
            String cx,
            String mauCalcReal,
            ModelTypeNum mt,
            ModelTypeNum mt1
    ) throws MyExceptionState, NumberException, MyException{
        String data = "Имаме: D = " + Utils.math(Utils.mu("b","2") + " - 4ac") + " = " 
                + Utils.math(Utils.mu("(" + bxText + ")", "2") + " - 4×(" + axText + ")×(" + cx + ")");

        // dau holds the sign of D, -1, 0 or 1.
        int dau = mt.calculate().signum();
        if (dau < 0) {
            data = "⩚" + data + " = " + Utils.math(mauCalcReal) + " < 0";
            data += "⩚Тъй като D < 0, по-горното уравнение няма реални решения";
        } else if (dau == 0) {
            // Repeated root -(bx) over 2×(ax). Example a = 1, b = 2, c = 1: D = 0 and the root is
            // -1.
            ModelTypeNum mtX = UtilsCalc.calcResult("\u225a-(" + bx + ")_2×(" + ax + ")≜", 0);
            data = "⩚" + data + " = " + Utils.math(mauCalcReal);
            data += "⩚";
            data += "⩚";
            
            String dataX;
            // dauX holds the result type: 1, 3, 4 and 5 take getDisplay(true) plus the inline
            // form, and any other type only the inline form.
            int dauX = mtX.getType();
            if(dauX == 1 || dauX == 3 || dauX == 4 || dauX == 5){
                dataX = Utils.math(mtX.getDisplay(true)) + " = " + Utils.math(mtX.getDisplayInline());
            }else{
                dataX = Utils.math(mtX.getDisplayInline());
            }
            data += "D = 0, по-горното уравнение има двойно решение \u2a32₁ = \u2a32₂ = " + Utils.math(Utils.frac("-b", "2a"));
            data += "⩚=> \u2a32₁ = \u2a32₂ = " + Utils.math(Utils.frac("-(" + bxText + ")", "2×(" + axText + ")"))
                    + " = " + dataX;
        } else {
            // mtX1 uses the minus sign before √D and fills x₁; mtX2 uses the plus sign and fills
            // x₂. Both are computed before this branch writes any text.
            ModelTypeNum mtX1 = UtilsCalc.calcResult("\u225a-" + bx + "-" + mt1.getDataCalc() + "_2×" + ax + "≜", 0);
            ModelTypeNum mtX2 = UtilsCalc.calcResult("\u225a-" + bx + "+" + mt1.getDataCalc() + "_2×" + ax + "≜", 0);
            
            data = "⩚" + data + " = " + Utils.math(mauCalcReal) + " > 0";
            data += "⩚D > 0, уравнението има две решения: ";
            
            String dataX1, dataX2;
            int dauX1 = mtX1.getType();
            int dauX2 = mtX2.getType();
            if(dauX1 == 1 || dauX1 == 3 || dauX1 == 4 || dauX1 == 5){
                dataX1 = Utils.math(mtX1.getDisplay(true)) + " = " + Utils.math(mtX1.getDisplayInline());
            }else{
                dataX1 = Utils.math(mtX1.getDisplayInline());
            }
            if(dauX2 == 1 || dauX2 == 3 || dauX2 == 4 || dauX2 == 5){
                dataX2 = Utils.math(mtX2.getDisplay(true)) + " = " + Utils.math(mtX2.getDisplayInline());
            }else{
                dataX2 = Utils.math(mtX2.getDisplayInline());
            }
            data += "⩚\u2a32₁ = " + Utils.math(Utils.frac("-b - " + Utils.can2("D"), "2a"))
                            + " = " + dataX1;
            data += "⩚" ;
            data += "⩚\u2a32₂ = " + Utils.math(Utils.frac("-b + " + Utils.can2("D"), "2a"))
                            + " = " + dataX2;
        }
        
        return data;
    }
    
    /**
     * Hebrew wording; parameters and steps match the Bulgarian method. The escaped double quote
     * inside the sentences is part of the text, not the end of the literal.
     */
    private static String getDataSolveEquation2_116(
            String axText,
            String ax,
            String bxText,
            String bx,
            String cx,
            String mauCalcReal,
            ModelTypeNum mt,
            ModelTypeNum mt1
    ) throws MyExceptionState, NumberException, MyException{
        String data = "יש לנו: D = " + Utils.math(Utils.mu("b","2") + " - 4ac") + " = " 
                + Utils.math(Utils.mu("(" + bxText + ")", "2") + " - 4×(" + axText + ")×(" + cx + ")");

        int dau = mt.calculate().signum();
        if (dau < 0) {
            data = "⩚" + data + " = " + Utils.math(mauCalcReal) + " < 0";
            // Negative D makes no calculator call, so mt1 is not read here.
            data += "⩚מכיוון ש-D < 0 => למשוואה הנ\"ל אין פתרון ממשי";
        } else if (dau == 0) {
            // Example a = 4, b = 4, c = 1: D = 16 - 16 = 0 and the root is -4/8 = -0.5.
            ModelTypeNum mtX = UtilsCalc.calcResult("\u225a-(" + bx + ")_2×(" + ax + ")≜", 0);
            data = "⩚" + data + " = " + Utils.math(mauCalcReal);
            data += "⩚";
            data += "⩚";
            
            String dataX;
            int dauX = mtX.getType();
            if(dauX == 1 || dauX == 3 || dauX == 4 || dauX == 5){
                dataX = Utils.math(mtX.getDisplay(true)) + " = " + Utils.math(mtX.getDisplayInline());
            }else{
                dataX = Utils.math(mtX.getDisplayInline());
            }
            data += "D = 0, למשוואה הנ\"ל יש פתרון כפול \u2a32₁ = \u2a32₂ = " + Utils.math(Utils.frac("-b", "2a"));
            data += "⩚=> \u2a32₁ = \u2a32₂ = " + Utils.math(Utils.frac("-(" + bxText + ")", "2×(" + axText + ")"))
                    + " = " + dataX;
        } else {
            // Example a = 1, b = -1, c = -2: D = 1 + 8 = 9, x₁ = (1 - 3)/2 = -1 and x₂ = (1 + 3)/2
            // = 2.
            ModelTypeNum mtX1 = UtilsCalc.calcResult("\u225a-" + bx + "-" + mt1.getDataCalc() + "_2×" + ax + "≜", 0);
            ModelTypeNum mtX2 = UtilsCalc.calcResult("\u225a-" + bx + "+" + mt1.getDataCalc() + "_2×" + ax + "≜", 0);
            
            data = "⩚" + data + " = " + Utils.math(mauCalcReal) + " > 0";
            data += "⩚D > 0, למשוואה יש שני פתרונות: ";
            
            String dataX1, dataX2;
            int dauX1 = mtX1.getType();
            int dauX2 = mtX2.getType();
            if(dauX1 == 1 || dauX1 == 3 || dauX1 == 4 || dauX1 == 5){
                dataX1 = Utils.math(mtX1.getDisplay(true)) + " = " + Utils.math(mtX1.getDisplayInline());
            }else{
                dataX1 = Utils.math(mtX1.getDisplayInline());
            }
            if(dauX2 == 1 || dauX2 == 3 || dauX2 == 4 || dauX2 == 5){
                dataX2 = Utils.math(mtX2.getDisplay(true)) + " = " + Utils.math(mtX2.getDisplayInline());
            }else{
                dataX2 = Utils.math(mtX2.getDisplayInline());
            }
            data += "⩚\u2a32₁ = " + Utils.math(Utils.frac("-b - " + Utils.can2("D"), "2a"))
                            + " = " + dataX1;
            data += "⩚" ;
            data += "⩚\u2a32₂ = " + Utils.math(Utils.frac("-b + " + Utils.can2("D"), "2a"))
                            + " = " + dataX2;
        }
        
        return data;
    }
    
    /**
     * Galician wording, with the same parameters and steps as the Bulgarian method.
     */
    private static String getDataSolveEquation2_117(
            String axText,
            String ax,
            String bxText,
            String bx,
            String cx,
            String mauCalcReal,
            ModelTypeNum mt,
            ModelTypeNum mt1
    ) throws MyExceptionState, NumberException, MyException{
        String data = "Temos: D = " + Utils.math(Utils.mu("b","2") + " - 4ac") + " = " 
                + Utils.math(Utils.mu("(" + bxText + ")", "2") + " - 4×(" + axText + ")×(" + cx + ")");

        int dau = mt.calculate().signum();
        if (dau < 0) {
            data = "⩚" + data + " = " + Utils.math(mauCalcReal) + " < 0";
            data += "⩚Como D < 0 => A ecuación anterior non ten solucións reais";
        } else if (dau == 0) {
            // Example a = 2, b = -8, c = 8: D = 64 - 64 = 0 and the root is 8/4 = 2.
            ModelTypeNum mtX = UtilsCalc.calcResult("\u225a-(" + bx + ")_2×(" + ax + ")≜", 0);
            data = "⩚" + data + " = " + Utils.math(mauCalcReal);
            data += "⩚";
            data += "⩚";
            
            String dataX;
            int dauX = mtX.getType();
            if(dauX == 1 || dauX == 3 || dauX == 4 || dauX == 5){
                dataX = Utils.math(mtX.getDisplay(true)) + " = " + Utils.math(mtX.getDisplayInline());
            }else{
                dataX = Utils.math(mtX.getDisplayInline());
            }
            data += "D = 0, a ecuación ten unha solución dobre \u2a32₁ = \u2a32₂ = " + Utils.math(Utils.frac("-b", "2a"));
            data += "⩚=> \u2a32₁ = \u2a32₂ = " + Utils.math(Utils.frac("-(" + bxText + ")", "2×(" + axText + ")"))
                    + " = " + dataX;
        } else {
            // Example a = 1, b = 5, c = 6: D = 25 - 24 = 1, x₁ = (-5 - 1)/2 = -3 and x₂ = (-5 +
            // 1)/2 = -2.
            ModelTypeNum mtX1 = UtilsCalc.calcResult("\u225a-" + bx + "-" + mt1.getDataCalc() + "_2×" + ax + "≜", 0);
            ModelTypeNum mtX2 = UtilsCalc.calcResult("\u225a-" + bx + "+" + mt1.getDataCalc() + "_2×" + ax + "≜", 0);
            
            data = "⩚" + data + " = " + Utils.math(mauCalcReal) + " > 0";
            data += "⩚D > 0, a ecuación ten dúas solucións: ";
            
            String dataX1, dataX2;
            int dauX1 = mtX1.getType();
            int dauX2 = mtX2.getType();
            if(dauX1 == 1 || dauX1 == 3 || dauX1 == 4 || dauX1 == 5){
                dataX1 = Utils.math(mtX1.getDisplay(true)) + " = " + Utils.math(mtX1.getDisplayInline());
            }else{
                dataX1 = Utils.math(mtX1.getDisplayInline());
            }
            if(dauX2 == 1 || dauX2 == 3 || dauX2 == 4 || dauX2 == 5){
                dataX2 = Utils.math(mtX2.getDisplay(true)) + " = " + Utils.math(mtX2.getDisplayInline());
            }else{
                dataX2 = Utils.math(mtX2.getDisplayInline());
            }
            data += "⩚\u2a32₁ = " + Utils.math(Utils.frac("-b - " + Utils.can2("D"), "2a"))
                            + " = " + dataX1;
            data += "⩚" ;
            data += "⩚\u2a32₂ = " + Utils.math(Utils.frac("-b + " + Utils.can2("D"), "2a"))
                            + " = " + dataX2;
        }
        
        return data;
    }
    
    /**
     * Latvian wording with the same structure again: mt decides the branch and mt1 is used only
     * for two roots.
     */
    private static String getDataSolveEquation2_118(
            String axText,
            String ax,
            String bxText,
            String bx,
            String cx,
            String mauCalcReal,
            ModelTypeNum mt,
            ModelTypeNum mt1
    ) throws MyExceptionState, NumberException, MyException{
        String data = "Mums ir: D = " + Utils.math(Utils.mu("b","2") + " - 4ac") + " = " 
                + Utils.math(Utils.mu("(" + bxText + ")", "2") + " - 4×(" + axText + ")×(" + cx + ")");

        int dau = mt.calculate().signum();
        if (dau < 0) {
            data = "⩚" + data + " = " + Utils.math(mauCalcReal) + " < 0";
            data += "⩚Tā kā D < 0, augstāk minētajam vienādojumam nav reālu sakņu";
        } else if (dau == 0) {
            // Example a = 1, b = 0, c = 0: D = 0 and the root is -0/2 = 0.
            ModelTypeNum mtX = UtilsCalc.calcResult("\u225a-(" + bx + ")_2×(" + ax + ")≜", 0);
            data = "⩚" + data + " = " + Utils.math(mauCalcReal);
            data += "⩚";
            data += "⩚";
            
            String dataX;
            int dauX = mtX.getType();
            if(dauX == 1 || dauX == 3 || dauX == 4 || dauX == 5){
                dataX = Utils.math(mtX.getDisplay(true)) + " = " + Utils.math(mtX.getDisplayInline());
            }else{
                dataX = Utils.math(mtX.getDisplayInline());
            }
            data += "D = 0, augstāk minētajam vienādojumam ir dubultsakne \u2a32₁ = \u2a32₂ = " + Utils.math(Utils.frac("-b", "2a"));
            data += "⩚=> \u2a32₁ = \u2a32₂ = " + Utils.math(Utils.frac("-(" + bxText + ")", "2×(" + axText + ")"))
                    + " = " + dataX;
        } else {
            // Example a = 1, b = 0, c = -4: D = 16, x₁ = -4/2 = -2 and x₂ = 4/2 = 2.
            ModelTypeNum mtX1 = UtilsCalc.calcResult("\u225a-" + bx + "-" + mt1.getDataCalc() + "_2×" + ax + "≜", 0);
            ModelTypeNum mtX2 = UtilsCalc.calcResult("\u225a-" + bx + "+" + mt1.getDataCalc() + "_2×" + ax + "≜", 0);
            
            data = "⩚" + data + " = " + Utils.math(mauCalcReal) + " > 0";
            data += "⩚D > 0, vienādojumam ir divi saknes: ";
            
            String dataX1, dataX2;
            int dauX1 = mtX1.getType();
            int dauX2 = mtX2.getType();
            if(dauX1 == 1 || dauX1 == 3 || dauX1 == 4 || dauX1 == 5){
                dataX1 = Utils.math(mtX1.getDisplay(true)) + " = " + Utils.math(mtX1.getDisplayInline());
            }else{
                dataX1 = Utils.math(mtX1.getDisplayInline());
            }
            if(dauX2 == 1 || dauX2 == 3 || dauX2 == 4 || dauX2 == 5){
                dataX2 = Utils.math(mtX2.getDisplay(true)) + " = " + Utils.math(mtX2.getDisplayInline());
            }else{
                dataX2 = Utils.math(mtX2.getDisplayInline());
            }
            data += "⩚\u2a32₁ = " + Utils.math(Utils.frac("-b - " + Utils.can2("D"), "2a"))
                            + " = " + dataX1;
            data += "⩚" ;
            data += "⩚\u2a32₂ = " + Utils.math(Utils.frac("-b + " + Utils.can2("D"), "2a"))
                            + " = " + dataX2;
        }
        
        return data;
    }
    
    /**
     * Korean wording. A lead-in names a, b and c and explains the substitution before the sign
     * test. The repeated-root and two-root outcomes end with a sentence that restates the roots.
     */
    private static String getDataSolveEquation2_114(
            String axText,
            String ax,
            String bxText,
            String bx,
            String cx,
            String mauCalcReal,
            ModelTypeNum mt,
            ModelTypeNum mt1
    ) throws MyExceptionState, NumberException, MyException{
        String data = "이 경우 이차 방정식의 계수는 다음과 같습니다. a= " + Utils.math(axText) + " , b= " +
                        Utils.math(bxText) + " 및 c = " + Utils.math(cx);
        data += "⩚알고리즘에 따르면 먼저 판별식을 계산해야 합니다. 이를 위해 표시된 a, b 및 c를 판별식으로 대입합니다.";
        // b goes in literal parentheses, and a and c go through Utils.getAddNgoac, joined with '.
        // ' separators.
        data += "⩚=> D = b² – 4ac = ( " + Utils.math(bxText) + " )² – 4. " + Utils.math(Utils.getAddNgoac(axText)) + " . " 
                + Utils.math(Utils.getAddNgoac(cx));
        
        int dau = mt.calculate().signum();
        // Negative D appends to the lead-in without a leading marker, unlike the other two
        // outcomes, which wrap it in one.
        if (dau < 0) {
            data += " = " + Utils.math(mauCalcReal);
            data += "⩚판별식은 음수이므로 이 2차 방정식에는 실수근이 없습니다.";
        } else if (dau == 0) {
            ModelTypeNum mtX = UtilsCalc.calcResult("\u225a-(" + bx + ")_2×(" + ax + ")≜", 0);
            data = "⩚" + data + " = " + Utils.math(mauCalcReal);
            data += "⩚";
            data += "⩚";
            
            String dataX;
            int dauX = mtX.getType();
            if(dauX == 1 || dauX == 3 || dauX == 4 || dauX == 5){
                dataX = Utils.math(mtX.getDisplay(true)) + " = " + Utils.math(mtX.getDisplayInline());
            }else{
                dataX = Utils.math(mtX.getDisplayInline());
            }
            // The repeated-root derivation is on one line: symbolic fraction, substituted
            // fraction, computed value.
            data += "⩚D=0이면 이 방정식은 단일 근을 갖습니다.";
            data += "⩚=> \u2a32₁ = \u2a32₂ = " + Utils.math(Utils.frac("-b", "2a"))
                    + " = " + Utils.math(Utils.frac("-(" + bxText + ")", "2×(" + axText + ")"))
                    + " = " + dataX;
            // dataX is reused, so for types 1, 3, 4 and 5 the closing sentence shows the exact
            // form too.
            data += "⩚따라서 답(근)은 " + dataX + " 가 된다.";
        } else {
            ModelTypeNum mtX1 = UtilsCalc.calcResult("\u225a-" + bx + "-" + mt1.getDataCalc() + "_2×" + ax + "≜", 0);
            ModelTypeNum mtX2 = UtilsCalc.calcResult("\u225a-" + bx + "+" + mt1.getDataCalc() + "_2×" + ax + "≜", 0);
            
            data = "⩚" + data + " = " + Utils.math(mauCalcReal);
            data += "⩚판별식이 0보다 크므로 이차 방정식은 두 개의 실수근을 갖습니다.";
            // An extra sentence joined directly to the previous one, before the root lines.
            data += " roots의 공식으로 그것들을 찾자, 우리는 , 여기서 우리는 루트의 부호를 빼내다다음에 분수 감소:";
            
            String dataX1, dataX2;
            int dauX1 = mtX1.getType();
            int dauX2 = mtX2.getType();
            if(dauX1 == 1 || dauX1 == 3 || dauX1 == 4 || dauX1 == 5){
                dataX1 = Utils.math(mtX1.getDisplay(true)) + " = " + Utils.math(mtX1.getDisplayInline());
            }else{
                dataX1 = Utils.math(mtX1.getDisplayInline());
            }
            if(dauX2 == 1 || dauX2 == 3 || dauX2 == 4 || dauX2 == 5){
                dataX2 = Utils.math(mtX2.getDisplay(true)) + " = " + Utils.math(mtX2.getDisplayInline());
            }else{
                dataX2 = Utils.math(mtX2.getDisplayInline());
            }
            data += "⩚\u2a32₁ = " + Utils.math(Utils.frac("-b - " + Utils.can2("D"), "2a"))
                            + " = " + dataX1;
            data += "⩚" ;
            data += "⩚\u2a32₂ = " + Utils.math(Utils.frac("-b + " + Utils.can2("D"), "2a"))
                            + " = " + dataX2;
            // The closing sentence lists only the inline forms of the two roots.
            data += "⩚따라서 답(근)은 " + Utils.math(mtX1.getDisplayInline()) 
                    + " 과  " + Utils.math(mtX2.getDisplayInline()) + " 가 된다.";
        }
        
        return data;
    }

    /**
     * Georgian wording. aLatex and bLatex receive the calc strings of a and b, cLatex receives the
     * discriminant text, and mSqrtDelta is read only when D > 0. Each outcome builds str_result
     * from scratch with a leading marker.
     */
    private static String getDataSolveEquation2_119(String a, String aLatex,
                                                    String b, String bLatex,
                                                    String c, String cLatex,
                                                    ModelTypeNum mDelta,
                                                    ModelTypeNum mSqrtDelta)
            throws MyExceptionState, NumberException, MyException {
        String leftDelta = "გვაქვს: D = " + Utils.math(Utils.mu("b", "2") + " - 4ac") +
                " = " + Utils.math(Utils.mu("(" + b + ")", "2") + " - 4×(" + a + ")×(" + c + ")");
        String str_result;

        // state is the sign of D, -1, 0 or 1.
        int state = mDelta.calculate().signum();
        if (state < 0) { // vo nemuon
            str_result = "\u2a5a" + leftDelta + " = " + Utils.math(cLatex) + " < 0";
            str_result += "\u2a5aD < 0 რადგან, წინა განტოლებას არ აქვს რეალური ამონახსნები";
        } else if (state == 0) {
            // Example a = 1, b = -4, c = 4: D = 16 - 16 = 0 and the root is 4/2 = 2.
            ModelTypeNum mX1 = UtilsCalc.calcResult("\u225a-(" + bLatex + ")_2×(" + aLatex + ")\u225c", 0);
            str_result = "\u2a5a" + leftDelta + " = " + Utils.math(cLatex);
            // Two markers in a row before the conclusion leave an empty step.
            str_result += "\u2a5a" + "\u2a5a";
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
            // Example a = 2, b = -3, c = 1: D = 9 - 8 = 1, x₁ = (3 - 1)/4 = 0.5 and x₂ = (3 + 1)/4
            // = 1.
            ModelTypeNum mX1 = UtilsCalc.calcResult("\u225a-" + bLatex + "-" +
                    mSqrtDelta.getDataCalc() + "_2×" + aLatex + "\u225c", 0);
            ModelTypeNum mX2 = UtilsCalc.calcResult("\u225a-" + bLatex + "+" +
                    mSqrtDelta.getDataCalc() + "_2×" + aLatex + "\u225c", 0);
            str_result = "\u2a5a" + leftDelta + " = " + Utils.math(cLatex) + " > 0";
            str_result += "\u2a5aD > 0, განტოლებას აქვს ორი ამონახსნი: ";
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

    /**
     * Gujarati wording, with the same parameters and flow as the Georgian method.
     */
    private static String getDataSolveEquation2_120(String a, String aLatex,
                                                    String b, String bLatex,
                                                    String c, String cLatex,
                                                    ModelTypeNum mDelta,
                                                    ModelTypeNum mSqrtDelta)
            throws MyExceptionState, NumberException, MyException {
        String leftDelta = "અમારી પાસે: D = " + Utils.math(Utils.mu("b", "2") + " - 4ac") +
                " = " + Utils.math(Utils.mu("(" + b + ")", "2") + " - 4×(" + a + ")×(" + c + ")");
        String str_result;

        int state = mDelta.calculate().signum();
        if (state < 0) { // vo nemuon
            str_result = "\u2a5a" + leftDelta + " = " + Utils.math(cLatex) + " < 0";
            str_result += "\u2a5aD < 0 હોવાથી, ઉપરોક્ત સમીકરણને કોઈ વાસ્તવિક મૂળ નથી";
        } else if (state == 0) {
            // Example a = 9, b = -12, c = 4: D = 144 - 144 = 0 and the root is 12/18 = 2/3.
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
            // Example a = 1, b = 2, c = -8: D = 4 + 32 = 36, x₁ = (-2 - 6)/2 = -4 and x₂ = (-2 +
            // 6)/2 = 2.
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

    /**
     * Kannada wording, with the same parameters and flow as the Georgian method.
     */
    private static String getDataSolveEquation2_121(String a, String aLatex,
                                                    String b, String bLatex,
                                                    String c, String cLatex,
                                                    ModelTypeNum mDelta,
                                                    ModelTypeNum mSqrtDelta)
            throws MyExceptionState, NumberException, MyException {
        String leftDelta = "ನಮಗೆ ಇದೆ: D = " + Utils.math(Utils.mu("b", "2") + " - 4ac") +
                " = " + Utils.math(Utils.mu("(" + b + ")", "2") + " - 4×(" + a + ")×(" + c + ")");
        String str_result;

        int state = mDelta.calculate().signum();
        if (state < 0) { // vo nemuon
            str_result = "\u2a5a" + leftDelta + " = " + Utils.math(cLatex) + " < 0";
            str_result += "\u2a5aD < 0 ಆದ್ದರಿಂದ, ಮೇಲಿನ ಸಮೀಕರಣಕ್ಕೆ ಯಾವುದೇ ನಿಜವಾದ ಮೂಲಗಳಿಲ್ಲ";
        } else if (state == 0) {
            // Example a = 1, b = 8, c = 16: D = 64 - 64 = 0 and the root is -8/2 = -4.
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
            // Example a = 1, b = -9, c = 20: D = 81 - 80 = 1, x₁ = (9 - 1)/2 = 4 and x₂ = (9 +
            // 1)/2 = 5.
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

    /**
     * Kazakh wording. str_delta holds the discriminant formula that all outcomes reuse.
     */
    private static String getDataSolveEquation2_122(String a, String aLatex,
                                                    String b, String bLatex,
                                                    String c, String cLatex,
                                                    ModelTypeNum mDelta,
                                                    ModelTypeNum mSqrtDelta)
            throws MyExceptionState, NumberException, MyException {
        String str_delta = "Бізде бар: D = " + Utils.math(Utils.mu("b", "2") + " - 4ac") +
                " = " + Utils.math(Utils.mu("(" + b + ")", "2") + " - 4×(" + a + ")×(" + c + ")");
        String str_result;

        int state = mDelta.calculate().signum();
        if (state < 0) { // vo nemuon
            str_result = "\u2a5a" + str_delta + " = " + Utils.math(cLatex) + " < 0";
            str_result += "\u2a5aD < 0 болғандықтан, жоғарыдағы теңдеуінің нақты түбірлері жоқ";
        } else if (state == 0) {
            // Example a = 2, b = 12, c = 18: D = 144 - 144 = 0 and the root is -12/4 = -3.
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
            // Example a = 1, b = -3, c = -10: D = 9 + 40 = 49, x₁ = (3 - 7)/2 = -2 and x₂ = (3 +
            // 7)/2 = 5.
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

    /**
     * Kyrgyz wording. as2 and bs receive the calc strings of a and b, dx2 the discriminant text,
     * delta the D model and x the √D model. datastep is assigned in every outcome, so it is
     * definitely assigned at the return.
     */
    private static String getDataSolveEquation2_124(String a, String as2, String b, String bs, String c,
                                                    String dx2, ModelTypeNum delta, ModelTypeNum x) throws MyExceptionState, NumberException, MyException {
        String st = "Бизде бар: D = " + Utils.math(Utils.mu("b","2") + " - 4ac") + " = "
                + Utils.math(Utils.mu("(" + b +")","2") +" - " + "4×(" + a + ")×(" + c + ")");
        // type here is the sign of D, not a result type.
        int type = delta.calculate().signum();
        String datastep;
        if (type < 0) {
            datastep = "⩚" + st + " = " + Utils.math(dx2) + " < 0";
            datastep += "⩚D < 0 болгондуктан, жогорудагы теңдеменин чыныгы тамырлары жок";
            
        } else if (type == 0) {
            // bs_2a is the repeated root -(bs) over 2×(as2). Example a = 1, b = 12, c = 36: D =
            // 144 - 144 = 0 and the root is -6.
            ModelTypeNum bs_2a = UtilsCalc.calcResult("≚-(" + bs + ")_2×(" + as2 + ")≜", 0);
            datastep = "⩚" + st + " = " + Utils.math(dx2);
            datastep += "⩚";
            datastep += "⩚";
            String xr = bs_2a.getType() == 1 ||
                    bs_2a.getType() == 3 ||
                    bs_2a.getType() == 4 ||
                    bs_2a.getType() == 5 ? Utils.math(bs_2a.getDisplay(true)) + " = " + Utils.math(bs_2a.getDisplayInline()) :  Utils.math(bs_2a.getDisplayInline());
            datastep += "D = 0, жогорудагы теңдемеде кайталанма тамырлар бар ⩲₁ = ⩲₂ = " + Utils.math(Utils.frac("-b","2a")) ;
            datastep += "⩚=> ⩲₁ = ⩲₂ = " + Utils.math(Utils.frac("-(" + b + ")", "2×(" + a + ")") ) + " = " + xr ;
        } else  {
            // x1 uses the minus sign and x2 the plus sign before √D. Example a = 1, b = -6, c = 8:
            // D = 36 - 32 = 4, x₁ = (6 - 2)/2 = 2 and x₂ = (6 + 2)/2 = 4.
            ModelTypeNum x1 = UtilsCalc.calcResult("≚-" + bs + "-" + x.getDataCalc() + "_2×" + as2 + "≜", 0);
            ModelTypeNum x2 = UtilsCalc.calcResult("≚-" + bs + "+" + x.getDataCalc() + "_2×" + as2 + "≜", 0);

            datastep = "⩚" + st + " = " + Utils.math(dx2) + " > 0";
            datastep += "⩚D > 0, теңдемеде эки тамыр бар: ";
            String x1r = x1.getType() == 1 ||
                    x1.getType() == 3 ||
                    x1.getType() == 4 ||
                    x1.getType() == 5 ? Utils.math(x1.getDisplay(true)) + " = " + Utils.math(x1.getDisplayInline()) :  Utils.math(x1.getDisplayInline());
            String x2r = x2.getType() == 1 ||
                    x2.getType() == 3 ||
                    x2.getType() == 4 ||
                    x2.getType() == 5 ? Utils.math(x2.getDisplay(true)) + " = " + Utils.math(x2.getDisplayInline()) :  Utils.math(x2.getDisplayInline());
            datastep += "⩚" + "⩲₁ = " + Utils.math(Utils.frac("-b - " + Utils.can2("D"), "2a")) +
                    " = " + x1r;
            datastep += "⩚";
            datastep += "⩚" + "⩲₂ = " + Utils.math(Utils.frac("-b + " + Utils.can2("D"), "2a")) + " = "
                    + x2r ;
        }
        return datastep;
    }

    /**
     * Lithuanian wording, with the same parameters and flow as the Kyrgyz method.
     */
    private static String getDataSolveEquation2_125(String a, String as2, String b, String bs, String c, String dx2,
                                                    ModelTypeNum delta, ModelTypeNum x) throws MyExceptionState, NumberException, MyException {
        String st = "Mes turime: D = " + Utils.math(Utils.mu("b","2") + " - 4ac") + " = "
                + Utils.math(Utils.mu("(" + b +")","2") +" - " + "4×(" + a + ")×(" + c + ")");
        int type = delta.calculate().signum();
        String datastep;
        if (type < 0) {
            datastep = "⩚" + st + " = " + Utils.math(dx2) + " < 0";
            datastep += "⩚Kadangi D < 0, aukščiau esanti lygtis neturi realiųjų šaknų";
        } else if (type == 0) {
            // Example a = 16, b = -8, c = 1: D = 64 - 64 = 0 and the root is 8/32 = 0.25.
            ModelTypeNum bs_2a = UtilsCalc.calcResult("≚-(" + bs + ")_2×(" + as2 + ")≜", 0);
            datastep = "⩚" + st + " = " + Utils.math(dx2);
            datastep += "⩚";
            datastep += "⩚";
            String xr = bs_2a.getType() == 1 ||
                    bs_2a.getType() == 3 ||
                    bs_2a.getType() == 4 ||
                    bs_2a.getType() == 5 ? Utils.math(bs_2a.getDisplay(true)) + " = " + Utils.math(bs_2a.getDisplayInline()) :  Utils.math(bs_2a.getDisplayInline());
            datastep += "D = 0, aukščiau esanti lygtis turi dvigubą šaknį ⩲₁ = ⩲₂ = " + Utils.math(Utils.frac("-b","2a")) ;
            datastep += "⩚=> ⩲₁ = ⩲₂ = " + Utils.math(Utils.frac("-(" + b + ")", "2×(" + a + ")") ) + " = " + xr ;
        } else  {
            // Example a = 1, b = 1, c = -12: D = 1 + 48 = 49, x₁ = (-1 - 7)/2 = -4 and x₂ = (-1 +
            // 7)/2 = 3.
            ModelTypeNum x1 = UtilsCalc.calcResult("≚-" + bs + "-" + x.getDataCalc() + "_2×" + as2 + "≜", 0);
            ModelTypeNum x2 = UtilsCalc.calcResult("≚-" + bs + "+" + x.getDataCalc() + "_2×" + as2 + "≜", 0);

            datastep = "⩚" + st + " = " + Utils.math(dx2) + " > 0";
            datastep += "⩚D > 0, lygtis turi dvi šaknis: ";
            String x1r = x1.getType() == 1 ||
                    x1.getType() == 3 ||
                    x1.getType() == 4 ||
                    x1.getType() == 5 ? Utils.math(x1.getDisplay(true)) + " = " + Utils.math(x1.getDisplayInline()) :  Utils.math(x1.getDisplayInline());
            String x2r = x2.getType() == 1 ||
                    x2.getType() == 3 ||
                    x2.getType() == 4 ||
                    x2.getType() == 5 ? Utils.math(x2.getDisplay(true)) + " = " + Utils.math(x2.getDisplayInline()) :  Utils.math(x2.getDisplayInline());
            datastep += "⩚" + "⩲₁ = " + Utils.math(Utils.frac("-b - " + Utils.can2("D"), "2a")) + " = " + x1r;
            datastep += "⩚";
            datastep += "⩚" + "⩲₂ = " + Utils.math(Utils.frac("-b + " + Utils.can2("D"), "2a")) + " = " + x2r ;
        }

        return datastep;
    }

    /**
     * Macedonian wording, with the same parameters and flow as the Kyrgyz method.
     */
    private static String getDataSolveEquation2_127(String a, String as2, String b, String bs, String c, String dx2,
                                                    ModelTypeNum delta, ModelTypeNum x) throws MyExceptionState, NumberException, MyException {
        String st = "Имаме: D = " + Utils.math(Utils.mu("b","2") + " - 4ac") + " = "
                + Utils.math(Utils.mu("(" + b +")","2") + " - " + "4×(" + a + ")×(" + c + ")");
        int type = delta.calculate().signum();
        String datastep;
        if (type < 0) {
            datastep = "⩚" + st + " = " + Utils.math(dx2) + " < 0";
            datastep += "⩚Бидејќи D < 0, горенаведената равенка нема реални решенија";
        } else if (type == 0) {
            // Example a = 1, b = -14, c = 49: D = 196 - 196 = 0 and the root is 14/2 = 7.
            ModelTypeNum bs_2a = UtilsCalc.calcResult("≚-(" + bs + ")_2×(" + as2 + ")≜", 0);
            datastep = "⩚" + st + " = " + Utils.math(dx2);
            datastep += "⩚";
            datastep += "⩚";
            String xr = bs_2a.getType() == 1 ||
                    bs_2a.getType() == 3 ||
                    bs_2a.getType() == 4 ||
                    bs_2a.getType() == 5 ? Utils.math(bs_2a.getDisplay(true)) + " = " + Utils.math(bs_2a.getDisplayInline()) :  Utils.math(bs_2a.getDisplayInline());
            datastep += "D = 0, горенаведената равенка има двојно решение ⩲₁ = ⩲₂ = " + Utils.math(Utils.frac("-b","2a")) ;
            datastep += "⩚=> ⩲₁ = ⩲₂ = " + Utils.math(Utils.frac("-(" + b + ")", "2×(" + a + ")") ) + " = " + xr ;
        } else  {
            // Example a = 3, b = 0, c = -27: D = 0 + 324 = 324 and √D = 18, so x₁ = -18/6 = -3 and
            // x₂ = 18/6 = 3.
            ModelTypeNum x1 = UtilsCalc.calcResult("≚-" + bs + "-" + x.getDataCalc() + "_2×" + as2 + "≜", 0);
            ModelTypeNum x2 = UtilsCalc.calcResult("≚-" + bs + "+" + x.getDataCalc() + "_2×" + as2 + "≜", 0);

            datastep = "⩚" + st + " = " + Utils.math(dx2) + " > 0";
            datastep += "⩚D > 0, равенката има две решенија: ";
            String x1r = x1.getType() == 1 ||
                    x1.getType() == 3 ||
                    x1.getType() == 4 ||
                    x1.getType() == 5 ? Utils.math(x1.getDisplay(true)) + " = " + Utils.math(x1.getDisplayInline()) :  Utils.math(x1.getDisplayInline());
            String x2r = x2.getType() == 1 ||
                    x2.getType() == 3 ||
                    x2.getType() == 4 ||
                    x2.getType() == 5 ? Utils.math(x2.getDisplay(true)) + " = " + Utils.math(x2.getDisplayInline()) :  Utils.math(x2.getDisplayInline());

            datastep +=  "⩚" + "⩲₁ = " + Utils.math(Utils.frac("-b - " + Utils.can2("D"), "2a")) +
                    " = " + x1r;
            datastep += "⩚";
            datastep +=  "⩚" + "⩲₂ = " + Utils.math(Utils.frac("-b + " + Utils.can2("D"), "2a")) + " = "
                    + x2r ;
        }

        return datastep;
    }

    /**
     * Malayalam wording, with the same parameters and flow as the Kyrgyz method.
     */
    private static String getDataSolveEquation2_128(String a, String as2, String b, String bs, String c, String dx2,
                                                    ModelTypeNum delta, ModelTypeNum x) throws MyExceptionState, NumberException, MyException {
        String st = "നമുക്കുണ്ട്: D = " + Utils.math(Utils.mu("b","2") + " - 4ac") + " = "
                + Utils.math(Utils.mu("(" + b +")","2") + " - " + "4×(" + a + ")×(" + c + ")");
        int type = delta.calculate().signum();
        String datastep;
        if (type < 0) {
            datastep = "⩚" + st + " = " + Utils.math(dx2) + " < 0";
            datastep += "⩚D < 0 എന്നതിനാൽ, മുകളിലെ സമവാക്യത്തിന് യഥാർത്ഥ വേരുകൾ ഇല്ല";
            
        } else if (type == 0) {
            // Example a = 1, b = 14, c = 49: D = 196 - 196 = 0 and the root is -14/2 = -7.
            ModelTypeNum bs_2a = UtilsCalc.calcResult("≚-(" + bs + ")_2×(" + as2 + ")≜", 0);
            datastep = "⩚" + st + " = " + Utils.math(dx2);
            datastep += "⩚";
            datastep += "⩚";
            String xr = bs_2a.getType() == 1 ||
                    bs_2a.getType() == 3 ||
                    bs_2a.getType() == 4 ||
                    bs_2a.getType() == 5 ? Utils.math(bs_2a.getDisplay(true)) + " = " + Utils.math(bs_2a.getDisplayInline()) :  Utils.math(bs_2a.getDisplayInline());
            datastep += "D = 0, മുകളിലെ സമവാക്യത്തിന് ഇരട്ട വേരുകൾ ഉണ്ട് ⩲₁ = ⩲₂ = " + Utils.math(Utils.frac("-b","2a")) ;
            datastep += "⩚=> ⩲₁ = ⩲₂ = " + Utils.math(Utils.frac("-(" + b + ")", "2×(" + a + ")") ) + " = " + xr ;
        } else  {
            // Example a = 1, b = -11, c = 30: D = 121 - 120 = 1, x₁ = (11 - 1)/2 = 5 and x₂ = (11
            // + 1)/2 = 6.
            ModelTypeNum x1 = UtilsCalc.calcResult("≚-" + bs + "-" + x.getDataCalc() + "_2×" + as2 + "≜", 0);
            ModelTypeNum x2 = UtilsCalc.calcResult("≚-" + bs + "+" + x.getDataCalc() + "_2×" + as2 + "≜", 0);

            datastep = "⩚" + st + " = " + Utils.math(dx2) + " > 0";
            datastep += "⩚D > 0, സമവാക്യത്തിന് രണ്ട് വേരുകൾ ഉണ്ട്: ";
            String x1r = x1.getType() == 1 ||
                    x1.getType() == 3 ||
                    x1.getType() == 4 ||
                    x1.getType() == 5 ? Utils.math(x1.getDisplay(true)) + " = " + Utils.math(x1.getDisplayInline()) :  Utils.math(x1.getDisplayInline());
            String x2r = x2.getType() == 1 ||
                    x2.getType() == 3 ||
                    x2.getType() == 4 ||
                    x2.getType() == 5 ? Utils.math(x2.getDisplay(true)) + " = " + Utils.math(x2.getDisplayInline()) :  Utils.math(x2.getDisplayInline());
            datastep +=  "⩚" + "⩲₁ = " + Utils.math(Utils.frac("-b - " + Utils.can2("D"), "2a")) +
                    " = " + x1r;
            datastep += "⩚";
            datastep += "⩚" + "⩲₂ = " + Utils.math(Utils.frac("-b + " + Utils.can2("D"), "2a")) + " = "
                    + x2r ;
        }

        return datastep;
    }

    /**
     * Mongolian wording, with the same parameters and flow as the Kyrgyz method.
     */
    private static String getDataSolveEquation2_130(String a, String as2, String b, String bs, String c, String dx2,
                                                    ModelTypeNum delta, ModelTypeNum x) throws MyExceptionState, NumberException, MyException {
        String st = "Бидэнд байна: D = " + Utils.math(Utils.mu("b","2") + " - 4ac") + " = "
                + Utils.math(Utils.mu("(" + b +")","2") + " - " + "4×(" + a + ")×(" + c + ")");
        int type = delta.calculate().signum();
        String datastep;
        if (type < 0) {
            datastep = "⩚" + st + " = " + Utils.math(dx2) + " < 0";
            datastep += "⩚D < 0 учраас, дээрх тэгшитгэл бодит үндсүүдгүй байна";
            
        } else if (type == 0) {
            // Example a = 25, b = -10, c = 1: D = 100 - 100 = 0 and the root is 10/50 = 0.2.
            ModelTypeNum bs_2a = UtilsCalc.calcResult("≚-(" + bs + ")_2×(" + as2 + ")≜", 0);
            datastep = "⩚" + st + " = " + Utils.math(dx2);
            datastep += "⩚";
            datastep += "⩚";
            String xr = bs_2a.getType() == 1 ||
                    bs_2a.getType() == 3 ||
                    bs_2a.getType() == 4 ||
                    bs_2a.getType() == 5 ? Utils.math(bs_2a.getDisplay(true)) + " = " + Utils.math(bs_2a.getDisplayInline()) :  Utils.math(bs_2a.getDisplayInline());
            datastep += "D = 0, дээрх тэгшитгэл давхар үндсүүдтэй ⩲₁ = ⩲₂ = " + Utils.math(Utils.frac("-b","2a")) ;
            datastep += "⩚=> ⩲₁ = ⩲₂ = " + Utils.math(Utils.frac("-(" + b + ")", "2×(" + a + ")") ) + " = " + xr ;
        } else  {
            // Example a = 2, b = 5, c = 2: D = 25 - 16 = 9, x₁ = (-5 - 3)/4 = -2 and x₂ = (-5 +
            // 3)/4 = -0.5.
            ModelTypeNum x1 = UtilsCalc.calcResult("≚-" + bs + "-" + x.getDataCalc() + "_2×" + as2 + "≜", 0);
            ModelTypeNum x2 = UtilsCalc.calcResult("≚-" + bs + "+" + x.getDataCalc() + "_2×" + as2 + "≜", 0);

            datastep = "⩚" + st + " = " + Utils.math(dx2) + " > 0";
            datastep += "⩚D > 0, тэгшитгэл хоёр үндсүүдтэй: ";
            String x1r = x1.getType() == 1 ||
                    x1.getType() == 3 ||
                    x1.getType() == 4 ||
                    x1.getType() == 5 ? Utils.math(x1.getDisplay(true)) + " = " + Utils.math(x1.getDisplayInline()) :  Utils.math(x1.getDisplayInline());
            String x2r = x2.getType() == 1 ||
                    x2.getType() == 3 ||
                    x2.getType() == 4 ||
                    x2.getType() == 5 ? Utils.math(x2.getDisplay(true)) + " = " + Utils.math(x2.getDisplayInline()) :  Utils.math(x2.getDisplayInline());
            datastep +=  "⩚" + "⩲₁ = " + Utils.math(Utils.frac("-b - " + Utils.can2("D"), "2a")) +
                    " = " + x1r;
            datastep += "⩚";
            datastep += "⩚" + "⩲₂ = " + Utils.math(Utils.frac("-b + " + Utils.can2("D"), "2a")) + " = "
                    + x2r ;
        }

        return datastep;
    }

    /**
     * Nepali wording. a2 receives the calc string of a and minusB the calc string of b; the
     * expressions add the minus sign themselves. rightTerm is the discriminant text. data always
     * starts with the marker, and each outcome appends to it.
     */
    private static String getDataSolveEquation2_131(String a, String a2, String b, String minusB, String c, String rightTerm, ModelTypeNum delta, ModelTypeNum sqrtDelta) throws MyExceptionState, NumberException, MyException {
        String data = "";
        data += "⩚हामीसँग छ: D = " + Utils.math(Utils.mu("b", "2") + " - 4ac")
                + " = " + Utils.math(Utils.mu("(" + b + ")", "2") + " - 4×(" + a + ")×(" + c + ")");
        // signDelta is -1, 0 or 1, and only the positive case reads sqrtDelta.
        int signDelta = delta.calculate().signum();
        if(signDelta < 0)    {
            data += " = " + Utils.math(rightTerm) + " < 0";
            data += "⩚D < 0 भएकाले, माथिको समीकरणमा वास्तविक मूलहरू छैनन्";
        }
        else if(signDelta == 0)    {
            // Example a = 1, b = -12, c = 36: D = 144 - 144 = 0 and the root is 12/2 = 6.
            ModelTypeNum root = UtilsCalc.calcResult("≚-("+minusB+")_2×("+a2+")≜", 0);
            data += " = " + Utils.math(rightTerm);
            data += "⩚";
            data += "⩚";
            // Exact forms (types 1, 3, 4, 5) are shown together with their inline value
            int type = root.getType();
            String rootData = type != 1 && type != 3 && type != 4 && type != 5 ? Utils.math(root.getDisplayInline())
                    : Utils.math(root.getDisplay(true)) + " = " + Utils.math(root.getDisplayInline());
            data += "D = 0, माथिको समीकरणमा दोहोरो मूलहरू छन् ⨲₁ = ⨲₂ = " + Utils.math(Utils.frac("-b", "2a"));
            data += "⩚=> ⨲₁ = ⨲₂ = "
                    + Utils.math(Utils.frac("-(" + b + ")", "2×(" + a + ")"))
                    + " = " + rootData;
        }
        else    {
            // root1 is the minus-sign root written as x₁, and root2 the plus-sign root written as
            // x₂. Example a = 1, b = -2, c = -8: D = 4 + 32 = 36, x₁ = (2 - 6)/2 = -2 and x₂ = (2
            // + 6)/2 = 4.
            ModelTypeNum root1 = UtilsCalc.calcResult("≚-"+minusB+"-"+sqrtDelta.getDataCalc()+"_2×"+a2+"≜", 0);
            ModelTypeNum root2 = UtilsCalc.calcResult("≚-"+minusB+"+"+sqrtDelta.getDataCalc()+"_2×"+a2+"≜", 0);
            data += " = " + Utils.math(rightTerm) + " > 0";
            data += "⩚D > 0, समीकरणमा दुई मूलहरू छन्: ";
            int type1 = root1.getType();
            int type2 = root2.getType();
            String root1Data = type1 != 1 && type1 != 3 && type1 != 4 && type1 != 5 ? Utils.math(root1.getDisplayInline())
                    : Utils.math(root1.getDisplay(true)) + " = " + Utils.math(root1.getDisplayInline());
            String root2Data = type2 != 1 && type2 != 3 && type2 != 4 && type2 != 5 ? Utils.math(root2.getDisplayInline())
                    : Utils.math(root2.getDisplay(true)) + " = " + Utils.math(root2.getDisplayInline());
            data += "⩚⨲₁ = " + Utils.math(Utils.frac("-b - " + Utils.can2("D"), "2a")) + " = " + root1Data;
            data += "⩚";
            data += "⩚⨲₂ = " + Utils.math(Utils.frac("-b + " + Utils.can2("D"), "2a")) + " = " + root2Data;
        }
        return data;
    }
    /**
     * Tagalog wording, with the same parameters and flow as the Nepali method.
     */
    private static String getDataSolveEquation2_132(String a, String a2, String b, String minusB, String c, String rightTerm, ModelTypeNum delta, ModelTypeNum sqrtDelta) throws MyExceptionState, NumberException, MyException {
        String data = "";
        data += "⩚Mayroon tayo: D = " + Utils.math(Utils.mu("b", "2") + " - 4ac")
                + " = " + Utils.math(Utils.mu("(" + b + ")", "2") + " - 4×(" + a + ")×(" + c + ")");
        int signDelta = delta.calculate().signum();
        if(signDelta < 0)    {
            data += " = " + Utils.math(rightTerm) + " < 0";
            data += "⩚Dahil D < 0, ang ekwasyon sa itaas ay walang tunay na ugat";
        }
        else if(signDelta == 0)    {
            // Example a = 4, b = 12, c = 9: D = 144 - 144 = 0 and the root is -12/8 = -1.5.
            ModelTypeNum root = UtilsCalc.calcResult("≚-("+minusB+")_2×("+a2+")≜", 0);
            data += " = " + Utils.math(rightTerm);
            data += "⩚";
            data += "⩚";
            // Types 1, 3, 4 and 5 show getDisplay(true) followed by the inline form; any other
            // type shows only the inline form.
            int type = root.getType();
            String rootData = type != 1 && type != 3 && type != 4 && type != 5 ? Utils.math(root.getDisplayInline())
                    : Utils.math(root.getDisplay(true)) + " = " + Utils.math(root.getDisplayInline());
            data += "D = 0, ang ekwasyon sa itaas ay may dobleng ugat ⨲₁ = ⨲₂ = " + Utils.math(Utils.frac("-b", "2a"));
            data += "⩚=> ⨲₁ = ⨲₂ = "
                    + Utils.math(Utils.frac("-(" + b + ")", "2×(" + a + ")"))
                    + " = " + rootData;
        }
        else    {
            // Example a = 1, b = 4, c = 3: D = 16 - 12 = 4, x₁ = (-4 - 2)/2 = -3 and x₂ = (-4 +
            // 2)/2 = -1.
            ModelTypeNum root1 = UtilsCalc.calcResult("≚-"+minusB+"-"+sqrtDelta.getDataCalc()+"_2×"+a2+"≜", 0);
            ModelTypeNum root2 = UtilsCalc.calcResult("≚-"+minusB+"+"+sqrtDelta.getDataCalc()+"_2×"+a2+"≜", 0);
            data += " = " + Utils.math(rightTerm) + " > 0";
            data += "⩚D > 0, ang ekwasyon ay may dalawang ugat: ";
            int type1 = root1.getType();
            int type2 = root2.getType();
            String root1Data = type1 != 1 && type1 != 3 && type1 != 4 && type1 != 5 ? Utils.math(root1.getDisplayInline())
                    : Utils.math(root1.getDisplay(true)) + " = " + Utils.math(root1.getDisplayInline());
            String root2Data = type2 != 1 && type2 != 3 && type2 != 4 && type2 != 5 ? Utils.math(root2.getDisplayInline())
                    : Utils.math(root2.getDisplay(true)) + " = " + Utils.math(root2.getDisplayInline());
            data += "⩚⨲₁ = " + Utils.math(Utils.frac("-b - " + Utils.can2("D"), "2a")) + " = " + root1Data;
            data += "⩚";
            data += "⩚⨲₂ = " + Utils.math(Utils.frac("-b + " + Utils.can2("D"), "2a")) + " = " + root2Data;
        }
        return data;
    }
    /**
     * Maltese wording, with the same parameters and flow as the Nepali method.
     */
    private static String getDataSolveEquation2_133(String a, String a2, String b, String minusB, String c, String rightTerm, ModelTypeNum delta, ModelTypeNum sqrtDelta) throws MyExceptionState, NumberException, MyException {
        String data = "";
        data += "⩚Għandna: D = " + Utils.math(Utils.mu("b", "2") + " - 4ac")
                + " = " + Utils.math(Utils.mu("(" + b + ")", "2") + " - 4×(" + a + ")×(" + c + ")");
        int signDelta = delta.calculate().signum();
        if(signDelta < 0)    {
            data += " = " + Utils.math(rightTerm) + " < 0";
            data += "⩚Peress li D < 0, l-ekwazzjoni hawn fuq m'għandhiex soluzzjonijiet reali";
        }
        else if(signDelta == 0)    {
            // Example a = 1, b = 16, c = 64: D = 256 - 256 = 0 and the root is -16/2 = -8.
            ModelTypeNum root = UtilsCalc.calcResult("≚-("+minusB+")_2×("+a2+")≜", 0);
            data += " = " + Utils.math(rightTerm);
            data += "⩚";
            data += "⩚";
            int type = root.getType();
            String rootData = type != 1 && type != 3 && type != 4 && type != 5 ? Utils.math(root.getDisplayInline())
                    : Utils.math(root.getDisplay(true)) + " = " + Utils.math(root.getDisplayInline());
            data += "D = 0, l-ekwazzjoni hawn fuq għandha soluzzjoni doppja ⨲₁ = ⨲₂ = " + Utils.math(Utils.frac("-b", "2a"));
            data += "⩚=> ⨲₁ = ⨲₂ = "
                    + Utils.math(Utils.frac("-(" + b + ")", "2×(" + a + ")"))
                    + " = " + rootData;
        }
        else    {
            // Example a = 2, b = -1, c = -1: D = 1 + 8 = 9, x₁ = (1 - 3)/4 = -0.5 and x₂ = (1 +
            // 3)/4 = 1.
            ModelTypeNum root1 = UtilsCalc.calcResult("≚-"+minusB+"-"+sqrtDelta.getDataCalc()+"_2×"+a2+"≜", 0);
            ModelTypeNum root2 = UtilsCalc.calcResult("≚-"+minusB+"+"+sqrtDelta.getDataCalc()+"_2×"+a2+"≜", 0);
            data += " = " + Utils.math(rightTerm) + " > 0";
            data += "⩚D > 0, l-ekwazzjoni għandha żewġ soluzzjonijiet: ";
            int type1 = root1.getType();
            int type2 = root2.getType();
            String root1Data = type1 != 1 && type1 != 3 && type1 != 4 && type1 != 5 ? Utils.math(root1.getDisplayInline())
                    : Utils.math(root1.getDisplay(true)) + " = " + Utils.math(root1.getDisplayInline());
            String root2Data = type2 != 1 && type2 != 3 && type2 != 4 && type2 != 5 ? Utils.math(root2.getDisplayInline())
                    : Utils.math(root2.getDisplay(true)) + " = " + Utils.math(root2.getDisplayInline());
            data += "⩚⨲₁ = " + Utils.math(Utils.frac("-b - " + Utils.can2("D"), "2a")) + " = " + root1Data;
            data += "⩚";
            data += "⩚⨲₂ = " + Utils.math(Utils.frac("-b + " + Utils.can2("D"), "2a")) + " = " + root2Data;
        }
        return data;
    }
    /**
     * Romanian wording, with the same parameters and flow as the Nepali method.
     */
    private static String getDataSolveEquation2_134(String a, String a2, String b, String minusB, String c, String rightTerm, ModelTypeNum delta, ModelTypeNum sqrtDelta) throws MyExceptionState, NumberException, MyException {
        String data = "";
        data += "⩚Avem: D = " + Utils.math(Utils.mu("b", "2") + " - 4ac")
                + " = " + Utils.math(Utils.mu("(" + b + ")", "2") + " - 4×(" + a + ")×(" + c + ")");
        int signDelta = delta.calculate().signum();
        if(signDelta < 0)    {
            data += " = " + Utils.math(rightTerm) + " < 0";
            data += "⩚Deoarece D < 0, ecuația de mai sus nu are rădăcini reale";
        }
        else if(signDelta == 0)    {
            // Example a = 1, b = -16, c = 64: D = 256 - 256 = 0 and the root is 16/2 = 8.
            ModelTypeNum root = UtilsCalc.calcResult("≚-("+minusB+")_2×("+a2+")≜", 0);
            data += " = " + Utils.math(rightTerm);
            data += "⩚";
            data += "⩚";
            int type = root.getType();
            String rootData = type != 1 && type != 3 && type != 4 && type != 5 ? Utils.math(root.getDisplayInline())
                    : Utils.math(root.getDisplay(true)) + " = " + Utils.math(root.getDisplayInline());
            data += "D = 0, ecuația de mai sus are rădăcini duble ⨲₁ = ⨲₂ = " + Utils.math(Utils.frac("-b", "2a"));
            data += "⩚=> ⨲₁ = ⨲₂ = "
                    + Utils.math(Utils.frac("-(" + b + ")", "2×(" + a + ")"))
                    + " = " + rootData;
        }
        else    {
            // Example a = 1, b = -8, c = 15: D = 64 - 60 = 4, x₁ = (8 - 2)/2 = 3 and x₂ = (8 +
            // 2)/2 = 5.
            ModelTypeNum root1 = UtilsCalc.calcResult("≚-"+minusB+"-"+sqrtDelta.getDataCalc()+"_2×"+a2+"≜", 0);
            ModelTypeNum root2 = UtilsCalc.calcResult("≚-"+minusB+"+"+sqrtDelta.getDataCalc()+"_2×"+a2+"≜", 0);
            data += " = " + Utils.math(rightTerm) + " > 0";
            data += "⩚D > 0, ecuația are două rădăcini: ";
            int type1 = root1.getType();
            int type2 = root2.getType();
            String root1Data = type1 != 1 && type1 != 3 && type1 != 4 && type1 != 5 ? Utils.math(root1.getDisplayInline())
                    : Utils.math(root1.getDisplay(true)) + " = " + Utils.math(root1.getDisplayInline());
            String root2Data = type2 != 1 && type2 != 3 && type2 != 4 && type2 != 5 ? Utils.math(root2.getDisplayInline())
                    : Utils.math(root2.getDisplay(true)) + " = " + Utils.math(root2.getDisplayInline());
            data += "⩚⨲₁ = " + Utils.math(Utils.frac("-b - " + Utils.can2("D"), "2a")) + " = " + root1Data;
            data += "⩚";
            data += "⩚⨲₂ = " + Utils.math(Utils.frac("-b + " + Utils.can2("D"), "2a")) + " = " + root2Data;
        }
        return data;
    }
    /**
     * Sinhala wording, with the same parameters and flow as the Nepali method.
     */
    private static String getDataSolveEquation2_136(String a, String a2, String b, String minusB, String c, String rightTerm, ModelTypeNum delta, ModelTypeNum sqrtDelta) throws MyExceptionState, NumberException, MyException {
        String data = "";
        data += "⩚අපට තිබේ: D = " + Utils.math(Utils.mu("b", "2") + " - 4ac")
                + " = " + Utils.math(Utils.mu("(" + b + ")", "2") + " - 4×(" + a + ")×(" + c + ")");
        int signDelta = delta.calculate().signum();
        if(signDelta < 0)    {
            data += " = " + Utils.math(rightTerm) + " < 0";
            data += "⩚D < 0 නිසා, ඉහත සමීකරණයට වාස්තවික මූලයන් නොමැත";
        }
        else if(signDelta == 0)    {
            // Example a = 2, b = -4, c = 2: D = 16 - 16 = 0 and the root is 4/4 = 1.
            ModelTypeNum root = UtilsCalc.calcResult("≚-("+minusB+")_2×("+a2+")≜", 0);
            data += " = " + Utils.math(rightTerm);
            data += "⩚";
            data += "⩚";
            int type = root.getType();
            String rootData = type != 1 && type != 3 && type != 4 && type != 5 ? Utils.math(root.getDisplayInline())
                    : Utils.math(root.getDisplay(true)) + " = " + Utils.math(root.getDisplayInline());
            data += "D = 0, ඉහත සමීකරණයට ද්විත්ව මූලයන් ඇත ⨲₁ = ⨲₂ = " + Utils.math(Utils.frac("-b", "2a"));
            data += "⩚=> ⨲₁ = ⨲₂ = "
                    + Utils.math(Utils.frac("-(" + b + ")", "2×(" + a + ")"))
                    + " = " + rootData;
        }
        else    {
            // Example a = 1, b = 7, c = 12: D = 49 - 48 = 1, x₁ = (-7 - 1)/2 = -4 and x₂ = (-7 +
            // 1)/2 = -3.
            ModelTypeNum root1 = UtilsCalc.calcResult("≚-"+minusB+"-"+sqrtDelta.getDataCalc()+"_2×"+a2+"≜", 0);
            ModelTypeNum root2 = UtilsCalc.calcResult("≚-"+minusB+"+"+sqrtDelta.getDataCalc()+"_2×"+a2+"≜", 0);
            data += " = " + Utils.math(rightTerm) + " > 0";
            data += "⩚D > 0, සමීකරණයට දෙක් මූලයන් ඇත: ";
            int type1 = root1.getType();
            int type2 = root2.getType();
            String root1Data = type1 != 1 && type1 != 3 && type1 != 4 && type1 != 5 ? Utils.math(root1.getDisplayInline())
                    : Utils.math(root1.getDisplay(true)) + " = " + Utils.math(root1.getDisplayInline());
            String root2Data = type2 != 1 && type2 != 3 && type2 != 4 && type2 != 5 ? Utils.math(root2.getDisplayInline())
                    : Utils.math(root2.getDisplay(true)) + " = " + Utils.math(root2.getDisplayInline());
            data += "⩚⨲₁ = " + Utils.math(Utils.frac("-b - " + Utils.can2("D"), "2a")) + " = " + root1Data;
            data += "⩚";
            data += "⩚⨲₂ = " + Utils.math(Utils.frac("-b + " + Utils.can2("D"), "2a")) + " = " + root2Data;
        }
        return data;
    }

    /**
     * dataAM, dataBM and dataCM are the display strings of a, b and c. dataACalc and dataBCalc are
     * the calc strings of a and b, dataDText is the discriminant text, modelD is the D model and
     * modelDCan the √D model. The opening phrase is kept in escaped form and starts s before the
     * sign test.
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

        int type = modelD.calculate().signum();
        // Classic switch on the sign. BigDecimal.signum only returns -1, 0 or 1, so one of the
        // three cases always runs and rewrites s with a leading marker. Locals declared in one
        // case stay in scope for the later cases, so the zero case uses modelX and txtX while the
        // positive case needs different names.
        switch (type) {
            case -1:
                s = ( "⩚" + s + " = " + Utils.math(dataDText) + " < 0"
                ) + "⩚\u0686\u0648\u0646\u06a9\u06c1 D < 0 \u06c1\u06d2\u060c \u0627\u0648\u067e\u0631 \u06a9\u06cc \u0645\u0633\u0627\u0648\u0627\u062a \u06a9\u06d2 \u062d\u0642\u06cc\u0642\u06cc \u062c\u0630\u0631 \u0646\u06c1\u06cc\u06ba \u06c1\u06cc\u06ba";
                break;
            case 0:
                // Example a = 1, b = 18, c = 81: D = 324 - 324 = 0 and the root is -18/2 = -9.
                ModelTypeNum modelX = UtilsCalc.calcResult("≚-(" + dataBCalc + ")_2×(" + dataACalc + ")≜", 0);
                String txtX;
                // types 1, 3, 4 and 5 show their exact form followed by the inline value
                switch (modelX.getType()) {
                    // Arrow cases never fall through, so exactly one assignment to txtX runs, and
                    // txtX is definitely assigned where it is used below.
                    case 1, 3, 4, 5 -> {
                        txtX =  Utils.math(modelX.getDisplay(true)) + " = " + Utils.math(modelX.getDisplayInline());
                    }
                    default -> {
                        txtX =  Utils.math(modelX.getDisplayInline());
                    }
                }
                s = "⩚" + s + " = " + Utils.math(dataDText)
                    + "⩚"
                    + "⩚D = 0\u060c \u0627\u0648\u067e\u0631 \u06a9\u06cc \u0645\u0633\u0627\u0648\u0627\u062a \u0645\u06cc\u06ba \u062f\u0648\u06c1\u0631\u06d2 \u062c\u0630\u0631 \u06c1\u06cc\u06ba \u2a32\u2081 = \u2a32\u2082 = "
                    + Utils.math(Utils.frac("-b", "2a"))
                    + "⩚=> \u2a32\u2081 = \u2a32\u2082 = "
                    + Utils.math(Utils.frac("-(" + dataBM + ")", "2×(" + dataAM + ")"))
                    + " = " + txtX;
                break;
            case 1:
                // x1 is the minus-sign root and x2 the plus-sign root. Example a = 1, b = -10, c =
                // 21: D = 100 - 84 = 16, x₁ = (10 - 4)/2 = 3 and x₂ = (10 + 4)/2 = 7.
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
                // The whole two-root text is built in one expression: the value with ' > 0', the
                // conclusion, the x₁ line, an empty marker and the x₂ line.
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
     * Zulu wording, with the same parameters, switch and display rules as the preceding method.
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

        int type = modelD.calculate().signum();
        // signum returns only -1, 0 or 1, so one of the three case labels always matches and
        // rewrites s.
        switch (type) {
            case -1:
                s = ( "⩚" + s + " = " + Utils.math(dataDText) + " < 0"
                ) + "⩚Njengoba D < 0, isivumelwano esingenhla asinazo izimpande zangempela";
                break;
            case 0:
                // Example a = 1, b = -18, c = 81: D = 324 - 324 = 0 and the root is 18/2 = 9.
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
                // Example a = 1, b = 2, c = -15: D = 4 + 60 = 64, x₁ = (-2 - 8)/2 = -5 and x₂ =
                // (-2 + 8)/2 = 3.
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
                    + "⩚D > 0, isivumelwano sinamagatsha amabili: "
                    + "⩚\u2a32\u2081 = " + Utils.math(Utils.frac("-b - " + Utils.can2("D"), "2a")) + " = " + txtX1
                    + "⩚"
                    + "⩚\u2a32\u2082 = " + Utils.math(Utils.frac("-b + " + Utils.can2("D"), "2a")) + " = " + txtX2;
                break;
        }
        return s;
    }

    /**
     * Basque wording, with the same parameters, switch and display rules as the preceding methods.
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
                // Example a = 3, b = -12, c = 12: D = 144 - 144 = 0 and the root is 12/6 = 2.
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
                // Example a = 1, b = 0, c = -1: D = 4 and √D = 2, so x₁ = -2/2 = -1 and x₂ = 2/2 =
                // 1.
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
     * Dutch wording, with the same parameters, switch and display rules as the preceding methods.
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
                // Example a = 1, b = 20, c = 100: D = 400 - 400 = 0 and the root is -20/2 = -10.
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
                // Example a = 4, b = -1, c = -3: D = 1 + 48 = 49, x₁ = (1 - 7)/8 = -0.75 and x₂ =
                // (1 + 7)/8 = 1.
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
     * Malay wording. The substituted formula writes ' -4×' with the minus attached; parameters and
     * switch match the preceding methods.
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
                // Example a = 1, b = -20, c = 100: D = 400 - 400 = 0 and the root is 20/2 = 10.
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
                // Example a = 1, b = 1, c = -2: D = 1 + 8 = 9, x₁ = (-1 - 3)/2 = -2 and x₂ = (-1 +
                // 3)/2 = 1.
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
     * German wording. The lead-in sentence and the general formula are set first, and the
     * substituted formula is appended in a separate statement. The switch then wraps everything
     * with a leading marker.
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
        // The substituted formula is appended in its own statement, so it stays part of the
        // lead-in that every case wraps.
        s += " = " + Utils.math(Utils.mu("(" + dataBM + ")", "2") + " - 4×(" + dataAM + ")×(" + dataCM + ")");

        int type = modelD.calculate().signum();
        switch (type) {
            case -1:
                s = ( "⩚" + s + " = " + Utils.math(dataDText) + " < 0"
                ) + "⩚=> KeinereelleLösung.";
                break;
            case 0:
                // Example a = 2, b = 8, c = 8: D = 64 - 64 = 0 and the root is -8/4 = -2.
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
                // Example a = 1, b = -3, c = -4: D = 9 + 16 = 25, x₁ = (3 - 5)/2 = -1 and x₂ = (3
                // + 5)/2 = 4.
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

    
    /**
     * Polish wording with a lead-in that lists the coefficients and explains Δ before the sign
     * test. sa and sb receive the calc strings of a and b, data the discriminant text, dta the D
     * model and sqrt_dta the √D model. x1, x2, x1_s and x2_s are declared at the top and set only
     * in the branches that use them.
     */
    private static String getDataSolveEquation2_172(
        String a, String sa, String b, String sb, String c,
        String data, ModelTypeNum dta, ModelTypeNum sqrt_dta
    ) throws MyExceptionState, NumberException, MyException{
        ModelTypeNum x1, x2;
        String x1_s, x2_s;
        String result = "Równanie jest przedstawione w postaci ogólnej, możemy wypisać współczynniki:" 
            + "⩚=> a = " + Utils.math(a) + " , b = " + Utils.math(b) + " , c = " + Utils.math(c);
        result +="⩚Znając współczynniki przystępujemy do obliczenia Δ. Pierwiastki (rozwiązania) "
            + "równania w zależności od wartości delty D = b² – 4ac";
        // b sits in literal parentheses, and a and c go through Utils.getAddNgoac, joined with '.
        // ' separators.
        result += "⩚=> D = b² – 4ac = ( " + Utils.math(b) + " )² – 4. " 
            + Utils.math(Utils.getAddNgoac(a)) + " . " + Utils.math(Utils.getAddNgoac(c));
        int di = dta.calculate().signum();
        // Negative D appends to the lead-in as it stands, so this output has no leading marker,
        // while the other two outcomes add one.
        if (di<0){
            result += " = " + Utils.math(data);
            result += "⩚jeżeli D < 0 to równanie kwadratowe nie posiada rozwiązań";
        }
        else if (di==0){
            // Example a = 1, b = 2, c = 1: D = 4 - 4 = 0 and the root is -2/2 = -1.
            x1 = UtilsCalc.calcResult("\u225a-(" + sb + ")_2×(" + sa + ")\u225c", 0);
            result = "⩚" + result + " = " + Utils.math(data);
            result += "⩚";
            
            // types 1, 3, 4 and 5 also show their exact form
            if (x1.getType()==1 || x1.getType()==3
                    || x1.getType()==4 || x1.getType()==5)
                x1_s = Utils.math(x1.getDisplay(true)) + " = " + Utils.math(x1.getDisplayInline());
            else x1_s = Utils.math(x1.getDisplayInline());
            result += "⩚jeżeli D = 0 to równanie kwadratowe posiada jedno rozwiązanie "
                    + "(podwójne), które obliczamy korzystając z wzorów:";
            result += "⩚=> \u2a32₁ = \u2a32₂ = "
                + Utils.math(Utils.frac("-b", "2a")) + " = "
                + Utils.math(Utils.frac("-(" + b + ")", "2×(" + a + ")")) + " = "
                + x1_s;
            // The closing sentence reuses x1_s, exact form included for types 1, 3, 4 and 5.
            result += "⩚Rozwiązaniem powyższego równania kwadratowego są " + x1_s;

        }
        else {
            // Minus-sign root in x1, plus-sign root in x2. Example a = 2, b = -4, c = -6: D = 16 +
            // 48 = 64, x₁ = (4 - 8)/4 = -1 and x₂ = (4 + 8)/4 = 3.
            x1 = UtilsCalc.calcResult("\u225a-" + sb + "-" + sqrt_dta.getDataCalc() + "_2×" + sa + "\u225c", 0);
            x2 = UtilsCalc.calcResult("\u225a-" + sb + "+" + sqrt_dta.getDataCalc() + "_2×" + sa + "\u225c", 0);
            result = "⩚" + result + " = " + Utils.math(data);
            result += "⩚jeżeli D > 0 to równanie kwadratowe posiada dwa rozwiązania, "
                    + "które obliczamy korzystając z wzorów:";

            // Braceless if/else pairs: each else binds to the if just before it, so x1_s and x2_s
            // are each assigned exactly once.
            if (x1.getType()==1 || x1.getType()==3
                    || x1.getType()==4 || x1.getType()==5)
                x1_s = Utils.math(x1.getDisplay(true)) + " = " + Utils.math(x1.getDisplayInline());
            else x1_s = Utils.math(x1.getDisplayInline());
            
            if (x2.getType()==1 || x2.getType()==3
                    || x2.getType()==4 || x2.getType()==5)
                x2_s = Utils.math(x2.getDisplay(true)) + " = " + Utils.math(x2.getDisplayInline());
            else x2_s = Utils.math(x2.getDisplayInline());

            result += "⩚\u2a32₁ = "
                + Utils.math(Utils.frac("-b - " + Utils.can2("D"), "2a")) + " = "
                + x1_s;
            result += "⩚";
            result += "⩚\u2a32₂ = "
                    + Utils.math(Utils.frac("-b + " + Utils.can2("D"), "2a")) + " = "
                    + x2_s;
            // The closing sentence lists the inline forms only.
            result += "⩚Rozwiązaniem powyższego równania kwadratowego są  "
                    + Utils.math(x1.getDisplayInline()) + " oraz "
                    + Utils.math(x2.getDisplayInline());
        }
        return result;
    }

    /**
     * Serbian wording, with parameters as in the Polish method. result starts as the discriminant
     * formula, and each branch rewrites it with a leading marker.
     */
    private static String getDataSolveEquation2_190(
        String a, String sa, String b, String sb, String c,
        String data, ModelTypeNum dta, ModelTypeNum sqrt_dta
    ) throws MyExceptionState, NumberException, MyException {
        ModelTypeNum x1, x2;
        String result = "Имамо: D = " + Utils.math(Utils.mu("b", "2") + " - 4ac") + " = "
            + Utils.math(Utils.mu("(" + b + ")", "2") + " - 4×(" + a + ")×(" + c + ")");
        int di = dta.calculate().signum();
        if (di < 0) {
            result = "⩚" + result + " = " + Utils.math(data) + " < 0";
            result += "⩚Пошто је D < 0, горња једначина нема реалних решења";
        } else if (di == 0) {
            // Example a = 1, b = 0, c = 0: D = 0 and the root is -0/2 = 0.
            x1 = UtilsCalc.calcResult("\u225a-(" + sb + ")_2×(" + sa + ")\u225c", 0);
            result = "⩚" + result + " = " + Utils.math(data);
            result += "⩚";
            result += "⩚";
            String x1_s;
            if (x1.getType() == 1 || x1.getType() == 3
                || x1.getType() == 4 || x1.getType() == 5) {
                x1_s = Utils.math(x1.getDisplay(true)) + " = " + Utils.math(x1.getDisplayInline());
            } else x1_s = Utils.math(x1.getDisplayInline());
            result += "D = 0, горња једначина има двоструко решење \u2a32₁ = \u2a32₂ = "
                + Utils.math(Utils.frac("-b", "2a"));
            result += "⩚=> \u2a32₁ = \u2a32₂ = "
                + Utils.math(Utils.frac("-(" + b + ")", "2×(" + a + ")")) + " = "
                + x1_s;

        } else {
            // Example a = 1, b = -5, c = 4: D = 25 - 16 = 9, x₁ = (5 - 3)/2 = 1 and x₂ = (5 + 3)/2
            // = 4.
            x1 = UtilsCalc.calcResult("\u225a-" + sb + "-" + sqrt_dta.getDataCalc() + "_2×" + sa + "\u225c", 0);
            x2 = UtilsCalc.calcResult("\u225a-" + sb + "+" + sqrt_dta.getDataCalc() + "_2×" + sa + "\u225c", 0);
            String x1_s, x2_s;
            result = "⩚" + result + " = " + Utils.math(data) + " > 0";
            result += "⩚D > 0, једначина има два решења: ";

            if (x1.getType() == 1 || x1.getType() == 3
                || x1.getType() == 4 || x1.getType() == 5) {
                x1_s = Utils.math(x1.getDisplay(true)) + " = " + Utils.math(x1.getDisplayInline());
            } else x1_s = Utils.math(x1.getDisplayInline());

            if (x2.getType() == 1 || x2.getType() == 3
                || x2.getType() == 4 || x2.getType() == 5) {
                x2_s = Utils.math(x2.getDisplay(true)) + " = " + Utils.math(x2.getDisplayInline());
            } else x2_s = Utils.math(x2.getDisplayInline());
            result += "⩚\u2a32₁ = "
                + Utils.math(Utils.frac("-b - " + Utils.can2("D"), "2a")) + " = "
                + x1_s;
            result += "⩚";
            result += "⩚\u2a32₂ = "
                + Utils.math(Utils.frac("-b + " + Utils.can2("D"), "2a")) + " = "
                + x2_s;

        }
        return result;
    }

    /**
     * Portuguese wording. The lead-in holds an inner marker before the formula, so the lead-in and
     * the formula sit on separate steps, and each branch still adds a leading marker.
     */
    private static String getDataSolveEquation2_191(
        String a, String sa, String b, String sb, String c,
        String data, ModelTypeNum dta, ModelTypeNum sqrt_dta
    ) throws MyExceptionState, NumberException, MyException {
        ModelTypeNum x1, x2;
        String result = "Calcular o delta por meio da substituição do valor dos coeficientes na fórmula."  
            + "⩚D = " + Utils.math(Utils.mu("b", "2") + " - 4ac") + " = "
            + Utils.math(Utils.mu("(" + b + ")", "2") + " - 4×(" + a + ")×(" + c + ")");
        int di = dta.calculate().signum();
        if (di < 0) {
            // Negative D shows the value without a ' < 0' suffix and joins the conclusion with a
            // space instead of a new marker.
            result = "⩚" + result + " = " + Utils.math(data);
            result += " Como D < 0, então essa equação terá não possui solução real. ";
        } else if (di == 0) {
            // Example a = 1, b = -2, c = 1: D = 4 - 4 = 0 and the root is 2/2 = 1.
            x1 = UtilsCalc.calcResult("\u225a-(" + sb + ")_2×(" + sa + ")\u225c", 0);
            result = "⩚" + result + " = " + Utils.math(data);
            result += "⩚";
            result += "⩚";
            String x1_s;
            if (x1.getType() == 1 || x1.getType() == 3
                || x1.getType() == 4 || x1.getType() == 5) {
                x1_s = Utils.math(x1.getDisplay(true)) + " = " + Utils.math(x1.getDisplayInline());
            } else x1_s = Utils.math(x1.getDisplayInline());
            result += "⩚Como D = 0, então a equação tem duas raízes reais e iguais: \u2a32₁ = \u2a32₂ = "
                + Utils.math(Utils.frac("-b", "2a"));
            result += "⩚=> \u2a32₁ = \u2a32₂ = "
                + Utils.math(Utils.frac("-(" + b + ")", "2×(" + a + ")")) + " = "
                + x1_s;

        } else {
            // Example a = 1, b = -7, c = 12: D = 49 - 48 = 1, x₁ = (7 - 1)/2 = 3 and x₂ = (7 +
            // 1)/2 = 4.
            x1 = UtilsCalc.calcResult("\u225a-" + sb + "-" + sqrt_dta.getDataCalc() + "_2×" + sa + "\u225c", 0);
            x2 = UtilsCalc.calcResult("\u225a-" + sb + "+" + sqrt_dta.getDataCalc() + "_2×" + sa + "\u225c", 0);
            String x1_s, x2_s;
            result = "⩚" + result + " = " + Utils.math(data) + " > 0";
            result += "⩚Como D > 0,  então essa equação terá duas soluções reais:";

            if (x1.getType() == 1 || x1.getType() == 3
                || x1.getType() == 4 || x1.getType() == 5) {
                x1_s = Utils.math(x1.getDisplay(true)) + " = " + Utils.math(x1.getDisplayInline());
            } else x1_s = Utils.math(x1.getDisplayInline());

            if (x2.getType() == 1 || x2.getType() == 3
                || x2.getType() == 4 || x2.getType() == 5) {
                x2_s = Utils.math(x2.getDisplay(true)) + " = " + Utils.math(x2.getDisplayInline());
            } else x2_s = Utils.math(x2.getDisplayInline());
            result += "⩚\u2a32₁ = "
                + Utils.math(Utils.frac("-b - " + Utils.can2("D"), "2a")) + " = "
                + x1_s;
            result += "⩚";
            result += "⩚\u2a32₂ = "
                + Utils.math(Utils.frac("-b + " + Utils.can2("D"), "2a")) + " = "
                + x2_s;

        }
        return result;
    }

    /**
     * Slovak wording, with parameters and flow as in the Serbian method.
     */
    private static String getDataSolveEquation2_194(
        String a, String sa, String b, String sb, String c,
        String data, ModelTypeNum dta, ModelTypeNum sqrt_dta
    ) throws MyExceptionState, NumberException, MyException {
        ModelTypeNum x1, x2;
        String result = "Máme: D = " + Utils.math(Utils.mu("b", "2") + " - 4ac") + " = "
            + Utils.math(Utils.mu("(" + b + ")", "2") + " - 4×(" + a + ")×(" + c + ")");
        int di = dta.calculate().signum();
        if (di < 0) {
            result = "⩚" + result + " = " + Utils.math(data) + " < 0";
            result += "⩚Keďže D < 0, vyššie uvedená rovnica nemá reálne riešenia";
        } else if (di == 0) {
            // Example a = 9, b = 6, c = 1: D = 36 - 36 = 0 and the root is -6/18 = -1/3.
            x1 = UtilsCalc.calcResult("\u225a-(" + sb + ")_2×(" + sa + ")\u225c", 0);
            result = "⩚" + result + " = " + Utils.math(data);
            result += "⩚";
            result += "⩚";
            String x1_s;
            if (x1.getType() == 1 || x1.getType() == 3
                || x1.getType() == 4 || x1.getType() == 5) {
                x1_s = Utils.math(x1.getDisplay(true)) + " = " + Utils.math(x1.getDisplayInline());
            } else x1_s = Utils.math(x1.getDisplayInline());
            result += "D = 0, vyššie uvedená rovnica má dvojnásobné riešenie \u2a32₁ = \u2a32₂ = "
                + Utils.math(Utils.frac("-b", "2a"));
            result += "⩚=> \u2a32₁ = \u2a32₂ = "
                + Utils.math(Utils.frac("-(" + b + ")", "2×(" + a + ")")) + " = "
                + x1_s;

        } else {
            // Example a = 1, b = 6, c = 5: D = 36 - 20 = 16, x₁ = (-6 - 4)/2 = -5 and x₂ = (-6 +
            // 4)/2 = -1.
            x1 = UtilsCalc.calcResult("\u225a-" + sb + "-" + sqrt_dta.getDataCalc() + "_2×" + sa + "\u225c", 0);
            x2 = UtilsCalc.calcResult("\u225a-" + sb + "+" + sqrt_dta.getDataCalc() + "_2×" + sa + "\u225c", 0);
            String x1_s, x2_s;
            result = "⩚" + result + " = " + Utils.math(data) + " > 0";
            result += "⩚D > 0, rovnica má dve riešenia: ";

            if (x1.getType() == 1 || x1.getType() == 3
                || x1.getType() == 4 || x1.getType() == 5) {
                x1_s = Utils.math(x1.getDisplay(true)) + " = " + Utils.math(x1.getDisplayInline());
            } else x1_s = Utils.math(x1.getDisplayInline());

            if (x2.getType() == 1 || x2.getType() == 3
                || x2.getType() == 4 || x2.getType() == 5) {
                x2_s = Utils.math(x2.getDisplay(true)) + " = " + Utils.math(x2.getDisplayInline());
            } else x2_s = Utils.math(x2.getDisplayInline());
            result += "⩚\u2a32₁ = "
                + Utils.math(Utils.frac("-b - " + Utils.can2("D"), "2a")) + " = "
                + x1_s;
            result += "⩚";
            result += "⩚\u2a32₂ = "
                + Utils.math(Utils.frac("-b + " + Utils.can2("D"), "2a")) + " = "
                + x2_s;

        }
        return result;
    }

    /**
     * Slovenian wording, with parameters and flow as in the Serbian method.
     */
    private static String getDataSolveEquation2_195(
        String a, String sa, String b, String sb, String c,
        String data, ModelTypeNum dta, ModelTypeNum sqrt_dta
    ) throws MyExceptionState, NumberException, MyException {
        ModelTypeNum x1, x2;
        String result = "Imamo: D = " + Utils.math(Utils.mu("b", "2") + " - 4ac") + " = "
            + Utils.math(Utils.mu("(" + b + ")", "2") + " - 4×(" + a + ")×(" + c + ")");
        int di = dta.calculate().signum();
        if (di < 0) {
            result = "⩚" + result + " = " + Utils.math(data) + " < 0";
            result += "⩚Ker je D < 0, zgornja enačba nima realnih rešitev";
        } else if (di == 0) {
            // Example a = 1, b = 10, c = 25: D = 100 - 100 = 0 and the root is -10/2 = -5.
            x1 = UtilsCalc.calcResult("\u225a-(" + sb + ")_2×(" + sa + ")\u225c", 0);
            result = "⩚" + result + " = " + Utils.math(data);
            result += "⩚";
            result += "⩚";
            String x1_s;
            if (x1.getType() == 1 || x1.getType() == 3
                || x1.getType() == 4 || x1.getType() == 5) {
                x1_s = Utils.math(x1.getDisplay(true)) + " = " + Utils.math(x1.getDisplayInline());
            } else x1_s = Utils.math(x1.getDisplayInline());
            result += "D = 0, zgornja enačba ima dvojno rešitev \u2a32₁ = \u2a32₂ = "
                + Utils.math(Utils.frac("-b", "2a"));
            result += "⩚=> \u2a32₁ = \u2a32₂ = "
                + Utils.math(Utils.frac("-(" + b + ")", "2×(" + a + ")")) + " = "
                + x1_s;

        } else {
            // Example a = 3, b = -10, c = 3: D = 100 - 36 = 64, x₁ = (10 - 8)/6 = 1/3 and x₂ = (10
            // + 8)/6 = 3.
            x1 = UtilsCalc.calcResult("\u225a-" + sb + "-" + sqrt_dta.getDataCalc() + "_2×" + sa + "\u225c", 0);
            x2 = UtilsCalc.calcResult("\u225a-" + sb + "+" + sqrt_dta.getDataCalc() + "_2×" + sa + "\u225c", 0);
            String x1_s, x2_s;
            result = "⩚" + result + " = " + Utils.math(data) + " > 0";
            result += "⩚D > 0, enačba ima dve rešitvi: ";

            if (x1.getType() == 1 || x1.getType() == 3
                || x1.getType() == 4 || x1.getType() == 5) {
                x1_s = Utils.math(x1.getDisplay(true)) + " = " + Utils.math(x1.getDisplayInline());
            } else x1_s = Utils.math(x1.getDisplayInline());

            if (x2.getType() == 1 || x2.getType() == 3
                || x2.getType() == 4 || x2.getType() == 5) {
                x2_s = Utils.math(x2.getDisplay(true)) + " = " + Utils.math(x2.getDisplayInline());
            } else x2_s = Utils.math(x2.getDisplayInline());
            result += "⩚\u2a32₁ = "
                + Utils.math(Utils.frac("-b - " + Utils.can2("D"), "2a")) + " = "
                + x1_s;
            result += "⩚";
            result += "⩚\u2a32₂ = "
                + Utils.math(Utils.frac("-b + " + Utils.can2("D"), "2a")) + " = "
                + x2_s;

        }
        return result;
    }

    /**
     * Russian step-by-step solution of a quadratic equation.
     */
    private static String getDataSolveEquation2_198(String syntax, String aSyntax, String bSyntax, String b2Syntax, String cSyntax,
                                                    String dSyntaxStr, ModelTypeNum dM, ModelTypeNum sqrtDM) throws MyExceptionState, NumberException, MyException {
        // syntax is the display string of a and aSyntax its calc string. bSyntax and b2Syntax are
        // the display and calc strings of b, cSyntax is the display string of c, and dSyntaxStr is
        // the discriminant text. dM is the D model and sqrtDM the √D model. The opening states the
        // general formula, and the next step substitutes the display strings.
        String data = "Вычислим значение дискриминанта по формуле D = " 
                +  Utils.math(Utils.mu("b", "2") + " - 4ac");
        data += "⪚ => D = " + Utils.math(Utils.mu("(" + bSyntax + ")", "2") + " -4×"
                    + "(" + syntax + ")×"
                    + "(" + cSyntax + ")");
        
        // df is the sign of D: -1, 0 or 1.
        int df = dM.calculate().signum();
        
        if(df < 0){
            data = "⪚" + data + " = " + Utils.math(dSyntaxStr) + " < 0";
            
            data += "⪚D < 0, то корней нет.";
        }else if(df == 0){
            // The expression is held in its own variable before the call; it is -(b2Syntax) over
            // 2×(aSyntax). Example a = 1, b = -4, c = 4: D = 0 and the root is 2.
            String x0Syntax = "≚-(" + b2Syntax + ")_2×"
                    +"(" + aSyntax + ")≜";

            ModelTypeNum x0M = UtilsCalc.calcResult(x0Syntax, 0);
            
            data = "⪚" + data + " = " + Utils.math(dSyntaxStr);
            data += "⪚";
            data += "⪚";
            
            int x0Type = x0M.getType();
            // types 1, 3, 4 and 5 also show the full display form before the inline value
            String x0Data = x0Type != 1 && x0Type != 3 && x0Type != 4 && x0Type != 5
                    ? Utils.math(x0M.getDisplayInline())
                    : Utils.math(x0M.getDisplay(true)) + " = " + Utils.math(x0M.getDisplayInline());
            
            data += "D = 0, то есть один корен ⪲₁ = ⪲₂ = " 
                    + Utils.math(Utils.frac("-b", "2a"));
            data += "⪚=> ⪲₁ = ⪲₂ = " 
                    + Utils.math(Utils.frac("-(" + bSyntax + ")", "2×"
                            + "(" + syntax + ")"))
                    + " = " + x0Data;
        }else{
            // The minus-sign and plus-sign expressions differ only in the operator before sqrtDM's
            // calc string.
            String x1Syntax = "≚-" + b2Syntax + "-" + sqrtDM.getDataCalc() + "_2×"
                    + aSyntax + "≜";
            String x2Syntax = "≚-" + b2Syntax + "+" + sqrtDM.getDataCalc() + "_2×"
                    + aSyntax + "≜";
            
            ModelTypeNum x1M = UtilsCalc.calcResult(x1Syntax, 0);
            ModelTypeNum x2M = UtilsCalc.calcResult(x2Syntax, 0);
            
            // Example a = 1, b = -3, c = 2: D = 1, x₁ = (3 - 1)/2 = 1 and x₂ = (3 + 1)/2 = 2.
            data = "⪚" + data + " = " + Utils.math(dSyntaxStr) + " > 0";
            data += "⪚D > 0, то у уравнения две корня, равные";
            
            int x1Type = x1M.getType();
            int x2Type = x2M.getType();
            // types 1, 3, 4 and 5 also show the full display form before the inline value
            String x1Data = x1Type != 1 && x1Type != 3 && x1Type != 4 && x1Type != 5
                    ? Utils.math(x1M.getDisplayInline())
                    : Utils.math(x1M.getDisplay(true)) + " = " + Utils.math(x1M.getDisplayInline());
            String x2Data = x2Type != 1 && x2Type != 3 && x2Type != 4 && x2Type != 5
                    ? Utils.math(x2M.getDisplayInline())
                    : Utils.math(x2M.getDisplay(true)) + " = " + Utils.math(x2M.getDisplayInline());
            
            data += "⪚⪲₁ = " + Utils.math(Utils.frac("-b - " + Utils.can2("D") , "2a")) 
                    + " = " + x1Data;
            
            data += "⪚";
            
            data += "⪚⪲₂ = " + Utils.math(Utils.frac("-b + " + Utils.can2("D") , "2a")) 
                    + " = " + x2Data;
        }
        
        return data;
    }
    
    /**
     * Swedish step-by-step solution of a quadratic equation.
     */
    private static String getDataSolveEquation2_206(String syntax, String aSyntax, String bSyntax, String b2Syntax, String cSyntax,
                                                    String dSyntaxStr, ModelTypeNum dM, ModelTypeNum sqrtDM) throws MyExceptionState, NumberException, MyException {
        // Parameter roles as in the Russian method. Here the discriminant formula and its
        // substitution share one line.
        String data = "Vi har: D = " +  Utils.math(Utils.mu("b", "2") + " - 4ac") 
                + " = " + Utils.math(Utils.mu("(" + bSyntax + ")", "2") + " - 4×"
                    + "(" + syntax + ")×"
                    + "(" + cSyntax + ")");
        
        int df = dM.calculate().signum();
        
        if(df < 0){
            data = "⪚" + data + " = " + Utils.math(dSyntaxStr) + " < 0";
            
            data += "⪚Eftersom D < 0 har ovanstående ekvation inga verkliga lösningar";
        }else if(df == 0){
            // Example a = 4, b = 20, c = 25: D = 400 - 400 = 0 and the root is -20/8 = -2.5.
            String x0Syntax = "≚-(" + b2Syntax + ")_2×"
                    + "(" + aSyntax + ")≜";

            ModelTypeNum x0M = UtilsCalc.calcResult(x0Syntax, 0);
            
            data = "⪚" + data + " = " + Utils.math(dSyntaxStr);
            data += "⪚";
            data += "⪚";
            
            int x0Type = x0M.getType();
            // types 1, 3, 4 and 5 also show the full display form before the inline value
            String x0Data = x0Type != 1 && x0Type != 3 && x0Type != 4 && x0Type != 5
                    ? Utils.math(x0M.getDisplayInline())
                    : Utils.math(x0M.getDisplay(true)) + " = " + Utils.math(x0M.getDisplayInline());
            
            data += "D = 0, ekvationen ovan har en dubbelrot ⪲₁ = ⪲₂ = " 
                    + Utils.math(Utils.frac("-b", "2a"));
            data += "⪚=> ⪲₁ = ⪲₂ = " 
                    + Utils.math(Utils.frac("-(" + bSyntax + ")", "2×"
                            + "(" + syntax + ")")) 
                    + " = " + x0Data;
        }else{
            String x1Syntax = "≚-" + b2Syntax + "-" + sqrtDM.getDataCalc() + "_2×"
                    + aSyntax + "≜";
            String x2Syntax = "≚-" + b2Syntax + "+" + sqrtDM.getDataCalc() + "_2×"
                    + aSyntax + "≜";
            
            // Example a = 1, b = 0, c = -16: D = 64 and √D = 8, so x₁ = -8/2 = -4 and x₂ = 8/2 =
            // 4.
            ModelTypeNum x1M = UtilsCalc.calcResult(x1Syntax, 0);
            ModelTypeNum x2M = UtilsCalc.calcResult(x2Syntax, 0);
            
            data = "⪚" + data + " = " + Utils.math(dSyntaxStr) + " > 0";
            data += "⪚D > 0, ekvationen har två lösningar: ";
            
            int x1Type = x1M.getType();
            int x2Type = x2M.getType();
            // types 1, 3, 4 and 5 also show the full display form before the inline value
            String x1Data = x1Type != 1 && x1Type != 3 && x1Type != 4 && x1Type != 5
                    ? Utils.math(x1M.getDisplayInline())
                    : Utils.math(x1M.getDisplay(true)) + " = " + Utils.math(x1M.getDisplayInline());
            String x2Data = x2Type != 1 && x2Type != 3 && x2Type != 4 && x2Type != 5
                    ? Utils.math(x2M.getDisplayInline())
                    : Utils.math(x2M.getDisplay(true)) + " = " + Utils.math(x2M.getDisplayInline());
            
            data += "⪚⪲₁ = " + Utils.math(Utils.frac("-b - " + Utils.can2("D") , "2a")) 
                    + " = " + x1Data;
            
            data += "⪚";
            
            data += "⪚⪲₂ = " + Utils.math(Utils.frac("-b + " + Utils.can2("D") , "2a")) 
                    + " = " + x2Data;
        }
        
        return data;
    }

    /**
     * Thai step-by-step solution of a quadratic equation.
     */
    private static String getDataSolveEquation2_212(String syntax, String aSyntax, String bSyntax, String b2Syntax, String cSyntax,
                                                    String dSyntaxStr, ModelTypeNum dM, ModelTypeNum sqrtDM) throws MyExceptionState, NumberException, MyException {
        // Parameter roles as in the Russian method. The escaped lead-in lists a, b and c, and a
        // second escaped sentence comes before the formula. The substitution uses '. ' separators,
        // with a and c passed through Utils.getAddNgoac.
        String data = "\u0e23\u0e30\u0e1a\u0e38\u0e04\u0e48\u0e32\u0e02\u0e2d\u0e07 a, b, \u0e41\u0e25\u0e30 c \u0e43\u0e19\u0e2a\u0e21\u0e01\u0e32\u0e23\u0e01\u0e33\u0e25\u0e31\u0e07\u0e2a\u0e2d\u0e07. \u0e15\u0e31\u0e27\u0e41\u0e1b\u0e23 a \u0e04\u0e37\u0e2d\u0e2a\u0e31\u0e21\u0e1b\u0e23\u0e30\u0e2a\u0e34\u0e17\u0e18\u0e34\u0e4c\u0e02\u0e2d\u0e07\u0e1e\u0e08\u0e19\u0e4c x2, \u0e2a\u0e48\u0e27\u0e19 b \u0e04\u0e37\u0e2d\u0e2a\u0e31\u0e21\u0e1b\u0e23\u0e30\u0e2a\u0e34\u0e17\u0e18\u0e34\u0e4c\u0e02\u0e2d\u0e07\u0e1e\u0e08\u0e19\u0e4c x, \u0e41\u0e25\u0e30 c \u0e04\u0e37\u0e2d\u0e04\u0e48\u0e32\u0e04\u0e07\u0e17\u0e35\u0e48\u2a5a=> a = " 
                + Utils.math(syntax) + " , b = " + Utils.math(bSyntax) + " , c = " + Utils.math(cSyntax);
        data += "\u2a5a\u0e40\u0e23\u0e32\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e41\u0e17\u0e19\u0e15\u0e31\u0e27\u0e41\u0e1b\u0e23 a,b \u0e41\u0e25\u0e30 c \u0e17\u0e35\u0e48\u0e44\u0e14\u0e49\u0e08\u0e32\u0e01\u0e01\u0e32\u0e23\u0e08\u0e31\u0e14\u0e23\u0e39\u0e1b\u0e2a\u0e21\u0e01\u0e32\u0e23\u0e01\u0e33\u0e25\u0e31\u0e07\u0e2a\u0e2d \u0e07\u0e43\u0e19\u0e23\u0e39\u0e1b\u0e41\u0e1a\u0e1a\u0e17\u0e31\u0e48\u0e27\u0e44\u0e1b\u0e25\u0e07\u0e44\u0e1b\u0e43\u0e19\u0e2a\u0e39\u0e15\u0e23\u0e44\u0e14\u0e49\u0e40\u0e25\u0e22 D = b\u00b2 \u2013 4ac";

        data += "⪚=> D = b² – 4ac = ( " + Utils.math(bSyntax) + " )² – 4. " 
                + Utils.math(Utils.getAddNgoac(syntax)) 
                + " . " + Utils.math(Utils.getAddNgoac(cSyntax));
        
        int df = dM.calculate().signum();
        
        if(df < 0){
            // Negative D appends to the lead-in as it stands, with no leading marker; the other
            // outcomes add one.
            data += " = " + Utils.math(dSyntaxStr);
            
            data += "\u2a5aD<0\u0e41\u0e2a\u0e14\u0e07\u0e27\u0e48\u0e32\u0e44\u0e21\u0e48\u0e21\u0e35\u0e04\u0e33\u0e15\u0e2d\u0e1a\u0e02\u0e2d\u0e07 \u0e2a\u0e21\u0e01\u0e32\u0e23\u0e17\u0e35\u0e48\u0e40\u0e1b\u0e47\u0e19\u0e08\u0e33\u0e19\u0e27\u0e19\u0e08\u0e23\u0e34\u0e07 (\u0e2b\u0e21\u0e32\u0e22\u0e04\u0e27\u0e32\u0e21\u0e27\u0e48\u0e32\u0e21\u0e35\u0e04\u0e33\u0e15\u0e2d\u0e1a\u0e41\u0e15\u0e48\u0e04\u0e33\u0e15\u0e2d\u0e1a\u0e19\u0e31\u0e49\u0e19\u0e44\u0e21\u0e48\u0e43\u0e0a\u0e48\u0e08\u0e33\u0e19\u0e27\u0e19\u0e08\u0e23\u0e34\u0e07)";
        }else if(df == 0){
            String x0Syntax = "≚-(" + b2Syntax + ")_2×"
                    +"(" + aSyntax + ")≜";

            // Example a = 1, b = 6, c = 9: D = 36 - 36 = 0 and the root is -6/2 = -3.
            ModelTypeNum x0M = UtilsCalc.calcResult(x0Syntax, 0);
            
            data = "⪚" + data + " = " + Utils.math(dSyntaxStr);
            data += "⪚";
            data += "⪚";
            
            int x0Type = x0M.getType();
            String x0Data;
            // types 1, 3, 4 and 5 also show the full display form before the inline value
            if (x0Type != 1 && x0Type != 3 && x0Type != 4 && x0Type != 5) {
                x0Data = Utils.math(x0M.getDisplayInline());
            } else {
                x0Data = Utils.math(x0M.getDisplay(true)) + " = " + Utils.math(x0M.getDisplayInline());
            }
            
            data += "\u2a5aD=0 \u0e41\u0e2a\u0e14\u0e07\u0e27\u0e48\u0e32\u0e2a\u0e21\u0e01\u0e32\u0e23\u0e21\u0e35 1 \u0e04\u0e33\u0e15\u0e2d\u0e1a";
            
            data += "⪚=> ⪲₁ = ⪲₂ = " 
                        + Utils.math(Utils.frac("-b", "2a"))
                        + " = " 
                        + Utils.math(Utils.frac("-(" + bSyntax + ")", "2×"
                                + "(" + syntax + ")"))
                        + " = " + x0Data;
            
            // The closing sentence reuses x0Data, exact form included for types 1, 3, 4 and 5.
            data += "\u2a5a\u0e14\u0e31\u0e07\u0e19\u0e31\u0e49\u0e19 \u0e04\u0e33\u0e15\u0e2d\u0e1a\u0e02\u0e2d\u0e07\u0e2a\u0e21\u0e01\u0e32\u0e23\u0e04\u0e37\u0e2d " + x0Data;
        }else{
            String x1Syntax = "≚-" + b2Syntax + "-" + sqrtDM.getDataCalc() + "_2×"
                    + aSyntax + "≜";
            String x2Syntax = "≚-" + b2Syntax + "+" + sqrtDM.getDataCalc() + "_2×"
                    + aSyntax + "≜";
            
            // Example a = 1, b = -6, c = 5: D = 36 - 20 = 16, x₁ = (6 - 4)/2 = 1 and x₂ = (6 +
            // 4)/2 = 5.
            ModelTypeNum x1M = UtilsCalc.calcResult(x1Syntax, 0);
            ModelTypeNum x2M = UtilsCalc.calcResult(x2Syntax, 0);
            
            data = "⪚" + data + " = " + Utils.math(dSyntaxStr);
            data += "\u2a5aD>0 \u0e41\u0e2a\u0e14\u0e07\u0e27\u0e48\u0e32\u0e2a\u0e21\u0e01\u0e32\u0e23\u0e21\u0e35 2 \u0e04\u0e33\u0e15\u0e2d\u0e1a";

            int x1Type = x1M.getType();
            int x2Type = x2M.getType();
            // types 1, 3, 4 and 5 also show the full display form before the inline value
            String x1Data = x1Type != 1 && x1Type != 3 && x1Type != 4 && x1Type != 5
                    ? Utils.math(x1M.getDisplayInline())
                    : Utils.math(x1M.getDisplay(true)) + " = " + Utils.math(x1M.getDisplayInline());
            String x2Data = x2Type != 1 && x2Type != 3 && x2Type != 4 && x2Type != 5
                    ? Utils.math(x2M.getDisplayInline())
                    : Utils.math(x2M.getDisplay(true)) + " = " + Utils.math(x2M.getDisplayInline());

            data += "⪚⪲₁ = " 
                    + Utils.math(Utils.frac("-b - " + Utils.can2("D"), "2a"))
                    + " = " + x1Data;

            data += "⪚";

            data += "⪚⪲₂ = " 
                    + Utils.math(Utils.frac("-b + " + Utils.can2("D"), "2a"))
                    + " = " + x2Data;

            // The closing sentence lists only the inline forms of the two roots.
            data += "\u2a5a\u0e14\u0e31\u0e07\u0e19\u0e31\u0e49\u0e19 \u0e04\u0e33\u0e15\u0e2d\u0e1a\u0e02\u0e2d\u0e07\u0e2a\u0e21\u0e01\u0e32\u0e23\u0e04\u0e37\u0e2d " 
                    + Utils.math(x1M.getDisplayInline()) + " \u0e41\u0e25\u0e30 " + Utils.math(x2M.getDisplayInline());
        }
        
        return data;
    }
    
    /**
     * Turkish step-by-step solution of a quadratic equation.
     */
    private static String getDataSolveEquation2_219(String syntax, String aSyntax, String bSyntax, String b2Syntax, String cSyntax,
                                                    String dSyntaxStr, ModelTypeNum dM, ModelTypeNum sqrtDM) throws MyExceptionState, NumberException, MyException {
        // Parameter roles as in the Russian method. Step 1 lists the coefficients, and step 2
        // writes the equation back from the display strings and substitutes them into D.
        String data = "Adım 1: a, b ve c değerlerini (katsayıları) belirlememiz gerekir. Birinci adımda, denklemin yukarıdaki formda olduğundan emin olun: ax² + bx + c = 0"
                + "⪚=> a = " + Utils.math(syntax) + " , b = " + Utils.math(bSyntax) + " , c = " + Utils.math(cSyntax);
        // The equation is rebuilt as plain text from syntax, from bSyntax passed through
        // Utils.getAddNgoac, and from cSyntax, without Utils.math; the coefficient list just
        // before does use Utils.math.
        data += "⪚Adım 2: " + syntax + "x² + "+ Utils.getAddNgoac(bSyntax) + " x + " + cSyntax + " = 0 ifadesinin diskriminantı, ";
        data += "⪚=> D = b² – 4ac = ( " + Utils.math(bSyntax) 
                + " )² – 4. " + Utils.math(Utils.getAddNgoac(syntax)) 
                + " . " + Utils.math(Utils.getAddNgoac(cSyntax));
        
        int df = dM.calculate().signum();
        
        if(df < 0){
            // Negative D gets no leading marker and makes no calculator call.
            data += " = " + Utils.math(dSyntaxStr);
            
            data += "⪚D < 0 ise denklemin reel kökü yoktur. Bu durumda denklemin karmaşık iki farklı kökü vardır.";
        }else if(df == 0){
            String x0Syntax = "≚-(" + b2Syntax + ")_2×"
                    + "(" + aSyntax + ")≜";

            // Example a = 1, b = -8, c = 16: D = 64 - 64 = 0 and the root is 8/2 = 4.
            ModelTypeNum x0M = UtilsCalc.calcResult(x0Syntax, 0);
            
            data = "⪚" + data + " = " + Utils.math(dSyntaxStr);
            data += "⪚";
            
            int x0Type = x0M.getType();
            String x0Data;
            // types 1, 3, 4 and 5 also show the full display form before the inline value
            if (x0Type != 1 && x0Type != 3 && x0Type != 4 && x0Type != 5) {
                x0Data = Utils.math(x0M.getDisplayInline());
            } else {
                x0Data = Utils.math(x0M.getDisplay(true)) + " = " + Utils.math(x0M.getDisplayInline());
            }
            
            data += "⪚D = 0 ise denklemin eşit iki reel kökü vardır.";
            
            data += "⪚=> ⪲₁ = ⪲₂ = " 
                    + Utils.math(Utils.frac("-b", "2a"))
                    + " = " 
                    + Utils.math(Utils.frac("-(" + bSyntax + ")", "2×(" + syntax + ")"))
                    + " = " + x0Data;
            
            // The sentence holds a literal newline before the parenthesised root.
            data += "⪚O hålde, verilen denklemin çözüm kümesi \n( "
                    + x0Data + " ) şeklinde bulunur.";
            
        }else{
            String x1Syntax = "≚-" + b2Syntax + "-" + sqrtDM.getDataCalc() + "_2×"
                    + aSyntax + "≜";
            String x2Syntax = "≚-" + b2Syntax + "+" + sqrtDM.getDataCalc() + "_2×"
                    + aSyntax + "≜";
            
            // Example a = 1, b = -1, c = -12: D = 1 + 48 = 49, x₁ = (1 - 7)/2 = -3 and x₂ = (1 +
            // 7)/2 = 4.
            ModelTypeNum x1M = UtilsCalc.calcResult(x1Syntax, 0);
            ModelTypeNum x2M = UtilsCalc.calcResult(x2Syntax, 0);
            
            data = "⪚" + data + " = " + Utils.math(dSyntaxStr);
            data += "⪚D > 0 ise denklemin farklı iki reel kökü vardır.";

            int x1Type = x1M.getType();
            int x2Type = x2M.getType();
            // types 1, 3, 4 and 5 also show the full display form before the inline value
            String x1Data = x1Type != 1 && x1Type != 3 && x1Type != 4 && x1Type != 5
                    ? Utils.math(x1M.getDisplayInline())
                    : Utils.math(x1M.getDisplay(true)) + " = " + Utils.math(x1M.getDisplayInline());
            String x2Data = x2Type != 1 && x2Type != 3 && x2Type != 4 && x2Type != 5
                    ? Utils.math(x2M.getDisplayInline())
                    : Utils.math(x2M.getDisplay(true)) + " = " + Utils.math(x2M.getDisplayInline());

            data += "⪚⪲₁ = " + Utils.math(Utils.frac("-b - " + Utils.can2("D") , "2a")) 
                    + " = " + x1Data;
            
            data += "⪚";
            
            data += "⪚⪲₂ = " + Utils.math(Utils.frac("-b + " + Utils.can2("D") , "2a")) 
                    + " = " + x2Data;
                    
            // The solution set lists the inline forms only.
            data += "⪚O hålde, verilen denklemin çözüm kümesi ( " 
                    + Utils.math(x1M.getDisplayInline()) 
                    + " , " 
                    + Utils.math(x2M.getDisplayInline()) + " ) şeklinde bulunur.";
        }
        
        return data;
    }

    
    // Step-by-step solution of a quadratic equation by its discriminant, in Belarusian
    private static String getDataSolveEquation2_22(String a, String _2a, 
            String b, String _b, String rA, String _4ac, ModelTypeNum del,
            ModelTypeNum sqrtDel) throws MyExceptionState, NumberException, MyException{
        // _2a receives the calc string of a and _b the calc string of b. rA is the display string
        // of c, _4ac the discriminant text, del the D model and sqrtDel the √D model. result
        // starts empty, and every outcome begins by appending a marker.
        String result = "";
        // ptr is the general formula and ptr2 the same formula with the display strings
        // substituted; KetLuan1 joins them after the opening phrase.
        String ptr = Utils.math(Utils.mu("b", "2") + " - 4ac");
        String ptr2 = Utils.math(Utils.mu("(" + b + ")", "2") + " - 4×(" + a + ")×(" + rA + ")");
        String KetLuan1 = "У нас ёсць: D = " + ptr + " = " + ptr2;
        // compareTo holds the sign of D, -1, 0 or 1; it is not the result of a compareTo call.
        int compareTo = del.calculate().signum();
        if (compareTo < 0){
            result += "⨚" + KetLuan1 + " = " + Utils.math(_4ac)+ " < 0";                    
            result += "⨚Паколькі D < 0, дадзенае ўраўненне не мае рэальных рашэнняў";
        } else if (compareTo == 0){
            // String concatenation turns '_' + 2 + '×' into '_2×', the same denominator text other
            // methods write literally. Example a = 1, b = 4, c = 4: D = 0 and the root is -4/2 =
            // -2.
            ModelTypeNum num33 = UtilsCalc.calcResult("≚-(" + _b + ")_" + 2 + "×(" + _2a + ")≜", 0);
            result += "⨚" + KetLuan1 + " = " + Utils.math(_4ac);
            result += "⨚⨚";
            int type = num33.getType();
            // The two branches write the same conclusion and derivation; they differ only in
            // whether getDisplay(true) comes before the inline root.
            if (type == 1 || type == 3 || type == 4 || type == 5){
                result += "D = 0, дадзенае ўраўненне мае падвойны корань ⨲₁ = ⨲₂ = " + Utils.math(Utils.frac("-b", "2a")) 
                + "⨚=> ⨲₁ = ⨲₂ = " + Utils.math(Utils.frac("-(" + b + ")", "2×(" + a + ")")) + " = "
                    + Utils.math(num33.getDisplay(true)) + " = " + Utils.math(num33.getDisplayInline());
            } else {
                result += "D = 0, дадзенае ўраўненне мае падвойны корань ⨲₁ = ⨲₂ = " + Utils.math(Utils.frac("-b", "2a")) 
                + "⨚=> ⨲₁ = ⨲₂ = " + Utils.math(Utils.frac("-(" + b + ")", "2×(" + a + ")")) + " = "
                    + Utils.math(num33.getDisplayInline());
            }
            
        } else {
            
            // Example a = 1, b = -7, c = 6: D = 49 - 24 = 25, x₁ = (7 - 5)/2 = 1 and x₂ = (7 +
            // 5)/2 = 6.
            ModelTypeNum num1 = UtilsCalc.calcResult("≚-" + _b + "-" + sqrtDel.getDataCalc() + "_" + 2 + "×" + _2a + "≜", 0);
            ModelTypeNum num2 = UtilsCalc.calcResult("≚-" + _b + "+" + sqrtDel.getDataCalc() + "_" + 2 + "×" + _2a + "≜", 0);
            result += "⨚" + KetLuan1 + " = " + Utils.math(_4ac) + " > 0";
            result += "⨚D > 0, ураўненне мае два рашэнні: ";
            int type = num1.getType();
            int type2 = num2.getType();
            String x1Text, x2Text;
            if (type == 1 || type == 3 || type == 4 || type == 5){
                x1Text = Utils.math(num1.getDisplay(true)) + " = " + Utils.math(num1.getDisplayInline());
            } else {
                x1Text = Utils.math(num1.getDisplayInline());
            }
            if (type2 == 1 || type2 == 3 || type2 == 4 || type2 == 5){
                x2Text = Utils.math(num2.getDisplay(true)) + " = " + Utils.math(num2.getDisplayInline());
            } else {
                x2Text = Utils.math(num2.getDisplayInline());
            }
            result += "⨚⨲₁ = " + Utils.math(Utils.frac("-b - " + Utils.can2("D"), "2a")) 
                    + " = " + x1Text;
            result += "⨚";
            result += "⨚⨲₂ = "+ Utils.math(Utils.frac("-b + " + Utils.can2("D"), "2a")) 
                    + " = " + x2Text;
        }
        return result;
    }
    
    // Step-by-step solution of a quadratic equation by its discriminant, in Ukrainian
    private static String getDataSolveEquation2_224(String a, String _2a, 
            String b, String _b, String rA, String _4ac, ModelTypeNum del,
            ModelTypeNum sqrtDel) throws MyExceptionState, NumberException, MyException{
        // Parameter roles as in the Belarusian method; only the sentences differ.
        String result = ""; 
        String ptr = Utils.math(Utils.mu("b", "2") + " - 4ac");
        String ptr2 = Utils.math(Utils.mu("(" + b + ")", "2") + " - 4×(" + a + ")×(" + rA + ")");
        
        String KetLuan1 = "У нас є: D = " + ptr + " = " + ptr2;
        int compareTo = del.calculate().signum();
        if (compareTo < 0){
            result += "⨚" + KetLuan1 + " = " + Utils.math(_4ac)+ " < 0";                    
            result += "⨚Оскільки D < 0, то дане рівняння не має дійсних розв'язків";
        } else if (compareTo == 0){
            // Example a = 2, b = -12, c = 18: D = 144 - 144 = 0 and the root is 12/4 = 3.
            ModelTypeNum num33 = UtilsCalc.calcResult("≚-(" + _b + ")_" + 2 + "×(" + _2a + ")≜", 0);
            result += "⨚" + KetLuan1 + " = " + Utils.math(_4ac);
            result += "⨚⨚";
            int type = num33.getType();
            if (type == 1 || type == 3 || type == 4 || type == 5){
                result += "D = 0, дане рівняння має подвійний корінь ⨲₁ = ⨲₂ = " + Utils.math(Utils.frac("-b", "2a")) 
                + "⨚=> ⨲₁ = ⨲₂ = " + Utils.math(Utils.frac("-(" + b + ")", "2×(" + a + ")")) + " = "
                    + Utils.math(num33.getDisplay(true)) + " = " + Utils.math(num33.getDisplayInline());
            } else {
                result += "D = 0, дане рівняння має подвійний корінь ⨲₁ = ⨲₂ = " + Utils.math(Utils.frac("-b", "2a")) 
                + "⨚=> ⨲₁ = ⨲₂ = " + Utils.math(Utils.frac("-(" + b + ")", "2×(" + a + ")")) + " = "
                    + Utils.math(num33.getDisplayInline());
            }
        } else {
            // Example a = 1, b = 2, c = -3: D = 4 + 12 = 16, x₁ = (-2 - 4)/2 = -3 and x₂ = (-2 +
            // 4)/2 = 1.
            ModelTypeNum num1 = UtilsCalc.calcResult("≚-" + _b + "-" + sqrtDel.getDataCalc() + "_" + 2 + "×" + _2a + "≜", 0);
            ModelTypeNum num2 = UtilsCalc.calcResult("≚-" + _b + "+" + sqrtDel.getDataCalc() + "_" + 2 + "×" + _2a + "≜", 0);
            result += "⨚" + KetLuan1 + " = " + Utils.math(_4ac) + " > 0";
            result += "⨚D > 0, рівняння має два розв'язки: ";
            int type = num1.getType();
            int type2 = num2.getType();
            String x1Text, x2Text;
            if (type == 1 || type == 3 || type == 4 || type == 5){
                x1Text = Utils.math(num1.getDisplay(true)) + " = " + Utils.math(num1.getDisplayInline());
            } else {
                x1Text = Utils.math(num1.getDisplayInline());
            }
            if (type2 == 1 || type2 == 3 || type2 == 4 || type2 == 5){
                x2Text = Utils.math(num2.getDisplay(true)) + " = " + Utils.math(num2.getDisplayInline());
            } else {
                x2Text = Utils.math(num2.getDisplayInline());
            }
            result += "⨚⨲₁ = " + Utils.math(Utils.frac("-b - " + Utils.can2("D"), "2a")) 
                    + " = " + x1Text;
            result += "⨚";
            result += "⨚⨲₂ = "+ Utils.math(Utils.frac("-b + " + Utils.can2("D"), "2a")) 
                    + " = " + x2Text;
        }
        return result;
    }
    
    // Step-by-step solution of a quadratic equation by its discriminant, in Vietnamese
    private static String getDataSolveEquation2_242(String a, String _2a,
            String b, String _b, String rA, String _4ac, ModelTypeNum del,
            ModelTypeNum sqrtDel) throws MyExceptionState, NumberException, MyException{
        // Parameter roles as in the Belarusian method; only the sentences differ.
        String result = ""; 
        String ptr = Utils.math(Utils.mu("b", "2") + " - 4ac");
        String ptr2 = Utils.math(Utils.mu("(" + b + ")", "2") + " - 4×(" + a + ")×(" + rA + ")");
        
        String KetLuan1 = "Chúng ta có: D = " + ptr + " = " + ptr2;
        int compareTo = del.calculate().signum();
        if (compareTo < 0){
            result += "⨚" + KetLuan1 + " = " + Utils.math(_4ac)+ " < 0";                    
            result += "⨚Vì D < 0 => Phương trình trên không có nghiệm thực";
        } else if (compareTo == 0){
            // Example a = 1, b = 0, c = 0: D = 0 and the root is -0/2 = 0.
            ModelTypeNum num33 = UtilsCalc.calcResult("≚-(" + _b + ")_" + 2 + "×(" + _2a + ")≜", 0);
            result += "⨚" + KetLuan1 + " = " + Utils.math(_4ac);
            result += "⨚⨚";
            int type = num33.getType();
            if (type == 1 || type == 3 || type == 4 || type == 5){
                result += "D = 0, phương trình trên có nghiệm kép ⨲1 = ⨲₂ = " + Utils.math(Utils.frac("-b", "2a")) 
                + "⨚=> ⨲1 = ⨲₂ = " + Utils.math(Utils.frac("-(" + b + ")", "2×(" + a + ")")) + " = "
                    + Utils.math(num33.getDisplay(true)) + " = " + Utils.math(num33.getDisplayInline());
            } else {
                result += "D = 0, phương trình trên có nghiệm kép ⨲1 = ⨲₂ = " + Utils.math(Utils.frac("-b", "2a")) 
                + "⨚=> ⨲1 = ⨲₂ = " + Utils.math(Utils.frac("-(" + b + ")", "2×(" + a + ")")) + " = "
                    + Utils.math(num33.getDisplayInline());
            }
        } else {
            // Example a = 1, b = -4, c = 3: D = 16 - 12 = 4, x₁ = (4 - 2)/2 = 1 and x₂ = (4 + 2)/2
            // = 3.
            ModelTypeNum num1 = UtilsCalc.calcResult("≚-" + _b + "-" + sqrtDel.getDataCalc() + "_" + 2 + "×" + _2a + "≜", 0);
            ModelTypeNum num2 = UtilsCalc.calcResult("≚-" + _b + "+" + sqrtDel.getDataCalc() + "_" + 2 + "×" + _2a + "≜", 0);
            result += "⨚" + KetLuan1 + " = " + Utils.math(_4ac) + " > 0";
            result += "⨚D > 0, phương trình có 2 nghiệm: ";
            int type = num1.getType();
            int type2 = num2.getType();
            String x1Text, x2Text;
            if (type == 1 || type == 3 || type == 4 || type == 5){
                x1Text = Utils.math(num1.getDisplay(true)) + " = " + Utils.math(num1.getDisplayInline());
            } else {
                x1Text = Utils.math(num1.getDisplayInline());
            }
            if (type2 == 1 || type2 == 3 || type2 == 4 || type2 == 5){
                x2Text = Utils.math(num2.getDisplay(true)) + " = " + Utils.math(num2.getDisplayInline());
            } else {
                x2Text = Utils.math(num2.getDisplayInline());
            }
            result += "⨚⨲₁ = " + Utils.math(Utils.frac("-b - " + Utils.can2("D"), "2a")) 
                    + " = " + x1Text;
            result += "⨚";
            result += "⨚⨲₂ = "+ Utils.math(Utils.frac("-b + " + Utils.can2("D"), "2a")) 
                    + " = " + x2Text;
        }
        return result;
    }
    
    // Step-by-step solution of a quadratic equation by its discriminant, in Albanian
    private static String getDataSolveEquation2_3(String a, String _2a, 
            String b, String _b, String rA, String _4ac, ModelTypeNum del,
            ModelTypeNum sqrtDel) throws MyExceptionState, NumberException, MyException{
        // Parameter roles as in the Belarusian method.
        String result = ""; 
        String ptr = Utils.math(Utils.mu("b", "2") + " - 4ac");
        String ptr2 = Utils.math(Utils.mu("(" + b + ")", "2") + " - 4×(" + a + ")×(" + rA + ")");
        
        String KetLuan1 = "Kemi: D = " + ptr + " = " + ptr2;
        int compareTo = del.calculate().signum();
        if (compareTo < 0){
            result += "⨚" + KetLuan1 + " = " + Utils.math(_4ac)+ " < 0";                    
            result += "⨚Pasi që D < 0, ekuacioni i mësipërm nuk ka zgjidhje reale";
        } else if (compareTo == 0){
            // Example a = 3, b = 12, c = 12: D = 144 - 144 = 0 and the root is -12/6 = -2.
            ModelTypeNum num33 = UtilsCalc.calcResult("≚-(" + _b + ")_" + 2 + "×(" + _2a + ")≜", 0);
            result += "⨚" + KetLuan1 + " = " + Utils.math(_4ac);
            result += "⨚⨚";
            int type = num33.getType();
            if (type == 1 || type == 3 || type == 4 || type == 5){
                result += "D = 0, ekuacioni i mësipërm ka zgjidhje të dyfishtë ⨲₁ = ⨲₂ = " + Utils.math(Utils.frac("-b", "2a")) 
                + "⨚=> ⨲₁ = ⨲₂ = " + Utils.math(Utils.frac("-(" + b + ")", "2×(" + a + ")")) + " = "
                    + Utils.math(num33.getDisplay(true)) + " = " + Utils.math(num33.getDisplayInline());
            } else {
                result += "D = 0, ekuacioni i mësipërm ka zgjidhje të dyfishtë ⨲₁ = ⨲₂ = " + Utils.math(Utils.frac("-b", "2a")) 
                + "⨚=> ⨲₁ = ⨲₂ = " + Utils.math(Utils.frac("-(" + b + ")", "2×(" + a + ")")) + " = "
                    + Utils.math(num33.getDisplayInline());
            }
            
        } else {
            
            // Example a = 2, b = 3, c = -2: D = 9 + 16 = 25, x₁ = (-3 - 5)/4 = -2 and x₂ = (-3 +
            // 5)/4 = 0.5.
            ModelTypeNum num1 = UtilsCalc.calcResult("≚-" + _b + "-" + sqrtDel.getDataCalc() + "_" + 2 + "×" + _2a + "≜", 0);
            ModelTypeNum num2 = UtilsCalc.calcResult("≚-" + _b + "+" + sqrtDel.getDataCalc() + "_" + 2 + "×" + _2a + "≜", 0);
            result += "⨚" + KetLuan1 + " = " + Utils.math(_4ac) + " > 0";
            result += "⨚D > 0, ekuacioni ka dy zgjidhje: ";
            int type = num1.getType();
            int type2 = num2.getType();
            String x1Text, x2Text;
            if (type == 1 || type == 3 || type == 4 || type == 5){
                x1Text = Utils.math(num1.getDisplay(true)) + " = " + Utils.math(num1.getDisplayInline());
            } else {
                x1Text = Utils.math(num1.getDisplayInline());
            }
            if (type2 == 1 || type2 == 3 || type2 == 4 || type2 == 5){
                x2Text = Utils.math(num2.getDisplay(true)) + " = " + Utils.math(num2.getDisplayInline());
            } else {
                x2Text = Utils.math(num2.getDisplayInline());
            }
            result += "⨚⨲₁ = " + Utils.math(Utils.frac("-b - " + Utils.can2("D"), "2a")) 
                    + " = " + x1Text;
            result += "⨚";
            result += "⨚⨲₂ = "+ Utils.math(Utils.frac("-b + " + Utils.can2("D"), "2a")) 
                    + " = " + x2Text;
        }
        return result;
    }
    
    // Step-by-step solution of a quadratic equation by its discriminant, in Chinese
    private static String getDataSolveEquation2_45(String a, String _2a, 
            String b, String _b, String rA, String _4ac, ModelTypeNum del,
            ModelTypeNum sqrtDel) throws MyExceptionState, NumberException, MyException{
        // The lead-in lists a, b and c, and ptr2 adds the formula and the substitution with '. '
        // separators. Parameter roles as in the Belarusian method.
        String ptr = "先把一元二次方程化为 一般式 和 找出方程中a、 b、 c等各项系数和常数值 把a、b、c、的值代入公式 ";

        
        ptr += "⨚=> a = " + Utils.math(a) + " , b = " + Utils.math(b) + " , c = " + Utils.math(rA);
        String ptr2 = "⨚把a、b、c、的值代入公式 D = b² – 4ac";
        ptr2 += "⨚=> D = ( " + Utils.math(b) + " )² – 4 . " + Utils.math(Utils.getAddNgoac(a)) + " . " + Utils.math(Utils.getAddNgoac(rA));
        int compareTo = del.calculate().signum();
        // ptr2 is joined after the sign is taken; the order does not matter, since the sign
        // depends only on del.
        ptr += ptr2;
        // Negative D appends to the lead-in as it stands, so this outcome has no leading marker.
        if (compareTo < 0){
            ptr += " = " + Utils.math(_4ac);                    
            ptr += "⨚当D＜0时，方程无实数根。";
        } else if (compareTo == 0){
            // Example a = 1, b = -2, c = 1: D = 4 - 4 = 0 and the root is 2/2 = 1.
            ModelTypeNum num33 = UtilsCalc.calcResult("≚-(" + _b + ")_" + 2 + "×(" + _2a + ")≜", 0);
            ptr = "⨚" + ptr + " = " + Utils.math(_4ac);
            ptr += "⨚⨚";
            int type = num33.getType();
            if (type == 1 || type == 3 || type == 4 || type == 5){
                ptr += "⨚当D＝0时， 方程有两个相等的实数根。";
                ptr += "⨚=> ⨲₁ = ⨲₂ = " + Utils.math(Utils.frac("-b", "2a")) 
                + " = " + Utils.math(Utils.frac("-(" + b + ")", "2×(" + a + ")")) + " = "
                    + Utils.math(num33.getDisplay(true)) + " = " + Utils.math(num33.getDisplayInline());
                // The closing line repeats the root in the same form as the derivation above it.
                ptr += "⨚原方程根为 ⨲ = " + Utils.math(num33.getDisplay(true)) + " = " + Utils.math(num33.getDisplayInline());
            } else {
                ptr += "⨚当D＝0时， 方程有两个相等的实数根。";
                ptr += "⨚=> ⨲₁ = ⨲₂ = " + Utils.math(Utils.frac("-b", "2a")) 
                + " = " + Utils.math(Utils.frac("-(" + b + ")", "2×(" + a + ")")) + " = "
                    + Utils.math(num33.getDisplayInline());
                ptr += "⨚原方程根为 ⨲ = " + Utils.math(num33.getDisplayInline());
            }
            
        } else {
            
            // Example a = 1, b = -5, c = 6: D = 25 - 24 = 1, x₁ = (5 - 1)/2 = 2 and x₂ = (5 + 1)/2
            // = 3.
            ModelTypeNum num1 = UtilsCalc.calcResult("≚-" + _b + "-" + sqrtDel.getDataCalc() + "_" + 2 + "×" + _2a + "≜", 0);
            ModelTypeNum num2 = UtilsCalc.calcResult("≚-" + _b + "+" + sqrtDel.getDataCalc() + "_" + 2 + "×" + _2a + "≜", 0);
            ptr = "⨚" + ptr + " = " + Utils.math(_4ac);
            ptr += "⨚";
            ptr += "当D＞0时， 方程有两个不相等的实数根。";                                         
            int type = num1.getType();
            int type2 = num2.getType();
            String x1Text, x2Text;
            if (type == 1 || type == 3 || type == 4 || type == 5){
                x1Text = Utils.math(num1.getDisplay(true)) + " = " + Utils.math(num1.getDisplayInline());
            } else {
                x1Text = Utils.math(num1.getDisplayInline());
            }
            if (type2 == 1 || type2 == 3 || type2 == 4 || type2 == 5){
                x2Text = Utils.math(num2.getDisplay(true)) + " = " + Utils.math(num2.getDisplayInline());
            } else {
                x2Text = Utils.math(num2.getDisplayInline());
            }
            ptr += "⨚⨲₁ = " + Utils.math(Utils.frac("-b - " + Utils.can2("D"), "2a")) 
                    + " = " + x1Text;
            ptr += "⨚";
            ptr += "⨚⨲₂ = "+ Utils.math(Utils.frac("-b + " + Utils.can2("D"), "2a")) 
                    + " = " + x2Text;
            // The closing line uses the inline forms only.
            ptr += "⨚原方程根为 x = " + Utils.math(num1.getDisplayInline()) + " 和 x = " + Utils.math(num2.getDisplayInline());
        }
        return ptr;
    }

    /**
     * Czech wording. The parameter names do not match their contents: the dispatcher passes the
     * display string of a as a, the calc string of a as c, the display string of b as b, the calc
     * string of b as bLatex and the display string of c as cLatex; dErr is the discriminant text.
     * So c goes into the root denominators, and cLatex into the displayed discriminant.
     */
    private static String getDataSolveEquation2_58(String a, String c, String b, String bLatex
            , String cLatex, String dErr, ModelTypeNum d, ModelTypeNum dCan) throws MyExceptionState, NumberException, MyException {
        
        String result = "";
        String D = "Máme: D = " + Utils.math(Utils.mu("b", "2")+" - 4ac") + " = " + Utils.math(Utils.mu("(" + b + ")", "2")+" - 4"+ "\u00d7" + "(" + a + ")"
                + "\u00d7" + "(" + cLatex + ")");
        
        // sign is -1, 0 or 1, matching the three case labels.
        int sign = d.calculate().signum();

        // In this classic switch, locals from case 0 stay in scope in case 1, so the positive case
        // names its roots x1Can and x2Can.
        switch (sign) {
            case -1:
                result += "\u2a5a" + D + " = " + Utils.math(dErr) + " < 0";
                result += "\u2a5aProtože D < 0, rovnice výše nemá žádná reálná řešení";
                break;
            case 0:
                // Repeated root -(bLatex) over 2×(c), using the calc strings. Example a = 1, b =
                // 6, c = 9: D = 36 - 36 = 0 and the root is -6/2 = -3.
                ModelTypeNum x1 = UtilsCalc.calcResult("≚-(" + bLatex + ")_2" + "\u00d7" + "(" + c + ")≜", 0);
                result += "\u2a5a" + D + " = " + Utils.math(dErr);
                result += "\u2a5a";
                result += "\u2a5a";
                result += "D = 0, rovnice má dvojnásobný kořen ⨲₁ = ⨲₂ = " + Utils.math(Utils.frac("-b", "2a"));
                result += "\u2a5a=> ⨲₁ = ⨲₂ = " + Utils.math(Utils.frac("-(" + b + ")", "2" + "\u00d7" + "(" + a + ")")) + " = ";
                // Types 1, 3, 4 and 5 show the exact form followed by the inline value
                switch (x1.getType()) {
                    // Cases 1, 3, 4 and 5 fall through to one append. Each break is needed:
                    // without it the default append would also run and the inline form would
                    // appear twice.
                    case 1:
                    case 3:
                    case 4:
                    case 5:
                        result += Utils.math(x1.getDisplay(true)) + " = " + Utils.math(x1.getDisplayInline());
                        break;
                    default:
                        result += Utils.math(x1.getDisplayInline());
                        break;
                }
                break;
            case 1:
                // Example a = 1, b = -6, c = 8: D = 36 - 32 = 4, x₁ = (6 - 2)/2 = 2 and x₂ = (6 +
                // 2)/2 = 4.
                ModelTypeNum x1Can = UtilsCalc.calcResult("\u225a-" + bLatex + "-"+dCan.getDataCalc()+"_2\u00d7"+c+"\u225c", 0);
                ModelTypeNum x2Can = UtilsCalc.calcResult("\u225a-" + bLatex + "+"+dCan.getDataCalc()+"_2\u00d7"+c+"\u225c", 0);
                result += "\u2a5a" + D + " = " + Utils.math(dErr) + " > 0";
                result += "\u2a5aD > 0, rovnice má dvě řešení: ";
                String x1Str;
                // x1Str is assigned on every path of this switch, default included, so the
                // compiler treats it as definitely assigned.
                switch (x1Can.getType()) {
                    case 1:
                    case 3:
                    case 4:
                    case 5:
                        x1Str = Utils.math(x1Can.getDisplay(true)) + " = " + Utils.math(x1Can.getDisplayInline());
                        break;
                    default:
                        x1Str = Utils.math(x1Can.getDisplayInline());
                        break;
                }
                String x2Str;
                switch (x2Can.getType()) {
                    case 1:
                    case 3:
                    case 4:
                    case 5:
                        x2Str = Utils.math(x2Can.getDisplay(true)) + " = " + Utils.math(x2Can.getDisplayInline());
                        break;
                    default:
                        x2Str = Utils.math(x2Can.getDisplayInline());
                        break;
                }
                
                result += "\u2a5a⨲₁ = " + Utils.math(Utils.frac("-b - " + Utils.can2("D"), "2a"))
                        + " = " + x1Str;
                result += "\u2a5a";
                result += "\u2a5a⨲₂ = " + Utils.math(Utils.frac("-b + " + Utils.can2("D"), "2a"))
                        + " = " + x2Str;
                break;
            default:
                break;
        }
        return result;
    
    }

    /**
     * Danish wording. Parameter roles are as in the Czech method: c carries the calc string of a,
     * and cLatex the display string of c.
     */
    private static String getDataSolveEquation2_59(String a, String c, String b, String bLatex
            , String cLatex, String dErr, ModelTypeNum d, ModelTypeNum dCan) throws MyExceptionState, NumberException, MyException {
        
        String result = "";
        String D = "Vi har: D = " + Utils.math(Utils.mu("b", "2")+" - 4ac") + " = " + Utils.math(Utils.mu("(" + b + ")", "2")+" - 4"+ "\u00d7" + "(" + a + ")"
                + "\u00d7" + "(" + cLatex + ")");
        int sign = d.calculate().signum();
        switch (sign) {
            case -1:
                result += "\u2a5a" + D + " = " + Utils.math(dErr) + " < 0";
                result += "\u2a5aDa D < 0 har den ovenstående ligning ingen reelle løsninger";
                break;
            case 0:
                // Example a = 1, b = 2, c = 1: D = 4 - 4 = 0 and the root is -2/2 = -1.
                ModelTypeNum x1 = UtilsCalc.calcResult("≚-("+bLatex+")_2"+"\u00d7"+"("+c+")≜", 0);
                result += "\u2a5a" + D + " = " + Utils.math(dErr);
                result += "\u2a5a";
                result += "\u2a5a";
                result += "D = 0, den ovenstående ligning har en dobbelt rod ⨲₁ = ⨲₂ = " + Utils.math(Utils.frac("-b", "2a"));
                result += "\u2a5a=> ⨲₁ = ⨲₂ = " + Utils.math(Utils.frac("-(" + b + ")", "2" + "\u00d7" + "(" + a + ")")) + " = ";
                switch (x1.getType()) {
                    case 1:
                    case 3:
                    case 4:
                    case 5:
                        result += Utils.math(x1.getDisplay(true)) + " = " + Utils.math(x1.getDisplayInline());
                        break;
                    default:
                        result += Utils.math(x1.getDisplayInline());
                        break;
                }
                break;
            case 1:
                String x1Str;
                String x2Str;
                // Example a = 1, b = 0, c = -25: D = 100, x₁ = -10/2 = -5 and x₂ = 10/2 = 5.
                ModelTypeNum x1Can = UtilsCalc.calcResult("\u225a-" + bLatex + "-"+dCan.getDataCalc()+"_2\u00d7"+c+"\u225c", 0);
                ModelTypeNum x2Can = UtilsCalc.calcResult("\u225a-" + bLatex + "+"+dCan.getDataCalc()+"_2\u00d7"+c+"\u225c", 0);
                result += "\u2a5a" + D + " = " + Utils.math(dErr) + " > 0";
                result += "\u2a5aD > 0, ligningen har to løsninger: ";
                switch (x1Can.getType()) {
                    case 1:
                    case 3:
                    case 4:
                    case 5:
                        x1Str = Utils.math(x1Can.getDisplay(true)) + " = " + Utils.math(x1Can.getDisplayInline());
                        break;
                    default:
                        x1Str = Utils.math(x1Can.getDisplayInline());
                        break;
                }
                switch (x2Can.getType()) {
                    case 1:
                    case 3:
                    case 4:
                    case 5:
                        x2Str = Utils.math(x2Can.getDisplay(true)) + " = " + Utils.math(x2Can.getDisplayInline());
                        break;
                    default:
                        x2Str = Utils.math(x2Can.getDisplayInline());
                        break;
                }
                result += "\u2a5a⨲₁ = " + Utils.math(Utils.frac("-b - " + Utils.can2("D"), "2a"))
                        + " = " + x1Str;
                result += "\u2a5a";
                result += "\u2a5a⨲₂ = " + Utils.math(Utils.frac("-b + " + Utils.can2("D"), "2a"))
                        + " = " + x2Str;
                break;
            default:
                break;
        }
        return result;
    
    }

    /**
     * Catalan wording, with parameter roles as in the Czech method.
     */
    private static String getDataSolveEquation2_6(String a, String c, String b, String bLatex
            , String cLatex, String dErr, ModelTypeNum d, ModelTypeNum dCan) throws MyExceptionState, NumberException, MyException {
       
        String result = "";
        String D = "Tenim: D = " + Utils.math(Utils.mu("b", "2")+" - 4ac") + " = " + Utils.math(Utils.mu("(" + b + ")", "2")+" - 4"+ "\u00d7" + "(" + a + ")"
                + "\u00d7" + "(" + cLatex + ")");
        int sign = d.calculate().signum();
        switch (sign) {
            case -1:
                result += "\u2a5a" + D + " = " + Utils.math(dErr) + " < 0";
                result += "\u2a5aCom que D < 0, l'equació anterior no té solucions reals";
                break;
            case 0:
                // Example a = 1, b = -10, c = 25: D = 100 - 100 = 0 and the root is 10/2 = 5.
                ModelTypeNum x1 = UtilsCalc.calcResult("≚-("+bLatex+")_2"+"\u00d7"+"("+c+")≜", 0);
                result += "\u2a5a" + D + " = " + Utils.math(dErr);
                result += "\u2a5a";
                result += "\u2a5a";
                result += "D = 0, l'equació té una solució doble ⨲₁ = ⨲₂ = " + Utils.math(Utils.frac("-b", "2a"));
                result += "\u2a5a=> ⨲₁ = ⨲₂ = " + Utils.math(Utils.frac("-(" + b + ")", "2" + "\u00d7" + "(" + a + ")")) + " = ";
                switch (x1.getType()) {
                    case 1:
                    case 3:
                    case 4:
                    case 5:
                        result += Utils.math(x1.getDisplay(true)) + " = " + Utils.math(x1.getDisplayInline());
                        break;
                    default:
                        result += Utils.math(x1.getDisplayInline());
                        break;
                }
                break;
            case 1:
                String x1Str;
                String x2Str;
                // Example a = 2, b = -5, c = 2: D = 25 - 16 = 9, x₁ = (5 - 3)/4 = 0.5 and x₂ = (5
                // + 3)/4 = 2.
                ModelTypeNum x1Can = UtilsCalc.calcResult("\u225a-" + bLatex + "-"+dCan.getDataCalc()+"_2\u00d7"+c+"\u225c", 0);
                ModelTypeNum x2Can = UtilsCalc.calcResult("\u225a-" + bLatex + "+"+dCan.getDataCalc()+"_2\u00d7"+c+"\u225c", 0);
                result += "\u2a5a" + D + " = " + Utils.math(dErr) + " > 0";
                result += "\u2a5aD > 0, l'equació té dues solucions: ";
                switch (x1Can.getType()) {
                    case 1:
                    case 3:
                    case 4:
                    case 5:
                        x1Str = Utils.math(x1Can.getDisplay(true)) + " = " + Utils.math(x1Can.getDisplayInline());
                        break;
                    default:
                        x1Str = Utils.math(x1Can.getDisplayInline());
                        break;
                }
                switch (x2Can.getType()) {
                    case 1:
                    case 3:
                    case 4:
                    case 5:
                        x2Str = Utils.math(x2Can.getDisplay(true)) + " = " + Utils.math(x2Can.getDisplayInline());
                        break;
                    default:
                        x2Str = Utils.math(x2Can.getDisplayInline());
                        break;
                }
                result += "\u2a5a⨲₁ = " + Utils.math(Utils.frac("-b - " + Utils.can2("D"), "2a"))
                        + " = " + x1Str;
                result += "\u2a5a";
                result += "\u2a5a⨲₂ = " + Utils.math(Utils.frac("-b + " + Utils.can2("D"), "2a"))
                        + " = " + x2Str;
                break;
            default:
                break;
        }
        return result;
    
    }

    /**
     * Norwegian wording, with parameter roles as in the Czech method.
     */
    private static String getDataSolveEquation2_61(String a, String c, String b, String bLatex
            , String cLatex, String dErr, ModelTypeNum d, ModelTypeNum dCan) throws MyExceptionState, NumberException, MyException {
       
        String result = "";
        String D = "Vi har: D = " + Utils.math(Utils.mu("b", "2")+" - 4ac") + " = " + Utils.math(Utils.mu("(" + b + ")", "2")+" - 4"+ "\u00d7" + "(" + a + ")"
                + "\u00d7" + "(" + cLatex + ")");
        int sign = d.calculate().signum();
        switch (sign) {
            case -1:
                result += "\u2a5a" + D + " = " + Utils.math(dErr) + " < 0";
                result += "\u2a5aSiden D < 0, har den ovenstående ligningen ingen reelle løsninger";
                break;
            case 0:
                // Example a = 4, b = -12, c = 9: D = 144 - 144 = 0 and the root is 12/8 = 1.5.
                ModelTypeNum x1 = UtilsCalc.calcResult("≚-("+bLatex+")_2"+"\u00d7"+"("+c+")≜", 0);
                result += "\u2a5a" + D + " = " + Utils.math(dErr);
                result += "\u2a5a";
                result += "\u2a5a";
                result += "D = 0, den ovenstående ligningen har en dobbeltrot ⨲₁ = ⨲₂ = " + Utils.math(Utils.frac("-b", "2a"));
                result += "\u2a5a=> ⨲₁ = ⨲₂ = " + Utils.math(Utils.frac("-(" + b + ")", "2" + "\u00d7" + "(" + a + ")")) + " = ";
                switch (x1.getType()) {
                    case 1:
                    case 3:
                    case 4:
                    case 5:
                        result += Utils.math(x1.getDisplay(true)) + " = " + Utils.math(x1.getDisplayInline());
                        break;
                    default:
                        result += Utils.math(x1.getDisplayInline());
                        break;
                }
                break;
            case 1:
                String x1Str;
                String x2Str;
                // Example a = 1, b = 3, c = 2: D = 9 - 8 = 1, x₁ = (-3 - 1)/2 = -2 and x₂ = (-3 +
                // 1)/2 = -1.
                ModelTypeNum x1Can = UtilsCalc.calcResult("\u225a-" + bLatex + "-"+dCan.getDataCalc()+"_2\u00d7"+c+"\u225c", 0);
                ModelTypeNum x2Can = UtilsCalc.calcResult("\u225a-" + bLatex + "+"+dCan.getDataCalc()+"_2\u00d7"+c+"\u225c", 0);
                result += "\u2a5a" + D + " = " + Utils.math(dErr) + " > 0";
                result += "\u2a5aD > 0, ligningen har to løsninger: ";
                switch (x1Can.getType()) {
                    case 1:
                    case 3:
                    case 4:
                    case 5:
                        x1Str = Utils.math(x1Can.getDisplay(true)) + " = " + Utils.math(x1Can.getDisplayInline());
                        break;
                    default:
                        x1Str = Utils.math(x1Can.getDisplayInline());
                        break;
                }
                switch (x2Can.getType()) {
                    case 1:
                    case 3:
                    case 4:
                    case 5:
                        x2Str = Utils.math(x2Can.getDisplay(true)) + " = " + Utils.math(x2Can.getDisplayInline());
                        break;
                    default:
                        x2Str = Utils.math(x2Can.getDisplayInline());
                        break;
                }
                result += "\u2a5a⨲₁ = " + Utils.math(Utils.frac("-b - " + Utils.can2("D"), "2a"))
                        + " = " + x1Str;
                result += "\u2a5a";
                result += "\u2a5a⨲₂ = " + Utils.math(Utils.frac("-b + " + Utils.can2("D"), "2a"))
                        + " = " + x2Str;
                break;
            default:
                break;
        }
        return result;
    
    }

    /**
     * Spanish wording, with parameter roles as in the Czech method. D holds two steps: the general
     * formula and, after an inner marker, the substituted one.
     */
    private static String getDataSolveEquation2_62(String a, String c, String b, String bLatex
            , String cLatex, String dErr, ModelTypeNum d, ModelTypeNum dCan) throws MyExceptionState, NumberException, MyException {
       
        String result = "";
        String D = "Calcula el discriminante, vale decri: D = " + Utils.math(Utils.mu("b", "2")+" - 4ac");
        D += "\u2a5aEn este caso, D = " + Utils.math(Utils.mu("(" + b + ")", "2")+" - 4"+ "\u00d7" + "(" + a + ")"
                + "\u00d7" + "(" + cLatex + ")");
        
        int sign = d.calculate().signum();

        switch (sign) {
            case -1:
                result += "\u2a5a" + D + " = " + Utils.math(dErr) + " < 0";
                result += "\u2a5a=> El discriminante es negativo, así que la ecuación no tiene soluciones reales (tiene dos soluciones complejas distintas).";
                break;
            case 0:
                // Example a = 1, b = -4, c = 4: D = 16 - 16 = 0 and the root is 4/2 = 2.
                ModelTypeNum x1 = UtilsCalc.calcResult("≚-("+bLatex+")_2"+"\u00d7"+"("+c+")≜", 0);
                result += "\u2a5a" + D + " = " + Utils.math(dErr);
                result += "\u2a5a";
                result += "\u2a5a";
                // This conclusion carries no formula. The symbolic -b/2a goes on the next step,
                // and the substituted fraction with the root on the one after.
                result += "El discriminante es 0, así que la ecuación tiene dos soluciones reales iguales:";
                result += "\u2a5a⨲₁ = ⨲₂ = " + Utils.math(Utils.frac("-b", "2a"));
                result += "\u2a5a=> ⨲₁ = ⨲₂ = " + Utils.math(Utils.frac("-(" + b + ")", "2" + "\u00d7" + "(" + a + ")")) + " = ";
                switch (x1.getType()) {
                    case 1:
                    case 3:
                    case 4:
                    case 5:
                        result += Utils.math(x1.getDisplay(true)) + " = " + Utils.math(x1.getDisplayInline());
                        break;
                    default:
                        result += Utils.math(x1.getDisplayInline());
                        break;
                }
                break;
            case 1:
                // Example a = 1, b = -1, c = -2: D = 1 + 8 = 9, x₁ = (1 - 3)/2 = -1 and x₂ = (1 +
                // 3)/2 = 2.
                ModelTypeNum x1Can = UtilsCalc.calcResult("\u225a-" + bLatex + "-"+dCan.getDataCalc()+"_2\u00d7"+c+"\u225c", 0);
                ModelTypeNum x2Can = UtilsCalc.calcResult("\u225a-" + bLatex + "+"+dCan.getDataCalc()+"_2\u00d7"+c+"\u225c", 0);
                result += "\u2a5a" + D + " = " + Utils.math(dErr) + " > 0";
                result += "\u2a5aEl discriminante es positivo, así que la ecuación tiene dos soluciones reales distintas.";
                String x1Str;
                switch (x1Can.getType()) {
                    case 1:
                    case 3:
                    case 4:
                    case 5:
                        x1Str = Utils.math(x1Can.getDisplay(true)) + " = " + Utils.math(x1Can.getDisplayInline());
                        break;
                    default:
                        x1Str = Utils.math(x1Can.getDisplayInline());
                        break;
                }
                String x2Str;
                switch (x2Can.getType()) {
                    case 1:
                    case 3:
                    case 4:
                    case 5:
                        x2Str = Utils.math(x2Can.getDisplay(true)) + " = " + Utils.math(x2Can.getDisplayInline());
                        break;
                    default:
                        x2Str = Utils.math(x2Can.getDisplayInline());
                        break;
                }
                result += "\u2a5a⨲₁ = " + Utils.math(Utils.frac("-b - " + Utils.can2("D"), "2a"))
                        + " = " + x1Str;
                result += "\u2a5a";
                result += "\u2a5a⨲₂ = " + Utils.math(Utils.frac("-b + " + Utils.can2("D"), "2a"))
                        + " = " + x2Str;
                
                break;
            default:
                break;
        }
        return result;
    
    }

    /**
     * Estonian wording, with parameter roles as in the Czech method.
     */
    private static String getDataSolveEquation2_68(String a, String c, String b, String bLatex
            , String cLatex, String dErr, ModelTypeNum d, ModelTypeNum dCan) throws MyExceptionState, NumberException, MyException {
       
        String result = "";
        String D = "Meil on: D = " + Utils.math(Utils.mu("b", "2")+" - 4ac") + " = " + Utils.math(Utils.mu("(" + b + ")", "2")+" - 4"+ "\u00d7" + "(" + a + ")"
                + "\u00d7" + "(" + cLatex + ")");
        
        int sign = d.calculate().signum();

        switch (sign) {
            case -1:
                result += "\u2a5a" + D + " = " + Utils.math(dErr) + " < 0";
                result += "\u2a5aKuna D < 0, siis ülaltoodud võrrandil pole reaalseid lahendusi";
                break;
            case 0:
                // Example a = 1, b = 12, c = 36: D = 144 - 144 = 0 and the root is -12/2 = -6.
                ModelTypeNum x1 = UtilsCalc.calcResult("≚-("+bLatex+")_2"+"\u00d7"+"("+c+")≜", 0);
                result += "\u2a5a" + D + " = " + Utils.math(dErr);
                result += "\u2a5a";
                result += "\u2a5a";
                result += "D = 0, ülaltoodud võrrandil on kordne lahend ⨲₁ = ⨲₂ = " + Utils.math(Utils.frac("-b", "2a"));
                result += "\u2a5a=> ⨲₁ = ⨲₂ = " + Utils.math(Utils.frac("-(" + b + ")", "2" + "\u00d7" + "(" + a + ")")) + " = ";
                switch (x1.getType()) {
                    case 1:
                    case 3:
                    case 4:
                    case 5:
                        result += Utils.math(x1.getDisplay(true)) + " = " + Utils.math(x1.getDisplayInline());
                        break;
                    default:
                        result += Utils.math(x1.getDisplayInline());
                        break;
                }
                break;
            case 1:
                String x1Str;
                String x2Str;
                // Example a = 1, b = -9, c = 14: D = 81 - 56 = 25, x₁ = (9 - 5)/2 = 2 and x₂ = (9
                // + 5)/2 = 7.
                ModelTypeNum x1Can = UtilsCalc.calcResult("\u225a-" + bLatex + "-"+dCan.getDataCalc()+"_2\u00d7"+c+"\u225c", 0);
                ModelTypeNum x2Can = UtilsCalc.calcResult("\u225a-" + bLatex + "+"+dCan.getDataCalc()+"_2\u00d7"+c+"\u225c", 0);
                result += "\u2a5a" + D + " = " + Utils.math(dErr) + " > 0";
                result += "\u2a5aD > 0, võrrandil on kaks lahendust: ";
                switch (x1Can.getType()) {
                    case 1:
                    case 3:
                    case 4:
                    case 5:
                        x1Str = Utils.math(x1Can.getDisplay(true)) + " = " + Utils.math(x1Can.getDisplayInline());
                        break;
                    default:
                        x1Str = Utils.math(x1Can.getDisplayInline());
                        break;
                }
                switch (x2Can.getType()) {
                    case 1:
                    case 3:
                    case 4:
                    case 5:
                        x2Str = Utils.math(x2Can.getDisplay(true)) + " = " + Utils.math(x2Can.getDisplayInline());
                        break;
                    default:
                        x2Str = Utils.math(x2Can.getDisplayInline());
                        break;
                }
                result += "\u2a5a⨲₁ = " + Utils.math(Utils.frac("-b - " + Utils.can2("D"), "2a"))
                        + " = " + x1Str;
                result += "\u2a5a";
                result += "\u2a5a⨲₂ = " + Utils.math(Utils.frac("-b + " + Utils.can2("D"), "2a"))
                        + " = " + x2Str;
                break;
            default:
                break;
        }
        return result;
    
    }

    /*
     * Private helpers that build the worked solution text for quadratic equations,
     * one helper per language.
     */
    // French
    private static String getDataSolveEquation2_72(String numA, String strA, String numB, String strB, String numC, String fx, ModelTypeNum delta, ModelTypeNum deltaRoot) throws MyExceptionState, NumberException, MyException  {
        // numA, numB and numC are the display strings of a, b and c, and strA and strB the calc
        // strings of a and b. fx is the discriminant text, delta the D model and deltaRoot the √D
        // model. lSolve starts empty, and every outcome begins with a marker.
        String lSolve = "";
        String lDelta = "On évalue le discriminant: D = "+Utils.math(Utils.mu("b", "2")+" - 4ac")+" = "+Utils.math(Utils.mu("("+numB+")", "2")+" -4×("+numA+")×("+numC+")");
        // v is kept only to take its sign.
        BigDecimal v = delta.calculate();
        int sign = v.signum();
        if (sign < 0) {
            lSolve += "⩚"+lDelta+" = "+Utils.math(fx)+" < 0";
            lSolve += "⩚Le discriminant est négatif, alors il n'y a pas de vraies racines.";
        }else if(sign == 0){
            // Example a = 1, b = -2, c = 1: D = 4 - 4 = 0 and the root is 2/2 = 1.
            ModelTypeNum root = UtilsCalc.calcResult("≚-("+strB+")_2×("+strA+")≜", 0);
            lSolve += "⩚"+lDelta+" = "+Utils.math(fx);
            lSolve += "⩚";
            lSolve += "⩚";
            int type = root.getType();
            String batBieuThu;
            // Written as a complement: types other than 1, 3, 4 and 5 get only the inline form.
            if (type != 1 && type != 3 && type != 4 && type != 5) {
                batBieuThu = Utils.math(root.getDisplayInline());
            }else{
                batBieuThu = Utils.math(root.getDisplay(true))+" = "+Utils.math(root.getDisplayInline());
            }
            lSolve += "D = 0, Le discriminant est nul, alors il y a exactement une racine réelle: \u2a32₁ = \u2a32₂ = "+Utils.math(Utils.frac("-b", "2a"));
            lSolve += "⩚=> \u2a32₁ = \u2a32₂ = "+Utils.math(Utils.frac("-("+numB+")", "2×("+numA+")"))+" = "+batBieuThu;
        }else{
            // Example a = 1, b = -3, c = -4: D = 9 + 16 = 25, x₁ = (3 - 5)/2 = -1 and x₂ = (3 +
            // 5)/2 = 4.
            ModelTypeNum root1 = UtilsCalc.calcResult("≚-"+strB+"-"+deltaRoot.getDataCalc()+"_2×"+strA+"≜", 0);
            ModelTypeNum root2 = UtilsCalc.calcResult("≚-"+strB+"+"+deltaRoot.getDataCalc()+"_2×"+strA+"≜", 0);
            lSolve += "⩚"+lDelta+" = "+Utils.math(fx)+" > 0";
            lSolve += "⩚Delta > 0, Le discriminant est positif, alors il y a deux racines distinctes: ";
            int type1 = root1.getType();
            int type2 = root2.getType();
            String display1;
            if (type1 != 1 && type1 != 3 && type1 != 4 && type1 != 5) {
                display1 = Utils.math(root1.getDisplayInline());
            }else{
                display1 = Utils.math(root1.getDisplay(true))+" = "+Utils.math(root1.getDisplayInline());
            }
            String display2;
            if (type2 != 1 && type2 != 3 && type2 != 4 && type2 != 5) {
                display2 = Utils.math(root2.getDisplayInline());
            }else{
                display2 = Utils.math(root2.getDisplay(true))+" = "+Utils.math(root2.getDisplayInline());
            }
            lSolve += "⩚\u2a32₁ = "+Utils.math(Utils.frac("-b - "+Utils.can2("D"), "2a"))+" = "+display1;
            lSolve += "⩚";
            lSolve += "⩚\u2a32₂ = "+Utils.math(Utils.frac("-b + "+Utils.can2("D"), "2a"))+" = "+display2;
        }
        return lSolve;
    }
    // Finnish
    private static String getDataSolveEquation2_73(String numA, String strA, String numB, String strB, String numC, String fx, ModelTypeNum delta, ModelTypeNum deltaRoot) throws MyExceptionState, NumberException, MyException  {
        // Parameter roles as in the French method.
        String lSolve = "";
        String lDelta = "Meillä on: D = "+Utils.math(Utils.mu("b", "2")+" - 4ac")+" = "+Utils.math(Utils.mu("("+numB+")", "2")+" - 4×("+numA+")×("+numC+")");
        BigDecimal v = delta.calculate();
        int sign = v.signum();
        if (sign < 0) {
            lSolve += "⩚"+lDelta+" = "+Utils.math(fx)+" < 0";
            lSolve += "⩚Koska D < 0, yllä olevalla yhtälöllä ei ole todellisia ratkaisuja";
        }else if(sign == 0){
            // Example a = 1, b = 8, c = 16: D = 64 - 64 = 0 and the root is -8/2 = -4.
            ModelTypeNum root = UtilsCalc.calcResult("≚-("+strB+")_2×("+strA+")≜", 0);
            lSolve += "⩚"+lDelta+" = "+Utils.math(fx);
            lSolve += "⩚";
            lSolve += "⩚";
            int type = root.getType();
            String batBieuThu;
            if (type != 1 && type != 3 && type != 4 && type != 5) {
                batBieuThu = Utils.math(root.getDisplayInline());
            }else{
                batBieuThu = Utils.math(root.getDisplay(true))+" = "+Utils.math(root.getDisplayInline());
            }
            lSolve += "D = 0, yllä olevalla yhtälöllä on kaksoisjuuri \u2a32₁ = \u2a32₂ = "+Utils.math(Utils.frac("-b", "2a"));
            lSolve += "⩚=> \u2a32₁ = \u2a32₂ = "+Utils.math(Utils.frac("-("+numB+")", "2×("+numA+")"))+" = "+batBieuThu;
        }else{
            // Example a = 2, b = 1, c = -1: D = 1 + 8 = 9, x₁ = (-1 - 3)/4 = -1 and x₂ = (-1 +
            // 3)/4 = 0.5.
            ModelTypeNum root1 = UtilsCalc.calcResult("≚-"+strB+"-"+deltaRoot.getDataCalc()+"_2×"+strA+"≜", 0);
            ModelTypeNum root2 = UtilsCalc.calcResult("≚-"+strB+"+"+deltaRoot.getDataCalc()+"_2×"+strA+"≜", 0);
            lSolve += "⩚"+lDelta+" = "+Utils.math(fx)+" > 0";
            lSolve += "⩚D > 0, yhtälöllä on kaksi ratkaisua: ";
            int type1 = root1.getType();
            int type2 = root2.getType();
            String display1;
            if (type1 != 1 && type1 != 3 && type1 != 4 && type1 != 5) {
                display1 = Utils.math(root1.getDisplayInline());
            }else{
                display1 = Utils.math(root1.getDisplay(true))+" = "+Utils.math(root1.getDisplayInline());
            }
            String display2;
            if (type2 != 1 && type2 != 3 && type2 != 4 && type2 != 5) {
                display2 = Utils.math(root2.getDisplayInline());
            }else{
                display2 = Utils.math(root2.getDisplay(true))+" = "+Utils.math(root2.getDisplayInline());
            }
            lSolve += "⩚\u2a32₁ = "+Utils.math(Utils.frac("-b - "+Utils.can2("D"), "2a"))+" = "+display1;
            lSolve += "⩚";
            lSolve += "⩚\u2a32₂ = "+Utils.math(Utils.frac("-b + "+Utils.can2("D"), "2a"))+" = "+display2;
        }
        return lSolve;
    }
    // Greek
    private static String getDataSolveEquation2_84(String numA, String strA, String numB, String strB, String numC, String fx, ModelTypeNum delta, ModelTypeNum deltaRoot) throws MyExceptionState, NumberException, MyException  {
        // Parameter roles as in the French method.
        String lSolve = "";
        String lDelta = "Έχουμε: D = "+Utils.math(Utils.mu("b", "2")+" - 4ac")+" = "+Utils.math(Utils.mu("("+numB+")", "2")+" - 4×("+numA+")×("+numC+")");
        BigDecimal v = delta.calculate();
        int sign = v.signum();
        if (sign < 0) {
            lSolve += "⩚"+lDelta+" = "+Utils.math(fx)+" < 0";
            lSolve += "⩚Επειδή D < 0, η παραπάνω εξίσωση δεν έχει πραγματικές λύσεις";
        }else if(sign == 0){
            // Example a = 1, b = -6, c = 9: D = 36 - 36 = 0 and the root is 6/2 = 3.
            ModelTypeNum root = UtilsCalc.calcResult("≚-("+strB+")_2×("+strA+")≜", 0);
            lSolve += "⩚"+lDelta+" = "+Utils.math(fx);
            lSolve += "⩚";
            lSolve += "⩚";
            int type = root.getType();
            String batBieuThu;
            if (type != 1 && type != 3 && type != 4 && type != 5) {
                batBieuThu = Utils.math(root.getDisplayInline());
            }else{
                batBieuThu = Utils.math(root.getDisplay(true))+" = "+Utils.math(root.getDisplayInline());
            }
            lSolve += "D = 0, η παραπάνω εξίσωση έχει διπλή ρίζα \u2a32₁ = \u2a32₂ = "+Utils.math(Utils.frac("-b", "2a"));
            lSolve += "⩚=> \u2a32₁ = \u2a32₂ = "+Utils.math(Utils.frac("-("+numB+")", "2×("+numA+")"))+" = "+batBieuThu;
        }else{
            // Example a = 1, b = 5, c = 4: D = 25 - 16 = 9, x₁ = (-5 - 3)/2 = -4 and x₂ = (-5 +
            // 3)/2 = -1.
            ModelTypeNum root1 = UtilsCalc.calcResult("≚-"+strB+"-"+deltaRoot.getDataCalc()+"_2×"+strA+"≜", 0);
            ModelTypeNum root2 = UtilsCalc.calcResult("≚-"+strB+"+"+deltaRoot.getDataCalc()+"_2×"+strA+"≜", 0);
            lSolve += "⩚"+lDelta+" = "+Utils.math(fx)+" > 0";
            lSolve += "⩚D > 0, η εξίσωση έχει δύο λύσεις: ";
            int type1 = root1.getType();
            int type2 = root2.getType();
            String display1;
            if (type1 != 1 && type1 != 3 && type1 != 4 && type1 != 5) {
                display1 = Utils.math(root1.getDisplayInline());
            }else{
                display1 = Utils.math(root1.getDisplay(true))+" = "+Utils.math(root1.getDisplayInline());
            }
            String display2;
            if (type2 != 1 && type2 != 3 && type2 != 4 && type2 != 5) {
                display2 = Utils.math(root2.getDisplayInline());
            }else{
                display2 = Utils.math(root2.getDisplay(true))+" = "+Utils.math(root2.getDisplayInline());
            }
            lSolve += "⩚\u2a32₁ = "+Utils.math(Utils.frac("-b - "+Utils.can2("D"), "2a"))+" = "+display1;
            lSolve += "⩚";
            lSolve += "⩚\u2a32₂ = "+Utils.math(Utils.frac("-b + "+Utils.can2("D"), "2a"))+" = "+display2;
        }
        return lSolve;
    }
    // Hungarian
    private static String getDataSolveEquation2_97(String numA, String strA, String numB, String strB, String numC, String fx, ModelTypeNum delta, ModelTypeNum deltaRoot) throws MyExceptionState, NumberException, MyException  {
        // Parameter roles as in the French method.
        String lSolve = "";
        String lDelta = "Van nekünk: D = "+Utils.math(Utils.mu("b", "2")+" - 4ac")+" = "+Utils.math(Utils.mu("("+numB+")", "2")+" - 4×("+numA+")×("+numC+")");
        BigDecimal v = delta.calculate();
        int sign = v.signum();
        if (sign < 0) {
            lSolve += "⩚"+lDelta+" = "+Utils.math(fx)+" < 0";
            lSolve += "⩚Mivel D < 0, az egyenletnek nincsenek valós gyökei";
        }else if(sign == 0){
            // Example a = 2, b = 8, c = 8: D = 64 - 64 = 0 and the root is -8/4 = -2.
            ModelTypeNum root = UtilsCalc.calcResult("≚-("+strB+")_2×("+strA+")≜", 0);
            lSolve += "⩚"+lDelta+" = "+Utils.math(fx);
            lSolve += "⩚";
            lSolve += "⩚";
            int type = root.getType();
            String batBieuThu;
            if (type != 1 && type != 3 && type != 4 && type != 5) {
                batBieuThu = Utils.math(root.getDisplayInline());
            }else{
                batBieuThu = Utils.math(root.getDisplay(true))+" = "+Utils.math(root.getDisplayInline());
            }
            lSolve += "D = 0, az egyenletnek dupla gyökei vannak \u2a32₁ = \u2a32₂ = "+Utils.math(Utils.frac("-b", "2a"));
            lSolve += "⩚=> \u2a32₁ = \u2a32₂ = "+Utils.math(Utils.frac("-("+numB+")", "2×("+numA+")"))+" = "+batBieuThu;
        }else{
            // Example a = 1, b = -4, c = -5: D = 16 + 20 = 36, x₁ = (4 - 6)/2 = -1 and x₂ = (4 +
            // 6)/2 = 5.
            ModelTypeNum root1 = UtilsCalc.calcResult("≚-"+strB+"-"+deltaRoot.getDataCalc()+"_2×"+strA+"≜", 0);
            ModelTypeNum root2 = UtilsCalc.calcResult("≚-"+strB+"+"+deltaRoot.getDataCalc()+"_2×"+strA+"≜", 0);
            lSolve += "⩚"+lDelta+" = "+Utils.math(fx)+" > 0";
            lSolve += "⩚D > 0, az egyenletnek két gyöke van: ";
            int type1 = root1.getType();
            int type2 = root2.getType();
            String display1;
            if (type1 != 1 && type1 != 3 && type1 != 4 && type1 != 5) {
                display1 = Utils.math(root1.getDisplayInline());
            }else{
                display1 = Utils.math(root1.getDisplay(true))+" = "+Utils.math(root1.getDisplayInline());
            }
            String display2;
            if (type2 != 1 && type2 != 3 && type2 != 4 && type2 != 5) {
                display2 = Utils.math(root2.getDisplayInline());
            }else{
                display2 = Utils.math(root2.getDisplay(true))+" = "+Utils.math(root2.getDisplayInline());
            }
            lSolve += "⩚\u2a32₁ = "+Utils.math(Utils.frac("-b - "+Utils.can2("D"), "2a"))+" = "+display1;
            lSolve += "⩚";
            lSolve += "⩚\u2a32₂ = "+Utils.math(Utils.frac("-b + "+Utils.can2("D"), "2a"))+" = "+display2;
        }
        return lSolve;
    }
    // Indonesian
    private static String getDataSolveEquation2_98(String numA, String strA, String numB, String strB, String numC, String fx, ModelTypeNum delta, ModelTypeNum deltaRoot) throws MyExceptionState, NumberException, MyException  {
        // Parameter roles as in the French method. lDelta carries an inner marker, so the general
        // and the substituted formulas sit on separate steps.
        String lSolve = "";
        String lDelta = "Diskriminan persamaan kuadrat: D = "+Utils.math(Utils.mu("b", "2")+" - 4ac")+ "⩚ => D = "+Utils.math(Utils.mu("("+numB+")", "2")+" -4×("+numA+")×("+numC+")");
        BigDecimal v = delta.calculate();
        int sign = v.signum();
        if (sign < 0) {
            lSolve += "⩚"+lDelta+" = "+Utils.math(fx)+" < 0";
            lSolve += "⩚D < 0,  tidak terdapat akar riil.";
        }else if(sign == 0){
            // Example a = 1, b = 4, c = 4: D = 16 - 16 = 0 and the root is -4/2 = -2.
            ModelTypeNum root = UtilsCalc.calcResult("≚-("+strB+")_2×("+strA+")≜", 0);
            lSolve += "⩚"+lDelta+" = "+Utils.math(fx);
            lSolve += "⩚";
            lSolve += "⩚";
            int type = root.getType();
            String batBieuThu;
            if (type != 1 && type != 3 && type != 4 && type != 5) {
                batBieuThu = Utils.math(root.getDisplayInline());
            }else{
                batBieuThu = Utils.math(root.getDisplay(true))+" = "+Utils.math(root.getDisplayInline());
            }
            lSolve += "D = 0, terdapat eksak satu akar, dan akar yang dimaksud merupakan bilangan riil. Hal ini kadang disebut sebagai akar ganda, di mana nilainya adalah:";
            // The derivation follows the sentence directly, on the same step, without a new
            // marker.
            lSolve += "=> \u2a32₁ = \u2a32₂ = "+Utils.math(Utils.frac("-b", "2a"))+" = "+Utils.math(Utils.frac("-("+numB+")", "2×("+numA+")"))+" = "+batBieuThu;
        }else{
            // Example a = 1, b = 0, c = -36: D = 144 and √D = 12, so x₁ = -12/2 = -6 and x₂ = 12/2
            // = 6.
            ModelTypeNum root1 = UtilsCalc.calcResult("≚-"+strB+"-"+deltaRoot.getDataCalc()+"_2×"+strA+"≜", 0);
            ModelTypeNum root2 = UtilsCalc.calcResult("≚-"+strB+"+"+deltaRoot.getDataCalc()+"_2×"+strA+"≜", 0);
            lSolve += "⩚"+lDelta+" = "+Utils.math(fx)+" > 0";
            lSolve += "⩚D > 0, akan terdapat dua akar berbeda yang kedua-duanya merupakan bilangan riil.";
            int type1 = root1.getType();
            int type2 = root2.getType();
            String display1;
            if (type1 != 1 && type1 != 3 && type1 != 4 && type1 != 5) {
                display1 = Utils.math(root1.getDisplayInline());
            }else{
                display1 = Utils.math(root1.getDisplay(true))+" = "+Utils.math(root1.getDisplayInline());
            }
            String display2;
            if (type2 != 1 && type2 != 3 && type2 != 4 && type2 != 5) {
                display2 = Utils.math(root2.getDisplayInline());
            }else{
                display2 = Utils.math(root2.getDisplay(true))+" = "+Utils.math(root2.getDisplayInline());
            }
            lSolve += "⩚\u2a32₁ = "+Utils.math(Utils.frac("-b - "+Utils.can2("D"), "2a"))+" = "+display1;
            lSolve += "⩚";
            lSolve += "⩚\u2a32₂ = "+Utils.math(Utils.frac("-b + "+Utils.can2("D"), "2a"))+" = "+display2;
        }
        return lSolve;
    }
    // Icelandic
    private static String getDataSolveEquation2_99(String numA, String strA, String numB, String strB, String numC, String fx, ModelTypeNum delta, ModelTypeNum deltaRoot) throws MyExceptionState, NumberException, MyException  {
        // Parameter roles as in the French method.
        String lSolve = "";
        String lDelta = "Við höfum: D = "+Utils.math(Utils.mu("b", "2")+" - 4ac")+" = "+Utils.math(Utils.mu("("+numB+")", "2")+" - 4×("+numA+")×("+numC+")");
        BigDecimal v = delta.calculate();
        int sign = v.signum();
        if (sign < 0) {
            lSolve += "⩚"+lDelta+" = "+Utils.math(fx)+" < 0";
            lSolve += "⩚Þar sem D < 0 hefur ofangreind jafna engar raunverulegar lausnir";
        }else if(sign == 0){
            // Example a = 1, b = -12, c = 36: D = 144 - 144 = 0 and the root is 12/2 = 6.
            ModelTypeNum root = UtilsCalc.calcResult("≚-("+strB+")_2×("+strA+")≜", 0);
            lSolve += "⩚"+lDelta+" = "+Utils.math(fx);
            lSolve += "⩚";
            lSolve += "⩚";
            int type = root.getType();
            String batBieuThu;
            if (type != 1 && type != 3 && type != 4 && type != 5) {
                batBieuThu = Utils.math(root.getDisplayInline());
            }else{
                batBieuThu = Utils.math(root.getDisplay(true))+" = "+Utils.math(root.getDisplayInline());
            }
            lSolve += "D = 0, ofangreind jafna hefur tvöfaldan rót \u2a32₁ = \u2a32₂ = "+Utils.math(Utils.frac("-b", "2a"));
            lSolve += "⩚=> \u2a32₁ = \u2a32₂ = "+Utils.math(Utils.frac("-("+numB+")", "2×("+numA+")"))+" = "+batBieuThu;
        }else{
            // Example a = 1, b = 1, c = -20: D = 1 + 80 = 81, x₁ = (-1 - 9)/2 = -5 and x₂ = (-1 +
            // 9)/2 = 4.
            ModelTypeNum root1 = UtilsCalc.calcResult("≚-"+strB+"-"+deltaRoot.getDataCalc()+"_2×"+strA+"≜", 0);
            ModelTypeNum root2 = UtilsCalc.calcResult("≚-"+strB+"+"+deltaRoot.getDataCalc()+"_2×"+strA+"≜", 0);
            lSolve += "⩚"+lDelta+" = "+Utils.math(fx)+" > 0";
            lSolve += "⩚D > 0, jafnan hefur tvær lausnir: ";
            int type1 = root1.getType();
            int type2 = root2.getType();
            String display1;
            if (type1 != 1 && type1 != 3 && type1 != 4 && type1 != 5) {
                display1 = Utils.math(root1.getDisplayInline());
            }else{
                display1 = Utils.math(root1.getDisplay(true))+" = "+Utils.math(root1.getDisplayInline());
            }
            String display2;
            if (type2 != 1 && type2 != 3 && type2 != 4 && type2 != 5) {
                display2 = Utils.math(root2.getDisplayInline());
            }else{
                display2 = Utils.math(root2.getDisplay(true))+" = "+Utils.math(root2.getDisplayInline());
            }
            lSolve += "⩚\u2a32₁ = "+Utils.math(Utils.frac("-b - "+Utils.can2("D"), "2a"))+" = "+display1;
            lSolve += "⩚";
            lSolve += "⩚\u2a32₂ = "+Utils.math(Utils.frac("-b + "+Utils.can2("D"), "2a"))+" = "+display2;
        }
        return lSolve;
    }

}
