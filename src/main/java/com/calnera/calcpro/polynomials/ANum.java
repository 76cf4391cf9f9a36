/*
 * Holds one term as a BigDecimal coefficient, a sign flag and a list of XPower factors, and
 * renders it two ways. getValue builds display text from each factor's data and applies the sign,
 * while toString joins the coefficient with each XPower.toString and leaves the sign out. Neither
 * method reads type.
 */
package com.calnera.calcpro.polynomials;

import com.calnera.calcpro.bigdecimal.BigNumber;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ANum {

    private int type = 1;
    private boolean isNegative = false; // false: +, true: -
    private BigDecimal coefficient;
    private final List<XPower> xPowers;

    public ANum(BigDecimal coefficient){
        this.coefficient = coefficient;
        xPowers = new ArrayList<>();
    }

    public ANum(BigDecimal coefficient, XPower xPower){
        this.coefficient = coefficient;
        xPowers = new ArrayList<>();
        xPowers.add(xPower);
    }

    /**
     * Stores the given list itself rather than a copy, so the caller and this term share later
     * changes, including those made by updateListXPower.
     */
    public ANum(BigDecimal coefficient, List<XPower> xPowers){
        this.coefficient = coefficient;
        this.xPowers = xPowers;
    }

    public ANum(BigDecimal coefficient, List<XPower> xPowers, int type, boolean isNegative){
        this.coefficient = coefficient;
        this.xPowers = xPowers;
        this.type = type;
        this.isNegative = isNegative;
    }

    private List<XPower> cloneXPowers(){
        List<XPower> list = new ArrayList<>();
        int n = xPowers.size();
        for(int i = 0; i < n; i++){
            list.add(xPowers.get(i).clone());
        }
        return list;
    }

    /**
     * Each XPower is cloned into a new list, so the copy's exponents can change on their own. The
     * coefficient is shared, which cannot link the two terms because BigDecimal is immutable and
     * setA only replaces the reference.
     */
    public ANum clone(){
        return new ANum(coefficient, cloneXPowers(), type, isNegative);
    }

    public BigDecimal getA() {
        return coefficient;
    }

    public String getValue() {
        String number;
        // compareTo ignores scale, so both 1 and 1.00 drop the coefficient. Example: coefficient 2
        // with factor data x and y gives 2, x and y joined by the separator, and the trailing
        // separator is cut off. Coefficient 1 with no factors leaves an empty string, so 1 is used
        // instead, and a negative term gets a leading minus.
        number = coefficient.compareTo(BigDecimal.ONE) == 0 ? "" : BigNumber.toPlainString(coefficient) + "≄";
        for(XPower xPower : xPowers){
            number += xPower.getData() + "≄";
        }
        if(number.endsWith("≄")){
            number = number.substring(0, number.length()-1);
        }
        if(number.isEmpty()) number = "1";
        if(isNegative) number = "-" + number;
        return number;
    }

    public List<XPower> getxPowers() {
        return xPowers;
    }

    public boolean isNegative() {
        return isNegative;
    }

    public ANum negative(){
        isNegative = !isNegative;
        return this;
    }

    public void setA(BigDecimal coefficient) {
        this.coefficient = coefficient;
    }

    public void setNegative(boolean negative) {
        isNegative = negative;
    }

    public int sizeXpower(){
        return xPowers.size();
    }

    public String toString(){
        StringBuilder s = new StringBuilder();
        for(XPower xpower : xPowers){
            s.append(xpower.toString()).append("⩙");
        }
        if(s.toString().endsWith("⩙")){
            s = new StringBuilder(s.substring(0, s.length() - 1));
        }
        return BigNumber.toPlainString(coefficient) + "⊻" + s;
    }

    public void updateListXPower(List<XPower> list){
        xPowers.clear();
        xPowers.addAll(list);
    }
}
