/*
 * Holds one drawable element of a step: a type tag, an anchor point, and the extra data that type
 * needs. Lines and highlights carry an end point, text carries a string, size and color, and notes
 * carry a string with a fixed size. Static factories choose among private constructors so that
 * each type fills only its own fields. A public constructor builds text that also carries a list
 * of points and a move flag.
 */
package com.calnera.calcpro.dattinh;

import android.graphics.Point;

import androidx.annotation.NonNull;

import com.calnera.calcpro.Utils4;

import java.util.ArrayList;
import java.util.List;

public class ItemDetail {
    /**
     * The tags DrawDetailAdd.run dispatches on; any value other than LINE, NOTE and HIGHLIGHT is
     * drawn as text.
     */
    public static final int TEXT = 1, LINE = 2, NOTE = 3, HIGHLIGHT = 4;

    private String text;
    private final float x, y;
    /**
     * Set only for LINE and HIGHLIGHT; for the other types they stay at 0.
     */
    private float xTo, yTo;
    private int textSize, color;
    /**
     * Becomes true only through the public constructor.
     */
    private boolean isMove = false;
    /**
     * Null for lines, highlights and notes, empty for getInstanceNum text, and the caller's own
     * list for the public constructor.
     */
    private List<Point> listMove;
    private final int type;

    public List<Point> getListMove() {
        return listMove;
    }

    public int getType() {
        return type;
    }

    public int getColor() {
        return color;
    }

    public float getxTo() {
        return xTo;
    }

    public float getyTo() {
        return yTo;
    }


    public String getText() {
        return text;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public int getTextSize() {
        return textSize;
    }

    public boolean isMove() {
        return isMove;
    }

    private @interface type {
    }

    public static ItemDetail getInstanceHighlight(float startX, float startY, float stopX, float stopY, int color){
        return new ItemDetail(HIGHLIGHT, startX, startY, stopX, stopY, color);
    }


    /**
     * Produces a LINE item from start to stop in the given color, with no text and a text size of
     * 0.
     */
    public static ItemDetail getInstanceLine(float startX, float startY, float stopX, float stopY, int color) {
        return new ItemDetail(startX, startY, stopX, stopY, color);
    }

    /**
     * Notes take no color or size. The drawer uses its own note color and computes its own y, so
     * only x and the text affect where a note appears.
     */
    public static ItemDetail getInstanceNote(String st1, float x, float y) {
        return new ItemDetail(st1, x, y);
    }

    public static ItemDetail getInstanceNum(String st1, float x, float y, int textSize, int color) {
        return new ItemDetail(st1, x, y, textSize, color);
    }

    private ItemDetail(String text, float x, float y, int textSize, int color) {
        type = TEXT;
        this.text = text;
        this.x = x;
        this.y = y;
        this.textSize = textSize;
        this.listMove = new ArrayList<>();
        this.color = color;
    }

    /**
     * Unlike getInstanceNum, this keeps the caller's point list and sets isMove.
     */
    public ItemDetail(@NonNull  String text, float x, float y, int textSize, int color, List<Point> listMove) {
        type = TEXT;
        this.text = text;
        this.x = x;
        this.y = y;
        this.textSize = textSize;
        this.color = color;
        isMove = true;
        this.listMove = listMove;
    }

    private ItemDetail(float startX, float startY, float stopX, float stopY, int color) {
        type = LINE;
        x = startX;
        y = startY;
        this.color = color;
        xTo = stopX;
        yTo = stopY;
    }

    private ItemDetail(int type, float startX, float startY, float stopX, float stopY, int color) {
        this.type = type;
        x = startX;
        y = startY;
        this.color = color;
        xTo = stopX;
        yTo = stopY;
    }

    private ItemDetail(String st1, float x, float y) {
        type = NOTE;
        text = st1;
        this.x = x;
        this.y = y;
        // Note text size comes from Utils4.getTextSizeS_S and is fixed when the note is created.
        textSize = Utils4.getTextSizeS_S();
    }
}
