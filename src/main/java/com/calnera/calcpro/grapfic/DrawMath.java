/*
 * Draws a calculator expression string onto a Canvas and keeps it in view by panning, on top of
 * the layout routines inherited from DrawMathBase. Each frame starts in run(): it reads the text,
 * lets getXStart pick the left edge xStartMain, lets applyToCanvas pick a vertical offset, paints
 * an optional highlight box, and then calls drawMain. drawMain walks the string, hands each
 * structured marker character to its drawing routine and draws plain characters itself, advancing
 * one x cursor. While drawing, selected characters record their positions in mListPoint, which
 * getListPoint exposes. The optional Perspective2 holds the pan translations, and this class sets
 * their limits.
 */
package com.calnera.calcpro.grapfic;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;

import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.grapfic.model.DrawModel;
import com.calnera.calcpro.grapfic.model.LocalChar;
import com.calnera.calcpro.grapfic.model.ModelCheckContro;

import java.util.ArrayList;
import java.util.List;

public class DrawMath extends DrawMathBase {
    /**
     * Positions of the characters drawn in the last frame; run() empties it at the start of every
     * frame, so it only ever describes the latest draw.
     */
    private List<LocalChar> mListPoint;
    /**
     * Left x of the whole expression for the current frame; getXStart rewrites it each frame
     * before both the highlight box and drawMain read it.
     */
    private float xStartMain = 5;
    /**
     * Text drawn when no view was given; setText fills it.
     */
    private String valuesMain = "";
    private Perspective2 perspective;
    private final Typeface typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
    private boolean isAllowsZoom = true;
    /**
     * When set, the view's tag is the text source instead of valuesMain.
     */
    private View mView;
    private boolean isHighlighted = false;
    private boolean alignLeft = false;
    /**
     * Extra gap put on each side of an operator; it stays 2 until the first run() replaces it with
     * half a space width at the current text size.
     */
    private float spacing = 2;

    public DrawMath(View view) {
        this.mView = view;
    }

    public DrawMath() {

    }


    /**
     * Records a character's position only when haveAddPoint accepts it, so brackets, spaces and
     * other characters it rejects leave no entry.
     */
    private void addListPoint(char c, float xTam, float top, float width, float height) {
        if (DrawMath.haveAddPoint(c)) {
            mListPoint.add(new LocalChar(c, xTam, top, width, height));
        }
    }

    /**
     * Sets the vertical pan limits and returns the y offset that run() adds to drawMain's
     * baseline. When the drawn height is taller than the parent minus 30, the lowest allowed
     * translation is the overflow. For example, heightParents 200 and heightDraw 300 give a
     * minimum of -130, and the current translation is returned. Otherwise the translation is reset
     * and 0 is returned, so short content is not shifted.
     */
    private float applyToCanvas() {
        float res = 0;

        if (heightDraw > (heightParents - 30)) {
            if (perspective != null) {
                perspective.setMinTranslateY(heightParents - 30 - heightDraw);
                res = perspective.getmSurfaceTranslationY();
            }
        } else {
            if (perspective != null) {
                perspective.setMinTranslateY(-30000);
                perspective.resetTransactionY();
            }

        }

        return res;
    }

