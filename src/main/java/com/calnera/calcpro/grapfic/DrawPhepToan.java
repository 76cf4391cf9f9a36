/*
 * Lays out and paints a calculator expression string on an Android Canvas, character by character,
 * where certain marker characters open structured pieces such as fractions, mixed numbers, powers,
 * roots, logarithms, derivatives, integrals, sums and products. run is the entry point: it takes
 * the text from the view's tag or from setText, lets getXstart pick a horizontal start so the part
 * up to the cursor '|' stays on screen, finds the vertical axis and any vertical scroll through
 * Perspective2, then hands off to drawMain. drawMain dispatches each marker to a handler that
 * reads the piece's parts through Utils4, draws them (often by calling drawMain again at a smaller
 * size or on a shifted axis) and reports how far x advanced and how many characters it consumed.
 * Along the way the positions of selected characters are appended to mListPoint, which run creates
 * or clears first, so no drawing method may run before run has set it up.
 */
package com.calnera.calcpro.grapfic;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.calnera.calcpro.MainApplication;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.UtilsNew;
import com.calnera.calcpro.grapfic.model.DrawModel;
import com.calnera.calcpro.grapfic.model.LocalChar;
import com.calnera.calcpro.grapfic.model.MeasurFracMode;
import com.calnera.calcpro.grapfic.model.ModelCheckContro;
import com.calnera.calcpro.model.HeSo;
import com.calnera.calcpro.theme.GetColor;

import java.util.ArrayList;
import java.util.List;

/**
 * State carried between frames lives in these fields; getXstart, drawMain, the two bracket methods
 * and drawCanHai all synchronize on the instance.
 */
public class DrawPhepToan {

    /**
     * Source of the text when present: getValues reads its tag instead of valuesMain.
     */
    private View mView;
    /**
     * Positions of characters accepted by haveAddPoint, rebuilt on every run; null until the first
     * run.
     */
    private List<LocalChar> mListPoint;
    /**
     * Paint colour that is set again after the cursor and the placeholder square are drawn in
     * their own colours.
     */
    private int colorOfText = GetColor.ofTextManHinh();
    /**
     * Left x of the first character; getXstart recomputes it on every run, starting from 5 and
     * shifting it when the text is wider than the parent.
     */
    private float xStartMain = 5;
    /**
     * Size of the drawing area, set by the owner; widthParents limits which characters are painted
     * and drives horizontal scrolling, heightParents drives vertical scrolling.
     */
    private int widthParents, heightParents;
    /**
     * Total height of the laid-out expression, written by getAddTrucGiua only when called with
     * measur true (from run) and read by appliToCanvas.
     */
    private float heighDraw;


    /**
     * Holds the scroll offsets and their limits; every use checks for null, so without it the
     * expression draws unscrolled.
     */
    private Perspective2 perspective;
    
    public void setHeightParents(int heightParents) {
        this.heightParents = heightParents;
    }

    public void setWidthParents(int widthParents) {
        this.widthParents = widthParents;
    }
    
    /**
     * Text used when no view is attached, as stored by setText.
     */
    private String valuesMain = "";

    /**
     * Before the first run this returns a new empty list that is not kept, so adding to it changes
     * nothing here.
     */
    public List<LocalChar> getListPoint() {
        return mListPoint == null? new ArrayList<>() : mListPoint;
    }

    public void setPerspective(Perspective2 perspective) {
        this.perspective = perspective;
    }

    public Perspective2 getPerspective() {
        return perspective;
    }

    /**
     * Current horizontal scroll offset, or 0 without a perspective.
     */
    private float getTranSactionX() {
        if (perspective != null){
            return perspective.getmSurfaceTranslationX();
        }
        return 0f;
    }

    public void setColorOfText(int colorOfText) {
        this.colorOfText = colorOfText;
    }

    /**
     * With a view, the text is read from its tag on each run.
     */
    public DrawPhepToan(View mView) {
        this.mView = mView;
    }

    /**
     * Without a view, the text comes from setText.
     */
    public DrawPhepToan() {
    }
    
    /**
     * Chooses xStartMain for this frame and updates the horizontal scroll limits. The full text is
     * measured from x 0; if it ends past widthParents - 30, the prefix through the piece holding
     * the cursor is measured from 5 and the start is moved so that prefix ends near the right
     * edge. Example with Utils.width() and widthParents both 1000: full end 1500, prefix end 1200,
     * so overflow = 1500 - 1195 = 305, below 400, and the start becomes 5 - 200 - 365 = -560.
     */
    private void getXstart(Paint paint, float textSize, String values){
        synchronized (this){
            xStartMain = 5;
            MeasurFracMode xmain = MeasurFrac.drawMain(paint, 0, values, textSize);
            float xEnd = xmain.xEnd();
            // Only text wider than the parent, less a 30 px margin, is shifted.
            if (xEnd > widthParents - 30){
                String values1 = getStringBeforeContro(values);
                MeasurFracMode x1 = MeasurFrac.drawMain(paint, xStartMain, values1, textSize);
                float xend1 = x1.xEnd();
                // Width of what follows the cursor's piece: the total width minus the prefix
                // width, the prefix having been measured from 5 rather than 0.
                float overflow = xEnd - (xend1 - xStartMain);
                if (xend1 >= Utils.width() - 40){
                    // The extra shift is capped at 40% of the parent width; a shorter tail after
                    // the cursor shifts the start by its whole width plus 60.
                    if (overflow > widthParents * 0.4){
                        xStartMain -= (xend1 - Utils.width());
                        xStartMain -= (float) (widthParents * 0.4);
                    } else {
                        xStartMain -= (xend1 - Utils.width());
                        xStartMain -= (overflow + 60);
                    }
                } else if (xend1 <= 0){
                    xStartMain = xStartMain + Math.abs(xend1) + 40;
                }
                // With a user scroll, three quarters of the offset is added and the start is then
                // clamped: past the 5 px margin it is pinned at 5 and the offset becomes the
                // maximum translation; if the text's end would fall short of widthParents - 40 it
                // is pinned there and the offset becomes the minimum translation; otherwise both
                // limits are set wide.
                if(getTranSactionX() != 0){
                    xStartMain += getTranSactionX()*0.75f;
                    if(xStartMain >= 5){
                        setMaxX(getTranSactionX());
                        setMinX(-300000);
                        xStartMain = 5;
                    } else if( xStartMain + xEnd < widthParents - 40){
                        xStartMain = (widthParents - 40) - xEnd;
                        setMinX(getTranSactionX());
                        setMaxX(30000);
                    } else {
                        setMaxX(30000);
                        setMinX(-30000);
                    }
                    
                }
            } else {
                // Text that fits discards any horizontal scroll, so it always starts at the 5 px
                // margin.
                if (perspective != null)perspective.resetTransactionX();
                xStartMain = 5;
            }
        }
        
    }

    /**
     * Lower bound for the horizontal scroll; ignored without a perspective.
     */
    private void setMinX(float maxOrMinX){
        if (perspective != null){
            perspective.setMinTransactionX(maxOrMinX);
        }
    }

