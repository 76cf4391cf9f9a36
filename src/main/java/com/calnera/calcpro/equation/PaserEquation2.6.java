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
    private final List<String> listPhanSo;
    private final BaseLanguage baseLanguage;

    /**
     * Solves f1 op f2 where both sides are the two fractions in listPhanSo. It returns null when
     * there are not exactly two fractions or when any step throws. type 0 is the equation form;
     * other types use the operator from mapOp.
     */
    private NghiemTraVe getNghiemPhanSoIneq(String funcX, int type) {
        if(listPhanSo.size() != 2) return null;
        String op = mapOp(type);
        String f1 = listPhanSo.get(0), f2 = listPhanSo.get(1);
        String[] p1 = f1.split("\u22BD"), p2 = f2.split("\u22BD");
        String f1Tu = p1[0], f1Mau = p1[1], f2Tu = p2[0], f2Mau = p2[1];

        StringBuilder sb = new StringBuilder();
        sb.append(Utils.math(funcX));

        try {
            PaserEquation2 paserX = new PaserEquation2(baseLanguage);

            // ===== Cap 1: mau != 0 =====
            try {
                StringBuilder rating = new StringBuilder();
                if (!isConstNoX(f1Mau)) {
                    NghiemTraVe ntv1 = paserX.parser(f1Mau + " = 0");
                    if (ntv1 != null && ntv1.getNghiems() != null) {
                        for (Nghiem ng : ntv1.getNghiems()) {
                            rating.append("x \u2260 ").append(ng.getNghiem().getDisplayReal()).append(" &");
                        }
                    }
                }
                if (!isConstNoX(f2Mau)) {
                    NghiemTraVe ntv2 = paserX.parser(f2Mau + " = 0");
                    if (ntv2 != null && ntv2.getNghiems() != null) {
                        for (Nghiem ng : ntv2.getNghiems()) {
                            rating.append("x \u2260 ").append(ng.getNghiem().getDisplayReal()).append(" &");
                        }
                    }
                }
                if (rating.length() > 0) {
                    if (rating.charAt(rating.length() - 1) == '&')
                        rating.setLength(rating.length() - 1);
                    sb.append("\u2A5A")
                            .append(Utils.math("( " + rating + " )"));
                } else {
                    sb.append("\u2A5A")
                            .append(Utils.math("( " + f1Mau + " \u2260 0  &  " + f2Mau + " \u2260 0 )"));
                }
            } catch (Exception ignore) {
            }

            // ===== Quy dong: nhan cheo tu voi mau con lai =====
            // tu1 = f1Tu * f2Mau, tu2 = f2Tu * f1Mau:
            String tu1, tu2;
            // Multiplying both sides by f1Mau*f2Mau turns f1Tu/f1Mau op f2Tu/f2Mau into f1Tu*f2Mau
            // op f2Tu*f1Mau. A numerator that is exactly "1" is left out of its product.
            if (f1Tu.equals("1")) tu1 = Utils.getAddNgoac(f2Mau);
            else tu1 = Utils.getAddNgoac(f1Tu) + "\u00D7" + Utils.getAddNgoac(f2Mau);
            if (f2Tu.equals("1")) tu2 = Utils.getAddNgoac(f1Mau);
            else tu2 = Utils.getAddNgoac(f2Tu) + "\u00D7" + Utils.getAddNgoac(f1Mau);

            // ===== Dieu kien xac dinh: ca hai mau khac 0 =====
            SetWrap mau1Khac0;
            // A constant denominator equal to zero makes the expression undefined for every x, so
            // an empty root array is returned with the text built so far.
            if (isConstNoX(f1Mau)) {
                if (evalNum(f1Mau).signum() == 0) {
                    sb.append("\u2A5A").append("\u21D2 ").append(Utils.math(f1Mau + " \u2261 0 \u21D2 \u2205"));
                    return new NghiemTraVe(new Nghiem[0], sb.toString());
                }
                mau1Khac0 = SetWrap.allR();
            } else {
                // Denominator not zero is built as the union of the sets where it is positive and
                // where it is negative.
                mau1Khac0 = runSingle(paserX, f1Mau + " > 0").union(runSingle(paserX, f1Mau + " < 0"));
            }
            SetWrap mau2Khac0;
            if (isConstNoX(f2Mau)) {
                if (evalNum(f2Mau).signum() == 0) {
                    sb.append("\u2A5A").append("\u21D2 ").append(Utils.math(f2Mau + " \u2261 0 \u21D2 \u2205"));
                    return new NghiemTraVe(new Nghiem[0], sb.toString());
                }
                mau2Khac0 = SetWrap.allR();
            } else {
                mau2Khac0 = runSingle(paserX, f2Mau + " > 0").union(runSingle(paserX, f2Mau + " < 0"));
            }
            // dkxd is the domain where both denominators are nonzero.
            SetWrap dkxd = mau1Khac0.intersect(mau2Khac0);

            // ===== Quyet dinh doi chieu: ca hai mau la hang so hay van con x =====
            boolean bothConstNum = isConstNoX(f1Mau) && isConstNoX(f2Mau);
            SetWrap mauPos, mauNeg;
            if (bothConstNum) {
                // Multiplying by a positive product keeps the comparison, and a negative one flips
                // it. For example, constant denominators 2 and -3 give S = -1, so every x uses the
                // inverted operator.
                int S = evalNum(f1Mau).signum() * evalNum(f2Mau).signum();
                if (S > 0) {
                    mauPos = SetWrap.allR();
                    mauNeg = SetWrap.empty();
                    sb.append("\u2A5A").append(Utils.math("(" + f1Mau + "\u00B7" + f2Mau + " > 0) \u21D2 x \u2208 \u211D"));
                } else if (S < 0) {
                    mauPos = SetWrap.empty();
                    mauNeg = SetWrap.allR();
                    sb.append("\u2A5A").append(Utils.math("(" + f1Mau + "\u00B7" + f2Mau + " < 0) \u21D2 x \u2208 \u211D"));
                } else {
                    sb.append("\u2A5A").append(Utils.math("(" + f1Mau + "\u00B7" + f2Mau + " \u2261 0) \u21D2 \u2205"));
                    return new NghiemTraVe(new Nghiem[0], sb.toString());
                }
            } else {
                String mauExpr = Utils.getAddNgoac(f1Mau) + "\u00D7" + Utils.getAddNgoac(f2Mau);
                mauPos = runSingle(paserX, mauExpr + " > 0");
                mauNeg = runSingle(paserX, mauExpr + " < 0");
            }

            // For an equation, multiplying by the product never changes direction. Intersecting
            // with dkxd drops roots that make a denominator zero.
            if (type == 0) {
                // ===== Dang phuong trinh: tu1 = tu2 voi dieu kien mau khac 0 =====
                String eq = tu1 + " = " + tu2;
                SetWrap eqSol = runSingle(paserX, eq);
                SetWrap finalSol = dkxd.intersect(eqSol);

                String mauCon = cur(tu1 + " = " + tu2, f1Mau + " \u2260 0", f2Mau + " \u2260 0");
                sb.append("\u2A5A").append("\u21D2 ").append(Utils.math(mauCon));
                sb.append("\u2A5A").append("<=> ").append(Utils.math(cur(joinLines(linesOf(eqSol)))));
                sb.append("\u2A5A").append("<=> ").append(Utils.math(solutionLine(finalSol)));

                return new NghiemTraVe(finalSol.toNghiemArray(), sb.toString());
            }

            // Only the four order signs are swapped. Any other operator comes back unchanged.
            String opInv = invertOp(op);
            // Branch A keeps op where the denominator product is positive, and branch B uses the
            // inverted op where it is negative. Points where the product is zero fall in neither
            // branch.
            SetWrap branchA = dkxd.intersect(mauPos).intersect(runSingle(paserX, tu1 + " " + op + " " + tu2));
            SetWrap branchB = dkxd.intersect(mauNeg).intersect(runSingle(paserX, tu1 + " " + opInv + " " + tu2));
            SetWrap finalSol = branchA.union(branchB);

            // Mo ta hai truong hop theo dau cua tich hai mau
            String mChung = Utils.getAddNgoac(f1Mau) + "\u00D7" + Utils.getAddNgoac(f2Mau);
            String dk1 = bothConstNum ? mChung + " > 0" : Utils.getAddNgoac(f1Mau) + "\u00D7" + Utils.getAddNgoac(f2Mau) + " > 0";
            String mota1 = cur(dk1, tu1 + " " + op + " " + tu2, f1Mau + " \u2260 0", f2Mau + " \u2260 0");

            String dk2 = bothConstNum ? mChung + " < 0" : Utils.getAddNgoac(f1Mau) + "\u00D7" + Utils.getAddNgoac(f2Mau) + " < 0";
            String mota2 = cur(dk2, tu1 + " " + opInv + " " + tu2, f1Mau + " \u2260 0", f2Mau + " \u2260 0");

            sb.append("\u2A5A").append("\u21D2 ").append(Utils.math(nv(mota1, mota2)));

            String line1 = cur(joinLines(linesOf(mauPos)), joinLines(linesOf(runSingle(paserX, tu1 + " " + op + " " + tu2))));
            String line2 = cur(joinLines(linesOf(mauNeg)), joinLines(linesOf(runSingle(paserX, tu1 + " " + opInv + " " + tu2))));
            sb.append("\u2A5A").append("<=> ").append(Utils.math(nv(line1, line2)));

            String bA = joinLines(linesOf(branchA));
            String bB = joinLines(linesOf(branchB));
            sb.append("\u2A5A").append("<=> ").append(Utils.math(nv(bA, bB)));
            sb.append("\u2A5A").append("<=> ").append(Utils.math(solutionLine(finalSol)));

            return new NghiemTraVe(finalSol.toNghiemArray(), sb.toString());

        } catch (Exception ex) {
            return null;
        }
    }

    // Tach phuong trinh thanh nghiem
    private NghiemTraVe getNghiemTraVe(String x, String vp, String dauBPT, ModelTypeNum modelTypeNum, String valueX) throws Exception {

        if (dauBPT.equalsIgnoreCase("\u2A32")) {
            return parserNghiem(x, new Nghiem[]{new Nghiem(modelTypeNum, valueX)}, vp);
        } else {
            PaserEquation2 paser = new PaserEquation2(baseLanguage);
            String value = dauBPT + "=" + modelTypeNum.getDataCalc();
            NghiemTraVe nghiemTraVe = paser.parser(value);
            String detail = vp + "\u2A5A" + nghiemTraVe.getDetail();
            return parserNghiem(x, nghiemTraVe.getNghiems(), detail);
        }
    }

    private String getNhan(List<String> p1, List<String> p2) {
        StringBuilder r1 = new StringBuilder();
        for (String p : p1) {
            int dau1 = 1;
            if(p.startsWith("-")) {
                p = p.substring(1);
                dau1 = -1;
            } else if(p.startsWith("+")) {
                p = p.substring(1);
            }
            for (String pk : p2) {
                int dau2 = 1;
                if(pk.startsWith("-")) {
                    pk = pk.substring(1);
                    dau2 = -1;
                } else if(pk.startsWith("+")) {
                    pk = pk.substring(1);
                }
                String np;
                try {
                    np = nhan(p, pk);
                } catch (Exception e) {
                    np = p + "\u00D7" + pk;
                }
                r1.append(dau1 * dau2 > 0 ? "+" : "-").append(np);
            }
        }
        return r1.toString();
    }

    /**
     * Same pairing as getNhan, but each signed product becomes its own list entry.
     */
    private List<String> getNhan2(List<String> p1, List<String> p2) {
        List<String> r = new ArrayList<>();
        for (String p : p1) {
            int dau1 = 1;
            if(p.startsWith("-")) {
                p = p.substring(1);
                dau1 = -1;
            } else if(p.startsWith("+")) {
                p = p.substring(1);
            }
            for (String pk : p2) {
                int dau2 = 1;
                if(pk.startsWith("-")) {
                    pk = pk.substring(1);
                    dau2 = -1;
                } else if(pk.startsWith("+")) {
                    pk = pk.substring(1);
                }
                String np;
                try {
                    np = nhan(p, pk);
                } catch (Exception e) {
                    np = p + "\u00D7" + pk;
                }
                r.add((dau1 * dau2 > 0 ? "+" : "-") + np);
            }
        }
        return r;
    }

    private String getRutGonDay(String p) {
        BigDecimal xb3 = BigDecimal.ZERO;
        BigDecimal xb2 = BigDecimal.ZERO;
        BigDecimal x = BigDecimal.ZERO;
        BigDecimal a = BigDecimal.ZERO;
        List<String> listcongtru = getListCongTru(p);
        String mu3 = Utils.mu("\u2A32", "3");
        String mu2 = Utils.mu("\u2A32", "2");
        try {
            for (String p1 : listcongtru) {
                if (p1.endsWith(mu3)) {
                    BigDecimal v1 = getHeSoX(p1, mu3);
                    xb3 = xb3.add(v1);
                } else if (p1.endsWith(mu2)) {
                    BigDecimal v1 = getHeSoX(p1, mu2);
                    xb2 = xb2.add(v1);
                } else if (p1.endsWith("\u2A32")) {
                    BigDecimal v1 = getHeSoX(p1, "\u2A32");
                    x = x.add(v1);
                } else {
                    BigDecimal v;
                    try {
                        v = BigNumber.parseBigDecimal(p1);
                    } catch (Exception e) {
                        if(p1.contains("\u2A32")) {
                            return p;
                        } else {
                            v = calcValue(p1).calculate();
                        }
                    }
                    a = a.add(v);
                }
            }
        } catch (Exception e) {
            return p;
        }
        // Zero coefficients are omitted. Later parts always get a "+" prefix even when negative,
        // and the result then passes through UtilsCalc.fixDauLap.
        String s = "";
        if (xb3.signum() != 0) {
            s += xb3.toPlainString() + mu3;
        }
        if (xb2.signum() != 0) {
            s += "+" + xb2.toPlainString() + mu2;
        }
        if (x.signum() != 0) {
            s += "+" + x.toPlainString() + "\u2A32";
        }
        if (a.signum() != 0) {
            s += "+" + a.toPlainString();
        }
        p = UtilsCalc.fixDauLap(s);
        return p;
    }

    /**
     * Appends to item the text of p from position ngoac up to the closing kitu, then kitu itself.
     * For any kitu other than ')', the first char of item is used as the opener, so item must not
     * be empty.
     */
    private String getValueInItem(String p, String item, char kitu, int ngoac) {
        if (kitu == ')') {
            item = item + Utils.getSin(p, ngoac) + kitu;
        } else {
            String s = Utils4.getDataInChar(p, ngoac, item.charAt(0), kitu);
            item = item + s + kitu;
        }
        return item;
    }

    private Xmu getXmu(String p) throws MyException, NumberException, MyExceptionState {
        String mu3 = Utils.mu("\u2A32", "3");
        String mu2 = Utils.mu("\u2A32", "2");
        if (p.endsWith(mu3)) {
            BigDecimal v1 = getHeSoX(p, mu3);
            return new Xmu(3, v1);
        } else if (p.endsWith(mu2)) {
            BigDecimal v1 = getHeSoX(p, mu2);
            return new Xmu(2, v1);
        } else if (p.endsWith("\u2A32")) {
            BigDecimal v1 = getHeSoX(p, "\u2A32");
            return new Xmu(1, v1);
        } else {
            BigDecimal v;
            try {
                v = BigNumber.parseBigDecimal(p);
            } catch (Exception e) {
                if (p.contains("\u2A32")) {
                    throw new MyException("Chua X co so mu khac 2,3");
                } else {
                    ModelTypeNum modelTypeNum = calcValue(p);
                    v = modelTypeNum.calculate();
                }
            }
            return new Xmu(0, v);
        }
    }

    /**
     * Concatenates ar1 then ar2 in order, keeping duplicates. Neither array may be null.
     */
    private Nghiem[] gop2Nghiem(Nghiem[] ar1, Nghiem[] ar2) {
        Nghiem[] ar = new Nghiem[ar1.length + ar2.length];
        int i = 0;
        for (Nghiem g : ar1) {
            ar[i++] = g;
        }
        for (Nghiem g : ar2) {
            ar[i++] = g;
        }
        return ar;
    }

    /**
     * null counts as not constant.
     */
    private boolean isConstNoX(String s) {
        return s != null && !s.contains("\u2A32");
    }

    private String invertOp(String op) {
        switch (op) {
            case ">": return "<";
            case "<": return ">";
            case "\u2265": return "\u2264";
            case "\u2264": return "\u2265";
            default: return op;
        }
    }

    private String joinLines(String[] arr) {
        if (arr == null || arr.length == 0) return "\u2205";
        return String.join("  ", arr);
    }

    private static class Xmu {
        final int mu;
        final BigDecimal hs;

        public Xmu(int mu, BigDecimal hs) {
            this.mu = mu;
            this.hs = hs;
        }
    }

}
