package com.calnera.calcpro;

import com.calnera.calcpro.exception.MyException;
import com.calnera.calcpro.exception.MyExceptionState;
import com.calnera.calcpro.exception.NumberException;
import com.calnera.calcpro.model.ModelTypeNum;

/**
 * Builds step-by-step quadratic solutions as text, with one private method per language. All
 * methods take the same arguments: a and b as shown text, rA as the constant term c, _4ac as the
 * value of D shown in the text, del and sqrtDel for calculation, and _b and _2a only for building
 * the root expressions.
 */
public class UtilsSolve {
    
    // Step-by-step solution of a quadratic equation by its discriminant, in Belarusian
    private static String getDataSolveEquation2_22(String a, String _2a, 
            String b, String _b, String rA, String _4ac, ModelTypeNum del,
            ModelTypeNum sqrtDel) throws MyExceptionState, NumberException, MyException{
        // Every step is appended with a leading ⨚ as its separator, so the returned text always
        // starts with ⨚.
        String result = "";
        String ptr = Utils.math(Utils.mu("b", "2") + " - 4ac");
        String ptr2 = Utils.math(Utils.mu("(" + b + ")", "2") + " - 4×(" + a + ")×(" + rA + ")");
        String KetLuan1 = "У нас ёсць: D = " + ptr + " = " + ptr2;
        // Only the sign of del picks the branch, while the text prints _4ac as the value of D, so
        // the two must describe the same discriminant. Example: a = 1, b = -3, c = 2 gives D = 9 -
        // 8 = 1, so the two-root branch runs. Exceptions from calculate or calcResult propagate,
        // so no partial text is returned.
        int compareTo = del.calculate().signum();
        if (compareTo < 0){
            // No calculation is done when D < 0. sqrtDel is read only in the D > 0 branch, so its
            // value does not matter when D ≤ 0.
            result += "⨚" + KetLuan1 + " = " + Utils.math(_4ac)+ " < 0";                    
            result += "⨚Паколькі D < 0, дадзенае ўраўненне не мае рэальных рашэнняў";
        } else if (compareTo == 0){
            // The double root is computed from _b and _2a, not from the b and a shown in the
            // fraction, so both pairs must come from the same equation. Example: a = 1, b = 2, c =
            // 1 gives D = 0 and x = -2 / 2 = -1.
            ModelTypeNum num33 = UtilsCalc.calcResult("≚-(" + _b + ")_" + 2 + "×(" + _2a + ")≜", 0);
            result += "⨚" + KetLuan1 + " = " + Utils.math(_4ac);
            result += "⨚⨚";
            int type = num33.getType();
            // For result types 1, 3, 4 and 5 the getDisplay(true) form is shown, followed by "="
            // and the inline form. Any other type shows the inline form alone.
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
            
            // num1 takes the minus sign before the root and num2 the plus sign, matching the ⨲₁
            // and ⨲₂ labels below. With a = 1, b = -3, c = 2: x₁ = (3 - 1) / 2 = 1 and x₂ = (3 +
            // 1) / 2 = 2.
            ModelTypeNum num1 = UtilsCalc.calcResult("≚-" + _b + "-" + sqrtDel.getDataCalc() + "_" + 2 + "×" + _2a + "≜", 0);
            ModelTypeNum num2 = UtilsCalc.calcResult("≚-" + _b + "+" + sqrtDel.getDataCalc() + "_" + 2 + "×" + _2a + "≜", 0);
            result += "⨚" + KetLuan1 + " = " + Utils.math(_4ac) + " > 0";
            result += "⨚D > 0, ураўненне мае два рашэнні: ";
            // Each root is formatted on its own, since the two roots can have different types.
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
        String result = ""; 
        String ptr = Utils.math(Utils.mu("b", "2") + " - 4ac");
        String ptr2 = Utils.math(Utils.mu("(" + b + ")", "2") + " - 4×(" + a + ")×(" + rA + ")");
        
        String KetLuan1 = "У нас є: D = " + ptr + " = " + ptr2;
        // This method uses the same branching and root formulas as the Belarusian one; only the
        // text differs.
        int compareTo = del.calculate().signum();
        if (compareTo < 0){
            result += "⨚" + KetLuan1 + " = " + Utils.math(_4ac)+ " < 0";                    
            result += "⨚Оскільки D < 0, то дане рівняння не має дійсних розв'язків";
        } else if (compareTo == 0){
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
        String result = ""; 
        String ptr = Utils.math(Utils.mu("b", "2") + " - 4ac");
        String ptr2 = Utils.math(Utils.mu("(" + b + ")", "2") + " - 4×(" + a + ")×(" + rA + ")");
        
        String KetLuan1 = "Chúng ta có: D = " + ptr + " = " + ptr2;
        // This method uses the same branching and root formulas as the Belarusian one; only the
        // text differs.
        int compareTo = del.calculate().signum();
        if (compareTo < 0){
            result += "⨚" + KetLuan1 + " = " + Utils.math(_4ac)+ " < 0";                    
            result += "⨚Vì D < 0 => Phương trình trên không có nghiệm thực";
        } else if (compareTo == 0){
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
        String result = ""; 
        String ptr = Utils.math(Utils.mu("b", "2") + " - 4ac");
        String ptr2 = Utils.math(Utils.mu("(" + b + ")", "2") + " - 4×(" + a + ")×(" + rA + ")");
        
        String KetLuan1 = "Kemi: D = " + ptr + " = " + ptr2;
        // This method uses the same branching and root formulas as the Belarusian one; only the
        // text differs.
        int compareTo = del.calculate().signum();
        if (compareTo < 0){
            result += "⨚" + KetLuan1 + " = " + Utils.math(_4ac)+ " < 0";                    
            result += "⨚Pasi që D < 0, ekuacioni i mësipërm nuk ka zgjidhje reale";
        } else if (compareTo == 0){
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
        // This version first lists the coefficients, then substitutes them into D, and ends with a
        // summary line of the roots. rA is printed as c.
        String ptr = "先把一元二次方程化为 一般式 和 找出方程中a、 b、 c等各项系数和常数值 把a、b、c、的值代入公式 ";

        
        ptr += "⨚=> a = " + Utils.math(a) + " , b = " + Utils.math(b) + " , c = " + Utils.math(rA);
        String ptr2 = "⨚把a、b、c、的值代入公式 D = b² – 4ac";
        // getAddNgoac is applied to a and rA. b is wrapped in "( )" directly in the string.
        ptr2 += "⨚=> D = ( " + Utils.math(b) + " )² – 4 . " + Utils.math(Utils.getAddNgoac(a)) + " . " + Utils.math(Utils.getAddNgoac(rA));
        int compareTo = del.calculate().signum();
        // ptr2 is joined before branching, so every branch continues the same text with the value
        // of D.
        ptr += ptr2;
        if (compareTo < 0){
            ptr += " = " + Utils.math(_4ac);                    
            ptr += "⨚当D＜0时，方程无实数根。";
        } else if (compareTo == 0){
            ModelTypeNum num33 = UtilsCalc.calcResult("≚-(" + _b + ")_" + 2 + "×(" + _2a + ")≜", 0);
            // In the D = 0 and D > 0 branches the whole text is rebuilt with a leading ⨚. The D <
            // 0 branch appends to it without one.
            ptr = "⨚" + ptr + " = " + Utils.math(_4ac);
            ptr += "⨚⨚";
            int type = num33.getType();
            if (type == 1 || type == 3 || type == 4 || type == 5){
                ptr += "⨚当D＝0时， 方程有两个相等的实数根。";
                ptr += "⨚=> ⨲₁ = ⨲₂ = " + Utils.math(Utils.frac("-b", "2a")) 
                + " = " + Utils.math(Utils.frac("-(" + b + ")", "2×(" + a + ")")) + " = "
                    + Utils.math(num33.getDisplay(true)) + " = " + Utils.math(num33.getDisplayInline());
                // The closing line repeats the double root as a single ⨲, using the same display
                // choice as the line above.
                ptr += "⨚原方程根为 ⨲ = " + Utils.math(num33.getDisplay(true)) + " = " + Utils.math(num33.getDisplayInline());
            } else {
                ptr += "⨚当D＝0时， 方程有两个相等的实数根。";
                ptr += "⨚=> ⨲₁ = ⨲₂ = " + Utils.math(Utils.frac("-b", "2a")) 
                + " = " + Utils.math(Utils.frac("-(" + b + ")", "2×(" + a + ")")) + " = "
                    + Utils.math(num33.getDisplayInline());
                ptr += "⨚原方程根为 ⨲ = " + Utils.math(num33.getDisplayInline());
            }
            
        } else {
            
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
            // The summary uses only the inline forms, whatever the types of the roots.
            ptr += "⨚原方程根为 x = " + Utils.math(num1.getDisplayInline()) + " 和 x = " + Utils.math(num2.getDisplayInline());
        }
        return ptr;
    }
}
