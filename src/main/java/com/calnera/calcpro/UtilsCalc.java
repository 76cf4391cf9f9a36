/*
 * Evaluates the calculator's keyboard notation to a ModelTypeNum and gathers the number work its
 * screens share. One evaluation is one Calc object. Each pass finds the leftmost construct,
 * evaluates its parts by calling eval again on their text, and splices in a key that the object's
 * map resolves later. The text therefore shrinks to keys, plain numbers and the operators that a
 * small recursive-descent parser reads last. Each public method that needs the evaluator builds a
 * new Calc, so keys never outlive one call, and the angle unit is read from Utils.angle() each
 * time it is needed. Around the evaluator sit public text helpers that other parsers call to
 * splice and substitute values, display and factoring conversions, root and fraction
 * simplification, and equation solvers that do their arithmetic through a Calc and return markup
 * for the screen.
 */
package com.calnera.calcpro;

import com.calnera.calcpro.bigdecimal.BigNumber;
import com.calnera.calcpro.enum_app.CONST;
import com.calnera.calcpro.enum_app.Values;
import com.calnera.calcpro.exception.MyException;
import com.calnera.calcpro.exception.MyExceptionState;
import com.calnera.calcpro.exception.NumberException;
import com.calnera.calcpro.model.CanN;
import com.calnera.calcpro.model.Frac2;
import com.calnera.calcpro.model.HeSo;
import com.calnera.calcpro.model.Matrix;
import com.calnera.calcpro.model.ModelTypeNum;
import com.calnera.calcpro.model.SoPhuc;
import com.calnera.calcpro.model.Vector;
import com.calnera.calcpro.preferen.PreferenceApp;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * The calculator's evaluator ("tính" = calculate) and the number helpers around it.
 * calcResult reads the internal notation the keyboards write (one character per function,
 * ≚a_b≜ fractions, roots, ⪵…⪶ powers, memories as arrows ...) and rewrites it level by level in
 * the order ParserModelDetail uses: functions and brackets (cap1), constants and memories, powers
 * and postfix signs (cap2), mixed numbers and fractions, nCr and nPr (cap5), and last the flat
 * chain of × ÷ and + −. Every evaluated piece is replaced by a key ⧫n⋼ that stands for its value.
 * Values keep the exact forms of ModelTypeNum (fraction, root form, multiple of π or ℯ) where the
 * inputs allow; the arithmetic is ModelTypeNumUtils'. A math error (division by zero, a value
 * outside a function's domain) throws ArithmeticException or MyException("Math ERROR"), bad syntax
 * IllegalStateException.
 */
public class UtilsCalc {

    /**
     * Operator tables of the evaluation levels ("cấp" = level), read with getTraiNhatCap1.
     */
    public static final String[] cap0Vector = {"\u2923", "\u2a48", "\u2a4a"};
    /**
     * The order of entries does not matter. getTraiNhatCap1 chooses by position in the text, and
     * every entry is a single distinct character, so two entries never match at the same index.
     * LEVEL1 extends this table with the functions that only calcResult evaluates.
     */
    public static final String[] cap1 = {"\u21df", "\u21e1", "\u21e3", "\u21e0", "\u21e2", "\u21e4",
            "\u21a1", "\u21a4", "\u21a2", "\u21a5", "\u21a3", "\u21a6", "\u21e5", "\u21e8", "\u21e6",
            "\u2aaa", "\u2aac", "\u2ab9", "\u2a79", "\u2acf", "\u2ad0", "\u21ef", "\u21f0", "\u21ed",
            "\u21ee", "\u294e", "\u2950", "\u2923", "("};
    /**
     * level2 scans this table. The power, square-root, n-th-root and exp openers and the degree
     * sign each have their own case there. The remaining entries are postfix signs handled by
     * postfix(): '!', '%' and three angle-unit conversions.
     */
    public static final String[] cap2 = {"\u2ab5", "!", "\u00b0", "\u29bd", "\u2298", "\u29bc",
            "\u2ab1", "\u2ab3", "%", "\u2ab7"};
    /**
     * level5 looks for these as plain letters, after the earlier passes have turned everything
     * else into keys and numbers.
     */
    public static final String[] cap5 = {"C", "P"};
    /**
     * The same three signs that term() reads at the same precedence: ×, ÷ and the ÷R
     * quotient-and-remainder sign.
     */
    public static final String[] cap6 = {"\u00d7", "\u00f7", "\u22c7"};
    public static final String[] cap7 = {"+", "-"};
    /**
     * complexFunction dispatches on these in order: argument, conjugate, real part, and any other
     * as imaginary part.
     */
    public static final String[] funcPhuc = {"\u2a3a", "\u2a3b", "\u2a3c", "\u2a3d"};

    /**
     * The first level of calcResult: cap1 plus Rnd(, the complex, vector and matrix functions and
     * det1 to det3, which only calcResult evaluates.
     */
    private static final String[] LEVEL1 = join(cap1, funcPhuc, cap0Vector,
            new String[]{"\u21eb", "\u2a54", "\u2a55", "\u2a56", "\u2242", "\u224a", "\u224b"});

    /**
     * Used for every division whose quotient may not terminate, so such quotients are cut at
     * BigNumber's precision instead of throwing.
     */
    private static final MathContext MC = BigNumber.myMathContext;
    /**
     * Written out to more digits than the 30 that decimal30 keeps, so reductions modulo a full
     * turn and radian conversions do not lose the digits that are shown.
     */
    private static final BigDecimal PI = new BigDecimal("3.141592653589793238462643383279502884197");
    /**
     * The base of expE's decimal path, where a value of ℯ to the power of a decimal is taken with
     * BigNumber.pow.
     */
    private static final BigDecimal E = new BigDecimal("2.718281828459045235360287471352662497757");
    /**
     * Every character here splits tokens in flat, and atom refuses any of them as an operand. ∠
     * and ⩇ are handled by polar() and dot(). The implicit product ≄ is not here because flat
     * rewrites it to × before splitting.
     */
    private static final String OPS = "+-\u00d7\u00f7\u22c7\u2a47\u2220";
    /**
     * One generator shared by Ran# and RanInt#.
     */
    private static final Random RANDOM = new Random();
    /**
     * Cached because values() returns a new array on every call, and isConst and constant loop
     * over it once for each character.
     */
    private static final CONST[] CONSTS = CONST.values();

    /**
     * Concatenates the tables in order and keeps duplicates. cap0Vector and cap1 both hold the
     * absolute-value opener, which getTraiNhatCap1 tolerates because it compares only positions.
     */
    private static String[] join(String[]... parts) {
        List<String> list = new ArrayList<>();
        for (String[] p : parts) {
            for (String s : p) {
                list.add(s);
            }
        }
        return list.toArray(new String[0]);
    }

    /**
     * Returned, not thrown, so that callers write "throw syntax()" and the compiler sees that
     * branch end.
     */
    private static IllegalStateException syntax() {
        return new IllegalStateException("Syntax ERROR");
    }

    /**
     * ArithmeticException is unchecked, so this passes out of helpers such as fraction and rounded
     * that declare no checked exceptions.
     */
    private static ArithmeticException math() {
        return new ArithmeticException("Math ERROR");
    }

    // ----------------------------------------------------------------------------------------
    // Evaluation

    /**
     * Evaluates an expression of the internal notation. mode is 0 real, 1 complex, 2 vector,
     * 3 matrix. The caret '|' may be present (auto preview). A trailing ▶r∠θ (⨾) marks a complex
     * result for polar display, ▶a+bi (⩀) is the default form.
     */
    public static ModelTypeNum calcResult(String expr, int mode) throws MyException, NumberException, MyExceptionState {
        String s = expr;
        // Read before the markers are removed on the next line; afterwards only this flag
        // remembers that polar display was asked for.
        boolean polar = s.contains("\u2a3e");
        s = s.replace("\u2a3e", "").replace("\u2a40", "");
        s = Utils.parserData(s);
        // Repeated until no caret is left, because the evaluator has no rule for '|' and any that
        // remained would reach parseSo and give a syntax error.
        while (s.contains("|")) {
            s = Utils.xoaNhay(s);
        }
        // A fresh Calc for each call, so key numbers restart at 1 and no value from an earlier
        // evaluation can be looked up by mistake.
        ModelTypeNum result = new Calc(mode).eval(nhanNgam(s));
        // Only a complex result is recast. It is rebuilt from its two parts with 1 as the third
        // argument, where the complex values made elsewhere here are built with 0. A real result
        // is returned unchanged even when polar display was asked for.
        if (polar && result.getType() == 6) {
            result = new ModelTypeNum(result.getThuc(), result.getAo(), 1);
        }
        return result;
    }

    /**
     * An operand can end here: a number, a closed bracket or structure, a constant, memory or
     * key, a postfix sign.
     */
    private static boolean isOperandEnd(char c) {
        // nhanNgam, changeNhanChia2 and putValue read this to decide whether a multiplication sign
        // belongs after the character. ⋼ ends a key, and ⊱ ↛ ↝ close the complex, vector and
        // matrix value blocks.
        return UtilsNew.isNumber(c) || c == '.' || c == ')' || UtilsNew.isCharRight(c)
                || c == '\u22fc' || c == '\u03c0' || c == '\u212f' || c == 'e' || c == 'i'
                || UtilsNew.isVariable(c) || c == '!' || c == '%' || c == '\u29bd' || c == '\u29bc'
                || c == '\u2298' || c == '\u00b0' || c == '\u21ed' || isConst(c)
                || c == '\u22b1' || c == '\u219b' || c == '\u219d' || isVectorMatrix(c);
    }

    /**
     * An operand can start here: a number, an opener, a constant, memory or key.
     */
    private static boolean isOperandStart(char c) {
        // The power opener is left out because a power attaches to the operand before it: level2
        // takes the base from the text left of the opener. If the opener counted here, 2 followed
        // by a power would gain a ≄ and lose its base. ⧫ starts a key, and ⊰ ↚ ↜ open value
        // blocks.
        return UtilsNew.isNumber(c) || c == '.' || UtilsNew.isCharNgoac(c)
                || (UtilsNew.isCharLeft(c) && c != '\u2ab5') || c == '\u29eb' || c == '\u2294'
                || c == '\u03c0' || c == '\u212f' || c == 'e' || c == 'i' || UtilsNew.isVariable(c)
                || c == '\u21ed' || isConst(c) || c == '\u22b0' || c == '\u219a' || c == '\u219c'
                || isVectorMatrix(c) || c == '\u2242' || c == '\u224a' || c == '\u224b'
                || c == '\u21de' || c == '\u2295';
    }

    /**
     * A constant is recognised by the first character of its name, the same test constant() uses
     * to find its value.
     */
    private static boolean isConst(char c) {
        for (CONST k : CONSTS) {
            if (k.getName().charAt(0) == c) {
                return true;
            }
        }
        return false;
    }

    /**
     * The first range holds five stored vectors and the second five stored matrices. In both, the
     * last character is the answer slot (see storedVector and storedMatrix).
     */
    private static boolean isVectorMatrix(char c) {
        return (c >= '\u2a42' && c <= '\u2a46') || (c >= '\u2a4f' && c <= '\u2a53');
    }

    /**
     * Writes the implicit product ≄ ("nhân ngầm") between two operands that touch, as in 2ℯ, 2i,
     * 3⇇ or πX. Utils.parserData has done this for X, π and openers already. The inside of value
     * blocks ⊰…⊱, ↚…↛, ↜…↝ is left alone, and so is a DMS entry 2°30°.
     */
    private static String nhanNgam(String s) {
        // Example: "2π" becomes "2≄π". "12" stays one number because two digits or points never
        // get a sign between them.
        StringBuilder out = new StringBuilder(s.length() + 8);
        // Depth of the value blocks around the current character. A nested opener raises it again,
        // so text is treated as outside only after the outermost closer.
        int block = 0;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Checked before the depth is updated. An opener can still get a ≄ in front of it (2
            // followed by a complex block), but no character inside a block, including its closer,
            // ever gets one.
            if (i > 0 && block == 0) {
                char b = s.charAt(i - 1);
                // A digit after ° continues a degrees-minutes-seconds entry, as in 2°30°, so that
                // pair is also kept together.
                boolean digitB = UtilsNew.isNumber(b) || b == '.';
                boolean digitC = UtilsNew.isNumber(c) || c == '.';
                if (!(digitB && digitC) && !(b == '\u00b0' && digitC) && isOperandEnd(b) && isOperandStart(c)) {
                    out.append('\u2244');
                }
            }
            // After a closer the depth is back to 0, so the next character is tested against the
            // closer, which counts as an operand end.
            if (c == '\u22b0' || c == '\u219a' || c == '\u219c') {
                block++;
            } else if (c == '\u22b1' || c == '\u219b' || c == '\u219d') {
                block--;
            }
            out.append(c);
        }
        return out.toString();
    }

    /**
     * One evaluation: the values of the keys it has issued and the mode.
     */
    private static final class Calc {
        /**
         * 0 real, 1 complex, 2 vector, 3 matrix. Only the value 1 changes behaviour here: it lets
         * the constant i through and lets square roots and even powers of negative numbers become
         * complex.
         */
        private final int mode;
        /**
         * Maps each key issued by this Calc to its value. Nested evaluations share the map, which
         * is how evalAt's key for X is seen inside the body.
         */
        private final HashMap<String, ModelTypeNum> values = new HashMap<>();
        /**
         * Only ever incremented, so every key is distinct for the life of this Calc. The first key
         * is ⧫1⋼.
         */
        private int id = 0;
        /**
         * State of the flat parser, set at the start of every flat call. Nested evals overwrite
         * it, but all of them finish during the earlier passes. Nothing called from sum() down to
         * atom() evaluates text again, so an outer flat never has its tokens replaced while it
         * reads them.
         */
        private List<String> tok;
        private int pos;

        Calc(int mode) {
            this.mode = mode;
        }

        /**
         * The number is wrapped between ⧫ and ⋼, so getN can read a key by scanning up to ⋼, and
         * isOperandStart and isOperandEnd see the key as one operand.
         */
        String key(ModelTypeNum v) {
            String k = "\u29eb" + (++id) + "\u22fc";
            values.put(k, v);
            return k;
        }

        ModelTypeNum eval(String s) throws MyException, NumberException, MyExceptionState {
            // Signs are folded first, so "3--2" reaches the passes as "3+2".
            s = fixDauLap(s);
            // Trailing signs are dropped, so an entry still being typed such as "2+" evaluates to
            // 2 instead of failing.
            while (s.endsWith("+") || s.endsWith("-")) {
                s = s.substring(0, s.length() - 1);
            }
            // An expression that was only signs, or nothing, is a syntax error.
            if (s.isEmpty()) {
                throw syntax();
            }
            // The order matters. Value blocks become keys before anything can read the digits and
            // separators inside them. level1 runs before constants so that the X in a Σ, Π, ∫ or
            // d/dX body is still present when evalAt replaces it, rather than being taken as the
            // stored variable.
            s = literals(s);
            s = level1(s);
            s = constants(s);
            s = level2(s);
            s = level3(s);
            s = level5(s);
            return flat(s);
        }

        /**
         * Checked here because a structure's split part or a missing argument can be null, and
         * eval would fail on it with a NullPointerException instead of a syntax error.
         */
        ModelTypeNum evalArg(String s) throws MyException, NumberException, MyExceptionState {
            if (s == null || s.isEmpty()) {
                throw syntax();
            }
            return eval(s);
        }

        /**
         * Value blocks written by ModelTypeNum.getDataCalc (complex ⊰re⩘im⊱, vector ↚…↛, matrix
         * ↜…↝) and ⦺-marked negative numbers become keys first.
         */
        String literals(String s) throws MyExceptionState, NumberException {
            // The last argument is the ModelTypeNum type the block becomes: 6 complex, 7 vector, 8
            // matrix, matching the tests in arith.
            s = block(s, '\u22b0', '\u22b1', 6);
            s = block(s, '\u219a', '\u219b', 7);
            s = block(s, '\u219c', '\u219d', 8);
            // ⦺ marks a negative number that calcVariable wrote. The number is read with its sign
            // attached, so a power or postfix sign applied to it acts on the negative value.
            int t = s.indexOf('\u29ba');
            while (t != -1) {
                int end = endOfNumber(s, t + 1);
                // A marker with no digits after it cannot stand for a number.
                if (end == t + 1) {
                    throw syntax();
                }
                // endOfNumber also takes an exponent, so "⦺1.5⧂3" becomes the key of -1500.
                ModelTypeNum v = ModelTypeNum.instanceNum(parseSo(s.substring(t + 1, end)).negate());
                s = s.substring(0, t) + key(v) + s.substring(end);
                t = s.indexOf('\u29ba');
            }
            return s;
        }

        private String block(String s, char open, char close, int type) throws MyExceptionState, NumberException {
            int t = s.indexOf(open);
            while (t != -1) {
                // Finds the closer that matches this opener, counting nested pairs. An index past
                // the end or the wrong character means the block was never closed.
                int end = Utils4.getEndCharTien(open, close, s, t + 1);
                if (end >= s.length() || s.charAt(end) != close) {
                    throw syntax();
                }
                String in = s.substring(t + 1, end);
                ModelTypeNum v;
                if (type == 6) {
                    // A complex block must contain the ⩘ separator. The text before it is the real
                    // part and the text after it is the imaginary part.
                    int u = in.indexOf('\u2a58');
                    if (u == -1) {
                        throw syntax();
                    }
                    v = ModelTypeNum.instanceCmplx(ModelTypeNum.instanceByValue(in.substring(0, u)),
                            ModelTypeNum.instanceByValue(in.substring(u + 1)), 0);
                } else if (type == 7) {
                    v = ModelTypeNum.instanceByValue(in);
                } else {
                    v = ModelTypeNum.instanceMatrix(in);
                }
                // The search starts again from the beginning because the string has changed
                // length. Earlier blocks are already keys, so indexOf finds the next one.
                s = s.substring(0, t) + key(v) + s.substring(end + 1);
                t = s.indexOf(open);
            }
            return s;
        }

        // ---- level 1: functions and brackets, leftmost first

        String level1(String s) throws MyException, NumberException, MyExceptionState {
            // Each round evaluates only the leftmost function. Its argument goes through a full
            // nested eval, so functions inside it are handled by that recursion before the outer
            // key is written.
            String op = getTraiNhatCap1(s, LEVEL1);
            while (!op.isEmpty()) {
                s = function(s, op.charAt(0));
                op = getTraiNhatCap1(s, LEVEL1);
            }
            return s;
        }

