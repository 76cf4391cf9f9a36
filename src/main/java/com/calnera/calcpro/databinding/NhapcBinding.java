/*
 * Binds the nhapc layout, which consists of a single MyText2 at its root. bind stores that one
 * view twice, as rootView and as tvC, and inflate creates the view and hands it to bind.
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

public final class NhapcBinding implements ViewBinding {
  @NonNull
  private final MyText2 rootView;

  @NonNull
  public final MyText2 tvC;

  private NhapcBinding(@NonNull MyText2 rootView, @NonNull MyText2 tvC) {
    this.rootView = rootView;
    this.tvC = tvC;
  }

  @Override
  @NonNull
  public MyText2 getRoot() {
    return rootView;
  }

  @NonNull
  public static NhapcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NhapcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater returns the MyText2 root rather than parent because attachToRoot is false.
    // Attaching is left to addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.nhapc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NhapcBinding bind(@NonNull View rootView) {
    // Null would survive both casts, so this check is what keeps the fields non-null, and it fails
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvC is the root itself, not a child, so a root of another type throws ClassCastException
    // before any binding is built.
    MyText2 tvC = (MyText2) rootView;

    return new NhapcBinding((MyText2) rootView, tvC);
  }
}
