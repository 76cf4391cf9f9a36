package com.calnera.calcpro.grapfic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.calnera.calcpro.MainApplication;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.UtilsNew;
import com.calnera.calcpro.grapfic.model.DrawModel;
import com.calnera.calcpro.grapfic.model.MeasurFracMode;
import com.calnera.calcpro.model.HeSo;
import com.calnera.calcpro.theme.ResourceBase;
import com.calnera.calcpro.theme.ThemeControl;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the expression drawers. A subclass walks the string in drawMain and hands each
 * structure marker to the routine here, which lays out the parts, draws the bars, radicals and
 * signs, and draws the parts back through the subclass's drawMain, so the subclass's character
 * rules apply inside structures too. Every routine takes (x, middle axis, string, index of the
 * marker, text size, character height) and returns the end x, the axis and how many characters it
 * consumed, markers included.
 */
public abstract class DrawMathBase {
    private final ResourceBase resourceBase = ThemeControl.getBaseTheme();
    private final Context context = MainApplication.getInstance().getContext();
    protected float textSize = Utils4.getTextSizeMain();
    protected int colorOfText = resourceBase.ofTextCalculation(context);
    /**
     * Colour of operators and the cursor.
     */
    protected int clDau = resourceBase.ofDauDraw(context);
    protected int clClear = Color.TRANSPARENT;
    protected int widthParents, heightParents;
    /**
     * Height of the whole expression, set by getMiddleAxisNew when asked to measure.
     */
    protected float heightDraw;

    public abstract void run(Canvas canvas, Paint paint);

    protected abstract String getValues();

    protected abstract DrawModel drawMain(Canvas canvas, Paint paint, float x, float y, String values,
                                          float textSize, float h);

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setColorOfText(int colorOfText) {
        this.colorOfText = colorOfText;
    }

    public void setWidthParents(int widthParents) {
        this.widthParents = widthParents;
    }

    public void setHeightParents(int heightParents) {
        this.heightParents = heightParents;
    }

    /**
     * Both absolute-value markers become '❘', which is not '|', so they draw as plain text and not
     * in the cursor colour. null stays null.
     */
    protected String updateValues(String values) {
        if (values == null) return null;
        if (values.contains("⤣")) {
            values = values.replaceAll("⤣", "❘");
        }
        if (values.contains("⤤")) {
            values = values.replaceAll("⤤", "❘");
        }
        return values;
    }

    /**
     * Returns the axis y lowered so the tallest content does not rise above the line top
     * (y - h/2). With measure true it also records the expression's height in heightDraw; nested
     * layouts pass false so they do not overwrite it.
     */
    protected float getMiddleAxisNew(Paint paint, float y, String values, float h, boolean measure,
                                     float textSize) {
        return y + getAddMiddleAxis(paint, y, values, h, measure, textSize);
    }

    /**
     * How far the axis must move down. Example: y 50, h 40 and a top of 10 give 20.
     */
    private float getAddMiddleAxis(Paint paint, float y, String values, float h, boolean measure,
                                   float textSize) {
        if (UtilsNew.isMustMeasur(values)) {
            Float[] minMax = new MeasurHeightAdd().getMinAndMax(paint, y, values, textSize, h);
            float min = minMax[0];
            float max = minMax[1];
            float top = y - h / 2;
            if (measure) {
                heightDraw = max - min;
            }
            return min < top ? top - min : 0;
        }
        if (measure) {
            heightDraw = h;
        }
        return 0;
    }

    /**
     * Top and bottom of an expression laid out on axis y. Plain text is one line high.
     */
    private Float[] getMinMax(Paint paint, float y, String values, float textSize, float h) {
        if (UtilsNew.isMustMeasur(values)) {
            return new MeasurHeightAdd().getMinAndMax(paint, y, values, textSize, h);
        }
        return new Float[]{y - h / 2, y + h / 2};
    }

