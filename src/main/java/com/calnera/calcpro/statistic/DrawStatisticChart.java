/*
 * Draws a frequency bar chart for single values, where each JSON row gives a value and its
 * frequency. Rows are evaluated and those with zero frequency dropped. Equal values are merged by
 * summing their frequencies in a static map, and the merged entries are sorted by value.
 * parserData then seeds the Y scale from the smallest frequency, and drawMain places one
 * fixed-width bar per distinct value.
 */
package com.calnera.calcpro.statistic;

import android.graphics.Canvas;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calnera.calcpro.bigdecimal.BigNumber;
import com.calnera.calcpro.exception.MyException;
import com.calnera.calcpro.graph.Perspective;
import com.calnera.calcpro.statistic.model.ModelDataX;
import com.calnera.calcpro.statistic.model.XCalculate;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class DrawStatisticChart extends DrawChartBase {
    private BigDecimal maxData = BigDecimal.ZERO,
            minData = BigDecimal.ZERO;
    private final List<XCalculate> listDouble;
    /**
     * Static, so shared by every instance; it is cleared and refilled inside convertToCalculate,
     * and the chart keeps only the new list that groupFrequency builds from it.
     */
    private final static HashMap<BigDecimal, BigDecimal> listFrequency =
            new HashMap<>();
    public DrawStatisticChart(Perspective perspective, String data) throws MyException {
        super(perspective);
        List<ModelDataX> list = getList(data);
        listDouble = convertToCalculate(list);
        parserData();
    }

    private void calculateDataFrequency(List<XCalculate> list) {
        listFrequency.clear();
        // Adds each row's frequency to the running total for its value: rows (3, 2), (5, 1), (3,
        // 4) leave {3: 6, 5: 1}. Keys follow BigDecimal.equals, which also compares scale, so 2
        // and 2.00 stay separate entries.
        for (XCalculate pair : list) {
            BigDecimal valueF = pair.getF();
            BigDecimal key = pair.getValue();
            valueF = BigNumber.add(
                    valueF,
                    getFOfList(key));
            listFrequency.put(key, valueF);
        }
    }

    private List<XCalculate> convertToCalculate(List<ModelDataX> list) throws MyException {
        List<XCalculate> data = new ArrayList<>();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ModelDataX model = list.get(i);
            BigDecimal x,  f;
            try {
                x = UtilsStatistic.getKetQua(model.getValue());
                f = UtilsStatistic.getF(model.getFrequency());
            } catch (Exception e) {
                // Any evaluation failure rejects the whole input with MyException.
                throw new MyException("error convertToCalculate");
            }
            if (f.signum() != 0) {
                XCalculate pair = new XCalculate(x, f);
                data.add(pair);
            }
        }
        // Merging has to happen first, since groupFrequency reads only the map filled here.
        calculateDataFrequency(data);
        return groupFrequency();
    }

    private void drawAColumnData(Canvas canvas, XCalculate xyData, int index) {
        BigDecimal f = xyData.getF();
        BigDecimal x = xyData.getValue();
        int baseY = (int) (goc.y - f.doubleValue() * pixelForAF);
        // Columns are spaced two widthColumn apart, starting one widthColumn right of the origin.
        // With widthColumn 40, index 0 is at goc.x + 40 and index 1 at goc.x + 120, leaving a
        // column-wide gap between the centred bars.
        drawAColumnData(canvas,
                goc.x + index * (widthColumn + widthColumn) + widthColumn,
                baseY,
                formatNum(x),
                f+"");
    }

    private BigDecimal getFOfList(BigDecimal x) {
        // Unknown values start from zero, so the first occurrence keeps its own frequency.
        if (listFrequency.containsKey(x))
            return listFrequency.get(x);
        return BigDecimal.ZERO;
    }

    private List<ModelDataX> getList(String data) {
        List<ModelDataX> list;
        if (data.isEmpty()) {
            list = new ArrayList<>();
            // An empty input still yields one row with an empty value, which then goes through
            // evaluation.
            list.add(new ModelDataX(System.currentTimeMillis(), ""));
        } else {
            Type type = new TypeToken<List<ModelDataX>>() {}.getType();
            list = new Gson().fromJson(data, type);
        }
        return list;
    }

    private List<XCalculate> groupFrequency() {
        List<XCalculate> list = new ArrayList<>();
        List<BigDecimal> keyList = new ArrayList<>(listFrequency.keySet());
        // Sorting the keys ascending puts the bars in value order, since HashMap iteration order
        // is unspecified.
        Collections.sort(keyList);
        for (BigDecimal d : keyList) {
            BigDecimal f = listFrequency.get(d);
            XCalculate pair = new XCalculate(d, f);
            list.add(pair);
        }
        return list;
    }

    private void parserData() {
        // Only seeds donViY as a sixth of this height; run moves goc.y through calculatorGoc
        // before drawing.
        goc.y = (int) (heightParent * 0.75);
        int size = listDouble.size();
        if (size > 0) {
            XCalculate pair = listDouble.get(0);
            maxData = pair.getF();
            minData = pair.getF();
        }
        for (XCalculate f : listDouble) {
            BigDecimal d = f.getF();
            if (minData.compareTo(d) > 0) {
                minData = d;
            }
            if (maxData.compareTo(d) < 0) {
                maxData = d;
            }
        }
        donViY = goc.y / 6f;
        // With the tick step equal to the smallest frequency, a bar of that frequency reaches
        // exactly the first tick, because pixelForAF = donViY / stepOy.
        stepOy = minData.floatValue();

        int time = 0;
        int size1 = listDouble.size();
        if (size1 > 5) {
            size1 = 6;
        }
        // Because the list is sorted, avr is the min(size, 6)-th smallest value divided by that
        // count. For example, values 2, 4, 6 give 6 / 3 = 2, which takes the ≥ 1 branch with time
        // 0 and yields stepOx 2.
        float avr = size1 > 0
                ? (float) (listDouble.get(size1-1).getValue().doubleValue() / size1)
                : 0f;
        double pow;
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
        int index = 0;
        // index counts the bars from 0, so each distinct value gets the next slot.
        for (XCalculate xCalculate : listDouble) {
            drawAColumnData(canvas, xCalculate, index);
            index++;
        }
    }

}
