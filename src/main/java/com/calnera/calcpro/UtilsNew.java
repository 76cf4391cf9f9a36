/*
 * Static helpers for the calculator's expression text: predicates that test single chars against
 * fixed character sets, string scans built on them, a BigDecimal-to-plain-text formatter, and
 * small checks for blank input and password characters. Every method is stateless except
 * isSmallDevice, which reads a stored preference. The two lookup constants, CONSTANTS_PATTERN and
 * CONSTANTS_SET, are built once when the class loads and only read afterwards, so no method
 * depends on another being called first.
 */
package com.calnera.calcpro;

import com.calnera.calcpro.enum_app.TYPE_PHUONG_TRINH;
import com.calnera.calcpro.preferen.PreferenceApp;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UtilsNew {
    /**
     * Trailing zeros are stripped so scale adds no padding, and toPlainString keeps the result out
     * of exponent form: 12.500 gives "12.5", and 1000 (which stripTrailingZeros turns into 1E+3)
     * still prints as "1000". A null argument throws NullPointerException.
     */
    public static String getStringPlain(BigDecimal bigDecimal) {
        return bigDecimal.stripTrailingZeros().toPlainString();
    }

    /**
     * True for exactly twelve chars: the letters C and P, the ASCII signs + - : , _, the signs ×
     * and ÷, and three further symbol chars.
     */
    static boolean isCharCap4_5(char ch) {
        return ch == 'C'
                || ch == 'P'
                || ch == '+'
                || ch == '-'
                || ch == ':'
                || ch == '×'
                || ch == '÷'
                || ch == '⋇'
                || ch == ','
                || ch == '_'
                || ch == '≚'
                || ch == '⪻';
    }

    /**
     * Fourteen symbol chars; ⪻ and ≚ also belong to isCharCap4_5, so the two sets overlap.
     */
    public static boolean isCharLeft(char c) {
        return c == '⤣'
                || c == '⪻'
                || c == '⪪'
                || c == '⪬'
                || c == '⇨'
                || c == '⪱'
                || c == '⪳'
                || c == '≚'
                || c == '⪷'
                || c == '⪵'
                || c == '⪹'
                || c == '⩹'
                || c == '⋦'
                || c == '≑';
    }

    /**
     * Matches '(' plus thirty-one other symbol chars, with no closing parenthesis. CONSTANTS_SET
     * below holds exactly the same chars, so isContainNgoac(s) is true exactly when some char of s
     * passes this test.
     */
    public static boolean isCharNgoac(char c) {
        return c == '('
                || c == '⇟'
                || c == '⇠'
                || c == '⇡'
                || c == '⇢'
                || c == '⇣'
                || c == '⇤'
                || c == '⇥'
                || c == '⇦'

                || c == '↡'
                || c == '↤'
                || c == '↢'
                || c == '↥'
                || c == '↣'
                || c == '↦'

                || c == '⫏'
                || c == '⫐'
                || c == '⇯'
                || c == '⇰'
                || c == '⇮'
                || c == '⥐'
                || c == '⥎'
                || c == '⇫'
                || c == '⨺'
                || c == '⨼'
                || c == '⨽'
                || c == '⨻'
                || c == '⩈'
                || c == '⩊'
                || c == '⩔'
                || c == '⩕'
                || c == '⩖';
    }



    /**
     * Holds the same twelve chars as isRightCh plus ⋧ and ≒. An edit to one list does not carry
     * over to the other.
     */
    public static boolean isCharRight(char c) {
        return c == '⤤'
                || c == '⪼'

                || c == '⪫'
                || c == '⪭'
                || c == '⪮'
                || c == '⪲'
                || c == '⪴'
                || c == '≜'
                || c == '⪸'
                || c == '⪶'
                || c == '⪺'
                || c == '⩺'
                || c == '⋧'
                || c == '≒'
                ;


    }
    /**
     * Any exception, such as an index outside the string or a null s, is swallowed and reported as
     * false, so callers may probe past the end: isHaveClose("2)", 1) is true and isHaveClose("2)",
     * 2) is false.
     */
    static boolean isHaveClose(String s, int index) {
        boolean result = false;
        try{
            if(s.charAt(index) == ')')
                result = true;
        }catch (Exception e){

        }

        return result;
    }

    /**
     * Accepts only the ASCII digits 0 to 9; unlike Character.isDigit, other Unicode digits and the
     * decimal point give false.
     */
    public static boolean isNumber(char c) {
        return c == '0'
                || c == '1'
                || c == '2'
                || c == '3'
                || c == '4'
                || c == '5'
                || c == '6'
                || c == '7'
                || c == '8'
                || c == '9';
    }




    public static boolean isRightCh(char c) {

        return c == '⪲'
                || c == '⪴'
                || c == '⪫'
                || c == '⪭'
                || c == '⪮'
                || c == '⪶'
                || c == '⪸'
                || c == '≜'
                || c == '⪼'
                || c == '⤤'
                || c == '⪺'
                || c == '⩺';


    }

    /**
     * Six arrow chars plus the capital letters X, Y and M; lowercase letters do not count.
     */
    public static boolean isVariable(char c) {
        return c == '⇇'
                || c == '⇈'
                || c == '⇉'
                || c == '⇊'
                || c == '⇋'
                || c == '⇌'
                || c == 'X'
                || c == 'Y'
                || c == 'M';
    }
    /**
     * True only when kh_open1 equals 3 and the type is NORMAL, COMPLEX, VECTOR or MATRIX; any
     * other type or any other count gives false.
     */
    public static boolean isKh36x(int kh_open1, TYPE_PHUONG_TRINH type_phuong_trinh) {
        return kh_open1 == 3 &&
                (type_phuong_trinh == TYPE_PHUONG_TRINH.NORMAL
                        || type_phuong_trinh == TYPE_PHUONG_TRINH.COMPLEX
                        || type_phuong_trinh == TYPE_PHUONG_TRINH.VECTOR
                        || type_phuong_trinh == TYPE_PHUONG_TRINH.MATRIX);
    }
    /**
     * Reads the stored "is_small_device" flag through the PreferenceApp singleton, defaulting to
     * false when nothing was saved.
     */
    public static boolean isSmallDevice() {
        return PreferenceApp.getInstance().getBoolean("is_small_device", false);
    }

    /**
     * An alternation of single symbol chars plus the three-letter word "log". It is used
     * unanchored, so a hit anywhere in the text counts.
     */
    private static final Pattern CONSTANTS_PATTERN = Pattern.compile("≚|⪵" +
            "|◀|⪪|⪬|⇥|⪻|⇨" +
            "|log|⪷|⪱|⪳|⪹|⩹" +
            "|≪|⩂|⩃|⩄|⩅|≲|≑" +
            "|⋦|⪅|⪆|⪉|⪊");



    /**
     * Uses find rather than matches, so one occurrence anywhere is enough: "2log3" and "log" give
     * true, "23" gives false. A new Matcher is made per call, and the shared compiled Pattern is
     * only read.
     */
    public static boolean isMustMeasur(String text) {

        Matcher matches = CONSTANTS_PATTERN.matcher(text);
        return matches.find();
    }

    /**
     * Returns true only when pass is non-empty and contains none of the listed space and ASCII
     * punctuation chars: "abc123" gives true, while "", "a b" and "a.b" give false. Letters,
     * digits, underscore and non-ASCII chars are never rejected. A null pass throws
     * NullPointerException.
     */
    public static boolean passIsInvalid(String pass) {

        return !pass.isEmpty()
                && !pass.contains(" ")
                && !pass.contains("!")
                && !pass.contains("@")
                && !pass.contains("#")
                && !pass.contains("$")
                && !pass.contains("%")
                && !pass.contains("^")
                && !pass.contains("&")
                && !pass.contains("*")
                && !pass.contains("(")
                && !pass.contains(")")
                && !pass.contains("-")
                && !pass.contains("+")
                && !pass.contains("=")
                && !pass.contains(",")
                && !pass.contains("<")
                && !pass.contains(".")
                && !pass.contains(">")
                && !pass.contains("/")
                && !pass.contains("?")
                && !pass.contains(";")
                && !pass.contains(":")
                && !pass.contains("[")
                && !pass.contains("{")
                && !pass.contains("]")
                && !pass.contains("}")
                && !pass.contains("'")
                && !pass.contains("\"")
                && !pass.contains("\\")
                && !pass.contains("|")
                && !pass.contains("`")
                && !pass.contains("~");
    }

    /**
     * Only the single-argument case looks at content. No arguments or a null array give true, one
     * blank string gives true, and any call with two or more strings gives false without
     * inspecting them. A single null element makes trim throw; the exception is caught and the
     * method falls through to the final true.
     */
    public static boolean isEmpty(String... strings) {
        try{
            if(strings == null || strings.length == 0)
                return true;
            else if(strings.length == 1 && strings[0].trim().length() == 0)
                return true;

            return false;
        }catch (Exception ex){

        }

        return true;
    }
    /**
     * Holds the same chars as isCharNgoac, stored as one-char strings; the static block fills it
     * once and it is only read afterwards.
     */
    private static final Set<String> CONSTANTS_SET = new HashSet<>();

    static {
        CONSTANTS_SET.add("(");
        CONSTANTS_SET.add("⇟");
        CONSTANTS_SET.add("⇠");
        CONSTANTS_SET.add("⇡");
        CONSTANTS_SET.add("⇢");
        CONSTANTS_SET.add("⇣");
        CONSTANTS_SET.add("⇤");
        CONSTANTS_SET.add("⇥");
        CONSTANTS_SET.add("⇦");

        CONSTANTS_SET.add("↡");
        CONSTANTS_SET.add("↤");
        CONSTANTS_SET.add("↢");
        CONSTANTS_SET.add("↥");
        CONSTANTS_SET.add("↣");
        CONSTANTS_SET.add("↦");

        CONSTANTS_SET.add("⫏");
        CONSTANTS_SET.add("⫐");
        CONSTANTS_SET.add("⇯");
        CONSTANTS_SET.add("⇰");
        CONSTANTS_SET.add("⇮");
        CONSTANTS_SET.add("⥐");
        CONSTANTS_SET.add("⥎");
        CONSTANTS_SET.add("⇫");
        CONSTANTS_SET.add("⨺");
        CONSTANTS_SET.add("⨼");
        CONSTANTS_SET.add("⨽");
        CONSTANTS_SET.add("⨻");
        CONSTANTS_SET.add("⩈");
        CONSTANTS_SET.add("⩊");
        CONSTANTS_SET.add("⩔");
        CONSTANTS_SET.add("⩕");
        CONSTANTS_SET.add("⩖");


    }
    /**
     * Scans left to right and stops at the first char found in CONSTANTS_SET. An empty string
     * gives false and a null text throws NullPointerException.
     */
    public static boolean isContainNgoac(String text) {
        int LL = text.length();
        for (int i = 0; i < LL; i++) {
            String values = String.valueOf(text.charAt(i));
            if(CONSTANTS_SET.contains(values)){
                return true;
            }
        }
        return false;
    }


}
