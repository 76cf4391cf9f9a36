package com.calnera.calcpro.theme;

import android.content.Context;

/**
 * Key backgrounds of the current theme, as static calls beside GetColor. Each call asks
 * ThemeControl for the theme in force at that moment, so a theme change shows on the next call.
 */
public class GetNut {

    public static int[] getBgNut1(Context context){
        return ThemeControl.getBaseTheme().getBgNut1(context);
    }

    public static int[] getBgNut2(Context context){
        return ThemeControl.getBaseTheme().getBgNut2(context);
    }

    public static int[] getBgNutAC(Context context){
        return ThemeControl.getBaseTheme().getBgNutAC(context);
    }

    public static int[] getBgNutDel(Context context){
        return ThemeControl.getBaseTheme().getBgNutDel(context);
    }

    public static int[] getBgNutDau(Context context){
        return ThemeControl.getBaseTheme().getBgNutDau(context);
    }

    /**
     * Drawable of the key whose caption is the string resource text; type is the key's colour
     * mode, as ResourceBase.getBgNut2(int, int) takes it.
     */
    public static int getBgNut2(int text, int type){
        return ThemeControl.getBaseTheme().getBgNut2(text, type);
    }

    public static int history(){
        return ThemeControl.getBaseTheme().history();
    }
}
