/*
 * Binds the standard-mode history row, a LinearLayout with nine required children, among them
 * image buttons, a MyTextResult, a MyText2, a nested LinearLayout and a time TextView. inflate
 * builds the row and passes its root to bind, which checks each child in a fixed order and only
 * then creates the immutable binding through the private constructor. Any missing child ends
 * binding with a NullPointerException naming the first absent id, so a caller never receives a
 * partly filled binding.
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
import com.calnera.calcpro.view.MyText2;
import com.calnera.calcpro.view.MyTextResult;

public final class SigleHistoryStandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView hisCopy;

  @NonNull
  public final AppCompatImageView hisDelete;

  @NonNull
  public final AppCompatImageView hisEdit;

  @NonNull
  public final MyTextResult hisKetqua;

  @NonNull
  public final AppCompatImageView hisMcong;

  @NonNull
  public final AppCompatImageView hisMtru;

  @NonNull
  public final MyText2 hisPheptinh;

  @NonNull
  public final LinearLayout layoutItemHis;

  @NonNull
  public final TextView timeHis;

  /**
   * Private so every instance comes from bind with all nine children already found.
   */
  private SigleHistoryStandBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView hisCopy, @NonNull AppCompatImageView hisDelete,
      @NonNull AppCompatImageView hisEdit, @NonNull MyTextResult hisKetqua,
      @NonNull AppCompatImageView hisMcong, @NonNull AppCompatImageView hisMtru,
      @NonNull MyText2 hisPheptinh, @NonNull LinearLayout layoutItemHis, @NonNull TextView timeHis) {
    this.rootView = rootView;
    this.hisCopy = hisCopy;
    this.hisDelete = hisDelete;
    this.hisEdit = hisEdit;
    this.hisKetqua = hisKetqua;
    this.hisMcong = hisMcong;
    this.hisMtru = hisMtru;
    this.hisPheptinh = hisPheptinh;
    this.layoutItemHis = layoutItemHis;
    this.timeHis = timeHis;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Typed as LinearLayout, which lets callers change the row's layout without a cast.
    return rootView;
  }

  @NonNull
  public static SigleHistoryStandBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment; the caller decides where the row goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SigleHistoryStandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached guarantees bind receives this row rather than the parent; attaching
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.sigle_history_stand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SigleHistoryStandBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.his_copy;
      // his_copy is tried first; if it and later children are absent, only his_copy is named in
      // the error.
      AppCompatImageView hisCopy = ViewBindings.findChildViewById(rootView, id);
      if (hisCopy == null) {
        break missingId;
      }

      id = R.id.his_delete;
      AppCompatImageView hisDelete = ViewBindings.findChildViewById(rootView, id);
      if (hisDelete == null) {
        break missingId;
      }

      id = R.id.his_edit;
      AppCompatImageView hisEdit = ViewBindings.findChildViewById(rootView, id);
      if (hisEdit == null) {
        break missingId;
      }

      id = R.id.his_ketqua;
      MyTextResult hisKetqua = ViewBindings.findChildViewById(rootView, id);
      if (hisKetqua == null) {
        break missingId;
      }

      id = R.id.his_mcong;
      AppCompatImageView hisMcong = ViewBindings.findChildViewById(rootView, id);
      if (hisMcong == null) {
        break missingId;
      }

      id = R.id.his_mtru;
      AppCompatImageView hisMtru = ViewBindings.findChildViewById(rootView, id);
      if (hisMtru == null) {
        break missingId;
      }

      id = R.id.his_pheptinh;
      // The generic lookup is cast to MyText2 on assignment, so a view of another class under
      // his_pheptinh throws ClassCastException.
      MyText2 hisPheptinh = ViewBindings.findChildViewById(rootView, id);
      if (hisPheptinh == null) {
        break missingId;
      }

      id = R.id.layout_item_his;
      // Must be a descendant of the root, since the child lookup does not match the root's own id.
      LinearLayout layoutItemHis = ViewBindings.findChildViewById(rootView, id);
      if (layoutItemHis == null) {
        break missingId;
      }

      id = R.id.time_his;
      TextView timeHis = ViewBindings.findChildViewById(rootView, id);
      if (timeHis == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds; a root of another type fails here.
      return new SigleHistoryStandBinding((LinearLayout) rootView, hisCopy, hisDelete, hisEdit,
          hisKetqua, hisMcong, hisMtru, hisPheptinh, layoutItemHis, timeHis);
    }
    // id still holds the lookup that failed, e.g. his_mtru when the five before it were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
