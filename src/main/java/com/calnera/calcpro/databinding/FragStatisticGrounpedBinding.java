/*
 * Holds typed references to the views of the frag_statistic_grounped layout, so callers use fields
 * instead of repeated id lookups. Both inflate methods build the view tree and pass its root to
 * bind. bind finds each required child by id, stops at the first one absent, and otherwise hands
 * all of them to the private constructor. Because construction only happens there, every instance
 * holds a full set of non-null views, and parentView is the same LinearLayout that getRoot()
 * returns.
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
import com.calnera.calcpro.view.MyText2;

public final class FragStatisticGrounpedBinding implements ViewBinding {
  /**
   * Root of the inflated tree, taken by casting the view given to bind; the same object is also
   * stored in parentView.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView backStatistic;

  @NonNull
  public final MyText2 btnCalculateStatistic;

  @NonNull
  public final MyText2 btnCreateFrequencyTable;

  @NonNull
  public final MyText2 btnDrawChart;

  @NonNull
  public final AppCompatImageView btnHideKeyboard;

  @NonNull
  public final LinearLayout keyboardStatistic;

  @NonNull
  public final LinearLayout lvValuesX;

  /**
   * Not looked up by id: bind fills it with the root itself, so this field and getRoot() always
   * refer to one object.
   */
  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final TextView titleActionbar;

  @NonNull
  public final MyText2 titleFrequency;

  @NonNull
  public final MyText2 titleLowerLimit;

  @NonNull
  public final MyText2 titleUpperLimit;

  /**
   * Private, so bind is the only caller, and bind calls it only after every lookup has returned a
   * non-null view.
   */
  private FragStatisticGrounpedBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView backStatistic, @NonNull MyText2 btnCalculateStatistic,
      @NonNull MyText2 btnCreateFrequencyTable, @NonNull MyText2 btnDrawChart,
      @NonNull AppCompatImageView btnHideKeyboard, @NonNull LinearLayout keyboardStatistic,
      @NonNull LinearLayout lvValuesX, @NonNull LinearLayout parentView,
      @NonNull TextView titleActionbar, @NonNull MyText2 titleFrequency,
      @NonNull MyText2 titleLowerLimit, @NonNull MyText2 titleUpperLimit) {
    this.rootView = rootView;
    this.backStatistic = backStatistic;
    this.btnCalculateStatistic = btnCalculateStatistic;
    this.btnCreateFrequencyTable = btnCreateFrequencyTable;
    this.btnDrawChart = btnDrawChart;
    this.btnHideKeyboard = btnHideKeyboard;
    this.keyboardStatistic = keyboardStatistic;
    this.lvValuesX = lvValuesX;
    this.parentView = parentView;
    this.titleActionbar = titleActionbar;
    this.titleFrequency = titleFrequency;
    this.titleLowerLimit = titleLowerLimit;
    this.titleUpperLimit = titleUpperLimit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragStatisticGrounpedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root gets no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragStatisticGrounpedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done separately below. When attachToParent is true, the parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.frag_statistic_grounped, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a layout that lacks a required view is already in the
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragStatisticGrounpedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup jumps from this labeled block to the error code after it, with id still
    // set to the view that was not found; only a full run reaches the return inside.
    missingId: {
      id = R.id.back_statistic;
      // findChildViewById searches the root's descendants and returns null when none has the id.
      // Its result is cast to the declared type, so a view with the right id but another class
      // throws ClassCastException instead of taking the missing-id path.
      AppCompatImageView backStatistic = ViewBindings.findChildViewById(rootView, id);
      if (backStatistic == null) {
        break missingId;
      }

      id = R.id.btn_calculate_statistic;
      MyText2 btnCalculateStatistic = ViewBindings.findChildViewById(rootView, id);
      if (btnCalculateStatistic == null) {
        break missingId;
      }

      id = R.id.btn_create_frequency_table;
      MyText2 btnCreateFrequencyTable = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateFrequencyTable == null) {
        break missingId;
      }

      id = R.id.btn_draw_chart;
      MyText2 btnDrawChart = ViewBindings.findChildViewById(rootView, id);
      if (btnDrawChart == null) {
        break missingId;
      }

      // Lookups run in this fixed order and end at the first gap. For example, if
      // btn_hide_keyboard is absent, the four views above are found, id is left as
      // R.id.btn_hide_keyboard, the message names it, and the views below are never searched.
      id = R.id.btn_hide_keyboard;
      AppCompatImageView btnHideKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (btnHideKeyboard == null) {
        break missingId;
      }

      id = R.id.keyboard_statistic;
      LinearLayout keyboardStatistic = ViewBindings.findChildViewById(rootView, id);
      if (keyboardStatistic == null) {
        break missingId;
      }

      id = R.id.lv_values_x;
      LinearLayout lvValuesX = ViewBindings.findChildViewById(rootView, id);
      if (lvValuesX == null) {
        break missingId;
      }

      // The root serves as parentView directly. This step sets no id, so it never leads to the
      // error path, but the cast fails if the root is not a LinearLayout.
      LinearLayout parentView = (LinearLayout) rootView;

      id = R.id.title_actionbar;
      TextView titleActionbar = ViewBindings.findChildViewById(rootView, id);
      if (titleActionbar == null) {
        break missingId;
      }

      id = R.id.title_frequency;
      MyText2 titleFrequency = ViewBindings.findChildViewById(rootView, id);
      if (titleFrequency == null) {
        break missingId;
      }

      id = R.id.title_lower_limit;
      MyText2 titleLowerLimit = ViewBindings.findChildViewById(rootView, id);
      if (titleLowerLimit == null) {
        break missingId;
      }

      id = R.id.title_upper_limit;
      MyText2 titleUpperLimit = ViewBindings.findChildViewById(rootView, id);
      if (titleUpperLimit == null) {
        break missingId;
      }

      return new FragStatisticGrounpedBinding((LinearLayout) rootView, backStatistic,
          btnCalculateStatistic, btnCreateFrequencyTable, btnDrawChart, btnHideKeyboard,
          keyboardStatistic, lvValuesX, parentView, titleActionbar, titleFrequency, titleLowerLimit,
          titleUpperLimit);
    }
    // getResourceName turns the failed id into its package:type/entry form, such as
    // package:id/title_upper_limit, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
