/*
 * Immutable pair of a ModelTypeNum value and a relation sign string. Interval reads the sign as
 * "=", "≥", ">", "≤" or "<" to choose each end's type and closedness.
 */
package com.calnera.calcpro.equation;

import com.calnera.calcpro.model.ModelTypeNum;

public class Nghiem{
    private final ModelTypeNum nghiem;
    private final String dau;

    public Nghiem(ModelTypeNum nghiem, String dau) {
        this.nghiem = nghiem;
        this.dau = dau;
    }

    public String getDau() {
        return dau;
    }

    public ModelTypeNum getNghiem() {
        return nghiem;
    }
}
