/*
 * Binds a more-app card layout rooted in a RelativeLayout. It exposes five text views, two image
 * views and one nested LinearLayout as final fields. Both inflate methods end in bind, which finds
 * every child once and builds the object only when all eight are present. A single absent child
 * makes the whole binding fail with an exception instead of returning partial references.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;

public final class LayoutMoreAppBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnInstall;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final ImageView imgBia;

  @NonNull
  public final LinearLayout layout3;

  @NonNull
  public final TextView nameApp;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private LayoutMoreAppBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnInstall,
      @NonNull TextView description, @NonNull ImageView imgAvatar, @NonNull ImageView imgBia,
      @NonNull LinearLayout layout3, @NonNull TextView nameApp, @NonNull TextView subTitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnInstall = btnInstall;
    this.description = description;
    this.imgAvatar = imgAvatar;
    this.imgBia = imgBia;
    this.layout3 = layout3;
    this.nameApp = nameApp;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMoreAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMoreAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the parent's layout parameters while leaving
    // attachment to addView. A null parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.layout_more_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMoreAppBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.btn_install;
      TextView btnInstall = ViewBindings.findChildViewById(rootView, id);
      if (btnInstall == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.img_avatar;
      ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      // If img_bia and title are both absent, the block exits here with id equal to R.id.img_bia.
      // The remaining lookups for layout3, name_app, sub_title and title never run.
      id = R.id.img_bia;
      ImageView imgBia = ViewBindings.findChildViewById(rootView, id);
      if (imgBia == null) {
        break missingId;
      }

      id = R.id.layout3;
      // The lookup result is assigned to a LinearLayout variable, so the view with ID layout3 must
      // be a LinearLayout or a subclass. Otherwise this assignment throws ClassCastException
      // instead of taking the missing-ID path.
      LinearLayout layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.name_app;
      TextView nameApp = ViewBindings.findChildViewById(rootView, id);
      if (nameApp == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The fields are final, so a view replaced
      // later in the hierarchy is not picked up by this object.
      return new LayoutMoreAppBinding((RelativeLayout) rootView, btnInstall, description, imgAvatar,
          imgBia, layout3, nameApp, subTitle, title);
    }
    // id holds the failed child's ID, and getResourceName turns it into a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
