/*
 * Transparent SurfaceView that delegates drawing to a DrawStand renderer and forwards
 * touch-position lookups and perspective resets to it. Each draw passes the current height and
 * width before run. A rendering exception is logged with its message and not rethrown.
 */
package com.calnera.calcpro.grapfic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.calnera.calcpro.Utils;

public class MyMathStand extends SurfaceView {
    private Paint mPaint;
    private DrawStand drawStand;
    public MyMathStand(Context context) {
        super(context);
        initPaint();
    }

    public MyMathStand(Context context, AttributeSet attrs) {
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
        if (drawStand == null) return;
        try {
            // Both dimensions are pushed on every draw, so the renderer always works against the
            // view's current size.
            this.drawStand.setHeightParents(this.getHeight());
            this.drawStand.setWidthParents(this.getWidth());
            this.drawStand.run(canvas, mPaint);
        } catch (Exception e){
            Utils.LOG_ERROR("Error: "+e.getMessage());
        }
    }

    public void setDrawStand(DrawStand drawStand) {
        this.drawStand = drawStand;
    }

    /**
     * Maps a touch point to an int position computed by the renderer. setDrawStand must have been
     * called first, because drawStand is used here without a null check.
     */
    public int getPositionTouch(PointF position) {
        return drawStand.getPositionTouch(position);
    }

    public void resetDraw() {
        drawStand.resetPerpec();
    }
}
