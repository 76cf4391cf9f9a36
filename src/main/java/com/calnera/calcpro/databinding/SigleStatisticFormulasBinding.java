/*
 * Gives typed access to the sigle_statistic_formulas layout: two MyText2 views and an ImageView
 * inside a LinearLayout root. A caller either inflates the layout through an inflate overload or
 * passes an already inflated root to bind. Both paths end in the same checks and the same private
 * constructor.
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
import com.calnera.calcpro.view.MyText2;

public final class SigleStatisticFormulasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyText2 descriptionFormulas;

  @NonNull
  public final ImageView imgFormulas1;

  @NonNull
  public final MyText2 titleStatisticFormulas;

  private SigleStatisticFormulasBinding(@NonNull LinearLayout rootView,
      @NonNull MyText2 descriptionFormulas, @NonNull ImageView imgFormulas1,
      @NonNull MyText2 titleStatisticFormulas) {
    this.rootView = rootView;
    this.descriptionFormulas = descriptionFormulas;
    this.imgFormulas1 = imgFormulas1;
    this.titleStatisticFormulas = titleStatisticFormulas;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SigleStatisticFormulasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SigleStatisticFormulasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView keeps the binding's root the
    // inflated view itself; inflating with true would return the parent instead.
    View root = inflater.inflate(R.layout.sigle_statistic_formulas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SigleStatisticFormulasBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out of this block with id left at the failed lookup, so the message
    // below reports exactly that view; the order is description_formulas, img_formulas_1,
    // title_statistic_formulas.
    missingId: {
      id = R.id.description_formulas;
      MyText2 descriptionFormulas = ViewBindings.findChildViewById(rootView, id);
      if (descriptionFormulas == null) {
        break missingId;
      }

      id = R.id.img_formulas_1;
      ImageView imgFormulas1 = ViewBindings.findChildViewById(rootView, id);
      if (imgFormulas1 == null) {
        break missingId;
      }

      id = R.id.title_statistic_formulas;
      MyText2 titleStatisticFormulas = ViewBindings.findChildViewById(rootView, id);
      if (titleStatisticFormulas == null) {
        break missingId;
      }

      return new SigleStatisticFormulasBinding((LinearLayout) rootView, descriptionFormulas,
          imgFormulas1, titleStatisticFormulas);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
