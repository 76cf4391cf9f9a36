package com.calnera.calcpro.grapfic;

import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.grapfic.model.ModelCheckContro;

/**
 * Cuts the whole structure that opens at index i out of an expression, so the cursor search can
 * step over it as one piece. A structure with no closing marker is a single character.
 */
class getBeforContro {

    private static ModelCheckContro block(String s, int i, char open, char close) {
        int end = Utils4.getEndCharTien(open, close, s, i + 1);
        if (end >= s.length() || s.charAt(end) != close) {
            return new ModelCheckContro(s.substring(i, i + 1), 1);
        }
        return new ModelCheckContro(s.substring(i, end + 1), end + 1 - i);
    }

    static ModelCheckContro phanSo(String s, int i) {
        return block(s, i, '\u225a', '\u225c');
    }

    static ModelCheckContro canHai(String s, int i) {
        return block(s, i, '\u2ab1', '\u2ab2');
    }

    static ModelCheckContro canN(String s, int i) {
        return block(s, i, '\u2ab3', '\u2ab4');
    }

    static ModelCheckContro mu(String s, int i) {
        return block(s, i, '\u2ab5', '\u2ab6');
    }

    static ModelCheckContro honSo(String s, int i) {
        return block(s, i, '\u2abb', '\u2abc');
    }

    static ModelCheckContro logN(String s, int i) {
        return block(s, i, '\u21e8', '\u2aae');
    }

    static ModelCheckContro tichDay(String s, int i) {
        return block(s, i, '\u2aac', '\u2aad');
    }

    static ModelCheckContro tongDay(String s, int i) {
        return block(s, i, '\u2aaa', '\u2aab');
    }

    static ModelCheckContro daoHam(String s, int i) {
        return block(s, i, '\u2a79', '\u2a7a');
    }

    static ModelCheckContro tichPhan(String s, int i) {
        return block(s, i, '\u2ab9', '\u2aba');
    }
}
