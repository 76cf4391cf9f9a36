/*
 * Holds up to three string resource ids plus an integer type. A title of -1 means unset, and each
 * getter decides how to fill that gap.
 */
package com.calnera.calcpro.model;

import com.calnera.calcpro.R;

public class Nut {
    /**
     * title2 and title3 use -1 as the unset marker; the first constructor sets both to -1.
     */
    private final int title1, title2, title3;
    private int type;

    /**
     * type stays at 0 here and in the three-argument constructor.
     */
    public Nut(int title) {
        this.title1 = title;
        this.title2 = -1;
        this.title3 = -1;
    }

    public Nut(int title1, int title2, int title3) {
        this.title1 = title1;
        this.title2 = title2;
        this.title3 = title3;
    }

    public Nut(int title1, int title2, int title3, int type) {
        this.title1 = title1;
        this.title2 = title2;
        this.title3 = title3;
        this.type = type;
    }

    public int getTitle1() {
        return title1;
    }

    /**
     * An unset title2 falls back to title1, so a single-title object shows the same text three
     * times.
     */
    public int getTitle2() {
        return title2 == -1 ? title1 : title2;
    }
    /**
     * An unset title2 maps to R.string.empty instead of repeating title1.
     */
    public int getTitle2HaveEmpty() {
        return title2 == -1 ? R.string.empty : title2;
    }

    public int getTitle3() {
        return title3 == -1 ? title1 : title3;
    }
    public int getTitle3HaveEmpty() {
        return title3 == -1 ? R.string.empty : title3;
    }

    public int getType() {
        return type;
    }

    /**
     * The raw value, which can be -1, unlike getTitle2.
     */
    public int title2() {
        return title2;
    }

    public int title3() {
        return title3;
    }
}
