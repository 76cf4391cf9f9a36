/*
 * Holds one calculator value in one of several forms chosen by the int type: -1 raw text, 0 to 2
 * plain decimals, 3 a fraction, 4 a root expression, 5 a multiple of π or e over an integer, 6 a
 * pair of serialized parts shown with i, 7 a vector and 8 a matrix string. Static instance*
 * factories are the usual way to build one. They fold degenerate cases into simpler types, and
 * they fall back to a plain decimal when an argument does not fit in a long. getValue writes a
 * value as text ending in "⊻" and the type, and instanceByValue reads that text back; type 6
 * stores its two parts this way, and cloneNum, negate and the display methods parse them again.
 * calculate turns any numeric form into a BigDecimal, and the getDisplay*, getDataCalc* and
 * getValueReduce methods render values as markup strings for showing or for further calculation.
 */
package com.calnera.calcpro.model;

import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.UtilsCalc;
import com.calnera.calcpro.bigdecimal.BigNumber;
import com.calnera.calcpro.exception.MyException;
import com.calnera.calcpro.exception.MyExceptionState;
import com.calnera.calcpro.exception.NumberException;

import java.math.BigDecimal;

/**
 * Instances change after construction only through fixFrac and fixMauAm, which touch the
 * sign-carrying fields of types 3 to 5; every other operation builds a new object.
 */
public class ModelTypeNum {
    /**
     * Selects which other fields are meaningful; it is final, so changing form always means
     * building a new object through a factory.
     */
    private final int type;
    /**
     * Type 3: the denominator. Type 4: the multiplier of the root. Type 5: the multiplier of π or
     * e. Plain numbers get 1 from instanceNum, instanceI and instanceQ but 0 from instanceZ.
     */
    private long coefficient;
    /**
     * Type 4: the number under the root. Type 5: the denominator under coefficient times the
     * constant.
     */
    private long radicand;
    /**
     * Type 4 only: the root index; calculate uses BigNumber.sqrt for 2, and newRoot folds an index
     * of 1 away before a type 4 is built.
     */
    private long rootIndex;
    /**
     * Type 4: the denominator of the whole expression. Type 5: picks the constant, 1 for π and any
     * other value for e in calculate, though getSpecail prints a symbol only for 1 and 2. The type
     * 7 constructor sets it to 1.
     */
    private long scale;
    /**
     * Type 7 only; getValue joins the entries with "⩙" and instanceByValue splits on it, so an
     * entry must not contain that character to survive a round trip.
     */
    private String[] dataVector = {"", "", ""};
    /**
     * Type 6 only: 1 makes getDisplay and getDisplayInline show the polar form; it is passed on
     * whenever the parts are rebuilt through instanceCmplx.
     */
    private int angleMode = 0;
    /**
     * Text for type -1 and the matrix text for type 8; getValue, getDisplayInline and getDataCalc
     * pass it on unchanged apart from suffixes or markers.
     */
    private String data = "";
    /**
     * Type 6 only: each holds a full getValue string with its own "⊻" suffix, parsed again by
     * instanceByValue whenever the value is shown, negated or cloned; an empty thuc counts as zero
     * in getThuc, getThucCMPLX and getDataCalc.
     */
    private String thuc = "", ao = "";
    /**
     * Types 0 to 2: the value itself. Type 3: the numerator. Type 4: the term added before the
     * root. Type 5: always zero. The string and array constructors leave it null.
     */
    private BigDecimal mainValue;

    /**
     * Stores the fields with no checks or normalisation; the factories below choose the type and
     * handle signs, zeros and gcd reduction before calling it.
     */
    public ModelTypeNum(int type, BigDecimal mainValue, long coefficient, long radicand, long rootIndex, long ms) {
        this.type = type;
        this.mainValue = mainValue;
        this.coefficient = coefficient;
        this.radicand = radicand;
        this.rootIndex = rootIndex;
        this.scale = ms;
    }

    /**
     * Type -1 wraps arbitrary text; isNotValue reports it as having no number, so calculate throws
     * for it.
     */
    public ModelTypeNum(String data) {
        this.type = -1;
        this.data = data;
    }

    /**
     * Lets the caller choose the type for text data; instanceMatrix uses it with 8.
     */
    public ModelTypeNum(String data, int tyPe) {
        this.type = tyPe;
        this.data = data;
    }

    /**
     * Type 6 from two serialized parts and the angle mode; the numeric fields keep their defaults,
     * so numeric work on this form goes through the parsed parts.
     */
    public ModelTypeNum(String thuc, String ao, int ga) {
        this.type = 6;
        this.thuc = thuc;
        this.ao = ao;
        this.angleMode = ga;
    }

    /**
     * Type 7; the array is stored as passed, not copied, so later changes by the caller show
     * through, while cloneNum copies it.
     */
    public ModelTypeNum(String[] datas) {
        this.type = 7;
        this.scale = 1;
        this.dataVector = datas;
    }


    /**
     * Joins the entries with "⩙". The loop leaves one trailing separator, which is removed here,
     * so {"1","2"} gives "1⩙2" and an empty array gives "". Empty entries still keep their
     * separators, e.g. {"", "", ""} gives "⩙⩙".
     */
    private String arrayToString(String[] va) {
        StringBuilder result = new StringBuilder();
        for (String el : va) {
            result.append(el).append("⩙");
        }
        if (result.toString().endsWith("⩙")) {
            result = new StringBuilder(result.substring(0, result.length() - 1));
        }
        return result.toString();
    }


    /**
     * Inverse of getValue. The suffix search starts three characters from the end, so only a
     * trailing "⊻0" to "⊻8" or "⊻-1" counts and any earlier "⊻" is ignored. Text with no suffix,
     * or a typed payload with the wrong number of fields, falls through to being parsed as a plain
     * decimal, and a failure there becomes MyExceptionState.
     */
    public static ModelTypeNum instanceByValue(String value)throws MyExceptionState, NumberException {
        int u = value.indexOf("⊻", value.length() - 3);
        if (u != -1) {
            // A suffix that is not an integer throws NumberFormatException here, outside the try
            // below.
            int typ = Integer.parseInt(value.substring(u + 1));
            String str = value.substring(0, u);
            if (typ == -1) {
                return new ModelTypeNum(str);
            }
            // Types 0 to 2 are not restored as stored: instanceNum derives the type again from the
            // digits, so the type comes from the text, not from the suffix.
            if (typ == 0 || typ == 1 || typ == 2) {
                return instanceNum(BigNumber.parseBigDecimal(str));
            }
            if (typ == 3) {
                // Splits only at the first separator, with the numerator before it and the
                // denominator after; instanceFrac then turns a denominator of 1 or -1 into an
                // integer.
                int u2 = str.indexOf("⩙");
                if (u2 != -1) {
                    String tuStr = str.substring(0, u2);
                    String mauStr = str.substring(u2 + 1);
                    return instanceFrac(BigNumber.parseBigDecimal(tuStr), BigNumber.parseBigDecimal(mauStr));
                }
            } else if (typ == 4) {
                String[] tmp = str.split("⩙");
                // Exactly five fields in getValue order: mainValue, coefficient, radicand,
                // rootIndex, scale. instanceRoot sends them through newRoot, so degenerate stored
                // roots come back as fractions or integers.
                if (tmp.length == 5) { 
                    return instanceRoot(BigNumber.parseBigDecimal(tmp[0]), Long.parseLong(tmp[1]), Long.parseLong(tmp[2]), Long.parseLong(tmp[3]), Long.parseLong(tmp[4]));
                }
            } else if (typ == 5) {
                String[] tmp = str.split("⩙");
                if (tmp.length == 3) {
                    // Fields are coefficient, radicand and scale; a zero coefficient comes back as
                    // integer 0.
                    return instanceSpecial(Long.parseLong(tmp[0]), Long.parseLong(tmp[1]), Long.parseLong(tmp[2]));
                }
            } else if (typ == 6) {
                // Type 6 uses its own separator because each part is itself a getValue string that
                // may contain "⩙".
                String[] tmp = str.split("\u22bc");
                if (tmp.length == 3) {
                    return new ModelTypeNum(tmp[0], tmp[1], Integer.parseInt(tmp[2]));
                }
            } else if (typ == 7) {
                String[] tmp = str.split("⩙");
                // No count check here: any number of entries becomes a vector.
                return instanceVector(tmp);

            }
        }
            // Reached for untyped text and for typed text whose field count did not match; in the
            // latter case the whole string, suffix included, is handed to the parser.
            try {
                return instanceNum(BigNumber.parseBigDecimal(value));
            }catch (Exception e) {
                throw new MyExceptionState("Khong chua ngan 2");
            }

    }

