/*
 * Binds the dialog_search layout's AppCompatImageView, EditText, TextView and ListView to final
 * fields under a LinearLayout root. Creation flows from inflate into bind, which checks the four
 * ids in a fixed order. bind either constructs the binding or throws naming the first absent id,
 * and no other state is kept.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;

public final class DialogSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final EditText edtSearch;

  /**
   * A separate TextView, and nothing here connects it to lvSearch. Any empty-state link, such as
   * ListView.setEmptyView, must be made by the caller.
   */
  @NonNull
  public final TextView listEmpty;

  @NonNull
  public final ListView lvSearch;

  private DialogSearchBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView btnClose,
      @NonNull EditText edtSearch, @NonNull TextView listEmpty, @NonNull ListView lvSearch) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.edtSearch = edtSearch;
    this.listEmpty = listEmpty;
    this.lvSearch = lvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_search, parent, false);
    // addView runs only when requested and before bind, so a caller attaching to a container sees
    // the view added even if bind later throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_close;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.edt_search;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.list_empty;
      TextView listEmpty = ViewBindings.findChildViewById(rootView, id);
      if (listEmpty == null) {
        break missingId;
      }

      id = R.id.lv_search;
      ListView lvSearch = ViewBindings.findChildViewById(rootView, id);
      if (lvSearch == null) {
        break missingId;
      }

      // This is the only place a DialogSearchBinding is constructed, so every instance has all
      // four views non-null.
      return new DialogSearchBinding((LinearLayout) rootView, btnClose, edtSearch, listEmpty,
          lvSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
