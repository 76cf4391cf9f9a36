package com.calnera.calcpro.equation;

import com.calnera.calcpro.Utils;
import com.calnera.calcpro.UtilsCalc;
import com.calnera.calcpro.bigdecimal.BigNumber;
import com.calnera.calcpro.model.ModelTypeNum;
import com.calnera.calcpro.string.BaseLanguage;

import java.math.BigDecimal;
import java.util.List;

/**
 * Builds step-by-step solutions for equations. The method here handles equations made of logarithm
 * terms. It writes every rewriting step into a detail string, and each step is appended after the
 * ⩚ marker.
 */
public class PaserEquation2 {

    private final String mu;
    private final List<String> listLog;
    private final BaseLanguage baseLanguage;

    /**
     * Tries a fixed sequence of strategies chosen by the shape string dau and the right-hand side
     * num. The first non-null result is returned, and null means no strategy fit. The order
     * matters: the special num "0" cases run before the general ones for the same shape.
     */
    private NghiemTraVe getNghiemLog(String equa, String dau, String num) {

        // The detail always starts with the whole equation. Later blocks add to this same string.
        String detail = "" + Utils.math(equa);
        // A log equals a log with the same sign on both sides.
        if (dau.equals("⧰=⧰") || dau.equals("-⧰=-⧰")) {
            NghiemTraVe nghiemNT = getNghiemLog1(equa, detail);
            if (nghiemNT != null) {
                return nghiemNT;
            }
        }
        // A log equals a log with the opposite sign, so dau is passed on to tell the two sign
        // layouts apart.
        if (dau.equals("⧰=-⧰") || dau.equals("-⧰=⧰")) {
            NghiemTraVe nghiemNT = getNghiemLog3(equa, detail, dau);
            if (nghiemNT != null) {
                return nghiemNT;
            }
        }
        // For log_N1 x1 - log_N2 x2 = 0, the equation is the same as log_N1 x1 = log_N2 x2.
        if (dau.equals("⧰-⧰=⧫") && num.equals("0")) {
            // The splits and the get(0)/get(1) calls sit outside any try. So listLog must hold at
            // least two entries here, each containing the separator.
            String chuoi[] = listLog.get(0).split("\u22bd");
            String chuoi2[] = listLog.get(1).split("\u22bd");
            String N1 = chuoi[0];
            String x1 = chuoi[1];
            String N2 = chuoi2[0];
            String x2 = chuoi2[1];
            NghiemTraVe nghiemNT;
            // Solved with an empty detail so that the restated step can be put in front of the
            // solver's own steps.
            nghiemNT = getNghiemLog1(equa, "", N1, x1, N2, x2);
            if (nghiemNT != null) {
                detail += "⩚<=> " + Utils.math(Utils.logN(N1, x1)) + " = "
                        + Utils.math(Utils.logN(N2, x2));
                nghiemNT.setDetail(detail + nghiemNT.getDetail());
                return nghiemNT;
            }
            // Any exception here is swallowed and the later blocks still run. detail is only
            // extended on paths that return, so those blocks start from the bare equation.
            try {
                ModelTypeNum numType1 = calcValue(N1);
                ModelTypeNum numType2 = calcValue(N2);
                // Only whole-number bases, read through getALong, are tried for the power rewrite.
                if (numType1.getType() == 0 && numType2.getType() == 0) {
                    long num1 = numType1.getALong();
                    long num2 = numType2.getALong();
                    // bases that are integer powers of each other are brought to the smaller base
                    if (num1 > num2) {
                        // Per the steps written below, A is the exponent with N1 = N2^A. For
                        // example, N1 = 9 and N2 = 3 give A = 2, and log_9 x1 becomes (1/2)·log_3
                        // x1. A non-integer ratio such as 2 and 3 skips the rewrite.
                        BigDecimal tl = UtilsCalc.calculLog(BigNumber.getBigDec(N1), BigNumber.getBigDec(N2));
                        if (BigNumber.isIntValue(tl)) {
                            int A = tl.intValue();
                            long pow = A;
                            detail += "⩚<=> " + Utils.math(Utils.logN(Utils.mu(N2, pow), x1))
                                    + " - " + Utils.math(Utils.logN(N2, x2)) + " = 0";
                            detail += "⩚<=> " + Utils.math(Utils.frac("1", "" + A) + Utils.logN(N2, x1))
                                    + " - " + Utils.math(Utils.logN(N2, x2)) + " = 0";
                            detail += "⩚<=> " + Utils.math(Utils.logN(N2, Utils.can(pow, x1)))
                                    + " - " + Utils.math(Utils.logN(N2, x2)) + " = 0";
                            detail += "⩚<=> " + Utils.math(Utils.logN(N2, Utils.can(pow, x1))) + " = "
                                    + Utils.math(Utils.logN(N2, x2));
                            // Both logs now share base N2, so only their arguments are passed on
                            // to be equated.
                            return nghiemLog1(equa, detail, Utils.can(pow, x1), x2);
                        }
                    } else if (num1 < num2) {
                        // Mirror of the branch above with the roles swapped: N2 = N1^A and the
                        // second argument is rewritten.
                        BigDecimal tl = UtilsCalc.calculLog(BigNumber.getBigDec(N2), BigNumber.getBigDec(N1));
                        if (BigNumber.isIntValue(tl)) {
                            int A = tl.intValue();
                            long pow = A;
                            detail += "⩚<=> " + Utils.math(Utils.logN(N1, x1))
                                    + " - " + Utils.math(Utils.logN(Utils.mu(N1, pow), x2)) + " = 0";
                            detail += "⩚<=> " + Utils.math(Utils.logN(N1, x1))
                                    + " - " + Utils.math(Utils.frac("1", "" + A) + Utils.logN(N1, x2)) + " = 0";
                            detail += "⩚<=> " + Utils.math(Utils.logN(N1, x1))
                                    + " - " + Utils.math(Utils.logN(N1, Utils.can(pow, x2))) + " = 0";
                            detail += "⩚<=> " + Utils.math(Utils.logN(N1, x1))
                                    + " = " + Utils.math(Utils.logN(N1, Utils.can(pow, x2)));
                            return nghiemLog1(equa, detail, x1, Utils.can(pow, x2));
                        }
                    }
                }
            } catch (Exception e) {
            }
        }

        // Sum of two logs equal to 0. Unlike the other blocks, an exception here returns null at
        // once and skips every later strategy.
        if (dau.equals("⧰+⧰=⧫") && num.equals("0")) {
            String chuoi[] = listLog.get(0).split("\u22bd");
            String chuoi2[] = listLog.get(1).split("\u22bd");
            String N1 = chuoi[0];
            String x1 = chuoi[1];
            String N2 = chuoi2[0];
            String x2 = chuoi2[1];
            // The domain conditions for the bases and arguments, if any, are listed before the
            // solution steps.
            String dk = getDkLog(N1, x1, N2, x2);
            if (!dk.isEmpty()) {
                detail += "⩚" + dk;
            }
            NghiemTraVe nghiemNT;
            // Equal base strings give log_N a + log_N b = num, which nghiemLog2 solves.
            if (N1.equals(N2)) {
                try {
                    nghiemNT = nghiemLog2(equa, detail, N1, x1, x2, num);
                    if (nghiemNT != null) {
                        return nghiemNT;
                    }
                } catch (Exception e) {
                    return null;
                }
            } else {
                try {
                    ModelTypeNum numType1 = calcValue(N1);
                    ModelTypeNum numType2 = calcValue(N2);
                    // The bases differ as strings but compare as equal values, so N1 serves as the
                    // common base. The step showing both bases in display form is put in front of
                    // the solver's detail.
                    if (numType1.compareTo(numType2)) {
                        nghiemNT = nghiemLog2(equa, "", N1, x1, x2, num);
                        if (nghiemNT != null) {
                            detail += "⩚<=> " + Utils.math(Utils.logN(numType1.getDisplayReal(), x1)) + " + "
                                    + Utils.math(Utils.logN(numType2.getDisplayReal(), x2)) + " = "
                                    + Utils.math(num);
                            nghiemNT.setDetail(detail + nghiemNT.getDetail());
                            return nghiemNT;
                        }
                    }
                } catch (Exception e) {
                    return null;
                }
            }

        }
        // General sum of two logs with any right-hand side. When num is "0" and the block above
        // did not return, this block runs as well.
        if (dau.equals("⧰+⧰=⧫")) {
            String chuoi[] = listLog.get(0).split("\u22bd");
            String chuoi2[] = listLog.get(1).split("\u22bd");
            String N1 = chuoi[0];
            String x1 = chuoi[1];
            String N2 = chuoi2[0];
            String x2 = chuoi2[1];
            String dk = getDkLog(N1, x1, N2, x2);
            if (!dk.isEmpty()) {
                detail += "⩚" + dk;
            }

            if (N1.contains("\u2a32") || N2.contains("\u2a32")) {
                //  xem nhu bien
            } else {
                NghiemTraVe nghiemNT;
                if (N1.equals(N2)) {
                    try {
                        nghiemNT = nghiemLog2(equa, detail, N1, x1, x2, num);
                        if (nghiemNT != null) {
                            return nghiemNT;
                        }
                    } catch (Exception e) {

                    }

                } else {
                    try {
                        ModelTypeNum numType1 = calcValue(N1);
                        ModelTypeNum numType2 = calcValue(N2);
                        // This step is added before any branch is chosen. If nothing below
                        // returns, it stays in the detail handed to the later strategies.
                        detail += "⩚<=> " + Utils.math(Utils.logN(numType1.getDisplayReal(), x1)) + " + "
                                + Utils.math(Utils.logN(numType2.getDisplayReal(), x2)) + " = "
                                + Utils.math(num);
                        if (numType1.compareTo(numType2)) {
                            nghiemNT = nghiemLog2(equa, detail, N1, x1, x2, num);
                            if (nghiemNT != null) {
                                return nghiemNT;
                            }
                        }
                        // Same argument and whole-number bases, one an integer power of the other.
                        // Because x1 equals x2, it does not matter which term had the larger base.
                        if (numType1.getType() == 0 && numType2.getType() == 0 && x1.equals(x2)) {
                            long n1 = numType1.getALong();
                            long n2 = numType2.getALong();
                            long bigger = n1;
                            long smaller = n2;
                            if (n2 > n1) {
                                bigger = n2;
                                smaller = n1;
                            }
                            // a is the exponent with bigger = smaller^a. For example, bases 4 and
                            // 2 give a = 2.
                            BigDecimal tl = UtilsCalc.calculLog(BigNumber.getBigDec(bigger), BigNumber.getBigDec(smaller));
                            if (BigNumber.isIntValue(tl)) {
                                String n3 = smaller + "";
                                int a = tl.intValue();
                                long A = a;
                                detail += "⩚<=> " + Utils.math(Utils.logN(Utils.mu(n3, A), x2)) + " + "
                                        + Utils.math(Utils.logN(n3, x1)) + " = " + Utils.math(num);
                                detail += "⩚<=> " + Utils.math(Utils.frac("1", "" + a) + "×" + Utils.logN(n3, x2))
                                        + " + " + Utils.math(Utils.logN(n3, x1)) + " = " + Utils.math(num);
                                // (1/a + 1)·log = ((a+1)/a)·log, so log_n3 x = num·a/(a+1). For
                                // example, bases 4 and 2 with num 3 give log_2 x = 2, so x = 4;
                                // the check is log_4 4 + log_2 4 = 1 + 2 = 3.
                                int i = a + 1;
                                detail += "⩚<=> " + Utils.math(Utils.frac(i, A)
                                        + "×" + Utils.logN(n3, x2)) + " = " + Utils.math(num);
                                detail += "⩚<=> " + Utils.math(Utils.logN(n3, x2))
                                        + " = "
                                        + Utils.math(Utils.frac("(" + num + ")×" + a,
                                                        i + ""));
                                detail += "⩚<=> " + Utils.math(x2)
                                        + " = "
                                        + Utils.math(Utils.mu(n3, Utils.frac("(" + num + ")×" + a, "" + i)));

                                // The remaining x2 = n3^(…) equation is solved by a separate
                                // PaserEquation2 with the same language. Its detail is appended
                                // and its roots are passed with the original equation to
                                // parserNghiem.
                                PaserEquation2 paserEquation2 = new PaserEquation2(baseLanguage);
                                NghiemTraVe ntv = paserEquation2.parser(""
                                        + x2 + "=" + Utils.mu(n3, Utils.frac("(" + num + ")×" + a, "" + i)));
                                detail += "⩚" + ntv.getDetail();
                                return parserNghiem(equa, ntv.getNghiems(), detail);
                            }
                        }
                        // The steps below render a type-3 base with getALong 1 and getB b as 1/b,
                        // next to a whole-number second base c.
                        if (numType1.getType() == 3 && numType2.getType() == 0) {
                            long a = numType1.getALong();
                            long b = numType1.getB();
                            long c = numType2.getALong();
                            if (a == 1) {
                                // log_{1/c} x1 = -log_c x1, so the sum becomes log_c(x2/x1) = num.
                                // nghiemLog4 takes the base, then the numerator and denominator
                                // arguments.
                                if (b == c) {
                                    String T = c + "";
                                    detail += "⩚<=> " + Utils.math(Utils.logN(Utils.frac("1", T), x1)) + " + "
                                            + Utils.math(Utils.logN(T, x2)) + " = " + Utils.math(num);

                                    detail += "⩚<=> " + Utils.math("-" + Utils.logN(T, x1)) + " + "
                                            + Utils.math(Utils.logN(T, x2)) + " = " + Utils.math(num);

                                    detail += "⩚<=> " + Utils.math(Utils.logN(T, x2))
                                            + " - " + Utils.math(Utils.logN(T, x1)) + " = " + Utils.math(num);

                                    detail += "⩚<=> " + Utils.math(Utils.logN(T, Utils.frac(x2, x1))) + " = " + Utils.math(num);

                                    return nghiemLog4(equa, detail, T, x2, x1, num);

                                } else {
                                    // Here b = c^i. For example, b = 8 and c = 2 give i = 3, and
                                    // log_{1/8} x1 = -(1/3)·log_2 x1.
                                    BigDecimal tl = UtilsCalc.calculLog(BigNumber.getBigDec(b), BigNumber.getBigDec(c));
                                    if (BigNumber.isIntValue(tl)) {
                                        int i = tl.intValue();
                                        String T = c + "";
                                        long pow = i;

                                        detail += "⩚<=> " + Utils.math(Utils.logN(Utils.frac("1",
                                                Utils.mu(T, pow)), x1)) + " + "
                                                + Utils.math(Utils.logN(T, x2)) + " = " + Utils.math(num);

                                        detail += "⩚<=> " + Utils.math(Utils.logN(Utils.mu(T, "-" + i), x1)) + " + "
                                                + Utils.math(Utils.logN(T, x2)) + " = " + Utils.math(num);

                                        detail += "⩚<=> " + Utils.math(Utils.frac("1", "-" + i) + "×"
                                                + Utils.logN(T, x1)) + " + "
                                                + Utils.math(Utils.logN(T, x2)) + " = " + Utils.math(num);

                                        detail += "⩚<=> " + Utils.math("-" + Utils.logN(T, Utils.can(pow, x1))) + " + "
                                                + Utils.math(Utils.logN(T, x2)) + " = " + Utils.math(num);

                                        detail += "⩚<=> " + Utils.math(Utils.math(Utils.logN(T, x2)) + " - "
                                                + Utils.logN(T, Utils.can(pow, x1))) + " = " + Utils.math(num);
                                        return nghiemLog4(equa, detail, T, x2, Utils.can(pow, x1), num);
                                    }
                                }
                            }

                        } else if (numType1.getType() == 0 && numType2.getType() == 3) {
                            // Mirror case: a whole-number first base n1 and a second base shown as
                            // 1/n3.
                            long n1 = numType1.getALong();
                            long n2 = numType2.getALong();
                            long n3 = numType2.getB();
                            if (n2 == 1) {
                                if (n1 != n3) {
                                    // Here n3 = n1^i. For example, n1 = 2 and 1/4 give i = 2, so
                                    // the second log becomes a subtracted log_2 of the rewritten
                                    // x2.
                                    BigDecimal tl = UtilsCalc.calculLog(BigNumber.getBigDec(n3), BigNumber.getBigDec(n1));
                                    if (BigNumber.isIntValue(tl)) {
                                        int i = tl.intValue();
                                        String T = n1 + "";
                                        long pow = i;

                                        detail += "⩚<=> " + Utils.math(Utils.logN(T, x1)) + " + "
                                                + Utils.math(Utils.logN(Utils.frac("1", Utils.mu(T, pow)), x2))
                                                + " = " + Utils.math(num);

                                        detail += "⩚<=> " + Utils.math(Utils.logN(T, x1)) + " + "
                                                + Utils.math(Utils.logN(Utils.mu(T, "-" + i), x2)) + " = " + Utils.math(num);

                                        detail += "⩚<=> " + Utils.math(Utils.logN(T, x1)) + " + "
                                                + Utils.math(Utils.frac("1", "-" + i) + "×" + Utils.logN(T, x2))
                                                + " = " + Utils.math(num);

                                        detail += "⩚<=> " + Utils.math(Utils.logN(T, x1)) + " - "
                                                + Utils.math(Utils.logN(T, Utils.can(pow, x2))) + " = " + Utils.math(num);
                                        return nghiemLog4(equa, detail, T, x1, Utils.can(pow, x2), num);
                                    }
                                } else {
                                    String T = n1 + "";
                                    detail += "⩚<=> " + Utils.math(Utils.logN(T, x1)) + " + "
                                            + Utils.math(Utils.logN(Utils.frac("1", T), x2)) + " = " + Utils.math(num);

                                    detail += "⩚<=> " + Utils.math(Utils.logN(T, x1)) + " - "
                                            + Utils.math(Utils.logN(T, x2)) + " = " + Utils.math(num);

                                    detail += "⩚<=> " + Utils.math(Utils.logN(T, Utils.frac(x1, x2)))
                                            + " = " + Utils.math(num);

                                    return nghiemLog4(equa, detail, T, x1, x2, num);
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
        // General difference of two logs. With num "0" this runs after the block above when that
        // block did not return.
        if (dau.equals("⧰-⧰=⧫")) {
            String chuoi[] = listLog.get(0).split("\u22bd");
            String chuoi2[] = listLog.get(1).split("\u22bd");
            String N1 = chuoi[0];
            String x1 = chuoi[1];
            String N2 = chuoi2[0];
            String x2 = chuoi2[1];
            String dk = getDkLog(N1, x1, N2, x2);
            if (!dk.isEmpty()) {
                detail += "⩚" + dk;
            }
            if (N1.contains("\u2a32") || N2.contains("\u2a32")) {
                //  xem nhu bien
            } else {
                NghiemTraVe nghiemNT;
                // Equal base strings give log_N x1 - log_N x2 = num, which nghiemLog4 solves.
                if (N1.equals(N2)) {
                    try {
                        nghiemNT = nghiemLog4(equa, detail, N1, x1, x2, num);
                        if (nghiemNT != null) {
                            return nghiemNT;
                        }
                    } catch (Exception e) {

                    }
                } else {
                    ModelTypeNum numType1;
                    ModelTypeNum numType2;
                    try {
                        numType1 = calcValue(N1);
                        numType2 = calcValue(N2);
                        // Same approach as the sum case: N1 is the common base and the restating
                        // step goes in front of the solver's detail.
                        if (numType1.compareTo(numType2)) {
                            nghiemNT = nghiemLog4(equa, "", N1, x1, x2, num);
                            if (nghiemNT != null) {
                                detail += "⩚<=> " + Utils.math(Utils.logN(numType1.getDisplayReal(), x1)) + " + "
                                        + Utils.math(Utils.logN(numType2.getDisplayReal(), x2)) + " = "
                                        + Utils.math(num);
                                detail += nghiemNT.getDetail();
                                nghiemNT.setDetail(detail);
                                return nghiemNT;
                            }
                        }
                        int type1 = numType1.getType();
                        // Same argument and whole-number bases, one a power of the other. tl is
                        // always taken as log of the larger base to the smaller.
                        if (type1 == 0 && numType2.getType() == 0 && x1.equals(x2)) {
                            long n1 = numType1.getALong();
                            long n2 = numType2.getALong();
                            BigDecimal tlBD;
                            if (n1 > n2) {
                                tlBD = UtilsCalc.calculLog(BigNumber.getBigDec(n1), BigNumber.getBigDec(n2));
                            } else {
                                tlBD = UtilsCalc.calculLog(BigNumber.getBigDec(n2), BigNumber.getBigDec(n1));
                            }
                            if (BigNumber.isIntValue(tlBD)) {
                                String n12;
                                if (n1 > n2) {
                                    n12 = n2 + "";
                                } else {
                                    n12 = n1 + "";
                                }
                                int tl = tlBD.intValue();
                                int coef;
                                // The larger base is on the first term: (1/tl - 1)·log = ((1 -
                                // tl)/tl)·log.
                                if (n1 > n2) {
                                    detail += "⩚<=> " + Utils.math(Utils.logN(Utils.mu(n12, tl), x1)) + " - "
                                            + Utils.math(Utils.logN(n12, x2)) + " = " + Utils.math(num);

                                    detail += "⩚<=> " + Utils.math(Utils.frac("1", tl + "") + "×"
                                            + Utils.logN(n12, x1)) + " - "
                                            + Utils.math(Utils.logN(n12, x2)) + " = " + Utils.math(num);
                                    // The coefficient is negative whenever tl is above 1.
                                    coef = 1 - tl;
                                } else {
                                    detail += "⩚<=> " + Utils.math(Utils.logN(n12, x1)) + " - "
                                            + Utils.math(Utils.logN(Utils.mu(n12, tl), x2)) + " = " + Utils.math(num);

                                    detail += "⩚<=> " + Utils.math(Utils.logN(n12, x1)) + " - "
                                            + Utils.math(Utils.frac("1", tl + "") + "×"
                                                    + Utils.logN(n12, x2)) + " = " + Utils.math(num);
                                    // The larger base is on the second term: (1 - 1/tl)·log = ((tl
                                    // - 1)/tl)·log.
                                    coef = tl - 1;
                                }
                                long coefLong = coef;
                                detail += "⩚<=> " + Utils.math(Utils.frac(coefLong, tl)
                                        + "×" + Utils.logN(n12, x1)) + " = " + Utils.math(num);
                                // log_n12 x1 = num·tl/coef. For example, bases 2 and 4 with num 1
                                // give tl = 2 and coef = 1, so log_2 x1 = 2 and x1 = 4; the check
                                // is log_2 4 - log_4 4 = 2 - 1 = 1.
                                detail += "⩚<=> " + Utils.math(Utils.logN(n12, x1)) + " = "
                                        + Utils.math(Utils.frac("(" + num + ")×" + tl, "" + coefLong));
                                detail += "⩚<=> " + Utils.math(x1)
                                        + " = "
                                        + Utils.math(Utils.mu(n12, Utils.frac("(" + num + ")×" + tl, "" + coefLong)));

                                PaserEquation2 paserEquation2 = new PaserEquation2(baseLanguage);
                                NghiemTraVe ntv = paserEquation2.parser(""
                                        + x1 + "=" + Utils.mu(n12, Utils.frac("(" + num + ")×" + tl, "" + coefLong)));
                                detail += "⩚" + ntv.getDetail();
                                return parserNghiem(equa, ntv.getNghiems(), detail);
                            }
                        }

                        type1 = numType1.getType();
                        if (type1 == 3 && numType2.getType() == 0) {
                            long a = numType1.getALong();
                            long b = numType1.getB();
                            long c = numType2.getALong();
                            if (a == 1) {
                                // log_{1/c} x1 - log_c x2 = -(log_c x1 + log_c x2). So the sum
                                // solver is given the negated right side.
                                if (b == c) {
                                    String T = c + "";

                                    detail += "⩚<=> " + Utils.math(Utils.logN(Utils.frac("1", T), x1)) + " - "
                                            + Utils.math(Utils.logN(T, x2)) + " = " + Utils.math(num);
                                    detail += "⩚<=> " + Utils.math("-" + Utils.logN(T, x1)) + " - "
                                            + Utils.math(Utils.logN(T, x2)) + " = " + Utils.math(num);
                                    detail += "⩚<=> " + Utils.math(Utils.logN(T, x1))
                                            + " + "
                                            + Utils.math(Utils.logN(T, x2)) + " = " + Utils.math("-(" + num + ")");

                                    // num is wrapped in parentheses so that a compound right side
                                    // is negated as a whole. For example, "1+2" becomes "-(1+2)".
                                    nghiemNT = nghiemLog2(equa, detail, T, x1, x2, "-(" + num + ")");
                                    if (nghiemNT != null) {
                                        return nghiemNT;
                                    }

                                } else {
                                    // Here b = c^i. The first term turns into a negated log_c of
                                    // the rewritten x1, and the equation is again a negated sum.
                                    BigDecimal tl = UtilsCalc.calculLog(BigNumber.getBigDec(b), BigNumber.getBigDec(c));
                                    if (BigNumber.isIntValue(tl)) {
                                        int i = tl.intValue();
                                        String T = c + "";
                                        long pow = i;

                                        detail += "⩚<=> " + Utils.math(Utils.logN(Utils.frac("1",
                                                Utils.mu(T, pow)), x1)) + " - "
                                                + Utils.math(Utils.logN(T, x2)) + " = " + Utils.math(num);

                                        detail += "⩚<=> " + Utils.math(Utils.logN(Utils.mu(T, "-" + i), x1)) + " - "
                                                + Utils.math(Utils.logN(T, x2)) + " = " + Utils.math(num);

                                        detail += "⩚<=> " + Utils.math(Utils.frac("1", "-" + i) + "×"
                                                + Utils.logN(T, x1)) + " - "
                                                + Utils.math(Utils.logN(T, x2)) + " = " + Utils.math(num);

                                        detail += "⩚<=> " + Utils.math("-" + Utils.logN(T, Utils.can(pow, x1)))
                                                + " - "
                                                + Utils.math(Utils.logN(T, x2)) + " = " + Utils.math(num);

                                        detail += "⩚<=> " + Utils.math(Utils.logN(T, Utils.can(pow, x1)))
                                                + " + "
                                                + Utils.math(Utils.logN(T, x2)) + " = " + Utils.math("-(" + num + ")");

                                        nghiemNT = nghiemLog2(equa, detail, T, Utils.can(pow, x1), x2, "-(" + num + ")");
                                        if (nghiemNT != null) {
                                            return nghiemNT;
                                        }
                                    }
                                }
                            }

                        } else if (numType1.getType() == 0 && numType2.getType() == 3) {
                            long n1 = numType1.getALong();
                            long n2 = numType2.getALong();
                            long n3 = numType2.getB();
                            if (n2 == 1) {
                                // log_n x1 - log_{1/n} x2 = log_n x1 + log_n x2, so the right side
                                // keeps its sign.
                                if (n1 == n3) {
                                    String n = n1 + "";
                                    detail += "⩚<=> " + Utils.math(Utils.logN(n, x1)) + " - "
                                            + Utils.math(Utils.logN(Utils.frac("1", n), x2)) + " = " + Utils.math(num);
                                    detail += "⩚<=> " + Utils.math(Utils.logN(n, x1))
                                            + " + " + Utils.math(Utils.logN(n, x2)) + " = " + Utils.math(num);

                                    nghiemNT = nghiemLog2(equa, detail, n, x1, x2, num);
                                    if (nghiemNT != null) {
                                        return nghiemNT;
                                    }
                                } else {
                                    // Here n3 = n1^i. Subtracting a log with base 1/n1^i adds
                                    // log_n1 of the rewritten x2.
                                    BigDecimal tl = UtilsCalc.calculLog(BigNumber.getBigDec(n3), BigNumber.getBigDec(n1));
                                    if (BigNumber.isIntValue(tl)) {
                                        int i = tl.intValue();
                                        String T = n1 + "";
                                        long pow = i;
                                        detail += "⩚<=> " + Utils.math(Utils.logN(T, x1)) + " - "
                                                + Utils.math(Utils.logN(Utils.frac("1", Utils.mu(T, pow)), x2))
                                                + " = " + Utils.math(num);
                                        detail += "⩚<=> " + Utils.math(Utils.logN(T, x1)) + " - "
                                                + Utils.math(Utils.logN(Utils.mu(T, "-" + i), x2)) + " = " + Utils.math(num);
                                        detail += "⩚<=> " + Utils.math(Utils.logN(T, x1)) + " - "
                                                + Utils.math(Utils.frac("1", "-" + i) + "×" + Utils.logN(T, x2)) + " = " + Utils.math(num);
                                        detail += "⩚<=> " + Utils.math(Utils.logN(T, x1)) + " + "
                                                + Utils.math(Utils.logN(T, Utils.can(pow, x2))) + " = " + Utils.math(num);

                                        nghiemNT = nghiemLog2(equa, detail, T, x1, Utils.can(pow, x2), num);
                                        if (nghiemNT != null) {
                                            return nghiemNT;
                                        }
                                    }
                                }
                            }

                        }
                    } catch (Exception e) {
                    }
                }
            }
        }

        // Three log terms have their own strategy. It sees only dau and num, not the detail built
        // so far.
        if (listLog.size() == 3) {
            NghiemTraVe nghiemNT = getNghiemLog5(equa, dau, num);
            if (nghiemNT != null) {
                return nghiemNT;
            }
        }

        // The last resort covers any shape containing a log equal to a value. The detail passed in
        // may already hold steps from the blocks above that did not return.
        if (dau.contains("⧰=⧫")) {
            NghiemTraVe it = getNghiemLog6(equa, detail, dau, num);
            if (it != null) {
                return it;
            }
        }

        // No strategy matched or every solver returned null.
        return null;
    }

}
