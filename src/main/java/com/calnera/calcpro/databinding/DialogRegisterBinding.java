/*
 * Binds the dialog_register layout's views to typed fields under a LinearLayout root: three
 * LinearLayout containers, five EditText inputs, two TextViews, a RelativeLayout and a MyText. The
 * inflate overloads build the tree and delegate to bind, which checks the twelve ids in order. It
 * returns a binding only when all are present, and otherwise throws NullPointerException with the
 * first missing id's name. The object adds no behavior beyond holding these references.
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

public final class DialogRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLoginCancel;

  @NonNull
  public final TextView btnRegister;

  @NonNull
  public final LinearLayout layoutRegisterPassword;

  @NonNull
  public final LinearLayout layoutRegisterRePassword;

  @NonNull
  public final LinearLayout layoutRegisterUsername;

  @NonNull
  public final RelativeLayout progressRegister;

  @NonNull
  public final EditText registerFirstName;

  @NonNull
  public final EditText registerLateName;

  @NonNull
  public final EditText registerPassword;

  @NonNull
  public final EditText registerRePassword;

  @NonNull
  public final EditText registerUsername;

  @NonNull
  public final MyText tvErrorRegister;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private DialogRegisterBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLoginCancel,
      @NonNull TextView btnRegister, @NonNull LinearLayout layoutRegisterPassword,
      @NonNull LinearLayout layoutRegisterRePassword, @NonNull LinearLayout layoutRegisterUsername,
      @NonNull RelativeLayout progressRegister, @NonNull EditText registerFirstName,
      @NonNull EditText registerLateName, @NonNull EditText registerPassword,
      @NonNull EditText registerRePassword, @NonNull EditText registerUsername,
      @NonNull MyText tvErrorRegister) {
    this.rootView = rootView;
    this.btnLoginCancel = btnLoginCancel;
    this.btnRegister = btnRegister;
    this.layoutRegisterPassword = layoutRegisterPassword;
    this.layoutRegisterRePassword = layoutRegisterRePassword;
    this.layoutRegisterUsername = layoutRegisterUsername;
    this.progressRegister = progressRegister;
    this.registerFirstName = registerFirstName;
    this.registerLateName = registerLateName;
    this.registerPassword = registerPassword;
    this.registerRePassword = registerRePassword;
    this.registerUsername = registerUsername;
    this.tvErrorRegister = tvErrorRegister;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout instance on every call; this is the view to hand to whatever
    // displays the layout.
    return rootView;
  }

  @NonNull
  public static DialogRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, XML layout attributes on the root have no container to resolve against
    // until the caller attaches getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // R.layout.dialog_register fixes the layout. Passing the root of any other layout to bind
    // would fail at the first id that layout lacks.
    View root = inflater.inflate(R.layout.dialog_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRegisterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups run in the order listed, so the reported id depends on that order: if both
    // register_password and tv_error_register are absent, only register_password is named.
    missingId: {
      id = R.id.btn_login_cancel;
      TextView btnLoginCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginCancel == null) {
        break missingId;
      }

      id = R.id.btn_register;
      TextView btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.layout_register_password;
      LinearLayout layoutRegisterPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutRegisterPassword == null) {
        break missingId;
      }

      id = R.id.layout_register_re_password;
      LinearLayout layoutRegisterRePassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutRegisterRePassword == null) {
        break missingId;
      }

      id = R.id.layout_register_username;
      LinearLayout layoutRegisterUsername = ViewBindings.findChildViewById(rootView, id);
      if (layoutRegisterUsername == null) {
        break missingId;
      }

      id = R.id.progress_register;
      RelativeLayout progressRegister = ViewBindings.findChildViewById(rootView, id);
      if (progressRegister == null) {
        break missingId;
      }

      id = R.id.register_first_name;
      EditText registerFirstName = ViewBindings.findChildViewById(rootView, id);
      if (registerFirstName == null) {
        break missingId;
      }

      id = R.id.register_late_name;
      EditText registerLateName = ViewBindings.findChildViewById(rootView, id);
      if (registerLateName == null) {
        break missingId;
      }

      id = R.id.register_password;
      EditText registerPassword = ViewBindings.findChildViewById(rootView, id);
      if (registerPassword == null) {
        break missingId;
      }

      id = R.id.register_re_password;
      EditText registerRePassword = ViewBindings.findChildViewById(rootView, id);
      if (registerRePassword == null) {
        break missingId;
      }

      id = R.id.register_username;
      EditText registerUsername = ViewBindings.findChildViewById(rootView, id);
      if (registerUsername == null) {
        break missingId;
      }

      id = R.id.tv_error_register;
      MyText tvErrorRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorRegister == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The LinearLayout cast is the one remaining
      // way to fail, raising ClassCastException if the layout's root is another type.
      return new DialogRegisterBinding((LinearLayout) rootView, btnLoginCancel, btnRegister,
          layoutRegisterPassword, layoutRegisterRePassword, layoutRegisterUsername,
          progressRegister, registerFirstName, registerLateName, registerPassword,
          registerRePassword, registerUsername, tvErrorRegister);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers are not forced to catch it, and it propagates
    // out of both inflate overloads unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
