/*
 * parserDienDau returns the relation that holds in place of the '?', so the first case, 39 against
 * 42, must give "<".
 */
package com.calnera.calcpro;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilsDienDauTest {

    @Test
    public void questionMarkGetsTheSignThatHolds() throws Exception {
        assertEquals("<", UtilsDienDau.parserDienDau("34+5?45-3|", 0));
        assertEquals("=", UtilsDienDau.parserDienDau("1?\u225a2_2\u225c", 0));
        assertEquals("=", UtilsDienDau.parserDienDau("\u21e62)+\u21e63)?\u21e66)", 0));
    }
}
