/*
 * Evaluates calculator expressions in hexadecimal, decimal, octal or binary by rewriting the
 * expression text one operation at a time until a single value remains. getKetQua normalises signs
 * and hands the text to tinh, or to tinhBin for binary; both resolve parenthesised groups through
 * tinhNgoac first, then × and ÷, then + and -, and tinhBin goes on to ⨀ and the other bitwise
 * operators. Arithmetic steps find their operator, cut out the operands with the getStart/getEnd
 * scanners, turn them into decimal (toDec, or a recursive tinhBin in binary), compute with
 * BigNumber and splice the toBase form back into the text. Negative intermediate results are
 * written with ⦺ so a later indexOf("-") does not take the sign for subtraction, and the final
 * answer is returned in decimal. tinh and tinhBin synchronize on the class and are re-entered for
 * nested groups and operands.
 */
package com.calnera.calcpro;

import com.calnera.calcpro.bigdecimal.BigNumber;
import com.calnera.calcpro.exception.NumberException;

import java.math.BigDecimal;

public class UtilsBase {

    /**
     * Operators that tinhLogic looks for; tinhToanLogic maps ⋂ to NOT, ⋁ to XOR, ⋀ to OR and ⨂ to
     * XNOR. ⨀, which becomes AND, is not listed because tinhBin applies it in its own loop
     * beforehand.
     */
    private static final String[] logics = {"⋂", "⋁", "⋀", "⨂"};
    /**
     * Multiplication and division, cleared by tinhCap6 before any addition or subtraction is
     * touched.
     */
    private static final String[] cap6 = {"×", "÷"};
    /**
     * Addition and subtraction, handled by tinhCap7 once cap6 operators are gone.
     */
    private static final String[] cap7 = {"+", "-"};

    /**
     * Base of the whole expression: operands are read and intermediate results written in it,
     * while getKetQua returns decimal text.
     */
    public enum BASE {
        HEX, DEC, OCT, BIN
    }
    /**
     * Bitwise operation selector for getKetQuaBin; NOT has no case there and is done by
     * calculatorNot instead.
     */
    private enum TYPE_BIN {
        XNOR, OR, XOR, NOT, AND
    }

    /**
     * Reads a binary digit string, optionally signed with + or -, into decimal text wrapped into
     * the signed 16-bit range.
     */
    private static String binToDec(String x) {
        BigDecimal res = BigDecimal.ZERO;

        boolean am = x.startsWith("-");
        if (x.startsWith("+") || x.startsWith("-")) {
            x = x.substring(1);
        }
        int number = 0;
        // Walks from the rightmost digit adding digit × 2^position, e.g. "110" gives 0·1 + 1·2 +
        // 1·4 = 6.
        for (int i = x.length() - 1; i >= 0; i--) {
            String n = String.valueOf(x.charAt(i));
            res = BigNumber.add(res, BigNumber.nhan(BigNumber.getBigDec(n), BigNumber.pow(2, number)));
            number++;
        }
        // The sign is applied before the wrap check, so a negative input stays below 32768 and is
        // never wrapped.
        if (am) {
            res = BigNumber.subtract(BigDecimal.ZERO, res);
        }
        // 16-bit two's complement
        if (res.compareTo(BigNumber.getBigDec("32768")) >= 0) {
            // e.g. sixteen 1 bits sum to 65535, which becomes 65535 − 65536 = −1; values up to
            // 32767 pass through.
            res = BigNumber.subtract(res, BigNumber.getBigDec("65536"));
        }
        return BigNumber.toPlainString(res);
    }

    /**
     * Applies a bitwise operator to the operands around the first dung and splices the result bits
     * over operand-operator-operand, e.g. XOR on "101⋁11" pads "11" to "011" and yields "110".
     * Operand text is compared character by character, so it is expected to hold only 0 and 1
     * after removeAm.
     */
    private static String calculatorBin(String x, TYPE_BIN type, String dung) {
        x = Utils.addZ(x);
        int index = x.indexOf(dung);
        int start = getStart(x, index);
        int end = getEnd(x, index);
        String s1 = x.substring(start, index);
        String s2 = x.substring(index + 1, end);
        StringBuilder ss1 = new StringBuilder(removeAm(s1));
        StringBuilder ss2 = new StringBuilder(removeAm(s2));
        // An empty operand on either side throws IllegalStateException.
        if (UtilsNew.isEmpty(ss1.toString()) || UtilsNew.isEmpty(ss2.toString())) {
            throw new IllegalStateException("Error");
        }
        // Left-pads the shorter operand with '0' until the lengths match, so bits pair up from the
        // right.
        while (true) {
            if (ss1.length() == ss2.length()) {
                break;
            }
            if (ss1.length() > ss2.length()) {
                ss2.insert(0, "0");
            } else {
                ss1.insert(0, "0");
            }
        }
        int l = ss1.length();

        StringBuilder str = new StringBuilder();
        for (int i = 0; i < l; i++) {
            char a1 = ss1.charAt(i);
            char a2 = ss2.charAt(i);
            str.append(getKetQuaBin(a1, a2, type));
        }
        return x.substring(0, start) + str + x.substring(end);
    }

