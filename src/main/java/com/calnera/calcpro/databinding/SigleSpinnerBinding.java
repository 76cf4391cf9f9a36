/*
 * Holds typed references to the views of the sigle_spinner layout: a TextView and a MyText under a
 * RelativeLayout root. Both inflate overloads end in bind, and bind is the only caller of the
 * private constructor. So every instance has both views set, or none is created at all.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;
import com.calnera.calcpro.view.MyText;

public final class SigleSpinnerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itDonvispinner;

  @NonNull
  public final MyText itNamespinner;

  private SigleSpinnerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itDonvispinner, @NonNull MyText itNamespinner) {
    this.rootView = rootView;
    this.itDonvispinner = itDonvispinner;
    this.itNamespinner = itNamespinner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SigleSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SigleSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it; attaching is left to
    // the next step, and a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.sigle_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SigleSpinnerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still
    // holding the ID not found, so the message names the first missing view.
    missingId: {
      id = R.id.it_donvispinner;
      TextView itDonvispinner = ViewBindings.findChildViewById(rootView, id);
      if (itDonvispinner == null) {
        break missingId;
      }

      id = R.id.it_namespinner;
      MyText itNamespinner = ViewBindings.findChildViewById(rootView, id);
      if (itNamespinner == null) {
        break missingId;
      }

      return new SigleSpinnerBinding((RelativeLayout) rootView, itDonvispinner, itNamespinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
