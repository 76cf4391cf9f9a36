/*
 * Drives DrawGraphRegression on an off-screen 400×400 bitmap and reads its pixel-per-unit, step
 * and unit fields after each run. Perspective.multiplyScale changes the zoom that the drawer
 * reads, so run must be called again before the fields reflect it. One test checks that a zoom
 * scales pixels exactly while the tick step moves to keep tick spacing close; the other checks
 * that repeated deep zooming still finishes.
 */
package com.calnera.calcpro.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.calnera.calcpro.R;
import com.calnera.calcpro.graph.Perspective;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DrawGraphRegressionTest {

    @Test
    public void zoomKeepsTheScaleAndMovesTheStepAlong125() {
        Perspective perspective = new Perspective(null);
        DrawGraphRegression draw = new DrawGraphRegression(perspective, R.string.statistic_2_var_1, -0.5, 2, 0, new ArrayList<>());
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888));
        draw.run(canvas);
        // Baseline values at the starting zoom, used by every comparison below.
        double pixelForX = draw.pixelForX, pixelForY = draw.pixelForY;
        BigDecimal stepOx = draw.stepOx;

        perspective.multiplyScale(3);
        draw.run(canvas);
        assertEquals(3 * pixelForX, draw.pixelForX, 1e-6 * pixelForX);
        assertEquals(3 * pixelForY, draw.pixelForY, 1e-6 * pixelForY);
        // Ticks 60dp apart would be 180dp apart: the step goes down (0.2 to 0.1) to keep them close.
        assertTrue(draw.stepOx.compareTo(stepOx) < 0);
        // The drawer keeps pixelForX equal to donViX divided by the step, whatever step it picks.
        assertEquals(draw.pixelForX, draw.donViX / draw.stepOx.doubleValue(), 1e-6);

        // One ninth after the earlier ×3 leaves one third of the starting scale.
        perspective.multiplyScale(1 / 9f);
        draw.run(canvas);
        assertEquals(pixelForX / 3, draw.pixelForX, 1e-6 * pixelForX);
        assertTrue(draw.stepOx.compareTo(stepOx) > 0);
    }

    @Test
    public void zoomingInFarFromTheVertexStillDraws() throws Exception {
        // y = x + x²/10⁶: its vertex, at x = -500000, lies far left of the zoomed-in view.
        Perspective perspective = new Perspective(null);
        DrawGraphRegression draw = new DrawGraphRegression(perspective, R.string.statistic_2_var_2, 0, 1, 1e-6, new ArrayList<>());
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888));
        // A separate daemon thread lets a draw that never returns fail the test after the 20 s
        // join instead of hanging the JVM.
        Thread drawing = new Thread(() -> {
            // Fourteen zooms by 3 magnify about 4.8 million times, pushing the view far from the
            // vertex.
            for (int i = 0; i < 14; i++) {
                perspective.multiplyScale(3);
                draw.run(canvas);
            }
        });
        drawing.setDaemon(true);
        drawing.start();
        drawing.join(20000);
        assertFalse(drawing.isAlive());
    }
}