    /**
     * Returns the first argument itself, not a copy, when the second is zero. signum returns 2 for
     * types 6 to 8 and on failure, so such a second part never counts as zero.
     */
    public static ModelTypeNum instanceCmplx(ModelTypeNum thuc, ModelTypeNum ao, int angleMode) {
        if (ao.signum() == 0) {
            return thuc;
        } else {
            return new ModelTypeNum(thuc.getValue(), ao.getValue(), angleMode);
        }
    }

    /**
     * Same rule for a SoPhuc: when phanAo() is zero the phanThuc() object is returned as is;
     * otherwise both are serialized into a type 6 value with the SoPhuc's angle mode.
     */
    public static ModelTypeNum instanceCmplx(SoPhuc soPhuc) {
        if (soPhuc.phanAo().signum() == 0) {
            return soPhuc.phanThuc();
        } else {
            return new ModelTypeNum(soPhuc.phanThuc().getValue(),
                    soPhuc.phanAo().getValue(), soPhuc.getAngleMode());
        }
    }

    /**
     * Each BigDecimal is classified by instanceNum before being serialized, so the stored parts
     * carry type 0, 1 or 2 suffixes.
     */
    public static ModelTypeNum instanceCmplx(BigDecimal thuc, BigDecimal ao, int angleMode) {
        if (ao.signum() == 0) {
            return instanceNum(thuc);
        } else {
            return new ModelTypeNum(instanceNum(thuc).getValue(),
                    instanceNum(ao).getValue(), angleMode);
        }
    }

    // tu, mau
    public static ModelTypeNum instanceFrac(long mainValue, long coefficient) {
        // Builds mainValue over coefficient without gcd reduction; newFraction folds only a zero
        // numerator and a denominator of ±1.
        return newFraction(BigNumber.getBigDec(mainValue), coefficient);
    }

    // tu
    public static ModelTypeNum instanceFrac(long mainValue, BigDecimal coefficient) {
        // A denominator outside long range cannot be stored in coefficient, so the value becomes a
        // plain decimal from BigNumber.chia, classified by instanceNum.
        if (BigNumber.isLongValue(coefficient)) {
            return newFraction(BigNumber.getBigDec(mainValue), coefficient.longValue());
        } else {
            return instanceNum(BigNumber.chia(BigNumber.getBigDec(mainValue),
                    coefficient));
        }
    }

    //mau
    public static ModelTypeNum instanceFrac(BigDecimal mainValue, long coefficient) {
        // Only the numerator is checked, since the denominator is already a long; when it is not
        // long-valued, the exact form is given up.
        if (BigNumber.isLongValue(mainValue)) {
            return newFraction(mainValue, coefficient);
        } else {
            return instanceNum(BigNumber.chia(mainValue,
                    BigNumber.getBigDec(coefficient)));
        }
    }

    /**
     * Both sides must be long-valued to keep the exact form; neither sign nor common factor is
     * touched.
     */
    public static ModelTypeNum instanceFrac(BigDecimal mainValue, BigDecimal coefficient) {
        if (BigNumber.isLongValue(mainValue)
                && BigNumber.isLongValue(coefficient)) {
            return newFraction(mainValue, coefficient.longValue());
        } else {
            return instanceNum(BigNumber.chia(mainValue, coefficient));
        }
    }

    public static ModelTypeNum instanceFrac2(long mainValue, long coefficient) {
        // Reduces by the gcd first. Example: (6, 4) gives u = 2, v = 2 and a type 3 of 3/2; (6, 3)
        // gives v = 1 and the integer 2; (3, 4) has u = 1 and is stored as given.
        long u = UtilsCalc.gcd(mainValue, coefficient);
        long v = coefficient / u;
        // v is the reduced denominator; when it is 1 the fraction is a whole number.
        if (v == 1) {
            return instanceZ(mainValue / u);
        } else if (u == 1) {
            return new ModelTypeNum(3, BigNumber.getBigDec(mainValue), coefficient, 0, 0, 1);
        } else {
            return new ModelTypeNum(3, BigNumber.getBigDec(mainValue / u), v, 0, 0, 1);
        }
    }

    public static ModelTypeNum instanceFrac2(long mainValue, BigDecimal coefficient) {
        return instanceFrac2(BigNumber.getBigDec(mainValue), coefficient);
    }

    public static ModelTypeNum instanceFrac2(BigDecimal mainValue, long coefficient) {
        return instanceFrac2(mainValue, BigNumber.getBigDec(coefficient));
    }

    public static ModelTypeNum instanceFrac2(BigDecimal mainValue, BigDecimal coefficient) {
        // If the gcd is 1 the pair is already reduced and goes to instanceFrac when both parts fit
        // in a long; otherwise both are divided by the gcd first. Example: (12, 18) has gcd 6 and
        // becomes instanceFrac(2, 3). Anything still outside long range ends as a plain decimal on
        // the last line.
        BigDecimal a = UtilsCalc.gcd(mainValue, coefficient);
        if (a.compareTo(BigDecimal.ONE) == 0) {
            if (BigNumber.isLongValue(mainValue) && BigNumber.isLongValue(coefficient)) {
                return instanceFrac(mainValue.longValue(), coefficient.longValue());
            }
        } else {
            mainValue = BigNumber.chia(mainValue, a);
            coefficient = BigNumber.chia(coefficient, a);
            if (BigNumber.isLongValue(mainValue) && BigNumber.isLongValue(coefficient)) {
                return instanceFrac(mainValue.longValue(), coefficient.longValue());
            }
        }
        return instanceNum(BigNumber.chia(mainValue, coefficient));

    }

    /**
     * Type 2 is kept without reclassification; the instanceSpecial fallbacks use it for π or e
     * multiples that cannot stay exact.
     */
    public static ModelTypeNum instanceI(BigDecimal mainValue) {
        return new ModelTypeNum(2, mainValue, 1, 0, 0, 1);
    }

    /**
     * The matrix text is kept as an opaque string; getValue, getDataCalc, getDisplayInline and
     * cloneNum pass it on unchanged.
     */
    public static ModelTypeNum instanceMatrix(String value) {
        return new ModelTypeNum(value, 8);
    }

    public static ModelTypeNum instanceNum(int iValue) {
        final BigDecimal mainValue = BigNumber.getBigDec(iValue);
        // Integer inputs are always type 0, with coefficient 1 where instanceZ stores 0.
        return new ModelTypeNum(0, mainValue, 1, 0, 0, 1);
    }

    public static ModelTypeNum instanceNum(long lValue) {
        final BigDecimal mainValue = BigNumber.getBigDec(lValue);
        return new ModelTypeNum(0, mainValue, 1, 0, 0, 1);
    }

    /**
     * The type comes from type(): 0 for whole numbers, 1 for short decimals, 2 for long decimals
     * or exponent forms.
     */
    public static ModelTypeNum instanceNum(BigDecimal bigValue) {
        final int type = type(bigValue);
        return new ModelTypeNum(type, bigValue, 1, 0, 0, 1);
    }

    /**
     * Forces type 1, which getDisplayReal(true) may show as a fraction through UtilsCalc.getFrac2.
     */
    public static ModelTypeNum instanceQ(BigDecimal mainValue) {
        return new ModelTypeNum(1, mainValue, 1, 0, 0, 1);
    }

    /**
     * Every instanceRoot overload ends in newRoot when all arguments fit in a long; no gcd
     * reduction happens here (see instanceRoot2).
     */
    public static ModelTypeNum instanceRoot(long mainValue, long coefficient, long radicand, long rootIndex, long ms) {
        return newRoot(BigNumber.getBigDec(mainValue), coefficient, radicand, rootIndex, ms);
    }

    public static ModelTypeNum instanceRoot(BigDecimal mainValue, long coefficient, long radicand, long rootIndex, long ms) {
        return newRoot(mainValue, coefficient, radicand, rootIndex, ms);
    }

    /**
     * fixSign false keeps a negative ms as given instead of moving its sign into the numerator.
     */
    public static ModelTypeNum instanceRoot(BigDecimal mainValue, long coefficient, long radicand, long rootIndex, long ms, boolean fixSign) {
        return newRoot(mainValue, coefficient, radicand, rootIndex, ms, fixSign);
    }

    /**
     * When ms is outside long range the exact form is given up: mainValue plus coefficient times
     * the root from UtilsCalc.calculCan is combined with ms through BigNumber.chia into a plain
     * decimal, the same expression calculate() uses for type 4.
     */
    public static ModelTypeNum instanceRoot(BigDecimal mainValue, long coefficient, long radicand, long rootIndex, BigDecimal ms) throws MyException {
        if (BigNumber.isLongValue(ms)) {
            return newRoot(mainValue, coefficient, radicand, rootIndex, ms.longValue());
        } else {
            BigDecimal value = BigNumber.add(mainValue, BigNumber.nhan(BigNumber.getBigDec(coefficient),
                    UtilsCalc.calculCan(BigNumber.getBigDec(radicand), BigNumber.getBigDec(rootIndex))));
            return instanceNum(BigNumber.chia(value, ms));
        }
    }

