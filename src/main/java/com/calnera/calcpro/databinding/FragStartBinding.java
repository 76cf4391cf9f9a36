/*
 * Binds the frag_start layout: a LinearLayout root with next and previous ImageView buttons, a
 * FrameLayout container and a dot layout. The static inflate overloads build the view tree and
 * pass it to bind. bind resolves the four children in order and returns a holder whose final
 * fields point at them, and getRoot returns the root that callers place on screen. bind throws at
 * the first absent child, so a returned holder never carries a null field.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;

public final class FragStartBinding implements ViewBinding {
  /**
   * Returned by getRoot; parentView holds the same reference.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnStartNext;

  @NonNull
  public final ImageView btnStartPrevious;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout layoutDot;

  @NonNull
  public final LinearLayout parentView;

  private FragStartBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnStartNext,
      @NonNull ImageView btnStartPrevious, @NonNull FrameLayout fragmentContainer,
      @NonNull LinearLayout layoutDot, @NonNull LinearLayout parentView) {
    this.rootView = rootView;
    this.btnStartNext = btnStartNext;
    this.btnStartPrevious = btnStartPrevious;
    this.fragmentContainer = fragmentContainer;
    this.layoutDot = layoutDot;
    this.parentView = parentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller must add the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root, not parent. The root is then added
    // explicitly, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragStartBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to report its ID.
    int id;
    missingId: {
      // Lookups run btn_start_next, btn_start_previous, fragment_container, layout_dot. The first
      // null leaves id on that ID and skips the rest.
      id = R.id.btn_start_next;
      ImageView btnStartNext = ViewBindings.findChildViewById(rootView, id);
      if (btnStartNext == null) {
        break missingId;
      }

      id = R.id.btn_start_previous;
      ImageView btnStartPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnStartPrevious == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.layout_dot;
      LinearLayout layoutDot = ViewBindings.findChildViewById(rootView, id);
      if (layoutDot == null) {
        break missingId;
      }

      // The root doubles as parentView. The cast throws ClassCastException if the layout root is
      // not a LinearLayout.
      LinearLayout parentView = (LinearLayout) rootView;

      return new FragStartBinding((LinearLayout) rootView, btnStartNext, btnStartPrevious,
          fragmentContainer, layoutDot, parentView);
    }
    // For example, when fragment_container is absent, the message ends with id/fragment_container,
    // and layout_dot is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
