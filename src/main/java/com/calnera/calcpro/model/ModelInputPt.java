/*
 * Links a TextView with the raw input string for one numbered input and the ModelTypeNum value
 * parsed from it. The accessors use one name for both getter and setter, told apart by their
 * parameters.
 */
package com.calnera.calcpro.model;

import android.widget.TextView;

public class ModelInputPt {
    private String values;
    private ModelTypeNum vlResult;
    private final TextView tvView;
    private final int id;

    public ModelInputPt(int id, TextView tvView, String values, ModelTypeNum vlResult) {
        this.tvView = tvView;
        this.values = values;
        this.vlResult = vlResult;
        this.id = id;
    }

    public int id() {
        return id;
    }

    /**
     * Puts both the text and the value back to zero; the TextView itself is not updated here.
     */
    public void resetVl() {
        values = "0";
        vlResult = ModelTypeNum.instanceZ(0);
    }

    public TextView tvValue() {
        return tvView;
    }

    public String values() {
        return values;
    }

    public void values(String values) {
        this.values = values;
    }

    public ModelTypeNum vlResult() {
        return vlResult;
    }

    public void vlResult(ModelTypeNum vlResult) {
        this.vlResult = vlResult;
    }
}