    /**
     * Inverts each bit and keeps the input width: "1010" becomes "0101", "1" becomes "0", and an
     * empty string stays empty.
     */
    private static String calculatorNot(String x) {
        int len = x.length();
        StringBuilder res = new StringBuilder();
        for (int i = 0; i < len; i++) {
            char a = x.charAt(i);
            if (a == '0') {
                res.append("1");
            } else if (a == '1') {
                res.append("0");
            }else{
                throw new IllegalStateException("Bit khong phai 0,1");
            }
        }
        return res.toString();
    }

    /**
     * Replaces s[begin, end) with value; when the character before begin passes UtilsNew.isNumber
     * or is A–F, "×" is inserted first so juxtaposition means multiplication, e.g. s "A(11)" with
     * begin 1 and end 5 gives "A×" + value.
     */
    private static String changeValues(String s, int begin, int end, String value) {
        String x;
        if (begin > 0) {
            char sA = s.charAt(begin - 1);
            if (UtilsNew.isNumber(sA) || sA == 'A' || sA == 'B' || sA == 'C' || sA == 'D' || sA == 'E' || sA == 'F') {
                x = s.substring(0, begin) + "×" + value + s.substring(end);
            } else {
                x = s.substring(0, begin) + value + s.substring(end);
            }
        } else {
            x = value + s.substring(end);
        }
        return x;

    }

    /**
     * Maps uppercase A–F to 10–15; anything else goes to Integer.parseInt, so a lowercase letter
     * throws NumberFormatException.
     */
    private static int convertToDecimal(String x) {
        switch (x) {
            case "A":
                return 10;
            case "B":
                return 11;
            case "C":
                return 12;
            case "D":
                return 13;
            case "E":
                return 14;
            case "F":
                return 15;
        }
        return Integer.parseInt(x);
    }

    /**
     * Inverse of convertToDecimal for 0–15; values 0–9 come back as their digit.
     */
    private static String convertToHex(int x) {
        switch (x) {
            case 10:
                return "A";
            case 11:
                return "B";
            case 12:
                return "C";
            case 13:
                return "D";
            case 14:
                return "E";
            case 15:
                return "F";

        }
        return String.valueOf(x);
    }

    /**
     * Renders an int as its 16-bit two's-complement bit pattern without leading zeros.
     */
    private static String decToBin(int x) {
        StringBuilder res = new StringBuilder();
        // Magnitudes of 32768 or more throw; the String overload turns that into "Error".
        if (Math.abs(x) >= 32768) {
            throw new IllegalStateException("Error");
        }
        // Negative values move into 32769–65535, e.g. −1 becomes 65535, sixteen 1 bits.
        if (x < 0) {
            x += 65536;
        }
        // Repeated division by 2 prepends remainders: 5 gives remainders 1, 0, 1 and the text
        // "101"; zero yields no digits and returns "0".
        while (x != 0) {
            res.insert(0, x % 2);
            x = x / 2;
        }
        if (UtilsNew.isEmpty(res.toString())) {
            return "0";
        }
        return res.toString();
    }

    /**
     * Accepts whole-number text as produced by BigNumber results: "12.0" is trimmed to "12", any
     * other fractional text returns lowercase "error", and text BigNumber.isIntValue rejects or
     * that fails to parse or convert returns "Error".
     */
    public static String decToBin(String x) {
        if (x.contains(".")) {
            if (!x.endsWith(".0")) {
                return "error";
            }
            x = x.substring(0, x.length() - 2);
        }

        if (!BigNumber.isIntValue(x)) {
            return "Error";
        }
        try {
            return decToBin(Integer.parseInt(x));
        } catch (Exception ex) {
            return "Error";
        }
    }

    /**
     * Same scheme as decToBin(int) at 32-bit width in base 16: 255 gives "FF", and −1 becomes
     * 4294967295, "FFFFFFFF"; magnitudes of 2^31 or more throw.
     */
    private static String decToHex(long x) {
        StringBuilder res = new StringBuilder();
        if (Math.abs(x) >= 2147483648L) {
            throw new IllegalStateException("Error");
        }
        if (x < 0) {
            x += 4294967296L;
        }
        while (x != 0) {
            res.insert(0, convertToHex((int)(x % 16)));
            x = x / 16;
        }
        if (UtilsNew.isEmpty(res.toString())) {
            return "0";
        }
        return res.toString();
    }

    /**
     * Same ".0", "error" and "Error" handling as decToBin(String), but parses as long so the full
     * 32-bit range fits.
     */
    public static String decToHex(String x) {
        if (x.contains(".")) {
            if (!x.endsWith(".0")) {
                return "error";
            }
            x = x.substring(0, x.length() - 2);
        }
        if (!BigNumber.isIntValue(x)) {
            return "Error";
        }
        try {
            return decToHex(Long.parseLong(x));
        } catch (Exception ex) {
            return "Error";
        }
    }

    /**
     * Base-8 counterpart of decToHex: 8 gives "10" and −1 gives "37777777777".
     */
    private static String decToOct(long x) {
        StringBuilder res = new StringBuilder();
        if (Math.abs(x) >= 2147483648L) {
            throw new IllegalStateException("Error");
        }
        if (x < 0) {
            x += 4294967296L;
        }
        while (x != 0) {
            res.insert(0, (int)(x % 8));
            x = x / 8;
        }
        if (UtilsNew.isEmpty(res.toString())) {
            return "0";
        }
        return res.toString();
    }

