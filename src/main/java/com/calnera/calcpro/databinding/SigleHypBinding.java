/*
 * Binds a one-view layout whose root is itself a MyText, exposing that same view both as the root
 * and as tvItemHyp. There are no child lookups, so bind only rejects a null root and casts it.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calnera.calcpro.R;
import com.calnera.calcpro.view.MyText;

public final class SigleHypBinding implements ViewBinding {
  @NonNull
  private final MyText rootView;

  /**
   * Refers to the same object as rootView, since the layout consists of this single view.
   */
  @NonNull
  public final MyText tvItemHyp;

  private SigleHypBinding(@NonNull MyText rootView, @NonNull MyText tvItemHyp) {
    this.rootView = rootView;
    this.tvItemHyp = tvItemHyp;
  }

  @Override
  @NonNull
  public MyText getRoot() {
    return rootView;
  }

  @NonNull
  public static SigleHypBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SigleHypBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.sigle_hyp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SigleHypBinding bind(@NonNull View rootView) {
    // Explicit because there is no child lookup that would otherwise fail on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a MyText throws ClassCastException here; no id-based error exists for
    // this layout.
    MyText tvItemHyp = (MyText) rootView;

    return new SigleHypBinding((MyText) rootView, tvItemHyp);
  }
}
