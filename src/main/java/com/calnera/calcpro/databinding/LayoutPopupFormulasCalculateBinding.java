/*
 * Binds a popup layout whose root is itself a ListView, so the root and lvPopupFormulasCalculate
 * are the same object and bind does no child lookup. Both inflate methods pass the inflated root
 * straight to bind.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calnera.calcpro.R;

public final class LayoutPopupFormulasCalculateBinding implements ViewBinding {
  @NonNull
  private final ListView rootView;

  @NonNull
  public final ListView lvPopupFormulasCalculate;

  private LayoutPopupFormulasCalculateBinding(@NonNull ListView rootView,
      @NonNull ListView lvPopupFormulasCalculate) {
    this.rootView = rootView;
    this.lvPopupFormulasCalculate = lvPopupFormulasCalculate;
  }

  @Override
  @NonNull
  public ListView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopupFormulasCalculateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopupFormulasCalculateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_popup_formulas_calculate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopupFormulasCalculateBinding bind(@NonNull View rootView) {
    // Only a null root is rejected here. A root that is not a ListView passes this check and fails
    // at the casts below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both variables hold the same view, so getRoot and the field return one ListView instance.
    ListView lvPopupFormulasCalculate = (ListView) rootView;
    ListView rootView_ = (ListView) rootView;

    return new LayoutPopupFormulasCalculateBinding(rootView_, lvPopupFormulasCalculate);
  }
}
