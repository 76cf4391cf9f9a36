/*
 * Binds the frag_theme layout, a LinearLayout root holding a grid view and a title. bind finds
 * both children by id and takes parentView as the root itself. It either returns a binding with
 * every field non-null, or throws a NullPointerException naming the first id it could not find.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;

public final class FragThemeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView gvTheme;

  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final TextView titleActionbar;

  private FragThemeBinding(@NonNull LinearLayout rootView, @NonNull GridView gvTheme,
      @NonNull LinearLayout parentView, @NonNull TextView titleActionbar) {
    this.rootView = rootView;
    this.gvTheme = gvTheme;
    this.parentView = parentView;
    this.titleActionbar = titleActionbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. addView below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragThemeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.gv_theme;
      // If gv_theme is absent, the block ends immediately with id set to it, so the message names
      // gv_theme and title_actionbar is never searched.
      GridView gvTheme = ViewBindings.findChildViewById(rootView, id);
      if (gvTheme == null) {
        break missingId;
      }

      // The root itself becomes parentView with no lookup. The cast fails with ClassCastException
      // if the root is not a LinearLayout.
      LinearLayout parentView = (LinearLayout) rootView;

      id = R.id.title_actionbar;
      TextView titleActionbar = ViewBindings.findChildViewById(rootView, id);
      if (titleActionbar == null) {
        break missingId;
      }

      return new FragThemeBinding((LinearLayout) rootView, gvTheme, parentView, titleActionbar);
    }
    // id holds the id of the lookup that returned null, turned here into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
