/*
 * A 2D or 3D vector whose components are kept as strings in one array. It can be parsed from text
 * like "(1;2;3)" and written back in the same form. Components are read as BigDecimal with zero as
 * the fallback, or formatted for display, and isKhongGian records whether a third component
 * exists. getDoi builds the negated vector with the same dimension.
 */
package com.calnera.calcpro.model;

import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.UtilsCalc;
import com.calnera.calcpro.bigdecimal.BigNumber;

import java.math.BigDecimal;

public class Vector {

    private final String[] datas;
    /**
     * true only for three components; the array constructor leaves it false for any length other
     * than 3.
     */
    private boolean isKhongGian = false;

    public Vector(String a1, String a2) {
        datas = new String[2];
        datas[0] = a1;
        datas[1] = a2;
        isKhongGian = false;
    }

    public Vector(String a1, String a2, String a3) {
        datas = new String[3];
        datas[0] = a1;
        datas[1] = a2;
        datas[2] = a3;
        isKhongGian = true;
    }

    public Vector(BigDecimal a1, BigDecimal a2, BigDecimal a3) {
        datas = new String[3];
        datas[0] = BigNumber.toPlainString(a1);
        datas[1] = BigNumber.toPlainString(a2);
        datas[2] = BigNumber.toPlainString(a3);
        isKhongGian = true;
    }

    /**
     * Keeps the caller's array; a length other than 2 or 3 still builds an object, but with
     * isKhongGian false.
     */
    public Vector(String[] datas) {
        this.datas = datas;
        if (datas.length == 2) isKhongGian = false;
        else if (datas.length == 3) isKhongGian = true;
    }

    /**
     * Formats one component for display and wraps it in parentheses when the raw text starts with
     * "-".
     */
    private String fix(String value) {
        if (value.startsWith("-")) return "(" + Utils.updateKetQuaToMu(Utils.myFormat(value)) + ")";
        else return Utils.updateKetQuaToMu(Utils.myFormat(value));
    }

    /**
     * Removes one leading "(" and one trailing ")", then splits on ';'. Returns null unless there
     * are two or three parts, so "(1;2;3;4)" gives null.
     */
    public static Vector newInstance(String s) {
        if (s.startsWith("(")) s = s.substring(1);
        if (s.endsWith(")")) s = s.substring(0, s.length() - 1);
        String[] arr = Utils4.splitValue(s, ';');
        if (arr.length == 2 || arr.length == 3) return new Vector(arr);
        else return null;
    }

    /**
     * Gives zero when the component is missing; BigDecimal.ZERO is passed to getBigDec as its
     * fallback.
     */
    public BigDecimal a() {
        if (datas.length > 0) {
            return BigNumber.getBigDec(datas[0], BigDecimal.ZERO);
        } else return BigDecimal.ZERO;
    }

    /**
     * Any exception, including a missing component, gives "0".
     */
    public String a2() {
        try {
            return fix(datas[0]);
        } catch (Exception e) {
            return "0";
        }
    }

    public BigDecimal b() {
        if (datas.length > 1) {
            return BigNumber.getBigDec(datas[1], BigDecimal.ZERO);
        } else return BigDecimal.ZERO;
    }

    public String b2() {
        try {
            return fix(datas[1]);
        } catch (Exception e) {
            return "0";
        }
    }

    /**
     * For a 2D vector this is always zero, which lets isZezo work for both sizes.
     */
    public BigDecimal c() {
        if (datas.length > 2) {
            return BigNumber.getBigDec(datas[2], BigDecimal.ZERO);
        } else return BigDecimal.ZERO;
    }

    public String c2() {
        try {
            return fix(datas[2]);
        } catch (Exception e) {
            return "0";
        }
    }
    /**
     * Returns "" for a missing component; getDoi builds its negated strings from this.
     */
    String getA() {
        try {
            return datas[0];
        } catch (Exception e) {
            return "";
        }
    }

    String getB() {
        try {
            return datas[1];
        } catch (Exception e) {
            return "";
        }
    }

    String getC() {
        try {
            return datas[2];
        } catch (Exception e) {
            return "";
        }
    }

    public String[] getDatas() {
        return datas;
    }

    /**
     * Negates by putting "-" in front of the text, so "3" becomes "-3" and "-3" becomes "--3"
     * before UtilsCalc.fixDauLap. The dimension follows isKhongGian.
     */
    public Vector getDoi() {
        if (isKhongGian)
            return new Vector(UtilsCalc.fixDauLap("-" + getA()), UtilsCalc.fixDauLap("-" + getB()), UtilsCalc.fixDauLap("-" + getC()));
        else
            return new Vector(UtilsCalc.fixDauLap("-" + getA()), UtilsCalc.fixDauLap("-" + getB()));
    }

    /**
     * Joins components with ';' and drops a trailing ".0" from each, so {"2.0","-1"} gives "2;-1".
     * An empty array gives "".
     */
    public String getString() {
        StringBuilder builder = new StringBuilder();
        final int size = datas.length;
        if (size > 0) {
            String v1 = datas[0];
            if (v1.endsWith(".0")) {
                v1 = v1.substring(0, v1.length() - 2);
            }
            builder.append(v1);
            for (int i = 1; i < size; i++) {
                String v = datas[i];
                if (v.endsWith(".0")) {
                    v = v.substring(0, v.length() - 2);
                }
                builder.append(";").append(v);
            }
            return builder.toString();
        } else return "";
    }
    /**
     * Adds parentheses around getString, the layout newInstance can parse.
     */
    public String getString2() {
        String s = getString();
        if (!s.isEmpty()) return "(" + s + ")";
        else return s;
    }

    /**
     * Like getString, but each part is formatted and joined with " ; ". Negative parts are not
     * wrapped in parentheses here, unlike with fix.
     */
    public String getStringShow() {
        StringBuilder builder = new StringBuilder();
        final int size = datas.length;
        if (size > 0) {
            String v1 = datas[0];
            if (v1.endsWith(".0")) {
                v1 = v1.substring(0, v1.length() - 2);
            }
            builder.append(Utils.updateKetQuaToMu(Utils.myFormat(v1)));
            for (int i = 1; i < size; i++) {
                String v = datas[i];
                if (v.endsWith(".0")) {
                    v = v.substring(0, v.length() - 2);
                }
                builder.append(" ; ").append(Utils.updateKetQuaToMu(Utils.myFormat(v)));
            }
            return "(" + builder.toString() + ")";
        } else return "";
    }

    public boolean isKhongGian() {
        return isKhongGian;
    }

    /**
     * Checks all three components; for a 2D vector c() is zero, so only a and b matter.
     */
    public boolean isZezo() {
        return a().signum() == 0
                && b().signum() == 0
                && c().signum() == 0;
    }
}
