/*
 * Wraps the sigle_rcl layout, whose LinearLayout root holds one MyTextResult child. inflate
 * creates the tree and hands it to bind, which finds item_rcl and either builds the binding or
 * throws naming that id. bind is a single check because only one child is required.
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
import com.calnera.calcpro.view.MyTextResult;

public final class SigleRclBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTextResult itemRcl;

  private SigleRclBinding(@NonNull LinearLayout rootView, @NonNull MyTextResult itemRcl) {
    this.rootView = rootView;
    this.itemRcl = itemRcl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SigleRclBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SigleRclBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater so this call always returns the layout root.
    View root = inflater.inflate(R.layout.sigle_rcl, parent, false);
    if (attachToParent) {
      // attachToParent true requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SigleRclBinding bind(@NonNull View rootView) {
    int id = R.id.item_rcl;
    MyTextResult itemRcl = ViewBindings.findChildViewById(rootView, id);
    // A failed lookup always reports item_rcl, the only id searched.
    if (itemRcl == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires a LinearLayout root.
    return new SigleRclBinding((LinearLayout) rootView, itemRcl);
  }
}
