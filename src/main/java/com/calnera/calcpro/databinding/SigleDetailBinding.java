/*
 * Binds the sigle_detail layout: a RelativeLayout root holding an ImageView, a nested
 * RelativeLayout, a MyMathDetails and a MyMathWrap. inflate builds the tree and hands the root to
 * bind, which resolves the four children by ID in order and throws on the first that is missing. A
 * binding that exists always has all four views.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;
import com.calnera.calcpro.detail.MyMathDetails;
import com.calnera.calcpro.grapfic.MyMathWrap;

public final class SigleDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnDetail;

  /**
   * A RelativeLayout below the root, distinct from rootView.
   */
  @NonNull
  public final RelativeLayout layoutItemDetail;

  @NonNull
  public final MyMathDetails mathDetail;

  @NonNull
  public final MyMathWrap mathDetailValues;

  private SigleDetailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnDetail,
      @NonNull RelativeLayout layoutItemDetail, @NonNull MyMathDetails mathDetail,
      @NonNull MyMathWrap mathDetailValues) {
    this.rootView = rootView;
    this.btnDetail = btnDetail;
    this.layoutItemDetail = layoutItemDetail;
    this.mathDetail = mathDetail;
    this.mathDetailValues = mathDetailValues;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SigleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SigleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the return is this layout's root; parent, if non-null, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.sigle_detail, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SigleDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_detail;
      ImageView btnDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnDetail == null) {
        break missingId;
      }

      id = R.id.layout_item_detail;
      // The search covers views under rootView, which includes this nested RelativeLayout.
      RelativeLayout layoutItemDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutItemDetail == null) {
        break missingId;
      }

      id = R.id.math_detail;
      // math_detail is also an ID in sigle_detail_dh, where the view is a MyMathAll; here it must
      // be a MyMathDetails or the assignment throws ClassCastException.
      MyMathDetails mathDetail = ViewBindings.findChildViewById(rootView, id);
      if (mathDetail == null) {
        break missingId;
      }

      id = R.id.math_detail_values;
      MyMathWrap mathDetailValues = ViewBindings.findChildViewById(rootView, id);
      if (mathDetailValues == null) {
        break missingId;
      }

      // Throws ClassCastException unless rootView is a RelativeLayout.
      return new SigleDetailBinding((RelativeLayout) rootView, btnDetail, layoutItemDetail,
          mathDetail, mathDetailValues);
    }
    // id names whichever of btn_detail, layout_item_detail, math_detail or math_detail_values
    // broke out first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
