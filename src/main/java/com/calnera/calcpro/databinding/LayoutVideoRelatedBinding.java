/*
 * Binds the layout_video_related layout, whose only required view is the child layoutVideoRelated;
 * bind finds it or throws, and the inflate overloads inflate the layout and then call bind.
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

public final class LayoutVideoRelatedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutVideoRelated;

  private LayoutVideoRelatedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutVideoRelated) {
    this.rootView = rootView;
    this.layoutVideoRelated = layoutVideoRelated;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoRelatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoRelatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root; attaching is done below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_video_related, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoRelatedBinding bind(@NonNull View rootView) {
    // Searches the children of the root, so a root carrying this id would not match; a view of
    // another class throws ClassCastException on this assignment.
    LinearLayout layoutVideoRelated = ViewBindings.findChildViewById(rootView, R.id.layout_video_related);
    if (layoutVideoRelated == null) {
      String missingId = rootView.getResources().getResourceName(R.id.layout_video_related);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast to LinearLayout, which throws ClassCastException if it is another class.
    return new LayoutVideoRelatedBinding((LinearLayout) rootView, layoutVideoRelated);
  }
}