    /**
     * Same fallback rule, triggered here by the radicand alone.
     */
    public static ModelTypeNum instanceRoot(BigDecimal mainValue, long coefficient, BigDecimal radicand, long rootIndex, long ms) throws MyException {
        if (BigNumber.isLongValue(radicand)) {
            return newRoot(mainValue, coefficient, radicand.longValue(), rootIndex, ms);
        } else {
            BigDecimal value = BigNumber.add(mainValue, BigNumber.nhan(BigNumber.getBigDec(coefficient),
                    UtilsCalc.calculCan(radicand, BigNumber.getBigDec(rootIndex))));
            return instanceNum(BigNumber.chia(value, BigNumber.getBigDec(ms)));
        }
    }

    /**
     * Exact only if both ms and radicand fit in a long.
     */
    public static ModelTypeNum instanceRoot(BigDecimal mainValue, long coefficient, BigDecimal radicand, long rootIndex, BigDecimal ms) throws MyException {
        if (BigNumber.isLongValue(ms) && BigNumber.isLongValue(radicand)) {
            return newRoot(mainValue, coefficient, radicand.longValue(), rootIndex, ms.longValue());
        } else {
            BigDecimal value = BigNumber.add(mainValue, BigNumber.nhan(BigNumber.getBigDec(coefficient),
                    UtilsCalc.calculCan(radicand, BigNumber.getBigDec(rootIndex))));
            return instanceNum(BigNumber.chia(value, ms));
        }
    }

    /**
     * Exact only if the coefficient fits in a long.
     */
    public static ModelTypeNum instanceRoot(BigDecimal mainValue, BigDecimal coefficient, long radicand, long rootIndex, long ms) throws MyException {
        if (BigNumber.isLongValue(coefficient)) {
            return newRoot(mainValue, coefficient.longValue(), radicand, rootIndex, ms);
        } else {
            BigDecimal value = BigNumber.add(mainValue, BigNumber.nhan(coefficient,
                    UtilsCalc.calculCan(BigNumber.getBigDec(radicand), BigNumber.getBigDec(rootIndex))));
            return instanceNum(BigNumber.chia(value, BigNumber.getBigDec(ms)));
        }
    }

    /**
     * Exact only if both the coefficient and ms fit in a long.
     */
    public static ModelTypeNum instanceRoot(BigDecimal mainValue, BigDecimal coefficient, long radicand, long rootIndex, BigDecimal ms) throws MyException {
        if (BigNumber.isLongValue(coefficient) && BigNumber.isLongValue(ms)) {
            return newRoot(mainValue, coefficient.longValue(), radicand, rootIndex, ms.longValue());
        } else {
            BigDecimal value = BigNumber.add(mainValue, BigNumber.nhan(coefficient,
                    UtilsCalc.calculCan(BigNumber.getBigDec(radicand), BigNumber.getBigDec(rootIndex))));
            return instanceNum(BigNumber.chia(value, ms));
        }
    }

    /**
     * Keeps the sign fix on by default.
     */
    public static ModelTypeNum instanceRoot(BigDecimal mainValue, BigDecimal coefficient, BigDecimal radicand, long rootIndex, BigDecimal ms) throws MyException {
        return instanceRoot(mainValue, coefficient, radicand, rootIndex, ms, true);
    }

    /**
     * All three BigDecimal parts must fit in a long; rootIndex is already a long.
     */
    public static ModelTypeNum instanceRoot(BigDecimal mainValue, BigDecimal coefficient, BigDecimal radicand, long rootIndex, BigDecimal ms, boolean fixSign) throws MyException {
        if (BigNumber.isLongValue(coefficient) && BigNumber.isLongValue(radicand) && BigNumber.isLongValue(ms)) {
            return newRoot(mainValue, coefficient.longValue(), radicand.longValue(), rootIndex, ms.longValue(), fixSign);
        } else {
            BigDecimal value = BigNumber.add(mainValue, BigNumber.nhan(coefficient,
                    UtilsCalc.calculCan(radicand, BigNumber.getBigDec(rootIndex))));
            return instanceNum(BigNumber.chia(value, ms));
        }
    }


    /**
     * The root index may also be a BigDecimal here; in the decimal fallback UtilsCalc.calculCan
     * receives it directly.
     */
    public static ModelTypeNum instanceRoot(BigDecimal mainValue, BigDecimal coefficient, BigDecimal radicand, BigDecimal rootIndex, BigDecimal ms) throws MyException {
        if (BigNumber.isLongValue(coefficient) && BigNumber.isLongValue(radicand)
                && BigNumber.isLongValue(rootIndex)
                && BigNumber.isLongValue(ms)) {
            return newRoot(mainValue, coefficient.longValue(), radicand.longValue(), rootIndex.longValue(), ms.longValue());
        } else {
            BigDecimal value = BigNumber.add(mainValue, BigNumber.nhan(coefficient,
                    UtilsCalc.calculCan(radicand, rootIndex)));
            return instanceNum(BigNumber.chia(value, ms));
        }
    }


    /**
     * Cancels the common factor of the three integer parts before building the root. Example:
     * mainValue 4, coefficient 6, ms 8 gives gcd(6, 8) = 2 and gcd(4, 2) = 2, so the result is (2
     * + 3·root)/4. With mainValue 0 only coefficient and ms are reduced, e.g. (0 + 6·root)/9
     * becomes 2·root/3.
     */
    public static ModelTypeNum instanceRoot2(BigDecimal mainValue, long coefficient, long radicand, long rootIndex, long ms) throws MyException {
        //rut gon tu mau
        long v;
        if (mainValue.signum() == 0) {
            v = UtilsCalc.gcd(coefficient, ms);
        } else {
            BigDecimal u = UtilsCalc.gcd(mainValue, BigNumber.getBigDec(UtilsCalc.gcd(coefficient, ms)));
            // When u does not fit in a long, the division is done in BigDecimal and instanceRoot
            // checks each divided part for long range again.
            if (!BigNumber.isLongValue(u)) {
                return instanceRoot(BigNumber.chia(mainValue, u),
                        BigNumber.chia(BigNumber.getBigDec(coefficient), u),
                        radicand, rootIndex,
                        BigNumber.chia(BigNumber.getBigDec(ms), u));

            } else {
                v = u.longValue();
            }
        }
        // Dividing all three parts by v keeps the value unchanged; newRoot then folds degenerate
        // cases and moves a negative ms sign up.
        return newRoot(BigNumber.chia(mainValue, BigNumber.getBigDec(v)),
                coefficient / v, radicand, rootIndex, ms / v);

    }

    /**
     * Goes to the long version when ms fits; otherwise the value becomes a plain decimal.
     */
    public static ModelTypeNum instanceRoot2(BigDecimal mainValue, long coefficient, long radicand, long rootIndex, BigDecimal ms) throws MyException {
        if (BigNumber.isLongValue(ms)) {
            return instanceRoot2(mainValue, coefficient, radicand, rootIndex, ms.longValue());
        } else {
            BigDecimal value = BigNumber.add(mainValue, BigNumber.nhan(BigNumber.getBigDec(coefficient),
                    UtilsCalc.calculCan(BigNumber.getBigDec(radicand), BigNumber.getBigDec(rootIndex))));
            return instanceNum(BigNumber.chia(value, ms));
        }
    }

    /**
     * Goes to the long version when the coefficient fits; otherwise the value becomes a plain
     * decimal.
     */
    public static ModelTypeNum instanceRoot2(BigDecimal mainValue, BigDecimal coefficient, long radicand, long rootIndex, long ms) throws MyException {
        if (BigNumber.isLongValue(coefficient)) {
            return instanceRoot2(mainValue, coefficient.longValue(), radicand, rootIndex, ms);
        } else {
            BigDecimal value = BigNumber.add(mainValue, BigNumber.nhan(coefficient,
                    UtilsCalc.calculCan(BigNumber.getBigDec(radicand), BigNumber.getBigDec(rootIndex))));
            return instanceNum(BigNumber.chia(value, BigNumber.getBigDec(ms)));
        }
    }

    /**
     * Needs both radicand and coefficient in long range to stay exact.
     */
    public static ModelTypeNum instanceRoot2(BigDecimal mainValue, BigDecimal coefficient, BigDecimal radicand, long rootIndex, long ms) throws MyException {
        if (BigNumber.isLongValue(radicand)
                && BigNumber.isLongValue(coefficient)) {
            return instanceRoot2(mainValue, coefficient.longValue(), radicand.longValue(), rootIndex, ms);
        } else {
            BigDecimal value = BigNumber.add(mainValue, BigNumber.nhan(coefficient,
                    UtilsCalc.calculCan(radicand, BigNumber.getBigDec(rootIndex))));
            return instanceNum(BigNumber.chia(value, ms));
        }
    }

