/*
 * Solves one equation or inequality written in the calculator's internal symbol text, and builds a
 * step-by-step detail string plus the roots, returned as a NghiemTraVe. The private parser splits
 * the text at the comparison operator and tries solveSimple and phantichLogChung. It then clears
 * the five instance lists and runs tinhCap1 on each side that holds the variable. tinhCap1 swaps
 * every bracket, fraction, root, power and log block for a one-character marker and records the
 * block's contents in the lists, in replacement order. The resulting shape string picks a solver
 * that reads the lists by index; shapes that match no solver go to PaserEquation.solveEquations.
 */
package com.calnera.calcpro.equation;

import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.UtilsCalc;
import com.calnera.calcpro.bigdecimal.BigNumber;
import com.calnera.calcpro.exception.MyException;
import com.calnera.calcpro.exception.MyExceptionState;
import com.calnera.calcpro.exception.NumberException;
import com.calnera.calcpro.model.ModelTypeNum;
import com.calnera.calcpro.string.BaseLanguage;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Arrays;
import java.util.HashMap;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.calnera.calcpro.UtilsNew;

/**
 * Instances hold state: the five lists belong to the parser call that is running. Solvers that
 * need a sub-problem therefore mostly build a new PaserEquation2 rather than reuse this one,
 * because a nested parser call on this instance could clear lists the outer solver still reads by
 * index. Reusing one instance across consecutive runSingle calls works because each call's results
 * are taken before the next call starts.
 */
public class PaserEquation2 {
    /**
     * Marker characters written in place of a bracket, a power, a root and a log block by
     * calcNgoac, calcMu, calcCan2/calcCanN and calcLog/calcLogN. The shape checks in parser,
     * phantichChuaCan and getNghiemLog compare against the same characters written as literals, so
     * a new value here has to be made there too.
     */
    private final String ngoac, mu, cann, log;
    /**
     * Each entry is either degree U+22BD radicand, or coefficient U+22BD degree U+22BD radicand
     * when a factor stood in front of the root; every root solver tells the two apart by a split
     * length of 3.
     */
    private final List<String> listCanN = new ArrayList<>(); //Danh sách phân tích số dưới dấu căn bậc n
    /**
     * Fraction contents stored as numerator U+22BD denominator by calcPhanSo, in the order the
     * fractions are replaced; parser uses the list size to choose between the one-fraction and
     * two-fraction solvers.
     */
    private final List<String> listPhanSo = new ArrayList<>();
    /**
     * Holds bracket contents without the parentheses. A bracket directly followed by a power block
     * goes to listMus instead, so solveProductVsZero and getNghiemNgoac3 see only plain factors.
     */
    private final List<String> listNgoacs = new ArrayList<>(); // Danh sách các biểu thức ngoặc đã tách ra
    /**
     * Power entries stored as base U+22BD exponent, or with a coefficient prepended by calcMu;
     * getNghiemMu and getNghiemMu2 read only parts 0 and 1.
     */
    private final List<String> listMus = new ArrayList<>();
    /**
     * Log entries stored as base U+22BD argument; calcLog stores a common log with base 10, so
     * every entry splits into exactly two parts.
     */
    private final List<String> listLog = new ArrayList<>();
    
    /**
     * Marker for a replaced fraction; calcPhanSo writes the same character as a literal, and
     * parser matches it in its shape strings.
     */
    private final String phanso;
    /**
     * Single characters that replaceMu puts in place of the variable raised to 2, 3, 4 and 5, and
     * that replaceMuNguoc turns back; both methods use literals equal to these fields.
     */
    private final String mu2, mu3, mu4, mu5;
    /**
     * Opening symbols of the blocks that tinhCap1 replaces, each paired with a branch of
     * tinhToanCap1; in array order they go to calcNgoac, calcPhanSo, calcCan2, calcCanN, calcLog,
     * calcLogN and calcMu. The array is public and final but its elements can still be changed,
     * and a change alters what this instance parses.
     */
    public final String[] calcs;
    /**
     * Passed to every nested PaserEquation2 and to PaserEquation, so the wording from
     * chia_ca_2_ve_phuong_trinh, khai_can_bac and ketluan_dkxd_4 in one detail string all comes
     * from one language object.
     */
    private final BaseLanguage baseLanguage;
    /**
     * Only fills constants; the lists start empty and are reset by parser. This keeps construction
     * cheap enough for the solvers to create a fresh instance for each sub-problem.
     */
    public PaserEquation2(BaseLanguage baseLanguage) {
        this.ngoac = "\u29A9";
        this.mu = "\u29AA";
        this.cann = "\u2A31";
        this.log = "\u29F0";
        
        this.phanso = "\u29C4";
        this.mu2 = "\u2a85";
        this.mu3 = "\u2a86";
        this.mu4 = "\u2a89";
        this.mu5 = "\u2a8a";
        
        this.calcs = new String[]{"(", "\u225a", "\u2ab1", "\u2ab3", "\u21e5", "\u21e8", "\u2ab5"};
        
        this.baseLanguage = baseLanguage;
    }
    
    /**
     * Appends one bullet line: the variable name, then all reals when isAllR is set, the empty-set
     * sign when isEmpty is set, and otherwise the roots from toNghiemArray rendered by
     * showFromNghiems. isAllR is checked first, so a set carrying both flags prints as all reals.
     * A set with neither flag but no roots also prints the empty-set sign.
     */
    private void appendPieces(StringBuilder sb, String varName, SetWrap setWrap, PaserEquation2 paserEquation) {
        sb.append("\u2A5A")
                .append("\u2219 ")
                .append(varName)
                .append(": ");
        
        if (setWrap.isAllR) {
            sb.append("\u2A32")
                    .append(" \u2208 R");
            return;
        }
        
        if (setWrap.isEmpty) {
            sb.append("\u2205");
            return;
        }
        Nghiem[] nghiems = setWrap.toNghiemArray();
        
        if (nghiems.length == 0) {
            sb.append("\u2205");
        } else {
            sb.append(Utils.math(showFromNghiems(nghiems)));
        }
    }
    
    /**
     * Replaces the first degree-2 root block with the cann marker and records it in listCanN;
     * returns s unchanged when there is none. The stored text swaps the block's opening and
     * closing symbols for the prefix 2 and the separator, which take the same two characters. So
     * end = idx + val.length() still lands just past the closing symbol: for content x+1 the block
     * is 5 characters long, and so is 2, separator, x+1.
     */
    private String calcCan2(String s) {
        int idx = s.indexOf("\u2ab1");
        if (idx < 0) {
            return s;
        }
        String item = getValueInItem(s, "\u2ab1", '\u2AB2', idx + 1);
        String val = "2\u22bd" + item.substring(1, item.length() - 1);
        int end = idx + val.length();
        
        // Utils4.getTraiCan gives the index where a coefficient in front of the root starts; when
        // it returns idx there is no coefficient and the stored entry keeps two parts.
        int left = Utils4.getTraiCan(s, idx);
        if (left < idx) {
            String item_pre = s.substring(left, idx);
            // A trailing U+2244 or × between coefficient and root is dropped, so the coefficient
            // is stored as a plain factor and the entry becomes coefficient, degree, radicand.
            if (item_pre.endsWith("\u2244") || item_pre.endsWith("\u00d7")) {
                item_pre = item_pre.substring(0, item_pre.length() - 1);
            }
            val = item_pre + "\u22bd" + val;
        }
        listCanN.add(val);
        // The replaced span starts at left, so the coefficient leaves s together with the root and
        // survives only in the listCanN entry.
        return UtilsCalc.changeValues(s, left, end, cann);
    }
    
    /**
     * Same replacement as calcCan2, for a root block whose content holds the degree and the
     * radicand in the form Utils4.splitValue splits. end is taken from the full block before its
     * delimiters are cut off, so it points just past the closing symbol.
     */
    private String calcCanN(String s) {
        int idx = s.indexOf("\u2ab3");
        if (idx < 0) {
            return s;
        }
        String item = getValueInItem(s, "\u2ab3", '\u2AB4', idx + 1);
        int end = idx + item.length();
        item = item.substring(1, item.length() - 1);
        // ds[0] is stored first, and the root solvers read it as the degree; ds[1] is read as the
        // radicand.
        String[] ds = Utils4.splitValue(item);
        String val = ds[0] + "\u22bd" + ds[1];
        
        int left = Utils4.getTraiCan(s, idx);
        if (left < idx) {
            String item_pre = s.substring(left, idx);
            if (item_pre.endsWith("\u2244") || item_pre.endsWith("\u00d7")) {
                item_pre = item_pre.substring(0, item_pre.length() - 1);
            }
            val = item_pre + "\u22bd" + val;
        }
        listCanN.add(val);
        return UtilsCalc.changeValues(s, left, end, cann);
    }
    
    /**
     * Returns a pair of calculation form and display form. When the variable is present nothing is
     * evaluated and the input is used for both. Otherwise UtilsCalc.calcResult supplies
     * getDataCalc and getDisplayReal, and its evaluation errors reach the caller.
     */
    private String[] calcData(String s) throws MyException, NumberException, MyExceptionState {
        if (s.contains("\u2A32")) {
            return new String[]{s, s};
        } else {
            ModelTypeNum m = UtilsCalc.calcResult(s, 0);
            return new String[]{m.getDataCalc(), m.getDisplayReal()};
        }
    }
    
    /**
     * Replaces the first common-log block with the log marker and records it as 10 U+22BD
     * argument, so it reads like a log with an explicit base. The argument runs up to the matching
     * ')'. There is no check for a missing block: phantichLogChung calls it only while the opener
     * is present, and tinhToanCap1 only after tinhCap1 has found it.
     */
    private String calcLog(String s) {
        int idx = s.indexOf("\u21e5");
        String sx = getDataInNgoac(s, idx + 1, '\u21e5', ')');
        int end = Utils.getEnd(s, idx + sx.length()) ;
        sx = "10\u22bd" + sx;
        listLog.add(sx);
        return UtilsCalc.changeValues(s, idx, end, log);
    }
    
    /**
     * Replaces the first log-with-base block with the log marker. Utils4.splitValue splits the
     * block content into base and argument, stored as base U+22BD argument. Returns s unchanged
     * when no such block exists.
     */
    private String calcLogN(String s) {
        int idx = s.indexOf("\u21e8");
        if (idx < 0) {
            return s;
        }
        String item = getValueInItem(s, "\u21e8", '\u2aae', idx + 1);
        int end = idx + item.length();
        item = item.substring(1, item.length() - 1);
        String[] ds = Utils4.splitValue(item);
        String val = ds[0] + "\u22bd" + ds[1];
        listLog.add(val);
        return UtilsCalc.changeValues(s, idx, end, log);
    }
    
    /**
     * Replaces the first power block with the mu marker and records base U+22BD exponent, prefixed
     * by any coefficient found left of the block, as calcCan2 does. The base is the first part
     * inside the block, not the text before it. A bracket directly followed by a power is recorded
     * by calcNgoac instead.
     */
    private String calcMu(String s) {
        int idx = s.indexOf("\u2ab5");
        if (idx < 0) return s;
        
        String item = getValueInItem(s, "\u2ab5", '\u2ab6', idx + 1);
        int end = idx + item.length();
        item = item.substring(1, item.length() - 1);
        String[] ds = Utils4.splitValue(item);
        String val = ds[0] + "\u22bd" + ds[1];
        int left = Utils4.getTraiCan(s, idx);
        if (left < idx) {
            String item_pre = s.substring(left, idx);
            if (item_pre.endsWith("\u2244") || item_pre.endsWith("\u00d7")) {
                item_pre = item_pre.substring(0, item_pre.length() - 1);
            }
            val = item_pre + "\u22bd" + val;
        }
        listMus.add(val);
        return UtilsCalc.changeValues(s, left, end, mu);
    }
    
    /**
     * Replaces the first bracket with the ngoac marker and stores its content in listNgoacs. sxx
     * is the content without parentheses, so end = idx + length + 2 is the index just past ')'.
     * For (x+1) followed by a power block, idx 0 and content length 3 give end 5, the power
     * opener. The power path then moves end to 6, the first exponent character, and replaces
     * through the closing symbol with the mu marker.
     */
    private String calcNgoac(String s) {
        int idx = s.indexOf("(");
        if (idx < 0) return s;
        String sxx = Utils.getSin( s, idx + 1);
        int end = idx + sxx.length() + 2;
        // The bound needs at least one character after position end, so a bracket at the very end
        // of s, or one followed by a single character, is always stored as a plain bracket.
        if (end < s.length() - 1) {
            // a bracket followed by an exponent block is stored as a power
            if (s.charAt(end) == '\u2ab5') {
                end = idx + sxx.length() + 3;
                int end2 = Utils4.getEndCharTien('\u2ab5', '\u2ab6', s, end);
                String sx2 = s.substring(end, end2);
                // Stored as content U+22BD exponent, the same two-part form calcMu produces
                // without a coefficient, so getNghiemMu reads both alike.
                listMus.add(sxx + "\u22bd" + sx2);
                return UtilsCalc.changeValues(s, idx, end2 + 1, mu);
            }
        }
        listNgoacs.add(sxx);
        return UtilsCalc.changeValues(s, idx, end, ngoac);
    }
    
    /**
     * Replaces the first fraction block with the phanso marker and stores numerator U+22BD
     * denominator from Utils4.splitValue. end is taken from the full block before its delimiters
     * are stripped. Returns s unchanged when there is no fraction.
     */
    private String calcPhanSo(String s) {
        int idx = s.indexOf("\u225a");
        if (idx < 0) return s;
        String item = getValueInItem(s, "\u225a", '\u225c', idx + 1);
        int end = idx + item.length();
        item = item.substring(1, item.length() - 1);
        String[] ds = Utils4.splitValue(item);
        String ds2 = ds[0] + "\u22bd" + ds[1];
        listPhanSo.add(ds2);
        
        return UtilsCalc.changeValues(s, idx, end, "\u29C4");
    }
    
    /**
     * Evaluates a variable-free expression with UtilsCalc.calcResult. Many callers use the thrown
     * exception as the sign that an expression could not be reduced to a number, and then fall
     * back to another form.
     */
    private ModelTypeNum calcValue(String s) throws MyException, NumberException, MyExceptionState {
        return UtilsCalc.calcResult(s, 0);
    }
    
    /**
     * Splits at the first '=' and tests whether both sides are equal as numbers with
     * ModelTypeNum.compareTo, which here returns a boolean. Any evaluation failure becomes
     * MyExceptionState, and parserNghiem counts that as a root that fails the condition. The
     * string must contain '=': without one, indexOf gives -1 and substring throws before the try
     * block.
     */
    public static boolean checkNghiem(String s) throws MyExceptionState {
        int idx = s.indexOf("=");
        String val1 = s.substring(0, idx);
        String val2 = s.substring(idx + 1);
        ModelTypeNum x_1, x_2;
        try {
            x_1 = UtilsCalc.calcResult(val1, 0);
            x_2 = UtilsCalc.calcResult(val2, 0);
            return x_1.compareTo(x_2);
        } catch (Exception e) {
            throw new MyExceptionState("Error calc true false");
        }
    }
    
    /**
     * Maps the digit codes 0 to 4 to =, <, ≤, > and ≥, and any other text to a question mark;
     * showFromNghiems passes each root's getDau value through it.
     */
    private String codeToOp(String op) {
        switch (op) {
            case "0":
                return "=";
            case "1":
                return "<";
            case "2":
                return "\u2264";
            case "3":
                return ">";
            case "4":
                return "\u2265";
            default:
                return "?";
        }
    }
    
    /**
     * Compares the values after ModelTypeNum.calculate with BigDecimal.compareTo, which ignores
     * scale, so 2.0 and 2.00 give 0; renderInterval uses 0 to print a one-point interval as an
     * equality.
     */
    private int compareModelNums(ModelTypeNum a, ModelTypeNum b) throws MyExceptionState, MyException {
        return a.calculate().compareTo(b.calculate());
    }

    /**
     * Joins two or more parts with underscores inside the U+2251/U+2252 wrapper, returns a single
     * part bare and no parts as an empty string. In this class cur carries conditions that hold
     * together and nv carries alternative cases, as in nv(cur(B > 0, A < 0), cur(B < 0, A > 0)).
     */
    private String cur(String... s) {
        if (s.length > 1) {
            String val = String.join("_", s);
            return "\u2251" + val + "\u2252";
        }
        if (s.length == 1) {
            return s[0];
        }
        return "";
    }
    
    /**
     * Flattens the arrays into one, skipping null arrays, and hands the result to cur. Lengths are
     * summed first so the combined array has exactly the right size: blocks {a, b} and {c} give
     * cur(a, b, c), and a lone element comes back bare.
     */
    private String curBlocks(String[]... blocks) {
        int totalLength = 0;
        for (String[] block : blocks) {
            if (block != null) {
                totalLength += block.length;
            }
        }

        String[] combined = new String[totalLength];
        int index = 0;
        for (String[] block : blocks) {
            if (block != null) {
                for (String s : block) {
                    combined[index++] = s;
                }
            }
        }

        return cur(combined);
    }
    
    /**
     * Same as calcValue, declared to throw Exception so getNghiemPhanSoIneq can call it inside its
     * catch-all block.
     */
    private ModelTypeNum evalNum(String expr) throws Exception {
        return calcValue(expr);
    }
    
    /**
     * Negates every term from getListCongTru and concatenates them, so a side can be appended to
     * the other side when it is moved across the operator. A leading minus becomes plus, a plus
     * becomes minus, and an unsigned term gets a minus: x-3 splits into x and -3 and becomes -x+3.
     * The result always begins with a sign.
     */
    private String getDaoDau(String s) {
        List<String> list = getListCongTru(s);
        StringBuilder sb = new StringBuilder();
        for (String s1 : list) {
            if (s1.startsWith("-")) {
                sb.append("+").append(s1.substring(1));
            } else if (s1.startsWith("+")) {
                sb.append("-").append(s1.substring(1));
            } else {
                sb.append("-").append(s1);
            }
        }
        return sb.toString();
    }
    
    /**
     * Returns the text from start up to, but not including, the closing character that
     * Utils4.getEndCharTien pairs with open.
     */
    private String getDataInNgoac(String s, int start, char open, char close) {
        int end = Utils4.getEndCharTien(open, close, s, start);
        return s.substring(start, end);
    }
    
    /**
     * Maps codes 1 to 4 to <, ≤, > and ≥ as mapOp does, but code 0 and every unknown code give =,
     * so solveSimple never produces a question mark here.
     */
    private String getDau(int op) {
        if (op == 1) {
            return "<";
        }
        if (op == 2) {
            return "\u2264";
        }
        if (op == 3) {
            return ">";
        }
        if (op == 4) {
            return "\u2265";
        }
        return "=";
    }
    
    /**
     * Gives the operator seen from the other side, for a constant on the left: 3 < x is returned
     * as x > 3. Equality and unknown codes give =.
     */
    private String getDauDao(int op) {
        if (op == 1) {
            return ">";
        }
        if (op == 2) {
            return "\u2265";
        }
        if (op == 3) {
            return "<";
        }
        if (op == 4) {
            return "\u2264";
        }
        return "=";
    }
    
    /**
     * Builds the domain line of a log problem. Every passed string that contains the variable,
     * bases included, becomes one "value > 0" item, and the items are joined with " & " inside
     * parentheses. With no such string it returns the empty string, which is why every caller
     * tests isEmpty before appending. For 2, x, 3 and x+1 only x and x+1 produce items.
     */
    private String getDkLog(String... s) {
        List<String> list = new ArrayList<>();
        for (String s1 : s) {
            if (s1.contains("\u2a32")) {
                list.add(" " + Utils.math(s1) + " > 0 ");
            }
        }
        StringBuilder sb = new StringBuilder();
        if (list.size() > 0) {
            sb.append("( ");
            int size = list.size();
            for (int i = 0; i<size; i++) {
                String item = list.get(i);
                if (i == size - 1) {
                    sb.append(item);
                } else {
                    sb.append(item).append(" & ");
                }
            }
            sb.append(" )");
        }
        return sb.toString();
    }
    
    /**
     * Returns the numeric coefficient of a term that ends with the suffix x. The suffix is cut off
     * and a trailing U+2244 removed; a bare minus means -1, and a bare plus or nothing means 1. So
     * -3 with x squared gives -3, and x alone gives 1. A coefficient that is not a plain decimal
     * is evaluated with calcValue, whose exception reaches the caller.
     */
    private BigDecimal getHeSoX(String s, String x) throws NumberException, MyException, MyExceptionState {
        String str = s.substring(0,s.length() - x.length());
        if (str.endsWith("\u2244")) {
            str = str.substring(0, str.length() - 1);
        }
        if (str.equals("-")) {
            str = "-1";
        }
        if (str.equals("+") || str.isEmpty()) {
            str = "1";
        }

        ModelTypeNum num;
        try {
            return BigNumber.parseBigDecimal(str);
        } catch (Exception exception) {
            num = calcValue(str);
        }
        return num.calculate();
    }

