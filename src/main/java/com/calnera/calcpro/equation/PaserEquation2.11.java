package com.calnera.calcpro.equation;

import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.UtilsCalc;
import com.calnera.calcpro.UtilsNew;
import com.calnera.calcpro.bigdecimal.BigNumber;
import com.calnera.calcpro.model.ModelTypeNum;
import com.calnera.calcpro.string.BaseLanguage;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Solves equations and inequalities in the variable ⨲ and builds a step-by-step explanation, with
 * lines joined by the ⨚ separator.
 */
public class PaserEquation2 {

    // ===== CÁC THAM SỐ ĐẦU VÀO =====
    private final BaseLanguage baseLanguage;
    public final String[] calcs;
    private final String mu;
    private final List<String> listNgoacs; // Danh sách các biểu thức ngoặc đã tách ra

    // ============================================================
    // 1. HÀM NGOẶC — tính nghiệm cho A*B vs 0
    // ============================================================

    /**
     * Giải phương trình / bất phương trình dạng re * rn vs 0,
     * với re và rn là 2 biểu thức đầu tiên trong listNgoacs.
     * <p>
     * Dấu của op: 0 "=", 1 "&lt;", 2 "≤", 3 "&gt;", 4 "≥".
     */
    private NghiemTraVe solveProductVsZero(String equation, int op) throws Exception {
        StringBuilder detail = new StringBuilder();
        detail.append(Utils.math(equation));

        String re = listNgoacs.get(0);
        String rn = listNgoacs.get(1);

        // Tạo parser con để giải re và rn
        PaserEquation2 p = new PaserEquation2(baseLanguage);

        switch (op) {
            case 0: { // re * rn = 0
                // a * b = 0 ⟺ a = 0 hoặc b = 0
                SetWrap sa = runSingle(p, re + " = 0");
                SetWrap sb = runSingle(p, rn + " = 0");
                SetWrap sc = sa.union(sb);

                String s1 = nv(cur(re + " = 0"), cur(rn + " = 0"));
                detail.append("⨚⇒ ").append(Utils.math(s1));
                String detailKL = nv(cur(joinLines(linesOf(sa))), cur(joinLines(linesOf(sb))));
                detail.append("⨚<=> ").append(Utils.math(detailKL));
                detail.append("⨚<=> ").append(Utils.math(solutionLine(sc)));
                return new NghiemTraVe(sc.toNghiemArray(), detail.toString());
            }
            case 1: { // re * rn < 0
                // a > 0 và b < 0, hoặc a < 0 và b > 0
                SetWrap sa1 = runSingle(p, re + " > 0");
                SetWrap sa2 = runSingle(p, re + " < 0");
                SetWrap sb1 = runSingle(p, rn + " > 0");
                SetWrap sb2 = runSingle(p, rn + " < 0");

                SetWrap sx1 = sa1.intersect(sb2);
                SetWrap sx2 = sa2.intersect(sb1);
                SetWrap sc = sx1.union(sx2);

                String s1 = nv(cur(re + " > 0", rn + " < 0"), cur(re + " < 0", rn + " > 0"));
                detail.append("⨚⇒ ").append(Utils.math(s1));
                String detailKL = nv(
                        cur(joinLines(linesOf(sa1)), joinLines(linesOf(sb2))),
                        cur(joinLines(linesOf(sa2)), joinLines(linesOf(sb1))));
                detail.append("⨚<=> ").append(Utils.math(detailKL));
                String detailTD = nv(joinLines(linesOf(sx1)), joinLines(linesOf(sx2)));
                detail.append("⨚<=> ").append(Utils.math(detailTD));
                detail.append("⨚<=> ").append(Utils.math(solutionLine(sc)));
                return new NghiemTraVe(sc.toNghiemArray(), detail.toString());
            }
            case 2: { // re * rn ≤ 0
                // Both factors use non-strict bounds, so a root of either factor falls in both
                // branches. The union then keeps it once.
                SetWrap sa1 = runSingle(p, re + " ≥ 0");
                SetWrap sa2 = runSingle(p, re + " ≤ 0");
                SetWrap sb1 = runSingle(p, rn + " ≥ 0");
                SetWrap sb2 = runSingle(p, rn + " ≤ 0");

                // Opposite signs: (re ≥ 0 and rn ≤ 0) or (re ≤ 0 and rn ≥ 0).
                SetWrap sx1 = sa1.intersect(sb2);
                SetWrap sx2 = sa2.intersect(sb1);
                SetWrap sc = sx1.union(sx2);

                String s1 = nv(cur(re + " ≥ 0", rn + " ≤ 0"), cur(re + " ≤ 0", rn + " ≥ 0"));
                detail.append("⨚⇒ ").append(Utils.math(s1));
                String detailKL = nv(
                        cur(joinLines(linesOf(sa1)), joinLines(linesOf(sb2))),
                        cur(joinLines(linesOf(sa2)), joinLines(linesOf(sb1))));
                detail.append("⨚<=> ").append(Utils.math(detailKL));
                String detailTD = nv(joinLines(linesOf(sx1)), joinLines(linesOf(sx2)));
                detail.append("⨚<=> ").append(Utils.math(detailTD));
                detail.append("⨚<=> ").append(Utils.math(solutionLine(sc)));
                return new NghiemTraVe(sc.toNghiemArray(), detail.toString());
            }
            case 3: { // re * rn > 0
                // a > 0 và b > 0, hoặc a < 0 và b < 0
                SetWrap sa1 = runSingle(p, re + " > 0");
                SetWrap sa2 = runSingle(p, re + " < 0");
                SetWrap sb1 = runSingle(p, rn + " > 0");
                SetWrap sb2 = runSingle(p, rn + " < 0");

                // Same signs: both positive or both negative.
                SetWrap sx1 = sa1.intersect(sb1);
                SetWrap sx2 = sa2.intersect(sb2);
                SetWrap sc = sx1.union(sx2);

                String s1 = nv(cur(re + " > 0", rn + " > 0"), cur(re + " < 0", rn + " < 0"));
                detail.append("⨚⇒ ").append(Utils.math(s1));
                String detailKL = nv(
                        cur(joinLines(linesOf(sa1)), joinLines(linesOf(sb1))),
                        cur(joinLines(linesOf(sa2)), joinLines(linesOf(sb2))));
                detail.append("⨚<=> ").append(Utils.math(detailKL));
                String detailTD = nv(joinLines(linesOf(sx1)), joinLines(linesOf(sx2)));
                detail.append("⨚<=> ").append(Utils.math(detailTD));
                detail.append("⨚<=> ").append(Utils.math(solutionLine(sc)));
                return new NghiemTraVe(sc.toNghiemArray(), detail.toString());
            }
            case 4: { // re * rn ≥ 0
                SetWrap sa1 = runSingle(p, re + " ≥ 0");
                SetWrap sa2 = runSingle(p, re + " ≤ 0");
                SetWrap sb1 = runSingle(p, rn + " ≥ 0");
                SetWrap sb2 = runSingle(p, rn + " ≤ 0");

                SetWrap sx1 = sa1.intersect(sb1);
                SetWrap sx2 = sa2.intersect(sb2);
                SetWrap sc = sx1.union(sx2);

                String s1 = nv(cur(re + " ≥ 0", rn + " ≥ 0"), cur(re + " ≤ 0", rn + " ≤ 0"));
                detail.append("⨚⇒ ").append(Utils.math(s1));
                String detailKL = nv(
                        cur(joinLines(linesOf(sa1)), joinLines(linesOf(sb1))),
                        cur(joinLines(linesOf(sa2)), joinLines(linesOf(sb2))));
                detail.append("⨚<=> ").append(Utils.math(detailKL));
                String detailTD = nv(joinLines(linesOf(sx1)), joinLines(linesOf(sx2)));
                detail.append("⨚<=> ").append(Utils.math(detailTD));
                detail.append("⨚<=> ").append(Utils.math(solutionLine(sc)));
                return new NghiemTraVe(sc.toNghiemArray(), detail.toString());
            }
            default:
                detail.append("⨚⇒ Unsupported operator");
                // An unknown op gives an empty solution set, but the detail text is still kept.
                return new NghiemTraVe(new Nghiem[0], detail.toString());
        }
    }

