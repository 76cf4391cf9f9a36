/*
 * newInstance puts the history id in the arguments; processCreateView reads it back, loads that
 * row from HistoryDB once, fills the field with its note and wires both buttons, and the save
 * button writes that same loaded object back.
 */
package com.calnera.calcpro.my_view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.calnera.calcpro.csdl.HistoryDB;
import com.calnera.calcpro.databinding.DialogEditNoteBinding;
import com.calnera.calcpro.model.History_Model;

/**
 * Writes the note of one scientific history row. Saving stores it with the row and tells the
 * listener; cancel just closes.
 */
public class DialogEditNote extends DialogBase {

    private static final String ARG_ID = "arg_id";

    public interface NoteListener {
        void onNoteChanged();
    }

    private NoteListener noteListener;

    public static DialogEditNote newInstance(int historyId) {
        DialogEditNote dialog = new DialogEditNote();
        Bundle args = new Bundle();
        args.putInt(ARG_ID, historyId);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * May stay unset; save then still stores the note.
     */
    public void setNoteListener(NoteListener noteListener) {
        this.noteListener = noteListener;
    }

    @Override
    protected View getRootView(LayoutInflater layoutInflater) {
        return DialogEditNoteBinding.inflate(layoutInflater).getRoot();
    }

    @Override
    protected void processCreateView(View view) {
        DialogEditNoteBinding binding = DialogEditNoteBinding.bind(view);
        History_Model his = HistoryDB.getInstances().getHistoryById(getArguments().getInt(ARG_ID));
        // A missing row or a missing note leaves the field empty.
        if (his != null && his.getNote() != null) {
            binding.edtNote.setText(his.getNote());
        }
        binding.btnCancelEdtNote.setOnClickListener(v -> dismiss());
        // With no row found, save only closes; the listener hears only after updateHistory has
        // run.
        binding.btnSaveEdtNote.setOnClickListener(v -> {
            if (his != null) {
                // Trimmed first, so a note of spaces only is stored as empty.
                his.setNote(binding.edtNote.getText().toString().trim());
                HistoryDB.getInstances().updateHistory(his);
                if (noteListener != null) {
                    noteListener.onNoteChanged();
                }
            }
            dismiss();
        });
    }
}
