/*
 * Binds the frag_formulas_statistic layout, a LinearLayout root with an AppCompatImageView, a
 * ListView and a TextView, to typed fields. inflate builds the hierarchy and hands the root to
 * bind, which resolves those three children by id and throws naming the first one absent.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;

public final class FragFormulasStatisticBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView acBack;

  @NonNull
  public final ListView lvFormulasStatistic;

  /**
   * Assigned from the root in bind, so it and getRoot() are the same LinearLayout.
   */
  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final TextView titleActionbar;

  private FragFormulasStatisticBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView acBack, @NonNull ListView lvFormulasStatistic,
      @NonNull LinearLayout parentView, @NonNull TextView titleActionbar) {
    this.rootView = rootView;
    this.acBack = acBack;
    this.lvFormulasStatistic = lvFormulasStatistic;
    this.parentView = parentView;
    this.titleActionbar = titleActionbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragFormulasStatisticBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragFormulasStatisticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root for bind; the conditional addView
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_formulas_statistic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragFormulasStatisticBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks here with id still set to the failed one; only when all three are found
    // does the constructor run.
    missingId: {
      id = R.id.ac_back;
      AppCompatImageView acBack = ViewBindings.findChildViewById(rootView, id);
      if (acBack == null) {
        break missingId;
      }

      id = R.id.lv_formulas_statistic;
      ListView lvFormulasStatistic = ViewBindings.findChildViewById(rootView, id);
      if (lvFormulasStatistic == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      LinearLayout parentView = (LinearLayout) rootView;

      id = R.id.title_actionbar;
      TextView titleActionbar = ViewBindings.findChildViewById(rootView, id);
      if (titleActionbar == null) {
        break missingId;
      }

      return new FragFormulasStatisticBinding((LinearLayout) rootView, acBack, lvFormulasStatistic,
          parentView, titleActionbar);
    }
    // For example, a layout without lv_formulas_statistic passes the ac_back check and then
    // reports lv_formulas_statistic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
