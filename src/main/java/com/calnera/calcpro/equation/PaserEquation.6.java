package com.calnera.calcpro.equation;

import com.calnera.calcpro.ModelTypeNumUtils;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.UtilsCalc;
import com.calnera.calcpro.bigdecimal.BigNumber;
import com.calnera.calcpro.exception.MyException;
import com.calnera.calcpro.exception.MyExceptionState;
import com.calnera.calcpro.exception.NumberException;
import com.calnera.calcpro.model.Frac;
import com.calnera.calcpro.model.ModelTypeNum;
import com.calnera.calcpro.string.BaseLanguage;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

public class PaserEquation {
    private final HashMap<String, ItemEquation> listCalculations = new HashMap<>();
    private final HashMap<String, ModelX> listX = new HashMap<>();
    private final BaseLanguage baseLanguage;

    /**
     * Parses signed terms into coefficients grouped by integer exponent, summing terms with the
     * same exponent. The result is sorted by exponent, highest first. Empty terms are skipped, and
     * an empty list gives an empty result. Returns null if any coefficient or exponent cannot be
     * evaluated or the exponent is not an integer.
     */
    private List<ModelX2> parserListCongTru(List<String> list) throws NumberException, MyExceptionState {
        HashMap<Integer, ModelTypeNum> listMu = new HashMap<>();
        for(String s : list){
            int dau = 1;
            if(s.startsWith("-")){
                dau = -1;
                s = s.substring(1);
            }
            if(s.startsWith("+")){
                s = s.substring(1);
            }
            if(s.isEmpty()) continue;
            StringBuilder tuso = new StringBuilder("1");
            StringBuilder mu = new StringBuilder("0");
            if(s.contains("\u2a32") || s.contains("\u29e5")){
                s.replaceAll("\u00d7", "\u2244");
                for(String s2 : s.split("\u2244")){
                    if(s2.equals("\u2a32")){
                        mu.append("+1");
                    } else if(s2.contains("\u29e5")){
                        ModelX modelX = listX.get(s2);
                        if(modelX == null) return null;
                        tuso.append("\u2244").append(Utils.getAddNgoac(modelX.getACalc()));
                        mu.append("+").append(modelX.getMuCalc());
                    } else {
                        tuso.append("\u2244").append(Utils.getAddNgoac(s2));
                    }
                }
                
                
                // Strips the neutral 1 factors. substring(2) works because the separator is a
                // single char.
                if(tuso.toString().contains("\u22441\u2244")){
                    tuso = new StringBuilder(tuso.toString().replaceAll("\u22441\u2244", "\u2244"));
                }

                if(tuso.toString().startsWith("1\u2244")){
                    tuso = new StringBuilder(tuso.substring(2));
                }

                if(tuso.toString().endsWith("\u22441")){
                    tuso = new StringBuilder(tuso.substring(0, tuso.length() - 2));
                }

                
                if(mu.toString().contains("+0+")){
                    mu = new StringBuilder(mu.toString().replaceAll("\\+0\\+", "+"));
                }

                if(mu.toString().startsWith("0+")){
                    mu = new StringBuilder(mu.substring(2));
                }

                if(mu.toString().endsWith("+0")){
                    mu = new StringBuilder(mu.substring(0, mu.length() - 2));
                }
                // If every factor was stripped, the coefficient is 1.
                if(tuso.length() == 0) tuso = new StringBuilder("1");
                // The sign wraps the whole product in parentheses so the negation covers every
                // factor.
                if(dau < 0){
                    tuso = new StringBuilder("-" + Utils.getAddNgoac(tuso.toString()));
                }
                ModelTypeNum heSo;
                // A plain decimal is parsed directly. Anything else goes to the expression
                // evaluator, and failure there rejects the whole list.
                try {
                    heSo = ModelTypeNum.instanceNum(BigNumber.parseBigDecimal(tuso.toString()));
                } catch (Exception e){
                    try{
                        heSo = UtilsCalc.calcResult(tuso.toString(), 0);
                    } catch (Exception e2){
                        return null;
                    }
                }

                try{
                    int intMu;
                    try{
                        BigDecimal bigDecimal = BigNumber.parseBigDecimal(mu.toString());
                        if(!BigNumber.isIntValue(bigDecimal)) 
                            return null;
                        intMu = bigDecimal.intValue();
                    } catch (Exception e){
                        ModelTypeNum mTypeNum = UtilsCalc.calcResult(mu.toString(), 0);
                        // Only results of type 0 are accepted as exponents.
                        if(mTypeNum.getType() != 0) return null;
                        intMu = mTypeNum.getA().intValue();
                    }
                    ModelTypeNum mOld = listMu.get(intMu);
                    if(mOld != null){
                        ModelTypeNum sum = ModelTypeNumUtils.add2Num(mOld, heSo, false);
                        listMu.put(intMu, sum);
                    } else 
                        listMu.put(intMu, heSo);
                }  catch (Exception e2){
                    return null;
                }
            } else {
                try{
                    if(dau < 0){
                        s = "-" + Utils.getAddNgoac(s);
                    }
                    ModelTypeNum heSo;
                    try{
                        heSo = ModelTypeNum.instanceNum(BigNumber.parseBigDecimal(s));
                    } catch (Exception e2){
                        heSo = UtilsCalc.calcResult(s, 0);
                    }
                    ModelTypeNum mOld = listMu.get(0);
                    if(mOld != null){
                        ModelTypeNum sum = ModelTypeNumUtils.add2Num(mOld, heSo, false);
                        listMu.put(0, sum);
                    } else 
                        listMu.put(0, heSo);
                } catch (Exception e2){
                    return null;
                }
            }
        }

        List<ModelX2> listModelX2 = new ArrayList<>();
        // HashMap keys have no order, so the list is sorted after building.
        for(int mu : listMu.keySet()){
            ModelTypeNum heSo = listMu.get(mu);
            listModelX2.add(new ModelX2(heSo, mu));
        }
        listModelX2.sort(Comparator.comparingInt(ModelX2::getMu).reversed());
        return listModelX2;
    }

