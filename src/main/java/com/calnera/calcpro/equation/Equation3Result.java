/*
 * Holds a list of ModelX2 terms together with a detail string. Both are fixed in the constructor,
 * and the getters return them as they were given.
 */
package com.calnera.calcpro.equation;

import java.util.List;

public class Equation3Result {
    private final List<ModelX2> x2Result;
    private final String detail;

    public Equation3Result(List<ModelX2> x2Result, String detail) {
        this.x2Result = x2Result;
        this.detail = detail;
    }

    public String getDetail() {
        return detail;
    }

    public List<ModelX2> getX2Result() {
        return x2Result;
    }
}
