/*
 * Binds the views of the frag_graph_statistic layout to typed fields, so callers reach them
 * without doing their own lookups. Both inflate methods build the layout from its resource and
 * hand the root to bind, which can also be called directly with a root inflated elsewhere. bind
 * fills thirteen public fields, twelve by id lookup and parentView from the root itself. It either
 * returns a binding with every field set or throws on the first view it cannot find. rootView and
 * parentView end up as the same RelativeLayout.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;
import com.calnera.calcpro.graph.DrawingSurface;
import com.calnera.calcpro.view.MyText;
import com.calnera.calcpro.view.MyText2;

public final class FragGraphStatisticBinding implements ViewBinding {
  /**
   * Root of the inflated layout; getRoot returns it, and bind stores the same object in
   * parentView.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView acBack;

  @NonNull
  public final MyText btnOpenLayoutInputX;

  @NonNull
  public final MyText2 btnOpenListChiSoGraph;

  @NonNull
  public final ImageView btnRevertScale;

  @NonNull
  public final DrawingSurface drawingSurfaceView;

  @NonNull
  public final EditText edtInputX;

  @NonNull
  public final TextView equationTitleStatistic;

  @NonNull
  public final RelativeLayout layoutAcBar;

  @NonNull
  public final LinearLayout layoutInputX;

  @NonNull
  public final ListView lvDataGraph;

  /**
   * Not looked up by id: bind assigns the root cast to RelativeLayout, so this is the same object
   * as rootView.
   */
  @NonNull
  public final RelativeLayout parentView;

  @NonNull
  public final TextView titleActionbar;

  @NonNull
  public final TextView tvValueY;

  /**
   * Private, so instances come only from bind, which passes a found view for every argument.
   */
  private FragGraphStatisticBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView acBack, @NonNull MyText btnOpenLayoutInputX,
      @NonNull MyText2 btnOpenListChiSoGraph, @NonNull ImageView btnRevertScale,
      @NonNull DrawingSurface drawingSurfaceView, @NonNull EditText edtInputX,
      @NonNull TextView equationTitleStatistic, @NonNull RelativeLayout layoutAcBar,
      @NonNull LinearLayout layoutInputX, @NonNull ListView lvDataGraph,
      @NonNull RelativeLayout parentView, @NonNull TextView titleActionbar,
      @NonNull TextView tvValueY) {
    this.rootView = rootView;
    this.acBack = acBack;
    this.btnOpenLayoutInputX = btnOpenLayoutInputX;
    this.btnOpenListChiSoGraph = btnOpenListChiSoGraph;
    this.btnRevertScale = btnRevertScale;
    this.drawingSurfaceView = drawingSurfaceView;
    this.edtInputX = edtInputX;
    this.equationTitleStatistic = equationTitleStatistic;
    this.layoutAcBar = layoutAcBar;
    this.layoutInputX = layoutInputX;
    this.lvDataGraph = lvDataGraph;
    this.parentView = parentView;
    this.titleActionbar = titleActionbar;
    this.tvValueY = tvValueY;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static FragGraphStatisticBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragGraphStatisticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attachToRoot
    // is false, so any attaching happens in the branch below.
    View root = inflater.inflate(R.layout.frag_graph_statistic, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragGraphStatisticBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if ac_back is found but btn_open_layout_input_x is not, id holds
    // R.id.btn_open_layout_input_x at the break, the exception names that view, and the lookups
    // after it never run.
    missingId: {
      id = R.id.ac_back;
      // Each result is assigned to its declared type, so a view of another class under this id
      // throws ClassCastException here instead of breaking out.
      AppCompatImageView acBack = ViewBindings.findChildViewById(rootView, id);
      if (acBack == null) {
        break missingId;
      }

      id = R.id.btn_open_layout_input_x;
      MyText btnOpenLayoutInputX = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenLayoutInputX == null) {
        break missingId;
      }

      id = R.id.btn_open_list_chi_so_graph;
      MyText2 btnOpenListChiSoGraph = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenListChiSoGraph == null) {
        break missingId;
      }

      id = R.id.btn_revert_scale;
      ImageView btnRevertScale = ViewBindings.findChildViewById(rootView, id);
      if (btnRevertScale == null) {
        break missingId;
      }

      id = R.id.drawingSurfaceView;
      DrawingSurface drawingSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (drawingSurfaceView == null) {
        break missingId;
      }

      id = R.id.edt_input_x;
      EditText edtInputX = ViewBindings.findChildViewById(rootView, id);
      if (edtInputX == null) {
        break missingId;
      }

      id = R.id.equation_title_statistic;
      TextView equationTitleStatistic = ViewBindings.findChildViewById(rootView, id);
      if (equationTitleStatistic == null) {
        break missingId;
      }

      id = R.id.layout_ac_bar;
      RelativeLayout layoutAcBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAcBar == null) {
        break missingId;
      }

      id = R.id.layout_input_x;
      LinearLayout layoutInputX = ViewBindings.findChildViewById(rootView, id);
      if (layoutInputX == null) {
        break missingId;
      }

      id = R.id.lv_data_graph;
      ListView lvDataGraph = ViewBindings.findChildViewById(rootView, id);
      if (lvDataGraph == null) {
        break missingId;
      }

      // Takes the root itself rather than a child, so no id check applies; the cast throws
      // ClassCastException if the given root is not a RelativeLayout.
      RelativeLayout parentView = (RelativeLayout) rootView;

      id = R.id.title_actionbar;
      TextView titleActionbar = ViewBindings.findChildViewById(rootView, id);
      if (titleActionbar == null) {
        break missingId;
      }

      id = R.id.tv_value_y;
      TextView tvValueY = ViewBindings.findChildViewById(rootView, id);
      if (tvValueY == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded, so no field of the new binding is null.
      return new FragGraphStatisticBinding((RelativeLayout) rootView, acBack, btnOpenLayoutInputX,
          btnOpenListChiSoGraph, btnRevertScale, drawingSurfaceView, edtInputX,
          equationTitleStatistic, layoutAcBar, layoutInputX, lvDataGraph, parentView,
          titleActionbar, tvValueY);
    }
    // Turns the integer id into its full resource name in package:type/entry form, for example
    // com.calnera.calcpro:id/tv_value_y.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
