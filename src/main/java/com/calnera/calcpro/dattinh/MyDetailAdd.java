/*
 * Acts as a transparent overlay that hands its drawing to a DrawDetailAdd. Each draw pass first
 * gives the drawer the view's current width and height, then lets it paint the current step. The
 * owner sets the drawer once and calls invalidate after changing steps.
 */
package com.calnera.calcpro.dattinh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.calnera.calcpro.Utils;

public class MyDetailAdd extends SurfaceView {
    private Paint mPaint;
    private DrawDetailAdd drawDetailAdd;

    public MyDetailAdd(Context context) {
        super(context);
        initPaint();
    }

    public MyDetailAdd(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initPaint();
    }

    public Paint getPaint() {
        return mPaint;
    }

    private void initPaint() {
        setBackgroundColor(Color.TRANSPARENT);
        // Placing the surface on top with a transparent pixel format lets whatever is behind show
        // through wherever no item is drawn.
        setZOrderOnTop(true);
        getHolder().setFormat(PixelFormat.TRANSPARENT);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTypeface(Utils.fontDefault);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Nothing beyond the background is drawn until setDrawDetailAdd supplies a drawer.
        if (drawDetailAdd != null) {
            try {
                // The size is refreshed on every pass, so note placement follows the view after a
                // resize.
                drawDetailAdd.setHeightParents(getHeight());
                drawDetailAdd.setWidthParents(getWidth());
                // Exceptions from painting are swallowed, so a bad item stops that frame early
                // instead of crashing the screen.
                drawDetailAdd.run(canvas, mPaint);
            } catch (Exception ignored) {
            }
        }
    }

    public void setDrawDetailAdd(DrawDetailAdd drawDetailAdd) {
        this.drawDetailAdd = drawDetailAdd;
    }

}
