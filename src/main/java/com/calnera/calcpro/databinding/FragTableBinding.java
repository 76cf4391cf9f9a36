/*
 * Gives typed access to the views of the frag_table layout, whose root is a RelativeLayout.
 * inflate builds the tree and calls bind, which looks up each required child by id in a fixed
 * order. It stops at the first one absent with a NullPointerException naming it, and otherwise
 * hands every reference to the private constructor. The bar_table child is not kept as a plain
 * view: it is wrapped in its own LayoutActionBarBinding, so callers reach it through barTable.
 * parentView and getRoot() both return the root object.
 */
package com.calnera.calcpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnera.calcpro.R;
import com.calnera.calcpro.grapfic.MyMath;
import com.calnera.calcpro.view.MyText;
import com.calnera.calcpro.view.MyText2;

public final class FragTableBinding implements ViewBinding {
  /**
   * The root RelativeLayout; bind passes the cast root both here and as parentView, so the two
   * fields are one object.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding rather than a view. bind finds the bar_table view, then hands it to
   * LayoutActionBarBinding.bind and stores the binding it returns.
   */
  @NonNull
  public final LayoutActionBarBinding barTable;

  @NonNull
  public final ImageView btnAddEquation;

  @NonNull
  public final MyText2 btnHide;

  @NonNull
  public final MyText2 btnHideContentTable;

  @NonNull
  public final MyText btnShowTableContent;

  @NonNull
  public final MyMath drawAddEquationTable;

  @NonNull
  public final MyText edtEndTable;

  @NonNull
  public final MyText edtStartTable;

  @NonNull
  public final MyText edtStepTable;

  @NonNull
  public final LinearLayout layoutAddEquationTable;

  @NonNull
  public final RelativeLayout layoutContentTable;

  @NonNull
  public final MyText lbEndTable;

  @NonNull
  public final MyText lbStartTable;

  @NonNull
  public final MyText lbStepTable;

  /**
   * Typed as plain View, so this field and lineHeaderTable accept a view of any class that carries
   * the id; no narrower cast can fail for them.
   */
  @NonNull
  public final View lineBetween;

  @NonNull
  public final View lineHeaderTable;

  @NonNull
  public final ListView lvContentTable;

  @NonNull
  public final LinearLayout lyEnd;

  @NonNull
  public final LinearLayout lyEquationTable;

  @NonNull
  public final LinearLayout lyManhinhAddEquationTable;

  @NonNull
  public final LinearLayout lySetupTable;

  @NonNull
  public final LinearLayout lyStart;

  @NonNull
  public final LinearLayout lyStep;

  /**
   * Filled from the root itself, not from an id lookup, so it has no missing-id check of its own.
   */
  @NonNull
  public final RelativeLayout parentView;

  @NonNull
  public final RelativeLayout progressWaitLoadContentTable;

  @NonNull
  public final TextView titleActionbar;

