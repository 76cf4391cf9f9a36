/*
 * Gives typed access to the activity_detail_formulas layout. inflate builds the tree from that
 * resource, and bind finds four child views by id, reuses the RelativeLayout root as parentView,
 * and returns a holder of final references. An absent child stops bind at the first missing id and
 * throws a NullPointerException naming it, so a caller gets either every field filled or no
 * binding at all.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;
import com.calnera.calcpro.view.MyText;

public final class ActivityDetailFormulasBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView btnBackDetailFormulas;

  @NonNull
  public final MyText formulaDetailTitle;

  /**
   * A FrameLayout that this class only exposes; nothing here puts any child view inside it.
   */
  @NonNull
  public final FrameLayout fragCalculateFormulas;

  @NonNull
  public final LinearLayout lyFormulas;

  /**
   * Same object as rootView; bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final RelativeLayout parentView;

  private ActivityDetailFormulasBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView btnBackDetailFormulas, @NonNull MyText formulaDetailTitle,
      @NonNull FrameLayout fragCalculateFormulas, @NonNull LinearLayout lyFormulas,
      @NonNull RelativeLayout parentView) {
    this.rootView = rootView;
    this.btnBackDetailFormulas = btnBackDetailFormulas;
    this.formulaDetailTitle = formulaDetailTitle;
    this.fragCalculateFormulas = fragCalculateFormulas;
    this.lyFormulas = lyFormulas;
    this.parentView = parentView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailFormulasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailFormulasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attachToParent is true; the parent is consulted only for the
    // root's layout params, and attaching happens on the next line if requested.
    View root = inflater.inflate(R.layout.activity_detail_formulas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailFormulasBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    missingId: {
      // Example: if formula_detail_title is absent, the first lookup passes, the break leaves id
      // at R.id.formula_detail_title, and the message ends in id/formula_detail_title.
      id = R.id.btn_back_detail_formulas;
      AppCompatImageView btnBackDetailFormulas = ViewBindings.findChildViewById(rootView, id);
      if (btnBackDetailFormulas == null) {
        break missingId;
      }

      id = R.id.formula_detail_title;
      MyText formulaDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (formulaDetailTitle == null) {
        break missingId;
      }

      id = R.id.frag_calculate_formulas;
      FrameLayout fragCalculateFormulas = ViewBindings.findChildViewById(rootView, id);
      if (fragCalculateFormulas == null) {
        break missingId;
      }

      id = R.id.ly_formulas;
      LinearLayout lyFormulas = ViewBindings.findChildViewById(rootView, id);
      if (lyFormulas == null) {
        break missingId;
      }

      // Cast only after all four lookups, so a root of another class throws ClassCastException
      // once every child id has been found.
      RelativeLayout parentView = (RelativeLayout) rootView;

      return new ActivityDetailFormulasBinding((RelativeLayout) rootView, btnBackDetailFormulas,
          formulaDetailTitle, fragCalculateFormulas, lyFormulas, parentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
