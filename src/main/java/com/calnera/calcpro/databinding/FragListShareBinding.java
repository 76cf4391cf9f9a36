/*
 * Gives typed access to the children of the frag_list_share layout, whose top view is a
 * RelativeLayout. Either inflate overload inflates the layout detached, adds it to a parent only
 * on request, and then calls bind. bind finds the four children in a fixed order and builds the
 * instance only when all are present. The fields never change after construction.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;
import com.calnera.calcpro.view.MyText;

public final class FragListShareBinding implements ViewBinding {
  /**
   * Returned by getRoot. Unlike the children, it is never looked up; it is the view passed to
   * bind, cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final ListView lvCalculation;

  @NonNull
  public final RelativeLayout progressLoadCalculation;

  /**
   * Held as the project's MyText type, so callers get its own members without a cast.
   */
  @NonNull
  public final MyText tvNotiListviewShare;

  private FragListShareBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnRetry,
      @NonNull ListView lvCalculation, @NonNull RelativeLayout progressLoadCalculation,
      @NonNull MyText tvNotiListviewShare) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.lvCalculation = lvCalculation;
    this.progressLoadCalculation = progressLoadCalculation;
    this.tvNotiListviewShare = tvNotiListviewShare;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragListShareBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root stays detached; the caller is responsible for adding getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragListShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps inflate returning the layout root, not the parent, which bind needs;
    // the explicit addView then does the attaching. attachToParent set to true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.frag_list_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragListShareBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.btn_retry;
      TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.lv_calculation;
      ListView lvCalculation = ViewBindings.findChildViewById(rootView, id);
      if (lvCalculation == null) {
        break missingId;
      }

      id = R.id.progress_load_calculation;
      RelativeLayout progressLoadCalculation = ViewBindings.findChildViewById(rootView, id);
      if (progressLoadCalculation == null) {
        break missingId;
      }

      id = R.id.tv_noti_listview_share;
      MyText tvNotiListviewShare = ViewBindings.findChildViewById(rootView, id);
      if (tvNotiListviewShare == null) {
        break missingId;
      }

      // The RelativeLayout cast comes only after all four lookups succeed, so a missing child is
      // reported before a wrong root type could throw ClassCastException.
      return new FragListShareBinding((RelativeLayout) rootView, btnRetry, lvCalculation,
          progressLoadCalculation, tvNotiListviewShare);
    }
    // id was last set to the lookup that failed. With btn_retry present but lv_calculation absent,
    // the break leaves id at R.id.lv_calculation, and the exception names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
