/*
 * Checks ExprParser.parseGraph on the app's display markup. Explicit "Y=" forms are evaluated at
 * sample x values. Relations come back as left side minus right side, with a Kind and, for
 * inequalities, a comparison. Unknown letters and trailing operators throw ParseException.
 */
package com.calnera.calcpro.graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ExprParserTest {

    /**
     * Parses the source, requires an explicit function of x, and evaluates it at x with 0 as the
     * second argument.
     */
    private static double y(String source, double x) throws Exception {
        ParseOutcome o = ExprParser.parseGraph(source);
        assertSame(ParseOutcome.Kind.EXPLICIT_Y, o.kind);
        return o.explicitY.eval(x, 0);
    }

    @Test
    public void explicitFunctionsEvaluateLikeTheirFormula() throws Exception {
        // At x = 2: -8 + 2 + 1 = -5.
        assertEquals(-5, y("Y=-X\u2ab53\u2ab6+X+1", 2), 1e-12);
        // Implicit multiplication: 2·3·(3+1) = 24.
        assertEquals(24, y("Y=2X(X+1)", 3), 1e-12);
        // Y on the right side still parses as explicit: 2² + 1 = 5.
        assertEquals(5, y("X\u2ab52\u2ab6+1=Y", 2), 1e-12);
        // Subtraction is left-associative: (5-3)-1 = 1, not 5-(3-1) = 3.
        assertEquals(1, y("Y=5-3-1", 0), 1e-12);
        // A leading minus applies to the power: -(x²).
        assertEquals(-4, y("Y=-X\u2ab52\u2ab6", 2), 1e-12);
    }

    @Test
    public void powersRootsAndFractions() throws Exception {
        assertEquals(0.25, y("Y=X\u2ab5-1\u2ab6", 4), 1e-12);
        assertEquals(3, y("Y=\u2ab1X\u2ab2", 9), 1e-12);
        // The square root of a negative number gives NaN rather than an exception.
        assertTrue(Double.isNaN(y("Y=\u2ab1X\u2ab2", -1)));
        assertEquals(0.5, y("Y=\u225a1_X\u225c", 2), 1e-12);
        // Dividing by zero evaluates to +∞ instead of throwing.
        assertEquals(Double.POSITIVE_INFINITY, y("Y=\u225a1_X\u225c", 0), 0);
    }

    @Test
    public void relationsBecomeLeftMinusRight() throws Exception {
        ParseOutcome circle = ExprParser.parseGraph("X\u2ab52\u2ab6+Y\u2ab52\u2ab6=4");
        assertSame(ParseOutcome.Kind.IMPLICIT_EQ, circle.kind);
        assertEquals(0, circle.normalized.eval(2, 0), 1e-12);
        // At (0, 0) the circle gives 0 + 0 - 4 = -4; at (2, 0) it gives 4 - 4 = 0.
        assertEquals(-4, circle.normalized.eval(0, 0), 1e-12);

        ParseOutcome below = ExprParser.parseGraph("Y<X+1");
        assertSame(ParseOutcome.Kind.INEQUALITY, below.kind);
        assertSame(Cmp.LT, below.cmp);
        // Y < X + 1 becomes Y - (X + 1), which is -1 at (0, 0).
        assertEquals(-1, below.normalized.eval(0, 0), 1e-12);
    }

    @Test
    public void otherLettersAndDanglingOperatorsAreRefused() {
        assertThrows(ParseException.class, () -> ExprParser.parseGraph("Y=Z+1"));
        assertThrows(ParseException.class, () -> ExprParser.parseGraph("Y=X+"));
    }
}
