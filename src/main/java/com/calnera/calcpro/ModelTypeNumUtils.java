package com.calnera.calcpro;

import com.calnera.calcpro.bigdecimal.BigNumber;
import com.calnera.calcpro.exception.MyException;
import com.calnera.calcpro.exception.MyExceptionState;
import com.calnera.calcpro.exception.NumberException;
import com.calnera.calcpro.model.ModelTypeNum;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Arithmetic on ModelTypeNum that keeps results exact where the types allow it: integers and
 * short decimals (types 0, 1) with fractions (3) give fractions, a root form (4) combines with
 * those and with a root of the same radicand and index, π or e multiples (5) combine with each
 * other and with rationals, and complex values (6) are worked part by part. Anything else is
 * evaluated and returned as a decimal. Exact results come out in lowest terms, with a new radicand
 * simplified (√8 becomes 2√2). The flag says whether a short decimal (type 1) joins the exact
 * arithmetic as the fraction it equals (0.25 = 1/4); with false such an operand keeps the result
 * decimal, except that two decimals always add, subtract and multiply exactly.
 */
public class ModelTypeNumUtils {

    public static ModelTypeNum add2Num(ModelTypeNum a, ModelTypeNum b, boolean phanSo) throws MyException, MyExceptionState, NumberException {
        if (a.getType() == 6 || b.getType() == 6) {
            return ModelTypeNum.instanceCmplx(add2Num(a.getThucCMPLX(), b.getThucCMPLX(), phanSo),
                    add2Num(a.getAoCMPLX(), b.getAoCMPLX(), phanSo), angleMode(a, b));
        }
        int ta = a.getType(), tb = b.getType();
        if (isDecimal(ta) && isDecimal(tb)) {
            return ModelTypeNum.instanceNum(BigNumber.add(a.getA(), b.getA()));
        }
        if (isRational(ta, phanSo) && isRational(tb, phanSo)) {
            BigDecimal[] x = frac(a), y = frac(b);
            return frac(BigNumber.add(BigNumber.nhan(x[0], y[1]), BigNumber.nhan(y[0], x[1])),
                    BigNumber.nhan(x[1], y[1]));
        }
        if (ta == 5 && tb == 5 && a.getMs() == b.getMs()) {
            return ModelTypeNum.instanceSpecial2(BigNumber.add(BigNumber.nhan(a.getB(), b.getC()), BigNumber.nhan(b.getB(), a.getC())),
                    BigNumber.nhan(a.getC(), b.getC()), a.getMs());
        }
        if (ta == 4 && isRational(tb, phanSo) || tb == 4 && isRational(ta, phanSo)) {
            ModelTypeNum r = ta == 4 ? a : b;
            BigDecimal[] x = frac(ta == 4 ? b : a);
            BigDecimal s = BigNumber.getBigDec(r.getMs());
            return root(BigNumber.add(BigNumber.nhan(r.getA(), x[1]), BigNumber.nhan(x[0], s)),
                    BigNumber.nhan(r.getB(), x[1]), r.getC(), r.getN(), BigNumber.nhan(s, x[1]));
        }
        if (ta == 4 && tb == 4 && a.getC() == b.getC() && a.getN() == b.getN()) {
            BigDecimal s1 = BigNumber.getBigDec(a.getMs()), s2 = BigNumber.getBigDec(b.getMs());
            return root(BigNumber.add(BigNumber.nhan(a.getA(), s2), BigNumber.nhan(b.getA(), s1)),
                    BigNumber.add(BigNumber.nhan(a.getB(), s2), BigNumber.nhan(b.getB(), s1)),
                    a.getC(), a.getN(), BigNumber.nhan(s1, s2));
        }
        return ModelTypeNum.instanceNum(BigNumber.add(a.calculate(), b.calculate()));
    }

    public static ModelTypeNum sub2Num(ModelTypeNum a, ModelTypeNum b, boolean phanSo) throws MyException, MyExceptionState, NumberException {
        return add2Num(a, b.negate(), phanSo);
    }

