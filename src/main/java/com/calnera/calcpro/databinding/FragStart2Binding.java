/*
 * Binds the frag_start2 layout, whose LinearLayout root holds a graph view, a details sheet with
 * its title and container, an upgrade text and an inner layout. inflate builds the view tree from
 * the layout resource, can add it to a parent, and hands it to bind. bind looks up six required
 * children in a fixed order and stores them, with the root, in final public fields. The fields are
 * set once and never refreshed, so later changes to the tree are not reflected in the holder.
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

import com.google.android.material.card.MaterialCardView;
import com.calnera.calcpro.R;
import com.calnera.calcpro.graph.GraphSurfaceView;

public final class FragStart2Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; parentView holds the same reference.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView desUpgrade;

  @NonNull
  public final LinearLayout detailsContainer;

  @NonNull
  public final MaterialCardView detailsSheet;

  @NonNull
  public final TextView detailsTitle;

  @NonNull
  public final GraphSurfaceView graphView;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout parentView;

  private FragStart2Binding(@NonNull LinearLayout rootView, @NonNull TextView desUpgrade,
      @NonNull LinearLayout detailsContainer, @NonNull MaterialCardView detailsSheet,
      @NonNull TextView detailsTitle, @NonNull GraphSurfaceView graphView,
      @NonNull LinearLayout layout1, @NonNull LinearLayout parentView) {
    this.rootView = rootView;
    this.desUpgrade = desUpgrade;
    this.detailsContainer = detailsContainer;
    this.detailsSheet = detailsSheet;
    this.detailsTitle = detailsTitle;
    this.graphView = graphView;
    this.layout1 = layout1;
    this.parentView = parentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragStart2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the XML root have no container to produce
    // params for, so they are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragStart2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so inflate returns the layout's own root,
    // which bind needs. The view is added with addView instead, and parent must be non-null when
    // the flag is true.
    View root = inflater.inflate(R.layout.frag_start2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragStart2Binding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to report its ID.
    int id;
    missingId: {
      // Lookups run in this order: des_upgrade, detailsContainer, detailsSheet, detailsTitle,
      // graphView, layout1. The first null skips the rest, so only one missing view is reported
      // per call, even when several are absent.
      id = R.id.des_upgrade;
      TextView desUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (desUpgrade == null) {
        break missingId;
      }

      id = R.id.detailsContainer;
      LinearLayout detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = R.id.detailsSheet;
      MaterialCardView detailsSheet = ViewBindings.findChildViewById(rootView, id);
      if (detailsSheet == null) {
        break missingId;
      }

      id = R.id.detailsTitle;
      TextView detailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailsTitle == null) {
        break missingId;
      }

      id = R.id.graphView;
      GraphSurfaceView graphView = ViewBindings.findChildViewById(rootView, id);
      if (graphView == null) {
        break missingId;
      }

      id = R.id.layout1;
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout and reused as parentView, so rootView and parentView are
      // one object.
      LinearLayout parentView = (LinearLayout) rootView;

      return new FragStart2Binding((LinearLayout) rootView, desUpgrade, detailsContainer,
          detailsSheet, detailsTitle, graphView, layout1, parentView);
    }
    // Reached only through break. For example, if detailsSheet is absent, id is R.id.detailsSheet
    // and the message ends with id/detailsSheet.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
