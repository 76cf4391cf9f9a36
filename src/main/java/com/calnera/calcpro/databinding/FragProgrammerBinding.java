/*
 * Wraps the frag_programmer layout in an object whose final fields point at its eighteen views,
 * one of them the LinearLayout root itself. Control runs from either inflate overload into bind,
 * and bind walks sixteen ids one at a time. The first lookup that returns null abandons the build
 * and throws, naming that id; otherwise all references go to the private constructor in one call.
 * Callers read the public fields and getRoot; nothing is changed after construction.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;
import com.calnera.calcpro.view.MyText;

public final class FragProgrammerBinding implements ViewBinding {
  /**
   * Points at the same view as parentView, since bind passes the one cast root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout keyBoardProgram;

  @NonNull
  public final LinearLayout lyBin;

  @NonNull
  public final LinearLayout lyDec;

  @NonNull
  public final LinearLayout lyHex;

  @NonNull
  public final LinearLayout lyOct;

  @NonNull
  public final LinearLayout parentView;

  /**
   * The only HorizontalScrollView here; callers get its scrolling methods directly from this
   * field.
   */
  @NonNull
  public final HorizontalScrollView scProMath;

  @NonNull
  public final TextView titleActionbar;

  /**
   * Filled from tv_bin, which bind looks up separately from tv_pro_bin; the two are distinct
   * fields even though their names share a suffix.
   */
  @NonNull
  public final MyText tvBin;

  @NonNull
  public final MyText tvDec;

  @NonNull
  public final MyText tvHex;

  @NonNull
  public final MyText tvOct;

  @NonNull
  public final MyText tvProBin;

  @NonNull
  public final MyText tvProDec;

  @NonNull
  public final MyText tvProHex;

  @NonNull
  public final MyText tvProMath;

  @NonNull
  public final MyText tvProOct;

  /**
   * Eighteen positional parameters, thirteen of them MyText or TextView. Swapping two arguments of
   * the same type still compiles but binds the wrong view, so any change must keep this order in
   * line with the call in bind.
   */
  private FragProgrammerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout keyBoardProgram, @NonNull LinearLayout lyBin,
      @NonNull LinearLayout lyDec, @NonNull LinearLayout lyHex, @NonNull LinearLayout lyOct,
      @NonNull LinearLayout parentView, @NonNull HorizontalScrollView scProMath,
      @NonNull TextView titleActionbar, @NonNull MyText tvBin, @NonNull MyText tvDec,
      @NonNull MyText tvHex, @NonNull MyText tvOct, @NonNull MyText tvProBin,
      @NonNull MyText tvProDec, @NonNull MyText tvProHex, @NonNull MyText tvProMath,
      @NonNull MyText tvProOct) {
    this.rootView = rootView;
    this.keyBoardProgram = keyBoardProgram;
    this.lyBin = lyBin;
    this.lyDec = lyDec;
    this.lyHex = lyHex;
    this.lyOct = lyOct;
    this.parentView = parentView;
    this.scProMath = scProMath;
    this.titleActionbar = titleActionbar;
    this.tvBin = tvBin;
    this.tvDec = tvDec;
    this.tvHex = tvHex;
    this.tvOct = tvOct;
    this.tvProBin = tvProBin;
    this.tvProDec = tvProDec;
    this.tvProHex = tvProHex;
    this.tvProMath = tvProMath;
    this.tvProOct = tvProOct;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragProgrammerBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root unattached; the caller adds getRoot to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragProgrammerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's root for bind, and the attach
    // is done explicitly below. A true attachToParent with no parent fails with a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.frag_programmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragProgrammerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.key_board_program;
      LinearLayout keyBoardProgram = ViewBindings.findChildViewById(rootView, id);
      if (keyBoardProgram == null) {
        break missingId;
      }

      id = R.id.ly_bin;
      LinearLayout lyBin = ViewBindings.findChildViewById(rootView, id);
      if (lyBin == null) {
        break missingId;
      }

      id = R.id.ly_dec;
      LinearLayout lyDec = ViewBindings.findChildViewById(rootView, id);
      if (lyDec == null) {
        break missingId;
      }

      id = R.id.ly_hex;
      LinearLayout lyHex = ViewBindings.findChildViewById(rootView, id);
      if (lyHex == null) {
        break missingId;
      }

      id = R.id.ly_oct;
      LinearLayout lyOct = ViewBindings.findChildViewById(rootView, id);
      if (lyOct == null) {
        break missingId;
      }

      // Not a lookup: the root is cast, which throws ClassCastException if the layout's top is not
      // a LinearLayout. It runs only after the first five lookups succeed.
      LinearLayout parentView = (LinearLayout) rootView;

      id = R.id.sc_pro_math;
      HorizontalScrollView scProMath = ViewBindings.findChildViewById(rootView, id);
      if (scProMath == null) {
        break missingId;
      }

      id = R.id.title_actionbar;
      TextView titleActionbar = ViewBindings.findChildViewById(rootView, id);
      if (titleActionbar == null) {
        break missingId;
      }

      // Each step overwrites id before the lookup, so at a break it holds the failing entry. For
      // example, if tv_bin is absent, id is R.id.tv_bin when control leaves the block.
      id = R.id.tv_bin;
      MyText tvBin = ViewBindings.findChildViewById(rootView, id);
      if (tvBin == null) {
        break missingId;
      }

      id = R.id.tv_dec;
      MyText tvDec = ViewBindings.findChildViewById(rootView, id);
      if (tvDec == null) {
        break missingId;
      }

      id = R.id.tv_hex;
      MyText tvHex = ViewBindings.findChildViewById(rootView, id);
      if (tvHex == null) {
        break missingId;
      }

      id = R.id.tv_oct;
      MyText tvOct = ViewBindings.findChildViewById(rootView, id);
      if (tvOct == null) {
        break missingId;
      }

      id = R.id.tv_pro_bin;
      MyText tvProBin = ViewBindings.findChildViewById(rootView, id);
      if (tvProBin == null) {
        break missingId;
      }

      id = R.id.tv_pro_dec;
      MyText tvProDec = ViewBindings.findChildViewById(rootView, id);
      if (tvProDec == null) {
        break missingId;
      }

      id = R.id.tv_pro_hex;
      MyText tvProHex = ViewBindings.findChildViewById(rootView, id);
      if (tvProHex == null) {
        break missingId;
      }

      id = R.id.tv_pro_math;
      MyText tvProMath = ViewBindings.findChildViewById(rootView, id);
      if (tvProMath == null) {
        break missingId;
      }

      id = R.id.tv_pro_oct;
      MyText tvProOct = ViewBindings.findChildViewById(rootView, id);
      if (tvProOct == null) {
        break missingId;
      }

      // The same cast root is passed twice, once as rootView and once in the parentView slot, so
      // both fields refer to one object.
      return new FragProgrammerBinding((LinearLayout) rootView, keyBoardProgram, lyBin, lyDec,
          lyHex, lyOct, parentView, scProMath, titleActionbar, tvBin, tvDec, tvHex, tvOct, tvProBin,
          tvProDec, tvProHex, tvProMath, tvProOct);
    }
    // Only reached by a break out of missingId; getResourceName turns the failing id into a
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
