/*
 * An immutable undo snapshot made of a calculation string and an integer position.
 */
package com.calnera.calcpro.model;

public class ModelUndo {
    private final String calculation;
    private final int position;

    public ModelUndo(String calculation, int position) {
        this.calculation = calculation;
        this.position = position;
    }

    public String calculation() {
        return calculation;
    }

    public int position() {
        return position;
    }
}