    /**
     * Returns the prefix of the string up to and including the element that holds the '|' marker,
     * or the whole string if no '|' is found. Structured markers are consumed whole through
     * getBeforContro, which reports both their text and their length, so a '|' inside a structure
     * ends the scan after that whole structure. For example, "12|3" returns "12|".
     */
    private String getStringBeforeContro(String string) {
        int xStart = 0;
        String value = "";
        ModelCheckContro modelCheckContro;

        // The test on value runs before each step, so the scan stops right after the element whose
        // text contains '|'.
        while (xStart < string.length() && !value.contains("|")) {

            char c = string.charAt(xStart);

            switch (c) {
                case '\u225a':
                    modelCheckContro = getBeforContro.phanSo(string, xStart);
                    value = modelCheckContro.getValues();
                    xStart += modelCheckContro.getCount();
                    break;
                case '\u2ab1':
                    modelCheckContro = getBeforContro.canHai(string, xStart);
                    value = modelCheckContro.getValues();
                    xStart += modelCheckContro.getCount();
                    break;

                case '\u2ab3':
                    modelCheckContro = getBeforContro.canN(string, xStart);
                    value = modelCheckContro.getValues();
                    xStart += modelCheckContro.getCount();
                    break;

                case '\u2ab5':

                    modelCheckContro = getBeforContro.mu(string, xStart);
                    value = modelCheckContro.getValues();
                    xStart += modelCheckContro.getCount();
                    break;

                case '\u2abb':
                    modelCheckContro = getBeforContro.honSo(string, xStart);
                    value = modelCheckContro.getValues();
                    xStart += modelCheckContro.getCount();
                    break;

                case '\u21e8':
                    modelCheckContro = getBeforContro.logN(string, xStart);
                    value = modelCheckContro.getValues();
                    xStart += modelCheckContro.getCount();
                    break;

                case '\u2aac':
                    modelCheckContro = getBeforContro.tichDay(string, xStart);
                    value = modelCheckContro.getValues();
                    xStart += modelCheckContro.getCount();
                    break;

                case '\u2aaa':
                    modelCheckContro = getBeforContro.tongDay(string, xStart);
                    value = modelCheckContro.getValues();
                    xStart += modelCheckContro.getCount();
                    break;

                case '\u2a79':
                    modelCheckContro = getBeforContro.daoHam(string, xStart);
                    value = modelCheckContro.getValues();
                    xStart += modelCheckContro.getCount();
                    break;

                case '\u2ab9':
                    modelCheckContro = getBeforContro.tichPhan(string, xStart);
                    value = modelCheckContro.getValues();
                    xStart += modelCheckContro.getCount();
                    break;

                default:
                    value = String.valueOf(c);
                    xStart++;

            }

        }

        return string.substring(0, xStart);

    }

    /**
     * Horizontal pan of the perspective, or 0 when none is set.
     */
    private float getTransactionX() {
        return perspective != null ? perspective.getmSurfaceTranslationX() : 0;
    }

    /**
     * Chooses the left-aligned or right-aligned placement. Both set xStartMain as a side effect
     * and return the total width of the expression.
     */
    private synchronized float getXStart(Paint p, float textSize, String values) {
        if (alignLeft) {
            return getXStartAlignLeft(p, textSize, values);
        } else {
            return getXStartAlignRight(p, textSize, values);
        }
    }

    /**
     * Measures the expression from x 0. If its width is no more than the parent width minus 30,
     * the pan is reset and drawing starts at 5. Otherwise only the user's pan moves the start,
     * scaled by 0.75, and then it is clamped. The start may not go past 5, where the current pan
     * becomes the maximum. The right end may not come inside widthParents minus 40, where the
     * current pan becomes the minimum. Between the two, both limits stay wide.
     */
    private synchronized float getXStartAlignLeft(Paint p, float textSize, String values) {
        xStartMain = 5;
        DrawModel drawModel = MeasurFrac.drawMain(p, 0, values, textSize);
        float xLats = drawModel.xEnd();

        if (xLats > widthParents - 30) {
            float transactionX = getTransactionX();
            if (transactionX != 0) {
                xStartMain += (0.75f) * transactionX;

                if (xStartMain >= 5) {
                    setMaxX(transactionX);
                    setMinX(-300000);
                    xStartMain = 5;
                } else if ((xStartMain + xLats < widthParents - 40)) {
                    xStartMain = widthParents - 40 - xLats;
                    setMinX(transactionX);
                    setMaxX(30000);
                } else {
                    setMaxX(30000);
                    setMinX(-30000);
                }
            }
        } else {
            if (perspective != null){
                perspective.resetTransactionX();
            }
            xStartMain = 5;
        }

        return xLats;
    }