    /**
     * Sends the marker at index i to its routine; returns null for a plain character.
     */
    DrawModel drawStructure(Canvas canvas, Paint paint, float x, float y, String values, int i,
                            float textSize, float h) {
        char c = values.charAt(i);
        switch (c) {
            case '\u2ab1':
                return drawCanHai(canvas, paint, x, y, values, i, textSize, h);
            case '\u2ab3':
                return drawCanN(canvas, paint, x, y, values, i, textSize, h);
            case '\u2ab5':
                return mu(canvas, paint, x, y, values, i, textSize, h);
            case '\u2abb':
                return heSoHonSo(canvas, paint, x, y, values, i, textSize, h);
            case '\u29c2':
                return drawExp(canvas, paint, x, y, textSize, h);
            case '\u25c0':
                return sub(canvas, paint, x, y, values, i, textSize, h);
            case '\u2ab7':
                return eMu(canvas, paint, x, y, values, i, textSize, h);
            case '\u29bc':
                return drawGrad(canvas, paint, x, y, textSize);
            case '\u29bd':
                return drawRad(canvas, paint, x, y, textSize);
            case '\u21e8':
                return drawLogN(canvas, paint, x, y, values, i, textSize, h);
            case '\u226a':
                return drawExp(canvas, paint, values, i, x, y, textSize, h);
            case '\u2aaa':
                return drawTongDay(canvas, paint, x, y, values, i, textSize, h);
            case '\u2aac':
                return drawTichDay(canvas, paint, x, y, values, i, textSize, h);
            case '\u2ab9':
                return drawTichPhan(canvas, paint, x, y, values, i, textSize, h);
            case '\u2a79':
                return drawDaoham(canvas, paint, x, y, values, i, textSize, h);
            case '\u225a':
                return ngoacNhon(canvas, paint, x, y, values, i, textSize, h);
            case '\u2272':
                return drawUnder(canvas, paint, x, y, values, i, textSize, h);
            case '(':
                return ngoacTronTrai(canvas, paint, x, y, values, i, textSize, h);
            case ')':
                return ngoacTronPhai(canvas, paint, x, y, values, i, textSize, h);
            case '\u2241':
                return drawTextPlain(canvas, paint, x, y, values, i, textSize, h);
            case '\u2251':
                return drawHePt(canvas, paint, x, y, values, i, textSize, h);
            case '\u22e6':
                return drawNgoacVuong(canvas, paint, x, y, values, i, textSize, h);
            case '\u2a42':
            case '\u2a43':
            case '\u2a44':
            case '\u2a45':
                return drawVector(canvas, paint, x, y, textSize, h, c);
            default:
                return null;
        }
    }

    /**
     * Characters consumed by the structure opening at i: up to and including its closing marker,
     * or only the marker when it is not closed.
     */
    private static int countBlock(String values, int i, char open, char close) {
        int end = Utils4.getEndCharTien(open, close, values, i + 1);
        if (end < values.length() && values.charAt(end) == close) {
            return end + 1 - i;
        }
        return 1;
    }

    /**
     * Draws '(' sized to the content up to its match. If the match is ')', that is drawn and
     * consumed too, with a following exponent raised to the bracket's top.
     */
    protected DrawModel ngoacTronTrai(Canvas canvas, Paint paint, float xStart, float yStart,
                                      String values, int i, float textSizeMain, float h) {
        float add10 = Utils4.getAddNgoacTrai10();
        float add4 = Utils4.getAddNgoacTrai4();
        int j = Utils4.getValuesNgoacTronTien(i + 1, values);
        String valueNgoac = i + 1 < j ? values.substring(i + 1, j) : "";
        Float[] edges = bracketEdges(paint, yStart, valueNgoac, textSizeMain, h);
        float yBot = edges[0], yTop = edges[1];

        canvas.drawLine(xStart + add10, yBot, xStart + add4, yBot + add10, paint);
        canvas.drawLine(xStart + add4, yBot + add10, xStart + add4, yTop - add10, paint);
        canvas.drawLine(xStart + add4, yTop - add10, xStart + add10, yTop, paint);

        DrawModel x = drawMain(canvas, paint, xStart + add10, yStart, valueNgoac, textSizeMain, h);

        if (j < values.length() && values.charAt(j) == ')') {
            float xEnd = x.xEnd();
            closingBracket(canvas, paint, xEnd, yBot, yTop);

            if (j + 1 < values.length() && values.charAt(j + 1) == '\u2ab5') {
                int r = Utils4.getEndCharTien('\u2ab5', '\u2ab6', values, j + 2);
                String exponent = values.substring(j + 2, r);
                float textSizeNho = textSizeMain * 0.7f;
                paint.setTextSize(textSizeNho);
                float h1 = Utils.measurChar(paint);
                DrawModel matrix = drawMain(canvas, paint, xEnd + add10, yBot, exponent, textSizeNho, h1);
                paint.setTextSize(textSizeMain);
                // The content, both brackets, the exponent and its two markers.
                return new DrawModel(matrix.xEnd(), yStart, x.count() + exponent.length() + 4);
            }
            return new DrawModel(xEnd + add10, yStart, x.count() + 2);
        }
        // With no matching ')', only '(' and the content are consumed.
        return new DrawModel(x.xEnd(), yStart, x.count() + 1);
    }

