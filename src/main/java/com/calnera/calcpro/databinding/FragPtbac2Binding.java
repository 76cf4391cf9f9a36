/*
 * Gives named, typed access to the views in the frag_ptbac2 layout: three text views, a MyMath
 * view, a MyMathAll view, a result container, a plain View, a title and the root. bind resolves
 * each child by id in order and gives up at the first one missing. Either inflate overload
 * inflates the layout without attaching, adds it only on request, and then calls bind. Every field
 * is final and set only through the private constructor.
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

import com.calnera.calcpro.R;
import com.calnera.calcpro.grapfic.MyMath;
import com.calnera.calcpro.grapfic.MyMathAll;

public final class FragPtbac2Binding implements ViewBinding {
  /**
   * Returned by getRoot, and also stored as parentView, so both fields refer to one object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bac2A;

  @NonNull
  public final TextView bac2B;

  @NonNull
  public final TextView bac2C;

  /**
   * Typed as the project's MyMath class; the lookup in bind is typed to match, so its own members
   * need no cast.
   */
  @NonNull
  public final MyMath drawEquation;

  @NonNull
  public final LinearLayout layoutResult;

  /**
   * Held only as View, so just View methods are available without a cast.
   */
  @NonNull
  public final View lineBetween;

  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final MyMathAll solutionsDetail;

  @NonNull
  public final TextView titleActionbar;

  /**
   * Four parameters are TextView (bac2A, bac2B, bac2C, titleActionbar); their position alone
   * decides which field each fills.
   */
  private FragPtbac2Binding(@NonNull LinearLayout rootView, @NonNull TextView bac2A,
      @NonNull TextView bac2B, @NonNull TextView bac2C, @NonNull MyMath drawEquation,
      @NonNull LinearLayout layoutResult, @NonNull View lineBetween,
      @NonNull LinearLayout parentView, @NonNull MyMathAll solutionsDetail,
      @NonNull TextView titleActionbar) {
    this.rootView = rootView;
    this.bac2A = bac2A;
    this.bac2B = bac2B;
    this.bac2C = bac2C;
    this.drawEquation = drawEquation;
    this.layoutResult = layoutResult;
    this.lineBetween = lineBetween;
    this.parentView = parentView;
    this.solutionsDetail = solutionsDetail;
    this.titleActionbar = titleActionbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragPtbac2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPtbac2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, which keeps root as the layout's top view rather than the
    // parent for bind. The later addView does the attaching and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.frag_ptbac2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPtbac2Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      // Lookups run in this fixed order; with bac2_b and title_actionbar both absent, only bac2_b
      // is reported, because the first break ends the block.
      id = R.id.bac2_a;
      TextView bac2A = ViewBindings.findChildViewById(rootView, id);
      if (bac2A == null) {
        break missingId;
      }

      id = R.id.bac2_b;
      TextView bac2B = ViewBindings.findChildViewById(rootView, id);
      if (bac2B == null) {
        break missingId;
      }

      id = R.id.bac2_c;
      TextView bac2C = ViewBindings.findChildViewById(rootView, id);
      if (bac2C == null) {
        break missingId;
      }

      id = R.id.draw_equation;
      MyMath drawEquation = ViewBindings.findChildViewById(rootView, id);
      if (drawEquation == null) {
        break missingId;
      }

      id = R.id.layout_result;
      LinearLayout layoutResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutResult == null) {
        break missingId;
      }

      id = R.id.line_between;
      View lineBetween = ViewBindings.findChildViewById(rootView, id);
      if (lineBetween == null) {
        break missingId;
      }

      // The root is cast here rather than looked up; a top view that is not a LinearLayout throws
      // ClassCastException, and only after all six earlier lookups have succeeded.
      LinearLayout parentView = (LinearLayout) rootView;

      id = R.id.solutions_detail;
      MyMathAll solutionsDetail = ViewBindings.findChildViewById(rootView, id);
      if (solutionsDetail == null) {
        break missingId;
      }

      id = R.id.title_actionbar;
      TextView titleActionbar = ViewBindings.findChildViewById(rootView, id);
      if (titleActionbar == null) {
        break missingId;
      }

      // Construction is reached only when every lookup returned non-null, which keeps the @NonNull
      // fields true.
      return new FragPtbac2Binding((LinearLayout) rootView, bac2A, bac2B, bac2C, drawEquation,
          layoutResult, lineBetween, parentView, solutionsDetail, titleActionbar);
    }
    // id still holds the lookup that failed, so the message names that entry in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
