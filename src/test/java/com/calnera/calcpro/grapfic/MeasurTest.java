package com.calnera.calcpro.grapfic;

import static org.junit.Assert.assertEquals;

import android.graphics.Paint;

import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils4;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The layout rules the drawers share: widths from MeasurFrac, heights from MeasurHeightAdd, and
 * the pieces the cursor search steps over whole.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeasurTest {
    private static final float TS = 40;

    private static float w(Paint p, String s) {
        p.setTextSize(TS);
        return p.measureText(s);
    }

    @Test
    public void widths() {
        Paint p = new Paint();
        float spacing = w(p, " ") / 2;
        // Operators are padded by half a space on each side; braces take no room.
        assertEquals(w(p, "1") + w(p, "+") + 2 * spacing + w(p, "2"),
                MeasurFrac.drawMain(p, 0, "{1+2}", TS).xEnd(), 0.01);
        // A fraction is as wide as its wider part, plus the 2 px after the bar and the 2 px gap
        // after every structure.
        assertEquals(10 + w(p, "1") + w(p, "2") + 4,
                MeasurFrac.drawMain(p, 10, "\u225a12_3\u225c", TS).xEnd(), 0.01);
    }

    @Test
    public void heights() {
        Paint p = new Paint();
        p.setTextSize(TS);
        float h = Utils.measurChar(p);
        MeasurHeightAdd m = new MeasurHeightAdd();
        Float[] plain = m.getMinAndMax(p, 100, "12+3", TS, h);
        assertEquals(100 - h / 2, plain[0], 0.01);
        assertEquals(100 + h / 2, plain[1], 0.01);
        // Numerator above and denominator below the bar, 4 px clear of it.
        Float[] frac = m.getMinAndMax(p, 100, "\u225a1_2\u225c", TS, h);
        assertEquals(100 - h - 4, frac[0], 0.01);
        assertEquals(100 + h + 4, frac[1], 0.01);
        // A root's overline is drawn above the radicand.
        Float[] root = m.getMinAndMax(p, 100, "\u2ab13\u2ab2", TS, h);
        assertEquals(100 - h / 2 - Utils4.getPaddingNum() * 2, root[0], 0.01);
        // The exponent's middle sits on the top of its base.
        Float[] power = m.getMinAndMax(p, 100, "5\u2ab52\u2ab6", TS, h);
        p.setTextSize(TS * 0.7f);
        assertEquals(100 - h / 2 - Utils.measurChar(p) / 2, power[0], 0.01);
    }

    @Test
    public void cursorPieces() {
        String s = "1+\u225a2|_3\u225c+4";
        assertEquals("\u225a2|_3\u225c", getBeforContro.phanSo(s, 2).getValues());
        assertEquals(6, getBeforContro.phanSo(s, 2).getCount());
        // A structure that is not closed is one character.
        assertEquals(1, getBeforContro.canHai("\u2ab12|", 0).getCount());
    }
}