    /**
     * A ')' that ngoacTronTrai did not consume: sized to the content back to its '(' and drawn
     * alone.
     */
    protected DrawModel ngoacTronPhai(Canvas canvas, Paint paint, float xStart, float yStart,
                                      String values, int i, float textSizeMain, float h) {
        int j = Utils4.getValuesNgoacTronLui(values, i - 1);
        String valueNgoac = j + 1 < i ? values.substring(j + 1, i) : "";
        Float[] edges = bracketEdges(paint, yStart, valueNgoac, textSizeMain, h);
        closingBracket(canvas, paint, xStart, edges[0], edges[1]);
        return new DrawModel(xStart + Utils4.getAddNgoacTrai10(), yStart, 1);
    }

    /**
     * Upper (on screen) and lower edge of round brackets around the content; one line high if
     * measuring fails.
     */
    private Float[] bracketEdges(Paint paint, float yStart, String content, float textSizeMain, float h) {
        try {
            return getMinMax(paint, yStart, content, textSizeMain, h);
        } catch (Exception e) {
            return new Float[]{yStart - h / 2, yStart + h / 2};
        }
    }

    /** A ')' drawn at x from yBot to yTop. */
    private void closingBracket(Canvas canvas, Paint paint, float x, float yBot, float yTop) {
        float add10 = Utils4.getAddNgoacTrai10();
        float add4 = Utils4.getAddNgoacTrai4();
        canvas.drawLine(x + add4, yBot, x + add10, yBot + add10, paint);
        canvas.drawLine(x + add10, yBot + add10, x + add10, yTop - add10, paint);
        canvas.drawLine(x + add10, yTop - add10, x + add4, yTop, paint);
    }

    /**
     * Mixed number ⪻whole_numerator_denominator⪼: the whole part at 0.85 size, then a fraction
     * with its bar on the axis.
     */
    protected DrawModel heSoHonSo(Canvas canvas, Paint paint, float xStart, float yStart,
                                  String values, int i, float textSizeMain, float h) {
        String[] value = Utils4.getHonSo(values, i + 1);
        String nguyen = value[0];
        String tu = value[1];
        String mau = value[2];

        float textSizeNguyen = 0.85f * textSizeMain;
        paint.setTextSize(textSizeNguyen);
        float h1 = Utils.measurChar(paint);
        DrawModel matrix = drawMain(canvas, paint, xStart, yStart, nguyen, textSizeNguyen, h1);
        paint.setTextSize(textSizeMain);

        float addX1 = matrix.xEnd();
        MeasurFracMode max1 = MeasurFrac.drawMain(paint, addX1, tu, textSizeMain);
        MeasurFracMode max2 = MeasurFrac.drawMain(paint, addX1, mau, textSizeMain);
        float wTu = max1.xEnd() - addX1;
        float wMau = max2.xEnd() - addX1;
        // The narrower part is centred over the wider one.
        float xTu = addX1, xMau = addX1;
        if (wTu > wMau) {
            xMau = addX1 + wTu / 2 - wMau / 2;
        } else {
            xTu = addX1 + wMau / 2 - wTu / 2;
        }

        Float[] minMax = getMinMax(paint, yStart, tu, textSizeMain, h);
        float h2 = minMax[1] - minMax[0];
        // Unlike the plain fraction, the parts sit right against the bar.
        float yTu = getMiddleAxisNew(paint, yStart - h2 + h / 2, tu, h, false, textSizeMain);
        DrawModel matrix1 = drawMain(canvas, paint, xTu, yTu, tu, textSizeMain, h);
        float yMau = getMiddleAxisNew(paint, yStart + h / 2, mau, h, false, textSizeMain);
        DrawModel matrix2 = drawMain(canvas, paint, xMau, yMau, mau, textSizeMain, h);

        float maxXEnd = Utils.getMaxBa(matrix1.xEnd(), matrix2.xEnd());
        canvas.drawLine(addX1, yStart, maxXEnd, yStart, paint);
        return new DrawModel(maxXEnd + 2, yStart, nguyen.length() + tu.length() + mau.length() + 4);
    }

