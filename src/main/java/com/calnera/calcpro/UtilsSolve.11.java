package com.calnera.calcpro;

import com.calnera.calcpro.exception.MyException;
import com.calnera.calcpro.exception.MyExceptionState;
import com.calnera.calcpro.exception.NumberException;
import com.calnera.calcpro.model.ModelTypeNum;

/**
 * Builds step-by-step text for solving ax² + bx + c = 0, with one method per language. The sign of
 * D taken from dM picks one of three branches. Any exception from calculate or calcResult
 * propagates, so no partial text is ever returned.
 */
public class UtilsSolve {

    /**
     * Russian step-by-step solution of a quadratic equation.
     */
    private static String getDataSolveEquation2_198(String syntax, String aSyntax, String bSyntax, String b2Syntax, String cSyntax,
                                                    String dSyntaxStr, ModelTypeNum dM, ModelTypeNum sqrtDM) throws MyExceptionState, NumberException, MyException {
        String data = "Вычислим значение дискриминанта по формуле D = " 
                +  Utils.math(Utils.mu("b", "2") + " - 4ac");
        data += "⪚ => D = " + Utils.math(Utils.mu("(" + bSyntax + ")", "2") + " -4×"
                    + "(" + syntax + ")×"
                    + "(" + cSyntax + ")");
        
        // The branch follows the evaluated dM, not the text in dSyntaxStr, so both must describe
        // the same D. For example, a = 1, b = -3, c = 2 gives D = 9 - 8 = 1, which takes the
        // two-root branch.
        int df = dM.calculate().signum();
        
        if(df < 0){
            // The negative case rebuilds data with a leading marker, and the comparison with zero
            // follows the value of D.
            data = "⪚" + data + " = " + Utils.math(dSyntaxStr) + " < 0";
            
            data += "⪚D < 0, то корней нет.";
        }else if(df == 0){
            String x0Syntax = "≚-(" + b2Syntax + ")_2×"
                    +"(" + aSyntax + ")≜";

            // The value is computed from b2Syntax and aSyntax, but the printed fraction uses
            // bSyntax and syntax. Both pairs must name the same coefficients, or the result will
            // not match the fraction shown. For example, a = 1, b = -2, c = 1 gives D = 0 and x0 =
            // 2/2 = 1.
            ModelTypeNum x0M = UtilsCalc.calcResult(x0Syntax, 0);
            
            data = "⪚" + data + " = " + Utils.math(dSyntaxStr);
            data += "⪚";
            data += "⪚";
            
            int x0Type = x0M.getType();
            // types 1, 3, 4 and 5 also show the full display form before the inline value
            String x0Data = x0Type != 1 && x0Type != 3 && x0Type != 4 && x0Type != 5
                    ? Utils.math(x0M.getDisplayInline())
                    : Utils.math(x0M.getDisplay(true)) + " = " + Utils.math(x0M.getDisplayInline());
            
            // No marker precedes this text, because the two markers just added already separate it
            // from the D line.
            data += "D = 0, то есть один корен ⪲₁ = ⪲₂ = " 
                    + Utils.math(Utils.frac("-b", "2a"));
            data += "⪚=> ⪲₁ = ⪲₂ = " 
                    + Utils.math(Utils.frac("-(" + bSyntax + ")", "2×"
                            + "(" + syntax + ")"))
                    + " = " + x0Data;
        }else{
            // sqrtDM is read only in this branch, so its content does not matter when D ≤ 0. x1
            // takes -√D and x2 takes +√D. With a = 1, b = -3, c = 2 that gives x1 = (3 - 1)/2 = 1
            // and x2 = (3 + 1)/2 = 2, so for a > 0, x1 is the smaller root.
            String x1Syntax = "≚-" + b2Syntax + "-" + sqrtDM.getDataCalc() + "_2×"
                    + aSyntax + "≜";
            // Unlike the D = 0 branch, no brackets are added around b2Syntax or aSyntax in
            // x1Syntax and x2Syntax.
            String x2Syntax = "≚-" + b2Syntax + "+" + sqrtDM.getDataCalc() + "_2×"
                    + aSyntax + "≜";
            
            ModelTypeNum x1M = UtilsCalc.calcResult(x1Syntax, 0);
            ModelTypeNum x2M = UtilsCalc.calcResult(x2Syntax, 0);
            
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
        String data = "Vi har: D = " +  Utils.math(Utils.mu("b", "2") + " - 4ac") 
                + " = " + Utils.math(Utils.mu("(" + bSyntax + ")", "2") + " - 4×"
                    + "(" + syntax + ")×"
                    + "(" + cSyntax + ")");
        
        // The branch is chosen from the sign of the evaluated dM, as in the Russian version.
        int df = dM.calculate().signum();
        
        if(df < 0){
            data = "⪚" + data + " = " + Utils.math(dSyntaxStr) + " < 0";
            
            data += "⪚Eftersom D < 0 har ovanstående ekvation inga verkliga lösningar";
        }else if(df == 0){
            String x0Syntax = "≚-(" + b2Syntax + ")_2×"
                    + "(" + aSyntax + ")≜";

            // Same rule as the Russian version: the value comes from b2Syntax and aSyntax, the
            // fraction from bSyntax and syntax.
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
            // sqrtDM is read only when D > 0. x1 takes -√D and x2 takes +√D, matching the order of
            // the printed lines.
            String x1Syntax = "≚-" + b2Syntax + "-" + sqrtDM.getDataCalc() + "_2×"
                    + aSyntax + "≜";
            String x2Syntax = "≚-" + b2Syntax + "+" + sqrtDM.getDataCalc() + "_2×"
                    + aSyntax + "≜";
            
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
        String data = "\u0e23\u0e30\u0e1a\u0e38\u0e04\u0e48\u0e32\u0e02\u0e2d\u0e07 a, b, \u0e41\u0e25\u0e30 c \u0e43\u0e19\u0e2a\u0e21\u0e01\u0e32\u0e23\u0e01\u0e33\u0e25\u0e31\u0e07\u0e2a\u0e2d\u0e07. \u0e15\u0e31\u0e27\u0e41\u0e1b\u0e23 a \u0e04\u0e37\u0e2d\u0e2a\u0e31\u0e21\u0e1b\u0e23\u0e30\u0e2a\u0e34\u0e17\u0e18\u0e34\u0e4c\u0e02\u0e2d\u0e07\u0e1e\u0e08\u0e19\u0e4c x2, \u0e2a\u0e48\u0e27\u0e19 b \u0e04\u0e37\u0e2d\u0e2a\u0e31\u0e21\u0e1b\u0e23\u0e30\u0e2a\u0e34\u0e17\u0e18\u0e34\u0e4c\u0e02\u0e2d\u0e07\u0e1e\u0e08\u0e19\u0e4c x, \u0e41\u0e25\u0e30 c \u0e04\u0e37\u0e2d\u0e04\u0e48\u0e32\u0e04\u0e07\u0e17\u0e35\u0e48\u2a5a=> a = " 
                + Utils.math(syntax) + " , b = " + Utils.math(bSyntax) + " , c = " + Utils.math(cSyntax);
        data += "\u2a5a\u0e40\u0e23\u0e32\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e41\u0e17\u0e19\u0e15\u0e31\u0e27\u0e41\u0e1b\u0e23 a,b \u0e41\u0e25\u0e30 c \u0e17\u0e35\u0e48\u0e44\u0e14\u0e49\u0e08\u0e32\u0e01\u0e01\u0e32\u0e23\u0e08\u0e31\u0e14\u0e23\u0e39\u0e1b\u0e2a\u0e21\u0e01\u0e32\u0e23\u0e01\u0e33\u0e25\u0e31\u0e07\u0e2a\u0e2d \u0e07\u0e43\u0e19\u0e23\u0e39\u0e1b\u0e41\u0e1a\u0e1a\u0e17\u0e31\u0e48\u0e27\u0e44\u0e1b\u0e25\u0e07\u0e44\u0e1b\u0e43\u0e19\u0e2a\u0e39\u0e15\u0e23\u0e44\u0e14\u0e49\u0e40\u0e25\u0e22 D = b\u00b2 \u2013 4ac";

        // a and c are bracketed through getAddNgoac, while b sits inside literal parentheses.
        data += "⪚=> D = b² – 4ac = ( " + Utils.math(bSyntax) + " )² – 4. " 
                + Utils.math(Utils.getAddNgoac(syntax)) 
                + " . " + Utils.math(Utils.getAddNgoac(cSyntax));
        
        // The branch is chosen from the sign of the evaluated dM, as in the Russian version.
        int df = dM.calculate().signum();
        
        if(df < 0){
            // Here the negative case only appends the value of D. It adds no leading marker and no
            // "< 0" comparison, unlike the D = 0 and D > 0 branches.
            data += " = " + Utils.math(dSyntaxStr);
            
            data += "\u2a5aD<0\u0e41\u0e2a\u0e14\u0e07\u0e27\u0e48\u0e32\u0e44\u0e21\u0e48\u0e21\u0e35\u0e04\u0e33\u0e15\u0e2d\u0e1a\u0e02\u0e2d\u0e07 \u0e2a\u0e21\u0e01\u0e32\u0e23\u0e17\u0e35\u0e48\u0e40\u0e1b\u0e47\u0e19\u0e08\u0e33\u0e19\u0e27\u0e19\u0e08\u0e23\u0e34\u0e07 (\u0e2b\u0e21\u0e32\u0e22\u0e04\u0e27\u0e32\u0e21\u0e27\u0e48\u0e32\u0e21\u0e35\u0e04\u0e33\u0e15\u0e2d\u0e1a\u0e41\u0e15\u0e48\u0e04\u0e33\u0e15\u0e2d\u0e1a\u0e19\u0e31\u0e49\u0e19\u0e44\u0e21\u0e48\u0e43\u0e0a\u0e48\u0e08\u0e33\u0e19\u0e27\u0e19\u0e08\u0e23\u0e34\u0e07)";
        }else if(df == 0){
            String x0Syntax = "≚-(" + b2Syntax + ")_2×"
                    +"(" + aSyntax + ")≜";

            // The value comes from b2Syntax and aSyntax, while the printed fraction uses bSyntax
            // and syntax. Both pairs must agree.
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
            
            // The closing summary repeats x0Data, so for types 1, 3, 4 and 5 the full form appears
            // twice.
            data += "\u2a5a\u0e14\u0e31\u0e07\u0e19\u0e31\u0e49\u0e19 \u0e04\u0e33\u0e15\u0e2d\u0e1a\u0e02\u0e2d\u0e07\u0e2a\u0e21\u0e01\u0e32\u0e23\u0e04\u0e37\u0e2d " + x0Data;
        }else{
            // sqrtDM is read only when D > 0. x1 takes -√D and x2 takes +√D, matching the order of
            // the printed lines.
            String x1Syntax = "≚-" + b2Syntax + "-" + sqrtDM.getDataCalc() + "_2×"
                    + aSyntax + "≜";
            String x2Syntax = "≚-" + b2Syntax + "+" + sqrtDM.getDataCalc() + "_2×"
                    + aSyntax + "≜";
            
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

            // The closing summary uses only the inline forms, not x1Data and x2Data. Types 1, 3, 4
            // and 5 therefore show their full form only in the step lines above.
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
        String data = "Adım 1: a, b ve c değerlerini (katsayıları) belirlememiz gerekir. Birinci adımda, denklemin yukarıdaki formda olduğundan emin olun: ax² + bx + c = 0"
                + "⪚=> a = " + Utils.math(syntax) + " , b = " + Utils.math(bSyntax) + " , c = " + Utils.math(cSyntax);
        // This step prints syntax and cSyntax as raw text, outside Utils.math. Only b is passed
        // through getAddNgoac.
        data += "⪚Adım 2: " + syntax + "x² + "+ Utils.getAddNgoac(bSyntax) + " x + " + cSyntax + " = 0 ifadesinin diskriminantı, ";
        data += "⪚=> D = b² – 4ac = ( " + Utils.math(bSyntax) 
                + " )² – 4. " + Utils.math(Utils.getAddNgoac(syntax)) 
                + " . " + Utils.math(Utils.getAddNgoac(cSyntax));
        
        // The branch is chosen from the sign of the evaluated dM, as in the Russian version.
        int df = dM.calculate().signum();
        
        if(df < 0){
            // As in the Thai version, the negative case appends without a leading marker or a sign
            // comparison.
            data += " = " + Utils.math(dSyntaxStr);
            
            data += "⪚D < 0 ise denklemin reel kökü yoktur. Bu durumda denklemin karmaşık iki farklı kökü vardır.";
        }else if(df == 0){
            String x0Syntax = "≚-(" + b2Syntax + ")_2×"
                    + "(" + aSyntax + ")≜";

            // The value comes from b2Syntax and aSyntax, while the printed fraction uses bSyntax
            // and syntax. Both pairs must agree.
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
            
            // This text carries a literal newline in addition to the step marker.
            data += "⪚O hålde, verilen denklemin çözüm kümesi \n( "
                    + x0Data + " ) şeklinde bulunur.";
            
        }else{
            // sqrtDM is read only when D > 0. x1 takes -√D and x2 takes +√D, matching the order of
            // the printed lines.
            String x1Syntax = "≚-" + b2Syntax + "-" + sqrtDM.getDataCalc() + "_2×"
                    + aSyntax + "≜";
            String x2Syntax = "≚-" + b2Syntax + "+" + sqrtDM.getDataCalc() + "_2×"
                    + aSyntax + "≜";
            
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
                    
            // As in the Thai summary, only the inline forms are listed, so the full display form
            // appears only in the step lines.
            data += "⪚O hålde, verilen denklemin çözüm kümesi ( " 
                    + Utils.math(x1M.getDisplayInline()) 
                    + " , " 
                    + Utils.math(x2M.getDisplayInline()) + " ) şeklinde bulunur.";
        }
        
        return data;
    }
}
