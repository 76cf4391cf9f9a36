/*
 * Maps the layout_choose_keyboard tree, a LinearLayout root, onto eleven required children: two
 * TextViews, eight ImageViews and a further TextView. The inflate overloads build the tree and
 * call bind. bind looks up the eleven ids in a fixed order and either returns a fully populated
 * binding or throws a NullPointerException naming the first id it could not find. The image fields
 * come in two sets of four, img_choose1 to 4 and img_type_keyboard1 to 4, each bound to its own
 * id.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;

public final class LayoutChooseKeyboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnCancel and btnOk are typed TextView, so their layout entries need only be TextView or a
   * subclass of it.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final ImageView imgChoose1;

  @NonNull
  public final ImageView imgChoose2;

  @NonNull
  public final ImageView imgChoose3;

  @NonNull
  public final ImageView imgChoose4;

  @NonNull
  public final ImageView imgTypeKeyboard1;

  @NonNull
  public final ImageView imgTypeKeyboard2;

  @NonNull
  public final ImageView imgTypeKeyboard3;

  @NonNull
  public final ImageView imgTypeKeyboard4;

  @NonNull
  public final TextView tvDesChoose;

  /**
   * The argument order must match the call in bind exactly. Eight arguments share the ImageView
   * type, so swapping two would still compile but bind the wrong views.
   */
  private LayoutChooseKeyboardBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnOk, @NonNull ImageView imgChoose1, @NonNull ImageView imgChoose2,
      @NonNull ImageView imgChoose3, @NonNull ImageView imgChoose4,
      @NonNull ImageView imgTypeKeyboard1, @NonNull ImageView imgTypeKeyboard2,
      @NonNull ImageView imgTypeKeyboard3, @NonNull ImageView imgTypeKeyboard4,
      @NonNull TextView tvDesChoose) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.imgChoose1 = imgChoose1;
    this.imgChoose2 = imgChoose2;
    this.imgChoose3 = imgChoose3;
    this.imgChoose4 = imgChoose4;
    this.imgTypeKeyboard1 = imgTypeKeyboard1;
    this.imgTypeKeyboard2 = imgTypeKeyboard2;
    this.imgTypeKeyboard3 = imgTypeKeyboard3;
    this.imgTypeKeyboard4 = imgTypeKeyboard4;
    this.tvDesChoose = tvDesChoose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChooseKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: the resulting root is not attached anywhere, so the caller must add
    // getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChooseKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever attachToParent says, so the returned view is the
    // layout's root, which bind then casts to LinearLayout.
    View root = inflater.inflate(R.layout.layout_choose_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChooseKeyboardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order: the two buttons, the four img_choose views, the four
    // img_type_keyboard views, then tv_des_choose.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.img_choose1;
      ImageView imgChoose1 = ViewBindings.findChildViewById(rootView, id);
      if (imgChoose1 == null) {
        break missingId;
      }

      id = R.id.img_choose2;
      ImageView imgChoose2 = ViewBindings.findChildViewById(rootView, id);
      if (imgChoose2 == null) {
        break missingId;
      }

      id = R.id.img_choose3;
      ImageView imgChoose3 = ViewBindings.findChildViewById(rootView, id);
      if (imgChoose3 == null) {
        break missingId;
      }

      id = R.id.img_choose4;
      ImageView imgChoose4 = ViewBindings.findChildViewById(rootView, id);
      if (imgChoose4 == null) {
        break missingId;
      }

      id = R.id.img_type_keyboard1;
      ImageView imgTypeKeyboard1 = ViewBindings.findChildViewById(rootView, id);
      if (imgTypeKeyboard1 == null) {
        break missingId;
      }

      id = R.id.img_type_keyboard2;
      ImageView imgTypeKeyboard2 = ViewBindings.findChildViewById(rootView, id);
      if (imgTypeKeyboard2 == null) {
        break missingId;
      }

      id = R.id.img_type_keyboard3;
      ImageView imgTypeKeyboard3 = ViewBindings.findChildViewById(rootView, id);
      if (imgTypeKeyboard3 == null) {
        break missingId;
      }

      id = R.id.img_type_keyboard4;
      ImageView imgTypeKeyboard4 = ViewBindings.findChildViewById(rootView, id);
      if (imgTypeKeyboard4 == null) {
        break missingId;
      }

      id = R.id.tv_des_choose;
      TextView tvDesChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvDesChoose == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null views. The root cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new LayoutChooseKeyboardBinding((LinearLayout) rootView, btnCancel, btnOk, imgChoose1,
          imgChoose2, imgChoose3, imgChoose4, imgTypeKeyboard1, imgTypeKeyboard2, imgTypeKeyboard3,
          imgTypeKeyboard4, tvDesChoose);
    }
    // For example, if img_choose3 is absent, the break leaves id at R.id.img_choose3 and the six
    // later lookups never run. The message then names that entry in its package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
