package com.calnera.calcpro.bigdecimal;

import com.calnera.calcpro.Utils;
import com.calnera.calcpro.exception.MyException;
import com.calnera.calcpro.exception.MyExceptionState;
import com.calnera.calcpro.exception.NumberException;
import com.calnera.calcpro.model.ModelTypeNum;
import com.calnera.calcpro.preferen.PreferenceApp;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

/**
 * BigDecimal arithmetic shared by the whole app. Every result that cannot be exact (quotients,
 * roots, logarithms, real powers) is rounded to myMathContext; sums and products are also kept to
 * it, so numbers never grow past 40 significant digits. Division by zero, roots and logarithms
 * of negatives throw ArithmeticException, as BigDecimal does.
 */
public class BigNumber {
    public static final MathContext myMathContext = new MathContext(40, RoundingMode.HALF_UP);
    private static final BigDecimal TWO = BigDecimal.valueOf(2);
    /**
     * The display-decimals setting; -1 until read from pref decimals_numbers or set.
     */
    private static int decimalNum = -1;

    public static int getDecimalNum() {
        if (decimalNum < 0) {
            decimalNum = PreferenceApp.getInstance().getInteger("decimals_numbers", 9);
        }
        return decimalNum;
    }

    public static void setDecimalNum(int decimal) {
        decimalNum = decimal;
    }

    public static BigDecimal add(BigDecimal a, BigDecimal b) {
        return a.add(b, myMathContext);
    }

    public static BigDecimal add(BigDecimal a, BigDecimal b, BigDecimal c) {
        return add(add(a, b), c);
    }

    public static BigDecimal add(BigDecimal a, BigDecimal b, BigDecimal c, BigDecimal d) {
        return add(add(a, b, c), d);
    }

    public static BigDecimal add(BigDecimal a, long b) {
        return add(a, getBigDec(b));
    }

    public static BigDecimal add(String a, String b) {
        return add(getBigDec(a), getBigDec(b));
    }

    public static BigDecimal subtract(BigDecimal a, BigDecimal b) {
        return a.subtract(b, myMathContext);
    }

    public static BigDecimal subtract(BigDecimal a, long b) {
        return subtract(a, getBigDec(b));
    }

    public static BigDecimal subtract(String a, String b) {
        return subtract(getBigDec(a), getBigDec(b));
    }

    /**
     * A zero product is plain 0, not 0 with the factors' scales (0 × 3.28…974 would print "0E-39").
     */
    public static BigDecimal nhan(BigDecimal a, BigDecimal b) {
        BigDecimal product = a.multiply(b, myMathContext);
        return product.signum() == 0 ? BigDecimal.ZERO : product;
    }

    public static BigDecimal nhan(BigDecimal... values) {
        BigDecimal result = BigDecimal.ONE;
        for (BigDecimal value : values) {
            result = nhan(result, value);
        }
        return result;
    }

    public static BigDecimal nhan(BigDecimal a, long b) {
        return nhan(a, getBigDec(b));
    }

    public static BigDecimal nhan(long a, BigDecimal b) {
        return nhan(getBigDec(a), b);
    }

    public static BigDecimal nhan(long a, BigDecimal b, BigDecimal c) {
        return nhan(getBigDec(a), b, c);
    }

    public static BigDecimal nhan(long a, long b) {
        return nhan(getBigDec(a), getBigDec(b));
    }

    public static BigDecimal nhan(BigDecimal a, float b) {
        return nhan(a, getBigDec(b));
    }

    public static BigDecimal nhan(String a, String b) {
        return nhan(getBigDec(a), getBigDec(b));
    }

    public static BigDecimal chia(BigDecimal a, BigDecimal b) {
        return a.divide(b, myMathContext);
    }

    public static BigDecimal chia(BigDecimal a, long b) {
        return chia(a, getBigDec(b));
    }

    public static BigDecimal chia(String a, String b) {
        return chia(getBigDec(a), getBigDec(b));
    }

    public static BigDecimal pow(int a, int b) {
        return BigDecimal.valueOf(a).pow(b, myMathContext);
    }

    /**
     * A whole exponent is done by repeated multiplication, so a negative base is allowed there.
     * Any other exponent is e^(b·ln a), which needs a positive base; 0 to a positive power is 0.
     */
    public static BigDecimal pow(BigDecimal a, BigDecimal b) {
        if (isIntValue(b) && b.abs().compareTo(BigDecimal.valueOf(999999999)) <= 0) {
            return a.pow(b.intValue(), myMathContext);
        }
        if (a.signum() == 0 && b.signum() > 0) {
            return BigDecimal.ZERO;
        }
        MathContext mc = new MathContext(myMathContext.getPrecision() + 10);
        return exp(nhan(b, ln(a, mc)), mc).round(myMathContext);
    }

    public static BigDecimal sqrt(BigDecimal value) {
        return sqrt(value, myMathContext);
    }