        private String function(String s, char f) throws MyException, NumberException, MyExceptionState {
            // indexOf returns the same position that getTraiNhatCap1 found, since that position is
            // the leftmost occurrence of the chosen character.
            int t = s.indexOf(f);
            // Ran# takes no argument, so only its one character is replaced, by a three-digit
            // random value.
            if (f == '\u21ed') {
                return s.substring(0, t) + key(ModelTypeNum.instanceNum(BigNumber.getBigDec(calculaRan()))) + s.substring(t + 1);
            }
            // A return value of 0 means the function's argument ends at a matching ')'.
            char close = closer(f);
            int end;
            ModelTypeNum v;
            // A structure with its own closer has several parts, which Utils4.splitValue
            // separates, such as the body and bounds of Σ.
            if (close != 0) {
                int c = Utils4.getEndCharTien(f, close, s, t + 1);
                if (c >= s.length() || s.charAt(c) != close) {
                    throw syntax();
                }
                v = structure(f, Utils4.splitValue(s.substring(t + 1, c)));
                end = c + 1;
            } else {
                int c = Utils4.getValuesNgoacTronTien(t + 1, s);
                String arg = s.substring(t + 1, c);
                // A missing ')' at the end of the text is accepted, so "sin(30" evaluates like
                // "sin(30)" while it is being typed.
                end = c < s.length() && s.charAt(c) == ')' ? c + 1 : c;
                v = bracketFunction(f, arg);
            }
            return s.substring(0, t) + key(v) + s.substring(end);
        }

        /**
         * Maps each structure opener to its closer: Σ, Π, ∫, d/dX, log with a base, and absolute
         * value.
         */
        private char closer(char f) {
            switch (f) {
                case '\u2aaa': return '\u2aab';
                case '\u2aac': return '\u2aad';
                case '\u2ab9': return '\u2aba';
                case '\u2a79': return '\u2a7a';
                case '\u21e8': return '\u2aae';
                case '\u2923': return '\u2924';
                default: return 0;
            }
        }

        /**
         * p[0] is the body for Σ, Π, ∫ and d/dX and the base for log. p[1] and p[2] are the
         * bounds, or the point for d/dX, or the value whose log is taken.
         */
        private ModelTypeNum structure(char f, String[] p) throws MyException, NumberException, MyExceptionState {
            switch (f) {
                case '\u2aaa': return sumProduct(p, false);
                case '\u2aac': return sumProduct(p, true);
                case '\u2ab9': return integral(p);
                case '\u2a79': return derivative(p);
                case '\u21e8': return logarit(evalArg(p[0]), evalArg(p[1]));
                default: return abs(evalArg(p[0]));
            }
        }

        /**
         * '(' alone is plain grouping: its content is evaluated and becomes one key.
         */
        private ModelTypeNum bracketFunction(char f, String arg) throws MyException, NumberException, MyExceptionState {
            switch (f) {
                case '(':
                    return evalArg(arg);
                case '\u21df': case '\u21e1': case '\u21e3':
                    return trig(f, evalArg(arg));
                case '\u21e0': case '\u21e2': case '\u21e4':
                    return inverseTrig(f, evalArg(arg));
                case '\u21a1': case '\u21a2': case '\u21a3': case '\u21a4': case '\u21a5': case '\u21a6':
                    return hyperbolic(f, evalArg(arg));
                case '\u21e5':
                    // log with no base written is base 10.
                    return logarit(ModelTypeNum.instanceZ(10), evalArg(arg));
                case '\u21e6':
                    // A null base selects the natural logarithm.
                    return logarit(null, evalArg(arg));
                case '\u2acf': case '\u2ad0':
                    // gcd and lcm receive the raw text because they split it into any number of
                    // arguments themselves.
                    return gcdLcm(arg, f == '\u2ad0');
                case '\u21ef': case '\u21f0':
                    return integerPart(evalArg(arg), f == '\u21f0');
                case '\u21eb':
                    return round(evalArg(arg));
                case '\u2a3a': case '\u2a3b': case '\u2a3c': case '\u2a3d':
                    return complexFunction(f, evalArg(arg));
                case '\u2a4a':
                    return unitVector(evalArg(arg));
                case '\u2a54': case '\u2242': case '\u224a': case '\u224b': case '\u2a55': case '\u2a56':
                    return matrixFunction(f, evalArg(arg));
                // Every remaining function has two arguments, which Utils4.getPolData splits. Both
                // are evaluated before the function is chosen.
                default: {
                    // two arguments: RanInt#(, Pol(, Rec(, Angle(
                    HeSo he = Utils4.getPolData(arg);
                    ModelTypeNum a = evalArg(he.getHeso1());
                    ModelTypeNum b = evalArg(he.getHeso2());
                    if (f == '\u21ee') {
                        return ranInt(a, b);
                    } else if (f == '\u294e') {
                        return pol(a, b);
                    } else if (f == '\u2950') {
                        return rec(a, b);
                    }
                    return angleVector(a, b);
                }
            }
        }

        // ---- constants and memories

        String constants(String s) throws MyExceptionState, NumberException {
            // Each character is checked alone. The digits of a number and of a key pass through
            // unchanged, since constant() returns null for them.
            StringBuilder out = new StringBuilder(s.length());
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                ModelTypeNum v = constant(c);
                if (v != null) {
                    out.append(key(v));
                } else {
                    out.append(c);
                }
            }
            return out.toString();
        }

        private ModelTypeNum constant(char c) throws MyExceptionState, NumberException {
            // The form halfTurn uses for π radians. (1,1,2) is the form used for ℯ, which logarit
            // recognises for ln ℯ = 1.
            if (c == '\u03c0') {
                return ModelTypeNum.instanceSpecial(1L, 1L, 1L);
            }
            if (c == '\u212f' || c == 'e') {
                return ModelTypeNum.instanceSpecial(1L, 1L, 2L);
            }
            if (c == 'i') {
                // i is accepted only in complex mode. In any other mode typing it is a syntax
                // error, not a complex result.
                if (mode != 1) {
                    throw syntax();
                }
                return ModelTypeNum.instanceCmplx(ModelTypeNum.instanceZ(0), ModelTypeNum.instanceZ(1), 0);
            }
            if (UtilsNew.isVariable(c)) {
                // The second argument asks for the variable's value in complex form when the mode
                // is complex.
                return Values.valueAn(String.valueOf(c), mode == 1);
            }
            if (c >= '\u2a42' && c <= '\u2a46') {
                return storedVector(c);
            }
            if (c >= '\u2a4f' && c <= '\u2a53') {
                return storedMatrix(c);
            }
            // A constant's stored value text is parsed like any number literal, so its exponent
            // marker and the range limits apply.
            for (CONST k : CONSTS) {
                if (k.getName().charAt(0) == c) {
                    return ModelTypeNum.instanceNum(parseSo(k.getValues()));
                }
            }
            return null;
        }

        /**
         * The answer vector has its own key. Slots 0 to 3 come from one string that ':' splits,
         * and a missing or unreadable slot is a math error.
         */
        private ModelTypeNum storedVector(char c) throws MyExceptionState {
            Vector v;
            if (c == '\u2a46') {
                v = Vector.newInstance(PreferenceApp.getInstance().getString("save_ans_vector", ",").replace(",", ";"));
            } else {
                // Commas in stored data become ';', the component separator Vector.newInstance
                // reads.
                String save = PreferenceApp.getInstance().getString("save_vector", ";:;:;:;").replace(",", ";");
                String[] arr = Utils4.splitValue(save, ':');
                int i = c - '\u2a42';
                v = i < arr.length ? Vector.newInstance(arr[i]) : null;
            }
            if (v == null) {
                throw math();
            }
            ModelTypeNum m = ModelTypeNum.instanceVector(v);
            // Called only to check that every component parses as a decimal; it throws a math
            // error otherwise. The returned array is not needed.
            vector(m);
            return m;
        }

        /**
         * The index is 0 to 4 because constant() calls this only for the matrix character range. A
         * slot with nothing saved reads as a 3×3 zero matrix named after the slot.
         */
        private ModelTypeNum storedMatrix(char c) {
            String[] keys = {"save_matrix_a", "save_matrix_b", "save_matrix_c", "save_matrix_d", "save_matrix_ans"};
            String[] names = {"MatA", "MatB", "MatC", "MatD", "MatAns"};
            int i = c - '\u2a4f';
            return ModelTypeNum.instanceMatrix(PreferenceApp.getInstance().getString(keys[i], names[i] + ":3:3:0:0,0,0,0,0,0,0,0,0"));
        }

        // ---- level 2: powers, roots, postfix signs, leftmost first

        String level2(String s) throws MyException, NumberException, MyExceptionState {
            // Powers, roots and postfix signs are applied left to right. Each application's
            // operands have already been reduced to keys by level1, so "2⪵3⪶!" squares first and
            // then applies the factorial to the key.
            String op = getTraiNhatCap1(s, cap2);
            while (!op.isEmpty()) {
                s = level2(s, op.charAt(0));
                op = getTraiNhatCap1(s, cap2);
            }
            return s;
        }

        private String level2(String s, char op) throws MyException, NumberException, MyExceptionState {
            int t = s.indexOf(op);
            switch (op) {
                // Utils4.getMu returns the base text before the opener as heso1 and the exponent
                // as heso2. The key replaces both the base and the whole exponent group, so "2⪵3⪶"
                // becomes the key of 8.
                case '\u2ab5': {
                    HeSo he = Utils4.getMu(s, t);
                    int end = Utils4.getEndCharTien('\u2ab5', '\u2ab6', s, t + 1);
                    if (end >= s.length() || s.charAt(end) != '\u2ab6' || he.getHeso1().isEmpty()) {
                        throw syntax();
                    }
                    // The base's text ends at the opener, so its start is its length back from t.
                    int start = t - he.getHeso1().length();
                    ModelTypeNum v = power(evalArg(he.getHeso1()), evalArg(he.getHeso2()));
                    return s.substring(0, start) + key(v) + s.substring(end + 1);
                }
                // The square root is the n-th root with index 2, which lets realRoot give exact
                // forms such as √8 = 2√2.
                case '\u2ab1': {
                    int end = Utils4.getEndCharTien('\u2ab1', '\u2ab2', s, t + 1);
                    checkClose(s, end, '\u2ab2');
                    ModelTypeNum v = root(evalArg(s.substring(t + 1, end)), ModelTypeNum.instanceZ(2));
                    return s.substring(0, t) + key(v) + s.substring(end + 1);
                }
                // Utils4.getCanN returns the index as heso1 and the radicand as heso2, so the
                // arguments are passed to root in swapped order.
                case '\u2ab3': {
                    int end = Utils4.getEndCharTien('\u2ab3', '\u2ab4', s, t + 1);
                    checkClose(s, end, '\u2ab4');
                    // Both parts are evaluated separately, so the index may itself be an
                    // expression.
                    HeSo he = Utils4.getCanN(s, t + 1);
                    ModelTypeNum v = root(evalArg(he.getHeso2()), evalArg(he.getHeso1()));
                    return s.substring(0, t) + key(v) + s.substring(end + 1);
                }
                // exp( is evaluated by expE, which keeps e^0 and e^1 exact.
                case '\u2ab7': {
                    int end = Utils4.getEndCharTien('\u2ab7', '\u2ab8', s, t + 1);
                    checkClose(s, end, '\u2ab8');
                    ModelTypeNum v = expE(evalArg(s.substring(t + 1, end)));
                    return s.substring(0, t) + key(v) + s.substring(end + 1);
                }
                case '\u00b0':
                    return dms(s, true);
                // Postfix signs: the operand is whatever ends just before the sign. postfixStart
                // finds where it begins, and the whole operand plus the sign becomes one key.
                default: {
                    String z = Utils.addZ(s);
                    int start = postfixStart(z, t);
                    ModelTypeNum v = postfix(op, evalArg(Utils.removeZ(z.substring(start, t))));
                    return s.substring(0, start) + key(v) + s.substring(t + 1);
                }
            }
        }

        /**
         * Where the operand of a postfix sign at t starts: as Utils4.getTraiCap2 finds it, but a
         * postfix sign binds tighter than an implicit product, ∠ or ⩇ (2(3)! is 2×3!).
         */
        private int postfixStart(String z, int t) {
            // Scans right to left from the sign. A closing bracket or structure is skipped as one
            // unit via Utils4.getEndRToL, so "2≄(3)!" takes "(3)" as the operand, and the value is
            // 2 × 6 = 12.
            int start = Utils4.getTraiCap2(z, t);
            for (int i = t - 1; i >= start; i--) {
                char c = z.charAt(i);
                // Jumping to the matching opener keeps signs inside the bracket, such as a ≄ in
                // "(2≄3)!", from cutting the operand short.
                if (UtilsNew.isCharRight(c)) {
                    i = Utils4.getEndRToL(z, i - 1);
                } else if (c == '\u2244' || c == '\u2220' || c == '\u2a47') {
                    start = i + 1;
                    break;
                }
            }
            // No operand before the sign, as in a leading "!" or "×%", is a syntax error.
            if (start >= t) {
                throw syntax();
            }
            return start;
        }

        /**
         * Shared by the bracketed forms in level2 and level3: the closer must exist and be the
         * expected character.
         */
        private void checkClose(String s, int end, char close) {
            if (end >= s.length() || s.charAt(end) != close) {
                throw syntax();
            }
        }

        /**
         * Degrees, minutes and seconds a°b°c° (the minutes and seconds are optional), read as in
         * ParserModelDetail.tinhDo3. The leftmost group becomes a key, or its value in calc form.
         */
        String dms(String s, boolean asKey) throws MyException, NumberException, MyExceptionState {
            String h = Utils.addZ(s);
            // Only the leftmost ° is taken. After the group is replaced, level2 finds the next one
            // on its next round.
            int d = h.indexOf('\u00b0');
            int start = Utils4.getTraiCap2(h, d);
            ModelTypeNum v = evalArg(Utils.removeZ(h.substring(start, d)));
            int end = d + 1;
            // Minutes and seconds are optional. Each is divided by 60 or 3600 and added with the
            // fraction flag set, so 2°30° becomes exactly 5/2.
            int d2 = nextDegree(h, d);
            if (d2 != -1) {
                ModelTypeNum minute = evalArg(Utils.removeZ(h.substring(d + 1, d2)));
                // With the flag set, a decimal number of minutes joins the exact arithmetic as a
                // fraction, so the sum stays a fraction where it can.
                v = ModelTypeNumUtils.add2Num(v, ModelTypeNumUtils.chia2Num(minute, ModelTypeNum.instanceZ(60), true), true);
                end = d2 + 1;
                int d3 = nextDegree(h, d2);
                if (d3 != -1) {
                    ModelTypeNum second = evalArg(Utils.removeZ(h.substring(d2 + 1, d3)));
                    v = ModelTypeNumUtils.add2Num(v, ModelTypeNumUtils.chia2Num(second, ModelTypeNum.instanceZ(3600), true), true);
                    end = d3 + 1;
                }
            }
            String value;
            // The key form is for this evaluation. The calc-form text is for tinhDo, whose caller
            // puts the value back into an expression.
            if (asKey) {
                value = key(v);
            } else {
                value = v.getDataCalc();
                // A negative value is bracketed so that an operator in front of it stays separate.
                // fixDauLap would otherwise fold "3-" followed by "-2.5" into "3+2.5" and change
                // the meaning.
                if (value.startsWith("-")) {
                    value = "(" + value + ")";
                }
            }
            return Utils.removeZ(h.substring(0, start)) + value + Utils.removeZ(h.substring(end));
        }

        /**
         * The next ° of the same DMS entry, or -1 when an operator follows straight away.
         */
        private int nextDegree(String h, int d) {
            // Structures after the degree sign are skipped whole via Utils4.getEndLToR, so a °
            // inside one does not count.
            int start = d + 1;
            for (int i = start; i < h.length(); i++) {
                char c = h.charAt(i);
                if (UtilsNew.isCharLeft(c)) {
                    i = Utils4.getEndLToR(h, i + 1);
                    continue;
                }
                // An operator or closing bracket ends the entry. Directly after the ° it means
                // there is no further group. Later it means a group of digits lacks its own °, so
                // "2°30+1" is a syntax error while "2°30°+1" is not.
                if (c == '+' || c == '-' || c == '\u00f7' || c == '\u00d7' || c == 'P' || c == 'C'
                        || c == '\u22c7' || c == '_' || c == ',' || c == '\u2244' || c == '\u2220'
                        || c == '\u2a47' || UtilsNew.isCharRight(c)) {
                    // When the operator comes straight after the degree sign, the entry simply
                    // ends there and -1 is returned.
                    if (i == start) {
                        return -1;
                    }
                    throw syntax();
                }
                if (c == '\u00b0') {
                    return i;
                }
            }
            // The degree sign was the last character, so there is no further group. Digits running
            // to the end without a closing ° are a syntax error.
            if (start >= h.length()) {
                return -1;
            }
            throw syntax();
        }

        // ---- level 3: mixed numbers, then fractions

        String level3(String s) throws MyException, NumberException, MyExceptionState {
            // Mixed numbers are replaced first. Each is read through Utils4.getHonSo into its
            // whole part, numerator and denominator and evaluated by mixedNumber.
            int t = s.indexOf('\u2abb');
            while (t != -1) {
                int end = Utils4.getEndCharTien('\u2abb', '\u2abc', s, t + 1);
                checkClose(s, end, '\u2abc');
                ModelTypeNum v = mixedNumber(Utils4.getHonSo(s, t + 1));
                s = s.substring(0, t) + key(v) + s.substring(end + 1);
                t = s.indexOf('\u2abb');
            }
            // Each fraction divides its evaluated numerator by its evaluated denominator through
            // divide, so the quotient stays an exact fraction where the parts allow it.
            t = s.indexOf('\u225a');
            while (t != -1) {
                int end = Utils4.getEndCharTien('\u225a', '\u225c', s, t + 1);
                checkClose(s, end, '\u225c');
                String[] p = Utils4.getFrac(s, t + 1);
                ModelTypeNum v = divide(evalArg(p[0]), evalArg(p[1]));
                s = s.substring(0, t) + key(v) + s.substring(end + 1);
                t = s.indexOf('\u225a');
            }
            return s;
        }

        /**
         * The whole part must be a whole number. A decimal or fraction there is rejected with an
         * IllegalStateException, which callers treat as a syntax error.
         */
        private ModelTypeNum mixedNumber(String[] p) throws MyException, NumberException, MyExceptionState {
            ModelTypeNum whole = evalArg(p[0]);
            if (integer(whole) == null) {
                throw new IllegalStateException("Heso have to int");
            }
            ModelTypeNum frac = divide(evalArg(p[1]), evalArg(p[2]));
            // The sign of the whole part applies to the fraction as well: -2 with 1/3 is -(2 +
            // 1/3) = -7/3, not -2 + 1/3 = -5/3.
            if (whole.signum() < 0) {
                return ModelTypeNumUtils.add2Num(whole.negate(), frac, true).negate();
            }
            return ModelTypeNumUtils.add2Num(whole, frac, true);
        }

