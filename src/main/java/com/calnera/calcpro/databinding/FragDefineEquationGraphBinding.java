/*
 * Binds the frag_define_equation_graph layout, a LinearLayout root holding two MyMath views, four
 * MyText2 views and one plain View, to typed fields. The inflate overloads build the hierarchy and
 * pass its root to bind, which also accepts a root inflated elsewhere. bind checks the children in
 * a fixed order and either returns a binding with every field set or throws naming the first id it
 * cannot find.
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
import com.calnera.calcpro.grapfic.MyMath;
import com.calnera.calcpro.view.MyText2;

public final class FragDefineEquationGraphBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyMath drawGraph;

  @NonNull
  public final MyText2 graphTva;

  @NonNull
  public final MyText2 graphTvb;

  @NonNull
  public final MyText2 graphTvc;

  @NonNull
  public final MyText2 graphTvd;

  /**
   * Typed as plain View, so any view class under line_between satisfies the lookup and only View
   * methods are available without a cast.
   */
  @NonNull
  public final View lineBetween;

  @NonNull
  public final MyMath mathEquationGraph;

  /**
   * Holds the root itself; bind casts it instead of finding it by id, so it matches getRoot().
   */
  @NonNull
  public final LinearLayout parentView;

  private FragDefineEquationGraphBinding(@NonNull LinearLayout rootView,
      @NonNull MyMath drawGraph, @NonNull MyText2 graphTva, @NonNull MyText2 graphTvb,
      @NonNull MyText2 graphTvc, @NonNull MyText2 graphTvd, @NonNull View lineBetween,
      @NonNull MyMath mathEquationGraph, @NonNull LinearLayout parentView) {
    this.rootView = rootView;
    this.drawGraph = drawGraph;
    this.graphTva = graphTva;
    this.graphTvb = graphTvb;
    this.graphTvc = graphTvc;
    this.graphTvd = graphTvd;
    this.lineBetween = lineBetween;
    this.mathEquationGraph = mathEquationGraph;
    this.parentView = parentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; the caller adds the returned root to a hierarchy.
   */
  @NonNull
  public static FragDefineEquationGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDefineEquationGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root itself; a non-null parent is still
    // used to build its LayoutParams before the optional addView.
    View root = inflater.inflate(R.layout.frag_define_equation_graph, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDefineEquationGraphBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the id that failed, e.g.
    // graph_tvc if graph_tva and graph_tvb were found.
    missingId: {
      id = R.id.draw_graph;
      MyMath drawGraph = ViewBindings.findChildViewById(rootView, id);
      if (drawGraph == null) {
        break missingId;
      }

      id = R.id.graph_tva;
      MyText2 graphTva = ViewBindings.findChildViewById(rootView, id);
      if (graphTva == null) {
        break missingId;
      }

      id = R.id.graph_tvb;
      MyText2 graphTvb = ViewBindings.findChildViewById(rootView, id);
      if (graphTvb == null) {
        break missingId;
      }

      id = R.id.graph_tvc;
      MyText2 graphTvc = ViewBindings.findChildViewById(rootView, id);
      if (graphTvc == null) {
        break missingId;
      }

      id = R.id.graph_tvd;
      MyText2 graphTvd = ViewBindings.findChildViewById(rootView, id);
      if (graphTvd == null) {
        break missingId;
      }

      id = R.id.line_between;
      View lineBetween = ViewBindings.findChildViewById(rootView, id);
      if (lineBetween == null) {
        break missingId;
      }

      id = R.id.math_equation_graph;
      MyMath mathEquationGraph = ViewBindings.findChildViewById(rootView, id);
      if (mathEquationGraph == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout parentView = (LinearLayout) rootView;

      return new FragDefineEquationGraphBinding((LinearLayout) rootView, drawGraph, graphTva,
          graphTvb, graphTvc, graphTvd, lineBetween, mathEquationGraph, parentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
