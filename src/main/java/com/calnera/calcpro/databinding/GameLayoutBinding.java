/*
 * Binds the game_layout view tree, whose root must be a RelativeLayout, to two typed fields: a
 * gameView instance and an ImageView. The inflate overloads build the tree and pass it to bind,
 * which looks up both ids in order and throws a NullPointerException naming the first one missing.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;
import com.calnera.calcpro.game.gameView;

public final class GameLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final gameView gameView;

  @NonNull
  public final ImageView pauseButton;

  private GameLayoutBinding(@NonNull RelativeLayout rootView, @NonNull gameView gameView,
      @NonNull ImageView pauseButton) {
    this.rootView = rootView;
    this.gameView = gameView;
    this.pauseButton = pauseButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the root is added to parent exactly
    // once, by the addView below.
    View root = inflater.inflate(R.layout.game_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup that returns null breaks out here with id still set to that view's id; for
    // example, it holds R.id.pauseButton if only the image is absent.
    missingId: {
      id = R.id.gameView;
      gameView gameView = ViewBindings.findChildViewById(rootView, id);
      if (gameView == null) {
        break missingId;
      }

      id = R.id.pauseButton;
      ImageView pauseButton = ViewBindings.findChildViewById(rootView, id);
      if (pauseButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new GameLayoutBinding((RelativeLayout) rootView, gameView, pauseButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
