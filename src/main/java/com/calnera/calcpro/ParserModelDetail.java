/*
 * Turns an expression string into a tree of ModelDetail2 records. Each evaluated piece (a number,
 * a function call, an operator with its operands) is cut out of the string and replaced by a
 * placeholder key, and the key is stored in listMath. parserDetailModel first swaps saved complex,
 * vector or matrix operands for keys according to the constructor's mode. tinhDetail then either
 * makes a leaf for a plain number or sends the text through tinhNew, which rewrites it one
 * precedence level at a time until one key is left. Operands are parsed through tinhDetail again,
 * so nested details point to each other by key, and id and listMath are shared by every call on
 * one instance.
 */
package com.calnera.calcpro;

import com.calnera.calcpro.bigdecimal.BigNumber;
import com.calnera.calcpro.detail.ModelDetail2;
import com.calnera.calcpro.enum_app.Values;
import com.calnera.calcpro.exception.MyException;
import com.calnera.calcpro.exception.MyExceptionState;
import com.calnera.calcpro.exception.NumberException;
import com.calnera.calcpro.model.HeSo;
import com.calnera.calcpro.model.Matrix;
import com.calnera.calcpro.model.ModelTypeNum;
import com.calnera.calcpro.model.Vector;
import com.calnera.calcpro.preferen.PreferenceApp;

import java.util.HashMap;

/**
 * Holds the parsing state for one instance: the key counter and the key-to-detail map grow with
 * every parse. Keys from an earlier parse stay valid in later ones.
 */
public class ParserModelDetail {
    /**
     * Counter behind the key numbers. It only goes up, and only in addDetail, so it equals the
     * number of details stored so far.
     */
    private int id;
    /**
     * Selects the setup and the pass order: 1 is complex, 2 is vector, 3 is matrix, and any other
     * value takes the plain path in setupBefore and tinhNew.
     */
    private final int mode;
    /**
     * Maps each placeholder key to the detail it stands for. getModelDetailFromString, getMode and
     * getSoundVl look up keys found in strings here.
     */
    private final HashMap<String, ModelDetail2> listMath;

    public ParserModelDetail(int mode) {
        this.mode = mode;
        this.id = 0;
        this.listMath = new HashMap<>();
    }

    // Stores the detail and returns the placeholder key that stands for it in the expression
    private String addDetail(ModelDetail2 modelDetail2){
        if(modelDetail2 != null){
            id++;
            String n = "\u29eb" + id + "\u22fc";
            listMath.put(n, modelDetail2);
            return n;
        } else return "";
    }

    /**
     * Handles one-argument functions. It finds the first occurrence of the function marker, has
     * Utils.getSin read the argument after it, and builds the display text as marker, argument and
     * ")". It parses the argument recursively, then replaces the span from the marker to
     * Utils.getEnd with a new key whose mode copies the argument's detail mode.
     */
    private String calcCommon(String h, String frm, char frmC) throws MyExceptionState, NumberException, MyException {
        int t = h.indexOf(frm);
        String sin = Utils.getSin(h, t + 1);
        String input = frm + sin + ")";
        int end = Utils.getEnd(h, t + sin.length());
        String tinh = tinhDetail(sin);
        return parserComponent(h, frmC, tinh, t, end, getMode(tinh), input);
    }

    /**
     * Same flow as calcCommon, except Utils4.getPolData splits the argument into two parts. Each
     * part is parsed separately, and the mode comes from the two-operand getMode.
     */
    private String calcCommon2(String h, String frm, char frmC) throws MyExceptionState, NumberException, MyException {
        int t = h.indexOf(frm);
        String sin = Utils.getSin(h, t + 1);
        String input = frm + sin + ")";
        int end = Utils.getEnd(h, t + sin.length());
        // The two coefficients are parsed left to right, so the first one gets the lower key
        // number.
        HeSo heSo = Utils4.getPolData(sin);
        String tinh1 = tinhDetail(heSo.getHeso1());
        String tinh2 = tinhDetail(heSo.getHeso2());
        String tinh = Utils.heSoToString(tinh1, tinh2);
        return parserComponent(h, frmC, tinh, t, end, getMode(tinh1, tinh2), input);
    }

    private String calcCommon3(String h, String frm, char frmC) throws MyExceptionState, NumberException, MyException {
        int t = h.indexOf(frm);
        String sin = Utils.getSin(h, t + 1);
        String input = frm + sin + ")";
        int end = Utils.getEnd(h, t + sin.length());
        String[] data = sin.split(",");
        String[] tinh = new String[data.length];
        for(int i = 0; i < tinh.length; i++){
            tinh[i] = tinhDetail(data[i]);
        }
        StringBuilder tinh2 = new StringBuilder();
        for(String x : tinh){
            tinh2.append(x).append("\u2a59");
        }

        // Every element is followed by a separator, so after a non-empty array this check removes
        // exactly the last one.
        if(tinh2.toString().endsWith("\u2a59")){
            tinh2 = new StringBuilder(tinh2.substring(0, tinh2.length() - 1));
        }
        // getMode(String) only looks at the first key in the joined string, so the node takes the
        // mode of its first argument.
        return parserComponent(h, frmC, tinh2.toString(), t, end, getMode(tinh2.toString()), input);
    }

    private String calcI(String h) throws MyExceptionState, NumberException, MyException {
        int i = h.indexOf("i");
        // The search restarts from the beginning after each rewrite. The loop ends because keys
        // are built only from the marker characters and digits, so a key never adds a new "i".
        while (i != -1){
            if(i == 0){
                ModelDetail2 detail = new ModelDetail2('\u29e6', Utils.heSoToString("0", "1"), 9, "i");
                h = UtilsCalc.changeNhanChia2(h, 0, i + 1, addDetail(detail));
            } else {
                int t = Utils4.getComplexI(h, i - 1);
                String b = h.substring(t, i);
                // An empty coefficient, as in a lone i after an operator, counts as 1. For example
                // "2i" gives the pair (0, key of 2), and "+i" gives (0,1).
                String a = b.isEmpty() ? "1" : tinhDetail(b);
                ModelDetail2 detail = new ModelDetail2('\u29e6', Utils.heSoToString("0", a), 9, a + "\u2244i");
                h = UtilsCalc.changeNhanChia2(h, t, i + 1, addDetail(detail));
            }
            i = h.indexOf("i");
        }
        return h;
    }

    /**
     * Builds a permutation-style node for the "P" operator. Utils4.getChinhHop returns the operand
     * texts, and their concatenation is searched for to find the span. The mode is fixed at 6
     * instead of being taken from the operands.
     */
    private String chinhHop(String h) throws MyException, NumberException, MyExceptionState {
        HeSo he = Utils4.getChinhHop(h);
        String m1 = he.getHeso1();
        String m2 = he.getHeso2();
        String input = m1 + "P" + m2;
        int start = h.indexOf(input);
        // The span covers both operands plus the single operator character. For "5P2" at index 0
        // the end is 0+1+1+1 = 3.
        int end = start + m1.length() + m2.length() + 1;
        String tinh1 = tinhDetail(m1);
        String tinh2 = tinhDetail(m2);
        String tinh = Utils.heSoToString(tinh1, tinh2);
        return parserComponent(h, 'P', tinh, start, end, 6, input);
    }

    /**
     * Reads the saved text for one of the five stored matrix markers from PreferenceApp. It
     * returns the literal default when nothing has been saved under that preference key.
     */
    private static String getDataMat(String x){
        switch (x){
            case "\u2a4f" -> {
                return PreferenceApp.getInstance().getString("save_matrix_a", "MatA:3:3:0:0,0,0,0,0,0,0,0,0");
            }
            case "\u2a50" -> {
                return PreferenceApp.getInstance().getString("save_matrix_b", "MatB:3:3:0:0,0,0,0,0,0,0,0,0");
            }
            case "\u2a51" -> {
                return PreferenceApp.getInstance().getString("save_matrix_c", "MatC:3:3:0:0,0,0,0,0,0,0,0,0");
            }
            case "\u2a52" -> {
                return PreferenceApp.getInstance().getString("save_matrix_d", "MatD:3:3:0:0,0,0,0,0,0,0,0,0");
            }
            case "\u2a53" -> {
                return PreferenceApp.getInstance().getString("save_matrix_ans", "MatAns:3:3:0:0,0,0,0,0,0,0,0,0");
            }
            default -> {
                return PreferenceApp.getInstance().getString("save_matrix_a", "MatA:3:3:0:0,0,0,0,0,0,0,0,0");
            }
        }
    }

