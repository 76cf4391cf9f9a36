package com.calnera.calcpro;

import com.calnera.calcpro.exception.MyException;
import com.calnera.calcpro.exception.MyExceptionState;
import com.calnera.calcpro.exception.NumberException;
import com.calnera.calcpro.model.ModelTypeNum;

/**
 * Builds the step-by-step text for solving a quadratic, one method per language. The four methods
 * run the same calculations and differ only in their wording, so a change to the branching or root
 * formulas must be made in all four.
 */
public class UtilsSolve {

    // Quadratic equation solution steps in Telugu.
    private static String getDataSolveEquation2_103(String A, String aCalc, String B, String bCalc, String C,
                                                    String deltaExpr, ModelTypeNum deltaModel,
                                                    ModelTypeNum sqrtDelta) throws MyExceptionState, NumberException, MyException {
        // A, B and C are display text and are each wrapped in parentheses, so a negative
        // coefficient prints as (-3)² rather than -3². aCalc and bCalc are the strings passed to
        // the calculator, and C has no calculation counterpart because it only appears in this
        // text.
        String discriminant = "\u0c2e\u0c3e\u0c15\u0c41 \u0c09\u0c02\u0c26\u0c3f: D = "
                + Utils.math(Utils.mu("b", "2") + " - 4ac") + " = "
                + Utils.math(Utils.mu("(" + B + ")", "2") + " - 4\u00d7(" + A + ")\u00d7(" + C + ")");
        StringBuilder builder = new StringBuilder();
        // The branch depends only on the sign of the evaluated discriminant, not on the deltaExpr
        // text. sqrtDelta is read only when the sign is positive.
        int signum = deltaModel.calculate().signum();
        if (signum < 0) {
            // A negative discriminant computes no roots; this branch only appends text.
            builder.append("\u2a5a" + discriminant + " = " + Utils.math(deltaExpr) + " < 0");
            builder.append("\u2a5aD < 0 \u0c05\u0c2f\u0c3f\u0c28\u0c02\u0c26\u0c41\u0c28, \u0c2a\u0c48\u0c28 \u0c09\u0c28\u0c4d\u0c28 \u0c38\u0c2e\u0c40\u0c15\u0c30\u0c23\u0c3e\u0c28\u0c3f\u0c15\u0c3f \u0c28\u0c3f\u0c1c\u0c2e\u0c48\u0c28 \u0c2e\u0c42\u0c32\u0c3e\u0c32\u0c41 \u0c32\u0c47\u0c35\u0c41");
        } else if (signum == 0) {
            // With D = 0 the √D term drops out, so the single root is -(b)/(2×(a)). For example, a
            // = 1 and b = 2 (with c = 1) give D = 4 - 4 = 0 and x = -2/2 = -1. Any exception from
            // calcResult leaves this method before the builder is returned.
            ModelTypeNum sol1 = UtilsCalc.calcResult("\u225a-(" + bCalc + ")_2\u00d7(" + aCalc + ")\u225c", 0);
            builder.append("\u2a5a" + discriminant + " = " + Utils.math(deltaExpr));
            builder.append("\u2a5a");
            builder.append("\u2a5a");
            int type = sol1.getType();
            // For result types 1, 3, 4 and 5, the root is shown as getDisplay(true) followed by
            // "=" and the inline form. Every other type shows only the inline form.
            String root = type != 1 && type != 3 && type != 4 && type != 5 ? Utils.math(sol1.getDisplayInline())
                    : Utils.math(sol1.getDisplay(true)) + " = " + Utils.math(sol1.getDisplayInline());
            builder.append("D = 0, \u0c2a\u0c48\u0c28 \u0c09\u0c28\u0c4d\u0c28 \u0c38\u0c2e\u0c40\u0c15\u0c30\u0c23\u0c3e\u0c28\u0c3f\u0c15\u0c3f \u0c30\u0c46\u0c1f\u0c4d\u0c1f\u0c3f\u0c02\u0c2a\u0c41 \u0c2e\u0c42\u0c32\u0c3e\u0c32\u0c41 \u0c09\u0c28\u0c4d\u0c28\u0c3e\u0c2f\u0c3f \u2a32\u2081 = \u2a32\u2082 = " + Utils.math(Utils.frac("-b", "2a")));
            // The displayed fraction uses the B and A text, but root comes from bCalc and aCalc.
            // Both pairs must describe the same coefficients, or the printed formula and value
            // will disagree.
            builder.append("\u2a5a=> \u2a32\u2081 = \u2a32\u2082 = " + Utils.math(Utils.frac("-(" + B + ")", "2\u00d7(" + A + ")")) + " = " + root);
        } else {
            // sol2 subtracts √D and sol3 adds it. For example, a = 1, b = 5, c = 6 give D = 25 -
            // 24 = 1, so x₁ = (-5 - 1)/2 = -3 and x₂ = (-5 + 1)/2 = -2.
            ModelTypeNum sol2 = UtilsCalc.calcResult("\u225a-" + bCalc + "-" + sqrtDelta.getDataCalc() + "_2\u00d7" + aCalc + "\u225c", 0);
            ModelTypeNum sol3 = UtilsCalc.calcResult("\u225a-" + bCalc + "+" + sqrtDelta.getDataCalc() + "_2\u00d7" + aCalc + "\u225c", 0);
            builder.append("\u2a5a" + discriminant + " = " + Utils.math(deltaExpr) + " > 0");
            builder.append("\u2a5aD > 0, \u0c38\u0c2e\u0c40\u0c15\u0c30\u0c23\u0c3e\u0c28\u0c3f\u0c15\u0c3f \u0c30\u0c46\u0c02\u0c21\u0c41 \u0c2e\u0c42\u0c32\u0c3e\u0c32\u0c41 \u0c09\u0c28\u0c4d\u0c28\u0c3e\u0c2f\u0c3f: ");
            int type2 = sol2.getType();
            int type3 = sol3.getType();
            // Each root gets its own type check, so one root may be shown in two forms while the
            // other is shown only inline.
            String root1 = type2 != 1 && type2 != 3 && type2 != 4 && type2 != 5 ? Utils.math(sol2.getDisplayInline())
                    : Utils.math(sol2.getDisplay(true)) + " = " + Utils.math(sol2.getDisplayInline());
            String root2 = type3 != 1 && type3 != 3 && type3 != 4 && type3 != 5 ? Utils.math(sol3.getDisplayInline())
                    : Utils.math(sol3.getDisplay(true)) + " = " + Utils.math(sol3.getDisplayInline());
            // The x₁ label uses -b - √D to match sol2, and x₂ uses +√D to match sol3. Swapping
            // either the labels or the calculations would pair each formula with the wrong value.
            builder.append("\u2a5a\u2a32\u2081 = " + Utils.math(Utils.frac("-b - " + Utils.can2("D"), "2a")) + " = " + root1);
            builder.append("\u2a5a");
            builder.append("\u2a5a\u2a32\u2082 = " + Utils.math(Utils.frac("-b + " + Utils.can2("D"), "2a")) + " = " + root2);
        }
        return builder.toString();
    }

