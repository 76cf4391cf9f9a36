package com.calnera.calcpro.equation;

import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.UtilsCalc;
import com.calnera.calcpro.bigdecimal.BigNumber;
import com.calnera.calcpro.exception.MyException;
import com.calnera.calcpro.exception.MyExceptionState;
import com.calnera.calcpro.exception.NumberException;
import com.calnera.calcpro.model.ModelTypeNum;
import com.calnera.calcpro.string.BaseLanguage;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PaserEquation2 {
    private final String ngoac, mu, cann, log;
    private final List<String> listCanN = new ArrayList<>();
    private final List<String> listPhanSo = new ArrayList<>();
    private final List<String> listNgoacs = new ArrayList<>();
    private final List<String> listMus = new ArrayList<>();
    private final List<String> listLog = new ArrayList<>();
    
    private final String phanso;
    private final String mu2, mu3, mu4, mu5;
    public final String[] calcs;
    private final BaseLanguage baseLanguage;
    public PaserEquation2(BaseLanguage baseLanguage) {
        this.ngoac = "\u29A9";
        this.mu = "\u29AA";
        this.cann = "\u2A31";
        this.log = "\u29F0";
        
        this.phanso = "\u29C4";
        this.mu2 = "\u2a85";
        this.mu3 = "\u2a86";
        this.mu4 = "\u2a89";
        this.mu5 = "\u2a8a";
        
        this.calcs = new String[]{"(", "\u225a", "\u2ab1", "\u2ab3", "\u21e5", "\u21e8", "\u2ab5"};
        
        this.baseLanguage = baseLanguage;
    }
    
    private void appendPieces(StringBuilder sb, String varName, SetWrap setWrap, PaserEquation2 paserEquation) {
        sb.append("\u2A5A")
                .append("\u2219 ")
                .append(varName)
                .append(": ");
        
        // The all-R and empty cases are checked before building the array, and an empty array also
        // prints the empty-set mark.
        if (setWrap.isAllR) {
            sb.append("\u2A32")
                    .append(" \u2208 R");
            return;
        }
        
        if (setWrap.isEmpty) {
            sb.append("\u2205");
            return;
        }
        Nghiem[] nghiems = setWrap.toNghiemArray();
        
        if (nghiems.length == 0) {
            sb.append("\u2205");
        } else {
            sb.append(Utils.math(showFromNghiems(nghiems)));
        }
    }
    
    private String calcCan2(String s) {
        int idx = s.indexOf("\u2ab1");
        if (idx < 0) {
            return s;
        }
        String item = getValueInItem(s, "\u2ab1", '\u2AB2', idx + 1);
        String val = "2\u22bd" + item.substring(1, item.length() - 1);
        int end = idx + val.length();
        
        // A leading operand found left of idx is folded into val and also replaced, so the span to
        // change starts at left instead of idx.
        int left = Utils4.getTraiCan(s, idx);
        if (left < idx) {
            String item_pre = s.substring(left, idx);
            if (item_pre.endsWith("\u2244") || item_pre.endsWith("\u00d7")) {
                item_pre = item_pre.substring(0, item_pre.length() - 1);
            }
            val = item_pre + "\u22bd" + val;
        }
        // Only the first occurrence is handled per call. Placeholders are added in the same order
        // as their entries in listCanN, so that order must be kept.
        listCanN.add(val);
        return UtilsCalc.changeValues(s, left, end, cann);
    }
    
    private String calcCanN(String s) {
        int idx = s.indexOf("\u2ab3");
        if (idx < 0) {
            return s;
        }
        String item = getValueInItem(s, "\u2ab3", '\u2AB4', idx + 1);
        int end = idx + item.length();
        item = item.substring(1, item.length() - 1);
        String[] ds = Utils4.splitValue(item);
        String val = ds[0] + "\u22bd" + ds[1];
        
        int left = Utils4.getTraiCan(s, idx);
        if (left < idx) {
            String item_pre = s.substring(left, idx);
            if (item_pre.endsWith("\u2244") || item_pre.endsWith("\u00d7")) {
                item_pre = item_pre.substring(0, item_pre.length() - 1);
            }
            val = item_pre + "\u22bd" + val;
        }
        listCanN.add(val);
        return UtilsCalc.changeValues(s, left, end, cann);
    }
    
    private String[] calcData(String s) throws MyException, NumberException, MyExceptionState {
        if (s.contains("\u2A32")) {
            return new String[]{s, s};
        } else {
            ModelTypeNum m = UtilsCalc.calcResult(s, 0);
            return new String[]{m.getDataCalc(), m.getDisplayReal()};
        }
    }
    
    private String calcLog(String s) {
        int idx = s.indexOf("\u21e5");
        String sx = getDataInNgoac(s, idx + 1, '\u21e5', ')');
        int end = Utils.getEnd(s, idx + sx.length()) ;
        sx = "10\u22bd" + sx;
        listLog.add(sx);
        return UtilsCalc.changeValues(s, idx, end, log);
    }
    
    private String calcLogN(String s) {
        int idx = s.indexOf("\u21e8");
        if (idx < 0) {
            return s;
        }
        String item = getValueInItem(s, "\u21e8", '\u2aae', idx + 1);
        int end = idx + item.length();
        item = item.substring(1, item.length() - 1);
        String[] ds = Utils4.splitValue(item);
        String val = ds[0] + "\u22bd" + ds[1];
        listLog.add(val);
        return UtilsCalc.changeValues(s, idx, end, log);
    }
    
    private String calcMu(String s) {
        int idx = s.indexOf("\u2ab5");
        if (idx < 0) return s;
        
        String item = getValueInItem(s, "\u2ab5", '\u2ab6', idx + 1);
        int end = idx + item.length();
        item = item.substring(1, item.length() - 1);
        String[] ds = Utils4.splitValue(item);
        String val = ds[0] + "\u22bd" + ds[1];
        int left = Utils4.getTraiCan(s, idx);
        if (left < idx) {
            String item_pre = s.substring(left, idx);
            if (item_pre.endsWith("\u2244") || item_pre.endsWith("\u00d7")) {
                item_pre = item_pre.substring(0, item_pre.length() - 1);
            }
            val = item_pre + "\u22bd" + val;
        }
        listMus.add(val);
        return UtilsCalc.changeValues(s, left, end, mu);
    }
    
    private String calcNgoac(String s) {
        int idx = s.indexOf("(");
        if (idx < 0) return s;
        String sxx = Utils.getSin( s, idx + 1);
        // The +2 counts the two enclosing characters around sxx, so end points just past the
        // closing bracket and charAt(end) is the next character.
        int end = idx + sxx.length() + 2;
        if (end < s.length() - 1) {
            // a bracket followed by an exponent block is stored as a power
            if (s.charAt(end) == '\u2ab5') {
                end = idx + sxx.length() + 3;
                int end2 = Utils4.getEndCharTien('\u2ab5', '\u2ab6', s, end);
                String sx2 = s.substring(end, end2);
                listMus.add(sxx + "\u22bd" + sx2);
                return UtilsCalc.changeValues(s, idx, end2 + 1, mu);
            }
        }
        listNgoacs.add(sxx);
        return UtilsCalc.changeValues(s, idx, end, ngoac);
    }
    
    private String calcPhanSo(String s) {
        int idx = s.indexOf("\u225a");
        if (idx < 0) return s;
        String item = getValueInItem(s, "\u225a", '\u225c', idx + 1);
        int end = idx + item.length();
        item = item.substring(1, item.length() - 1);
        String[] ds = Utils4.splitValue(item);
        String ds2 = ds[0] + "\u22bd" + ds[1];
        listPhanSo.add(ds2);
        
        return UtilsCalc.changeValues(s, idx, end, "\u29C4");
    }
    
    private ModelTypeNum calcValue(String s) throws MyException, NumberException, MyExceptionState {
        return UtilsCalc.calcResult(s, 0);
    }
    
    public static boolean checkNghiem(String s) throws MyExceptionState {
        int idx = s.indexOf("=");
        String val1 = s.substring(0, idx);
        String val2 = s.substring(idx + 1);
        ModelTypeNum x_1, x_2;
        try {
            x_1 = UtilsCalc.calcResult(val1, 0);
            x_2 = UtilsCalc.calcResult(val2, 0);
            // Any failure while evaluating either side is reported as MyExceptionState.
            return x_1.compareTo(x_2);
        } catch (Exception e) {
            throw new MyExceptionState("Error calc true false");
        }
    }
    
    private String codeToOp(String op) {
        switch (op) {
            case "0":
                return "=";
            case "1":
                return "<";
            case "2":
                return "\u2264";
            case "3":
                return ">";
            case "4":
                return "\u2265";
            // Unknown codes give "?", while getDau falls back to "=".
            default:
                return "?";
        }
    }
    
    private int compareModelNums(ModelTypeNum a, ModelTypeNum b) throws MyExceptionState, MyException {
        return a.calculate().compareTo(b.calculate());
    }

    private String cur(String... s) {
        if (s.length > 1) {
            String val = String.join("_", s);
            return "\u2251" + val + "\u2252";
        }
        if (s.length == 1) {
            return s[0];
        }
        return "";
    }
    
    private String curBlocks(String[]... blocks) {
        int totalLength = 0;
        for (String[] block : blocks) {
            // Null blocks are skipped in both passes, so the array size and the copy stay in step.
            if (block != null) {
                totalLength += block.length;
            }
        }

        String[] combined = new String[totalLength];
        int index = 0;
        for (String[] block : blocks) {
            if (block != null) {
                for (String s : block) {
                    combined[index++] = s;
                }
            }
        }

        return cur(combined);
    }
    
    private ModelTypeNum evalNum(String expr) throws Exception {
        return calcValue(expr);
    }
    
    private String getDaoDau(String s) {
        List<String> list = getListCongTru(s);
        StringBuilder sb = new StringBuilder();
        for (String s1 : list) {
            // Every term's sign is flipped. A term without a sign counts as positive and gets "-".
            if (s1.startsWith("-")) {
                sb.append("+").append(s1.substring(1));
            } else if (s1.startsWith("+")) {
                sb.append("-").append(s1.substring(1));
            } else {
                sb.append("-").append(s1);
            }
        }
        return sb.toString();
    }
    
    private String getDataInNgoac(String s, int start, char open, char close) {
        int end = Utils4.getEndCharTien(open, close, s, start);
        return s.substring(start, end);
    }
    
    private String getDau(int op) {
        if (op == 1) {
            return "<";
        }
        if (op == 2) {
            return "\u2264";
        }
        if (op == 3) {
            return ">";
        }
        if (op == 4) {
            return "\u2265";
        }
        return "=";
    }
    
    private String getDauDao(int op) {
        if (op == 1) {
            return ">";
        }
        if (op == 2) {
            return "\u2265";
        }
        if (op == 3) {
            return "<";
        }
        if (op == 4) {
            return "\u2264";
        }
        return "=";
    }
    
    private String getDkLog(String... s) {
        List<String> list = new ArrayList<>();
        for (String s1 : s) {
            if (s1.contains("\u2a32")) {
                list.add(" " + Utils.math(s1) + " > 0 ");
            }
        }
        StringBuilder sb = new StringBuilder();
        if (list.size() > 0) {
            sb.append("( ");
            int size = list.size();
            for (int i = 0; i<size; i++) {
                String item = list.get(i);
                if (i == size - 1) {
                    sb.append(item);
                } else {
                    sb.append(item).append(" & ");
                }
            }
            sb.append(" )");
        }
        return sb.toString();
    }
    
    private BigDecimal getHeSoX(String s, String x) throws NumberException, MyException, MyExceptionState {
        String str = s.substring(0,s.length() - x.length());
        if (str.endsWith("\u2244")) {
            str = str.substring(0, str.length() - 1);
        }
        // A lone sign or an empty coefficient means -1 or 1.
        if (str.equals("-")) {
            str = "-1";
        }
        if (str.equals("+") || str.isEmpty()) {
            str = "1";
        }

        ModelTypeNum num;
        try {
            // A plain number is parsed directly. Anything else falls back to full evaluation.
            return BigNumber.parseBigDecimal(str);
        } catch (Exception exception) {
            num = calcValue(str);
        }
        return num.calculate();
    }
}
