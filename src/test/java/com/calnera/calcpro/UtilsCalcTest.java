/*
 * Checks UtilsCalc.calcResult and its helpers against expressions in the keyboards' own encoding,
 * with one test per area: precedence, signs, fractions, powers and roots, angle-unit functions,
 * memories, calculus, complex, vector and matrix modes, and errors. The angle unit is shared
 * static state, so the @Before hook resets it and some tests switch it themselves. Numeric checks
 * compare with compareTo, and the mode argument selects how the string is evaluated.
 */
package com.calnera.calcpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.calnera.calcpro.enum_app.Values;
import com.calnera.calcpro.model.ModelTypeNum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

/**
 * The evaluation rules of UtilsCalc.calcResult on strings as the keyboards write them.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilsCalcTest {

    /**
     * Utils.setAngle changes state that outlives a test, so resetting to 0 here keeps a test that
     * switched to unit 1 or 2 from affecting later ones.
     */
    @Before
    public void degrees() {
        Utils.setAngle(0);
    }

    /**
     * Most checks pass mode 0; the complex test passes 1, vectors 2 and matrices 3.
     */
    private static ModelTypeNum calc(String s, int mode) throws Exception {
        return UtilsCalc.calcResult(s, mode);
    }

    /**
     * compareTo ignores scale where BigDecimal.equals does not, so an expected "14" matches a
     * computed 14.00; the input string doubles as the failure message.
     */
    private static void is(String expected, String s) throws Exception {
        assertEquals(s, 0, new BigDecimal(expected).compareTo(calc(s, 0).calculate()));
    }

    /**
     * fail throws AssertionError, an Error rather than an Exception, so the catch below cannot
     * swallow it; the check passes only when calcResult itself throws.
     */
    private static void fails(String s, int mode) {
        try {
            calc(s, mode);
            fail(s);
        } catch (Exception expected) {
            // any failure is shown as Math error
        }
    }

    @Test
    public void precedenceAndImplicitProduct() throws Exception {
        is("14", "2+3×4|");
        is("21", "(1+2)(3+4)");
        is("12", "2(3)!");
        is("45", "(2≄5)C2");
        is("60480", "9P6");
        // 2π is expected as a value of type 5 whose B component is 2, not as a plain decimal.
        ModelTypeNum twoPi = calc("2π", 0);
        assertEquals(5, twoPi.getType());
        assertEquals(2, twoPi.getB());
    }

    @Test
    public void signs() throws Exception {
        // The unbracketed minus gives -9 and the bracketed one gives 9, so a leading sign applies
        // after the operator that follows it.
        is("-9", "-3⪵2⪶");
        is("9", "(-3)⪵2⪶");
        is("-6", "2×-3");
        is("8", "5--3");
        is("1", "≚--3-1_2×1≜");
        // Every X1 is replaced by the same bracketed expression, so the whole string evaluates one
        // polynomial at that value and must give 2.
        is("2", "1×X1×X1×X1+0×X1×X1+-3×X1+0".replace("X1", "≚-2×0-⪱4×0×0-12×1×-3⪲_6×1≜"));
    }

    @Test
    public void fractionsAndMixedNumbers() throws Exception {
        // Two fractions add to an exact result of type 3, 5/6 in the encoded form; a decimal 0.5
        // plus a fraction gives the same form.
        ModelTypeNum f = calc("≚1_2≜+≚1_3≜", 0);
        assertEquals(3, f.getType());
        assertEquals("≚5_6≜", f.getDataCalc());
        assertEquals("≚5_6≜", calc("0.5+≚1_3≜", 0).getDataCalc());
        is("-3.5", "⪻-3_1_2⪼");
        is("2", "≚-(-4)_2×(1)≜");
        is("30", "150×20%");
    }

    @Test
    public void powersAndRoots() throws Exception {
        // The root is kept reduced as type 4 with B 2 and C 3, matching √12 = 2√3.
        ModelTypeNum r = calc("⪱12⪲", 0);
        assertEquals(4, r.getType());
        assertEquals(2, r.getB());
        assertEquals(3, r.getC());
        ModelTypeNum golden = calc("≚-1-≚1≄⪱5⪲_1≜_2×1≜", 0);
        assertEquals("≚-1+-1≄⪱5⪲_2≜", golden.getDataCalc());
        is("1", "(-5)⪵2⪶-4≄1≄6");
        is("64", "2⪵3⪶⪵2⪶");
        is("-2", "⪳3_-8⪴");
        // calculCan on 4 with index -2 gives 0.5, the reciprocal of the square root.
        assertEquals(0, new BigDecimal("0.5").compareTo(UtilsCalc.calculCan(BigDecimal.valueOf(4), -2)));
        is("2", "8⪵≚1_3≜⪶");
        is("0.5", "2⪵-1⪶");
        // An even root of a negative throws in mode 0, while complexMode shows mode 1 returning
        // 2i.
        fails("⪱-4⪲", 0);
    }

    @Test
    public void functionsInEachAngleUnit() throws Exception {
        assertEquals("≚1_2≜", calc("⇟30)", 0).getDataCalc());
        assertEquals(4, calc("⇡45)", 0).getType());
        fails("⇣90)", 0);
        is("30", "⇠0.5)");
        // From here on results are read in unit 1; @Before restores unit 0 for the next test.
        Utils.setAngle(1);
        assertEquals("≚1_2≜", calc("⇟≚π_6≜)", 0).getDataCalc());
        assertEquals("≚1≄π_2≜", calc("⇠1)", 0).getDataCalc());
        assertEquals("≚1≄π_2≜", calc("90⊘", 0).getDataCalc());
        Utils.setAngle(2);
        is("0", "⇡100)");
        is("3", "⇥1000)");
        is("3", "⇨2_8⪮");
        is("1", "⇦ℯ)");
    }

    @Test
    public void degreesMinutesSeconds() throws Exception {
        // 2°20'30" plus 0°39'30" carries the seconds and the minutes into a whole 3; the
        // evaluation also sets the static flag checked next.
        is("3", "2°20°30°+0°39°30°");
        assertTrue(Utils.isContainDegrees);
    }

    @Test
    public void memoriesAndAns() throws Exception {
        // Values.A stores 5 before the expression that reads it, so the result is 2 × 5 = 10.
        Values.A(ModelTypeNum.instanceZ(5), false);
        is("10", "2⇇");
        // tinhAns puts -3 into the expression, and squaring it gives 9.
        is("9", UtilsCalc.tinhAns("⇞⪵2⪶", ModelTypeNum.instanceZ(-3)));
        is("-1", UtilsCalc.tinhPreAns("2⊕", ModelTypeNum.instanceZ(-3)) + "+5");
        // calcVariable substitutes -2.5 for X in 2X, giving -5.
        is("-5", UtilsCalc.calcVariable("2X", "-2.5", "X"));
    }

    @Test
    public void calculusAndIntegerFunctions() throws Exception {
        is("10", "⪪X_1_4⪫");
        is("24", "⪬X_1_4⪭");
        is("6", "⩹X⪵2⪶_3⩺");
        is("9", "⪹X⪵2⪶_0_3⪺");
        is("2", "⫏8,6)");
        is("35", "⫐5,7)");
        is("-3", "⇰-2.5)");
        is("1", "⤣3-4⤤");
        // 23 = 4 × 5 + 3, so the text holds the remainder 3 after its marker.
        assertTrue(calc("23⋇5", 0).getData().contains("R\u22bd3"));
    }

    @Test
    public void complexMode() throws Exception {
        assertEquals("2i", calc("⪱-4⪲", 1).getDisplay());
        assertEquals("2i", calc("2∠90", 1).getDisplay());
        // The stored complex value 3+4i has modulus 5.
        is("5", UtilsCalc.tinhAns("⤣⇞⤤", calc("3+4i", 1)));
    }

    @Test
    public void vectorAndMatrixModes() throws Exception {
        String a = "↚1⩙2⩙3⊻7↛", b = "↚4⩙5⩙6⊻7↛";
        ModelTypeNum cross = calc(a + "×" + b, 2);
        // The first component of (1,2,3) × (4,5,6) is 2·6 − 3·5 = −3.
        assertEquals(7, cross.getType());
        assertEquals("-3", cross.getDataVector()[0]);
        String m = "↜MatA:2:2:0:1,2,3,4↝";
        ModelTypeNum square = calc(m + "⪵2⪶", 3);
        assertEquals(8, square.getType());
        // [[1,2],[3,4]] squared is [[7,10],[15,22]], the last four entries of the data string.
        assertTrue(square.getData().endsWith(":7,10,15,22"));
    }

    @Test
    public void errors() {
        fails("1÷0", 0);
        fails("2+×3", 0);
        fails("⩔5)", 3);
        fails("2i", 0);
        fails("□+1", 0);
    }
}
