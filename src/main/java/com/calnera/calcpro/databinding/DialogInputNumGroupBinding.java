/*
 * Binds the dialog_input_num_group layout: a done TextView, an EditText, a close
 * AppCompatImageView, two ImageView fields, LinearLayout sections and an error TextView. inflate
 * creates the layout and hands it to bind, which resolves eight children by id in a fixed order.
 * The LinearLayout root fills both rootView and layoutInputGroup, so those fields hold one object.
 * bind throws on the first child it cannot find, and no binding exists until all are present.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;

public final class DialogInputNumGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnDoneEnterNum;

  @NonNull
  public final EditText edtInputK;

  @NonNull
  public final AppCompatImageView icClose;

  @NonNull
  public final ImageView imgChoseAuto;

  @NonNull
  public final ImageView imgChoseInputK;

  @NonNull
  public final LinearLayout layoutAutoGroup;

  @NonNull
  public final LinearLayout layoutInputGroup;

  @NonNull
  public final LinearLayout layoutInputK;

  @NonNull
  public final TextView tvAlertError;

  /**
   * Private; bind calls it only after every lookup is non-null. rootView and layoutInputGroup
   * receive the same instance.
   */
  private DialogInputNumGroupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnDoneEnterNum, @NonNull EditText edtInputK,
      @NonNull AppCompatImageView icClose, @NonNull ImageView imgChoseAuto,
      @NonNull ImageView imgChoseInputK, @NonNull LinearLayout layoutAutoGroup,
      @NonNull LinearLayout layoutInputGroup, @NonNull LinearLayout layoutInputK,
      @NonNull TextView tvAlertError) {
    this.rootView = rootView;
    this.btnDoneEnterNum = btnDoneEnterNum;
    this.edtInputK = edtInputK;
    this.icClose = icClose;
    this.imgChoseAuto = imgChoseAuto;
    this.imgChoseInputK = imgChoseInputK;
    this.layoutAutoGroup = layoutAutoGroup;
    this.layoutInputGroup = layoutInputGroup;
    this.layoutInputK = layoutInputK;
    this.tvAlertError = tvAlertError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputNumGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller must add the root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputNumGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, addView below does so and requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_input_num_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputNumGroupBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in "id".
    int id;
    // Each lookup assigns id first. If edt_input_k is absent, the break happens with id equal to
    // R.id.edt_input_k, and btn_done_enter_num has already passed.
    missingId: {
      id = R.id.btn_done_enter_num;
      TextView btnDoneEnterNum = ViewBindings.findChildViewById(rootView, id);
      if (btnDoneEnterNum == null) {
        break missingId;
      }

      id = R.id.edt_input_k;
      EditText edtInputK = ViewBindings.findChildViewById(rootView, id);
      if (edtInputK == null) {
        break missingId;
      }

      id = R.id.ic_close;
      // This id name also appears in dialog_frequency_table, but here it is resolved only within
      // this root's children.
      AppCompatImageView icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.img_chose_auto;
      ImageView imgChoseAuto = ViewBindings.findChildViewById(rootView, id);
      if (imgChoseAuto == null) {
        break missingId;
      }

      id = R.id.img_chose_input_k;
      ImageView imgChoseInputK = ViewBindings.findChildViewById(rootView, id);
      if (imgChoseInputK == null) {
        break missingId;
      }

      id = R.id.layout_auto_group;
      LinearLayout layoutAutoGroup = ViewBindings.findChildViewById(rootView, id);
      if (layoutAutoGroup == null) {
        break missingId;
      }

      // layoutInputGroup is the root itself, cast rather than looked up, so it needs no null check
      // and always equals getRoot().
      LinearLayout layoutInputGroup = (LinearLayout) rootView;

      id = R.id.layout_input_k;
      LinearLayout layoutInputK = ViewBindings.findChildViewById(rootView, id);
      if (layoutInputK == null) {
        break missingId;
      }

      id = R.id.tv_alert_error;
      TextView tvAlertError = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertError == null) {
        break missingId;
      }

      // Reached only when all eight lookups have found views.
      return new DialogInputNumGroupBinding((LinearLayout) rootView, btnDoneEnterNum, edtInputK,
          icClose, imgChoseAuto, imgChoseInputK, layoutAutoGroup, layoutInputGroup, layoutInputK,
          tvAlertError);
    }
    // The message holds the full resource name of the first absent id, for example one ending in
    // id/tv_alert_error when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
