/*
 * Four comparison signs, each pairing a symbol with a title string resource; getDau maps symbol
 * text back to its constant.
 */
package com.calnera.calcpro.enum_app;

import com.calnera.calcpro.R;

public enum DAU {
    LONHON("\u2A96", R.string.batpt1),
    LONHONBANG("\u2A9A", R.string.batpt2),
    NHOHON("\u2A95", R.string.batpt3),
    NHOHONBANG("\u2A99", R.string.batpt4),;
    private final int title;
    private final String values;

    DAU(String values, int title) {
        this.title = title;
        this.values = values;
    }

    /**
     * Unknown text yields LONHON rather than null, and a null argument throws
     * NullPointerException.
     */
    public static DAU getDau(String value) {
        for (DAU smb : DAU.values()) {
            if (value.equals(smb.getValues())) return smb;
        }
        return LONHON;
    }

    public int getTitle() {
        return title;
    }

    public String getValues() {
        return values;
    }
}
