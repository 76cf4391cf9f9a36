/*
 * Binds the nhapa layout, whose root is itself a MyText2, so there are no descendants to search.
 * bind casts that root once and stores the same object as both rootView and tvA, and inflate
 * builds the tree and delegates to bind.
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

public final class NhapaBinding implements ViewBinding {
  @NonNull
  private final MyText2 rootView;

  @NonNull
  public final MyText2 tvA;

  private NhapaBinding(@NonNull MyText2 rootView, @NonNull MyText2 tvA) {
    this.rootView = rootView;
    this.tvA = tvA;
  }

  @Override
  @NonNull
  public MyText2 getRoot() {
    return rootView;
  }

  @NonNull
  public static NhapaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NhapaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false returns the MyText2 root itself. A true attachToParent needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.nhapa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NhapaBinding bind(@NonNull View rootView) {
    // Without this check a null would pass the casts below and yield a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvA and getRoot() are one object, and the cast throws ClassCastException if the root is not
    // a MyText2.
    MyText2 tvA = (MyText2) rootView;

    return new NhapaBinding((MyText2) rootView, tvA);
  }
}
