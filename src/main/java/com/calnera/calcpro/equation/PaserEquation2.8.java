package com.calnera.calcpro.equation;

import com.calnera.calcpro.Utils;
import com.calnera.calcpro.UtilsCalc;
import com.calnera.calcpro.bigdecimal.BigNumber;
import com.calnera.calcpro.exception.MyException;
import com.calnera.calcpro.exception.MyExceptionState;
import com.calnera.calcpro.exception.NumberException;
import com.calnera.calcpro.model.ModelTypeNum;
import com.calnera.calcpro.string.BaseLanguage;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PaserEquation2 {

    private final String mu;
    private final String mu2;
    private final BaseLanguage baseLanguage;

    // --- Log: loga(B)=C ---
    private NghiemTraVe nghiemLog1(String nameX, String right, String A, String B)
            throws Exception {
        String lg = right ;
        // A > 0 is only written into the steps here and is not checked. Roots of A = B are passed
        // on without testing it.
        lg += "\u2a5a" + "<=> " + Utils.math(A) + " > 0";
        lg += "\u2a5a& " + Utils.math(A) + " = " + Utils.math(B);
        // A fresh parser is used so the sub-equation's detail and roots stay separate from this
        // one.
        NghiemTraVe nghiemTraVe = new PaserEquation2(baseLanguage)
                .parser(A + "=" + B);
        lg += "\u2a5a" + nghiemTraVe.getDetail();
        return parserNghiem(nameX, nghiemTraVe.getNghiems(), lg);
    }

    // --- Log: loga(B.C)=D ---
    private NghiemTraVe nghiemLog2(String nameX, String r,
                                   String A, String l1, String l2, String right)
            throws Exception {
        String lg = r ;
        lg += "\u2a5a" + "<=> " + Utils.math(Utils.logN(A, "(" + l1 + ")×(" + l2 + ")")
                ) + " = " + Utils.math(right) ;
        lg += "\u2a5a" + "<=> " + Utils.math("(" + l1 + ")×(" + l2 + ")") + " = "
                + Utils.math(Utils.mu(A, right)) ;
        lg += "\u2a5a" + "( " + Utils.math(A) + " > 0 & " +
                Utils.math(A) + " \u2260 1)" ;
        ModelTypeNum am = calcValue(A);
        boolean positive = am.signum() > 0;
        // The sub-solve happens only when A evaluates to a positive value other than 1. Otherwise
        // null is returned and nothing further is solved.
        if (!am.compareTo(ModelTypeNum.instanceNum(1)) & positive) {

            String right2;
            // A to the power 0 is 1, so a zero right side gives the product equation (l1)×(l2) =
            // 1.
            if (right.equals("0")) {
                right2 = "1";
            } else {
                right2 = Utils.mu(A, right);
            }
            NghiemTraVe nghiemTraVe = new PaserEquation2(baseLanguage)
                    .parser("(" + l1 + ")×(" + l2 + ")=" + right2);
            lg += "\u2a5a" + nghiemTraVe.getDetail();

            return parserNghiem(nameX, nghiemTraVe.getNghiems(), lg);
        }
        return null;
    }

    // --- Log: loga(B:C)=D ---
    private NghiemTraVe nghiemLog4(String nameX, String r,
                                   String A, String l1, String l2, String right)
            throws Exception {
        String lg = r ;
        lg += "\u2a5a" + "<=> " + Utils.math(Utils.logN(A, Utils.frac(l1, l2)
                )) + " = " + Utils.math(right) ;
        lg += "\u2a5a" + "<=> " + Utils.math(Utils.frac(l1, l2)) + " = "
                + Utils.math(Utils.mu2(A, right)) ;
        lg += "\u2a5a" + "( " + Utils.math(A) + " > 0 & " +
                Utils.math(A) + " \u2260 1)" ;
        ModelTypeNum am = calcValue(A);
        boolean positive = am.signum() > 0;
        // Same base check as the product case. A base that is not positive, or equals 1, gives
        // null.
        if (!am.compareTo(ModelTypeNum.instanceNum(1)) & positive) {
            String right2;
            if (right.equals("0")) {
                right2 = "1";
            } else {
                right2 = Utils.mu2(A, right);
            }
            NghiemTraVe nghiemTraVe;
            // A quotient equal to 1 is solved as l1 = l2 instead of as a fraction equation.
            if(right2.equals("1")){
            	lg += "\u2a5a" + "<=> " + Utils.math(l1) + " = " + Utils.math(l2) ;
            	nghiemTraVe = new PaserEquation2(baseLanguage)
                    .parser(l1 + "=" + l2);
            }else{
            	nghiemTraVe = new PaserEquation2(baseLanguage)
                    .parser(Utils.frac(l1, l2) + "=" + right2);
            }
            lg += "\u2a5a" + nghiemTraVe.getDetail();
            return parserNghiem(nameX, nghiemTraVe.getNghiems(), lg);
        }
        return null ;
    }

    // --- So so > 0 ---
    private NghiemTraVe nghiemTraVeMuMu1(String nameX, String st,
                                         String a, String b,
                                         String c, String d) {
        ModelTypeNum A, B ;
        try {
            A = ModelTypeNum.instanceNum(BigNumber.parseBigDecimal(a));
            B = ModelTypeNum.instanceNum(BigNumber.parseBigDecimal(b));
        } catch (Exception ex) {
            // This fallback runs when a or b is not a plain decimal. The exponents are evaluated,
            // and the rewritten powers are added as an extra step.
            try {
                A = calcValue(a) ;
                B = calcValue(b) ;
                st += "\u2a5a" + "<=> " + Utils.math(Utils.mu(c, A.getDisplayReal() )) + " = "
                          + Utils.math(Utils.mu(d, B.getDisplayReal() )) ;
            } catch (Exception ex2) {
                return null;
            }
        }
        try {
            // Both exponents must be exact ints. Otherwise the exception is caught below and null
            // is returned.
            int ia = A.intValueExact();
            int ib = B.intValueExact();
            if(ia == 0 || ib == 0){
            	return null;
            }
            // ia = ib
            if (ia == ib) {
                // ia = ib chẵn
                if (ia % 2 == 0) {
                    st += "\u2a5a" + "=> " + Utils.math("\u22e6" + c
                            + " = " + d + "_" + c + " = -"
                            + Utils.getAddNgoac(d) + "\u22e7");
                    // The same parser instance solves both branches.
                    PaserEquation2 paser = new PaserEquation2(baseLanguage) ;
                    NghiemTraVe nghiemTraVe1 = paser.parser(c
                            + "=" + d);
                    NghiemTraVe nghiemTraVe2 = paser.parser(c
                            + "=-" + Utils.getAddNgoac(d));
                    st += "\u2a5a" + "\u2219 " + Utils.math(c)
                            + " = " + Utils.math(d);
                    st += "\u2a5a" + nghiemTraVe1.getDetail();
                    st += "\u2a5a" ;
                    st += "\u2a5a" + "\u2219 " + Utils.math(c)
                            + " =- " + Utils.math(Utils.getAddNgoac(d));
                    st += "\u2a5a" + nghiemTraVe2.getDetail();

                    // Roots from both branches are concatenated in order, and duplicates are not
                    // removed.
                    List<Nghiem> list = new ArrayList<>(Arrays.asList(nghiemTraVe1.getNghiems())) ;
                    list.addAll(Arrays.asList(nghiemTraVe2.getNghiems())) ;
                    Nghiem[] nghiems = new Nghiem[list.size()] ;
                    for(int i = 0 ; i < list.size() ; i++){
                        nghiems[i] = list.get(i) ;
                    }
                    return parserNghiem(nameX,
                            nghiems, st);
                } else {
                    st += "\u2a5a" + "=> " + Utils.math(c)
                            + " = " + Utils.math(d);
                    NghiemTraVe nghiemTraVe = new PaserEquation2(baseLanguage)
                        .parser(c + "=" + d);
                    st += "\u2a5a" + ". " + Utils.math(c)
                            + " = " + Utils.math(d);
                    st += "\u2a5a" + nghiemTraVe.getDetail();
                    return parserNghiem(nameX,
                            nghiemTraVe.getNghiems(), st);
                }

            } else {
                //ia chia hết cho ib
                if (ia % ib == 0) {
                    // Integer division is exact here because the divisibility was just checked.
                    double ratio = ia / ib;
                    st += "\u2a5a" + "<=> " + Utils.math(Utils.mu(c,
                            ((int) ratio) + "×" + ib)) + " = "
                            + Utils.math(Utils.mu(d, ib
                            ));
                    st += "\u2a5a" + "<=> " + Utils.math(Utils.mu("(" +
                                    Utils.mu(c,
                                            ((int) ratio) + "×" + ib) + ")",
                            Utils.frac("1", ib + "")
                    )) + " = " + Utils.math(d);
                    st += "\u2a5a" + "<=> " + Utils.math(Utils.mu(c, (long) ratio)) + " = " +
                            Utils.math(d);

                    PaserEquation2 p = new PaserEquation2(baseLanguage);
                    NghiemTraVe nghiemTraVe;
                    // A square is passed to the parser as an explicit product (c)×(c) rather than
                    // as a power.
                    if (((int) ratio) == 2) {
                        st += "\u2a5a" + "<=> " + Utils.math("(" + c + ")(" + c + ")")
                                + " = " + Utils.math(d);
                        nghiemTraVe
                                = p.parser("(" + c + ")×(" + c
                                + ")=" + d);
                    } else {
                        nghiemTraVe = p.parser(Utils.mu(c, (long) ratio)
                                + "=" + d);
                    }
                    st += "\u2a5a" + nghiemTraVe.getDetail();
                    return parserNghiem(nameX,
                            nghiemTraVe.getNghiems(), st);
                } else if (ib % ia == 0) {
                    double ratio = ib / ia;
                    st += "\u2a5a" + "<=> " + Utils.math(Utils.mu(c, ia)) + " = "
                            + Utils.math(Utils.mu(d,
                            ((int) ratio) + "×" + ia));
                    st += "\u2a5a" + "<=> " + Utils.math(c) + " = " + Utils.math(Utils.mu("(" +
                                    Utils.mu(d, ((int) ratio) + "×" + ia) + ")",
                            Utils.frac("1", ia + "")
                    ));
                    st += "\u2a5a" + "<=> " + Utils.math(c) + " = "
                            + Utils.math(Utils.mu(d, (long) ratio));

                    PaserEquation2 p = new PaserEquation2(baseLanguage);
                    NghiemTraVe nghiemTraVe;
                    if (((int) ratio) == 2) {
                        st += "\u2a5a" + "<=> " + Utils.math(c)
                                + " = " + Utils.math("(" + d + ")("
                                + d + ")");
                        nghiemTraVe
                                = p.parser(c + "=("
                                + d + ")×(" + d + ")");
                    } else {
                        nghiemTraVe = p.parser(c + "="
                                + Utils.mu(d, (long) ratio));
                    }
                    st += "\u2a5a" + nghiemTraVe.getDetail();
                    return parserNghiem(nameX,
                            nghiemTraVe.getNghiems(), st);
                }
            }
        } catch (Exception ex) {

        }
        // Reached for zero exponents, exponents that divide neither way, or any failure inside the
        // int-based cases.
        return null;
    }

    // --- So chữ > 0 ---
    private NghiemTraVe nghiemTraVeMuMu2(String nameX, String st,
                                         String a, String b,
                                         String c, String d) {
        // c and d are the numeric bases and a, b the exponents. Null means a base could not be
        // evaluated.
        ModelTypeNum A = UtilsSolve.calc(c);
        ModelTypeNum B = UtilsSolve.calc(d);
        if (A == null || B == null) {
            return null;
        }
        try {
            // Equal bases reduce the equation directly to a = b.
            if (A.compareTo(B)) {
                String Atm = A.getDisplayReal() ;
                String Btm = B.getDisplayReal() ;
                st += "\u2a5a" + "<=> " + Utils.math(Utils.mu(Atm, a) )
                        + " = " + Utils.math(Utils.mu(Btm, b) );
                st += "\u2a5a" + "=> " + Utils.math(a) + " = "
                        + Utils.math(b);
                NghiemTraVe nghiemTraVe = new PaserEquation2(baseLanguage)
                        .parser(a + "=" + b);
                st += "\u2a5a" + nghiemTraVe.getDetail();
                return parserNghiem(nameX,
                        nghiemTraVe.getNghiems(), st);
            }
        } catch (Exception ex) {
            return null;
        }
        // Different bases are tried as powers of one another. For example, bases 8 and 2 give x =
        // 3, and 8^a = 2^b is written as (2^3)^a = 2^b, so 3×a = b.
        if (A.getType() == 0 || B.getType() == 0) {
            try {
                long ong = A.getALong();
                long ngoai = B.getALong();
                if (ong > ngoai) {
                    BigDecimal x = UtilsCalc.calculCan(BigNumber.getBigDec(ong),
                            BigNumber.getBigDec(ngoai));
                    // The rewrite is used only when x is a whole number. Otherwise the method
                    // falls through to null.
                    if (BigNumber.isIntValue(x)) {
                        st += "\u2a5a" + "<=> " + Utils.math(Utils.mu(Utils.mu(ngoai + "", x + ""), a))
                                + " = " + Utils.math(Utils.mu(ngoai + "", b ));
                        st += "\u2a5a" + "=> " + Utils.math(x + "×" + Utils.getAddNgoac(a)
                               )
                                + " = " + Utils.math(b);
                        NghiemTraVe tv = new PaserEquation2(baseLanguage)
                                .parser(x + "×" + Utils.getAddNgoac(a) + "=" + b);
                        st += "\u2a5a" + tv.getDetail();
                        return parserNghiem(nameX, tv.getNghiems(), st);
                    }
                } else {

                    BigDecimal x = UtilsCalc.calculCan(BigNumber.getBigDec(ngoai), BigNumber.getBigDec(ong));
                    if (BigNumber.isIntValue(x)) {
                        st += "\u2a5a" + "<=> " + Utils.math(Utils.mu(ong + "", a ))
                                + " = " + Utils.math(Utils.mu(Utils.mu(ong + "", x + ""), b ));
                        st += "\u2a5a" + "=> " + Utils.math(a ) + " = "
                                + Utils.math(x + "×" + Utils.getAddNgoac(b ));
                        NghiemTraVe tv = new PaserEquation2(baseLanguage)
                                .parser(a + "=" + x + "×" + Utils.getAddNgoac(b ));
                        st += "\u2a5a" + tv.getDetail();
                        return parserNghiem(nameX, tv.getNghiems(), st);
                    }
                }
            } catch (Exception ex) {

            }
        }
        return null;
    }

    //-----------------------------------------------------------------------
    private String nhan(String st, String s) throws MyException, NumberException,
            MyExceptionState {
        Xmu pi1 = getXmu(st);
        Xmu pi2 = getXmu(s);
        BigDecimal hs = pi1.hs.multiply(pi2.hs);
        int mu = pi1.mu + pi2.mu;

        // A zero coefficient gives "0" whatever the exponent. Exponent 0 gives just the
        // coefficient, and exponent 1 omits the power.
        if (hs.signum() == 0) {
            return "0";
        } else if (mu == 0) {
            return hs.toPlainString();
        } else if (mu == 1) {
            return hs.toPlainString() + "\u2a32" ;
        } else {
            return hs.toPlainString() + Utils.mu("\u2a32", mu) ;
        }
    }

    private String nv(String... s) {
        if (s.length > 1) {
            return "\u22e6" + String.join("_", s) + "\u22e7";
        } else if (s.length == 1) {
            return s[0];
        }
        return "";
    }

    /**
     * Holds a term's exponent mu and its coefficient hs.
     */
    private static class Xmu {

        final int mu;
        final BigDecimal hs;

        public Xmu(int mu, BigDecimal hs) {
            this.mu = mu;
            this.hs = hs;
        }
    }
}
