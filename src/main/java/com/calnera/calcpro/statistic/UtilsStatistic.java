/*
 * Turns a string into a BigDecimal by first parsing it as a number and, if that fails, evaluating
 * it with Utils2.getKetQua. getF reports failure as MyException, while getKetQua falls back to
 * zero.
 */
package com.calnera.calcpro.statistic;

import com.calnera.calcpro.Utils2;
import com.calnera.calcpro.bigdecimal.BigNumber;
import com.calnera.calcpro.exception.MyException;

import java.math.BigDecimal;

public class UtilsStatistic {
    public static BigDecimal getF(String s) throws MyException {
        try {
            return BigNumber.parseBigDecimal(s);
        } catch (Exception e) {
            return getF2(s);
        }
    }

    /**
     * A directly parsed value is returned even if negative; only this path rejects values below
     * zero. The catch below replaces that exception, so every failure reaches the caller with an
     * empty message.
     */
    private static BigDecimal getF2(String s) throws MyException {
        try {
            String kq = Utils2.getKetQua(s);
            BigDecimal bigDecimal = BigNumber.parseBigDecimal(kq);
            if(bigDecimal.signum() < 0) {
                throw new MyException("F ");
            } else {
                return bigDecimal;
            }
        } catch (Exception e) {
            throw new MyException("");
        }
    }

    public static BigDecimal getKetQua(String s) {
        try {
            return BigNumber.parseBigDecimal(s);
        } catch(Exception e) {
            return getKetQua2(s);
        }
    }

    /**
     * Any failure yields zero, so callers cannot tell unreadable input from a real zero.
     */
    private static BigDecimal getKetQua2(String s) {
        try {
            return BigNumber.getBigDec(Utils2.getKetQua(s), BigDecimal.ZERO);
        } catch(Exception e) {
            return BigDecimal.ZERO;
        }
    }
}