    /**
     * Returns the mode of the detail behind the first key in tinh. A string without a key, or with
     * a key missing from listMath, gives 0.
     */
    private int getMode(String tinh){
        int mode = 0;
        if(tinh.contains("\u29eb")){
            int t = tinh.indexOf("\u29eb");
            String n = UtilsCalc.getN(tinh, t);
            ModelDetail2 detail = listMath.get(n);
            if(detail != null) return detail.getMode();
        }

        return mode;
    }

    /**
     * Combines the operand modes for binary nodes. It starts at 2 and becomes 4 when only the
     * first operand's detail has a nonzero mode, 3 when only the second's does, and 5 when both
     * do. For example, a first operand of mode 9 and a second of mode 0 give 4.
     */
    private int getMode(String tinh1, String tinh2){
        int mode = 2;
        if(tinh1.contains("\u29eb")){
            int t = tinh1.indexOf("\u29eb");
            String n = UtilsCalc.getN(tinh1, t);
            ModelDetail2 detail = listMath.get(n);
            if(detail != null && detail.getMode() != 0){
                mode = 4;
            }
        }
        if(tinh2.contains("\u29eb")){
            int t = tinh2.indexOf("\u29eb");
            String n = UtilsCalc.getN(tinh2, t);
            ModelDetail2 detail = listMath.get(n);
            if(detail != null && detail.getMode() != 0){
                if(mode == 2){
                    mode = 3;
                } else {
                    mode = 5;
                }
            }
        }
        return mode;
    }

    /**
     * For a string holding a key, returns the stored detail, which is null if the key is unknown.
     * For plain text it returns a fresh detail of type ' ' and mode 0 that wraps the text.
     * tinhNgoacNew relies on that ' ' type.
     */
    private ModelDetail2 getModelDetailFromString(String x){
        int t = x.indexOf("\u29eb");
        if(t != -1){
            String n = UtilsCalc.getN(x, t);
            return listMath.get(n);
        }
        return new ModelDetail2(' ', x, 0, x);
    }

    /**
     * Expands every key in x into its detail's source value, repeating until no key marker
     * remains, so keys nested inside source values are expanded too. The result is the
     * human-readable form used as a node's display text.
     */
    private String getSoundVl(String x){
        StringBuilder x2 = new StringBuilder(x);
        while (x2.toString().contains("\u29eb")){
            String n = UtilsCalc.getN(x2.toString(), x2.toString().indexOf("\u29eb"));
            x2 = new StringBuilder(x2.toString().replaceAll(n, listMath.get(n).getSourceVl()));
        }
        return x2.toString();
    }

    /**
     * Builds a node for bracketed two-operand forms such as log with a base, the nth root and
     * fractions. The caller gives the span start and end, the two operand texts in a HeSo, and the
     * opening and closing markers, and the display text puts "_" between the operands.
     */
    private String parserComponent(String x, char frm, int t, int end, HeSo he, String frm1, String frm2) throws MyExceptionState, NumberException, MyException {
        // Clamps end so that a span computed past the string does not break the substring calls
        // further down.
        if(end > x.length()) end = x.length();
        String m1 = he.getHeso1();
        String m2 = he.getHeso2();
        String tinh1 = tinhDetail(m1);
        String tinh2 = tinhDetail(m2);
        String tinh = Utils.heSoToString(tinh1, tinh2);
        String input = frm1 + m1 + "_" + m2 + frm2;
        return parserComponent(x, frm, tinh, t, end, getMode(tinh1, tinh2), input);
    }

    /**
     * Common last step for most node builders. It clamps end, expands keys in the display text,
     * stores a new detail, and splices its key over h[t, end) through UtilsCalc.changeNhanChia2.
     */
    String parserComponent(String x, char frm, String tinh, int t, int end, int mode, String inp){
        if(end > x.length()) end = x.length();
        String sound = getSoundVl(inp);
        return UtilsCalc.changeNhanChia2(x, t, end, addDetail(new ModelDetail2(frm, tinh, mode, sound)));
    }

    private String parserComponentNhanChia(String base, char frm, String tinh, int start, int end, int mode, String inp){
        if(end > base.length()) end = base.length();
        String end_first = addDetail(new ModelDetail2(frm, tinh, mode, inp));
        // At the start of the string the key simply replaces the operand span. Anywhere else a '+'
        // is put between the untouched prefix and the key.
        if(start == 0){
            return end_first + base.substring(end);
        }
        return base.substring(0, start) + "+" + end_first + base.substring(end);
    }

    /**
     * Number of details stored so far, which is also the number in the newest key.
     */
    public int getId() {
        return id;
    }

    /**
     * Returns the live map itself, not a copy, so a caller that changes it changes what later
     * lookups in this parser see.
     */
    public HashMap<String, ModelDetail2> getListMath() {
        return listMath;
    }

    /**
     * Entry point. Mode-specific operands are replaced by keys before the recursive parse, and the
     * returned key (or numeric leaf key) is the root of the tree in listMath.
     */
    public String parserDetailModel(String h) throws MyExceptionState, NumberException, MyException {
        String h2 = setupBefore(h);
        return tinhDetail(h2);
    }

    /**
     * Dispatches on the constructor's mode. Modes other than 1, 2 and 3 return the input
     * unchanged.
     */
    private String setupBefore(String h) throws NumberException, MyExceptionState, MyException {
        if(mode == 1){
            return setupCmplx(h);
        }

        if(mode == 2){
            return setupVector(h);
        }

        if(mode == 3){
            return setupMatrix(h);
        }

        return h;
    }

    private String setupCmplx(String h) throws NumberException, MyExceptionState, MyException {
        while (h.contains("\u22b0")){
            int t = h.indexOf("\u22b0");
            // Utils4.getEndCharTien returns the index of the matching closing marker, so end + 1
            // removes the closing marker together with the group.
            int end = Utils4.getEndCharTien('\u22b0','\u22b1',h,t + 1);
            String str = h.substring(t + 1, end);
            int to = str.indexOf("\u2a58");
            ModelTypeNum paren1 = ModelTypeNum.instanceByValue(str.substring(0, to));
            ModelTypeNum paren2 = ModelTypeNum.instanceByValue(str.substring(to + 1));
            ModelDetail2 cmplx = new ModelDetail2('\u29e6', Utils.heSoToString(tinhDetail(paren1.getDataCalc()), tinhDetail(paren2.getDataCalc())), 9, "i");
            h = UtilsCalc.changeValues(h, t, end + 1, addDetail(cmplx));
        }

        return h;
    }

    private String setupMatrix(String h){
        Matrix m1 = new Matrix(getDataMat("\u2a4f"));
        Matrix m2 = new Matrix(getDataMat("\u2a50"));
        Matrix m3 = new Matrix(getDataMat("\u2a51"));
        Matrix m4 = new Matrix(getDataMat("\u2a52"));
        Matrix m5 = new Matrix(getDataMat("\u2a53"));
        while (h.contains("\u2a4f")){
            h = h.replace("\u2a4f", addDetail(ModelDetail2.instanceMatrix(m1)));
        }

        while (h.contains("\u2a50")){
            h = h.replace("\u2a50", addDetail(ModelDetail2.instanceMatrix(m2)));
        }

        while (h.contains("\u2a51")){
            h = h.replace("\u2a51", addDetail(ModelDetail2.instanceMatrix(m3)));
        }

        while (h.contains("\u2a52")){
            h = h.replace("\u2a52", addDetail(ModelDetail2.instanceMatrix(m4)));
        }

        while (h.contains("\u2a53")){
            h = h.replace("\u2a53", addDetail(ModelDetail2.instanceMatrix(m5)));
        }

        // An inline literal is parsed from the raw text between its markers with new Matrix(str).
        // Each literal gets its own key.
        while (h.contains("\u219c")){
            int t = h.indexOf("\u219c");
            int end = Utils4.getEndCharTien('\u219c','\u219d',h,t + 1);
            String str = h.substring(t + 1, end);
            h = UtilsCalc.changeValues(h, t, end + 1, addDetail(ModelDetail2.instanceMatrix(new Matrix(str))));
        }

        return h;
    }

