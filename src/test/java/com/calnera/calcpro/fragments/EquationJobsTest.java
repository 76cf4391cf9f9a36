package com.calnera.calcpro.fragments;

import static com.calnera.calcpro.UiDriver.*;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.calnera.calcpro.R;
import com.calnera.calcpro.enum_app.TYPE_PHUONG_TRINH;
import com.calnera.calcpro.fragments.equations.BaseEquation;
import com.calnera.calcpro.grapfic.DrawAll;
import com.calnera.calcpro.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Equations menu, from the program's start: each coefficient is typed on the
 * keyboard and "next" moves on; on the last one it solves and the result panel shows the solutions.
 */
@RunWith(RobolectricTestRunner.class)
public class EquationJobsTest {
    private static final int[] ZERO = {R.string.khong}, ONE = {R.string.mot}, TWO = {R.string.hai},
            THREE = {R.string.ba}, MINUS_ONE = {R.string.tru, R.string.mot}, MINUS_THREE = {R.string.tru, R.string.ba};

    /** Opens the row of the Equations menu, types the coefficients and returns the text drawn as result. */
    private static String solve(int row, int[]... coefficients) {
        MainActivity a = start(TYPE_PHUONG_TRINH.EQUATIONS);
        ListView menu = a.findViewById(R.id.list_convert_main);
        menu.performItemClick(menu.getAdapter().getView(row, null, menu), row, row);
        settle();
        for (int[] keys : coefficients) {
            press(a, keys);
            press(a, R.string.next2);
        }
        assertTrue(a.findViewById(R.id.layout_result).isShown());
        BaseEquation f = fragment(a);
        return (String) field(field(f, BaseEquation.class, "drawMathDetail"), DrawAll.class, "valuesMain");
    }

    @Test
    public void quadratic() {
        // x² - 3x + 2 = 0
        String r = solve(0, ONE, MINUS_THREE, TWO);
        assertTrue(r, r.contains("D > 0") && r.contains("2a≜⊪ = 1⩚") && r.contains("2a≜⊪ = 2≃"));
    }

    @Test
    public void cubicWithLocalMaxAndMin() {
        // x³ - 3x + 2 = 0
        String r = solve(1, ONE, ZERO, MINUS_THREE, TWO);
        assertTrue(r, r.contains("⨲₁ = -2⩚⨲₂ = 1⩚⨲₃ = 1"));
        assertTrue(r, r.contains("Local max of f(x)  =   4⩚ At x = -1⩚Local min of f(x)= 0⩚ At x = 1"));
    }

    @Test
    public void systemOfTwo() {
        // x + 2y = 5, 3x - y = 1
        String r = solve(2, ONE, TWO, new int[]{R.string.nam}, THREE, MINUS_ONE, ONE);
        assertTrue(r, r.contains("⨲ = 1⩚y = 2≃"));
    }

    @Test
    public void systemOfThree() {
        // x + y + z = 6, 2x - y + z = 3, x + 2y - z = 2
        String r = solve(3, ONE, ONE, ONE, new int[]{R.string.sau}, TWO, MINUS_ONE, ONE, THREE, ONE, TWO, MINUS_ONE, TWO);
        assertTrue(r, r.contains("⨲ = 1⩚y = 2⩚z = 3≃"));
    }

    @Test
    public void quadraticInequality() {
        // x² - 3x + 2 < 0 (seventh row)
        String r = solve(6, ONE, MINUS_THREE, TWO);
        assertTrue(r, r.contains("1 < ⨲ < 2"));
    }
}
