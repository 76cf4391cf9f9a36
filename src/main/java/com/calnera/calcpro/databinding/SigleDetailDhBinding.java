/*
 * Binds the sigle_detail_dh layout, a RelativeLayout root with a single MyMathAll child. inflate
 * creates the views and calls bind, which throws if no view with ID math_detail is found under the
 * root.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;
import com.calnera.calcpro.grapfic.MyMathAll;

public final class SigleDetailDhBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MyMathAll mathDetail;

  private SigleDetailDhBinding(@NonNull RelativeLayout rootView, @NonNull MyMathAll mathDetail) {
    this.rootView = rootView;
    this.mathDetail = mathDetail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SigleDetailDhBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SigleDetailDhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater, so the returned view is this layout's own root.
    View root = inflater.inflate(R.layout.sigle_detail_dh, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; a null one here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SigleDetailDhBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.math_detail;
      // The same ID is a MyMathDetails in sigle_detail; here a view of another class throws
      // ClassCastException on assignment.
      MyMathAll mathDetail = ViewBindings.findChildViewById(rootView, id);
      if (mathDetail == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root and throws ClassCastException otherwise.
      return new SigleDetailDhBinding((RelativeLayout) rootView, mathDetail);
    }
    // With a single lookup, this always reports math_detail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
