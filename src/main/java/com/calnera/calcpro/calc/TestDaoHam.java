/*
 * Differentiates an expression tree in X symbolically and prints the result in the calculator's
 * notation. Both getDaoHam forms parse the text with BieuThuc.parse and walk the tree through
 * derive, which dispatches on node type to deriveBin, derivePow, deriveFunc, deriveStruct or
 * quotient. They can then pass the result through simplify before printing. The four-argument form
 * sets langId and keepSteps so that each rule's call to step appends a line to detail, and it
 * resets the flag in a finally block. simplify and its helpers are static and fold constant
 * operands through Q.
 */
package com.calnera.calcpro.calc;

import com.calnera.calcpro.Utils;
import com.calnera.calcpro.calc.BieuThuc.Atom;
import com.calnera.calcpro.calc.BieuThuc.Bin;
import com.calnera.calcpro.calc.BieuThuc.Func;
import com.calnera.calcpro.calc.BieuThuc.Group;
import com.calnera.calcpro.calc.BieuThuc.Neg;
import com.calnera.calcpro.calc.BieuThuc.Node;
import com.calnera.calcpro.calc.BieuThuc.Num;
import com.calnera.calcpro.calc.BieuThuc.Post;
import com.calnera.calcpro.calc.BieuThuc.Pow;
import com.calnera.calcpro.calc.BieuThuc.Q;
import com.calnera.calcpro.calc.BieuThuc.Struct;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Derivative ("đạo hàm") of an expression in X, in the calculator's notation. getDaoHam returns
 * f'(X) in the same notation, so it can be evaluated at a point after X is replaced. The
 * four-argument form also keeps the worked steps, one line per rule used, for getDaoHamDetail.
 * Trigonometric functions follow the angle unit: in degrees (sin X)' = π/180·cos X.
 */
public class TestDaoHam {
    /**
     * Shared mutable state across calls. It is cleared at the start of each four-argument
     * getDaoHam and copied out by getDaoHamDetail.
     */
    private final List<String> detail = new ArrayList<>();
    /**
     * Only the value 242 changes anything: vi() then makes step use the Vietnamese rule names.
     */
    private int langId = 60;
    /**
     * Set only while the four-argument getDaoHam runs. step returns at once when it is false, so
     * the three-argument form adds nothing to detail.
     */
    private boolean keepSteps = false;

    public String getDaoHam(String expr, boolean rutGon, int mode) {
        Node f = BieuThuc.parse(expr);
        Node d = derive(f);
        // Without rutGon the raw rule output is printed, with every 0 and 1 factor left in; the
        // sum rule on X+5, for instance, yields 1+0.
        if (rutGon) d = simplify(d);
        // The returned text uses print(true), while step lines use print(false) wrapped by
        // Utils.math.
        return d.print(true);
    }

    public String getDaoHam(int langId, String expr, boolean rutGon, int mode) {
        this.langId = langId;
        // Clearing first means detail holds only this call's lines; if derive throws, the lines
        // added before the failure stay until the next call.
        detail.clear();
        keepSteps = true;
        try {
            Node f = BieuThuc.parse(expr);
            detail.add("f(X) = " + Utils.math(f.print(false)));
            Node d = derive(f);
            if (rutGon) d = simplify(d);
            detail.add("f'(X) = " + Utils.math(d.print(false)));
            return d.print(true);
        } finally {
            // Reset even when derive throws, so a failed call does not leave recording on for
            // later three-argument calls.
            keepSteps = false;
        }
    }

    /**
     * The steps of the last four-argument getDaoHam: f(X), one line per rule, then f'(X).
     */
    public List<String> getDaoHamDetail() {
        // A copy, so callers editing the list do not alter detail, and a later getDaoHam does not
        // change a list already returned.
        return new ArrayList<>(detail);
    }

    // ---- rules

    private boolean vi() {
        return langId == 242;
    }