    /**
     * Vector counterpart of setupMatrix. Four vectors come from one ":"-separated preference
     * entry, and the answer vector comes from its own entry.
     */
    private String setupVector(String h) throws NumberException, MyExceptionState {
        // The default holds four "," pieces, so the splitValue result has the four entries read
        // below when nothing is saved.
        String h0 = PreferenceApp.getInstance().getString("save_vector", ",:,:,:,");
        String[] h1 = Utils4.splitValue(h0, ':');
        Vector v1 = Vector.newInstance(h1[0]);
        Vector v2 = Vector.newInstance(h1[1]);
        Vector v3 = Vector.newInstance(h1[2]);
        Vector v4 = Vector.newInstance(h1[3]);
        // As in setupMatrix, each marker's occurrences are replaced all at once with one shared
        // key.
        Vector v5 = Vector.newInstance(PreferenceApp.getInstance().getString("save_ans_vector", ","));
        while (h.contains("\u2a42")){
            h = h.replace("\u2a42", addDetail(ModelDetail2.instanceVector(v1)));
        }

        while (h.contains("\u2a43")){
            h = h.replace("\u2a43", addDetail(ModelDetail2.instanceVector(v2)));
        }

        while (h.contains("\u2a44")){
            h = h.replace("\u2a44", addDetail(ModelDetail2.instanceVector(v3)));
        }

        while (h.contains("\u2a45")){
            h = h.replace("\u2a45", addDetail(ModelDetail2.instanceVector(v4)));
        }

        while (h.contains("\u2a46")){
            h = h.replace("\u2a46", addDetail(ModelDetail2.instanceVector(v5)));
        }

        while (h.contains("\u219a")){
            int t = h.indexOf("\u219a");
            int end = Utils4.getEndCharTien('\u219a','\u219b',h,t + 1);
            String str = h.substring(t + 1, end);
            h = UtilsCalc.changeValues(h, t, end + 1, addDetail(ModelDetail2.instanceVector(new Vector(ModelTypeNum.instanceByValue(str).getDataVector()))));
        }

        return h;
    }

    /**
     * Core recursive step: returns a key for any operand text. Empty input gives "". Text that
     * BigNumber can parse becomes a numeric leaf. Complex literals ending in i are handled
     * directly in mode 1. Anything else goes through the full pass pipeline in tinhNew.
     */
    private String tinhDetail(String h) throws MyException, NumberException, MyExceptionState {
        if(UtilsNew.isEmpty(h)) return "";
        try {
            // Any value whose signum is 0, such as "0.00", is stored as "0", so zero leaves all
            // carry the same source text.
            if(BigNumber.parseBigDecimal(h).signum() == 0){
                return addDetail(ModelDetail2.instanceNum("0"));
            } else {
                return addDetail(ModelDetail2.instanceNum(h));
            }
        } catch (Exception e){
            // In complex mode a numeric coefficient followed by i becomes a (0, a) detail with
            // display a followed by i. For example "3i" gives (0,3). A bare "i" gives (0,1), and a
            // non-numeric prefix falls through to the full parse.
            if(mode == 1 && h.endsWith("i")){
                String a = h.substring(0, h.length() - 1);
                if(a.isEmpty()){
                   ModelDetail2 math = new ModelDetail2('\u29e6', Utils.heSoToString("0", "1"), 9, "i");
                    return addDetail(math);
                } else {
                    try {
                        BigNumber.parseBigDecimal(a);
                        ModelDetail2 math = new ModelDetail2('\u29e6', Utils.heSoToString("0", a), 9, a + "i");
                        return addDetail(math);
                    } catch (Exception ex){
                        return tinhNew(h);
                    }
                }
            }

            // Text that is already a stored key is returned as is. Without this an existing node
            // would be wrapped again. tinhTichDay depends on it when it passes keys back in.
            if(listMath.get(h) != null) return h;
            return tinhNew(h);
        }
    }

    String tinhHangSo(String h, boolean degree) throws NumberException, MyExceptionState {
        h = UtilsDifferent.calculateConst(UtilsDifferent.tinhBien(h, degree));
        while (h.contains("\u212f")){
            h = tinhE(h);
        }
        while (h.contains("\u03c0")){
            h = tinhPi(h);
        }
        while (h.contains("X")){
            h = UtilsCalc.calcVariable(h, Values.X(degree), "X");
        }

        // Setup errors are swallowed on purpose, so a failure here leaves h as it was after the
        // constant steps and the parse carries on.
        try {
            h = setupBefore(h);
        } catch (Exception ignored){

        }
        return h;
    }

    String tinhE(String h){
        int x = h.indexOf("\u212f");
        ModelDetail2 pi = new ModelDetail2('\u212f', "\u212f", "\u212f");
        return UtilsCalc.changeValues(h, x, x + 1, addDetail(pi));
    }

    String tinhPi(String h){
        int x = h.indexOf("\u03c0");
        ModelDetail2 pi = new ModelDetail2('\u03c0', "\u03c0", "\u03c0");
        return UtilsCalc.changeValues(h, x, x + 1, addDetail(pi));
    }

    /**
     * Runs the precedence passes in a fixed order. Each pass folds its operators into keys before
     * the next, looser pass runs, so later passes only see keys and numbers as operands. Moving a
     * pass would change which operators bind first.
     */
    private String tinhNew(String h) throws MyException, NumberException, MyExceptionState {
        h = Utils.removeZ(h);
        h = UtilsCalc.fixDauLap(h);
        String tmp;
        // Complex mode resolves constants with the degree flag set before it turns i into details,
        // then runs the complex-only functions and finally the ordinary function level.
        if(mode == 1){
            tmp = tinhFuncPhuc(calcI(tinhHangSo(h, true)));
            tmp = tinhCap1(tmp);
        } else if(mode == 2){
            tmp = tinhCap0Vector(h);
            tmp = tinhHangSo(tinhCap1(tmp), false);
        } else if(mode == 3){
            tmp = tinhCap0Matrix(h);
            tmp = tinhHangSo(tinhCap1(tmp), false);
        } else {
            tmp = tinhCap1(h);
            tmp = tinhHangSo(tmp, false);
        }

        // Next come powers and postfix forms (cap2), mixed numbers and fractions (cap3), and then
        // the C and P operators (cap5).
        tmp = tinhCap2(tmp);
        tmp = tinhCap3(tmp);
        tmp = tinhCap5(tmp);

        tmp = tmp.contains("\u29ba") ? tmp.replaceAll("\u29ba", "-") : tmp;
        tmp = UtilsCalc.fixDauLap(tmp);

        // The dot product is evaluated only in vector mode, after cap5 and before × and ÷.
        if(mode == 2){
            while (tmp.contains("\u2a47")){
                tmp = tinhTichVoHuong(tmp);
            }
        }

        tmp = tmp.replaceAll("\u2244", "\u00d7");
        while (tmp.contains("\u2220")){
            tmp = tinhGoc(tmp);
        }

        // Multiplication and division come last but one, then addition and subtraction. Both are
        // handled left to right by their loops.
        tmp = tinhCap6(tmp);
        tmp = tinhCap7(tmp);
        return tmp;
    }

