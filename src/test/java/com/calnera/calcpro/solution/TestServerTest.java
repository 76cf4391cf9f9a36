/*
 * Builds DetailActivity for a fixed input, follows the solution button of its second step into
 * SolutionDetailActivity, and reads the text that the solution's drawing view renders. LocalServer
 * serves the templates, and LocalServer.waitFor polls until the asynchronously filled lists reach
 * the expected size.
 */
package com.calnera.calcpro.solution;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.calnera.calcpro.R;
import com.calnera.calcpro.UiDriver;
import com.calnera.calcpro.grapfic.DrawAll;
import com.calnera.calcpro.grapfic.MyMathAll;
import com.calnera.calcpro.ui.DetailActivity;
import com.calnera.calcpro.ui.SolutionDetailActivity;
import com.calnera.calcpro.url_app.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * "solution" on a step of DetailActivity opens its worked solution: the step's Solution fetches
 * its templates from the replacement server and fills in the step's numbers.
 */
@RunWith(RobolectricTestRunner.class)
public class TestServerTest {

    @Test
    public void logarithmStepShowsItsWorkedSolution() throws Exception {
        // Started first, because both activities below wait on content fetched from it.
        LocalServer.start();
        Intent input = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class);
        input.putExtra("DATA", "\u21e62)\u2a59x\u2a59x\u2a59x\u2a59x");
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, input).setup().get();
        ListView steps = detail.findViewById(R.id.lv_detail);
        LocalServer.waitFor(() -> steps.getAdapter().getCount() == 2);
        // getView builds a fresh view for row 1, the second step, and clicking its button starts
        // the solution screen.
        steps.getAdapter().getView(1, null, steps).findViewById(R.id.btn_detail).performClick();

        // The started intent is taken from the shadow and used to build the solution activity.
        Intent step = shadowOf(detail).getNextStartedActivity();
        SolutionDetailActivity solution = Robolectric.buildActivity(SolutionDetailActivity.class, step).setup().get();
        LinearLayout solutions = solution.findViewById(R.id.layout_solutions);
        // the solution text, then the footer
        LocalServer.waitFor(() -> solutions.getChildCount() == 2);
        // The drawn text is read in two steps: the drawMath field of MyMathAll, then the
        // valuesMain field of DrawAll.
        Object draw = UiDriver.field(solutions.getChildAt(0).findViewById(R.id.solutions_detail), MyMathAll.class, "drawMath");
        String text = (String) UiDriver.field(draw, DrawAll.class, "valuesMain");
        assertTrue(text, text.contains("\u22a71\u2a59ln(2) = 0.69314718"));
    }
}
