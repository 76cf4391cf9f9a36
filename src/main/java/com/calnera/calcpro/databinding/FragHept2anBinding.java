/*
 * Binds the views of the frag_hept_2an layout to typed fields: a MyMath, a MyMathAll, six MyText2
 * fields from he2A1 to he2C2, three more MyText2 views, a result layout, a divider view and a
 * title. The inflate methods create the layout from its resource and pass the root to bind, which
 * also accepts a root inflated elsewhere. bind checks each required view in a fixed order,
 * returning a fully filled binding or throwing on the first absent one. rootView and parentView
 * hold the same LinearLayout root.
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
import com.calnera.calcpro.view.MyText2;

public final class FragHept2anBinding implements ViewBinding {
  /**
   * Root of the inflated layout; getRoot returns it, and bind also stores it in parentView.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyMath drawEquation;

  /**
   * First of six MyText2 fields, he2A1 through he2C2, resolved by bind in the order declared here.
   */
  @NonNull
  public final MyText2 he2A1;

  @NonNull
  public final MyText2 he2A2;

  @NonNull
  public final MyText2 he2B1;

  @NonNull
  public final MyText2 he2B2;

  @NonNull
  public final MyText2 he2C1;

  @NonNull
  public final MyText2 he2C2;

  @NonNull
  public final LinearLayout layoutResult;

  @NonNull
  public final View lineBetween;

  /**
   * Same object as rootView: bind fills it by casting the root to LinearLayout, not by an id
   * lookup.
   */
  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final MyMathAll solutionsDetail;

  @NonNull
  public final TextView titleActionbar;

  @NonNull
  public final MyText2 tv2;

  @NonNull
  public final MyText2 tv3;

  @NonNull
  public final MyText2 tvN;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private FragHept2anBinding(@NonNull LinearLayout rootView, @NonNull MyMath drawEquation,
      @NonNull MyText2 he2A1, @NonNull MyText2 he2A2, @NonNull MyText2 he2B1,
      @NonNull MyText2 he2B2, @NonNull MyText2 he2C1, @NonNull MyText2 he2C2,
      @NonNull LinearLayout layoutResult, @NonNull View lineBetween,
      @NonNull LinearLayout parentView, @NonNull MyMathAll solutionsDetail,
      @NonNull TextView titleActionbar, @NonNull MyText2 tv2, @NonNull MyText2 tv3,
      @NonNull MyText2 tvN) {
    this.rootView = rootView;
    this.drawEquation = drawEquation;
    this.he2A1 = he2A1;
    this.he2A2 = he2A2;
    this.he2B1 = he2B1;
    this.he2B2 = he2B2;
    this.he2C1 = he2C1;
    this.he2C2 = he2C2;
    this.layoutResult = layoutResult;
    this.lineBetween = lineBetween;
    this.parentView = parentView;
    this.solutionsDetail = solutionsDetail;
    this.titleActionbar = titleActionbar;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvN = tvN;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragHept2anBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragHept2anBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can build layout params for the root; attachToRoot is
    // false, so attaching happens only in the branch below.
    View root = inflater.inflate(R.layout.frag_hept_2an, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragHept2anBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if he2_b1 is missing, id holds R.id.he2_b1 at the break, the message names it, and
    // the lookups from he2_b2 on never run.
    missingId: {
      id = R.id.draw_equation;
      // Assignment to the declared type means a view of another class under this id throws
      // ClassCastException instead of breaking out.
      MyMath drawEquation = ViewBindings.findChildViewById(rootView, id);
      if (drawEquation == null) {
        break missingId;
      }

      id = R.id.he2_a1;
      MyText2 he2A1 = ViewBindings.findChildViewById(rootView, id);
      if (he2A1 == null) {
        break missingId;
      }

      id = R.id.he2_a2;
      MyText2 he2A2 = ViewBindings.findChildViewById(rootView, id);
      if (he2A2 == null) {
        break missingId;
      }

      id = R.id.he2_b1;
      MyText2 he2B1 = ViewBindings.findChildViewById(rootView, id);
      if (he2B1 == null) {
        break missingId;
      }

      id = R.id.he2_b2;
      MyText2 he2B2 = ViewBindings.findChildViewById(rootView, id);
      if (he2B2 == null) {
        break missingId;
      }

      id = R.id.he2_c1;
      MyText2 he2C1 = ViewBindings.findChildViewById(rootView, id);
      if (he2C1 == null) {
        break missingId;
      }

      id = R.id.he2_c2;
      MyText2 he2C2 = ViewBindings.findChildViewById(rootView, id);
      if (he2C2 == null) {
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

      // The root itself, with no id check; the cast throws ClassCastException if the root is not a
      // LinearLayout.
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

      id = R.id.tv2;
      MyText2 tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      MyText2 tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_n;
      MyText2 tvN = ViewBindings.findChildViewById(rootView, id);
      if (tvN == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded, so no field is null.
      return new FragHept2anBinding((LinearLayout) rootView, drawEquation, he2A1, he2A2, he2B1,
          he2B2, he2C1, he2C2, layoutResult, lineBetween, parentView, solutionsDetail,
          titleActionbar, tv2, tv3, tvN);
    }
    // Resolves the integer id to its full resource name in package:type/entry form, for example
    // com.calnera.calcpro:id/he2_b1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
