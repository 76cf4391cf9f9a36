/*
 * SetWrap.from turns an array of Nghiem, each a boundary value with a relation sign, into a set of
 * reals that can be intersected and united. text() writes a set back as sign-value pairs, and the
 * isAllR and isEmpty flags report the whole line and the empty set.
 */
package com.calnera.calcpro.equation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calnera.calcpro.model.ModelTypeNum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SetWrapTest {

    /**
     * Arguments alternate value then sign; a trailing value without a sign is dropped by the
     * integer division.
     */
    private static SetWrap set(Object... rootsAndSigns) {
        Nghiem[] arr = new Nghiem[rootsAndSigns.length / 2];
        for (int i = 0; i < arr.length; i++) {
            arr[i] = new Nghiem(ModelTypeNum.instanceNum((Integer) rootsAndSigns[2 * i]), (String) rootsAndSigns[2 * i + 1]);
        }
        return SetWrap.from(new NghiemTraVe(arr, ""));
    }

    private static String text(SetWrap s) {
        StringBuilder sb = new StringBuilder();
        for (Nghiem n : s.toNghiemArray()) sb.append(n.getDau()).append(n.getNghiem().getDisplayReal()).append(' ');
        return sb.toString().trim();
    }

    @Test
    public void intersectionAndUnionOfRootSets() {
        SetWrap outside = set(1, "<", 4, ">");      // x < 1 or x > 4
        SetWrap between = set(0, "\u2265", 5, "\u2264"); // 0 ≤ x ≤ 5
        // x<1 or x>4 within 0≤x≤5 leaves [0,1) together with (4,5].
        assertEquals("\u22650 <1 >4 \u22645", text(outside.intersect(between)));
        assertTrue(set(2, "<").union(set(2, "\u2265")).isAllR);
        // A single ≠ root is written as the two open rays on either side of 1.
        assertEquals("<1 >1", text(set(1, "\u2260")));
        // x<1 and x>3 share no point, so the intersection is flagged empty.
        assertTrue(set(1, "<").intersect(set(3, ">")).isEmpty);
    }
}