    // ============================================================
    // 2. HÀM SIMPLE — giải PT/BPT đơn giản kiểu x = a hoặc a < x
    // ============================================================

    /**
     * Giải các PT/BPT đơn giản:
     * - X op expr: x < 3, x ≥ 5, v.v. — trả về nghiệm ngay
     * - expr op X: 3 < x, 5 ≥ x, v.v. — đảo dấu rồi giải
     * - X^2 op expr hoặc expr op X^2: kết luận qua ketluanNghiemx2
     * Trả về null nếu không khớp pattern
     */
    private NghiemTraVe solveSimple(String left, String right, int op) {
        // Loại bỏ ngoặc bọc X: (x) → x
        while (left.contains("(\u2a32)")) {
            left = left.replaceAll("\\(\u2a32\\)", "\u2a32");
        }
        while (right.contains("(\u2a32)")) {
            right = right.replaceAll("\\(\u2a32\\)", "\u2a32");
        }

        // TH1: X op hằng số
        if (left.equals("\u2a32") && !right.contains("\u2a32")) {
            // Fast path: a plain number right side gives the answer directly with no detail text.
            // Anything else is evaluated by calcResult, and only then is a detail line built.
            try {
                BigDecimal rv = BigNumber.parseBigDecimal(right);
                return new NghiemTraVe(new Nghiem[]{
                        new Nghiem(ModelTypeNum.instanceNum(rv), getDau(op))
                }, "");
            } catch (Exception se) {
                try {
                    String dau = mapOp(op);
                    ModelTypeNum rv = UtilsCalc.calcResult(right, 0);
                    String line1 = "\u2a32 " + dau + " " + Utils.math(right);
                    String line2 = line1 + "\u2a32 " + dau + " " + Utils.math(rv.getDisplayReal());
                    return new NghiemTraVe(new Nghiem[]{
                            new Nghiem(rv, dau)
                    }, line2);
                } catch (Exception ex) {
                    return null;
                }
            }
        }

        // TH2: hằng số op X → đảo dấu
        if (right.equals("\u2a32") && !left.contains("\u2a32")) {
            try {
                BigDecimal lv = BigNumber.parseBigDecimal(left);
                return new NghiemTraVe(new Nghiem[]{
                        new Nghiem(ModelTypeNum.instanceNum(lv), getDauDao(op))
                }, "");
            } catch (Exception se) {
                try {
                    String dau = getDauDao(op);
                    ModelTypeNum lv = UtilsCalc.calcResult(left, 0);
                    String line1 = "\u2a32 " + dau + " " + Utils.math(left);
                    String line2 = line1 + "\u2a32 " + dau + " " + Utils.math(lv.getDisplayReal());
                    return new NghiemTraVe(new Nghiem[]{
                            new Nghiem(lv, dau)
                    }, line2);
                } catch (Exception ex) {
                    return null;
                }
            }
        }

        // TH3: X² op expr
        String x2Str = Utils.mu("\u2a32", 2L);
        if (left.equals(x2Str) && !right.contains("\u2a32")) {
            try {
                ModelTypeNum rv = ModelTypeNum.instanceNum(BigNumber.parseBigDecimal(right));
                return ketluanNghiemx2(rv, op);
            } catch (Exception se) {
                try {
                    ModelTypeNum rv = UtilsCalc.calcResult(right, 0);
                    return ketluanNghiemx2(rv, op);
                } catch (Exception ex) {
                    return null;
                }
            }
        }

        // TH4: expr op X², dùng cùng dấu op
        if (right.equals(x2Str) && !left.contains("\u2a32")) {
            try {
                ModelTypeNum lv = ModelTypeNum.instanceNum(BigNumber.parseBigDecimal(left));
                return ketluanNghiemx2(lv, op);
            } catch (Exception se) {
                try {
                    ModelTypeNum lv = UtilsCalc.calcResult(left, 0);
                    return ketluanNghiemx2(lv, op);
                } catch (Exception ex) {
                    return null;
                }
            }
        }

        // null means "not a simple form" or "could not evaluate", and callers must handle it. The
        // caught exceptions are not passed on.
        return null; // không khớp pattern đặc biệt nào
    }

