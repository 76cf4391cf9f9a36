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

// Equation parser: helpers for building step-by-step solution text, calculating cubic
// and quadratic pieces, and looking up stored calculations and x-terms.
public class PaserEquation {
    private final HashMap<String, ItemEquation> listCalculations = new HashMap<>();
    private final HashMap<String, ModelX> listX = new HashMap<>();
    private int id, id2;
    private final BaseLanguage baseLanguage;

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
     * Zero and positive values get " + ". Negative values rely on their display carrying the minus
     * sign.
     */
    private static String addNum(ModelTypeNum sys) throws NumberException, MyExceptionState{
        if(sys.signum() >= 0){
            return " + " + sys.getDisplay();
        } else {
            return " " + sys.getDisplay();
        }
    }
    /**
     * Uses its own counter id2 and prefix, so X keys never collide with calculation keys.
     */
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

    /**
     * Synthetic (Horner) division of a·x³+b·x²+c·x+d by (x − nghiemN) gives the quotient a·x² +
     * sys2_1·x + sys2_2. The remainder is never formed, so nghiemN must already be a root.
     * Example: a=1, b=−6, c=11, n=1 gives sys2_1=−5, sys2_2=6, so x²−5x+6.
     */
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

        // Any failure in the quadratic step drops the text built so far and returns no roots with
        // empty detail.
        try{
            NghiemTraVe bac2 = getNghiemBac2(a, sys2_1, sys2_2, 0);
            String detail = s + "\u2a5a" + bac2.getDetail();
            return new NghiemTraVe(bac2.getNghiems(), detail);
        } catch (Exception e){
            return new NghiemTraVe(new Nghiem[]{}, "");
         }
    }

    private ModelTypeNum calcBac2(ModelTypeNum a, ModelTypeNum b,
                                  ModelTypeNum c, ModelTypeNum x) throws MyException, NumberException, MyExceptionState {
        ModelTypeNum sys2_1 = ModelTypeNumUtils.nhan2Num(x, x, true);
        ModelTypeNum sys2_2 = ModelTypeNumUtils.nhan2Num(b, x, true);

        sys2_2 = ModelTypeNumUtils.add2Num(sys2_2, c, true);
        sys2_1 = ModelTypeNumUtils.nhan2Num(a, sys2_1, true);

        ModelTypeNum result = ModelTypeNumUtils.add2Num(sys2_1, sys2_2, true);
        return result;
    }
    /**
     * Returns detail unchanged when op is absent. Otherwise the operand is read starting just past
     * the first op.
     */
    private String calcCommon(String detail, String op){
        int start = detail.indexOf(op);
        if(start < 0) return detail;
        int end = start + 1;
        String exp = getValueInItem(detail, op, end);
        end += exp.length();
        return parserComponent(detail, op, exp, start, end);
    }

    private ModelTypeNum calcFxBac3(ModelTypeNum a,
                                    ModelTypeNum b, ModelTypeNum c,
                                    ModelTypeNum d, ModelTypeNum xVl) throws NumberException, MyExceptionState, MyException {
        String x = xVl.getDataCalc();
        String e = a.getDataCalc() + "\u2244(" + x + "\u2244" + x + "\u2244" + x + ")+" +  b.getDataCalc() + "\u2244(" + x + "\u2244" + x + ")+" + c.getDataCalc() + "\u2244" + x + "+" + d.getDataCalc();
        ModelTypeNum result= calcValue(e);
        return result;
    }

    /**
     * Typed values prefer the stored number and parse the text only when it is null. Other kinds
     * always parse the text.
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
     * end skips the operand plus both parentheses. Example: "(12)" gives start 0, exp "12", end 4.
     */
    private String calcNgoac(String detail) {
        int start = detail.indexOf("(");
        if(start < 0) return detail;
        String exp = Utils.getSin(detail, start + 1);
        return parserComponent(detail, "(", exp, start, exp.length() + start + 2);
    }
    /**
     * Placeholders must be replaced before sign clean-up, so that the signs they expand into are
     * cleaned as well.
     */
    private ModelTypeNum calcValue(String x) throws MyException, NumberException, MyExceptionState {
        x = replaceNMV(x, true);

        x = fixDauThua(x);
        ModelTypeNum result = UtilsCalc.calcResult(x, 0);
        return result;
    }

    /**
     * Tries the candidates in order and returns the first whose cubic value is exactly zero, or
     * null if none is. A root that only nearly gives zero is not accepted.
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
    /**
     * m is heso1 + "P" + heso2, so end = start + both lengths + 1 for the "P". Coefficients
     * containing either x marker are rejected before splicing.
     */
    private String chinhHop(String displayResponse){
        HeSo heSo = Utils4.getChinhHop(displayResponse);
        String heso1 = heSo.getHeso1();
        String heso2 = heSo.getHeso2();
        String m = (heso1 + "P" + heso2);
        int start = displayResponse.indexOf(m);
        int end = start + heso1.length() + heso2.length() + 1;
        if(m.contains("\u2a32") || m.contains("\u29eb"))
            throw new IllegalStateException("Loi parserDetail do");
        String detail = parserComponent(displayResponse, "P", m, start, end);
        return detail;
    }
    private int compareModelNums(ModelTypeNum x, ModelTypeNum y) throws MyExceptionState, MyException {
        return x.calculate().compareTo(y.calculate());
    }
    /**
     * Only the first term's coefficient is tested, since a constant either satisfies "op 0" for
     * every x or for none. Op 1 holds for negative, 2 for non-positive, 3 for positive and 4 for
     * non-negative constants. A null or empty list gives no roots and empty detail.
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
     * Divides f_n·x²+f_n_1·x+f0 by g_m·x+g0. Example: (x²+3x+2)/(x+1) gives q_n=1,
     * tempNumerator=3−1=2, q_n_1=2, r=2−2=0. "thuong" holds the quotient highest degree first and
     * "du" holds the remainder.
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
    /**
     * Repeated values are listed once, keyed by getValue. Only conditions after the first get the
     * "&" joiner. An empty list returns "".
     */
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
    private String getDisplay(List<ModelX> modelXes) throws NumberException, MyExceptionState {
        StringBuilder sb = new StringBuilder();
        int i = 0;

        for(ModelX modelX: modelXes){
            sb.append(getDisplayX(modelX, i));
            i++;
        }
        return sb.toString();
    }
    /**
     * Exponent "1" shows the bare x, "0" shows no x, and anything else is shown as an exponent. A
     * coefficient of ±1 is dropped when x is shown. Only the first term goes without a separator;
     * later ones take it from ModelX.getA.
     */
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


    /**
     * Strips an optional sign, then the first and last characters, and splits at the first '_'
     * into numerator and denominator. The value must contain '_'.
     */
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
}
