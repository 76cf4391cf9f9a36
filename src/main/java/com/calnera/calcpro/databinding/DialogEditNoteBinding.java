/*
 * Binds the dialog_edit_note layout, whose LinearLayout root holds two TextView fields and one
 * EditText. inflate builds the layout and calls bind, which finds all three by id or throws naming
 * the first id it could not find.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;

public final class DialogEditNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancelEdtNote;

  @NonNull
  public final TextView btnSaveEdtNote;

  @NonNull
  public final EditText edtNote;

  /**
   * Reachable only through bind, after all three views are confirmed non-null.
   */
  private DialogEditNoteBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancelEdtNote, @NonNull TextView btnSaveEdtNote,
      @NonNull EditText edtNote) {
    this.rootView = rootView;
    this.btnCancelEdtNote = btnCancelEdtNote;
    this.btnSaveEdtNote = btnSaveEdtNote;
    this.edtNote = edtNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; a true value is handled by the addView below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_edit_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditNoteBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in "id".
    int id;
    // Three lookups in order: cancel, save, then the text field. Only the first one missing is
    // reported.
    missingId: {
      id = R.id.btn_cancel_edt_note;
      TextView btnCancelEdtNote = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelEdtNote == null) {
        break missingId;
      }

      id = R.id.btn_save_edt_note;
      TextView btnSaveEdtNote = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveEdtNote == null) {
        break missingId;
      }

      id = R.id.edt_note;
      EditText edtNote = ViewBindings.findChildViewById(rootView, id);
      if (edtNote == null) {
        break missingId;
      }

      // Reached only if every lookup found its view.
      return new DialogEditNoteBinding((LinearLayout) rootView, btnCancelEdtNote, btnSaveEdtNote,
          edtNote);
    }
    // If btn_save_edt_note is missing, the cancel lookup has already passed and id holds
    // R.id.btn_save_edt_note, so the message ends in id/btn_save_edt_note.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
