/*
 * Evaluates a comparison written as text and returns the string "True" or "False". It picks one
 * operator, splits the text at that operator's first occurrence, computes both sides with
 * UtilsCalc.calcResult in the given mod, and compares the two results.
 */
package com.calnera.calcpro;

import com.calnera.calcpro.exception.MyExceptionState;
import com.calnera.calcpro.model.ModelTypeNum;

public class UtilsTrueFalse {
    /**
     * The operator is chosen by a fixed priority, not by position: <, then ≤, then >, then ≥, and
     * = only when none of those appears. For "3>2" neither < nor ≤ is present, so > is used, s1 is
     * "3", s2 is "2", and the positive compareTo result gives "True". A null s throws
     * NullPointerException before the try.
     */
    public static String parserTrueFalse(String s, int mod) throws MyExceptionState {
        int type = 0;
        String cha = "";
        if(s.contains("<")){
            cha = "<";
            type = 1;
        }else if(s.contains("≤")){
            cha = "≤";
            type = 2;
        }else if(s.contains(">")){
            cha = ">";
            type = 3;
        }else if(s.contains("≥")){
            cha = "≥";
            type = 4;
        }else {
            cha = "=";
            type = 0;
        }
        // With no operator and no '=', kt is -1 and MyExceptionState is thrown before any
        // substring call. All operators are one char, hence kt + 1.
        int kt = s.indexOf(cha);
        if(kt < 0){
            throw new MyExceptionState("Error calc true false");
        }
        String s1 = s.substring(0, kt);
        String s2 = s.substring(kt + 1);
        // A failure while evaluating or comparing either side is rethrown as MyExceptionState with
        // the same message used for a missing operator.
        try{
            ModelTypeNum mod1 = UtilsCalc.calcResult(s1, mod);
            ModelTypeNum mod2 = UtilsCalc.calcResult(s2, mod);
            int k1 = mod1.calculate().compareTo(mod2.calculate());

            // type carries the operator chosen above; type 0 is the = fallback, handled by the
            // final else.
            if(type == 1){//<
                return k1 < 0 ? "True" : "False";
            }else if(type == 2){//<=
                return k1 <= 0 ? "True" : "False";
            }else if(type == 3){//>
                return k1 > 0 ? "True" : "False";
            }else if(type == 4){//>=
                return k1 >= 0 ? "True" : "False";
            }else {
                return k1 == 0 ? "True" : "False";
            }

        }catch (Exception e){
            throw new MyExceptionState("Error calc true false");
        }

    }
}
