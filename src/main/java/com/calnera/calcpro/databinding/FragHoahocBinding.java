/*
 * Holds typed references to the views of the frag_hoahoc layout, so callers reach them without
 * their own findViewById calls. Both inflate overloads end in bind, which finds each child by id
 * and hands them all to the private constructor at once. The object keeps no state beyond these
 * final references, which all point into the one view tree whose top getRoot returns.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;
import com.calnera.calcpro.view.CustomSearchView;

public final class FragHoahocBinding implements ViewBinding {
  /**
   * Same object as parentView; bind fills both from the one rootView argument.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvPtpu;

  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final RelativeLayout progressSearch;

  @NonNull
  public final CustomSearchView searchView;

  @NonNull
  public final TextView titleActionbar;

  private FragHoahocBinding(@NonNull LinearLayout rootView, @NonNull ListView lvPtpu,
      @NonNull LinearLayout parentView, @NonNull RelativeLayout progressSearch,
      @NonNull CustomSearchView searchView, @NonNull TextView titleActionbar) {
    this.rootView = rootView;
    this.lvPtpu = lvPtpu;
    this.parentView = parentView;
    this.progressSearch = progressSearch;
    this.searchView = searchView;
    this.titleActionbar = titleActionbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragHoahocBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root comes back detached and the caller must place it in
    // a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragHoahocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added afterwards, so bind gets
    // the layout's own top view rather than the parent. A true attachToParent with a null parent
    // fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.frag_hoahoc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragHoahocBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.lv_ptpu;
      ListView lvPtpu = ViewBindings.findChildViewById(rootView, id);
      if (lvPtpu == null) {
        break missingId;
      }

      // The root itself fills this field instead of a lookup, so a layout whose top is not a
      // LinearLayout throws ClassCastException here. This cast runs only after lv_ptpu has been
      // found.
      LinearLayout parentView = (LinearLayout) rootView;

      id = R.id.progress_search;
      RelativeLayout progressSearch = ViewBindings.findChildViewById(rootView, id);
      if (progressSearch == null) {
        break missingId;
      }

      id = R.id.search_view;
      CustomSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.title_actionbar;
      TextView titleActionbar = ViewBindings.findChildViewById(rootView, id);
      if (titleActionbar == null) {
        break missingId;
      }

      return new FragHoahocBinding((LinearLayout) rootView, lvPtpu, parentView, progressSearch,
          searchView, titleActionbar);
    }
    // Reached only by a break, so id still holds the lookup that failed. If lv_ptpu and
    // search_view are both absent, the first break fires at lv_ptpu, and the message names that id
    // in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
