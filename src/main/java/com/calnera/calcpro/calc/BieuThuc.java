/*
 * Reads the calculator's expression notation into a tree of Node objects by recursive descent and
 * writes trees back as text. parse starts a fresh reader whose string s and cursor i are shared by
 * expr, term, cmb, postfix and atom; each of these handles one precedence tier and calls the next
 * tighter one for its operands. Printing recurses through text, and sub puts a child in brackets
 * when its prec is below what the parent's position needs. Q holds exact fractions whose node
 * method turns them back into trees.
 */
package com.calnera.calcpro.calc;

import com.calnera.calcpro.model.ModelTypeNum;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * An expression of the calculator's notation read into a tree ("biểu thức" = expression), and
 * written back. The order of operations is the evaluator's: functions and brackets, then powers
 * and postfix signs, then nCr/nPr, then × ÷ (an implicit product ranks with ×), then + −. A sign
 * binds looser than a power, so -3⪵2⪶ is −(3²), and a sign right after × ÷ belongs to the next
 * operand. print(true) gives the form UtilsCalc.calcResult reads (implicit products written with
 * ≄); print(false) the form shown to the user.
 */
public class BieuThuc {
    /**
     * Precedence levels, from loosest (ADD) to tightest (ATOM); sub and Pow.text compare a child's
     * prec against them to decide on brackets.
     */
    public static final int ADD = 1, NEG = 2, MUL = 3, CMB = 4, POST = 5, ATOM = 6;

    /**
     * OPENERS and CLOSERS are paired by position: atom and Struct find a closer as
     * CLOSERS.charAt(OPENERS.indexOf(open)), so both strings must keep the same length and order.
     */
    private static final String OPENERS = "\u2923\u2abb\u2aaa\u2aac\u21e8\u2ab1\u2ab3\u225a\u2ab7\u2ab9\u2a79\u22e6\u2251";
    private static final String CLOSERS = "\u2924\u2abc\u2aab\u2aad\u2aae\u2ab2\u2ab4\u225c\u2ab8\u2aba\u2a7a\u22e7\u2252";
    /**
     * Codes that start a Func; atom reads comma-separated arguments after one, up to an optional
     * ")".
     */
    private static final String FUNCS = "\u21df\u21e0\u21e1\u21e2\u21e3\u21e4\u21e5\u21e6\u21a1\u21a4\u21a2\u21a5\u21a3\u21a6"
            + "\u2acf\u2ad0\u21ef\u21f0\u21ee\u2950\u294e\u21eb\u2a3a\u2a3c\u2a3d\u2a3b\u2a48\u2a4a\u2a54\u2a55\u2a56\u2242\u224a\u224b";
    /**
     * Operators that term reads at the × level; ≄ is listed so the explicit marker written by
     * print(true) parses back into a Bin with implicit false.
     */
    private static final String MUL_OPS = "\u00d7\u00f7\u22c7\u2244\u2220\u2a47";
    private static final String POSTFIX = "!%\u00b0\u2298\u29bd\u29bc";
    /**
     * Literal value blocks written by ModelTypeNum.getDataCalc: complex, vector and matrix.
     */
    private static final String LIT_OPEN = "\u22b0\u219a\u219c", LIT_CLOSE = "\u22b1\u219b\u219d";
    /**
     * Characters that startsAtom refuses as the start of an implicit-product operand; any other
     * non-whitespace character is read as a one-character Atom.
     */
    private static final String NOT_ATOM = "+-\u00d7\u00f7\u22c7\u2244\u2220\u2a47PC_,:;()=<>\u2264\u2265?{}\u2ab5\u2ab6" + POSTFIX + CLOSERS;

    public abstract static class Node {
        public abstract int prec();

        protected abstract String text(boolean calc);

        public List<Node> children() {
            return Collections.emptyList();
        }

        /**
         * The node written in the notation; calc picks the evaluator's form.
         */
        public String print(boolean calc) {
            return text(calc);
        }

        /**
         * The child written inside this node, in brackets when it binds looser than min.
         */
        protected static String sub(Node n, int min, boolean calc) {
            // Example: in 3×(1+2) the right child has prec ADD (1) below the MUL (3) that × asks
            // for on its right, so it is printed as "(1+2)".
            String s = n.text(calc);
            return n.prec() < min ? "(" + s + ")" : s;
        }
    }

