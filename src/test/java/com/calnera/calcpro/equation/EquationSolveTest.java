package com.calnera.calcpro.equation;

import static org.junit.Assert.assertEquals;

import com.calnera.calcpro.string.ControlLanguage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An equation or inequality typed on the keyboard, solved the way ScientificBaseFragment does:
 * PaserEquation2.parser(input, "X").
 */
@RunWith(RobolectricTestRunner.class)
public class EquationSolveTest {

    private static String roots(String input) throws Exception {
        Nghiem[] list = new PaserEquation2(ControlLanguage.getBaseLanguage(60)).parser(input, "X").getNghiems();
        StringBuilder sb = new StringBuilder();
        for (Nghiem n : list) {
            sb.append(n.getDau()).append(n.getNghiem().getDisplayReal()).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void quadraticInequalitiesTakeTheSignOfEachInterval() throws Exception {
        assertEquals("<1 >2", roots("X\u2ab52\u2ab6-3X+2>0"));
        assertEquals("\u22651 \u22642", roots("X\u2ab52\u2ab6-3X+2\u22640"));
        assertEquals("", roots("X\u2ab52\u2ab6+1<0"));
    }

    @Test
    public void productsAndPowersAreExpandedFirst() throws Exception {
        assertEquals("=-2 =3", roots("(X+1)(X-2)=4"));
        assertEquals("=1 =2 =3", roots("X\u2ab53\u2ab6-6X\u2ab52\u2ab6+11X-6=0"));
    }

    @Test
    public void fractionAgainstZeroJoinsTheSignCases() throws Exception {
        // (X-1)/(X+2) > 0 where both are positive or both negative.
        assertEquals("<-2 >1", roots("\u225aX-1_X+2\u225c>0"));
    }
}
