/*
 * Gives typed access to the head_popup_favorite layout: a RelativeLayout root holding a TextView
 * with id help_fav and a MyText with id title_popup_favorite. bind checks both ids in that order,
 * and both inflate overloads lead into it, so every instance holds two non-null child views.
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

public final class HeadPopupFavoriteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView helpFav;

  @NonNull
  public final MyText titlePopupFavorite;

  /**
   * Only bind calls this, and only after both lookups have succeeded.
   */
  private HeadPopupFavoriteBinding(@NonNull RelativeLayout rootView, @NonNull TextView helpFav,
      @NonNull MyText titlePopupFavorite) {
    this.rootView = rootView;
    this.helpFav = helpFav;
    this.titlePopupFavorite = titlePopupFavorite;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadPopupFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadPopupFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.head_popup_favorite, parent, false);
    // A null parent with attachToParent true makes this line throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadPopupFavoriteBinding bind(@NonNull View rootView) {
    int id;
    // If help_fav is missing, the break happens before title_popup_favorite is looked up, so only
    // the first missing id is ever reported.
    missingId: {
      id = R.id.help_fav;
      TextView helpFav = ViewBindings.findChildViewById(rootView, id);
      if (helpFav == null) {
        break missingId;
      }

      id = R.id.title_popup_favorite;
      MyText titlePopupFavorite = ViewBindings.findChildViewById(rootView, id);
      if (titlePopupFavorite == null) {
        break missingId;
      }

      return new HeadPopupFavoriteBinding((RelativeLayout) rootView, helpFav, titlePopupFavorite);
    }
    // getResourceName expands the failed id into its package:id/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
