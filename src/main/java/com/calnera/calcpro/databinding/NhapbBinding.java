/*
 * Binds the nhapb layout, whose sole view is its MyText2 root. bind casts that root and keeps it
 * both as rootView and as tvB, and inflate inflates the layout and passes the result to bind.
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

public final class NhapbBinding implements ViewBinding {
  @NonNull
  private final MyText2 rootView;

  @NonNull
  public final MyText2 tvB;

  private NhapbBinding(@NonNull MyText2 rootView, @NonNull MyText2 tvB) {
    this.rootView = rootView;
    this.tvB = tvB;
  }

  @Override
  @NonNull
  public MyText2 getRoot() {
    return rootView;
  }

  @NonNull
  public static NhapbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NhapbBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached so that root is the MyText2 itself. addView then attaches it and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.nhapb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NhapbBinding bind(@NonNull View rootView) {
    // Guards the case that no lookup covers: a null root would otherwise cast cleanly and produce
    // null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same object backs tvB and getRoot(), and any root that is not a MyText2 throws
    // ClassCastException here.
    MyText2 tvB = (MyText2) rootView;

    return new NhapbBinding((MyText2) rootView, tvB);
  }
}
