/*
 * Binds the frag_start1 layout by wrapping its LinearLayout root and the lv_language ListView
 * under it in a holder whose fields callers read directly. Both inflate overloads end in bind, so
 * bind is the one place where a missing view is caught and turned into an exception that names its
 * resource.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;

public final class FragStart1Binding implements ViewBinding {
  /**
   * Exposed through getRoot, and it is the same object that parentView holds.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvLanguage;

  @NonNull
  public final LinearLayout parentView;

  private FragStart1Binding(@NonNull LinearLayout rootView, @NonNull ListView lvLanguage,
      @NonNull LinearLayout parentView) {
    this.rootView = rootView;
    this.lvLanguage = lvLanguage;
    this.parentView = parentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragStart1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragStart1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params. Attachment is left to addView
    // below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.frag_start1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragStart1Binding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.lv_language;
      ListView lvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (lvLanguage == null) {
        break missingId;
      }

      // The root itself serves as parentView, so no lookup is needed. A root that is not a
      // LinearLayout fails here with ClassCastException.
      LinearLayout parentView = (LinearLayout) rootView;

      return new FragStart1Binding((LinearLayout) rootView, lvLanguage, parentView);
    }
    // id still holds the ID that was just tried, so the message names lv_language as
    // package:id/lv_language.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
