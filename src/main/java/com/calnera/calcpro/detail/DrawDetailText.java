/*
 * Draws a title and a value as left-aligned, possibly multi-line text on a scrollable surface. The
 * constructor measures both strings once to get the width and total height. Each run draws the
 * background, then asks applyToCanvas whether the text is taller than the parent. If it is, the
 * text is drawn offset by the perspective's vertical translation, so the user can scroll it.
 */
package com.calnera.calcpro.detail;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.UtilsDifferent;
import com.calnera.calcpro.grapfic.MeasurFrac;
import com.calnera.calcpro.grapfic.MeasurHeightAdd;
import com.calnera.calcpro.grapfic.Perspective2;

import java.util.List;

public class DrawDetailText extends DrawDetails {
    private float widthDraw = 0, heightDraw =0;
    /**
     * Space, 20 dp, kept free below the text when deciding whether it overflows the parent.
     */
    private final float marginHeight = Utils4.getDensity()*20;
    private final Perspective2 perspective;
    private final DrawCommon drawCommon;
    private final String title, value;
    private final MeasurHeightAdd measureHeight;
    private float xStart;
    public DrawDetailText(Perspective2 perspective, String title0, String value0){
        // Limits how far the surface may be dragged downward.
        perspective.setMaxTransacteY(100);
        title = UtilsDifferent.reapleaseVietTat2(title0);
        value = UtilsDifferent.reapleaseVietTat2(value0);
        this.perspective = perspective;
        measureHeight = new MeasurHeightAdd();
        this.drawCommon = new DrawCommon();
        drawCommon .setHeightParents(heightParent);
        drawCommon .setWidthParents(widthParent);
        setupSize();
    }

    private void drawMain(Canvas canvas, Paint paint){
        drawCommon.setHeightParents(heightParent);
        getXStartAlignLeft();
        // The vertical offset comes first, so the title and the value scroll together.
        float yStart = applyToCanvas()+margin;
        float hs;
        if (!title.isEmpty()){
            paint.setTextSize(textSize1);
            paint.setColor(textColor1);
            // drawCommon.drawText returns the y at which the value text then starts.
            hs = drawCommon.drawText(canvas, title, xStart, yStart, paint);
        }else {
            hs = yStart;
        }
        paint.setTextSize(textSize1);
        paint.setColor(textColor2);
        drawCommon.drawText(canvas, value, xStart, hs, paint);
    }

    private void getXStartAlignLeft(){
        if (perspective!=null){
           xStart= perspective.getXStartAlignLeft(5, widthDraw, widthParent);
        }else {
            xStart = 5;
        }
    }


    private void setupSize(){
        float[] size1 = getSizeDraw(mPaint, title, textSize1);
        float[] size2 = getSizeDraw(mPaint, value, textSize1);
        widthDraw = Math.max(size1[0], size2[0]);
        heightDraw = size1[1] + size2[1];
    }

    /**
     * If the text is taller than the parent, it limits upward scrolling so the bottom of the text
     * stops 20 dp above the parent's bottom and returns the current translation. For example, a
     * parent height of 1000, a margin of 40 and text 1200 high give a minimum of -240. Otherwise
     * it resets the translation and returns 0.
     */
    float applyToCanvas(){
        if (heightDraw > heightParent - marginHeight){
            if (perspective!=null){
                perspective.setMinTranslateY(heightParent - marginHeight - heightDraw);
                return perspective.getmSurfaceTranslationY();
            }
        }else {
            if (perspective!=null){
                perspective.setMinTranslateY(-30000);
                perspective.resetTransactionY();
            }
        }
        return 0;
    }

    @Override
     float[] getSizeDraw(Paint mPaint, String value, float ts){
        mPaint.setTextSize(ts);
        List<String> data = Utils4.splitValue2(value, '\u2a5a');
        float marginTop = 8*Utils4.getDensity();
        float base = Utils.measurChar(mPaint);
        int size = data.size();
        float height =0, width =0, tmp;
        String text;
        for (int i=0;i<size;i++){
            text = data.get(i);
            Float[] goc = measureHeight.getMinAndMax(mPaint, 0, text, ts, base);
            height += (int)(goc[1]-goc[0]+base)+marginTop;
            tmp=MeasurFrac.drawMain(mPaint, 0, text, ts).xEnd();
            if (tmp> width)
                width = tmp;
        }
        return new float[]{width, height};
    }

    @Override
    public void run(Canvas canvas) {
        drawBg(canvas);
        drawMain(canvas, mPaint);
    }
}
