package com.calnera.calcpro.graph;

import com.calnera.calcpro.Utils;
import com.calnera.calcpro.bigdecimal.BigNumber;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Analysis of y = f(x) when f is a polynomial of degree at most 3, the case GraphAnalyzerRational
 * leaves. The right side is read with GraphAnalyzerRational's polynomial parser and checked
 * against the parsed graph at a few points, so anything the parser only reads in part (roots,
 * divisions, powers of brackets...) is refused with null.
 */
public final class GraphAnalyzer {
    /**
     * Entries line up by position with stringsDf. The first ones are GraphAnalyzerRational's keys,
     * so both analyses share their texts.
     */
    private final String[] keys = {
            "diem_cuctri", "khong_phathien_ct", "tap_xd", "tiemcan", "su_bienthien", "cuctri", "giaotruc",
            "hs_xd_r", "giao", "khongtimthay_giao", "daoham", "bienthien_chitiet", "tangtren", "giamtren",
            "hangtren", "hamdathuc", "bac", "khong_tiemcan", "cucdai", "cuctieu",
    };
    private final String[] stringsDf = {
            "Extremum point:", "No extremum detected (or outside the considered range).",
            "Domain", "Asymptote", "Variation", "Extremum", "Axis intersection",
            "The function is defined on ℝ.", "Intersection", "• No clear axis intersection found.",
            "Derivative", "Detailed variation on intervals of the domain:", "Increasing on", "Decreasing on",
            "Constant on", "Polynomial function", "degree", "A polynomial function has no asymptote.",
            "maximum", "minimum",
    };

    HashMap<String, String> strings = Utils.getText(keys, stringsDf);

    private final GraphAnalyzerRational rational = new GraphAnalyzerRational();