    /**
     * Same checks as decToHex(String), then octal conversion.
     */
    public static String decToOct(String x) {
        if (x.contains(".")) {
            if (!x.endsWith(".0")) {
                return "error";
            }
            x = x.substring(0, x.length() - 2);
        }
        if (!BigNumber.isIntValue(x)) {
            return "Error";
        }
        try {
            return decToOct(Long.parseLong(x));
        } catch (Exception ex) {
            return "Error";
        }
    }

    /**
     * Inserts "×" before a ⋂ that follows an operand, so "1⋂0)" becomes "1×⋂0)"; a ⋂ after an
     * operator, '(' or another logic symbol is left alone, and index 0 is never examined.
     */
    private static String fixValues(String value) {
        int len = value.length();
        for (int i = 1; i < len; i++) {
            char c = value.charAt(i);
            if (c == '⋂') {
                char c1 = value.charAt(i - 1);
                if (c1 != '×' && c1 != '÷' && c1 != '+' && c1 != '-' && c1 != '(' && c1 != '⋂'
                        && c1 != '⋁' && c1 != '⋀' && c1 != '⨂' && c1 != '⨀') {
                    value = value.substring(0, i) + "×" + value.substring(i);
                    // Both the length and i advance by one so the scan resumes past the same ⋂
                    // instead of meeting it again.
                    len++;
                    i++;
                }
            }
        }
        return value;
    }

    /**
     * Given the index of an operator, returns the exclusive end of its right operand. A + or -
     * directly after the operator stays in the operand as its sign, so in "3×-4+1" the operand is
     * "-4"; a second multiplicative or logic operator there gives an empty operand.
     */
    private static int getEnd(String str, int start) {
        int len = str.length();
        start += 1;
        for (int i = start; i <= len - 1; i++) {
            char a = str.charAt(i);
            if (i == start) {
                switch (a) {
                    case '×':
                    case '÷':
                    case '⨂':
                    case '⋀':
                    case '⋁':
                    case '⨀':
                        return i;
                    // An operand that starts with ⋂ includes its whole NOT group: the scan jumps
                    // to the closing ')' that getEndNgoacTronTien finds.
                    case '⋂':
                        i++;
                        i = getEndNgoacTronTien(str, i);
                        i++;
                        break;
                }
            } else {
                switch (a) {
                    case '×':
                    case '÷':
                    case '+':
                    case '-':
                    case ')':
                    case '⋂':
                    case '⨂':
                    case '⋀':
                    case '⋁':
                    case '⨀':
                        return i;
                }
            }
        }
        // With no terminator, the operand reaches the end of str.
        return len;
    }

    /**
     * Same scan as getEnd for the + and - level, except × and ÷ do not end the operand; in tinh
     * these have already been cleared by tinhCap6.
     */
    private static int getEndCong(String str, int start) {
        int len = str.length();
        start += 1;
        for (int i = start; i <= len - 1; i++) {
            char a = str.charAt(i);
            if (i == start) {
                switch (a) {
                    case '⨂':
                    case '⋀':
                    case '⋁':
                    case '⨀':
                        return i;
                    case '⋂':
                        i++;
                        i = getEndNgoacTronTien(str, i);
                        i++;
                        break;
                }
            } else {
                switch (a) {
                    case '+':
                    case '-':
                    case ')':
                    case '⋂':
                    case '⨂':
                    case '⋀':
                    case '⋁':
                    case '⨀':
                        return i;
                }
            }
        }
        return len;
    }

    /**
     * Scans left from start counting ')' as nesting and returns the '(' or ⋂ that opens the
     * current group, or start itself when none is found; ⋂ counts as an opener because NOT groups
     * are written ⋂…).
     */
    private static int getEndNgoacTronLui(String str, int start) {
        int j = 0;
        for (int i = start; i >= 0; i--) {
            char a = str.charAt(i);
            switch (a) {
                case ')':
                    j++;
                    break;
                case '⋂':
                case '(':
                    if (j > 0) {
                        j--;
                    } else {
                        return i;
                    }
                    break;
            }

        }
        return start;
    }

    /**
     * Right-hand mirror of getEndNgoacTronLui: '(' and ⋂ open, and the first ')' at depth zero is
     * returned, or the length if it is unmatched.
     */
    private static int getEndNgoacTronTien(String str, int start) {
        int len = str.length();
        int j = 0;
        for (int i = start; i < len; i++) {
            char a = str.charAt(i);
            switch (a) {
                case '(':
                case '⋂':
                    j++;
                    break;
                case ')':
                    if (j > 0) {
                        j--;
                    } else {
                        return i;
                    }
                    break;
            }

        }
        return len;
    }

