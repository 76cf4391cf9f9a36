/*
 * Binds the convert_layout layout. Its RelativeLayout root contains image buttons, a unit list, a
 * progress container and several text views, including the custom MyText and MyText2 types. Both
 * inflate methods inflate the layout and pass the tree to bind, the only code that calls the
 * private constructor. bind looks up fourteen children one after another, each under its own id.
 * It stops at the first absent one by breaking out of a labeled block, and the id variable then
 * still names that view for the exception. On success every field is non-null, and the root is
 * reachable both through getRoot and parentView.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;
import com.calnera.calcpro.view.MyText;
import com.calnera.calcpro.view.MyText2;

public final class ConvertLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView backConvert;

  /**
   * btnAddUnit is a TextView, not an image, so the view under btn_add_unit must be a TextView or a
   * subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final TextView btnAddUnit;

  @NonNull
  public final AppCompatImageView btnConvert;

  @NonNull
  public final AppCompatImageView btnHideKeyboard;

  @NonNull
  public final AppCompatImageView icAddUnit;

  @NonNull
  public final ImageView imgDown1;

  @NonNull
  public final ListView lvUnitsTo;

  @NonNull
  public final LinearLayout lyFrom;

  @NonNull
  public final RelativeLayout parentView;

  /**
   * A RelativeLayout container, not a progress widget; bind requires this type for the view under
   * progress_load_data.
   */
  @NonNull
  public final RelativeLayout progressLoadData;

  @NonNull
  public final TextView titleActionbar;

  /**
   * MyText and MyText2 are custom view types. The views under tv_from and tv_viettat1 must be of
   * those classes, since the generic lookup result is assigned to these types.
   */
  @NonNull
  public final MyText tvFrom;

  @NonNull
  public final TextView tvLastUpdate;

  @NonNull
  public final TextView tvValuesFrom;

  @NonNull
  public final MyText2 tvViettat1;

  /**
   * Private, so instances come only from bind, after each lookup has succeeded. The argument order
   * must match the order in which bind passes the views.
   */
  private ConvertLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView backConvert, @NonNull TextView btnAddUnit,
      @NonNull AppCompatImageView btnConvert, @NonNull AppCompatImageView btnHideKeyboard,
      @NonNull AppCompatImageView icAddUnit, @NonNull ImageView imgDown1,
      @NonNull ListView lvUnitsTo, @NonNull LinearLayout lyFrom,
      @NonNull RelativeLayout parentView, @NonNull RelativeLayout progressLoadData,
      @NonNull TextView titleActionbar, @NonNull MyText tvFrom, @NonNull TextView tvLastUpdate,
      @NonNull TextView tvValuesFrom, @NonNull MyText2 tvViettat1) {
    this.rootView = rootView;
    this.backConvert = backConvert;
    this.btnAddUnit = btnAddUnit;
    this.btnConvert = btnConvert;
    this.btnHideKeyboard = btnHideKeyboard;
    this.icAddUnit = icAddUnit;
    this.imgDown1 = imgDown1;
    this.lvUnitsTo = lvUnitsTo;
    this.lyFrom = lyFrom;
    this.parentView = parentView;
    this.progressLoadData = progressLoadData;
    this.titleActionbar = titleActionbar;
    this.tvFrom = tvFrom;
    this.tvLastUpdate = tvLastUpdate;
    this.tvValuesFrom = tvValuesFrom;
    this.tvViettat1 = tvViettat1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConvertLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConvertLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given so the root gets layout parameters from it, while attaching waits for the
    // next step. That step needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.convert_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConvertLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // The order of the checks decides which id is reported when several views are absent. With
    // both img_down1 and tv_from missing, the message names img_down1, because its check comes
    // first.
    missingId: {
      id = R.id.back_convert;
      AppCompatImageView backConvert = ViewBindings.findChildViewById(rootView, id);
      if (backConvert == null) {
        break missingId;
      }

      id = R.id.btn_add_unit;
      TextView btnAddUnit = ViewBindings.findChildViewById(rootView, id);
      if (btnAddUnit == null) {
        break missingId;
      }

      id = R.id.btn_convert;
      AppCompatImageView btnConvert = ViewBindings.findChildViewById(rootView, id);
      if (btnConvert == null) {
        break missingId;
      }

      id = R.id.btn_hide_keyboard;
      AppCompatImageView btnHideKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (btnHideKeyboard == null) {
        break missingId;
      }

      id = R.id.ic_add_unit;
      AppCompatImageView icAddUnit = ViewBindings.findChildViewById(rootView, id);
      if (icAddUnit == null) {
        break missingId;
      }

      id = R.id.img_down1;
      ImageView imgDown1 = ViewBindings.findChildViewById(rootView, id);
      if (imgDown1 == null) {
        break missingId;
      }

      id = R.id.lv_units_to;
      ListView lvUnitsTo = ViewBindings.findChildViewById(rootView, id);
      if (lvUnitsTo == null) {
        break missingId;
      }

      id = R.id.ly_from;
      LinearLayout lyFrom = ViewBindings.findChildViewById(rootView, id);
      if (lyFrom == null) {
        break missingId;
      }

      // Taken straight from the root with a cast. id keeps the ly_from value here, but nothing
      // between this line and the next assignment can break out of the block.
      RelativeLayout parentView = (RelativeLayout) rootView;

      id = R.id.progress_load_data;
      RelativeLayout progressLoadData = ViewBindings.findChildViewById(rootView, id);
      if (progressLoadData == null) {
        break missingId;
      }

      id = R.id.title_actionbar;
      TextView titleActionbar = ViewBindings.findChildViewById(rootView, id);
      if (titleActionbar == null) {
        break missingId;
      }

      id = R.id.tv_from;
      MyText tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_last_update;
      TextView tvLastUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvLastUpdate == null) {
        break missingId;
      }

      id = R.id.tv_values_from;
      TextView tvValuesFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvValuesFrom == null) {
        break missingId;
      }

      id = R.id.tv_viettat1;
      MyText2 tvViettat1 = ViewBindings.findChildViewById(rootView, id);
      if (tvViettat1 == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as parentView, so both refer to the same
      // RelativeLayout.
      return new ConvertLayoutBinding((RelativeLayout) rootView, backConvert, btnAddUnit,
          btnConvert, btnHideKeyboard, icAddUnit, imgDown1, lvUnitsTo, lyFrom, parentView,
          progressLoadData, titleActionbar, tvFrom, tvLastUpdate, tvValuesFrom, tvViettat1);
    }
    // getResourceName turns the stored numeric id into package:type/entry text. For example, the
    // message ends in id/tv_last_update when that view was the one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
