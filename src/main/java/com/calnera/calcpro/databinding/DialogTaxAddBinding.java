/*
 * Gives typed access to the dialog_tax_add layout: a LinearLayout root and nine required children,
 * namely two EditText inputs, five TextViews and two MyTextResult views. inflate creates the tree
 * and forwards it to bind, which resolves the ids in a fixed order. bind then either builds the
 * holder or throws, naming the first id it could not find. Each call constructs a fresh holder,
 * and nothing is cached between calls.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;
import com.calnera.calcpro.view.MyTextResult;

public final class DialogTaxAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtDataInputTax;

  /**
   * The lookup result is assigned straight to MyTextResult, so a view of another class under
   * tax_add_result ends bind with a ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final MyTextResult taxAddResult;

  @NonNull
  public final TextView taxMode;

  @NonNull
  public final EditText taxPercent;

  @NonNull
  public final TextView taxRecommended1;

  @NonNull
  public final TextView taxRecommended2;

  @NonNull
  public final TextView taxRecommended3;

  @NonNull
  public final TextView taxRecommended4;

  @NonNull
  public final MyTextResult taxResult;

  /**
   * Reached only from bind, after every argument has been found, so the fields are never null.
   */
  private DialogTaxAddBinding(@NonNull LinearLayout rootView, @NonNull EditText edtDataInputTax,
      @NonNull MyTextResult taxAddResult, @NonNull TextView taxMode, @NonNull EditText taxPercent,
      @NonNull TextView taxRecommended1, @NonNull TextView taxRecommended2,
      @NonNull TextView taxRecommended3, @NonNull TextView taxRecommended4,
      @NonNull MyTextResult taxResult) {
    this.rootView = rootView;
    this.edtDataInputTax = edtDataInputTax;
    this.taxAddResult = taxAddResult;
    this.taxMode = taxMode;
    this.taxPercent = taxPercent;
    this.taxRecommended1 = taxRecommended1;
    this.taxRecommended2 = taxRecommended2;
    this.taxRecommended3 = taxRecommended3;
    this.taxRecommended4 = taxRecommended4;
    this.taxResult = taxResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTaxAddBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there is nothing to attach to, so this overload always returns a detached
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTaxAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, which keeps root as the layout's own top view
    // for bind. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_tax_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTaxAddBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // For a layout missing only tax_recommended3, the first six lookups succeed and id becomes
    // R.id.tax_recommended3. The break then skips the last two lookups and the constructor.
    missingId: {
      id = R.id.edt_data_input_tax;
      EditText edtDataInputTax = ViewBindings.findChildViewById(rootView, id);
      if (edtDataInputTax == null) {
        break missingId;
      }

      id = R.id.tax_add_result;
      MyTextResult taxAddResult = ViewBindings.findChildViewById(rootView, id);
      if (taxAddResult == null) {
        break missingId;
      }

      id = R.id.tax_mode;
      TextView taxMode = ViewBindings.findChildViewById(rootView, id);
      if (taxMode == null) {
        break missingId;
      }

      id = R.id.tax_percent;
      EditText taxPercent = ViewBindings.findChildViewById(rootView, id);
      if (taxPercent == null) {
        break missingId;
      }

      id = R.id.tax_recommended1;
      TextView taxRecommended1 = ViewBindings.findChildViewById(rootView, id);
      if (taxRecommended1 == null) {
        break missingId;
      }

      id = R.id.tax_recommended2;
      TextView taxRecommended2 = ViewBindings.findChildViewById(rootView, id);
      if (taxRecommended2 == null) {
        break missingId;
      }

      id = R.id.tax_recommended3;
      TextView taxRecommended3 = ViewBindings.findChildViewById(rootView, id);
      if (taxRecommended3 == null) {
        break missingId;
      }

      id = R.id.tax_recommended4;
      TextView taxRecommended4 = ViewBindings.findChildViewById(rootView, id);
      if (taxRecommended4 == null) {
        break missingId;
      }

      id = R.id.tax_result;
      MyTextResult taxResult = ViewBindings.findChildViewById(rootView, id);
      if (taxResult == null) {
        break missingId;
      }

      // The top view must be a LinearLayout or this cast throws.
      return new DialogTaxAddBinding((LinearLayout) rootView, edtDataInputTax, taxAddResult,
          taxMode, taxPercent, taxRecommended1, taxRecommended2, taxRecommended3, taxRecommended4,
          taxResult);
    }
    // getResourceName turns the int id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
