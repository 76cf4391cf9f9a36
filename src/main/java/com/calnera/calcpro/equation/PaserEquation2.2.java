package com.calnera.calcpro.equation;

import com.calnera.calcpro.Utils;
import com.calnera.calcpro.bigdecimal.BigNumber;
import com.calnera.calcpro.model.ModelTypeNum;
import com.calnera.calcpro.string.BaseLanguage;

import java.math.BigDecimal;
import java.util.List;

public class PaserEquation2 {

    private final String mu;
    private final List<String> listCanN;
    private final BaseLanguage baseLanguage;

    // Solves "[a x] root(number, an) op b"; opt 0 is an equation, other values are inequalities
    private NghiemTraVe getNghiemCanN(String equa, String b_orginal, int opt){
        // Only the first root term is used, so listCanN must hold at least one entry.
        String canN = listCanN.get(0);

        // Three parts mean coefficient, degree and radicand. Two parts mean degree and radicand,
        // and "number" always holds the degree.
        String[] split = canN.split("\u22bd");

        String number, an, b;

        boolean tinh2;

        String op = mapOp(opt);

        StringBuilder builder = new StringBuilder();

        int optInv;

        builder.append(Utils.math(equa));

        try {
            if(split.length == 3) {
                String a = split[0];
                number = split[1];
                an = split[2];

                // Dividing by the coefficient turns a·root(...) op b into root(...) op b/a.
                b = Utils.frac(b_orginal, a);

                optInv = 0;
                boolean signKnown;
                int signA = 0;
                try {
                    signA = calcValue(a).signum();
                    signKnown = true;
                } catch (Exception ignored) {
                    signKnown = false;
                }

                boolean divided = false;
                // A zero coefficient returns no roots. If the coefficient's sign cannot be
                // computed, the division step is still shown but the operator is never reversed.
                if (signKnown && signA != 0) {
                    // dividing an inequality by a negative coefficient reverses it
                    optInv = (opt != 0 && signA < 0) ? 1 : 0;
                    try {
                        builder.append("\u2a5a");
                        builder.append(baseLanguage.chia_ca_2_ve_phuong_trinh(Utils.math(a)));
                        if (optInv == 1) {
                            builder.append(" (inequality reversed because dividing by a negative)");
                        }
                        builder.append("\u2a5a");
                        String opDisp = optInv == 1 ? invertOp(op) : op;
                        builder.append("<=> ").append(Utils.math(Utils.can(number, an))).append(" ").append(opDisp).append(" ").append(Utils.math(b));
                        divided = true;
                    } catch (Exception ignored) {
                    }
                } else if (signKnown) {
                    try {
                        builder.append("\u2a5a").append("\u21d2 ").append(Utils.math(a)).append(" = 0 \u21d2 expression undefined.");
                        return new NghiemTraVe(new Nghiem[0], builder.toString());
                    } catch (Exception ignored) {
                    }
                }
                // This is reached when the sign is unknown or the display above threw. The step
                // shows the unchanged operator.
                if (!divided) {
                    builder.append("\u2a5a");
                    builder.append(baseLanguage.chia_ca_2_ve_phuong_trinh(Utils.math(a)));
                    builder.append("\u2a5a<=> ").append(Utils.math(Utils.can(number, an))).append(" ").append(op).append(" ").append(Utils.math(b));
                }
                tinh2 = true;
            } else {
                b = b_orginal;
                number = split[0];
                an = split[1];
                tinh2 = false;
                optInv = 0;
            }
        }catch (Exception e){
            return null;
        }

        ModelTypeNum parseNumber;
        ModelTypeNum parseb;
        String ans;

        try {
            parseNumber = calcValue(number);
            parseb = calcValue(b);
            ans = parseb.getDisplayReal();

            if (!tinh2) {
                builder.append("\u2a5a<=> ");
                builder.append(Utils.math(Utils.can(parseNumber.getDisplayReal(), an))).append(" ").append(op).append(" ").append(Utils.math(ans));
            }
        }catch (Exception e){
            return null;
        }

        int ianInt;
        boolean an_should;

        try {
            ianInt = parseNumber.intValueExact();
            an_should = Math.abs(ianInt) % 2 == 0;
        }catch (Exception e){
            // A degree that is not an exact int falls back to 1. It then takes the odd, positive
            // path and is raised with no sign condition.
            builder.append("\u2a5a\u2219 n\u2019s integrality is undetermined \u2014 we proceed assuming n is odd.");
            ianInt = 1;
            an_should = false;
        }

        try {
            NghiemTraVe ketqua;
            PaserEquation2 paserEquation2;

            // The operator itself is reversed only here, once, for a negative coefficient. opDisp
            // above changed only the displayed step. Equations (opt 0) keep their operator.
            if (optInv == 1 && opt != 0) {
                op = invertOp(op);
            }

            // equation: raise both sides to the root's degree
            if(opt == 0){
                // For an equation with a negative degree, an = (1/b)^|n|. Example: n = -2, b = 3
                // gives an = 1/9.
                if (ianInt < 0) {
                    int aABS = Math.abs(ianInt);
                    String inv = Utils.frac("1", ans);
                    builder.append("\u2a5a").append(Utils.math(Utils.can(parseNumber.getDisplayReal(), an))).append(" = ").append(Utils.math(ans));
                    builder.append("\u2a5a=> ").append(Utils.math(Utils.mu(an, Utils.frac("1", "" + aABS)))).append(" = ").append(Utils.math(inv));
                    builder.append("\u2a5a=> ").append(Utils.math(an)).append(" = ").append(Utils.math(Utils.mu(inv, "" + aABS)));
                    ModelTypeNum bp = calcValue(Utils.mu(Utils.frac("1", parseb.getDataCalc()), "" + aABS));
                    builder.append("\u2a5a=> ").append(Utils.math(an)).append(" = ").append(Utils.math(bp.getDisplayReal()));
                    return getNghiemTraVe(equa, builder.toString(), an, bp, mapOp(opt));
                }
                // An even root is never negative, so a negative right side has no solution.
                if (an_should && parseb.signum() < 0) {
                    builder.append("\u2a5a ").append(Utils.math(Utils.can(parseNumber.getDisplayReal(), an))).append(" \u2265 0, so it cannot equal ").append(Utils.math(ans)).append(" < 0 \u21d2 \u2205");
                    return new NghiemTraVe(new Nghiem[0], builder.toString());
                }
                builder.append("\u2a5a<=> ")
                        .append(Utils.math(Utils.mu(Utils.can(parseNumber.getDisplayReal(), an), parseNumber.getDisplayReal())))
                        .append(" = ").append(Utils.math(Utils.mu(ans, parseNumber.getDisplayReal())));
                // Raising both sides to the degree gives an = b^n. Example: n = 3, b = 2 gives an
                // = 8.
                ModelTypeNum bp = calcValue(Utils.mu(parseb.getDataCalc(), parseNumber.getDataCalc()));
                builder.append("\u2a5a<=> ").append(Utils.math(an)).append(" = ").append(Utils.math(bp.getDisplayReal()));
                return getNghiemTraVe(equa, builder.toString(), an, bp, mapOp(opt));
            }

            // Each reduced problem is solved by a fresh parser, and its detail is appended after
            // the current steps.
            paserEquation2 = new PaserEquation2(baseLanguage);
            int signGte = parseb.signum();

            // negative degree: the root is 1 / root(|n|, an)
            if (ianInt < 0) {
                int abs = Math.abs(ianInt);
                String canStr = String.valueOf(abs);
                if (abs % 2 == 0) {
                    // For even k, 1/root(k, an) is always positive. A negative bound is then
                    // beaten only by > and ≥, which leaves just the domain an > 0.
                    if (signGte < 0) {
                        if (!">".equals(op) && !"\u2265".equals(op)) {
                            builder.append("\u2a5a\u21d2 \u2205 (v\u00ec 1/f > 0 cannot ").append(op).append(" ").append(Utils.math(ans)).append(" < 0)");
                            return new NghiemTraVe(new Nghiem[0], builder.toString());
                        }
                        builder.append("\u2a5a\u21d2 ").append(Utils.math(Utils.can(canStr, an))).append(" > 0 \u21d2 ").append(Utils.math(an)).append(" > 0\u2a5a");
                        ketqua = paserEquation2.parser(an + " > 0");
                        builder.append(ketqua.getDetail());
                        return new NghiemTraVe(ketqua.getNghiems(), builder.toString());
                    }
                    // A zero bound is never reached by a positive value. Only > and ≥ hold, again
                    // for an > 0.
                    if (signGte == 0) {
                        if (!">".equals(op) && !"\u2265".equals(op)) {
                            builder.append("\u2a5a\u21d2 \u2205");
                            return new NghiemTraVe(new Nghiem[0], builder.toString());
                        }
                        builder.append("\u2a5a\u21d2 ").append(Utils.math(an)).append(" > 0\u2a5a");
                        ketqua = paserEquation2.parser(an + " > 0");
                        builder.append(ketqua.getDetail());
                        return new NghiemTraVe(ketqua.getNghiems(), builder.toString());
                    }
                    b = Utils.frac("1", ans);
                    builder.append("\u2a5a\u21d2 ").append(Utils.math(Utils.can(canStr, an))).append(" ").append(invertOp(op)).append(" ").append(Utils.math(b));
                    String eq = Utils.can(canStr, an) + " " + invertOp(op) + " " + b;
                    ketqua = paserEquation2.parser(eq);
                    builder.append("\u2a5a").append(ketqua.getDetail());
                    return new NghiemTraVe(ketqua.getNghiems(), builder.toString());
                }
                // For odd k with b = 0, the reciprocal form is kept with the flipped operator
                // against 0, and the shown step excludes an = 0.
                if (signGte == 0) {
                    String opInv = invertOp(op);
                    String eq = Utils.can(canStr, an) + " " + opInv + " 0";
                    builder.append("\u2a5a\u21d2 ").append(Utils.math(Utils.can(canStr, an))).append(" ").append(opInv)
                            .append(" 0 (").append(Utils.math(an)).append(" \u2260 0)\u2a5a");
                    ketqua = paserEquation2.parser(eq);
                    builder.append(ketqua.getDetail());
                    return new NghiemTraVe(ketqua.getNghiems(), builder.toString());
                }
                b = Utils.frac("1", ans);
                String opInv = invertOp(op);
                String eq = Utils.can(canStr, an) + " " + opInv + " " + b;
                builder.append("\u2a5a\u21d2 ").append(Utils.math(Utils.can(canStr, an))).append(" ").append(opInv).append(" ")
                        .append(Utils.math(b)).append(" (").append(Utils.math(an)).append(" \u2260 0)\u2a5a");
                ketqua = paserEquation2.parser(eq);
                builder.append(ketqua.getDetail());
                return new NghiemTraVe(ketqua.getNghiems(), builder.toString());
            }

            // odd degree: raise both sides without a sign condition
            if (!an_should) {
                Utils.mu(ans, parseNumber.getDisplayReal());
                builder.append("\u2a5a").append(baseLanguage.khai_can_bac(parseNumber.getDisplayReal()));
                ketqua = paserEquation2.parser(an + " " + op + " " + Utils.mu(parseb.getDisplayReal(), parseNumber.getDisplayReal()));
                builder.append("\u2a5a").append(ketqua.getDetail());
                return new NghiemTraVe(ketqua.getNghiems(), builder.toString());
            }

            // even degree: the root is never negative
            if (signGte < 0) {
                if (!">".equals(op) && !"\u2265".equals(op)) {
                    builder.append("\u2a5a\u21d2 ").append(Utils.math(Utils.can(parseNumber.getDisplayReal(), an)))
                            .append(" \u2265 0, cannot ").append(op).append(" ").append(Utils.math(ans)).append(" < 0 \u21d2 \u2205");
                    return new NghiemTraVe(new Nghiem[0], builder.toString());
                }
                builder.append("\u2a5a\u21d2 ").append(Utils.math(Utils.can(parseNumber.getDisplayReal(), an)))
                        .append(" \u2265 0 > ").append(Utils.math(ans)).append(" \u21d2 ").append(Utils.math(an)).append(" \u2265 0\u2a5a");
                ketqua = paserEquation2.parser(an + " \u2265 0");
                builder.append(ketqua.getDetail());
                return new NghiemTraVe(ketqua.getNghiems(), builder.toString());
            }
            // With b = 0, the root equals 0 only at an = 0 and is positive for an > 0.
            if (signGte == 0) {
                switch (op) {
                    case "<":
                        builder.append("\u2a5a\u21d2 \u2205");
                        return new NghiemTraVe(new Nghiem[0], builder.toString());
                    case "\u2264":
                    case "=":
                        builder.append("\u2a5a\u21d2 ").append(Utils.math(an)).append(" = 0\u2a5a");
                        ketqua = paserEquation2.parser(an + " = 0");
                        builder.append(ketqua.getDetail());
                        return new NghiemTraVe(ketqua.getNghiems(), builder.toString());
                    case ">":
                        builder.append("\u2a5a\u21d2 ").append(Utils.math(an)).append(" > 0\u2a5a");
                        ketqua = paserEquation2.parser(an + " > 0");
                        builder.append(ketqua.getDetail());
                        return new NghiemTraVe(ketqua.getNghiems(), builder.toString());
                    case "\u2265":
                        builder.append("\u2a5a\u21d2 ").append(Utils.math(an)).append(" \u2265 0\u2a5a");
                        ketqua = paserEquation2.parser(an + " \u2265 0");
                        builder.append(ketqua.getDetail());
                        return new NghiemTraVe(ketqua.getNghiems(), builder.toString());
                    // Any operator not listed gives no roots.
                    default:
                        builder.append("\u2a5a\u21d2 Undefined.");
                        return new NghiemTraVe(new Nghiem[0], builder.toString());
                }
            }

            Utils.mu(ans, parseNumber.getDisplayReal());
            Utils.mu(parseb.getDataCalc(), parseNumber.getDataCalc());
            builder.append("\u2a5a");
            builder.append(baseLanguage.khai_can_bac(parseNumber.getDisplayReal()));
            // For an even degree with b > 0, the condition an ≥ 0 is only shown as a step. The
            // sub-problem actually solved is an op b^n.
            builder.append("\u2a5a\u2219 ").append(Utils.math(an)).append(" \u2265 0.\u2a5a");
            ketqua = paserEquation2.parser(an + " " + op + " " + Utils.mu(parseb.getDisplayReal(), parseNumber.getDisplayReal()));
            builder.append(ketqua.getDetail());
            return new NghiemTraVe(ketqua.getNghiems(), builder.toString());
        }catch (Exception e){
            return null;
        }
    }