        // ---- level 5: nCr and nPr

        String level5(String s) throws MyException, NumberException, MyExceptionState {
            // Combinations and permutations are taken left to right. Utils4.getToHop and
            // getChinhHop give the operand texts around the leftmost C or P, so "5C2" becomes the
            // key of 10.
            String op = getTraiNhatCap1(s, cap5);
            while (!op.isEmpty()) {
                int t = s.indexOf(op);
                boolean combination = op.equals("C");
                HeSo he = combination ? Utils4.getToHop(s) : Utils4.getChinhHop(s);
                // The operands are the text right before and right after the letter, so their
                // lengths give the span to replace.
                int start = t - he.getHeso1().length();
                int end = t + 1 + he.getHeso2().length();
                ModelTypeNum v = combination(evalArg(he.getHeso1()), evalArg(he.getHeso2()), combination);
                s = s.substring(0, start) + key(v) + s.substring(end);
                op = getTraiNhatCap1(s, cap5);
            }
            return s;
        }

        // ---- the flat chain: ≄ ∠ ⩇ × ÷ ÷R + −

        ModelTypeNum flat(String s) throws MyException, NumberException, MyExceptionState {
            // Any ⦺ still left becomes an ordinary minus before signs are folded again. ≄ becomes
            // ×, so an implicit product has the same precedence as ×; postfixStart has already
            // kept postfix signs to the nearest factor.
            s = fixDauLap(s.replace('\u29ba', '-')).replace('\u2244', '\u00d7');
            String z = Utils.addZ(s);
            // Each operator becomes its own token. Each run of other characters between operators
            // is one operand token: a key or a number literal.
            tok = new ArrayList<>();
            StringBuilder cur = new StringBuilder();
            for (int i = 0; i < z.length(); i++) {
                char c = z.charAt(i);
                if (OPS.indexOf(c) >= 0) {
                    if (cur.length() > 0) {
                        tok.add(Utils.removeZ(cur.toString()));
                        cur.setLength(0);
                    }
                    tok.add(String.valueOf(c));
                } else {
                    cur.append(c);
                }
            }
            if (cur.length() > 0) {
                tok.add(Utils.removeZ(cur.toString()));
            }
            // Parsing starts at the first token. The grammar is sum = [±] term {± term}, term =
            // factor {×|÷|÷R factor}, factor = [±] dot, dot = polar {⩇ [±] polar}, and polar =
            // atom [∠ [±] atom].
            pos = 0;
            ModelTypeNum v = sum();
            // Anything not consumed, such as a trailing ∠ or two operators in a row, makes the
            // whole expression a syntax error.
            if (pos != tok.size()) {
                throw syntax();
            }
            return v;
        }

        /**
         * An operator token is always exactly one character, so comparing the single character is
         * enough. A number token of one digit never equals an operator.
         */
        private boolean at(char op) {
            return pos < tok.size() && tok.get(pos).length() == 1 && tok.get(pos).charAt(0) == op;
        }

        /**
         * A leading sign applies to the whole first term, so "-2×3" is -(2×3). The value is the
         * same either way, and for a vector or matrix the sign goes through negate.
         */
        private ModelTypeNum sum() throws MyException, NumberException, MyExceptionState {
            ModelTypeNum v;
            if (at('+')) {
                pos++;
                v = term();
            } else if (at('-')) {
                pos++;
                v = negate(term());
            } else {
                v = term();
            }
            // Addition and subtraction are taken left to right: 5-2-1 is (5-2)-1 = 2.
            while (at('+') || at('-')) {
                boolean plus = at('+');
                pos++;
                ModelTypeNum r = term();
                v = arith(plus ? '+' : '-', v, r);
            }
            return v;
        }

        /**
         * Multiplication and division are taken left to right: 8÷2÷2 is 2. ÷R goes to divideR,
         * which returns a quotient-and-remainder text instead of a number.
         */
        private ModelTypeNum term() throws MyException, NumberException, MyExceptionState {
            ModelTypeNum v = factor();
            while (at('\u00d7') || at('\u00f7') || at('\u22c7')) {
                char op = tok.get(pos++).charAt(0);
                ModelTypeNum r = factor();
                v = op == '\u22c7' ? divideR(v, r) : arith(op, v, r);
            }
            return v;
        }

        /**
         * A sign right after × or ÷ belongs to the next operand, so "2×-3" is -6 and not a syntax
         * error.
         */
        private ModelTypeNum factor() throws MyException, NumberException, MyExceptionState {
            if (at('+')) {
                pos++;
                return dot();
            }
            if (at('-')) {
                pos++;
                return negate(dot());
            }
            return dot();
        }

        /**
         * ⩇ is the dot product. It binds tighter than × and ÷ and may be followed by its own sign,
         * as in u⩇-v.
         */
        private ModelTypeNum dot() throws MyException, NumberException, MyExceptionState {
            ModelTypeNum v = polar();
            while (at('\u2a47')) {
                pos++;
                boolean minus = at('-');
                if (minus || at('+')) {
                    pos++;
                }
                ModelTypeNum r = polar();
                v = dotProduct(v, minus ? negate(r) : r);
            }
            return v;
        }

        /**
         * Only one ∠ per operand is read. The angle may carry a sign and is taken in the current
         * angle unit by polarToComplex, so 2∠90 in degrees is exactly 2i.
         */
        private ModelTypeNum polar() throws MyException, NumberException, MyExceptionState {
            ModelTypeNum r = atom();
            if (at('\u2220')) {
                pos++;
                boolean minus = at('-');
                if (minus || at('+')) {
                    pos++;
                }
                ModelTypeNum phi = atom();
                return polarToComplex(r, minus ? negate(phi) : phi);
            }
            return r;
        }

        /**
         * Throws when an operand is missing at the end of the tokens, as in "2×".
         */
        private ModelTypeNum atom() throws MyExceptionState {
            if (pos >= tok.size()) {
                throw syntax();
            }
            String t = tok.get(pos);
            // An operator where an operand should be, such as "×" in "2××3", is a syntax error.
            if (t.length() == 1 && OPS.indexOf(t.charAt(0)) >= 0) {
                throw syntax();
            }
            pos++;
            // Keys are looked up first. Anything else must be a number literal, and parseSo
            // rejects any other text as a syntax error.
            ModelTypeNum v = values.get(t);
            if (v != null) {
                return v;
            }
            return ModelTypeNum.instanceNum(parseSo(t));
        }

        // ---- arithmetic

        ModelTypeNum arith(char op, ModelTypeNum a, ModelTypeNum b) throws MyException, NumberException, MyExceptionState {
            // Values of type -1 cannot take part in arithmetic, and using one is a syntax error.
            int ta = a.getType(), tb = b.getType();
            if (ta == -1 || tb == -1) {
                throw syntax();
            }
            // Matrices are checked before vectors, so an operation between a matrix and a vector
            // goes to matrixArith.
            if (ta == 8 || tb == 8) {
                return matrixArith(op, a, b);
            }
            if (ta == 7 || tb == 7) {
                return vectorArith(op, a, b);
            }
            // The fraction flag is always true here, so short decimals join exact arithmetic: 0.5
            // × 1/3 gives the fraction 1/6, not a decimal.
            switch (op) {
                case '+': return ModelTypeNumUtils.add2Num(a, b, true);
                case '-': return ModelTypeNumUtils.sub2Num(a, b, true);
                case '\u00d7': return ModelTypeNumUtils.nhan2Num(a, b, true);
                default: return divide(a, b);
            }
        }

        ModelTypeNum add(ModelTypeNum a, ModelTypeNum b) throws MyException, NumberException, MyExceptionState {
            return arith('+', a, b);
        }

        ModelTypeNum multiply(ModelTypeNum a, ModelTypeNum b) throws MyException, NumberException, MyExceptionState {
            return arith('\u00d7', a, b);
        }

        /**
         * Matrix and vector division follow the same checks as arith, but ÷ means the inverse for
         * a matrix divisor.
         */
        ModelTypeNum divide(ModelTypeNum a, ModelTypeNum b) throws MyException, NumberException, MyExceptionState {
            int ta = a.getType(), tb = b.getType();
            if (ta == -1 || tb == -1) {
                throw syntax();
            }
            if (ta == 8 || tb == 8) {
                return matrixArith('\u00f7', a, b);
            }
            if (ta == 7 || tb == 7) {
                return vectorArith('\u00f7', a, b);
            }
            // A complex divisor skips this test and goes straight to chia2Num, which divides by
            // its x² + y² and reports a zero divisor there.
            if (tb != 6 && b.signum() == 0) {
                throw math();
            }
            return ModelTypeNumUtils.chia2Num(a, b, true);
        }

        /**
         * Type -1 is refused as in arith.
         */
        ModelTypeNum negate(ModelTypeNum a) throws MyException, NumberException, MyExceptionState {
            int t = a.getType();
            if (t == -1) {
                throw syntax();
            }
            // Vectors and matrices are negated by multiplying each element by -1 through the same
            // paths as any scalar product.
            if (t == 7 || t == 8) {
                return multiply(ModelTypeNum.instanceZ(-1), a);
            }
            return a.negate();
        }

        /**
         * ÷R: both sides whole numbers; the answer is the text "Q=…; R=…".
         */
        private ModelTypeNum divideR(ModelTypeNum a, ModelTypeNum b) {
            // Both sides must be whole numbers. A fraction or decimal throws an
            // IllegalStateException, not a math error.
            BigInteger x = integer(a), y = integer(b);
            if (x == null || y == null) {
                throw new IllegalStateException(" tu va mau deu phai la so nguyen ");
            }
            if (y.signum() == 0) {
                throw math();
            }
            // BigInteger truncates toward zero and the remainder takes the dividend's sign: -7 ÷R
            // 2 gives Q = -3 and R = -1.
            BigInteger[] qr = x.divideAndRemainder(y);
            return new ModelTypeNum("Q\u22bd" + ModelTypeNum.instanceNum(new BigDecimal(qr[0])).getValue() + "\u22bd="
                    + "\u2a58R\u22bd" + ModelTypeNum.instanceNum(new BigDecimal(qr[1])).getValue() + "\u22bd=");
        }

        // ---- real functions

        private BigDecimal value(ModelTypeNum v) throws MyException, MyExceptionState {
            // Every real function reads its argument through this method, so a complex, vector or
            // matrix argument is a math error there.
            if (!v.isReal()) {
                throw math();
            }
            return v.calculate();
        }

        /**
         * Angles that are whole multiples of 30° or 45° give exact forms. tan is sin/cos of those
         * forms, so tan 60° comes out as √3 and not 1.7320….
         */
        ModelTypeNum trig(char f, ModelTypeNum v) throws MyException, NumberException, MyExceptionState {
            Long deg = exactDegrees(v);
            // exactDegrees returns null when the angle is not a whole number of degrees, which
            // sends it to the double path below.
            if (deg != null && (deg % 30 == 0 || deg % 45 == 0)) {
                ModelTypeNum sin = sinDegree(deg), cos = sinDegree(deg + 90);
                if (f == '\u21df') {
                    return sin;
                }
                if (f == '\u21e1') {
                    return cos;
                }
                // cos is exactly 0 at 90° and 270°, where tan is undefined.
                if (cos.signum() == 0) {
                    throw math();
                }
                return ModelTypeNumUtils.chia2Num(sin, cos, true);
            }
            // The double path reduces the angle modulo a full turn before converting, so large
            // angles keep their accuracy.
            double r = radian(v);
            if (f == '\u21df') {
                return decimal(Math.sin(r));
            }
            if (f == '\u21e1') {
                return decimal(Math.cos(r));
            }
            // Near an odd multiple of 90° the cosine in double precision is not exactly 0, so a
            // tolerance catches the undefined tangent.
            if (Math.abs(Math.cos(r)) < 1e-15) {
                throw math();
            }
            return decimal(Math.tan(r));
        }

        /**
         * A whole number of degrees when the angle (in the current unit) is one exactly.
         */
        private Long exactDegrees(ModelTypeNum v) throws MyException, MyExceptionState {
            // In degrees the angle itself must be a whole rational. In grads it is scaled by 9/10,
            // so 50 grads is 45°. In radians it must be a π-multiple form.
            int unit = Utils.angle();
            BigInteger[] q = rational(v);
            BigInteger deg;
            // In radians only 0 or a type-5 value with getMs() of 1, the form constant() gives π,
            // can be exact. Its degrees come from 180·getB()/getC().
            if (unit == 1) {
                if (v.signum() == 0) {
                    return 0L;
                }
                if (v.getType() != 5 || v.getMs() != 1) {
                    return null;
                }
                q = new BigInteger[]{BigInteger.valueOf(v.getB()).multiply(BigInteger.valueOf(180)), BigInteger.valueOf(v.getC())};
            } else if (q != null && unit == 2) {
                q = new BigInteger[]{q[0].multiply(BigInteger.valueOf(9)), q[1].multiply(BigInteger.TEN)};
            }
            // An angle that is not a whole number of degrees, such as 100/3, has no exact table
            // value.
            if (q == null || q[0].mod(q[1].abs()).signum() != 0) {
                return null;
            }
            deg = q[0].divide(q[1]);
            // Kept below 62 bits so that longValue is exact and sinDegree's floorMod works on the
            // true value.
            return deg.bitLength() < 62 ? deg.longValue() : null;
        }

        /**
         * Reduced to the full turn in the current unit before the double conversion. In degrees,
         * 390 becomes 30 and then π/6.
         */
        private double radian(ModelTypeNum v) throws MyException, MyExceptionState {
            BigDecimal x = value(v);
            int unit = Utils.angle();
            if (unit == 1) {
                return x.remainder(PI.multiply(BigDecimal.valueOf(2))).doubleValue();
            }
            // 180 for degrees, 200 for grads. The remainder of the value by twice this is
            // multiplied by π and divided by it.
            BigDecimal half = BigDecimal.valueOf(unit == 0 ? 180 : 200);
            return x.remainder(half.multiply(BigDecimal.valueOf(2))).multiply(PI).divide(half, MC).doubleValue();
        }

        /**
         * The dispatch characters select asin, acos and otherwise atan.
         */
        ModelTypeNum inverseTrig(char f, ModelTypeNum v) throws MyException, NumberException, MyExceptionState {
            BigDecimal x = value(v);
            // asin and acos exist only for |x| ≤ 1. atan accepts any real number.
            if (f != '\u21e4' && x.abs().compareTo(BigDecimal.ONE) > 0) {
                throw math();
            }
            // The candidates cover each function's principal range. The atan list leaves out ±90°
            // because its reference tan would divide by a zero cosine.
            long[] candidates = f == '\u21e0' ? new long[]{-90, -60, -45, -30, 0, 30, 45, 60, 90}
                    : f == '\u21e2' ? new long[]{0, 30, 45, 60, 90, 120, 135, 150, 180}
                    : new long[]{-60, -45, -30, 0, 30, 45, 60};
            // A value matching a table angle to 25 places returns that angle exactly: asin 0.5 is
            // 30 in degrees or the π form of 30° in radians.
            for (long c : candidates) {
                ModelTypeNum ref = f == '\u21e0' ? sinDegree(c) : f == '\u21e2' ? sinDegree(c + 90)
                        : ModelTypeNumUtils.chia2Num(sinDegree(c), sinDegree(c + 90), true);
                if (close(ref.calculate(), x)) {
                    return angleFromDegrees(c);
                }
            }
            // Values off the table use the double functions and are converted to the current unit.
            double d = x.doubleValue();
            return angleFromRadian(f == '\u21e0' ? Math.asin(d) : f == '\u21e2' ? Math.acos(d) : Math.atan(d));
        }

        /**
         * Degrees are returned as they are.
         */
        private ModelTypeNum angleFromDegrees(long deg) {
            int unit = Utils.angle();
            if (unit == 0) {
                return ModelTypeNum.instanceZ(deg);
            }
            // In radians, deg/180 of π: 30 degrees becomes instanceSpecial2(30, 180, 1).
            if (unit == 1) {
                return ModelTypeNum.instanceSpecial2(deg, 180L, 1L);
            }
            // In grads, deg·10/9 as a reduced fraction: 45 degrees becomes 50.
            return fraction(BigInteger.valueOf(deg * 10), BigInteger.valueOf(9));
        }

        /**
         * Radians from the double functions are converted to the current unit and kept to 15
         * digits.
         */
        private ModelTypeNum angleFromRadian(double r) {
            int unit = Utils.angle();
            if (unit == 0) {
                return decimal(Math.toDegrees(r));
            }
            if (unit == 1) {
                return decimal(r);
            }
            return decimal(r * 200 / Math.PI);
        }

        /**
         * The input must be real. The inverse functions use their log formulas.
         */
        ModelTypeNum hyperbolic(char f, ModelTypeNum v) throws MyException, MyExceptionState {
            double x = value(v).doubleValue();
            switch (f) {
                case '\u21a1': return decimal(Math.sinh(x));
                case '\u21a2': return decimal(Math.cosh(x));
                case '\u21a3': return decimal(Math.tanh(x));
                // asinh x = ln(x + √(x² + 1)), defined for every x.
                case '\u21a4': return decimal(Math.log(x + Math.sqrt(x * x + 1)));
                // acosh x = ln(x + √(x² − 1)) needs x ≥ 1.
                case '\u21a5':
                    if (x < 1) {
                        throw math();
                    }
                    return decimal(Math.log(x + Math.sqrt(x * x - 1)));
                // atanh x = ½·ln((1 + x)/(1 − x)) needs |x| < 1.
                default:
                    if (Math.abs(x) >= 1) {
                        throw math();
                    }
                    return decimal(0.5 * Math.log((1 + x) / (1 - x)));
            }
        }

