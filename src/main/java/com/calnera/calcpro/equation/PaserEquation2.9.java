package com.calnera.calcpro.equation;

import com.calnera.calcpro.Utils;
import com.calnera.calcpro.UtilsCalc;
import com.calnera.calcpro.exception.MyExceptionState;
import com.calnera.calcpro.exception.NumberException;
import com.calnera.calcpro.string.BaseLanguage;
import java.util.ArrayList;
import java.util.List;

/**
 * Solves an equation or inequality given as text. It reduces each side to a string of shape
 * markers, matches the pair against known patterns, and falls back to PaserEquation when nothing
 * matches.
 */
public class PaserEquation2 {
    
    private final List<String> listCanN;

    private final List<String> listPhanSo;

    private final List<String> listNgoacs;

    private final List<String> listMus;

    private final List<String> listLog;

    private final BaseLanguage baseLanguage;

    /**
     * Each stage returns null when it does not apply, so the first non-null result wins and
     * earlier stages take precedence over later ones.
     */
    private NghiemTraVe parser(String st) throws Exception {
        st = replaceMuNguoc(st);
        int dauIndex;
        int typeDau;
        String keyA, keyB;
        // Operators are tested in this fixed order, not by position. A string holding both "<" and
        // "≤" is treated as "<", and everything after the first occurrence becomes the right side.
        if(st.contains("<")) {
            dauIndex = st.indexOf("<");
            typeDau = 1;
        }else if(st.contains("≤")) {
            dauIndex = st.indexOf("≤");
            typeDau = 2;
        }else if(st.contains(">")) {
            dauIndex = st.indexOf(">");
            typeDau = 3;
        }else if(st.contains("≥")) {
            dauIndex = st.indexOf("≥");
            typeDau = 4;
        }else {
            dauIndex = st.indexOf("=");
            typeDau = 0;
        }
        
        // With no operator at all, the whole string is solved against "0".
        if(dauIndex < 0) {
            keyA = Utils.parserData(st);
            keyB = "0";
        }else {
            keyA = Utils.parserData(st.substring(0, dauIndex));
            keyB = Utils.parserData(st.substring(dauIndex + 1));
        }
        
        NghiemTraVe nghiem = solveSimple(keyA, keyB, typeDau);
        
        if (nghiem != null) {
            return nghiem;
        }
        
        nghiem = phantichLogChung(st);
        
        if (nghiem != null) {
            return nghiem;
        }

        listLog.clear();
        
        String keyAtmp, keyBtmp, key;

        if (keyA.contains("\u2a32")) {
            keyAtmp = parser2(replaceMu(keyA));
            key = "";
        }else{
            keyAtmp = "\u29eb";
            key = keyA;
        }

        
        if(keyB.contains("\u2a32")) {
            keyBtmp = parser2(replaceMu(keyB));
        }else{ 
            keyBtmp = "\u29eb";
            key = keyB;
        }

        // original sides, used for the general solver at the end
        String leftSide = keyA;
        String rightSide = keyB;

        // Puts the reduced shape on the left whenever the left had none or reduced to "0".
        // leftSide and rightSide were captured before this, so they keep the original order.
        if (keyAtmp.equals("0") || keyAtmp.equals("\u29eb")) {
            String keyTmp = keyAtmp;
            keyAtmp = keyBtmp;
            keyBtmp = keyTmp;

            keyTmp = keyA;
            keyA = keyB;
            keyB = keyTmp;
        }
        
        // Shapes are always joined with "=", whatever the operator. Patterns below match on shape
        // only and check typeDau separately.
        String keyTtmp = keyAtmp+"="+keyBtmp;
        
        if((keyTtmp.equals("\u29a9\u29a9=\u29eb") || keyTtmp.equals("\u29eb=\u29a9\u29a9")) && key.equals("0")){
            return solveProductVsZero(st, typeDau);
        }
        
        // The three-group form is only solved as an equation. MyExceptionState is not caught here
        // and reaches the caller.
        if((keyTtmp.equals("\u29a9\u29a9\u29a9=\u29eb") || keyTtmp.equals("\u29eb=\u29a9\u29a9\u29a9")) && key.equals("0")) {
            if (typeDau == 0) {
                return getNghiemNgoac3(st);
            } else {
                throw new MyExceptionState("No suport");
            }
        }

        // A null result here falls through to the later shape checks instead of failing.
        if(keyTtmp.equals("\u29aa=\u29aa")) {
            if(typeDau != 0) throw new MyExceptionState("No suport");

            NghiemTraVe nghiemMu = getNghiemMu(st);
            if(nghiemMu != null) return nghiemMu;
        }
        
        if(keyTtmp.equals("\u29aa=\u29eb") ) {
            if(typeDau != 0) throw new MyExceptionState("No suport");

            NghiemTraVe nghiemMu = getNghiemMu2(st, key);
            if(nghiemMu != null) return nghiemMu;
        }

        if(keyTtmp.equals("\u29c4=\u29c4")) {
            NghiemTraVe nghiemPS = getNghiemPhanSoIneq(st, typeDau);
            if(nghiemPS != null) return nghiemPS;
        }
        
        if(keyTtmp.contains("\u29f0")){
            NghiemTraVe nghiemLog = getNghiemLog(st, keyTtmp, key);
            if(nghiemLog != null) return nghiemLog;
        }

        int nPS = listPhanSo.size();

        // fraction on the left side
        if(keyAtmp.equals("\u29c4") && nPS == 1) {
            String detail = "";
            detail = detail + Utils.math(st);

            if(keyB.equals("0")) {
                try {
                    // A failure here is swallowed, and the root and general solvers below are
                    // tried instead.
                    return solveFractionVsZero(st, typeDau);

                }catch (Exception ignored) {}
            }else {

                String dauString =  mapOp(typeDau);

                String phanso = listPhanSo.get(0);
                String[] str = phanso.split("\u22bd");
                String tu = str[0];
                String mau = str[1];

                detail = detail + "\u2a5a( "+Utils.math(mau) + " ≠ 0 )";

                String st2 = Utils.getAddNgoac(mau) + "\u00d7" + Utils.getAddNgoac(keyB);

                detail = detail + "\u2a5a=>  "+Utils.math(tu) + " " + mapOp(typeDau) + " " + Utils.math(st2);

                // A fresh instance has its own lists, so the recursive parse cannot disturb this
                // instance's listPhanSo.
                PaserEquation2 paserEquation2 = new PaserEquation2(baseLanguage);

                NghiemTraVe nghiemTraVe = null;

                // When the other side is "1", the product is dropped and tu is solved against mau
                // directly.
                if(keyB.equals("1")){
                    nghiemTraVe = paserEquation2.parser(tu + dauString + mau);
                }else {
                    nghiemTraVe = paserEquation2.parser(tu+ dauString + Utils.getAddNgoac(mau) + "\u2244" + Utils.getAddNgoac(keyB));
                }

                if( nghiemTraVe != null) {
                    detail = detail + "\u2a5a=> "+nghiemTraVe.getDetail();

                    // Roots of the cleared form are rechecked against the original st, where the
                    // fraction is still present.
                    return parserNghiem(st, nghiemTraVe.getNghiems(), detail);
                }
            }

        // fraction on the right side
        }else if(keyBtmp.equals("\u29c4") && nPS == 1) {

            String detail = "";

            String dauString =  mapOp(typeDau);

            detail = detail + Utils.math(st);

            if(keyA.equals("0")) {
                String phanso = listPhanSo.get(0);
                String[] str = phanso.split("\u22bd");
                String tu = str[0];
                String mau = str[1];

                detail = detail + "\u2a5a( "+Utils.math(mau) + " ≠ 0 )";

                String st2 = tu + dauString + "0";

                detail = detail + "\u2a5a=>  "+Utils.math(tu) + " " + dauString+" 0";

                PaserEquation2 paserEquation2 = new PaserEquation2(baseLanguage);

                NghiemTraVe nghiemTraVe = paserEquation2.parser(st2);

                if( nghiemTraVe != null) {
                    detail = detail +  "\u2a5a=> " + nghiemTraVe.getDetail();
                    return parserNghiem(st, nghiemTraVe.getNghiems(), detail);
                }
            }else {

                String phanso = listPhanSo.get(0);
                String[] str = phanso.split("\u22bd");
                String tu = str[0];
                String mau = str[1];

                if(mau.contains("\u2a32"))
                    detail = detail + "\u2a5a( "+Utils.math(mau) + " ≠ 0 )";

                detail = detail + "\u2a5a=>  "+Utils.math(Utils.getAddNgoac(mau) + "\u00d7" + Utils.getAddNgoac(keyA)) + " " +dauString +
                        " " + Utils.math(tu);

                String st2 = Utils.getAddNgoac(mau) + "\u00d7" + Utils.getAddNgoac(keyA) + dauString + tu;

                PaserEquation2 paserEquation2 = new PaserEquation2(baseLanguage);

                NghiemTraVe nghiemTraVe;

                if(keyA.equals("1")) {
                    nghiemTraVe = paserEquation2.parser(mau + dauString + tu);
                }else{
                    nghiemTraVe = paserEquation2.parser(st2);
                }


                if( nghiemTraVe != null) {
                    detail = detail + "\u2a5a=> " + nghiemTraVe.getDetail();
                    return parserNghiem(st, nghiemTraVe.getNghiems(), detail);
                }
            }
        }

        if((keyAtmp+keyBtmp).contains("\u2a31")){
            NghiemTraVe nghiem2 = phantichChuaCan(st, keyTtmp, keyAtmp, keyBtmp, key, typeDau);

            if(nghiem2 != null) return nghiem2;
        }

        String key2;

        if (leftSide.equals("0")) {
            key = leftSide;
            key2 = rightSide;
        }else{
            key = rightSide;
            key2 = leftSide;
        }

        String st2 = key2 + getDau(typeDau) + key;

        if (!key2.contains("\u2a32")) {
            st2 = key + getDau(typeDau) + key2;
        }

        PaserEquation paserEquation = new PaserEquation(baseLanguage);

        return paserEquation.solveEquations(st2);
    }

