/*
 * Binds the formula-row layout, a LinearLayout with one MyText child, to a typed field. Both
 * inflate overloads funnel into bind, which finds the child once and either builds the binding or
 * throws a NullPointerException carrying the resource name of the missing id.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;
import com.calnera.calcpro.view.MyText;

public final class SigleFormulaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyText tvItemSon;

  private SigleFormulaBinding(@NonNull LinearLayout rootView, @NonNull MyText tvItemSon) {
    this.rootView = rootView;
    this.tvItemSon = tvItemSon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Typed as LinearLayout rather than View, so callers can use layout methods on the row without
    // casting.
    return rootView;
  }

  @NonNull
  public static SigleFormulaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SigleFormulaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; when attachToParent is true the parent must be non-null,
    // since addView is then called on it directly.
    View root = inflater.inflate(R.layout.sigle_formula, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SigleFormulaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_item_son;
      // The child is searched among the root's descendants, not the root itself, so tv_item_son
      // must sit inside the row.
      MyText tvItemSon = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSon == null) {
        break missingId;
      }

      return new SigleFormulaBinding((LinearLayout) rootView, tvItemSon);
    }
    // With a single lookup, this path always reports tv_item_son.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
