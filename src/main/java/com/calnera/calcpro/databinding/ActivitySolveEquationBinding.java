/*
 * Holds typed references to the views of the activity_solve_equation layout, whose root is a
 * RelativeLayout. bind looks up six children in a fixed order and constructs the binding only when
 * all of them exist. The inflate overloads inflate the layout unattached, add it to parent when
 * asked, and then delegate to bind. parentView and getRoot give the same root object.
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

public final class ActivitySolveEquationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView acBack;

  @NonNull
  public final AppCompatImageView acLanguage;

  @NonNull
  public final RelativeLayout barDetail;

  @NonNull
  public final LinearLayout layoutSolutions;

  @NonNull
  public final RelativeLayout parentView;

  @NonNull
  public final RelativeLayout progressLoadData;

  @NonNull
  public final TextView titleActionbar;

  /**
   * Stores the views bind has already checked. Because the constructor is private, no code outside
   * this class can create an instance with null fields.
   */
  private ActivitySolveEquationBinding(@NonNull RelativeLayout rootView, @NonNull ImageView acBack,
      @NonNull AppCompatImageView acLanguage, @NonNull RelativeLayout barDetail,
      @NonNull LinearLayout layoutSolutions, @NonNull RelativeLayout parentView,
      @NonNull RelativeLayout progressLoadData, @NonNull TextView titleActionbar) {
    this.rootView = rootView;
    this.acBack = acBack;
    this.acLanguage = acLanguage;
    this.barDetail = barDetail;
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
  public static ActivitySolveEquationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added before bind runs, so a missing child throws after the view is already in
   * parent. A null parent with attachToParent true throws at addView.
   */
  @NonNull
  public static ActivitySolveEquationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_solve_equation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySolveEquationBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id records each ID before its lookup, so the code after the block can name whichever one
      // broke out. For example, a missing bar_detail leaves id equal to R.id.bar_detail.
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

      id = R.id.layout_solutions;
      LinearLayout layoutSolutions = ViewBindings.findChildViewById(rootView, id);
      if (layoutSolutions == null) {
        break missingId;
      }

      // The root cast to RelativeLayout, with no lookup; a root of another type fails here with
      // ClassCastException.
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

      // Reached only when all six lookups returned non-null. barDetail, parentView and
      // progressLoadData share a type, so their order must match the constructor's.
      return new ActivitySolveEquationBinding((RelativeLayout) rootView, acBack, acLanguage,
          barDetail, layoutSolutions, parentView, progressLoadData, titleActionbar);
    }
    // The message carries the resource name, not the int, so the failure points at the layout
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
