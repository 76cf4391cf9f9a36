package com.calnera.calcpro.equation;

import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.UtilsCalc;
import com.calnera.calcpro.UtilsNew;
import com.calnera.calcpro.model.ModelTypeNum;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers the equation solvers share: the value of a plain expression, and an expression split
 * into its terms or its factors. Signs, brackets and structures are skipped over, so only the
 * top level is split.
 */
class UtilsSolve {

    /**
     * The value of s, or null when it cannot be evaluated.
     */
    static ModelTypeNum calc(String s) {
        try {
            return UtilsCalc.calcResult(s, 0);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The terms of s, each with its sign: "2⨲-3+⨲⪵2⪶" gives "2⨲", "-3", "+⨲⪵2⪶".
     */
    static List<String> getListCongTru(String s) {
        return split(s, "+-", true);
    }

    /**
     * The factors of a product: "2×⨲×(⨲+1)" gives "2", "⨲", "(⨲+1)".
     */
    static List<String> getListNhanChia(String s) {
        return split(s, "\u00d7", false);
    }

    private static List<String> split(String s, String at, boolean keepSign) {
        List<String> list = new ArrayList<>();
        int begin = 0;
        int n = s.length();
        for (int i = 0; i < n; i++) {
            char c = s.charAt(i);
            if (at.indexOf(c) >= 0) {
                String sub = s.substring(begin, i);
                if (!sub.isEmpty()) list.add(sub);
                begin = keepSign ? i : i + 1;
            } else if (UtilsNew.isCharLeft(c)) {
                i = Utils4.getEndLToR(s, i + 1);
            } else if (UtilsNew.isCharNgoac(c)) {
                i = Utils4.getValuesNgoacTronTien(i + 1, s);
                if (i < n && s.charAt(i) != ')') i--;
            }
        }
        if (begin < n) {
            String sub = s.substring(begin);
            if (!sub.isEmpty()) list.add(sub);
        }
        return list;
    }
}