  /**
   * Private, so bind is the only way to build an instance, and it passes only references that were
   * checked non-null.
   */
  private FragTableBinding(@NonNull RelativeLayout rootView, @NonNull LayoutActionBarBinding barTable,
      @NonNull ImageView btnAddEquation, @NonNull MyText2 btnHide,
      @NonNull MyText2 btnHideContentTable, @NonNull MyText btnShowTableContent,
      @NonNull MyMath drawAddEquationTable, @NonNull MyText edtEndTable,
      @NonNull MyText edtStartTable, @NonNull MyText edtStepTable,
      @NonNull LinearLayout layoutAddEquationTable, @NonNull RelativeLayout layoutContentTable,
      @NonNull MyText lbEndTable, @NonNull MyText lbStartTable, @NonNull MyText lbStepTable,
      @NonNull View lineBetween, @NonNull View lineHeaderTable, @NonNull ListView lvContentTable,
      @NonNull LinearLayout lyEnd, @NonNull LinearLayout lyEquationTable,
      @NonNull LinearLayout lyManhinhAddEquationTable, @NonNull LinearLayout lySetupTable,
      @NonNull LinearLayout lyStart, @NonNull LinearLayout lyStep,
      @NonNull RelativeLayout parentView, @NonNull RelativeLayout progressWaitLoadContentTable,
      @NonNull TextView titleActionbar) {
    this.rootView = rootView;
    this.barTable = barTable;
    this.btnAddEquation = btnAddEquation;
    this.btnHide = btnHide;
    this.btnHideContentTable = btnHideContentTable;
    this.btnShowTableContent = btnShowTableContent;
    this.drawAddEquationTable = drawAddEquationTable;
    this.edtEndTable = edtEndTable;
    this.edtStartTable = edtStartTable;
    this.edtStepTable = edtStepTable;
    this.layoutAddEquationTable = layoutAddEquationTable;
    this.layoutContentTable = layoutContentTable;
    this.lbEndTable = lbEndTable;
    this.lbStartTable = lbStartTable;
    this.lbStepTable = lbStepTable;
    this.lineBetween = lineBetween;
    this.lineHeaderTable = lineHeaderTable;
    this.lvContentTable = lvContentTable;
    this.lyEnd = lyEnd;
    this.lyEquationTable = lyEquationTable;
    this.lyManhinhAddEquationTable = lyManhinhAddEquationTable;
    this.lySetupTable = lySetupTable;
    this.lyStart = lyStart;
    this.lyStep = lyStep;
    this.parentView = parentView;
    this.progressWaitLoadContentTable = progressWaitLoadContentTable;
    this.titleActionbar = titleActionbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Narrows the View return of ViewBinding.getRoot to RelativeLayout, so callers get the root's
    // layout type without casting.
    return rootView;
  }

