package com.calnera.calcpro;

import com.calnera.calcpro.exception.MyException;
import com.calnera.calcpro.exception.MyExceptionState;
import com.calnera.calcpro.exception.NumberException;
import com.calnera.calcpro.model.ModelTypeNum;

/**
 * Step-text builders for solving ax² + bx + c = 0 with the discriminant. The five methods run the
 * same logic and differ only in their fixed phrases. Any change to the math, the branch order or
 * the ⩚ markers has to be repeated in all of them.
 */
public class UtilsSolve {
    /**
     * Builds the discriminant step text in one language. a, b and c appear only in the shown text.
     * as2 and bs appear only in the strings passed to UtilsCalc. dx2 is the value of D as printed.
     * Exceptions from delta.calculate() or UtilsCalc.calcResult are not caught and reach the
     * caller.
     */
    private static String getDataSolveEquation2_124(String a, String as2, String b, String bs, String c,
                                                    String dx2, ModelTypeNum delta, ModelTypeNum x) throws MyExceptionState, NumberException, MyException {
        // b, a and c are wrapped in parentheses so that negative values read correctly once
        // substituted. For example, b = -3 shows (-3)² rather than -3².
        String st = "Бизде бар: D = " + Utils.math(Utils.mu("b","2") + " - 4ac") + " = "
                + Utils.math(Utils.mu("(" + b +")","2") +" - " + "4×(" + a + ")×(" + c + ")");
        // The branch is chosen by the computed sign of delta, not by the dx2 text. dx2 is only
        // echoed into the output and never decides which branch runs.
        int type = delta.calculate().signum();
        String datastep;
        // When D < 0, no root is calculated, so x, bs and as2 are not used on this path. Only
        // delta is evaluated.
        if (type < 0) {
            datastep = "⩚" + st + " = " + Utils.math(dx2) + " < 0";
            datastep += "⩚D < 0 болгондуктан, жогорудагы теңдеменин чыныгы тамырлары жок";
            
        } else if (type == 0) {
            // The repeated root is computed from bs and as2, while the text beside it shows b and
            // a. Both pairs must describe the same coefficients, or the printed fraction and its
            // value will disagree. For example, b = -4 and a = 2 shows -(-4) over 2×(2), and the
            // value is 4/4 = 1.
            ModelTypeNum bs_2a = UtilsCalc.calcResult("≚-(" + bs + ")_2×(" + as2 + ")≜", 0);
            datastep = "⩚" + st + " = " + Utils.math(dx2);
            // Two ⩚ markers sit between the D value and the double-root sentence. The sentence
            // that follows is appended without a leading marker of its own.
            datastep += "⩚";
            datastep += "⩚";
            // Result types 1, 3, 4 and 5 print two forms joined by " = ": getDisplay(true) first,
            // then the inline form. Any other type prints only the inline form. The same rule is
            // repeated for x1r and x2r and in every language variant.
            String xr = bs_2a.getType() == 1 ||
                    bs_2a.getType() == 3 ||
                    bs_2a.getType() == 4 ||
                    bs_2a.getType() == 5 ? Utils.math(bs_2a.getDisplay(true)) + " = " + Utils.math(bs_2a.getDisplayInline()) :  Utils.math(bs_2a.getDisplayInline());
            // The symbolic -b/2a is shown first, then the substituted fraction, then xr.
            datastep += "D = 0, жогорудагы теңдемеде кайталанма тамырлар бар ⩲₁ = ⩲₂ = " + Utils.math(Utils.frac("-b","2a")) ;
            datastep += "⩚=> ⩲₁ = ⩲₂ = " + Utils.math(Utils.frac("-(" + b + ")", "2×(" + a + ")") ) + " = " + xr ;
        } else  {
            // x.getDataCalc() is spliced in where √D stands in the displayed formula. x1 must take
            // the minus sign and x2 the plus sign, so that each value matches the ⩲₁ and ⩲₂ lines
            // built below.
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
            // The symbolic formula is followed by the value from UtilsCalc. The shown fraction is
            // not evaluated again.
            datastep += "⩚" + "⩲₁ = " + Utils.math(Utils.frac("-b - " + Utils.can2("D"), "2a")) +
                    " = " + x1r;
            datastep += "⩚";
            datastep += "⩚" + "⩲₂ = " + Utils.math(Utils.frac("-b + " + Utils.can2("D"), "2a")) + " = "
                    + x2r ;
        }
        return datastep;
    }

    /**
     * Same steps, markers and calculations as getDataSolveEquation2_124; only the phrases differ.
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
     * Same steps, markers and calculations as getDataSolveEquation2_124; only the phrases differ.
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
     * Same steps, markers and calculations as getDataSolveEquation2_124; only the phrases differ.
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
     * Same steps, markers and calculations as getDataSolveEquation2_124; only the phrases differ.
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
}
