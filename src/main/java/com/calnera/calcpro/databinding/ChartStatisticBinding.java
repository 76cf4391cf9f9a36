/*
 * Binds the chart_statistic layout: a LinearLayout root holding a back image, a DrawingSurface and
 * a title text view. inflate builds the tree from the layout resource and hands it to bind. bind
 * looks up the three child views in a fixed order and throws on the first one missing, naming its
 * resource. The root is exposed twice, through getRoot and as parentView.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;
import com.calnera.calcpro.graph.DrawingSurface;

public final class ChartStatisticBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView acBack;

  /**
   * The view under drawingSurfaceView must be a DrawingSurface or a subclass, or the assignment in
   * bind fails with ClassCastException.
   */
  @NonNull
  public final DrawingSurface drawingSurfaceView;

  /**
   * The root itself, not a separate child; bind fills it by casting rootView.
   */
  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final TextView titleActionbar;

  private ChartStatisticBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView acBack, @NonNull DrawingSurface drawingSurfaceView,
      @NonNull LinearLayout parentView, @NonNull TextView titleActionbar) {
    this.rootView = rootView;
    this.acBack = acBack;
    this.drawingSurfaceView = drawingSurfaceView;
    this.parentView = parentView;
    this.titleActionbar = titleActionbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChartStatisticBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChartStatisticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chart_statistic, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChartStatisticBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ac_back;
      AppCompatImageView acBack = ViewBindings.findChildViewById(rootView, id);
      if (acBack == null) {
        break missingId;
      }

      id = R.id.drawingSurfaceView;
      DrawingSurface drawingSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (drawingSurfaceView == null) {
        break missingId;
      }

      // No lookup and no change to id here, so a failure at the title step still reports
      // title_actionbar.
      LinearLayout parentView = (LinearLayout) rootView;

      id = R.id.title_actionbar;
      TextView titleActionbar = ViewBindings.findChildViewById(rootView, id);
      if (titleActionbar == null) {
        break missingId;
      }

      return new ChartStatisticBinding((LinearLayout) rootView, acBack, drawingSurfaceView,
          parentView, titleActionbar);
    }
    // Reached only through a break. id names the view that was absent, so a missing
    // drawingSurfaceView gives a message ending in id/drawingSurfaceView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