    /**
     * Cleans the expression, evaluates it in base and returns decimal text without a trailing
     * ".0". Helpers signal failures by throwing IllegalStateException, for example on division by
     * zero, or NumberException.
     */
    public static String getKetQua(String data, BASE base) throws NumberException {
        data = fixValues(data);
        while (data.contains(" ")) {
            data = Utils.xoaCach(data);
        }
        // Sign runs collapse in this order, e.g. "5+-3" becomes "5-3" and "5++3" becomes "5+3".
        while (data.contains("++")) {
            data = data.replace("++", "+");
        }
        while (data.contains("+-")) {
            data = data.replace("+-", "-");
        }
        while (data.contains("-+")) {
            data = data.replace("-+", "-");
        }
        while (data.contains("××")) {
            data = data.replace("××", "×");
        }

        // replaceAll takes a regex, but "--" has no special characters, so each pair becomes "+":
        // "5--3" becomes "5+3".
        String s = data.replaceAll("--", "+");
        // Empty input throws StringIndexOutOfBoundsException here; one trailing operator is
        // dropped, e.g. "5+3×" becomes "5+3".
        char b = s.charAt(s.length() - 1);
        if (b == '+' || b == '-' || b == '×' || b == '⋇' || b == ':' || b == '÷') {
            s = s.substring(0, s.length() - 1);
        }
        String x;
        if (base == BASE.BIN) {
            x = tinhBin(s);
        } else {
            x = tinh(s, base);
        }
        if (x.endsWith(".0")) {
            return x.substring(0, x.length() - 2);
        }
        return x;
    }

    /**
     * Returns one result bit: AND needs both 1, XNOR equal bits, XOR differing bits, OR at least
     * one 1; a failed AND or OR condition falls through to "0", and NOT always gets "0".
     */
    private static String getKetQuaBin(char a1, char a2, TYPE_BIN type) {
        switch (type) {
            case AND:
                if (a1 == '1' && a2 == '1') {
                    return "1";
                }
                break;
            case XNOR:
                if (a1 == a2) {
                    return "1";
                }
                break;
            case XOR:
                if (a1 == a2) {
                    return "0";
                }
                return "1";
            case OR:
                if (a1 == '1' || a2 == '1') {
                    return "1";
                }
        }
        return "0";
    }

    /**
     * Same bracket matching as getEndNgoacTronTien with the arguments swapped, e.g. in "(1+(2))"
     * from index 1 the inner pair cancels and 6 is returned; an unmatched group gives the length,
     * never −1.
     */
    private static int getNgoac(int start, String str) {

        int j = 0;
        int len = str.length();
        for (int i = start; i < len; i++) {
            char a = str.charAt(i);
            switch (a) {
                case '⋂':
                case '(':
                    j++;
                    break;
                case ')':
                    if (j > 0) {
                        j--;
                    } else {
                        return i;
                    }
                    break;
            }
        }
        return len;
    }

    /**
     * Given an operator index, returns where its left operand starts: the scan stops after the
     * nearest operator or ')' to the left, e.g. in "2-3×4" the × at 3 gives 2, the operand "3". A
     * sign before the operand is left outside it.
     */
    private static int getStart(String str, int start) {

        for (int i = start - 1; i >= 0; i--) {
            char a = str.charAt(i);
            if (i == start - 1) {
                switch (a) {
                    // A ')' just before the operator means the operand is a group; the scan jumps
                    // to the group's opener via getEndNgoacTronLui and continues left of it.
                    case ')':
                        i--;

                        i = getEndNgoacTronLui(str, i);
                        i--;
                        break;
                    default:
                        break;
                }
            } else {
                switch (a) {

                    case '×':
                    case '÷':
                    case '+':
                    case '-':
                    case ')':
                    case '⋂':
                    case '⨂':
                    case '⋀':
                    case '⋁':
                    case '⨀':
                        i++;
                        return i;
                }
            }
        }
        // Reaching the start of str means the operand begins at index 0.
        return 0;
    }

    /**
     * Like getStart for + and -, but a + or - to the left is returned itself so the left operand
     * keeps its sign: in "1-10+1" the '+' at 4 gives 1, the operand "-10"; × and ÷ do not stop the
     * scan.
     */
    private static int getStartCong(String str, int start) {
        for (int i = start - 1; i >= 0; i--) {
            char a = str.charAt(i);
            if (i == start - 1) {
                switch (a) {
                    case ')':
                        i--;
                        i = getEndNgoacTronLui(str, i);
                        i--;
                        break;

                }
            } else {
                switch (a) {

                    case '+':
                    case '-':
                        return i;
                    case ')':
                    case '⋂':
                    case '⨂':
                    case '⋀':
                    case '⋁':
                    case '⨀':
                        i++;
                        return i;
                }
            }
        }
        return 0;
    }

    /**
     * Hex counterpart of binToDec with powers of 16, e.g. "FF" gives 15 + 15·16 = 255, and
     * "FFFFFFFF" sums to 4294967295 and wraps to −1.
     */
    private static String hexToDec(String x) {
        BigDecimal res = BigDecimal.ZERO;
        boolean am = x.startsWith("-");
        if (x.startsWith("+") || x.startsWith("-")) {
            x = x.substring(1);
        }
        int number = 0;

        for (int i = x.length() - 1; i >= 0; i--) {
            res = BigNumber.add(res, BigNumber.nhan(convertToDecimal(String.valueOf(x.charAt(i))), BigNumber.pow(16, number)));
            number++;
        }
        if (am) {
            res = BigNumber.subtract(BigDecimal.ZERO, res);
        }
        // 32-bit two's complement
        if (res.compareTo(BigNumber.getBigDec("2147483648")) >= 0) {
            res = BigNumber.subtract(res, BigNumber.getBigDec("4294967296"));
        }
        return BigNumber.toPlainString(res);
    }