    /**
     * Newton's iteration started from the double square root of the scaled value, so values beyond
     * the double range work too.
     */
    public static BigDecimal sqrt(BigDecimal value, MathContext mc) {
        if (value.signum() < 0) {
            throw new ArithmeticException("Square root of a negative number");
        }
        if (value.signum() == 0) {
            return BigDecimal.ZERO;
        }
        MathContext work = new MathContext(mc.getPrecision() + 5);
        int half = Math.floorDiv(value.precision() - value.scale() - 1, 2);
        BigDecimal x = BigDecimal.valueOf(Math.sqrt(value.movePointLeft(2 * half).doubleValue()))
                .movePointRight(half);
        for (int i = 0; i < 100; i++) {
            BigDecimal next = x.add(value.divide(x, work)).divide(TWO, work);
            if (next.compareTo(x) == 0) {
                break;
            }
            x = next;
        }
        return x.round(mc);
    }

    /**
     * Natural logarithm.
     */
    public static BigDecimal log(BigDecimal value) {
        MathContext mc = new MathContext(myMathContext.getPrecision() + 10);
        return ln(value, mc).round(myMathContext);
    }

    /**
     * value = m·10^e with m in [1, 10), then m is halved j times into [0.75, 1.5]:
     * ln value = atanh-series(m) + j·ln 2 + e·ln 10.
     */
    private static BigDecimal ln(BigDecimal value, MathContext mc) {
        if (value.signum() <= 0) {
            throw new ArithmeticException("Logarithm of a non-positive number");
        }
        int e = value.precision() - value.scale() - 1;
        BigDecimal m = value.movePointLeft(e);
        int j = 0;
        BigDecimal limit = new BigDecimal("1.5");
        while (m.compareTo(limit) > 0) {
            m = m.divide(TWO);
            j++;
        }
        BigDecimal ln2 = lnSeries(TWO, mc);
        BigDecimal result = lnSeries(m, mc).add(ln2.multiply(BigDecimal.valueOf(j), mc), mc);
        if (e != 0) {
            BigDecimal ln10 = ln2.multiply(BigDecimal.valueOf(3), mc).add(lnSeries(new BigDecimal("1.25"), mc), mc);
            result = result.add(ln10.multiply(BigDecimal.valueOf(e), mc), mc);
        }
        return result;
    }

    /**
     * ln y = 2·(z + z³/3 + z⁵/5 + …) with z = (y − 1)/(y + 1); quick for y near 1.
     */
    private static BigDecimal lnSeries(BigDecimal y, MathContext mc) {
        BigDecimal z = y.subtract(BigDecimal.ONE).divide(y.add(BigDecimal.ONE), mc);
        BigDecimal z2 = z.multiply(z, mc);
        BigDecimal eps = BigDecimal.ONE.movePointLeft(mc.getPrecision() + 2);
        BigDecimal power = z;
        BigDecimal sum = BigDecimal.ZERO;
        for (int n = 1; ; n += 2) {
            BigDecimal term = power.divide(BigDecimal.valueOf(n), mc);
            sum = sum.add(term, mc);
            if (term.abs().compareTo(eps) < 0) {
                break;
            }
            power = power.multiply(z2, mc);
        }
        return sum.multiply(TWO, mc);
    }

    /**
     * e^x: the argument is halved until it is at most 0.5, the Taylor series is summed, and the
     * result squared back.
     */
    private static BigDecimal exp(BigDecimal x, MathContext mc) {
        if (x.signum() < 0) {
            return BigDecimal.ONE.divide(exp(x.negate(), mc), mc);
        }
        int k = 0;
        BigDecimal half = new BigDecimal("0.5");
        while (x.compareTo(half) > 0) {
            x = x.divide(TWO);
            k++;
        }
        MathContext work = new MathContext(mc.getPrecision() + k);
        BigDecimal eps = BigDecimal.ONE.movePointLeft(work.getPrecision() + 2);
        BigDecimal sum = BigDecimal.ONE;
        BigDecimal term = BigDecimal.ONE;
        for (int n = 1; term.compareTo(eps) >= 0; n++) {
            term = term.multiply(x, work).divide(BigDecimal.valueOf(n), work);
            sum = sum.add(term, work);
        }
        for (int i = 0; i < k; i++) {
            sum = sum.multiply(sum, work);
        }
        return sum.round(mc);
    }

    public static BigDecimal round(BigDecimal value, MathContext mc) {
        return value.round(mc);
    }

    /**
     * Unchecked: text that is not a number throws NumberFormatException.
     */
    public static BigDecimal getBigDec(String value) {
        return new BigDecimal(value.trim());
    }

    /**
     * The default stands in for text that is not a number.
     */
    public static BigDecimal getBigDec(String value, BigDecimal def) {
        try {
            return getBigDec(value);
        } catch (Exception e) {
            return def;
        }
    }

    public static BigDecimal getBigDec(int value) {
        return BigDecimal.valueOf(value);
    }

    public static BigDecimal getBigDec(long value) {
        return BigDecimal.valueOf(value);
    }

