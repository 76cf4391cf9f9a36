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
import com.calnera.calcpro.model.HeSo;
import com.calnera.calcpro.model.ModelTypeNum;
import com.calnera.calcpro.string.BaseLanguage;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import com.calnera.calcpro.enum_app.TYPE_GRAPH;
import com.calnera.calcpro.model.graph.ModelGraph;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import com.calnera.calcpro.model.Frac2;
import com.calnera.calcpro.UtilsNew;
import java.util.Arrays;

// Equation parser: helpers for building step-by-step solution text, calculating cubic
// and quadratic pieces, and looking up stored calculations and x-terms.
public class PaserEquation {
    
    private final HashMap<String, ItemEquation> listCalculations = new HashMap<>();
    /** Map of unknown terms with their coefficient and exponent */
    private final HashMap<String, ModelX> listX = new HashMap<>();
    private int id, id2;
    /**
     * Source of every localized step sentence in the detail text. parserMs hands the same object
     * to the fresh PaserEquation it builds, and parserEquations(String) hands it to
     * PaserEquationFrac.
     */
    private final BaseLanguage baseLanguage;

    /**
     * Each instance starts with empty key maps and both counters at zero.
     */
    public PaserEquation(BaseLanguage baseLanguage) {
        this.baseLanguage = baseLanguage;
    }
    private String addDetail(ItemEquation itemEquation){
        if(itemEquation != null){
            id++;
            String key = "\u2294" + id + "\u22fc" ;
            if(itemEquation.isHaveX()){
               key = "\u29eb" + id + "\u22fc" ;
            }
            listCalculations.put(key, itemEquation);
            return key;
        } else {
            return "";
        }
    }
    /**
     * Formats a coefficient to follow an earlier term in a displayed polynomial. Zero and positive
     * values get " + " before getDisplay; negative values get only a space, with no sign added
     * here. So 3 yields " + 3". bac3TheoHoocne, getNghiemBac2 and giaiPhuongTrinhBac3 chain these
     * after a leading term.
     */
    private static String addNum(ModelTypeNum sys) throws NumberException, MyExceptionState{
        if(sys.signum() >= 0){
            return " + " + sys.getDisplay();
        } else {
            return " " + sys.getDisplay();
        }
    }
    private String addX(ModelX x){
        if(x != null){
            id2++;
            String key = "\u29e5" + id2 + "\u22fc";
            listX.put(key, x);
            return key;
        } else {
            return "";
        }
    }

    private NghiemTraVe bac3TheoHoocne(ModelTypeNum a, ModelTypeNum b,
                                       ModelTypeNum c, ModelTypeNum d,
                                       ModelTypeNum nghiemN, String nameX) throws MyException, NumberException, MyExceptionState {
        ModelTypeNum sys2_1 = ModelTypeNumUtils.add2Num(ModelTypeNumUtils.nhan2Num(nghiemN, a, false), b, false);
        ModelTypeNum sys2_2 = ModelTypeNumUtils.add2Num(ModelTypeNumUtils.nhan2Num(nghiemN, sys2_1, false), c, false);

        String strBac2 = a.getDisplay() + "\u2a32\u2ab52\u2ab6" + addNum(sys2_1) + "\u2a32" + addNum(sys2_2);


        String s = baseLanguage.nham_nghiem_bac_3_buoc2()+ "\u2a5a " + nameX +" = (\u2a32 - " + Utils.math(nghiemN.getDisplay() + " )(" + strBac2 + ")");
        s += "\u2a5a =>  (\u2a32 - " + Utils.math(nghiemN.getDisplay() + " )(" + strBac2 + ")") + " = 0";
        s += "\u2a5a=> " + Utils.math("\u22e6\u2a32 = " + nghiemN.getDisplay() + "_" + strBac2 + " = 0\u22e7");
        s += "\u2a5a" + baseLanguage.chung_ta_tiep_tuc_giai_pt() + " " + Utils.math(strBac2) + " = 0";

        // Any failure while solving the quadratic is swallowed, and the result then has no roots
        // and empty detail, so the division steps built above are dropped with it. On success the
        // quadratic's own steps follow the division text and its roots are returned unchanged; the
        // caller prepends nghiemN itself.
        try{
            NghiemTraVe bac2 = getNghiemBac2(a, sys2_1, sys2_2, 0);
            String detail = s + "\u2a5a" + bac2.getDetail();
            return new NghiemTraVe(bac2.getNghiems(), detail);
        } catch (Exception e){
            return new NghiemTraVe(new Nghiem[]{}, "");
         }
    }

    /**
     * Evaluates a·x² + b·x + c at x: x·x scaled by a, plus b·x + c. getNghiemOfListX2 uses it to
     * test whether a known linear factor's root also zeroes a quadratic denominator. For 1, −3, 2
     * at x = 2 the result is 4 − 6 + 2 = 0.
     */
    private ModelTypeNum calcBac2(ModelTypeNum a, ModelTypeNum b,
                                  ModelTypeNum c, ModelTypeNum x) throws MyException, NumberException, MyExceptionState {
        ModelTypeNum sys2_1 = ModelTypeNumUtils.nhan2Num(x, x, true);
        ModelTypeNum sys2_2 = ModelTypeNumUtils.nhan2Num(b, x, true);

        sys2_2 = ModelTypeNumUtils.add2Num(sys2_2, c, true);
        sys2_1 = ModelTypeNumUtils.nhan2Num(a, sys2_1, true);

        return ModelTypeNumUtils.add2Num(sys2_1, sys2_2, true);
    }
    /**
     * Replaces the first op-delimited group with a stored key. getValueInItem returns the group
     * with both delimiters, so the span runs from op's index for the group's full length, and
     * parserComponent files it under type op. Text without op comes back unchanged, which is what
     * ends the while loops in tinhCap3: each call removes one group until none is left.
     */
    private String calcCommon(String detail, String op){
        int start = detail.indexOf(op);
        if(start < 0) return detail;
        int end = start + 1;
        String exp = getValueInItem(detail, op, end);
        end = start + exp.length();
        return parserComponent(detail, op, exp, start, end);
    }

    private ModelTypeNum calcFxBac3(ModelTypeNum a,
                                    ModelTypeNum b, ModelTypeNum c,
                                    ModelTypeNum d, ModelTypeNum xVl) throws NumberException, MyExceptionState, MyException {
        String x = xVl.getDataCalc();
        String e = a.getDataCalc() + "\u2244(" + x + "\u2244" + x + "\u2244" + x + ")+" +  b.getDataCalc() + "\u2244(" + x + "\u2244" + x + ")+" + c.getDataCalc() + "\u2244" + x + "+" + d.getDataCalc();
        return calcValue(e);
    }

    /**
     * Returns a term's coefficient when isA is true and its exponent otherwise, as a number.
     * Number-backed terms use the cached getTypeNumA or getTypeNumMu when present, and otherwise
     * evaluate the text form. Text-backed terms always evaluate getACalc or getMuCalc through
     * calcValue, so any stored keys inside are expanded first. Grouping by power, zero-coefficient
     * checks and sorting all go through here.
     */
    private ModelTypeNum calcModelX(ModelX modelX, boolean isA) throws MyException, NumberException, MyExceptionState {
        if(modelX.isTypeNum()){
            if(isA){
                ModelTypeNum a = modelX.getTypeNumA();
                if(a != null) return a;
                return calcValue(modelX.getACalc());
            } else {
                ModelTypeNum mu = modelX.getTypeNumMu();
                if(mu != null) return mu;
                return calcValue(modelX.getMuCalc());
            }
        } else {
            if(isA){
                return calcValue(modelX.getACalc());
            } else {
                return calcValue(modelX.getMuCalc());
            }
        }
    }
    /**
     * Replaces the first "(" group with a key stored under type "(". Utils.getSin reads from just
     * after the bracket, and the end offset adds 2 to the returned length to cover the opening
     * bracket and one closing character. In 3×(x+1) the bracket sits at 2 and the text is x+1, so
     * characters 2 to 7 are replaced. valueN later restores the brackets. Text without "(" is
     * returned unchanged.
     */
    private String calcNgoac(String detail) {
        int start = detail.indexOf("(");
        if(start < 0) return detail;
        String exp = Utils.getSin(detail, start + 1);
        return parserComponent(detail, "(", exp, start, exp.length() + start + 2);
    }
    /**
     * The numeric evaluation path: keys are expanded to calculation form (replaceNMV with isCalc
     * true), fixDauThua tidies signs and empty groups, and UtilsCalc.calcResult evaluates. Because
     * expansion reads this instance's maps, a key minted by another instance raises
     * MyExceptionState from replaceN or replaceV, or IllegalStateException from replaceM.
     */
    private ModelTypeNum calcValue(String x) throws MyException, NumberException, MyExceptionState {
        x = replaceNMV(x, true);

        x = fixDauThua(x);
        return UtilsCalc.calcResult(x, 0);
    }

    /**
     * Looks for an exact root among sixteen fixed candidates, tried in the order 1, −1, 1.25,
     * −1.25 and so on up to ±4. Returns the first candidate that makes calcFxBac3 exactly zero, or
     * null when none does. Only these values are tried, so giaiPhuongTrinhBac3 can split x³ − 6x²
     * + 11x − 6 (hit at 1) but not a cubic whose rational roots are, say, 5 or 1/3.
     */
    private ModelTypeNum checkNghiemDep(ModelTypeNum a,
                                        ModelTypeNum b, ModelTypeNum c,
                                        ModelTypeNum d) throws MyException, NumberException, MyExceptionState {
        String[] strs = {"1", "-1", "1.25", "-1.25", "1.5", "-1.5", "2", "-2", "2.5", "-2.5", "3", "-3", "3.5", "-3.5", "4", "-4"};

        for(String str: strs){
            ModelTypeNum nghiem = ModelTypeNum.instanceNum(BigNumber.getBigDec(str));
            ModelTypeNum bac3 = calcFxBac3(a, b, c, d, nghiem);
            if(bac3.signum() == 0) return nghiem;
        }
        return null;
    }
    private String chinhHop(String displayResponse){
        HeSo heSo = Utils4.getChinhHop(displayResponse);
        String heso1 = heSo.getHeso1();
        String heso2 = heSo.getHeso2();
        String m = (heso1 + "P" + heso2);
        int start = displayResponse.indexOf(m);
        int end = start + heso1.length() + heso2.length() + 1;
        if(m.contains("\u2a32") || m.contains("\u29eb"))
            throw new IllegalStateException("Loi parserDetail do");
        return parserComponent(displayResponse, "P", m, start, end);
    }
    /**
     * Orders two values by their calculate() BigDecimal, whose compareTo ignores scale, so 2.0 and
     * 2 compare equal. Callers use it to put two roots in ascending order before display and to
     * treat equal roots as one.
     */
    private int compareModelNums(ModelTypeNum x, ModelTypeNum y) throws MyExceptionState, MyException {
        return x.calculate().compareTo(y.calculate());
    }
    /**
     * Concludes when only a constant k remains, read from the first ModelX2: k op 0 holds for
     * every x or for none. For codes 0–4 (=, <, ≤, >, ≥) exactly one flag is set, from k = 0, k <
     * 0, k ≤ 0, k > 0 and k ≥ 0 respectively. For k = −3 with code 3, neverTrue is set and the
     * result is ∅. A null or empty list gives an empty result with no text.
     */
    private NghiemTraVe concludeConstantIneq(List<ModelX2> constantTerms,
                                            int op) throws NumberException, MyExceptionState {
        if (constantTerms == null || constantTerms.isEmpty()) return new NghiemTraVe(new Nghiem[]{}, "");
        ModelTypeNum xCoeff = constantTerms.get(0).getA();
        int signum = xCoeff.signum();
        String strOp = mapOp(op);
        StringBuilder sb = new StringBuilder();
        sb.append("\u2a5a\u21d2 ").append(Utils.math(xCoeff.getDisplayReal() + " " + strOp + " 0"));

        // "constant op 0" holds either for every x or for none
        boolean alwaysTrue = false, neverTrue = true;
        switch (op) {
            case 0:
                alwaysTrue = signum == 0;
                neverTrue = signum != 0;
                break;
            case 1:
                alwaysTrue = signum < 0;
                neverTrue = signum >= 0;
                break;
            case 2:
                alwaysTrue = signum <= 0;
                neverTrue = signum > 0;
                break;
            case 3:
                alwaysTrue = signum > 0;
                neverTrue = signum <= 0;
                break;
            case 4:
                alwaysTrue = signum >= 0;
                neverTrue = signum < 0;
                break;
            default:
                return new NghiemTraVe(new Nghiem[]{}, sb.append("\u2a5a\u21d2 Unsupported operator").toString());
        }
        if (alwaysTrue) {
            sb.append("\u2a5a<=> ").append(Utils.math("\u2a32 \u2208 (-\u221e, +\u221e)"));
            Nghiem[] arr = new Nghiem[]{
                    new Nghiem(new ModelTypeNum("(-\u221e, +\u221e)"), "\u2208")
            };
            return new NghiemTraVe(arr, sb.toString());
        } else if (neverTrue) {
            sb.append("\u2a5a<=> ").append(Utils.math("\u2205"));
            return new NghiemTraVe(new Nghiem[]{}, sb.toString());
        } else {
            return new NghiemTraVe(new Nghiem[]{}, sb.toString());
        }
    }
    /**
     * Divides f_n·x² + f_n_1·x + f0 by g_m·x + g0 by long division, returning the two quotient
     * coefficients under "thuong" and the remainder under "du". Worked through (x² − 3x + 2) ÷ (x
     * − 1): q_n = 1, q_n_1 = (−3 − 1·(−1)) / 1 = −2 and r = 2 − (−2)(−1) = 0, giving x − 2. Only a
     * divisor whose two coefficients are both zero is rejected here, with ArithmeticException.
     */
    public static Map<String, Object> dividePolynomial(ModelTypeNum f_n, ModelTypeNum f_n_1,
                                                       ModelTypeNum f0, ModelTypeNum g_m, ModelTypeNum g0) throws MyException, NumberException, MyExceptionState {
        Map<String, Object> result = new HashMap<>();
        if (g_m.signum() == 0 && g0.signum() == 0) {
            throw new ArithmeticException("M\u1eabu s\u1ed1 kh\u00f4ng \u0111\u01b0\u1ee3c b\u1eb1ng 0.");
        }
        ModelTypeNum q_n = ModelTypeNumUtils.chia2Num(f_n, g_m, true);
        ModelTypeNum tempNumerator = ModelTypeNumUtils.sub2Num(f_n_1, ModelTypeNumUtils.nhan2Num(q_n, g0, true), true);
        ModelTypeNum q_n_1 = ModelTypeNumUtils.chia2Num(tempNumerator, g_m, true);
        ModelTypeNum r = ModelTypeNumUtils.sub2Num(f0, ModelTypeNumUtils.nhan2Num(q_n_1, g0, true), true);
        ModelTypeNum[] quotient = new ModelTypeNum[]{q_n, q_n_1};
        result.put("thuong", quotient);
        result.put("du", r);

        return result;
    }
    private String dkxd(List<ModelTypeNum> units){
        StringBuilder sb = new StringBuilder();
        HashMap<String, ModelTypeNum> hm = new HashMap<>();
        for(ModelTypeNum unit: units){
            ModelTypeNum tmp = hm.get(unit.getValue());
            if(tmp == null){
                String s;
                hm.put(unit.getValue(), unit);
                if(sb.length() == 0) s = " \u2a32 \u2260 " + Utils.math(unit.getDisplayReal());
                else s = " & \u2a32 \u2260 " + Utils.math(unit.getDisplayReal());
                sb.append(s);
            }
        }
        if(sb.length() > 0){
            String x = "";
            x += baseLanguage.solve_frac_b1_2();
            x += "\u2a5a" + baseLanguage.solve_frac_b1_3() + "( " + sb + " )";
            return x;
        }
        return sb.toString();
    }
    private String fixDauThua(String x){
        x = UtilsCalc.fixDauLap(x);
        x = x.replaceAll("\u2244\\+\u2a32", "\u2244\u2a32");
        x = x.replaceAll("\u2244-\u2a32", "\u2244\u2a32");
        x = x.replaceAll(Pattern.quote("\u2244()"), "");
        x = x.replaceAll(Pattern.quote("()\u2244"), "");
        x = x.replaceAll(Pattern.quote("()"), "");
        return x;
    }
    /**
     * Renders a term list as one polynomial by passing each term its position, so only the first
     * term is written without a joining sign. solveEquationX and parseDataLAndR use it for the
     * before-and-after lines of a step.
     */
    private String getDisplay(List<ModelX> modelXes) throws NumberException, MyExceptionState {
        StringBuilder sb = new StringBuilder();
        int i = 0;

        for(ModelX modelX: modelXes){
            sb.append(getDisplayX(modelX, i));
            i++;
        }
        return sb.toString();
    }
    private String getDisplayX(ModelX x, int i) throws NumberException, MyExceptionState {
        StringBuilder sb = new StringBuilder();
        String mu;
        if(x.getMuCalc().equalsIgnoreCase("1")){
            mu = "\u2a32";
        } else if(!x.getMuCalc().equalsIgnoreCase("0")){
            mu = "\u2a32\u2ab5" + x.getMuCalc() + "\u2ab6";
        } else {
            mu = "";
        }

        if(i == 0){
            if(!mu.isEmpty()){
                if(x.getACalc().equalsIgnoreCase("1")){
                    sb.append(mu);
                } else if(x.getACalc().equalsIgnoreCase("-1")){
                    sb.append("-").append(mu);
                } else {
                    sb.append(Utils.getAddNgoac(x.getACalc())).append(mu);
                }
            } else {
                sb.append(x.getACalc()).append(mu);
            }
        } else {
            if(!mu.isEmpty()){
                if(x.getACalc().equalsIgnoreCase("1")){
                    sb.append(" + ").append(mu);
                } else if(x.getACalc().equalsIgnoreCase("-1")){
                    sb.append(" - ").append(mu);
                } else {
                    sb.append(ModelX.getA(x.getACalc())).append(mu);
                }
            } else {
                sb.append(ModelX.getA(x.getACalc())).append(mu);
            }
        }

        return sb.toString();
    }


    private FracEquation getFracInN(String s){
        ItemEquation tmp =  getN(s).itemEquation;
        String value = tmp.getValueInItem();
        String heso = "+";
        if(value.startsWith("+")){
            value = value.substring(1);
        } else if(value.startsWith("-")){
            heso = "-";
            value = value.substring(1);
        }
        // drop the enclosing markers, then split numerator and denominator at '_'
        value = value.substring(1, value.length() - 1);
        int index = value.indexOf('_');
        String tu = value.substring(0, index);
        String mau = value.substring(index + 1);
        return new FracEquation(heso, new Frac(tu, mau));
    }
    private GetN getN(String x){
        int index = x.indexOf("\u22fc", 0);
        String s1 = x.substring(0, index + 1);
        String dau = "+";
        if(s1.startsWith("+")){
            s1 = s1.substring(1);
        } else if(s1.startsWith("-")){
            s1 = s1.substring(1);
            dau = "-";
        }
        ItemEquation item = listCalculations.get(s1);
        return new GetN(dau, s1, index, item);
    }
    private static class GetN{
        private final String dau;
        private final String vlN;
        private final int end;
        private final ItemEquation itemEquation;
        public GetN(String dau, String vlN, int end, ItemEquation itemEquation) {
            this.dau = dau;
            this.vlN = vlN;
            this.end = end;
            this.itemEquation = itemEquation;
        }
    }

