/*
 * Represents a complex number as real and imaginary ModelTypeNum parts, with an angle mode. It
 * works out the modulus, argument, conjugate and text forms. Each numeric operation first
 * evaluates the parts with calculate() and then builds a new ModelTypeNum or string; only the real
 * part can be replaced afterward.
 */
package com.calnera.calcpro.model;

import com.calnera.calcpro.Utils;
import com.calnera.calcpro.UtilsCalc;
import com.calnera.calcpro.bigdecimal.BigNumber;
import com.calnera.calcpro.exception.MyException;
import com.calnera.calcpro.exception.MyExceptionState;
import com.calnera.calcpro.exception.NumberException;

import java.math.BigDecimal;

public class SoPhuc {
    /**
     * The real part can be replaced through setPhanThuc; the imaginary part is fixed.
     */
    private ModelTypeNum phanThuc;
    private final ModelTypeNum phanAo;
    private final int angleMode;

    /**
     * Each string is parsed by ModelTypeNum.instanceByValue, and its exceptions pass through.
     */
    public SoPhuc(String a, String b, int angleMode) throws NumberException, MyExceptionState {
        this.phanThuc = ModelTypeNum.instanceByValue(a);
        this.phanAo = ModelTypeNum.instanceByValue(b);
        this.angleMode = angleMode;
    }

    public SoPhuc(BigDecimal a, BigDecimal b, int angleMode) {
        this.phanThuc = ModelTypeNum.instanceNum(a);
        this.phanAo = ModelTypeNum.instanceNum(b);
        this.angleMode = angleMode;
    }

    public SoPhuc(ModelTypeNum a, ModelTypeNum b, int angleMode) {
        this.phanThuc = a;
        this.phanAo = b;
        this.angleMode = angleMode;
    }
    public String aoShow() throws NumberException, MyExceptionState {
        return phanAo.getDisplay();
    }

    public int getAngleMode() {
        return angleMode;
    }

    /**
     * The argument comes from UtilsCalc.calArg, which receives this whole object, angle mode
     * included.
     */
    public ModelTypeNum getGoc() throws MyExceptionState, NumberException, MyException {
        return UtilsCalc.calArg(this);
    }

    /**
     * Converts calArg's result with BigNumber.toRadian.
     */
    public ModelTypeNum getGocRad() throws MyExceptionState, NumberException, MyException {
        return BigNumber.toRadian(UtilsCalc.calArg(this));
    }

    /**
     * Copies the real part with cloneNum and negates the imaginary part, keeping the same angle
     * mode.
     */
    public SoPhuc getLienHop() throws NumberException, MyExceptionState {
        return new SoPhuc(phanThuc.cloneNum(), phanAo.negate(), angleMode);
    }

    /**
     * The squared sum is r*r + i*i; for 3+4i that is 9 + 16 = 25. BigNumber.isLongValue on that
     * sum decides between ModelTypeNum.instanceRoot, given the unrooted sum, and instanceI
     * wrapping the numeric BigNumber.sqrt.
     */
    public ModelTypeNum getModum() throws MyExceptionState, MyException {
        final BigDecimal r = phanThuc().calculate();
        final BigDecimal numRa = phanAo().calculate();
        final BigDecimal value = BigNumber.add(BigNumber.nhan(r, r), BigNumber.nhan(numRa, numRa));
        if (BigNumber.isLongValue(value)) {
            return ModelTypeNum.instanceRoot(BigDecimal.ZERO, 1L, value, 2L, 1L);
        } else return ModelTypeNum.instanceI(BigNumber.sqrt(value));
    }

    /**
     * The evaluated parts are used only for zero tests; the text comes from getDataCalc. Both zero
     * gives "0", a zero real part gives "bi", a zero imaginary part gives the real part alone, and
     * anything else gives "a+bi".
     */
    public String getString() throws MyExceptionState, MyException, NumberException {
        final BigDecimal r = phanThuc().calculate();
        final BigDecimal numRa = phanAo().calculate();

        String resultString;
        if (r.signum() == 0 && numRa.signum() == 0) {
            resultString = "0";
        } else {
            if (r.signum() == 0) {
                resultString = (phanAo.getDataCalc() + "i");
            } else if (numRa.signum() == 0) {
                resultString = phanThuc.getDataCalc();
            } else resultString = (phanThuc.getDataCalc() + "+" + phanAo.getDataCalc() + "i");
        }
        // Every "∤" is turned into "-" before the final pass through UtilsCalc.fixDauLap.
        if (resultString.contains("∤")) resultString = resultString.replaceAll("∤", "-");
        return UtilsCalc.fixDauLap(resultString);
    }

    public ModelTypeNum phanAo() {
        return phanAo;
    }

    public ModelTypeNum phanThuc() {
        return phanThuc;
    }

    public void setPhanThuc(ModelTypeNum phanThuc) {
        this.phanThuc = phanThuc;
    }

    public String thucShow() throws NumberException, MyExceptionState {
        return phanThuc.getDisplay();
    }

    /**
     * Builds the display form. When both parts are nonzero, an imaginary part of exactly 1 or -1
     * drops its number, so 2+1i shows as "2+i". A purely imaginary number keeps its number, and a
     * real-only number is formatted from the evaluated BigDecimal, not from getDisplay.
     */
    public String toStringFormat() throws MyExceptionState, NumberException, MyException {
        final BigDecimal thuc = phanThuc().calculate();
        final BigDecimal ao = phanAo().calculate();

        if (thuc.signum() == 0 && ao.signum() == 0) return "0";
        else if (thuc.signum() == 0)
            return Utils.updateShow(phanAo.getDisplay()) + "i";
        else if (ao.signum() == 0)
            return Utils.updateShow(thuc);
        else return ao.compareTo(BigDecimal.ONE) == 0 ?
                UtilsCalc.fixDauLap(Utils.updateShow(phanThuc.getDisplay()) + "+i") :
                ao.compareTo(BigDecimal.ONE.negate()) == 0
                        ? UtilsCalc.fixDauLap(Utils.updateShow(phanThuc.getDisplay()) + "-i") :
                        UtilsCalc.fixDauLap(Utils.updateShow(phanThuc.getDisplay()) + "+"
                                + Utils.updateShow(phanAo.getDisplay()) + "i");
    }

    /**
     * Joins the two parts' toString output with "_".
     */
    public String toValue() {
        return phanThuc + "_" + phanAo;
    }

    public BigDecimal valueAo() throws MyExceptionState, MyException {
        return phanAo.calculate();
    }

    public BigDecimal valueThuc() throws MyExceptionState, MyException {
        return phanThuc.calculate();
    }
}