    /**
     * Upper bound for the horizontal scroll; any value under 100 is replaced by 30000, so a small
     * or negative offset never becomes the ceiling.
     */
    private void setMaxX(float maxOrMinX){
        if (perspective != null){
            if (maxOrMinX < 100f){
                perspective.setMaxTransactionX(30000);
            } else {
                perspective.setMaxTransactionX(maxOrMinX);
            }
        }
    }
    
    /**
     * Returns the prefix of values up to and including the first piece that contains the cursor
     * '|'. Plain characters are one-character pieces, and each marker is handed to getBeforContro,
     * which gives the piece's text and length. Only the latest piece is kept in values1, so the
     * loop stops as soon as that piece holds the cursor. Example: for "12+3|4" it returns "12+3|".
     * Without a cursor the whole string is returned.
     */
    private String getStringBeforeContro(String values){
        int count = 0;
        String values1 = "";
        while (count < values.length() && !values1.contains("|")){
            char x = values.charAt(count);
            switch (x) {
                case '<': {
                    ModelCheckContro cp = getBeforContro.phanSo(values, count);
                    values1 = cp.getValues();
                    count += cp.getCount();
                    break;
                }

                case '\u21e8': {
                    ModelCheckContro logN = getBeforContro.logN(values, count);
                    values1 = logN.getValues();
                    count += logN.getCount();
                    break;
                }
                
                case '\u2a79': {
                    ModelCheckContro dh = getBeforContro.daoHam(values, count);
                    values1 = dh.getValues();
                    count += dh.getCount();
                    break;
                }

                case '\u2aaa': {
                    ModelCheckContro canhai = getBeforContro.tongDay(values, count);
                    values1 = canhai.getValues();
                    count += canhai.getCount();
                    break;
                }

                case '\u2aac': {
                    ModelCheckContro canhai = getBeforContro.tichDay(values, count);
                    values1 = canhai.getValues();
                    count += canhai.getCount();
                    break;
                }
                
                case '\u2ab9': {
                    ModelCheckContro tp = getBeforContro.tichPhan(values, count);
                    values1 = tp.getValues();
                    count += tp.getCount();
                    break;
                }
                
                case '\u2ab1': {
                    ModelCheckContro canhai = getBeforContro.canHai(values, count);
                    values1 = canhai.getValues();
                    count += canhai.getCount();
                    break;
                }
                case '\u2ab3': {
                    ModelCheckContro canN = getBeforContro.canN(values, count);
                    values1 = canN.getValues();
                    count += canN.getCount();
                    break;
                }
                case '\u2ab5': {
                    ModelCheckContro mu = getBeforContro.mu(values, count);
                    values1 = mu.getValues();
                    count += mu.getCount();
                    break;
                }
                case '\u2abb': {
                    ModelCheckContro honso = getBeforContro.honSo(values, count);
                    values1 = honso.getValues();
                    count += honso.getCount();
                    break;
                }
                default:
                    // Any other character, the cursor included, forms a piece by itself.
                    values1 = String.valueOf(x);
                    count += 1;
                    break;
            }
        }
        
        return values.substring(0, count);
    }

    /**
     * Reads the view's tag when a view is attached, otherwise the text from setText; either way
     * updateValues is applied before returning.
     */
    public String getValues() {
        String values;
        if (mView == null){
            values = valuesMain;
        } else {
            values = (String) mView.getTag();
        }
        return updateValues(values);
    }

    /**
     * Replaces every ⤣ and every ⤤ with ❘ before the text is measured or drawn.
     */
    private String updateValues(String values){
        if (values.contains("⤣")){
            values = values.replaceAll("⤣", "❘");
        }
        if (values.contains("⤤")){
            values = values.replaceAll("⤤", "❘");
        }
        return values;
    }

    /**
     * Null becomes the empty string; text containing '|' is first passed through Utils.xoaNhay.
     */
    public void setText(String value){
        if (value != null) {
            valuesMain = value.contains("|") ? Utils.xoaNhay(value) : value;
        } else {
            valuesMain = "";
        }
    }

    /**
     * Sets the vertical scroll range from heighDraw and returns the offset to add to the axis.
     * When the drawing is taller than the parent less 30 px, the maximum translation becomes
     * heightParents - 30 - heighDraw (heightParents 500 and heighDraw 600 give -130) and the
     * current offset is returned. Otherwise the scroll is reset and 0 is returned, as it also is
     * without a perspective.
     */
    private float appliToCanvas(){
        if(heighDraw > heightParents - 30){
            if(perspective != null){
                perspective.setMaxTransactionY(heightParents - 30 - heighDraw);
                return perspective.getmSurfaceTranslationY();
            }
        } else {
            if (perspective != null){
                perspective.setMaxTransactionY(0);
                perspective.resetTransactionY();
            }

        }
        return 0;
    }
    
    /**
     * Draws one frame. Order matters: the point list is emptied before drawing refills it,
     * getXstart sets xStartMain before drawMain uses it, and getTrucGiuaNew is evaluated before
     * appliToCanvas in the same expression, so heighDraw is current when the scroll range is set.
     */
    public void run(Canvas canvas, Paint paint){
        // The font size is shared through Utils4: a base size plus an adjustment.
        float textSize = Utils4.textSizeMain + Utils4.biendotextsize;
        if (mListPoint == null){
            mListPoint = new ArrayList<>();
        } else {
            mListPoint.clear();
        }
        String values = getValues();
        getXstart(paint, textSize, values);
        paint.setColor(colorOfText);
        paint.setStrokeWidth(3.5f);
        paint.setTextSize(textSize);
        // A failure to set the typeface is only logged; drawing continues with the paint's current
        // typeface.
        try {
            paint.setTypeface(Utils.fontDefault);
        }catch (Exception e){
            Utils.LOG("Error: settype");
        }
        canvas.drawColor(MainApplication.getInstance().getContext().getResources().getColor(android.R.color.transparent));
        // h, measured by Utils.measurChar, serves throughout as the height of one line; it is also
        // passed as the starting axis, so a plain line's top sits at h/2 and getTrucGiuaNew pushes
        // the axis lower when tall pieces rise above it.
        float h = Utils.measurChar(paint);
        float trucgiua = getTrucGiuaNew(paint, h, values,h, true, textSize) + appliToCanvas();
        
        drawMain(canvas, paint, xStartMain, trucgiua, values, textSize, h);
         
    }

    /**
     * Returns yStart moved down by the shift getAddTrucGiua computes for values.
     */
    private float getTrucGiuaNew(Paint paint, float yStart, String values, float h, boolean measur, float textSizeMain){
        return yStart + getAddTrucGiua(paint, yStart, values, h, measur, textSizeMain);
    }

