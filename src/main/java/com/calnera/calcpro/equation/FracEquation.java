/*
 * Pairs a sign string dau with a Frac value. Both are set once at construction and returned
 * unchanged by the getters.
 */
package com.calnera.calcpro.equation;

import com.calnera.calcpro.model.Frac;

public class FracEquation {
    private final String dau;
    private final Frac frac;

    public FracEquation(String dau, Frac frac) {
        this.dau = dau;
        this.frac = frac;
    }

    public String getDau() {
        return dau;
    }

    public Frac getFrac() {
        return frac;
    }
    
}
