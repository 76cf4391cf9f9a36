/*
 * Binds a paste layout rooted in a LinearLayout containing one ListView found by lv_paste. Both
 * inflate methods build the view and hand it to bind, which finds lv_paste once and stores it in
 * lvPaste.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;

public final class LayoutPasteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvPaste;

  private LayoutPasteBinding(@NonNull LinearLayout rootView, @NonNull ListView lvPaste) {
    this.rootView = rootView;
    this.lvPaste = lvPaste;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPasteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPasteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters. The view joins parent only through
    // addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_paste, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPasteBinding bind(@NonNull View rootView) {
    // The required child is looked up; a missing ID is reported.
    int id;
    missingId: {
      id = R.id.lv_paste;
      // The lookup result is assigned to a ListView variable, so a view with ID lv_paste of any
      // other type throws ClassCastException here instead of reaching the missing-ID path.
      ListView lvPaste = ViewBindings.findChildViewById(rootView, id);
      if (lvPaste == null) {
        break missingId;
      }

      return new LayoutPasteBinding((LinearLayout) rootView, lvPaste);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
