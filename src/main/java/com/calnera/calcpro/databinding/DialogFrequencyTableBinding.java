/*
 * Binds the dialog_frequency_table layout: an AppCompatImageView and a ListView inside a
 * LinearLayout root. inflate creates the layout and calls bind, which finds both by id and throws
 * naming the first one missing.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;

public final class DialogFrequencyTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView icClose;

  @NonNull
  public final ListView lvFrequencyTable;

  /**
   * Only bind constructs this, and only with both views found.
   */
  private DialogFrequencyTableBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView icClose, @NonNull ListView lvFrequencyTable) {
    this.rootView = rootView;
    this.icClose = icClose;
    this.lvFrequencyTable = lvFrequencyTable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFrequencyTableBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFrequencyTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent adds the root through addView below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_frequency_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFrequencyTableBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in "id".
    int id;
    // ic_close is checked before lv_frequency_table, so if both are missing the message names
    // ic_close.
    missingId: {
      id = R.id.ic_close;
      AppCompatImageView icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.lv_frequency_table;
      ListView lvFrequencyTable = ViewBindings.findChildViewById(rootView, id);
      if (lvFrequencyTable == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; another root class fails here with ClassCastException.
      return new DialogFrequencyTableBinding((LinearLayout) rootView, icClose, lvFrequencyTable);
    }
    // Converts the failing numeric id into its resource name so the message reads as an id name
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
