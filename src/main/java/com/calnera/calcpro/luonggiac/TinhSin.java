package com.calnera.calcpro.luonggiac;

import com.calnera.calcpro.Utils;
import com.calnera.calcpro.exception.MyException;
import com.calnera.calcpro.exception.MyExceptionState;
import com.calnera.calcpro.model.ModelTypeNum;

import java.math.BigDecimal;

/**
 * Sine of an angle. The BigDecimal forms read the angle in the current unit (Utils.angle(): 0
 * degrees, 1 radians, 2 grads); the float form reads degrees. Multiples of 30° and 45° give exact
 * values (1/2, √2/2, √3/2 and their signs), so sin(180°) is 0 and not a rounding remainder.
 */
public class TinhSin {

    /**
     * The angle in degrees for the current unit.
     */
    static double toDegrees(BigDecimal angle) {
        int unit = Utils.angle();
        double a = angle.doubleValue();
        if (unit == 1) return Math.toDegrees(a);
        if (unit == 2) return a * 0.9;
        return a;
    }

    /**
     * The whole number of degrees in [0, 360) that deg stands for when it is a multiple of 15°
     * (up to rounding), or -1.
     */
    static int special(double deg) {
        double r = Math.rint(deg);
        if (Math.abs(deg - r) > 1e-9 * Math.max(1, Math.abs(deg))) return -1;
        long d = ((long) r % 360 + 360) % 360;
        return d % 15 == 0 ? (int) d : -1;
    }

    /**
     * Exact sine of a whole number of degrees in [0, 360), or null when it is not exact.
     */
    static ModelTypeNum exact(int d) {
        int sign = d > 180 ? -1 : 1;
        int x = d > 180 ? d - 180 : d;
        if (x > 90) x = 180 - x;
        switch (x) {
            case 0: return ModelTypeNum.instanceZ(0);
            case 30: return ModelTypeNum.instanceFrac(sign, 2L);
            case 45: return ModelTypeNum.instanceRoot(0L, sign, 2L, 2L, 2L);
            case 60: return ModelTypeNum.instanceRoot(0L, sign, 3L, 2L, 2L);
            case 90: return ModelTypeNum.instanceZ(sign);
            default: return null;
        }
    }

    static ModelTypeNum sinDegrees(double deg) {
        int d = special(deg);
        ModelTypeNum e = d < 0 ? null : exact(d);
        if (e != null) return e;
        return ModelTypeNum.instanceNum(BigDecimal.valueOf(Math.sin(Math.toRadians(deg))));
    }

    public static BigDecimal Sin(BigDecimal angle) throws MyExceptionState, MyException {
        return sinDegrees(toDegrees(angle)).calculate();
    }

    public static BigDecimal Sin(float angle) throws MyExceptionState, MyException {
        return sinDegrees(angle).calculate();
    }

    public static ModelTypeNum Sin2(BigDecimal angle) {
        return sinDegrees(toDegrees(angle));
    }
}
