package com.calnera.calcpro.command;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Point;
import android.graphics.Rect;

import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.graph.Perspective;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * Base of the commands that plot a curve on two axes. The origin goc sits at the middle of the
 * view plus the perspective's pan. On each axis stepOx (stepOy) is the value between two ticks and
 * donViX (donViY) the pixel gap between them, so pixelForX = donViX / stepOx pixels stand for one
 * unit. Zoom changes the gap; when the gap leaves its bounds the step moves along 1-2-5 and the
 * gap is rescaled with it, so the picture does not jump.
 */
public abstract class CommandBase implements Command {
    protected final Perspective perspective;
    /**
     * Origin in pixels; calculatorGoc overwrites it on every frame.
     */
    protected final Point goc = new Point(0, 0);
    protected final Paint graphPaint;

    protected BigDecimal stepOx = BigDecimal.ONE, stepOy = BigDecimal.ONE;
    protected float donViX, donViY;
    protected double pixelForX, pixelForY;

    protected int widthParent, heightParent;

    protected final float r, //bán kính của điểm
            strokeWidthBg, //nét vẽ lưới
            strokeGraph; // nét vẽ đồ thị

    private final float strokeWidthToaDo;
    private final float maxDonVi, minDonVi;
    private final Paint mPaint;
    private final Paint textPaint;
    private final float textHeight;
    private final int colorBg = Color.WHITE;
    private final int colorLuoi = Color.parseColor("#E6E6E6");
    private final int colorTruc = Color.GRAY;
    private final int colorChiSo = Color.DKGRAY;

    public CommandBase(Perspective perspective) {
        this.perspective = perspective;
        widthParent = Utils.width();
        heightParent = Utils.height();

        float density = Utils4.getDensity();
        r = 3 * density;
        strokeWidthBg = density;
        strokeGraph = 2 * density;
        strokeWidthToaDo = 1.5f * density;
        // Ticks start 60dp apart and stay between 30dp and 120dp.
        donViX = donViY = 60 * density;
        maxDonVi = 120 * density;
        minDonVi = 30 * density;

        graphPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        graphPaint.setStrokeWidth(strokeGraph);
        graphPaint.setStrokeCap(Paint.Cap.ROUND);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(Utils4.getTextSizeS());
        textPaint.setColor(colorChiSo);
        Rect rect = new Rect();
        textPaint.getTextBounds("8", 0, 1, rect);
        textHeight = rect.height();

        pixelForX = donViX / stepOx.doubleValue();
        pixelForY = donViY / stepOy.doubleValue();
    }

    /**
     * The origin is the middle of the view, moved by the pan.
     */
    protected void calculatorGoc() {
        goc.x = (int) (widthParent / 2f + perspective.getmSurfaceTranslationX());
        goc.y = (int) (heightParent / 2f + perspective.getmSurfaceTranslationY());
    }

    /**
     * Takes the zoom gathered since the last frame into the tick gaps and updates pixelForX and
     * pixelForY.
     */
    protected void calculatorScale() {
        donViX *= perspective.getFactorX();
        donViY *= perspective.getFactorY();
        while (donViX > maxDonVi) {
            BigDecimal step = stepDown(stepOx);
            donViX = (float) (donViX * step.doubleValue() / stepOx.doubleValue());
            stepOx = step;
        }
        while (donViX < minDonVi) {
            BigDecimal step = stepUp(stepOx);
            donViX = (float) (donViX * step.doubleValue() / stepOx.doubleValue());
            stepOx = step;
        }
        while (donViY > maxDonVi) {
            BigDecimal step = stepDown(stepOy);
            donViY = (float) (donViY * step.doubleValue() / stepOy.doubleValue());
            stepOy = step;
        }
        while (donViY < minDonVi) {
            BigDecimal step = stepUp(stepOy);
            donViY = (float) (donViY * step.doubleValue() / stepOy.doubleValue());
            stepOy = step;
        }
        pixelForX = donViX / stepOx.doubleValue();
        pixelForY = donViY / stepOy.doubleValue();
    }

    /**
     * Picks the steps so that the point (x, y) lies about two ticks from the origin. A zero
     * coordinate keeps that axis's step.
     */
    protected void calculateStep(double x, double y) {
        if (x != 0 && !Double.isNaN(x) && !Double.isInfinite(x)) {
            stepOx = niceStep(Math.abs(x) / 2);
        }
        if (y != 0 && !Double.isNaN(y) && !Double.isInfinite(y)) {
            stepOy = niceStep(Math.abs(y) / 2);
        }
    }

    /**
     * y = a + b·x + c·x².
     */
    protected double calculateBac2_x(double a, double b, double c, float x) {
        return a + b * x + c * x * x;
    }

    /**
     * Fills the background. The clip of the canvas is the view, so its size is taken here and the
     * origin placed again when the view is not the size assumed before.
     */
    protected void drawBg(Canvas canvas) {
        Rect clip = canvas.getClipBounds();
        if (clip.right > 0 && clip.bottom > 0
                && (clip.right != widthParent || clip.bottom != heightParent)) {
            widthParent = clip.right;
            heightParent = clip.bottom;
            calculatorGoc();
        }
        canvas.drawColor(colorBg);
    }

