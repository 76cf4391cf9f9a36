/*
 * Wraps the sigle_nut2_3 layout, whose LinearLayout root holds an ImageView and three MyText
 * children. inflate builds the tree and hands it to bind, which looks up ic_1, tv_1st, tv_2nd and
 * tv_3th in that order and builds the binding only when all four exist. SigleNut2Binding looks up
 * the same four ids but types the text children as plain TextView.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;
import com.calnera.calcpro.view.MyText;

public final class SigleNut23Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ic1;

  @NonNull
  public final MyText tv1st;

  @NonNull
  public final MyText tv2nd;

  @NonNull
  public final MyText tv3th;

  private SigleNut23Binding(@NonNull LinearLayout rootView, @NonNull ImageView ic1,
      @NonNull MyText tv1st, @NonNull MyText tv2nd, @NonNull MyText tv3th) {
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
  public static SigleNut23Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SigleNut23Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater itself; attaching, when asked, is done below so
    // the returned view is always the layout root.
    View root = inflater.inflate(R.layout.sigle_nut2_3, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SigleNut23Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // id is updated before every lookup, so after a break it names the child that was missing, and
    // later children are not searched.
    missingId: {
      id = R.id.ic_1;
      ImageView ic1 = ViewBindings.findChildViewById(rootView, id);
      if (ic1 == null) {
        break missingId;
      }

      id = R.id.tv_1st;
      MyText tv1st = ViewBindings.findChildViewById(rootView, id);
      if (tv1st == null) {
        break missingId;
      }

      id = R.id.tv_2nd;
      MyText tv2nd = ViewBindings.findChildViewById(rootView, id);
      if (tv2nd == null) {
        break missingId;
      }

      id = R.id.tv_3th;
      MyText tv3th = ViewBindings.findChildViewById(rootView, id);
      if (tv3th == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; all four lookups succeeded.
      return new SigleNut23Binding((LinearLayout) rootView, ic1, tv1st, tv2nd, tv3th);
    }
    // The resource name makes the error say which id the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
