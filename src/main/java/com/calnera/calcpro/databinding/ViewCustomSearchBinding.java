/*
 * Binds a search bar layout whose views are merged straight into a caller-supplied parent rather
 * than wrapped in their own root. inflate adds the children to the parent, then bind searches that
 * parent for the cancel text, clear image, edit field and search row. The parent itself becomes
 * the binding's root, which is why the root is typed as a plain View.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;

public final class ViewCustomSearchBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final ImageView btnX;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final LinearLayout layoutSearch;

  private ViewCustomSearchBinding(@NonNull View rootView, @NonNull TextView btnCancel,
      @NonNull ImageView btnX, @NonNull EditText edtSearch, @NonNull LinearLayout layoutSearch) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnX = btnX;
    this.edtSearch = edtSearch;
    this.layoutSearch = layoutSearch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomSearchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check throws even though the parameter is annotated non-null, because the
    // children must land in a real container before bind can search it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the children to parent directly, which is required for a
    // layout with no root of its own.
    inflater.inflate(R.layout.view_custom_search, parent);
    // bind receives the parent rather than the inflated result, so lookups search the whole
    // parent, including any children it already had.
    return bind(parent);
  }

  @NonNull
  public static ViewCustomSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Four lookups run in order, and the first one that returns null exits the block with its id
    // kept for the error message.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_x;
      ImageView btnX = ViewBindings.findChildViewById(rootView, id);
      if (btnX == null) {
        break missingId;
      }

      id = R.id.edt_search;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.layout_search;
      LinearLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      // rootView is stored uncast, so any ViewGroup type can host this layout.
      return new ViewCustomSearchBinding(rootView, btnCancel, btnX, edtSearch, layoutSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
