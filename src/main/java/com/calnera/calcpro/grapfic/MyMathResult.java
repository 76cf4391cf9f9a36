/*
 * Transparent SurfaceView that shows a result by delegating drawing to a DrawKetQua set through
 * setDrawKetQua. Before each run, draw passes the renderer the view's width and height. onMeasure
 * takes the height from one text line at the main text size plus padding, and grows it when the
 * renderer's value contains certain marker characters.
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

public class MyMathResult extends SurfaceView {
    private Paint mPaint;
    private DrawKetQua drawKetQua;
    public MyMathResult(Context context) {
        super(context);
        initPaint();
    }

    public MyMathResult(Context context, AttributeSet attrs) {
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
        if (drawKetQua == null) return;
        try {
            this.drawKetQua.setSizeParents(this.getWidth(), this.getHeight());
            this.drawKetQua.run(canvas, mPaint);
        } catch (Exception ignored){}
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the parent's measure spec applied to padding plus the suggested minimum.
        // Height is computed below and does not come from heightMeasureSpec.
        int with = resolveSizeAndState(
                getPaddingLeft() + getPaddingRight() + getSuggestedMinimumWidth(),
                widthMeasureSpec, 1);
        int height;
        if(drawKetQua != null){
            String value = drawKetQua.getValues();
            // The paint's size is set here so that measurChar measures at the main size plus the
            // extra offset from Utils4.
            float tsize = Utils4.getTextSizeMain()+ Utils4.getBiendotextsize();
            mPaint.setTextSize(tsize);
            height = (int) (Utils.measurChar(mPaint) + Utils4.getPaddingNum()*2);
            // Either of these markers doubles the base height. For example, a 40px character plus
            // 2×8px padding gives 56, which becomes 112.
            if(value.contains("≚") || value.contains("⪻")){
                height += height;
            }
            // These markers add half a character height after any doubling. Continuing the
            // example, 112 with a 40px character becomes 132.
            if(value.contains("⪱") || value.contains("⪳")  || value.contains("⪵") ||
                    value.contains("≪")){
                height += (int) (Utils.measurChar(mPaint)/2f);
            }
        }else {
            // With no renderer, the height uses whatever text size the paint currently holds, plus
            // padding on both sides.
            height = (int) (Utils.measurChar(mPaint) + Utils4.getPaddingNum()*2);
        }
        setMeasuredDimension(with,height);
    }

    public void setDrawKetQua(DrawKetQua drawKetQua) {
        this.drawKetQua = drawKetQua;
    }

    public void resetDraw() {
        drawKetQua.resetPerspective();
    }
}
