/*
 * Holds a leading value and an array of terms and joins them into one line of text; the
 * constructor always sets type to 1.
 */
package com.calnera.calcpro.detail.model;

import com.calnera.calcpro.polynomials.ANum;

public class NTC {
    private final ANum ntc;
    private final ANum[] experssion;
    private final int type;

    public NTC(ANum ntc, ANum[] experssion) {
        this.ntc = ntc;
        this.experssion = experssion;
        type = 1;
    }

    public ANum[] getExperssion() {
        return experssion;
    }

    public ANum getNtc() {
        return ntc;
    }

    public int getType() {
        return type;
    }
    public String getValues() {
        if (type==0)return "";
        String sValueTu = "";
        String sValueMau = "";
        if (ntc != null) sValueTu = ntc.getValue() + "";
        for (ANum num : experssion) {
            if (num.isNegative()) sValueMau = sValueMau + num.getValue();
            else sValueMau = sValueMau + "+" + num.getValue();
        }
        if (sValueMau.startsWith("+")) sValueMau = sValueMau.substring(1);// bo dau + thua o dau
        if(sValueTu.isEmpty()) return sValueMau;
        if(sValueMau.isEmpty()) return sValueTu;
        return sValueTu+"\u2244("+sValueMau+")";
    }
}