    /**
     * Computes how far the axis must move down so nothing of values is drawn above yStart - h/2,
     * the top of a plain line on that axis. When UtilsNew.isMustMeasur accepts the text,
     * MeasurHeightAdd gives its lowest and highest y; e.g. yStart 40, h 40 and a top at -10 give
     * 20 - (-10) = 30. Otherwise the shift is 0. With measur true, the full height (max - min, or
     * h) is also stored in heighDraw.
     */
    private float getAddTrucGiua(Paint paint, float yStart, String values, float h, boolean measur, float textSizeMain){
        if(UtilsNew.isMustMeasur(values)){
            Float[] min_Max = new MeasurHeightAdd().getMinAndMax(paint, yStart, values, textSizeMain, h);
            float min = min_Max[0];
            float max = min_Max[1];
            float trungdinh = yStart - h/2;
            if(measur){
                heighDraw = max - min;
            }
            if(min < trungdinh){
                return trungdinh - min;
            } else {
                return 0;
            }
        } else {
            if(measur){
                heighDraw = h;
            }
            return 0;
        }
    }

    /**
     * Walks values from xStart along axis yStart. A marker character is passed with its index to a
     * handler that returns the x it reached and how many characters it consumed, and the walk
     * resumes after them with a 2 px gap; plain characters are drawn one at a time. Java monitors
     * are reentrant, so handlers calling back into this synchronized block from the same thread do
     * not block.
     */
    private DrawModel drawMain(Canvas canvas, Paint paint, float xStart, float yStart,
                     String values, float textSizeMain, float h){
        synchronized (this){
            int count = 0;
            float xEnd = xStart;
            while(count < values.length()){
                char x = values.charAt(count);
                switch (x) {
                    // piece markers are skipped, not drawn
                    case '{': {
                        count++;
                        break;
                    }
                    case '}': {
                        count++;
                        break;
                    }
                    case '\u2ab5':{
                        DrawModel matrix = mu(canvas, paint,
                                xEnd, yStart, values, count, textSizeMain, h);
                        count += matrix.count();
                        xEnd = matrix.xEnd() + 2;
                        break;
                    }
                    case '\u2ab7': {
                        DrawModel matrix = eMu(canvas, paint,
                                xEnd, yStart, values, count, textSizeMain, h);
                        count += matrix.count();
                        xEnd = matrix.xEnd() + 2;
                        break;
                    }
                    case '\u29c2': {
                        DrawModel matrix = drawExp(canvas, paint,
                                xEnd, yStart, values, count, textSizeMain, h);
                        count += matrix.count();
                        xEnd = matrix.xEnd() + 2;
                        break;
                    }
                    case '\u29bd': {
                        DrawModel matrix = drawRad(canvas, paint,
                                xEnd, yStart, values, count, textSizeMain, h);
                        count += matrix.count();
                        xEnd = matrix.xEnd() + 2;
                        break;
                    }
                    case '\u29bc': {
                        DrawModel matrix = drawGrad(canvas, paint,
                                xEnd, yStart, values, count, textSizeMain, h);
                        count += matrix.count();
                        xEnd = matrix.xEnd() + 2;
                        break;
                    }

                    case '\u2ab3': {
                        DrawModel matrix = drawCanN(canvas, paint,
                                xEnd, yStart, values, count, textSizeMain, h);
                        count += matrix.count();
                        xEnd = matrix.xEnd() + 2;
                        break;
                    }
                    case '\u2ab1': {
                        DrawModel matrix = drawCanHai(canvas, paint,
                                xEnd, yStart, values, count, textSizeMain, h);
                        count += matrix.count();
                        xEnd = matrix.xEnd() + 2;
                        break;
                    }
                    case '\u2abb': {
                        DrawModel matrix = heSoHonSo(canvas, paint,
                                xEnd, yStart, values, count, textSizeMain, h);
                        count += matrix.count();
                        xEnd = matrix.xEnd() + 2;
                        break;
                    }
                    // An opening parenthesis also consumes and draws its matching ')' and any
                    // power that directly follows it, so the ')' case below only meets closing
                    // parentheses not reached that way.
                    case '(': {
                        DrawModel matrix = ngoacTronTrai(canvas, paint,
                                xEnd, yStart, values, count, textSizeMain, h);
                        count += matrix.count();
                        xEnd = matrix.xEnd() + 2;
                        break;
                    }
                    case ')': {
                        DrawModel matrix = ngoacTronPhai(canvas, paint,
                                xEnd, yStart, values, count, textSizeMain, h);
                        count += matrix.count();
                        xEnd = matrix.xEnd() + 2;
                        break;
                    }

                    case '<': {
                        DrawModel matrix = ngoacNhon(canvas, paint,
                                xEnd, yStart, values, count, textSizeMain, h);
                        count += matrix.count();
                        xEnd = matrix.xEnd() + 2;
                        break;
                    }
                    case '\u2a79': {
                        DrawModel matrix = drawDaoham(canvas, paint,
                                xEnd, yStart, values, count, textSizeMain, h);
                        count += matrix.count();
                        xEnd = matrix.xEnd() + 2;
                        break;
                    }
                    case '\u2ab9': {
                        DrawModel matrix = drawTichPhan(canvas, paint,
                                xEnd, yStart, values, count, textSizeMain, h);
                        count += matrix.count();
                        xEnd = matrix.xEnd() + 2;
                        break;
                    }
                    case '\u21e8': {
                        DrawModel matrix = drawLogN(canvas, paint,
                                xEnd, yStart, values, count, textSizeMain, h);
                        count += matrix.count();
                        xEnd = matrix.xEnd() + 2;
                        break;
                    }
                    case '\u2aaa': {
                        DrawModel matrix = drawTongDay(canvas, paint,
                                xEnd, yStart, values, count, textSizeMain, h);
                        count += matrix.count();
                        xEnd = matrix.xEnd() + 2;
                        break;
                    }
                    case '\u2aac': {
                        DrawModel matrix = drawTichDay(canvas, paint,
                                xEnd, yStart, values, count, textSizeMain, h);
                        count += matrix.count();
                        xEnd = matrix.xEnd() + 2;
                        break;
                    }


                    default: {
                        // The size is set again for every plain character because nested pieces
                        // leave the paint at other sizes.
                        paint.setTextSize(textSizeMain);
                        float maxcharactor = paint.measureText(String.valueOf(x));
                        // Characters outside 0..widthParents are not painted but are still
                        // measured, recorded and stepped over, so positions stay consistent while
                        // the text is scrolled.
                        if (xEnd >= 0 && xEnd < widthParents){
                            if (x == '|') {
                                paint.setColor(GetColor.ofDauDraw());
                                // The baseline sits h/2 below the axis, less 2 px. After the
                                // cursor and placeholder colours, the colour is set back to
                                // colorOfText.
                                canvas.drawText(String.valueOf(x), xEnd, h/2 + yStart - 2, paint);
                                paint.setColor(colorOfText);
                            } else if (x == '□') {
                                paint.setColor(Color.RED);
                                canvas.drawText(String.valueOf(x), xEnd, h/2 + yStart - 2, paint);
                                paint.setColor(colorOfText);
                            } else {
                                canvas.drawText(String.valueOf(x), xEnd, h/2 + yStart - 2, paint);
                            }
                        }
                        // The recorded x is the horizontal centre of the character.
                        addListPoint(x, xEnd + maxcharactor/2, yStart, maxcharactor, h);
                        xEnd += maxcharactor + 2;
                        count++;
                        break;
                    }
                }
            }
            // All of values was consumed, so the count is its length; bracket handlers use it for
            // their own counts.
            return new DrawModel(xEnd, yStart, values.length());
        }
    }

