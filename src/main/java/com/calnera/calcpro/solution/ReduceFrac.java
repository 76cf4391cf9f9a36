/*
 * Builds the text of worked steps for simplifying a fraction, a multiple of a special symbol, or a
 * root, and returns an empty string when there is nothing to simplify. The public reduceFrac
 * overloads first move a negative sign from mau to tu and test the common divisor, then choose a
 * path. Values below 200 go through reduceFrac1, which factors both numbers and shows one division
 * per common factor. Larger values go through reduceFrac2, which fills a caller-given template in
 * a single step. Template paths end in reduceFrac2En, while reduceRoot picks one of two
 * root-rewriting step builders and then adds reduceRoot2's coefficient section if there is one.
 */
package com.calnera.calcpro.solution;

import com.calnera.calcpro.Utils;
import com.calnera.calcpro.UtilsCalc;
import com.calnera.calcpro.bigdecimal.BigNumber;
import com.calnera.calcpro.exception.MyException;
import com.calnera.calcpro.model.CanN;
import com.calnera.calcpro.model.ModelTypeNum;
import com.calnera.calcpro.solution.solution70.RootN;

import java.math.BigDecimal;
import java.util.List;

public class ReduceFrac {
    
    /**
     * Factors |tu| and mau with UtilsCalc.phanTichFact and hands the factors both lists share to
     * reduceFrac1_2. Only the factoring uses the absolute value; the sign of tu is kept for
     * display.
     */
    private String reduceFrac1(long tu, long mau, String lanThu){
        
        List<Integer> chs1 = UtilsCalc.phanTichFact(Math.abs(tu));
        List<Integer> chs2 = UtilsCalc.phanTichFact(mau);
        List<Integer> commons = UtilsSolution.getCommomTwoList(chs1, chs2);
        
        return reduceFrac1_2(tu, mau, commons, lanThu);
        
    } // reduceFrac1
    
    /**
     * Fills the two markers in the lanThu template with tu and mau, then writes one chain per
     * division. Each pass divides both values by the factor getCommon picks from ts, and the loop
     * stops once getCommon answers 1. For example, if getCommon yields 2 for 12 and 18, the chain
     * reads 12/18 = 12 ÷ 2 over 18 ÷ 2 = 6/9, and the next pass starts from 6/9. A closing line
     * then links the starting fraction to the final one.
     */
    private String reduceFrac1_2(long tu, long mau, List<Integer> ts, String lanThu){
        
        String result = "";
        String phanso = UtilsSolution.math(UtilsSolution.frac(tu, mau));
        
        result += UtilsSolution.title2(phanso);
        
        // An answer of 1 means no factor in ts divides both values, so only the title and an empty
        // text block are returned.
        int common = UtilsSolution.getCommon(tu, mau, ts);
        
        if (common != 1) {
                    
            String show = lanThu.replaceAll("\u29eb1", "" + tu);
            show = show.replaceAll("\u29eb2", "" + mau);

            StringBuilder sb = new StringBuilder(show);
            sb.append("\u2a5a\u2a5a");

            // These divisions are exact because common divides both values. The first division is
            // written out before the loop, so the loop only runs for further factors.
            long tu2 = tu / common;
            long mau2 = mau / common;
            sb.append(UtilsSolution.math2(UtilsSolution.frac(tu, mau)))
                    .append(" = ")
                    .append(UtilsSolution.math2(UtilsSolution.frac(tu + " \u00f7 " + common, mau + " \u00f7 " + common)))
                    .append(" = ")
                    .append(UtilsSolution.math2(UtilsSolution.frac(tu2, mau2)));
            sb.append("\u2a5a");
            // nếu ước chung khác 1 thì rút gọn tiếp

            int common2 = UtilsSolution.getCommon(tu2, mau2, ts);
            // The loop overwrites tu and mau, which is why the closing line uses phanso, captured
            // before the loop, to show the original fraction.
            while (common2 != 1) {
                common = common2;
                tu = tu2;
                mau = mau2;

                tu2 = tu / common;
                mau2 = mau / common;
                sb.append(UtilsSolution.math2(UtilsSolution.frac(tu, mau)))
                        .append(" = ")
                        .append(UtilsSolution.math2(UtilsSolution.frac(tu + " \u00f7 " + common, mau + " \u00f7 " + common)))
                        .append(" = ")
                        .append(UtilsSolution.math2(UtilsSolution.frac(tu2, mau2)));
                sb.append("\u2a5a");
                common2 = UtilsSolution.getCommon(tu2, mau2, ts);
            }

            sb.append("\u2a5a => ");
            sb.append(phanso)
                    .append(" = ")
                    .append(UtilsSolution.math(UtilsSolution.frac(tu2, mau2)));
            result += UtilsSolution.text(sb.toString());
        } else {
            result += UtilsSolution.text("");
        }
        return result;
    } // reduceFrac1_2

