package com.calnera.calcpro;

import com.calnera.calcpro.exception.MyException;
import com.calnera.calcpro.exception.MyExceptionState;
import com.calnera.calcpro.exception.NumberException;
import com.calnera.calcpro.model.ModelTypeNum;

public class UtilsSolve {

    /**
     * Czech wording. The displayed substitution uses a, b and cLatex, and dErr is the value shown
     * for D. The computed roots use bLatex, c and dCan, and the sign of d picks the branch.
     * Callers must pass values that agree, or the printed numbers and the computed roots will
     * differ. dCan is read only when D > 0.
     */
    private static String getDataSolveEquation2_58(String a, String c, String b, String bLatex
            , String cLatex, String dErr, ModelTypeNum d, ModelTypeNum dCan) throws MyExceptionState, NumberException, MyException {
        
        String result = "";
        // The general formula b² - 4ac is always shown next to the substituted coefficients. Each
        // coefficient is parenthesised so negative values read correctly, e.g. (-3)² - 4×(1)×(2).
        String D = "Máme: D = " + Utils.math(Utils.mu("b", "2")+" - 4ac") + " = " + Utils.math(Utils.mu("(" + b + ")", "2")+" - 4"+ "\u00d7" + "(" + a + ")"
                + "\u00d7" + "(" + cLatex + ")");
        
        // Only the sign of the computed discriminant chooses the branch, while dErr is what gets
        // printed. Their signs must match, or "< 0" could appear beside a positive number.
        // Example: a = 1, b = -3, c = 2 gives 9 - 8 = 1, so the two-root branch runs.
        int sign = d.calculate().signum();

        switch (sign) {
            // For D < 0 no root is evaluated, so calcResult is never called on this path. Example:
            // a = 1, b = 0, c = 1 gives D = -4.
            case -1:
                result += "\u2a5a" + D + " = " + Utils.math(dErr) + " < 0";
                result += "\u2a5aProtože D < 0, rovnice výše nemá žádná reálná řešení";
                break;
            case 0:
                // The numerator wraps bLatex in parentheses so that a negative value is negated as
                // a whole. The denominator is built from c. Example: a = 1, b = -4, c = 4 gives D
                // = 16 - 16 = 0 and a double root of 4/2 = 2.
                ModelTypeNum x1 = UtilsCalc.calcResult("≚-(" + bLatex + ")_2" + "\u00d7" + "(" + c + ")≜", 0);
                result += "\u2a5a" + D + " = " + Utils.math(dErr);
                // Two markers in a row leave an empty step between the value of D and the
                // conclusion.
                result += "\u2a5a";
                result += "\u2a5a";
                result += "D = 0, rovnice má dvojnásobný kořen ⨲₁ = ⨲₂ = " + Utils.math(Utils.frac("-b", "2a"));
                result += "\u2a5a=> ⨲₁ = ⨲₂ = " + Utils.math(Utils.frac("-(" + b + ")", "2" + "\u00d7" + "(" + a + ")")) + " = ";
                // Types 1, 3, 4 and 5 show the exact form followed by the inline value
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
                // dCan's calculation data takes the place of can2("D") from the displayed formula.
                // The minus-sign root goes into x1Can and the plus-sign root into x2Can. Example:
                // a = 1, b = -3, c = 2 gives (3 - 1)/2 = 1 and (3 + 1)/2 = 2. So x₁ < x₂ when a >
                // 0, and a negative a reverses that order.
                ModelTypeNum x1Can = UtilsCalc.calcResult("\u225a-" + bLatex + "-"+dCan.getDataCalc()+"_2\u00d7"+c+"\u225c", 0);
                ModelTypeNum x2Can = UtilsCalc.calcResult("\u225a-" + bLatex + "+"+dCan.getDataCalc()+"_2\u00d7"+c+"\u225c", 0);
                result += "\u2a5a" + D + " = " + Utils.math(dErr) + " > 0";
                result += "\u2a5aD > 0, rovnice má dvě řešení: ";
                // Both strings get a value in every path, because each switch ends in a default.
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
                
                // The label x₁ always goes with the "-b - √D" form, matching x1Can above. Swapping
                // one without the other would pair each formula with the wrong value.
                result += "\u2a5a⨲₁ = " + Utils.math(Utils.frac("-b - " + Utils.can2("D"), "2a"))
                        + " = " + x1Str;
                result += "\u2a5a";
                result += "\u2a5a⨲₂ = " + Utils.math(Utils.frac("-b + " + Utils.can2("D"), "2a"))
                        + " = " + x2Str;
                break;
            // Any sign other than -1, 0 or 1 leaves the result empty.
            default:
                break;
        }
        return result;
    
    }