    // Solves "[a x] root(number, an) op b"; opt 0 is an equation, other values are inequalities
    private NghiemTraVe getNghiemCanN(String equa, String b_orginal, int opt){
        // Only the first root entry is read; phantichChuaCan calls this for the shape root marker
        // against constant, where the list holds one entry.
        String canN = listCanN.get(0);

        // Three parts mean calcCan2 or calcCanN absorbed a coefficient: coefficient, degree,
        // radicand. Two parts mean degree and radicand.
        String[] split = canN.split("\u22bd");

        String number, an, b;

        boolean tinh2;

        String op = mapOp(opt);

        StringBuilder builder = new StringBuilder();

        int optInv;

        builder.append(Utils.math(equa));

        try {
            if(split.length == 3) {
                String a = split[0];
                number = split[1];
                an = split[2];

                // The right side is divided by the coefficient as text, giving b for the form root
                // op b.
                b = Utils.frac(b_orginal, a);

                optInv = 0;
                boolean signKnown;
                int signA = 0;
                // The coefficient's sign decides whether dividing reverses an inequality. When the
                // coefficient cannot be evaluated, for example because it holds the variable,
                // signKnown stays false and only the unreversed division is shown.
                try {
                    signA = calcValue(a).signum();
                    signKnown = true;
                } catch (Exception ignored) {
                    signKnown = false;
                }

                boolean divided = false;
                if (signKnown && signA != 0) {
                    // dividing an inequality by a negative coefficient reverses it
                    optInv = (opt != 0 && signA < 0) ? 1 : 0;
                    try {
                        builder.append("\u2a5a");
                        builder.append(baseLanguage.chia_ca_2_ve_phuong_trinh(Utils.math(a)));
                        if (optInv == 1) {
                            builder.append(" (inequality reversed because dividing by a negative)");
                        }
                        builder.append("\u2a5a");
                        String opDisp = optInv == 1 ? invertOp(op) : op;
                        builder.append("<=> ").append(Utils.math(Utils.can(number, an))).append(" ").append(opDisp).append(" ").append(Utils.math(b));
                        divided = true;
                    } catch (Exception ignored) {
                    }
                } else if (signKnown) {
                    // A coefficient that evaluates to zero removes the root from the left side
                    // entirely, so the result is an empty root array.
                    try {
                        builder.append("\u2a5a").append("\u21d2 ").append(Utils.math(a)).append(" = 0 \u21d2 expression undefined.");
                        return new NghiemTraVe(new Nghiem[0], builder.toString());
                    } catch (Exception ignored) {
                    }
                }
                // Reached when the sign is unknown or the display step failed; the division is
                // shown without reversing op.
                if (!divided) {
                    builder.append("\u2a5a");
                    builder.append(baseLanguage.chia_ca_2_ve_phuong_trinh(Utils.math(a)));
                    builder.append("\u2a5a<=> ").append(Utils.math(Utils.can(number, an))).append(" ").append(op).append(" ").append(Utils.math(b));
                }
                // tinh2 records that the divided form was already shown, so the later step
                // restating root op b is skipped.
                tinh2 = true;
            } else {
                b = b_orginal;
                number = split[0];
                an = split[1];
                tinh2 = false;
                optInv = 0;
            }
        }catch (Exception e){
            // Any failure while reading the entry returns null, so phantichChuaCan can try its
            // other shapes.
            return null;
        }

        ModelTypeNum parseNumber;
        ModelTypeNum parseb;
        String ans;

        try {
            // Degree and right side must both evaluate to numbers; otherwise the method gives up
            // with null.
            parseNumber = calcValue(number);
            parseb = calcValue(b);
            ans = parseb.getDisplayReal();

            if (!tinh2) {
                builder.append("\u2a5a<=> ");
                builder.append(Utils.math(Utils.can(parseNumber.getDisplayReal(), an))).append(" ").append(op).append(" ").append(Utils.math(ans));
            }
        }catch (Exception e){
            return null;
        }

        int ianInt;
        boolean an_should;

        try {
            // The degree must be an exact int. Parity comes from its absolute value, so -4 counts
            // as even. A non-integer degree is reported in the detail and treated as 1, which
            // sends both the equation and the inequality code down the odd-degree paths.
            ianInt = parseNumber.intValueExact();
            an_should = Math.abs(ianInt) % 2 == 0;
        }catch (Exception e){
            builder.append("\u2a5a\u2219 n\u2019s integrality is undetermined \u2014 we proceed assuming n is odd.");
            ianInt = 1;
            an_should = false;
        }

        try {
            NghiemTraVe ketqua;
            PaserEquation2 paserEquation2;

            // The reversal found while dividing by a negative coefficient is applied once here, so
            // every inequality branch below works with the final operator.
            if (optInv == 1 && opt != 0) {
                op = invertOp(op);
            }

            // equation: raise both sides to the root's degree
            if(opt == 0){
                // Negative degree in an equation: the root equals b, so the radicand equals 1/b
                // raised to the absolute degree. With degree -2 and b = 3 this gives radicand =
                // 1/9, which getNghiemTraVe then solves.
                if (ianInt < 0) {
                    int aABS = Math.abs(ianInt);
                    String inv = Utils.frac("1", ans);
                    builder.append("\u2a5a").append(Utils.math(Utils.can(parseNumber.getDisplayReal(), an))).append(" = ").append(Utils.math(ans));
                    builder.append("\u2a5a=> ").append(Utils.math(Utils.mu(an, Utils.frac("1", "" + aABS)))).append(" = ").append(Utils.math(inv));
                    builder.append("\u2a5a=> ").append(Utils.math(an)).append(" = ").append(Utils.math(Utils.mu(inv, "" + aABS)));
                    ModelTypeNum bp = calcValue(Utils.mu(Utils.frac("1", parseb.getDataCalc()), "" + aABS));
                    builder.append("\u2a5a=> ").append(Utils.math(an)).append(" = ").append(Utils.math(bp.getDisplayReal()));
                    return getNghiemTraVe(equa, builder.toString(), an, bp, mapOp(opt));
                }
                // An even-degree root is never negative, so a negative right side leaves no roots.
                if (an_should && parseb.signum() < 0) {
                    builder.append("\u2a5a ").append(Utils.math(Utils.can(parseNumber.getDisplayReal(), an))).append(" \u2265 0, so it cannot equal ").append(Utils.math(ans)).append(" < 0 \u21d2 \u2205");
                    return new NghiemTraVe(new Nghiem[0], builder.toString());
                }
                builder.append("\u2a5a<=> ")
                        .append(Utils.math(Utils.mu(Utils.can(parseNumber.getDisplayReal(), an), parseNumber.getDisplayReal())))
                        .append(" = ").append(Utils.math(Utils.mu(ans, parseNumber.getDisplayReal())));
                // Positive degree: both sides are raised to the degree, so a square root equal to
                // 3 gives radicand = 9. getNghiemTraVe returns that value directly when the
                // radicand is the bare variable.
                ModelTypeNum bp = calcValue(Utils.mu(parseb.getDataCalc(), parseNumber.getDataCalc()));
                builder.append("\u2a5a<=> ").append(Utils.math(an)).append(" = ").append(Utils.math(bp.getDisplayReal()));
                return getNghiemTraVe(equa, builder.toString(), an, bp, mapOp(opt));
            }

            paserEquation2 = new PaserEquation2(baseLanguage);
            // The sign of the right side picks the inequality branch below.
            int signGte = parseb.signum();

            // negative degree: the root is 1 / root(|n|, an)
            if (ianInt < 0) {
                int abs = Math.abs(ianInt);
                String canStr = String.valueOf(abs);
                // Even absolute degree: the reciprocal of the root is positive wherever it is
                // defined.
                if (abs % 2 == 0) {
                    // With b < 0 only > and ≥ can hold, and they hold exactly where the radicand
                    // is positive; < and ≤ have no roots.
                    if (signGte < 0) {
                        if (!">".equals(op) && !"\u2265".equals(op)) {
                            builder.append("\u2a5a\u21d2 \u2205 (v\u00ec 1/f > 0 cannot ").append(op).append(" ").append(Utils.math(ans)).append(" < 0)");
                            return new NghiemTraVe(new Nghiem[0], builder.toString());
                        }
                        builder.append("\u2a5a\u21d2 ").append(Utils.math(Utils.can(canStr, an))).append(" > 0 \u21d2 ").append(Utils.math(an)).append(" > 0\u2a5a");
                        ketqua = paserEquation2.parser(an + " > 0");
                        builder.append(ketqua.getDetail());
                        return new NghiemTraVe(ketqua.getNghiems(), builder.toString());
                    }
                    // With b = 0 a positive reciprocal cannot be ≤ 0, while > and ≥ again reduce
                    // to radicand > 0.
                    if (signGte == 0) {
                        if (!">".equals(op) && !"\u2265".equals(op)) {
                            builder.append("\u2a5a\u21d2 \u2205");
                            return new NghiemTraVe(new Nghiem[0], builder.toString());
                        }
                        builder.append("\u2a5a\u21d2 ").append(Utils.math(an)).append(" > 0\u2a5a");
                        ketqua = paserEquation2.parser(an + " > 0");
                        builder.append(ketqua.getDetail());
                        return new NghiemTraVe(ketqua.getNghiems(), builder.toString());
                    }
                    // With b > 0 the root itself is compared against 1/b with the operator
                    // reversed, since taking reciprocals of two positive numbers reverses their
                    // order. A new parser solves that root inequality.
                    b = Utils.frac("1", ans);
                    builder.append("\u2a5a\u21d2 ").append(Utils.math(Utils.can(canStr, an))).append(" ").append(invertOp(op)).append(" ").append(Utils.math(b));
                    String eq = Utils.can(canStr, an) + " " + invertOp(op) + " " + b;
                    ketqua = paserEquation2.parser(eq);
                    builder.append("\u2a5a").append(ketqua.getDetail());
                    return new NghiemTraVe(ketqua.getNghiems(), builder.toString());
                }
                // Odd negative degree with b = 0: the reversed comparison of the root with 0 is
                // solved, and the detail notes the radicand must not be 0.
                if (signGte == 0) {
                    String opInv = invertOp(op);
                    String eq = Utils.can(canStr, an) + " " + opInv + " 0";
                    builder.append("\u2a5a\u21d2 ").append(Utils.math(Utils.can(canStr, an))).append(" ").append(opInv)
                            .append(" 0 (").append(Utils.math(an)).append(" \u2260 0)\u2a5a");
                    ketqua = paserEquation2.parser(eq);
                    builder.append(ketqua.getDetail());
                    return new NghiemTraVe(ketqua.getNghiems(), builder.toString());
                }
                // Odd negative degree with a non-zero b: compared against 1/b with op reversed, as
                // in the even case.
                b = Utils.frac("1", ans);
                String opInv = invertOp(op);
                String eq = Utils.can(canStr, an) + " " + opInv + " " + b;
                builder.append("\u2a5a\u21d2 ").append(Utils.math(Utils.can(canStr, an))).append(" ").append(opInv).append(" ")
                        .append(Utils.math(b)).append(" (").append(Utils.math(an)).append(" \u2260 0)\u2a5a");
                ketqua = paserEquation2.parser(eq);
                builder.append(ketqua.getDetail());
                return new NghiemTraVe(ketqua.getNghiems(), builder.toString());
            }

            // odd degree: raise both sides without a sign condition
            if (!an_should) {
                Utils.mu(ans, parseNumber.getDisplayReal());
                builder.append("\u2a5a").append(baseLanguage.khai_can_bac(parseNumber.getDisplayReal()));
                // Odd degree: raising both sides to the degree keeps op, so the sub-problem is
                // radicand op b^n, solved by a new parser.
                ketqua = paserEquation2.parser(an + " " + op + " " + Utils.mu(parseb.getDisplayReal(), parseNumber.getDisplayReal()));
                builder.append("\u2a5a").append(ketqua.getDetail());
                return new NghiemTraVe(ketqua.getNghiems(), builder.toString());
            }

            // even degree: the root is never negative
            if (signGte < 0) {
                if (!">".equals(op) && !"\u2265".equals(op)) {
                    builder.append("\u2a5a\u21d2 ").append(Utils.math(Utils.can(parseNumber.getDisplayReal(), an)))
                            .append(" \u2265 0, cannot ").append(op).append(" ").append(Utils.math(ans)).append(" < 0 \u21d2 \u2205");
                    return new NghiemTraVe(new Nghiem[0], builder.toString());
                }
                builder.append("\u2a5a\u21d2 ").append(Utils.math(Utils.can(parseNumber.getDisplayReal(), an)))
                        .append(" \u2265 0 > ").append(Utils.math(ans)).append(" \u21d2 ").append(Utils.math(an)).append(" \u2265 0\u2a5a");
                ketqua = paserEquation2.parser(an + " \u2265 0");
                builder.append(ketqua.getDetail());
                return new NghiemTraVe(ketqua.getNghiems(), builder.toString());
            }
            // With b = 0: < has no roots, ≤ and = need radicand = 0, > needs radicand > 0 and ≥
            // needs radicand ≥ 0.
            if (signGte == 0) {
                switch (op) {
                    case "<":
                        builder.append("\u2a5a\u21d2 \u2205");
                        return new NghiemTraVe(new Nghiem[0], builder.toString());
                    case "\u2264":
                    case "=":
                        builder.append("\u2a5a\u21d2 ").append(Utils.math(an)).append(" = 0\u2a5a");
                        ketqua = paserEquation2.parser(an + " = 0");
                        builder.append(ketqua.getDetail());
                        return new NghiemTraVe(ketqua.getNghiems(), builder.toString());
                    case ">":
                        builder.append("\u2a5a\u21d2 ").append(Utils.math(an)).append(" > 0\u2a5a");
                        ketqua = paserEquation2.parser(an + " > 0");
                        builder.append(ketqua.getDetail());
                        return new NghiemTraVe(ketqua.getNghiems(), builder.toString());
                    case "\u2265":
                        builder.append("\u2a5a\u21d2 ").append(Utils.math(an)).append(" \u2265 0\u2a5a");
                        ketqua = paserEquation2.parser(an + " \u2265 0");
                        builder.append(ketqua.getDetail());
                        return new NghiemTraVe(ketqua.getNghiems(), builder.toString());
                    default:
                        builder.append("\u2a5a\u21d2 Undefined.");
                        return new NghiemTraVe(new Nghiem[0], builder.toString());
                }
            }

            Utils.mu(ans, parseNumber.getDisplayReal());
            Utils.mu(parseb.getDataCalc(), parseNumber.getDataCalc());
            builder.append("\u2a5a");
            builder.append(baseLanguage.khai_can_bac(parseNumber.getDisplayReal()));
            // For an even degree with b > 0, the sub-problem an op b^n is solved and its roots are
            // kept only where an ≥ 0.
            builder.append("\u2a5a\u2219 ").append(Utils.math(an)).append(" \u2265 0.\u2a5a");
            ketqua = paserEquation2.parser(an + " " + op + " " + Utils.mu(parseb.getDisplayReal(), parseNumber.getDisplayReal()));
            builder.append(ketqua.getDetail());
            // The domain radicand ≥ 0 is solved on its own and intersected with the sub-problem's
            // set, so the result is the points of radicand op b^n where the radicand is not
            // negative. For a square root below 2 this is radicand < 4 intersected with radicand ≥
            // 0.
            SetWrap domain = runSingle(new PaserEquation2(baseLanguage), an + " \u2265 0");
            return new NghiemTraVe(SetWrap.from(ketqua).intersect(domain).toNghiemArray(), builder.toString());
        }catch (Exception e){
            // Errors from evaluation or from the sub-parsers end in null instead of propagating.
            return null;
        }
    }

    // Solves "[aL] root(numberL, nøL) = [aR] root(numberR, nøR)" when both roots share a positive degree
    private NghiemTraVe getNghiemCanN2(String equa) {
        // Reads the first two root entries in replacement order, one for each side of the
        // equation.
        String canL = listCanN.get(0);
        String canR = listCanN.get(1);

        String[] l2 = canL.split("\u22bd");
        String[] r2 = canR.split("\u22bd");

        String aL, numberL, nøL, aR, numberR, nøR;

        // As in getNghiemCanN, three parts mean an absorbed coefficient; without one, aL stays
        // empty.
        if(l2.length == 3){
            aL = l2[0];
            numberL = l2[1];
            nøL = l2[2];
        }else{
            numberL = l2[0];
            nøL= l2[1];
            aL = "";
        }

        if(r2.length == 3){
            aR = r2[0];
            numberR = r2[1];
            nøR = r2[2];
        }else{
            numberR = r2[0];
            nøR= r2[1];
            aR = "";
        }

        ModelTypeNum parseNumberL, parseNumberR;

        // try plain numbers first
        try {
            BigDecimal bigDecimal0, bigDecimal1;

            bigDecimal0 = BigNumber.parseBigDecimal(numberL);
            bigDecimal1 = BigNumber.parseBigDecimal(numberR);

            parseNumberL = ModelTypeNum.instanceNum(bigDecimal0);
            parseNumberR = ModelTypeNum.instanceNum(bigDecimal1);
        }catch (Exception ignored){

            try {
                // Degrees that are not plain decimals are evaluated instead; failing both ways
                // gives null.
                parseNumberL = calcValue(numberL);
                parseNumberR = calcValue(numberR);
            }catch (Exception e){
                return null;
            }

        }

        try {
            int i0 = parseNumberL.intValueExact();

            // Only equal positive integer degrees are handled, because then the radicands can be
            // equated directly; any other pair returns null.
            if (i0 == parseNumberR.intValueExact() && i0 > 0) {
                StringBuilder builder = new StringBuilder();
                String numLFinal, numRFinal;

                if(aL.isEmpty()) {
                    long degree = i0;
                    numLFinal = Utils.mu(Utils.can(degree, nøL), degree);
                }else{
                    long degree = i0;
                    // A coefficient is moved under the root by raising it to the degree. With
                    // coefficient 2 and degree 2 the radicand becomes 4×(radicand), because 2
                    // times the square root of u equals the square root of 4u.
                    String aAnNumberL = Utils.can(degree, nøL);
                    ModelTypeNum aL_Parse = calcValue(Utils.mu(aL, "" + i0));
                    builder.append("\u2a5a( ").append(Utils.math(Utils.mu(aL, "" + i0))).append(" = ")
                            .append(Utils.math(aL_Parse.getDisplayReal())).append(" )");
                    nøL = aL_Parse.getDisplayInNgoac2() + "\u00d7(" + nøL + ")";
                    numLFinal = aL_Parse.getDisplayReal() + "\u2244" + Utils.mu(aAnNumberL, degree);
                }

                if(aR.isEmpty()) {
                    long degree = i0;
                    numRFinal = Utils.mu(Utils.can(degree, nøR), degree);
                }else{
                    long degree = i0;
                    String aAnNumberR = Utils.can(degree, nøR);
                    ModelTypeNum aR_Parse = calcValue(Utils.mu(aR, "" + i0));
                    builder.append("\u2a5a( ").append(Utils.math(Utils.mu(aR, "" + i0))).append(" = ")
                            .append(Utils.math(aR_Parse.getDisplayReal())).append(" )");
                    nøR = aR_Parse.getDisplayInNgoac2() + "\u00d7(" + nøR + ")";
                    numRFinal = aR_Parse.getDisplayReal() + "\u2244" + Utils.mu(aAnNumberR, degree);
                }

                // even degree: both radicands must be positive
                if (i0 % 2 == 0) {
                    builder.append("\u2a5a( ").append(Utils.math(nøL)).append(" > 0  & ").append(Utils.math(nøR)).append(" > 0 )");
                }

                builder.append("\u2a5a").append(Utils.math(numLFinal)).append(" = ").append(Utils.math(numRFinal));
                builder.append("\u2a5a<=> ").append(Utils.math(nøL)).append(" = ").append(Utils.math(nøR));

                PaserEquation2 paserEquation2 = new PaserEquation2(baseLanguage);
                // The radicands are set equal and solved by a new parser; parserNghiem then
                // substitutes each root into the whole equation and keeps only those that pass
                // checkNghiem.
                NghiemTraVe ketqua = paserEquation2.parser(nøL + "=" + nøR);
                builder.append("\u2a5a").append(ketqua.getDetail());

                return parserNghiem(
                        equa,
                        ketqua.getNghiems(),
                        builder.toString()
                );
            }
            // Degrees that differ or are not positive leave the equation to other solvers.
            return null;
        }catch (Exception e){
            return null;
        }
    }

    // Solves "[a] root(fraction_number, an) = b" by raising both sides to the root's degree
    private NghiemTraVe getNghiemCanN3(String equa, String b_orginal, int opt) {
        // b starts as the given right side and becomes b divided by the coefficient when one was
        // absorbed.
        String b = b_orginal;

        String canN = listCanN.get(0);

        String[] split = canN.split("\u22bd");

        String fraction_number, an;

        StringBuilder builder = new StringBuilder();

        builder.append(Utils.math(equa));

        if(split.length == 3){
            String aL = split[0];
            fraction_number = split[1];
            an = split[2];

            // The coefficient moves to the right side as a fraction, and the divided form is
            // shown.
            b = Utils.frac(b_orginal, aL);
            builder.append("\u2a5a");
            builder.append("<=> " + Utils.math(Utils.can(fraction_number, an))+ " = "+ Utils.math(b));
        }else{
            fraction_number = split[0];
            an = split[1];
        }

        ModelTypeNum parseNumberL;

        // try a plain number first
        try {
            BigDecimal bigDecimal0;

            bigDecimal0 = BigNumber.parseBigDecimal(fraction_number);

            parseNumberL = ModelTypeNum.instanceNum(bigDecimal0);
        }catch (Exception ignored){
            try {
                // A degree that is not a plain decimal is evaluated, and the evaluated degree is
                // shown.
                parseNumberL = calcValue(fraction_number);
                builder.append("\u2a5a");
                builder.append("<=> " + Utils.math(Utils.can(parseNumberL.getDisplayReal(), an))+ " = "+ Utils.math(b));
            }catch (Exception e){
                return null;
            }
        }

        // When b was changed it no longer equals the text after the operator in the equation, so
        // one more line restates the root against the new b.
        if(!b_orginal.equalsIgnoreCase(equa.substring(equa.indexOf(mapOp(opt))+1))){
            builder.append("\u2a5a=>  ");
            builder.append(Utils.math(Utils.can(parseNumberL.getDisplayReal(), an))+ " = "+ Utils.math(b));
        }

        try {
            // Only a positive exact integer degree is handled, by raising both sides in
            // getNghiemLuyThua2VeCan with the same operator code; anything else returns null.
            int i2 = parseNumberL.intValueExact();
            if (i2 > 0) {
                return getNghiemLuyThua2VeCan(equa, builder.toString(), i2, an, b, opt);
            }
        }catch (Exception ignored){
        }

        return null;
    }

