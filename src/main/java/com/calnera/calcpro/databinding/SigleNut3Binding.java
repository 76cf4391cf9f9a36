/*
 * Wraps the sigle_nut3 layout, whose RelativeLayout root holds three TextView children. inflate
 * creates the tree and calls bind, which looks up tv_1st, tv_2nd and tv_3th in order and builds
 * the binding only when all three exist. Unlike the other nut bindings, the root and getRoot are
 * typed as RelativeLayout.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;

public final class SigleNut3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tv1st;

  @NonNull
  public final TextView tv2nd;

  @NonNull
  public final TextView tv3th;

  private SigleNut3Binding(@NonNull RelativeLayout rootView, @NonNull TextView tv1st,
      @NonNull TextView tv2nd, @NonNull TextView tv3th) {
    this.rootView = rootView;
    this.tv1st = tv1st;
    this.tv2nd = tv2nd;
    this.tv3th = tv3th;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SigleNut3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SigleNut3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attaching is deferred to the branch below.
    View root = inflater.inflate(R.layout.sigle_nut3, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SigleNut3Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // After a break, id holds the first text view that could not be found.
    missingId: {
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

      // The root must be a RelativeLayout here, not a LinearLayout as in the sibling nut bindings.
      return new SigleNut3Binding((RelativeLayout) rootView, tv1st, tv2nd, tv3th);
    }
    // The resource name tells which of the three ids the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
