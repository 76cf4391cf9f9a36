/*
 * Collects typed references to the views of the layout_setting_size layout: three text buttons, a
 * MyMath view, a LinearLayout and a SeekBar. bind looks each one up in a fixed order and either
 * returns a binding with all six set or throws on the first one it cannot find. The inflate
 * overloads inflate the layout and then call bind.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;
import com.calnera.calcpro.grapfic.MyMath;

public final class LayoutSettingSizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCong;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final TextView btnTru;

  @NonNull
  public final MyMath drawCalculationMain;

  @NonNull
  public final LinearLayout lyManhinh;

  @NonNull
  public final SeekBar seekBar1;

  /**
   * Private, so only bind creates instances, after every view has passed its null check.
   */
  private LayoutSettingSizeBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCong,
      @NonNull TextView btnOk, @NonNull TextView btnTru, @NonNull MyMath drawCalculationMain,
      @NonNull LinearLayout lyManhinh, @NonNull SeekBar seekBar1) {
    this.rootView = rootView;
    this.btnCong = btnCong;
    this.btnOk = btnOk;
    this.btnTru = btnTru;
    this.drawCalculationMain = drawCalculationMain;
    this.lyManhinh = lyManhinh;
    this.seekBar1 = seekBar1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root; attaching is done below so that the
    // inflater returns the new root.
    View root = inflater.inflate(R.layout.layout_setting_size, parent, false);
    // Requires a non-null parent when true; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingSizeBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that the first missing view can be reported by name.
    int id;
    // On a failed lookup, control leaves this block for the throw with id holding that lookup's
    // id. Example: btn_cong is found, btn_ok is absent, and the message names btn_ok.
    missingId: {
      id = R.id.btn_cong;
      TextView btnCong = ViewBindings.findChildViewById(rootView, id);
      if (btnCong == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_tru;
      TextView btnTru = ViewBindings.findChildViewById(rootView, id);
      if (btnTru == null) {
        break missingId;
      }

      id = R.id.draw_calculation_main;
      MyMath drawCalculationMain = ViewBindings.findChildViewById(rootView, id);
      if (drawCalculationMain == null) {
        break missingId;
      }

      id = R.id.ly_manhinh;
      LinearLayout lyManhinh = ViewBindings.findChildViewById(rootView, id);
      if (lyManhinh == null) {
        break missingId;
      }

      id = R.id.seekBar1;
      SeekBar seekBar1 = ViewBindings.findChildViewById(rootView, id);
      if (seekBar1 == null) {
        break missingId;
      }

      // The root is only cast here, not looked up, and the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new LayoutSettingSizeBinding((LinearLayout) rootView, btnCong, btnOk, btnTru,
          drawCalculationMain, lyManhinh, seekBar1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
