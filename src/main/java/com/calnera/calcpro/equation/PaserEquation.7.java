package com.calnera.calcpro.equation;

import com.calnera.calcpro.ModelTypeNumUtils;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.UtilsCalc;
import com.calnera.calcpro.bigdecimal.BigNumber;
import com.calnera.calcpro.exception.MyException;
import com.calnera.calcpro.exception.MyExceptionState;
import com.calnera.calcpro.exception.NumberException;
import com.calnera.calcpro.model.Frac2;
import com.calnera.calcpro.model.ModelTypeNum;
import com.calnera.calcpro.string.BaseLanguage;

import java.math.BigDecimal;

/**
 * Builds step-by-step text solutions for power equations and inequalities in one unknown. The
 * detail text joins its steps with ⩚, and each result carries the roots or bounds as Nghiem
 * entries.
 */
public class PaserEquation {

    private final BaseLanguage baseLanguage;

    /**
     * Solves coeff·x^n op 0. Going by the branches, op 0..4 are =, <, ≤, >, ≥. An empty Nghiem
     * array means either "all reals" or "no solution"; only the detail text tells them apart.
     */
    private NghiemTraVe solveAX(ModelTypeNum coeff, ModelTypeNum exponent, int op)
            throws NumberException, MyExceptionState {

        String c = coeff.getDisplay();
        String n = exponent.getDisplay();
        String showOp = mapOp(op);
        StringBuilder sb = new StringBuilder(" ");
        sb.append(Utils.math(c + Utils.mu("\u2a32", n))).append(" ").append(showOp).append(" 0");

        int csgn = coeff.signum();

        // If the exponent is not an exact int, even stays false, so the odd-power reasoning is
        // used.
        boolean even = false;
        try {
            even = Math.abs(exponent.intValueExact()) % 2 == 0;
        } catch (Exception e) {
            sb.append("⩚∙ ∙ n’s integrality is undetermined — we proceed assuming n is odd.");
        }

        // 0 compared with 0: the whole line or nothing, depending on the operator
        if (csgn == 0) {
            switch (op) {
                case 0:
                case 2:
                case 4:
                    sb.append("⩚⇒ ").append(Utils.math(c)).append(" = 0 ⇒ \u2a32 ∈ R");
                    return new NghiemTraVe(new Nghiem[0], sb.toString());
                case 1:
                case 3:
                    sb.append("⩚⇒ ").append(Utils.math(c)).append(" = 0 ⇒ ∅");
                    return new NghiemTraVe(new Nghiem[0], sb.toString());
                default:
                    sb.append("⩚⇒ Invalid operator.");
                    return new NghiemTraVe(new Nghiem[0], sb.toString());
            }
        }

        // For even n, x^n ≥ 0 and is 0 only at x = 0, so the sign of coeff alone decides each
        // operator.
        if (even) {

            sb.append("⩚⇒ ").append(Utils.math(Utils.mu("\u2a32", n))).append(" ≥ 0, = 0 <=> ").append("\u2a32").append(" = 0.");

            if (csgn > 0) {
                switch (op) {
                    case 1:
                        sb.append("⩚⇒ ∅");
                        return new NghiemTraVe(new Nghiem[0], sb.toString());
                    case 0:
                    case 2:
                        sb.append("⩚⇒ \u2a32 = 0");
                        return new NghiemTraVe(
                                new Nghiem[]{new Nghiem(ModelTypeNum.instanceNum(0), "=")},
                                sb.toString());
                    case 3:
                        sb.append("⩚⇒ \u2a32 ∈ R \\ {0}");
                        // R \ {0} is returned as the pair x < 0, x > 0.
                        return new NghiemTraVe(new Nghiem[]{
                                new Nghiem(ModelTypeNum.instanceNum(0), mapOp(1)),
                                new Nghiem(ModelTypeNum.instanceNum(0), mapOp(3)),},
                                sb.toString());
                    case 4:
                        sb.append("⩚⇒ \u2a32 ∈ R");
                        return new NghiemTraVe(new Nghiem[0], sb.toString());

                    default:
                        sb.append("⩚⇒ Invalid operator.");
                        return new NghiemTraVe(new Nghiem[0], sb.toString());

                }

            } else {

                // With a negative coeff the roles flip: coeff·x^n ≤ 0 holds for every x, and ≥
                // holds only at x = 0.
                switch (op) {
                    case 0:
                    case 4:
                        sb.append("⩚⇒ \u2a32 = 0");
                        return new NghiemTraVe(
                                new Nghiem[]{new Nghiem(ModelTypeNum.instanceNum(0), "=")},
                                sb.toString());
                    case 2:
                        sb.append("⩚⇒ \u2a32 ∈ R");
                        return new NghiemTraVe(new Nghiem[0], sb.toString());
                    case 3:
                        sb.append("⩚⇒ ∅");
                        return new NghiemTraVe(new Nghiem[0], sb.toString());
                    case 1:
                        sb.append("⩚⇒ \u2a32 ∈ R \\ {0}");
                        return new NghiemTraVe(new Nghiem[]{
                                new Nghiem(ModelTypeNum.instanceNum(0), mapOp(1)),
                                new Nghiem(ModelTypeNum.instanceNum(0), mapOp(3)),},
                                sb.toString());

                    default:
                        sb.append("⩚⇒ Invalid operator.");
                        return new NghiemTraVe(new Nghiem[0], sb.toString());
                }
            }

        } else {

            // For odd n, x^n has the sign of x, so coeff·x^n op 0 reduces to x op 0. The direction
            // flips when coeff is negative; csgn is never 0 here because that case returned above.
            sb.append("⩚⇒ sgn(").append(Utils.math(Utils.mu("\u2a32", n))).append(") = sgn(").append("\u2a32").append(").");

            if (csgn <= 0) {
                showOp = invertOp(showOp);
            }

            if ("=".equals(showOp)) {
                sb.append("⩚⇒ \u2a32 = 0");
                return new NghiemTraVe(new Nghiem[]{new Nghiem(ModelTypeNum.instanceNum(0), "=")}, sb.toString());
            } else {
                sb.append("⩚⇒ ").append("\u2a32").append(" ").append(showOp).append(" 0");
                return new NghiemTraVe(new Nghiem[]{new Nghiem(ModelTypeNum.instanceNum(0), showOp)}, sb.toString());
            }

        }

    }

