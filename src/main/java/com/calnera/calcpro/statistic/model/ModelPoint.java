/*
 * Stores a named point as two doubles, built either from doubles directly or from BigDecimal
 * values.
 */
package com.calnera.calcpro.statistic.model;

import java.math.BigDecimal;

public class ModelPoint {
    private final String name;
    private final double xValue;
    private final double yValue;

    public ModelPoint(String name, double xValue, double yValue) {
        this.name = name;
        this.xValue = xValue;
        this.yValue = yValue;
    }

    public ModelPoint(String n, BigDecimal x, BigDecimal y) {
        name = n;
        // doubleValue rounds to the nearest double, so a BigDecimal of 0.1 is not kept exactly,
        // and a null x or y throws NullPointerException.
        xValue = x.doubleValue();
        yValue = y.doubleValue();
    }

    public String getName() {
        return name;
    }

    public double xDb() {
        return xValue;
    }

    public double yDb() {
        return yValue;
    }
}
