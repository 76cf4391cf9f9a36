/*
 * Immutable result holding an end x position, a trucGiuaNext value and a count, read back through
 * accessor methods named after each field.
 */
package com.calnera.calcpro.grapfic.model;

public class DrawModel {

    private final float xEnd;
    private final float trucGiuaNext;
    private final int count;

    public DrawModel(float xEnd, float trucGiuaNext, int count) {
        this.xEnd = xEnd;
        this.trucGiuaNext = trucGiuaNext;
        this.count = count;
    }

    public int count() {
        return count;
    }

    public float trucGiuaNext() {
        return trucGiuaNext;
    }

    public float xEnd() {
        return xEnd;
    }
    
}
