/*
 * Binds the frag_statistic layout, a LinearLayout root that holds a back image, four MyText2
 * views, a hide-keyboard image, the cb_frequency_column ImageView, a keyboard layout, the
 * lv_values_x ListView and four title views. bind is the only path that constructs the holder. It
 * looks up thirteen children by ID in a fixed order, stops at the first one missing and reports it
 * by resource name, and otherwise passes all of them with the root to the private constructor.
 * Both inflate overloads inflate the layout, add it to a parent if asked, and then call bind on
 * the result.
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

public final class FragStatisticBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; parentView refers to the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView backStatistic;

  @NonNull
  public final MyText2 btnCalculationStatisticVariable;

  @NonNull
  public final MyText2 btnCreateFrequencyTable;

  @NonNull
  public final MyText2 btnDrawChart;

  @NonNull
  public final AppCompatImageView btnHideKeyboard;

  @NonNull
  public final MyText2 btnPhanBoThongKe;

  /**
   * Typed as plain ImageView, so its lookup accepts any ImageView subclass placed under that ID.
   */
  @NonNull
  public final ImageView cbFrequencyColumn;

  @NonNull
  public final LinearLayout keyboardStatistic;

  @NonNull
  public final ListView lvValuesX;

  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final TextView titleActionbar;

  @NonNull
  public final TextView titleFrequency;

  /**
   * Typed as MyText, not MyText2 like the four buttons, so code using this field works with the
   * MyText type.
   */
  @NonNull
  public final MyText titleFrequencyColumn;

  @NonNull
  public final TextView titleX;

  /**
   * Parameter order must match the call in bind. Several parameters share a type (four MyText2,
   * three TextView, two AppCompatImageView), so swapping two of them would still compile but bind
   * the wrong views.
   */
  private FragStatisticBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView backStatistic,
      @NonNull MyText2 btnCalculationStatisticVariable, @NonNull MyText2 btnCreateFrequencyTable,
      @NonNull MyText2 btnDrawChart, @NonNull AppCompatImageView btnHideKeyboard,
      @NonNull MyText2 btnPhanBoThongKe, @NonNull ImageView cbFrequencyColumn,
      @NonNull LinearLayout keyboardStatistic, @NonNull ListView lvValuesX,
      @NonNull LinearLayout parentView, @NonNull TextView titleActionbar,
      @NonNull TextView titleFrequency, @NonNull MyText titleFrequencyColumn,
      @NonNull TextView titleX) {
    this.rootView = rootView;
    this.backStatistic = backStatistic;
    this.btnCalculationStatisticVariable = btnCalculationStatisticVariable;
    this.btnCreateFrequencyTable = btnCreateFrequencyTable;
    this.btnDrawChart = btnDrawChart;
    this.btnHideKeyboard = btnHideKeyboard;
    this.btnPhanBoThongKe = btnPhanBoThongKe;
    this.cbFrequencyColumn = cbFrequencyColumn;
    this.keyboardStatistic = keyboardStatistic;
    this.lvValuesX = lvValuesX;
    this.parentView = parentView;
    this.titleActionbar = titleActionbar;
    this.titleFrequency = titleFrequency;
    this.titleFrequencyColumn = titleFrequencyColumn;
    this.titleX = titleX;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragStatisticBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragStatisticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root for bind. When attachToParent
    // is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.frag_statistic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragStatisticBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to report its ID.
    int id;
    missingId: {
      // Thirteen lookups run in the order of their IDs, from back_statistic to title_x. Each one
      // first stores its ID in id, so a break always leaves id on the view that was not found.
      id = R.id.back_statistic;
      AppCompatImageView backStatistic = ViewBindings.findChildViewById(rootView, id);
      if (backStatistic == null) {
        break missingId;
      }

      id = R.id.btn_calculation_statistic_variable;
      MyText2 btnCalculationStatisticVariable = ViewBindings.findChildViewById(rootView, id);
      if (btnCalculationStatisticVariable == null) {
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

      id = R.id.btn_hide_keyboard;
      AppCompatImageView btnHideKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (btnHideKeyboard == null) {
        break missingId;
      }

      id = R.id.btn_phan_bo_thong_ke;
      MyText2 btnPhanBoThongKe = ViewBindings.findChildViewById(rootView, id);
      if (btnPhanBoThongKe == null) {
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

      // Taken from the root by cast instead of a lookup. The cast comes after lv_values_x, so a
      // wrong root type surfaces only once the first nine views are found.
      LinearLayout parentView = (LinearLayout) rootView;

      // The four title lookups come after the root cast, and a missing one is reported only when
      // all earlier views exist.
      id = R.id.title_actionbar;
      TextView titleActionbar = ViewBindings.findChildViewById(rootView, id);
      if (titleActionbar == null) {
        break missingId;
      }

      id = R.id.title_frequency;
      TextView titleFrequency = ViewBindings.findChildViewById(rootView, id);
      if (titleFrequency == null) {
        break missingId;
      }

      id = R.id.title_frequency_column;
      MyText titleFrequencyColumn = ViewBindings.findChildViewById(rootView, id);
      if (titleFrequencyColumn == null) {
        break missingId;
      }

      id = R.id.title_x;
      TextView titleX = ViewBindings.findChildViewById(rootView, id);
      if (titleX == null) {
        break missingId;
      }

      // Argument order follows the constructor's parameter list exactly. Here parentView sits
      // between lvValuesX and titleActionbar, not in lookup order.
      return new FragStatisticBinding((LinearLayout) rootView, backStatistic,
          btnCalculationStatisticVariable, btnCreateFrequencyTable, btnDrawChart, btnHideKeyboard,
          btnPhanBoThongKe, cbFrequencyColumn, keyboardStatistic, lvValuesX, parentView,
          titleActionbar, titleFrequency, titleFrequencyColumn, titleX);
    }
    // For example, if lv_values_x is absent, id is R.id.lv_values_x and the message ends with
    // id/lv_values_x. The titles are never checked in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
