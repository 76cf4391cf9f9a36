/*
 * Exercises the statistic screens end to end. open picks a row of the statistic menu, type presses
 * keypad keys found by their label tag, and result clicks a calculate button and returns the
 * string handed to ActivityResultStatic. The checks read that string, the rows of the table dialog
 * shown last, or the colored pixels of a chart drawn into a bitmap. Expected numbers are either
 * worked out in comments or, for regressions, recomputed with the least-squares helper fit.
 */
package com.calnera.calcpro.statistic;

import static com.calnera.calcpro.UiDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calnera.calcpro.R;
import com.calnera.calcpro.enum_app.TYPE_PHUONG_TRINH;
import com.calnera.calcpro.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Native graphics mode lets View.draw paint real pixels, which pixels then counts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StatisticJobsTest {

    /** Opens the statistic menu and picks a row: 0 one variable, 1 two variables, 2 grouped, 3 formulas. */
    private static MainActivity open(int row) {
        MainActivity main = start(TYPE_PHUONG_TRINH.STATISTIC);
        ListView lv = main.findViewById(R.id.lv_statistics_main);
        // The clicked view is built with getView, and both the position and the id are the row
        // index.
        lv.performItemClick(lv.getAdapter().getView(row, null, lv), row, row);
        settle();
        return main;
    }

    /**
     * Searches depth-first, in child order, for the first shown view whose R.id.id_send_object tag
     * equals the label's resource id. Hidden keys are skipped, and the result is null when nothing
     * matches.
     */
    private static View keyView(View v, int label) {
        Object tag = v.getTag(R.id.id_send_object);
        if (tag instanceof Integer && (Integer) tag == label && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = keyView(((ViewGroup) v).getChildAt(i), label);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Types on the statistic keypad: digits, 'd' for DEL, ',' for the next cell, '\n' for the next row. */
    private static void type(MainActivity main, String s) {
        int[] digits = {R.string.khong, R.string.mot, R.string.hai, R.string.ba, R.string.bon,
                R.string.nam, R.string.sau, R.string.bay, R.string.tam, R.string.chin};
        for (char c : s.toCharArray()) {
            // Any other character is read as a digit, so one outside 0–9 indexes past the array.
            // For example, "1,d2" presses one, right, DEL, two.
            int label = c == 'd' ? R.string.del : c == ',' ? R.string.right : c == '\n' ? R.string.down : digits[c - '0'];
            // A one-element array lets the lambda store the found key, since a lambda can only
            // capture effectively final locals.
            View[] k = new View[1];
            waitFor(() -> (k[0] = keyView(main.getWindow().getDecorView(), label)) != null);
            if (c == 'd') touch(k[0]);
            else k[0].performClick();
            settle();
        }
    }

    /** Presses the button and returns the text the result screen is started with. */
    private static String result(MainActivity main, int button) {
        main.findViewById(button).performClick();
        // peek only checks that an activity start is queued; getNextStartedActivity then takes it
        // off the queue.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent it = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityResultStatic.class.getName(), it.getComponent().getClassName());
        return it.getStringExtra("arg_result");
    }

    private static String texts(View v) {
        // Each TextView contributes its text and a space, groups concatenate their children
        // depth-first, and any other view gives nothing.
        if (v instanceof TextView) return ((TextView) v).getText() + " ";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    /** The rows of the table in the dialog shown last, one line each. */
    private static String table() {
        // Waits until the latest dialog holds the frequency table, then until its adapter has
        // rows.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.lv_frequency_table) != null);
        ListView lv = ShadowDialog.getLatestDialog().findViewById(R.id.lv_frequency_table);
        waitFor(() -> lv.getAdapter().getCount() > 0);
        ListAdapter a = lv.getAdapter();
        StringBuilder sb = new StringBuilder();
        // Every row is flattened to single-spaced text, e.g. "2 2 1 20 2 40", one line per row.
        for (int i = 0; i < a.getCount(); i++) sb.append(texts(a.getView(i, null, lv)).trim().replaceAll("\\s+", " ")).append('\n');
        return sb.toString();
    }

    /** The number written after "name : " in a regression result. */
    private static double value(String result, String name) {
        // The name must start the string or follow the ⩚ separator, so "a" does not match inside
        // another name such as "ba". The number part also accepts exponents like 1.5E-10.
        Matcher m = Pattern.compile("(^|\u2a5a)" + name + " : ([-0-9.E]+)").matcher(result);
        // Fails with the whole result as the message when the name is absent.
        assertTrue(result, m.find());
        return Double.parseDouble(m.group(2));
    }

    /** Least squares v = A + B·u. */
    private static double[] fit(double[] u, double[] v) {
        double n = u.length, su = 0, sv = 0, suu = 0, suv = 0;
        for (int i = 0; i < u.length; i++) {
            su += u[i];
            sv += v[i];
            suu += u[i] * u[i];
            suv += u[i] * v[i];
        }
        // B = (nΣuv − ΣuΣv)/(nΣuu − (Σu)²) and A = (Σv − BΣu)/n. For u = 1..4 and v = 2,3,5,8: B =
        // (220 − 180)/(120 − 100) = 2 and A = (18 − 20)/4 = −0.5. If all u are equal, the
        // denominator is zero.
        double b = (n * suv - su * sv) / (n * suu - su * su);
        return new double[]{(sv - b * su) / n, b};
    }

    private static int pixels(View v, int color) {
        // The bitmap takes the view's current size, so the view must already be laid out with a
        // non-zero width and height.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        int n = 0;
        for (int x = 0; x < b.getWidth(); x++) {
            for (int y = 0; y < b.getHeight(); y++) {
                // Only exact color matches count, so blended edge pixels are left out.
                if (b.getPixel(x, y) == color) n++;
            }
        }
        return n;
    }

    @Test
    public void oneVariableStatisticsWithOddCount() {
        MainActivity main = open(0);
        // Sorted, the data is 1 1 2 3 4 5 9: sum 25, sum of squares 137, mean 25/7, median 3, Q₁
        // from 1 1 2, Q₃ from 4 5 9. The variance is 137/7 − (25/7)² = 6.816… and its root 2.61….
        type(main, "3\n1\n4\n1\n5\n9\n2");
        String r = result(main, R.id.btn_calculation_statistic_variable);
        assertTrue(r, r.contains("1 ; 1 ; 2 ; 3 ; 4 ; 5 ; 9"));
        assertTrue(r, r.contains("∙ n = 7⩚∙ ∑x = 25⩚∙ ∑x²= 137"));
        assertTrue(r, r.contains("= 3.571428571"));
        assertTrue(r, r.contains("Q₂ is the middle value:  = 3⩚"));
        assertTrue(r, r.contains("Q₁ is the middle value:  = 1⩚"));
        assertTrue(r, r.contains("Q₃ is the middle value:  = 5⩚"));
        assertTrue(r, r.contains("∙ Min: 1⩚∙ Max: 9⩚∙ R = Max - Min = 8"));
        assertTrue(r, r.contains("= 6.816326531⩚"));
        assertTrue(r, r.endsWith("= 2.610809555"));
    }

    @Test
    public void quartilesOfEvenCountCountFrequencies() {
        MainActivity main = open(0);
        main.findViewById(R.id.cb_frequency_column).performClick();
        // 1 twice, 3 once, 8 three times: 1 1 3 | 8 8 8. The first row's frequency shows 1.
        type(main, "1,d2,3,1,8,3");
        String r = result(main, R.id.btn_calculation_statistic_variable);
        assertTrue(r, r.contains("∙ n = 6⩚∙ ∑x = 29"));
        assertTrue(r, r.contains("Q₂ = ⊧0⩙≚3 + 8_2≜⊪ = 5.5"));
        assertTrue(r, r.contains("Q₁ is the middle value:  = 1⩚"));
        assertTrue(r, r.contains("Q₃ is the middle value:  = 8⩚"));
    }

    @Test
    public void frequencyTableAndGroupingIntoClasses() {
        MainActivity main = open(0);
        // With n = 5, the value 2 is row 2: frequency 1 is 20%, and the values 1 and 2 together
        // make 2 values, 40%.
        type(main, "1\n2\n3\n8\n8");
        main.findViewById(R.id.btn_create_frequency_table).performClick();
        String t = table();
        // Rows: number, x, frequency, percent, cumulative frequency, cumulative percent.
        assertTrue(t, t.contains("\n2 2 1 20 2 40\n"));
        assertTrue(t, t.contains("Sum 5 100"));

        main.findViewById(R.id.btn_phan_bo_thong_ke).performClick();
        settle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.findViewById(R.id.layout_auto_group).getHeight() > 0); // "auto" can be tapped
        d.findViewById(R.id.layout_input_k).performClick();
        ((EditText) d.findViewById(R.id.edt_input_k)).setText("9"); // out of range: the dialog says so
        d.findViewById(R.id.btn_done_enter_num).performClick();
        TextView error = d.findViewById(R.id.tv_alert_error);
        assertTrue(error.isShown() && error.getText().length() > 0);
        ((EditText) d.findViewById(R.id.edt_input_k)).setText("3");
        d.findViewById(R.id.btn_done_enter_num).performClick();
        // The valid k replaces the input dialog with the grouped table, so this waits for a
        // different latest dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != d);
        // Width (8 - 1) / 3 = 2.33…: [1; 3.33] holds 1 2 3, (3.33; 5.67] nothing, (5.67; 8] both 8s,
        // though 1 + 3 × 2.33… rounds to 7.99…9.
        String g = table();
        assertTrue(g, g.endsWith("1 1 - 3.333333333 3 60 3 60\n2 3.333333333 - 5.666666667 0 0 3 60\n"
                + "3 5.666666667 - 8 2 40 5 100\nSum 5 100\n"));
    }

    @Test
    public void frequencyTableScrollsSidewaysToItsLastColumns() {
        MainActivity main = open(0);
        type(main, "1\n2\n2");
        main.findViewById(R.id.btn_create_frequency_table).performClick();
        table();
        ListView lv = ShadowDialog.getLatestDialog().findViewById(R.id.lv_frequency_table);
        HorizontalScrollView h = (HorizontalScrollView) lv.getParent();
        // Column 5 of the first row is the sixth and last column.
        TextView last = (TextView) ((ViewGroup) lv.getChildAt(0)).getChildAt(5);
        assertEquals("Cumulative percent", last.getText().toString());
        // The column starts beyond the visible width, so it can only be reached by scrolling.
        assertTrue(last.getLeft() > h.getWidth());
        // HorizontalScrollView clamps this to its maximum scroll, which brings the last column
        // fully into view.
        h.scrollTo(lv.getWidth(), 0);
        assertTrue(h.getScrollX() <= last.getLeft() && last.getRight() <= h.getScrollX() + h.getWidth());
    }

    @Test
    public void chartOfTheData() {
        MainActivity main = open(0);
        type(main, "1\n2\n2\n3");
        main.findViewById(R.id.btn_draw_chart).performClick();
        waitFor(() -> main.findViewById(R.id.drawingSurfaceView) != null);
        View chart = main.findViewById(R.id.drawingSurfaceView);
        assertTrue(pixels(chart, Color.parseColor("#6DE4E8")) > 100);

        MainActivity grouped = open(2);
        // ",,," steps past the next class's bounds, which the screen fills in itself, to reach
        // that class's frequency, 5.
        type(grouped, "0,10,2,,,5");
        grouped.findViewById(R.id.btn_draw_chart).performClick();
        waitFor(() -> grouped.findViewById(R.id.drawingSurfaceView) != null);
        assertTrue(pixels(grouped.findViewById(R.id.drawingSurfaceView), Color.parseColor("#6DE4E8")) > 100);
    }

    @Test
    public void twoVariablesAndEachRegressionModel() {
        MainActivity main = open(1);
        type(main, "1,2,2,3,3,5,4,8");
        String s = result(main, R.id.btn_calculation_statistic_2_variables);
        // The four pairs give Σx = 10, Σy = 18, Σy² = 102 and Σxy = 2 + 6 + 15 + 32 = 55. s²y =
        // (102 − 4·4.5²)/3 = 7, so it divides by n − 1.
        assertTrue(s, s.contains("∙ n = 4⩚⩚∙ min(x) = 1⩚⩚∙ max(x) = 4⩚⩚∙ x̄ = 2.5⩚⩚∙ Σx = 10⩚"));
        assertTrue(s, s.contains(" = 4.5⩚⩚∙ Σy = 18⩚⩚∙ Σy² = 102⩚"));
        assertTrue(s, s.contains("∙ s²y = 7⩚"));
        assertTrue(s, s.contains("∙ Σxy = 55⩚"));

        double[] x = {1, 2, 3, 4}, y = {2, 3, 5, 8}, lnx = new double[4], lny = new double[4], inv = new double[4];
        for (int i = 0; i < 4; i++) {
            lnx[i] = Math.log(x[i]);
            lny[i] = Math.log(y[i]);
            inv[i] = 1 / x[i];
        }
        // One row per model: a + bx; the quadratic (checked separately); a + b ln x; a·e^(bx) and
        // a·b^x from ln y on x; a·x^b from ln y on ln x; and a + b/x. The exponential forms take A
        // back through exp.
        double[][] expected = {
                fit(x, y), null, fit(lnx, y),
                {Math.exp(fit(x, lny)[0]), fit(x, lny)[1]},
                {Math.exp(fit(x, lny)[0]), Math.exp(fit(x, lny)[1])},
                {Math.exp(fit(lnx, lny)[0]), fit(lnx, lny)[1]},
                fit(inv, y)};
        for (int model = 0; model < 7; model++) {
            // The type dialog is reopened on every pass, and its row at index model picks the
            // model.
            main.findViewById(R.id.tv_type_calculate).performClick();
            settle();
            ListView lv = ShadowDialog.getLatestDialog().findViewById(R.id.lv_selection);
            lv.performItemClick(lv.getAdapter().getView(model, null, lv), model, model);
            settle();
            String r = result(main, R.id.btn_calculation_regression);
            // The quadratic is not a least-squares line, so its three coefficients are checked
            // separately.
            if (model == 1) {
                // y = 2 - 0.5x + 0.5x² goes through the four points.
                assertEquals(2, value(r, "a"), 1e-9);
                assertEquals(-0.5, value(r, "b"), 1e-9);
                assertEquals(0.5, value(r, "c"), 1e-9);
            } else {
                assertEquals(r, expected[model][0], value(r, "a"), 1e-7);
                assertEquals(r, expected[model][1], value(r, "b"), 1e-7);
            }
            // r = Sxy/√(Sxx·Syy), with Sxx = 30 − 25 = 5, Syy = 102 − 81 = 21 and Sxy = 55 − 45 =
            // 10.
            if (model == 0) assertEquals(10 / Math.sqrt(5 * 21), value(r, "r"), 1e-9);
        }
    }

    @Test
    public void regressionOfAConstantYStillGivesItsCoefficients() {
        MainActivity main = open(1);
        type(main, "1,5,2,5,3,5");
        // y = 5 on the linear and the logarithmic model: r is undefined, a and b are not.
        for (int model : new int[]{0, 2}) {
            main.findViewById(R.id.tv_type_calculate).performClick();
            settle();
            ListView lv = ShadowDialog.getLatestDialog().findViewById(R.id.lv_selection);
            lv.performItemClick(lv.getAdapter().getView(model, null, lv), model, model);
            settle();
            String r = result(main, R.id.btn_calculation_regression);
            // When every y is equal, the least-squares slope is 0 and the intercept is the mean,
            // 5.
            assertEquals(r, 5, value(r, "a"), 1e-9);
            assertEquals(r, 0, value(r, "b"), 1e-9);
        }
    }

    @Test
    public void twoWayFrequencyTable() {
        MainActivity main = open(1);
        type(main, "1,2,1,2,2,5");
        main.findViewById(R.id.btn_create_frequency_table).performClick();
        String t = table();
        // The pairs are (1,2) twice and (2,5) once. Columns are the y values, '_' marks an empty
        // cell, and ∑ holds the row and column totals.
        assertTrue(t, t.contains("X/Y 2 5 ∑\n1 2 _ 2\n2 _ 1 1\n∑ 2 1 3\n"));
    }

    @Test
    public void regressionGraphGivesYForTypedX() {
        MainActivity main = open(1);
        type(main, "1,2,2,3,3,5,4,8");
        main.findViewById(R.id.btn_draw_graph_regression).performClick();
        waitFor(() -> main.findViewById(R.id.edt_input_x) != null);
        ((EditText) main.findViewById(R.id.edt_input_x)).setText("10");
        // settle lets the typed x reach the y field: -0.5 + 2·10 = 19.5.
        settle();
        // Linear fit y = -0.5 + 2x.
        assertEquals("19.5", ((TextView) main.findViewById(R.id.tv_value_y)).getText().toString());
        View graph = main.findViewById(R.id.drawingSurfaceView);
        assertTrue(pixels(graph, main.getResources().getColor(R.color.blue)) > 100);
    }

    @Test
    public void groupedDataStatistics() {
        MainActivity main = open(2);
        // [0; 10) twice, then the next classes [10; 20) and [20; 30) follow on their own.
        type(main, "0,10,2,,,5,,,3");
        String r = result(main, R.id.btn_calculate_statistic);
        // Midpoints 5, 15, 25 with frequencies 2, 5, 3.
        assertTrue(r, r.contains("∙ n = 10⩚"));
        assertTrue(r, r.contains("≚5 × 2 + 15 × 5 + 25 × 3_10≜⊪ = 16⩚"));
        assertTrue(r, r.contains("It is [10; 20)"));
        // Q₁ at n/4 = 2.5 falls in [10; 20) with 2 values below it: 10 + (2.5 − 2)/5 × 10 = 11.
        assertTrue(r, r.contains("(20  - 10)⊪ = 11⩚"));
        // Q₃ at 7.5 has 7 values below [20; 30): 20 + 0.5/3 × 10 = 21.67.
        assertTrue(r, r.contains("(30  - 20)⊪ = 21.666666667⩚"));
        // The median at 5: 10 + (5 − 2)/5 × 10 = 16.
        assertTrue(r, r.contains("× 10 = 16⩚"));
        // The sum of f·m² is 50 + 1125 + 1875 = 3050, so the variance is 305 − 16² = 49.
        assertTrue(r, r.contains("= 49⩚⩚∙ s = ⊧0⩙⪳2_s²⪴⊪ = 7⩚"));
    }

    @Test
    public void groupedMedianLiesInTheClassHoldingHalfTheCount() {
        MainActivity main = open(2);
        // [0; 10) three times, [10; 20) twice: n/2 = 2.5 falls in the first class.
        type(main, "0,10,3,,,2");
        String r = result(main, R.id.btn_calculate_statistic);
        // 0 + (2.5 − 0)/3 × 10 = 8.33.
        assertTrue(r, r.contains("(10  - 0)⊪ = 8.333333333⩚"));
    }

    @Test
    public void formulaList() {
        MainActivity main = open(3);
        ListView lv = main.findViewById(R.id.lv_formulas_statistic);
        assertEquals(14, lv.getAdapter().getCount());
    }
}
