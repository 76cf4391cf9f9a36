/*
 * Wraps the inflated frag_two_statistic layout, whose root must be a LinearLayout, and exposes
 * fifteen looked-up child views plus the root itself as final fields. Both inflate overloads build
 * the view tree and pass it to bind. bind looks up each required id in a fixed order and builds
 * the object only when all are present. The first missing id ends the lookup with a
 * NullPointerException naming it, so callers read the fields directly and never get a partial
 * binding.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;
import com.calnera.calcpro.view.MyText;
import com.calnera.calcpro.view.MyText2;

public final class FragTwoStatisticBinding implements ViewBinding {
  /**
   * Returned through getRoot. It is the same object as parentView, because bind passes the root
   * cast to LinearLayout for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView backStatistic;

  @NonNull
  public final MyText2 btnCalculationRegression;

  @NonNull
  public final MyText2 btnCalculationStatistic2Variables;

  @NonNull
  public final MyText2 btnCreateFrequencyTable;

  @NonNull
  public final MyText2 btnDrawGraphRegression;

  @NonNull
  public final AppCompatImageView btnHideKeyboard;

  @NonNull
  public final ImageView cbFrequencyColumn;

  @NonNull
  public final LinearLayout keyboardStatistic;

  @NonNull
  public final ListView lvValuesX;

  /**
   * Not looked up by id: bind fills it with the root view itself, so this field and getRoot()
   * return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final TextView titleActionbar;

  @NonNull
  public final MyText2 titleFrequency;

  @NonNull
  public final MyText titleFrequencyColumn;

  @NonNull
  public final MyText2 titleX;

  @NonNull
  public final MyText2 titleY;

  @NonNull
  public final MyText2 tvTypeCalculate;

  /**
   * Private, so bind is the only way to build an instance. It stores its arguments without checks
   * and relies on bind having rejected any null view.
   */
  private FragTwoStatisticBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView backStatistic, @NonNull MyText2 btnCalculationRegression,
      @NonNull MyText2 btnCalculationStatistic2Variables, @NonNull MyText2 btnCreateFrequencyTable,
      @NonNull MyText2 btnDrawGraphRegression, @NonNull AppCompatImageView btnHideKeyboard,
      @NonNull ImageView cbFrequencyColumn, @NonNull LinearLayout keyboardStatistic,
      @NonNull ListView lvValuesX, @NonNull LinearLayout parentView,
      @NonNull TextView titleActionbar, @NonNull MyText2 titleFrequency,
      @NonNull MyText titleFrequencyColumn, @NonNull MyText2 titleX, @NonNull MyText2 titleY,
      @NonNull MyText2 tvTypeCalculate) {
    this.rootView = rootView;
    this.backStatistic = backStatistic;
    this.btnCalculationRegression = btnCalculationRegression;
    this.btnCalculationStatistic2Variables = btnCalculationStatistic2Variables;
    this.btnCreateFrequencyTable = btnCreateFrequencyTable;
    this.btnDrawGraphRegression = btnDrawGraphRegression;
    this.btnHideKeyboard = btnHideKeyboard;
    this.cbFrequencyColumn = cbFrequencyColumn;
    this.keyboardStatistic = keyboardStatistic;
    this.lvValuesX = lvValuesX;
    this.parentView = parentView;
    this.titleActionbar = titleActionbar;
    this.titleFrequency = titleFrequency;
    this.titleFrequencyColumn = titleFrequencyColumn;
    this.titleX = titleX;
    this.titleY = titleY;
    this.tvTypeCalculate = tvTypeCalculate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params are not resolved against a container and
   * the caller must add getRoot() to the hierarchy itself.
   */
  @NonNull
  public static FragTwoStatisticBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragTwoStatisticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent while leaving the add to the next step. The view is therefore added at most once, and
    // the returned view is the layout's root rather than parent.
    View root = inflater.inflate(R.layout.frag_two_statistic, parent, false);
    // When attachToParent is true, parent must be non-null; if it is null, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a root inflated elsewhere, provided it is a LinearLayout holding every required
   * id.
   */
  @NonNull
  public static FragTwoStatisticBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup returned null and the code below can name it.
    int id;
    // Each failed lookup breaks out of this block; only a run in which all fifteen lookups succeed
    // reaches the return inside it.
    missingId: {
      id = R.id.back_statistic;
      AppCompatImageView backStatistic = ViewBindings.findChildViewById(rootView, id);
      if (backStatistic == null) {
        break missingId;
      }

      id = R.id.btn_calculation_regression;
      MyText2 btnCalculationRegression = ViewBindings.findChildViewById(rootView, id);
      if (btnCalculationRegression == null) {
        break missingId;
      }

      id = R.id.btn_calculation_statistic_2_variables;
      MyText2 btnCalculationStatistic2Variables = ViewBindings.findChildViewById(rootView, id);
      if (btnCalculationStatistic2Variables == null) {
        break missingId;
      }

      id = R.id.btn_create_frequency_table;
      MyText2 btnCreateFrequencyTable = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateFrequencyTable == null) {
        break missingId;
      }

      id = R.id.btn_draw_graph_regression;
      MyText2 btnDrawGraphRegression = ViewBindings.findChildViewById(rootView, id);
      if (btnDrawGraphRegression == null) {
        break missingId;
      }

      id = R.id.btn_hide_keyboard;
      AppCompatImageView btnHideKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (btnHideKeyboard == null) {
        break missingId;
      }

      id = R.id.cb_frequency_column;
      ImageView cbFrequencyColumn = ViewBindings.findChildViewById(rootView, id);
      if (cbFrequencyColumn == null) {
        break missingId;
      }

      id = R.id.keyboard_statistic;
      LinearLayout keyboardStatistic = ViewBindings.findChildViewById(rootView, id);
      if (keyboardStatistic == null) {
        break missingId;
      }

      id = R.id.lv_values_x;
      ListView lvValuesX = ViewBindings.findChildViewById(rootView, id);
      if (lvValuesX == null) {
        break missingId;
      }

      // The root needs no lookup or null check. This cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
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

      id = R.id.title_frequency_column;
      MyText titleFrequencyColumn = ViewBindings.findChildViewById(rootView, id);
      if (titleFrequencyColumn == null) {
        break missingId;
      }

      id = R.id.title_x;
      MyText2 titleX = ViewBindings.findChildViewById(rootView, id);
      if (titleX == null) {
        break missingId;
      }

      id = R.id.title_y;
      MyText2 titleY = ViewBindings.findChildViewById(rootView, id);
      if (titleY == null) {
        break missingId;
      }

      id = R.id.tv_type_calculate;
      MyText2 tvTypeCalculate = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeCalculate == null) {
        break missingId;
      }

      return new FragTwoStatisticBinding((LinearLayout) rootView, backStatistic,
          btnCalculationRegression, btnCalculationStatistic2Variables, btnCreateFrequencyTable,
          btnDrawGraphRegression, btnHideKeyboard, cbFrequencyColumn, keyboardStatistic, lvValuesX,
          parentView, titleActionbar, titleFrequency, titleFrequencyColumn, titleX, titleY,
          tvTypeCalculate);
    }
    // Reached only through a break. For example, if title_x is absent, id still equals
    // R.id.title_x, getResourceName turns it into its package:id/title_x form, and the message
    // names that entry; views found before the break are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
