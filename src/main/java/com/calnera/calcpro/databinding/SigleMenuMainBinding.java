/*
 * Wraps the sigle_menu_main layout, whose LinearLayout root holds an AppCompatImageView and a
 * MyText, so callers reach both children through final fields instead of repeated lookups. Either
 * inflate overload builds the view tree and passes it to bind, which resolves each child by id and
 * constructs the instance. bind can also be called directly on a tree inflated elsewhere. Once
 * built, the binding only holds references.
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
import com.calnera.calcpro.view.MyText;

public final class SigleMenuMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView icMenuMain;

  @NonNull
  public final MyText titleMenuMain;

  private SigleMenuMainBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView icMenuMain, @NonNull MyText titleMenuMain) {
    this.rootView = rootView;
    this.icMenuMain = icMenuMain;
    this.titleMenuMain = titleMenuMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SigleMenuMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SigleMenuMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so it returns the layout's own root rather
    // than parent; parent, when given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.sigle_menu_main, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so that case needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SigleMenuMainBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup stores its id before searching, so breaking out leaves id naming the first child
    // that was not found.
    missingId: {
      id = R.id.ic_menu_main;
      AppCompatImageView icMenuMain = ViewBindings.findChildViewById(rootView, id);
      if (icMenuMain == null) {
        break missingId;
      }

      id = R.id.title_menu_main;
      MyText titleMenuMain = ViewBindings.findChildViewById(rootView, id);
      if (titleMenuMain == null) {
        break missingId;
      }

      // Both children exist here; the cast requires the root passed in to be a LinearLayout.
      return new SigleMenuMainBinding((LinearLayout) rootView, icMenuMain, titleMenuMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