    // Solves "[aL] root(numberL, nøL) = [aR] root(numberR, nøR)" when both roots share a positive degree
    private NghiemTraVe getNghiemCanN2(String equa) {
        String canL = listCanN.get(0);
        String canR = listCanN.get(1);

        String[] l2 = canL.split("\u22bd");
        String[] r2 = canR.split("\u22bd");

        String aL, numberL, nøL, aR, numberR, nøR;

        // Without a coefficient, aL stays empty, which selects the plain branch below.
        if(l2.length == 3){
            aL = l2[0];
            numberL = l2[1];
            nøL = l2[2];
        }else{
            numberL = l2[0];
            nøL= l2[1];
            aL = "";
        }

        if(r2.length == 3){
            aR = r2[0];
            numberR = r2[1];
            nøR = r2[2];
        }else{
            numberR = r2[0];
            nøR= r2[1];
            aR = "";
        }

        ModelTypeNum parseNumberL, parseNumberR;

        // try plain numbers first
        try {
            BigDecimal bigDecimal0, bigDecimal1;

            bigDecimal0 = BigNumber.parseBigDecimal(numberL);
            bigDecimal1 = BigNumber.parseBigDecimal(numberR);

            parseNumberL = ModelTypeNum.instanceNum(bigDecimal0);
            parseNumberR = ModelTypeNum.instanceNum(bigDecimal1);
        }catch (Exception ignored){

            try {
                parseNumberL = calcValue(numberL);
                parseNumberR = calcValue(numberR);
            }catch (Exception e){
                return null;
            }

        }

        try {
            int i0 = parseNumberL.intValueExact();

            // Only matching positive int degrees are handled. Any other pair returns null.
            if (i0 == parseNumberR.intValueExact() && i0 > 0) {
                StringBuilder builder = new StringBuilder();
                String numLFinal, numRFinal;

                if(aL.isEmpty()) {
                    long degree = i0;
                    numLFinal = Utils.mu(Utils.can(degree, nøL), degree);
                }else{
                    long degree = i0;
                    String aAnNumberL = Utils.can(degree, nøL);
                    ModelTypeNum aL_Parse = calcValue(Utils.mu(aL, "" + i0));
                    builder.append("\u2a5a( ").append(Utils.math(Utils.mu(aL, "" + i0))).append(" = ")
                            .append(Utils.math(aL_Parse.getDisplayReal())).append(" )");
                    // The coefficient moves under the root: aL·root(n, x) = root(n, aL^n·x).
                    // Example: aL = 2, n = 3 gives 8×(x).
                    nøL = aL_Parse.getDisplayInNgoac2() + "\u00d7(" + nøL + ")";
                    numLFinal = aL_Parse.getDisplayReal() + "\u2244" + Utils.mu(aAnNumberL, degree);
                }

                if(aR.isEmpty()) {
                    long degree = i0;
                    numRFinal = Utils.mu(Utils.can(degree, nøR), degree);
                }else{
                    long degree = i0;
                    String aAnNumberR = Utils.can(degree, nøR);
                    ModelTypeNum aR_Parse = calcValue(Utils.mu(aR, "" + i0));
                    builder.append("\u2a5a( ").append(Utils.math(Utils.mu(aR, "" + i0))).append(" = ")
                            .append(Utils.math(aR_Parse.getDisplayReal())).append(" )");
                    nøR = aR_Parse.getDisplayInNgoac2() + "\u00d7(" + nøR + ")";
                    numRFinal = aR_Parse.getDisplayReal() + "\u2244" + Utils.mu(aAnNumberR, degree);
                }

                // even degree: both radicands must be positive
                if (i0 % 2 == 0) {
                    builder.append("\u2a5a( ").append(Utils.math(nøL)).append(" > 0  & ").append(Utils.math(nøR)).append(" > 0 )");
                }

                builder.append("\u2a5a").append(Utils.math(numLFinal)).append(" = ").append(Utils.math(numRFinal));
                // With equal degrees the roots cancel, leaving radicand = radicand.
                builder.append("\u2a5a<=> ").append(Utils.math(nøL)).append(" = ").append(Utils.math(nøR));

                PaserEquation2 paserEquation2 = new PaserEquation2(baseLanguage);
                NghiemTraVe ketqua = paserEquation2.parser(nøL + "=" + nøR);
                builder.append("\u2a5a").append(ketqua.getDetail());

                // Roots of the reduced equation are handed to parserNghiem together with the
                // original equa.
                return parserNghiem(
                        equa,
                        ketqua.getNghiems(),
                        builder.toString()
                );
            }
            return null;
        }catch (Exception e){
            return null;
        }
    }

