package com.calnera.calcpro.grapfic.model;

/**
 * Immutable pair of an end x and a count.
 */
public class MeasurFracMode {

    private final float xEnd;
    private final int count;

    public MeasurFracMode(float xEnd, int count) {
        this.xEnd = xEnd;
        this.count = count;
    }

    public int count() {
        return count;
    }

    public float xEnd() {
        return xEnd;
    }
    
}
