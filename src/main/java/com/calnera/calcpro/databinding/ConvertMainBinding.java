/*
 * Binds the convert_main layout: a LinearLayout root with a list view and a title text view.
 * inflate produces the tree from the resource and passes it to bind. bind finds list_convert_main,
 * then title_actionbar, and throws naming the first one absent. The root doubles as parentView.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;

public final class ConvertMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view under list_convert_main must be a ListView or a subclass, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final ListView listConvertMain;

  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final TextView titleActionbar;

  private ConvertMainBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listConvertMain, @NonNull LinearLayout parentView,
      @NonNull TextView titleActionbar) {
    this.rootView = rootView;
    this.listConvertMain = listConvertMain;
    this.parentView = parentView;
    this.titleActionbar = titleActionbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConvertMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root element gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConvertMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.convert_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConvertMainBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.list_convert_main;
      ListView listConvertMain = ViewBindings.findChildViewById(rootView, id);
      if (listConvertMain == null) {
        break missingId;
      }

      // Not looked up: the root is cast and stored. A root that is not a LinearLayout therefore
      // throws ClassCastException here rather than the missing-view error.
      LinearLayout parentView = (LinearLayout) rootView;

      id = R.id.title_actionbar;
      TextView titleActionbar = ViewBindings.findChildViewById(rootView, id);
      if (titleActionbar == null) {
        break missingId;
      }

      return new ConvertMainBinding((LinearLayout) rootView, listConvertMain, parentView,
          titleActionbar);
    }
    // At this point id is either R.id.list_convert_main or R.id.title_actionbar, whichever check
    // broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