    /**
     * Needs radicand, coefficient and ms in long range to stay exact.
     */
    public static ModelTypeNum instanceRoot2(BigDecimal mainValue, BigDecimal coefficient, BigDecimal radicand, long rootIndex, BigDecimal ms) throws MyException {
        if (BigNumber.isLongValue(radicand)
                && BigNumber.isLongValue(coefficient)
                && BigNumber.isLongValue(ms)) {
            return instanceRoot2(mainValue, coefficient.longValue(), radicand.longValue(), rootIndex, ms.longValue());
        } else {
            BigDecimal value = BigNumber.add(mainValue, BigNumber.nhan(coefficient,
                    UtilsCalc.calculCan(radicand, BigNumber.getBigDec(rootIndex))));
            return instanceNum(BigNumber.chia(value, ms));
        }
    }

    /**
     * Simplifies the root before cancelling common factors. reduceRoot is applied repeatedly; each
     * result multiplies coefficient by canN.a() and replaces radicand and rootIndex with canN.b()
     * and canN.n(), until it returns null. The bound check keeps the int cast of rootIndex from
     * wrapping; larger indexes skip simplification.
     */
    public static ModelTypeNum instanceRoot3(BigDecimal mainValue, long coefficient, long radicand, long rootIndex,
            long ms) throws MyException {
        if (Math.abs(rootIndex) < Integer.MAX_VALUE) {
            CanN canN = reduceRoot(radicand, (int) rootIndex);
            while (canN != null) {
                coefficient = coefficient * canN.a();
                radicand = canN.b();
                rootIndex = canN.n();
                canN = reduceRoot(radicand, (int) rootIndex);
            }
            return instanceRoot2(mainValue, coefficient, radicand,
                    rootIndex, ms);
        } else {
            return instanceRoot2(mainValue, coefficient, radicand,
                    rootIndex, ms);
        }
    }

    //co pp rut gon can + rut gon tu vs mau
    public static ModelTypeNum instanceRoot3(BigDecimal mainValue, long coefficient, BigDecimal radicand, long rootIndex,
            long ms) throws MyException {
        if (BigNumber.isLongValue(radicand)) {
            // Only one pass of UtilsCalc.rutGonCan is made, unlike the long overload, and the
            // original rootIndex is passed on rather than tmp.n().
            CanN tmp = UtilsCalc.rutGonCan(radicand.longValue(), (int) rootIndex);
            return instanceRoot2(mainValue, coefficient * tmp.a(), tmp.b(), rootIndex, ms);
        }
        // A radicand outside long range gives up the exact form and becomes a plain decimal.
        BigDecimal value = BigNumber.add(mainValue, BigNumber.nhan(BigNumber.getBigDec(coefficient),
                UtilsCalc.calculCan(radicand, BigNumber.getBigDec(rootIndex))));
        return instanceNum(BigNumber.chia(value, ms));
    }


    /**
     * No reduction; newSpecial folds a zero coefficient to integer 0.
     */
    public static ModelTypeNum instanceSpecial(long coefficient, long radicand, long ms) {
        return newSpecial(coefficient, radicand, ms);
    }

    public static ModelTypeNum instanceSpecial(long coefficient, BigDecimal radicand, long ms) {
        if (BigNumber.isLongValue(radicand)) {
            return newSpecial(coefficient, radicand.longValue(), ms);
        } else {
            // ms picks the constant as calculate does, 1 for Utils4.PI and anything else for
            // Utils4.E; the decimal is stored as type 2.
            return instanceI(BigNumber.chia(BigNumber.nhan(ms == 1 ? Utils4.PI : Utils4.E, coefficient), radicand));
        }
    }

    public static ModelTypeNum instanceSpecial(BigDecimal coefficient, long radicand, long ms) {
        if (BigNumber.isLongValue(coefficient)) {
            return newSpecial(coefficient.longValue(), radicand, ms);
        } else {
            return instanceI(BigNumber.chia(BigNumber.nhan(ms == 1 ? Utils4.PI : Utils4.E, coefficient), BigNumber.getBigDec(radicand)));
        }
    }

    public static ModelTypeNum instanceSpecial(BigDecimal coefficient, BigDecimal radicand, long ms) {

        if (BigNumber.isLongValue(coefficient) && BigNumber.isLongValue(radicand)) {
            return newSpecial(coefficient.longValue(), radicand.longValue(), ms);
        } else {
            return instanceI(BigNumber.chia(BigNumber.nhan(ms == 1 ? Utils4.PI : Utils4.E, coefficient), radicand));
        }
    }

    /**
     * Normalises before building: a negative denominator moves its sign to coefficient, then both
     * are divided by their gcd. Example: coefficient 4, radicand 6, ms 1 gives gcd 2 and 2π/3.
     */
    public static ModelTypeNum instanceSpecial2(long coefficient, long radicand, long ms) {
        if (radicand < 0) {
            coefficient = -coefficient;
            radicand = Math.abs(radicand);
        }
        long u = UtilsCalc.gcd(coefficient, radicand);
        return newSpecial(coefficient / u, radicand / u, ms);
    }

    /**
     * Goes to the long version when the radicand fits; otherwise a type 2 decimal.
     */
    public static ModelTypeNum instanceSpecial2(long coefficient, BigDecimal radicand, long ms) {
        if (BigNumber.isLongValue(radicand)) {
            return instanceSpecial2(coefficient, radicand.longValue(), ms);
        } else {
            return instanceI(BigNumber.chia(BigNumber.nhan(ms == 1 ? Utils4.PI : Utils4.E, coefficient), radicand));
        }
    }

    /**
     * Goes to the long version when the coefficient fits; otherwise a type 2 decimal.
     */
    public static ModelTypeNum instanceSpecial2(BigDecimal coefficient, long radicand, long ms) {
        if (BigNumber.isLongValue(coefficient)) {
            return instanceSpecial2(coefficient.longValue(), radicand, ms);
        } else {
            return instanceI(BigNumber.chia(BigNumber.nhan(ms == 1 ? Utils4.PI : Utils4.E, coefficient), BigNumber.getBigDec(radicand)));
        }
    }

    /**
     * Both parts must fit in a long to keep the exact, reduced form.
     */
    public static ModelTypeNum instanceSpecial2(BigDecimal coefficient, BigDecimal radicand, long ms) {

        if (BigNumber.isLongValue(coefficient) && BigNumber.isLongValue(radicand)) {
            return instanceSpecial2(coefficient.longValue(), radicand.longValue(), ms);
        } else {
            return instanceI(BigNumber.chia(BigNumber.nhan(ms == 1 ? Utils4.PI : Utils4.E, coefficient), radicand));
        }
    }


    /**
     * Builds type 7 from the entries that vector.getDatas() returns.
     */
    public static ModelTypeNum instanceVector(Vector vector) {
        return new ModelTypeNum(vector.getDatas());
    }

    public static ModelTypeNum instanceVector(String[] datas) {
        return new ModelTypeNum(datas);
    }

    public static ModelTypeNum instanceZ(int iValue) {
        // Type 0 with coefficient 0; calculate and the displays do not read coefficient for type
        // 0, so this differs from instanceNum only in what getB returns.
        return new ModelTypeNum(0, BigNumber.getBigDec(iValue), 0, 0, 0, 1);
    }

    public static ModelTypeNum instanceZ(long lValue) {
        return new ModelTypeNum(0, BigNumber.getBigDec(lValue), 0, 0, 0, 1);
    }

    public static ModelTypeNum instanceZ(BigDecimal mainValue) {
        return new ModelTypeNum(0, mainValue, 0, 0, 0, 1);
    }

    /**
     * Folds the trivial cases: a zero numerator gives 0 whatever the denominator, and a
     * denominator of ±1 gives an integer with the sign applied. Otherwise the pair is stored as
     * is, with sign and common factors included.
     */
    private static ModelTypeNum newFraction(BigDecimal mainValue, long coefficient) {
        if (mainValue.signum() == 0) {
            return instanceZ(BigDecimal.ZERO);
        } else if (coefficient == 1) {
            return instanceZ(mainValue);
        } else if (coefficient == -1) {
            return instanceZ(mainValue.negate());
        } else {
            return new ModelTypeNum(3, mainValue, coefficient, 0, 0, 1);
        }
    }

    /**
     * Root construction with the negative-denominator fix turned on.
     */
    private static ModelTypeNum newRoot(BigDecimal mainValue, long coefficient, long radicand, long rootIndex, long ms) {
        return newRoot(mainValue, coefficient, radicand, rootIndex, ms, true);
    }