    /**
     * Returns null for anything but y = P(x) with deg P ≤ 3.
     */
    public GraphDetails analyze(ParseOutcome outcome) {
        if (outcome == null || outcome.kind != ParseOutcome.Kind.EXPLICIT_Y
                || outcome.explicitY == null || outcome.canonical == null) {
            return null;
        }
        try {
            GraphAnalyzerRational.PolyBD p = rational.new RationalParserBD(functionText(outcome.canonical)).parsePoly();
            if (p.degree() > 3 || !sameAs(p, outcome.explicitY)) {
                return null;
            }
            return analyzePoly(p);
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * The side of "y = ..." that is not y, in the parser's notation: x and y lower case, '*' for ×
     * and '-' for the minus signs. A trailing cursor or separator is dropped.
     */
    private static String functionText(String canonical) {
        String t = canonical.replace('X', 'x').replace('Y', 'y')
                .replace('\u00D7', '*').replace('\u00B7', '*')
                .replace('\u2212', '-').replace('\u2013', '-').replace('\u2014', '-');
        t = t.replaceAll("[\\s|;\uFF1B\u200B\u200C\u200D\u2060]+$", "");
        int eq = t.indexOf('=');
        if (eq < 0) {
            return t.trim();
        }
        String left = t.substring(0, eq).trim();
        String right = t.substring(eq + 1).trim();
        return left.equals("y") ? right : left;
    }

    /**
     * The polynomial must give the graph's values, which fails when the parser stopped early.
     */
    private static boolean sameAs(GraphAnalyzerRational.PolyBD p, CompiledExpr f) throws Exception {
        double[] xs = {-2.5, -1, -0.3, 0, 0.7, 1.9, 3.1};
        for (double x : xs) {
            double fx = f.eval(x, 0);
            double px = p.eval(BigDecimal.valueOf(x), MathContext.DECIMAL64).doubleValue();
            if (Double.isNaN(fx) || Double.isInfinite(fx)
                    || Math.abs(fx - px) > 1e-9 * Math.max(1, Math.abs(fx))) {
                return false;
            }
        }
        return true;
    }

    private GraphDetails analyzePoly(GraphAnalyzerRational.PolyBD p) {
        MathContext mc = BigNumber.myMathContext;
        GraphAnalyzerRational.PolyBD dp = p.derivative();
        // Only simple roots of f' change its sign; a double root (x³ at 0) is no extremum.
        List<BigDecimal> critical = simpleRootsUpToQuadratic(dp, mc);

        List<GraphDetails.Section> secs = new ArrayList<>();
        secs.add(new GraphDetails.Section(strings.get("tap_xd"), strings.get("hs_xd_r")));
        secs.add(new GraphDetails.Section(strings.get("daoham"), "f'(x) = " + dp.toDisplay()));
        secs.add(new GraphDetails.Section(strings.get("tiemcan"), strings.get("khong_tiemcan")));
        secs.add(new GraphDetails.Section(strings.get("su_bienthien"), buildVariation(dp, critical, mc)));
        secs.add(new GraphDetails.Section(strings.get("cuctri"), buildExtrema(p, dp, critical, mc)));
        secs.add(new GraphDetails.Section(strings.get("giaotruc"), buildIntercepts(p, critical, mc)));

        String title = strings.get("hamdathuc") + " (" + strings.get("bac") + " " + Math.max(p.degree(), 0) + ")";
        return new GraphDetails(title, secs);
    }

    /**
     * One line per interval between critical points, with the sign of f' at a point inside.
     */
    private String buildVariation(GraphAnalyzerRational.PolyBD dp, List<BigDecimal> critical, MathContext mc) {
        StringBuilder sb = new StringBuilder(strings.get("bienthien_chitiet"));
        for (int i = 0; i <= critical.size(); i++) {
            BigDecimal a = i == 0 ? null : critical.get(i - 1);
            BigDecimal b = i == critical.size() ? null : critical.get(i);
            BigDecimal x = inside(a, b, mc);
            int s = dp.eval(x, mc).signum();
            if (s == 0) {
                // x hit the double root of f' (0 for x³); f' keeps its sign beside it.
                s = dp.eval(x.add(BigDecimal.ONE), mc).signum();
            }
            String key = s > 0 ? "tangtren" : s < 0 ? "giamtren" : "hangtren";
            sb.append("\n• ").append(strings.get(key)).append(" ").append(interval(a, b));
        }
        return sb.toString();
    }

    private String buildExtrema(GraphAnalyzerRational.PolyBD p, GraphAnalyzerRational.PolyBD dp,
                                List<BigDecimal> critical, MathContext mc) {
        if (critical.isEmpty()) {
            return "• " + strings.get("khong_phathien_ct");
        }
        List<String> lines = new ArrayList<>();
        for (BigDecimal c : critical) {
            // f' goes from + to - at a maximum; f'' has the opposite sign there.
            int s = dp.derivative().eval(c, mc).signum();
            lines.add("• " + strings.get("diem_cuctri") + " (" + Utils.myFormat(c) + ", "
                    + Utils.myFormat(snap(p.eval(c, mc))) + ") – " + strings.get(s < 0 ? "cucdai" : "cuctieu"));
        }
        return String.join("\n", lines);
    }

    private String buildIntercepts(GraphAnalyzerRational.PolyBD p, List<BigDecimal> critical, MathContext mc) {
        List<String> lines = new ArrayList<>();
        lines.add("• " + strings.get("giao") + " OY: (0, " + Utils.myFormat(p.eval(BigDecimal.ZERO, mc)) + ")");
        List<String> pts = new ArrayList<>();
        for (BigDecimal x : realRoots(p, critical, mc)) {
            pts.add("(" + Utils.myFormat(x) + ", 0)");
        }
        if (!pts.isEmpty()) {
            lines.add("• " + strings.get("giao") + " OX: " + String.join(", ", pts));
        }
        return String.join("\n", lines);
    }

    /**
     * Real roots of P, degree 1 to 3, in increasing order. P is monotonic between its critical
     * points, so each piece holds at most one root, found by bisection. The outer pieces end at
     * the bound 1 + max|a_i / a_n|, outside which P has no root.
     */
    private List<BigDecimal> realRoots(GraphAnalyzerRational.PolyBD p, List<BigDecimal> critical, MathContext mc) {
        List<BigDecimal> out = new ArrayList<>();
        int n = p.degree();
        if (n < 1) {
            return out;
        }
        BigDecimal bound = BigDecimal.ZERO;
        for (int i = 0; i < n; i++) {
            bound = bound.max(p.coeff(i).divide(p.leading(), mc).abs());
        }
        bound = bound.add(BigDecimal.ONE);
        List<BigDecimal> ends = new ArrayList<>();
        ends.add(bound.negate());
        ends.addAll(critical);
        ends.add(bound);
        BigDecimal eps = BigNumber.getBigDec("1E-" + (BigNumber.getDecimalNum() + 2));
        for (int i = 0; i < ends.size(); i++) {
            BigDecimal c = ends.get(i);
            // A critical point where P vanishes is a double root.
            if (i > 0 && i < ends.size() - 1 && p.eval(c, mc).abs().compareTo(eps) < 0) {
                out.add(snap(c));
            }
            if (i == 0) {
                continue;
            }
            BigDecimal a = ends.get(i - 1);
            int sa = p.eval(a, mc).signum(), sb = p.eval(c, mc).signum();
            if (sa != 0 && sb != 0 && sa != sb && !(i > 1 && p.eval(a, mc).abs().compareTo(eps) < 0)
                    && !(i < ends.size() - 1 && p.eval(c, mc).abs().compareTo(eps) < 0)) {
                out.add(snap(bisect(p, a, c, sa, mc)));
            }
        }
        return out;
    }

    private static BigDecimal bisect(GraphAnalyzerRational.PolyBD p, BigDecimal a, BigDecimal b, int sa, MathContext mc) {
        BigDecimal two = BigDecimal.valueOf(2);
        for (int k = 0; k < 200; k++) {
            BigDecimal m = a.add(b).divide(two, mc);
            int sm = p.eval(m, mc).signum();
            if (sm == 0) {
                return m;
            }
            if (sm == sa) {
                a = m;
            } else {
                b = m;
            }
        }
        return a.add(b).divide(two, mc);
    }

    /**
     * Roots of a polynomial of degree 1 or 2 where it changes sign, in increasing order.
     */
    private List<BigDecimal> simpleRootsUpToQuadratic(GraphAnalyzerRational.PolyBD q, MathContext mc) {
        List<BigDecimal> out = new ArrayList<>();
        if (q.degree() == 1) {
            out.add(snap(q.coeff(0).negate().divide(q.coeff(1), mc)));
        } else if (q.degree() == 2) {
            BigDecimal a = q.coeff(2), b = q.coeff(1), c = q.coeff(0);
            BigDecimal disc = b.multiply(b, mc).subtract(a.multiply(c, mc).multiply(BigDecimal.valueOf(4), mc), mc);
            if (disc.signum() > 0) {
                BigDecimal sd = BigNumber.sqrt(disc, mc);
                BigDecimal den = a.multiply(BigDecimal.valueOf(2), mc);
                BigDecimal x1 = snap(b.negate().subtract(sd, mc).divide(den, mc));
                BigDecimal x2 = snap(b.negate().add(sd, mc).divide(den, mc));
                out.add(x1.min(x2));
                out.add(x1.max(x2));
            }
        }
        return out;
    }

    /**
     * A point inside (a; b), where null is an unbounded end.
     */
    private static BigDecimal inside(BigDecimal a, BigDecimal b, MathContext mc) {
        if (a == null && b == null) return BigDecimal.ZERO;
        if (a == null) return b.subtract(BigDecimal.ONE);
        if (b == null) return a.add(BigDecimal.ONE);
        return a.add(b).divide(BigDecimal.valueOf(2), mc);
    }

    private static String interval(BigDecimal a, BigDecimal b) {
        String sa = (a == null) ? "−∞" : Utils.myFormat(a);
        String sb = (b == null) ? "+∞" : Utils.myFormat(b);
        return "(" + sa + "; " + sb + ")";
    }

    /**
     * A value within 10^-(getDecimalNum()+2) of an integer becomes that integer.
     */
    private static BigDecimal snap(BigDecimal x) {
        BigDecimal xz = x.setScale(0, RoundingMode.HALF_UP);
        BigDecimal atom = BigNumber.getBigDec("1E-" + (BigNumber.getDecimalNum() + 2));
        return x.subtract(xz).abs().compareTo(atom) < 0 ? xz : x;
    }
}
