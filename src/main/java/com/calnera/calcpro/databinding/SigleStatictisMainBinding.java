/*
 * Binds the sigle_statictis_main layout, whose LinearLayout root holds an ImageView and two
 * TextViews, into one object with public final fields. inflate reads the layout and hands the root
 * to bind. bind looks up each child by ID in a fixed order and either returns the filled binding
 * or throws.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;

public final class SigleStatictisMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final TextView tvDescriptionStatistic;

  @NonNull
  public final TextView tvEquationStatistic;

  private SigleStatictisMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgNext,
      @NonNull TextView tvDescriptionStatistic, @NonNull TextView tvEquationStatistic) {
    this.rootView = rootView;
    this.imgNext = imgNext;
    this.tvDescriptionStatistic = tvDescriptionStatistic;
    this.tvEquationStatistic = tvEquationStatistic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SigleStatictisMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater drops the root's own layout_ attributes from the XML, so the
    // caller sets params when adding the view if they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SigleStatictisMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sigle_statictis_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SigleStatictisMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run img_next, tv_description_statistic, then tv_equation_statistic; if two are
      // missing, only the first in this order is reported.
      id = R.id.img_next;
      ImageView imgNext = ViewBindings.findChildViewById(rootView, id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.tv_description_statistic;
      TextView tvDescriptionStatistic = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionStatistic == null) {
        break missingId;
      }

      id = R.id.tv_equation_statistic;
      TextView tvEquationStatistic = ViewBindings.findChildViewById(rootView, id);
      if (tvEquationStatistic == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new SigleStatictisMainBinding((LinearLayout) rootView, imgNext,
          tvDescriptionStatistic, tvEquationStatistic);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message, and
    // NullPointerException is the type callers see for any missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
