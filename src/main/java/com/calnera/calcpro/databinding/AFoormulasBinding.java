/*
 * Gives typed access to the views of the a_foormulas layout. Both inflate overloads build the tree
 * from that resource and hand its root to bind. bind finds the three required child views by id
 * and stores them, with the root, in final fields. The root of the layout must be a LinearLayout,
 * because both the root field and getRoot use that type.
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
import com.calnera.calcpro.view.MyText2;

public final class AFoormulasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCalculationFormula;

  @NonNull
  public final ImageView imgFormulas;

  /**
   * MyText2 is an app view class; bind assigns the found view to this type, so a view of another
   * class under R.id.title_formulas throws ClassCastException instead of a missing-view error.
   */
  @NonNull
  public final MyText2 titleFormulas;

  private AFoormulasBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCalculationFormula, @NonNull ImageView imgFormulas,
      @NonNull MyText2 titleFormulas) {
    this.rootView = rootView;
    this.btnCalculationFormula = btnCalculationFormula;
    this.imgFormulas = imgFormulas;
    this.titleFormulas = titleFormulas;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AFoormulasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AFoormulasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params; attaching is
    // left to the addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.a_foormulas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AFoormulasBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.btn_calculation_formula;
      TextView btnCalculationFormula = ViewBindings.findChildViewById(rootView, id);
      if (btnCalculationFormula == null) {
        break missingId;
      }

      id = R.id.img_formulas;
      ImageView imgFormulas = ViewBindings.findChildViewById(rootView, id);
      if (imgFormulas == null) {
        break missingId;
      }

      id = R.id.title_formulas;
      MyText2 titleFormulas = ViewBindings.findChildViewById(rootView, id);
      if (titleFormulas == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null; the cast throws ClassCastException
      // if the layout's root is not a LinearLayout.
      return new AFoormulasBinding((LinearLayout) rootView, btnCalculationFormula, imgFormulas,
          titleFormulas);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
