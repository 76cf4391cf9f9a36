/*
 * Chooses which BaseLanguage subclass supplies solution text. It reads an integer code from the
 * app preferences and runs it through a chain of equality tests. Each call builds a new instance,
 * so nothing is cached or shared between calls. Because the return type is BaseLanguage, every
 * branch must name one of its subclasses.
 */
package com.calnera.calcpro.string;

import com.calnera.calcpro.preferen.PreferenceApp;

public class ControlLanguage {
    // Maps the stored language code to its solution texts; English is the fallback.
    public static BaseLanguage getBaseLanguage(int defaultLanguage) {
        // defaultLanguage is only passed to the preference read under the key "language_solution";
        // the chain below tests whatever integer that read returns, never the argument directly.
        int language = PreferenceApp.getInstance().getInteger("language_solution", defaultLanguage);
        // The chain holds 59 codes, and each code appears in exactly one test, so branch order
        // affects only how many comparisons run, not which class is returned. A new language needs
        // its own branch with an unused code placed before the final else.
        if (language == 242) {
            return new vi();
        } else if (language == 191) {
            return new pt();
        } else if (language == 62) {
            return new es();
        } else if (language == 163) {
            return new de();
        } else if (language == 72) {
            return new fr();
        } else if (language == 98) {
            return new in();
        } else if (language == 107) {
            return new it();
        } else if (language == 198) {
            return new ru();
        } else if (language == 154) {
            return new ms();
        } else if (language == 108) {
            return new ja();
        } else if (language == 219) {
            return new tr();
        } else if (language == 172) {
            return new pl();
        } else if (language == 114) {
            return new ko();
        } else if (language == 45) {
            return new zh();
        } else if (language == 100) {
            return new hi();
        } else if (language == 212) {
            return new th();
        } else if (language == 206) {
            return new se();
        } else if (language == 59) {
            return new dk();
        } else if (language == 73) {
            return new fi();
        } else if (language == 61) {
            return new no();
        } else if (language == 99) {
            return new is();
        } else if (language == 118) {
            return new lv();
        } else if (language == 68) {
            return new et();
        } else if (language == 194) {
            return new sk();
        } else if (language == 224) {
            return new uk();
        } else if (language == 58) {
            return new cs();
        } else if (language == 22) {
            return new be();
        } else if (language == 84) {
            return new el();
        } else if (language == 190) {
            return new sr();
        } else if (language == 3) {
            return new sq();
        } else if (language == 133) {
            return new mt();
        } else if (language == 6) {
            return new ca();
        } else if (language == 127) {
            return new mk();
        } else if (language == 115) {
            return new bg();
        } else if (language == 195) {
            return new sl();
        } else if (language == 110) {
            return new af();
        } else if (language == 111) {
            return new hy();
        } else if (language == 112) {
            return new az();
        } else if (language == 113) {
            return new fa();
        } else if (language == 139) {
            return new eu();
        } else if (language == 116) {
            return new iw();
        } else if (language == 117) {
            return new gl();
        } else if (language == 119) {
            return new ka();
        } else if (language == 120) {
            return new gu();
        } else if (language == 121) {
            return new kn();
        } else if (language == 122) {
            return new kk();
        } else if (language == 124) {
            return new ky();
        } else if (language == 125) {
            return new lt();
        } else if (language == 128) {
            return new ml();
        } else if (language == 130) {
            return new mn();
        } else if (language == 131) {
            return new ne();
        } else if (language == 132) {
            return new fil();
        } else if (language == 134) {
            return new ro();
        } else if (language == 136) {
            return new si();
        } else if (language == 137) {
            return new ur();
        } else if (language == 138) {
            return new zu();
        } else if (language == 1) {
            return new ar();
        } else if (language == 97) {
            return new hu();
        } else if (language == 151) {
            return new nl();
        } else {
            return new English();
        }
    }
}
