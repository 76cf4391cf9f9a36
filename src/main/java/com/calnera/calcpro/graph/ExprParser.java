/*
 * Turns a formula string in a structured markup into a tree of Node objects over x and y. Through
 * parseGraph it classifies the result as an explicit y = f(x), an implicit equation or an
 * inequality. Input is first stripped of trailing separators, then read by one cursor i moving
 * over s. A fraction is first scanned to its closer, and its numerator and denominator are parsed
 * by separate sub-parsers. The finished tree is wrapped in a CompiledExpr whose eval calls the
 * root node, and errors raise ParseException with an offset into the normalized string.
 */
package com.calnera.calcpro.graph;

/**
 * Recursive-descent parser with these levels: expr handles + and -, term handles * and / and
 * implied products, unary handles a leading sign, pow handles a bracketed integer exponent, and
 * atom handles the rest.
 */
public final class ExprParser {

    /**
     * Paired markers, as the parse methods use them: CAN2_L/CAN2_R enclose a square root,
     * FRAC_L/FRAC_R enclose a fraction whose numerator and denominator are split by CACH_DELIM,
     * and MU_L/MU_R enclose an integer exponent.
     */
    private static final char CAN2_L = '\u2ab1';
    private static final char CAN2_R = '\u2ab2';
    private static final char FRAC_L = '\u225a';
    private static final char FRAC_R = '\u225c';
    private static final char CACH_DELIM = '_';
    private static final char MU_L = '\u2ab5';
    private static final char MU_R = '\u2ab6';
    /**
     * MUL and DIV are accepted alongside '*' and '/', and LEQ and GEQ as one-character forms of <=
     * and >=.
     */
    private static final char MUL = '\u00d7';
    private static final char DIV = '\u00f7';
    private static final char LEQ = '\u2264';
    private static final char GEQ = '\u2265';

    private final String s;
    /**
     * i is the read position in s and n its length; every parse method advances i in place.
     */
    private int i, n;

    private ExprParser(String s) {
        this.s = s;
        n = s.length();
        i = 0;
    }

    private char ch() {
        // Returns '\0' past the end; no grammar rule accepts it, so reaching the end stops loops
        // or raises an error.
        return i < n ? s.charAt(i) : '\0';
    }

    private static CompiledExpr compile(Node root) {
        return new CompiledExpr() {
            @Override
            public double eval(final double x, final double y) throws Exception {
                return root.eval(x, y);
            }
        };
    }

    private boolean eat(char c) {
        if (ch() == c) {
            i++;
            return true;
        }
        return false;
    }

    /**
     * Decides whether juxtaposition means multiplication, as in 2x, 3(x+1) or xy. It answers true
     * only when the next character can start an atom, so x+1 and (x) are left alone.
     */
    private boolean impliedMulNext() {
        skipWs();
        char c = ch();
        if (c == '\0') {
            return false;
        }
        if (c == '+' || c == '-' || c == '=' || c == '<' || c == '>'
                || c == LEQ || c == GEQ
                || c == ')' || c == CAN2_R || c == FRAC_R) {
            return false;
        }
        return isAtomStart(c);
    }

    private boolean isAtomStart(char c) {
        return c == '(' || c == CAN2_L || c == FRAC_L
                || Character.isLetter(c) || Character.isDigit(c) || c == '.';
    }

    private static boolean isSoftWs(char c) {
        // The four extra code points are zero-width characters, treated like spaces.
        return Character.isWhitespace(c)
                || c == '\u200B' || c == '\u200C' || c == '\u200D' || c == '\u2060';
    }

    /**
     * Only peeks at the current character and does not move i; readComparator does the consuming.
     */
    private boolean matchComparator() {
        char c = ch();
        if (c == '=' || c == '<' || c == '>' || c == LEQ || c == GEQ) {
            return true;
        }
        if ((c == '<' || c == '>') && i + 1 < n && s.charAt(i + 1) == '=') {
            return true;
        }
        return false;
    }

    /**
     * Trims, then repeatedly drops a trailing whitespace, '|', ';', full-width semicolon or
     * zero-width character, so "y=x ; |" becomes "y=x". Null becomes an empty string.
     */
    private static String normalizeSource(String raw) {
        if (raw == null) {
            return "";
        }
        String s = raw.trim();
        while (!s.isEmpty()) {
            char c = s.charAt(s.length() - 1);
            if (Character.isWhitespace(c) || c == '|' || c == ';' || c == '\uFF1B'
                    || c == '\u200B' || c == '\u200C' || c == '\u200D' || c == '\u2060') {
                s = s.substring(0, s.length() - 1).trim();
            } else {
                break;
            }
        }
        return s;
    }

