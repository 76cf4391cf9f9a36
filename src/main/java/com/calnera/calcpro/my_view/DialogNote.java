/*
 * Shows a dialog that lists stored notes and edits one note at a time, reading and writing them
 * through StandHistoryDB. The list holds NoteShort summaries; tapping one loads the full NoteCSDL
 * into the title and content fields, and asks first when the fields hold changes. mCurrentNoteEdit
 * is the note in the editor, and an id of -1 marks one not yet stored, which decides between
 * insert and update on save. A long press switches to a selection mode that hides the editor,
 * enlarges the list and deletes the chosen notes in bulk. Typed text and the edited id go to
 * preferences on pause and come back on resume.
 */
package com.calnera.calcpro.my_view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.UtilsNew;
import com.calnera.calcpro.csdl.StandHistoryDB;
import com.calnera.calcpro.dapter.AdapterListNote;
import com.calnera.calcpro.model.NoteCSDL;
import com.calnera.calcpro.model.NoteShort;
import com.calnera.calcpro.preferen.PreferenceApp;

import java.util.List;

/**
 * Receives clicks for every button wired in onCreateDialog; onClick tells them apart by view id.
 */
public class DialogNote extends DialogFragment implements View.OnClickListener {
    private ListView lvNote;
    private AdapterListNote adapter;
    /**
     * Set in onCreateDialog and only replaced afterwards, never cleared, so the many methods that
     * dereference it assume the dialog was created first.
     */
    private NoteCSDL mCurrentNoteEdit;

    // view selected (create long click)
    private RelativeLayout layoutSelected;
    private CheckBox checkboxSelectedAll;
    private TextView btnDeleteSelected;

    // view edit note
    private LinearLayout layoutInputNote;
    private EditText edtNoteTitle;
    private EditText edtNoteContent;
    private ImageView btnAddNewNote;
    private TextView btnRestore;
    private RelativeLayout layoutSaveRestore;

    /**
     * Set when building the dialog view throws; onResume then shows a toast and closes the dialog.
     */
    private boolean isError = false;
    /**
     * Switches what an item tap does: toggle selection while true, open the note for editing while
     * false.
     */
    private boolean isShowSelected = false;

    /**
     * True means there is nothing to save: both fields empty, or both equal to the loaded note.
     * Callers then switch notes without a prompt.
     */
    private boolean isEdited(String title, String content) {
        return (UtilsNew.isEmpty(title) && UtilsNew.isEmpty(content))
                || (title.equals(mCurrentNoteEdit.getTitle()) && content.equals(mCurrentNoteEdit.getContent()));
    }

    /**
     * Queries the database on every call; nothing is cached here.
     */
    private List<NoteShort> getListNote() {
        return StandHistoryDB.getInstances().getListNoteShort();
    }

