/*
 * Gives typed access to the frag_two layout: a RelativeLayout root holding one MyText, three
 * TextViews, an ImageView, a LinearLayout and a MyMathWrap. inflate builds the tree and passes the
 * root to bind. bind looks up the seven children by id in a fixed order and stops at the first one
 * absent with a NullPointerException naming it. Otherwise it casts the root to serve as parentView
 * and builds the binding, so every field of an instance is non-null and parentView is the object
 * getRoot() returns.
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
import com.calnera.calcpro.grapfic.MyMathWrap;
import com.calnera.calcpro.view.MyText;

public final class FragTwoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MyText btnCalculate;

  @NonNull
  public final TextView desSearch1;

  @NonNull
  public final TextView desSearch2;

  @NonNull
  public final TextView desUpgrade;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final LinearLayout layoutResutlSearch;

  @NonNull
  public final MyMathWrap myMathFormulas;

  /**
   * Filled from the root itself, not from an id lookup; this field and getRoot() return one
   * object.
   */
  @NonNull
  public final RelativeLayout parentView;

  /**
   * Private, so bind is the only caller, and it calls it only after all seven lookups have
   * returned non-null views.
   */
  private FragTwoBinding(@NonNull RelativeLayout rootView, @NonNull MyText btnCalculate,
      @NonNull TextView desSearch1, @NonNull TextView desSearch2, @NonNull TextView desUpgrade,
      @NonNull ImageView imgSearch, @NonNull LinearLayout layoutResutlSearch,
      @NonNull MyMathWrap myMathFormulas, @NonNull RelativeLayout parentView) {
    this.rootView = rootView;
    this.btnCalculate = btnCalculate;
    this.desSearch1 = desSearch1;
    this.desSearch2 = desSearch2;
    this.desUpgrade = desUpgrade;
    this.imgSearch = imgSearch;
    this.layoutResutlSearch = layoutResutlSearch;
    this.myMathFormulas = myMathFormulas;
    this.parentView = parentView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens through addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a layout missing a required view is already in the parent
    // when bind throws.
    return bind(root);
  }

  @NonNull
  public static FragTwoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_calculate;
      // findChildViewById searches the root's descendants and returns null when none has the id.
      // Its result is cast to the declared type, so a view with this id but another class throws
      // ClassCastException instead of reaching the missing-id path.
      MyText btnCalculate = ViewBindings.findChildViewById(rootView, id);
      if (btnCalculate == null) {
        break missingId;
      }

      id = R.id.des_search1;
      TextView desSearch1 = ViewBindings.findChildViewById(rootView, id);
      if (desSearch1 == null) {
        break missingId;
      }

      id = R.id.des_search2;
      TextView desSearch2 = ViewBindings.findChildViewById(rootView, id);
      if (desSearch2 == null) {
        break missingId;
      }

      id = R.id.des_upgrade;
      TextView desUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (desUpgrade == null) {
        break missingId;
      }

      id = R.id.img_search;
      ImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgSearch == null) {
        break missingId;
      }

      // Lookups end at the first gap. For example, if layout_resutl_search is absent, the five
      // views above are found, id is left as R.id.layout_resutl_search, the message names it, and
      // my_math_formulas is never searched.
      id = R.id.layout_resutl_search;
      LinearLayout layoutResutlSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutResutlSearch == null) {
        break missingId;
      }

      id = R.id.my_math_formulas;
      MyMathWrap myMathFormulas = ViewBindings.findChildViewById(rootView, id);
      if (myMathFormulas == null) {
        break missingId;
      }

      // Here the root cast comes after all lookups, so a root that is not a RelativeLayout fails
      // only once every child has been found.
      RelativeLayout parentView = (RelativeLayout) rootView;

      return new FragTwoBinding((RelativeLayout) rootView, btnCalculate, desSearch1, desSearch2,
          desUpgrade, imgSearch, layoutResutlSearch, myMathFormulas, parentView);
    }
    // id still holds the id that failed; getResourceName turns it into package:type/entry form for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
