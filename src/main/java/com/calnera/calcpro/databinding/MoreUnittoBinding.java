/*
 * Binds the more_unitto layout: a LinearLayout root with twelve required descendants, namely four
 * ImageViews, four RelativeLayouts and four TextViews. inflate creates the tree and passes it to
 * bind, and bind can also take a tree that already exists. All lookups finish before the private
 * constructor is called, so each public field of a returned binding is non-null. Some ids here,
 * such as icon_delete and title_edit, also appear in MoreNoteBinding, but lookups stay within the
 * given root.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;

public final class MoreUnittoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconCopy;

  @NonNull
  public final ImageView iconDelete;

  @NonNull
  public final ImageView iconEdit;

  @NonNull
  public final ImageView iconSwap;

  @NonNull
  public final RelativeLayout itemChangerUnit;

  @NonNull
  public final RelativeLayout itemCopyUnit;

  @NonNull
  public final RelativeLayout itemDeleteUnit;

  @NonNull
  public final RelativeLayout itemSwapUnit;

  @NonNull
  public final TextView titleCopy;

  @NonNull
  public final TextView titleDelete;

  @NonNull
  public final TextView titleEdit;

  @NonNull
  public final TextView titleSwap;

  /**
   * Private, reached only from bind after every argument has been checked.
   */
  private MoreUnittoBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconCopy,
      @NonNull ImageView iconDelete, @NonNull ImageView iconEdit, @NonNull ImageView iconSwap,
      @NonNull RelativeLayout itemChangerUnit, @NonNull RelativeLayout itemCopyUnit,
      @NonNull RelativeLayout itemDeleteUnit, @NonNull RelativeLayout itemSwapUnit,
      @NonNull TextView titleCopy, @NonNull TextView titleDelete, @NonNull TextView titleEdit,
      @NonNull TextView titleSwap) {
    this.rootView = rootView;
    this.iconCopy = iconCopy;
    this.iconDelete = iconDelete;
    this.iconEdit = iconEdit;
    this.iconSwap = iconSwap;
    this.itemChangerUnit = itemChangerUnit;
    this.itemCopyUnit = itemCopyUnit;
    this.itemDeleteUnit = itemDeleteUnit;
    this.itemSwapUnit = itemSwapUnit;
    this.titleCopy = titleCopy;
    this.titleDelete = titleDelete;
    this.titleEdit = titleEdit;
    this.titleSwap = titleSwap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreUnittoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreUnittoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root instead of parent. When attachToParent is
    // true, the following addView attaches it and requires parent to be non-null.
    View root = inflater.inflate(R.layout.more_unitto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreUnittoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Lookups run in the order the fields are declared, and the first null breaks out with id
    // unchanged. Example: if only title_copy is absent, the eight icon and item lookups succeed,
    // id is left at R.id.title_copy, and the last three titles are not searched for.
    missingId: {
      id = R.id.icon_copy;
      ImageView iconCopy = ViewBindings.findChildViewById(rootView, id);
      if (iconCopy == null) {
        break missingId;
      }

      id = R.id.icon_delete;
      ImageView iconDelete = ViewBindings.findChildViewById(rootView, id);
      if (iconDelete == null) {
        break missingId;
      }

      id = R.id.icon_edit;
      ImageView iconEdit = ViewBindings.findChildViewById(rootView, id);
      if (iconEdit == null) {
        break missingId;
      }

      id = R.id.icon_swap;
      ImageView iconSwap = ViewBindings.findChildViewById(rootView, id);
      if (iconSwap == null) {
        break missingId;
      }

      // item_changer_unit is the only item without an icon or title of the same suffix among these
      // fields, yet it is required all the same.
      id = R.id.item_changer_unit;
      RelativeLayout itemChangerUnit = ViewBindings.findChildViewById(rootView, id);
      if (itemChangerUnit == null) {
        break missingId;
      }

      id = R.id.item_copy_unit;
      RelativeLayout itemCopyUnit = ViewBindings.findChildViewById(rootView, id);
      if (itemCopyUnit == null) {
        break missingId;
      }

      id = R.id.item_delete_unit;
      RelativeLayout itemDeleteUnit = ViewBindings.findChildViewById(rootView, id);
      if (itemDeleteUnit == null) {
        break missingId;
      }

      id = R.id.item_swap_unit;
      RelativeLayout itemSwapUnit = ViewBindings.findChildViewById(rootView, id);
      if (itemSwapUnit == null) {
        break missingId;
      }

      id = R.id.title_copy;
      TextView titleCopy = ViewBindings.findChildViewById(rootView, id);
      if (titleCopy == null) {
        break missingId;
      }

      id = R.id.title_delete;
      TextView titleDelete = ViewBindings.findChildViewById(rootView, id);
      if (titleDelete == null) {
        break missingId;
      }

      id = R.id.title_edit;
      TextView titleEdit = ViewBindings.findChildViewById(rootView, id);
      if (titleEdit == null) {
        break missingId;
      }

      id = R.id.title_swap;
      TextView titleSwap = ViewBindings.findChildViewById(rootView, id);
      if (titleSwap == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all twelve
      // children were found.
      return new MoreUnittoBinding((LinearLayout) rootView, iconCopy, iconDelete, iconEdit, iconSwap,
          itemChangerUnit, itemCopyUnit, itemDeleteUnit, itemSwapUnit, titleCopy, titleDelete,
          titleEdit, titleSwap);
    }
    // Turns the failing id into a name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
