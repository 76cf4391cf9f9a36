/*
 * Draws a matrix as right-aligned numbers in columns between two bracket outlines. run parses the
 * string from getValues into a Matrix, measures column widths into sizeColums, picks the left
 * start through getXStart, and then calls drawStart. drawStart draws the brackets and each cell
 * through drawMain and drawNum. The call order in run matters: heightANum is measured at textSize1
 * and sizeColums at textSize2, and both must be set before drawStart positions anything. The text
 * comes from the view's tag when a view was given, otherwise from valuesMain.
 */
package com.calnera.calcpro.grapfic;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.calnera.calcpro.MainApplication;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.model.Matrix;
import com.calnera.calcpro.theme.ResourceBase;
import com.calnera.calcpro.theme.ThemeControl;

import java.util.List;

public class DrawMatrix {
    private final View mView;
    private Perspective2 perspective;

    private int widthParents;
    private final ResourceBase resourceBase = ThemeControl.getBaseTheme();
    /**
     * Taken from the theme when the object is built; setColorOfText can replace it.
     */
    private int colorOfText = resourceBase.ofTextCalculation(MainApplication.getInstance().getContext());
    private String valuesMain = "";

    /**
     * textSize1 sets the row height, while textSize2 is the size at which numbers are measured and
     * drawn.
     */
    private float textSize1 = Utils4.getTextSizeMain() * 0.8f;
    private float textSize2 = Utils4.getTextSizeMain() * 0.6f;
    private boolean haveHighlight = false;

    /**
     * Height of one character at textSize1, measured in run; each row takes heightANum plus the
     * padding.
     */
    private float heightANum;
    private float xStartMain = 5;
    /**
     * Width of each of four column slots; drawMain indexes it by column, so matrices here are
     * limited to four columns.
     */
    private final float[] sizeColums = new float[4];

    /**
     * Chosen once in the constructor from Utils.getMode; a later mode change is not picked up.
     */
    private final int bgHighlight;
    private final int colorHighlight;

    public DrawMatrix(View view) {
        mView = view;
        int[] rs = getHighlight();
        bgHighlight = rs[0];
        colorHighlight = rs[1];
    }

    /**
     * Draws s so that it ends at x2, and returns its width so the caller can step left.
     */
    private float drawChar(Canvas cnv, Paint p, float x2, float y2, String s) {
        float chieuRong = p.measureText(s);
        cnv.drawText(s, x2 - chieuRong, y2, p);
        return chieuRong;
    }

