/*
 * Runs the two-variable statistics screen. The user edits a list of x, y and optional frequency
 * rows with a custom keypad, then asks for summary statistics, a regression of the selected type,
 * a frequency table or a regression graph. Rows are restored from preferences in onResume and
 * written back in onPause and before drawing. Each calculation converts the adapter's rows inside
 * a ChildExecutor task into weighted XY points (raw, logarithmic or reciprocal, by type),
 * accumulates frequency-weighted sums and solves the normal equations by Cramer's rule. Small
 * abstract callback classes carry the results back, and they post UI work through runOnUiThread.
 */
package com.calnera.calcpro.statistic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calnera.calcpro.MainApplication;
import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.bigdecimal.BigNumber;
import com.calnera.calcpro.enum_app.TYPE_PHUONG_TRINH;
import com.calnera.calcpro.exception.MyException;
import com.calnera.calcpro.exception.MyExceptionState;
import com.calnera.calcpro.fragments.AdsBaseFragment;
import com.calnera.calcpro.my_view.DialogSelectionTypeCalculate;
import com.calnera.calcpro.my_view.MyDialog;
import com.calnera.calcpro.preferen.PreferenceApp;
import com.calnera.calcpro.statistic.adapter.AdapterValuesXY2;
import com.calnera.calcpro.statistic.dialog.DialogFTable2Var;
import com.calnera.calcpro.statistic.model.ModelDataXY;
import com.calnera.calcpro.statistic.model.ResultModel;
import com.calnera.calcpro.statistic.model.XY;
import com.calnera.calcpro.task.ChildExecutor;
import com.calnera.calcpro.ui.MainActivity;
import com.calnera.calcpro.view.MyText;
import com.calnera.calcpro.view.MyText2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static com.calnera.calcpro.Utils.myFormat;
import static com.calnera.calcpro.UtilsCalc.calculCan;
import static com.calnera.calcpro.bigdecimal.BigNumber.add;
import static com.calnera.calcpro.bigdecimal.BigNumber.chia;
import static com.calnera.calcpro.bigdecimal.BigNumber.nhan;
import static com.calnera.calcpro.bigdecimal.BigNumber.subtract;

/**
 * Implements KeyBoardStatisticManager so the keypad delivers every key press to touch(), and
 * View.OnClickListener so the header, footer and action buttons all route through onClick.
 */