    /**
     * Folds the cases where no root is left: coefficient 0 leaves mainValue over ms, rootIndex 1
     * leaves the radicand itself and radicand 1 leaves 1. Example: (2 + 3·√1)/1 returns the
     * integer 5.
     */
    private static ModelTypeNum newRoot(BigDecimal mainValue, long coefficient, long radicand, long rootIndex, long ms, boolean fixSign) {
        BigDecimal tu = mainValue;
        if (coefficient == 0) {
            // With no root term the value is mainValue over ms, cancelled by the gcd.
            return instanceFrac2(mainValue, ms);
        } else if (rootIndex == 1) {
            // An index-1 root is the radicand itself, so the product is added to mainValue; e.g.
            // (1 + 2·5)/3 becomes 11/3.
            return instanceFrac2(BigNumber.add(mainValue, BigNumber.getBigDec(coefficient * radicand)), ms);
        } else if (radicand == 1) {
            if (ms == 1) {
                return instanceNum(BigNumber.add(mainValue, BigNumber.getBigDec(coefficient)));
            }
            // Here the fraction is not gcd-reduced, unlike the two cases above.
            return instanceFrac(BigNumber.add(mainValue, BigNumber.getBigDec(coefficient)), ms);
        }
        // move a negative denominator's sign into the numerator
        if (fixSign && ms < 0) {
            // Example: (1 + 2·√3)/-4 becomes (-1 - 2·√3)/4.
            ms = Math.abs(ms);
            tu = mainValue.negate();
            coefficient = -coefficient;
        }
        // Every remaining case is a true root expression with coefficient not 0, rootIndex not 1
        // and radicand not 1.
        return new ModelTypeNum(4, tu, coefficient, radicand, rootIndex, ms);
    }

    /**
     * Type 5 stores no mainValue; radicand is the denominator and ms, kept in scale, chooses the
     * constant.
     */
    private static ModelTypeNum newSpecial(long coefficient, long radicand, long ms) {
        if (coefficient == 0) {
            return instanceZ(0);
        }
        return new ModelTypeNum(5, BigDecimal.ZERO, coefficient, radicand, 0, ms);
    }

    /**
     * Rebuilds through the factories, so degenerate forms may change type. Types 0 to 3 take
     * magnitudes directly and type 5 drops both signs. Types 6 to 8 and -1 are returned unchanged
     * as this.
     */
    public ModelTypeNum abs() {
        if(type == 0) {
            return instanceZ(mainValue.abs());
        } else if(type == 1) {
            return instanceQ(mainValue.abs());
        } else if(type == 2) {
            return instanceI(mainValue.abs());
        } else if(type == 3) {
            return instanceFrac(mainValue.abs(), Math.abs(coefficient));
        } else if(type == 4) {
            try {
                // A root sum has no simple sign rule, so the evaluated value decides: if it is
                // negative, both mainValue and coefficient flip, e.g. 1 - 2·√3 becomes -1 + 2·√3.
                // If evaluation throws, the value is rebuilt unchanged.
                if (calculate().signum() < 0) {
                    return instanceRoot(mainValue.negate(), -coefficient, radicand, rootIndex, scale);
                } else {
                    return instanceRoot(mainValue, coefficient, radicand, rootIndex, scale);
                }
            }catch (Exception e) {
                return instanceRoot(mainValue, coefficient, radicand, rootIndex, scale);
            }
        } else if(type == 5) {
            return instanceSpecial(Math.abs(coefficient), Math.abs(radicand), scale);
        }
        return this;
    }

    /**
     * Evaluates the exact forms into a BigDecimal: type 3 is the numerator over the denominator,
     * type 4 is (mainValue + coefficient · root)/scale, and type 5 is coefficient times π or e
     * over radicand. Types 0 to 2 return mainValue directly; text, vectors and matrices throw
     * MyExceptionState.
     */
    public BigDecimal calculate() throws MyExceptionState, MyException {
        if (isNotValue()) {
            throw new MyExceptionState("Not value");
        }
        if(type == 3) {
            return BigNumber.chia(mainValue, BigNumber.getBigDec(coefficient));
        }else if(type == 4) {
            // Square roots go through BigNumber.sqrt; other indexes go through
            // UtilsCalc.calculCan.
            if(rootIndex == 2) {
                return BigNumber.chia(BigNumber.add(mainValue, BigNumber.nhan(BigNumber.getBigDec(coefficient), BigNumber.sqrt(BigNumber.getBigDec(radicand)))), BigNumber.getBigDec(scale));
            }
            return BigNumber.chia(BigNumber.add(mainValue, BigNumber.nhan(BigNumber.getBigDec(coefficient), UtilsCalc.calculCan(BigNumber.getBigDec(radicand), BigNumber.getBigDec( rootIndex)))), BigNumber.getBigDec(scale));
        }else if(type == 5) {
            // scale 1 selects π; any other scale, not only 2, selects e.
            if(scale == 1) {
                return BigNumber.chia(BigNumber.nhan(Utils4.PI, coefficient), BigNumber.getBigDec(radicand));

            }else {
                return BigNumber.chia(BigNumber.nhan(Utils4.E, coefficient), BigNumber.getBigDec(radicand));
            }
        }
        return mainValue;
    }

    /**
     * Builds a new object of the same form through the factories, so degenerate data is normalised
     * on the way; e.g. a type 3 with denominator 1 comes back as type 0. Type 6 parses both stored
     * strings, clones each part and recombines them; if the second part is zero, the result is
     * just the first part. The vector array is copied with clone().
     */
    public ModelTypeNum cloneNum() throws NumberException, MyExceptionState {
        if(type == 0) {
            return instanceZ(mainValue);
        } else if(type == 1) {
            return instanceQ(mainValue);
        } else if(type == 2) {
            return instanceI(mainValue);
        } else if(type == 3) {
            return instanceFrac(mainValue, coefficient);
        } else if(type == 4) {
            return instanceRoot(mainValue, coefficient, radicand, rootIndex, scale);
        } else if(type == 5) {
            return instanceSpecial(coefficient, radicand, scale);
        } else if(type == 6) {
            ModelTypeNum threal = instanceByValue(thuc);
            ModelTypeNum tao = instanceByValue(ao);
            return instanceCmplx(threal.cloneNum(), tao.cloneNum(), angleMode);
        } else if(type == 7) {
            return instanceVector(dataVector.clone());
        } else if(type == 8) {
            return instanceMatrix(data);
        }
        return new ModelTypeNum(data);
    }


