/*
 * Callback contract that Bar drives: each method answers one bar button or more-popup row, and the
 * menu and favorite callbacks receive the tapped view.
 */
package com.calnera.calcpro.bar;

import android.view.View;

public interface BarManager {
    void clickMenu(View view);

    void clickBackMenu();

    void clickUndu();

    void clickLanguage();

    void clickFavorte(View view);

    void clickHelp();

    void clickNote();

    void clickLayout();

    void clickZoom();

    void clickGame();

    void clickSearch();

    void clickChangeKey();
}
