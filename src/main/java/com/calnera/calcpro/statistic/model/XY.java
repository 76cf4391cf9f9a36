/*
 * Holds three BigDecimal values x, y and f and passes them through a Parcel as text, so no digits
 * are lost. It also gives double views of x and y.
 */
package com.calnera.calcpro.statistic.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class XY implements Parcelable {
    private final BigDecimal x;
    private final BigDecimal y;

    private final BigDecimal f;

    protected XY(Parcel in) {
        // Each string is parsed back in write order, so a field that was null when written makes
        // the BigDecimal constructor throw here.
        x = new BigDecimal(in.readString());
        y = new BigDecimal(in.readString());
        f = new BigDecimal(in.readString());
    }

    public XY(BigDecimal x, BigDecimal y, BigDecimal f) {
        this.x = x;
        this.y = y;
        this.f = f;
    }

    public static final Creator<XY> CREATOR = new Creator<XY>() {
        @Override
        public XY createFromParcel(Parcel in) {
            return new XY(in);
        }

        @Override
        public XY[] newArray(int size) {
            return new XY[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public BigDecimal getF() {
        return f;
    }

    public BigDecimal getX() {
        return x;
    }

    public BigDecimal getY() {
        return y;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // toPlainString avoids exponent form, so 1E+3 is written as "1000" and comes back with the
        // same value but scale 0; compareTo finds them equal, but equals does not.
        dest.writeString(x.toPlainString());
        dest.writeString(y.toPlainString());
        dest.writeString(f.toPlainString());
    }

    public double xDb(){
        return x.doubleValue();
    }

    public double yDb(){
        return y.doubleValue();
    }
}
