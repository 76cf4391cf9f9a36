/*
 * Solves an equation or inequality in one unknown whose terms include fractions with the unknown
 * (mu), and builds step text alongside the result. parserFrac splits the input at the comparison
 * symbol. parserVe and phantichString turn each side into a list of Frac terms, with the right
 * side negated so that everything sits on the left. parserMs reads every denominator into
 * coefficient-by-power terms and factors linear and quadratic denominators: getNghiemOfListX1 runs
 * for every fraction before getNghiemOfListX2, which divides by the linear factors already found,
 * and per-fraction state lives in MausoDetail. From those factors it builds a common denominator,
 * each fraction's missing factors and the summed numerator, which PaserEquation solves against 0
 * with the same operator; ketLuanDkxdIneq then drops or tightens solutions that hit a denominator
 * root.
 */
package com.calnera.calcpro.equation;

import com.calnera.calcpro.ModelTypeNumUtils;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils4;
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
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All mutable working data lives in locals and in MausoDetail records created during a call; every
 * field of the class is final.
 */
public class PaserEquationFrac {
    
    /**
     * Separator appended between successive pieces of the step text built by dkxd, parserMs and
     * ketLuanDkxdIneq.
     */
    private final String bp = "\u2a5a";
    /**
     * Symbol for the unknown: containX, isContainXFraction and parserListCongTru test for it, and
     * the factor and domain texts built in dkxd and parserMs place it.
     */
    private final String mu = "\u2a32";

    /**
     * thoathuoc and nhanvoi both join factors: phantichString rewrites thoathuoc to nhanvoi before
     * splitting a term, parserListCongTru rewrites nhanvoi to thoathuoc before splitting on it,
     * and nhan2Str and parserMs join products with nhanvoi.
     */
    private final String thoathuoc = "\u2244";
    private final String nhanvoi = "\u00d7";
    
    /**
     * Single symbols for the unknown raised to 2, 3, 4 and 5; replaceMu produces them, and
     * phantichString adds 2 to 5 to a term's order when it meets one.
     */
    private final String squareSymbol = "\u2a85";
    private final String cubeSymbol = "\u2a86";
    private final String quarticSymbol = "\u2a89";
    private final String quinticSymbol = "\u2a8a";
    /**
     * frac opens and fracEndSymbol closes a fraction token; isContainXFraction searches for frac,
     * and phantichString recognises a factor wrapped in both.
     */
    private final String frac = "\u225a";
    private final String fracEndSymbol = "\u225c";
    
    /**
     * Working record for one fraction, filled and changed across parserMs's passes: items holds
     * the parsed denominator sorted by descending power, tuso the numerator (negated in place when
     * a factor matches only up to sign), mauso the denominator text, bieuthucChung the factors
     * found for the denominator, longInMau the product of its integer factors, and thieu the
     * factors it lacks from the common denominator, joined by nhanvoi.
     */
    private static class MausoDetail {
        private List<ModelX2> items;
        private String tuso = "";
        private String mauso = "";
        private final String mausonew = "";
        private String thieu = "";
        private List<String> bieuthucChung = new ArrayList<>();
        private long longInMau = 1L;
    }
    
    /**
     * Supplies the localised sentences that dkxd and parserMs insert into the step text.
     */
    private final BaseLanguage baseLanguage;

    public PaserEquationFrac(BaseLanguage baseLanguage) {
        this.baseLanguage = baseLanguage;
    }
    
    
    /**
     * Evaluates a·value² + b·value + c; getNghiemOfListX2 calls it with the root of a candidate
     * linear factor to see whether that factor divides the quadratic. Example: a=1, b=3, c=2,
     * value=-1 gives 1 - 3 + 2 = 0.
     */
    private ModelTypeNum calcBac2(ModelTypeNum a, ModelTypeNum b, ModelTypeNum c, ModelTypeNum value) throws MyException, NumberException, MyExceptionState{
        ModelTypeNum x2 = ModelTypeNumUtils.nhan2Num(value, value, true);
        return ModelTypeNumUtils.add2Num(ModelTypeNumUtils.nhan2Num(a, x2, true), ModelTypeNumUtils.add2Num(ModelTypeNumUtils.nhan2Num(b, value, true), c, true), true);
    }
    
    /**
     * True when the string depends on the unknown, either directly or through any of the four
     * power symbols; phantichString uses it to route a whole term and then each of its factors.
     */
    private boolean containX(String str){
        return str.contains(mu) || str.contains(squareSymbol) || str.contains(cubeSymbol) || str.contains(quarticSymbol) || str.contains(quinticSymbol);
    }
    
    /**
     * Keeps the first of each group of entries that share both the comparator code and an equal
     * value, and preserves input order; the nested scan grows with the square of the list length.
     */
    private List<Nghiem> dedupNghiem(List<Nghiem> list) throws NumberException, MyExceptionState {
        List<Nghiem> out = new ArrayList<>();

        for (Nghiem current : list) {
            boolean duplicate = false;
            for (Nghiem existing : out) {
                if (current.getDau().equals(existing.getDau()) && current.getNghiem().compareTo(existing.getNghiem())){
                    duplicate = true;
                    break;
                }
            }
            if (!duplicate){
                out.add(current);
            }
        }
        return out;
    }


    // Chia đa thức bậc 2 cho (ax + b)
    public static Map<String,Object> dividePolynomial(ModelTypeNum a, ModelTypeNum b, ModelTypeNum c, ModelTypeNum d0, ModelTypeNum d1) throws MyException, NumberException, MyExceptionState{
        // Divides a·x² + b·x + c by d0·x + d1 by matching coefficients from the top: a1 = a/d0, b1
        // = (b - a1·d1)/d0, and the remainder is c1 = c - b1·d1. Example: x² + 3x + 2 over x + 1
        // gives a1 = 1, b1 = (3 - 1)/1 = 2, c1 = 2 - 2·1 = 0, so the quotient is x + 2 with
        // remainder 0. The quotient is stored under "thuong" as {a1, b1} and the remainder under
        // "du".
        Map<String,Object> map = new HashMap<>();
        // Only a divisor whose two coefficients are both zero is rejected here.
        if (d0.signum() == 0 && d1.signum() == 0) {
            throw new ArithmeticException("Mẫu số không được bằng 0.");
        }
        ModelTypeNum a1 = ModelTypeNumUtils.chia2Num(a, d0, true);
        ModelTypeNum b1 = ModelTypeNumUtils.chia2Num(ModelTypeNumUtils.sub2Num(b, ModelTypeNumUtils.nhan2Num(a1, d1, true), true), d0, true);
        ModelTypeNum c1 = ModelTypeNumUtils.sub2Num(c, ModelTypeNumUtils.nhan2Num(b1, d1, true), true);

        map.put("thuong", new ModelTypeNum[]{a1, b1});
        map.put("du", c1);
        return map;
    }
    
