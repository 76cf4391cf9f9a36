/*
 * Wraps the sigle_solutions layout, whose LinearLayout root holds one MyMathAll child. The inflate
 * overloads create the tree and pass it to bind, which finds solutions_detail and either builds
 * the binding or throws naming that id. Unlike the other single-child bindings, bind here uses the
 * labeled block form, but its result is the same.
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
import com.calnera.calcpro.grapfic.MyMathAll;

public final class SigleSolutionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyMathAll solutionsDetail;

  private SigleSolutionsBinding(@NonNull LinearLayout rootView,
      @NonNull MyMathAll solutionsDetail) {
    this.rootView = rootView;
    this.solutionsDetail = solutionsDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SigleSolutionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SigleSolutionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left out of the inflater so the returned view is the layout root.
    View root = inflater.inflate(R.layout.sigle_solutions, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SigleSolutionsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Only solutions_detail is searched, so a break always leaves id naming it.
    missingId: {
      id = R.id.solutions_detail;
      MyMathAll solutionsDetail = ViewBindings.findChildViewById(rootView, id);
      if (solutionsDetail == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new SigleSolutionsBinding((LinearLayout) rootView, solutionsDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
