/*
 * Binds the frag_document layout: a RelativeLayout root with a WebView, a CustomSearchView, a
 * title TextView and an included bar held as its own LayoutActionBarBinding. inflate builds the
 * hierarchy and defers to bind, which looks up each child, wraps the bar, and throws on the first
 * missing id.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;
import com.calnera.calcpro.view.CustomSearchView;

public final class FragDocumentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding rather than a view, built from the view found under bar_help; that bar's own
   * children are reached through it.
   */
  @NonNull
  public final LayoutActionBarBinding barHelp;

  @NonNull
  public final RelativeLayout parentView;

  @NonNull
  public final CustomSearchView searchView;

  @NonNull
  public final TextView titleActionbar;

  @NonNull
  public final WebView wv1;

  private FragDocumentBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutActionBarBinding barHelp, @NonNull RelativeLayout parentView,
      @NonNull CustomSearchView searchView, @NonNull TextView titleActionbar,
      @NonNull WebView wv1) {
    this.rootView = rootView;
    this.barHelp = barHelp;
    this.parentView = parentView;
    this.searchView = searchView;
    this.titleActionbar = titleActionbar;
    this.wv1 = wv1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root that bind expects;
    // addView below attaches it only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDocumentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bar_help;
      View barHelp = ViewBindings.findChildViewById(rootView, id);
      if (barHelp == null) {
        break missingId;
      }
      // Binding of the included bar is delegated to LayoutActionBarBinding.bind and runs before
      // the remaining lookups here.
      LayoutActionBarBinding binding_barHelp = LayoutActionBarBinding.bind(barHelp);

      // Cast, not looked up: parentView and getRoot() are the same RelativeLayout.
      RelativeLayout parentView = (RelativeLayout) rootView;

      id = R.id.search_view;
      CustomSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.title_actionbar;
      TextView titleActionbar = ViewBindings.findChildViewById(rootView, id);
      if (titleActionbar == null) {
        break missingId;
      }

      id = R.id.wv1;
      WebView wv1 = ViewBindings.findChildViewById(rootView, id);
      if (wv1 == null) {
        break missingId;
      }

      return new FragDocumentBinding((RelativeLayout) rootView, binding_barHelp, parentView,
          searchView, titleActionbar, wv1);
    }
    // id still holds the failed lookup, so the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
