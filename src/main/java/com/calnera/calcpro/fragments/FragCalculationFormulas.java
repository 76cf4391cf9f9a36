/*
 * Lets the user fill in the variables of one formula, then evaluates it and shows the result.
 * onCreateView splits the argument string into the formula, its name and its variable names, and
 * builds one tappable row per variable. The on-screen keyboard drives a single shared input editor
 * through the KeyBoardManager callbacks. Tapping a row opens the editor for that variable, and
 * clickNext writes the edited value back into the row and moves on in list order. clickCalculate
 * substitutes every row's value into the formula, evaluates it on a background thread and posts
 * the result to the UI thread, while onResume and onPause register and clear the back handler.
 */
package com.calnera.calcpro.fragments;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calnera.calcpro.MainApplication;
import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.UtilsCalc;
import com.calnera.calcpro.UtilsDifferent;
import com.calnera.calcpro.UtilsNew;
import com.calnera.calcpro.ban_phim.KeyBoardManager;
import com.calnera.calcpro.ban_phim.KeyboardFull;
import com.calnera.calcpro.ban_phim.KeyboardSmallDevice;
import com.calnera.calcpro.enum_app.CONST;
import com.calnera.calcpro.grapfic.DrawMath;
import com.calnera.calcpro.grapfic.MyMath;
import com.calnera.calcpro.grapfic.MyMathWrap;
import com.calnera.calcpro.grapfic.Perspective2;
import com.calnera.calcpro.grapfic.TouchListenerDrawMath;
import com.calnera.calcpro.model.ModelTypeNum;
import com.calnera.calcpro.theme.ResourceBase;
import com.calnera.calcpro.theme.ThemeControl;
import com.calnera.calcpro.ui.BaseActivity;
import com.calnera.calcpro.ui.MainActivity;
import com.calnera.calcpro.view.MyTextHtml;
import com.calnera.calcpro.view.PaserValues;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FragCalculationFormulas extends Fragment implements KeyBoardManager {

    private Perspective2 mPerspectiveInputVariable;
    private DrawMath drawKetQua;
    private MyMathWrap tvShowResult;
    private LinearLayout layoutVariableFormulas;
    private LinearLayout layoutInputVariable;
    private ViewGroup parentView;
    private MyTextHtml titileVariable;
    private MyMath myMathInputVariable;
    private PaserValues mPaserVlInputVariable;
    /**
     * Formula text without its name, with "⨓" turned back into "_" and, when present, still
     * holding the "⇄" marker.
     */
    private String valuesFormulas = "";
    private String name = "";
    /**
     * Variable names in argument order; a name's position here equals its ViewHoder.indexInList,
     * which clickNext uses to find the next variable.
     */
    private final List<String> variables = new ArrayList<>();
    /**
     * Name of the variable being edited; reset to empty when the editor is hidden.
     */
    private String currentVariable = "";
    /**
     * Set when the formula contains "⇄": the result is then shown as "name = +- value", and the
     * marker is stripped before evaluation.
     */
    private boolean isCongTru = false;
    private final ResourceBase resourceBase = ThemeControl.getBaseTheme();

    public FragCalculationFormulas() {
    }

    /**
     * True while the input editor is visible; clickBackPress uses it to close the editor instead
     * of leaving the screen.
     */
    boolean isShowInput = false;
    /**
     * Row that the editor writes into; null whenever the editor is hidden.
     */
    private ViewHoder mCurrentView;
    /**
     * Variable name to row; a repeated name replaces the earlier entry here, while the variables
     * list keeps both.
     */
    private final HashMap<String, ViewHoder> mapInputVariable = new HashMap<>();
    private static final String KEY = "keeysenddata";

    /**
     * The action string must follow the underscore format parsed in onCreateView: formula, name,
     * then each variable.
     */
    public static FragCalculationFormulas newIntansce(String action) {
        FragCalculationFormulas fragment = new FragCalculationFormulas();
        Bundle bundle = new Bundle();
        bundle.putString(KEY, action);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_calculation_formulas, container, false);
        parentView = view.findViewById(R.id.parent_view);
        layoutVariableFormulas = view.findViewById(R.id.layout_variable_formulas);
        layoutInputVariable = view.findViewById(R.id.layout_input_variable_vl);

        layoutInputVariable.setBackgroundResource(resourceBase.bgMain());

        // Without an argument the activity is asked to go back, but init and initDrawMath still
        // run, so the views are built with an empty formula and name.
        Bundle bundle = getArguments();
        if(bundle != null){
            String values = bundle.getString(KEY);
            if(values != null){
                // Format: formula_name_variable1_variable2...
                List<String> ls = Utils4.splitValue2(values, '_');
                // For "x^2+y_f_x_y" this gives formula "x^2+y", name "f" and variables x and y;
                // any "⨓" in the formula is restored to "_" only after the split, so it can't act
                // as a separator.
                valuesFormulas = ls.get(0).replaceAll("⨓", "_");
                if(valuesFormulas.contains("⇄")) isCongTru = true;
                name = ls.get(1);
                setupLayoutVariable(ls);
            } else {
                back();
            }
        } else {
            back();
        }
        init(view);
        initDrawMath(view);
        return view;
    }

    /**
     * Casts to MainActivity; nothing happens once the fragment is detached.
     */
    private void back(){
        MainActivity activity = (MainActivity) getActivity();
        if(activity != null) activity.onBackPress();
    }

    /**
     * Entries from index 2 on are variable names, each turned into a row in argument order.
     */
    private void setupLayoutVariable(List<String> list){
        int size = list.size();
        for(int i=2;i<size;i++){
            String value = list.get(i);
            layoutVariableFormulas.addView(getViewVariable(value));
        }
    }

    /**
     * Builds a "name = value" row that starts at "0". The index is taken before the name is added,
     * so it matches the name's position in variables. The row's tag holds the variable name so the
     * click handler can find its holder.
     */
    private View getViewVariable(String variable){
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.silge_input_variable, parentView, false);
        MyTextHtml titleVariable = view.findViewById(R.id.title_variable);
        DrawMath drawMath = new DrawMath();
        drawMath.setAllowsZoom(false);
        drawMath.setTextSize(view.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_20));
        drawMath.setColorOfText(MainApplication.getInstance().getContext().getResources().getColor(R.color.black));
        MyMathWrap myMath = view.findViewById(R.id.math_value_variable);
        myMath.setDrawMath(drawMath);
        drawMath.setText("0");
        myMath.requestLayout();

        int index = variables.size();
        variables.add(variable);
        mapInputVariable.put(variable, new ViewHoder(drawMath, myMath, index));
        titleVariable.setText(changeUnder(variable) + " = ");
        // Opens the editor with the row's current value; a name missing from the map hides the
        // editor instead.
        view.setOnClickListener(v -> {
            String keyNhan = (String) v.getTag(R.id.id_send_object);
            ViewHoder viewHoder = mapInputVariable.get(keyNhan);
            mCurrentView = viewHoder;
            if(viewHoder != null){
                showkeyboardInput(keyNhan, viewHoder.drawMath.getValues());
            } else {
                hidekeyboardInput();
            }
        });
        view.setTag(R.id.id_send_object, variable);
        return view;
    }
    /**
     * One variable row: its DrawMath holds the value text read by clickCalculate and clickNext,
     * and indexInList locates it in variables.
     */
    private static class ViewHoder {
        private final DrawMath drawMath;
        private final MyMathWrap myMath;
        private final int indexInList;

        public ViewHoder(DrawMath drawMath, MyMathWrap myMath, int indexInList) {
            this.drawMath = drawMath;
            this.myMath = myMath;
            this.indexInList = indexInList;
        }
    }
    /**
     * Shows "name = formula", with abbreviations replaced by UtilsDifferent, as a pannable view.
     * It also picks a keyboard by device size, wires the buttons and sets up the result view,
     * which starts out as "name = " with a zero result.
     */
    private void init(View view) {
        DrawMath drawMath = new DrawMath();
        drawMath.setAllowsZoom(false);
        drawMath.setTextSize(view.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_20));
        drawMath.setColorOfText(MainApplication.getInstance().getContext().getResources().getColor(R.color.black));
        MyMathWrap myMath = view.findViewById(R.id.my_math_calculation_formulas);
        myMath.setDrawMath(drawMath);
        drawMath.setText(name + " = " + UtilsDifferent.reapleaseVietTat2(valuesFormulas));
        Perspective2 perspective = new Perspective2(myMath.getHolder());
        drawMath.setPerspective(perspective);
        TouchListenerDrawMath touchListenerInputVariable = new TouchListenerDrawMath(perspective);
        touchListenerInputVariable.setTouchViewListener(myMath::invalidate);
        myMath.setOnTouchListener(touchListenerInputVariable);
        myMath.requestLayout();
        KeyBoardManager keyBoardManager = this;
        // Both keyboards get this fragment as their listener and are attached to parentView.
        if (UtilsNew.isSmallDevice()) {
            KeyboardSmallDevice.keyboardTable(getActivity(), keyBoardManager, parentView);
        } else {
            KeyboardFull.keyboardTable(getActivity(), keyBoardManager, parentView);
        }

        view.findViewById(R.id.btn_hide).setOnClickListener(v -> hidekeyboardInput());
        view.findViewById(R.id.btn_back_calculation_formulas).setOnClickListener(v -> getBaseActivity().back());
        view.findViewById(R.id.btn_calculate_formula).setOnClickListener(v -> clickCalculate());

        drawKetQua = new DrawMath();
        drawKetQua.setAllowsZoom(false);
        drawKetQua.setTextSize(view.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_20));
        drawKetQua.setColorOfText(Color.parseColor("#F37B2B"));
        tvShowResult = view.findViewById(R.id.tv_show_result_formulas);
        tvShowResult.setDrawMath(drawKetQua);
        Perspective2 perspectiveKetQua = new Perspective2(tvShowResult.getHolder());
        drawKetQua.setPerspective(perspectiveKetQua);
        // Opens the copy dialog for the ModelTypeNum that showResult stored in this view's tag.
        tvShowResult.setOnClickListener(v -> {
            ModelTypeNum modelTypeNum = (ModelTypeNum) v.getTag(R.id.id_send_object);
            if (modelTypeNum != null) {
                getBaseActivity().showDialogCopy(modelTypeNum);
            }
        });
        showResult("", ModelTypeNum.instanceZ(0));
    }

    private BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }
    
    /**
     * Each variable name is used as a regular expression and replaced in list order, except where a
     * subscript (≲) follows it, which makes it another variable such as v≲0≳. Wrapping the
     * value in parentheses keeps it as one operand: x = -2 in "x^2" gives "(-2)^2" = 4 rather than
     * -(2^2).
     */
    private void clickCalculate(){
        // The "⇄" marker only affects how the result is shown, so it is removed before evaluation.
        String values = valuesFormulas.replaceAll("⇄", "");
        for(String var : variables){
            ViewHoder viewHoder = mapInputVariable.get(var);
            if(viewHoder != null){
                values = values.replaceAll(var + "(?!\u2272)", "(" + viewHoder.drawMath.getValues() + ")");
            }
        }
        // The callback runs on the worker thread started by getKetQua; showResult then moves the
        // drawing onto the UI thread.
        getKetQua(values, new RunnableGetKetQua() {
            @Override
            protected void run(ModelTypeNum modelTypeNum) {
                int type = modelTypeNum.getType();
                // For types 3, 4 and 5 the result is shown as "real = inline"; if building that
                // text throws, only the real form is shown.
                if (type == 3
                        || type == 4
                        || type == 5) {
                    try {
                        String ketqua = modelTypeNum.getDisplayReal() + " = " + modelTypeNum.getDisplayInline();
                        showResult(ketqua, modelTypeNum);
                    } catch (Exception e) {
                        showResult(modelTypeNum.getDisplayReal(), modelTypeNum);
                    }
                } else {
                    showResult(modelTypeNum.getDisplayReal(), modelTypeNum);
                }
            }
        });
    }
    /**
     * Callback that lets getKetQua hand its result back from the worker thread.
     */
    abstract static class RunnableGetKetQua {
        protected abstract void run(ModelTypeNum modelTypeNum);
    }
    /**
     * Starts a new thread on each call. Square brackets become parentheses before
     * UtilsCalc.calcResult, so "[a+1]*2" is evaluated as "(a+1)*2". Any exception is reported as
     * ModelTypeNum("Error").
     */
    private void getKetQua(String me, RunnableGetKetQua runnable){
        Thread thread = new Thread("loadBitmapFromFileAndRun") {
            @Override
            public void run() {
                try {
                    String values = me;
                    if (values.contains("[")) {
                        values = values.replaceAll("\\[", "(");
                    }
                    if (values.contains("]")) {
                        values = values.replaceAll("]", ")");
                    }
                    ModelTypeNum modelTypeNum = UtilsCalc.calcResult(values, 0);
                    runnable.run(modelTypeNum);
                } catch (Exception e) {
                    runnable.run(new ModelTypeNum("Error"));
                }
            }
        };
        thread.start();
    }

    /**
     * Sets up the shared input editor. Its DrawMath and PaserValues share a hidden View tagged
     * "|", and "|" alone is the editor's empty text, as clickAc and clickNext show. A horizontal
     * slide moves the cursor through tickToPoint, and the X offset is then reset so the text does
     * not stay shifted.
     */
    private void initDrawMath(View view) {
        LinearLayout lyBackGroundInputX = view.findViewById(R.id.ly_manhinh_input_variable_vl);
        lyBackGroundInputX.setBackgroundResource(resourceBase.bgManHinh());
        titileVariable = view.findViewById(R.id.title_variable_input);
        titileVariable.setTextColor(resourceBase.ofText(MainApplication.getInstance().getContext()));
        FragmentActivity activity = getActivity();
        View tv_ = new View(activity);
        tv_.setTag("|");
        DrawMath mDrawMathInputX = new DrawMath(tv_);
        myMathInputVariable = view.findViewById(R.id.draw_input_variable_vl);
        myMathInputVariable.setDrawMath(mDrawMathInputX);
        mPaserVlInputVariable = new PaserValues(activity, tv_, myMathInputVariable);

        mPerspectiveInputVariable = new Perspective2(myMathInputVariable.getHolder());
        mDrawMathInputX.setPerspective(mPerspectiveInputVariable);
        TouchListenerDrawMath touchListenerInputVariable = new TouchListenerDrawMath(mPerspectiveInputVariable);
        touchListenerInputVariable.setTouchViewListener(() -> {
            // Redraws only while a variable is being edited.
            if(mCurrentView != null) myMathInputVariable.invalidate();
        });
        touchListenerInputVariable.setTickListener(slideX -> {
            mPaserVlInputVariable.tickToPoint(slideX);
            mPerspectiveInputVariable.resetTransactionX();
        });
        myMathInputVariable.setOnTouchListener(touchListenerInputVariable);
    }

    /**
     * Commits the editor text to the current row, saving an empty editor or a bare "|" as "0". On
     * the UI thread runOnUiThread runs the block at once, so the value is stored before
     * mCurrentView moves on. With variables x and y, finishing x (index 0 < 1) opens y, and
     * finishing y hides the editor.
     */
    @Override
    public void clickNext() {
        Activity activity = getActivity();
        if(activity != null){
            activity.runOnUiThread(() -> {
                String value = mPaserVlInputVariable.getValue();
                if(value.isEmpty() || value.equals("|")){
                    value = "0";
                }
                mCurrentView.drawMath.setText(value);
                mCurrentView.myMath.requestLayout();
                mapInputVariable.put(currentVariable, mCurrentView);
            });
        }
        if(mCurrentView.indexInList < variables.size() - 1){
            String variable = variables.get(mCurrentView.indexInList + 1);
            ViewHoder viewHoder = mapInputVariable.get(variable);
            mCurrentView = viewHoder;
            if(mCurrentView != null){
                nextVariable(variable, mCurrentView.drawMath.getValues());
            } else {
                hidekeyboardInput();
            }
        } else {
            hidekeyboardInput();
        }
    }

    /**
     * Keyboard visibility changes need no handling here.
     */
    @Override
    public void listenerKeyboard(boolean boo) {

    }

    @Override
    public void clickLeft() {
        mPaserVlInputVariable.moveLeft2();
    }

    @Override
    public void clickRight() {
        mPaserVlInputVariable.moveRight2();
    }

    /**
     * This screen ignores the Previous key.
     */
    @Override
    public void clickPrevious() {

    }

    @Override
    public void clickConst(CONST ct) {
        mPaserVlInputVariable.clickConstan(ct);
    }

    @Override
    public void clickToNut(int resId) {
        mPaserVlInputVariable.clickNut(resId);
    }

    @Override
    public void clickDelete() {
        mPaserVlInputVariable.clickDelete();
    }

    @Override
    public void clickAc() {
        // Resets the editor to its empty "|" state, which clickNext saves as "0".
        mPaserVlInputVariable.setText("|");
    }

    @Override
    public void clickBack() {
        back();
    }

    /**
     * Switches the editor to another variable without clearing the result or changing visibility.
     * A stored "0" is shown as empty so typing replaces it, and the cursor goes to the end of the
     * text.
     */
    private void nextVariable(String variable, String value){
        currentVariable = variable;
        titileVariable.setText(changeUnder(variable) + " = ");
        if(value.equals("0")) value = "";
        mPaserVlInputVariable.setText(value, value.length(), true);
    }
    /**
     * Clears the shown result to "name = " before editing, then fills the editor the same way
     * nextVariable does and makes it visible.
     */
    private void showkeyboardInput(String nameVariable, String value){
        showResult("", ModelTypeNum.instanceZ(0));
        isShowInput = true;
        currentVariable = nameVariable;
        titileVariable.setText(changeUnder(nameVariable) + " = ");
        if(value.equals("0")) value = "";
        mPaserVlInputVariable.setText(value, value.length(), true);
        layoutInputVariable.setVisibility(View.VISIBLE);
    }
    /**
     * Resets all editing state so back handling and touch redraws see nothing being edited.
     */
    private void hidekeyboardInput(){
        isShowInput = false;
        mCurrentView = null;
        currentVariable = "";
        layoutInputVariable.setVisibility(View.GONE);
    }

    // Turns the subscript markers into HTML subscript tags
    private String changeUnder(String value){
        // For example "v≲0≳" becomes "v<sub><small>0</small></sub>".
        if(value.contains("\u2272")) value = value.replaceAll("\u2272", "<sub><small>");
        if(value.contains("\u2273")) value = value.replaceAll("\u2273", "</small></sub>");
        return value;
    }

    /**
     * May be called from the worker thread, so drawing is posted to the UI thread and skipped when
     * detached. The model goes into the view's tag for the copy dialog.
     */
    private void showResult(final String value, ModelTypeNum modelTypeNum){
        Activity activity = getActivity();
        if(activity != null){
            activity.runOnUiThread(() -> {
                if(isCongTru) drawKetQua.setText(name + " = +- " + value);
                else drawKetQua.setText(name + " = " + value);
                tvShowResult.setTag(R.id.id_send_object, modelTypeNum);
                tvShowResult.invalidate();
            });
        }
    }

    /**
     * Back first closes an open editor; only a second Back leaves the screen.
     */
    protected void clickBackPress() {
        if(isShowInput) hidekeyboardInput();
        else getBaseActivity().back();
    }

    @Override
    public void onPause() {
        if(getActivity() != null){
            // Clears the back handler so a paused fragment no longer receives Back presses.
            getBaseActivity().setIclickBack(null);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Routes the activity's Back handling to clickBackPress while this fragment is shown.
        getBaseActivity().setIclickBack(this::clickBackPress);
    }
}