    /**
     * Octal counterpart of binToDec, e.g. "17" gives 7 + 1·8 = 15; each digit is parsed with
     * Integer.parseInt, so 8, 9 or a letter throw NumberFormatException, and place values come
     * from Math.pow as doubles.
     */
    private static String octToDec(String x) throws NumberException {
        BigDecimal res = BigDecimal.ZERO;
        boolean am = x.startsWith("-");
        if (x.startsWith("+") || x.startsWith("-")) {
            x = x.substring(1);
        }
        int number = 0;

        for (int i = x.length() - 1; i >= 0; i--) {

            int k = Integer.parseInt(String.valueOf(x.charAt(i)));
            double t = k * Math.pow(8, number);
            res = BigNumber.add(res, BigNumber.parseBigDecimal(t));
            number++;
        }
        // The 32-bit wrap is checked before the sign is handled; a minus sign is then prefixed as
        // text.
        if (res.doubleValue() >= 2147483648L) {
            res = BigNumber.subtract(res, BigNumber.getBigDec("4294967296"));
        }
        if (am) {
            return "-" + res;
        }
        return res.toString();
    }

    // Replaces the negative-number marker with a minus sign
    private static String removeAm(String x) {
        return x.contains("⦺") ? x.replaceAll("⦺", "-") : x;
    }

    /**
     * Evaluates a base-10, -8 or -16 expression and returns decimal text; re-entrant calls from
     * tinhNgoac reuse the class monitor, which Java allows the same thread to take again.
     */
    private static synchronized String tinh(String data, BASE base) throws NumberException {
        // Each pass evaluates the first '(' group, whose nested groups are handled by the
        // recursive tinh call inside tinhNgoac; the loop runs until no '(' remains.
        while (data.contains("(")) {
            data = tinhNgoac(data, base);
            data = UtilsCalc.fixDauLap(data);
        }
        String x = tinhCap6(data, base);
        x = UtilsCalc.fixDauLap(x);
        x = tinhCap7(x, base);
        x = UtilsCalc.fixDauLap(x);
        // ⦺ turns back into '-' before toDec, because the base converters only recognise a leading
        // '-' as a sign.
        x = removeAm(x);
        return toDec(x, base);
    }

    /**
     * Binary path: parentheses, then × and ÷, then + and -, then ⨀, then the remaining logic
     * operators, all without the fixDauLap clean-up steps tinh uses.
     */
    private static synchronized String tinhBin(String data) throws NumberException {
        while (data.contains("(")) {
            data = tinhNgoac(data, BASE.BIN);
        }
        String x = tinhCap6Bin(data);
        x = tinhCap7Bin(x);
        // Each pass rewrites the first ⨀ found by indexOf, using AND.
        while (x.contains("⨀")) {
            x = calculatorBin(x, TYPE_BIN.AND, "⨀");
        }
        // The remaining bit text is converted to decimal, so callers such as tinhNhanBin get
        // decimal text.
        return toDec(tinhLogic(x), BASE.BIN);
    }

    /**
     * Rewrites one × or ÷ per pass; the loop re-queries the rewritten text and stops when
     * UtilsCalc.getTraiNhatCap1 returns an empty string.
     */
    private static String tinhCap6(String data, BASE base) throws NumberException {
        for (String s = UtilsCalc.getTraiNhatCap1(data, cap6); !s.isEmpty(); s = UtilsCalc.getTraiNhatCap1(data, cap6)) {
            data = tinhToanCap6(data, s, base);
        }
        return data;
    }

    private static String tinhCap6Bin(String data) throws NumberException {
        for (String s = UtilsCalc.getTraiNhatCap1(data, cap6); !s.isEmpty(); s = UtilsCalc.getTraiNhatCap1(data, cap6)) {
            data = tinhToanCap6Bin(data, s);
        }
        return data;
    }

    private static String tinhCap7(String data, BASE base) throws NumberException {
        String x;
        // For HEX the text is not passed through Utils.addZ and Utils.removeZ; the other bases
        // wrap the loop with them.
        if (base == BASE.HEX) {
            x = UtilsCalc.fixDauLap(data);
            for (String s = UtilsCalc.getTraiNhatCap1(x, cap7); !s.isEmpty(); s = UtilsCalc.getTraiNhatCap1(x, cap7)) {
                x = tinhToanCap7(x, s, base);
            }
            x = x.replaceAll("⦺", "-");
            return x;
        } else {
            x = Utils.addZ(UtilsCalc.fixDauLap(data));
            for (String s = UtilsCalc.getTraiNhatCap1(x, cap7); !s.isEmpty(); s = UtilsCalc.getTraiNhatCap1(x, cap7)) {
                x = tinhToanCap7(x, s, base);
            }
        }

        x = x.replaceAll("⦺", "-");
        x = Utils.removeZ(x);
        return x;
    }

