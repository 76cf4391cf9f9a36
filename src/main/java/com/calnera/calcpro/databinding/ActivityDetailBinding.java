/*
 * Binds the activity_detail layout, whose root is a RelativeLayout, into one holder of typed view
 * references for result lists, selection rows, drawing views and labels. inflate creates the tree
 * and passes it to bind. bind checks twenty-eight child ids in the order the fields are declared,
 * and either builds the holder or throws, naming the first id that had no view. The fields are
 * final references to views in the inflated tree itself, so anything set through them changes the
 * displayed layout.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import com.calnera.calcpro.detail.DrawingDetail;
import com.calnera.calcpro.grapfic.MyMathResult;
import com.calnera.calcpro.view.MyTextResult;

public final class ActivityDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView acBack;

  @NonNull
  public final RelativeLayout barDetail;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatImageView btnCloseDetailDh;

  /**
   * Same DrawingDetail class as reasonError; the two differ only in the id bind used to find them,
   * drawing_detail versus reason_error.
   */
  @NonNull
  public final DrawingDetail drawingDetail;

  /**
   * label1 to label4 are plain TextViews found under R.id.label1 through R.id.label4, looked up in
   * that numeric order.
   */
  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  /**
   * Never looked up: bind assigns the root itself, so layoutDetail, rootView and getRoot() all
   * give the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout layoutDetail;

  @NonNull
  public final LinearLayout layoutDetailDaoham;

  @NonNull
  public final LinearLayout layoutDetailError;

  @NonNull
  public final RelativeLayout layoutDrawDetail;

  @NonNull
  public final LinearLayout layoutSelection;

  /**
   * lvDetail and lvDetailDh are both ListViews; this class sets no adapter on either, so each
   * starts with whatever the layout gives it.
   */
  @NonNull
  public final ListView lvDetail;

  @NonNull
  public final ListView lvDetailDh;

  @NonNull
  public final LinearLayout lySelectDecimal;

  @NonNull
  public final LinearLayout lySelectDms;

  @NonNull
  public final LinearLayout lySelectExpression;

  @NonNull
  public final LinearLayout lySelectMixed;

  @NonNull
  public final RelativeLayout progressLoadData;

  /**
   * rdDecimal and rdExpression are separate CheckBox instances, each with its own checked state;
   * nothing in this class links them into a group.
   */
  @NonNull
  public final CheckBox rdDecimal;

  @NonNull
  public final CheckBox rdExpression;

  @NonNull
  public final DrawingDetail reasonError;

  @NonNull
  public final TextView titleActionbar;

  @NonNull
  public final MyTextResult vlDecimal;

  @NonNull
  public final TextView vlDms;

  /**
   * vlExpression and vlMixed share the MyMathResult type, while vlDecimal is a MyTextResult and
   * vlDms a plain TextView, so code that fills in results must use the API of each field's own
   * class.
   */
  @NonNull
  public final MyMathResult vlExpression;

  @NonNull
  public final MyMathResult vlMixed;

  private ActivityDetailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView acBack,
      @NonNull RelativeLayout barDetail, @NonNull AppCompatImageView btnClose,
      @NonNull AppCompatImageView btnCloseDetailDh, @NonNull DrawingDetail drawingDetail,
      @NonNull TextView label1, @NonNull TextView label2, @NonNull TextView label3,
      @NonNull TextView label4, @NonNull RelativeLayout layoutDetail,
      @NonNull LinearLayout layoutDetailDaoham, @NonNull LinearLayout layoutDetailError,
      @NonNull RelativeLayout layoutDrawDetail, @NonNull LinearLayout layoutSelection,
      @NonNull ListView lvDetail, @NonNull ListView lvDetailDh,
      @NonNull LinearLayout lySelectDecimal, @NonNull LinearLayout lySelectDms,
      @NonNull LinearLayout lySelectExpression, @NonNull LinearLayout lySelectMixed,
      @NonNull RelativeLayout progressLoadData, @NonNull CheckBox rdDecimal,
      @NonNull CheckBox rdExpression, @NonNull DrawingDetail reasonError,
      @NonNull TextView titleActionbar, @NonNull MyTextResult vlDecimal, @NonNull TextView vlDms,
      @NonNull MyMathResult vlExpression, @NonNull MyMathResult vlMixed) {
    this.rootView = rootView;
    this.acBack = acBack;
    this.barDetail = barDetail;
    this.btnClose = btnClose;
    this.btnCloseDetailDh = btnCloseDetailDh;
    this.drawingDetail = drawingDetail;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.layoutDetail = layoutDetail;
    this.layoutDetailDaoham = layoutDetailDaoham;
    this.layoutDetailError = layoutDetailError;
    this.layoutDrawDetail = layoutDrawDetail;
    this.layoutSelection = layoutSelection;
    this.lvDetail = lvDetail;
    this.lvDetailDh = lvDetailDh;
    this.lySelectDecimal = lySelectDecimal;
    this.lySelectDms = lySelectDms;
    this.lySelectExpression = lySelectExpression;
    this.lySelectMixed = lySelectMixed;
    this.progressLoadData = progressLoadData;
    this.rdDecimal = rdDecimal;
    this.rdExpression = rdExpression;
    this.reasonError = reasonError;
    this.titleActionbar = titleActionbar;
    this.vlDecimal = vlDecimal;
    this.vlDms = vlDms;
    this.vlExpression = vlExpression;
    this.vlMixed = vlMixed;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and never attaches; the caller must add getRoot() to a hierarchy
    // itself, for example with an activity's setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the binding, not the inflater, decides on attaching; the
    // parent still lets the inflater build layout params for the RelativeLayout root.
    View root = inflater.inflate(R.layout.activity_detail, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; with a null parent this call
      // throws NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    missingId: {
      // Example: with a tree lacking only R.id.rd_expression, twenty-one lookups succeed, the
      // twenty-second breaks out with id equal to R.id.rd_expression, and the message ends in
      // id/rd_expression.
      id = R.id.ac_back;
      // The generic return is assigned to a declared type, so a view of an unrelated class under
      // an id raises ClassCastException at that assignment rather than a missing-view error.
      ImageView acBack = ViewBindings.findChildViewById(rootView, id);
      if (acBack == null) {
        break missingId;
      }

      id = R.id.bar_detail;
      RelativeLayout barDetail = ViewBindings.findChildViewById(rootView, id);
      if (barDetail == null) {
        break missingId;
      }

      id = R.id.btn_close;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_close_detail_dh;
      AppCompatImageView btnCloseDetailDh = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseDetailDh == null) {
        break missingId;
      }

      id = R.id.drawing_detail;
      DrawingDetail drawingDetail = ViewBindings.findChildViewById(rootView, id);
      if (drawingDetail == null) {
        break missingId;
      }

      id = R.id.label1;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.label3;
      TextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.label4;
      TextView label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      // The root is cast between the label4 and layout_detail_daoham lookups, so a root that is
      // not a RelativeLayout fails here with ClassCastException after nine successful lookups.
      RelativeLayout layoutDetail = (RelativeLayout) rootView;

      id = R.id.layout_detail_daoham;
      LinearLayout layoutDetailDaoham = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailDaoham == null) {
        break missingId;
      }

      id = R.id.layout_detail_error;
      LinearLayout layoutDetailError = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailError == null) {
        break missingId;
      }

      id = R.id.layout_draw_detail;
      RelativeLayout layoutDrawDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutDrawDetail == null) {
        break missingId;
      }

      id = R.id.layout_selection;
      LinearLayout layoutSelection = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelection == null) {
        break missingId;
      }

      id = R.id.lv_detail;
      ListView lvDetail = ViewBindings.findChildViewById(rootView, id);
      if (lvDetail == null) {
        break missingId;
      }

      id = R.id.lv_detail_dh;
      ListView lvDetailDh = ViewBindings.findChildViewById(rootView, id);
      if (lvDetailDh == null) {
        break missingId;
      }

      id = R.id.ly_select_decimal;
      LinearLayout lySelectDecimal = ViewBindings.findChildViewById(rootView, id);
      if (lySelectDecimal == null) {
        break missingId;
      }

      id = R.id.ly_select_dms;
      LinearLayout lySelectDms = ViewBindings.findChildViewById(rootView, id);
      if (lySelectDms == null) {
        break missingId;
      }

      id = R.id.ly_select_expression;
      LinearLayout lySelectExpression = ViewBindings.findChildViewById(rootView, id);
      if (lySelectExpression == null) {
        break missingId;
      }

      id = R.id.ly_select_mixed;
      LinearLayout lySelectMixed = ViewBindings.findChildViewById(rootView, id);
      if (lySelectMixed == null) {
        break missingId;
      }

      id = R.id.progress_load_data;
      RelativeLayout progressLoadData = ViewBindings.findChildViewById(rootView, id);
      if (progressLoadData == null) {
        break missingId;
      }

      id = R.id.rd_decimal;
      CheckBox rdDecimal = ViewBindings.findChildViewById(rootView, id);
      if (rdDecimal == null) {
        break missingId;
      }

      id = R.id.rd_expression;
      CheckBox rdExpression = ViewBindings.findChildViewById(rootView, id);
      if (rdExpression == null) {
        break missingId;
      }

      id = R.id.reason_error;
      DrawingDetail reasonError = ViewBindings.findChildViewById(rootView, id);
      if (reasonError == null) {
        break missingId;
      }

      id = R.id.title_actionbar;
      TextView titleActionbar = ViewBindings.findChildViewById(rootView, id);
      if (titleActionbar == null) {
        break missingId;
      }

      id = R.id.vl_decimal;
      MyTextResult vlDecimal = ViewBindings.findChildViewById(rootView, id);
      if (vlDecimal == null) {
        break missingId;
      }

      id = R.id.vl_dms;
      TextView vlDms = ViewBindings.findChildViewById(rootView, id);
      if (vlDms == null) {
        break missingId;
      }

      id = R.id.vl_expression;
      MyMathResult vlExpression = ViewBindings.findChildViewById(rootView, id);
      if (vlExpression == null) {
        break missingId;
      }

      id = R.id.vl_mixed;
      MyMathResult vlMixed = ViewBindings.findChildViewById(rootView, id);
      if (vlMixed == null) {
        break missingId;
      }

      // Reached only after all twenty-eight lookups succeed. The arguments must follow the
      // constructor's parameter order, and many neighbours share a type (four TextView labels, two
      // ListViews, two MyMathResult views). A swap among those would still compile but would wire
      // fields to the wrong views.
      return new ActivityDetailBinding((RelativeLayout) rootView, acBack, barDetail, btnClose,
          btnCloseDetailDh, drawingDetail, label1, label2, label3, label4, layoutDetail,
          layoutDetailDaoham, layoutDetailError, layoutDrawDetail, layoutSelection, lvDetail,
          lvDetailDh, lySelectDecimal, lySelectDms, lySelectExpression, lySelectMixed,
          progressLoadData, rdDecimal, rdExpression, reasonError, titleActionbar, vlDecimal, vlDms,
          vlExpression, vlMixed);
    }
    // id still holds the last id tried, which is the missing one; getResourceName gives its full
    // name, so the message identifies the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
