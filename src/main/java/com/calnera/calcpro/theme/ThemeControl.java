/*
 * Builds the active theme object from saved settings: a type_keyboard preference of 3 forces
 * Theme36x, otherwise Utils.getMode chooses the class.
 */
package com.calnera.calcpro.theme;

import com.calnera.calcpro.Utils;
import com.calnera.calcpro.preferen.PreferenceApp;

public class ThemeControl {

    /**
     * Creates a new instance on every call; modes 2, 5, 10 and unlisted values fall back to
     * Theme1, while mode 7 gives Theme8.
     */
    public static ResourceBase getBaseTheme(){
        ResourceBase base;
        int type_keyboard = PreferenceApp.getInstance().getInteger("type_keyboard", 0);
        if (type_keyboard == 3){
            base = new Theme36x();
        }
        else {
            int mode = Utils.getMode();
            if (mode == 0) base = new Theme1();
            else if (mode == 1) base = new Theme2();
            else if (mode == 3) base = new Theme3();
            else if (mode == 4) base = new Theme5();
            else if (mode == 6) base = new Theme7();
            else if (mode == 7) base = new Theme8();
            else if (mode == 8) base = new Theme9();
            else if (mode == 9) base = new Theme10();
            else if (mode == 11) base = new Theme12();
            else base = new Theme1();
        }
        return base;
    }

}