    /**
     * Builds one line from the rule name in the chosen language, the rule formula, the node u and
     * the rule's result. The result is always simplified for display, even when the caller asked
     * for no simplification, so rule lines can read more compactly than the final f'(X) line.
     * Because of the early return, simplify runs here only while keepSteps is set.
     */
    private void step(Node u, String ruleEn, String ruleVi, String formula, Node result) {
        if (!keepSteps) return;
        String line = (vi() ? ruleVi : ruleEn) + ": " + Utils.math(formula)
                + "\u2a5a(" + Utils.math(u.print(false)) + ")' = " + Utils.math(simplify(result).print(false));
        detail.add(line);
    }

    /**
     * Reports whether X occurs free in n. An Atom counts only if its text is exactly "X"; Structs
     * are checked part by part, and other nodes through children(). derive uses this to cut
     * constant subtrees to 0 and to choose the constant-multiple, constant-divisor and power
     * cases.
     */
    static boolean hasX(Node n) {
        if (n instanceof Atom) return ((Atom) n).text.equals("X");
        if (n instanceof Struct) {
            Struct st = (Struct) n;
            // Σ, Π, ∫ and d/dx bind X in their first part; only their bounds can depend on X.
            boolean binds = st.open == '\u2aaa' || st.open == '\u2aac' || st.open == '\u2ab9' || st.open == '\u2a79';
            // For a binding structure the loop starts at index 1; with a single part, such a
            // structure counts as free of X.
            for (int i = binds ? 1 : 0; i < st.parts.size(); i++) {
                if (hasX(st.parts.get(i))) return true;
            }
            return false;
        }
        for (Node c : n.children()) {
            if (hasX(c)) return true;
        }
        return false;
    }

    /**
     * Negative values become a Neg around an unsigned Num, so num(-3) gives Neg(Num "3").
     */
    private static Node num(long v) {
        return v < 0 ? new Neg(new Num(String.valueOf(-v))) : new Num(String.valueOf(v));
    }

    private static Node mul(Node a, Node b) {
        return new Bin('\u00d7', a, b);
    }

    /**
     * Quotients produced by the rules use this fraction Struct rather than a ÷ Bin; constant and
     * simplify both fold this form.
     */
    private static Node div(Node a, Node b) {
        return new Struct('\u225a', Arrays.asList(a, b));
    }

    private static Node add(Node a, Node b) {
        return new Bin('+', a, b);
    }

    private static Node sub(Node a, Node b) {
        return new Bin('-', a, b);
    }

    private static Node pow(Node a, Node e) {
        return new Pow(a, e);
    }

    private static Node fn(char code, Node a) {
        return new Func(code, a);
    }

    private static Node sqrt(Node a) {
        return new Struct('\u2ab1', Arrays.asList(a));
    }

    private static Node ln(Node a) {
        return fn('\u21e6', a);
    }

    /**
     * d/dX of an angle in the current unit: π/180 for degrees, π/200 for grads, none for radians.
     */
    private static Node angleFactor() {
        // Unit codes 0 and 2 give a factor. Any other value returns null, and withFactor and
        // overFactor then leave their node unchanged.
        int unit = Utils.angle();
        if (unit == 0) return div(new Atom("\u03c0"), new Num("180"));
        if (unit == 2) return div(new Atom("\u03c0"), new Num("200"));
        return null;
    }

    /**
     * Used for sin, cos and tan, whose argument is an angle. In degrees, d/dX of sin X becomes
     * (π/180 × cos X) × 1.
     */
    private static Node withFactor(Node n) {
        Node k = angleFactor();
        return k == null ? n : mul(k, n);
    }

    /**
     * Used for arcsin, arccos and arctan, whose result is an angle. In degrees, d/dX of arctan X
     * is (1 divided by π/180) over 1+X², which is 180/π/(1+X²).
     */
    private static Node overFactor(Node n) {
        Node k = angleFactor();
        return k == null ? n : div(n, k);
    }