        /**
         * Logarithm of x to the given base, ln when base is null. Whole or simple fractional
         * answers (log₂8 = 3, log₈2 = 1/3) are found exactly.
         */
        ModelTypeNum logarit(ModelTypeNum base, ModelTypeNum x) throws MyException, NumberException, MyExceptionState {
            // Both forms need x > 0.
            BigDecimal vx = value(x);
            if (vx.signum() <= 0) {
                throw math();
            }
            if (base == null) {
                // ln of the exact ℯ form is exactly 1, and ln 1 is exactly 0. Any other value gets
                // a 30-digit decimal.
                if (x.getType() == 5 && x.getMs() == 2 && x.getB() == x.getC()) {
                    return ModelTypeNum.instanceZ(1);
                }
                if (vx.compareTo(BigDecimal.ONE) == 0) {
                    return ModelTypeNum.instanceZ(0);
                }
                return decimal30(BigNumber.log(vx));
            }
            // A base that is not positive, or equal to 1, has no logarithm.
            BigDecimal vb = value(base);
            if (vb.signum() <= 0 || vb.compareTo(BigDecimal.ONE) == 0) {
                throw math();
            }
            // The ratio of natural logs is computed first and used both as the decimal answer and
            // as the target of the fraction search.
            BigDecimal ratio = BigNumber.log(vx).divide(BigNumber.log(vb), MC);
            BigInteger[] qb = rational(base), qx = rational(x);
            if (qb != null && qx != null) {
                double r = ratio.doubleValue();
                // Looks for p/q with q up to 12 and |p| up to 200 near the ratio. samePower then
                // confirms it exactly, so a near miss is never returned. log₈2: the ratio is
                // 0.333…, q = 3 gives p = 1, and 8¹ = 2³ gives 1/3.
                for (int q = 1; q <= 12; q++) {
                    long p = Math.round(r * q);
                    if (Math.abs(r * q - p) < 1e-9 && Math.abs(p) <= 200 && samePower(qb, p, qx, q)) {
                        return fraction(BigInteger.valueOf(p), BigInteger.valueOf(q));
                    }
                }
            }
            return decimal30(ratio);
        }

        /**
         * b^p == x^q for the fractions b and x.
         */
        private boolean samePower(BigInteger[] b, long p, BigInteger[] x, int q) {
            // For b = bn/bd and x = xn/xd, b^p = x^q is the same as bn^p·xd^q = xn^q·bd^p, so only
            // integer powers are compared. A negative p swaps the base's numerator and
            // denominator.
            BigInteger bn = b[0], bd = b[1];
            if (p < 0) {
                bn = b[1];
                bd = b[0];
                p = -p;
            }
            int e = (int) p;
            // The candidate is refused without computing when the powers would exceed about 20000
            // bits.
            if ((long) bn.bitLength() * e > 20000 || (long) x[0].bitLength() * q > 20000) {
                return false;
            }
            // BigInteger equality of the two cross products: exact, with no rounding.
            return bn.pow(e).multiply(x[1].pow(q)).equals(x[0].pow(q).multiply(bd.pow(e)));
        }

        /**
         * A matrix base goes to matrixPower. A vector on either side, a matrix exponent, and a
         * type -1 value are math errors.
         */
        ModelTypeNum power(ModelTypeNum a, ModelTypeNum b) throws MyException, NumberException, MyExceptionState {
            int ta = a.getType(), tb = b.getType();
            if (ta == 8) {
                return matrixPower(a, b);
            }
            // Checked after the matrix case, so only a non-matrix base reaches this test.
            if (ta == -1 || tb == -1 || ta == 7 || tb == 7 || tb == 8) {
                throw math();
            }
            if (ta == 6 || tb == 6) {
                return complexPower(a, b);
            }
            // A whole exponent, including a whole-valued decimal such as 3.0, gives an exact
            // integerPower.
            BigInteger[] q = rational(b);
            if (q != null && q[1].equals(BigInteger.ONE)) {
                return integerPower(a, q[0]);
            }
            // A rational exponent p/q with q below 256 on a rational base takes the q-th root
            // first and then the p-th power: 8^(2/3) = (∛8)² = 4.
            if (q != null && rational(a) != null && q[1].bitLength() < 8) {
                int n = q[1].intValue();
                // A negative base needs an odd q, as in (-8)^(1/3) = -2. An even q is allowed only
                // for square roots in complex mode; other even roots in complex mode use
                // complexPower.
                if (a.signum() >= 0 || n % 2 == 1 || mode == 1 && n == 2) {
                    return integerPower(realRoot(a, n), q[0]);
                }
                if (mode == 1) {
                    return complexPower(a, b);
                }
                throw math();
            }
            // Everything else is evaluated in decimals: an irrational exponent, a large
            // denominator, or a base in root or π form.
            BigDecimal x = value(a), y = value(b);
            if (x.signum() == 0) {
                if (y.signum() > 0) {
                    return ModelTypeNum.instanceZ(0);
                }
                throw math();
            }
            // Refused when |ln x · y| is over 2300. e^2300 is about 10^999, just inside the
            // 10^1000 that inRange allows.
            if (Math.abs(lnEstimate(x.abs()) * y.doubleValue()) > 2300) {
                throw math();
            }
            // A negative base with a decimal exponent is accepted when the exponent is close to
            // p/q with an odd q. The sign follows p: (-8)^0.6 = (-8)^(3/5) = -(8^0.6).
            if (x.signum() < 0) {
                long[] pq = rationalOf(y.doubleValue());
                if (pq == null || pq[1] % 2 == 0) {
                    if (mode == 1) {
                        return complexPower(a, b);
                    }
                    throw math();
                }
                BigDecimal m = BigNumber.pow(x.negate(), y);
                return decimal30(pq[0] % 2 == 0 ? m : m.negate());
            }
            return decimal30(BigNumber.pow(x, y));
        }

        /**
         * The exponent must fit in an int.
         */
        ModelTypeNum integerPower(ModelTypeNum a, BigInteger n) throws MyException, NumberException, MyExceptionState {
            if (n.bitLength() > 31) {
                throw math();
            }
            int k = n.intValue();
            // 0^0 is a math error for a real zero. A complex base skips this check and gives 1.
            if (k == 0) {
                if (a.getType() != 6 && a.signum() == 0) {
                    throw math();
                }
                return ModelTypeNum.instanceZ(1);
            }
            // A negative exponent is one divided by the positive power, so 2^-2 is exactly 1/4.
            if (k < 0) {
                return divide(ModelTypeNum.instanceZ(1), integerPower(a, BigInteger.valueOf(-(long) k)));
            }
            // A rational base gives an exact fraction: (2/3)³ = 8/27. It switches to a decimal
            // once the parts would pass 4000 bits.
            BigInteger[] q = rational(a);
            if (q != null) {
                if ((long) q[0].bitLength() * k > 4000 || (long) q[1].bitLength() * k > 4000) {
                    return decimal30(value(a).pow(k, MC));
                }
                return fraction(q[0].pow(k), q[1].pow(k));
            }
            if (a.getType() == 2 || k > 1024) {
                if (a.getType() == 6) {
                    return complexPower(a, ModelTypeNum.instanceZ(k));
                }
                return decimal30(value(a).pow(k, MC));
            }
            // Square and multiply with exact forms. For k = 5 (binary 101), result becomes a, p
            // becomes a² and then a⁴, and result becomes a·a⁴.
            ModelTypeNum result = ModelTypeNum.instanceZ(1), p = a;
            while (k > 0) {
                if ((k & 1) == 1) {
                    result = multiply(result, p);
                }
                k >>= 1;
                if (k > 0) {
                    p = multiply(p, p);
                }
            }
            return result;
        }

        /**
         * The n-th root of x with the given index; a whole index gives exact root forms.
         */
        ModelTypeNum root(ModelTypeNum x, ModelTypeNum index) throws MyException, NumberException, MyExceptionState {
            // A complex radicand is raised to 1/index through complexPower.
            BigInteger n = integer(index);
            if (x.getType() == 6) {
                return complexPower(x, divide(ModelTypeNum.instanceZ(1), index));
            }
            // A whole index from 1 to 127 gives exact roots through realRoot.
            if (n != null && n.signum() > 0 && n.bitLength() < 8) {
                return realRoot(x, n.intValue());
            }
            // A negative whole index is the reciprocal of the positive root: the -2 root of 4 is
            // 1/2.
            if (n != null && n.signum() < 0 && n.bitLength() < 8) {
                return divide(ModelTypeNum.instanceZ(1), realRoot(x, -n.intValue()));
            }
            if (index.signum() == 0) {
                throw math();
            }
            return power(x, divide(ModelTypeNum.instanceZ(1), index));
        }

        /**
         * The radicand must be real. A root of index 1 is the value itself.
         */
        ModelTypeNum realRoot(ModelTypeNum x, int n) throws MyException, NumberException, MyExceptionState {
            if (!x.isReal()) {
                throw math();
            }
            if (n == 1) {
                return x;
            }
            int sign = x.signum();
            // An even root of a negative number is defined only for the square root in complex
            // mode, where √(-x) = i·√x.
            if (sign < 0 && n % 2 == 0) {
                if (mode == 1 && n == 2) {
                    return ModelTypeNum.instanceCmplx(ModelTypeNum.instanceZ(0), realRoot(x.negate(), 2), 0);
                }
                throw math();
            }
            ModelTypeNum result;
            BigInteger[] q = rational(x);
            if (sign == 0) {
                return ModelTypeNum.instanceZ(0);
            } else if (q != null) {
                // A rational radicand num/den: if both parts are perfect n-th powers the answer is
                // the exact fraction of their roots.
                BigInteger num = q[0].abs(), den = q[1];
                BigInteger rn = integerRoot(num, n), rd = integerRoot(den, n);
                // ⁿ√(num/den) = ⁿ√(num·den^(n−1))/den, which keeps the radicand whole: √(1/2) =
                // √2/2.
                BigInteger r = num.multiply(den.pow(n - 1));
                // integerRoot rounds down, so raising the root back to n confirms an exact root.
                // √(9/4) gives 3/2.
                if (rn.pow(n).equals(num) && rd.pow(n).equals(den)) {
                    result = fraction(rn, rd);
                } else if (r.bitLength() < 63 && den.bitLength() < 63) {
                    result = ModelTypeNum.instanceRoot3(BigDecimal.ZERO, 1, r.longValue(), n, den.longValue());
                } else {
                    result = decimal30(calculCan(value(x).abs(), BigDecimal.valueOf(n)));
                }
            } else {
                result = decimal30(calculCan(value(x).abs(), BigDecimal.valueOf(n)));
            }
            // Only odd roots of negative values reach this point, since even roots of negatives
            // returned above. ∛(-8) is -2.
            return sign < 0 ? result.negate() : result;
        }

        /**
         * A complex exponent becomes ℯ raised to that power through complexPower.
         */
        ModelTypeNum expE(ModelTypeNum x) throws MyException, NumberException, MyExceptionState {
            if (x.getType() == 6) {
                return complexPower(ModelTypeNum.instanceSpecial(1L, 1L, 2L), x);
            }
            BigInteger n = integer(x);
            if (n != null && n.signum() == 0) {
                return ModelTypeNum.instanceZ(1);
            }
            if (n != null && n.equals(BigInteger.ONE)) {
                return ModelTypeNum.instanceSpecial(1L, 1L, 2L);
            }
            BigDecimal v = value(x);
            // e^2300 is near the 10^1000 limit of inRange, so larger exponents are refused before
            // the power is computed.
            if (v.abs().compareTo(BigDecimal.valueOf(2300)) > 0) {
                throw math();
            }
            return decimal30(BigNumber.pow(E, v));
        }

        /**
         * '%' divides by 100. The three remaining signs convert from degrees, radians and grads
         * into the current unit.
         */
        private ModelTypeNum postfix(char op, ModelTypeNum v) throws MyException, NumberException, MyExceptionState {
            switch (op) {
                case '!': return factorial(v);
                case '%': return divide(v, ModelTypeNum.instanceZ(100));
                case '\u2298': return convertAngle(v, 0);
                case '\u29bd': return convertAngle(v, 1);
                default: return convertAngle(v, 2);
            }
        }

        /**
         * Only whole numbers from 0 to 1000 are accepted. 0! and 1! are 1 because the loop does
         * not run.
         */
        private ModelTypeNum factorial(ModelTypeNum v) {
            BigInteger n = integer(v);
            if (n == null || n.signum() < 0 || n.compareTo(BigInteger.valueOf(1000)) > 0) {
                throw math();
            }
            BigInteger p = BigInteger.ONE;
            for (int i = 2; i <= n.intValue(); i++) {
                p = p.multiply(BigInteger.valueOf(i));
            }
            return ModelTypeNum.instanceNum(new BigDecimal(p));
        }

        /**
         * An angle given in the unit `from` (0 degrees, 1 radians, 2 grads) in the current unit.
         */
        private ModelTypeNum convertAngle(ModelTypeNum v, int from) throws MyException, NumberException, MyExceptionState {
            // No conversion when the value is already in the current unit.
            int to = Utils.angle();
            if (from == to) {
                return v;
            }
            // The value is divided by the half turn of its own unit and multiplied by the half
            // turn of the current one: 90 degrees in radians is 90/180·π = π/2, exact.
            return multiply(divide(v, halfTurn(from)), halfTurn(to));
        }

        private ModelTypeNum halfTurn(int unit) {
            if (unit == 1) {
                return ModelTypeNum.instanceSpecial(1L, 1L, 1L);
            }
            return ModelTypeNum.instanceZ(unit == 0 ? 180 : 200);
        }

        /**
         * n and r must be whole with 0 ≤ r ≤ n, and r at most 100000.
         */
        private ModelTypeNum combination(ModelTypeNum a, ModelTypeNum b, boolean combination) {
            BigInteger n = integer(a), r = integer(b);
            if (n == null || r == null || n.signum() < 0 || r.signum() < 0 || r.compareTo(n) > 0
                    || r.compareTo(BigInteger.valueOf(100000)) > 0) {
                throw math();
            }
            int k = r.intValue();
            // nCr = nC(n−r), so the smaller of r and n−r factors is used: 10C8 uses k = 2, giving
            // 10·9/(1·2) = 45.
            if (combination && n.subtract(r).compareTo(r) < 0) {
                k = n.subtract(r).intValue();
            }
            BigInteger p = BigInteger.ONE, f = BigInteger.ONE;
            for (int i = 0; i < k; i++) {
                p = p.multiply(n.subtract(BigInteger.valueOf(i)));
                f = f.multiply(BigInteger.valueOf(i + 1));
            }
            // For nPr the product alone is the answer: 5P2 = 5·4 = 20. For nCr the division is
            // exact, since the product of k consecutive integers is divisible by k!.
            return ModelTypeNum.instanceNum(new BigDecimal(combination ? p.divide(f) : p));
        }

        /**
         * Σ or Π of the body over X = a..b (whole numbers).
         */
        private ModelTypeNum sumProduct(String[] p, boolean product) throws MyException, NumberException, MyExceptionState {
            // Bounds must be whole with a ≤ b and at most 100001 terms. An empty body is a math
            // error here, not a syntax error.
            BigInteger a = integer(evalArg(p[1])), b = integer(evalArg(p[2]));
            if (p[0].isEmpty() || a == null || b == null || a.compareTo(b) > 0
                    || b.subtract(a).compareTo(BigInteger.valueOf(100000)) > 0) {
                throw math();
            }
            ModelTypeNum result = ModelTypeNum.instanceZ(product ? 1 : 0);
            for (BigInteger i = a; i.compareTo(b) <= 0; i = i.add(BigInteger.ONE)) {
                // Each term is a full evaluation of the body text with X set to the index. The sum
                // or product is kept exact, so Σ of 1/X from 1 to 3 is 11/6.
                ModelTypeNum f = evalAt(p[0], ModelTypeNum.instanceNum(new BigDecimal(i)));
                result = product ? multiply(result, f) : add(result, f);
            }
            return result;
        }

        /**
         * Every X in the body becomes a new key holding the value. The nested eval finds it in the
         * shared map. Each call adds another key, so the map grows with the number of points
         * evaluated.
         */
        private ModelTypeNum evalAt(String body, ModelTypeNum x) throws MyException, NumberException, MyExceptionState {
            return eval(body.replace("X", key(x)));
        }

        private double evalAt(String body, double x) throws MyException, NumberException, MyExceptionState {
            return value(evalAt(body, ModelTypeNum.instanceNum(BigDecimal.valueOf(x)))).doubleValue();
        }

        /**
         * Counts function evaluations for the current integral. integral resets it, and adaptive
         * stops refining once it passes 3000.
         */
        private int evaluations;

        /**
         * ∫ from a to b of the body dX, by adaptive Gauss–Kronrod (7 and 15 points).
         */
        private ModelTypeNum integral(String[] p) throws MyException, NumberException, MyExceptionState {
            // Bounds are read as doubles. Equal bounds give exactly 0, and reversed bounds give
            // the negative integral because the half-width h is negative.
            if (p[0].isEmpty()) {
                throw syntax();
            }
            double a = value(evalArg(p[1])).doubleValue(), b = value(evalArg(p[2])).doubleValue();
            // Equal bounds are returned at once, with no evaluation of the body.
            if (a == b) {
                return ModelTypeNum.instanceZ(0);
            }
            evaluations = 0;
            double whole = kronrod(p[0], a, b)[0];
            // The target error is 10^-12 relative to the first whole-interval estimate, but never
            // below 10^-12 absolute, so an integral near 0 still finishes.
            double r = adaptive(p[0], a, b, Math.max(1e-12, Math.abs(whole) * 1e-12), 0);
            return roundTo(r, 12);
        }

        /**
         * Returns the Gauss–Kronrod estimate for [a, b] once its error estimate is within tol, or
         * when the depth limit or the evaluation budget is reached.
         */
        private double adaptive(String f, double a, double b, double tol, int depth) throws MyException, NumberException, MyExceptionState {
            double[] k = kronrod(f, a, b);
            // A depth of 12 allows at most 4096 pieces per branch, and the budget of 3000
            // evaluations (200 calls of 15 points) usually stops refinement earlier.
            if (k[1] <= tol || depth >= 12 || evaluations > 3000) {
                return k[0];
            }
            double m = (a + b) / 2;
            // Each half gets half the tolerance, so the total error stays within the target.
            return adaptive(f, a, m, tol / 2, depth + 1) + adaptive(f, m, b, tol / 2, depth + 1);
        }

        /**
         * Kronrod nodes on [0, 1]: each is used at c − h·x and c + h·x, and the last one is the
         * centre. Entries 1, 3 and 5 are also the Gauss 7-point nodes.
         */
        private final double[] xgk = {0.991455371120812639206854697526329, 0.949107912342758524526189684047851,
                0.864864423359769072789712788640926, 0.741531185599394439863864773280788,
                0.586087235467691130294144845693013, 0.405845151377397166906606412076961,
                0.207784955007898467600689403773245, 0.0};
        /**
         * Kronrod weights, in the same order as the nodes.
         */
        private final double[] wgk = {0.022935322010529224963732008058970, 0.063092092629978553290700663189204,
                0.104790010322250183839876322541518, 0.140653259715525918745189590510238,
                0.169004726639267902826583426598550, 0.190350578064785409913256402421014,
                0.204432940075298892414161999234649, 0.209482141084727828012999174891714};
        /**
         * Gauss weights for the nodes at entries 1, 3 and 5, with the last entry for the centre.
         */
        private final double[] wg = {0.129484966168869693270611432679082, 0.279705391489276667901467771423780,
                0.381830050505118944950369775488975, 0.417959183673469387755102040816327};

