package com.calnera.calcpro.equation;

import com.calnera.calcpro.Utils;
import com.calnera.calcpro.UtilsCalc;
import com.calnera.calcpro.exception.MyException;
import com.calnera.calcpro.exception.MyExceptionState;
import com.calnera.calcpro.exception.NumberException;
import com.calnera.calcpro.model.ModelTypeNum;
import com.calnera.calcpro.string.BaseLanguage;
import java.util.ArrayList;
import java.util.List;

/*
 * Solves equations and inequalities of the form x^2 compared with a number,
 * and logarithm equations built from three terms, and formats their steps.
 */
public class PaserEquation2 {
    
    /**
     * This is handed to nested parsers so their steps use the same language.
     */
    private final BaseLanguage baseLanguage;
    private NghiemTraVe ketluanNghiemx2(ModelTypeNum num, int cmp)
            throws NumberException, MyExceptionState, MyException {

        // The display form of x squared, used on the left side of every detail line below.
        String x2 = Utils.mu("\u2a32", 2L);

        int sign = num.signum();

        // Operator codes 0 to 4 mean =, <, ≤, >, ≥. This is the same mapping as mapOp, and both
        // must change together.
        String op = switch (cmp) {
            case 0 ->
                "=";
            case 1 ->
                "<";
            case 2 ->
                "\u2264";
            case 3 ->
                ">";
            case 4 ->
                "\u2265";
            default ->
                "?";
        };

        String detail = Utils.math(x2) + " " + op + " " + Utils.math(num.getDisplayReal());

        // ==========================================================
        // CASE q < 0
        // x^2 = q  or  x^2 > q ... etc
        // ==========================================================
        if (sign < 0) {

            // With q < 0, x^2 ≥ 0 > q, so > and ≥ hold for every x. The codes =, < and ≤ have no
            // solution.
            if (cmp == 3 || cmp == 4) {
                detail += "\u2a5a\u21d2 " + Utils.math(x2) + " \u2265 0 > " + Utils.math(num.getDisplayReal()) + " \u21d2 \u2a32 \u2208 R";
                return new NghiemTraVe(new Nghiem[0], detail);

            } else {
                detail += "\u2a5a\u21d2 " + Utils.math(x2) + " \u2265 0 > " + Utils.math(num.getDisplayReal()) + " \u21d2 \u2205";
                return new NghiemTraVe(new Nghiem[0], detail);
            }
        }

        // ==========================================================
        // CASE q = 0
        // ==========================================================
        if (sign == 0) {

            if (cmp == 0) {
                detail += "\u2a5a\u21d2 \u2a32 = 0";
                return new NghiemTraVe(
                        new Nghiem[]{new Nghiem(ModelTypeNum.instanceNum(0), "=")},
                        detail
                );
            }

            if (cmp == 1) {
                detail += "\u2a5a\u21d2 " + Utils.math(x2) + " \u2265 0, so it cannot be < 0 \u21d2 \u2205";
                return new NghiemTraVe(new Nghiem[0], detail);
            }

            // x^2 ≤ 0 holds only at x = 0, so it gives the same single root as x^2 = 0.
            if (cmp == 2) {
                detail += "\u2a5a\u21d2 \u2a32 = 0";
                return new NghiemTraVe(
                        new Nghiem[]{new Nghiem(ModelTypeNum.instanceNum(0), "=")},
                        detail
                );
            }

            // x^2 > 0 excludes only 0. This is encoded as two bounds at 0, x < 0 and x > 0, in
            // that order.
            if (cmp == 3) {
                detail += "\u2a5a\u21d2 \u2a32 \u2208 R \\ {0}";
                return new NghiemTraVe(
                        new Nghiem[]{
                            new Nghiem(ModelTypeNum.instanceNum(0), "<"),
                            new Nghiem(ModelTypeNum.instanceNum(0), ">")
                        },
                        detail
                );
            }

            if (cmp == 4) {
                detail += "\u2a5a\u21d2 \u2a32 \u2208 R";
                return new NghiemTraVe(new Nghiem[0], detail);
            }
        }

        // ==========================================================
        // CASE q > 0
        // root = ± sqrt(q)
        // ==========================================================
        ModelTypeNum data = UtilsCalc.calcResult(Utils.can(2L, num.getDataCalc()), 0);
        ModelTypeNum rootNeg = data.negate();

        // ----------------------------------------------------------
        // x^2 = q
        // ----------------------------------------------------------
        if (cmp == 0) {

            detail += "\u2a5a\u21d2 " + Utils.math("\u22e6\u2a32 = "
                    + Utils.can2(num.getDisplayReal())
                    + " = " + data.getDisplayReal()
                    + "_\u2a32 = - " + Utils.can2(num.getDisplayReal())
                    + " = - " + data.getDisplayReal() + "\u22e7");

            return new NghiemTraVe(
                    new Nghiem[]{
                        new Nghiem(data, "="),
                        new Nghiem(rootNeg, "=")
                    },
                    detail
            );
        }

        // ----------------------------------------------------------
        // x^2 < q → (-a, a)
        // ----------------------------------------------------------
        if (cmp == 1) {

            detail += "\u2a5a\u21d2 \u2a32 \u2208 (- " + data.getDisplayReal()
                    + " , " + data.getDisplayReal() + " )";

            // Each Nghiem is a bound plus its relation. For bounded intervals the lower bound
            // comes first: x^2 < 9 gives x > -3 and x < 3.
            return new NghiemTraVe(
                    new Nghiem[]{
                        new Nghiem(rootNeg, ">"),
                        new Nghiem(data, "<")
                    },
                    detail
            );
        }

        // ----------------------------------------------------------
        // x^2 ≤ q → [−a, a]
        // ----------------------------------------------------------
        if (cmp == 2) {

            detail += "\u2a5a\u21d2 \u2a32 \u2208 [ - " + data.getDisplayReal()
                    + " , " + data.getDisplayReal() + " ]";

            return new NghiemTraVe(
                    new Nghiem[]{
                        new Nghiem(rootNeg, "\u2265"),
                        new Nghiem(data, "\u2264")
                    },
                    detail
            );
        }

        // ----------------------------------------------------------
        // x^2 > q → (−∞, −a) ∪ (a, +∞)
        // ----------------------------------------------------------
        if (cmp == 3) {

            detail += "\u2a5a\u21d2 \u2a32 \u2208 (-\u221e, - " + data.getDisplayReal()
                    + " ) \u222a ( " + data.getDisplayReal() + " , \u221e)";

            // For the outer regions the negative bound also comes first: x^2 > 9 gives x < -3 and
            // x > 3.
            return new NghiemTraVe(
                    new Nghiem[]{
                        new Nghiem(rootNeg, "<"),
                        new Nghiem(data, ">")
                    },
                    detail
            );
        }

        // ----------------------------------------------------------
        // x^2 ≥ q → (−∞, −a] ∪ [a, +∞)
        // ----------------------------------------------------------
        if (cmp == 4) {

            detail += "\u2a5a\u21d2 \u2a32 \u2208 (-\u221e, - " + data.getDisplayReal()
                    + " ] \u222a [ " + data.getDisplayReal() + " , \u221e)";

            return new NghiemTraVe(
                    new Nghiem[]{
                        new Nghiem(rootNeg, "\u2264"),
                        new Nghiem(data, "\u2265")
                    },
                    detail
            );
        }

        // This is reached only for a code outside 0 to 4, because every valid code returns
        // earlier.
        detail += "\u2a5a\u21d2 Invalid operator.";
        return new NghiemTraVe(new Nghiem[0], detail);
    }
    private NghiemTraVe laynghiem3(String eq, String cs,
            String right, String rh, String base,
            String a, String b, String c) {
        try {
            // forms "±a±b±c = 0"
            boolean aPlusBPlusCZero = right.equals("\u29f0+\u29f0+\u29f0=\u29eb") && rh.equals("0");
            boolean aMinusBPlusCZero = right.equals("\u29f0-\u29f0+\u29f0=\u29eb") && rh.equals("0");
            boolean aPlusBMinusCZero = right.equals("\u29f0+\u29f0-\u29f0=\u29eb") && rh.equals("0");
            boolean aMinusBMinusCZero = right.equals("\u29f0-\u29f0-\u29f0=\u29eb") && rh.equals("0");
            boolean negAPlusBPlusCZero = right.equals("-\u29f0+\u29f0+\u29f0=\u29eb") && rh.equals("0");
            boolean negAMinusBPlusCZero = right.equals("-\u29f0-\u29f0+\u29f0=\u29eb") && rh.equals("0");
            boolean negAPlusBMinusCZero = right.equals("-\u29f0+\u29f0-\u29f0=\u29eb") && rh.equals("0");
            boolean negAMinusBMinusCZero = right.equals("-\u29f0-\u29f0-\u29f0=\u29eb") && rh.equals("0");
            // forms "±a±b = ±c"
            boolean aPlusBEqC = right.equals("\u29f0+\u29f0=\u29f0");
            boolean aMinusBEqC = right.equals("\u29f0-\u29f0=\u29f0");
            boolean aPlusBEqNegC = right.equals("\u29f0+\u29f0=-\u29f0");
            boolean aMinusBEqNegC = right.equals("\u29f0-\u29f0=-\u29f0");
            boolean negAPlusBEqC = right.equals("-\u29f0+\u29f0=\u29f0");
            boolean negAMinusBEqC = right.equals("-\u29f0-\u29f0=\u29f0");
            boolean negAPlusBEqNegC = right.equals("-\u29f0+\u29f0=-\u29f0");
            boolean negAMinusBEqNegC = right.equals("-\u29f0-\u29f0=-\u29f0");
            // forms "±a = ±b±c"
            boolean aEqBPlusC = right.equals("\u29f0=\u29f0+\u29f0");
            boolean aEqBMinusC = right.equals("\u29f0=\u29f0-\u29f0");
            boolean aEqNegBPlusC = right.equals("\u29f0=-\u29f0+\u29f0");
            boolean aEqNegBMinusC = right.equals("\u29f0=-\u29f0-\u29f0");
            boolean negAEqBPlusC = right.equals("-\u29f0=\u29f0+\u29f0");
            boolean negAEqBMinusC = right.equals("-\u29f0=\u29f0-\u29f0");
            boolean negAEqNegBPlusC = right.equals("-\u29f0=-\u29f0+\u29f0");
            boolean negAEqNegBMinusC = right.equals("-\u29f0=-\u29f0-\u29f0");
            String str;
            String phuongtrinh;
            // Each group lists the layouts that rearrange to the same log identity. These five all
            // become log a + log b + log c = 0 and so abc = 1. For example, a + b = -c and -a = b
            // + c both move every term to one side with a plus sign.
            if (aPlusBPlusCZero || aPlusBEqNegC || negAMinusBEqC || aEqNegBMinusC || negAEqBPlusC) {
                str = cs;
                if (aPlusBEqNegC) {
                    str = cs + "\u2a5a<=> " + Utils.math(Utils.logN(base, a))
                            + " + " + Utils.math(Utils.logN(base, b)) + " = " + Utils.math(Utils.logN(base, c));
                } else if (negAMinusBEqC) {
                    str = cs + "\u2a5a<=> 0 = " + Utils.math(Utils.logN(base, a))
                            + " + " + Utils.math(Utils.logN(base, b)) + " + " + Utils.math(Utils.logN(base, c));
                }

                str += "\u2a5a<=> " + Utils.math(Utils.logN(base, a)) + " + " + Utils.math(Utils.logN(base, b)) + " + " + Utils.math(Utils.logN(base, c)) + " = 0";
                str += "\u2a5a<=> " + Utils.math(Utils.logN(base, "(" + a + ")\u00d7(" + b + ")\u00d7(" + c + ")")) + " = 0";
                str += "\u2a5a<=> " + Utils.math(Utils.logN(base, "(" + a + ")\u00d7(" + b + ")\u00d7(" + c + ")")) + " = 0";
                str += "\u2a5a<=> " + Utils.math("(" + a + ")\u00d7(" + b + ")\u00d7(" + c + ")") + " = 1";
                // The base condition is only written into the steps as text. Nothing here checks
                // the base value.
                str += "\u2a5a( " + Utils.math(base) + " > 0 & " + Utils.math(base) + " \u2260 1)";

                phuongtrinh = "(" + a + ")\u00d7(" + b + ")\u00d7(" + c + ")=1";
            } else if (aMinusBPlusCZero || aMinusBEqNegC || aEqBMinusC) {
                String ac = "(" + a + ")\u00d7(" + c + ")";
                str = cs + "\u2a5a<=> " + Utils.math(Utils.logN(base, a)) + " - " + Utils.math(Utils.logN(base, b)) + " + " + Utils.math(Utils.logN(base, c)) + " = 0";
                str += "\u2a5a<=> " + Utils.math(Utils.logN(base, a)) + " + " + Utils.math(Utils.logN(base, c)) + " = " + Utils.math(Utils.logN(base, b));
                str += "\u2a5a<=> " + Utils.math(Utils.logN(base, ac)) + " = " + Utils.math(Utils.logN(base, b));
                str += "\u2a5a( " + Utils.math(base) + " > 0 & " + Utils.math(base) + " \u2260 1)";
                phuongtrinh = ac + "=" + b;
            } else if (aPlusBMinusCZero || aPlusBEqC || aEqNegBPlusC) {
                str = cs;
                if (aPlusBEqC) {
                    str = cs + "\u2a5a<=> " + Utils.math(Utils.logN(base, a)) + " + " + Utils.math(Utils.logN(base, b)) + " = " + Utils.math(Utils.logN(base, c));
                }
                str += "\u2a5a<=> " + Utils.math(Utils.logN(base, a)) + " + " + Utils.math(Utils.logN(base, b)) + " - " + Utils.math(Utils.logN(base, c)) + " = 0";
                str += "\u2a5a<=> " + Utils.math(Utils.logN(base, "(" + a + ")\u00d7(" + b + ")")) + " - " + Utils.math(Utils.logN(base, c)) + " = 0";
                str += "\u2a5a<=> " + Utils.math(Utils.logN(base, Utils.frac("(" + a + ")\u00d7(" + b + ")", c))) + " = 0";
                str += "\u2a5a<=> " + Utils.math(Utils.frac("(" + a + ")\u00d7(" + b + ")", c)) + " = 1";
                str += "\u2a5a<=> " + Utils.math("(" + a + ")\u00d7(" + b + ")") + " = " + Utils.math(c);
                str += "\u2a5a( " + Utils.math(base) + " > 0 & " + Utils.math(base) + " \u2260 1)";
                phuongtrinh = "(" + a + ")\u00d7(" + b + ")=" + c;
            } else if (aMinusBMinusCZero || aMinusBEqC || aEqBPlusC) {
                String bc = "(" + b + ")\u00d7(" + c + ")";
                str = cs;
                if (aMinusBEqC) {
                    str = cs + "\u2a5a<=> " + Utils.math(Utils.logN(base, a)) + " - " + Utils.math(Utils.logN(base, b)) + " = " + Utils.math(Utils.logN(base, c));
                }
                str += "\u2a5a<=> " + Utils.math(Utils.logN(base, a)) + " = " + Utils.math(Utils.logN(base, b)) + " + " + Utils.math(Utils.logN(base, c));
                str += "\u2a5a<=> " + Utils.math(Utils.logN(base, a)) + " = " + Utils.math(Utils.logN(base, bc));
                str += "\u2a5a<=> " + Utils.math(a) + " = " + Utils.math(bc);
                str += "\u2a5a( " + Utils.math(base) + " > 0 & " + Utils.math(base) + " \u2260 1)";
                phuongtrinh = a + "=" + bc;
            } else if (negAPlusBPlusCZero || negAPlusBEqNegC || negAEqNegBMinusC) {
                String ac = "(" + a + ")\u00d7(" + c + ")";
                str = cs + "\u2a5a<=> " + Utils.math(Utils.logN(base, b)) + " = " + Utils.math(Utils.logN(base, a))
                        + " + " + Utils.math(Utils.logN(base, c));
                str += "\u2a5a<=> " + Utils.math(Utils.logN(base, b)) + " = " + Utils.math(Utils.logN(base, ac));
                str += "\u2a5a<=> " + Utils.math(b) + " = " + Utils.math(ac);
                str += "\u2a5a( " + Utils.math(base) + " > 0 & " + Utils.math(base) + " \u2260 1)";
                phuongtrinh = b + "=" + ac;
            } else if (negAMinusBPlusCZero || negAMinusBEqNegC || negAEqBMinusC) {
                String ab = "(" + a + ")\u00d7(" + b + ")";
                str = cs + "\u2a5a<=> " + Utils.math(Utils.logN(base, c)) + " = " + Utils.math(Utils.logN(base, a))
                        + " + " + Utils.math(Utils.logN(base, b));
                str += "\u2a5a<=> " + Utils.math(Utils.logN(base, c)) + " = " + Utils.math(Utils.logN(base, ab));
                str += "\u2a5a<=> " + Utils.math(c) + " = " + Utils.math(ab);
                str += "\u2a5a( " + Utils.math(base) + " > 0 & " + Utils.math(base) + " \u2260 1)";
                phuongtrinh = c + "=" + ab;
            } else if (negAPlusBMinusCZero || negAPlusBEqC || negAEqNegBPlusC) {
                String ac = "(" + a + ")\u00d7(" + c + ")";
                str = cs + "\u2a5a<=> " + Utils.math("-" + Utils.logN(base, a)) + " + " + Utils.math(Utils.logN(base, b)) + " - " + Utils.math(Utils.logN(base, c)) + " = 0";
                str += "\u2a5a<=> " + Utils.math(Utils.logN(base, b)) + " = " + Utils.math(Utils.logN(base, a))
                        + " + " + Utils.math(Utils.logN(base, c));
                str += "\u2a5a<=> " + Utils.math(Utils.logN(base, b)) + " = " + Utils.math(Utils.logN(base, ac));
                str += "\u2a5a<=> " + Utils.math(b) + " = " + Utils.math(ac);
                str += "\u2a5a( " + Utils.math(base) + " > 0 & " + Utils.math(base) + " \u2260 1)";
                phuongtrinh = b + "=" + ac;
            } else if (negAMinusBMinusCZero) {
                String inverseAb = Utils.frac("1", "(" + a + ")\u00d7(" + b + ")");
                String abc = "(" + a + ")\u00d7(" + b + ")\u00d7(" + c + ")";
                String inverseAbc = Utils.frac("1", abc);
                str = cs + "\u2a5a<=> " + Utils.math("-" + Utils.logN(base, a)) + " - " + Utils.math(Utils.logN(base, b)) + " - " + Utils.math(Utils.logN(base, c)) + " = 0";
                str += "\u2a5a<=> " + Utils.math(Utils.logN(base, Utils.frac("1", a))) + " - " + Utils.math(Utils.logN(base, b)) + " - " + Utils.math(Utils.logN(base, c)) + " = 0";
                str += "\u2a5a<=> " + Utils.math(Utils.logN(base, inverseAb)) + " - " + Utils.math(Utils.logN(base, c)) + " = 0";
                str += "\u2a5a<=> " + Utils.math(Utils.logN(base, inverseAbc)) + " = 0";
                str += "\u2a5a<=> " + Utils.math(inverseAbc) + " = 1";
                str += "\u2a5a<=> " + Utils.math(abc) + " = 1";
                str += "\u2a5a( " + Utils.math(base) + " > 0 & " + Utils.math(base) + " \u2260 1)";
                phuongtrinh = abc + "=1";
            } else {
                phuongtrinh = "";
                str = cs;
            }
            if (!str.isEmpty()) {
                // The equation is reduced to a plain product equation and solved by a fresh
                // parser. That parser gets the same language so its steps read consistently. Its
                // steps are appended after the reduction steps, and its roots go through
                // parserNghiem.
                NghiemTraVe s = new PaserEquation2(baseLanguage).parser(phuongtrinh);
                str += "\u2a5a" + s.getDetail();
                return parserNghiem(eq, s.getNghiems(), str);
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    private String[] linesOf(SetWrap S) {
        // isAllR is tested before isEmpty, so a set with both flags renders as the whole real
        // line.
        if (S.isAllR) {
            return new String[]{"\u2a32 \u2208 R"};
        }
        if (S.isEmpty) {
            return new String[]{"\u2205"};
        }
        List<String> list = new ArrayList<>();
        // One rendered line is produced per interval, in the order the set stores them.
        for (Interval itv : S.intervals) {
            list.add(renderInterval(itv));
        }
        return list.toArray(new String[0]);
    }

    private String mapOp(int idx) {
        return switch (idx) {
            case 0 ->
                "=";
            case 1 ->
                "<";
            case 2 ->
                "\u2264";
            case 3 ->
                ">";
            case 4 ->
                "\u2265";
            default ->
                "?";
        };
    }

    private NghiemTraVe nghiemContainCan(String a, String eq, String cs,
            int cp) {
        String eq2 = eq.equals("\u2a31") ? cs : eq;
        return getNghiemCanN3(a, eq2, cp);
    }
}
