/*
 * Builds the marked-up text used to show step-by-step math solutions, plus a few numeric helpers
 * that feed those steps. The small builders wrap their arguments between paired marker characters,
 * separating parts with "_". The larger methods (factRoot, fracDivideZ, reduceRoots) nest these
 * builders and join successive forms with " = " into one displayed chain. The quyDong overloads
 * rewrite two values over a shared denominator, using either the least common multiple or the
 * plain product. Every method is static and keeps no state between calls, so calls may come in any
 * order.
 */
package com.calnera.calcpro.solution;

import com.calnera.calcpro.Utils;
import com.calnera.calcpro.UtilsCalc;
import com.calnera.calcpro.bigdecimal.BigNumber;
import com.calnera.calcpro.exception.MyException;
import com.calnera.calcpro.exception.MyExceptionState;
import com.calnera.calcpro.model.CanN;
import com.calnera.calcpro.model.HeSo2;
import com.calnera.calcpro.model.ModelTypeNum;
import com.calnera.calcpro.solution.model.ResultFraction;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UtilsSolution {

    /**
     * Turns both longs into decimal strings, so negative values keep their leading "-" inside the
     * fraction markup.
     */
    public static String frac(long number1, long number2) {
        return frac(number1 + "", number2 + "");
    }

    /**
     * The numerator and denominator are inserted as given, so callers may pass already marked-up
     * strings and nest fractions; fracDivideZ does this.
     */
    public static String frac(String string1, String string2) {
        return "\u225a" + string1 + "_" + string2 + "\u225c";
    }

    /**
     * An exponent of 1 yields only the Utils.getAddNgoacMu form of the base with no exponent
     * markers; any other value, including 0 or negatives, is appended between the exponent
     * markers.
     */
    public static String mu(String string, long tu) {
        if (tu == 1) {
            return Utils.getAddNgoacMu(string);
        }
        return Utils.getAddNgoacMu(string) + "\u2ab5" + tu + "\u2ab6";
    }

    /**
     * An index of 2 goes through can2, which leaves the index out; every other index is written
     * before "_" inside the outer markers.
     */
    public static String can(long tu, String string) {
        if (tu == 2) {
            return can2(string);
        }
        return "\u2ab3" + tu + "_" + string + "\u2ab4";
    }

    /**
     * Unlike the long overload, this always writes the exponent markers, even when tu is "1".
     */
    public static String mu(String string, String tu) {
        String para = Utils.getAddNgoacMu(string);
        return para + "\u2ab5" + tu + "\u2ab6";
    }

    public static String can(String tu, String string) {
        return "\u2ab3" + tu + "_" + string + "\u2ab4";
    }

    /**
     * factRoot reuses this same pair of marker characters around each factor it emits.
     */
    public static String can2(String string) {
        return "\u2ab1" + string + "\u2ab2";
    }

    /**
     * math and math2 differ only in the digit written after the opening marker; reduceRoots uses
     * math2 and fracDivideZ uses math.
     */
    public static String math(String string) {
        return "\u22a70\u2a59" + string + "\u22aa";
    }

    public static String math2(String string) {
        return "\u22a71\u2a59" + string + "\u22aa";
    }

    /**
     * Gives the same output as text(string, 0, 30).
     */
    public static String text(String string) {
        return "\u22410\u2a5830\u2a59" + string + "\u2243";
    }

    public static String text(String string, int size, int color) {
        return "\u2241" + size + "\u2a58" + color + "\u2a59" + string + "\u2243";
    }

    /**
     * title and title2 currently produce identical output, so changing one does not change the
     * other.
     */
    public static String title(String string) {
        return "\u229115\u2a59" + string + "\u2292";
    }

    public static String title2(String string) {
        return "\u229115\u2a59" + string + "\u2292";
    }

    /**
     * The int and String overloads produce the same layout: the body, then the two bounds,
     * separated by "_".
     */
    public static String product(String string0, int string1, int string2) {
        return "\u2aac" + string0 + "_" + string1 + "_" + string2 + "\u2aad";
    }

    public static String product(String string0, String string1, String string2) {
        return "\u2aac" + string0 + "_" + string1
                + "_" + string2 + "\u2aad";
    }

    public static String sum(String string0, int string1, int string2) {
        return "\u2aaa" + string0 + "_" + string1
                + "_" + string2 + "\u2aab";
    }

    public static String sum(String string0, String string1, String string2) {
        return "\u2aaa"
                + string0 + "_" + string1 + "_" + string2 + "\u2aab";
    }

    public static String mix(String string1, String string2, String string3) {
        return "\u2abb" + string1 + "_" + string2 + "_" + string3 + "\u2abc";
    }

    /**
     * The two-argument form closes with its own marker, while ln and the one-argument log close
     * with a plain ")".
     */
    public static String log(String string1, String string2) {
        return "\u21e8" + string1 + "_" + string2 + "\u2aae";
    }

    public static String ln(String string1) {
        return "\u21e6" + string1 + ")";
    }

    public static String log(String string1) {
        return "\u21e5" + string1 + ")";
    }

    /**
     * Joins the values with "×" and then drops the single trailing "×"; an empty list gives "" and
     * a one-element list [7] gives "7".
     */
    public static String listToTich(List<Integer> listInt) {
        StringBuilder st = new StringBuilder();
        for (Integer u : listInt) {
            st.append(u.intValue()).append("\u00d7");
        }
        String result = st.toString();
        if (result.endsWith("\u00d7")) {
            // st.length() equals result.length() here because result was just copied from st.
            result = result.substring(0, st.length() - 1);
        }
        return result;
    }

    /**
     * Expects equal values to sit next to each other, as in a sorted factor list, and groups each
     * run of equal values. A run of length n becomes n/2 as an exponent under the root markers
     * (with an extra exponent 2 once n/2 exceeds 1), plus one bare factor when n is odd. Example
     * [2,2,2,3]: the run of three 2s gives "⪱2⪵2⪶⪲×⪱2⪲" and the 3 gives "⪱3⪲". A run of four 2s
     * gives "⪱(2⪵2⪶)⪵2⪶⪲". A null list returns "error".
     */
    public static String factRoot(List<Integer> listInt) {
        String result = "error";
        if (listInt != null) {
            StringBuilder st = new StringBuilder();
            int numEqual = 0;
            // current starts at 0 so that the first element always counts as a change of run;
            // because of this, a list starting with 0 merges those zeros into the first run's
            // count.
            int current = 0;
            for (int u : listInt) {
                if (current == u) {
                    numEqual++;
                } else {
                    // The first element found no earlier run to emit, so it only starts counting.
                    if (current == 0) {
                        numEqual = 1;
                    } else {
                        if (numEqual > 1) {
                            // temp is the power inside the square: a run of 6 gives temp 3 and
                            // "(x⪵3⪶)⪵2⪶", and a run of 7 gives the same plus "×⪱x⪲" for the odd
                            // factor left over.
                            int temp = numEqual / 2;
                            if (numEqual % 2 == 0) { // so chan
                                if (temp > 1) {
                                    st.append("\u2ab1")
                                            .append("(")
                                            .append(current)
                                            .append("\u2ab5")
                                            .append(temp)
                                            .append("\u2ab6")
                                            .append(")")
                                            .append("\u2ab5")
                                            .append("2")
                                            .append("\u2ab6")
                                            .append("\u2ab2")
                                            .append("\u00d7");
                                } else {
                                    st.append("\u2ab1")
                                            .append(current)
                                            .append("\u2ab5")
                                            .append(numEqual)
                                            .append("\u2ab6")
                                            .append("\u2ab2")
                                            .append("\u00d7");
                                }
                            } else {
                                if (temp > 1) {
                                    st.append("\u2ab1")
                                            .append("(")
                                            .append(current)
                                            .append("\u2ab5")
                                            .append(temp)
                                            .append("\u2ab6")
                                            .append(")")
                                            .append("\u2ab5")
                                            .append("2")
                                            .append("\u2ab6")
                                            .append("\u2ab2")
                                            .append("\u00d7")
                                            .append("\u2ab1")
                                            .append(current)
                                            .append("\u2ab2")
                                            .append("\u00d7");
                                } else {
                                    st.append("\u2ab1").
                                            append(current)
                                            .append("\u2ab5").append("2")
                                            .append("\u2ab6")
                                            .append("\u2ab2")
                                            .append("\u00d7")
                                            .append("\u2ab1")
                                            .append(current)
                                            .append("\u2ab2").
                                            append("\u00d7");
                                }
                            }
                        } else {
                            st.append("\u2ab1").append(current)
                                    .append("\u2ab2").append("\u00d7");
                        }
                    }
                    // Reset after emitting the finished run; the new value u is the first member
                    // of its own run.
                    numEqual = 1;
                }
                current = u;
            }

            // The loop emits a run only when a different value follows, so the last run is emitted
            // here with the same rules; any change to the rules above must be repeated in this
            // block.
            if (numEqual > 1) {
                int temp = numEqual / 2;
                if (numEqual % 2 == 0) { // so chan
                    if (temp > 1) {
                        st.append("\u2ab1")
                                .append("(")
                                .append(current)
                                .append("\u2ab5")
                                .append(temp)
                                .append("\u2ab6")
                                .append(")")
                                .append("\u2ab5")
                                .append("2")
                                .append("\u2ab6")
                                .append("\u2ab2")
                                .append("\u00d7");
                    } else {
                        st.append("\u2ab1")
                                .append(current)
                                .append("\u2ab5")
                                .append(numEqual)
                                .append("\u2ab6")
                                .append("\u2ab2")
                                .append("\u00d7");
                    }
                } else {
                    if (temp > 1) {
                        st.append("\u2ab1")
                                .append("(")
                                .append(current)
                                .append("\u2ab5")
                                .append(temp)
                                .append("\u2ab6")
                                .append(")")
                                .append("\u2ab5")
                                .append("2")
                                .append("\u2ab6").append("\u2ab2")
                                .append("\u00d7")
                                .append("\u2ab1").append(current)
                                .append("\u2ab2")
                                .append("\u00d7");
                    } else {
                        st.append("\u2ab1").append(current)
                                .append("\u2ab5")
                                .append("2").append("\u2ab6")
                                .append("\u2ab2")
                                .append("\u00d7")
                                .append("\u2ab1")
                                .append(current)
                                .append("\u2ab2")
                                .append("\u00d7");
                    }
                }
            } else {
                // Also reached for an empty list, where numEqual is 0 and current is 0, so the
                // output is the marker-wrapped 0.
                st.append("\u2ab1").append(current)
                        .append("\u2ab2").append("\u00d7");
            }
            result = st.toString();
            if (result.endsWith("\u00d7")) {
                result = result.substring(0, result.length() - 1);
            }
        }
        return result;
    }

    /**
     * Returns the first entry of listNum that divides both a and b, so the list order decides the
     * answer; for a=12, b=18 and [2,3] it returns 2. Returns 1 when no entry divides both. A zero
     * entry throws ArithmeticException from %.
     */
    static int getCommon(long a, long b, List<Integer> listNum) {
        int result = 1;
        for (Integer u : listNum) {
            if (a % u == 0 && b % u == 0) {
                return u;
            }
        }
        return result;
    }

    /**
     * Loops over the longer list and calls contains on the shorter one. The map keys remove
     * duplicates: [2,2,3] and [2,5] give [2].
     */
    public static List<Integer> getCommomTwoList(List<Integer> list1, List<Integer> list2) {
        int size1 = list1.size();
        int size2 = list2.size();
        Map<Integer, Integer> result = new HashMap<>();
        // When the sizes are equal, the else branch runs and loops over list2.
        if (size1 > size2) {
            for (Integer u : list1) {
                if (list2.contains(u)) {
                    result.put(u, 1);
                }
            }
        } else {
            for (Integer u : list2) {
                if (list1.contains(u)) {
                    result.put(u, 1);
                }
            }
        }

        // The order follows the HashMap key set, not either input list.
        return new ArrayList<>(result.keySet());
    }

    /**
     * Puts string1 in place of every X in string. X before an exponent marker or after the ⪄
     * marker always gets parentheses. A digit followed by X becomes "digit × value". Example:
     * "2X+3" with "-1" gives "2 × (-1)+3". string1 is passed as a regex replacement, so "$" or "\"
     * in it have special meaning.
     */
    public static String replaceSum(String string, String string1) {
        // A value containing "-" is put in parentheses after "×" so that the product reads
        // unambiguously.
        String factor = string1.contains("-") ? "(" + string1 + ")" : string1;
        String result = string.replaceAll("X" + "\u2ab5", "(" + string1 + ")" + "\u2ab5")
                .replaceAll("\u2244" + "X", "\u2244" + "(" + string1 + ")")
                .replaceAll("0X", "0 " + "\u00d7" + " " + factor)
                .replaceAll("1X", "1 " + "\u00d7" + " " + factor)
                .replaceAll("2X", "2 " + "\u00d7" + " " + factor)
                .replaceAll("3X", "3 " + "\u00d7" + " " + factor)
                .replaceAll("4X", "4 " + "\u00d7" + " " + factor)
                .replaceAll("5X", "5 " + "\u00d7" + " " + factor)
                .replaceAll("6X", "6 " + "\u00d7" + " " + factor)
                .replaceAll("7X", "7 " + "\u00d7" + " " + factor)
                .replaceAll("8X", "8 " + "\u00d7" + " " + factor)
                .replaceAll("9X", "9 " + "\u00d7" + " " + factor);
        // These operator rules run after the digit rules and only for values containing "-". "+"
        // is escaped because it is a regex quantifier; "3-X" with "-1" becomes "3-(-1)".
        if (string1.contains("-")) {
            result = result.replaceAll("\\+X", "+(" + string1 + ")")
                    .replaceAll("-X", "-(" + string1 + ")")
                    .replaceAll("\u00d7" + "X", "\u00d7" + "(" + string1 + ")")
                    .replaceAll("\u00f7" + "X", "\u00f7" + "(" + string1 + ")");
        }
        // Any X left over, for example at the start with no operator before it, is replaced with
        // no parentheses.
        result = result.replaceAll("X", string1);
        return result;
    }

    /**
     * num1 is cut before the first separator, so it never holds one; in practice this detects a
     * second separator in num2.
     */
    private static boolean checkError(HeSo2 heSo) {
        return heSo.getNum1().contains("\u2a58") || heSo.getNum2().contains("\u2a58");
    }

    /**
     * Parenthesizes a string that begins with a sign, "×" or "÷", so that "-3" becomes "(-3)"; an
     * empty string is returned unchanged.
     */
    public static String getAddNgoacDau(String st) {
        if (st.startsWith("+") || st.startsWith("-")
                || st.startsWith("\u00d7") || st.startsWith("\u00F7")) {
            st = "(" + st + ")";
        }
        return st;
    }

    /**
     * Counts every character after the first ".", trailing zeros included: "12.340" gives 3 and
     * "12" gives 0.
     */
    public static int getDecimal(String str) {
        int indexOf = str.indexOf(".");
        int result = 0;
        if (indexOf != -1) {
            result = str.substring(indexOf + 1).length();
        }
        return result;
    }

    public static int getDecimal(BigDecimal bg) {
        // Uses BigNumber.toPlainString so that the count is taken from plain digits rather than
        // exponent notation.
        return getDecimal(BigNumber.toPlainString(bg));
    }

    /**
     * Splits at the first ⪘ separator. "3⪘4" gives the parts "3" and "4". A string with no
     * separator, or with a second one (checked by checkError), gives null.
     */
    public static HeSo2 getHeSo2(String st) {
        int i = st.indexOf("\u2a58");
        if (i != -1) {
            String num1 = st.substring(0, i);
            String num2 = st.substring(i + 1);
            HeSo2 heSo = new HeSo2(num1, num2);
            if (checkError(heSo)) {
                return null;
            }
            return heSo;
        }
        return null;
    }

    /**
     * Shows the fraction tu/mau divided by zt as five equal forms: stacked fraction, division,
     * multiplication by 1/zt, a single fraction over "mau × zt", and the computed value. For tu 3,
     * mau 4 and zt 5, the fourth form reads 3 over "4 × 5".
     */
    public static ResultFraction fracDivideZ(BigDecimal bigTu, long mau, BigDecimal bigzt) {
        String tu = BigNumber.toPlainString(bigTu);
        String zt = BigNumber.toPlainString(bigzt);
        String mau2 = mau + "";
        // The value is built from the raw numerator and the product zt × mau. The displayed chain
        // only describes the steps; it does not compute them.
        ModelTypeNum result = ModelTypeNum.instanceFrac(bigTu, BigNumber.nhan(bigzt, mau));
        String cal = frac(tu, mau2);
        String st = math(frac(cal, zt)) + " = "
                + math(cal + " " + "\u00f7" + " " + zt) + " = "
                + math(cal + " " + "\u00d7" + " " + frac("1", zt)) +
                " = " + math(frac(tu, mau2 + " " + "\u00d7" + " " + zt)) + " = "
                + math(result.getDisplayReal());
        return new ResultFraction(result, st);
    }

    /**
     * Uses getMs as each value's denominator and returns the same two objects when the
     * denominators already match. The fast path scales by lcm/mau: denominators 4 and 6 give 12
     * with multipliers 3 and 2. The other path cross-multiplies to 24. Only getA and getB are
     * scaled; getC and getN are copied unchanged.
     */
    public static ModelTypeNum[] quyDong1(ModelTypeNum num1, ModelTypeNum num2, boolean fast) throws MyException {
        long mau1 = num1.getMs();
        long mau2 = num2.getMs();
        if (mau1 == mau2) {
            return new ModelTypeNum[]{num1, num2};
        }
        long mauChung;
        long nhan1;
        long nhan2;
        ModelTypeNum st1;
        ModelTypeNum st2;
        if (fast) {
            mauChung = UtilsCalc.lcm_of_array_elements(new long[]{mau1, mau2});
            nhan1 = mauChung / mau1;
            nhan2 = mauChung / mau2;
            st1 = ModelTypeNum.instanceRoot(BigNumber.nhan(num1.getA(), nhan1),
                    BigNumber.nhan(num1.getB(), nhan1), num1.getC(), num1.getN(), mauChung);
            st2 = ModelTypeNum.instanceRoot(BigNumber.nhan(num2.getA(), nhan2),
                    BigNumber.nhan(num2.getB(), nhan2), num2.getC(), num2.getN(), mauChung);

        } else {
            // The product denominator is carried as a BigDecimal, so it is not limited to long as
            // the lcm is.
            BigDecimal mauChung2 = BigNumber.nhan(mau1, mau2);
            st1 = ModelTypeNum.instanceRoot(BigNumber.nhan(num1.getA(), mau2),
                    BigNumber.nhan(num1.getB(), mau2), num1.getC(), num1.getN(), mauChung2);
            st2 = ModelTypeNum.instanceRoot(BigNumber.nhan(num2.getA(), mau1),
                    BigNumber.nhan(num2.getB(), mau1), num2.getC(), num2.getN(), mauChung2);
        }
        return new ModelTypeNum[]{st1, st2};
    }

    /**
     * Works like the ModelTypeNum overload but on plain numerators: with fast, 1/4 and 1/6 become
     * 3/12 and 2/12; without it, they become 6/24 and 4/24. Equal denominators are still wrapped
     * in new fraction values.
     */
    public static ModelTypeNum[] quyDong1(BigDecimal tu1, long mau1, BigDecimal tu2, long mau2, boolean fast) throws MyException {

        if (mau1 == mau2) {
            return new ModelTypeNum[]{ModelTypeNum.instanceFrac(tu1, mau1), ModelTypeNum.instanceFrac(tu2, mau2)};
        }
        BigDecimal tu11;
        BigDecimal tu22;
        BigDecimal mauChung;
        long mauChungL;

        if (fast) {
            mauChungL = UtilsCalc.lcm_of_array_elements(new long[]{mau1, mau2});
            tu11 = BigNumber.nhan(tu1, mauChungL / mau1);
            tu22 = BigNumber.nhan(tu2, mauChungL / mau2);
            return new ModelTypeNum[]{ModelTypeNum.instanceFrac(tu11, mauChungL),
                ModelTypeNum.instanceFrac(tu22, mauChungL)};
        } else {
            tu11 = BigNumber.nhan(tu1, mau2);
            mauChung = BigNumber.nhan(mau1, mau2);
            tu22 = BigNumber.nhan(tu2, mau1);
            return new ModelTypeNum[]{ModelTypeNum.instanceFrac(tu11, mauChung),
                ModelTypeNum.instanceFrac(tu22, mauChung)};
        }

    }

    /**
     * Mixed form: the first value is a plain fraction tu1/mau1 and the second is a ModelTypeNum
     * whose getMs is its denominator. Both are scaled to the lcm or to the product, following the
     * same rules as the other overloads.
     */
    public static ModelTypeNum[] quyDong1(BigDecimal tu1, long mau1, ModelTypeNum num2, boolean fast) throws MyException {
        long mau2 = num2.getMs();
        if (mau1 == mau2) {
            return new ModelTypeNum[]{ModelTypeNum.instanceFrac(tu1, mau1), num2};
        }
        ModelTypeNum num11;
        ModelTypeNum num22;
        BigDecimal tu11;
        BigDecimal mau11;
        long mauChungL;
        if (fast) {
            mauChungL = UtilsCalc.lcm_of_array_elements(new long[]{mau1, mau2});
            tu11 = BigNumber.nhan(tu1, mauChungL / mau1);
            num22 = ModelTypeNum.instanceRoot(BigNumber.nhan(num2.getA(), mauChungL / mau2),
                    BigNumber.nhan(num2.getB(), mauChungL / mau2),
                    num2.getC(), num2.getN(), mauChungL);
            return new ModelTypeNum[]{ModelTypeNum.instanceFrac(tu11, mauChungL), num22};
        } else {
            tu11 = BigNumber.nhan(tu1, mau2);
            mau11 = BigNumber.nhan(mau1, mau2);
            num11 = ModelTypeNum.instanceRoot(BigNumber.nhan(num2.getA(), mau1),
                    BigNumber.nhan(num2.getB(), mau1), num2.getC(), num2.getN(), mau11);
            return new ModelTypeNum[]{ModelTypeNum.instanceFrac(tu11, mau11), num11};
        }
    }

    /**
     * Same common-denominator scheme, but getC is treated as the denominator and only getB is
     * scaled; getMs is passed through unchanged. getC values 2 and 3 give 6 on the fast path and
     * also 6 through the product.
     */
    public static ModelTypeNum[] quyDong55(ModelTypeNum num1, ModelTypeNum num2, boolean fast) throws MyException {
        long mau1 = num1.getC();
        long mau2 = num2.getC();
        if (mau1 == mau2) {
            return new ModelTypeNum[]{num1, num2};
        }
        long mauChung;
        long nhan1;
        long nhan2;
        ModelTypeNum st1;
        ModelTypeNum st2;
        if (fast) {
            mauChung = UtilsCalc.lcm_of_array_elements(new long[]{mau1, mau2});
            nhan1 = mauChung / mau1;
            nhan2 = mauChung / mau2;
            st1 = ModelTypeNum.instanceSpecial(BigNumber.nhan(num1.getB(), nhan1), mauChung, num1.getMs());
            st2 = ModelTypeNum.instanceSpecial(BigNumber.nhan(num2.getB(), nhan2), mauChung, num2.getMs());
        } else {
            BigDecimal mauChung2 = BigNumber.nhan(mau1, mau2);
            st1 = ModelTypeNum.instanceSpecial(BigNumber.nhan(num1.getB(), mau2), mauChung2, num1.getMs());
            st2 = ModelTypeNum.instanceSpecial(BigNumber.nhan(num2.getB(), mau1), mauChung2, num2.getMs());
        }
        return new ModelTypeNum[]{st1, st2};
    }

    /**
     * Tries to pull a factor out of the int5-th root of intaCuoi. It returns {shown steps, value},
     * or throws MyExceptionState when neither UtilsCalc reduction yields a factor other than 1.
     */
    public static String[] reduceRoots(long intaCuoi, long int5) throws MyExceptionState, MyException {
        // Rejects the index before the narrowing (int) cast below, so the cast cannot wrap to a
        // different index.
        if (Math.abs(int5) >= Integer.MAX_VALUE) {
            throw new MyExceptionState();
        }
        CanN can1 = UtilsCalc.rutGonCan(intaCuoi, (int) int5);
        // can1.a() is the factor pulled out and can1.b() the part left under the root. The chain
        // shows the root of a^n × b, then the root of a^n times the root of b, then a written
        // directly before the root of b.
        if (can1.a() != 1L) {
            long hscan = can1.a();
            String st1 = mu(hscan + "", int5 + ""); // (12)^2
            String phanGoc = can1.b() + "";
            String st3 = can(int5, phanGoc); // canbac2(20)
            String st2 = can(int5, st1 + " " + "\u00d7" + " " + phanGoc); // canbac2((12)^2 nhan 20)
            String step = math2(st2) + " = " + math2(can(int5, st1) + " " + "\u00d7" + " " + st3) + " = "
                    + math2(hscan + st3);
            return new String[]{step, can1.getValue()};
        } else {
            // Fallback reduction, tried only when the first one found no factor; its own display
            // string becomes the whole step.
            CanN can2 = UtilsCalc.rutGonCanN2(intaCuoi, (int) int5);
            if (can2.a() != 1L) {
                String step = math2(can2.getDisplay());
                return new String[]{step, can2.getValue()};
            }
            // Callers must catch this to learn that the root cannot be reduced.
            throw new MyExceptionState();
        }
    }

    /**
     * Returns a "step i" prefix chosen by code: each recognized code maps to a fixed phrase.
     * Several codes share the same text, some put the number before the word, and some end with a
     * full-width colon.
     */
    public static String step(int code, int i) {
        String st;
        if (code == 107) {
            st = "Passaggio " + i + ": ";
        } else if (code == 108) {
            st = "ステップ" + i + ": ";
        } else if (code == 114) {
            st = i + " 단계: ";
        } else if (code == 242) {
            st = "Bước " + i + ": ";
        } else if (code == 58) {
            st = "Krok " + i + ": ";
        } else if (code == 198) {
            st = "Шаг " + i + ": ";
        } else if (code == 139) {
            st = "Paŝoa " + i + ": ";
        } else if (code == 172) {
            st = "Krok " + i + ": ";
        } else if (code == 212) {
            st = "ขั้นตอนที่ " + i + ": ";
        } else if (code == 219) {
            st = "Adim " + i + ": ";
        } else if (code == 84) {
            st = "Βήμα " + i + ": ";
        } else if (code == 133) {
            st = "Pass " + i + ": ";
        } else if (code == 1) {
            st = " الخطوة" + i + ": ";
        } else if (code == 191) {
            st = "Passo " + i + ": ";
        } else if (code == 22) {
            st = "Крок " + i + ": ";
        } else if (code == 224) {
            st = "Крок " + i + ": ";
        } else if (code == 110) {
            st = "Stap " + i + ": ";
        } else if (code == 190) {
            st = "Корак " + i + "：";
        } else if (code == 131) {
            st = "चरण " + i + ": ";
        } else if (code == 134) {
            st = "Etapa " + i + ": ";
        } else if (code == 163) {
            st = "Schritt " + i + ": ";
        } else if (code == 6) {
            st = "Pas " + i + ": ";
        } else if (code == 137) {
            st = i + "قدم : ";
        } else if (code == 62) {
            st = "Paso " + i + ": ";
        } else if (code == 130) {
            st = "Алхам " + i + ": ";
        } else if (code == 73) {
            st = "Vaihe " + i + ": ";
        } else if (code == 72) {
            st = "Étape " + i + ": ";
        } else if (code == 100) {
            st = "चरण " + i + ": ";
        } else if (code == 206) {
            st = "Steg " + i + ": ";
        } else if (code == 116) {
            st = i + " שלב: ";
        } else if (code == 127) {
            st = "Чекор " + i + ": ";
        } else if (code == 195) {
            st = "Korak " + i + ": ";
        } else if (code == 99) {
            st = "Skref " + i + ": ";
        } else if (code == 115) {
            st = "стъпка " + i + ": ";
        } else if (code == 98) {
            st = "Langkah " + i + ": ";
        } else if (code == 113) {
            st = i + " گام: ";
        } else if (code == 125) {
            st = "Žingsnis " + i + ": ";
        } else if (code == 121) {
            st = "ಹಂತ " + i + ": ";
        } else if (code == 120) {
            st = "પ્રમાણ " + i + "：";
        } else if (code == 128) {
            st = "ഘട്ടം " + i + ": ";
        } else if (code == 154) {
            st = "Langkah " + i + ": ";
        } else if (code == 132) {
            st = "Hakbang " + i + ": ";
        } else if (code == 136) {
            st = "පියවර " + i + ": ";
        } else if (code == 138) {
            st = "Isinyathelo " + i + ": ";
        } else if (code == 119) {
            st = "ნაბიჯი " + i + ": ";
        } else if (code == 111) {
            st = "Քայլ " + i + ": ";
        } else if (code == 117) {
            st = "Paso " + i + ": ";
        } else if (code == 68) {
            st = "Samm " + i + ": ";
        } else if (code == 194) {
            st = "Krok " + i + ": ";
        } else if (code == 59) {
            st = "Trin " + i + ": ";
        } else if (code == 45) {
            st = "步骤" + i + "：";
        } else if (code == 3) {
            st = "Hapi " + i + ": ";
        } else if (code == 61) {
            st = "Steg " + i + ": ";
        } else if (code == 118) {
            st = "Solis " + i + ": ";
        } else if (code == 112) {
            st = "addım " + i + ": ";
        } else if (code == 122) {
            st = "Қадам " + i + ": ";
        } else if (code == 124) {
            // Any unrecognized code, including negative ones, falls back to the English "Step i:
            // ".
            st = "Кадам " + i + ": ";
        } else {
            st = "Step " + i + ": ";
        }
        return st;
    }
}
