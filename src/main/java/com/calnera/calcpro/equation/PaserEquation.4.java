package com.calnera.calcpro.equation;

import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.UtilsCalc;
import com.calnera.calcpro.exception.MyExceptionState;
import com.calnera.calcpro.exception.NumberException;
import com.calnera.calcpro.model.ModelTypeNum;
import java.util.HashMap;
import java.util.List;

// Multiplication of parsed terms: products of items, of terms and of x-expressions.
public class PaserEquation {
    
    /**
     * Result of one multiplication: values holds the expanded product, detail the shown working,
     * empty when no steps are recorded.
     */
    private static class DetailSolve{
        private final String values;
        private final String detail;
        
        public DetailSolve(String values, String detail) {
            this.values = values;
            this.detail = detail;
        }
    }
    
    /**
     * Stored items keyed by the token that stands for them in an expression string.
     */
    private final HashMap<String, ItemEquation> listCalculations = new HashMap<>();
    private final HashMap<String, ModelX> listX = new HashMap<>();
    
    /**
     * Multiplies two signed terms. Leading signs are stripped and combined into dau before the
     * operands are inspected, so "-a" by "-b" gives "+". Terms with x involving stored items are
     * handled by the branches below; everything else is multiplied as coefficient and exponent.
     */
    private DetailSolve nhan2Item(String num1, String num2) throws NumberException, MyExceptionState{
        int dau1 = 1, dau2 = 1;
        if(num1.startsWith("-")){
            num1 = num1.substring(1);
            dau1 = -1;
        }else if(num1.startsWith("+"))
            num1 = num1.substring(1);
        
        if(num2.startsWith("-")){
            num2 = num2.substring(1);
            dau2 = -1;
        }else if(num2.startsWith("+")){
            num2 = num2.substring(1);
        }
        
        String dau = "+";
        if(dau1*dau2 < 0)
            dau = "-";
        
        boolean haveX = isHaveX(num1) || isHaveX(num2);
        if(haveX){
            // Item kind: 0 = plain number, 1 = bracket item, 2 = other stored item (e.g. fraction)
            int num1TH = 0, num2TH = 0;
            if(num1.contains("\u29eb")){
                ItemEquation item = listCalculations.get(num1);
                if(item != null){
                    if(item.getType().equals("("))
                        num1TH = 1;
                    else
                        num1TH = 2;
                }else
                    throw new IllegalStateException("ItemNum1 khong ton tai");
            }
            if(num2.contains("\u29eb")){
                ItemEquation item = listCalculations.get(num2);
                if(item != null){
                    if(item.getType().equals("("))
                        num2TH = 1;
                    else
                        num2TH = 2;
                }else
                    throw new IllegalStateException("ItemNum1 khong ton tai");
                
            }
            // Number times bracket: the number, with its sign put back, is multiplied into each
            // term of the bracket recursively. The detail starts with the unexpanded product and
            // adds each term's own working.
            if(num1TH == 0 && num2TH == 1){
                try{
                    ItemEquation item2 = listCalculations.get(num2);
                    if(item2 == null)
                        throw new IllegalStateException("Loi parserDetail do");
                    List<String> listCh2 = getListCongTru(item2.getValueInItem());
                    StringBuilder sbChoNgoac = new StringBuilder();
                    if(dau1 < 0)
                        num1 = "-" + num1;
                    StringBuilder sbDetail;
                    if(dau2 < 0)
                        sbDetail = new StringBuilder(num1 + "\u00d7-(" + item2.getValueInItem() + ")");
                    else
                        sbDetail = new StringBuilder(num1 + "\u00d7(" + item2.getValueInItem() + ")");
                    
                    for(String num2Ch2 : listCh2){
                        DetailSolve detailSolve = tinhDetail(num2Ch2, false);
                        sbChoNgoac.append(nhan2Item(num1, detailSolve.values).values);
                        if(!detailSolve.detail.isEmpty()){
                            sbDetail.append("\u2a5a").append(detailSolve.detail);
                        }
                    }
                    sbDetail.append("\u2a5a").append(sbChoNgoac);

                    return new DetailSolve(sbChoNgoac.toString(), sbDetail.toString());
                }catch(Exception e){
                    throw new IllegalStateException("Loi parserDetail do");
                }
                
            }else if(num1TH == 0 && num2TH == 2){
                try{
                    // The plain factor is evaluated to a number so it can be folded into the
                    // numerator, wrapped by Utils.getAddNgoac; the denominator is kept unchanged.
                    ModelTypeNum number = UtilsCalc.calcResult(replaceNMV(num1, true), 0);
                    ItemEquation itemFrac = listCalculations.get(num2);
                    if(itemFrac != null && itemFrac.getType().equals("\u225a")){
                        String frac = itemFrac.getValueInItem();
                        // The stored value has one wrapping character at each end, which is
                        // dropped before splitting numerator and denominator.
                        frac = frac.substring(1, frac.length() - 1);
                        String[] tuMauFrac = Utils4.splitValue(frac);
                        String tu = Utils.getAddNgoac(tuMauFrac[0]) + "\u00d7" + number.getDisplayReal();
                        String mau = tuMauFrac[1];
                        String valuesFrac = Utils.frac(tu, mau);
                        return new DetailSolve(addDetail(new ItemEquation("\u225a", dau + valuesFrac, haveX)), "");
                    }else{
                        // Any other stored kind is not multiplied out. The product is passed to
                        // addDetail as a new item, and its result becomes the values.
                        return new DetailSolve(addDetail(new ItemEquation("\u2244", dau + num1 + "\u00d7" + num2, haveX)), "");
                    }
                }catch(Exception e){
                    throw new IllegalStateException("Loi parserDetail do");
                }
            }else if(num1TH == 1 && num2TH == 0){
                try{
                    ItemEquation item1 = listCalculations.get(num1);
                    if(item1 == null)
                        throw new IllegalStateException("Loi parserDetail do");
                    List<String> listCh1 = getListCongTru(item1.getValueInItem());
                    StringBuilder sbChoNgoac = new StringBuilder();
                    if(dau2 < 0)
                        num2 = "-" + num2;
                    StringBuilder sbDetail;
                    if(dau1 < 0)
                        sbDetail = new StringBuilder("-(" + item1.getValueInItem() + ")\u00d7" + num2);
                    else
                        sbDetail = new StringBuilder("(" + item1.getValueInItem() + ")\u00d7" + num2);
                    
                    for(String num1Ch1 : listCh1){
                        if(!num1Ch1.isEmpty()){
                            DetailSolve detailSolve = tinhDetail(num1Ch1, false);
                            sbChoNgoac.append(nhan2Item(detailSolve.values, num2).values);
                            if(!detailSolve.detail.isEmpty()){
                                sbDetail.append("\u2a5a").append(detailSolve.detail);
                            }    
                        }
                    }
                    sbDetail.append("\u2a5a").append(sbChoNgoac);
                    
                    return new DetailSolve(sbChoNgoac.toString(), sbDetail.toString());
                }catch(Exception e){
                    throw new IllegalStateException("Loi parserDetail do");
                }
            }else if(num1TH == 1 && num2TH == 1){
                try{
                    ItemEquation item1 = listCalculations.get(num1);
                    ItemEquation item2 = listCalculations.get(num2);
                    if(item1 == null || item2 == null)
                        throw new IllegalStateException("Loi parserDetail do");
                        
                    List<String> listCh1 = getListCongTru(item1.getValueInItem());
                    List<String> listCh2 = getListCongTru(item2.getValueInItem());

                    StringBuilder sbChoNgoac = new StringBuilder();
                    String strNum1DauDetail = "(" + item1.getValueInItem() + ")";
                    if(dau1 < 0)
                        strNum1DauDetail = "-" + "(" + item1.getValueInItem() + ")";
                    String strNum2DauDetail = "(" + item2.getValueInItem() + ")";
                    if(dau2 < 0)
                        strNum2DauDetail = "-" + "(" + item2.getValueInItem() + ")";
                    
                    String sbDetail;
                    sbDetail = strNum1DauDetail + "\u00d7" + strNum2DauDetail;

                    // Empty pieces from getListCongTru are skipped in both loops.
                    for(String num1Ch1 : listCh1){
                        if(num1Ch1.isEmpty())
                            continue;
                        DetailSolve detailSolve1 = tinhDetail(num1Ch1, false);
                        for(String num2Ch2 : listCh2){
                            if(num2Ch2.isEmpty())
                                continue;
                            DetailSolve detailSolve2 = tinhDetail(num2Ch2, false);
                            sbChoNgoac.append(nhan2Item(detailSolve1.values, detailSolve2.values).values);
                        }
                    }
                    sbDetail += "\u2a5a" + Utils.math(sbChoNgoac.toString());
                    
                    return new DetailSolve(sbChoNgoac.toString(), sbDetail);
                }catch(Exception e){
                    throw new IllegalStateException("Loi parserDetail do");
                }
            }else if(num1TH == 1 && num2TH == 2){
                try{
                    ItemEquation item1 = listCalculations.get(num1);
                    if(item1 == null)
                        throw new IllegalStateException("Loi parserDetail do");
                    List<String> listCh1 = getListCongTru(item1.getValueInItem());
                    StringBuilder sbChoNgoac = new StringBuilder();
                    StringBuilder sbDetail = new StringBuilder("(" + item1.getValueInItem() + ")\u00d7" + num2);

                    for(String num1Ch1 : listCh1){
                        if(!num1Ch1.isEmpty()){
                            DetailSolve detailSolve1 = tinhDetail(num1Ch1, false);
                            sbChoNgoac.append(nhan2Item(detailSolve1.values, num2).values);
                            if(!detailSolve1.detail.isEmpty())
                                sbDetail.append("\u2a5a").append(detailSolve1.detail);
                        }
                    }
                    sbDetail.append("\u2a5a").append(sbChoNgoac);
                    
                    return new DetailSolve(sbChoNgoac.toString(), sbDetail.toString());
                }catch(Exception e){
                    throw new IllegalStateException("Loi parserDetail do");
                }
            }else if(num1TH == 2 && num2TH == 0){
                try{
                    return new DetailSolve(addDetail(new ItemEquation("\u2244", dau + num1 + "\u00d7" + num2, haveX)), "");
                }catch(Exception e){
                    throw new IllegalStateException("Loi parserDetail do");
                }
            }else if(num1TH == 2 && num2TH == 1){
                try{
                    ItemEquation item2 = listCalculations.get(num2);
                    if(item2 == null)
                        throw new IllegalStateException("Loi parserDetail do");
                    List<String> listCh2 = getListCongTru(item2.getValueInItem());
                    StringBuilder sbChoNgoac = new StringBuilder();
                    StringBuilder sbDetail = new StringBuilder(num1 + "\u00d7(" + item2.getValueInItem() + ")");

                    for(String num2Ch2 : listCh2){
                        if(!num2Ch2.isEmpty()){
                            DetailSolve detailSolve2 = tinhDetail(num2Ch2, false);
                            sbChoNgoac.append(nhan2Item(num1, detailSolve2.values).values);
                            if(!detailSolve2.detail.isEmpty())
                                sbDetail.append("\u2a5a").append(detailSolve2.detail);
                        }
                    }
                    sbDetail.append("\u2a5a").append(sbChoNgoac);
                    
                    return new DetailSolve(sbChoNgoac.toString(), sbDetail.toString());
                }catch(Exception e){
                    throw new IllegalStateException("Loi parserDetail do");
                }
            }else if(num1TH == 2 && num2TH == 2){
                try{
                    return new DetailSolve(addDetail(new ItemEquation("\u2244", dau + num1 + "\u00d7" + num2, haveX)), "");
                }catch(Exception e){
                    throw new IllegalStateException("Loi parserDetail do");
                }
            }
            // Two plain numbers fall through to the x-expression product below
        }

        ModelX x1, x2;
        if(num1.equals("\u2a32"))
            x1 = new ModelX("1", "1");
        else if(num1.contains("\u29e5")){
            x1 = listX.get(num1);
            if(x1 == null){
                throw new IllegalStateException("ModelX x = listX.get(num1) x == null");
            }
        }else{
            x1 = new ModelX(num1, "0");
        }

        
        if(num2.equals("\u2a32"))
            x2 = new ModelX("1", "1");
        else if(num2.contains("\u29e5")){
            x2 = listX.get(num2);
            if(x2 == null){
                throw new IllegalStateException("Loi parserDetail do");
            }
        }else{
            x2 = new ModelX(num2, "0"); x2.setA(num2);
        }
        
        ModelX x = nhan2X(x1, x2);
        // The combined sign is prefixed here, so this path's values always start with "+" or "-".
        String str = dau + addX(x);
        
        return new DetailSolve(str, "");
    }
    