    /**
     * Fraction ≚numerator_denominator≜: the narrower part is centred over the wider one, with 4 px
     * between each part and the bar on the axis.
     */
    protected DrawModel ngoacNhon(Canvas canvas, Paint paint, float xStart, float yStart,
                                  String values, int i, float textSizeMain, float h) {
        String[] value = Utils4.getFrac(values, i + 1);
        String tu = value[0];
        String mau = value[1];

        MeasurFracMode max1 = MeasurFrac.drawMain(paint, xStart, tu, textSizeMain);
        MeasurFracMode max2 = MeasurFrac.drawMain(paint, xStart, mau, textSizeMain);
        float wTu = max1.xEnd() - xStart;
        float wMau = max2.xEnd() - xStart;
        float xTu = xStart, xMau = xStart;
        // Example: numerator 80 wide and denominator 30 wide put the denominator 25 px in.
        if (wTu > wMau) {
            xMau = xStart + wTu / 2 - wMau / 2;
        } else {
            xTu = xStart + wMau / 2 - wTu / 2;
        }

        Float[] minMax = getMinMax(paint, yStart, tu, textSizeMain, h);
        float h1 = minMax[1] - minMax[0];
        float yTu = getMiddleAxisNew(paint, yStart - h1 + h / 2, tu, h, false, textSizeMain) - 4;
        DrawModel matrix = drawMain(canvas, paint, xTu, yTu, tu, textSizeMain, h);
        float yMau = getMiddleAxisNew(paint, yStart + h / 2, mau, h, false, textSizeMain) + 4;
        DrawModel matrix1 = drawMain(canvas, paint, xMau, yMau, mau, textSizeMain, h);

        float xFinal = Utils.getMaxBa(matrix.xEnd(), matrix1.xEnd());
        canvas.drawLine(xStart, yStart, xFinal, yStart, paint);
        return new DrawModel(xFinal + 2, yStart, tu.length() + mau.length() + 3);
    }

    /**
     * Lower label "x = from" and upper bound at 0.7 size stacked at xStart beside the sign; the
     * body follows in parentheses after the wider label.
     */
    private DrawModel drawSign(Canvas canvas, Paint paint, float xStart, float yStart, String sign,
                               boolean boundsBeside, String[] value, String after,
                               float textSizeMain, float h) {
        String bieuThuc = value[0];
        String bienChay = value[1];
        String denBao = value[2];
        paint.setTextSize(textSizeMain);
        float yC = yStart + h / 2;
        canvas.drawText(sign, xStart, yC, paint);
        float xC = boundsBeside ? xStart + paint.measureText(sign) + 3 : xStart;
        String lower = boundsBeside ? bienChay : "x = " + bienChay;
        float textSizeT = textSizeMain * 0.7f;
        float xMax = Math.max(MeasurFrac.drawMain(paint, xC, lower, textSizeT).xEnd(),
                MeasurFrac.drawMain(paint, xC, denBao, textSizeT).xEnd());

        paint.setTextSize(textSizeMain);
        String body = boundsBeside ? bieuThuc + after : "(" + bieuThuc + ")";
        DrawModel matrix = drawMain(canvas, paint, xMax, yStart, body, textSizeMain, h);

        paint.setTextSize(textSizeT);
        float h1 = Utils.measurChar(paint);
        Float[] minMax = getMinMax(paint, yStart, denBao, textSizeT, h1);
        float hTren = minMax[1] - minMax[0];
        // The upper bound's bottom sits on the top of the main line, whatever its own height.
        float yBaoTren = yStart - h / 2 - hTren + h1 / 2;

        drawMain(canvas, paint, xC, yC + h1 / 2 + getAddMiddleAxis(paint, yStart + h1 / 2, lower, h1,
                false, textSizeT), lower, textSizeT, h1);
        drawMain(canvas, paint, xC, getMiddleAxisNew(paint, yBaoTren, denBao, h1, false, textSizeT),
                denBao, textSizeT, h1);
        paint.setTextSize(textSizeMain);
        // The three parts and four markers; "x = ", the parentheses and "dx" are only drawn.
        int c = bieuThuc.length() + bienChay.length() + denBao.length() + 4;
        return new DrawModel(matrix.xEnd(), yStart, c);
    }

    /**
     * Sum ⪪body_from_to⪫.
     */
    protected DrawModel drawTongDay(Canvas canvas, Paint paint, float xStart, float yStart,
                                    String values, int i, float textSizeMain, float h) {
        return drawSign(canvas, paint, xStart, yStart, "∑", false, Utils4.getSum(values, i + 1),
                "", textSizeMain, h);
    }

    /**
     * Product ⪬body_from_to⪭, laid out as the sum.
     */
    protected DrawModel drawTichDay(Canvas canvas, Paint paint, float xStart, float yStart,
                                    String values, int i, float textSizeMain, float h) {
        return drawSign(canvas, paint, xStart, yStart, "∏", false, Utils4.getProduct(values, i + 1),
                "", textSizeMain, h);
    }