    /**
     * Solves a·x² + b·x + c op 0, with loai as the relation code; a zero a goes straight to
     * solveBac1. The text has three parts: a shortcut for special forms (b = c = 0, b = 0, c = 0,
     * a + b + c = 0, a − b + c = 0) that sets mode, the Δ derivation when mode stays 0, and a sign
     * table. Apart from the b = c = 0 shortcut, the returned set comes from solveBac2's numeric
     * roots sorted ascending. Of this method's own returns, only the final two-root path attaches
     * a graph.
     */
    private NghiemTraVe getNghiemBac2(ModelTypeNum a,
            ModelTypeNum b, ModelTypeNum c, int loai) throws  MyException,
                 NumberException, MyExceptionState {
        if (a.signum() == 0) {
            return solveBac1(b, c, loai);
        }
        mapOp(loai);

        String tenA = "1".equals(a.getDisplayReal()) ? ""
                : a.getDisplayReal();
        StringBuilder sbl = new StringBuilder();
        String aCal = a.getDataCalc();
        String bCal = b.getDataCalc();
        String cCal = c.getDataCalc();

        // Δ is written as text with each coefficient bracketed so negative values keep their sign,
        // then evaluated by calcValue. For a = 1, b = −3, c = 2 it gives 9 − 8 = 1. The same
        // string appears in the displayed Δ line when mode stays 0.
        String sDta = "(" + bCal + ")\u2ab52\u2ab6-4×(" + aCal + ")×(" + cCal + ")";
        ModelTypeNum delta = calcValue(sDta);

        int dauC = c.signum();
        int dauB = b.signum();

        int mode = 0;

        // With b and c both zero, a·x² = 0 leaves only x = 0. It is returned at once with "=",
        // whatever loai is, and without the Δ or sign-table text.
        if (dauB == 0 && dauC == 0) {
            ModelTypeNum nghiem =  ModelTypeNum.instanceNum(0);
            sbl.append("\u2a5a f(x) = ");
            sbl.append(Utils.math(tenA + ("\u2a32\u2ab52\u2ab6 = 0")));
            sbl.append("\u2a5a\u21d2 ");
            sbl.append(Utils.math(tenA + ("\u2a32\u2ab52\u2ab6 = 0")));
            sbl.append("\u2a5a\u21d2 ");
            sbl.append(Utils.math(("\u2a32 = 0")));
            return new NghiemTraVe(new Nghiem[]{new Nghiem(nghiem, "=")},
                    sbl.toString());
        }
        // b = 0: the text isolates x² = −c/a, writing the ±1 coefficient cases without a fraction,
        // and notes when −c/a is negative or zero; mode 1 keeps the generic Δ lines out. Roots
        // come from solveBac2 and are printed in ascending order: x² − 4 gives −c/a = 4 and roots
        // −2, 2. When solveBac2 finds none, the method returns here with no roots, before the sign
        // table and before loai is considered.
        if (dauB == 0) {
            ModelTypeNum nghiemNhe = calcValue(Utils.frac("(-" + cCal + ")", aCal));
            boolean hs1 = aCal.equals("1") || aCal.equals("+1");
            boolean hsm1 = aCal.equals("-1");

            sbl.append("\u2a5a f(x) = ").append(Utils.math(tenA + "\u2a32\u2ab52\u2ab6" + addNum(c) + " = 0")).append("\u2a5a");
            if (hs1) {
                sbl.append("\u21d2 ").append(Utils.math(("\u2a32\u2ab52\u2ab6 = -" + Utils.myFormat(c.getDisplayReal()))));
            } else if (hsm1) {
                sbl.append("\u21d2 ").append(Utils.math(("\u2a32\u2ab52\u2ab6 = " + Utils.myFormat(c.getDisplayReal()))));
            } else {
                sbl.append("\u21d2 ").append(Utils.math(("\u2a32\u2ab52\u2ab6 = " + Utils.frac("(-" + cCal + ")", aCal))));
            }
            int dauNghiemnhe = nghiemNhe.calculate().compareTo(BigDecimal.ZERO);
            if (dauNghiemnhe < 0) {
                sbl.append("\u2a5a").append(Utils.math(("Vì -c/a < 0 ⇒ x không thực")));
            }
            if (dauNghiemnhe == 0) {
                ModelTypeNum.instanceNum(0);
                sbl.append("\u2a5a").append(Utils.math(("Vì -c/a = 0 ⇒ x = 0")));
            }
            mode = 1;

            ModelTypeNum[] buffx = solveBac2(a, b, c);
            if (buffx == null || buffx.length == 0) {
                return new NghiemTraVe(new Nghiem[0],
                        sbl.toString());
            }

            ModelTypeNum nghiem1 = buffx[0];
            ModelTypeNum nghiem2 = buffx.length > 1 ? buffx[1] : nghiem1;
            if (compareModelNums(nghiem1, nghiem2) > 0) {
                ModelTypeNum temp = nghiem1;
                nghiem1 = nghiem2;
                nghiem2 = temp;
            }
            sbl.append("\u2a5a⇒ ").append(Utils.math("⋦\u2a32₁ = " + nghiem1.getDisplayReal() + "_\u2a32₂ = " + nghiem2.getDisplayReal() + "⋧"));

        } else if (dauC == 0) {
            ModelTypeNum nghiem1 = ModelTypeNum.instanceNum(0);
            ModelTypeNum nghiem2 = calcValue(Utils.frac("-" + bCal, aCal));
            if (compareModelNums(nghiem1, nghiem2) > 0) {
                ModelTypeNum temp = nghiem1;
                nghiem1 = nghiem2;
                nghiem2 = temp;
            }
            sbl.append("\u2a5a f(x) = ").append(Utils.math(tenA + ("\u2a32\u2ab52\u2ab6") + addNum(b) + ("\u2a32 = 0")));
            sbl.append("\u2a5a⇒ ").append(Utils.math(("\u2a32(" + tenA + ("\u2a32") + addNum(b) + ") = 0")));
            sbl.append("\u2a5a⇒ ").append(Utils.math(("⋦\u2a32₁ = " + nghiem1.getDisplayReal() + "_\u2a32₂ = " + nghiem2.getDisplayReal() + "⋧")));
            mode = 1;

        } else {
            sbl.append(" f(x) = ");
            sbl.append(Utils.math((tenA + ("\u2a32\u2ab52\u2ab6") + addNum(b) + ("\u2a32 ") + addNum(c))));

            String sumchk = "(" + a.getDataCalc() + ")+(" + b.getDataCalc() + ")+(" + c.getDataCalc() + ")";
            if (calcValue(sumchk).signum() == 0) {
                ModelTypeNum nghiem1 = ModelTypeNum.instanceNum(1);
                ModelTypeNum nghiem2 = calcValue(Utils.frac(c.getDataCalc(), a.getDataCalc()));
                sbl.append("\u2a5a").append(Utils.math(("a + b + c = 0 ⇒ x₁ = 1 & x₂ = c/a"))).append("\u2a5a⇒ ").append(Utils.math(("⋦\u2a32₁ = " + nghiem1.getDisplayReal() + "_\u2a32₂ = " + nghiem2.getDisplayReal() + "⋧")));
                mode = 2;

            } else {
                sumchk = "(" + a.getDataCalc() + ")-(" + b.getDataCalc() + ")+(" + c.getDataCalc() + ")";
                if (calcValue(sumchk).signum() == 0) {
                    ModelTypeNum nghiem1 = ModelTypeNum.instanceNum(-1);
                    ModelTypeNum nghiem2 = calcValue(Utils.frac("-(" + c.getDataCalc() + ")", a.getDataCalc()));
                    sbl.append("\u2a5a").append("a - b + c = 0 ⇒ x₁ = -1 & x = -c/a" + ("\u2a5a\u2a5a⇒ ")).append(Utils.math("⋦\u2a32 = " + nghiem1.getDisplayReal() + "_\u2a32 = " + nghiem2.getDisplayReal() + "⋧"));
                    mode = 3;

                }
            }
        }

        // Roots are recomputed numerically on every path that reaches here: an empty array for Δ <
        // 0, one value for Δ = 0 and two otherwise, in no guaranteed order. That is why each use
        // below sorts them first.
        ModelTypeNum[] buffx = solveBac2(a, b, c);

        int size = buffx == null ? 0 : buffx.length;
        int dauA = a.signum();
        int dauDelta = delta.calculate().compareTo(BigDecimal.ZERO);
        // The full Δ derivation is shown only when no shortcut above explained the roots. Δ < 0
        // records that f keeps the sign of a for every x, Δ = 0 shows −b/(2a), and Δ > 0 shows the
        // quadratic formula followed by the two sorted values.
        if (mode == 0) {
            sbl.append("\u2a5a").append(Utils.math("\u0394 = b\u00b2 - 4ac"));
            sbl.append("\u2a5a").append(Utils.math("\u0394 = " + sDta)).append(" = ").append(Utils.math((delta.getDisplayReal())));
            if (dauDelta < 0) {
                sbl.append("\u2a5a\u2a5a").append(Utils.math(("\u2219 \u0394 < 0")));
                if (dauA > 0) {
                    sbl.append(" & a = ").append(Utils.math(a.getDisplayReal())).append(" > 0 => f(x) > 0 ∀x \u2208 ℝ");
                } else {
                    sbl.append(" & a = ").append(Utils.math(a.getDisplayReal())).append(" < 0 => f(x) < 0 ∀x \u2208 ℝ");
                }
            } else if (dauDelta == 0) {
                ModelTypeNum nghiem = size < 1 ? null : buffx[0];
                if (size >= 1) {
                    sbl.append("\u2a5a").append(Utils.math(("\u2219 \u0394 = 0"))).append("\u2a5a⇒ x = -b / (2a) = ").
                            append(Utils.math(nghiem.getDisplayReal()));
                }
            } else if (size == 2) {
                ModelTypeNum nghiem1 = buffx[0];
                ModelTypeNum nghiem2 = buffx[1];
                if (compareModelNums(nghiem1, nghiem2) > 0) {
                    ModelTypeNum temp = nghiem1;
                    nghiem1 = nghiem2;
                    nghiem2 = temp;
                }
                sbl.append("\u2a5a").append(Utils.math(("\u2219 \u0394 > 0"))).append("\u2a5a⇒ ");

                sbl.append(Utils.math(("⋦\u2a32 = \u225a-" + bCal + "-\u221a\u0394_2×" + aCal + "\u225c_\u2a32 = \u225a-" + bCal + "+\u221a\u0394_2×" + aCal + "\u225c⋧"))).append("\u2a5a⇒ ").
                        append(Utils.math(("⋦\u2a32 = " + nghiem1.getDisplayReal() + "_\u2a32 = " + nghiem2.getDisplayReal() + "⋧")));
            }

        }

        /// XET DAU
        if (dauDelta == 0) {
            // Sign table for a double root: f has the sign of a everywhere except for a zero at
            // the root, drawn as + 0 + or − 0 −. a is nonzero at this point, so dauA > 0 and its
            // else branch cover every case. No table is drawn for Δ < 0.
            ModelTypeNum nghiem = size < 1 ? null : buffx[0];
            if (size >= 1) {
                if (dauA > 0) {
                    sbl.append("\u2a5a\u2a5a\u2a5a\u2a5a\u2022 ").append(Utils.math(("\u0394 = 0, a > 0"))).
                            append(" => f(x) \u2265 0  \u2200x \u2208 ℝ").append(" \u2a5af(x) = 0  <=> ").append(Utils.math("\u2a32 = " + nghiem.getDisplayReal())).
                            append("\u2a5a\u2a5ax ________ -\u221e ________ ").append(Utils.math(nghiem.getDisplayReal())).
                            append(" ________ \u221e").append("\u2a5af(x) ____________ + ___ 0 ___ + ___");
                } else {
                    sbl.append("\u2a5a\u2a5a\u2022 ").append(Utils.math(("\u0394 = 0, a < 0"))).
                            append(" => f(x) \u2264 0  \u2200x \u2208 ℝ").append(" \u2a5a f(x) = 0  <=> ").append(Utils.math("\u2a32 = " + nghiem.getDisplayReal())).
                            append("\u2a5a\u2a5ax ________ -\u221e ________ ").append(Utils.math(nghiem.getDisplayReal())).
                            append(" ________ \u221e").append("\u2a5af(x) ____________ - ___ 0 ___ - ___");
                }
            }
        } else if (size == 2) {
            // Sign table for two roots, sorted so that mn < mx. With a > 0, f is positive outside
            // [mn, mx] and negative between; with a < 0 the signs swap. For x² − 3x + 2, f < 0
            // exactly on (1, 2).
            ModelTypeNum nghiem1 = size < 2 ? null : buffx[0];
            ModelTypeNum nghiem2 = size < 2 ? null : buffx[1];
            if (compareModelNums(nghiem1, nghiem2) > 0) {
                ModelTypeNum temp = nghiem1;
                nghiem1 = nghiem2;
                nghiem2 = temp;
            }
            String mn = nghiem1.getDisplayReal();
            String mx = nghiem2.getDisplayReal();
            if (dauA > 0) {
                sbl.append("\u2a5a\u2a5a\u2a5a\u2a5a\u2022 ").append(Utils.math(("\u0394 > 0, a > 0"))).append("\u2a5a \u21d2 ")
                        .append(Utils.math(("f(x) > 0"))).append(" <=> x \u2208 ").append(Utils.math(("(-\u221e, " + mn + ") \u222a (" + mx + ", \u221e)"))).append("\u2a5a  ").
                        append(Utils.math(("f(x) < 0"))).append("  <=> x \u2208 ").append(Utils.math(("(" + mn + ", " + mx + ")")))
                        .append("\u2a5a\u2a5ax ____ -\u221e _______ ").append(Utils.math(mn)).append(" _____ ").append(Utils.math(mx))
                        .append(" ________ \u221e\u2a5af(x) _______ + ___ 0 __ - __ 0 ___ + ___");
            } else {
                sbl.append("\u2a5a\u2a5a\u2a5a\u2a5a\u2022 ").append(Utils.math(("\u0394 > 0, a < 0"))).append("\u2a5a \u21d2 ").
                        append(Utils.math(("f(x) < 0"))).append(" <=> x \u2208 ").append(Utils.math(("(-\u221e, " + mn + ") \u222a (" + mx + ", \u221e)"))).append("\u2a5a  ")
                        .append(Utils.math(("f(x) > 0"))).append(" <=> x \u2208 ").append(Utils.math(("(" + mn + ", " + mx + ")"))).append("\u2a5a\u2a5ax ____ -\u221e _______ ").append(Utils.math(mn)).append(" _____ ").append(Utils.math(mx))
                        .append(" ________ \u221e\u2a5af(x) _______ - ___ 0 __ + __ 0 ___ - ___");
            }
        }
        sbl.append("\u2a5a");

        // Equation (loai 0): no roots gives ∅; one root, or two roots equal by value, gives a
        // single "=" root; otherwise both roots are returned in ascending order. These returns
        // attach no graph here; giaiBac2 and solveBac2 add one.
        if (loai == 0) {
            if (size == 0) {

                sbl.append("\u2a5a\u21d2 ").append(("\u2205"));
                return new NghiemTraVe(new Nghiem[0], sbl.toString());
            } else if (size == 1 || (size == 2 && compareModelNums(buffx[0], buffx[1]) == 0)) {
                ModelTypeNum nghiem = buffx[0];
                return new NghiemTraVe(new Nghiem[]{new Nghiem(nghiem, "=")},
                        sbl.toString());
            } else {
                ModelTypeNum nghiem1 = buffx[0];
                ModelTypeNum nghiem2 = buffx[1];
                if (compareModelNums(nghiem1, nghiem2) > 0) {
                    ModelTypeNum temp = nghiem1;
                    nghiem1 = nghiem2;
                    nghiem2 = temp;
                }
                return new NghiemTraVe(new Nghiem[]{new Nghiem(nghiem1, "="),
                    new Nghiem(nghiem2, "=")}, sbl.toString());

            }
        }
        if (size == 0) {
            if (dauA > 0) {
                if (loai == 3 || loai == 4) {
                    sbl.append("\u2a5a\u21d2 ").append("\u2a32 \u2208 ℝ");
                    return new NghiemTraVe(new Nghiem[]{new Nghiem(new ModelTypeNum("(-\u221e, +\u221e)"), "\u2208")},
                            sbl.toString());
                } else {
                    sbl.append("\u2a5a\u21d2 ").append(("\u2205"));
                    return new NghiemTraVe(new Nghiem[0], sbl.toString());
                }
            } else if (loai == 1 || loai == 2) {
                sbl.append("\u2a5a\u21d2 ").append("\u2a32 \u2208 ℝ");
                return new NghiemTraVe(new Nghiem[]{new Nghiem(new ModelTypeNum("(-\u221e, +\u221e)"), "\u2208")},
                        sbl.toString());
            } else {
                sbl.append("\u2a5a\u21d2 ").append(("\u2205"));
                return new NghiemTraVe(new Nghiem[0], sbl.toString());
            }
        } else if (size == 1 || (size == 2 && compareModelNums(buffx[0], buffx[1]) == 0)) {
            ModelTypeNum nghiem = buffx[0];
            if (dauA > 0) {
                if (loai == 1) {
                    sbl.append("\u2a5a\u21d2 ").append(("\u2205"));
                    return new NghiemTraVe(new Nghiem[0], sbl.toString());
                } else if (loai == 2) {
                    sbl.append("\u2a5a\u21d2 \u2a32 = ").append(Utils.math(nghiem.getDisplayReal()));
                    return new NghiemTraVe(new Nghiem[]{new Nghiem(nghiem, "=")},
                            sbl.toString());
                } else if (loai == 3) {
                    sbl.append("\u2a5a\u21d2 \u2a32 \u2208 ℝ \\ {").append(Utils.math(nghiem.getDisplayReal())).append("}");
                    return new NghiemTraVe(new Nghiem[]{new Nghiem(nghiem, "<"),
                        new Nghiem(nghiem, ">")}, sbl.toString());
                } else if (loai == 4) {
                    sbl.append("\u2a5a\u21d2 ").append("\u2a32 \u2208 ℝ");
                    return new NghiemTraVe(new Nghiem[]{new Nghiem(new ModelTypeNum("(-\u221e, +\u221e)"), "\u2208")},
                            sbl.toString());
                }
            } else {
                if (loai == 1) {
                    sbl.append("\u2a5a\u21d2 \u2a32 \u2208 ℝ \\ {").append(Utils.math(nghiem.getDisplayReal())).append("}");
                    return new NghiemTraVe(new Nghiem[]{new Nghiem(nghiem, "<"),
                        new Nghiem(nghiem, ">")}, sbl.toString());
                } else if (loai == 2) {
                    sbl.append("\u2a5a\u21d2 ").append("\u2a32 \u2208 ℝ");
                    return new NghiemTraVe(new Nghiem[]{new Nghiem(new ModelTypeNum("(-\u221e, +\u221e)"), "\u2208")},
                            sbl.toString());
                } else if (loai == 3) {
                    sbl.append("\u2a5a\u21d2 ").append(("\u2205"));
                    return new NghiemTraVe(new Nghiem[0], sbl.toString());
                } else if (loai == 4) {
                    sbl.append("\u2a5a\u21d2 \u2a32 = ").append(Utils.math(nghiem.getDisplayReal()));
                    return new NghiemTraVe(new Nghiem[]{new Nghiem(nghiem, "=")},
                            sbl.toString());
                }
            }
        }

        // Two distinct roots x1 < x2, for a > 0: < gives (x1, x2) as Nghiem(x1, ">") and
        // Nghiem(x2, "<"), ≤ gives the closed interval, and > and ≥ give the two outer rays. For a
        // < 0 the inside and outside answers trade places. Each Nghiem carries a bound and the
        // relation x must have to it, so x² − 3x + 2 < 0 yields 1 with > and 2 with <.
        ModelTypeNum nghiem1 = buffx[0];
        ModelTypeNum nghiem2 = buffx[1];
        if (compareModelNums(nghiem1, nghiem2) > 0) {
            ModelTypeNum temp = nghiem1;
            nghiem1 = nghiem2;
            nghiem2 = temp;
        }

        NghiemTraVe tuple = null;
        Nghiem[] list;
        if (dauA > 0) {
            switch (loai) {
                case 1:
                    sbl.append("\u2a5a\u21d2 \u2a32 \u2208 ( ").append(Utils.math(nghiem1.getDisplayReal())).append(" , ").append(Utils.math(nghiem2.getDisplayReal())).append(" )");
                    list = new Nghiem[]{new Nghiem(nghiem1, ">"), new Nghiem(nghiem2, "<")};
                    break;
                case 2:
                    sbl.append("\u2a5a\u21d2 \u2a32 \u2208 [ ").append(Utils.math(nghiem1.getDisplayReal())).append(" , ").append(Utils.math(nghiem2.getDisplayReal())).append(" ]");
                    list = new Nghiem[]{new Nghiem(nghiem1, "\u2265"), new Nghiem(nghiem2, "\u2264")};
                    break;
                case 3:
                    sbl.append("\u2a5a\u21d2 \u2a32 \u2208 (-\u221e, ").append(Utils.math(nghiem1.getDisplayReal())).append(" ) \u222a ( ").append(Utils.math(nghiem2.getDisplayReal())).append(" , \u221e)");
                    list = new Nghiem[]{new Nghiem(nghiem1, "<"), new Nghiem(nghiem2, ">")};
                    break;
                case 4:
                    sbl.append("\u2a5a\u21d2 \u2a32 \u2208 (-\u221e, ").append(Utils.math(nghiem1.getDisplayReal())).append(" ] \u222a [ ").append(Utils.math(nghiem2.getDisplayReal())).append(" , \u221e)");
                    list = new Nghiem[]{new Nghiem(nghiem1, "\u2264"), new Nghiem(nghiem2, "\u2265")};
                    break;
                default:
                    list = new Nghiem[0];
                    break;
            }
        } else {
            switch (loai) {
                case 1:
                    sbl.append("\u2a5a\u21d2 \u2a32 \u2208 (-\u221e, ").append(Utils.math(nghiem1.getDisplayReal())).append(" ) \u222a ( ").append(Utils.math(nghiem2.getDisplayReal())).append(" , \u221e)");
                    list = new Nghiem[]{new Nghiem(nghiem1, "<"), new Nghiem(nghiem2, ">")};
                    break;
                case 2:
                    sbl.append("\u2a5a\u21d2 \u2a32 \u2208 (-\u221e, ").append(Utils.math(nghiem1.getDisplayReal())).append(" ] \u222a [ ").append(Utils.math(nghiem2.getDisplayReal())).append(" , \u221e)");
                    list = new Nghiem[]{new Nghiem(nghiem1, "\u2264"), new Nghiem(nghiem2, "\u2265")};
                    break;
                case 3:
                    sbl.append("\u2a5a\u21d2 \u2a32 \u2208 ( ").append(Utils.math(nghiem1.getDisplayReal())).append(" , ").append(Utils.math(nghiem2.getDisplayReal())).append(" )");
                    list = new Nghiem[]{new Nghiem(nghiem1, ">"), new Nghiem(nghiem2, "<")};
                    break;
                case 4:
                    sbl.append("\u2a5a\u21d2 \u2a32 \u2208 [ ").append(Utils.math(nghiem1.getDisplayReal())).append(" , ").append(Utils.math(nghiem2.getDisplayReal())).append(" ]");
                    list = new Nghiem[]{new Nghiem(nghiem1, "\u2265"), new Nghiem(nghiem2, "\u2264")};
                    break;
                default:
                    list = new Nghiem[0];
                    break;
            }
        }

        tuple = new NghiemTraVe(list, sbl.toString());

        // The graph descriptor takes four coefficients; a quadratic fills the last one with zero.
        tuple.setGraph(new ModelGraph(TYPE_GRAPH.BAC2, a, b, c, ModelTypeNum.instanceNum(0)));

        return tuple;
    }

