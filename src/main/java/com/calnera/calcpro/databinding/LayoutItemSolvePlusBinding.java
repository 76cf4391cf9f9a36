/*
 * Binds a layout with a LinearLayout root and a single image view found by item_solve. bind
 * performs the lookup for both inflate methods, so itemSolve is resolved once per binding object
 * and never searched for again.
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

public final class LayoutItemSolvePlusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemSolve;

  private LayoutItemSolvePlusBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemSolve) {
    this.rootView = rootView;
    this.itemSolve = itemSolve;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemSolvePlusBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent: the root receives no parent layout parameters and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemSolvePlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_solve_plus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemSolvePlusBinding bind(@NonNull View rootView) {
    // The required child is looked up; a missing ID is reported.
    int id;
    missingId: {
      id = R.id.item_solve;
      ImageView itemSolve = ViewBindings.findChildViewById(rootView, id);
      if (itemSolve == null) {
        break missingId;
      }

      // Reached only when item_solve was found. The root cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new LayoutItemSolvePlusBinding((LinearLayout) rootView, itemSolve);
    }
    // With a single lookup, id can only be R.id.item_solve at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
