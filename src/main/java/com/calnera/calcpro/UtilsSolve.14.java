package com.calnera.calcpro;

import com.calnera.calcpro.exception.MyException;
import com.calnera.calcpro.exception.MyExceptionState;
import com.calnera.calcpro.exception.NumberException;
import com.calnera.calcpro.model.ModelTypeNum;

import java.math.BigDecimal;

/*
 * Private helpers that build the worked solution text for quadratic equations,
 * one helper per language.
 */
public class UtilsSolve {
    // French
    private static String getDataSolveEquation2_72(String numA, String strA, String numB, String strB, String numC, String fx, ModelTypeNum delta, ModelTypeNum deltaRoot) throws MyExceptionState, NumberException, MyException  {
        // Builds the worked French solution for ax² + bx + c = 0. numA, numB and numC go into the
        // displayed text, while strA and strB go into calculator expressions, so both forms of a
        // coefficient must describe the same value. Each appended step starts with ⩚, which this
        // text uses as the break between steps.
        String lSolve = "";
        String lDelta = "On évalue le discriminant: D = "+Utils.math(Utils.mu("b", "2")+" - 4ac")+" = "+Utils.math(Utils.mu("("+numB+")", "2")+" -4×("+numA+")×("+numC+")");
        // Only the sign of the computed delta picks the branch, but the text prints fx instead, so
        // fx is expected to be the display form of that same value.
        BigDecimal v = delta.calculate();
        int sign = v.signum();
        if (sign < 0) {
            // No root is evaluated here or in the zero branch, and deltaRoot is read only when D >
            // 0.
            lSolve += "⩚"+lDelta+" = "+Utils.math(fx)+" < 0";
            lSolve += "⩚Le discriminant est négatif, alors il n'y a pas de vraies racines.";
        }else if(sign == 0){
            // Evaluates the single root -b/2a, the same fraction printed in the text below. For
            // example, a=1, b=-4, c=4 gives D=16-16=0 and a root of 4/2=2.
            ModelTypeNum root = UtilsCalc.calcResult("≚-("+strB+")_2×("+strA+")≜", 0);
            lSolve += "⩚"+lDelta+" = "+Utils.math(fx);
            // These two bare separators leave empty steps before the next sentence, which is
            // appended without its own ⩚.
            lSolve += "⩚";
            lSolve += "⩚";
            int type = root.getType();
            String batBieuThu;
            // Types 1, 3, 4 and 5 show getDisplay(true) followed by the inline form, and every
            // other type shows only the inline form. Every helper in this class applies the same
            // rule to each root.
            if (type != 1 && type != 3 && type != 4 && type != 5) {
                batBieuThu = Utils.math(root.getDisplayInline());
            }else{
                batBieuThu = Utils.math(root.getDisplay(true))+" = "+Utils.math(root.getDisplayInline());
            }
            lSolve += "D = 0, Le discriminant est nul, alors il y a exactement une racine réelle: \u2a32₁ = \u2a32₂ = "+Utils.math(Utils.frac("-b", "2a"));
            lSolve += "⩚=> \u2a32₁ = \u2a32₂ = "+Utils.math(Utils.frac("-("+numB+")", "2×("+numA+")"))+" = "+batBieuThu;
        }else{
            // root1 takes the minus sign and root2 the plus sign, matching the x₁ and x₂ formulas
            // written below. For example, a=1, b=-3, c=2 gives D=9-8=1, root1=(3-1)/2=1 and
            // root2=(3+1)/2=2.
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
        // Every branch opens with ⩚, so the returned text is never empty and always starts with a
        // separator.
        return lSolve;
    }
    // Finnish
    private static String getDataSolveEquation2_73(String numA, String strA, String numB, String strB, String numC, String fx, ModelTypeNum delta, ModelTypeNum deltaRoot) throws MyExceptionState, NumberException, MyException  {
        // Finnish version with the same branches, calculations and display rule as the French
        // helper. Only the wording differs.
        String lSolve = "";
        String lDelta = "Meillä on: D = "+Utils.math(Utils.mu("b", "2")+" - 4ac")+" = "+Utils.math(Utils.mu("("+numB+")", "2")+" - 4×("+numA+")×("+numC+")");
        BigDecimal v = delta.calculate();
        int sign = v.signum();
        if (sign < 0) {
            lSolve += "⩚"+lDelta+" = "+Utils.math(fx)+" < 0";
            lSolve += "⩚Koska D < 0, yllä olevalla yhtälöllä ei ole todellisia ratkaisuja";
        }else if(sign == 0){
            // Single root -b/2a. The same two empty steps come before the unseparated D = 0
            // sentence.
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
            // The minus root goes to x₁ and the plus root to x₂, as in the displayed formulas.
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
        // Greek version with the same branches, calculations and display rule as the French
        // helper.
        String lSolve = "";
        String lDelta = "Έχουμε: D = "+Utils.math(Utils.mu("b", "2")+" - 4ac")+" = "+Utils.math(Utils.mu("("+numB+")", "2")+" - 4×("+numA+")×("+numC+")");
        BigDecimal v = delta.calculate();
        int sign = v.signum();
        if (sign < 0) {
            lSolve += "⩚"+lDelta+" = "+Utils.math(fx)+" < 0";
            lSolve += "⩚Επειδή D < 0, η παραπάνω εξίσωση δεν έχει πραγματικές λύσεις";
        }else if(sign == 0){
            // Single root -b/2a, evaluated from strA and strB while the text shows numA and numB.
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
            // The minus root goes to x₁ and the plus root to x₂. deltaRoot is read here only.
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
        // Hungarian version with the same branches, calculations and display rule as the French
        // helper.
        String lSolve = "";
        String lDelta = "Van nekünk: D = "+Utils.math(Utils.mu("b", "2")+" - 4ac")+" = "+Utils.math(Utils.mu("("+numB+")", "2")+" - 4×("+numA+")×("+numC+")");
        BigDecimal v = delta.calculate();
        int sign = v.signum();
        if (sign < 0) {
            lSolve += "⩚"+lDelta+" = "+Utils.math(fx)+" < 0";
            lSolve += "⩚Mivel D < 0, az egyenletnek nincsenek valós gyökei";
        }else if(sign == 0){
            // Single root -b/2a, preceded in the text by two empty steps.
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
            // The minus root goes to x₁ and the plus root to x₂, as in the displayed formulas.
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
        // Indonesian version of the same steps. It differs in layout, not in calculation.
        String lSolve = "";
        // The "⩚ =>" puts the substituted formula on a step of its own, so the " = fx" appended in
        // each branch lands after that second step.
        String lDelta = "Diskriminan persamaan kuadrat: D = "+Utils.math(Utils.mu("b", "2")+" - 4ac")+ "⩚ => D = "+Utils.math(Utils.mu("("+numB+")", "2")+" -4×("+numA+")×("+numC+")");
        BigDecimal v = delta.calculate();
        int sign = v.signum();
        if (sign < 0) {
            lSolve += "⩚"+lDelta+" = "+Utils.math(fx)+" < 0";
            lSolve += "⩚D < 0,  tidak terdapat akar riil.";
        }else if(sign == 0){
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
            // The root line that follows starts without ⩚, so it stays in the same step as this
            // sentence. It also writes -b/2a, the substitution and the value in one chain.
            lSolve += "D = 0, terdapat eksak satu akar, dan akar yang dimaksud merupakan bilangan riil. Hal ini kadang disebut sebagai akar ganda, di mana nilainya adalah:";
            lSolve += "=> \u2a32₁ = \u2a32₂ = "+Utils.math(Utils.frac("-b", "2a"))+" = "+Utils.math(Utils.frac("-("+numB+")", "2×("+numA+")"))+" = "+batBieuThu;
        }else{
            // The minus root goes to x₁ and the plus root to x₂. For example, a=2, b=-6, c=4 gives
            // D=36-32=4, x₁=(6-2)/4=1 and x₂=(6+2)/4=2.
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
        // Icelandic version with the same branches, calculations and display rule as the French
        // helper.
        String lSolve = "";
        String lDelta = "Við höfum: D = "+Utils.math(Utils.mu("b", "2")+" - 4ac")+" = "+Utils.math(Utils.mu("("+numB+")", "2")+" - 4×("+numA+")×("+numC+")");
        BigDecimal v = delta.calculate();
        int sign = v.signum();
        if (sign < 0) {
            lSolve += "⩚"+lDelta+" = "+Utils.math(fx)+" < 0";
            lSolve += "⩚Þar sem D < 0 hefur ofangreind jafna engar raunverulegar lausnir";
        }else if(sign == 0){
            // Single root -b/2a, preceded in the text by two empty steps.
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
            // The minus root goes to x₁ and the plus root to x₂. deltaRoot is read here only.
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
