package com.calnera.calcpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.calnera.calcpro.exception.MyException;
import com.calnera.calcpro.model.ModelTypeNum;

import org.junit.Test;

import java.math.BigDecimal;

public class ModelTypeNumUtilsTest {

    private static ModelTypeNum n(long v) {
        return ModelTypeNum.instanceNum(v);
    }

    private static ModelTypeNum frac(long tu, long mau) {
        return ModelTypeNum.instanceFrac2(tu, mau);
    }

    /** (m + k·√r)/s */
    private static ModelTypeNum root(long m, long k, long r, long s) {
        return ModelTypeNum.instanceRoot(m, k, r, 2, s);
    }

    @Test
    public void fractionsStayExactAndReduced() throws Exception {
        assertEquals(frac(5, 6).getValue(), ModelTypeNumUtils.add2Num(frac(1, 2), frac(1, 3), true).getValue());
        assertEquals("1⊻0", ModelTypeNumUtils.sub2Num(frac(4, 3), frac(1, 3), true).getValue());
        assertEquals(frac(1, 3).getValue(), ModelTypeNumUtils.chia2Num(n(2), n(6), false).getValue());
        assertEquals("3⊻0", ModelTypeNumUtils.chia2Num(n(6), n(2), false).getValue());
        assertEquals(6, ModelTypeNumUtils.getGCD(n(12), n(-18)));
        assertEquals(1, ModelTypeNumUtils.getGCD(n(12), frac(1, 2)));
    }

    @Test
    public void aShortDecimalIsAFractionOnlyWhenTheFlagSaysSo() throws Exception {
        ModelTypeNum half = ModelTypeNum.instanceNum(new BigDecimal("0.5"));
        assertEquals(frac(5, 6).getValue(), ModelTypeNumUtils.add2Num(half, frac(1, 3), true).getValue());
        ModelTypeNum decimal = ModelTypeNumUtils.add2Num(half, frac(1, 3), false);
        assertTrue(decimal.getType() != 3);
        assertTrue(decimal.calculate().subtract(new BigDecimal("0.8333333333")).abs().compareTo(new BigDecimal("1E-10")) < 0);
        assertEquals("0.75⊻1", ModelTypeNumUtils.add2Num(half, ModelTypeNum.instanceNum(new BigDecimal("0.25")), false).getValue());
    }

    @Test
    public void rootsAndPiMultiplesStayExact() throws Exception {
        // (1 + √2)(1 − √2) = −1, √2·√8 = 4, 1/(1 + √2) = −1 + √2, √2 + 3√2/2 = 5√2/2
        assertEquals("-1⊻0", ModelTypeNumUtils.nhan2Num(root(1, 1, 2, 1), root(1, -1, 2, 1), true).getValue());
        assertEquals("4⊻0", ModelTypeNumUtils.nhan2Num(root(0, 1, 2, 1), root(0, 1, 8, 1), true).getValue());
        assertEquals(root(-1, 1, 2, 1).getValue(), ModelTypeNumUtils.chia2Num(n(1), root(1, 1, 2, 1), true).getValue());
        assertEquals(root(0, 5, 2, 2).getValue(), ModelTypeNumUtils.add2Num(root(0, 1, 2, 1), root(0, 3, 2, 2), true).getValue());
        // π/2 + π/3 = 5π/6, 2 × π/4 = π/2, (π/2)/(π/3) = 3/2
        ModelTypeNum pi2 = ModelTypeNum.instanceSpecial(1, 2, 1), pi3 = ModelTypeNum.instanceSpecial(1, 3, 1);
        assertEquals(ModelTypeNum.instanceSpecial(5, 6, 1).getValue(), ModelTypeNumUtils.add2Num(pi2, pi3, true).getValue());
        assertEquals(pi2.getValue(), ModelTypeNumUtils.nhanVoiZ(ModelTypeNum.instanceSpecial(1, 4, 1), BigDecimal.valueOf(2), true).getValue());
        assertEquals(frac(3, 2).getValue(), ModelTypeNumUtils.chia2Num(pi2, pi3, true).getValue());
    }

    @Test
    public void mixedKindsFallBackToDecimalAndZeroDivisorThrows() throws Exception {
        ModelTypeNum sum = ModelTypeNumUtils.add2Num(root(0, 1, 2, 1), ModelTypeNum.instanceSpecial(1, 1, 1), true);
        assertTrue(sum.getType() == 1 || sum.getType() == 2);
        assertTrue(sum.calculate().subtract(new BigDecimal("4.555806215962888")).abs().compareTo(new BigDecimal("1E-14")) < 0);
        assertThrows(MyException.class, () -> ModelTypeNumUtils.chia2Num(n(1), n(0), true));
    }

    @Test
    public void complexValuesWorkPartByPart() throws Exception {
        ModelTypeNum a = ModelTypeNum.instanceCmplx(n(1), n(2), 0), b = ModelTypeNum.instanceCmplx(n(3), n(-1), 0);
        ModelTypeNum product = ModelTypeNumUtils.nhan2Num(a, b, true);
        assertEquals("5⊻0", product.getThucCMPLX().getValue());
        assertEquals("5⊻0", product.getAoCMPLX().getValue());
        ModelTypeNum back = ModelTypeNumUtils.chia2Num(product, b, true);
        assertEquals("1⊻0", back.getThucCMPLX().getValue());
        assertEquals("2⊻0", back.getAoCMPLX().getValue());
        assertEquals("3⊻0", ModelTypeNumUtils.add2Num(a, ModelTypeNum.instanceCmplx(n(2), n(-2), 0), true).getValue());
    }
}
