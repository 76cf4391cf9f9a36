/*
 * Transparent SurfaceView that draws a DrawMathBase expression and sizes its own height to fit
 * that expression's vertical extent. onMeasure measures the renderer's value with a
 * MeasurHeightAdd at the main text size and caps the result at Utils4.getHeightMaxMath. draw
 * passes the height and width to the renderer before each run.
 */
package com.calnera.calcpro.grapfic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils4;

public class MyMathWrap extends SurfaceView {
    private Paint mPaint;
    private DrawMathBase drawMath;
    private MeasurHeightAdd measurHeight;
    public MyMathWrap(Context context) {
        super(context);
        initPaint();
    }

    public MyMathWrap(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        // Created once per view and reused by every onMeasure call.
        measurHeight = new MeasurHeightAdd();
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
            this.drawMath.setHeightParents(this.getHeight());
            this.drawMath.setWidthParents(this.getWidth());
            this.drawMath.run(canvas, mPaint);
        } catch (Exception ignored){}
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int with = resolveSizeAndState(
                getPaddingLeft() + getPaddingRight() + getSuggestedMinimumWidth(),
                widthMeasureSpec, 1);
        int height;
        if(drawMath != null){
            String value = drawMath.getValues();
            float tsize = Utils4.getTextSizeMain()+ Utils4.getBiendotextsize();

            mPaint.setTextSize(tsize);
            float chs = Utils.measurChar(mPaint);
            // The returned pair is used as [min, max]. Its span plus one character height gives
            // the view height; for example, min -30, max 20 and chs 40 give 90.
            Float[] mm = measurHeight.getMinAndMax(mPaint, 0, value, tsize, chs);
            height = (int) (mm[1] - mm[0] + chs);
            int maxHeight = Utils4.getHeightMaxMath();
            // A tall expression is clipped to the maximum and does not grow the view any further.
            if(height > maxHeight) height = maxHeight;
        }else {
            // With no renderer attached, the view reserves the full maximum height.
            height = Utils4.getHeightMaxMath();
        }
        setMeasuredDimension(with,height);
    }

    public void setDrawMath(DrawMathBase drawMath) {
        this.drawMath = drawMath;
    }
}
