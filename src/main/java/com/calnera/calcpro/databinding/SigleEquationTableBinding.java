/*
 * Binds the sigle_equation_table layout, a LinearLayout root holding an AppCompatImageView and a
 * MyMathWrap. inflate creates the views and delegates to bind, which checks btn_more and then
 * math_equation_table, throwing on the first that is absent. A returned binding therefore always
 * has both fields set.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;
import com.calnera.calcpro.grapfic.MyMathWrap;

public final class SigleEquationTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnMore;

  @NonNull
  public final MyMathWrap mathEquationTable;

  private SigleEquationTableBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnMore, @NonNull MyMathWrap mathEquationTable) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.mathEquationTable = mathEquationTable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SigleEquationTableBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the view stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SigleEquationTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the returned view is this layout's root.
    View root = inflater.inflate(R.layout.sigle_equation_table, parent, false);
    if (attachToParent) {
      // Requires a non-null parent on this path, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SigleEquationTableBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // btn_more is checked first, so if both views are missing the exception names btn_more.
      id = R.id.btn_more;
      AppCompatImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.math_equation_table;
      MyMathWrap mathEquationTable = ViewBindings.findChildViewById(rootView, id);
      if (mathEquationTable == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new SigleEquationTableBinding((LinearLayout) rootView, btnMore, mathEquationTable);
    }
    // id holds the ID whose lookup returned null, since each break comes right after that lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
