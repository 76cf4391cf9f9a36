/*
 * Binds the sigle_unit_to layout: an AppCompatImageView, a TextView and a MyTextResult under a
 * LinearLayout root. The single-argument inflate delegates to the three-argument one, which
 * inflates without attaching, attaches by hand if asked, and calls bind. bind resolves btn_more,
 * label_unit_to and vl_unit_to in that order and throws on the first one absent.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;
import com.calnera.calcpro.view.MyTextResult;

public final class SigleUnitToBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnMore;

  @NonNull
  public final TextView labelUnitTo;

  @NonNull
  public final MyTextResult vlUnitTo;

  private SigleUnitToBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView btnMore,
      @NonNull TextView labelUnitTo, @NonNull MyTextResult vlUnitTo) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.labelUnitTo = labelUnitTo;
    this.vlUnitTo = vlUnitTo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SigleUnitToBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SigleUnitToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view the layout's root even when attaching, since
    // inflating with true would return the parent.
    View root = inflater.inflate(R.layout.sigle_unit_to, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SigleUnitToBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_more;
      AppCompatImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.label_unit_to;
      TextView labelUnitTo = ViewBindings.findChildViewById(rootView, id);
      if (labelUnitTo == null) {
        break missingId;
      }

      id = R.id.vl_unit_to;
      // findChildViewById casts to the declared type unchecked, so a vl_unit_to view that is not a
      // MyTextResult fails with ClassCastException at this assignment rather than taking the
      // missing path.
      MyTextResult vlUnitTo = ViewBindings.findChildViewById(rootView, id);
      if (vlUnitTo == null) {
        break missingId;
      }

      return new SigleUnitToBinding((LinearLayout) rootView, btnMore, labelUnitTo, vlUnitTo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
