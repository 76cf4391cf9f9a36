/*
 * Inflates or wraps the ly_do_you_rate layout and exposes its LinearLayout root plus four child
 * views (two TextViews, an ImageView and a MyText) as typed fields. inflate builds the view tree
 * and hands it to bind, and bind can also be called on a tree that already exists. bind resolves
 * every child before the private constructor runs, so a returned binding never holds a null field.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;
import com.calnera.calcpro.view.MyText;

public final class LyDoYouRateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLate;

  @NonNull
  public final TextView btnRate;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final MyText tvContent;

  private LyDoYouRateBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLate,
      @NonNull TextView btnRate, @NonNull ImageView logo, @NonNull MyText tvContent) {
    this.rootView = rootView;
    this.btnLate = btnLate;
    this.btnRate = btnRate;
    this.logo = logo;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LyDoYouRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LyDoYouRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, so it returns the inflated root
    // rather than parent, while parent still supplies layout params. If attachToParent is true,
    // parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.ly_do_you_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LyDoYouRateBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btn_late;
      TextView btnLate = ViewBindings.findChildViewById(rootView, id);
      if (btnLate == null) {
        break missingId;
      }

      id = R.id.btn_rate;
      TextView btnRate = ViewBindings.findChildViewById(rootView, id);
      if (btnRate == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.tv_content;
      MyText tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the tree's root is not a LinearLayout, even when all
      // four children were found.
      return new LyDoYouRateBinding((LinearLayout) rootView, btnLate, btnRate, logo, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