    /**
     * Integral ⪹body_from_to⪺: the bounds sit right of the sign and the body ends with "dx".
     */
    protected DrawModel drawTichPhan(Canvas canvas, Paint paint, float xStart, float yStart,
                                     String values, int i, float textSizeMain, float h) {
        return drawSign(canvas, paint, xStart, yStart, "∫", true, Utils4.getTichPhan(values, i + 1),
                "dx", textSizeMain, h);
    }

    /**
     * log_n ⇨base_argument⪮: the base as a small subscript, then the argument in parentheses.
     */
    protected DrawModel drawLogN(Canvas canvas, Paint paint, float xStart, float yStart,
                                 String values, int i, float textSizeMain, float h) {
        HeSo heso = Utils4.getLogN(values, i + 1);
        String heso1 = heso.getHeso1();
        String heso2 = heso.getHeso2();
        paint.setTextSize(textSizeMain);
        float yC = yStart + h / 2;
        canvas.drawText("log", xStart, yC - 2, paint);
        float xC = xStart + paint.measureText("log");
        float textSizeT = textSizeMain * 0.7f;
        paint.setTextSize(textSizeT);
        float h1 = Utils.measurChar(paint);
        DrawModel matrix = drawMain(canvas, paint, xC,
                yC + getAddMiddleAxis(paint, yStart + h1 / 2, heso1, h1, false, textSizeT),
                heso1, textSizeT, h1);
        paint.setTextSize(textSizeMain);
        DrawModel matrix1 = drawMain(canvas, paint, matrix.xEnd(), yStart, "(" + heso2 + ")",
                textSizeMain, h);
        return new DrawModel(matrix1.xEnd(), yStart, heso1.length() + heso2.length() + 3);
    }

    /**
     * Derivative ⩹function_point⩺: "d" over "dx", the function in parentheses, a vertical bar and
     * a small "x = point" below the line.
     */
    protected DrawModel drawDaoham(Canvas canvas, Paint paint, float xStart, float yStart,
                                   String values, int i, float textSizeMain, float h) {
        HeSo heso = Utils4.getDaoHam(values, i + 1);
        String heso1 = heso.getHeso1();
        String heso2 = heso.getHeso2();
        paint.setTextSize(textSizeMain);
        float measurText = paint.measureText("dx");
        canvas.drawText("d", xStart + measurText / 4, yStart - 2, paint);
        float yDx = yStart + h;
        canvas.drawText("dx", xStart, yDx + 2, paint);
        float xC = xStart + measurText;
        canvas.drawLine(xStart, yStart, xC, yStart, paint);
        DrawModel matrix = drawMain(canvas, paint, xC + 2, yStart, "(" + heso1 + ") ", textSizeMain, h);
        canvas.drawLine(matrix.xEnd(), yStart - h / 2, matrix.xEnd(), yDx, paint);

        float textSizeT = textSizeMain * 0.7f;
        paint.setTextSize(textSizeT);
        float h1 = Utils.measurChar(paint);
        float add = getAddMiddleAxis(paint, yStart + h1 / 2, heso2, h1, false, textSizeT);
        DrawModel matrix1 = drawMain(canvas, paint, matrix.xEnd() + 6, yStart + h / 2 + add,
                "x = " + heso2, textSizeT, h1);
        paint.setTextSize(textSizeMain);
        return new DrawModel(matrix1.xEnd(), yStart, heso1.length() + heso2.length() + 3);
    }

    /**
     * ⧂ draws "×10" at 0.8 size; the exponent digits that follow are drawn by the caller's walk.
     */
    protected DrawModel drawExp(Canvas canvas, Paint paint, float xStart, float yStart,
                                float textSizeMain, float h) {
        paint.setTextSize(textSizeMain * 0.8f);
        canvas.drawText("×10", xStart, yStart + h / 2 - 2, paint);
        float xEnd = xStart + paint.measureText("×10");
        paint.setTextSize(textSizeMain);
        return new DrawModel(xEnd, yStart, 1);
    }

    /**
     * E-notation exponent ≪n≫ after a mantissa: "×10" with n raised at 0.7 size.
     */
    protected DrawModel drawExp(Canvas canvas, Paint paint, String values, int i, float xStart,
                                float yStart, float textSizeMain, float h) {
        int end = Utils4.getEndCharTien('\u226a', '\u226b', values, i + 1);
        String exponent = values.substring(i + 1, end);
        DrawModel ten = drawExp(canvas, paint, xStart, yStart, textSizeMain, h);
        float textSizeNK = textSizeMain * 0.7f;
        paint.setTextSize(textSizeNK);
        float h1 = Utils.measurChar(paint);
        DrawModel matrix = drawMain(canvas, paint, ten.xEnd(), yStart - h / 2, exponent, textSizeNK, h1);
        paint.setTextSize(textSizeMain);
        return new DrawModel(matrix.xEnd(), yStart, countBlock(values, i, '\u226a', '\u226b'));
    }