    public static ModelTypeNum nhan2Num(ModelTypeNum a, ModelTypeNum b, boolean phanSo) throws MyException, MyExceptionState, NumberException {
        if (a.getType() == 6 || b.getType() == 6) {
            // (x1 + y1·i)(x2 + y2·i) = (x1x2 − y1y2) + (x1y2 + y1x2)·i
            ModelTypeNum x1 = a.getThucCMPLX(), y1 = a.getAoCMPLX(), x2 = b.getThucCMPLX(), y2 = b.getAoCMPLX();
            return ModelTypeNum.instanceCmplx(
                    sub2Num(nhan2Num(x1, x2, phanSo), nhan2Num(y1, y2, phanSo), phanSo),
                    add2Num(nhan2Num(x1, y2, phanSo), nhan2Num(y1, x2, phanSo), phanSo), angleMode(a, b));
        }
        int ta = a.getType(), tb = b.getType();
        if (isDecimal(ta) && isDecimal(tb)) {
            return ModelTypeNum.instanceNum(BigNumber.nhan(a.getA(), b.getA()));
        }
        if (isRational(ta, phanSo) && isRational(tb, phanSo)) {
            BigDecimal[] x = frac(a), y = frac(b);
            return frac(BigNumber.nhan(x[0], y[0]), BigNumber.nhan(x[1], y[1]));
        }
        if (ta == 4 && isRational(tb, phanSo) || tb == 4 && isRational(ta, phanSo)) {
            ModelTypeNum r = ta == 4 ? a : b;
            BigDecimal[] x = frac(ta == 4 ? b : a);
            return root(BigNumber.nhan(x[0], r.getA()), BigNumber.nhan(x[0], r.getB()), r.getC(), r.getN(),
                    BigNumber.nhan(x[1], r.getMs()));
        }
        if (ta == 5 && isRational(tb, phanSo) || tb == 5 && isRational(ta, phanSo)) {
            ModelTypeNum r = ta == 5 ? a : b;
            BigDecimal[] x = frac(ta == 5 ? b : a);
            return ModelTypeNum.instanceSpecial2(BigNumber.nhan(x[0], r.getB()), BigNumber.nhan(x[1], r.getC()), r.getMs());
        }
        if (ta == 4 && tb == 4 && a.getN() == b.getN()) {
            BigDecimal s = BigNumber.nhan(a.getMs(), BigNumber.getBigDec(b.getMs()));
            if (a.getA().signum() == 0 && b.getA().signum() == 0) {
                // k1·ⁿ√r1 · k2·ⁿ√r2 = k1k2·ⁿ√(r1r2)
                return root(BigDecimal.ZERO, BigNumber.nhan(a.getB(), b.getB()),
                        BigNumber.nhan(a.getC(), b.getC()), a.getN(), s);
            }
            if (a.getN() == 2 && a.getC() == b.getC()) {
                // (m1 + k1√r)(m2 + k2√r) = m1m2 + k1k2·r + (m1k2 + m2k1)√r
                BigDecimal m = BigNumber.add(BigNumber.nhan(a.getA(), b.getA()),
                        BigNumber.nhan(BigNumber.nhan(a.getB(), b.getB()), a.getC()));
                BigDecimal k = BigNumber.add(BigNumber.nhan(a.getA(), b.getB()), BigNumber.nhan(b.getA(), a.getB()));
                return root(m, k, a.getC(), 2, s);
            }
        }
        return ModelTypeNum.instanceNum(BigNumber.nhan(a.calculate(), b.calculate()));
    }

