/*
 * Binds the formula search row, a LinearLayout holding a MyText button and a MyMathWrap, to typed
 * fields for its holder. Callers either inflate, which creates the row and optionally adds it to a
 * parent, or call bind on an existing view; both routes check the two children in order and build
 * one immutable binding. A missing child aborts with a NullPointerException naming its resource
 * id.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;
import com.calnera.calcpro.grapfic.MyMathWrap;
import com.calnera.calcpro.view.MyText;

public final class SigleFormulsSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyText btnCalculate;

  @NonNull
  public final MyMathWrap myMathFormulas;

  private SigleFormulsSearchBinding(@NonNull LinearLayout rootView,
      @NonNull MyText btnCalculate, @NonNull MyMathWrap myMathFormulas) {
    this.rootView = rootView;
    this.btnCalculate = btnCalculate;
    this.myMathFormulas = myMathFormulas;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SigleFormulsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root gets no layout params from a container until
    // it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SigleFormulsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so bind always receives the row's own root, not the parent;
    // the optional add happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.sigle_formuls_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SigleFormulsSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // btn_calculate is checked first, so when both children are absent the error names
      // btn_calculate.
      id = R.id.btn_calculate;
      MyText btnCalculate = ViewBindings.findChildViewById(rootView, id);
      if (btnCalculate == null) {
        break missingId;
      }

      id = R.id.my_math_formulas;
      MyMathWrap myMathFormulas = ViewBindings.findChildViewById(rootView, id);
      if (myMathFormulas == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails this cast after the children
      // were found.
      return new SigleFormulsSearchBinding((LinearLayout) rootView, btnCalculate, myMathFormulas);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message;
    // it runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