    /**
     * Only characters accepted by haveAddPoint are recorded; mListPoint must already exist, which
     * run ensures.
     */
    private void addListPoint(char x, float xPoint, float yPoint, float maxcharactor, float h) {
        if (haveAddPoint(x)){
            mListPoint.add(new LocalChar(x, xPoint, yPoint, maxcharactor, h));
        }
    }

    /**
     * Draws a '(' sized to the content up to its matching ')' (index j from
     * Utils4.getValuesNgoacTronTien), then the content, then the ')' if values has one at j.
     * Consumed counts: content + 1 with no ')', content + 2 with it, and content + exponent + 4
     * when a power marker pair follows the ')', the exponent then being drawn at 70% size with its
     * axis on the top edge of the parentheses.
     */
    private DrawModel ngoacTronTrai(Canvas canvas, Paint paint,
                                               float xStart, float yStart,
                                               String values, int i,float textSizeMain, float h){
        synchronized (this){
            int j = Utils4.getValuesNgoacTronTien(i + 1, values);
            float yTop,yBot;

            String valueNgoac;
            if (i + 1 < j){
                valueNgoac = values.substring(i + 1, j);
            } else {
                valueNgoac = "";
            }

            // yBot is the smaller y, the top on screen, and yTop the larger; if measuring throws,
            // the bracket falls back to one plain line height.
            if(UtilsNew.isMustMeasur(valueNgoac)){
                try {
                    Float[] min_Max = new MeasurHeightAdd().getMinAndMax(paint, yStart, valueNgoac, textSizeMain, h);
                    yBot = min_Max[0];
                    yTop = min_Max[1];
                } catch (Exception e){
                    yBot = yStart - h / 2;
                    yTop = yStart + h / 2;
                }

            } else {
                yBot = yStart - h / 2;
                yTop = yStart + h / 2;
            }

            // Three strokes: a slant down and left from the top, a vertical, and a slant back
            // right to the bottom; the content starts addNgoacTrai10 to the right.
            canvas.drawLine(xStart + Utils4.addNgoacTrai10, yBot,
                    xStart + Utils4.addNgoacTrai4, yBot + Utils4.addNgoacTrai10, paint);
            canvas.drawLine(xStart + Utils4.addNgoacTrai4, yBot + Utils4.addNgoacTrai10,
                    xStart + Utils4.addNgoacTrai4, yTop - Utils4.addNgoacTrai10, paint);
            canvas.drawLine(xStart + Utils4.addNgoacTrai4, yTop - Utils4.addNgoacTrai10,
                    xStart + Utils4.addNgoacTrai10, yTop, paint);

            DrawModel x = drawMain(canvas, paint, xStart + Utils4.addNgoacTrai10, yStart, valueNgoac, textSizeMain, h);

            if (j < values.length()) {
                char ngoacPhai = values.charAt( j );
                switch (ngoacPhai){
                    case ')':{
                        float xEnd = x.xEnd();
                        //draw )
                        canvas.drawLine(xEnd + Utils4.addNgoacTrai4, yBot, xEnd + Utils4.addNgoacTrai10, yBot + Utils4.addNgoacTrai10, paint);
                        canvas.drawLine(xEnd + Utils4.addNgoacTrai10, yBot + Utils4.addNgoacTrai10, xEnd + Utils4.addNgoacTrai10, yTop - Utils4.addNgoacTrai10, paint);
                        canvas.drawLine(xEnd + Utils4.addNgoacTrai10, yTop - Utils4.addNgoacTrai10, xEnd + Utils4.addNgoacTrai4, yTop, paint);

                        //draw 5^2
                        if (j < values.length() - 1) {
                            String ab = values.substring(j + 1);
                            if (ab.startsWith("\u2ab5")) {
                                // r is the index of the closing power marker, searched from just
                                // after the opening one; the exponent text lies between them.
                                int r = Utils4.getEndCharTien('\u2ab5', '\u2ab6', values, j + 1 + 1);
                                valueNgoac = values.substring(j +1+1,r);
                                float textSizeNho = textSizeMain*0.7f;
                                paint.setTextSize(textSizeNho);
                                float h1 =  Utils.measurChar(paint);

                                DrawModel matrix = drawMain(canvas, paint,
                                        xEnd + Utils4.addNgoacTrai10, yBot, valueNgoac, textSizeNho, h1);

                                // The main size is set again before returning because the exponent
                                // was drawn at the smaller size.
                                paint.setTextSize(textSizeMain);
                                return new DrawModel(matrix.xEnd(), yStart, x.count() + valueNgoac.length() + 4);
                            }
                        }
                        return new DrawModel(xEnd + Utils4.addNgoacTrai10, yStart, x.count() + 2);
                    }
                }
            }
            return new DrawModel(x.xEnd(), yStart, x.count() + 1);
        }
    }

    /**
     * Handles a ')' that no preceding '(' consumed: finds the matching '(' backwards with
     * Utils4.getValuesNgoacTronLui, sizes the bracket to the text between them, and draws only the
     * ')' as the mirror of ngoacTronPhai's strokes in ngoacTronTrai. It consumes this one
     * character; the text between was passed over earlier in the walk.
     */
    private DrawModel ngoacTronPhai(Canvas canvas, Paint paint,
                                              float xStart, float yStart,
                                              String values, int i, float textSizeMain, float h){
        synchronized (this){
            int j = Utils4.getValuesNgoacTronLui(values, i - 1);
            float yTop,yBot;
            String valueNgoac = "";
            if (j + 1 < i){
                valueNgoac = values.substring(j + 1, i);
            }

            if(UtilsNew.isMustMeasur(valueNgoac)){
                try {
                    Float[] min_Max = new MeasurHeightAdd().getMinAndMax(paint, yStart, valueNgoac, textSizeMain, h);
                    yBot = min_Max[0];
                    yTop = min_Max[1];
                } catch (Exception e){
                    yBot = yStart - h / 2;
                    yTop = yStart + h / 2;
                }
            } else {
                yBot = yStart - h / 2;
                yTop = yStart + h / 2;
            }
            canvas.drawLine(xStart + Utils4.addNgoacTrai4, yBot,
                    xStart + Utils4.addNgoacTrai10, yBot + Utils4.addNgoacTrai10, paint);
            canvas.drawLine(xStart + Utils4.addNgoacTrai10, yBot + Utils4.addNgoacTrai10,
                    xStart + Utils4.addNgoacTrai10, yTop - Utils4.addNgoacTrai10, paint);
            canvas.drawLine(xStart + Utils4.addNgoacTrai10, yTop - Utils4.addNgoacTrai10,
                    xStart + Utils4.addNgoacTrai4, yTop, paint);

            return new DrawModel(xStart + Utils4.addNgoacTrai10, yStart, 1);
        }
    }

