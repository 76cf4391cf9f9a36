/*
 * Draws a vertical bar chart on a Canvas as a Command. Each run recomputes the origin from the
 * perspective's pan, rescales the Y axis from its zoom factor, then paints the background, the
 * bars and the axes in that order. Subclasses supply the bars by overriding drawMain and calling
 * the drawAColumnData helpers. They seed the shared scale fields (goc, donViY, stepOy) in their
 * constructors. The Y scale is held as donViY pixels per tick of stepOy units, and pixelForAF, the
 * pixels per unit of frequency, follows from it.
 */
package com.calnera.calcpro.statistic;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.UtilsNew;
import com.calnera.calcpro.bigdecimal.BigNumber;
import com.calnera.calcpro.command.Command;
import com.calnera.calcpro.graph.Perspective;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class DrawChartBase implements Command {
    private final NumberFormat numberFormat = new DecimalFormat("#.##");
    /**
     * stepOy is the value between Y ticks, donViY the pixel distance between them, and pixelForAF
     * their ratio, used to turn a frequency into a bar height.
     */
    float stepOx = 5, stepOy = 5, donViY = 40, pixelForAF = 0;
    float heightNum = 30;
    /**
     * Chart origin in pixels; run overwrites it on every frame through calculatorGoc.
     */
    final Point goc = new Point(0, 800);
    final Paint mPaint;
    final int widthColumn;
    final float widthParent;
    final float heightParent;
    private final int heightChar;
    private final int widthChar;
    private final int colorChart = Color.parseColor("#6DE4E8");
    private final int colorChiSo = Color.GRAY;
    private final float strokeWidthToaDo;
    private final Perspective perspective;
    /**
     * Zoom limits for donViY: maxDonVi equals the full width (width / 3 * 3) and minDonVi a
     * thirtieth of it, e.g. 1080 and 36 on a screen 1080 pixels wide.
     */
    private final float maxDonVi;
    private final float minDonVi;

    public DrawChartBase(Perspective perspective) {
        this.perspective = perspective;
        widthParent = Utils.width();
        heightParent = Utils.height();
        maxDonVi = widthParent / 3f * 3;
        minDonVi = widthParent / 3f * 0.1f;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setTextSize(Utils4.getTextSizeS());
        float density = Utils4.getDensity();
        widthColumn = (int) (density*20);
        strokeWidthToaDo = density *2;
        Rect rect = new Rect();
        // The size of the glyph 8 serves as the per-character size when placing labels.
        mPaint.getTextBounds("8", 0, 1, rect);
        heightChar = rect.height();
        widthChar = rect.width();
    }

    private void calculatorGoc() {
        int height = Utils.height();
        float density = Utils4.getDensity();
        // The origin sits 10 dp from the left and at 80% of the screen height, shifted by the
        // perspective's pan so the chart moves with drags.
        goc.x = (int) (density*10+perspective.getmSurfaceTranslationX());
        goc.y = (int) ((float) (height * 0.8)+perspective.getmSurfaceTranslationY());
    }

    private void calculatorScale() {
        // The factor multiplies the current donViY, so zoom builds up across runs; once donViY
        // leaves [minDonVi, maxDonVi] the tick value changes and donViY resets to a third of the
        // width.
        donViY = donViY * perspective.getFactor();
        if (donViY > maxDonVi) {
            String valueStep = UtilsNew.getStringPlain(BigNumber.getBigDec(stepOy));
            // Past the upper limit, ticks get finer by text substitution: a step whose text
            // contains 5 has each 5 turned into 2 (50 → 20); otherwise the step halves. Past the
            // lower limit it goes the other way, 2 → 5 or doubling. Example: width 1080, stepOy 5,
            // donViY 1200 gives stepOy 2, donViY 360 and pixelForAF 180.
            if (valueStep.contains("5")) {
                stepOy = Float.parseFloat(valueStep.replace("5", "2"));
            } else {
                stepOy /= 2;
            }
            donViY = widthParent / 3f;
        } else if (donViY < minDonVi) {
            String valueStep = UtilsNew.getStringPlain(BigNumber.getBigDec(stepOy));
            if (valueStep.contains("2")) {
                stepOy = Float.parseFloat(valueStep.replace("2", "5"));
            } else {
                stepOy *= 2;
            }
            donViY = widthParent / 3f;
        }
        // Recomputed each run so bar heights follow the current tick spacing.
        pixelForAF = donViY / stepOy;
    }

    private void drawBg(Canvas canvas) {
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawPaint(mPaint);
    }

    private void drawChiSoOx(Canvas canvas, Paint paint, int goc_x, int goc_y, String text) {
        // draw text
        canvas.save();
        // Labels are turned 45° counterclockwise about their own baseline point so long category
        // names fit under narrow bars; save/restore keeps the rotation from affecting later
        // drawing.
        canvas.rotate(-45, goc_x, (float) (goc_y + heightChar * 1.5));
        drawTextCenter(canvas, paint, goc_x, goc_y, text);
        canvas.restore();
    }

    private void drawOx(Canvas canvas, Paint paint) {
        paint.setColor(colorChiSo);
        canvas.drawLine(goc.x, goc.y, canvas.getWidth(), goc.y, paint);
    }

    private void drawOy(Canvas canvas, Paint paint) {
        paint.setColor(colorChiSo);
        int screenHeight = canvas.getHeight();
        int goc_x = goc.x;
        int goc_y = goc.y;
        // The axis line runs from the top edge down to the origin; ticks then climb from the
        // origin in steps of donViY until they pass the top.
        canvas.drawLine(goc.x, 0, goc.x, goc.y, paint);
        int number = 1;
        int length = 13;
        while (goc_y > 0) {
            // While the chart is panned up, ticks lower than 1.5 screen heights are not drawn, but
            // number still advances so the labels above stay correct.
            if (goc_y <= screenHeight * 1.5) {
                canvas.drawLine(goc_x - length, goc_y, goc_x + length, goc_y, paint);
                goc_y = (int) (goc_y - donViY);
                // The label is written at the next tick up, so tick k (from 1) shows k * stepOy
                // and the origin tick has no label. The text starts 35 px plus one glyph width per
                // character left of the axis.
                String text = multiply(number, stepOy);
                canvas.drawText(text, goc_x - 35 - widthChar * text.length(), goc_y + heightNum / 2f, paint);
            } else {
                goc_y = (int) (goc_y - donViY);
            }
            number++;
        }
    }

    private void drawTextCenter(Canvas canvas, Paint paint, int goc_x, int goc_y, String text) {
        // The text is right-aligned, not centred: its end sits at goc_x and its baseline 1.5 glyph
        // heights below goc_y.
        canvas.drawText(text, goc_x - paint.measureText(text), (float) (goc_y + heightChar * 1.5), paint);
    }

    private String multiply(int no, double mul) {
        double res = no * mul;
        return formatNum(res);
    }

    /**
     * Draws a bar with its left edge at x and the given width, filled from top y down to the axis.
     * The category label goes below the axis and the value two glyph heights above the bar.
     */
    void drawAColumnData(Canvas canvas, int x, int y, int width, String typeX, String data_y) {
        mPaint.setColor(colorChart);
        canvas.drawRect(new Rect(x, y, x+width, goc.y), mPaint);
        mPaint.setColor(colorChiSo);
        mPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));

        drawChiSoOx(canvas, mPaint, x + width/2, goc.y + heightChar, typeX);

        mPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        drawTextCenter(canvas, mPaint, x+width/2, y-heightChar*2, data_y);
    }

    /**
     * Bar of fixed widthColumn centred on x; otherwise drawn like the overload above.
     */
    void drawAColumnData(Canvas canvas, int x, int y, String typeX, String data_y) {
        mPaint.setColor(colorChart);
        canvas.drawRect(new Rect(x-widthColumn/2, y, x+widthColumn/2, goc.y), mPaint);
        mPaint.setColor(colorChiSo);
        mPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));

        drawChiSoOx(canvas, mPaint, x, goc.y, typeX);

        mPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        drawTextCenter(canvas, mPaint, x, y-heightChar*2, data_y);
    }

    /**
     * Empty hook; subclasses draw their bars here, before the axes are painted over them.
     */
    void drawMain(Canvas canvas) {
    }

    void drawToaDo(Canvas canvas) {
        mPaint.setStrokeWidth(strokeWidthToaDo);
        mPaint.setStyle(Paint.Style.FILL);
        // heightNum is refreshed from the current paint so drawOy centres tick labels vertically
        // on their ticks.
        heightNum = Utils.measurChar(mPaint);
        mPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        drawOx(canvas, mPaint);
        drawOy(canvas, mPaint);
    }

    /**
     * Whole numbers print without decimals (3.0 → "3"); others get at most two decimals with
     * DecimalFormat's default half-even rounding (2.456 → "2.46").
     */
    String formatNum(double d) {
        int i = (int) d;
        if (d == i)
            return i + "";
        return numberFormat.format(d);
    }
    String formatNum(BigDecimal d) {
        // Truncates rather than rounds: 2.459 → "2.45", -1.237 → "-1.23".
        int scale = 2;
        d = d.setScale(scale, RoundingMode.DOWN);
        return BigNumber.toPlainString(d);
    }

    @Override
    public void run(Canvas canvas) {
        // The order matters: the origin and pixelForAF must be current before drawMain places
        // bars, and the axes come last so they lie on top of the bars.
        calculatorGoc();
        calculatorScale();
        drawBg(canvas);
        drawMain(canvas);
        drawToaDo(canvas);
    }

}
