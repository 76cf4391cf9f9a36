/*
 * Holds typed references to the views of the activity_solve_plus layout, a RelativeLayout root
 * that includes a MyMathHis view and several text views. bind looks up eight children in a fixed
 * order and builds the binding only if every one is found. Otherwise it throws
 * NullPointerException with the name of the first absent ID. The inflate overloads inflate the
 * layout unattached, add it to parent when asked, and delegate to bind; parentView is the root
 * itself.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;
import com.calnera.calcpro.grapfic.MyMathHis;

public final class ActivitySolvePlusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView acBack;

  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final TextView errorNetwork;

  @NonNull
  public final LinearLayout layoutNotNetwork;

  @NonNull
  public final LinearLayout layoutSolutions;

  @NonNull
  public final MyMathHis mathEquation;

  @NonNull
  public final RelativeLayout parentView;

  @NonNull
  public final RelativeLayout progressLoadData;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Private, so instances exist only through bind and every field is non-null.
   */
  private ActivitySolvePlusBinding(@NonNull RelativeLayout rootView, @NonNull ImageView acBack,
      @NonNull TextView btnRetry, @NonNull TextView errorNetwork,
      @NonNull LinearLayout layoutNotNetwork, @NonNull LinearLayout layoutSolutions,
      @NonNull MyMathHis mathEquation, @NonNull RelativeLayout parentView,
      @NonNull RelativeLayout progressLoadData, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.acBack = acBack;
    this.btnRetry = btnRetry;
    this.errorNetwork = errorNetwork;
    this.layoutNotNetwork = layoutNotNetwork;
    this.layoutSolutions = layoutSolutions;
    this.mathEquation = mathEquation;
    this.parentView = parentView;
    this.progressLoadData = progressLoadData;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySolvePlusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never asked to attach, so parent only supplies layout parameters. When
   * attachToParent is true, parent must be non-null for addView.
   */
  @NonNull
  public static ActivitySolvePlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_solve_plus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySolvePlusBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is assigned ahead of each lookup, so a break leaves it naming the failed ID. If
      // math_equation is absent, five lookups pass and the exception names math_equation.
      id = R.id.ac_back;
      ImageView acBack = ViewBindings.findChildViewById(rootView, id);
      if (acBack == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.error_network;
      TextView errorNetwork = ViewBindings.findChildViewById(rootView, id);
      if (errorNetwork == null) {
        break missingId;
      }

      id = R.id.layout_not_network;
      LinearLayout layoutNotNetwork = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotNetwork == null) {
        break missingId;
      }

      id = R.id.layout_solutions;
      LinearLayout layoutSolutions = ViewBindings.findChildViewById(rootView, id);
      if (layoutSolutions == null) {
        break missingId;
      }

      id = R.id.math_equation;
      // The local's type is the cast target of the generic lookup. A view under math_equation that
      // is not a MyMathHis throws ClassCastException, not the missing-view exception.
      MyMathHis mathEquation = ViewBindings.findChildViewById(rootView, id);
      if (mathEquation == null) {
        break missingId;
      }

      // No lookup: this is the root cast to RelativeLayout, and it leaves id unchanged for the
      // checks that follow.
      RelativeLayout parentView = (RelativeLayout) rootView;

      id = R.id.progress_load_data;
      RelativeLayout progressLoadData = ViewBindings.findChildViewById(rootView, id);
      if (progressLoadData == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // btnRetry, errorNetwork and tvEmpty share the TextView type, so the argument order must
      // match the constructor or views land in the wrong fields.
      return new ActivitySolvePlusBinding((RelativeLayout) rootView, acBack, btnRetry, errorNetwork,
          layoutNotNetwork, layoutSolutions, mathEquation, parentView, progressLoadData, tvEmpty);
    }
    // Converts the ID to its package:id/entry name so the message identifies the layout ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