    /**
     * Cells are read row by row: in a 2x3 matrix, row 1 column 2 has index 1*3+2=5, and that cell
     * is highlighted when selection equals 5.
     */
    private synchronized void drawMain(Canvas cnv, Paint p, float startX, float startY, int rows, int colum, List<String> num, int selection) {
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < colum; j++) {
                int stt = i * colum + j;
                float x1 = startX + getStartNum(j);
                float y1 = startY + (heightANum + Utils4.getPaddingNum()) * i;
                String sNum = updateE(num.get(stt));
                drawNum(cnv, p, x1, y1, sNum, selection == stt, sizeColums[j]);
            }
        }
    }

    /**
     * Both branches set the paint color, so a highlight color never carries over to the next cell.
     * For example, heightANum 40 gives expandY 8 and expandX 4: the rectangle spans startX to
     * startX+w+4, top startY-40, bottom startY+4, with a corner radius of 8.
     */
    private void drawNum(Canvas cnv, Paint p, float startX, float startY, String num, boolean haveSelection, float w) {
        if (haveHighlight && haveSelection) {
            p.setColor(bgHighlight);
            float expandY = heightANum * 0.2f;
            float expandX = expandY * 0.5f;
            float left = startX;
            float right = left + w + expandX;
            float top = startY - heightANum;
            float bottom = startY + expandX;
            RectF rf = new RectF(left, top, right, bottom);
            cnv.drawRoundRect(rf, expandY, expandY, p);
            p.setColor(colorHighlight);
        } else {
            p.setColor(colorOfText);
        }
        // Digits are drawn right-aligned, from the last character backwards
        float xChar = startX + w;
        for (int i = num.length() - 1; i >= 0; i--) {
            xChar = xChar - drawChar(cnv, p, xChar, startY, String.valueOf(num.charAt(i)));
        }
    }

    /**
     * Missing cells are filled in by appending "0" to the list from getListData until it holds
     * rows*colum entries. If it already holds more, nothing is added and the extra entries are not
     * drawn.
     */
    private synchronized void drawStart(Canvas cnv, Paint p, float startX, float startY, Matrix matrix) {
        int rows = matrix.getRows();
        int colum = matrix.getColum();
        int selection = matrix.getSelection();
        List<String> num = matrix.getListData();
        int fillNumsLeft = rows * colum - num.size();
        for (int i = 0; i < fillNumsLeft; i++) {
            num.add("0");
        }
        float padding = Utils4.getPaddingNum();
        float addBrow = Utils4.getAddNgoacTrai10();
        float x1 = startX;
        float y1 = startY;
        float x2 = x1 + addBrow;
        float y2 = y1 + (heightANum + padding) * rows;
        // Left bracket: a top stub, a vertical line and a bottom stub, each stub addBrow long. The
        // right bracket mirrors it at startX + getWidthDraw().
        cnv.drawLine(x2, y1, x1, y1, p);
        cnv.drawLine(x1, y1, x1, y2, p);
        cnv.drawLine(x1, y2, x2, y2, p);
        float x3 = startX + getWidthDraw();
        float y3 = startY;
        float x4 = x3 + addBrow;
        float y4 = y3 + (heightANum + padding) * rows;
        cnv.drawLine(x3, y3, x4, y3, p);
        cnv.drawLine(x4, y3, x4, y4, p);
        cnv.drawLine(x4, y4, x3, y4, p);
        // Cells start one padding in from the bracket, and the first baseline sits one heightANum
        // below the top.
        drawMain(cnv, p, startX + padding, startY + heightANum, rows, colum, num, selection);
    }

    /**
     * Returns {background, text color} for the highlight; any mode value not listed gets the
     * default pair.
     */
    private int[] getHighlight() {
        int mode = Utils.getMode();
        return switch (mode) {
            case 1, 7 ->
                    new int[]{Color.parseColor("#D6EFFF"), Color.parseColor("#47B9FF")};
            case 3, 8, 9 ->
                    new int[]{Color.parseColor("#FFF6EB"), Color.parseColor("#A15F02")};
            case 0, 4, 6 ->
                    new int[]{Color.parseColor("#FFF7E4"), Color.parseColor("#FF9700")};
            default ->
                    new int[]{Color.parseColor("#EDFAFD"), Color.parseColor("#0077b6")};
        };
    }

    /**
     * Adds the widths of all earlier columns plus 5 paddings each. For example, widths 30 and 40
     * with padding 2 put column 2 at 30+10+40+10 = 90; column 0 starts at 0.
     */
    private float getStartNum(int colum) {
        float x = 0;
        for (int i = 1; i <= colum; i++) {
            x += sizeColums[i - 1] + Utils4.getPaddingNum() * 5;
        }
        return x;
    }

    /**
     * All four slots count, including zero-width ones, so each unused column still adds 5
     * paddings. For example, widths 30, 40, 0, 0 with padding 2 give 110.
     */
    private float getWidthDraw() {
        float x = 0;
        for (float co : sizeColums) {
            x += co + Utils4.getPaddingNum() * 5;
        }
        return x;
    }

    /**
     * widthParents is 0 until setWidthParents is called.
     */
    private synchronized void getXStart() {
        if (perspective != null) {
            float value = getWidthDraw();
            xStartMain = perspective.getXStartAlignLeft(5, value, widthParents);
        } else {
            xStartMain = 5;
        }
    }

    /**
     * Each column is as wide as the wider of "0000" and its widest entry, measured at the paint's
     * current size. Entries are measured before updateE, so a '+' that updateE later removes still
     * counts toward the width. Slots with no column get width 0.
     */
    private void setUpWidthDraw(Matrix matrix, Paint p) {
        float defaultWidth = p.measureText("0000");
        List<List<String>> listColums = matrix.getListColums();
        int size = listColums.size();
        for (int i = 0; i < 4; i++) {
            if (i < size) {
                List<String> listNum = listColums.get(i);
                int size2 = listNum.size();
                float maxWidth = defaultWidth;
                for (int j = 0; j < size2; j++) {
                    String s = listNum.get(j);
                    float with = p.measureText(s);
                    if (with > maxWidth) {
                        maxWidth = with;
                    }
                }
                sizeColums[i] = maxWidth;
            } else {
                sizeColums[i] = 0;
            }
        }
    }

    /**
     * "1.5E+10" becomes "1.5E10"; a negative exponent such as "E-3" is left unchanged.
     */
    private String updateE(String num) {
        if (num.contains("E")) {
            return num.replaceAll("E[+]", "E");
        }
        return num;
    }

    public float getTextSize() {
        return textSize1;
    }

    public String getValues() {
        // When a view is present, its tag is cast to String, so the tag must hold a String or
        // null; setText keeps the tag and valuesMain in step.
        return mView == null ? valuesMain : (String) mView.getTag();
    }

    public void run(Canvas canvas, Paint paint) {
        paint.setColor(colorOfText);
        paint.setStrokeWidth(Utils4.getDensity() * 1.7f);
        // This alpha applies to the bracket lines; drawNum's setColor calls replace it for the
        // numbers.
        paint.setAlpha(180);
        canvas.drawColor(MainApplication.getInstance().getContext().getResources().getColor(android.R.color.transparent));

        String value = getValues();

        paint.setTextSize(textSize1);
        try {
            paint.setTypeface(Utils.fontDefault);
        } catch (Exception e) {
            Utils.LOG_ERROR("Error: settype");
        }
        // Measured at textSize1 before the paint switches to textSize2 for numbers.
        heightANum = Utils.measurChar(paint);
        paint.setTextSize(textSize2);
        Matrix matrix = new Matrix(value);
        setUpWidthDraw(matrix, paint);
        getXStart();
        drawStart(canvas, paint, xStartMain, Utils4.getPaddingNum(), matrix);
    }

    public void setColorOfText(int colorOfText) {
        this.colorOfText = colorOfText;
    }

    public void setHaveHighlight(boolean haveHighlight) {
        this.haveHighlight = haveHighlight;
    }

    public void setPerspective(Perspective2 perspective) {
        this.perspective = perspective;
    }

    public void setText(String text) {
        valuesMain = text;
        if (mView != null) {
            mView.setTag(text);
        }
    }

    /**
     * Unlike the defaults, which set numbers to 0.75 of textSize1, this sets numbers to 0.8 of s.
     */
    public void setTextSize(float s) {
        this.textSize1 = s;
        this.textSize2 = s * 0.8f;
    }

    void setWidthParents(int widthParents) {
        this.widthParents = widthParents;
    }
}