    /**
     * Goes through the float's shortest decimal text, so 0.1f gives 0.1.
     */
    public static BigDecimal getBigDec(float value) {
        return new BigDecimal(Float.toString(value));
    }

    /**
     * Strict parse of a number text; anything else throws NumberException.
     */
    public static BigDecimal parseBigDecimal(String value) throws NumberException {
        try {
            return new BigDecimal(value.trim());
        } catch (Exception e) {
            throw new NumberException("Not a number: " + value);
        }
    }

    public static BigDecimal parseBigDecimal(double value) throws NumberException {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            throw new NumberException("Not a number: " + value);
        }
        return BigDecimal.valueOf(value);
    }

    public static BigDecimal toBigDecimal(int value) {
        return BigDecimal.valueOf(value);
    }

    public static BigDecimal toBigDecimal(double value) {
        return BigDecimal.valueOf(value);
    }

    /**
     * No trailing zeros and no exponent: 1.500 gives "1.5", 1E+3 gives "1000".
     */
    public static String toPlainString(BigDecimal value) {
        return value.stripTrailingZeros().toPlainString();
    }

    public static String toString(BigDecimal value) {
        return value.toString();
    }

    /**
     * Rounds to as many decimals as the tolerance has (1E-9 gives 9). A non-zero value that
     * rounds to zero is shown in exponent form with that many significant digits instead, so
     * 1.5E-12 does not read as 0.
     */
    public static String toString(BigDecimal value, BigDecimal tolerance) {
        int decimals = Math.max(tolerance.stripTrailingZeros().scale(), 0);
        BigDecimal rounded = value.setScale(decimals, RoundingMode.HALF_UP);
        if (rounded.signum() == 0 && value.signum() != 0) {
            return value.round(new MathContext(Math.max(decimals, 1), RoundingMode.HALF_UP))
                    .stripTrailingZeros().toString();
        }
        return toPlainString(rounded);
    }

    /**
     * As toString(value, tolerance), but a value at or beyond limit (10^significand) is shown in
     * exponent form with significand significant digits, e.g. "1.234567891E+10".
     */
    public static String toString(BigDecimal value, BigDecimal tolerance, BigDecimal limit) {
        if (value.abs().compareTo(limit) >= 0) {
            int significand = -limit.stripTrailingZeros().scale();
            return value.round(new MathContext(significand, RoundingMode.HALF_UP))
                    .stripTrailingZeros().toString();
        }
        return toString(value, tolerance);
    }

    /**
     * Returns 1, 0 or -1 as a is greater than, equal to or less than b.
     */
    public static int compare(BigDecimal a, BigDecimal b) {
        return a.compareTo(b);
    }

    /**
     * Equal but for the rounding of 40-digit arithmetic (a difference of at most 10^-30 of the
     * larger): 2 + 3·(7/3) gives 8.99…9, which equals 9.
     */
    public static boolean isAEqualB(BigDecimal a, BigDecimal b) {
        return a.subtract(b).abs().compareTo(a.abs().max(b.abs()).movePointLeft(30)) <= 0;
    }

    public static boolean isAEqualB(BigDecimal a, String b) {
        return isAEqualB(a, getBigDec(b));
    }

    public static boolean isAEqualB(BigDecimal a, long b) {
        return isAEqualB(a, getBigDec(b));
    }

    public static boolean isIntValue(BigDecimal value) {
        return value.signum() == 0 || value.stripTrailingZeros().scale() <= 0;
    }

    /**
     * Text that is not a number is not an integer.
     */
    public static boolean isIntValue(String value) {
        try {
            return isIntValue(getBigDec(value));
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isIntValue(double value) {
        return !Double.isInfinite(value) && value == Math.rint(value);
    }

    public static boolean isLongValue(BigDecimal value) {
        return isIntValue(value)
                && value.compareTo(BigDecimal.valueOf(Long.MAX_VALUE)) <= 0
                && value.compareTo(BigDecimal.valueOf(Long.MIN_VALUE)) >= 0;
    }

    public static boolean isSoNguyen(BigDecimal value) {
        return isIntValue(value);
    }

    public static boolean isSoNguyen(String value) {
        return isIntValue(value);
    }

    public static boolean isNumber(String value) {
        try {
            parseBigDecimal(value);
            return true;
        } catch (NumberException e) {
            return false;
        }
    }

    /**
     * Converts an angle in the current unit (Utils.angle(): 0 degrees, 1 radians, 2 grads) to
     * radians. A whole number of degrees or grads stays exact as a multiple of π.
     */
    public static ModelTypeNum toRadian(ModelTypeNum angle) throws MyExceptionState, MyException {
        int unit = Utils.angle();
        if (unit == 1) {
            return angle;
        }
        long halfTurn = unit == 0 ? 180 : 200;
        BigDecimal value = angle.calculate();
        if (isLongValue(value)) {
            return ModelTypeNum.instanceSpecial2(value.longValue(), halfTurn, 1);
        }
        return ModelTypeNum.instanceNum(chia(nhan(value, getBigDec("3.141592653589793238462643383279502884197")), halfTurn));
    }
}