    private Node parseAtom() throws ParseException {
        skipWs();
        char c = ch();

        if (c == '(') {
            i++;
            Node inner = parseExpr();
            skipWs();
            if (!eat(')')) {
                throw new ParseException("Thiếu dấu ')'", i);
            }
            return inner;
        }

        if (c == CAN2_L) {
            return parseSqrt();
        }

        if (c == FRAC_L) {
            return parseFrac();
        }

        if (Character.isDigit(c) || c == '.') {
            return parseNumber();
        }

        // Variable names are one letter and case-insensitive, so X is read as x. Any other letter
        // is rejected, with the error offset pointing at that letter.
        if (Character.isLetter(c)) {
            char ch = Character.toLowerCase(c);
            i++;
            if (ch == 'x') {
                return new VarX();
            }
            if (ch == 'y') {
                return new VarY();
            }
            throw new ParseException("Chỉ hỗ trợ biến x hoặc y", i - 1);
        }

        throw new ParseException("Token không hợp lệ", i);
    }

    /**
     * Left-associative: a-b-c builds Sub(Sub(a, b), c).
     */
    private Node parseExpr() throws ParseException {
        Node node = parseTerm();
        for (;;) {
            skipWs();
            if (eat('+')) {
                node = new Add(node, parseTerm());
                continue;
            }
            if (eat('-')) {
                node = new Sub(node, parseTerm());
                continue;
            }
            return node;
        }
    }

    private Node parseFrac() throws ParseException {
        if (!eat(FRAC_L)) {
            throw new ParseException("Thiếu \u225a", i);
        }
        int start = i;
        int cach = -1;
        int depth = 0;
        // Scans forward to this fraction's own closer, counting nested fraction, root and bracket
        // openers so that inner closers and separators are passed over. The last CACH_DELIM seen
        // at depth 0 marks the split.
        while (i < n) {
            char c = s.charAt(i);
            if (c == FRAC_L || c == CAN2_L || c == '(') {
                depth++;
                i++;
                continue;
            }
            if (c == FRAC_R || c == CAN2_R || c == ')') {
                if (depth == 0 && c == FRAC_R) {
                    break;
                }
                depth--;
                i++;
                continue;
            }
            if (c == CACH_DELIM && depth == 0) {
                cach = i;
                i++;
                continue;
            }
            i++;
        }
        if (i >= n || s.charAt(i) != FRAC_R) {
            throw new ParseException("Thiếu \u225c", i);
        }
        if (cach < 0) {
            throw new ParseException("Thiếu dấu phân cách tử/mẫu (CACH)", start);
        }
        // For FRAC_L x+1 CACH_DELIM 2 FRAC_R this gives "x+1" and "2", hence Div(x+1, 2).
        String numStr = s.substring(start, cach);
        String denStr = s.substring(cach + 1, i);
        // Moves past the closer so the outer parse resumes after the fraction.
        i++;
        ExprParser np = new ExprParser(numStr);
        Node num = np.parseExpr();
        np.skipWs();
        // Sub-parser offsets are relative to their substring, so start or cach + 1 is added to
        // report a position in s.
        if (np.i < np.n) {
            throw new ParseException("Ký tự thừa trong phân số", start + np.i);
        }
        ExprParser dp = new ExprParser(denStr);
        Node den = dp.parseExpr();
        dp.skipWs();
        if (dp.i < dp.n) {
            throw new ParseException("Ký tự thừa trong phân số", cach + 1 + dp.i);
        }
        return new Div(num, den);
    }

    /**
     * Returns explicitY only when one side of an = is exactly the bare y: y = x×x compiles x×x
     * alone, while 2y = x becomes implicitEq of 2y - x. Any other relation compiles left - right.
     * A lone expression with no comparator compiles as it is and is classified as an implicit
     * equation. The outcome keeps the raw string, not the normalized one.
     */
    public static ParseOutcome parseGraph(String raw) throws ParseException {
        String original = raw;
        String s = normalizeSource(raw);
        ExprParser ep = new ExprParser(s);

        ep.skipWs();
        Node left = ep.parseExpr();
        ep.skipWs();

        if (ep.matchComparator()) {
            Cmp op = ep.readComparator();
            ep.skipWs();
            Node right = ep.parseExpr();
            ep.skipWs();
            // Separators after the right-hand side are allowed; anything else left over is an
            // error.
            ep.skipTrailing();
            if (ep.i < ep.n) {
                throw new ParseException("Ký tự thừa sau bất phương trình", ep.i);
            }
            if (op == Cmp.EQ) {
                if (left instanceof VarY) {
                    return ParseOutcome.explicitY(compile(right), original);
                }
                if (right instanceof VarY) {
                    return ParseOutcome.explicitY(compile(left), original);
                }
            }
            Node expr = new Sub(left, right);
            CompiledExpr c = compile(expr);
            if (op == Cmp.EQ) {
                return ParseOutcome.implicitEq(c, original);
            }
            return ParseOutcome.inequality(c, op, original);
        }

        ep.skipTrailing();
        if (ep.i < ep.n) {
            throw new ParseException("Ký tự thừa sau biểu thức", ep.i);
        }
        return ParseOutcome.implicitEq(compile(left), original);
    }

