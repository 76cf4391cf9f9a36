/*
 * Transparent SurfaceView that hands its canvas to an attached DrawMathHis renderer on each draw
 * pass. The surface sits on top of its window with a transparent pixel format. Until setDrawMath
 * supplies a renderer, draw paints only the view's own content.
 */
package com.calnera.calcpro.grapfic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class MyMathHis extends SurfaceView {
    private Paint mPaint;
    private DrawMathHis drawMath;
    public MyMathHis(Context context) {
        super(context);
        initPaint();
    }

    public MyMathHis(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        this.setBackgroundColor(Color.TRANSPARENT);
        this.setZOrderOnTop(true);
        getHolder().setFormat(PixelFormat.TRANSPARENT);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (drawMath == null) return;
        try {
            // The renderer gets the current view width before every run, so a layout change is
            // picked up on the next draw. Any exception thrown while rendering is swallowed.
            this.drawMath.setWidthParents(this.getWidth());
            this.drawMath.run(canvas, mPaint);
        } catch (Exception ignored){}
    }

    public void setDrawMath(DrawMathHis drawMath) {
        this.drawMath = drawMath;
    }
}
