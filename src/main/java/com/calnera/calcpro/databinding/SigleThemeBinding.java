/*
 * Binds the sigle_theme layout, an ImageView and an AppCompatImageView under a RelativeLayout
 * root. bind checks img_theme, then img_tick, and builds the binding only when both are found. So
 * the two view fields are set together or not at all.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;

public final class SigleThemeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgTheme;

  @NonNull
  public final AppCompatImageView imgTick;

  private SigleThemeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgTheme,
      @NonNull AppCompatImageView imgTick) {
    this.rootView = rootView;
    this.imgTheme = imgTheme;
    this.imgTick = imgTick;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SigleThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SigleThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, but attaching is done separately, so inflate
    // returns the inflated view rather than the parent; a null parent with attachToParent true
    // throws at addView.
    View root = inflater.inflate(R.layout.sigle_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SigleThemeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_theme;
      ImageView imgTheme = ViewBindings.findChildViewById(rootView, id);
      if (imgTheme == null) {
        break missingId;
      }

      id = R.id.img_tick;
      AppCompatImageView imgTick = ViewBindings.findChildViewById(rootView, id);
      if (imgTick == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, which is also getRoot's return type; another root type
      // throws ClassCastException.
      return new SigleThemeBinding((RelativeLayout) rootView, imgTheme, imgTick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