    /**
     * Path for values too large for factor steps: it divides once by the result of UtilsCalc.gcd
     * and sends all five shown values to the template. For 150/200 with a gcd of 50, the values
     * passed are 150, 200, 50, 3 and 4.
     */
    private String reduceFrac2(long tu, long mau, String lanThu){
        long common = UtilsCalc.gcd(tu, mau);
        long tu2 = tu/common;
        long mau2 = mau/common;
        
        return reduceFrac2(
                Utils.updateShow(tu + " "), 
                Utils.updateShow(mau + " "), 
                common +  " ", 
                tu2 + " ", 
                mau2 + " ", 
                lanThu);
        
    }
   
    
    /**
     * BigDecimal form of the same path. Its only caller has already checked that common is neither
     * 1 nor equal to mau.
     */
    private String reduceFrac2(BigDecimal tu, BigDecimal mau, BigDecimal common, String lanThu){
        
        // rút gọn phân số 
  
        BigDecimal tu2 = BigNumber.chia(tu, common);
        BigDecimal mau2 = BigNumber.chia(mau, common);
        
        
        return reduceFrac2(
                Utils.updateShow(tu), 
                Utils.updateShow(mau), 
                Utils.updateShow(common),
                Utils.updateShow(tu2), 
                Utils.updateShow(mau2), 
                lanThu);
        
    }
    
    /**
     * Replaces every occurrence of the five numbered markers in lanThu with the shown values. A
     * template may therefore use each value any number of times, or leave it out.
     */
    private String reduceFrac2En(String tuStr, String mauStr, String commonStr, String tu2Str, String mau2Str, String lanThu){
        String result = lanThu;
        result = result.replaceAll("\u2a335", mau2Str);
        result = result.replaceAll("\u2a334", tu2Str);
        result = result.replaceAll("\u2a333", commonStr);
        result = result.replaceAll("\u2a332", mauStr);
        result = result.replaceAll("\u2a331", tuStr);
        
         return result;
    }
    
    /**
     * Used when the divisor equals b, so the fraction is a whole number. The value held in gcd is
     * BigNumber.chia of a and b and is shown as the fraction's value, not as a divisor.
     */
    private String reduceFrac3(BigDecimal a, BigDecimal b){
        BigDecimal gcd = BigNumber.chia(a, b);
        return reduceFrac3(
                Utils.updateShow(a), 
                Utils.updateShow(b), 
                Utils.updateShow(gcd));
    }
    
    /**
     * Shows the fraction, then a ÷ b with each side passed through Utils.getAddNgoac, then the
     * result, all as one text block under a title ending in "?".
     */
    private String reduceFrac3(String aStr, String mauStr, String gcd){
        String result = "";
        result += UtilsSolution.title2(
                UtilsSolution.math(UtilsSolution.frac(aStr, mauStr)) + " = "
                + "?");
        String show = "\u2a5a" + UtilsSolution.math2(UtilsSolution.frac(aStr, mauStr)) + " = "
                + UtilsSolution.math2(Utils.getAddNgoac(aStr) + " \u00f7 " + Utils.getAddNgoac(mauStr)) 
                       + "  =  " + UtilsSolution.math2(gcd);
        result += UtilsSolution.text(show);            
        return result;
    }
    
