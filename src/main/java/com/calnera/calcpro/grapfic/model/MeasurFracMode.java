/*
 * A DrawModel whose trucGiuaNext is always 0; it also stores xEnd and count in its own fields,
 * which its overriding accessors return.
 */
package com.calnera.calcpro.grapfic.model;

public class MeasurFracMode extends DrawModel {

    private final float xEnd;
    private final int count;

    public MeasurFracMode(float xEnd, int count) {
        super(xEnd, 0, count);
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
