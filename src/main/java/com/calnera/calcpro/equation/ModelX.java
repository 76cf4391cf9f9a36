/*
 * Holds one term, a coefficient times ⨲ raised to the power mu, in one of two modes: ModelTypeNum
 * objects (isTypeNum true) or raw strings. The String setters switch a numeric term permanently to
 * string mode and copy the other part through getDataCalc. The ModelTypeNum setters never switch
 * modes; in string mode they store the value's text. getValueCalc and getValueShow render the
 * term, and getA and getA2 parenthesise compound coefficients.
 */
package com.calnera.calcpro.equation;

import com.calnera.calcpro.Utils;
import com.calnera.calcpro.UtilsCalc;
import com.calnera.calcpro.exception.MyExceptionState;
import com.calnera.calcpro.exception.NumberException;
import com.calnera.calcpro.model.ModelTypeNum;

public class ModelX {
    private String coefficient;
    private String mu;
    private boolean isTypeNum = true;
    private ModelTypeNum typeNumA;
    private ModelTypeNum typeNumMu;

    /**
     * Numeric mode. The string fields "1" and "0" are returned by getACalc and getMuCalc only when
     * the matching ModelTypeNum is null.
     */
    public ModelX(ModelTypeNum typeNumA, ModelTypeNum typeNumMu) {
        this.coefficient = "1";
        this.mu = "0";    
        this.typeNumA = typeNumA;
        this.typeNumMu = typeNumMu;
        
    }

    public ModelX(String a, String mu) {
        this.isTypeNum = false;
        this.coefficient = a;
        this.mu = mu;
    }

    /**
     * Makes a coefficient ready to append after another term. A signed simple value is returned as
     * is, and an unsigned simple value gets a "+". Anything with +, -, ÷ or × after its leading
     * sign is wrapped as "+(...)". For example, "-3" stays "-3", "3" becomes "+3", and "2-1"
     * becomes "+(2-1)".
     */
    public static String getA(String a) {
        if (a.startsWith("-") || a.startsWith("+")) {
            String tmp = a.substring(1);
            if (tmp.contains("+") || tmp.contains("-") || tmp.contains("÷") || tmp.contains("×")) {
                return "+(" + a + ")";
            } else {
                return a;
            }
        } else {
            if (a.contains("+") || a.contains("-") || a.contains("÷") || a.contains("×")) {
                return "+(" + a + ")";
            } else {
                return "+" + a;
            }
        }
    }

    /**
     * Uses the same test as getA but never adds a "+". Compound values become "(...)" and simple
     * ones are unchanged, so "-2×5" becomes "(-2×5)".
     */
    public static String getA2(String a) {
        if (a.startsWith("-") || a.startsWith("+")) {
            String tmp = a.substring(1);
            if (tmp.contains("+") || tmp.contains("-") || tmp.contains("÷") || tmp.contains("×")) {
                return "(" + a + ")";
            } else {
                return a;
            }
        } else {
            if (a.contains("+") || a.contains("-") || a.contains("÷") || a.contains("×")) {
                return "(" + a + ")";
            } else {
                return a;
            }
        }
    }

    public String getACalc() throws NumberException, MyExceptionState {
        if(isTypeNum && typeNumA != null)
            return typeNumA.getDataCalc();
        return coefficient;
    }
    
    public String getMuCalc() throws NumberException, MyExceptionState {
        if(isTypeNum && typeNumMu != null)
            return typeNumMu.getDataCalc();
        return mu;
    }

    public ModelTypeNum getTypeNumA() {
        return typeNumA;
    }

    public ModelTypeNum getTypeNumMu() {
        return typeNumMu;
    }    

