/*
 * Binds the activity_graph screen, rooted at a ConstraintLayout, to typed fields. These cover its
 * graph surface, list, details sheet, buttons and overlays, plus a nested binding for an included
 * action bar. inflate creates the tree and defers to bind, which resolves the included bar first
 * and then each remaining child in a fixed order. It stops at the first absent view with a
 * NullPointerException that names it. Control passes from this bind into
 * LayoutActionBarBinding.bind, so a failure inside the included layout surfaces from that class
 * rather than this one. Once constructed, the holder's references never change.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.calnera.calcpro.R;
import com.calnera.calcpro.graph.GraphSurfaceView;

public final class ActivityGraphBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding object rather than a view, so the bar's own children are reached through it,
   * and barGraph.getRoot() gives the bar itself.
   */
  @NonNull
  public final LayoutActionBarBinding barGraph;

  @NonNull
  public final MaterialButton btnAdd;

  @NonNull
  public final ImageView btnCloseDetails;

  @NonNull
  public final MaterialButton btnToggle;

  @NonNull
  public final LinearLayout detailsContainer;

  @NonNull
  public final MaterialCardView detailsSheet;

  @NonNull
  public final TextView detailsTitle;

  @NonNull
  public final GraphSurfaceView graphView;

  @NonNull
  public final FrameLayout loadingOverlay;

  @NonNull
  public final FrameLayout panel;

  @NonNull
  public final RecyclerView rvGraphs;

  @NonNull
  public final TextView titleActionbar;

  private ActivityGraphBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutActionBarBinding barGraph, @NonNull MaterialButton btnAdd,
      @NonNull ImageView btnCloseDetails, @NonNull MaterialButton btnToggle,
      @NonNull LinearLayout detailsContainer, @NonNull MaterialCardView detailsSheet,
      @NonNull TextView detailsTitle, @NonNull GraphSurfaceView graphView,
      @NonNull FrameLayout loadingOverlay, @NonNull FrameLayout panel,
      @NonNull RecyclerView rvGraphs, @NonNull TextView titleActionbar) {
    this.rootView = rootView;
    this.barGraph = barGraph;
    this.btnAdd = btnAdd;
    this.btnCloseDetails = btnCloseDetails;
    this.btnToggle = btnToggle;
    this.detailsContainer = detailsContainer;
    this.detailsSheet = detailsSheet;
    this.detailsTitle = detailsTitle;
    this.graphView = graphView;
    this.loadingOverlay = loadingOverlay;
    this.panel = panel;
    this.rvGraphs = rvGraphs;
    this.titleActionbar = titleActionbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root, which bind needs. With true it
    // would return the parent, and bind would cast the wrong view.
    View root = inflater.inflate(R.layout.activity_graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGraphBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The included bar is first found as a plain View, so a missing bar reports bar_graph here
      // before the nested bind is tried.
      id = R.id.bar_graph;
      View barGraph = ViewBindings.findChildViewById(rootView, id);
      if (barGraph == null) {
        break missingId;
      }
      // The nested bind runs its own checks on the bar's children and throws from there if one is
      // missing, before any later id in this method is examined.
      LayoutActionBarBinding binding_barGraph = LayoutActionBarBinding.bind(barGraph);

      // Lookups continue in a fixed order; when several views are absent, only the first in this
      // sequence is reported.
      id = R.id.btnAdd;
      MaterialButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnCloseDetails;
      ImageView btnCloseDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseDetails == null) {
        break missingId;
      }

      id = R.id.btnToggle;
      MaterialButton btnToggle = ViewBindings.findChildViewById(rootView, id);
      if (btnToggle == null) {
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

      id = R.id.loadingOverlay;
      FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.panel;
      FrameLayout panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.rvGraphs;
      RecyclerView rvGraphs = ViewBindings.findChildViewById(rootView, id);
      if (rvGraphs == null) {
        break missingId;
      }

      id = R.id.title_actionbar;
      TextView titleActionbar = ViewBindings.findChildViewById(rootView, id);
      if (titleActionbar == null) {
        break missingId;
      }

      // Every lookup has succeeded by here. The root cast requires the layout's top element to be
      // a ConstraintLayout, or it throws ClassCastException.
      return new ActivityGraphBinding((ConstraintLayout) rootView, binding_barGraph, btnAdd,
          btnCloseDetails, btnToggle, detailsContainer, detailsSheet, detailsTitle, graphView,
          loadingOverlay, panel, rvGraphs, titleActionbar);
    }
    // Reached only via a break, with id still holding the view that failed; getResourceName turns
    // it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
