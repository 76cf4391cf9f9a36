/*
 * Holds int theme ids and decides, from a theme and a mode, whether a background applies.
 */
package com.calnera.calcpro.theme;

public class THEME {
    /**
     * Values start at 0 and skip 2, 5 and 10, and haveBg compares by value.
     */
    public static final int THEME1 = 0, THEME2 = 1, THEME4 = 3,
            THEME5 = 4, THEME7 = 6, THEME8 = 7, THEME9 = 8,
            THEME10 = 9, THEME12 = 11;

    // Themes with an image background, or mode 3, use a background
    public static boolean haveBg(int currentTheme, int currentMode){
        // For example, haveBg(THEME1, 0) is false, haveBg(THEME1, 3) is true, and haveBg(THEME9,
        // 0) is false because THEME9 is not in the list.
        return currentTheme == THEME2 || currentTheme == THEME4
                || currentTheme == THEME5 || currentTheme == THEME8
                || currentTheme == THEME12 || currentTheme == THEME7
                || currentMode == 3;
    }
}
