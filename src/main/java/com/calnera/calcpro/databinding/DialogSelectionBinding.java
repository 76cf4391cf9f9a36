/*
 * Binds the dialog_selection layout's AppCompatImageView and ListView to final fields under a
 * LinearLayout root. inflate builds the tree and passes its root to bind, which requires both ids
 * and throws NullPointerException naming the first one missing.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;

public final class DialogSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView icClose;

  @NonNull
  public final ListView lvSelection;

  private DialogSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView icClose, @NonNull ListView lvSelection) {
    this.rootView = rootView;
    this.icClose = icClose;
    this.lvSelection = lvSelection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are not applied until the caller
    // attaches getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // With only two lookups, a missing ic_close is reported even when lv_selection is also absent,
    // because the check stops at the first failure.
    missingId: {
      id = R.id.ic_close;
      AppCompatImageView icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.lv_selection;
      ListView lvSelection = ViewBindings.findChildViewById(rootView, id);
      if (lvSelection == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root, and it is reached only after both lookups return
      // non-null.
      return new DialogSelectionBinding((LinearLayout) rootView, icClose, lvSelection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
