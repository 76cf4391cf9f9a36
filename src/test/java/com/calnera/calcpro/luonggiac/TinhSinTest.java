/*
 * Checks that TinhSin, TinhCos and TinhTan return exact forms for special angles, read in the unit
 * chosen by Utils.setAngle. The unit is set globally, so each call uses whichever unit was set
 * last.
 */
package com.calnera.calcpro.luonggiac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.calnera.calcpro.Utils;
import com.calnera.calcpro.exception.MyException;
import com.calnera.calcpro.model.ModelTypeNum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class TinhSinTest {

    @Test
    public void specialAnglesAreExactInTheCurrentUnit() throws Exception {
        // Setting 0 selects degrees, as sin 150° = 1/2 below shows.
        Utils.setAngle(0);
        assertEquals(ModelTypeNum.instanceFrac(1L, 2L).getValue(), TinhSin.Sin2(new BigDecimal(150)).getValue());
        // cos 210° = -√3/2
        assertEquals(ModelTypeNum.instanceRoot(0L, -1L, 3L, 2L, 2L).getValue(), TinhCos.Cos2(new BigDecimal(210)).getValue());
        // sin 180° must be exactly zero, so signum() is 0.
        assertEquals(0, TinhSin.Sin(new BigDecimal(180)).signum());
        // tan 270° is undefined, and Tan2 throws MyException rather than returning a value.
        assertThrows(MyException.class, () -> TinhTan.Tan2(new BigDecimal(270)));
        // 150 grads is 135°.
        Utils.setAngle(2);
        assertEquals("-1\u22bb0", TinhTan.Tan2(new BigDecimal(150)).getValue());
        // DrawDetailVector passes degrees as a float whatever the unit.
        assertEquals(0.5, TinhCos.Cos(60f).doubleValue(), 1e-12);
    }
}
