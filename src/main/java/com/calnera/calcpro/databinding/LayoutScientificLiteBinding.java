/*
 * Collects typed references to the views of the layout_scientific_lite layout, a smaller set than
 * the scientific1 binding in this package, with banphimFull added. Instances come only from bind,
 * either called directly on an inflated tree or reached through the inflate overloads, which
 * inflate and then delegate to bind. bind checks the required ids in a fixed order and returns a
 * fully set binding or throws on the first id it cannot find.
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
import com.calnera.calcpro.grapfic.MyMath;
import com.calnera.calcpro.grapfic.MyMathResult;
import com.calnera.calcpro.grapfic.MyMatrix;

public final class LayoutScientificLiteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout banphimFull;

  @NonNull
  public final ImageView btnDetailCalculation;

  @NonNull
  public final ImageView btnSaveFavorite;

  @NonNull
  public final MyMath drawCalculationMain;

  @NonNull
  public final MyMathResult drawKetquaStand;

  @NonNull
  public final MyMatrix drawResultMatrix;

  @NonNull
  public final LinearLayout layoutShowKetqua;

  @NonNull
  public final LinearLayout lyManhinhScientifi;

  /**
   * Same object as rootView: bind assigns it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final RelativeLayout progressMath;

  @NonNull
  public final TextView titleActionbar;

  /**
   * Private, so bind is the only creator and no field can be null.
   */
  private LayoutScientificLiteBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout banphimFull, @NonNull ImageView btnDetailCalculation,
      @NonNull ImageView btnSaveFavorite, @NonNull MyMath drawCalculationMain,
      @NonNull MyMathResult drawKetquaStand, @NonNull MyMatrix drawResultMatrix,
      @NonNull LinearLayout layoutShowKetqua, @NonNull LinearLayout lyManhinhScientifi,
      @NonNull LinearLayout parentView, @NonNull RelativeLayout progressMath,
      @NonNull TextView titleActionbar) {
    this.rootView = rootView;
    this.banphimFull = banphimFull;
    this.btnDetailCalculation = btnDetailCalculation;
    this.btnSaveFavorite = btnSaveFavorite;
    this.drawCalculationMain = drawCalculationMain;
    this.drawKetquaStand = drawKetquaStand;
    this.drawResultMatrix = drawResultMatrix;
    this.layoutShowKetqua = layoutShowKetqua;
    this.lyManhinhScientifi = lyManhinhScientifi;
    this.parentView = parentView;
    this.progressMath = progressMath;
    this.titleActionbar = titleActionbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScientificLiteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root is returned detached, and its layout_ attributes have
    // no parent to build params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScientificLiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root. With attachToRoot false the inflater
    // returns the new root, which is attached below if asked.
    View root = inflater.inflate(R.layout.layout_scientific_lite, parent, false);
    // When true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScientificLiteBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that the first missing view can be reported by name.
    int id;
    // A failed lookup breaks to the throw after this block with id naming that lookup, so only the
    // first missing view is reported. Example: if banphim_full is absent, the very first lookup
    // fails and no other id is checked.
    missingId: {
      id = R.id.banphim_full;
      // The generic result is cast on assignment, so a view with this id of a class other than
      // LinearLayout throws ClassCastException instead of the missing-view error.
      LinearLayout banphimFull = ViewBindings.findChildViewById(rootView, id);
      if (banphimFull == null) {
        break missingId;
      }

      id = R.id.btn_detail_calculation;
      ImageView btnDetailCalculation = ViewBindings.findChildViewById(rootView, id);
      if (btnDetailCalculation == null) {
        break missingId;
      }

      id = R.id.btn_save_favorite;
      ImageView btnSaveFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveFavorite == null) {
        break missingId;
      }

      id = R.id.draw_calculation_main;
      MyMath drawCalculationMain = ViewBindings.findChildViewById(rootView, id);
      if (drawCalculationMain == null) {
        break missingId;
      }

      id = R.id.draw_ketqua_stand;
      MyMathResult drawKetquaStand = ViewBindings.findChildViewById(rootView, id);
      if (drawKetquaStand == null) {
        break missingId;
      }

      id = R.id.draw_result_matrix;
      MyMatrix drawResultMatrix = ViewBindings.findChildViewById(rootView, id);
      if (drawResultMatrix == null) {
        break missingId;
      }

      id = R.id.layout_show_ketqua;
      LinearLayout layoutShowKetqua = ViewBindings.findChildViewById(rootView, id);
      if (layoutShowKetqua == null) {
        break missingId;
      }

      id = R.id.ly_manhinh_scientifi;
      LinearLayout lyManhinhScientifi = ViewBindings.findChildViewById(rootView, id);
      if (lyManhinhScientifi == null) {
        break missingId;
      }

      // Cast, not lookup, so id is unchanged; a root that is not a LinearLayout throws
      // ClassCastException.
      LinearLayout parentView = (LinearLayout) rootView;

      id = R.id.progress_math;
      RelativeLayout progressMath = ViewBindings.findChildViewById(rootView, id);
      if (progressMath == null) {
        break missingId;
      }

      id = R.id.title_actionbar;
      TextView titleActionbar = ViewBindings.findChildViewById(rootView, id);
      if (titleActionbar == null) {
        break missingId;
      }

      return new LayoutScientificLiteBinding((LinearLayout) rootView, banphimFull,
          btnDetailCalculation, btnSaveFavorite, drawCalculationMain, drawKetquaStand,
          drawResultMatrix, layoutShowKetqua, lyManhinhScientifi, parentView, progressMath,
          titleActionbar);
    }
    // getResourceName gives the full package:type/entry name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
