package com.calnera.calcpro.detail;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.grapfic.DrawMathBase;
import com.calnera.calcpro.grapfic.MeasurFrac;
import com.calnera.calcpro.grapfic.MeasurHeightAdd;
import com.calnera.calcpro.grapfic.Perspective2;
import com.calnera.calcpro.grapfic.model.DrawModel;

import java.util.List;

public class DrawCommon extends DrawMathBase {

    /**
     * Bottom margin scaled by screen density; applyToCanvas keeps it free below the content when
     * deciding whether scrolling is needed.
     */
    private final float marginHeight = 20 * Utils4.getDensity();
    private final MeasurHeightAdd measureHeight;
    private int x0;
    private int y0;
    private String values;
    /**
     * Padding on each side of operator characters; recomputed as half a space width on every draw,
     * so the initial 2 only lasts until then.
     */
    private float spacing = 2;
    /**
     * Measured content size from getSizeDraw; stays 0 until setupSizeDraw runs with a perspective
     * set, and run() treats a widthDraw of 0 as not yet measured.
     */
    private float widthDraw = 0;
    private float heightDraw = 0;
    /**
     * Left x used for every line, set by getXStartAlignLeft before each draw.
     */
    private float xStartMain = 5;
    /**
     * Optional; when null, lines start at x0 and no vertical offset is applied.
     */
    private Perspective2 perspective;

    /**
     * Leaves values unset, so setValues or drawText must provide the text before run, since
     * drawing splits it into lines.
     */
    public DrawCommon() {
        measureHeight = new MeasurHeightAdd();
    }

    public DrawCommon(String values, int x0, int y0) {
        this.values = values;
        this.x0 = x0;
        this.y0 = y0;
        measureHeight = new MeasurHeightAdd();
    }

    /**
     * Moves the line's top y down by half its measured height before drawing, e.g. y 100 and
     * heightStr 40 give 120.
     */
    private void drawAll(Canvas canvas, Paint paint, float xStart, float y, String s,
                         float textSize, float heightStr) {
        float yNew = y + heightStr/2;

        drawMain(canvas, paint, xStart, yNew, s, textSize, Utils.measurChar(paint));
    }

    /**
     * Draws every line top to bottom from y and returns the y just below the last one. Each line
     * advances y by its measured height plus an 8 dp gap: with density 2, char height 30 and a
     * min/max span of 10, heightStr is 40 and y moves by 56.
     */
    private float drawMain(Canvas canvas, Paint paint, float y) {
        paint.setColor(colorOfText);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textSize);
        MeasurHeightAdd measureHeight1 = new MeasurHeightAdd();
        List<String> strs = Utils4.splitValue2(values, '\u2a5a');
        float yStart = 8 * Utils4.getDensity();
        float chW = Utils.measurChar(paint);
        int size = strs.size();
        for (int i = 0; i < size; i++) {
            String s = strs.get(i);
            // Empty lines are not measured; they take one char height plus the gap, e.g. 30 + 16 =
            // 46.
            if(s.isEmpty()){
                y = y + Utils.measurChar(paint) + yStart;
            }
            else {
                Float[] minMax = measureHeight1.getMinAndMax(paint, 0, s, textSize, chW);
                // Truncated to whole pixels, as the height sum in getSizeDraw is.
                float heightStr = (int) (minMax[1] - minMax[0] + chW);
                // Only lines inside the visible area are drawn
                if (y >= -heightDraw && y < heightParents) {
                    drawAll(canvas, paint, xStartMain, y, s, textSize, heightStr);
                }
                // Advances even when the line was skipped, so the lines below keep their positions
                // while scrolled.
                y = y + heightStr + yStart;
            }
        }

