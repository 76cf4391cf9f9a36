package com.calnera.calcpro.grapfic;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.calnera.calcpro.MainApplication;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.UtilsNew;
import com.calnera.calcpro.grapfic.model.DrawModel;
import com.calnera.calcpro.grapfic.model.MeasurFracMode;
import com.calnera.calcpro.theme.ResourceBase;
import com.calnera.calcpro.theme.ThemeControl;

public class DrawKetQua extends DrawMathBase {

    private int widthParents;
    private int heightParents;
    private final ResourceBase resourceBase = ThemeControl.getBaseTheme();
    private int colorText = resourceBase.ofTextResult(MainApplication.getInstance().getContext());
    private final Typeface typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
    private Perspective2 perspective;
    private GRAVITY gravity = GRAVITY.BOTTOM;
    private TYPE type = TYPE.AUTO;
    /**
     * While type is AUTO, run recomputes this on every call, so a value given to setTextSize only
     * lasts after setType has been called with a non-zero value.
     */
    private float textSize = Utils4.getTextSizeMain() + Utils4.getBiendotextsize();
    /**
     * run overwrites spacing with half the width of a space before every drawMain, so the initial
     * 2 is never used when drawing through run.
     */
    private float xStartMain = 5, spacing = 2;
    private String valuesMain = "";
    /**
     * setText sets this, and the next getXStart uses it once: it clears the flag and resets x to 5
     * instead of asking the perspective.
     */
    private boolean isSet = false;

    public enum GRAVITY {
        CENTER, BOTTOM
    }

    private enum TYPE {
        AUTO, CUSTOM
    }

    /**
     * Returns the index just past the exponent that starts at start. Only the first character may
     * also be a sign. For "1.5E-12+3" with start 4, if isNumber accepts digits, the scan passes
     * "-12" and stops at the "+" at index 7.
     */
    private int getBacE(String str, int start) {
        int size = str.length();
        for (int i = start; i < size; i++) {
            char c = Utils4.chatAt(str, i);
            if (i == start) {
                // A first character that is neither a number nor a sign returns start, which gives
                // an empty exponent; updateKetQuaToMu then inserts 0.
                if (!UtilsNew.isNumber(c) && c != '-' && c != '+') return i;
            } else {
                if (!UtilsNew.isNumber(c)) return i;
            }
        }
        return size;
    }

    @Override
    protected DrawModel drawCanN(Canvas canvas, Paint paint, float x, float y, String str, int i, float sizeText, float measurChar) {
        return super.drawCanN(canvas, paint, x, y, str, i, sizeText, measurChar);
    }

    @Override
    protected synchronized DrawModel drawCanHai(Canvas canvas, Paint paint, float x, float y, String str, int i, float sizeText, float measurChar) {
        return super.drawCanHai(canvas, paint, x, y, str, i, sizeText, measurChar);
    }

    /**
     * Splits the text after the marker into three parts with Utils4.getHonSo. The first part is
     * drawn at 85% size, the second above the line at y and the third below it, and the narrower
     * of those two is centred over the wider.
     */
    private DrawModel honSo(Canvas canvas, Paint paint, float x, float y, String str, int i, float sizeText, float measurChar) {
        String[] a = Utils4.getHonSo(str, i + 1);
        String main = a[0];
        String tu = a[1];
        String mau = a[2];
        float s = sizeText * 0.85f;
        paint.setTextSize(s);
        DrawModel mainDraw = drawMain(canvas, paint, x, y, main, s, Utils.measurChar(paint));
        paint.setTextSize(sizeText);
        float xStart = mainDraw.xEnd();
        MeasurFracMode io = MeasurFrac.drawMain(paint, xStart, tu, sizeText);
        MeasurFracMode io1 = MeasurFrac.drawMain(paint, xStart, mau, sizeText);
        float bT = io.xEnd() - xStart;
        float bM = io1.xEnd() - xStart;
        float pT = xStart;
        float pM = xStart;
        // Example: xStart 100, bT 30, bM 10 gives pM = 100 + 15 - 5 = 110, so the lower text is
        // centred under the upper.
        if (bT > bM) {
            pM = xStart + (bT / 2) - bM / 2;
        } else {
            pT = xStart + (bM / 2) - bT / 2;
        }

        float p = Utils4.getPaddingNum();
        // The upper and lower texts sit half a character height plus padding above and below the
        // line.
        float pY = y - measurChar / 2f - p;
        float pM1 = y + measurChar / 2f + p;
        DrawModel tuModel = drawMain(canvas, paint, pT, pY, tu, sizeText, measurChar);
        DrawModel mauModel = drawMain(canvas, paint, pM, pM1, mau, sizeText, measurChar);
        float xEnd = Utils.getMaxBa(tuModel.xEnd(), mauModel.xEnd());
        canvas.drawLine(xStart, y, xEnd, y, paint);
        // drawMain adds this count to its index to skip past the whole construct, the marker
        // included.
        int count = mau.length() + tu.length() + main.length() + 4;
        return new DrawModel(xEnd + 2, y, count);
    }