        /**
         * Maps [−1, 1] onto [a, b] with centre c and half-width h. The 15 body evaluations feed
         * both rules at once.
         */
        private double[] kronrod(String f, double a, double b) throws MyException, NumberException, MyExceptionState {
            double c = (a + b) / 2, h = (b - a) / 2;
            double fc = evalAt(f, c);
            double resg = fc * wg[3], resk = fc * wgk[7];
            for (int j = 0; j < 7; j++) {
                double x = h * xgk[j];
                double f2 = evalAt(f, c - x) + evalAt(f, c + x);
                resk += wgk[j] * f2;
                // Odd j are the Gauss nodes: j = 1, 3, 5 use wg[0], wg[1], wg[2].
                if (j % 2 == 1) {
                    resg += wg[j / 2] * f2;
                }
            }
            evaluations += 15;
            // Returns the Kronrod result and, as the error estimate, its distance from the Gauss
            // result.
            return new double[]{resk * h, Math.abs((resk - resg) * h)};
        }

        /**
         * d/dX of the body at x0, by the five-point central difference (exact for polynomials up
         * to degree four when x0 is a fraction).
         */
        private ModelTypeNum derivative(String[] p) throws MyException, NumberException, MyExceptionState {
            // The point is evaluated first, so a bad point is reported before an empty body is.
            ModelTypeNum x0 = evalArg(p[1]);
            if (p[0].isEmpty()) {
                throw syntax();
            }
            // The step is 0.0001 for |x0| up to 1 and is scaled to the size of x0 beyond that.
            BigDecimal x = value(x0).abs();
            BigDecimal h = new BigDecimal("0.0001");
            // precision − scale − 1 is the power of ten of the leading digit: for x0 = 250 it is
            // 2, so h = 0.01.
            if (x.compareTo(BigDecimal.ONE) > 0) {
                h = h.scaleByPowerOfTen(x.precision() - x.scale() - 1);
            }
            ModelTypeNum hm = ModelTypeNum.instanceNum(h);
            ModelTypeNum hm2 = ModelTypeNum.instanceNum(h.add(h));
            ModelTypeNum f1 = evalAt(p[0], add(x0, hm)), f2 = evalAt(p[0], add(x0, hm2));
            ModelTypeNum g1 = evalAt(p[0], arith('-', x0, hm)), g2 = evalAt(p[0], arith('-', x0, hm2));
            ModelTypeNum eight = ModelTypeNum.instanceZ(8);
            // f'(x0) ≈ (8·(f(x0+h) − f(x0−h)) − f(x0+2h) + f(x0−2h)) / 12h. The sums use exact
            // forms where the body gives them.
            ModelTypeNum top = add(arith('-', multiply(eight, arith('-', f1, g1)), f2), g2);
            ModelTypeNum d = divide(top, ModelTypeNum.instanceNum(h.multiply(BigDecimal.valueOf(12))));
            return roundTo(value(d).doubleValue(), 12);
        }

        /**
         * Every argument must evaluate to a whole number. Signs are dropped, and no arguments at
         * all is a syntax error.
         */
        private ModelTypeNum gcdLcm(String arg, boolean lcm) throws MyException, NumberException, MyExceptionState {
            BigInteger result = null;
            for (String part : Utils4.splitValue2(arg)) {
                // Null parts from Utils4.splitValue2 are skipped, not treated as missing
                // arguments.
                if (part == null) {
                    continue;
                }
                BigInteger n = integer(evalArg(part));
                if (n == null) {
                    throw math();
                }
                n = n.abs();
                if (result == null) {
                    result = n;
                } else if (lcm) {
                    // lcm(a, b) = a/gcd(a, b)·b, with any zero giving 0: lcm(4, 6) = 4/2·6 = 12.
                    // For gcd, gcd(0, n) = n.
                    result = result.signum() == 0 || n.signum() == 0 ? BigInteger.ZERO
                            : result.divide(result.gcd(n)).multiply(n);
                } else {
                    result = result.gcd(n);
                }
            }
            if (result == null) {
                throw syntax();
            }
            return ModelTypeNum.instanceNum(new BigDecimal(result));
        }

        /**
         * Int( drops the fraction, Intg( is the greatest whole number not above the value.
         */
        private ModelTypeNum integerPart(ModelTypeNum v, boolean floor) throws MyException, MyExceptionState {
            // Int( rounds toward zero and Intg( toward minus infinity: -2.5 gives -2 and -3. Exact
            // fractions are divided with the rounding mode directly, so -7/3 gives -2 and -3 with
            // no decimal error.
            BigInteger[] q = rational(v);
            BigDecimal x = q != null ? new BigDecimal(q[0]).divide(new BigDecimal(q[1]), 0, floor ? RoundingMode.FLOOR : RoundingMode.DOWN)
                    : value(v).setScale(0, floor ? RoundingMode.FLOOR : RoundingMode.DOWN);
            return ModelTypeNum.instanceNum(x);
        }

        /**
         * Rnd(: the value rounded as the display rounds it.
         */
        private ModelTypeNum round(ModelTypeNum v) throws MyException, MyExceptionState {
            return ModelTypeNum.instanceNum(new BigDecimal(Utils.fixDigit(value(v))).stripTrailingZeros());
        }

        /**
         * Bounds must be whole with a ≤ b. The range must fit in a long so that range + 1 cannot
         * overflow.
         */
        private ModelTypeNum ranInt(ModelTypeNum a, ModelTypeNum b) {
            BigInteger x = integer(a), y = integer(b);
            if (x == null || y == null || x.compareTo(y) > 0 || y.subtract(x).bitLength() > 62) {
                throw math();
            }
            long range = y.subtract(x).longValue() + 1;
            // nextDouble is in [0, 1), so r runs from 0 to range − 1. RanInt#(1, 6) gives 1 to 6.
            long r = range <= 0 ? 0 : (long) (RANDOM.nextDouble() * range);
            return ModelTypeNum.instanceNum(new BigDecimal(x.add(BigInteger.valueOf(r))));
        }

        /**
         * r = √(x² + y²) through realRoot, so Pol(1, 1) gives r = √2 exactly, and θ in the current
         * unit.
         */
        private ModelTypeNum pol(ModelTypeNum x, ModelTypeNum y) throws MyException, NumberException, MyExceptionState {
            ModelTypeNum r = realRoot(add(multiply(x, x), multiply(y, y)), 2);
            ModelTypeNum theta = argument(x, y);
            return new ModelTypeNum("r\u22bd" + r.getValue() + "\u22bd=\u2a58\u03b8\u22bd" + theta.getValue() + "\u22bd=");
        }

        /**
         * x = r·cos θ and y = r·sin θ through trig, so table angles stay exact: Rec(2, 60) in
         * degrees gives 1 and √3.
         */
        private ModelTypeNum rec(ModelTypeNum r, ModelTypeNum theta) throws MyException, NumberException, MyExceptionState {
            ModelTypeNum x = multiply(r, trig('\u21e1', theta));
            ModelTypeNum y = multiply(r, trig('\u21df', theta));
            return new ModelTypeNum("X\u22bd" + x.getValue() + "\u22bd=\u2a58Y\u22bd" + y.getValue() + "\u22bd=");
        }

        /**
         * The angle of the point (x, y) in the current unit, exact for the table angles.
         */
        ModelTypeNum argument(ModelTypeNum x, ModelTypeNum y) throws MyException, NumberException, MyExceptionState {
            // Points on an axis are answered at once without dividing by zero: (−3, 0) is 180°,
            // and (0, −2) is −90°.
            int sx = x.signum(), sy = y.signum();
            if (sy == 0) {
                return angleFromDegrees(sx < 0 ? 180 : 0);
            }
            if (sx == 0) {
                return angleFromDegrees(sy > 0 ? 90 : -90);
            }
            // The table angles are matched on tan = y/x. A point left of the y axis is moved half
            // a turn: (−1, 1) matches −45° and becomes 135°, and (−1, −1) matches 45° and becomes
            // −135°.
            BigDecimal t = value(divide(y, x));
            for (long c : new long[]{-60, -45, -30, 30, 45, 60}) {
                if (close(ModelTypeNumUtils.chia2Num(sinDegree(c), sinDegree(c + 90), true).calculate(), t)) {
                    long deg = c;
                    // Adding 180° above the x axis and subtracting it below keeps the result in
                    // the range (−180°, 180°].
                    if (sx < 0) {
                        deg += sy > 0 ? 180 : -180;
                    }
                    return angleFromDegrees(deg);
                }
            }
            // Off-table points use atan2, which chooses the quadrant from both signs.
            return angleFromRadian(Math.atan2(value(y).doubleValue(), value(x).doubleValue()));
        }

        /**
         * For a complex value: √(re² + im²). For a vector: its length. For a matrix: each cell's
         * absolute value. Any other value uses its own abs().
         */
        private ModelTypeNum abs(ModelTypeNum v) throws MyException, NumberException, MyExceptionState {
            switch (v.getType()) {
                case 6:
                    return realRoot(add(multiply(v.getThucCMPLX(), v.getThucCMPLX()), multiply(v.getAoCMPLX(), v.getAoCMPLX())), 2);
                case 7:
                    return norm(vector(v));
                case 8: {
                    Mat m = matrix(v);
                    for (int i = 0; i < m.cells.length; i++) {
                        m.cells[i] = m.cells[i].abs();
                    }
                    return m.toModel();
                }
                case -1:
                    throw syntax();
                default:
                    return v.abs();
            }
        }

        // ---- complex

        private ModelTypeNum polarToComplex(ModelTypeNum r, ModelTypeNum phi) throws MyException, NumberException, MyExceptionState {
            // Angles use the current unit through trig, so table angles give exact parts.
            if (r.signum() < 0) {
                throw new MyException(" r\u2220\u2a49 ;   If  r  <   0   =>  r\u2220\u2a49 will  be  undefined");
            }
            return ModelTypeNum.instanceCmplx(multiply(r, trig('\u21e1', phi)), multiply(r, trig('\u21df', phi)), 0);
        }

        /**
         * A real value is accepted and treated as complex through its real and imaginary parts.
         */
        private ModelTypeNum complexFunction(char f, ModelTypeNum v) throws MyException, NumberException, MyExceptionState {
            if (!v.isReal() && v.getType() != 6) {
                throw math();
            }
            ModelTypeNum re = v.getThucCMPLX(), im = v.getAoCMPLX();
            switch (f) {
                case '\u2a3a': return argument(re, im);
                case '\u2a3b': return ModelTypeNum.instanceCmplx(re, im.negate(), 0);
                case '\u2a3c': return re;
                default: return im;
            }
        }

        /**
         * Powers with a complex base or exponent: whole exponents by products, the rest by the
         * principal value |z|^w·e^(i·w·arg z) in radians.
         */
        private ModelTypeNum complexPower(ModelTypeNum z, ModelTypeNum w) throws MyException, NumberException, MyExceptionState {
            // Whole exponents with |k| below 1024 use repeated exact multiplication, so (1+i)² is
            // 2i exactly. Negative k is one divided by the positive power.
            BigInteger n = integer(w);
            if (n != null && n.bitLength() < 11) {
                int k = n.intValue();
                if (k < 0) {
                    return divide(ModelTypeNum.instanceZ(1), complexPower(z, ModelTypeNum.instanceZ(-k)));
                }
                ModelTypeNum result = ModelTypeNum.instanceZ(1);
                for (int i = 0; i < k; i++) {
                    result = multiply(result, z);
                }
                return result;
            }
            // Other exponents use the principal value in doubles.
            double a = value(z.getThucCMPLX()).doubleValue(), b = value(z.getAoCMPLX()).doubleValue();
            double c = value(w.getThucCMPLX()).doubleValue(), d = value(w.getAoCMPLX()).doubleValue();
            // 0 to a power with a positive real part is 0. Otherwise the power is a math error.
            if (a == 0 && b == 0) {
                if (c > 0) {
                    return ModelTypeNum.instanceZ(0);
                }
                throw math();
            }
            // For z = a + bi and w = c + di: |z^w| = e^(c·ln|z| − d·arg z) and arg z^w = d·ln|z| +
            // c·arg z.
            double lnr = Math.log(Math.hypot(a, b)), th = Math.atan2(b, a);
            double mod = Math.exp(c * lnr - d * th), ang = d * lnr + c * th;
            if (Double.isInfinite(mod) || Double.isNaN(mod)) {
                throw math();
            }
            // a part below the last digit of the other is rounding noise (e^(iπ) is -1, not -1 + 1.2E-16i)
            double re = mod * Math.cos(ang), im = mod * Math.sin(ang);
            // Parts are kept to 15 significant digits like the other double results.
            return ModelTypeNum.instanceCmplx(rounded(Math.abs(re) < mod * 1e-14 ? 0 : re, 15),
                    rounded(Math.abs(im) < mod * 1e-14 ? 0 : im, 15), 0);
        }

        // ---- vectors

        private ModelTypeNum[] vector(ModelTypeNum v) throws MyExceptionState {
            // Returns null for a value that is not a vector, which callers use to tell vectors
            // from scalars. Each call builds a new array, so vectorArith and unitVector write into
            // it freely.
            if (v.getType() != 7) {
                return null;
            }
            String[] d = v.getDataVector();
            ModelTypeNum[] out = new ModelTypeNum[d.length];
            for (int i = 0; i < d.length; i++) {
                try {
                    out[i] = ModelTypeNum.instanceNum(new BigDecimal(d[i].trim()));
                } catch (NumberFormatException e) {
                    throw math();
                }
            }
            return out;
        }

        /**
         * Each component goes through cell, so it is stored as a plain decimal of at most 20
         * significant digits.
         */
        private ModelTypeNum toVector(ModelTypeNum[] c) throws MyException, MyExceptionState {
            String[] d = new String[c.length];
            for (int i = 0; i < c.length; i++) {
                d[i] = cell(c[i]);
            }
            return ModelTypeNum.instanceVector(d);
        }

        /**
         * Between two vectors, × is the cross product, ÷ is a math error, and + and − work
         * component by component on equal lengths.
         */
        private ModelTypeNum vectorArith(char op, ModelTypeNum a, ModelTypeNum b) throws MyException, NumberException, MyExceptionState {
            ModelTypeNum[] u = vector(a), w = vector(b);
            if (u != null && w != null) {
                if (op == '\u00d7') {
                    return toVector(cross(u, w));
                }
                // Division and the component-wise operations need vectors of equal length; the
                // cross product does not.
                if (op == '\u00f7' || u.length != w.length) {
                    throw math();
                }
                ModelTypeNum[] r = new ModelTypeNum[u.length];
                for (int i = 0; i < u.length; i++) {
                    r[i] = arith(op, u[i], w[i]);
                }
                return toVector(r);
            }
            // A vector with a scalar allows only × either way round, or the vector divided by a
            // real scalar. Adding a scalar, or dividing a scalar by a vector, is a math error.
            if ((op == '+' || op == '-') || (w != null && op == '\u00f7') || !a.isReal() && u == null || !b.isReal() && w == null) {
                throw math();
            }
            ModelTypeNum[] r = u != null ? u : w;
            ModelTypeNum k = u != null ? b : a;
            for (int i = 0; i < r.length; i++) {
                r[i] = op == '\u00f7' ? divide(r[i], k) : multiply(r[i], k);
            }
            return toVector(r);
        }

        /**
         * A two-component vector gets 0 as its third component, so the result always has three:
         * (1, 0) × (0, 1) = (0, 0, 1).
         */
        private ModelTypeNum[] cross(ModelTypeNum[] u, ModelTypeNum[] w) throws MyException, NumberException, MyExceptionState {
            ModelTypeNum z = ModelTypeNum.instanceZ(0);
            ModelTypeNum u3 = u.length > 2 ? u[2] : z, w3 = w.length > 2 ? w[2] : z;
            return new ModelTypeNum[]{
                    arith('-', multiply(u[1], w3), multiply(u3, w[1])),
                    arith('-', multiply(u3, w[0]), multiply(u[0], w3)),
                    arith('-', multiply(u[0], w[1]), multiply(u[1], w[0]))};
        }

        /**
         * Both sides must be vectors of the same length. The sum of products is kept exact.
         */
        private ModelTypeNum dotProduct(ModelTypeNum a, ModelTypeNum b) throws MyException, NumberException, MyExceptionState {
            ModelTypeNum[] u = vector(a), w = vector(b);
            if (u == null || w == null || u.length != w.length) {
                throw math();
            }
            ModelTypeNum s = ModelTypeNum.instanceZ(0);
            for (int i = 0; i < u.length; i++) {
                s = add(s, multiply(u[i], w[i]));
            }
            return s;
        }

        /**
         * The length is exact where possible: (3, 4) gives 5, and (1, 1) gives √2.
         */
        private ModelTypeNum norm(ModelTypeNum[] u) throws MyException, NumberException, MyExceptionState {
            ModelTypeNum s = ModelTypeNum.instanceZ(0);
            for (ModelTypeNum c : u) {
                s = add(s, multiply(c, c));
            }
            return realRoot(s, 2);
        }

        /**
         * Each component is divided by the length. A zero vector is stopped by divide's zero
         * check.
         */
        private ModelTypeNum unitVector(ModelTypeNum v) throws MyException, NumberException, MyExceptionState {
            ModelTypeNum[] u = vector(v);
            if (u == null) {
                throw math();
            }
            ModelTypeNum n = norm(u);
            for (int i = 0; i < u.length; i++) {
                u[i] = divide(u[i], n);
            }
            return toVector(u);
        }

        /**
         * The angle is acos(u·w / (|u||w|)) in the current unit, so a table angle comes out exact:
         * (1, 0) and (0, 1) give 90°.
         */
        private ModelTypeNum angleVector(ModelTypeNum a, ModelTypeNum b) throws MyException, NumberException, MyExceptionState {
            ModelTypeNum[] u = vector(a), w = vector(b);
            if (u == null || w == null) {
                throw math();
            }
            ModelTypeNum cos = divide(dotProduct(a, b), multiply(norm(u), norm(w)));
            return inverseTrig('\u21e2', cos);
        }

        // ---- matrices

        private final class Mat {
            /**
             * Cells are stored row by row: cell (r, c) is at r·cols + c, so in a 2×3 matrix cell
             * (1, 2) is at index 5.
             */
            final int rows, cols;
            final ModelTypeNum[] cells;

            Mat(int rows, int cols) {
                this.rows = rows;
                this.cols = cols;
                this.cells = new ModelTypeNum[rows * cols];
            }

            ModelTypeNum get(int r, int c) {
                return cells[r * cols + c];
            }

