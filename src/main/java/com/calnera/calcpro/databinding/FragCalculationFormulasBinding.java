/*
 * Binds the views of the frag_calculation_formulas layout to typed fields so callers reach each
 * child without repeated lookups. Callers either inflate the layout, which hands the new root to
 * bind, or call bind on a root they already hold. bind resolves the required children by id in a
 * fixed order and throws on the first one absent, so a returned binding always has every field
 * set. All references are final and reflect the hierarchy as it was at bind time.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;
import com.calnera.calcpro.grapfic.MyMath;
import com.calnera.calcpro.grapfic.MyMathWrap;
import com.calnera.calcpro.view.MyText2;
import com.calnera.calcpro.view.MyTextHtml;

public final class FragCalculationFormulasBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, returned by getRoot; bind stores the same object in parentView.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView btnBackCalculationFormulas;

  @NonNull
  public final TextView btnCalculateFormula;

  @NonNull
  public final MyText2 btnHide;

  @NonNull
  public final MyMath drawInputVariableVl;

  @NonNull
  public final LinearLayout layoutInputVariableVl;

  @NonNull
  public final LinearLayout layoutVariableFormulas;

  @NonNull
  public final LinearLayout lyManhinhInputVariableVl;

  @NonNull
  public final MyMathWrap myMathCalculationFormulas;

  /**
   * Not looked up by id: bind fills it with the root itself, so parentView and getRoot() refer to
   * one view.
   */
  @NonNull
  public final RelativeLayout parentView;

  @NonNull
  public final MyTextHtml titleVariableInput;

  @NonNull
  public final MyMathWrap tvShowResultFormulas;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragCalculationFormulasBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView btnBackCalculationFormulas,
      @NonNull TextView btnCalculateFormula, @NonNull MyText2 btnHide,
      @NonNull MyMath drawInputVariableVl, @NonNull LinearLayout layoutInputVariableVl,
      @NonNull LinearLayout layoutVariableFormulas, @NonNull LinearLayout lyManhinhInputVariableVl,
      @NonNull MyMathWrap myMathCalculationFormulas, @NonNull RelativeLayout parentView,
      @NonNull MyTextHtml titleVariableInput, @NonNull MyMathWrap tvShowResultFormulas) {
    this.rootView = rootView;
    this.btnBackCalculationFormulas = btnBackCalculationFormulas;
    this.btnCalculateFormula = btnCalculateFormula;
    this.btnHide = btnHide;
    this.drawInputVariableVl = drawInputVariableVl;
    this.layoutInputVariableVl = layoutInputVariableVl;
    this.layoutVariableFormulas = layoutVariableFormulas;
    this.lyManhinhInputVariableVl = lyManhinhInputVariableVl;
    this.myMathCalculationFormulas = myMathCalculationFormulas;
    this.parentView = parentView;
    this.titleVariableInput = titleVariableInput;
    this.tvShowResultFormulas = tvShowResultFormulas;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes get no LayoutParams from a container
   * and the view is left unattached for the caller to place.
   */
  @NonNull
  public static FragCalculationFormulasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCalculationFormulasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching: a non-null parent still supplies LayoutParams
    // for the root, and inflate returns the layout root instead of parent, which is what bind must
    // receive.
    View root = inflater.inflate(R.layout.frag_calculation_formulas, parent, false);
    // With attachToParent true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragCalculationFormulasBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below; only a complete set
    // of children reaches the constructor.
    missingId: {
      id = R.id.btn_back_calculation_formulas;
      AppCompatImageView btnBackCalculationFormulas = ViewBindings.findChildViewById(rootView, id);
      if (btnBackCalculationFormulas == null) {
        break missingId;
      }

      id = R.id.btn_calculate_formula;
      TextView btnCalculateFormula = ViewBindings.findChildViewById(rootView, id);
      if (btnCalculateFormula == null) {
        break missingId;
      }

      id = R.id.btn_hide;
      MyText2 btnHide = ViewBindings.findChildViewById(rootView, id);
      if (btnHide == null) {
        break missingId;
      }

      id = R.id.draw_input_variable_vl;
      MyMath drawInputVariableVl = ViewBindings.findChildViewById(rootView, id);
      if (drawInputVariableVl == null) {
        break missingId;
      }

      id = R.id.layout_input_variable_vl;
      LinearLayout layoutInputVariableVl = ViewBindings.findChildViewById(rootView, id);
      if (layoutInputVariableVl == null) {
        break missingId;
      }

      id = R.id.layout_variable_formulas;
      LinearLayout layoutVariableFormulas = ViewBindings.findChildViewById(rootView, id);
      if (layoutVariableFormulas == null) {
        break missingId;
      }

      id = R.id.ly_manhinh_input_variable_vl;
      LinearLayout lyManhinhInputVariableVl = ViewBindings.findChildViewById(rootView, id);
      if (lyManhinhInputVariableVl == null) {
        break missingId;
      }

      id = R.id.my_math_calculation_formulas;
      MyMathWrap myMathCalculationFormulas = ViewBindings.findChildViewById(rootView, id);
      if (myMathCalculationFormulas == null) {
        break missingId;
      }

      // The root is cast rather than searched for; a root that is not a RelativeLayout throws
      // ClassCastException here, before the last two lookups.
      RelativeLayout parentView = (RelativeLayout) rootView;

      id = R.id.title_variable_input;
      MyTextHtml titleVariableInput = ViewBindings.findChildViewById(rootView, id);
      if (titleVariableInput == null) {
        break missingId;
      }

      id = R.id.tv_show_result_formulas;
      MyMathWrap tvShowResultFormulas = ViewBindings.findChildViewById(rootView, id);
      if (tvShowResultFormulas == null) {
        break missingId;
      }

      return new FragCalculationFormulasBinding((RelativeLayout) rootView,
          btnBackCalculationFormulas, btnCalculateFormula, btnHide, drawInputVariableVl,
          layoutInputVariableVl, layoutVariableFormulas, lyManhinhInputVariableVl,
          myMathCalculationFormulas, parentView, titleVariableInput, tvShowResultFormulas);
    }
    // Names the first missing id in lookup order: a layout lacking both btn_hide and
    // title_variable_input reports btn_hide, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