    /**
     * Builds the domain sentence that lists each excluded value once, detecting duplicates by
     * getValue(); entries after the first get an ampersand prefix. An empty list yields an empty
     * string, which parserMs takes to mean there is nothing to add.
     */
    private String dkxd(List<ModelTypeNum> list){
        StringBuilder builder = new StringBuilder();
        var map = new HashMap<Object, ModelTypeNum>();
        for (ModelTypeNum t : list) {
            ModelTypeNum tn = map.get(t.getValue());
            if (tn == null) {
                map.put(t.getValue(), t);
                if (builder.length() == 0) {
                    builder.append(" \u2a32 \u2260 ").append(Utils.math(t.getDisplayReal()));
                } else {
                    builder.append(" & \u2a32 \u2260 ").append(Utils.math(t.getDisplayReal()));
                }
            }
        }
        if (builder.length() > 0) {
            String x = baseLanguage.solve_frac_b1_2() + bp 
                 + baseLanguage.solve_frac_b1_3() + "( " + builder + " )";
            return x;
        }
        return builder.toString();
    }
    
    /**
     * Handles a denominator whose leading term has degree 0 or 1, and relies on items being sorted
     * by descending power so that the first entry is the leading term. A constant other than "1"
     * becomes the only common factor and no key is returned. A linear p·x + q yields the key p⨘q,
     * which is both returned and stored in bieuthucChung. A higher degree returns null and leaves
     * bieuthucChung untouched for getNghiemOfListX2.
     */
    private String getNghiemOfListX1(MausoDetail detail) throws NumberException, MyExceptionState, MyException{
        List<ModelX2> list = detail.items;
        ModelX2 a = list.get(0);
        if (a.getMu() == 0) {
            String theThuc = a.getA().getDataCalc();
            if (!theThuc.equals("1")) {
                detail.bieuthucChung = new ArrayList<>();
                detail.bieuthucChung.add(theThuc);
            }
            return null;
        }
        if (a.getMu() == 1) {
            //bac 1
            if (list.size() > 1) {
                ModelX2 b = list.get(1);
                // Because powers are distinct and sorted downward, the second entry is the
                // constant term. A common divisor of both coefficients is split off as a separate
                // integer factor, so 2x + 4 becomes key 1⨘2 plus factor "2"; parserMs later folds
                // such integers into longInMau.
                long gcb = ModelTypeNumUtils.getGCD(a.getA(), b.getA());
                List<String> listThuc = new ArrayList<>();
                String x;
                if (gcb != 1) {
                    ModelTypeNum tuso5 = ModelTypeNumUtils.chia2Num(a.getA(), ModelTypeNum.instanceNum(gcb), false);
                    ModelTypeNum mauso5 = ModelTypeNumUtils.chia2Num(b.getA(), ModelTypeNum.instanceNum(gcb), false);
                    x = tuso5.getValue() + "\u2a58" + mauso5.getValue();
                    listThuc.add(UtilsCalc.fixDauLap(x));
                    listThuc.add("" + gcb);
                }
                else {
                    x = a.getA().getValue() + "\u2a58" + b.getA().getValue();
                    listThuc.add(UtilsCalc.fixDauLap(x));
                }
                // The stored factor passes through UtilsCalc.fixDauLap, while the returned key x
                // does not.
                detail.bieuthucChung = listThuc;
                return x;
            }
            else{
                // A lone p·x term has no constant, so its key pairs p with zero.
                List<String> listThuc = new ArrayList<>();
                String x = a.getA().getValue() + "\u2a58" + ModelTypeNum.instanceNum(0).getValue();
                listThuc.add(x);
                detail.bieuthucChung = listThuc;
                return x;
            }
        }
        return null;
    }
    
