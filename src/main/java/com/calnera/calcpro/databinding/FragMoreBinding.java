/*
 * Binds the frag_more layout, a LinearLayout root holding one container, a title and ten text
 * children, to final fields. bind checks eleven ids one after another and builds the instance only
 * if every lookup returns a view. Either inflate overload inflates the layout detached, attaches
 * it when asked, and ends in bind. After construction nothing is reassigned, so a binding always
 * points at the tree it was built from.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;
import com.calnera.calcpro.view.MyText;

public final class FragMoreBinding implements ViewBinding {
  /**
   * The same LinearLayout as parentView; the two fields differ only in visibility.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutMoreApp;

  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final TextView titleActionbar;

  @NonNull
  public final MyText tvAb1;

  @NonNull
  public final MyText tvAb2;

  @NonNull
  public final MyText tvAb3;

  @NonNull
  public final MyText tvAb4;

  /**
   * Filled from the id tv_ab4_1, not tv_ab41, so searching for the field name will not find its
   * layout entry.
   */
  @NonNull
  public final MyText tvAb41;

  /**
   * Declared as TextView, while tvAb1 to tvAb41 are MyText, so MyText members are not reachable
   * here without a cast.
   */
  @NonNull
  public final TextView tvAb5;

  @NonNull
  public final TextView tvAb6;

  @NonNull
  public final TextView tvAb7;

  /**
   * Every argument is a view already checked non-null by bind. The MyText and TextView parameters
   * are positional, so the call site must keep the same order.
   */
  private FragMoreBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutMoreApp,
      @NonNull LinearLayout parentView, @NonNull TextView titleActionbar, @NonNull MyText tvAb1,
      @NonNull MyText tvAb2, @NonNull MyText tvAb3, @NonNull MyText tvAb4, @NonNull MyText tvAb41,
      @NonNull TextView tvAb5, @NonNull TextView tvAb6, @NonNull TextView tvAb7) {
    this.rootView = rootView;
    this.layoutMoreApp = layoutMoreApp;
    this.parentView = parentView;
    this.titleActionbar = titleActionbar;
    this.tvAb1 = tvAb1;
    this.tvAb2 = tvAb2;
    this.tvAb3 = tvAb3;
    this.tvAb4 = tvAb4;
    this.tvAb41 = tvAb41;
    this.tvAb5 = tvAb5;
    this.tvAb6 = tvAb6;
    this.tvAb7 = tvAb7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are built from a container, and the root is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach off and then adds the view by hand, so the returned view is always this
    // layout's root; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.frag_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMoreBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.layout_more_app;
      LinearLayout layoutMoreApp = ViewBindings.findChildViewById(rootView, id);
      if (layoutMoreApp == null) {
        break missingId;
      }

      // Set by casting the root, after layout_more_app is found; a non-LinearLayout root throws
      // ClassCastException here instead of the missing-view error.
      LinearLayout parentView = (LinearLayout) rootView;

      id = R.id.title_actionbar;
      TextView titleActionbar = ViewBindings.findChildViewById(rootView, id);
      if (titleActionbar == null) {
        break missingId;
      }

      // The lookups run in a fixed order and stop at the first miss. If tv_ab2 and tv_ab7 are both
      // absent, only tv_ab2 is reported.
      id = R.id.tv_ab1;
      MyText tvAb1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAb1 == null) {
        break missingId;
      }

      id = R.id.tv_ab2;
      MyText tvAb2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAb2 == null) {
        break missingId;
      }

      id = R.id.tv_ab3;
      MyText tvAb3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAb3 == null) {
        break missingId;
      }

      id = R.id.tv_ab4;
      MyText tvAb4 = ViewBindings.findChildViewById(rootView, id);
      if (tvAb4 == null) {
        break missingId;
      }

      id = R.id.tv_ab4_1;
      MyText tvAb41 = ViewBindings.findChildViewById(rootView, id);
      if (tvAb41 == null) {
        break missingId;
      }

      id = R.id.tv_ab5;
      TextView tvAb5 = ViewBindings.findChildViewById(rootView, id);
      if (tvAb5 == null) {
        break missingId;
      }

      id = R.id.tv_ab6;
      TextView tvAb6 = ViewBindings.findChildViewById(rootView, id);
      if (tvAb6 == null) {
        break missingId;
      }

      id = R.id.tv_ab7;
      TextView tvAb7 = ViewBindings.findChildViewById(rootView, id);
      if (tvAb7 == null) {
        break missingId;
      }

      return new FragMoreBinding((LinearLayout) rootView, layoutMoreApp, parentView, titleActionbar,
          tvAb1, tvAb2, tvAb3, tvAb4, tvAb41, tvAb5, tvAb6, tvAb7);
    }
    // The label block is left only by a break, so id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