    /**
     * Any subtree without X is 0 before its type is checked, so constants of every kind, including
     * functions of π, never reach the typed rules. An Atom that gets past the first check must be
     * X itself. Inner derivatives are taken before the outer rule calls step, so detail lists
     * inner rules first.
     */
    private Node derive(Node n) {
        if (!hasX(n)) return num(0);
        if (n instanceof Atom) return num(1);
        // The brackets are dropped, and no step line is written for them.
        if (n instanceof Group) return derive(((Group) n).a);
        if (n instanceof Neg) return new Neg(derive(((Neg) n).a));
        if (n instanceof Bin) return deriveBin((Bin) n);
        if (n instanceof Pow) return derivePow((Pow) n);
        if (n instanceof Func) return deriveFunc((Func) n);
        if (n instanceof Struct) return deriveStruct((Struct) n);
        // Of the postfix operators, only percent has a rule; others fall through to the exception.
        // X% gives 1/100.
        if (n instanceof Post && ((Post) n).op == '%') {
            Node r = div(derive(((Post) n).a), new Num("100"));
            step(n, "Percent", "Phần trăm", "(u%)' = \u225au'_100\u225c", r);
            return r;
        }
        // Reached by any node kind without a rule; the message carries the printed node.
        throw new IllegalStateException("No derivative for " + n.print(true));
    }

    private Node deriveBin(Bin b) {
        // Both sides are derived first. A constant side returns 0 straight from the hasX check, so
        // it adds no step lines.
        Node dl = derive(b.l), dr = derive(b.r);
        Node r;
        switch (b.op) {
            case '+':
                r = add(dl, dr);
                step(b, "Sum rule", "Đạo hàm của tổng", "(u + v)' = u' + v'", r);
                return r;
            case '-':
                r = sub(dl, dr);
                step(b, "Difference rule", "Đạo hàm của hiệu", "(u - v)' = u' - v'", r);
                return r;
            case '\u00d7':
            case '\u2244':
                // A constant factor on either side gives k×u' instead of the product rule,
                // avoiding a zero term. For 3×X² the result is 3×((2×X^(2-1))×1).
                if (!hasX(b.l)) {
                    r = mul(b.l, dr);
                    step(b, "Constant multiple", "Hằng số nhân", "(k\u00d7u)' = k\u00d7u'", r);
                } else if (!hasX(b.r)) {
                    // The constant is moved to the front, so u×k also yields k×u'.
                    r = mul(b.r, dl);
                    step(b, "Constant multiple", "Hằng số nhân", "(u\u00d7k)' = k\u00d7u'", r);
                } else {
                    r = add(mul(dl, b.r), mul(b.l, dr));
                    step(b, "Product rule", "Đạo hàm của tích", "(u\u00d7v)' = u'\u00d7v + u\u00d7v'", r);
                }
                return r;
            // Division written with the operator shares the quotient rule with the fraction
            // Struct.
            case '\u00f7':
                return quotient(b, b.l, b.r, dl, dr);
            default:
                throw new IllegalStateException("No derivative for " + b.op);
        }
    }

    /**
     * n is only the node shown in the step line. A denominator without X gives u'/k; otherwise the
     * result is (u'×v - u×v')/v². dv is passed in already computed, so in the constant branch it
     * has been derived as 0 and goes unused.
     */
    private Node quotient(Node n, Node u, Node v, Node du, Node dv) {
        Node r;
        if (!hasX(v)) {
            r = div(du, v);
            step(n, "Constant divisor", "Chia cho hằng số", "(\u225au_k\u225c)' = \u225au'_k\u225c", r);
        } else {
            r = div(sub(mul(du, v), mul(u, dv)), pow(v, new Num("2")));
            step(n, "Quotient rule", "Đạo hàm của thương", "(\u225au_v\u225c)' = \u225au'\u00d7v - u\u00d7v'_v\u2ab52\u2ab6\u225c", r);
        }
        return r;
    }

