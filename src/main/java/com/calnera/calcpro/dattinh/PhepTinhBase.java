package com.calnera.calcpro.dattinh;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared layout of the column ("đặt tính") walkthroughs. Digits sit in fixed columns counted from
 * the right edge of the working; every step is a whole frame: the items written so far, then that
 * step's highlight and note. Notes are English, or Vietnamese for language 242.
 */
abstract class PhepTinhBase {
    static final int COLOR_NUM = Color.parseColor("#1565C0");
    static final int COLOR_RESULT = Color.parseColor("#E65100");
    static final int COLOR_SMALL = Color.parseColor("#C62828");
    static final int COLOR_LINE = Color.parseColor("#455A64");
    static final int COLOR_HIGHLIGHT = Color.parseColor("#66FFD54F");

    final int width, height;
    int textSize, smallSize;
    float colW, rowH, xRight, yTop;
    int idLanguage = 60;

    /**
     * Everything written so far; each step copies it.
     */
    final List<ItemDetail> board = new ArrayList<>();
    final List<List<ItemDetail>> steps = new ArrayList<>();

    PhepTinhBase(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Sizes the digits so cols columns and rows rows fit the upper part of the view (the notes use
     * the lower part), and centres the working.
     */
    void layout(int cols, int rows) {
        float byWidth = width / (cols + 3f) / 0.7f;
        float byHeight = height * 0.55f / (rows + 1f) / 1.4f;
        textSize = (int) Math.max(8, Math.min(byWidth, byHeight));
        smallSize = (int) (textSize * 0.55f);
        colW = textSize * 0.7f;
        rowH = textSize * 1.4f;
        xRight = width / 2f + cols * colW / 2f;
        yTop = rowH * 1.2f;
    }

    boolean vi() {
        return idLanguage == 242;
    }

    String text(String en, String vi) {
        return vi() ? vi : en;
    }

    /**
     * Left edge of column col, counted from the right (0 is the units).
     */
    float colX(float col) {
        return xRight - (col + 1) * colW;
    }

    /**
     * Baseline of row r.
     */
    float rowY(float r) {
        return yTop + (r + 1) * rowH;
    }

    void digit(String s, float col, float row, int color) {
        board.add(ItemDetail.getInstanceNum(s, colX(col) + colW * 0.2f, rowY(row), textSize, color));
    }

    /**
     * The digits of n with its last digit in column lastCol.
     */
    void number(String n, float lastCol, float row, int color) {
        for (int i = 0; i < n.length(); i++) {
            digit(String.valueOf(n.charAt(i)), lastCol + n.length() - 1 - i, row, color);
        }
    }

    /**
     * A small digit above the given column, for carries and borrows.
     */
    void small(String s, float col, float row) {
        board.add(ItemDetail.getInstanceNum(s, colX(col) + colW * 0.55f, rowY(row) - rowH * 0.55f, smallSize, COLOR_SMALL));
    }

    /**
     * A line under row r from column fromCol (left) to column toCol (right), both included.
     */
    void line(float fromCol, float toCol, float row) {
        float y = rowY(row) + rowH * 0.25f;
        board.add(ItemDetail.getInstanceLine(colX(fromCol), y, colX(toCol) + colW, y, COLOR_LINE));
    }

    ItemDetail highlight(float fromCol, float toCol, float fromRow, float toRow) {
        return ItemDetail.getInstanceHighlight(colX(fromCol), rowY(fromRow) - rowH * 0.95f,
                colX(toCol) + colW, rowY(toRow) + rowH * 0.3f, COLOR_HIGHLIGHT);
    }

    /**
     * Closes a step: the highlight (if any) under the board, the note on top.
     */
    void step(ItemDetail highlight, String note) {
        List<ItemDetail> frame = new ArrayList<>();
        if (highlight != null) frame.add(highlight);
        frame.addAll(board);
        frame.add(ItemDetail.getInstanceNote(note, width * 0.1f, 0));
        steps.add(frame);
    }

    static int digitAt(String n, int colFromRight) {
        int i = n.length() - 1 - colFromRight;
        return i < 0 ? 0 : n.charAt(i) - '0';
    }
}
