package com.calnera.calcpro.command;

import android.graphics.Canvas;
import android.graphics.Path;

import androidx.core.content.ContextCompat;

import com.calnera.calcpro.MainApplication;
import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.enum_app.TYPE_GRAPH;
import com.calnera.calcpro.exception.MyException;
import com.calnera.calcpro.exception.MyExceptionState;
import com.calnera.calcpro.graph.Perspective;
import com.calnera.calcpro.model.ModelTypeNum;
import com.calnera.calcpro.model.graph.ModelGraph;

/**
 * Plots the polynomial an equation solver attached to its answer: BAC1 is A·x + B, BAC2 is
 * A·x² + B·x + C and BAC3 is A·x³ + B·x² + C·x + D. The points where the curve meets the x axis
 * and the y axis are marked.
 */
public class DrawGraphSolve extends CommandBase {
    private final ModelGraph modelGraph;
    /**
     * Coefficients from the highest power down to the constant.
     */
    private double[] heSo = new double[]{0};
    private final int colorOfGraph, colorOfPoint;

    public DrawGraphSolve(Perspective perspective, ModelGraph modelGraph) {
        super(perspective);
        this.modelGraph = modelGraph;
        colorOfGraph = ContextCompat.getColor(MainApplication.getInstance().getContext(), R.color.blue);
        colorOfPoint = ContextCompat.getColor(MainApplication.getInstance().getContext(), R.color.blue_light);
    }

    private static double value(ModelTypeNum num) throws MyException, MyExceptionState {
        return num == null ? 0 : num.calculate().doubleValue();
    }

    /**
     * Reads the coefficients and picks the steps so that the y-intercept and the turning point
     * (or the root of a line) are in view.
     */
    public void updateValue() throws MyException, MyExceptionState {
        double a = value(modelGraph.getResultA());
        double b = value(modelGraph.getResultB());
        double c = value(modelGraph.getResultC());
        double d = value(modelGraph.getResultD());
        TYPE_GRAPH type = modelGraph.getType();
        if (type == TYPE_GRAPH.BAC3) {
            heSo = new double[]{a, b, c, d};
        } else if (type == TYPE_GRAPH.BAC2) {
            heSo = new double[]{a, b, c};
        } else {
            heSo = new double[]{a, b};
        }

        double x = 0;
        if (heSo.length == 2 && a != 0) {
            x = -b / a;
        } else if (heSo.length == 3 && a != 0) {
            x = -b / (2 * a);
        } else if (heSo.length == 4 && a != 0) {
            x = -b / (3 * a);
        }
        double y = fx(x);
        calculateStep(x, y != 0 ? y : fx(0));
        pixelForX = donViX / stepOx.doubleValue();
        pixelForY = donViY / stepOy.doubleValue();
    }

    private double fx(double x) {
        double y = 0;
        for (double h : heSo) {
            y = y * x + h;
        }
        return y;
    }

    private double dfx(double x) {
        double y = 0;
        for (int i = 0; i < heSo.length - 1; i++) {
            y = y * x + heSo[i] * (heSo.length - 1 - i);
        }
        return y;
    }

    private void drawMain(Canvas canvas) {
        graphPaint.setColor(colorOfGraph);
        graphPaint.setStyle(android.graphics.Paint.Style.STROKE);
        float step = 2 * Utils4.getDensity();
        Path path = new Path();
        boolean started = false;
        double xPrev = 0, yPrev = 0, dPrev = 0;
        for (float px = 0; px <= widthParent + step; px += step) {
            double x = (px - goc.x) / pixelForX;
            double y = fx(x);
            double d = dfx(x);
            float py = (float) (goc.y - y * pixelForY);
            // Points far outside the view are clamped so the path stays drawable.
            py = Math.max(-heightParent, Math.min(2f * heightParent, py));
            if (!started) {
                path.moveTo(px, py);
                started = true;
            } else {
                path.lineTo(px, py);
                if (yPrev == 0 || (yPrev < 0) != (y < 0)) {
                    // A sign change between two samples: the root is taken on the chord.
                    double root = yPrev == 0 ? xPrev : xPrev - yPrev * (x - xPrev) / (y - yPrev);
                    graphPaint.setColor(colorOfPoint);
                    drawPointT(canvas, root, 0, "");
                    graphPaint.setColor(colorOfGraph);
                } else if ((dPrev < 0) != (d < 0)) {
                    // A turning point between two samples: marked when it lies on the x axis.
                    double turn = xPrev - dPrev * (x - xPrev) / (d - dPrev);
                    if (Math.round(goc.y - fx(turn) * pixelForY) == Math.round(goc.y)) {
                        graphPaint.setColor(colorOfPoint);
                        drawPointT(canvas, turn, 0, "");
                        graphPaint.setColor(colorOfGraph);
                    }
                }
            }
            xPrev = x;
            yPrev = y;
            dPrev = d;
        }
        canvas.drawPath(path, graphPaint);
        graphPaint.setColor(colorOfPoint);
        drawPointT(canvas, 0, fx(0), "");
    }

    @Override
    public void run(Canvas canvas) {
        calculatorGoc();
        calculatorScale();

        drawBg(canvas);
        drawToaDo(canvas);
        drawMain(canvas);
    }
}
