/*
 * Wraps the ban_phim_stand layout, whose root view is itself the only bound view, so bind does no
 * child lookups and just casts the root. Both inflate methods inflate that layout and then pass
 * the result to bind.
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

public final class BanPhimStandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout keyboardStand;

  private BanPhimStandBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout keyboardStand) {
    this.rootView = rootView;
    this.keyboardStand = keyboardStand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BanPhimStandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BanPhimStandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ban_phim_stand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BanPhimStandBinding bind(@NonNull View rootView) {
    // Java callers can pass null despite the annotation; this check fails early, naming the
    // parameter, instead of failing at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout makes this cast throw ClassCastException.
    LinearLayout keyboardStand = (LinearLayout) rootView;

    return new BanPhimStandBinding((LinearLayout) rootView, keyboardStand);
  }
}
