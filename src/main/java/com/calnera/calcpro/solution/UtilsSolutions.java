package com.calnera.calcpro.solution;

import com.calnera.calcpro.bigdecimal.BigNumber;
import com.calnera.calcpro.exception.MyException;
import com.calnera.calcpro.exception.MyExceptionState;
import com.calnera.calcpro.model.ModelTypeNum;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Text and value helpers for the worked solutions of angles and logarithms. angle is 0 for
 * degrees, 1 for radians and any other value for grads.
 */
public class UtilsSolutions {

    /**
     * One full turn as text: 360°, 2π or 400 grads.
     */
    public static String haiPiStr(int angle) {
        if (angle == 0) return "360\u00b0";
        if (angle == 1) return "2\u03c0";
        return "400\u29bc";
    }

    /**
     * Half a turn as text: 180°, π or 200 grads.
     */
    public static String piStr(int angle) {
        if (angle == 0) return "180\u00b0";
        if (angle == 1) return "\u03c0";
        return "200\u29bc";
    }

    /**
     * Half a turn as a value, exact in every unit (π is kept as 1·π/1).
     */
    public static ModelTypeNum piVl(int angle) {
        if (angle == 0) return ModelTypeNum.instanceZ(180);
        if (angle == 1) return ModelTypeNum.instanceSpecial(1L, 1L, 1L);
        return ModelTypeNum.instanceZ(200);
    }

    /**
     * Takes whole turns off a positive angle. [0] is what is left, below one turn, and [1] the
     * number of turns taken off: 750° gives 30° and 2, 9π/2 gives π/2 and 2. A multiple of π and
     * a fraction stay exact.
     */
    public static ModelTypeNum[] getAngleSmall(ModelTypeNum angle, int angleMode) throws MyExceptionState, MyException {
        BigDecimal value = angle.calculate();
        BigDecimal full;
        if (angleMode == 0) {
            full = BigNumber.getBigDec(360);
        } else if (angleMode == 1) {
            full = BigNumber.nhan(2, BigNumber.getBigDec("3.14159265358979323846264338327950288"));
        } else {
            full = BigNumber.getBigDec(400);
        }
        long k = BigNumber.chia(value, full).setScale(0, RoundingMode.FLOOR).longValue();
        ModelTypeNum small;
        if (angleMode == 1 && angle.getType() == 5 && angle.getMs() == 1) {
            // c·π/r less k turns of 2π is (c - 2kr)·π/r.
            small = ModelTypeNum.instanceSpecial2(angle.getB() - 2 * k * angle.getC(), angle.getC(), 1L);
        } else if (angleMode != 1 && angle.getType() == 3) {
            BigDecimal tu = BigNumber.subtract(angle.getA(), BigNumber.nhan(BigNumber.nhan(full, k), angle.getB()));
            small = ModelTypeNum.instanceFrac(tu, angle.getB());
        } else {
            small = ModelTypeNum.instanceNum(BigNumber.subtract(value, BigNumber.nhan(full, k)));
        }
        return new ModelTypeNum[]{small, ModelTypeNum.instanceZ(k)};
    }

    /**
     * Fills the template for ln(a^b) = b·ln(a): ⨳1 is the rule, ⨳2 the worked equality. Without a
     * template the rule and the equality are written on two lines.
     */
    public static String logOfPower2_Text(String p, String text, String key) {
        if (key == null || key.isEmpty()) {
            return p + "\u2a5a=> " + text;
        }
        return key.replace("\u2a332", text).replace("\u2a331", p);
    }
}
