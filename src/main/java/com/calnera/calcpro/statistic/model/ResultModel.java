package com.calnera.calcpro.statistic.model;

import java.math.BigDecimal;

/**
 * One line of a statistics result: what it is and its value. The value is null when it cannot be
 * computed, and the list then shows "Indeterminate".
 */
public class ResultModel {
    private final String description;
    private final BigDecimal value;

    public ResultModel(String description, BigDecimal value) {
        this.description = description;
        this.value = value;
    }

    public String getDescription() {
        return description;
    }

    public BigDecimal getValue() {
        return value;
    }
}
