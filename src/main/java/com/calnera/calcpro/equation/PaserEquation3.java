/*
 * Turns an equation or inequality in ⨲ into the coefficients of left minus right. parserEquations
 * splits the text at the operator picked by typeCanh and hands each side's parse tree to poly.
 * poly works down the tree, turning each node into a map from power to coefficient and joining
 * maps with add, mul and divide. Any node it cannot read returns null, which empties the whole
 * result. Maps may keep zero coefficients, so degree, onlyConstant and parserEquations each skip
 * them.
 */
package com.calnera.calcpro.equation;

import com.calnera.calcpro.Utils;
import com.calnera.calcpro.UtilsCalc;
import com.calnera.calcpro.calc.BieuThuc;
import com.calnera.calcpro.calc.BieuThuc.Atom;
import com.calnera.calcpro.calc.BieuThuc.Bin;
import com.calnera.calcpro.calc.BieuThuc.Group;
import com.calnera.calcpro.calc.BieuThuc.Neg;
import com.calnera.calcpro.calc.BieuThuc.Node;
import com.calnera.calcpro.calc.BieuThuc.Pow;
import com.calnera.calcpro.calc.BieuThuc.Q;
import com.calnera.calcpro.calc.BieuThuc.Struct;
import com.calnera.calcpro.exception.MyException;
import com.calnera.calcpro.exception.MyExceptionState;
import com.calnera.calcpro.exception.NumberException;
import com.calnera.calcpro.model.ModelTypeNum;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Reads an equation or inequality in ⨲ whose two sides are polynomials with rational
 * coefficients, e.g. (⨲+1)(⨲-2) = 4 or ⨲⪵2⪶ ≥ ≚⨲_2≜, and brings it to one side: the result holds
 * the terms of left − right from the highest power down, zero terms left out. Anything else (⨲
 * under a root, in a divisor, an irrational coefficient, a power above 3) gives no terms, and the
 * general solver is used instead.
 */
public class PaserEquation3 {
    /**
     * Indexed by typeCanh, so it must be 0 to 4; every entry is one character, which the cut at k
     * + 1 relies on.
     */
    private static final String[] OPS = {"=", "<", "\u2264", ">", "\u2265"};

    public Equation3Result parserEquations(String eq, int typeCanh) throws MyException, NumberException, MyExceptionState {
        String op = OPS[typeCanh];
        int k = eq.indexOf(op);
        if (k < 0) return new Equation3Result(null, "");
        Map<Integer, Q> left = poly(BieuThuc.parse(eq.substring(0, k)));
        Map<Integer, Q> right = poly(BieuThuc.parse(eq.substring(k + 1)));
        if (left == null || right == null) return new Equation3Result(null, "");
        // With minus set, each right coefficient is negated before adding: for (⨲+1)(⨲-2) = 4 the
        // left {0:-2, 1:-1, 2:1} and right {0:4} give {0:-6, 1:-1, 2:1}.
        Map<Integer, Q> all = add(left, right, true);
        List<ModelX2> list = new ArrayList<>();
        for (Map.Entry<Integer, Q> e : all.entrySet()) {
            if (e.getValue().p.signum() == 0) continue;
            // The TreeMap yields powers in ascending order and each term goes in at index 0, so
            // the list ends up with the highest power first.
            list.add(0, new ModelX2(num(e.getValue()), e.getKey()));
        }
        // When everything cancels, as in ⨲ = ⨲, one zero constant term is kept so the list is
        // never empty and get(0) below works.
        if (list.isEmpty()) {
            list.add(new ModelX2(ModelTypeNum.instanceNum(0), 0));
        }
        // poly caps powers but not products, so (⨲+1)⪵2⪶×(⨲+1)⪵2⪶ reaches here with power 4.
        if (list.get(0).getMu() > 3) return new Equation3Result(null, "");
        return new Equation3Result(list, Utils.math(eq.replace("\u2244", "\u00d7")));
    }

    private static ModelTypeNum num(Q c) {
        if (c.q.equals(BigInteger.ONE)) return ModelTypeNum.instanceNum(new BigDecimal(c.p));
        return ModelTypeNum.instanceFrac(new BigDecimal(c.p), new BigDecimal(c.q));
    }

    private static boolean hasX(Node n) {
        if (n instanceof Atom) return ((Atom) n).text.equals("\u2a32");
        for (Node c : n.children()) {
            if (hasX(c)) return true;
        }
        return false;
    }

    private static Map<Integer, Q> constant(Q c) {
        Map<Integer, Q> m = new TreeMap<>();
        m.put(0, c);
        return m;
    }

    /**
     * Returns a new map; sums that reach zero stay in it, e.g. {0:2, 1:1} minus {1:1} gives {0:2,
     * 1:0}.
     */
    private static Map<Integer, Q> add(Map<Integer, Q> a, Map<Integer, Q> b, boolean minus) {
        Map<Integer, Q> m = new TreeMap<>(a);
        for (Map.Entry<Integer, Q> e : b.entrySet()) {
            Q v = minus ? new Q(e.getValue().p.negate(), e.getValue().q) : e.getValue();
            Q old = m.get(e.getKey());
            m.put(e.getKey(), old == null ? v : old.add(v));
        }
        return m;
    }

