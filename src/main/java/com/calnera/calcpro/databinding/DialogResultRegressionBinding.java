/*
 * Binds the dialog_result_regression layout's AppCompatImageView, ListView and MyText2 to final
 * fields, with the LinearLayout root reachable through getRoot. Both inflate overloads end in
 * bind, which returns a binding only when all three ids resolve. Otherwise it throws
 * NullPointerException naming the first one missing.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;
import com.calnera.calcpro.view.MyText2;

public final class DialogResultRegressionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView icClose;

  @NonNull
  public final ListView lvResultsStatistic;

  @NonNull
  public final MyText2 titleResultRegression;

  private DialogResultRegressionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView icClose, @NonNull ListView lvResultsStatistic,
      @NonNull MyText2 titleResultRegression) {
    this.rootView = rootView;
    this.icClose = icClose;
    this.lvResultsStatistic = lvResultsStatistic;
    this.titleResultRegression = titleResultRegression;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogResultRegressionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogResultRegressionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent with attachToRoot false gives the root layout params suited to that
    // parent, while keeping it detached until the addView below.
    View root = inflater.inflate(R.layout.dialog_result_regression, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogResultRegressionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Other dialog bindings here also look up ic_close, but each searches only under its own
      // rootView, so the shared id name does not mix their views.
      id = R.id.ic_close;
      AppCompatImageView icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.lv_results_statistic;
      ListView lvResultsStatistic = ViewBindings.findChildViewById(rootView, id);
      if (lvResultsStatistic == null) {
        break missingId;
      }

      id = R.id.title_result_regression;
      MyText2 titleResultRegression = ViewBindings.findChildViewById(rootView, id);
      if (titleResultRegression == null) {
        break missingId;
      }

      return new DialogResultRegressionBinding((LinearLayout) rootView, icClose, lvResultsStatistic,
          titleResultRegression);
    }
    // Only a break reaches here, so id names the lookup that failed, for example
    // lv_results_statistic when the ListView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
