/*
 * Binds the dialog_edit_info layout: two TextView fields and three EditText fields found under
 * their ids inside a LinearLayout root. The inflate methods create the layout and delegate to
 * bind, which checks each view in order and throws on the first one absent.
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

public final class DialogEditInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnUpdateCancel;

  @NonNull
  public final TextView btnUpdateInfo;

  @NonNull
  public final EditText emailUpdate;

  @NonNull
  public final EditText updateFirstName;

  @NonNull
  public final EditText updateLateName;

  /**
   * Called only from bind once all five lookups have succeeded; the fields are final and never
   * reassigned.
   */
  private DialogEditInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnUpdateCancel, @NonNull TextView btnUpdateInfo,
      @NonNull EditText emailUpdate, @NonNull EditText updateFirstName,
      @NonNull EditText updateLateName) {
    this.rootView = rootView;
    this.btnUpdateCancel = btnUpdateCancel;
    this.btnUpdateInfo = btnUpdateInfo;
    this.emailUpdate = emailUpdate;
    this.updateFirstName = updateFirstName;
    this.updateLateName = updateLateName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no container layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView gives the same result as letting the inflater attach,
    // but keeps the returned root as the inflated view itself.
    View root = inflater.inflate(R.layout.dialog_edit_info, parent, false);
    // This branch calls addView on parent directly, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditInfoBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in "id".
    int id;
    // Lookups run in the order the fields are declared, and each sets id first, so the error names
    // the earliest absent view.
    missingId: {
      id = R.id.btn_update_cancel;
      TextView btnUpdateCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateCancel == null) {
        break missingId;
      }

      id = R.id.btn_update_info;
      TextView btnUpdateInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateInfo == null) {
        break missingId;
      }

      id = R.id.email_update;
      EditText emailUpdate = ViewBindings.findChildViewById(rootView, id);
      if (emailUpdate == null) {
        break missingId;
      }

      id = R.id.update_first_name;
      EditText updateFirstName = ViewBindings.findChildViewById(rootView, id);
      if (updateFirstName == null) {
        break missingId;
      }

      id = R.id.update_late_name;
      EditText updateLateName = ViewBindings.findChildViewById(rootView, id);
      if (updateLateName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a root of another class fails with
      // ClassCastException even when all children exist.
      return new DialogEditInfoBinding((LinearLayout) rootView, btnUpdateCancel, btnUpdateInfo,
          emailUpdate, updateFirstName, updateLateName);
    }
    // Example: with only update_late_name absent, the first four lookups pass and the message ends
    // in id/update_late_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
