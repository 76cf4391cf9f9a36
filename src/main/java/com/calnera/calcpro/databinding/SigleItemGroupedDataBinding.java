/*
 * Binds the grouped-data row of a statistics list, a LinearLayout holding a more button, a
 * lower/upper container and four text views, to typed fields. inflate builds the row and hands its
 * root to bind, which looks up each required child in order and either builds an immutable binding
 * or throws naming the first missing id. One field, itemStatic, is not looked up at all but is the
 * root view itself.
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

public final class SigleItemGroupedDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnMore;

  /**
   * Holds the same LinearLayout as rootView, so changing it through either reference changes the
   * one row.
   */
  @NonNull
  public final LinearLayout itemStatic;

  @NonNull
  public final LinearLayout layoutContainLowerUpper;

  @NonNull
  public final TextView ngan;

  @NonNull
  public final TextView tvFrequency;

  @NonNull
  public final TextView tvLower;

  @NonNull
  public final TextView tvUpper;

  /**
   * Private so bindings come only from bind, where each argument has been found or is the root.
   */
  private SigleItemGroupedDataBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnMore, @NonNull LinearLayout itemStatic,
      @NonNull LinearLayout layoutContainLowerUpper, @NonNull TextView ngan,
      @NonNull TextView tvFrequency, @NonNull TextView tvLower, @NonNull TextView tvUpper) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.itemStatic = itemStatic;
    this.layoutContainLowerUpper = layoutContainLowerUpper;
    this.ngan = ngan;
    this.tvFrequency = tvFrequency;
    this.tvLower = tvLower;
    this.tvUpper = tvUpper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SigleItemGroupedDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SigleItemGroupedDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; addView below requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.sigle_item_grouped_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SigleItemGroupedDataBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_more;
      // btn_more is tried first, so if it and tv_frequency are both absent the message names only
      // btn_more.
      AppCompatImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      // Taken from the root instead of a lookup because the child search covers descendants only
      // and would not match the root's own id. The cast runs before later checks, so a
      // non-LinearLayout root throws ClassCastException here even if children are missing.
      LinearLayout itemStatic = (LinearLayout) rootView;

      id = R.id.layout_contain_lower_upper;
      // Must be a descendant; the lookup never returns the root.
      LinearLayout layoutContainLowerUpper = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainLowerUpper == null) {
        break missingId;
      }

      id = R.id.ngan;
      TextView ngan = ViewBindings.findChildViewById(rootView, id);
      if (ngan == null) {
        break missingId;
      }

      id = R.id.tv_frequency;
      TextView tvFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequency == null) {
        break missingId;
      }

      id = R.id.tv_lower;
      TextView tvLower = ViewBindings.findChildViewById(rootView, id);
      if (tvLower == null) {
        break missingId;
      }

      id = R.id.tv_upper;
      TextView tvUpper = ViewBindings.findChildViewById(rootView, id);
      if (tvUpper == null) {
        break missingId;
      }

      // Both the first argument and itemStatic are the same root object.
      return new SigleItemGroupedDataBinding((LinearLayout) rootView, btnMore, itemStatic,
          layoutContainLowerUpper, ngan, tvFrequency, tvLower, tvUpper);
    }
    // id holds whichever lookup returned null; the itemStatic step never sets id, so it can never
    // be reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