    private String parser2(String keyA){
        keyA = UtilsCalc.fixDauLap(Utils.removeZ(keyA));

        keyA = tinhCap1(keyA);

        while (keyA.contains("\u2244"))
            keyA = keyA.replaceAll("\u2244", "");

        while (keyA.contains("\u00d7"))
            keyA = keyA.replaceAll("\u00d7", "");

        return keyA;
    }

    /**
     * Roots are only rechecked when st contains "=". For inequalities every root is kept.
     */
    private NghiemTraVe parserNghiem(String st, Nghiem[] nghiems, String detail) throws NumberException, MyExceptionState {

        if(nghiems == null)
            return new NghiemTraVe(new Nghiem[0], detail);

        List<Nghiem> result = new ArrayList<>();

        for (Nghiem nghiem: nghiems){
            if(st.contains("=")){
                String st2 = st.replaceAll("\u2a32", "("+nghiem.getNghiem().getDataCalc()+")");

                try {
                    boolean check = checkNghiem(st2);
                    if(check) result.add(nghiem);
                }catch (Exception e){
                    // A root whose check throws is dropped with a note in detail. One that checks
                    // false is dropped silently.
                    detail += "\u2a5a( \u2a32 = "+Utils.math(nghiem.getNghiem().getDisplayReal())+" Fails to meet the condition.)";
                }
            }else {
                result.add(nghiem);
            }
        }

        if (result.size() == 1){
            Nghiem nghiem = result.get(0);
            return new NghiemTraVe(new Nghiem[]{nghiem}, detail);
        }else if(result.size() == 2){
            return new NghiemTraVe(new Nghiem[]{result.get(0), result.get(1)}, detail);
        }else if(result.size() == 3) {
            return new NghiemTraVe(new Nghiem[]{result.get(0), result.get(1), result.get(2)}, detail);
        }else if (result.size() == 4) {
            return new NghiemTraVe(new Nghiem[]{result.get(0), result.get(1), result.get(2), result.get(3)}, detail);
        }
        
        // Zero, or more than four, surviving roots give an empty array.
        return new NghiemTraVe(new Nghiem[0], detail);
    }

