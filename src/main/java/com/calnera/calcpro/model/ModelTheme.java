/*
 * An immutable pair of an integer mode and a theme name.
 */
package com.calnera.calcpro.model;

public class ModelTheme {
    private final String nameTheme;
    private final int mode;
    public ModelTheme(int mode, String nameTheme) {
        this.mode = mode;
        this.nameTheme = nameTheme;
    }

    public int getMode() {
        return mode;
    }

    public String getNameTheme() {
        return nameTheme;
    }
}
