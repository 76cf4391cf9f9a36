/*
 * Binds the frag_start5 layout, a RelativeLayout root with an upgrade text and seven ImageViews:
 * start_convert, start_hoahoc, start_logo, start_math, start_matrix, start_physical and
 * start_vector. bind checks des_upgrade first, takes the root as parentView, then checks the seven
 * images in that order before it constructs the holder. inflate reaches bind after inflating the
 * layout and, on request, attaching it. The public fields are final and never null once bind
 * returns, so callers can use them without null checks.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;

public final class FragStart5Binding implements ViewBinding {
  /**
   * Private root returned by getRoot, the same reference as parentView.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView desUpgrade;

  @NonNull
  public final RelativeLayout parentView;

  @NonNull
  public final ImageView startConvert;

  @NonNull
  public final ImageView startHoahoc;

  @NonNull
  public final ImageView startLogo;

  @NonNull
  public final ImageView startMath;

  @NonNull
  public final ImageView startMatrix;

  @NonNull
  public final ImageView startPhysical;

  @NonNull
  public final ImageView startVector;

  /**
   * Private, so the ten references are filled only by bind once every lookup has succeeded.
   */
  private FragStart5Binding(@NonNull RelativeLayout rootView, @NonNull TextView desUpgrade,
      @NonNull RelativeLayout parentView, @NonNull ImageView startConvert,
      @NonNull ImageView startHoahoc, @NonNull ImageView startLogo, @NonNull ImageView startMath,
      @NonNull ImageView startMatrix, @NonNull ImageView startPhysical,
      @NonNull ImageView startVector) {
    this.rootView = rootView;
    this.desUpgrade = desUpgrade;
    this.parentView = parentView;
    this.startConvert = startConvert;
    this.startHoahoc = startHoahoc;
    this.startLogo = startLogo;
    this.startMath = startMath;
    this.startMatrix = startMatrix;
    this.startPhysical = startPhysical;
    this.startVector = startVector;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragStart5Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the layout_ attributes of the XML root are not turned
    // into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragStart5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the inflated root rather than parent. Adding it
    // afterwards keeps bind working on the same root either way.
    View root = inflater.inflate(R.layout.frag_start5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragStart5Binding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.des_upgrade;
      TextView desUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (desUpgrade == null) {
        break missingId;
      }

      // The cast comes before the image lookups, so a root that is not a RelativeLayout throws
      // ClassCastException even when images are missing.
      RelativeLayout parentView = (RelativeLayout) rootView;

      // The seven image lookups follow in the order of their IDs. A missing start_math, for
      // example, leaves start_matrix, start_physical and start_vector unchecked.
      id = R.id.start_convert;
      ImageView startConvert = ViewBindings.findChildViewById(rootView, id);
      if (startConvert == null) {
        break missingId;
      }

      id = R.id.start_hoahoc;
      ImageView startHoahoc = ViewBindings.findChildViewById(rootView, id);
      if (startHoahoc == null) {
        break missingId;
      }

      id = R.id.start_logo;
      ImageView startLogo = ViewBindings.findChildViewById(rootView, id);
      if (startLogo == null) {
        break missingId;
      }

      id = R.id.start_math;
      ImageView startMath = ViewBindings.findChildViewById(rootView, id);
      if (startMath == null) {
        break missingId;
      }

      id = R.id.start_matrix;
      ImageView startMatrix = ViewBindings.findChildViewById(rootView, id);
      if (startMatrix == null) {
        break missingId;
      }

      id = R.id.start_physical;
      ImageView startPhysical = ViewBindings.findChildViewById(rootView, id);
      if (startPhysical == null) {
        break missingId;
      }

      id = R.id.start_vector;
      ImageView startVector = ViewBindings.findChildViewById(rootView, id);
      if (startVector == null) {
        break missingId;
      }

      return new FragStart5Binding((RelativeLayout) rootView, desUpgrade, parentView, startConvert,
          startHoahoc, startLogo, startMath, startMatrix, startPhysical, startVector);
    }
    // The message comes from the resource name of the failed ID. For example, when start_logo is
    // absent, it ends with id/start_logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