    /**
     * Mixed number: Utils4.getHonSo gives the whole part, numerator and denominator. The whole
     * part is drawn at 85% size on the axis, then the fraction to its right with its bar on the
     * axis. Consumes the three parts plus 4 characters.
     */
    private DrawModel heSoHonSo(Canvas canvas, Paint paint, float xStart, float yStart,
                              String values, int i, float textSizeMain, float h){
        String[] value = Utils4.getHonSo(values, i + 1);
        String nguyen = value[0];
        String tu = value[1];
        String mau = value[2];

        float textSizeNguyen = 0.85f*textSizeMain;
        paint.setTextSize(textSizeNguyen);
        float h1 =  Utils.measurChar(paint);
        DrawModel matrix = drawMain(canvas, paint, xStart, yStart, nguyen, textSizeNguyen, h1);
        paint.setTextSize(textSizeMain);

        float addX1 = matrix.xEnd();
        MeasurFracMode max1 = MeasurFrac.drawMain(paint, addX1, tu, textSizeMain);
        MeasurFracMode max2 = MeasurFrac.drawMain(paint, addX1, mau, textSizeMain);

        // Widths of numerator and denominator. The wider row starts at addX1 and the narrower one
        // is shifted by half the difference; the draws below take xMau for the numerator and xTu
        // for the denominator, which gives that centring in both branches. Example: widths 60 and
        // 20 put the numerator at addX1 and the denominator at addX1 + 20.
        float xAdd1 = max1.xEnd() - addX1;
        float xAdd2 = max2.xEnd() - addX1;
        float xTu, xMau;
        if (xAdd1 > xAdd2){
            xTu = addX1 + xAdd1/2 - xAdd2/2;
            xMau = addX1;
        } else {
            xMau = addX1 + xAdd2/2 - xAdd1/2;
            xTu = addX1;
        }

        float h2;

        if(UtilsNew.isMustMeasur(tu)){
            Float[] min_Max = new MeasurHeightAdd().getMinAndMax(paint, yStart, tu, textSizeMain, h);
            float min = min_Max[0];
            float max = min_Max[1];

            h2 = max - min;
        } else {
            h2 = h;
        }
        // The numerator's axis is raised by its height so its bottom meets the bar: with yStart
        // 100, h 40 and a plain numerator, 100 - 40 + 20 = 80, a row from 60 to 100. The
        // denominator starts at 120, a row from 100 to 140; getTrucGiuaNew moves either row down
        // if taller content rises above its top.
        float yTu = getTrucGiuaNew(paint, yStart - h2 + h/2, tu, h, false, textSizeMain);
        DrawModel matrix1 = drawMain(canvas, paint, xMau, yTu, tu, textSizeMain, h);

        float yMau = getTrucGiuaNew(paint, yStart + h/2, mau, h, false, textSizeMain);
        DrawModel matrix2 = drawMain(canvas, paint, xTu, yMau, mau, textSizeMain, h);

        float maxXEnd = Utils.getMaxBa(matrix1.xEnd(), matrix2.xEnd());
        canvas.drawLine(addX1, yStart, maxXEnd, yStart, paint);
        int value1 = nguyen.length() + tu.length() + mau.length() + 4;
        return new DrawModel(maxXEnd + 2, yStart, value1);
    }

    /**
     * Stacked fraction from Utils4.getFrac's numerator and denominator: the narrower row is
     * centred under or over the wider one, and the bar is drawn at yStart. Consumes both parts
     * plus 3 marker characters.
     */
    private DrawModel ngoacNhon(Canvas canvas, Paint paint,
                                              float xStart, float yStart,
                                              String values, int i, float textSizeMain, float h){
        String[] value = Utils4.getFrac(values, i + 1);
        String tu = value[0];
        String mau = value[1];

        float xTu, xMau;
        MeasurFracMode max1 = MeasurFrac.drawMain(paint, xStart, tu, textSizeMain);
        MeasurFracMode max2 = MeasurFrac.drawMain(paint, xStart , mau, textSizeMain);

        float xAdd1 = max1.xEnd() - xStart;
        float xAdd2 = max2.xEnd() - xStart;
        if (xAdd1 > xAdd2){
            xTu = xStart;
            xMau = xStart + xAdd1/2 - xAdd2/2;
        } else {
            xMau = xStart;
            xTu = xStart + xAdd2/2 - xAdd1/2;
        }

        float h1;

        if(UtilsNew.isMustMeasur(tu)){
            Float[] min_Max = new MeasurHeightAdd().getMinAndMax(paint, yStart, tu, textSizeMain, h);
            float min = min_Max[0];
            float max = min_Max[1];

            h1 = max - min;
        } else {
            h1 = h;
        }
        // The -4 here and +4 below keep both rows 4 px clear of the bar.
        float yTu = getTrucGiuaNew(paint, yStart - h1 + h/2, tu, h, false, textSizeMain) - 4;
        DrawModel matrix = drawMain(canvas, paint, xTu, yTu, tu, textSizeMain, h);


        float yMau = getTrucGiuaNew(paint, yStart + h/2, mau, h, false, textSizeMain) + 4;
        DrawModel matrix1 = drawMain(canvas, paint, xMau, yMau, mau, textSizeMain, h);

        float xFinal = Utils.getMaxBa(matrix.xEnd(), matrix1.xEnd());
        canvas.drawLine(xStart, yStart, xFinal, yStart, paint);
        int value1 = tu.length() + mau.length() + 3;
        return new DrawModel(xFinal + 2, yStart, value1);
    }

    /**
     * Summation: Utils4.getSum gives the body, the start value of x and the upper bound. The ∑ is
     * drawn with baseline h/2 below the axis, the limits go below and above it at 70% size from
     * xStart, and the body starts at whichever limit ends further right, wrapped in parentheses so
     * that drawMain sizes them through ngoacTronTrai. Consumes the three parts plus 4 characters.
     */
    private DrawModel drawTongDay(Canvas canvas, Paint paint, float xStart, float yStart,
                         String values, int i, float textSizeMain, float h){
        String value[] = Utils4.getSum(values, i + 1);
        String bieuThuc = value[0];
        String bienChay = value[1];
        String denBao = value[2];
        paint.setTextSize(textSizeMain);
        float yC  = yStart + h/2;
        canvas.drawText("∑", xStart, yC, paint);
        // The marker's point is recorded at the sign's left edge, not at its centre as for plain
        // characters.
        addListPoint('\u2aaa', xStart, yStart, paint.measureText("∑"), h);
        String x = "x = " + bienChay;
        // get do dai
        float textSizeT = textSizeMain*0.7f;
        // MeasurFrac measures with the paint only, from xStart, so xMAX is already an absolute x.
        MeasurFracMode xC1 = MeasurFrac.drawMain(paint, xStart, x, textSizeT);
        MeasurFracMode xC2 = MeasurFrac.drawMain(paint, xStart , denBao, textSizeT);
        float xMAX;
        if (xC1.xEnd() > xC2.xEnd()){
            xMAX = xC1.xEnd();
        } else {
            xMAX = xC2.xEnd();
        }

        paint.setTextSize(textSizeMain);
        DrawModel matrix = drawMain(canvas, paint, xMAX, yStart, "("+bieuThuc+")", textSizeMain, h);

        // ve x va xtren
        paint.setTextSize(textSizeT);
        float h1 =  Utils.measurChar(paint);
        float hTren;
        if(UtilsNew.isMustMeasur(denBao)){
            Float[] min_Max = new MeasurHeightAdd().getMinAndMax(paint, yStart, denBao, textSizeT, h);
            float min = min_Max[0];
            float max = min_Max[1];

            hTren = max - min;
        } else {
            hTren = h1;
        }
        // The upper bound's starting axis, chosen so its block ends at yStart - h/2, the top of
        // the main line: h 40, hTren and h1 28 at yStart 100 give 100 - 20 - 28 + 14 = 66, a row
        // from 52 to 80.
        float yBaoTren = yStart - h/2 - hTren + h1/2;

        // Lower limit: its axis is h1/2 below the sign's baseline yC, plus getAddTrucGiua's shift
        // for tall content.
        drawMain(canvas, paint,
                xStart, yC + h1/2 + getAddTrucGiua(paint, yStart + h1/2, bienChay, h1,
                        false, textSizeT),
                "x = " + bienChay, textSizeT, h1);

        drawMain(canvas, paint,
                xStart, getTrucGiuaNew(paint, yBaoTren, denBao, h1, false, textSizeT), denBao, textSizeT, h1);
        paint.setTextSize(textSizeMain);

        int c = bienChay.length() + denBao.length() + bieuThuc.length() + 4;
        return new DrawModel(matrix.xEnd(), yStart, c);
    }