    /**
     * Handles a denominator whose leading term is x². It first tries to divide the quadratic by
     * every key in nghiem1, which holds the keys of all linear denominators and those returned for
     * quadratics processed earlier, and records each divisor in bieuthucChung. A remaining linear
     * quotient is returned as a new key. Otherwise the discriminant chooses between an unfactored
     * denominator, a double root and two distinct roots. Any other leading degree returns an empty
     * list.
     */
    private List<String> getNghiemOfListX2(MausoDetail detail, List<String> nghiem1) throws NumberException, MyExceptionState, MyException{
        List<ModelX2> list = detail.items;
        ModelX2 a = list.get(0);
        if (a.getMu() == 2) {
            //bac 2: ax^2 + bx + c
            ModelTypeNum a5 = ModelTypeNum.instanceNum(0);
            ModelTypeNum b5 = ModelTypeNum.instanceNum(0);
            ModelTypeNum c5 = ModelTypeNum.instanceNum(0);
            // Collects the coefficients by power and leaves zero for absent powers; any power
            // outside 0 to 2 aborts with MyExceptionState.
            for (ModelX2 m : list) {
                if (m.getMu() == 2) {
                    a5 = m.getA();
                }
                else if (m.getMu() == 1) {
                    b5 = m.getA();
                }
                else if (m.getMu() == 0) {
                    c5 = m.getA();
                }
                else {
                    throw new MyExceptionState();
                }
            }
            // Each key p⨘q names the factor p·x + q, whose root is -q/p; a key without the
            // separator is read as the number p with q = 0, so its root is 0.
            for (String it : nghiem1) {
                ModelTypeNum a9, b9;
                ModelTypeNum x1;
                int vt;
                if ((vt = it.indexOf("\u2a58")) < 0) {
                    x1 = ModelTypeNum.instanceNum(0);
                    a9 = ModelTypeNum.instanceNum(BigNumber.getBigDec(it));
                    b9 = ModelTypeNum.instanceNum(0);
                }
                else{
                    a9 = ModelTypeNum.instanceByValue(it.substring(0, vt));
                    b9 = ModelTypeNum.instanceByValue(it.substring(vt + 1));
                    x1 = ModelTypeNumUtils.chia2Num(b9.negate(), a9, true);
                }
                // When the candidate's root zeroes the current polynomial, the polynomial is
                // replaced by the quotient and a5 is set to zero. After one division no x² term is
                // left, so a second matching key divides it down to a constant held in c5, with b5
                // zero. An exception while testing or dividing by one candidate is caught, and
                // that candidate is skipped.
                try {
                    if (calcBac2(a5, b5, c5, x1).compareTo(ModelTypeNum.instanceNum(0))) {
                        Map<String, Object> map = dividePolynomial(a5, b5, c5, a9, b9);
                        ModelTypeNum[] thuongso = (ModelTypeNum[]) map.get("thuong");
                        if (thuongso == null || thuongso.length != 2) {
                            throw new MyExceptionState();
                        }
                        detail.bieuthucChung.add(it);
                        a5 = ModelTypeNum.instanceNum(0);
                        b5 = thuongso[0];
                        c5 = thuongso[1];
                        // A constant quotient is folded in: -1 flips the sign of the numerator,
                        // and any value other than 1 and -1 is kept as an extra factor.
                        if (b5.compareTo(ModelTypeNum.instanceNum(0))) {
                            if (c5.compareTo(ModelTypeNum.instanceNum(-1))) {
                                detail.tuso = "-" + Utils.getAddNgoac(detail.tuso);//doi dau @
                            }
                            else if (!c5.compareTo(ModelTypeNum.instanceNum(1))) {
                                detail.bieuthucChung.add(c5.getDataCalc());
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
            // A remaining linear quotient is recorded as a factor; otherwise nothing of degree one
            // or two is left to factor.
            if (a5.compareTo(ModelTypeNum.instanceNum(0))) {
                // Example: x² + 3x + 2 divided by the key 1⨘1 leaves b5 = 1 and c5 = 2, so the key
                // 1⨘2, naming x + 2, is recorded and returned.
                List<String> listThuc = new ArrayList<>();
                if (!b5.compareTo(ModelTypeNum.instanceNum(0))) {
                    String x = b5.getValue() + "\u2a58" + c5.getValue();
                    detail.bieuthucChung.add(UtilsCalc.fixDauLap(x));
                    listThuc.add(x);
                }
                return listThuc;
            } 
            
            // The discriminant b² - 4·a·c is built as an expression string and evaluated by
            // UtilsCalc.calcResult; for x² - 5x + 6 it is 25 - 24 = 1.
            String deltax = Utils.mu(b5.getDataCalc(), 2L) 
                    + "-4" + thoathuoc + Utils.getAddNgoac(a5.getDataCalc()) + thoathuoc + Utils.getAddNgoac(c5.getDataCalc());
            
            ModelTypeNum delta = UtilsCalc.calcResult(deltax, 0);
            int dau = delta.signum();
            
            // With no real root, the whole denominator text becomes this fraction's only common
            // factor and no key is returned.
            if (dau < 0) {
                List<String> listThuc = new ArrayList<>();
                listThuc.add(detail.mauso);
                detail.bieuthucChung = listThuc;
                return new ArrayList<>();
            }
            else if (dau == 0) {
                // The double root is -b/(2a), held in x1x2, and the key pairs 1 with its negation,
                // naming x + b/(2a). Example: x² + 4x + 4 gives x1x2 = -4/2 = -2 and the key 1⨘2.
                // The key is stored twice along with the leading coefficient, so parserMs puts the
                // factor into the common denominator twice.
                ModelTypeNum x1x2 = ModelTypeNumUtils.chia2Num(b5, 
                        ModelTypeNumUtils.nhanVoiZ(a5, 
                                BigNumber.getBigDec(2), 
                                true), 
                        true).negate();
                String x = ModelTypeNum.instanceNum(1).getValue() + "\u2a58" + x1x2.negate().getValue();
                if (!a5.compareTo(ModelTypeNum.instanceNum(0))) {
                    List<String> in3 = new ArrayList<>();
                    in3.add(UtilsCalc.fixDauLap(x));
                    in3.add(UtilsCalc.fixDauLap(x));
                    in3.add(a5.getDataCalc());
                    detail.bieuthucChung = in3;
                }
                List<String> listThuc = new ArrayList<>();
                listThuc.add(x);
               
                return listThuc;
            }
            else {
                //delta
                String deltat = UtilsCalc.calcResult(Utils.can2(delta.getDataCalc()), 0).getDataCalc();
                // The two roots are (-b ± √Δ)/(2a), each found by evaluating a fraction
                // expression. For x² - 5x + 6: √1 = 1 and 2a = 2, so x1 = (5 + 1)/2 = 3 and x2 =
                // (5 - 1)/2 = 2.
                String _b = b5.negate().getDataCalc();
                String _2a = ModelTypeNumUtils.nhan2Num(a5, ModelTypeNum.instanceNum(2), false).getDataCalc();

                ModelTypeNum x1 = UtilsCalc.calcResult(Utils.frac(_b + "+" + deltat, _2a), 0);
                ModelTypeNum x2 = UtilsCalc.calcResult(Utils.frac(_b + "-" + deltat, _2a), 0);
                
                // bieuthucChung receives entries built from the unknown symbol and each root,
                // while the returned keys pair 1 with each negated root.
                String x1s = "\u2a32\u2a58" + x1.getValue();
                String x2s = "\u2a32\u2a58" + x2.getValue();
                
                List<String> in2 = new ArrayList<>();
                in2.add(UtilsCalc.fixDauLap(x1s));
                in2.add(UtilsCalc.fixDauLap(x2s));
                
                // ii is the product of getB() over the roots whose getType() is 3. The leading
                // coefficient divided by |ii|, negated when the roots have opposite signs, is then
                // folded in: -1 flips the numerator's sign, and any value other than 1 and -1
                // becomes an extra factor.
                long ii = 1;
                if (x1.getType() == 3) {
                    ii *= x1.getB();
                }
                if (x2.getType() == 3) {
                    ii *= x2.getB();
                }
                if (!a5.compareTo(ModelTypeNum.instanceNum(0))) {
                    var num1 = ModelTypeNumUtils.chia2Num(a5, ModelTypeNum.instanceNum(Math.abs(ii)), false);
                    if (x1.signum()*x2.signum() < 0) {
                        num1 = num1.negate();
                    }
                    if (num1.compareTo(ModelTypeNum.instanceNum(-1))) {
                        detail.tuso = "-" + Utils.getAddNgoac(detail.tuso);//doi dau @
                    }
                    else if (!num1.compareTo(ModelTypeNum.instanceNum(1))) {
                        in2.add(num1.getDataCalc());
                    }
                }
                detail.bieuthucChung = in2;
                
                List<String> listThuc = new ArrayList<>();
                // The returned keys 1⨘-x1 and 1⨘-x2 name the factors x - x1 and x - x2; for x² -
                // 5x + 6 these are x - 3 and x - 2.
                String s1 = ModelTypeNum.instanceNum(1).getValue() + "\u2a58" + x1.negate().getValue();
                String s2 = ModelTypeNum.instanceNum(1).getValue() + "\u2a58" + x2.negate().getValue();
                listThuc.add(s1);
                listThuc.add(s2);
                return listThuc;
            }
        }
        return new ArrayList<>();
    }
    
    
    /**
     * Tells whether any fraction token has the unknown in its numerator or denominator.
     * Utils4.getFrac splits the token after the frac marker into its two parts, and the next
     * search starts past a span of both parts plus three characters, counted from the marker. Only
     * the mu symbol is tested; that also covers powers, because parserFrac runs this before
     * replaceMu.
     */
    private boolean isContainXFraction(String origin){
        int vt;
        if ((vt = origin.indexOf(frac)) < 0) {
            return false;
        }
        while (vt >= 0) {
            String[] arr = Utils4.getFrac(origin, vt+1);
            var s1 = arr[0];
            var s2 = arr[1];
            if ((s1+s2).contains(mu)) {
                return true;
            }
            vt = origin.indexOf(frac, vt+s1.length()+s2.length()+3);
        }
        return false;
    }
    
    
    /**
     * Reconciles the solver's solutions with the denominator roots in listDkxds. Each solution
     * carries a value and a comparator code in mapOp's numbering. A solution equal to an excluded
     * value is dropped for "=", kept with a note for a strict comparison, and made strict for a
     * non-strict one. Survivors are deduplicated, and a summary note closes the detail text.
     */
    private NghiemTraVe ketLuanDkxdIneq(List<ModelTypeNum> listDkxds,
            Nghiem[] listNghiems) throws NumberException, MyExceptionState{

        // Không có nghiệm để xử lý
        if (listNghiems == null || listNghiems.length == 0) {
            return new NghiemTraVe(new Nghiem[0], "");
        }

        // Kết quả cuối cùng sau khi trừ điều kiện xác định
        List<Nghiem> finalList = new ArrayList<>();
        StringBuilder stringBuilder = new StringBuilder();

        // These counters only choose the closing note: when both stay zero and solutions remain,
        // no solution was dropped or tightened.
        int removedPoints = 0;
        int adjustedEnds  = 0;
        // 1. Trừ điểm bị cấm
        for (Nghiem nghiemRoot : listNghiems) {
            ModelTypeNum value    = nghiemRoot.getNghiem();
            String        kyHieu  = nghiemRoot.getDau();

            boolean isForbidden = false; // có phải điểm bị cấm hay không?
            // compareTo here returns a boolean and serves as an equality test against each
            // excluded value.
            for (ModelTypeNum dkxd : listDkxds) {
                if (value.compareTo(dkxd)){
                    isForbidden = true;
                    break;
                }
            }

            if (!isForbidden) {
                finalList.add(nghiemRoot);
                continue;
            }

            // Bị cấm
            switch (kyHieu) {
                // An equality solution at an excluded value is reported but not added to
                // finalList.
                case "0" -> {
                    removedPoints++;
                    stringBuilder.append(bp)
                                 .append("\u21d2 ")   // mũi tên lớn
                                 .append(mu)
                                 .append(" = ")
                                 .append(Utils.math(value.getDisplay()))
                                 .append(" is outside the domain (excluded).");
                }
                case "1", "3" -> {
                    // < hoặc > đã loại điểm mút
                    finalList.add(nghiemRoot);
                    stringBuilder.append(bp)
                            .append("\u2219 Note: ")
                            .append(mu)
                            .append(kyHieu.equals("1") ? " < " : " > ")
                            .append(Utils.math(value.getDisplay()))
                            .append(" already excludes the endpoint.");
                }
                // The endpoint is kept but changed to code "1", mapOp's strict "<"; case "4"
                // likewise becomes code "3".
                case "2" -> {
                    adjustedEnds++;
                    // ≤ bị cấm → <
                    finalList.add(new Nghiem(value, "1") );
                    stringBuilder.append(bp)
                            .append("\u21d2 Endpoint ")
                            .append(mu).append(" = ")
                            .append(Utils.math(value.getDisplay()))
                            .append(" is excluded; replace ")
                            .append(mu).append(" \u2264 ")
                            .append(Utils.math(value.getDisplay()))
                            .append(" with ")
                            .append(mu).append(" < ")
                            .append(Utils.math(value.getDisplay()))
                            .append(".");
                }
                case "4" -> {
                    adjustedEnds++;
                    // ≥ bị cấm → >
                    finalList.add(new Nghiem(value, "3"));
                    stringBuilder.append(bp)
                            .append("\u21d2 Endpoint ")
                            .append(mu).append(" = ")
                            .append(Utils.math(value.getDisplay()))
                            .append(" is excluded; replace ")
                            .append(mu).append(" \u2265 ")
                            .append(Utils.math(value.getDisplay()))
                            .append(" with ")
                            .append(mu).append(" > ")
                            .append(Utils.math(value.getDisplay()))
                            .append(".");
                }
                default -> {
                    // Nghiệm bị điều kiện xác định nhưng ký hiệu không rõ:
                    // giữ nguyên để khỏi "ăn mất" nghiệm, nhưng ghi cảnh báo.
                    finalList.add(nghiemRoot);
                    stringBuilder.append(bp)
                                 .append("\u2219 Unknown comparator code: ")
                                 .append(kyHieu)
                                 .append(" (kept as-is).");
                }
            }
        }

        // 2. Loại trùng (cùng nghiệm + cùng ký hiệu)
        finalList = dedupNghiem(finalList);

        // 3. Thêm ghi chú tổng kết
        if (finalList.isEmpty()) {
            // An empty list at this point means every solution was an equality point at an
            // excluded value.
            stringBuilder.append(bp).append("\u21d2 No solution after applying the domain constraints.");
        }
        else if (removedPoints == 0 && adjustedEnds == 0) {
            stringBuilder.append(bp).append("\u21d2 All solutions satisfy the domain constraints.");
        }
        else {
            // Không tách khoảng con tại các điểm bị cấm nằm bên trong khoảng
            stringBuilder.append(bp).append("\u2219 Warning: internal excluded points inside open/closed intervals are not explicitly split in the current encoding.");
        }

        return new NghiemTraVe((finalList.toArray(new Nghiem[0])), stringBuilder.toString());
    }
    
    /**
     * Maps a comparison code to its symbol; the same codes appear as comparator codes on solutions
     * in ketLuanDkxdIneq. An unknown code gives "?", which parserFrac then searches for in the
     * input.
     */
    private String mapOp(int typeIneq){
        return switch (typeIneq) {
            case 3 ->  ">";
            case 1 -> "<";
            case 4 -> "\u2265";
            case 2 -> "\u2264";
            case 0 -> "=";
            default -> "?";
        };
    }
    
    /**
     * Joins two factor texts as a product and skips a factor equal to "1": ("1", t2) yields t2
     * wrapped by Utils.getAddNgoac, and (t1, "1") returns t1 untouched.
     */
    private String nhan2Str(String t1, String t2){
        if (t1.equals("1")) {
            t1 = Utils.getAddNgoac(t2);
        }
        else if (!t2.equals("1")) {
            t1 = Utils.getAddNgoac(t1) + nhanvoi + Utils.getAddNgoac(t2);
        }
        return t1;
    }
    
    /**
     * Multiplies a monomial into the fraction's numerator only; the denominator passes through
     * unchanged.
     */
    private Frac nhanFrac(ModelX2 a, Frac b){
        String t = nhan2Str(a.getDataCalc(), b.getTuSo());
        return new Frac(t, b.getMauSo());
    }
    
    /**
     * Multiplies the numerators together and the denominators together, each through nhan2Str.
     */
    private Frac nhanFrac(Frac a, Frac b){
        String t = nhan2Str(a.getTuSo(), b.getTuSo());
        String m = nhan2Str(a.getMauSo(), b.getMauSo());
        return new Frac(t, m);
    }
    
    /**
     * Expands the product of two sums of fractions by pairing every fraction of a with every
     * fraction of b, so sizes 2 and 3 give 6 entries. An empty list acts as the identity, and a
     * copy of the other list is returned.
     */
    private List<Frac> nhanList(List<Frac> a, List<Frac> b){
        List<Frac> list = new ArrayList<>();
        if (a.size() == 0) {
            list.addAll(b);
            return list;
        }
        if (b.size() == 0) {
            list.addAll(a);
            return list;
        }
        for (Frac fa : a) {
            for (Frac fb : b) {
                list.add(nhanFrac(fa, fb));
            }
        }
        return list;
    }
    
    /**
     * Turns the signed terms of one denominator into one ModelX2 per power of the unknown, with
     * coefficients summed, sorted by descending power so that the first item is the leading term.
     * Returns null when a coefficient or power cannot be parsed or when a power is not a whole
     * number.
     */
    private List<ModelX2> parserListCongTru(List<String> list){
        var mapp = new HashMap<Integer, ModelTypeNum>();// key is the power of x, value is the coefficient in ModelX2
        for (String s : list) {
            int dau = 1;
            if (s.startsWith("-")) {
                dau = -1;
                s = s.substring(1);
            }
            if (s.startsWith("+")) {
                s = s.substring(1);
            }
            if (!s.isEmpty()) {
                StringBuilder tuso = new StringBuilder("1");
                StringBuilder mauso = new StringBuilder("0");
                // A term with neither the unknown nor the other symbol tested here is a constant:
                // it is evaluated with its sign reapplied and added into the power-0 coefficient.
                if (!s.contains(mu) && !s.contains("\u29e5")) {
                    try {
                        if (dau < 0) {
                            s = "-"+Utils.getAddNgoac(s);
                        }
                        ModelTypeNum v;
                        try {
                            // A plain number is parsed directly; anything else is handed to
                            // UtilsCalc.calcResult.
                            BigDecimal n = BigNumber.parseBigDecimal(s);
                            v = ModelTypeNum.instanceNum(n);
                        } catch (Exception e) {
                            v = UtilsCalc.calcResult(s, 0);
                        }
                        ModelTypeNum old = mapp.get(0);
                        if (old != null) {
                            old = ModelTypeNumUtils.add2Num(old, v, false);
                            mapp.put(0, old);
                        }
                        else{
                            mapp.put(0, v);
                        }
                        continue;
                    } catch (Exception e) {
                        return null;
                    }
                }
                // Each factor equal to the unknown adds "+1" to the power text mauso, which starts
                // at "0", and every other factor is appended to the coefficient text tuso, which
                // starts at "1". Example: factors 3, mu, mu give power text 0+1+1, evaluated as 2,
                // and a coefficient text that evaluates to 3.
                String[] x1x2s = s.replaceAll(nhanvoi, thoathuoc).split(thoathuoc);
                for (String x : x1x2s) {
                    if (x.equals(mu)) {
                        mauso.append("+1");
                    } else {
                        tuso.append("").append(nhanvoi).append(Utils.getAddNgoac(x));
                    }
                }
                //fix tu so
                if (tuso.toString().contains(thoathuoc+"1"+thoathuoc)) {
                    // This edit and the next two remove a factor of 1 joined by thoathuoc from the
                    // middle, start or end of the coefficient text.
                    tuso = new StringBuilder(tuso.toString().replaceAll(thoathuoc+"1"+thoathuoc, thoathuoc));
                }
                if (tuso.toString().startsWith("1"+thoathuoc)) {
                    tuso = new StringBuilder(tuso.substring(2));
                }
                if (tuso.toString().endsWith(thoathuoc+"1")) {
                    tuso = new StringBuilder(tuso.substring(0, tuso.length()-2));
                }
                //fix mau so
                if (mauso.toString().contains("+0+")) {
                    // These edits remove zero terms from the power text before it is parsed.
                    mauso = new StringBuilder(mauso.toString().replaceAll("\\+0\\+", "+"));
                }
                if (mauso.toString().startsWith("0+")) {
                    mauso = new StringBuilder(mauso.substring(2));
                }
                if (mauso.toString().endsWith("+0")) {
                    mauso = new StringBuilder(mauso.substring(0, tuso.length()-2));
                }
                // An emptied coefficient text stands for 1.
                if (tuso.length() == 0) {
                    tuso = new StringBuilder("1");
                }
                // A negative term negates the whole coefficient text, wrapped by
                // Utils.getAddNgoac.
                if (dau < 0) {
                    tuso = new StringBuilder("-" + Utils.getAddNgoac(tuso.toString()));//doi dau @
                }
                try {
                    ModelTypeNum mn;
                    try {
                        BigDecimal tuBg = BigNumber.parseBigDecimal(tuso.toString());
                        mn = ModelTypeNum.instanceNum(tuBg);
                    } catch (Exception e) {
                        mn = UtilsCalc.calcResult(tuso.toString(), 0);
                    }
                    // The power must be a whole number: a parsed decimal with a fractional part,
                    // or an evaluated result whose getType() is not 0, makes the whole parse
                    // return null.
                    int mauBg;
                    try {
                        BigDecimal mBg = BigNumber.parseBigDecimal(mauso.toString());
                        if (!BigNumber.isIntValue(mBg)) {
                            return null;
                        }
                        mauBg = mBg.intValue();
                    } catch (Exception e) {
                        ModelTypeNum mn2 = UtilsCalc.calcResult(mauso.toString(), 0);
                        if (mn2.getType() != 0) {
                            return null;
                        }
                        else {
                            mauBg = mn2.getA().intValue();
                        }
                    }
                    // Terms of the same power, such as 2x and 3x, are summed into one coefficient,
                    // here 5.
                    ModelTypeNum old = mapp.get(mauBg);
                    if (old != null) {
                        old = ModelTypeNumUtils.add2Num(old, mn, false);
                        mapp.put(mauBg, old);
                    }
                    else{
                        mapp.put(mauBg, mn);
                    }
                } catch (Exception e) {
                    return null;
                }
            }
        }
        List<ModelX2> out = new ArrayList<>();
        for (var m : mapp.keySet()) {
            ModelTypeNum a = mapp.get(m);
            ModelX2 me = new ModelX2(a, m);
            out.add(me);
        }
        // Descending order lets getNghiemOfListX1 and getNghiemOfListX2 read the degree from the
        // first item.
        out.sort(Comparator.comparingInt(ModelX2::getMu).reversed());
        return out;
    }
    
    /**
     * Combines the fractions over a common denominator, solves the numerator against 0 with the
     * operator for bpt, and then removes solutions at denominator roots. duDao accumulates the
     * step text; a denominator that fails to parse makes the method return null.
     */
    private NghiemTraVe parserMs(List<Frac> listFrac, String duDao, int bpt) throws MyException, NumberException, MyExceptionState{
        List<MausoDetail> tuso = new ArrayList<>();
        // Each denominator is read into a MausoDetail. Text containing the unknown or the other
        // marker goes through getListCongTru and parserListCongTru, and any other text is
        // evaluated as a single constant term of degree 0.
        for (Frac f : listFrac) {
            var mau = f.getMauSo();
            var tu = f.getTuSo();
            if (mau.contains(mu)) {
                try {
                    List<String> list = new ArrayList<>();
                    if (!mau.equals("0")) {
                        list = UtilsSolve.getListCongTru(mau);
                    }
                    List<ModelX2> mm = parserListCongTru(list);
                    if (mm == null) {
                        return null;
                    }
                    MausoDetail md = new MausoDetail();
                    md.tuso = tu;
                    md.mauso = mau;
                    md.items = mm;
                    tuso.add(md);
                } catch (Exception e) {
                    return null;
                }
            }
            else if (mau.contains("\u29e5")) {
                // This parse matches the branch above, but its exceptions propagate to the caller
                // instead of producing null.
                List<String> list = new ArrayList<>();
                if (!mau.equals("0")) {
                    list = UtilsSolve.getListCongTru(mau);
                }
                List<ModelX2> mm = parserListCongTru(list);
                if (mm == null) {
                    return null;
                }
                MausoDetail md = new MausoDetail();
                md.tuso = tu;
                md.mauso = mau;
                md.items = mm;
                tuso.add(md);
            }
            else{
                try {
                    // A denominator without the unknown becomes one degree-0 item, so
                    // getNghiemOfListX1 treats its value as a constant factor.
                    ModelTypeNum nghiem = UtilsCalc.calcResult(mau, 0);
                    List<ModelX2> mm = new ArrayList<>();
                    mm.add(new ModelX2(nghiem, 0));
                    MausoDetail md = new MausoDetail();
                    md.tuso = tu;
                    md.mauso = mau;
                    md.items = mm;
                    tuso.add(md);
                } catch (Exception e) {
                    return null;
                }
            }
        }
        List<String> nghiem1;
        nghiem1 = new ArrayList<>();
        // First pass: every fraction's linear keys are gathered before any quadratic is examined,
        // so getNghiemOfListX2 can test all of them. Integer factors are then moved out of
        // bieuthucChung into longInMau; for example, factors [1⨘2, 2] leave [1⨘2] and longInMau 2.
        for (MausoDetail md : tuso) {
            String nghiemx1 = getNghiemOfListX1(md);
            if (nghiemx1 != null) {
                nghiem1.add(nghiemx1);
            }
            List<String> listChungDanhGia = new ArrayList<>(md.bieuthucChung);
            md.bieuthucChung.clear();
            // tich cac thua so la so nguyen
            long lon = 1;
            for (String s : listChungDanhGia) {
                try {
                    long a = Long.parseLong(s);
                    lon *= a;
                } catch (Exception e) {
                    md.bieuthucChung.add(s);
                }
            }
            md.longInMau = lon;
        }
        // Second pass: each quadratic is factored against nghiem1, and the keys it returns are
        // appended, so later quadratics can also be divided by them. Integer factors found in this
        // pass multiply into longInMau.
        for (MausoDetail md : tuso) {
            nghiem1.addAll(getNghiemOfListX2(md, nghiem1));
            List<String> listChungDanhGia = new ArrayList<>(md.bieuthucChung);
            md.bieuthucChung.clear();
            long lon = 1;
            for (String s : listChungDanhGia) {
                try {
                    long a = Long.parseLong(s);
                    lon *= a;
                } catch (Exception e) {
                    md.bieuthucChung.add(s);
                }
            }
            md.longInMau *= lon;
        }
        var nghiemClone = new HashMap<String, String>();
        for (String s : nghiem1) {
            nghiemClone.putIfAbsent(s, s);
        }
        // Maps each distinct factor key to the form written into the common denominator. Because
        // this is a HashMap, the order of factors in mauNho follows hash iteration, not fraction
        // order.
        var nghiemFinal = new HashMap<String, String>();//map vs key nghiem chung va bat phuong trinh tinh nhan
        
        // Collects the integer parts to be merged into one least common multiple: each fraction's
        // longInMau other than 1, plus any bare integer factor met below.
        List<Long> List5 = new ArrayList<>();
            
        for (MausoDetail md : tuso) {
            List<String> list = new ArrayList<>(md.bieuthucChung);
            if (md.longInMau != 1) {
                List5.add(md.longInMau);
            }
            for (String s : list) {
                // A key that is already registered needs nothing more from this fraction.
                String ss = nghiemFinal.get(s);
                if (ss != null) {
                    continue;
                }
                int vt;
                // A factor "p⨘q" and its negation "-p⨘-q" are the same factor up to sign. When the
                // negated form is already registered, this fraction reuses it and its numerator
                // takes a minus sign. If p is positive, the registered entry's value becomes this
                // positive-leading form, this numerator keeps its sign, and fractions holding only
                // the negated form take the minus sign when the missing factors are built.
                if (s.contains("\u2a58")) {//neu nghiem chua dung den x
                    vt = s.indexOf("\u2a58");
                    ModelTypeNum st = ModelTypeNum.instanceByValue(s.substring(0, vt));
                    ModelTypeNum mt = ModelTypeNum.instanceByValue(s.substring(vt+1));
                    String nghiemdoi = st.negate().getValue()+"\u2a58"+mt.negate().getValue();
                    String thuc = nghiemFinal.get(nghiemdoi);
                    if (thuc == null) {
                        nghiemFinal.put(s, s);
                    }
                    else{
                        if (st.signum() > 0) {
                            nghiemFinal.put(nghiemdoi, s);
                        }
                        else {
                            md.tuso = "-"+ Utils.getAddNgoac(md.tuso);//doi dau @
                        }
                        md.bieuthucChung.add(nghiemdoi);
                        continue;
                    }
                }
                else{//neu nghiem ko chua dung den x
                    // A factor without the separator is either an integer, which joins the least
                    // common multiple, or another expression such as an unfactored quadratic,
                    // which is registered as its own key.
                    try {
                        List5.add(Long.parseLong(s));
                        continue;
                    } catch (Exception e) {
                        nghiemFinal.put(s, s);
                    }
                }
            }
        }
        // Example: longInMau values 2 and 3 give the single integer factor 6; a lone value is used
        // as it stands.
        if (List5.size() > 1) {
            String s = "" + UtilsCalc.lcm_of_array_elements(List5.stream().mapToLong(x->x).toArray());
            nghiemFinal.put(s, s);
        }
        else if (List5.size() == 1) {
            String s = "" + List5.get(0);
            nghiemFinal.put(s, s);
        }
        // Roots of the linear factors, used later for the domain text and for excluding solutions.
        List<ModelTypeNum> listCanDungNghiemMau = new ArrayList<>();//chua nghiem mau so
        StringBuilder mauNho = new StringBuilder();
        // Each registered factor is appended to mauNho, and the part of it that a fraction lacks
        // is added to that fraction's thieu.
        for (String str : nghiemFinal.keySet()) {
            String allow = nghiemFinal.get(str);
            if (allow != null) {
                try {
                    // For an integer factor, each fraction lacks a1 / longInMau of it: with a1 =
                    // 6, longInMau values 2 and 3 lack 3 and 2, and longInMau 1 lacks 6.
                    long a1 = Long.parseLong(allow);
                    mauNho.append(a1).append(nhanvoi);
                    for (MausoDetail md : tuso) {
                        long ab = a1 / md.longInMau;
                        if (ab != 1) {
                            md.thieu = md.thieu+ab+nhanvoi;
                        }
                    }
                } catch (Exception e) {
                    // A key whose separator comes after its first character yields the root -q/p
                    // and the text p·x + q, omitting a coefficient of 1 and a zero constant. sx2
                    // uses display forms for mauNho, and sx3 uses the calculation form for thieu.
                    int v1 = allow.indexOf("\u2a58");
                    if (v1 > 0) {
                        ModelTypeNum m1 = ModelTypeNum.instanceByValue(allow.substring(0, v1));
                        ModelTypeNum m2 = ModelTypeNum.instanceByValue(allow.substring(v1+1));
                        ModelTypeNum m3 = ModelTypeNumUtils.chia2Num(m2.negate(), m1, true);
                        listCanDungNghiemMau.add(m3);
                        if (m3 == null) {
                            throw new MyExceptionState();
                        }
                        String sx1;
                        String sx2;
                        String sx3;
                        if (m1.getDataCalc().equals("1")) {
                            sx1 = "\u2a32";
                            sx2 = "\u2a32";
                        }
                        else{
                            sx1 = m1.getDataCalc() + "\u2a32";
                            sx2 = m1.getDisplayReal() + "\u2a32";
                        }
                        if (!m2.getDataCalc().equals("0")) {
                            sx1 += "+" + m2.getDataCalc();
                            sx2 += "+" + m2.getDisplayReal();
                        }
                        sx3 = sx1;
                        // The factor enters the common denominator as many times as one fraction
                        // holds it, e.g. twice for a double root. For each power k, a fraction
                        // holding this factor at least k times gets nothing. One holding the
                        // negated key at least k times has its numerator negated. Every other
                        // fraction records the factor in thieu as missing.
                        int lap = 1;
                        for (MausoDetail md : tuso) {
                            lap = Math.max(lap, Math.max(Collections.frequency(md.bieuthucChung, allow), Collections.frequency(md.bieuthucChung, str)));
                        }
                        for (int k = 1; k <= lap; k++) {
                            mauNho.append(Utils.getAddNgoac(sx2)).append(nhanvoi);
                            for (MausoDetail md : tuso) {
                                if (Collections.frequency(md.bieuthucChung, allow) >= k) {
                                    continue;
                                }
                                if (!allow.equals(str) && Collections.frequency(md.bieuthucChung, str) >= k) {
                                    md.tuso = "-"+ Utils.getAddNgoac(md.tuso);//doi dau @
                                    continue;
                                }
                                md.thieu = md.thieu + Utils.getAddNgoac(sx3) + nhanvoi;
                            }
                        }
                    }
                    else{
                        // Any other key, such as a whole unfactored denominator, enters mauNho
                        // once, and each fraction whose bieuthucChung lacks an equal string gets
                        // it in thieu.
                        mauNho.append(Utils.getAddNgoac(allow)).append(nhanvoi);
                        itnv:
                        for (MausoDetail md : tuso) {
                            for (String s : md.bieuthucChung) {
                                if (allow.equals(s)) {
                                    continue itnv;
                                }
                            }
                            md.thieu = md.thieu + Utils.getAddNgoac(allow) + nhanvoi;
                        }
                    }
                }
            }
        }
        // Drops the trailing nhanvoi left by the appends above; nhanvoi is a single character.
        if (mauNho.toString().endsWith(nhanvoi)) {
            mauNho = new StringBuilder(mauNho.substring(0, mauNho.length()-1));
        }
        // The domain sentence is added only when at least one denominator root was found.
        String dkxdStr = dkxd(listCanDungNghiemMau);
        if (!dkxdStr.isEmpty()) {
            duDao += bp + dkxdStr;
        }
        StringBuilder re1 = new StringBuilder();
        StringBuilder re2 = new StringBuilder();
        StringBuilder re3 = new StringBuilder();
        // For each fraction the new numerator is tuso times thieu, and parts without the unknown
        // are simplified when UtilsSolve.calc returns a value. re1 shows each numerator over
        // mauNho, re2 shows the numerators alone, and re3 is the plain sum handed to the solver.
        for (MausoDetail md : tuso) {
            if (md.thieu.endsWith(nhanvoi)) {
                md.thieu = md.thieu.substring(0, md.thieu.length()-1);
            }
            if (!md.thieu.contains(mu)) {
                ModelTypeNum calc = UtilsSolve.calc(md.thieu);
                if (calc != null) {
                    md.thieu = calc.getDataCalc();
                }
            }
            if (!md.tuso.contains(mu)) {
                ModelTypeNum calc = UtilsSolve.calc(md.tuso);
                if (calc != null) {
                    md.tuso = calc.getDataCalc();
                }
            }
            String dkcc;
            // With nothing missing the numerator stands alone, and a numerator of 1 is replaced by
            // the missing factors.
            if (md.thieu.isEmpty()) {
                dkcc = Utils.getAddNgoac(md.tuso);
            }
            else if (md.tuso.equals("1")) {
                dkcc = md.thieu;
            }
            else{
                dkcc = Utils.getAddNgoac(md.tuso) + nhanvoi + Utils.getAddNgoac(md.thieu);
            }
            if (!dkcc.contains(mu)) {
                ModelTypeNum calc = UtilsSolve.calc(dkcc);
                if (calc != null) {
                    dkcc = calc.getDataCalc();
                }
            }
            re1.append(Utils.math(Utils.frac(dkcc, mauNho.toString()))).append(" + ");
            re2.append(Utils.math(dkcc)).append(" + ");
            re3.append(dkcc).append("+");
        }
        // Trims the trailing separators left by the loop from all three sums.
        if (re3.toString().endsWith("+")) {
            re3 = new StringBuilder(re3.substring(0, re3.length()-1));
        }
        if (re1.toString().endsWith(" + ")) {
            re1 = new StringBuilder(re1.substring(0, re1.length()-3));
        }
        if (re2.toString().endsWith(" + ")) {
            re2 = new StringBuilder(re2.substring(0, re2.length()-3));
        }
        // The summed numerators pass through UtilsCalc.fixDauLap before being solved.
        String s3m = UtilsCalc.fixDauLap(re3.toString());
        
        duDao = duDao + bp + baseLanguage.mausochungcuaphuongtrinh() + " " + Utils.math(mauNho.toString());
        String ggBpt = mapOp(bpt);
        duDao += bp+"=>  " + re1 + " " + ggBpt + " 0";
        duDao += bp+"=>  " + re2 + " " + ggBpt + " 0";
        // A new PaserEquation solves the numerator sum against 0 with the same operator, and its
        // solutions are then filtered against the denominator roots.
        NghiemTraVe bptDao = new PaserEquation(baseLanguage).solveEquations(s3m+ggBpt+"0");
        

        NghiemTraVe out = ketLuanDkxdIneq(listCanDungNghiemMau, bptDao.getNghiems());
        duDao = duDao + bp + bptDao.getDetail();
        duDao = duDao + bp + out.getDetail();
        // The returned detail holds the common-denominator steps, then the solver's detail, then
        // the domain notes.
        return new NghiemTraVe(out.getNghiems(), duDao);
    }
    
    /**
     * A side that is exactly "0" contributes no fractions. Otherwise its signed terms are
     * analysed, with rovemau set for the side moved across the operator.
     */
    private List<Frac> parserVe(String ve, boolean rovemau) throws MyException, NumberException, MyExceptionState{
        if (ve.equals("0")) {
            return new ArrayList<>();
        }
        return phantichString(UtilsSolve.getListCongTru(ve), rovemau);
    }
    
    /**
     * Turns each signed term into one or more Frac entries. A term with the unknown is split into
     * factors: power symbols raise the order, bracketed sums are parsed recursively, fraction
     * tokens become single Frac entries, and constant factors multiply into one coefficient. The
     * groups are multiplied out with nhanList, and the monomial coefficient·xⁿ is multiplied into
     * each numerator.
     */
    private List<Frac> phantichString(List<String> list, boolean rovemau) throws MyException, NumberException, MyExceptionState{
        List<Frac> out = new ArrayList<>();
        for (String s : list) {
            int daubu;
            // rovemau negates every term, which moves a right-hand side to the left so the whole
            // expression is compared with 0.
            if (rovemau) {
                daubu = -1;
            } else {
                daubu = 1;
            }
            int dau = 1;
            if (s.startsWith("+")) {
                s = s.substring(1);
            } else if (s.startsWith("-")) {
                dau *= -1;
                s = s.substring(1);
            }
            // Example: a term "-3" on a right-hand side gets -1 from its own sign and -1 from
            // rovemau, so it ends up positive.
            dau *= daubu;
            List<Frac> listFrac = new ArrayList<>();
            if (containX(s)) {
                s = s.replaceAll(thoathuoc, nhanvoi);
                List<String> lx = new ArrayList<>();
                List<String> lt = new ArrayList<>();
                // Factors that involve the unknown go to lx, and the rest go to lt.
                for (String x : UtilsSolve.getListNhanChia(s)) {
                    if (containX(x)) {
                        lx.add(x);
                    } else {
                        lt.add(x);
                    }
                }
                List<List<Frac>> lxb = new ArrayList<>();
                int order = 0;//bac nhat, 0: hang so
                
                for (String x : lx) {
                    if (x.equals("\u2a32")) {
                        order += 1;
                    }
                    else if (x.equals(squareSymbol)) {
                        order += 2;
                    }
                    else if (x.equals(cubeSymbol)) {
                        order += 3;
                    }
                    else if (x.equals(quarticSymbol)) {
                        order += 4;
                    }
                    else if (x.equals(quinticSymbol)) {
                        order += 5;
                    }
                    else if (x.startsWith("(") && x.endsWith(")")) {
                        // A bracketed group becomes the list of fractions of its inner sum, parsed
                        // without a sign flip.
                        List<Frac> in = parserVe(x.substring(1, x.length()-1), false);
                        lxb.add(in);
                    }
                    else if (x.startsWith(frac) && x.endsWith(fracEndSymbol)) {
                        // Utils4.splitValue splits the text between the two markers into numerator
                        // and denominator.
                        var mt = x.substring(1, x.length()-1);
                        String[] arr = Utils4.splitValue(mt);
                        var t = arr[0];
                        var m = arr[1];
                        var lstt = new ArrayList<Frac>();
                        Frac frac = new Frac(t, m);
                        lstt.add(frac);
                        lxb.add(lstt);
                    }
                    else{
                        // A factor that involves the unknown in any other shape is rejected with
                        // MyExceptionState.
                        throw new MyExceptionState();
                    }
                }
                //gom theo bac
                ModelX2 modelX2 = null;
                {
                    // The constant factors multiply into the coefficient of a monomial of degree
                    // order; a bare 1 of degree 0 is dropped so that it does not wrap each
                    // fraction.
                    ModelTypeNum tuthuong =  ModelTypeNum.instanceNum(1);
                    for (String x : lt) {
                        ModelTypeNum absso = UtilsSolve.calc(x);
                        tuthuong = ModelTypeNumUtils.nhan2Num(tuthuong, absso, true);
                    }
                    modelX2 = new ModelX2(tuthuong, order);
                    if (dau < 0) {
                        modelX2.negate();
                    }
                    if (modelX2.getA().compareTo(ModelTypeNum.instanceNum(1)) && order == 0) {
                        modelX2 = null;
                    }
                }
                
                //lay tich cac frac
                List<Frac> listMau = new ArrayList<>();
                // The product of all groups is expanded one group at a time; with no groups,
                // listMau stays empty.
                int tishu = lxb.size();
                
                if (tishu == 1) {
                    listMau = lxb.get(0);
                }
                else if (tishu > 1) {
                    listMau = lxb.get(0);
                    for (int i = 1; i < tishu; i++) {
                        List<Frac> fracx = lxb.get(i);
                        listFrac = nhanList(listMau, fracx);
                        listMau = listFrac;
                    }
                }
                listFrac = new ArrayList<>();
                // Example: 2·x with the group [1/(x+1)] gives the monomial's text over x+1; with
                // no groups, the monomial becomes a fraction over "1".
                if (modelX2 != null) {
                    if (listMau.size() > 0) {
                        for (Frac m : listMau) {
                            Frac frac = nhanFrac(modelX2, m);
                            listFrac.add(frac);
                        }
                    }
                    else{
                        listFrac.add(new Frac(modelX2.getDataCalc(), "1"));
                    }
                }
                else{
                    // Without a monomial, the expanded groups are used as they are.
                    listFrac.addAll(listMau);
                }
                out.addAll(listFrac);
            } else {
                // A term without the unknown is evaluated, its sign applied, and kept as a
                // fraction over "1"; a term that cannot be evaluated throws.
                ModelTypeNum nghiem = UtilsSolve.calc(s);
                if (nghiem == null) {
                    throw new MyExceptionState();
                }
                if (dau < 0) {
                    nghiem = nghiem.negate();
                }
                listFrac.add(new Frac(nghiem.getDataCalc(), "1"));
                out.addAll(listFrac);
            }
        }
        return out;
    }
    
    /**
     * Rewrites the unknown followed by a bracketed exponent of 2, 3, 4 or 5 into the matching
     * single power symbol that phantichString counts; other exponents are left unchanged.
     */
    private String replaceMu(String s){
        if (s.contains(mu+"\u2ab52\u2ab6")) {
            s = s.replaceAll(mu+"\u2ab52\u2ab6", squareSymbol);
        }
        if (s.contains(mu+"\u2ab53\u2ab6")) {
            s = s.replaceAll(mu+"\u2ab53\u2ab6", cubeSymbol);
        }
        if (s.contains(mu+"\u2ab54\u2ab6")) {
            s = s.replaceAll(mu+"\u2ab54\u2ab6", quarticSymbol);
        }
        if (s.contains(mu+"\u2ab55\u2ab6")) {
            s = s.replaceAll(mu+"\u2ab55\u2ab6", quinticSymbol);
        }
        return s;
    }
    
    
    /**
     * Entry point, where typeIneq uses mapOp's codes. Returns null when no fraction involves the
     * unknown and also when parserMs cannot read a denominator, so the caller must handle null.
     */
    public NghiemTraVe parserFrac(String ve, int typeIneq) throws MyException, NumberException, MyExceptionState{
        if (isContainXFraction(ve)) {
            // tach hai ve theo dau so sanh
            int v1 = ve.indexOf(mapOp(typeIneq));
            // The operator symbol from mapOp is one character, so the right side starts just after
            // it. Each side passes through Utils.parserData before a parenthesised unknown is
            // unwrapped and powers are rewritten.
            String a0 = Utils.parserData(ve.substring(0, v1));
            String a1 = Utils.parserData(ve.substring(v1+1));
            if (a0.contains("("+mu+")")) {
                a0 = a0.replaceAll("\\("+mu+"\\)",mu);
            }
            if (a1.contains("("+mu+")")) {
                a1 = a1.replaceAll("\\("+mu+"\\)",mu);
            }
            a0 = replaceMu(a0);
            a1 = replaceMu(a1);
            
            // Left terms are kept and right terms negated, so the list stands for left minus
            // right, which parserMs compares with 0.
            List<Frac> list = parserVe(a0, false);
            list.addAll(parserVe(a1, true));
            return parserMs(list, "", typeIneq);
        }
        return null;
    }
}
