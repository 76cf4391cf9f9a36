package com.calnera.calcpro;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.calnera.calcpro.enum_app.CONST;
import com.calnera.calcpro.enum_app.Values;
import com.calnera.calcpro.exception.MyExceptionState;
import com.calnera.calcpro.exception.NumberException;
import com.calnera.calcpro.preferen.PreferenceApp;

public class UtilsDifferent {
    /**
     * One-character codes and the readable text they stand for. The first block is
     * Utils.reapleaseVietTatNguoc read backwards (its "log_" is left out: ⇨ is the log-base
     * structure the drawers draw). The second block names the memory, answer and function keys
     * the drawers have no glyph for.
     */
    private static final String[][] VIET_TAT = {
            {"\u21a1", "sinh("}, {"\u21a4", "sinh\u2ab5-1\u2ab6("}, {"\u21df", "sin("}, {"\u21e0", "sin\u2ab5-1\u2ab6("},
            {"\u21a2", "cosh("}, {"\u21a5", "cosh\u2ab5-1\u2ab6("}, {"\u21e1", "cos("}, {"\u21e2", "cos\u2ab5-1\u2ab6("},
            {"\u21a3", "tanh("}, {"\u21a6", "tanh\u2ab5-1\u2ab6("}, {"\u21e4", "tan\u2ab5-1\u2ab6("}, {"\u21e3", "tan("},
            {"\u21e5", "log("}, {"\u21e6", "ln("},
            {"\u227a", "mp"}, {"\u227b", "mn"}, {"\u227c", "me"}, {"\u227d", "m\u03bc"}, {"\u2280", "a0"}, {"\u2281", "h"},
            {"\u22a5", "\u03bc\u25c0N\u25c1"}, {"\u22b4", "\u03bc\u25c0B\u25c1"}, {"\u22b5", "\u210f"}, {"\u22c9", "\u03b1"},
            {"\u22ca", "re"}, {"\u22cb", "\u03bbc"}, {"\u22cc", "\u03b3p"}, {"\u22d4", "\u03bbcp"}, {"\u22d6", "\u03bbcn"},
            {"\u22d7", "\u211d"}, {"\u22d8", "u"}, {"\u22d9", "\u03bc\u25c0p\u25c1"}, {"\u22ea", "\u03bc\u25c0e\u25c1"},
            {"\u22eb", "\u03bc\u25c0n\u25c1"}, {"\u22ec", "\u03bc"}, {"\u22ed", "F"}, {"\u25aa", "\u212e"},
            {"\u25ab", "N\u25c0A\u25c1"}, {"\u25ad", "k"}, {"\u25ae", "Vm"}, {"\u25af", "R"}, {"\u25b0", "C\u25c00\u25c1"},
            {"\u25b1", "C\u25c01\u25c1"}, {"\u2250", "C\u25c02\u25c1"}, {"\u25b4", "\u03c3"}, {"\u25b5", "\u03b5\u25c00\u25c1"},
            {"\u21ce", "\u03bc\u25c00\u25c1"}, {"\u25b7", "\u03d5\u25c00\u25c1"}, {"\u21d0", "g"}, {"\u21cf", "G\u25c00\u25c1"},
            {"\u21cd", "Z\u25c00\u25c1"}, {"\u25bd", "t"}, {"\u25be", "G"}, {"\u25bf", "atm"},

            {"\u21c7", "A"}, {"\u21c8", "B"}, {"\u21c9", "C"}, {"\u21ca", "D"}, {"\u21cb", "E"}, {"\u21cc", "F"},
            {"\u21de", "Ans"}, {"\u2295", "PreAns"}, {"\u21ed", "Ran#"},
            {"\u2acf", "GCD("}, {"\u2ad0", "LCM("}, {"\u21ef", "Int("}, {"\u21f0", "Intg("}, {"\u21ee", "RanInt#("},
            {"\u294e", "Pol("}, {"\u2950", "Rec("}, {"\u21eb", "Rnd("},
            {"\u2a3a", "arg("}, {"\u2a3b", "Conjg("}, {"\u2a3c", "ReP("}, {"\u2a3d", "ImP("},
            {"\u2a3e", "\u25b6r\u2220\u03b8"}, {"\u2a40", "\u25b6a+bi"},
            {"\u2a42", "VctA"}, {"\u2a43", "VctB"}, {"\u2a44", "VctC"}, {"\u2a45", "VctD"}, {"\u2a47", "Dot"},
            {"\u2a48", "Angle("}, {"\u2a4a", "UnitV("}, {"\u2a46", "VctAns"},
            {"\u2a4f", "MatA"}, {"\u2a50", "MatB"}, {"\u2a51", "MatC"}, {"\u2a52", "MatD"}, {"\u2a53", "MatAns"},
            {"\u2a54", "Det("}, {"\u2a55", "Trn("}, {"\u2a56", "Identity("},
    };