    private static class MausoDetail {
        private List<ModelX2> items;
        private String tuso = "";
        private String mauso = "";
        private String thieu = "";
        private final String mausonew = "";
        private List<String> bieuthucChung = new ArrayList<>();
        private long longInMau = 1;
    }

    /**
     * Result of gopAndSort: the merged terms in descending exponent order, the display text of
     * each merged group, and haveCalc. haveCalc is true when at least two input terms shared an
     * exponent and their coefficients were added; parseDataLAndR uses it to decide whether to
     * print the extra calculation step.
     */
    private static class DetailSolve2 {
        private final String detail;
        private final List<ModelX> modelXs;
        private final boolean haveCalc;

        public DetailSolve2(List<ModelX> modelXs, String detail, boolean haveCalc) {
            this.modelXs = modelXs;
            this.detail = detail;
            this.haveCalc = haveCalc;
        }
    }

    ////////// Nhan tu chung cua bieu thuc bac 0 hoac bac 1 //////////
    private String getNghiemOfListX1(MausoDetail detail) throws NumberException, MyExceptionState, MyException {
        List<ModelX2> items = detail.items;
        ModelX2 x0 = items.get(0);

        if (x0.getMu() == 0) {
            String da0 = x0.getA().getDataCalc();
            if (!da0.equals("1")) {
                List<String> bieuthucChung = new ArrayList<>();
                bieuthucChung.add(da0);
                detail.bieuthucChung = bieuthucChung;
            }
            return null;
        } else if (x0.getMu() == 1) {
            if (items.size() > 1) {
                ModelX2 item1 = items.get(1);
                ModelTypeNum a1 = x0.getA();
                ModelTypeNum b1 = item1.getA();
                long ucln = ModelTypeNumUtils.getGCD(a1, b1);
                String saga;
                List<String> bieuthucChung = new ArrayList<>();
                if (ucln != 1) {
                    ModelTypeNum num1 = ModelTypeNumUtils.chia2Num(a1, ModelTypeNum.instanceNum(ucln), false);
                    ModelTypeNum num2 = ModelTypeNumUtils.chia2Num(b1, ModelTypeNum.instanceNum(ucln), false);
                    saga = num1.getValue() + "\u2a58" + num2.getValue();
                    bieuthucChung.add(UtilsCalc.fixDauLap(saga));
                    bieuthucChung.add("" + ucln);
                } else {
                    saga = x0.getA().getValue() + "\u2a58" + b1.getValue();
                    bieuthucChung.add(UtilsCalc.fixDauLap(saga));
                }
                detail.bieuthucChung = bieuthucChung;
                return saga;
            } else {
                List<String> bieuthucChung = new ArrayList<>();
                bieuthucChung.add("1");
                bieuthucChung.add(x0.getA().getDataCalc());
                detail.bieuthucChung = bieuthucChung;
                return "1";
            }
        } else {
            return null;
        }
    }

    ////////// Phan tich bieu thuc bac 2 thanh nhan tu //////////
    private List<String> getNghiemOfListX2(MausoDetail detail, List<String> listNghiemLe) throws NumberException, MyExceptionState, MyException {
        ModelTypeNum a = ModelTypeNum.instanceNum(0);
        ModelTypeNum b = ModelTypeNum.instanceNum(0);
        ModelTypeNum c = ModelTypeNum.instanceNum(0);
        List<String> listNghiem = new ArrayList<>();
        List<ModelX2> items = detail.items;
        if (items.get(0).getMu() == 2) {
            for (ModelX2 item : items) {
                if (item.getMu() == 2) {
                    a = item.getA();
                } else if (item.getMu() == 1) {
                    b = item.getA();
                } else if (item.getMu() == 0) {
                    c = item.getA();
                } else {
                    throw new MyExceptionState();
                }
            }
        } else {
            return listNghiem;
        }

        for(String nghiem : listNghiemLe) {
            ModelTypeNum Z0;
            ModelTypeNum Z;
            ModelTypeNum x0;
            int index0 = nghiem.indexOf("\u2a58");
            if (index0 < 0) {
                Z0 = ModelTypeNum.instanceNum(0);
                Z = ModelTypeNum.instanceNum(BigNumber.getBigDec(nghiem));
                x0 = ModelTypeNum.instanceNum(0);
            } else {
                Z = ModelTypeNum.instanceByValue(nghiem.substring(0, index0));
                x0 = ModelTypeNum.instanceByValue(nghiem.substring(index0 + 1));
                Z0 = ModelTypeNumUtils.chia2Num(x0.negate(), Z, true);
            }
            try {
                ModelTypeNum keqM = calcBac2(a, b, c, Z0);
                if (keqM.compareTo(ModelTypeNum.instanceNum(0))) {
                    Map<String, Object> thuong = dividePolynomial(a, b, c, Z, x0);
                    ModelTypeNum[] listThuong = (ModelTypeNum[]) thuong.get("thuong");
                    if (listThuong == null || listThuong.length < 2) {
                        throw new MyExceptionState();
                    }
                    detail.bieuthucChung.add(nghiem);
                    a = ModelTypeNum.instanceNum(0);
                    b = listThuong[0];
                    c = listThuong[1];
                    // A quotient without an x term is a constant factor: −1 is absorbed by
                    // negating the numerator, 1 is dropped, and any other value is recorded as a
                    // factor.
                    if (b.compareTo(ModelTypeNum.instanceNum(0))) {
                        if (c.compareTo(ModelTypeNum.instanceNum(-1))) {
                            detail.tuso = "-" + Utils.getAddNgoac(detail.tuso);
                        } else if (!c.compareTo(ModelTypeNum.instanceNum(1))) {
                            detail.bieuthucChung.add(c.getDataCalc());
                        }
                    }
                }
            } catch (Exception ex) {
            }
        }

        // When a and b are both zero, no factor with x remains and the list is returned without
        // further entries.
        if (a.compareTo(ModelTypeNum.instanceNum(0)) && b.compareTo(ModelTypeNum.instanceNum(0))) {
            return listNghiem;
        } else {

            // Only a linear factor b·x + c is left, so it is recorded as it is.
            if (a.compareTo(ModelTypeNum.instanceNum(0))) {
                String sx = b.getValue() + "\u2a58" + c.getValue();
                detail.bieuthucChung.add(UtilsCalc.fixDauLap(sx));
                listNghiem.add(sx);
                return listNghiem;
            }

            // delta = b^2 - 4ac
            String strDelta = Utils.mu(b.getDataCalc(), 2L) + "-4\u2244" + Utils.getAddNgoac(a.getDataCalc())
                    + "\u2244" + Utils.getAddNgoac(c.getDataCalc());
            ModelTypeNum delta = UtilsCalc.calcResult(strDelta, 0);
            int sign = delta.signum();
            // A negative discriminant cannot be split over the reals, so the whole denominator
            // text becomes the one factor, replacing anything recorded for this fraction earlier.
            if (sign < 0) {
                List<String> bieuthucChung = new ArrayList<>();
                bieuthucChung.add(detail.mauso);
                detail.bieuthucChung = bieuthucChung;
                return listNghiem;
            } else if (sign == 0) {
                ModelTypeNum tmp = ModelTypeNumUtils.chia2Num(b, ModelTypeNumUtils.nhanVoiZ(a, BigNumber.getBigDec(2), true), true).negate();
                if (!a.compareTo(ModelTypeNum.instanceNum(0))) {
                    String sx = "1\u2a58" + tmp.negate().getValue();
                    List<String> bieuthucChung = new ArrayList<>();
                    bieuthucChung.add(UtilsCalc.fixDauLap(sx));
                    bieuthucChung.add(UtilsCalc.fixDauLap(sx));
                    bieuthucChung.add(a.getDataCalc());
                    detail.bieuthucChung = bieuthucChung;
                }
                String nghiemKep = ModelTypeNum.instanceNum(1).getValue() + "\u2a58" + tmp.negate().getValue();
                listNghiem.add(nghiemKep);
                listNghiem.add(nghiemKep);
                return listNghiem;
            }

            ModelTypeNum can2Delta = UtilsCalc.calcResult(Utils.can2(delta.getDataCalc()), 0);
            String squareDelta = can2Delta.getDataCalc();
            String strTuSo = b.negate().getDataCalc();
            String strMauSo = ModelTypeNumUtils.nhan2Num(a, ModelTypeNum.instanceNum(2), false).getDataCalc();

            String x1Calc = Utils.frac(strTuSo + "+" + squareDelta, strMauSo);
            String x2Calc = Utils.frac(strTuSo + "-" + squareDelta, strMauSo);
            ModelTypeNum x1 = UtilsCalc.calcResult(x1Calc, 0);
            ModelTypeNum x2 = UtilsCalc.calcResult(x2Calc, 0);
            String bieuthuc1 = "1\u2a58" + x1.negate().getValue();
            String bieuthuc2 = "1\u2a58" + x2.negate().getValue();

            List<String> bieuthucChung = new ArrayList<>();
            bieuthucChung.add(UtilsCalc.fixDauLap(bieuthuc1));
            bieuthucChung.add(UtilsCalc.fixDauLap(bieuthuc2));

            // Leftover leading factor: for each root whose getType() is 3, its getB() is
            // multiplied into a divisor. a is divided by the divisor's absolute value and negated
            // when the two roots have opposite signs. A result of −1 becomes a negated numerator,
            // 1 is dropped, and anything else is recorded as a further factor.
            long ucln;
            if (x1.getType() == 3) {
                ucln = x1.getB();
            } else {
                ucln = 1;
            }
            if (x2.getType() == 3) {
                ucln *= x2.getB();
            }
            if (!a.compareTo(ModelTypeNum.instanceNum(0))) {
                ModelTypeNum a2 = ModelTypeNumUtils.chia2Num(a, ModelTypeNum.instanceNum(Math.abs(ucln)), false);
                if ((x1.signum() * x2.signum()) < 0) {
                    a2 = a2.negate();
                }
                if (a2.compareTo(ModelTypeNum.instanceNum(-1))) {
                    detail.tuso = "-" + Utils.getAddNgoac(detail.tuso);
                } else if (!a2.compareTo(ModelTypeNum.instanceNum(1))) {
                    bieuthucChung.add(a2.getDataCalc());
                }
            }
            detail.bieuthucChung = bieuthucChung;
            List<String> bieuthucNhantu = new ArrayList<>();
            String nhantu1 = ModelTypeNum.instanceNum(1).getValue() + "\u2a58" + x1.negate().getValue();
            String nhantu2 = ModelTypeNum.instanceNum(1).getValue() + "\u2a58" + x2.negate().getValue();
            bieuthucNhantu.add(nhantu1);
            bieuthucNhantu.add(nhantu2);
            return bieuthucNhantu;
        }
    }

    /**
     * Tim nghiem bac 2 tu cac he so cua f(x)
     * @param items ham f(x)
     */
    private NghiemTraVe giaiBac2(List<ModelX2> items, int mu) throws MyException, NumberException, MyExceptionState {
        ModelTypeNum a = ModelTypeNum.instanceNum(0);
        ModelTypeNum b = a;
        ModelTypeNum c = b;
        for (ModelX2 x : items) {
            int m = x.getMu();
            if (m == 2) {
                a = x.getA();
            } else if (m == 1) {
                b = x.getA();
            } else if (m == 0) {
                c = x.getA();
            }
        }
        NghiemTraVe ketqua = getNghiemBac2(a, b, c, mu);
        ketqua.setGraph(new ModelGraph(TYPE_GRAPH.BAC2, a, b, c, ModelTypeNum.instanceNum(0)));
        return ketqua;
    }

    /**
     * Tim nghiem bac 3 tu cac he so cua f(x)
     *
     * @param items ham f(x) bac 3
     */
    private NghiemTraVe giaiBac3(List<ModelX2> items, int mu) throws MyException, NumberException, MyExceptionState {
        ModelTypeNum a = ModelTypeNum.instanceNum(0);
        ModelTypeNum b = ModelTypeNum.instanceNum(0);
        ModelTypeNum c = ModelTypeNum.instanceNum(0);
        ModelTypeNum d = ModelTypeNum.instanceNum(0);
        for (ModelX2 x : items) {
            int m = x.getMu();
            if (m == 3) {
                a = x.getA();
            } else if (m == 2) {
                b = x.getA();
            } else if (m == 1) {
                c = x.getA();
            } else if (m == 0) {
                d = x.getA();
            }
        }
        NghiemTraVe ve = giaiPhuongTrinhBac3(a, b, c, d, mu);
        ve.setGraph(new ModelGraph(TYPE_GRAPH.BAC3, a, b, c, d));
        return ve;
    }

    /**
     * Gop cac hang tu cung phan bien, bo hang tu co he so 0 va sap xep giam dan
     */
    private DetailSolve2 gopAndSort(List<ModelX> items) throws MyException, NumberException, MyExceptionState {
        HashMap<String, ModelX> hashMap = new HashMap<>();
        boolean bcalc = false;
        for (ModelX item : items) {
            ModelTypeNum itemNum1 = calcModelX(item, false);
            if (itemNum1 == null) {
                throw new IllegalStateException("ItemNum1 khong ton tai");
            }
            String data1 = itemNum1.getValue();
            ModelX item_tong = hashMap.get(data1);
            if (item_tong == null) {
                hashMap.put(data1, item);
            } else {
                item_tong.setA(item.getACalc() + "+" + item_tong.getACalc());
                hashMap.put(data1, item_tong);
                bcalc = true;
            }
        }
        // The display string walks the HashMap values, so groups appear in hash order rather than
        // by exponent.
        StringBuilder sb = new StringBuilder();
        Collection<ModelX> c = hashMap.values();
        List<ModelX> items2 = new ArrayList<>();
        for (ModelX x : c) {
            sb.append(Utils.math(x.getValueShow())).append(" ");
            ModelTypeNum coeff = calcModelX(x, true);
            ModelTypeNum value = calcModelX(x, false);
            if (coeff.signum() != 0) {
                ModelX item = new ModelX(coeff, value);
                items2.add(item);
            }
        }
        // Sorts by descending exponent; an exponent that fails to evaluate compares as equal to
        // every other term.
        items2.sort((item1, item2) -> {
            try {
                return calcModelX(item2, false).calculate().subtract(calcModelX(item1, false).calculate()).signum();
            } catch (Exception e) {
                return 0;
            }
        });
        return new DetailSolve2(items2, sb.toString(), bcalc);
    }

    /**
     * Relation codes used throughout: 0 =, 1 <, 2 ≤, 3 >, 4 ≥; any other code shows "?". opToCode
     * maps the four inequality symbols back, and parserEquations(String) assigns the same numbers
     * from the symbol it finds.
     */
    private String mapOp(int op) {
        switch (op) {
            case 0:
                return "=";
            case 1:
                return "<";
            case 2:
                return "\u2264";
            case 3:
                return ">";
            case 4:
                return "\u2265";
            default:
                return "?";
        }
    }

    /**
     * Reverses an inequality's direction, as needed after dividing by a negative coefficient: ≤
     * becomes ≥, and so on. "=" and any other text come back unchanged.
     */
    private String invertOp(String opDauVao) {
        return switch (opDauVao) {
            case ">" -> "<";
            case "<" -> ">";
            case "\u2264" -> "\u2265";
            case "\u2265" -> "\u2264";
            default -> opDauVao;
        };
    }

    private char getRightCh(String op) {
        if (op.equals("\u21e8")) {
            return '\u2aae';
        } else if (op.equals("\u2aaa")) {
            return '\u2aab';
        } else if (op.equals("\u2aac")) {
            return '\u2aad';
        } else if (op.equals("\u2ab9")) {
            return '\u2aba';
        } else if (op.equals("\u2a79")) {
            return '\u2a7a';
        } else if (op.equals("\u2923")) {
            return '\u2924';
        } else if (op.equals("\u2ab5")) {
            return '\u2ab6';
        } else if (op.equals("\u2ab7")) {
            return '\u2ab8';
        } else if (op.equals("\u2ab1")) {
            return '\u2ab2';
        } else if (op.equals("\u225a")) {
            return '\u225c';
        } else if (op.equals("\u2abb")) {
            return '\u2abc';
        } else {
            return ')';
        }
    }

    private boolean isHaveX(String s) {
        return s.contains("\u2a32") || s.contains("\u29eb") || s.contains("\u29e5");
    }

    private String getTextDoanNghiem(String dauWhere, String nghiemString) {
        return baseLanguage.nham_nghiem_bac_3(dauWhere, nghiemString + "  =  0", "(\u2a32 - " + dauWhere + " )");
    }

