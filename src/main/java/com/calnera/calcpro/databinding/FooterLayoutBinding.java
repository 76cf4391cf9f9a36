/*
 * Binds the footer_layout layout to a holder of its LinearLayout root and the single TextView
 * tv_footer_search; inflate builds the tree, and bind either finds that view or throws naming it.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;

public final class FooterLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFooterSearch;

  private FooterLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFooterSearch) {
    this.rootView = rootView;
    this.tvFooterSearch = tvFooterSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent supplying layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView rather than by the inflater, so root stays the layout's
    // top view. A value of true with a null parent fails there.
    View root = inflater.inflate(R.layout.footer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required view when it is missing.
    int id;
    missingId: {
      id = R.id.tv_footer_search;
      TextView tvFooterSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterSearch == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws after the lookup has already
      // succeeded.
      return new FooterLayoutBinding((LinearLayout) rootView, tvFooterSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
