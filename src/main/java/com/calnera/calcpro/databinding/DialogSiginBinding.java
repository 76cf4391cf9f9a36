/*
 * Holds the views of the dialog_sigin layout: a LinearLayout root plus nine required children,
 * among them three TextViews, two EditText fields, a RelativeLayout and a MyText. Either inflate
 * overload builds the view tree and passes it to bind, which resolves each child by id and then
 * calls the private constructor, or throws if any id is absent. Callers keep the returned object,
 * reach the widgets through its public final fields, and use getRoot for the top view.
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

public final class DialogSiginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLoginCancel;

  @NonNull
  public final TextView btnLoginLogin;

  @NonNull
  public final TextView btnLoginRegister;

  @NonNull
  public final EditText edtLoginPassword;

  @NonNull
  public final EditText edtLoginUsername;

  @NonNull
  public final LinearLayout layoutLoginPassword;

  @NonNull
  public final LinearLayout layoutLoginUsername;

  @NonNull
  public final RelativeLayout progressLogin;

  @NonNull
  public final MyText tvErrorLogin;

  /**
   * Private, so bind is the only path to an instance, and bind passes only references it has
   * already checked for null.
   */
  private DialogSiginBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLoginCancel,
      @NonNull TextView btnLoginLogin, @NonNull TextView btnLoginRegister,
      @NonNull EditText edtLoginPassword, @NonNull EditText edtLoginUsername,
      @NonNull LinearLayout layoutLoginPassword, @NonNull LinearLayout layoutLoginUsername,
      @NonNull RelativeLayout progressLogin, @NonNull MyText tvErrorLogin) {
    this.rootView = rootView;
    this.btnLoginCancel = btnLoginCancel;
    this.btnLoginLogin = btnLoginLogin;
    this.btnLoginRegister = btnLoginRegister;
    this.edtLoginPassword = edtLoginPassword;
    this.edtLoginUsername = edtLoginUsername;
    this.layoutLoginPassword = layoutLoginPassword;
    this.layoutLoginUsername = layoutLoginUsername;
    this.progressLogin = progressLogin;
    this.tvErrorLogin = tvErrorLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSiginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSiginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters for the root from it.
    // Attaching is always left off here, so the call returns the layout's own root, which bind
    // needs, rather than parent. An attachToParent of true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_sigin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSiginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run top to bottom, so if both btn_login_login and tv_error_login are absent, id
    // still holds R.id.btn_login_login at the break and only that name is reported.
    missingId: {
      id = R.id.btn_login_cancel;
      TextView btnLoginCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginCancel == null) {
        break missingId;
      }

      id = R.id.btn_login_login;
      TextView btnLoginLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginLogin == null) {
        break missingId;
      }

      id = R.id.btn_login_register;
      TextView btnLoginRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginRegister == null) {
        break missingId;
      }

      id = R.id.edt_login_password;
      EditText edtLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtLoginPassword == null) {
        break missingId;
      }

      id = R.id.edt_login_username;
      EditText edtLoginUsername = ViewBindings.findChildViewById(rootView, id);
      if (edtLoginUsername == null) {
        break missingId;
      }

      id = R.id.layout_login_password;
      LinearLayout layoutLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoginPassword == null) {
        break missingId;
      }

      id = R.id.layout_login_username;
      LinearLayout layoutLoginUsername = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoginUsername == null) {
        break missingId;
      }

      id = R.id.progress_login;
      RelativeLayout progressLogin = ViewBindings.findChildViewById(rootView, id);
      if (progressLogin == null) {
        break missingId;
      }

      id = R.id.tv_error_login;
      MyText tvErrorLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorLogin == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a LinearLayout, and it is reached only after
      // all nine lookups have found a view.
      return new DialogSiginBinding((LinearLayout) rootView, btnLoginCancel, btnLoginLogin,
          btnLoginRegister, edtLoginPassword, edtLoginUsername, layoutLoginPassword,
          layoutLoginUsername, progressLogin, tvErrorLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