    // Polar form r\u2220\u03c6; a negative r is rejected
    private String tinhGoc(String h) throws MyExceptionState, NumberException, MyException {
        // addZ is applied before the operand bounds are searched, and the result is passed through
        // removeZ again at the end.
        h = Utils.addZ(h);
        int t = h.indexOf("\u2220");
        int start = Utils4.getStartR(h, t);
        String r = h.substring(start, t);
        char first = r.charAt(0);
        String sign;
        if(!UtilsNew.isNumber(first) && first != '\u29eb' && first != '\u2294'){
            sign = String.valueOf(first);
            r = r.substring(1);
        } else {
            sign = "";
        }
        if(sign.equals("-")){
            throw new MyException(" r\u2220\u2a49 ;   If  r  <   0   =>  r\u2220\u2a49 will  be  undefined");
        }
        int end = Utils4.getEndPhy(h, t);
        String phi = h.substring(t + 1, end);
        String input = r + "\u2220" + phi;
        String tinh1 = tinhDetail(r);
        String tinh2 = tinhDetail(phi);
        String detail = addDetail(new ModelDetail2('\u2220', Utils.heSoToString(tinh1, tinh2), 5, input));
        return Utils.removeZ(UtilsCalc.fixDauLap(h.substring(0, start) + sign + detail + h.substring(end)));
    }

    /**
     * Repeats until UtilsCalc.getTraiNhatCap1 finds no vector level-0 marker, rewriting the
     * leftmost one each time.
     */
    private String tinhCap0Vector(String h) throws MyException, NumberException, MyExceptionState {
        String frm = UtilsCalc.getTraiNhatCap1(h, UtilsCalc.cap0Vector);
        while (!frm.isEmpty()){
            h = tinhToanCap0Vector(h, frm);
            frm = UtilsCalc.getTraiNhatCap1(h, UtilsCalc.cap0Vector);
        }
        return h;
    }

    /**
     * Matrix counterpart of tinhCap0Vector. It uses the cap0Matrix marker list declared below.
     */
    private String tinhCap0Matrix(String h) throws MyException, NumberException, MyExceptionState {
        String frm = UtilsCalc.getTraiNhatCap1(h, cap0Matrix);
        while (!frm.isEmpty()){
            h = tinhCap0Matrix(h, frm);
            frm = UtilsCalc.getTraiNhatCap1(h, cap0Matrix);
        }
        return h;
    }

    /**
     * Matrix level-0 markers. "(" is included, so in matrix mode parentheses are folded here by
     * tinhNgoacMatrix, before the common function level.
     */
    private final String[] cap0Matrix = {"\u2a54", "\u2242", "\u224a", "\u224b", "\u2a55", "\u2a56", "("};

    /**
     * Each matrix function marker is handled as a one-argument call. A marker that matches nothing
     * returns h unchanged.
     */
    private String tinhCap0Matrix(String h, String frm) throws MyException, NumberException, MyExceptionState {
        if(frm.equals("\u2a54")){
            return calcCommon(h, "\u2a54", '\u2a54');
        }

        if(frm.equals("\u2242")){
            return calcCommon(h, "\u2242", '\u2242');
        }

        if(frm.equals("\u224a")){
            return calcCommon(h, "\u224a", '\u224a');
        }

        if(frm.equals("\u224b")){
            return calcCommon(h, "\u224b", '\u224b');
        }

        if(frm.equals("\u2a55")){
            return calcCommon(h, "\u2a55", '\u2a55');
        }

        if(frm.equals("\u2a56")){
            return calcCommon(h, "\u2a56", '\u2a56');
        }

        if(frm.equals("(")){
            return tinhNgoacMatrix(h);
        }

        return h;
    }

    /**
     * Wraps the first parenthesised group in a '(' node. Unlike tinhNgoacNew it never drops the
     * parentheses, even when the inner text is a single leaf.
     */
    private String tinhNgoacMatrix(String h) throws MyException, NumberException, MyExceptionState {
        int t = h.indexOf("(");
        int end = Utils4.getValuesNgoacTronTien(t + 1, h);
        String str = h.substring(t + 1, end);
        String frm = "(" + str + ")";
        int e = Utils.getEnd(h, t + str.length());
        String tinh = tinhDetail(str);
        // The node's mode is copied from the inner expression's top detail.
        return parserComponent(h, '(', tinh, t, e, getMode(tinh), frm);
    }

    /**
     * Dot product: the left operand bound comes from getTraiDot and the right one from
     * getPhaiNhan. Both operands are parsed after their Z markers are removed, and the node gets
     * the fixed mode 5.
     */
    private String tinhTichVoHuong(String h) throws MyException, NumberException, MyExceptionState {
        h = Utils.addZ(UtilsCalc.fixDauLap(h));
        int t = h.indexOf("\u2a47");
        int t1 = Utils4.getTraiDot(h, t);
        int t2 = Utils4.getPhaiNhan(h, t);
        String m1 = h.substring(t1, t);
        String m2 = h.substring(t + 1, t2);
        String calc = m1 + "\u2a47" + m2;
        h = Utils.removeZ(h);
        String m11 = Utils.removeZ(m1);
        String m22 = Utils.removeZ(m2);
        String tinh = Utils.heSoToString(tinhDetail(m11), tinhDetail(m22));
        return parserComponent(h, '\u2a47', tinh, t1, t2, 5, calc);
    }

    /**
     * Function level: repeatedly takes the leftmost cap1 marker and rewrites it. A marker that the
     * dispatcher does not handle would leave h unchanged and stop the loop from ending, so
     * UtilsCalc.cap1 and tinhToanCap1 have to stay in step.
     */
    String tinhCap1(String h) throws MyException, NumberException, MyExceptionState {
        String frm = UtilsCalc.getTraiNhatCap1(h, UtilsCalc.cap1);
        while (!frm.isEmpty()){
            h = tinhToanCap1(h, frm);
            frm = UtilsCalc.getTraiNhatCap1(h, UtilsCalc.cap1);
        }


        return h;
    }

    /**
     * Power and postfix level. The same loop rule applies between UtilsCalc.cap2 and tinhToanCap2.
     */
    String tinhCap2(String h) throws MyException, NumberException, MyExceptionState {
        String frm = UtilsCalc.getTraiNhatCap1(h, UtilsCalc.cap2);
        while (!frm.isEmpty()){
            h = tinhToanCap2(h, frm);
            frm = UtilsCalc.getTraiNhatCap1(h, UtilsCalc.cap2);
        }

        return h;
    }

    String tinhCap3(String h) throws MyException, NumberException, MyExceptionState {
        while (h.contains("\u2abb")) h = tinhHonSo(h);
        while (h.contains("\u225a")) h = tinhPhanSo(h);
        return h;
    }

    /**
     * Folds the C and P operators, leftmost first.
     */
    String tinhCap5(String h) throws MyException, NumberException, MyExceptionState {
        String frm = UtilsCalc.getTraiNhatCap1(h, UtilsCalc.cap5);
        while (!frm.isEmpty()){
            h = tinhToanCap5(h, frm);
            frm = UtilsCalc.getTraiNhatCap1(h, UtilsCalc.cap5);
        }
        return h;
    }

    String tinhCap6(String h) throws MyException, NumberException, MyExceptionState {
        String frm = UtilsCalc.getTraiNhatCap1(h, UtilsCalc.cap6);
        while (!frm.isEmpty()){
            h = tinhToanCap6(h, frm);
            frm = UtilsCalc.getTraiNhatCap1(h, UtilsCalc.cap6);
        }

        return h;
    }

