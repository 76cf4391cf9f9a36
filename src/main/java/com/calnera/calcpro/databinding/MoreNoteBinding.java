/*
 * Binds the more_note layout, exposing its LinearLayout root and six required descendants (two
 * RelativeLayouts, two ImageViews and two TextViews) as non-null fields. inflate creates the tree
 * and delegates to bind, and bind can also be used on a tree built elsewhere. The constructor is
 * private and bind calls it only after every lookup succeeds, so a binding is either complete or
 * not created at all.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;

public final class MoreNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconDelete;

  @NonNull
  public final ImageView iconEdit;

  @NonNull
  public final RelativeLayout itemDeleteNote;

  @NonNull
  public final RelativeLayout itemEditNote;

  @NonNull
  public final TextView titleDelete;

  @NonNull
  public final TextView titleEdit;

  private MoreNoteBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconDelete,
      @NonNull ImageView iconEdit, @NonNull RelativeLayout itemDeleteNote,
      @NonNull RelativeLayout itemEditNote, @NonNull TextView titleDelete,
      @NonNull TextView titleEdit) {
    this.rootView = rootView;
    this.iconDelete = iconDelete;
    this.iconEdit = iconEdit;
    this.itemDeleteNote = itemDeleteNote;
    this.itemEditNote = itemEditNote;
    this.titleDelete = titleDelete;
    this.titleEdit = titleEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout root. Attaching happens
    // only through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.more_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreNoteBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each null result breaks out of the labeled block, leaving id at the failed lookup. Example:
    // with item_edit_note missing, icon_delete, icon_edit and item_delete_note are found, id stays
    // R.id.item_edit_note, and title_delete and title_edit are never searched for.
    missingId: {
      // icon_delete, icon_edit, title_delete and title_edit are also looked up by
      // MoreUnittoBinding. Each search covers only descendants of the rootView passed in, so these
      // ids resolve within this tree alone.
      id = R.id.icon_delete;
      ImageView iconDelete = ViewBindings.findChildViewById(rootView, id);
      if (iconDelete == null) {
        break missingId;
      }

      id = R.id.icon_edit;
      ImageView iconEdit = ViewBindings.findChildViewById(rootView, id);
      if (iconEdit == null) {
        break missingId;
      }

      id = R.id.item_delete_note;
      RelativeLayout itemDeleteNote = ViewBindings.findChildViewById(rootView, id);
      if (itemDeleteNote == null) {
        break missingId;
      }

      id = R.id.item_edit_note;
      RelativeLayout itemEditNote = ViewBindings.findChildViewById(rootView, id);
      if (itemEditNote == null) {
        break missingId;
      }

      id = R.id.title_delete;
      TextView titleDelete = ViewBindings.findChildViewById(rootView, id);
      if (titleDelete == null) {
        break missingId;
      }

      id = R.id.title_edit;
      TextView titleEdit = ViewBindings.findChildViewById(rootView, id);
      if (titleEdit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new MoreNoteBinding((LinearLayout) rootView, iconDelete, iconEdit, itemDeleteNote,
          itemEditNote, titleDelete, titleEdit);
    }
    // Builds the message from the resource name of the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
