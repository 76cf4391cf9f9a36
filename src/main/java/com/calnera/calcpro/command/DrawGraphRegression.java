/*
 * Draws a fitted regression curve for one of seven models, chosen by the string resource id given
 * to the constructor, together with the data points it was fitted to, and can highlight and pan to
 * a selected point. The constructor stores the coefficients and calls parserData, which for all
 * ids but statistic_2_var_7 passes a model-specific point to calculateStep, then sets pixelForX
 * and pixelForY, the pixels per world unit on each axis. On each run, goc and the scale are
 * computed, the background and axes are drawn, drawMain draws the curve and drawPoints draws the
 * data and any selection on top. Every curve except the straight line is sampled in world units a
 * few density-scaled pixels apart; a drawLineS helper evaluates two new samples, maps them to the
 * screen, draws them through drawLine3 and returns the last y so the caller's sweep continues from
 * it. moveTo records the selection and shifts the perspective so the point is brought into view
 * and highlighted on the next run.
 */
package com.calnera.calcpro.command;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.core.content.ContextCompat;

import com.calnera.calcpro.MainApplication;
import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.UtilsCalc;
import com.calnera.calcpro.bigdecimal.BigNumber;
import com.calnera.calcpro.exception.NumberException;
import com.calnera.calcpro.graph.DrawingSurface;
import com.calnera.calcpro.graph.Perspective;
import com.calnera.calcpro.statistic.model.ModelPoint;

import java.util.List;

public class DrawGraphRegression extends CommandBase {

    /**
     * Set only by calculateStatistic6 from BigNumber.isIntValue(vlB). While true,
     * calculateSatitistic6_x evaluates negative x with Math.pow and does not try
     * UtilsCalc.calculMu.
     */
    private boolean bIsNguyen = false;

    /**
     * World coordinates of the highlighted point. They stay NaN until moveTo is called, and
     * drawPoints skips the highlight while xSelected is NaN.
     */
    private double xSelected = Double.NaN;
    private double ySelected = Double.NaN;

    /**
     * String resource id naming the model. parserData and drawMain compare it against
     * statistic_2_var_1 to statistic_2_var_7; any other value draws no curve.
     */
    private final int id;

    /**
     * Fitted coefficients, read per model: var_1 a + b·x, var_2 a + b·x + c·x² (the only model
     * that reads vlC), var_3 a + b·ln x, var_4 a·e^(b·x), var_5 a·b^x, var_6 a·x^b and var_7 a +
     * b/x.
     */
    private final double vlA;
    private final double vlB;
    private final double vlC;

    /**
     * Resolved once from R.color.blue and set on graphPaint before each curve is drawn.
     */
    private final int colorOfGraph;

    /**
     * Assignment order matters: id, the coefficients and stepOx must all be set before parserData
     * runs, because parserData reads them.
     */
    public DrawGraphRegression(Perspective perspective, int id, double vlA, double vlB, double vlC,
                               List<ModelPoint> listData) {
        super(perspective);

        colorOfGraph = ContextCompat.getColor(MainApplication.getInstance().getContext(), R.color.blue);

        this.id = id;
        this.vlA = vlA;
        this.vlB = vlB;
        this.vlC = vlC;

        this.listData = listData;

        // stepOx must be set before parserData, which uses it to compute pixelForX.
        stepOx = BigNumber.getBigDec(4);
        parserData();
    }

    /**
     * Logarithmic model. Math.log gives NaN for x < 0 and negative infinity at 0, so
     * drawStatistic3 starts sampling one pixel right of the origin.
     */
    private double calculateSatitistic2_x(double a, double b, double x) {
        return a + b * Math.log(x);
    }

    /**
     * Exponential model. Example: a = 2, b = 0.5, x = 2 gives 2·e, about 5.44.
     */
    private double calculateSatitistic4_x(double a, double b, double x) {
        return a * Math.pow(Math.E, b * x);
    }

    /**
     * Math.pow returns NaN for a negative b and a non-integer x, so drawStatistic5 draws this
     * model only when b > 0.
     */
    private double calculateSatitistic5_x(double a, double b, double x) {
        return a * Math.pow(b, x);
    }

    /**
     * Power model. Non-negative x, or an exponent flagged integer in bIsNguyen, goes straight to
     * Math.pow. For negative x with a non-integer exponent, Math.pow would return NaN, so
     * UtilsCalc.calculMu is tried first. Math.pow is used only when calculMu throws
     * NumberException.
     */
    private double calculateSatitistic6_x(double a, double b, double x) {

        if (x >= 0 || bIsNguyen) {
            return a * Math.pow(x, b);
        }
        try {
            double r = UtilsCalc.calculMu(x, b).doubleValue();
            return a * r;
        } catch (NumberException nex) {
            return a * Math.pow(x, b);
        }
    }

    /**
     * At x = 0 the division gives an infinity or NaN, so drawStatistic7 stays one pixel away from
     * 0 on each side.
     */
    private double calculateSatitistic7_x(double a, double b, double x) {
        return a + b / x;
    }

