/*
 * Tangent of an angle in the current unit: angles on a whole 15° step go through an exact table,
 * and all others through sine over cosine in doubles.
 */
package com.calnera.calcpro.luonggiac;

import com.calnera.calcpro.exception.MyException;
import com.calnera.calcpro.exception.MyExceptionState;
import com.calnera.calcpro.model.ModelTypeNum;

import java.math.BigDecimal;

/**
 * Tangent in the current angle unit. It is undefined where the cosine is 0 (90° + k·180°), and
 * exact (±√3/3, ±1, ±√3, 0) at the multiples of 30° and 45°.
 */
public class TinhTan {

    public static BigDecimal Tan(BigDecimal angle) throws MyException, MyExceptionState {
        return Tan2(angle).calculate();
    }

    public static ModelTypeNum Tan2(BigDecimal angle) throws MyException {
        double deg = TinhSin.toDegrees(angle);
        int d = TinhSin.special(deg);
        if (d >= 0) {
            // Tangent repeats every 180°, so folding into [0, 180) and mirroring above 90° with a
            // minus sign covers every quadrant: 135 gives x 45 and sign -1, so the result is -1.
            int x = d % 180;
            int sign = x > 90 ? -1 : 1;
            if (x > 90) x = 180 - x;
            switch (x) {
                case 0: return ModelTypeNum.instanceZ(0);
                case 30: return ModelTypeNum.instanceRoot(0L, sign, 3L, 2L, 3L);
                case 45: return ModelTypeNum.instanceZ(sign);
                case 60: return ModelTypeNum.instanceRoot(0L, sign, 3L, 2L, 1L);
                // Reached only for 90 and 270, so no division by a cosine near zero is tried
                // there.
                case 90: throw new MyException("Tan(90\u00b0 + k\u00d7180\u00b0) is undefined");
                default: break;
            }
        }
        // Also reached for 15° steps the table lacks, such as 15 or 75.
        double cos = Math.cos(Math.toRadians(deg));
        return ModelTypeNum.instanceNum(BigDecimal.valueOf(Math.sin(Math.toRadians(deg)) / cos));
    }
}
