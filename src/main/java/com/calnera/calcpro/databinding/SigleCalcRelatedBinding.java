/*
 * Wraps the sigle_calc_related layout, whose LinearLayout root holds an ImageView and a
 * MyMathWrap. inflate creates the view tree and delegates to bind, which looks up both children by
 * ID and fails fast if either is absent. A returned binding therefore always has both fields set.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;
import com.calnera.calcpro.grapfic.MyMathWrap;

public final class SigleCalcRelatedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final MyMathWrap myMathRelated;

  private SigleCalcRelatedBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgNext,
      @NonNull MyMathWrap myMathRelated) {
    this.rootView = rootView;
    this.imgNext = imgNext;
    this.myMathRelated = myMathRelated;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SigleCalcRelatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SigleCalcRelatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that root is this layout's top view; addView below does the
    // attaching when asked, and throws if parent is null.
    View root = inflater.inflate(R.layout.sigle_calc_related, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SigleCalcRelatedBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // img_next is tried first, so if both children are missing the exception names img_next.
      id = R.id.img_next;
      ImageView imgNext = ViewBindings.findChildViewById(rootView, id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.my_math_related;
      MyMathWrap myMathRelated = ViewBindings.findChildViewById(rootView, id);
      if (myMathRelated == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout and throws ClassCastException otherwise.
      return new SigleCalcRelatedBinding((LinearLayout) rootView, imgNext, myMathRelated);
    }
    // id is the ID whose lookup returned null, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
