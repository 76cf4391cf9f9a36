/*
 * Runs GraphAnalyzer on parsed graphs and checks the text of the sections it returns, picked by
 * index. Cubics and lower-degree polynomials get extrema and roots. Roots, higher powers,
 * non-polynomial terms and relations make the analyzer return null. GraphAnalyzerRational is
 * checked separately for asymptotes.
 */
package com.calnera.calcpro.graph;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calnera.calcpro.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class GraphAnalyzerTest {

    /**
     * Parses and analyzes in one step; it returns null when the analyzer declines the function.
     */
    private static GraphDetails analyze(String source) throws Exception {
        return new GraphAnalyzer().analyze(ExprParser.parseGraph(source));
    }

    /** Sections in order: domain, derivative, asymptote, variation, extremum, intersections. */
    private static String body(GraphDetails d, int i) {
        return d.sections.get(i).body;
    }

    private static String pt(int x, int y) {
        // Formats each coordinate through Utils.myFormat so the expected text matches the app's
        // number format.
        return "(" + Utils.myFormat(new BigDecimal(x)) + ", " + Utils.myFormat(new BigDecimal(y)) + ")";
    }

    @Test
    public void cubicWithDoubleRootListsEachRootOnce() throws Exception {
        // x³ - 3x + 2 = (x - 1)²(x + 2)
        GraphDetails d = analyze("Y=X\u2ab53\u2ab6-3X+2");
        // f'(x) = 3x² - 3 is zero at x = ±1. f(-1) = -1 + 3 + 2 = 4 is a maximum and f(1) = 0 is a
        // minimum.
        assertTrue(body(d, 4).contains(pt(-1, 4) + " – maximum"));
        assertTrue(body(d, 4).contains(pt(1, 0) + " – minimum"));
        // The double root x = 1 appears once, after -2.
        assertTrue(body(d, 5).contains("OX: " + pt(-2, 0) + ", " + pt(1, 0)));
    }

    @Test
    public void stationaryPointThatIsNoExtremum() throws Exception {
        GraphDetails d = analyze("Y=X\u2ab53\u2ab6");
        // f'(x) = 3x² is zero only at 0 and never negative, so x³ increases everywhere and has no
        // extremum there.
        assertTrue(body(d, 3).contains("Increasing on (−∞; +∞)"));
        assertFalse(body(d, 4).contains("Extremum point"));
        assertTrue(body(d, 5).contains("OX: " + pt(0, 0)));
    }

    @Test
    public void onlyPolynomialsUpToDegreeThree() throws Exception {
        // Null is expected for a root, a fourth power, a sum involving a fraction of X, and an
        // implicit relation.
        assertNull(analyze("Y=\u2ab1X\u2ab2"));
        assertNull(analyze("Y=X\u2ab54\u2ab6"));
        assertNull(analyze("Y=2X\u00f73+\u225a1_X\u225c"));
        assertNull(analyze("X\u2ab52\u2ab6+Y\u2ab52\u2ab6=4"));
    }

    @Test
    public void rationalWhoseDenominatorDoesNotLeadWithOne() throws Exception {
        // (x² + 1)/(3x - 1): the division by 3x - 1 ends, so the details come.
        GraphDetails d = new GraphAnalyzerRational().analyze(ExprParser.parseGraph("Y=\u225aX\u2ab52\u2ab6+1_3X-1\u225c"));
        // The numerator's degree, 2, is one more than the denominator's degree, 1, so an oblique
        // asymptote is reported.
        assertTrue(body(d, 2).contains("Oblique (slant) asymptote: y = "));
    }

    @Test
    public void noVerticalAsymptoteWhereTheNumeratorVanishesToo() throws Exception {
        // (x² - 1)/(x - 1) is x + 1 with a hole at x = 1.
        GraphDetails d = new GraphAnalyzerRational().analyze(ExprParser.parseGraph("Y=\u225aX\u2ab52\u2ab6-1_X-1\u225c"));
        // At x = 1 both x² - 1 and x - 1 vanish, so no vertical asymptote may be listed there.
        assertFalse(body(d, 2).contains("vertical asymptote: x ="));
    }
}
