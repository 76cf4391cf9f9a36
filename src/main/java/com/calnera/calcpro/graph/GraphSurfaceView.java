package com.calnera.calcpro.graph;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.SurfaceView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Plots GraphItems on a grid: y = f(x) as a curve, an equation in x and y as its zero line and an
 * inequality as a shaded region with its border. Pan and pinch come through a
 * DrawingSurfaceListener on this view's own Perspective. One item can be highlighted with its key
 * points. The visible window is kept in volatile fields, because the screens read it from a worker
 * thread.
 */
public class GraphSurfaceView extends SurfaceView {

    /**
     * A point worth marking on a curve: a root, an extremum or the y-intercept.
     */
    public static class Marker {
        final double x, y;

        Marker(double x, double y) {
            this.x = x;
            this.y = y;
        }
    }

    private final Perspective perspective;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat numberFormat = new DecimalFormat("#.###");
    private final float density;

    private List<GraphItem> items = new ArrayList<>();
    private GraphItem highlight;
    private List<Marker> markers = Collections.emptyList();

    /**
     * Centre of the view in graph units, and pixels per unit on each axis. The window starts as x
     * from -10 to 10 with the same scale on y.
     */
    private double centerX = 0, centerY = 0;
    private double scaleX = 0, scaleY = 0;
    private float usedTranslationX = 0, usedTranslationY = 0;

    private volatile double xMin = -10, xMax = 10, yMin = -10, yMax = 10;