    private NghiemTraVe phantichChuaCan(String st, String keyTtmp, String keyAtmp, String keyBtmp, String key, int typeDau){
        
        if(keyTtmp.equals("\u2a31=\u29eb")){
            NghiemTraVe nghiem2 = getNghiemCanN(st, key, typeDau);
            if(nghiem2 != null) return nghiem2;
        }
        
        if(keyTtmp.equals("\u2a31=\u2a31")){
            NghiemTraVe nghiem2 = getNghiemCanN2(st);
            if(nghiem2 != null) return nghiem2;
        }

        int n = listCanN.size();
        int n2 = listMus.size();
        int n3 = listPhanSo.size();
        int n4 = listNgoacs.size();

        // This branch applies only with exactly one root and no powers, fractions or bracket
        // groups.
        if((n2 == 0 &  n == 1) && n3 == 0 && n4 == 0){
            if (typeDau != 0) {
                if (keyAtmp.equals("\u2a31")) {
                    try{
                        String[] arr = listCanN.get(0).split("\u22bd");

                        // root index, expression under the root, other side
                        String w2;
                        String w3;
                        String w4;
                        // With three parts, the first is passed to Utils.frac together with the
                        // other side.
                        if(arr.length == 3){
                            String w = arr[0];
                            w2 = arr[1];
                            w3 = arr[2];
                            w4 = Utils.frac(keyBtmp, w);
                        }else {
                            w2 = arr[0];
                            w3 = arr[1];
                            w4 = keyBtmp;
                        }

                        if (w2.equals("2")) {
                            List<String> list = rutgonListCongTru(getListCongTru(w4));

                            return solveSqrtFxVsLinear_SingleParser(st, w3, w4, getNhan(list, list), typeDau);
                        }
                    }catch (Exception ignored){
                    }
                }
            }

            String leftsX = keyAtmp;
            String rightsX = keyBtmp;

            if(keyAtmp.equals("\u29eb")){
                leftsX = key;
            }

            if(keyBtmp.equals("\u29eb")){
                rightsX = key;
            }

            // move the root term alone to one side
            if(leftsX.contains("-\u2a31")){
                leftsX = leftsX.replaceAll("-\u2a31", "") + getDaoDau(rightsX);
                rightsX = "\u2a31";
            }else if(leftsX.contains("+\u2a31")){
                rightsX = rightsX + getDaoDau(leftsX.replaceAll("\\+\u2a31", ""));
                leftsX = "\u2a31";
            }else if(leftsX.startsWith("\u2a31")){
                rightsX = rightsX + getDaoDau(leftsX.replaceAll("\u2a31", ""));
                leftsX = "\u2a31";
            }else if(rightsX.contains("-\u2a31")){
                rightsX = rightsX.replaceAll("-\u2a31", "") + getDaoDau(leftsX);
                leftsX = "\u2a31";
            }else if(rightsX.contains("+\u2a31")){
                leftsX = leftsX + getDaoDau(rightsX.replaceAll("\\+\u2a31", ""));
                rightsX = "\u2a31";
            }else if(rightsX.startsWith("\u2a31")){
                leftsX = leftsX + getDaoDau(rightsX.replaceAll("\u2a31", ""));
                rightsX = "\u2a31";
            }

            // Removing the root term can leave one dangling sign at the end, so one character is
            // dropped.
            if(rightsX.endsWith("+") || rightsX.endsWith("-")) {
                rightsX = rightsX.substring(0, rightsX.length()- 1);
            }

            if(leftsX.endsWith("+") || leftsX.endsWith("-")) {
                leftsX = leftsX.substring(0, leftsX.length()- 1);
            }

            NghiemTraVe nghiem2 = nghiemContainCan(st, leftsX, rightsX, typeDau);
            if(nghiem2 != null) return nghiem2;
        }

        // a single root term on one side
        if((keyAtmp.equals("\u2a31") || keyBtmp.equals("\u2a31")) && n== 1){
            NghiemTraVe nghiem2 = nghiemContainCan(st, keyAtmp, keyBtmp, typeDau);
            
            if(nghiem2 != null) return nghiem2;
        }

        // sum of two roots against a side without roots
        if(keyAtmp.equals("\u2a31+\u2a31") && !keyBtmp.contains("\u2a31")){
            String otherSide = keyBtmp;
            if(keyBtmp.equals("\u29eb")) otherSide = key;

            NghiemTraVe nghiem2 = getNghiemCanN4(st, otherSide);
            if (nghiem2 != null) return nghiem2;
        }else  if(keyBtmp.equals("\u2a31+\u2a31") && !keyAtmp.contains("\u2a31")){
            String otherSide = keyAtmp;
            if(keyAtmp.equals("\u29eb")) otherSide = key;

            NghiemTraVe nghiem2 = getNghiemCanN4(st, otherSide);
            if(nghiem2 != null) return nghiem2;
        }


        // difference of two roots against a number
        if(keyAtmp.equals("\u2a31-\u2a31") && keyBtmp.equals("\u29eb")){
            // This needs at least two entries in listCanN, and the next cases need three. get
            // throws otherwise, and nothing here catches it.
            NghiemTraVe nghiem2 = getNghiemCanN6(st, listCanN.get(0), listCanN.get(1), key);
            if(nghiem2 != null) return nghiem2;
        }

        // sum or difference of two roots against a third root
        if(keyAtmp.equals("\u2a31+\u2a31") && keyBtmp.equals("\u2a31")){
            NghiemTraVe nghiem2 = getNghiemCanN5(st, listCanN.get(0), listCanN.get(1), listCanN.get(2));
            if(nghiem2 != null) return nghiem2;
        }

        if(keyBtmp.equals("\u2a31+\u2a31") && keyAtmp.equals("\u2a31")){
            String w = listCanN.get(0);
            String w2 = listCanN.get(1);
            String w3 = listCanN.get(2);

            NghiemTraVe nghiem2 = getNghiemCanN5(st, w3, w, w2);
            if(nghiem2 != null) return nghiem2;
        }

        if(keyAtmp.equals("\u2a31-\u2a31") && keyBtmp.equals("\u2a31")){
            String w = listCanN.get(0);
            String w2 = listCanN.get(1);
            String w3 = listCanN.get(2);

            NghiemTraVe nghiem2 = getNghiemCanN5(st, w3, w2, w);
            if(nghiem2 != null) return nghiem2;
        }

        if(keyBtmp.equals("\u2a31-\u2a31") && keyAtmp.equals("\u2a31")){
            String w = listCanN.get(0);
            String w2 = listCanN.get(1);
            String w3 = listCanN.get(2);

            NghiemTraVe nghiem2 = getNghiemCanN5(st, w, w3, w2);
            if(nghiem2 != null) return nghiem2;
        }

        return null;
    }
    
}