    /**
     * Solves coeff·x^n op rhs, with a null rhs treated as 0.
     */
    private NghiemTraVe solveAXN_B(ModelTypeNum coeff, ModelTypeNum expr, ModelTypeNum rhs, int op)
            throws NumberException, MyExceptionState, MyException {

        String n = expr.getDisplay();
        String showOp = mapOp(op);

        if (rhs == null) {
            rhs = ModelTypeNum.instanceNum(0);
        }

        String s1 = " " + Utils.math(coeff.getDisplay() + Utils.mu("\u2a32", n)) + " " + showOp + " "
                + Utils.math(rhs.getDisplayReal());
        StringBuilder sb = new StringBuilder(s1);

        // An exponent of 1 is linear, so this moves rhs to the left and delegates to solveBac1
        // with coeff·x + (−rhs).
        if (expr.compareTo(ModelTypeNum.instanceNum(1))) {
            sb.append("⩚<=> ").append(Utils.math(coeff.getDisplay() + "\u2a32" + " + " + "(" + rhs.negate().getDisplayReal() + ")"))
                    .append(" ").append(showOp).append(" 0⩚");

            NghiemTraVe tmp = solveBac1(coeff, rhs.negate(), op);
            sb.append(tmp.getDetail());
            return new NghiemTraVe(tmp.getNghiems(), sb.toString());
        }

        int csgn = coeff.signum();

        // 0 compared with rhs: the whole line or nothing, depending on the sign of rhs
        if (csgn == 0) {
            int rhssgn = rhs.signum();

            boolean right = false, w
                    = false;

            switch (op) {
                case 0:
                    w = rhssgn == 0;
                    right = !w;
                    break;
                case 1:
                    w = rhssgn > 0;
                    right = !w;
                    break;
                case 2:
                    w = rhssgn >= 0;
                    right = !w;
                    break;
                case 3:
                    w = rhssgn < 0;
                    right = !w;
                    break;
                case 4:
                    w = rhssgn <= 0;
                    right = !w;
                    break;
            }

            if (w) {
                sb.append("⩚⇒ \u2a32 ∈ R");
                return new NghiemTraVe(new Nghiem[0], sb.toString());
            } else if (right) {
                sb.append("⩚⇒ ∅");
                return new NghiemTraVe(new Nghiem[0], sb.toString());
            }
        }

        // displayNum is the quotient shown to the user, and dataNum is the same quotient in the
        // form calcValue evaluates.
        String displayNum = Utils.frac(rhs.getDisplayReal(), coeff.getDisplayReal());
        String dataNum = Utils.frac(rhs.getDataCalc(), coeff.getDataCalc());

        boolean even = false;

        // Dividing by a negative coeff reverses an inequality; equality has no direction to
        // reverse.
        if (csgn < 0 && op != 0) {
            showOp = invertOp(showOp);
            sb.append("⩚").append(baseLanguage.chia_ca_2_ve_phuong_trinh(Utils.math(coeff.getDisplay())))
                    .append(" (change direction due to negative division)");
        } else {
            sb.append("⩚").append(baseLanguage.chia_ca_2_ve_phuong_trinh(Utils.math(coeff.getDisplay())));
        }
        sb.append("⩚=> ").append(Utils.math(Utils.mu("\u2a32", n))).append(" ")
                .append(showOp).append(" ").append((Utils.math(displayNum)));

        // Parity is only computed for type 0 exponents. For example, n = 4 gives remainder 0, so
        // it is even. Any other type is treated as odd.
        if (expr.getType() == 0) {
            even = expr.getA().remainder(BigNumber.getBigDec(2)).compareTo(BigDecimal.ZERO) == 0;
        } else {
            sb.append("⩚∙ Note: the power n is not an integer, temporarily consider it odd to deduce the sign.");
        }

        // t = rhs/coeff. Its sign decides the even-power cases.
        ModelTypeNum tmp = calcValue(dataNum);

        int tsgn = tmp.signum();

        ModelTypeNum neutral = ModelTypeNum.instanceNum(0);

        Nghiem nghiemMuNho = new Nghiem(neutral, mapOp(1));
        new Nghiem(neutral, mapOp(2));
        Nghiem nghiemMuLon = new Nghiem(neutral, mapOp(3));
        new Nghiem(neutral, mapOp(4));
        Nghiem nghiemMuEqual = new Nghiem(neutral, mapOp(0));

        // Equality: even n gives ±root, for example 3x^2 = 12 gives t = 4 and x = 2 or x = −2. Odd
        // n gives one real root.
        if (op == 0) {

            sb.append("⩚").append(baseLanguage.khai_can_bac(n));

            if (even) {

                // An even power can never equal a negative number.
                if (tsgn < 0) {
                    sb.append("⩚⇒ ").append(Utils.math(displayNum)).append(" < 0 ⇒ ∅");
                    return new NghiemTraVe(new Nghiem[0], sb.toString());
                }
                ModelTypeNum x = calcValue(Utils.can(n, dataNum));
                sb.append("⩚\u2a32 = ").append(Utils.math(Utils.can(n, displayNum))).append("  or  ").append("\u2a32").append(" = -")
                        .append(Utils.math(Utils.can(n, displayNum)));

                sb.append("⩚=> \u2a32 = ").append(Utils.math(x.getDisplayReal())).append("  or  ").append("\u2a32").append(" = ")
                        .append(Utils.math(x.negate().getDisplayReal()));

                return new NghiemTraVe(new Nghiem[]{new Nghiem(x, "="), new Nghiem(x.negate(), "=")},
                        sb.toString());
            } else {
                ModelTypeNum x = calcValue(Utils.can(n, dataNum));
                sb.append("⩚=> \u2a32 = ").append(Utils.math(Utils.can(n, displayNum)));
                sb.append("⩚=> \u2a32 = ").append(Utils.math(x.getDisplayReal()));
                return new NghiemTraVe(new Nghiem[]{new Nghiem(x, "=")}, sb.toString());
            }
        }

        // Even power with an inequality. x^n ≥ 0 is compared against t.
        if (even) {
            sb.append("⩚⇒ ").append(Utils.math(Utils.mu("\u2a32", n))).append(" ≥ 0.");
            // t < 0: x^n > t and x^n ≥ t hold for all x; < and ≤ hold for none.
            if (tsgn < 0) {
                if (">".equals(showOp) || "≥".equals(showOp)) {
                    sb.append("⩚⇒ \u2a32 ∈ R");
                    return new NghiemTraVe(new Nghiem[0], sb.toString());
                }
                sb.append("⩚⇒ ∅");
                return new NghiemTraVe(new Nghiem[0], sb.toString());
            } else if (tsgn == 0) {
                switch (showOp) {
                    case "<":
                        sb.append("⩚⇒ ∅");
                        return new NghiemTraVe(new Nghiem[0], sb.toString());
                    case ">":
                        sb.append("⩚⇒ \u2a32 ∈ R \\ {0}");
                        return new NghiemTraVe(new Nghiem[]{nghiemMuNho, nghiemMuLon}, sb.toString());
                    case "≤":
                        sb.append("⩚⇒ \u2a32 = 0");
                        return new NghiemTraVe(new Nghiem[]{nghiemMuEqual}, sb.toString());
                    case "≥":
                        sb.append("⩚⇒ \u2a32 ∈ R");
                        return new NghiemTraVe(new Nghiem[0], sb.toString());
                }
            } else {

                sb.append("⩚").append(baseLanguage.khai_can_bac(n));
                ModelTypeNum tmpNum = calcValue(Utils.can(n, dataNum));
                tmpNum.getDisplayReal();

                // t > 0 with root r: an interval is returned as two bounds, for example (−r, r) as
                // x > −r and x < r.
                switch (showOp) {
                    case "<":
                        sb.append("⩚⇒ \u2a32 ∈ (- ").append(Utils.math(Utils.can(n, displayNum))).append(" , ")
                                .append(Utils.math(Utils.can(n, displayNum))).append(" )");
                        return new NghiemTraVe(new Nghiem[]{new Nghiem(tmpNum.negate(), ">"),
                            new Nghiem(tmpNum, "<")}, sb.toString());

                    case ">":

                        sb.append("⩚⇒ \u2a32 ∈ (-∞, -").append(Utils.math(Utils.can(n, displayNum)))
                                .append(" ) ∪ ( ").append(Utils.math(Utils.can(n, displayNum))).append(" , ∞)");
                        return new NghiemTraVe(new Nghiem[]{
                            new Nghiem(tmpNum.negate(), "<"),
                            new Nghiem(tmpNum, ">"),
                        }, sb.toString());

                    case "≤":
                        sb.append("⩚⇒ \u2a32 ∈ [- ").append(Utils.math(Utils.can(n, displayNum))).append(" , ").append(Utils.math(Utils.can(n, displayNum))).append(" ]");
                        return new NghiemTraVe(new Nghiem[]{
                            new Nghiem(tmpNum.negate(), "≥"), new Nghiem(tmpNum, "≤")
                        }, sb.toString());

                    case "≥":
                        sb.append("⩚⇒ \u2a32 ∈ (-∞, - ").append(Utils.math(Utils.can(n, displayNum))).append(" ] ∪ [ ").append(Utils.math(Utils.can(n, displayNum))).append(" , ∞)");
                        return new NghiemTraVe(new Nghiem[]{
                            new Nghiem(tmpNum.negate(), "≤"),
                            new Nghiem(tmpNum, "≥"),}, sb.toString());
                }
            }

            // Reached when t = 0 and showOp is none of <, >, ≤, ≥.
            sb.append("⩚⇒ Invalid operator");
            return new NghiemTraVe(new Nghiem[0], sb.toString());

        }

        // Odd powers are monotone, so the direction is kept and x op root is a single bound. For
        // example, −2x^3 < 16 becomes x^3 > −8 and then x > −2.
        sb.append("⩚").append(baseLanguage.khai_can_bac(n));
        ModelTypeNum x = calcValue(Utils.can(n, dataNum));
        sb.append("⩚=> \u2a32 ").append(showOp).append(" ").append(Utils.math(Utils.can(n, displayNum)));
        sb.append("⩚=> \u2a32 ").append(showOp).append(" ").append(Utils.math(x.getDisplayReal()));

        return new NghiemTraVe(new Nghiem[]{new Nghiem(x, showOp)}, sb.toString());

    }

