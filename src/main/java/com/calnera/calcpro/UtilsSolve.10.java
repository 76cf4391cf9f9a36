package com.calnera.calcpro;

import com.calnera.calcpro.exception.MyException;
import com.calnera.calcpro.exception.MyExceptionState;
import com.calnera.calcpro.exception.NumberException;
import com.calnera.calcpro.model.ModelTypeNum;

/**
 * Builds the worked-solution text for a quadratic ax² + bx + c = 0, one method per output text.
 * Each method shows D = b² – 4ac and then zero, one or two real roots.
 */
public class UtilsSolve {
    
    /**
     * a, b and c are the forms shown in the text, while sa and sb are the forms placed into the
     * expressions that UtilsCalc evaluates. data is the formatted value of D, dta is D itself, and
     * sqrt_dta is read only when D > 0. Nothing here checks a for zero, so callers must pass a
     * nonzero a, since both root formulas divide by 2×a. Exceptions from evaluating D or the roots
     * propagate unchanged.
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
        result += "⩚=> D = b² – 4ac = ( " + Utils.math(b) + " )² – 4. " 
            + Utils.math(Utils.getAddNgoac(a)) + " . " + Utils.math(Utils.getAddNgoac(c));
        // Only the sign of D picks the branch, but its printed value comes from data, so data and
        // dta must describe the same number.
        int di = dta.calculate().signum();
        if (di<0){
            // Unlike the other two branches, this one does not prefix the text with ⩚.
            result += " = " + Utils.math(data);
            result += "⩚jeżeli D < 0 to równanie kwadratowe nie posiada rozwiązań";
        }
        else if (di==0){
            // This is the double root -b/(2a), with sb and sa in parentheses so a negative
            // coefficient stays grouped. Example: a = 1, b = 2, c = 1 gives D = 0 and x = -2/2 =
            // -1.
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
            result += "⩚Rozwiązaniem powyższego równania kwadratowego są " + x1_s;

        }
        else {
            // x1 takes the minus sign before √D and x2 the plus sign, so for a > 0 x1 is the
            // smaller root. Example: a = 1, b = -3, c = 2 gives D = 1, x1 = (3 - 1)/2 = 1 and x2 =
            // (3 + 1)/2 = 2. Unlike the D = 0 branch, sb and sa go in without parentheses, so
            // their strings must already evaluate correctly in that position.
            x1 = UtilsCalc.calcResult("\u225a-" + sb + "-" + sqrt_dta.getDataCalc() + "_2×" + sa + "\u225c", 0);
            x2 = UtilsCalc.calcResult("\u225a-" + sb + "+" + sqrt_dta.getDataCalc() + "_2×" + sa + "\u225c", 0);
            result = "⩚" + result + " = " + Utils.math(data);
            result += "⩚jeżeli D > 0 to równanie kwadratowe posiada dwa rozwiązania, "
                    + "które obliczamy korzystając z wzorów:";

            // Same rule as the double root: types 1, 3, 4 and 5 show the exact form followed by
            // its inline value.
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
            // The closing summary lists only the inline forms, not the exact ones built above.
            result += "⩚Rozwiązaniem powyższego równania kwadratowego są  "
                    + Utils.math(x1.getDisplayInline()) + " oraz "
                    + Utils.math(x2.getDisplayInline());
        }
        return result;
    }

    /**
     * Same steps as getDataSolveEquation2_172 with different wording. The D < 0 and D > 0 lines
     * also print the comparison with zero, and there is no closing summary sentence.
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
            // Same double-root expression and type rule as in getDataSolveEquation2_172.
            x1 = UtilsCalc.calcResult("\u225a-(" + sb + ")_2×(" + sa + ")\u225c", 0);
            result = "⩚" + result + " = " + Utils.math(data);
            // Two empty ⩚ segments are added here, and the D = 0 sentence that follows is appended
            // without its own ⩚.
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
            // Same root pair as in getDataSolveEquation2_172: the minus sign gives x1, and sb and
            // sa go in without parentheses.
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
     * Same structure as getDataSolveEquation2_190, with an introductory sentence before D. The D <
     * 0 sentence is appended to the same segment as D, without a ⩚.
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
            result = "⩚" + result + " = " + Utils.math(data);
            result += " Como D < 0, então essa equação terá não possui solução real. ";
        } else if (di == 0) {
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
     * Same structure as getDataSolveEquation2_190, differing only in the text.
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
     * Same structure as getDataSolveEquation2_190, differing only in the text.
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

}
