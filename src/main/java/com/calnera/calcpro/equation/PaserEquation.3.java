package com.calnera.calcpro.equation;

import com.calnera.calcpro.ModelTypeNumUtils;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.UtilsCalc;
import com.calnera.calcpro.bigdecimal.BigNumber;
import com.calnera.calcpro.enum_app.TYPE_GRAPH;
import com.calnera.calcpro.exception.MyException;
import com.calnera.calcpro.exception.MyExceptionState;
import com.calnera.calcpro.exception.NumberException;
import com.calnera.calcpro.model.ModelTypeNum;
import com.calnera.calcpro.model.graph.ModelGraph;
import com.calnera.calcpro.string.BaseLanguage;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaserEquation {

    private final BaseLanguage baseLanguage;

    /**
     * Working state for factoring one denominator. The root-testing loop appends to bieuthucChung,
     * while other steps replace it as a whole.
     */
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
     * haveCalc is true only when gopAndSort merged at least two terms.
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
        // Reads items.get(0), so the list must not be empty. A constant other than "1" becomes the
        // only common factor and null is returned. For a degree-1 term followed by a second term,
        // both coefficients are divided by their GCD, e.g. 4 and 6 give 2 and 3 with 2 kept as an
        // extra factor, and the joined string is returned. A lone degree-1 term returns "1" with
        // "1" and its coefficient as factors. Any other degree returns null.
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
        // Only a list whose first term has degree 2 is handled, and a lower first degree returns
        // an empty list. Any term of a degree other than 0, 1 or 2 raises MyExceptionState.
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

        // Each candidate root is tried in turn. Without the separator the whole string is the
        // number Z and Z0 is 0; otherwise the part before it is Z, the part after it is x0, and
        // the tested value Z0 is -x0/Z. A failure while testing one candidate is swallowed so the
        // remaining candidates are still tried.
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
                // When the quadratic is zero at Z0 it is divided by that factor. The quotient must
                // hold at least two coefficients, which become the new b and c, with a set to 0.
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
                    if (b.compareTo(ModelTypeNum.instanceNum(0))) {
                        if (c.compareTo(ModelTypeNum.instanceNum(-1))) {
                            detail.tuso = "-" + detail.tuso;
                        } else if (!c.compareTo(ModelTypeNum.instanceNum(1))) {
                            detail.bieuthucChung.add(c.getDataCalc());
                        }
                    }
                }
            } catch (Exception ex) {
            }
        }

        // With a and b both zero nothing of degree one or more is left, so no factors are
        // returned.
        if (a.compareTo(ModelTypeNum.instanceNum(0)) && b.compareTo(ModelTypeNum.instanceNum(0))) {
            return listNghiem;
        } else {

            // delta = b^2 - 4ac
            String strDelta = Utils.mu(b.getDataCalc(), 2L) + "-4\u2244" + Utils.getAddNgoac(a.getDataCalc())
                    + "\u2244" + Utils.getAddNgoac(c.getDataCalc());
            ModelTypeNum delta = UtilsCalc.calcResult(strDelta, 0);
            int sign = delta.signum();
            // A negative discriminant has no real roots, so the whole denominator becomes the only
            // common factor.
            if (sign < 0) {
                List<String> bieuthucChung = new ArrayList<>();
                bieuthucChung.add(detail.mauso);
                detail.bieuthucChung = bieuthucChung;
                return listNghiem;
            } else if (sign == 0) {
                // Zero discriminant gives the double root -b/(2a), e.g. a=1, b=-4 gives 2. The
                // same factor string is recorded twice, followed by a.
                ModelTypeNum tmp = ModelTypeNumUtils.chia2Num(b, ModelTypeNumUtils.nhanVoiZ(a, BigNumber.getBigDec(2), true), true).negate();
                if (!a.compareTo(ModelTypeNum.instanceNum(0))) {
                    String sx = "1\u2a58" + tmp.getValue();
                    List<String> bieuthucChung = new ArrayList<>();
                    bieuthucChung.add(UtilsCalc.fixDauLap(sx));
                    bieuthucChung.add(UtilsCalc.fixDauLap(sx));
                    bieuthucChung.add(a.getDataCalc());
                    detail.bieuthucChung = bieuthucChung;
                }
                String nghiemKep = ModelTypeNum.instanceNum(1).getValue() + "\u2a58" + tmp.getValue();
                listNghiem.add(nghiemKep);
                listNghiem.add(nghiemKep);
                return listNghiem;
            }

            // Two distinct roots (-b ± sqrt(delta)) / (2a). For a=1, b=-5, c=6, delta is 1 and the
            // roots are 3 and 2.
            ModelTypeNum can2Delta = UtilsCalc.calcResult(Utils.can2(delta.getDataCalc()), 0);
            String squareDelta = can2Delta.getDataCalc();
            String strTuSo = b.negate().getDataCalc();
            String strMauSo = ModelTypeNumUtils.nhan2Num(a, ModelTypeNum.instanceNum(2), false).getDataCalc();

            String x1Calc = Utils.frac(strTuSo + "+" + squareDelta, strMauSo);
            String x2Calc = Utils.frac(strTuSo + "-" + squareDelta, strMauSo);
            ModelTypeNum x1 = UtilsCalc.calcResult(x1Calc, 0);
            ModelTypeNum x2 = UtilsCalc.calcResult(x2Calc, 0);
            String bieuthuc1 = "1\u2a58" + x1.getValue();
            String bieuthuc2 = "1\u2a58" + x2.getValue();

            List<String> bieuthucChung = new ArrayList<>();
            bieuthucChung.add(UtilsCalc.fixDauLap(bieuthuc1));
            bieuthucChung.add(UtilsCalc.fixDauLap(bieuthuc2));

            // For each root of type 3 its getB() value is multiplied into ucln, and a is divided
            // by the absolute product. The sign is flipped when the roots have opposite signs. A
            // result of -1 negates the numerator instead of adding a factor, and 1 adds nothing.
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
            // The returned factors use the negated roots, while the common-factor list above holds
            // the roots as they are, so the two lists are not interchangeable.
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
        // A missing degree keeps coefficient 0, other degrees are ignored, and a repeated degree
        // keeps the last coefficient.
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
        // A missing degree keeps coefficient 0, other degrees are ignored, and a repeated degree
        // keeps the last coefficient.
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
        // Terms are grouped by the string value of their variable part. Coefficients of equal
        // parts are joined as an unevaluated sum, and haveCalc becomes true.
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
        // The display text follows HashMap iteration order, not input order. Merged terms whose
        // coefficient is zero are left out of the result.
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
        // Sorted by descending value of the variable part, and a comparison that throws counts as
        // equal.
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
     * Maps op codes 0 to 4, and any other code gives "?".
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
     * Reverses the direction of an inequality and keeps its strictness. "=" and unknown symbols
     * are returned unchanged.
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

    /**
     * Returns the closing character paired with an opening marker, and unknown markers close with
     * ')'.
     */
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
        // Only the first character of open is used for matching. Openings without a known pair are
        // read with Utils.getSin.
        char rightCh = getRightCh(open);
        if (rightCh == ')') {
            return open + Utils.getSin(text, index) + rightCh;
        }
        return open + Utils4.getDataInChar(text, index, open.charAt(0), rightCh) + rightCh;
    }

    private NghiemTraVe ketLuanDkxd(List<ModelTypeNum> dkxd, Nghiem[] nghiems) throws NumberException, MyExceptionState {
        // With no roots the result is empty and carries no conclusion text.
        if (nghiems.length == 0) {
            return new NghiemTraVe(new Nghiem[0], "");
        }

        List<Nghiem> listNghiem = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        int countNghiemXoa = 0;
        // A root equal to any excluded value is dropped with one note, and the break makes each
        // root count once.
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

        // A summary is added only when every root was dropped or none was. The mixed case keeps
        // just the per-root notes.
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
}