    /**
     * Trailing '+' or '-' characters are dropped first, so an expression ending in an operator is
     * not left with an empty right operand.
     */
    String tinhCap7(String h) throws NumberException, MyExceptionState, MyException {
        while (h.endsWith("+") || h.endsWith("-")){
            h = h.substring(0, h.length() - 1);
        }

        while (h.contains("|")) h = Utils.xoaNhay(h);

        h = Utils.addZ(UtilsCalc.fixDauLap(h));

        // Folds + and - left to right. Because tinhCong takes everything before the operator as
        // the left operand, "a+b+c" becomes key1+c and then key2.
        String frm = UtilsCalc.getTraiNhatCap1(h, UtilsCalc.cap7);
        while (!frm.isEmpty()){
            h = tinhToanCap7(h, frm);
            frm = UtilsCalc.getTraiNhatCap1(h, UtilsCalc.cap7);
        }

        return Utils.removeZ(h.replaceAll("\u29ba", "-"));
    }

    /**
     * Complex-mode function level. It runs only in mode 1, after constants and i have become keys.
     */
    private String tinhFuncPhuc(String h) throws MyException, NumberException, MyExceptionState {
        String frm = UtilsCalc.getTraiNhatCap1(h, UtilsCalc.funcPhuc);
        while (!frm.isEmpty()){
            h = tinhToanFuncPhuc(h, frm);
            frm = UtilsCalc.getTraiNhatCap1(h, UtilsCalc.funcPhuc);
        }

        return h;
    }

    /**
     * All four complex functions are one-argument calls. An unmatched marker returns h unchanged.
     */
    private String tinhToanFuncPhuc(String h, String frm) throws MyException, NumberException, MyExceptionState {
        if(frm.equals("\u2a3a")){
            return calcCommon(h, "\u2a3a", '\u2a3a');
        }

        if(frm.equals("\u2a3b")){
            return calcCommon(h, "\u2a3b", '\u2a3b');
        }

        if(frm.equals("\u2a3c")){
            return calcCommon(h, "\u2a3c", '\u2a3c');
        }

        if(frm.equals("\u2a3d")){
            return calcCommon(h, "\u2a3d", '\u2a3d');
        }

        return h;
    }

    /**
     * Maps each cap1 marker to its builder. "(" is handled here outside matrix mode. Unmatched
     * markers return h as is.
     */
    private String tinhToanCap1(String h, String frm) throws MyException, NumberException, MyExceptionState {
        if(frm.equals("\u21df")){
            return tinhSin(h);
        }

        if(frm.equals("\u21e1")){
            return tinhCos(h);
        }

        if(frm.equals("\u21e3")){
            return tinhTan(h);
        }

        if(frm.equals("\u21e0")){
            return tinhSinTru(h);
        }

        if(frm.equals("\u21e2")){
            return tinhCosTru(h);
        }

        if(frm.equals("\u21e4")){
            return tinhTanTru(h);
        }

        if(frm.equals("\u21a1")){
            return tinhSinh(h);
        }

        if(frm.equals("\u21a4")){
            return tinhSinhTru(h);
        }

        if(frm.equals("\u21a2")){
            return tinhCosh(h);
        }

        if(frm.equals("\u21a5")){
            return tinhCoshTru(h);
        }

        if(frm.equals("\u21a3")){
            return tinhTanh(h);
        }

        if(frm.equals("\u21a6")){
            return tinhTanhTru(h);
        }

        if(frm.equals("\u21e5")){
            return tinhLog10(h);
        }

        if(frm.equals("\u21e8")){
            return tinhLogN(h);
        }

        if(frm.equals("\u21e6")){
            return tinhLn(h);
        }

        if(frm.equals("\u2aaa")){
            return tinhTongDay(h);
        }

        if(frm.equals("\u2aac")){
            return tinhTichDay(h);
        }

        if(frm.equals("\u2ab9")){
            return tinhTichPhan(h);
        }

        if(frm.equals("\u2a79")){
            return tinhDaoHam(h);
        }

        if(frm.equals("\u2acf")){
            return tinhGCD(h);
        }

        if(frm.equals("\u2ad0")){
            return tinhLCM(h);
        }

        if(frm.equals("\u21ef")){
            return tinhInt(h);
        }

        if(frm.equals("\u21f0")){
            return tinhIntG(h);
        }

        if(frm.equals("\u21ed")){
            return tinhRan(h);
        }

        if(frm.equals("\u21ee")){
            return tinhRanInt(h);
        }

        if(frm.equals("\u294e")){
            return tinhPol(h);
        }

        if(frm.equals("\u2950")){
            return tinhRec(h);
        }

        if(frm.equals("\u2923")){
            return tinhAbs(h);
        }

        if(frm.equals("(")){
            return tinhNgoacNew(h);
        }

        return h;
    }

    /**
     * Maps the power, root, factorial, percent and angle-unit markers to their builders.
     */
    private String tinhToanCap2(String h, String frm) throws MyException, NumberException, MyExceptionState {
        if(frm.equals("\u2ab5")){
            return tinhMu(h);
        }

        if(frm.equals("!")){
            return tinhGiaiThua(h);
        }

        if(frm.equals("\u00b0")){
            return tinhDo3(h);
        }

        if(frm.equals("\u29bd")){
            return tinhDrgRad(h);
        }

        if(frm.equals("\u2298")){
            return tinhDrgDo(h);
        }

        if(frm.equals("\u29bc")){
            return tinhDrgGrad(h);
        }

        if(frm.equals("\u2ab1")){
            return tinhCan2(h);
        }

        if(frm.equals("\u2ab3")){
            return resultRootN(h);
        }

        if(frm.equals("%")){
            return tinhPhanTram3(h);
        }

        if(frm.equals("\u2ab7")){
            return tinhEmu(h);
        }

        return h;
    }

    /**
     * Routes "C" and "P" to the two combinatorial builders.
     */
    private String tinhToanCap5(String h, String frm) throws MyException, NumberException, MyExceptionState {
        if(frm.equals("C")){
            return toHop(h);
        }

        if(frm.equals("P")){
            return chinhHop(h);
        }
        return h;
    }

    private String tinhToanCap6(String h, String frm) throws MyException, NumberException, MyExceptionState {
        if(frm.equals("\u00d7")){
            return tinhNhan(h);
        }

        if(frm.equals("\u00f7")){
            return tinhChia2(h);
        }

        if(frm.equals("\u22c7")){
            return tinhChiaR2(h);
        }

        return h;
    }

    /**
     * Routes '+' and '-' to the two additive builders.
     */
    private String tinhToanCap7(String h, String frm) throws NumberException, MyExceptionState, MyException {
        if(frm.equals("+")){
            return tinhCong(h);
        }

        if(frm.equals("-")){
            return tinhTru(h);
        }

        return h;
    }

    /**
     * Vector-mode level 0: abs, angle between two vectors, and unit vector.
     */
    private String tinhToanCap0Vector(String h, String frm) throws MyException, NumberException, MyExceptionState {
        if(frm.equals("\u2923")) return tinhAbs(h);
        if(frm.equals("\u2a48")) return tinhAngle(h);
        if(frm.equals("\u2a4a")) return tinhUnitV(h);
        return h;
    }

    /**
     * The trig, hyperbolic and inverse builders below all differ only in the marker they pass to
     * calcCommon.
     */
    String tinhSin(String h) throws MyExceptionState, NumberException, MyException {
        return calcCommon(h, "\u21df", '\u21df');
    }

    String tinhCos(String h) throws MyExceptionState, NumberException, MyException {
        return calcCommon(h, "\u21e1", '\u21e1');
    }

    String tinhTan(String h) throws MyExceptionState, NumberException, MyException {
        return calcCommon(h, "\u21e3", '\u21e3');
    }

    String tinhSinh(String h) throws MyException, NumberException, MyExceptionState {
        return calcCommon(h, "\u21a1", '\u21a1');
    }

    String tinhCosh(String h) throws MyExceptionState, NumberException, MyException {
        return calcCommon(h, "\u21a2", '\u21a2');
    }

    String tinhTanh(String h) throws MyExceptionState, NumberException, MyException {
        return calcCommon(h, "\u21a3", '\u21a3');
    }

    private String tinhSinTru(String h) throws MyException, NumberException, MyExceptionState {
        return calcCommon(h, "\u21e0", '\u21e0');
    }

