/*
 * Binds the sigle_statistic_x layout: an AppCompatImageView, two TextViews and a MyInputNum, all
 * found under a LinearLayout root. bind checks those four children in order and throws on the
 * first missing one. The fifth field, viewStatisLine, is not looked up but is the root itself, so
 * getRoot() and viewStatisLine return the same object.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;
import com.calnera.calcpro.view.MyInputNum;

public final class SigleStatisticXBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnMore;

  @NonNull
  public final TextView tvFrequency;

  @NonNull
  public final TextView tvStt;

  @NonNull
  public final MyInputNum tvValueX;

  /**
   * Same instance as rootView, so changing its padding, background or children changes the whole
   * inflated layout.
   */
  @NonNull
  public final LinearLayout viewStatisLine;

  private SigleStatisticXBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnMore, @NonNull TextView tvFrequency, @NonNull TextView tvStt,
      @NonNull MyInputNum tvValueX, @NonNull LinearLayout viewStatisLine) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.tvFrequency = tvFrequency;
    this.tvStt = tvStt;
    this.tvValueX = tvValueX;
    this.viewStatisLine = viewStatisLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SigleStatisticXBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater drops the root's own layout_ attributes from the XML, so the
    // caller sets params when adding the view if they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SigleStatisticXBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sigle_statistic_x, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SigleStatisticXBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_more;
      AppCompatImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.tv_frequency;
      TextView tvFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequency == null) {
        break missingId;
      }

      id = R.id.tv_stt;
      TextView tvStt = ViewBindings.findChildViewById(rootView, id);
      if (tvStt == null) {
        break missingId;
      }

      id = R.id.tv_value_x;
      MyInputNum tvValueX = ViewBindings.findChildViewById(rootView, id);
      if (tvValueX == null) {
        break missingId;
      }

      // The root layout itself is the statistic line
      LinearLayout viewStatisLine = (LinearLayout) rootView;

      // rootView is cast to the same LinearLayout twice; both casts fail together with
      // ClassCastException if the root has another type.
      return new SigleStatisticXBinding((LinearLayout) rootView, btnMore, tvFrequency, tvStt,
          tvValueX, viewStatisLine);
    }
    // Reached only through a break, so id names whichever of the four children was found missing
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
