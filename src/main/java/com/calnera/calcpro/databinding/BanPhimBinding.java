/*
 * Wraps the views of the ban_phim layout in one object so callers reach them through typed fields
 * instead of repeated lookups. Callers either inflate the layout through one of the inflate
 * methods, which both end in bind, or hand an already inflated tree to bind directly. bind finds
 * back_keyboard, btn_hide_keyboard and keyboard in that order and stops at the first one that is
 * absent, throwing with that view's resource name. The root must be a LinearLayout, because bind
 * casts it.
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

public final class BanPhimBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView backKeyboard;

  @NonNull
  public final AppCompatImageView btnHideKeyboard;

  @NonNull
  public final LinearLayout keyboard;

  /**
   * Private, so instances come only from bind, after each looked-up view has passed its null
   * check.
   */
  private BanPhimBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView backKeyboard,
      @NonNull AppCompatImageView btnHideKeyboard, @NonNull LinearLayout keyboard) {
    this.rootView = rootView;
    this.backKeyboard = backKeyboard;
    this.btnHideKeyboard = btnHideKeyboard;
    this.keyboard = keyboard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BanPhimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BanPhimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can take layout parameters from it, but attaching is
    // left to the next step.
    View root = inflater.inflate(R.layout.ban_phim, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BanPhimBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.back_keyboard;
      AppCompatImageView backKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (backKeyboard == null) {
        break missingId;
      }

      id = R.id.btn_hide_keyboard;
      AppCompatImageView btnHideKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (btnHideKeyboard == null) {
        break missingId;
      }

      id = R.id.keyboard;
      LinearLayout keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      return new BanPhimBinding((LinearLayout) rootView, backKeyboard, btnHideKeyboard, keyboard);
    }
    // id still holds the identifier set just before the failed lookup, so a missing keyboard view
    // gives a message ending in id/keyboard.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
