package com.calnera.calcpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.calnera.calcpro.bigdecimal.BigNumber;
import com.calnera.calcpro.exception.MyException;
import com.calnera.calcpro.preferen.PreferenceApp;
import com.calnera.calcpro.statistic.UtilsStatistic;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class Utils2Test {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PreferenceApp.newInstance(app);
    }

    @Test
    public void statisticsCellsEvaluateThroughGetKetQua() throws Exception {
        assertEquals(0, new BigDecimal("0.25").compareTo(UtilsStatistic.getKetQua("1\u00f74")));
        assertEquals(0, BigDecimal.valueOf(6).compareTo(UtilsStatistic.getKetQua("2\u00d73")));
        assertEquals(BigDecimal.ZERO, UtilsStatistic.getKetQua("\u00f7"));
        assertThrows(MyException.class, () -> UtilsStatistic.getF("-2\u00d73"));
    }

    /** Utils.myFormat shows results through BigNumber.toString. */
    @Test
    public void resultsAreRoundedToTheDecimalsSettingAndKeepTinyValuesVisible() {
        BigNumber.setDecimalNum(3);
        String sep = Utils.getThousandSacparator(), dec = Utils.getDecemalSacparator();
        assertEquals("1" + sep + "234" + dec + "568", Utils.myFormat(new BigDecimal("1234.56789")));
        assertEquals("1", Utils.myFormat(BigNumber.nhan(BigNumber.chia(BigDecimal.ONE, BigDecimal.valueOf(3)), 3)));
        BigNumber.setDecimalNum(9);
        // A value that rounds to 0 keeps its digits; one past the significand limit gets an exponent.
        assertEquals("1" + dec + "5E-12", Utils.myFormat(new BigDecimal("0.0000000000015")));
        assertEquals("1" + dec + "234567891E+10", Utils.myFormat(new BigDecimal("12345678912")));
    }

    @Test
    public void clipboardCopyAndPaste() {
        Utils2.copy(app, "12.5");
        assertEquals("12.5", Utils2.getClipboard2(app));
        assertTrue(Utils2.checkPaste(Utils2.getClipboard2(app)));
        Utils2.copy2(app, "1E+3");
        assertEquals("1000", Utils2.getClipboard2(app));
        Utils2.copy(app, "1+2");
        assertFalse(Utils2.checkPaste(Utils2.getClipboard2(app)));
    }
}