    /**
     * Memories whose stored value tinhBien puts in place; X is left to the caller.
     */
    private static final String[] BIEN = {"\u21c7", "\u21c8", "\u21c9", "\u21ca", "\u21cb", "\u21cc", "Y", "M"};

    public static String reapleaseVietTat2(String s) {
        for (String[] item : VIET_TAT) {
            if (s.contains(item[0])) {
                s = s.replace(item[0], item[1]);
            }
        }
        return s;
    }

    /**
     * Puts the stored value of each memory A–F, Y and M in its place (the complex-mode value when
     * cmpx is true).
     */
    public static String tinhBien(String s, boolean cmpx) throws NumberException, MyExceptionState {
        for (String bien : BIEN) {
            if (s.contains(bien)) {
                s = UtilsCalc.calcVariable(s, Values.valueAn(bien, cmpx), bien);
            }
        }
        return s;
    }

    /**
     * Puts the value of each scientific constant in place of its symbol, in the E notation of a
     * number ("1.602176565E-19").
     */
    public static String calculateConst(String s) {
        for (CONST c : CONST.values()) {
            if (s.contains(c.getName())) {
                s = UtilsCalc.calcVariable(s, c.getValues().replace("\u29c2", "E"), c.getName());
            }
        }
        return s;
    }

    /**
     * Inserts the implicit-product marker ≄ before a memory (A–F, Y, M), a constant, ℯ, Ans,
     * PreAns or Ran# written straight after a number, a closing bracket or structure, or another
     * such symbol ("2⇇" is 2×A). Utils.fixValues covers X, π and openers, not these.
     */
    public static String parseSymbol(String s) {
        StringBuilder out = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (i > 0 && isSymbol(c)) {
                char before = s.charAt(i - 1);
                if (UtilsNew.isNumber(before) || before == '.' || before == ')' || before == '\u03c0'
                        || before == 'X' || before == '!' || before == '%' || UtilsNew.isCharRight(before)
                        || isSymbol(before)) {
                    out.append('\u2244');
                }
            }
            out.append(c);
        }
        return out.toString();
    }

    private static boolean isSymbol(char c) {
        if ((UtilsNew.isVariable(c) && c != 'X') || c == '\u212f' || c == '\u21de' || c == '\u2295' || c == '\u21ed') {
            return true;
        }
        for (CONST con : CONST.values()) {
            if (con.getName().charAt(0) == c) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the screen size in pixels (width_screen, height_screen), the keyboard row height for
     * this screen (height_row_down: a twelfth of the height, at most a fifth of the width) and
     * whether the screen is short (is_small_device: under 600 dp high).
     */
    public static void measurUnit(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        PreferenceApp preference = PreferenceApp.getInstance();
        preference.putValue("width_screen", width);
        preference.putValue("height_screen", height);
        preference.putValue("height_row_down", Math.min(height / 12, width / 5));
        preference.putValue("is_small_device", height / metrics.density < 600);
    }
}
