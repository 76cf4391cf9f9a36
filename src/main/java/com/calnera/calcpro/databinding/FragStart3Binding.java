/*
 * Binds the frag_start3 layout, a RelativeLayout root that holds a detail button, an upgrade text,
 * an item detail layout, two MyMathWrap views and the view_chitietgiai layout. bind resolves each
 * required child by ID, stops at the first one that is absent, and packs the results with the root
 * into final fields. Both inflate overloads go through bind after they attach the inflated tree to
 * a parent if asked. The root also serves as parentView, so getRoot and that field expose the same
 * RelativeLayout.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;
import com.calnera.calcpro.grapfic.MyMathWrap;

public final class FragStart3Binding implements ViewBinding {
  /**
   * Returned by getRoot; parentView refers to the same instance.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnDetail;

  @NonNull
  public final TextView desUpgrade;

  @NonNull
  public final RelativeLayout layoutItemDetail;

  @NonNull
  public final MyMathWrap mathDetail;

  @NonNull
  public final MyMathWrap mathDetailValues;

  @NonNull
  public final RelativeLayout parentView;

  @NonNull
  public final RelativeLayout viewChitietgiai;

  /**
   * The constructor is private, so instances come only from bind, after every required view has
   * been found.
   */
  private FragStart3Binding(@NonNull RelativeLayout rootView, @NonNull ImageView btnDetail,
      @NonNull TextView desUpgrade, @NonNull RelativeLayout layoutItemDetail,
      @NonNull MyMathWrap mathDetail, @NonNull MyMathWrap mathDetailValues,
      @NonNull RelativeLayout parentView, @NonNull RelativeLayout viewChitietgiai) {
    this.rootView = rootView;
    this.btnDetail = btnDetail;
    this.desUpgrade = desUpgrade;
    this.layoutItemDetail = layoutItemDetail;
    this.mathDetail = mathDetail;
    this.mathDetailValues = mathDetailValues;
    this.parentView = parentView;
    this.viewChitietgiai = viewChitietgiai;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragStart3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragStart3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent, and bind
    // needs that root to look up children.
    View root = inflater.inflate(R.layout.frag_start3, parent, false);
    // parent is declared @Nullable, but it must be non-null on this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragStart3Binding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.btn_detail;
      ImageView btnDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnDetail == null) {
        break missingId;
      }

      id = R.id.des_upgrade;
      TextView desUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (desUpgrade == null) {
        break missingId;
      }

      id = R.id.layout_item_detail;
      RelativeLayout layoutItemDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutItemDetail == null) {
        break missingId;
      }

      id = R.id.math_detail;
      MyMathWrap mathDetail = ViewBindings.findChildViewById(rootView, id);
      if (mathDetail == null) {
        break missingId;
      }

      id = R.id.math_detail_values;
      MyMathWrap mathDetailValues = ViewBindings.findChildViewById(rootView, id);
      if (mathDetailValues == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a RelativeLayout throws
      // ClassCastException before view_chitietgiai is checked.
      RelativeLayout parentView = (RelativeLayout) rootView;

      // Checked last, so a missing view_chitietgiai is reported only when all five earlier views
      // were found.
      id = R.id.view_chitietgiai;
      RelativeLayout viewChitietgiai = ViewBindings.findChildViewById(rootView, id);
      if (viewChitietgiai == null) {
        break missingId;
      }

      return new FragStart3Binding((RelativeLayout) rootView, btnDetail, desUpgrade,
          layoutItemDetail, mathDetail, mathDetailValues, parentView, viewChitietgiai);
    }
    // id holds the ID of the failed lookup. If btn_detail and des_upgrade are found but
    // layout_item_detail is not, the message ends with id/layout_item_detail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