    /**
     * A number as written, never signed.
     */
    public static class Num extends Node {
        public final String text;

        public Num(String text) {
            this.text = text;
        }

        public int prec() {
            return ATOM;
        }

        protected String text(boolean calc) {
            return text;
        }
    }

    /**
     * A constant, variable or memory (π, ℯ, X, A…), or a literal value block.
     */
    public static class Atom extends Node {
        public final String text;

        public Atom(String text) {
            this.text = text;
        }

        public int prec() {
            return ATOM;
        }

        protected String text(boolean calc) {
            return text;
        }
    }

    /**
     * A value already worked out; the evaluator reads its getDataCalc form.
     */
    public static class Value extends Node {
        public final ModelTypeNum value;
        private final String calcText, showText;

        public Value(ModelTypeNum value, String calcText, String showText) {
            this.value = value;
            this.calcText = calcText;
            this.showText = showText;
        }

        public int prec() {
            // A worked value printed with a leading minus ranks as a sign, so a parent such as a
            // power base or the right side of × puts it in brackets.
            return calcText.startsWith("-") || showText.startsWith("-") ? NEG : ATOM;
        }

        protected String text(boolean calc) {
            return calc ? calcText : showText;
        }
    }

    public static class Neg extends Node {
        public final Node a;

        public Neg(Node a) {
            this.a = a;
        }

        public int prec() {
            return NEG;
        }

        public List<Node> children() {
            return Collections.singletonList(a);
        }

        protected String text(boolean calc) {
            // The operand is bracketed only when it is a sum or difference: Neg(1+2) prints
            // "-(1+2)", while Neg(2×3) prints "-2×3", which expr reads back the same way.
            return "-" + sub(a, MUL, calc);
        }
    }

    /**
     * A binary operator. An implicit product (2π, 3(…)) has op ≄ and implicit set; it is shown
     * without a sign, unless its right side is shown starting with a digit (3 and a worked 5).
     */
    public static class Bin extends Node {
        public final char op;
        public final Node l, r;
        public final boolean implicit;

        public Bin(char op, Node l, Node r) {
            this(op, l, r, false);
        }

        public Bin(char op, Node l, Node r, boolean implicit) {
            this.op = op;
            this.l = l;
            this.r = r;
            this.implicit = implicit;
        }

        public int prec() {
            if (op == '+' || op == '-') return ADD;
            if (op == 'P' || op == 'C') return CMB;
            return MUL;
        }

        public List<Node> children() {
            List<Node> list = new ArrayList<>();
            list.add(l);
            list.add(r);
            return list;
        }

        protected String text(boolean calc) {
            switch (op) {
                case '+':
                case '-':
                    // The left side may be another sum, so (1-2)-3 prints "1-2-3"; the right side
                    // must reach MUL, so 1-(2-3) and 1-(-2) keep their brackets.
                    return sub(l, ADD, calc) + op + sub(r, MUL, calc);
                case 'P':
                case 'C':
                    // Both operands must bind at least as tight as a postfix sign, so a product, a
                    // sign or another nCr on either side is bracketed.
                    return sub(l, POST, calc) + op + sub(r, POST, calc);
                case '\u2244':
                    String rs = sub(r, CMB, calc);
                    // Example: 2 times π prints "2π" to the user and "2≄π" for the evaluator; 2
                    // times 5 prints "2≄5" in both forms, because "25" would read as one number.
                    return sub(l, MUL, calc) + (implicit && !calc && !Character.isDigit(rs.charAt(0)) ? "" : "\u2244") + rs;
                case '\u00f7':
                case '\u22c7':
                case '\u2220':
                    // These take the right side at CMB, so a÷(b×c) keeps its brackets, since term
                    // groups from the left; a leading sign on the left needs none, as in -2÷3.
                    return sub(l, NEG, calc) + op + sub(r, CMB, calc);
                default:
                    // Other MUL_OPS take a MUL right side unbracketed, so a×(b×c) prints as a×b×c,
                    // and a signed right operand is bracketed, as in 2×(-3).
                    return sub(l, NEG, calc) + op + sub(r, MUL, calc);
            }
        }
    }

    /**
     * base⪵exp⪶.
     */
    public static class Pow extends Node {
        public final Node base, exp;

        public Pow(Node base, Node exp) {
            this.base = base;
            this.exp = exp;
        }