    /**
     * The list is read on the calling thread and only the view changes are posted to the UI
     * thread. Up to 3 notes wrap their content; more get a fixed height of a quarter of
     * Utils.height(), e.g. 2000 gives 500, so the list scrolls instead of pushing the editor away.
     */
    private void redrawNotes() {
        List<NoteShort> listNote = getListNote();
        LinearLayout.LayoutParams params = listNote.size() <= 3 ?
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.height() / 4);
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                lvNote.setLayoutParams(params);
                adapter.update(listNote);
            });
        }
    }

    /**
     * Same refresh as redrawNotes but keeps the list's current height.
     */
    private void redrawNotes2() {
        List<NoteShort> listNote = getListNote();
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> adapter.update(listNote));
        }
    }

    /**
     * Popup with edit and delete actions, anchored below the tapped item view.
     */
    private void showMore(View view, NoteShort noteShort) {
        View contentView = getLayoutInflater().inflate(R.layout.more_note, null, false);
        int width = LinearLayout.LayoutParams.WRAP_CONTENT;
        int height = LinearLayout.LayoutParams.WRAP_CONTENT;
        boolean focusable = true; // lets taps outside the popup also dismiss it
        PopupWindow popupWindow = new PopupWindow(contentView, width, height, focusable);

        contentView.findViewById(R.id.item_edit_note).setOnClickListener(v -> {
            popupWindow.dismiss();
            // Goes through the normal item tap path, so the unsaved-changes prompt still applies.
            clickNoteItem(view);
        });

        contentView.findViewById(R.id.item_delete_note).setOnClickListener(v -> {
            popupWindow.dismiss();
            StandHistoryDB.getInstances().deleteNote("" + (noteShort.getId()));
            redrawNotes();
            // If the deleted note is the one open in the editor, the editor resets to a blank new
            // note rather than keep showing a deleted note.
            if (noteShort.getId() == mCurrentNoteEdit.getId()) {
                addNew();
            }
        });

        popupWindow.setElevation(20);
        popupWindow.showAsDropDown(view);
    }


    /**
     * In selection mode the editor is hidden, so the list gets a height of Utils.width() whatever
     * the note count.
     */
    private void extendListView() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.width());
        lvNote.setLayoutParams(params);
    }

    /**
     * Restores the normal height rule from redrawNotes, counting the adapter's items instead of
     * querying the database.
     */
    private void shrinkingListView() {
        LinearLayout.LayoutParams params = adapter.getCount() <= 3 ?
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT) :
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.height() / 4);
        lvNote.setLayoutParams(params);
    }

    /**
     * Long-press entry into selection mode; ignored when already selecting or when the view
     * carries no note tag.
     */
    private void showSelected(View view) {
        NoteShort note = (NoteShort) view.getTag(R.id.id_send_object);
        if (note != null) {
            if (!isShowSelected) {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(() -> {
                        // Sets isShowSelected first, so taps that arrive later already toggle
                        // selection; the long-pressed note becomes the first selection.
                        showHeaderSelected();
                        adapter.setSelected(true);
                        adapter.selectedNote(note);
                        lvNote.invalidateViews();
                        hideContentLayoutInputNote();
                        extendListView();
                        hideAndShowDeleteSelected();
                        // The editor is hidden at this point, so its keyboard is closed too.
                        hideKeyboardInAndroidFragment(layoutInputNote);
                    });
                }
            }
        }
    }

    /**
     * Loads the full note by id; if it is no longer stored, the editor and mCurrentNoteEdit stay
     * unchanged.
     */
    private void showNoteToEdit(NoteShort note) {
        NoteCSDL note2 = StandHistoryDB.getInstances().getNote("" + note.getId());
        if (note2 != null) {
            // A stored note is now loaded, so the restore button gets full opacity.
            showRestore();
            mCurrentNoteEdit = note2;
            edtNoteTitle.setText(note2.getTitle());
            edtNoteContent.setText(note2.getContent());
            edtNoteTitle.requestFocus();
            // Puts the cursor after the last title character.
            edtNoteTitle.setSelection(edtNoteTitle.getText().length());
        }

    }

    private void clickNoteItem(View view) {
        NoteShort note = (NoteShort) view.getTag(R.id.id_send_object);
        if (note != null) {
            // In selection mode a tap only passes the note to the adapter's selection and
            // refreshes the counter.
            if (isShowSelected) {
                adapter.selectedNote(note);
                hideAndShowDeleteSelected();
                lvNote.invalidateViews();
            } else {
                // Tapping the note already open does nothing.
                if (note.getId() != mCurrentNoteEdit.getId()) {
                    String title = edtNoteTitle.getText().toString();
                    String content = edtNoteContent.getText().toString();
                    // No pending changes: switch straight away; otherwise ask whether to keep them
                    // first.
                    if (isEdited(title, content)) {
                        showNoteToEdit(note);
                    } else {
                        showAlertSaveNoteEdit(note, title, content);
                    }
                }

            }
        }
    }

    /**
     * Three choices before opening another note: save the current text and switch, switch and drop
     * the text, or cancel and stay.
     */
    private void showAlertSaveNoteEdit(NoteShort note, String title, String content) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            MyDialog dialog = new MyDialog(activity);
            dialog.setTitle(R.string.save_note);
            dialog.setMessage(R.string.do_you_want_save_note);
            dialog.setBtn1(R.string.save_tr);
            dialog.setBtn2(R.string.no);
            dialog.setBtn3(R.string.cancel);
            dialog.setClickAction(new MyDialog.ClickActionMyDialog() {
                @Override
                public void clickBtn1() {
                    // Saves the text captured at tap time, then loads the tapped note and
                    // refreshes the list without resizing it.
                    saveNote(title, content);
                    showNoteToEdit(note);
                    redrawNotes2();
                    dialog.dismiss();
                }

                @Override
                public void clickBtn2() {
                    showNoteToEdit(note);
                    dialog.dismiss();
                }

                @Override
                public void clickBtn3() {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Asked before starting a blank note. Save goes through saveNote(), which stores the text and
     * clears the editor; No clears it without saving.
     */
    private void showAlertSaveNote() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            MyDialog dialog = new MyDialog(activity);
            dialog.setTitle(R.string.save_note);
            dialog.setMessage(R.string.do_you_want_save_note);
            dialog.setBtn1(R.string.save_tr);
            dialog.setBtn2(R.string.no);
            dialog.setBtn3(R.string.cancel);
            dialog.setClickAction(new MyDialog.ClickActionMyDialog() {
                @Override
                public void clickBtn1() {
                    saveNote();
                    dialog.dismiss();
                }

                @Override
                public void clickBtn2() {
                    addNew();
                    dialog.dismiss();
                }

                @Override
                public void clickBtn3() {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * After the adapter deletes and clears the selection, the list is read again from the
     * database.
     */
    private void deleteSelected() {
        adapter.deleteSelected();
        adapter.resetSelected();
        List<NoteShort> listNote = getListNote();
        // With no notes left, selection mode ends and the editor comes back.
        if (listNote.size() <= 0) {
            adapter.setList(listNote);
            hideSelected();
        }
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                // Nothing is selected any more, so the button shows the plain label at half
                // opacity.
                btnDeleteSelected.setText(getString(R.string.delete));
                btnDeleteSelected.setAlpha(0.5f);
                adapter.update(listNote);
            });
        }

    }

    /**
     * Fills the derived fields, then inserts when the id is -1 or else updates, inserting if the
     * update touched no row. getTimeCreate runs before setTitle and setContent because it compares
     * the new text with the old values still held in the note.
     */
    private void saveNote(String title, String content) {
        // save note
        mCurrentNoteEdit.setTimeCreate(getTimeCreate(title, content));
        mCurrentNoteEdit.setTitle(getTitle(title, content));
        mCurrentNoteEdit.setShortContent(getShortContent(content));
        mCurrentNoteEdit.setContent(content);
        if (mCurrentNoteEdit.getId() == -1) {
            StandHistoryDB.getInstances().insertNote(mCurrentNoteEdit);
        } else {
            int update = StandHistoryDB.getInstances().updateNote(mCurrentNoteEdit);
            if (update == 0) { // not exist note, insert new
                StandHistoryDB.getInstances().insertNote(mCurrentNoteEdit);
            }
        }
    }

    /**
     * Text under 40 characters is kept whole; longer text keeps its first 39, e.g. 50 characters
     * give 39.
     */
    private String getShortContent(String content) {
        return content.length() < 40 ? content : content.substring(0, 39);
    }

    /**
     * An empty title is derived from the content. With no space the whole content is used.
     * Otherwise the end moves from space to space while it is below min(length, 30), at most 6
     * moves, and the text before the last space reached is kept. Example: "buy milk and eggs
     * today" has spaces at 3, 8, 12 and 17; the search past 17 finds none, giving "buy milk and
     * eggs".
     */
    private String getTitle(String title, String content) {
        String s = title;
        if (UtilsNew.isEmpty(title)) {
            int countSpace = 0;
            int whileIndex = content.indexOf(" ");
            int min = Math.min(content.length(), 30);
            if (whileIndex == -1) {
                s = content;
            } else {
                while (whileIndex < min) {
                    if (countSpace > 5) {
                        break;
                    }
                    countSpace++;
                    int index = content.indexOf(" ", whileIndex + 1);
                    if (index == -1) {
                        break;
                    }
                    whileIndex = index;
                }
                s = content.substring(0, whileIndex);
            }
        }
        return s;
    }

    /**
     * A new note, or any change to title or content, gets the current time in milliseconds as a
     * string; saving unchanged text keeps the stored time.
     */
    private String getTimeCreate(String title, String content) {
        return (mCurrentNoteEdit.getId() == -1 || !mCurrentNoteEdit.getTitle().equals(title) || !mCurrentNoteEdit.getContent().equals(content))
                ? "" + System.currentTimeMillis()
                : mCurrentNoteEdit.getTimeCreate();
    }

    /**
     * Save button handler. With both fields empty, a stored note is deleted and the editor reset,
     * while an unsaved blank note just closes the dialog. Otherwise the note is saved, the editor
     * cleared for the next note and the list scrolled to its first row.
     */
    private void saveNote() {
        String title = edtNoteTitle.getText().toString();
        String content = edtNoteContent.getText().toString();
        if ((UtilsNew.isEmpty(title) && UtilsNew.isEmpty(content))) {
            // nothing typed: delete the note being edited, if any

            if (mCurrentNoteEdit.getId() != -1) {
                StandHistoryDB.getInstances().deleteNote("" + mCurrentNoteEdit.getId());
                redrawNotes();
                mCurrentNoteEdit = new NoteCSDL(
                        -1, "", "",
                        "", "");
                hideRestore();
            } else {
                cancelDialog();
            }
            return;
        }
        saveNote(title, content);
        newNote();
        redrawNotes();
        lvNote.setSelection(0);
        hideRestore();
    }

    /**
     * getDialog can return null, so it is checked before cancelling.
     */
    private void cancelDialog() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.cancel();
        }
    }


    /**
     * Clears the editor like addNew but leaves the restore button's opacity to the caller.
     */
    private void newNote() {
        edtNoteTitle.setText("");
        edtNoteTitle.requestFocus();
        edtNoteContent.setText("");
        mCurrentNoteEdit = new NoteCSDL(
                -1, "", "",
                "", "");
    }

    /**
     * Leaves selection mode: clears the adapter's selection, hides the header, shows the editor
     * again and puts the list back to its normal height.
     */
    private void hideSelected() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                adapter.setSelected(false);
                adapter.resetSelected();
                lvNote.invalidateViews();
                hideHeaderSelected();
                // hideHeaderSelected runs twice in a row; the second call changes nothing.
                hideHeaderSelected();
                showContentLayoutInputNote();
                shrinkingListView();
            });
        }
    }

    /**
     * Uses the window token of the given view, so the view must be attached for the keyboard to
     * close.
     */
    public static void hideKeyboardInAndroidFragment(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * The add, save and restore controls and the input fields are hidden together.
     */
    private void hideContentLayoutInputNote() {
        btnAddNewNote.setVisibility(View.GONE);
        layoutSaveRestore.setVisibility(View.GONE);
        layoutInputNote.setVisibility(View.GONE);
    }

    private void showContentLayoutInputNote() {
        btnAddNewNote.setVisibility(View.VISIBLE);
        layoutSaveRestore.setVisibility(View.VISIBLE);
        layoutInputNote.setVisibility(View.VISIBLE);
    }

    /**
     * Flag and header visibility change together so that isShowSelected matches what is on screen.
     */
    private void hideHeaderSelected() {
        isShowSelected = false;
        layoutSelected.setVisibility(View.GONE);
    }

    private void showHeaderSelected() {
        isShowSelected = true;
        layoutSelected.setVisibility(View.VISIBLE);
    }

    /**
     * Keeps the select-all checkbox and delete label in step with the adapter. With 2 selected the
     * label ends in "(2)" at full opacity; with none it is the plain label at half opacity.
     */
    private void hideAndShowDeleteSelected() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                checkboxSelectedAll.setChecked(adapter.isAllSelected());
                int countSelected = adapter.getCountSelected();
                if (countSelected > 0) {
                    btnDeleteSelected.setText(getString(R.string.delete) + "(" + countSelected + ")");
                    btnDeleteSelected.setAlpha(1f);
                } else {
                    btnDeleteSelected.setText(getString(R.string.delete));
                    btnDeleteSelected.setAlpha(0.5f);
                }
            });
        }
    }

    /**
     * The checkbox has already toggled when its click arrives, so checked means select all and
     * unchecked clears.
     */
    private void clickSelectedAll() {
        if (checkboxSelectedAll.isChecked()) {
            adapter.selectedAll();
        } else {
            adapter.resetSelected();
        }
        hideAndShowDeleteSelected();
        lvNote.invalidateViews();
    }

    private void clickClose() {
        cancelDialog();
    }

    /**
     * Starts a blank new note with id -1 and dims restore, since no stored note is loaded.
     */
    private void addNew() {
        hideRestore();
        mCurrentNoteEdit = new NoteCSDL(
                -1, "", "",
                "", "");
        edtNoteTitle.setText("");
        edtNoteTitle.requestFocus();
        edtNoteContent.setText("");
    }

    /**
     * Clears silently when the fields are empty or equal the loaded note. A new note with text, or
     * a stored note with changes, prompts first.
     */
    private void clickAddNewNote() {
        String title = edtNoteTitle.getText().toString();
        String content = edtNoteContent.getText().toString();
        if ((UtilsNew.isEmpty(title) && UtilsNew.isEmpty(content))) {
            addNew();
        } else if (mCurrentNoteEdit.getId() != -1) {
            if (mCurrentNoteEdit.getTitle().equals(title)
                    && mCurrentNoteEdit.getContent().equals(content)) {
                addNew();
            } else {
                showAlertSaveNote();
            }
        } else {
            showAlertSaveNote();
        }
    }

    /**
     * Restore is shown as on or off only through opacity; clickRestore does its own id check.
     */
    private void showRestore() {
        btnRestore.setAlpha(1f);
    }

    private void hideRestore() {
        btnRestore.setAlpha(0.3f);
    }

    /**
     * Puts the loaded note's stored text back into the fields; does nothing for a new note.
     */
    private void clickRestore() {
        if (mCurrentNoteEdit.getId() != -1) {
            edtNoteTitle.setText(mCurrentNoteEdit.getTitle());
            edtNoteContent.setText(mCurrentNoteEdit.getContent());
        }
    }

    /**
     * Starts with a blank new note, builds the view and wires all listeners. Any exception during
     * setup is logged and sets isError, and a dialog is still returned, possibly without the view,
     * for onResume to close.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // new note
        mCurrentNoteEdit = new NoteCSDL(
                -1, "", "",
                "", "");

        Activity activity = getActivity();
        // The builder is created before the null check so that a dialog is returned in every case.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.UserDialog);
        if (activity != null) {
            try {
                List<NoteShort> listNote = getListNote();
                LayoutInflater layoutInflater = activity.getLayoutInflater();
                LinearLayout.LayoutParams params = listNote.size() <= 3 ?
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                        : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.height() / 4);
                View dialogView = layoutInflater.inflate(R.layout.dialog_note, null);
                lvNote = dialogView.findViewById(R.id.lv_note);
                lvNote.setLayoutParams(params);
                lvNote.setOnItemClickListener((parent, view, position, id) -> {
                    clickNoteItem(view);
                });
                lvNote.setOnItemLongClickListener((parent, view, position, id) -> {
                    showSelected(view);
                    // Returning true consumes the long press, so the item click does not also
                    // fire.
                    return true;
                });

                adapter = new AdapterListNote(listNote);
                // The adapter's own per-item click opens the edit/delete popup for that item's
                // note.
                adapter.setiClickNoteListener(v -> {
                    NoteShort note = (NoteShort) v.getTag(R.id.id_send_object);
                    if (note != null) {
                        showMore(v, note);
                    }
                });
                lvNote.setAdapter(adapter);

                // layout selected
                layoutSelected = dialogView.findViewById(R.id.layout_header_selected_note);
                checkboxSelectedAll = dialogView.findViewById(R.id.checkbox_selected_all_note);
                btnDeleteSelected = dialogView.findViewById(R.id.delete_note_selected);
                btnDeleteSelected.setBackgroundResource(R.drawable.bg_selected_button_theme3);
                checkboxSelectedAll.setOnClickListener(this);
                btnDeleteSelected.setOnClickListener(this);

                // layout input note
                layoutInputNote = dialogView.findViewById(R.id.layout_input_note);
                edtNoteTitle = dialogView.findViewById(R.id.edt_note_title);
                edtNoteContent = dialogView.findViewById(R.id.edt_note_content);
                layoutSaveRestore = dialogView.findViewById(R.id.layout_save_restore);
                TextView btnSaveEdtNote = dialogView.findViewById(R.id.btn_save_edt_note);
                btnSaveEdtNote.setBackgroundResource(R.drawable.bg_selected_button_theme3);
                btnSaveEdtNote.setOnClickListener(this);

                btnAddNewNote = dialogView.findViewById(R.id.btn_add_new_note);
                btnAddNewNote.setBackgroundResource(R.drawable.bg_selected_theme3);
                btnAddNewNote.setOnClickListener(this);

                btnRestore = dialogView.findViewById(R.id.btn_restore_note);
                btnRestore.setBackgroundResource(R.drawable.bg_selected_button_theme3);
                btnRestore.setOnClickListener(this);

                TextView btnDone = dialogView.findViewById(R.id.done_selected_note);
                btnDone.setBackgroundResource(R.drawable.bg_selected_button_theme3);
                btnDone.setOnClickListener(this);

                dialogView.findViewById(R.id.btn_close).setOnClickListener(this);
                // The editor starts blank, so restore starts dimmed.
                hideRestore();

                builder.setView(dialogView);
            } catch (Exception e) {
                Utils.LOG_ERROR("Error: " + e.getMessage());
                isError = true;
            }

        }
        return builder.create();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Branches match the ids registered in onCreateDialog.
        if (id == R.id.btn_save_edt_note) {
            saveNote();
        } else if (id == R.id.btn_cancel_edt_note) {
            cancelDialog();
        } else if (id == R.id.btn_add_new_note) {
            clickAddNewNote();
        } else if (id == R.id.btn_restore_note) {
            clickRestore();
        } else if (id == R.id.checkbox_selected_all_note) {
            clickSelectedAll();
        } else if (id == R.id.delete_note_selected) {
            deleteSelected();
        } else if (id == R.id.done_selected_note) {
            hideSelected();
        } else if (id == R.id.btn_close) {
            clickClose();
        }
    }

    /**
     * Stores the edited id and the typed text in preferences so onResume can restore them; the
     * null checks cover a view that failed to build.
     */
    @Override
    public void onPause() {
        if (mCurrentNoteEdit != null) {
            PreferenceApp.getInstance().putValue("cache_id_note", mCurrentNoteEdit.getId());
        }
        if (edtNoteTitle != null) {
            PreferenceApp.getInstance().putValue("cache_title_note", edtNoteTitle.getText().toString());
        }

        if (edtNoteContent != null) {
            PreferenceApp.getInstance().putValue("cache_content_note", edtNoteContent.getText().toString());
        }
        super.onPause();
    }

    /**
     * A failed setup shows a toast and closes the dialog; the restore steps below still run with
     * their null checks.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isError) {
            Toast.makeText(getContext(), "Error, please try again", Toast.LENGTH_SHORT).show();
            cancelDialog();
        }
        if (mCurrentNoteEdit != null) {
            // A missing cache gives -1. A note still in the database replaces mCurrentNoteEdit so
            // later comparisons use its stored text; otherwise only the id is copied onto the
            // current note.
            int cachedId = PreferenceApp.getInstance().getInteger("cache_id_note", -1);
            NoteCSDL stored = cachedId != -1 ? StandHistoryDB.getInstances().getNote("" + cachedId) : null;
            if (stored != null) {
                mCurrentNoteEdit = stored;
            } else {
                mCurrentNoteEdit.setId(cachedId);
            }
        }
        if (edtNoteTitle != null) {
            // Cached text goes back into the fields, with the cursor at the end of the title.
            edtNoteTitle.setText(PreferenceApp.getInstance().getString("cache_title_note", ""));
            edtNoteTitle.setSelection(edtNoteTitle.getText().length());
        }
        if (edtNoteContent != null) {
            edtNoteContent.setText(PreferenceApp.getInstance().getString("cache_content_note", ""));
        }
    }
}