  @NonNull
  public static FragTableBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching means the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The addView below attaches it and needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.frag_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a layout missing a required view is already in the parent
    // when bind throws.
    return bind(root);
  }

  @NonNull
  public static FragTableBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block to the error code after it, with id
    // still holding the id that failed. Only a run where every lookup succeeds reaches the return
    // inside.
    missingId: {
      id = R.id.bar_table;
      // bar_table is fetched as a plain View first, so a missing bar goes to the shared error path
      // before the nested bind is called.
      View barTable = ViewBindings.findChildViewById(rootView, id);
      if (barTable == null) {
        break missingId;
      }
      // LayoutActionBarBinding.bind is given the bar_table view as its root. The binding it
      // returns, not the raw view, is what the constructor stores in barTable.
      LayoutActionBarBinding binding_barTable = LayoutActionBarBinding.bind(barTable);

      id = R.id.btn_add_equation;
      // findChildViewById searches the descendants of the root and returns null when no view has
      // the id. The result is cast to the declared type on assignment, so a view with this id but
      // another class ends in ClassCastException rather than the missing-id message.
      ImageView btnAddEquation = ViewBindings.findChildViewById(rootView, id);
      if (btnAddEquation == null) {
        break missingId;
      }

      id = R.id.btn_hide;
      MyText2 btnHide = ViewBindings.findChildViewById(rootView, id);
      if (btnHide == null) {
        break missingId;
      }

      id = R.id.btn_hide_content_table;
      MyText2 btnHideContentTable = ViewBindings.findChildViewById(rootView, id);
      if (btnHideContentTable == null) {
        break missingId;
      }

      id = R.id.btn_show_table_content;
      MyText btnShowTableContent = ViewBindings.findChildViewById(rootView, id);
      if (btnShowTableContent == null) {
        break missingId;
      }

      id = R.id.draw_add_equation_table;
      // The same rule holds for the app's own view classes such as MyMath: only a view of that
      // class, or a subclass, passes the cast.
      MyMath drawAddEquationTable = ViewBindings.findChildViewById(rootView, id);
      if (drawAddEquationTable == null) {
        break missingId;
      }

      id = R.id.edt_end_table;
      MyText edtEndTable = ViewBindings.findChildViewById(rootView, id);
      if (edtEndTable == null) {
        break missingId;
      }

      id = R.id.edt_start_table;
      MyText edtStartTable = ViewBindings.findChildViewById(rootView, id);
      if (edtStartTable == null) {
        break missingId;
      }

      id = R.id.edt_step_table;
      MyText edtStepTable = ViewBindings.findChildViewById(rootView, id);
      if (edtStepTable == null) {
        break missingId;
      }

      id = R.id.layout_add_equation_table;
      LinearLayout layoutAddEquationTable = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddEquationTable == null) {
        break missingId;
      }

      id = R.id.layout_content_table;
      RelativeLayout layoutContentTable = ViewBindings.findChildViewById(rootView, id);
      if (layoutContentTable == null) {
        break missingId;
      }

      id = R.id.lb_end_table;
      MyText lbEndTable = ViewBindings.findChildViewById(rootView, id);
      if (lbEndTable == null) {
        break missingId;
      }

      id = R.id.lb_start_table;
      MyText lbStartTable = ViewBindings.findChildViewById(rootView, id);
      if (lbStartTable == null) {
        break missingId;
      }

      id = R.id.lb_step_table;
      MyText lbStepTable = ViewBindings.findChildViewById(rootView, id);
      if (lbStepTable == null) {
        break missingId;
      }

      id = R.id.line_between;
      // No narrower type is asked for, so any view with line_between is accepted.
      View lineBetween = ViewBindings.findChildViewById(rootView, id);
      if (lineBetween == null) {
        break missingId;
      }

      id = R.id.line_header_table;
      View lineHeaderTable = ViewBindings.findChildViewById(rootView, id);
      if (lineHeaderTable == null) {
        break missingId;
      }

      id = R.id.lv_content_table;
      ListView lvContentTable = ViewBindings.findChildViewById(rootView, id);
      if (lvContentTable == null) {
        break missingId;
      }

      id = R.id.ly_end;
      LinearLayout lyEnd = ViewBindings.findChildViewById(rootView, id);
      if (lyEnd == null) {
        break missingId;
      }

      id = R.id.ly_equation_table;
      LinearLayout lyEquationTable = ViewBindings.findChildViewById(rootView, id);
      if (lyEquationTable == null) {
        break missingId;
      }

      id = R.id.ly_manhinh_add_equation_table;
      LinearLayout lyManhinhAddEquationTable = ViewBindings.findChildViewById(rootView, id);
      if (lyManhinhAddEquationTable == null) {
        break missingId;
      }

      id = R.id.ly_setup_table;
      LinearLayout lySetupTable = ViewBindings.findChildViewById(rootView, id);
      if (lySetupTable == null) {
        break missingId;
      }

      id = R.id.ly_start;
      LinearLayout lyStart = ViewBindings.findChildViewById(rootView, id);
      if (lyStart == null) {
        break missingId;
      }

      id = R.id.ly_step;
      LinearLayout lyStep = ViewBindings.findChildViewById(rootView, id);
      if (lyStep == null) {
        break missingId;
      }

      // The root is taken as parentView after the ly_step lookup. The cast fails unless the root
      // is a RelativeLayout, and because no id is set here, no missing-id check follows.
      RelativeLayout parentView = (RelativeLayout) rootView;

      id = R.id.progress_wait_load_content_table;
      // Lookups go on after the root cast. For example, if progress_wait_load_content_table is
      // absent, every view from bar_table through ly_step has already been found, the exception
      // names progress_wait_load_content_table, and title_actionbar is never searched.
      RelativeLayout progressWaitLoadContentTable = ViewBindings.findChildViewById(rootView, id);
      if (progressWaitLoadContentTable == null) {
        break missingId;
      }

      id = R.id.title_actionbar;
      // The search covers every descendant of the root, including the bar_table subtree, and
      // returns the first view with this id that the tree walk meets.
      TextView titleActionbar = ViewBindings.findChildViewById(rootView, id);
      if (titleActionbar == null) {
        break missingId;
      }

      return new FragTableBinding((RelativeLayout) rootView, binding_barTable, btnAddEquation,
          btnHide, btnHideContentTable, btnShowTableContent, drawAddEquationTable, edtEndTable,
          edtStartTable, edtStepTable, layoutAddEquationTable, layoutContentTable, lbEndTable,
          lbStartTable, lbStepTable, lineBetween, lineHeaderTable, lvContentTable, lyEnd,
          lyEquationTable, lyManhinhAddEquationTable, lySetupTable, lyStart, lyStep, parentView,
          progressWaitLoadContentTable, titleActionbar);
    }
    // getResourceName gives the failed id in package:type/entry form, so the message names the
    // exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