    public GraphSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        perspective = new Perspective(getHolder());
        init();
    }

    /**
     * Same surface set-up as DrawingSurface, so the views behind show through until drawn.
     */
    private void init() {
        setBackgroundColor(Color.TRANSPARENT);
        setZOrderOnTop(true);
        getHolder().setFormat(PixelFormat.TRANSPARENT);
        setWillNotDraw(false);
        textPaint.setTextSize(11 * density);
        textPaint.setColor(Color.DKGRAY);
        DrawingSurfaceListener listener = new DrawingSurfaceListener(perspective);
        listener.setTouchViewListener(this::postInvalidate);
        setOnTouchListener(listener);
    }

    public void setItems(List<GraphItem> list) {
        items = list == null ? new ArrayList<>() : new ArrayList<>(list);
        invalidate();
    }

    /**
     * Draws item thicker with its markers; null markers means none yet.
     */
    public void setHighlight(GraphItem item, List<Marker> list) {
        highlight = item;
        markers = list == null ? Collections.emptyList() : new ArrayList<>(list);
        invalidate();
    }

    public void clearHighlight() {
        setHighlight(null, null);
    }

    public double getXMin() {
        return xMin;
    }

    public double getXMax() {
        return xMax;
    }

    public double getYMin() {
        return yMin;
    }

    public double getYMax() {
        return yMax;
    }

    /**
     * Roots, extrema and the y-intercept of f inside the window, found on 600 samples and refined
     * by bisection (roots) and golden-section search (extrema). A sign change across a pole is no
     * root: the refined value must be near 0.
     */
    public static List<Marker> computeKeyMarkers(CompiledExpr f, double xMin, double xMax, double yMin, double yMax) {
        List<Marker> out = new ArrayList<>();
        int n = 600;
        double dx = (xMax - xMin) / n;
        double tol = (yMax - yMin) * 1e-6;
        double[] ys = new double[n + 1];
        for (int i = 0; i <= n; i++) {
            ys[i] = evalSafe(f, xMin + i * dx);
        }
        for (int i = 0; i <= n; i++) {
            double x = xMin + i * dx;
            if (!finite(ys[i])) continue;
            if (ys[i] == 0) {
                // A run of zeros (f = 0 on the whole window) marks nothing.
                if ((i == 0 || ys[i - 1] != 0) && (i == n || ys[i + 1] != 0)) add(out, x, 0, dx);
            } else if (i < n && finite(ys[i + 1]) && ys[i + 1] != 0 && (ys[i] < 0) != (ys[i + 1] < 0)) {
                double a = x, b = x + dx, fa = ys[i];
                for (int k = 0; k < 60; k++) {
                    double m = (a + b) / 2, fm = evalSafe(f, m);
                    if (!finite(fm)) break;
                    if ((fm < 0) == (fa < 0)) {
                        a = m;
                        fa = fm;
                    } else {
                        b = m;
                    }
                }
                double r = (a + b) / 2;
                if (Math.abs(evalSafe(f, r)) <= tol) add(out, r, 0, dx);
            }
            if (i > 0 && i < n && finite(ys[i - 1]) && finite(ys[i + 1])) {
                double d1 = ys[i] - ys[i - 1], d2 = ys[i + 1] - ys[i];
                if ((d1 > 0 && d2 < 0) || (d1 < 0 && d2 > 0)) {
                    double xe = extremum(f, x - dx, x + dx, d1 > 0);
                    add(out, xe, evalSafe(f, xe), dx);
                }
            }
        }
        if (xMin <= 0 && 0 <= xMax && finite(evalSafe(f, 0))) {
            add(out, 0, evalSafe(f, 0), dx);
        }
        List<Marker> visible = new ArrayList<>();
        for (Marker m : out) {
            if (finite(m.y) && m.y >= yMin && m.y <= yMax) visible.add(m);
        }
        return visible;
    }

    private static double extremum(CompiledExpr f, double a, double b, boolean max) {
        double g = (Math.sqrt(5) - 1) / 2;
        for (int k = 0; k < 60; k++) {
            double c = b - g * (b - a), d = a + g * (b - a);
            double fc = evalSafe(f, c), fd = evalSafe(f, d);
            if (max ? fc > fd : fc < fd) b = d;
            else a = c;
        }
        return (a + b) / 2;
    }

    /**
     * Skips a point that repeats one already found, such as a root that is also the y-intercept.
     * Values within 1e-9 of an integer are taken as that integer.
     */
    private static void add(List<Marker> out, double x, double y, double dx) {
        if (Math.abs(x - Math.rint(x)) < 1e-9) x = Math.rint(x);
        if (Math.abs(y - Math.rint(y)) < 1e-9) y = Math.rint(y);
        for (Marker m : out) {
            if (Math.abs(m.x - x) < dx / 2 && Math.abs(m.y - y) < 1e-9 + Math.abs(dx)) return;
        }
        out.add(new Marker(x + 0.0, y + 0.0));
    }

    private static double evalSafe(CompiledExpr f, double x) {
        try {
            return f.eval(x, 0);
        } catch (Exception e) {
            return Double.NaN;
        }
    }

    private static boolean finite(double v) {
        return !Double.isNaN(v) && !Double.isInfinite(v);
    }

    private static boolean holds(Cmp cmp, double v) {
        switch (cmp) {
            case LT:
                return v < 0;
            case LE:
                return v <= 0;
            case GT:
                return v > 0;
            case GE:
                return v >= 0;
            default:
                return v == 0;
        }
    }

    /**
     * Takes the pan and zoom gathered by the perspective since the last frame. Zoom keeps the
     * middle of the view in place.
     */
    private void updateWindow(int w, int h) {
        if (scaleX == 0) {
            scaleX = scaleY = w / 20.0;
        }
        scaleX *= perspective.getFactorX();
        scaleY *= perspective.getFactorY();
        float tx = perspective.getmSurfaceTranslationX(), ty = perspective.getmSurfaceTranslationY();
        centerX -= (tx - usedTranslationX) / scaleX;
        centerY += (ty - usedTranslationY) / scaleY;
        usedTranslationX = tx;
        usedTranslationY = ty;
        xMin = centerX - w / 2.0 / scaleX;
        xMax = centerX + w / 2.0 / scaleX;
        yMin = centerY - h / 2.0 / scaleY;
        yMax = centerY + h / 2.0 / scaleY;
    }

    private float toPxX(double x) {
        return (float) ((x - xMin) * scaleX);
    }

    private float toPxY(double y) {
        return (float) ((yMax - y) * scaleY);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        int w = getWidth(), h = getHeight();
        if (w <= 0 || h <= 0) return;
        updateWindow(w, h);
        canvas.drawColor(Color.WHITE);
        drawGrid(canvas, w, h);
        for (GraphItem item : items) {
            if (item == null || item.outcome == null) continue;
            boolean selected = item == highlight;
            paint.setStrokeWidth((selected ? 3.5f : 2f) * density);
            if (item.outcome.kind == ParseOutcome.Kind.EXPLICIT_Y) {
                drawCurve(canvas, item.outcome.explicitY, item.color, w, h);
            } else {
                drawRelation(canvas, item.outcome, item.color, w, h);
            }
        }
        if (highlight != null && items.contains(highlight)) {
            drawMarkers(canvas, highlight.color);
        }
    }

    /**
     * Grid lines every 1, 2 or 5 times a power of ten so that they are at least 40dp apart, then
     * the axes with their values. An axis out of view keeps its values on the nearest edge.
     */
    private void drawGrid(Canvas canvas, int w, int h) {
        double stepX = niceStep(40 * density / scaleX), stepY = niceStep(40 * density / scaleY);
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(null);
        paint.setStrokeWidth(density);
        paint.setColor(Color.parseColor("#E6E6E6"));
        for (double x = Math.ceil(xMin / stepX) * stepX; x <= xMax; x += stepX) {
            canvas.drawLine(toPxX(x), 0, toPxX(x), h, paint);
        }
        for (double y = Math.ceil(yMin / stepY) * stepY; y <= yMax; y += stepY) {
            canvas.drawLine(0, toPxY(y), w, toPxY(y), paint);
        }
        float ox = Math.min(Math.max(toPxX(0), 0), w), oy = Math.min(Math.max(toPxY(0), 0), h);
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(1.5f * density);
        canvas.drawLine(0, toPxY(0), w, toPxY(0), paint);
        canvas.drawLine(toPxX(0), 0, toPxX(0), h, paint);

        float th = textPaint.getTextSize();
        float ty = Math.min(oy + th + 2 * density, h - 2 * density);
        for (double x = Math.ceil(xMin / stepX) * stepX; x <= xMax; x += stepX) {
            if (Math.abs(x) < stepX / 2) continue;
            String s = numberFormat.format(x);
            float tx = toPxX(x) - textPaint.measureText(s) / 2;
            // A value cut by the edge of the view is left out.
            if (tx < 0 || tx + textPaint.measureText(s) > w) continue;
            canvas.drawText(s, tx, ty, textPaint);
        }
        for (double y = Math.ceil(yMin / stepY) * stepY; y <= yMax; y += stepY) {
            if (Math.abs(y) < stepY / 2) continue;
            String s = numberFormat.format(y);
            float tw = textPaint.measureText(s);
            float tx = Math.min(Math.max(ox - tw - 3 * density, 2 * density), w - tw - 2 * density);
            canvas.drawText(s, tx, toPxY(y) + th / 3, textPaint);
        }
    }

    /**
     * One sample per pixel column. The line breaks where f is undefined and where it jumps more
     * than two view heights between neighbours, as across a pole.
     */
    private void drawCurve(Canvas canvas, CompiledExpr f, int color, int w, int h) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(null);
        Path path = new Path();
        boolean started = false;
        float lastY = 0;
        for (int px = 0; px <= w; px++) {
            double y = evalSafe(f, xMin + px / scaleX);
            if (!finite(y)) {
                started = false;
                continue;
            }
            float py = (float) Math.max(-10.0 * h, Math.min(11.0 * h, (yMax - y) * scaleY));
            if (started && Math.abs(py - lastY) <= 2 * h) {
                path.lineTo(px, py);
            } else {
                path.moveTo(px, py);
            }
            started = true;
            lastY = py;
        }
        canvas.drawPath(path, paint);
    }

    /**
     * The zero line of normalized(x, y) by marching squares on 4dp cells. An inequality first
     * shades the cells whose centre satisfies it; its border is dashed when strict.
     */
    private void drawRelation(Canvas canvas, ParseOutcome o, int color, int w, int h) {
        CompiledExpr g = o.normalized;
        if (g == null) return;
        float cell = Math.max(2, 4 * density);
        int nx = (int) Math.ceil(w / cell), ny = (int) Math.ceil(h / cell);
        double[][] v = new double[nx + 1][ny + 1];
        for (int i = 0; i <= nx; i++) {
            double x = xMin + i * cell / scaleX;
            for (int j = 0; j <= ny; j++) {
                double y = yMax - j * cell / scaleY;
                try {
                    v[i][j] = g.eval(x, y);
                } catch (Exception e) {
                    v[i][j] = Double.NaN;
                }
            }
        }
        if (o.kind == ParseOutcome.Kind.INEQUALITY && o.cmp != null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor((color & 0x00FFFFFF) | 0x40000000);
            for (int j = 0; j < ny; j++) {
                int start = -1;
                for (int i = 0; i <= nx; i++) {
                    boolean in = false;
                    if (i < nx) {
                        double c = (v[i][j] + v[i + 1][j] + v[i][j + 1] + v[i + 1][j + 1]) / 4;
                        in = finite(c) && holds(o.cmp, c);
                    }
                    if (in && start < 0) start = i;
                    if (!in && start >= 0) {
                        canvas.drawRect(start * cell, j * cell, i * cell, (j + 1) * cell, paint);
                        start = -1;
                    }
                }
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        boolean strict = o.cmp == Cmp.LT || o.cmp == Cmp.GT;
        paint.setPathEffect(strict ? new DashPathEffect(new float[]{6 * density, 4 * density}, 0) : null);
        Path path = new Path();
        float[] pts = new float[8];
        for (int i = 0; i < nx; i++) {
            for (int j = 0; j < ny; j++) {
                double a = v[i][j], b = v[i + 1][j], c = v[i + 1][j + 1], d = v[i][j + 1];
                if (!finite(a) || !finite(b) || !finite(c) || !finite(d)) continue;
                float x0 = i * cell, y0 = j * cell;
                int k = 0;
                // Edges in turn: top (a-b), right (b-c), bottom (d-c), left (a-d).
                if ((a < 0) != (b < 0)) {
                    pts[k++] = x0 + cell * (float) (a / (a - b));
                    pts[k++] = y0;
                }
                if ((b < 0) != (c < 0)) {
                    pts[k++] = x0 + cell;
                    pts[k++] = y0 + cell * (float) (b / (b - c));
                }
                if ((d < 0) != (c < 0)) {
                    pts[k++] = x0 + cell * (float) (d / (d - c));
                    pts[k++] = y0 + cell;
                }
                if ((a < 0) != (d < 0)) {
                    pts[k++] = x0;
                    pts[k++] = y0 + cell * (float) (a / (a - d));
                }
                for (int p = 0; p + 3 < k; p += 4) {
                    path.moveTo(pts[p], pts[p + 1]);
                    path.lineTo(pts[p + 2], pts[p + 3]);
                }
            }
        }
        canvas.drawPath(path, paint);
        paint.setPathEffect(null);
    }

    private void drawMarkers(Canvas canvas, int color) {
        float r = 4 * density;
        for (Marker m : markers) {
            float px = toPxX(m.x), py = toPxY(m.y);
            paint.setPathEffect(null);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(px, py, r, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2 * density);
            paint.setColor(color);
            canvas.drawCircle(px, py, r, paint);
            String s = "(" + numberFormat.format(m.x) + "; " + numberFormat.format(m.y) + ")";
            canvas.drawText(s, px + r * 1.5f, py - r * 1.5f, textPaint);
        }
    }

    /**
     * The smallest of 1, 2, 5 times a power of ten that is at least v.
     */
    private static double niceStep(double v) {
        double p = Math.pow(10, Math.floor(Math.log10(v)));
        double f = v / p;
        return (f <= 1 ? 1 : f <= 2 ? 2 : f <= 5 ? 5 : 10) * p;
    }
}
