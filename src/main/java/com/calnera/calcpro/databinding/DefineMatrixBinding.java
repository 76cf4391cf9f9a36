/*
 * Holds typed references to the views of the define_matrix layout so callers can reach them
 * without doing their own lookups. Either inflate method builds the layout and passes its root to
 * bind. bind looks up each required child by id in a fixed order and constructs the binding only
 * when every one is found; otherwise it throws, naming the first absent id. The root must be a
 * LinearLayout, because bind casts it for both rootView and parentView, so those two fields hold
 * the same object.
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
import com.calnera.calcpro.grapfic.MyMath;
import com.calnera.calcpro.grapfic.MyMatrix;
import com.calnera.calcpro.view.MyText;

public final class DefineMatrixBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout columMatrix;

  @NonNull
  public final MyMath drawDefineVector;

  @NonNull
  public final MyMatrix drawMatrix;

  @NonNull
  public final LinearLayout face1;

  @NonNull
  public final LinearLayout lyManhinh;

  @NonNull
  public final LinearLayout nameMatrix;

  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final LinearLayout rowsMatrix;

  @NonNull
  public final MyText titleColumMatrix;

  @NonNull
  public final MyText titleNameMatrix;

  @NonNull
  public final MyText titleRowMatrix;

  @NonNull
  public final MyText tvColumMatrix;

  @NonNull
  public final MyText tvNameMatrix;

  @NonNull
  public final MyText tvRowsMatrix;

  private DefineMatrixBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout columMatrix,
      @NonNull MyMath drawDefineVector, @NonNull MyMatrix drawMatrix,
      @NonNull LinearLayout face1, @NonNull LinearLayout lyManhinh,
      @NonNull LinearLayout nameMatrix, @NonNull LinearLayout parentView,
      @NonNull LinearLayout rowsMatrix, @NonNull MyText titleColumMatrix,
      @NonNull MyText titleNameMatrix, @NonNull MyText titleRowMatrix,
      @NonNull MyText tvColumMatrix, @NonNull MyText tvNameMatrix, @NonNull MyText tvRowsMatrix) {
    this.rootView = rootView;
    this.columMatrix = columMatrix;
    this.drawDefineVector = drawDefineVector;
    this.drawMatrix = drawMatrix;
    this.face1 = face1;
    this.lyManhinh = lyManhinh;
    this.nameMatrix = nameMatrix;
    this.parentView = parentView;
    this.rowsMatrix = rowsMatrix;
    this.titleColumMatrix = titleColumMatrix;
    this.titleNameMatrix = titleNameMatrix;
    this.titleRowMatrix = titleRowMatrix;
    this.tvColumMatrix = tvColumMatrix;
    this.tvNameMatrix = tvNameMatrix;
    this.tvRowsMatrix = tvRowsMatrix;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefineMatrixBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's own
    // XML layout params are not applied until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefineMatrixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Passing parent still lets it create the root's
    // layout params from that container, and attaching is then done by hand below.
    View root = inflater.inflate(R.layout.define_matrix, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefineMatrixBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in "id".
    int id;
    // Each step sets id before its lookup; if the assignment came after the lookup, the error
    // would name the previous id instead of the missing one.
    missingId: {
      id = R.id.colum_matrix;
      // The return type is inferred from the variable, so a view found under this id but of
      // another class fails with ClassCastException here rather than with the missing-view
      // message.
      LinearLayout columMatrix = ViewBindings.findChildViewById(rootView, id);
      if (columMatrix == null) {
        break missingId;
      }

      id = R.id.draw_define_vector;
      MyMath drawDefineVector = ViewBindings.findChildViewById(rootView, id);
      if (drawDefineVector == null) {
        break missingId;
      }

      id = R.id.draw_matrix;
      MyMatrix drawMatrix = ViewBindings.findChildViewById(rootView, id);
      if (drawMatrix == null) {
        break missingId;
      }

      // In this layout the id is face_1, unlike face1 in define_vector.
      id = R.id.face_1;
      LinearLayout face1 = ViewBindings.findChildViewById(rootView, id);
      if (face1 == null) {
        break missingId;
      }

      id = R.id.ly_manhinh;
      LinearLayout lyManhinh = ViewBindings.findChildViewById(rootView, id);
      if (lyManhinh == null) {
        break missingId;
      }

      id = R.id.name_matrix;
      LinearLayout nameMatrix = ViewBindings.findChildViewById(rootView, id);
      if (nameMatrix == null) {
        break missingId;
      }

      // parentView is not looked up: it is the root itself, cast to LinearLayout, so it needs no
      // null check and equals getRoot().
      LinearLayout parentView = (LinearLayout) rootView;

      id = R.id.rows_matrix;
      LinearLayout rowsMatrix = ViewBindings.findChildViewById(rootView, id);
      if (rowsMatrix == null) {
        break missingId;
      }

      id = R.id.title_colum_matrix;
      MyText titleColumMatrix = ViewBindings.findChildViewById(rootView, id);
      if (titleColumMatrix == null) {
        break missingId;
      }

      id = R.id.title_name_matrix;
      MyText titleNameMatrix = ViewBindings.findChildViewById(rootView, id);
      if (titleNameMatrix == null) {
        break missingId;
      }

      id = R.id.title_row_matrix;
      MyText titleRowMatrix = ViewBindings.findChildViewById(rootView, id);
      if (titleRowMatrix == null) {
        break missingId;
      }

      id = R.id.tv_colum_matrix;
      MyText tvColumMatrix = ViewBindings.findChildViewById(rootView, id);
      if (tvColumMatrix == null) {
        break missingId;
      }

      id = R.id.tv_name_matrix;
      MyText tvNameMatrix = ViewBindings.findChildViewById(rootView, id);
      if (tvNameMatrix == null) {
        break missingId;
      }

      id = R.id.tv_rows_matrix;
      MyText tvRowsMatrix = ViewBindings.findChildViewById(rootView, id);
      if (tvRowsMatrix == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups have succeeded.
      return new DefineMatrixBinding((LinearLayout) rootView, columMatrix, drawDefineVector,
          drawMatrix, face1, lyManhinh, nameMatrix, parentView, rowsMatrix, titleColumMatrix,
          titleNameMatrix, titleRowMatrix, tvColumMatrix, tvNameMatrix, tvRowsMatrix);
    }
    // Only a break reaches here. Example: if tv_rows_matrix is absent, every earlier lookup
    // passed, id holds R.id.tv_rows_matrix, and getResourceName turns it into the full resource
    // name ending in id/tv_rows_matrix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
