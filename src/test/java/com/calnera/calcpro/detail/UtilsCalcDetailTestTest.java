package com.calnera.calcpro.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calnera.calcpro.Utils;
import com.calnera.calcpro.model.DetailModel;
import com.calnera.calcpro.model.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UtilsCalcDetailTestTest {

    @Test
    public void stepsFollowTheOrderOfOperations() {
        Result r = new UtilsCalcDetailTest().getDetail("12+5\u00d73", 0);
        List<DetailModel> steps = r.getDetail();
        assertEquals(2, steps.size());
        assertEquals("12+15", steps.get(0).getDetailValues());
        assertEquals(3000, steps.get(0).getTypeDetail());
        assertEquals("5\u22bb0\u2a583\u22bb0", steps.get(0).getValueCalc());
        assertEquals("27", steps.get(1).getDetailValues());
        assertEquals(1000, steps.get(1).getTypeDetail());
        assertEquals("27\u22bb0", steps.get(1).getResult());
    }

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
