/*
 * Provides the shared drawing kit for detail diagrams rendered onto an Android Canvas, leaving the
 * actual diagram to subclasses through the abstract run. Stroke sizes are scaled by screen density
 * in the constructor, and text colours and sizes are fixed when the object is created. The host
 * passes the view size through width and height, then calls run. Inside run, drawBg moves the
 * origin goc to the view centre, and the helpers draw dashed guide lines, dimension arrows, points
 * and aligned text with the shared Paint settings.
 */
package com.calnera.calcpro.detail;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.grapfic.MeasurFrac;
import com.calnera.calcpro.grapfic.MeasurHeightAdd;

import java.util.List;

abstract class DrawDetails implements CommandDetail{
    /**
     * Origin of the diagram; it keeps (500, 800) until drawBg replaces it with the centre of the
     * current view size.
     */
    final Point goc = new Point(500, 800);
    float r, //bán kính của điểm
            strokeWidthToaDo, //nét vẽ hệ tọa độ
            strokeWidthBg, //nét vẽ background
            strokeGraph, // nét vẽ đồ thị
            margin;
    int widthParent, heightParent;
    Paint mPaint;
    /**
     * Evaluated once during construction from Utils.getMode(), so a later mode change does not
     * recolour an existing instance.
     */
    final int textColor1 = colorText1();
    final int textColor2 = colorText2();

    final float textSize1 = 0.7f * Utils4.getTextSizeMain();
    final float textSize2 = 0.5f * Utils4.getTextSizeMain();


    /**
     * Every size is density-scaled; with density 2 this gives r 6, axis and graph strokes 4,
     * background stroke 2 and margin 16.
     */
    private void init(){
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float a = Utils4.getDensity();
        r = 3*a;
        strokeWidthToaDo = 2*a;
        strokeWidthBg = a;
        strokeGraph = 2* a;
        margin = 8*a;
    }
    DrawDetails(){
        init();
    }

    /**
     * Called by the host view with its current size right before each run.
     */
    @Override
    public void width(int w) {
        widthParent = w;
    }

    @Override
    public void height(int h) {
        heightParent = h;
    }

    int detailColorPoint(){
        return Color.GREEN;
    }

    int detailTruc(){
        return Color.GRAY;
    }

    void setupDrawToaDo(Paint paint){
        paint.setColor(detailTruc());
        paint.setStrokeWidth(strokeWidthBg);
    }

    @Override
    public abstract void run(Canvas canvas);


    int detailNetDut(){
        if (Utils.getMode() == 6) return Color.parseColor("#94A7B3");
        return Color.LTGRAY;
    }


    // Horizontal dimension line with arrow heads at both ends
    void drawSizeH(Canvas canvas, Paint paint, final float xMin, final float y, final float xMax){

        paint.setColor(detailNetDut());

        // Sorting the ends keeps the head at xB pointing right and the head at xA pointing left
        // whatever order the caller used.
        float xA, xB;
        if (xMin > xMax){
            xA = xMax;
            xB = xMin;
        } else {
            xA = xMin;
            xB = xMax;
        }

        // Each arrow head is two strokes from (tip ∓ a, y ± a) to the tip; the stroke width is
        // whatever the paint already has.
        float a = Utils4.getDensity()*5;

        float y1 = y + a;
        float y2 = y - a;

        canvas.drawLine(xA, y, xB, y, paint);

        float xArrowB = xB - a;
        canvas.drawLine(xArrowB, y1, xB, y, paint);
        canvas.drawLine(xArrowB, y2, xB, y, paint);

        float xArrowA = xA + a;
        canvas.drawLine(xArrowA, y1, xA, y, paint);
        canvas.drawLine(xArrowA, y2, xA, y, paint);
    }

    void drawPoint(Canvas canvas, Paint paint, int x, int y){
        float a = Utils4.getDensity()*3;
        paint.setColor(detailColorPoint());
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(x, y, a, paint);
    }
    void drawNetDutH(Canvas canvas, Paint paint, float xA, float y, float xB){
        paint.setStrokeWidth(strokeWidthBg);
        paint.setColor(detailNetDut());
        float x1, x2;
        if (xA > xB){
            x1 = xB;
            x2 = xA;
        } else {
            x1 = xA;
            x2 = xB;
        }
        // dashes of length margin separated by gaps of margin, while the dash end stays within range
        float x = x1;
        float xEnd = x1;
        // With x1 0, x2 30 and margin 8, the first pass draws a zero-length stroke at 0, then 8 to
        // 16, and stops when xEnd reaches 32; the int cast snaps each dash start to a whole pixel.
        while (xEnd <= x2){
            canvas.drawLine(x, y, xEnd, y, paint);
            x = (int) (xEnd + margin);
            xEnd = x + margin;
        }
    }