            void set(int r, int c, ModelTypeNum v) {
                cells[r * cols + c] = v;
            }

            /**
             * Written in the same colon-separated layout as storedMatrix's default text, with each
             * cell as a plain decimal from cell().
             */
            ModelTypeNum toModel() throws MyException, MyExceptionState {
                StringBuilder b = new StringBuilder("MatAns:" + rows + ":" + cols + ":0:");
                for (int i = 0; i < cells.length; i++) {
                    if (i > 0) {
                        b.append(',');
                    }
                    b.append(cell(cells[i]));
                }
                return ModelTypeNum.instanceMatrix(b.toString());
            }
        }

        /**
         * Every cell must parse as a plain decimal. A cell that does not is a math error.
         */
        private Mat matrix(ModelTypeNum v) {
            Matrix m = new Matrix(v.getData());
            Mat out = new Mat(m.getRows(), m.getColum());
            List<String> data = m.getListData();
            for (int i = 0; i < out.cells.length; i++) {
                try {
                    out.cells[i] = ModelTypeNum.instanceNum(new BigDecimal(data.get(i).trim()));
                } catch (NumberFormatException e) {
                    throw math();
                }
            }
            return out;
        }

        /**
         * Ones on the diagonal and zeros elsewhere, as exact whole numbers.
         */
        private Mat identity(int n) {
            Mat m = new Mat(n, n);
            for (int r = 0; r < n; r++) {
                for (int c = 0; c < n; c++) {
                    m.set(r, c, ModelTypeNum.instanceZ(r == c ? 1 : 0));
                }
            }
            return m;
        }

        /**
         * A product needs a.cols = b.rows. Each cell is an exact sum of products, so fractions
         * stay fractions.
         */
        private Mat product(Mat a, Mat b) throws MyException, NumberException, MyExceptionState {
            if (a.cols != b.rows) {
                throw math();
            }
            Mat m = new Mat(a.rows, b.cols);
            for (int r = 0; r < a.rows; r++) {
                for (int c = 0; c < b.cols; c++) {
                    ModelTypeNum s = ModelTypeNum.instanceZ(0);
                    for (int k = 0; k < a.cols; k++) {
                        s = add(s, multiply(a.get(r, k), b.get(k, c)));
                    }
                    m.set(r, c, s);
                }
            }
            return m;
        }

        /**
         * Between two matrices: × is the product, ÷ multiplies by the inverse, and + and − need
         * equal shapes and work cell by cell.
         */
        private ModelTypeNum matrixArith(char op, ModelTypeNum a, ModelTypeNum b) throws MyException, NumberException, MyExceptionState {
            boolean ma = a.getType() == 8, mb = b.getType() == 8;
            if (ma && mb) {
                Mat x = matrix(a), y = matrix(b);
                if (op == '\u00d7') {
                    return product(x, y).toModel();
                }
                // A singular divisor fails in inverse with a math error.
                if (op == '\u00f7') {
                    return product(x, inverse(y)).toModel();
                }
                if (x.rows != y.rows || x.cols != y.cols) {
                    throw math();
                }
                for (int i = 0; i < x.cells.length; i++) {
                    x.cells[i] = arith(op, x.cells[i], y.cells[i]);
                }
                return x.toModel();
            }
            ModelTypeNum k = ma ? b : a;
            // A matrix with a scalar allows only × or the matrix divided by a real scalar.
            if (!k.isReal() || op == '+' || op == '-' || (mb && op == '\u00f7')) {
                throw math();
            }
            Mat x = matrix(ma ? a : b);
            for (int i = 0; i < x.cells.length; i++) {
                x.cells[i] = op == '\u00f7' ? divide(x.cells[i], k) : multiply(x.cells[i], k);
            }
            return x.toModel();
        }

        /**
         * The exponent must be whole and the matrix square. |n| may be up to 65535, since 16 bits
         * is the limit.
         */
        private ModelTypeNum matrixPower(ModelTypeNum a, ModelTypeNum b) throws MyException, NumberException, MyExceptionState {
            BigInteger n = integer(b);
            Mat m = matrix(a);
            // A non-square matrix or a non-whole exponent is refused before any product is formed.
            if (n == null || m.rows != m.cols || n.abs().bitLength() > 16) {
                throw math();
            }
            if (n.signum() < 0) {
                m = inverse(m);
                n = n.negate();
            }
            Mat r = identity(m.rows);
            // Multiplies n times from the identity, so A^0 is the identity.
            for (int i = 0; i < n.intValue(); i++) {
                r = product(r, m);
            }
            return r.toModel();
        }

        /**
         * Determinant by elimination, in exact arithmetic.
         */
        private ModelTypeNum determinant(Mat m) throws MyException, NumberException, MyExceptionState {
            // Uses row elimination on exact forms: the determinant is the product of the pivots,
            // and its sign changes once for each row swap.
            if (m.rows != m.cols) {
                throw math();
            }
            int n = m.rows;
            Mat a = new Mat(n, n);
            // The references are copied into a new Mat, because elimination writes new cells into
            // a and m must stay as it was.
            System.arraycopy(m.cells, 0, a.cells, 0, m.cells.length);
            ModelTypeNum det = ModelTypeNum.instanceZ(1);
            for (int c = 0; c < n; c++) {
                int p = c;
                // The pivot is the first nonzero cell in the column. Exact arithmetic has no
                // rounding, so no larger pivot is sought.
                while (p < n && a.get(p, c).signum() == 0) {
                    p++;
                }
                if (p == n) {
                    return ModelTypeNum.instanceZ(0);
                }
                if (p != c) {
                    for (int k = 0; k < n; k++) {
                        ModelTypeNum t = a.get(p, k);
                        a.set(p, k, a.get(c, k));
                        a.set(c, k, t);
                    }
                    // [[0, 1], [1, 0]] swaps once, giving det = −1·1·1 = −1.
                    det = det.negate();
                }
                // The pivot is multiplied in before its column is cleared, so det ends as the
                // product of the diagonal of the triangular matrix.
                det = multiply(det, a.get(c, c));
                for (int r = c + 1; r < n; r++) {
                    ModelTypeNum f = divide(a.get(r, c), a.get(c, c));
                    for (int k = c; k < n; k++) {
                        a.set(r, k, arith('-', a.get(r, k), multiply(f, a.get(c, k))));
                    }
                }
            }
            return det;
        }

        /**
         * Gauss–Jordan: the same row steps applied to the identity turn it into the inverse. A
         * column without a nonzero pivot means the matrix is singular, which is a math error.
         */
        private Mat inverse(Mat m) throws MyException, NumberException, MyExceptionState {
            if (m.rows != m.cols) {
                throw math();
            }
            int n = m.rows;
            Mat a = new Mat(n, n);
            System.arraycopy(m.cells, 0, a.cells, 0, m.cells.length);
            Mat inv = identity(n);
            for (int c = 0; c < n; c++) {
                int p = c;
                while (p < n && a.get(p, c).signum() == 0) {
                    p++;
                }
                if (p == n) {
                    throw math();
                }
                // Rows are swapped even when p == c, which then leaves them as they were.
                for (int k = 0; k < n; k++) {
                    ModelTypeNum t = a.get(p, k);
                    a.set(p, k, a.get(c, k));
                    a.set(c, k, t);
                    t = inv.get(p, k);
                    inv.set(p, k, inv.get(c, k));
                    inv.set(c, k, t);
                }
                ModelTypeNum pivot = a.get(c, c);
                // The pivot row is scaled so the pivot becomes 1 in both matrices.
                for (int k = 0; k < n; k++) {
                    a.set(c, k, divide(a.get(c, k), pivot));
                    inv.set(c, k, divide(inv.get(c, k), pivot));
                }
                // The column is cleared in every other row, above and below, so no back
                // substitution is needed.
                for (int r = 0; r < n; r++) {
                    if (r == c || a.get(r, c).signum() == 0) {
                        continue;
                    }
                    ModelTypeNum f = a.get(r, c);
                    for (int k = 0; k < n; k++) {
                        a.set(r, k, arith('-', a.get(r, k), multiply(f, a.get(c, k))));
                        inv.set(r, k, arith('-', inv.get(r, k), multiply(f, inv.get(c, k))));
                    }
                }
            }
            return inv;
        }

        /**
         * Det(, det1( to det3( (the determinant of the top-left 1×1, 2×2, 3×3 block), Trn( and
         * Identity(.
         */
        private ModelTypeNum matrixFunction(char f, ModelTypeNum v) throws MyException, NumberException, MyExceptionState {
            // Identity( takes a whole size from 1 to 10. The other functions need a matrix
            // argument.
            if (f == '\u2a56') {
                BigInteger n = integer(v);
                if (n == null || n.signum() <= 0 || n.compareTo(BigInteger.valueOf(10)) > 0) {
                    throw math();
                }
                return identity(n.intValue()).toModel();
            }
            if (v.getType() != 8) {
                throw math();
            }
            Mat m = matrix(v);
            if (f == '\u2a55') {
                Mat t = new Mat(m.cols, m.rows);
                for (int r = 0; r < m.rows; r++) {
                    for (int c = 0; c < m.cols; c++) {
                        t.set(c, r, m.get(r, c));
                    }
                }
                return t.toModel();
            }
            if (f == '\u2a54') {
                return determinant(m);
            }
            // det1 to det3 take the determinant of the top-left 1×1, 2×2 or 3×3 block. A block
            // larger than the matrix is an IllegalStateException.
            int k = f == '\u2242' ? 1 : f == '\u224a' ? 2 : 3;
            if (k > m.rows || k > m.cols) {
                throw new IllegalStateException("Det cap cao hon ma tran hien co");
            }
            Mat b = new Mat(k, k);
            for (int r = 0; r < k; r++) {
                for (int c = 0; c < k; c++) {
                    b.set(r, c, m.get(r, c));
                }
            }
            return determinant(b);
        }

