package com.calnera.calcpro.statistic.model;

import com.google.gson.Gson;

/**
 * One row of two-variable data as typed: x, y and the frequency, all as text. Grouped data keeps
 * the lower bound of a class in x and the upper bound in y. The frequency is "" until the user
 * fills it. Lists of rows are saved as JSON with Gson, so the field names are the saved format.
 */
public class ModelDataXY {
    private final long id;
    private String valueX;
    private String valueY;
    private String frequency = "";

    public ModelDataXY(long id, String valueX, String valueY) {
        this.id = id;
        this.valueX = valueX;
        this.valueY = valueY;
    }

    public long getId() {
        return id;
    }

    public String getValueX() {
        return valueX;
    }

    public void setValueX(String valueX) {
        this.valueX = valueX;
    }

    public String getValueY() {
        return valueY;
    }

    public void setValueY(String valueY) {
        this.valueY = valueY;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    /**
     * Column 0 is x, 1 is y and any other is the frequency.
     */
    public String getValue(int column) {
        if (column == 0) {
            return valueX;
        } else if (column == 1) {
            return valueY;
        }
        return frequency;
    }

    /**
     * The row as a JSON object, so that a list's toString() is the JSON array the screens save and
     * read back with Gson.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
