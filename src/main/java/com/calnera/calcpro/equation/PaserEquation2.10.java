package com.calnera.calcpro.equation;

import com.calnera.calcpro.Utils;
import com.calnera.calcpro.UtilsCalc;
import com.calnera.calcpro.bigdecimal.BigNumber;
import com.calnera.calcpro.model.ModelTypeNum;
import com.calnera.calcpro.string.BaseLanguage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PaserEquation2 {
    private final String mu;
    private final List<String> listPhanSo;
    private final List<String> listLog;
    private final BaseLanguage baseLanguage;

    /**
     * Solves equations whose logarithms all use the same base and argument (or the
     * same pair swapped), either by rewriting the swapped form or by substituting t
     * for the logarithm.
     */
    private NghiemTraVe phantichLogChung(String equa) {
        String expanded = equa;
        // Runs until no such token is left, so calcLog must consume at least one per call or this
        // never ends.
        while (expanded.contains("\u21e5")) {
            expanded = calcLog(expanded);
        }
        // Same rule as above for calcLogN. Both passes must finish before listLog is read below.
        while (expanded.contains("\u21e8")) {
            expanded = calcLogN(expanded);
        }
        int size = listLog.size();
        if (size > 1) {
            HashMap<String, String> parts = new HashMap<>();
            String[] first = listLog.get(0).split("\u22bd");
            String base = first[0];
            String arg = first[1];
            parts.put(base, base);
            parts.put(arg, arg);
            boolean swapped = false;
            for (int k = 1; k < size; k++) {
                String[] pair = listLog.get(k).split("\u22bd");
                String pairBase = pair[0];
                String pairArg = pair[1];
                // A swapped pair (base and argument exchanged) is allowed and only sets the flag.
                // Any other mismatch aborts with null so another strategy can handle the equation.
                if (base.equals(pairArg) && arg.equals(pairBase)) {
                    swapped = true;
                } else if (!base.equals(pairBase) || !arg.equals(pairArg)) {
                    return null;
                }
                if (!parts.containsKey(pairBase)) {
                    parts.put(pairBase, pairBase);
                }
                if (!parts.containsKey(pairArg)) {
                    parts.put(pairArg, pairArg);
                }
            }
            // Exactly two distinct strings means every logarithm uses the same base and argument,
            // some possibly swapped. If base equals argument the map holds one entry, and the
            // method returns null.
            if (parts.size() == 2) {
                if (swapped) {
                    if (!base.contains("\u2a32")) {
                        arg = "";
                        base = "";
                    }
                    try {
                        String shown = "" + Utils.math(equa);
                        String logOld = Utils.logN(base, arg);
                        String logNew = Utils.frac("1", Utils.logN(arg, base));
                        // Pattern.quote and Matcher.quoteReplacement keep any regex metacharacters
                        // in the log text literal on both sides of the replacement.
                        String replaced = equa.replaceAll(Pattern.quote(logOld), Matcher.quoteReplacement(logNew));
                        // The rewritten equation is solved by a new PaserEquation2. Its detail is
                        // appended after the line that shows the swap.
                        NghiemTraVe result = new PaserEquation2(baseLanguage).parser(replaced);
                        String detail = shown + "\u2a5a" + Utils.math(logOld) + " = " + Utils.math(Utils.logN(arg, base));
                        String fullDetail = detail + result.getDetail();
                        return new NghiemTraVe(result.getNghiems(), fullDetail);
                    } catch (Exception e) {
                        return null;
                    }
                }
                // withX is the form actually solved, with "t" as the unknown. withT is only shown
                // to the user.
                String withX = expanded.replaceAll("\u29f0", "\u2a32");
                String withT = expanded.replaceAll("\u29f0", "t");
                StringBuilder builder = new StringBuilder();
                builder.append(Utils.math(equa));
                builder.append("\u2a5a( t = ").append(Utils.math(Utils.logN(base, arg))).append(" )\u2a5a=> ");
                builder.append(Utils.math(withT));
                try {
                    NghiemTraVe tResult = new PaserEquation2(baseLanguage).parser(withX, "t");
                    // No root for t means no root for the original equation; null lets the caller
                    // fall back.
                    if (tResult.getNghiems().length > 0) {
                        builder.append("\u2a5a").append(tResult.getDetail());
                        List<Nghiem> nghiemList = new ArrayList<>();
                        for (Nghiem nghiem : tResult.getNghiems()) {
                            String argEquation = arg + "=" + Utils.mu(base, nghiem.getNghiem().getDataCalc());
                            String displayReal = nghiem.getNghiem().getDisplayReal();
                            builder.append("\u2a5a\u2219 t = ").append(Utils.math(displayReal));
                            builder.append("\u2a5a").append("=> ").append(Utils.math(Utils.logN(base, arg))).append(" = ")
                                    .append(Utils.math(displayReal));
                            // For t = 1 the power of the base is just the base, so it is shown
                            // without an exponent.
                            if (displayReal.equals("1")) {
                                builder.append("\u2a5a").append("=> ").append(Utils.math(arg)).append(" = ")
                                        .append(Utils.math(base));
                            } else {
                                builder.append("\u2a5a").append("=> ").append(Utils.math(arg)).append(" = ")
                                        .append(Utils.math(Utils.mu(base, displayReal)));
                            }
                            // If the argument is more than the bare variable, arg = base^t is a
                            // new equation solved recursively. Otherwise the root is base^t
                            // itself.
                            if (!arg.equals("\u2a32")) {
                                NghiemTraVe argResult = new PaserEquation2(baseLanguage).parser(argEquation);
                                nghiemList.addAll(Arrays.asList(argResult.getNghiems()));
                                builder.append("\u2a5a");
                                builder.append(argResult.getDetail());
                            } else {
                                String value;
                                if (displayReal.equals("1")) {
                                    value = base;
                                } else {
                                    value = Utils.mu(base, nghiem.getNghiem().getDataCalc());
                                }
                                ModelTypeNum num;
                                // A plain decimal is used directly. Only when parsing fails is the
                                // value evaluated as an expression and shown as an extra step.
                                try {
                                    num = ModelTypeNum.instanceNum(BigNumber.parseBigDecimal(value));
                                } catch (Exception e) {
                                    try {
                                        num = UtilsCalc.calcResult(value, 0);
                                        builder.append("\u2a5a").append("=> ").append("\u2a32").append(" = ")
                                                .append(Utils.math(num.getDisplayReal()));
                                    } catch (Exception e1) {
                                        // One root that cannot be evaluated discards the whole
                                        // result, not just that root.
                                        return null;
                                    }
                                }
                                nghiemList.add(new Nghiem(num, "="));
                            }
                        }
                        return new NghiemTraVe(nghiemList.toArray(new Nghiem[0]), builder.toString());
                    }
                    return null;
                } catch (Exception e) {
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Evaluate a condition string like "A > 0" and return a SetWrap
     */
    private SetWrap runSingle(PaserEquation2 sub, String cond) throws Exception {
        NghiemTraVe r = sub.parser(cond);
        return SetWrap.from(r);
    }

    /**
     * Render one interval into textual form for LaTeX-style display
     */
    private String renderInterval(Interval it) {
        try {
            if (it.LInf && it.RInf) return "\u2a32 \u2208 R"; // ∈ R
            if (it.LInf) {
                String r = it.R.getDisplayReal();
                return "\u2a32 " + (it.RClosed ? "\u2264" : "<") + " " + r; // ≤
            }
            if (it.RInf) {
                String l = it.L.getDisplayReal();
                return "\u2a32 " + (it.LClosed ? "\u2265" : ">") + " " + l; // ≥
            }
            // finite interval(s)
            String l = it.L.getDisplayReal();
            String r = it.R.getDisplayReal();
            int cmp = compareModelNums(it.L, it.R);
            // Equal bounds describe a single point, so the interval is shown as an equality.
            if (cmp == 0) {
                // degenerate interval representing equality
                return "\u2a32 = " + it.L.getDisplayReal();
            }
            String left = it.LClosed ? "\u2264" : "<";
            String right = it.RClosed ? "\u2264" : "<";
            return l + " " + left + " \u2a32 " + right + " " + r;
        } catch (Exception e) {
            return "\u2a32 \u2208 R";
        }
    }

    /**
     * Swaps the powers 2 to 5 of the variable for single symbols; replaceMuNguoc undoes it.
     */
    private String replaceMu(String equa) {
        // The patterns for powers 2 to 5 differ only in the digit, so the replacements do not
        // overlap. Their order does not matter.
        if (equa.contains("\u2a32\u2ab52\u2ab6")) {
            equa = equa.replaceAll("\u2a32\u2ab52\u2ab6", "\u2a85");
        }
        if (equa.contains("\u2a32\u2ab53\u2ab6")) {
            equa = equa.replaceAll("\u2a32\u2ab53\u2ab6", "\u2a86");
        }
        if (equa.contains("\u2a32\u2ab54\u2ab6")) {
            equa = equa.replaceAll("\u2a32\u2ab54\u2ab6", "\u2a89");
        }
        return equa.contains("\u2a32\u2ab55\u2ab6") ? equa.replaceAll("\u2a32\u2ab55\u2ab6", "\u2a8a") : equa;
    }

    /**
     * Exact inverse of replaceMu. The round trip restores the input only if it held none of the
     * single symbols beforehand.
     */
    private String replaceMuNguoc(String equa) {
        if (equa.contains("\u2a85")) {
            equa = equa.replaceAll("\u2a85", "\u2a32\u2ab52\u2ab6");
        }
        if (equa.contains("\u2a86")) {
            equa = equa.replaceAll("\u2a86", "\u2a32\u2ab53\u2ab6");
        }
        if (equa.contains("\u2a89")) {
            equa = equa.replaceAll("\u2a89", "\u2a32\u2ab54\u2ab6");
        }
        return equa.contains("\u2a8a") ? equa.replaceAll("\u2a8a", "\u2a32\u2ab55\u2ab6") : equa;
    }

    /**
     * Sums the terms without the variable into one number; terms with the variable are kept.
     * Returns the original list if the sum cannot be computed.
     */
    private List<String> rutgonListCongTru(List<String> list) {
        List<String> listResult = new ArrayList<>();

        String s = "";
        for (String sBieuthuc : list) {
            if (sBieuthuc.contains("\u2a32")) {
                listResult.add(sBieuthuc);
                continue;
            }
            // Each constant term gets a leading "+". The sum string therefore starts with "+", and
            // calcResult must accept that.
            s += "+" + Utils.getAddNgoac(sBieuthuc);
        }
        if (!s.isEmpty()) {
            try {
                ModelTypeNum calc = UtilsCalc.calcResult(s, 0);
                listResult.add(calc.getDataCalc());
            } catch (Exception e) {
                // On failure the input list is returned as is, not a partly reduced copy.
                return list;
            }
        }

        return listResult;
    }

    /**
     * Render the roots to a textual line like "x = 2  &/|  x < 5"
     *
     * @param nghiems
     * @return the rendered line
     */
    private String showFromNghiems(Nghiem[] nghiems) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < nghiems.length; i++) {
            Nghiem n = nghiems[i];
            String op = codeToOp(n.getDau());
            sb.append("x ").append(op).append(" ").append(n.getNghiem().getDisplayReal());
            if (i < nghiems.length - 1) sb.append("  &/|  ");
        }
        return sb.toString();
    }

    /**
     * Helper to determine sign of the variable's coefficient in expressions like
     * m*x + k. Returns +1 if the coefficient is positive or the variable stands alone,
     * -1 if a minus sign precedes it.
     */
    private int slopeSignLinear(String expr) {
        if (expr == null) return 1;
        String s = expr.replace(" ", "");
        // strip outer parentheses
        while (s.startsWith("(") && s.endsWith(")") && s.length() >= 2) {
            s = s.substring(1, s.length() - 1);
        }
        // find the variable — simple heuristic: look for minus sign before it
        int aIdx = s.indexOf("\u2a32");
        if (aIdx < 0) return 1;
        // check the last sign before aIdx
        int plus = s.lastIndexOf('+', Math.max(0, aIdx - 1));
        int minus = s.lastIndexOf('-', Math.max(0, aIdx - 1));
        // Only the nearest sign before the variable counts. For "3-2⨲" it is '-' and the result is
        // -1. For "2⨲-1" nothing precedes the variable and the result is 1.
        int last = Math.max(plus, minus);
        char signChar = last >= 0 ? s.charAt(last) : '+';
        if (signChar == '-') return -1;
        // if '-' appears immediately before the variable
        if (aIdx > 0 && s.charAt(aIdx - 1) == '-') return -1;
        String coefficient = s.substring(last + 1 >= 0 ? last + 1 : 0, aIdx);
        if (coefficient.isEmpty()) return 1;
        if (coefficient.equals("+")) return 1;
        if (coefficient.equals("-")) return -1;
        if (coefficient.startsWith("-")) return -1;
        return 1;
    }

    /**
     * Renders a solution set as a single line.
     */
    private String solutionLine(SetWrap wrap) {
        if (wrap.isAllR) {
            return "\u2a32 \u2208 R";
        }
        if (!wrap.isEmpty && !wrap.intervals.isEmpty()) {
            List<String> parts = new ArrayList<>();
            for (Interval it : wrap.intervals) {
                parts.add(renderInterval(it));
            }
            if (parts.size() == 1) {
                return parts.get(0);
            }
            return String.join("  \u222a  ", parts);
        }
        return "\u2205";
    }

    /**
     * Handle comparisons between a fraction and zero (A / B op 0).
     * Implements the sign logic and returns the roots with the worked steps.
     */
    private NghiemTraVe solveFractionVsZero(String equa, int dau) throws Exception {
        // parse A and B from phan so string (tu/mau)
        String ps = listPhanSo.get(0);
        String[] pf = ps.split("\u22bd");
        String A = pf[0];
        String B = pf[1];

        // op codes: 0 =, 1 <, 2 ≤, 3 >, 4 ≥
        String opS = mapOp(dau);

        StringBuilder out = new StringBuilder();
        out.append(Utils.math(equa)).append("\u2a5a<=> ").append(Utils.math("\u225a" + A + "_" + B + "\u225c")).append(" ").append(opS).append(" ").append(Utils.math("0"));

        // One instance answers every sub-condition below. Exceptions from it propagate out of this
        // method.
        PaserEquation2 equation = new PaserEquation2(baseLanguage);

        // helpers to format a solution set, and two solution sets combined
        Function<SetWrap, String> joinFor = w -> joinLines(linesOf(w));
        BiFunction<SetWrap, SetWrap, String> curFor = (first, second) -> cur(joinFor.apply(first), joinFor.apply(second));

        switch (dau) {
            // B is always tested strictly (> 0, < 0) because B = 0 is never allowed. Only A's test
            // changes between strict and non-strict.
            case 1: { // A/B < 0
                // cases: B>0 & A<0  OR B<0 & A>0
                SetWrap b_pos = runSingle(equation, B + " > 0");
                SetWrap b_neg = runSingle(equation, B + " < 0");
                SetWrap a_neg = runSingle(equation, A + " < 0");
                SetWrap a_pos = runSingle(equation, A + " > 0");
                SetWrap firstCase = b_pos.intersect(a_neg);
                SetWrap secondCase = b_neg.intersect(a_pos);
                SetWrap res = firstCase.union(secondCase);

                String cond1 = cur(B + " > 0", A + " < 0");
                String cond2 = cur(B + " < 0", A + " > 0");
                out.append("\u2a5a\u21d2 ").append(Utils.math(nv(cond1, cond2)));

                String r1 = curFor.apply(b_pos, a_neg);
                String r2 = curFor.apply(b_neg, a_pos);
                out.append("\u2a5a<=> ").append(Utils.math(nv(r1, r2)));

                String r3 = joinFor.apply(firstCase);
                String r4 = joinFor.apply(secondCase);
                out.append("\u2a5a<=> ").append(Utils.math(nv(r3, r4)));

                out.append("\u2a5a<=> ").append(Utils.math(solutionLine(res)));
                return new NghiemTraVe(res.toNghiemArray(), out.toString());
            }
            case 3: { // A/B > 0
                SetWrap b_pos = runSingle(equation, B + " > 0");
                SetWrap b_neg = runSingle(equation, B + " < 0");
                SetWrap a_pos = runSingle(equation, A + " > 0");
                SetWrap a_neg = runSingle(equation, A + " < 0");
                SetWrap firstCase = b_pos.intersect(a_pos);
                SetWrap secondCase = b_neg.intersect(a_neg);
                SetWrap res = firstCase.union(secondCase);

                String cond1 = cur(B + " > 0", A + " > 0");
                String cond2 = cur(B + " < 0", A + " < 0");
                out.append("\u2a5a\u21d2 ").append(Utils.math(nv(cond1, cond2)));

                String r1 = curFor.apply(b_pos, a_pos);
                String r2 = curFor.apply(b_neg, a_neg);
                out.append("\u2a5a<=> ").append(Utils.math(nv(r1, r2)));
                String r3 = joinFor.apply(firstCase);
                String r4 = joinFor.apply(secondCase);
                out.append("\u2a5a<=> ").append(Utils.math(nv(r3, r4)));
                out.append("\u2a5a<=> ").append(Utils.math(solutionLine(res)));
                return new NghiemTraVe(res.toNghiemArray(), out.toString());
            }
            // For ≥ 0, A may be zero, so A uses ≥ with B > 0 and ≤ with B < 0.
            case 4: { // A/B >= 0
                SetWrap b_pos = runSingle(equation, B + " > 0");
                SetWrap b_neg = runSingle(equation, B + " < 0");
                SetWrap a_pos = runSingle(equation, A + " \u2265 0");
                SetWrap a_neg = runSingle(equation, A + " \u2264 0");
                SetWrap firstCase = b_pos.intersect(a_pos);
                SetWrap secondCase = b_neg.intersect(a_neg);
                SetWrap res = firstCase.union(secondCase);

                String cond1 = cur(B + " > 0", A + " \u2265 0");
                String cond2 = cur(B + " < 0", A + " \u2264 0");
                out.append("\u2a5a\u21d2 ").append(Utils.math(nv(cond1, cond2)));

                String r1 = curFor.apply(b_pos, a_pos);
                String r2 = curFor.apply(b_neg, a_neg);
                out.append("\u2a5a<=> ").append(Utils.math(nv(r1, r2)));
                String r3 = joinFor.apply(firstCase);
                String r4 = joinFor.apply(secondCase);
                out.append("\u2a5a<=> ").append(Utils.math(nv(r3, r4)));
                out.append("\u2a5a<=> ").append(Utils.math(solutionLine(res)));
                return new NghiemTraVe(res.toNghiemArray(), out.toString());
            }
            // Here a_pos holds A ≤ 0, paired with B > 0, and a_neg holds A ≥ 0, paired with B < 0.
            // The names do not match their contents in this case.
            case 2: { // A/B <= 0
                SetWrap b_pos = runSingle(equation, B + " > 0");
                SetWrap b_neg = runSingle(equation, B + " < 0");
                SetWrap a_pos = runSingle(equation, A + " \u2264 0");
                SetWrap a_neg = runSingle(equation, A + " \u2265 0");
                SetWrap firstCase = b_pos.intersect(a_pos);
                SetWrap secondCase = b_neg.intersect(a_neg);
                SetWrap res = firstCase.union(secondCase);

                String cond1 = cur(B + " > 0", A + " \u2264 0");
                String cond2 = cur(B + " < 0", A + " \u2265 0");
                out.append("\u2a5a\u21d2 ").append(Utils.math(nv(cond1, cond2)));

                String r1 = curFor.apply(b_pos, a_pos);
                String r2 = curFor.apply(b_neg, a_neg);
                out.append("\u2a5a<=> ").append(Utils.math(nv(r1, r2)));
                String r3 = joinFor.apply(firstCase);
                String r4 = joinFor.apply(secondCase);
                out.append("\u2a5a<=> ").append(Utils.math(nv(r3, r4)));
                out.append("\u2a5a<=> ").append(Utils.math(solutionLine(res)));
                return new NghiemTraVe(res.toNghiemArray(), out.toString());
            }
            // Roots of A = 0 are kept only if they are not also roots of B = 0.
            case 0: { // A/B = 0
                // solution = A=0 & B \u2260 0; solve B = 0 to get excluded values
                NghiemTraVe rB0 = equation.parser(B + " = 0");
                StringBuilder sbNotB = new StringBuilder();
                if (rB0 != null && rB0.getNghiems() != null) {
                    for (Nghiem n : rB0.getNghiems()) {
                        sbNotB.append("\u2a32 \u2260 ").append(n.getNghiem().getDisplayReal()).append("_");
                    }
                    // Drops the trailing separator left by the loop above.
                    if (sbNotB.toString().endsWith("_")) sbNotB.setLength(sbNotB.length() - 1);
                    out.append("\u2a5a").append(Utils.math("(" + sbNotB + ")"));
                } else {
                    out.append("\u2a5a").append(Utils.math("(" + B + " \u2260 0)"));
                }
                // Show combined condition A=0 & B != 0
                String cond = cur(" " + A + " = 0", " " + B + " \u2260 0");
                out.append("\u2a5a\u21d2 ").append(Utils.math(cond));

                NghiemTraVe r2 = equation.parser(A + " = 0");
                String algebraic = cur(r2 != null ? joinFor.apply(SetWrap.from(r2)) : "\u2205", sbNotB.length() > 0 ? sbNotB.toString() : (B + " \u2260 0"));
                out.append("\u2a5a<=> ").append(Utils.math(algebraic));
                // final solution: roots of A that are not roots of B
                Nghiem[] sols;
                // A null result or null roots for A = 0 means there is no solution.
                if (r2 == null || r2.getNghiems() == null) {
                    sols = new Nghiem[0];
                } else {
                    // Without roots for B = 0, no root of A is excluded.
                    if (rB0 == null || rB0.getNghiems() == null) {
                        sols = r2.getNghiems();
                    } else {
                        List<Nghiem> keep = new ArrayList<>();
                        Nghiem[] bVals = rB0.getNghiems();
                        for (Nghiem n : r2.getNghiems()) {
                            ModelTypeNum nv = n.getNghiem();
                            boolean skip = false;
                            // compareTo here returns a boolean and is used as equality. A root of
                            // A that matches any root of B is dropped.
                            for (Nghiem vb : bVals) if (nv.compareTo(vb.getNghiem())) {
                                skip = true;
                                break;
                            }
                            if (!skip) keep.add(n);
                        }
                        sols = keep.toArray(new Nghiem[0]);
                    }
                }
                String solLine;
                if (sols.length == 0) solLine = "\u2205";
                else if (sols.length == 1) solLine = "\u2a32 = " + sols[0].getNghiem().getDisplayReal();
                else {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < sols.length; i++) {
                        if (i > 0) sb.append("  \u222a  ");
                        sb.append("\u2a32 = ").append(sols[i].getNghiem().getDisplayReal());
                    }
                    solLine = sb.toString();
                }
                out.append("\u2a5a<=> ").append(Utils.math(solLine));
                return new NghiemTraVe(sols, out.toString());
            }
            // Any other operator code yields no roots, and the steps end with a message.
            default:
                return new NghiemTraVe(new Nghiem[0], out.append("\u2a5a\u21d2 Unsupported operator").toString());
        }
    }
}
