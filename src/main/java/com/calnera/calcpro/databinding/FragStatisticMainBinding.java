/*
 * Binds the frag_statistic_main layout. inflate builds the tree, and bind looks up the list view
 * and the title by id, throwing a NullPointerException that names the first id not found. The
 * private constructor is reached only from bind, so each instance holds non-null views. parentView
 * is the root itself, the same object getRoot() returns.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;

public final class FragStatisticMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvStatisticsMain;

  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final TextView titleActionbar;

  private FragStatisticMainBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvStatisticsMain, @NonNull LinearLayout parentView,
      @NonNull TextView titleActionbar) {
    this.rootView = rootView;
    this.lvStatisticsMain = lvStatisticsMain;
    this.parentView = parentView;
    this.titleActionbar = titleActionbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragStatisticMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragStatisticMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call and done with addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_statistic_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragStatisticMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.lv_statistics_main;
      // If lv_statistics_main is absent, the block is left at once with id set to it, and
      // title_actionbar is never searched.
      ListView lvStatisticsMain = ViewBindings.findChildViewById(rootView, id);
      if (lvStatisticsMain == null) {
        break missingId;
      }

      // This cast fails with ClassCastException unless the layout's root is a LinearLayout. No id
      // is involved, so no missing-id check follows.
      LinearLayout parentView = (LinearLayout) rootView;

      id = R.id.title_actionbar;
      TextView titleActionbar = ViewBindings.findChildViewById(rootView, id);
      if (titleActionbar == null) {
        break missingId;
      }

      return new FragStatisticMainBinding((LinearLayout) rootView, lvStatisticsMain, parentView,
          titleActionbar);
    }
    // id still holds the last id tried, which is always the one whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
