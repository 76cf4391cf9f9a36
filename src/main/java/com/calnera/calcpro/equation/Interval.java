/*
 * Models a real interval whose ends are ModelTypeNum values, and each end is open, closed or
 * infinite. The factories build intervals from Nghiem bounds by reading the sign, and toNghiems
 * turns an interval back into Nghiem bounds. intersect, mergeIfOverlap and overlaps compare ends
 * through calculate(). Comparison failures are swallowed, and what they mean depends on the
 * method: compareLeft and intersect treat them as equal ends, overlaps treats them as overlapping,
 * and isEmpty treats them as non-empty.
 */
package com.calnera.calcpro.equation;

import com.calnera.calcpro.model.ModelTypeNum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Interval {
    /**
     * When LInf or RInf is true, the matching L or R is never read and may be null, as allR and
     * leftRay leave it.
     */
    ModelTypeNum L, R;
    boolean LClosed, RClosed, LInf, RInf;

    static Interval allR() {
        Interval it = new Interval();
        it.LInf = true; it.RInf = true; it.LClosed = false; it.RClosed = false;
        return it;
    }

    /**
     * The left end is closed only for "≥" and the right end only for "≤". Any other sign gives an
     * open end, so a = (2,"≥") and b = (5,"<") give [2,5).
     */
    static Interval between(Nghiem a, Nghiem b) {
        Interval it = new Interval();
        it.L = a.getNghiem(); it.LClosed = "≥".equals(a.getDau()); it.LInf = false;
        it.R = b.getNghiem(); it.RClosed = "≤".equals(b.getDau()); it.RInf = false;
        return it;
    }

    /**
     * Orders by the values from calculate(). Any exception propagates, and each caller chooses its
     * own fallback.
     */
    private static int compareModelNums(ModelTypeNum a, ModelTypeNum b) throws Exception {
        return a.calculate().compareTo(b.calculate());
    }

    /**
     * Any sign outside the five listed cases falls back to the whole real line.
     */
    static Interval fromSingle(Nghiem n) {
        String d = n.getDau();
        return switch (d) {
            case "=" -> point(n);
            case "≥",">" -> rightRay(n);
            case "≤","<" -> leftRay(n);
            default -> allR();
        };
    }

    static Interval leftRay(Nghiem n) {
        Interval it = new Interval();
        it.LInf = true;
        it.R = n.getNghiem(); it.RInf = false; it.RClosed = "≤".equals(n.getDau());
        return it;
    }

    static Interval point(Nghiem n) {
        Interval it = new Interval(); it.L = n.getNghiem(); it.R = n.getNghiem(); it.LInf = false; it.RInf = false; it.LClosed = true; it.RClosed = true; return it;
    }

    static Interval rightRay(Nghiem n) {
        Interval it = new Interval();
        it.L = n.getNghiem(); it.LInf = false; it.LClosed = "≥".equals(n.getDau());
        it.RInf = true; return it;
    }

    /**
     * An unbounded left end sorts before any finite one, and two unbounded ends are equal. A
     * failed comparison also reads as equal.
     */
    int compareLeft(Interval o) {
        if (LInf && o.LInf) return 0;
        if (LInf) return -1;
        if (o.LInf) return 1;
        try { return compareModelNums(L, o.L); } catch (Exception e) { return 0; }
    }

    Interval copy() {
        Interval it = new Interval();
        it.L = L; it.R = R; it.LClosed = LClosed; it.RClosed = RClosed; it.LInf = LInf; it.RInf = RInf; return it;
    }

    /**
     * Takes the larger left end and the smaller right end. When two ends are equal, the result's
     * end stays closed only if both inputs are closed there. For example, [1,4) intersected with
     * (1,6] gives (1,4). Returns null when the result is empty.
     */
    Interval intersect(Interval o) {
        Interval it = new Interval();
        if (LInf || o.LInf) {
            if (LInf && o.LInf) { it.LInf = true; }
            else if (LInf) { it.L = o.L; it.LClosed = o.LClosed; it.LInf = false; }
            else { it.L = L; it.LClosed = LClosed; it.LInf = false; }
        } else {
            // On a failed comparison c stays 0, so the ends are treated as equal and their closed
            // flags are combined with AND.
            int c = 0; try { c = compareModelNums(L, o.L); } catch(Exception e){}
            if (c > 0) { it.L = L; it.LClosed = LClosed; }
            else if (c < 0) { it.L = o.L; it.LClosed = o.LClosed; }
            else { it.L = L; it.LClosed = LClosed && o.LClosed; }
            it.LInf = false;
        }
        if (RInf || o.RInf) {
            if (RInf && o.RInf) { it.RInf = true; }
            else if (RInf) { it.R = o.R; it.RClosed = o.RClosed; it.RInf = false; }
            else { it.R = R; it.RClosed = RClosed; it.RInf = false; }
        } else {
            int c = 0; try { c = compareModelNums(R, o.R); } catch(Exception e){}
            if (c < 0) { it.R = R; it.RClosed = RClosed; }
            else if (c > 0) { it.R = o.R; it.RClosed = o.RClosed; }
            else { it.R = R; it.RClosed = RClosed && o.RClosed; }
            it.RInf = false;
        }
        // check valid
        if (!it.LInf && !it.RInf) {
            // The result is empty when L > R, or when L == R and either end is open. For example,
            // [3,3) returns null.
            int c = 0; try { c = compareModelNums(it.L, it.R); } catch(Exception e){}
            if (c > 0) return null;
            if (c == 0 && (!it.LClosed || !it.RClosed)) return null;
        }
        return it;
    }

    /**
     * Any infinite end makes the interval non-empty. With finite ends, it is empty when L > R or
     * when the ends are equal and either is open.
     */
    boolean isEmpty() {
        if (LInf || RInf) return false;
        try {
            int c = compareModelNums(L, R);
            if (c < 0) return false;
            if (c > 0) return true;
            return !(LClosed && RClosed);
        } catch (Exception e) { return false; }
    }

    /**
     * Union of two overlapping intervals: the smaller left end and the larger right end. On equal
     * ends, the flags combine with OR. For example, [1,3] and (3,5) give [1,5). Returns null when
     * the intervals are disjoint.
     */
    Interval mergeIfOverlap(Interval o) {
        if (!overlaps(o)) return null;
        Interval it = new Interval();
        if (LInf || o.LInf) { it.LInf = LInf || o.LInf; }
        else {
            int c = 0; try { c = compareModelNums(L, o.L); } catch(Exception e){}
            if (c < 0) { it.L = L; it.LClosed = LClosed; }
            else if (c > 0) { it.L = o.L; it.LClosed = o.LClosed; }
            else { it.L = L; it.LClosed = LClosed || o.LClosed; }
            it.LInf = false;
        }
        if (RInf || o.RInf) { it.RInf = RInf || o.RInf; }
        else {
            int c = 0; try { c = compareModelNums(R, o.R); } catch(Exception e){}
            if (c > 0) { it.R = R; it.RClosed = RClosed; }
            else if (c < 0) { it.R = o.R; it.RClosed = o.RClosed; }
            else { it.R = R; it.RClosed = RClosed || o.RClosed; }
            it.RInf = false;
        }
        return it;
    }

    /**
     * Two intervals are disjoint only when one's right end lies before the other's left end, or
     * when they meet at one value where both touching ends are open. So [1,3) and [3,5] overlap,
     * but [1,3) and (3,5] do not.
     */
    boolean overlaps(Interval o) {
        try {
            if (!RInf && !o.LInf) {
                int c = compareModelNums(R, o.L);
                if (c < 0) return false;
                if (c == 0 && !RClosed && !o.LClosed) return false;
            }
            if (!o.RInf && !LInf) {
                int c = compareModelNums(o.R, L);
                if (c < 0) return false;
                if (c == 0 && !o.RClosed && !LClosed) return false;
            }
        } catch (Exception e) { return true; }
        return true;
    }

    /**
     * Reverses the factories. A ray gives one bound, a finite interval gives a left bound (≥ or >)
     * and a right bound (≤ or <), and the whole line gives an empty list.
     */
    List<Nghiem> toNghiems() {
        List<Nghiem> out = new ArrayList<>();
        try {
            if (LInf && RInf) return out;
            if (LInf) { // bounded above only
                out.add(new Nghiem(R, RClosed ? "≤" : "<"));
            } else if (RInf) { // bounded below only
                out.add(new Nghiem(L, LClosed ? "≥" : ">"));
            } else {
                // Equal ends yield a single "=" root whatever the closed flags are. This
                // comparison runs before anything is added, so if it throws, the list comes back
                // empty.
                if (compareModelNums(L, R) == 0) { out.add(new Nghiem(L, "=")); return out; }
                out.add(new Nghiem(L, LClosed ? "≥" : ">"));
                out.add(new Nghiem(R, RClosed ? "≤" : "<"));
            }
        } catch (Exception e) { /* nếu lỗi: trả rỗng */ }
        return out;
    }

    /**
     * Wraps this instance itself, not a copy, in an immutable one-element list.
     */
    List<Interval> toPieces() { return Collections.singletonList(this); }
}