    private String tinhCosTru(String h) throws MyExceptionState, NumberException, MyException {
        return calcCommon(h, "\u21e2", '\u21e2');
    }

    private String tinhTanTru(String h) throws MyExceptionState, NumberException, MyException {
        return calcCommon(h, "\u21e4", '\u21e4');
    }

    String tinhSinhTru(String h) throws MyExceptionState, NumberException, MyException {
        return calcCommon(h, "\u21a4", '\u21a4');
    }

    String tinhCoshTru(String h) throws MyExceptionState, NumberException, MyException {
        return calcCommon(h, "\u21a5", '\u21a5');
    }

    String tinhTanhTru(String h) throws MyExceptionState, NumberException, MyException {
        return calcCommon(h, "\u21a6", '\u21a6');
    }

    private String tinhLog10(String h) throws MyExceptionState, NumberException, MyException {
        return calcCommon(h, "\u21e5", '\u21e5');
    }

    private String tinhLogN(String h) throws MyExceptionState, NumberException, MyException {
        int t = h.indexOf("\u21e8");
        HeSo heSo = Utils4.getLogN(h, t + 1);
        return parserComponent(h, '\u21e8', t, t + heSo.getHeso1().length() + heSo.getHeso2().length() + 3, heSo, "\u21e8", "\u2aae");
    }

    private String tinhLn(String h) throws MyException, NumberException, MyExceptionState {
        return calcCommon(h, "\u21e6", '\u21e6');
    }

    /**
     * Builds one addition node. A '+' at index 0 is a unary plus and is simply dropped.
     */
    String tinhCong(String h) throws MyExceptionState, NumberException, MyException {
        int t = h.indexOf("+");
        if(t == 0){
            return h.substring(1);
        }
        // The left operand is the whole prefix before the first '+', which by this level holds
        // only keys and numbers. Utils.getEndCong decides where the right operand stops.
        int end = Utils.getEndCong(h, t);
        String b1 = h.substring(0, t);
        String b2 = h.substring(t + 1, end);
        b1 = Utils.removeZ(b1);
        b2 = Utils.removeZ(b2);

        b1 = b1.replaceAll("\u29ba", "-");
        b2 = b2.replaceAll("\u29ba", "-");

        // The display text is built before the operands are parsed, with any keys already in them
        // expanded.
        String inp = getSoundVl(b1 + "+" + b2);
        String tinh1 = tinhDetail(b1);
        String tinh2 = tinhDetail(b2);
        String tinh = Utils.heSoToString(tinh1, tinh2);
        // The new key replaces the whole prefix up to end, and addZ is applied again for the next
        // scan.
        return Utils.addZ(addDetail(new ModelDetail2('+', tinh, getMode(tinh1, tinh2), inp)) + h.substring(end));
    }

    /**
     * Subtraction, including a unary minus when '-' is at index 0. For example "-5+2" first
     * becomes a '-' node with an empty first operand, and its mode comes from getMode("", key),
     * which gives 2 or 3.
     */
    String tinhTru(String h) throws NumberException, MyExceptionState, MyException {
        int t = h.indexOf("-");
        if(t == 0){
            int end = Utils.getEndCong(h, t);
            String b = h.substring(t + 1, end);
            b = Utils.removeZ(b);
            b = b.replaceAll("\u29ba", "-");
            String inp = getSoundVl("-" + b);
            String tinh = tinhDetail(b);
            return Utils.addZ(addDetail(new ModelDetail2('-', Utils.heSoToString("", tinh), getMode("", tinh), inp)) + h.substring(end));
        }

        // The binary case mirrors tinhCong, with '-' as the operator.
        int end = Utils.getEndCong(h, t);
        String b1 = h.substring(0, t);
        String b2 = h.substring(t + 1, end);
        b1 = Utils.removeZ(b1);
        b2 = Utils.removeZ(b2);

        b1 = b1.replaceAll("\u29ba", "-");
        b2 = b2.replaceAll("\u29ba", "-");

        String inp = getSoundVl(b1 + "-" + b2);
        String tinh1 = tinhDetail(b1);
        String tinh2 = tinhDetail(b2);
        String tinh = Utils.heSoToString(tinh1, tinh2);
        return Utils.addZ(addDetail(new ModelDetail2('-', tinh, getMode(tinh1, tinh2), inp)) + h.substring(end));
    }

    /**
     * Square root. The span is the argument plus its opening and closing markers, for example t=0
     * with "9" gives end 3. end is clamped before it is used.
     */
    String tinhCan2(String h) throws MyException, NumberException, MyExceptionState {
        int t = h.indexOf("\u2ab1");
        String a = Utils4.getCan2(h, t + 1);
        String inp = "\u2ab1" + a + "\u2ab2";
        int end = t + a.length() + 2;
        if(end > h.length()) end = h.length();
        String tinh = tinhDetail(a);
        return parserComponent(h, '\u2ab1', tinh, t, end, getMode(tinh), inp);
    }

    String resultRootN(String h) throws MyException, NumberException, MyExceptionState {
        int t = h.indexOf("\u2ab3");
        HeSo he = Utils4.getCanN(h, t + 1);
        return parserComponent(h, '\u2ab3', t, t + he.getHeso1().length() + he.getHeso2().length() + 3, he, "\u2ab3", "\u2ab4");
    }

    /**
     * Multiplication. The operand bounds come from getTraiNhan and getPhaiNhan on the Z-marked
     * string, the display text is expanded through getSoundVl, and the operands are parsed without
     * Z markers.
     */
    private String tinhNhan(String h) throws NumberException, MyException, MyExceptionState {
        h = Utils.addZ(h);
        int t = h.indexOf("\u00d7");
        int t1 = Utils4.getTraiNhan(h, t);
        int t2 = Utils4.getPhaiNhan(h, t);
        String m1 = h.substring(t1, t);
        String m2 = h.substring(t + 1, t2);
        String calc = getSoundVl(m1 + "\u00d7" + m2);
        h = Utils.removeZ(h);
        String m11 = Utils.removeZ(m1);
        String m22 = Utils.removeZ(m2);
        String tinh1 = tinhDetail(m11);
        String tinh2 = tinhDetail(m22);
        String tinh = Utils.heSoToString(tinh1, tinh2);
        // The node is spliced in with parserComponentNhanChia, so a '+' is put in front of its key
        // when it does not start the string.
        return parserComponentNhanChia(h, '\u00d7', tinh, t1, t2, getMode(tinh1, tinh2), calc);
    }

    /**
     * Division, built the same way as multiplication.
     */
    private String tinhChia2(String h) throws NumberException, MyException, MyExceptionState {
        h = Utils.addZ(h);
        int t = h.indexOf("\u00f7");
        int t1 = Utils4.getTraiNhan(h, t);
        int t2 = Utils4.getPhaiNhan(h, t);
        String m1 = h.substring(t1, t);
        String m2 = h.substring(t + 1, t2);
        String calc = getSoundVl(m1 + "\u00f7" + m2);
        h = Utils.removeZ(h);
        String m11 = Utils.removeZ(m1);
        String m22 = Utils.removeZ(m2);
        String tinh1 = tinhDetail(m11);
        String tinh2 = tinhDetail(m22);
        String tinh = Utils.heSoToString(tinh1, tinh2);
        return parserComponentNhanChia(h, '\u00f7', tinh, t1, t2, getMode(tinh1, tinh2), calc);
    }

