/*
 * Draws the expression string stored in the view's tag onto a canvas as wrapped rows of
 * characters, and records where each drawable character lands so a touch can be mapped back to a
 * character. run clears the point list, sets the paint and calls drawMain. drawMain picks a text
 * size, lays the text out once through getHeightDraw to learn the total height and the row holding
 * '|', adjusts the start row through the Perspective2 scroll state, then lays the text out again
 * while drawing. Both passes use the same wrapping and advance rules, so a change to one must be
 * made in the other. getPositionTouch reads the points left by the latest run.
 */
package com.calnera.calcpro.grapfic;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.calnera.calcpro.MainApplication;
import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.theme.ResourceBase;
import com.calnera.calcpro.theme.ThemeControl;

import java.util.ArrayList;
import java.util.List;

public class DrawStand {
    private final String valuesMain = "";
    private float heightChar, widthChar;
    private final View mView;
    private Perspective2 perspective;
    private float heightParents, widthParents;
    private List<PointF> mListPoint;
    private final Typeface typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
    private final ResourceBase resourceBase = ThemeControl.getBaseTheme();
    private int textColor = resourceBase.ofTextCalculation(MainApplication.getInstance().getContext());
    private final int clClear = ContextCompat.getColor(MainApplication.getInstance().getContext(), android.R.color.transparent);
    private final int clDau = resourceBase.ofDauDraw(MainApplication.getInstance().getContext());
    /**
     * Baseline y of the row that holds '|', set by getHeightDraw; if the string has no '|', it
     * keeps its previous value (100 at first).
     */
    private float yContro = 100;
    private final float textSize1, textSize2, textSize3;
    private final float paddingNum;