    /**
     * Fills the template only when a, b and m read from can1 share a value other than 1 under
     * UtilsCalc.gcd; an empty string tells reduceRoot there is nothing to add. The before values
     * are read from can1 and the after values from can2 exactly as given; nothing is computed from
     * them here.
     */
    private String reduceRoot2 (ModelTypeNum can1, ModelTypeNum can2, String lanThu){   
        BigDecimal a = can1.getA();
        long b = can1.getB();
        long m = can1.getMs();
        BigDecimal common = UtilsCalc.gcd(a, 
                BigNumber.getBigDec(
                        UtilsCalc.gcd(b, m)
                ));
        if (common.compareTo(BigDecimal.ONE) != 0) {
            String tuStr = can1.getTuCanShow();
            String mauStr = Utils.updateShow(can1.getMs() + "");
            String commonStr = Utils.updateShow(common);
            String tu2Str = can2.getTuCanShow();
            String mau2Str = Utils.updateShow(can2.getMs() + "");
            return reduceFrac2(tuStr, mauStr, commonStr, tu2Str, mau2Str, lanThu);           
        }
        return "";
    } // reduceRoot2
    

   
    /**
     * Step 1 is stepFindPrime on so and step 2 is rootN_10_2 on the rebuilt root. The closing
     * equality is added only when a is nonzero, b is not 1 or m is not 1. solutionV 1 writes it
     * with "<=", and any other value uses "=>".
     */
    private String solutionPart1(int solutionV, ModelTypeNum modelRoot, CanN rut, 
            String phantichfact, String ruttt) 
            throws MyException {

        String result = "";
        String show = modelRoot.getDisplayReal();
        
        
        BigDecimal a = modelRoot.getA();
        long b = modelRoot.getB();
        long m = modelRoot.getMs();
        long so = modelRoot.getC();
        
        // modelRoot1 is built from rut alone. modelRoot2 keeps a and m from modelRoot, multiplies
        // b by rut.a() and takes rut.b() and rut.n(). Only modelRoot2 appears in the closing
        // equality.
        ModelTypeNum modelRoot1 = ModelTypeNum.instanceRoot(0L, rut.a(), rut.b(), rut.n(), 1L);
        ModelTypeNum modelRoot2 = ModelTypeNum.instanceRoot(a, BigNumber.nhan(b, rut.a()), rut.b(), rut.n(), m);
        
        result += UtilsSolution.step(solutionV, 1) + RootN.stepFindPrime(so, rut.a(), rut.n(), rut.b(), phantichfact);
        
        
        result += "\u2a5a" + UtilsSolution.step(solutionV, 2) + RootN.rootN_10_2(modelRoot1, "" + modelRoot.getN(), "" + so, ruttt);
        
        if (a.signum() != 0 || b != 1L || m != 1L) {
            result += "\u2a5a";
            if (solutionV == 1) {

                result += "<= " + UtilsSolution.math2(show)
                        + " = " + UtilsSolution.math2(modelRoot2.getDisplayReal());
            } else {
                result += "=> " + UtilsSolution.math2(show)
                        + " = " + UtilsSolution.math2(modelRoot2.getDisplayReal());

            }
        }
        
        String item;
        // The root as first shown becomes the block title, and all steps collected in result
        // become its body.
        item = "" + UtilsSolution.title2(UtilsSolution.math(show));
        item += UtilsSolution.text(result);
               
        return item;
        
        
    } // solutionPart1
    
