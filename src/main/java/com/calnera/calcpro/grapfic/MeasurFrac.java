package com.calnera.calcpro.grapfic;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.calnera.calcpro.Utils;
import com.calnera.calcpro.grapfic.model.DrawModel;
import com.calnera.calcpro.grapfic.model.MeasurFracMode;

/**
 * Measures how wide an expression is drawn, without drawing it: the same layout as the drawers
 * runs on a canvas that keeps nothing.
 */
public class MeasurFrac {

    /**
     * Returns the end x of the expression started at xStart, and its length in characters. The
     * paint's text size is left as it was.
     */
    public static MeasurFracMode drawMain(Paint p, float xStart, String s, float textSize) {
        float oldSize = p.getTextSize();
        try {
            Measurer measurer = new Measurer(p, textSize);
            p.setTextSize(textSize);
            DrawModel model = measurer.drawMain(measurer.canvas, p, xStart, 0, s, textSize,
                    Utils.measurChar(p));
            return new MeasurFracMode(model.xEnd(), model.count());
        } finally {
            p.setTextSize(oldSize);
        }
    }

    /**
     * A drawer that lays out like DrawMath: braces take no room, operators are padded by half a
     * space on each side, a space counts half its width, and every structure is followed by a 2 px
     * gap. It "draws" onto a canvas that only keeps the top and bottom of what reaches it.
     */
    static class Measurer extends DrawMathBase {
        final RecordCanvas canvas = new RecordCanvas();
        private final float spacing;

        Measurer(Paint p, float textSize) {
            p.setTextSize(textSize);
            spacing = p.measureText(" ") / 2;
        }

        @Override
        public void run(Canvas canvas, Paint paint) {
        }

        @Override
        protected String getValues() {
            return "";
        }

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
                if (c == '+' || c == '-' || c == '\u00d7' || c == '\u00f7' || c == '%' || c == '?') {
                    x += spacing;
                    width += spacing;
                } else if (c == ' ') {
                    width = width / 2;
                }
                canvas.drawText(ch, x, y + h / 2 - 2, paint);
                x += width;
                i++;
            }
            return new DrawModel(x, y, values.length());
        }
    }

    /**
     * Draws nothing; keeps the highest and lowest y that lines and text reach. Text is taken as
     * one character height above its baseline, as the drawers place it.
     */
    static class RecordCanvas extends Canvas {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;

        private void record(float y1, float y2) {
            min = Math.min(min, Math.min(y1, y2));
            max = Math.max(max, Math.max(y1, y2));
        }

        boolean isEmpty() {
            return min > max;
        }

        @Override
        public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
            record(startY, stopY);
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            float h = Utils.measurChar(paint);
            record(y + 2 - h, y + 2);
        }
    }
}
