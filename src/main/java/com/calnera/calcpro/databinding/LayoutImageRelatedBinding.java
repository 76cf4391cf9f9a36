/*
 * Binds a layout rooted in a LinearLayout that pairs a text view found by formulas_relate with an
 * image view found by image_related. Both inflate methods end in bind, so a view built elsewhere
 * can be passed to bind directly only if it carries the same IDs.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;

public final class LayoutImageRelatedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView formulasRelate;

  @NonNull
  public final ImageView imageRelated;

  private LayoutImageRelatedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView formulasRelate, @NonNull ImageView imageRelated) {
    this.rootView = rootView;
    this.formulasRelate = formulasRelate;
    this.imageRelated = imageRelated;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImageRelatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImageRelatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off in every case, so addView below is the only place the view
    // joins parent. An attachToParent value of true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_image_related, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImageRelatedBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      // formulas_relate is checked before image_related, so if both are missing the exception
      // names formulas_relate.
      id = R.id.formulas_relate;
      TextView formulasRelate = ViewBindings.findChildViewById(rootView, id);
      if (formulasRelate == null) {
        break missingId;
      }

      id = R.id.image_related;
      ImageView imageRelated = ViewBindings.findChildViewById(rootView, id);
      if (imageRelated == null) {
        break missingId;
      }

      return new LayoutImageRelatedBinding((LinearLayout) rootView, formulasRelate, imageRelated);
    }
    // getResourceName turns the integer ID into a readable name for the message, for example
    // package:id/image_related when only the image is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
