package com.calnera.calcpro.equation;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.UtilsCalc;
import com.calnera.calcpro.UtilsNew;
import com.calnera.calcpro.bigdecimal.BigNumber;
import com.calnera.calcpro.exception.MyException;
import com.calnera.calcpro.exception.MyExceptionState;
import com.calnera.calcpro.exception.NumberException;
import com.calnera.calcpro.model.HeSo;
import com.calnera.calcpro.model.ModelTypeNum;
import com.calnera.calcpro.string.BaseLanguage;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class PaserEquation {
    /**
     * Keys are placeholder strings written into expressions. parserEquations looks a side's value
     * up here to recover the stored expression.
     */
    private final HashMap<String, ItemEquation> listCalculations = new HashMap<>();
    private final HashMap<String, ModelX> listX = new HashMap<>();

    private final BaseLanguage baseLanguage;

    private DetailSolve tinhNew(String str, boolean ngoac) throws MyException, NumberException, MyExceptionState {
        String s1 = UtilsCalc.fixDauLap(Utils.removeZ(str));
        String s2 = tinhCap1(s1);
        String s3 = tinhCap2(s2);
        String s4 = tinhCap3(s3);
        String s5 = tinhCap5(s4);

        // Stages run in a fixed order (cap1, cap2, cap3, cap5, then cap6 and cap7), so operators
        // of an earlier stage are fully reduced before a later stage sees the string. Reordering
        // the calls changes which operator binds first.
        if (s5.contains("\u29ba")) {
            s5 = s5.replaceAll("\u29ba", "-");
        }

        s5 = UtilsCalc.fixDauLap(s5);

        s5 = s5.replaceAll("\u2244", "\u00d7");
        s5 = s5.replaceAll("\u22c7", "\u00f7");

        DetailSolve ds6;

        // With ngoac set, cap6 is skipped: products and quotients stay unexpanded and that stage
        // adds no detail. Cap7 still runs in both cases.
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

        // Each operand is evaluated twice because the first result can itself still be reducible.
        // Only the first pass's detail goes into the shown steps.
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

        // When either factor holds x, the product is expanded now. Otherwise it is stored as an
        // item and only a placeholder replaces it in the string.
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
                // An unrecognised operator comes back unchanged, so tinhCap5 would keep selecting
                // it. Only C and P may be reported for this stage.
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

        // Combinations are only computed for constant operands.
        if (s.contains("\u2a32") || s.contains("\u29eb")) {
            throw new IllegalStateException("Loi parserDetail do");
        }

        return parserComponent(str, "C", s, begin, end);
    }

    private String valueN(ItemEquation i) {
        // Items typed "(" are re-wrapped so their value keeps its grouping when inserted into a
        // larger expression.
        if (i.getType().equalsIgnoreCase("(")) {
            return "(" + i.getValueInItem() + ")";
        }
        return i.getValueInItem();
    }

    public boolean check(String source, String pt) {
        return source.matches(pt);
    }

    /**
     * Splits on top-level + and -, and each sign stays with the term after it. Example: "2-3+4"
     * gives ["2", "-3", "+4"]. A leading sign yields no empty first term. Parenthesised and
     * left-to-right groups are skipped, so signs inside them do not split. With no sign at all,
     * the whole value is returned as one item, even when it is empty.
     */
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

        // Only typecatn 0 is handled; every other value throws.
        if (typecatn == 0) {

            //        a*x^3 + d = 0
            if (bInt == 0 && cInt == 0 && dInt != 0) {

                ModelTypeNum n = d1.negate();

                String nDetail = n.getDisplayReal();

                // For a·x³ + d = 0 the single root is the cube root of (-d / a).
                ModelTypeNum negativeCV = UtilsSolve.calc(Utils.can(3L, Utils.frac(n.getDataCalcReal(), a1.getDataCalc())));

                // The coefficient is left out of the displayed steps when a is a plain 1.
                String h1 = (a1.getType() == 0 && a1.getA().compareTo(BigDecimal.ONE) == 0) ? "" : a1.getDisplay();

                String pt = " " + Utils.math(h1 + "\u2a32\u2ab53\u2ab6" + addNum(d1)) + " = 0";
                pt += "\u2a5a=> " + Utils.math(h1 + "\u2a32\u2ab53\u2ab6") + " = " + Utils.math(nDetail);
                pt += "\u2a5a=> " + Utils.math("\u2a32\u2ab53\u2ab6") + " = " + Utils.math(Utils.frac(nDetail, h1));
                pt += "\u2a5a=> \u2a32 = " + Utils.math(negativeCV.getDisplayReal());

                return new NghiemTraVe(new Nghiem[]{new Nghiem(negativeCV, "=")}, pt);

            } else if (dInt == 0 && cInt != 0 && bInt != 0) {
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

                    // The quadratic's roots come first and the factored-out root 0 is added last.
                    // Any failure in this path leaves only root 0, with no detail.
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

        // str3 empty matches none of these patterns, because each needs at least one char. That
        // case falls through to the general branch.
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

            // The leading plus is removed and the placeholders are expanded, so the steps read as
            // plain math.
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

        // The fraction parser and PaserEquation3 are tried in turn, and any failure or null result
        // falls through to the general solver below.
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

        // The relation symbol must be present; otherwise indexOf returns -1 and substring throws.
        int viTriMau = eq.indexOf(mapOp(typeCanh));

        String sL = eq.substring(0, viTriMau);
        String sR = eq.substring(viTriMau + 1);

        sL = Utils.parserData(sL);
        sR = Utils.parserData(sR);

        DetailSolve dv1;

        // A side that is exactly "0" or already a plain number is not evaluated again.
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

        // Each handler must remove the operator it was given, or getTraiNhatCap1 keeps returning
        // it and this loop never ends. The same rule holds for cap2, cap5 and cap6.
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
        // The operand is located on the addZ-padded string, then searched for again in the
        // unpadded one.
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

        return parserComponent(str, "%", s1, viTriTrai2, viTriTrai);
    }

    private static class GetN {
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
     * Unlike DetailSolve, this holds the result as a list of x-terms, plus a flag telling whether
     * any calculation took place.
     */
    private static class DetailSolve2 {
        private final List<ModelX> modelXs;
        private final String detail;
        private final boolean haveCalc;

        public DetailSolve2(List<ModelX> modelXs, String detail, boolean haveCalc) {
            this.modelXs = modelXs;
            this.detail = detail;
            this.haveCalc = haveCalc;
        }
    }

    /**
     * values is the expression left after a stage, and detail is the step text that stage
     * produced.
     */
    private static class DetailSolve {
        private final String values;
        private final String detail;

        public DetailSolve(String values, String detail) {
            this.values = values;
            this.detail = detail;
        }
    }
}
