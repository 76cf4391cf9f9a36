/*
 * Binds the nhapd layout, whose root view is a MyText2 with no children to look up. bind casts
 * that root and stores it as both rootView and tvD, and inflate builds the view and calls bind on
 * it.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calnera.calcpro.R;
import com.calnera.calcpro.view.MyText2;

public final class NhapdBinding implements ViewBinding {
  @NonNull
  private final MyText2 rootView;

  @NonNull
  public final MyText2 tvD;

  private NhapdBinding(@NonNull MyText2 rootView, @NonNull MyText2 tvD) {
    this.rootView = rootView;
    this.tvD = tvD;
  }

  @Override
  @NonNull
  public MyText2 getRoot() {
    return rootView;
  }

  @NonNull
  public static NhapdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NhapdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false returns the inflated MyText2 rather than parent. When attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.nhapd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NhapdBinding bind(@NonNull View rootView) {
    // The casts below accept null, so this explicit check is the only thing stopping a binding
    // with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvD is the same view that getRoot() returns, and a root that is not a MyText2 throws
    // ClassCastException.
    MyText2 tvD = (MyText2) rootView;

    return new NhapdBinding((MyText2) rootView, tvD);
  }
}
