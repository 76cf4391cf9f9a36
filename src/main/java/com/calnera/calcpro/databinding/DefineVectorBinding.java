/*
 * Gives typed access to the views of the define_vector layout: a MyMath view, a ScrollView, and
 * four HorizontalScrollView and four MyText fields suffixed A to D. Inflation hands the root to
 * bind, which resolves the children by id in a fixed order. It builds the binding only once all
 * are found; otherwise it throws, naming the first absent id. The root must be a LinearLayout and
 * is stored twice, as rootView and as parentView.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;
import com.calnera.calcpro.grapfic.MyMath;
import com.calnera.calcpro.view.MyText;

public final class DefineVectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyMath drawDefineVector;

  @NonNull
  public final ScrollView face1;

  @NonNull
  public final LinearLayout lyManhinh;

  @NonNull
  public final HorizontalScrollView lyVtcA;

  @NonNull
  public final HorizontalScrollView lyVtcB;

  @NonNull
  public final HorizontalScrollView lyVtcC;

  @NonNull
  public final HorizontalScrollView lyVtcD;

  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final MyText vctA;

  @NonNull
  public final MyText vctB;

  @NonNull
  public final MyText vctC;

  @NonNull
  public final MyText vctD;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already passed its
   * null check there.
   */
  private DefineVectorBinding(@NonNull LinearLayout rootView, @NonNull MyMath drawDefineVector,
      @NonNull ScrollView face1, @NonNull LinearLayout lyManhinh,
      @NonNull HorizontalScrollView lyVtcA, @NonNull HorizontalScrollView lyVtcB,
      @NonNull HorizontalScrollView lyVtcC, @NonNull HorizontalScrollView lyVtcD,
      @NonNull LinearLayout parentView, @NonNull MyText vctA, @NonNull MyText vctB,
      @NonNull MyText vctC, @NonNull MyText vctD) {
    this.rootView = rootView;
    this.drawDefineVector = drawDefineVector;
    this.face1 = face1;
    this.lyManhinh = lyManhinh;
    this.lyVtcA = lyVtcA;
    this.lyVtcB = lyVtcB;
    this.lyVtcC = lyVtcC;
    this.lyVtcD = lyVtcD;
    this.parentView = parentView;
    this.vctA = vctA;
    this.vctB = vctB;
    this.vctC = vctC;
    this.vctD = vctD;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefineVectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller decides later where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefineVectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so a true value requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.define_vector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefineVectorBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.draw_define_vector;
      MyMath drawDefineVector = ViewBindings.findChildViewById(rootView, id);
      if (drawDefineVector == null) {
        break missingId;
      }

      // face1 is a ScrollView here, looked up under R.id.face1.
      id = R.id.face1;
      ScrollView face1 = ViewBindings.findChildViewById(rootView, id);
      if (face1 == null) {
        break missingId;
      }

      id = R.id.ly_manhinh;
      LinearLayout lyManhinh = ViewBindings.findChildViewById(rootView, id);
      if (lyManhinh == null) {
        break missingId;
      }

      // The four A to D scroll views are checked in letter order, so if several are missing, the
      // earliest letter is reported.
      id = R.id.ly_vtc_a;
      HorizontalScrollView lyVtcA = ViewBindings.findChildViewById(rootView, id);
      if (lyVtcA == null) {
        break missingId;
      }

      id = R.id.ly_vtc_b;
      HorizontalScrollView lyVtcB = ViewBindings.findChildViewById(rootView, id);
      if (lyVtcB == null) {
        break missingId;
      }

      id = R.id.ly_vtc_c;
      HorizontalScrollView lyVtcC = ViewBindings.findChildViewById(rootView, id);
      if (lyVtcC == null) {
        break missingId;
      }

      id = R.id.ly_vtc_d;
      HorizontalScrollView lyVtcD = ViewBindings.findChildViewById(rootView, id);
      if (lyVtcD == null) {
        break missingId;
      }

      // The root serves as parentView as well; a root that is not a LinearLayout fails this cast
      // with ClassCastException.
      LinearLayout parentView = (LinearLayout) rootView;

      id = R.id.vct_a;
      MyText vctA = ViewBindings.findChildViewById(rootView, id);
      if (vctA == null) {
        break missingId;
      }

      id = R.id.vct_b;
      MyText vctB = ViewBindings.findChildViewById(rootView, id);
      if (vctB == null) {
        break missingId;
      }

      id = R.id.vct_c;
      MyText vctC = ViewBindings.findChildViewById(rootView, id);
      if (vctC == null) {
        break missingId;
      }

      id = R.id.vct_d;
      MyText vctD = ViewBindings.findChildViewById(rootView, id);
      if (vctD == null) {
        break missingId;
      }

      // Reached only when all eleven lookups have returned views.
      return new DefineVectorBinding((LinearLayout) rootView, drawDefineVector, face1, lyManhinh,
          lyVtcA, lyVtcB, lyVtcC, lyVtcD, parentView, vctA, vctB, vctC, vctD);
    }
    // id still holds the value from the failed step, for example R.id.vct_c when vct_c alone is
    // missing, because the assignments to vct_d never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