    /**
     * Solves coeff·x^expr + rhs = 0 by raising −rhs/coeff to a power. Types other than 0, 1 and 3
     * throw.
     */
    private NghiemTraVe solveAxB(ModelTypeNum coeff, ModelTypeNum rhs,
            ModelTypeNum expr) throws MyException, NumberException, MyExceptionState {
        int loai = expr.getType();
        switch (loai) {
            case 0:
                return solveAxB2(coeff, rhs, expr.intValueExact());
            case 1: {

                Frac2 frac2 = UtilsCalc.getFrac2(expr.getA());

                long tuso = frac2.getTuSo();
                long mauso = frac2.getMauSo();

                ModelTypeNum tmp = ModelTypeNumUtils.chia2Num(rhs.negate(), coeff, true);

                // A negative base under a fractional power is reported as a placeholder root. The
                // detail text then holds coeff⩘rhs.
                if (tmp.signum() < 0) {
                    return new NghiemTraVe(new Nghiem[]{
                        new Nghiem(new ModelTypeNum("no real roots"), "=")
                    }, coeff.getValue() + "⩘" + rhs.getValue());
                }

                String dataTmp = Utils.mu(Utils.frac(rhs.negate().getDataCalc(), coeff.getDataCalc()), Utils.frac("" + tuso, "" + mauso));

                ModelTypeNum x = calcValue(dataTmp);

                return new NghiemTraVe(new Nghiem[]{
                    new Nghiem(x, "=")
                }, coeff.getValue());
            }

            case 3: {

                int tuso = expr.getA().intValueExact();
                long mauso = expr.getB();

                ModelTypeNum tmp = ModelTypeNumUtils.chia2Num(rhs.negate(), coeff, true);

                if (tmp.signum() < 0) {
                    return new NghiemTraVe(new Nghiem[]{
                        new Nghiem(new ModelTypeNum("no real roots"), "=")
                    }, coeff.getValue() + "⩘" + rhs.getValue());
                }

                String dataTmp = Utils.mu(Utils.frac(rhs.negate().getDataCalc(), coeff.getDataCalc()), Utils.frac("" + tuso, "" + mauso));

                ModelTypeNum x = calcValue(dataTmp);

                return new NghiemTraVe(new Nghiem[]{
                    new Nghiem(x, "=")
                }, coeff.getValue());
            }
            default:
                throw new IllegalStateException("Khong giai duoc");
        }
    }