    // ============================================================
    // 3. HÀM SQRT-LINEAR — giải bất/PT chứa √ dạng √(f(x)) so với expr
    // ============================================================

    /**
     * Giải PT/BPT dạng: √(fx) op expr.
     * Sau khi bình phương hai vế, fx được so với g.
     * <p>
     * Điều kiện chung: fx ≥ 0.
     */
    private NghiemTraVe solveSqrtFxVsLinear_SingleParser(String eq, String fx, String expr, String g, int op)
            throws Exception {
        String dau = mapOp(op);
        StringBuilder sb = new StringBuilder();
        sb.append(Utils.math(eq));
        sb.append("⨚<=> ").append(Utils.math("√(" + fx + ")")).append(" ").append(dau).append(" ").append(Utils.math(expr));
        PaserEquation2 parser = new PaserEquation2(baseLanguage);
        // The domain condition fx ≥ 0 is solved once and then intersected in every case below.
        SetWrap dk = runSingle(parser, fx + " ≥ 0");
        SetWrap sf;
        switch (op) {
            // The square root is never negative, so expr ≥ 0 is required. Without it, squaring
            // would let through roots where √fx = −expr.
            case 0: { // √(f) = expr → expr ≥ 0, f = g, f ≥ 0
                SetWrap s2 = runSingle(parser, expr + " ≥ 0");
                SetWrap s4 = runSingle(parser, fx + " = " + g);
                sf = dk.intersect(s2).intersect(s4);
                String condExpanded = nv(cur(expr + " ≥ 0", fx + " = " + g, fx + " ≥ 0"));
                sb.append("⨚⇒ ").append(Utils.math(condExpanded));
                String detailKL = nv(
                        curBlocks(linesOf(s2)),
                        curBlocks(linesOf(s4)));
                sb.append("⨚<=> ").append(Utils.math(detailKL));
                sb.append("⨚<=> ").append(Utils.math(solutionLine(sf)));
                break;
            }
            // expr must be strictly positive here, because a value that is ≥ 0 cannot be less than
            // a value ≤ 0.
            case 1: { // √(f) < expr → expr > 0, f < g, f ≥ 0
                SetWrap s2 = runSingle(parser, expr + " > 0");
                SetWrap s4 = runSingle(parser, fx + " < " + g);
                SetWrap dkExpr = dk.intersect(s2);
                sf = dkExpr.intersect(s4);
                String condExpanded = cur(expr + " > 0", fx + " < " + g, fx + " ≥ 0");
                sb.append("⨚⇒ ").append(Utils.math(condExpanded));
                String detailKL = cur(joinLines(linesOf(dk)), joinLines(linesOf(s2)), fx + " < " + g);
                sb.append("⨚<=> ").append(Utils.math(detailKL));
                String detailTD = cur(joinLines(linesOf(dkExpr)), nv(linesOf(s4)));
                sb.append("⨚<=> ").append(Utils.math(detailTD));
                sb.append("⨚<=> ").append(Utils.math(solutionLine(sf)));
                break;
            }
            case 2: { // √(f) ≤ expr → expr ≥ 0, f ≤ g, f ≥ 0
                SetWrap s2 = runSingle(parser, expr + " ≥ 0");
                SetWrap s4 = runSingle(parser, fx + " ≤ " + g);
                SetWrap dkExpr = dk.intersect(s2);
                sf = dkExpr.intersect(s4);
                String condExpanded = cur(expr + " ≥ 0", fx + " ≤ " + g, fx + " ≥ 0");
                sb.append("⨚⇒ ").append(Utils.math(condExpanded));
                String detailKL = cur(joinLines(linesOf(dk)), joinLines(linesOf(s2)), fx + " ≤ " + g);
                sb.append("⨚<=> ").append(Utils.math(detailKL));
                String detailTD = cur(joinLines(linesOf(dkExpr)), nv(linesOf(s4)));
                sb.append("⨚<=> ").append(Utils.math(detailTD));
                sb.append("⨚<=> ").append(Utils.math(solutionLine(sf)));
                break;
            }
            // When expr < 0, every x in the domain works. Only expr ≥ 0 needs the squared
            // comparison fx > g.
            case 3: { // √(f) > expr → TH1: expr < 0 và f ≥ 0; TH2: expr ≥ 0 và f > g
                SetWrap sth1 = dk.intersect(runSingle(parser, expr + " < 0"));
                SetWrap s2th2 = runSingle(parser, expr + " ≥ 0");
                SetWrap s3th2 = runSingle(parser, fx + " > " + g);
                sf = sth1.union(dk.intersect(s2th2).intersect(s3th2));
                String cond1 = cur(expr + " < 0", fx + " ≥ 0");
                String cond2 = cur(expr + " ≥ 0", fx + " > " + g, fx + " ≥ 0");
                sb.append("⨚⇒ ").append(Utils.math(nv(cond1, cond2)));
                String r1 = joinLines(linesOf(sth1));
                String r2 = curBlocks(linesOf(s2th2), linesOf(s3th2));
                sb.append("⨚<=> ").append(Utils.math(nv(r1, r2)));
                sb.append("⨚<=> ").append(Utils.math(solutionLine(sf)));
                break;
            }
            // The split point 0 goes to TH1 (expr ≤ 0). There any fx ≥ 0 satisfies √fx ≥ expr, so
            // TH2 only needs expr > 0.
            case 4: { // √(f) ≥ expr → TH1: expr ≤ 0 và f ≥ 0; TH2: expr > 0 và f ≥ g
                SetWrap sth1 = dk.intersect(runSingle(parser, expr + " ≤ 0"));
                SetWrap s2th2 = runSingle(parser, expr + " > 0");
                SetWrap s3th2 = runSingle(parser, fx + " ≥ " + g);
                sf = sth1.union(dk.intersect(s2th2).intersect(s3th2));
                String cond1 = cur(expr + " ≤ 0", fx + " ≥ 0");
                String cond2 = cur(expr + " > 0", fx + " ≥ " + g, fx + " ≥ 0");
                sb.append("⨚⇒ ").append(Utils.math(nv(cond1, cond2)));
                String r1 = joinLines(linesOf(sth1));
                String r2 = curBlocks(linesOf(s2th2), linesOf(s3th2));
                sb.append("⨚<=> ").append(Utils.math(nv(r1, r2)));
                sb.append("⨚<=> ").append(Utils.math(solutionLine(sf)));
                break;
            }
            default:
                sb.append("⨚⇒ Unsupported operator");
                // An unknown op gives an empty solution set, but the steps written so far are
                // kept.
                return new NghiemTraVe(new Nghiem[0], sb.toString());
        }
        return new NghiemTraVe(sf.toNghiemArray(), sb.toString());
    }