    /**
     * Binary + and - pass, wrapped in Utils.addZ and Utils.removeZ like the non-hex branch of
     * tinhCap7.
     */
    private static String tinhCap7Bin(String data) throws NumberException {
        String x = Utils.addZ(UtilsCalc.fixDauLap(data));
        for (String s = UtilsCalc.getTraiNhatCap1(x, cap7); !s.isEmpty(); s = UtilsCalc.getTraiNhatCap1(x, cap7)) {
            x = tinhToanCap7Bin(x, s);
        }
        x = x.replaceAll("⦺", "-");
        x = Utils.removeZ(x);
        return x;
    }

    /**
     * Evaluates the first ÷: both operands go through toDec, BigNumber.chia divides, and toBase
     * converts back, where a non-whole quotient in HEX, OCT or BIN comes back as the text "error".
     */
    private static String tinhChia(String x, BASE base) throws NumberException {
        x = Utils.addZ(x);
        int index = x.indexOf("÷");
        int start = getStart(x, index);
        int end = getEnd(x, index);
        String s1 = x.substring(start, index);
        String s2 = x.substring(index + 1, end);
        s1 = toDec(Utils.removeZ(s1), base);
        s2 = toDec(Utils.removeZ(s2), base);
        if (UtilsNew.isEmpty(s1) || UtilsNew.isEmpty(s2)) {
            throw new IllegalStateException("Error");
        }
        // A divisor Utils.isZezo reports as zero throws; a zero dividend yields "0" without
        // calling BigNumber.chia.
        if (Utils.isZezo(s2)) {
            throw new IllegalStateException("chia 0");
        }
        String kq;
        if (Utils.isZezo(s1)) {
            kq = "0";
        } else {
            kq = UtilsNew.getStringPlain(BigNumber.chia(s1, s2));
        }
        // Non-negative results are spliced with a leading '+' and negative ones keep their '-', so
        // the value always carries an explicit sign where it lands.
        kq = toBase(kq, base);
        String str;
        if (kq.startsWith("-")) {
            str = x.substring(0, start) + kq + x.substring(end);
        } else {
            str = x.substring(0, start) + "+" + kq + x.substring(end);
        }
        return str;
    }

    /**
     * Binary ÷: each operand is evaluated by the recursive tinhBin, which returns decimal, so
     * BigNumber.chia divides decimal values; the quotient is spliced in binary with no '+' added.
     */
    private static String tinhChiaBin(String x) throws NumberException {
        x = Utils.addZ(x);
        int index = x.indexOf("÷");
        int start = getStart(x, index);
        int end = getEnd(x, index);
        String s1 = x.substring(start, index);
        String s2 = x.substring(index + 1, end);
        s1 = tinhBin(s1);
        s2 = tinhBin(s2);
        if (UtilsNew.isEmpty(s1) || UtilsNew.isEmpty(s2)) {
            throw new IllegalStateException("Error");
        }
        if (Utils.isZezo(s2)) {
            throw new IllegalStateException("chia 0");
        }
        String kq;
        if (Utils.isZezo(s1)) {
            kq = "0";
        } else {
            kq = UtilsNew.getStringPlain(BigNumber.chia(s1, s2));
        }
        kq = toBase(kq, BASE.BIN);
        return x.substring(0, start) + kq + x.substring(end);
    }

    /**
     * Evaluates the first '+': the left operand is all text before it, not bounded by a start scan
     * as in tinhCongBin, and the right one ends where getEndCong stops. Both lose ⦺ for '-', pass
     * through toDec, are added by BigNumber and are converted back with toBase.
     */
    private static String tinhCong(String x, BASE base) throws NumberException {
        int index = x.indexOf("+");
        // A '+' at index 0 is a sign and is simply removed.
        if (index == 0) {
            return x.substring(1);
        }
        int end = getEndCong(x, index);
        String s1 = x.substring(0, index);
        String s2 = x.substring(index + 1, end);
        s1 = Utils.removeZ(s1);
        s2 = Utils.removeZ(s2);
        s1 = s1.replaceAll("⦺", "-");
        s2 = s2.replaceAll("⦺", "-");
        String b1 = toDec(Utils.removeZ(s1), base);
        String b2 = toDec(Utils.removeZ(s2), base);
        String kq = toBase(BigNumber.add(b1, b2).toString(), base);
        // A leading '+' is dropped and a leading '-' becomes ⦺, so tinhTru's indexOf("-") will not
        // mistake a negative result for subtraction.
        if (kq.startsWith("+")) {
            kq = kq.substring(1);
        } else if (kq.startsWith("-")) {
            kq = "⦺" + kq.substring(1);
        }

        kq += x.substring(end);
        kq = Utils.addZ(kq);
        return kq;
    }