    /**
     * Product: same layout and consumed count as drawTongDay, with ∏ and the parts from
     * Utils4.getProduct.
     */
    private DrawModel drawTichDay(Canvas canvas, Paint paint, float xStart, float yStart,
                        String values, int i, float textSizeMain, float h){
        String value[] = Utils4.getProduct(values, i + 1);
        String bieuThuc = value[0];
        String bienChay = value[1];
        String denBao = value[2];
        paint.setTextSize(textSizeMain);
        float yC  = yStart + h/2;
        canvas.drawText("∏", xStart, yC, paint);
        addListPoint('\u2aac', xStart, yStart, paint.measureText("∏"), h);
        String x = "x = " + bienChay;
        // get do dai
        float textSizeT = textSizeMain*0.7f;
        MeasurFracMode xC1 = MeasurFrac.drawMain(paint, xStart, x, textSizeT);
        MeasurFracMode xC2 = MeasurFrac.drawMain(paint, xStart , denBao, textSizeT);
        float xMAX;
        if (xC1.xEnd() > xC2.xEnd()){
            xMAX = xC1.xEnd();
        } else {
            xMAX = xC2.xEnd();
        }

        paint.setTextSize(textSizeMain);
        DrawModel matrix = drawMain(canvas, paint, xMAX, yStart, "("+bieuThuc+")", textSizeMain, h);

        // ve x va xtren
        paint.setTextSize(textSizeT);
        float h1 =  Utils.measurChar(paint);
        float hTren;
        if(UtilsNew.isMustMeasur(denBao)){
            Float[] min_Max = new MeasurHeightAdd().getMinAndMax(paint, yStart, denBao, textSizeT, h);
            float min = min_Max[0];
            float max = min_Max[1];

            hTren = max - min;
        } else {
            hTren = h1;
        }
        float yBaoTren = yStart - h/2 - hTren + h1/2;

        drawMain(canvas, paint,
                xStart, yC + h1/2 + getAddTrucGiua(paint, yStart + h1/2, bienChay, h1,
                        false, textSizeT),
                "x = " + bienChay, textSizeT, h1);

        drawMain(canvas, paint,
                xStart, getTrucGiuaNew(paint, yBaoTren, denBao, h1, false, textSizeT), denBao, textSizeT, h1);
        paint.setTextSize(textSizeMain);

        int c = bienChay.length() + denBao.length() + bieuThuc.length() + 4;
        return new DrawModel(matrix.xEnd(), yStart, c);
    }

    /**
     * Integral: Utils4.getTichPhan gives the integrand, the lower bound and the upper bound.
     * Unlike drawTongDay, the limits start 3 px right of the ∫, the lower one is drawn bare rather
     * than as "x = ...", and the integrand is followed by "dx" without parentheses. Consumes the
     * three parts plus 4.
     */
    private DrawModel drawTichPhan(Canvas canvas, Paint paint, float xStart, float yStart,
                        String values, int i, float textSizeMain, float h){
        String value[] = Utils4.getTichPhan(values, i + 1);
        String bieuThuc = value[0];
        String bienChay = value[1];
        String denBao = value[2];
        paint.setTextSize(textSizeMain);
        float yC  = yStart + h/2;
        canvas.drawText("∫", xStart, yC, paint);
        addListPoint('\u2ab9', xStart, yStart, paint.measureText("∫"), h);
        float xC = xStart + paint.measureText("∫") + 3;
        // get do dai
        float textSizeT = textSizeMain*0.7f;
        // The limit widths are measured from xC, so xMAX is where the integrand starts.
        MeasurFracMode xC1 = MeasurFrac.drawMain(paint, xC, bienChay, textSizeT);
        MeasurFracMode xC2 = MeasurFrac.drawMain(paint, xC , denBao, textSizeT);
        float xMAX;
        if (xC1.xEnd() > xC2.xEnd()){
            xMAX = xC1.xEnd();
        } else {
            xMAX = xC2.xEnd();
        }

        paint.setTextSize(textSizeMain);
        DrawModel matrix = drawMain(canvas, paint, xMAX, yStart, bieuThuc + "dx", textSizeMain, h);

        // ve x va xtren
        paint.setTextSize(textSizeT);
        float h1 =  Utils.measurChar(paint);
        float hTren;
        if(UtilsNew.isMustMeasur(denBao)){
            Float[] min_Max = new MeasurHeightAdd().getMinAndMax(paint, yStart, denBao, textSizeT, h);
            float min = min_Max[0];
            float max = min_Max[1];

            hTren = max - min;
        } else {
            hTren = h1;
        }
        float yBaoTren = yStart - h/2 - hTren + h1/2;


        drawMain(canvas, paint,
                xC, yC + h1/2 + getAddTrucGiua(paint, yStart + h1/2, bienChay, h1,
                        false, textSizeT),
                bienChay, textSizeT, h1);

        drawMain(canvas, paint,
                xC, getTrucGiuaNew(paint, yBaoTren, denBao, h1, false, textSizeT), denBao, textSizeT, h1);
        paint.setTextSize(textSizeMain);
        int c = bienChay.length() + denBao.length() + bieuThuc.length() + 4;
        return new DrawModel(matrix.xEnd(), yStart, c);
    }