    /**
     * Integer exponent n. For example, 2x^2 − 8 = 0 gives cmp = 4, x = 4^(1/2) = 2, and the roots
     * 2 and −2.
     */
    private NghiemTraVe solveAxB2(ModelTypeNum coeff, ModelTypeNum rhs, int expr)
            throws NumberException, MyExceptionState, MyException {

        ModelTypeNum cmp = ModelTypeNumUtils.chia2Num(rhs.negate(), coeff, true);

        // Both signs of the root are returned only for positive even n.
        if (cmp.signum() > 0) {
            ModelTypeNum x = calcValue(Utils.mu(Utils.frac(rhs.negate().getDataCalc(), coeff.getDataCalc()),
                    Utils.frac("1", "" + expr)));

            if (expr > 0 && expr % 2 == 0) {
                return new NghiemTraVe(new Nghiem[]{
                    new Nghiem(x, "="), new Nghiem(x.negate(), "=")
                }, coeff + "⩘" + rhs);
            } else {
                return new NghiemTraVe(new Nghiem[]{
                    new Nghiem(x, "=")
                }, coeff + "⩘" + rhs);
            }

        } else {

            // A non-positive quotient under an even exponent throws instead of returning.
            if (expr % 2 == 0) {
                throw new IllegalStateException("Khong giai duoc");
            } else {
                ModelTypeNum x = calcValue(Utils.mu(Utils.frac(rhs.negate().getDataCalc(),
                        coeff.getDataCalc()), Utils.frac("1", "" + expr)));
                return new NghiemTraVe(new Nghiem[]{
                    new Nghiem(x, "=")
                }, coeff + "⩘" + rhs);
            }
        }
    }