    /**
     * Rewrites the root with the index from rut through a fractional power. The closing equality
     * follows the same a/b/m and solutionV rule as solutionPart1.
     */
    private String solutionPart2(int solutionV, ModelTypeNum modelRoot, CanN rut, ModelTypeNum f, 
            String ruttt, String powerToRootText) 
            throws MyException {

        String show = modelRoot.getDisplayReal();
        
        
        BigDecimal a = modelRoot.getA();
        long b = modelRoot.getB();
        long m = modelRoot.getMs();
        
        ModelTypeNum modelRoot1 = ModelTypeNum.instanceRoot(0L, rut.a(), rut.b(), rut.n(), 1L);
        ModelTypeNum modelRoot2 = ModelTypeNum.instanceRoot(a, BigNumber.nhan(b, rut.a()), rut.b(), rut.n(), m);
        
        long r1 = modelRoot.getN();
        long r2 = rut.n();
        // Integer division. With r1 = 6 and r2 = 3, sochinh is 2, so C is written as sona^2 and
        // the root of index 6 as sona^(2/6) = sona^(1/3).
        long sochinh = r1 / r2;
        long sona = rut.b();
    
        
        String stepDoi = modelRoot.getC() + " = " 
                + UtilsSolution.math(UtilsSolution.mu("" + sona, "" + sochinh));
        stepDoi += "\u2a5a";
        stepDoi += RootN.rootToPower(UtilsSolution.math2(UtilsSolution.can(r1, UtilsSolution.mu("" + sona, "" + sochinh)))
                + " = " + UtilsSolution.math2(UtilsSolution.mu("" + sona, UtilsSolution.frac("" + sochinh, "" + r1)))
                + " = " + UtilsSolution.math2(UtilsSolution.mu("" + sona, UtilsSolution.frac("1", "" + r2))),
                ruttt);
        
        
        stepDoi += "\u2a5a";
        
        // RootN.powerToRoot writes sona^(1/r2) back in root form, with modelRoot1's display as the
        // target.
        stepDoi += RootN.powerToRoot(solutionV, "" + sona, 1L, r2, 
                 modelRoot1.getDisplayReal(), powerToRootText);
           if (a.signum() != 0 || b != 1L || m != 1L) {
                stepDoi += "\u2a5a";
                if (solutionV == 1) {

                    stepDoi += "<= " + UtilsSolution.math2(show)
                            + " = " + UtilsSolution.math2(modelRoot2.getDisplayReal())
                            + " = " + UtilsSolution.math2(f.getDisplayReal());
                } else {
                    stepDoi += "=> " + UtilsSolution.math2(show)
                            + " = " + UtilsSolution.math2(modelRoot2.getDisplayReal())
                            + " = " + UtilsSolution.math2(f.getDisplayReal());

                }
            }
        
        
        String item = "" + UtilsSolution.title2(UtilsSolution.math(show));
        
        item += UtilsSolution.text(stepDoi);
               
        return item;
        
        
    } // solutionPart2
    
    
    /**
     * Returns empty when the divisor is 1. Otherwise it takes the factor-step path if |tu| and mau
     * are both below 200. For 12/-18 the sign moves first, giving -12/18, and because 12 and 18
     * are both under 200 the factor steps are shown.
     */
    public String reduceFrac(long tu, long mau, String lanThu, String lanThuTraLoi){

        if (mau < 0) {
            tu = -tu;
            mau = Math.abs(mau);
        }

        long common = UtilsCalc.gcd(tu, mau);
        
        if (common == 1) {
            return ""; // can't rutgon
        }

        // tối giản tử số và mẫu số
        if (Math.abs(tu) < 200 && mau < 200) {
            // Reached only with a divisor other than 1, so reduceFrac1_2 always finds at least one
            // step to write.
            return reduceFrac1(tu, mau, lanThu);
        } else {
            return reduceFrac2(tu, mau, lanThuTraLoi);
        }
        
    } // reduceFrac


    /**
     * Same dispatch for BigDecimal input, with one extra case: when the divisor equals b the
     * fraction is whole, and reduceFrac3 shows it as a plain division. When both values are below
     * 200 they fit in a long and use the factor-step path.
     */
    public String reduceFrac(BigDecimal a, BigDecimal b, String lanThu, String lanThuTraLoi) {

        if (b.signum() < 0) {
            a = a.negate();
            b = b.abs();
        }

        BigDecimal a2 = a.abs();
        // The divisor is taken on |a| so that the sign of a plays no part in it.
        BigDecimal common = UtilsCalc.gcd(a2, b);

        if (common.compareTo(BigDecimal.ONE) == 0) {
            return ""; // can't rutgon
        }
        if (common.compareTo(b) == 0) {
            return reduceFrac3(a, b);
        }
        BigDecimal m200 = BigNumber.getBigDec(200);

        // tối giản tử số và mẫu số
        if (a2.compareTo(m200) < 0 && b.compareTo(m200) < 0) {
            return reduceFrac1(a.longValue(), b.longValue(), lanThu);
        } else {
            return reduceFrac2(a, b, common, lanThuTraLoi);
        }

    }
  
    /**
     * Public entry to the template fill; standarString goes into the third marker, where the other
     * paths put the divisor.
     */
    public String reduceFrac2(String tuStr, String mauStr, String  standarString, String tu2Str, String mau2Str, String lanThu){
        return reduceFrac2En(tuStr, mauStr, standarString, tu2Str, mau2Str, lanThu);
    }
    
