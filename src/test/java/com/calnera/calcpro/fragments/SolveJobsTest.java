/*
 * Robolectric tests that type on the 991 layout, press "=", and follow the detail button into the
 * page it starts. An equation leads to SolveEquationActivity, an arithmetic expression to
 * DetailActivity, and a detail row on to DatTinhActivity. Each started page is built from the
 * intent Robolectric recorded, so it gets the extras the calculator passed. Results and child
 * views produced in the background are awaited with waitFor before they are checked.
 */
package com.calnera.calcpro.fragments;

import static com.calnera.calcpro.UiDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.calnera.calcpro.R;
import com.calnera.calcpro.dattinh.DatTinhActivity;
import com.calnera.calcpro.enum_app.TYPE_PHUONG_TRINH;
import com.calnera.calcpro.grapfic.DrawAll;
import com.calnera.calcpro.grapfic.MyMathAll;
import com.calnera.calcpro.model.DetailModel;
import com.calnera.calcpro.preferen.PreferenceApp;
import com.calnera.calcpro.ui.DetailActivity;
import com.calnera.calcpro.ui.MainActivity;
import com.calnera.calcpro.ui.SolveEquationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Equations, "?" and the step-by-step detail, driven from the scientific keyboard (the
 * 991 layout) as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public class SolveJobsTest {

    @Before
    public void keyboard() {
        // Layout 2 is the one whose keys every test here presses.
        PreferenceApp.getInstance().putValue("type_keyboard", 2);
    }

    /**
     * Types X² - 3X + 2, taking X from the alpha layer.
     */
    private static void typeQuadratic(MainActivity a) {
        alpha(a, R.string.x_hoa);
        press(a, R.string.mu_2, R.string.tru, R.string.ba);
        alpha(a, R.string.x_hoa);
        press(a, R.string.cong, R.string.hai);
    }

    @Test
    public void equationTypedOnTheKeyboardListsItsRootsAndOpensItsPage() {
        MainActivity a = start(TYPE_PHUONG_TRINH.NORMAL);
        typeQuadratic(a);
        alpha(a, R.string.bang);
        press(a, R.string.khong, R.string.bang);
        // X² - 3X + 2 = (X-1)(X-2), so the roots are 1 and 2.
        waitFor(() -> result(a).contains("X2"));
        assertEquals("X1 = 1 ;X2 = 2", result(a).trim());

        a.findViewById(R.id.btn_detail_calculation).performClick();
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(SolveEquationActivity.class.getName(), page.getComponent().getClassName());
        SolveEquationActivity s = Robolectric.buildActivity(SolveEquationActivity.class, page).setup().get();
        LinearLayout solutions = s.findViewById(R.id.layout_solutions);
        // Waits until all three solution blocks have been added.
        waitFor(() -> solutions.getChildCount() == 3);
        // the worked solution, four similar equations, and the plot
        assertNotNull(s.findViewById(R.id.ly_calc_related));
        assertNotNull(s.findViewById(R.id.drawingSurfaceView));
        // the restated equation shows the implicit product as ×, not the internal ≄
        String text = (String) field(field(s.findViewById(R.id.solutions_detail), MyMathAll.class, "drawMath"), DrawAll.class, "valuesMain");
        assertTrue(text, text.contains("⩙X²-3×X+2=0⩚"));
    }

    @Test
    public void questionMarkIsFilledWithTheSign() {
        MainActivity a = start(TYPE_PHUONG_TRINH.NORMAL);
        press(a, R.string.hai, R.string.nhan, R.string.ba);
        alpha(a, R.string.dau_hoi);
        press(a, R.string.nam, R.string.bang);
        waitFor(() -> result(a).contains(">"));
        // 2 × 3 = 6 against 5, so the "?" is filled with ">".
        assertTrue(result(a).endsWith(">"));
    }

    @Test
    public void detailListsTheStepsAndOpensTheColumnWorking() {
        MainActivity a = start(TYPE_PHUONG_TRINH.NORMAL);
        // 3(4+1)+1/2
        press(a, R.string.ba, R.string.ngoac_left, R.string.bon, R.string.cong, R.string.mot, R.string.ngoac_phai,
                R.string.cong, R.string.phanso, R.string.mot, R.string.right, R.string.hai, R.string.bang);
        // 3 × (4+1) + 1/2 = 15.5.
        waitFor(() -> result(a).contains("15.5"));
        a.findViewById(R.id.btn_detail_calculation).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        DetailActivity d = Robolectric.buildActivity(DetailActivity.class, detail).setup().get();
        ListView list = d.findViewById(R.id.lv_detail);
        // Rows 1 to 3 are checked; row 0 is not.
        waitFor(() -> list.getAdapter().getCount() == 4);
        assertEquals("3(5)+≚1_2≜", ((DetailModel) list.getAdapter().getItem(1)).getDetailValues());
        // the implicit product of two numbers keeps its sign; notes are in the notation the row draws
        assertEquals("3×5 = 15", ((DetailModel) list.getAdapter().getItem(2)).getDetailResult());
        // 15 + 1/2 = 31/2.
        assertEquals("15+≚1_2≜ = ≚31_2≜", ((DetailModel) list.getAdapter().getItem(3)).getDetailResult());

        // The detail button of the 3×5 row starts the column working page.
        list.getAdapter().getView(2, null, list).findViewById(R.id.btn_detail).performClick();
        Intent column = shadowOf(d).getNextStartedActivity();
        assertEquals(DatTinhActivity.class.getName(), column.getComponent().getClassName());
        assertEquals(3000, column.getIntExtra("typeDetail", 0));
    }
}