    /**
     * The case depends on where X occurs. X only in the base uses the power rule, X only in the
     * exponent uses a^u×ln a×u', and X in both uses the logarithmic derivative u^v×(v'×ln u +
     * v×u'/u).
     */
    private Node derivePow(Pow p) {
        Node du = derive(p.base), de = derive(p.exp);
        Node r;
        if (!hasX(p.exp)) {
            Node e1 = sub(p.exp, num(1));
            // X³ gives (3×X^(3-1))×1. Simplify reduces this to an implicit product of 3 and X^2,
            // because X^2 starts with an Atom.
            r = mul(mul(p.exp, pow(p.base, e1)), du);
            step(p, "Power rule", "Đạo hàm của lũy thừa", "(u\u2ab5n\u2ab6)' = n\u00d7u\u2ab5n-1\u2ab6\u00d7u'", r);
        } else if (!hasX(p.base)) {
            // p itself stands for a^u in the result, so the same subtree object appears twice in
            // the tree.
            r = mul(mul(p, ln(p.base)), de);
            step(p, "Exponential rule", "Đạo hàm của hàm mũ", "(a\u2ab5u\u2ab6)' = a\u2ab5u\u2ab6\u00d7\u21e6a)\u00d7u'", r);
        } else {
            // For X^X this is X^X×(1×ln X + X×1/X).
            r = mul(p, add(mul(de, ln(p.base)), div(mul(p.exp, du), p.base)));
            step(p, "Power of a function", "Lũy thừa có số mũ là hàm", "(u\u2ab5v\u2ab6)' = u\u2ab5v\u2ab6\u00d7(v'\u00d7\u21e6u) + \u225av\u00d7u'_u\u225c)", r);
        }
        return r;
    }

    /**
     * Only one-argument functions have rules. Every case applies the chain rule through du, and a
     * single step line is added after the switch.
     */
    private Node deriveFunc(Func f) {
        if (f.args.size() != 1) throw new IllegalStateException("No derivative for " + f.code);
        Node u = f.args.get(0);
        Node du = derive(u);
        Node r;
        String en, vi, formula;
        switch (f.code) {
            case '\u21df':
                r = mul(withFactor(fn('\u21e1', u)), du);
                en = "Derivative of sin"; vi = "Đạo hàm của sin"; formula = "(\u21dfu))' = \u21e1u)\u00d7u'";
                break;
            case '\u21e1':
                // The minus wraps the whole product, angle factor included.
                r = new Neg(mul(withFactor(fn('\u21df', u)), du));
                en = "Derivative of cos"; vi = "Đạo hàm của cos"; formula = "(\u21e1u))' = -\u21dfu)\u00d7u'";
                break;
            case '\u21e3':
                // The angle factor multiplies u' in the numerator, giving k×u'/cos²u.
                r = div(withFactor(du), pow(fn('\u21e1', u), new Num("2")));
                en = "Derivative of tan"; vi = "Đạo hàm của tan"; formula = "(\u21e3u))' = \u225au'_\u21e1u)\u2ab52\u2ab6\u225c";
                break;
            case '\u21e0':
                // arcsin and arccos divide u' by the angle factor, since their result is measured
                // in the current unit.
                r = div(overFactor(du), sqrt(sub(num(1), pow(u, new Num("2")))));
                en = "Derivative of arcsin"; vi = "Đạo hàm của arcsin"; formula = "(\u21e0u))' = \u225au'_\u2ab11-u\u2ab52\u2ab6\u2ab2\u225c";
                break;
            case '\u21e2':
                r = new Neg(div(overFactor(du), sqrt(sub(num(1), pow(u, new Num("2"))))));
                en = "Derivative of arccos"; vi = "Đạo hàm của arccos"; formula = "(\u21e2u))' = -\u225au'_\u2ab11-u\u2ab52\u2ab6\u2ab2\u225c";
                break;
            case '\u21e4':
                r = div(overFactor(du), add(num(1), pow(u, new Num("2"))));
                en = "Derivative of arctan"; vi = "Đạo hàm của arctan"; formula = "(\u21e4u))' = \u225au'_1+u\u2ab52\u2ab6\u225c";
                break;
            case '\u21a1':
                // The hyperbolic functions and their inverses take no angle factor in any unit.
                r = mul(fn('\u21a2', u), du);
                en = "Derivative of sinh"; vi = "Đạo hàm của sinh"; formula = "(\u21a1u))' = \u21a2u)\u00d7u'";
                break;
            case '\u21a2':
                r = mul(fn('\u21a1', u), du);
                en = "Derivative of cosh"; vi = "Đạo hàm của cosh"; formula = "(\u21a2u))' = \u21a1u)\u00d7u'";
                break;
            case '\u21a3':
                r = div(du, pow(fn('\u21a2', u), new Num("2")));
                en = "Derivative of tanh"; vi = "Đạo hàm của tanh"; formula = "(\u21a3u))' = \u225au'_\u21a2u)\u2ab52\u2ab6\u225c";
                break;
            case '\u21a4':
                r = div(du, sqrt(add(pow(u, new Num("2")), num(1))));
                en = "Derivative of arsinh"; vi = "Đạo hàm của arsinh"; formula = "(\u21a4u))' = \u225au'_\u2ab1u\u2ab52\u2ab6+1\u2ab2\u225c";
                break;
            case '\u21a5':
                r = div(du, sqrt(sub(pow(u, new Num("2")), num(1))));
                en = "Derivative of arcosh"; vi = "Đạo hàm của arcosh"; formula = "(\u21a5u))' = \u225au'_\u2ab1u\u2ab52\u2ab6-1\u2ab2\u225c";
                break;
            case '\u21a6':
                r = div(du, sub(num(1), pow(u, new Num("2"))));
                en = "Derivative of artanh"; vi = "Đạo hàm của artanh"; formula = "(\u21a6u))' = \u225au'_1-u\u2ab52\u2ab6\u225c";
                break;
            case '\u21e6':
                r = div(du, u);
                en = "Derivative of ln"; vi = "Đạo hàm của ln"; formula = "(\u21e6u))' = \u225au'_u\u225c";
                break;
            case '\u21e5':
                // The formula uses ln 10: u'/(u×ln 10).
                r = div(du, mul(u, ln(new Num("10"))));
                en = "Derivative of log"; vi = "Đạo hàm của log"; formula = "(\u21e5u))' = \u225au'_u\u00d7\u21e610)\u225c";
                break;
            default:
                throw new IllegalStateException("No derivative for " + f.code);
        }
        step(f, en, vi, formula, r);
        return r;
    }