    /**
     * Like the left-aligned version, but when the text overflows it first shifts the start so the
     * part up to the '|' marker is visible. xLast is where that prefix ends when drawn from 5, and
     * xConLai is the width left after it.
     */
    private synchronized float getXStartAlignRight(Paint p, float textSize, String values) {
        xStartMain = 5;
        DrawModel drawModel = MeasurFrac.drawMain(p, 0, values, textSize);
        float xLats = drawModel.xEnd();

        if (xLats > widthParents - 30) {
            String stringBeforeContro = getStringBeforeContro(values);
            DrawModel drawModel2 = MeasurFrac.drawMain(p, 5, stringBeforeContro, textSize);
            float xLast = drawModel2.xEnd();
            float xConLai = xLats - (xLast - 5);

            // The prefix ends past the screen width minus 40, so the text shifts left by the
            // overflow plus a margin. The margin is 40% of the parent width, or the remaining
            // width plus 60 if that is smaller. For example, with a width of 1000 for both
            // Utils.width() and widthParents, xLast 1200 and xConLai 100: 100 is not above 400, so
            // the start is 5 - 200 - 160 = -355.
            if (xLast >= (Utils.width() - 40)) {//ngoai khoang
                if (xConLai > widthParents * 0.4) {
                    xStartMain = 5 - (xLast - Utils.width()) - (float) (widthParents * 0.4);
                } else {
                    xStartMain = 5 - (xLast - Utils.width()) - (xConLai + 60);
                }
            } else if (xLast <= 0) {//an mat
                xStartMain = 5 + Math.abs(xLast) + 40;
            }

            // The pan is applied on top of the placement for the marker, with the same clamps as
            // the left-aligned case. For example, with xLats 1500, widthParents 1000, a start of 5
            // and a pan of -800: the start becomes -595, its right end 905 is under 960, so the
            // start is pinned at -540 and -800 becomes the minimum pan.
            float transactionX = getTransactionX();
            if (transactionX != 0) {
                xStartMain += (0.75f) * transactionX;

                if (xStartMain >= 5) {
                    setMaxX(transactionX);
                    setMinX(-300000);
                    xStartMain = 5;
                } else if ((xStartMain + xLats < widthParents - 40)) {
                    xStartMain = widthParents - 40 - xLats;
                    setMinX(transactionX);
                    setMaxX(30000);
                } else {
                    setMaxX(30000);
                    setMinX(-30000);
                }
            }
        } else {
            if (perspective != null){
                perspective.resetTransactionX();
            }
            xStartMain = 5;
        }

        return xLats;
    }


    /**
     * Decides which characters get a position entry in mListPoint. Digits and the listed letters,
     * operators and marker characters are accepted; anything else, such as brackets, space or '|',
     * is not.
     */
    public static boolean haveAddPoint(char c) {
        return (c >= '0' && c <= '9') || (c == 'P')
                || (c == '\u03c0') || (c == 'e')
                || (c == '+')
                || (c == '-')
                || (c == '\u00d7')
                || (c == '\u22c7')
                || (c == ':')
                || (c == '\u00f7')
                || (c == '.')
                || (c == '!')
                || (c == 'X')
                || (c == '\u25a1')
                || (c == 'Y')
                || (c == 'A') || (c == 'B') || (c == 'C')
                || (c == 'D') || (c == 'E') || (c == 'F')
                || (c == '\u2ab1')
                || (c == '\u2aaa')
                || (c == '\u2aac')
                || (c == '\u2ab9')
                || (c == '\u2ab3')
                || (c == ',')
                ;

    }

    /**
     * Pan values below 100, including 0 and negatives, become 30000, so a near-zero pan never
     * becomes the right-hand limit.
     */
    private void setMaxX(float x) {
        if (perspective != null) {
            if (x < 100) {
                perspective.setMaxTransactionX(30000);
            } else {
                perspective.setMaxTransactionX(x);
            }

        }
    }

    private void setMinX(float x) {
        if (perspective != null) {
            perspective.setMinTransactionX(x);
        }
    }

    /**
     * Records a point one dot width to the right of where this element starts, before the base
     * class draws it.
     */
    @Override
    protected synchronized DrawModel drawCanHai(Canvas canvas, Paint p, float xStartOld, float textSize, String values, int xStart, float textSize1, float heightCurrent) {
        float widthDot = Utils4.getSizeDrawCan();
        addListPoint('\u2ab1', xStartOld + widthDot, textSize, widthDot, heightCurrent);
        return super.drawCanHai(canvas, p, xStartOld, textSize, values, xStart, textSize1, heightCurrent);
    }

    /**
     * Records a point at the element's starting x before delegating; unlike drawCanHai there is no
     * dot-width shift.
     */
    @Override
    protected DrawModel drawCanN(Canvas canvas, Paint p, float xStart, float textSize, String values, int xStartCurrent, float textSize1, float heightCurrent) {
        float widthDot = Utils4.getSizeDrawCan();
        addListPoint('\u2ab3', xStart, textSize, widthDot, heightCurrent);
        return super.drawCanN(canvas, p, xStart, textSize, values, xStartCurrent, textSize1, heightCurrent);
    }

