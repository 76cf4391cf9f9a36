package com.calnera.calcpro;

import com.calnera.calcpro.exception.MyException;
import com.calnera.calcpro.exception.MyExceptionState;
import com.calnera.calcpro.exception.NumberException;
import com.calnera.calcpro.model.ModelTypeNum;

/**
 * Builds the step-by-step text for solving a quadratic equation with the discriminant D = b² -
 * 4ac. Each method does the same steps and differs only in the wording of its language. "⩚"
 * separates display lines in the returned text.
 */
public class UtilsSolve {
    
    /**
     * axText and bxText are the coefficient forms shown to the user. ax and bx go into the
     * expression strings given to UtilsCalc.calcResult. cx is used both for display and in the
     * formula. mauCalcReal is the shown value of D.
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

        // Only the sign of the discriminant model picks the branch, so mt must hold D itself. Its
        // display comes from mauCalcReal.
        int dau = mt.calculate().signum();
        if (dau < 0) {
            // The text is rebuilt with a leading "⩚" rather than appended to, so every branch's
            // output starts with a line separator.
            data = "⩚" + data + " = " + Utils.math(mauCalcReal) + " < 0";
            data += "⩚Тъй като D < 0, по-горното уравнение няма реални решения";
        } else if (dau == 0) {
            // bx and ax are wrapped in parentheses so a negative or compound coefficient stays
            // whole under the minus sign. For example, bx "-3" gives -(-3).
            ModelTypeNum mtX = UtilsCalc.calcResult("\u225a-(" + bx + ")_2×(" + ax + ")≜", 0);
            data = "⩚" + data + " = " + Utils.math(mauCalcReal);
            // The two separators leave one blank line before the double-root sentence, which has
            // no separator of its own.
            data += "⩚";
            data += "⩚";
            
            String dataX;
            int dauX = mtX.getType();
            // For types 1, 3, 4 and 5, the getDisplay(true) form is shown and then its inline form
            // after " = ". Every other type shows the inline form alone.
            if(dauX == 1 || dauX == 3 || dauX == 4 || dauX == 5){
                dataX = Utils.math(mtX.getDisplay(true)) + " = " + Utils.math(mtX.getDisplayInline());
            }else{
                dataX = Utils.math(mtX.getDisplayInline());
            }
            // The general formula is shown first, then the same fraction filled in with the user's
            // coefficient text.
            data += "D = 0, по-горното уравнение има двойно решение \u2a32₁ = \u2a32₂ = " + Utils.math(Utils.frac("-b", "2a"));
            data += "⩚=> \u2a32₁ = \u2a32₂ = " + Utils.math(Utils.frac("-(" + bxText + ")", "2×(" + axText + ")"))
                    + " = " + dataX;
        } else {
            // mt1's calc string takes the place where √D appears in the displayed formula. mtX1
            // uses the minus sign, so it pairs with x₁ = (-b - √D)/2a. mtX2 uses the plus sign and
            // pairs with x₂.
            ModelTypeNum mtX1 = UtilsCalc.calcResult("\u225a-" + bx + "-" + mt1.getDataCalc() + "_2×" + ax + "≜", 0);
            ModelTypeNum mtX2 = UtilsCalc.calcResult("\u225a-" + bx + "+" + mt1.getDataCalc() + "_2×" + ax + "≜", 0);
            
            data = "⩚" + data + " = " + Utils.math(mauCalcReal) + " > 0";
            data += "⩚D > 0, уравнението има две решения: ";
            
            String dataX1, dataX2;
            int dauX1 = mtX1.getType();
            int dauX2 = mtX2.getType();
            // The same rule as for a double root applies. x₁ and x₂ are checked separately,
            // because the two roots can come back with different types.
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
            // A bare separator here puts a blank line between the x₁ and x₂ lines.
            data += "⩚" ;
            data += "⩚\u2a32₂ = " + Utils.math(Utils.frac("-b + " + Utils.can2("D"), "2a"))
                            + " = " + dataX2;
        }
        
        return data;
    }
    
    /**
     * This has the same steps and output layout as getDataSolveEquation2_115. Only the sentences
     * are in Hebrew.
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
            data += "⩚מכיוון ש-D < 0 => למשוואה הנ\"ל אין פתרון ממשי";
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
            data += "D = 0, למשוואה הנ\"ל יש פתרון כפול \u2a32₁ = \u2a32₂ = " + Utils.math(Utils.frac("-b", "2a"));
            data += "⩚=> \u2a32₁ = \u2a32₂ = " + Utils.math(Utils.frac("-(" + bxText + ")", "2×(" + axText + ")"))
                    + " = " + dataX;
        } else {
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
     * This has the same steps and output layout as getDataSolveEquation2_115. Only the sentences
     * differ.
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
     * This has the same steps and output layout as getDataSolveEquation2_115. Only the sentences
     * are in Latvian.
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
     * This Korean variant adds lines that list a, b and c and explain the substitution before D is
     * shown. It also closes the zero and positive branches with a summary line naming the answer.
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
        // Utils.getAddNgoac is applied to a and c here, while b is wrapped in literal parentheses.
        data += "⩚=> D = b² – 4ac = ( " + Utils.math(bxText) + " )² – 4. " + Utils.math(Utils.getAddNgoac(axText)) + " . " 
                + Utils.math(Utils.getAddNgoac(cx));
        
        int dau = mt.calculate().signum();
        // In this variant the negative branch appends to the header without a leading "⩚". Only
        // the other two branches rebuild the text with one in front.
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
            // A leading separator follows the two already added, so this variant leaves two blank
            // lines before the D = 0 sentence.
            data += "⩚D=0이면 이 방정식은 단일 근을 갖습니다.";
            data += "⩚=> \u2a32₁ = \u2a32₂ = " + Utils.math(Utils.frac("-b", "2a"))
                    + " = " + Utils.math(Utils.frac("-(" + bxText + ")", "2×(" + axText + ")"))
                    + " = " + dataX;
            // dataX is reused, so the summary shows the same one or two forms as the line above.
            data += "⩚따라서 답(근)은 " + dataX + " 가 된다.";
        } else {
            ModelTypeNum mtX1 = UtilsCalc.calcResult("\u225a-" + bx + "-" + mt1.getDataCalc() + "_2×" + ax + "≜", 0);
            ModelTypeNum mtX2 = UtilsCalc.calcResult("\u225a-" + bx + "+" + mt1.getDataCalc() + "_2×" + ax + "≜", 0);
            
            data = "⩚" + data + " = " + Utils.math(mauCalcReal);
            data += "⩚판별식이 0보다 크므로 이차 방정식은 두 개의 실수근을 갖습니다.";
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
            // The summary uses only the inline forms of both roots, even when the lines above also
            // show the getDisplay(true) forms.
            data += "⩚따라서 답(근)은 " + Utils.math(mtX1.getDisplayInline()) 
                    + " 과  " + Utils.math(mtX2.getDisplayInline()) + " 가 된다.";
        }
        
        return data;
    }
}
