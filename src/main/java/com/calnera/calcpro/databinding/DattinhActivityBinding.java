/*
 * Binds the dattinh_activity layout. Its RelativeLayout root contains navigation and close
 * controls, three image views for choosing a divide type, a progress layout and a MyDetailAdd
 * view. Both inflate methods go through bind, which fetches thirteen children by id in the same
 * order as the fields. It stops with an exception naming the first id it cannot find, so only a
 * fully found set reaches the private constructor. The root is exposed through getRoot and again
 * as parentView.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.calnera.calcpro.dattinh.MyDetailAdd;

public final class DattinhActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * acBack is a plain ImageView, while the other image controls are AppCompatImageView. The view
   * under ac_back only needs to be an ImageView.
   */
  @NonNull
  public final ImageView acBack;

  /**
   * ac_chosse_divide_type1 to 3 are three separate views. Each is looked up and checked on its
   * own, so any one of them missing stops the bind.
   */
  @NonNull
  public final AppCompatImageView acChosseDivideType1;

  @NonNull
  public final AppCompatImageView acChosseDivideType2;

  @NonNull
  public final AppCompatImageView acChosseDivideType3;

  @NonNull
  public final AppCompatImageView acTypeDivide;

  @NonNull
  public final RelativeLayout barDetailAdd;

  @NonNull
  public final ImageView btnCloseChose;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView btnPrevious;

  @NonNull
  public final AppCompatImageView imageBird;

  @NonNull
  public final LinearLayout layoutChoseTypeDivide;

  @NonNull
  public final LinearLayout layoutProgress;

  @NonNull
  public final RelativeLayout parentView;

  /**
   * MyDetailAdd is a custom view from the dattinh package. The view under view_main must be that
   * class or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final MyDetailAdd viewMain;

  /**
   * Private, so bind is the only caller, passing every view in the parameter order declared here.
   * Swapping two parameters of the same type would still compile but would bind the wrong views.
   */
  private DattinhActivityBinding(@NonNull RelativeLayout rootView, @NonNull ImageView acBack,
      @NonNull AppCompatImageView acChosseDivideType1,
      @NonNull AppCompatImageView acChosseDivideType2,
      @NonNull AppCompatImageView acChosseDivideType3, @NonNull AppCompatImageView acTypeDivide,
      @NonNull RelativeLayout barDetailAdd, @NonNull ImageView btnCloseChose,
      @NonNull TextView btnNext, @NonNull TextView btnPrevious,
      @NonNull AppCompatImageView imageBird, @NonNull LinearLayout layoutChoseTypeDivide,
      @NonNull LinearLayout layoutProgress, @NonNull RelativeLayout parentView,
      @NonNull MyDetailAdd viewMain) {
    this.rootView = rootView;
    this.acBack = acBack;
    this.acChosseDivideType1 = acChosseDivideType1;
    this.acChosseDivideType2 = acChosseDivideType2;
    this.acChosseDivideType3 = acChosseDivideType3;
    this.acTypeDivide = acTypeDivide;
    this.barDetailAdd = barDetailAdd;
    this.btnCloseChose = btnCloseChose;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.imageBird = imageBird;
    this.layoutChoseTypeDivide = layoutChoseTypeDivide;
    this.layoutProgress = layoutProgress;
    this.parentView = parentView;
    this.viewMain = viewMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DattinhActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DattinhActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, parent supplies layout parameters but gets the view only in the
    // next step. That step needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dattinh_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DattinhActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // If layout_progress and view_main are both absent, the exception names layout_progress,
    // because the checks run in order and the first failure ends the block.
    missingId: {
      id = R.id.ac_back;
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

      id = R.id.btn_previous;
      TextView btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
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

      id = R.id.layout_progress;
      LinearLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      // The root is reused as parentView. This step cannot break out of the block, and id is
      // reassigned before the next lookup.
      RelativeLayout parentView = (RelativeLayout) rootView;

      id = R.id.view_main;
      MyDetailAdd viewMain = ViewBindings.findChildViewById(rootView, id);
      if (viewMain == null) {
        break missingId;
      }

      // parentView and rootView are the same RelativeLayout object.
      return new DattinhActivityBinding((RelativeLayout) rootView, acBack, acChosseDivideType1,
          acChosseDivideType2, acChosseDivideType3, acTypeDivide, barDetailAdd, btnCloseChose,
          btnNext, btnPrevious, imageBird, layoutChoseTypeDivide, layoutProgress, parentView,
          viewMain);
    }
    // Resolves the id of the failed lookup to its resource name, so a missing btn_next gives a
    // message ending in id/btn_next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
