package com.calnera.calcpro.equation;

import com.calnera.calcpro.model.ModelTypeNum;

import java.util.ArrayList;
import java.util.List;

/**
 * A solution set: sorted, disjoint Intervals. isAllR and isEmpty are kept in step with intervals
 * by every factory and operation.
 */
public class SetWrap {
    final List<Interval> intervals = new ArrayList<>();
    boolean isAllR, isEmpty;

    static SetWrap allR() {
        SetWrap s = new SetWrap();
        s.intervals.add(Interval.allR());
        s.update();
        return s;
    }

    static SetWrap empty() {
        SetWrap s = new SetWrap();
        s.update();
        return s;
    }

    /**
     * Reads the roots a solver returned. "∈" stands for the whole line, "≠" for the line without
     * a point, a "≥"/">" root followed by a "≤"/"<" root is the interval between them, and any
     * other root is a point or a ray. An empty array is the empty set.
     */
    static SetWrap from(NghiemTraVe r) {
        SetWrap s = new SetWrap();
        Nghiem[] arr = r == null ? null : r.getNghiems();
        if (arr == null) {
            s.update();
            return s;
        }
        for (int i = 0; i < arr.length; i++) {
            Nghiem n = arr[i];
            String d = n.getDau();
            if ("\u2208".equals(d)) {
                return allR();
            }
            if (n.getNghiem() == null || n.getNghiem().getType() == -1) {
                continue;
            }
            if ("\u2260".equals(d)) {
                s.add(Interval.leftRay(new Nghiem(n.getNghiem(), "<")));
                s.add(Interval.rightRay(new Nghiem(n.getNghiem(), ">")));
                continue;
            }
            boolean lower = ">".equals(d) || "\u2265".equals(d);
            if (lower && i + 1 < arr.length) {
                Nghiem m = arr[i + 1];
                String d2 = m.getDau();
                if (("<".equals(d2) || "\u2264".equals(d2)) && lessOrEqual(n.getNghiem(), m.getNghiem())) {
                    s.add(Interval.between(n, m));
                    i++;
                    continue;
                }
            }
            s.add("=".equals(d) ? Interval.point(n) : Interval.fromSingle(n));
        }
        return s;
    }

    private static boolean lessOrEqual(ModelTypeNum a, ModelTypeNum b) {
        try {
            return a.calculate().compareTo(b.calculate()) <= 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Adds one interval, merging it with every interval it overlaps or touches.
     */
    private void add(Interval it) {
        if (it == null || it.isEmpty()) return;
        Interval cur = it;
        List<Interval> rest = new ArrayList<>();
        for (Interval o : intervals) {
            Interval m = cur.mergeIfOverlap(o);
            if (m != null) {
                cur = m;
            } else {
                rest.add(o);
            }
        }
        rest.add(cur);
        rest.sort(Interval::compareLeft);
        intervals.clear();
        intervals.addAll(rest);
        update();
    }

    private void update() {
        isEmpty = intervals.isEmpty();
        isAllR = intervals.size() == 1 && intervals.get(0).LInf && intervals.get(0).RInf;
    }

    SetWrap intersect(SetWrap o) {
        SetWrap s = new SetWrap();
        for (Interval a : intervals) {
            for (Interval b : o.intervals) {
                s.add(a.intersect(b));
            }
        }
        s.update();
        return s;
    }

    SetWrap union(SetWrap o) {
        SetWrap s = new SetWrap();
        for (Interval a : intervals) s.add(a.copy());
        for (Interval b : o.intervals) s.add(b.copy());
        s.update();
        return s;
    }

    /**
     * The whole line is one "∈ (-∞, +∞)" root, as PaserEquation writes it; otherwise each
     * interval gives its bounds in order.
     */
    Nghiem[] toNghiemArray() {
        if (isAllR) {
            return new Nghiem[]{new Nghiem(new ModelTypeNum("(-\u221e, +\u221e)"), "\u2208")};
        }
        List<Nghiem> out = new ArrayList<>();
        for (Interval it : intervals) {
            out.addAll(it.toNghiems());
        }
        return out.toArray(new Nghiem[0]);
    }
}