    // Quadratic equation solution steps in Tamil.
    private static String getDataSolveEquation2_104(String A, String aCalc, String B, String bCalc, String C,
                                                    String deltaExpr, ModelTypeNum deltaModel,
                                                    ModelTypeNum sqrtDelta) throws MyExceptionState, NumberException, MyException {
        // This has the same branches and calculations as getDataSolveEquation2_103, and only the
        // labels differ. Keep it in step with the other language versions.
        String discriminant = "\u0ba8\u0bae\u0b95\u0bcd\u0b95\u0bc1 \u0b89\u0bb3\u0bcd\u0bb3\u0ba4\u0bc1: D = "
                + Utils.math(Utils.mu("b", "2") + " - 4ac") + " = "
                + Utils.math(Utils.mu("(" + B + ")", "2") + " - 4\u00d7(" + A + ")\u00d7(" + C + ")");
        StringBuilder builder = new StringBuilder();
        // The sign of the evaluated discriminant picks the branch. sqrtDelta is only read when the
        // sign is positive.
        int signum = deltaModel.calculate().signum();
        if (signum < 0) {
            builder.append("\u2a5a" + discriminant + " = " + Utils.math(deltaExpr) + " < 0");
            builder.append("\u2a5aD < 0 \u0b8e\u0ba9\u0bcd\u0baa\u0ba4\u0bbe\u0bb2\u0bcd, \u0bae\u0bc7\u0bb2\u0bc7 \u0b89\u0bb3\u0bcd\u0bb3 \u0b9a\u0bae\u0ba9\u0bcd\u0baa\u0bbe\u0b9f\u0bc1\u0b95\u0bcd\u0b95\u0bc1 \u0b89\u0ba3\u0bcd\u0bae\u0bc8\u0baf\u0bbe\u0ba9 \u0bb5\u0bc7\u0bb0\u0bcd\u0b95\u0bb3\u0bcd \u0b87\u0bb2\u0bcd\u0bb2\u0bc8");
        } else if (signum == 0) {
            ModelTypeNum sol1 = UtilsCalc.calcResult("\u225a-(" + bCalc + ")_2\u00d7(" + aCalc + ")\u225c", 0);
            builder.append("\u2a5a" + discriminant + " = " + Utils.math(deltaExpr));
            builder.append("\u2a5a");
            builder.append("\u2a5a");
            int type = sol1.getType();
            String root = type != 1 && type != 3 && type != 4 && type != 5 ? Utils.math(sol1.getDisplayInline())
                    : Utils.math(sol1.getDisplay(true)) + " = " + Utils.math(sol1.getDisplayInline());
            builder.append("D = 0, \u0bae\u0bc7\u0bb2\u0bc7 \u0b89\u0bb3\u0bcd\u0bb3 \u0b9a\u0bae\u0ba9\u0bcd\u0baa\u0bbe\u0b9f\u0bc1\u0b95\u0bcd\u0b95\u0bc1 \u0b87\u0bb0\u0b9f\u0bcd\u0b9f\u0bc8 \u0bb5\u0bc7\u0bb0\u0bcd\u0b95\u0bb3\u0bcd \u0b89\u0bb3\u0bcd\u0bb3\u0ba9 \u2a32\u2081 = \u2a32\u2082 = " + Utils.math(Utils.frac("-b", "2a")));
            builder.append("\u2a5a=> \u2a32\u2081 = \u2a32\u2082 = " + Utils.math(Utils.frac("-(" + B + ")", "2\u00d7(" + A + ")")) + " = " + root);
        } else {
            // sol2 takes -√D and sol3 takes +√D, matching the x₁ and x₂ labels below.
            ModelTypeNum sol2 = UtilsCalc.calcResult("\u225a-" + bCalc + "-" + sqrtDelta.getDataCalc() + "_2\u00d7" + aCalc + "\u225c", 0);
            ModelTypeNum sol3 = UtilsCalc.calcResult("\u225a-" + bCalc + "+" + sqrtDelta.getDataCalc() + "_2\u00d7" + aCalc + "\u225c", 0);
            builder.append("\u2a5a" + discriminant + " = " + Utils.math(deltaExpr) + " > 0");
            builder.append("\u2a5aD > 0, \u0b9a\u0bae\u0ba9\u0bcd\u0baa\u0bbe\u0b9f\u0bc1\u0b95\u0bcd\u0b95\u0bc1 \u0b87\u0bb0\u0ba3\u0bcd\u0b9f\u0bc1 \u0bb5\u0bc7\u0bb0\u0bcd\u0b95\u0bb3\u0bcd \u0b89\u0bb3\u0bcd\u0bb3\u0ba9: ");
            int type2 = sol2.getType();
            int type3 = sol3.getType();
            String root1 = type2 != 1 && type2 != 3 && type2 != 4 && type2 != 5 ? Utils.math(sol2.getDisplayInline())
                    : Utils.math(sol2.getDisplay(true)) + " = " + Utils.math(sol2.getDisplayInline());
            String root2 = type3 != 1 && type3 != 3 && type3 != 4 && type3 != 5 ? Utils.math(sol3.getDisplayInline())
                    : Utils.math(sol3.getDisplay(true)) + " = " + Utils.math(sol3.getDisplayInline());
            builder.append("\u2a5a\u2a32\u2081 = " + Utils.math(Utils.frac("-b - " + Utils.can2("D"), "2a")) + " = " + root1);
            builder.append("\u2a5a");
            builder.append("\u2a5a\u2a32\u2082 = " + Utils.math(Utils.frac("-b + " + Utils.can2("D"), "2a")) + " = " + root2);
        }
        return builder.toString();
    }