    /**
     * Draws values starting at xStartOld and returns the final x together with the full string
     * length as the count consumed. Each structured marker is passed to its routine, which returns
     * how many characters it consumed and where it ended. The loop then adds a fixed 2-pixel gap
     * after it. Plain characters take the default branch, which continues without that gap. The
     * textSize argument is used as a vertical offset in drawText, not as a font size; textSize1 is
     * the font size.
     */
    @Override
    protected synchronized DrawModel drawMain(Canvas canvas, Paint p, float xStartOld, float textSize, String values, float textSize1, float heightCurrent) {
        int xStart = 0;
        float xTam = xStartOld;

        while (xStart < values.length()) {
            DrawModel drawModel;
            char c = values.charAt(xStart);

            switch (c) {
                // Curly braces are consumed without drawing or advancing x.
                case '{':
                case '}':
                    xStart++;
                    continue;

                case '\u2ab1':
                    drawModel = drawCanHai(canvas, p, xTam, textSize, values, xStart, textSize1, heightCurrent);
                    xStart += drawModel.count();
                    xTam = drawModel.xEnd();
                    break;

                case '\u2ab3':
                    drawModel = drawCanN(canvas, p, xTam, textSize, values, xStart, textSize1, heightCurrent);
                    xStart += drawModel.count();
                    xTam = drawModel.xEnd();
                    break;

                case '\u2ab5':
                    drawModel = mu(canvas, p, xTam, textSize, values, xStart, textSize1, heightCurrent);
                    xStart += drawModel.count();
                    xTam = drawModel.xEnd();
                    break;

                case '\u2abb':
                    drawModel = heSoHonSo(canvas, p, xTam, textSize, values, xStart, textSize1, heightCurrent);
                    xStart += drawModel.count();
                    xTam = drawModel.xEnd();
                    break;

                case '\u29c2':
                    drawModel = drawExp(canvas, p, xTam, textSize, textSize1, heightCurrent);
                    xStart += drawModel.count();
                    xTam = drawModel.xEnd();
                    break;

                case '\u25c0':
                    drawModel = sub(canvas, p, xTam, textSize, values, xStart, textSize1, heightCurrent);
                    xStart += drawModel.count();
                    xTam = drawModel.xEnd();
                    break;

                case '\u2ab7':
                    drawModel = eMu(canvas, p, xTam, textSize, values, xStart, textSize1, heightCurrent);
                    xStart += drawModel.count();
                    xTam = drawModel.xEnd();
                    break;

                case '\u29bc':
                    drawModel = drawGrad(canvas, p, xTam, textSize, textSize1);
                    xStart += drawModel.count();
                    xTam = drawModel.xEnd();
                    break;

                case '\u29bd':
                    drawModel = drawRad(canvas, p, xTam, textSize, textSize1);
                    xStart += drawModel.count();
                    xTam = drawModel.xEnd();
                    break;

                case '\u21e8':
                    drawModel = drawLogN(canvas, p, xTam, textSize, values, xStart, textSize1, heightCurrent);
                    xStart += drawModel.count();
                    xTam = drawModel.xEnd();
                    break;

                case '\u226a':
                    drawModel = drawExp(canvas, p, values, xStart, xTam, textSize, textSize1, heightCurrent);
                    xStart += drawModel.count();
                    xTam = drawModel.xEnd();
                    break;

                case '\u2aaa':
                    drawModel = drawTongDay(canvas, p, xTam, textSize, values, xStart, textSize1, heightCurrent);
                    xStart += drawModel.count();
                    xTam = drawModel.xEnd();
                    break;

                case '\u2aac':
                    drawModel = drawTichDay(canvas, p, xTam, textSize, values, xStart, textSize1, heightCurrent);
                    xStart += drawModel.count();
                    xTam = drawModel.xEnd();
                    break;

                case '\u2ab9':
                    drawModel = drawTichPhan(canvas, p, xTam, textSize, values, xStart, textSize1, heightCurrent);
                    xStart += drawModel.count();
                    xTam = drawModel.xEnd();
                    break;

                case '\u2a79':
                    drawModel = drawDaoham(canvas, p, xTam, textSize, values, xStart, textSize1, heightCurrent);
                    xStart += drawModel.count();
                    xTam = drawModel.xEnd();
                    break;

                case '\u225a':
                    drawModel = ngoacNhon(canvas, p, xTam, textSize, values, xStart, textSize1, heightCurrent);
                    xStart += drawModel.count();
                    xTam = drawModel.xEnd();
                    break;

                case '\u2272':
                    drawModel = drawUnder(canvas, p, xTam, textSize, values, xStart, textSize1, heightCurrent);
                    xStart += drawModel.count();
                    xTam = drawModel.xEnd();
                    break;

                case '(':
                    drawModel = ngoacTronTrai(canvas, p, xTam, textSize, values, xStart, textSize1, heightCurrent);
                    xStart += drawModel.count();
                    xTam = drawModel.xEnd();
                    break;

                case ')':
                    drawModel = ngoacTronPhai(canvas, p, xTam, textSize, values, xStart, textSize1, heightCurrent);
                    xStart += drawModel.count();
                    xTam = drawModel.xEnd();
                    break;

                // Plain characters are measured and drawn at font size textSize1.
                default:
                    p.setTextSize(textSize1);
                    float width = p.measureText(String.valueOf(c));

                    // operators get extra spacing and the operator color
                    boolean bReservedSpace = (c == '+'
                            || c == '-'
                            || c == '\u00d7'
                            || c == '\u00f7'
                            || c == '%'
                            || c == '?');


                    // The operator's gap is added before the glyph and folded into its width, so
                    // the total advance is gap + glyph + gap. For example, with spacing 5, a glyph
                    // of 20 and xTam 100, the glyph is drawn at 105, its recorded centre is 117.5
                    // and the next character starts at 130.
                    if (bReservedSpace) {

                        xTam += spacing;
                        width += spacing;


                    } else if (c == 32) {
                        // A space advances only half its measured width and is never drawn.
                        width = (width) / 2;
                    }
                    // Characters outside 0 to widthParents are not painted but still advance x and
                    // are still recorded, so positions stay correct for text panned off screen.
                    if (xTam >= 0 && xTam < widthParents) {

                        if (bReservedSpace) {

                            // The color is switched back to colorOfText right after each colored
                            // glyph, because the same Paint is shared by later characters and by
                            // the base routines.
                            p.setColor(clDau);
                            canvas.drawText(String.valueOf(c), xTam, heightCurrent / 2 + textSize - 2, p);
                            p.setColor(colorOfText);

                        } else if (c == '|') {
                            p.setColor(clDau);
                            canvas.drawText(String.valueOf(c), xTam, heightCurrent / 2 + textSize - 2, p);
                            p.setColor(colorOfText);
                        } else if (c == '\u25a1') {
                            p.setColor(Color.RED);
                            canvas.drawText(String.valueOf(c), xTam, heightCurrent / 2 + textSize - 2, p);
                            p.setColor(colorOfText);
                        } else {
                            if (c != 32) {
                                canvas.drawText(String.valueOf(c), xTam, heightCurrent / 2 + textSize - 2, p);
                            }
                        }
                    }

                    // The recorded x is the centre of the character's advance, including any
                    // operator gap.
                    addListPoint(c, xTam + width / 2, textSize, width, heightCurrent);
                    xTam += width;
                    xStart++;
                    continue;
            }
            xTam += 2;
        }

        return new DrawModel(xTam, textSize, values.length());
    }