    /**
     * A coefficient of 1 is dropped and -1 becomes "-". For example, -1 with mu 1 gives "-⨲", and
     * 2 with mu 3 gives "2" followed by Utils.mu("⨲", "3").
     */
    String getValueCalc() throws NumberException, MyExceptionState {    
        if(isTypeNum){   
            String a;
            if(typeNumA.compareTo(ModelTypeNum.instanceNum(1))){
                a = "";
            }else if(typeNumA.compareTo(ModelTypeNum.instanceNum(-1))){
                a = "-";
            }else{
                a = typeNumA.getDataCalc();
            }
            // With exponent zero, numeric mode returns the coefficient text unwrapped, while
            // string mode passes it through getA2.
            if(typeNumMu.signum()==0){
                return typeNumA.getDataCalc();
            }
            if(typeNumMu.compareTo(ModelTypeNum.instanceNum(1))){
                return getA2(a) + "⨲";
            }
            return getA2(a) + Utils.mu("⨲", typeNumMu.getDataCalc());
        }else{
            String a;
            if(coefficient.equals("1")){
                a = "";
            }else if(coefficient.equals("-1")){
                a = "-";
            }else{
                a = coefficient;
            }
            if(mu.equals("0")){
                return getA2(coefficient);
            }
            if(mu.equalsIgnoreCase("1")){
                return getA2(a) + "⨲";
            }
            return getA2(a) + Utils.mu("⨲", mu);
        }
    }

    /**
     * Same rules as getValueCalc, but numeric mode uses getDisplay text instead of getDataCalc.
     * String mode is identical.
     */
    String getValueShow() throws NumberException, MyExceptionState {        
        if(isTypeNum){
            String a;
            if(typeNumA.compareTo(ModelTypeNum.instanceNum(1))){
                a = "";
            }else if(typeNumA.compareTo(ModelTypeNum.instanceNum(-1))){
                a = "-";
            }else{
                a = typeNumA.getDisplay();
            }
            if(typeNumMu.signum()==0){
                return typeNumA.getDisplay();
            }
            if(typeNumMu.compareTo(ModelTypeNum.instanceNum(1))){
                return getA2(a) + "⨲";
            }
            return getA2(a) + Utils.mu("⨲", typeNumMu.getDisplay());
        }else{
            String a;
            if(coefficient.equals("1")){
                a = "";
            }else if(coefficient.equals("-1")){
                a = "-";
            }else{
                a = coefficient;
            }
            if(mu.equals("0")){
                return getA2(coefficient);
            }
            if(mu.equalsIgnoreCase("1")){
                return getA2(a) + "⨲";
            }
            return getA2(a) + Utils.mu("⨲", mu);
        }
    }

    public boolean isTypeNum() {
        return isTypeNum;
    }
    
    /**
     * Numeric mode negates the ModelTypeNum. String mode puts "-" before the coefficient
     * (parenthesised if compound) and passes the result through UtilsCalc.fixDauLap.
     */
    public void negative() throws NumberException, MyExceptionState {
        if(isTypeNum){
            typeNumA = typeNumA.negate();
        }else{
            coefficient = UtilsCalc.fixDauLap("-" + getA2(coefficient));
        }               
    }

    public void setA(ModelTypeNum a) throws NumberException, MyExceptionState {
        if(isTypeNum){
            typeNumA = a;
        }else{
            coefficient = a.getDataCalc();
        }
    }

    /**
     * The exponent is copied from typeNumMu before the term leaves numeric mode, so typeNumMu must
     * be non-null on this path.
     */
    public void setA(String a) throws NumberException, MyExceptionState {
        if(isTypeNum){
            this.isTypeNum = false;
            coefficient = a;
            mu = typeNumMu.getDataCalc();
        }else{
            coefficient = a;
        }        
    }

    public void setMu(ModelTypeNum mu) throws NumberException, MyExceptionState {
        if(isTypeNum){
            typeNumMu = mu;
        }else{
            this.mu = mu.getDataCalc();
        }
    }

    /**
     * Mirrors setA(String): the coefficient is copied from typeNumA, so typeNumA must be non-null
     * when switching modes.
     */
    public void setMu(String mu) throws NumberException, MyExceptionState {
        if(isTypeNum){
            this.isTypeNum = false;
            this.mu = mu;
            coefficient = typeNumA.getDataCalc();
        }else{
            this.mu = mu;
        }
    }
    
    
}
