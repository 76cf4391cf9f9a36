/*
 * Gives typed access to the banphim_full layout, where the LinearLayout root is the single bound
 * view. bind therefore only checks and casts the root and never searches its children. The inflate
 * overloads inflate the layout and delegate to bind.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calnera.calcpro.R;

public final class BanphimFullBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same instance as rootView; bind supplies the root for both arguments.
   */
  @NonNull
  public final LinearLayout banphimFull;

  private BanphimFullBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout banphimFull) {
    this.rootView = rootView;
    this.banphimFull = banphimFull;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BanphimFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BanphimFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from parent when one is given. The view is added only below, if
    // attachToParent is set, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.banphim_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BanphimFullBinding bind(@NonNull View rootView) {
    // An explicit check, so a null from Java code fails with a named exception before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout banphimFull = (LinearLayout) rootView;

    return new BanphimFullBinding((LinearLayout) rootView, banphimFull);
  }
}
