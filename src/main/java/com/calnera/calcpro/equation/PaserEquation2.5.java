package com.calnera.calcpro.equation;

import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.UtilsCalc;
import com.calnera.calcpro.model.ModelTypeNum;
import com.calnera.calcpro.string.BaseLanguage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PaserEquation2 {
    private final String mu;
    private final List<String> listNgoacs;
    private final List<String> listMus;
    private final List<String> listLog;
    private final BaseLanguage baseLanguage;

    // Equation of the form log_a(f) = log_b(g), each log stored as "base\u22bdvalue"
    private NghiemTraVe getNghiemLog1(String equation, String detail) {
        // listLog must hold at least two entries, each with the base/value separator. Otherwise an
        // indexing exception is thrown here instead of null being returned.
        String[] log1 = listLog.get(0).split("\u22bd");
        String[] log2 = listLog.get(1).split("\u22bd");
        String base1 = log1[0];
        String value1 = log1[1];
        String base2 = log2[0];
        String value2 = log2[1];
        String dkLog = getDkLog(base1, value1, base2, value2);
        // The domain-condition line is appended only when getDkLog returns non-empty text.
        return getNghiemLog1(equation, !dkLog.isEmpty() ? detail + "\u2a5a" + dkLog : detail, base1, value1, base2, value2);
    }

    private NghiemTraVe getNghiemLog1(String equation, String detail, String base1, String value1, String base2, String value2) {
        if (!base1.contains("\u2a32") && !base2.contains("\u2a32")) {
            if (base1.equals(base2)) {
                try {
                    return nghiemLog1(equation, detail, value1, value2);
                } catch (Exception e) {
                    return null;
                }
            }
            try {
                ModelTypeNum baseValue1 = calcValue(base1);
                ModelTypeNum baseValue2 = calcValue(base2);
                // When compareTo reports the evaluated bases as matching, both sides are shown
                // with the evaluated base. This covers bases written differently, such as 4/2 and
                // 2.
                if (baseValue1.compareTo(baseValue2)) {
                    return nghiemLog1(equation,
                            detail + "\u2a5a<=> " + Utils.math(Utils.logN(baseValue1.getDisplayReal(), value1)) + " = "
                            + Utils.math(Utils.logN(baseValue2.getDisplayReal(), value2)), value1, value2);
                }
                // base1 = 1/n and base2 = n
                if (baseValue1.getType() == 3 && baseValue2.getType() == 0) {
                    long numerator = baseValue1.getALong();
                    long denominator = baseValue1.getB();
                    long base2Long = baseValue2.getALong();
                    // log_{1/n}(f) = -log_n(f) = log_n(1/f), so value1 becomes 1/value1 and both
                    // sides share base n. Example: log_{1/2}(f) = log_2(g) gives log_2(1/f) =
                    // log_2(g). Only a numerator of exactly 1 whose denominator equals base2
                    // matches.
                    if (numerator == 1L && denominator == base2Long) {
                        String baseText = "" + denominator;
                        String step1 = detail + "\u2a5a<=> " + Utils.math(Utils.logN(Utils.frac("1", baseText), value1)) + " = "
                                + Utils.math(Utils.logN(baseText, value2));
                        String step2 = step1 + "\u2a5a<=> " + Utils.math("-" + Utils.logN(baseText, value1)) + " = "
                                + Utils.math(Utils.logN(baseText, value2));
                        return nghiemLog1(equation,
                                step2 + "\u2a5a<=> " + Utils.math(Utils.logN(baseText, Utils.frac("1", value1))) + " = "
                                + Utils.math(Utils.logN(baseText, value2)), Utils.frac("1", value1), value2);
                    }
                // base1 = n and base2 = 1/n
                } else if (baseValue1.getType() == 0 && baseValue2.getType() == 3) {
                    long base1Long = baseValue1.getALong();
                    long numerator = baseValue2.getALong();
                    long denominator = baseValue2.getB();
                    // Same rewrite on the right side: value2 becomes 1/value2. Example: log_3(f) =
                    // log_{1/3}(g) gives log_3(f) = log_3(1/g).
                    if (numerator == 1L && base1Long == denominator) {
                        String baseText = "" + base1Long;
                        String step1 = detail + "\u2a5a<=> " + Utils.math(Utils.logN(baseText, value1)) + " = "
                                + Utils.math(Utils.logN(Utils.frac("1", baseText), value2));
                        String step2 = step1 + "\u2a5a<=> " + Utils.math(Utils.logN(baseText, value1)) + " = "
                                + Utils.math("-" + Utils.logN(baseText, value2));
                        return nghiemLog1(equation,
                                step2 + "\u2a5a<=> " + Utils.math(Utils.logN(baseText, value1)) + " = "
                                + Utils.math(Utils.logN(baseText, Utils.frac("1", value2))), value1, Utils.frac("1", value2));
                    }
                }
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    // Equation of the form log_a(f) = -log_b(g)
    private NghiemTraVe getNghiemLog3(String equation, String detail, String pattern) {
        String[] log1;
        String[] log2;
        // After this choice, log2 is always the negated log, whichever side it was written on.
        if (pattern.equals("\u29f0=-\u29f0")) {
            log1 = listLog.get(0).split("\u22bd");
            log2 = listLog.get(1).split("\u22bd");
        } else {
            log1 = listLog.get(1).split("\u22bd");
            log2 = listLog.get(0).split("\u22bd");
        }
        String base1 = log1[0];
        String value1 = log1[1];
        String base2 = log2[0];
        String value2 = log2[1];
        String dkLog = getDkLog(base1, value1, base2, value2);
        String fullDetail;
        if (!dkLog.isEmpty()) {
            fullDetail = detail + "\u2a5a" + dkLog;
        } else {
            fullDetail = detail;
        }
        if (!base1.contains("\u2a32") && !base2.contains("\u2a32")) {
            if (base1.equals(base2)) {
                try {
                    // -log_a(g) = log_a(1/g), so the negated side becomes 1/value2 and the
                    // equal-base solver applies.
                    return nghiemLog1(equation, fullDetail, value1, Utils.frac("1", value2));
                } catch (Exception e) {
                    return null;
                }
            }
            try {
                ModelTypeNum baseValue1 = calcValue(base1);
                ModelTypeNum baseValue2 = calcValue(base2);
                if (baseValue1.compareTo(baseValue2)) {
                    return nghiemLog1(equation,
                            fullDetail + "\u2a5a<=> " + Utils.math(Utils.logN(baseValue1.getDisplayReal(), value1)) + " = "
                            + Utils.math(Utils.logN(baseValue2.getDisplayReal(), value2)), value1, Utils.frac("1", value2));
                }
                if (baseValue1.getType() == 3 && baseValue2.getType() == 0) {
                    long numerator = baseValue1.getALong();
                    long denominator = baseValue1.getB();
                    long base2Long = baseValue2.getALong();
                    // log_{1/n}(f) = -log_n(g) means -log_n(f) = -log_n(g). The signs cancel, so
                    // value1 and value2 pass through unchanged. Example: log_{1/5}(f) = -log_5(g)
                    // gives log_5(f) = log_5(g).
                    if (numerator == 1L && denominator == base2Long) {
                        String baseText = "" + denominator;
                        String step1 = fullDetail + "\u2a5a<=> " + Utils.math(Utils.logN(Utils.frac("1", baseText), value1)) + " =- "
                                + Utils.math(Utils.logN(baseText, value2));
                        String step2 = step1 + "\u2a5a<=> " + Utils.math("-" + Utils.logN(baseText, value1)) + " =- "
                                + Utils.math(Utils.logN(baseText, value2));
                        return nghiemLog1(equation,
                                step2 + "\u2a5a<=> " + Utils.math(Utils.logN(baseText, value1)) + " = "
                                + Utils.math(Utils.logN(baseText, value2)), value1, value2);
                    }
                } else if (baseValue1.getType() == 0 && baseValue2.getType() == 3) {
                    long base1Long = baseValue1.getALong();
                    long numerator = baseValue2.getALong();
                    long denominator = baseValue2.getB();
                    // -log_{1/n}(g) equals log_n(g), so the equation becomes log_n(f) = log_n(g)
                    // with both values unchanged.
                    if (numerator == 1L && base1Long == denominator) {
                        String baseText = "" + base1Long;
                        String step1 = fullDetail + "\u2a5a<=> " + Utils.math(Utils.logN(baseText, value1)) + " = -"
                                + Utils.math(Utils.logN(Utils.frac("1", baseText), value2));
                        return nghiemLog1(equation,
                                step1 + "\u2a5a<=> " + Utils.math(Utils.logN(baseText, value1)) + " = "
                                + Utils.math(Utils.logN(baseText, value2)), value1, value2);
                    }
                }
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    // Equation with three logs that share the same base
    private NghiemTraVe getNghiemLog5(String equation, String value, String op) {
        String[] log1 = listLog.get(0).split("\u22bd");
        String[] log2 = listLog.get(1).split("\u22bd");
        String[] log3 = listLog.get(2).split("\u22bd");
        String base1 = log1[0];
        String value1 = log1[1];
        String base2 = log2[0];
        String value2 = log2[1];
        String base3 = log3[0];
        String value3 = log3[1];
        String dkLog = getDkLog(base1, value1, base2, value2, base3, value3);
        String dkDetail = !dkLog.isEmpty() ? "\u2a5a" + dkLog : "";
        // Textually equal bases go straight to laynghiem3. Otherwise all three bases are evaluated
        // and must match pairwise through compareTo. Evaluation errors are swallowed and give
        // null.
        if (base1.equals(base2) && base2.equals(base3)) {
            return laynghiem3(equation, dkDetail, value, op, base1, value1, value2, value3);
        }
        try {
            ModelTypeNum baseValue1 = calcValue(base1);
            ModelTypeNum baseValue2 = calcValue(base2);
            ModelTypeNum baseValue3 = calcValue(base3);
            if (baseValue1.compareTo(baseValue2) && baseValue2.compareTo(baseValue3)) {
                return laynghiem3(equation, dkDetail, value, op, baseValue1.getDisplayReal(), value1, value2, value3);
            }
        } catch (Exception e) {}
        return null;
    }

    // Equation of the form k * log_a(f) = c
    private NghiemTraVe getNghiemLog6(String equation, String detail, String pattern, String rightSide) {
        // The pattern text before the log-then-equals marker is the coefficient. An index of 0
        // means the log stands alone, and f = a^c is solved without the intermediate steps.
        int indexOf = pattern.indexOf("\u29f0=");
        String[] log = listLog.get(0).split("\u22bd");
        String base = log[0];
        String value = log[1];
        String dkLog = getDkLog(base, value);
        if (!dkLog.isEmpty()) {
            detail = detail + "\u2a5a" + dkLog;
        }
        String newEquation;
        if (indexOf != 0) {
            // The method continues only when getEndLuiFixBang returns 0 for the position just
            // before the log. Any other result gives null.
            if (Utils4.getEndLuiFixBang(pattern, indexOf - 1) != 0) {
                return null;
            }
            String coefficient = pattern.substring(0, indexOf);
            // k*log_a(f) = c becomes f = a^(c/k). Example: 2*log_3(f) = 4 gives f = 3^(4/2).
            newEquation = value + "=" + Utils.mu(base, Utils.frac(rightSide, coefficient));
            String step = detail + "\u2a5a<=> " + Utils.math(Utils.logN(base, value)) + " = " + Utils.math(Utils.frac(rightSide, coefficient));
            detail = step + "\u2a5a<=> " + Utils.math(value) + " = " + Utils.math(Utils.mu(base, Utils.frac(rightSide, coefficient)));
        } else {
            newEquation = value + "=" + Utils.mu(base, rightSide);
        }
        try {
            // If solving the rewritten equation throws, the method returns null instead of
            // propagating the exception.
            NghiemTraVe result = new PaserEquation2(baseLanguage).parser(newEquation);
            String fullDetail = detail + "\u2a5a" + result.getDetail();
            return parserNghiem(equation, result.getNghiems(), fullDetail);
        } catch (Exception e) {
            return null;
        }
    }

    // Raises both sides of (root of degree power) op rightSide to the given power
    private NghiemTraVe getNghiemLuyThua2VeCan(String equation, String detail, int power, String radicand, String rightSide, int opCode)
            throws Exception {
        int remainder = power % 2;
        // The sign condition here appears only in the detail text. The actual check runs after
        // solving.
        String conditionDetail = remainder == 0 ? detail + "\u2a5a( " + Utils.math(rightSide) + " > 0)" : detail;
        String op = mapOp(opCode);
        long powerLong = power;
        String step1 = conditionDetail + "\u2a5a<=> " + Utils.math(Utils.mu(Utils.can(powerLong, radicand), powerLong)) + " " + op + " "
                + Utils.math(Utils.mu(rightSide, powerLong));
        String step2 = step1 + "\u2a5a<=> " + Utils.math(radicand) + " " + op + " " + Utils.math(Utils.mu(rightSide, powerLong));
        String nhan;
        // Squares and cubes of the right side are expanded term by term into nhan. Other powers
        // keep rightSide^power unexpanded.
        if (power == 2) {
            List<String> terms = rutgonListCongTru(getListCongTru(rightSide));
            nhan = getNhan(terms, terms);
            step2 = step2 + "\u2a5a<=> " + Utils.math(radicand) + " " + op + " " + Utils.math(nhan);
        } else if (power == 3) {
            List<String> terms = rutgonListCongTru(getListCongTru(rightSide));
            nhan = getNhan(getNhan2(terms, terms), terms);
            step2 = step2 + "\u2a5a<=> " + Utils.math(radicand) + " " + op + " " + Utils.math(nhan);
        } else {
            nhan = Utils.mu(rightSide, powerLong);
        }
        // Raising both sides to an even power can add roots where the right side is negative, and
        // the loop below filters those out. With odd powers every root is kept.
        NghiemTraVe result = new PaserEquation2(baseLanguage).parser(radicand + op + nhan);
        String fullDetail = step2 + "\u2a5a" + result.getDetail();
        List<Nghiem> validNghiems = new ArrayList<>();
        if (remainder == 0) {
            // an even root is never negative, so roots that make the right side negative are dropped
            for (Nghiem nghiem : result.getNghiems()) {
                // Each root replaces the unknown inside parentheses so that a negative root stays
                // grouped. For root -2, a square of the unknown becomes (-2)^2 rather than -2^2.
                ModelTypeNum checkValue = UtilsCalc.calcResult(rightSide.replaceAll("\u2a32",
                        "(" + nghiem.getNghiem().getDataCalc() + ")"), 0);
                // A root is rejected only when the right side is strictly negative, so zero is
                // kept. A rejected root still gets its own line in the detail text.
                if (checkValue.signum() < 0) {
                    String failDetail = fullDetail + "\u2a5a\u2a32 " + op + " " + Utils.math(nghiem.getNghiem().getDisplayReal())
                            + "  => " + Utils.math(rightSide) + "  =  " + Utils.math(checkValue.getDisplayReal()) + " < 0 ";
                    fullDetail = failDetail + "\u2a5a(Fails to meet the condition)";
                } else {
                    validNghiems.add(nghiem);
                }
            }
        } else {
            validNghiems.addAll(Arrays.asList(result.getNghiems()));
        }
        Nghiem[] nghiems = new Nghiem[validNghiems.size()];
        for (int i = 0; i < validNghiems.size(); i++) {
            nghiems[i] = validNghiems.get(i);
        }
        return parserNghiem(equation, nghiems, fullDetail);
    }

    // Equation with two powers, each stored as "base\u22bdexponent"
    private NghiemTraVe getNghiemMu(String equation) {
        String detail = "" + Utils.math(equation);
        String[] mu1 = listMus.get(0).split("\u22bd");
        String[] mu2 = listMus.get(1).split("\u22bd");
        String exponent1 = mu1[1];
        String exponent2 = mu2[1];
        String base1 = mu1[0];
        String base2 = mu2[0];
        // Routing rule: an unknown in a base with none in either exponent goes to
        // nghiemTraVeMuMu1, and an unknown in an exponent with none in either base goes to
        // nghiemTraVeMuMu2. If no base or exponent holds the unknown, or a base and an exponent
        // both hold it, the result is null.
        if (!exponent1.contains("\u2a32") && !exponent2.contains("\u2a32") || base1.contains("\u2a32") || base2.contains("\u2a32")) {
            if (!base1.contains("\u2a32") && !base2.contains("\u2a32") || exponent1.contains("\u2a32") || exponent2.contains("\u2a32")) {
                return null;
            }
            return nghiemTraVeMuMu1(equation, detail, exponent1, exponent2, base1, base2);
        }
        return nghiemTraVeMuMu2(equation, detail, exponent1, exponent2, base1, base2);
    }

    // Equation with one power equal to a constant
    private NghiemTraVe getNghiemMu2(String equation, String rightSide) {
        String detail = "" + Utils.math(equation);
        String[] mu = listMus.get(0).split("\u22bd");
        String base = mu[0];
        String exponent = mu[1];
        // Here the base is constant and the unknown is only in the exponent, so a^f = c becomes f
        // = log_a(c). getNghiemChanMu is tried first, and a null or an exception from it falls
        // back to this logarithm route.
        if (!base.contains("\u2a32") && exponent.contains("\u2a32")) {
            try {
                ModelTypeNum baseValue = UtilsCalc.calcResult(base, 0);
                ModelTypeNum rightValue = UtilsCalc.calcResult(rightSide, 0);
                try {
                    NghiemTraVe nghiemChanMu = getNghiemChanMu(equation, detail, rightSide, exponent, baseValue, rightValue);
                    if (nghiemChanMu != null) {
                        return nghiemChanMu;
                    }
                } catch (Exception e) {}
                String baseText = baseValue.getDisplayReal();
                String rightText = rightValue.getDisplayReal();
                String step1 = detail + "\u2a5a " + Utils.math(Utils.logN(baseText, Utils.mu(baseText, exponent))) + " = "
                        + Utils.math(Utils.logN(baseText, rightText));
                String step2 = step1 + "\u2a5a( " + Utils.math(Utils.logN("a", Utils.mu("a", "b"))) + " = b ) ";
                String step3 = step2 + "\u2a5a " + Utils.math(exponent) + " = " + Utils.math(Utils.logN(baseText, rightText));
                // The equation passed on is built with getDataCalc, while the displayed steps use
                // getDisplayReal.
                String newEquation = exponent + "=" + Utils.logN(baseValue.getDataCalc(), rightValue.getDataCalc());
                NghiemTraVe result = new PaserEquation2(baseLanguage).parser(newEquation);
                String fullDetail = step3 + "\u2a5a" + result.getDetail();
                return parserNghiem(equation, result.getNghiems(), fullDetail);
            } catch (Exception e) {
                return null;
            }
        }
        // Here the base holds the unknown and the exponent is constant. Only integer exponents
        // (type 0) are handled, and anything else returns null.
        if (base.contains("\u2a32") && !exponent.contains("\u2a32")) {
            try {
                ModelTypeNum exponentValue = UtilsCalc.calcResult(exponent, 0);
                ModelTypeNum rightValue = UtilsCalc.calcResult(rightSide, 0);
                String rightText = rightValue.getDisplayReal();
                if (exponentValue.getType() == 0) {
                    long exponentLong = exponentValue.getALong();
                    // A zero exponent always yields an empty root list. The conclusion text is
                    // added only when the right side is nonzero.
                    if (exponentLong == 0L) {
                        String step1 = detail + "\u2a5a" + Utils.math(Utils.mu(base, "0")) + " = 0 \u2200 \u2a32";
                        String step2 = rightValue.signum() != 0 ? step1 + "\u2a5a=> " + baseLanguage.ketluan_dkxd_4() : step1;
                        return new NghiemTraVe(new Nghiem[0], step2);
                    }
                    // even exponent: base = +/- root
                    if (exponentLong > 0L && exponentLong % 2L == 0L) {
                        String step1 = detail + "\u2a5a" + Utils.math(Utils.mu(base, exponentLong)) + " = " + Utils.math(rightText);
                        String step2 = step1 + "\u2a5a=> " + Utils.math(base) + " = + - "
                                + Utils.math(Utils.can(exponentLong, rightText));
                        String positiveEquation = base + "=" + Utils.can(exponentLong, rightValue.getDataCalc());
                        String negativeEquation = base + "=-" + Utils.can(exponentLong, rightValue.getDataCalc());
                        PaserEquation2 paser = new PaserEquation2(baseLanguage);
                        NghiemTraVe positiveResult = paser.parser(positiveEquation);
                        NghiemTraVe negativeResult = paser.parser(negativeEquation);
                        String step3 = step2 + "\u2a5a";
                        String step4 = step3 + "\u2a5a\u25c6 " + Utils.math(base) + " = "
                                + Utils.math(Utils.can(exponentLong, rightText));
                        String step5 = step4 + "\u2a5a" + positiveResult.getDetail();
                        String step6 = step5 + "\u2a5a";
                        String step7 = step6 + "\u2a5a\u25c6 " + Utils.math(base) + " = - "
                                + Utils.math(Utils.can(exponentLong, rightText));
                        String fullDetail = step7 + "\u2a5a" + negativeResult.getDetail();
                        return parserNghiem(equation, gop2Nghiem(positiveResult.getNghiems(), negativeResult.getNghiems()), fullDetail);
                    }
                    // odd exponent: base = root
                    if (exponentLong > 0L && exponentLong % 2L == 1L) {
                        String step1 = detail + "\u2a5a" + Utils.math(Utils.mu(base, exponentLong)) + " = " + Utils.math(rightText);
                        String step2 = step1 + "\u2a5a=> " + Utils.math(base) + " = "
                                + Utils.math(Utils.can(exponentLong, rightText));
                        String newEquation = base + "=" + Utils.can(exponentLong, rightValue.getDataCalc());
                        NghiemTraVe result = new PaserEquation2(baseLanguage).parser(newEquation);
                        String step3 = step2 + "\u2a5a" + Utils.math(base) + " = " + Utils.math(Utils.can(exponentLong, rightText));
                        String fullDetail = step3 + "\u2a5a" + result.getDetail();
                        return parserNghiem(equation, result.getNghiems(), fullDetail);
                    }
                }
            } catch (Exception e) {
                return null;
            }
        }
        // Negative integer exponents also end here, because no branch above matches them.
        return null;
    }

    // Product of three factors equal to zero
    private NghiemTraVe getNghiemNgoac3(String equation) throws Exception {
        // Each factor text is parsed on its own with one shared parser, and the detail shows them
        // as factor = 0 alternatives. Roots are concatenated in factor order with no
        // de-duplication here. Parser exceptions propagate to the caller.
        PaserEquation2 paser = new PaserEquation2(baseLanguage);
        String factor1 = listNgoacs.get(0);
        String factor2 = listNgoacs.get(1);
        String factor3 = listNgoacs.get(2);
        NghiemTraVe result1 = paser.parser(factor1);
        NghiemTraVe result2 = paser.parser(factor2);
        NghiemTraVe result3 = paser.parser(factor3);
        String detail = "" + Utils.math(equation);
        String step1 = detail + "\u2a5a<=> " + Utils.math(factor1) + " = 0   Or  " + Utils.math(factor2) + "  = 0   Or  "
                + Utils.math(factor3) + "  = 0 ";
        String step2 = step1 + "\u2a5a\u2219 " + result1.getDetail();
        String step3 = step2 + "\u2a5a";
        String step4 = step3 + "\u2a5a\u2219 " + result2.getDetail();
        String step5 = step4 + "\u2a5a";
        String fullDetail = step5 + "\u2a5a\u2219 " + result3.getDetail();
        List<Nghiem> allNghiems = new ArrayList<>(Arrays.asList(result1.getNghiems()));
        allNghiems.addAll(Arrays.asList(result2.getNghiems()));
        allNghiems.addAll(Arrays.asList(result3.getNghiems()));
        Nghiem[] nghiems = new Nghiem[allNghiems.size()];
        for (int i = 0; i < allNghiems.size(); i++) {
            nghiems[i] = allNghiems.get(i);
        }
        return parserNghiem(equation, nghiems, fullDetail);
    }
}
