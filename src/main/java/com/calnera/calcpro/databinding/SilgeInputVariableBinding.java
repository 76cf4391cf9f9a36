/*
 * Wraps an inflated layout holding a math view and a title view, so callers get both children as
 * typed fields without looking them up again. Either inflate a fresh copy through the two inflate
 * overloads, or wrap a view that already exists through bind. Both routes end in bind, which
 * checks that each required child is present.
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
import com.calnera.calcpro.view.MyTextHtml;

public final class SilgeInputVariableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyMathWrap mathValueVariable;

  @NonNull
  public final MyTextHtml titleVariable;

  private SilgeInputVariableBinding(@NonNull LinearLayout rootView,
      @NonNull MyMathWrap mathValueVariable, @NonNull MyTextHtml titleVariable) {
    this.rootView = rootView;
    this.mathValueVariable = mathValueVariable;
    this.titleVariable = titleVariable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SilgeInputVariableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SilgeInputVariableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view by hand afterwards, so the
    // parent only supplies layout params. Passing a null parent with attachToParent true would
    // fail at addView.
    View root = inflater.inflate(R.layout.silge_input_variable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SilgeInputVariableBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of the labeled block while id still holds the id it was
    // looking for, so the single throw below names the first missing child.
    missingId: {
      id = R.id.math_value_variable;
      MyMathWrap mathValueVariable = ViewBindings.findChildViewById(rootView, id);
      if (mathValueVariable == null) {
        break missingId;
      }

      id = R.id.title_variable;
      MyTextHtml titleVariable = ViewBindings.findChildViewById(rootView, id);
      if (titleVariable == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // raises ClassCastException here.
      return new SilgeInputVariableBinding((LinearLayout) rootView, mathValueVariable,
          titleVariable);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
