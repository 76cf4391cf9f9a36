/*
 * Walks through the scientific history screen. An entry dated ten days back is stored first, 2 + 3
 * = is calculated, and ActivityHistory is built from the intent the history key starts. The test
 * then widens the date filter, copies, deletes and undoes, attaches a note, and sends an entry
 * back to the calculator. It waits on each asynchronous list update through waitFor and the text
 * helper.
 */
package com.calnera.calcpro.ui;

import static com.calnera.calcpro.UiDriver.clickPopupRow;
import static com.calnera.calcpro.UiDriver.findText;
import static com.calnera.calcpro.UiDriver.popupList;
import static com.calnera.calcpro.UiDriver.press;
import static com.calnera.calcpro.UiDriver.result;
import static com.calnera.calcpro.UiDriver.settle;
import static com.calnera.calcpro.UiDriver.start;
import static com.calnera.calcpro.UiDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calnera.calcpro.R;
import com.calnera.calcpro.csdl.HistoryDB;
import com.calnera.calcpro.enum_app.TYPE_PHUONG_TRINH;
import com.calnera.calcpro.model.History_Model;
import com.calnera.calcpro.preferen.PreferenceApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The scientific history screen, opened from the calculator's history key. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class HistoryScreensTest {

    @Test
    public void historyFilterCopyDeleteWithUndoNoteAndReuse() {
        // 10 × 24 × 3600 × 1000 = 864,000,000 ms; the L keeps the product in long arithmetic.
        long tenDaysAgo = System.currentTimeMillis() - 10L * 24 * 3600 * 1000;
        HistoryDB.getInstances().insertHistory(new History_Model(0, "1+1", "2", "", "" + tenDaysAgo));
        PreferenceApp.getInstance().putValue("type_keyboard", 2);
        MainActivity main = start(TYPE_PHUONG_TRINH.NORMAL);
        press(main, R.string.hai, R.string.cong, R.string.ba, R.string.bang);
        waitFor(() -> result(main).equals("= 5"));
        press(main, R.string.history);
        ActivityHistory h = Robolectric.buildActivity(ActivityHistory.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ListView list = h.findViewById(R.id.lv_history);
        // opens on today's entries
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("= 5", text(list, 0, R.id.history_ketqua));
        h.findViewById(R.id.title_filter_his).performClick();
        clickPopupRow(popupList().getAdapter().getCount() - 1); // All
        waitFor(() -> list.getChildCount() == 2);
        assertEquals(2, list.getChildCount());

        list.getChildAt(0).findViewById(R.id.history_copy).performClick();
        ClipboardManager clip = (ClipboardManager) h.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the bare result, without the "= " shown in the row.
        assertEquals("5", clip.getPrimaryClip().getItemAt(0).getText().toString());

        list.getChildAt(0).findViewById(R.id.history_delete).performClick();
        waitFor(() -> list.getChildCount() == 1);
        // The newest entry is the first row, so deleting it leaves the older "= 2".
        assertEquals("= 2", text(list, 0, R.id.history_ketqua));
        // The undo action is found by its text anywhere in the window.
        findText(h.getWindow().getDecorView(), h.getString(R.string.undo)).performClick();
        waitFor(() -> list.getChildCount() == 2);
        // Undo puts the entry back in the database as well as in the list.
        assertEquals(2, HistoryDB.getInstances().getListHistory().size());

        list.getChildAt(0).findViewById(R.id.btn_add_note).performClick();
        settle();
        View note = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) note.findViewById(R.id.edt_note)).setText("tip");
        note.findViewById(R.id.btn_save_edt_note).performClick();
        waitFor(() -> "tip".equals(text(list, 0, R.id.item_note)));
        assertEquals("tip", text(list, 0, R.id.item_note));

        // reuse: the entry goes back into the calculator
        list.getChildAt(0).findViewById(R.id.history_edit).performClick();
        // Reuse writes the entry's expression to the save_working preference.
        assertEquals("2+3", PreferenceApp.getInstance().getString("save_working", ""));
    }

    private static String text(ListView list, int row, int id) {
        // Settles first so pending list updates land. A missing row gives null, which lets waitFor
        // keep polling instead of throwing.
        settle();
        View v = list.getChildAt(row);
        return v == null ? null : ((TextView) v.findViewById(id)).getText().toString();
    }
}
