/*
 * Holds the data for one drawable element: a type code, its text, a line index, an x position, a
 * trucGiua value, a width and height, a text size and an int color. Every field is set once by the
 * constructor and read through getters, except trucGiua, which setTrucGiua can change later.
 */
package com.calnera.calcpro.grapfic.model;

public class DataDraw {
    private final char type;
    private final String content;
    private final int line;
    private final float x;
    /**
     * Not final, unlike the other fields, so the value given to the constructor can be overwritten
     * by setTrucGiua.
     */
    private float trucGiua;
    private final float width;
    private final float height;
    private final float textSize;
    private final int color;

    public DataDraw(char type, String content, int line, float x, float trucGiua, float width, float height, float textSize, int color) {
        this.type = type;
        this.content = content;
        this.line = line;
        this.x = x;
        this.trucGiua = trucGiua;
        this.width = width;
        this.height = height;
        this.textSize = textSize;
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public String getContent() {
        return content;
    }

    public float getHeight() {
        return height;
    }

    public int getLine() {
        return line;
    }

    public float getTextSize() {
        return textSize;
    }

    public float getTrucGiua() {
        return trucGiua;
    }

    public char getType() {
        return type;
    }

    public float getWidth() {
        return width;
    }

    public float getX() {
        return x;
    }

    public void setTrucGiua(float trucGiua) {
        this.trucGiua = trucGiua;
    }
}