    // Solves "[a] root(fraction_number, an) = b" by raising both sides to the root's degree
    private NghiemTraVe getNghiemCanN3(String equa, String b_orginal, int opt) {
        String b = b_orginal;

        String canN = listCanN.get(0);

        String[] split = canN.split("\u22bd");

        String fraction_number, an;

        StringBuilder builder = new StringBuilder();

        builder.append(Utils.math(equa));

        // When a coefficient is present, b becomes b_orginal / aL before the degree is read.
        if(split.length == 3){
            String aL = split[0];
            fraction_number = split[1];
            an = split[2];

            b = Utils.frac(b_orginal, aL);
            builder.append("\u2a5a");
            builder.append("<=> " + Utils.math(Utils.can(fraction_number, an))+ " = "+ Utils.math(b));
        }else{
            fraction_number = split[0];
            an = split[1];
        }

        ModelTypeNum parseNumberL;

        // try a plain number first
        try {
            BigDecimal bigDecimal0;

            bigDecimal0 = BigNumber.parseBigDecimal(fraction_number);

            parseNumberL = ModelTypeNum.instanceNum(bigDecimal0);
        }catch (Exception ignored){
            try {
                parseNumberL = calcValue(fraction_number);
                builder.append("\u2a5a");
                builder.append("<=> " + Utils.math(Utils.can(parseNumberL.getDisplayReal(), an))+ " = "+ Utils.math(b));
            }catch (Exception e){
                return null;
            }
        }

        // This extra step is shown only when b_orginal differs, ignoring case, from the text after
        // the first operator in equa. If the operator from mapOp(opt) is absent, indexOf gives -1
        // and the whole of equa is compared.
        if(!b_orginal.equalsIgnoreCase(equa.substring(equa.indexOf(mapOp(opt))+1))){
            builder.append("\u2a5a=>  ");
            builder.append(Utils.math(Utils.can(parseNumberL.getDisplayReal(), an))+ " = "+ Utils.math(b));
        }

        try {
            // Only a positive int degree is passed on to getNghiemLuyThua2VeCan. A zero, negative,
            // non-integer or failing degree gives null.
            int i2 = parseNumberL.intValueExact();
            if (i2 > 0) {
                return getNghiemLuyThua2VeCan(equa, builder.toString(), i2, an, b, opt);
            }
        }catch (Exception ignored){
        }

        return null;
    }
}
