/*
 * Wraps the sigle_selection layout, whose LinearLayout root holds a selection ImageView and a
 * MyText2 title. inflate builds the tree and hands it to bind, which finds img_chose_selected then
 * title_item_selection and throws for the first one missing. SigleNoteBinding also looks up
 * img_chose_selected, so both rows expose a selection image under the same id.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;
import com.calnera.calcpro.view.MyText2;

public final class SigleSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgChoseSelected;

  @NonNull
  public final MyText2 titleItemSelection;

  private SigleSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgChoseSelected, @NonNull MyText2 titleItemSelection) {
    this.rootView = rootView;
    this.imgChoseSelected = imgChoseSelected;
    this.titleItemSelection = titleItemSelection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SigleSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SigleSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the row root because attaching is deferred to the branch below.
    View root = inflater.inflate(R.layout.sigle_selection, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SigleSelectionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A break leaves id at the failing lookup; for example, a missing image stops the search
    // before the title is tried.
    missingId: {
      id = R.id.img_chose_selected;
      ImageView imgChoseSelected = ViewBindings.findChildViewById(rootView, id);
      if (imgChoseSelected == null) {
        break missingId;
      }

      id = R.id.title_item_selection;
      MyText2 titleItemSelection = ViewBindings.findChildViewById(rootView, id);
      if (titleItemSelection == null) {
        break missingId;
      }

      // Both children exist; the cast requires a LinearLayout root.
      return new SigleSelectionBinding((LinearLayout) rootView, imgChoseSelected,
          titleItemSelection);
    }
    // The exception names the missing id through its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