    /**
     * Each pair of terms multiplies coefficients and adds powers; in (⨲+1)(⨲-2) power 1 collects
     * 1×(-2) and 1×1, giving -1.
     */
    private static Map<Integer, Q> mul(Map<Integer, Q> a, Map<Integer, Q> b) {
        Map<Integer, Q> m = new TreeMap<>();
        for (Map.Entry<Integer, Q> x : a.entrySet()) {
            for (Map.Entry<Integer, Q> y : b.entrySet()) {
                int k = x.getKey() + y.getKey();
                Q v = x.getValue().mul(y.getValue());
                Q old = m.get(k);
                m.put(k, old == null ? v : old.add(v));
            }
        }
        return m;
    }

    /**
     * Null as soon as a non-zero ⨲ term is found; a map with no power 0 gives a zero constant.
     */
    private static Q onlyConstant(Map<Integer, Q> m) {
        Q c = null;
        for (Map.Entry<Integer, Q> e : m.entrySet()) {
            if (e.getKey() == 0) c = e.getValue();
            else if (e.getValue().p.signum() != 0) return null;
        }
        return c == null ? new Q(BigInteger.ZERO, BigInteger.ONE) : c;
    }

    private static int degree(Map<Integer, Q> m) {
        int d = 0;
        for (Map.Entry<Integer, Q> e : m.entrySet()) {
            if (e.getValue().p.signum() != 0) d = Math.max(d, e.getKey());
        }
        return d;
    }

    /**
     * The side as power → coefficient, or null when it is not a polynomial in ⨲ with rational
     * coefficients.
     */
    private static Map<Integer, Q> poly(Node n) throws MyException, NumberException, MyExceptionState {
        // A ⨲-free subtree is evaluated; only result types 0, 1 and 3 become a constant.
        if (!hasX(n)) {
            ModelTypeNum v = UtilsCalc.calcResult(n.print(true), 0);
            int t = v.getType();
            if (t == 0 || t == 1) return constant(Q.of(v.calculate()));
            if (t == 3) return constant(new Q(v.getA().toBigIntegerExact(), BigInteger.valueOf(v.getB())));
            return null;
        }
        if (n instanceof Atom) {
            Map<Integer, Q> m = new TreeMap<>();
            m.put(1, new Q(BigInteger.ONE, BigInteger.ONE));
            return m;
        }
        if (n instanceof Group) return poly(((Group) n).a);
        if (n instanceof Neg) {
            Map<Integer, Q> a = poly(((Neg) n).a);
            return a == null ? null : add(new TreeMap<>(), a, true);
        }
        if (n instanceof Bin) {
            Bin b = (Bin) n;
            Map<Integer, Q> l = poly(b.l), r = poly(b.r);
            if (l == null || r == null) return null;
            switch (b.op) {
                case '+':
                    return add(l, r, false);
                case '-':
                    return add(l, r, true);
                case '\u00d7':
                case '\u2244':
                    return mul(l, r);
                case '\u00f7':
                    return divide(l, r);
                default:
                    return null;
            }
        }
        if (n instanceof Pow) {
            Pow p = (Pow) n;
            if (hasX(p.exp)) return null;
            Map<Integer, Q> e = poly(p.exp);
            Q k = e == null ? null : onlyConstant(e);
            // The exponent must have c.q one and c.p of at most 4 bits and not negative, so 0 to
            // 15.
            if (k == null || !k.q.equals(BigInteger.ONE) || k.p.signum() < 0 || k.p.bitLength() > 4) return null;
            Map<Integer, Q> base = poly(p.base);
            if (base == null) return null;
            Map<Integer, Q> r = constant(new Q(BigInteger.ONE, BigInteger.ONE));
            // Starts from one, so exponent 0 gives 1; for (⨲+1)⪵2⪶ r goes 1, ⨲+1, ⨲⪵2⪶+2⨲+1, and
            // each step stops anything past power 3.
            for (int i = 0; i < k.p.intValue(); i++) {
                r = mul(r, base);
                if (degree(r) > 3) return null;
            }
            return r;
        }
        if (n instanceof Struct && ((Struct) n).open == '\u225a') {
            Map<Integer, Q> a = poly(((Struct) n).parts.get(0)), b = poly(((Struct) n).parts.get(1));
            return a == null || b == null ? null : divide(a, b);
        }
        return null;
    }

    private static Map<Integer, Q> divide(Map<Integer, Q> a, Map<Integer, Q> b) {
        Q c = onlyConstant(b);
        if (c == null || c.p.signum() == 0) return null;
        // The divisor's c.p and c.q go into Q swapped and the result is multiplied in, so a
        // constant divisor 2 with c.q one gives Q(1, 2).
        return mul(a, constant(new Q(c.q, c.p)));
    }
}
