/*
 * Rewrites an expression string so that sums whose terms share a factor come back with that factor
 * pulled out, flagging whether any factoring happened. parserData resets the shared state and
 * calls parserNTC, which runs tinhNew. tinhNew hides bracketed spans as model tokens and turns
 * each operator, leftmost first, into an opaque factor or an ANum token. It then folds × and ÷
 * into single terms and hands the resulting sum to calcCongTru, which tries groupings of its terms
 * through getNTC. Tokens of the form marker, counter, "⋼" link the text to objects in the static
 * maps, and parserData expands them once the rewrite ends.
 */
package com.calnera.calcpro;

import com.calnera.calcpro.bigdecimal.BigNumber;
import com.calnera.calcpro.detail.model.NTC;
import com.calnera.calcpro.exception.MyException;
import com.calnera.calcpro.exception.MyExceptionState;
import com.calnera.calcpro.exception.NumberException;
import com.calnera.calcpro.model.HeSo;
import com.calnera.calcpro.polynomials.ANum;
import com.calnera.calcpro.polynomials.XPower;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class UtilsPolynomials {

    /**
     * Operator list that tinhStep1 scans for the leftmost operator. It is rebuilt on each
     * parserData call from UtilsCalc.cap1 and cap2 plus four extra symbols, which is why it holds
     * four slots more than those two arrays.
     */
    private static String[] calcs;
    private static final String modelMarker = "∿";
    /**
     * Counters that number the ANum ("⧫"), NTC ("⊔") and model ("∿") tokens. Each add method
     * pre-increments its counter, so the first token is number 1. Nested parserNTC calls share the
     * counters, which keeps tokens unique across the recursion.
     */
    private static int id = 0;
    private static int id2 = 0;
    private static int id3 = 0;
    /**
     * Token text, such as "⧫3⋼", mapped to the object it names. getCalc, getNTC and replaceSpecial
     * resolve tokens through these maps.
     */
    private static final HashMap<String, ANum> listANums = new HashMap<>();
    private static final HashMap<String, NTC> listNTC = new HashMap<>();
    /**
     * Holds the bracketed spans that replaceModel cuts out. parserData clears neither this map nor
     * id3, so its entries and numbering carry over from one call to the next.
     */
    private static final HashMap<String, String> listModel = new HashMap<>();
    /**
     * Set whenever a common factor is found anywhere in the rewrite. parserData uses it to choose
     * between the rewritten text and the original input.
     */
    private static boolean isHaveNtc = false;

    /**
     * Registers a term and returns its token, e.g. "⧫1⋼" on the first call after a reset. A null
     * term yields "" and consumes no number.
     */
    private static String addCalc(ANum e) {
        if (e != null) {
            String n = "⧫" + (++id) + "⋼";
            listANums.put(n, e);
            return n;
        } else {
            return "";
        }
    }

    private static String addModel(String s) {
        if (s != null && !s.isEmpty()) {
            String n = "∿" + (++id3) + "⋼";
            listModel.put(n, s);
            return n;
        } else {
            return "";
        }
    }

    private static String addNTC(NTC e) {
        if (e != null) {
            String n = "⊔" + (++id2) + "⋼";
            listNTC.put(n, e);
            return n;
        } else {
            return "";
        }
    }

    /**
     * Splits s into signed terms at each '+' and '-'. A sign at index 0 stays on the first term,
     * so "-a+b" gives "-a" and "+b". Each term becomes an ANum, and the method then looks for a
     * common factor. With 2 terms it returns an NTC token or s unchanged. With 3 to 5 terms it
     * tries the groupings in order and returns at the first one that factors. Any other count
     * returns s untouched.
     */
    private static String calcCongTru(String s) throws MyExceptionState {
        List<String> datas = new ArrayList();
        int len = s.length();
        int beg = 0;
        for (int i = 0; i < len; i++) {
            char c = s.charAt(i);
            if (c == '+' || c == '-') {
                if (i != 0) {
                    String x = s.substring(beg, i);
                    datas.add(x);
                }
                beg = i;
            }
        }
        if (beg < len) {
            String x = s.substring(beg);
            datas.add(x);
        }
        // A leading '-' is stripped before getCalc and reapplied through negative(), so getCalc
        // always receives the unsigned text.
        List<ANum> list = new ArrayList();
        for (String item : datas) {
            boolean isNegative = false;
            String data;
            if (item.startsWith("+")) {
                data = item.substring(1);
            } else if (item.startsWith("-")) {
                data = item.substring(1);
                isNegative = true;
            } else {
                data = item;
            }
            ANum aNum = getCalc(data);
            if (aNum == null) {
                throw new MyExceptionState("loi khi phan tich cai anum");
            } else if (isNegative) {
                list.add(aNum.negative());
            } else {
                list.add(aNum);
            }
        }
        // With two terms there is no grouping to try: either the pair shares a factor as a whole,
        // or s comes back as it was.
        int size = list.size();
        if (size == 2) {
            NTC x = getNTC(new ANum[]{list.get(0), list.get(1)});
            if (x != null && x.getNtc() != null) {
                isHaveNtc = true;
                s = addNTC(x);
            }
            return s;
        } else if (size == 3 || size == 4 || size == 5) {
            List<GroupData> groups = new ArrayList();
            if (size == 3) {
                groups = groupListOf3(list);
            } else if (size == 4) {
                groups = groupListOf4(list);
            } else if (size == 5) {
                groups = groupListOf5(list);
            }
            // Groupings are tried in list order, and the whole-expression grouping comes first in
            // each groupListOf method. A factor shared by every term therefore wins over a partial
            // one.
            for (GroupData group : groups) {
                ANum[] arr00 = group.group1;
                NTC x0 = getNTC(arr00);
                // When the group covers every term, only a found factor ends the search. Otherwise
                // the loop moves on to the next grouping.
                if (group.isFullItem) {
                    if (x0.getNtc() != null) {
                        isHaveNtc = true;
                        return addNTC(x0);
                    }
                } else {
                    // Builds a "+"-joined text from the factored or raw parts. It is returned only
                    // if at least one part actually factored (isHave), because a plain
                    // concatenation would not differ in substance from s.
                    String ss;
                    boolean isHave;
                    if (x0.getNtc() != null) {
                        isHaveNtc = true;
                        isHave = true;
                        ss = x0.getValues() + "";
                    } else {
                        ss = getDataGroup(arr00) + "";
                        isHave = false;
                    }
                    ANum[] arr01 = group.group2;
                    if (arr01 != null) {
                        NTC x1 = getNTC(arr01);
                        if (x1.getNtc() != null) {
                            isHaveNtc = true;
                            isHave = true;
                            ss += "+" + x1.getValues();
                        } else {
                            ss += "+" + getDataGroup(arr01);
                        }
                    }
                    if (group.aNum != null) {
                        ss += "+" + group.aNum.getValue();
                    }
                    if (isHave) {
                        return ss;
                    }
                }
            }
            // No grouping shared a factor, so the sum is returned as it came in.
            return s;
        } else {
            return s;
        }
    }

    /**
     * Replaces s[beg, end) with a token for an ANum of coefficient 1 and a single XPower built
     * from the operator char c, the inner text n and the display text sosanh. The construct then
     * travels through × and ÷ as one opaque factor.
     */
    private static String changeValue(String s, int beg, int end, String n, char c, String sosanh) {
        // Callers compute end by adding a fixed count to a body length, and that can pass the
        // string's end. Clamping keeps the index within s.
        if (end > s.length()) {
            end = s.length();
        }
        String nMore = addCalc(new ANum(BigDecimal.ONE, new XPower(c, n, "1", sosanh)));
        return UtilsCalc.changeNhanChia2(s, beg, end, nMore);
    }

    /**
     * Two powers count as the same only if both the variable char and getValue() agree. nhan2So
     * and chia2So combine exponents only on this match.
     */
    private static boolean checkSamePower(XPower x, XPower y) {
        return x.getVariable() == y.getVariable() && x.getValue().equals(y.getValue());
    }

    /**
     * Divides the term s1 by the term s2. The result's coefficient is a1/a2 and its sign is the
     * XOR of the two signs. Exponents are subtracted where powers match, and the outcome is
     * registered as a new ANum token. Example: 6x^5 ÷ 2x^2, with the powers matching, gives
     * exponent 5-2 = 3 and coefficient 3.
     */
    private static String chia2So(String s1, String s2) {
        ANum aNum1 = getCalc(s1);
        ANum aNum2 = getCalc(s2);
        List<XPower> powers1 = aNum1.getxPowers();
        List<XPower> powers2 = aNum2.getxPowers();
        // A divisor power that has no match in the dividend gets its exponent negated as 0 - n,
        // e.g. y^2 becomes y^-2.
        for (XPower power2 : powers2) {
            boolean isSame = false;
            for (XPower power1 : powers1) {
                if (checkSamePower(power1, power2)) {
                    isSame = true;
                }
            }
            if (!isSame) {
                power2.setN(tru2SoMuN("0", power2.getN()));
            }
        }
        // Dividend powers with a match set the divisor's exponent to n1 - n2. Unmatched dividend
        // powers are appended unchanged, so the result keeps every variable from both terms.
        for (XPower power1 : powers1) {
            boolean isSame = false;
            for (XPower power2 : powers2) {
                if (checkSamePower(power1, power2)) {
                    isSame = true;
                    power2.setN(tru2SoMuN(power1.getN(), power2.getN()));
                }
            }
            if (!isSame) {
                powers2.add(power1);
            }
        }
        aNum2.updateListXPower(powers2);
        // Sign rule: the result is negative exactly when one operand is, e.g. (-a) ÷ b is negative
        // and (-a) ÷ (-b) is not.
        aNum2.setNegative(aNum1.isNegative() && !aNum2.isNegative() || !aNum1.isNegative() && aNum2.isNegative());
        aNum2.setA(BigNumber.chia(aNum1.getA(), aNum2.getA()));
        return addCalc(aNum2);
    }

    private static ANum[] cloneArr(ANum[] arrPower) {
        int len = arrPower.length;
        ANum[] res = new ANum[len];
        for (int i = 0; i < len; i++) {
            res[i] = arrPower[i].clone();
        }
        return res;
    }

    /**
     * Adds two exponents numerically, e.g. "2" and "3" give "5". If either side is not a number,
     * it keeps the sum as the text "n1+n2".
     */
    private static String cong2SoMuN(String n1, String n2) {
        try {
            BigDecimal b1 = BigNumber.parseBigDecimal(n1);
            BigDecimal b2 = BigNumber.parseBigDecimal(n2);
            return BigNumber.toPlainString(BigNumber.add(b1, b2));
        } catch (Exception e) {
            return n1 + "+" + n2;
        }
    }

    /**
     * Turns one unsigned-or-signed term into an ANum. A "⧫" token returns its stored object,
     * cloned and sign-flipped when a '-' was stripped. A numeric text becomes a constant. Anything
     * else becomes a coefficient-1 term with one power of variable ' ' holding the whole text.
     */
    private static ANum getCalc(String n) {
        boolean isNegative = false;
        if (n.startsWith("-")) {
            n = n.substring(1);
            isNegative = true;
        } else if (n.startsWith("+")) {
            n = n.substring(1);
        }
        int ilC = n.indexOf("⧫");
        if (ilC != -1) {
            String n0 = getN(n, ilC);
            ANum x = listANums.get(n0);
            if (x != null) {
                if (isNegative) {
                    x = x.clone();
                    x.setNegative(!x.isNegative());
                }
                // Unless a sign was stripped, this is the object stored in listANums itself, so a
                // caller that changes it also changes that token.
                return x;
            }
        }
        // Reached when there is no token or the token is not in listANums, so the text itself is
        // tried as a number.
        try {
            BigDecimal b = BigNumber.parseBigDecimal(n);
            ANum x = new ANum(b);
            x.setNegative(isNegative);
            return x;
        } catch (Exception e) {
            ANum x = new ANum(BigDecimal.ONE, new XPower(' ', n, "1", n));
            x.setNegative(isNegative);
            return x;
        }
    }

    /**
     * Concatenates each term's getValue() with no separator. Any signs come from getValue itself.
     */
    private static String getDataGroup(ANum[] arr) {
        StringBuilder res = new StringBuilder("");
        for (ANum aNum : arr) {
            res.append(aNum.getValue());
        }
        return res.toString();
    }

    /**
     * Returns s from ilNgoac up to the closing position that Utils4.getEndCharTien reports for the
     * opener/closer pair.
     */
    private static String getDataInNgoac(String s, int ilNgoac, char chNgoac, char chNgoac2) {
        int end = Utils4.getEndCharTien(chNgoac, chNgoac2, s, ilNgoac);
        return s.substring(ilNgoac, end);
    }

    /**
     * Extracts a token from its marker through the next "⋼" inclusive, e.g. "⧫12⋼" from "⧫12⋼+x".
     */
    private static String getN(String s, int beg) {
        int end = s.indexOf("⋼", beg);
        return s.substring(beg, end + 1);
    }

    /**
     * Looks up an NTC for a text that is exactly one token, after dropping one leading sign. An
     * ANum token is wrapped as an NTC with an empty expression array. Any other text, or an
     * unknown token, gives null.
     */
    private static NTC getNTC(String s) {
        if (s.startsWith("-")) {
            s = s.substring(1);
        } else if (s.startsWith("+")) {
            s = s.substring(1);
        }
        if (s.startsWith("⊔")) {
            return listNTC.get(s);
        } else if (s.startsWith("⧫")) {
            ANum x = listANums.get(s);
            if (x != null) {
                return new NTC(x, new ANum[0]);
            }
        }
        return null;
    }

    /**
     * Finds the factor common to every term in arrS. A power qualifies if its key appears in every
     * term, and the coefficient is the gcd when all coefficients are integers. It returns
     * NTC(factor, reduced terms), or NTC(null, terms) when nothing is shared. Example: 6x and 9x
     * share x with gcd 3, giving factor 3x and terms 2 and 3. The result is never null.
     */
    private static NTC getNTC(ANum[] arrS) {
        // All later removals and coefficient divisions act on the elements that cloneArr produced.
        arrS = cloneArr(arrS);
        ANum aN0 = arrS[0];
        // aN0 ends as the term with the fewest powers. A common power must occur in that term, so
        // its list is the candidate set.
        int ln = aN0.sizeXpower();
        List<BigDecimal> listA = new ArrayList();

        // coNguyen turns false if any coefficient is not an integer. The gcd step is then skipped
        // and only a power factor, if any, is reported as null-coefficient-free NTC(null, ...).
        boolean coNguyen = true;
        for (ANum aN : arrS) {
            int ln2 = aN.sizeXpower();
            if (ln2 == 0) { //ko co phan n
                return new NTC(null, arrS);
            }
            BigDecimal bd = aN.getA();
            if (BigNumber.isSoNguyen(bd)) {
                listA.add(bd);
            } else {
                coNguyen = false;
            }
            if (aN.getxPowers().size() < ln) {
                ln = ln2;
                aN0 = aN;
            }
        }
        int len = arrS.length;
        List<XPower> list0 = new ArrayList(aN0.getxPowers());
        List<XPower> resListPower = new ArrayList();
        // A candidate power is dropped through "continue aNOut" as soon as one term lacks it. The
        // matches in the other terms are removed only after all terms have been checked, so a
        // partial match strips nothing.
        aNOut:
        for (XPower power0 : list0) {
            String k0 = power0.getKey(); //x^3, x
            List<ANum> owners = new ArrayList();
            List<XPower> founds = new ArrayList();
            for (int i = 0; i < len; i++) {
                ANum aN2 = arrS[i];
                // Coefficients are added once per term here on every candidate power, so listA
                // repeats values. The gcd is unaffected, e.g. gcd(6,9,6,9) = 3.
                listA.add(aN2.getA());
                if (aN2 != aN0) {
                    // the power must appear in every term to be a common factor
                    XPower found = null;
                    for (XPower power2 : aN2.getxPowers()) {
                        if (k0.equals(power2.getKey())) {
                            found = power2;
                            break;
                        }
                    }
                    if (found == null) {
                        continue aNOut;
                    }
                    owners.add(aN2);
                    founds.add(found);
                }
            }
            // All terms are confirmed to hold the power, so it is moved out of each term into the
            // factor. list0 is a copy, which keeps the removal from aN0 on the next line from
            // disturbing this loop.
            for (int j = 0; j < founds.size(); j++) {
                owners.get(j).getxPowers().remove(founds.get(j));
            }
            resListPower.add(power0);
            aN0.getxPowers().remove(power0);
        }
        // The gcd is folded pairwise: gcd(6,9) = 3, then gcd(3,6) = 3, and so on. It is only
        // computed when at least one power is shared.
        if (resListPower.size() > 0 && coNguyen) {
            BigDecimal gdc = UtilsCalc.gcd(listA.get(0), listA.get(1));
            int size = listA.size();
            for (int i = 2; i < size; i++) {
                gdc = UtilsCalc.gcd(gdc, listA.get(i));
            }
            // With gcd 1 there is nothing to divide, so the factor keeps coefficient 1 (the next
            // return).
            if (gdc.compareTo(BigDecimal.ONE) != 0) {
                ANum aNGDC = new ANum(gdc, resListPower);
                ///rut gon arr
                for (ANum aN : arrS) {
                    aN.setA(BigNumber.chia(aN.getA(), gdc));
                }
                return new NTC(aNGDC, arrS);
            }
            return new NTC(new ANum(BigDecimal.ONE, resListPower), arrS);
        }
        return new NTC(null, arrS);
    }

    /**
     * Groupings of three terms: all three together first, then each pair with the remaining term
     * left over.
     */
    private static List<GroupData> groupListOf3(List<ANum> list) {
        List<GroupData> res = new ArrayList();
        ANum aN1 = list.get(0);
        ANum aN2 = list.get(1);
        ANum aN3 = list.get(2);
        res.add(instanceGroupData(instanceArr(aN1, aN2, aN3)));
        res.add(instanceGroupData(instanceArr(aN1, aN2), aN3));
        res.add(instanceGroupData(instanceArr(aN1, aN3), aN2));
        res.add(instanceGroupData(instanceArr(aN2, aN3), aN1));
        return res;
    }

    /**
     * Groupings of four terms: all four first, then each triple with one term left over, then the
     * three ways to split into two pairs.
     */
    private static List<GroupData> groupListOf4(List<ANum> list) {
        List<GroupData> res = new ArrayList();
        ANum aN1 = list.get(0);
        ANum aN2 = list.get(1);
        ANum aN3 = list.get(2);
        ANum aN4 = list.get(3);
        res.add(instanceGroupData(instanceArr(aN1, aN2, aN3, aN4)));
        res.add(instanceGroupData(instanceArr(aN1, aN2, aN3), aN4));
        res.add(instanceGroupData(instanceArr(aN1, aN2, aN4), aN3));
        res.add(instanceGroupData(instanceArr(aN1, aN3, aN4), aN2));
        res.add(instanceGroupData(instanceArr(aN2, aN3, aN4), aN1));
        res.add(instanceGroupData(instanceArr(aN1, aN2), instanceArr(aN3, aN4)));
        res.add(instanceGroupData(instanceArr(aN1, aN3), instanceArr(aN2, aN4)));
        res.add(instanceGroupData(instanceArr(aN1, aN4), instanceArr(aN2, aN3)));
        return res;
    }

    /**
     * Groupings of five terms: all five first, then five four-plus-one groupings, then nine
     * three-plus-two splits.
     */
    private static List<GroupData> groupListOf5(List<ANum> list) {
        List<GroupData> res = new ArrayList();
        ANum aN1 = list.get(0);
        ANum aN2 = list.get(1);
        ANum aN3 = list.get(2);
        ANum aN4 = list.get(3);
        ANum aN5 = list.get(4);
        res.add(instanceGroupData(instanceArr(aN1, aN2, aN3, aN4, aN5)));
        res.add(instanceGroupData(instanceArr(aN1, aN2, aN3, aN4), aN5));
        res.add(instanceGroupData(instanceArr(aN1, aN2, aN3, aN5), aN4));
        res.add(instanceGroupData(instanceArr(aN1, aN2, aN4, aN5), aN3));
        res.add(instanceGroupData(instanceArr(aN2, aN3, aN4, aN5), aN1));
        res.add(instanceGroupData(instanceArr(aN1, aN3, aN4, aN5), aN2));
        res.add(instanceGroupData(instanceArr(aN1, aN2, aN3), instanceArr(aN4, aN5)));
        res.add(instanceGroupData(instanceArr(aN1, aN2, aN4), instanceArr(aN3, aN5)));
        res.add(instanceGroupData(instanceArr(aN1, aN2, aN5), instanceArr(aN3, aN4)));
        res.add(instanceGroupData(instanceArr(aN1, aN3, aN4), instanceArr(aN2, aN5)));
        res.add(instanceGroupData(instanceArr(aN1, aN3, aN5), instanceArr(aN2, aN4)));
        res.add(instanceGroupData(instanceArr(aN1, aN4, aN5), instanceArr(aN2, aN3)));
        res.add(instanceGroupData(instanceArr(aN2, aN3, aN4), instanceArr(aN1, aN5)));
        res.add(instanceGroupData(instanceArr(aN2, aN3, aN5), instanceArr(aN1, aN4)));
        res.add(instanceGroupData(instanceArr(aN3, aN4, aN5), instanceArr(aN1, aN2)));
        return res;
    }

    /**
     * Varargs wrapper that returns the array Java builds for the arguments.
     */
    private static ANum[] instanceArr(ANum... arr) {
        return arr;
    }

    private static GroupData instanceGroupData(ANum[] group1) {
        return new GroupData(group1);
    }

    private static GroupData instanceGroupData(ANum[] group1, ANum aN) {
        return new GroupData(group1, aN);
    }

    private static GroupData instanceGroupData(ANum[] group1, ANum[] group2) {
        return new GroupData(group1, group2);
    }

    /**
     * Multiplies the term s1 by the term s2. The coefficients multiply, the sign is the XOR of the
     * two signs, and exponents add on matching powers. Unmatched powers and every opaque ' ' power
     * are appended. Example: 2x^2 × 3x^3 with matching powers gives 6x^5. The powers go into
     * aNum2's own list, which can be the object stored for a token, as getCalc notes.
     */
    private static String nhan2So(String s1, String s2) {
        ANum aNum1 = getCalc(s1);
        ANum aNum2 = getCalc(s2);
        List<XPower> powers1 = aNum1.getxPowers();
        List<XPower> powers2 = aNum2.getxPowers();
        for (XPower power1 : powers1) {
            if (power1.getVariable() != ' ') {
                boolean isAdd = false;
                for (XPower power2 : powers2) {
                    if (power2.getVariable() == ' ') {

                    } else {
                        if (checkSamePower(power1, power2)) {
                            isAdd = true;
                            power2.setN(cong2SoMuN(power1.getN(), power2.getN()));
                        }
                    }
                }
                if (!isAdd) {
                    powers2.add(power1);

                }
            } else {
                // Opaque powers are never combined, so "a" × "a" keeps two separate ' ' powers
                // instead of a^2.
                powers2.add(power1);
            }
        }
        aNum2.setNegative(aNum1.isNegative() && !aNum2.isNegative() || !aNum1.isNegative() && aNum2.isNegative());
        aNum2.setA(BigNumber.nhan(aNum1.getA(), aNum2.getA()));
        return addCalc(aNum2);
    }

    /**
     * Locates the first "heso1 C heso2" text reported by Utils4.getToHop and replaces it with an
     * opaque factor whose display text is that same span.
     */
    private static String parserC(String s, char chC) {
        HeSo data = Utils4.getToHop(s);
        String n = data.getHeso1() + chC + data.getHeso2();
        int beg = s.indexOf(n);
        int end = beg + n.length();
        return changeValue(s, beg, end, n, chC, n);
    }

    /**
     * Applies × and ÷ leftmost first until UtilsCalc.getTraiNhatCap1 reports no operator from
     * UtilsCalc.cap6, so "a÷b×c" is evaluated as (a÷b)×c.
     */
    private static String parserCap6(String s) {
        String op = UtilsCalc.getTraiNhatCap1(s, UtilsCalc.cap6);
        while (!op.isEmpty()) {
            s = parserCap6(s, op);
            op = UtilsCalc.getTraiNhatCap1(s, UtilsCalc.cap6);
        }
        return s;
    }

    private static String parserCap6(String s, String op) {
        if (op.equals("×")) {
            return parserNhan(s);
        } else if (op.equals("÷")) {
            return tinhChia(s);
        }
        return s;
    }

    /**
     * Public entry. It resets the token state, rewrites s, and returns {rewritten text, "1"} if
     * any common factor was found, or else {s, "0"} with the input as given.
     */
    public static String[] parserData(String s) throws MyExceptionState, NumberException, MyException {
        // The four extra entries after cap1 and cap2 add the operators handled by the last
        // branches of tinhToan.
        calcs = new String[UtilsCalc.cap1.length + UtilsCalc.cap2.length + 4];
        int i = 0;
        for (String calc : UtilsCalc.cap1) {
            calcs[i++] = calc;
        }
        for (String calc : UtilsCalc.cap2) {
            calcs[i++] = calc;
        }
        calcs[i] = "\u2abb";
        calcs[i + 1] = "≚";
        calcs[i + 2] = "P";
        calcs[i + 3] = "C";
        // Only the ANum and NTC state is reset here. listModel and id3 keep growing across calls.
        id = 0;
        listANums.clear();
        id2 = 0;
        listNTC.clear();
        isHaveNtc = false;
        String newStr = parserNTC(s);
        // Expanded tokens can produce text that still holds markers, so replaceSpecial repeats
        // until neither "⊔" nor "⧫" is left.
        if (isHaveNtc) {
            while (newStr.contains("⊔") || newStr.contains("⧫")) {
                newStr = replaceSpecial(newStr);
            }
            return new String[]{newStr, "1"};
        } else {
            return new String[]{s, "0"};
        }
    }

    /**
     * Handles a postfix marker: it finds the marker's first occurrence and the operand start from
     * Utils4.getTraiCap2. It then replaces operand plus marker with an opaque factor whose display
     * text is operand followed by the marker.
     */
    private static String parserDrg(String s, char istanceOf) {
        int idlDau = s.indexOf(istanceOf);
        int idl = Utils4.getTraiCap2(s, idlDau);
        String ngoac = s.substring(idl, idlDau);
        int idrNgoac = idlDau + 1;
        return changeValue(s, idl, idrNgoac, ngoac, istanceOf, ngoac + istanceOf + "");
    }

    /**
     * Rewrites the first "≚ ... ≜" fraction. The numerator and denominator from Utils4.splitValue
     * are each rewritten recursively, and a factor common to both parts is pulled out when both
     * resolve to NTCs. Each branch replaces the whole fraction span with one opaque factor.
     */
    private static String parserFraction(String s, char cA, int sizeXem) throws NumberException, MyException, MyExceptionState {
        int idA = s.indexOf(cA);
        String dataNgoac = getDataInNgoac(s, idA + 1, cA, '≜');
        // The end of the span is the opener index plus the body length plus sizeXem, which is 3
        // for this operator in tinhToan.
        int idr = idA + dataNgoac.length() + sizeXem;
        String[] dataSplit = Utils4.splitValue(dataNgoac);
        String v1 = parserNTC(dataSplit[0]);
        String v2 = parserNTC(dataSplit[1]);
        // The lookup only succeeds when a part rewrote to a single token. Any longer text gives
        // null.
        NTC ntc1 = getNTC(v1);
        NTC ntc2 = getNTC(v2);
        // When at most one side is a token-backed NTC, that side is re-registered as a token and
        // the other is kept as rewritten text.
        if (ntc1 == null || ntc2 == null) {
            if (ntc1 != null) {
                String item = addNTC(ntc1) + "_" + v2;
                return changeValue(s, idA, idr, item, cA, "≚" + item + "≜");
            } else if (ntc2 != null) {
                String item = v1 + "_" + addNTC(ntc2);
                return changeValue(s, idA, idr, item, cA, "≚" + item + "≜");
            } else {
                String nMore = v1 + "_" + v2;
                return changeValue(s, idA, idr, dataNgoac, cA, "≚" + nMore + "≜");
            }
        } else if (ntc1.getType() == 0 || ntc2.getType() == 0) {
            String item = dataSplit[0] + "_" + dataSplit[1];
            return changeValue(s, idA, idr, item, cA, "≚" + item + "≜");
        } else {
            // Both parts have factors, so the two factors themselves are checked for a shared
            // piece. Each side's factor is replaced by its reduced form from x0.
            NTC x0 = getNTC(new ANum[]{ntc1.getNtc(), ntc2.getNtc()});
            if (x0 != null) {
                ANum[] arrA = x0.getExperssion();
                NTC ntc01 = new NTC(arrA[0], ntc1.getExperssion());
                NTC ntc02 = new NTC(arrA[1], ntc2.getExperssion());
                // When the reduced denominator side has empty values, only the numerator NTC token
                // replaces the fraction, and it carries no fraction delimiters.
                if (ntc02.getValues().isEmpty()) {
                    String item = addNTC(ntc01);
                    return changeValue(s, idA, idr, item, cA, item);
                } else {
                    String item = addNTC(ntc01) + "_" + addNTC(ntc02);
                    return changeValue(s, idA, idr, item, cA, "≚" + item + "≜");
                }
            } else {
                String item = addNTC(ntc1) + "_" + addNTC(ntc2);
                return changeValue(s, idA, idr, v1 + "_" + v2, cA, "≚" + item + "≜");
            }
        }
    }

    /**
     * Replaces the operand before the first '!' together with the '!' itself by an opaque factor,
     * the same way parserDrg does.
     */
    private static String parserGiaiThua(String s) {
        int idlDau = s.indexOf("!");
        int idl = Utils4.getTraiCap2(s, idlDau);
        String ngoac = s.substring(idl, idlDau);
        return changeValue(s, idl, idlDau + 1, ngoac, '!', ngoac + "!");
    }

    /**
     * Empty input gives "", and a plain number is returned as is. Anything else is rewritten by
     * tinhNew, which can recurse back here through parserFraction.
     */
    static String parserNTC(String s) throws MyException, NumberException, MyExceptionState {
        if (UtilsNew.isEmpty(s)) {
            return "";
        }
        try {
            BigNumber.parseBigDecimal(s);
            return s;
        } catch (Exception e) {
            return tinhNew(s);
        }
    }

    /**
     * Replaces the first "left × right" span with "+" followed by a product token, making the
     * product its own signed term for calcCongTru. Adjacent signs this creates are left to
     * UtilsCalc.fixDauLap, which tinhNew calls after parserCap6.
     */
    private static String parserNhan(String data) {
        data = Utils.addZ(data);
        int idN = data.indexOf("×");
        int idl = Utils4.getTraiNhan(data, idN);
        int idr = Utils4.getPhaiNhan(data, idN);
        String ngoac1 = data.substring(idl, idN);
        String ngoac2 = data.substring(idN + 1, idr);
        data = Utils.removeZ(data);
        String tich = nhan2So(Utils.removeZ(ngoac1), Utils.removeZ(ngoac2));
        data = data.substring(0, idl) + "+" + tich + data.substring(idr);
        return data;
    }

    /**
     * Same as parserC, except the span is located with Utils4.getChinhHop and the char is 'P'.
     */
    private static String parserP(String s, char C) {
        HeSo data = Utils4.getChinhHop(s);
        String n = data.getHeso1() + C + data.getHeso2();
        int beg = s.indexOf(n);
        int end = beg + n.length();
        return changeValue(s, beg, end, n, C, n);
    }

    /**
     * Replaces the operand before the first '%' together with the '%' by an opaque factor whose
     * display text keeps the '%'.
     */
    private static String parserPercent(String s) {
        int idPercent = s.indexOf("%");
        int beg = Utils4.getTraiCap2(s, idPercent);

        String ngoac = s.substring(beg, idPercent);
        return changeValue(s, beg, idPercent + 1, ngoac, '%', ngoac + "%");
    }

    /**
     * Multiplies every exponent of the base by the outer exponent, e.g. x^2 raised to 3 gives
     * exponent 6, and that term replaces the span from the start of the base through the closing
     * "⪶". A plain number has no exponent to multiply, so it stays as its text.
     */
    private static String parserPower(String data) {
        int i = data.indexOf("\u2ab5");
        HeSo heSo = Utils4.getMu(data, i);
        String power = heSo.getHeso1() + "\u2ab5" + heSo.getHeso2() + "\u2ab6";
        // The span end skips the marker, the exponent and the closer. For "2⪵3⪶" with i = 1 and
        // exponent "3", end = 1 + 1 + 2 = 4, just past "⪶".
        int end = i + heSo.getHeso2().length() + 2;
        int i2 = i - heSo.getHeso1().length();
        ANum aNumRoot = getCalc(heSo.getHeso1());
        if (aNumRoot.sizeXpower() > 0) {
            List<XPower> listPowerRoot = aNumRoot.getxPowers();
            for (XPower xPowerRoot : listPowerRoot) {
                String xnRoot = xPowerRoot.getN();
                try {
                    BigDecimal n0 = BigNumber.parseBigDecimal(xnRoot);
                    BigDecimal m0 = BigNumber.parseBigDecimal(heSo.getHeso2());
                    xnRoot = BigNumber.toPlainString(BigNumber.nhan(n0, m0));
                    xPowerRoot.setN(xnRoot);
                } catch (Exception e) {
                    xPowerRoot.setN(xnRoot + "×" + heSo.getHeso2());
                }
            }
            return UtilsCalc.changeNhanChia2(data, i2, end, addCalc(aNumRoot));
        }
        return changeValue(data, i2, end, power, '\u2ab5', power);
    }

    /**
     * Puts each model token back as its saved text, looping until no "∿" remains. The token is
     * used as a replaceAll pattern, so every occurrence is replaced at once.
     */
    private static String reReplaceModel(String s) {
        int i = s.indexOf(modelMarker);
        while (i != -1) {
            String n = getN(s, i);
            s = s.replaceAll(n, listModel.get(n));
            i = s.indexOf(modelMarker);
        }
        return s;
    }

    /**
     * Cuts out each span opened by ⊰, ↚ or ↜, through its matching closer, and replaces it with a
     * "∿" model token. The later stages then never see the inside of these spans, and
     * reReplaceModel restores them at the end of tinhNew.
     */
    private static String replaceModel(String s) {
        int i0 = s.indexOf("\u22b0");
        while (s.contains("\u22b0")) {
            int fix = i0 + 1;
            int idr = Utils4.getEndCharTien('\u22b0', '\u22b1', s, fix);
            String item = s.substring(i0, idr + 1);
            String n = addModel(item);
            s = UtilsCalc.changeValues(s, i0, idr + 1, n);
            i0 = s.indexOf("\u22b0");
        }
        i0 = s.indexOf("↚");
        while (s.contains("↚")) {
            int fix = i0 + 1;
            int idr = Utils4.getEndCharTien('↚', '↛', s, fix);
            String item = s.substring(i0, idr + 1);
            String n = addModel(item);
            s = UtilsCalc.changeValues(s, i0, idr + 1, n);
            i0 = s.indexOf("↚");

        }
        i0 = s.indexOf("↜");
        while (s.contains("↜")) {
            int fix = i0 + 1;
            int idr = Utils4.getEndCharTien('↜', '↝', s, fix);
            String item = s.substring(i0, idr + 1);
            String n = addModel(item);
            s = UtilsCalc.changeValues(s, i0, idr + 1, n);
            i0 = s.indexOf("↜");
        }
        return s;
    }

    /**
     * Expands every NTC token with its getValues() text, and then every ANum token with its
     * getValue() text. An unknown token throws MyExceptionState.
     */
    private static String replaceSpecial(String s) throws MyExceptionState {
        int i = s.indexOf("⊔");
        while (i != -1) {
            String id = getN(s, i);
            NTC x = listNTC.get(id);
            if (x == null) {
                throw new MyExceptionState("ntc bi null");
            }
            // String.replace swaps every occurrence of the same token in one pass.
            s = s.replace(id, x.getValues());
            i = s.indexOf("⊔");
        }
        i = s.indexOf("⧫");
        while (i != -1) {
            String id = getN(s, i);
            ANum aNum = listANums.get(id);
            if (aNum == null) {
                throw new MyExceptionState("ntc bi null");
            }
            s = s.replace(id, aNum.getValue());
            i = s.indexOf("⧫");
        }
        return s;
    }

    /**
     * Same span handling as parserNhan, but the first "÷" is replaced by "+" and a quotient token
     * from chia2So.
     */
    private static String tinhChia(String data) {
        data = Utils.addZ(data);
        int indexOf = data.indexOf("÷");
        int idl = Utils4.getTraiNhan(data, indexOf);
        int idr = Utils4.getPhaiNhan(data, indexOf);
        String ngoac1 = data.substring(idl, indexOf);
        String ngoac2 = data.substring(indexOf + 1, idr);
        data = Utils.removeZ(data);
        String thuong = chia2So(Utils.removeZ(ngoac1), Utils.removeZ(ngoac2));
        data = data.substring(0, idl) + "+" + thuong + data.substring(idr);
        return data;
    }

    /**
     * Handles a prefix operator c whose body ends at ')'. Utils.getEnd sets the span end, and the
     * span becomes an opaque factor displayed as c, body and ")".
     */
    private static String tinhCommonCap1(String data, char c) {
        int idC = data.indexOf(c);
        String ngoac = getDataInNgoac(data, idC + 1, c, ')');
        int end = Utils.getEnd(data, ngoac.length() + idC);
        return changeValue(data, idC, end, ngoac, c, c + ngoac + ")");
    }

    /**
     * Variant with an explicit closer: the span end is the opener index plus the body length plus
     * sizeXem, and the display text is the opener, body and closer.
     */
    private static String tinhCommonCap1(String data, char startChar, char endChar, int sizeXem) {
        int idC = data.indexOf(startChar);
        String ngoac = getDataInNgoac(data, idC + 1, startChar, endChar);
        int end = idC + ngoac.length() + sizeXem;
        return changeValue(data, idC, end, ngoac, startChar, startChar + ngoac + endChar);
    }

    /**
     * Order matters: model spans are hidden first, then every leftmost operator from calcs becomes
     * a token, then × and ÷ fold terms together. Only then is a sum left that calcCongTru can
     * split on '+' and '-'. Model spans are restored last.
     */
    private static String tinhNew(String data) throws NumberException, MyException, MyExceptionState {
        data = replaceModel(data);
        data = tinhStep1(data);
        // Both symbols are normalised to × and ÷ before parserCap6 so that its two operators cover
        // them.
        data = data.replaceAll("\u2244", "×");
        data = data.replaceAll("⋇", "÷");
        data = parserCap6(data);
        data = UtilsCalc.fixDauLap(data);
        // Text without '+' or '-' is a single term, so there is nothing to factor.
        if (data.contains("+") || data.contains("-")) {
            data = calcCongTru(data);
        }
        data = reReplaceModel(data);
        return data;
    }

    /**
     * Repeatedly asks UtilsCalc.getTraiNhatCap1 for the leftmost operator from calcs and rewrites
     * it, until none remains.
     */
    private static String tinhStep1(String data) throws NumberException, MyException, MyExceptionState {
        String op = UtilsCalc.getTraiNhatCap1(data, calcs);
        while (!op.isEmpty()) {
            data = tinhToan(data, op);
            op = UtilsCalc.getTraiNhatCap1(data, calcs);
        }
        return data;
    }

    /**
     * Dispatches one operator. Prefix operators closed by ')' go to the one-argument
     * tinhCommonCap1, and bracket pairs with a given closer and span count go to the four-argument
     * form. Postfix markers, powers, fractions, C and P have their own handlers. An unlisted
     * operator returns data unchanged.
     */
    private static String tinhToan(String data, String op) throws MyException, NumberException, MyExceptionState {
        if (op.equals("⇟")) {
            return tinhCommonCap1(data, '⇟');
        } else if (op.equals("⇡")) {
            return tinhCommonCap1(data, '⇡');
        } else if (op.equals("⇣")) {
            return tinhCommonCap1(data, '⇣');
        } else if (op.equals("⇠")) {
            return tinhCommonCap1(data, '⇠');
        } else if (op.equals("⇢")) {
            return tinhCommonCap1(data, '⇢');
        } else if (op.equals("⇤")) {
            return tinhCommonCap1(data, '⇤');
        } else if (op.equals("\u21a1")) {
            return tinhCommonCap1(data, '\u21a1');
        } else if (op.equals("\u21a4")) {
            return tinhCommonCap1(data, '\u21a4');
        } else if (op.equals("\u21a2")) {
            return tinhCommonCap1(data, '\u21a2');
        } else if (op.equals("\u21a5")) {
            return tinhCommonCap1(data, '\u21a5');
        } else if (op.equals("\u21a3")) {
            return tinhCommonCap1(data, '\u21a3');
        } else if (op.equals("\u21a6")) {
            return tinhCommonCap1(data, '\u21a6');
        } else if (op.equals("⇥")) {
            return tinhCommonCap1(data, '⇥');
        } else if (op.equals("⇨")) {
            return tinhCommonCap1(data, '⇨', '\u2aae', 3);
        } else if (op.equals("⇦")) {
            return tinhCommonCap1(data, '⇦', ')', 1);
        } else if (op.equals("\u2aaa")) {
            return tinhCommonCap1(data, '\u2aaa', '\u2aab', 4);
        } else if (op.equals("\u2aac")) {
            return tinhCommonCap1(data, '\u2aac', '\u2aad', 4);
        } else if (op.equals("\u2ab9")) {
            return tinhCommonCap1(data, '\u2ab9', '\u2aba', 4);
        } else if (op.equals("⩹")) {
            return tinhCommonCap1(data, '⩹', '⩺', 3);
        } else if (op.equals("⫏")) {
            return tinhCommonCap1(data, '⫏');
        } else if (op.equals("⫐")) {
            return tinhCommonCap1(data, '⫐');
        } else if (op.equals("⇯")) {
            return tinhCommonCap1(data, '⇯');
        } else if (op.equals("⇰")) {
            return tinhCommonCap1(data, '⇰');
        } else if (op.equals("⇭")) {
            return tinhCommonCap1(data, '⇭');
        } else if (op.equals("⇮")) {
            return tinhCommonCap1(data, '⇮');
        } else if (op.equals("⥎")) {
            return tinhCommonCap1(data, '⥎');
        } else if (op.equals("⥐")) {
            return tinhCommonCap1(data, '⥐', ')', 1);
        } else if (op.equals("⤣")) {
            return tinhCommonCap1(data, '⤣', '⤤', 1);
        } else if (op.equals("(")) {
            return tinhCommonCap1(data, '(', ')', 1);
        } else if (op.equals("\u2ab5")) {
            return parserPower(data);
        } else if (op.equals("!")) {
            return parserGiaiThua(data);
        } else if (op.equals("°")) {
            return UtilsCalc.tinhDo(data);
        } else if (op.equals("⦽")) {
            return parserDrg(data, '⦽');
        } else if (op.equals("⊘")) {
            return parserDrg(data, '⊘');
        } else if (op.equals("⦼")) {
            return parserDrg(data, '⦼');
        } else if (op.equals("\u2ab1")) {
            return tinhCommonCap1(data, '\u2ab1', '\u2ab2', 2);
        } else if (op.equals("\u2ab3")) {
            return tinhCommonCap1(data, '\u2ab3', '\u2ab4', 3);
        } else if (op.equals("%")) {
            return parserPercent(data);
        } else if (op.equals("\u2ab7")) {
            return tinhCommonCap1(data, '\u2ab7', '\u2ab8', 2);
        } else if (op.equals("\u2abb")) {
            return tinhCommonCap1(data, '\u2abb', '\u2abc', 4);
        } else if (op.equals("≚")) {
            return parserFraction(data, '≚', 3);
        } else if (op.equals("C")) {
            return parserC(data, 'C');
        } else if (op.equals("P")) {
            return parserP(data, 'P');
        }
        return data;
    }

    /**
     * Subtracts exponents numerically, e.g. "5" and "2" give "3", or "0" and "2" give "-2". A
     * non-numeric side yields the text "s1-s2".
     */
    private static String tru2SoMuN(String s1, String s2) {
        try {
            BigDecimal b1 = BigNumber.parseBigDecimal(s1);
            BigDecimal b2 = BigNumber.parseBigDecimal(s2);
            return BigNumber.toPlainString(BigNumber.subtract(b1, b2));
        } catch (Exception e) {
            return s1 + "-" + s2;
        }
    }

    /**
     * One way of splitting a sum's terms. group1 is tried for a common factor, and the rest is
     * either a second group (group2) or one leftover term (aNum).
     */
    private static class GroupData {

        /**
         * True only when group1 holds every term, in which case group2 and aNum stay null.
         */
        private boolean isFullItem;
        private final ANum[] group1;
        private ANum[] group2;
        private ANum aNum;

        public GroupData(ANum[] group1) {
            this.group1 = group1;
            this.isFullItem = true;
        }

        public GroupData(ANum[] group1, ANum aNum) {
            this.isFullItem = false;
            this.group1 = group1;
            this.aNum = aNum;
        }

        public GroupData(ANum[] group1, ANum[] group2) {
            this.isFullItem = false;
            this.group1 = group1;
            this.group2 = group2;
        }

    }
}
