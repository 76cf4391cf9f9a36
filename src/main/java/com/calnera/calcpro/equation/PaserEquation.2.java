package com.calnera.calcpro.equation;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.enum_app.TYPE_GRAPH;
import com.calnera.calcpro.exception.MyException;
import com.calnera.calcpro.exception.MyExceptionState;
import com.calnera.calcpro.exception.NumberException;
import com.calnera.calcpro.model.ModelTypeNum;
import com.calnera.calcpro.model.graph.ModelGraph;

import java.math.BigDecimal;

public class PaserEquation {

    /**
     * Solves a·x² + b·x + c against zero and returns the roots plus step-by-step text. loai 0 is
     * the equation. From the result sets built below, loai 1 is f(x) < 0, 2 is f(x) ≤ 0, 3 is f(x)
     * > 0 and 4 is f(x) ≥ 0. When a is zero, the work goes to the linear solver before anything is
     * appended.
     */
    private NghiemTraVe getNghiemBac2(ModelTypeNum a,
            ModelTypeNum b, ModelTypeNum c, int loai) throws  MyException,
                 NumberException, MyExceptionState {
        if (a.signum() == 0) {
            return solveBac1(b, c, loai);
        }
        mapOp(loai);

        // A coefficient of exactly "1" is dropped so the text reads x² rather than 1x². A value of
        // -1 is still shown as written.
        String tenA = "1".equals(a.getDisplayReal()) ? ""
                : a.getDisplayReal();
        StringBuilder sbl = new StringBuilder();
        String aCal = a.getDataCalc();
        String bCal = b.getDataCalc();
        String cCal = c.getDataCalc();

        // Δ = b² − 4ac is built as an expression string and evaluated by calcValue. Each
        // coefficient is bracketed so negative values stay intact. For a=1, b=-3, c=2 this gives 9
        // − 8 = 1.
        String sDta = "(" + bCal + ")\u2ab52\u2ab6-4×(" + aCal + ")×(" + cCal + ")";
        ModelTypeNum delta = calcValue(sDta);

        int dauC = c.signum();
        int dauB = b.signum();

        int mode = 0;

        // With b = c = 0 the only root is 0, and this returns before the sign analysis and the
        // loai handling below run.
        if (dauB == 0 && dauC == 0) {
            ModelTypeNum nghiem =  ModelTypeNum.instanceNum(0);
            sbl.append("\u2a5a f(x) = ");
            sbl.append(Utils.math(tenA + ("\u2a32\u2ab52\u2ab6 = 0")));
            sbl.append("\u2a5a\u21d2 ");
            sbl.append(Utils.math(tenA + ("\u2a32\u2ab52\u2ab6 = 0")));
            sbl.append("\u2a5a\u21d2 ");
            sbl.append(Utils.math(("\u2a32 = 0")));
            return new NghiemTraVe(new Nghiem[]{new Nghiem(nghiem, "=")},
                    sbl.toString());
        }
        // With b = 0 the equation reduces to x² = −c/a, so the sign of −c/a decides whether real
        // roots exist.
        if (dauB == 0) {
            ModelTypeNum nghiemNhe = calcValue(Utils.frac("(-" + cCal + ")", aCal));
            // These checks compare the calc string literally, so they only match when the value is
            // spelled exactly "1", "+1" or "-1".
            boolean hs1 = aCal.equals("1") || aCal.equals("+1");
            boolean hsm1 = aCal.equals("-1");

            sbl.append("\u2a5a f(x) = ").append(Utils.math(tenA + "\u2a32\u2ab52\u2ab6" + addNum(c) + " = 0")).append("\u2a5a");
            if (hs1) {
                sbl.append("\u21d2 ").append(Utils.math(("\u2a32\u2ab52\u2ab6 = -" + Utils.myFormat(c.getDisplayReal()))));
            } else if (hsm1) {
                sbl.append("\u21d2 ").append(Utils.math(("\u2a32\u2ab52\u2ab6 = " + Utils.myFormat(c.getDisplayReal()))));
            } else {
                sbl.append("\u21d2 ").append(Utils.math(("\u2a32\u2ab52\u2ab6 = " + Utils.frac("(-" + cCal + ")", aCal))));
            }
            int dauNghiemnhe = nghiemNhe.calculate().compareTo(BigDecimal.ZERO);
            if (dauNghiemnhe < 0) {
                sbl.append("\u2a5a").append(Utils.math(("Vì -c/a < 0 ⇒ x không thực")));
            }
            if (dauNghiemnhe == 0) {
                ModelTypeNum.instanceNum(0);
                sbl.append("\u2a5a").append(Utils.math(("Vì -c/a = 0 ⇒ x = 0")));
            }
            // A nonzero mode skips the Δ explanation below. The sign table and the final answer
            // are still produced.
            mode = 1;

            // The displayed roots still come from solveBac2, not from −c/a. An empty result ends
            // here with no roots and no sign table.
            ModelTypeNum[] buffx = solveBac2(a, b, c);
            if (buffx == null || buffx.length == 0) {
                return new NghiemTraVe(new Nghiem[0],
                        sbl.toString());
            }

            ModelTypeNum nghiem1 = buffx[0];
            // A single returned root is shown as both x₁ and x₂.
            ModelTypeNum nghiem2 = buffx.length > 1 ? buffx[1] : nghiem1;
            if (compareModelNums(nghiem1, nghiem2) > 0) {
                ModelTypeNum temp = nghiem1;
                nghiem1 = nghiem2;
                nghiem2 = temp;
            }
            sbl.append("\u2a5a⇒ ").append(Utils.math("⋦\u2a32₁ = " + nghiem1.getDisplayReal() + "_\u2a32₂ = " + nghiem2.getDisplayReal() + "⋧"));

        } else if (dauC == 0) {
            ModelTypeNum nghiem1 = ModelTypeNum.instanceNum(0);
            ModelTypeNum nghiem2 = calcValue(Utils.frac("-" + bCal, aCal));
            if (compareModelNums(nghiem1, nghiem2) > 0) {
                ModelTypeNum temp = nghiem1;
                nghiem1 = nghiem2;
                nghiem2 = temp;
            }
            sbl.append("\u2a5a f(x) = ").append(Utils.math(tenA + ("\u2a32\u2ab52\u2ab6") + addNum(b) + ("\u2a32 = 0")));
            sbl.append("\u2a5a⇒ ").append(Utils.math(("\u2a32(" + tenA + ("\u2a32") + addNum(b) + ") = 0")));
            sbl.append("\u2a5a⇒ ").append(Utils.math(("⋦\u2a32₁ = " + nghiem1.getDisplayReal() + "_\u2a32₂ = " + nghiem2.getDisplayReal() + "⋧")));
            mode = 1;

        } else {
            sbl.append(" f(x) = ");
            sbl.append(Utils.math((tenA + ("\u2a32\u2ab52\u2ab6") + addNum(b) + ("\u2a32 ") + addNum(c))));

            // If a + b + c = 0, then x = 1 is a root and the other is c/a. For 1, −3, 2 the sum is
            // 0 and the roots are 1 and 2.
            String sumchk = "(" + a.getDataCalc() + ")+(" + b.getDataCalc() + ")+(" + c.getDataCalc() + ")";
            if (calcValue(sumchk).signum() == 0) {
                ModelTypeNum nghiem1 = ModelTypeNum.instanceNum(1);
                ModelTypeNum nghiem2 = calcValue(Utils.frac(c.getDataCalc(), a.getDataCalc()));
                sbl.append("\u2a5a").append(Utils.math(("a + b + c = 0 ⇒ x₁ = 1 & x₂ = c/a"))).append("\u2a5a⇒ ").append(Utils.math(("⋦\u2a32₁ = " + nghiem1.getDisplayReal() + "_\u2a32₂ = " + nghiem2.getDisplayReal() + "⋧")));
                mode = 2;

            } else {
                // If a − b + c = 0, then x = −1 is a root and the other is −c/a. For 1, 3, 2 the
                // check gives 1 − 3 + 2 = 0 and the roots are −1 and −2.
                sumchk = "(" + a.getDataCalc() + ")-(" + b.getDataCalc() + ")+(" + c.getDataCalc() + ")";
                if (calcValue(sumchk).signum() == 0) {
                    ModelTypeNum nghiem1 = ModelTypeNum.instanceNum(-1);
                    ModelTypeNum nghiem2 = calcValue(Utils.frac("-(" + c.getDataCalc() + ")", a.getDataCalc()));
                    sbl.append("\u2a5a").append("a - b + c = 0 ⇒ x₁ = -1 & x = -c/a" + ("\u2a5a\u2a5a⇒ ")).append(Utils.math("⋦\u2a32 = " + nghiem1.getDisplayReal() + "_\u2a32 = " + nghiem2.getDisplayReal() + "⋧"));
                    mode = 3;

                }
            }
        }

        // This root array is what the sign table and the returned result use, whichever shortcut
        // text was shown above. A null result counts as zero roots.
        ModelTypeNum[] buffx = solveBac2(a, b, c);

        int size = buffx == null ? 0 : buffx.length;
        int dauA = a.signum();
        // The sign of Δ is taken through BigDecimal compareTo, so scale differences do not matter.
        int dauDelta = delta.calculate().compareTo(BigDecimal.ZERO);
        if (mode == 0) {
            sbl.append("\u2a5a").append(Utils.math("\u0394 = b\u00b2 - 4ac"));
            sbl.append("\u2a5a").append(Utils.math("\u0394 = " + sDta)).append(" = ").append(Utils.math((delta.getDisplayReal())));
            if (dauDelta < 0) {
                sbl.append("\u2a5a\u2a5a").append(Utils.math(("\u2219 \u0394 < 0")));
                if (dauA > 0) {
                    sbl.append(" & a = ").append(Utils.math(a.getDisplayReal())).append(" > 0 => f(x) > 0 ∀x \u2208 ℝ");
                } else {
                    sbl.append(" & a = ").append(Utils.math(a.getDisplayReal())).append(" < 0 => f(x) < 0 ∀x \u2208 ℝ");
                }
            } else if (dauDelta == 0) {
                // Guarded because solveBac2 may return no root even when Δ evaluates to zero.
                ModelTypeNum nghiem = size < 1 ? null : buffx[0];
                if (size >= 1) {
                    sbl.append("\u2a5a").append(Utils.math(("\u2219 \u0394 = 0"))).append("\u2a5a⇒ x = -b / (2a) = ").
                            append(Utils.math(nghiem.getDisplayReal()));
                }
            } else if (size == 2) {
                ModelTypeNum nghiem1 = buffx[0];
                ModelTypeNum nghiem2 = buffx[1];
                if (compareModelNums(nghiem1, nghiem2) > 0) {
                    ModelTypeNum temp = nghiem1;
                    nghiem1 = nghiem2;
                    nghiem2 = temp;
                }
                sbl.append("\u2a5a").append(Utils.math(("\u2219 \u0394 > 0"))).append("\u2a5a⇒ ");

                sbl.append(Utils.math(("⋦\u2a32 = \u225a-" + bCal + "-\u221a\u0394_2×" + aCal + "\u225c_\u2a32 = \u225a-" + bCal + "+\u221a\u0394_2×" + aCal + "\u225c⋧"))).append("\u2a5a⇒ ").
                        append(Utils.math(("⋦\u2a32 = " + nghiem1.getDisplayReal() + "_\u2a32 = " + nghiem2.getDisplayReal() + "⋧")));
            }

        }

        /// XET DAU
        if (dauDelta == 0) {
            ModelTypeNum nghiem = size < 1 ? null : buffx[0];
            if (size >= 1) {
                if (dauA > 0) {
                    sbl.append("\u2a5a\u2a5a\u2a5a\u2a5a\u2022 ").append(Utils.math(("\u0394 = 0, a > 0"))).
                            append(" => f(x) \u2265 0  \u2200x \u2208 ℝ").append(" \u2a5af(x) = 0  <=> ").append(Utils.math("\u2a32 = " + nghiem.getDisplayReal())).
                            append("\u2a5a\u2a5ax ________ -\u221e ________ ").append(Utils.math(nghiem.getDisplayReal())).
                            append(" ________ \u221e").append("\u2a5af(x) ____________ + ___ 0 ___ + ___");
                } else {
                    sbl.append("\u2a5a\u2a5a\u2022 ").append(Utils.math(("\u0394 = 0, a < 0"))).
                            append(" => f(x) \u2264 0  \u2200x \u2208 ℝ").append(" \u2a5a f(x) = 0  <=> ").append(Utils.math("\u2a32 = " + nghiem.getDisplayReal())).
                            append("\u2a5a\u2a5ax ________ -\u221e ________ ").append(Utils.math(nghiem.getDisplayReal())).
                            append(" ________ \u221e").append("\u2a5af(x) ____________ - ___ 0 ___ - ___");
                }
            }
        } else if (size == 2) {
            // With two roots, f(x) has the sign of a outside [x₁, x₂] and the opposite sign
            // between them. The roots are sorted first so the intervals read low to high.
            ModelTypeNum nghiem1 = size < 2 ? null : buffx[0];
            ModelTypeNum nghiem2 = size < 2 ? null : buffx[1];
            if (compareModelNums(nghiem1, nghiem2) > 0) {
                ModelTypeNum temp = nghiem1;
                nghiem1 = nghiem2;
                nghiem2 = temp;
            }
            String mn = nghiem1.getDisplayReal();
            String mx = nghiem2.getDisplayReal();
            if (dauA > 0) {
                sbl.append("\u2a5a\u2a5a\u2a5a\u2a5a\u2022 ").append(Utils.math(("\u0394 > 0, a > 0"))).append("\u2a5a \u21d2 ")
                        .append(Utils.math(("f(x) > 0"))).append(" <=> x \u2208 ").append(Utils.math(("(-\u221e, " + mn + ") \u222a (" + mx + ", \u221e)"))).append("\u2a5a  ").
                        append(Utils.math(("f(x) < 0"))).append("  <=> x \u2208 ").append(Utils.math(("(" + mn + ", " + mx + ")")))
                        .append("\u2a5a\u2a5ax ____ -\u221e _______ ").append(Utils.math(mn)).append(" _____ ").append(Utils.math(mx))
                        .append(" ________ \u221e\u2a5af(x) _______ + ___ 0 __ - __ 0 ___ + ___");
            } else {
                sbl.append("\u2a5a\u2a5a\u2a5a\u2a5a\u2022 ").append(Utils.math(("\u0394 > 0, a < 0"))).append("\u2a5a \u21d2 ").
                        append(Utils.math(("f(x) < 0"))).append(" <=> x \u2208 ").append(Utils.math(("(-\u221e, " + mn + ") \u222a (" + mx + ", \u221e)"))).append("\u2a5a  ")
                        .append(Utils.math(("f(x) > 0"))).append(" <=> x \u2208 ").append(Utils.math(("(" + mn + ", " + mx + ")"))).append("\u2a5a\u2a5ax ____ -\u221e _______ ").append(Utils.math(mn)).append(" _____ ").append(Utils.math(mx))
                        .append(" ________ \u221e\u2a5af(x) _______ - ___ 0 __ + __ 0 ___ - ___");
            }
        }
        sbl.append("\u2a5a");

        // For the equation case, two equal roots collapse to a single "=" result.
        if (loai == 0) {
            if (size == 0) {

                sbl.append("\u2a5a\u21d2 ").append(("\u2205"));
                return new NghiemTraVe(new Nghiem[0], sbl.toString());
            } else if (size == 1 || (size == 2 && compareModelNums(buffx[0], buffx[1]) == 0)) {
                ModelTypeNum nghiem = buffx[0];
                return new NghiemTraVe(new Nghiem[]{new Nghiem(nghiem, "=")},
                        sbl.toString());
            } else {
                ModelTypeNum nghiem1 = buffx[0];
                ModelTypeNum nghiem2 = buffx[1];
                if (compareModelNums(nghiem1, nghiem2) > 0) {
                    ModelTypeNum temp = nghiem1;
                    nghiem1 = nghiem2;
                    nghiem2 = temp;
                }
                return new NghiemTraVe(new Nghiem[]{new Nghiem(nghiem1, "="),
                    new Nghiem(nghiem2, "=")}, sbl.toString());

            }
        }
        // With no real roots, f(x) keeps the sign of a for every x. So a > 0 satisfies loai 3 and
        // 4 on all of ℝ, and a < 0 satisfies loai 1 and 2 on all of ℝ. Every other combination has
        // no solution.
        if (size == 0) {
            if (dauA > 0) {
                if (loai == 3 || loai == 4) {
                    sbl.append("\u2a5a\u21d2 ").append("\u2a32 \u2208 ℝ");
                    return new NghiemTraVe(new Nghiem[]{new Nghiem(new ModelTypeNum("(-\u221e, +\u221e)"), "\u2208")},
                            sbl.toString());
                } else {
                    sbl.append("\u2a5a\u21d2 ").append(("\u2205"));
                    return new NghiemTraVe(new Nghiem[0], sbl.toString());
                }
            } else if (loai == 1 || loai == 2) {
                sbl.append("\u2a5a\u21d2 ").append("\u2a32 \u2208 ℝ");
                return new NghiemTraVe(new Nghiem[]{new Nghiem(new ModelTypeNum("(-\u221e, +\u221e)"), "\u2208")},
                        sbl.toString());
            } else {
                sbl.append("\u2a5a\u21d2 ").append(("\u2205"));
                return new NghiemTraVe(new Nghiem[0], sbl.toString());
            }
        } else if (size == 1 || (size == 2 && compareModelNums(buffx[0], buffx[1]) == 0)) {
            ModelTypeNum nghiem = buffx[0];
            if (dauA > 0) {
                if (loai == 1) {
                    sbl.append("\u2a5a\u21d2 ").append(("\u2205"));
                    return new NghiemTraVe(new Nghiem[0], sbl.toString());
                } else if (loai == 2) {
                    sbl.append("\u2a5a\u21d2 \u2a32 = ").append(Utils.math(nghiem.getDisplayReal()));
                    return new NghiemTraVe(new Nghiem[]{new Nghiem(nghiem, "=")},
                            sbl.toString());
                } else if (loai == 3) {
                    sbl.append("\u2a5a\u21d2 \u2a32 \u2208 ℝ \\ {").append(Utils.math(nghiem.getDisplayReal())).append("}");
                    return new NghiemTraVe(new Nghiem[]{new Nghiem(nghiem, "<"),
                        new Nghiem(nghiem, ">")}, sbl.toString());
                } else if (loai == 4) {
                    sbl.append("\u2a5a\u21d2 ").append("\u2a32 \u2208 ℝ");
                    return new NghiemTraVe(new Nghiem[]{new Nghiem(new ModelTypeNum("(-\u221e, +\u221e)"), "\u2208")},
                            sbl.toString());
                }
            } else {
                if (loai == 1) {
                    sbl.append("\u2a5a\u21d2 \u2a32 \u2208 ℝ \\ {").append(Utils.math(nghiem.getDisplayReal())).append("}");
                    return new NghiemTraVe(new Nghiem[]{new Nghiem(nghiem, "<"),
                        new Nghiem(nghiem, ">")}, sbl.toString());
                } else if (loai == 2) {
                    sbl.append("\u2a5a\u21d2 ").append("\u2a32 \u2208 ℝ");
                    return new NghiemTraVe(new Nghiem[]{new Nghiem(new ModelTypeNum("(-\u221e, +\u221e)"), "\u2208")},
                            sbl.toString());
                } else if (loai == 3) {
                    sbl.append("\u2a5a\u21d2 ").append(("\u2205"));
                    return new NghiemTraVe(new Nghiem[0], sbl.toString());
                } else if (loai == 4) {
                    sbl.append("\u2a5a\u21d2 \u2a32 = ").append(Utils.math(nghiem.getDisplayReal()));
                    return new NghiemTraVe(new Nghiem[]{new Nghiem(nghiem, "=")},
                            sbl.toString());
                }
            }
        }

        // For loai 1 to 4, execution reaches here only with two distinct roots. They are sorted so
        // nghiem1 is the smaller one.
        ModelTypeNum nghiem1 = buffx[0];
        ModelTypeNum nghiem2 = buffx[1];
        if (compareModelNums(nghiem1, nghiem2) > 0) {
            ModelTypeNum temp = nghiem1;
            nghiem1 = nghiem2;
            nghiem2 = temp;
        }

        NghiemTraVe tuple = null;
        Nghiem[] list;
        // For a > 0, f(x) < 0 only strictly between the roots. "≤" closes the interval, and ">"
        // and "≥" take the two outer rays. For a < 0 the inside and outside cases trade places.
        if (dauA > 0) {
            switch (loai) {
                case 1:
                    sbl.append("\u2a5a\u21d2 \u2a32 \u2208 ( ").append(Utils.math(nghiem1.getDisplayReal())).append(" , ").append(Utils.math(nghiem2.getDisplayReal())).append(" )");
                    list = new Nghiem[]{new Nghiem(nghiem1, ">"), new Nghiem(nghiem2, "<")};
                    break;
                case 2:
                    sbl.append("\u2a5a\u21d2 \u2a32 \u2208 [ ").append(Utils.math(nghiem1.getDisplayReal())).append(" , ").append(Utils.math(nghiem2.getDisplayReal())).append(" ]");
                    list = new Nghiem[]{new Nghiem(nghiem1, "\u2265"), new Nghiem(nghiem2, "\u2264")};
                    break;
                case 3:
                    sbl.append("\u2a5a\u21d2 \u2a32 \u2208 (-\u221e, ").append(Utils.math(nghiem1.getDisplayReal())).append(" ) \u222a ( ").append(Utils.math(nghiem2.getDisplayReal())).append(" , \u221e)");
                    list = new Nghiem[]{new Nghiem(nghiem1, "<"), new Nghiem(nghiem2, ">")};
                    break;
                case 4:
                    sbl.append("\u2a5a\u21d2 \u2a32 \u2208 (-\u221e, ").append(Utils.math(nghiem1.getDisplayReal())).append(" ] \u222a [ ").append(Utils.math(nghiem2.getDisplayReal())).append(" , \u221e)");
                    list = new Nghiem[]{new Nghiem(nghiem1, "\u2264"), new Nghiem(nghiem2, "\u2265")};
                    break;
                default:
                    // A loai outside 1..4 yields an empty list, but the text built so far is still
                    // returned.
                    list = new Nghiem[0];
                    break;
            }
        } else {
            switch (loai) {
                case 1:
                    sbl.append("\u2a5a\u21d2 \u2a32 \u2208 (-\u221e, ").append(Utils.math(nghiem1.getDisplayReal())).append(" ) \u222a ( ").append(Utils.math(nghiem2.getDisplayReal())).append(" , \u221e)");
                    list = new Nghiem[]{new Nghiem(nghiem1, "<"), new Nghiem(nghiem2, ">")};
                    break;
                case 2:
                    sbl.append("\u2a5a\u21d2 \u2a32 \u2208 (-\u221e, ").append(Utils.math(nghiem1.getDisplayReal())).append(" ] \u222a [ ").append(Utils.math(nghiem2.getDisplayReal())).append(" , \u221e)");
                    list = new Nghiem[]{new Nghiem(nghiem1, "\u2264"), new Nghiem(nghiem2, "\u2265")};
                    break;
                case 3:
                    sbl.append("\u2a5a\u21d2 \u2a32 \u2208 ( ").append(Utils.math(nghiem1.getDisplayReal())).append(" , ").append(Utils.math(nghiem2.getDisplayReal())).append(" )");
                    list = new Nghiem[]{new Nghiem(nghiem1, ">"), new Nghiem(nghiem2, "<")};
                    break;
                case 4:
                    sbl.append("\u2a5a\u21d2 \u2a32 \u2208 [ ").append(Utils.math(nghiem1.getDisplayReal())).append(" , ").append(Utils.math(nghiem2.getDisplayReal())).append(" ]");
                    list = new Nghiem[]{new Nghiem(nghiem1, "\u2265"), new Nghiem(nghiem2, "\u2264")};
                    break;
                default:
                    list = new Nghiem[0];
                    break;
            }
        }

        tuple = new NghiemTraVe(list, sbl.toString());

        // A graph is attached only on this two-distinct-root path. Earlier returns carry none.
        tuple.setGraph(new ModelGraph(TYPE_GRAPH.BAC2, a, b, c, ModelTypeNum.instanceNum(0)));

        return tuple;
    }


}