    /**
     * Multiplies two sums term by term. Each term's sign is stripped and written back as two sign
     * characters before the product, which may itself begin with a sign, for example "-" "+" "+6";
     * UtilsCalc.fixDauLap is relied on to merge those runs into one sign.
     */
    private DetailSolve nhan2PhanTu(String exp1, String exp2) throws NumberException, MyExceptionState{
        
        List<String> listCh1 = getListCongTru(fixDauThua(exp1));
        List<String> listCh2 = getListCongTru(fixDauThua(exp2));
        StringBuilder sb = new StringBuilder();
        
        for(String num1Ch1 : listCh1){
            if(num1Ch1.isEmpty())
                continue;
            String dau1 = "+";
            if(num1Ch1.startsWith("+")){
                num1Ch1 = num1Ch1.substring(1);
                dau1 = "+";
            }else if(num1Ch1.startsWith("-")){
                num1Ch1 = num1Ch1.substring(1);
                dau1 = "-";
            }
            // A lone sign leaves nothing to multiply, so the term is skipped.
            if(num1Ch1.isEmpty())
                continue;
            
            for(String num2Ch2 : listCh2){
                if(num2Ch2.isEmpty())
                    continue;
                String dau2 = "+";
                if(num2Ch2.startsWith("+")){
                    num2Ch2 = num2Ch2.substring(1);
                    dau2 = "+";
                }else if(num2Ch2.startsWith("-")){
                    num2Ch2 = num2Ch2.substring(1);
                    dau2 = "-";
                }
                if(num2Ch2.isEmpty())
                    continue;

                DetailSolve detail = nhan2Item(num1Ch1, num2Ch2);
                sb.append(dau1).append(dau2).append(detail.values);
            }
        }
        
        return new DetailSolve(UtilsCalc.fixDauLap(sb.toString()), "");
    }
    
