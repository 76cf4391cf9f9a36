/*
 * Builds title-and-text blocks for nested roots. Each public method makes three things: the
 * displayed expression, a general rule written with the letters n, m and x, and a worked chain.
 * rootInRootText then places the rule and the chain into the caller's template cha. The methods
 * are static and share no state.
 */
package com.calnera.calcpro.solution;

import com.calnera.calcpro.Utils;

public class RootInRoot {
     

    /**
     * Square root inside a square root: the chain shows the indexes multiplied as 2 × 2 and then
     * as 4. With solutionV 1 the rule is written the other way round, starting from the combined
     * root.
     */
    public static String rootInRoot2(int solutionV, String x, String cha) {
        String showMain = UtilsSolution.can2(UtilsSolution.can2(x));

        String show = UtilsSolution.can("n", UtilsSolution.can("m", "x"))
                + " = " + UtilsSolution.can("n\u00d7m", "x");
        if (solutionV == 1) {
            show = UtilsSolution.can("n\u00d7m", "x")
                    + " = "
                    + UtilsSolution.can("n", UtilsSolution.can("m", "x"));

        }
        String solution;
        solution = rootInRootText(show,
                UtilsSolution.math2(showMain)
                + " = "
                + UtilsSolution.math2(UtilsSolution.can("2 \u00d7 2", x))
                + " = "
                + UtilsSolution.math2(UtilsSolution.can("4", x)),
                cha);

        String result = "";

        result += UtilsSolution.title(UtilsSolution.math(showMain));
        result += UtilsSolution.text(solution);

        return result;

    }

    /**
     * Outer index n over a square root of m; the chain goes straight to x, which is shown as the
     * combined result exactly as given.
     */
    public static String rootInRootN(String n, String m, String x, String cha) {
        String showMain = UtilsSolution.can(n, UtilsSolution.can2(m));
        String show = UtilsSolution.can("n", UtilsSolution.can("m", "x"))
                + " = " + UtilsSolution.can("n\u00d7m", "x");
        String solution;
        solution = rootInRootText(show,
                UtilsSolution.math2(showMain)
                + " = "
                + UtilsSolution.math2(x),
                cha);

        String result = "";
        result += UtilsSolution.title(UtilsSolution.math(showMain));
        result += UtilsSolution.text(solution);

        return result;

    }
    
    
    /**
     * The first marker receives the general rule and the second the worked chain; replaceAll fills
     * every occurrence of each.
     */
    private static String rootInRootText(String showCanMuChung, String showMain, String chuoihtml ){
        String result = chuoihtml;
        result = result.replaceAll("\u2a332", showMain);
        result = result.replaceAll("\u2a331", showCanMuChung);
        
        return result;
    }

    /**
     * Square root around an n-th root of x; x2 is shown as the result. The title is built with
     * title2, whereas the other methods use title.
     */
    public static String rootNInRoot(String n, String x, String x2, String cha) {
        String showMain = UtilsSolution.can2(UtilsSolution.can(n, x));
        String show = UtilsSolution.can("n", UtilsSolution.can("m", "x"))
                + " = " + UtilsSolution.can("n\u00d7m", "x");
        String solution;
        solution = rootInRootText(show,
                UtilsSolution.math2(showMain)
                + " = "
                + UtilsSolution.math2(x2),
                cha);

        String result = "";
        result += UtilsSolution.title2(UtilsSolution.math(showMain));
        result += UtilsSolution.text(solution);

        return result;

    }

    /**
     * Both indexes are passed through Utils.getAddNgoac before being joined with ×, and the
     * product becomes the index of the single combined root.
     */
    public static String rootNInRootN(String n, String m, String x, String cha) {
        String showMain = UtilsSolution.can(n, UtilsSolution.can(m, x));

        String show = UtilsSolution.can("n", UtilsSolution.can("m", "x"))
                + " = " + UtilsSolution.can("n\u00d7m", "x");

        String solution;
        solution = rootInRootText(show,
                UtilsSolution.math2(showMain)
                + " = "
                + UtilsSolution.math2(
                        UtilsSolution.can(
                                Utils.getAddNgoac(n) + " \u00d7 " + Utils.getAddNgoac(m),
                                x)),
                cha);

        String result = "";
        result += UtilsSolution.title(UtilsSolution.math(showMain));
        result += UtilsSolution.text(solution);

        return result;

    }

}