    // Lay noi dung giua ky tu mo va ky tu dong tuong ung, kem ca hai ky tu
    private String getValueInItem(String text, String open, int index) {
        char rightCh = getRightCh(open);
        if (rightCh == ')') {
            return open + Utils.getSin(text, index) + rightCh;
        }
        return open + Utils4.getDataInChar(text, index, open.charAt(0), rightCh) + rightCh;
    }

    /**
     * Removes candidate roots equal to an excluded denominator value. Each Nghiem's bound is
     * compared with the excluded values through ModelTypeNum.compareTo until one matches, and each
     * rejected bound adds its own line. Closing text: ketluan_dkxd_4 when none survive;
     * ketluan_dkxd_5 or ketluan_dkxd_3 when none were removed (one root or several); nothing when
     * some were removed and some remain. An empty candidate array returns an empty result with no
     * text.
     */
    private NghiemTraVe ketLuanDkxd(List<ModelTypeNum> dkxd, Nghiem[] nghiems) throws NumberException, MyExceptionState {
        if (nghiems.length == 0) {
            return new NghiemTraVe(new Nghiem[0], "");
        }

        List<Nghiem> listNghiem = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        int countNghiemXoa = 0;
        for (Nghiem nghiem : nghiems) {
            boolean addNghiem = true;
            for (ModelTypeNum dk : dkxd) {
                if (nghiem.getNghiem().compareTo(dk)) {
                    countNghiemXoa++;
                    sb.append("\u2a5a\u2a32 = ").append(Utils.math(nghiem.getNghiem().getDisplay())).append(" ").append(baseLanguage.ketluan_dkxd_2());
                    addNghiem = false;
                    break;
                }
            }
            if (addNghiem) {
                listNghiem.add(nghiem);
            }
        }

        if (listNghiem.size() == 0) {
            sb.append("\u2a5a").append(baseLanguage.ketluan_dkxd_4());
        } else if (countNghiemXoa == 0) {
            if (nghiems.length == 1) {
                sb.append("\u2a5a").append(baseLanguage.ketluan_dkxd_5());
            } else {
                sb.append("\u2a5a").append(baseLanguage.ketluan_dkxd_3());
            }
        }
        Nghiem[] return_nghiems = new Nghiem[listNghiem.size()];
        int idx = 0;
        for (Nghiem nghiem : listNghiem) {
            return_nghiems[idx] = nghiem;
            idx++;
        }

        return new NghiemTraVe(return_nghiems, sb.toString());
    }

    // Multiplication of parsed terms: products of items, of terms and of x-expressions.
    
    private static class DetailSolve{
        /**
         * values holds the rewritten expression, keys included, that the next stage consumes;
         * detail holds the explanation lines produced on the way, empty when there was nothing to
         * show.
         */
        private final String values;
        private final String detail;
        
        public DetailSolve(String values, String detail) {
            this.values = values;
            this.detail = detail;
        }
    }
    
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
            // Number times bracket: each signed term of the bracket is reduced by tinhDetail and
            // multiplied by the number, with the number's sign restored first. The signed products
            // are concatenated. Any failure inside is rethrown as IllegalStateException with a
            // fixed message.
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
                    ModelTypeNum number = UtilsCalc.calcResult(replaceNMV(num1, true), 0);
                    ItemEquation itemFrac = listCalculations.get(num2);
                    if(itemFrac != null && itemFrac.getType().equals("\u225a")){
                        String frac = itemFrac.getValueInItem();
                        frac = frac.substring(1, frac.length() - 1);
                        String[] tuMauFrac = Utils4.splitValue(frac);
                        String tu = Utils.getAddNgoac(tuMauFrac[0]) + "\u00d7" + number.getDisplayReal();
                        String mau = tuMauFrac[1];
                        String valuesFrac = Utils.frac(tu, mau);
                        return new DetailSolve(addDetail(new ItemEquation("\u225a", dau + valuesFrac, haveX)), "");
                    }else{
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
        
        // nhan2X multiplies the coefficients and adds the exponents. The product is stored under a
        // new listX key and prefixed with the combined sign.
        ModelX x = nhan2X(x1, x2);
        String str = dau + addX(x);
        
        return new DetailSolve(str, "");
    }
    
    /**
     * Multiplies two sums term by term. Both sides pass through fixDauThua and are split at
     * top-level signs, then every pair of non-empty terms is multiplied by nhan2Item. The two
     * signs and the product text are appended, so a pair from x + 1 and x − 2 contributes text
     * such as "+-" followed by a key. UtilsCalc.fixDauLap is applied to the whole result, and the
     * detail stays empty.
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
    
    /**
     * Maps an inequality symbol back to its relation code as a String, the reverse of mapOp for
     * codes 1 to 4; "=" and every other input give "0".
     */
    private String opToCode(String op){
        return switch (op) {
            case ">" -> "3";
            case "\u2265" -> "4";
            case "<" -> "1";
            case "\u2264" -> "2";
            default -> "0";
        };
    }

    /**
     * Solves an equation or inequality given its left and right sides, moving the
     * terms to one side and building a step-by-step explanation.
     *
     * @param L left-hand side of the equation
     * @param R right-hand side of the equation
     * @param operator relation operator index
     * @return NghiemTraVe containing the solution set and the detailed explanation
     * @throws MyException on calculation errors
     * @throws NumberException on number format errors
     * @throws MyExceptionState on state errors
     */
    private NghiemTraVe parseDataLAndR(String L, String R, int operator) throws MyException, NumberException, MyExceptionState{
        if ((L + R).contains("\u29eb")){
            throw new IllegalStateException("Khong giai duoc");
        }
        // First detail line: the two sides around the relation symbol, with keys expanded in
        // display form (replaceNMV with isCalc false) and no leading "+" on the left.
        String stringDetail = Utils.fixNgoacShow(replaceNMV(Utils.math(L.startsWith("+") ? L.substring(1) : L) + " " + mapOp(operator) + " " + Utils.math(R), false));

        List<String> listL = new ArrayList<>();
        List<String> listR = new ArrayList<>();
        // A side that is exactly "0" contributes no terms.
        if (!L.equals("0")) listL = getListCongTru(L);
        if (!R.equals("0")) listR = getListCongTru(R);
        DetailSolve2 detailSolve2L = parseDataLOrR(listL);
        DetailSolve2 detailSolve2R = parseDataLOrR(listR);

        List<ModelX> listModelXL = detailSolve2L.modelXs;
        List<ModelX> listModelXR = detailSolve2R.modelXs;
        boolean haveCalc = detailSolve2L.haveCalc || detailSolve2R.haveCalc;
        StringBuilder sbAllX = new StringBuilder();
        StringBuilder sbAllNumberRemoveEqual = new StringBuilder();
        StringBuilder sbAllNumberMuNhanEqual = new StringBuilder();
        List<ModelX> listNumberMuCalcL = new ArrayList<>();
        HashMap<String, ModelX> hashMap = new HashMap<>();
        int countAllXL = 0;
        int countAllNumberMuCalcL = 0;
        // Left side: constants are kept for the right-hand value, written negated in the
        // moved-equation text and positive in the one-sided text. Power terms are merged by
        // exponent in hashMap, with coefficients summed through calcValue into the first term held
        // for each exponent.
        for (ModelX mdx : listModelXL){
            if (mdx.getMuCalc().equalsIgnoreCase("0")){
                countAllNumberMuCalcL += 1;
                sbAllNumberMuNhanEqual.append("-").append(mdx.getValueShow());
                sbAllNumberRemoveEqual.append("+").append(mdx.getValueShow());
                listNumberMuCalcL.add(mdx);
            } else {
                countAllXL += 1;
                sbAllX.append("+").append(mdx.getValueShow());
                ModelTypeNum itemNumMu = calcModelX(mdx, false);
                if (itemNumMu == null) throw new IllegalStateException("ItemNum1 khong ton tai");
                String keyItem = itemNumMu.getValue();
                ModelX mX2 = hashMap.get(keyItem);
                if (mX2 == null){
                    hashMap.put(keyItem, mdx);
                } else {
                    mX2.setA(calcValue(mdx.getACalc() + "+" + mX2.getACalc()));
                    hashMap.put(keyItem, mX2);
                }
            }
        }
        List<ModelX> listNumberMuCalcR = new ArrayList<>();
        int countAllXR = 0;
        int countAllNumberMuCalcR = 0;
        // Right side, mirrored: power terms are negated as they move left, either by rewriting the
        // term's own coefficient or by subtracting from the term already held for that exponent.
        // Both paths call setA on ModelX objects that may also sit in listX.
        for (ModelX mdx : listModelXR){
            if (mdx.getMuCalc().equalsIgnoreCase("0")){
                countAllNumberMuCalcR += 1;
                sbAllNumberMuNhanEqual.append("+").append(mdx.getValueShow());
                sbAllNumberRemoveEqual.append("-").append(mdx.getValueShow());
                listNumberMuCalcR.add(mdx);
            } else {
                sbAllX.append("-").append(mdx.getValueShow());
                countAllXR += 1;
                ModelTypeNum itemNumMu = calcModelX(mdx, false);
                if (itemNumMu == null) throw new IllegalStateException("ItemNum1 khong ton tai");
                String keyItem = itemNumMu.getValue();
                ModelX mX2 = hashMap.get(keyItem);
                if (mX2 == null){
                    mdx.setA(UtilsCalc.fixDauLap("-" + Utils.getAddNgoac(mdx.getACalc())));
                    hashMap.put(keyItem, mdx);
                } else {
                    mX2.setA(calcValue(mX2.getACalc() + "-" + Utils.getAddNgoac(mdx.getACalc())));
                    hashMap.put(keyItem, mX2);
                }
            }
        }

        // Only terms with a nonzero summed coefficient survive. Inserting at index 0 reverses the
        // HashMap iteration order, so the list is not sorted by exponent.
        List<ModelX> listModelNew = new ArrayList<>();
        for (String k : hashMap.keySet()){
            ModelX modelX = hashMap.get(k);
            if (modelX != null){
                ModelTypeNum bigDecimal = calcModelX(modelX, true);
                if (bigDecimal.signum() != 0) listModelNew.add(0, modelX);
            }
        }

        if (listModelNew.size() == 1){
            // One single power-X remains: transform into A·x^n = B
            StringBuilder sbC = new StringBuilder();
            // The right-hand value done is the right-side constants minus the left-side ones. It
            // stays null when neither side has a constant, and solveAXN_B then reads it as zero.
            if (listNumberMuCalcR.size() > 0){
                for (ModelX mdx : listNumberMuCalcR){
                    sbC.append("+").append(mdx.getACalc());
                }
            }
            boolean check = false;
            if (listNumberMuCalcL.size() > 0){
                for (ModelX mdx : listNumberMuCalcL){
                    sbC.append("-").append(Utils.getAddNgoac(mdx.getACalc()));
                }
                check = true;
            }
            ModelTypeNum done = sbC.length() > 0 ? calcValue(sbC.toString()) : null;
            ModelX modelX3 = listModelNew.get(0);
            ModelTypeNum bigDecimalA = calcModelX(modelX3, true);
            ModelTypeNum bigDecimalN = calcModelX(modelX3, false);
            ModelX modelX1 = new ModelX(bigDecimalA, bigDecimalN);
            // The move step is printed only when something actually crossed sides: constants that
            // were on the left, or power terms that were on the right.
            if (check || countAllXR > 0){
                stringDetail += "\u2a5a" + baseLanguage.chuyen_ve_phuong_trinh();
                stringDetail += "\u2a5a=> " + Utils.math(sbAllX.toString().startsWith("+") ? sbAllX.substring(1) : sbAllX.toString())
                        + " " + mapOp(operator) + " " + Utils.math(sbAllNumberMuNhanEqual.toString());
            }
            // Shortcut for a coefficient of exactly 1 when a constant is present. Exponent 1 gives
            // x op done directly, so a left side of 3 and x against a right side of 5 ends as x =
            // 2; exponent 2 is analysed below. Other exponents and coefficients continue past this
            // block.
            if (bigDecimalA.compareTo(ModelTypeNum.instanceNum(1)) && done != null){
                if (bigDecimalN.compareTo(ModelTypeNum.instanceNum(1))){
                    String operatorMap = mapOp(operator);
                    String res = stringDetail + "\u2a5a=> \u2a32 " + operatorMap + " " + Utils.math(done.getDisplayReal());
                    Nghiem[] nghiems = new Nghiem[1];
                    nghiems[0] = new Nghiem(done, operatorMap);
                    return new NghiemTraVe(nghiems, res);
                } else if (bigDecimalN.compareTo(ModelTypeNum.instanceNum(2))){
                    String x2 = Utils.mu("\u2a32", 2L);
                    String valueShow = done.getDisplayReal();
                    String operatorMap = operator == 0 ? "=" : (operator == 1 ? "<" : (operator == 2 ? "\u2264" : (operator == 3 ? ">" : "\u2265")));
                    stringDetail += "\u2a5a " + Utils.math(x2) + " " + operatorMap + " " + Utils.math(valueShow);
                    int signum = done.signum();
                    // x² op done with done < 0: x² is never negative, so the outcome depends only
                    // on the direction of the relation.
                    if (signum < 0){
                        if (operator == 3 || operator == 4){
                            stringDetail += "\u2a5a\u21d2 " + Utils.math(x2) + " \u2265 0 > " + Utils.math(valueShow) + " \u21d2 \u2a32 \u2208 R";
                            Nghiem[] nghiems = new Nghiem[0];
                            return new NghiemTraVe(nghiems, stringDetail);
                        } else {
                            stringDetail += "\u2a5a\u21d2 " + Utils.math(x2) + " \u2265 0 > " + Utils.math(valueShow) + " \u21d2 \u2205";
                            Nghiem[] nghiems = new Nghiem[0];
                            return new NghiemTraVe(nghiems, stringDetail);
                        }
                    } else if (signum == 0){
                        if (operator == 0){
                            stringDetail += "\u2a5a\u21d2 \u2a32 = 0";
                            Nghiem[] lstNghiem = new Nghiem[1];
                            lstNghiem[0] = new Nghiem(ModelTypeNum.instanceNum(0), "=");
                            return new NghiemTraVe(lstNghiem, stringDetail);
                        } else if (operator == 1){
                            stringDetail += "\u2a5a\u21d2 \u2200\u2a32\u2208 \u211d, " + Utils.math(x2) + " \u2265 0 \u21d2 { \u2a32\u2208 \u211d | " + Utils.math(x2) + " < 0 } = \u2205";
                            Nghiem[] lstNghiem = new Nghiem[0];
                            return new NghiemTraVe(lstNghiem, stringDetail);
                        } else if (operator == 2){
                            stringDetail += "\u2a5a\u21d2 \u2a32 = 0";
                            Nghiem[] lstNghiem = new Nghiem[1];
                            lstNghiem[0] = new Nghiem(ModelTypeNum.instanceNum(0), "=");
                            return new NghiemTraVe(lstNghiem, stringDetail);
                        } else if (operator == 3){
                            stringDetail += "\u2a5a\u21d2 \u2a32 \u2208 R \\ {0}";
                            Nghiem[] lstNghiem = new Nghiem[2];
                            lstNghiem[0] = new Nghiem(ModelTypeNum.instanceNum(0), "<");
                            lstNghiem[1] = new Nghiem(ModelTypeNum.instanceNum(0), ">");
                            return new NghiemTraVe(lstNghiem, stringDetail);
                        } else if (operator == 4){
                            stringDetail += "\u2a5a\u21d2 \u2a32 \u2208 R";
                            Nghiem[] lstNghiem = new Nghiem[0];
                            return new NghiemTraVe(lstNghiem, stringDetail);
                        }
                    }
                    // done > 0: x0 is the evaluated square root and valueX0 its radical display. =
                    // gives ±x0, < and ≤ give the interval between −x0 and x0, and > and ≥ give
                    // the two outer rays. x² < 9 returns Nghiem(−3, ">") and Nghiem(3, "<").
                    ModelTypeNum x0 = calcValue(Utils.can(2L, done.getDataCalc()));
                    ModelTypeNum x1 = x0.negate();
                    String valueX0 = Utils.can(2L, done.getDisplayReal());
                    if (operator == 0){
                        stringDetail += "\u2a5a=> \u2a32\u2081 = " + Utils.math(valueX0) + "  OR  \u2a32\u2082 = - " + Utils.math(valueX0);
                        stringDetail += "\u2a5a=> \u2a32\u2081 = " + Utils.math(x0.getDisplayReal()) + "  OR  \u2a32\u2082 = " + Utils.math(x1.getDisplayReal());
                        Nghiem[] lstNghiem = new Nghiem[2];
                        lstNghiem[0] = new Nghiem(x0, "=");
                        lstNghiem[1] = new Nghiem(x1, "=");
                        return new NghiemTraVe(lstNghiem, stringDetail);
                    } else if (operator == 1){
                        stringDetail += "\u2a5a\u21d2 \u2a32 \u2208 (- " + Utils.math(valueX0) + " , " + Utils.math(valueX0) + " )";
                        Nghiem[] lstNghiem = new Nghiem[2];
                        lstNghiem[0] = new Nghiem(x1, ">");
                        lstNghiem[1] = new Nghiem(x0, "<");
                        return new NghiemTraVe(lstNghiem, stringDetail);
                    } else if (operator == 2){
                        stringDetail += "\u2a5a\u21d2 \u2a32 \u2208 [- " + Utils.math(valueX0) + " , " + Utils.math(valueX0) + " ]";
                        Nghiem[] lstNghiem = new Nghiem[2];
                        lstNghiem[0] = new Nghiem(x1, "\u2265");
                        lstNghiem[1] = new Nghiem(x0, "\u2264");
                        return new NghiemTraVe(lstNghiem, stringDetail);
                    } else if (operator == 3){
                        stringDetail += "\u2a5a\u21d2 \u2a32 \u2208 (-\u221e, - " + Utils.math(valueX0) + " ) \u222a ( " + Utils.math(valueX0) + " , \u221e)";
                        Nghiem[] lstNghiem = new Nghiem[2];
                        lstNghiem[0] = new Nghiem(x1, "<");
                        lstNghiem[1] = new Nghiem(x0, ">");
                        return new NghiemTraVe(lstNghiem, stringDetail);
                    } else if (operator == 4){
                        stringDetail += "\u2a5a\u21d2 \u2a32 \u2208 (-\u221e,  - " + Utils.math(valueX0) + " ] \u222a [ " + Utils.math(valueX0) + " , \u221e)";
                        Nghiem[] lstNghiem = new Nghiem[2];
                        lstNghiem[0] = new Nghiem(x1, "\u2264");
                        lstNghiem[1] = new Nghiem(x0, "\u2265");
                        return new NghiemTraVe(lstNghiem, stringDetail);
                    }
                }
            }
            // When coefficients were merged during parsing, an extra line shows the merged term
            // against the computed constant.
            if (haveCalc && done != null){
                stringDetail += "\u2a5a" + baseLanguage.thuc_hien_tinh_toan_khong_bien();
                stringDetail += "\u2a5a=> = " + Utils.math(modelX1.getValueShow()) + " = " + Utils.math(done.getDisplayReal());
            }
            // Zero right-hand side: equations give x = 0 before anything else is checked. For
            // inequalities the parity of n decides: an exactly even |n| means x^n ≥ 0, with
            // equality only at 0, while an odd or non-integer n gives sgn(x^n) = sgn(x). The
            // non-integer case is noted in the text.
            if (done != null && done.signum() == 0){
                String valueShow = Utils.mu("\u2a32", bigDecimalN.getDisplay());
                String operatorMap = operator == 0 ? "=" : (operator == 1 ? "<" : (operator == 2 ? "\u2264" : (operator == 3 ? ">" : "\u2265")));
                stringDetail += "\u2a5a " + Utils.math(valueShow) + " " + operatorMap + " 0";
                boolean ntu;
                try {
                    int out = Math.abs(bigDecimalN.intValueExact());
                    ntu = out % 2 == 0;
                } catch (Exception e){
                    stringDetail += "\u2a5a\u2219 Unable to confirm n is an integer \u2014 temporarily assuming n is odd (safer for sign analysis).";
                    ntu = false;
                }
                ModelTypeNum value = ModelTypeNum.instanceNum(0);
                Nghiem key1 = new Nghiem(value, "=");
                Nghiem key2 = new Nghiem(value, mapOp(1));
                Nghiem key3 = new Nghiem(value, mapOp(2));
                Nghiem key4 = new Nghiem(value, mapOp(3));
                Nghiem key5 = new Nghiem(value, mapOp(4));
                if (operator == 0){
                    stringDetail += "\u2a5a => \u2a32 = 0";
                    Nghiem[] lstNghiem = new Nghiem[1];
                    lstNghiem[0] = key1;
                    return new NghiemTraVe(lstNghiem, stringDetail);
                } else if (ntu){
                    stringDetail += "\u2a5a\u21d2 " + Utils.math(valueShow) + " \u2265 0, = 0 <=> \u2a32 = 0.";
                    if (operator == 1){
                        stringDetail += "\u2a5a\u21d2 \u2205";
                        return new NghiemTraVe(new Nghiem[]{}, stringDetail);
                    } else if (operator == 2){
                        stringDetail += "\u2a5a\u21d2 \u2a32 = 0";
                        Nghiem[] lstNghiem = new Nghiem[1];
                        lstNghiem[0] = key1;
                        return new NghiemTraVe(lstNghiem, stringDetail);
                    } else if (operator == 3){
                        stringDetail += "\u2a5a\u21d2 \u2a32 \u2208 R \\ {0}";
                        Nghiem[] lstNghiem = new Nghiem[2];
                        lstNghiem[0] = key2;
                        lstNghiem[1] = key4;
                        return new NghiemTraVe(lstNghiem, stringDetail);
                    } else if (operator == 4){
                        stringDetail += "\u2a5a\u21d2 \u2a32 \u2208 R";
                        return new NghiemTraVe(new Nghiem[0], stringDetail);
                    }
                    stringDetail += "\u2a5a\u21d2 Invalid operator.";
                    return new NghiemTraVe(new Nghiem[0], stringDetail);
                } else {
                    stringDetail += "\u2a5a\u21d2 sgn(" + Utils.math(valueShow) + ") = sgn(\u2a32).";
                    if (operator == 1){
                        stringDetail += "\u2a5a\u21d2 \u2a32 < 0";
                        return new NghiemTraVe(new Nghiem[]{key2}, stringDetail);
                    } else if (operator == 2){
                        stringDetail += "\u2a5a\u21d2 \u2a32 \u2264 0";
                        Nghiem[] lstNghiem = new Nghiem[1];
                        lstNghiem[0] = key3;
                        return new NghiemTraVe(lstNghiem, stringDetail);
                    } else if (operator == 3){
                        stringDetail += "\u2a5a\u21d2 \u2a32 > 0";
                        Nghiem[] lstNghiem = new Nghiem[1];
                        lstNghiem[0] = key4;
                        return new NghiemTraVe(lstNghiem, stringDetail);
                    } else if (operator == 4){
                        stringDetail += "\u2a5a\u21d2 \u2a32 \u2265 0";
                        Nghiem[] lstNghiem = new Nghiem[1];
                        lstNghiem[0] = key5;
                        return new NghiemTraVe(lstNghiem, stringDetail);
                    }
                    stringDetail += "\u2a5a\u21d2 Invalid operator.";
                    return new NghiemTraVe(new Nghiem[0], stringDetail);
                }
            } else {
                // Any other single-term case, such as a nonzero right-hand value or a coefficient
                // other than 1, goes to solveAXN_B; a null done counts as zero there.
                return solveAXN_B(bigDecimalA, bigDecimalN, done, operator);
            }
        } else {

            // Several power terms: move everything to one side and solve P(x) = 0
            StringBuilder sbC = new StringBuilder();
            // Here constants move the other way: left ones are added and right ones subtracted,
            // giving the constant that joins the power terms on the left as an exponent-0 term in
            // listSubmit.
            if (listNumberMuCalcL.size() > 0){
                for (ModelX mdx : listNumberMuCalcL){
                    sbC.append("+").append(mdx.getACalc());
                }
            }
            if (listNumberMuCalcR.size() > 0){
                for (ModelX mdx : listNumberMuCalcR){
                    sbC.append("-").append(Utils.getAddNgoac(mdx.getACalc()));
                }
            }
            ModelTypeNum done = sbC.length() > 0 ? calcValue(sbC.toString()) : null;
            List<ModelX> listSubmit = new ArrayList<>(listModelNew);
            String title;
            if (done != null) {
                listSubmit.add(new ModelX(done, ModelTypeNum.instanceNum(0)));
                title = Utils.math(fixDauThua(getDisplay(listModelNew) + "+" + done.getDisplayReal())) + " = 0";
            } else {
                title = Utils.math(fixDauThua(getDisplay(listModelNew))) + " = 0";
            }
            String titleNghiem = Utils.math(sbAllX + "+" + sbAllNumberRemoveEqual) + " = 0";
            // The move step is shown only when neither side is "0" and both sides hold power terms
            // or both hold constants. titleNghiem is that one-sided form, built from the raw term
            // texts.
            if (!L.equals("0") & !R.equals("0") && (countAllXL > 0 && countAllXR > 0 || countAllNumberMuCalcL > 0 && countAllNumberMuCalcR > 0)){
                stringDetail += "\u2a5a" + baseLanguage.chuyen_ve_phuong_trinh();
                stringDetail += "\u2a5a => " + titleNghiem;
            }
            // title shows the merged polynomial with its constant; it is printed only when merging
            // happened during parsing.
            if(haveCalc) {
                stringDetail += "\u2a5a" + baseLanguage.thuc_hien_tinh_toan_khong_bien();
                stringDetail += "\u2a5a=> = " + fixDauThua(replaceNMV(title, false));
            }
            // solveEquationX works out the solution set, and its detail follows the steps above
            // without a leading "+".
            NghiemTraVe nghiemTraVe = solveEquationX(listSubmit, operator);
            stringDetail += "\u2a5a" + removeCongDauDong(nghiemTraVe.getDetail());
            return new NghiemTraVe(nghiemTraVe.getNghiems(), stringDetail);
        }


    }

