/*
 * Wraps a guideline layout whose root is a LinearLayout and exposes only that root, since no child
 * views are bound. Each inflate method builds the view and optionally adds it to a parent, then
 * bind wraps it.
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

public final class LayoutGuidelineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutGuidelineBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuidelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuidelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_guideline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuidelineBinding bind(@NonNull View rootView) {
    // There is no child lookup to fail here, so the only check is on rootView itself. A root that
    // is not a LinearLayout fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutGuidelineBinding((LinearLayout) rootView);
  }
}
