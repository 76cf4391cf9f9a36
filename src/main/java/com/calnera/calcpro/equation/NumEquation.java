/*
 * Immutable pair of a sign string dau and a number held as text num. Both are returned exactly as
 * given.
 */
package com.calnera.calcpro.equation;

public class NumEquation {
    private final String dau;
    private final String num;

    public NumEquation(String dau, String num) {
        this.dau = dau;
        this.num = num;
    }

    public String getDau() {
        return dau;
    }

    public String getNum() {
        return num;
    }
    
    
}