    /**
     * ⦼: a small "g" (grads) with its baseline on the axis, so it sits raised.
     */
    protected DrawModel drawGrad(Canvas canvas, Paint paint, float xStart, float yStart,
                                 float textSizeMain) {
        return drawSmall(canvas, paint, "g", xStart, yStart, textSizeMain);
    }

    /**
     * ⦽: a small raised "r" (radians).
     */
    protected DrawModel drawRad(Canvas canvas, Paint paint, float xStart, float yStart,
                                float textSizeMain) {
        return drawSmall(canvas, paint, "r", xStart, yStart, textSizeMain);
    }

    private DrawModel drawSmall(Canvas canvas, Paint paint, String s, float xStart, float yStart,
                                float textSizeMain) {
        paint.setTextSize(textSizeMain * 0.7f);
        canvas.drawText(s, xStart, yStart, paint);
        float xEnd = xStart + paint.measureText(s);
        paint.setTextSize(textSizeMain);
        return new DrawModel(xEnd, yStart, 1);
    }

    /**
     * n-th root ⪳index_radicand⪴: the index is drawn small at xStart and the radical sign starts
     * one sign width before the index ends, so the two overlap. The overline sits paddingNum*2
     * above the top of the radicand.
     */
    protected DrawModel drawCanN(Canvas canvas, Paint paint, float xStart, float yStart,
                                 String values, int i, float textSizeMain, float h) {
        float sizeDrawCan = Utils4.getSizeDrawCan();
        float paddingNum = Utils4.getPaddingNum();
        HeSo heso = Utils4.getCanN(values, i + 1);
        String bieuthuc = heso.getHeso1();
        String heso2 = heso.getHeso2();
        Float[] minMax = getMinMax(paint, yStart, heso2, textSizeMain, h);
        float minBthuc = minMax[0];
        float maxBthuc = minMax[1];

        float yCanNhoT = maxBthuc - h;
        float textSizeNK = textSizeMain * 0.7f;
        paint.setTextSize(textSizeNK);
        float h1 = Utils.measurChar(paint);
        Float[] minMaxIndex = getMinMax(paint, yCanNhoT, bieuthuc, textSizeNK, h1);

        // The tick of the sign starts half a line above the radicand's lower edge; the index's
        // bottom is placed on it.
        float yCan = maxBthuc - h / 2;
        float yH = yCan - (minMaxIndex[1] - minMaxIndex[0]) + h1 / 2;
        DrawModel matrix = drawMain(canvas, paint, xStart,
                getMiddleAxisNew(paint, yH, bieuthuc, h1, false, textSizeNK), bieuthuc, textSizeNK, h1);
        paint.setTextSize(textSizeMain);
        DrawModel matrix1 = drawMain(canvas, paint, matrix.xEnd() + sizeDrawCan, yStart, heso2,
                textSizeMain, h);

        float top = minBthuc - paddingNum * 2;
        canvas.drawLine(matrix.xEnd() - sizeDrawCan, yCan, matrix.xEnd(), maxBthuc, paint);
        canvas.drawLine(matrix.xEnd(), maxBthuc, matrix.xEnd() + sizeDrawCan, top, paint);
        canvas.drawLine(matrix.xEnd() + sizeDrawCan, top, matrix1.xEnd(), top, paint);
        return new DrawModel(matrix1.xEnd(), yStart, bieuthuc.length() + heso2.length() + 3);
    }

    /**
     * Square root ⪱radicand⪲: the radicand starts two sign widths in, leaving room for the sign.
     */
    protected DrawModel drawCanHai(Canvas canvas, Paint paint, float xStart, float yStart,
                                   String values, int i, float textSizeMain, float h) {
        float sizeDrawCan = Utils4.getSizeDrawCan();
        float paddingNum = Utils4.getPaddingNum();
        String value = Utils4.getCan2(values, i + 1);
        Float[] minMax = getMinMax(paint, yStart, value, textSizeMain, h);
        float minBthuc = minMax[0];
        float maxBthuc = minMax[1];

        DrawModel matrix = drawMain(canvas, paint, xStart + sizeDrawCan * 2, yStart, value,
                textSizeMain, h);

        float top = minBthuc - paddingNum * 2;
        canvas.drawLine(xStart, 3 + (maxBthuc - h / 2), xStart + sizeDrawCan, maxBthuc, paint);
        canvas.drawLine(xStart + sizeDrawCan, maxBthuc, xStart + sizeDrawCan * 2, top, paint);
        canvas.drawLine(xStart + sizeDrawCan * 2, top, matrix.xEnd(), top, paint);
        return new DrawModel(matrix.xEnd(), yStart, value.length() + 2);
    }

