package com.calnera.calcpro;

import com.calnera.calcpro.exception.MyException;
import com.calnera.calcpro.exception.MyExceptionState;
import com.calnera.calcpro.exception.NumberException;
import com.calnera.calcpro.model.ModelTypeNum;

/**
 * Builds the discriminant-based solution text for a quadratic equation. Every method below emits
 * the same steps and formulas; only the language of the sentences differs.
 */
public class UtilsSolve {
    /**
     * a, b and c are only pasted into the displayed substitution, while minusB and a2 feed the
     * actual root calculation. Both sets must describe the same equation, or the shown working and
     * the printed roots disagree. sqrtDelta is read only when D > 0.
     */
    private static String getDataSolveEquation2_131(String a, String a2, String b, String minusB, String c, String rightTerm, ModelTypeNum delta, ModelTypeNum sqrtDelta) throws MyExceptionState, NumberException, MyException {
        String data = "";
        // Coefficients are wrapped in parentheses so a negative value shows as (-5)² and
        // 4×(1)×(6), not an ambiguous -5². This line is emitted first for every sign of D.
        data += "⩚हामीसँग छ: D = " + Utils.math(Utils.mu("b", "2") + " - 4ac")
                + " = " + Utils.math(Utils.mu("(" + b + ")", "2") + " - 4×(" + a + ")×(" + c + ")");
        // The branch follows the computed sign of delta, not rightTerm, which is only displayed. A
        // rightTerm that disagrees with delta would print a conclusion contradicting its own
        // value. Any exception from calculate() aborts the whole text.
        int signDelta = delta.calculate().signum();
        if(signDelta < 0)    {
            data += " = " + Utils.math(rightTerm) + " < 0";
            data += "⩚D < 0 भएकाले, माथिको समीकरणमा वास्तविक मूलहरू छैनन्";
        }
        else if(signDelta == 0)    {
            // minusB and a2 are parenthesised here, so a value that already starts with a minus
            // sign is negated as a whole instead of forming a double sign.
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
            // Unlike the double-root branch, minusB and a2 are inserted without parentheses. They
            // must already parse correctly after a leading minus sign and as the whole denominator
            // factor. root1 takes the minus sign before the square root, matching the ⨲₁ line
            // below.
            ModelTypeNum root1 = UtilsCalc.calcResult("≚-"+minusB+"-"+sqrtDelta.getDataCalc()+"_2×"+a2+"≜", 0);
            ModelTypeNum root2 = UtilsCalc.calcResult("≚-"+minusB+"+"+sqrtDelta.getDataCalc()+"_2×"+a2+"≜", 0);
            data += " = " + Utils.math(rightTerm) + " > 0";
            data += "⩚D > 0, समीकरणमा दुई मूलहरू छन्: ";
            int type1 = root1.getType();
            int type2 = root2.getType();
            // Each root is classified on its own, so one root can show an exact form plus its
            // inline value while the other shows only its inline form.
            String root1Data = type1 != 1 && type1 != 3 && type1 != 4 && type1 != 5 ? Utils.math(root1.getDisplayInline())
                    : Utils.math(root1.getDisplay(true)) + " = " + Utils.math(root1.getDisplayInline());
            String root2Data = type2 != 1 && type2 != 3 && type2 != 4 && type2 != 5 ? Utils.math(root2.getDisplayInline())
                    : Utils.math(root2.getDisplay(true)) + " = " + Utils.math(root2.getDisplayInline());
            // Worked numbers for the displayed formulas: a = 1, b = -5, c = 6 gives D = 25 - 24 =
            // 1, so ⨲₁ = (5 - 1)/2 = 2 and ⨲₂ = (5 + 1)/2 = 3.
            data += "⩚⨲₁ = " + Utils.math(Utils.frac("-b - " + Utils.can2("D"), "2a")) + " = " + root1Data;
            data += "⩚";
            data += "⩚⨲₂ = " + Utils.math(Utils.frac("-b + " + Utils.can2("D"), "2a")) + " = " + root2Data;
        }
        return data;
    }
    /**
     * Same steps as the method above with translated sentences. When changing either, keep the
     * formulas, branch order and parenthesisation the same.
     */
    private static String getDataSolveEquation2_132(String a, String a2, String b, String minusB, String c, String rightTerm, ModelTypeNum delta, ModelTypeNum sqrtDelta) throws MyExceptionState, NumberException, MyException {
        String data = "";
        data += "⩚Mayroon tayo: D = " + Utils.math(Utils.mu("b", "2") + " - 4ac")
                + " = " + Utils.math(Utils.mu("(" + b + ")", "2") + " - 4×(" + a + ")×(" + c + ")");
        // As above, the sign of delta alone picks the branch; rightTerm is only displayed.
        int signDelta = delta.calculate().signum();
        if(signDelta < 0)    {
            data += " = " + Utils.math(rightTerm) + " < 0";
            data += "⩚Dahil D < 0, ang ekwasyon sa itaas ay walang tunay na ugat";
        }
        else if(signDelta == 0)    {
            ModelTypeNum root = UtilsCalc.calcResult("≚-("+minusB+")_2×("+a2+")≜", 0);
            data += " = " + Utils.math(rightTerm);
            data += "⩚";
            data += "⩚";
            int type = root.getType();
            // Same rule as the first method: types 1, 3, 4 and 5 show the exact form followed by
            // its inline value.
            String rootData = type != 1 && type != 3 && type != 4 && type != 5 ? Utils.math(root.getDisplayInline())
                    : Utils.math(root.getDisplay(true)) + " = " + Utils.math(root.getDisplayInline());
            data += "D = 0, ang ekwasyon sa itaas ay may dobleng ugat ⨲₁ = ⨲₂ = " + Utils.math(Utils.frac("-b", "2a"));
            data += "⩚=> ⨲₁ = ⨲₂ = "
                    + Utils.math(Utils.frac("-(" + b + ")", "2×(" + a + ")"))
                    + " = " + rootData;
        }
        else    {
            // minusB and a2 go in unparenthesised here, as in the first method, so the same input
            // form is required.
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
     * Same steps and formulas as the first method, with translated sentences; sqrtDelta is again
     * read only when D > 0.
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
            // Same unparenthesised concatenation as the first method. root1 uses the minus sign
            // before the square root.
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
     * Same steps and formulas as the first method, with translated sentences. Exceptions from the
     * calculations propagate unchanged.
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
            // root1 takes the minus sign before the square root, matching the ⨲₁ line; minusB and
            // a2 must parse without parentheses.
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
     * Same steps and formulas as the first method, with translated sentences. Text changes belong
     * in the string literals only, so the computed expressions stay identical across languages.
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
            // As in the first method, root1 uses the minus sign before the square root and root2
            // the plus sign.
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

}
