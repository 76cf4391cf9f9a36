/*
 * Wraps the dialog_tax layout in a holder of its LinearLayout root and fourteen required children:
 * four EditText inputs, three MyTextResult views, three TextViews, an ImageView, a ListView and
 * two nested LinearLayouts. One inflate overload delegates to the other, which builds the tree and
 * hands it to bind. bind checks every id in turn and calls the private constructor only when all
 * are present. A missing child stops binding with an exception naming it, so a caller never
 * receives a holder with a null field.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;
import com.calnera.calcpro.view.MyTextResult;

public final class DialogTaxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addNewTaxRate;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final EditText edtInputEnd;

  @NonNull
  public final EditText edtInputTaxRate;

  @NonNull
  public final MyTextResult incomeAfterTax;

  @NonNull
  public final TextView inputStart;

  @NonNull
  public final LinearLayout layoutInputTax;

  @NonNull
  public final ListView lvTax;

  @NonNull
  public final LinearLayout lyResult;

  @NonNull
  public final EditText reduce;

  /**
   * Bound from R.id.tax_result, the same id name DialogTaxAddBinding uses. R ids are app-wide, but
   * each bind searches only under the root it is given, so each holder gets the view from its own
   * tree.
   */
  @NonNull
  public final MyTextResult taxResult;

  @NonNull
  public final EditText taxableAmount;

  @NonNull
  public final MyTextResult taxableIncome;

  private DialogTaxBinding(@NonNull LinearLayout rootView, @NonNull TextView addNewTaxRate,
      @NonNull ImageView btnCancel, @NonNull TextView btnDone, @NonNull EditText edtInputEnd,
      @NonNull EditText edtInputTaxRate, @NonNull MyTextResult incomeAfterTax,
      @NonNull TextView inputStart, @NonNull LinearLayout layoutInputTax, @NonNull ListView lvTax,
      @NonNull LinearLayout lyResult, @NonNull EditText reduce, @NonNull MyTextResult taxResult,
      @NonNull EditText taxableAmount, @NonNull MyTextResult taxableIncome) {
    this.rootView = rootView;
    this.addNewTaxRate = addNewTaxRate;
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
    this.edtInputEnd = edtInputEnd;
    this.edtInputTaxRate = edtInputTaxRate;
    this.incomeAfterTax = incomeAfterTax;
    this.inputStart = inputStart;
    this.layoutInputTax = layoutInputTax;
    this.lvTax = lvTax;
    this.lyResult = lyResult;
    this.reduce = reduce;
    this.taxResult = taxResult;
    this.taxableAmount = taxableAmount;
    this.taxableIncome = taxableIncome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTaxBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without a parent; a caller that needs it in a container uses
    // the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent but never attaching here keeps root as the layout's own top view, which bind
    // requires. An attachToParent of true is only valid with a non-null parent, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.dialog_tax, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTaxBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks follow the field order. With reduce and taxable_income both absent, id is R.id.reduce
    // when the block is left, and taxResult, taxableAmount and taxableIncome are never looked up.
    missingId: {
      id = R.id.add_new_tax_rate;
      TextView addNewTaxRate = ViewBindings.findChildViewById(rootView, id);
      if (addNewTaxRate == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_done;
      TextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.edt_input_end;
      EditText edtInputEnd = ViewBindings.findChildViewById(rootView, id);
      if (edtInputEnd == null) {
        break missingId;
      }

      id = R.id.edt_input_tax_rate;
      EditText edtInputTaxRate = ViewBindings.findChildViewById(rootView, id);
      if (edtInputTaxRate == null) {
        break missingId;
      }

      id = R.id.income_after_tax;
      MyTextResult incomeAfterTax = ViewBindings.findChildViewById(rootView, id);
      if (incomeAfterTax == null) {
        break missingId;
      }

      id = R.id.input_start;
      TextView inputStart = ViewBindings.findChildViewById(rootView, id);
      if (inputStart == null) {
        break missingId;
      }

      id = R.id.layout_input_tax;
      LinearLayout layoutInputTax = ViewBindings.findChildViewById(rootView, id);
      if (layoutInputTax == null) {
        break missingId;
      }

      id = R.id.lv_tax;
      ListView lvTax = ViewBindings.findChildViewById(rootView, id);
      if (lvTax == null) {
        break missingId;
      }

      id = R.id.ly_result;
      LinearLayout lyResult = ViewBindings.findChildViewById(rootView, id);
      if (lyResult == null) {
        break missingId;
      }

      id = R.id.reduce;
      EditText reduce = ViewBindings.findChildViewById(rootView, id);
      if (reduce == null) {
        break missingId;
      }

      id = R.id.tax_result;
      MyTextResult taxResult = ViewBindings.findChildViewById(rootView, id);
      if (taxResult == null) {
        break missingId;
      }

      id = R.id.taxable_amount;
      EditText taxableAmount = ViewBindings.findChildViewById(rootView, id);
      if (taxableAmount == null) {
        break missingId;
      }

      id = R.id.taxable_income;
      MyTextResult taxableIncome = ViewBindings.findChildViewById(rootView, id);
      if (taxableIncome == null) {
        break missingId;
      }

      // The root is cast last, so a non-LinearLayout root whose children are all present fails
      // here with a ClassCastException, not the missing-view exception.
      return new DialogTaxBinding((LinearLayout) rootView, addNewTaxRate, btnCancel, btnDone,
          edtInputEnd, edtInputTaxRate, incomeAfterTax, inputStart, layoutInputTax, lvTax, lyResult,
          reduce, taxResult, taxableAmount, taxableIncome);
    }
    // getResourceName expands the int id into its package:type/entry name, giving a message such
    // as one ending in :id/reduce.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
