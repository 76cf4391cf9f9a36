/*
 * Binds a menu layout whose root view is itself a ListView, so the root and lvMenu refer to the
 * same object and no child lookup is needed. Both inflate methods go through bind.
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

public final class LayoutMenuSubBinding implements ViewBinding {
  @NonNull
  private final ListView rootView;

  @NonNull
  public final ListView lvMenu;

  private LayoutMenuSubBinding(@NonNull ListView rootView, @NonNull ListView lvMenu) {
    this.rootView = rootView;
    this.lvMenu = lvMenu;
  }

  @Override
  @NonNull
  public ListView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_menu_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuSubBinding bind(@NonNull View rootView) {
    // Passing null fails here with the message rootView, before either cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both casts apply to the same view, so getRoot and lvMenu give the same ListView instance. A
    // root of any other type throws ClassCastException here.
    ListView lvMenu = (ListView) rootView;
    ListView rootView_ = (ListView) rootView;

    return new LayoutMenuSubBinding(rootView_, lvMenu);
  }
}
