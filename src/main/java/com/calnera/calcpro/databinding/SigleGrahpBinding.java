/*
 * Binds the graph layout, a LinearLayout wrapping one DrawingSurface, to a typed field. inflate
 * creates the view tree and hands it to bind, which looks the surface up once and either returns
 * the binding or throws with the missing id's resource name.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;
import com.calnera.calcpro.graph.DrawingSurface;

public final class SigleGrahpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DrawingSurface drawingSurfaceView;

  private SigleGrahpBinding(@NonNull LinearLayout rootView,
      @NonNull DrawingSurface drawingSurfaceView) {
    this.rootView = rootView;
    // Kept so callers reach the DrawingSurface directly instead of calling findViewById on each
    // use.
    this.drawingSurfaceView = drawingSurfaceView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SigleGrahpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SigleGrahpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; adding is done below and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sigle_grahp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SigleGrahpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.drawingSurfaceView;
      // Assignment casts the found view to DrawingSurface, so an element with this id of another
      // class fails with ClassCastException.
      DrawingSurface drawingSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (drawingSurfaceView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws even though the surface was found.
      return new SigleGrahpBinding((LinearLayout) rootView, drawingSurfaceView);
    }
    // On this path id always equals R.id.drawingSurfaceView, the only lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