    /**
     * Dispatches on the structure's opening code. The n-th root and logarithm cases need their
     * first part free of X; otherwise they break out and reach the exception.
     */
    private Node deriveStruct(Struct s) {
        List<Node> p = s.parts;
        Node r;
        switch (s.open) {
            case '\u225a':
                return quotient(s, p.get(0), p.get(1), derive(p.get(0)), derive(p.get(1)));
            case '\u2ab1':
                // s, the root itself, is reused in the denominator: u'/(2×√u).
                r = div(derive(p.get(0)), mul(num(2), s));
                step(s, "Derivative of a square root", "Đạo hàm của căn bậc hai", "(\u2ab1u\u2ab2)' = \u225au'_2\u2ab1u\u2ab2\u225c", r);
                return r;
            case '\u2ab3': {
                if (hasX(p.get(0))) break;
                Node n = p.get(0);
                // inner is the n-th root of u^(n-1). For n = 3 the result is u'/(3×cube root of
                // u^(3-1)), and simplify turns the exponent into 2.
                Node inner = new Struct('\u2ab3', Arrays.asList(n, pow(p.get(1), sub(n, num(1)))));
                r = div(derive(p.get(1)), mul(n, inner));
                step(s, "Derivative of an n-th root", "Đạo hàm của căn bậc n", "(\u2ab3n_u\u2ab4)' = \u225au'_n\u2ab3n_u\u2ab5n-1\u2ab6\u2ab4\u225c", r);
                return r;
            }
            case '\u2ab7':
                // s is reused as e^u in the result.
                r = mul(s, derive(p.get(0)));
                step(s, "Derivative of e^u", "Đạo hàm của e mũ", "(\u2ab7u\u2ab8)' = \u2ab7u\u2ab8\u00d7u'", r);
                return r;
            case '\u21e8':
                if (hasX(p.get(0))) break;
                r = div(derive(p.get(1)), mul(p.get(1), ln(p.get(0))));
                step(s, "Derivative of a logarithm", "Đạo hàm của logarit", "(\u21e8a_u\u2aae)' = \u225au'_u\u00d7\u21e6a)\u225c", r);
                return r;
            case '\u2923':
                // s is reused as |u| in the denominator, giving u×u'/|u|.
                r = div(mul(p.get(0), derive(p.get(0))), s);
                step(s, "Derivative of |u|", "Đạo hàm của giá trị tuyệt đối", "(\u2923u\u2924)' = \u225au\u00d7u'_\u2923u\u2924\u225c", r);
                return r;
            default:
                break;
        }
        throw new IllegalStateException("No derivative for " + s.open);
    }

