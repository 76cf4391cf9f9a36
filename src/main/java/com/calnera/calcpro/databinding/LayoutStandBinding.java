/*
 * Binds the layout_stand layout, exposing its text, drawing and result views as typed fields. bind
 * finds each required child in a fixed order and either returns a binding with all fields set or
 * throws on the first id it cannot find. The inflate overloads inflate the layout and pass its
 * root to bind. The root is exposed twice, through getRoot and as parentView.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;
import com.calnera.calcpro.grapfic.MyMathStand;
import com.calnera.calcpro.view.MyTextResult;

public final class LayoutStandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView calculationBefore;

  @NonNull
  public final MyMathStand drawCalculationStand;

  /**
   * Declared as plain View, so any view class with the line_between id is accepted.
   */
  @NonNull
  public final View lineBetween;

  @NonNull
  public final LinearLayout manhinh;

  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final TextView titleActionbar;

  @NonNull
  public final MyTextResult tvKetqua;

  /**
   * Private, so bind is the only creator and no field can be null.
   */
  private LayoutStandBinding(@NonNull LinearLayout rootView, @NonNull TextView calculationBefore,
      @NonNull MyMathStand drawCalculationStand, @NonNull View lineBetween,
      @NonNull LinearLayout manhinh, @NonNull LinearLayout parentView,
      @NonNull TextView titleActionbar, @NonNull MyTextResult tvKetqua) {
    this.rootView = rootView;
    this.calculationBefore = calculationBefore;
    this.drawCalculationStand = drawCalculationStand;
    this.lineBetween = lineBetween;
    this.manhinh = manhinh;
    this.parentView = parentView;
    this.titleActionbar = titleActionbar;
    this.tvKetqua = tvKetqua;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies the root's layout params; attaching happens below, so this call returns
    // the new root.
    View root = inflater.inflate(R.layout.layout_stand, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStandBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that the first missing view can be reported by name.
    int id;
    // A failed lookup leaves this block for the throw with id still naming it. Example: the first
    // three lookups succeed, manhinh is absent and fails, and title_actionbar and tv_ketqua are
    // never checked.
    missingId: {
      id = R.id.calculation_before;
      TextView calculationBefore = ViewBindings.findChildViewById(rootView, id);
      if (calculationBefore == null) {
        break missingId;
      }

      id = R.id.draw_calculation_stand;
      MyMathStand drawCalculationStand = ViewBindings.findChildViewById(rootView, id);
      if (drawCalculationStand == null) {
        break missingId;
      }

      id = R.id.line_between;
      View lineBetween = ViewBindings.findChildViewById(rootView, id);
      if (lineBetween == null) {
        break missingId;
      }

      id = R.id.manhinh;
      LinearLayout manhinh = ViewBindings.findChildViewById(rootView, id);
      if (manhinh == null) {
        break missingId;
      }

      // The root itself, taken by cast with no lookup, so id is not changed; a root that is not a
      // LinearLayout throws ClassCastException.
      LinearLayout parentView = (LinearLayout) rootView;

      id = R.id.title_actionbar;
      TextView titleActionbar = ViewBindings.findChildViewById(rootView, id);
      if (titleActionbar == null) {
        break missingId;
      }

      id = R.id.tv_ketqua;
      MyTextResult tvKetqua = ViewBindings.findChildViewById(rootView, id);
      if (tvKetqua == null) {
        break missingId;
      }

      return new LayoutStandBinding((LinearLayout) rootView, calculationBefore,
          drawCalculationStand, lineBetween, manhinh, parentView, titleActionbar, tvKetqua);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
