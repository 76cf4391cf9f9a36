/*
 * Wraps the sigle_nut_2 layout, whose LinearLayout root holds an ImageView and three TextView
 * children. The inflate overloads create the tree and pass it to bind, which resolves ic_1,
 * tv_1st, tv_2nd and tv_3th in order and stops at the first missing one. The ids match those of
 * SigleNut23Binding, but here the text children are typed as plain TextView.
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

public final class SigleNut2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ic1;

  @NonNull
  public final TextView tv1st;

  @NonNull
  public final TextView tv2nd;

  @NonNull
  public final TextView tv3th;

  private SigleNut2Binding(@NonNull LinearLayout rootView, @NonNull ImageView ic1,
      @NonNull TextView tv1st, @NonNull TextView tv2nd, @NonNull TextView tv3th) {
    this.rootView = rootView;
    this.ic1 = ic1;
    this.tv1st = tv1st;
    this.tv2nd = tv2nd;
    this.tv3th = tv3th;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SigleNut2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SigleNut2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not handed to the inflater, so the result is the layout root even when a
    // parent is given for layout parameters.
    View root = inflater.inflate(R.layout.sigle_nut_2, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SigleNut2Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Breaking out leaves id set to the lookup that failed; for example, a missing tv_2nd stops
    // the search before tv_3th is tried.
    missingId: {
      id = R.id.ic_1;
      ImageView ic1 = ViewBindings.findChildViewById(rootView, id);
      if (ic1 == null) {
        break missingId;
      }

      id = R.id.tv_1st;
      TextView tv1st = ViewBindings.findChildViewById(rootView, id);
      if (tv1st == null) {
        break missingId;
      }

      id = R.id.tv_2nd;
      TextView tv2nd = ViewBindings.findChildViewById(rootView, id);
      if (tv2nd == null) {
        break missingId;
      }

      id = R.id.tv_3th;
      TextView tv3th = ViewBindings.findChildViewById(rootView, id);
      if (tv3th == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; every child was found.
      return new SigleNut2Binding((LinearLayout) rootView, ic1, tv1st, tv2nd, tv3th);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