    private String tinhChiaR2(String h) throws MyExceptionState, NumberException, MyException {
        h = Utils.addZ(h);
        int t = h.indexOf("\u22c7");
        int t1 = Utils4.getTraiNhan(h, t);
        int t2 = Utils4.getPhaiNhan(h, t);
        String m1 = h.substring(t1, t);
        String m2 = h.substring(t + 1, t2);

        h = Utils.removeZ(h);
        String m11 = Utils.removeZ(m1);
        String m22 = Utils.removeZ(m2);

        if(m11.contains("\u29eb") || m22.contains("\u29eb")) throw new IllegalStateException(" tu va mau deu phai la so nguyen ");
        if(!BigNumber.isSoNguyen(m11) || !BigNumber.isSoNguyen(m22)) throw new IllegalStateException(" tu va mau deu phai la so nguyen ");

        String tinh1 = tinhDetail(m11);
        String tinh2 = tinhDetail(m22);
        String tinh = Utils.heSoToString(tinh1, tinh2);
        // Unlike × and ÷, the display text here is made of the operand keys themselves, not the
        // expanded source text.
        String calc = tinh1 + "\u22c7" + tinh2;
        return parserComponentNhanChia(h, '\u22c7', tinh, t1, t2, getMode(tinh1, tinh2), calc);
    }

    /**
     * Angle, polar and rectangular conversion, and random integer all take two comma-style
     * arguments through calcCommon2.
     */
    private String tinhAngle(String h) throws MyExceptionState, NumberException, MyException {
        return calcCommon2(h, "\u2a48", '\u2a48');
    }

    String tinhPol(String h) throws MyExceptionState, NumberException, MyException {
        return calcCommon2(h, "\u294e", '\u294e');
    }

    String tinhRec(String h) throws MyExceptionState, NumberException, MyException {
        return calcCommon2(h, "\u2950", '\u2950');
    }

    private String tinhUnitV(String h) throws MyExceptionState, NumberException, MyException {
        return calcCommon(h, "\u2a4a", '\u2a4a');
    }

    private String tinhAbs(String h) throws MyExceptionState, NumberException, MyException {
        int t = h.indexOf("\u2923");
        String m = Utils4.getAbs(h, t + 1);
        String calc = "\u2923" + m + "\u2924";
        int end = t + m.length() + 2;
        String m1 = tinhDetail(m);
        return parserComponent(h, '\u2923', m1, t, end, getMode(m), calc);
    }

    /**
     * Random value: the single marker is replaced directly by UtilsCalc.calculaRan() and no detail
     * is recorded.
     */
    public String tinhRan(String h){
        int t = h.indexOf("\u21ed");
        return UtilsCalc.setupReturn(h, t, t + 1, UtilsCalc.calculaRan());
    }

    String tinhRanInt(String h) throws MyExceptionState, NumberException, MyException {
        return calcCommon2(h, "\u21ee", '\u21ee');
    }

    /**
     * Combination ("C") node, built exactly like chinhHop but with 'C'. For "5C2" the span is
     * [0,3).
     */
    private String toHop(String h) throws MyExceptionState, NumberException, MyException {
        HeSo he = Utils4.getToHop(h);
        String m1 = he.getHeso1();
        String m2 = he.getHeso2();
        String input = m1 + "C" + m2;
        int start = h.indexOf(input);
        int end = start + m1.length() + m2.length() + 1;
        String tinh1 = tinhDetail(m1);
        String tinh2 = tinhDetail(m2);
        String tinh = Utils.heSoToString(tinh1, tinh2);
        return parserComponent(h, 'C', tinh, start, end, 6, input);
    }

    // Degrees, minutes and seconds written as a\u00b0b\u00b0c\u00b0
    String tinhDo3(String h){
        h = Utils.addZ(h);
        int d = h.indexOf("\u00b0");
        int t1 = Utils4.getTraiCap2(h, d);
        String m1 = h.substring(t1, d);
        String calc = m1 + "\u00b0";
        String h1 = "";
        int d1 = d + 1;

        if(h.length() > d1){
            for(int i = d1; i < h.length(); i++){
                char chh = h.charAt(i);
                if(UtilsNew.isCharLeft(chh)){
                    i = Utils4.getEndLToR(h, i + 1);
                    continue;
                }
                if(chh == '+'
                        || chh == '-'
                        || chh == '\u00f7'
                        || chh == '\u00d7'
                        || chh == 'P'
                        || chh == 'C'
                        || chh == '\u22c7'
                        || chh == '_' || UtilsNew.isCharRight(chh)){
                    if(i == d1){
                        break;
                    } else {
                        throw new IllegalStateException("Loi parserDetail do");
                    }
                }

                if(chh == '\u00b0'){
                    h1 = h.substring(d + 1, i);
                    calc = calc + h1 + "'";
                    d = i;
                    break;
                } else if(i == h.length() - 1){
                    throw new IllegalStateException("Loi parserDetail do");
                }
            }
        }

        String h2 = "";
        int d2 = d + 1;
        // Seconds are only looked for when minutes were found, and they follow the same rules. In
        // the example they give "15" and the display ends in 15".
        if(!UtilsNew.isEmpty(h1) && d2 < h.length()){
            for(int i = d2; i < h.length(); i++){
                char chh = h.charAt(i);
                if(UtilsNew.isCharLeft(chh)){
                    i = Utils4.getEndLToR(h, i + 1);
                    continue;
                }
                if(chh == '+'
                        || chh == '-'
                        || chh == '\u00f7'
                        || chh == '\u00d7'
                        || chh == 'P'
                        || chh == 'C'
                        || chh == '\u22c7'
                        || chh == '_' || UtilsNew.isCharRight(chh)){
                    if(i == d2){
                        break;
                    } else {
                        throw new IllegalStateException("Loi parserDetail do");
                    }
                }

                if(chh == '\u00b0'){
                    h2 = h.substring(d + 1, i);
                    calc = calc + h2 + "\"";
                    d = i;
                    break;
                } else if(i == h.length() - 1){
                    throw new IllegalStateException("Loi parserDetail do");
                }
            }
        }

        String m1m = Utils.removeZ(m1);
        String h1m = Utils.removeZ(h1);
        String h2m = Utils.removeZ(h2);

        // The three parts are stored as raw text rather than as keys, and the node mode is fixed
        // at 6.
        String tinh = Utils.heSoToString(m1m, h1m, h2m);
        return parserComponent(Utils.removeZ(h), '\u00b0', tinh, t1, d + 1, 6, calc);
    }

    /**
     * Angle-unit conversion markers: the left operand is found by getTraiCap2, parsed, and
     * replaced together with the marker. The span start is the first occurrence of the operand
     * text followed by the marker.
     */
    String tinhDrgRad(String h) throws MyException, NumberException, MyExceptionState {
        int d = h.indexOf("\u29bd");
        String left = h.substring(Utils4.getTraiCap2(h, d), d);
        int trai = h.indexOf(left + "\u29bd");
        String tinh1 = tinhDetail(left);
        return parserComponent(h, '\u29bd', tinh1, trai, d + 1, getMode(tinh1), left + "\u29bd");
    }

    String tinhDrgDo(String h) throws MyException, NumberException, MyExceptionState {
        int d = h.indexOf("\u2298");
        String left = h.substring(Utils4.getTraiCap2(h, d), d);
        int trai = h.indexOf(left + "\u2298");
        String tinh1 = tinhDetail(left);
        return parserComponent(h, '\u2298', tinh1, trai, d + 1, getMode(tinh1), left + "\u2298");
    }

    String tinhDrgGrad(String h) throws MyExceptionState, NumberException, MyException {
        int d = h.indexOf("\u29bc");
        String left = h.substring(Utils4.getTraiCap2(h, d), d);
        int trai = h.indexOf(left + "\u29bc");
        String tinh1 = tinhDetail(left);
        return parserComponent(h, '\u29bc', tinh1, trai, d + 1, getMode(tinh1), left + "\u29bc");
    }

    /**
     * Factorial. The operand is found on the Z-marked string, and the span start is then searched
     * again in the string with Z markers removed.
     */
    String tinhGiaiThua(String h) throws MyException, NumberException, MyExceptionState {
        h = Utils.addZ(h);
        int t = h.indexOf("!");
        String m1 = h.substring(Utils4.getTraiCap2(h, t), t);
        h = Utils.removeZ(h);
        m1 = Utils.removeZ(m1);
        int t1 = h.indexOf(m1 + "!");
        String m2 = tinhDetail(m1);
        return parserComponent(h, '!', m2, t1, t + 1, getMode(m2), m1 + "!");
    }