    /**
     * Records the element's start with the glyph width measured at the Paint's current text size,
     * then delegates.
     */
    @Override
    protected DrawModel drawTichDay(Canvas canvas, Paint p, float xStart, float textSize, String values, int xStartCurrent, float textSize1, float heightCurrent) {
        float width = p.measureText("\u220F");
        addListPoint('\u2aac', xStart, textSize, width, heightCurrent);
        return super.drawTichDay(canvas, p, xStart, textSize, values, xStartCurrent, textSize1, heightCurrent);
    }

    /**
     * Same recording as drawTichDay, using this element's own glyph width.
     */
    @Override
    protected DrawModel drawTichPhan(Canvas canvas, Paint p, float xStart, float textSize, String values, int xStartCurrent, float textSize1, float heightCurrent) {
        float width = p.measureText("\u222B");
        addListPoint('\u2ab9', xStart, textSize, width, heightCurrent);
        return super.drawTichPhan(canvas, p, xStart, textSize, values, xStartCurrent, textSize1, heightCurrent);
    }

    /**
     * Same recording as drawTichDay, using this element's own glyph width.
     */
    @Override
    protected DrawModel drawTongDay(Canvas canvas, Paint p, float xStart, float textSize, String values, int xStartCurrent, float textSize1, float heightCurrent) {
        float width = p.measureText("\u2211");
        addListPoint('\u2aaa', xStart, textSize, width, heightCurrent);
        return super.drawTongDay(canvas, p, xStart, textSize, values, xStartCurrent, textSize1, heightCurrent);
    }