    /**
     * Danish wording of the same steps. Parameter roles are as in the Czech method: display from
     * a, b, cLatex and dErr, computation from bLatex, c, dCan and the sign of d.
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
                // The double root is evaluated before any text for this branch is appended.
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
                // The two roots differ only in the sign placed before dCan's data, and the minus
                // form becomes x₁.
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
     * Catalan wording, with the same steps and parameter roles as the Czech method.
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
     * Norwegian wording. The opening step matches the Danish method, but the three conclusions are
     * worded differently.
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
     * Spanish wording. Unlike the other methods, it shows the general formula and the substituted
     * formula as two separate steps.
     */
    private static String getDataSolveEquation2_62(String a, String c, String b, String bLatex
            , String cLatex, String dErr, ModelTypeNum d, ModelTypeNum dCan) throws MyExceptionState, NumberException, MyException {
       
        String result = "";
        String D = "Calcula el discriminante, vale decri: D = " + Utils.math(Utils.mu("b", "2")+" - 4ac");
        // The substituted formula starts its own step. The dErr value and the comparison appended
        // in each branch therefore attach to this step, not to the general formula.
        D += "\u2a5aEn este caso, D = " + Utils.math(Utils.mu("(" + b + ")", "2")+" - 4"+ "\u00d7" + "(" + a + ")"
                + "\u00d7" + "(" + cLatex + ")");
        
        int sign = d.calculate().signum();

        switch (sign) {
            case -1:
                result += "\u2a5a" + D + " = " + Utils.math(dErr) + " < 0";
                // Only this version adds that a negative D gives two distinct complex solutions.
                // No complex root is actually computed.
                result += "\u2a5a=> El discriminante es negativo, así que la ecuación no tiene soluciones reales (tiene dos soluciones complejas distintas).";
                break;
            case 0:
                ModelTypeNum x1 = UtilsCalc.calcResult("≚-("+bLatex+")_2"+"\u00d7"+"("+c+")≜", 0);
                result += "\u2a5a" + D + " = " + Utils.math(dErr);
                result += "\u2a5a";
                result += "\u2a5a";
                // The statement and the -b/2a formula are separate steps here. Three steps
                // therefore come before the substituted value, where the other methods have two.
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
                ModelTypeNum x1Can = UtilsCalc.calcResult("\u225a-" + bLatex + "-"+dCan.getDataCalc()+"_2\u00d7"+c+"\u225c", 0);
                ModelTypeNum x2Can = UtilsCalc.calcResult("\u225a-" + bLatex + "+"+dCan.getDataCalc()+"_2\u00d7"+c+"\u225c", 0);
                result += "\u2a5a" + D + " = " + Utils.math(dErr) + " > 0";
                // This sentence has no trailing colon, and the two roots follow as steps of their
                // own.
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
     * Estonian wording, with the same steps and parameter roles as the Czech method.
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
                ModelTypeNum x1 = UtilsCalc.calcResult("≚-("+bLatex+")_2"+"\u00d7"+"("+c+")≜", 0);
                result += "\u2a5a" + D + " = " + Utils.math(dErr);
                result += "\u2a5a";
                result += "\u2a5a";
                // Here the shown double-root value still comes from bLatex and c, while the
                // fraction printed on the next step uses b and a.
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
}