    // ---- simplification

    /**
     * The exact value of a constant made of numbers, signs and fractions, or null.
     */
    private static Q constant(Node n) {
        try {
            if (n instanceof Num) {
                String t = ((Num) n).text;
                if (t.indexOf('\u29c2') >= 0 || t.indexOf('E') >= 0) return null;
                return Q.of(new BigDecimal(t));
            }
            if (n instanceof Neg) {
                Q a = constant(((Neg) n).a);
                return a == null ? null : a.negate();
            }
            if (n instanceof Group) return constant(((Group) n).a);
            if (n instanceof Struct && ((Struct) n).open == '\u225a') {
                Q a = constant(((Struct) n).parts.get(0)), b = constant(((Struct) n).parts.get(1));
                return a == null || b == null || b.isZero() ? null : a.div(b);
            }
        } catch (NumberFormatException | ArithmeticException e) {
            return null;
        }
        return null;
    }

    private static boolean isZero(Node n) {
        Q c = constant(n);
        return c != null && c.isZero();
    }

    private static boolean isOne(Node n) {
        Q c = constant(n);
        return c != null && c.isOne();
    }

    /**
     * True when n written after a number would not run into its digits (X, π, a function, a
     * bracket, a root …), so the product can be shown without a sign.
     */
    private static boolean startsWithLetter(Node n) {
        if (n instanceof Pow) return startsWithLetter(((Pow) n).base);
        return n instanceof Atom || n instanceof Func || n instanceof Group
                || (n instanceof Struct && ((Struct) n).open != '\u225a');
    }

    /**
     * Rebuilds the tree bottom-up: children are simplified first, then constant operands are
     * folded and neutral operands dropped. Group nodes are removed and not rebuilt. Atoms, Nums
     * and other leaves are returned as the same objects.
     */
    static Node simplify(Node n) {
        if (n instanceof Group) return simplify(((Group) n).a);
        if (n instanceof Neg) {
            Node a = simplify(((Neg) n).a);
            Q c = constant(a);
            // A constant under a minus folds to one value, and a double minus cancels.
            if (c != null) return c.negate().node();
            if (a instanceof Neg) return ((Neg) a).a;
            return new Neg(a);
        }
        if (n instanceof Bin) return simplifyBin((Bin) n);
        if (n instanceof Pow) {
            Node b = simplify(((Pow) n).base), e = simplify(((Pow) n).exp);
            // Order matters. u^0 gives 1 before the base is checked, so 0^0 also gives 1; then u^1
            // gives u, and 1^u gives 1.
            if (isZero(e)) return new Num("1");
            if (isOne(e)) return b;
            if (isOne(b)) return new Num("1");
            Q cb = constant(b), ce = constant(e);
            // Constant powers are expanded only for integer exponents with |k| below 16 (bitLength
            // under 5), which keeps the BigInteger powers small. p and q are each raised to |k|,
            // and the pair is swapped when k is negative.
            if (cb != null && ce != null && ce.q.equals(BigInteger.ONE) && ce.p.abs().bitLength() < 5) {
                int k = ce.p.intValue();
                Q r = new Q(cb.p.pow(Math.abs(k)), cb.q.pow(Math.abs(k)));
                if (k < 0 && !r.isZero()) r = new Q(r.q, r.p);
                // A zero base with a negative exponent is not folded and stays a power.
                if (k >= 0 || !cb.isZero()) return r.node();
            }
            return new Pow(b, e);
        }
        if (n instanceof Func) {
            List<Node> args = new ArrayList<>();
            for (Node a : ((Func) n).args) args.add(simplify(a));
            return new Func(((Func) n).code, args);
        }
        if (n instanceof Struct) {
            Struct s = (Struct) n;
            List<Node> parts = new ArrayList<>();
            for (Node a : s.parts) parts.add(simplify(a));
            if (s.open == '\u225a') {
                Node u = parts.get(0), v = parts.get(1);
                Q cu = constant(u), cv = constant(v);
                // Two constants fold when the denominator is nonzero. A zero numerator gives 0
                // whatever the denominator, and a denominator of 1 gives the numerator. A minus on
                // the numerator moves in front of the fraction.
                if (cu != null && cv != null && !cv.isZero()) return cu.div(cv).node();
                if (cu != null && cu.isZero()) return new Num("0");
                if (cv != null && cv.isOne()) return u;
                if (u instanceof Neg) return new Neg(new Struct(s.open, Arrays.asList(((Neg) u).a, v)));
            }
            return new Struct(s.open, parts);
        }
        if (n instanceof Post) return new Post(((Post) n).op, simplify(((Post) n).a));
        return n;
    }

