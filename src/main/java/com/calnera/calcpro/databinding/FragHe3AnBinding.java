/*
 * Binds the views of the frag_he3_an layout to typed fields: a MyMath, a MyMathAll, twelve MyText
 * fields from he3A1 to he3D3, four MyText2 views, a result layout, a divider view and a title.
 * Both inflate methods create the layout from its resource and pass the root to bind, which can
 * also be called directly with a root inflated elsewhere. bind looks up each required view in a
 * fixed order and either returns a binding with every field set or throws, naming the first view
 * it could not find. The root is a LinearLayout and serves as both rootView and parentView.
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
import com.calnera.calcpro.view.MyText;
import com.calnera.calcpro.view.MyText2;

public final class FragHe3AnBinding implements ViewBinding {
  /**
   * Root of the inflated layout; getRoot returns it, and bind stores the same object in
   * parentView.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyMath drawEquation;

  /**
   * First of twelve MyText fields, he3A1 through he3D3, which bind resolves one by one in the
   * order they are declared here.
   */
  @NonNull
  public final MyText he3A1;

  @NonNull
  public final MyText he3A2;

  @NonNull
  public final MyText he3A3;

  @NonNull
  public final MyText he3B1;

  @NonNull
  public final MyText he3B2;

  @NonNull
  public final MyText he3B3;

  @NonNull
  public final MyText he3C1;

  @NonNull
  public final MyText he3C2;

  @NonNull
  public final MyText he3C3;

  @NonNull
  public final MyText he3D1;

  @NonNull
  public final MyText he3D2;

  @NonNull
  public final MyText he3D3;

  @NonNull
  public final LinearLayout layoutResult;

  @NonNull
  public final View lineBetween;

  /**
   * Not found by id: bind casts the root itself to LinearLayout, so this is the same object as
   * rootView.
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
  public final MyText2 tv4;

  @NonNull
  public final MyText2 tvN;

  /**
   * Private, so bind is the only way to build one, and it passes a found view for each argument.
   */
  private FragHe3AnBinding(@NonNull LinearLayout rootView, @NonNull MyMath drawEquation,
      @NonNull MyText he3A1, @NonNull MyText he3A2, @NonNull MyText he3A3, @NonNull MyText he3B1,
      @NonNull MyText he3B2, @NonNull MyText he3B3, @NonNull MyText he3C1, @NonNull MyText he3C2,
      @NonNull MyText he3C3, @NonNull MyText he3D1, @NonNull MyText he3D2, @NonNull MyText he3D3,
      @NonNull LinearLayout layoutResult, @NonNull View lineBetween,
      @NonNull LinearLayout parentView, @NonNull MyMathAll solutionsDetail,
      @NonNull TextView titleActionbar, @NonNull MyText2 tv2, @NonNull MyText2 tv3,
      @NonNull MyText2 tv4, @NonNull MyText2 tvN) {
    this.rootView = rootView;
    this.drawEquation = drawEquation;
    this.he3A1 = he3A1;
    this.he3A2 = he3A2;
    this.he3A3 = he3A3;
    this.he3B1 = he3B1;
    this.he3B2 = he3B2;
    this.he3B3 = he3B3;
    this.he3C1 = he3C1;
    this.he3C2 = he3C2;
    this.he3C3 = he3C3;
    this.he3D1 = he3D1;
    this.he3D2 = he3D2;
    this.he3D3 = he3D3;
    this.layoutResult = layoutResult;
    this.lineBetween = lineBetween;
    this.parentView = parentView;
    this.solutionsDetail = solutionsDetail;
    this.titleActionbar = titleActionbar;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tvN = tvN;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragHe3AnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragHe3AnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can make layout params for the root; attachToRoot
    // is false, so attaching is left to the branch below.
    View root = inflater.inflate(R.layout.frag_he3_an, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing, the exception propagates with
    // the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragHe3AnBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: with both draw_equation and tv_n missing, the search stops at draw_equation because
    // it is checked first, so only that name appears in the message.
    missingId: {
      id = R.id.draw_equation;
      // The found view is assigned to its declared type, so a view of another class under this id
      // throws ClassCastException here rather than breaking out.
      MyMath drawEquation = ViewBindings.findChildViewById(rootView, id);
      if (drawEquation == null) {
        break missingId;
      }

      id = R.id.he3_a1;
      MyText he3A1 = ViewBindings.findChildViewById(rootView, id);
      if (he3A1 == null) {
        break missingId;
      }

      id = R.id.he3_a2;
      MyText he3A2 = ViewBindings.findChildViewById(rootView, id);
      if (he3A2 == null) {
        break missingId;
      }

      id = R.id.he3_a3;
      MyText he3A3 = ViewBindings.findChildViewById(rootView, id);
      if (he3A3 == null) {
        break missingId;
      }

      id = R.id.he3_b1;
      MyText he3B1 = ViewBindings.findChildViewById(rootView, id);
      if (he3B1 == null) {
        break missingId;
      }

      id = R.id.he3_b2;
      MyText he3B2 = ViewBindings.findChildViewById(rootView, id);
      if (he3B2 == null) {
        break missingId;
      }

      id = R.id.he3_b3;
      MyText he3B3 = ViewBindings.findChildViewById(rootView, id);
      if (he3B3 == null) {
        break missingId;
      }

      id = R.id.he3_c1;
      MyText he3C1 = ViewBindings.findChildViewById(rootView, id);
      if (he3C1 == null) {
        break missingId;
      }

      id = R.id.he3_c2;
      MyText he3C2 = ViewBindings.findChildViewById(rootView, id);
      if (he3C2 == null) {
        break missingId;
      }

      id = R.id.he3_c3;
      MyText he3C3 = ViewBindings.findChildViewById(rootView, id);
      if (he3C3 == null) {
        break missingId;
      }

      id = R.id.he3_d1;
      MyText he3D1 = ViewBindings.findChildViewById(rootView, id);
      if (he3D1 == null) {
        break missingId;
      }

      id = R.id.he3_d2;
      MyText he3D2 = ViewBindings.findChildViewById(rootView, id);
      if (he3D2 == null) {
        break missingId;
      }

      id = R.id.he3_d3;
      MyText he3D3 = ViewBindings.findChildViewById(rootView, id);
      if (he3D3 == null) {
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

      // No id lookup: the root itself is used, and the cast throws ClassCastException if the given
      // root is not a LinearLayout.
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

      id = R.id.tv4;
      MyText2 tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv_n;
      MyText2 tvN = ViewBindings.findChildViewById(rootView, id);
      if (tvN == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeeded, so every field of the new binding is
      // set.
      return new FragHe3AnBinding((LinearLayout) rootView, drawEquation, he3A1, he3A2, he3A3, he3B1,
          he3B2, he3B3, he3C1, he3C2, he3C3, he3D1, he3D2, he3D3, layoutResult, lineBetween,
          parentView, solutionsDetail, titleActionbar, tv2, tv3, tv4, tvN);
    }
    // Converts the integer id into its full resource name in package:type/entry form, for example
    // com.calnera.calcpro:id/tv_n.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