    /**
     * Power ⪵exponent⪶ after its base: only the exponent is drawn here, at 0.7 size with its axis
     * on the top edge of the base (found from the string before the marker).
     */
    protected DrawModel mu(Canvas canvas, Paint paint, float xStart, float yStart, String values,
                           int i, float textSizeMain, float h) {
        HeSo heso = Utils4.getMu(values, i);
        String heso1 = heso.getHeso1();
        String heso2 = heso.getHeso2();
        float yBau = getMinMax(paint, yStart, heso1, textSizeMain, h)[0];

        float textSizeNK = textSizeMain * 0.7f;
        paint.setTextSize(textSizeNK);
        float h2 = Utils.measurChar(paint);
        DrawModel matrix = drawMain(canvas, paint, xStart, yBau, heso2, textSizeNK, h2);
        paint.setTextSize(textSizeMain);
        return new DrawModel(matrix.xEnd(), yStart, heso2.length() + 2);
    }

    /**
     * ⪷exponent⪸: ℯ with its exponent at 0.7 size on the line top.
     */
    protected DrawModel eMu(Canvas canvas, Paint paint, float xStart, float yStart, String values,
                            int i, float textSizeMain, float h) {
        String heso2 = Utils4.getEmu(values, i + 1);
        paint.setTextSize(textSizeMain);
        canvas.drawText("\u212f", xStart, yStart + h / 2 - 2, paint);
        float xC = xStart + paint.measureText("\u212f");
        float textSizeT = textSizeMain * 0.7f;
        paint.setTextSize(textSizeT);
        float h1 = Utils.measurChar(paint);
        DrawModel matrix = drawMain(canvas, paint, xC, yStart - h / 2, heso2, textSizeT, h1);
        paint.setTextSize(textSizeMain);
        return new DrawModel(matrix.xEnd(), yStart, heso2.length() + 2);
    }

    /**
     * A small index on the lower edge of the line, as the base of log_n.
     */
    private DrawModel drawLowered(Canvas canvas, Paint paint, float xStart, float yStart, String value,
                                  float textSizeMain, float h) {
        float textSizeT = textSizeMain * 0.7f;
        paint.setTextSize(textSizeT);
        float h1 = Utils.measurChar(paint);
        DrawModel matrix = drawMain(canvas, paint, xStart,
                yStart + h / 2 + getAddMiddleAxis(paint, yStart + h1 / 2, value, h1, false, textSizeT),
                value, textSizeT, h1);
        paint.setTextSize(textSizeMain);
        return matrix;
    }

    /**
     * Subscript ◀index◁, as in μ◀N◁.
     */
    protected DrawModel sub(Canvas canvas, Paint paint, float xStart, float yStart, String values,
                            int i, float textSizeMain, float h) {
        String value = Utils4.getSub(values, i);
        DrawModel matrix = drawLowered(canvas, paint, xStart, yStart, value, textSizeMain, h);
        return new DrawModel(matrix.xEnd(), yStart, value.length() + 2);
    }

    /**
     * Index under the line ≲index≳, as in a≲1≳ for a₁.
     */
    protected DrawModel drawUnder(Canvas canvas, Paint paint, float xStart, float yStart,
                                  String values, int i, float textSizeMain, float h) {
        String value = Utils4.getUnder(values, i + 1);
        DrawModel matrix = drawLowered(canvas, paint, xStart, yStart, value, textSizeMain, h);
        return new DrawModel(matrix.xEnd(), yStart, value.length() + 2);
    }

    /**
     * Plain text ≁text≃: drawn as one run of text, without operator spacing or sized brackets.
     * Text holding structures still goes through drawMain so they are laid out.
     */
    protected DrawModel drawTextPlain(Canvas canvas, Paint paint, float xStart, float yStart,
                                      String values, int i, float textSizeMain, float h) {
        String value = Utils4.getTextPlain(values, i + 1);
        int count = countBlock(values, i, '\u2241', '\u2243');
        if (UtilsNew.isMustMeasur(value)) {
            DrawModel matrix = drawMain(canvas, paint, xStart, yStart, value, textSizeMain, h);
            return new DrawModel(matrix.xEnd(), yStart, count);
        }
        paint.setTextSize(textSizeMain);
        canvas.drawText(value, xStart, yStart + h / 2 - 2, paint);
        return new DrawModel(xStart + paint.measureText(value), yStart, count);
    }

