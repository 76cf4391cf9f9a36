/*
 * Turns an expression text into its worked steps. BieuThuc parses it into a tree, and next() picks
 * the operation whose operands are already values. UtilsCalc.calcResult evaluates that operation
 * from its calc text in the stored mode, and replace() rebuilds the tree with a Value in its
 * place. A DetailModel is recorded for each such operation except brackets and signs, and the loop
 * runs until the root is itself a Value. Any exception ends the work early with an empty result
 * but keeps the steps listed so far.
 */
package com.calnera.calcpro.detail;

import com.calnera.calcpro.Utils;
import com.calnera.calcpro.UtilsCalc;
import com.calnera.calcpro.calc.BieuThuc;
import com.calnera.calcpro.calc.BieuThuc.Atom;
import com.calnera.calcpro.calc.BieuThuc.Bin;
import com.calnera.calcpro.calc.BieuThuc.Func;
import com.calnera.calcpro.calc.BieuThuc.Group;
import com.calnera.calcpro.calc.BieuThuc.Neg;
import com.calnera.calcpro.calc.BieuThuc.Node;
import com.calnera.calcpro.calc.BieuThuc.Num;
import com.calnera.calcpro.calc.BieuThuc.Post;
import com.calnera.calcpro.calc.BieuThuc.Pow;
import com.calnera.calcpro.calc.BieuThuc.Struct;
import com.calnera.calcpro.calc.BieuThuc.Value;
import com.calnera.calcpro.luonggiac.Trigonometric;
import com.calnera.calcpro.model.DetailModel;
import com.calnera.calcpro.model.ModelTypeNum;
import com.calnera.calcpro.model.Result;

import java.util.ArrayList;
import java.util.List;

/**
 * Works an expression out one operation at a time, in the evaluator's order, and lists the steps
 * DetailActivity shows. Each step holds the whole expression after that operation (detailValues)
 * and the operation itself with its value (detailResult). Operations that have a worked solution
 * carry its typeDetail, with valueCalc and result as the solution screens read them: 1000–4000
 * column + − × ÷ of whole numbers, 13000/14000/15000 sin, cos, tan, 12000 ln, 26000–28000 angle
 * unit changes and 33000 a derivative at a point.
 */
public class UtilsCalcDetailTest {
    /**
     * Set by getDetail and read by operand and typeDetail; worked solutions are offered only in
     * mode 0.
     */
    private int mode;

    public Result getDetail(String data, int mode) {
        this.mode = mode;
        List<DetailModel> list = new ArrayList<>();
        try {
            Node root = BieuThuc.parse(data);
            while (!(root instanceof Value)) {
                Node next = next(root);
                // next returns null only for a leaf, a plain number or an Atom, so this branch
                // always ends the loop.
                if (next == null) {
                    // Only a number or a constant is left; its value ends the list.
                    ModelTypeNum v = UtilsCalc.calcResult(root.print(true), mode);
                    // A plain number adds no step, while a constant gets one that shows its value.
                    if (!isNumber(root)) {
                        list.add(new DetailModel(show(v), root.print(false) + " = " + show(v)));
                    }
                    root = value(v);
                    break;
                }
                ModelTypeNum v = UtilsCalc.calcResult(next.print(true), mode);
                // replace finds its target by reference, so only this occurrence is swapped, even
                // if an equal-looking node appears elsewhere.
                Node after = replace(root, next, value(v));
                // Brackets and signs are still replaced by their value, so the tree keeps
                // shrinking without adding a step.
                if (isSilent(next)) {
                    root = after;
                    continue;
                }
                int type = typeDetail(next, v);
                String values = after.print(false);
                String note = next.print(false) + " = " + show(v);
                // The step is flagged as having a worked solution exactly when typeDetail found a
                // nonzero type.
                list.add(new DetailModel(type, values, note, type != 0, valueCalc(next), v.getValue()));
                root = after;
            }
            Value last = (Value) root;
            return new Result(data, show(last.value), list, last.print(true));
        } catch (Exception e) {
            Utils.LOG_ERROR("Error detail: " + e.getMessage());
            return new Result(data, "", list, "");
        }
    }

    private static String show(ModelTypeNum v) {
        try {
            int t = v.getType();
            // Types 3, 4 and 5 use the full display and every other type the inline one; if either
            // throws, the real display is used.
            if (t == 3 || t == 4 || t == 5) return v.getDisplay(true);
            return v.getDisplayInline();
        } catch (Exception e) {
            return v.getDisplayReal();
        }
    }

    private static Value value(ModelTypeNum v) throws Exception {
        // The Value keeps the number, its calc text for later evaluation and its shown text for
        // printing.
        return new Value(v, v.getDataCalc(), show(v));
    }

