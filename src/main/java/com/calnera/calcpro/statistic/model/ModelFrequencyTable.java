/*
 * Holds one row of a frequency table as five ready-formatted strings: the value, its frequency,
 * its percent and the two running totals. As a Parcelable, the row can travel between Android
 * components. CREATOR rebuilds rows and arrays of rows from a Parcel. The Parcel constructor and
 * writeToParcel must handle the five fields in the same order.
 */
package com.calnera.calcpro.statistic.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ModelFrequencyTable implements Parcelable {
    private final String valueX;
    private final String frequency;
    private final String percent;
    private final String cumulativeFrequency;
    private final String cumulativePercent;

    /**
     * Reads the fields in exactly the order writeToParcel writes them; swapping two reads would
     * quietly put, for example, the percent text into frequency.
     */
    protected ModelFrequencyTable(Parcel in) {
        valueX = in.readString();
        frequency = in.readString();
        percent = in.readString();
        cumulativeFrequency = in.readString();
        cumulativePercent = in.readString();
    }

    public ModelFrequencyTable(String valueX, String frequency, String percent, String cumulativeFrequency, String cumulativePercent) {
        this.valueX = valueX;
        this.frequency = frequency;
        this.percent = percent;
        this.cumulativeFrequency = cumulativeFrequency;
        this.cumulativePercent = cumulativePercent;
    }

    public static final Creator<ModelFrequencyTable> CREATOR = new Creator<ModelFrequencyTable>() {
        @Override
        public ModelFrequencyTable createFromParcel(Parcel in) {
            return new ModelFrequencyTable(in);
        }

        @Override
        public ModelFrequencyTable[] newArray(int size) {
            return new ModelFrequencyTable[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written and no file descriptors.
        return 0;
    }

    public String getCumulativeFrequency() {
        return cumulativeFrequency;
    }

    public String getCumulativePercent() {
        return cumulativePercent;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getPercent() {
        return percent;
    }

    public String getValueX() {
        return valueX;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(valueX);
        dest.writeString(frequency);
        dest.writeString(percent);
        dest.writeString(cumulativeFrequency);
        dest.writeString(cumulativePercent);
    }
}
