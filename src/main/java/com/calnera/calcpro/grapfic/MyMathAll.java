package com.calnera.calcpro.grapfic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.calnera.calcpro.Utils;

/**
 * Shows paragraphs of text mixed with math, laid out by a DrawAll. The Paint is shared with the
 * DrawAll, which lays the text out with it when its values are set, before the first draw; the
 * view is then as tall as the laid-out text.
 */
public class MyMathAll extends SurfaceView {
    private Paint mPaint;
    private DrawAll drawMath;

    public MyMathAll(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public Paint getPaint() {
        return mPaint;
    }

    private void initPaint() {
        this.setBackgroundColor(Color.TRANSPARENT);
        this.setZOrderOnTop(true);
        getHolder().setFormat(PixelFormat.TRANSPARENT);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTypeface(Utils.fontDefault);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (drawMath == null) return;
        try {
            this.drawMath.setHeightParents(this.getHeight());
            this.drawMath.setWidthParents(this.getWidth());
            this.drawMath.run(canvas, mPaint);
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int with = resolveSizeAndState(
                getPaddingLeft() + getPaddingRight() + getSuggestedMinimumWidth(),
                widthMeasureSpec, 1);
        int height = drawMath != null ? (int) Math.ceil(drawMath.getHeightAll()) : 0;
        setMeasuredDimension(with, height);
    }

    public void setDrawMath(DrawAll drawMath) {
        this.drawMath = drawMath;
    }
}
