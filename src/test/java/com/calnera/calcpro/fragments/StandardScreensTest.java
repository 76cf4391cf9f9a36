/*
 * Robolectric tests for the standard calculator and its history, VAT and income-tax dialogs. Each
 * test opens MainActivity on STAND_CALCULATOR and presses keys by string resource. The result is
 * read from tv_ketqua, and the raw expression from FragStand's private mValues field by
 * reflection, with | at the caret. The dialog helpers type one field at a time with settle after
 * each, so the dialog can work values out as it would while a user types. They then wait for the
 * tax field to fill before reading it.
 */
package com.calnera.calcpro.fragments;

import static com.calnera.calcpro.UiDriver.field;
import static com.calnera.calcpro.UiDriver.fragment;
import static com.calnera.calcpro.UiDriver.press;
import static com.calnera.calcpro.UiDriver.settle;
import static com.calnera.calcpro.UiDriver.start;
import static com.calnera.calcpro.UiDriver.topWindow;
import static com.calnera.calcpro.UiDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calnera.calcpro.R;
import com.calnera.calcpro.enum_app.TYPE_PHUONG_TRINH;
import com.calnera.calcpro.preferen.PreferenceApp;
import com.calnera.calcpro.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The standard calculator, its history, and the VAT and income-tax dialogs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class StandardScreensTest {
    private MainActivity a;

    private String shown() {
        TextView result = a.findViewById(R.id.tv_ketqua);
        return result.getText().toString();
    }

    private String expression() {
        // Reflection on the private mValues field, so renaming it breaks every expression check.
        return (String) field(fragment(a), FragStand.class, "mValues");
    }

    @Test
    public void standardCalculatorWithMemoryAndHistory() {
        a = start(TYPE_PHUONG_TRINH.STAND_CALCULATOR);
        press(a, R.string.mot, R.string.hai, R.string.cong, R.string.ba, R.string.bang);
        // 12 + 3 = 15.
        waitFor(() -> shown().equals("15"));
        assertEquals("15", shown());
        // tv_ketqua must sit directly inside manhinh.
        assertSame(a.findViewById(R.id.manhinh), a.findViewById(R.id.tv_ketqua).getParent()); // on the screen's background
        // M+ stores 15; 5 with M- leaves 10, which is saved under "savem"; MR then types 10 into
        // the expression.
        press(a, R.string.m_cong_stard, R.string.ac, R.string.nam, R.string.m_tru_stard, R.string.ac, R.string.mr_stard);
        assertEquals("10", PreferenceApp.getInstance().getString("savem", ""));
        assertEquals("10|", expression());
        press(a, R.string.his_stard);
        ListView list = a.findViewById(R.id.lv_history_stand);
        waitFor(() -> list.getAdapter().getCount() > 0);
        // The 12+3 entry is the last row of the history list.
        View row = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        assertEquals("12+3", ((TextView) row.findViewById(R.id.his_pheptinh)).getText().toString());
        // reuse the entry: back in the calculator with its expression
        row.findViewById(R.id.his_edit).performClick();
        settle();
        waitFor(() -> expression().contains("12+3"));
        assertEquals("12+3|", expression());
    }

    @Test
    public void digitAfterLeadingPiMultiplies() {
        a = start(TYPE_PHUONG_TRINH.STAND_CALCULATOR);
        press(a, R.string.pi, R.string.hai);
        waitFor(() -> shown().startsWith("6.28"));
        // A digit straight after π multiplies: π × 2 = 6.28318….
        assertTrue(shown(), shown().startsWith("6.28318"));
    }

    @Test
    public void previousCalculationShowsItsResult() {
        a = start(TYPE_PHUONG_TRINH.STAND_CALCULATOR);
        press(a, R.string.mot, R.string.hai, R.string.cong, R.string.ba, R.string.bang);
        View before = a.findViewById(R.id.calculation_before);
        // The tag holds the last expression once "=" has finished.
        waitFor(() -> "12+3".equals(before.getTag()));
        press(a, R.string.ac);
        before.performClick();
        waitFor(() -> shown().equals("15"));
        assertEquals("15", shown());
    }

    @Test
    public void vatAddsAndRemovesTax() {
        a = start(TYPE_PHUONG_TRINH.STAND_CALCULATOR);
        press(a, R.string.tax_cong);
        // 10 % of 200 is 20, added to give 220; taking tax out of 220 at 10 % is 220 − 220/1.1 =
        // 20, leaving 200.
        assertEquals("20", vat("200", "10"));
        ShadowDialog.getLatestDialog().dismiss();
        press(a, R.string.tax_tru);
        assertEquals("20", vat("220", "10"));
    }

    /** Types amount and rate into the open VAT dialog; returns the tax, checks the other amount. */
    private String vat(String amount, String rate) {
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) d.findViewById(R.id.tax_percent)).setText(rate);
        settle();
        ((EditText) d.findViewById(R.id.edt_data_input_tax)).setText(amount);
        settle();
        TextView tax = d.findViewById(R.id.tax_result);
        waitFor(() -> tax.getText().length() > 0);
        // The expected other amount depends only on which amount was typed: 220 when adding to
        // 200, 200 when removing from 220.
        assertEquals(amount.equals("200") ? "220" : "200",
                ((TextView) d.findViewById(R.id.tax_add_result)).getText().toString());
        return tax.getText().toString();
    }

    @Test
    public void incomeTaxAddsUpTheBrackets() {
        a = start(TYPE_PHUONG_TRINH.STAND_CALCULATOR);
        press(a, R.string.tax);
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ListView brackets = d.findViewById(R.id.lv_tax);
        // The first band's menu button must have been laid out with a width.
        assertTrue(brackets.getChildAt(0).findViewById(R.id.btn_more).getWidth() > 0); // a band's menu shows
        // brackets 0–10 at 5 %, 10–30 at 10 %, over 30 at 20 %
        editBracket(d, brackets, 0, "10", "5");
        d.findViewById(R.id.add_new_tax_rate).performClick();
        settle();
        ((EditText) d.findViewById(R.id.edt_input_end)).setText("30");
        ((EditText) d.findViewById(R.id.edt_input_tax_rate)).setText("10");
        d.findViewById(R.id.btn_done).performClick();
        settle();
        // After the added band, position 2 is the open-ended top band, so no upper end is typed.
        editBracket(d, brackets, 2, null, "20");
        assertTrue(d.findViewById(R.id.taxable_amount).isShown() && d.findViewById(R.id.reduce).isShown());
        amountAndReduce(d, "50", "5");
        assertEquals(45, number(d, R.id.taxable_income), 0);
        assertEquals(5.5, number(d, R.id.tax_result), 0);
        // 50 - 5 = 45 taxable; tax is 10 × 5 % + 20 × 10 % + 15 × 20 % = 0.5 + 2 + 3 = 5.5, so 50
        // - 5.5 = 44.5 remains.
        assertEquals(44.5, number(d, R.id.income_after_tax), 0);
    }

    @Test
    public void incomeTaxIsNeverNegative() {
        a = start(TYPE_PHUONG_TRINH.STAND_CALCULATOR);
        press(a, R.string.tax);
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        editBracket(d, d.findViewById(R.id.lv_tax), 0, "10", "5");
        // the reduce is larger than the amount
        amountAndReduce(d, "3", "5");
        assertEquals(0, number(d, R.id.taxable_income), 0);
        assertEquals(0, number(d, R.id.tax_result), 0);
        // 3 - 5 would be negative, so taxable income and tax stay at 0 and the whole 3 is kept.
        assertEquals(3, number(d, R.id.income_after_tax), 0);
    }

    /** Types the amount, then the reduce, letting each be worked out as typing does; waits for the tax. */
    private static void amountAndReduce(View d, String amount, String reduce) {
        ((EditText) d.findViewById(R.id.taxable_amount)).setText(amount);
        settle();
        ((EditText) d.findViewById(R.id.reduce)).setText(reduce);
        settle();
        TextView tax = d.findViewById(R.id.tax_result);
        waitFor(() -> tax.getText().length() > 0);
    }

    private static double number(View dialog, int id) {
        // Throws if the field holds text that is not a number.
        return Double.parseDouble(((TextView) dialog.findViewById(id)).getText().toString());
    }

    /** Row menu → Edit, then the bracket's upper end (none for the last) and rate. */
    private static void editBracket(View dialog, ListView brackets, int position, String end, String rate) {
        // A fresh row view is built so its btn_more listener can be clicked directly.
        View row = brackets.getAdapter().getView(position, null, brackets);
        row.findViewById(R.id.btn_more).performClick();
        // The row menu opens in the topmost window, not in the dialog, so its Edit item is found
        // there.
        topWindow().findViewById(R.id.item_edit_note).performClick();
        settle();
        if (end != null) ((EditText) dialog.findViewById(R.id.edt_input_end)).setText(end);
        ((EditText) dialog.findViewById(R.id.edt_input_tax_rate)).setText(rate);
        dialog.findViewById(R.id.btn_done).performClick();
        settle();
    }
}
