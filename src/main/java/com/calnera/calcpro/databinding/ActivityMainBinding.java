/*
 * Exposes the views of the activity_main layout. Its LinearLayout root carries a DrawerLayout, a
 * FrameLayout content host, a ListView menu and a download indicator made of an image, a MyText2
 * view and a progress container. inflate builds the tree and delegates to bind, which looks up
 * each required child in a fixed order. The holder is built only when every one of them exists.
 * The first absent child stops binding with a NullPointerException that names it.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;
import com.calnera.calcpro.view.MyText2;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView acDonwload;

  @NonNull
  public final MyText2 acPhantramdownload;

  @NonNull
  public final LinearLayout acProgressDownload;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout fragScientific;

  @NonNull
  public final ListView lvMenu;

  /**
   * Same object as rootView; bind fills it from the root rather than from a lookup.
   */
  @NonNull
  public final LinearLayout main;

  private ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView acDonwload, @NonNull MyText2 acPhantramdownload,
      @NonNull LinearLayout acProgressDownload, @NonNull DrawerLayout drawerLayout,
      @NonNull FrameLayout fragScientific, @NonNull ListView lvMenu, @NonNull LinearLayout main) {
    this.rootView = rootView;
    this.acDonwload = acDonwload;
    this.acPhantramdownload = acPhantramdownload;
    this.acProgressDownload = acProgressDownload;
    this.drawerLayout = drawerLayout;
    this.fragScientific = fragScientific;
    this.lvMenu = lvMenu;
    this.main = main;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root instead of the parent, which is
    // what bind casts and searches.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Assigning id before each lookup means a break leaves the first missing id for the error
      // below.
      id = R.id.ac_donwload;
      AppCompatImageView acDonwload = ViewBindings.findChildViewById(rootView, id);
      if (acDonwload == null) {
        break missingId;
      }

      id = R.id.ac_phantramdownload;
      MyText2 acPhantramdownload = ViewBindings.findChildViewById(rootView, id);
      if (acPhantramdownload == null) {
        break missingId;
      }

      id = R.id.ac_progress_download;
      LinearLayout acProgressDownload = ViewBindings.findChildViewById(rootView, id);
      if (acProgressDownload == null) {
        break missingId;
      }

      id = R.id.drawer_layout;
      // drawerLayout is found by lookup like the other children, so it sits below the root rather
      // than being the root.
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.frag_scientific;
      FrameLayout fragScientific = ViewBindings.findChildViewById(rootView, id);
      if (fragScientific == null) {
        break missingId;
      }

      id = R.id.lv_menu;
      ListView lvMenu = ViewBindings.findChildViewById(rootView, id);
      if (lvMenu == null) {
        break missingId;
      }

      // Cast rather than looked up, since the lookup helper only searches below the root; a root
      // that is not a LinearLayout throws ClassCastException.
      LinearLayout main = (LinearLayout) rootView;

      return new ActivityMainBinding((LinearLayout) rootView, acDonwload, acPhantramdownload,
          acProgressDownload, drawerLayout, fragScientific, lvMenu, main);
    }
    // Reached only after a break; getResourceName turns id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
