package com.calnera.calcpro.grapfic;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Left-aligned scrolling of content wider than its view (result and detail views).
 */
public class Perspective2Test {

    @Test
    public void contentThatFitsIsNotPanned() {
        Perspective2 p = new Perspective2(null);
        p.translate(-50, 0);
        assertEquals(5, p.getXStartAlignLeft(5, 100, 600), 0);
        assertEquals(0, p.getmSurfaceTranslationX(), 0);
    }

    @Test
    public void wideContentPansWithinItsEnds() {
        Perspective2 p = new Perspective2(null);
        // 75% of the pan: 5 - 150.
        p.translate(-200, 0);
        assertEquals(-145, p.getXStartAlignLeft(5, 1000, 600), 0.001);
        // Past the right end: the end stays 40 px in from the edge, and further drags are stopped.
        p.translate(-600, 0);
        assertEquals(600 - 40 - 1000, p.getXStartAlignLeft(5, 1000, 600), 0.001);
        p.translate(-100, 0);
        assertEquals(-800, p.getmSurfaceTranslationX(), 0);
        // Past the left start: pinned at x0, and dragging right is stopped there.
        p.translate(1000, 0);
        assertEquals(5, p.getXStartAlignLeft(5, 1000, 600), 0);
        p.translate(50, 0);
        assertEquals(200, p.getmSurfaceTranslationX(), 0);
    }
}