    /**
     * Binary '+': the left operand is bounded by getStartCong, both operands are evaluated by
     * tinhBin into decimal, and the sum is spliced as toBase returns it, without the ⦺ marking
     * tinhCong applies.
     */
    private static String tinhCongBin(String x) throws NumberException {
        int index = x.indexOf("+");
        if (index == 0) {
            return x.substring(1);
        }
        int start = getStartCong(x, index);
        int end = getEndCong(x, index);
        String s1 = x.substring(start, index);
        String s2 = x.substring(index + 1, end);
        s1 = Utils.removeZ(s1);
        s2 = Utils.removeZ(s2);
        s1 = s1.replaceAll("⦺", "-");
        s2 = s2.replaceAll("⦺", "-");
        String b1 = tinhBin(s1);
        String b2 = tinhBin(s2);
        String kq = toBase(BigNumber.add(b1, b2).toString(), BASE.BIN);
        return Utils.addZ(x.substring(0, start) + kq + x.substring(end));
    }

    /**
     * Applies logic operators one at a time, choosing each with UtilsCalc.getTraiNhatCap1 over
     * logics, until none is returned.
     */
    private static String tinhLogic(String data) throws NumberException {
        for (String s = UtilsCalc.getTraiNhatCap1(data, logics); !s.isEmpty(); s = UtilsCalc.getTraiNhatCap1(data, logics)) {
            data = tinhToanLogic(data, s);
        }
        return data;
    }

    /**
     * Evaluates the first '(' group: its inner text, up to the ')' found by getNgoac or to the end
     * when unmatched, is evaluated in decimal, rendered in base by toBase, and written over the
     * span from '(' to the position Utils.getEnd gives, clamped to the text length.
     */
    private static String tinhNgoac(String data, BASE base) throws NumberException {
        int i = data.indexOf("(");
        int f = i + 1;
        int j = getNgoac(f, data);
        if (j != -1) {

            String s = data.substring(f, j);
            int t = f + s.length();
            int c = Utils.getEnd(data, t);
            String res;

            if (base == BASE.BIN) {
                res = tinhBin(s);
            } else {
                res = tinh(s, base);
            }
            res = toBase(res, base);
            // changeValues adds "×" when a digit or A–F precedes '(', so a group written next to a
            // number is multiplied by it.
            return changeValues(data, i, c > data.length() ? data.length() : c, res);
        } else {
            return data.substring(0, i) + "×" + data.substring(f);
        }
    }

    /**
     * Evaluates the first × the same way tinhChia does for ÷, with a zero on either side producing
     * "0" without calling BigNumber.nhan.
     */
    private static String tinhNhan(String x, BASE base) throws NumberException {
        x = Utils.addZ(x);
        int index = x.indexOf("×");
        int start = getStart(x, index);
        int end = getEnd(x, index);
        String s1 = x.substring(start, index);
        String s2 = x.substring(index + 1, end);
        if (UtilsNew.isEmpty(s1) || UtilsNew.isEmpty(s2)) {
            throw new IllegalStateException("Error");
        }
        s1 = toDec(Utils.removeZ(s1), base);
        s2 = toDec(Utils.removeZ(s2), base);
        String kq;
        if (Utils.isZezo(s1) || Utils.isZezo(s2)) {
            kq = "0";
        } else {
            kq = UtilsNew.getStringPlain(BigNumber.nhan(s1, s2));
        }
        kq = toBase(kq, base);
        String str;
        if (kq.startsWith("-")) {
            str = x.substring(0, start) + kq + x.substring(end);
        } else {
            str = x.substring(0, start) + "+" + kq + x.substring(end);
        }
        return str;
    }

    private static String tinhNhanBin(String x) throws NumberException {
        x = Utils.addZ(x);
        int index = x.indexOf("×");
        int start = getStart(x, index);
        int end = getEnd(x, index);
        String s1 = x.substring(start, index);
        String s2 = x.substring(index + 1, end);
        if (UtilsNew.isEmpty(s1) || UtilsNew.isEmpty(s2)) {
            throw new IllegalStateException("Error");
        }
        // Each operand is evaluated by tinhBin into decimal, e.g. "11×10" gives 3 × 2 = 6, spliced
        // as "110" with no '+' added.
        s1 = tinhBin(s1);
        s2 = tinhBin(s2);
        String kq;
        if (Utils.isZezo(s1) || Utils.isZezo(s2)) {
            kq = "0";
        } else {
            kq = UtilsNew.getStringPlain(BigNumber.nhan(s1, s2));
        }
        kq = toBase(kq, BASE.BIN);
        return x.substring(0, start) + kq + x.substring(end);
    }

    /**
     * Evaluates the first ⋂ group: its text up to the matching ')' is computed if needed, inverted
     * bit by bit and written back over ⋂, the operand and its ')'.
     */
    private static String tinhNot(String data) throws NumberException {
        int i, index;
        String s1, res;
        i = data.indexOf("⋂");
        index = i + 1;
        int j = getEndNgoacTronTien(data, index);
        s1 = data.substring(index, j);

        // Arithmetic takes priority: "⋂1+1)" is evaluated by tinhBin to 2, rendered "10" and
        // inverted to "01"; text with only logic operators goes to tinhLogic, and plain bits are
        // used as they are.
        if (s1.contains("×") || s1.contains("÷") || s1.contains("+") || s1.contains("-")) {
            res = toBase(tinhBin(s1), BASE.BIN);
        } else if (s1.contains("⨀") || s1.contains("⋂") || s1.contains("⋁") || s1.contains("⋀") || s1.contains("⨂")) {
            res = tinhLogic(s1);
        } else {
            res = s1;
        }
        res = calculatorNot(res);
        // The replaced span reaches past the operand's closing ')' when it follows, so "⋂101)" is
        // replaced whole by "010".
        int q = data.indexOf("⋂" + s1);
        if (data.length() > q + s1.length() + 1) {
            char w = data.charAt(q + s1.length() + 1);
            if (w == ')') {
                index += s1.length() + 1;
            } else {
                index += s1.length();
            }
        } else {
            index += s1.length();
        }
        return changeValues(data, i, index, res);
    }

