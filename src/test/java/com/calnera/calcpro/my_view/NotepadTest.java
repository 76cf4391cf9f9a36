/*
 * Drives the notepad dialog of the standard calculator through Robolectric. Each test opens it
 * from the bar's More menu, types into the title and content fields, saves, and checks the note
 * list and the notes stored in StandHistoryDB. The second test relies on the dialog keeping an
 * unsaved edit across a close and reopen, and then restores the saved text over it.
 */
package com.calnera.calcpro.my_view;

import static com.calnera.calcpro.UiDriver.settle;
import static com.calnera.calcpro.UiDriver.start;
import static com.calnera.calcpro.UiDriver.topWindow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.calnera.calcpro.R;
import com.calnera.calcpro.csdl.StandHistoryDB;
import com.calnera.calcpro.enum_app.TYPE_PHUONG_TRINH;
import com.calnera.calcpro.model.NoteCSDL;
import com.calnera.calcpro.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The notepad: bar More → Note; write, edit and delete a note. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class NotepadTest {

    /** Bar More → Note; returns the notepad dialog's view. */
    private static View openNotepad(MainActivity a) {
        // The More button shows a popup, so the Note row is looked up in the topmost window rather
        // than in the activity.
        a.findViewById(R.id.ac_more).performClick();
        topWindow().findViewById(R.id.more_note).performClick();
        settle();
        // The notepad is a dialog, so its views are searched from the decor view of the dialog
        // shown last.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void writeEditAndDeleteANote() {
        MainActivity a = start(TYPE_PHUONG_TRINH.STAND_CALCULATOR);
        View d = openNotepad(a);
        EditText title = d.findViewById(R.id.edt_note_title);
        EditText content = d.findViewById(R.id.edt_note_content);
        title.setText("Shop");
        content.setText("milk eggs");
        d.findViewById(R.id.btn_save_edt_note).performClick();
        settle();
        ListView notes = d.findViewById(R.id.lv_note);
        assertEquals(1, notes.getAdapter().getCount());

        View row = notes.getChildAt(0);
        // Tapping the row loads the note into the edit fields, so the second save updates that
        // note, which is why the count stays at 1 below.
        notes.performItemClick(row, 0, 0);
        assertEquals("milk eggs", content.getText().toString());
        content.setText("milk eggs bread");
        d.findViewById(R.id.btn_save_edt_note).performClick();
        settle();
        // The stored note is fetched by the id of the first short-list entry, passed as a string.
        NoteCSDL saved = StandHistoryDB.getInstances().getNote("" + StandHistoryDB.getInstances().getListNoteShort().get(0).getId());
        assertEquals("milk eggs bread", saved.getContent());
        assertEquals(1, notes.getAdapter().getCount());

        View more = notes.getChildAt(0).findViewById(R.id.more_item_note);
        // A zero width would mean the row's more button was never laid out.
        assertTrue(more.getWidth() > 0);
        more.performClick();
        topWindow().findViewById(R.id.item_delete_note).performClick();
        settle();
        assertEquals(0, notes.getAdapter().getCount());
    }

    @Test
    public void restoreAfterReopeningBringsBackTheStoredNote() {
        MainActivity a = start(TYPE_PHUONG_TRINH.STAND_CALCULATOR);
        View d = openNotepad(a);
        ((EditText) d.findViewById(R.id.edt_note_title)).setText("Shop");
        ((EditText) d.findViewById(R.id.edt_note_content)).setText("milk eggs");
        d.findViewById(R.id.btn_save_edt_note).performClick();
        settle();
        ListView notes = d.findViewById(R.id.lv_note);
        notes.performItemClick(notes.getChildAt(0), 0, 0);
        ((EditText) d.findViewById(R.id.edt_note_content)).setText("milk");
        // Closing without saving leaves the edit to "milk" unsaved.
        d.findViewById(R.id.btn_close).performClick();
        settle();

        d = openNotepad(a);
        EditText content = d.findViewById(R.id.edt_note_content);
        assertEquals("milk", content.getText().toString());
        d.findViewById(R.id.btn_restore_note).performClick();
        // Restore replaces the kept draft with the stored content.
        assertEquals("milk eggs", content.getText().toString());
        // Deletes the test's note directly through the store, by the same id lookup as above.
        StandHistoryDB.getInstances().deleteNote("" + StandHistoryDB.getInstances().getListNoteShort().get(0).getId());
    }
}