    /**
     * Returns a fresh empty list before the first run(); after that it returns the live list,
     * which the next frame will clear.
     */
    List<LocalChar> getListPoint() {
        return mListPoint != null ? mListPoint : new ArrayList<>();
    }

    public Perspective2 getPerspective() {
        return perspective;
    }

    /**
     * The view's tag must be a String when a view was supplied; the result goes through
     * updateValues before use.
     */
    @Override
    public String getValues() {
        String values = mView == null ? valuesMain : (String) mView.getTag();
        return updateValues(values);
    }

    public boolean isHighlighted() {
        return isHighlighted;
    }


    /**
     * Renders one frame. The order matters: getXStart must set xStartMain before the highlight box
     * and drawMain read it. The canvas is cleared with clClear before anything is drawn.
     * applyToCanvas reads heightDraw, so it comes after the measuring call.
     */
    @Override
    public void run(Canvas canvas, Paint p) {
        // When zoom is allowed, the font size is the base size plus the amount from
        // Utils4.getBiendotextsize().
        float textSizeNew = isAllowsZoom ? textSize + Utils4.getBiendotextsize() : textSize;
        if (mListPoint == null) {
            mListPoint = new ArrayList<>();
        } else {
            mListPoint.clear();
        }
        float dp = Utils4.getDensity();
        float sizeStroke = dp * 1.7f;
        String values = getValues();
        float xLats = getXStart(p, textSizeNew, values);
        p.setColor(colorOfText);

        p.setStrokeWidth(sizeStroke);
        p.setTextSize(textSizeNew);
        try {
            p.setTypeface(typeface);
        } catch (Exception e) {
            Utils.LOG_ERROR("Error: settype");
        }
        canvas.drawColor(clClear);

        float heightCurrent = Utils.measurChar(p);
        // This result, plus the vertical pan from applyToCanvas, becomes the baseline offset
        // passed to drawMain.
        float textSize = getMiddleAxisNew(p, sizeStroke + heightCurrent / 2, values, heightCurrent, true, textSizeNew);
        float determinant = applyToCanvas();

        // The highlight box spans from xStartMain to xStartMain plus the measured width, padded by
        // a quarter of the character height. It is skipped when the text is only "|".
        if (isHighlighted) {
            if (!values.equals("|")) {
                float padding = heightCurrent / 4;
                float xEnd = xStartMain + xLats;
                // When the text contains '|', the box's right edge is pulled in by the padding,
                // and the text passed on is run through Utils.xoaNhay. The width used for the box
                // was measured before that step.
                if (values.contains("|")) {
                    xEnd -= padding;
                    values = Utils.xoaNhay(values);
                }
                if (!values.isEmpty()) {
                    p.setColor(Color.parseColor("#B3D7FC"));
                    canvas.drawRect(xStartMain - padding, 0 - padding, xEnd, 0 + heightDraw + padding, p);
                    p.setColor(colorOfText);
                }
            }
        }

        // Operator gaps are recomputed here from the current text size, after the width
        // measurement in getXStart has already run.
        spacing = p.measureText(" ") / 2;
        drawMain(canvas, p, xStartMain, textSize + determinant, values, textSizeNew, heightCurrent);
    }

    public void setAlignLeft(boolean alignLeft) {
        this.alignLeft = alignLeft;
    }

    public void setAllowsZoom(boolean allowsZoom) {
        isAllowsZoom = allowsZoom;
    }

    @Override
    public void setColorOfText(int color) {
        this.colorOfText = color;
    }

    public void setHighlighted(boolean highlighted) {
        isHighlighted = highlighted;
    }

    /**
     * The argument must not be null, since its vertical limit is set right away; the maximum Y pan
     * is 8 density units.
     */
    public void setPerspective(Perspective2 perspective) {
        this.perspective = perspective;
        perspective.setMaxTransacteY(Utils4.getDensity() * 8);
    }

    /**
     * A null argument becomes an empty string, and text containing '|' goes through Utils.xoaNhay
     * before it is stored. The stored text is only used when no view was supplied.
     */
    public void setText(String text) {
        if (text != null) {
            valuesMain = text.contains("|") ? Utils.xoaNhay(text) : text;
        } else {
            valuesMain = "";
        }
    }


}