    /**
     * Linear model. It pairs the x-intercept -a/b with the y-intercept a; for example, a = 2 and b
     * = -1 give (2, 2). With a zero slope there is no root, so (0, a) is passed instead.
     */
    private void calculateStatistic1() {
        double alpha = vlA, beta = vlB;
        if (beta != 0) {
            double x_root = -alpha / beta;
            calculateStep(x_root, alpha);
        } else {
            calculateStep(0, alpha);
        }
    }

    /**
     * Passes the vertex (-b/2c, -(b²-4ac)/4c). Example: a = 1, b = -2, c = 1 gives x = 2/2 = 1 and
     * y = -(4-4)/4 = 0, the minimum of (x-1)². With c = 0 the curve is a line, so the linear case
     * is used.
     */
    private void calculateStatistic2() {
        double a = vlA, b = vlB, c = vlC;
        if (c != 0) {
            double xLocal = -b / (2 * c);
            double yLocal = -(b * b - 4 * a * c) / (4 * c);
            calculateStep(xLocal, yLocal);
        } else {
            calculateStatistic1();
        }
    }

    private void calculateStatistic3() {
        calculateStep(0, vlB);
    }

    private void calculateStatistic4() {
        calculateStep(vlA, 0);
    }

    private void calculateStatistic5() {
        calculateStep(vlA, 0);
    }

    /**
     * Besides the step point, records whether the exponent is an integer; this later changes how
     * calculateSatitistic6_x treats negative x.
     */
    private void calculateStatistic6() {
        calculateStep(vlA, 0);

        bIsNguyen = BigNumber.isIntValue(vlB);
    }

    /**
     * 0: luy thua nguyen duong
     * 1: luy thua nguyen am
     * 2. luy thua so huu tri duong
     * 3: luy thua so huu tri am
     */
    private int checkB(Double b) {
        // Traced values: 2.0 gives 0, -1.0 gives 1, 0.5 gives 2, -0.5 gives 3. A zero exponent is
        // type 1 because only b > 0 selects type 0. intValue clamps values beyond int range, so
        // such whole numbers fail the integer test and land in type 2 or 3. NaN also lands in type
        // 3.
        int type;
        if (b.intValue() == b) {
            if (b > 0) {
                type = 0;
            } else {
                type = 1;
            }
        } else {
            if (b > 0) {
                type = 2;
            } else {
                type = 3;
            }
        }
        return type;
    }

