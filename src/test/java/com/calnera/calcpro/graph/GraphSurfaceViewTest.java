/*
 * Checks GraphSurfaceView.computeKeyMarkers on explicit functions in the window x and y from -10
 * to 10. It finds roots, the extremum and the y-intercept, reports no root at a pole, and drops
 * points outside the window.
 */
package com.calnera.calcpro.graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.List;

public class GraphSurfaceViewTest {

    /**
     * Matches a marker within 1e-6 on both axes, because roots such as 2 ± √7 are found
     * numerically.
     */
    private static boolean has(List<GraphSurfaceView.Marker> list, double x, double y) {
        for (GraphSurfaceView.Marker m : list) {
            if (Math.abs(m.x - x) < 1e-6 && Math.abs(m.y - y) < 1e-6) return true;
        }
        return false;
    }

    @Test
    public void keyMarkersAreRootsExtremumAndYIntercept() throws Exception {
        CompiledExpr f = ExprParser.parseGraph("Y=-X\u2ab52\u2ab6+4X+3").explicitY;
        List<GraphSurfaceView.Marker> m = GraphSurfaceView.computeKeyMarkers(f, -10, 10, -10, 10);
        // -x² + 4x + 3 = 0 at x = 2 ± √7, about -0.65 and 4.65. The vertex is (2, 7) and the
        // y-intercept is (0, 3): four markers, all inside the window.
        assertEquals(4, m.size());
        assertTrue(has(m, 2 - Math.sqrt(7), 0));
        assertTrue(has(m, 2 + Math.sqrt(7), 0));
        assertTrue(has(m, 2, 7));
        assertTrue(has(m, 0, 3));
    }

    @Test
    public void poleIsNoRootAndPointsOutOfViewAreDropped() throws Exception {
        CompiledExpr f = ExprParser.parseGraph("Y=\u225a1_X\u225c").explicitY;
        // The sign change of 1/x across x = 0 must not be reported as a root, and the function has
        // no extremum or y-intercept to mark.
        assertTrue(GraphSurfaceView.computeKeyMarkers(f, -10, 10, -10, 10).isEmpty());
        CompiledExpr g = ExprParser.parseGraph("Y=X\u2ab52\u2ab6+20").explicitY;
        // x² + 20 has no real root, and its minimum and y-intercept at y = 20 lie above 10, so
        // every candidate is dropped.
        assertTrue(GraphSurfaceView.computeKeyMarkers(g, -10, 10, -10, 10).isEmpty());
    }
}