    /**
     * Giải pt dạng √u + √v = w
     * Bình phương hai vế: u + v + 2√uv = w²
     */
    private NghiemTraVe getNghiemCanN4(String canN1, String vePhai) {
        // canN1 is the whole equation, used for display and for the final root check; the two
        // square roots are the first two listCanN entries, and vePhai is the side without roots.
        String canN2 = listCanN.get(0);
        String canN3 = listCanN.get(1);
        String [] canN2S = canN2.split("\u22bd");
        String [] canN3S = canN3.split("\u22bd");
        String detail = "" + Utils.math(canN1);
        String vp0 = vePhai;
        // Roots carrying an absorbed coefficient are not handled here.
        if(canN2S.length == 3) return null;
        String gt2 = canN2S[0];
        String can2 = canN2S[1];
        if(canN3S.length == 3) return null;
        String gt3 = canN3S[0];
        String can3 = canN3S[1];
        ModelTypeNum typeNum2, typeNum3;
        BigDecimal bigGt2, bigGt3;
        try {
            bigGt2 = BigNumber.parseBigDecimal(gt2);
            bigGt3 = BigNumber.parseBigDecimal(gt3);
            typeNum2 = ModelTypeNum.instanceNum(bigGt2);
            typeNum3 = ModelTypeNum.instanceNum(bigGt3);
        } catch (Exception ex) {
            
            try {
                typeNum2 = calcValue(gt2);
                typeNum3 = calcValue(gt3);
                detail += "\u2a5a<=> " + Utils.math(Utils.can(typeNum2.getDisplayReal(), can2) 
                        + "+" + Utils.can(typeNum3.getDisplayReal(), can3))
                        + " = " + Utils.math(vp0);
            } catch (Exception ex2) {
                return null;
            }
        }
        try {
            int n2 = typeNum2.intValueExact();
            int n3 = typeNum3.intValueExact();
            // Both degrees must be exactly 2, otherwise null.
            if(n2 != n3 || n2 != 2) return null;
            int n = n2;
            // canPL is u+v, the part moved to the right side after the first squaring, which gives
            // u + v + 2√(uv) = w².
            String canPL = can2 + "+" + can3;
            List<String> listBon = new ArrayList<>();
            listBon.add("4");
            // hesoNhan is 4uv expanded, the square of 2√(uv); it becomes the radicand when
            // getNghiemLuyThua2VeCan squares once more.
            String hesoNhan = getNhan(listBon, getNhan2(getListCongTru(can2), getListCongTru(can3)));
            List<String> canso = getListCongTru(vp0);
            // vsp is w² expanded term by term, followed by -u-v from getDaoDau, and canRG merges
            // its like terms. For u = x, v = x+1 and w = 3, the terms 9, -x, -x and -1 collapse to
            // coefficient -2 on x and constant 8.
            String vsp = getNhan(canso, canso) + getDaoDau(canPL);
            String canRG = getRutGonDay(vsp);
            detail += "\u2a5a<=> " + Utils.math(Utils.mu(Utils.can2(can2) + "+" + Utils.can2(can3), "2"))
                    + " = " + Utils.math(Utils.mu(vp0, "2"));
            detail += "\u2a5a<=> " + Utils.math(canPL + "+2" + Utils.can2("(" + can2 + ")\u2244(" + can3 + ")")
            ) + " = " + Utils.math(Utils.mu(vp0, "2"));
            detail += "\u2a5a<=> " + Utils.math("2" + Utils.can2("(" + can2 + ")\u2244(" + can3 + ")")
            ) + " = " + Utils.math(vsp)
            ;
            // The merged line is shown only when getRutGonDay changed the text.
            if(vsp.equalsIgnoreCase(canRG) == false){
                detail += "\u2a5a<=> " + Utils.math("2" + Utils.can2("(" + can2 + ")\u2244(" + can3 + ")")
                ) + " = " + Utils.math(canRG);
            }
            // 2√(uv) = canRG is squared with power 2. Roots where canRG is negative are dropped
            // there, and parserNghiem checks the rest against the whole equation.
            return getNghiemLuyThua2VeCan(canN1, detail, n, hesoNhan, canRG, 0);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Giải pt dạng √u + √v = √w
     * Bình phương hai vế: u + v + 2√uv = w
     */
    private NghiemTraVe getNghiemCanN5(String canN1, String canN2, String canN3, String canN4) {
        // Solves √u + √v = √w, where canN2, canN3 and canN4 hold the entries of u, v and w and
        // canN1 is the equation text. phantichChuaCan reorders its list entries so every matched
        // three-root shape reaches this form.
        String [] canN1S = canN2.split("\u22bd");
        String [] canN2S = canN3.split("\u22bd");
        String [] canN3S = canN4.split("\u22bd");
        String detail = "" + Utils.math(canN1);
        if(canN1S.length == 3) return null;
        String gt1 = canN1S[0];
        String can1 = canN1S[1];
        if(canN2S.length == 3) return null;
        String gt2 = canN2S[0];
        String can2 = canN2S[1];
        if(canN3S.length == 3) return null;
        String gt3 = canN3S[0];
        String can3 = canN3S[1];
        ModelTypeNum typeNum1, typeNum2, typeNum3;
        BigDecimal bigGt1, bigGt2, bigGt3;
        try {
            bigGt1 = BigNumber.parseBigDecimal(gt1);
            bigGt2 = BigNumber.parseBigDecimal(gt2);
            bigGt3 = BigNumber.parseBigDecimal(gt3);
            typeNum1 = ModelTypeNum.instanceNum(bigGt1);
            typeNum2 = ModelTypeNum.instanceNum(bigGt2);
            typeNum3 = ModelTypeNum.instanceNum(bigGt3);
        } catch (Exception ex) {
            try {
                typeNum1 = calcValue(gt1);
                typeNum2 = calcValue(gt2);
                typeNum3 = calcValue(gt3);
                detail += "\u2a5a<=> " + Utils.math(Utils.can(typeNum1.getDisplayReal(), can1) 
                        + "+" + Utils.can(typeNum2.getDisplayReal(), can2))
                        + " = " + Utils.math(Utils.can(typeNum3.getDisplayReal(), can3));
            } catch (Exception ex2) {
                return null;
            }
            
        }
        try {
            int n1 = typeNum1.intValueExact();
            int n2 = typeNum2.intValueExact();
            int n3 = typeNum3.intValueExact();
            // All three degrees must be exactly 2.
            if(n1 != n2 || n2 != n3 || n1 != 2) return null;
            int n = n1;
            String canPL = can1 + "+" + can2;
            List<String> listBon = new ArrayList<>();
            listBon.add("4");
            String hesoNhan = getNhan(listBon, 
                    getNhan2(getListCongTru(can1), getListCongTru(can2)));
            // After squaring, u + v + 2√(uv) = w, so 2√(uv) = w - u - v. That is written as w
            // followed by the negated terms of u + v and merged by getRutGonDay.
            String vsp = can3 + getDaoDau(canPL);
            String canRG = getRutGonDay(vsp);
            
            detail += "\u2a5a<=> " + Utils.math(Utils.mu(Utils.can2(can1) + "+" + Utils.can2(can2), "2"))
                    + " = " + Utils.math(Utils.mu(Utils.can2(can3), "2"));
            detail += "\u2a5a<=> " + Utils.math(canPL + "+2" + Utils.can2("(" + can1 + ")\u2244(" + can2 + ")")
            ) + " = " + Utils.math(can3);
            detail += "\u2a5a<=> " + Utils.math("2" + Utils.can2("(" + can1 + ")\u2244(" + can2 + ")")
            ) + " = " + Utils.math(vsp);
            if(vsp.equalsIgnoreCase(canRG) == false){
                detail += "\u2a5a<=> " + Utils.math("2" + Utils.can2("(" + can1 + ")\u2244(" + can2 + ")")
                ) + " = " + Utils.math(canRG);
            }
            // Squared again, with radicand 4uv against the merged side; any failure inside returns
            // null.
            return getNghiemLuyThua2VeCan(canN1, detail, n, hesoNhan, canRG, 0);
        } catch (Exception ex) {}
        return null;
    }

    /**
     * Hai căn bậc 2 và một biểu thức canN4:
     * bình phương (canN4 + √v)² = (√u)² rồi đưa 2⋅canN4⋅√v về một vế.
     */
    private NghiemTraVe getNghiemCanN6(String canN1, String canN2, String canN3, String canN4) {
        // Solves √u - √v = c, where canN2 is the entry of u, canN3 the entry of v and canN4 the
        // constant c. It is read as √u = c + √v and squared.
        String [] canN1S = canN2.split("\u22bd");
        String [] canN2S = canN3.split("\u22bd");
        String detail = "" + Utils.math(canN1);
        if(canN1S.length == 3) return null;
        String gt1 = canN1S[0];
        String can1 = canN1S[1];
        if(canN2S.length == 3) return null;
        String gt2 = canN2S[0];
        String can2 = canN2S[1];
        ModelTypeNum typeNum1, typeNum2;
        BigDecimal bigGt1, bigGt2;
        try {
            bigGt1 = BigNumber.parseBigDecimal(gt1);
            bigGt2 = BigNumber.parseBigDecimal(gt2);
            typeNum1 = ModelTypeNum.instanceNum(bigGt1);
            typeNum2 = ModelTypeNum.instanceNum(bigGt2);
        } catch (Exception ex) {
            try {
                typeNum1 = calcValue(gt1);
                typeNum2 = calcValue(gt2);
                detail += "\u2a5a<=> " + Utils.math(Utils.can(typeNum1.getDisplayReal(), can1) 
                        + "+" + Utils.can(typeNum2.getDisplayReal(), can2))
                        + " = " + Utils.math(canN4);
            } catch (Exception ex2) {
                return null;
            }
        }
        try {
            int n1 = typeNum1.intValueExact();
            int n2 = typeNum2.intValueExact();
            if(n1 != n2 || n1 != 2) return null;
            int n = n1;
            // list3 holds the terms of c; sthuc3 is c² as an expanded string, and list4 is the
            // same product as a list, reused to build 4c²v.
            List<String> list3 = getListCongTru(canN4);
            String sthuc3 = getNhan(list3, list3);
            List<String> list4 = getNhan2(list3, list3);
            String canPL = sthuc3 + "+" + can2;
            List<String> listBon = new ArrayList<>();
            listBon.add("4");
            String hesoNhan = getNhan(listBon, 
                    getNhan2(list4, getListCongTru(can2)));
            // After squaring, c² + v + 2c√v = u, so 2c√v = u - c² - v; hesoNhan is 4c²v, the
            // square of the left side, for the second squaring.
            String vsp = can1 + getDaoDau(canPL);
            String canRG = getRutGonDay(vsp);
            detail += "\u2a5a<=> " + Utils.math(Utils.mu(canN4 + "+" + Utils.can2(can2), "2"))
                    + " = " + Utils.math(Utils.mu(Utils.can2(can1), "2"));
            detail += "\u2a5a<=> " + Utils.math(canPL + "+2\u00d7(" + canN4 + ")" + Utils.can2(can2)
            ) + " = " + Utils.math(can1);
            detail += "\u2a5a<=> " + Utils.math("2\u00d7(" + canN4 + ")" + Utils.can2(can2)
            ) + " = " + Utils.math(vsp);
            if(vsp.equalsIgnoreCase(canRG) == false){
                detail += "\u2a5a<=> " + Utils.math("2\u00d7(" + canN4 + ")" + Utils.can2(can2)
                ) + " = " + Utils.math(canRG);
            }
            return getNghiemLuyThua2VeCan(canN1, detail, n, hesoNhan, canRG, 0);

        } catch (Exception ex) {}
        return null;
    }

    /**
     * Đưa hai vế về cùng cơ số nguyên rồi so sánh số mũ.
     */
    private NghiemTraVe getNghiemChanMu(String vt2, String key, String fx0, String vt, 
            ModelTypeNum type1, ModelTypeNum type2) throws Exception{
        // Gives up only when neither value has getType() 0. The base must then be an integer, and
        // the log of the right side in that base must be an integer too: with base 2 and right
        // side 8, calculLog gives 3 and the exponent is set equal to 3. vt2 is the equation, key
        // its detail so far, fx0 the right side text and vt the exponent.
        if(type1.getType() != 0 && type2.getType() != 0) return null;
        BigDecimal bigType1 = type1.calculate();
        if(BigNumber.isIntValue(bigType1) == false) return null;
        int day = bigType1.intValue();
        BigDecimal bigType2 = type2.calculate();
        bigType2 = UtilsCalc.calculLog(bigType2, BigNumber.getBigDec(day));
        if(BigNumber.isIntValue(bigType2) == false) return null;
        String detail = key + "\u2a5a " + Utils.math(fx0) + " = " + Utils.math(Utils.mu("" + day, bigType2.toPlainString()));
        detail += "\u2a5a=> " + Utils.math(Utils.mu("" + day, vt)) + " = " + Utils.math(Utils.mu("" + day, bigType2.toPlainString()));
        detail += "\u2a5a=> " + Utils.math(vt) + " = " + Utils.math(bigType2.toPlainString());
        PaserEquation2 pa = new PaserEquation2(baseLanguage);
        // The exponent equation is solved by a new parser, and parserNghiem keeps the roots that
        // satisfy the whole equation.
        NghiemTraVe nghiemTherCach = pa.parser(vt + "=" + bigType2.toPlainString());
        detail += "\u2a5a" + nghiemTherCach.getDetail();
        return parserNghiem(vt2, nghiemTherCach.getNghiems(), detail);
    }

    /**
     * Tries the log shapes in a fixed order; dau is the equation's marker shape and num the
     * constant side. Each branch returns only a non-null result, so a shape that cannot be solved
     * falls through to the later, more general branches, and the method ends with null.
     */
    private NghiemTraVe getNghiemLog(String equa, String dau, String num) {

        String detail = "" + Utils.math(equa);
        // Two logs set equal, possibly both negated; getNghiemLog1 handles equal, numerically
        // equal and reciprocal bases.
        if (dau.equals("⧰=⧰") || dau.equals("-⧰=-⧰")) {
            NghiemTraVe nghiemNT = getNghiemLog1(equa, detail);
            if (nghiemNT != null) {
                return nghiemNT;
            }
        }
        // One of two equal logs is negated; the pattern tells getNghiemLog3 which one.
        if (dau.equals("⧰=-⧰") || dau.equals("-⧰=⧰")) {
            NghiemTraVe nghiemNT = getNghiemLog3(equa, detail, dau);
            if (nghiemNT != null) {
                return nghiemNT;
            }
        }
        // A difference of two logs equal to 0 means the two logs are equal, so getNghiemLog1 is
        // tried first with an empty prefix, and its detail follows the rewritten equality.
        if (dau.equals("⧰-⧰=⧫") && num.equals("0")) {
            String chuoi[] = listLog.get(0).split("\u22bd");
            String chuoi2[] = listLog.get(1).split("\u22bd");
            String N1 = chuoi[0];
            String x1 = chuoi[1];
            String N2 = chuoi2[0];
            String x2 = chuoi2[1];
            NghiemTraVe nghiemNT;
            nghiemNT = getNghiemLog1(equa, "", N1, x1, N2, x2);
            if (nghiemNT != null) {
                detail += "⩚<=> " + Utils.math(Utils.logN(N1, x1)) + " = "
                        + Utils.math(Utils.logN(N2, x2));
                nghiemNT.setDetail(detail + nghiemNT.getDetail());
                return nghiemNT;
            }
            try {
                ModelTypeNum numType1 = calcValue(N1);
                ModelTypeNum numType2 = calcValue(N2);
                // For bases 8 and 2, calculLog gives 3: log base 8 of x1 becomes a third of log
                // base 2 of x1, that is log base 2 of the cube root of x1, and then the two
                // arguments are equated.
                if (numType1.getType() == 0 && numType2.getType() == 0) {
                    long num1 = numType1.getALong();
                    long num2 = numType2.getALong();
                    // bases that are integer powers of each other are brought to the smaller base
                    if (num1 > num2) {
                        BigDecimal tl = UtilsCalc.calculLog(BigNumber.getBigDec(N1), BigNumber.getBigDec(N2));
                        if (BigNumber.isIntValue(tl)) {
                            int A = tl.intValue();
                            long pow = A;
                            detail += "⩚<=> " + Utils.math(Utils.logN(Utils.mu(N2, pow), x1))
                                    + " - " + Utils.math(Utils.logN(N2, x2)) + " = 0";
                            detail += "⩚<=> " + Utils.math(Utils.frac("1", "" + A) + Utils.logN(N2, x1))
                                    + " - " + Utils.math(Utils.logN(N2, x2)) + " = 0";
                            detail += "⩚<=> " + Utils.math(Utils.logN(N2, Utils.can(pow, x1)))
                                    + " - " + Utils.math(Utils.logN(N2, x2)) + " = 0";
                            detail += "⩚<=> " + Utils.math(Utils.logN(N2, Utils.can(pow, x1))) + " = "
                                    + Utils.math(Utils.logN(N2, x2));
                            return nghiemLog1(equa, detail, Utils.can(pow, x1), x2);
                        }
                    } else if (num1 < num2) {
                        BigDecimal tl = UtilsCalc.calculLog(BigNumber.getBigDec(N2), BigNumber.getBigDec(N1));
                        if (BigNumber.isIntValue(tl)) {
                            int A = tl.intValue();
                            long pow = A;
                            detail += "⩚<=> " + Utils.math(Utils.logN(N1, x1))
                                    + " - " + Utils.math(Utils.logN(Utils.mu(N1, pow), x2)) + " = 0";
                            detail += "⩚<=> " + Utils.math(Utils.logN(N1, x1))
                                    + " - " + Utils.math(Utils.frac("1", "" + A) + Utils.logN(N1, x2)) + " = 0";
                            detail += "⩚<=> " + Utils.math(Utils.logN(N1, x1))
                                    + " - " + Utils.math(Utils.logN(N1, Utils.can(pow, x2))) + " = 0";
                            detail += "⩚<=> " + Utils.math(Utils.logN(N1, x1))
                                    + " = " + Utils.math(Utils.logN(N1, Utils.can(pow, x2)));
                            return nghiemLog1(equa, detail, x1, Utils.can(pow, x2));
                        }
                    }
                }
            } catch (Exception e) {
            }
        }

        // A sum of two logs equal to 0: same or numerically equal bases combine into the log of a
        // product through nghiemLog2.
        if (dau.equals("⧰+⧰=⧫") && num.equals("0")) {
            String chuoi[] = listLog.get(0).split("\u22bd");
            String chuoi2[] = listLog.get(1).split("\u22bd");
            String N1 = chuoi[0];
            String x1 = chuoi[1];
            String N2 = chuoi2[0];
            String x2 = chuoi2[1];
            String dk = getDkLog(N1, x1, N2, x2);
            if (!dk.isEmpty()) {
                detail += "⩚" + dk;
            }
            NghiemTraVe nghiemNT;
            // Identical base text goes straight to nghiemLog2, and its exception ends the whole
            // method with null.
            if (N1.equals(N2)) {
                try {
                    nghiemNT = nghiemLog2(equa, detail, N1, x1, x2, num);
                    if (nghiemNT != null) {
                        return nghiemNT;
                    }
                } catch (Exception e) {
                    return null;
                }
            } else {
                try {
                    ModelTypeNum numType1 = calcValue(N1);
                    ModelTypeNum numType2 = calcValue(N2);
                    // Bases written differently but evaluating equal are combined as well; the
                    // evaluated bases are shown before nghiemLog2's steps.
                    if (numType1.compareTo(numType2)) {
                        nghiemNT = nghiemLog2(equa, "", N1, x1, x2, num);
                        if (nghiemNT != null) {
                            detail += "⩚<=> " + Utils.math(Utils.logN(numType1.getDisplayReal(), x1)) + " + "
                                    + Utils.math(Utils.logN(numType2.getDisplayReal(), x2)) + " = "
                                    + Utils.math(num);
                            nghiemNT.setDetail(detail + nghiemNT.getDetail());
                            return nghiemNT;
                        }
                    }
                } catch (Exception e) {
                    return null;
                }
            }

        }
        // A sum of two logs against any constant; also reached for 0 when the zero case produced
        // nothing.
        if (dau.equals("⧰+⧰=⧫")) {
            String chuoi[] = listLog.get(0).split("\u22bd");
            String chuoi2[] = listLog.get(1).split("\u22bd");
            String N1 = chuoi[0];
            String x1 = chuoi[1];
            String N2 = chuoi2[0];
            String x2 = chuoi2[1];
            String dk = getDkLog(N1, x1, N2, x2);
            if (!dk.isEmpty()) {
                detail += "⩚" + dk;
            }

            // Bases that contain the variable are left to the later branches.
            if (N1.contains("\u2a32") || N2.contains("\u2a32")) {
                //  xem nhu bien
            } else {
                NghiemTraVe nghiemNT;
                if (N1.equals(N2)) {
                    try {
                        nghiemNT = nghiemLog2(equa, detail, N1, x1, x2, num);
                        if (nghiemNT != null) {
                            return nghiemNT;
                        }
                    } catch (Exception e) {

                    }

                } else {
                    try {
                        ModelTypeNum numType1 = calcValue(N1);
                        ModelTypeNum numType2 = calcValue(N2);
                        detail += "⩚<=> " + Utils.math(Utils.logN(numType1.getDisplayReal(), x1)) + " + "
                                + Utils.math(Utils.logN(numType2.getDisplayReal(), x2)) + " = "
                                + Utils.math(num);
                        if (numType1.compareTo(numType2)) {
                            nghiemNT = nghiemLog2(equa, detail, N1, x1, x2, num);
                            if (nghiemNT != null) {
                                return nghiemNT;
                            }
                        }
                        // Same argument, with one base a power t of the other: log base s^t plus
                        // log base s equals (1/t + 1) times log base s, so the argument is s
                        // raised to num·t/(t+1). With bases 4 and 2 and num 3: t = 2, exponent
                        // 3·2/3 = 2, argument 4; check: 1 + 2 = 3.
                        if (numType1.getType() == 0 && numType2.getType() == 0 && x1.equals(x2)) {
                            long n1 = numType1.getALong();
                            long n2 = numType2.getALong();
                            long bigger = n1;
                            long smaller = n2;
                            if (n2 > n1) {
                                bigger = n2;
                                smaller = n1;
                            }
                            BigDecimal tl = UtilsCalc.calculLog(BigNumber.getBigDec(bigger), BigNumber.getBigDec(smaller));
                            if (BigNumber.isIntValue(tl)) {
                                String n3 = smaller + "";
                                int a = tl.intValue();
                                long A = a;
                                detail += "⩚<=> " + Utils.math(Utils.logN(Utils.mu(n3, A), x2)) + " + "
                                        + Utils.math(Utils.logN(n3, x1)) + " = " + Utils.math(num);
                                detail += "⩚<=> " + Utils.math(Utils.frac("1", "" + a) + "×" + Utils.logN(n3, x2))
                                        + " + " + Utils.math(Utils.logN(n3, x1)) + " = " + Utils.math(num);
                                int i = a + 1;
                                detail += "⩚<=> " + Utils.math(Utils.frac(i, A)
                                        + "×" + Utils.logN(n3, x2)) + " = " + Utils.math(num);
                                detail += "⩚<=> " + Utils.math(Utils.logN(n3, x2))
                                        + " = "
                                        + Utils.math(Utils.frac("(" + num + ")×" + a,
                                                        i + ""));
                                detail += "⩚<=> " + Utils.math(x2)
                                        + " = "
                                        + Utils.math(Utils.mu(n3, Utils.frac("(" + num + ")×" + a, "" + i)));

                                PaserEquation2 paserEquation2 = new PaserEquation2(baseLanguage);
                                NghiemTraVe ntv = paserEquation2.parser(""
                                        + x2 + "=" + Utils.mu(n3, Utils.frac("(" + num + ")×" + a, "" + i)));
                                detail += "⩚" + ntv.getDetail();
                                return parserNghiem(equa, ntv.getNghiems(), detail);
                            }
                        }
                        // The first base is a fraction with getALong 1 and getB equal to the
                        // integer second base c. Log base 1/c equals minus log base c, which turns
                        // the sum into log base c of x2/x1, solved by nghiemLog4.
                        if (numType1.getType() == 3 && numType2.getType() == 0) {
                            long a = numType1.getALong();
                            long b = numType1.getB();
                            long c = numType2.getALong();
                            if (a == 1) {
                                if (b == c) {
                                    String T = c + "";
                                    detail += "⩚<=> " + Utils.math(Utils.logN(Utils.frac("1", T), x1)) + " + "
                                            + Utils.math(Utils.logN(T, x2)) + " = " + Utils.math(num);

                                    detail += "⩚<=> " + Utils.math("-" + Utils.logN(T, x1)) + " + "
                                            + Utils.math(Utils.logN(T, x2)) + " = " + Utils.math(num);

                                    detail += "⩚<=> " + Utils.math(Utils.logN(T, x2))
                                            + " - " + Utils.math(Utils.logN(T, x1)) + " = " + Utils.math(num);

                                    detail += "⩚<=> " + Utils.math(Utils.logN(T, Utils.frac(x2, x1))) + " = " + Utils.math(num);

                                    return nghiemLog4(equa, detail, T, x2, x1, num);

                                } else {
                                    // The denominator b is a power i of c: log base 1/c^i equals
                                    // minus log base c of the i-th root of x1, and the quotient
                                    // form is used again.
                                    BigDecimal tl = UtilsCalc.calculLog(BigNumber.getBigDec(b), BigNumber.getBigDec(c));
                                    if (BigNumber.isIntValue(tl)) {
                                        int i = tl.intValue();
                                        String T = c + "";
                                        long pow = i;

                                        detail += "⩚<=> " + Utils.math(Utils.logN(Utils.frac("1",
                                                Utils.mu(T, pow)), x1)) + " + "
                                                + Utils.math(Utils.logN(T, x2)) + " = " + Utils.math(num);

                                        detail += "⩚<=> " + Utils.math(Utils.logN(Utils.mu(T, "-" + i), x1)) + " + "
                                                + Utils.math(Utils.logN(T, x2)) + " = " + Utils.math(num);

                                        detail += "⩚<=> " + Utils.math(Utils.frac("1", "-" + i) + "×"
                                                + Utils.logN(T, x1)) + " + "
                                                + Utils.math(Utils.logN(T, x2)) + " = " + Utils.math(num);

                                        detail += "⩚<=> " + Utils.math("-" + Utils.logN(T, Utils.can(pow, x1))) + " + "
                                                + Utils.math(Utils.logN(T, x2)) + " = " + Utils.math(num);

                                        detail += "⩚<=> " + Utils.math(Utils.math(Utils.logN(T, x2)) + " - "
                                                + Utils.logN(T, Utils.can(pow, x1))) + " = " + Utils.math(num);
                                        return nghiemLog4(equa, detail, T, x2, Utils.can(pow, x1), num);
                                    }
                                }
                            }

                        } else if (numType1.getType() == 0 && numType2.getType() == 3) {
                            // Mirror of the fraction case, with the fraction base second.
                            long n1 = numType1.getALong();
                            long n2 = numType2.getALong();
                            long n3 = numType2.getB();
                            if (n2 == 1) {
                                if (n1 != n3) {
                                    BigDecimal tl = UtilsCalc.calculLog(BigNumber.getBigDec(n3), BigNumber.getBigDec(n1));
                                    if (BigNumber.isIntValue(tl)) {
                                        int i = tl.intValue();
                                        String T = n1 + "";
                                        long pow = i;

                                        detail += "⩚<=> " + Utils.math(Utils.logN(T, x1)) + " + "
                                                + Utils.math(Utils.logN(Utils.frac("1", Utils.mu(T, pow)), x2))
                                                + " = " + Utils.math(num);

                                        detail += "⩚<=> " + Utils.math(Utils.logN(T, x1)) + " + "
                                                + Utils.math(Utils.logN(Utils.mu(T, "-" + i), x2)) + " = " + Utils.math(num);

                                        detail += "⩚<=> " + Utils.math(Utils.logN(T, x1)) + " + "
                                                + Utils.math(Utils.frac("1", "-" + i) + "×" + Utils.logN(T, x2))
                                                + " = " + Utils.math(num);

                                        detail += "⩚<=> " + Utils.math(Utils.logN(T, x1)) + " - "
                                                + Utils.math(Utils.logN(T, Utils.can(pow, x2))) + " = " + Utils.math(num);
                                        return nghiemLog4(equa, detail, T, x1, Utils.can(pow, x2), num);
                                    }
                                } else {
                                    String T = n1 + "";
                                    detail += "⩚<=> " + Utils.math(Utils.logN(T, x1)) + " + "
                                            + Utils.math(Utils.logN(Utils.frac("1", T), x2)) + " = " + Utils.math(num);

                                    detail += "⩚<=> " + Utils.math(Utils.logN(T, x1)) + " - "
                                            + Utils.math(Utils.logN(T, x2)) + " = " + Utils.math(num);

                                    detail += "⩚<=> " + Utils.math(Utils.logN(T, Utils.frac(x1, x2)))
                                            + " = " + Utils.math(num);

                                    return nghiemLog4(equa, detail, T, x1, x2, num);
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
        // A difference of two logs against any constant.
        if (dau.equals("⧰-⧰=⧫")) {
            String chuoi[] = listLog.get(0).split("\u22bd");
            String chuoi2[] = listLog.get(1).split("\u22bd");
            String N1 = chuoi[0];
            String x1 = chuoi[1];
            String N2 = chuoi2[0];
            String x2 = chuoi2[1];
            String dk = getDkLog(N1, x1, N2, x2);
            if (!dk.isEmpty()) {
                detail += "⩚" + dk;
            }
            if (N1.contains("\u2a32") || N2.contains("\u2a32")) {
                //  xem nhu bien
            } else {
                NghiemTraVe nghiemNT;
                // Identical base text combines into the log of a quotient through nghiemLog4.
                if (N1.equals(N2)) {
                    try {
                        nghiemNT = nghiemLog4(equa, detail, N1, x1, x2, num);
                        if (nghiemNT != null) {
                            return nghiemNT;
                        }
                    } catch (Exception e) {

                    }
                } else {
                    ModelTypeNum numType1;
                    ModelTypeNum numType2;
                    try {
                        numType1 = calcValue(N1);
                        numType2 = calcValue(N2);
                        if (numType1.compareTo(numType2)) {
                            nghiemNT = nghiemLog4(equa, "", N1, x1, x2, num);
                            if (nghiemNT != null) {
                                detail += "⩚<=> " + Utils.math(Utils.logN(numType1.getDisplayReal(), x1)) + " - "
                                        + Utils.math(Utils.logN(numType2.getDisplayReal(), x2)) + " = "
                                        + Utils.math(num);
                                detail += nghiemNT.getDetail();
                                nghiemNT.setDetail(detail);
                                return nghiemNT;
                            }
                        }
                        int type1 = numType1.getType();
                        // Same argument, with one base a power t of the other. When the first base
                        // is larger its log is 1/t of the smaller-base log, so the difference is
                        // (1-t)/t of it; otherwise it is (t-1)/t. With bases 4 and 2 and num -1: t
                        // = 2, coefficient -1/2, log base 2 of x = 2, x = 4; check: 1 - 2 = -1.
                        if (type1 == 0 && numType2.getType() == 0 && x1.equals(x2)) {
                            long n1 = numType1.getALong();
                            long n2 = numType2.getALong();
                            BigDecimal tlBD;
                            if (n1 > n2) {
                                tlBD = UtilsCalc.calculLog(BigNumber.getBigDec(n1), BigNumber.getBigDec(n2));
                            } else {
                                tlBD = UtilsCalc.calculLog(BigNumber.getBigDec(n2), BigNumber.getBigDec(n1));
                            }
                            if (BigNumber.isIntValue(tlBD)) {
                                String n12;
                                if (n1 > n2) {
                                    n12 = n2 + "";
                                } else {
                                    n12 = n1 + "";
                                }
                                int tl = tlBD.intValue();
                                int coef;
                                if (n1 > n2) {
                                    detail += "⩚<=> " + Utils.math(Utils.logN(Utils.mu(n12, tl), x1)) + " - "
                                            + Utils.math(Utils.logN(n12, x2)) + " = " + Utils.math(num);

                                    detail += "⩚<=> " + Utils.math(Utils.frac("1", tl + "") + "×"
                                            + Utils.logN(n12, x1)) + " - "
                                            + Utils.math(Utils.logN(n12, x2)) + " = " + Utils.math(num);
                                    coef = 1 - tl;
                                } else {
                                    detail += "⩚<=> " + Utils.math(Utils.logN(n12, x1)) + " - "
                                            + Utils.math(Utils.logN(Utils.mu(n12, tl), x2)) + " = " + Utils.math(num);

                                    detail += "⩚<=> " + Utils.math(Utils.logN(n12, x1)) + " - "
                                            + Utils.math(Utils.frac("1", tl + "") + "×"
                                                    + Utils.logN(n12, x2)) + " = " + Utils.math(num);
                                    coef = tl - 1;
                                }
                                long coefLong = coef;
                                detail += "⩚<=> " + Utils.math(Utils.frac(coefLong, tl)
                                        + "×" + Utils.logN(n12, x1)) + " = " + Utils.math(num);
                                detail += "⩚<=> " + Utils.math(Utils.logN(n12, x1)) + " = "
                                        + Utils.math(Utils.frac("(" + num + ")×" + tl, "" + coefLong));
                                detail += "⩚<=> " + Utils.math(x1)
                                        + " = "
                                        + Utils.math(Utils.mu(n12, Utils.frac("(" + num + ")×" + tl, "" + coefLong)));

                                PaserEquation2 paserEquation2 = new PaserEquation2(baseLanguage);
                                NghiemTraVe ntv = paserEquation2.parser(""
                                        + x1 + "=" + Utils.mu(n12, Utils.frac("(" + num + ")×" + tl, "" + coefLong)));
                                detail += "⩚" + ntv.getDetail();
                                return parserNghiem(equa, ntv.getNghiems(), detail);
                            }
                        }

                        type1 = numType1.getType();
                        // Base 1/c against c: -log_c x1 - log_c x2 = num becomes log_c x1 + log_c
                        // x2 = -(num), the product form of nghiemLog2.
                        if (type1 == 3 && numType2.getType() == 0) {
                            long a = numType1.getALong();
                            long b = numType1.getB();
                            long c = numType2.getALong();
                            if (a == 1) {
                                if (b == c) {
                                    String T = c + "";

                                    detail += "⩚<=> " + Utils.math(Utils.logN(Utils.frac("1", T), x1)) + " - "
                                            + Utils.math(Utils.logN(T, x2)) + " = " + Utils.math(num);
                                    detail += "⩚<=> " + Utils.math("-" + Utils.logN(T, x1)) + " - "
                                            + Utils.math(Utils.logN(T, x2)) + " = " + Utils.math(num);
                                    detail += "⩚<=> " + Utils.math(Utils.logN(T, x1))
                                            + " + "
                                            + Utils.math(Utils.logN(T, x2)) + " = " + Utils.math("-(" + num + ")");

                                    nghiemNT = nghiemLog2(equa, detail, T, x1, x2, "-(" + num + ")");
                                    if (nghiemNT != null) {
                                        return nghiemNT;
                                    }

                                } else {
                                    BigDecimal tl = UtilsCalc.calculLog(BigNumber.getBigDec(b), BigNumber.getBigDec(c));
                                    if (BigNumber.isIntValue(tl)) {
                                        int i = tl.intValue();
                                        String T = c + "";
                                        long pow = i;

                                        detail += "⩚<=> " + Utils.math(Utils.logN(Utils.frac("1",
                                                Utils.mu(T, pow)), x1)) + " - "
                                                + Utils.math(Utils.logN(T, x2)) + " = " + Utils.math(num);

                                        detail += "⩚<=> " + Utils.math(Utils.logN(Utils.mu(T, "-" + i), x1)) + " - "
                                                + Utils.math(Utils.logN(T, x2)) + " = " + Utils.math(num);

                                        detail += "⩚<=> " + Utils.math(Utils.frac("1", "-" + i) + "×"
                                                + Utils.logN(T, x1)) + " - "
                                                + Utils.math(Utils.logN(T, x2)) + " = " + Utils.math(num);

                                        detail += "⩚<=> " + Utils.math("-" + Utils.logN(T, Utils.can(pow, x1)))
                                                + " - "
                                                + Utils.math(Utils.logN(T, x2)) + " = " + Utils.math(num);

                                        detail += "⩚<=> " + Utils.math(Utils.logN(T, Utils.can(pow, x1)))
                                                + " + "
                                                + Utils.math(Utils.logN(T, x2)) + " = " + Utils.math("-(" + num + ")");

                                        nghiemNT = nghiemLog2(equa, detail, T, Utils.can(pow, x1), x2, "-(" + num + ")");
                                        if (nghiemNT != null) {
                                            return nghiemNT;
                                        }
                                    }
                                }
                            }

                        } else if (numType1.getType() == 0 && numType2.getType() == 3) {
                            // Base n against 1/n: subtracting log base 1/n of x2 adds log base n
                            // of x2, so the sum form of nghiemLog2 applies.
                            long n1 = numType1.getALong();
                            long n2 = numType2.getALong();
                            long n3 = numType2.getB();
                            if (n2 == 1) {
                                if (n1 == n3) {
                                    String n = n1 + "";
                                    detail += "⩚<=> " + Utils.math(Utils.logN(n, x1)) + " - "
                                            + Utils.math(Utils.logN(Utils.frac("1", n), x2)) + " = " + Utils.math(num);
                                    detail += "⩚<=> " + Utils.math(Utils.logN(n, x1))
                                            + " + " + Utils.math(Utils.logN(n, x2)) + " = " + Utils.math(num);

                                    nghiemNT = nghiemLog2(equa, detail, n, x1, x2, num);
                                    if (nghiemNT != null) {
                                        return nghiemNT;
                                    }
                                } else {
                                    BigDecimal tl = UtilsCalc.calculLog(BigNumber.getBigDec(n3), BigNumber.getBigDec(n1));
                                    if (BigNumber.isIntValue(tl)) {
                                        int i = tl.intValue();
                                        String T = n1 + "";
                                        long pow = i;
                                        detail += "⩚<=> " + Utils.math(Utils.logN(T, x1)) + " - "
                                                + Utils.math(Utils.logN(Utils.frac("1", Utils.mu(T, pow)), x2))
                                                + " = " + Utils.math(num);
                                        detail += "⩚<=> " + Utils.math(Utils.logN(T, x1)) + " - "
                                                + Utils.math(Utils.logN(Utils.mu(T, "-" + i), x2)) + " = " + Utils.math(num);
                                        detail += "⩚<=> " + Utils.math(Utils.logN(T, x1)) + " - "
                                                + Utils.math(Utils.frac("1", "-" + i) + "×" + Utils.logN(T, x2)) + " = " + Utils.math(num);
                                        detail += "⩚<=> " + Utils.math(Utils.logN(T, x1)) + " + "
                                                + Utils.math(Utils.logN(T, Utils.can(pow, x2))) + " = " + Utils.math(num);

                                        nghiemNT = nghiemLog2(equa, detail, T, x1, Utils.can(pow, x2), num);
                                        if (nghiemNT != null) {
                                            return nghiemNT;
                                        }
                                    }
                                }
                            }

                        }
                    } catch (Exception e) {
                    }
                }
            }
        }

        // Three logs go to getNghiemLog5, which receives the pattern as its second argument and
        // the constant as its third.
        if (listLog.size() == 3) {
            NghiemTraVe nghiemNT = getNghiemLog5(equa, dau, num);
            if (nghiemNT != null) {
                return nghiemNT;
            }
        }

        // A single log, with or without a coefficient, set equal to a constant.
        if (dau.contains("⧰=⧫")) {
            NghiemTraVe it = getNghiemLog6(equa, detail, dau, num);
            if (it != null) {
                return it;
            }
        }

        return null;
    }

    // Equation of the form log_a(f) = log_b(g), each log stored as "base\u22bdvalue"
    private NghiemTraVe getNghiemLog1(String equation, String detail) {
        // Reads the first two logs, appends the domain line when getDkLog returns one, and
        // delegates to the six-argument overload.
        String[] log1 = listLog.get(0).split("\u22bd");
        String[] log2 = listLog.get(1).split("\u22bd");
        String base1 = log1[0];
        String value1 = log1[1];
        String base2 = log2[0];
        String value2 = log2[1];
        String dkLog = getDkLog(base1, value1, base2, value2);
        return getNghiemLog1(equation, !dkLog.isEmpty() ? detail + "\u2a5a" + dkLog : detail, base1, value1, base2, value2);
    }

    /**
     * Handles only bases without the variable. Identical base text equates the arguments at once.
     * Bases that evaluate equal do the same after a line showing them. A base 1/n against n uses
     * log base 1/n of f = log base n of 1/f, so log_{1/2} f = log_2 g becomes 1/f = g. Anything
     * else, or any failure, returns null.
     */
    private NghiemTraVe getNghiemLog1(String equation, String detail, String base1, String value1, String base2, String value2) {
        if (!base1.contains("\u2a32") && !base2.contains("\u2a32")) {
            if (base1.equals(base2)) {
                try {
                    return nghiemLog1(equation, detail, value1, value2);
                } catch (Exception e) {
                    return null;
                }
            }
            try {
                ModelTypeNum baseValue1 = calcValue(base1);
                ModelTypeNum baseValue2 = calcValue(base2);
                if (baseValue1.compareTo(baseValue2)) {
                    return nghiemLog1(equation,
                            detail + "\u2a5a<=> " + Utils.math(Utils.logN(baseValue1.getDisplayReal(), value1)) + " = "
                            + Utils.math(Utils.logN(baseValue2.getDisplayReal(), value2)), value1, value2);
                }
                // base1 = 1/n and base2 = n
                if (baseValue1.getType() == 3 && baseValue2.getType() == 0) {
                    long numerator = baseValue1.getALong();
                    long denominator = baseValue1.getB();
                    long base2Long = baseValue2.getALong();
                    if (numerator == 1L && denominator == base2Long) {
                        String baseText = "" + denominator;
                        String step1 = detail + "\u2a5a<=> " + Utils.math(Utils.logN(Utils.frac("1", baseText), value1)) + " = "
                                + Utils.math(Utils.logN(baseText, value2));
                        String step2 = step1 + "\u2a5a<=> " + Utils.math("-" + Utils.logN(baseText, value1)) + " = "
                                + Utils.math(Utils.logN(baseText, value2));
                        return nghiemLog1(equation,
                                step2 + "\u2a5a<=> " + Utils.math(Utils.logN(baseText, Utils.frac("1", value1))) + " = "
                                + Utils.math(Utils.logN(baseText, value2)), Utils.frac("1", value1), value2);
                    }
                // base1 = n and base2 = 1/n
                } else if (baseValue1.getType() == 0 && baseValue2.getType() == 3) {
                    long base1Long = baseValue1.getALong();
                    long numerator = baseValue2.getALong();
                    long denominator = baseValue2.getB();
                    if (numerator == 1L && base1Long == denominator) {
                        String baseText = "" + base1Long;
                        String step1 = detail + "\u2a5a<=> " + Utils.math(Utils.logN(baseText, value1)) + " = "
                                + Utils.math(Utils.logN(Utils.frac("1", baseText), value2));
                        String step2 = step1 + "\u2a5a<=> " + Utils.math(Utils.logN(baseText, value1)) + " = "
                                + Utils.math("-" + Utils.logN(baseText, value2));
                        return nghiemLog1(equation,
                                step2 + "\u2a5a<=> " + Utils.math(Utils.logN(baseText, value1)) + " = "
                                + Utils.math(Utils.logN(baseText, Utils.frac("1", value2))), value1, Utils.frac("1", value2));
                    }
                }
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    // Equation of the form log_a(f) = -log_b(g)
    private NghiemTraVe getNghiemLog3(String equation, String detail, String pattern) {
        // Solves log of f = -log of g, where the pattern decides which list entry sits on the
        // negated side. With equal bases, -log g equals log of 1/g, so f = 1/g: for f = x and g =
        // 4, x = 1/4. With bases 1/n and n the two minus signs cancel, and f = g is solved.
        String[] log1;
        String[] log2;
        if (pattern.equals("\u29f0=-\u29f0")) {
            log1 = listLog.get(0).split("\u22bd");
            log2 = listLog.get(1).split("\u22bd");
        } else {
            log1 = listLog.get(1).split("\u22bd");
            log2 = listLog.get(0).split("\u22bd");
        }
        String base1 = log1[0];
        String value1 = log1[1];
        String base2 = log2[0];
        String value2 = log2[1];
        String dkLog = getDkLog(base1, value1, base2, value2);
        String fullDetail;
        if (!dkLog.isEmpty()) {
            fullDetail = detail + "\u2a5a" + dkLog;
        } else {
            fullDetail = detail;
        }
        if (!base1.contains("\u2a32") && !base2.contains("\u2a32")) {
            if (base1.equals(base2)) {
                try {
                    return nghiemLog1(equation, fullDetail, value1, Utils.frac("1", value2));
                } catch (Exception e) {
                    return null;
                }
            }
            try {
                ModelTypeNum baseValue1 = calcValue(base1);
                ModelTypeNum baseValue2 = calcValue(base2);
                if (baseValue1.compareTo(baseValue2)) {
                    return nghiemLog1(equation,
                            fullDetail + "\u2a5a<=> " + Utils.math(Utils.logN(baseValue1.getDisplayReal(), value1)) + " = "
                            + Utils.math(Utils.logN(baseValue2.getDisplayReal(), value2)), value1, Utils.frac("1", value2));
                }
                if (baseValue1.getType() == 3 && baseValue2.getType() == 0) {
                    long numerator = baseValue1.getALong();
                    long denominator = baseValue1.getB();
                    long base2Long = baseValue2.getALong();
                    if (numerator == 1L && denominator == base2Long) {
                        String baseText = "" + denominator;
                        String step1 = fullDetail + "\u2a5a<=> " + Utils.math(Utils.logN(Utils.frac("1", baseText), value1)) + " =- "
                                + Utils.math(Utils.logN(baseText, value2));
                        String step2 = step1 + "\u2a5a<=> " + Utils.math("-" + Utils.logN(baseText, value1)) + " =- "
                                + Utils.math(Utils.logN(baseText, value2));
                        return nghiemLog1(equation,
                                step2 + "\u2a5a<=> " + Utils.math(Utils.logN(baseText, value1)) + " = "
                                + Utils.math(Utils.logN(baseText, value2)), value1, value2);
                    }
                } else if (baseValue1.getType() == 0 && baseValue2.getType() == 3) {
                    long base1Long = baseValue1.getALong();
                    long numerator = baseValue2.getALong();
                    long denominator = baseValue2.getB();
                    if (numerator == 1L && base1Long == denominator) {
                        String baseText = "" + base1Long;
                        String step1 = fullDetail + "\u2a5a<=> " + Utils.math(Utils.logN(baseText, value1)) + " = -"
                                + Utils.math(Utils.logN(Utils.frac("1", baseText), value2));
                        return nghiemLog1(equation,
                                step1 + "\u2a5a<=> " + Utils.math(Utils.logN(baseText, value1)) + " = "
                                + Utils.math(Utils.logN(baseText, value2)), value1, value2);
                    }
                }
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    // Equation with three logs that share the same base
    private NghiemTraVe getNghiemLog5(String equation, String value, String op) {
        // Collects the three logs and their domain line. laynghiem3 needs one common base, either
        // as identical text or as bases that evaluate equal, in which case the evaluated base is
        // used in the steps. value is the pattern and op the constant side, as passed by
        // getNghiemLog.
        String[] log1 = listLog.get(0).split("\u22bd");
        String[] log2 = listLog.get(1).split("\u22bd");
        String[] log3 = listLog.get(2).split("\u22bd");
        String base1 = log1[0];
        String value1 = log1[1];
        String base2 = log2[0];
        String value2 = log2[1];
        String base3 = log3[0];
        String value3 = log3[1];
        String dkLog = getDkLog(base1, value1, base2, value2, base3, value3);
        String dkDetail = !dkLog.isEmpty() ? "\u2a5a" + dkLog : "";
        if (base1.equals(base2) && base2.equals(base3)) {
            return laynghiem3(equation, dkDetail, value, op, base1, value1, value2, value3);
        }
        try {
            ModelTypeNum baseValue1 = calcValue(base1);
            ModelTypeNum baseValue2 = calcValue(base2);
            ModelTypeNum baseValue3 = calcValue(base3);
            if (baseValue1.compareTo(baseValue2) && baseValue2.compareTo(baseValue3)) {
                return laynghiem3(equation, dkDetail, value, op, baseValue1.getDisplayReal(), value1, value2, value3);
            }
        } catch (Exception e) {}
        return null;
    }

    // Equation of the form k * log_a(f) = c
    private NghiemTraVe getNghiemLog6(String equation, String detail, String pattern, String rightSide) {
        // pattern is the marker shape, and its text before the log marker is the coefficient;
        // Utils4.getEndLuiFixBang must return 0 for it, otherwise null. The argument is then set
        // equal to the base raised to rightSide over the coefficient: 2 times log base 3 of x = 4
        // gives x = 3^2 = 9. Without a coefficient the exponent is rightSide itself.
        int indexOf = pattern.indexOf("\u29f0=");
        String[] log = listLog.get(0).split("\u22bd");
        String base = log[0];
        String value = log[1];
        String dkLog = getDkLog(base, value);
        if (!dkLog.isEmpty()) {
            detail = detail + "\u2a5a" + dkLog;
        }
        String newEquation;
        if (indexOf != 0) {
            if (Utils4.getEndLuiFixBang(pattern, indexOf - 1) != 0) {
                return null;
            }
            String coefficient = pattern.substring(0, indexOf);
            newEquation = value + "=" + Utils.mu(base, Utils.frac(rightSide, coefficient));
            String step = detail + "\u2a5a<=> " + Utils.math(Utils.logN(base, value)) + " = " + Utils.math(Utils.frac(rightSide, coefficient));
            detail = step + "\u2a5a<=> " + Utils.math(value) + " = " + Utils.math(Utils.mu(base, Utils.frac(rightSide, coefficient)));
        } else {
            newEquation = value + "=" + Utils.mu(base, rightSide);
        }
        try {
            NghiemTraVe result = new PaserEquation2(baseLanguage).parser(newEquation);
            String fullDetail = detail + "\u2a5a" + result.getDetail();
            return parserNghiem(equation, result.getNghiems(), fullDetail);
        } catch (Exception e) {
            return null;
        }
    }

    // Raises both sides of (root of degree power) op rightSide to the given power
    private NghiemTraVe getNghiemLuyThua2VeCan(String equation, String detail, int power, String radicand, String rightSide, int opCode)
            throws Exception {
        // Raises (root of degree power of the radicand) op rightSide to the power, giving radicand
        // op rightSide^power. For powers 2 and 3 the right side is expanded into term products
        // after its constants are merged; other powers keep the power form. With an even power,
        // roots where rightSide is negative are dropped: √(x+3) = x+1 gives x+3 = (x+1)², roots 1
        // and -2, and -2 goes because x+1 = -1 there.
        int remainder = power % 2;
        String conditionDetail = remainder == 0 ? detail + "\u2a5a( " + Utils.math(rightSide) + " > 0)" : detail;
        String op = mapOp(opCode);
        long powerLong = power;
        String step1 = conditionDetail + "\u2a5a<=> " + Utils.math(Utils.mu(Utils.can(powerLong, radicand), powerLong)) + " " + op + " "
                + Utils.math(Utils.mu(rightSide, powerLong));
        String step2 = step1 + "\u2a5a<=> " + Utils.math(radicand) + " " + op + " " + Utils.math(Utils.mu(rightSide, powerLong));
        String nhan;
        if (power == 2) {
            List<String> terms = rutgonListCongTru(getListCongTru(rightSide));
            nhan = getNhan(terms, terms);
            step2 = step2 + "\u2a5a<=> " + Utils.math(radicand) + " " + op + " " + Utils.math(nhan);
        } else if (power == 3) {
            List<String> terms = rutgonListCongTru(getListCongTru(rightSide));
            nhan = getNhan(getNhan2(terms, terms), terms);
            step2 = step2 + "\u2a5a<=> " + Utils.math(radicand) + " " + op + " " + Utils.math(nhan);
        } else {
            nhan = Utils.mu(rightSide, powerLong);
        }
        NghiemTraVe result = new PaserEquation2(baseLanguage).parser(radicand + op + nhan);
        String fullDetail = step2 + "\u2a5a" + result.getDetail();
        List<Nghiem> validNghiems = new ArrayList<>();
        if (remainder == 0) {
            // an even root is never negative, so roots that make the right side negative are dropped
            for (Nghiem nghiem : result.getNghiems()) {
                // The root is substituted in parentheses into rightSide and evaluated; only a
                // negative value rejects it, so a value of 0 keeps the root.
                ModelTypeNum checkValue = UtilsCalc.calcResult(rightSide.replaceAll("\u2a32",
                        "(" + nghiem.getNghiem().getDataCalc() + ")"), 0);
                if (checkValue.signum() < 0) {
                    String failDetail = fullDetail + "\u2a5a\u2a32 " + op + " " + Utils.math(nghiem.getNghiem().getDisplayReal())
                            + "  => " + Utils.math(rightSide) + "  =  " + Utils.math(checkValue.getDisplayReal()) + " < 0 ";
                    fullDetail = failDetail + "\u2a5a(Fails to meet the condition)";
                } else {
                    validNghiems.add(nghiem);
                }
            }
        } else {
            validNghiems.addAll(Arrays.asList(result.getNghiems()));
        }
        Nghiem[] nghiems = new Nghiem[validNghiems.size()];
        for (int i = 0; i < validNghiems.size(); i++) {
            nghiems[i] = validNghiems.get(i);
        }
        return parserNghiem(equation, nghiems, fullDetail);
    }

    // Equation with two powers, each stored as "base\u22bdexponent"
    private NghiemTraVe getNghiemMu(String equation) {
        // Two powers set equal, each read as base and exponent. When some base holds the variable
        // and no exponent does, nghiemTraVeMuMu1 compares exponents. When some exponent holds the
        // variable and no base does, nghiemTraVeMuMu2 compares bases. Every other mix returns
        // null.
        String detail = "" + Utils.math(equation);
        String[] mu1 = listMus.get(0).split("\u22bd");
        String[] mu2 = listMus.get(1).split("\u22bd");
        String exponent1 = mu1[1];
        String exponent2 = mu2[1];
        String base1 = mu1[0];
        String base2 = mu2[0];
        if (!exponent1.contains("\u2a32") && !exponent2.contains("\u2a32") || base1.contains("\u2a32") || base2.contains("\u2a32")) {
            if (!base1.contains("\u2a32") && !base2.contains("\u2a32") || exponent1.contains("\u2a32") || exponent2.contains("\u2a32")) {
                return null;
            }
            return nghiemTraVeMuMu1(equation, detail, exponent1, exponent2, base1, base2);
        }
        return nghiemTraVeMuMu2(equation, detail, exponent1, exponent2, base1, base2);
    }

    // Equation with one power equal to a constant
    private NghiemTraVe getNghiemMu2(String equation, String rightSide) {
        // One power equal to a constant. With a constant base and the variable in the exponent,
        // getNghiemChanMu is tried first for an integer exponent; otherwise the log of the right
        // side in that base becomes the exponent's value. With the variable in the base and a
        // constant integer exponent, sign and parity choose the route; a negative or non-integer
        // exponent ends in null.
        String detail = "" + Utils.math(equation);
        String[] mu = listMus.get(0).split("\u22bd");
        String base = mu[0];
        String exponent = mu[1];
        if (!base.contains("\u2a32") && exponent.contains("\u2a32")) {
            try {
                ModelTypeNum baseValue = UtilsCalc.calcResult(base, 0);
                ModelTypeNum rightValue = UtilsCalc.calcResult(rightSide, 0);
                try {
                    NghiemTraVe nghiemChanMu = getNghiemChanMu(equation, detail, rightSide, exponent, baseValue, rightValue);
                    if (nghiemChanMu != null) {
                        return nghiemChanMu;
                    }
                } catch (Exception e) {}
                String baseText = baseValue.getDisplayReal();
                String rightText = rightValue.getDisplayReal();
                String step1 = detail + "\u2a5a " + Utils.math(Utils.logN(baseText, Utils.mu(baseText, exponent))) + " = "
                        + Utils.math(Utils.logN(baseText, rightText));
                String step2 = step1 + "\u2a5a( " + Utils.math(Utils.logN("a", Utils.mu("a", "b"))) + " = b ) ";
                String step3 = step2 + "\u2a5a " + Utils.math(exponent) + " = " + Utils.math(Utils.logN(baseText, rightText));
                String newEquation = exponent + "=" + Utils.logN(baseValue.getDataCalc(), rightValue.getDataCalc());
                NghiemTraVe result = new PaserEquation2(baseLanguage).parser(newEquation);
                String fullDetail = step3 + "\u2a5a" + result.getDetail();
                return parserNghiem(equation, result.getNghiems(), fullDetail);
            } catch (Exception e) {
                return null;
            }
        }
        if (base.contains("\u2a32") && !exponent.contains("\u2a32")) {
            try {
                ModelTypeNum exponentValue = UtilsCalc.calcResult(exponent, 0);
                ModelTypeNum rightValue = UtilsCalc.calcResult(rightSide, 0);
                String rightText = rightValue.getDisplayReal();
                if (exponentValue.getType() == 0) {
                    long exponentLong = exponentValue.getALong();
                    // Exponent 0 returns no roots; when the right side is not 0 the language
                    // object adds its conclusion line.
                    if (exponentLong == 0L) {
                        String step1 = detail + "\u2a5a" + Utils.math(Utils.mu(base, "0")) + " = 0 \u2200 \u2a32";
                        String step2 = rightValue.signum() != 0 ? step1 + "\u2a5a=> " + baseLanguage.ketluan_dkxd_4() : step1;
                        return new NghiemTraVe(new Nghiem[0], step2);
                    }
                    // even exponent: base = +/- root
                    if (exponentLong > 0L && exponentLong % 2L == 0L) {
                        String step1 = detail + "\u2a5a" + Utils.math(Utils.mu(base, exponentLong)) + " = " + Utils.math(rightText);
                        String step2 = step1 + "\u2a5a=> " + Utils.math(base) + " = + - "
                                + Utils.math(Utils.can(exponentLong, rightText));
                        // Both signs are solved in turn with one parser instance, and their roots
                        // are merged with gop2Nghiem before the final check.
                        String positiveEquation = base + "=" + Utils.can(exponentLong, rightValue.getDataCalc());
                        String negativeEquation = base + "=-" + Utils.can(exponentLong, rightValue.getDataCalc());
                        PaserEquation2 paser = new PaserEquation2(baseLanguage);
                        NghiemTraVe positiveResult = paser.parser(positiveEquation);
                        NghiemTraVe negativeResult = paser.parser(negativeEquation);
                        String step3 = step2 + "\u2a5a";
                        String step4 = step3 + "\u2a5a\u25c6 " + Utils.math(base) + " = "
                                + Utils.math(Utils.can(exponentLong, rightText));
                        String step5 = step4 + "\u2a5a" + positiveResult.getDetail();
                        String step6 = step5 + "\u2a5a";
                        String step7 = step6 + "\u2a5a\u25c6 " + Utils.math(base) + " = - "
                                + Utils.math(Utils.can(exponentLong, rightText));
                        String fullDetail = step7 + "\u2a5a" + negativeResult.getDetail();
                        return parserNghiem(equation, gop2Nghiem(positiveResult.getNghiems(), negativeResult.getNghiems()), fullDetail);
                    }
                    // odd exponent: base = root
                    if (exponentLong > 0L && exponentLong % 2L == 1L) {
                        String step1 = detail + "\u2a5a" + Utils.math(Utils.mu(base, exponentLong)) + " = " + Utils.math(rightText);
                        String step2 = step1 + "\u2a5a=> " + Utils.math(base) + " = "
                                + Utils.math(Utils.can(exponentLong, rightText));
                        String newEquation = base + "=" + Utils.can(exponentLong, rightValue.getDataCalc());
                        NghiemTraVe result = new PaserEquation2(baseLanguage).parser(newEquation);
                        String step3 = step2 + "\u2a5a" + Utils.math(base) + " = " + Utils.math(Utils.can(exponentLong, rightText));
                        String fullDetail = step3 + "\u2a5a" + result.getDetail();
                        return parserNghiem(equation, result.getNghiems(), fullDetail);
                    }
                }
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    // Product of three factors equal to zero
    private NghiemTraVe getNghiemNgoac3(String equation) throws Exception {
        // Each factor is parsed without an operator, which parser treats as the factor compared
        // with 0. The three root arrays are concatenated without removing duplicates, and
        // parserNghiem checks every root against the product equation.
        PaserEquation2 paser = new PaserEquation2(baseLanguage);
        String factor1 = listNgoacs.get(0);
        String factor2 = listNgoacs.get(1);
        String factor3 = listNgoacs.get(2);
        NghiemTraVe result1 = paser.parser(factor1);
        NghiemTraVe result2 = paser.parser(factor2);
        NghiemTraVe result3 = paser.parser(factor3);
        String detail = "" + Utils.math(equation);
        String step1 = detail + "\u2a5a<=> " + Utils.math(factor1) + " = 0   Or  " + Utils.math(factor2) + "  = 0   Or  "
                + Utils.math(factor3) + "  = 0 ";
        String step2 = step1 + "\u2a5a\u2219 " + result1.getDetail();
        String step3 = step2 + "\u2a5a";
        String step4 = step3 + "\u2a5a\u2219 " + result2.getDetail();
        String step5 = step4 + "\u2a5a";
        String fullDetail = step5 + "\u2a5a\u2219 " + result3.getDetail();
        List<Nghiem> allNghiems = new ArrayList<>(Arrays.asList(result1.getNghiems()));
        allNghiems.addAll(Arrays.asList(result2.getNghiems()));
        allNghiems.addAll(Arrays.asList(result3.getNghiems()));
        Nghiem[] nghiems = new Nghiem[allNghiems.size()];
        for (int i = 0; i < allNghiems.size(); i++) {
            nghiems[i] = allNghiems.get(i);
        }
        return parserNghiem(equation, nghiems, fullDetail);
    }

    /**
     * Two fractions compared: both are cross-multiplied, and the comparison's direction follows
     * the sign of the product of the denominators. With 1/x < 1/2, tu1 = 2 and tu2 = x; where 2x >
     * 0 the condition is 2 < x, and where 2x < 0 it is 2 > x, giving x < 0 or x > 2.
     */
    private NghiemTraVe getNghiemPhanSoIneq(String funcX, int type) {
        if(listPhanSo.size() != 2) return null;
        String op = mapOp(type);
        String f1 = listPhanSo.get(0), f2 = listPhanSo.get(1);
        // The separator is written here with upper-case hex digits, which is the same character
        // used by every other split.
        String[] p1 = f1.split("\u22BD"), p2 = f2.split("\u22BD");
        String f1Tu = p1[0], f1Mau = p1[1], f2Tu = p2[0], f2Mau = p2[1];

        StringBuilder sb = new StringBuilder();
        sb.append(Utils.math(funcX));

        try {
            PaserEquation2 paserX = new PaserEquation2(baseLanguage);

            // ===== Cap 1: mau != 0 =====
            try {
                // The excluded values only feed the detail text; failures while finding them are
                // swallowed, and the real domain comes from dkxd below.
                StringBuilder rating = new StringBuilder();
                if (!isConstNoX(f1Mau)) {
                    NghiemTraVe ntv1 = paserX.parser(f1Mau + " = 0");
                    if (ntv1 != null && ntv1.getNghiems() != null) {
                        for (Nghiem ng : ntv1.getNghiems()) {
                            rating.append("x \u2260 ").append(ng.getNghiem().getDisplayReal()).append(" &");
                        }
                    }
                }
                if (!isConstNoX(f2Mau)) {
                    NghiemTraVe ntv2 = paserX.parser(f2Mau + " = 0");
                    if (ntv2 != null && ntv2.getNghiems() != null) {
                        for (Nghiem ng : ntv2.getNghiems()) {
                            rating.append("x \u2260 ").append(ng.getNghiem().getDisplayReal()).append(" &");
                        }
                    }
                }
                if (rating.length() > 0) {
                    if (rating.charAt(rating.length() - 1) == '&')
                        rating.setLength(rating.length() - 1);
                    sb.append("\u2A5A")
                            .append(Utils.math("( " + rating + " )"));
                } else {
                    sb.append("\u2A5A")
                            .append(Utils.math("( " + f1Mau + " \u2260 0  &  " + f2Mau + " \u2260 0 )"));
                }
            } catch (Exception ignore) {
            }

            // ===== Quy dong: nhan cheo tu voi mau con lai =====
            // tu1 = f1Tu * f2Mau, tu2 = f2Tu * f1Mau:
            String tu1, tu2;
            // A numerator of 1 is left out of the product, so only the other denominator appears.
            if (f1Tu.equals("1")) tu1 = Utils.getAddNgoac(f2Mau);
            else tu1 = Utils.getAddNgoac(f1Tu) + "\u00D7" + Utils.getAddNgoac(f2Mau);
            if (f2Tu.equals("1")) tu2 = Utils.getAddNgoac(f1Mau);
            else tu2 = Utils.getAddNgoac(f2Tu) + "\u00D7" + Utils.getAddNgoac(f1Mau);

            // ===== Dieu kien xac dinh: ca hai mau khac 0 =====
            SetWrap mau1Khac0;
            // A constant denominator that evaluates to 0 makes the problem empty; a non-zero one
            // puts no limit on the variable.
            if (isConstNoX(f1Mau)) {
                if (evalNum(f1Mau).signum() == 0) {
                    sb.append("\u2A5A").append("\u21D2 ").append(Utils.math(f1Mau + " \u2261 0 \u21D2 \u2205"));
                    return new NghiemTraVe(new Nghiem[0], sb.toString());
                }
                mau1Khac0 = SetWrap.allR();
            } else {
                // A variable denominator is non-zero where it is positive or negative, so those
                // two solution sets are united.
                mau1Khac0 = runSingle(paserX, f1Mau + " > 0").union(runSingle(paserX, f1Mau + " < 0"));
            }
            SetWrap mau2Khac0;
            if (isConstNoX(f2Mau)) {
                if (evalNum(f2Mau).signum() == 0) {
                    sb.append("\u2A5A").append("\u21D2 ").append(Utils.math(f2Mau + " \u2261 0 \u21D2 \u2205"));
                    return new NghiemTraVe(new Nghiem[0], sb.toString());
                }
                mau2Khac0 = SetWrap.allR();
            } else {
                mau2Khac0 = runSingle(paserX, f2Mau + " > 0").union(runSingle(paserX, f2Mau + " < 0"));
            }
            SetWrap dkxd = mau1Khac0.intersect(mau2Khac0);

            // ===== Quyet dinh doi chieu: ca hai mau la hang so hay van con x =====
            boolean bothConstNum = isConstNoX(f1Mau) && isConstNoX(f2Mau);
            SetWrap mauPos, mauNeg;
            // With both denominators constant the sign of their product is fixed, so one branch
            // covers all reals and the other is empty.
            if (bothConstNum) {
                int S = evalNum(f1Mau).signum() * evalNum(f2Mau).signum();
                if (S > 0) {
                    mauPos = SetWrap.allR();
                    mauNeg = SetWrap.empty();
                    sb.append("\u2A5A").append(Utils.math("(" + f1Mau + "\u00B7" + f2Mau + " > 0) \u21D2 x \u2208 \u211D"));
                } else if (S < 0) {
                    mauPos = SetWrap.empty();
                    mauNeg = SetWrap.allR();
                    sb.append("\u2A5A").append(Utils.math("(" + f1Mau + "\u00B7" + f2Mau + " < 0) \u21D2 x \u2208 \u211D"));
                } else {
                    sb.append("\u2A5A").append(Utils.math("(" + f1Mau + "\u00B7" + f2Mau + " \u2261 0) \u21D2 \u2205"));
                    return new NghiemTraVe(new Nghiem[0], sb.toString());
                }
            } else {
                String mauExpr = Utils.getAddNgoac(f1Mau) + "\u00D7" + Utils.getAddNgoac(f2Mau);
                mauPos = runSingle(paserX, mauExpr + " > 0");
                mauNeg = runSingle(paserX, mauExpr + " < 0");
            }

            // An equation needs no sign split: the cross-multiplied equation is intersected with
            // the domain.
            if (type == 0) {
                // ===== Dang phuong trinh: tu1 = tu2 voi dieu kien mau khac 0 =====
                String eq = tu1 + " = " + tu2;
                SetWrap eqSol = runSingle(paserX, eq);
                SetWrap finalSol = dkxd.intersect(eqSol);

                String mauCon = cur(tu1 + " = " + tu2, f1Mau + " \u2260 0", f2Mau + " \u2260 0");
                sb.append("\u2A5A").append("\u21D2 ").append(Utils.math(mauCon));
                sb.append("\u2A5A").append("<=> ").append(Utils.math(cur(joinLines(linesOf(eqSol)))));
                sb.append("\u2A5A").append("<=> ").append(Utils.math(solutionLine(finalSol)));

                return new NghiemTraVe(finalSol.toNghiemArray(), sb.toString());
            }

            // For an inequality, op is kept where the product of the denominators is positive and
            // reversed where it is negative, each branch restricted to the domain.
            String opInv = invertOp(op);
            SetWrap branchA = dkxd.intersect(mauPos).intersect(runSingle(paserX, tu1 + " " + op + " " + tu2));
            SetWrap branchB = dkxd.intersect(mauNeg).intersect(runSingle(paserX, tu1 + " " + opInv + " " + tu2));
            SetWrap finalSol = branchA.union(branchB);

            // Mo ta hai truong hop theo dau cua tich hai mau
            String mChung = Utils.getAddNgoac(f1Mau) + "\u00D7" + Utils.getAddNgoac(f2Mau);
            String dk1 = bothConstNum ? mChung + " > 0" : Utils.getAddNgoac(f1Mau) + "\u00D7" + Utils.getAddNgoac(f2Mau) + " > 0";
            String mota1 = cur(dk1, tu1 + " " + op + " " + tu2, f1Mau + " \u2260 0", f2Mau + " \u2260 0");

            String dk2 = bothConstNum ? mChung + " < 0" : Utils.getAddNgoac(f1Mau) + "\u00D7" + Utils.getAddNgoac(f2Mau) + " < 0";
            String mota2 = cur(dk2, tu1 + " " + opInv + " " + tu2, f1Mau + " \u2260 0", f2Mau + " \u2260 0");

            sb.append("\u2A5A").append("\u21D2 ").append(Utils.math(nv(mota1, mota2)));

            String line1 = cur(joinLines(linesOf(mauPos)), joinLines(linesOf(runSingle(paserX, tu1 + " " + op + " " + tu2))));
            String line2 = cur(joinLines(linesOf(mauNeg)), joinLines(linesOf(runSingle(paserX, tu1 + " " + opInv + " " + tu2))));
            sb.append("\u2A5A").append("<=> ").append(Utils.math(nv(line1, line2)));

            String bA = joinLines(linesOf(branchA));
            String bB = joinLines(linesOf(branchB));
            sb.append("\u2A5A").append("<=> ").append(Utils.math(nv(bA, bB)));
            sb.append("\u2A5A").append("<=> ").append(Utils.math(solutionLine(finalSol)));

            return new NghiemTraVe(finalSol.toNghiemArray(), sb.toString());

        } catch (Exception ex) {
            // Any failure returns null, so parser can go on to other shapes.
            return null;
        }
    }

    // Tach phuong trinh thanh nghiem
    private NghiemTraVe getNghiemTraVe(String x, String vp, String dauBPT, ModelTypeNum modelTypeNum, String valueX) throws Exception {

        // x is the equation, vp the detail so far, dauBPT the expression that was solved for and
        // valueX the operator symbol. When the expression is the bare variable, the value is the
        // root itself. Otherwise expression = value is solved by a new parser, and its detail is
        // appended.
        if (dauBPT.equalsIgnoreCase("\u2A32")) {
            return parserNghiem(x, new Nghiem[]{new Nghiem(modelTypeNum, valueX)}, vp);
        } else {
            PaserEquation2 paser = new PaserEquation2(baseLanguage);
            String value = dauBPT + "=" + modelTypeNum.getDataCalc();
            NghiemTraVe nghiemTraVe = paser.parser(value);
            String detail = vp + "\u2A5A" + nghiemTraVe.getDetail();
            return parserNghiem(x, nghiemTraVe.getNghiems(), detail);
        }
    }

    /**
     * Expands the product of two term lists into one signed string: signs are stripped and
     * combined, magnitudes are multiplied by nhan, and a pair nhan cannot handle is written as
     * p×pk. For [2, -x] times [3] the result is +6-3x.
     */
    private String getNhan(List<String> p1, List<String> p2) {
        StringBuilder r1 = new StringBuilder();
        for (String p : p1) {
            int dau1 = 1;
            if(p.startsWith("-")) {
                p = p.substring(1);
                dau1 = -1;
            } else if(p.startsWith("+")) {
                p = p.substring(1);
            }
            for (String pk : p2) {
                int dau2 = 1;
                if(pk.startsWith("-")) {
                    pk = pk.substring(1);
                    dau2 = -1;
                } else if(pk.startsWith("+")) {
                    pk = pk.substring(1);
                }
                String np;
                try {
                    np = nhan(p, pk);
                } catch (Exception e) {
                    np = p + "\u00D7" + pk;
                }
                r1.append(dau1 * dau2 > 0 ? "+" : "-").append(np);
            }
        }
        return r1.toString();
    }

    /**
     * Same expansion as getNhan, but keeps each signed product as a list element so it can feed
     * another getNhan, as in cubing with getNhan(getNhan2(t, t), t).
     */
    private List<String> getNhan2(List<String> p1, List<String> p2) {
        List<String> r = new ArrayList<>();
        for (String p : p1) {
            int dau1 = 1;
            if(p.startsWith("-")) {
                p = p.substring(1);
                dau1 = -1;
            } else if(p.startsWith("+")) {
                p = p.substring(1);
            }
            for (String pk : p2) {
                int dau2 = 1;
                if(pk.startsWith("-")) {
                    pk = pk.substring(1);
                    dau2 = -1;
                } else if(pk.startsWith("+")) {
                    pk = pk.substring(1);
                }
                String np;
                try {
                    np = nhan(p, pk);
                } catch (Exception e) {
                    np = p + "\u00D7" + pk;
                }
                r.add((dau1 * dau2 > 0 ? "+" : "-") + np);
            }
        }
        return r;
    }

    /**
     * Merges like terms of a sum by degree: x cubed, x squared, x and constants, each coefficient
     * read by getHeSoX. Any other term holding the variable, or any failure, returns p unchanged.
     * Non-zero groups are written from the highest degree, each after the cube prefixed with +,
     * and passed through UtilsCalc.fixDauLap. +9-x-x-1 yields -2 on x and 8 as constant; if every
     * group is zero, s stays empty.
     */
    private String getRutGonDay(String p) {
        BigDecimal xb3 = BigDecimal.ZERO;
        BigDecimal xb2 = BigDecimal.ZERO;
        BigDecimal x = BigDecimal.ZERO;
        BigDecimal a = BigDecimal.ZERO;
        List<String> listcongtru = getListCongTru(p);
        String mu3 = Utils.mu("\u2A32", "3");
        String mu2 = Utils.mu("\u2A32", "2");
        try {
            for (String p1 : listcongtru) {
                if (p1.endsWith(mu3)) {
                    BigDecimal v1 = getHeSoX(p1, mu3);
                    xb3 = xb3.add(v1);
                } else if (p1.endsWith(mu2)) {
                    BigDecimal v1 = getHeSoX(p1, mu2);
                    xb2 = xb2.add(v1);
                } else if (p1.endsWith("\u2A32")) {
                    BigDecimal v1 = getHeSoX(p1, "\u2A32");
                    x = x.add(v1);
                } else {
                    BigDecimal v;
                    try {
                        v = BigNumber.parseBigDecimal(p1);
                    } catch (Exception e) {
                        if(p1.contains("\u2A32")) {
                            return p;
                        } else {
                            v = calcValue(p1).calculate();
                        }
                    }
                    a = a.add(v);
                }
            }
        } catch (Exception e) {
            return p;
        }
        String s = "";
        if (xb3.signum() != 0) {
            s += xb3.toPlainString() + mu3;
        }
        if (xb2.signum() != 0) {
            s += "+" + xb2.toPlainString() + mu2;
        }
        if (x.signum() != 0) {
            s += "+" + x.toPlainString() + "\u2A32";
        }
        if (a.signum() != 0) {
            s += "+" + a.toPlainString();
        }
        p = UtilsCalc.fixDauLap(s);
        return p;
    }

    /**
     * Returns the opener, the content read from position ngoac and the closing character kitu,
     * which is the whole block as it appears in p, so callers can take its length and strip the
     * first and last characters.
     */
    private String getValueInItem(String p, String item, char kitu, int ngoac) {
        if (kitu == ')') {
            item = item + Utils.getSin(p, ngoac) + kitu;
        } else {
            String s = Utils4.getDataInChar(p, ngoac, item.charAt(0), kitu);
            item = item + s + kitu;
        }
        return item;
    }

    /**
     * Classifies one term as degree and coefficient: 3, 2 or 1 by its ending, else 0 for a
     * constant. A constant that is not a plain decimal is evaluated. A term holding the variable
     * in any other form throws MyException, and getNhan then writes that product unexpanded.
     */
    private Xmu getXmu(String p) throws MyException, NumberException, MyExceptionState {
        String mu3 = Utils.mu("\u2A32", "3");
        String mu2 = Utils.mu("\u2A32", "2");
        if (p.endsWith(mu3)) {
            BigDecimal v1 = getHeSoX(p, mu3);
            return new Xmu(3, v1);
        } else if (p.endsWith(mu2)) {
            BigDecimal v1 = getHeSoX(p, mu2);
            return new Xmu(2, v1);
        } else if (p.endsWith("\u2A32")) {
            BigDecimal v1 = getHeSoX(p, "\u2A32");
            return new Xmu(1, v1);
        } else {
            BigDecimal v;
            try {
                v = BigNumber.parseBigDecimal(p);
            } catch (Exception e) {
                if (p.contains("\u2A32")) {
                    throw new MyException("Chua X co so mu khac 2,3");
                } else {
                    ModelTypeNum modelTypeNum = calcValue(p);
                    v = modelTypeNum.calculate();
                }
            }
            return new Xmu(0, v);
        }
    }

    /**
     * Concatenates two root arrays in order, keeping duplicates.
     */
    private Nghiem[] gop2Nghiem(Nghiem[] ar1, Nghiem[] ar2) {
        Nghiem[] ar = new Nghiem[ar1.length + ar2.length];
        int i = 0;
        for (Nghiem g : ar1) {
            ar[i++] = g;
        }
        for (Nghiem g : ar2) {
            ar[i++] = g;
        }
        return ar;
    }

    /**
     * True only for a non-null string without the variable; null counts as not constant.
     */
    private boolean isConstNoX(String s) {
        return s != null && !s.contains("\u2A32");
    }

    /**
     * Reverses an inequality symbol, as needed after multiplying or dividing by a negative value;
     * = and unknown text come back unchanged.
     */
    private String invertOp(String op) {
        switch (op) {
            case ">": return "<";
            case "<": return ">";
            case "\u2265": return "\u2264";
            case "\u2264": return "\u2265";
            default: return op;
        }
    }

    /**
     * Joins lines with two spaces; null or empty input gives the empty-set sign.
     */
    private String joinLines(String[] arr) {
        if (arr == null || arr.length == 0) return "\u2205";
        return String.join("  ", arr);
    }

    /**
     * Degree of the variable and coefficient of one term, produced by getXmu and combined by nhan.
     */
    private static class Xmu {
        final int mu;
        final BigDecimal hs;

        public Xmu(int mu, BigDecimal hs) {
            this.mu = mu;
            this.hs = hs;
        }
    }

    /*
     * Solves equations and inequalities of the form x^2 compared with a number,
     * and logarithm equations built from three terms, and formats their steps.
     */
    private NghiemTraVe ketluanNghiemx2(ModelTypeNum num, int cmp)
            throws NumberException, MyExceptionState, MyException {

        // Only the sign of the constant and the operator code decide the case below.
        String x2 = Utils.mu("\u2a32", 2L);

        int sign = num.signum();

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

            // For q < 0, x² ≥ 0 > q makes > and ≥ true for every x and the other operators true
            // for none. Both outcomes return an empty root array; only the detail text tells them
            // apart.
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

            // For q = 0: = and ≤ give x = 0, < gives nothing, > gives every x except 0 as the pair
            // x < 0 and x > 0, and ≥ gives every x, again with an empty array.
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

            if (cmp == 2) {
                detail += "\u2a5a\u21d2 \u2a32 = 0";
                return new NghiemTraVe(
                        new Nghiem[]{new Nghiem(ModelTypeNum.instanceNum(0), "=")},
                        detail
                );
            }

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
        // For q > 0 the bounds are √q and its negation: q = 9 gives 3 and -3, so x² < 9 is
        // returned as -3 with > and 3 with <.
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

        // Reached only for an operator code outside 0 to 4.
        detail += "\u2a5a\u21d2 Invalid operator.";
        return new NghiemTraVe(new Nghiem[0], detail);
    }
    /**
     * Rearranges three same-base logs into one argument equation. right is the marker pattern, rh
     * the constant side, cs the domain detail, base the shared base, and a, b, c the arguments in
     * order. Each group of equivalent sign patterns reduces to one product equation: log a + log b
     * + log c = 0 gives abc = 1, and log a + log b = log c gives ab = c.
     */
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
            // Every pattern in this group says the three logs sum to 0, so the product of the
            // arguments equals 1.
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
                str += "\u2a5a( " + Utils.math(base) + " > 0 & " + Utils.math(base) + " \u2260 1)";

                phuongtrinh = "(" + a + ")\u00d7(" + b + ")\u00d7(" + c + ")=1";
            } else if (aMinusBPlusCZero || aMinusBEqNegC || aEqBMinusC) {
                // These patterns say log a + log c = log b, so ac = b.
                String ac = "(" + a + ")\u00d7(" + c + ")";
                str = cs + "\u2a5a<=> " + Utils.math(Utils.logN(base, a)) + " - " + Utils.math(Utils.logN(base, b)) + " + " + Utils.math(Utils.logN(base, c)) + " = 0";
                str += "\u2a5a<=> " + Utils.math(Utils.logN(base, a)) + " + " + Utils.math(Utils.logN(base, c)) + " = " + Utils.math(Utils.logN(base, b));
                str += "\u2a5a<=> " + Utils.math(Utils.logN(base, ac)) + " = " + Utils.math(Utils.logN(base, b));
                str += "\u2a5a( " + Utils.math(base) + " > 0 & " + Utils.math(base) + " \u2260 1)";
                phuongtrinh = ac + "=" + b;
            } else if (aPlusBMinusCZero || aPlusBEqC || aEqNegBPlusC) {
                // These patterns say log a + log b = log c, so ab = c.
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
                // These patterns say log a = log b + log c, so a = bc.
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
                // -log a + log b + log c = 0 and its rearrangements also give a = bc.
                String bc = "(" + b + ")\u00d7(" + c + ")";
                str = cs + "\u2a5a<=> " + Utils.math(Utils.logN(base, a)) + " = " + Utils.math(Utils.logN(base, b))
                        + " + " + Utils.math(Utils.logN(base, c));
                str += "\u2a5a<=> " + Utils.math(Utils.logN(base, a)) + " = " + Utils.math(Utils.logN(base, bc));
                str += "\u2a5a<=> " + Utils.math(a) + " = " + Utils.math(bc);
                str += "\u2a5a( " + Utils.math(base) + " > 0 & " + Utils.math(base) + " \u2260 1)";
                phuongtrinh = a + "=" + bc;
            } else if (negAMinusBPlusCZero || negAMinusBEqNegC || negAEqBMinusC) {
                // These patterns give log c = log a + log b, so c = ab.
                String ab = "(" + a + ")\u00d7(" + b + ")";
                str = cs + "\u2a5a<=> " + Utils.math(Utils.logN(base, c)) + " = " + Utils.math(Utils.logN(base, a))
                        + " + " + Utils.math(Utils.logN(base, b));
                str += "\u2a5a<=> " + Utils.math(Utils.logN(base, c)) + " = " + Utils.math(Utils.logN(base, ab));
                str += "\u2a5a<=> " + Utils.math(c) + " = " + Utils.math(ab);
                str += "\u2a5a( " + Utils.math(base) + " > 0 & " + Utils.math(base) + " \u2260 1)";
                phuongtrinh = c + "=" + ab;
            } else if (negAPlusBMinusCZero || negAPlusBEqC || negAEqNegBPlusC) {
                // These patterns give log b = log a + log c, so b = ac.
                String ac = "(" + a + ")\u00d7(" + c + ")";
                str = cs + "\u2a5a<=> " + Utils.math("-" + Utils.logN(base, a)) + " + " + Utils.math(Utils.logN(base, b)) + " - " + Utils.math(Utils.logN(base, c)) + " = 0";
                str += "\u2a5a<=> " + Utils.math(Utils.logN(base, b)) + " = " + Utils.math(Utils.logN(base, a))
                        + " + " + Utils.math(Utils.logN(base, c));
                str += "\u2a5a<=> " + Utils.math(Utils.logN(base, b)) + " = " + Utils.math(Utils.logN(base, ac));
                str += "\u2a5a<=> " + Utils.math(b) + " = " + Utils.math(ac);
                str += "\u2a5a( " + Utils.math(base) + " > 0 & " + Utils.math(base) + " \u2260 1)";
                phuongtrinh = b + "=" + ac;
            } else if (negAMinusBMinusCZero) {
                // All three logs negated and summed to 0 is the first group with the sign flipped,
                // so again abc = 1.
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
                // Unmatched patterns produce no equation.
                phuongtrinh = "";
                str = cs;
            }
            if (!str.isEmpty()) {
                NghiemTraVe s = new PaserEquation2(baseLanguage).parser(phuongtrinh);
                str += "\u2a5a" + s.getDetail();
                return parserNghiem(eq, s.getNghiems(), str);
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Turns a solution set into display lines: all reals or the empty set as one line, otherwise
     * one line per interval from renderInterval.
     */
    private String[] linesOf(SetWrap S) {
        if (S.isAllR) {
            return new String[]{"\u2a32 \u2208 R"};
        }
        if (S.isEmpty) {
            return new String[]{"\u2205"};
        }
        List<String> list = new ArrayList<>();
        for (Interval itv : S.intervals) {
            list.add(renderInterval(itv));
        }
        return list.toArray(new String[0]);
    }

    /**
     * Operator codes shared with parser's typeDau: 0 =, 1 <, 2 ≤, 3 >, 4 ≥; anything else gives a
     * question mark.
     */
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

    /**
     * When the left side is just the root marker, the right side is the constant b; otherwise the
     * root stands on the right and the left side is used as b. Both cases go to getNghiemCanN3
     * with the equation text and operator code.
     */
    private NghiemTraVe nghiemContainCan(String a, String eq, String cs,
            int cp) {
        String eq2 = eq.equals("\u2a31") ? cs : eq;
        return getNghiemCanN3(a, eq2, cp);
    }

    // --- Log: loga(B)=C ---
    private NghiemTraVe nghiemLog1(String nameX, String right, String A, String B)
            throws Exception {
        // After the logs share a base their arguments are equated. The detail states the first
        // argument must be positive, A = B is solved by a new parser, and parserNghiem keeps the
        // roots that satisfy nameX.
        String lg = right ;
        lg += "\u2a5a" + "<=> " + Utils.math(A) + " > 0";
        lg += "\u2a5a& " + Utils.math(A) + " = " + Utils.math(B);
        NghiemTraVe nghiemTraVe = new PaserEquation2(baseLanguage)
                .parser(A + "=" + B);
        lg += "\u2a5a" + nghiemTraVe.getDetail();
        return parserNghiem(nameX, nghiemTraVe.getNghiems(), lg);
    }

    // --- Log: loga(B.C)=D ---
    private NghiemTraVe nghiemLog2(String nameX, String r,
                                   String A, String l1, String l2, String right)
            throws Exception {
        // Writes log base A of l1·l2 = right, turns it into product = A^right, or product = 1 when
        // right is the text 0, and solves it. The base must evaluate positive and unequal to 1,
        // otherwise null. With A = 2 and right 3 the product equation is (l1)×(l2) = 2^3.
        String lg = r ;
        lg += "\u2a5a" + "<=> " + Utils.math(Utils.logN(A, "(" + l1 + ")×(" + l2 + ")")
                ) + " = " + Utils.math(right) ;
        lg += "\u2a5a" + "<=> " + Utils.math("(" + l1 + ")×(" + l2 + ")") + " = "
                + Utils.math(Utils.mu(A, right)) ;
        lg += "\u2a5a" + "( " + Utils.math(A) + " > 0 & " +
                Utils.math(A) + " \u2260 1)" ;
        ModelTypeNum am = calcValue(A);
        boolean positive = am.signum() > 0;
        // & evaluates both operands; calcValue has already thrown if A is not a number.
        if (!am.compareTo(ModelTypeNum.instanceNum(1)) & positive) {

            String right2;
            if (right.equals("0")) {
                right2 = "1";
            } else {
                right2 = Utils.mu(A, right);
            }
            NghiemTraVe nghiemTraVe = new PaserEquation2(baseLanguage)
                    .parser("(" + l1 + ")×(" + l2 + ")=" + right2);
            lg += "\u2a5a" + nghiemTraVe.getDetail();

            return parserNghiem(nameX, nghiemTraVe.getNghiems(), lg);
        }
        return null;
    }

    // --- Log: loga(B:C)=D ---
    private NghiemTraVe nghiemLog4(String nameX, String r,
                                   String A, String l1, String l2, String right)
            throws Exception {
        // Quotient version of nghiemLog2: l1/l2 = A^right under the same base checks. A right side
        // of 0 gives ratio 1, which is solved as l1 = l2 without a fraction.
        String lg = r ;
        lg += "\u2a5a" + "<=> " + Utils.math(Utils.logN(A, Utils.frac(l1, l2)
                )) + " = " + Utils.math(right) ;
        lg += "\u2a5a" + "<=> " + Utils.math(Utils.frac(l1, l2)) + " = "
                + Utils.math(Utils.mu2(A, right)) ;
        lg += "\u2a5a" + "( " + Utils.math(A) + " > 0 & " +
                Utils.math(A) + " \u2260 1)" ;
        ModelTypeNum am = calcValue(A);
        boolean positive = am.signum() > 0;
        if (!am.compareTo(ModelTypeNum.instanceNum(1)) & positive) {
            String right2;
            if (right.equals("0")) {
                right2 = "1";
            } else {
                right2 = Utils.mu2(A, right);
            }
            NghiemTraVe nghiemTraVe;
            if(right2.equals("1")){
            	lg += "\u2a5a" + "<=> " + Utils.math(l1) + " = " + Utils.math(l2) ;
            	nghiemTraVe = new PaserEquation2(baseLanguage)
                    .parser(l1 + "=" + l2);
            }else{
            	nghiemTraVe = new PaserEquation2(baseLanguage)
                    .parser(Utils.frac(l1, l2) + "=" + right2);
            }
            lg += "\u2a5a" + nghiemTraVe.getDetail();
            return parserNghiem(nameX, nghiemTraVe.getNghiems(), lg);
        }
        return null ;
    }

    // --- So so > 0 ---
    private NghiemTraVe nghiemTraVeMuMu1(String nameX, String st,
                                         String a, String b,
                                         String c, String d) {
        // Two powers with variable bases c and d and constant exponents a and b, which must be
        // non-zero integers. Equal even exponents give c = d or c = -d; equal odd exponents give c
        // = d. When one exponent is a multiple of the other, both sides are raised to 1/smaller:
        // c⁴ = d² becomes c² = d, and a ratio of 2 is solved as (c)×(c) = d.
        ModelTypeNum A, B ;
        try {
            A = ModelTypeNum.instanceNum(BigNumber.parseBigDecimal(a));
            B = ModelTypeNum.instanceNum(BigNumber.parseBigDecimal(b));
        } catch (Exception ex) {
            try {
                A = calcValue(a) ;
                B = calcValue(b) ;
                st += "\u2a5a" + "<=> " + Utils.math(Utils.mu(c, A.getDisplayReal() )) + " = "
                          + Utils.math(Utils.mu(d, B.getDisplayReal() )) ;
            } catch (Exception ex2) {
                return null;
            }
        }
        try {
            int ia = A.intValueExact();
            int ib = B.intValueExact();
            if(ia == 0 || ib == 0){
            	return null;
            }
            // ia = ib
            if (ia == ib) {
                // ia = ib chẵn
                if (ia % 2 == 0) {
                    st += "\u2a5a" + "=> " + Utils.math("\u22e6" + c
                            + " = " + d + "_" + c + " = -"
                            + Utils.getAddNgoac(d) + "\u22e7");
                    PaserEquation2 paser = new PaserEquation2(baseLanguage) ;
                    NghiemTraVe nghiemTraVe1 = paser.parser(c
                            + "=" + d);
                    NghiemTraVe nghiemTraVe2 = paser.parser(c
                            + "=-" + Utils.getAddNgoac(d));
                    st += "\u2a5a" + "\u2219 " + Utils.math(c)
                            + " = " + Utils.math(d);
                    st += "\u2a5a" + nghiemTraVe1.getDetail();
                    st += "\u2a5a" ;
                    st += "\u2a5a" + "\u2219 " + Utils.math(c)
                            + " =- " + Utils.math(Utils.getAddNgoac(d));
                    st += "\u2a5a" + nghiemTraVe2.getDetail();

                    List<Nghiem> list = new ArrayList<>(Arrays.asList(nghiemTraVe1.getNghiems())) ;
                    list.addAll(Arrays.asList(nghiemTraVe2.getNghiems())) ;
                    Nghiem[] nghiems = new Nghiem[list.size()] ;
                    for(int i = 0 ; i < list.size() ; i++){
                        nghiems[i] = list.get(i) ;
                    }
                    return parserNghiem(nameX,
                            nghiems, st);
                } else {
                    st += "\u2a5a" + "=> " + Utils.math(c)
                            + " = " + Utils.math(d);
                    NghiemTraVe nghiemTraVe = new PaserEquation2(baseLanguage)
                        .parser(c + "=" + d);
                    st += "\u2a5a" + ". " + Utils.math(c)
                            + " = " + Utils.math(d);
                    st += "\u2a5a" + nghiemTraVe.getDetail();
                    return parserNghiem(nameX,
                            nghiemTraVe.getNghiems(), st);
                }

            } else {
                //ia chia hết cho ib
                if (ia % ib == 0) {
                    // ia is a multiple of ib, so the int division is exact before it is stored as
                    // a double.
                    double ratio = ia / ib;
                    st += "\u2a5a" + "<=> " + Utils.math(Utils.mu(c,
                            ((int) ratio) + "×" + ib)) + " = "
                            + Utils.math(Utils.mu(d, ib
                            ));
                    st += "\u2a5a" + "<=> " + Utils.math(Utils.mu("(" +
                                    Utils.mu(c,
                                            ((int) ratio) + "×" + ib) + ")",
                            Utils.frac("1", ib + "")
                    )) + " = " + Utils.math(d);
                    st += "\u2a5a" + "<=> " + Utils.math(Utils.mu(c, (long) ratio)) + " = " +
                            Utils.math(d);

                    PaserEquation2 p = new PaserEquation2(baseLanguage);
                    NghiemTraVe nghiemTraVe;
                    if (((int) ratio) == 2) {
                        st += "\u2a5a" + "<=> " + Utils.math("(" + c + ")(" + c + ")")
                                + " = " + Utils.math(d);
                        nghiemTraVe
                                = p.parser("(" + c + ")×(" + c
                                + ")=" + d);
                    } else {
                        nghiemTraVe = p.parser(Utils.mu(c, (long) ratio)
                                + "=" + d);
                    }
                    st += "\u2a5a" + nghiemTraVe.getDetail();
                    return parserNghiem(nameX,
                            nghiemTraVe.getNghiems(), st);
                } else if (ib % ia == 0) {
                    double ratio = ib / ia;
                    st += "\u2a5a" + "<=> " + Utils.math(Utils.mu(c, ia)) + " = "
                            + Utils.math(Utils.mu(d,
                            ((int) ratio) + "×" + ia));
                    st += "\u2a5a" + "<=> " + Utils.math(c) + " = " + Utils.math(Utils.mu("(" +
                                    Utils.mu(d, ((int) ratio) + "×" + ia) + ")",
                            Utils.frac("1", ia + "")
                    ));
                    st += "\u2a5a" + "<=> " + Utils.math(c) + " = "
                            + Utils.math(Utils.mu(d, (long) ratio));

                    PaserEquation2 p = new PaserEquation2(baseLanguage);
                    NghiemTraVe nghiemTraVe;
                    if (((int) ratio) == 2) {
                        st += "\u2a5a" + "<=> " + Utils.math(c)
                                + " = " + Utils.math("(" + d + ")("
                                + d + ")");
                        nghiemTraVe
                                = p.parser(c + "=("
                                + d + ")×(" + d + ")");
                    } else {
                        nghiemTraVe = p.parser(c + "="
                                + Utils.mu(d, (long) ratio));
                    }
                    st += "\u2a5a" + nghiemTraVe.getDetail();
                    return parserNghiem(nameX,
                            nghiemTraVe.getNghiems(), st);
                }
            }
        } catch (Exception ex) {

        }
        return null;
    }

    // --- So chữ > 0 ---
    private NghiemTraVe nghiemTraVeMuMu2(String nameX, String st,
                                         String a, String b,
                                         String c, String d) {
        // Two powers with constant bases c and d and exponents a and b; UtilsSolve.calc must
        // evaluate both bases. Equal bases give a = b. Otherwise, when one base is an integer
        // power of the other, the larger base is rewritten: with bases 8 and 2, calculLog gives 3
        // and 8^a = 2^b becomes 3×(a) = b.
        ModelTypeNum A = UtilsSolve.calc(c);
        ModelTypeNum B = UtilsSolve.calc(d);
        if (A == null || B == null) {
            return null;
        }
        try {
            if (A.compareTo(B)) {
                String Atm = A.getDisplayReal() ;
                String Btm = B.getDisplayReal() ;
                st += "\u2a5a" + "<=> " + Utils.math(Utils.mu(Atm, a) )
                        + " = " + Utils.math(Utils.mu(Btm, b) );
                st += "\u2a5a" + "=> " + Utils.math(a) + " = "
                        + Utils.math(b);
                NghiemTraVe nghiemTraVe = new PaserEquation2(baseLanguage)
                        .parser(a + "=" + b);
                st += "\u2a5a" + nghiemTraVe.getDetail();
                return parserNghiem(nameX,
                        nghiemTraVe.getNghiems(), st);
            }
        } catch (Exception ex) {
            return null;
        }
        // getALong is read from both values, and failures here are swallowed, leading to null.
        if (A.getType() == 0 || B.getType() == 0) {
            try {
                long ong = A.getALong();
                long ngoai = B.getALong();
                if (ong > ngoai) {
                    BigDecimal x = UtilsCalc.calculLog(BigNumber.getBigDec(ong),
                            BigNumber.getBigDec(ngoai));
                    if (BigNumber.isIntValue(x)) {
                        st += "\u2a5a" + "<=> " + Utils.math(Utils.mu(Utils.mu(ngoai + "", x + ""), a))
                                + " = " + Utils.math(Utils.mu(ngoai + "", b ));
                        st += "\u2a5a" + "=> " + Utils.math(x + "×" + Utils.getAddNgoac(a)
                               )
                                + " = " + Utils.math(b);
                        NghiemTraVe tv = new PaserEquation2(baseLanguage)
                                .parser(x + "×" + Utils.getAddNgoac(a) + "=" + b);
                        st += "\u2a5a" + tv.getDetail();
                        return parserNghiem(nameX, tv.getNghiems(), st);
                    }
                } else {

                    BigDecimal x = UtilsCalc.calculLog(BigNumber.getBigDec(ngoai), BigNumber.getBigDec(ong));
                    if (BigNumber.isIntValue(x)) {
                        st += "\u2a5a" + "<=> " + Utils.math(Utils.mu(ong + "", a ))
                                + " = " + Utils.math(Utils.mu(Utils.mu(ong + "", x + ""), b ));
                        st += "\u2a5a" + "=> " + Utils.math(a ) + " = "
                                + Utils.math(x + "×" + Utils.getAddNgoac(b ));
                        NghiemTraVe tv = new PaserEquation2(baseLanguage)
                                .parser(a + "=" + x + "×" + Utils.getAddNgoac(b ));
                        st += "\u2a5a" + tv.getDetail();
                        return parserNghiem(nameX, tv.getNghiems(), st);
                    }
                }
            } catch (Exception ex) {

            }
        }
        return null;
    }

    //-----------------------------------------------------------------------
    private String nhan(String st, String s) throws MyException, NumberException,
            MyExceptionState {
        // Multiplies two monomials by multiplying coefficients and adding degrees: 2x times 3x
        // gives coefficient 6 and degree 2. A zero product is written 0, degree 0 gives the plain
        // number, and degree 1 appends the variable without a power.
        Xmu pi1 = getXmu(st);
        Xmu pi2 = getXmu(s);
        BigDecimal hs = pi1.hs.multiply(pi2.hs);
        int mu = pi1.mu + pi2.mu;

        if (hs.signum() == 0) {
            return "0";
        } else if (mu == 0) {
            return hs.toPlainString();
        } else if (mu == 1) {
            return hs.toPlainString() + "\u2a32" ;
        } else {
            return hs.toPlainString() + Utils.mu("\u2a32", mu) ;
        }
    }

    /**
     * Wraps two or more alternatives, joined with underscores, in U+22E6/U+22E7 for either-or
     * cases, while cur groups conditions that hold together.
     */
    private String nv(String... s) {
        if (s.length > 1) {
            return "\u22e6" + String.join("_", s) + "\u22e7";
        } else if (s.length == 1) {
            return s[0];
        }
        return "";
    }

    /**
     * Main solver: restores full power notation, splits at the operator, tries the direct shapes,
     * then reduces each variable side to a marker pattern and dispatches on it. The search checks
     * <, ≤, >, ≥ and then =, taking the first one present, so text holding both < and > is split
     * at <. With no operator the whole text is the left side and 0 the right side, which
     * getNghiemNgoac3 relies on.
     */
    private NghiemTraVe parser(String st) throws Exception {
        // Sub-problems may be built from text holding the one-character powers, so those are
        // expanded first.
        st = replaceMuNguoc(st);
        int dauIndex;
        int typeDau;
        String keyA, keyB;
        if(st.contains("<")) {
            dauIndex = st.indexOf("<");
            typeDau = 1;
        }else if(st.contains("≤")) {
            dauIndex = st.indexOf("≤");
            typeDau = 2;
        }else if(st.contains(">")) {
            dauIndex = st.indexOf(">");
            typeDau = 3;
        }else if(st.contains("≥")) {
            dauIndex = st.indexOf("≥");
            typeDau = 4;
        }else {
            dauIndex = st.indexOf("=");
            typeDau = 0;
        }
        
        if(dauIndex < 0) {
            keyA = Utils.parserData(st);
            keyB = "0";
        }else {
            keyA = Utils.parserData(st.substring(0, dauIndex));
            keyB = Utils.parserData(st.substring(dauIndex + 1));
        }
        
        // Direct forms such as x op constant and x² op constant are answered before any list is
        // touched.
        NghiemTraVe nghiem = solveSimple(keyA, keyB, typeDau);
        
        if (nghiem != null) {
            return nghiem;
        }
        
        // phantichLogChung fills listLog itself; the lists are cleared only after it returns null,
        // before the marker pass.
        nghiem = phantichLogChung(st);
        
        if (nghiem != null) {
            return nghiem;
        }

        listLog.clear();
        listCanN.clear();
        listPhanSo.clear();
        listNgoacs.clear();
        listMus.clear();
        
        String keyAtmp, keyBtmp, key;

        // A variable side is reduced to its marker pattern; a constant side becomes the constant
        // marker, with its text kept in key. With the variable on both sides key stays empty,
        // which blocks every shape that needs a constant.
        if (keyA.contains("\u2a32")) {
            keyAtmp = parser2(replaceMu(keyA));
            key = "";
        }else{
            keyAtmp = "\u29eb";
            key = keyA;
        }

        
        if(keyB.contains("\u2a32")) {
            keyBtmp = parser2(replaceMu(keyB));
        }else{ 
            keyBtmp = "\u29eb";
            key = keyB;
        }

        // original sides, used for the general solver at the end
        String leftSide = keyA;
        String rightSide = keyB;

        // The pattern holding the variable is moved to the left together with its side text, so
        // the checks below can assume the constant on the right; leftSide and rightSide keep the
        // unswapped texts for the final fallback.
        if (keyAtmp.equals("0") || keyAtmp.equals("\u29eb")) {
            String keyTmp = keyAtmp;
            keyAtmp = keyBtmp;
            keyBtmp = keyTmp;

            keyTmp = keyA;
            keyA = keyB;
            keyB = keyTmp;
        }
        
        // Shape string such as log marker + log marker = constant marker; every check below
        // compares against it or its halves.
        String keyTtmp = keyAtmp+"="+keyBtmp;
        
        // Two brackets multiplied against the constant 0: the product-sign solver covers equations
        // and inequalities.
        if((keyTtmp.equals("\u29a9\u29a9=\u29eb") || keyTtmp.equals("\u29eb=\u29a9\u29a9")) && key.equals("0")){
            return solveProductVsZero(st, typeDau);
        }
        
        // Three brackets multiplied against 0 are handled only as an equation.
        if((keyTtmp.equals("\u29a9\u29a9\u29a9=\u29eb") || keyTtmp.equals("\u29eb=\u29a9\u29a9\u29a9")) && key.equals("0")) {
            if (typeDau == 0) {
                return getNghiemNgoac3(st);
            } else {
                throw new MyExceptionState("No suport");
            }
        }

        // Powers on both sides are handled only as equations; inequalities throw MyExceptionState.
        if(keyTtmp.equals("\u29aa=\u29aa")) {
            if(typeDau != 0) throw new MyExceptionState("No suport");

            NghiemTraVe nghiemMu = getNghiemMu(st);
            if(nghiemMu != null) return nghiemMu;
        }
        
        if(keyTtmp.equals("\u29aa=\u29eb") ) {
            if(typeDau != 0) throw new MyExceptionState("No suport");

            NghiemTraVe nghiemMu = getNghiemMu2(st, key);
            if(nghiemMu != null) return nghiemMu;
        }

        // One fraction on each side.
        if(keyTtmp.equals("\u29c4=\u29c4")) {
            NghiemTraVe nghiemPS = getNghiemPhanSoIneq(st, typeDau);
            if(nghiemPS != null) return nghiemPS;
        }
        
        // Any log marker in the shape goes to getNghiemLog; a null result lets the later checks
        // run.
        if(keyTtmp.contains("\u29f0")){
            NghiemTraVe nghiemLog = getNghiemLog(st, keyTtmp, key);
            if(nghiemLog != null) return nghiemLog;
        }

        // The single-fraction shapes below require exactly one recorded fraction.
        int nPS = listPhanSo.size();

        // fraction on the left side
        if(keyAtmp.equals("\u29c4") && nPS == 1) {
            String detail = "";
            detail = detail + Utils.math(st);

            // Compared with 0, the sign analysis of solveFractionVsZero is used; its failures fall
            // through to the later checks.
            if(keyB.equals("0")) {
                try {
                    return solveFractionVsZero(st, typeDau);

                }catch (Exception ignored) {}
            }else {

                String dauString =  mapOp(typeDau);

                String phanso = listPhanSo.get(0);
                String[] str = phanso.split("\u22bd");
                String tu = str[0];
                String mau = str[1];

                detail = detail + "\u2a5a( "+Utils.math(mau) + " ≠ 0 )";

                // For an equation the fraction is cleared by multiplying the constant by the
                // denominator: numerator op denominator×constant, with getAddNgoac keeping sums
                // inside parentheses.
                String st2 = Utils.getAddNgoac(mau) + "\u00d7" + Utils.getAddNgoac(keyB);

                detail = detail + "\u2a5a=>  "+Utils.math(tu) + " " + mapOp(typeDau) + " " + Utils.math(st2);

                PaserEquation2 paserEquation2 = new PaserEquation2(baseLanguage);

                NghiemTraVe nghiemTraVe = null;

                // For an inequality with a variable denominator, the direction depends on the
                // sign of mau, so each sign is solved on its own.
                if (typeDau != 0 && mau.contains("\u2a32")) {
                    // rhs is denominator×constant, or the denominator alone for a constant of 1.
                    // It is compared with the numerator using op where the denominator is positive
                    // and the reversed op where it is negative.
                    String rhs = keyB.equals("1") ? mau : Utils.getAddNgoac(mau) + "\u2244" + Utils.getAddNgoac(keyB);
                    SetWrap mauPos = runSingle(paserEquation2, mau + " > 0")
                            .intersect(runSingle(paserEquation2, tu + dauString + rhs));
                    SetWrap mauNeg = runSingle(paserEquation2, mau + " < 0")
                            .intersect(runSingle(paserEquation2, tu + invertOp(dauString) + rhs));
                    SetWrap res = mauPos.union(mauNeg);
                    detail = detail + "\u2a5a\u21d2 " + Utils.math(nv(cur(mau + " > 0", tu + " " + dauString + " " + rhs),
                            cur(mau + " < 0", tu + " " + invertOp(dauString) + " " + rhs)));
                    detail = detail + "\u2a5a<=> " + Utils.math(solutionLine(res));
                    return new NghiemTraVe(res.toNghiemArray(), detail);
                }

                // A constant of 1 needs no multiplication.
                if(keyB.equals("1")){
                    nghiemTraVe = paserEquation2.parser(tu + dauString + mau);
                }else {
                    nghiemTraVe = paserEquation2.parser(tu+ dauString + Utils.getAddNgoac(mau) + "\u2244" + Utils.getAddNgoac(keyB));
                }

                if( nghiemTraVe != null) {
                    detail = detail + "\u2a5a=> "+nghiemTraVe.getDetail();

                    return parserNghiem(st, nghiemTraVe.getNghiems(), detail);
                }
            }

        // fraction on the right side
        }else if(keyBtmp.equals("\u29c4") && nPS == 1) {

            String detail = "";

            String dauString =  mapOp(typeDau);

            detail = detail + Utils.math(st);

            // With 0 on the left only the numerator's comparison with 0 is solved, and the
            // non-zero denominator is shown as a condition.
            if(keyA.equals("0")) {
                String phanso = listPhanSo.get(0);
                String[] str = phanso.split("\u22bd");
                String tu = str[0];
                String mau = str[1];

                detail = detail + "\u2a5a( "+Utils.math(mau) + " ≠ 0 )";

                String st2 = tu + dauString + "0";

                detail = detail + "\u2a5a=>  "+Utils.math(tu) + " " + dauString+" 0";

                PaserEquation2 paserEquation2 = new PaserEquation2(baseLanguage);

                NghiemTraVe nghiemTraVe = paserEquation2.parser(st2);

                if( nghiemTraVe != null) {
                    detail = detail +  "\u2a5a=> " + nghiemTraVe.getDetail();
                    return parserNghiem(st, nghiemTraVe.getNghiems(), detail);
                }
            }else {

                String phanso = listPhanSo.get(0);
                String[] str = phanso.split("\u22bd");
                String tu = str[0];
                String mau = str[1];

                // The denominator condition is shown only when the denominator holds the variable.
                if(mau.contains("\u2a32"))
                    detail = detail + "\u2a5a( "+Utils.math(mau) + " ≠ 0 )";

                detail = detail + "\u2a5a=>  "+Utils.math(Utils.getAddNgoac(mau) + "\u00d7" + Utils.getAddNgoac(keyA)) + " " +dauString +
                        " " + Utils.math(tu);

                String st2 = Utils.getAddNgoac(mau) + "\u00d7" + Utils.getAddNgoac(keyA) + dauString + tu;

                PaserEquation2 paserEquation2 = new PaserEquation2(baseLanguage);

                NghiemTraVe nghiemTraVe;

                // A constant of 1 on the left needs no multiplication.
                if(keyA.equals("1")) {
                    nghiemTraVe = paserEquation2.parser(mau + dauString + tu);
                }else{
                    nghiemTraVe = paserEquation2.parser(st2);
                }


                if( nghiemTraVe != null) {
                    detail = detail + "\u2a5a=> " + nghiemTraVe.getDetail();
                    return parserNghiem(st, nghiemTraVe.getNghiems(), detail);
                }
            }
        }

        // Any root marker in either pattern goes to phantichChuaCan.
        if((keyAtmp+keyBtmp).contains("\u2a31")){
            NghiemTraVe nghiem2 = phantichChuaCan(st, keyTtmp, keyAtmp, keyBtmp, key, typeDau);

            if(nghiem2 != null) return nghiem2;
        }

        String key2;

        // Fallback for every remaining shape: the sides are rejoined with the operator and passed
        // to PaserEquation.solveEquations. key2 is the left side unless the left side is the text
        // 0, and key2 is written before the operator unless it holds no variable.
        if (leftSide.equals("0")) {
            key = leftSide;
            key2 = rightSide;
        }else{
            key = rightSide;
            key2 = leftSide;
        }

        String st2 = key2 + getDau(typeDau) + key;

        if (!key2.contains("\u2a32")) {
            st2 = key + getDau(typeDau) + key2;
        }

        PaserEquation paserEquation = new PaserEquation(baseLanguage);

        return paserEquation.solveEquations(st2);
    }

    /**
     * Reduces one side to its marker pattern. After Utils.removeZ and UtilsCalc.fixDauLap,
     * tinhCap1 swaps every block for a marker and records it, and then U+2244 and × are removed.
     * So (x-1)×(x+2) becomes two bracket markers side by side, the shape parser matches for a
     * product.
     */
    private String parser2(String keyA){
        keyA = UtilsCalc.fixDauLap(Utils.removeZ(keyA));

        keyA = tinhCap1(keyA);

        while (keyA.contains("\u2244"))
            keyA = keyA.replaceAll("\u2244", "");

        while (keyA.contains("\u00d7"))
            keyA = keyA.replaceAll("\u00d7", "");

        return keyA;
    }

    /**
     * For equation text, each root is substituted in parentheses for the variable and kept only
     * when checkNghiem finds both sides equal. A root whose check throws gets a note in the
     * detail; one that compares unequal is dropped silently. Text without =, which includes ≤ and
     * ≥, keeps every root, and a null array gives an empty result.
     */
    private NghiemTraVe parserNghiem(String st, Nghiem[] nghiems, String detail) throws NumberException, MyExceptionState {

        if(nghiems == null)
            return new NghiemTraVe(new Nghiem[0], detail);

        List<Nghiem> result = new ArrayList<>();

        for (Nghiem nghiem: nghiems){
            if(st.contains("=")){
                String st2 = st.replaceAll("\u2a32", "("+nghiem.getNghiem().getDataCalc()+")");

                try {
                    boolean check = checkNghiem(st2);
                    if(check) result.add(nghiem);
                }catch (Exception e){
                    detail += "\u2a5a( \u2a32 = "+Utils.math(nghiem.getNghiem().getDisplayReal())+" Fails to meet the condition.)";
                }
            }else {
                result.add(nghiem);
            }
        }

        // The fixed-size branches build the same array as the final toArray, keeping the surviving
        // roots in their order.
        if (result.size() == 1){
            Nghiem nghiem = result.get(0);
            return new NghiemTraVe(new Nghiem[]{nghiem}, detail);
        }else if(result.size() == 2){
            return new NghiemTraVe(new Nghiem[]{result.get(0), result.get(1)}, detail);
        }else if(result.size() == 3) {
            return new NghiemTraVe(new Nghiem[]{result.get(0), result.get(1), result.get(2)}, detail);
        }else if (result.size() == 4) {
            return new NghiemTraVe(new Nghiem[]{result.get(0), result.get(1), result.get(2), result.get(3)}, detail);
        }
        
        // Zero surviving roots give an empty array, and more than four are returned as they are.
        return new NghiemTraVe(result.toArray(new Nghiem[0]), detail);
    }

    /**
     * Tries the root shapes in order and returns the first non-null result: root against constant,
     * root against root, a lone square root in an inequality, one root with other terms moved
     * aside, a single root on one side, then the two- and three-root forms. st is the equation,
     * keyTtmp the shape string, keyAtmp and keyBtmp its halves, and key the constant side.
     */
    private NghiemTraVe phantichChuaCan(String st, String keyTtmp, String keyAtmp, String keyBtmp, String key, int typeDau){
        
        if(keyTtmp.equals("\u2a31=\u29eb")){
            NghiemTraVe nghiem2 = getNghiemCanN(st, key, typeDau);
            if(nghiem2 != null) return nghiem2;
        }
        
        if(keyTtmp.equals("\u2a31=\u2a31")){
            NghiemTraVe nghiem2 = getNghiemCanN2(st);
            if(nghiem2 != null) return nghiem2;
        }

        int n = listCanN.size();
        int n2 = listMus.size();
        int n3 = listPhanSo.size();
        int n4 = listNgoacs.size();

        // Exactly one root, and nothing recorded in the other lists.
        if((n2 == 0 &  n == 1) && n3 == 0 && n4 == 0){
            // An inequality with a degree-2 root on the left goes to the squaring solver, with g
            // the other side squared and expanded. arr follows the listCanN layout, so with three
            // parts w is the coefficient, w2 the degree and w3 the radicand, and the other side is
            // divided by the coefficient.
            if (typeDau != 0) {
                if (keyAtmp.equals("\u2a31")) {
                    try{
                        String[] arr = listCanN.get(0).split("\u22bd");

                        // root index, expression under the root, other side
                        String w2;
                        String w3;
                        String w4;
                        if(arr.length == 3){
                            String w = arr[0];
                            w2 = arr[1];
                            w3 = arr[2];
                            w4 = Utils.frac(keyBtmp, w);
                        }else {
                            w2 = arr[0];
                            w3 = arr[1];
                            w4 = keyBtmp;
                        }

                        if (w2.equals("2")) {
                            List<String> list = rutgonListCongTru(getListCongTru(w4));

                            return solveSqrtFxVsLinear_SingleParser(st, w3, w4, getNhan(list, list), typeDau);
                        }
                    }catch (Exception ignored){
                    }
                }
            }

            // The constant marker stands for the text in key, so it is replaced before terms are
            // moved.
            String leftsX = keyAtmp;
            String rightsX = keyBtmp;

            if(keyAtmp.equals("\u29eb")){
                leftsX = key;
            }

            if(keyBtmp.equals("\u29eb")){
                rightsX = key;
            }

            // move the root term alone to one side
            if(leftsX.contains("-\u2a31")){
                leftsX = leftsX.replaceAll("-\u2a31", "") + getDaoDau(rightsX);
                rightsX = "\u2a31";
            }else if(leftsX.contains("+\u2a31")){
                // With x + root = 5, the left side loses +root, and its negated remainder joins
                // the right side: root = 5-x.
                rightsX = rightsX + getDaoDau(leftsX.replaceAll("\\+\u2a31", ""));
                leftsX = "\u2a31";
            }else if(leftsX.startsWith("\u2a31")){
                rightsX = rightsX + getDaoDau(leftsX.replaceAll("\u2a31", ""));
                leftsX = "\u2a31";
            }else if(rightsX.contains("-\u2a31")){
                rightsX = rightsX.replaceAll("-\u2a31", "") + getDaoDau(leftsX);
                leftsX = "\u2a31";
            }else if(rightsX.contains("+\u2a31")){
                leftsX = leftsX + getDaoDau(rightsX.replaceAll("\\+\u2a31", ""));
                rightsX = "\u2a31";
            }else if(rightsX.startsWith("\u2a31")){
                leftsX = leftsX + getDaoDau(rightsX.replaceAll("\u2a31", ""));
                rightsX = "\u2a31";
            }

            // replaceAll can leave a trailing sign after removing the root, so it is cut off.
            if(rightsX.endsWith("+") || rightsX.endsWith("-")) {
                rightsX = rightsX.substring(0, rightsX.length()- 1);
            }

            if(leftsX.endsWith("+") || leftsX.endsWith("-")) {
                leftsX = leftsX.substring(0, leftsX.length()- 1);
            }

            NghiemTraVe nghiem2 = nghiemContainCan(st, leftsX, rightsX, typeDau);
            if(nghiem2 != null) return nghiem2;
        }

        // a single root term on one side
        if((keyAtmp.equals("\u2a31") || keyBtmp.equals("\u2a31")) && n== 1){
            NghiemTraVe nghiem2 = nghiemContainCan(st, keyAtmp, keyBtmp, typeDau);
            
            if(nghiem2 != null) return nghiem2;
        }

        // sum of two roots against a side without roots
        if(keyAtmp.equals("\u2a31+\u2a31") && !keyBtmp.contains("\u2a31")){
            String otherSide = keyBtmp;
            if(keyBtmp.equals("\u29eb")) otherSide = key;

            NghiemTraVe nghiem2 = getNghiemCanN4(st, otherSide);
            if (nghiem2 != null) return nghiem2;
        }else  if(keyBtmp.equals("\u2a31+\u2a31") && !keyAtmp.contains("\u2a31")){
            String otherSide = keyAtmp;
            if(keyAtmp.equals("\u29eb")) otherSide = key;

            NghiemTraVe nghiem2 = getNghiemCanN4(st, otherSide);
            if(nghiem2 != null) return nghiem2;
        }


        // difference of two roots against a number
        if(keyAtmp.equals("\u2a31-\u2a31") && keyBtmp.equals("\u29eb")){
            NghiemTraVe nghiem2 = getNghiemCanN6(st, listCanN.get(0), listCanN.get(1), key);
            if(nghiem2 != null) return nghiem2;
        }

        // sum or difference of two roots against a third root
        if(keyAtmp.equals("\u2a31+\u2a31") && keyBtmp.equals("\u2a31")){
            NghiemTraVe nghiem2 = getNghiemCanN5(st, listCanN.get(0), listCanN.get(1), listCanN.get(2));
            if(nghiem2 != null) return nghiem2;
        }

        // Root = root + root: the arguments are reordered so getNghiemCanN5 gets the two summed
        // roots first and the lone root last.
        if(keyBtmp.equals("\u2a31+\u2a31") && keyAtmp.equals("\u2a31")){
            String w = listCanN.get(0);
            String w2 = listCanN.get(1);
            String w3 = listCanN.get(2);

            NghiemTraVe nghiem2 = getNghiemCanN5(st, w2, w3, w);
            if(nghiem2 != null) return nghiem2;
        }

        // √a - √b = √c is passed as √c + √b = √a.
        if(keyAtmp.equals("\u2a31-\u2a31") && keyBtmp.equals("\u2a31")){
            String w = listCanN.get(0);
            String w2 = listCanN.get(1);
            String w3 = listCanN.get(2);

            NghiemTraVe nghiem2 = getNghiemCanN5(st, w3, w2, w);
            if(nghiem2 != null) return nghiem2;
        }

        // √a = √b - √c is passed as √a + √c = √b.
        if(keyBtmp.equals("\u2a31-\u2a31") && keyAtmp.equals("\u2a31")){
            String w = listCanN.get(0);
            String w2 = listCanN.get(1);
            String w3 = listCanN.get(2);

            NghiemTraVe nghiem2 = getNghiemCanN5(st, w, w3, w2);
            if(nghiem2 != null) return nghiem2;
        }

        return null;
    }

    /**
     * Solves equations whose logarithms all use the same base and argument (or the
     * same pair swapped), either by rewriting the swapped form or by substituting t
     * for the logarithm.
     */
    private NghiemTraVe phantichLogChung(String equa) {
        // Log blocks are expanded on a copy of the equation. listLog keeps its new entries even
        // when this method returns null, and parser clears them afterwards.
        String expanded = equa;
        while (expanded.contains("\u21e5")) {
            expanded = calcLog(expanded);
        }
        while (expanded.contains("\u21e8")) {
            expanded = calcLogN(expanded);
        }
        int size = listLog.size();
        // Needs at least two logs, each with the same base and argument as the first or with the
        // two swapped; any other log returns null.
        if (size > 1) {
            // The map serves as a set of the distinct base and argument texts; only two distinct
            // texts, a base unlike its argument, are handled.
            HashMap<String, String> parts = new HashMap<>();
            String[] first = listLog.get(0).split("\u22bd");
            String base = first[0];
            String arg = first[1];
            parts.put(base, base);
            parts.put(arg, arg);
            boolean swapped = false;
            for (int k = 1; k < size; k++) {
                String[] pair = listLog.get(k).split("\u22bd");
                String pairBase = pair[0];
                String pairArg = pair[1];
                if (base.equals(pairArg) && arg.equals(pairBase)) {
                    swapped = true;
                } else if (!base.equals(pairBase) || !arg.equals(pairArg)) {
                    return null;
                }
                if (!parts.containsKey(pairBase)) {
                    parts.put(pairBase, pairBase);
                }
                if (!parts.containsKey(pairArg)) {
                    parts.put(pairArg, pairArg);
                }
            }
            if (parts.size() == 2) {
                // Swapped pairs: the base without the variable becomes the argument, log base b of
                // a is replaced in the equation text by 1 / log base a of b, and the new equation
                // is solved. log_x 2 + log_2 x thus becomes 1/log_2 x + log_2 x. The replacement
                // finds only text written exactly as Utils.logN renders it.
                if (swapped) {
                    if (!base.contains("\u2a32")) {
                        String tmp = arg;
                        arg = base;
                        base = tmp;
                    }
                    try {
                        String shown = "" + Utils.math(equa);
                        String logOld = Utils.logN(base, arg);
                        String logNew = Utils.frac("1", Utils.logN(arg, base));
                        String replaced = equa.replaceAll(Pattern.quote(logOld), Matcher.quoteReplacement(logNew));
                        NghiemTraVe result = new PaserEquation2(baseLanguage).parser(replaced);
                        String detail = shown + "\u2a5a" + Utils.math(logOld) + " = " + Utils.math(Utils.logN(arg, base));
                        String fullDetail = detail + result.getDetail();
                        return new NghiemTraVe(result.getNghiems(), fullDetail);
                    } catch (Exception e) {
                        return null;
                    }
                }
                // Otherwise every log marker becomes the variable for solving and t for display;
                // the sub-parser is given t as its variable name, so its detail shows t.
                String withX = expanded.replaceAll("\u29f0", "\u2a32");
                String withT = expanded.replaceAll("\u29f0", "t");
                StringBuilder builder = new StringBuilder();
                builder.append(Utils.math(equa));
                builder.append("\u2a5a( t = ").append(Utils.math(Utils.logN(base, arg))).append(" )\u2a5a=> ");
                builder.append(Utils.math(withT));
                try {
                    NghiemTraVe tResult = new PaserEquation2(baseLanguage).parser(withX, "t");
                    if (tResult.getNghiems().length > 0) {
                        builder.append("\u2a5a").append(tResult.getDetail());
                        List<Nghiem> nghiemList = new ArrayList<>();
                        for (Nghiem nghiem : tResult.getNghiems()) {
                            // Each t gives argument = base^t, so base 2 and t = 3 make the
                            // argument 8. A bare-variable argument is computed directly; any other
                            // argument equation is solved by another parser and its roots are
                            // collected.
                            String argEquation = arg + "=" + Utils.mu(base, nghiem.getNghiem().getDataCalc());
                            String displayReal = nghiem.getNghiem().getDisplayReal();
                            builder.append("\u2a5a\u2219 t = ").append(Utils.math(displayReal));
                            builder.append("\u2a5a").append("=> ").append(Utils.math(Utils.logN(base, arg))).append(" = ")
                                    .append(Utils.math(displayReal));
                            if (displayReal.equals("1")) {
                                builder.append("\u2a5a").append("=> ").append(Utils.math(arg)).append(" = ")
                                        .append(Utils.math(base));
                            } else {
                                builder.append("\u2a5a").append("=> ").append(Utils.math(arg)).append(" = ")
                                        .append(Utils.math(Utils.mu(base, displayReal)));
                            }
                            if (!arg.equals("\u2a32")) {
                                NghiemTraVe argResult = new PaserEquation2(baseLanguage).parser(argEquation);
                                nghiemList.addAll(Arrays.asList(argResult.getNghiems()));
                                builder.append("\u2a5a");
                                builder.append(argResult.getDetail());
                            } else {
                                String value;
                                if (displayReal.equals("1")) {
                                    value = base;
                                } else {
                                    value = Utils.mu(base, nghiem.getNghiem().getDataCalc());
                                }
                                ModelTypeNum num;
                                try {
                                    num = ModelTypeNum.instanceNum(BigNumber.parseBigDecimal(value));
                                } catch (Exception e) {
                                    try {
                                        num = UtilsCalc.calcResult(value, 0);
                                        builder.append("\u2a5a").append("=> ").append("\u2a32").append(" = ")
                                                .append(Utils.math(num.getDisplayReal()));
                                    } catch (Exception e1) {
                                        return null;
                                    }
                                }
                                nghiemList.add(new Nghiem(num, "="));
                            }
                        }
                        // These roots are returned without a parserNghiem check against the given
                        // equation.
                        return new NghiemTraVe(nghiemList.toArray(new Nghiem[0]), builder.toString());
                    }
                    return null;
                } catch (Exception e) {
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Evaluate a condition string like "A > 0" and return a SetWrap
     */
    private SetWrap runSingle(PaserEquation2 sub, String cond) throws Exception {
        // Solves one condition with the given parser and converts the result with SetWrap.from;
        // exceptions reach the caller.
        NghiemTraVe r = sub.parser(cond);
        return SetWrap.from(r);
    }

    /**
     * Render one interval into textual form for LaTeX-style display
     */
    private String renderInterval(Interval it) {
        // Renders one interval as a comparison. Both ends infinite give all reals, and one
        // infinite end gives a one-sided bound using the closed flag. Equal finite ends give an
        // equality; otherwise the result is a double inequality. Any exception also yields the
        // all-reals text.
        try {
            if (it.LInf && it.RInf) return "\u2a32 \u2208 R"; // ∈ R
            if (it.LInf) {
                String r = it.R.getDisplayReal();
                return "\u2a32 " + (it.RClosed ? "\u2264" : "<") + " " + r; // ≤
            }
            if (it.RInf) {
                String l = it.L.getDisplayReal();
                return "\u2a32 " + (it.LClosed ? "\u2265" : ">") + " " + l; // ≥
            }
            // finite interval(s)
            String l = it.L.getDisplayReal();
            String r = it.R.getDisplayReal();
            int cmp = compareModelNums(it.L, it.R);
            if (cmp == 0) {
                // degenerate interval representing equality
                return "\u2a32 = " + it.L.getDisplayReal();
            }
            String left = it.LClosed ? "\u2264" : "<";
            String right = it.RClosed ? "\u2264" : "<";
            return l + " " + left + " \u2a32 " + right + " " + r;
        } catch (Exception e) {
            return "\u2a32 \u2208 R";
        }
    }

    /**
     * Swaps the powers 2 to 5 of the variable for single symbols; replaceMuNguoc undoes it.
     */
    private String replaceMu(String equa) {
        // Matches the variable followed by a power block holding a single digit 2 to 5 as the
        // exponent; a bracketed base or a longer exponent is left as it is.
        if (equa.contains("\u2a32\u2ab52\u2ab6")) {
            equa = equa.replaceAll("\u2a32\u2ab52\u2ab6", "\u2a85");
        }
        if (equa.contains("\u2a32\u2ab53\u2ab6")) {
            equa = equa.replaceAll("\u2a32\u2ab53\u2ab6", "\u2a86");
        }
        if (equa.contains("\u2a32\u2ab54\u2ab6")) {
            equa = equa.replaceAll("\u2a32\u2ab54\u2ab6", "\u2a89");
        }
        return equa.contains("\u2a32\u2ab55\u2ab6") ? equa.replaceAll("\u2a32\u2ab55\u2ab6", "\u2a8a") : equa;
    }

    /**
     * Inverse of replaceMu; parser runs it first, so text coming from sub-problems is back in full
     * notation.
     */
    private String replaceMuNguoc(String equa) {
        if (equa.contains("\u2a85")) {
            equa = equa.replaceAll("\u2a85", "\u2a32\u2ab52\u2ab6");
        }
        if (equa.contains("\u2a86")) {
            equa = equa.replaceAll("\u2a86", "\u2a32\u2ab53\u2ab6");
        }
        if (equa.contains("\u2a89")) {
            equa = equa.replaceAll("\u2a89", "\u2a32\u2ab54\u2ab6");
        }
        return equa.contains("\u2a8a") ? equa.replaceAll("\u2a8a", "\u2a32\u2ab55\u2ab6") : equa;
    }

    /**
     * Sums the terms without the variable into one number; terms with the variable are kept.
     * Returns the original list if the sum cannot be computed.
     */
    private List<String> rutgonListCongTru(List<String> list) {
        // Variable terms keep their order; all constant terms are wrapped in parentheses and
        // summed into one entry at the end, so [x, +2, -5] becomes [x, -3].
        List<String> listResult = new ArrayList<>();

        String s = "";
        for (String sBieuthuc : list) {
            if (sBieuthuc.contains("\u2a32")) {
                listResult.add(sBieuthuc);
                continue;
            }
            s += "+" + Utils.getAddNgoac(sBieuthuc);
        }
        if (!s.isEmpty()) {
            try {
                ModelTypeNum calc = UtilsCalc.calcResult(s, 0);
                listResult.add(calc.getDataCalc());
            } catch (Exception e) {
                return list;
            }
        }

        return listResult;
    }

    /**
     * Render the roots to a textual line like "x = 2  &/|  x < 5"
     *
     * @param nghiems
     * @return the rendered line
     */
    private String showFromNghiems(Nghiem[] nghiems) {
        // Each root's operator comes through codeToOp, and the roots are joined with the &/|
        // separator.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < nghiems.length; i++) {
            Nghiem n = nghiems[i];
            String op = codeToOp(n.getDau());
            sb.append("x ").append(op).append(" ").append(n.getNghiem().getDisplayReal());
            if (i < nghiems.length - 1) sb.append("  &/|  ");
        }
        return sb.toString();
    }

    /**
     * Helper to determine sign of the variable's coefficient in expressions like
     * m*x + k. Returns +1 if the coefficient is positive or the variable stands alone,
     * -1 if a minus sign precedes it.
     */
    private int slopeSignLinear(String expr) {
        // With (-2x+1) the outer brackets go, the variable sits at index 2, and the nearest sign
        // before it is the minus at 0, so the result is -1. For x-3 no sign precedes the variable,
        // and the empty coefficient gives 1.
        if (expr == null) return 1;
        String s = expr.replace(" ", "");
        // strip outer parentheses
        while (s.startsWith("(") && s.endsWith(")") && s.length() >= 2) {
            s = s.substring(1, s.length() - 1);
        }
        // find the variable — simple heuristic: look for minus sign before it
        int aIdx = s.indexOf("\u2a32");
        if (aIdx < 0) return 1;
        // check the last sign before aIdx
        int plus = s.lastIndexOf('+', Math.max(0, aIdx - 1));
        int minus = s.lastIndexOf('-', Math.max(0, aIdx - 1));
        int last = Math.max(plus, minus);
        char signChar = last >= 0 ? s.charAt(last) : '+';
        if (signChar == '-') return -1;
        // if '-' appears immediately before the variable
        if (aIdx > 0 && s.charAt(aIdx - 1) == '-') return -1;
        String coefficient = s.substring(last + 1 >= 0 ? last + 1 : 0, aIdx);
        if (coefficient.isEmpty()) return 1;
        if (coefficient.equals("+")) return 1;
        if (coefficient.equals("-")) return -1;
        if (coefficient.startsWith("-")) return -1;
        return 1;
    }

    /**
     * Renders a solution set as a single line.
     */
    private String solutionLine(SetWrap wrap) {
        // All reals, the intervals joined with the union sign, or the empty-set sign when there
        // are no intervals.
        if (wrap.isAllR) {
            return "\u2a32 \u2208 R";
        }
        if (!wrap.isEmpty && !wrap.intervals.isEmpty()) {
            List<String> parts = new ArrayList<>();
            for (Interval it : wrap.intervals) {
                parts.add(renderInterval(it));
            }
            if (parts.size() == 1) {
                return parts.get(0);
            }
            return String.join("  \u222a  ", parts);
        }
        return "\u2205";
    }

    /**
     * Handle comparisons between a fraction and zero (A / B op 0).
     * Implements the sign logic and returns the roots with the worked steps.
     */
    private NghiemTraVe solveFractionVsZero(String equa, int dau) throws Exception {
        // parse A and B from phan so string (tu/mau)
        String ps = listPhanSo.get(0);
        // A is the numerator and B the denominator of the single recorded fraction.
        String[] pf = ps.split("\u22bd");
        String A = pf[0];
        String B = pf[1];

        // op codes: 0 =, 1 <, 2 ≤, 3 >, 4 ≥
        String opS = mapOp(dau);

        StringBuilder out = new StringBuilder();
        out.append(Utils.math(equa)).append("\u2a5a<=> ").append(Utils.math("\u225a" + A + "_" + B + "\u225c")).append(" ").append(opS).append(" ").append(Utils.math("0"));

        // One sub-parser serves every runSingle call below, each parsing a new condition.
        PaserEquation2 equation = new PaserEquation2(baseLanguage);

        // helpers to format a solution set, and two solution sets combined
        Function<SetWrap, String> joinFor = w -> joinLines(linesOf(w));
        BiFunction<SetWrap, SetWrap, String> curFor = (first, second) -> cur(joinFor.apply(first), joinFor.apply(second));

        switch (dau) {
            // A/B < 0 when the two have opposite strict signs; B = 0 is excluded because only B >
            // 0 and B < 0 are used.
            case 1: { // A/B < 0
                // cases: B>0 & A<0  OR B<0 & A>0
                SetWrap b_pos = runSingle(equation, B + " > 0");
                SetWrap b_neg = runSingle(equation, B + " < 0");
                SetWrap a_neg = runSingle(equation, A + " < 0");
                SetWrap a_pos = runSingle(equation, A + " > 0");
                SetWrap firstCase = b_pos.intersect(a_neg);
                SetWrap secondCase = b_neg.intersect(a_pos);
                SetWrap res = firstCase.union(secondCase);

                String cond1 = cur(B + " > 0", A + " < 0");
                String cond2 = cur(B + " < 0", A + " > 0");
                out.append("\u2a5a\u21d2 ").append(Utils.math(nv(cond1, cond2)));

                String r1 = curFor.apply(b_pos, a_neg);
                String r2 = curFor.apply(b_neg, a_pos);
                out.append("\u2a5a<=> ").append(Utils.math(nv(r1, r2)));

                String r3 = joinFor.apply(firstCase);
                String r4 = joinFor.apply(secondCase);
                out.append("\u2a5a<=> ").append(Utils.math(nv(r3, r4)));

                out.append("\u2a5a<=> ").append(Utils.math(solutionLine(res)));
                return new NghiemTraVe(res.toNghiemArray(), out.toString());
            }
            // A/B > 0 when both have the same strict sign.
            case 3: { // A/B > 0
                SetWrap b_pos = runSingle(equation, B + " > 0");
                SetWrap b_neg = runSingle(equation, B + " < 0");
                SetWrap a_pos = runSingle(equation, A + " > 0");
                SetWrap a_neg = runSingle(equation, A + " < 0");
                SetWrap firstCase = b_pos.intersect(a_pos);
                SetWrap secondCase = b_neg.intersect(a_neg);
                SetWrap res = firstCase.union(secondCase);

                String cond1 = cur(B + " > 0", A + " > 0");
                String cond2 = cur(B + " < 0", A + " < 0");
                out.append("\u2a5a\u21d2 ").append(Utils.math(nv(cond1, cond2)));

                String r1 = curFor.apply(b_pos, a_pos);
                String r2 = curFor.apply(b_neg, a_neg);
                out.append("\u2a5a<=> ").append(Utils.math(nv(r1, r2)));
                String r3 = joinFor.apply(firstCase);
                String r4 = joinFor.apply(secondCase);
                out.append("\u2a5a<=> ").append(Utils.math(nv(r3, r4)));
                out.append("\u2a5a<=> ").append(Utils.math(solutionLine(res)));
                return new NghiemTraVe(res.toNghiemArray(), out.toString());
            }
            // A/B ≥ 0: A ≥ 0 where B > 0 and A ≤ 0 where B < 0, so zeros of A count and zeros of B
            // never do.
            case 4: { // A/B >= 0
                SetWrap b_pos = runSingle(equation, B + " > 0");
                SetWrap b_neg = runSingle(equation, B + " < 0");
                SetWrap a_pos = runSingle(equation, A + " \u2265 0");
                SetWrap a_neg = runSingle(equation, A + " \u2264 0");
                SetWrap firstCase = b_pos.intersect(a_pos);
                SetWrap secondCase = b_neg.intersect(a_neg);
                SetWrap res = firstCase.union(secondCase);

                String cond1 = cur(B + " > 0", A + " \u2265 0");
                String cond2 = cur(B + " < 0", A + " \u2264 0");
                out.append("\u2a5a\u21d2 ").append(Utils.math(nv(cond1, cond2)));

                String r1 = curFor.apply(b_pos, a_pos);
                String r2 = curFor.apply(b_neg, a_neg);
                out.append("\u2a5a<=> ").append(Utils.math(nv(r1, r2)));
                String r3 = joinFor.apply(firstCase);
                String r4 = joinFor.apply(secondCase);
                out.append("\u2a5a<=> ").append(Utils.math(nv(r3, r4)));
                out.append("\u2a5a<=> ").append(Utils.math(solutionLine(res)));
                return new NghiemTraVe(res.toNghiemArray(), out.toString());
            }
            // A/B ≤ 0: A ≤ 0 where B > 0 and A ≥ 0 where B < 0; a_pos and a_neg hold those two
            // conditions in that order.
            case 2: { // A/B <= 0
                SetWrap b_pos = runSingle(equation, B + " > 0");
                SetWrap b_neg = runSingle(equation, B + " < 0");
                SetWrap a_pos = runSingle(equation, A + " \u2264 0");
                SetWrap a_neg = runSingle(equation, A + " \u2265 0");
                SetWrap firstCase = b_pos.intersect(a_pos);
                SetWrap secondCase = b_neg.intersect(a_neg);
                SetWrap res = firstCase.union(secondCase);

                String cond1 = cur(B + " > 0", A + " \u2264 0");
                String cond2 = cur(B + " < 0", A + " \u2265 0");
                out.append("\u2a5a\u21d2 ").append(Utils.math(nv(cond1, cond2)));

                String r1 = curFor.apply(b_pos, a_pos);
                String r2 = curFor.apply(b_neg, a_neg);
                out.append("\u2a5a<=> ").append(Utils.math(nv(r1, r2)));
                String r3 = joinFor.apply(firstCase);
                String r4 = joinFor.apply(secondCase);
                out.append("\u2a5a<=> ").append(Utils.math(nv(r3, r4)));
                out.append("\u2a5a<=> ").append(Utils.math(solutionLine(res)));
                return new NghiemTraVe(res.toNghiemArray(), out.toString());
            }
            // Roots of B are the excluded values, and each root of A equal to one of them by
            // ModelTypeNum.compareTo is dropped. For (x²-1)/(x-1) = 0, A has roots 1 and -1, B has
            // 1, and only -1 remains.
            case 0: { // A/B = 0
                // solution = A=0 & B \u2260 0; solve B = 0 to get excluded values
                NghiemTraVe rB0 = equation.parser(B + " = 0");
                StringBuilder sbNotB = new StringBuilder();
                if (rB0 != null && rB0.getNghiems() != null) {
                    for (Nghiem n : rB0.getNghiems()) {
                        sbNotB.append("\u2a32 \u2260 ").append(n.getNghiem().getDisplayReal()).append("_");
                    }
                    if (sbNotB.toString().endsWith("_")) sbNotB.setLength(sbNotB.length() - 1);
                    out.append("\u2a5a").append(Utils.math("(" + sbNotB + ")"));
                } else {
                    out.append("\u2a5a").append(Utils.math("(" + B + " \u2260 0)"));
                }
                // Show combined condition A=0 & B != 0
                String cond = cur(" " + A + " = 0", " " + B + " \u2260 0");
                out.append("\u2a5a\u21d2 ").append(Utils.math(cond));

                NghiemTraVe r2 = equation.parser(A + " = 0");
                String algebraic = cur(r2 != null ? joinFor.apply(SetWrap.from(r2)) : "\u2205", sbNotB.length() > 0 ? sbNotB.toString() : (B + " \u2260 0"));
                out.append("\u2a5a<=> ").append(Utils.math(algebraic));
                // final solution: roots of A that are not roots of B
                Nghiem[] sols;
                if (r2 == null || r2.getNghiems() == null) {
                    sols = new Nghiem[0];
                } else {
                    if (rB0 == null || rB0.getNghiems() == null) {
                        sols = r2.getNghiems();
                    } else {
                        List<Nghiem> keep = new ArrayList<>();
                        Nghiem[] bVals = rB0.getNghiems();
                        for (Nghiem n : r2.getNghiems()) {
                            ModelTypeNum nv = n.getNghiem();
                            boolean skip = false;
                            for (Nghiem vb : bVals) if (nv.compareTo(vb.getNghiem())) {
                                skip = true;
                                break;
                            }
                            if (!skip) keep.add(n);
                        }
                        sols = keep.toArray(new Nghiem[0]);
                    }
                }
                String solLine;
                if (sols.length == 0) solLine = "\u2205";
                else if (sols.length == 1) solLine = "\u2a32 = " + sols[0].getNghiem().getDisplayReal();
                else {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < sols.length; i++) {
                        if (i > 0) sb.append("  \u222a  ");
                        sb.append("\u2a32 = ").append(sols[i].getNghiem().getDisplayReal());
                    }
                    solLine = sb.toString();
                }
                out.append("\u2a5a<=> ").append(Utils.math(solLine));
                return new NghiemTraVe(sols, out.toString());
            }
            default:
                return new NghiemTraVe(new Nghiem[0], out.append("\u2a5a\u21d2 Unsupported operator").toString());
        }
    }


    // ============================================================
    // 1. HÀM NGOẶC — tính nghiệm cho A*B vs 0
    // ============================================================

    /**
     * Giải phương trình / bất phương trình dạng re * rn vs 0,
     * với re và rn là 2 biểu thức đầu tiên trong listNgoacs.
     * <p>
     * Dấu của op: 0 "=", 1 "&lt;", 2 "≤", 3 "&gt;", 4 "≥".
     */
    private NghiemTraVe solveProductVsZero(String equation, int op) throws Exception {
        // re and rn are the first two bracket contents in replacement order.
        StringBuilder detail = new StringBuilder();
        detail.append(Utils.math(equation));

        String re = listNgoacs.get(0);
        String rn = listNgoacs.get(1);

        // Tạo parser con để giải re và rn
        PaserEquation2 p = new PaserEquation2(baseLanguage);

        switch (op) {
            // a·b = 0 when either factor is 0, so the two solution sets are united.
            case 0: { // re * rn = 0
                // a * b = 0 ⟺ a = 0 hoặc b = 0
                SetWrap sa = runSingle(p, re + " = 0");
                SetWrap sb = runSingle(p, rn + " = 0");
                SetWrap sc = sa.union(sb);

                String s1 = nv(cur(re + " = 0"), cur(rn + " = 0"));
                detail.append("⨚⇒ ").append(Utils.math(s1));
                String detailKL = nv(cur(joinLines(linesOf(sa))), cur(joinLines(linesOf(sb))));
                detail.append("⨚<=> ").append(Utils.math(detailKL));
                detail.append("⨚<=> ").append(Utils.math(solutionLine(sc)));
                return new NghiemTraVe(sc.toNghiemArray(), detail.toString());
            }
            // a·b < 0 when the factors have opposite strict signs. For (x-1)(x-3) < 0, x > 1 with
            // x < 3 gives 1 < x < 3, while x < 1 with x > 3 is empty.
            case 1: { // re * rn < 0
                // a > 0 và b < 0, hoặc a < 0 và b > 0
                SetWrap sa1 = runSingle(p, re + " > 0");
                SetWrap sa2 = runSingle(p, re + " < 0");
                SetWrap sb1 = runSingle(p, rn + " > 0");
                SetWrap sb2 = runSingle(p, rn + " < 0");

                SetWrap sx1 = sa1.intersect(sb2);
                SetWrap sx2 = sa2.intersect(sb1);
                SetWrap sc = sx1.union(sx2);

                String s1 = nv(cur(re + " > 0", rn + " < 0"), cur(re + " < 0", rn + " > 0"));
                detail.append("⨚⇒ ").append(Utils.math(s1));
                String detailKL = nv(
                        cur(joinLines(linesOf(sa1)), joinLines(linesOf(sb2))),
                        cur(joinLines(linesOf(sa2)), joinLines(linesOf(sb1))));
                detail.append("⨚<=> ").append(Utils.math(detailKL));
                String detailTD = nv(joinLines(linesOf(sx1)), joinLines(linesOf(sx2)));
                detail.append("⨚<=> ").append(Utils.math(detailTD));
                detail.append("⨚<=> ").append(Utils.math(solutionLine(sc)));
                return new NghiemTraVe(sc.toNghiemArray(), detail.toString());
            }
            // ≤ uses non-strict conditions, so the zeros of either factor are included.
            case 2: { // re * rn ≤ 0
                SetWrap sa1 = runSingle(p, re + " ≥ 0");
                SetWrap sa2 = runSingle(p, re + " ≤ 0");
                SetWrap sb1 = runSingle(p, rn + " ≥ 0");
                SetWrap sb2 = runSingle(p, rn + " ≤ 0");

                SetWrap sx1 = sa1.intersect(sb2);
                SetWrap sx2 = sa2.intersect(sb1);
                SetWrap sc = sx1.union(sx2);

                String s1 = nv(cur(re + " ≥ 0", rn + " ≤ 0"), cur(re + " ≤ 0", rn + " ≥ 0"));
                detail.append("⨚⇒ ").append(Utils.math(s1));
                String detailKL = nv(
                        cur(joinLines(linesOf(sa1)), joinLines(linesOf(sb2))),
                        cur(joinLines(linesOf(sa2)), joinLines(linesOf(sb1))));
                detail.append("⨚<=> ").append(Utils.math(detailKL));
                String detailTD = nv(joinLines(linesOf(sx1)), joinLines(linesOf(sx2)));
                detail.append("⨚<=> ").append(Utils.math(detailTD));
                detail.append("⨚<=> ").append(Utils.math(solutionLine(sc)));
                return new NghiemTraVe(sc.toNghiemArray(), detail.toString());
            }
            // a·b > 0 when both factors are positive or both negative.
            case 3: { // re * rn > 0
                // a > 0 và b > 0, hoặc a < 0 và b < 0
                SetWrap sa1 = runSingle(p, re + " > 0");
                SetWrap sa2 = runSingle(p, re + " < 0");
                SetWrap sb1 = runSingle(p, rn + " > 0");
                SetWrap sb2 = runSingle(p, rn + " < 0");

                SetWrap sx1 = sa1.intersect(sb1);
                SetWrap sx2 = sa2.intersect(sb2);
                SetWrap sc = sx1.union(sx2);

                String s1 = nv(cur(re + " > 0", rn + " > 0"), cur(re + " < 0", rn + " < 0"));
                detail.append("⨚⇒ ").append(Utils.math(s1));
                String detailKL = nv(
                        cur(joinLines(linesOf(sa1)), joinLines(linesOf(sb1))),
                        cur(joinLines(linesOf(sa2)), joinLines(linesOf(sb2))));
                detail.append("⨚<=> ").append(Utils.math(detailKL));
                String detailTD = nv(joinLines(linesOf(sx1)), joinLines(linesOf(sx2)));
                detail.append("⨚<=> ").append(Utils.math(detailTD));
                detail.append("⨚<=> ").append(Utils.math(solutionLine(sc)));
                return new NghiemTraVe(sc.toNghiemArray(), detail.toString());
            }
            // ≥ takes the non-strict same-sign cases, so zeros are included.
            case 4: { // re * rn ≥ 0
                SetWrap sa1 = runSingle(p, re + " ≥ 0");
                SetWrap sa2 = runSingle(p, re + " ≤ 0");
                SetWrap sb1 = runSingle(p, rn + " ≥ 0");
                SetWrap sb2 = runSingle(p, rn + " ≤ 0");

                SetWrap sx1 = sa1.intersect(sb1);
                SetWrap sx2 = sa2.intersect(sb2);
                SetWrap sc = sx1.union(sx2);

                String s1 = nv(cur(re + " ≥ 0", rn + " ≥ 0"), cur(re + " ≤ 0", rn + " ≤ 0"));
                detail.append("⨚⇒ ").append(Utils.math(s1));
                String detailKL = nv(
                        cur(joinLines(linesOf(sa1)), joinLines(linesOf(sb1))),
                        cur(joinLines(linesOf(sa2)), joinLines(linesOf(sb2))));
                detail.append("⨚<=> ").append(Utils.math(detailKL));
                String detailTD = nv(joinLines(linesOf(sx1)), joinLines(linesOf(sx2)));
                detail.append("⨚<=> ").append(Utils.math(detailTD));
                detail.append("⨚<=> ").append(Utils.math(solutionLine(sc)));
                return new NghiemTraVe(sc.toNghiemArray(), detail.toString());
            }
            default:
                detail.append("⨚⇒ Unsupported operator");
                return new NghiemTraVe(new Nghiem[0], detail.toString());
        }
    }

    // ============================================================
    // 2. HÀM SIMPLE — giải PT/BPT đơn giản kiểu x = a hoặc a < x
    // ============================================================

    /**
     * Giải các PT/BPT đơn giản:
     * - X op expr: x < 3, x ≥ 5, v.v. — trả về nghiệm ngay
     * - expr op X: 3 < x, 5 ≥ x, v.v. — đảo dấu rồi giải
     * - X^2 op expr hoặc expr op X^2: kết luận qua ketluanNghiemx2
     * Trả về null nếu không khớp pattern
     */
    private NghiemTraVe solveSimple(String left, String right, int op) {
        // Loại bỏ ngoặc bọc X: (x) → x
        while (left.contains("(\u2a32)")) {
            // (x) is unwrapped so a bracketed variable still matches the direct forms below.
            left = left.replaceAll("\\(\u2a32\\)", "\u2a32");
        }
        while (right.contains("(\u2a32)")) {
            right = right.replaceAll("\\(\u2a32\\)", "\u2a32");
        }

        // TH1: X op hằng số
        if (left.equals("\u2a32") && !right.contains("\u2a32")) {
            // A plain decimal becomes the root with an empty detail; any other side is evaluated
            // and the detail shows it.
            try {
                BigDecimal rv = BigNumber.parseBigDecimal(right);
                return new NghiemTraVe(new Nghiem[]{
                        new Nghiem(ModelTypeNum.instanceNum(rv), getDau(op))
                }, "");
            } catch (Exception se) {
                try {
                    String dau = mapOp(op);
                    ModelTypeNum rv = UtilsCalc.calcResult(right, 0);
                    String line1 = "\u2a32 " + dau + " " + Utils.math(right);
                    String line2 = line1 + "\u2a32 " + dau + " " + Utils.math(rv.getDisplayReal());
                    return new NghiemTraVe(new Nghiem[]{
                            new Nghiem(rv, dau)
                    }, line2);
                } catch (Exception ex) {
                    return null;
                }
            }
        }

        // TH2: hằng số op X → đảo dấu
        if (right.equals("\u2a32") && !left.contains("\u2a32")) {
            // The operator is read from the variable's side, so 3 < x is returned as x > 3.
            try {
                BigDecimal lv = BigNumber.parseBigDecimal(left);
                return new NghiemTraVe(new Nghiem[]{
                        new Nghiem(ModelTypeNum.instanceNum(lv), getDauDao(op))
                }, "");
            } catch (Exception se) {
                try {
                    String dau = getDauDao(op);
                    ModelTypeNum lv = UtilsCalc.calcResult(left, 0);
                    String line1 = "\u2a32 " + dau + " " + Utils.math(left);
                    String line2 = line1 + "\u2a32 " + dau + " " + Utils.math(lv.getDisplayReal());
                    return new NghiemTraVe(new Nghiem[]{
                            new Nghiem(lv, dau)
                    }, line2);
                } catch (Exception ex) {
                    return null;
                }
            }
        }

        // TH3: X² op expr
        String x2Str = Utils.mu("\u2a32", 2L);
        // x² op constant goes to ketluanNghiemx2, evaluating the constant first when it is not a
        // plain decimal.
        if (left.equals(x2Str) && !right.contains("\u2a32")) {
            try {
                ModelTypeNum rv = ModelTypeNum.instanceNum(BigNumber.parseBigDecimal(right));
                return ketluanNghiemx2(rv, op);
            } catch (Exception se) {
                try {
                    ModelTypeNum rv = UtilsCalc.calcResult(right, 0);
                    return ketluanNghiemx2(rv, op);
                } catch (Exception ex) {
                    return null;
                }
            }
        }

        // TH4: expr op X², đảo dấu op
        if (right.equals(x2Str) && !left.contains("\u2a32")) {
            // The codes for < and > swap, as do those for ≤ and ≥, so 4 > x² is solved as x² < 4.
            int opDao = op == 1 ? 3 : op == 3 ? 1 : op == 2 ? 4 : op == 4 ? 2 : op;
            try {
                ModelTypeNum lv = ModelTypeNum.instanceNum(BigNumber.parseBigDecimal(left));
                return ketluanNghiemx2(lv, opDao);
            } catch (Exception se) {
                try {
                    ModelTypeNum lv = UtilsCalc.calcResult(left, 0);
                    return ketluanNghiemx2(lv, opDao);
                } catch (Exception ex) {
                    return null;
                }
            }
        }

        return null; // không khớp pattern đặc biệt nào
    }

    // ============================================================
    // 3. HÀM SQRT-LINEAR — giải bất/PT chứa √ dạng √(f(x)) so với expr
    // ============================================================

    /**
     * Giải PT/BPT dạng: √(fx) op expr.
     * Sau khi bình phương hai vế, fx được so với g.
     * <p>
     * Điều kiện chung: fx ≥ 0.
     */
    private NghiemTraVe solveSqrtFxVsLinear_SingleParser(String eq, String fx, String expr, String g, int op)
            throws Exception {
        String dau = mapOp(op);
        StringBuilder sb = new StringBuilder();
        sb.append(Utils.math(eq));
        sb.append("⨚<=> ").append(Utils.math("√(" + fx + ")")).append(" ").append(dau).append(" ").append(Utils.math(expr));
        PaserEquation2 parser = new PaserEquation2(baseLanguage);
        // dk is the domain fx ≥ 0, intersected into every case; g is expr squared, supplied
        // already expanded by the caller.
        SetWrap dk = runSingle(parser, fx + " ≥ 0");
        SetWrap sf;
        switch (op) {
            // Equation: expr ≥ 0 together with fx = g.
            case 0: { // √(f) = expr → expr ≥ 0, f = g, f ≥ 0
                SetWrap s2 = runSingle(parser, expr + " ≥ 0");
                SetWrap s4 = runSingle(parser, fx + " = " + g);
                sf = dk.intersect(s2).intersect(s4);
                String condExpanded = nv(cur(expr + " ≥ 0", fx + " = " + g, fx + " ≥ 0"));
                sb.append("⨚⇒ ").append(Utils.math(condExpanded));
                String detailKL = nv(
                        curBlocks(linesOf(s2)),
                        curBlocks(linesOf(s4)));
                sb.append("⨚<=> ").append(Utils.math(detailKL));
                sb.append("⨚<=> ").append(Utils.math(solutionLine(sf)));
                break;
            }
            // √fx < expr needs expr > 0 and fx < g. For √(x+3) < x+1, x+3 < x²+2x+1 holds for x <
            // -2 or x > 1; with x > -1 and x ≥ -3 only x > 1 remains.
            case 1: { // √(f) < expr → expr > 0, f < g, f ≥ 0
                SetWrap s2 = runSingle(parser, expr + " > 0");
                SetWrap s4 = runSingle(parser, fx + " < " + g);
                SetWrap dkExpr = dk.intersect(s2);
                sf = dkExpr.intersect(s4);
                String condExpanded = cur(expr + " > 0", fx + " < " + g, fx + " ≥ 0");
                sb.append("⨚⇒ ").append(Utils.math(condExpanded));
                String detailKL = cur(joinLines(linesOf(dk)), joinLines(linesOf(s2)), fx + " < " + g);
                sb.append("⨚<=> ").append(Utils.math(detailKL));
                String detailTD = cur(joinLines(linesOf(dkExpr)), nv(linesOf(s4)));
                sb.append("⨚<=> ").append(Utils.math(detailTD));
                sb.append("⨚<=> ").append(Utils.math(solutionLine(sf)));
                break;
            }
            // ≤ uses expr ≥ 0 and fx ≤ g.
            case 2: { // √(f) ≤ expr → expr ≥ 0, f ≤ g, f ≥ 0
                SetWrap s2 = runSingle(parser, expr + " ≥ 0");
                SetWrap s4 = runSingle(parser, fx + " ≤ " + g);
                SetWrap dkExpr = dk.intersect(s2);
                sf = dkExpr.intersect(s4);
                String condExpanded = cur(expr + " ≥ 0", fx + " ≤ " + g, fx + " ≥ 0");
                sb.append("⨚⇒ ").append(Utils.math(condExpanded));
                String detailKL = cur(joinLines(linesOf(dk)), joinLines(linesOf(s2)), fx + " ≤ " + g);
                sb.append("⨚<=> ").append(Utils.math(detailKL));
                String detailTD = cur(joinLines(linesOf(dkExpr)), nv(linesOf(s4)));
                sb.append("⨚<=> ").append(Utils.math(detailTD));
                sb.append("⨚<=> ").append(Utils.math(solutionLine(sf)));
                break;
            }
            // √fx > expr holds wherever expr < 0 and fx is defined, or where expr ≥ 0 and fx > g.
            case 3: { // √(f) > expr → TH1: expr < 0 và f ≥ 0; TH2: expr ≥ 0 và f > g
                SetWrap sth1 = dk.intersect(runSingle(parser, expr + " < 0"));
                SetWrap s2th2 = runSingle(parser, expr + " ≥ 0");
                SetWrap s3th2 = runSingle(parser, fx + " > " + g);
                sf = sth1.union(dk.intersect(s2th2).intersect(s3th2));
                String cond1 = cur(expr + " < 0", fx + " ≥ 0");
                String cond2 = cur(expr + " ≥ 0", fx + " > " + g, fx + " ≥ 0");
                sb.append("⨚⇒ ").append(Utils.math(nv(cond1, cond2)));
                String r1 = joinLines(linesOf(sth1));
                String r2 = curBlocks(linesOf(s2th2), linesOf(s3th2));
                sb.append("⨚<=> ").append(Utils.math(nv(r1, r2)));
                sb.append("⨚<=> ").append(Utils.math(solutionLine(sf)));
                break;
            }
            // ≥ likewise: expr ≤ 0 with fx defined, or expr > 0 with fx ≥ g.
            case 4: { // √(f) ≥ expr → TH1: expr ≤ 0 và f ≥ 0; TH2: expr > 0 và f ≥ g
                SetWrap sth1 = dk.intersect(runSingle(parser, expr + " ≤ 0"));
                SetWrap s2th2 = runSingle(parser, expr + " > 0");
                SetWrap s3th2 = runSingle(parser, fx + " ≥ " + g);
                sf = sth1.union(dk.intersect(s2th2).intersect(s3th2));
                String cond1 = cur(expr + " ≤ 0", fx + " ≥ 0");
                String cond2 = cur(expr + " > 0", fx + " ≥ " + g, fx + " ≥ 0");
                sb.append("⨚⇒ ").append(Utils.math(nv(cond1, cond2)));
                String r1 = joinLines(linesOf(sth1));
                String r2 = curBlocks(linesOf(s2th2), linesOf(s3th2));
                sb.append("⨚<=> ").append(Utils.math(nv(r1, r2)));
                sb.append("⨚<=> ").append(Utils.math(solutionLine(sf)));
                break;
            }
            default:
                sb.append("⨚⇒ Unsupported operator");
                return new NghiemTraVe(new Nghiem[0], sb.toString());
        }
        return new NghiemTraVe(sf.toNghiemArray(), sb.toString());
    }

    // ============================================================
    // 4. HÀM TÍNH TOÁN (tính biểu thức cấp thấp nhất)
    // ============================================================

    private String tinhToanCap1(String s, String c) {
        // Sends a block opener to its replacement method; every entry of calcs has a branch, and
        // any other symbol returns s unchanged.
        if (c.equals("(")) {
            return calcNgoac(s);
        } else if (c.equals("\u225a")) {
            return calcPhanSo(s);
        } else if (c.equals("\u2ab1")) {
            return calcCan2(s);
        } else if (c.equals("\u2ab3")) {
            return calcCanN(s);
        } else if (c.equals("\u2ab5")) {
            return calcMu(s);
        } else if (c.equals("\u21e5")) {
            return calcLog(s);
        } else if (c.equals("\u21e8")) {
            return calcLogN(s);
        }
        return s;
    }

    // Kiểm tra pattern
    public boolean check(String input, String _regex) {
        // Uses String.matches, so the whole input must match the regular expression.
        return input.matches(_regex);
    }

    // Tách A+B-C... thành danh sách (chỉ nếu có dấu + hoặc -)
    public List<String> getListCongTru(String congTru) {
        // Splits a sum into signed terms at + and - that lie outside groups; each term keeps its
        // leading sign. Characters flagged by UtilsNew.isCharLeft or isCharNgoac start groups that
        // Utils4 helpers skip, so signs inside them are not split points. x-3+2x gives x, -3 and
        // +2x; -x+1 gives -x and +1 because empty pieces are skipped. Without any sign the whole
        // text is one term.
        int sodau = Utils4.countChar(congTru, '+');
        int sotru = Utils4.countChar(congTru, '-');
        if ((sodau + sotru) > 0) {
            List<String> l = new ArrayList<>();

            int start = 0, end = 0, endNgoac, endlr;
            char ccong;
            int length = congTru.length();

            for (int i = 0; i < length; i++) {
                ccong = congTru.charAt(i);
                if ((ccong != '+') && (ccong != '-')) {
                    if (UtilsNew.isCharLeft(ccong)) {
                        endlr = i + 1;
                        i = Utils4.getEndLToR(congTru, endlr);
                    } else if (UtilsNew.isCharNgoac(ccong)) {
                        endNgoac = i + 1;
                        endNgoac = Utils4.getValuesNgoacTronTien(endNgoac, congTru);
                        i = endNgoac < congTru.length() && congTru.charAt(endNgoac) != ')' ? endNgoac - 1 : endNgoac;
                    }
                } else {
                    // Each sign closes the term before it, and the next term starts at the sign
                    // itself.
                    end = i;

                    String noidung = congTru.substring(start, end);

                    if (!noidung.isEmpty()) {
                        l.add(noidung);
                    }
                    start = i;
                }
                // The term after the last sign is added when the loop reaches the final index.
                if (i == (length-1)) {
                    String noidung = congTru.substring(start);
                    if (!noidung.isEmpty()) {
                        l.add(noidung);
                    }
                }
            }
            return l;
        }

        List<String> l = new ArrayList<>();
        l.add(congTru);
        return l;
    }

    // Parse PT chứa kí tự biến tùy chỉnh (x, t, y...)
    public NghiemTraVe parser(String equation, String biens) throws Exception {
        // Public entry for a variable named biens. The name is replaced by the variable marker,
        // the equation solved, the roots checked against the renamed equation, and the graph
        // copied. The detail is then tidied: powers 2 and 3 get superscripts, (-1)× forms become
        // minus signs, zero variable terms go, and short power symbols are expanded before the
        // marker is renamed back. biens is used as a regular expression by replaceAll.
        String equation2 = equation.replaceAll(biens, "\u2a32");
        NghiemTraVe source = parser(equation2);
        NghiemTraVe r = parserNghiem(equation2, source.getNghiems(), source.getDetail());
        r.setGraph(source.getGraph());
        String detail = r.getDetail();
        detail = detail
                .replaceAll("\u2a85", "\u2a32\u00b2")
                .replaceAll("\u2a86", "\u2a32\u00b3")
                .replace("+ (-1)×", " -")
                .replace("(-1)×(", " -(")
                .replace("+ 0\u2a32 +", " + ")
                .replace("- 0\u2a32 +", " + ")
                .replace("- 0\u2a32 -", " - ")
                .replace("+ 0\u2a32 -", " - ");
        detail = replaceMuNguoc(detail);
        detail = detail.replaceAll("\u2a32", biens);
        r.setDetail(detail);
        return r;
    }

    /**
     * Replaces blocks until UtilsCalc.getTraiNhatCap1 returns an empty string. Each pass turns one
     * block into a marker and appends one list entry, so list order follows the order in which
     * blocks are picked, which is the order the solvers rely on when reading entries by index.
     */
    String tinhCap1(String s) {
        String check = UtilsCalc.getTraiNhatCap1(s, calcs);
        while (!check.isEmpty()) {
            s = tinhToanCap1(s, check);

            check = UtilsCalc.getTraiNhatCap1(s, calcs);
        }
        return s;
    }
}
