/*
 * Groups a list of DataDraw elements under a tag character with a margin, a height and an int
 * style, plus a y position that is filled in after construction through setY.
 */
package com.calnera.calcpro.grapfic.model;

import java.util.List;

public class DataDraw2 {
    private final char tag;
    private final float margin;
    private final float height;
    /**
     * The constructor keeps the caller's list itself, not a copy, so later changes to that list
     * are visible through getListDraw.
     */
    private final List<DataDraw> listDraw;
    /**
     * Stays 0 when the four-argument constructor is used.
     */
    private int style=0;
    /**
     * Reads as 0 until setY is called.
     */
    private float y;
    public DataDraw2(char tag, float margin, float height, List<DataDraw> listDraw) {
        this.tag = tag;
        this.margin = margin;
        this.height = height;
        this.listDraw = listDraw;
    }

    public DataDraw2(char tag,int style, float margin, float height, List<DataDraw> listDraw) {
        this.tag = tag;
        this.style=style;
        this.margin = margin;
        this.height = height;
        this.listDraw = listDraw;
    }

    public float getHeight() {
        return height;
    }

    public List<DataDraw> getListDraw() {
        return listDraw;
    }

    public float getMargin() {
        return margin;
    }

    public int getStyle() {
        return style;
    }

    public char getTag() {
        return tag;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }
    
}
