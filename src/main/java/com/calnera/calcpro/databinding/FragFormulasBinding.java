/*
 * Binds the frag_formulas layout, a LinearLayout root holding, among other views, two ListViews, a
 * CustomSearchView and a RelativeLayout, to typed fields. inflate creates the hierarchy and passes
 * its root to bind, and bind also wraps a root the caller already has. bind looks children up in a
 * fixed order, returning a binding only when every one is present and otherwise throwing with the
 * first missing id's name.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;
import com.calnera.calcpro.view.CustomSearchView;
import com.calnera.calcpro.view.MyText;

public final class FragFormulasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView downloadBtn;

  @NonNull
  public final LinearLayout headerDownload;

  @NonNull
  public final ListView lvFormulasSearch;

  @NonNull
  public final ListView lvFormulasTitle;

  /**
   * bind assigns the root to this field directly, so it is the same LinearLayout that getRoot()
   * returns.
   */
  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final RelativeLayout progressSearch;

  @NonNull
  public final CustomSearchView searchView;

  @NonNull
  public final TextView titleActionbar;

  @NonNull
  public final MyText tvDownloadDescrip;

  @NonNull
  public final MyText tvDownloadTitle;

  @NonNull
  public final TextView tvShowEmpty;

  private FragFormulasBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView downloadBtn, @NonNull LinearLayout headerDownload,
      @NonNull ListView lvFormulasSearch, @NonNull ListView lvFormulasTitle,
      @NonNull LinearLayout parentView, @NonNull RelativeLayout progressSearch,
      @NonNull CustomSearchView searchView, @NonNull TextView titleActionbar,
      @NonNull MyText tvDownloadDescrip, @NonNull MyText tvDownloadTitle,
      @NonNull TextView tvShowEmpty) {
    this.rootView = rootView;
    this.downloadBtn = downloadBtn;
    this.headerDownload = headerDownload;
    this.lvFormulasSearch = lvFormulasSearch;
    this.lvFormulasTitle = lvFormulasTitle;
    this.parentView = parentView;
    this.progressSearch = progressSearch;
    this.searchView = searchView;
    this.titleActionbar = titleActionbar;
    this.tvDownloadDescrip = tvDownloadDescrip;
    this.tvDownloadTitle = tvDownloadTitle;
    this.tvShowEmpty = tvShowEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attachment: the returned root has no container LayoutParams until the caller
   * adds it somewhere.
   */
  @NonNull
  public static FragFormulasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragFormulasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root that bind needs, while a non-null
    // parent still shapes its LayoutParams.
    View root = inflater.inflate(R.layout.frag_formulas, parent, false);
    // Requires a non-null parent whenever attachToParent is true; a null one makes addView throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragFormulasBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup jumps past the return to the throw; the order of checks decides which id is
    // reported when several are absent.
    missingId: {
      id = R.id.download_btn;
      AppCompatImageView downloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.header_download;
      LinearLayout headerDownload = ViewBindings.findChildViewById(rootView, id);
      if (headerDownload == null) {
        break missingId;
      }

      id = R.id.lv_formulas_search;
      ListView lvFormulasSearch = ViewBindings.findChildViewById(rootView, id);
      if (lvFormulasSearch == null) {
        break missingId;
      }

      id = R.id.lv_formulas_title;
      ListView lvFormulasTitle = ViewBindings.findChildViewById(rootView, id);
      if (lvFormulasTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      LinearLayout parentView = (LinearLayout) rootView;

      id = R.id.progress_search;
      // The lookup result is cast to the variable's type at this assignment, so a progress_search
      // view of another class throws ClassCastException instead of taking the missing-id path.
      RelativeLayout progressSearch = ViewBindings.findChildViewById(rootView, id);
      if (progressSearch == null) {
        break missingId;
      }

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

      id = R.id.tv_download_descrip;
      MyText tvDownloadDescrip = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadDescrip == null) {
        break missingId;
      }

      id = R.id.tv_download_title;
      MyText tvDownloadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadTitle == null) {
        break missingId;
      }

      id = R.id.tv_show_empty;
      TextView tvShowEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvShowEmpty == null) {
        break missingId;
      }

      return new FragFormulasBinding((LinearLayout) rootView, downloadBtn, headerDownload,
          lvFormulasSearch, lvFormulasTitle, parentView, progressSearch, searchView, titleActionbar,
          tvDownloadDescrip, tvDownloadTitle, tvShowEmpty);
    }
    // getResourceName returns the package:type/entry form, so a missing tv_show_empty yields a
    // message ending in id/tv_show_empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
