package com.calnera.calcpro.grapfic;

import android.graphics.Paint;


/**
 * Measures how tall an expression is drawn: the vertical counterpart of MeasurFrac.
 */
public class MeasurHeightAdd {

    /**
     * Returns {top, bottom} of the expression laid out on the middle axis yAxis. Plain text, and
     * an empty string, is one line: {yAxis - charH/2, yAxis + charH/2}. A fraction adds its
     * numerator above and its denominator below the bar, a root the overline above, a power the
     * raised exponent. The paint's text size is left as it was.
     */
    public Float[] getMinAndMax(Paint p, float yAxis, String s, float textSize, float charH) {
        float oldSize = p.getTextSize();
        try {
            MeasurFrac.Measurer measurer = new MeasurFrac.Measurer(p, textSize);
            MeasurFrac.RecordCanvas canvas = measurer.canvas;
            measurer.drawMain(canvas, p, 0, yAxis, s, textSize, charH);
            if (canvas.isEmpty()) {
                return new Float[]{yAxis - charH / 2, yAxis + charH / 2};
            }
            return new Float[]{canvas.min, canvas.max};
        } finally {
            p.setTextSize(oldSize);
        }
    }
}
