/*
 * Binds the more_bar layout: a LinearLayout root holding thirteen required descendants, namely
 * four RelativeLayouts, four ImageViews and five TextViews, one of which is iconHelp. inflate
 * creates the tree and delegates to bind, and bind can also be used on a tree that already exists.
 * Each field is resolved before the private constructor runs, so the public fields of a returned
 * instance are never null, and the only ways out of bind are a complete binding or an exception.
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

public final class MoreBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView despite the icon prefix. If the view with id icon_help is of another type,
   * the generic assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView iconHelp;

  @NonNull
  public final ImageView iconLayout;

  @NonNull
  public final ImageView iconNote;

  @NonNull
  public final ImageView iconZoom;

  @NonNull
  public final ImageView moreGame;

  @NonNull
  public final RelativeLayout moreHelp;

  @NonNull
  public final RelativeLayout moreLayout;

  @NonNull
  public final RelativeLayout moreNote;

  @NonNull
  public final RelativeLayout moreZoom;

  @NonNull
  public final TextView titleHelp;

  @NonNull
  public final TextView titleLayout;

  @NonNull
  public final TextView titleNote;

  @NonNull
  public final TextView titleZoom;

  /**
   * Private, so every instance comes from bind, which passes each argument only after checking
   * that it is non-null.
   */
  private MoreBarBinding(@NonNull LinearLayout rootView, @NonNull TextView iconHelp,
      @NonNull ImageView iconLayout, @NonNull ImageView iconNote, @NonNull ImageView iconZoom,
      @NonNull ImageView moreGame, @NonNull RelativeLayout moreHelp,
      @NonNull RelativeLayout moreLayout, @NonNull RelativeLayout moreNote,
      @NonNull RelativeLayout moreZoom, @NonNull TextView titleHelp, @NonNull TextView titleLayout,
      @NonNull TextView titleNote, @NonNull TextView titleZoom) {
    this.rootView = rootView;
    this.iconHelp = iconHelp;
    this.iconLayout = iconLayout;
    this.iconNote = iconNote;
    this.iconZoom = iconZoom;
    this.moreGame = moreGame;
    this.moreHelp = moreHelp;
    this.moreLayout = moreLayout;
    this.moreNote = moreNote;
    this.moreZoom = moreZoom;
    this.titleHelp = titleHelp;
    this.titleLayout = titleLayout;
    this.titleNote = titleNote;
    this.titleZoom = titleZoom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view, so root is the layout's own root and not
    // parent. The explicit addView that follows does the attaching, which means a true
    // attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.more_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreBarBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // All thirteen lookups run inside one labeled block, and any null jumps past the remaining
    // lookups and the constructor with id still set to that view's id. Example: if more_note is
    // absent, the lookups for icon_help through more_layout succeed, the break leaves id equal to
    // R.id.more_note, and the message ends in a name of the form package:id/more_note.
    missingId: {
      id = R.id.icon_help;
      TextView iconHelp = ViewBindings.findChildViewById(rootView, id);
      if (iconHelp == null) {
        break missingId;
      }

      id = R.id.icon_layout;
      ImageView iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.icon_note;
      ImageView iconNote = ViewBindings.findChildViewById(rootView, id);
      if (iconNote == null) {
        break missingId;
      }

      id = R.id.icon_zoom;
      ImageView iconZoom = ViewBindings.findChildViewById(rootView, id);
      if (iconZoom == null) {
        break missingId;
      }

      // more_game is required like the rest, so a layout lacking it fails here before the
      // RelativeLayout lookups run.
      id = R.id.more_game;
      ImageView moreGame = ViewBindings.findChildViewById(rootView, id);
      if (moreGame == null) {
        break missingId;
      }

      id = R.id.more_help;
      RelativeLayout moreHelp = ViewBindings.findChildViewById(rootView, id);
      if (moreHelp == null) {
        break missingId;
      }

      id = R.id.more_layout;
      RelativeLayout moreLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreLayout == null) {
        break missingId;
      }

      id = R.id.more_note;
      RelativeLayout moreNote = ViewBindings.findChildViewById(rootView, id);
      if (moreNote == null) {
        break missingId;
      }

      id = R.id.more_zoom;
      RelativeLayout moreZoom = ViewBindings.findChildViewById(rootView, id);
      if (moreZoom == null) {
        break missingId;
      }

      id = R.id.title_help;
      TextView titleHelp = ViewBindings.findChildViewById(rootView, id);
      if (titleHelp == null) {
        break missingId;
      }

      id = R.id.title_layout;
      TextView titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_note;
      TextView titleNote = ViewBindings.findChildViewById(rootView, id);
      if (titleNote == null) {
        break missingId;
      }

      id = R.id.title_zoom;
      TextView titleZoom = ViewBindings.findChildViewById(rootView, id);
      if (titleZoom == null) {
        break missingId;
      }

      // The root cast is unchecked until here, so a non-LinearLayout root throws
      // ClassCastException only after every child was found.
      return new MoreBarBinding((LinearLayout) rootView, iconHelp, iconLayout, iconNote, iconZoom,
          moreGame, moreHelp, moreLayout, moreNote, moreZoom, titleHelp, titleLayout, titleNote,
          titleZoom);
    }
    // getResourceName turns the integer id into its resource name, so the message identifies the
    // view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
