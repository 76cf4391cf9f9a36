/*
 * One bracket of a tax table: a start bound, an end bound and a percentage, plus flags for whether
 * it is the first or last bracket. The string getters trim a trailing ".0" for display, while
 * toString writes the raw values joined by a separator.
 */
package com.calnera.calcpro.model;

import java.math.BigDecimal;

public class TaxModel {
    /**
     * Both flags start false and are set through chainable setters.
     */
    private boolean isEnd = false, isFirst = false;
    private BigDecimal startTax;
    private final BigDecimal endTax, taxPercent;

    public TaxModel(BigDecimal startTax, BigDecimal endTax, BigDecimal taxPercent) {
        this.startTax = startTax;
        this.endTax = endTax;
        this.taxPercent = taxPercent;
    }

    /**
     * Trims only a literal trailing ".0"; "10.0" becomes "10", but "10.00" and "10.5" stay the
     * same.
     */
    private String fixEndDotZero(String s) {
        if (s.endsWith(".0")) return s.substring(0, s.length() - 2);
        else return s;
    }

    public String getEndString() {
        return fixEndDotZero(endTax + "");
    }

    public BigDecimal getEndTax() {
        return endTax;
    }

    public String getStartString() {
        return fixEndDotZero(startTax + "");
    }

    public BigDecimal getStartTax() {
        return startTax;
    }

    public BigDecimal getTaxPercent() {
        return taxPercent;
    }

    public String getTaxString() {
        return fixEndDotZero(taxPercent + "");
    }

    public boolean isEnd() {
        return isEnd;
    }

    public boolean isFirst() {
        return isFirst;
    }

    /**
     * Returns this so flag setters can be chained right after construction.
     */
    public TaxModel setEnd(boolean end) {
        isEnd = end;
        return this;
    }

    public TaxModel setFirst(boolean first) {
        isFirst = first;
        return this;
    }

    /**
     * The start is the only bound that can change after construction.
     */
    public void setStartTax(BigDecimal startTax) {
        this.startTax = startTax;
    }

    @Override
    public String toString() {
        // Uses BigDecimal.toString without fixEndDotZero, so "10.0" keeps its decimal here.
        return startTax + "⨙" + endTax + "⨙" +taxPercent;
    }
}