    // ============================================================
    // 4. HÀM TÍNH TOÁN (tính biểu thức cấp thấp nhất)
    // ============================================================

    private String tinhToanCap1(String s, String c) {
        // Each branch evaluates one kind of first-level construct, chosen by its marker character.
        // An unknown marker returns s unchanged.
        if (c.equals("(")) {
            return calcNgoac(s);
        } else if (c.equals("\u225a")) {
            return calcPhanSo(s);
        } else if (c.equals("\u2ab1")) {
            return calcCan2(s);
        } else if (c.equals("\u2ab3")) {
            return calcCanN(s);
        } else if (c.equals("\u2ab5")) {
            return calcMu(s);
        } else if (c.equals("\u21e5")) {
            return calcLog(s);
        } else if (c.equals("\u21e8")) {
            return calcLogN(s);
        }
        return s;
    }

    // Kiểm tra pattern
    public boolean check(String input, String _regex) {
        return input.matches(_regex);
    }

    // Tách A+B-C... thành danh sách (chỉ nếu có dấu + hoặc -)
    public List<String> getListCongTru(String congTru) {
        int sodau = Utils4.countChar(congTru, '+');
        int sotru = Utils4.countChar(congTru, '-');
        if ((sodau + sotru) > 0) {
            List<String> l = new ArrayList<>();

            int start = 0, end = 0, endNgoac, endlr;
            char ccong;
            int length = congTru.length();

            for (int i = 0; i < length; i++) {
                ccong = congTru.charAt(i);
                if ((ccong != '+') && (ccong != '-')) {
                    // Jumps over grouped content so that signs inside it are not taken as split
                    // points.
                    if (UtilsNew.isCharLeft(ccong)) {
                        endlr = i + 1;
                        i = Utils4.getEndLToR(congTru, endlr);
                    } else if (UtilsNew.isCharNgoac(ccong)) {
                        endNgoac = i + 1;
                        endNgoac = Utils4.getValuesNgoacTronTien(endNgoac, congTru);
                        // When endNgoac is not on ')', i is set one step earlier so that the
                        // loop's i++ lands on endNgoac and that character is still checked.
                        i = endNgoac < congTru.length() && congTru.charAt(endNgoac) != ')' ? endNgoac - 1 : endNgoac;
                    }
                } else {
                    end = i;

                    String noidung = congTru.substring(start, end);

                    if (!noidung.isEmpty()) {
                        l.add(noidung);
                    }
                    // The next term starts at the sign itself, so the sign stays with it.
                    start = i;
                }
                // Adds the last term, which has no sign after it to trigger the split.
                if (i == (length-1)) {
                    String noidung = congTru.substring(start);
                    if (!noidung.isEmpty()) {
                        l.add(noidung);
                    }
                }
            }
            return l;
        }

        List<String> l = new ArrayList<>();
        l.add(congTru);
        return l;
    }

