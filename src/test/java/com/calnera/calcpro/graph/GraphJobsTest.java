/*
 * End-to-end Robolectric tests of the graph feature. Functions are added through InputActivity's
 * keypad and returned to MainActivity as an activity result. Curves are checked by counting
 * exact-colour pixels in a 600 x 600 drawing, and the detail sheet by collecting its text. Other
 * tests leave the screen while an analysis is still running, and type a relation on the scientific
 * keyboard that opens DetailGraphActivity. In that last test the plot is found by comparing
 * renderings with and without items.
 */
package com.calnera.calcpro.graph;

import static com.calnera.calcpro.UiDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnera.calcpro.R;
import com.calnera.calcpro.enum_app.TYPE_PHUONG_TRINH;
import com.calnera.calcpro.ui.DetailGraphActivity;
import com.calnera.calcpro.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GraphJobsTest {

    /** The view's pixels, laid out and drawn on 600 x 600. */
    private static int[] draw(View v) {
        // Measures and lays out at exactly 600 x 600 before drawing, so the returned pixels are in
        // row-major order with index = y·600 + x.
        v.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 600, 600);
        Bitmap b = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        int[] px = new int[600 * 600];
        b.getPixels(px, 0, 600, 0, 0, 600, 600);
        return px;
    }

    private static int pixels(View v, int color) {
        int n = 0;
        for (int p : draw(v)) {
            // Only exact ARGB matches are counted; anti-aliased edge pixels of a curve are not.
            if (p == color) n++;
        }
        return n;
    }

    /**
     * Collects the text of every TextView under the view, depth-first, with one line each. Views
     * that are neither TextViews nor groups add nothing.
     */
    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    /** Adds a function through the editor the "+" button opens, typing it on its keypad. */
    private static void addFunction(MainActivity main, int... keys) {
        main.findViewById(R.id.btnAdd).performClick();
        // The "+" button starts InputActivity for a result; the recorded intent is used both to
        // build it and to deliver the result back.
        Intent it = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(InputActivity.class.getName(), it.getComponent().getClassName());
        InputActivity input = Robolectric.buildActivity(InputActivity.class, it).setup().get();
        settle();
        press(input, keys);
        input.findViewById(R.id.btnOk).performClick();
        assertTrue(input.isFinishing());
        // Returns InputActivity's result code and data to MainActivity as if the editor had
        // closed, then settles so the list and graph update.
        shadowOf(main).receiveResult(it, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        settle();
    }

    @Test
    public void graphMenuPlotsTypedFunctionsAndShowsTheirAnalysis() {
        MainActivity main = start(TYPE_PHUONG_TRINH.GRAPH);
        // These keys produce the source asserted below, Y=-X²+4X+3.
        addFunction(main, R.string.y_hoa, R.string.bang, R.string.tru, R.string.x_hoa, R.string.mu_2,
                R.string.cong, R.string.bon, R.string.x_hoa, R.string.cong, R.string.ba);
        addFunction(main, R.string.y_hoa, R.string.bang, R.string.x_hoa, R.string.cong, R.string.mot);
        // Entries are read in the order they were added.
        List<GraphEntry> entries = GraphRepository.allEntries();
        assertEquals("Y=-X\u2ab52\u2ab6+4X+3", entries.get(0).source);
        assertEquals("Y=X+1", entries.get(1).source);

        // Back on the graph screen, both curves are drawn in their colours.
        GraphSurfaceView graph = main.findViewById(R.id.graphView);
        // More than 100 pixels in each entry's own colour show that both curves were drawn.
        assertTrue(pixels(graph, entries.get(0).color) > 100);
        assertTrue(pixels(graph, entries.get(1).color) > 100);

        // The detail button of the first row fills the sheet.
        View row = ((ViewGroup) main.findViewById(R.id.rvGraphs)).getChildAt(0);
        row.findViewById(R.id.btnDetail).performClick();
        LinearLayout sheet = main.findViewById(R.id.detailsContainer);
        // Waits until the sheet has children, because its content is filled after the click.
        waitFor(() -> sheet.getChildCount() > 0);
        String text = texts(sheet);
        assertTrue(text, text.contains("The function is defined on ℝ."));
        // f'(x) = -2x + 4 is zero at x = 2, where f = -4 + 8 + 3 = 7, the maximum. f(0) = 3 is the
        // OY point.
        assertTrue(text, text.contains("f'(x) = -2·x + 4"));
        assertTrue(text, text.contains("A polynomial function has no asymptote."));
        assertTrue(text, text.contains("(2, 7) – maximum"));
        assertTrue(text, text.contains("OY: (0, 3)"));
        // The sheet's content scrolls down to the sections under its first lines.
        assertTrue(((View) sheet.getParent()).canScrollVertically(1));
    }

    @Test
    public void leavingTheGraphScreenWhileAnAnalysisRunsDoesNotCrash() {
        MainActivity main = start(TYPE_PHUONG_TRINH.GRAPH);
        addFunction(main, R.string.x_hoa, R.string.mu_2, R.string.cong, R.string.y_hoa, R.string.mu_2,
                R.string.bang, R.string.bon);
        ((ViewGroup) main.findViewById(R.id.rvGraphs)).getChildAt(0).findViewById(R.id.btnDetail).performClick();
        // The screen goes before the analysis' answer is posted back.
        main.getFragmentManager().popBackStackImmediate();
        settle();
    }

    @Test
    public void relationTypedOnTheScientificKeyboardOpensItsPlot() {
        MainActivity main = start(TYPE_PHUONG_TRINH.NORMAL);
        press(main, R.string.x_hoa, R.string.mu_2, R.string.cong);
        // alpha() presses a key through its alternate layer; Y and "=" are entered this way, the
        // other keys directly.
        alpha(main, R.string.y_hoa);
        press(main, R.string.mu_2);
        alpha(main, R.string.bang);
        press(main, R.string.bon, R.string.bang);
        // The final key starts DetailGraphActivity; the intent is peeked until it appears and then
        // taken.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent it = shadowOf(main).getNextStartedActivity();
        assertNotNull(it);
        assertEquals(DetailGraphActivity.class.getName(), it.getComponent().getClassName());
        // The typed relation arrives in the DATA extra in the same markup that ExprParser reads.
        assertEquals("X\u2ab52\u2ab6+Y\u2ab52\u2ab6=4", it.getStringExtra("DATA"));

        Activity detail = Robolectric.buildActivity(DetailGraphActivity.class, it).setup().get();
        settle();
        GraphSurfaceView graph = detail.findViewById(R.id.graphView);
        // The window is x from -10 to 10 and y from -10 to 10 on 600 px, so the circle of radius 2
        // is 60 px around the middle. It is what the plot adds to the empty grid.
        int[] with = draw(graph);
        graph.setItems(null);
        int[] without = draw(graph);
        int changed = 0;
        for (int i = 0; i < with.length; i++) {
            if (with[i] != without[i]) {
                changed++;
                // Pixel index i maps to column i % 600 and row i / 600. Its distance from the
                // centre (300, 300) must fall in the 50–70 px band around the expected 60 px
                // radius.
                double r = Math.hypot(i % 600 - 300, i / 600 - 300);
                assertTrue("pixel at " + r, r > 50 && r < 70);
            }
        }
        // More than 300 changed pixels show that the circle itself was drawn, not just a few stray
        // points.
        assertTrue(changed > 300);
    }
}
