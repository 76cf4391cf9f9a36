/*
 * Turns the right-hand side of a canonical equation into a written study of a rational function y
 * = P(x)/Q(x), using BigDecimal arithmetic. analyze takes the text after '=' and normalizes its
 * symbols. RationalParserBD then accepts only a single fraction between the U+225A and U+225C
 * markers, with '_' between numerator and denominator, and builds PolyBD coefficient arrays.
 * analyzeRational divides P by Q, forms the derivative numerator P'Q − PQ', finds real roots of
 * polynomials of degree at most two, and gathers the domain, derivative, asymptote, variation,
 * extremum and intercept texts into GraphDetails. All steps share BigNumber.myMathContext for
 * rounding and a tolerance of 10^-(decimalNum+2) for treating two roots as equal; any failure
 * makes analyze return null.
 */
package com.calnera.calcpro.graph;

import android.util.Log;

import com.calnera.calcpro.Utils;
import com.calnera.calcpro.bigdecimal.BigNumber;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * So sánh ổn định theo độ chính xác của BigDecimal (theo myMathContext/decimalnum).
 */
public final class GraphAnalyzerRational {
    /**
     * The 40 keys line up by position with the 40 English texts in stringsDf; for example tiemcan6
     * sits at the same index as the no-real-root sentence. A new key therefore needs its text at
     * the same index in both arrays.
     */
    private final String[] keys = {
            "diem_cuctri", "khong_phathien_ct", "tap_xd", "tiemcan", "su_bienthien", "bienthien_trencackhoang_tiemcan",
            "cuctri", "giaotruc",
            "hamphanso", "tiemcanxien", "tiemcan_ngang", "hs_xd_r", "tiemcan_dung", "tiemcan_dathuc", "khong_xd",
            "giao", "khongtimthay_giao",
            "daoham", "bienthien_chitiet", "tangtren", "giamtren", "hangtren",
            "tiemcan1", "tiemcan2", "tiemcan3", "tiemcan4", "tiemcan5", "tiemcan6", "tiemcan7", "tiemcan8",
            "tiemcan9", "tiemcan10", "tiemcan11", "tiemcan12", "tiemcan13", "tiemcan14", "tiemcan15", "tiemcan16",
            "tiemcan17", "daoham1",
    };
    private final String[] stringsDf = {
            "Extremum point:", "No extremum detected (or outside the considered range).",
            "Domain", "Asymptote", "Variation", "Variation on the intervals divided by vertical asymptotes; may have critical points at the roots of P'Q − P Q'.",
            "Extremum", "Axis intersection", "Rational function", "Oblique asymptote", "Horizontal asymptote",
            "The function is defined on ℝ.", "• Vertical asymptote: x = ", "Polynomial asymptote", "Undefined",
            "Intersection", "• No clear axis intersection found.",
            "Derivative", "Detailed variation on intervals of the domain:", "Increasing on", "Decreasing on", "Constant on",
            "1) Vertical asymptotes:", "These appear where the denominator Q(x) = 0 and the numerator P(x) ≠ 0.",
            "Solve Q(x) = 0 with Q(x) = ", "Check the limit:  lim(x→", "f(x) = ±∞ ⇒ vertical asymptote: x = ", "→ No real root found ⇒ no vertical asymptote.",
            "\u22bd2) Horizontal or oblique asymptotes:", "To find them, compute the limit of f(x) = P(x)/Q(x) when x → +∞ and x → −∞.",
            "We can divide both numerator and denominator by the highest power of x in Q(x).",
            "Denominator degree n = ", "Divide every term by x^", "and take the limit.",
            "Here deg(P) < deg(Q):", "Horizontal asymptote", "ratio of leading coefficients.", "⇒ Oblique (slant) asymptote: y = ",
            "⇒ The graph approaches a polynomial curve: y = ",
            "(the function is constant on each interval of its domain)."};

    /**
     * Built once per analyzer instance, when the instance is constructed; every section builder
     * reads its labels from this map using the keys above.
     */
    HashMap<String, String> strings = Utils.getText(keys, stringsDf);

    /**
     * Dense polynomial whose array index is the power of x, so {-1, 0, 1} is x^2 − 1. Instances
     * are not changed after construction; every operation returns a new PolyBD.
     */
    final class PolyBD {
        private final BigDecimal[] coeffs;

        /**
         * A null or empty array becomes the zero polynomial {0}, and null entries become zero, so
         * later code can call signum on every coefficient without null checks; the clone keeps the
         * caller's array from sharing storage.
         */
        PolyBD(BigDecimal[] c) {
            if (c == null || c.length == 0) {
                this.coeffs = new BigDecimal[]{BigDecimal.ZERO};
            } else {
                this.coeffs = c.clone();
                for (int i = 0; i < this.coeffs.length; i++) {
                    if (this.coeffs[i] == null) {
                        this.coeffs[i] = BigDecimal.ZERO;
                    }
                }
            }
        }

        /**
         * Adds position by position over the longer length, reading missing terms as zero through
         * coeff; normalize then drops trailing zeros left by cancellation, e.g. (x^2 + 1) + (−x^2)
         * gives {1}.
         */
        PolyBD add(PolyBD o, MathContext mc) {
            int n = Math.max(coeffs.length, o.coeffs.length);
            BigDecimal[] r = new BigDecimal[n];
            Arrays.fill(r, BigDecimal.ZERO);
            for (int i = 0; i < n; i++) {
                r[i] = coeff(i).add(o.coeff(i), mc);
            }
            return new PolyBD(r).normalize();
        }

        /**
         * Out-of-range indices, negative ones included, read as zero, which lets add, sub and
         * division touch powers beyond either array.
         */
        BigDecimal coeff(int i) {
            return (i < 0 || i >= coeffs.length) ? BigDecimal.ZERO : coeffs[i];
        }

