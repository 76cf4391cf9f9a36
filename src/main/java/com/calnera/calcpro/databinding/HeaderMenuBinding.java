/*
 * Wraps the header_menu layout, a LinearLayout root with one required MyText child under id
 * lib_header_menu. bind checks that single id and either builds the binding or throws a
 * NullPointerException naming it.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;
import com.calnera.calcpro.view.MyText;

public final class HeaderMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyText libHeaderMenu;

  private HeaderMenuBinding(@NonNull LinearLayout rootView, @NonNull MyText libHeaderMenu) {
    this.rootView = rootView;
    this.libHeaderMenu = libHeaderMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the job of adding getRoot() to a container to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderMenuBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break here always means lib_header_menu was not found under the
    // root.
    missingId: {
      id = R.id.lib_header_menu;
      MyText libHeaderMenu = ViewBindings.findChildViewById(rootView, id);
      if (libHeaderMenu == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the inflated root is not a LinearLayout.
      return new HeaderMenuBinding((LinearLayout) rootView, libHeaderMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