    // Parse PT chứa kí tự biến tùy chỉnh (x, t, y...)
    public NghiemTraVe parser(String equation, String biens) throws Exception {
        // biens is used as a regex pattern here and as a replacement string on the way back, so it
        // should be a plain variable letter with no regex or '$' characters.
        String equation2 = equation.replaceAll(biens, "\u2a32");
        NghiemTraVe source = parser(equation2);
        NghiemTraVe r = parserNghiem(equation2, source.getNghiems(), source.getDetail());
        r.setGraph(source.getGraph());
        String detail = r.getDetail();
        // These rewrites must run before ⨲ is swapped back to biens, because they match on ⨲. They
        // turn "+ (-1)×" into " -" and drop zero-coefficient terms such as "+ 0⨲ +".
        detail = detail
                .replaceAll("\u2a85", "\u2a32\u00b2")
                .replaceAll("\u2a86", "\u2a32\u00b3")
                .replace("+ (-1)×", " -")
                .replace("(-1)×(", " -(")
                .replace("+ 0\u2a32 +", " + ")
                .replace("- 0\u2a32 +", " + ")
                .replace("- 0\u2a32 -", " - ")
                .replace("+ 0\u2a32 -", " - ");
        detail = replaceMuNguoc(detail);
        detail = detail.replaceAll("\u2a32", biens);
        r.setDetail(detail);
        return r;
    }

    /**
     * Keeps evaluating the leftmost first-level marker until none is left. Every marker that
     * getTraiNhatCap1 can return from calcs needs a branch in tinhToanCap1, because an unhandled
     * marker comes back unchanged and the loop would never end.
     */
    String tinhCap1(String s) {
        String check = UtilsCalc.getTraiNhatCap1(s, calcs);
        while (!check.isEmpty()) {
            s = tinhToanCap1(s, check);

            check = UtilsCalc.getTraiNhatCap1(s, calcs);
        }
        return s;
    }

    // Một hạng tử: số mũ của x và hệ số
    private static class Xmu {

        final int mu;
        final BigDecimal hs;

        public Xmu(int mu, BigDecimal hs) {
            this.mu = mu;
            this.hs = hs;
        }
    }
}