public class FragTwoValueStatistic extends AdsBaseFragment
        implements View.OnClickListener, KeyBoardStatisticManager {

    private static final String KEY_TITLE = "title";
    /**
     * Whether the keypad is visible; it starts true from the constructor. It decides both the
     * show/hide call and which icon the toggle button displays.
     */
    private boolean keyboardIsShow;
    private ImageView btnHideKeayboard;
    private KeyBoardStatistic keyBoardStatistic;

    /**
     * String resource id used as the screen title. It is read from the arguments in
     * processCreateView and applied in onResume.
     */
    private int idTitle;
    private ListView listStatistic;
    private AdapterValuesXY2 adapterValuesX;
    /**
     * When false, the frequency column is hidden and every row's frequency is forced to "1", so
     * each row weighs the same. It starts false for every new fragment and is not stored with the
     * rows.
     */
    private boolean showFrequency = false;

    /**
     * Resource ids of the seven regression types offered by the selection dialog. getList fills it
     * before init reads its first entry.
     */
    private final List<Integer> mList = new ArrayList<>();
    /**
     * The selected regression type, held as one of the statistic_2_var_* string ids. The
     * regression and graph dispatchers compare against it. Any other id leaves the regression
     * result empty (shown as an error) and never calls the graph callback.
     */
    private int idTypeCalculate;
    private MyText2 tvTypeCalculate;
    /**
     * Set by the recycler listener when the row being edited scrolls out and is recycled. The next
     * keypad key hands it to the adapter for delete, sign and character input, and touch() clears
     * it after any key.
     */
    private boolean isScrollPass = false;
    private ImageView imgCheckBox;
    private TextView titleF;

    /**
     * Preference key under which saveList stores the rows and getListSave reads them back.
     */
    private final String SAVE_WORK_STATIC_2_VARIABLES = "save_work_static_2_variables";

    /**
     * Receives the rows loaded from preferences. It is invoked from inside the ChildExecutor task,
     * so implementations post any view work to the UI thread themselves.
     */
    private abstract static class RunnableGetListSave{
        protected abstract void run(List<ModelDataXY> data);
    }

    /**
     * The keypad begins visible, so the first setResourceKeyboard call in init shows the hide
     * icon.
     */
    public FragTwoValueStatistic() {
        keyboardIsShow = true;
    }

    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.frag_two_statistic, container, false);
    }

    /**
     * Acts only when the keypad is hidden, so repeated row taps or add-line presses neither call
     * show again nor reset the icon.
     */
    private void showKeyboard(){
        if(!keyboardIsShow){
            keyboardIsShow = true;
            setShowAndHideKeyboard();
            setResourceKeyboard();
        }
    }

    /**
     * Translates the flag into the keypad's show or hide call; callers must update the flag first.
     */
    private void setShowAndHideKeyboard() {
        if(keyboardIsShow){
            keyBoardStatistic.show();
        }else{
            keyBoardStatistic.hide();
        }
    }

    /**
     * Flips the flag before the two helpers run, because both read keyboardIsShow to decide what
     * to do.
     */
    private void clickHideKeyboard() {
        keyboardIsShow = !keyboardIsShow;
        setShowAndHideKeyboard();
        setResourceKeyboard();
    }

    /**
     * The icon offers the opposite action: a visible keypad shows the hide icon, and a hidden
     * keypad shows the show icon.
     */
    private void setResourceKeyboard() {
        if(keyboardIsShow){
            btnHideKeayboard.setImageResource(resourceBase.hideKeyboard());
        }else{
            btnHideKeayboard.setImageResource(resourceBase.showKeyboard());
        }
    }

    @Override
    protected void processCreateView(View rootView) {
        rootView.setBackgroundResource(resourceBase.bgMain());

        // Arguments normally come from newInstance. Without a bundle, idTitle keeps its default of
        // 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Falls back to R.string.empty when the bundle lacks the title key.
            idTitle = bundle.getInt(KEY_TITLE, R.string.empty);
        }

        // Linear regression (the first entry of mList) is the type in force until the user picks
        // another in the dialog opened below.
        idTypeCalculate = R.string.statistic_2_var_1;

        // Must run before init, because init calls updateTitle(mList.get(0)) and an empty list
        // would throw IndexOutOfBoundsException.
        getList();
        init(rootView);
        // Opens the type chooser as soon as the view is built, with idTypeCalculate preselected.
        showDialogSelection();
    }

    private void init(View view) {
        TextView titleX = (TextView) view.findViewById(R.id.title_x);
        TextView titleY = (TextView) view.findViewById(R.id.title_y);
        titleF = (TextView) view.findViewById(R.id.title_frequency);
        // The frequency header follows showFrequency, which is false on a fresh fragment, so the
        // column starts hidden.
        if(showFrequency){
            titleF.setVisibility(View.VISIBLE);
        }else{
            titleF.setVisibility(View.GONE);
        }

        Context context = MainApplication.getInstance().getContext();
        titleX.setTextColor(resourceBase.ofText(context));
        titleY.setTextColor(resourceBase.ofText(context));
        titleF.setTextColor(resourceBase.ofText(context));

        listStatistic = (ListView) view.findViewById(R.id.lv_values_x);
        // A transparent, zero-height divider removes the separators between rows.
        listStatistic.setDivider(new ColorDrawable(0));
        listStatistic.setDividerHeight(0);
        // Compares the recycled view by identity with the adapter's current editing row; any other
        // recycled row leaves isScrollPass untouched.
        listStatistic.setRecyclerListener(itemView -> {
            // the row being edited has been recycled while scrolling
            LinearLayout viewItemCurrent = adapterValuesX.getViewItemCurrent();
            if(viewItemCurrent != null && itemView == viewItemCurrent){
                isScrollPass = true;
            }
        });

        // Starts with an empty list. The saved rows arrive later through taskGetListSave in
        // onResume.
        adapterValuesX = new AdapterValuesXY2(getActivity(), new ArrayList<>(), showFrequency, parentView);
        // Both adapter callbacks post through runOnUiThread and do nothing once getActivity()
        // returns null: a row tap reveals the keypad, and moveTo scrolls the list to the given
        // position.
        adapterValuesX.setListenerMoveLine(new ListenerMoveLine() {
            @Override
            public void clickItem() {
                Activity activity = getActivity();
                if(activity != null){
                    activity.runOnUiThread(() -> showKeyboard());
                }
            }

            @Override
            public void moveTo(int position) {
                Activity activity = getActivity();
                if(activity != null){
                    activity.runOnUiThread(() -> listStatistic.setSelection(position));
                }
            }
        });
        listStatistic.setAdapter(adapterValuesX);

        // The footer carries the clear and add-row buttons. It is inflated against parentView for
        // layout params but not attached, then added as the list footer.
        View footer = LayoutInflater.from(getActivity()).inflate(R.layout.footer_data_statistic, parentView, false);
        ImageView btnCleanData = (ImageView) footer.findViewById(R.id.btn_clean_data);
        btnCleanData.setOnClickListener(this);
        btnCleanData.setImageResource(R.drawable.delete_theme2);
        ImageView btnAddLine = (ImageView) footer.findViewById(R.id.btn_add_line);
        btnAddLine.setOnClickListener(this);
        btnAddLine.setImageResource(resourceBase.addInTable());
        listStatistic.addFooterView(footer);

        // The keypad gets this fragment as its manager, so its keys arrive in touch().
        keyBoardStatistic = new KeyBoardStatistic(getActivity(), this, view);

        ImageView btnBack = (ImageView) view.findViewById(R.id.back_statistic);
        btnBack.setImageResource(resourceBase.backBar());
        btnBack.setOnClickListener(this);

        btnHideKeayboard = (ImageView) view.findViewById(R.id.btn_hide_keyboard);
        setResourceKeyboard();
        btnHideKeayboard.setOnClickListener(this);

        adapterValuesX.notifyDataSetChanged();

        // Each action button takes its background and text color from its own resource pair and
        // shares onClick as listener.
        setupBtn((MyText2) view.findViewById(R.id.btn_calculation_statistic_2_variables), resourceBase.btn1());
        setupBtn((MyText2) view.findViewById(R.id.btn_calculation_regression), resourceBase.btn2());
        setupBtn((MyText2) view.findViewById(R.id.btn_draw_graph_regression), resourceBase.btn3());
        setupBtn((MyText2) view.findViewById(R.id.btn_create_frequency_table), resourceBase.btn4());

        tvTypeCalculate = (MyText2) view.findViewById(R.id.tv_type_calculate);
        tvTypeCalculate.setOnClickListener(this);
        tvTypeCalculate.setTextColor(resourceBase.ofText(context));
        tvTypeCalculate.setBackgroundResource(resourceBase.bgUnitConvert());
        // Shows the first type's name, which matches the default idTypeCalculate set in
        // processCreateView.
        updateTitle(mList.get(0));

        MyText titleFrequencyColumn = (MyText) view.findViewById(R.id.title_frequency_column);
        imgCheckBox = (ImageView) view.findViewById(R.id.cb_frequency_column);
        imgCheckBox.setOnClickListener(this);
        titleFrequencyColumn.setTextColor(resourceBase.getColor5(context));
        // Brings the checkbox icon in line with showFrequency.
        resetChecked();
    }

    /**
     * res[0] is the background drawable and res[1] the text color, so the array needs at least two
     * entries.
     */
    private void setupBtn(MyText2 btn, int[] res){
        btn.setBackgroundResource(res[0]);
        btn.setTextColor(res[1]);
        btn.setOnClickListener(this);
    }

    /**
     * The icon is the only visible state of the checkbox; clickCheckBoxFrequency calls this after
     * each toggle.
     */
    private void resetChecked(){
        if(showFrequency){
            imgCheckBox.setImageResource(R.drawable.ic_checked);
        }else{
            imgCheckBox.setImageResource(R.drawable.ic_uncheck);
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        Activity activity = getActivity();
        if(activity != null){
            // The cast requires the host to be MainActivity. The fragment registers itself and
            // turns on back-press handling, which onPause turns off again.
            MainActivity mainActivity = (MainActivity) activity;
            mainActivity.setmFragBase(this);
            mainActivity.setBackPree(true);
        }

        // Applied here rather than at creation so that the title is set again whenever the screen
        // returns to the foreground.
        setTitle(idTitle);

        // Reloads the saved rows on every resume and hands them to the adapter's updateList.
        taskGetListSave();
    }

    @Override
    public void onPause() {
        Activity activity = getActivity();
        // Turns back-press handling off while the fragment is not in the foreground.
        if(activity != null){
            ((MainActivity) activity).setBackPree(false);
        }
        // Persists the current rows before super.onPause, so the next onResume, or a fresh
        // instance of this screen, restores them.
        saveList(adapterValuesX.getmList());
        super.onPause();
    }

    @Override
    public void touch(int value) {
        // Delete, sign toggle and plain characters receive isScrollPass; the four arrow keys only
        // move the cursor between cells.
        if(value == R.string.del){
            adapterValuesX.clickXoa(isScrollPass);
        }
        else if(value == R.string.up){
            adapterValuesX.clickUp();
        }else if(value == R.string.down){
            adapterValuesX.clickDown();
        }else if(value == R.string.left){
            adapterValuesX.clickLeft();
        }else if(value == R.string.right){
            adapterValuesX.clickRight();
        }else if(value == R.string.cong_tru){
            adapterValuesX.clickCongTru(isScrollPass);
        }else{
            // Any other key id is turned into its label text, and the adapter inserts that text
            // into the current cell.
            String s = getString(value);
            adapterValuesX.clickNut(s, isScrollPass);
        }
        // Clears the flag after whatever key was pressed, so a recycled editing row affects only
        // the key that follows it.
        if(isScrollPass){
            isScrollPass = false;
        }
    }

    @Override
    public void reDrawMath() {

    }

    @Override
    public void onClick(View view) {
        // Routes every click by view id; an id that matches none of the branches is ignored.
        int id = view.getId();
        if(id == R.id.back_statistic){
            super.clickBackPress();
        }else if(id == R.id.btn_hide_keyboard){
            clickHideKeyboard();
        }else if(id == R.id.btn_calculation_statistic_2_variables){
            clickCalculateStatistic();
        }else if(id == R.id.btn_create_frequency_table){
            clickCreateFrequencyTable();
        }else if(id == R.id.btn_calculation_regression){
            taskCalculateRegression();
        }else if(id == R.id.btn_draw_graph_regression){
            taskCalculateDrawGraph();
        }else if(id == R.id.tv_type_calculate){
            clickTypeCalculate();
        }else if(id == R.id.btn_clean_data){
            clickClear();
        }else if(id == R.id.btn_add_line){
            addLine();
        }else if(id == R.id.cb_frequency_column){
            clickCheckBoxFrequency();
        }
    }

    /**
     * Shows the keypad before adding the row, so the new row is edited with the keypad visible.
     * Both steps run on the UI thread.
     */
    private void addLine() {
        Activity activity = getActivity();
        if(activity != null){
            activity.runOnUiThread(() -> {
                showKeyboard();
                adapterValuesX.clickAddLine();
            });
        }
    }


    /**
     * Toggles the frequency column. The flag, header visibility, adapter mode and checkbox icon
     * must all change together.
     */
    private void clickCheckBoxFrequency() {
        showFrequency = !showFrequency;
        // Turning the column off resets every row's frequency to "1" and pushes the list back to
        // the adapter, so hidden values stop weighting the sums.
        if(!showFrequency){
            List<ModelDataXY> list = adapterValuesX.getmList2();
            for(ModelDataXY model : list){
                model.setFrequency("1");
            }
            adapterValuesX.setList(list);

            titleF.setVisibility(View.GONE);
        }else{
            titleF.setVisibility(View.VISIBLE);
        }
        // The adapter learns the new mode only after any reset of the list, so its rows already
        // hold the equal weights.
        adapterValuesX.setShowFrequency(showFrequency);
        resetChecked();
    }


    private void clickTypeCalculate() {
        showDialogSelection();
    }

    /**
     * Opens the type chooser with the current type preselected. On OK, the chosen id becomes
     * idTypeCalculate and its name replaces the button text.
     */
    private void showDialogSelection(){
        FragmentActivity activity = getActivity();
        if(activity != null){
            DialogSelectionTypeCalculate dialogSelectionTypeCalculate =
                    DialogSelectionTypeCalculate.newInstance(mList, idTypeCalculate);
            dialogSelectionTypeCalculate.show(activity.getSupportFragmentManager(), "DialogSelectionTypeCalculate");
            // The listener is attached after show(), and it only stores the id; no calculation
            // runs until a button is pressed.
            dialogSelectionTypeCalculate.setListenerClickOk(value -> {
                idTypeCalculate = value;
                updateTitle(idTypeCalculate);
            });
        }
    }

    /**
     * Uses plain conversion whatever the selected type, so the table always holds raw x, y and
     * frequency. The dialog opens only when at least one point survives conversion; otherwise
     * taskConvertCalculate shows the error.
     */
    private void clickCreateFrequencyTable() {
        taskConvertCalculate(adapterValuesX.getmList(), new RunnableConvertCalculate() {
            @Override
            protected void run(List<XY> list) {
                FragmentActivity activity = getActivity();
                if(activity != null){
                    DialogFTable2Var dialogFTable2Var = DialogFTable2Var.newInstance(list);
                    dialogFTable2Var.show(activity.getSupportFragmentManager(), "DialogFTable2Var");
                }
            }
        });
    }

    /**
     * Asks for confirmation first. Only the first button clears the adapter's rows; the second
     * just dismisses the dialog.
     */
    private void clickClear() {
        FragmentActivity activity = getActivity();
        if(activity != null){
            MyDialog myDialog = new MyDialog(activity);
            myDialog.setTitle(R.string.app_name);
            myDialog.setMessage(R.string.are_you_sure_clear);
            myDialog.setBtn1(R.string.ok);
            myDialog.setBtn2(R.string.cancel);
            myDialog.setClickAction(new MyDialog.ClickActionMyDialog() {
                @Override
                public void clickBtn1() {
                    myDialog.dismiss();
                    adapterValuesX.clearData();
                }

                @Override
                public void clickBtn2() {
                    myDialog.dismiss();
                }

                @Override
                public void clickBtn3() {

                }
            });
            myDialog.show();
        }
    }

    /**
     * Summary statistics always use the raw values, independent of the selected regression type.
     */
    private void clickCalculateStatistic() {
        taskCalculate();
    }

    private List<ModelDataXY> getListSave(){
        // Reads the text that saveList stored; the default is returned when nothing has been saved
        // yet.
        String data = PreferenceApp.getInstance().getString(SAVE_WORK_STATIC_2_VARIABLES, "");
        List<ModelDataXY> list;
        // With nothing saved, the list starts with one blank row keyed by the current time in
        // milliseconds.
        if(data.isEmpty()){
            list = new ArrayList<>();
            list.add(new ModelDataXY(System.currentTimeMillis(), "", ""));
        }
        else{
            Gson gson = new Gson();
            // Gson reads the stored text back as a List<ModelDataXY>, the type saveList wrote.
            list = gson.fromJson(data, new TypeToken<List<ModelDataXY>>(){}.getType());
        }

        // With the frequency column hidden, every loaded row gets frequency "1", so stored
        // frequencies do not weight the results.
        if(!showFrequency){
            for(ModelDataXY model : list){
                model.setFrequency("1");
            }

        }
        return list;
    }

    /**
     * Stores the list's toString() text under the preference key. getListSave parses this text
     * with Gson, so the string form of the list and of ModelDataXY must stay readable as that JSON
     * type.
     */
    private void saveList(List<ModelDataXY> list){
        String data = list.toString();
        PreferenceApp.getInstance().putValue(SAVE_WORK_STATIC_2_VARIABLES, data);
    }

    /**
     * Receives the weighted points produced by convertToCalculate. It is invoked from inside the
     * ChildExecutor task.
     */
    abstract static class RunnableConvertCalculate{
        protected abstract void run(List<XY> list);
    }

    // Solves the 2x2 linear system by Cramer's rule; returns a = x, b = y
    private List<ResultModel> giaiHePt2An(
            BigDecimal a11,
            BigDecimal a12,
            BigDecimal b1,
            BigDecimal a21,
            BigDecimal a22,
            BigDecimal b2
    ){
        List<ResultModel> list = new ArrayList<>();

        // Solves the system a11·a + a12·b = b1, a21·a + a22·b = b2. Regression callers pass (Σf,
        // Σx, Σy, Σx, Σx², Σxy), the normal equations of y = a + bx. Example: points (1,2), (2,4),
        // (3,6) with f = 1 give Σf = 3, Σx = 6, Σy = 12, Σx² = 14, Σxy = 28. Then delta = 42 − 36
        // = 6, deltaX = 168 − 168 = 0 and deltaY = 84 − 72 = 12, so a = 0 and b = 2.
        BigDecimal delta = subtract(nhan(a11, a22), nhan(a21, a12));
        BigDecimal deltaX = subtract(nhan(b1, a22), nhan(b2, a12));
        BigDecimal deltaY = subtract(nhan(a11, b2), nhan(a21, b1));

        // A zero determinant returns a = b = 0 instead of dividing. This happens with a single
        // point or when all x are equal: n points at x = c give n·nc² − (nc)² = 0. The graph path
        // treats all-zero coefficients as an error.
        if(delta.signum() != 0){
            BigDecimal x = chia(deltaX, delta);
            BigDecimal y = chia(deltaY, delta);
            list.add(new ResultModel("a", x));
            list.add(new ResultModel("b", y));
        }else{
            list.add(new ResultModel("a", BigDecimal.ZERO));
            list.add(new ResultModel("b", BigDecimal.ZERO));
        }

        return list;
    }

    // Same as above, then maps the coefficients back from the logarithmic scale for the given regression type
    private List<ResultModel> giaiHePt2An(
            BigDecimal a11,
            BigDecimal a12,
            BigDecimal b1,
            BigDecimal a21,
            BigDecimal a22,
            BigDecimal b2,
            int typeCalculate
    ){
        List<ResultModel> list = new ArrayList<>();

        // Same determinants as the plain overload; only the mapping of the solution afterwards
        // depends on typeCalculate.
        BigDecimal delta = subtract(nhan(a11, a22), nhan(a21, a12));
        BigDecimal deltaX = subtract(nhan(b1, a22), nhan(b2, a12));
        BigDecimal deltaY = subtract(nhan(a11, b2), nhan(a21, b1));

        if(delta.signum() != 0){
            BigDecimal x = chia(deltaX, delta);
            BigDecimal y = chia(deltaY, delta);
            BigDecimal e = Utils4.E;
            // Types 4 and 6 fitted logarithms of y, so the intercept is mapped back as e^a; type 5
            // maps both a and b. Example: a fitted intercept of 0 becomes e^0 = 1. Other types
            // pass through unchanged, and a singular system still returns plain zeros without
            // mapping.
            if(typeCalculate == R.string.statistic_2_var_4 || typeCalculate == R.string.statistic_2_var_6){
                x = BigNumber.pow(e, x);
            }else if(typeCalculate == R.string.statistic_2_var_5){
                x = BigNumber.pow(e, x);
                y = BigNumber.pow(e, y);
            }
            list.add(new ResultModel("a", x));
            list.add(new ResultModel("b", y));
        }else{
            list.add(new ResultModel("a", BigDecimal.ZERO));
            list.add(new ResultModel("b", BigDecimal.ZERO));
        }

        return list;
    }

    // Solves the 3x3 linear system by Cramer's rule; returns a, b, c
    public static List<ResultModel> giaiHePt3An(
            BigDecimal a11,
            BigDecimal a12,
            BigDecimal a13,
            BigDecimal b1,
            BigDecimal a21,
            BigDecimal a22,
            BigDecimal a23,
            BigDecimal b2,
            BigDecimal a31,
            BigDecimal a32,
            BigDecimal a33,
            BigDecimal b3){
        List<ResultModel> list = new ArrayList<>();
        // The determinants use the rule of Sarrus, and deltaX, deltaY and deltaZ replace the
        // first, second and third columns with (b1, b2, b3). Quadratic callers pass rows (Σf, Σx,
        // Σx², Σy), (Σx, Σx², Σx³, Σxy) and (Σx², Σx³, Σx⁴, Σx²y), the normal equations of y = a +
        // bx + cx².
        BigDecimal delta = subtract(add(nhan(a11, a22, a33), nhan(a12, a23, a31), nhan(a21, a32, a13)), add(nhan(a13, a22, a31), nhan(a12, a21, a33), nhan(a11, a32, a23)));
        BigDecimal deltaX = subtract(add(nhan(b1, a22, a33), nhan(a12, a23, b3), nhan(b2, a32, a13)), add(nhan(a13, a22, b3), nhan(a12, b2, a33), nhan(a23, a32, b1)));
        BigDecimal deltaY = subtract(add(nhan(a11, b2, a33), nhan(b1, a23, a31), nhan(a21, b3, a13)),  add(nhan(a13, b2, a31), nhan(b1, a21, a33), nhan(a23, b3, a11)));
        BigDecimal deltaZ = subtract(add(nhan(a11, a22, b3), nhan(a12, b2, a31), nhan(a21, a32, b1)), add(nhan(b1, a22, a31), nhan(a12, a21, b3), nhan(b2, a32, a11)));
        // A singular system, for example with positive frequencies and only two distinct x values,
        // yields a = b = c = 0 rather than a division by zero.
        if(delta.signum() != 0){
            BigDecimal x = chia(deltaX, delta);
            BigDecimal y = chia(deltaY, delta);
            BigDecimal z = chia(deltaZ, delta);
            list.add(new ResultModel("a", x));
            list.add(new ResultModel("b", y));
            list.add(new ResultModel("c", z));
        }else{
            list.add(new ResultModel("a", BigDecimal.ZERO));
            list.add(new ResultModel("b", BigDecimal.ZERO));
            list.add(new ResultModel("c", BigDecimal.ZERO));
        }

        return list;
    }

    private void getList() {
        // Cleared first, so a repeated call does not duplicate entries. The order fixes both the
        // dialog's list and the default shown by init, which uses index 0.
        mList.clear();

        mList.add(R.string.statistic_2_var_1);
        mList.add(R.string.statistic_2_var_2);
        mList.add(R.string.statistic_2_var_3);
        mList.add(R.string.statistic_2_var_4);
        mList.add(R.string.statistic_2_var_5);
        mList.add(R.string.statistic_2_var_6);
        mList.add(R.string.statistic_2_var_7);

    }

    /**
     * The parameter shadows the idTitle field; it is a type id, not the screen title. The text
     * change is posted to the UI thread because dialog callbacks call it too.
     */
    private void updateTitle(int idTitle){
        Activity activity = getActivity();
        if(activity != null){
            activity.runOnUiThread(() -> tvTypeCalculate.setText(idTitle));
        }
    }

    private String calculateMain(List<XY> list) throws MyException {
        // n counts points after conversion. Rows with zero frequency were already dropped, so n
        // can be smaller than the number of table rows.
        int n = list.size();
        BigDecimal min_x = BigDecimal.ZERO;
        BigDecimal max_x = BigDecimal.ZERO;
        BigDecimal min_y = BigDecimal.ZERO;
        BigDecimal max_y = BigDecimal.ZERO;
        BigDecimal x_tb;
        BigDecimal y_tb;

        BigDecimal sum_f = BigDecimal.ZERO;

        BigDecimal sum_x = BigDecimal.ZERO;
        BigDecimal sum_y = BigDecimal.ZERO;

        BigDecimal sum_x_mu = BigDecimal.ZERO;
        BigDecimal sum_y_mu = BigDecimal.ZERO;

        BigDecimal sum_xy = BigDecimal.ZERO;

        BigDecimal sum_x_mu_3 = BigDecimal.ZERO;
        BigDecimal sum_x_mu2_y = BigDecimal.ZERO;

        BigDecimal sum_x_mu_4 = BigDecimal.ZERO;

        // Seeds min and max from the first point. Starting from zero would report min_x = 0 for
        // data that are all positive, such as 3, 5, 7.
        if(n > 0){
            XY xy = get(list, 1);
            min_x = xy.getX();
            max_x = xy.getX();

            min_y = xy.getY();
            max_y = xy.getY();
        }

        // One pass accumulates every frequency-weighted sum: Σfx, Σfy, Σf, Σfx², Σfy², Σfxy, Σfx³,
        // Σfx²y and Σfx⁴.
        for(XY xy : list){
            BigDecimal x = xy.getX();
            BigDecimal y = xy.getY();
            if(x.compareTo(max_x) > 0){
                max_x = x;
            }

            if(x.compareTo(min_x) < 0){
                min_x = x;
            }

            if(y.compareTo(max_y) > 0){
                max_y = y;
            }

            if(y.compareTo(min_y) < 0){
                min_y = y;
            }

            BigDecimal f = xy.getF();
            sum_x = add(sum_x, nhan(x, f));
            sum_y = add(sum_y, nhan(y, f));

            sum_f = add(sum_f, xy.getF());

            sum_x_mu = add(sum_x_mu, nhan(f, x, x));
            sum_y_mu = add(sum_y_mu, nhan(f, y, y));
            sum_xy = add(sum_xy, nhan(f,  x, y));

            sum_x_mu_3 = add(sum_x_mu_3, nhan(f, x, x, x));
            sum_x_mu2_y = add(sum_x_mu2_y, nhan(f, x, x, y));
            sum_x_mu_4 = add(sum_x_mu_4, nhan(f, x, x, x, x));
        }

        // A zero total frequency has no mean. The method returns an empty string, which
        // taskCalculate hands on to the result screen as it is.
        if(sum_f.signum() == 0){
            return "";
        }

        x_tb = chia(sum_x, sum_f);

        y_tb = chia(sum_y, sum_f);

        // The second pass needs the means from the first pass, so it cannot be folded into the
        // loop above.
        BigDecimal sum_x_minus_x_tb_2 = BigDecimal.ZERO;
        BigDecimal sum_y_minus_y_tb_2 = BigDecimal.ZERO;
        BigDecimal x_minus;
        BigDecimal y_minus;

        for(XY m : list){
            BigDecimal x = m.getX();
            BigDecimal y = m.getY();
            BigDecimal f = m.getF();

            x_minus = subtract(x, x_tb);
            y_minus = subtract(y, y_tb);

            sum_x_minus_x_tb_2 = add(sum_x_minus_x_tb_2, nhan(f, x_minus, x_minus));

            sum_y_minus_y_tb_2 = add(sum_y_minus_y_tb_2, nhan(f, y_minus, y_minus));
        }

        // Population variance is Σf(x − x̄)² / Σf. Example: x = 1, 2, 3 with f = 1 gives x̄ = 2
        // and Σ(x − 2)² = 2, so variance = 2/3 and standard deviation ≈ 0.816.
        BigDecimal phuong_sai_tong_the = chia(sum_x_minus_x_tb_2, sum_f);
        BigDecimal phuong_sai_tong_the_y = chia(sum_y_minus_y_tb_2, sum_f);

        BigDecimal do_lech_chuan = calculCan(phuong_sai_tong_the, 2);
        BigDecimal do_lech_chuan_y = calculCan(phuong_sai_tong_the_y, 2);


        BigDecimal phuong_sai_mau_hc = BigDecimal.ZERO;
        BigDecimal do_lech_chuan_cua_mau = BigDecimal.ZERO;
        BigDecimal phuong_sai_mau_hc_y = BigDecimal.ZERO;
        BigDecimal do_lech_chuan_cua_mau_y = BigDecimal.ZERO;
        // Sample variance divides by Σf − 1 and is computed only when there is more than one
        // point; otherwise it stays 0. For the same data, 2 / (3 − 1) = 1, so the sample standard
        // deviation is 1.
        if(list.size() > 1){
            phuong_sai_mau_hc = chia(sum_x_minus_x_tb_2, subtract(sum_f, 1));
            phuong_sai_mau_hc_y = chia(sum_y_minus_y_tb_2, subtract(sum_f, 1));
            do_lech_chuan_cua_mau = calculCan(phuong_sai_mau_hc, 2);
            do_lech_chuan_cua_mau_y = calculCan(phuong_sai_mau_hc_y, 2);
        }

        List<ResultModel> resultModels = new ArrayList<>();

        resultModels.add(new ResultModel(getString(R.string.sum_f), sum_f));

        resultModels.add(new ResultModel(getString(R.string.min_x), min_x));
        resultModels.add(new ResultModel(getString(R.string.max_x), max_x));
        resultModels.add(new ResultModel(getString(R.string.x_tb), x_tb));
        resultModels.add(new ResultModel(getString(R.string.tong_x), sum_x));
        resultModels.add(new ResultModel(getString(R.string.tong_x_mu), sum_x_mu));

        resultModels.add(new ResultModel(getString(R.string.phuong_sai_tong_the), phuong_sai_tong_the));
        resultModels.add(new ResultModel(getString(R.string.do_lech_chuan), do_lech_chuan));
        resultModels.add(new ResultModel(getString(R.string.phuong_sai_mau_hieu_chinh), phuong_sai_mau_hc));
        resultModels.add(new ResultModel(getString(R.string.do_lech_chuan_cua_mau), do_lech_chuan_cua_mau));


        resultModels.add(new ResultModel(getString(R.string.min_y), min_y));
        resultModels.add(new ResultModel(getString(R.string.max_y), max_y));
        resultModels.add(new ResultModel(getString(R.string.y_tb), y_tb));
        resultModels.add(new ResultModel(getString(R.string.tong_y), sum_y));
        resultModels.add(new ResultModel(getString(R.string.tong_y_mu), sum_y_mu));

        resultModels.add(new ResultModel(getString(R.string.phuong_sai_tong_the_y), phuong_sai_tong_the_y));
        resultModels.add(new ResultModel(getString(R.string.do_lech_chuan_y), do_lech_chuan_y));
        resultModels.add(new ResultModel(getString(R.string.phuong_sai_mau_hieu_chinh_y), phuong_sai_mau_hc_y));
        resultModels.add(new ResultModel(getString(R.string.do_lech_chuan_cua_mau_y), do_lech_chuan_cua_mau_y));


        resultModels.add(new ResultModel(getString(R.string.tong_xy), sum_xy));
        resultModels.add(new ResultModel(getString(R.string.tong_x_cubic), sum_x_mu_3));
        resultModels.add(new ResultModel(getString(R.string.tong_x_binh_y), sum_x_mu2_y));
        resultModels.add(new ResultModel(getString(R.string.tong_x_mu_4), sum_x_mu_4));

        String result = "";

        // Each entry becomes a fixed separator prefix, the label, " = " and the myFormat value.
        // Entries are concatenated in the order added: total frequency, the x block, the y block,
        // then the cross and higher-power sums.
        for(ResultModel m :resultModels){
            result += "\u2a5a\u2a5a\u2219 "
                    + m.getDescription()
                    + " = "
                    + myFormat(m.getValue());
        }

        return result;
    }

    public static FragTwoValueStatistic newInstance(int titleId){
        // Besides the title id, the bundle carries the keypad's TYPE_PHUONG_TRINH id under
        // "key_type".
        FragTwoValueStatistic fragment = new FragTwoValueStatistic();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TITLE, titleId);
        bundle.putInt("key_type", TYPE_PHUONG_TRINH.KEYBOARD.get_id());
        fragment.setArguments(bundle);
        return fragment;
    }

    ///////////////////////////////////////////////////////
    /////////////// convert ////////////////////
    /////////////////////////////////////////////
    private List<XY> convertToCalculate(List<ModelDataXY> list) throws MyExceptionState {
        // The x and y of each row go through UtilsStatistic.getKetQua, and its frequency through
        // getF. Rows whose frequency evaluates to zero are dropped, so they add nothing to any
        // sum.
        List<XY> xyList = new ArrayList<>();
        int siz = list.size();
        for(int i = 0;i < siz; i++){
            ModelDataXY model = list.get(i);
            XY a;
            try{
                BigDecimal x = UtilsStatistic.getKetQua(model.getValueX());
                BigDecimal y = UtilsStatistic.getKetQua(model.getValueY());
                BigDecimal f = UtilsStatistic.getF(model.getFrequency());

                if(f.signum() != 0){
                    a = new XY(x, y, f);
                    xyList.add(a);
                }
            }
            catch (Exception ignored){
                // Any exception on any row aborts the whole conversion with MyExceptionState, so
                // one unreadable cell fails the calculation instead of being skipped.
                throw new MyExceptionState("Have Error convertToCalculate");
            }
        }
        return xyList;
    }

    private List<XY> convertToCalculateLn(List<ModelDataXY> list) throws MyExceptionState {
        List<XY> xyList = new ArrayList<>();
        int siz = list.size();
        for(int i = 0;i < siz; i++){
            ModelDataXY model = list.get(i);
            XY a;
            try{
                // Takes BigNumber.log of both x and y. Types 6 (and, through the other converters,
                // 3, 4 and 5) fit a line on these logarithms.
                BigDecimal x = BigNumber.log(UtilsStatistic.getKetQua(model.getValueX()));
                BigDecimal y = BigNumber.log(UtilsStatistic.getKetQua(model.getValueY()));
                BigDecimal f = UtilsStatistic.getF(model.getFrequency());

                if(f.signum() != 0){
                    a = new XY(x, y, f);
                    xyList.add(a);
                }
            }
            catch (Exception ignored){
                // A failure in parsing or in the logarithm on any row aborts the whole conversion,
                // as in convertToCalculate.
                throw new MyExceptionState("error convertToCalculateLn");
            }
        }
        return xyList;
    }

    private List<XY> convertToCalculateLnX(List<ModelDataXY> list) throws MyExceptionState {
        List<XY> xyList = new ArrayList<>();
        int siz = list.size();
        for(int i = 0;i < siz; i++){
            ModelDataXY model = list.get(i);
            XY a;
            try{
                // Only x is replaced by its logarithm, for the y = a + b·log x model of type 3.
                BigDecimal x = BigNumber.log(UtilsStatistic.getKetQua(model.getValueX()));
                BigDecimal y = UtilsStatistic.getKetQua(model.getValueY());
                BigDecimal f = UtilsStatistic.getF(model.getFrequency());

                if(f.signum() != 0){
                    a = new XY(x, y, f);
                    xyList.add(a);
                }
            }
            catch (Exception ignored){
                throw new MyExceptionState("convertToCalculateLnX");
            }
        }
        return xyList;
    }

    private List<XY> convertToCalculateLnY(List<ModelDataXY> list) throws MyExceptionState {
        List<XY> xyList = new ArrayList<>();
        int siz = list.size();
        for(int i = 0;i < siz; i++){
            ModelDataXY model = list.get(i);
            XY a;
            try{
                BigDecimal x = UtilsStatistic.getKetQua(model.getValueX());
                // Only y is replaced by its logarithm. Types 4 and 5 share this converter and
                // differ only in how giaiHePt2An maps the coefficients back.
                BigDecimal y = BigNumber.log(UtilsStatistic.getKetQua(model.getValueY()));
                BigDecimal f = UtilsStatistic.getF(model.getFrequency());

                if(f.signum() != 0){
                    a = new XY(x, y, f);
                    xyList.add(a);
                }
            }
            catch (Exception ignored){
                throw new MyExceptionState("error convertToCalculateLnY");
            }
        }
        return xyList;
    }

    private List<XY> convertToCalculateX7(List<ModelDataXY> list) throws MyExceptionState {
        List<XY> xyList = new ArrayList<>();
        int siz = list.size();
        for(int i = 0;i < siz; i++){
            ModelDataXY model = list.get(i);
            XY a;
            try{
                // x is replaced by 1/x, so type 7 fits y = a + b/x as a straight line in the
                // reciprocal.
                BigDecimal x = BigNumber.chia(BigDecimal.ONE, UtilsStatistic.getKetQua(model.getValueX()));
                BigDecimal y = UtilsStatistic.getKetQua(model.getValueY());
                BigDecimal f = UtilsStatistic.getF(model.getFrequency());

                if(f.signum() != 0){
                    a = new XY(x, y, f);
                    xyList.add(a);
                }
            }
            catch (Exception ignored){
                throw new MyExceptionState("error convertToCalculateX7");
            }
        }
        return xyList;
    }

    ///////////////////////////////////////////////////////
    /////////////// task ////////////////////
    /////////////////////////////////////////////

    private void taskGetListSave(){
        // Once loaded, the rows replace the adapter's data and the list scrolls to the last row,
        // on the UI thread and only while the fragment is attached.
        taskGetListSave(new RunnableGetListSave() {
            @Override
            protected void run(List<ModelDataXY> list) {
                Activity activity = getActivity();
                if(activity != null){
                    activity.runOnUiThread(() -> {
                        adapterValuesX.updateList(list);
                        listStatistic.setSelection(list.size() - 1);
                    });
                }
            }
        });
    }

    private void taskGetListSave(RunnableGetListSave runnableGetListSave){
        // Reading and parsing preferences happens inside the ChildExecutor task, and the callback
        // runs in that same task. The lambda returns null only because the task interface expects
        // a value.
        ChildExecutor.getInstance().execute(() -> {
            List<ModelDataXY> list = getListSave();
            runnableGetListSave.run(list);
            return null;
        });
    }


    /**
     * Receives a formatted result string. It is invoked from inside the ChildExecutor task.
     */
    abstract static class RunnableCalculateResult{
        protected abstract void run(String result);
    }

    private void taskCalculate(){
        // Opens ActivityResultStatic with the statistic_a_variable title and the text built by
        // calculateMain.
        taskCalculate(adapterValuesX.getmList(), new RunnableCalculateResult() {
            @Override
            protected void run(String result) {
                Activity activity = getActivity();
                if(activity != null){
                    activity.runOnUiThread(() -> {
                        Intent intent = new Intent(activity, ActivityResultStatic.class);
                        intent.putExtra("arg_title", getString(R.string.statistic_a_variable));
                        intent.putExtra("arg_result", result);
                        startActivity(intent);
                    });
                }
            }
        });
    }

    private void taskCalculate(List<ModelDataXY> list, RunnableCalculateResult runnableCalculateResult){
        ChildExecutor.getInstance().execute(() -> {
            try {
                // Raw conversion, then calculateMain. No usable point, or any exception during
                // conversion or calculation, leads to showError instead of the callback.
                List<XY> xyList = convertToCalculate(list);
                if(xyList.size() > 0){
                    String result = calculateMain(xyList);
                    runnableCalculateResult.run(result);
                }else{
                    showError();
                }
            }catch (Exception e){
                showError();
            }

            return null;
        });
    }

    private void taskConvertCalculate(List<ModelDataXY> list, RunnableConvertCalculate runnableConvertCalculate){
        ChildExecutor.getInstance().execute(() -> {
            List<XY> xyList;
            try {
                // A conversion failure becomes an empty list, so it takes the same showError path
                // as a table without usable points.
                xyList = convertToCalculate(list);
            }catch (Exception e){
                xyList = new ArrayList<>();
            }
            if(xyList.size() > 0){
                runnableConvertCalculate.run(xyList);
            }else{
                showError();
            }
            return null;
        });
    }

    private void taskCalculateRegression(){
        taskCalculateRegression(adapterValuesX.getmList(), new RunnableCalculateResult() {
            @Override
            protected void run(String result) {
                // An empty string is how every calculateRegression method reports failure, so it
                // becomes showError; otherwise the result screen opens with the text.
                if(result == null || result.length() <= 0){
                    showError();
                }
                else{
                    Activity activity = getActivity();
                    if(activity != null){
                        activity.runOnUiThread(() -> {
                            Intent intent = new Intent(activity, ActivityResultStatic.class);
                            intent.putExtra("arg_title", getString(R.string.statistic_a_variable));
                            intent.putExtra("arg_result", result);
                            startActivity(intent);
                        });
                    }
                }
            }
        });
    }

    private void taskCalculateRegression(List<ModelDataXY> list, RunnableCalculateResult runnableCalculateResult){
        ChildExecutor.getInstance().execute(() -> {
            String result = "";
            // Reads idTypeCalculate when the task runs, not when the button was pressed. If no
            // type id matches, result stays "" and the callback reports an error.
            if(idTypeCalculate == R.string.statistic_2_var_1){
                result = calculateRegression1(list);
            }else if(idTypeCalculate == R.string.statistic_2_var_2){
                result = calculateRegression2(list);
            }else if(idTypeCalculate == R.string.statistic_2_var_3){
                result = calculateRegression3(list);
            }else if(idTypeCalculate == R.string.statistic_2_var_4){
                result = calculateRegression4(list);
            }else if(idTypeCalculate == R.string.statistic_2_var_5){
                result = calculateRegression5(list);
            }else if(idTypeCalculate == R.string.statistic_2_var_6){
                result = calculateRegression6(list);
            }else if(idTypeCalculate == R.string.statistic_2_var_7){
                result = calculateRegression7(list);
            }
            runnableCalculateResult.run(result);
            return null;
        });
    }

    ////////////////////////////////////////////////////////////
    /////////////////////////// calculate
    //////////////////////////////////////////

    // index is 1-based
    private XY get(List<XY> list, int index){
        // The index is 1-based: get(list, 1) returns the first element.
        return list.get(index - 1);
    }

    private String convertListToString(List<ResultModel> resultModels){
        // Each entry becomes "description : value" followed by a separator character. An empty
        // list yields "", which callers read as failure.
        String result = "";
        for(ResultModel m: resultModels){
            result += m.getDescription()
                    + " : " + myFormat(m.getValue()) + "\u2a5a";
        }
        return result;
    }

    /**
     * Carries the coefficients a, b and c to the graph. Only the quadratic type fills c; the other
     * types leave it at zero.
     */
    abstract static class RunnableCalculateDrawGraph{
        protected abstract void run(BigDecimal a, BigDecimal b, BigDecimal c);
    }

    private void taskCalculateDrawGraph(){
        // Saves the rows before the graph is computed, so they survive leaving this screen for the
        // graph.
        List<ModelDataXY> list = adapterValuesX.getmList();
        saveList(list);
        taskCalculateDrawGraph(list, new RunnableCalculateDrawGraph() {
            @Override
            protected void run(BigDecimal a, BigDecimal b, BigDecimal c) {
                Activity activity = getActivity();
                if(activity != null){
                    activity.runOnUiThread(() -> {
                        // Null coefficients mean conversion failed or no point survived. All-zero
                        // coefficients come from a singular system or from a caught
                        // MyExceptionState. Both cases show an error instead of drawing.
                        if((a == null || b == null || c == null)
                        || (a.signum() == 0 && b.signum() == 0 && c.signum() == 0)
                        ){
                            showError();
                            return;
                        }
                        ((MainActivity) activity).clickDrawGraphRegression(idTypeCalculate, a, b, c);

                    });
                }
            }
        });
    }

    private void taskCalculateDrawGraph(List<ModelDataXY> list,
                                        RunnableCalculateDrawGraph runnableCalculateDrawGraph){
        ChildExecutor.getInstance().execute(() -> {

            // Types 1 and 2 catch MyExceptionState here because their calculators let it escape.
            // The catch turns it into all-zero coefficients, which the UI callback rejects.
            if(idTypeCalculate == R.string.statistic_2_var_1){
                try {
                    BigDecimal[] outputs = calculateDrawGraph1(list);
                    runnableCalculateDrawGraph.run(outputs[0], outputs[1], outputs[2]);
                } catch (MyExceptionState e) {
                    runnableCalculateDrawGraph.run(BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO);
                }
            }
            else if(idTypeCalculate == R.string.statistic_2_var_2){
                try {
                    BigDecimal[] outputs = calculateDrawGraph2(list);
                    runnableCalculateDrawGraph.run(outputs[0], outputs[1], outputs[2]);
                } catch (MyExceptionState e) {
                    runnableCalculateDrawGraph.run(BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO);
                }
            }
            else if(idTypeCalculate == R.string.statistic_2_var_3){
                // Types 3 to 7 catch failures inside their calculators and return null entries
                // instead, so no try block is needed here.
                BigDecimal[] outputs = calculateDrawGraph3(list);
                runnableCalculateDrawGraph.run(outputs[0], outputs[1], outputs[2]);
            }
            else if(idTypeCalculate == R.string.statistic_2_var_4){
                BigDecimal[] outputs = calculateDrawGraph4(list);
                runnableCalculateDrawGraph.run(outputs[0], outputs[1], outputs[2]);
            }
            else if(idTypeCalculate == R.string.statistic_2_var_5){
                BigDecimal[] outputs = calculateDrawGraph5(list);
                runnableCalculateDrawGraph.run(outputs[0], outputs[1], outputs[2]);
            }
            else if(idTypeCalculate == R.string.statistic_2_var_6){
                BigDecimal[] outputs = calculateDrawGraph6(list);
                runnableCalculateDrawGraph.run(outputs[0], outputs[1], outputs[2]);
            }
            else if(idTypeCalculate == R.string.statistic_2_var_7){
                BigDecimal[] outputs = calculateDrawGraph7(list);
                runnableCalculateDrawGraph.run(outputs[0], outputs[1], outputs[2]);
            }

            return null;
        });
    }

    private String calculateRegression1(List<ModelDataXY> list) {
        try {
            List<XY> xyList = convertToCalculate(list);

            // An empty point list returns "" and the caller shows an error.
            if(xyList.size() == 0){
                return "";
            }

            // n is the number of converted points, not the total frequency. The gate on r below
            // depends on it.
            int n = xyList.size();

            BigDecimal sum_x = BigDecimal.ZERO;
            BigDecimal sum_y = BigDecimal.ZERO;
            BigDecimal sum_f = BigDecimal.ZERO;
            BigDecimal sum_x_mu = BigDecimal.ZERO;
            BigDecimal sum_xy = BigDecimal.ZERO;

            for(XY xy : xyList){
                BigDecimal x = xy.getX();
                BigDecimal y = xy.getY();
                BigDecimal f = xy.getF();
                sum_x = add(sum_x, nhan(x, f));
                sum_y = add(sum_y, nhan(y, f));
                sum_f = add(sum_f, f);

                sum_x_mu = add(sum_x_mu, nhan(f, x, x));
                sum_xy = add(sum_xy, nhan(f,  x, y));
            }

            // Reached only if the frequencies cancel to zero; the means below would otherwise
            // divide by zero.
            if(sum_f.signum() == 0){
                return "";
            }

            BigDecimal x_tb = chia(sum_x, sum_f);

            BigDecimal y_tb = chia(sum_y, sum_f);

            BigDecimal sum_x_minus_x_tb_2 = BigDecimal.ZERO;
            BigDecimal sum_y_minus_y_tb_2 = BigDecimal.ZERO;
            BigDecimal x_minuse_xtb;
            BigDecimal y_minuse_ytb;

            for(XY m : xyList){
                BigDecimal x = m.getX();
                BigDecimal y = m.getY();
                BigDecimal f = m.getF();
                x_minuse_xtb = subtract(x, x_tb);
                y_minuse_ytb = subtract(y, y_tb);

                sum_x_minus_x_tb_2 = add(sum_x_minus_x_tb_2, nhan(f, x_minuse_xtb, x_minuse_xtb));
                sum_y_minus_y_tb_2 = add(sum_y_minus_y_tb_2, nhan(f, y_minuse_ytb, y_minuse_ytb));
            }

            // Linear fit y = a + bx from the weighted normal equations; see giaiHePt2An for a
            // worked example.
            List<ResultModel> resultModels = giaiHePt2An(sum_f, sum_x, sum_y,
                    sum_x, sum_x_mu, sum_xy);

            // r is added only when there is more than one point and y varies; otherwise the output
            // lists just a and b.
            if(n > 1 && sum_y_minus_y_tb_2.signum() != 0){
                BigDecimal phuong_sai_mau_hc;
                BigDecimal phuong_sai_mau_hc_y;
                BigDecimal do_lech_chuan_cua_mau;
                BigDecimal do_lech_chuan_cua_mau_y;
                BigDecimal r;

                phuong_sai_mau_hc = chia(sum_x_minus_x_tb_2, subtract(sum_f, 1));
                phuong_sai_mau_hc_y = chia(sum_y_minus_y_tb_2, subtract(sum_f, 1));
                do_lech_chuan_cua_mau = calculCan(phuong_sai_mau_hc, 2);
                do_lech_chuan_cua_mau_y = calculCan(phuong_sai_mau_hc_y, 2);

                // r is the sample covariance (Σxy − ΣxΣy/Σf)/(Σf − 1) divided by s_x·s_y. For
                // (1,2), (2,4), (3,6): (28 − 24)/2 = 2, s_x = 1 and s_y = 2, so r = 1.
                r =  chia(chia(subtract(sum_xy, chia(nhan(sum_x, sum_y), sum_f)),
                        subtract(sum_f, 1)),
                        nhan(do_lech_chuan_cua_mau, do_lech_chuan_cua_mau_y));

                resultModels.add(new ResultModel("r", r));
            }

            return convertListToString(resultModels);

        }
        catch (Exception e){
            // Any failure, including a conversion error, yields "", which the caller shows as an
            // error.
            return "";
        }
    }

    private String calculateRegression2(List<ModelDataXY> list) {
        try {
            List<XY> xyList = convertToCalculate(list);

            // An empty point list returns "". There is no zero-frequency check; a singular system
            // shows up as a = b = c = 0.
            if(xyList.size() == 0){
                return "";
            }

            BigDecimal sum_x = BigDecimal.ZERO;
            BigDecimal sum_y = BigDecimal.ZERO;
            BigDecimal sum_f = BigDecimal.ZERO;

            BigDecimal sum_x_mu = BigDecimal.ZERO;
            BigDecimal sum_xy = BigDecimal.ZERO;

            BigDecimal sum_x_mu_3 = BigDecimal.ZERO;
            BigDecimal sum_x_mu2_y = BigDecimal.ZERO;
            BigDecimal sum_x_mu_4 = BigDecimal.ZERO;

            for(XY xy : xyList){
                BigDecimal x = xy.getX();
                BigDecimal y = xy.getY();
                BigDecimal f = xy.getF();
                sum_x = add(sum_x, nhan(x, f));
                sum_y = add(sum_y, nhan(y, f));

                sum_f = add(sum_f, f);

                sum_x_mu = add(sum_x_mu, nhan(f, x, x));
                sum_xy = add(sum_xy, nhan(f, x, y));

                sum_x_mu_3 = add(sum_x_mu_3, nhan(f, x, x, x));
                sum_x_mu2_y = add(sum_x_mu2_y, nhan(f, x, x, y));
                sum_x_mu_4 = add(sum_x_mu_4, nhan(f, x, x, x, x));
            }

            // Quadratic fit y = a + bx + cx². The arguments are the three normal-equation rows
            // laid out in giaiHePt3An's order; the output lists a, b and c with no r.
            List<ResultModel> line = giaiHePt3An(sum_f, sum_x, sum_x_mu,
                    sum_y, sum_x, sum_x_mu,
                    sum_x_mu_3, sum_xy, sum_x_mu,
                    sum_x_mu_3, sum_x_mu_4, sum_x_mu2_y);

            return convertListToString(line);

        }
        catch (Exception e){
            return "";
        }
    }

    private String calculateRegression3(List<ModelDataXY> list) {
        try {
            // Fits y = a + b·log x on the transformed points. An empty list needs no separate
            // check, because its zero total frequency returns "" below.
            List<XY> xyList = convertToCalculateLnX(list);

            int n = xyList.size();
            BigDecimal sum_x = BigDecimal.ZERO;
            BigDecimal sum_y = BigDecimal.ZERO;
            BigDecimal sum_f = BigDecimal.ZERO;
            BigDecimal sum_x_mNHAN = BigDecimal.ZERO;
            BigDecimal sum_xNHANy = BigDecimal.ZERO;

            for(XY xy : xyList){
                BigDecimal x = xy.getX();
                BigDecimal y = xy.getY();
                BigDecimal f = xy.getF();
                sum_x = add(sum_x, nhan(x, f));
                sum_y = add(sum_y, nhan(y, f));
                sum_f = add(sum_f, f);

                sum_x_mNHAN = add(sum_x_mNHAN, nhan(f, x, x));
                sum_xNHANy = add(sum_xNHANy, nhan(f,  x, y));
            }

            if(sum_f.signum() == 0){
                return "";
            }

            BigDecimal x_tb = chia(sum_x, sum_f);

            BigDecimal y_tb = chia(sum_y, sum_f);

            BigDecimal sum_x_minus_x_tb_2 = BigDecimal.ZERO;
            BigDecimal sum_y_minus_y_tb_2 = BigDecimal.ZERO;
            BigDecimal x_minuse_xtb;
            BigDecimal y_minuse_ytb;

            for(XY m : xyList){
                BigDecimal x = m.getX();
                BigDecimal y = m.getY();
                BigDecimal f = m.getF();
                x_minuse_xtb = subtract(x, x_tb);
                y_minuse_ytb = subtract(y, y_tb);

                sum_x_minus_x_tb_2 = add(sum_x_minus_x_tb_2, nhan(f, x_minuse_xtb, x_minuse_xtb));
                sum_y_minus_y_tb_2 = add(sum_y_minus_y_tb_2, nhan(f, y_minuse_ytb, y_minuse_ytb));
            }

            // The coefficients come from the transformed data as they are, since only types 4 to 6
            // are mapped back.
            List<ResultModel> resultModels = giaiHePt2An(sum_f, sum_x, sum_y,
                    sum_x, sum_x_mNHAN, sum_xNHANy);

            if(n > 1 && sum_y_minus_y_tb_2.signum() != 0){
                BigDecimal phuong_sai_mau_hc;
                BigDecimal phuong_sai_mau_hc_y;
                BigDecimal do_lech_chuan_cua_mau;
                BigDecimal do_lech_chuan_cua_mau_y;
                BigDecimal r;
                phuong_sai_mau_hc = chia(sum_x_minus_x_tb_2, subtract(sum_f, BigDecimal.ONE));
                phuong_sai_mau_hc_y = chia(sum_y_minus_y_tb_2, subtract(sum_f, BigDecimal.ONE));
                do_lech_chuan_cua_mau = calculCan(phuong_sai_mau_hc, 2);
                do_lech_chuan_cua_mau_y = calculCan(phuong_sai_mau_hc_y, 2);

                r =  chia(chia(subtract(sum_xNHANy, chia(nhan(sum_x, sum_y), sum_f)),
                        subtract(sum_f, BigDecimal.ONE)),
                        nhan(do_lech_chuan_cua_mau, do_lech_chuan_cua_mau_y));
                resultModels.add(new ResultModel("r", r));
            }

            return convertListToString(resultModels);
        } catch (Exception e) {
            // Failures produce the text of an empty list, which is "", so the caller shows an
            // error.
            List<ResultModel> resultModels = new ArrayList<>();
            return convertListToString(resultModels);
        }
    }

    private String calculateRegression4(List<ModelDataXY> list) {
        try {
            // Fits log y = A + Bx. The type-aware solver below returns a = e^A and b = B,
            // describing y = a·e^(bx).
            List<XY> xyList = convertToCalculateLnY(list);

            int n= xyList.size();
            BigDecimal sum_x = BigDecimal.ZERO;
            BigDecimal sum_y = BigDecimal.ZERO;
            BigDecimal sum_f = BigDecimal.ZERO;
            BigDecimal sum_x_mNHAN = BigDecimal.ZERO;
            BigDecimal sum_xNHANy = BigDecimal.ZERO;

            for(XY xy : xyList){
                BigDecimal x = xy.getX();
                BigDecimal y = xy.getY();
                BigDecimal f = xy.getF();

                sum_x = add(sum_x, nhan(x, f));
                sum_y = add(sum_y, nhan(y, f));
                sum_f = add(sum_f, f);

                sum_x_mNHAN = add(sum_x_mNHAN, nhan(f, x, x));
                sum_xNHANy = add(sum_xNHANy, nhan(f,  x, y));
            }

            if(sum_f.signum() == 0){
                return "";
            }

            BigDecimal x_tb = chia(sum_x, sum_f);

            BigDecimal y_tb = chia(sum_y, sum_f);

            BigDecimal sum_x_minus_x_tb_2 = BigDecimal.ZERO;
            BigDecimal sum_y_minus_y_tb_2 = BigDecimal.ZERO;
            BigDecimal x_minuse_xtb;
            BigDecimal y_minuse_ytb;

            for(XY m : xyList){
                BigDecimal x = m.getX();
                BigDecimal y = m.getY();
                BigDecimal f = m.getF();
                x_minuse_xtb = subtract(x, x_tb);
                y_minuse_ytb = subtract(y, y_tb);

                sum_x_minus_x_tb_2 = add(sum_x_minus_x_tb_2, nhan(f, x_minuse_xtb, x_minuse_xtb));
                sum_y_minus_y_tb_2 = add(sum_y_minus_y_tb_2, nhan(f, y_minuse_ytb, y_minuse_ytb));
            }

            // Passing idTypeCalculate is what maps the intercept back; with the plain overload the
            // output would stay on the logarithmic scale.
            List<ResultModel> resultModels = giaiHePt2An(sum_f, sum_x, sum_y,
                    sum_x, sum_x_mNHAN, sum_xNHANy, idTypeCalculate);

            if(n > 1 && sum_y_minus_y_tb_2.signum() != 0){
                BigDecimal phuong_sai_mau_hc;
                BigDecimal phuong_sai_mau_hc_y;
                BigDecimal do_lech_chuan_cua_mau;
                BigDecimal do_lech_chuan_cua_mau_y;
                BigDecimal r;
                phuong_sai_mau_hc = chia(sum_x_minus_x_tb_2, subtract(sum_f, 1));
                phuong_sai_mau_hc_y = chia(sum_y_minus_y_tb_2, subtract(sum_f, 1));
                do_lech_chuan_cua_mau = calculCan(phuong_sai_mau_hc, 2);
                do_lech_chuan_cua_mau_y = calculCan(phuong_sai_mau_hc_y, 2);

                r =  chia(chia(subtract(sum_xNHANy, chia(nhan(sum_x, sum_y), sum_f)),
                        subtract(sum_f, 1)),
                        nhan(do_lech_chuan_cua_mau, do_lech_chuan_cua_mau_y));
                resultModels.add(new ResultModel("r", r));
            }

            return convertListToString(resultModels);

        }
        catch (Exception e){
            List<ResultModel> resultModels = new ArrayList<>();
            return convertListToString(resultModels);
        }
    }


    private String calculateRegression5(List<ModelDataXY> list) {
        try {
            // Same log-y data as type 4, but the solver maps both coefficients: a = e^A and b =
            // e^B. Since e^(Bx) = (e^B)^x, this describes y = a·b^x.
            List<XY> xyList = convertToCalculateLnY(list);

            int n = xyList.size();
            BigDecimal sum_x = BigDecimal.ZERO;
            BigDecimal sum_y = BigDecimal.ZERO;
            BigDecimal sum_f = BigDecimal.ZERO;
            BigDecimal sum_x_mNHAN = BigDecimal.ZERO;
            BigDecimal sum_xNHANy = BigDecimal.ZERO;

            for(XY xy : xyList){
                BigDecimal x = xy.getX();
                BigDecimal y = xy.getY();
                BigDecimal f = xy.getF();

                sum_x = add(sum_x, nhan(x, f));
                sum_y = add(sum_y, nhan(y, f));
                sum_f = add(sum_f, f);

                sum_x_mNHAN = add(sum_x_mNHAN, nhan(f, x, x));
                sum_xNHANy = add(sum_xNHANy, nhan(f,  x, y));
            }

            if(sum_f.signum() == 0){
                return "";
            }

            BigDecimal x_tb = chia(sum_x, sum_f);

            BigDecimal y_tb = chia(sum_y, sum_f);

            BigDecimal sum_x_minus_x_tb_2 = BigDecimal.ZERO;
            BigDecimal sum_y_minus_y_tb_2 = BigDecimal.ZERO;
            BigDecimal x_minuse_xtb;
            BigDecimal y_minuse_ytb;

            for(XY m : xyList){
                BigDecimal x = m.getX();
                BigDecimal y = m.getY();
                BigDecimal f = m.getF();
                x_minuse_xtb = subtract(x, x_tb);
                y_minuse_ytb = subtract(y, y_tb);

                sum_x_minus_x_tb_2 = add(sum_x_minus_x_tb_2, nhan(f, x_minuse_xtb, x_minuse_xtb));
                sum_y_minus_y_tb_2 = add(sum_y_minus_y_tb_2, nhan(f, y_minuse_ytb, y_minuse_ytb));
            }

            List<ResultModel> resultModels = giaiHePt2An(sum_f, sum_x, sum_y,
                    sum_x, sum_x_mNHAN, sum_xNHANy, idTypeCalculate);

            if(n > 1 && sum_y_minus_y_tb_2.signum() != 0){
                BigDecimal phuong_sai_mau_hc;
                BigDecimal phuong_sai_mau_hc_y;
                BigDecimal do_lech_chuan_cua_mau;
                BigDecimal do_lech_chuan_cua_mau_y;
                BigDecimal r;
                phuong_sai_mau_hc = chia(sum_x_minus_x_tb_2, subtract(sum_f, BigDecimal.ONE));
                phuong_sai_mau_hc_y = chia(sum_y_minus_y_tb_2, subtract(sum_f, BigDecimal.ONE));
                do_lech_chuan_cua_mau = calculCan(phuong_sai_mau_hc, 2);
                do_lech_chuan_cua_mau_y = calculCan(phuong_sai_mau_hc_y, 2);

                r =  chia(chia(subtract(sum_xNHANy, chia(nhan(sum_x, sum_y), sum_f)),
                        subtract(sum_f, BigDecimal.ONE)),
                        nhan(do_lech_chuan_cua_mau, do_lech_chuan_cua_mau_y));
                resultModels.add(new ResultModel("r", r));
            }

            return convertListToString(resultModels);

        }
        catch (Exception e){
            List<ResultModel> resultModels = new ArrayList<>();
            return convertListToString(resultModels);
        }
    }

    private String calculateRegression6(List<ModelDataXY> list) {
        try {
            // Logarithms of both x and y give log y = A + B·log x. With a = e^A and b = B, this is
            // the power model y = a·x^b.
            List<XY> xyList = convertToCalculateLn(list);

            int n = xyList.size();
            BigDecimal sum_x = BigDecimal.ZERO;
            BigDecimal sum_y = BigDecimal.ZERO;
            BigDecimal sum_f = BigDecimal.ZERO;
            BigDecimal sum_x_mNHAN = BigDecimal.ZERO;
            BigDecimal sum_xNHANy = BigDecimal.ZERO;

            for(XY xy : xyList){
                BigDecimal x = xy.getX();
                BigDecimal y = xy.getY();
                BigDecimal f = xy.getF();

                sum_x = add(sum_x, nhan(x, f));
                sum_y = add(sum_y, nhan(y, f));
                sum_f = add(sum_f, f);

                sum_x_mNHAN = add(sum_x_mNHAN, nhan(f, x, x));
                sum_xNHANy = add(sum_xNHANy, nhan(f,  x, y));
            }

            if(sum_f.signum() == 0){
                return "";
            }

            BigDecimal x_tb = chia(sum_x, sum_f);

            BigDecimal y_tb = chia(sum_y, sum_f);

            BigDecimal sum_x_minus_x_tb_2 = BigDecimal.ZERO;
            BigDecimal sum_y_minus_y_tb_2 = BigDecimal.ZERO;
            BigDecimal x_minuse_xtb;
            BigDecimal y_minuse_ytb;

            for(XY m : xyList){
                BigDecimal x = m.getX();
                BigDecimal y = m.getY();
                BigDecimal f = m.getF();
                x_minuse_xtb = subtract(x, x_tb);
                y_minuse_ytb = subtract(y, y_tb);

                sum_x_minus_x_tb_2 = add(sum_x_minus_x_tb_2, nhan(f, x_minuse_xtb, x_minuse_xtb));
                sum_y_minus_y_tb_2 = add(sum_y_minus_y_tb_2, nhan(f, y_minuse_ytb, y_minuse_ytb));
            }

            List<ResultModel> resultModels = giaiHePt2An(sum_f, sum_x, sum_y,
                    sum_x, sum_x_mNHAN, sum_xNHANy, idTypeCalculate);

            if(n > 1 && sum_y_minus_y_tb_2.signum() != 0){
                BigDecimal phuong_sai_mau_hc;
                BigDecimal phuong_sai_mau_hc_y;
                BigDecimal do_lech_chuan_cua_mau;
                BigDecimal do_lech_chuan_cua_mau_y;
                BigDecimal r;
                phuong_sai_mau_hc = chia(sum_x_minus_x_tb_2, subtract(sum_f, 1));
                phuong_sai_mau_hc_y = chia(sum_y_minus_y_tb_2, subtract(sum_f, 1));
                do_lech_chuan_cua_mau = calculCan(phuong_sai_mau_hc, 2);
                do_lech_chuan_cua_mau_y = calculCan(phuong_sai_mau_hc_y, 2);

                r =  chia(chia(subtract(sum_xNHANy, chia(nhan(sum_x, sum_y), sum_f)),
                        subtract(sum_f, 1)),
                        nhan(do_lech_chuan_cua_mau, do_lech_chuan_cua_mau_y));
                resultModels.add(new ResultModel("r", r));
            }

            return convertListToString(resultModels);

        }
        catch (Exception e){
            List<ResultModel> resultModels = new ArrayList<>();
            return convertListToString(resultModels);
        }
    }

    private String calculateRegression7(List<ModelDataXY> list) {
        try {
            // Reciprocal x gives y = a + b·(1/x). The plain solver is used, because no coefficient
            // needs mapping back.
            List<XY> xyList = convertToCalculateX7(list);

            int n= xyList.size();
            BigDecimal sum_x = BigDecimal.ZERO;
            BigDecimal sum_y = BigDecimal.ZERO;
            BigDecimal sum_f = BigDecimal.ZERO;
            BigDecimal sum_x_mNHAN = BigDecimal.ZERO;
            BigDecimal sum_xNHANy = BigDecimal.ZERO;

            for(XY xy : xyList){
                BigDecimal x = xy.getX();
                BigDecimal y = xy.getY();
                BigDecimal f = xy.getF();

                // The operands are swapped compared with the other methods, which makes no
                // difference to the sum.
                sum_x = add(nhan(x, f), sum_x);
                sum_y = add(nhan(y, f), sum_y);
                sum_f = add(sum_f, f);

                sum_x_mNHAN = add(sum_x_mNHAN, nhan(f, x, x));
                sum_xNHANy = add(sum_xNHANy, nhan(f,  x, y));
            }

            if(sum_f.signum() == 0){
                return "";
            }

            BigDecimal x_tb = chia(sum_x, sum_f);

            BigDecimal y_tb = chia(sum_y, sum_f);

            BigDecimal sum_x_minus_x_tb_2 = BigDecimal.ZERO;
            BigDecimal sum_y_minus_y_tb_2 = BigDecimal.ZERO;
            BigDecimal x_minuse_xtb;
            BigDecimal y_minuse_ytb;

            for(XY m : xyList){
                BigDecimal x = m.getX();
                BigDecimal y = m.getY();
                BigDecimal f = m.getF();
                x_minuse_xtb = subtract(x, x_tb);
                y_minuse_ytb = subtract(y, y_tb);

                sum_x_minus_x_tb_2 = add(sum_x_minus_x_tb_2, nhan(f, x_minuse_xtb, x_minuse_xtb));
                sum_y_minus_y_tb_2 = add(sum_y_minus_y_tb_2, nhan(f, y_minuse_ytb, y_minuse_ytb));
            }

            List<ResultModel> resultModels = giaiHePt2An(sum_f, sum_x, sum_y,
                    sum_x, sum_x_mNHAN, sum_xNHANy);

            if(n > 1 && sum_y_minus_y_tb_2.signum() != 0){
                BigDecimal phuong_sai_mau_hc;
                BigDecimal phuong_sai_mau_hc_y;
                BigDecimal do_lech_chuan_cua_mau;
                BigDecimal do_lech_chuan_cua_mau_y;
                BigDecimal r;
                phuong_sai_mau_hc = chia(sum_x_minus_x_tb_2, subtract(sum_f, BigDecimal.ONE));
                phuong_sai_mau_hc_y = chia(sum_y_minus_y_tb_2, subtract(sum_f, BigDecimal.ONE));
                do_lech_chuan_cua_mau = calculCan(phuong_sai_mau_hc, 2);
                do_lech_chuan_cua_mau_y = calculCan(phuong_sai_mau_hc_y, 2);

                r =  chia(chia(subtract(sum_xNHANy, chia(nhan(sum_x, sum_y), sum_f)),
                        subtract(sum_f, BigDecimal.ONE)),
                        nhan(do_lech_chuan_cua_mau, do_lech_chuan_cua_mau_y));
                resultModels.add(new ResultModel("r", r));
            }

            return convertListToString(resultModels);

        }
        catch (Exception e){
            List<ResultModel> resultModels = new ArrayList<>();
            return convertListToString(resultModels);
        }
    }

    private BigDecimal[] calculateDrawGraph1(List<ModelDataXY> list) throws MyExceptionState {

        // a and b start as null, so an empty point list reaches the UI callback as an error; c is
        // fixed at zero for the linear model.
        BigDecimal[] outputs = new BigDecimal[3];
        outputs[0] = null;
        outputs[1] = null;
        outputs[2] = BigDecimal.ZERO;

        // Conversion failures escape as MyExceptionState and are turned into zeros by
        // taskCalculateDrawGraph.
        List<XY> xyList = convertToCalculate(list);

        if(xyList.size() == 0){
            return outputs;
        }

        BigDecimal sum_x = BigDecimal.ZERO;
        BigDecimal sum_y = BigDecimal.ZERO;
        BigDecimal sum_f = BigDecimal.ZERO;
        BigDecimal sum_x_mu = BigDecimal.ZERO;
        BigDecimal sum_xy = BigDecimal.ZERO;

        for(XY xy : xyList){
            BigDecimal x = xy.getX();
            BigDecimal y = xy.getY();
            BigDecimal f = xy.getF();
            sum_x = BigNumber.add(sum_x, nhan(x, f));
            sum_y = BigNumber.add(sum_y, nhan(y, f));

            sum_f = BigNumber.add(sum_f, xy.getF());

            // (x·x)·f gives the same Σfx² as nhan(f, x, x) elsewhere.
            sum_x_mu = BigNumber.add(sum_x_mu, nhan(nhan(x, x), f));
            sum_xy = add(sum_xy, nhan(f,  x, y));
        }
        List<ResultModel> resultModels = giaiHePt2An(sum_f, sum_x, sum_y,
                sum_x, sum_x_mu, sum_xy);

        // Index 0 is a and index 1 is b, in the order giaiHePt2An adds them. A singular system
        // gives zeros here, which the UI rejects.
        outputs[0] = resultModels.get(0).getValue();
        outputs[1] = resultModels.get(1).getValue();


        return outputs;
    }

    private BigDecimal[] calculateDrawGraph2(List<ModelDataXY> list) throws MyExceptionState {

        BigDecimal[] outputs = new BigDecimal[3];
        outputs[0] = null;
        outputs[1] = null;
        // Unlike the other types, c also starts as null, because the quadratic model needs all
        // three coefficients.
        outputs[2] = null;

        List<XY> xyList = convertToCalculate(list);

        if(xyList.size() == 0){
            return outputs;
        }

        BigDecimal sum_x = BigDecimal.ZERO;
        BigDecimal sum_y = BigDecimal.ZERO;
        BigDecimal sum_f = BigDecimal.ZERO;

        BigDecimal sum_x_mu = BigDecimal.ZERO;
        BigDecimal sum_xy = BigDecimal.ZERO;

        BigDecimal sum_x_mu_3 = BigDecimal.ZERO;
        BigDecimal sum_x_mu2_y = BigDecimal.ZERO;
        BigDecimal sum_x_mu_4 = BigDecimal.ZERO;

        for(XY xy : xyList){
            BigDecimal x = xy.getX();
            BigDecimal y = xy.getY();
            BigDecimal f = xy.getF();
            sum_x = add(sum_x, nhan(x, f));
            sum_y = add(sum_y, nhan(y, f));

            sum_f = add(sum_f, xy.getF());

            sum_x_mu = add(sum_x_mu, nhan(f, x, x));
            sum_xy = add(sum_xy, nhan(f, x, y));

            sum_x_mu_3 = add(sum_x_mu_3, nhan(f, x, x, x));
            sum_x_mu2_y = add(sum_x_mu2_y, nhan(f, x, x, y));
            sum_x_mu_4 = add(sum_x_mu_4, nhan(f, x, x, x, x));
        }


        List<ResultModel> line2 = giaiHePt3An(sum_f, sum_x, sum_x_mu,
                sum_y, sum_x, sum_x_mu,
                sum_x_mu_3, sum_xy, sum_x_mu,
                sum_x_mu_3, sum_x_mu_4, sum_x_mu2_y);

        // The three values are a, b and c in giaiHePt3An's order; all three are zero when the
        // system is singular.
        outputs[0] = line2.get(0).getValue();
        outputs[1] = line2.get(1).getValue();
        outputs[2] = line2.get(2).getValue();

        return outputs;
    }

    private BigDecimal[] calculateDrawGraph3(List<ModelDataXY> list) {

        BigDecimal[] outputs = new BigDecimal[3];
        outputs[0] = null;
        outputs[1] = null;
        outputs[2] = BigDecimal.ZERO;

        // Any exception is swallowed below, which leaves a and b null so the UI shows an error.
        try{
            List<XY> xyList = convertToCalculateLnX(list);

            int n = xyList.size();
            BigDecimal sum_x = BigDecimal.ZERO;
            BigDecimal sum_y = BigDecimal.ZERO;
            BigDecimal sum_f = BigDecimal.ZERO;
            BigDecimal sum_x_mNHAN = BigDecimal.ZERO;
            BigDecimal sum_xNHANy = BigDecimal.ZERO;

            for(XY xy : xyList){
                BigDecimal x = xy.getX();
                BigDecimal y = xy.getY();
                BigDecimal f = xy.getF();
                sum_x = add(sum_x, nhan(x, f));
                sum_y = add(sum_y, nhan(y, f));
                sum_f = add(sum_f, f);

                sum_x_mNHAN = add(sum_x_mNHAN, nhan(f, x, x));
                sum_xNHANy = add(sum_xNHANy, nhan(f,  x, y));
            }

            // Both an empty point list and frequencies that cancel end here, with a and b still
            // null.
            if(sum_f.signum() == 0){
                return outputs;
            }

            BigDecimal x_tb = chia(sum_x, sum_f);

            BigDecimal y_tb = chia(sum_y, sum_f);

            BigDecimal sum_x_minus_x_tb_2 = BigDecimal.ZERO;
            BigDecimal sum_y_minus_y_tb_2 = BigDecimal.ZERO;
            BigDecimal x_minuse_xtb;
            BigDecimal y_minuse_ytb;

            for(XY m : xyList){
                BigDecimal x = m.getX();
                BigDecimal y = m.getY();
                BigDecimal f = m.getF();
                x_minuse_xtb = subtract(x, x_tb);
                y_minuse_ytb = subtract(y, y_tb);

                sum_x_minus_x_tb_2 = add(sum_x_minus_x_tb_2, nhan(f, x_minuse_xtb, x_minuse_xtb));
                sum_y_minus_y_tb_2 = add(sum_y_minus_y_tb_2, nhan(f, y_minuse_ytb, y_minuse_ytb));
            }

            List<ResultModel> resultModels = giaiHePt2An(sum_f, sum_x, sum_y,
                    sum_x, sum_x_mNHAN, sum_xNHANy);

            if(n > 1 && sum_y_minus_y_tb_2.signum() != 0){
                BigDecimal phuong_sai_mau_hc;
                BigDecimal phuong_sai_mau_hc_y;
                BigDecimal do_lech_chuan_cua_mau;
                BigDecimal do_lech_chuan_cua_mau_y;
                BigDecimal r;
                phuong_sai_mau_hc = chia(sum_x_minus_x_tb_2, subtract(sum_f, BigDecimal.ONE));
                phuong_sai_mau_hc_y = chia(sum_y_minus_y_tb_2, subtract(sum_f, BigDecimal.ONE));
                do_lech_chuan_cua_mau = calculCan(phuong_sai_mau_hc, 2);
                do_lech_chuan_cua_mau_y = calculCan(phuong_sai_mau_hc_y, 2);

                r =  chia(chia(subtract(sum_xNHANy, chia(nhan(sum_x, sum_y), sum_f)),
                        subtract(sum_f, BigDecimal.ONE)),
                        nhan(do_lech_chuan_cua_mau, do_lech_chuan_cua_mau_y));
                resultModels.add(new ResultModel("r", r));
            }

            // Only a and b reach the graph, taken from the log-x fit; c stays zero.
            outputs[0] = resultModels.get(0).getValue();
            outputs[1] = resultModels.get(1).getValue();


        }
        catch (Exception e){

        }


        return outputs;
    }

    private BigDecimal[] calculateDrawGraph4(List<ModelDataXY> list) {

        BigDecimal[] outputs = new BigDecimal[3];
        outputs[0] = null;
        outputs[1] = null;
        outputs[2] = BigDecimal.ZERO;

        try{
            List<XY> xyList = convertToCalculateLnY(list);

            int n= xyList.size();
            BigDecimal sum_x = BigDecimal.ZERO;
            BigDecimal sum_y = BigDecimal.ZERO;
            BigDecimal sum_f = BigDecimal.ZERO;
            BigDecimal sum_x_mNHAN = BigDecimal.ZERO;
            BigDecimal sum_xNHANy = BigDecimal.ZERO;

            for(XY xy : xyList){
                BigDecimal x = xy.getX();
                BigDecimal y = xy.getY();
                BigDecimal f = xy.getF();

                sum_x = add(sum_x, nhan(x, f));
                sum_y = add(sum_y, nhan(y, f));
                sum_f = add(sum_f, f);

                sum_x_mNHAN = add(sum_x_mNHAN, nhan(f, x, x));
                sum_xNHANy = add(sum_xNHANy, nhan(f,  x, y));
            }

            if(sum_f.signum() == 0){
                return outputs;
            }

            BigDecimal x_tb = chia(sum_x, sum_f);

            BigDecimal y_tb = chia(sum_y, sum_f);

            BigDecimal sum_x_minus_x_tb_2 = BigDecimal.ZERO;
            BigDecimal sum_y_minus_y_tb_2 = BigDecimal.ZERO;
            BigDecimal x_minuse_xtb;
            BigDecimal y_minuse_ytb;

            for(XY m : xyList){
                BigDecimal x = m.getX();
                BigDecimal y = m.getY();
                BigDecimal f = m.getF();
                x_minuse_xtb = subtract(x, x_tb);
                y_minuse_ytb = subtract(y, y_tb);

                sum_x_minus_x_tb_2 = add(sum_x_minus_x_tb_2, nhan(f, x_minuse_xtb, x_minuse_xtb));
                sum_y_minus_y_tb_2 = add(sum_y_minus_y_tb_2, nhan(f, y_minuse_ytb, y_minuse_ytb));
            }

            // The type-aware solver returns e^A as a, so the graph receives coefficients for y =
            // a·e^(bx).
            List<ResultModel> resultModels = giaiHePt2An(sum_f, sum_x, sum_y,
                    sum_x, sum_x_mNHAN, sum_xNHANy, idTypeCalculate);

            if(n > 1 && sum_y_minus_y_tb_2.signum() != 0){
                BigDecimal phuong_sai_mau_hc;
                BigDecimal phuong_sai_mau_hc_y;
                BigDecimal do_lech_chuan_cua_mau;
                BigDecimal do_lech_chuan_cua_mau_y;
                BigDecimal r;
                phuong_sai_mau_hc = chia(sum_x_minus_x_tb_2, subtract(sum_f, BigDecimal.ONE));
                phuong_sai_mau_hc_y = chia(sum_y_minus_y_tb_2, subtract(sum_f, BigDecimal.ONE));
                do_lech_chuan_cua_mau = calculCan(phuong_sai_mau_hc, 2);
                do_lech_chuan_cua_mau_y = calculCan(phuong_sai_mau_hc_y, 2);

                r =  chia(chia(subtract(sum_xNHANy, chia(nhan(sum_x, sum_y), sum_f)),
                        subtract(sum_f, BigDecimal.ONE)),
                        nhan(do_lech_chuan_cua_mau, do_lech_chuan_cua_mau_y));
                resultModels.add(new ResultModel("r", r));
            }

            outputs[0] = resultModels.get(0).getValue();
            outputs[1] = resultModels.get(1).getValue();

        }
        catch (Exception e){
        }

        return outputs;
    }


    private BigDecimal[] calculateDrawGraph5(List<ModelDataXY> list) {

        BigDecimal[] outputs = new BigDecimal[3];
        outputs[0] = null;
        outputs[1] = null;
        outputs[2] = BigDecimal.ZERO;

        try{
            List<XY> xyList = convertToCalculateLnY(list);

            int n = xyList.size();
            BigDecimal sum_x = BigDecimal.ZERO;
            BigDecimal sum_y = BigDecimal.ZERO;
            BigDecimal sum_f = BigDecimal.ZERO;
            BigDecimal sum_x_mNHAN = BigDecimal.ZERO;
            BigDecimal sum_xNHANy = BigDecimal.ZERO;

            for(XY xy : xyList){
                BigDecimal x = xy.getX();
                BigDecimal y = xy.getY();
                BigDecimal f = xy.getF();

                sum_x = add(sum_x, nhan(x, f));
                sum_y = add(sum_y, nhan(y, f));
                sum_f = add(sum_f, f);

                sum_x_mNHAN = add(sum_x_mNHAN, nhan(f, x, x));
                sum_xNHANy = add(sum_xNHANy, nhan(f,  x, y));
            }

            if(sum_f.signum() == 0){
                return outputs;
            }

            BigDecimal x_tb = chia(sum_x, sum_f);

            BigDecimal y_tb = chia(sum_y, sum_f);

            BigDecimal sum_x_minus_x_tb_2 = BigDecimal.ZERO;
            BigDecimal sum_y_minus_y_tb_2 = BigDecimal.ZERO;
            BigDecimal x_minuse_xtb;
            BigDecimal y_minuse_ytb;

            for(XY m : xyList){
                BigDecimal x = m.getX();
                BigDecimal y = m.getY();
                BigDecimal f = m.getF();
                x_minuse_xtb = subtract(x, x_tb);
                y_minuse_ytb = subtract(y, y_tb);

                sum_x_minus_x_tb_2 = add(sum_x_minus_x_tb_2, nhan(f, x_minuse_xtb, x_minuse_xtb));
                sum_y_minus_y_tb_2 = add(sum_y_minus_y_tb_2, nhan(f, y_minuse_ytb, y_minuse_ytb));
            }

            // Both coefficients come back exponentiated, so the graph receives a and b for y =
            // a·b^x.
            List<ResultModel> resultModels = giaiHePt2An(sum_f, sum_x, sum_y,
                    sum_x, sum_x_mNHAN, sum_xNHANy, idTypeCalculate);

            if(n > 1 && sum_y_minus_y_tb_2.signum() != 0){
                BigDecimal phuong_sai_mau_hc;
                BigDecimal phuong_sai_mau_hc_y;
                BigDecimal do_lech_chuan_cua_mau;
                BigDecimal do_lech_chuan_cua_mau_y;
                BigDecimal r;
                phuong_sai_mau_hc = chia(sum_x_minus_x_tb_2, subtract(sum_f, BigDecimal.ONE));
                phuong_sai_mau_hc_y = chia(sum_y_minus_y_tb_2, subtract(sum_f, BigDecimal.ONE));
                do_lech_chuan_cua_mau = calculCan(phuong_sai_mau_hc, 2);
                do_lech_chuan_cua_mau_y = calculCan(phuong_sai_mau_hc_y, 2);

                r =  chia(chia(subtract(sum_xNHANy, chia(nhan(sum_x, sum_y), sum_f)),
                        subtract(sum_f, BigDecimal.ONE)),
                        nhan(do_lech_chuan_cua_mau, do_lech_chuan_cua_mau_y));
                resultModels.add(new ResultModel("r", r));
            }

            outputs[0] = resultModels.get(0).getValue();
            outputs[1] = resultModels.get(1).getValue();


        }
        catch (Exception e){
        }


        return outputs;
    }

    private BigDecimal[] calculateDrawGraph6(List<ModelDataXY> list) {

        BigDecimal[] outputs = new BigDecimal[3];
        outputs[0] = null;
        outputs[1] = null;
        outputs[2] = BigDecimal.ZERO;

        try{
            List<XY> xyList = convertToCalculateLn(list);

            int n = xyList.size();
            BigDecimal sum_x = BigDecimal.ZERO;
            BigDecimal sum_y = BigDecimal.ZERO;
            BigDecimal sum_f = BigDecimal.ZERO;
            BigDecimal sum_x_mNHAN = BigDecimal.ZERO;
            BigDecimal sum_xNHANy = BigDecimal.ZERO;

            for(XY xy : xyList){
                BigDecimal x = xy.getX();
                BigDecimal y = xy.getY();
                BigDecimal f = xy.getF();

                sum_x = add(sum_x, nhan(x, f));
                sum_y = add(sum_y, nhan(y, f));
                sum_f = add(sum_f, f);

                sum_x_mNHAN = add(sum_x_mNHAN, nhan(f, x, x));
                sum_xNHANy = add(sum_xNHANy, nhan(f,  x, y));
            }

            if(sum_f.signum() == 0){
                return outputs;
            }

            BigDecimal x_tb = chia(sum_x, sum_f);

            BigDecimal y_tb = chia(sum_y, sum_f);

            BigDecimal sum_x_minus_x_tb_2 = BigDecimal.ZERO;
            BigDecimal sum_y_minus_y_tb_2 = BigDecimal.ZERO;
            BigDecimal x_minuse_xtb;
            BigDecimal y_minuse_ytb;

            for(XY m : xyList){
                BigDecimal x = m.getX();
                BigDecimal y = m.getY();
                BigDecimal f = m.getF();
                x_minuse_xtb = subtract(x, x_tb);
                y_minuse_ytb = subtract(y, y_tb);

                sum_x_minus_x_tb_2 = add(sum_x_minus_x_tb_2, nhan(f, x_minuse_xtb, x_minuse_xtb));
                sum_y_minus_y_tb_2 = add(sum_y_minus_y_tb_2, nhan(f, y_minuse_ytb, y_minuse_ytb));
            }

            // Only the intercept is exponentiated, so the graph receives a and b for y = a·x^b.
            List<ResultModel> resultModels = giaiHePt2An(sum_f, sum_x, sum_y,
                    sum_x, sum_x_mNHAN, sum_xNHANy, idTypeCalculate);

            if(n > 1 && sum_y_minus_y_tb_2.signum() != 0){
                BigDecimal phuong_sai_mau_hc;
                BigDecimal phuong_sai_mau_hc_y;
                BigDecimal do_lech_chuan_cua_mau;
                BigDecimal do_lech_chuan_cua_mau_y;
                BigDecimal r;
                phuong_sai_mau_hc = chia(sum_x_minus_x_tb_2, subtract(sum_f, BigDecimal.ONE));
                phuong_sai_mau_hc_y = chia(sum_y_minus_y_tb_2, subtract(sum_f, BigDecimal.ONE));
                do_lech_chuan_cua_mau = calculCan(phuong_sai_mau_hc, 2);
                do_lech_chuan_cua_mau_y = calculCan(phuong_sai_mau_hc_y, 2);

                r =  chia(chia(subtract(sum_xNHANy, chia(nhan(sum_x, sum_y), sum_f)),
                        subtract(sum_f, BigDecimal.ONE)),
                        nhan(do_lech_chuan_cua_mau, do_lech_chuan_cua_mau_y));
                resultModels.add(new ResultModel("r", r));
            }

            outputs[0] = resultModels.get(0).getValue();
            outputs[1] = resultModels.get(1).getValue();

        }
        catch (Exception e){
        }


        return outputs;
    }

    private BigDecimal[] calculateDrawGraph7(List<ModelDataXY> list) {

        BigDecimal[] outputs = new BigDecimal[3];
        outputs[0] = null;
        outputs[1] = null;
        outputs[2] = BigDecimal.ZERO;

        try{
            List<XY> xyList = convertToCalculateX7(list);

            int n= xyList.size();
            BigDecimal sum_x = BigDecimal.ZERO;
            BigDecimal sum_y = BigDecimal.ZERO;
            BigDecimal sum_f = BigDecimal.ZERO;
            BigDecimal sum_x_mNHAN = BigDecimal.ZERO;
            BigDecimal sum_xNHANy = BigDecimal.ZERO;

            for(XY xy : xyList){
                BigDecimal x = xy.getX();
                BigDecimal y = xy.getY();
                BigDecimal f = xy.getF();

                sum_x = add(sum_x, nhan(x, f));
                sum_y = add(sum_y, nhan(y, f));
                sum_f = add(sum_f, f);

                sum_x_mNHAN = add(sum_x_mNHAN, nhan(f, x, x));
                sum_xNHANy = add(sum_xNHANy, nhan(f,  x, y));
            }

            if(sum_f.signum() == 0){
                return outputs;
            }

            BigDecimal x_tb = chia(sum_x, sum_f);

            BigDecimal y_tb = chia(sum_y, sum_f);

            BigDecimal sum_x_minus_x_tb_2 = BigDecimal.ZERO;
            BigDecimal sum_y_minus_y_tb_2 = BigDecimal.ZERO;
            BigDecimal x_minuse_xtb;
            BigDecimal y_minuse_ytb;

            for(XY m : xyList){
                BigDecimal x = m.getX();
                BigDecimal y = m.getY();
                BigDecimal f = m.getF();
                x_minuse_xtb = subtract(x, x_tb);
                y_minuse_ytb = subtract(y, y_tb);

                sum_x_minus_x_tb_2 = add(sum_x_minus_x_tb_2, nhan(f, x_minuse_xtb, x_minuse_xtb));
                sum_y_minus_y_tb_2 = add(sum_y_minus_y_tb_2, nhan(f, y_minuse_ytb, y_minuse_ytb));
            }

            // Reciprocal-x fit with no mapping; the graph receives a and b for y = a + b/x.
            List<ResultModel> resultModels = giaiHePt2An(sum_f, sum_x, sum_y,
                    sum_x, sum_x_mNHAN, sum_xNHANy);

            if(n > 1 && sum_y_minus_y_tb_2.signum() != 0){
                BigDecimal phuong_sai_mau_hc;
                BigDecimal phuong_sai_mau_hc_y;
                BigDecimal do_lech_chuan_cua_mau;
                BigDecimal do_lech_chuan_cua_mau_y;
                BigDecimal r;
                phuong_sai_mau_hc = chia(sum_x_minus_x_tb_2, subtract(sum_f, BigDecimal.ONE));
                phuong_sai_mau_hc_y = chia(sum_y_minus_y_tb_2, subtract(sum_f, BigDecimal.ONE));
                do_lech_chuan_cua_mau = calculCan(phuong_sai_mau_hc, 2);
                do_lech_chuan_cua_mau_y = calculCan(phuong_sai_mau_hc_y, 2);

                r =  chia(chia(subtract(sum_xNHANy, chia(nhan(sum_x, sum_y), sum_f)),
                        subtract(sum_f, BigDecimal.ONE)),
                        nhan(do_lech_chuan_cua_mau, do_lech_chuan_cua_mau_y));
                resultModels.add(new ResultModel("r", r));
            }

            outputs[0] = resultModels.get(0).getValue();
            outputs[1] = resultModels.get(1).getValue();

        }
        catch (Exception e){
        }

        return outputs;
    }


}
