/*
 * Builds a function-value table screen. The user edits one or more expressions in X, plus start,
 * end and step expressions, through one shared editor and keyboard. A background task then
 * evaluates every expression at each X from start to end. A FORCUS value records which target the
 * editor is filling, and clickNext sends the typed text to the matching handler. The equation list
 * and the start/end/step values are written to preferences on pause and read back on resume, after
 * which the equation rows are rebuilt. Formatting and evaluation run off the UI thread and post
 * results back with runOnUiThread once getActivity is non-null.
 */
package com.calnera.calcpro.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.UtilsCalc;
import com.calnera.calcpro.UtilsDifferent;
import com.calnera.calcpro.UtilsNew;
import com.calnera.calcpro.ban_phim.KeyBoardManager;
import com.calnera.calcpro.ban_phim.KeyboardBase;
import com.calnera.calcpro.ban_phim.KeyboardFull;
import com.calnera.calcpro.ban_phim.KeyboardSmallDevice;
import com.calnera.calcpro.bigdecimal.BigNumber;
import com.calnera.calcpro.dapter.AdapterContentTable;
import com.calnera.calcpro.enum_app.CONST;
import com.calnera.calcpro.enum_app.TYPE_PHUONG_TRINH;
import com.calnera.calcpro.exception.NumberException;
import com.calnera.calcpro.grapfic.DrawMath;
import com.calnera.calcpro.grapfic.MyMath;
import com.calnera.calcpro.grapfic.MyMathWrap;
import com.calnera.calcpro.grapfic.Perspective2;
import com.calnera.calcpro.grapfic.TouchListenerDrawMath;
import com.calnera.calcpro.model.EquationTable;
import com.calnera.calcpro.preferen.PreferenceApp;
import com.calnera.calcpro.task.ChildExecutor;
import com.calnera.calcpro.ui.MainActivity;
import com.calnera.calcpro.view.MyText;
import com.calnera.calcpro.view.MyText2;
import com.calnera.calcpro.view.PaserValues;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class FragTable extends AdsBaseFragment implements KeyBoardManager, View.OnClickListener {
    /**
     * Single editor shared by the equation, start, end and step inputs; what it holds is
     * interpreted according to forcus when clickNext fires.
     */
    private PaserValues mPaserVlAddEquation;
    private MyMath myMathAddEquation;
    private LinearLayout layoutAddEquation;
    private LinearLayout lyEquationTable;
    private MyText edtStart, edtEnd, edtStep;
    /**
     * Working list of equations; ids are kept equal to list positions (see removeObjectEquation),
     * so a new equation can take size() as its id.
     */
    private List<EquationTable> equationTables;
    /**
     * Set while either the add panel or the content table is open; clickBackPress reads it to
     * close those panels instead of leaving the screen.
     */
    private boolean isShowMore;
    private RelativeLayout lyContentTable;
    private RelativeLayout proWaitLoadTable;
    /**
     * Copy of the equations published for the background table computation; volatile so the
     * executor thread sees the list assigned on the UI thread.
     */
    private volatile List<EquationTable> equationTablesContent = new ArrayList<>();
    private EquationTable currentEquation;
    private KeyboardBase mKeyboard;
    private Perspective2 mPerspectiveAddEquation;

    /**
     * Marks the fragment with the TABLE type id under "key_type" in its arguments.
     */
    public static FragTable newIntansce() {
        FragTable fragTable = new FragTable();
        Bundle bundle = new Bundle();
        bundle.putInt("key_type", TYPE_PHUONG_TRINH.TABLE.get_id());
        fragTable.setArguments(bundle);
        return fragTable;
    }

    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.frag_table, container, false);
    }

    @Override
    protected void processCreateView(View view) {
        init(view);
        initContentTable(view);
        initAddLayout(view);
    }

    /**
     * Picks the small-device or full keyboard layout, themes the add panel, then hides it so the
     * screen starts with the editor closed.
     */
    private void initAddLayout(View view) {
        FragmentActivity activity = getActivity();

        if(UtilsNew.isSmallDevice())
            mKeyboard = KeyboardSmallDevice.keyboardTable(activity, this, parentView);
        else
            mKeyboard = KeyboardFull.keyboardTable(activity, this, parentView);

        MyText2 btnHide = view.findViewById(R.id.btn_hide);
        btnHide.setTextColor(resourceBase.getColor1(activity));
        btnHide.setOnClickListener(this);

        layoutAddEquation = view.findViewById(R.id.layout_add_equation_table);
        layoutAddEquation.setBackgroundResource(resourceBase.bgMain());

        LinearLayout lyMh = view.findViewById(R.id.ly_manhinh_add_equation_table);
        lyMh.setBackgroundResource(resourceBase.bgManHinh());

        initDrawMath(view);

        // forcus starts as ADDNEW, so this call takes the else branch and resets forcus to NONE
        // without recursing.
        hideAddEquation();
    }

    private void initDrawMath(View view) {
        FragmentActivity activity = this.getActivity();

        // The "|" tagged view is handed to both DrawMath and PaserValues, so the editor and its
        // renderer share one cursor view.
        View tickView = new View(activity);
        tickView.setTag("|");
        DrawMath drawMath = new DrawMath(tickView);
        myMathAddEquation = view.findViewById(R.id.draw_add_equation_table);
        myMathAddEquation.setDrawMath(drawMath);

        mPaserVlAddEquation = new PaserValues(activity, tickView, myMathAddEquation);

        mPerspectiveAddEquation = new Perspective2(myMathAddEquation.getHolder());
        drawMath.setPerspective(mPerspectiveAddEquation);

        TouchListenerDrawMath touchListenerDrawMath =  new TouchListenerDrawMath(mPerspectiveAddEquation);
        touchListenerDrawMath.setTouchViewListener(() -> myMathAddEquation.invalidate());
        // A tap moves the editor cursor to the touched point and resets the horizontal pan offset.
        touchListenerDrawMath.setTickListener(point -> {
            mPaserVlAddEquation.tickToPoint(point);
            mPerspectiveAddEquation.resetTransactionX();
         });

        myMathAddEquation.setOnTouchListener(touchListenerDrawMath);
    }

    /**
     * The list adapter starts empty; showContentTable1 later fills it through
     * adapterContentTable.update.
     */
    private void initContentTable(View view) {
        lyContentTable = view.findViewById(R.id.layout_content_table);
        proWaitLoadTable = view.findViewById(R.id.progress_wait_load_content_table);

        TextView btnHide = view.findViewById(R.id.btn_hide_content_table);
        btnHide.setTextColor(resourceBase.getColor1(view.getContext()));
        btnHide.setOnClickListener(this);

        ListView lvContent = view.findViewById(R.id.lv_content_table);
        adapterContentTable = new AdapterContentTable(new ArrayList<>());
        lvContent.setAdapter(adapterContentTable);
    }

    /**
     * Registers with MainActivity, restores the saved state and then rebuilds the equation rows;
     * continueWorking must run first because reloadEquation draws from equationTables.
     */
    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity activity = this.getActivity();
        if(activity != null)
            ((MainActivity)activity).setmFragBase(this);

        continueWorking();
        reloadEquation();
    }

    /**
     * Saves before calling super so the current equations and range are stored on every pause.
     */
    @Override
    public void onPause() {
        saveWorking();
        super.onPause();
    }

    @Override
    public void clickBackPress() {
        if(isShowMore) closeMore();
        else super.clickBackPress();
    }

    /**
     * Cancels pending table computations before hiding both panels, so a late result does not fill
     * the table after it is closed.
     */
    private void closeMore() {
        ChildExecutor.getInstance().cancelAllTasks();
        hideAddEquation();
        hideContentTable();
    }

    private void init(View view) {
        Context context = view.getContext();
        lyEquationTable = view.findViewById(R.id.ly_equation_table);

        MyText lbStart = view.findViewById(R.id.lb_start_table);
        MyText lbEnd = view.findViewById(R.id.lb_end_table);
        MyText lbStep = view.findViewById(R.id.lb_step_table);
        int ofText = resourceBase.ofText(context);
        lbStart.setTextColor(ofText);
        lbEnd.setTextColor(ofText);
        lbStep.setTextColor(ofText);

        edtStart = view.findViewById(R.id.edt_start_table);
        edtEnd = view.findViewById(R.id.edt_end_table);
        edtStep = view.findViewById(R.id.edt_step_table);
        edtStart.setTextColor(ofText);
        edtEnd.setTextColor(ofText);
        edtStep.setTextColor(ofText);

        edtStart.setOnClickListener(this);
        edtEnd.setOnClickListener(this);
        edtStep.setOnClickListener(this);

        view.findViewById(R.id.ly_start).setOnClickListener(this);
        view.findViewById(R.id.ly_end).setOnClickListener(this);
        view.findViewById(R.id.ly_step).setOnClickListener(this);

        ImageView btnAdd = view.findViewById(R.id.btn_add_equation);
        btnAdd.setImageResource(resourceBase.addInTable());
        btnAdd.setOnClickListener(clickAddEquation);

        MyText btnShow = view.findViewById(R.id.btn_show_table_content);
        btnShow.setTextColor(resourceBase.getColor1(context));
        btnShow.setBackgroundResource(resourceBase.bgButtomShowTable());
        btnShow.setOnClickListener(this);

        View line1 = view.findViewById(R.id.line_header_table);
        View line2 = view.findViewById(R.id.line_between);
        line1.setBackgroundColor(resourceBase.lineBetweenTable(context));
        line2.setBackgroundColor(resourceBase.lineBetweenTable(context));
        // Only creates an empty list; onResume fills it through continueWorking.
        initEquationTables();
    }

    @Override
    public void reDrawMath() {
        reloadEquation();
    }

    private void initEquationTables() {
        equationTables = new ArrayList<>();
    }

    /**
     * Views are cleared at once and re-added inside runOnUiThread, which runs immediately when
     * already on the UI thread and is posted otherwise.
     */
    private void reloadEquation() {
        lyEquationTable.removeAllViews();
        Activity activity = getActivity();
        if(activity != null) {
            activity.runOnUiThread(() -> {
                int size = equationTables.size();
                for (int i = 0; i < size; i++) {
                    EquationTable table = equationTables.get(i);
                    // The list size, not the row index, is passed on; showMore uses it to hide
                    // Delete when fewer than two equations exist.
                    View view = getEquationView(table, size);
                    lyEquationTable.addView(view);
                }
            });
        }
    }

    /**
     * Inflates one row with its own non-zooming DrawMath and Perspective2, so each row pans on its
     * own; the label text is filled in asynchronously by show.
     */
    private View getEquationView(EquationTable equationTable, int i) {
        Activity activity = getActivity();
        View view = LayoutInflater.from(activity).inflate(R.layout.sigle_equation_table, parentView, false);

        MyMathWrap equationTableMath = view.findViewById(R.id.math_equation_table);
        DrawMath drawMath = new DrawMath();
        drawMath.setAllowsZoom(false);

        Context context = this.getContext();
        if(context != null)
            drawMath.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.dimen_18));

        Perspective2 perspective2 = new Perspective2(equationTableMath.getHolder());
        drawMath.setPerspective(perspective2);

        TouchListenerDrawMath listenerText =  new TouchListenerDrawMath(perspective2);
        listenerText.setTouchViewListener(equationTableMath::invalidate);

        equationTableMath.setOnTouchListener(listenerText);

        show(equationTableMath, drawMath, equationTable);

        ImageView btnMore = view.findViewById(R.id.btn_more);
        // The equation is stored as the button tag and read back on click, so the popup acts on
        // the row's own object.
        btnMore.setTag(equationTable);
        btnMore.setImageResource(resourceBase.moreTable());
        btnMore.setOnClickListener(v -> {
            EquationTable equationTable1 = (EquationTable) v.getTag();
            if(equationTable1 != null)
                showMore(btnMore, i, equationTable1);
        });

        return view;
    }

    /**
     * The popup offers Edit and Delete for one equation. Edit loads the equation into the editor
     * with the cursor at its end and opens the add panel in ADDNEW mode. Because currentEquation
     * is the list's own object, clickNextAddNew updates it in place.
     */
    private void showMore(View v, int i, EquationTable equationTable) {
        Context context = this.getContext();

        View menu = LayoutInflater.from(context).inflate(R.layout.more_note, parentView, false);
        menu.setBackgroundResource(resourceBase.bgMoreTable());

        PopupWindow popupWindow = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        RelativeLayout itemEdit = menu.findViewById(R.id.item_edit_note);
        ImageView iconEdit = menu.findViewById(R.id.icon_edit);
        iconEdit.setImageResource(R.drawable.edit_theme2);
        TextView titleEdit = menu.findViewById(R.id.title_edit);
        titleEdit.setTextColor(resourceBase.ofTitleMenu(context));
        itemEdit.setOnClickListener(v1 -> {
            currentEquation = equationTable;
            mPaserVlAddEquation.setText(equationTable.getValues(), currentEquation.getValues().length());
            forcus = FORCUS.ADDNEW;
            showAddEquation();
            popupWindow.dismiss();
        });

        RelativeLayout itemDelete = menu.findViewById(R.id.item_delete_note);
        ImageView iconDelete = menu.findViewById(R.id.icon_delete);
        iconDelete.setImageResource(R.drawable.delete_theme2);
        TextView titleDelete = menu.findViewById(R.id.title_delete);
        titleDelete.setTextColor(resourceBase.ofTitleMenu(context));
        itemDelete.setOnClickListener(v1 -> {
            // Removal renumbers the remaining ids, so the rows are rebuilt to show the new F
            // labels.
            removeObjectEquation(equationTable);
            reloadEquation();
            popupWindow.dismiss();
        });

        // With size 1 the Delete item is hidden, so the last remaining equation cannot be removed
        // from this menu.
        if(i < 2) itemDelete.setVisibility(View.GONE);
        else itemDelete.setVisibility(View.VISIBLE);

        popupWindow.setElevation(20f);
        popupWindow.showAsDropDown(v);
    }

    /**
     * Removes the first equation whose id matches, then renumbers every remaining id to its index.
     * For example ids 0,1,2 minus 1 become 0,1. If no id matches, the list is unchanged.
     */
    private void removeObjectEquation(EquationTable currentEquation) {
        int size = equationTables.size();

        for(int i = 0; i < size; i++) {
            EquationTable equationTable = equationTables.get(i);
            if(equationTable.id() == currentEquation.id()) {
                equationTables.remove(i);

                for(int j = 0; j < equationTables.size(); j++) {
                    EquationTable equationTable1 = equationTables.get(j);
                    equationTable1.id(j);
                }

                // Stops right after removal because the list has shrunk and size is stale.
                break;
            }
        }
    }

    /**
     * Formats the expression on a worker thread, then sets the label on the UI thread. An equation
     * with id 0 and text X shows as "F0(x) = " followed by the formatted X.
     */
    private void show(MyMathWrap mathEquation, DrawMath drawMath, EquationTable equationTable) {
        xulyString(equationTable.getValues(), new RunnableWithString() {
            @Override
            protected void run(String s) {
                Activity activity = getActivity();
                if(activity != null) {
                    activity.runOnUiThread(() -> {
                        drawMath.setText("F" + equationTable.id() + "(x) = " + s );
                        drawMath.setColorOfText(resourceBase.ofText(activity));
                        mathEquation.setDrawMath(drawMath);
                        mathEquation.requestLayout();
                    });
                }
            }
        });

    }

    private String xuly(String s) {
        return UtilsDifferent.reapleaseVietTat2(s);
    }

    /**
     * Runs xuly on a new thread and passes its result to the callback on that same thread, so
     * callers must switch to the UI thread themselves.
     */
    private void xulyString(String values, RunnableWithString runable) {
        new Thread("loadBitmapFromFileAndRun") {
            public void run() {
                String s = xuly(values);
                runable.run(s);
            }
        }.start();
    }

    abstract static class RunnableWithString {
        protected abstract void run(String s);
    }

    /**
     * Starts a new equation with the text X and the cursor after it. Its id is the current list
     * size, which is unused because ids match indexes.
     */
    private final View.OnClickListener clickAddEquation = view -> {
        int id = equationTables.size();
        currentEquation = new EquationTable(id, "X");

        mPaserVlAddEquation.setText(currentEquation.getValues(), 1);

        forcus = FORCUS.ADDNEW;

        showAddEquation();
    };

    /**
     * Resets forcus before hiding so hideAddEquation takes its simple branch.
     */
    private void removeForcus() {
        forcus = FORCUS.NONE;
        hideAddEquation();
    }

    /**
     * For START, END or STEP this calls removeForcus, which sets NONE and re-enters here once. For
     * ADDNEW or NONE it just sets NONE. Either way the panel is hidden and isShowMore cleared.
     */
    private void hideAddEquation() {
        if(forcus != FORCUS.NONE && forcus != FORCUS.ADDNEW)
            removeForcus();
        else
            forcus = FORCUS.NONE;

        isShowMore = false;
        layoutAddEquation.setVisibility(View.GONE);
    }

    /**
     * The keyboard switches to the table layout for equation editing and to the convertToAddChiSo
     * layout for start, end and step.
     */
    private void showAddEquation() {
        if(forcus == FORCUS.ADDNEW) {
            mKeyboard.convertTable();
        }
        else {
            mKeyboard.convertToAddChiSo();
        }

        isShowMore = true;
        layoutAddEquation.setVisibility(View.VISIBLE);
    }

    /**
     * Raw expressions the user typed for start, end and step, reloaded into the editor when each
     * field is tapped.
     */
    private String calculationStart = "0";
    private String calculationEnd = "1";
    private String calculationStep = "1";

    /**
     * Evaluated plain-number strings used to build the table, or "Error" when evaluation failed.
     */
    private String valueStart = "0";
    private String valueEnd = "1";
    private String valueStep = "1";

    /**
     * Target of the shared editor. clickNext dispatches on it, and NONE falls through the switch
     * with no action.
     */
    private FORCUS forcus = FORCUS.ADDNEW;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.btn_show_table_content) clickShowTable();
        else if(id == R.id.btn_hide_content_table) hideContentTable();
        else if(id == R.id.btn_hide) hideAddEquation();
        else if(id == R.id.ly_start || id == R.id.edt_start_table) clickStart();
        else if(id == R.id.ly_end || id == R.id.edt_end_table) clickEnd();
        else if(id == R.id.ly_step || id == R.id.edt_step_table) clickStep();
    }

    /**
     * Reads the editor text and hands it to the handler for the current target; NONE matches no
     * case, so nothing happens.
     */
    @Override
    public void clickNext() {
        String s = mPaserVlAddEquation.getValue();

        switch (forcus) {
            case STEP:
                clickNextStep(s);
                break;

            case END:
                clickNextEnd(s);
                break;

            case START:
                clickNextStart(s);
                break;

            case ADDNEW:
                clickNextAddNew(s);
                break;
        }
    }

    @Override
    public void clickPrevious() {

    }

    /**
     * Each of clickStart, clickEnd and clickStep reloads its stored expression with the cursor at
     * the end before opening the panel.
     */
    private void clickStart() {
        mPaserVlAddEquation.setText(calculationStart,calculationStart.length());
        forcus = FORCUS.START;
        showAddEquation();
    }

    private void clickEnd() {
        mPaserVlAddEquation.setText(calculationEnd, calculationEnd.length());
        forcus = FORCUS.END;
        showAddEquation();
    }

    private void clickStep() {
        mPaserVlAddEquation.setText(calculationStep, calculationStep.length());
        forcus = FORCUS.STEP;
        showAddEquation();
    }

    /**
     * The range is checked before the panel opens; see setUpContentTable.
     */
    private void clickShowTable() {
        setUpContentTable();
    }

    /**
     * Commits the equation editor. The "|" cursor marker is removed through Utils.xoaNhay when
     * present. Non-empty text updates the matching id or appends a new equation. Empty text
     * removes it, which does nothing for a new equation that was never added.
     */
    private void clickNextAddNew(String ki) {
        if(ki.contains("|")) ki = Utils.xoaNhay(ki);

        if(ki.length() > 0) {
            currentEquation.setValues(ki);
            boolean isUpdate = updateObjectEquation(currentEquation);
            if(!isUpdate)
                equationTables.add(currentEquation);
        }
        else {
            removeObjectEquation(currentEquation);
        }

        // Rows are rebuilt before the panel hides and currentEquation is cleared, so the next add
        // or edit starts fresh.
        reloadEquation();

        hideAddEquation();
        currentEquation = null;
    }

    /**
     * The expression is stored at once. Its value is computed on a thread, and valueStart and the
     * field update later, after the panel has already closed.
     */
    private void clickNextStart(String ki) {
        calculationStart = ki;
        getKetQua(ki, new RunnableGetKetQua() {
            @Override
            protected void run(String s) {
                valueStart = s;
                Activity activity = getActivity();
                if(activity != null) {
                    activity.runOnUiThread(() -> edtStart.setText(Utils.myFormat(s)));
                }
            }
        });
        removeForcus();
    }

    private void clickNextEnd(String ki) {
        calculationEnd = ki;
        getKetQua(ki, new RunnableGetKetQua() {
            @Override
            protected void run(String s) {
                valueEnd = s;
                Activity activity = getActivity();
                if(activity != null) {
                    activity.runOnUiThread(() -> edtEnd.setText(Utils.myFormat(s)));
                }
            }
        });
        removeForcus();
    }

    private void clickNextStep(String ki) {
        calculationStep = ki;
        getKetQua(ki, new RunnableGetKetQua() {
            @Override
            protected void run(String s) {
                valueStep = s;
                Activity activity = getActivity();
                if(activity != null) {
                    activity.runOnUiThread(() -> edtStep.setText(Utils.myFormat(s)));
                }
            }
        });
        removeForcus();
    }

    /**
     * Copies the text onto the first list entry with the same id. It returns false when none
     * match, which is how a brand-new equation is recognised.
     */
    private boolean updateObjectEquation(EquationTable equationTable) {
        for(EquationTable equation : equationTables) {
            if(equation.id() == equationTable.id()){
                equation.setValues(equationTable.getValues());
                return true;
            }
        }

        return false;
    }

    @Override
    public void clickDelete() {
        mPaserVlAddEquation.clickDelete();
    }

    @Override
    public void clickAc() {
        // Clears the editor to just the cursor marker.
        mPaserVlAddEquation.setText("|");
    }

    @Override
    public void clickLeft() {
        mPaserVlAddEquation.moveLeft2();
    }

    @Override
    public void clickRight() {
        mPaserVlAddEquation.moveRight2();
    }

    @Override
    public void clickToNut(int id) {
        mPaserVlAddEquation.clickNut(id);
    }

    @Override
    public void clickConst(CONST cons) {
        mPaserVlAddEquation.clickConstan(cons);
    }

    @Override
    public void clickBack() {
        FragmentActivity activity = getActivity();
        if(activity != null)
            ((MainActivity)activity).onBackPress();
    }


    @Override
    public void listenerKeyboard(boolean b) {

    }

    /**
     * Stores every equation text and then the evaluated start, end and step values, each followed
     * by ";". With no equations "X;" is written, so a restore always gets at least one equation.
     */
    private void saveWorking() {
        StringBuilder s = new StringBuilder();
        int size = equationTables.size();

        if(size > 0) {
            for (int i = 0; i < size; i++) {
                EquationTable equationTable = equationTables.get(i);
                s.append(equationTable.getValues()).append(";");
            }
        }
        else s.append("X;");

        s.append(valueStart).append(";");
        s.append(valueEnd).append(";");
        s.append(valueStep).append(";");

        // Evaluated values, not the typed expressions, are saved, so after restore the editor
        // shows the number rather than the original expression.
        PreferenceApp.getInstance().putValue("save_working_table", s.toString());
    }

    // Saved format: equations first, then start;end;step as the last three entries
    private void continueWorking() {
        // Clears first so repeated resumes do not duplicate equations.
        equationTables.clear();

        // With the default, split yields X, 0, 40, 1: length 4 gives start 0, end 40, step 1 and
        // one equation X at index 0.
        String data = PreferenceApp.getInstance().getString("save_working_table", "X;0;40;1");
        String[] dataSplit = data.split(";");

        int length = dataSplit.length;

        edtStart.setText(Utils.myFormat(dataSplit[length - 3]));
        edtEnd.setText(Utils.myFormat(dataSplit[length - 2]));
        edtStep.setText(Utils.myFormat(dataSplit[length - 1]));

        // Both the expression and the value are set to the saved value, so each field reopens
        // showing that number.
        calculationStart = dataSplit[length - 3];
        valueStart = calculationStart;

        calculationEnd = dataSplit[length - 2];
        valueEnd = calculationEnd;

        calculationStep = dataSplit[length - 1];
        valueStep = calculationStep;

        // Everything before the last three entries is an equation, and each gets its position as
        // its id.
        for(int i = 0; i < length - 3; i++) {
            EquationTable equationTable = new EquationTable(i, dataSplit[i]);
            equationTables.add(equationTable);
        }
    }

    /**
     * Checks the range and opens the table only when end minus start divided by step is not
     * negative. For example start 5, end 1, step 1 gives -4 and a toast. Any exception while
     * parsing shows a generic "Error" toast instead.
     */
    private void setUpContentTable() {
        try {
            double top = Utils.getDouble(valueStart);
            double last = Utils.getDouble(valueEnd);
            double x = Utils.getDouble(valueStep);
            double totalX = last - top;

            // A step of 0 with start below end casts an infinite quotient to Integer.MAX_VALUE, so
            // the table still opens; the row cap in getListDataContent then bounds the loop.
            int i = (int) (totalX / x);
            if (i < 0) Toast.makeText(getActivity(), "Error: Start > End", Toast.LENGTH_SHORT).show();
            else {
                showContentTable();
                showContentTable1();
            }
        }
        catch (Exception e) {
            FragmentActivity activity = this.getActivity();
            if(activity != null)
                Toast.makeText(activity, "Error", Toast.LENGTH_SHORT).show();
        }
    }

    abstract static class RunnableGetKetQua {
        protected abstract void run(String s);
    }

    /**
     * Evaluates the expression on a new thread and passes the plain string result, or "Error" on
     * any exception, to the callback on that thread.
     */
    private void getKetQua(String value, RunnableGetKetQua runable) {
        new Thread("loadBitmapFromFileAndRun") {
            public void run() {
                try {
                    String s = BigNumber.toPlainString(UtilsCalc.calcResult(value, 0).calculate());
                    runable.run(s);
                } catch (Exception e) {
                    runable.run("Error");
                }
            }
        }.start();
    }

    /**
     * Builds one row per X from start while X is not above end, stepping by step. Each row holds
     * one cell per snapshotted equation. For example start 0, end 1, step 0.5 gives rows at 0, 0.5
     * and 1.
     */
    private List<List<String>> getListDataContent() throws NumberException {
        List<List<String>> dataContent = new ArrayList<>();

        // Reads the snapshot rather than equationTables, so edits on the UI thread during the
        // computation do not affect it.
        List<EquationTable> tables = equationTablesContent;
        int size = tables.size();

        BigDecimal BvalueStart = BigNumber.parseBigDecimal(valueStart);
        BigDecimal BvalueEnd = BigNumber.parseBigDecimal(valueEnd);
        BigDecimal BvalueStep = BigNumber.parseBigDecimal(valueStep);

        while(BvalueStart.compareTo(BvalueEnd) != 1) {
            List<String> dataX = new ArrayList<>();

            for(int j = 0; j < size; j++) {
                EquationTable equationTable = tables.get(j);

                try {
                    String values = equationTable.getValues();

                    // Every X becomes the current value in parentheses, e.g. X^2 at 0.5 is
                    // evaluated as (0.5)^2.
                    if(values.contains("X"))
                        values = values.replaceAll("X", "(" + BvalueStart + ")");

                    String calculation = UtilsCalc.calcResult(values, 0).getValueReduce();
                    calculation = Utils.myFormat(calculation);

                    // Each cell is the equation name for this X, a line break, then "= " and the
                    // formatted result.
                    dataX.add(equationTable.getName(BvalueStart) + "\n" + "= " + calculation);
                } catch (Exception e) {
                    // A failing equation yields an Error cell, and the remaining equations in the
                    // row are still evaluated.
                    dataX.add(equationTable.getName(BvalueStart) + "\n" + "= " + "Error");
                }
            }

            dataContent.add(dataX);

            // Stops after 101 rows, which also ends the loop when step is zero or too small to
            // reach end.
            if(dataContent.size() > 100) break;

            // With a negative step and start above end, the loop condition fails at once and an
            // empty list is returned.
            BvalueStart = BvalueStart.add(BvalueStep);
        }

        return dataContent;
    }

    private void showContentTable() {
        isShowMore = true;
        lyContentTable.setVisibility(View.VISIBLE);
    }
    /**
     * The flag is cleared even if the add panel is still open, because both panels share it.
     */
    private void hideContentTable() {
        isShowMore = false;
        lyContentTable.setVisibility(View.GONE);
    }

    private void showWaitLoadContent() {
        proWaitLoadTable.setVisibility(View.VISIBLE);
    }

    private void hideWaitLoadContent() {
        proWaitLoadTable.setVisibility(View.GONE);
    }

    abstract static class RunnableWithShowTable {
        protected abstract void run(List<List<String>> dataContent);
    }

    private AdapterContentTable adapterContentTable;

    /**
     * Shows the progress view and fills the adapter on the UI thread when the rows are ready,
     * hiding the progress view at the same time.
     */
    private void showContentTable1() {
        showWaitLoadContent();
        showContentTable1(new RunnableWithShowTable() {
            @Override
            protected void run(List<List<String>> dataContent) {
                Activity activity = getActivity();
                if(activity != null) {
                    activity.runOnUiThread(() -> {
                        hideWaitLoadContent();
                        adapterContentTable.update(dataContent);
                    });
                }
            }
        });
    }

    /**
     * Snapshots the equations into new objects and runs the computation on ChildExecutor. Tasks
     * there can be cancelled by closeMore. On failure the progress view is hidden and an "Error"
     * toast is shown.
     */
    private void showContentTable1(final RunnableWithShowTable runnable) {
        List<EquationTable> snapshot = new ArrayList<>();
        for (EquationTable e : equationTables)
            snapshot.add(new EquationTable(e.id(), e.getValues()));
        // The snapshot is assigned before the task is submitted, so getListDataContent reads this
        // list.
        equationTablesContent = snapshot;
        ChildExecutor.getInstance().execute(() -> {
            try {
                List<List<String>> dataContent = getListDataContent();
                runnable.run(dataContent);
            }
            catch (Exception e) {
                Activity activity = getActivity();
                if(activity != null) {
                    activity.runOnUiThread(() -> {
                        hideWaitLoadContent();
                        Toast.makeText(activity, "Error", Toast.LENGTH_SHORT).show();
                    });
                }
            }
            // The task body returns a value, so it is submitted as a callable; null is returned
            // because results go through the runnable.
            return null;
        });
    }

    /**
     * Which input the shared editor is filling: a new or edited equation, one of the three range
     * fields, or nothing.
     */
    private enum FORCUS {
        ADDNEW,
        START, END, STEP, NONE
    }
}
