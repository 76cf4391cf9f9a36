/*
 * Matches a problem text against two keyword tables and returns the names of the best-scoring
 * entries. parserEquation first scores the raw text against dataSolveLG using partial key matches.
 * Only if nothing passes does it pass the text through convertMu, convertNum and convertPhepToan,
 * which fold numbers and their bracketed forms into the single marker in num, and then look for
 * whole keys from dataSolvePT. getData parses the tables again on each call, getResult ranks the
 * SolveResult list, and an empty string means no entry matched.
 */
package com.calnera.calcpro.search;

import com.calnera.calcpro.Utils;
import com.calnera.calcpro.bigdecimal.BigNumber;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class SolveEquationPlus {
    /**
     * convertNum writes this marker in place of each number, so a dataSolvePT key can match a
     * number in the converted problem only by holding this marker at that spot.
     */
    private final String num;
    private final String dataSolveLG;
    private final String dataSolvePT;

    public SolveEquationPlus(String dataSolveLG, String dataSolvePT) {
        this.num = "\u29b1";
        this.dataSolveLG = dataSolveLG;
        this.dataSolvePT = dataSolvePT;
    }
    /**
     * Replaces each key in listMu2 with the character at the same index in listMu, so the two
     * arrays must stay equal in length and order. The X-prefixed keys come first, so an X before a
     * bracketed digit becomes one character; otherwise the bare bracketed-digit key would match
     * its tail and leave the X behind.
     */
    private String convertMu(String s){
        String[] listMu = {"\u29b4", "\u29b3", "\u29b2", "\u29c3", "\u29c2", "\u29bf", "\u29be", "\u29bc"};
        String[] listMu2 = {"X\u2ab55\u2ab6", "X\u2ab54\u2ab6", "X\u2ab53\u2ab6", "X\u2ab52\u2ab6", 
            "\u2ab55\u2ab6", "\u2ab54\u2ab6", "\u2ab53\u2ab6", "\u2ab52\u2ab6"};
        int i = 0;
        for(String string : listMu){
            String key = listMu2[i];
            if(s.contains(key)){
                s = s.replaceAll(Pattern.quote(key), string);
            }
            i++;
        }                
        return s;
    }
    /**
     * Turns every digit, point and comma into the marker, then merges adjacent markers. Example:
     * 3x+12=0 ends as x and = set between single markers, one for each number, because the two
     * markers from 12 merge into one.
     */
    private String convertNum(String s){
        String[] listNum = {"0", "1", "2", "3", "4",
            "5", "6", "7", "8", "9", ".", ","};
        for(String string : listNum){
            if(s.contains(string)){
                s = s.replaceAll(Pattern.quote(string), num);
            }
        }
        // The character class removes both + and -, and × and ÷ go in the same pass, but only when
        // a plus is present, so 5-2 keeps its minus. No plus survives the first pass, so the body
        // runs once.
        while(s.contains("+")){
            s = s.replaceAll("[+" + "-]", "");
            s = s.replaceAll("\u00d7", "");
            s = s.replaceAll("\u00f7", "");
        }        
        while(s.contains(num+num)){
            s = s.replaceAll(Pattern.quote(num+num), num);
        }
        return s;
    }
    /**
     * Folds two forms into one marker: a marker followed by a bracketed marker, and the Utils.frac
     * form of two markers. Neighbouring markers are merged after each fold. The outer loop repeats
     * because folding an inner form can expose an outer one of either kind.
     */
    private String convertPhepToan(String s){
        String phanSo = Utils.frac(num, num);
        while(s.contains(num + "\u2ab5" + num + "\u2ab6") || 
                s.contains(phanSo)){
            while(s.contains(num + "\u2ab5" + num + "\u2ab6")){
                s = s.replaceAll(num + "\u2ab5" + num + "\u2ab6", num);
                while(s.contains(num + num)){
                    s = s.replaceAll(Pattern.quote(num + num), num);
                }
            }
            while(s.contains(phanSo)){
                s = s.replaceAll(phanSo, num);
                while(s.contains(num + num)){
                    s = s.replaceAll(Pattern.quote(num + num), num);
                }
            }
        }
        while(s.contains(num + num)){
            s = s.replaceAll(Pattern.quote(num + num), num);
        }
        return s;
    }
    
    /**
     * Records are split on one separator and fields on another, and empty records and any without
     * exactly three fields are skipped. String.split drops trailing empty strings, so a record
     * that ends in its field separator also yields too few fields and is skipped.
     */
    private List<SolveData> getData(String dataSolve){
        List<SolveData> list = new ArrayList<>();
        String[] datas = dataSolve.split("\u22bc");
        for(String string : datas){
            if(string.isEmpty()){
                continue;
            }
            String[] ss = string.split("\u22bb");
            if(ss.length == 3){
                SolveData dataSolve1 = new SolveData(ss[0], ss[1], ss[2]);
                list.add(dataSolve1);
            }
        }
        return list;
    }
    /**
     * Sorts the caller's list in place, highest point first, and puts the larger sizeKey first
     * among equal points. It then joins the top name with every following name of equal point,
     * using the field separator. The list must not be empty, because get(0) throws on an empty
     * list. Example: points 1, 0.7, 0.7 give one name, while 0.7, 0.7 give both names.
     */
    private String getResult(List<SolveResult> listResult){
        listResult.sort((SolveResult data1, SolveResult data2) -> {
            int comp = data2.getPoint().compareTo(data1.getPoint());
            if(comp != 0){
                return comp;
            }
            return Integer.compare(data2.getSizeKey(), data1
                    .getSizeKey());            
        });
        String result = "";
        SolveResult top = listResult.get(0);
        String maxPoint = top.getName();
        int size = listResult.size();
        for(int i = 1; i < size; i++){            
            SolveResult data = listResult.get(i);
            if(data.getPoint().compareTo(top.getPoint()) < 0){
                break;
            }
            maxPoint += "\u22bb" + data.getName();
        }
        result = maxPoint;
        return result;
    }
    
    /**
     * Tests the raw problem with case-sensitive contains, splitting keysearchs into alternatives
     * and each alternative into parts. Each alternative is scored alone, so one record can add
     * several results, and sizeKey is the count of its non-empty parts. Example: 3 of 4 parts
     * scores 0.75 and counts, while 2 of 4 scores exactly 0.5 and does not.
     */
    private List<SolveResult> parseLuongGiac(String problem){
        /*Score is the share of key parts found; only scores above 0.5 count*/
        List<SolveData> listData = getData(dataSolveLG);
        List<SolveResult> listResult = new ArrayList<>();        
        BigDecimal bigPointCheck = BigNumber.getBigDec("0.5");
        for(SolveData data : listData){
            String keysearchs = data.getKeysearchs();
            String[] ks = keysearchs.split("\u2a58");
            for(String key : ks){
                if(key.isEmpty()){
                    continue;
                }
                String[] kParts = key.split("\u2a59");
                int count = 0;
                int countCheck = 0;
                for(String part : kParts){
                    if(part.isEmpty()){
                        continue;
                    }
                    countCheck++;
                    if(!problem.contains(part)){
                        continue;
                    }
                    count++;
                }
                if(count == 0 || countCheck == 0){
                    continue;
                }
                BigDecimal bigPoint = BigNumber.chia(BigNumber.getBigDec(count), BigNumber.getBigDec(countCheck));
                if(bigPoint.compareTo(bigPointCheck) > 0){
                    SolveResult result = new SolveResult(bigPoint, data.getNameImg(), countCheck);
                    listResult.add(result);
                }
            }
        }
        return listResult;
    }
    
    /**
     * The whole key must appear in the converted problem: a key equal to the full problem scores
     * 1, and any other match scores 0.7. sizeKey is fixed at 1, so tied results keep table order
     * under the stable List.sort. An empty key is contained in every problem.
     */
    private List<SolveResult> parsePT(String problem){
        List<SolveData> listData = getData(dataSolvePT);
        List<SolveResult> listResult = new ArrayList<>();      
        for(SolveData data : listData){
            String keysearchs = data.getKeysearchs();
            if(!problem.contains(keysearchs)){
                continue;
            }
            // Because contains has already passed case-sensitively, this holds only when the two
            // strings are identical.
            if(problem.equalsIgnoreCase(keysearchs)){
                SolveResult result = new SolveResult(BigDecimal.ONE, data.getNameImg(), 1);
                listResult.add(result);
            }else{
                SolveResult result = new SolveResult(BigNumber.getBigDec("0.7"), data.getNameImg(), 1);
                listResult.add(result);
            }
        }
        return listResult;
    }
    
    public String parserEquation(String problem){
        List<SolveResult> listResult = parseLuongGiac(problem);
        if(listResult.size() > 0){
            return getResult(listResult);
        }
        // The order matters: convertMu needs the digits intact, and convertPhepToan matches marker
        // patterns that exist only after convertNum has run.
        problem = convertMu(problem);
        problem = convertNum(problem);
        problem = convertPhepToan(problem);
        listResult = parsePT(problem);
        if(listResult.size() > 0){
            return getResult(listResult);
        }        
        return "";
    }
    
    
    /**
     * Immutable score record, where point is the match score, name comes from the record's
     * getNameImg, and sizeKey breaks ties in getResult.
     */
    private static class SolveResult {
        private final BigDecimal point;
        private final String name;
        private final int sizeKey;
        
        public SolveResult(BigDecimal point, String name, int sizeKey) {
            this.point = point;
            this.name = name;
            this.sizeKey = sizeKey;
        }

        public String getName() {
            return name;
        }
        public BigDecimal getPoint() {
            return point;
        }
        public int getSizeKey() {
            return sizeKey;
        }
        
    }   
}
