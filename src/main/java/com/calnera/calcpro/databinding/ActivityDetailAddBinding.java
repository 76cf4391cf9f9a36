/*
 * Holds typed references to the views of the activity_detail_add layout, whose root must be a
 * RelativeLayout. Both inflate overloads funnel into bind, which checks fourteen child ids in a
 * fixed order. It stops at the first id with no matching view; otherwise it builds the holder
 * through the private constructor. Because only bind calls that constructor, every field of a
 * returned binding holds a non-null view from the same inflated tree.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;

/**
 * A view binding
 */
public final class ActivityDetailAddBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView acBack;

  /**
   * The three acChosseDivideType fields share the AppCompatImageView type and differ only in the
   * ids bind uses, ending in type1, type2 and type3, so the constructor argument order alone
   * decides which field gets which view.
   */
  @NonNull
  public final AppCompatImageView acChosseDivideType1;

  @NonNull
  public final AppCompatImageView acChosseDivideType2;

  @NonNull
  public final AppCompatImageView acChosseDivideType3;

  @NonNull
  public final AppCompatImageView acLanguage;

  @NonNull
  public final AppCompatImageView acTypeDivide;

  @NonNull
  public final RelativeLayout barDetailAdd;

  @NonNull
  public final ImageView btnCloseChose;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final AppCompatImageView imageBird;

  @NonNull
  public final LinearLayout layoutChoseTypeDivide;

  /**
   * Not looked up by id: bind assigns the root itself here, so this is the same object that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout parentView;

  @NonNull
  public final TextView titleActionbar;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final FrameLayout viewMain;

  private ActivityDetailAddBinding(@NonNull RelativeLayout rootView, @NonNull ImageView acBack,
      @NonNull AppCompatImageView acChosseDivideType1,
      @NonNull AppCompatImageView acChosseDivideType2,
      @NonNull AppCompatImageView acChosseDivideType3, @NonNull AppCompatImageView acLanguage,
      @NonNull AppCompatImageView acTypeDivide, @NonNull RelativeLayout barDetailAdd,
      @NonNull ImageView btnCloseChose, @NonNull TextView btnNext,
      @NonNull AppCompatImageView imageBird, @NonNull LinearLayout layoutChoseTypeDivide,
      @NonNull RelativeLayout parentView, @NonNull TextView titleActionbar,
      @NonNull TextView tvNote, @NonNull FrameLayout viewMain) {
    this.rootView = rootView;
    this.acBack = acBack;
    this.acChosseDivideType1 = acChosseDivideType1;
    this.acChosseDivideType2 = acChosseDivideType2;
    this.acChosseDivideType3 = acChosseDivideType3;
    this.acLanguage = acLanguage;
    this.acTypeDivide = acTypeDivide;
    this.barDetailAdd = barDetailAdd;
    this.btnCloseChose = btnCloseChose;
    this.btnNext = btnNext;
    this.imageBird = imageBird;
    this.layoutChoseTypeDivide = layoutChoseTypeDivide;
    this.parentView = parentView;
    this.titleActionbar = titleActionbar;
    this.tvNote = tvNote;
    this.viewMain = viewMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailAddBinding inflate(@NonNull LayoutInflater inflater) {
    // One-argument form: no parent and no attaching, so the inflater has no parent from which to
    // build the root's layout params, and the caller must place getRoot into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so that attaching stays under the binding's control; the
    // parent argument still lets the inflater derive layout params for the root.
    View root = inflater.inflate(R.layout.activity_detail_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailAddBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    missingId: {
      // Example: if only btn_next is missing, the first eight lookups pass, the break leaves id at
      // R.id.btn_next, and the exception message ends in id/btn_next; views after it are never
      // checked.
      id = R.id.ac_back;
      // The generic result is assigned to a declared type, so a view of an unrelated class under
      // this id raises ClassCastException here rather than taking the missing-view path.
      ImageView acBack = ViewBindings.findChildViewById(rootView, id);
      if (acBack == null) {
        break missingId;
      }

      id = R.id.ac_chosse_divide_type1;
      AppCompatImageView acChosseDivideType1 = ViewBindings.findChildViewById(rootView, id);
      if (acChosseDivideType1 == null) {
        break missingId;
      }

      id = R.id.ac_chosse_divide_type2;
      AppCompatImageView acChosseDivideType2 = ViewBindings.findChildViewById(rootView, id);
      if (acChosseDivideType2 == null) {
        break missingId;
      }

      id = R.id.ac_chosse_divide_type3;
      AppCompatImageView acChosseDivideType3 = ViewBindings.findChildViewById(rootView, id);
      if (acChosseDivideType3 == null) {
        break missingId;
      }

      id = R.id.ac_language;
      AppCompatImageView acLanguage = ViewBindings.findChildViewById(rootView, id);
      if (acLanguage == null) {
        break missingId;
      }

      id = R.id.ac_type_divide;
      AppCompatImageView acTypeDivide = ViewBindings.findChildViewById(rootView, id);
      if (acTypeDivide == null) {
        break missingId;
      }

      id = R.id.bar_detail_add;
      RelativeLayout barDetailAdd = ViewBindings.findChildViewById(rootView, id);
      if (barDetailAdd == null) {
        break missingId;
      }

      id = R.id.btn_close_chose;
      ImageView btnCloseChose = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseChose == null) {
        break missingId;
      }

      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.image_bird;
      AppCompatImageView imageBird = ViewBindings.findChildViewById(rootView, id);
      if (imageBird == null) {
        break missingId;
      }

      id = R.id.layout_chose_type_divide;
      LinearLayout layoutChoseTypeDivide = ViewBindings.findChildViewById(rootView, id);
      if (layoutChoseTypeDivide == null) {
        break missingId;
      }

      // This cast runs mid-sequence, so a root that is not a RelativeLayout throws
      // ClassCastException here, after eleven successful lookups and before title_actionbar,
      // tv_note and view_main are checked.
      RelativeLayout parentView = (RelativeLayout) rootView;

      id = R.id.title_actionbar;
      TextView titleActionbar = ViewBindings.findChildViewById(rootView, id);
      if (titleActionbar == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.view_main;
      FrameLayout viewMain = ViewBindings.findChildViewById(rootView, id);
      if (viewMain == null) {
        break missingId;
      }

      // The root goes in twice, as rootView and as parentView; both fields refer to the same
      // RelativeLayout.
      return new ActivityDetailAddBinding((RelativeLayout) rootView, acBack, acChosseDivideType1,
          acChosseDivideType2, acChosseDivideType3, acLanguage, acTypeDivide, barDetailAdd,
          btnCloseChose, btnNext, imageBird, layoutChoseTypeDivide, parentView, titleActionbar,
          tvNote, viewMain);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, such as one
    // ending in id/view_main. The failure is reported as an unchecked NullPointerException, so
    // callers are not forced to handle it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
