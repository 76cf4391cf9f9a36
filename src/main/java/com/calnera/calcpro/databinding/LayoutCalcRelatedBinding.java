/*
 * Provides typed access to the layout_calc_related tree: a LinearLayout root, an inner
 * LinearLayout with id ly_calc_related and a TextView with id title_baitoanlienquan. bind requires
 * both children and otherwise throws a NullPointerException naming the missing one. The inflate
 * overloads build the tree and delegate to bind.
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

public final class LayoutCalcRelatedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child found under the root, distinct from the object getRoot returns, although both are
   * LinearLayouts.
   */
  @NonNull
  public final LinearLayout lyCalcRelated;

  @NonNull
  public final TextView titleBaitoanlienquan;

  private LayoutCalcRelatedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyCalcRelated, @NonNull TextView titleBaitoanlienquan) {
    this.rootView = rootView;
    this.lyCalcRelated = lyCalcRelated;
    this.titleBaitoanlienquan = titleBaitoanlienquan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCalcRelatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCalcRelatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, which is
    // what bind expects to receive.
    View root = inflater.inflate(R.layout.layout_calc_related, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCalcRelatedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so when both children are missing the exception names ly_calc_related.
      id = R.id.ly_calc_related;
      LinearLayout lyCalcRelated = ViewBindings.findChildViewById(rootView, id);
      if (lyCalcRelated == null) {
        break missingId;
      }

      id = R.id.title_baitoanlienquan;
      TextView titleBaitoanlienquan = ViewBindings.findChildViewById(rootView, id);
      if (titleBaitoanlienquan == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new LayoutCalcRelatedBinding((LinearLayout) rootView, lyCalcRelated,
          titleBaitoanlienquan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
