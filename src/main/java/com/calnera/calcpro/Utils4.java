/*
 * Scans encoded expression strings by index and cuts operands and delimited blocks out of them.
 * Most methods take the string and a start position, then walk forward or backward with a depth
 * counter for nested opening and closing marker characters, and return the index where an operand
 * or block ends. The extractor methods substring between those indices and split the block on
 * top-level '_' or ',' into parts, some wrapped as a HeSo pair. The class also keeps drawing sizes
 * and sound volume in static fields, which mesurDraw and the setters fill and synchronized getters
 * read. It also turns a JSON asset's 'ptpu' entries into lookup strings.
 */
package com.calnera.calcpro;

import android.content.Context;

import com.calnera.calcpro.bigdecimal.BigNumber;
import com.calnera.calcpro.exception.MyExceptionState;
import com.calnera.calcpro.model.HeSo;
import com.calnera.calcpro.preferen.PreferenceApp;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class Utils4 {
    /**
     * Ten marker characters, zeno through nine. addChiSo maps them in order to the digits 0 to 9,
     * and xulyPtpu deletes them.
     */
    private static final String zeno = "\u2199";
    private static final String one = "\u2198";
    private static final String two = "\u2190";
    private static final String three = "\u2191";
    private static final String four = "\u2192";
    private static final String five = "\u2193";
    private static final String six = "\u2194";
    private static final String seven = "\u2195";
    private static final String eight = "\u2196";
    private static final String nine = "\u2197";
    /**
     * Constant factor that only getDoGiam returns; nothing in this class changes it.
     */
    private static final float doGiam = 0.7f;
    /**
     * Holds Math.PI narrowed to float, not twice its value.
     */
    public static final float PI_2 = (float) Math.PI;
    /**
     * BigDecimal constants parsed by BigNumber.getBigDec from 16-significant-digit literals.
     */
    public static final BigDecimal PI = BigNumber.getBigDec("3.141592653589793");
    public static final BigDecimal E = BigNumber.getBigDec("2.718281828459045");
    /**
     * These layout sizes are fallback defaults; mesurDraw overwrites them with resource pixel
     * sizes, so getters called before mesurDraw return these numbers.
     */
    private static float textSizeMain = 40;
    private static float sizeDrawCan = 10;
    /**
     * Stored as a fraction. setSoundVl divides a percentage by 100, so the default 0.05 matches a
     * setting of 5.
     */
    private static float soundVolum = 0.05f;
    private static float addNgoacTrai10 = 10;
    private static float addNgoacTrai4 = 4;
    private static float paddingNum = 2;
    private static float density = 2;
    private static int margin_keyboard = 2;
    private static int biendotextsize = 0;
    private static int textSizeL = 25, textSizeM = 20, textSizeS = 16, textSizeS_S = 13, heightMaxMath = 250;

    /**
     * The '(' is escaped because replaceAll takes a regex, and a bare '(' would throw
     * PatternSyntaxException.
     */
    public static String xoaNgoacTrai(String s) {
        return s.replaceAll("\\(", "");
    }

    public static String xoaNgoacPhai(String s) {
        return s.replaceAll("\\)", "");
    }

    /**
     * '+' must be escaped for the same reason; unescaped it is a dangling quantifier and the
     * pattern fails to compile.
     */
    public static String deleteAdd(String s) {
        return s.replaceAll("\\+", "");
    }

    /**
     * Removes only the plain space character U+0020; tabs and other whitespace stay.
     */
    public static String deleteSpace(String s) {
        return s.replaceAll(" ", "");
    }

    /**
     * Replaces each marker character with its digit, so a marker run zeno, one becomes "01". The
     * contains checks only skip work; replaceAll alone gives the same result. The markers are not
     * regex metacharacters, so they match literally.
     */
    private static String addChiSo(String ptpu) {
        if (ptpu.contains(zeno)) {
            ptpu = ptpu.replaceAll(zeno, "0");
        }
        if (ptpu.contains(one)) {
            ptpu = ptpu.replaceAll(one, "1");
        }
        if (ptpu.contains(two)) {
            ptpu = ptpu.replaceAll(two, "2");
        }
        if (ptpu.contains(three)) {
            ptpu = ptpu.replaceAll(three, "3");
        }
        if (ptpu.contains(four)) {
            ptpu = ptpu.replaceAll(four, "4");
        }
        if (ptpu.contains(five)) {
            ptpu = ptpu.replaceAll(five, "5");
        }
        if (ptpu.contains(six)) {
            ptpu = ptpu.replaceAll(six, "6");
        }
        if (ptpu.contains(seven)) {
            ptpu = ptpu.replaceAll(seven, "7");
        }
        if (ptpu.contains(eight)) {
            ptpu = ptpu.replaceAll(eight, "8");
        }
        if (ptpu.contains(nine)) {
            ptpu = ptpu.replaceAll(nine, "9");
        }
        return ptpu;
    }

    /**
     * Builds a normalised form: it drops '+', spaces, both parentheses and all ten markers, then
     * uppercases. For example "ab (c)+d" becomes "ABCD".
     */
    private static String xulyPtpu(String ptpu) {
        // Concatenating with "" turns a null argument into the text "null" instead of throwing.
        String ptpu2 = "" + ptpu;
        if (ptpu2.contains("+")) {
            ptpu2 = deleteAdd(ptpu2);
        }
        // One replaceAll already removes every match, so each while loop runs its body at most
        // once before the check fails.
        while (ptpu2.contains(" ")) {
            ptpu2 = deleteSpace(ptpu2);
        }
        while (ptpu2.contains("(")) {
            ptpu2 = xoaNgoacTrai(ptpu2);
        }
        while (ptpu2.contains(")")) {
            ptpu2 = xoaNgoacPhai(ptpu2);
        }
        if (ptpu2.contains(zeno)) {
            ptpu2 = ptpu2.replaceAll(zeno, "");
        }
        if (ptpu2.contains(one)) {
            ptpu2 = ptpu2.replaceAll(one, "");
        }
        if (ptpu2.contains(two)) {
            ptpu2 = ptpu2.replaceAll(two, "");
        }
        if (ptpu2.contains(three)) {
            ptpu2 = ptpu2.replaceAll(three, "");
        }
        if (ptpu2.contains(four)) {
            ptpu2 = ptpu2.replaceAll(four, "");
        }
        if (ptpu2.contains(five)) {
            ptpu2 = ptpu2.replaceAll(five, "");
        }
        if (ptpu2.contains(six)) {
            ptpu2 = ptpu2.replaceAll(six, "");
        }
        if (ptpu2.contains(seven)) {
            ptpu2 = ptpu2.replaceAll(seven, "");
        }
        if (ptpu2.contains(eight)) {
            ptpu2 = ptpu2.replaceAll(eight, "");
        }
        if (ptpu2.contains(nine)) {
            ptpu2 = ptpu2.replaceAll(nine, "");
        }
        return ptpu2.toUpperCase();
    }

    public static List<String> getListPTPU(String data) {
        List<String> list = new ArrayList<>();
        try {
            JSONArray strArray = new JSONArray(data);
            for (int i = 0, count = strArray.length(); i < count; i++) {
                JSONObject obj = strArray.getJSONObject(i);
                String ptpu = obj.getString("ptpu");
                String ptpu2 = xulyPtpu(ptpu) + "\u2a58" + addChiSo(ptpu);
                list.add(ptpu2);
            }
        } catch (JSONException e) {
            // Any JSONException, such as malformed text, a missing "ptpu" key or a non-object
            // element, ends the loop. The list collected so far is returned, and it is empty if
            // data is not an array.
            Utils.LOG_ERROR("JSONException: ");
        }
        return list;
    }

    /**
     * Reads the whole asset into memory and decodes it as UTF-8. Returns null if opening or
     * reading throws IOException, so callers must handle null.
     */
    public static String loadJSONFromAsset(Context contex, String fileName) {
        String json = null;
        try {
            InputStream is = contex.getAssets().open(fileName);
            // The buffer is sized from available(), and one read call fills it.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException ex) {
            Utils.LOG_ERROR("read Json from asset error");
        }
        return json;
    }

    /**
     * The getters lock on Utils4.class.
     */
    public static synchronized float getTextSizeMain() {
        return textSizeMain;
    }

    public static String getEmu(String data, int solve) {
        int end = getEndCharTien('\u2ab7', '\u2ab8', data, solve);
        return data.substring(solve, end);
    }

    public static synchronized float getSizeDrawCan() {
        return sizeDrawCan;
    }

    public static synchronized int getMargin_keyboard() {
        return margin_keyboard;
    }

    public static synchronized float getSoundVolum() {
        return soundVolum;
    }

    public static void setSoundVolum(float soundVolum) {
        Utils4.soundVolum = soundVolum;
    }

    /**
     * Takes a percentage. For example, 50 stores 0.5.
     */
    public static void setSoundVl(float soundVl) {
        Utils4.soundVolum = soundVl / 100;

        // The stored preference is the divided fraction, not the percentage passed in.
        PreferenceApp.getInstance().putValue("soundvl", soundVolum);
    }

    public static synchronized int getHeightMaxMath() {
        return heightMaxMath;
    }

    public static synchronized float getDensity() {
        return density;
    }

    public static synchronized int getBiendotextsize() {
        return biendotextsize;
    }

    public static synchronized int getTextSizeL() {
        return textSizeL;
    }

    public static synchronized int getTextSizeS_S() {
        return textSizeS_S;
    }

    public static synchronized int getTextSizeM() {
        return textSizeM;
    }

    public static synchronized int getTextSizeS() {
        return textSizeS;
    }

    public static synchronized float getPaddingNum() {
        return paddingNum;
    }

    public static synchronized float getAddNgoacTrai10() {
        return addNgoacTrai10;
    }

    public static synchronized float getAddNgoacTrai4() {
        return addNgoacTrai4;
    }

    public static synchronized float getDoGiam() {
        return doGiam;
    }

    public static void setDensity(float density) {
        Utils4.density = density;
    }

    /**
     * Must run with a valid Context before the size getters reflect the device. paddingNum and
     * margin_keyboard both read dimen_2, and biendotextsize comes from preferences with default 0
     * rather than from resources.
     */
    public static void mesurDraw(Context context) {
        textSizeMain = context.getResources().getDimensionPixelSize(R.dimen.text_size_main);
        sizeDrawCan = context.getResources().getDimensionPixelSize(R.dimen.dimen_5);
        addNgoacTrai4 = context.getResources().getDimensionPixelSize(R.dimen.dimen_3);
        addNgoacTrai10 = context.getResources().getDimensionPixelSize(R.dimen.dimen_7);
        paddingNum = context.getResources().getDimensionPixelSize(R.dimen.dimen_2);
        margin_keyboard = context.getResources().getDimensionPixelSize(R.dimen.dimen_2);
        biendotextsize = PreferenceApp.getInstance().getInteger("biendotextsize", 0);
        textSizeL = context.getResources().getDimensionPixelSize(R.dimen.text_size_l);
        textSizeM = context.getResources().getDimensionPixelSize(R.dimen.dimen_20);
        textSizeS = context.getResources().getDimensionPixelSize(R.dimen.dimen_16);
        textSizeS_S = context.getResources().getDimensionPixelSize(R.dimen.text_size_s_s);
        heightMaxMath = context.getResources().getDimensionPixelSize(R.dimen.height_max_math);
    }

    /**
     * Returns ' ' instead of throwing for an out-of-range index or a null text, since every
     * Exception is caught. Callers can therefore probe positions such as -1 or text.length().
     */
    public static char chatAt(String text, int index) {
        try {
            return text.charAt(index);
        } catch (Exception e) {
            return ' ';
        }
    }

    public static void setBiendotextsize(int biendotextsize) {
        Utils4.biendotextsize = biendotextsize;
    }

    /**
     * Returns the first index at or after solve whose char fails UtilsNew.isNumber, or
     * data.length() when all remaining chars pass or solve is already at or past the end.
     */
    public static int getNumber(String data, int solve) {
        for (int idx = solve, length = data.length(); idx < length; idx++) {
            if (!UtilsNew.isNumber(data.charAt(idx))) return idx;
        }
        return data.length();
    }

    /**
     * Counts occurrences without overlap. For example, "a,b,c" with ',' gives 2, and an empty text
     * gives 0.
     */
    public static int countChar(String text, char a) {
        int count = 0;
        int i = text.indexOf(a);
        while (i != -1) {
            count ++;
            // Moving past the found index makes the next indexOf search start after the previous
            // match; without it the loop would find the same index forever.
            i++;
            i = text.indexOf(a, i);
        }
        return count;
    }

    static int getTraiDot(String data, int solve) {
        for (int idx = solve - 1; idx >= 0; idx--) {
            char c = data.charAt(idx);
            if (c == '_' || c == ',' || c == '-' || c == '+' || c == '×' || c == '÷' || c == '\u2a47') {
                if (c == '+' || c == '-') {
                    if (idx > 0) {
                        char c2 = data.charAt(idx - 1);
                        if (c2 == '\u2220') {
                            continue;
                        }
                    }
                    // the sign belongs to the operand
                    return idx;
                }
                return idx + 1;
            }
        }
        return 0;
    }

    public static int getPhaiNhan(String data, int solve) {
        //xu ly su- gap 2 hoac + gap 2
        data = data.replaceAll("\u2220-", "\u299b\u299c");
        data = data.replaceAll("\u2220[+]", "\u299d\u299e");
        // The char right after solve may be '+' or '-', which is read as the operand's sign. Later
        // signs end it. For "2×-3+4" with solve 1, '-' at 2 is skipped and '+' at 4 is returned.
        for (int idx = solve + 1, length = data.length(); idx <= length - 1; idx++) {
            char c = data.charAt(idx);
            if (idx == solve + 1) {
                if (c == '×' || c == '÷' || c == '\u22c7' || c == '_' || c == ',' || c == '\u2a47') {
                    return idx;
                }
            } else {
                if (c == '×' || c == '÷' || c == '\u22c7' || c == '+' || c == '-'
                        || c == '_' || c == ',' || c == '\u2a47') {
                    return idx;
                }
            }
        }
        // The result below is data.length(), which the two-for-two swaps leave unchanged.
        data = data.replaceAll("\u299b\u299c", "\u2220-");
        data = data.replaceAll("\u299d\u299e", "\u2220+");
        return data.length();
    }

    /**
     * Works like getTraiDot but does not stop at '×' or '÷'. For "1+2×3" with solve 3, it stops at
     * '+' and returns 1, so the sign is part of the operand "+2".
     */
    public static int getTraiNhan(String data, int solve) {
        for (int idx = solve - 1; idx >= 0; idx--) {
            char c = data.charAt(idx);
            if (c == '_' || c == ',' || c == '-' || c == '+' || c == '\u2a47') {
                if (c == '+' || c == '-') {
                    if (idx > 0) {
                        char c2 = data.charAt(idx - 1);
                        if (c2 == '\u2220') {
                            continue;
                        }
                    }
                    // the sign belongs to the operand
                    return idx;
                }
                return idx + 1;
            }
        }
        return 0;
    }

    /**
     * solve is the index just after an opening parenthesis. Openers for which UtilsNew.isCharNgoac
     * is true raise the depth and ')' lowers it, and the first ')' at depth 0 is returned. Blocks
     * opened by an isCharLeft char are skipped whole through getEndLToR, and the loop's increment
     * then steps past their closer. An isCharRight char or '_' stops the scan at any depth.
     * Returns data.length() when nothing stops the scan.
     */
    public static int getValuesNgoacTronTien(int solve, String data) {
        int hd = 0;
        for (int idx = solve, length = data.length(); idx < length; idx++) {
            char c = data.charAt(idx);
            if (UtilsNew.isCharNgoac(c)) hd++;
            else if (c == ')') {
                // A ')' closes an inner parenthesis only while the depth is positive; otherwise it
                // is the one the caller is looking for.
                if (hd > 0) hd--;
                else return idx;
            } else if (UtilsNew.isCharLeft(c)) idx = getEndLToR(data, idx + 1);
            else if (UtilsNew.isCharRight(c) || c == '_')
                return idx;
        }
        return data.length();
    }

    /**
     * Returns the first '+', '-', '×' or '÷' after solve. A sign directly at solve+1 is skipped as
     * the operand's own sign. Returns length if there is none.
     */
    public static int getEndPhy(String data, int solve) {
        int length = data.length();
        int start = solve + 1;
        for (int idx = solve + 1; idx < length; idx++) {
            char c = data.charAt(idx);
            if (c == '+' || c == '-' || c == '×' || c == '÷') {
                if (idx != start) return idx;
            }
        }
        return length;
    }

    /**
     * Returns the index after the nearest arithmetic operator left of solve, or 0, so the operand
     * runs from the start.
     */
    public static int getStartR(String data, int solve) {
        int idx = solve - 1;
        for (; idx >= 0; idx--) {
            char c = data.charAt(idx);
            if (c == '+' || c == '-' || c == '×' || c == '÷') {
                return idx + 1;
            }
        }
        return 0;
    }

    /**
     * Walks left from solve inclusive. isCharRight chars add depth, and the first isCharLeft char
     * at depth 0 is returned as the opener. Returns solve itself when no opener is found.
     */
    public static int getEndRToL(String data, int solve) {
        int hd = 0;
        for (int idx = solve; idx >= 0; idx--) {
            char c = data.charAt(idx);
            if (UtilsNew.isCharRight(c)) hd++;
            else if (UtilsNew.isCharLeft(c)) {
                if (hd > 0) hd--;
                else return idx;
            }
        }
        return solve;
    }

    /**
     * Walks left from solve and counts only char_end as a closer. An isCharLeft char at depth 0
     * yields idx + 1, the first index inside the block.
     */
    private static int getEndCharLui(char char_end, String data, int solve) {
        int hd = 0;
        for (int idx = solve; idx >= 0; idx--) {
            char c = data.charAt(idx);
            if (c == char_end) hd++;
            else if (UtilsNew.isCharLeft(c)) {
                if (hd > 0) hd--;
                else return idx + 1;
            }
        }
        return solve;
    }

    /**
     * Left-walking match for an explicit opener and closer pair. It returns the index just after
     * the unmatched char_start, or solve if there is none.
     */
    private static int getEndCharLui(char char_start, char char_end, String data, int solve) {
        int hd = 0;
        for (int idx = solve; idx >= 0; idx--) {
            char c = data.charAt(idx);
            if (c == char_end) hd++;
            else if (c == char_start) {
                if (hd > 0) hd--;
                else return idx + 1;
            }
        }
        return solve;
    }

    /**
     * Forward counterpart of getEndRToL. It returns the index of the first isCharRight char left
     * unmatched after solve, or solve when none is found.
     */
    public static int getEndLToR(String data, int solve) {
        int hd = 0;
        for (int idx = solve, length = data.length(); idx < length; idx++) {
            char c = data.charAt(idx);
            if (UtilsNew.isCharLeft(c)) hd++;
            else if (UtilsNew.isCharRight(c)) {
                if (hd > 0) hd--;
                else return idx;
            }
        }
        return solve;
    }

    /**
     * Returns the index of the first char_end not matched by a char_start from solve onward. With
     * '(' and ')', data "(a(b)c)d" and solve 1, the inner pair takes depth to 1 and back, and 6 is
     * returned. If nothing is found, it returns solve.
     */
    public static int getEndCharTien(char char_start, char char_end, String data, int solve) {
        //char_start (  char_end )
        int hd = 0;
        for (int idx = solve, length = data.length(); idx < length; idx++) {
            char c = data.charAt(idx);
            if (c == char_start) hd++;
            else if (c == char_end) {
                if (hd > 0) hd--;
                else return idx;
            }
        }
        return solve;
    }

    /**
     * Checks that the operand from solve runs to the end of data. Parenthesised groups and
     * isCharLeft blocks are skipped whole. Any operator, separator or closer found at a position
     * other than the last index throws IllegalStateException. It returns nothing and works only by
     * throwing or not.
     */
    static void getChiaR1Phai(String data, int solve) {
        int length = data.length();
        for (int idx = solve; idx < length; idx++) {
            char c = data.charAt(idx);
            if (UtilsNew.isCharNgoac(c)) {
                // getValuesNgoacTronTien expects the index after the opener and returns the
                // matching ')' or the char that stopped it.
                idx = getValuesNgoacTronTien(idx + 1, data);
                if (idx < data.length()) {
                    char c2 = data.charAt(idx);
                    // When the stop was not ')', stepping back one lets the loop re-examine that
                    // char against the boundary list.
                    if (c2 != ')') idx--;
                }
            } else if (UtilsNew.isCharLeft(c)) idx = getEndLToR(data, idx + 1);
            else if (c == '÷' || c == '×' || c == '+' || c == '-' || c == ','
                    || c == '_' || c == ')' || UtilsNew.isCharRight(c)) {
                // A boundary char is allowed only as the final char of data.
                if (idx != length - 1) throw new IllegalStateException("Do khong het ne la bo qua");
            }
        }
    }

    /**
     * Mirror check walking left from solve. Closed groups are jumped over, and a boundary or
     * opener anywhere but index 0 throws IllegalStateException.
     */
    static void getChiaR1Trai(String data, int solve) {
        for (int idx = solve; idx >= 0; idx--) {
            char c = data.charAt(idx);
            // getValuesNgoacTronLui returns the opener's index, and the loop's decrement moves
            // before it.
            if (c == ')') idx = getValuesNgoacTronLui(data, idx - 1);
            else if (UtilsNew.isCharRight(c)) idx = getEndRToL(data, idx - 1);
            else if (c == '+' || c == '-' || c == ',' || c == '_' || UtilsNew.isCharLeft(c)
                    || UtilsNew.isCharNgoac(c)) {
                if (idx != 0)
                throw new IllegalStateException("Do khong het ne la bo qua");
            }
        }
    }

    /**
     * Walks left from solve for the parenthesis opener that is not matched by a ')'. isCharRight
     * blocks are skipped through getEndRToL. Returns solve when no opener is found.
     */
    public static int getValuesNgoacTronLui(String data, int solve) {
        int hd = 0;
        for (int idx = solve; idx >= 0; idx--) {
            char c = data.charAt(idx);
            if (c == ')') hd++;
            else if (UtilsNew.isCharNgoac(c)) {
                if (hd > 0) hd--;
                else return idx;
            } else if (UtilsNew.isCharRight(c)) {
                idx = getEndRToL(data, idx - 1);
            }
        }
        return solve;
    }

    /**
     * Same walk as getValuesNgoacTronLui, but returns -1 when no opener is found. This lets
     * getHeSoMu tell a missing opener from one found at solve.
     */
    private static int getValuesNgoacTronLui2(String data, int solve) {
        int hd = 0;
        for (int idx = solve; idx >= 0; idx--) {
            char c = data.charAt(idx);
            if (c == ')') hd++;
            else if (UtilsNew.isCharNgoac(c)) {
                if (hd > 0) hd--;
                else return idx;
            } else if (UtilsNew.isCharRight(c)) {
                idx = getEndRToL(data, idx - 1);
            }
        }
        return -1;
    }

    public static int getEndLuiFixBang(String data, int solve) {
        for (int idx = solve; idx >= 0; idx--) {
            char c = data.charAt(idx);
            if (c == ')') idx = getValuesNgoacTronLui(data, idx - 1);
            else if (UtilsNew.isCharRight(c)) idx = getEndRToL(data, idx - 1);
            else if (c == '+' || c == '-' || c == ':' || c == '÷'
                    || c == '×' || c == ',' || c == 'P' || c == 'C'
                    || c == '\u22c7' || c == '_' || UtilsNew.isCharLeft(c)
                    || UtilsNew.isCharNgoac(c)) {
                return idx + 1;
            }
        }
        return 0;
    }

    /**
     * Forward counterpart of getEndLuiFixBang. It returns the index of the boundary char itself,
     * or data.length() when it reaches the end.
     */
    public static int getEndTienFixBang(String data, int solve) {
        for (int idx = solve, length = data.length(); idx < length; idx++) {
            char c = data.charAt(idx);
            if (UtilsNew.isCharNgoac(c)) {
                idx = getValuesNgoacTronTien(idx + 1, data);
                if (idx < data.length()) {
                    char c2 = data.charAt(idx);
                    if (c2 != ')') idx--;
                }
            } else if (UtilsNew.isCharLeft(c)) idx = getEndLToR(data, idx + 1);
            else if (c == '+' || c == '-' || c == ':' || c == '÷'
                    || c == '×' || c == ',' || c == '\u22c7'
                    || c == '_' || c == ')' || UtilsNew.isCharRight(c)) {
                return idx;
            }
        }
        return data.length();
    }

    public static int getComplexI(String data, int solve) {
        for (int idx = solve; idx >= 0; idx--) {
            char c = data.charAt(idx);
            if (c == ')') idx = getValuesNgoacTronLui(data, idx - 1);
            else if (UtilsNew.isCharRight(c)) idx = getEndRToL(data, idx - 1);
            else if (c == '+' || c == '-' || c == ','
                    || c == '×' || c == '÷' || c == 'P'
                    || c == 'C' || c == '\u22c7' || c == '_'
                    || c == '\u2220' || c == '\u2244'
                    || UtilsNew.isCharLeft(c) || UtilsNew.isCharNgoac(c)) {
                return idx + 1;
            }
        }
        return 0;
    }

    public static HeSo getMu(String data, int solve) {
        return getMu(data, solve, false);
    }

    public static HeSo getMu(String data, int solve, boolean isView) {
        int end = getEndCharTien('\u2ab5', '\u2ab6', data, solve + 1);
        String data2 = data.substring(solve + 1, end);
        String data3 = Utils.addZ(data);
        String data4;
        if (solve > 0) {
            int start = getHeSoMu(data3, solve - 1, isView);
            // A negative start is clamped to 0 before cutting.
            data4 = data3.substring(start >= 0 ? start : 0, solve);
        } else data4 = "";
        data4 = Utils.removeZ(data4);
        return new HeSo(data4, data2);
    }

    public static int getHeSoMu(String data, int solve) {
        return getHeSoMu(data, solve, false);
    }

    public static int getHeSoMu(String data, int solve, boolean isView) {
        char c = data.charAt(solve);
        if (c == ')') {
            // Uses the -1 variant so an unmatched ')' can fall back to a plain scan instead of
            // returning solve - 1.
            int start = getValuesNgoacTronLui2(data, solve - 1);
            if (start < 0) {
                if (solve > 0) return getHeSoMu2(data, solve - 1);
                else return 0;
            } else return start;
        } else if (c == 'X') {
            // In view mode 'X' alone is the operand. Otherwise the scan continues left past it.
            if (isView) return solve;
            else return getHeSoMu2(data, solve);
        } else if (c == '\u226b') {
            int startExp = startExpMu(data, solve - 1);
            return getHeSoMu2(data, startExp - 1);
        } else if (c == '\u2ab6') {
            int startExp = startMu(data, solve - 1);
            return getHeSoMu2(data, startExp - 1);
        } else if (UtilsNew.isCharRight(c)) {
            // getEndCharLui returns the first index inside the block; subtracting one gives the
            // opener itself.
            return getEndCharLui(c, data, solve - 1) - 1;
        } else {
            return getHeSoMu2(data, solve);
        }
    }

    private static int startExpMu(String data, int solve) {
        for (int idx = solve; idx >= 0; idx--) {
            char c = data.charAt(idx);
            if (c == '\u226a') {
                return idx;
            }
        }
        return 0;
    }

    private static int startMu(String data, int solve) {
        for (int idx = solve; idx >= 0; idx--) {
            char c = data.charAt(idx);
            if (c == '\u2ab5') {
                return idx;
            }
        }
        return 0;
    }

    /**
     * Has the widest boundary set in the class, including '=', ')' and both isCharLeft and
     * isCharRight chars. It returns the index after the nearest boundary, or 0.
     */
    private static int getHeSoMu2(String data, int solve) {
        for (int idx = solve; idx >= 0; idx--) {
            char c = data.charAt(idx);
            if (c == '+' || c == '-' || c == ':'
                    || c == '÷' || c == '×' || c == '\u2244'
                    || c == ',' || c == 'P' || c == 'C' || c == '\u22c7'
                    || c == '_' || c == '\u2220' || UtilsNew.isCharLeft(c)
                    || UtilsNew.isCharNgoac(c) || UtilsNew.isCharRight(c)
                    || c == ')' || c == '=') {
                return idx + 1;
            }
        }
        return 0;
    }

    public static String getCan2(String data, int solve) {
        int end = getEndCharTien('\u2ab1', '\u2ab2', data, solve);
        return data.substring(solve, end);
    }

    /**
     * Splits the block on top-level '_'. Only the first two slots go into the HeSo, and missing
     * slots are "".
     */
    public static HeSo getCanN(String data, int solve) {
        int end = getEndCharTien('\u2ab3', '\u2ab4', data, solve);
        String data2 = data.substring(solve, end);
        String[] arrStr = splitValue(data2);
        return new HeSo(arrStr[0], arrStr[1]);
    }

    /**
     * Splits on '_' outside isCharLeft blocks into a fixed five-slot array; unused slots stay "".
     * For example, "a_b" gives ["a","b","","",""] and an empty string gives five "".
     */
    public static String[] splitValue(String data2) {
        String[] arrStr = new String[5];
        arrStr[0] = "";
        arrStr[1] = "";
        arrStr[2] = "";
        arrStr[3] = "";
        arrStr[4] = "";
        int index = 0;
        int start = 0;
        for (int idx = 0, length = data2.length(); idx < length; idx++) {
            char c = data2.charAt(idx);
            if (c == '_') {
                arrStr[index] = data2.substring(start, idx);
                start = idx + 1;
                index++;
            } else if (UtilsNew.isCharLeft(c)) idx = getEndLToR(data2, idx + 1);
            // The tail is stored once idx reaches the last index. This test comes after the block
            // skip, so a block that ends the string still closes the last piece, and a trailing
            // '_' leaves "" in the next slot.
            if (idx == data2.length() - 1) {
                arrStr[index] = data2.substring(start);
            }
        }
        return arrStr;
    }

    /**
     * Splits on c2 outside isCharLeft blocks, with as many pieces as found. "a;b" with ';' gives
     * ["a","b"], "a;" gives ["a",""], and an empty input gives an empty array.
     */
    public static String[] splitValue(String data2, char c2) {
        List<String> list = new ArrayList<>();
        int start = 0;
        for (int idx = 0, length = data2.length(); idx < length; idx++) {
            char c = data2.charAt(idx);
            if (c == c2) {
                list.add(data2.substring(start, idx));
                start = idx + 1;
            } else if (UtilsNew.isCharLeft(c)) idx = getEndLToR(data2, idx + 1);
            if (idx == data2.length() - 1) {
                list.add(data2.substring(start));
            }
        }
        return list.toArray(new String[list.size()]);
    }

    /**
     * Same splitting as splitValue(String, char), returned as a mutable list.
     */
    public static List<String> splitValue2(String data2, char c2) {
        List<String> list = new ArrayList<>();
        int start = 0;
        for (int idx = 0, length = data2.length(); idx < length; idx++) {
            char c = data2.charAt(idx);
            if (c == c2) {
                list.add(data2.substring(start, idx));
                start = idx + 1;
            } else if (UtilsNew.isCharLeft(c)) idx = getEndLToR(data2, idx + 1);
            if (idx == data2.length() - 1) {
                list.add(data2.substring(start));
            }
        }
        return list;
    }

    /**
     * Splits on ',' outside isCharLeft blocks and parenthesised groups. The array is sized from
     * every ',', nested ones included, so slots for skipped nested commas stay null. Without any
     * ',', the whole input is the single element. "1,2" gives ["1","2"].
     */
    public static String[] splitValue2(String data2) {
        int count = countChar(data2, ',');
        if (count > 0) {
            String[] arrStr = new String[count + 1];
            int index = 0;
            int start = 0;
            for (int idx = 0, length = data2.length(); idx < length; idx++) {
                char c = data2.charAt(idx);
                if (c == ',') {
                    arrStr[index] = data2.substring(start, idx);
                    start = idx + 1;
                    index++;
                } else if (UtilsNew.isCharLeft(c)) idx = getEndLToR(data2, idx + 1);
                else if (UtilsNew.isCharNgoac(c)) {
                    // Same jump as in getChiaR1Phai: step back one when the stop char was not ')',
                    // so the loop checks it next.
                    idx = getValuesNgoacTronTien(idx + 1, data2);
                    if (idx < data2.length()) {
                        char c2 = data2.charAt(idx);
                        if (c2 != ')') idx--;
                    }
                }
                if (idx == data2.length() - 1) {
                    arrStr[index] = data2.substring(start);
                }
            }
            return arrStr;
        } else {
            return new String[]{data2};
        }
    }

    /**
     * Finds the start of the operand left of solve. It stops after the nearest char for which
     * UtilsNew.isCharCap4_5 is true and throws IllegalStateException when solve is 0 or that char
     * sits directly before solve. Returns 0 when the scan reaches the start.
     */
    public static int getTraiCap2(String data, int solve) {
        if (solve == 0) throw new IllegalStateException("Loi parserDetail toan Cap2");
        for (int idx = solve - 1; idx >= 0; idx--) {
            char c = data.charAt(idx);
            if (UtilsNew.isCharCap4_5(c)) {
                if (idx == solve - 1) throw new IllegalStateException("Loi parserDetail toan Cap2");
                else return idx + 1;
            } else if (c == '\u225c') {
                // The first decrement steps inside the block and getEndCharLui returns its first
                // inner index. The next decrement lands on the opener, and the loop's own
                // decrement moves past it, so the whole block counts as operand.
                idx--;
                idx = getEndCharLui('\u225a', '\u225c', data, idx);
                idx--;
            } else if (c == '\u2abc') {
                idx--;
                idx = getEndCharLui('\u2abb', '\u2abc', data, idx);
                idx--;
            }
        }
        return 0;
    }

    /**
     * Returns the index after the nearest operator or separator left of solve, or 0.
     */
    private static int getTraiCap5(String data, int solve) {
        int idx = solve - 1;
        for (; idx >= 0; idx--) {
            char c = data.charAt(idx);
            if (c == '+' || c == '-' || c == '÷'
                    || c == '×' || c == '\u22c7' || c == '_' || c == ',') {
                return idx + 1;
            }
        }
        return 0;
    }

    /**
     * solve must be the first index inside the block. The result ends at the matching cEnd and is
     * "" when there is no match.
     */
    public static String getDataInChar(String data, int solve, char cStart, char cEnd) {
        int solveStart = solve;
        int solveEnd = getEndCharTien(cStart, cEnd, data, solveStart);
        return data.substring(solveStart, solveEnd);
    }

    public static HeSo getLogN(String data, int solve) {
        String data2 = getDataInChar(data, solve, '\u21e8', '\u2aae');
        String[] arrStr = splitValue(data2);
        return new HeSo(arrStr[0], arrStr[1]);
    }

    public static String[] getProduct(String data, int solve) {
        String data2 = getDataInChar(data, solve, '\u2aac', '\u2aad');
        return splitValue(data2);
    }

    public static String[] getNgoacVuong(String data, int solve) {
        String data2 = getDataInChar(data, solve, '\u22e6', '\u22e7');
        return splitValue(data2);
    }

    public static String[] getFrac(String data, int solve) {
        String data2 = getDataInChar(data, solve, '\u225a', '\u225c');
        return splitValue(data2);
    }

    public static HeSo getDaoHam(String data, int solve) {
        String data2 = getDataInChar(data, solve, '\u2a79', '\u2a7a');
        String[] arrStr = splitValue(data2);
        return new HeSo(arrStr[0], arrStr[1]);
    }

    public static String[] getTichPhan(String data, int solve) {
        String data2 = getDataInChar(data, solve, '\u2ab9', '\u2aba');
        return splitValue(data2);
    }

    public static String getAbs(String data, int solve) {
        return getDataInChar(data, solve, '\u2923', '\u2924');
    }

    public static String getTextPlain(String data, int solve) {
        return getDataInChar(data, solve, '\u2241', '\u2243');
    }

    public static String getSub(String data, int solve) {
        return getDataInChar(data, solve + 1, '\u25c0', '\u25c1');
    }

    public static String getUnder(String data, int solve) {
        return getDataInChar(data, solve, '\u2272', '\u2273');
    }

    /**
     * Requires exactly two non-null, non-empty comma parts and throws MyExceptionState otherwise.
     * It then returns the first two slots as a HeSo.
     */
    public static HeSo getPolData(String data) throws MyExceptionState {
        String[] arr = splitValue2(data);
        int count = 0;
        for (String x : arr) {
            if (x != null && !x.isEmpty()) count++;
        }
        if (count != 2) {
            throw new MyExceptionState("So phan tu khac 2");
        }
        return new HeSo(arr[0], arr[1]);
    }

    public static String[] getSum(String data, int solve) {
        String data2 = getDataInChar(data, solve, '\u2aaa', '\u2aab');
        return splitValue(data2);
    }

    public static String[] getHePt(String data, int solve) {
        String data2 = getDataInChar(data, solve, '\u2251', '\u2252');
        return splitValue(data2);
    }

    public static String[] getHonSo(String data, int solve) {
        String data2 = getDataInChar(data, solve, '\u2abb', '\u2abc');
        return splitValue(data2);
    }

    /**
     * Splits around the first 'P' in data. For "2+5P3×4", 'P' is at 3, the left scan stops at '+'
     * to give "5", and the right scan stops at '×' to give "3".
     */
    public static HeSo getChinhHop(String data) {
        int indexP = data.indexOf("P");
        int indexStart = getTraiCap5(data, indexP);
        int indexEnd = getPhaiCap5(data, indexP);
        String a = data.substring(indexStart, indexP);
        String b = data.substring(indexP + 1, indexEnd);
        return new HeSo(a, b);
    }

    /**
     * Same split as getChinhHop, around the first 'C'.
     */
    public static HeSo getToHop(String data) {
        int indexC = data.indexOf("C");
        int indexStart = getTraiCap5(data, indexC);
        int indexEnd = getPhaiCap5(data, indexC);
        String a = data.substring(indexStart, indexC);
        String b = data.substring(indexC + 1, indexEnd);
        return new HeSo(a, b);
    }

    private static int getPhaiCap5(String data, int solve) {
        int idx = solve + 1;
        for (int length = data.length(); idx < length; idx++) {
            char c = data.charAt(idx);
            if (c == 'C' || c == 'P'
                    || c == '+' || c == '-' || c == '÷'
                    || c == '×' || c == '\u22c7') {
                if (c == '+' || c == '-') {
                    if (idx == solve + 1) continue;
                }
                return idx;
            }
        }
        return data.length();
    }

    public static int getTraiCan(String data, int solve) {
        if (solve > 1) {
            char charBf = data.charAt(solve - 1);
            if (charBf == '×' || charBf == '\u2244') solve = solve - 1;
        }
        return getTraiCap5(data, solve);
    }
}
