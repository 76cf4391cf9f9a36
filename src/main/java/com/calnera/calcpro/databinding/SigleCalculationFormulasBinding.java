/*
 * Binds the sigle_calculation_formulas layout: a RelativeLayout root with one MyMathWrap child.
 * inflate creates the views and passes the root to bind, which throws if the MyMathWrap with ID
 * my_math_formulas is not found under it.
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
import com.calnera.calcpro.grapfic.MyMathWrap;

public final class SigleCalculationFormulasBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MyMathWrap myMathFormulas;

  private SigleCalculationFormulasBinding(@NonNull RelativeLayout rootView,
      @NonNull MyMathWrap myMathFormulas) {
    this.rootView = rootView;
    this.myMathFormulas = myMathFormulas;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SigleCalculationFormulasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SigleCalculationFormulasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.sigle_calculation_formulas, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, where a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SigleCalculationFormulasBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.my_math_formulas;
      MyMathWrap myMathFormulas = ViewBindings.findChildViewById(rootView, id);
      if (myMathFormulas == null) {
        break missingId;
      }

      // Throws ClassCastException when rootView is not a RelativeLayout.
      return new SigleCalculationFormulasBinding((RelativeLayout) rootView, myMathFormulas);
    }
    // Only the one lookup above can break out, so this always reports my_math_formulas.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
