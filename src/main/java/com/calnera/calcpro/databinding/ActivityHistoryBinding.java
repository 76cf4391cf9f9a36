/*
 * Gives typed access to the views of the activity_history layout, which is rooted at a
 * RelativeLayout. The views include a history list, a normal toolbar and a selection toolbar with
 * count, close and delete controls, a sync progress panel and a filter title. inflate builds the
 * tree and passes it to bind, which checks each required child in order and constructs the holder
 * only if all are found. A missing child aborts with a NullPointerException carrying its resource
 * name. The root itself is reused for one field instead of being looked up.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;

public final class ActivityHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView acBack;

  @NonNull
  public final RelativeLayout barHis;

  @NonNull
  public final LinearLayout barSelected;

  @NonNull
  public final ImageView btnCloseSelected;

  @NonNull
  public final ImageView btnDeleteSelected;

  @NonNull
  public final RecyclerView lvHistory;

  @NonNull
  public final AppCompatImageView moreHistory;

  /**
   * Same object as rootView; bind fills it by casting the root rather than searching for it.
   */
  @NonNull
  public final RelativeLayout parentView;

  @NonNull
  public final RelativeLayout progressSync;

  @NonNull
  public final TextView titleFilterHis;

  @NonNull
  public final TextView tvCountSelected;

  private ActivityHistoryBinding(@NonNull RelativeLayout rootView, @NonNull ImageView acBack,
      @NonNull RelativeLayout barHis, @NonNull LinearLayout barSelected,
      @NonNull ImageView btnCloseSelected, @NonNull ImageView btnDeleteSelected,
      @NonNull RecyclerView lvHistory, @NonNull AppCompatImageView moreHistory,
      @NonNull RelativeLayout parentView, @NonNull RelativeLayout progressSync,
      @NonNull TextView titleFilterHis, @NonNull TextView tvCountSelected) {
    this.rootView = rootView;
    this.acBack = acBack;
    this.barHis = barHis;
    this.barSelected = barSelected;
    this.btnCloseSelected = btnCloseSelected;
    this.btnDeleteSelected = btnDeleteSelected;
    this.lvHistory = lvHistory;
    this.moreHistory = moreHistory;
    this.parentView = parentView;
    this.progressSync = progressSync;
    this.titleFilterHis = titleFilterHis;
    this.tvCountSelected = tvCountSelected;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the layout root. The parent only supplies
    // layout params, and addView below attaches when asked.
    View root = inflater.inflate(R.layout.activity_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Setting id before every lookup keeps the failing id available once a break leaves the
      // block.
      id = R.id.ac_back;
      ImageView acBack = ViewBindings.findChildViewById(rootView, id);
      if (acBack == null) {
        break missingId;
      }

      id = R.id.bar_his;
      RelativeLayout barHis = ViewBindings.findChildViewById(rootView, id);
      if (barHis == null) {
        break missingId;
      }

      id = R.id.bar_selected;
      LinearLayout barSelected = ViewBindings.findChildViewById(rootView, id);
      if (barSelected == null) {
        break missingId;
      }

      id = R.id.btn_close_selected;
      ImageView btnCloseSelected = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseSelected == null) {
        break missingId;
      }

      id = R.id.btn_delete_selected;
      ImageView btnDeleteSelected = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteSelected == null) {
        break missingId;
      }

      id = R.id.lv_history;
      RecyclerView lvHistory = ViewBindings.findChildViewById(rootView, id);
      if (lvHistory == null) {
        break missingId;
      }

      id = R.id.more_history;
      AppCompatImageView moreHistory = ViewBindings.findChildViewById(rootView, id);
      if (moreHistory == null) {
        break missingId;
      }

      // Set from a cast rather than a lookup, because findChildViewById searches the root's
      // descendants and never matches the root itself. This step sits between lookups and cannot
      // break out, so it does not change which missing id is reported.
      RelativeLayout parentView = (RelativeLayout) rootView;

      // Later lookups work the same way. For example, if only progress_sync and tv_count_selected
      // are absent, the message names progress_sync.
      id = R.id.progress_sync;
      RelativeLayout progressSync = ViewBindings.findChildViewById(rootView, id);
      if (progressSync == null) {
        break missingId;
      }

      id = R.id.title_filter_his;
      TextView titleFilterHis = ViewBindings.findChildViewById(rootView, id);
      if (titleFilterHis == null) {
        break missingId;
      }

      id = R.id.tv_count_selected;
      TextView tvCountSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvCountSelected == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, so rootView and parentView point at the same
      // RelativeLayout.
      return new ActivityHistoryBinding((RelativeLayout) rootView, acBack, barHis, barSelected,
          btnCloseSelected, btnDeleteSelected, lvHistory, moreHistory, parentView, progressSync,
          titleFilterHis, tvCountSelected);
    }
    // Only reached through a break; getResourceName converts the stored id into a readable
    // resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
