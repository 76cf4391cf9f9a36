/*
 * TestDaoHam.getDaoHam differentiates with respect to X and returns the result in the keyboard
 * encoding, and the expected strings follow the sum, product, quotient and chain rules. The shared
 * angle setting is part of the input: in unit 0 the chain rule adds π/180. The overload with a
 * leading number also records one explanatory line per rule, read back through getDaoHamDetail.
 */
package com.calnera.calcpro.calc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.calnera.calcpro.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TestDaoHamTest {

    @Test
    public void productQuotientAndChainRules() {
        Utils.setAngle(1);
        TestDaoHam t = new TestDaoHam();
        assertEquals("6\u2244X+2", t.getDaoHam("3X\u2ab52\u2ab6+2X-5", true, 0));
        assertEquals("\u21dfX)+X\u2244\u21e1X)", t.getDaoHam("X\u21dfX)", true, 0));
        assertEquals("-\u225a1_X\u2ab52\u2ab6\u225c", t.getDaoHam("\u225a1_X\u225c", true, 0));
        assertEquals("\u225a2\u2244X_X\u2ab52\u2ab6+1\u225c", t.getDaoHam("\u21e6X\u2ab52\u2ab6+1)", true, 0));
        // In degrees the chain rule brings in π/180.
        Utils.setAngle(0);
        assertEquals("\u225a\u03c0_180\u225c\u00d7\u21e1X)", t.getDaoHam("\u21dfX)", true, 0));
        // Input with no rule, here X!, makes getDaoHam throw IllegalStateException instead of
        // returning a string.
        assertThrows(IllegalStateException.class, () -> t.getDaoHam("X!", true, 0));
    }

    @Test
    public void detailListsOneLinePerRuleInTheChosenLanguage() {
        Utils.setAngle(1);
        TestDaoHam t = new TestDaoHam();
        // With the leading argument 242 the rule lines come out in Vietnamese, as the fourth line
        // shows.
        t.getDaoHam(242, "X\u2ab52\u2ab6+\u21dfX)", true, 0);
        List<String> steps = t.getDaoHamDetail();
        // Five lines: the first restates f(X), a later one names the sum rule, and the last is the
        // derivative.
        assertEquals(5, steps.size());
        assertTrue(steps.get(0).startsWith("f(X) = "));
        assertTrue(steps.get(3).startsWith("Đạo hàm của tổng"));
        assertEquals("f'(X) = 2X+\u21e1X)", steps.get(4));
    }
}
