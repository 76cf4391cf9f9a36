/*
 * Wraps the sigle_ptpu layout, whose LinearLayout root holds one MyText child. inflate builds the
 * tree and passes it to bind, which finds item_ptpu and either constructs the binding or throws
 * naming that id. With one child, bind needs no labeled block.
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

public final class SiglePtpuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyText itemPtpu;

  private SiglePtpuBinding(@NonNull LinearLayout rootView, @NonNull MyText itemPtpu) {
    this.rootView = rootView;
    this.itemPtpu = itemPtpu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiglePtpuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiglePtpuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root is returned; attaching happens below when requested.
    View root = inflater.inflate(R.layout.sigle_ptpu, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiglePtpuBinding bind(@NonNull View rootView) {
    int id = R.id.item_ptpu;
    MyText itemPtpu = ViewBindings.findChildViewById(rootView, id);
    // Only item_ptpu can be missing, so the exception always names it.
    if (itemPtpu == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout for this cast.
    return new SiglePtpuBinding((LinearLayout) rootView, itemPtpu);
  }
}
