/*
 * Menu groups, each holding the string resource used as its header; NUL stores 0 in place of a
 * resource id.
 */
package com.calnera.calcpro.enum_app;

import com.calnera.calcpro.R;

public enum GROUP_MENU {
    NUL(0),
    MODE(R.string.mode_mn),
    FORMULA(R.string.formulas),
    SETTING(R.string.setting),
    OTHER(R.string.other);
    final int header;

    GROUP_MENU(int header) {
        this.header = header;
    }

    public int getHeader() {
        return header;
    }

}