    /**
     * Reads digits with at most one '.', stopping at a second one. "3." gives 3.0, while a lone
     * "." fails Double.parseDouble and raises ParseException at the number's start.
     */
    private Node parseNumber() throws ParseException {
        int start = i;
        boolean dotSeen = false;
        while (i < n) {
            char c = s.charAt(i);
            if (Character.isDigit(c)) {
                i++;
                continue;
            }
            if (c == '.' && !dotSeen) {
                dotSeen = true;
                i++;
                continue;
            }
            break;
        }
        try {
            double v = Double.parseDouble(s.substring(start, i));
            return new NumNode(v);
        } catch (Exception e) {
            throw new ParseException("Số không hợp lệ", start);
        }
    }

    /**
     * The base is an atom, so a leading minus applies to the power: -x with exponent 2 is -(x²).
     * The exponent must be an integer literal, optionally negative.
     */
    private Node parsePow() throws ParseException {
        Node base = parseAtom();
        skipWs();
        if (eat(MU_L)) {
            boolean neg = eat('-');
            int exp = 0;
            int digits = 0;
            while (Character.isDigit(ch())) {
                // Builds the exponent from its digits, so MU_L -12 MU_R gives PowInt(base, -12);
                // only '-' is accepted as a sign.
                exp = exp * 10 + (ch() - '0');
                i++;
                digits++;
            }
            if (digits == 0) {
                throw new ParseException("Thiếu số mũ sau \u2ab5", i);
            }
            if (!eat(MU_R)) {
                throw new ParseException("Thiếu dấu đóng mũ \u2ab6", i);
            }
            base = new PowInt(base, neg ? -exp : exp);
        }
        return base;
    }

    private Node parseSqrt() throws ParseException {
        if (!eat(CAN2_L)) {
            throw new ParseException("Thiếu \u2ab1", i);
        }
        Node inner = parseExpr();
        // parseExpr has already skipped whitespace before returning, so the closer can be matched
        // directly.
        if (!eat(CAN2_R)) {
            throw new ParseException("Thiếu \u2ab2", i);
        }
        return new SqrtNode(inner);
    }

    /**
     * Implied products share the level of * and / and apply left to right: 1/2x reads as Div(1, 2)
     * times x, which equals x/2.
     */
    private Node parseTerm() throws ParseException {
        Node node = parseUnary();
        for (;;) {
            skipWs();
            if (eat('*') || eat(MUL)) {
                node = new Mul(node, parseUnary());
                continue;
            }
            if (eat('/') || eat(DIV)) {
                node = new Div(node, parseUnary());
                continue;
            }
            if (impliedMulNext()) {
                node = new Mul(node, parseUnary());
                continue;
            }
            return node;
        }
    }

    /**
     * Signs can repeat and nest: --x is Neg(Neg(x)), and a plus is dropped. Since parseTerm calls
     * this for each factor, 2*-x is accepted.
     */
    private Node parseUnary() throws ParseException {
        skipWs();
        if (eat('+')) {
            return parseUnary();
        }
        if (eat('-')) {
            return new Neg(parseUnary());
        }
        return parsePow();
    }

    /**
     * One-character comparators are tried first. For < and >, a following = turns LT into LE and
     * GT into GE, so <= and LEQ both give LE.
     */
    private Cmp readComparator() throws ParseException {
        ch();
        if (eat('=')) {
            return Cmp.EQ;
        }
        if (eat(LEQ)) {
            return Cmp.LE;
        }
        if (eat(GEQ)) {
            return Cmp.GE;
        }
        if (eat('<')) {
            if (eat('=')) {
                return Cmp.LE;
            }
            return Cmp.LT;
        }
        if (eat('>')) {
            if (eat('=')) {
                return Cmp.GE;
            }
            return Cmp.GT;
        }
        throw new ParseException("Không nhận ra toán tử so sánh", i);
    }

    /**
     * Skips any run of '|', ';' and full-width semicolons with whitespace between them, such as ";
     * | ;".
     */
    private void skipTrailing() {
        skipWs();
        while (i < n) {
            char c = s.charAt(i);
            if (c == '|' || c == ';' || c == '\uFF1B') {
                i++;
                skipWs();
                continue;
            }
            break;
        }
    }

    private void skipWs() {
        while (i < n && isSoftWs(s.charAt(i))) {
            i++;
        }
    }
}