    // Quadratic equation solution steps in Swahili.
    private static String getDataSolveEquation2_105(String A, String aCalc, String B, String bCalc, String C,
                                                    String deltaExpr, ModelTypeNum deltaModel,
                                                    ModelTypeNum sqrtDelta) throws MyExceptionState, NumberException, MyException {
        // This has the same branches and calculations as getDataSolveEquation2_103, and only the
        // labels differ. Keep it in step with the other language versions.
        String discriminant = "Tuna: D = " + Utils.math(Utils.mu("b", "2") + " - 4ac") + " = "
                + Utils.math(Utils.mu("(" + B + ")", "2") + " - 4\u00d7(" + A + ")\u00d7(" + C + ")");
        StringBuilder builder = new StringBuilder();
        int signum = deltaModel.calculate().signum();
        if (signum < 0) {
            builder.append("\u2a5a" + discriminant + " = " + Utils.math(deltaExpr) + " < 0");
            builder.append("\u2a5aKwa kuwa D < 0, muhtasari wa juu haina mizizi halisi");
        } else if (signum == 0) {
            ModelTypeNum sol1 = UtilsCalc.calcResult("\u225a-(" + bCalc + ")_2\u00d7(" + aCalc + ")\u225c", 0);
            builder.append("\u2a5a" + discriminant + " = " + Utils.math(deltaExpr));
            builder.append("\u2a5a");
            builder.append("\u2a5a");
            int type = sol1.getType();
            String root = type != 1 && type != 3 && type != 4 && type != 5 ? Utils.math(sol1.getDisplayInline())
                    : Utils.math(sol1.getDisplay(true)) + " = " + Utils.math(sol1.getDisplayInline());
            builder.append("D = 0, muhtasari wa juu una mizizi mara mbili \u2a32\u2081 = \u2a32\u2082 = " + Utils.math(Utils.frac("-b", "2a")));
            builder.append("\u2a5a=> \u2a32\u2081 = \u2a32\u2082 = " + Utils.math(Utils.frac("-(" + B + ")", "2\u00d7(" + A + ")")) + " = " + root);
        } else {
            // sol2 takes -√D and sol3 takes +√D, matching the x₁ and x₂ labels below.
            ModelTypeNum sol2 = UtilsCalc.calcResult("\u225a-" + bCalc + "-" + sqrtDelta.getDataCalc() + "_2\u00d7" + aCalc + "\u225c", 0);
            ModelTypeNum sol3 = UtilsCalc.calcResult("\u225a-" + bCalc + "+" + sqrtDelta.getDataCalc() + "_2\u00d7" + aCalc + "\u225c", 0);
            builder.append("\u2a5a" + discriminant + " = " + Utils.math(deltaExpr) + " > 0");
            builder.append("\u2a5aD > 0, muhtasari una mizizi miwili: ");
            int type2 = sol2.getType();
            int type3 = sol3.getType();
            String root1 = type2 != 1 && type2 != 3 && type2 != 4 && type2 != 5 ? Utils.math(sol2.getDisplayInline())
                    : Utils.math(sol2.getDisplay(true)) + " = " + Utils.math(sol2.getDisplayInline());
            String root2 = type3 != 1 && type3 != 3 && type3 != 4 && type3 != 5 ? Utils.math(sol3.getDisplayInline())
                    : Utils.math(sol3.getDisplay(true)) + " = " + Utils.math(sol3.getDisplayInline());
            builder.append("\u2a5a\u2a32\u2081 = " + Utils.math(Utils.frac("-b - " + Utils.can2("D"), "2a")) + " = " + root1);
            builder.append("\u2a5a");
            builder.append("\u2a5a\u2a32\u2082 = " + Utils.math(Utils.frac("-b + " + Utils.can2("D"), "2a")) + " = " + root2);
        }
        return builder.toString();
    }