    /**
     * Calls UtilsCalc.calculMu with "-3" and the string form of b. Returns true only if the call
     * completes without any exception. drawStatistic6 uses the result to decide whether a positive
     * fractional power gets a negative-x branch.
     */
    private boolean checkMuAm(double b) {
        try {
            UtilsCalc.calculMu("-3", b + "", b + "", 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Draws a + b·x as one segment in screen pixels. Pixel x is converted to world x with stepOx /
     * donViX, and world y back with donViY / stepOy, from pixel 0 to twice widthParent. Example:
     * goc = (100, 500), stepOx/donViX = 0.1, donViY/stepOy = 10, a = 1, b = 2. At X = 0, world x
     * is -10, y = -19 and screen Y = 500 + 190 = 690. The var_2 and var_7 models fall back here.
     */
    private void drawBac1(Canvas canvas) {
        float a = (float) vlA;
        float b = (float) vlB;

        graphPaint.setColor(colorOfGraph);

        // A float slope of zero has no x-intercept, so the else branch draws a horizontal line at
        // height a and draws no intercept markers.
        if (b != 0) {
            try {
                float startX = 0;
                float startY = goc.y - ((startX - goc.x) * stepOx.floatValue() / donViX * b + a) * donViY / stepOy.floatValue();

                float endX = widthParent * 2;
                float endY = goc.y - ((endX - goc.x) * stepOx.floatValue() / donViX * b + a) * donViY / stepOy.floatValue();

                canvas.drawLine(startX, startY, endX, endY, graphPaint);

                // Intercept markers use the lighter color: (0, a) is labelled A and the root
                // (-a/b, 0) is labelled B.
                graphPaint.setColor(ContextCompat.getColor(MainApplication.getInstance().getContext(), R.color.blue_light));

                drawPointT(canvas, 0, a, "A");

                drawPointT(canvas, -a / b, 0, "B");
            } catch (Exception e) {
                Utils.LOG_ERROR("Error draw item: " + e.getMessage());
            }
        } else {
            float y = (float) (goc.y - a * pixelForY);
            canvas.drawLine(0, y, Utils.width(), y, graphPaint);
        }
    }

    /**
     * Samples the quadratic from left to right and splits the sweep at the vertex, so the turning
     * point is an exact sample rather than a corner that drawLine3 cuts. startY carries the last
     * sample's y, so the second loop starts from the vertex y. When the vertex is clamped to
     * leftX, the first loop never runs and startY already holds y at that point.
     */
    private void drawBac2(Canvas canvas) {
        double a = vlA, b = vlB, c = vlC;

        if (c != 0) {
            try {
                graphPaint.setColor(colorOfGraph);

                int rightLimit = Utils.width();

                // Visible world x range is pixel 0 and rightLimit taken relative to goc. Example:
                // goc.x = 540, pixelForX = 54, width 1080 gives -10 to 10.
                float xLocal = (float) (-b / (2 * c));
                float leftX = (float) (-goc.x / pixelForX);
                float rightX = (float) ((rightLimit - goc.x) / pixelForX);
                // The vertex cursor is kept within the visible range so both halves stay bounded.
                xLocal = Math.max(leftX, Math.min(xLocal, rightX));

                float startX = leftX;
                float startY = (float) calculateBac2_x(a, b, c, startX);

                float nX, nnX;
                // Sample spacing in world units equals two density-scaled pixels. Each loop pass
                // advances two spacings because the drawLineS helpers consume a pair of samples.
                float step2 = (float) (2 * Utils4.getDensity() / pixelForX);
                // left of the vertex, clamped so the vertex itself is reached
                while (startX < xLocal) {

                    nX = startX + step2;
                    nnX = nX + step2;
                    if (nX > xLocal) {
                        nX = xLocal;
                    }
                    if (nnX > xLocal) {
                        nnX = xLocal;
                    }
                    startY = drawLineS2(canvas, startX, startY, nX, nnX, graphPaint, a, b, c, rightLimit);

                    startX = nnX;
                }
                // The right half is not clamped. Once both ends of a pair lie past the right edge,
                // drawLineS2 skips drawing it.
                while (xLocal < rightX) {
                    nX = xLocal + step2;
                    nnX = nX + step2;
                    startY = drawLineS2(canvas, xLocal, startY, nX, nnX, graphPaint, a, b, c, rightLimit);

                    xLocal = nnX;
                }
            } catch (Exception e) {
                Utils.LOG_ERROR("Error draw item: " + e.getMessage());
            }
        } else {
            drawBac1(canvas);
        }
    }

    /**
     * Culls in pixel space. A segment is dropped when it starts right of rightLimit or ends left
     * of 0, or when both ends are above the top or both are below heightParent. A segment crossing
     * an edge is still drawn.
     */
    private void drawLine(Canvas canvas, float currentX, float currentY, float nextX, float nextY, Paint paint, float rightLimit) {
        if (currentX > rightLimit || nextX < 0) {
            return;
        }
        if ((currentY < 0 && nextY < 0) || (currentY > heightParent && nextY > heightParent)) {
            return;
        }
        drawLineOy(canvas, currentX, currentY, nextX, nextY, paint);
    }

    /**
     * Takes pixel x values but world y values, so the three y values are converted first; goc.y
     * minus is used because screen y grows downward. The path runs from the first sample through
     * the midpoints of both halves to the last sample, so the middle sample becomes a cut corner.
     * In pixels, (0,0), (10,10), (20,0) draw (0,0)-(5,5), (5,5)-(15,5), (15,5)-(20,0).
     */
    private void drawLine3(Canvas canvas, float currentX, float currentY, float nextX, float nextY, float nextNextX, float
            nextNextY, Paint paint, float rightLimit) {

        currentY = (float) (goc.y - currentY * pixelForY);
        nextY = (float) (goc.y - nextY * pixelForY);
        nextNextY = (float) (goc.y - nextNextY * pixelForY);

        float deltaX = (nextX - currentX) / 2;
        float x1 = currentX + deltaX;
        float y1 = currentY + (nextY - currentY) / 2;
        drawLine(canvas, currentX, currentY, x1, y1, paint, rightLimit);

        float x2 = nextX + deltaX, y2 = nextY + (nextNextY - nextY) / 2;
        drawLine(canvas, x1, y1, x2, y2, paint, rightLimit);

        drawLine(canvas, x2, y2, nextNextX, nextNextY, paint, rightLimit);
    }

    /**
     * Advances the power-curve sweep by two samples. World x values are mapped to pixels. A pair
     * lying wholly off the left or right edge returns currentY unchanged without being evaluated.
     * Otherwise both samples are evaluated and drawn through drawLine3, and the world y at
     * nextNextX is returned as the caller's next currentY. Because the edge test only looks at
     * both ends, leftward sweeps work as well.
     */
    private float drawLine6(Canvas canvas, float startX, float currentY, float nextX, float nextNextX, Paint paint, double a, double
            b, int widthPixels) {
        float startPxX = (float) (startX * pixelForX + goc.x);
        float nextPxX = (float) (nextX * pixelForX + goc.x);
        float nextNextPxX = (float) (nextNextX * pixelForX + goc.x);

        if (startPxX < 0 && nextNextPxX < 0) {
            return currentY;
        }
        if (startPxX > widthPixels && nextNextPxX > widthPixels) {
            return currentY;
        }

        float nextY = (float) calculateSatitistic6_x(a, b, nextX);
        float nextNextY = (float) calculateSatitistic6_x(a, b, nextNextX);

        drawLine3(canvas, startPxX, currentY, nextPxX, nextY, nextNextPxX, nextNextY, paint, widthPixels);
        return nextNextY;
    }

    /**
     * Draws a segment as three collinear thirds that meet end to end. Example: (0,0)-(9,3) becomes
     * (0,0)-(3,1), (3,1)-(6,2), (6,2)-(9,3).
     */
    private void drawLineOy(Canvas canvas, float currentX, float currentY, float nextX, float nextY, Paint paint) {
        float deltaY = (nextY - currentY) / 3;
        float deltaX = (nextX - currentX) / 3;

        float x1 = currentX + deltaX, y1 = currentY + deltaY;
        canvas.drawLine(currentX, currentY, x1, y1, paint);

        float x2 = currentX + 2 * deltaX, y2 = currentY + 2 * deltaY;
        canvas.drawLine(x1, y1, x2, y2, paint);

        canvas.drawLine(x2, y2, nextX, nextY, paint);
    }

    /**
     * Same two-sample step as drawLine6, evaluating the quadratic with calculateBac2_x.
     */
    private float drawLineS2(Canvas canvas, float startX, float currentY, float nextX, float nextNextX, Paint paint, double a, double
            b, double c, int widthPixels) {

        float startPxX = (float) (startX * pixelForX + goc.x);
        float nextPxX = (float) (nextX * pixelForX + goc.x);
        float nextNextPxX = (float) (nextNextX * pixelForX + goc.x);

        if (startPxX < 0 && nextNextPxX < 0) {
            return currentY;
        }
        if (startPxX > widthPixels && nextNextPxX > widthPixels) {
            return currentY;
        }

        float nextY = (float) calculateBac2_x(a, b, c, nextX);
        float nextNextY = (float) calculateBac2_x(a, b, c, nextNextX);

        drawLine3(canvas, startPxX, currentY, nextPxX, nextY, nextNextPxX, nextNextY, paint, widthPixels);
        return nextNextY;
    }

    /**
     * Same two-sample step, evaluating the logarithmic model.
     */
    private float drawLineS3(Canvas canvas, float startX, float currentY, float nextX, float nextNextX, Paint paint, double a, double b,
                             int rightLimit) {

        float startPxX = (float) (startX * pixelForX + goc.x);
        float nextPxX = (float) (nextX * pixelForX + goc.x);
        float nextNextPxX = (float) (nextNextX * pixelForX + goc.x);

        if (startPxX < 0 && nextNextPxX < 0) {
            return currentY;
        }
        if (startPxX > rightLimit && nextNextPxX > rightLimit) {
            return currentY;
        }

        float nextY = (float) calculateSatitistic2_x(a, b, nextX);
        float nextNextY = (float) calculateSatitistic2_x(a, b, nextNextX);

        drawLine3(canvas, startPxX, currentY, nextPxX, nextY, nextNextPxX, nextNextY, paint, rightLimit);
        return nextNextY;
    }

    /**
     * Same two-sample step, evaluating the exponential model.
     */
    private float drawLineS4(Canvas canvas, float startX, float currentY, float nextX, float nextNextX, Paint paint, double a, double b,
                             int rightLimit) {
        float startPxX = (float) (startX * pixelForX + goc.x);
        float nextPxX = (float) (nextX * pixelForX + goc.x);
        float nextNextPxX = (float) (nextNextX * pixelForX + goc.x);

        if (startPxX < 0 && nextNextPxX < 0) {
            return currentY;
        }
        if (startPxX > rightLimit && nextNextPxX > rightLimit) {
            return currentY;
        }

        float nextY = (float) calculateSatitistic4_x(a, b, nextX);
        float nextNextY = (float) calculateSatitistic4_x(a, b, nextNextX);

        drawLine3(canvas, startPxX, currentY, nextPxX, nextY, nextNextPxX, nextNextY, paint, rightLimit);
        return nextNextY;
    }

    /**
     * Same two-sample step, evaluating a·b^x.
     */
    private float drawLineS5(Canvas canvas, float startX, float currentY, float nextX, float nextNextX, Paint paint, double a, double b,
                             int rightLimit) {
        float startPxX = (float) (startX * pixelForX + goc.x);
        float nextPxX = (float) (nextX * pixelForX + goc.x);
        float nextNextPxX = (float) (nextNextX * pixelForX + goc.x);

        if (startPxX < 0 && nextNextPxX < 0) {
            return currentY;
        }
        if (startPxX > rightLimit && nextNextPxX > rightLimit) {
            return currentY;
        }

        float nextY = (float) calculateSatitistic5_x(a, b, nextX);
        float nextNextY = (float) calculateSatitistic5_x(a, b, nextNextX);

        drawLine3(canvas, startPxX, currentY, nextPxX, nextY, nextNextPxX, nextNextY, paint, rightLimit);
        return nextNextY;
    }

    /**
     * Same two-sample step, evaluating a + b/x; callers keep x away from 0.
     */
    private float drawLineS7(Canvas canvas, float startX, float currentY, float nextX, float nextNextX, Paint paint, double a, double b,
                             int rightLimit) {
        float startPxX = (float) (startX * pixelForX + goc.x);
        float nextPxX = (float) (nextX * pixelForX + goc.x);
        float nextNextPxX = (float) (nextNextX * pixelForX + goc.x);

        if (startPxX < 0 && nextNextPxX < 0) {
            return currentY;
        }
        if (startPxX > rightLimit && nextNextPxX > rightLimit) {
            return currentY;
        }

        float nextY = (float) calculateSatitistic7_x(a, b, nextX);
        float nextNextY = (float) calculateSatitistic7_x(a, b, nextNextX);

        drawLine3(canvas, startPxX, currentY, nextPxX, nextY, nextNextPxX, nextNextY, paint, rightLimit);
        return nextNextY;
    }

    /**
     * Sets the stroke width first because graphPaint is shared with the point and selection
     * drawing.
     */
    private void drawMain(Canvas canvas) {
        graphPaint.setStrokeWidth(strokeGraph);

        if (id == R.string.statistic_2_var_1) {
            drawBac1(canvas);
        } else if (id == R.string.statistic_2_var_2) {
            drawBac2(canvas);
        } else if (id == R.string.statistic_2_var_3) {
            drawStatistic3(canvas);
        } else if (id == R.string.statistic_2_var_4) {
            drawStatistic4(canvas);
        } else if (id == R.string.statistic_2_var_5) {
            drawStatistic5(canvas);
        } else if (id == R.string.statistic_2_var_6) {
            drawStatistic6(canvas);
        } else if (id == R.string.statistic_2_var_7) {
            drawStatistic7(canvas);
        }
    }

    /**
     * Runs after drawMain in run, so the points and the selection marker sit on top of the curve.
     * The scale fields are recomputed from donViX, stepOx, donViY and stepOy through
     * BigNumber.chia. The list must not be null, since the for-each loop throws
     * NullPointerException on null. An empty list draws only the selection.
     */
    private void drawPoints(Canvas canvas) {
        graphPaint.setColor(ContextCompat.getColor(MainApplication.getInstance().getContext(), R.color.blue_light));
        pixelForX = BigNumber.chia(BigNumber.getBigDec(donViX), stepOx).doubleValue();
        pixelForY = BigNumber.chia(BigNumber.getBigDec(donViY), stepOy).doubleValue();

        for (ModelPoint d : listData) {
            drawPointT(canvas, d.xDb(), d.yDb(), d.getName());
        }

        if (!Double.isNaN(xSelected)) {
            // Passed as pixel offsets from goc; drawSelected adds goc itself.
            float xPix = (float) (xSelected * pixelForX);
            float yPix = (float) (ySelected * pixelForY);

            drawSelected(xPix, yPix, canvas);
        }
    }

    /**
     * Converts origin-relative offsets to screen pixels, subtracting y because screen y grows
     * downward; for example, goc (100, 500) and offsets (50, 30) give (150, 470). It then draws
     * guide lines to both axes and a green ring at twice the dot's radius. Width and style are
     * restored to strokeGraph and FILL, but the paint stays green.
     */
    private void drawSelected(float x, float y, Canvas canvas) {
        x += goc.x;
        y = goc.y - y;

        drawLineSpecial(canvas, goc.x, y, x, y, graphPaint);
        drawLineSpecial(canvas, x, goc.y, x, y, graphPaint);

        graphPaint.setColor(Color.parseColor("#76FF03"));

        graphPaint.setStyle(Paint.Style.STROKE);
        graphPaint.setStrokeWidth(strokeWidthBg);

        canvas.drawCircle(x, y, r * 2, graphPaint);

        graphPaint.setStrokeWidth(strokeGraph);
        graphPaint.setStyle(Paint.Style.FILL);

        canvas.drawCircle(x, y, r, graphPaint);
    }

    /**
     * Draws a + b·ln x only for x > 0, starting one pixel right of the origin. Near 0, ln x heads
     * toward negative infinity, so a vertical segment joins the first sample to the bottom edge
     * when b > 0 and to the top edge when b < 0. When b = 0 no segment is drawn. Example: goc.x =
     * 100, pixelForX = 50, width 1080 sweeps from 0.02 to 19.6.
     */
    private void drawStatistic3(Canvas canvas) {
        double a = vlA, b = vlB;

        float goc_x = goc.x, goc_y = goc.y;

        int rightLimit = Utils.width();
        try {

            float step2 = (float) (2 * Utils4.getDensity() / pixelForX);

            graphPaint.setColor(colorOfGraph);

            float rightX = goc.x;
            rightX = (float) ((Utils.width() - rightX) / pixelForX);

            float currentX = (float) (1 / pixelForX);
            float currentY = (float) calculateSatitistic2_x(a, b, currentX);

            float x1 = (float) (goc_x + currentX * pixelForX);
            if (b > 0) {
                drawLine(canvas, x1, heightParent, x1, (float) (goc_y - currentY * pixelForY), graphPaint, rightLimit);
            } else if (b < 0) {
                drawLine(canvas, x1, 0, x1, (float) (goc_y - currentY * pixelForY), graphPaint, rightLimit);
            }

            while (currentX < rightX) {
                float nextX = (currentX + step2);
                float nextNextX = nextX + step2;

                // Utils.width() is the same value as rightLimit.
                currentY = drawLineS3(canvas, currentX, currentY, nextX, nextNextX, graphPaint, a, b, Utils.width());

                currentX = nextNextX;
            }
        } catch (Exception e) {
            Utils.LOG_ERROR("Error draw item: " + e.getMessage());
        }
    }

    /**
     * Samples a·e^(b·x) across the whole visible world x range, from the left screen edge to the
     * right.
     */
    private void drawStatistic4(Canvas canvas) {
        double a = vlA, b = vlB;

        float goc_x = goc.x;

        int rightLimit = Utils.width();
        try {
            graphPaint.setColor(colorOfGraph);

            float leftX, rightX, currentX, currentY, nextX, nextNextX;

            leftX = (float) (-goc_x / pixelForX);
            rightX = (float) ((rightLimit - goc_x) / pixelForX);

            currentX = leftX;
            currentY = (float) calculateSatitistic4_x(a, b, currentX);

            float step2 = (float) (2 * Utils4.getDensity() / pixelForX);
            while (currentX < rightX) {

                nextX = currentX + step2;
                nextNextX = nextX + step2;

                currentY = drawLineS4(canvas, currentX, currentY, nextX, nextNextX, graphPaint, a, b, rightLimit);

                currentX = nextNextX;
            }
        } catch (Exception e) {
            Utils.LOG_ERROR("Error draw item: " + e.getMessage());
        }
    }

    /**
     * Draws only for b > 0, because Math.pow with a negative base and a non-integer x gives NaN.
     * For b ≤ 0 nothing is drawn.
     */
    private void drawStatistic5(Canvas canvas) {
        double a = vlA, b = vlB;

        float goc_x = goc.x;

        int rightLimit = Utils.width();

        try {
            graphPaint.setColor(colorOfGraph);

            if (b > 0) {
                float leftX, rightX, currentX, currentY, nextX, nextNextX;
                leftX = (float) (-goc_x / pixelForX);
                rightX = (float) ((rightLimit - goc_x) / pixelForX);

                currentX = leftX;
                currentY = (float) calculateSatitistic5_x(a, b, currentX);

                float step2 = (float) (2 * Utils4.getDensity() / pixelForX);
                while (currentX < rightX) {

                    nextX = currentX + step2;
                    nextNextX = nextX + step2;

                    currentY = drawLineS5(canvas, currentX, currentY, nextX, nextNextX, graphPaint, a, b, rightLimit);

                    currentX = nextNextX;
                }

            }
        } catch (Exception e) {
            Utils.LOG_ERROR("Error draw item: " + e.getMessage());
        }
    }

    /**
     * Chooses a sweep plan from checkB(b). Type 0 sweeps outward from the origin both ways. Types
     * 1 and 3 stay one pixel clear of x = 0, where a negative exponent makes x^b unbounded. Type 2
     * draws the negative side only when checkMuAm accepts b. Any exception inside the switch is
     * logged and ends the curve for this frame.
     */
    private void drawStatistic6(Canvas canvas) {
        double a = vlA, b = vlB;

        float goc_x = goc.x, goc_y = goc.y;
        int rightLimit = Utils.width();
        try {
            int type = checkB(b);
            switch (type) {
                case 0: {// Lũy thừa nguyên dương
                    graphPaint.setColor(colorOfGraph);

                    float leftX = -goc_x;
                    leftX = (float) (leftX / pixelForX);

                    float rightX = rightLimit;
                    rightX = (float) ((rightX - goc_x) / pixelForX);

                    // Both sweeps start at x = 0, where a·0^b is 0 for a positive exponent, so the
                    // two halves meet at the origin.
                    float currentX = 0;
                    float currentY = (float) calculateSatitistic6_x(a, b, currentX);

                    float nextX, nextNextX;
                    float step2 = (float) (2 * Utils4.getDensity() / pixelForX);
                    while (currentX < rightX) {

                        nextX = currentX + step2;
                        nextNextX = nextX + step2;

                        currentY = drawLine6(canvas, currentX, currentY, nextX, nextNextX, graphPaint, a, b, rightLimit);

                        currentX = nextNextX;
                    }

                    currentX = 0;
                    currentY = (float) calculateSatitistic6_x(a, b, currentX);

                    // Leftward sweep with negative steps; it ends once currentX passes leftX.
                    while (currentX > leftX) {

                        nextX = currentX - step2;
                        nextNextX = nextX - step2;

                        currentY = drawLine6(canvas, currentX, currentY, nextX, nextNextX, graphPaint, a, b, rightLimit);

                        currentX = nextNextX;
                    }
                }
                break;
                case 1: {// Lũy thừa nguyên âm
                    graphPaint.setColor(colorOfGraph);

                    float leftX, rightX, currentX, currentY, nextX, nextNextX;

                    leftX = (float) (-goc_x / pixelForX);
                    rightX = (float) (-1 / pixelForX);

                    currentX = leftX;
                    currentY = (float) calculateSatitistic6_x(a, b, currentX);

                    // Coarser spacing of five density-scaled pixels.
                    float step5 = (float) (5 * Utils4.getDensity() / pixelForX);
                    while (currentX < rightX) {

                        nextX = currentX + step5;
                        nextNextX = nextX + step5;
                        // Clamping ends the left branch exactly one pixel left of the origin
                        // instead of stepping past 0.
                        if (nextX > rightX) {
                            nextX = rightX;
                        }
                        if (nextNextX > rightX) {
                            nextNextX = rightX;
                        }

                        currentY = drawLine6(canvas, currentX, currentY, nextX, nextNextX, graphPaint, a, b, rightLimit);

                        currentX = nextNextX;
                    }

                    // right
                    leftX = (float) (1 / pixelForX);
                    rightX = (float) ((rightLimit - goc_x) / pixelForX);

                    currentX = leftX;
                    currentY = (float) calculateSatitistic6_x(a, b, currentX);

                    while (currentX < rightX) {

                        nextX = currentX + step5;
                        nextNextX = nextX + step5;
                        currentY = drawLine6(canvas, currentX, currentY, nextX, nextNextX, graphPaint, a, b, rightLimit);

                        currentX = nextNextX;
                    }
                }
                break;
                case 2: {// Lũy thừa thập phân dương
                    graphPaint.setColor(colorOfGraph);

                    float leftX, rightX, currentX, currentY, nextX, nextNextX;
                    float step5 = (float) (5 * Utils4.getDensity() / pixelForX);
                    // Negative x is drawn only if calculMu accepts the probe with b; otherwise
                    // only x > 0 is drawn.
                    boolean isNguyen = checkMuAm(b);
                    if (isNguyen) {// vẽ phần < 0
                        leftX = (float) (-goc_x / pixelForX);
                        rightX = (float) (-1 / pixelForX);

                        currentX = leftX;
                        currentY = (float) calculateSatitistic6_x(a, b, currentX);

                        while (currentX < rightX) {

                            nextX = currentX + step5;
                            nextNextX = nextX + step5;
                            if (nextX > rightX) {
                                nextX = rightX;
                            }
                            if (nextNextX > rightX) {
                                nextNextX = rightX;
                            }

                            currentY = drawLine6(canvas, currentX, currentY, nextX, nextNextX, graphPaint, a, b, rightLimit);

                            currentX = nextNextX;
                        }

                    }

                    // right
                    leftX = (float) (1 / pixelForX);
                    rightX = (float) ((rightLimit - goc_x) / pixelForX);

                    currentX = leftX;
                    currentY = (float) (1 / pixelForY);

                    while (currentX < rightX) {

                        nextX = currentX + step5;
                        nextNextX = nextX + step5;
                        currentY = drawLine6(canvas, currentX, currentY, nextX, nextNextX, graphPaint, a, b, rightLimit);

                        currentX = nextNextX;
                    }
                }
                break;
                case 3: {// Lũy thừa thập phân âm
                    graphPaint.setColor(colorOfGraph);

                    float leftX, rightX, currentX, currentY, nextX, nextNextX;
                    leftX = (float) (-goc_x / pixelForX);
                    rightX = (float) ((rightLimit - goc_x) / pixelForX);

                    // Starts one pixel right of 0. For b < 0, x^b grows without bound as x
                    // approaches 0, so the vertical segment runs to the bottom edge for a < 0 and
                    // to the top edge for a > 0.
                    currentX = (float) (1 / pixelForX);
                    currentY = (float) calculateSatitistic6_x(a, b, currentX);

                    float step2 = (float) (2 * Utils4.getDensity() / pixelForX);

                    float x1 = (float) (goc_x + currentX * pixelForX);
                    if (a < 0) {
                        drawLine(canvas, x1, heightParent, x1, (float) (goc_y - currentY * pixelForY), graphPaint, rightLimit);
                    } else if (a > 0) {
                        drawLine(canvas, x1, 0, x1, (float) (goc_y - currentY * pixelForY), graphPaint, rightLimit);
                    }

                    while (currentX < rightX) {

                        nextX = currentX + step2;
                        nextNextX = nextX + step2;

                        currentY = drawLine6(canvas, currentX, currentY, nextX, nextNextX, graphPaint, a, b, rightLimit);

                        currentX = nextNextX;
                    }

                    // Mirrors the right branch by stepping leftward from one pixel left of 0;
                    // negative x goes through calculateSatitistic6_x's negative-x handling.
                    currentX = (float) (-1 / pixelForX);
                    currentY = (float) calculateSatitistic6_x(a, b, currentX);
                    while (currentX > leftX) {

                        nextX = currentX - step2;
                        nextNextX = nextX - step2;

                        currentY = drawLine6(canvas, currentX, currentY, nextX, nextNextX, graphPaint, a, b, rightLimit);

                        currentX = nextNextX;
                    }
                }
                break;
            }
        } catch (Exception e) {
            Utils.LOG_ERROR("Error draw item: " + e.getMessage());
        }
    }

    /**
     * Draws a + b/x as two branches split at the pole x = 0. With b = 0 only the constant a
     * remains; drawBac1 then sees a zero vlB and draws a horizontal line. Otherwise the asymptote
     * y = a is drawn first, then each branch is joined near 0 to the edge it heads toward.
     */
    private void drawStatistic7(Canvas canvas) {
        double a = vlA, b = vlB;

        float goc_x = goc.x;

        int rightLimit = Utils.width();
        if (b == 0) {
            drawBac1(canvas);
            return;
        }
        try {
            float step2 = (float) (2 * Utils4.getDensity() / pixelForX);

            // Example: goc.y = 500, a = 2, pixelForY = 40 puts the asymptote at y = 420.
            float y = (float) (goc.y - a * pixelForY);
            drawLineSpecial(canvas, 0, y, Utils.width(), y, graphPaint);
            graphPaint.setColor(colorOfGraph);
            graphPaint.setStrokeWidth(strokeGraph);

            float leftX, rightX, currentX, currentY, nextX, nextNextX;
            leftX = (float) (-goc_x / pixelForX);
            rightX = (float) (-1 / pixelForX);

            currentX = leftX;
            currentY = (float) calculateSatitistic7_x(a, b, currentX);


            while (currentX < rightX) {

                // Both samples are clamped so the left branch stops exactly at -1/pixelForX, the x
                // the vertical segment below is drawn at.
                nextX = currentX + step2;
                if (nextX > rightX) {
                    nextX = rightX;
                }

                nextNextX = nextX + step2;
                if (nextNextX > rightX) {
                    nextNextX = rightX;
                }

                currentY = drawLineS7(canvas, currentX, currentY, nextX, nextNextX, graphPaint, a, b, rightLimit);

                currentX = nextNextX;
            }


            // Approaching 0 from the left, b/x goes to negative infinity for b > 0, so the segment
            // drops to the bottom edge; for b < 0 it rises to the top edge.
            float x1 = (float) (goc_x + currentX * pixelForX);
            if (b > 0) {
                drawLine(canvas, x1, heightParent, x1, (float) (goc.y - currentY * pixelForY), graphPaint, rightLimit);
            } else if (b < 0) {
                drawLine(canvas, x1, 0, x1, (float) (goc.y - currentY * pixelForY), graphPaint, rightLimit);
            }

            // right
            leftX = (float) (1 / pixelForX);
            rightX = (float) ((rightLimit - goc_x) / pixelForX);

            currentX = leftX;
            currentY = (float) calculateSatitistic7_x(a, b, currentX);

            // On the right of 0 the signs flip: b/x goes to positive infinity for b > 0, so that
            // segment reaches the top edge.
            x1 = (float) (goc_x + currentX * pixelForX);
            if (b < 0) {
                drawLine(canvas, x1, heightParent, x1, (float) (goc.y - currentY * pixelForY), graphPaint, rightLimit);
            } else if (b > 0) {
                drawLine(canvas, x1, 0, x1, (float) (goc.y - currentY * pixelForY), graphPaint, rightLimit);
            }

            while (currentX < rightX) {

                nextX = currentX + step2;
                nextNextX = nextX + step2;
                currentY = drawLineS7(canvas, currentX, currentY, nextX, nextNextX, graphPaint, a, b, rightLimit);

                currentX = nextNextX;
            }
        } catch (Exception e) {
            Utils.LOG_ERROR("Error draw item: " + e.getMessage());
        }
    }

    /**
     * Dispatches to the model's calculateStatistic method; var_7 and unknown ids skip
     * calculateStep. It then derives pixelForX and pixelForY through BigNumber.chia. The
     * constructor and clickHome both call it.
     */
    private void parserData() {
        if (id == R.string.statistic_2_var_1) {
            calculateStatistic1();
        } else if (id == R.string.statistic_2_var_2) {
            calculateStatistic2();
        } else if (id == R.string.statistic_2_var_3) {
            calculateStatistic3();
        } else if (id == R.string.statistic_2_var_4) {
            calculateStatistic4();
        } else if (id == R.string.statistic_2_var_5) {
            calculateStatistic5();
        } else if (id == R.string.statistic_2_var_6) {
            calculateStatistic6();
        }

        pixelForX = BigNumber.chia(BigNumber.getBigDec(donViX), stepOx).doubleValue();

        pixelForY = BigNumber.chia(BigNumber.getBigDec(donViY), stepOy).doubleValue();
    }

    /**
     * Resets the perspective and recomputes goc. It then translates by the point's pixel distance
     * from goc, negated on x and kept on y because screen y grows downward. Example: (2, 3) at 25
     * pixels per unit on both axes gives dx = -50 and dy = 75.
     */
    private void translateGraph(DrawingSurface drawingSurface, double x, double y) {
        perspective.resetTransaction();
        calculatorGoc();

        float dx = (float) (-x * pixelForX);
        float dy = (float) (y * pixelForY);

        perspective.translate(dx, dy);

        drawingSurface.invalidate();
    }

    /**
     * Recomputes the scale fields and resets the perspective. The selection stays set, so
     * drawPoints still highlights it.
     */
    public void clickHome() {
        parserData();
        perspective.resetTransaction();
    }

    /**
     * Stores the selection before translating, so the redraw requested by translateGraph draws the
     * highlight.
     */
    public void moveTo(double x, double y, DrawingSurface drawingSurface) {
        this.xSelected = x;
        this.ySelected = y;

        translateGraph(drawingSurface, x, y);
    }

    /**
     * Order matters: goc and scale are computed first, then background, axes, curve and points, so
     * each later layer paints over the earlier ones.
     */
    @Override
    public void run(Canvas canvas) {
        calculatorGoc();
        calculatorScale();

        drawBg(canvas);
        drawToaDo(canvas);
        drawMain(canvas);
        drawPoints(canvas);
    }

    /**
     * The list is kept by reference and read on each run; it must not be null.
     */
    public void setListData(List<ModelPoint> listData) {
        this.listData = listData;
    }
    /**
     * Points drawn under their names by drawPoints; set by the constructor and setListData.
     */
    private List<ModelPoint> listData;
}
