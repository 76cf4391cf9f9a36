/*
 * Binds the sigle_englesymbol layout, a LinearLayout root with one TextView child. inflate creates
 * the views and passes the root to bind, which either returns a binding holding that TextView or
 * throws when the ID item_ptpu is not found under the root.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;

public final class SigleEnglesymbolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemPtpu;

  private SigleEnglesymbolBinding(@NonNull LinearLayout rootView, @NonNull TextView itemPtpu) {
    this.rootView = rootView;
    this.itemPtpu = itemPtpu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SigleEnglesymbolBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds with no parent, so nothing is attached and no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SigleEnglesymbolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root and not parent.
    View root = inflater.inflate(R.layout.sigle_englesymbol, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true; a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SigleEnglesymbolBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.item_ptpu;
      TextView itemPtpu = ViewBindings.findChildViewById(rootView, id);
      if (itemPtpu == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new SigleEnglesymbolBinding((LinearLayout) rootView, itemPtpu);
    }
    // Only one lookup can fail here, so the message always names item_ptpu.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