    /**
     * Logarithm: Utils4.getLogN gives the base and the argument. "log" is drawn with baseline 2 px
     * above yStart + h/2; the base follows at 70% size with its axis at yStart + h/2, the bottom
     * of the main line, so it sits as a subscript; the argument follows in parentheses at full
     * size. Consumes both parts plus 3.
     */
    private DrawModel drawLogN(Canvas canvas, Paint paint, float xStart, float yStart,
                      String values, int i, float textSizeMain, float h){
        HeSo heso= Utils4.getLogN(values, i + 1);
        String heso1 = heso.getHeso1();
        String heso2 = heso.getHeso2();
        paint.setTextSize(textSizeMain);
        float yC  = yStart + h/2;
        canvas.drawText("log", xStart, yC - 2, paint);
        float xC = xStart + paint.measureText("log");
        // get do dai
        float textSizeT = textSizeMain*0.7f;
        paint.setTextSize(textSizeT);
        float h1 =  Utils.measurChar(paint);

        DrawModel matrix = drawMain(canvas, paint, xC,
                yC + getAddTrucGiua(paint, yStart + h1/2, heso1, h1,
                        false, textSizeT),
                heso1, textSizeT, h1);

        paint.setTextSize(textSizeMain);
        DrawModel matrix1 = drawMain(canvas, paint,
                matrix.xEnd(), yStart, "("+heso2+")", textSizeMain, h);
        int c = heso1.length() + heso2.length() + 3;
        return new DrawModel(matrix1.xEnd(), yStart, c);
    }

    /**
     * Derivative at a point: Utils4.getDaoHam gives the function and the point. A d over dx
     * fraction as wide as "dx" comes first, then the function in parentheses, a vertical bar from
     * the main line's top down to the dx row, and "x = point" at 70% size after it as a subscript.
     * Consumes both parts plus 3.
     */
    private DrawModel drawDaoham(Canvas canvas, Paint paint, float xStart, float yStart,
                                String values, int i, float textSizeMain, float h){
        HeSo heso= Utils4.getDaoHam(values, i + 1);
        String heso1 = heso.getHeso1();
        String heso2 = heso.getHeso2();
        paint.setTextSize(textSizeMain);
        float measurText = paint.measureText("dx");
        // "d" is offset by a quarter of the width of "dx" and has its baseline 2 px above the bar;
        // "dx" has its baseline h + 2 below the axis.
        canvas.drawText("d", xStart + measurText / 4, yStart - 2, paint);
        float yDx = yStart + h;
        canvas.drawText("dx", xStart, yDx + 2, paint);
        float xC = xStart + measurText;
        canvas.drawLine(xStart, yStart, xC, yStart, paint);
        // get do dai
        paint.setTextSize(textSizeMain);
        // The trailing space leaves a space's width between the ')' and the vertical bar.
        DrawModel matrix = drawMain(canvas, paint, xC + 2, yStart, "("+heso1+") ", textSizeMain, h);

        canvas.drawLine(matrix.xEnd(), yStart - h/2, matrix.xEnd() , yDx, paint);
        // get do dai
        float textSizeT = textSizeMain*0.7f;

        paint.setTextSize(textSizeT);
        float h1 =  Utils.measurChar(paint);

        float addTrucGiua = getAddTrucGiua(paint, yStart + h1/2, heso2, h1,
                false, textSizeT);
        DrawModel matrix1 = drawMain(canvas, paint, matrix.xEnd() + 6,
                yStart + h/2 + addTrucGiua,
                "x = " + heso2, textSizeT, h1);

        int c = heso1.length() + heso2.length() + 3;
        return new DrawModel(matrix1.xEnd(), yStart, c);
    }

    /**
     * Draws "×10" at 80% size on the main baseline and consumes only its marker; what follows is
     * drawn by drawMain as usual.
     */
    private DrawModel drawExp(Canvas canvas, Paint paint, float xStart, float yStart, String values, int i,
                              float textSizeMain, float h) {
        float textSizeNhon = textSizeMain*0.8f;
        paint.setTextSize(textSizeNhon);

        canvas.drawText("×10", xStart, yStart + h/2 - 2, paint);
        float xEnd = xStart + paint.measureText("×10");
        paint.setTextSize(textSizeMain);

        return new DrawModel(xEnd, yStart, 1);
    }

    /**
     * Draws a small "g" at 70% size with its baseline on the axis, half a line above the normal
     * baseline, and consumes only its marker.
     */
    private DrawModel drawGrad(Canvas canvas, Paint paint, float xStart, float yStart, String values, int i,
                               float textSizeMain, float h) {
        float textSizeNhon = textSizeMain*0.7f;
        paint.setTextSize(textSizeNhon);

        canvas.drawText("g", xStart, yStart, paint);
        float xEnd = xStart + paint.measureText("g");
        paint.setTextSize(textSizeMain);
        return new DrawModel(xEnd, yStart, 1);
    }

    /**
     * Same as drawGrad, with "r".
     */
    private DrawModel drawRad(Canvas canvas, Paint paint, float xStart, float yStart, String values, int i,
                              float textSizeMain, float h) {
        float textSizeNhon = textSizeMain*0.7f;
        paint.setTextSize(textSizeNhon);

        canvas.drawText("r", xStart, yStart, paint);
        float xEnd = xStart + paint.measureText("r");
        paint.setTextSize(textSizeMain);
        return new DrawModel(xEnd, yStart, 1);
    }

    /**
     * n-th root: Utils4.getCanN gives the index (heso1) and the radicand (heso2). The index is
     * drawn first at 70% size from xStart, its block ending at yCan, half a line above the
     * radicand's bottom; the radicand follows sizeDrawCan further right at full size on the axis.
     * The sign is then drawn in three strokes: down from under the index to the radicand's bottom,
     * up to paddingNum*2 above its top, and across at that height to its end. Consumes both parts
     * plus 3.
     */
    private DrawModel drawCanN(Canvas canvas, Paint paint,
                                float xStart, float yStart,
                                String values, int i, float textSizeMain, float h){

        // The point is recorded with sizeDrawCan as its width before anything is drawn.
        addListPoint('\u2ab3', xStart, yStart, Utils4.sizeDrawCan, h);
        HeSo heso = Utils4.getCanN(values, i + 1);
        String heso2 = heso.getHeso2();
        String bieuthuc = heso.getHeso1();
        float minBthuc, maxBthuc;
        if(UtilsNew.isMustMeasur(heso2)){
            Float[] min_Max = new MeasurHeightAdd().getMinAndMax(paint, yStart, heso2, textSizeMain, h);
            minBthuc = min_Max[0];
            maxBthuc = min_Max[1];
        } else {
            minBthuc = yStart - h/2;
            maxBthuc = yStart + h/2;
        }

        // Only a reference axis for measuring the index; just the index's height, not its
        // position, feeds yH.
        float yCanNhoT = maxBthuc - h ;

        float textSizeNK = textSizeMain*0.7f;
        paint.setTextSize(textSizeNK);
        float h1 =  Utils.measurChar(paint);

        // heso lon
        float maxCanhon, minCanlon;
        if(UtilsNew.isMustMeasur(bieuthuc)){
            Float[] min_Max = new MeasurHeightAdd().getMinAndMax(paint, yCanNhoT, bieuthuc, textSizeNK, h1);
            minCanlon = min_Max[0];
            maxCanhon = min_Max[1];
        } else {
            minCanlon = yCanNhoT - h1/2;
            maxCanhon = yCanNhoT + h1/2;
        }

        float yCan = maxBthuc - h/2;
        // yH is the index's starting axis, so its block ends at yCan: maxBthuc 120, h 40 and a
        // plain index with h1 28 give yCan 100 and yH = 100 - 28 + 14 = 86, a row from 72 to 100.
        float yH = yCan - (maxCanhon - minCanlon) + h1/2;

        DrawModel matrix = drawMain(canvas, paint, xStart,
                getTrucGiuaNew(paint, yH , bieuthuc, h1,
                        false, textSizeNK),
                bieuthuc, textSizeNK, h1);
        float bthucEnd = matrix.xEnd() + Utils4.sizeDrawCan;
        paint.setTextSize(textSizeMain);
        DrawModel matrix1 = drawMain(canvas, paint,
                bthucEnd, yStart, heso2, textSizeMain, h);

        canvas.drawLine(matrix.xEnd() - Utils4.sizeDrawCan, yCan,
                matrix.xEnd(), maxBthuc,
                paint);
        canvas.drawLine(matrix.xEnd() , maxBthuc,
                matrix.xEnd()+ Utils4.sizeDrawCan, minBthuc - Utils4.paddingNum*2,
                paint);
        canvas.drawLine(matrix.xEnd()+ Utils4.sizeDrawCan, minBthuc - Utils4.paddingNum*2,
                matrix1.xEnd(), minBthuc - Utils4.paddingNum*2,
                paint);

        float xEnd = matrix1.xEnd();
        // drawMain returns its own axis, so yEnd equals yStart.
        float yEnd = matrix1.yEnd();

        return new DrawModel(xEnd, yEnd, bieuthuc.length() + 3 + heso2.length());
    }