    /**
     * The divisor comes from the caller rather than being computed here. pi is appended only after
     * tu and tu2, so mau and mau2 are shown without it.
     */
    public String reducePi(long tu, long mau, long common, String pi, String lanThu){

        if (mau < 0) {
            tu = -tu;
            mau = Math.abs(mau);
        }

        
        long tu2 = tu/common;
        long mau2 = mau/common;
                        
        return reduceFrac2En(tu + pi, "" + mau, "" + common, tu2 + pi, "" + mau2, lanThu);
        
    } 
    /**
     * Same as the long form of reducePi, but reads the two values from modelPi.getB() and getC()
     * and the appended text from getSpecail().
     */
    public String reducePi(ModelTypeNum modelPi, long common, String lanThu){

        long tu = modelPi.getB();
        long mau = modelPi.getC();
        if (mau < 0) {
            tu = -tu;
            mau = Math.abs(mau);
        }

        
        long tu2 = tu/common;
        long mau2 = mau/common;
        String pi = modelPi.getSpecail();
        
        return reduceFrac2(tu + pi, "" + mau, "" + common, 
                tu2 + pi, "" + mau2, lanThu);
        
    } 
    
    /**
     * Tries two rewrites in order. If UtilsCalc.rutGonCan(so, n) gives an a() other than 1, the
     * part1 steps are used. Otherwise, if rutGonCanN2 gives a different index, the part2 steps are
     * used. In either case reduceRoot2 may add a coefficient section after a separator. When
     * neither rewrite applies, or n does not fit in an int, only reduceRoot2 runs, on the original
     * root.
     */
    public String reduceRoot(int solutionV, ModelTypeNum modelRoot, ModelTypeNum f, 
            String lanThu, String phantich, String ruttt, String paramsShow, String powerToRootText) throws MyException{
        String result = "";
       

        BigDecimal a = modelRoot.getA();
        long b = modelRoot.getB();
        long m = modelRoot.getMs();
                
        long n = modelRoot.getN();
        long so = modelRoot.getC();
        
        // Guards the cast to int on the next line; larger indexes go straight to the coefficient
        // check at the end.
        if (Math.abs(n) < Integer.MAX_VALUE) {
            
        int rootIndex = (int) n;
        
        CanN rutextcan = UtilsCalc.rutGonCan(so, 
                rootIndex);
        
        
        if(rutextcan.a() != 1L){
            // modelPart2 is the rewritten root, and reduceRoot2 pairs it with f to show the final
            // coefficient step.
            ModelTypeNum modelPart2 = ModelTypeNum.instanceRoot(a, 
                    BigNumber.nhan(b, rutextcan.a()), 
                    rutextcan.b(),
                    n, m);
        
            
            
            result += solutionPart1(solutionV, modelRoot, rutextcan, phantich, ruttt);
            String kq = reduceRoot2(modelPart2, f, lanThu);
            if (!kq.isEmpty()) {
                // The separator is added only when a coefficient section exists, so the output
                // never ends with a dangling separator.
                result += "\u22bc";
                result += kq;
            }
            
            return result;           
        } else{
            CanN rutneextcan = UtilsCalc.rutGonCanN2(so, rootIndex);
            
            // An unchanged index means rutGonCanN2 found no rewrite, and control falls through to
            // the plain coefficient check.
            if (rutneextcan.n() != n) {

                ModelTypeNum modelPart2 = ModelTypeNum.instanceRoot(a, 
                        BigNumber.nhan(b, rutneextcan.a()), 
                        rutneextcan.b(),
                        rutneextcan.n(), m);


                result += solutionPart2(solutionV, modelRoot, rutneextcan, modelPart2, paramsShow, powerToRootText);
               String kq = reduceRoot2(modelPart2, f, lanThu);
                
                if (!kq.isEmpty()) {
                    result += "\u22bc";
                    result += kq;
                }
                return result;
                
               
                
            }
        }
       
        }
         // result is still empty at this point, so the output is reduceRoot2's section alone, with
         // no separator.
         String kq = reduceRoot2(modelRoot, f, lanThu);
                
                if (!kq.isEmpty()) {
                    result += kq;
                }
       

        return result;
        
    } // reduceRoot 

} // class
