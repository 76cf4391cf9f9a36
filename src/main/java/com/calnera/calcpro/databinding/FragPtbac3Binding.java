/*
 * Binds the frag_ptbac3 layout to final, typed view fields: four text views, a MyMath view, a
 * MyMathAll view, a result container, a plain View, a title and the LinearLayout root. Either
 * inflate overload inflates without attaching, attaches on request, and then passes the root to
 * bind. bind looks up nine children in a fixed order, casts the root for parentView, and builds
 * the instance only when all are found. Otherwise it throws with the name of the first id it could
 * not find.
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

public final class FragPtbac3Binding implements ViewBinding {
  /**
   * Also passed as parentView by bind, so rootView and parentView are the same view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bac3A;

  @NonNull
  public final TextView bac3B;

  @NonNull
  public final TextView bac3C;

  /**
   * Filled from bac3_d; along with bac3A to bac3C it is a plain TextView found by its own id.
   */
  @NonNull
  public final TextView bac3D;

  @NonNull
  public final MyMath drawEquation;

  @NonNull
  public final LinearLayout layoutResult;

  /**
   * Declared only as View; callers need a cast for anything beyond View methods.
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
   * Five of these parameters are TextView, so an argument swap among them would still compile; the
   * call in bind must match this order.
   */
  private FragPtbac3Binding(@NonNull LinearLayout rootView, @NonNull TextView bac3A,
      @NonNull TextView bac3B, @NonNull TextView bac3C, @NonNull TextView bac3D,
      @NonNull MyMath drawEquation, @NonNull LinearLayout layoutResult, @NonNull View lineBetween,
      @NonNull LinearLayout parentView, @NonNull MyMathAll solutionsDetail,
      @NonNull TextView titleActionbar) {
    this.rootView = rootView;
    this.bac3A = bac3A;
    this.bac3B = bac3B;
    this.bac3C = bac3C;
    this.bac3D = bac3D;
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
  public static FragPtbac3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPtbac3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's top view for bind. Attaching is done afterwards
    // with addView, which throws a NullPointerException when attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.frag_ptbac3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPtbac3Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      // Each step first records the id it is about to try, so a break leaves the missing one in
      // id. If bac3_a is present and bac3_c is absent, id is R.id.bac3_c when control leaves the
      // block.
      id = R.id.bac3_a;
      TextView bac3A = ViewBindings.findChildViewById(rootView, id);
      if (bac3A == null) {
        break missingId;
      }

      id = R.id.bac3_b;
      TextView bac3B = ViewBindings.findChildViewById(rootView, id);
      if (bac3B == null) {
        break missingId;
      }

      id = R.id.bac3_c;
      TextView bac3C = ViewBindings.findChildViewById(rootView, id);
      if (bac3C == null) {
        break missingId;
      }

      id = R.id.bac3_d;
      TextView bac3D = ViewBindings.findChildViewById(rootView, id);
      if (bac3D == null) {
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

      // The cast comes after the first seven lookups, so a missing child among them is reported
      // before a non-LinearLayout root would throw ClassCastException.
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

      // Reached only when all nine lookups succeeded, so no constructor argument is null.
      return new FragPtbac3Binding((LinearLayout) rootView, bac3A, bac3B, bac3C, bac3D,
          drawEquation, layoutResult, lineBetween, parentView, solutionsDetail, titleActionbar);
    }
    // Runs only after a break, turning the failing id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
