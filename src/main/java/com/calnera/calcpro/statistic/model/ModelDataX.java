package com.calnera.calcpro.statistic.model;

import com.google.gson.Gson;

/**
 * One row of one-variable data as typed: the value and its frequency, both as text. The frequency
 * is "" until the user fills it. Lists of rows are saved as JSON with Gson, so the field names are
 * the saved format.
 */
public class ModelDataX {
    private final long id;
    private String value;
    private String frequency = "";

    public ModelDataX(long id, String value) {
        this.id = id;
        this.value = value;
    }

    public long getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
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