    private DetailSolve2 parseDataLOrR(List<String> list) throws MyException, NumberException, MyExceptionState{
        List<ModelX> listData = new ArrayList<>();
        for (String s0 : list){
            int signum = 1;
            if (s0.startsWith("-")){
                signum = -1;
                s0 = s0.substring(1);
            } 
            if (s0.startsWith("+")){
                s0 = s0.substring(1);
            }
            if (s0.isEmpty()) continue;
            ModelX modelX = listX.get(s0);
            if (modelX != null){
                if (signum < 0){
                    if (modelX.isTypeNum()){
                        modelX.setA(calcModelX(modelX, true).negate());
                    } else {
                        modelX.setA("-" + modelX.getACalc());
                    }
                }
                listData.add(modelX);
            } else {
                if (s0.equals("\u2a32")){
                    listData.add(new ModelX((signum > 0 ? "1" : "-1"), "1"));
                } else {
                    listData.add(new ModelX(signum <0 ? ("-" + s0) : s0, "0"));
                }
            }
        }
        return gopAndSort(listData);
    }

    /**
     * Files s under operation type value and splices the new key over L[start, end). end is
     * clamped to L's length, so a span running past the end replaces through the end.
     */
    private String parserComponent(String L, String value, String s, int start, int end){
        return UtilsCalc.changeValues(L, start, end > L.length() ? L.length() : end, addDetail(new ItemEquation(value, s)));
    }
    private String parserComponentNhanChia(String L, int start, int end, String s){
        if (end > L.length()) end = L.length();
        if (L.substring(end).startsWith("×")){
            s = addDetail(new ItemEquation("(", s));
            if (start == 0){
                return s + L.substring(end);
            } else {
                return L.substring(0, start) + "+" + s + L.substring(end);
            }
        } else {
            if (start == 0){
                return s + L.substring(end);
            } else {
                return L.substring(0, start) + "+" + s + L.substring(end);
            }
        }
    }
    private String parserComponentNhanChiaDetail(String L, int start, int end, String s) {
        if (end > L.length()) end = L.length();
        if (L.substring(end).startsWith("×")){
            s = addDetail(new ItemEquation("(", s));
            if (start == 0){
                return s + L.substring(end);
            } else {
                return L.substring(0, start) + " + " + s + L.substring(end);
            }
        } else {
            if (start == 0){
                return s + L.substring(end);
            } else {
                return L.substring(0, start) + " + " + s + L.substring(end);
            }
        }
    }

    /**
     * Expands one signed x-bearing term. If the term is a stored "(" item, each inner signed term
     * is reduced by tinhDetail and re-signed, with an outer "-" flipping every inner sign: −(x −
     * 3) gives −x and +3 in reduced form. Any other term, stored or not, is returned with its sign
     * unchanged. UtilsCalc.fixDauLap tidies the result.
     */
    private String parserCongTruChuaX(String L1) throws MyException, NumberException, MyExceptionState{
        StringBuilder sb = new StringBuilder();
        String pre = "+";
        if (L1.startsWith("+")){
            pre = "+";
            L1 = L1.substring(1);
        } else if (L1.startsWith("-")){
            pre = "-";
            L1 = L1.substring(1);
        }
        ItemEquation mItem = listCalculations.get(L1);
        if (mItem != null){
            if (mItem.getType().equalsIgnoreCase("(")){
                List<String> list0 = getListCongTru(mItem.getValueInItem());
                for (String s0 : list0){
                    String magic = "+";
                    if (s0.startsWith("+")){
                        s0 = s0.substring(1);
                    } else if (s0.startsWith("-")){
                        magic = "-";
                        s0 = s0.substring(1);
                    }
                    DetailSolve detailSolve = tinhDetail(s0, false);
                    if (pre.equalsIgnoreCase("+")){
                        sb.append(magic).append(detailSolve.values);
                    } else {
                        if (magic.equalsIgnoreCase("+")){
                            sb.append("-").append(detailSolve.values);
                        } else if (magic.equalsIgnoreCase("-")){
                            sb.append("+").append(detailSolve.values);
                        } else {
                            sb.append("-").append(detailSolve.values);
                        }
                    }
                }
            } else {
                sb.append(pre).append(L1);
            }
        } else {
            sb.append(pre).append(L1);
        }
        String string = sb.toString();
        string = UtilsCalc.fixDauLap(string);
        return string;
    }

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
                s = s.replaceAll("\u00d7", "\u2244");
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
                
                
                if(tuso.toString().contains("\u22441\u2244")){
                    tuso = new StringBuilder(tuso.toString().replaceAll("\u22441\u2244", "\u2244"));
                }

                if(tuso.toString().startsWith("1\u2244")){
                    tuso = new StringBuilder(tuso.substring(2));
                }

                if(tuso.toString().endsWith("\u22441")){
                    tuso = new StringBuilder(tuso.substring(0, tuso.length() - 2));
                }

                
                // The exponent text starts as "0" followed by "+"-joined parts; trimming the zero
                // parts turns 0+1+1 into 1+1, which then evaluates to 2.
                if(mu.toString().contains("+0+")){
                    mu = new StringBuilder(mu.toString().replaceAll("\\+0\\+", "+"));
                }

                if(mu.toString().startsWith("0+")){
                    mu = new StringBuilder(mu.substring(2));
                }

                if(mu.toString().endsWith("+0")){
                    mu = new StringBuilder(mu.substring(0, mu.length() - 2));
                }
                if(tuso.length() == 0) tuso = new StringBuilder("1");
                if(dau < 0){
                    tuso = new StringBuilder("-" + Utils.getAddNgoac(tuso.toString()));
                }
                // A plain number parses directly. Anything else goes through UtilsCalc.calcResult,
                // and if that fails too the whole conversion returns null.
                ModelTypeNum heSo;
                try {
                    heSo = ModelTypeNum.instanceNum(BigNumber.parseBigDecimal(tuso.toString()));
                } catch (Exception e){
                    try{
                        heSo = UtilsCalc.calcResult(tuso.toString(), 0);
                    } catch (Exception e2){
                        return null;
                    }
                }

                // The exponent must be integral: a parsed decimal must pass BigNumber.isIntValue
                // and an evaluated one must report type 0, otherwise the result is null.
                // Coefficients for the same power are summed, so x + 2x gives power 1 with
                // coefficient 3.
                try{
                    int intMu;
                    try{
                        BigDecimal bigDecimal = BigNumber.parseBigDecimal(mu.toString());
                        if(!BigNumber.isIntValue(bigDecimal)) 
                            return null;
                        intMu = bigDecimal.intValue();
                    } catch (Exception e){
                        ModelTypeNum mTypeNum = UtilsCalc.calcResult(mu.toString(), 0);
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

        // HashMap keys come in no set order, so the list is sorted by descending power: powers {0,
        // 2, 1} become 2, 1, 0.
        List<ModelX2> listModelX2 = new ArrayList<>();
        for(int mu : listMu.keySet()){
            ModelTypeNum heSo = listMu.get(mu);
            listModelX2.add(new ModelX2(heSo, mu));
        }
        listModelX2.sort(Comparator.comparingInt(ModelX2::getMu).reversed());
        return listModelX2;
    }

    /**
     * Brings a sum of fractions equal to zero onto a common denominator and solves the numerator.
     * Denominators are parsed into power terms and factored in two passes: constants and linear
     * factors first, then quadratics, reusing the linear factors found so far. Factors equal up to
     * sign are merged, integer parts are combined through UtilsCalc.lcm_of_array_elements, and
     * each fraction's missing multipliers gather in thieu. A fresh PaserEquation solves the
     * numerator sum, and its roots are filtered against values that zero a linear factor.
     */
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
                    if(listModelX2 == null) return null;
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
                if(listModelX2 == null) return null;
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

        // Second pass: quadratic denominators are factored against every factor found so far, new
        // factors are appended to listNghiem for later fractions, and integer factors are again
        // folded into longInMau.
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
            ms.longInMau = ms.longInMau * longMau;
        }

        HashMap<String, String> listNghiem3 = new HashMap<>();
        for(String nghiem : listNghiem){
            listNghiem3.putIfAbsent(nghiem, nghiem);
        }

        // listBuocX maps each distinct factor key to the form stored for it. listLong gathers
        // integer parts: each fraction's longInMau other than 1, plus integer factors met below.
        HashMap<String, String> listBuocX = new HashMap<>();
        List<Long> listLong = new ArrayList<>();
        for(MausoDetail ms : listPtdsMs){
            List<String> listBtc = new ArrayList<>(ms.bieuthucChung);
            
            if(ms.longInMau != 1){
                listLong.add(ms.longInMau);
            }

            // A factor whose two values are both the negatives of a factor already recorded is
            // treated as the same factor up to sign. The already-recorded key is added to this
            // fraction's factor list, so both fractions share one entry in the common denominator.
            // The numerator of whichever fraction does not hold the stored form is negated.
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
                            // is positive it becomes the stored value and the fractions holding only
                            // the recorded key are negated below.
                            if(m1.signum() > 0){
                                listBuocX.put(bieuthuc3, bieuthuc);
                            } else {
                                ms.tuso = "-" + Utils.getAddNgoac(ms.tuso);
                            }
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

        // Integer parts merge into one entry. Several values give the result of
        // UtilsCalc.lcm_of_array_elements (2 and 3 give 6), a single value is used as is, and an
        // empty list adds nothing.
        if(listLong.size() > 1){
            String mauso = "" + UtilsCalc.lcm_of_array_elements(listLong.stream().mapToLong(i -> i).toArray());
            listBuocX.put(mauso, mauso);
        } else if(listLong.size() == 1){
            long mauso = listLong.get(0);
            listBuocX.put(mauso + "", mauso + "");
        }

        List<ModelTypeNum> listModelTypeNum = new ArrayList<>();

        StringBuilder mauSoChung = new StringBuilder();
        
        // Keys are walked in HashMap order, which sets the order of factors in the common
        // denominator text. Integer keys are handled first; other keys fall through to the
        // expression handling after them.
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

            // The factor enters the common denominator as many times as one fraction holds it,
            // e.g. twice for a double root. For each power k, any fraction holding this factor
            // fewer than k times must be multiplied by it, unless it holds the key's negated form
            // at least k times, which negates its numerator instead.
            int lap = 1;
            // lap is the highest count of this factor, in either stored or key form, within any
            // one fraction. x − 2 held twice for a double root gives lap 2, so the factor enters
            // the common denominator twice.
            for(MausoDetail ms : listPtdsMs){
                lap = Math.max(lap, Math.max(Collections.frequency(ms.bieuthucChung, bcGoc), Collections.frequency(ms.bieuthucChung, bc)));
            }
            for(int k = 1; k <= lap; k++){
                mauSoChung.append(Utils.getAddNgoac(bc2back)).append("\u00d7");
                for(MausoDetail ms : listPtdsMs){
                    if(Collections.frequency(ms.bieuthucChung, bcGoc) < k){
                        if(!bcGoc.equals(bc) && Collections.frequency(ms.bieuthucChung, bc) >= k){
                            ms.tuso = "-" + Utils.getAddNgoac(ms.tuso);
                        } else {
                            ms.thieu = ms.thieu + Utils.getAddNgoac(bc2) + "\u00d7";
                        }
                    }
                }
            }
        }

        if(mauSoChung.toString().endsWith("\u00d7")){
            mauSoChung = new StringBuilder(mauSoChung.substring(0, mauSoChung.length() - 1));
        }

        // Excluded values from every linear factor become the domain-condition text; with none
        // there is no condition block.
        String dkxdStr = dkxd(listModelTypeNum);

        if(!dkxdStr.isEmpty()){
            dkxdStr = "\u2a5a" + dkxdStr;
        }

        StringBuilder sb1 = new StringBuilder();
        StringBuilder sb2 = new StringBuilder();
        StringBuilder sb3 = new StringBuilder();

        // Builds each fraction's new numerator. Numeric thieu and tuso are evaluated through
        // UtilsSolve.calc when that returns a value. The numerator is then tuso×thieu, just thieu
        // when tuso is "1", or tuso alone when nothing is missing.
        for(MausoDetail ms : listPtdsMs){
            String thieu = ms.thieu;
            if(thieu.endsWith("\u00d7")){
                ms.thieu = thieu.substring(0, thieu.length() - 1);
            }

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

            // Three renderings of the same sum: sb1 over the common denominator, sb2 numerators
            // only for display, and sb3 numerators in calculation form for solving. Each loses its
            // trailing joiner below.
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


        // A fresh parser solves numerator sum = 0, so its keys start from an empty map instead of
        // mixing with this instance's. ketLuanDkxd then removes roots that zero a denominator and
        // adds its closing text.
        PaserEquation paser = new PaserEquation(baseLanguage);
        NghiemTraVe nghiemPTT = paser.solveEquations(ancuoi + "=0");
        NghiemTraVe nghiemTraVe2 = ketLuanDkxd(listModelTypeNum, nghiemPTT.getNghiems());
        dkxdStr += "\u2a5a" + nghiemPTT.getDetail();
        dkxdStr += "\u2a5a" + nghiemTraVe2.getDetail();
        return new NghiemTraVe(nghiemTraVe2.getNghiems(), dkxdStr);
    }

