/*
 * Renders a one-line math expression onto a Canvas. setText stores the text, and getValues passes
 * it through the inherited updateValues. run sets up the paint, finds the vertical middle axis and
 * hands the string to drawMain. drawMain walks the string from left to right. Each marker
 * character goes to an inherited drawing method whose DrawModel gives how many characters it
 * consumed (count) and where it ended (xEnd); any other character is drawn by itself. The spacing
 * field is recomputed on every run, so drawMain uses the width from the last run, or 2 before the
 * first one.
 */
package com.calnera.calcpro.grapfic;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.calnera.calcpro.MainApplication;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.UtilsNew;
import com.calnera.calcpro.grapfic.model.DrawModel;

public class DrawMathHis extends DrawMathBase {


    /**
     * Never null: setText stores "" for a null argument.
     */
    private String valuesMain = "";
    /**
     * Half the width of a space at the current text size, used as extra padding around operators
     * in drawMain.
     */
    private float spacing = 2;

    @Override
    public String getValues() {
        // Callers always get the text after the inherited updateValues has processed it, not the
        // raw stored string.
        return updateValues(valuesMain);
    }

    public void setText(String str){
        if(str != null){
            // Only text that contains '|' goes through Utils.xoaNhay; any other text is stored
            // unchanged.
            if(str.contains("|")){
                valuesMain = Utils.xoaNhay(str);
            }else{
                valuesMain = str;
            }
        }else{
            valuesMain = "";
        }

    }

    @Override
    public void run(Canvas canvas, Paint paint) {
        String value = getValues();
        paint.setColor(colorOfText);
        paint.setStrokeWidth(Utils4.getDensity() * 1.7f);

        paint.setTextSize(textSize);
        // If the typeface cannot be set, the error is logged and drawing goes on with whatever
        // typeface the paint already had.
        try{
            paint.setTypeface(Utils.fontDefault);
        }catch (Exception e){
            Utils.LOG_ERROR("Error: settype");
        }
        // For example, a space 10px wide gives spacing 5, so each operator gains 5px before it and
        // 5px after it.
        spacing = paint.measureText(" ")/2;
        canvas.drawColor(MainApplication.getInstance().getContext().getResources().getColor(android.R.color.transparent));
        float hChar = Utils.measurChar(paint);
        float x0 = 5;
        // The middle axis starts one character height below the top, plus any extra offset needed
        // to keep tall content inside the canvas.
        float y0 = getMiddleAxisNew(paint, hChar,value, hChar, textSize);
        drawMain(canvas, paint, x0,y0, value, textSize, hChar);
    }

    private float getMiddleAxisNew(Paint paint, float y, String value, float hChar, float textSize){
        return y + getAddMiddleAxis(paint, y, value, hChar, textSize);

    }
    /**
     * Returns 0 unless UtilsNew.isMustMeasur asks for measuring. In that case it returns how far
     * the lowest y reported by MeasurHeightAdd rises above y - hChar/2. For example, with y=40,
     * hChar=20 and a reported minimum of 22, it returns 30-22=8, so the axis moves to 48.
     */
    private float getAddMiddleAxis(Paint paint, float y, String value, float hChar, float textSize) {
        float myReturn = 0;
        boolean check = UtilsNew.isMustMeasur(value);

        float halfChar = hChar/2;

        if (check) {
            MeasurHeightAdd mHeightAdd = new MeasurHeightAdd();
            Float[] arrMinAndMax = mHeightAdd.getMinAndMax(paint, y, value, textSize, hChar);
            if (arrMinAndMax[0] < y - halfChar) {
                float addMin = (y - halfChar) - arrMinAndMax[0];

                myReturn = addMin ;
            }
        }

        return  myReturn;
    }