    /**
     * Coefficients are multiplied and exponents added, both as strings left for later evaluation.
     * A coefficient of "1" is dropped rather than written as a factor, and an exponent of "0" is
     * dropped from the sum. For example, coefficient 2 exponent 1 by coefficient 3 exponent 2
     * gives coefficient 2×3 and exponent 1+2.
     */
    private ModelX nhan2X(ModelX x1, ModelX x2) throws NumberException, MyExceptionState{
        String a, mu;
        String num1 = x1.getACalc();
        String num2 = x2.getACalc();
        if(num1.equals("1")){
            a = num2;
        }else if(num2.equals("1")){
            a = num1;
        }else{
            a = Utils.getAddNgoac(num1) + "\u00d7" + Utils.getAddNgoac(num2);
        }
        String muVon = x1.getMuCalc();
        String muNhan = x2.getMuCalc();
        if(muVon.equals("0")){
            mu = muNhan;
        }else if(muNhan.equals("0")){
            mu = muVon;
        }else{
            mu = muVon + "+" + muNhan;
        }
        return new ModelX(a, mu);
    }
    
    private String opToCode(String op){
        return switch (op) {
            case ">" -> "3";
            case "\u2265" -> "4";
            case "<" -> "1";
            case "\u2264" -> "2";
            default -> "0";
        };
    }
}
