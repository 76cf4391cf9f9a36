/*
 * Binds the views of the frag_his layout to typed fields: a back button, a bar layout, a list, a
 * more button and a filter title. The inflate methods build the layout and pass its root to bind,
 * which looks up five views by id in a fixed order and uses the root itself as parentView. bind
 * either returns a fully filled binding or throws, naming the first missing view.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;

public final class FragHisBinding implements ViewBinding {
  /**
   * Root of the layout; getRoot returns it, and bind also stores it in parentView.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView acBack;

  @NonNull
  public final RelativeLayout barHis;

  @NonNull
  public final ListView lvHistoryStand;

  @NonNull
  public final AppCompatImageView moreHistory;

  @NonNull
  public final RelativeLayout parentView;

  @NonNull
  public final TextView titleFilterHis;

  /**
   * Private, so only bind creates instances, after every view has been found.
   */
  private FragHisBinding(@NonNull RelativeLayout rootView, @NonNull ImageView acBack,
      @NonNull RelativeLayout barHis, @NonNull ListView lvHistoryStand,
      @NonNull AppCompatImageView moreHistory, @NonNull RelativeLayout parentView,
      @NonNull TextView titleFilterHis) {
    this.rootView = rootView;
    this.acBack = acBack;
    this.barHis = barHis;
    this.lvHistoryStand = lvHistoryStand;
    this.moreHistory = moreHistory;
    this.parentView = parentView;
    this.titleFilterHis = titleFilterHis;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragHisBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is left detached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragHisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is given only for layout params; attaching is done by hand below, and only when
    // attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.frag_his, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragHisBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if bar_his is missing, id holds R.id.bar_his at the break, and the message names
    // com.calnera.calcpro:id/bar_his.
    missingId: {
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

      id = R.id.lv_history_stand;
      ListView lvHistoryStand = ViewBindings.findChildViewById(rootView, id);
      if (lvHistoryStand == null) {
        break missingId;
      }

      id = R.id.more_history;
      AppCompatImageView moreHistory = ViewBindings.findChildViewById(rootView, id);
      if (moreHistory == null) {
        break missingId;
      }

      // Taken from the root, not by id; the cast throws ClassCastException if the root is not a
      // RelativeLayout.
      RelativeLayout parentView = (RelativeLayout) rootView;

      id = R.id.title_filter_his;
      TextView titleFilterHis = ViewBindings.findChildViewById(rootView, id);
      if (titleFilterHis == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded, so every field is set.
      return new FragHisBinding((RelativeLayout) rootView, acBack, barHis, lvHistoryStand,
          moreHistory, parentView, titleFilterHis);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
