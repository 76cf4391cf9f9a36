/*
 * Callback set that BanPhim calls once for each key action it forwards.
 */
package com.calnera.calcpro.ban_phim;

public interface BanPhimManager {
    void clickDelete();
    void clickToNut(int label);
    void clickStod();
    void clickNext();
    void clickAc();
    void clickLeft();
    void clickRight();
}