        PolyBD copy() {
            return new PolyBD(coeffs);
        }

        /**
         * Scans from the top, so trailing zero entries in an unnormalized array don't count. The
         * zero polynomial reports −1, which isZero, mul and the degree-based branches further on
         * rely on.
         */
        int degree() {
            for (int i = coeffs.length - 1; i >= 0; i--) {
                if (coeffs[i].signum() != 0) {
                    return i;
                }
            }
            return -1;
        }

        /**
         * Power rule: the coefficient at index i is multiplied by i and shifted down one place,
         * and a constant (length one) gives {0}. Plain multiply is used without the MathContext,
         * so these products are exact.
         */
        PolyBD derivative() {
            if (coeffs.length <= 1) return new PolyBD(new BigDecimal[]{BigDecimal.ZERO});
            BigDecimal[] d = new BigDecimal[coeffs.length - 1];
            for (int i = 1; i < coeffs.length; i++) {
                d[i - 1] = coeffs[i].multiply(BigNumber.getBigDec(i));
            }
            return new PolyBD(d).normalize();
        }

        /**
         * Horner's scheme from the true degree down, e.g. 2x^2 + 3 at x = 2: res = 2, then 2·2 + 0
         * = 4, then 4·2 + 3 = 11. The zero polynomial skips the loop and yields 0.
         */
        BigDecimal eval(BigDecimal x, MathContext mc) {
            BigDecimal res = BigDecimal.ZERO;
            for (int i = degree(); i >= 0; i--) {
                res = res.multiply(x, mc).add(coeff(i), mc);
            }
            return res;
        }

        boolean isZero() {
            return degree() < 0;
        }

        BigDecimal leading() {
            int d = degree();
            return d >= 0 ? coeffs[d] : BigDecimal.ZERO;
        }

        /**
         * Schoolbook convolution sized to the sum of the true degrees, skipping zero coefficients
         * and zero products. If either side is zero the result is {0}, so a degree of −1 never
         * reaches the array size.
         */
        PolyBD mul(PolyBD o, MathContext mc) {
            int da = degree(), dband = o.degree();
            if (da < 0 || dband < 0) return new PolyBD(new BigDecimal[]{BigDecimal.ZERO});
            BigDecimal[] r = new BigDecimal[da + dband + 1];
            Arrays.fill(r, BigDecimal.ZERO);
            for (int i = 0; i <= da; i++) {
                BigDecimal ai = coeff(i);
                if (ai.signum() == 0) continue;
                for (int j = 0; j <= dband; j++) {
                    BigDecimal bj = o.coeff(j);
                    if (bj.signum() == 0) continue;
                    BigDecimal prod = ai.multiply(bj, mc);
                    if (prod.signum() == 0) continue;
                    int k = i + j;
                    r[k] = r[k].add(prod, mc);
                }
            }
            return new PolyBD(r).normalize();
        }

        /**
         * Multiplies by coef·x^power by shifting every entry up power places; the result is left
         * unnormalized, which dividePoly accounts for.
         */
        PolyBD mulMonomial(int power, BigDecimal coef) {
            if (coef.signum() == 0 || isZero()) {
                return new PolyBD(new BigDecimal[]{BigDecimal.ZERO});
            }
            BigDecimal[] r = new BigDecimal[coeffs.length + power];
            Arrays.fill(r, BigDecimal.ZERO);
            for (int i = 0; i < coeffs.length; i++) r[i + power] = coeffs[i].multiply(coef);
            return new PolyBD(r);
        }

        /**
         * Cuts the array to degree + 1 entries so that leading() and the array length agree
         * afterwards; the zero polynomial becomes {0}.
         */
        PolyBD normalize() {
            int d = degree();
            if (d < 0) return new PolyBD(new BigDecimal[]{BigDecimal.ZERO});
            BigDecimal[] r = new BigDecimal[d + 1];
            System.arraycopy(coeffs, 0, r, 0, d + 1);
            return new PolyBD(r);
        }

        PolyBD sub(PolyBD o, MathContext mc) {
            int n = Math.max(coeffs.length, o.coeffs.length);
            BigDecimal[] r = new BigDecimal[n];
            Arrays.fill(r, BigDecimal.ZERO);
            for (int i = 0; i < n; i++) {
                r[i] = coeff(i).subtract(o.coeff(i), mc);
            }
            return new PolyBD(r).normalize();
        }