    /**
     * An equality test, not an ordering. It is true when both values have the same type and the
     * same getValue string. Otherwise it is true when the evaluated values are equal or, if they
     * are not of opposite sign, when their magnitudes differ by at most the small tolerance below.
     * Any evaluation failure, e.g. for vectors, gives false.
     */
    public boolean compareTo(ModelTypeNum index) {
        if(index.getType() == type) {
            if(getValue().compareTo(index.getValue()) == 0) {
                return true;
            }
        }
        try {
            BigDecimal thisval = calculate();
            BigDecimal other = index.calculate();
            if(thisval.compareTo(other) == 0) {
                return true;
            }else if(thisval.signum() * other.signum() < 0) {
                return false;
            }else {
                BigDecimal ths = thisval.abs();
                BigDecimal oth = other.abs();
                BigDecimal vals = ths.subtract(oth);
                vals = vals.abs();
                if(vals.compareTo(BigNumber.getBigDec("0.00000000000000000000000001")) > 0) {
                    return false;
                }else {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Normalises a type 3 sign in place: the sign of numerator × denominator goes to the numerator
     * and the denominator becomes positive. Example: 3/-4 becomes -3/4 and -3/-4 becomes 3/4.
     * getALong throws MyExceptionState when the numerator does not fit in a long; other types are
     * untouched.
     */
    public void fixFrac() throws MyExceptionState {
        if (type == 3) {
            long tu = getALong();
            long mau = coefficient;
            if (tu * mau < 0) {
                mainValue = BigNumber.getBigDec(-Math.abs(tu));
            }else {
                mainValue = BigNumber.getBigDec(Math.abs(tu));
            }
            coefficient = Math.abs(mau);
        }
    }

    /**
     * Moves a negative denominator's sign upward in place: type 3 negates numerator and
     * denominator, type 4 negates mainValue, coefficient and scale, and type 5 negates coefficient
     * and radicand. Positive denominators and other types are left alone, and unlike fixFrac this
     * never throws.
     */
    public void fixMauAm() {
        if (type == 3) {
            if (coefficient < 0) {
                coefficient = -coefficient;
                mainValue = mainValue.negate();
            }
        } else if (type == 4) {
            if (scale < 0) {
                scale = -scale;
                mainValue = mainValue.negate();
                coefficient = -coefficient;
            }
        } else if (type == 5) {
            if (radicand < 0) {
                radicand = -radicand;
                coefficient = -coefficient;
            }
        }

    }

    public BigDecimal getA() {
        return mainValue;
    }

    /**
     * Throws MyExceptionState with no message when mainValue is not long-valued.
     */
    public long getALong() throws MyExceptionState {
        if (BigNumber.isLongValue(mainValue)) {
            return mainValue.longValue();
        }
        throw new MyExceptionState();
    }

    public int getAngleMode() {
        return angleMode;
    }

    /**
     * Types other than 6 give the literal "0", not a serialized value with a suffix.
     */
    public String getAo() {
        if (type == 6) {
            return ao;
        } else {
            return "0";
        }
    }

    /**
     * ao stays empty unless the type 6 constructor set it, so other types give integer 0 here; a
     * non-empty ao is parsed with instanceByValue.
     */
    public ModelTypeNum getAoCMPLX() throws NumberException, MyExceptionState {
        if (ao.isEmpty()) {
            return instanceZ(0);
        } else {
            return instanceByValue(ao);
        }
    }

    /**
     * Returns the raw coefficient field, whose meaning depends on the type: the denominator for 3
     * and the multiplier for 4 and 5.
     */
    public long getB() {
        return coefficient;
    }

    /**
     * Returns radicand: the number under the root for type 4 and the denominator for type 5.
     */
    public long getC() {
        return radicand;
    }


    public String getData() {
        return data;
    }
    
    public String getDataCalc() throws NumberException, MyExceptionState {
        if (type == -1) {
            return "";
        } else if (type == 0 || type == 1) {
            return BigNumber.toPlainString(mainValue);
        } else if (type == 3) {
            // Uses mainValue.toString(), which can produce exponent notation, unlike the
            // toPlainString used for types 0 and 1.
            return "≚" + mainValue.toString() + "_" + coefficient + "≜";
        } else if (type == 4) {
            String mau = "", tu;
            // A zero coefficient leaves mau empty, so only mainValue is written. rootIndex 1
            // writes the radicand bare, and 2 uses the square-root brackets without an index.
            if (coefficient != 0) {
                if (rootIndex == 1) {
                    mau = coefficient + "\u2244" + radicand;
                } else if (rootIndex == 2) {
                    mau = coefficient + "\u2244\u2ab1" + radicand + "\u2ab2";
                } else {
                    mau = coefficient + "\u2244\u2ab3" + rootIndex + "_" + radicand + "\u2ab4";
                }
            }
            // Example: mainValue 0, coefficient 2, radicand 3, rootIndex 2 and scale 5 give the
            // 2-times-root-3 markup over 5; with mainValue 1, "1+" comes before it.
            if (mainValue.compareTo(BigDecimal.ZERO) == 0) {
                if (mau.isEmpty()) {
                    tu = "0";
                } else {
                    tu = mau;
                }
            } else {
                if (mau.isEmpty()) {
                    tu =  BigNumber.toPlainString(mainValue);
                } else {
                    tu = BigNumber.toPlainString(mainValue) + "+" +  mau;
                }
            }
            // Both branches produce the same text; scale 1 still gets an explicit "_1"
            // denominator.
            if (scale == 1) {
                return "≚" + tu + "_1≜";
            }
            return "≚" + tu + "_" + scale + "≜";
        } else if (type == 5) {
            // Type 5 is written as coefficient, the joiner and the constant symbol over radicand;
            // scale 1 means π and any other value ℯ, matching calculate.
            if (scale == 1) {
                return "≚" + coefficient + "\u2244π" + "_" + radicand + "≜";
            } else {
                return "≚" + coefficient + "\u2244ℯ" + "_" + radicand + "≜";
            }
        } else if (type == 6) {
            // Each part is parsed and serialized again with getValue, so the markup carries typed
            // strings; an empty thuc is written as integer 0.
            if (thuc.isEmpty()) {
                return "⊰" + instanceZ(0).getValue() + "⩘" + instanceByValue(ao).getValue() + "⊱";
            } else {
                return "⊰" + instanceByValue(thuc).getValue()
                    + "⩘" + instanceByValue(ao).getValue() + "⊱";
            }
        } else if(type == 7) {
            return "↚"+getValue() + "↛";
        } else if(type == 8) {
            return "↜"+data + "↝";
        } else {
            // Example: a decimal with 40 digits after the point keeps the first 30; shorter
            // decimals and whole numbers pass unchanged.
            String get = BigNumber.toPlainString(mainValue);
            int u = get.indexOf(".");
            if (u != -1) {
                String getPhayPhai = get.substring(u + 1);
                if (getPhayPhai.length() > 30) {
                    return get.substring(0, u) + "." + getPhayPhai.substring(0, 30);
                }
                return get;
            } else {
                return BigNumber.toPlainString(mainValue);
            }
        }
    }
    

    /**
     * Same markup as getDataCalc for types 0, 1, 3, 4 and 5, but every other type, including type
     * 2 decimals, returns an empty string.
     */
    public String getDataCalcReal() {
        if (type == 0 || type == 1) {
            return BigNumber.toPlainString(mainValue);
        } else if (type == 3) {
            return "≚" + mainValue.toString() + "_" + coefficient + "≜";
        } else if (type == 4) {
            String mau = "", tu;
            if (coefficient != 0) {
                if (rootIndex == 1) {
                    mau = coefficient + "\u2244" + radicand;
                } else if (rootIndex == 2) {
                    mau = coefficient + "\u2244\u2ab1" + radicand + "\u2ab2";
                } else {
                    mau = coefficient + "\u2244\u2ab3" + rootIndex + "_" + radicand + "\u2ab4";
                }
            }
            if (mainValue.compareTo(BigDecimal.ZERO) == 0) {
                if (mau.isEmpty()) {
                    tu = "0";
                } else {
                    tu = mau;
                }
            } else {
                if (mau.isEmpty()) {
                    tu =  BigNumber.toPlainString(mainValue);
                } else {
                    tu = BigNumber.toPlainString(mainValue) + "+" +  mau;
                }
            }
            if (scale == 1) {
                return "≚" + tu + "_1≜";
            }
            return "≚" + tu + "_" + scale + "≜";
        } else if (type == 5) {
            if (scale == 1) {
                return "≚" + coefficient + "\u2244π" + "_" + radicand + "≜";
            } else {
                return "≚" + coefficient + "\u2244ℯ" + "_" + radicand + "≜";
            }
        }else {
            return "";
        }
    }
    

    public String[] getDataVector() {
        return dataVector;
    }

    /**
     * Unformatted display, so a type 1 stays a decimal.
     */
    public String getDisplay() throws NumberException, MyExceptionState {
        return getDisplay(false);
    }

    /**
     * Type 6 is shown either in polar form (angleMode 1) or as parts joined with "i". Zero parts
     * are dropped, both zero gives "0", and a type 0 second part of 1 or -1 loses its digit before
     * the joined text goes through UtilsCalc.fixDauLap. All other types go to
     * getDisplayReal(format).
     */
    public String getDisplay(boolean format) throws NumberException, MyExceptionState {
        if (type == 6 && angleMode == 1) {
            return polar(true);
        } else if (type == 6) {
            ModelTypeNum tpiThuc = instanceByValue(thuc);
            ModelTypeNum tpiAo = instanceByValue(ao);
            int ssThuc = tpiThuc.signum();
            int ssAo = tpiAo.signum();
            if (ssThuc == 0 && ssAo == 0) {
                return "0";
            } else if (ssThuc == 0) {
                // tao i
                return tpiAo.getDisplay() + "i";
            } else if (ssAo == 0) {
                // thuc
                return tpiThuc.getDisplay();
            } else {
                String fAo;
                // Only integer (type 0) second parts get the unit shortcut; a fraction or root
                // equal to 1 is shown in full.
                if (tpiAo.getType() == 0) {
                    BigDecimal va = tpiAo.getA();
                    if (va.compareTo(BigDecimal.ONE) == 0) {
                        fAo = "";
                    } else if (va.compareTo(BigDecimal.ONE.negate()) == 0) {
                        fAo = "-";
                    } else {
                        fAo = tpiAo.getDisplay();
                    }
                } else {
                    fAo = tpiAo.getDisplay();
                }
                String result = tpiThuc.getDisplay() + "+" + fAo + "i";
                return UtilsCalc.fixDauLap(result);
            }
        } else {
            return getDisplayReal(format);
        }
    }

    /**
     * The ▶r∠θ form of a complex value (angleMode 1): modulus ∠ argument in the current angle unit.
     */
    private String polar(boolean exact) throws NumberException, MyExceptionState {
        try {
            SoPhuc z = new SoPhuc(thuc, ao, 0);
            ModelTypeNum r = z.getModum(), goc = z.getGoc();
            return exact ? r.getDisplay() + "\u2220" + goc.getDisplay() : r.getDisplayInline() + "\u2220" + goc.getDisplayInline();
        } catch (MyException e) {
            throw new MyExceptionState();
        }
    }

    /**
     * Writes the parts in swapped fraction positions. For type 3 the stored denominator goes first
     * and the numerator second, with the overall sign in front. Type 4 puts scale first and the
     * root text second, and type 5 puts radicand first and coefficient with the constant second.
     * Anything else shows as 1 over the value. Example: 3/-4 gives "-≚4_3≜".
     */
    public String getDisplayDao() {
        if (type == 3) {
            if (BigNumber.nhan(mainValue, coefficient).signum() > 0) {
                return "≚" + Math.abs(coefficient) + "_" + mainValue.abs() + "≜";
            } else {
                return "-≚" + Math.abs(coefficient) + "_" + mainValue.abs() + "≜";
            }
        } else if (type == 4) {
            String tuCan = getTuCanShow();
            return "≚" + Utils.updateShow(scale + "")
                + "_" + tuCan
                + "≜";
        } else if (type == 5) {
            return "≚" + Utils.updateShow(radicand + "")
                + "_" + Utils.updateShow(coefficient + "")
                + "" + getSpecail()
                + "≜";
        } else {
            return "≚1_" + Utils.updateShow(BigNumber.toPlainString(mainValue))
                + "≜";
        }

    }

    /**
     * Wraps fractions, roots and constant forms in parentheses unconditionally; other types are
     * handed to Utils.getAddNgoacMu.
     */
    public String getDisplayInNgoac() throws NumberException, MyExceptionState {
        String result = getDisplay(false);
        if (type == 3 || type == 4 || type == 5) {
            result = "(" + result + ")";
        } else {
            result = Utils.getAddNgoacMu(result);
        }
        return result;
    }

    /**
     * Wraps only a type 4 with scale 1, because getDisplayReal shows it as bare root text without
     * a fraction bar.
     */
    public String getDisplayInNgoac2() throws NumberException, MyExceptionState {
        String result = getDisplay(false);
        if (type == 4) {
            if (scale == 1) {
                result = "(" + result + ")";
            }
        }

        return result;
    }

    /**
     * Single-line display. Exact forms (types 0 to 5) are evaluated by calculate and shown as
     * decimals, text and matrices are returned as stored, and vectors go through
     * Vector.getStringShow. Unlike getDisplay, type 6 has no both-zero case here, and a zero
     * second part is still printed with i.
     */
    public String getDisplayInline() throws MyExceptionState, NumberException, MyException {
        if(type == -1) {
            return data;
        }else if(type == 6 && angleMode == 1) {
            return polar(false);
        }else if(type == 6) {
            ModelTypeNum tpiThuc = instanceByValue(thuc);
            ModelTypeNum tpiAo = instanceByValue(ao);
            int ssThuc = tpiThuc.signum();
            if(ssThuc == 0) {
                //tao i
                return tpiAo.getDisplayInline() + "i";
            }else {
                String fAo;
                if(tpiAo.getType() == 0) {
                    BigDecimal va = tpiAo.getA();
                    if(va.compareTo(BigDecimal.ONE) == 0) {
                        fAo = "";
                    }else if(va.compareTo(BigDecimal.ONE.negate()) == 0){
                        fAo = "-";
                    }else {
                        fAo = tpiAo.getDisplayInline();
                    }
                }else {
                    fAo = tpiAo.getDisplayInline();
                }
                String result = tpiThuc.getDisplayInline() + "+" + fAo + "i";
                return UtilsCalc.fixDauLap(result);
            }
        } else if (type == 7) {
            Vector vt = new Vector(dataVector);
            return vt.getStringShow();
        } else if (type == 8) {
            return data;
        } else {
            BigDecimal result = calculate();
            return Utils.updateShow(result);
        }

    }

    public String getDisplayReal() {
        return getDisplayReal(false);
    }

    /**
     * Display markup for values other than type 6, with numbers passed through Utils.updateShow.
     * format affects only type 1: it tries UtilsCalc.getFrac2 and shows the result as a fraction,
     * falling back to the decimal on any exception.
     */
    public String getDisplayReal(boolean format) {

        if (type == -1) {
            return data;
        } else if (type == 1) {
            if (format) {
                try {
                    Frac2 f2 = UtilsCalc.getFrac2(mainValue);
                    long tu = f2.getTuSo();
                    long mau = f2.getMauSo();
                    String ft = Utils.updateShow(Math.abs(tu)+"");
                    String fm = Utils.updateShow(Math.abs(mau)+"");
                    // The sign comes from numerator × denominator and is written in front, with
                    // both parts shown as magnitudes.
                    if (BigNumber.nhan(tu, mau).signum() > 0) {
                        return "≚" + ft + "_" + fm + "≜";
                    } else {
                        return "-≚" + ft + "_" + fm + "≜";
                    }
                }catch (Exception e) {
                    return Utils.updateShow(BigNumber.toPlainString(mainValue));
                }

            } else {
                return Utils.updateShow(BigNumber.toPlainString(mainValue));
            }
        } else if (type == 3) {
            // A type 3 with denominator 1 skips this block and is shown as a whole number on the
            // last line.
            if (coefficient != 1) {
                String tu = Utils.updateShow(BigNumber.toPlainString(mainValue.abs()));
                String mau = Utils.updateShow(Math.abs(coefficient)+"");
                // If either formatted part has a decimal point or an exponent, the fraction is
                // evaluated and shown as one decimal instead.
                if (tu.contains(".") || tu.contains("E") || mau.contains(".") || mau.contains("E")) {
                    return Utils.updateShow(BigNumber.toPlainString(BigNumber.chia(mainValue, coefficient)));
                } else {
                    if (BigNumber.nhan(mainValue, coefficient).signum() > 0) {
                        // When both parts are negative, the stored signed numbers are shown as
                        // they are, so -3/-4 keeps both minus signs.
                        if (coefficient < 0) {
                            return "≚" + Utils.updateShow(mainValue) + "_" + coefficient + "≜";
                        } else {
                            return "≚" + tu + "_" + mau + "≜";
                        }
                    } else {
                        return "-≚" + tu + "_" + mau + "≜";
                    }
                }
            }
        } else if (type == 4) {
            // scale 1 means no fraction bar, so the root text stands alone.
            String can = getTuCanShow();
            if (scale == 1) {
                return can;
            } else {
                return "≚" + can + "_" + Utils.updateShow(scale + "") + "≜";
            }
        } else if (type == 5) {
            // kq1 records a negative coefficient so the minus goes in front of the whole fraction;
            // a coefficient of ±1 shows the constant alone. Example: coefficient -3, radicand 4
            // and scale 1 give a minus followed by 3π over 4.
            boolean kq1 = false;
            String result;
            if (coefficient == 1) {
                result = getSpecail();
            } else if (coefficient == -1) {
                kq1 = true;
                result = getSpecail();
            } else {
                if (coefficient < 0) {
                    kq1 = true;
                }
                result = Utils.updateShow(Math.abs(coefficient)+"") + getSpecail();
            }

            if (radicand == 1) {
                if (kq1) {
                    return "-" + result;
                }
                return result;
            } else {
                if (kq1) {
                    return "-≚" + result + "_" + Utils.updateShow(radicand+"") + "≜";
                }
                return "≚" + result + "_" + Utils.updateShow(radicand+"") + "≜";
            }
        } else if(type == 7) {
            Vector v = new Vector(dataVector);
            return v.getStringShow();
        }
        // Types 0 and 2, and a type 3 with denominator 1, end here as the formatted plain decimal.
        return Utils.updateShow(BigNumber.toPlainString(mainValue));
    }

    public long getMs() {
        return scale;
    }

    public long getN() {
        return rootIndex;
    }

    /**
     * Symbol for type 5: 1 gives π, 2 gives ℯ and any other scale the empty string, although
     * calculate uses e for every scale except 1.
     */
    public String getSpecail() {
        if (scale == 1) {
            return "π";
        } else if (scale == 2) {
            return "ℯ";
        } else {
            return "";
        }
    }

    /**
     * Types other than 6 return the whole value in getValue form, so it can be read back with
     * instanceByValue; an empty type 6 part becomes "0".
     */
    public String getThuc() {
        if (type != 6) {
            return getValue();
        }
        if(thuc.isEmpty()) return "0";
        return thuc;
    }

    /**
     * Any type other than 6 is its own first part and is returned as this, not copied.
     */
    public ModelTypeNum getThucCMPLX() throws NumberException, MyExceptionState {
        if (type != 6) {
            return this;
        } else {
            if(thuc.isEmpty()) {
                return instanceZ(0);
            }
            return instanceByValue(thuc);
        }
    }

    /**
     * Shows the numerator of a type 4 root: mainValue, then a sign, then |coefficient| unless it
     * is 1, then the root markup, with square roots written without an index. Example: mainValue
     * 1, coefficient -2, radicand 3 and index 2 give "1-2" followed by the bracketed 3; mainValue
     * 0 with coefficient -1 gives "-" and the root alone. scale is not included.
     */
    public String getTuCanShow() {
        String tu = Utils.updateShow(BigNumber.toPlainString(mainValue));
        String heso = Utils.updateShow(Math.abs(coefficient)+"");
        String can = Utils.updateShow(radicand+"");
        String canString;
        if (rootIndex == 2) {
            canString = "\u2ab1" + can + "\u2ab2";
        } else {
            canString = "\u2ab3" + rootIndex + "_" + can + "\u2ab4";
        }
        if (Math.abs(coefficient) != 1) {
            canString = heso + canString;
        }
        if(mainValue.signum() == 0)  {
            if(coefficient < 0) {
                canString = "-"+canString;
            }
        } else {
            if (coefficient < 0) {
                canString = tu+"-"+canString;
            }else {
                canString = tu+"+"+canString;
            }
        }

        return canString;
    }

    public int getType() {
         return type;
    }



    /**
     * Serialized form that instanceByValue reads back: fields joined by "⩙" and a trailing "⊻"
     * with the type. Example: the fraction 3/4 gives "3⩙4⊻3", and the root (1 + 2·√3)/4 gives
     * "1⩙2⩙3⩙2⩙4⊻4". compareTo uses this string for its same-value shortcut.
     */
    public String getValue() {
        if (type == -1) {
            return data + "⊻-1";
        } else if (type == 3) {
            return mainValue + "⩙" + coefficient + "⊻3";
        } else if (type == 4) {
            return mainValue + "⩙" + coefficient + "⩙" + radicand
                + "⩙" + rootIndex+ "⩙" + scale + "⊻4";
        } else if (type == 5) {
            return coefficient + "⩙" + radicand + "⩙" + scale+ "⊻5";
        } else if (type == 6) {
            return thuc + "\u22bc" + ao + "\u22bc" + angleMode+ "⊻6";
        } else if(type == 7) {
            return arrayToString(dataVector)+"⊻7";
        } else if (type == 8) {
            return data + "⊻8";
        } else {
            return BigNumber.toPlainString(mainValue) + "⊻" + type;
        }
    }

    /**
     * Plain-text result. Numbers are evaluated and passed to Utils.fixDigit, and type 6 is written
     * as first part, "+", second part and "i", with the first part omitted when zero. Vectors give
     * their "⩙"-joined entries and text is returned as stored. Type 8 reaches calculate and
     * throws.
     */
    public String getValueReduce() throws MyExceptionState, NumberException, MyException {
        if(type == -1) {
            return data;
        }else if(type == 6) {
            ModelTypeNum tpiThuc = instanceByValue(thuc);
            ModelTypeNum tpiAo = instanceByValue(ao);
            int ssThuc = tpiThuc.signum();
            if(ssThuc == 0) {
                //tao i
                return tpiAo.getValueReduce() + "i";
            }else {
                return tpiThuc.getValueReduce() + "+" + tpiAo.getValueReduce() + "i";
            }
        } else if (type == 7) {
            return arrayToString(dataVector);
        } else {
            BigDecimal result = calculate();
            return Utils.fixDigit(result);
        }

    }

    /**
     * Accepts only a type 0 whose value passes BigNumber.isIntValue; a whole number held as a
     * fraction or root is rejected even if it fits.
     */
    public int intValueExact() throws MyException {
        if (type != 0 || !BigNumber.isIntValue(mainValue)) {
            throw new MyException("Khong phai Int");
        }
        return mainValue.intValue();
    }


    /**
     * Types -1, 7 and 8 carry no number; calculate checks this first and throws.
     */
    public boolean isNotValue() {
        return type == 7 || type == 8 || type == -1;
    }

    /**
     * isNum and isReal accept the same six types, 0 to 5.
     */
    public boolean isNum() {
        return type == 0 || type == 1 || type == 2
            || type == 3|| type == 4 || type == 5;
    }

    public boolean isReal() {
        return type == 0 || type == 1 || type == 2
            || type == 3 || type == 4 || type == 5;
    }


    /**
     * Types 0 and 2 report one line; every other type reports 2, including type 1, which
     * getDisplayReal(true) may show as a fraction.
     */
    public int lineDisplay() {
        if(type == 0 || type == 2) return 1;
        return 2;
    }


    /**
     * One simplification step for instanceRoot3. The result of UtilsCalc.rutGonCan is used when
     * its a() is not 1; otherwise UtilsCalc.rutGonCanN2 is tried and used only when its n()
     * differs from rootIndex. null means neither changed anything, which stops the loop in
     * instanceRoot3.
     */
    private static CanN reduceRoot(long radicand, int rootIndex) throws MyException {
        //ta reduce tu radicand truoc
        CanN newCan = UtilsCalc.rutGonCan(radicand, rootIndex);
        if (newCan.a() == 1) {
            //moi bat dau radicand khong co thua so chinh phuong
            newCan = UtilsCalc.rutGonCanN2(radicand, rootIndex);
            if (newCan.n() != rootIndex) {
                return newCan;
            }
        } else {
            return newCan;
        }
        return null;
    }

    /**
     * Classifies a decimal by its plain string: an exponent gives 2 and a whole number 0.
     * Otherwise the digits after the point decide: 9 or fewer give 1, and 10 or more give 2.
     * Example: "1.25" has 3 characters from the point on and is type 1; "0.1234567891" has 11 and
     * is type 2.
     */
    private static int type(BigDecimal bigValue) {
        String vals = BigNumber.toPlainString(bigValue);
        if (vals.contains("E")) {
            return 2;
        } else if (BigNumber.isSoNguyen(vals)) {
            return 0;
        } else if (vals.indexOf(".") == -1) {
            return 0;
        } else {
            int u = vals.indexOf(".");
            if(u == -1) return 0;
            else {
                if(vals.length() - u > 10) {
                    return 2;
                }else {
                    return 1;
                }
            }
        }
    }


    /**
     * Changes the sign but keeps the form. Types 0, 1 and 2 keep their type, and exact forms flip
     * their signed fields. Type 6 negates both parsed parts and collapses to the first part if the
     * second is zero. Text, vectors and matrices come back unchanged as this.
     */
    public ModelTypeNum negate() throws NumberException, MyExceptionState {
        if (type == 0) {
            return instanceZ(mainValue.negate());
        } else if (type == 1) {
            return instanceQ(mainValue.negate());
        } else if (type == 2) {
            return instanceI(mainValue.negate());
        } else if (type == 3) {
            return instanceFrac(mainValue.negate(), coefficient);
        } else if (type == 4) {
            return instanceRoot(mainValue.negate(),
                    -coefficient, radicand, rootIndex,scale);
        } else if (type == 5) {
            return instanceSpecial(-coefficient, radicand, scale);
        } else if (type == 6) {
            ModelTypeNum thuc = instanceByValue(this.thuc);
            ModelTypeNum ao = instanceByValue(this.ao);
            return instanceCmplx(thuc.negate(), ao.negate(), angleMode);
        } else {
            return this;
        }

    }


    /**
     * Works like negate for types 0, 1, 3, 4 and 5, but every other type is evaluated and rebuilt
     * with instanceNum. A type 2 may therefore be reclassified, and types -1, 7 and 8 throw from
     * calculate instead of being returned.
     */
    public ModelTypeNum opposite() throws MyExceptionState, MyException {
        if (type == 0) {
            return instanceZ(mainValue.negate());
        } else if (type == 1) {
            return instanceQ(mainValue.negate());
        } else if (type == 3) {
            return instanceFrac(mainValue.negate(), coefficient);
        } else if (type == 4) {
            return instanceRoot(mainValue.negate(),
                    -coefficient, radicand, rootIndex, scale);
        } else if (type == 5) {
            return instanceSpecial(-coefficient, radicand, scale);
        } else {
            BigDecimal result = this.calculate();
            return instanceNum(result.negate());
        }
    }

    /**
     * Returns -1, 0 or 1 for numbers, and 2 as a marker for types 6 to 8 or when calculate throws,
     * e.g. for type -1. Callers that test for 0 therefore treat those values as non-zero.
     */
    public int signum() {
        if (type == 6 || type == 7 || type == 8) {
            return 2;
        } else {
            try {
                return calculate().signum();
            } catch (Exception e) {
                return 2;
            }
        }
    }

}