    void drawNetDutV(Canvas canvas, Paint paint, float x, float yA, float yB){
        paint.setStrokeWidth(strokeWidthBg);
        paint.setColor(detailNetDut());
        float y1, y2;
        if (yA > yB){
            y1 = yB;
            y2 = yA;
        } else {
            y1 = yA;
            y2 = yB;
        }
        // dashes of length margin separated by gaps of margin, while the dash end stays within range
        float y = y1;
        float yEnd = y1;
        // Same stepping as drawNetDutH, applied down the y axis at fixed x.
        while (yEnd <= y2){
            canvas.drawLine(x, y, x, yEnd, paint);
            y = (int) (yEnd + margin);
            yEnd = y + margin;
        }
    }

    /**
     * Modes not listed in the switch fall back to the default colour; colorText2 and colorTitle
     * follow the same pattern.
     */
    int colorText1(){
        switch (Utils.getMode()){
            case 4: return Color.parseColor("#EBEBEB");
            case 7: return Color.parseColor("#666666");
            case 6: return Color.parseColor("#5C2800");
            case 11: return Color.parseColor("#99291A15");
        }
        return Color.parseColor("#EBEBEB");
    }
    int colorText2(){
        switch (Utils.getMode()){
            case 4: return Color.parseColor("#00FFE1");
            case 7: return Color.parseColor("#128791");
            case 6: return Color.parseColor("#2F4550");
            case 11: return Color.parseColor("#EF5D3F");
        }
        return Color.parseColor("#8EEAF2");
    }

    int colorTitle(){
        switch (Utils.getMode()){
            case 4: return Color.parseColor("#FFCC00");
            case 7: return Color.parseColor("#662C00");
            case 6: return Color.parseColor("#A34700");
            case 11: return Color.parseColor("#955F4B");
        }
        return Color.parseColor("#FFC293");
    }

    int detailVector(){
        switch (Utils.getMode()){
            // Modes 0, 1 and 3 share one colour, and every other mode draws vectors in red.
            case 1: case 0: case 3: return Color.parseColor("#99F98E");
        }
        return Color.RED;
    }
    void drawText2(Canvas canvas, String s, float x, float y, Paint paint){
        setupDrawText2(paint);
        canvas.drawText(s, x, y, paint);
    }
    /**
     * With x 100, text width 40 and margin 8: gravity 0 gives 52 (text ends a margin left of x),
     * gravity 2 gives 72 (centred, then shifted left by margin), and anything else gives 108.
     */
    private float getXDraw(float x, int gravity, String text2, Paint paint) {
        switch (gravity) {
            case 0:
                return x - paint.measureText(text2) - margin;
            case 2:
                return x - paint.measureText(text2) / 2 - margin;
            default:
                return x+margin;
        }
    }

    void drawText3(Canvas canvas, String s, float x, float y, Paint paint, int gravity){
        setupDrawText3(paint);
        canvas.drawText(s, getXDraw(x, gravity, s, paint), y, paint);
    }

    float[] getSizeDraw(Paint paint, String eq, float size){
        MeasurHeightAdd mh = new MeasurHeightAdd();

        paint.setTextSize(size);
        List<String> list = Utils4.splitValue2(eq, '\u2a5a');
        float height = 8*Utils4.getDensity();
        float size2 = Utils.measurChar(paint);
        float width = 0;
        float height2 = 0;
        for (int i = 0; i < list.size(); i++) {
            String eq2 = list.get(i);
            Float[] f = mh.getMinAndMax(paint, 0, eq2, size, size2);
            // Each line adds the span of the two measured values plus one character height,
            // truncated to int, plus an 8-density gap.
            height2+= (int) (f[1] - f[0] + size2) + height;

            float xEnd = MeasurFrac.drawMain(paint, 0, eq2,  size).xEnd();
            if (xEnd > width){
                width = xEnd;
            }
        }
        return new float[]{width, height2};
    }

    /**
     * Must run before drawing anything positioned from goc; it also leaves mPaint in stroke style
     * with the background width.
     */
    void drawBg(Canvas canvas) {
        goc.x = widthParent /2;
        goc.y = heightParent /2;
        mPaint.setColor(Color.parseColor("#00FFFFFF"));
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawPaint(mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(strokeWidthBg);
        mPaint.setColor(Color.argb(250, 220, 220, 220));
    }

    void setupDrawText(Paint paint){
        paint.setColor(textColor1);
        paint.setStrokeWidth(strokeWidthBg);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textSize1);
    }

    void setupDrawText2(Paint paint){
        paint.setColor(textColor2);
        paint.setStrokeWidth(strokeWidthBg);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textSize2);
    }

    void setupDrawText3(Paint paint){
        paint.setColor(colorTitle());
        paint.setStrokeWidth(strokeWidthBg);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textSize2);
    }

    boolean isRight(float r) {
        // Java keeps the sign of %, so abs folds negatives: -30 and 450 pass (30 and 90), while
        // 100 and -270 fail; the parameter hides the field r.
        r = Math.abs(r % 360);
        return 0 <= r && r <= 90;
    }

}
