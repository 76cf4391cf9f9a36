/*
 * Builds a ModelGraph for y = x − 1, has DrawGraphSolve prepare it with updateValue and draw it on
 * a 400×400 bitmap in native graphics mode, so pixels really get painted. It then probes two
 * pixels at the same x: one on the line, and its mirror across the x-axis, which must remain
 * background white.
 */
package com.calnera.calcpro.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.calnera.calcpro.enum_app.TYPE_GRAPH;
import com.calnera.calcpro.graph.Perspective;
import com.calnera.calcpro.model.ModelTypeNum;
import com.calnera.calcpro.model.graph.ModelGraph;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The plot on SolveEquationActivity: the curve the solver attached, over the axes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawGraphSolveTest {

    @Test
    public void lineIsDrawnThroughItsPoints() throws Exception {
        // y = x - 1
        ModelGraph graph = new ModelGraph(TYPE_GRAPH.BAC1, ModelTypeNum.instanceNum(1),
                ModelTypeNum.instanceNum(-1), ModelTypeNum.instanceNum(0), ModelTypeNum.instanceNum(0));
        DrawGraphSolve draw = new DrawGraphSolve(new Perspective(null), graph);
        draw.updateValue();
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        draw.run(new Canvas(bitmap));

        // At x = 0.25 the line gives y = −0.75; screen y grows downward, so goc.y + 0.75·pixelForY
        // is on the line and goc.y − 0.25·pixelForY is not.
        int x = draw.goc.x + (int) Math.round(0.25 * draw.pixelForX);
        assertNotEquals(Color.WHITE, bitmap.getPixel(x, draw.goc.y + (int) Math.round(0.75 * draw.pixelForY)));
        assertEquals(Color.WHITE, bitmap.getPixel(x, draw.goc.y - (int) Math.round(0.25 * draw.pixelForY)));
    }
}