        /**
         * Rounded half up to 20 significant digits and written without an exponent. A non-real
         * cell is a math error through value.
         */
        private String cell(ModelTypeNum v) throws MyException, MyExceptionState {
            return BigNumber.toPlainString(value(v).round(new MathContext(20, RoundingMode.HALF_UP)));
        }
    }

    // ----------------------------------------------------------------------------------------
    // Number helpers shared by the evaluator

    /**
     * Numerator and denominator of an exact rational value (types 0, 1 and 3), or null.
     */
    private static BigInteger[] rational(ModelTypeNum v) {
        // Type 3 keeps its own two parts, read as frac in ModelTypeNumUtils reads them.
        int t = v.getType();
        if (t == 3) {
            return new BigInteger[]{v.getA().toBigInteger(), BigInteger.valueOf(v.getB())};
        }
        // A decimal becomes a reduced fraction: 0.25 is 25/100, which is 1/4. Roots, π and ℯ
        // forms, and complex values give null.
        if (t == 0 || t == 1) {
            BigDecimal d = v.getA().stripTrailingZeros();
            if (d.scale() <= 0) {
                return new BigInteger[]{d.toBigIntegerExact(), BigInteger.ONE};
            }
            BigInteger num = d.unscaledValue(), den = BigInteger.TEN.pow(d.scale());
            BigInteger g = num.gcd(den);
            return new BigInteger[]{num.divide(g), den.divide(g)};
        }
        return null;
    }

    /**
     * The value as a whole number, or null when it is not one.
     */
    private static BigInteger integer(ModelTypeNum v) {
        // The check is on the reduced denominator, so a decimal such as 2.0 counts as the whole
        // number 2.
        BigInteger[] q = rational(v);
        if (q != null && q[1].equals(BigInteger.ONE)) {
            return q[0];
        }
        return null;
    }

    /**
     * num/den in lowest terms: an integer, a fraction, or the quotient when the parts do not fit
     * in a long.
     */
    private static ModelTypeNum fraction(BigInteger num, BigInteger den) {
        // A zero denominator is a math error. The sign is moved to the numerator, and the fraction
        // is reduced: 4/−6 becomes −2/3.
        if (den.signum() == 0) {
            throw math();
        }
        if (den.signum() < 0) {
            num = num.negate();
            den = den.negate();
        }
        BigInteger g = num.gcd(den);
        if (g.signum() != 0) {
            num = num.divide(g);
            den = den.divide(g);
        }
        if (den.equals(BigInteger.ONE)) {
            return ModelTypeNum.instanceNum(new BigDecimal(num));
        }
        // A reduced fraction that fits in longs is stored as a fraction.
        if (num.bitLength() < 63 && den.bitLength() < 63) {
            return ModelTypeNum.instanceFrac2(num.longValue(), den.longValue());
        }
        // Parts too large for longs fall back to a decimal quotient at MC precision.
        return ModelTypeNum.instanceNum(new BigDecimal(num).divide(new BigDecimal(den), MC));
    }

    /**
     * sin of a table angle (whole multiples of 30° or 45°) in exact form.
     */
    private static ModelTypeNum sinDegree(long d) throws NumberException, MyExceptionState {
        // floorMod maps every angle into [0, 360), negatives included. From 180 up, the sine is
        // the negative of the sine 180 lower.
        d = Math.floorMod(d, 360L);
        boolean negative = d >= 180;
        // The reference angle is folded into 0..90: 210 gives −sin 30 = −1/2, and 135 gives sin 45
        // = √2/2. 60 is the only reference angle left for the last branch.
        long r = d % 180;
        if (r > 90) {
            r = 180 - r;
        }
        ModelTypeNum v;
        if (r == 0) {
            v = ModelTypeNum.instanceZ(0);
        } else if (r == 90) {
            v = ModelTypeNum.instanceZ(1);
        } else if (r == 30) {
            v = ModelTypeNum.instanceFrac(1L, 2L);
        } else if (r == 45) {
            v = ModelTypeNum.instanceRoot(0L, 1L, 2L, 2L, 2L);
        } else {
            v = ModelTypeNum.instanceRoot(0L, 1L, 3L, 2L, 2L);
        }
        return negative ? v.negate() : v;
    }

    /**
     * The tolerance is 10^-25: table values calculated at BigNumber's precision agree with an
     * exact input far beyond this, while a different table angle differs by far more.
     */
    private static boolean close(BigDecimal a, BigDecimal b) {
        return a.subtract(b).abs().compareTo(new BigDecimal("1E-25")) < 0;
    }

    /**
     * A value computed in double precision, kept to 15 significant digits so that the last
     * binary digits do not show (sin 30° = 0.49999999999999994 reads 0.5).
     */
    private static ModelTypeNum decimal(double v) {
        return ModelTypeNum.instanceNum(rounded(v, 15));
    }

    /**
     * NaN and infinity from the double functions are math errors. Finite values are rounded half
     * up and stripped of trailing zeros.
     */
    private static BigDecimal rounded(double v, int digits) {
        if (Double.isNaN(v) || Double.isInfinite(v)) {
            throw math();
        }
        return BigDecimal.valueOf(v).round(new MathContext(digits, RoundingMode.HALF_UP)).stripTrailingZeros();
    }

    private static ModelTypeNum roundTo(double v, int digits) {
        return ModelTypeNum.instanceNum(rounded(v, digits));
    }

    /**
     * A value computed to 40 digits, kept to 30 so that ln ℯ reads 1.
     */
    private static ModelTypeNum decimal30(BigDecimal v) {
        // Passed through inRange, so a result past 10^1000 is a math error and one below 10^-1000
        // becomes 0.
        return ModelTypeNum.instanceNum(inRange(v.round(new MathContext(30, RoundingMode.HALF_UP)).stripTrailingZeros()));
    }

    /**
     * Values past 10^1000 are a math error and values below 10^-1000 are 0, since ModelTypeNum
     * writes every number out in full.
     */
    private static BigDecimal inRange(BigDecimal v) {
        if (v.signum() == 0) {
            return v;
        }
        // precision − scale − 1 is the power of ten of the leading digit: 12345 gives 4, and
        // 0.00123 (precision 3, scale 5) gives −3.
        int exponent = v.precision() - v.scale() - 1;
        if (exponent > 1000) {
            throw math();
        }
        return exponent < -1000 ? BigDecimal.ZERO : v;
    }

    /**
     * Splits x into a mantissa in [1, 10) and a power of ten, so values far past the double range
     * still give a finite logarithm.
     */
    private static double lnEstimate(BigDecimal x) {
        int e = x.precision() - x.scale() - 1;
        return Math.log(x.movePointLeft(e).doubleValue()) + e * Math.log(10);
    }

    /**
     * p/q close to v with q at most 1000, or null.
     */
    private static long[] rationalOf(double v) {
        // Takes the first q whose multiple is within 10^-9·q of a whole number, so whole values
        // return at q = 1 and 0.6 returns 3/5 at q = 5. The result is reduced by the gcd.
        for (long q = 1; q <= 1000; q++) {
            long p = Math.round(v * q);
            if (Math.abs(v * q - p) < 1e-9 * q) {
                long g = gcd(p, q);
                return new long[]{p / g, q / g};
            }
        }
        return null;
    }

    /**
     * The whole n-th root of a non-negative integer, rounded down.
     */
    private static BigInteger integerRoot(BigInteger x, int n) {
        if (x.signum() == 0 || n == 1) {
            return x;
        }
        // hi is above the true root because x is below 2^bitLength. The search keeps the invariant
        // lo^n ≤ x.
        BigInteger lo = BigInteger.ZERO, hi = BigInteger.ONE.shiftLeft(x.bitLength() / n + 1);
        while (lo.compareTo(hi) < 0) {
            // mid rounds up, so lo always moves and the loop ends. For x = 27 and n = 3: hi = 4,
            // then lo becomes 2, then 3, then hi becomes 3, giving 3.
            BigInteger mid = lo.add(hi).add(BigInteger.ONE).shiftRight(1);
            if (mid.pow(n).compareTo(x) <= 0) {
                lo = mid;
            } else {
                hi = mid.subtract(BigInteger.ONE);
            }
        }
        return lo;
    }

    private static int endOfNumber(String s, int i) {
        int n = s.length();
        while (i < n && (UtilsNew.isNumber(s.charAt(i)) || s.charAt(i) == '.')) {
            i++;
        }
        // An exponent marker is taken only with at least one digit after it and an optional sign.
        // Otherwise the number ends before the marker.
        if (i < n && (s.charAt(i) == 'E' || s.charAt(i) == '\u29c2')) {
            int j = i + 1;
            if (j < n && (s.charAt(j) == '-' || s.charAt(j) == '+')) {
                j++;
            }
            int k = j;
            while (k < n && UtilsNew.isNumber(s.charAt(k))) {
                k++;
            }
            if (k > j) {
                i = k;
            }
        }
        return i;
    }

    /**
     * A number literal: digits with an optional point and ×10 exponent (⧂ or E).
     */
    private static BigDecimal parseSo(String s) {
        try {
            // The EXP marker becomes E so BigDecimal can read "1.5⧂3" as 1500. Unreadable text is
            // a syntax error, and a value out of range is handled by inRange.
            return inRange(new BigDecimal(s.replace('\u29c2', 'E')));
        } catch (NumberFormatException e) {
            throw syntax();
        }
    }

    // ----------------------------------------------------------------------------------------
    // String helpers used by the other parsers

    /**
     * The operator of ops that occurs leftmost ("trái nhất") in s, or "" when none does.
     */
    public static String getTraiNhatCap1(String s, String[] ops) {
        int best = -1;
        String found = "";
        for (String op : ops) {
            int i = s.indexOf(op);
            // Only a strictly smaller index replaces the best so far, so the earlier entry of ops
            // wins a tie.
            if (i != -1 && (best == -1 || i < best)) {
                best = i;
                found = op;
            }
        }
        return found;
    }

    /**
     * Folds every run of repeated signs ("dấu lặp") into one: "--" is "+", "+-" and "-+" are "-".
     */
    public static String fixDauLap(String s) {
        StringBuilder out = new StringBuilder(s.length());
        int i = 0, n = s.length();
        while (i < n) {
            char c = s.charAt(i);
            if (c == '+' || c == '-') {
                boolean minus = false;
                // A run of signs becomes + or − by the number of minus signs: "--" has two and
                // gives +, while "+-+" has one and gives −.
                while (i < n && (s.charAt(i) == '+' || s.charAt(i) == '-')) {
                    if (s.charAt(i) == '-') {
                        minus = !minus;
                    }
                    i++;
                }
                out.append(minus ? '-' : '+');
            } else {
                out.append(c);
                i++;
            }
        }
        return out.toString();
    }

    /**
     * s with [begin, end) replaced by value.
     */
    public static String changeValues(String s, int begin, int end, String value) {
        // end is clamped to the length, so a span running past the end replaces the whole tail.
        return s.substring(0, begin) + value + s.substring(Math.min(end, s.length()));
    }

    /**
     * s with [begin, end) replaced by a key, and × written where the key would touch an operand
     * on either side ("nhân" = multiply), as in 2(3) becoming 2×⧫1⋼.
     */
    public static String changeNhanChia2(String s, int begin, int end, String key) {
        if (end > s.length()) {
            end = s.length();
        }
        String left = s.substring(0, begin), right = s.substring(end);
        // An empty key gets no × on either side.
        if (!key.isEmpty()) {
            if (!left.isEmpty() && isOperandEnd(left.charAt(left.length() - 1))) {
                left = left + "\u00d7";
            }
            if (!right.isEmpty() && isOperandStart(right.charAt(0))) {
                key = key + "\u00d7";
            }
        }
        return left + key + right;
    }

    /**
     * Puts a computed value (Ran#) in place of [begin, end), as changeNhanChia2 does.
     */
    public static String setupReturn(String s, int begin, int end, String value) {
        return changeNhanChia2(s, begin, end, value);
    }

    /**
     * The key that starts at index: its first character through the next ⋼, inclusive.
     */
    public static String getN(String s, int index) {
        // Without a closing ⋼ the rest of the string is returned.
        int end = s.indexOf('\u22fc', index);
        return end == -1 ? s.substring(index) : s.substring(index, end + 1);
    }

    /**
     * Ran#: a random number 0.000 to 0.999 with three digits.
     */
    public static String calculaRan() {
        // nextInt(1000) with scale 3 gives 0.000 to 0.999. For example, 7 becomes 0.007.
        return BigNumber.toPlainString(BigDecimal.valueOf(RANDOM.nextInt(1000), 3));
    }

    /**
     * Every occurrence of the variable name replaced by value. A negative value is written with
     * the sign marker ⦺ so that a power or product keeps it (X² with X = -3 is 9), and ≄ is
     * written where the value touches an operand (2X).
     */
    public static String calcVariable(String s, String value, String name) {
        // Only a leading minus is replaced. A positive value is inserted as it is.
        if (value.startsWith("-")) {
            value = "\u29ba" + value.substring(1);
        }
        return putValue(s, name, value);
    }

    /**
     * Every occurrence of name replaced by value, with ≄ written where the value touches an
     * operand on either side.
     */
    private static String putValue(String s, String name, String value) {
        StringBuilder out = new StringBuilder();
        int from = 0, i = s.indexOf(name);
        while (i != -1) {
            out.append(s, from, i);
            String v = value;
            // ≄ is written on each side where the value touches an operand: "2X+1" with X = 5
            // becomes "2≄5+1".
            if (i > 0 && isOperandEnd(s.charAt(i - 1))) {
                v = "\u2244" + v;
            }
            int after = i + name.length();
            if (after < s.length() && isOperandStart(s.charAt(after))) {
                v = v + "\u2244";
            }
            out.append(v);
            from = after;
            // The search resumes after the replaced name, so a value that contains the name is not
            // substituted again.
            i = s.indexOf(name, from);
        }
        out.append(s.substring(from));
        return out.toString();
    }

    public static String calcVariable(String s, ModelTypeNum value, String name) throws NumberException, MyExceptionState {
        return calcVariable(s, value.getDataCalc(), name);
    }

    /**
     * Every Ans marker ⇞ replaced by the value's calc form (a negative number in brackets).
     */
    public static String tinhAns(String s, ModelTypeNum ans) throws NumberException, MyExceptionState {
        return putValue(s, "\u21de", ans);
    }

    /**
     * Every PreAns marker ⊕ replaced by the value's calc form.
     */
    public static String tinhPreAns(String s, ModelTypeNum preAns) throws NumberException, MyExceptionState {
        return putValue(s, "\u2295", preAns);
    }

    private static String putValue(String s, String marker, ModelTypeNum value) throws NumberException, MyExceptionState {
        if (value == null) {
            throw new MyExceptionState("No value");
        }
        String v = value.getDataCalc();
        // A negative value is bracketed so that 2⇞ with Ans = −3 reads "2≄(-3)" and not "2-3".
        return putValue(s, marker, v.startsWith("-") ? "(" + v + ")" : v);
    }

    /**
     * A number text (pasted, or a double's toString) as a plain "." decimal; the user's
     * separators are read too. Text that is no number throws NumberFormatException.
     */
    public static String fixResult(String s) {
        // Spaces and the Unicode minus sign are removed first. If BigDecimal still cannot read the
        // text, Utils.getKquaThuc converts the user's separators.
        String t = s.trim().replace(" ", "").replace('\u2212', '-');
        BigDecimal v;
        try {
            v = new BigDecimal(t);
        } catch (NumberFormatException e) {
            v = new BigDecimal(Utils.getKquaThuc(t));
        }
        String plain = v.toPlainString();
        // Plain text over 25 characters switches to an exponent without "+": 1E+30 has 31 plain
        // characters and becomes "1E30".
        if (plain.length() > 25) {
            return v.stripTrailingZeros().toString().replace("E+", "E");
        }
        return plain;
    }

    /**
     * The E of a number text as the EXP key ⧂ of the editor: 1.5E-7 becomes 1.5⧂-7.
     */
    public static String getEInAns(String s) {
        // "E+" is replaced first so the plus is dropped: 1.5E+7 becomes 1.5⧂7 and not 1.5⧂+7.
        return s.replace("E+", "\u29c2").replace("E", "\u29c2");
    }

    /**
     * Evaluates the leftmost a°b°c° entry and puts its value, in calc form, in its place.
     */
    public static String tinhDo(String s) throws MyException, NumberException, MyExceptionState {
        // A real-mode Calc used only to read one degrees-minutes-seconds group.
        return new Calc(0).dms(s, false);
    }

    /**
     * Whether the input is a degrees-minutes-seconds entry, so the result shows in that form.
     */
    public static boolean setUpDo(String s) {
        return s.contains("\u00b0");
    }

    /**
     * A decimal number of degrees as d°m's".
     */
    public static String convertToDegrees(BigDecimal value) {
        // Degrees and minutes are cut toward zero and the seconds rounded to two places: 2.5 gives
        // 2°30'0".
        boolean negative = value.signum() < 0;
        BigDecimal v = value.abs();
        BigDecimal d = v.setScale(0, RoundingMode.DOWN);
        BigDecimal m60 = v.subtract(d).multiply(BigDecimal.valueOf(60));
        BigDecimal m = m60.setScale(0, RoundingMode.DOWN);
        // The seconds are the fractional minutes times 60, rounded half up to two decimals.
        BigDecimal sec = m60.subtract(m).multiply(BigDecimal.valueOf(60)).setScale(2, RoundingMode.HALF_UP);
        // Rounding can reach 60 seconds, which carry into the minutes and then into the degrees:
        // 1.9999999 gives 59.99964 seconds, which rounds to 60.00, so the result is 2°0'0".
        if (sec.compareTo(BigDecimal.valueOf(60)) >= 0) {
            sec = BigDecimal.ZERO;
            m = m.add(BigDecimal.ONE);
        }
        if (m.compareTo(BigDecimal.valueOf(60)) >= 0) {
            m = BigDecimal.ZERO;
            d = d.add(BigDecimal.ONE);
        }
        return (negative ? "-" : "") + d.toPlainString() + "\u00b0" + m.toPlainString() + "'"
                + BigNumber.toPlainString(sec) + "\"";
    }

    /**
     * An angle in radians in degrees.
     */
    public static ModelTypeNum radToDeg(BigDecimal rad) {
        // The value is multiplied by 180 and divided by π, then kept to 30 digits.
        return decimal30(rad.multiply(BigDecimal.valueOf(180)).divide(PI, MC));
    }

    /**
     * The angle between two vectors, in radians.
     */
    public static BigDecimal calcAngleVector(Vector a, Vector b) {
        BigDecimal dot = a.a().multiply(b.a()).add(a.b().multiply(b.b())).add(a.c().multiply(b.c()));
        BigDecimal na = BigNumber.sqrt(a.a().pow(2).add(a.b().pow(2)).add(a.c().pow(2)));
        BigDecimal nb = BigNumber.sqrt(b.a().pow(2).add(b.b().pow(2)).add(b.c().pow(2)));
        // The cosine is clamped to [−1, 1] because rounding can push it just outside, where
        // Math.acos returns NaN.
        double cos = dot.divide(na.multiply(nb), MC).doubleValue();
        return BigDecimal.valueOf(Math.acos(Math.max(-1, Math.min(1, cos))));
    }

    /**
     * The argument of a complex number in the current angle unit.
     */
    public static ModelTypeNum calArg(SoPhuc z) throws MyException, NumberException, MyExceptionState {
        // Complex mode, so the parts are accepted and the angle is exact for table angles.
        return new Calc(1).argument(z.phanThuc(), z.phanAo());
    }

    /**
     * The FACT key: the prime factors of a whole number, as 2⪵3⪶×3×643. A factor left over past
     * the trial divisors is shown in brackets; anything that is no whole number gives "err".
     */
    public static String fact(BigDecimal value) {
        BigInteger n;
        try {
            // A value with any fractional digit gives "err".
            n = value.stripTrailingZeros().toBigIntegerExact();
        } catch (ArithmeticException e) {
            return "err";
        }
        StringBuilder b = new StringBuilder(n.signum() < 0 ? "-" : "");
        n = n.abs();
        // 0 and 1 have no prime factors and are returned as they are, with the sign.
        if (n.compareTo(BigInteger.valueOf(2)) < 0) {
            return b.append(n).toString();
        }
        long p = 2;
        // Trial division stops once p² passes n or p passes 10^6.
        while (p <= 1000000 && BigInteger.valueOf(p).pow(2).compareTo(n) <= 0) {
            int count = 0;
            BigInteger bp = BigInteger.valueOf(p);
            while (n.mod(bp).signum() == 0) {
                n = n.divide(bp);
                count++;
            }
            if (count > 0) {
                appendFactor(b, String.valueOf(p), count);
            }
            // Divisors run 2, 3, 5, 7, 9, and so on. Odd composites divide nothing, because their
            // prime factors are already removed.
            p += p == 2 ? 1 : 2;
        }
        if (n.compareTo(BigInteger.ONE) > 0) {
            // If p² > n, no divisor up to √n remains and the leftover is prime. Otherwise the cap
            // stopped the loop, and a probable-prime test decides; a composite leftover is shown
            // in brackets.
            if (BigInteger.valueOf(p).pow(2).compareTo(n) > 0 || n.isProbablePrime(40)) {
                appendFactor(b, n.toString(), 1);
            } else {
                appendFactor(b, "(" + n + ")", 1);
            }
        }
        return b.toString();
    }

    private static void appendFactor(StringBuilder b, String factor, int count) {
        // A × goes between factors, but not at the start or right after the sign: −12 gives
        // "-2⪵2⪶×3".
        if (b.length() > 0 && b.charAt(b.length() - 1) != '-') {
            b.append('\u00d7');
        }
        b.append(factor);
        if (count > 1) {
            b.append('\u2ab5').append(count).append('\u2ab6');
        }
    }

    /**
     * The prime factors of |n| with repetition ("phân tích" = factorise): 12 gives 2, 2, 3.
     */
    public static List<Integer> phanTichFact(long n) {
        List<Integer> list = new ArrayList<>();
        n = Math.abs(n);
        // Trial division by every p with p² ≤ n. Each factor is repeated as often as it divides.
        for (long p = 2; p * p <= n; p++) {
            while (n % p == 0) {
                list.add((int) p);
                n /= p;
            }
        }
        // The leftover above 1 is a prime factor larger than √n.
        if (n > 1 && n <= Integer.MAX_VALUE) {
            list.add((int) n);
        }
        return list;
    }

    // ----------------------------------------------------------------------------------------
    // Arithmetic helpers used by the model classes

    /**
     * Greatest common divisor, never negative; 1 when both are 0.
     */
    public static long gcd(long a, long b) {
        a = Math.abs(a);
        b = Math.abs(b);
        while (b != 0) {
            long t = a % b;
            a = b;
            b = t;
        }
        // gcd(−12, 18) is 6. gcd(0, 0) gives 1, so the result can always be a divisor.
        return a == 0 ? 1 : a;
    }

    /**
     * Greatest common divisor of two decimals (gcd(0.5, 2) = 0.5); 1 when both are 0.
     */
    public static BigDecimal gcd(BigDecimal a, BigDecimal b) {
        // Both values are scaled by the same power of ten to whole numbers: 0.5 and 2 become 5 and
        // 20, whose gcd is 5, which is 0.5 at scale 1. A negative scale is treated as 0.
        int scale = Math.max(Math.max(a.stripTrailingZeros().scale(), b.stripTrailingZeros().scale()), 0);
        if (scale > 20) {
            return BigDecimal.ONE;
        }
        BigInteger g = a.movePointRight(scale).toBigInteger().gcd(b.movePointRight(scale).toBigInteger());
        if (g.signum() == 0) {
            return BigDecimal.ONE;
        }
        return new BigDecimal(g, scale);
    }

    /**
     * Least common multiple of all the values: lcm(4, 6) = 12.
     */
    public static long lcm_of_array_elements(long[] values) throws MyException {
        long result = 1;
        try {
            for (long v : values) {
                v = Math.abs(v);
                if (v == 0) {
                    return 0;
                }
                // Dividing before multiplying keeps the running value small. multiplyExact throws
                // on overflow, which is reported as a math error. An empty array gives 1, and any
                // 0 gives 0.
                result = Math.multiplyExact(result / gcd(result, v), v);
            }
        } catch (ArithmeticException e) {
            throw new MyException("Math ERROR");
        }
        return result;
    }

    /**
     * The n-th root of x ("căn"). A negative x has one for an odd whole n only.
     */
    public static BigDecimal calculCan(BigDecimal x, BigDecimal n) throws MyException {
        if (n.signum() == 0) {
            throw new MyException("Math ERROR");
        }
        // A whole n is needed for the odd-root case and the exact snap below.
        boolean whole = BigNumber.isIntValue(n);
        if (x.signum() < 0) {
            if (!whole || n.toBigInteger().testBit(0) == false) {
                throw new MyException("Math ERROR");
            }
            return calculCan(x.negate(), n).negate();
        }
        if (x.signum() == 0) {
            return BigDecimal.ZERO;
        }
        // The square root uses BigNumber.sqrt. Other indexes use x^(1/n).
        if (whole && n.compareTo(BigDecimal.valueOf(2)) == 0) {
            return BigNumber.sqrt(x);
        }
        BigDecimal r = BigNumber.pow(x, BigDecimal.ONE.divide(n, MC));
        // For whole n below 1000 the result is rounded to the nearest whole number and kept if its
        // n-th power is exactly x: ∛27 computed as 2.9999… becomes 3.
        if (whole && n.signum() > 0 && n.compareTo(BigDecimal.valueOf(1000)) < 0) {
            BigDecimal k = r.setScale(0, RoundingMode.HALF_UP);
            if (k.pow(n.intValue()).compareTo(x) == 0) {
                return k;
            }
        }
        return r;
    }

    public static BigDecimal calculCan(BigDecimal x, int n) throws MyException {
        return calculCan(x, BigDecimal.valueOf(n));
    }

    /**
     * The logarithm of x to the given base: (8, 2) gives exactly 3.
     */
    public static BigDecimal calculLog(BigDecimal x, BigDecimal base) throws MyException, NumberException, MyExceptionState {
        return new Calc(0).logarit(ModelTypeNum.instanceNum(base), ModelTypeNum.instanceNum(x)).calculate();
    }

    /**
     * x to the power b. A negative x needs b = p/q with an odd q (then the real root is taken),
     * otherwise the power is undefined and NumberException is thrown.
     */
    public static BigDecimal calculMu(double x, double b) throws NumberException {
        double r;
        // A whole exponent goes to Math.pow directly, which handles a negative base.
        if (x >= 0 || b == Math.rint(b)) {
            r = Math.pow(x, b);
        } else {
            // A negative base with a fractional exponent needs b near p/q with an odd q. The sign
            // follows p: (−8)^(1/3) is −(8^(1/3)) = −2.
            long[] pq = rationalOf(b);
            if (pq == null || pq[1] % 2 == 0) {
                throw new NumberException("Math ERROR");
            }
            r = Math.pow(-x, b);
            if (pq[0] % 2 != 0) {
                r = -r;
            }
        }
        return BigNumber.parseBigDecimal(r);
    }

    /**
     * base to the power exp, both given as number text; exp2 is the exponent as shown, used in the
     * error. Throws NumberException where the real power is undefined, unless mode is complex.
     */
    public static BigDecimal calculMu(String base, String exp, String exp2, int mode) throws NumberException {
        // Both texts are read through BigNumber and the power is then worked in doubles, so the
        // result has double precision. exp2 is used only in the error message.
        double x = BigNumber.parseBigDecimal(base).doubleValue(), b = BigNumber.parseBigDecimal(exp).doubleValue();
        try {
            return calculMu(x, b);
        } catch (NumberException e) {
            if (mode == 1) {
                return BigNumber.parseBigDecimal(Math.pow(-x, b));
            }
            throw new NumberException("Math ERROR: " + base + "^" + exp2);
        }
    }

    /**
     * Takes whole n-th powers out of the radicand ("rút gọn căn" = simplify the root): √12 gives
     * 2·√3, as CanN(2, 2, 3). A negative radicand keeps its sign on the factor for an odd index.
     */
    public static CanN rutGonCan(long radicand, int index) throws MyException {
        // A negative radicand works only for an odd index, and the sign goes to the factor
        // outside: ∛(−16) gives a factor of −2 and radicand 2.
        if (radicand < 0) {
            if (index % 2 == 0) {
                throw new MyException("Math ERROR");
            }
            CanN c = rutGonCan(-radicand, index);
            return new CanN(-c.a(), c.n(), c.b());
        }
        // Radicands 0 and 1, and an index below 2, are returned with factor 1.
        if (radicand < 2 || index < 2) {
            return new CanN(1, index, radicand);
        }
        long out = 1, r = radicand;
        // Each p^index is divided out as often as it goes into the radicand. The loop stops once
        // p^index exceeds what is left, or overflows to −1.
        for (long p = 2; p <= 1000000; p++) {
            long pn = powLong(p, index);
            if (pn < 0 || pn > r) {
                break;
            }
            while (r % pn == 0) {
                r /= pn;
                out *= p;
            }
        }
        return new CanN(out, index, r);
    }

    /**
     * Lowers the index when the radicand is a whole power: ⁴√9 = √3, ⁶√8 = √2.
     */
    public static CanN rutGonCanN2(long radicand, int index) throws MyException {
        if (radicand < 2 || index < 2) {
            return new CanN(1, index, radicand);
        }
        // The largest divisor k of the index is tried first. For ⁶√8: k = 6 gives root 1 and
        // fails, k = 5 and 4 are skipped, and k = 3 gives 2, so the result is the index 2 root of
        // 2, which is √2.
        for (int k = index; k >= 2; k--) {
            if (index % k != 0) {
                continue;
            }
            long m = integerRoot(BigInteger.valueOf(radicand), k).longValue();
            if (powLong(m, k) == radicand) {
                return new CanN(1, index / k, m);
            }
        }
        return new CanN(1, index, radicand);
    }

    /**
     * p^n, or -1 when it passes the long range.
     */
    private static long powLong(long p, int n) {
        long r = 1;
        for (int i = 0; i < n; i++) {
            // The check happens before multiplying, so the product never wraps around. −1 signals
            // an overflow.
            if (r > Long.MAX_VALUE / p) {
                return -1;
            }
            r *= p;
        }
        return r;
    }

    /**
     * A decimal as a fraction: 0.125 gives 1/8. Only decimals whose fraction fits a long
     * denominator up to 10^9 have one.
     */
    public static Frac2 getFrac2(BigDecimal value) throws MyException {
        // 0.125 becomes 125/1000, which reduces to 1/8.
        BigDecimal d = value.stripTrailingZeros();
        BigInteger num, den;
        if (d.scale() <= 0) {
            num = d.toBigIntegerExact();
            den = BigInteger.ONE;
        } else {
            num = d.unscaledValue();
            den = BigInteger.TEN.pow(d.scale());
            BigInteger g = num.gcd(den);
            num = num.divide(g);
            den = den.divide(g);
        }
        // A denominator over 10^9 or a numerator over 62 bits is refused with a MyException.
        if (den.compareTo(BigInteger.valueOf(1000000000)) > 0 || num.bitLength() > 62) {
            throw new MyException("Khong phai phan so");
        }
        return new Frac2(num.longValue(), den.longValue());
    }

    // ----------------------------------------------------------------------------------------
    // Equation screens: each returns the solution markup the screen draws

    private static String show(ModelTypeNum x) throws MyException, NumberException, MyExceptionState {
        // Types 1, 3, 4 and 5 show their exact form followed by " = " and the decimal. Complex
        // values show their own display. Everything else shows inline.
        int t = x.getType();
        if (t == 1 || t == 3 || t == 4 || t == 5) {
            return Utils.math(x.getDisplay(true)) + " = " + Utils.math(x.getDisplayInline());
        }
        if (t == 6) {
            return Utils.math(x.getDisplay());
        }
        return Utils.math(x.getDisplayInline());
    }

    /**
     * a·x² + b·x + c = 0, with the steps UtilsSolve writes in the app's language.
     */
    public static String solveBac2(ModelTypeNum a, ModelTypeNum b, ModelTypeNum c) throws MyException, NumberException, MyExceptionState {
        Calc calc = new Calc(0);
        // Discriminant b² − 4ac, computed on exact forms.
        ModelTypeNum d = calc.arith('-', calc.multiply(b, b), calc.multiply(ModelTypeNum.instanceZ(4), calc.multiply(a, c)));
        // The root is taken only when the discriminant is positive. Otherwise 0 is passed and
        // UtilsSolve works from the discriminant.
        ModelTypeNum can2d = d.signum() > 0 ? calc.realRoot(d, 2) : ModelTypeNum.instanceZ(0);
        return UtilsSolve.getDataSolveEquation2Text(Utils.codeLang, a, b, c, d.getDisplay(), d, can2d);
    }

    /**
     * a·x³ + b·x² + c·x + d = 0: its three roots, exact when one root is a fraction (the other
     * two then come from the quadratic left over), else in decimals; complex roots as a ± bi.
     */
    public static String giaiPhuongTrinhBac3(ModelTypeNum a, ModelTypeNum b, ModelTypeNum c, ModelTypeNum d) throws MyException, NumberException, MyExceptionState {
        Calc calc = new Calc(1);
        // a = 0 is not a cubic, so it is refused.
        if (a.signum() == 0) {
            throw new ArithmeticException("Math ERROR");
        }
        // The coefficients are divided by a in doubles, only to find candidate roots. Exactness is
        // checked on the original forms.
        double va = a.calculate().doubleValue();
        double pb = b.calculate().doubleValue() / va, pc = c.calculate().doubleValue() / va, pd = d.calculate().doubleValue() / va;
        double[][] roots = cubicRoots(pb, pc, pd);
        List<ModelTypeNum> result = new ArrayList<>();
        ModelTypeNum exact = null;
        // Only real roots are tried, in ascending order, and the first one confirmed exactly is
        // used.
        for (double[] r : roots) {
            if (r[1] != 0) {
                continue;
            }
            long[] pq = rationalOf(r[0]);
            if (pq == null) {
                continue;
            }
            ModelTypeNum x = fraction(BigInteger.valueOf(pq[0]), BigInteger.valueOf(pq[1]));
            // Horner form ((a·x + b)·x + c)·x + d. It must be exactly 0 for the candidate to
            // count.
            ModelTypeNum f = calc.add(calc.multiply(calc.add(calc.multiply(calc.add(calc.multiply(a, x), b), x), c), x), d);
            if (f.signum() == 0) {
                exact = x;
                break;
            }
        }
        if (exact != null) {
            // a·x² + b2·x + c2 is left once the root is divided out
            ModelTypeNum b2 = calc.add(b, calc.multiply(a, exact));
            ModelTypeNum c2 = calc.add(c, calc.multiply(b2, exact));
            result.add(exact);
            ModelTypeNum delta = calc.arith('-', calc.multiply(b2, b2), calc.multiply(ModelTypeNum.instanceZ(4), calc.multiply(a, c2)));
            ModelTypeNum twoA = calc.multiply(ModelTypeNum.instanceZ(2), a);
            // The Calc runs in complex mode, so a negative discriminant gives i·√|Δ| and the pair
            // comes out as complex values.
            ModelTypeNum root = calc.realRoot(delta, 2);
            result.add(calc.divide(calc.arith('-', b2.negate(), root), twoA));
            result.add(calc.divide(calc.add(b2.negate(), root), twoA));
        } else {
            for (double[] r : roots) {
                if (r[1] == 0) {
                    result.add(decimal(r[0]));
                } else {
                    result.add(ModelTypeNum.instanceCmplx(rounded(r[0], 15), rounded(r[1], 15), 0));
                }
            }
        }
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < result.size(); i++) {
            if (i > 0) {
                s.append("\u2a5a");
            }
            s.append("\u2a32").append((char) ('\u2081' + i)).append(" = ").append(show(result.get(i)));
        }
        return s.toString();
    }

    /**
     * Roots of x³ + b·x² + c·x + d as {re, im}: the real ones first in ascending order, then a
     * complex pair. Cardano's formula, or the cosine form when all three are real.
     */
    private static double[][] cubicRoots(double b, double c, double d) {
        // Substituting x = t − b/3 gives t³ + p·t + q.
        double p = c - b * b / 3, q = 2 * b * b * b / 27 - b * c / 3 + d;
        double shift = -b / 3;
        double delta = q * q / 4 + p * p * p / 27;
        double scale = Math.max(1, Math.abs(p) + Math.abs(q));
        // The discriminant is compared relative to the size of p and q, so a double or triple root
        // is not split into a tiny complex pair by rounding.
        if (Math.abs(delta) < 1e-14 * scale * scale) {
            double u = Math.cbrt(-q / 2);
            double[] x = {2 * u + shift, -u + shift, -u + shift};
            java.util.Arrays.sort(x);
            return new double[][]{{x[0], 0}, {x[1], 0}, {x[2], 0}};
        }
        // For a positive discriminant there is one real root from Cardano's formula, refined by
        // Newton steps, and a conjugate pair with real part −(u+v)/2 and imaginary part ±√3/2·(u −
        // v).
        if (delta > 0) {
            double sq = Math.sqrt(delta);
            double u = Math.cbrt(-q / 2 + sq), v = Math.cbrt(-q / 2 - sq);
            double re = -(u + v) / 2 + shift, im = Math.sqrt(3) / 2 * (u - v);
            return new double[][]{{polish(u + v + shift, b, c, d), 0}, {re, Math.abs(im)}, {re, -Math.abs(im)}};
        }
        // For three real roots, t_k = r·cos((φ − 2πk)/3) with r = 2√(−p/3) and φ = acos(3q/(p·r)).
        // The argument is clamped against rounding.
        double r = 2 * Math.sqrt(-p / 3);
        double phi = Math.acos(Math.max(-1, Math.min(1, 3 * q / (p * r))));
        double[] x = new double[3];
        for (int k = 0; k < 3; k++) {
            x[k] = polish(r * Math.cos((phi - 2 * Math.PI * k) / 3) + shift, b, c, d);
        }
        java.util.Arrays.sort(x);
        return new double[][]{{x[0], 0}, {x[1], 0}, {x[2], 0}};
    }

    private static double polish(double x, double b, double c, double d) {
        // Four Newton steps on the monic cubic. It stops early if the derivative is exactly 0.
        for (int i = 0; i < 4; i++) {
            double f = ((x + b) * x + c) * x + d, df = (3 * x + 2 * b) * x + c;
            if (df == 0) {
                break;
            }
            x -= f / df;
        }
        return x;
    }

    /**
     * a1·x + b1·y = c1, a2·x + b2·y = c2 by Cramer's rule, exact where the inputs are.
     */
    public static String giaiHePt2An(ModelTypeNum a1, ModelTypeNum b1, ModelTypeNum c1,
                                     ModelTypeNum a2, ModelTypeNum b2, ModelTypeNum c2) throws MyException, NumberException, MyExceptionState {
        Calc calc = new Calc(0);
        // Cramer's rule: D = a1·b2 − a2·b1, Dx = c1·b2 − c2·b1, and Dy = a1·c2 − a2·c1.
        ModelTypeNum d = calc.arith('-', calc.multiply(a1, b2), calc.multiply(a2, b1));
        ModelTypeNum dx = calc.arith('-', calc.multiply(c1, b2), calc.multiply(c2, b1));
        ModelTypeNum dy = calc.arith('-', calc.multiply(a1, c2), calc.multiply(a2, c1));
        // With D = 0 the equations are parallel. They are the same line only when Dx and Dy are
        // also 0.
        if (d.signum() == 0) {
            return dx.signum() == 0 && dy.signum() == 0 ? "Infinitely many solutions" : "No solution";
        }
        return "\u2a32 = " + show(calc.divide(dx, d)) + "\u2a5ay = " + show(calc.divide(dy, d));
    }

    /**
     * a1·x + b1·y + c1·z = d1 and so on for three rows, by elimination.
     */
    public static String giaiHePt3An(BigDecimal a1, BigDecimal b1, BigDecimal c1, BigDecimal d1,
                                     BigDecimal a2, BigDecimal b2, BigDecimal c2, BigDecimal d2,
                                     BigDecimal a3, BigDecimal b3, BigDecimal c3, BigDecimal d3) throws MyException, NumberException, MyExceptionState {
        Calc calc = new Calc(0);
        BigDecimal[] all = {a1, b1, c1, d1, a2, b2, c2, d2, a3, b3, c3, d3};
        ModelTypeNum[][] m = new ModelTypeNum[3][4];
        for (int i = 0; i < 12; i++) {
            m[i / 4][i % 4] = ModelTypeNum.instanceNum(all[i].stripTrailingZeros());
        }
        // The rank counts the pivots found. For x + y = 3 and x − y = 1, the pivots give x = 1 and
        // y = 1.
        int rank = 0;
        int[] pivotCol = new int[3];
        for (int col = 0; col < 3 && rank < 3; col++) {
            int p = rank;
            while (p < 3 && m[p][col].signum() == 0) {
                p++;
            }
            if (p == 3) {
                continue;
            }
            // The pivot row is moved up to position rank and scaled so the pivot becomes 1.
            ModelTypeNum[] t = m[p];
            m[p] = m[rank];
            m[rank] = t;
            ModelTypeNum pivot = m[rank][col];
            for (int k = 0; k < 4; k++) {
                m[rank][k] = calc.divide(m[rank][k], pivot);
            }
            // Every other row is cleared in this column, so at full rank each row ends as one
            // variable equal to its right-hand side.
            for (int r = 0; r < 3; r++) {
                if (r != rank && m[r][col].signum() != 0) {
                    ModelTypeNum f = m[r][col];
                    for (int k = 0; k < 4; k++) {
                        m[r][k] = calc.arith('-', m[r][k], calc.multiply(f, m[rank][k]));
                    }
                }
            }
            pivotCol[rank++] = col;
        }
        // A zero row with a nonzero right-hand side reads 0 = c and has no solution. Otherwise a
        // variable is free.
        if (rank < 3) {
            for (int r = rank; r < 3; r++) {
                if (m[r][3].signum() != 0) {
                    return "No solution";
                }
            }
            return "Infinitely many solutions";
        }
        String[] names = {"\u2a32", "y", "z"};
        StringBuilder s = new StringBuilder();
        for (int r = 0; r < 3; r++) {
            if (r > 0) {
                s.append("\u2a5a");
            }
            s.append(names[pivotCol[r]]).append(" = ").append(show(m[r][3]));
        }
        return s.toString();
    }

    /**
     * a·x² + b·x + c compared with 0 by dau (⪖ >, ⪚ ≥, ⪕ <, ⪙ ≤): the set of x where it holds.
     */
    public static String giaiBatPhuongTrinhBac2(ModelTypeNum a, ModelTypeNum b, ModelTypeNum c, String dau) throws MyException, NumberException, MyExceptionState {
        Calc calc = new Calc(0);
        // ⪖ and ⪚ ask for "greater". ⪚ and ⪙ include equality.
        boolean greater = dau.equals("\u2a96") || dau.equals("\u2a9a");
        boolean equal = dau.equals("\u2a9a") || dau.equals("\u2a99");
        String all = "\u2a32 \u2208 \u211d", none = "\u2a32 \u2208 \u2205";
        String result;
        // With a = 0 the inequality is linear. With b = 0 as well, it holds for all x or for none,
        // depending on the sign of c.
        if (a.signum() == 0) {
            if (b.signum() == 0) {
                int s = c.signum();
                boolean holds = greater ? s > 0 || equal && s == 0 : s < 0 || equal && s == 0;
                result = holds ? all : none;
            } else {
                ModelTypeNum x = calc.divide(c.negate(), b);
                // Dividing by a negative b reverses the direction: 2x − 4 > 0 gives x > 2, while
                // −2x + 4 > 0 gives x < 2.
                boolean right = greater == b.signum() > 0;
                result = "\u2a32 " + (right ? (equal ? "\u2265" : ">") : (equal ? "\u2264" : "<")) + " " + Utils.math(x.getDisplay(true));
            }
            return Utils.text(result, 1, 8);
        }
        // Negating all three coefficients and reversing the direction makes a positive, so the
        // parabola opens upward below.
        if (a.signum() < 0) {
            a = a.negate();
            b = b.negate();
            c = c.negate();
            greater = !greater;
        }
        ModelTypeNum delta = calc.arith('-', calc.multiply(b, b), calc.multiply(ModelTypeNum.instanceZ(4), calc.multiply(a, c)));
        int sd = delta.signum();
        String lt = equal ? "\u2264" : "<", gt = equal ? "\u2265" : ">";
        // With Δ < 0 the quadratic is always positive: > and ≥ hold for all x, and < and ≤ for
        // none.
        if (sd < 0) {
            result = greater ? all : none;
        } else {
            ModelTypeNum twoA = calc.multiply(ModelTypeNum.instanceZ(2), a);
            // With Δ = 0 it touches 0 only at x0 = −b/2a: > holds for every x except x0, ≥ for
            // all, ≤ only at x0, and < nowhere.
            if (sd == 0) {
                String x0 = Utils.math(calc.divide(b.negate(), twoA).getDisplay(true));
                if (greater) {
                    result = equal ? all : "\u2a32 \u2260 " + x0;
                } else {
                    result = equal ? "\u2a32 = " + x0 : none;
                }
            } else {
                // With a > 0 the root with −√Δ is the smaller one, so "greater" holds outside the
                // roots and "less" between them: x² − 1 > 0 gives x < −1 or x > 1.
                ModelTypeNum root = calc.realRoot(delta, 2);
                String x1 = Utils.math(calc.divide(calc.arith('-', b.negate(), root), twoA).getDisplay(true));
                String x2 = Utils.math(calc.divide(calc.add(b.negate(), root), twoA).getDisplay(true));
                if (greater) {
                    result = "\u2a32 " + lt + " " + x1 + "\u2a5a\u2a32 " + gt + " " + x2;
                } else {
                    result = x1 + " " + lt + " \u2a32 " + lt + " " + x2;
                }
            }
        }
        return Utils.text(result, 1, 8);
    }
}
