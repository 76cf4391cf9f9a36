/*
 * Wraps the sigle_search_result layout, whose root LinearLayout is itself the only exposed view.
 * inflate creates the tree and calls bind, which looks up no children and exposes the root both
 * through getRoot and as searchResult.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calnera.calcpro.R;

public final class SigleSearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout searchResult;

  private SigleSearchResultBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout searchResult) {
    this.rootView = rootView;
    this.searchResult = searchResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SigleSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SigleSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the root LinearLayout that bind exposes.
    View root = inflater.inflate(R.layout.sigle_search_result, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SigleSearchResultBinding bind(@NonNull View rootView) {
    // With no child lookup to fail, this explicit check gives a null root a named exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // searchResult and rootView refer to the same object; the cast requires the root to be a
    // LinearLayout.
    LinearLayout searchResult = (LinearLayout) rootView;

    return new SigleSearchResultBinding((LinearLayout) rootView, searchResult);
  }
}
