/*
 * Transparent SurfaceView that draws a matrix through a DrawMatrix renderer and takes its height
 * from the renderer's row count. The renderer receives the view width before every draw, and
 * getDrawMatrix exposes the renderer to callers. A draw failure is logged with a fixed message.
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

public class MyMatrix extends SurfaceView {
    private Paint mPaint;
    private DrawMatrix drawMatrix;
    public MyMatrix(Context context) {
        super(context);
        initPaint();
    }

    public MyMatrix(Context context, AttributeSet attrs) {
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
        if (drawMatrix == null) return;
        try {
            this.drawMatrix.setWidthParents(this.getWidth());
            this.drawMatrix.run(canvas, mPaint);
        } catch (Exception e){
            Utils.LOG_ERROR("Error draw matrix");
        }
    }

    public DrawMatrix getDrawMatrix() {
        return drawMatrix;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float padding = Utils4.getPaddingNum();
        int with = resolveSizeAndState(
                getPaddingLeft() + getPaddingRight() + getSuggestedMinimumWidth(),
                widthMeasureSpec, 1);
        int height;
        // The default of four rows is used only when no renderer is attached.
        float rows = 4.0f;
        float charSpace = 0;
        if(drawMatrix != null){
            mPaint.setTextSize(drawMatrix.getTextSize());
            float chs = Utils.measurChar(mPaint);
            String value = drawMatrix.getValues();
            // The value is split on ':' and the second field is parsed as the row count. A
            // non-numeric second field makes parseInt throw out of onMeasure.
            String[] data = Utils4.splitValue(value, ':');
            rows = Integer.parseInt(data[1]);
            charSpace = chs + padding;
        }else {
            // Without a renderer, the row height is measured at 80% of the main text size.
            mPaint.setTextSize(Utils4.getTextSizeMain() * 0.8f);
            charSpace = Utils.measurChar(mPaint) + padding;
        }
        // Height is rows × (character height + padding), plus padding above and below. For
        // example, 3 rows, chs 40 and padding 8 give 3×48 + 16 = 160.
        height = (int) (charSpace * rows + padding*2);
        setMeasuredDimension(with, height);
    }

    public void setDrawMatrix(DrawMatrix drawMatrix) {
        this.drawMatrix = drawMatrix;
    }
}
