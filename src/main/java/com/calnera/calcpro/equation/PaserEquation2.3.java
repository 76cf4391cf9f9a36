package com.calnera.calcpro.equation;

import com.calnera.calcpro.Utils;
import com.calnera.calcpro.UtilsCalc;
import com.calnera.calcpro.bigdecimal.BigNumber;
import com.calnera.calcpro.model.ModelTypeNum;
import com.calnera.calcpro.string.BaseLanguage;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PaserEquation2 {

    private final String mu;
    private final List<String> listCanN; //Danh sách phân tích số dưới dấu căn bậc n
    private final BaseLanguage baseLanguage;

    /**
     * Giải pt dạng √u + √v = w
     * Bình phương hai vế: u + v + 2√uv = w²
     */
    private NghiemTraVe getNghiemCanN4(String canN1, String vePhai) {
        String canN2 = listCanN.get(0);
        String canN3 = listCanN.get(1);
        // Each root entry is split on this separator: index 0 is the root degree and index 1 is
        // the radicand. An entry with three parts is not handled, so the method returns null.
        String [] canN2S = canN2.split("\u22bd");
        String [] canN3S = canN3.split("\u22bd");
        String detail = "" + Utils.math(canN1);
        String vp0 = vePhai;
        if(canN2S.length == 3) return null;
        String gt2 = canN2S[0];
        String can2 = canN2S[1];
        if(canN3S.length == 3) return null;
        String gt3 = canN3S[0];
        String can3 = canN3S[1];
        ModelTypeNum typeNum2, typeNum3;
        BigDecimal bigGt2, bigGt3;
        // The fast path works only when both degrees are plain numbers. Otherwise calcValue
        // evaluates them, and only that path adds a line showing the equation with the evaluated
        // degrees.
        try {
            bigGt2 = BigNumber.parseBigDecimal(gt2);
            bigGt3 = BigNumber.parseBigDecimal(gt3);
            typeNum2 = ModelTypeNum.instanceNum(bigGt2);
            typeNum3 = ModelTypeNum.instanceNum(bigGt3);
        } catch (Exception ex) {
            
            try {
                typeNum2 = calcValue(gt2);
                typeNum3 = calcValue(gt3);
                detail += "\u2a5a<=> " + Utils.math(Utils.can(typeNum2.getDisplayReal(), can2) 
                        + "+" + Utils.can(typeNum3.getDisplayReal(), can3))
                        + " = " + Utils.math(vp0);
            } catch (Exception ex2) {
                return null;
            }
        }
        try {
            // intValueExact throws for a non-integer degree. The outer catch turns that into null.
            int n2 = typeNum2.intValueExact();
            int n3 = typeNum3.intValueExact();
            // Only the case where both radicals are square roots is solved. Any other degree gives
            // null.
            if(n2 != n3 || n2 != 2) return null;
            int n = n2;
            String canPL = can2 + "+" + can3;
            List<String> listBon = new ArrayList<>();
            listBon.add("4");
            // The factor is 4·u·v, the left side after 2√(uv) is squared. Example: √x + √(x+1) = 3
            // gives 4·x·(x+1).
            String hesoNhan = getNhan(listBon, getNhan2(getListCongTru(can2), getListCongTru(can3)));
            List<String> canso = getListCongTru(vp0);
            // vsp is w² with u+v carried to the right, so 2√(uv) = vsp. In the example, 9 minus
            // (2x+1).
            String vsp = getNhan(canso, canso) + getDaoDau(canPL);
            // canRG is the simplified vsp. In the example it is 8 − 2x.
            String canRG = getRutGonDay(vsp);
            detail += "\u2a5a<=> " + Utils.math(Utils.mu(Utils.can2(can2) + "+" + Utils.can2(can3), "2"))
                    + " = " + Utils.math(Utils.mu(vp0, "2"));
            detail += "\u2a5a<=> " + Utils.math(canPL + "+2" + Utils.can2("(" + can2 + ")\u2244(" + can3 + ")")
            ) + " = " + Utils.math(Utils.mu(vp0, "2"));
            detail += "\u2a5a<=> " + Utils.math("2" + Utils.can2("(" + can2 + ")\u2244(" + can3 + ")")
            ) + " = " + Utils.math(vsp)
            ;
            // The simplified line is shown only when simplification changed the text. The
            // comparison ignores case.
            if(vsp.equalsIgnoreCase(canRG) == false){
                detail += "\u2a5a<=> " + Utils.math("2" + Utils.can2("(" + can2 + ")\u2244(" + can3 + ")")
                ) + " = " + Utils.math(canRG);
            }
            // The final step squares 2√(uv) = canRG against hesoNhan with n = 2.
            return getNghiemLuyThua2VeCan(canN1, detail, n, hesoNhan, canRG, 0);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Giải pt dạng √u + √v = √w
     * Bình phương hai vế: u + v + 2√uv = w
     */
    private NghiemTraVe getNghiemCanN5(String canN1, String canN2, String canN3, String canN4) {
        // canN1 is only the equation used in the first detail line. The three roots come from
        // canN2, canN3 and canN4, so local names are shifted by one.
        String [] canN1S = canN2.split("\u22bd");
        String [] canN2S = canN3.split("\u22bd");
        String [] canN3S = canN4.split("\u22bd");
        String detail = "" + Utils.math(canN1);
        if(canN1S.length == 3) return null;
        String gt1 = canN1S[0];
        String can1 = canN1S[1];
        if(canN2S.length == 3) return null;
        String gt2 = canN2S[0];
        String can2 = canN2S[1];
        if(canN3S.length == 3) return null;
        String gt3 = canN3S[0];
        String can3 = canN3S[1];
        ModelTypeNum typeNum1, typeNum2, typeNum3;
        BigDecimal bigGt1, bigGt2, bigGt3;
        try {
            bigGt1 = BigNumber.parseBigDecimal(gt1);
            bigGt2 = BigNumber.parseBigDecimal(gt2);
            bigGt3 = BigNumber.parseBigDecimal(gt3);
            typeNum1 = ModelTypeNum.instanceNum(bigGt1);
            typeNum2 = ModelTypeNum.instanceNum(bigGt2);
            typeNum3 = ModelTypeNum.instanceNum(bigGt3);
        } catch (Exception ex) {
            try {
                typeNum1 = calcValue(gt1);
                typeNum2 = calcValue(gt2);
                typeNum3 = calcValue(gt3);
                detail += "\u2a5a<=> " + Utils.math(Utils.can(typeNum1.getDisplayReal(), can1) 
                        + "+" + Utils.can(typeNum2.getDisplayReal(), can2))
                        + " = " + Utils.math(Utils.can(typeNum3.getDisplayReal(), can3));
            } catch (Exception ex2) {
                return null;
            }
            
        }
        try {
            int n1 = typeNum1.intValueExact();
            int n2 = typeNum2.intValueExact();
            int n3 = typeNum3.intValueExact();
            // All three radicals must be square roots.
            if(n1 != n2 || n2 != n3 || n1 != 2) return null;
            int n = n1;
            String canPL = can1 + "+" + can2;
            List<String> listBon = new ArrayList<>();
            listBon.add("4");
            String hesoNhan = getNhan(listBon, 
                    getNhan2(getListCongTru(can1), getListCongTru(can2)));
            // The right side is w itself, not w², because (√w)² = w. For √x + √(x+1) = √5, vsp is
            // 5 minus (2x+1).
            String vsp = can3 + getDaoDau(canPL);
            String canRG = getRutGonDay(vsp);
            
            detail += "\u2a5a<=> " + Utils.math(Utils.mu(Utils.can2(can1) + "+" + Utils.can2(can2), "2"))
                    + " = " + Utils.math(Utils.mu(Utils.can2(can3), "2"));
            detail += "\u2a5a<=> " + Utils.math(canPL + "+2" + Utils.can2("(" + can1 + ")\u2244(" + can2 + ")")
            ) + " = " + Utils.math(can3);
            detail += "\u2a5a<=> " + Utils.math("2" + Utils.can2("(" + can1 + ")\u2244(" + can2 + ")")
            ) + " = " + Utils.math(vsp);
            if(vsp.equalsIgnoreCase(canRG) == false){
                detail += "\u2a5a<=> " + Utils.math("2" + Utils.can2("(" + can1 + ")\u2244(" + can2 + ")")
                ) + " = " + Utils.math(canRG);
            }
            return getNghiemLuyThua2VeCan(canN1, detail, n, hesoNhan, canRG, 0);
        } catch (Exception ex) {}
        return null;
    }

    /**
     * Hai căn bậc 2 và một biểu thức canN4:
     * bình phương (canN4 + √v)² = (√u)² rồi đưa 2⋅canN4⋅√v về một vế.
     */
    private NghiemTraVe getNghiemCanN6(String canN1, String canN2, String canN3, String canN4) {
        // Only two radicals are parsed here. canN4 is a plain expression that is never split.
        String [] canN1S = canN2.split("\u22bd");
        String [] canN2S = canN3.split("\u22bd");
        String detail = "" + Utils.math(canN1);
        if(canN1S.length == 3) return null;
        String gt1 = canN1S[0];
        String can1 = canN1S[1];
        if(canN2S.length == 3) return null;
        String gt2 = canN2S[0];
        String can2 = canN2S[1];
        ModelTypeNum typeNum1, typeNum2;
        BigDecimal bigGt1, bigGt2;
        try {
            bigGt1 = BigNumber.parseBigDecimal(gt1);
            bigGt2 = BigNumber.parseBigDecimal(gt2);
            typeNum1 = ModelTypeNum.instanceNum(bigGt1);
            typeNum2 = ModelTypeNum.instanceNum(bigGt2);
        } catch (Exception ex) {
            try {
                typeNum1 = calcValue(gt1);
                typeNum2 = calcValue(gt2);
                detail += "\u2a5a<=> " + Utils.math(Utils.can(typeNum1.getDisplayReal(), can1) 
                        + "+" + Utils.can(typeNum2.getDisplayReal(), can2))
                        + " = " + Utils.math(canN4);
            } catch (Exception ex2) {
                return null;
            }
        }
        try {
            int n1 = typeNum1.intValueExact();
            int n2 = typeNum2.intValueExact();
            if(n1 != n2 || n1 != 2) return null;
            int n = n1;
            // canN4 is squared twice: as display text for canPL, and as a term list for the
            // coefficient.
            List<String> list3 = getListCongTru(canN4);
            String sthuc3 = getNhan(list3, list3);
            List<String> list4 = getNhan2(list3, list3);
            String canPL = sthuc3 + "+" + can2;
            List<String> listBon = new ArrayList<>();
            listBon.add("4");
            // The factor is 4·canN4²·v, the square of the isolated term 2·canN4·√v.
            String hesoNhan = getNhan(listBon, 
                    getNhan2(list4, getListCongTru(can2)));
            // Isolates 2·canN4·√v = u − canN4² − v.
            String vsp = can1 + getDaoDau(canPL);
            String canRG = getRutGonDay(vsp);
            detail += "\u2a5a<=> " + Utils.math(Utils.mu(canN4 + "+" + Utils.can2(can2), "2"))
                    + " = " + Utils.math(Utils.mu(Utils.can2(can1), "2"));
            detail += "\u2a5a<=> " + Utils.math(canPL + "+2\u00d7(" + canN4 + ")" + Utils.can2(can2)
            ) + " = " + Utils.math(can1);
            detail += "\u2a5a<=> " + Utils.math("2\u00d7(" + canN4 + ")" + Utils.can2(can2)
            ) + " = " + Utils.math(vsp);
            if(vsp.equalsIgnoreCase(canRG) == false){
                detail += "\u2a5a<=> " + Utils.math("2\u00d7(" + canN4 + ")" + Utils.can2(can2)
                ) + " = " + Utils.math(canRG);
            }
            return getNghiemLuyThua2VeCan(canN1, detail, n, hesoNhan, canRG, 0);

        } catch (Exception ex) {}
        return null;
    }

    /**
     * Đưa hai vế về cùng cơ số nguyên rồi so sánh số mũ.
     */
    private NghiemTraVe getNghiemChanMu(String vt2, String key, String fx0, String vt, 
            ModelTypeNum type1, ModelTypeNum type2) throws Exception{
        // Continues only when at least one of the two types reports 0.
        if(type1.getType() != 0 && type2.getType() != 0) return null;
        BigDecimal bigType1 = type1.calculate();
        // The base must be an integer, since it is used as the log base and printed as such.
        if(BigNumber.isIntValue(bigType1) == false) return null;
        int day = bigType1.intValue();
        BigDecimal bigType2 = type2.calculate();
        // The right side must be an exact integer power of the base. Example: base 2 and value 8
        // give exponent 3, so the equation reduces to vt = 3.
        bigType2 = UtilsCalc.calculLog(bigType2, BigNumber.getBigDec(day));
        if(BigNumber.isIntValue(bigType2) == false) return null;
        String detail = key + "\u2a5a " + Utils.math(fx0) + " = " + Utils.math(Utils.mu("" + day, bigType2.toPlainString()));
        detail += "\u2a5a=> " + Utils.math(Utils.mu("" + day, vt)) + " = " + Utils.math(Utils.mu("" + day, bigType2.toPlainString()));
        detail += "\u2a5a=> " + Utils.math(vt) + " = " + Utils.math(bigType2.toPlainString());
        // A new parser solves the reduced equation vt = exponent. Its detail is appended, and its
        // roots are mapped back through vt2.
        PaserEquation2 pa = new PaserEquation2(baseLanguage);
        NghiemTraVe nghiemTherCach = pa.parser(vt + "=" + bigType2.toPlainString());
        detail += "\u2a5a" + nghiemTherCach.getDetail();
        return parserNghiem(vt2, nghiemTherCach.getNghiems(), detail);
    }

}
