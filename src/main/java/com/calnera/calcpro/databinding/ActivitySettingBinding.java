/*
 * Keeps typed references to the views of the activity_setting layout so callers can reach them
 * without repeated lookups. Instances are made only by bind, which the inflate overloads call
 * after inflating R.layout.activity_setting. bind finds 24 required children in a fixed order and
 * builds the object only when all of them are present, so every public field is non-null once
 * construction succeeds. The root must be a LinearLayout, because it backs getRoot and is also
 * stored as parentView.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;
import com.calnera.calcpro.view.MyText;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Same object as parentView, because bind casts the one root view for both. Changing the root
   * element's type in the layout breaks those casts, so both fields must be changed together.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyText angleValue;

  @NonNull
  public final MyText calcAuto;

  @NonNull
  public final MyText calcAutoDes;

  @NonNull
  public final MyText changerLanguageValues;

  @NonNull
  public final MyText defaultOutputValue;

  @NonNull
  public final MyText descriptionSinificand;

  @NonNull
  public final MyText menuSettingDescription;

  /**
   * Not found by ID: bind assigns the root view itself, so parentView and getRoot reach the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final SeekBar soundBar;

  @NonNull
  public final AppCompatImageView soundSetting;

  @NonNull
  public final MyText summaryDecimalSeparator;

  @NonNull
  public final MyText summaryDecimals;

  @NonNull
  public final MyText summaryThousandSeparator;

  @NonNull
  public final TextView titleActionbar;

  @NonNull
  public final MyText titleAngle;

  @NonNull
  public final MyText titleDecimalSeparator;

  @NonNull
  public final MyText titleDecimals;

  @NonNull
  public final MyText titleDefaultOutput;

  @NonNull
  public final MyText titleMenu;

  @NonNull
  public final MyText titleSettingChangeLanguage;

  @NonNull
  public final MyText titleSignificand;

  @NonNull
  public final MyText titleThousandSeparator;

  /**
   * Declared as ImageView while soundSetting is AppCompatImageView. bind casts the found view to
   * the declared type, so the layout element under each ID must be an instance of it.
   */
  @NonNull
  public final ImageView toggleCalcAuto;

  @NonNull
  public final MyText valuesDecimals;

  @NonNull
  public final MyText valuesSinificand;

  /**
   * Stores its arguments without checking them, relying on bind to have rejected any null child
   * before the call.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull MyText angleValue,
      @NonNull MyText calcAuto, @NonNull MyText calcAutoDes, @NonNull MyText changerLanguageValues,
      @NonNull MyText defaultOutputValue, @NonNull MyText descriptionSinificand,
      @NonNull MyText menuSettingDescription, @NonNull LinearLayout parentView,
      @NonNull SeekBar soundBar, @NonNull AppCompatImageView soundSetting,
      @NonNull MyText summaryDecimalSeparator, @NonNull MyText summaryDecimals,
      @NonNull MyText summaryThousandSeparator, @NonNull TextView titleActionbar,
      @NonNull MyText titleAngle, @NonNull MyText titleDecimalSeparator,
      @NonNull MyText titleDecimals, @NonNull MyText titleDefaultOutput, @NonNull MyText titleMenu,
      @NonNull MyText titleSettingChangeLanguage, @NonNull MyText titleSignificand,
      @NonNull MyText titleThousandSeparator, @NonNull ImageView toggleCalcAuto,
      @NonNull MyText valuesDecimals, @NonNull MyText valuesSinificand) {
    this.rootView = rootView;
    this.angleValue = angleValue;
    this.calcAuto = calcAuto;
    this.calcAutoDes = calcAutoDes;
    this.changerLanguageValues = changerLanguageValues;
    this.defaultOutputValue = defaultOutputValue;
    this.descriptionSinificand = descriptionSinificand;
    this.menuSettingDescription = menuSettingDescription;
    this.parentView = parentView;
    this.soundBar = soundBar;
    this.soundSetting = soundSetting;
    this.summaryDecimalSeparator = summaryDecimalSeparator;
    this.summaryDecimals = summaryDecimals;
    this.summaryThousandSeparator = summaryThousandSeparator;
    this.titleActionbar = titleActionbar;
    this.titleAngle = titleAngle;
    this.titleDecimalSeparator = titleDecimalSeparator;
    this.titleDecimals = titleDecimals;
    this.titleDefaultOutput = titleDefaultOutput;
    this.titleMenu = titleMenu;
    this.titleSettingChangeLanguage = titleSettingChangeLanguage;
    this.titleSignificand = titleSignificand;
    this.titleThousandSeparator = titleThousandSeparator;
    this.toggleCalcAuto = toggleCalcAuto;
    this.valuesDecimals = valuesDecimals;
    this.valuesSinificand = valuesSinificand;
  }

  /**
   * Returns the view passed to bind, not a new one. For an instance from inflate, that is the
   * layout root inflated there.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the root has no parent-derived layout
   * parameters until the caller adds it somewhere.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false for attaching, so parent only serves to derive layout
   * parameters. When attachToParent is true the root is added here, and a null parent then fails
   * with NullPointerException at addView.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any addView, so a layout that lacks a required view throws only after
    // its root is already attached to parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds these IDs, not only one made by inflate. The view itself
   * must be a LinearLayout, because it is cast for both rootView and parentView.
   */
  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it still names the lookup that
      // failed. For example, if sound_bar is absent, the seven earlier lookups pass and id equals
      // R.id.sound_bar when control leaves the block, so the exception names that ID.
      id = R.id.angle_value;
      // findChildViewById is generic, so the type of the local decides the cast. A view of another
      // class under this ID fails with ClassCastException rather than the missing-view exception.
      MyText angleValue = ViewBindings.findChildViewById(rootView, id);
      if (angleValue == null) {
        break missingId;
      }

      id = R.id.calc_auto;
      MyText calcAuto = ViewBindings.findChildViewById(rootView, id);
      if (calcAuto == null) {
        break missingId;
      }

      id = R.id.calc_auto_des;
      MyText calcAutoDes = ViewBindings.findChildViewById(rootView, id);
      if (calcAutoDes == null) {
        break missingId;
      }

      id = R.id.changer_language_values;
      MyText changerLanguageValues = ViewBindings.findChildViewById(rootView, id);
      if (changerLanguageValues == null) {
        break missingId;
      }

      id = R.id.default_output_value;
      MyText defaultOutputValue = ViewBindings.findChildViewById(rootView, id);
      if (defaultOutputValue == null) {
        break missingId;
      }

      id = R.id.description_sinificand;
      MyText descriptionSinificand = ViewBindings.findChildViewById(rootView, id);
      if (descriptionSinificand == null) {
        break missingId;
      }

      id = R.id.menu_setting_description;
      MyText menuSettingDescription = ViewBindings.findChildViewById(rootView, id);
      if (menuSettingDescription == null) {
        break missingId;
      }

      // Taken from the root with no lookup and no null check, and it leaves id unchanged, so a
      // later failure still reports the right ID. A root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout parentView = (LinearLayout) rootView;

      id = R.id.sound_bar;
      SeekBar soundBar = ViewBindings.findChildViewById(rootView, id);
      if (soundBar == null) {
        break missingId;
      }

      id = R.id.sound_setting;
      AppCompatImageView soundSetting = ViewBindings.findChildViewById(rootView, id);
      if (soundSetting == null) {
        break missingId;
      }

      id = R.id.summary_decimal_separator;
      MyText summaryDecimalSeparator = ViewBindings.findChildViewById(rootView, id);
      if (summaryDecimalSeparator == null) {
        break missingId;
      }

      id = R.id.summary_decimals;
      MyText summaryDecimals = ViewBindings.findChildViewById(rootView, id);
      if (summaryDecimals == null) {
        break missingId;
      }

      id = R.id.summary_thousand_separator;
      MyText summaryThousandSeparator = ViewBindings.findChildViewById(rootView, id);
      if (summaryThousandSeparator == null) {
        break missingId;
      }

      id = R.id.title_actionbar;
      TextView titleActionbar = ViewBindings.findChildViewById(rootView, id);
      if (titleActionbar == null) {
        break missingId;
      }

      id = R.id.title_angle;
      MyText titleAngle = ViewBindings.findChildViewById(rootView, id);
      if (titleAngle == null) {
        break missingId;
      }

      id = R.id.title_decimal_separator;
      MyText titleDecimalSeparator = ViewBindings.findChildViewById(rootView, id);
      if (titleDecimalSeparator == null) {
        break missingId;
      }

      id = R.id.title_decimals;
      MyText titleDecimals = ViewBindings.findChildViewById(rootView, id);
      if (titleDecimals == null) {
        break missingId;
      }

      id = R.id.title_default_output;
      MyText titleDefaultOutput = ViewBindings.findChildViewById(rootView, id);
      if (titleDefaultOutput == null) {
        break missingId;
      }

      id = R.id.title_Menu;
      MyText titleMenu = ViewBindings.findChildViewById(rootView, id);
      if (titleMenu == null) {
        break missingId;
      }

      id = R.id.title_setting_change_language;
      MyText titleSettingChangeLanguage = ViewBindings.findChildViewById(rootView, id);
      if (titleSettingChangeLanguage == null) {
        break missingId;
      }

      id = R.id.title_significand;
      MyText titleSignificand = ViewBindings.findChildViewById(rootView, id);
      if (titleSignificand == null) {
        break missingId;
      }

      id = R.id.title_thousand_separator;
      MyText titleThousandSeparator = ViewBindings.findChildViewById(rootView, id);
      if (titleThousandSeparator == null) {
        break missingId;
      }

      id = R.id.toggle_calc_auto;
      ImageView toggleCalcAuto = ViewBindings.findChildViewById(rootView, id);
      if (toggleCalcAuto == null) {
        break missingId;
      }

      id = R.id.values_decimals;
      MyText valuesDecimals = ViewBindings.findChildViewById(rootView, id);
      if (valuesDecimals == null) {
        break missingId;
      }

      id = R.id.values_sinificand;
      MyText valuesSinificand = ViewBindings.findChildViewById(rootView, id);
      if (valuesSinificand == null) {
        break missingId;
      }

      // Reached only when all 24 lookups returned non-null. Many parameters share the type MyText,
      // so the arguments must follow the constructor's order exactly; a swap still compiles but
      // binds a field to the wrong view.
      return new ActivitySettingBinding((LinearLayout) rootView, angleValue, calcAuto, calcAutoDes,
          changerLanguageValues, defaultOutputValue, descriptionSinificand, menuSettingDescription,
          parentView, soundBar, soundSetting, summaryDecimalSeparator, summaryDecimals,
          summaryThousandSeparator, titleActionbar, titleAngle, titleDecimalSeparator,
          titleDecimals, titleDefaultOutput, titleMenu, titleSettingChangeLanguage,
          titleSignificand, titleThousandSeparator, toggleCalcAuto, valuesDecimals,
          valuesSinificand);
    }
    // getResourceName turns the numeric ID into its full name of the form package:id/entry, so the
    // message shows the layout's ID name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a view fails here while binding, rather than at the first use of a
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
