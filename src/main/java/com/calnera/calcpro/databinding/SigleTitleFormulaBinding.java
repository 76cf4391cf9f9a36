/*
 * Binds the sigle_title_formula layout: a MyText, an AppCompatImageView and a nested LinearLayout,
 * all under a LinearLayout root. Inflation and binding are separate steps joined by inflate, and
 * bind is public so an already inflated root can be wrapped too. Either way, the same three
 * lookups decide whether a binding is returned or an exception is thrown.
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

public final class SigleTitleFormulaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyText headerItem;

  @NonNull
  public final AppCompatImageView iconDown3;

  /**
   * A child LinearLayout found by ID, distinct from rootView even though both have the same type.
   */
  @NonNull
  public final LinearLayout layoutDrop;

  private SigleTitleFormulaBinding(@NonNull LinearLayout rootView, @NonNull MyText headerItem,
      @NonNull AppCompatImageView iconDown3, @NonNull LinearLayout layoutDrop) {
    this.rootView = rootView;
    this.headerItem = headerItem;
    this.iconDown3 = iconDown3;
    this.layoutDrop = layoutDrop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SigleTitleFormulaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SigleTitleFormulaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sigle_title_formula, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SigleTitleFormulaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header_item;
      MyText headerItem = ViewBindings.findChildViewById(rootView, id);
      if (headerItem == null) {
        break missingId;
      }

      id = R.id.icon_down3;
      AppCompatImageView iconDown3 = ViewBindings.findChildViewById(rootView, id);
      if (iconDown3 == null) {
        break missingId;
      }

      id = R.id.layout_drop;
      // layout_drop is looked up among the root's children; findChildViewById does not match the
      // root itself, so this must be a nested view.
      LinearLayout layoutDrop = ViewBindings.findChildViewById(rootView, id);
      if (layoutDrop == null) {
        break missingId;
      }

      return new SigleTitleFormulaBinding((LinearLayout) rootView, headerItem, iconDown3,
          layoutDrop);
    }
    // id is the last ID tried, which is the one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
