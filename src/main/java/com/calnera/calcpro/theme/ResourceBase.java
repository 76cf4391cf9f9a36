/*
 * Declares the abstract lookups that each theme class implements, so calling code can ask one
 * ResourceBase instance for every drawable id and color int a screen needs. Methods without a
 * Context return values fixed at build time, such as drawable ids. Methods that take a Context let
 * an implementation resolve color resources at call time. Methods returning int[] give back a
 * pair: Theme1 and Theme10 put a drawable id in slot 0 and a color in slot 1. The class holds no
 * state, so the order of calls does not matter.
 */
package com.calnera.calcpro.theme;

import android.content.Context;

public abstract class ResourceBase {
    /**
     * Each btnN returns a two-slot array. In Theme1 and Theme10, index 0 is a drawable id and
     * index 1 a color int, so a new theme should keep that order and length.
     */
    public abstract int[] btn1();
    public abstract int[] btn2();
    public abstract int[] btn3();
    public abstract int[] btn4();

    public abstract int getNut();

    public abstract int getNutPre();
    public abstract int getNut2();
    public abstract int getNutPre2();

    public abstract int getColor1(Context context);
    public abstract int getColor5(Context context);
    public abstract int ofText(Context context);
    /**
     * Two overloads share this name. This one picks a drawable from a key id and a color mode,
     * while the Context overload returns a drawable and text color pair.
     */
    public abstract int getBgNut2(int mode, int colorMode);
    public abstract int[] getBgNut2(Context context);
    public abstract int ofDauDraw(Context context);
    public abstract int shift0(Context context);
    public abstract int shift1(Context context);
    public abstract int shift2(Context context);
    /**
     * ofShift and ofAlpha choose among the three matching per-mode getters. Theme1 and Theme10 map
     * mode 0 and mode 2 to their own getter and any other value to the 1 variant.
     */
    public abstract int ofShift(int mode, Context context);
    public abstract int alpha0(Context context);
    public abstract int alpha1(Context context);
    public abstract int alpha2(Context context);
    public abstract int ofAlpha(int mode, Context context);
    public abstract int textBtnMenu(Context context);
    public abstract int bgMain();
    public abstract int bgBtnMenu();

    public abstract int bgManHinh();
    public abstract int addInTable();
    public abstract int moreTable();
    public abstract int moreInHis();



    public abstract int lineBetweenTable(Context context);
    public abstract int[] getBgNutAC(Context context);
    public abstract int[] getBgNutDel(Context context);

    public abstract int hideText(Context context);
    public abstract int selectionPt(Context context);
    public abstract int ofTextResult(Context context);

    public abstract int ofTextCalculation(Context context);

    public abstract int[] getBgNut1(Context context);

    public abstract int[] getBgNutDau(Context context);
    public abstract int bgButtomShowTable();
    public abstract int bgMoreTable();
    public abstract int bgMoreInHis();

    /**
     * The brackets after the parameter list make the return type int[], the same as writing int[]
     * before the name, and overrides may use either form.
     */
    public abstract int bgCurrentBase2(Context context)[];
    public abstract int bgSelected();

    public abstract int ofTitleMenu(Context context);
    public abstract int ofLabelConvert(Context context);
    public abstract int ofResultConvert(Context context);
    public abstract int ofTitleMenuCurrent(Context context);

    public abstract int bgHistory(Context context);
    public abstract int ofCalculationInHis(Context context);
    public abstract int ofResultInHis(Context context);
    public abstract int timeInHis(Context context);
    public abstract int showKeyboard();
    public abstract int hideKeyboard();
    public abstract int divederHis(Context context);
    public abstract int search();
    public abstract int bgBarHistory(Context context);
    public abstract int bgTitleFilter();
    public abstract int ofTextFilter(Context context);
    public abstract int backHis();
    public abstract int bgMenu();

    public abstract int helpFavColor(Context context);
    public abstract int divederHyp(Context context);
    public abstract int iconDetail();
    public abstract int bgBtnDetail();
    public abstract int bgItemMenuSelected();
    public abstract int bgItemSelected();
    public abstract int bgNoteInHis();
    public abstract int tvNoteInHis(Context context);

    public abstract int backBar();

    public abstract int history();
    public abstract int frac();
    public abstract int bgFac1Define();
    public abstract int bgItemHis();
    public abstract int ofHeaderMenu(Context context);

    public abstract int bgEdt();
    public abstract int bgUnitConvert();
    public abstract int bgSelectedList();
    public abstract int colorNutAlpha();
    public abstract int colorNutShift();
    public abstract int next();
    public abstract int bgSelectedVuong();
    public abstract int close();
}
