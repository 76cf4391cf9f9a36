package com.calnera.calcpro.equation;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.UtilsCalc;
import com.calnera.calcpro.exception.MyException;
import com.calnera.calcpro.exception.MyExceptionState;
import com.calnera.calcpro.exception.NumberException;
import com.calnera.calcpro.model.ModelTypeNum;
import com.calnera.calcpro.string.BaseLanguage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PaserEquation {

    /** Map of equation items (intermediate computation results) */
    private final HashMap<String, ItemEquation> listCalculations = new HashMap<>();
    /** Map of unknown terms with their coefficient and exponent */
    private final HashMap<String, ModelX> listX = new HashMap<>();

    private final BaseLanguage baseLanguage;

    /**
     * Result holder for the terms of one side of an equation.
     * modelXs: list of terms with their coefficients.
     * detail: explanation text.
     * haveCalc: whether further calculation is needed.
     */
    private static class DetailSolve2 {
        /** List of terms */
        private final List<ModelX> modelXs;
        /** Explanation text */
        private final String detail;
        /** True if further calculation is needed */
        private final boolean haveCalc;

        /**
         * Constructs a DetailSolve2 result.
         *
         * @param modelXs  list of terms
         * @param detail   explanation text
         * @param haveCalc whether further calculation is needed
         */
        public DetailSolve2(List<ModelX> modelXs, String detail, boolean haveCalc) {
            this.modelXs = modelXs;
            this.detail = detail;
            this.haveCalc = haveCalc;
        }

    }

    /**
     * Simple result holder: evaluated value string + detail explanation.
     */
    private static class DetailSolve {
        /** Evaluated value string */
        private final String values;
        /** Explanation text */
        private final String detail;

        /**
         * Constructs a DetailSolve result.
         *
         * @param values evaluated value string
         * @param detail explanation text
         */
        public DetailSolve(String values, String detail) {
            this.values = values;
            this.detail = detail;
        }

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
        // Input containing this marker character is refused before any parsing, so nothing below
        // has to handle it.
        if ((L + R).contains("\u29eb")){
            throw new IllegalStateException("Khong giai duoc");
        }
        // The first display line is the equation as entered, with a leading "+" on the left side
        // dropped so it does not start with a sign.
        String stringDetail = Utils.fixNgoacShow(replaceNMV(Utils.math(L.startsWith("+") ? L.substring(1) : L) + " " + mapOp(operator) + " " + Utils.math(R), false));

        List<String> listL = new ArrayList<>();
        List<String> listR = new ArrayList<>();
        // A side that is exactly "0" contributes no terms, so its list stays empty and the loops
        // below skip it.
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
        // Unknown terms are grouped by their exponent value (calcModelX with false), so like
        // powers from both sides merge into one coefficient; e.g. 3x² on the left and x² on the
        // right give 3 - 1 = 2 under the key for exponent 2.
        HashMap<String, ModelX> hashMap = new HashMap<>();
        int countAllXL = 0;
        int countAllNumberMuCalcL = 0;
        for (ModelX mdx : listModelXL){
            // An exponent of "0" marks a constant term; it is kept apart from the power terms.
            if (mdx.getMuCalc().equalsIgnoreCase("0")){
                countAllNumberMuCalcL += 1;
                // Two renderings are built together: sbAllNumberMuNhanEqual moves the constants to
                // the right (left ones negated), sbAllNumberRemoveEqual moves them to the left
                // (right ones negated).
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
                    // The merged coefficient is written into the first term seen for this
                    // exponent, so that object changes in place.
                    mX2.setA(calcValue(mdx.getACalc() + "+" + mX2.getACalc()));
                    hashMap.put(keyItem, mX2);
                }
            }
        }
        List<ModelX> listNumberMuCalcR = new ArrayList<>();
        int countAllXR = 0;
        int countAllNumberMuCalcR = 0;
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
                    // A power found only on the right is negated because it is moved to the left
                    // side.
                    mdx.setA(UtilsCalc.fixDauLap("-" + Utils.getAddNgoac(mdx.getACalc())));
                    hashMap.put(keyItem, mdx);
                } else {
                    mX2.setA(calcValue(mX2.getACalc() + "-" + Utils.getAddNgoac(mdx.getACalc())));
                    hashMap.put(keyItem, mX2);
                }
            }
        }

        List<ModelX> listModelNew = new ArrayList<>();
        // HashMap order is unspecified, so the order of listModelNew is not defined; terms whose
        // merged coefficient is zero are dropped, e.g. 2x on both sides cancels.
        for (String k : hashMap.keySet()){
            ModelX modelX = hashMap.get(k);
            if (modelX != null){
                ModelTypeNum bigDecimal = calcModelX(modelX, true);
                if (bigDecimal.signum() != 0) listModelNew.add(0, modelX);
            }
        }

        // Exactly one nonzero power is left, so the equation becomes A·xⁿ = B; zero or several
        // powers go to the general branch.
        if (listModelNew.size() == 1){
            // One single power-X remains: transform into A·x^n = B
            StringBuilder sbC = new StringBuilder();
            // B is right constants minus left constants; e.g. L = 2x + 3, R = 7 gives "+7-3", so B
            // = 4.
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
                // Constants on the left mean a move across the relation happened and must be
                // shown.
                check = true;
            }
            // B stays null when neither side has a constant.
            ModelTypeNum done = sbC.length() > 0 ? calcValue(sbC.toString()) : null;
            ModelX modelX3 = listModelNew.get(0);
            ModelTypeNum bigDecimalA = calcModelX(modelX3, true);
            ModelTypeNum bigDecimalN = calcModelX(modelX3, false);
            ModelX modelX1 = new ModelX(bigDecimalA, bigDecimalN);
            if (check || countAllXR > 0){
                stringDetail += "\u2a5a" + baseLanguage.chuyen_ve_phuong_trinh();
                stringDetail += "\u2a5a=> " + Utils.math(sbAllX.toString().startsWith("+") ? sbAllX.substring(1) : sbAllX.toString())
                        + " " + mapOp(operator) + " " + Utils.math(sbAllNumberMuNhanEqual.toString());
            }
            // The shortcuts below apply only when the coefficient equals 1 and a constant exists;
            // otherwise the general path is used.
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
                    // Operator indices 0 to 4 stand for =, <, ≤, >, ≥; any other index is shown as
                    // ≥.
                    String operatorMap = operator == 0 ? "=" : (operator == 1 ? "<" : (operator == 2 ? "\u2264" : (operator == 3 ? ">" : "\u2265")));
                    stringDetail += "\u2a5a " + Utils.math(x2) + " " + operatorMap + " " + Utils.math(valueShow);
                    int signum = done.signum();
                    // With B < 0, x² ≥ 0 > B, so > and ≥ hold for every real x and = , <, ≤ have
                    // no solution; both outcomes return an empty root array and only the detail
                    // text tells them apart.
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
                    // x0 is the positive square root and x1 its negation; e.g. B = 9 gives 3 and
                    // -3, so x² < 9 is returned as x > -3 and x < 3.
                    ModelTypeNum x0 = calcValue(Utils.can(2L, done.getDataCalc()));
                    ModelTypeNum x1 = x0.negate();
                    String valueX0 = Utils.can(2L, done.getDisplayReal());
                    if (operator == 0){
                        stringDetail += "\u2a5a=> \u2a32\u2081 = " + Utils.math(valueX0) + "  OR  \u2a32\u2082 = - " + Utils.math(valueX0);
                        stringDetail += "\u2a5a=> \u2a32\u2081 = " + Utils.math(x0.getDisplayReal()) + "  OR  \u2a32\u2082 = " + Utils.math(x1.getDisplayReal());
                        Nghiem[] lstNghiem = new Nghiem[2];
                        lstNghiem[0] = new Nghiem(x0, "0");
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
            // The constant evaluation step is shown only when a side needed calculation and a
            // constant exists.
            if (haveCalc && done != null){
                stringDetail += "\u2a5a" + baseLanguage.thuc_hien_tinh_toan_khong_bien();
                stringDetail += "\u2a5a=> = " + Utils.math(modelX1.getValueShow()) + " = " + Utils.math(done.getDisplayReal());
            }
            // B = 0 with a general exponent: the answer depends only on whether n is even.
            if (done != null && done.signum() == 0){
                String valueShow = Utils.mu("\u2a32", bigDecimalN.getDisplay());
                String operatorMap = operator == 0 ? "=" : (operator == 1 ? "<" : (operator == 2 ? "\u2264" : (operator == 3 ? ">" : "\u2265")));
                stringDetail += "\u2a5a " + Utils.math(valueShow) + " " + operatorMap + " 0";
                boolean ntu;
                try {
                    // A non-integer or out-of-int-range exponent makes intValueExact throw, and
                    // that case is handled as odd.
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
                // For = the answer is x = 0 whatever the parity, so it is returned before the
                // parity split.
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
                        // An empty root array here means every real number.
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
                // Every other single-power case, including a null B when there was no constant,
                // goes to the general solver.
                return solveAXN_B(bigDecimalA, bigDecimalN, done, operator);
            }
        } else {

            // Several power terms: move everything to one side and solve P(x) = 0
            StringBuilder sbC = new StringBuilder();
            // The signs are reversed from the single-power branch because here everything moves to
            // the left: B is left constants minus right constants; e.g. L = x² + 1, R = 5 gives 1
            // - 5 = -4, so x² - 4 = 0.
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
                // The constant is passed to the solver as a term with exponent 0.
                listSubmit.add(new ModelX(done, ModelTypeNum.instanceNum(0)));
                title = Utils.math(fixDauThua(getDisplay(listModelNew) + "+" + done.getDisplayReal())) + " = 0";
            } else {
                title = Utils.math(fixDauThua(getDisplay(listModelNew))) + " = 0";
            }
            String titleNghiem = Utils.math(sbAllX + "+" + sbAllNumberRemoveEqual) + " = 0";
            // The moving step is shown only when both sides are nonzero and both held power terms,
            // or both held constants.
            if (!L.equals("0") & !R.equals("0") && (countAllXL > 0 && countAllXR > 0 || countAllNumberMuCalcL > 0 && countAllNumberMuCalcR > 0)){
                stringDetail += "\u2a5a" + baseLanguage.chuyen_ve_phuong_trinh();
                stringDetail += "\u2a5a => " + titleNghiem;
            }
            if(haveCalc) {
                stringDetail += "\u2a5a" + baseLanguage.thuc_hien_tinh_toan_khong_bien();
                stringDetail += "\u2a5a=> = " + fixDauThua(replaceNMV(title, false));
            }
            NghiemTraVe nghiemTraVe = solveEquationX(listSubmit, operator);
            // The solver's own steps are appended after removeCongDauDong, and its roots are
            // returned unchanged.
            stringDetail += "\u2a5a" + removeCongDauDong(nghiemTraVe.getDetail());
            return new NghiemTraVe(nghiemTraVe.getNghiems(), stringDetail);
        }


    }

    /**
     * Turns signed term strings of one side into ModelX terms, then merges and sorts them with
     * gopAndSort.
     */
    private DetailSolve2 parseDataLOrR(List<String> list) throws MyException, NumberException, MyExceptionState{
        List<ModelX> listData = new ArrayList<>();
        for (String s0 : list){
            int signum = 1;
            // One leading "-" sets the sign and one leading "+" is dropped; a term left empty is
            // skipped.
            if (s0.startsWith("-")){
                signum = -1;
                s0 = s0.substring(1);
            } 
            if (s0.startsWith("+")){
                s0 = s0.substring(1);
            }
            if (s0.isEmpty()) continue;
            // A term registered in listX keeps its coefficient and exponent, and a minus sign is
            // applied to its coefficient.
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
                // The bare unknown is coefficient ±1 with exponent 1; anything else is a constant
                // with exponent "0", e.g. "-5" becomes ("-5", "0").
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
     * Replaces L from start to end, with end clamped to the length of L, by the key of a new
     * registered item.
     */
    private String parserComponent(String L, String value, String s, int start, int end){
        return UtilsCalc.changeValues(L, start, end > L.length() ? L.length() : end, addDetail(new ItemEquation(value, s)));
    }
    /**
     * Replaces L from start to end with s; when a "×" follows, s is first wrapped as a
     * parenthesised item so the product applies to it as a whole.
     */
    private String parserComponentNhanChia(String L, int start, int end, String s){
        if (end > L.length()) end = L.length();
        if (L.substring(end).startsWith("×")){
            s = addDetail(new ItemEquation("(", s));
            if (start == 0){
                return s + L.substring(end);
            } else {
                // A "+" joins the new part to the text before it; at start 0 nothing is prefixed.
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
    /**
     * Same as parserComponentNhanChia, but the joining "+" is spaced for display.
     */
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
     * Expands a signed key: a parenthesised item has its sign spread over its inner terms, e.g.
     * -(a - b) becomes -a + b with each part evaluated by tinhDetail; any other key is returned
     * with its sign.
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
        // A key not found in listCalculations is kept as text with its sign.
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
        // The result goes through fixDauLap so that sign pairs from the expansion are cleaned up.
        string = UtilsCalc.fixDauLap(string);
        return string;
    }

}
