package com.calnera.calcpro.solution.solution130;

/**
 * Fills the step templates of the sine solutions. Each placeholder ⨳n takes the n-th value; a
 * missing template gives the values as plain equalities.
 */
class Utils130 {

    /**
     * sin(-x) = -sin(x): ⨳1 is the negative angle and ⨳2 its opposite.
     */
    static String getNegative(String angle, String angleNegate, String key) {
        if (key == null || key.isEmpty()) {
            return "sin(" + angle + ") = - sin(" + angleNegate + ")";
        }
        return key.replace("\u2a332", angleNegate).replace("\u2a331", angle);
    }

    /**
     * Whole turns are taken off: ⨳1 the angle, ⨳2 the angle left, ⨳3 the number of turns, ⨳4 the
     * turn term such as k2π and ⨳5 one turn.
     */
    static String getSmallAngle(String angle, String angleSmall, String k, String strPi, String key2, String key) {
        if (key == null || key.isEmpty()) {
            return angle + " = " + angleSmall + " + " + k + "\u00d7" + key2
                    + "\u2a5asin(" + angle + ") = sin(" + angleSmall + " + " + strPi + ") = sin(" + angleSmall + ")";
        }
        return key.replace("\u2a335", key2).replace("\u2a334", strPi).replace("\u2a333", k)
                .replace("\u2a332", angleSmall).replace("\u2a331", angle);
    }
}
