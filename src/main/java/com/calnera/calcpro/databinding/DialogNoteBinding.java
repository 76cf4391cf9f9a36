/*
 * Binds the fifteen child views of the dialog_note layout, plus its LinearLayout root, to typed
 * public fields. Inflating goes through the three-argument inflate, which hands the new root to
 * bind. bind looks up each id in a fixed order and constructs the binding only when all fifteen
 * are found; otherwise it throws, naming the first missing id. Every field is final and is checked
 * non-null before construction, so callers may use any of them without null checks.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;

public final class DialogNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnAddNewNote;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final TextView btnRestoreNote;

  @NonNull
  public final TextView btnSaveEdtNote;

  @NonNull
  public final CheckBox checkboxSelectedAllNote;

  @NonNull
  public final TextView deleteNoteSelected;

  @NonNull
  public final TextView doneSelectedNote;

  @NonNull
  public final EditText edtNoteContent;

  @NonNull
  public final EditText edtNoteTitle;

  @NonNull
  public final RelativeLayout layoutHeaderSelectedNote;

  @NonNull
  public final LinearLayout layoutInputNote;

  @NonNull
  public final RelativeLayout layoutSaveRestore;

  /**
   * Typed as plain View, so bind accepts any view class under this id, and callers get no subclass
   * methods without their own cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final ListView lvNote;

  private DialogNoteBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnAddNewNote, @NonNull AppCompatImageView btnClose,
      @NonNull TextView btnRestoreNote, @NonNull TextView btnSaveEdtNote,
      @NonNull CheckBox checkboxSelectedAllNote, @NonNull TextView deleteNoteSelected,
      @NonNull TextView doneSelectedNote, @NonNull EditText edtNoteContent,
      @NonNull EditText edtNoteTitle, @NonNull RelativeLayout layoutHeaderSelectedNote,
      @NonNull LinearLayout layoutInputNote, @NonNull RelativeLayout layoutSaveRestore,
      @NonNull View line1, @NonNull View line2, @NonNull ListView lvNote) {
    this.rootView = rootView;
    this.btnAddNewNote = btnAddNewNote;
    this.btnClose = btnClose;
    this.btnRestoreNote = btnRestoreNote;
    this.btnSaveEdtNote = btnSaveEdtNote;
    this.checkboxSelectedAllNote = checkboxSelectedAllNote;
    this.deleteNoteSelected = deleteNoteSelected;
    this.doneSelectedNote = doneSelectedNote;
    this.edtNoteContent = edtNoteContent;
    this.edtNoteTitle = edtNoteTitle;
    this.layoutHeaderSelectedNote = layoutHeaderSelectedNote;
    this.layoutInputNote = layoutInputNote;
    this.layoutSaveRestore = layoutSaveRestore;
    this.line1 = line1;
    this.line2 = line2;
    this.lvNote = lvNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_note, parent, false);
    // Attachment happens before bind runs, so a bind that then throws still leaves root added to
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoteBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A labeled block takes the place of early returns: the success path returns from inside it,
    // and every break falls through to the shared throw after it.
    missingId: {
      id = R.id.btn_add_new_note;
      AppCompatImageView btnAddNewNote = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNewNote == null) {
        break missingId;
      }

      id = R.id.btn_close;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_restore_note;
      TextView btnRestoreNote = ViewBindings.findChildViewById(rootView, id);
      if (btnRestoreNote == null) {
        break missingId;
      }

      id = R.id.btn_save_edt_note;
      TextView btnSaveEdtNote = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveEdtNote == null) {
        break missingId;
      }

      id = R.id.checkbox_selected_all_note;
      CheckBox checkboxSelectedAllNote = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSelectedAllNote == null) {
        break missingId;
      }

      id = R.id.delete_note_selected;
      TextView deleteNoteSelected = ViewBindings.findChildViewById(rootView, id);
      if (deleteNoteSelected == null) {
        break missingId;
      }

      id = R.id.done_selected_note;
      TextView doneSelectedNote = ViewBindings.findChildViewById(rootView, id);
      if (doneSelectedNote == null) {
        break missingId;
      }

      id = R.id.edt_note_content;
      EditText edtNoteContent = ViewBindings.findChildViewById(rootView, id);
      if (edtNoteContent == null) {
        break missingId;
      }

      id = R.id.edt_note_title;
      EditText edtNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (edtNoteTitle == null) {
        break missingId;
      }

      id = R.id.layout_header_selected_note;
      RelativeLayout layoutHeaderSelectedNote = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderSelectedNote == null) {
        break missingId;
      }

      id = R.id.layout_input_note;
      LinearLayout layoutInputNote = ViewBindings.findChildViewById(rootView, id);
      if (layoutInputNote == null) {
        break missingId;
      }

      id = R.id.layout_save_restore;
      RelativeLayout layoutSaveRestore = ViewBindings.findChildViewById(rootView, id);
      if (layoutSaveRestore == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.lv_note;
      // findChildViewById is generic and the cast happens at this assignment. A view under lv_note
      // that is not a ListView therefore throws ClassCastException instead of reaching the
      // missing-id branch.
      ListView lvNote = ViewBindings.findChildViewById(rootView, id);
      if (lvNote == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order exactly. Several neighbours
      // share a type, such as btnRestoreNote and btnSaveEdtNote as TextViews, so a swap would
      // still compile but bind the wrong views.
      return new DialogNoteBinding((LinearLayout) rootView, btnAddNewNote, btnClose, btnRestoreNote,
          btnSaveEdtNote, checkboxSelectedAllNote, deleteNoteSelected, doneSelectedNote,
          edtNoteContent, edtNoteTitle, layoutHeaderSelectedNote, layoutInputNote,
          layoutSaveRestore, line1, line2, lvNote);
    }
    // getResourceName returns the package:type/entry form, so a missing edt_note_title is reported
    // with its package and id type. An id unknown to the resources would make this call throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