        public int prec() {
            return POST;
        }

        public List<Node> children() {
            List<Node> list = new ArrayList<>();
            list.add(base);
            list.add(exp);
            return list;
        }

        protected String text(boolean calc) {
            String b = base.text(calc);
            // A power, a function or a structure is already one operand; a number keeps no
            // brackets either, anything else is bracketed.
            if (base.prec() < ATOM && !(base instanceof Pow)) b = "(" + b + ")";
            // The exponent needs no brackets, since ⪵ and ⪶ already delimit it.
            return b + "\u2ab5" + exp.text(calc) + "\u2ab6";
        }
    }

    /**
     * A postfix sign: ! % ° and the angle units.
     */
    public static class Post extends Node {
        public final char op;
        public final Node a;

        public Post(char op, Node a) {
            this.op = op;
            this.a = a;
        }

        public int prec() {
            return POST;
        }

        public List<Node> children() {
            return Collections.singletonList(a);
        }

        protected String text(boolean calc) {
            // Anything looser than a postfix sign is bracketed, so the factorial of 2+3 prints
            // "(2+3)!".
            return sub(a, POST, calc) + op;
        }
    }

    /**
     * A function code followed by its arguments and ")", e.g. ⇟X) is sin(X).
     */
    public static class Func extends Node {
        public final char code;
        public final List<Node> args;

        public Func(char code, List<Node> args) {
            this.code = code;
            this.args = args;
        }

        public Func(char code, Node arg) {
            this(code, Collections.singletonList(arg));
        }

        public int prec() {
            return ATOM;
        }

        public List<Node> children() {
            return args;
        }

        protected String text(boolean calc) {
            // The function code itself acts as the opening; arguments are joined by "," and closed
            // with ")".
            StringBuilder sb = new StringBuilder().append(code);
            for (int i = 0; i < args.size(); i++) {
                if (i > 0) sb.append(',');
                sb.append(args.get(i).text(calc));
            }
            return sb.append(')').toString();
        }
    }

    /**
     * Brackets: ( ) or the invisible { }.
     */
    public static class Group extends Node {
        public final Node a;
        public final char open, close;

        public Group(Node a) {
            this(a, '(', ')');
        }

        public Group(Node a, char open, char close) {
            this.a = a;
            this.open = open;
            this.close = close;
        }

        public int prec() {
            return ATOM;
        }

        public List<Node> children() {
            return Collections.singletonList(a);
        }

        protected String text(boolean calc) {
            return open + a.text(calc) + close;
        }
    }

    /**
     * A delimited structure with its parts: ≚a_b≜, ⪱a⪲, ⪳n_a⪴, ⇨b_a⪮, ⪹f_a_b⪺ …
     */
    public static class Struct extends Node {
        public final char open, close;
        public final List<Node> parts;

        public Struct(char open, List<Node> parts) {
            this.open = open;
            // An open character that is not in OPENERS gives index -1, and charAt then throws
            // StringIndexOutOfBoundsException.
            this.close = CLOSERS.charAt(OPENERS.indexOf(open));
            this.parts = parts;
        }

        public int prec() {
            return ATOM;
        }

        public List<Node> children() {
            return parts;
        }

        protected String text(boolean calc) {
            StringBuilder sb = new StringBuilder().append(open);
            for (int i = 0; i < parts.size(); i++) {
                if (i > 0) sb.append('_');
                sb.append(parts.get(i).text(calc));
            }
            return sb.append(close).toString();
        }
    }

    /**
     * An exact rational p/q with q > 0: TestDaoHam folds constants with it, PaserEquation3 keeps
     * polynomial coefficients in it.
     */
    public static final class Q {
        public final BigInteger p, q;

        public Q(BigInteger p, BigInteger q) {
            // The sign is moved into p and the fraction reduced by the non-negative gcd: Q(4, −6)
            // becomes −2/3. The gcd is zero only when p and q are both zero.
            if (q.signum() < 0) {
                p = p.negate();
                q = q.negate();
            }
            BigInteger g = p.gcd(q);
            if (g.signum() != 0 && !g.equals(BigInteger.ONE)) {
                p = p.divide(g);
                q = q.divide(g);
            }
            this.p = p;
            this.q = q;
        }

