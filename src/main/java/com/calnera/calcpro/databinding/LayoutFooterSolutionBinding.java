/*
 * Wraps an inflated footer layout whose root is a RelativeLayout and holds typed references to its
 * image and text children. Callers can inflate the layout through either inflate method or pass an
 * existing view to bind. Both paths end in bind, which finds each child by ID once so later code
 * reads the fields instead of searching the view tree.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;

public final class LayoutFooterSolutionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imageBird;

  @NonNull
  public final TextView tvNote;

  private LayoutFooterSolutionBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imageBird, @NonNull TextView tvNote) {
    this.rootView = rootView;
    this.imageBird = imageBird;
    this.tvNote = tvNote;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFooterSolutionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFooterSolutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached, so parent only supplies layout parameters.
    // Attachment happens on the next line, and a null parent with attachToParent true throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.layout_footer_solution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFooterSolutionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.image_bird;
      AppCompatImageView imageBird = ViewBindings.findChildViewById(rootView, id);
      if (imageBird == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      return new LayoutFooterSolutionBinding((RelativeLayout) rootView, imageBird, tvNote);
    }
    // id still holds the ID whose lookup failed. For example, a missing tv_note gives a message
    // ending in its resource name, in the form package:id/tv_note.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