    /**
     * System ≑row_row…≒: the rows stacked around the axis behind a left brace.
     */
    protected DrawModel drawHePt(Canvas canvas, Paint paint, float xStart, float yStart,
                                 String values, int i, float textSizeMain, float h) {
        return drawRows(canvas, paint, xStart, yStart, Utils4.getHePt(values, i + 1),
                countBlock(values, i, '\u2251', '\u2252'), true, textSizeMain, h);
    }

    /**
     * Alternatives ⋦row_row…⋧: the rows stacked around the axis behind a square bracket.
     */
    protected DrawModel drawNgoacVuong(Canvas canvas, Paint paint, float xStart, float yStart,
                                       String values, int i, float textSizeMain, float h) {
        return drawRows(canvas, paint, xStart, yStart, Utils4.getNgoacVuong(values, i + 1),
                countBlock(values, i, '\u22e6', '\u22e7'), false, textSizeMain, h);
    }

    private DrawModel drawRows(Canvas canvas, Paint paint, float xStart, float yStart, String[] parts,
                               int count, boolean brace, float textSizeMain, float h) {
        List<String> rows = new ArrayList<>();
        for (String part : parts) {
            if (!part.isEmpty()) rows.add(part);
        }
        float gap = Utils4.getPaddingNum() * 2;
        List<Float[]> extents = new ArrayList<>();
        float total = 0;
        for (String row : rows) {
            Float[] minMax = getMinMax(paint, 0, row, textSizeMain, h);
            extents.add(minMax);
            total += minMax[1] - minMax[0];
        }
        total += gap * Math.max(0, rows.size() - 1);
        float top = yStart - total / 2;
        float bottom = top + total;
        float w = Utils4.getAddNgoacTrai10();
        float xRow = xStart + w + Utils4.getAddNgoacTrai4();
        float xEnd = xRow;
        float y = top;
        for (int k = 0; k < rows.size(); k++) {
            Float[] minMax = extents.get(k);
            DrawModel matrix = drawMain(canvas, paint, xRow, y - minMax[0], rows.get(k), textSizeMain, h);
            xEnd = Math.max(xEnd, matrix.xEnd());
            y += minMax[1] - minMax[0] + gap;
        }
        if (brace) {
            float mid = (top + bottom) / 2;
            canvas.drawLine(xStart + w, top, xStart + w / 2, top + w / 2, paint);
            canvas.drawLine(xStart + w / 2, top + w / 2, xStart + w / 2, mid - w / 2, paint);
            canvas.drawLine(xStart + w / 2, mid - w / 2, xStart, mid, paint);
            canvas.drawLine(xStart, mid, xStart + w / 2, mid + w / 2, paint);
            canvas.drawLine(xStart + w / 2, mid + w / 2, xStart + w / 2, bottom - w / 2, paint);
            canvas.drawLine(xStart + w / 2, bottom - w / 2, xStart + w, bottom, paint);
        } else {
            canvas.drawLine(xStart + w, top, xStart + w / 4, top, paint);
            canvas.drawLine(xStart + w / 4, top, xStart + w / 4, bottom, paint);
            canvas.drawLine(xStart + w / 4, bottom, xStart + w, bottom, paint);
        }
        return new DrawModel(xEnd, yStart, count);
    }

    /**
     * Vectors ⩂ ⩃ ⩄ ⩅: the letters a, b, c, d with an arrow above.
     */
    protected DrawModel drawVector(Canvas canvas, Paint paint, float xStart, float yStart,
                                   float textSizeMain, float h, char c) {
        String letter = String.valueOf((char) ('a' + (c - '\u2a42')));
        paint.setTextSize(textSizeMain);
        canvas.drawText(letter, xStart, yStart + h / 2 - 2, paint);
        float w = paint.measureText(letter);
        float yArrow = yStart - h / 2 - 2;
        float head = h / 6;
        canvas.drawLine(xStart, yArrow, xStart + w, yArrow, paint);
        canvas.drawLine(xStart + w - head, yArrow - head / 2, xStart + w, yArrow, paint);
        canvas.drawLine(xStart + w - head, yArrow + head / 2, xStart + w, yArrow, paint);
        return new DrawModel(xStart + w, yStart, 1);
    }
}
