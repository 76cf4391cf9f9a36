/*
 * Calls BigNumber's static arithmetic directly, without Robolectric: division rounded to a fixed
 * working precision, parsing that reports bad input as NumberException, and square root, logarithm
 * and real powers. Their results are rounded, so those checks compare against small tolerances
 * rather than exact values.
 */
package com.calnera.calcpro.bigdecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.calnera.calcpro.exception.NumberException;

import org.junit.Test;

import java.math.BigDecimal;

public class BigNumberTest {

    @Test
    public void divisionKeepsWorkingPrecisionAndThrowsOnZero() {
        BigDecimal third = BigNumber.chia(BigDecimal.ONE, BigDecimal.valueOf(3));
        // 1/3 never terminates, so its 40 digits expose the precision that chia rounds to.
        assertEquals(40, third.precision());
        assertThrows(ArithmeticException.class, () -> BigNumber.chia(BigDecimal.ONE, BigDecimal.ZERO));
    }

    @Test
    public void parseErrorsThrowNumberException() throws NumberException {
        assertEquals(new BigDecimal("-1.5E+3"), BigNumber.parseBigDecimal("-1.5E+3"));
        assertThrows(NumberException.class, () -> BigNumber.parseBigDecimal("12a"));
        assertThrows(NumberException.class, () -> BigNumber.parseBigDecimal(Double.NaN));
        assertFalse(BigNumber.isNumber("1÷2"));
        // Text that does not parse yields the supplied default instead of an exception.
        assertEquals(BigDecimal.ZERO, BigNumber.getBigDec("abc", BigDecimal.ZERO));
    }

    @Test
    public void rootsLogsAndRealPowers() {
        BigDecimal two = BigDecimal.valueOf(2);
        BigDecimal sqrt2 = BigNumber.sqrt(two);
        assertTrue(BigNumber.nhan(sqrt2, sqrt2).subtract(two).abs().compareTo(new BigDecimal("1E-38")) < 0);
        // 1E+400 is beyond double range, so this checks the root is computed on BigDecimal and
        // returns exactly 1E+200.
        assertEquals(0, BigNumber.sqrt(new BigDecimal("1E+400")).compareTo(new BigDecimal("1E+200")));
        // e raised to log 5 must come back to 5 within 1E-35, so pow and log agree to that
        // accuracy.
        BigDecimal five = BigNumber.pow(new BigDecimal("2.718281828459045235360287471352662497757"),
                BigNumber.log(BigDecimal.valueOf(5)));
        assertTrue(five.subtract(BigDecimal.valueOf(5)).abs().compareTo(new BigDecimal("1E-35")) < 0);
        assertEquals(0, BigNumber.pow(BigDecimal.valueOf(-2), BigDecimal.valueOf(3)).compareTo(BigDecimal.valueOf(-8)));
        // A negative base with exponent 3 gives -8, but with a fractional exponent it throws.
        assertThrows(ArithmeticException.class, () -> BigNumber.pow(BigDecimal.valueOf(-8), new BigDecimal("0.5")));
    }
}
