/*
 * Binds the layout_action_bar tree, a LinearLayout root with eight required children, to final
 * fields: seven AppCompatImageView children and one TextView. bind looks up the ids in a fixed
 * order, stops at the first one that is absent and reports it through a NullPointerException. The
 * inflate overloads produce the view tree and delegate to bind, so instances exist only with every
 * field non-null.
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

public final class LayoutActionBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView acBack;

  @NonNull
  public final AppCompatImageView acFavorite;

  @NonNull
  public final AppCompatImageView acLanguage;

  /**
   * Unlike the fields around it, this one is typed TextView. The ac_menu entry must be a TextView
   * or a subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final TextView acMenu;

  @NonNull
  public final AppCompatImageView acMore;

  @NonNull
  public final AppCompatImageView acSearch;

  @NonNull
  public final AppCompatImageView acUndo;

  /**
   * Points at the root itself, not a child, so actionBar and getRoot() are the same object.
   */
  @NonNull
  public final LinearLayout actionBar;

  @NonNull
  public final AppCompatImageView changeKey;

  private LayoutActionBarBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView acBack,
      @NonNull AppCompatImageView acFavorite, @NonNull AppCompatImageView acLanguage,
      @NonNull TextView acMenu, @NonNull AppCompatImageView acMore,
      @NonNull AppCompatImageView acSearch, @NonNull AppCompatImageView acUndo,
      @NonNull LinearLayout actionBar, @NonNull AppCompatImageView changeKey) {
    this.rootView = rootView;
    this.acBack = acBack;
    this.acFavorite = acFavorite;
    this.acLanguage = acLanguage;
    this.acMenu = acMenu;
    this.acMore = acMore;
    this.acSearch = acSearch;
    this.acUndo = acUndo;
    this.actionBar = actionBar;
    this.changeKey = changeKey;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActionBarBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break leaves it naming the view that was not found.
    missingId: {
      id = R.id.ac_back;
      AppCompatImageView acBack = ViewBindings.findChildViewById(rootView, id);
      if (acBack == null) {
        break missingId;
      }

      id = R.id.ac_favorite;
      AppCompatImageView acFavorite = ViewBindings.findChildViewById(rootView, id);
      if (acFavorite == null) {
        break missingId;
      }

      id = R.id.ac_language;
      AppCompatImageView acLanguage = ViewBindings.findChildViewById(rootView, id);
      if (acLanguage == null) {
        break missingId;
      }

      id = R.id.ac_menu;
      TextView acMenu = ViewBindings.findChildViewById(rootView, id);
      if (acMenu == null) {
        break missingId;
      }

      id = R.id.ac_more;
      AppCompatImageView acMore = ViewBindings.findChildViewById(rootView, id);
      if (acMore == null) {
        break missingId;
      }

      id = R.id.ac_search;
      AppCompatImageView acSearch = ViewBindings.findChildViewById(rootView, id);
      if (acSearch == null) {
        break missingId;
      }

      id = R.id.ac_undo;
      AppCompatImageView acUndo = ViewBindings.findChildViewById(rootView, id);
      if (acUndo == null) {
        break missingId;
      }

      // No lookup is needed for the root, which is why this step sits between ac_undo and
      // change_key without a null check. The cast throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout actionBar = (LinearLayout) rootView;

      id = R.id.change_key;
      AppCompatImageView changeKey = ViewBindings.findChildViewById(rootView, id);
      if (changeKey == null) {
        break missingId;
      }

      return new LayoutActionBarBinding((LinearLayout) rootView, acBack, acFavorite, acLanguage,
          acMenu, acMore, acSearch, acUndo, actionBar, changeKey);
    }
    // For example, with change_key absent, all seven earlier lookups succeed, the last break
    // leaves id at R.id.change_key, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
