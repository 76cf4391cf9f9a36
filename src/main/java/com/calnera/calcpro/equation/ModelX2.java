/*
 * Stores one term as a ModelTypeNum coefficient and a fixed int power of ⨲. negate replaces the
 * coefficient with its negation, and getDataCalc renders the term as text.
 */
package com.calnera.calcpro.equation;

import com.calnera.calcpro.Utils;
import com.calnera.calcpro.exception.MyExceptionState;
import com.calnera.calcpro.exception.NumberException;
import com.calnera.calcpro.model.ModelTypeNum;

public class ModelX2{
    
    private ModelTypeNum coefficient;
    private final int mu;

    public ModelX2(ModelTypeNum coefficient, int mu) {
        this.coefficient = coefficient;
        this.mu = mu;
    }

    public ModelTypeNum getA() {
        return coefficient;
    }

    public String getDataCalc() {
        if(mu==0){
            return coefficient.getDataCalcReal();
        }
        if(mu==1){
            String a = coefficient.getDataCalcReal();
            if(a.equals("1")){
                return "⨲";
            }
            return a + "\u2244⨲";
        }
        String a = coefficient.getDataCalcReal();
        if(a.equals("1")){
            return Utils.mu("⨲", mu);
        }
        return a + "\u2244" + Utils.mu("⨲", mu);
    }

    public int getMu() {
        return mu;
    }
    
    public void negate() throws NumberException, MyExceptionState{
        coefficient = coefficient.negate();
    }
}