    private NghiemTraVe parserMs(List<Frac> listPtds) throws MyException, NumberException, MyExceptionState {
        List<MausoDetail> listPtdsMs = new ArrayList<>();

        for(Frac ptd : listPtds){
            String tuso = ptd.getTuSo();
            String mauso = ptd.getMauSo();
            if(mauso.contains("\u2a32")){
                try {
                    List<String> listCongTru = new ArrayList<>();
                    if(!mauso.equals("0")){
                        listCongTru = UtilsSolve.getListCongTru(mauso);
                    }

                    List<ModelX2> listModelX2 = parserListCongTru(listCongTru);
                    MausoDetail ms = new MausoDetail();
                    ms.tuso = tuso;
                    ms.mauso = mauso;
                    ms.items = listModelX2;
                    listPtdsMs.add(ms);
                } catch (Exception e){
                    return null;
                }
            } else if(mauso.contains("\u29e5")){
                List<String> listCongTru = new ArrayList<>();
                if(!mauso.equals("0")){
                    listCongTru = UtilsSolve.getListCongTru(mauso);
                }
                
                List<ModelX2> listModelX2 = parserListCongTru(listCongTru);
                MausoDetail ms = new MausoDetail();
                ms.tuso = tuso;
                ms.mauso = mauso;
                ms.items = listModelX2;
                listPtdsMs.add(ms);
            } else { //mau so da xac dinh
                try {
                    ModelTypeNum heSo = UtilsCalc.calcResult(mauso, 0);

                    List<ModelX2> listModelX2 = new ArrayList<>();
                    listModelX2.add(new ModelX2(heSo, 0));

                    MausoDetail ms = new MausoDetail();
                    ms.tuso = tuso;
                    ms.mauso = mauso;
                    ms.items = listModelX2;
                    listPtdsMs.add(ms);
                } catch (Exception e){
                    return null;
                }
            }
        }

        List<String> listNghiem = new ArrayList<>();

        // All denominators must go through this first pass before the loop below, because
        // getNghiemOfListX2 receives every root collected here. After each call, the purely
        // integer factors are multiplied into longInMau and only non-integer factors stay in the
        // list; for example, factors 2, 3 and one expression give longInMau 6 and a one-item list.
        for(MausoDetail ms : listPtdsMs){
            String nghiem = getNghiemOfListX1(ms);
            if(nghiem != null){
                listNghiem.add(nghiem);
            }
            List<String> listBtc = new ArrayList<>(ms.bieuthucChung);
            ms.bieuthucChung.clear();
            long longMau = 1;
            for(String bieuthuc : listBtc){
                try{
                    longMau *= Long.parseLong(bieuthuc);
                } catch (Exception e){
                    ms.bieuthucChung.add(bieuthuc);
                }
            }
            ms.longInMau = longMau;
        }

        for(MausoDetail ms : listPtdsMs){
            List<String> listNghiem2 = getNghiemOfListX2(ms, listNghiem);
            listNghiem.addAll(listNghiem2);

            List<String> listBtc = new ArrayList<>(ms.bieuthucChung);
            ms.bieuthucChung.clear();
            long longMau = 1;
            for(String bieuthuc : listBtc){
                try{
                    longMau *= Long.parseLong(bieuthuc);
                } catch (Exception e){
                    ms.bieuthucChung.add(bieuthuc);
                }
            }
            // This multiplies into the value from the first pass instead of replacing it.
            ms.longInMau = ms.longInMau * longMau;
        }

        HashMap<String, String> listNghiem3 = new HashMap<>();
        for(String nghiem : listNghiem){
            listNghiem3.putIfAbsent(nghiem, nghiem);
        }

        HashMap<String, String> listBuocX = new HashMap<>();
        List<Long> listLong = new ArrayList<>();
        for(MausoDetail ms : listPtdsMs){
            List<String> listBtc = new ArrayList<>(ms.bieuthucChung);
            
            if(ms.longInMau != 1){
                listLong.add(ms.longInMau);
            }

            // A factor whose two values are both the negatives of a factor already recorded is
            // treated as the same factor up to sign. This fraction's numerator is negated and the
            // already-recorded key is added to its factor list, so both fractions share one entry
            // in the common denominator.
            for(String bieuthuc : listBtc){
                String bieuthuc2 = listBuocX.get(bieuthuc);
                if(bieuthuc2 == null){
                    if(bieuthuc.contains("\u2a58")){
                        int vitri = bieuthuc.indexOf("\u2a58");
                        ModelTypeNum m1 = ModelTypeNum.instanceByValue(bieuthuc.substring(0, vitri));
                        ModelTypeNum m2 = ModelTypeNum.instanceByValue(bieuthuc.substring(vitri + 1));
                        String bieuthuc3 = m1.negate().getValue() + "\u2a58" + m2.negate().getValue();
                        bieuthuc2 = listBuocX.get(bieuthuc3);
                        if(bieuthuc2 == null){
                            listBuocX.put(bieuthuc, bieuthuc);
                        } else {
                            // The recorded key stays the same, but when this version's first value
                            // is positive it becomes the stored value.
                            if(m1.signum() > 0){
                                listBuocX.put(bieuthuc3, bieuthuc);
                            }
                            ms.tuso = "-" + Utils.getAddNgoac(ms.tuso);
                            ms.bieuthucChung.add(bieuthuc3);
                        }
                    } else {
                        try{
                            listLong.add(Long.parseLong(bieuthuc));
                        } catch (Exception e){
                            listBuocX.put(bieuthuc, bieuthuc);
                        }
                    }
                }
            }
        }

        // Integer parts are merged into one lcm when there are several and used as they are when
        // there is one. With none, no numeric factor enters the denominator.
        if(listLong.size() > 1){
            String mauso = "" + UtilsCalc.lcm_of_array_elements(listLong.stream().mapToLong(i -> i).toArray());
            listBuocX.put(mauso, mauso);
        } else if(listLong.size() == 1){
            long mauso = listLong.get(0);
            listBuocX.put(mauso + "", mauso + "");
        }

        List<ModelTypeNum> listModelTypeNum = new ArrayList<>();

        StringBuilder mauSoChung = new StringBuilder();
        
        // An integer entry goes straight into the common denominator, and each fraction's missing
        // multiplier is that integer divided by its own longInMau. For example, an lcm of 12 and a
        // longInMau of 4 add 3 to the multiplier, and a quotient of 1 adds nothing.
        for(String bc : listBuocX.keySet()){
            String bc2 = listBuocX.get(bc);
            if(bc2 == null) continue;
            //kiem tra xem bieu thuc no co so nguyen khong
            try{
                long mausong = Long.parseLong(bc2);
                mauSoChung.append(mausong).append("\u00d7");
                boolean loiChia = false;
                for(MausoDetail ms : listPtdsMs){
                    long longInMau = ms.longInMau;
                    try{
                        long lcm = mausong/longInMau;
                        if(lcm != 1){
                            ms.thieu = ms.thieu + lcm + "\u00d7";
                        }
                    } catch (Exception e){
                        loiChia = true;
                        break;
                    }
                }
                // a failed division goes on below and treats the value as an expression
                if(!loiChia) continue;
            } catch (Exception e){}

            String bcGoc = bc2;
            String bc2back = bc2;
            
            // A factor in the two-part form is split into lx and tv. The value -tv/lx is kept as
            // an excluded value for the conditions. This requires a non-empty part before the
            // marker.
            int viTriChuX = bc2.indexOf("\u2a58");
            if(viTriChuX > 0){
                ModelTypeNum lx = ModelTypeNum.instanceByValue(bc2.substring(0, viTriChuX));
                ModelTypeNum tv = ModelTypeNum.instanceByValue(bc2.substring(viTriChuX + 1));
                ModelTypeNum dk = ModelTypeNumUtils.chia2Num(tv.negate(), lx, true);
                listModelTypeNum.add(dk);
                if(dk == null){
                    throw new  MyExceptionState();
                }
                String lx_str = lx.getDataCalc();
                String tv_str = tv.getDataCalc();
                // For display, a coefficient of 1 and a constant of 0 are left out. bc2 is used in
                // the multipliers and bc2back only in the shown common denominator.
                if(lx_str.equals("1")){
                    bc2 = "\u2a32";
                    bc2back = "\u2a32";
                } else {
                    bc2 = lx.getDataCalc() + "\u2a32";
                    bc2back = lx.getDisplayReal() + "\u2a32";
                }
                if(!tv_str.equals("0")){
                    bc2 += "+" + tv.getDataCalc();
                    bc2back += "+" + tv.getDisplayReal();
                }
            }

            mauSoChung.append(Utils.getAddNgoac(bc2back)).append("\u00d7");

            // Any fraction whose own factor list lacks this factor must be multiplied by it.
            for(MausoDetail ms : listPtdsMs){
                boolean congThiemDieu = false;
                for(String bc3 : ms.bieuthucChung){
                    if(bcGoc.equals(bc3)){
                        congThiemDieu = true;
                        break;
                    }
                }
                if(!congThiemDieu){
                    ms.thieu = ms.thieu + Utils.getAddNgoac(bc2) + "\u00d7";
                } 
            }
        }

        if(mauSoChung.toString().endsWith("\u00d7")){
            mauSoChung = new StringBuilder(mauSoChung.substring(0, mauSoChung.length() - 1));
        }

        // The separator is added only when there is at least one condition.
        String dkxdStr = dkxd(listModelTypeNum);

        if(!dkxdStr.isEmpty()){
            dkxdStr = "\u2a5a" + dkxdStr;
        }

        StringBuilder sb1 = new StringBuilder();
        StringBuilder sb2 = new StringBuilder();
        StringBuilder sb3 = new StringBuilder();

        for(MausoDetail ms : listPtdsMs){
            String thieu = ms.thieu;
            if(thieu.endsWith("\u00d7")){
                ms.thieu = thieu.substring(0, thieu.length() - 1);
            }

            // A multiplier with only numbers is reduced to one value. If calc returns null, the
            // text is kept.
            if(!ms.thieu.contains("\u2a32")){
                ModelTypeNum thieuNum = UtilsSolve.calc(ms.thieu);
                if(thieuNum != null){
                    ms.thieu = thieuNum.getDataCalc();
                }
            }

            if(!ms.tuso.contains("\u2a32")){
                ModelTypeNum tusoNum = UtilsSolve.calc(ms.tuso);
                if(tusoNum != null){
                    ms.tuso = tusoNum.getDataCalc();
                }
            }

            // The new numerator is the numerator times its missing factors. An empty multiplier
            // leaves the numerator alone, and a numerator of 1 is dropped.
            String tuso;
            if(ms.thieu.isEmpty()){
                tuso = Utils.getAddNgoac(ms.tuso);
            } else if(ms.tuso.equals("1")){
                tuso = ms.thieu;
            } else {
                tuso = Utils.getAddNgoac(ms.tuso)+ "\u00d7" + Utils.getAddNgoac(ms.thieu);
            }
            

            if(!tuso.contains("\u2a32")){
                ModelTypeNum tusoNum = UtilsSolve.calc(tuso);
                if(tusoNum != null){
                    tuso = tusoNum.getDataCalc();
                }
            }

            sb1.append(Utils.math(Utils.frac(tuso, mauSoChung.toString()))).append(" + ");
            sb2.append(Utils.math(tuso)).append(" + ");
            sb3.append(tuso).append("+");
        }

        if(sb3.toString().endsWith("+")){
            sb3 = new StringBuilder(sb3.substring(0, sb3.length() - 1));
        }

        if(sb1.toString().endsWith(" + ")){
            sb1 = new StringBuilder(sb1.substring(0, sb1.length() - 3));
        }

        if(sb2.toString().endsWith(" + ")){
            sb2 = new StringBuilder(sb2.substring(0, sb2.length() - 3));
        }

        
        StringBuilder ancuoi = new StringBuilder(UtilsCalc.fixDauLap(sb3.toString()));
        dkxdStr += "\u2a5a" + baseLanguage.mausochungcuaphuongtrinh() + " " + Utils.math(mauSoChung.toString());
        
        dkxdStr += "\u2a5a=>  " + sb1 + " = 0";
        dkxdStr += "\u2a5a=>  " + sb2 + " = 0";


        // A separate parser starts with its own empty listCalculations and listX for the nested
        // solve.
        PaserEquation paser = new PaserEquation(baseLanguage);
        NghiemTraVe nghiemPTT = paser.solveEquations(ancuoi + "=0");
        NghiemTraVe nghiemTraVe2 = ketLuanDkxd(listModelTypeNum, nghiemPTT.getNghiems());
        dkxdStr += "\u2a5a" + nghiemPTT.getDetail();
        dkxdStr += "\u2a5a" + nghiemTraVe2.getDetail();
        return new NghiemTraVe(nghiemTraVe2.getNghiems(), dkxdStr);
    }

