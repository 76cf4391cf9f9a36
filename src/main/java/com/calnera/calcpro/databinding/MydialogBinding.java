/*
 * Binds the mydialog layout, exposing its LinearLayout root and six required descendants: three
 * TextViews, an ImageView, a TextView and a MyText. inflate creates the tree and hands it to bind,
 * and bind can also be used on a tree that already exists. bind resolves every child before the
 * private constructor runs, so a returned binding never has null fields.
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

public final class MydialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btn1;

  @NonNull
  public final TextView btn2;

  @NonNull
  public final TextView btn3;

  @NonNull
  public final ImageView logoMydialog;

  @NonNull
  public final TextView titleMydialog;

  /**
   * The view with id tv_message_mydialog must be a MyText or a subclass, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final MyText tvMessageMydialog;

  private MydialogBinding(@NonNull LinearLayout rootView, @NonNull TextView btn1,
      @NonNull TextView btn2, @NonNull TextView btn3, @NonNull ImageView logoMydialog,
      @NonNull TextView titleMydialog, @NonNull MyText tvMessageMydialog) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.logoMydialog = logoMydialog;
    this.titleMydialog = titleMydialog;
    this.tvMessageMydialog = tvMessageMydialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MydialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MydialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that root is its own root view. With attachToParent
    // true, parent is dereferenced by addView and so must not be null.
    View root = inflater.inflate(R.layout.mydialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MydialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Lookups go btn_1, btn_2, btn_3, logo, title and message, and the first null leaves the
    // block. Example: if btn_2 is missing, btn_1 is found, id stays R.id.btn_2, and the other four
    // lookups are skipped.
    missingId: {
      id = R.id.btn_1;
      TextView btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn_2;
      TextView btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn_3;
      TextView btn3 = ViewBindings.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.logo_mydialog;
      ImageView logoMydialog = ViewBindings.findChildViewById(rootView, id);
      if (logoMydialog == null) {
        break missingId;
      }

      id = R.id.title_mydialog;
      TextView titleMydialog = ViewBindings.findChildViewById(rootView, id);
      if (titleMydialog == null) {
        break missingId;
      }

      id = R.id.tv_message_mydialog;
      MyText tvMessageMydialog = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageMydialog == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null. The root cast still throws if the
      // root is not a LinearLayout.
      return new MydialogBinding((LinearLayout) rootView, btn1, btn2, btn3, logoMydialog,
          titleMydialog, tvMessageMydialog);
    }
    // Reports the first missing view by resource name, not by its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
