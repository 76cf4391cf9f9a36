/*
 * Binds the sigle_statistic_xy layout: an AppCompatImageView, two TextViews and two MyInputNum
 * fields under a LinearLayout root. bind looks up five children by ID in field order and takes
 * itemStatic from the root by cast rather than by lookup. It builds the binding only when every
 * lookup succeeds; otherwise it throws, naming the first missing ID.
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
import com.calnera.calcpro.view.MyInputNum;

public final class SigleStatisticXyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnMore;

  /**
   * Points at the same object as rootView, so it is never a separate child of the layout.
   */
  @NonNull
  public final LinearLayout itemStatic;

  @NonNull
  public final TextView tvFrequency;

  @NonNull
  public final TextView tvStt;

  @NonNull
  public final MyInputNum tvValueX;

  @NonNull
  public final MyInputNum tvValueY;

  private SigleStatisticXyBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnMore, @NonNull LinearLayout itemStatic,
      @NonNull TextView tvFrequency, @NonNull TextView tvStt, @NonNull MyInputNum tvValueX,
      @NonNull MyInputNum tvValueY) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.itemStatic = itemStatic;
    this.tvFrequency = tvFrequency;
    this.tvStt = tvStt;
    this.tvValueX = tvValueX;
    this.tvValueY = tvValueY;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SigleStatisticXyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SigleStatisticXyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating, so the binding's root is the inflated
    // view and not the parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.sigle_statistic_xy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SigleStatisticXyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btn_more is checked first, then the root is cast, then tv_frequency, tv_stt, tv_value_x
      // and tv_value_y in that order, so a wrong root type gives ClassCastException before any
      // later missing child is reported.
      id = R.id.btn_more;
      AppCompatImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      // The root layout itself is the item container
      LinearLayout itemStatic = (LinearLayout) rootView;

      id = R.id.tv_frequency;
      TextView tvFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequency == null) {
        break missingId;
      }

      id = R.id.tv_stt;
      TextView tvStt = ViewBindings.findChildViewById(rootView, id);
      if (tvStt == null) {
        break missingId;
      }

      id = R.id.tv_value_x;
      MyInputNum tvValueX = ViewBindings.findChildViewById(rootView, id);
      if (tvValueX == null) {
        break missingId;
      }

      id = R.id.tv_value_y;
      MyInputNum tvValueY = ViewBindings.findChildViewById(rootView, id);
      if (tvValueY == null) {
        break missingId;
      }

      // The root goes in twice, as rootView and as itemStatic.
      return new SigleStatisticXyBinding((LinearLayout) rootView, btnMore, itemStatic, tvFrequency,
          tvStt, tvValueX, tvValueY);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
