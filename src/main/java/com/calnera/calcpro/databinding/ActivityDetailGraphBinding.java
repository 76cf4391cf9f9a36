/*
 * Holds direct references to the views of the activity_detail_graph layout so callers skip
 * repeated id lookups. Either inflate overload builds the tree and hands it to bind, or a caller
 * passes bind an already inflated root. bind finds every required child by id and constructs the
 * holder only when all of them are present. The fields are final and set once, so a holder stays
 * tied to the tree it was bound to.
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

import com.google.android.material.card.MaterialCardView;
import com.calnera.calcpro.R;
import com.calnera.calcpro.graph.GraphSurfaceView;

public final class ActivityDetailGraphBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView acBack;

  @NonNull
  public final LinearLayout detailsContainer;

  @NonNull
  public final MaterialCardView detailsSheet;

  @NonNull
  public final TextView detailsTitle;

  @NonNull
  public final GraphSurfaceView graphView;

  /**
   * Same object as rootView; bind fills it from the root itself rather than from a lookup.
   */
  @NonNull
  public final LinearLayout layoutDetail;

  private ActivityDetailGraphBinding(@NonNull LinearLayout rootView, @NonNull ImageView acBack,
      @NonNull LinearLayout detailsContainer, @NonNull MaterialCardView detailsSheet,
      @NonNull TextView detailsTitle, @NonNull GraphSurfaceView graphView,
      @NonNull LinearLayout layoutDetail) {
    this.rootView = rootView;
    this.acBack = acBack;
    this.detailsContainer = detailsContainer;
    this.detailsSheet = detailsSheet;
    this.detailsTitle = detailsTitle;
    this.graphView = graphView;
    this.layoutDetail = layoutDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout root rather than the parent, which is what
    // bind needs. The parent still supplies layout params, and attaching is done below.
    View root = inflater.inflate(R.layout.activity_detail_graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailGraphBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each id is assigned before its lookup, so after a break id holds the first missing view in
      // this order. For example, if both ac_back and graphView are absent, the message names
      // ac_back.
      id = R.id.ac_back;
      ImageView acBack = ViewBindings.findChildViewById(rootView, id);
      if (acBack == null) {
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

      // findChildViewById searches only below the root and never matches the root itself, so the
      // root is cast here instead. A root that is not a LinearLayout throws ClassCastException.
      LinearLayout layoutDetail = (LinearLayout) rootView;

      return new ActivityDetailGraphBinding((LinearLayout) rootView, acBack, detailsContainer,
          detailsSheet, detailsTitle, graphView, layoutDetail);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