    // Quadratic equation solution steps in Italian.
    private static String getDataSolveEquation2_107(String A, String aCalc, String B, String bCalc, String C,
                                                    String deltaExpr, ModelTypeNum deltaModel,
                                                    ModelTypeNum sqrtDelta) throws MyExceptionState, NumberException, MyException {
        // This has the same branches and calculations as getDataSolveEquation2_103, and only the
        // labels differ. Keep it in step with the other language versions.
        String discriminant = "Calcola discriminante: D = " + Utils.math(Utils.mu("b", "2") + " - 4ac") + " = "
                + Utils.math(Utils.mu("(" + B + ")", "2") + " -4\u00d7(" + A + ")\u00d7(" + C + ")");
        StringBuilder builder = new StringBuilder();
        int signum = deltaModel.calculate().signum();
        if (signum < 0) {
            builder.append("\u2a5a" + discriminant + " = " + Utils.math(deltaExpr) + " < 0");
            builder.append("\u2a5a" + "le due radici non sono reali.");
        } else if (signum == 0) {
            ModelTypeNum sol1 = UtilsCalc.calcResult("\u225a-(" + bCalc + ")_2\u00d7(" + aCalc + ")\u225c", 0);
            builder.append("\u2a5a" + discriminant + " = " + Utils.math(deltaExpr));
            builder.append("\u2a5a");
            builder.append("\u2a5a");
            int type = sol1.getType();
            String root = type != 1 && type != 3 && type != 4 && type != 5 ? Utils.math(sol1.getDisplayInline())
                    : Utils.math(sol1.getDisplay(true)) + " = " + Utils.math(sol1.getDisplayInline());
            builder.append("Delta = 0, le due radici sono reali e coincidenti (radice doppia) \u2a32\u2081 = \u2a32\u2082 = " + Utils.math(Utils.frac("-b", "2a")));
            builder.append("\u2a5a=> \u2a32\u2081 = \u2a32\u2082 = " + Utils.math(Utils.frac("-(" + B + ")", "2\u00d7(" + A + ")")) + " = " + root);
        } else {
            // sol2 takes -√D and sol3 takes +√D, matching the x₁ and x₂ labels below.
            ModelTypeNum sol2 = UtilsCalc.calcResult("\u225a-" + bCalc + "-" + sqrtDelta.getDataCalc() + "_2\u00d7" + aCalc + "\u225c", 0);
            ModelTypeNum sol3 = UtilsCalc.calcResult("\u225a-" + bCalc + "+" + sqrtDelta.getDataCalc() + "_2\u00d7" + aCalc + "\u225c", 0);
            builder.append("\u2a5a" + discriminant + " = " + Utils.math(deltaExpr) + " > 0");
            builder.append("\u2a5aDelta > 0, le due radici sono reali e distinte ");
            int type2 = sol2.getType();
            int type3 = sol3.getType();
            String root1 = type2 != 1 && type2 != 3 && type2 != 4 && type2 != 5 ? Utils.math(sol2.getDisplayInline())
                    : Utils.math(sol2.getDisplay(true)) + " = " + Utils.math(sol2.getDisplayInline());
            String root2 = type3 != 1 && type3 != 3 && type3 != 4 && type3 != 5 ? Utils.math(sol3.getDisplayInline())
                    : Utils.math(sol3.getDisplay(true)) + " = " + Utils.math(sol3.getDisplayInline());
            builder.append("\u2a5a\u2a32\u2081 = " + Utils.math(Utils.frac("-b - " + Utils.can2("D"), "2a")) + " = " + root1);
            builder.append("\u2a5a");
            builder.append("\u2a5a\u2a32\u2082 = " + Utils.math(Utils.frac("-b + " + Utils.can2("D"), "2a")) + " = " + root2);
        }
        return builder.toString();
    }

}
