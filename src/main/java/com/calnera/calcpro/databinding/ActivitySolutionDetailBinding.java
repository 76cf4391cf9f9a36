/*
 * Holds typed references to the views of the activity_solution_detail layout, whose root is a
 * RelativeLayout. The inflate overloads inflate that layout without attaching it, add it to parent
 * when asked, then pass the root to bind. bind looks up eight children in a fixed order and builds
 * the binding only if all are found; otherwise it throws NullPointerException naming the first
 * absent ID. parentView is the root itself, so it and getRoot return the same object.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;

public final class ActivitySolutionDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView acBack;

  @NonNull
  public final AppCompatImageView acLanguage;

  @NonNull
  public final RelativeLayout barDetail;

  @NonNull
  public final LinearLayout layoutNotNetwork;

  @NonNull
  public final RelativeLayout layoutNotNetworkParent;

  @NonNull
  public final LinearLayout layoutSolutions;

  @NonNull
  public final RelativeLayout parentView;

  @NonNull
  public final RelativeLayout progressLoadData;

  @NonNull
  public final TextView titleActionbar;

  /**
   * Only bind calls this, after every child has been checked, so the fields need no null checks of
   * their own.
   */
  private ActivitySolutionDetailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView acBack,
      @NonNull AppCompatImageView acLanguage, @NonNull RelativeLayout barDetail,
      @NonNull LinearLayout layoutNotNetwork, @NonNull RelativeLayout layoutNotNetworkParent,
      @NonNull LinearLayout layoutSolutions, @NonNull RelativeLayout parentView,
      @NonNull RelativeLayout progressLoadData, @NonNull TextView titleActionbar) {
    this.rootView = rootView;
    this.acBack = acBack;
    this.acLanguage = acLanguage;
    this.barDetail = barDetail;
    this.layoutNotNetwork = layoutNotNetwork;
    this.layoutNotNetworkParent = layoutNotNetworkParent;
    this.layoutSolutions = layoutSolutions;
    this.parentView = parentView;
    this.progressLoadData = progressLoadData;
    this.titleActionbar = titleActionbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySolutionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true and parent is null, addView throws NullPointerException. If it is
   * false, parent only supplies layout parameters during inflation.
   */
  @NonNull
  public static ActivitySolutionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_solution_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout, because it is cast twice: once for rootView and once for
   * parentView.
   */
  @NonNull
  public static ActivitySolutionDetailBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Setting id before each lookup keeps it pointing at the ID that failed once a break leaves
      // the block. If ac_language is absent, ac_back passes and id still equals R.id.ac_language
      // at the throw.
      id = R.id.ac_back;
      ImageView acBack = ViewBindings.findChildViewById(rootView, id);
      if (acBack == null) {
        break missingId;
      }

      id = R.id.ac_language;
      AppCompatImageView acLanguage = ViewBindings.findChildViewById(rootView, id);
      if (acLanguage == null) {
        break missingId;
      }

      id = R.id.bar_detail;
      RelativeLayout barDetail = ViewBindings.findChildViewById(rootView, id);
      if (barDetail == null) {
        break missingId;
      }

      id = R.id.layout_not_network;
      LinearLayout layoutNotNetwork = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotNetwork == null) {
        break missingId;
      }

      id = R.id.layout_not_network_parent;
      RelativeLayout layoutNotNetworkParent = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotNetworkParent == null) {
        break missingId;
      }

      id = R.id.layout_solutions;
      LinearLayout layoutSolutions = ViewBindings.findChildViewById(rootView, id);
      if (layoutSolutions == null) {
        break missingId;
      }

      // Not a lookup: this is the root itself, cast without a null check. It does not touch id, so
      // a failure at progress_load_data is still reported as that ID.
      RelativeLayout parentView = (RelativeLayout) rootView;

      id = R.id.progress_load_data;
      RelativeLayout progressLoadData = ViewBindings.findChildViewById(rootView, id);
      if (progressLoadData == null) {
        break missingId;
      }

      id = R.id.title_actionbar;
      TextView titleActionbar = ViewBindings.findChildViewById(rootView, id);
      if (titleActionbar == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order. barDetail, layoutNotNetworkParent and
      // progressLoadData share the RelativeLayout type with rootView and parentView, so a swap
      // would still compile.
      return new ActivitySolutionDetailBinding((RelativeLayout) rootView, acBack, acLanguage,
          barDetail, layoutNotNetwork, layoutNotNetworkParent, layoutSolutions, parentView,
          progressLoadData, titleActionbar);
    }
    // Turns the numeric ID into its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
