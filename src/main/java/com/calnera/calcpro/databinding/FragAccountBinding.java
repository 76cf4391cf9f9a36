/*
 * Binds the frag_account layout to a holder of its LinearLayout root and thirteen named views.
 * These include a Material TabLayout and a ViewPager2 alongside TextViews, ImageViews,
 * RelativeLayouts and MyText fields. inflate creates the tree and passes it to bind, which
 * resolves twelve children by id and takes parentView from the root itself. The holder is built
 * only when every lookup succeeds; otherwise an exception names the first id not found.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.calnera.calcpro.R;
import com.calnera.calcpro.view.MyText;

public final class FragAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView acBack;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final TextView btnLogout;

  @NonNull
  public final TextView btnRegister;

  @NonNull
  public final ImageView imgAvatarAcc;

  @NonNull
  public final RelativeLayout layoutInfoAcc;

  @NonNull
  public final RelativeLayout layoutRecommendLoginAcc;

  /**
   * Not found by id: bind sets it to the root itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout parentView;

  /**
   * tabs and viewpager are only bound here; this class does not link them to each other.
   */
  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final MyText tvEmailAcc;

  @NonNull
  public final MyText tvNameAcc;

  @NonNull
  public final MyText tvRecommend;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Private; bind supplies every argument after its checks, so no field is null.
   */
  private FragAccountBinding(@NonNull LinearLayout rootView, @NonNull ImageView acBack,
      @NonNull TextView btnLogin, @NonNull TextView btnLogout, @NonNull TextView btnRegister,
      @NonNull ImageView imgAvatarAcc, @NonNull RelativeLayout layoutInfoAcc,
      @NonNull RelativeLayout layoutRecommendLoginAcc, @NonNull LinearLayout parentView,
      @NonNull TabLayout tabs, @NonNull MyText tvEmailAcc, @NonNull MyText tvNameAcc,
      @NonNull MyText tvRecommend, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.acBack = acBack;
    this.btnLogin = btnLogin;
    this.btnLogout = btnLogout;
    this.btnRegister = btnRegister;
    this.imgAvatarAcc = imgAvatarAcc;
    this.layoutInfoAcc = layoutInfoAcc;
    this.layoutRecommendLoginAcc = layoutRecommendLoginAcc;
    this.parentView = parentView;
    this.tabs = tabs;
    this.tvEmailAcc = tvEmailAcc;
    this.tvNameAcc = tvNameAcc;
    this.tvRecommend = tvRecommend;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no parent; attach it separately or use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps the returned view as the layout's own top view, which
    // bind casts to LinearLayout. Attaching is done separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Order matters for the message: with img_avatar_acc and viewpager both missing, id is
    // R.id.img_avatar_acc at the break, and the later lookups never run.
    missingId: {
      id = R.id.ac_back;
      ImageView acBack = ViewBindings.findChildViewById(rootView, id);
      if (acBack == null) {
        break missingId;
      }

      id = R.id.btn_login;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      TextView btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btn_register;
      TextView btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.img_avatar_acc;
      ImageView imgAvatarAcc = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatarAcc == null) {
        break missingId;
      }

      id = R.id.layout_info_acc;
      RelativeLayout layoutInfoAcc = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfoAcc == null) {
        break missingId;
      }

      id = R.id.layout_recommend_login_acc;
      RelativeLayout layoutRecommendLoginAcc = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecommendLoginAcc == null) {
        break missingId;
      }

      // This cast runs after the first seven lookups, so a root that is not a LinearLayout throws
      // ClassCastException here even if tabs or a later view is also missing.
      LinearLayout parentView = (LinearLayout) rootView;

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tv_email_acc;
      MyText tvEmailAcc = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailAcc == null) {
        break missingId;
      }

      id = R.id.tv_name_acc;
      MyText tvNameAcc = ViewBindings.findChildViewById(rootView, id);
      if (tvNameAcc == null) {
        break missingId;
      }

      id = R.id.tv_recommend;
      MyText tvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // parentView and the first argument are the same reference, cast twice from rootView.
      return new FragAccountBinding((LinearLayout) rootView, acBack, btnLogin, btnLogout,
          btnRegister, imgAvatarAcc, layoutInfoAcc, layoutRecommendLoginAcc, parentView, tabs,
          tvEmailAcc, tvNameAcc, tvRecommend, viewpager);
    }
    // getResourceName turns the int id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