    public DrawStand(View view) {
        this.mView = view;
        textSize1 = view.getContext().getResources().getDimensionPixelSize(R.dimen.text_size1_stand);
        textSize2 = view.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_30);
        textSize3 = view.getContext().getResources().getDimensionPixelSize(R.dimen.text_size3_stand);
        paddingNum = Utils4.getPaddingNum();

    }

    /**
     * Only the listed characters get a point, so indices into mListPoint count those characters
     * alone, not '|' or ','.
     */
    private void addListPoint(char c, float x, float y){
        if (c == '0' || c == '1' || c == '2' || c == '3' || c == '4' || c == '5' || c == '6'
                || c == '7' || c == '√' || c == '8' || c == '9' || c == 'P' || c == 'π'
                || c == 'C' || c == 'e' || c == '(' || c == ')' || c == '^' || c == '+'
                || c == '-' || c == '×' || c == '⋇' || c == ':' || c == '÷' || c == '.'
                || c == '!' || c == 'X' || c == '□' || c == '%' || c == ' '){
            mListPoint.add(new PointF(x, y));
        }
    }

    /**
     * When the content height passes heightParents - 30, the negative overflow becomes the minimum
     * scroll and the current translation is returned. For example, height 800 and content 1000
     * give a minimum of -230. Otherwise the bound is widened to -30000, the translation is reset
     * and 0 is returned.
     */
    private float appliToCanvas(float xPx){
        if (xPx > heightParents - 30){
            if (perspective != null){
                perspective.setMinTranslateY(heightParents - 30 - xPx);
                return perspective.getmSurfaceTranslationY();
            }
        }else{
            if (perspective != null){
                perspective.setMinTranslateY(-30000);
                perspective.resetTransactionY();
            }
        }
        return 0;
    }

    void resetPerpec(){
        perspective.resetTransaction();
    }

    /**
     * Returns the distance from index to the next operator after it, or to the end of the string.
     * For example, "12×345+6" at index 2 finds '+' at 6 and returns 4, which is the width in cells
     * of the term that starts at the operator.
     */
    private int countChar(String str, int index){
        int length = str.length();
        for(int i=index+1; i<length; i++){
            char chart = str.charAt(i);
            if(chart == '+' || chart == '×' || chart == '⋇' || chart == ':' || chart == '÷' || chart == '-' || chart == '√'){
                return i-index;
            }
        }
        return length-index;
    }

    /**
     * Same as countChar, but only '+' and '-' end the term.
     */
    private int countCharCongTru(String str, int index){
        int length = str.length();
        for(int i=index+1; i<length; i++){
            char chart = str.charAt(i);
            if(chart == '+' || chart == '-'){
                return i-index;
            }
        }
        return length-index;
    }
    

    /**
     * Returns the horizontal advance without paddingNum, which the caller adds. ':' and '÷' shift
     * 12 in total before drawing, and '-' shifts 14. A space (32) is not drawn and advances 2 *
     * paddingNum.
     */
    private float drawChar(Canvas canvas, Paint p, char c, float x, float y, float widthChar){
        if(c == ':' || c == '÷') x = x + 4f;
        if(c == '+' || c == '-' || c == '×' || c == '⋇' || c == ':' || c == '÷' || c == '(' || c == ')' || c == '|'){
            p.setColor(clDau);
        }else{
            p.setColor(textColor);
        }
        if(c == '+' || c == '×' || c == '⋇' || c == ':' || c == '÷'){
            x += 8f;
            canvas.drawText(String.valueOf(c), x, y, p);
            addListPoint(c, x, y);
            return widthChar + 16f;
        }else if(c == '-'){
            x += 14f;
            canvas.drawText(String.valueOf(c), x, y, p);
            addListPoint(c, x, y);
            return widthChar + 16f;
        }else if(c == '%'){
            x = x + 3f;
            canvas.drawText(String.valueOf(c), x, y, p);
            addListPoint(c, x, y);
            return widthChar + 16f;
        }else if(c== '.' || c == ','){
            canvas.drawText(String.valueOf(c), x, y, p);
            addListPoint(c, x, y);
            return widthChar/2f;
        }else if(c != 32){
            canvas.drawText(String.valueOf(c), x, y, p);
            addListPoint(c, x, y);
            return widthChar;
        }
        return paddingNum*2;
    }



    private synchronized void drawMain(final Canvas canvas, final Paint p, final String strValues){
        setUpPaint(p, strValues);
        float[] widthHeightChar = measurChar(p);
        widthChar = widthHeightChar[0];
        heightChar = widthHeightChar[1];
        // drawText takes a baseline, so the first row sits 25 px plus one character height below
        // the top.
        final float startY = 25f + heightChar;
        float xPxTemp = 2f;
        float yPxTemp = getHeightDraw(strValues, startY, widthChar, heightChar);
        float startDrawY = startY;
        // If the '|' row fell below the view, every row moves up by the overflow plus 5. For
        // example, yContro 900 and height 800 lift the start by 105.
        if(yContro > heightParents){
            float dem = yContro - heightParents;
            startDrawY = startDrawY - dem - 5;
        }
        if(yContro < 0){
            startDrawY = startDrawY + heightChar + 25f;
        }
        // Adds the scroll translation, which is 0 when the content fits.
        startDrawY = startDrawY + appliToCanvas(yPxTemp);
        // Keeps the last row from rising above the bottom edge once the content is taller than the
        // view.
        if(yPxTemp > heightParents && startDrawY + yPxTemp < heightParents){
            startDrawY = heightParents - yPxTemp ;
        }
        // The start row is never lower than the first-row default.
        if(startDrawY > heightChar + 25f){
            startDrawY = heightChar + 25f;
        }
        float xPx = 0;
        float yPx = startDrawY;
        final float w = widthChar + paddingNum;
        char chart;
        // Before an operator, the row wraps if 16 px plus the operator's term (count × w) would
        // pass widthParents - 20. For example, width 400, w 20, x 300 and count 4 give 396 > 380,
        // so the row wraps.
        for(int i=0; i<strValues.length();i++){
            chart = strValues.charAt(i);
            xPx = xPxTemp;
            if(i!=0){
                if(chart == '+' || chart == '-'){
                    if(16+xPx+w*countCharCongTru(strValues, i) > widthParents - 20){
                        yPx+=heightChar+25;
                        xPx = 2;
                    }
                }else if (chart == '×' || chart == '⋇' || chart == ':' || chart == '÷' || chart == '√'){
                    if(16+xPx+w*countChar(strValues, i) > widthParents - 20){
                        yPx+=heightChar+25;
                        xPx = 2;
                    }
                }
            }
            // Hard wrap once x passes widthParents - 50, whatever the character.
            if(xPx > widthParents - 50f){
                yPx+=heightChar+25f;
                xPx = 2;
            }
            xPxTemp = xPx + drawChar(canvas, p, chart, xPx, yPx, widthChar);
            xPxTemp += paddingNum;
        }
    }


    /**
     * Runs the same layout as drawMain without drawing, and returns the baseline y of the last
     * row. As a side effect it sets yContro when it meets '|'.
     */
    private float getHeightDraw(String str, float yPx, float widthChar, float heightChar){
        float xPx = 2f;
        float xPxTemp = 2f;
        float yPxTemp = yPx;
        final float w = widthChar + paddingNum;
        char chart;
        for(int i=0; i<str.length();i++){
            chart = str.charAt(i);
            xPx = xPxTemp;
            if(i!=0){
                if(chart == '+' || chart == '-'){
                    if(16+xPx+w*countCharCongTru(str, i) > widthParents - 20){
                        yPxTemp+=heightChar + 25f;
                        xPx = 2;
                    }
                }else if (chart == '×' || chart == '⋇' || chart == ':' || chart == '÷' || chart == '√'){
                    if(16+xPx+w*countChar(str, i) > widthParents - 20){
                        yPxTemp+=heightChar + 25f;
                        xPx = 2;
                    }
                }
            }
            if(xPx > widthParents - 50f){
                yPxTemp+=heightChar + 25f;
                xPx = 2;
            }
            if(chart == '|'){
                yContro = yPxTemp;
            }
            // These advances equal drawChar's return value plus paddingNum for each kind of
            // character (a space gives 2 + 1 paddings). That keeps this measured height equal to
            // what drawMain draws.
            xPxTemp = xPx;
            if(chart == '+' || chart == '×' || chart == '⋇' || chart == ':' || chart == '÷' || chart == '-' || chart == '%'){
                xPxTemp += widthChar + paddingNum + 16f;
            }else if(chart == ',' || chart == '.'){
                xPxTemp += (widthChar/2f + paddingNum);
            }else if (chart == 32){
                xPxTemp += paddingNum*3f;
            }else{
                xPxTemp += widthChar + paddingNum;
            }
        }
        return yPxTemp;
    }

    /**
     * The text comes from the view's tag, cast to String.
     */
    private String getValues(){
        return mView == null? valuesMain : (String) mView.getTag();
    }

    /**
     * The bounds of "8" serve as one fixed cell size for every character.
     */
    private float[] measurChar(final Paint p){
        Rect rect = new Rect();
        p.getTextBounds("8", 0, 1, rect);
        int height = rect.height();
        float width = rect.width();
        return new float[]{width, height};
    }

    /**
     * Uses textSize1 if the string is shorter than 10 or fits one row, and textSize2 if it fits
     * within three rows' width. Otherwise it uses textSize3. For example, width 550 leaves 500,
     * and 20 chars of 30 px give 600, so textSize2 is tried next.
     */
    private void setUpPaint(final Paint p, String strValues){
        int length = strValues.length();
        p.setTextSize(textSize1);
        if(length < 10) return;
        float width = measurChar(p)[0] * length;
        if(width < widthParents - 50) return;
        p.setTextSize(textSize2);
        width = measurChar(p)[0] * length;
        if(width < 3*(widthParents - 50)) return;
        p.setTextSize(textSize3);
    }

    /**
     * mListPoint is created on the first call and cleared on later ones, so points from an earlier
     * frame never mix with new ones.
     */
    public void run(Canvas canvas, Paint paint) {
        if(mListPoint == null){
            mListPoint = new ArrayList<PointF>();
        }else{
            mListPoint.clear();
        }
        paint.setStrokeWidth(Utils4.getDensity());
        try{
            paint.setTypeface(typeface);
        }catch(Exception e){
            Utils.LOG_ERROR("Error: settype");
        }
        canvas.drawColor(clClear);
        drawMain(canvas, paint, getValues());
    }

    public void setPerspective(Perspective2 perspective) {
        this.perspective = perspective;
        // Limits scrolling in the positive direction to 8 density units.
        this.perspective.setMaxTransacteY(Utils4.getDensity() * 8);
    }
    
    public void setTextColor(final int textColor){
        this.textColor = textColor;
    }

    void setHeightParents(float heightParents){
        this.heightParents = heightParents;
    }

    void setWidthParents(float widthParents){
        this.widthParents = widthParents;
    }

    /**
     * Finds the recorded point whose character centre (x + widthChar/2, baseline - heightChar/2)
     * is nearest the touch, by Euclidean distance. It returns 0 when the list is empty, and the
     * strict < keeps the earlier index on ties.
     */
    int getPositionTouch(PointF motionEvent){
        int pos = 0;
        float x = motionEvent.x;
        float y = motionEvent.y;
        if(mListPoint.size() > 0){
            PointF pointF = mListPoint.get(0);
            double khoangCach = Math.sqrt(Math.pow(x - (pointF.x + widthChar/2), 2) + Math.pow(y - (pointF.y - heightChar/2), 2));
            double khoangCachTam;
            for(int i=1; i<mListPoint.size(); i++){
                pointF = mListPoint.get(i);
                khoangCachTam = Math.sqrt(Math.pow(x - (pointF.x + widthChar/2), 2) + Math.pow(y - (pointF.y - heightChar/2), 2));
                if(khoangCachTam<khoangCach){
                    pos = i;
                    khoangCach = khoangCachTam;
                }
            }
        }
        return pos;
    }
}
