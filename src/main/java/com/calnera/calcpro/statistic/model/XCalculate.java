/*
 * Pairs two BigDecimal values, value and f, set once in the constructor and returned unchanged by
 * the getters.
 */
package com.calnera.calcpro.statistic.model;

import java.math.BigDecimal;

public class XCalculate {
    private final BigDecimal value;
    private final BigDecimal f;

    public XCalculate(BigDecimal value, BigDecimal f) {
        this.value = value;
        this.f = f;
    }

    public BigDecimal getF() {
        return f;
    }

    public BigDecimal getValue() {
        return value;
    }
}
