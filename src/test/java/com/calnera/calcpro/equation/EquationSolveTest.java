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

    @Test
    public void fractionInequalityTakesTheSignOfItsDenominator() throws Exception {
        // (X+1)/(X-1) > 2 holds only between 1 and 3.
        assertEquals(">1 <3", roots("\u225aX+1_X-1\u225c>2"));
    }

    @Test
    public void evenRootInequalityKeepsItsRadicandNonNegative() throws Exception {
        assertEquals("\u22651 <5", roots("\u2ab1X-1\u2ab2<2"));
    }

    @Test
    public void constantAgainstASquareTurnsTheRelation() throws Exception {
        assertEquals(">-3 <3", roots("9>X\u2ab52\u2ab6"));
    }

    @Test
    public void logarithmsWithSwappedBaseAndArgument() throws Exception {
        // log2(X) + logX(2) = 2
        assertEquals("=2", roots("\u21e82_X\u2aae+\u21e8X_2\u2aae=2"));
    }

    @Test
    public void fractionsShareTheFactorsOfTheirDenominators() throws Exception {
        // 1/(2-X) + 3/(X-2) - 2/((X-3)(X-4)) = 0
        assertEquals("=4-\u2ab12\u2ab2 =4+\u2ab12\u2ab2", roots("\u225a1_2-X\u225c+\u225a3_X-2\u225c-\u225a2_X\u2ab52\u2ab6-7X+12\u225c=0"));
        // 2/((X-3)(X-4)) + 1/(X-3) = 1
        assertEquals("=4-\u2ab12\u2ab2 =4+\u2ab12\u2ab2", roots("\u225a2_X\u2ab52\u2ab6-7X+12\u225c+\u225a1_X-3\u225c=1"));
        // 1/(X-1) + 1/(X-2) + (X+1)/(-(X-1)(X-2)) = 0
        assertEquals("=4", roots("\u225a1_X-1\u225c+\u225a1_X-2\u225c+\u225aX+1_-X\u2ab52\u2ab6+3X-2\u225c=0"));
        // 1/(X-1)^2 + 1/(X-2) = 0, the square typed as X×X: enters the common denominator twice.
        assertEquals("=\u225a1-\u2ab15\u2ab2_2\u225c =\u225a1+\u2ab15\u2ab2_2\u225c", roots("\u225a1_X\u00d7X-2X+1\u225c+\u225a1_X-2\u225c=0"));
        // The same with the x\u00b2 key: the fraction path of PaserEquation keeps twice too.
        assertEquals("=\u225a1-\u2ab15\u2ab2_2\u225c =\u225a1+\u2ab15\u2ab2_2\u225c", roots("\u225a1_X\u2ab52\u2ab6-2X+1\u225c+\u225a1_X-2\u225c=0"));
    }
}
