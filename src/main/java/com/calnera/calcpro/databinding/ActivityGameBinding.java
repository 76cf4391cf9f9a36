/*
 * Wraps the activity_game layout, whose root is a LinearLayout, and exposes its back image and
 * frame container as typed fields. The inflate overloads build the tree and delegate to bind. bind
 * requires both children and throws a NullPointerException naming the first absent id, checking
 * ac_back before frame.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;

public final class ActivityGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView acBack;

  @NonNull
  public final FrameLayout frame;

  private ActivityGameBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView acBack,
      @NonNull FrameLayout frame) {
    this.rootView = rootView;
    this.acBack = acBack;
    this.frame = frame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root; attaching happens below only
    // on request.
    View root = inflater.inflate(R.layout.activity_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // id is updated before each lookup so the exception below can name exactly which view was
      // absent.
      id = R.id.ac_back;
      AppCompatImageView acBack = ViewBindings.findChildViewById(rootView, id);
      if (acBack == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout; anything else throws
      // ClassCastException instead of the missing-view error.
      return new ActivityGameBinding((LinearLayout) rootView, acBack, frame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
