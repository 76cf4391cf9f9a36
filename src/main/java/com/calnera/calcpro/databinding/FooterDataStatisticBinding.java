/*
 * Binds the footer_data_statistic layout, whose root is a RelativeLayout, to a holder of its two
 * required ImageViews. inflate builds the tree, and bind resolves both ids, throwing with the name
 * of the first one absent.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;

public final class FooterDataStatisticBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnAddLine;

  @NonNull
  public final ImageView btnCleanData;

  private FooterDataStatisticBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnAddLine, @NonNull ImageView btnCleanData) {
    this.rootView = rootView;
    this.btnAddLine = btnAddLine;
    this.btnCleanData = btnCleanData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterDataStatisticBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterDataStatisticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below, not by the inflater, so root is always the layout's own
    // top view that bind casts.
    View root = inflater.inflate(R.layout.footer_data_statistic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterDataStatisticBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If btn_add_line is absent, btn_clean_data is never looked up and the message names only
    // btn_add_line.
    missingId: {
      id = R.id.btn_add_line;
      ImageView btnAddLine = ViewBindings.findChildViewById(rootView, id);
      if (btnAddLine == null) {
        break missingId;
      }

      id = R.id.btn_clean_data;
      ImageView btnCleanData = ViewBindings.findChildViewById(rootView, id);
      if (btnCleanData == null) {
        break missingId;
      }

      // The cast requires the top view to be a RelativeLayout, matching getRoot's return type; any
      // other root class throws ClassCastException here.
      return new FooterDataStatisticBinding((RelativeLayout) rootView, btnAddLine, btnCleanData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
