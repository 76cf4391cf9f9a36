package com.calnera.calcpro.bigdecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.calnera.calcpro.exception.NumberException;

import org.junit.Test;

import java.math.BigDecimal;

public class BigNumberTest {

    private static String show(String value, int decimals) {
        BigNumber.setDecimalNum(decimals);
        return BigNumber.toString(new BigDecimal(value), BigNumber.getBigDec("1E-" + BigNumber.getDecimalNum()));
    }

    @Test
    public void divisionKeepsWorkingPrecisionAndThrowsOnZero() {
        BigDecimal third = BigNumber.chia(BigDecimal.ONE, BigDecimal.valueOf(3));
        assertEquals(40, third.precision());
        assertEquals("1", show(BigNumber.nhan(third, 3).toPlainString(), 9));
        assertThrows(ArithmeticException.class, () -> BigNumber.chia(BigDecimal.ONE, BigDecimal.ZERO));
    }

    @Test
    public void roundsToTheDecimalsSettingAndKeepsTinyValuesVisible() {
        assertEquals("2.346", show("2.34567", 3));
        assertEquals("2.34567", show("2.34567", 9));
        assertEquals("1.5E-12", show("0.0000000000015", 9));
        BigNumber.setDecimalNum(9);
        assertEquals("1.234567891E+10", BigNumber.toString(new BigDecimal("12345678912"),
                new BigDecimal("1E-9"), BigNumber.pow(10, 10)));
    }

    @Test
    public void parseErrorsThrowNumberException() throws NumberException {
        assertEquals(new BigDecimal("-1.5E+3"), BigNumber.parseBigDecimal("-1.5E+3"));
        assertThrows(NumberException.class, () -> BigNumber.parseBigDecimal("12a"));
        assertThrows(NumberException.class, () -> BigNumber.parseBigDecimal(Double.NaN));
        assertFalse(BigNumber.isNumber("1÷2"));
        assertEquals(BigDecimal.ZERO, BigNumber.getBigDec("abc", BigDecimal.ZERO));
    }

    @Test
    public void rootsLogsAndRealPowers() {
        BigDecimal two = BigDecimal.valueOf(2);
        BigDecimal sqrt2 = BigNumber.sqrt(two);
        assertTrue(BigNumber.nhan(sqrt2, sqrt2).subtract(two).abs().compareTo(new BigDecimal("1E-38")) < 0);
        assertEquals(0, BigNumber.sqrt(new BigDecimal("1E+400")).compareTo(new BigDecimal("1E+200")));
        BigDecimal five = BigNumber.pow(new BigDecimal("2.718281828459045235360287471352662497757"),
                BigNumber.log(BigDecimal.valueOf(5)));
        assertTrue(five.subtract(BigDecimal.valueOf(5)).abs().compareTo(new BigDecimal("1E-35")) < 0);
        assertEquals(0, BigNumber.pow(BigDecimal.valueOf(-2), BigDecimal.valueOf(3)).compareTo(BigDecimal.valueOf(-8)));
        assertThrows(ArithmeticException.class, () -> BigNumber.pow(BigDecimal.valueOf(-8), new BigDecimal("0.5")));
    }
}
