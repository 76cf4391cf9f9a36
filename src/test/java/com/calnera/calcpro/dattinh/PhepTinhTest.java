/*
 * Checks the frames of column arithmetic that DatTinhActivity steps through, plus those built
 * directly by PhepTru, PhepNhan and PhepChia. Each frame is a list of ItemDetail whose last item
 * is the note, and rows() rebuilds the digits written so far from their positions. Going by the
 * notes asserted, a leading argument of 60 gives English notes and 242 gives Vietnamese.
 */
package com.calnera.calcpro.dattinh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.LinearLayout;

import com.calnera.calcpro.R;
import com.calnera.calcpro.UiDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The column workings DatTinhActivity steps through: every frame ends with its note, and
 * the digits written so far are its TEXT items.
 */
@RunWith(RobolectricTestRunner.class)
public class PhepTinhTest {

    /**
     * The note is always the frame's last item; an empty frame would throw here.
     */
    private static String note(List<ItemDetail> frame) {
        return frame.get(frame.size() - 1).getText();
    }

    /**
     * The digits of the last frame, left to right within each row, rows top to bottom.
     */
    private static List<String> rows(List<ItemDetail> frame) {
        // Only single-digit TEXT items are kept, so notes, signs and lines drop out.
        List<ItemDetail> texts = new ArrayList<>();
        for (ItemDetail d : frame) {
            if (d.getType() == ItemDetail.TEXT && d.getText().matches("[0-9]")) texts.add(d);
        }
        // Sorting by y, then by x, puts each row's digits in reading order.
        texts.sort((a, b) -> a.getY() != b.getY() ? Float.compare(a.getY(), b.getY()) : Float.compare(a.getX(), b.getX()));
        List<String> out = new ArrayList<>();
        // NaN equals no float, so the first digit always opens a new row.
        float y = Float.NaN;
        for (ItemDetail d : texts) {
            // Rows are split by exact float equality, so the digits of one row must share the same
            // y.
            if (d.getY() != y) {
                out.add("");
                y = d.getY();
            }
            out.set(out.size() - 1, out.get(out.size() - 1) + d.getText());
        }
        return out;
    }

    /** A + step of DetailActivity opens the column addition: one progress dot per step. */
    @Test
    @SuppressWarnings("unchecked")
    public void additionStepOpensItsColumnWorkingWithCarries() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DatTinhActivity.class);
        // These extras give the step type and the operands 987 and 45 in the encoded form a + step
        // passes.
        intent.putExtra("typeDetail", 1000);
        intent.putExtra("valueCalc", "987\u22bb0\u2a5845\u22bb0");
        DatTinhActivity activity = Robolectric.buildActivity(DatTinhActivity.class, intent).setup().get();
        // problem, three columns, the last carry, the answer
        assertEquals(6, ((LinearLayout) activity.findViewById(R.id.layout_progress)).getChildCount());
        // UiDriver.field reads the activity's listDraws field by name.
        List<List<ItemDetail>> steps = (List<List<ItemDetail>>) UiDriver.field(activity, DatTinhActivity.class, "listDraws");
        assertTrue(note(steps.get(1)).startsWith("7 + 5 = 12. Write 2 and carry 1"));
        List<ItemDetail> last = steps.get(steps.size() - 1);
        assertEquals("So 987 + 45 = 1032.", note(last));
        // carries, 987, 45, 1032
        assertEquals("[111, 987, 45, 1032]", rows(last).toString());
    }

    @Test
    public void subtractionBorrowsAndSwapsASmallerFirstNumber() {
        // 502 − 78 borrows in the ones column (2 < 8) and again in the tens.
        List<List<ItemDetail>> steps = new PhepTru(1080, 1920).draw2000(60, 502, 78);
        assertTrue(note(steps.get(1)).startsWith("2 is smaller than 8, so we borrow 1"));
        assertTrue(note(steps.get(2)).startsWith("This column also borrows 1"));
        assertEquals("So 502 - 78 = 424.", note(steps.get(steps.size() - 1)));
        // With the first number smaller, 3 − 10, the last note gives −7.
        List<List<ItemDetail>> swapped = new PhepTru(1080, 1920).draw2000(242, 3, 10);
        assertEquals("Vậy 3 - 10 = -7.", note(swapped.get(swapped.size() - 1)));
    }

    @Test
    public void multiplicationAddsShiftedPartialProducts() {
        List<List<ItemDetail>> steps = new PhepNhan(1080, 1920).draw3000(60, 123, 45);
        assertTrue(note(steps.get(1)).startsWith("123 \u00d7 5 = 615"));
        assertTrue(note(steps.get(2)).startsWith("123 \u00d7 4 = 492"));
        // The partial products 615 and 492, the second shifted one place, add to 5535 = 123 × 45.
        assertEquals("[123, 45, 615, 492, 5535]", rows(steps.get(steps.size() - 1)).toString());
    }

    @Test
    public void divisionInEachLayoutGivesQuotientAndRemainder() {
        PhepChia chia = new PhepChia(1080, 1920);
        // 1234 = 7 × 176 + 2, so the last note gives quotient 176 and remainder 2.
        List<List<ItemDetail>> us = chia.draw4000_0(60, 1234, 7);
        assertEquals("So 1234 \u00f7 7 = 176 with remainder 2.", note(us.get(us.size() - 1)));
        // quotient above the dividend, then 7 | 1234, then the working
        assertEquals("176", rows(us.get(us.size() - 1)).get(0));
        List<List<ItemDetail>> vn = new PhepChia(1080, 1920).draw4000_1(242, 84, 4);
        assertEquals("Vậy 84 : 4 = 21.", note(vn.get(vn.size() - 1)));
        List<List<ItemDetail>> de = new PhepChia(1080, 1920).draw4000_2(60, 5, 0);
        // A zero divisor leaves the refusal as the first frame's note.
        assertEquals("We cannot divide by 0.", note(de.get(0)));
    }
}