    /**
     * Division by zero throws MyException("Math ERROR").
     */
    public static ModelTypeNum chia2Num(ModelTypeNum a, ModelTypeNum b, boolean phanSo) throws MyException, MyExceptionState, NumberException {
        if (b.getType() == 6) {
            // a / (x + y·i) = a·(x − y·i) / (x² + y²)
            ModelTypeNum x = b.getThucCMPLX(), y = b.getAoCMPLX();
            ModelTypeNum norm = add2Num(nhan2Num(x, x, phanSo), nhan2Num(y, y, phanSo), phanSo);
            return chia2Num(nhan2Num(a, ModelTypeNum.instanceCmplx(x, y.negate(), b.getAngleMode()), phanSo), norm, phanSo);
        }
        if (b.signum() == 0) {
            throw new MyException("Math ERROR");
        }
        if (a.getType() == 6) {
            return ModelTypeNum.instanceCmplx(chia2Num(a.getThucCMPLX(), b, phanSo),
                    chia2Num(a.getAoCMPLX(), b, phanSo), a.getAngleMode());
        }
        int ta = a.getType(), tb = b.getType();
        if (isRational(tb, phanSo)) {
            BigDecimal[] y = frac(b);
            return nhan2Num(a, frac(y[1], y[0]), phanSo);
        }
        if (tb == 4 && b.getN() == 2) {
            // 1 / ((m + k√r)/s) = s(m − k√r) / (m² − k²r)
            BigDecimal m = b.getA(), k = BigNumber.getBigDec(b.getB()), s = BigNumber.getBigDec(b.getMs());
            BigDecimal d = BigNumber.subtract(BigNumber.nhan(m, m), BigNumber.nhan(BigNumber.nhan(k, k), b.getC()));
            if (d.signum() != 0) {
                return nhan2Num(a, root(BigNumber.nhan(s, m), BigNumber.nhan(s, k).negate(), b.getC(), 2, d), phanSo);
            }
        }
        if (ta == 5 && tb == 5 && a.getMs() == b.getMs()) {
            // (k1·c/r1) / (k2·c/r2) = k1r2 / (r1k2)
            return frac(BigNumber.nhan(a.getB(), b.getC()), BigNumber.nhan(a.getC(), b.getB()));
        }
        return ModelTypeNum.instanceNum(BigNumber.chia(a.calculate(), b.calculate()));
    }

    public static ModelTypeNum nhanVoiZ(ModelTypeNum a, BigDecimal z, boolean phanSo) throws MyException, MyExceptionState, NumberException {
        return nhan2Num(a, ModelTypeNum.instanceNum(z), phanSo);
    }

    /**
     * Greatest common divisor of two integers (type 0); 1 when either is not an integer, when both
     * are 0, or when it does not fit in a long.
     */
    public static long getGCD(ModelTypeNum a, ModelTypeNum b) {
        if (a.getType() != 0 || b.getType() != 0
                || !BigNumber.isIntValue(a.getA()) || !BigNumber.isIntValue(b.getA())) {
            return 1;
        }
        BigInteger gcd = a.getA().toBigInteger().gcd(b.getA().toBigInteger());
        if (gcd.signum() == 0 || gcd.bitLength() > 63) {
            return 1;
        }
        return gcd.longValue();
    }

    private static boolean isDecimal(int type) {
        return type == 0 || type == 1;
    }

    private static boolean isRational(int type, boolean phanSo) {
        return type == 0 || type == 3 || phanSo && type == 1;
    }

    private static int angleMode(ModelTypeNum a, ModelTypeNum b) {
        return a.getType() == 6 ? a.getAngleMode() : b.getAngleMode();
    }

    /**
     * Numerator and denominator as whole numbers: 0.25 gives 25 and 100, a fraction its own parts.
     */
    private static BigDecimal[] frac(ModelTypeNum x) {
        if (x.getType() == 3) {
            return new BigDecimal[]{x.getA(), BigNumber.getBigDec(x.getB())};
        }
        BigDecimal v = x.getA().stripTrailingZeros();
        if (v.scale() <= 0) {
            return new BigDecimal[]{v, BigDecimal.ONE};
        }
        return new BigDecimal[]{new BigDecimal(v.unscaledValue()), BigDecimal.TEN.pow(v.scale())};
    }

    /**
     * tu/mau in lowest terms, the sign on the numerator.
     */
    private static ModelTypeNum frac(BigDecimal tu, BigDecimal mau) {
        if (mau.signum() < 0) {
            tu = tu.negate();
            mau = mau.negate();
        }
        return ModelTypeNum.instanceFrac2(tu, mau);
    }

    /**
     * (m + k·ⁿ√r)/s reduced, with a factor pulled out of the radicand where one comes out.
     */
    private static ModelTypeNum root(BigDecimal m, BigDecimal k, long r, long n, BigDecimal s) throws MyException {
        return root(m, k, BigNumber.getBigDec(r), n, s);
    }

    private static ModelTypeNum root(BigDecimal m, BigDecimal k, BigDecimal r, long n, BigDecimal s) throws MyException {
        if (s.signum() < 0) {
            m = m.negate();
            k = k.negate();
            s = s.negate();
        }
        if (BigNumber.isLongValue(k) && BigNumber.isLongValue(s)) {
            return ModelTypeNum.instanceRoot3(m, k.longValue(), r, n, s.longValue());
        }
        return ModelTypeNum.instanceRoot2(m, k, r, n, s);
    }
}
