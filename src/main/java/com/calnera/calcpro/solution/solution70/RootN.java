package com.calnera.calcpro.solution.solution70;

import com.calnera.calcpro.model.ModelTypeNum;
import com.calnera.calcpro.solution.UtilsSolution;

/**
 * Step texts for simplifying an n-th root. The ruttt and text arguments are the wording fetched
 * for the step; the formulas are appended after it on their own line.
 */
public class RootN {

    /**
     * Writes so as its prime factors and groups them as a^n·b, e.g. 72 = 2×2×2×3×3 = 6²×2.
     */
    public static String stepFindPrime(long so, long a, long n, long b, String phantichfact) {
        String grouped = UtilsSolution.mu("" + a, "" + n);
        if (b != 1L) {
            grouped += " \u00d7 " + b;
        }
        return UtilsSolution.math(so + " = " + phantichfact + " = " + grouped);
    }

    /**
     * ⁿ√so = the reduced root.
     */
    public static String rootN_10_2(ModelTypeNum root, String n, String so, String ruttt) {
        String formula = UtilsSolution.math2(UtilsSolution.can(n, so)) + " = " + UtilsSolution.math2(root.getDisplayReal());
        return line(ruttt, formula);
    }

    public static String rootToPower(String formula, String ruttt) {
        return line(ruttt, formula);
    }

    /**
     * base^(num/den) written back as a root; solutionV 1 reads the equality backwards ("<=").
     */
    public static String powerToRoot(int solutionV, String base, long num, long den, String display, String text) {
        String formula = UtilsSolution.math2(UtilsSolution.mu(base, UtilsSolution.frac("" + num, "" + den)))
                + " = " + UtilsSolution.math2(display);
        return line(text, (solutionV == 1 ? "<= " : "=> ") + formula);
    }

    private static String line(String text, String formula) {
        if (text == null || text.isEmpty()) {
            return formula;
        }
        return text + "\u2a5a" + formula;
    }
}
