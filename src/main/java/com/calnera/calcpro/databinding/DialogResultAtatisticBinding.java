/*
 * Binds the dialog_result_atatistic layout: a LinearLayout root holding an AppCompatImageView, a
 * LinearLayout, a MyMathAll view and a MyText2 view, each reached through a final field. inflate
 * builds the tree, and bind resolves the four ids in order, throwing with the first missing id's
 * name before any binding object exists.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;
import com.calnera.calcpro.grapfic.MyMathAll;
import com.calnera.calcpro.view.MyText2;

public final class DialogResultAtatisticBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView icClose;

  @NonNull
  public final LinearLayout layoutResult;

  /**
   * Bound with its declared type; the assignment in bind casts whatever view carries
   * solutions_detail to MyMathAll.
   */
  @NonNull
  public final MyMathAll solutionsDetail;

  @NonNull
  public final MyText2 titleDialog;

  private DialogResultAtatisticBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView icClose, @NonNull LinearLayout layoutResult,
      @NonNull MyMathAll solutionsDetail, @NonNull MyText2 titleDialog) {
    this.rootView = rootView;
    this.icClose = icClose;
    this.layoutResult = layoutResult;
    this.solutionsDetail = solutionsDetail;
    this.titleDialog = titleDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogResultAtatisticBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogResultAtatisticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false regardless of attachToParent, so inflate returns this layout's
    // root and never the parent.
    View root = inflater.inflate(R.layout.dialog_result_atatistic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogResultAtatisticBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The four lookups run in the order ic_close, layout_result, solutions_detail, title_dialog.
    // If the first two exist but solutions_detail does not, title_dialog is never looked up.
    missingId: {
      id = R.id.ic_close;
      AppCompatImageView icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.layout_result;
      LinearLayout layoutResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutResult == null) {
        break missingId;
      }

      id = R.id.solutions_detail;
      MyMathAll solutionsDetail = ViewBindings.findChildViewById(rootView, id);
      if (solutionsDetail == null) {
        break missingId;
      }

      id = R.id.title_dialog;
      MyText2 titleDialog = ViewBindings.findChildViewById(rootView, id);
      if (titleDialog == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's top element is a LinearLayout; any other type throws
      // ClassCastException.
      return new DialogResultAtatisticBinding((LinearLayout) rootView, icClose, layoutResult,
          solutionsDetail, titleDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
