/*
 * Wraps the sigle_note layout, whose LinearLayout root holds five children: a selection image, a
 * menu image, a MyText2, a MyText and a plain TextView. The inflate overloads build the tree and
 * always finish in bind, which finds every child by id in a fixed order and fails on the first one
 * absent. The same img_chose_selected id is looked up by SigleSelectionBinding, so both layouts
 * can reuse any code keyed to that id. Fields are final and set once in the private constructor.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;
import com.calnera.calcpro.view.MyText;
import com.calnera.calcpro.view.MyText2;

public final class SigleNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgChoseSelected;

  @NonNull
  public final AppCompatImageView moreItemNote;

  @NonNull
  public final MyText2 shortContentNote;

  @NonNull
  public final MyText timeCreateNote;

  @NonNull
  public final TextView titleNote;

  private SigleNoteBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgChoseSelected,
      @NonNull AppCompatImageView moreItemNote, @NonNull MyText2 shortContentNote,
      @NonNull MyText timeCreateNote, @NonNull TextView titleNote) {
    this.rootView = rootView;
    this.imgChoseSelected = imgChoseSelected;
    this.moreItemNote = moreItemNote;
    this.shortContentNote = shortContentNote;
    this.timeCreateNote = timeCreateNote;
    this.titleNote = titleNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SigleNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SigleNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout parameters while still
    // returning the note row itself, which bind needs as its root.
    View root = inflater.inflate(R.layout.sigle_note, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; with the null parent from the one-argument overload this branch
      // is never taken.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SigleNoteBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in field order and stop at the first null. For example, if short_content_note
    // and title_note are both absent, the break happens with id set to short_content_note, so only
    // that name appears in the message.
    missingId: {
      id = R.id.img_chose_selected;
      ImageView imgChoseSelected = ViewBindings.findChildViewById(rootView, id);
      if (imgChoseSelected == null) {
        break missingId;
      }

      id = R.id.more_item_note;
      AppCompatImageView moreItemNote = ViewBindings.findChildViewById(rootView, id);
      if (moreItemNote == null) {
        break missingId;
      }

      id = R.id.short_content_note;
      MyText2 shortContentNote = ViewBindings.findChildViewById(rootView, id);
      if (shortContentNote == null) {
        break missingId;
      }

      id = R.id.time_create_note;
      MyText timeCreateNote = ViewBindings.findChildViewById(rootView, id);
      if (timeCreateNote == null) {
        break missingId;
      }

      id = R.id.title_note;
      TextView titleNote = ViewBindings.findChildViewById(rootView, id);
      if (titleNote == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast requires the root to be a
      // LinearLayout.
      return new SigleNoteBinding((LinearLayout) rootView, imgChoseSelected, moreItemNote,
          shortContentNote, timeCreateNote, titleNote);
    }
    // Turns the numeric id into its resource name so the exception names the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
