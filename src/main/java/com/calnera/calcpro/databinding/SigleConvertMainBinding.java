/*
 * Binds the sigle_convert_main layout, a LinearLayout holding an AppCompatImageView, an ImageView
 * and a MyText. inflate creates the views and defers to bind, which finds each child by ID and
 * throws on the first absent one, so the three public fields are never null.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;
import com.calnera.calcpro.view.MyText;

public final class SigleConvertMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView icMenuMain;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final MyText titleMenuMain;

  private SigleConvertMainBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView icMenuMain, @NonNull ImageView imgNext,
      @NonNull MyText titleMenuMain) {
    this.rootView = rootView;
    this.icMenuMain = icMenuMain;
    this.imgNext = imgNext;
    this.titleMenuMain = titleMenuMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SigleConvertMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the view gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SigleConvertMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater so the returned view is this layout's root, not parent.
    View root = inflater.inflate(R.layout.sigle_convert_main, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SigleConvertMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // ic_menu_main is checked before img_next and title_menu_main, and the first failure ends
      // the block.
      id = R.id.ic_menu_main;
      AppCompatImageView icMenuMain = ViewBindings.findChildViewById(rootView, id);
      if (icMenuMain == null) {
        break missingId;
      }

      id = R.id.img_next;
      // img_next is also an ID in sigle_calc_related; the search covers only views under rootView,
      // so the two layouts do not interfere.
      ImageView imgNext = ViewBindings.findChildViewById(rootView, id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.title_menu_main;
      MyText titleMenuMain = ViewBindings.findChildViewById(rootView, id);
      if (titleMenuMain == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new SigleConvertMainBinding((LinearLayout) rootView, icMenuMain, imgNext, titleMenuMain);
    }
    // Converts the failing numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
