/*
 * Binds the frag_start4 layout: a LinearLayout root with an upgrade text, a LinearLayout, a
 * ScrollView, a result layout and a MyMathAll view named solutions_detail. inflate creates the
 * tree, attaches it if asked, and hands it to bind. bind fetches each child by ID in declaration
 * order and builds the holder only when all five are present. Any absent child ends bind with a
 * NullPointerException that names its resource, so a returned holder has no null fields.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;
import com.calnera.calcpro.grapfic.MyMathAll;

public final class FragStart4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView desUpgrade;

  /**
   * Bound to R.id.layout_1, with an underscore in the ID, unlike the field name.
   */
  @NonNull
  public final LinearLayout layout1;

  /**
   * Bound to R.id.layout_2; it is a ScrollView, not a LinearLayout like layout1.
   */
  @NonNull
  public final ScrollView layout2;

  @NonNull
  public final LinearLayout layoutResult;

  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final MyMathAll solutionsDetail;

  private FragStart4Binding(@NonNull LinearLayout rootView, @NonNull TextView desUpgrade,
      @NonNull LinearLayout layout1, @NonNull ScrollView layout2,
      @NonNull LinearLayout layoutResult, @NonNull LinearLayout parentView,
      @NonNull MyMathAll solutionsDetail) {
    this.rootView = rootView;
    this.desUpgrade = desUpgrade;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layoutResult = layoutResult;
    this.parentView = parentView;
    this.solutionsDetail = solutionsDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragStart4Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the result is never attached and the branch below is never
    // taken from here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragStart4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root itself, which is
    // what bind expects.
    View root = inflater.inflate(R.layout.frag_start4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragStart4Binding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.des_upgrade;
      TextView desUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (desUpgrade == null) {
        break missingId;
      }

      id = R.id.layout_1;
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout_2;
      ScrollView layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout_result;
      LinearLayout layoutResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutResult == null) {
        break missingId;
      }

      // parentView is the root cast to LinearLayout, so it is the object getRoot returns.
      LinearLayout parentView = (LinearLayout) rootView;

      // Looked up after the root cast, so a wrong root type throws ClassCastException before this
      // view is checked.
      id = R.id.solutions_detail;
      MyMathAll solutionsDetail = ViewBindings.findChildViewById(rootView, id);
      if (solutionsDetail == null) {
        break missingId;
      }

      return new FragStart4Binding((LinearLayout) rootView, desUpgrade, layout1, layout2,
          layoutResult, parentView, solutionsDetail);
    }
    // For example, when layout_result is missing, id equals R.id.layout_result and the message
    // ends with id/layout_result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