    /**
     * Percent: the operand to the left is parsed, and the span runs from it through the "%".
     */
    String tinhPhanTram3(String h) throws MyException, NumberException, MyExceptionState {
        int t = h.indexOf("%");
        int t1 = Utils4.getTraiCap2(h, t);
        String m1 = h.substring(t1, t);
        String calc = m1 + "%";
        String tinh = tinhDetail(m1);
        return parserComponent(h, '%', tinh, t1, t + 1, getMode(tinh), calc);
    }

    String tinhHonSo(String h) throws MyException, NumberException, MyExceptionState {
        int t = h.indexOf("\u2abb");
        String[] data = Utils4.getHonSo(h, t + 1);
        String m1 = data[0];
        String m2 = data[1];
        String m3 = data[2];
        int end = t + 4 + m2.length() + m3.length() + m1.length();
        String frm = "\u2abb" + m1 + "_" + m2 + "_" + m3 + "\u2abc";
        String tinh = Utils.heSoToString(tinhDetail(m1), tinhDetail(m2), tinhDetail(m3));
        return parserComponent(h, '\u2abb', tinh, t, end, 6, frm);
    }

    /**
     * Fraction: the two parts from Utils4.getFrac go through the HeSo form of parserComponent, so
     * the span is both lengths plus 3.
     */
    String tinhPhanSo(String h) throws MyException, NumberException, MyExceptionState {
        int t = h.indexOf("\u225a");
        String[] frac = Utils4.getFrac(h, t + 1);
        String m1 = frac[0];
        String m2 = frac[1];
        return parserComponent(h, '\u225a', t, t + m1.length() + m2.length() + 3, new HeSo(frac[0], frac[1]), "\u225a", "\u225c");
    }

    /**
     * Derivative node: the first part is stored as raw text, only the second part is parsed, and
     * the mode is fixed at 6.
     */
    String tinhDaoHam(String h) throws MyException, NumberException, MyExceptionState {
        int t = h.indexOf("\u2a79");
        HeSo he = Utils4.getDaoHam(h, t + 1);
        String calc = "\u2a79" + he.getHeso1() + "_" + he.getHeso2() + "\u2a7a";
        String m1 = he.getHeso1();
        String m2 = he.getHeso2();
        int end = t + m1.length() + m2.length() + 3;

        String tinh1 = m1;
        String tinh2 = tinhDetail(m2);
        String tinh3 = Utils.heSoToString(tinh1, tinh2);
        return parserComponent(h, '\u2a79', tinh3, t, end, 6, calc);
    }

    /**
     * Integral: the first part stays raw. The third part is parsed before the second, so it gets
     * the lower key number.
     */
    String tinhTichPhan(String h) throws MyException, NumberException, MyExceptionState {
        int t = h.indexOf("\u2ab9");
        int t2 = Utils4.getEndCharTien('\u2ab9', '\u2aba', h, t + 1);
        String p = h.substring(t + 1, t2);
        String frm = "\u2ab9" + p + "\u2aba";
        String[] data = Utils4.splitValue(p);
        String m1 = data[0];
        String m2 = data[1];
        String m3 = data[2];

        m3 = tinhDetail(m3);
        String tinh = Utils.heSoToString(m1, tinhDetail(m2), m3);
        return parserComponent(h, '\u2ab9', tinh, t, t2 + 1, 6, frm);
    }

    /**
     * Product over a range, laid out like the integral. The second and third parts are parsed and
     * then passed to tinhDetail again as keys, which returns stored keys unchanged.
     */
    String tinhTichDay(String h) throws MyException, NumberException, MyExceptionState {
        int t = h.indexOf("\u2aac");
        int t2 = Utils4.getEndCharTien('\u2aac', '\u2aad', h, t + 1);
        String p = h.substring(t + 1, t2);
        String frm = "\u2aac" + p + "\u2aad";
        String[] data = Utils4.splitValue(p);
        String m1 = data[0];
        String m2 = data[1];
        String m3 = data[2];

        String tinh2 = tinhDetail(m2);
        String tinh3 = tinhDetail(m3);
        String tinh = Utils.heSoToString(m1, tinhDetail(tinh2), tinhDetail(tinh3));
        return parserComponent(h, '\u2aac', tinh, t, t2 + 1, 6, frm);
    }

    /**
     * Sum over a range: the first part stays raw, and the other two are parsed left to right.
     */
    String tinhTongDay(String h) throws MyException, NumberException, MyExceptionState {
        int t = h.indexOf("\u2aaa");
        int t2 = Utils4.getEndCharTien('\u2aaa', '\u2aab', h, t + 1);
        String p = h.substring(t + 1, t2);
        String frm = "\u2aaa" + p + "\u2aab";
        String[] data = Utils4.splitValue(p);
        String tinh = Utils.heSoToString(data[0], tinhDetail(data[1]), tinhDetail(data[2]));
        return parserComponent(h, '\u2aaa', tinh, t, t2 + 1, 6, frm);
    }

    /**
     * GCD and LCM take any number of comma-separated arguments through calcCommon3.
     */
    String tinhGCD(String h) throws MyException, NumberException, MyExceptionState {
        return calcCommon3(h, "\u2acf", '\u2acf');
    }

    String tinhLCM(String h) throws MyException, NumberException, MyExceptionState {
        return calcCommon3(h, "\u2ad0", '\u2ad0');
    }

    /**
     * The two integer-part functions take one argument each.
     */
    String tinhInt(String h) throws MyException, NumberException, MyExceptionState {
        return calcCommon(h, "\u21ef", '\u21ef');
    }

    String tinhIntG(String h) throws MyException, NumberException, MyExceptionState {
        return calcCommon(h, "\u21f0", '\u21f0');
    }

    /**
     * Like tinhAbs, the argument sits between two markers. The span is its length plus 2.
     */
    String tinhEmu(String h) throws MyExceptionState, NumberException, MyException {
        int t = h.indexOf("\u2ab7");
        String m = Utils4.getEmu(h, t + 1);
        String calc = "\u2ab7" + m + "\u2ab8";
        int end = t + m.length() + 2;
        String m1 = tinhDetail(m);

        return parserComponent(h, '\u2ab7', m1, t, end, getMode(m), calc);
    }

    String tinhMu(String h) throws MyException, NumberException, MyExceptionState {
        int t = h.indexOf("\u2ab5");
        HeSo he = Utils4.getMu(h, t);
        int end = t + he.getHeso2().length() + 2;
        String m1 = he.getHeso1();
        String m2 = he.getHeso2();
        String form = m1 + "\u2ab5" + m2 + "\u2ab6";
        int start = t - m1.length();

        String tinh1 = tinhDetail(m1);
        String tinh2 = tinhDetail(m2);
        String tinh = Utils.heSoToString(tinh1, tinh2);
        return parserComponent(h, '\u2ab5', tinh, start, end, getMode(tinh1, tinh2), form);
    }

    /**
     * Parentheses outside matrix mode. The inner text is parsed first, and the result decides
     * whether a '(' node is kept.
     */
    private String tinhNgoacNew(String h) throws MyException, NumberException, MyExceptionState {
        int t = h.indexOf("(");
        int end = Utils4.getValuesNgoacTronTien(t + 1, h);
        String str = h.substring(t + 1, end);
        String frm = "(" + str + ")";
        int e = Utils.getEnd(h, t + str.length());

        String tinh = tinhDetail(str);
        ModelDetail2 math = getModelDetailFromString(tinh);
        // When the inner result is plain text (type ' ') or a power node, the parentheses are
        // dropped and the inner key or text takes the span without a wrapper node.
        if(math.getType() == ' ' || math.getType() == '\u2ab5'){
            return UtilsCalc.changeNhanChia2(h, t, e, tinh);
        }
        return parserComponent(h, '(', tinh, t, e, getMode(tinh), frm);
    }

}