    /**
     * Solves coeff·x^G + rhs·x^P = 0 with G, P > 0 by factoring out x^P. For example, 2x^3 − 8x =
     * 0 gives G − P = 2, so the roots are 0, 2 and −2. A non-positive exponent throws.
     */
    private NghiemTraVe solveAxBx(ModelTypeNum coeff, ModelTypeNum rhs,
            ModelTypeNum exprG, ModelTypeNum exprP) {
        if (exprG.signum() <= 0 || exprP.signum() <= 0) {
            throw new IllegalStateException("Khong giai duoc");
        }

        try {
            ModelTypeNum expr = ModelTypeNumUtils.sub2Num(exprG, exprP, true);
            NghiemTraVe trave = solveAxB(coeff, rhs, expr);
            Nghiem[] mang = new Nghiem[trave.getNghiems().length + 1];
            int i = 0;
            // x = 0 is always the first root, because both terms vanish there when G, P > 0.
            mang[i++] = new Nghiem(ModelTypeNum.instanceNum(0), "=");
            for (Nghiem ng : trave.getNghiems()) {
                mang[i++] = ng;
            }
            return new NghiemTraVe(mang, coeff.getValue() + "⩘" + rhs.getValue());

        } catch (Exception e) {
            // Any failure of the reduced equation, including the even-exponent throw, leaves only
            // the root 0.
            return new NghiemTraVe(new Nghiem[]{
                new Nghiem(ModelTypeNum.instanceNum(0), "=")
            }, coeff.getValue() + "⩘" + rhs.getValue());

        }

    }

}