    /**
     * Square root: the radicand from Utils4.getCan2 is drawn 2 * sizeDrawCan right of xStart; the
     * sign is a short stroke starting 3 px below maxBthuc - h/2 (yStart for plain content) down to
     * the radicand's bottom, a stroke up to paddingNum*2 above its top, and a bar to its end.
     * Consumes the radicand plus 2 markers. Declared synchronized, so it holds the same monitor as
     * drawMain.
     */
    private synchronized DrawModel drawCanHai(Canvas canvas, Paint paint,
                                float xStart, float yStart,
                                String values, int i, float textSizeMain, float h){
        // The point is recorded where the first stroke ends, at xStart + sizeDrawCan.
        addListPoint('\u2ab1', xStart + Utils4.sizeDrawCan, yStart, Utils4.sizeDrawCan, h);
        String value = Utils4.getCan2(values, i + 1);
        float minBthuc, maxBthuc;
        if(UtilsNew.isMustMeasur(value)){
            Float[] min_Max = new MeasurHeightAdd().getMinAndMax(paint, yStart, value, textSizeMain, h);
            minBthuc = min_Max[0];
            maxBthuc = min_Max[1];
        } else {
            minBthuc = yStart - h/2;
            maxBthuc = yStart + h/2;
        }



        DrawModel matrix = drawMain(canvas, paint, xStart + Utils4.sizeDrawCan*2, yStart, value, textSizeMain, h);

        canvas.drawLine(xStart, 3 + (maxBthuc - h/2),
                xStart + Utils4.sizeDrawCan, maxBthuc,
                paint);
        canvas.drawLine(xStart + Utils4.sizeDrawCan, maxBthuc,
                xStart + Utils4.sizeDrawCan*2, minBthuc - Utils4.paddingNum*2,
                paint);
        canvas.drawLine(xStart + Utils4.sizeDrawCan*2, minBthuc - Utils4.paddingNum*2,
                matrix.xEnd(), minBthuc - Utils4.paddingNum*2,
                paint);
        return new DrawModel(matrix.xEnd(), yStart, value.length() + 2);
    }
    
    /**
     * Exponent: Utils4.getMu, called at the marker itself, gives the base (heso1) and the exponent
     * (heso2). The base is only measured here, to find its top yBau, and is not drawn; the
     * exponent is drawn at 70% size with its axis on that top edge. Consumes the exponent plus 2
     * markers.
     */
    private DrawModel mu(Canvas canvas, Paint paint,
                                            float xStart, float yStart,
                                            String values, int i, float textSizeMain, float h){
        HeSo heso = Utils4.getMu(values, i);
        String heso1 = heso.getHeso1();
        String heso2 = heso.getHeso2();
        float yBau;
        if(UtilsNew.isMustMeasur(heso1)){
            Float[] min_Max = new MeasurHeightAdd().getMinAndMax(paint, yStart, heso1, textSizeMain, h);
            yBau = min_Max[0];
        } else {
            yBau = yStart - h/2;
        }

        float textSizeNK = textSizeMain*0.7f;
        paint.setTextSize(textSizeNK);
        float h2 =  Utils.measurChar(paint);
        DrawModel matrix = drawMain(canvas, paint,
                xStart, yBau, heso2, textSizeNK, h2);
        paint.setTextSize(textSizeMain);
        return new DrawModel(matrix.xEnd(), yStart, heso2.length() + 2);
    }

    /**
     * Draws ℯ at full size, then the exponent from Utils4.getEmu at 70% size with its axis on the
     * top of the main line. Consumes the exponent plus 2.
     */
    private DrawModel eMu(Canvas canvas, Paint paint,
                         float xStart, float yStart,
                         String values, int i, float textSizeMain, float h){
        String heso2 = Utils4.getEmu(values, i + 1);
        paint.setTextSize(textSizeMain);
        float yC  = yStart + h/2;
        canvas.drawText("\u212f", xStart, yC - 2, paint);
        float xC = xStart + paint.measureText("\u212f");
        // get do dai
        float textSizeT = textSizeMain*0.7f;
        paint.setTextSize(textSizeT);
        float h1 =  Utils.measurChar(paint);

        float y = yStart - h / 2.0f;
        DrawModel matrix = drawMain(canvas, paint, xC, y, heso2, textSizeT, h1);

        paint.setTextSize(textSizeMain);
        int c = heso2.length() + 2;
        return new DrawModel(matrix.xEnd(), yStart, c);
    }

    /**
     * Decides which characters get a LocalChar entry: digits, the listed letters and symbols, the
     * placeholder square, and the markers that drawCanHai, drawTongDay, drawTichDay, drawTichPhan
     * and drawCanN record for themselves. Brackets, the fraction, power and log markers and the
     * cursor are never recorded.
     */
    public static boolean haveAddPoint(char x){
        return  x == '0'
                || x == '1'
                || x == '2'
                || x == '3'
                || x == '4'
                || x == '5'
                || x == '6'
                || x == '7'
                || x == '8'
                || x == '9'
                || x == 'P'
                || x == '\u03c0'
                || x == 'e'
                || x == '+'
                || x == '-'
                || x == '\u00d7'
                || x == '\u22c7'
                || x == ':'
                || x == '\u00f7'
                || x == '.'
                || x == '!'
                || x == 'X'
                || x == '\u25a1'
                || x == 'Y'
                || x == 'A'
                || x == 'B'
                || x == 'C'
                || x == 'D'
                || x == 'E'
                || x == 'F'
                || x == '\u2ab1'
                || x == '\u2aaa'
                || x == '\u2aac'
                || x == '\u2ab9'
                || x == '\u2ab3'
                || x == ',';
    }
}
