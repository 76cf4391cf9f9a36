/*
 * Declares the callbacks a keyboard reports its keys through: named actions, a constant via the
 * CONST enum, any key by int id, and a boolean flag.
 */
package com.calnera.calcpro.ban_phim;

import com.calnera.calcpro.enum_app.CONST;

public interface KeyBoardManager {

    void clickAc();

    void clickConst(CONST aConst);

    void clickDelete();

    void clickBack();

    void clickLeft();

    void clickRight();

    void clickPrevious();

    void clickNext();

    void clickToNut(int ten);

    void listenerKeyboard(boolean isNut);
}
