package com.calnera.calcpro.equation;

import com.calnera.calcpro.ModelTypeNumUtils;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.UtilsCalc;
import com.calnera.calcpro.UtilsNew;
import com.calnera.calcpro.enum_app.TYPE_GRAPH;
import com.calnera.calcpro.exception.MyException;
import com.calnera.calcpro.exception.MyExceptionState;
import com.calnera.calcpro.exception.NumberException;
import com.calnera.calcpro.model.Frac;
import com.calnera.calcpro.model.ModelTypeNum;
import com.calnera.calcpro.model.graph.ModelGraph;
import com.calnera.calcpro.string.BaseLanguage;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Turns equation strings into solutions with step-by-step display text. listX maps term keys to
 * ModelX objects, and solveEquationFrac looks those entries up and negates them in place.
 */
public class PaserEquation {

    private final HashMap<String, ModelX> listX = new HashMap<>();
    private final BaseLanguage baseLanguage;

    /**
     * Pairs a computed value string with the display steps that produced it. An empty detail means
     * there is no step to show.
     */
    private static class DetailSolve {
        private final String values;
        private final String detail;

        public DetailSolve(String values, String detail) {
            this.values = values;
            this.detail = detail;
        }
    }
    
    private NghiemTraVe solveBac1(ModelTypeNum a, ModelTypeNum b, int op) throws NumberException, MyExceptionState, MyException{
        String coefS = a.getDisplayReal();
        // A null b means there is no constant term. It is solved as zero, but the displayed
        // equation leaves out the "+constant" part.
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
                // An unknown op is reported as having no solution.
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

        // Dividing by a negative coefficient flips an inequality but not an equality (op 0).
        // chuyenVe is built before this, so the transposed line keeps the original direction,
        // while the final line and the Nghiem carry the flipped one.
        if (aSignum < 0 && op != 0) {
            timYBang += " (change direction due to negative division)";
            opS = invertOp(opS);
        }

        displayEquation += chuyenVe + "\u2a5a" + timYBang;
        
        // The root is -b/a, e.g. a=2, b=6 gives -3. a is non-zero here because the zero case
        // returned above.
        ModelTypeNum ketQuaDuoi = ModelTypeNumUtils.chia2Num(constNum.negate(), a, true);
        if (op == 0) {
            String nhanChia = "";
            // The unreduced fraction step is shown only when either operand has a non-zero type.
            // Otherwise the value is printed directly.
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
    
    /**
     * Exponents 2, 1 and 0 fill a, b and c. A missing degree stays "0", other exponents are
     * ignored, and a repeated exponent keeps the last term. intValueExact throws
     * ArithmeticException for a non-integer exponent.
     */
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
    
    /**
     * Returns an empty array, one root or two roots depending only on the sign of delta.
     */
    private ModelTypeNum[] solveBac2(ModelTypeNum A, ModelTypeNum B, ModelTypeNum C) throws NumberException, MyExceptionState, MyException{
        String sA = A.getDataCalc();
        String sB = B.getDataCalc();
        String sC = C.getDataCalc();
        String delta = "(" + sB + ")\u2ab52\u2ab6-4\u00d7(" + sA + ")\u00d7(" + sC + ")";

        // delta is built from B, A and C as an expression string and is evaluated here only for
        // its sign.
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
            // r1 and r2 differ only in the sign before deltaModel, so n1 is the minus branch and
            // n2 the plus branch.
            String r1 = "\u225a" + "-" + sB + "-" + deltaModel.getDataCalc()
                    + "_" + 2 + "\u00d7" + sA + "\u225c";
            String r2 = "\u225a" + "-" + sB + "+" + deltaModel.getDataCalc()
                    + "_" + 2 + "\u00d7" + sA + "\u225c";
            
            ModelTypeNum n1 = calcValue(r1);
            ModelTypeNum n2 = calcValue(r2);
            return new ModelTypeNum[]{n1, n2};
        }
    }
    
    /**
     * Exponents 3..0 fill a..d. Missing degrees stay "0" and a repeated exponent keeps the last
     * term.
     */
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

        // Left-side terms keep their own sign, and an unsigned term counts as "+". A literal "0"
        // term is skipped.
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
                        // This negates the ModelX stored in listX itself, so later lookups of the
                        // same key see the negated term.
                        modelX.negative();
                    }
                    PTMau.append(sign).append(s);
                }
            } else {
                if(s.equalsIgnoreCase("0"))
                    continue;
                if(s.startsWith("\u225a")){
                    // Drops the first and last characters around the value, then splits the rest
                    // into numerator and denominator.
                    s = s.substring(1, s.length() -1);
                    String data1[] = Utils4.splitValue(s);
                    Frac frac = new Frac(data1[0], data1[1]);
                    FracEquation fracEquation = new FracEquation(sign, frac);
                    pts.add(fracEquation);
                }
                else{
                    PTMau.append(sign).append(s);
                    // A plain number becomes a fraction over "1".
                    Frac frac = new Frac(s, "1");
                    FracEquation fracEquation = new FracEquation(sign, frac);
                    pts.add(fracEquation);
                }   
            }
        }

        for (String s : nghiem2) {
            // Right-side terms are moved across, so every sign is inverted. An unsigned term,
            // being positive, becomes "-".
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

        // Folds each sign into its numerator, parenthesised when negative, so parserMs receives
        // signed fractions only.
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
            // Only exponents of type 0 are accepted. Anything else aborts the solve.
            if(calcModelX(list.get(i), false).getType() != 0)
                throw new IllegalStateException("Khong giai duoc");
            int muI = calcModelX(list.get(i), false).intValueExact();
            listMu.add(muI);
            mu = muI > mu ? muI : mu;
        }
        // The last term's exponent is taken as the smallest, so this relies on the list being
        // ordered by falling exponent. For exponents 3 and 1, muCuoi is 1 and the reduced equation
        // has exponents 2 and 0.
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
                // The reduced equation is solved with the same op, but the extra root 0 is always
                // tagged "=". The combined result carries no graph.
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
                // Root 0 from the factored-out power goes first, followed by the roots of the
                // reduced equation.
                nghiemMoi[0] = nghiemCuoi;
                
                System.arraycopy(nghiems0, 0, nghiemMoi, 1, nghiems0.length);
                
                return new NghiemTraVe(nghiemMoi, anX);
            }
        }
        // Degree dispatch runs before the term-count checks, so any degree-2 or degree-3 list is
        // handled here whatever its size.
        if(mu == 2){
            return solveBac2(list, op);
        }
        if(mu == 3){
            // Degree 3 is solved only as an equality.
            if(op == 0){
                return solveBac3(list, op);
            }
            throw new IllegalStateException("Khong giai duoc");
        }
        if(list.size() == 1){
            ModelX modelX = list.get(0);
            // A single term is solvable only when its calcModelX(..., false) value is non-zero.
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

            // Two terms with non-zero exponents go to solveAxBx.
            if(!coefB1Zero && !coefB2Zero){
                return solveAxBx(A1, A2, B1, B2);
            }

            else if(bigDecimal.compareTo(BigDecimal.ONE) == 0){
                return solveBac1(A1, A2, op);
            }
            else{
                if(op == 0){
                    // Any other two-term shape is solved only as an equality.
                    return solveAxB(A1, A2, B1);
                }
                throw new IllegalStateException("Khong giai duoc");
            }
        }
        
        throw new IllegalStateException("Khong giai duoc");
    }
    
    private NghiemTraVe solveListX2(List<ModelX2> list, final int op) throws MyException, NumberException, MyExceptionState {
        // Dispatch uses the first element's exponent, so the list must start with the
        // highest-degree term.
        ModelX2 modelX = list.get(0);
        int mu = modelX.getMu();
        if (mu == 1) {
            ModelTypeNum A = modelX.getA();
            ModelTypeNum B = null;
            // With a single term, B stays null and solveBac1 treats the constant as zero.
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
        // Any other leading exponent yields null, so callers must handle a null result.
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
                // At the last character the remainder through the end is taken as the final term.
                if (i != end - 1) {
                    continue;
                }
                String term = expr.substring(start);
                if (isHaveX(term)) {
                    phanX.append(parserCongTruChuaX(term));
                } else if (!term.startsWith("+") && !term.startsWith("-")) {
                    // Unsigned numeric terms get a "+" so that phanSo is one signed sum. For
                    // example, "3" and "-1" become "+3-1", which totals 2.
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
            // start moves onto the sign, so each sign stays with the term that follows it.
            start = i;
        }
        // With no numeric part, the terms are returned unchanged and there is no detail line.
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
        // Only non-empty sub-details are shown, each followed by a line break.
        if (!detailTrai.detail.isEmpty()) {
            detail = Utils.math(detailTrai.detail) + "\u2a5a";
        }
        if (!detailPhai.detail.isEmpty()) {
            detail = detail + Utils.math(detailPhai.detail) + "\u2a5a";
        }
        boolean haveX = isHaveX(valuesTrai) || isHaveX(valuesPhai);
        // Both operands of a division must reduce to values without the variable. Otherwise the
        // solve aborts.
        if (haveX) {
            throw new IllegalStateException("ItemNum1 khong ton tai");
        }
        return new DetailSolve(parserComponentNhanChia(exprGoc, traiNhan, phaiNhan,
                addDetail(new ItemEquation("\u00f7", valuesTrai + "\u00f7" + valuesPhai, haveX))), detail);
    }

    private DetailSolve tinhDetail(String s, boolean z) throws MyException, NumberException, MyExceptionState {
        // Empty input gives an empty value and detail. A lone variable symbol is registered as a
        // ModelX("1", "1"). Input without any of the three markers is returned as it is.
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

}
