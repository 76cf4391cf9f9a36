/*
 * Binds the activity_result_static layout, a LinearLayout root with a back image, a result
 * container and a MyMathAll view, to typed fields. inflate builds the tree and passes it to bind.
 * bind requires all three children and throws a NullPointerException naming the first one missing
 * in its order.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;
import com.calnera.calcpro.grapfic.MyMathAll;

public final class ActivityResultStaticBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView acBack;

  @NonNull
  public final LinearLayout layoutResult;

  /**
   * Assigning the lookup to MyMathAll throws ClassCastException if solutions_detail is declared
   * with an incompatible class.
   */
  @NonNull
  public final MyMathAll solutionsDetail;

  private ActivityResultStaticBinding(@NonNull LinearLayout rootView, @NonNull ImageView acBack,
      @NonNull LinearLayout layoutResult, @NonNull MyMathAll solutionsDetail) {
    this.rootView = rootView;
    this.acBack = acBack;
    this.layoutResult = layoutResult;
    this.solutionsDetail = solutionsDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResultStaticBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResultStaticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_result_static, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResultStaticBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // id is set ahead of each lookup. For example, with only solutions_detail absent, the first
      // two checks pass and the message names solutions_detail.
      id = R.id.ac_back;
      ImageView acBack = ViewBindings.findChildViewById(rootView, id);
      if (acBack == null) {
        break missingId;
      }

      id = R.id.layout_result;
      LinearLayout layoutResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutResult == null) {
        break missingId;
      }

      id = R.id.solutions_detail;
      MyMathAll solutionsDetail = ViewBindings.findChildViewById(rootView, id);
      if (solutionsDetail == null) {
        break missingId;
      }

      return new ActivityResultStaticBinding((LinearLayout) rootView, acBack, layoutResult,
          solutionsDetail);
    }
    // Only a break reaches here, with id still holding the missing view's id for getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