    /**
     * Grid, both axes, their ticks and the tick values. When an axis is panned out of the view its
     * values stay on the nearest edge.
     */
    protected void drawToaDo(Canvas canvas) {
        float w = widthParent, h = heightParent;
        int iMin = (int) Math.ceil(-goc.x / donViX), iMax = (int) Math.floor((w - goc.x) / donViX);
        int jMin = (int) Math.ceil((goc.y - h) / donViY), jMax = (int) Math.floor(goc.y / donViY);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(strokeWidthBg);
        mPaint.setColor(colorLuoi);
        for (int i = iMin; i <= iMax; i++) {
            float x = goc.x + i * donViX;
            canvas.drawLine(x, 0, x, h, mPaint);
        }
        for (int j = jMin; j <= jMax; j++) {
            float y = goc.y - j * donViY;
            canvas.drawLine(0, y, w, y, mPaint);
        }

        mPaint.setStrokeWidth(strokeWidthToaDo);
        mPaint.setColor(colorTruc);
        canvas.drawLine(0, goc.y, w, goc.y, mPaint);
        canvas.drawLine(goc.x, 0, goc.x, h, mPaint);

        float tick = 2 * r;
        float yText = Math.min(Math.max(goc.y + textHeight + tick, textHeight + tick), h - tick);
        for (int i = iMin; i <= iMax; i++) {
            if (i == 0) continue;
            float x = goc.x + i * donViX;
            canvas.drawLine(x, goc.y - tick, x, goc.y + tick, mPaint);
            String text = formatTick(stepOx, i);
            canvas.drawText(text, x - textPaint.measureText(text) / 2, yText, textPaint);
        }
        for (int j = jMin; j <= jMax; j++) {
            if (j == 0) continue;
            float y = goc.y - j * donViY;
            canvas.drawLine(goc.x - tick, y, goc.x + tick, y, mPaint);
            String text = formatTick(stepOy, j);
            float width = textPaint.measureText(text);
            float xText = Math.min(Math.max(goc.x - tick - width - r, r), w - width - r);
            canvas.drawText(text, xText, y + textHeight / 2, textPaint);
        }
        canvas.drawText("0", goc.x - tick - textPaint.measureText("0"), goc.y + textHeight + tick, textPaint);
    }

    /**
     * A dot at the point (x, y) in graphPaint's colour, with its name beside it when there is one.
     */
    protected void drawPointT(Canvas canvas, double x, double y, String name) {
        float px = (float) (goc.x + x * pixelForX);
        float py = (float) (goc.y - y * pixelForY);
        Paint.Style style = graphPaint.getStyle();
        graphPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(px, py, r, graphPaint);
        graphPaint.setStyle(style);
        if (name != null && !name.isEmpty()) {
            canvas.drawText(name, px + r * 1.5f, py - r * 1.5f, textPaint);
        }
    }

    /**
     * Dashed line, used for guides and asymptotes. The paint keeps its own path effect.
     */
    protected void drawLineSpecial(Canvas canvas, float startX, float startY, float stopX, float stopY, Paint paint) {
        PathEffect old = paint.getPathEffect();
        Paint.Style style = paint.getStyle();
        float dash = 4 * r / 3;
        paint.setPathEffect(new DashPathEffect(new float[]{dash * 2, dash}, 0));
        paint.setStyle(Paint.Style.STROKE);
        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(stopX, stopY);
        canvas.drawPath(path, paint);
        paint.setPathEffect(old);
        paint.setStyle(style);
    }

    private static String formatTick(BigDecimal step, int i) {
        BigDecimal v = step.multiply(BigDecimal.valueOf(i)).stripTrailingZeros();
        // Large or tiny values are written with an exponent, e.g. 2E+7.
        return Math.abs(v.scale()) > 6 ? v.round(new MathContext(3)).toString() : v.toPlainString();
    }

    /**
     * The smallest of 1, 2, 5 times a power of ten that is at least v, e.g. 3.2 gives 5 and 0.07
     * gives 0.1.
     */
    static BigDecimal niceStep(double v) {
        int e = (int) Math.floor(Math.log10(v));
        double f = v / Math.pow(10, e);
        int m;
        if (f <= 1 + 1e-9) m = 1;
        else if (f <= 2 + 1e-9) m = 2;
        else if (f <= 5 + 1e-9) m = 5;
        else m = 10;
        return BigDecimal.valueOf(m).scaleByPowerOfTen(e).stripTrailingZeros();
    }

    private static BigDecimal stepUp(BigDecimal step) {
        return niceStep(step.doubleValue() * 1.5);
    }

    private static BigDecimal stepDown(BigDecimal step) {
        return niceStep(step.doubleValue() / 2.5);
    }
}