        public static Q of(BigDecimal d) {
            d = d.stripTrailingZeros();
            // A value with no decimals becomes n/1; otherwise the unscaled digits over a power of
            // ten, reduced by the constructor: 1.25 gives 125/100, which is 5/4.
            if (d.scale() <= 0) return new Q(d.toBigIntegerExact(), BigInteger.ONE);
            return new Q(d.unscaledValue(), BigInteger.TEN.pow(d.scale()));
        }

        public boolean isZero() {
            return p.signum() == 0;
        }

        public boolean isOne() {
            return p.equals(BigInteger.ONE) && q.equals(BigInteger.ONE);
        }

        public Q add(Q o) {
            // Cross-multiplication: 1/2 + 1/3 gives (3 + 2)/6, which is 5/6.
            return new Q(p.multiply(o.q).add(o.p.multiply(q)), q.multiply(o.q));
        }

        public Q mul(Q o) {
            return new Q(p.multiply(o.p), q.multiply(o.q));
        }

        public Q div(Q o) {
            return new Q(p.multiply(o.q), q.multiply(o.p));
        }

        public Q negate() {
            return new Q(p.negate(), q);
        }

        public Node node() {
            // A whole number becomes a Num; any other value becomes a ≚numerator_denominator≜
            // structure of absolute values, wrapped in Neg when negative, so −2/3 gives
            // Neg(≚2_3≜).
            Node n = q.equals(BigInteger.ONE) ? new Num(p.abs().toString())
                    : new Struct('\u225a', Arrays.asList(new Num(p.abs().toString()), new Num(q.toString())));
            return p.signum() < 0 ? new Neg(n) : n;
        }
    }

    /**
     * Reads s; the caret is ignored. Anything the notation does not allow, or text left over,
     * throws IllegalStateException.
     */
    public static Node parse(String s) {
        // Utils.math writes the squares and cubes of shown text as ² and ³.
        BieuThuc p = new BieuThuc(s.replace("|", "").replace("\u00b2", "\u2ab52\u2ab6").replace("\u00b3", "\u2ab53\u2ab6"));
        // The whole text must be used up: a stray ")" at the top level ends expr, and the check
        // below throws "Unexpected ')'".
        Node n = p.expr();
        if (p.i < p.s.length()) {
            throw new IllegalStateException("Unexpected '" + p.s.charAt(p.i) + "'");
        }
        return n;
    }

    /**
     * The text and cursor of a single parse; every reading method advances i past what it
     * consumed.
     */
    private final String s;
    private int i;

    private BieuThuc(String s) {
        this.s = s;
    }

    private char peek() {
        // At the end of the text this returns '\0', a character in none of the sets above, so each
        // reading loop stops there.
        return i < s.length() ? s.charAt(i) : '\0';
    }

    /**
     * A run of + and − folded into one sign: true for minus.
     */
    private Boolean signs() {
        // null means no sign was written, which callers keep apart from a plain "+". Example:
        // "--+" gives true, then false, then false, so the result is false (plus).
        Boolean minus = null;
        while (peek() == '+' || peek() == '-') {
            boolean m = s.charAt(i++) == '-';
            minus = minus == null ? m : minus ^ m;
        }
        return minus;
    }

    private Node expr() {
        // Leading signs wrap only the first term: "-2×3+4" reads as (−(2×3))+4.
        Boolean minus = signs();
        // Thrown for empty input and for input made only of signs.
        if (i >= s.length()) throw new IllegalStateException("Empty");
        Node n = term();
        if (minus != null && minus) n = new Neg(n);
        while (peek() == '+' || peek() == '-') {
            Boolean m = signs();
            // Signs at the end of the text with nothing after them are dropped, so "2+" reads as
            // 2.
            if (i >= s.length()) break;
            Node r = term();
            n = new Bin(m ? '-' : '+', n, r);
        }
        return n;
    }

    private Node term() {
        Node n = cmb();
        while (true) {
            char c = peek();
            if (c != '\0' && MUL_OPS.indexOf(c) >= 0) {
                i++;
                // A sign after an explicit operator belongs to the next operand only: "2×-3" reads
                // as 2×(−3).
                Boolean minus = signs();
                Node r = cmb();
                if (minus != null && minus) r = new Neg(r);
                n = new Bin(c, n, r);
            } else if (startsAtom(c)) {
                // An operand written straight after another is an implicit product: "2π" becomes
                // Bin(≄, 2, π, implicit).
                n = new Bin('\u2244', n, cmb(), true);
            } else {
                return n;
            }
        }
    }

