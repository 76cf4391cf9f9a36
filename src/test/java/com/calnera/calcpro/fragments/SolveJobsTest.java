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
        PreferenceApp.getInstance().putValue("type_keyboard", 2);
    }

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
        waitFor(() -> result(a).contains("X2"));
        assertEquals("X1 = 1 ;X2 = 2", result(a).trim());

        a.findViewById(R.id.btn_detail_calculation).performClick();
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(SolveEquationActivity.class.getName(), page.getComponent().getClassName());
        SolveEquationActivity s = Robolectric.buildActivity(SolveEquationActivity.class, page).setup().get();
        LinearLayout solutions = s.findViewById(R.id.layout_solutions);
        waitFor(() -> solutions.getChildCount() == 3);
        // the worked solution, four similar equations, and the plot
        assertNotNull(s.findViewById(R.id.ly_calc_related));
        assertNotNull(s.findViewById(R.id.drawingSurfaceView));
    }

    @Test
    public void questionMarkIsFilledWithTheSign() {
        MainActivity a = start(TYPE_PHUONG_TRINH.NORMAL);
        press(a, R.string.hai, R.string.nhan, R.string.ba);
        alpha(a, R.string.dau_hoi);
        press(a, R.string.nam, R.string.bang);
        waitFor(() -> result(a).contains(">"));
        assertTrue(result(a).endsWith(">"));
    }

    @Test
    public void detailListsTheStepsAndOpensTheColumnWorking() {
        MainActivity a = start(TYPE_PHUONG_TRINH.NORMAL);
        press(a, R.string.mot, R.string.hai, R.string.cong, R.string.nam, R.string.nhan, R.string.ba, R.string.bang);
        waitFor(() -> result(a).contains("27"));
        a.findViewById(R.id.btn_detail_calculation).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        DetailActivity d = Robolectric.buildActivity(DetailActivity.class, detail).setup().get();
        ListView list = d.findViewById(R.id.lv_detail);
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals("12+15", ((DetailModel) list.getAdapter().getItem(1)).getDetailValues());
        assertEquals("27", ((DetailModel) list.getAdapter().getItem(2)).getDetailValues());

        list.getAdapter().getView(1, null, list).findViewById(R.id.btn_detail).performClick();
        Intent column = shadowOf(d).getNextStartedActivity();
        assertEquals(DatTinhActivity.class.getName(), column.getComponent().getClassName());
        assertEquals(3000, column.getIntExtra("typeDetail", 0));
    }
}