    @Override
    public String getValues() {
        return valuesMain;
    }

    /**
     * Each marker branch adds the returned count to i and uses continue, so the trailing i++ is
     * skipped. Every other character is drawn and steps i by one. The returned count is always the
     * full string length.
     */
    @Override
    protected synchronized DrawModel drawMain(Canvas canvas, Paint paint, float x, float y, String str, float sizeText, float measurChar) {
        paint.setTextSize(sizeText);
        int i = 0;
        while (i < str.length()) {
            char c = str.charAt(i);
            if (c == '{' || c == '}') {
                // grouping braces are not drawn
            } else if (c == '\u2AB5') {
                DrawModel mu = mu(canvas, paint, x, y, str, i, sizeText, measurChar);
                i = i + mu.count();
                x = mu.xEnd();
                continue;
            } else if (c == '\u2AB3') {
                DrawModel mu = drawCanN(canvas, paint, x, y, str, i, sizeText, measurChar);
                i = i + mu.count();
                x = mu.xEnd();
                continue;
            } else if (c == '\u2AB1') {
                DrawModel mu = drawCanHai(canvas, paint, x, y, str, i, sizeText, measurChar);
                i = i + mu.count();
                x = mu.xEnd();
                continue;
            } else if (c == '\u225A') {
                DrawModel mu = ngoacNhon(canvas, paint, x, y, str, i, sizeText, measurChar);
                i = i + mu.count();
                x = mu.xEnd();
                continue;
            } else if (c == '\u2ABB') {
                DrawModel mu = honSo(canvas, paint, x, y, str, i,  sizeText, measurChar);
                i = i + mu.count();
                x = mu.xEnd();
                continue;
            } else if (c == '\u226A') {
                DrawModel mu = drawExp(canvas, paint, str, i, x, y, sizeText, measurChar);
                i = i + mu.count();
                x = mu.xEnd() + 2;
                continue;
            } else if (c == '\u29C2') {
                DrawModel mu = this.drawExp(canvas, paint, x, y, sizeText, measurChar);
                i = i + mu.count();
                x = mu.xEnd() + 2;
                continue;
            } else if (c == '⪖') {
                paint.setTextSize(sizeText);
                // ">" is drawn, but x advances by the width of the original character c.
                canvas.drawText(">", x, y + measurChar / 2 - 2, paint);
                x = x + paint.measureText(String.valueOf(c)) + 2;
            } else if (c == '⪕') {
                paint.setTextSize(sizeText);
                canvas.drawText("<", x, y + measurChar / 2 - 2, paint);
                x = x + paint.measureText(String.valueOf(c)) + 2;
            } else {
                paint.setTextSize(sizeText);
                float draw = paint.measureText(String.valueOf(c));
                // Operators get spacing on both sides: x shifts before drawing and the advance
                // width grows by the same amount after.
                if (c == '+' || c == '-' || c == '×' || c == '÷' || c == '%') {
                    x = x + spacing;
                    draw = draw + spacing;
                }else if(c == ' '){
                    // A space advances only half its width and is never drawn.
                    draw = (draw/2f);
                }
                // Characters starting outside [0, widthParents) are not drawn, but x still
                // advances so later characters keep their positions.
                if (x >= 0 && x < widthParents && c != ' ')
                    canvas.drawText(String.valueOf(c), x, y + measurChar / 2 - 2, paint);
                x = x + draw;
            }
            i++;
        }
        return new DrawModel(x, y, str.length());
    }

