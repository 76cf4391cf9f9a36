/*
 * Binds the activity_input layout, a RelativeLayout root whose children include a MyMath view, the
 * banphim_full container, two image arrows and two Material buttons. inflate produces the tree and
 * passes it to bind, which verifies every required child. The holder is constructed only once all
 * six are present. The first absent id in bind's order is named in a NullPointerException.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.calnera.calcpro.R;
import com.calnera.calcpro.grapfic.MyMath;

public final class ActivityInputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton acCancel;

  @NonNull
  public final LinearLayout banphimFull;

  @NonNull
  public final ImageView btnLeft;

  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final ImageView btnRight;

  /**
   * Assigning the lookup result to MyMath throws ClassCastException if the view at draw_graph is
   * of another class.
   */
  @NonNull
  public final MyMath drawGraph;

  private ActivityInputBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton acCancel,
      @NonNull LinearLayout banphimFull, @NonNull ImageView btnLeft, @NonNull MaterialButton btnOk,
      @NonNull ImageView btnRight, @NonNull MyMath drawGraph) {
    this.rootView = rootView;
    this.acCancel = acCancel;
    this.banphimFull = banphimFull;
    this.btnLeft = btnLeft;
    this.btnOk = btnOk;
    this.btnRight = btnRight;
    this.drawGraph = drawGraph;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root that bind expects; the view is
    // attached to the parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // id is reassigned before each lookup so a break leaves the failing id behind for the
      // message.
      id = R.id.ac_cancel;
      MaterialButton acCancel = ViewBindings.findChildViewById(rootView, id);
      if (acCancel == null) {
        break missingId;
      }

      id = R.id.banphim_full;
      LinearLayout banphimFull = ViewBindings.findChildViewById(rootView, id);
      if (banphimFull == null) {
        break missingId;
      }

      id = R.id.btnLeft;
      ImageView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btnOk;
      MaterialButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btnRight;
      ImageView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.draw_graph;
      MyMath drawGraph = ViewBindings.findChildViewById(rootView, id);
      if (drawGraph == null) {
        break missingId;
      }

      // All six children have been found; the root cast requires a RelativeLayout at the top of
      // the layout.
      return new ActivityInputBinding((RelativeLayout) rootView, acCancel, banphimFull, btnLeft,
          btnOk, btnRight, drawGraph);
    }
    // getResourceName renders the failing id as a readable name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
