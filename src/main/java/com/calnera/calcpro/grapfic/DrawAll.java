package com.calnera.calcpro.grapfic;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.UtilsNew;
import com.calnera.calcpro.grapfic.model.DataDraw;
import com.calnera.calcpro.grapfic.model.DataDraw2;
import com.calnera.calcpro.grapfic.model.DrawModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws word-wrapped paragraphs that mix text and math (titles ≰…≱, headings ⊑…⊒, text ≁…≃, math
 * ⊧…⊪ inside them). ParserBeforeDraw lays the blocks out when the values are set; run only places
 * them, shifted by the pan of the Perspective2, and mirrored for right-to-left languages.
 */
public class DrawAll extends DrawMathBase {
    private final Paint mPaint;
    private final ParserBeforeDraw parserBeforeDraw;
    private Perspective2 perspective;
    private String valuesMain = "";
    private List<DataDraw2> listDraw = new ArrayList<>();
    private float heightAll = 0;
    private float widthAll = 0;
    private boolean isRightToLeft = false;
    private float spacing = 2;

    /**
     * Titles in the operator colour, headings and text in light colours: the screens that show
     * worked steps have a dark background.
     */
    public DrawAll(Paint paint) {
        mPaint = paint;
        parserBeforeDraw = new ParserBeforeDraw(clDau, Color.parseColor("#FFD54F"),
                Color.parseColor("#ECEFF1"));
    }

    /**
     * c1 colours titles, c2 headings and c3 text.
     */
    public DrawAll(Paint paint, int c1, int c2, int c3) {
        mPaint = paint;
        parserBeforeDraw = new ParserBeforeDraw(c1, c2, c3);
    }

    public void setColor3(int color3) {
        parserBeforeDraw.setColor3(color3);
    }

    public void setPerspective(Perspective2 perspective) {
        this.perspective = perspective;
        // The text cannot be dragged below its top.
        perspective.setMaxTransacteY(0);
    }

    /**
     * Lays the text out at the screen width. rightToLeft mirrors the lines (Arabic).
     */
    public void setValues(String values, boolean rightToLeft) {
        setValues(values, rightToLeft, Utils.width());
    }

    /**
     * Lays the text out to wrap within width. Math that is taller than a line is centred on its
     * line.
     */
    public void setValues(String values, boolean rightToLeft, int width) {
        valuesMain = values;
        isRightToLeft = rightToLeft;
        float oldSize = mPaint.getTextSize();
        listDraw = parserBeforeDraw.parserDataDraw(mPaint, textSize, values, width);
        // The last block is the sentinel that carries the total height.
        heightAll = listDraw.get(listDraw.size() - 1).getHeight();
        widthAll = 0;
        for (DataDraw2 block : listDraw) {
            for (DataDraw d : block.getListDraw()) {
                if (d.getType() == '\u22a7' && UtilsNew.isMustMeasur(d.getContent())) {
                    mPaint.setTextSize(d.getTextSize());
                    float chs = Utils.measurChar(mPaint);
                    Float[] mm = new MeasurHeightAdd().getMinAndMax(mPaint, 0, d.getContent(),
                            d.getTextSize(), chs);
                    d.setTrucGiua(d.getTrucGiua() - (mm[0] + mm[1]) / 2);
                }
                widthAll = Math.max(widthAll, block.getMargin() + d.getX() + d.getWidth());
            }
        }
        mPaint.setTextSize(oldSize);
    }

    float getHeightAll() {
        return heightAll;
    }

    @Override
    protected String getValues() {
        return valuesMain;
    }

    /**
     * When the text is taller than the view, it may scroll up by the overflow; the offset is the
     * current vertical pan. Otherwise there is no offset.
     */
    private float applyToCanvas() {
        if (perspective == null) return 0;
        if (heightAll > heightParents) {
            perspective.setMinTranslateY(heightParents - heightAll);
            return perspective.getmSurfaceTranslationY();
        }
        perspective.setMinTranslateY(-30000);
        perspective.resetTransactionY();
        return 0;
    }

    @Override
    public void run(Canvas canvas, Paint paint) {
        canvas.drawColor(clClear);
        paint.setStrokeWidth(Utils4.getDensity() * 1.7f);
        paint.setStyle(Paint.Style.FILL);
        float xStart = perspective != null
                ? perspective.getXStartAlignLeft(0, widthAll, widthParents) : 0;
        float yStart = applyToCanvas();
        for (DataDraw2 block : listDraw) {
            for (DataDraw d : block.getListDraw()) {
                float x = xStart + block.getMargin() + d.getX();
                if (isRightToLeft) {
                    x = widthParents - x - d.getWidth();
                }
                float y = yStart + d.getTrucGiua();
                paint.setTextSize(d.getTextSize());
                paint.setColor(d.getColor());
                float h = Utils.measurChar(paint);
                if (d.getType() == '\u22a7') {
                    colorOfText = d.getColor();
                    spacing = paint.measureText(" ") / 2;
                    drawMain(canvas, paint, x, y, d.getContent(), d.getTextSize(), h);
                } else {
                    canvas.drawText(d.getContent(), x, y + h / 2 - 2, paint);
                }
            }
        }
    }

    /**
     * Math inside the text: structures go to the base routines, operators and the cursor take the
     * operator colour, □ is red, and glyphs outside the view are skipped but still take room.
     */
    @Override
    protected DrawModel drawMain(Canvas canvas, Paint paint, float x, float y, String values,
                                 float textSize, float h) {
        int i = 0;
        while (i < values.length()) {
            char c = values.charAt(i);
            if (c == '{' || c == '}') {
                i++;
                continue;
            }
            DrawModel model = drawStructure(canvas, paint, x, y, values, i, textSize, h);
            if (model != null) {
                i += model.count();
                x = model.xEnd() + 2;
                continue;
            }
            paint.setTextSize(textSize);
            String ch = String.valueOf(c);
            float width = paint.measureText(ch);
            boolean operator = c == '+' || c == '-' || c == '\u00d7' || c == '\u00f7' || c == '%'
                    || c == '?';
            if (operator) {
                x += spacing;
                width += spacing;
            } else if (c == ' ') {
                width = width / 2;
            }
            if (x >= 0 && x < widthParents && c != ' ') {
                if (operator || c == '|') {
                    paint.setColor(clDau);
                } else if (c == '\u25a1') {
                    paint.setColor(Color.RED);
                }
                canvas.drawText(ch, x, y + h / 2 - 2, paint);
                paint.setColor(colorOfText);
            }
            x += width;
            i++;
        }
        return new DrawModel(x, y, values.length());
    }
}