        /**
         * Builds the text from the highest power down, with a sign between terms and a leading '-'
         * only on the first term; a coefficient of 1 is left out except on the constant term.
         * Example {-1, 0, 1}: "x^2", x is skipped, then " - 1", giving "x^2 - 1"; 2x prints as
         * "2·x".
         */
        String toDisplay() {
            StringBuilder sb = new StringBuilder();
            for (int i = degree(); i >= 0; i--) {
                BigDecimal c = coeff(i);
                if (c.signum() == 0) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append(c.signum() >= 0 ? " + " : " - ");
                } else {
                    if (c.signum() < 0) sb.append("-");
                }
                BigDecimal ac = c.abs();
                boolean needCoef = !(ac.compareTo(BigDecimal.ONE) == 0 && i != 0);
                if (needCoef) sb.append(Utils.myFormat(ac));
                if (i >= 1) {
                    if (needCoef) sb.append("·x");
                    else sb.append("x");
                }
                if (i >= 2) sb.append("^").append(i);
            }
            if (sb.length() == 0) sb.append("0");
            return sb.toString();
        }
    }

    // ===== PARSER (DECIMAL) =====
    final class RationalParserBD {
        /**
         * Recursive-descent parser over one string: parsePoly handles + and −, parseTerm handles
         * '*' and juxtaposition, and parseFactor handles parentheses, x with an exponent, unary
         * signs and numbers. pos is the shared cursor that each of these methods advances.
         */
        private final String s;
        private int pos, len;

        RationalParserBD(String s) {
            this.s = s;
            this.len = s.length();
        }

        private boolean eat(char ch) {
            if (peek() == ch) {
                pos++;
                return true;
            }
            return false;
        }

        /**
         * Looks past whitespace without consuming it, restoring pos so the next factor starts at
         * the same place. An opening parenthesis, x, a digit or '.' after a factor means
         * multiplication, so "3x^2" and "2(x+1)" parse as products.
         */
        private boolean isImpliedMul() {
            int save = pos;
            skipWs();
            char c = peek();
            pos = save;
            return c == '(' || c == 'x' || c == 'X' || Character.isDigit(c) || c == '.';
        }

        private PolyBD monomial(int power, BigDecimal coef) {
            BigDecimal[] a = new BigDecimal[power + 1];
            Arrays.fill(a, BigDecimal.ZERO);
            a[power] = coef;
            return new PolyBD(a);
        }

        /**
         * Each branch returns a polynomial and leaves pos just past what it consumed; an error
         * throws a RuntimeException that parse turns into null.
         */
        private PolyBD parseFactor() {
            skipWs();
            char c = peek();
            if (c == '(') {
                pos++;
                PolyBD p = parsePoly();
                skipWs();
                if (!eat(')')) {
                    throw new RuntimeException("Missing ')'");
                }
                return p;
            }
            if (c == 'x' || c == 'X') {
                pos++;
                // cho phép ^ n và x^{±k}
                int power = 1;
                skipWs();
                // An exponent after '^' must be unsigned digits, so "x^-1" fails in parseInt. The
                // braced form between U+2AB5 and U+2AB6 reads a sign but rejects a negative power
                // right after reading it.
                if (eat('^')) {
                    power = parseInt();
                } else if (eat('\u2ab5')) {     // U+2AB5
                    boolean negative = eat('-');
                    int abs = parseInt();
                    if (!eat('\u2ab6')) {       // U+2AB6
                        throw new RuntimeException("Missing MU_R");
                    }
                    power = negative ? -abs : abs;
                    if (power < 0) throw new RuntimeException("Negative power not supported here");
                }
                return monomial(power, BigDecimal.ONE);
            }
            // A leading '-' multiplies only the following factor by the constant −1, so "-x^2" is
            // −(x^2) and "--x" negates twice; a leading '+' is just consumed.
            if (c == '+' || c == '-') {
                boolean neg = eat('-');
                PolyBD p = parseFactor();
                if (neg) {
                    BigDecimal[] neg1 = new BigDecimal[]{BigDecimal.ONE.negate()};
                    return new PolyBD(neg1).mul(p, BigNumber.myMathContext);
                }
                return p;
            }
            // Anything else must be a number; a stray letter makes parseNumber throw "Number
            // expected", which ends the whole parse.
            return monomial(0, parseNumber());
        }

        /**
         * Scans from after the opening marker to the closing marker at depth zero, counting nested
         * openers and parentheses, and records a '_' at depth zero as the split point; if there
         * are several, the last one wins. Example: opener, "x+1_x-2", closer gives numerator text
         * "x+1" and denominator text "x-2". Each part goes to a fresh parser that must consume its
         * whole text, and a missing closer or '_' throws "Bad fraction".
         */
        private Rational parseFracTop() {
            eat('\u225A');
            int start = pos, depth = 0, sub = -1;
            while (pos < len) {
                char ch = s.charAt(pos);
                if (ch == '\u225A' || ch == '(') {
                    depth++;
                    pos++;
                    continue;
                }
                if (ch == ')' || ch == '\u225C') {
                    if (ch == '\u225C' && depth == 0) {
                        break;
                    }
                    depth--;
                    pos++;
                    continue;
                }
                if (ch == '_' && depth == 0) {
                    sub = pos;
                    pos++;
                    continue;
                }
                pos++;
            }
            if (pos >= len || s.charAt(pos) != '\u225C' || sub < 0) {
                throw new RuntimeException("Bad fraction");
            }
            String nText = s.substring(start, sub);
            String dText = s.substring(sub + 1, pos);
            // Steps over the closing marker so the caller's end-of-input check can see whether
            // anything follows the fraction.
            pos++;
            RationalParserBD np = new RationalParserBD(nText);
            PolyBD num = np.parsePoly();
            np.skipWs();
            RationalParserBD dp = new RationalParserBD(dText);
            PolyBD den = dp.parsePoly();
            dp.skipWs();
            if (np.pos != np.len || dp.pos != dp.len) {
                throw new RuntimeException("Bad fraction");
            }
            return new Rational(num, den);
        }

        /**
         * Reads one or more digits; an exponent too large for int makes Integer.parseInt throw,
         * which parse catches like any syntax error.
         */
        private int parseInt() {
            int p0 = pos;
            while (pos < len && Character.isDigit(s.charAt(pos))) {
                pos++;
            }
            if (p0 == pos) {
                throw new RuntimeException("Int expected");
            }
            return Integer.parseInt(s.substring(p0, pos));
        }

        /**
         * Accepts digits with at most one '.', and no sign or exponent, because parseFactor
         * handles signs before reaching here.
         */
        private BigDecimal parseNumber() {
            int p0 = pos;
            boolean dot = false;
            while (pos < len) {
                char ch = s.charAt(pos);
                if (Character.isDigit(ch)) {
                    pos++;
                } else if (ch == '.' && !dot) {
                    dot = true;
                    pos++;
                } else break;
            }
            if (p0 == pos) {
                throw new RuntimeException("Number expected");
            }
            return BigNumber.getBigDec(s.substring(p0, pos));
        }

        /**
         * Left-associative: each + or − folds the next term into the running total, so "x - 1 + 2"
         * is ((x − 1) + 2), and these operators bind looser than the products built in parseTerm.
         */
        PolyBD parsePoly() {
            PolyBD t = parseTerm();
            for (; ; ) {
                skipWs();
                if (eat('+')) {
                    t = t.add(parseTerm(), BigNumber.myMathContext);
                    continue;
                }
                if (eat('-')) {
                    t = t.sub(parseTerm(), BigNumber.myMathContext);
                    continue;
                }
                break;
            }
            return t.normalize();
        }

        private PolyBD parseTerm() {
            PolyBD f = parseFactor();
            for (; ; ) {
                skipWs();
                if (eat('*') || isImpliedMul()) {
                    f = f.mul(parseFactor(), BigNumber.myMathContext);
                    continue;
                }
                break;
            }
            return f;
        }

        private char peek() {
            return (pos < len) ? s.charAt(pos) : '\0';
        }

        private void skipWs() {
            while (pos < len && Character.isWhitespace(s.charAt(pos))) {
                pos++;
            }
        }

        /**
         * Removes one pair of enclosing parentheses only when the first '(' is closed by the last
         * character; in "(x)(x)" the depth reaches zero before the end, so the text is returned
         * unchanged.
         */
        private String stripOuterParens(String t) {
            t = t.trim();
            if (t.length() >= 2 && t.charAt(0) == '(' && t.charAt(t.length() - 1) == ')') {
                int depth = 0;
                for (int i = 0; i < t.length(); i++) {
                    char c = t.charAt(i);
                    if (c == '(') {
                        depth++;
                    } else if (c == ')') {
                        depth--;
                        if (depth == 0 && i != t.length() - 1) return t;
                    }
                }
                if (depth == 0) {
                    return t.substring(1, t.length() - 1).trim();
                }
            }
            return t;
        }

        /**
         * Works on its own argument rather than the string given to the constructor: it normalizes
         * through the outer class, strips outer parentheses and requires the text to begin with
         * the fraction opener. It returns null for anything that isn't exactly one fraction with a
         * non-constant denominator, and turns every thrown error into null.
         */
        public Rational parse(String in) {
            if (in == null) {
                return null;
            }
            String s1 = GraphAnalyzerRational.this.normalize(in);
            s1 = stripOuterParens(s1);
            RationalParserBD p = new RationalParserBD(s1);
            p.skipWs();
            if (p.peek() != '\u225A') {
                return null;
            }
            try {
                Rational r = p.parseFracTop();
                p.skipWs();
                if (p.pos != p.len) {
                    return null;
                }
                // A constant or zero denominator (degree 0 or −1) is rejected here, so Q always
                // has degree at least one when it reaches analyzeRational.
                if (r.den != null && r.den.degree() > 0) {
                    return r;
                }
            } catch (Throwable ignore) {
                // cú pháp không hợp lệ: không phải phân thức
            }
            return null;
        }
    }

    /**
     * Holds numerator and denominator already normalized, so degree() and leading() agree with the
     * array lengths in all later steps.
     */
    final class Rational {
        final PolyBD num, den;

        Rational(PolyBD num, PolyBD den) {
            this.num = num.normalize();
            this.den = den.normalize();
        }
    }

    /**
     * Root list returned by solveRootsUpToQuadratic; it may be empty and may hold a repeated root
     * twice.
     */
    private final class Roots {
        final List<BigDecimal> list;

        Roots(List<BigDecimal> l) {
            this.list = l;
        }

        /**
         * The tolerance is 10^-(decimalNum+2); with 10 decimal places that is 1E-12, so a root
         * computed as 1.0000000000001 still matches 1.
         */
        boolean contains(BigDecimal v) {
            BigDecimal eps = BigNumber.getBigDec("1E-" + (BigNumber.getDecimalNum() + 2));
            for (BigDecimal r : list) {
                if (r.subtract(v).abs().compareTo(eps) < 0) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Quotient and remainder of P ÷ Q, with P = quot·Q + rem and deg rem < deg Q.
     */
    private final class Division {
        final PolyBD quot;
        final PolyBD rem;

        Division(PolyBD q, PolyBD r) {
            this.quot = q;
            this.rem = r;
        }
    }

    // ===== ANALYZE =====
    public GraphDetails analyze(ParseOutcome outcome) {
        // Null input, a missing right side or text that isn't a single fraction all give null, as
        // does any error thrown during the analysis, which is logged first. parse reads the rhs
        // passed as its argument, not the string given to the constructor.
        if (outcome == null || outcome.canonical == null) return null;
        try {
            String rhs = rhsFromOutcome(outcome.canonical);
            if (rhs == null || rhs.isEmpty()) return null;
            rhs = normalize(rhs);
            Rational R;
            try {
                RationalParserBD p = new RationalParserBD(rhs);
                R = p.parse(rhs);
            } catch (Exception e) {
                return null;
            }
            if (R == null) {
                return null;
            }
            return analyzeRational(R);
        } catch (Throwable t) {
            Log.e("GraphAnalyzerRational", "analyze error", t);
            return null;
        }
    }

    /**
     * Example f = x^2/(x − 1): P'Q − PQ' = 2x(x − 1) − x^2 = x^2 − 2x, with roots 0 and 2. Neither
     * is a root of Q, so the extremum lines are (0, 0) and (2, 4).
     */
    private GraphDetails analyzeRational(Rational R) {
        final PolyBD P = R.num;
        final PolyBD Q = R.den;

        final MathContext mc = BigNumber.myMathContext;

        // Nghiệm mẫu (tiệm cận đứng)
        Roots denRoots = solveRootsUpToQuadratic(Q);

        // Phân tích tiệm cận
        Division div = dividePoly(P, Q, mc);
        String asymText = buildAsymptoteSection(div, Q);

        // f'(x) = (P'Q - PQ')/Q^2 → numerator N = P'Q - PQ'
        PolyBD dP = P.derivative();
        PolyBD dQ = Q.derivative();
        PolyBD N = dP.mul(Q, mc).sub(P.mul(dQ, mc), mc).normalize();

        // Roots are found only when N has degree two or less; a cubic or higher N gives an empty
        // list and the "no extremum" line.
        Roots extr = solveRootsUpToQuadratic(N); // tối đa bậc 2

        // Lọc trùng với tiệm cận đứng
        List<String> extrLines = new ArrayList<>();
        for (BigDecimal x0 : extr.list) {
            // Critical points that match a denominator root within the tolerance are dropped,
            // because f is undefined there.
            if (x0 == null || denRoots.contains(x0)) {
                continue;   // bỏ x = a (tiệm cận đứng)
            }
            BigDecimal y0 = safeEval(P, Q, x0, mc);
            if (y0 == null) {
                continue;
            }
            extrLines.add("• " + strings.get("diem_cuctri") + " (" + Utils.myFormat(x0) + ", " + Utils.myFormat(y0) + ")");
        }
        String extremaTxt = extrLines.isEmpty()
                ? ("• " + strings.get("khong_phathien_ct"))
                : String.join("\n", extrLines);

        String dxText = buildDomain(denRoots);
        String dhText = buildDerivativeSection(N, Q);
        String vari = buildVariationSection(N, Q, denRoots, extr);
        String intercept = buildIntercepts(P, Q, denRoots);

        // Sections appear in this order: domain, derivative, asymptotes, variation, extrema,
        // intercepts.
        List<GraphDetails.Section> secs = new ArrayList<>();
        secs.add(new GraphDetails.Section(strings.get("tap_xd"), dxText));
        secs.add(new GraphDetails.Section(strings.get("daoham"), dhText));
        secs.add(new GraphDetails.Section(strings.get("tiemcan"), asymText));
        secs.add(new GraphDetails.Section(strings.get("su_bienthien"), vari));
        secs.add(new GraphDetails.Section(strings.get("cuctri"), extremaTxt));
        secs.add(new GraphDetails.Section(strings.get("giaotruc"), intercept));

        // Tên dạng (nếu cần)
        String typeName = (div.quot.degree() == 1)
                ? strings.get("hamphanso") + " " + strings.get("tiemcanxien")
                : (div.quot.degree() == 0)
                ? strings.get("hamphanso") + " " + strings.get("tiemcan_ngang")
                : strings.get("hamphanso");

        // The name follows the quotient degree: degree 1 adds the oblique label and degree 0 the
        // horizontal label. When deg P < deg Q the quotient is zero with degree −1, so only the
        // base name is used.
        return new GraphDetails(typeName, secs);
    }

    // ===== SECTIONS =====
    private String buildDomain(Roots denRoots) {
        // With no real roots of Q the domain is all reals; otherwise the roots are listed after "\
        // {", and a root repeated by a zero discriminant is skipped by comparing it with the
        // earlier entries.
        if (denRoots.list.isEmpty()) {
            return strings.get("hs_xd_r");
        }
        StringBuilder sb = new StringBuilder(strings.get("hs_xd_r") + " \\ {");
        for (int i = 0; i < denRoots.list.size(); i++) {
            if (containsApprox(denRoots.list.subList(0, i), denRoots.list.get(i))) {
                continue;
            }
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(Utils.myFormat(denRoots.list.get(i)));
        }
        sb.append("}.");
        return sb.toString();
    }

    /**
     * An identically zero N means f' vanishes wherever f is defined, shown with the
     * constant-function note; otherwise the derivative is printed as N over Q squared, without
     * simplification.
     */
    private String buildDerivativeSection(PolyBD N, PolyBD Q) {
        if (N.isZero()) {
            return "f'(x) = 0  " + strings.get("daoham1");
        }
        return "f'(x) = (" + N.toDisplay() + ") / (" + Q.toDisplay() + ")^2";
    }

    /**
     * Cuts the real line at denominator roots and distinct critical points, then reads the sign of
     * N at one sample per open interval; Q^2 is positive wherever f is defined, so that sign is
     * the sign of f'. Example x^2/(x − 1): the cuts sort to 0, 1, 2, and N = x^2 − 2x at the
     * samples −1, 0.5, 1.5 and 3 gives 3, −0.75, −0.75 and 3, so the intervals read increasing,
     * decreasing, decreasing, increasing.
     */
    private String buildVariationSection(PolyBD N, PolyBD Q, Roots denRoots, Roots extr) {
        StringBuilder sb = new StringBuilder();
        sb.append(strings.get("bienthien_chitiet")).append("\n");

        final MathContext mc = BigNumber.myMathContext;
        if (N.isZero()) {
            String dx = buildDomain(denRoots);
            sb.append("• ").append(strings.get("hangtren")).append(" ").append(dx);
            return sb.toString();
        }
        List<BigDecimal> cuts = new ArrayList<>();
        cuts.addAll(denRoots.list);
        for (BigDecimal x : extr.list) {
            if (!containsApprox(cuts, x)) {
                cuts.add(x);
            }
        }
        // No cuts means the solver found no roots of N and Q has no real roots, so one sample at 0
        // (or at 1 if Q(0) = 0) decides the whole domain.
        if (cuts.isEmpty()) {
            BigDecimal vtxd = BigNumber.getBigDec(0);
            BigDecimal qAt = Q.eval(vtxd, mc);
            if (qAt.signum() == 0) {
                vtxd = BigNumber.getBigDec(1);
            }
            BigDecimal dPos = N.eval(vtxd, mc);
            int s = dPos.signum();
            String dx = buildDomain(denRoots);
            if (s > 0) {
                sb.append("• ").append(strings.get("tangtren")).append(" ").append(dx);
            } else if (s < 0) {
                sb.append("• ").append(strings.get("giamtren")).append(" ").append(dx);
            } else {
                sb.append("• ").append(strings.get("hangtren")).append(" ").append(dx);
            }
            return sb.toString();
        } else {
            cuts.sort((a, b) -> a.compareTo(b));
            for (int i = 0; i <= cuts.size(); i++) {
                BigDecimal a = (i == 0) ? null : cuts.get(i - 1);
                BigDecimal b = (i == cuts.size()) ? null : cuts.get(i);
                BigDecimal vtxd = chooseSample(a, b, Q, mc);
                if (vtxd == null) {
                    continue;
                }

                // An interval gets no line when N is zero at its sample or when it has no usable
                // sample.
                int s = N.eval(vtxd, mc).signum();
                if (s != 0) {
                    String ival = intervalToString(a, b);
                    sb.append("• ").append(ival).append(": ");
                    if (s > 0) {
                        sb.append(strings.get("tangtren"));
                    } else {
                        sb.append(strings.get("giamtren"));
                    }
                    sb.append("\n");
                }
            }
        }
        return sb.toString().trim();
    }

    /**
     * An unbounded interval is sampled one unit beyond its finite end, or two units when Q
     * vanishes at the first point. A bounded interval uses its midpoint and returns null if Q
     * vanishes there, which the caller skips. With both ends null (no cuts) the sample is 0.
     */
    private BigDecimal chooseSample(BigDecimal a, BigDecimal b, PolyBD Q, MathContext mc) {
        BigDecimal one = BigNumber.getBigDec(1);
        if (a == null && b == null) {
            return BigNumber.getBigDec(0);
        }
        if (a == null) {
            BigDecimal cand = b.subtract(one, mc);
            if (Q.eval(cand, mc).signum() != 0) {
                return cand;
            } else {
                return b.subtract(BigNumber.getBigDec(2), mc);
            }
        }
        if (b == null) {
            BigDecimal cand = a.add(one, mc);
            if (Q.eval(cand, mc).signum() != 0) {
                return cand;
            } else {
                return a.add(BigNumber.getBigDec(2), mc);
            }
        }
        BigDecimal cand = a.add(b, mc).divide(BigNumber.getBigDec(2), mc);
        if (Q.eval(cand, mc).signum() != 0) {
            return cand;
        } else {
            return null;
        }
    }

    /**
     * Uses the same tolerance as Roots.contains on a plain list; it keeps repeated roots out of
     * the domain, asymptote and cut lists.
     */
    private boolean containsApprox(List<BigDecimal> list, BigDecimal x) {
        BigDecimal eps = BigNumber.getBigDec("1E-" + (BigNumber.getDecimalNum() + 2));
        for (BigDecimal y : list) {
            if (y.subtract(x).abs().compareTo(eps) < 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Long division from the top term down. Example (x^2 + 1) ÷ (x − 1): first tk = 1 at k = 1 and
     * R becomes x + 1; then tk = 1 at k = 0 and R becomes 2, whose degree is below 1. The quotient
     * is x + 1 and the remainder 2.
     */
    private Division dividePoly(PolyBD P, PolyBD Q, MathContext mc) {
        PolyBD R = P.copy().normalize();
        PolyBD Dn = Q.copy().normalize();
        if (Dn.isZero()) {
            throw new IllegalArgumentException("Q=0");
        }

        int degR = R.degree(), degQ = Dn.degree();
        if (degR < degQ) {
            return new Division(new PolyBD(new BigDecimal[]{BigDecimal.ZERO}), R);
        }

        // q has one slot for each possible quotient power; slots the loop never reaches stay zero.
        BigDecimal[] q = new BigDecimal[degR - degQ + 1];
        Arrays.fill(q, BigDecimal.ZERO);

        // The reciprocal of the leading coefficient is computed once, rounded to mc, and every
        // quotient term comes from multiplying by it.
        BigDecimal invLead = BigDecimal.ONE.divide(Dn.leading(), mc);
        while (R.degree() >= Dn.degree() && !R.isZero()) {
            int k = R.degree() - Dn.degree();
            BigDecimal tk = R.leading().multiply(invLead, mc);
            q[k] = tk;
            // mulMonomial returns an unnormalized array. The term at R's current degree is then
            // dropped outright, so R.degree() always falls and the loop advances.
            int dR = R.degree();
            R = R.sub(Dn.mulMonomial(k, tk), mc);
            R = new PolyBD(Arrays.copyOf(R.coeffs, dR)).normalize();
        }
        return new Division(new PolyBD(q).normalize(), R.normalize());
    }

    /**
     * Writes the vertical-asymptote reasoning for each distinct root of Q, then the behaviour at
     * infinity, with the case chosen by the quotient degree.
     */
    private String buildAsymptoteSection(Division div, PolyBD Q) {
        StringBuilder out = new StringBuilder();
        out.append(strings.get("tiemcan1")).append("\n    ");
        out.append(strings.get("tiemcan2")).append("\n  ");
        out.append(strings.get("tiemcan3")).append(Q.toDisplay()).append(".\n");
        // Solved again with the same solver as the denRoots in analyzeRational, so both lists
        // agree.
        Roots dems = solveRootsUpToQuadratic(Q);
        if (dems.list.isEmpty()) {
            out.append("   ").append(strings.get("tiemcan6")).append("\n");
        } else {
            List<BigDecimal> seen = new ArrayList<>();
            Roots remRoots = solveRootsUpToQuadratic(div.rem);
            for (BigDecimal a : dems.list) {
                if (containsApprox(seen, a)) {
                    continue;
                }
                seen.add(a);
                out.append("   → x = ").append(Utils.myFormat(a)).append(", Q(x) = 0.\n");
                // Because P(a) = quot(a)·Q(a) + rem(a) and Q(a) = 0, P(a) equals rem(a); when rem
                // is zero or vanishes at a, P(a) is zero too, and the limit line is left out.
                if (div.rem.isZero() || remRoots.contains(a)) {
                    continue;
                }
                out.append("     ").append(strings.get("tiemcan4")).append(Utils.myFormat(a)).append(") ").append(strings.get("tiemcan5")).append(Utils.myFormat(a)).append(".\n");
            }
        }

        out.append("\n").append(strings.get("tiemcan7")).append("\n   ");
        out.append(strings.get("tiemcan8")).append("\n   ");
        out.append(strings.get("tiemcan9")).append("\n   ");
        int n = Q.degree();
        out.append(strings.get("tiemcan10")).append(n).append(".\n   ");
        out.append(strings.get("tiemcan11")).append(n).append(" ").append(strings.get("tiemcan12")).append(" \n");

        int qdeg = div.quot.degree();
        // For a nonzero quotient this sum equals deg P. When deg P < deg Q the quotient has degree
        // −1, so the sum is n − 1 and the first branch runs. Example (2x + 1)/(x − 1): quotient 2,
        // sum 1 = n, asymptote y = 2.
        int R = qdeg + Q.degree();
        if (R < n) {
            out.append("   ").append(strings.get("tiemcan13")).append("\n   ⇒ lim(x→∞) f(x) = 0 ⇒ ").append(strings.get("tiemcan14")).append(" y = 0.");
        } else if (R == n) { // deg P = deg Q
            // When the degrees are equal the quotient is the constant ratio of leading
            // coefficients, so coeff(0) is that ratio.
            BigDecimal lead = div.quot.coeff(0);
            BigDecimal ratio = (lead != null) ? lead : BigDecimal.ZERO;
            out.append("   Here deg(P) = deg(Q):\n")
                    .append("   ⇒ lim(x→∞) f(x) = ").append(strings.get("tiemcan15"))
                    .append("\n   ⇒ ").append(strings.get("tiemcan14")).append(" y = ")
                    .append(Utils.myFormat(ratio)).append(".");
        } else if (R == n + 1) { // deg P = deg Q + 1 ⇒ tiệm cận xiên
            // The quotient is a1·x + a0; for x^2/(x − 1) it is x + 1, so a1 = 1 and a0 = 1. The
            // sign of a0 picks "+" or "−", and its absolute value is printed.
            BigDecimal a1 = div.quot.coeff(1);
            BigDecimal a0 = div.quot.coeff(0);
            out.append("   Here deg(P) = deg(Q) + 1:\n")
                    .append("   ⇒ lim(x→∞) [f(x) − (").append(Utils.myFormat(a1)).append("x");
            if (a0 != null && a0.signum() != 0) {
                out.append(a0.signum() > 0 ? " + " : " − ").append(Utils.myFormat(a0.abs()));
            }
            out.append(")] = 0\n   ").append(strings.get("tiemcan16")).append(Utils.myFormat(a1)).append("x");

            if (a0 != null && a0.signum() != 0) {
                out.append(a0.signum() > 0 ? " + " : " − ").append(Utils.myFormat(a0.abs()));
            }
            out.append(".");
        } else { // deg P − deg Q ≥ 2 ⇒ tiệm cận đa thức bậc cao
            // A quotient of degree two or more is printed whole, as the curve the graph
            // approaches.
            out.append("   Here deg(P) − deg(Q) ≥ 2:\n")
                    .append("   ").append(strings.get("tiemcan17"))
                    .append(div.quot.toDisplay()).append(".");
        }

        return out.toString().trim();
    }

    /**
     * The y-intercept needs Q(0) ≠ 0 and equals P(0)/Q(0). X-intercepts are real roots of P
     * (degree at most two) that are not also roots of Q, e.g. (x^2 − 1)/(x − 1) keeps (−1, 0) and
     * drops x = 1.
     */
    private String buildIntercepts(PolyBD P, PolyBD Q, Roots denRoots) {
        List<String> lines = new ArrayList<>();
        BigDecimal qat0 = Q.eval(BigDecimal.ZERO, BigNumber.myMathContext);
        if (qat0.signum() != 0) {
            BigDecimal y0 = P.eval(BigDecimal.ZERO, BigNumber.myMathContext).divide(qat0, BigNumber.myMathContext);
            lines.add("• " + strings.get("giao") + " OY: (0, " + Utils.myFormat(y0) + ")");
        }
        Roots xr = solveRootsUpToQuadratic(P);
        List<String> pts = new ArrayList<>();
        for (BigDecimal xi : xr.list) {
            if (!denRoots.contains(xi)) {
                pts.add("(" + Utils.myFormat(xi) + ", 0)");
            }
        }

        if (!pts.isEmpty()) {
            lines.add("• " + strings.get("giao") + " OX: " + String.join(", ", pts));
        }
        // If Q(0) = 0 and P has no usable root, no lines are built and the not-found text is
        // returned.
        if (lines.isEmpty()) {
            return strings.get("khongtimthay_giao");
        }
        return String.join("\n", lines);
    }

    // ===== Helpers =====
    private BigDecimal safeEval(PolyBD P, PolyBD Q, BigDecimal x, MathContext mc) {
        // Returns null when x is a root of Q, so callers never divide by zero.
        BigDecimal q = Q.eval(x, mc);
        return q.signum() == 0 ? null : P.eval(x, mc).divide(q, mc);
    }

    // Làm tròn về số nguyên nếu rất gần, ngược lại làm tròn theo myMathContext
    private List<BigDecimal> snapClean(List<BigDecimal> v) {
        // The tolerance is 10^-(decimalNum+2), e.g. 1E-12 for 10 places. 1.9999999999999 differs
        // from 2 by 1E-13 and becomes exactly 2, while a value like 1.4142135623731 is only
        // rounded to myMathContext.
        List<BigDecimal> r = new ArrayList<>();
        BigDecimal atom = BigNumber.getBigDec("1E-" + (BigNumber.getDecimalNum() + 2));
        for (BigDecimal x : v) {
            BigDecimal xz = x.setScale(0, RoundingMode.HALF_UP);
            if (x.subtract(xz).abs().compareTo(atom) < 0) {
                r.add(xz);
                continue;
            }

            r.add(BigNumber.round(x, BigNumber.myMathContext));
        }
        return r;
    }

    // Chuẩn hoá chuỗi đầu vào: dấu trừ, dấu nhân, X hoa,...
    private String normalize(String s) {
        // Unicode minus and dash characters become '-', multiplication signs become '*', and
        // uppercase X and Y become lowercase, so the parser only has to check ASCII symbols.
        if (s == null) {
            return null;
        }
        s = s.trim();

        // Unicode minus
        s = s.replace('\u2212', '-');
        s = s.replace('\u2013', '-');
        s = s.replace('\u2014', '-');

        // Unicode times
        s = s.replace('\u00D7', '*');
        s = s.replace('\u00B7', '*');

        // X hoa
        s = s.replace('X', 'x');
        s = s.replace('Y', 'y');

        // Bỏ các marker cuối nếu vô tình còn sót
        s = stripTailMarkers(s);

        return s;
    }

    /**
     * Repeatedly trims whitespace and drops one trailing '|', ';', fullwidth ';' or zero-width
     * character, until the last character is none of these; "x+1 ;|" becomes "x+1".
     */
    private String stripTailMarkers(String s) {
        if (s == null) {
            return null;
        }
        s = s.trim();
        while (!s.isEmpty()) {
            char t = s.charAt(s.length() - 1);
            if (Character.isWhitespace(t) || t == '|' || t == ';'
                    || t == '\uFF1B' // FULLWIDTH ;
                    || t == '\u200B' // ZERO WIDTH SPACE
                    || t == '\u200C' // ZWNJ
                    || t == '\u200D' // ZWJ
                    || t == '\u2060' // WORD JOINER
                    ) {
                s = s.substring(0, s.length() - 1).trim();
            } else {
                break;
            }
        }
        return s;
    }

    /**
     * Keeps the text after the first '='; with no '=' the whole trimmed text is used, so both "y =
     * ..." and a bare expression work.
     */
    private String rhsFromOutcome(String eqCanon) {
        String t = eqCanon.trim();
        t = stripTailMarkers(t).trim();
        int eq = t.indexOf('=');
        if (eq >= 0) {
            t = t.substring(eq + 1);
        }
        return t.trim();
    }

    /**
     * A null end means that side is unbounded; the bounds are separated by ';', e.g. (−∞; 0).
     */
    private String intervalToString(BigDecimal a, BigDecimal b) {
        String sa = (a == null) ? "−∞" : Utils.myFormat(a);
        String sb = (b == null) ? "+∞" : Utils.myFormat(b);
        return "(" + sa + "; " + sb + ")";
    }

    // ===== Solve roots up to quadratic (DECIMAL) =====
    private Roots solveRootsUpToQuadratic(PolyBD P) {
        // Degree −1 or 0 gives no roots, and degree 1 gives −b/a without snapping. Degree 2 uses
        // the quadratic formula, returns nothing for a negative discriminant and two equal entries
        // for a zero one; degree three or more gives an empty list. Example x^2 − 3x + 2: disc = 9
        // − 8 = 1, so the roots are (3 − 1)/2 = 1 and (3 + 1)/2 = 2.
        P = P.normalize();
        List<BigDecimal> out = new ArrayList<>();
        MathContext mc = BigNumber.myMathContext;

        int deg = P.degree();
        if (deg < 0) {
            return new Roots(out); // đa thức 0
        }

        if (deg == 0) {
            return new Roots(out);
        }

        if (deg == 1) {
            // a x + b = 0
            BigDecimal a = P.coeff(1);
            BigDecimal b = P.coeff(0);

            if (a != null && a.signum() != 0) {
                out.add(b.negate().divide(a, mc));
            }

            return new Roots(out);
        }
        if (deg == 2) {
            BigDecimal a = P.coeff(2);
            BigDecimal b = P.coeff(1);
            BigDecimal c0 = P.coeff(0);
            if (a == null || a.signum() == 0) {
                PolyBD L = new PolyBD(new BigDecimal[]{c0, b});
                return solveRootsUpToQuadratic(L);
            }
            BigDecimal two = BigNumber.getBigDec(2);

            BigDecimal four = BigNumber.getBigDec(4);
            BigDecimal disc = b.multiply(b, mc).subtract(a.multiply(c0, mc).multiply(four, mc), mc);

            if (disc.signum() < 0) {
                return new Roots(out);
            }

            BigDecimal sd = BigNumber.sqrt(disc, mc);
            BigDecimal den = a.multiply(two, mc);
            // With a > 0 the first entry is the smaller root; snapClean then removes rounding
            // noise left by the square root.
            out.add(b.negate().subtract(sd, mc).divide(den, mc));
            out.add(b.negate().add(sd, mc).divide(den, mc));

            out = snapClean(out);
            return new Roots(out);
        }

        return new Roots(out);
    }

}
