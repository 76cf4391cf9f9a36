/*
 * Sorts a calculator input string by its shape and returns a small code, or -1 when no shape fits.
 * parserDetail picks one operator check in the order ÷ or ≚, then ×, then +, then -. Each check
 * accepts only digits and one copy of that operator. A string holding '≚' that fails its check
 * gets a second chance through parserLienHop and parserNum2. Both paths use checkFrac, which keeps
 * each fraction part below 100.
 */
package com.calnera.calcpro.detail;

import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.UtilsNew;
import com.calnera.calcpro.bigdecimal.BigNumber;
import com.calnera.calcpro.exception.NumberException;

public class UtilsDetail {
    /**
     * Splits at the first '_', and both sides must parse as ints below 100. "3_7" passes, while
     * "120_5", "3_" and text without '_' return false; a second '_' makes the right side fail to
     * parse.
     */
    private static  boolean checkFrac(String value) {
        int index = value.indexOf('_');
        if (index < 0) return false;
        String sTu = value.substring(0, index);
        String sMau = value.substring(index + 1);
        try {
            int tu = Integer.parseInt(sTu);
            int mau = Integer.parseInt(sMau);
            return tu < 100 && mau < 100;
        } catch (Exception e) {
            return false;
        }

    }

    /**
     * Accepts only digits plus at most one '+'. The '+' case has no break, so after counting it
     * falls into the digit cases. "12+3" passes, "1+2+3" stops at the second '+', and an empty
     * array returns true.
     */
    private static boolean isAdd(char ary1[]) {
        int uuTien = 0;
        for (char ch : ary1) {
            switch (ch) {
                case '+':
                    if (++uuTien > 1) return false;
                case '9':
                case '8':
                case '7':
                case '6':
                case '5':
                case '4':
                case '3':
                case '2':
                case '1':
                case '0':
                    break;
                default:
                    return false;
            }
        }
        return true;
    }

    /**
     * Same scan as isAdd, but '÷' and '≚' share one counter, so together they may appear only
     * once. '_' and '≜' are allowed any number of times, so "≚1_2≜" passes.
     */
    private static boolean isFraction(char[] ary1) {
        int phanSo = 0;
        for (char ch : ary1) {
            switch (ch) {
                case '÷':
                case '≚':
                    if (++phanSo > 1) return false;
                case '9':
                case '8':
                case '7':
                case '6':
                case '5':
                case '4':
                case '3':
                case '2':
                case '1':
                case '0':
                case '_':
                case '≜':
                    break;
                default:
                    return false;
            }

        }
        return true;
    }

    /**
     * Digits plus at most one '×'; any other character rejects the string.
     */
    private static boolean isMulti(char ary1[]) {
        int tacDong = 0;
        for (char ch : ary1) {
            switch (ch) {
                case '×':
                    if (++tacDong > 1) return false;
                case '9':
                case '8':
                case '7':
                case '6':
                case '5':
                case '4':
                case '3':
                case '2':
                case '1':
                case '0':
                    break;
                default:
                    return false;
            }
        }
        return true;
    }

    /**
     * Digits plus at most one '-'; a leading minus uses up that one sign.
     */
    private static boolean isSub(char ary1[]) {
        int truTruoc = 0;
        for (char ch : ary1) {
            switch (ch) {
                case '-':
                    if (++truTruoc > 1) return false;
                case '9':
                case '8':
                case '7':
                case '6':
                case '5':
                case '4':
                case '3':
                case '2':
                case '1':
                case '0':
                    break;
                default:
                    return false;
            }
        }
        return true;
    }

    //    <___0:PhanSo,   1:Nhan,   2:Cong,   3:Tru>___
//    <___4:DayPhanso(1+2_3)
    public static int parserDetail(String value) {
        // Strings for which UtilsNew.isContainNgoac reports true are never classified.
        if (UtilsNew.isContainNgoac(value)) return -1;
        char[] ary1 = value.toCharArray();
        // Only the first matching branch is tried. "2×3+1" is checked as a multiplication alone,
        // fails on '+', and is never retried as an addition.
        if (value.contains("÷")||(value.contains("≚"))) {
            if (isFraction(ary1)) return 0;
        } else if (value.contains("×")) {
            if (isMulti(ary1)) return 1;
        } else if (value.contains("+")) {
            if (isAdd(ary1)) return 2;
        } else if (value.contains("-")) {
            if (isSub(ary1)) return 3;
        }
        // Reached when the chosen check failed, and only strings holding '≚' go on. For example,
        // "≚1_2≜+3" fails isFraction on '+' but returns 4 here.
        if (value.contains("≚")) {
            if (parserLienHop(value))
                return 4;
        }
        return -1;
    }

    /**
     * Accepts a leading fraction or number, then one operator, then a second operand that
     * parserNum2 checks.
     */
    private static boolean parserLienHop(String value) {

        final int length = value.length();
        if (length < 2) return false;
        // One leading sign is dropped, while length keeps the count from before that removal.
        if (value.startsWith("+") || value.startsWith("-")) {
            value = value.substring(1);
        }

        char ch1 = value.charAt(0);
        if (ch1 == '≚') {
            int index1 = value.indexOf('≚');
            int index2 = value.indexOf('≜');
            if (index2 < 0) return false;
            // With '≚' at position 0, index1 is 0, so the text between it and the first '≜' must
            // pass checkFrac.
            if (!checkFrac(value.substring(index1 + 1, index2))) return false;
            // At least two characters must follow the '≜': the operator and the start of the
            // second operand. For "≚1_2≜+3", index2 is 4 and the length is 7, so 4 < 5 holds and
            // parserNum2 gets 4.
            if (index2 < value.length() - 2) {
                char chx = value.charAt(index2 + 1);
                switch (chx) {
                    case '+':
                    case '-':
                    case '×':
                    case '÷':
                        break;
                    default:
                        return false;
                }
                return parserNum2(value, index2);
            } else return false;
        } else {
            if (UtilsNew.isNumber(ch1)) {
                // The result is used as the position of the operator, so parserNum2 gets the index
                // just before it. The next check rejects a position past the last character.
                int num1 = Utils4.getNumber(value, 0);
                if (num1 > length - 1) return false;
                return parserNum2(value, num1 - 1);
            } else return false;
        }
    }

    /**
     * index is the last character of the first operand, so the operator must sit at index + 1 and
     * the second operand starts at index + 2.
     */
    private static boolean parserNum2(String value, int index) {
        char ch1 = value.charAt(index + 1);
        switch (ch1) {
            case '+':
            case '-':
            case '×':
            case '÷':
                break;
            default:
                return false;
        }
        int index1 = index + 2;
        char ch2 = value.charAt(index1);
        // A fraction as second operand must end with '≜' as the very last character, and its inner
        // part must pass checkFrac, as in "5×≚1_3≜".
        if (ch2 == '≚') {
            int index2 = value.indexOf('≜', index1);
            if (index2==(value.length()-1)){
                return checkFrac(value.substring(index1+1,index2));
            }
            else return false;
        } else {
            if (UtilsNew.isNumber(ch2)) {
                // A numeric second operand takes the whole rest of the string, which must be a
                // number below 100. "≚1_2≜+99" passes, "≚1_2≜+100" fails, and a NumberException
                // counts as false.
                String value2 = value.substring(index1);
                try {
                    return BigNumber.parseBigDecimal(value2).compareTo(BigNumber.getBigDec(100)) < 0;
                } catch (NumberException e) {
                    return false;
                }

            } else {
                return false;
            }
        }

    }

}
