/*
 * Binds the layout_solutions_detail2 layout, which needs only one child view, drawingDetail2,
 * found by id; the root itself is exposed both through getRoot and as layoutSolutions2. bind
 * throws at once if that child is missing, and the inflate overloads inflate the layout and then
 * call bind.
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
import com.calnera.calcpro.detail.DrawingDetail;

public final class LayoutSolutionsDetail2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DrawingDetail drawingDetail2;

  @NonNull
  public final RelativeLayout layoutSolutions2;

  private LayoutSolutionsDetail2Binding(@NonNull RelativeLayout rootView,
      @NonNull DrawingDetail drawingDetail2, @NonNull RelativeLayout layoutSolutions2) {
    this.rootView = rootView;
    this.drawingDetail2 = drawingDetail2;
    this.layoutSolutions2 = layoutSolutions2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSolutionsDetail2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSolutionsDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_solutions_detail2, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSolutionsDetail2Binding bind(@NonNull View rootView) {
    // With a single required view there is no labelled block, so the check and throw sit right
    // here. A view of another class with this id throws ClassCastException on this assignment.
    DrawingDetail drawingDetail2 = ViewBindings.findChildViewById(rootView, R.id.drawing_detail2);
    if (drawingDetail2 == null) {
      String missingId = rootView.getResources().getResourceName(R.id.drawing_detail2);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Cast, not lookup: layoutSolutions2 is always the same object as the root.
    RelativeLayout layoutSolutions2 = (RelativeLayout) rootView;

    return new LayoutSolutionsDetail2Binding((RelativeLayout) rootView, drawingDetail2,
        layoutSolutions2);
  }
}
