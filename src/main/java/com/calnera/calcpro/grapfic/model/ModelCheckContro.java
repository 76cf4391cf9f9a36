package com.calnera.calcpro.grapfic.model;

/**
 * One piece of an expression as seen from the cursor search: the piece's text and how many
 * characters it covers.
 */
public class ModelCheckContro {
    private final String values;
    private final int count;

    public ModelCheckContro(String values, int count) {
        this.values = values;
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public String getValues() {
        return values;
    }
}
