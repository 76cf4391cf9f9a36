/*
 * UtilsCalcDetailTest.getDetail breaks an expression into DetailModel steps, and getTypeDetail
 * marks which steps have a worked solution. The checks expect a type whose thousands part is 13
 * for the first step here, 0 for a product of a decimal, and 33000 for the first step of the
 * second expression, whose result text keeps its leading symbol.
 */
package com.calnera.calcpro.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calnera.calcpro.Utils;
import com.calnera.calcpro.model.DetailModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UtilsCalcDetailTestTest {

    @Test
    public void stepsWithAWorkedSolutionCarryItsType() {
        Utils.setAngle(0);
        List<DetailModel> steps = new UtilsCalcDetailTest().getDetail("\u21df30)+2.5\u00d72", 0).getDetail();
        assertTrue(steps.get(0).getTypeDetail() / 1000 == 13 && steps.get(0).isShowDetail());
        // 2.5 is not a whole number, so there is no column working for it.
        assertEquals(0, steps.get(1).getTypeDetail());
        List<DetailModel> dh = new UtilsCalcDetailTest().getDetail("\u2a79X\u2ab52\u2ab6_3\u2a7a", 0).getDetail();
        assertEquals(33000, dh.get(0).getTypeDetail());
        assertTrue(dh.get(0).getDetailResult().contains("\u2a79"));
    }
}