        return y;
    }

    /**
     * Uses the perspective's value, computed from x0, the content width and the parent width, or
     * plain x0 when there is no perspective.
     */
    private void getXStartAlignLeft() {
        if (perspective != null) {
            xStartMain = perspective.getXStartAlignLeft(x0, widthDraw, widthParents);
        }
        else {
            xStartMain = x0;
        }
    }

    /**
     * Draws with the size already measured and returns the y below the last line. xStartMain and
     * spacing must be set before drawMain reads them, and the scroll offset is added to y0.
     */
    private float run2(Canvas canvas, Paint paint) {
        getXStartAlignLeft();
        // E.g. a 20px space gives 10px of padding on each side of an operator.
        spacing = paint.measureText(" ") / 2;
        float tr = applyToCanvas();
        float yStart = y0 + tr;

        return drawMain(canvas, paint, yStart);

    }

    /**
     * Without a perspective, widthDraw and heightDraw keep their earlier values.
     */
    private void setupSizeDraw(Paint paint) {
        if (perspective != null) {
            float[] fmm = getSizeDraw(paint);
            widthDraw = fmm[0];
            heightDraw = fmm[1];
        }
    }

    /**
     * Returns the vertical offset to add to y0, and 0 whenever there is no perspective. If the
     * content is taller than the parent minus the margin, the scroll limit is set so the content
     * bottom can reach the margin: heightParents 1000, marginHeight 40 and heightDraw 1500 give
     * -540, and the current translation is returned.
     */
    float applyToCanvas() {
        if (heightDraw > heightParents - marginHeight) {
            if (perspective != null) {
                perspective.setMinTranslateY(heightParents - marginHeight - heightDraw);
                return perspective.getmSurfaceTranslationY();
            }
        }
        else {
            if (perspective != null) {
                perspective.setMinTranslateY(-30000);
                // Content fits, so any earlier scroll translation is cleared and the offset is 0.
                perspective.resetTransactionY();
            }
        }
        return 0;
    }


    /**
     * Draws one line from x and returns the end x, the unchanged y and the whole string length as
     * the count. Each marker hands the string and index to its routine, which returns its end x
     * and how many characters it consumed; a 2px gap follows every routine's output.
     */
    @Override
    protected DrawModel drawMain(Canvas canvas, Paint paint, float x, float y, String values,
                                      float textSize, float chh) {
        // Special elements advance the index by their own count; plain characters by one
        for (int i = 0; i < values.length(); ) {
            int count = 1;
            char c = values.charAt(i);
            // Braces are skipped and take no width.
            if (c == '{'|| c== '}') {
                i++;
                continue;
            }
            if(c == '⧂'){
                // This overload gets no string or index, so its extent comes only from the
                // returned count.
                DrawModel eModel = drawExp(canvas, paint, x, y, textSize, chh);
                count = eModel.count();
                x = eModel.xEnd();
                i += count;
                x += 2;
                continue;
            }
            if(c == '≪'){
                DrawModel eModel = drawExp(canvas, paint, values, i, x, y, textSize, chh);
                count = eModel.count();
                x = eModel.xEnd();
                i += count;
                x += 2;
                continue;
            }
            if(c == '⦼'){
                DrawModel eModel = drawGrad(canvas, paint, x, y, textSize);
                count = eModel.count();
                x = eModel.xEnd();
                i += count;
                x += 2;
                continue;
            }
            if(c == '⦽'){
                DrawModel eModel = drawRad(canvas, paint, x, y, textSize);
                count = eModel.count();
                x = eModel.xEnd();
                i += count;
                x += 2;
                continue;
            }
            if(c == '⪻'){
                DrawModel pt = heSoHonSo(canvas, paint, x, y, values, i,  textSize, chh);
                count = pt.count();
                x = pt.xEnd();
                i += count;
                x += 2;
                continue;
            }
            if(c == '⪱'){
                DrawModel pt = drawCanHai(canvas, paint, x, y, values, i, textSize, chh);
                count = pt.count();
                x = pt.xEnd();
                i += count;
                x += 2;
                continue;
            }
            if(c == '⪳'){
                DrawModel pt = drawCanN(canvas, paint, x, y, values, i, textSize, chh);
                count = pt.count();
                x = pt.xEnd();
                i += count;
                x += 2;
                continue;
            }
            if(c == '⪵'){
                DrawModel pt = mu(canvas, paint, x, y, values, i, textSize, chh);
                count = pt.count();
                x = pt.xEnd();
                i += count;
                x += 2;
                continue;
            }
            if(c == '◀'){
                DrawModel pt = sub(canvas, paint, x, y, values, i, textSize, chh);
                count = pt.count();
                x = pt.xEnd();
                i += count;
                x += 2;
                continue;
            }
            if(c == '⪷'){
                DrawModel pt = eMu(canvas, paint, x, y, values, i, textSize, chh);
                count = pt.count();
                x = pt.xEnd();
                i += count;
                x += 2;
                continue;
            }
            if(c == '⇨'){
                DrawModel pt = drawLogN(canvas, paint, x, y, values, i, textSize, chh);
                count = pt.count();
                x = pt.xEnd();
                i += count;
                x += 2;
                continue;
            }

            if(c == '⪪'){
                DrawModel pt = drawTongDay(canvas, paint, x, y, values, i, textSize, chh);
                count = pt.count();
                x = pt.xEnd();
                i += count;
                x += 2;
                continue;
            }

            if(c == '⪬'){
                DrawModel pt = drawTichDay(canvas, paint, x, y, values, i, textSize, chh);
                count = pt.count();
                x = pt.xEnd();
                i += count;
                x += 2;
                continue;
            }

            if(c == '⪹'){
                DrawModel pt = drawTichPhan(canvas, paint, x, y, values, i, textSize, chh);
                count = pt.count();
                x = pt.xEnd();
                i += count;
                x += 2;
                continue;
            }

            if(c == '⩹'){
                DrawModel pt = drawDaoham(canvas, paint, x, y, values, i, textSize, chh);
                count = pt.count();
                x = pt.xEnd();
                i += count;
                x += 2;
                continue;
            }

            if(c == '≚'){
                DrawModel pt = ngoacNhon(canvas, paint, x, y, values, i, textSize, chh);
                count = pt.count();
                x = pt.xEnd();
                i += count;
                x += 2;
                continue;
            }

            if(c == '('){
                DrawModel pt = ngoacTronTrai(canvas, paint, x, y, values, i, textSize, chh);
                count = pt.count();
                x = pt.xEnd();
                i += count;
                x += 2;
                continue;
            }
            if(c == ')'){
                DrawModel pt = ngoacTronPhai(canvas, paint, x, y, values, i, textSize, chh);
                count = pt.count();
                x = pt.xEnd();
                i += count;
                x += 2;
                continue;
            }
            if(c == '≁'){
                DrawModel pt = drawTextPlain(canvas, paint, x, y, values, i, textSize, chh);
                count = pt.count();
                x = pt.xEnd();
                i += count;
                x += 2;
                continue;
            }
            if(c == '≲'){
                DrawModel pt = drawUnder(canvas, paint, x, y, values, i, textSize, chh);
                count = pt.count();
                x = pt.xEnd();
                i += count;
                x += 2;
                continue;
            }

            if(c == '≑'){
                DrawModel pt = drawHePt(canvas, paint, x, y, values, i, textSize, chh);
                count = pt.count();
                x = pt.xEnd();
                i += count;
                x += 2;
                continue;
            }

            if(c =='⋦'){
                DrawModel pt = drawNgoacVuong(canvas, paint, x, y, values, i, textSize, chh);
                count = pt.count();
                x = pt.xEnd();
                i += count;
                x += 2;
                continue;
            }
            // Four code points share one routine, which receives the character itself to tell them
            // apart.
            if(c=='\u2a42' || c=='\u2a43' || c=='\u2a44' || c=='\u2a45'){
                DrawModel pt = drawVector(canvas, paint, x, y, textSize, chh, c);
                count = pt.count();
                x = pt.xEnd();
                i += count;
                x += 2;
                continue;
            }

            paint.setTextSize(textSize);
            // Width is measured before padding: an operator gets spacing added to x before drawing
            // and to its advance, e.g. width 12 and spacing 5 draw it 5 past x and move x by 22; a
            // space advances by half its width and is never drawn.
            float chtick = paint.measureText(String.valueOf(c));
            if (c == '+' || c == '-' || c == '×' || c == '÷' || c == '%') {
                x += spacing;
                chtick += spacing;
            }
            else if(c == ' '){
                chtick = chtick/2;
            }
            // A character is drawn only when x is non-negative and before widthParents, or
            // anywhere at x >= 0 when widthParents is 0; x advances either way.
            if ((x >= 0 && x < widthParents) || (x >= 0 && widthParents == 0)) {
                // Operators and '|' use clDau and '□' uses red, then colorOfText is restored so
                // the characters after them keep the normal colour.
                if (c == '+' || c == '-' || c == '×' || c == '÷' || c == '%') {
                    paint.setColor(clDau);
                    canvas.drawText(String.valueOf(c), x, y + chh / 2 - 2, paint);
                    paint.setColor(colorOfText);
                }
                else if(c =='|'){
                    paint.setColor(clDau);
                    canvas.drawText(String.valueOf(c), x, y + chh / 2 - 2, paint);
                    paint.setColor(colorOfText);
                }
                else if (c == '□') {
                    paint.setColor(Color.RED);
                    canvas.drawText(String.valueOf(c), x, y + chh / 2 - 2, paint);
                    paint.setColor(colorOfText);
                }
                else {
                    if(c!=' ') {
                        canvas.drawText(String.valueOf(c), x, y + chh / 2 - 2, paint);
                    }
                }
            }
            x += chtick;
            i++;
        }
        return new DrawModel(x,y, values.length());
    }

    /**
     * Stores the text after updateValues, the origin (truncated to int), and the colour and size
     * from paint, then measures and draws; returns the y below the last line.
     */
    public float drawText(Canvas canvas, String value, float x, float y, Paint paint) {
        values = updateValues(value);
        x0 = (int) x;
        y0 = (int) y;
        colorOfText = paint.getColor();
        textSize = paint.getTextSize();
        setupSizeDraw(paint);

        return run2(canvas, paint);

    }

    /**
     * Same as the float overload, with no truncation of the origin.
     */
    public float drawText(Canvas canvas, String value, int x, int y, Paint paint) {
        values = updateValues(value);
        x0 = x;
        y0 = y;
        colorOfText = paint.getColor();
        textSize = paint.getTextSize();
        setupSizeDraw(paint);

        return run2(canvas, paint);

    }

    float[] getSizeDraw(Paint paint) {
        paint.setTextSize(textSize);
        List<String> strs = Utils4.splitValue2(values, '\u2a5a');
        float yStart = 8 * Utils4.getDensity();
        float chh = Utils.measurChar(paint);
        float maxW = 0;
        int size = strs.size();
        float height = 0;
        for (int i = 0; i < size; i++) {
            String s = strs.get(i);
            Float[] minMax = measureHeight.getMinAndMax(paint, 0, s, textSize, chh);
            height = height + (int) (minMax[1] - minMax[0] + chh) + yStart;
            DrawModel dm = MeasurFrac.drawMain(paint, 0, s, textSize);
            float wc = dm.xEnd();
            if (wc > maxW) {
                maxW = wc;
            }
        }
        return new float[]{maxW, height};
    }

    @Override
    protected String getValues() {
        return values;
    }

    /**
     * Redraw path: measures only while widthDraw is still 0, then follows the same steps as run2
     * but discards the final y.
     */
    @Override
    public void run(Canvas canvas, Paint paint) {
        if (widthDraw==0){
            setupSizeDraw(paint);
        }
        getXStartAlignLeft();
        float tr = applyToCanvas();
        float yStart = y0 + tr;
        spacing = paint.measureText(" ") / 2;

        drawMain(canvas, paint, yStart);

    }

    /**
     * Calls setWidthParents again with the current widthParents once the perspective is stored.
     */
    public void setPerspective(Perspective2 perspective) {
        this.perspective = perspective;
        setWidthParents(widthParents);
    }

    /**
     * The size is not re-measured here, so run() keeps the old widthDraw unless it is still 0.
     */
    public void setValues(String values) {
        this.values = updateValues(values);
    }
}