    void setSizeParents(int width, int height) {
        widthParents = width;
        heightParents = height;
    }

    /**
     * A null argument leaves valuesMain empty. Both branches set isSet, so the next run restarts
     * at x = 5.
     */
    public void setText(String str) {
        String xong = "";
        if (str != null) {
            if(str.contains("|")){
                str = Utils.xoaNhay(str);
            }
            isSet = true;
            xong = updateKetQuaToMu(str);
        } else {
            isSet = true;
        }
        valuesMain = xong;
    }

    public void setPerspective(Perspective2 perspective) {
        this.perspective = perspective;
    }

    private String updateKetQuaToMu(String str) {
        while (true) {
            if (str.contains("E") && !str.contains("Er") && !str.contains("er")) {
                int on = str.indexOf("E");
                String truoc = str.substring(0, on);
                int start = on + 1;
                int end = getBacE(str, start);
                String bac = str.substring(start, end);
                String sau = str.substring(end);
                if(bac.startsWith("+")){
                    bac = bac.substring(1);
                }
                if(bac.isEmpty()){
                    str = truoc + "×10\u2AB50\u2AB6" + sau;
                }else{
                    str = truoc + "×10\u2AB5" + bac + "\u2AB6" + sau;
                }
            } else {
                break;
            }
        }
        return str;
    }

    void resetPerspective() {
        if (perspective != null)
            perspective.resetTransaction();
    }

    private synchronized void getXStart(Paint paint, float sizeText) {
        if (isSet) {
            isSet = false;
            xStartMain = 5;
        } else {
            if (perspective != null) {
                // Measures the whole value from x = 0 so that the perspective can place it against
                // widthParents.
                float xEnd = MeasurFrac.drawMain(paint, 0, getValues(), sizeText).xEnd();
                float xStart = perspective.getXStartAlignLeft(5, xEnd, widthParents);
                xStartMain = xStart;
            } else {
                xStartMain = 5;
            }
        }
    }

    @Override
    public void run(Canvas canvas, Paint paint) {
        // AUTO follows the global text size on every frame; CUSTOM keeps what setTextSize stored.
        if (type == TYPE.AUTO)
            textSize = Utils4.getTextSizeMain() + Utils4.getBiendotextsize();
            
        getXStart(paint, textSize);
        paint.setColor(colorText);
        paint.setStrokeWidth(Utils4.getDensity() * 1.7f);
        paint.setAlpha(220);
        // Clears the canvas with clClear before drawing, so each run repaints the whole result.
        canvas.drawColor(clClear);
        String str = getValues();
        paint.setTextSize(textSize);
        try{
            paint.setTypeface(typeface);
        }catch (Exception e){
            Utils.LOG_ERROR("Error: settype");
        }
        float measurChar = Utils.measurChar(paint);
        float pY;
        if (gravity == GRAVITY.BOTTOM) {
            float p = Utils4.getPaddingNum();
            if (str.contains("\u225A") || str.contains("\u2ABB"))
                pY = heightParents - measurChar - p;
            else
                pY = heightParents - measurChar / 2f;
            pY = pY - p;
        } else {
            pY = heightParents / 2f;
        }
        // Measured after the text size and typeface are set, so operator spacing scales with them.
        spacing = paint.measureText(" ")/2f;
        drawMain(canvas, paint, xStartMain, pY, str, textSize, measurChar);
    }

    public void setGravity(GRAVITY gr) {
        gravity = gr;
    }

    public void setColorText(int color) {
        colorText = color;
    }

    @Override
    public void setTextSize(float size) {
        this.textSize = size;
    }

    /**
     * Any non-zero value selects CUSTOM.
     */
    public void setType(int type) {
        if (type == 0) {
            this.type = TYPE.AUTO;
        } else {
            this.type = TYPE.CUSTOM;
        }
    }
}