    /**
     * Dispatches one × or ÷ step; any other symbol leaves data unchanged.
     */
    private static String tinhToanCap6(String data, String s, BASE base) throws NumberException {
        switch (s) {
            case "×":
                return tinhNhan(data, base);
            case "÷":
                return tinhChia(data, base);
        }
        return data;
    }

    /**
     * Binary counterpart of tinhToanCap6.
     */
    private static String tinhToanCap6Bin(String data, String s) throws NumberException {
        switch (s) {
            case "×":
                return tinhNhanBin(data);
            case "÷":
                return tinhChiaBin(data);
        }
        return data;
    }

    /**
     * Dispatches one + or - step; any other symbol leaves data unchanged.
     */
    private static String tinhToanCap7(String data, String s, BASE base) throws NumberException {
        switch (s) {
            case "+":
                return tinhCong(data, base);
            case "-":
                return tinhTru(data, base);
        }
        return data;
    }

    /**
     * Binary counterpart of tinhToanCap7.
     */
    private static String tinhToanCap7Bin(String data, String s) throws NumberException {
        switch (s) {
            case "+":
                return tinhCongBin(data);
            case "-":
                return tinhTruBin(data);
        }
        return data;
    }

    /**
     * NOT is done by tinhNot; ⋁, ⋀ and ⨂ go to calculatorBin as XOR, OR and XNOR.
     */
    private static String tinhToanLogic(String data, String s) throws NumberException {
        switch (s) {
            case "⋂":
                return tinhNot(data);
            case "⋁":
                return calculatorBin(data, TYPE_BIN.XOR, "⋁");
            case "⋀":
                return calculatorBin(data, TYPE_BIN.OR, "⋀");
            case "⨂":
                return calculatorBin(data, TYPE_BIN.XNOR, "⨂");
        }

        return data;
    }

    /**
     * Counterpart of tinhCong for the first '-', e.g. "2-5" computes 2 − 5 = −3 and writes "⦺3"
     * ahead of the remaining text.
     */
    private static String tinhTru(String x, BASE base) throws NumberException {
        int index = x.indexOf("-");
        // A '-' at index 0 is a sign: it becomes ⦺ with no arithmetic, so a later indexOf("-")
        // skips it.
        if (index == 0) {
            return "⦺" + x.substring(1);
        }
        int end = getEndCong(x, index);
        String s1 = x.substring(0, index);
        String s2 = x.substring(index + 1, end);
        s1 = Utils.removeZ(s1);
        s2 = Utils.removeZ(s2);
        s1 = s1.replaceAll("⦺", "-");
        s2 = s2.replaceAll("⦺", "-");
        String kq = toBase(BigNumber.subtract(toDec(Utils.removeZ(s1), base), toDec(Utils.removeZ(s2), base)).toString(), base);
        if (kq.startsWith("+")) {
            kq = kq.substring(1);
        } else if (kq.startsWith("-")) {
            kq = "⦺" + kq.substring(1);
        }
        kq += x.substring(end);
        kq = Utils.addZ(kq);
        return kq;
    }

    /**
     * Binary '-' built like tinhCongBin, e.g. "11-1" gives 3 − 1 = 2, spliced as "10".
     */
    private static String tinhTruBin(String x) throws NumberException {
        int index = x.indexOf("-");
        if (index == 0) {
            return "⦺" + x.substring(1);
        }
        int start = getStartCong(x, index);
        int end = getEndCong(x, index);
        String s1 = x.substring(start, index);
        String s2 = x.substring(index + 1, end);
        s1 = Utils.removeZ(s1);
        s2 = Utils.removeZ(s2);
        s1 = s1.replaceAll("⦺", "-");
        s2 = s2.replaceAll("⦺", "-");
        String kq = toBase(BigNumber.subtract(tinhBin(s1), tinhBin(s2)).toString(), BASE.BIN);
        return Utils.addZ(x.substring(0, start) + kq + x.substring(end));
    }

    /**
     * Decimal text to base digits; DEC passes through unchanged.
     */
    private static String toBase(String x, BASE base) {
        switch (base) {
            case BIN:
                return decToBin(x);
            case OCT:
                return decToOct(x);
            case HEX:
                return decToHex(x);
        }
        return x;
    }

    /**
     * Base digits to decimal text; DEC passes through unchanged.
     */
    private static String toDec(String x, BASE base) throws NumberException {
        switch (base) {
            case BIN:
                return binToDec(x);
            case OCT:
                return octToDec(x);
            case HEX:
                return hexToDec(x);
        }
        return x;
    }
}
