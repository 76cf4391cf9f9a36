/*
 * Binds a language-list row, a RelativeLayout with two TextViews, to typed fields. Both inflate
 * overloads create the row and pass its root to bind, which resolves tv_frag and then tv_language
 * and either builds an immutable binding or throws with the resource name of the first one
 * missing.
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

public final class SigleLanguageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvFrag;

  @NonNull
  public final TextView tvLanguage;

  private SigleLanguageBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvFrag,
      @NonNull TextView tvLanguage) {
    this.rootView = rootView;
    this.tvFrag = tvFrag;
    this.tvLanguage = tvLanguage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Typed as RelativeLayout so callers can set rules on the row's children without casting.
    return rootView;
  }

  @NonNull
  public static SigleLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the caller places the row and supplies its layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SigleLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps bind working on this row's root; when attachToParent is true the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.sigle_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SigleLanguageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_frag;
      // A view with this id of a class other than TextView would throw ClassCastException on
      // assignment.
      TextView tvFrag = ViewBindings.findChildViewById(rootView, id);
      if (tvFrag == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; the cast runs only after both children were found.
      return new SigleLanguageBinding((RelativeLayout) rootView, tvFrag, tvLanguage);
    }
    // Only tv_frag or tv_language can be named here; with both absent, tv_frag is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
