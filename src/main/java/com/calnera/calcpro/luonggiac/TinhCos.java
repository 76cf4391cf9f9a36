/*
 * Cosine by shifting the angle forward 90° in degrees and taking TinhSin's sine, so its exact
 * values carry over: 60° becomes sin(150°), which folds to 30° and gives 1/2.
 */
package com.calnera.calcpro.luonggiac;

import com.calnera.calcpro.exception.MyException;
import com.calnera.calcpro.exception.MyExceptionState;
import com.calnera.calcpro.model.ModelTypeNum;

import java.math.BigDecimal;

/**
 * Cosine, as cos(x) = sin(x + 90°), with the same units and exact values as TinhSin.
 */
public class TinhCos {

    public static BigDecimal Cos(BigDecimal angle) throws MyExceptionState, MyException {
        return Cos2(angle).calculate();
    }

    /**
     * The float form adds 90 to degrees directly and skips the unit conversion.
     */
    public static BigDecimal Cos(float angle) throws MyExceptionState, MyException {
        return TinhSin.sinDegrees(angle + 90d).calculate();
    }

    public static ModelTypeNum Cos2(BigDecimal angle) {
        return TinhSin.sinDegrees(TinhSin.toDegrees(angle) + 90);
    }
}
