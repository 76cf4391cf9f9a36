/*
 * Collects typed references to the views of the layout_scientific1 layout so callers use fields
 * instead of repeated id lookups. Instances come only from bind, either called directly on an
 * already inflated tree or reached through the inflate overloads, which inflate the layout first
 * and then hand the root to bind. bind checks the required ids in a fixed order. It either returns
 * a binding with every field set or throws on the first id it cannot find, so no caller ever holds
 * a partly filled binding. Every field is final and assigned once in the constructor.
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

public final class LayoutScientific1Binding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot; bind stores the same object in parentView.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnDetailCalculation;

  @NonNull
  public final TextView btnGoc;

  @NonNull
  public final ImageView btnHistory;

  @NonNull
  public final TextView btnI;

  @NonNull
  public final ImageView btnLeft;

  @NonNull
  public final TextView btnOptions;

  @NonNull
  public final ImageView btnRight;

  @NonNull
  public final ImageView btnSaveFavorite;

  @NonNull
  public final TextView chooseKeyboard1;

  @NonNull
  public final TextView chooseKeyboard2;

  @NonNull
  public final TextView chooseKeyboard3;

  @NonNull
  public final MyMath drawCalculationMain;

  @NonNull
  public final MyMathResult drawKetquaStand;

  @NonNull
  public final MyMatrix drawResultMatrix;

  @NonNull
  public final RelativeLayout layoutBar2;

  @NonNull
  public final LinearLayout layoutChooseKey;

  @NonNull
  public final LinearLayout layoutShowKetqua;

  @NonNull
  public final LinearLayout lyManhinhScientifi;

  /**
   * Not a child view: bind fills it by casting the root, so it is always the same object as
   * rootView.
   */
  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final RelativeLayout progressMath;

  @NonNull
  public final TextView titleActionbar;

  /**
   * Private, so bind is the only creator and every field arrives already checked against null.
   */
  private LayoutScientific1Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnDetailCalculation, @NonNull TextView btnGoc,
      @NonNull ImageView btnHistory, @NonNull TextView btnI, @NonNull ImageView btnLeft,
      @NonNull TextView btnOptions, @NonNull ImageView btnRight,
      @NonNull ImageView btnSaveFavorite, @NonNull TextView chooseKeyboard1,
      @NonNull TextView chooseKeyboard2, @NonNull TextView chooseKeyboard3,
      @NonNull MyMath drawCalculationMain, @NonNull MyMathResult drawKetquaStand,
      @NonNull MyMatrix drawResultMatrix, @NonNull RelativeLayout layoutBar2,
      @NonNull LinearLayout layoutChooseKey, @NonNull LinearLayout layoutShowKetqua,
      @NonNull LinearLayout lyManhinhScientifi, @NonNull LinearLayout parentView,
      @NonNull RelativeLayout progressMath, @NonNull TextView titleActionbar) {
    this.rootView = rootView;
    this.btnDetailCalculation = btnDetailCalculation;
    this.btnGoc = btnGoc;
    this.btnHistory = btnHistory;
    this.btnI = btnI;
    this.btnLeft = btnLeft;
    this.btnOptions = btnOptions;
    this.btnRight = btnRight;
    this.btnSaveFavorite = btnSaveFavorite;
    this.chooseKeyboard1 = chooseKeyboard1;
    this.chooseKeyboard2 = chooseKeyboard2;
    this.chooseKeyboard3 = chooseKeyboard3;
    this.drawCalculationMain = drawCalculationMain;
    this.drawKetquaStand = drawKetquaStand;
    this.drawResultMatrix = drawResultMatrix;
    this.layoutBar2 = layoutBar2;
    this.layoutChooseKey = layoutChooseKey;
    this.layoutShowKetqua = layoutShowKetqua;
    this.lyManhinhScientifi = lyManhinhScientifi;
    this.parentView = parentView;
    this.progressMath = progressMath;
    this.titleActionbar = titleActionbar;
  }

  /**
   * Returns the view to place on screen, for example as an activity's content view or a fragment's
   * view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent to build layout
   * params from, and the view is left detached.
   */
  @NonNull
  public static LayoutScientific1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScientific1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can create layout params for the root. attachToRoot is
    // false here so that the call returns the new root; attaching is done below.
    View root = inflater.inflate(R.layout.layout_scientific1, parent, false);
    // attachToParent true requires a non-null parent, since addView is then called on it; with
    // null this throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScientific1Binding bind(@NonNull View rootView) {
    // id is set before each lookup so that the first missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block to the throw after it, with id still set
    // to the failing lookup; the return inside is reached only when all lookups succeed. Example:
    // btn_detail_calculation is found, btn_goc is absent, the message names btn_goc and no later
    // id is checked.
    missingId: {
      id = R.id.btn_detail_calculation;
      // findChildViewById searches the children of rootView, not rootView itself. Its generic
      // result is cast on this assignment, so a view with this id but another class throws
      // ClassCastException instead of reaching the null check.
      ImageView btnDetailCalculation = ViewBindings.findChildViewById(rootView, id);
      if (btnDetailCalculation == null) {
        break missingId;
      }

      id = R.id.btn_goc;
      TextView btnGoc = ViewBindings.findChildViewById(rootView, id);
      if (btnGoc == null) {
        break missingId;
      }

      id = R.id.btn_history;
      ImageView btnHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnHistory == null) {
        break missingId;
      }

      id = R.id.btn_i;
      TextView btnI = ViewBindings.findChildViewById(rootView, id);
      if (btnI == null) {
        break missingId;
      }

      id = R.id.btn_left;
      ImageView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_options;
      TextView btnOptions = ViewBindings.findChildViewById(rootView, id);
      if (btnOptions == null) {
        break missingId;
      }

      id = R.id.btn_right;
      ImageView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.btn_save_favorite;
      ImageView btnSaveFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveFavorite == null) {
        break missingId;
      }

      id = R.id.choose_keyboard_1;
      TextView chooseKeyboard1 = ViewBindings.findChildViewById(rootView, id);
      if (chooseKeyboard1 == null) {
        break missingId;
      }

      id = R.id.choose_keyboard_2;
      TextView chooseKeyboard2 = ViewBindings.findChildViewById(rootView, id);
      if (chooseKeyboard2 == null) {
        break missingId;
      }

      id = R.id.choose_keyboard_3;
      TextView chooseKeyboard3 = ViewBindings.findChildViewById(rootView, id);
      if (chooseKeyboard3 == null) {
        break missingId;
      }

      id = R.id.draw_calculation_main;
      // The three app-specific views are fetched the same way as the platform widgets; only the
      // class cast at the assignment differs, so the layout must declare them with these classes
      // or subclasses of them.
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

      id = R.id.layout_bar_2;
      RelativeLayout layoutBar2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutBar2 == null) {
        break missingId;
      }

      id = R.id.layout_choose_key;
      LinearLayout layoutChooseKey = ViewBindings.findChildViewById(rootView, id);
      if (layoutChooseKey == null) {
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

      // The root is taken by cast, not by lookup, so id keeps its last value; a root that is not a
      // LinearLayout throws ClassCastException here.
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

      return new LayoutScientific1Binding((LinearLayout) rootView, btnDetailCalculation, btnGoc,
          btnHistory, btnI, btnLeft, btnOptions, btnRight, btnSaveFavorite, chooseKeyboard1,
          chooseKeyboard2, chooseKeyboard3, drawCalculationMain, drawKetquaStand, drawResultMatrix,
          layoutBar2, layoutChooseKey, layoutShowKetqua, lyManhinhScientifi, parentView,
          progressMath, titleActionbar);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message
    // shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
