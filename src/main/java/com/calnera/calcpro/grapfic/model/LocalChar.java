package com.calnera.calcpro.grapfic.model;

/**
 * Hit box of one drawn character, recorded on each frame. x is the centre for plain characters and
 * the left side for structure markers; y is the middle axis of the line.
 */
public class LocalChar {
    private final char c;
    private final float x;
    private final float y;
    private final float width;
    private final float height;

    public LocalChar(char c, float x, float y, float width, float height) {
        this.c = c;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public float getHeight() {
        return height;
    }

    public float getWidth() {
        return width;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
