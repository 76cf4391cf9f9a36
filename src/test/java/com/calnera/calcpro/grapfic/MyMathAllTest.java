/*
 * Measures MyMathAll after DrawAll has laid out a string at a given wrap width. It checks that the
 * height is positive, that it grows when the text wraps onto more lines, and that it is zero for
 * empty text.
 */
package com.calnera.calcpro.grapfic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Text views laid out by ParserBeforeDraw through DrawAll take the height of their text.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyMathAllTest {

    /**
     * Builds a fresh view and DrawAll on the view's own Paint at text size 30, sets the text with
     * the wrap width, then measures. Width is fixed at 1000 and height is UNSPECIFIED, so the
     * measured height comes only from the laid-out content.
     */
    private static int measuredHeight(String text, int wrapWidth) {
        MyMathAll view = new MyMathAll(RuntimeEnvironment.getApplication(), null);
        DrawAll drawAll = new DrawAll(view.getPaint());
        drawAll.setTextSize(30);
        view.setDrawMath(drawAll);
        drawAll.setValues(text, false, wrapWidth);
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    @Test
    public void heightFollowsTheLaidOutText() {
        String text = "\u22410\u2a580\u2a59x = \u22a7\u225a1_2\u225c\u22aa and more words here\u2243";
        // A wrap width of 3000 is expected to fit the words on fewer lines than 400 does.
        int wide = measuredHeight(text, 3000);
        assertTrue(wide > 0);
        // A narrow wrap width breaks the words onto more lines.
        assertTrue(measuredHeight(text, 400) > wide);
        assertEquals(0, measuredHeight("", 3000));
    }
}
