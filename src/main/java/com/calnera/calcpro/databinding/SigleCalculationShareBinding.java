/*
 * Exposes the eight child views of the sigle_calculation_share layout under a LinearLayout root:
 * three AppCompatImageViews, two TextViews, a MyText, a MyMathWrap and a MyTextResult. inflate
 * builds the tree and calls bind; bind walks the IDs in a fixed order and stops at the first that
 * yields null, throwing with that ID's resource name. No instance exists with any field unset, and
 * the class holds no state beyond these final references.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;
import com.calnera.calcpro.grapfic.MyMathWrap;
import com.calnera.calcpro.view.MyText;
import com.calnera.calcpro.view.MyTextResult;

public final class SigleCalculationShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyText itemNoteShare;

  @NonNull
  public final MyMathWrap myMathShare;

  @NonNull
  public final AppCompatImageView shareCopy;

  @NonNull
  public final AppCompatImageView shareDelete;

  @NonNull
  public final AppCompatImageView shareEdit;

  @NonNull
  public final MyTextResult shareKetqua;

  @NonNull
  public final TextView timeShare;

  @NonNull
  public final TextView tvUserShare;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private SigleCalculationShareBinding(@NonNull LinearLayout rootView,
      @NonNull MyText itemNoteShare, @NonNull MyMathWrap myMathShare,
      @NonNull AppCompatImageView shareCopy, @NonNull AppCompatImageView shareDelete,
      @NonNull AppCompatImageView shareEdit, @NonNull MyTextResult shareKetqua,
      @NonNull TextView timeShare, @NonNull TextView tvUserShare) {
    this.rootView = rootView;
    this.itemNoteShare = itemNoteShare;
    this.myMathShare = myMathShare;
    this.shareCopy = shareCopy;
    this.shareDelete = shareDelete;
    this.shareEdit = shareEdit;
    this.shareKetqua = shareKetqua;
    this.timeShare = timeShare;
    this.tvUserShare = tvUserShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SigleCalculationShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SigleCalculationShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the inflated root; attaching is left to the
    // branch below.
    View root = inflater.inflate(R.layout.sigle_calculation_share, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; with attachToParent true and parent null this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SigleCalculationShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run item_note_share, my_math_share, share_copy, share_delete, share_edit,
      // share_ketqua, time_share, tv_user_share. If share_copy and time_share were both absent,
      // share_copy would be reported.
      id = R.id.item_note_share;
      MyText itemNoteShare = ViewBindings.findChildViewById(rootView, id);
      if (itemNoteShare == null) {
        break missingId;
      }

      id = R.id.my_math_share;
      MyMathWrap myMathShare = ViewBindings.findChildViewById(rootView, id);
      if (myMathShare == null) {
        break missingId;
      }

      id = R.id.share_copy;
      // Each lookup result is assigned to its declared type, so a view with this ID but of another
      // class throws ClassCastException rather than returning null.
      AppCompatImageView shareCopy = ViewBindings.findChildViewById(rootView, id);
      if (shareCopy == null) {
        break missingId;
      }

      id = R.id.share_delete;
      AppCompatImageView shareDelete = ViewBindings.findChildViewById(rootView, id);
      if (shareDelete == null) {
        break missingId;
      }

      id = R.id.share_edit;
      AppCompatImageView shareEdit = ViewBindings.findChildViewById(rootView, id);
      if (shareEdit == null) {
        break missingId;
      }

      id = R.id.share_ketqua;
      MyTextResult shareKetqua = ViewBindings.findChildViewById(rootView, id);
      if (shareKetqua == null) {
        break missingId;
      }

      id = R.id.time_share;
      TextView timeShare = ViewBindings.findChildViewById(rootView, id);
      if (timeShare == null) {
        break missingId;
      }

      id = R.id.tv_user_share;
      TextView tvUserShare = ViewBindings.findChildViewById(rootView, id);
      if (tvUserShare == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new SigleCalculationShareBinding((LinearLayout) rootView, itemNoteShare, myMathShare,
          shareCopy, shareDelete, shareEdit, shareKetqua, timeShare, tvUserShare);
    }
    // id was last set by the failing check, since each break follows its own assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
