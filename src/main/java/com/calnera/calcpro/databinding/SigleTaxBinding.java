/*
 * Wraps the sigle_tax layout: two AppCompatImageView fields and two MyText2 fields under a
 * LinearLayout root, exposed as public final fields. The inflate overloads produce the root view
 * and pass it to bind. bind resolves each child by ID, fails fast on the first missing one, and
 * otherwise calls the private constructor.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;
import com.calnera.calcpro.view.MyText2;

public final class SigleTaxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnMore;

  @NonNull
  public final AppCompatImageView iconError;

  @NonNull
  public final MyText2 taxPercent;

  @NonNull
  public final MyText2 taxStep;

  private SigleTaxBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView btnMore,
      @NonNull AppCompatImageView iconError, @NonNull MyText2 taxPercent,
      @NonNull MyText2 taxStep) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.iconError = iconError;
    this.taxPercent = taxPercent;
    this.taxStep = taxStep;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SigleTaxBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view is not attached, and without a parent the
    // root's layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SigleTaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sigle_tax, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SigleTaxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is btn_more, icon_error, tax_percent, tax_step; id is overwritten before
      // each, so on a break it still holds the one that failed.
      id = R.id.btn_more;
      AppCompatImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.icon_error;
      AppCompatImageView iconError = ViewBindings.findChildViewById(rootView, id);
      if (iconError == null) {
        break missingId;
      }

      id = R.id.tax_percent;
      MyText2 taxPercent = ViewBindings.findChildViewById(rootView, id);
      if (taxPercent == null) {
        break missingId;
      }

      id = R.id.tax_step;
      MyText2 taxStep = ViewBindings.findChildViewById(rootView, id);
      if (taxStep == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new SigleTaxBinding((LinearLayout) rootView, btnMore, iconError, taxPercent, taxStep);
    }
    // A missing view raises NullPointerException whose message holds the full resource name of
    // that ID, not the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