    // Special characters mark structures (fractions, roots, powers, ...) drawn by the base class;
    // after such a structure the index advances by the model's count only.
    @Override
    protected synchronized DrawModel drawMain(Canvas canvas, Paint paint, float x, float y, String text, float textSize, float hChar) {
        int i = 0;
        while (i < text.length()) {
            char ch = text.charAt(i);


            // Braces are consumed without drawing anything and take no width.
            if (ch == '{') {
                i++;
                continue;
            }

            if (ch == '}') {
                i++;
                continue;
            }
            // This overload receives neither the text nor the index, yet the index still advances
            // by the count its model reports.
            if (ch == '\u29c2') {
                DrawModel dwmd = drawExp(canvas, paint, x, y, textSize, hChar);
                // Every marker branch depends on count() being at least 1; with 0 the index stays
                // put and the same marker is handled again. Setting x to xEnd + 2 leaves a 2px gap
                // after each structure.
                i = i + dwmd.count();
                x = dwmd.xEnd() + 2;
                continue;
            }
            if (ch == '\u226a') {

                // This overload gets the text and the marker's index, so it can read the
                // characters that follow the marker.
                DrawModel dwmd = drawExp(canvas, paint, text, i, x, y, textSize, hChar);

                i = i + dwmd.count();
                x = dwmd.xEnd() + 2;
                continue;

            }
            if (ch == '\u29bc') {

                DrawModel dwmd = drawGrad(canvas, paint, x, y, textSize);
                i = i + dwmd.count();
                x = dwmd.xEnd() + 2;
                continue;
            }
            if (ch == '\u29bd') {

                DrawModel dwmd = drawRad(canvas, paint, x, y, textSize);
                i = i + dwmd.count();
                x = dwmd.xEnd() + 2;

                continue;
            }
            if (ch == '\u2abb') {
                DrawModel dwmd = heSoHonSo(canvas, paint, x, y, text, i, textSize, hChar);
                i = i + dwmd.count();
                x = dwmd.xEnd() + 2;
                continue;
            }
            if (ch == '\u2ab1') {
                DrawModel dwmd = drawCanHai(canvas, paint, x, y, text, i, textSize, hChar);
                i = i + dwmd.count();
                x = dwmd.xEnd() + 2;
                continue;
            }
            if (ch == '\u2ab3') {
                DrawModel dwmd = drawCanN(canvas, paint, x, y, text, i, textSize, hChar);
                i = i + dwmd.count();
                x = dwmd.xEnd() + 2;
                continue;
            }
            if (ch == '\u2ab5') {
                DrawModel dwmd = mu(canvas, paint, x, y, text, i, textSize, hChar);
                i = i + dwmd.count();
                x = dwmd.xEnd() + 2;
                continue;
            }
            if (ch == '\u25c0') {
                DrawModel dwmd = sub(canvas,paint,x,y,text,i,textSize, hChar);
                i = i + dwmd.count();
                x = dwmd.xEnd() + 2;
                continue;
            }
            if (ch == '\u2ab7') {
                DrawModel dwmd = eMu(canvas, paint, x, y, text, i, textSize, hChar);
                i = i + dwmd.count();
                x = dwmd.xEnd() + 2;
                continue;
            }
            if (ch == '\u21e8') {
                DrawModel dwmd = drawLogN(canvas, paint, x, y, text, i, textSize, hChar);
                i = i + dwmd.count();
                x = dwmd.xEnd() + 2;
                continue;
            }
            if (ch == '\u2aaa') {
                DrawModel dwmd = drawTongDay(canvas, paint, x, y, text, i, textSize, hChar);
                i = i + dwmd.count();
                x = dwmd.xEnd() + 2;
                continue;
            }
            if (ch == '\u2aac') {
                DrawModel dwmd = drawTichDay(canvas, paint, x, y, text, i, textSize, hChar);
                i = i + dwmd.count();
                x = dwmd.xEnd() + 2;
                continue;
            }
            if (ch == '\u2ab9') {
                DrawModel dwmd = drawTichPhan(canvas, paint, x, y, text, i, textSize, hChar);
                i = i + dwmd.count();
                x = dwmd.xEnd() + 2;
                continue;
            }
            if (ch == '\u2a79') {
                DrawModel dwmd = drawDaoham(canvas, paint, x, y, text, i, textSize, hChar);
                i = i + dwmd.count();
                x = dwmd.xEnd() + 2;
                continue;
            }
            if (ch == '\u225a') {
                DrawModel dwmd = ngoacNhon(canvas, paint, x, y, text, i, textSize, hChar);
                i = i + dwmd.count();
                x = dwmd.xEnd() + 2;
                continue;
            }
            // Parentheses are drawn by inherited methods rather than as plain glyphs.
            if (ch == '(') {
                DrawModel dwmd = ngoacTronTrai(canvas, paint, x, y, text, i, textSize, hChar);
                i = i + dwmd.count();
                x = dwmd.xEnd() + 2;
                continue;
            }
            if (ch == ')') {
                DrawModel dwmd = ngoacTronPhai(canvas, paint, x, y, text, i, textSize, hChar);
                i = i + dwmd.count();
                x = dwmd.xEnd() + 2;
                continue;
            }

            // Set again so that each plain character is measured and drawn at textSize, whatever
            // the paint held after the calls above.
            paint.setTextSize(textSize);
            float wChar = paint.measureText(String.valueOf(ch));
            // Characters outside [0, widthParents) are not drawn, but x still advances below, so
            // the positions of later characters do not change.
            if(x >= 0 && x < widthParents){
                if(ch == '+'
                        || ch == '-'
                        || ch == '\u00d7'
                        || ch == '\u00f7'
                        || ch == '%'){
                    // The operator is shifted right by spacing, and its width grows by spacing as
                    // well. For example, with spacing 5 and a glyph 12px wide, drawing starts at
                    // x+5 and the next x is x+5+17+2 = x+24.
                    x = x + spacing;
                    wChar = wChar + spacing;
                    paint.setColor(clDau);
                    // Using a baseline of y + hChar/2 - 2 places the glyph around the middle axis
                    // y.
                    canvas.drawText(String.valueOf(ch), x, y +  (hChar/2) - 2 , paint);
                    paint.setColor(colorOfText);

                }else if(ch == ' '){
                    // A space draws nothing and advances by half its measured width.
                    wChar = wChar/2;
                }
                else if(ch == '|'){
                    // '|' is drawn in the operator color but gets no extra spacing.
                    paint.setColor(clDau);
                    canvas.drawText(String.valueOf(ch), x, y +  (hChar/2) - 2 , paint);
                    paint.setColor(colorOfText);
                }else if(ch == '\u25a1'){
                    // This character alone is drawn in red, and the text color is restored
                    // afterwards.
                    paint.setColor(Color.RED);
                    canvas.drawText(String.valueOf(ch), x, y +  (hChar/2) - 2 , paint);
                    paint.setColor(colorOfText);
                }else{
                    canvas.drawText(String.valueOf(ch), x, y +  (hChar/2) - 2 , paint);
                }
            }


            // Every plain character is followed by a 2px gap.
            x = x + wChar + 2;
            i++;
        }

        // The count returned is the whole text length, because the loop consumed the entire
        // string.
        return new DrawModel(x, y, text.length());

    }

}