    private String removeCongDauDong(String div){
        if(div.startsWith("+")){
            div = div.substring(1);
        }
        return div;
    }
    
    private String replaceM(String bieuthuc){
        while(bieuthuc.contains("\u2294")){
            int index = bieuthuc.indexOf("\u2294");
            String itemN = UtilsCalc.getN(bieuthuc, index);

            ItemEquation itemEquation = listCalculations.get(itemN);
            if(itemEquation == null){
                throw new IllegalStateException("itemEquation in replaceM khong ton tai");
            }

            String vali = valueN(itemEquation);
            bieuthuc = bieuthuc.replaceAll(itemN, vali);
            // Collapses the doubled parentheses that substitution can leave around the item's
            // inner value.
            if(bieuthuc.contains("((" + itemEquation.getValueInItem() + "))")){
                bieuthuc = bieuthuc.replaceAll("\\(\\(" + Pattern.quote(itemEquation.getValueInItem()) + "\\)\\)", "(" + itemEquation.getValueInItem() + ")");
            }
        }
        
        return bieuthuc;

    }
    private String replaceN(String bieuthuc) throws MyExceptionState{
        while(bieuthuc.contains("\u29eb")){
            int index = bieuthuc.indexOf("\u29eb");
            String itemN = UtilsCalc.getN(bieuthuc, index); 
            ItemEquation itemEquation = listCalculations.get(itemN);
            if(itemEquation == null){
                throw new MyExceptionState();
            }
            String vali = valueN(itemEquation);
            bieuthuc = bieuthuc.replaceAll(itemN, vali);
        }
        
        return bieuthuc;
    }
    /**
     * Substitutes the item's type instead of its value.
     */
    private String replaceN2(String bieuthuc) throws MyExceptionState{
        while(bieuthuc.contains("\u29eb")){
            int index = bieuthuc.indexOf("\u29eb");
            String itemN = UtilsCalc.getN(bieuthuc, index); 
            ItemEquation itemEquation = listCalculations.get(itemN);
            if(itemEquation == null){
                throw new MyExceptionState();
            }
            bieuthuc = bieuthuc.replaceAll(itemN, itemEquation.getType());
        }
        
        return bieuthuc;
    }
    /**
     * Loops because a substituted value can bring back any of the three markers.
     */
    private String replaceNMV(String bieuthuc, boolean isCalc) throws NumberException, MyExceptionState{
        while(
            bieuthuc.contains("\u29eb") || 
            bieuthuc.contains("\u2294") ||
            bieuthuc.contains("\u29e5")
        ){
            bieuthuc = replaceM(bieuthuc);
            bieuthuc = replaceN(bieuthuc);
            bieuthuc = replaceV(bieuthuc, isCalc);
        }
        
        return bieuthuc;
    }
    private String replaceV(String bieuthuc, boolean isCalc) throws NumberException, MyExceptionState{
        while(bieuthuc.contains("\u29e5")){
            int index = bieuthuc.indexOf("\u29e5");
            String itemV = UtilsCalc.getN(bieuthuc, index);
            
            ModelX modelX = listX.get(itemV);
            if(modelX == null){
                throw new MyExceptionState();
            }
            // isCalc chooses the calculation form over the shown form.
            if(isCalc){
                bieuthuc = bieuthuc.replaceAll(itemV, modelX.getValueCalc());
            } else {
                bieuthuc = bieuthuc.replaceAll(itemV, modelX.getValueShow());
            }
        }

        return bieuthuc;

    }

    private static class MausoDetail {
        private String tuso = "";
        private String mauso = "";
        private final String mausonew = "";
        private String thieu = "";
        private List<ModelX2> items;
        private List<String> bieuthucChung = new ArrayList<>();
        private long longInMau = 1;
    }

}
