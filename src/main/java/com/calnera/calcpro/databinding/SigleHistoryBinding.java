/*
 * Binds the calculation-history entry layout, a LinearLayout root holding twelve required
 * children: text views, image buttons, a MyTextResult, a MyText and a MyMathHis. Both inflate
 * overloads create the row and pass it to bind, which resolves every child once in declaration
 * order and hands them all to the private constructor. The resulting binding is immutable, so each
 * field keeps pointing at the same view for the binding's lifetime. The first child that cannot be
 * found stops binding with a NullPointerException naming that child's resource id, and no binding
 * object is created.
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
import com.calnera.calcpro.grapfic.MyMathHis;
import com.calnera.calcpro.view.MyText;
import com.calnera.calcpro.view.MyTextResult;

public final class SigleHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAddNote;

  @NonNull
  public final AppCompatImageView historyCopy;

  @NonNull
  public final AppCompatImageView historyDelete;

  @NonNull
  public final AppCompatImageView historyEdit;

  @NonNull
  public final MyTextResult historyKetqua;

  @NonNull
  public final AppCompatImageView historyShare;

  @NonNull
  public final AppCompatImageView icAddNoteHis;

  @NonNull
  public final ImageView imgChoseSelected;

  @NonNull
  public final MyText itemNote;

  /**
   * Found by lookup among the root's descendants, so it is a nested container, never the root
   * returned by getRoot.
   */
  @NonNull
  public final LinearLayout layoutItemHis;

  @NonNull
  public final MyMathHis myMathHis;

  @NonNull
  public final TextView timeHistory;

  /**
   * Private so instances come only from bind, which guarantees every argument was found and is
   * non-null.
   */
  private SigleHistoryBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAddNote,
      @NonNull AppCompatImageView historyCopy, @NonNull AppCompatImageView historyDelete,
      @NonNull AppCompatImageView historyEdit, @NonNull MyTextResult historyKetqua,
      @NonNull AppCompatImageView historyShare, @NonNull AppCompatImageView icAddNoteHis,
      @NonNull ImageView imgChoseSelected, @NonNull MyText itemNote,
      @NonNull LinearLayout layoutItemHis, @NonNull MyMathHis myMathHis,
      @NonNull TextView timeHistory) {
    this.rootView = rootView;
    this.btnAddNote = btnAddNote;
    this.historyCopy = historyCopy;
    this.historyDelete = historyDelete;
    this.historyEdit = historyEdit;
    this.historyKetqua = historyKetqua;
    this.historyShare = historyShare;
    this.icAddNoteHis = icAddNoteHis;
    this.imgChoseSelected = imgChoseSelected;
    this.itemNote = itemNote;
    this.layoutItemHis = layoutItemHis;
    this.myMathHis = myMathHis;
    this.timeHistory = timeHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SigleHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the caller to place the row.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SigleHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is kept detached so bind always gets this row's root; when attachToParent is true
    // the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.sigle_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SigleHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_add_note;
      // Lookups run in this fixed order and stop at the first failure: with btn_add_note present
      // but history_copy and item_note both absent, id ends at history_copy and only that name is
      // reported.
      TextView btnAddNote = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNote == null) {
        break missingId;
      }

      id = R.id.history_copy;
      AppCompatImageView historyCopy = ViewBindings.findChildViewById(rootView, id);
      if (historyCopy == null) {
        break missingId;
      }

      id = R.id.history_delete;
      AppCompatImageView historyDelete = ViewBindings.findChildViewById(rootView, id);
      if (historyDelete == null) {
        break missingId;
      }

      id = R.id.history_edit;
      AppCompatImageView historyEdit = ViewBindings.findChildViewById(rootView, id);
      if (historyEdit == null) {
        break missingId;
      }

      id = R.id.history_ketqua;
      // The found view is cast to MyTextResult on assignment; a plain TextView under this id would
      // throw ClassCastException instead of the missing-view error.
      MyTextResult historyKetqua = ViewBindings.findChildViewById(rootView, id);
      if (historyKetqua == null) {
        break missingId;
      }

      id = R.id.history_share;
      AppCompatImageView historyShare = ViewBindings.findChildViewById(rootView, id);
      if (historyShare == null) {
        break missingId;
      }

      id = R.id.ic_add_note_his;
      AppCompatImageView icAddNoteHis = ViewBindings.findChildViewById(rootView, id);
      if (icAddNoteHis == null) {
        break missingId;
      }

      id = R.id.img_chose_selected;
      ImageView imgChoseSelected = ViewBindings.findChildViewById(rootView, id);
      if (imgChoseSelected == null) {
        break missingId;
      }

      id = R.id.item_note;
      MyText itemNote = ViewBindings.findChildViewById(rootView, id);
      if (itemNote == null) {
        break missingId;
      }

      id = R.id.layout_item_his;
      // Unlike the root itself, layout_item_his must be a descendant, since the child lookup does
      // not test the root's own id.
      LinearLayout layoutItemHis = ViewBindings.findChildViewById(rootView, id);
      if (layoutItemHis == null) {
        break missingId;
      }

      id = R.id.my_math_his;
      MyMathHis myMathHis = ViewBindings.findChildViewById(rootView, id);
      if (myMathHis == null) {
        break missingId;
      }

      id = R.id.time_history;
      TextView timeHistory = ViewBindings.findChildViewById(rootView, id);
      if (timeHistory == null) {
        break missingId;
      }

      // The root cast happens only after all twelve lookups succeed, so a non-LinearLayout root
      // fails here with ClassCastException.
      return new SigleHistoryBinding((LinearLayout) rootView, btnAddNote, historyCopy,
          historyDelete, historyEdit, historyKetqua, historyShare, icAddNoteHis, imgChoseSelected,
          itemNote, layoutItemHis, myMathHis, timeHistory);
    }
    // Reached only by a break, so id holds the one lookup that returned null; getResourceName
    // converts it to a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
