/*
 * Holds typed references to the two controls of a guide detail layout rooted in a LinearLayout: a
 * text view found by btn_cancel and an image view found by btn_detail_calculation. Both inflate
 * methods lead into bind, which checks the children in a fixed order. When several are missing,
 * that order decides which ID is reported.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;

public final class LayoutGuideDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final ImageView btnDetailCalculation;

  private LayoutGuideDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull ImageView btnDetailCalculation) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDetailCalculation = btnDetailCalculation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater use the parent's layout
    // parameters without adding the view. The addView call below does the attaching, and only when
    // asked.
    View root = inflater.inflate(R.layout.layout_guide_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_detail_calculation;
      ImageView btnDetailCalculation = ViewBindings.findChildViewById(rootView, id);
      if (btnDetailCalculation == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type ends in
      // ClassCastException rather than the missing-ID error.
      return new LayoutGuideDetailBinding((LinearLayout) rootView, btnCancel,
          btnDetailCalculation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
