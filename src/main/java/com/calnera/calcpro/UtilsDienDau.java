package com.calnera.calcpro;

import com.calnera.calcpro.exception.MyExceptionState;
import com.calnera.calcpro.model.ModelTypeNum;

public class UtilsDienDau {
    /**
     * Fills in the "?" of "a?b": both sides are evaluated in the given mode and the sign that
     * makes the relation true is returned, so "2×3?5" gives ">". The split is at the first "?".
     */
    public static String parserDienDau(String s, int mod) throws MyExceptionState {
        while (s.contains("|")) {
            s = Utils.xoaNhay(s);
        }
        int kt = s.indexOf("?");
        String s1 = s.substring(0, kt);
        String s2 = s.substring(kt + 1);
        try{
            ModelTypeNum mod1 = UtilsCalc.calcResult(s1, mod);
            ModelTypeNum mod2 = UtilsCalc.calcResult(s2, mod);
            // Values that differ only by rounding are equal, e.g. ln2+ln3 and ln6.
            if(mod1.compareTo(mod2)){
                return "=";
            }
            int k1 = mod1.calculate().compareTo(mod2.calculate());
            if(k1 < 0){
                return "<";
            }else if(k1 > 0){
                return ">";
            }
            return "=";
        }catch (Exception e){
            throw new MyExceptionState("Error calc dien dau");
        }
    }
}