    private Node cmb() {
        Node n = postfix();
        // nCr and nPr chain from the left, and each right operand may carry its own sign.
        while (peek() == 'P' || peek() == 'C') {
            char c = s.charAt(i++);
            Boolean minus = signs();
            Node r = postfix();
            if (minus != null && minus) r = new Neg(r);
            n = new Bin(c, n, r);
        }
        return n;
    }

    private Node postfix() {
        Node n = atom();
        while (true) {
            char c = peek();
            if (c == '\u2ab5') {
                i++;
                // The exponent is a full expression up to ⪶, and powers stack from the left:
                // 2⪵3⪶⪵2⪶ is (2³)².
                Node e = expr();
                expect('\u2ab6');
                n = new Pow(n, e);
            } else if (c != '\0' && POSTFIX.indexOf(c) >= 0) {
                i++;
                n = new Post(c, n);
            } else {
                return n;
            }
        }
    }

    private boolean startsAtom(char c) {
        if (c == '\0') return false;
        // Digits, ".", brackets, function codes, structure openers and literal blocks always start
        // an operand.
        if (Character.isDigit(c) || c == '.' || c == '(' || c == '{') return true;
        if (FUNCS.indexOf(c) >= 0 || OPENERS.indexOf(c) >= 0 || LIT_OPEN.indexOf(c) >= 0) return true;
        return NOT_ATOM.indexOf(c) < 0 && !Character.isWhitespace(c);
    }

    private void expect(char c) {
        if (peek() != c) throw new IllegalStateException("Expected '" + c + "'");
        i++;
    }

    private Node atom() {
        char c = peek();
        if (Character.isDigit(c) || c == '.') {
            int start = i;
            while (Character.isDigit(peek()) || peek() == '.') i++;
            // An exponent mark counts only when digits follow, with an optional sign: "1.5⧂-3" is
            // one number, while in "2E" the cursor goes back and E is read next as an atom.
            if (peek() == '\u29c2' || peek() == 'E') {
                int save = i;
                i++;
                if (peek() == '+' || peek() == '-') i++;
                if (Character.isDigit(peek())) {
                    while (Character.isDigit(peek())) i++;
                } else {
                    i = save;
                }
            }
            return new Num(s.substring(start, i));
        }
        if (c == '(' || c == '{') {
            i++;
            Node e = expr();
            // The Group keeps which kind of bracket was used, so printing gives back "(" or the
            // invisible "{".
            char close = c == '(' ? ')' : '}';
            // A missing ")" at the end of a slot or of the input is allowed, as on the keyboard.
            if (peek() == close) i++;
            return new Group(e, c, close);
        }
        if (FUNCS.indexOf(c) >= 0) {
            i++;
            List<Node> args = new ArrayList<>();
            args.add(expr());
            while (peek() == ',') {
                i++;
                args.add(expr());
            }
            // As with brackets, a function's closing ")" may be left out.
            if (peek() == ')') i++;
            return new Func(c, args);
        }
        int k = OPENERS.indexOf(c);
        if (k >= 0) {
            i++;
            char close = CLOSERS.charAt(k);
            List<Node> parts = new ArrayList<>();
            parts.add(expr());
            while (peek() == '_') {
                i++;
                parts.add(expr());
            }
            // Unlike brackets and functions, a structure must be closed by its own closer, or
            // expect throws.
            expect(close);
            return new Struct(c, parts);
        }
        k = LIT_OPEN.indexOf(c);
        if (k >= 0) {
            // A literal value block is copied as it stands up to the first matching closer; its
            // contents are not parsed.
            int end = s.indexOf(LIT_CLOSE.charAt(k), i);
            if (end < 0) throw new IllegalStateException("Open value");
            String text = s.substring(i, end + 1);
            i = end + 1;
            return new Atom(text);
        }
        // Any other character that can start an operand is a one-character constant, variable or
        // memory.
        if (startsAtom(c)) {
            i++;
            return new Atom(String.valueOf(c));
        }
        // '\0' here means the text ended where an operand was needed, as in "2×".
        throw new IllegalStateException(c == '\0' ? "Missing operand" : "Unexpected '" + c + "'");
    }
}