    /**
     * Each case first folds two constants, then drops neutral operands. Adding a negation becomes
     * subtraction, and subtracting one becomes addition, so X + (-Y) gives X - Y.
     */
    private static Node simplifyBin(Bin b) {
        Node l = simplify(b.l), r = simplify(b.r);
        Q cl = constant(l), cr = constant(r);
        switch (b.op) {
            case '+':
                if (cl != null && cr != null) return cl.add(cr).node();
                if (cl != null && cl.isZero()) return r;
                if (cr != null && cr.isZero()) return l;
                if (r instanceof Neg) return new Bin('-', l, ((Neg) r).a);
                return new Bin('+', l, r);
            case '-':
                if (cl != null && cr != null) return cl.add(cr.negate()).node();
                if (cr != null && cr.isZero()) return l;
                // 0 - r becomes -r, sent back through simplify so a constant or double minus is
                // reduced again.
                if (cl != null && cl.isZero()) return simplify(new Neg(r));
                if (r instanceof Neg) return new Bin('+', l, ((Neg) r).a);
                return new Bin('-', l, r);
            case '\u00d7':
            case '\u2244': {
                if (cl != null && cr != null) return cl.mul(cr).node();
                if ((cl != null && cl.isZero()) || (cr != null && cr.isZero())) return new Num("0");
                if (cl != null && cl.isOne()) return r;
                if (cr != null && cr.isOne()) return l;
                // A minus on either factor is pulled in front of the product, and the result is
                // simplified again.
                if (l instanceof Neg) return simplify(new Neg(new Bin('\u00d7', ((Neg) l).a, r)));
                if (r instanceof Neg) return simplify(new Neg(new Bin('\u00d7', l, ((Neg) r).a)));
                // Both sides cannot be constant here. A lone right constant is swapped to the left
                // and cl takes its value, so X×3 becomes 3 followed by X.
                if (cr != null) {
                    Node t = l;
                    l = r;
                    r = t;
                    cl = cr;
                }
                // Applies only when l is a plain Num and r is a product whose left side is a Num.
                // The merged product is simplified again, so chains of such products collapse.
                if (cl != null && l instanceof Num && r instanceof Bin && ((Bin) r).l instanceof Num
                        && (((Bin) r).op == '\u00d7' || ((Bin) r).op == '\u2244')) {
                    // 2×(3×u) is 6×u.
                    Q c2 = constant(((Bin) r).l);
                    if (c2 != null) return simplify(new Bin('\u00d7', cl.mul(c2).node(), ((Bin) r).r));
                }
                // A Num or Atom followed by something starting with a letter becomes an implicit
                // product with the flag set, such as 3 before X^2 or before a function. Otherwise
                // the explicit × is kept.
                if ((l instanceof Num || l instanceof Atom) && startsWithLetter(r)) {
                    return new Bin('\u2244', l, r, true);
                }
                return new Bin('\u00d7', l, r);
            }
            case '\u00f7':
                // Only a pair of constants with a nonzero right side is folded here, and a divisor
                // of 1 is dropped. Unlike the fraction Struct, a zero left side is kept.
                if (cl != null && cr != null && !cr.isZero()) return cl.div(cr).node();
                if (cr != null && cr.isOne()) return l;
                return new Bin('\u00f7', l, r);
            default:
                // Other operators keep their code and implicit flag, with simplified operands.
                return new Bin(b.op, l, r, b.implicit);
        }
    }
}
