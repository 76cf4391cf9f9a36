/*
 * Wraps the ban_phim4 layout, whose root is a LinearLayout, without any child lookups: the root
 * itself serves as keyboardConvert. inflate inflates the layout unattached, adds it to parent when
 * asked, and delegates to bind.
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

public final class BanPhim4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout keyboardConvert;

  private BanPhim4Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout keyboardConvert) {
    this.rootView = rootView;
    this.keyboardConvert = keyboardConvert;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BanPhim4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BanPhim4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.ban_phim4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BanPhim4Binding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so this check raises a named NullPointerException.
    // Without it, the cast below would pass on null and produce a binding that holds null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself, not a child; a root of another type throws ClassCastException here.
    LinearLayout keyboardConvert = (LinearLayout) rootView;

    return new BanPhim4Binding((LinearLayout) rootView, keyboardConvert);
  }
}
