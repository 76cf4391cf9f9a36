/*
 * Holds two string arrays of results, the fraction form and the plain form, with the fraction
 * array first in the constructor; the arrays are stored as given, not copied.
 */
package com.calnera.calcpro.model;

public class ResultPhuongTrinh {
    private final String[] resultNormal;
    private final String[] resultFrac;
    public ResultPhuongTrinh(String[] resultFrac, String[] resultNormal) {
        this.resultFrac = resultFrac;
        this.resultNormal = resultNormal;
    }

    public String[] getResultNormal() {
        return resultNormal;
    }

    public String[] getResultFrac() {
        return resultFrac;
    }
}