    /**
     * A plain number: digits, a signed number or a fraction of two whole numbers.
     */
    private static boolean isNumber(Node n) {
        if (n instanceof Num || n instanceof Value) return true;
        if (n instanceof Neg) return ((Neg) n).a instanceof Num;
        if (n instanceof Struct) {
            Struct s = (Struct) n;
            // Only Structs opened by these two characters count as numbers, and then only when
            // each part is itself plain.
            if (s.open != '\u225a' && s.open != '\u2abb') return false;
            for (Node p : s.parts) {
                if (!(p instanceof Num) && !(p instanceof Value) && !(p instanceof Neg && ((Neg) p).a instanceof Num)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    private static boolean isLeaf(Node n) {
        return isNumber(n) || n instanceof Atom;
    }

    /**
     * Brackets around a value and the sign of a value are folded away without a step of their
     * own.
     */
    private static boolean isSilent(Node n) {
        return n instanceof Group || n instanceof Neg;
    }

    /**
     * The first operation, reading left to right, whose operands are all values: the one the
     * evaluator does next.
     */
    private static Node next(Node n) {
        // A leaf has no pending work; null tells the caller to stop descending here.
        if (isLeaf(n)) return null;
        if (n instanceof Struct) {
            Struct s = (Struct) n;
            // Σ, Π, ∫ and d/dx keep their body as written; only the bounds are worked first.
            boolean binds = s.open == '\u2aaa' || s.open == '\u2aac' || s.open == '\u2ab9' || s.open == '\u2a79';
            // Part 0 is skipped for binding structures. If no other part has work, the whole
            // structure is returned and evaluated as one step.
            for (int i = binds ? 1 : 0; i < s.parts.size(); i++) {
                Node c = next(s.parts.get(i));
                if (c != null) return c;
            }
            return n;
        }
        // Depth first, the leftmost child with pending work wins. For Bin(+, 2, Bin(×, 3, 4)),
        // child 2 is a leaf and the × node has only leaves, so × is returned before the +.
        for (Node c : n.children()) {
            Node f = next(c);
            if (f != null) return f;
        }
        return n;
    }

    private static Node replace(Node n, Node target, Node with) {
        // Nodes off the path to the target are rebuilt with the same values, while leaves are
        // returned unchanged.
        if (n == target) return with;
        if (n instanceof Neg) return new Neg(replace(((Neg) n).a, target, with));
        if (n instanceof Bin) {
            Bin b = (Bin) n;
            return new Bin(b.op, replace(b.l, target, with), replace(b.r, target, with), b.implicit);
        }
        if (n instanceof Pow) return new Pow(replace(((Pow) n).base, target, with), replace(((Pow) n).exp, target, with));
        if (n instanceof Post) return new Post(((Post) n).op, replace(((Post) n).a, target, with));
        if (n instanceof Group) {
            Group g = (Group) n;
            return new Group(replace(g.a, target, with), g.open, g.close);
        }
        if (n instanceof Func) {
            List<Node> args = new ArrayList<>();
            for (Node a : ((Func) n).args) args.add(replace(a, target, with));
            return new Func(((Func) n).code, args);
        }
        if (n instanceof Struct) {
            List<Node> parts = new ArrayList<>();
            for (Node a : ((Struct) n).parts) parts.add(replace(a, target, with));
            return new Struct(((Struct) n).open, parts);
        }
        return n;
    }

    private ModelTypeNum operand(Node n) throws Exception {
        // A Value already holds its number; any other node is evaluated again from its calc text.
        if (n instanceof Value) return ((Value) n).value;
        return UtilsCalc.calcResult(n.print(true), mode);
    }

    private String valueCalc(Node n) {
        try {
            if (n instanceof Bin) {
                return operand(((Bin) n).l).getValue() + "\u2a58" + operand(((Bin) n).r).getValue();
            }
            List<Node> c = n.children();
            if (!c.isEmpty()) return operand(c.get(n instanceof Struct && ((Struct) n).open == '\u2a79' ? 1 : 0)).getValue();
        } catch (Exception ignored) {
        }
        return "";
    }

    private static boolean isWhole(ModelTypeNum v) {
        try {
            // Only type 0 values with a sign of zero or more qualify; a failure to read the type
            // counts as not whole.
            return v.getType() == 0 && v.calculate().signum() >= 0;
        } catch (Exception e) {
            return false;
        }
    }

    private int typeDetail(Node n, ModelTypeNum v) {
        if (mode != 0) return 0;
        try {
            if (n instanceof Bin) {
                Bin b = (Bin) n;
                ModelTypeNum l = operand(b.l), r = operand(b.r);
                // Column working needs both operands to pass isWhole, so 2.5 + 1 gets no worked
                // solution.
                if (!isWhole(l) || !isWhole(r)) return 0;
                switch (b.op) {
                    case '+':
                        return 1000;
                    case '-':
                        return 2000;
                    case '\u00d7':
                    case '\u2244':
                        return 3000;
                    case '\u00f7':
                        // Division by zero, or by a negative number, gets no worked solution.
                        return r.calculate().signum() > 0 ? 4000 : 0;
                    default:
                        return 0;
                }
            }
            if (n instanceof Func) {
                Func f = (Func) n;
                if (f.args.size() != 1) return 0;
                switch (f.code) {
                    case '\u21df':
                        // For sin, cos and tan, Trigonometric chooses the type from the argument's
                        // value and the current angle unit.
                        return Trigonometric.getTypeSin(operand(f.args.get(0)).calculate(), Utils.angle());
                    case '\u21e1':
                        return Trigonometric.getTypeCos(operand(f.args.get(0)).calculate(), Utils.angle());
                    case '\u21e3':
                        return Trigonometric.getTypeTan(operand(f.args.get(0)).calculate(), Utils.angle());
                    case '\u21e6':
                        return 12000;
                    default:
                        return 0;
                }
            }
            if (n instanceof Post) {
                char op = ((Post) n).op;
                int unit = Utils.angle();
                if (op == '\u2298') return unit == 1 ? 26010 : unit == 2 ? 26020 : 0;
                if (op == '\u29bd') return unit == 0 ? 27000 : unit == 2 ? 27020 : 0;
                if (op == '\u29bc') return unit == 0 ? 28000 : unit == 1 ? 28010 : 0;
            }
            if (n instanceof Struct && ((Struct) n).open == '\u2a79') return 33000;
        } catch (Exception ignored) {
        }
        // Other nodes, and any failure while reading operands, get no worked solution.
        return 0;
    }
}
