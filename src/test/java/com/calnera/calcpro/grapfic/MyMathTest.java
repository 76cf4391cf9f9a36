/*
 * Builds the scientific editor by hand from a plain Activity. PaserValues writes the display text,
 * with a "|" caret, into a bare View's tag, and DrawMath reads it from there. The test types a
 * fraction, a root and a power, draws MyMath into a bitmap to produce per-character hit boxes, and
 * then sends raw touch events. A drag must leave the text unchanged, while a tap must move the
 * caret into the root.
 */
package com.calnera.calcpro.grapfic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.calnera.calcpro.grapfic.model.LocalChar;
import com.calnera.calcpro.view.PaserValues;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/**
 * The scientific editor as ScientificBaseFragment wires it: PaserValues stores the display text
 * in a hidden view's tag, MyMath draws it through DrawMath, and a tap goes through
 * TouchListenerDrawMath to PaserValues.tickToPoint.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyMathTest {

    /**
     * Sends one event straight to the listener instead of dispatching it through the view, using
     * the same down and event time. The event is recycled after the call.
     */
    private static void touch(View v, TouchListenerDrawMath listener, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        listener.onTouch(v, e);
        e.recycle();
    }

    @Test
    public void editorDrawsStructuresAndTapMovesCaret() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View pager = new View(activity);
        // A tag of only "|" means empty text with the caret at the start. The wait loop below
        // relies on this to detect the update.
        pager.setTag("|");
        DrawMath drawMath = new DrawMath(pager);
        MyMath myMath = new MyMath(activity, null);
        myMath.setDrawMath(drawMath);
        PaserValues paserValues = new PaserValues(activity, pager, myMath);
        Perspective2 perspective = new Perspective2(myMath.getHolder());
        drawMath.setPerspective(perspective);
        TouchListenerDrawMath listener = new TouchListenerDrawMath(perspective);
        // Taps that the listener treats as caret moves are sent to PaserValues.tickToPoint.
        listener.setTickListener(paserValues::tickToPoint);
        myMath.setOnTouchListener(listener);

        String typed = "\u225a1_2\u225c+\u2ab13\u2ab2+5\u2ab52\u2ab6";
        // Placing the cursor at typed.length() puts the caret after the last character.
        paserValues.setText(typed, typed.length(), true);
        // The display text reaches the tag from PaserValues' background task.
        long end = System.currentTimeMillis() + 5000;
        // Polls on wall-clock time because the tag is written from a background task. The loop
        // ends on the first change or after five seconds.
        while ("|".equals(pager.getTag()) && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        // Runs anything the background task posted back to the main looper before the tag is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(typed + "|", pager.getTag());

        myMath.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        myMath.layout(0, 0, 1000, 300);
        // Drawing once into a 1000 x 300 bitmap is what fills the hit boxes that getListPoint
        // returns.
        myMath.draw(new Canvas(Bitmap.createBitmap(1000, 300, Bitmap.Config.ARGB_8888)));

        // Hit boxes: 1, 2, +, √, 3, +, 5, 2.
        List<LocalChar> points = myMath.getListPoint();
        // Only the eight visible characters get boxes; the structure markup characters get none.
        assertEquals(8, points.size());
        LocalChar numerator = points.get(0), denominator = points.get(1);
        LocalChar three = points.get(4), five = points.get(6), exponent = points.get(7);
        assertTrue("numerator above denominator", numerator.getY() < denominator.getY());
        assertTrue("radicand after the sign", three.getX() > points.get(3).getX());
        assertTrue("exponent raised and smaller",
                exponent.getY() < five.getY() && exponent.getWidth() < five.getWidth());

        // A drag pans instead of moving the caret.
        touch(myMath, listener, MotionEvent.ACTION_DOWN, 500, three.getY());
        touch(myMath, listener, MotionEvent.ACTION_MOVE, 400, three.getY());
        touch(myMath, listener, MotionEvent.ACTION_UP, 400, three.getY());
        // The 100 px move from x = 500 to x = 400 counts as a pan, so the caret stays at the end.
        assertEquals(typed + "|", paserValues.getValue());
        // Clears the pan so the hit boxes line up with the screen coordinates again for the tap
        // below.
        perspective.resetTransaction();

        // A tap just right of the 3's centre puts the caret before the 3.
        float x = three.getX() + three.getWidth() / 4;
        touch(myMath, listener, MotionEvent.ACTION_DOWN, x, three.getY());
        touch(myMath, listener, MotionEvent.ACTION_UP, x, three.getY());
        // The caret lands inside the root, just before the 3.
        assertEquals("\u225a1_2\u225c+\u2ab1|3\u2ab2+5\u2ab52\u2ab6", paserValues.getValue());
    }
}
