/*
 * Binds the favorite-entry layout, a RelativeLayout holding a delete icon and a MyMathWrap, to
 * typed fields so callers look each view up only once. Both inflate overloads end in bind, which
 * resolves every required child in a fixed order and either returns an immutable binding or throws
 * naming the first id it could not find.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;
import com.calnera.calcpro.grapfic.MyMathWrap;

public final class SigleFavoriteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView deleteFav;

  @NonNull
  public final MyMathWrap myMathFav1;

  private SigleFavoriteBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView deleteFav, @NonNull MyMathWrap myMathFav1) {
    this.rootView = rootView;
    this.deleteFav = deleteFav;
    this.myMathFav1 = myMathFav1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SigleFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SigleFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can fit layout params to it; attaching is done by
    // hand below, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.sigle_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SigleFavoriteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.delete_fav;
      // The generic lookup is cast to the declared type on assignment, so a view with this id but
      // another class raises ClassCastException here.
      AppCompatImageView deleteFav = ViewBindings.findChildViewById(rootView, id);
      if (deleteFav == null) {
        break missingId;
      }

      id = R.id.my_math_fav1;
      MyMathWrap myMathFav1 = ViewBindings.findChildViewById(rootView, id);
      if (myMathFav1 == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed, so a root of another type surfaces as
      // ClassCastException, not as a missing view.
      return new SigleFavoriteBinding((RelativeLayout) rootView, deleteFav, myMathFav1);
    }
    // Reached only through a break, with id left at the failed lookup: if delete_fav is absent the
    // message names it even when my_math_fav1 is absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
