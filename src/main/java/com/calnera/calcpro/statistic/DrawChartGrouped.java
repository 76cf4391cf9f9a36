/*
 * Draws a histogram of grouped data, where each JSON row gives an interval start, an interval end
 * and a frequency. The constructor parses the rows into XY values and drops rows with zero
 * frequency. It also derives the Y scale and the smallest interval width. drawMain then lays the
 * bars out left to right, each bar's width following its interval width.
 */
package com.calnera.calcpro.statistic;

import android.graphics.Canvas;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calnera.calcpro.exception.MyException;
import com.calnera.calcpro.graph.Perspective;
import com.calnera.calcpro.statistic.model.ModelDataXY;
import com.calnera.calcpro.statistic.model.XY;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class DrawChartGrouped extends DrawChartBase {
    private BigDecimal maxData = BigDecimal.ZERO,
            minData = BigDecimal.ZERO;
    /**
     * Width of the narrowest interval; bar widths are expressed as multiples of it.
     */
    private double minH = 0;
    private final List<XY> listDouble;
    public DrawChartGrouped(Perspective perspective, String data) throws MyException {
        super(perspective);
        listDouble = convertToCalculate(getList(data));
        parserData();
    }

    private List<XY> convertToCalculate(List<ModelDataXY> list) throws MyException {
        List<XY> data = new ArrayList<>();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ModelDataXY model = list.get(i);
            BigDecimal x,  y,  f;
            try {
                x = UtilsStatistic.getKetQua(model.getValueX());
                y = UtilsStatistic.getKetQua(model.getValueY());
                f = UtilsStatistic.getF(model.getFrequency());
            } catch (Exception e) {
                throw new MyException("convertToCalculate");
            }
            if (f.signum() != 0) {
                XY obj = new XY(x, y, f);
                data.add(obj);
            }
        }
        return data;
    }

    private int drawAColumnData(Canvas canvas, XY xyData, int lastX) {
        BigDecimal x = xyData.getX();
        BigDecimal y = xyData.getY();
        double d = y.doubleValue() - x.doubleValue();
        // Widths are capped at ten times the narrowest interval, so one wide class cannot push the
        // rest off screen.
        if (d > 10*minH) {
            d = 10 * minH;
        }
        BigDecimal f = xyData.getF();
        // Example: minH 5 and interval 10–20 give d 10 and a bar two widthColumn wide. lastX first
        // gains a one-column gap, then the bar width, and the returned value is where the next gap
        // starts.
        int width = (int) (d /minH * widthColumn);
        lastX += widthColumn;
        // The bar top is goc.y minus frequency times pixelForAF, where goc.y is the origin from
        // the latest run.
        int baseY = (int) (goc.y - f.doubleValue() * pixelForAF);
        drawAColumnData(canvas, lastX, baseY, width, formatNum(x) + "-" + formatNum(y), f + "");
        lastX += width;
        return lastX;
    }

    private List<ModelDataXY> getList(String data) {
        List<ModelDataXY> list;
        if (data.isEmpty()) {
            list = new ArrayList<>();
            // An empty input still yields one row with empty values, which convertToCalculate then
            // evaluates.
            list.add(new ModelDataXY(System.currentTimeMillis(), "",""));
        } else {
            Type type = new TypeToken<List<ModelDataXY>>() {}.getType();
            list = new Gson().fromJson(data, type);
        }
        return list;
    }

    private void parserData() {
        // This origin height only seeds donViY below (a sixth of it); run replaces goc.y through
        // calculatorGoc before drawing.
        goc.y = (int) (heightParent * 0.75);
        int size = listDouble.size();
        if (size > 0) {
            XY pair = listDouble.get(0);
            maxData = pair.getF();
            minData = pair.getF();
            double d = Math.abs(pair.yDb() - pair.xDb());
            minH = d;
        }
        for (XY f : listDouble) {
            BigDecimal d = f.getF();
            if (minData.compareTo(d) > 0) {
                minData = d;
            }
            if (maxData.compareTo(d) < 0) {
                maxData = d;
            }
            double dis = Math.abs(f.yDb() - f.xDb());
            if (dis < minH) {
                minH = dis;
            }
        }
        donViY = goc.y / 6f;
        // The smallest frequency becomes the tick step, so since pixelForAF = donViY / stepOy, a
        // bar of that frequency reaches exactly the first tick.
        stepOy = minData.floatValue();

        int time = 0;
        int size1 = listDouble.size();
        // size1 is min(size, 6), and avr is that row's interval end divided by size1. stepOx
        // becomes 2, 5 or 10 times the power of ten that brings avr into the 1–10 range.
        if (size1 > 5) {
            size1 = 6;
        }
        float avr = size1 > 0 ? (float) (listDouble.get(size1-1).yDb() / size1) : 0;
        double pow;
        // Example: avr 0.045 is multiplied by 10 twice to 4.5 with time 2, so stepOx = 5 × 10^-2 =
        // 0.05. avr 250 divides down to 2.5 with time 2, giving 2 × 100 = 200. An avr of 0 leaves
        // time at 0 and gives stepOx 2.
        if (avr < 1) {
            while (avr < 1 && avr != 0) {
                avr *= 10;
                time++;
            }
            if (avr > 7) {
                pow = Math.pow(10, (-time));
                stepOx = (float) (pow * 10);
            } else if (avr > 3) {
                pow = Math.pow(10, (-time));
                stepOx = (float) (pow * 5);
            } else {
                pow = Math.pow(10, (-time));
                stepOx = (float) (pow * 2);
            }
        } else {
            while (avr > 10) {
                avr /= 10;
                time++;
            }
            if (avr > 7) {
                pow = Math.pow(10, time);
                stepOx = (float) (pow * 10);
            } else if (avr > 3) {
                pow = Math.pow(10, time);
                stepOx = (float) (pow * 5);
            } else {
                pow = Math.pow(10, time);
                stepOx = (float) (pow * 2);
            }
        }
    }

    @Override
    void drawMain(Canvas canvas) {
        int lastX = goc.x;
        // Bars follow the list order, each starting where the previous call's returned lastX
        // ended.
        for (XY xyData : listDouble) {
            lastX = drawAColumnData(canvas, xyData, lastX);
        }
    }

}
