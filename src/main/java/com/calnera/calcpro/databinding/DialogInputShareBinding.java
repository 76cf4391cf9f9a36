/*
 * Binds the views of the dialog_input_share layout to typed fields. Either inflate overload builds
 * the view tree and passes its root to bind, which resolves each required child once and throws
 * with the missing id's resource name if any child is absent. The result holds final references to
 * two TextViews, an EditText, a RelativeLayout and a MyText, and they stay usable as long as the
 * inflated tree is kept.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;
import com.calnera.calcpro.view.MyText;

public final class DialogInputShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnDialogShare;

  @NonNull
  public final TextView btnShareCancel;

  @NonNull
  public final EditText edtUsernameShareWith;

  @NonNull
  public final RelativeLayout progressShare;

  @NonNull
  public final MyText tvErrorShare;

  private DialogInputShareBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDialogShare,
      @NonNull TextView btnShareCancel, @NonNull EditText edtUsernameShareWith,
      @NonNull RelativeLayout progressShare, @NonNull MyText tvErrorShare) {
    this.rootView = rootView;
    this.btnDialogShare = btnDialogShare;
    this.btnShareCancel = btnShareCancel;
    this.edtUsernameShareWith = edtUsernameShareWith;
    this.progressShare = progressShare;
    this.tvErrorShare = tvErrorShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater derive layout params
    // from the parent without adding the view, so inflate returns the layout's own root for bind.
    // Attachment is done by hand below, and attachToParent true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_input_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputShareBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_dialog_share;
      TextView btnDialogShare = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogShare == null) {
        break missingId;
      }

      id = R.id.btn_share_cancel;
      TextView btnShareCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnShareCancel == null) {
        break missingId;
      }

      id = R.id.edt_username_share_with;
      EditText edtUsernameShareWith = ViewBindings.findChildViewById(rootView, id);
      if (edtUsernameShareWith == null) {
        break missingId;
      }

      id = R.id.progress_share;
      RelativeLayout progressShare = ViewBindings.findChildViewById(rootView, id);
      if (progressShare == null) {
        break missingId;
      }

      id = R.id.tv_error_share;
      MyText tvErrorShare = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorShare == null) {
        break missingId;
      }

      return new DialogInputShareBinding((LinearLayout) rootView, btnDialogShare, btnShareCancel,
          edtUsernameShareWith, progressShare, tvErrorShare);
    }
    // Only a break reaches here, so id still holds the first lookup, in order, that returned null.
    // For example, if btn_dialog_share is found but btn_share_cancel is not, the message names
    // btn_share_cancel and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