    /**
     * Drops one leading "+", so a detail or expression does not start with a redundant sign.
     */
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
            if(isCalc){
                bieuthuc = bieuthuc.replaceAll(itemV, modelX.getValueCalc());
            } else {
                bieuthuc = bieuthuc.replaceAll(itemV, modelX.getValueShow());
            }
        }

        return bieuthuc;

    }

    private NghiemTraVe solveAX(ModelTypeNum coeff, ModelTypeNum exponent, int op)
            throws NumberException, MyExceptionState {

        String c = coeff.getDisplay();
        String n = exponent.getDisplay();
        String showOp = mapOp(op);
        StringBuilder sb = new StringBuilder(" ");
        sb.append(Utils.math(c + Utils.mu("\u2a32", n))).append(" ").append(showOp).append(" 0");

        int csgn = coeff.signum();

        boolean even = false;
        try {
            even = Math.abs(exponent.intValueExact()) % 2 == 0;
        } catch (Exception e) {
            sb.append("⩚∙ ∙ n’s integrality is undetermined — we proceed assuming n is odd.");
        }

        // 0 compared with 0: the whole line or nothing, depending on the operator
        if (csgn == 0) {
            switch (op) {
                case 0:
                case 2:
                case 4:
                    sb.append("⩚⇒ ").append(Utils.math(c)).append(" = 0 ⇒ \u2a32 ∈ R");
                    return new NghiemTraVe(new Nghiem[0], sb.toString());
                case 1:
                case 3:
                    sb.append("⩚⇒ ").append(Utils.math(c)).append(" = 0 ⇒ ∅");
                    return new NghiemTraVe(new Nghiem[0], sb.toString());
                default:
                    sb.append("⩚⇒ Invalid operator.");
                    return new NghiemTraVe(new Nghiem[0], sb.toString());
            }
        }

        if (even) {

            sb.append("⩚⇒ ").append(Utils.math(Utils.mu("\u2a32", n))).append(" ≥ 0, = 0 <=> ").append("\u2a32").append(" = 0.");

            if (csgn > 0) {
                switch (op) {
                    case 1:
                        sb.append("⩚⇒ ∅");
                        return new NghiemTraVe(new Nghiem[0], sb.toString());
                    case 0:
                    case 2:
                        sb.append("⩚⇒ \u2a32 = 0");
                        return new NghiemTraVe(
                                new Nghiem[]{new Nghiem(ModelTypeNum.instanceNum(0), "=")},
                                sb.toString());
                    case 3:
                        sb.append("⩚⇒ \u2a32 ∈ R \\ {0}");
                        return new NghiemTraVe(new Nghiem[]{
                                new Nghiem(ModelTypeNum.instanceNum(0), mapOp(1)),
                                new Nghiem(ModelTypeNum.instanceNum(0), mapOp(3)),},
                                sb.toString());
                    case 4:
                        sb.append("⩚⇒ \u2a32 ∈ R");
                        return new NghiemTraVe(new Nghiem[0], sb.toString());

                    default:
                        sb.append("⩚⇒ Invalid operator.");
                        return new NghiemTraVe(new Nghiem[0], sb.toString());

                }

            } else {

                switch (op) {
                    case 0:
                    case 4:
                        sb.append("⩚⇒ \u2a32 = 0");
                        return new NghiemTraVe(
                                new Nghiem[]{new Nghiem(ModelTypeNum.instanceNum(0), "=")},
                                sb.toString());
                    case 2:
                        sb.append("⩚⇒ \u2a32 ∈ R");
                        return new NghiemTraVe(new Nghiem[0], sb.toString());
                    case 3:
                        sb.append("⩚⇒ ∅");
                        return new NghiemTraVe(new Nghiem[0], sb.toString());
                    case 1:
                        sb.append("⩚⇒ \u2a32 ∈ R \\ {0}");
                        return new NghiemTraVe(new Nghiem[]{
                                new Nghiem(ModelTypeNum.instanceNum(0), mapOp(1)),
                                new Nghiem(ModelTypeNum.instanceNum(0), mapOp(3)),},
                                sb.toString());

                    default:
                        sb.append("⩚⇒ Invalid operator.");
                        return new NghiemTraVe(new Nghiem[0], sb.toString());
                }
            }

        } else {

            sb.append("⩚⇒ sgn(").append(Utils.math(Utils.mu("\u2a32", n))).append(") = sgn(").append("\u2a32").append(").");

            if (csgn <= 0) {
                showOp = invertOp(showOp);
            }

            if ("=".equals(showOp)) {
                sb.append("⩚⇒ \u2a32 = 0");
                return new NghiemTraVe(new Nghiem[]{new Nghiem(ModelTypeNum.instanceNum(0), "=")}, sb.toString());
            } else {
                sb.append("⩚⇒ ").append("\u2a32").append(" ").append(showOp).append(" 0");
                return new NghiemTraVe(new Nghiem[]{new Nghiem(ModelTypeNum.instanceNum(0), showOp)}, sb.toString());
            }

        }

    }

    private NghiemTraVe solveAXN_B(ModelTypeNum coeff, ModelTypeNum expr, ModelTypeNum rhs, int op)
            throws NumberException, MyExceptionState, MyException {

        String n = expr.getDisplay();
        String showOp = mapOp(op);

        if (rhs == null) {
            rhs = ModelTypeNum.instanceNum(0);
        }

        String s1 = " " + Utils.math(coeff.getDisplay() + Utils.mu("\u2a32", n)) + " " + showOp + " "
                + Utils.math(rhs.getDisplayReal());
        StringBuilder sb = new StringBuilder(s1);

        if (expr.compareTo(ModelTypeNum.instanceNum(1))) {
            sb.append("⩚<=> ").append(Utils.math(coeff.getDisplay() + "\u2a32" + " + " + "(" + rhs.negate().getDisplayReal() + ")"))
                    .append(" ").append(showOp).append(" 0⩚");

            NghiemTraVe tmp = solveBac1(coeff, rhs.negate(), op);
            sb.append(tmp.getDetail());
            return new NghiemTraVe(tmp.getNghiems(), sb.toString());
        }

        int csgn = coeff.signum();

        // 0 compared with rhs: the whole line or nothing, depending on the sign of rhs
        if (csgn == 0) {
            int rhssgn = rhs.signum();

            boolean right = false, w
                    = false;

            switch (op) {
                case 0:
                    w = rhssgn == 0;
                    right = !w;
                    break;
                case 1:
                    w = rhssgn > 0;
                    right = !w;
                    break;
                case 2:
                    w = rhssgn >= 0;
                    right = !w;
                    break;
                case 3:
                    w = rhssgn < 0;
                    right = !w;
                    break;
                case 4:
                    w = rhssgn <= 0;
                    right = !w;
                    break;
            }

            if (w) {
                sb.append("⩚⇒ \u2a32 ∈ R");
                return new NghiemTraVe(new Nghiem[0], sb.toString());
            } else if (right) {
                sb.append("⩚⇒ ∅");
                return new NghiemTraVe(new Nghiem[0], sb.toString());
            }
        }

        String displayNum = Utils.frac(rhs.getDisplayReal(), coeff.getDisplayReal());
        String dataNum = Utils.frac(rhs.getDataCalc(), coeff.getDataCalc());

        boolean even = false;

        if (csgn < 0 && op != 0) {
            showOp = invertOp(showOp);
            sb.append("⩚").append(baseLanguage.chia_ca_2_ve_phuong_trinh(Utils.math(coeff.getDisplay())))
                    .append(" (change direction due to negative division)");
        } else {
            sb.append("⩚").append(baseLanguage.chia_ca_2_ve_phuong_trinh(Utils.math(coeff.getDisplay())));
        }
        sb.append("⩚=> ").append(Utils.math(Utils.mu("\u2a32", n))).append(" ")
                .append(showOp).append(" ").append((Utils.math(displayNum)));

        if (expr.getType() == 0) {
            even = expr.getA().remainder(BigNumber.getBigDec(2)).compareTo(BigDecimal.ZERO) == 0;
        } else {
            sb.append("⩚∙ Note: the power n is not an integer, temporarily consider it odd to deduce the sign.");
        }

        ModelTypeNum tmp = calcValue(dataNum);

        int tsgn = tmp.signum();

        ModelTypeNum neutral = ModelTypeNum.instanceNum(0);

        Nghiem nghiemMuNho = new Nghiem(neutral, mapOp(1));
        new Nghiem(neutral, mapOp(2));
        Nghiem nghiemMuLon = new Nghiem(neutral, mapOp(3));
        new Nghiem(neutral, mapOp(4));
        Nghiem nghiemMuEqual = new Nghiem(neutral, mapOp(0));

        if (op == 0) {

            sb.append("⩚").append(baseLanguage.khai_can_bac(n));

            if (even) {

                if (tsgn < 0) {
                    sb.append("⩚⇒ ").append(Utils.math(displayNum)).append(" < 0 ⇒ ∅");
                    return new NghiemTraVe(new Nghiem[0], sb.toString());
                }
                ModelTypeNum x = calcValue(Utils.can(n, dataNum));
                sb.append("⩚\u2a32 = ").append(Utils.math(Utils.can(n, displayNum))).append("  or  ").append("\u2a32").append(" = -")
                        .append(Utils.math(Utils.can(n, displayNum)));

                sb.append("⩚=> \u2a32 = ").append(Utils.math(x.getDisplayReal())).append("  or  ").append("\u2a32").append(" = ")
                        .append(Utils.math(x.negate().getDisplayReal()));

                return new NghiemTraVe(new Nghiem[]{new Nghiem(x, "="), new Nghiem(x.negate(), "=")},
                        sb.toString());
            } else {
                ModelTypeNum x = calcValue(Utils.can(n, dataNum));
                sb.append("⩚=> \u2a32 = ").append(Utils.math(Utils.can(n, displayNum)));
                sb.append("⩚=> \u2a32 = ").append(Utils.math(x.getDisplayReal()));
                return new NghiemTraVe(new Nghiem[]{new Nghiem(x, "=")}, sb.toString());
            }
        }

        if (even) {
            sb.append("⩚⇒ ").append(Utils.math(Utils.mu("\u2a32", n))).append(" ≥ 0.");
            if (tsgn < 0) {
                if (">".equals(showOp) || "≥".equals(showOp)) {
                    sb.append("⩚⇒ \u2a32 ∈ R");
                    return new NghiemTraVe(new Nghiem[0], sb.toString());
                }
                sb.append("⩚⇒ ∅");
                return new NghiemTraVe(new Nghiem[0], sb.toString());
            } else if (tsgn == 0) {
                switch (showOp) {
                    case "<":
                        sb.append("⩚⇒ ∅");
                        return new NghiemTraVe(new Nghiem[0], sb.toString());
                    case ">":
                        sb.append("⩚⇒ \u2a32 ∈ R \\ {0}");
                        return new NghiemTraVe(new Nghiem[]{nghiemMuNho, nghiemMuLon}, sb.toString());
                    case "≤":
                        sb.append("⩚⇒ \u2a32 = 0");
                        return new NghiemTraVe(new Nghiem[]{nghiemMuEqual}, sb.toString());
                    case "≥":
                        sb.append("⩚⇒ \u2a32 ∈ R");
                        return new NghiemTraVe(new Nghiem[0], sb.toString());
                }
            } else {

                sb.append("⩚").append(baseLanguage.khai_can_bac(n));
                ModelTypeNum tmpNum = calcValue(Utils.can(n, dataNum));
                tmpNum.getDisplayReal();

                switch (showOp) {
                    case "<":
                        sb.append("⩚⇒ \u2a32 ∈ (- ").append(Utils.math(Utils.can(n, displayNum))).append(" , ")
                                .append(Utils.math(Utils.can(n, displayNum))).append(" )");
                        return new NghiemTraVe(new Nghiem[]{new Nghiem(tmpNum.negate(), ">"),
                            new Nghiem(tmpNum, "<")}, sb.toString());

                    case ">":

                        sb.append("⩚⇒ \u2a32 ∈ (-∞, -").append(Utils.math(Utils.can(n, displayNum)))
                                .append(" ) ∪ ( ").append(Utils.math(Utils.can(n, displayNum))).append(" , ∞)");
                        return new NghiemTraVe(new Nghiem[]{
                            new Nghiem(tmpNum.negate(), "<"),
                            new Nghiem(tmpNum, ">"),
                        }, sb.toString());

                    case "≤":
                        sb.append("⩚⇒ \u2a32 ∈ [- ").append(Utils.math(Utils.can(n, displayNum))).append(" , ").append(Utils.math(Utils.can(n, displayNum))).append(" ]");
                        return new NghiemTraVe(new Nghiem[]{
                            new Nghiem(tmpNum.negate(), "≥"), new Nghiem(tmpNum, "≤")
                        }, sb.toString());

                    case "≥":
                        sb.append("⩚⇒ \u2a32 ∈ (-∞, - ").append(Utils.math(Utils.can(n, displayNum))).append(" ] ∪ [ ").append(Utils.math(Utils.can(n, displayNum))).append(" , ∞)");
                        return new NghiemTraVe(new Nghiem[]{
                            new Nghiem(tmpNum.negate(), "≤"),
                            new Nghiem(tmpNum, "≥"),}, sb.toString());
                }
            }

            sb.append("⩚⇒ Invalid operator");
            return new NghiemTraVe(new Nghiem[0], sb.toString());

        }

        sb.append("⩚").append(baseLanguage.khai_can_bac(n));
        ModelTypeNum x = calcValue(Utils.can(n, dataNum));
        sb.append("⩚=> \u2a32 ").append(showOp).append(" ").append(Utils.math(Utils.can(n, displayNum)));
        sb.append("⩚=> \u2a32 ").append(showOp).append(" ").append(Utils.math(x.getDisplayReal()));

        return new NghiemTraVe(new Nghiem[]{new Nghiem(x, showOp)}, sb.toString());

    }

    private NghiemTraVe solveAxB(ModelTypeNum coeff, ModelTypeNum rhs,
            ModelTypeNum expr) throws MyException, NumberException, MyExceptionState {
        int loai = expr.getType();
        switch (loai) {
            case 0:
                return solveAxB2(coeff, rhs, expr.intValueExact());
            case 1: {

                Frac2 frac2 = UtilsCalc.getFrac2(expr.getA());

                long tuso = frac2.getTuSo();
                long mauso = frac2.getMauSo();

                ModelTypeNum tmp = ModelTypeNumUtils.chia2Num(rhs.negate(), coeff, true);

                if (tmp.signum() < 0) {
                    return new NghiemTraVe(new Nghiem[]{
                        new Nghiem(new ModelTypeNum("no real roots"), "=")
                    }, coeff.getValue() + "⩘" + rhs.getValue());
                }

                String dataTmp = Utils.mu(Utils.frac(rhs.negate().getDataCalc(), coeff.getDataCalc()), Utils.frac("" + tuso, "" + mauso));

                ModelTypeNum x = calcValue(dataTmp);

                return new NghiemTraVe(new Nghiem[]{
                    new Nghiem(x, "=")
                }, coeff.getValue());
            }

            case 3: {

                int tuso = expr.getA().intValueExact();
                long mauso = expr.getB();

                ModelTypeNum tmp = ModelTypeNumUtils.chia2Num(rhs.negate(), coeff, true);

                if (tmp.signum() < 0) {
                    return new NghiemTraVe(new Nghiem[]{
                        new Nghiem(new ModelTypeNum("no real roots"), "=")
                    }, coeff.getValue() + "⩘" + rhs.getValue());
                }

                String dataTmp = Utils.mu(Utils.frac(rhs.negate().getDataCalc(), coeff.getDataCalc()), Utils.frac("" + tuso, "" + mauso));

                ModelTypeNum x = calcValue(dataTmp);

                return new NghiemTraVe(new Nghiem[]{
                    new Nghiem(x, "=")
                }, coeff.getValue());
            }
            default:
                throw new IllegalStateException("Khong giai duoc");
        }
    }

    private NghiemTraVe solveAxB2(ModelTypeNum coeff, ModelTypeNum rhs, int expr)
            throws NumberException, MyExceptionState, MyException {

        ModelTypeNum cmp = ModelTypeNumUtils.chia2Num(rhs.negate(), coeff, true);

        if (cmp.signum() > 0) {
            ModelTypeNum x = calcValue(Utils.mu(Utils.frac(rhs.negate().getDataCalc(), coeff.getDataCalc()),
                    Utils.frac("1", "" + expr)));

            if (expr > 0 && expr % 2 == 0) {
                return new NghiemTraVe(new Nghiem[]{
                    new Nghiem(x, "="), new Nghiem(x.negate(), "=")
                }, coeff + "⩘" + rhs);
            } else {
                return new NghiemTraVe(new Nghiem[]{
                    new Nghiem(x, "=")
                }, coeff + "⩘" + rhs);
            }

        } else {

            if (expr % 2 == 0) {
                throw new IllegalStateException("Khong giai duoc");
            } else {
                ModelTypeNum x = calcValue(Utils.mu(Utils.frac(rhs.negate().getDataCalc(),
                        coeff.getDataCalc()), Utils.frac("1", "" + expr)));
                return new NghiemTraVe(new Nghiem[]{
                    new Nghiem(x, "=")
                }, coeff + "⩘" + rhs);
            }
        }
    }

    private NghiemTraVe solveAxBx(ModelTypeNum coeff, ModelTypeNum rhs,
            ModelTypeNum exprG, ModelTypeNum exprP) {
        if (exprG.signum() <= 0 || exprP.signum() <= 0) {
            throw new IllegalStateException("Khong giai duoc");
        }

        try {
            ModelTypeNum expr = ModelTypeNumUtils.sub2Num(exprG, exprP, true);
            NghiemTraVe trave = solveAxB(coeff, rhs, expr);
            Nghiem[] mang = new Nghiem[trave.getNghiems().length + 1];
            int i = 0;
            mang[i++] = new Nghiem(ModelTypeNum.instanceNum(0), "=");
            for (Nghiem ng : trave.getNghiems()) {
                mang[i++] = ng;
            }
            return new NghiemTraVe(mang, coeff.getValue() + "⩘" + rhs.getValue());

        } catch (Exception e) {
            return new NghiemTraVe(new Nghiem[]{
                new Nghiem(ModelTypeNum.instanceNum(0), "=")
            }, coeff.getValue() + "⩘" + rhs.getValue());

        }

    }

    
    private NghiemTraVe solveBac1(ModelTypeNum a, ModelTypeNum b, int op) throws NumberException, MyExceptionState, MyException{
        String coefS = a.getDisplayReal();
        ModelTypeNum constNum = (b != null) ? b : ModelTypeNum.instanceNum(0);
        String rhsS = constNum.getDisplayReal();
        String negRhsS = constNum.negate().getDisplayReal();
        String opS = mapOp(op);
        
        String constStr = (b != null) ? rhsS : "0";
        String displayEquation = " " + Utils.math(
                "1".equals(coefS) ? UtilsCalc.fixDauLap("\u2a32" + (b != null ? "+" + constStr : "")) :
                "-1".equals(coefS) ? UtilsCalc.fixDauLap("-\u2a32" + (b != null ? "+" + constStr : "")) :
                UtilsCalc.fixDauLap(coefS + "\u2a32" + (b != null ? "+" + constStr : ""))
        ) + " " + opS + " 0";
        
        int aSignum = a.signum();

        if (aSignum == 0) {
            int bSignum = constNum.signum();
            displayEquation += "\u2a5a" + "\u21d2 " + Utils.math(coefS + "\u2a32") + " = 0" + " \u21d2 " + Utils.math(rhsS) + " " + opS + " 0";

            // with a zero coefficient the relation reduces to the sign of the constant
            boolean everyX = false;
            boolean emptyX = false;
            switch (op) {
                case 0: everyX = bSignum == 0; emptyX = !everyX; break;
                case 1: everyX = bSignum < 0; emptyX = !everyX; break;
                case 2: everyX = bSignum <= 0; emptyX = !everyX; break;
                case 3: everyX = bSignum > 0; emptyX = !everyX; break;
                case 4: everyX = bSignum >= 0; emptyX = !everyX; break;
                default: emptyX = true; break;
            }
            if (everyX) {
                displayEquation += "\u2a5a" + "\u21d2 " + "\u2a32 \u2208 R";
                NghiemTraVe nghiemTraVe = new NghiemTraVe(new Nghiem[]{}, displayEquation);
                ModelGraph modelGraph = new ModelGraph(TYPE_GRAPH.BAC1, a, constNum, ModelTypeNum.instanceNum(0), ModelTypeNum.instanceNum(0));
                nghiemTraVe.setGraph(modelGraph);
                return nghiemTraVe;
            }
            if (emptyX) {
                displayEquation += "\u2a5a" + "\u21d2 \u2205" ;
                NghiemTraVe nghiemTraVe = new NghiemTraVe(new Nghiem[]{}, displayEquation);
                ModelGraph modelGraph = new ModelGraph(TYPE_GRAPH.BAC1, a, constNum, ModelTypeNum.instanceNum(0), ModelTypeNum.instanceNum(0));
                nghiemTraVe.setGraph(modelGraph);
                return nghiemTraVe;
            }
        }

        String chuyenVe;
        String timYBang = baseLanguage.timnghiemphuongtrinhbac1(Utils.math(coefS));
        if ("1".equals(coefS)) {
            chuyenVe = "\u2a5a<=> \u2a32 " + opS + " " + Utils.math(negRhsS);
        } else if ("-1".equals(coefS)) {
            chuyenVe = "\u2a5a<=> -\u2a32 " + opS + " " + Utils.math(negRhsS);
        } else {
            chuyenVe = "\u2a5a<=> " + Utils.math(coefS + "\u2a32") + " " + opS + " " + Utils.math(negRhsS);
        }

        if (aSignum < 0 && op != 0) {
            timYBang += " (change direction due to negative division)";
            opS = invertOp(opS);
        }

        displayEquation += chuyenVe + "\u2a5a" + timYBang;
        
        ModelTypeNum ketQuaDuoi = ModelTypeNumUtils.chia2Num(constNum.negate(), a, true);
        if (op == 0) {
            String nhanChia = "";
            if(a.getType() != 0 || constNum.getType() != 0){
                nhanChia = "\u2a5a=> \u2a32 = " + Utils.math(Utils.frac(negRhsS, coefS)) +
                        " = " + Utils.math(ketQuaDuoi.getDisplayReal());
            }
            else{

                nhanChia = "\u2a5a=> \u2a32 = " + Utils.math(ketQuaDuoi.getDisplayReal());
            }
            displayEquation += nhanChia;
            NghiemTraVe nghiemTraVe = new NghiemTraVe(new Nghiem[]{new Nghiem(ketQuaDuoi, "=")}, displayEquation);
            ModelGraph modelGraph = new ModelGraph(TYPE_GRAPH.BAC1, a, constNum, ModelTypeNum.instanceNum(0), ModelTypeNum.instanceNum(0));
            nghiemTraVe.setGraph(modelGraph);
            return nghiemTraVe;
        } else {
            String nhanChia = "";
            if(a.getType() != 0 || constNum.getType() != 0){
                nhanChia = "\u2a5a=> \u2a32 " + opS + " " + Utils.math(Utils.frac(negRhsS, coefS)) +
                         " = " + Utils.math(ketQuaDuoi.getDisplayReal());
            }
            else{

                nhanChia = "\u2a5a=> \u2a32 " + opS + " " + Utils.math(ketQuaDuoi.getDisplayReal());
            }
            displayEquation += nhanChia;
            NghiemTraVe nghiemTraVe = new NghiemTraVe(new Nghiem[]{new Nghiem(ketQuaDuoi, opS)}, displayEquation);
            ModelGraph modelGraph = new ModelGraph(TYPE_GRAPH.BAC1, a, constNum, ModelTypeNum.instanceNum(0), ModelTypeNum.instanceNum(0));
            nghiemTraVe.setGraph(modelGraph);
            return nghiemTraVe;
        }
    }
    
    private NghiemTraVe solveBac2(List<ModelX> list, int op) throws MyException, NumberException, MyExceptionState{
        String a = "0", b = "0", c = "0";
        for(ModelX modelX : list){
            int mu = calcModelX(modelX, false).intValueExact();
            if(mu == 2){
                a = modelX.getACalc();
            }else
            if(mu == 1){
                b = modelX.getACalc();
            }else
            if(mu == 0){
                c = modelX.getACalc();
            }
        }
        ModelTypeNum A = calcValue(a);
        ModelTypeNum B = calcValue(b);
        ModelTypeNum C = calcValue(c);
        NghiemTraVe nghiemTraVe = getNghiemBac2(A, B, C, op);
        nghiemTraVe.setGraph(new ModelGraph(TYPE_GRAPH.BAC2, A, B, C, ModelTypeNum.instanceNum(0)));
        return nghiemTraVe;
    }
    
    private ModelTypeNum[] solveBac2(ModelTypeNum A, ModelTypeNum B, ModelTypeNum C) throws NumberException, MyExceptionState, MyException{
        String sA = A.getDataCalc();
        String sB = B.getDataCalc();
        String sC = C.getDataCalc();
        String delta = "(" + sB + ")\u2ab52\u2ab6-4\u00d7(" + sA + ")\u00d7(" + sC + ")";

        int signumDelta = calcValue(delta).calculate().signum();

        if (signumDelta < 0) {
            return new ModelTypeNum[]{};
        }
        else{
            
            if(signumDelta == 0){
                
                String b2a = "\u225a-" + sB + "_" + 2 + "\u00d7" + sA + "\u225c";
                ModelTypeNum tc1 = calcValue(b2a);
                return new ModelTypeNum[]{tc1};
            }
            
            ModelTypeNum deltaModel = calcValue("\u2ab1" + delta + "\u2ab2");
            String r1 = "\u225a" + "-" + sB + "-" + deltaModel.getDataCalc()
                    + "_" + 2 + "\u00d7" + sA + "\u225c";
            String r2 = "\u225a" + "-" + sB + "+" + deltaModel.getDataCalc()
                    + "_" + 2 + "\u00d7" + sA + "\u225c";
            
            ModelTypeNum n1 = calcValue(r1);
            ModelTypeNum n2 = calcValue(r2);
            return new ModelTypeNum[]{n1, n2};
        }
    }
    
    private NghiemTraVe solveBac3(List<ModelX> list, int op) throws MyException, NumberException, MyExceptionState{
        String a = "0", b = "0", c = "0", d = "0";
        for(ModelX modelX : list){
            int mu = calcModelX(modelX, false).intValueExact();
            if(mu == 3){
                a = modelX.getACalc();
            }else
            if(mu == 2){
                b = modelX.getACalc();
            }else
            if(mu == 1){
                c = modelX.getACalc();
            }else
            if (mu == 0){
                d = modelX.getACalc();
            }
        }
        ModelTypeNum A = calcValue(a);
        ModelTypeNum B = calcValue(b);
        ModelTypeNum C = calcValue(c);
        ModelTypeNum D = calcValue(d);  
        NghiemTraVe nghiemTraVe = giaiPhuongTrinhBac3(A, B, C, D, op);
        nghiemTraVe.setGraph(new ModelGraph(TYPE_GRAPH.BAC3, A, B, C, D));
        return nghiemTraVe;
    }
    
    private NghiemTraVe solveEquationFrac(DetailSolve detail1, DetailSolve detail2) throws MyException, NumberException, MyExceptionState {
        List<String> nghiem1 = getListCongTru(detail1.values);
        List<String> nghiem2 = getListCongTru(detail2.values);

        StringBuilder PTTu = new StringBuilder();
        StringBuilder PTMau = new StringBuilder();
        List<FracEquation> pts = new ArrayList<>();

        for (String s : nghiem1) {
            String sign = "+";
            if (s.startsWith("+")) {
                s = s.substring(1);
            } 
            else if (s.startsWith("-")) {
                s = s.substring(1);
                sign = "-";
            }
            if (s.contains("\u29eb")) {
                FracEquation detailFrac = getFracInN(s);
                String dauPT = UtilsCalc.fixDauLap(sign + detailFrac.getDau());
                PTTu.append(dauPT).append(detailFrac.getFrac().getDisplay());
                FracEquation fracEquation = new FracEquation(dauPT, detailFrac.getFrac());
                pts.add(fracEquation);
            } else if (s.contains("\u29e5")) {
                ModelX modelX = listX.get(s);
                if (modelX != null) {
                    if(sign.equals("-")){
                        modelX.negative();
                    }
                    PTMau.append(sign).append(s);
                }
            } else {
                if(s.equalsIgnoreCase("0"))
                    continue;
                if(s.startsWith("\u225a")){
                    s = s.substring(1, s.length() -1);
                    String data1[] = Utils4.splitValue(s);
                    Frac frac = new Frac(data1[0], data1[1]);
                    FracEquation fracEquation = new FracEquation(sign, frac);
                    pts.add(fracEquation);
                }
                else{
                    PTMau.append(sign).append(s);
                    Frac frac = new Frac(s, "1");
                    FracEquation fracEquation = new FracEquation(sign, frac);
                    pts.add(fracEquation);
                }   
            }
        }

        for (String s : nghiem2) {
            String sign = "-";
            if(s.startsWith("+")){
                s = s.substring(1);
                sign = "-";
            }
            else if(s.startsWith("-")){
                s = s.substring(1);
                sign = "+";
            }
            if (s.contains("\u29eb")) {
                FracEquation detailFrac = getFracInN(s);
                String dauPT = UtilsCalc.fixDauLap(sign + detailFrac.getDau());
                PTTu.append(dauPT).append(detailFrac.getFrac().getDisplay());
                FracEquation fracEquation = new FracEquation(dauPT, detailFrac.getFrac());
                pts.add(fracEquation);
            } else if (s.contains("\u29e5")) {
                ModelX modelX = listX.get(s);
                if (modelX != null) {
                    if(sign.equals("-")){
                        modelX.negative();
                    }
                    PTMau.append(sign).append(s);
                }
            } else {
                if(s.equalsIgnoreCase("0"))
                    continue;
                if(s.startsWith("\u225a")){
                    s = s.substring(1, s.length() -1);
                    String data1[] = Utils4.splitValue(s);
                    Frac frac = new Frac(data1[0], data1[1]);
                    FracEquation fracEquation = new FracEquation(sign, frac);
                    pts.add(fracEquation);
                }
                else{
                    PTMau.append(sign).append(s);
                    Frac frac = new Frac(s, "1");
                    FracEquation fracEquation = new FracEquation(sign, frac);
                    pts.add(fracEquation);
                }
            }
        }

        List<Frac> list = new ArrayList<>();
        for (FracEquation fracEquation : pts) {
            String b = fracEquation.getFrac().getMauSo();
            String a = fracEquation.getFrac().getTuSo();
            if(fracEquation.getDau().equals("-")){
                a = "-" + Utils.getAddNgoac(a);
            }
            Frac frac = new Frac(a, b);
            list.add(frac);
        }
        return parserMs(list);
    }
    
    
    private NghiemTraVe solveEquationX(List<ModelX> list, final int op) throws MyException, NumberException, MyExceptionState{
        
        int tongSo = list.size();
        List<Integer> listMu = new ArrayList<>();
        int mu = 0;
        for(int i = 0; i < tongSo; i++){
            if(calcModelX(list.get(i), false).getType() != 0)
                throw new IllegalStateException("Khong giai duoc");
            int muI = calcModelX(list.get(i), false).intValueExact();
            listMu.add(muI);
            mu = muI > mu ? muI : mu;
        }
        if(listMu.size() > 1){
            int muCuoi = listMu.get(listMu.size() - 1);
            if(muCuoi > 0){
                // factor out x^muCuoi and solve the remaining equation
                List<ModelX> listNew = new ArrayList<>();
                for (int i = 0; i < tongSo; i++){
                    int muI = listMu.get(i);
                    ModelX modelX = list.get(i);

                    ModelX modelXNew = new ModelX(modelX.getACalc(), "" + (muI - muCuoi));
                    listNew.add(modelXNew);
                }
                NghiemTraVe nghiem = solveEquationX(listNew, op);
                String ptGoc = getDisplay(list);
                String ptSau = getDisplay(listNew);
                String anX;
                if (muCuoi == 1) {
                    anX = baseLanguage.rut_x() + "\u2a5a "
                            + Utils.math(ptGoc)
                            + "\u2a5a = \u2a32( " + Utils.math(ptSau) + " )";
                } else {
                    anX = baseLanguage.rut_x() + "\u2a5a "
                            + Utils.math(ptGoc)
                            + "\u2a5a = "
                            + Utils.math(Utils.mu("\u2a32", muCuoi + ""))
                            + " \u00d7 ( " + Utils.math(ptSau) + " )";
                }
                anX += "\u2a5a => \u2a32 = " + "0";
                
                anX += "\u2a5a" + baseLanguage.hoac() + " " + 
                        Utils.math(ptSau) + " = 0";
                anX += "\u2a5a" + baseLanguage.chung_ta_tiep_tuc_giai_pt();
                anX += "\u2a5a" + Utils.math(ptSau) + " = 0";
                anX += "\u2a5a => " + nghiem.getDetail();
                
                Nghiem[] nghiems0 = nghiem.getNghiems();
                Nghiem[] nghiemMoi = new Nghiem[nghiems0.length + 1];
                Nghiem nghiemCuoi = new Nghiem(ModelTypeNum.instanceNum(0), "=");
                nghiemMoi[0] = nghiemCuoi;
                
                System.arraycopy(nghiems0, 0, nghiemMoi, 1, nghiems0.length);
                
                return new NghiemTraVe(nghiemMoi, anX);
            }
        }
        if(mu == 2){
            return solveBac2(list, op);
        }
        if(mu == 3){
            if(op == 0){
                return solveBac3(list, op);
            }
            throw new IllegalStateException("Khong giai duoc");
        }
        if(list.size() == 1){
            ModelX modelX = list.get(0);
            boolean hasNum = calcModelX(modelX, false).signum() != 0;

            if(hasNum){
                ModelTypeNum A = calcModelX(modelX, true);
                ModelTypeNum B = calcModelX(modelX, false);
                return solveAX(A, B, op);
            }
            else{
                throw new IllegalStateException("Khong giai duoc");
            }
        }
        if(list.size() == 2){
            ModelX modelX1 = list.get(0);
            ModelX modelX2 = list.get(1);

            ModelTypeNum A1 = calcModelX(modelX1, true);
            ModelTypeNum A2 = calcModelX(modelX2, true);

            ModelTypeNum B1 = calcModelX(modelX1, false);
            ModelTypeNum B2 = calcModelX(modelX2, false);

            BigDecimal bigDecimal = B1.calculate();

            boolean coefB1Zero = B1.signum() == 0;
            boolean coefB2Zero = B2.signum() == 0;

            if(!coefB1Zero && !coefB2Zero){
                return solveAxBx(A1, A2, B1, B2);
            }

            else if(bigDecimal.compareTo(BigDecimal.ONE) == 0){
                return solveBac1(A1, A2, op);
            }
            else{
                if(op == 0){
                    return solveAxB(A1, A2, B1);
                }
                throw new IllegalStateException("Khong giai duoc");
            }
        }
        
        throw new IllegalStateException("Khong giai duoc");
    }
    
    private NghiemTraVe solveListX2(List<ModelX2> list, final int op) throws MyException, NumberException, MyExceptionState {
        ModelX2 modelX = list.get(0);
        int mu = modelX.getMu();
        if (mu == 1) {
            ModelTypeNum A = modelX.getA();
            ModelTypeNum B = null;
            if (list.size() > 1) {
                B = list.get(1).getA();
            }
            return solveBac1(A, B, op);
        }
        if (mu == 2) {
            return giaiBac2(list, op);
        }
        if (mu == 3) {
            if (op == 0) {
                return giaiBac3(list, op);
            }
            throw new IllegalStateException("Khong giai duoc");
        }
        if (mu == 0) {
            return concludeConstantIneq(list, op);
        }
        return null;
    }

    private DetailSolve tinhCap7(String s) throws MyException, NumberException, MyExceptionState {
        String expr = UtilsCalc.fixDauLap(s);
        int end = expr.length();
        StringBuilder phanX = new StringBuilder();
        StringBuilder phanSo = new StringBuilder();
        int start = 0;
        // split on + and -, terms with x go to phanX, plain numbers to phanSo
        for (int i = 1; i < end; i++) {
            char c = expr.charAt(i);
            if (c != '+' && c != '-') {
                if (i != end - 1) {
                    continue;
                }
                String term = expr.substring(start);
                if (isHaveX(term)) {
                    phanX.append(parserCongTruChuaX(term));
                } else if (!term.startsWith("+") && !term.startsWith("-")) {
                    phanSo.append("+").append(term);
                } else {
                    phanSo.append(term);
                }
            } else {
                String term = expr.substring(start, i);
                if (isHaveX(term)) {
                    phanX.append(parserCongTruChuaX(term));
                } else if (!term.startsWith("+") && !term.startsWith("-")) {
                    phanSo.append("+").append(term);
                } else {
                    phanSo.append(term);
                }
            }
            start = i;
        }
        if (phanSo.length() == 0) {
            return new DetailSolve(phanX.toString(), "");
        }
        ModelTypeNum tongSo = calcValue(phanSo.toString());
        String detail = expr + " = " + Utils.math(phanX.toString()) + " + " + Utils.math(tongSo.getDisplay()) + " ";
        return new DetailSolve(phanX + "+" + tongSo.getDataCalc(), detail);
    }

    private DetailSolve tinhChia2(String s) throws NumberException, MyException, MyExceptionState {
        String expr = Utils.addZ(s);
        int indexChia = expr.indexOf("\u00f7");
        int traiNhan = Utils4.getTraiNhan(expr, indexChia);
        int phaiNhan = Utils4.getPhaiNhan(expr, indexChia);
        String trai = expr.substring(traiNhan, indexChia);
        String phai = expr.substring(indexChia + 1, phaiNhan);
        String exprGoc = Utils.removeZ(expr);
        String traiGoc = Utils.removeZ(trai);
        String phaiGoc = Utils.removeZ(phai);
        DetailSolve detailTrai = tinhDetail(traiGoc, false);
        DetailSolve detailPhai = tinhDetail(phaiGoc, false);
        String valuesTrai = detailTrai.values;
        String valuesPhai = detailPhai.values;
        String detail = "";
        if (!detailTrai.detail.isEmpty()) {
            detail = Utils.math(detailTrai.detail) + "\u2a5a";
        }
        if (!detailPhai.detail.isEmpty()) {
            detail = detail + Utils.math(detailPhai.detail) + "\u2a5a";
        }
        boolean haveX = isHaveX(valuesTrai) || isHaveX(valuesPhai);
        if (haveX) {
            throw new IllegalStateException("ItemNum1 khong ton tai");
        }
        return new DetailSolve(parserComponentNhanChia(exprGoc, traiNhan, phaiNhan,
                addDetail(new ItemEquation("\u00f7", valuesTrai + "\u00f7" + valuesPhai, haveX))), detail);
    }

    private DetailSolve tinhDetail(String s, boolean z) throws MyException, NumberException, MyExceptionState {
        if (!UtilsNew.isEmpty(s)) {
            if (s.equals("\u2a32")) {
                return new DetailSolve(addX(new ModelX("1", "1")), "");
            }
            if (!s.contains("\u2a32") && !s.contains("\u29eb") && !s.contains("\u29e5")) {
                return new DetailSolve(s, "");
            }
            return tinhNew(s, z);
        }
        return new DetailSolve("", "");
    }

    private DetailSolve tinhNew(String str, boolean ngoac) throws MyException, NumberException, MyExceptionState {
        String s1 = UtilsCalc.fixDauLap(Utils.removeZ(str));
        String s2 = tinhCap1(s1);
        String s3 = tinhCap2(s2);
        String s4 = tinhCap3(s3);
        String s5 = tinhCap5(s4);

        if (s5.contains("\u29ba")) {
            s5 = s5.replaceAll("\u29ba", "-");
        }

        s5 = UtilsCalc.fixDauLap(s5);

        s5 = s5.replaceAll("\u2244", "\u00d7");
        s5 = s5.replaceAll("\u22c7", "\u00f7");

        DetailSolve ds6;

        if (ngoac) {
            ds6 = new DetailSolve(s5, "");
        } else {
            ds6 = tinhCap6(s5);
        }

        DetailSolve dsCap7 = tinhCap7(ds6.values);

        String doanNghiem = ds6.detail;

        if (!UtilsNew.isEmpty(dsCap7.detail)) {
            doanNghiem += "<=> " + dsCap7.detail;
        }

        return new DetailSolve(dsCap7.values, doanNghiem);
    }

    private DetailSolve tinhNhan(String str) throws NumberException, MyException, MyExceptionState {
        str = Utils.addZ(str);

        int index = str.indexOf("\u00d7");

        int begin = Utils4.getTraiNhan(str, index);

        int end = Utils4.getPhaiNhan(str, index);

        String str1 = str.substring(begin, index);
        String str2 = str.substring(index + 1, end);

        str = Utils.removeZ(str);
        str1 = Utils.removeZ(str1);
        str2 = Utils.removeZ(str2);

        DetailSolve ds1 = tinhDetail(str1, false);
        DetailSolve ds2 = tinhDetail(str2, false);

        DetailSolve ds11 = tinhDetail(ds1.values, false);
        DetailSolve ds22 = tinhDetail(ds2.values, false);

        String values = ds11.values;
        String values2 = ds22.values;

        String detail = "";

        if (!ds1.detail.isEmpty()) {
            detail += Utils.math(ds1.detail) + "\u2a5a";
        }
        if (!ds2.detail.isEmpty()) {
            detail += Utils.math(ds2.detail) + "\u2a5a";
        }

        boolean haveX = isHaveX(values) || isHaveX(values2);

        if (haveX) {
            DetailSolve newItem = nhan2PhanTu(values, values2);

            String newStr = parserComponentNhanChia(str, begin, end, newItem.values);

            detail += Utils.math(parserComponentNhanChiaDetail(str, begin, end, newItem.values));

            str = newStr;

        } else {
            ItemEquation item = new ItemEquation("\u2244", values + "\u00d7" + values2, haveX);

            str = parserComponentNhanChia(str, begin, end, addDetail(item));
        }

        return new DetailSolve(str, detail);
    }

    private String tinhToanCap1(String str, String pheptinh) {
        switch (pheptinh) {
            case "(":
                return calcNgoac(str);
            default:
                return calcCommon(str, pheptinh);
        }
    }

    private String tinhToanCap2(String str, String pheptinh) throws MyException, NumberException, MyExceptionState {
        switch (pheptinh) {
            case "\u2ab5":
                return tinhMu(str);
            case "!":
                return tinhGiaiThua(str);
            case "\u00b0":
                return UtilsCalc.tinhDo(str);
            case "\u29bd":
                return tinhDrgRad(str);
            case "\u2298":
                return tinhDrgDo(str);
            case "\u29bc":
                return tinhDrgGrad(str);
            case "%":
                return tinhPhanTram3(str);
            default:
                return calcCommon(str, pheptinh);
        }
    }

    private String tinhToanCap5(String str, String pheptinh) {
        switch (pheptinh) {
            case "C":
                return toHop(str);
            case "P":
                return chinhHop(str);
            default:
                return str;
        }
    }

    private DetailSolve tinhToanCap6(String str, String pheptinh) throws MyException, NumberException, MyExceptionState {
        switch (pheptinh) {
            case "\u00d7":
                return tinhNhan(str);
            case "\u00f7":
                return tinhChia2(str);
            case "\u22c7":
                throw new IllegalStateException("ItemNum1 khong ton tai");
            default:
                return new DetailSolve(str, "");
        }
    }

    private String toHop(String str) {
        HeSo hs = Utils4.getToHop(str);

        String h1 = hs.getHeso1();
        String h2 = hs.getHeso2();

        String s = h1 + "C" + h2;

        int begin = str.indexOf(s);
        int end = s.length() + begin;

        if (s.contains("\u2a32") || s.contains("\u29eb")) {
            throw new IllegalStateException("Loi parserDetail do");
        }

        return parserComponent(str, "C", s, begin, end);
    }

    private String valueN(ItemEquation i) {
        if (i.getType().equalsIgnoreCase("(")) {
            return "(" + i.getValueInItem() + ")";
        }
        return i.getValueInItem();
    }

    public boolean check(String source, String pt) {
        return source.matches(pt);
    }

    public List<String> getListCongTru(String value) {
        if (Utils4.countChar(value, '+') + Utils4.countChar(value, '-') > 0) {
            List<String> list = new ArrayList<>();

            int begin = 0;

            int n = value.length();

            for (int i = 0; i < n; i++) {
                char c = value.charAt(i);

                if (c == '+' || c == '-') {
                    String sub = value.substring(begin, i);

                    if (!sub.isEmpty()) {
                        list.add(sub);
                    }

                    begin = i;
                } else if (UtilsNew.isCharLeft(c)) {
                    i++;
                    i = Utils4.getEndLToR(value, i);
                } else if (UtilsNew.isCharNgoac(c)) {
                    i++;
                    i = Utils4.getValuesNgoacTronTien(i, value);

                    if (i < value.length() && value.charAt(i) != ')') {
                        i--;
                    }
                }

                if (i == n - 1) {
                    String sub = value.substring(begin);

                    if (!sub.isEmpty()) {
                        list.add(sub);
                    }
                }
            }
            return list;
        } else {
            List<String> l1 = new ArrayList<>();
            l1.add(value);
            return l1;
        }
    }

    public NghiemTraVe giaiPhuongTrinhBac3(ModelTypeNum a1, ModelTypeNum b1, ModelTypeNum c1, ModelTypeNum d1, int typecatn) throws NumberException, MyExceptionState, MyException {
        int dInt = d1.signum();
        int cInt = c1.signum();
        int bInt = b1.signum();

        if (typecatn == 0) {

            //        a*x^3 + d = 0
            if (bInt == 0 && cInt == 0 && dInt != 0) {

                ModelTypeNum n = d1.negate();

                String nDetail = n.getDisplayReal();

                ModelTypeNum negativeCV = UtilsSolve.calc(Utils.can(3L, Utils.frac(n.getDataCalcReal(), a1.getDataCalc())));

                String h1 = (a1.getType() == 0 && a1.getA().compareTo(BigDecimal.ONE) == 0) ? "" : a1.getDisplay();

                String pt = " " + Utils.math(h1 + "\u2a32\u2ab53\u2ab6" + addNum(d1)) + " = 0";
                pt += "\u2a5a=> " + Utils.math(h1 + "\u2a32\u2ab53\u2ab6") + " = " + Utils.math(nDetail);
                pt += "\u2a5a=> " + Utils.math("\u2a32\u2ab53\u2ab6") + " = " + Utils.math(Utils.frac(nDetail, h1));
                pt += "\u2a5a=> \u2a32 = " + Utils.math(negativeCV.getDisplayReal());

                return new NghiemTraVe(new Nghiem[]{new Nghiem(negativeCV, "=")}, pt);

            } else if (dInt == 0 && cInt != 0) {
//            a*x^3 + b*x^2 + c*x = 0
//                => x(a*x^2 + b*x + c) = 0

                try {
                    String h1 = (a1.getType() == 0 && a1.getA().compareTo(BigDecimal.ONE) == 0) ? "" : a1.getDisplay();

                    String a11 = h1 + "\u2a32\u2ab53\u2ab6" + addNum(b1) + "\u2a32\u2ab52\u2ab6 " + addNum(c1) + "\u2a32"; // a*x^3 + b*x^2 + c*x
                    String a22 = h1 + "\u2a32\u2ab52\u2ab6" + addNum(b1) + "\u2a32 " + addNum(c1); // a*x^2 + b*x + c

                    String pt = " " + Utils.math(a11) + " = 0";
                    pt += "\u2a5a=> \u2a32( " + Utils.math(a22) + " ) = 0";
                    pt += "\u2a5a=> \u2a32 = 0";

                    pt += "\u2a5a=> " + Utils.math("\u22e6\u2a32 = 0 _" + a22 + " = 0\u22e7");
                    pt += "\u2a5a";
                    pt += "\u2a5a\u2219  " + Utils.math(a22) + " = 0";

                    NghiemTraVe nghiemTraVe = getNghiemBac2(a1, b1, c1, 0);

                    pt += "\u2a5a" + nghiemTraVe.getDetail();

                    List<Nghiem> list = new ArrayList<>(Arrays.asList(nghiemTraVe.getNghiems()));
                    list.add(new Nghiem(ModelTypeNum.instanceNum(0), "="));

                    Nghiem[] nghiems = new Nghiem[list.size()];

                    for (int i = 0; i < list.size(); i++) {
                        nghiems[i] = list.get(i);
                    }
                    return new NghiemTraVe(nghiems, pt);
                } catch (Exception e) {
                }

                return new NghiemTraVe(new Nghiem[]{new Nghiem(ModelTypeNum.instanceNum(0), "=")}, "");
            } else {
//              x^3 - Sx^2 + Px - T = (x-m)(x^2-Mx+N)
                ModelTypeNum mNghiem = checkNghiemDep(a1, b1, c1, d1);

                if (mNghiem != null) {
                    String h1 = (a1.getType() == 0 && a1.getA().compareTo(BigDecimal.ONE) == 0) ? "" : a1.getDisplay();
                    String ptStart = Utils.math(h1 + "\u2a32\u2ab53\u2ab6" + addNum(b1) + "\u2a32\u2ab52\u2ab6" + addNum(c1) + "\u2a32 " + addNum(d1));

                    NghiemTraVe kq = bac3TheoHoocne(a1, b1, c1, d1, mNghiem, ptStart);

                    String s1 = " " + getTextDoanNghiem(mNghiem.getDisplay(), ptStart) + "\u2a5a => " + kq.getDetail();

                    Nghiem[] arrBanDau = kq.getNghiems();

                    Nghiem[] arr = new Nghiem[arrBanDau.length + 1];

                    arr[0] = new Nghiem(mNghiem, "=");

                    System.arraycopy(arrBanDau, 0, arr, 1, arrBanDau.length);

                    return new NghiemTraVe(arr, s1);
                } else {
                    throw new IllegalStateException("Khong giai duoc");
                }
            }
        } else {
            throw new IllegalStateException("no suport");
        }
    }

    public NghiemTraVe parserEquations(DetailSolve vl, DetailSolve vr, int typecanh) throws MyException, NumberException, MyExceptionState {

        List<String> list1 = getListCongTru(vl.values);
        List<String> list2 = getListCongTru(vr.values);

        List<String> all = new ArrayList<>(list1);
        all.addAll(list2);

        StringBuilder sbList = new StringBuilder();

        for (String item : all) {
            if (item.contains("\u29eb")) {

                while (item.contains("\u29eb")) {
                    item = replaceN2(item);
                }

                sbList.append(item);

            } else if (item.contains("\u2a32") || item.contains("\u29e5")) {
                sbList.append(item);
            }
        }

        String str3 = sbList.toString();

        if (check(str3, "[0-9+-]+")) {
            return new NghiemTraVe(new Nghiem[]{}, "");
        } else if (check(str3, "[0-9\u29e5\u22fc+-]+")) {
            return parseDataLAndR(fixDauThua(vl.values), fixDauThua(vr.values), typecanh);
        } else if (check(str3, "[0-9\u225a+-]+")) {
            return solveEquationFrac(vl, vr);
        } else if (check(str3, "[0-9\u225a\u29e5\u22fc+-]+")) {
            return solveEquationFrac(vl, vr);
        } else {
            ItemEquation itemL = listCalculations.get(vl.values);
            String vll = itemL != null ? itemL.getValueInItem() : vl.values;

            ItemEquation itemR = listCalculations.get(vr.values);
            String vrr = itemR != null ? itemR.getValueInItem() : vr.values;

            NghiemTraVe nghiemTraVe = parseDataLAndR(vll, vrr, typecanh);

            String detail = " " + removeCongDauDong(nghiemTraVe.getDetail());

            detail = replaceNMV(detail, false);

            return new NghiemTraVe(nghiemTraVe.getNghiems(), detail);
        }
    }

    NghiemTraVe parserEquations(String eq) throws MyException, NumberException, MyExceptionState {
        int typeCanh = 0;

        if (eq.contains("<")) {
            typeCanh = 1;
        } else if (eq.contains("\u2264")) {
            typeCanh = 2;
        } else if (eq.contains(">")) {
            typeCanh = 3;
        } else if (eq.contains("\u2265")) {
            typeCanh = 4;
        }

        try {
            NghiemTraVe nt = new PaserEquationFrac(baseLanguage).parserFrac(eq, typeCanh);
            if (nt != null) {
                return nt;
            }
        } catch (Exception ignored) {
        }

        try {
            Equation3Result eq3Res = new PaserEquation3().parserEquations(eq, typeCanh);
            List<ModelX2> listX2 = eq3Res.getX2Result();

            if (listX2 != null) {
                NghiemTraVe nt = solveListX2(listX2, typeCanh);

                if (nt != null) {
                    String detail = eq3Res.getDetail();
                    detail = !detail.isEmpty() ? detail + "\u2a5a<=> " + nt.getDetail() : nt.getDetail();
                    nt.setDetail(detail);
                    return nt;
                }
            }

        } catch (Exception ignored) {
        }

        int viTriMau = eq.indexOf(mapOp(typeCanh));

        String sL = eq.substring(0, viTriMau);
        String sR = eq.substring(viTriMau + 1);

        sL = Utils.parserData(sL);
        sR = Utils.parserData(sR);

        DetailSolve dv1;

        boolean less = !sL.equals("0");

        if (less) {
            dv1 = BigNumber.isNumber(sL) ? new DetailSolve(sL, "") : tinhDetail(sL, false);
        } else {
            dv1 = new DetailSolve("0", "");
        }

        DetailSolve dv2;

        boolean less2 = !sR.equals("0");

        if (less2) {
            dv2 = BigNumber.isNumber(sR) ? new DetailSolve(sR, "") : tinhDetail(sR, false);
        } else {
            dv2 = new DetailSolve("0", "");
        }

        return parserEquations(dv1, dv2, typeCanh);
    }

    public NghiemTraVe solveEquations(String eq) throws MyException, NumberException, MyExceptionState {
        return parserEquations(eq);
    }

    String tinhCap1(String str) {
        String traiStar = UtilsCalc.getTraiNhatCap1(str, UtilsCalc.cap1);

        while (!traiStar.isEmpty()) {
            str = tinhToanCap1(str, traiStar);
            traiStar = UtilsCalc.getTraiNhatCap1(str, UtilsCalc.cap1);
        }
        return str;
    }

    String tinhCap2(String str) throws MyException, NumberException, MyExceptionState {
        String traiCap2 = UtilsCalc.getTraiNhatCap1(str, UtilsCalc.cap2);

        while (!traiCap2.isEmpty()) {
            str = tinhToanCap2(str, traiCap2);

            traiCap2 = UtilsCalc.getTraiNhatCap1(str, UtilsCalc.cap2);
        }
        return str;
    }

    String tinhCap3(String str) {
        while (str.contains("\u2abb")) {
            str = calcCommon(str, "\u2abb");
        }

        while (str.contains("\u225a")) {
            str = calcCommon(str, "\u225a");
        }
        return str;
    }

    String tinhCap5(String str) {
        String traiCap5 = UtilsCalc.getTraiNhatCap1(str, UtilsCalc.cap5);
        while (!traiCap5.isEmpty()) {
            str = tinhToanCap5(str, traiCap5);
            traiCap5 = UtilsCalc.getTraiNhatCap1(str, UtilsCalc.cap5);
        }
        return str;
    }

    DetailSolve tinhCap6(String str) throws MyException, NumberException, MyExceptionState {
        String traiCap6 = UtilsCalc.getTraiNhatCap1(str, UtilsCalc.cap6);

        StringBuilder sb = new StringBuilder();

        while (!traiCap6.isEmpty()) {
            DetailSolve ds6 = tinhToanCap6(str, traiCap6);
            str = ds6.values;
            sb.append(ds6.detail);
            traiCap6 = UtilsCalc.getTraiNhatCap1(str, UtilsCalc.cap6);
        }
        return new DetailSolve(str, sb.toString());
    }

    String tinhDrgDo(String str) {
        int index = str.indexOf("\u2298");

        int viTriTrai = Utils4.getTraiCap2(str, index);

        String s1 = str.substring(viTriTrai, index);

        int viTriTrai2 = str.indexOf(s1 + "\u2298");

        int viTriPhai2 = index + 1;

        if (s1.contains("\u2a32") || s1.contains("\u29eb")) {
            throw new IllegalStateException("Loi parserDetail do");
        }

        return parserComponent(str, "\u2298", s1, viTriTrai2, viTriPhai2);
    }

    String tinhDrgGrad(String str) {
        int index = str.indexOf("\u29bc");

        int viTriTrai = Utils4.getTraiCap2(str, index);

        String s1 = str.substring(viTriTrai, index);

        int viTriTrai2 = str.indexOf(s1 + "\u29bc");

        int viTriPhai2 = index + 1;

        if (s1.contains("\u2a32") || s1.contains("\u29eb")) {
            throw new IllegalStateException("Loi parserDetail do");
        }

        return parserComponent(str, "\u29bc", s1, viTriTrai2, viTriPhai2);
    }

    String tinhDrgRad(String str) {
        int index = str.indexOf("\u29bd");

        int viTriTrai = Utils4.getTraiCap2(str, index);

        String s1 = str.substring(viTriTrai, index);

        int viTriTrai2 = str.indexOf(s1 + "\u29bd");

        int viTriPhai2 = index + 1;

        if (s1.contains("\u2a32") || s1.contains("\u29eb")) {
            throw new IllegalStateException("Loi parserDetail do");
        }

        return parserComponent(str, "\u29bd", s1, viTriTrai2, viTriPhai2);
    }

    String tinhGiaiThua(String str) {
        String z = Utils.addZ(str);

        int index = z.indexOf("!");

        int viTriTrai = Utils4.getTraiCap2(z, index);

        String s1 = z.substring(viTriTrai, index);

        str = Utils.removeZ(z);
        z = Utils.removeZ(s1);

        int viTriTrai2 = str.indexOf(z + "!");

        int viTriPhai2 = index + 1;

        if (z.contains("\u2a32") || z.contains("\u29eb")) {
            throw new IllegalStateException("Loi parserDetail do");
        }

        return parserComponent(str, "!", z, viTriTrai2, viTriPhai2);
    }

    String tinhMu(String str) throws MyException, NumberException, MyExceptionState {
        int index = str.indexOf("\u2ab5");

        HeSo hs = Utils4.getMu(str, index);

        int viTriPhai = index + 2 + hs.getHeso2().length();

        String h1 = hs.getHeso1();
        String h2 = hs.getHeso2();

        int viTriTrai = index - h1.length();

        if (h1.equals("\u2a32")) {
            return UtilsCalc.changeValues(str, viTriTrai, viTriPhai, addX(new ModelX("1", h2)));
        } else {
            String sA = tinhDetail(h1, true).values;
            String sMu = tinhDetail(h2, true).values;

            if (sA.startsWith("\u29e5")) {
                ModelX modelX = listX.get(sA);
                if (modelX != null) {
                    return UtilsCalc.changeValues(str, viTriTrai, viTriPhai, addX(new ModelX(modelX.getACalc(), modelX.getMuCalc() + "\u2244" + sMu)));
                }
            }

            return parserComponent(str, "\u2ab5", h1 + "\u2a58" + h2, viTriTrai, viTriPhai);
        }
    }

    String tinhPhanTram3(String str) {
        int index = str.indexOf("%");

        int viTriTrai = Utils4.getTraiCap2(str, index);

        String s1 = str.substring(viTriTrai, index);

        int viTriTrai2 = str.indexOf(s1 + "%");

        if (s1.contains("\u2a32") || s1.contains("\u29eb")) {
            throw new IllegalStateException("Loi parserDetail do");
        }

        return parserComponent(str, "%", s1, viTriTrai2, index + 1);
    }
}
