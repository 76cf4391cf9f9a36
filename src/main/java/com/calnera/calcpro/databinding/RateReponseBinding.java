/*
 * Holds typed references to the views of the rate_reponse layout: a LinearLayout root, two
 * TextView buttons, an EditText, an ImageView and a MyText. A caller either calls inflate, which
 * builds the layout and passes its root to bind, or calls bind on a view it already has. bind
 * checks the five children in a fixed order and throws on the first one that is absent, so every
 * public field is non-null once an instance exists.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;
import com.calnera.calcpro.view.MyText;

public final class RateReponseBinding implements ViewBinding {
  /**
   * Returned by getRoot; every other field is a view found under this root by bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final EditText edtReponse;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final MyText tvRateUseDislike;

  private RateReponseBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnSend, @NonNull EditText edtReponse, @NonNull ImageView logo,
      @NonNull MyText tvRateUseDislike) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSend = btnSend;
    this.edtReponse = edtReponse;
    this.logo = logo;
    this.tvRateUseDislike = tvRateUseDislike;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateReponseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateReponseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of parent, while a non-null
    // parent still supplies layout params. Attaching is done by hand below, and with
    // attachToParent true a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.rate_reponse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateReponseBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_send;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.edt_reponse;
      EditText edtReponse = ViewBindings.findChildViewById(rootView, id);
      if (edtReponse == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.tv_rate_use_dislike;
      MyText tvRateUseDislike = ViewBindings.findChildViewById(rootView, id);
      if (tvRateUseDislike == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new RateReponseBinding((LinearLayout) rootView, btnCancel, btnSend, edtReponse, logo,
          tvRateUseDislike);
    }
    // Reached only through a break, so id holds the lookup that failed. If btn_cancel is found but
    // btn_send is not, the message names btn_send in the package:type/entry form that
    // getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
