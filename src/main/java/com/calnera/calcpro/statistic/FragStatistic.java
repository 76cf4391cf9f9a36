/*
 * Runs a one-variable statistics screen. The user types values, and a frequency per value when the
 * frequency column is on, into a list driven by a custom keypad. Each action converts the rows
 * into unit-weight items with convertToCalculate on a ChildExecutor worker. It then builds one of
 * four outputs: a summary text (mean, quartiles, range, variance), an ungrouped frequency table, a
 * grouped class table, or the raw list handed to MainActivity for charting. Results return through
 * small abstract callback classes that post to the UI thread. The list is saved to preferences on
 * pause and before table or chart work, reloaded on resume, and the frequency-table steps share
 * the static listFrequency map and the sumF field, so calculateDataFrequency must run before
 * calculateListFrequencyTable.
 */
package com.calnera.calcpro.statistic;

import static java.math.BigDecimal.ONE;
import static java.math.BigDecimal.ZERO;
import static com.calnera.calcpro.bigdecimal.BigNumber.getBigDec;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils2;
import com.calnera.calcpro.UtilsCalc;
import com.calnera.calcpro.bigdecimal.BigNumber;
import com.calnera.calcpro.enum_app.TYPE_PHUONG_TRINH;
import com.calnera.calcpro.exception.MyException;
import com.calnera.calcpro.exception.MyExceptionState;
import com.calnera.calcpro.fragments.AdsBaseFragment;
import com.calnera.calcpro.my_view.MyDialog;
import com.calnera.calcpro.preferen.PreferenceApp;
import com.calnera.calcpro.statistic.adapter.AdapterValuesX;
import com.calnera.calcpro.statistic.dialog.DialogFrequencyTable;
import com.calnera.calcpro.statistic.dialog.DialogInputGroupNumber;
import com.calnera.calcpro.statistic.model.ModelDataX;
import com.calnera.calcpro.statistic.model.ModelFrequencyTable;
import com.calnera.calcpro.statistic.model.ResultModel;
import com.calnera.calcpro.statistic.model.XCalculate;
import com.calnera.calcpro.statistic.model.XY;
import com.calnera.calcpro.task.ChildExecutor;
import com.calnera.calcpro.ui.MainActivity;
import com.calnera.calcpro.view.MyText;
import com.calnera.calcpro.view.MyText2;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Handles its own clicks and receives key presses from KeyBoardStatistic through the
 * KeyBoardStatisticManager callbacks touch and reDrawMath.
 */
public class FragStatistic extends AdsBaseFragment implements
        View.OnClickListener, KeyBoardStatisticManager {

    private static final String KEY_TITLE = "title";
    // Line separator understood by the result renderer
    private static final String NEW_LINE_2 = "\u2a5a";
    /**
     * String resource id for the title, read from the arguments in processCreateView and applied
     * again in every onResume; it falls back to R.string.empty when the argument is absent.
     */
    private int idTitle;
    private ListView lvDataX;
    private AdapterValuesX adapterValuesX;
    private TextView titleF;
    private KeyBoardStatistic keyBoardStatistic;
    /**
     * Static, so one map is shared by every instance of this fragment; it maps each distinct x to
     * its summed frequency and is cleared at the start of each frequency-table run. Keys match by
     * BigDecimal.equals, which includes scale, so 2 and 2.0 land in separate entries.
     */
    private static final HashMap<BigDecimal, BigDecimal> listFrequency = new HashMap<>();
    /**
     * Total frequency from the last calculateDataFrequency call, used as the denominator of every
     * percentage in calculateListFrequencyTable.
     */
    private BigDecimal sumF;

    /**
     * Lookup keys for the explanatory texts, paired by position with the fallback strings in
     * stringsDf; calculateResult and getMedOfList index them as keys[0] to keys[4], so both arrays
     * must keep the same order.
     */
    private String[] keys = {"xs_tangdan", "vi_n_chan", "vi_n_le", "q1", "q3"};
    private String[] stringsDf = {"Arrange the numbers in ascending order",
            "Since n is even, \u29eb1 is the average of the two middle values: ",
            "Since n is odd, \u29eb1 is the middle value: ", "Median of the left half of Q2 ",
            "Median of the right half of Q2"};
    /**
     * Filled once in processCreateView from keys and stringsDf, and read whenever calculation text
     * is assembled.
     */
    private HashMap<String, String> strings;
    /**
     * Whether the frequency column is visible; while false, every row's frequency is forced to 1
     * when the column is hidden and when the list is reloaded, so each row counts once.
     */
    private boolean showFrequency = false;
    /**
     * Set when the row currently being edited is recycled off screen, handed to the adapter with
     * the next edit key and cleared after that one key press.
     */
    private boolean isScrollPass = false;

    /**
     * Preferences key under which saveList stores the list text and getListSave reads it back.
     */
    private final String SAVE_WORK_STATIC_A_VARIABLE = "save_work_static_variable";
    private ImageView btnHideKeayboard;
    private boolean keyboardIsShow = true;
    /**
     * Largest number of digits after the decimal point seen by parserDecimal since taskGroupedData
     * last reset it.
     */
    private int countDecimal = 0;
    private ImageView imgCheckBox;

    public FragStatistic() {
    }

    /**
     * Builds the fragment with its title resource and the keypad type id in the argument bundle.
     */
    public static FragStatistic newInstance(int title) {
        FragStatistic frag = new FragStatistic();
        Bundle args = new Bundle();
        args.putInt(KEY_TITLE, title);
        args.putInt("key_type", TYPE_PHUONG_TRINH.KEYBOARD.get_id());
        frag.setArguments(args);
        return frag;
    }

    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container) {

        return inflater.inflate(R.layout.frag_statistic, container, false);
    }

    /**
     * Reads the title, then fills strings before init, so later calculations can look their texts
     * up.
     */
    @Override
    protected void processCreateView(View view) {
        view.setBackgroundResource(resourceBase.bgMain());
        Bundle args = getArguments();
        if (args != null) idTitle = args.getInt(KEY_TITLE, R.string.empty);

        strings = Utils.getText(keys, stringsDf);

        init(view);
    }

    /**
     * Wires the data list, its footer buttons, the keypad, the action buttons and the frequency
     * checkbox. The column title and the adapter both start from the current showFrequency, and
     * resetChecked at the end sets the checkbox image to match.
     */
    private void init(View view) {

        TextView titleX = (TextView) view.findViewById(R.id.title_x);
        titleF = (TextView) view.findViewById(R.id.title_frequency);

        Context context = MainApplication.getInstance().getContext();
        int text = resourceBase.ofText(context);
        titleX.setTextColor(text);
        titleF.setTextColor(text);

        if(showFrequency) titleF.setVisibility(View.VISIBLE);
        else titleF.setVisibility(View.GONE);

        lvDataX = view.findViewById(R.id.lv_values_x);

        ColorDrawable sage = new ColorDrawable(Color.TRANSPARENT);
        lvDataX.setDivider(sage);
        lvDataX.setDividerHeight(0);

        // When ListView recycles the row that holds the current edit, isScrollPass is set so the
        // next keypad edit learns that row went off screen. The listener reads adapterValuesX,
        // which is assigned below before the list gets its adapter.
        lvDataX.setRecyclerListener(v -> {
            LinearLayout layout = adapterValuesX.getViewItemCurrent();
            if (layout != null) {
                if (v == layout) {
                    isScrollPass = true;
                }
            }
        });

        adapterValuesX = new AdapterValuesX(getActivity(),
                new ArrayList<>(),
                showFrequency,
                parentView);

        lvDataX.setAdapter(adapterValuesX);

        // The adapter calls back when a row is tapped, which reopens the keypad, or when a row
        // must be scrolled into view. Both go through runOnUiThread and do nothing once the
        // fragment has no activity.
        adapterValuesX.setListenerMoveLine(new ListenerMoveLine() {
            @Override
            public void clickItem() {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(() -> showKeyboard());
                }
            }

            @Override
            public void moveTo(int position) {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(() -> lvDataX.setSelection(position));
                }
            }
        });

        // The footer holds the clear and add-row buttons, so they sit after the last data row and
        // scroll with the list.
        View footer = LayoutInflater.from(getActivity())
                .inflate(R.layout.footer_data_statistic,
                        parentView, false);

        ImageView imgXoaData = footer.findViewById(R.id.btn_clean_data);
        imgXoaData.setOnClickListener(this);
        imgXoaData.setImageResource(R.drawable.delete_theme2);

        ImageView imgThemData = footer.findViewById(R.id.btn_add_line);
        imgThemData.setOnClickListener(this);

        lvDataX.addFooterView(footer);


        keyBoardStatistic = new KeyBoardStatistic(getActivity(),
                this, view);

        ImageView imgBack = view.findViewById(R.id.back_statistic);
        imgBack.setImageResource(resourceBase.backBar());
        imgBack.setOnClickListener(this);


        btnHideKeayboard = view.findViewById(R.id.btn_hide_keyboard);
        setResourceKeyboard();
        btnHideKeayboard.setOnClickListener(this);
        adapterValuesX.notifyDataSetChanged();

        // Calculation statistic variable
        MyText2 btnCalculationStatisticVariable = view.findViewById(R.id.btn_calculation_statistic_variable);
        setupBtn(btnCalculationStatisticVariable, resourceBase.btn1());

        // Phan bo thong ke
        MyText2 btnPhanBoThongKe = view.findViewById(R.id.btn_phan_bo_thong_ke);
        setupBtn(btnPhanBoThongKe, resourceBase.btn2());

        // Draw chart
        MyText2 btnDrawChart = view.findViewById(R.id.btn_draw_chart);
        setupBtn(btnDrawChart, resourceBase.btn3());

        // Create frequency table
        MyText2 btnCreateFrequencyTable = view.findViewById(R.id.btn_create_frequency_table);
        setupBtn(btnCreateFrequencyTable, resourceBase.btn4());


        // Show frequency column
        MyText titleFrequencyColumn = view.findViewById(R.id.title_frequency_column);
        imgCheckBox = view.findViewById(R.id.cb_frequency_column);
        imgCheckBox.setOnClickListener(this);
        titleFrequencyColumn.setTextColor(resourceBase.getColor5(context));
        resetChecked();
    }

    /**
     * res[0] is the background drawable and res[1] the text colour.
     */
    private void setupBtn(MyText2 btn, int[] res) {
        btn.setBackgroundResource(res[0]);
        btn.setTextColor(res[1]);
        btn.setOnClickListener(this);
    }

    /**
     * Routes each click in this screen by view id; ids not listed are ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.back_statistic) {
            super.clickBackPress();
        } else if (id == R.id.btn_hide_keyboard) {
            clickHideKeyboard();
        } else if (id == R.id.btn_calculation_statistic_variable) {
            clickCalculateStatistic();
        } else if (id == R.id.btn_draw_chart) {
            drawChart();
        } else if (id == R.id.btn_create_frequency_table) {
            createFrequencyTable();
        } else if (id == R.id.btn_phan_bo_thong_ke) {
            phanBoThongKe();
        } else if (id == R.id.btn_clean_data) {
            clickClear();
        } else if (id == R.id.btn_add_line) {
            addLine();
        } else if (id == R.id.cb_frequency_column) {
            clickCheckBoxFrequency();
        }
    }

    /**
     * Toggles the frequency column. Hiding it rewrites every row's frequency to "1" before the
     * adapter is updated, so no hidden weight reaches later calculations; showing it leaves the
     * stored frequencies as they are.
     */
    private void clickCheckBoxFrequency() {
        showFrequency = !showFrequency;

        // Column just hidden: reset every frequency to 1
        if (!showFrequency) {
            List<ModelDataX> list = adapterValuesX.getmList2();
            for (ModelDataX modelDataX : list) {
                modelDataX.setFrequency("1");
            }
            adapterValuesX.setList(list);
            titleF.setVisibility(View.GONE);
        } else {
            titleF.setVisibility(View.VISIBLE);
        }

        adapterValuesX.setShowFrequency(showFrequency);
        resetChecked();
    }

    /**
     * Keypad callback. Delete, arrow and sign keys map to adapter methods; any other id is treated
     * as a string resource whose text is inserted. isScrollPass is cleared after any key, whether
     * or not that key used it.
     */
    @Override
    public void touch(int id) {
        if (id == R.string.del) adapterValuesX.clickXoa(isScrollPass);
        else if (id == R.string.up) adapterValuesX.clickUp();
        else if (id == R.string.down) adapterValuesX.clickDown();
        else if (id == R.string.left) adapterValuesX.clickLeft();
        else if (id == R.string.right) adapterValuesX.clickRight();
        else if (id == R.string.cong_tru) adapterValuesX.clickCongTru(isScrollPass);
        else {
            String str = getString(id);
            adapterValuesX.clickNut(str, isScrollPass);
        }
        if (isScrollPass) isScrollPass = false;
    }

    @Override
    public void reDrawMath() {

    }

    /**
     * Flips keypad visibility, then updates both the keypad and the toggle icon so the icon
     * follows the new state.
     */
    private void clickHideKeyboard() {
        keyboardIsShow = !keyboardIsShow;
        setShowAndHideKeyboard();
        setResourceKeyboard();
    }

    private void clickCalculateStatistic() {
        taskCalculate();
    }

    private void drawChart() {
        taskParserData();
    }

    /**
     * Saves the current rows first, so the stored copy matches what the table is built from, then
     * computes the table off the main thread.
     */
    private void createFrequencyTable() {
        List<ModelDataX> list = adapterValuesX.getmList();
        saveList(list);
        Activity activity = getActivity();
        if (activity != null) {
            taskCalculateFrequency(list);
        }
    }

    /**
     * Grouping needs more than two rows, otherwise an error is shown. The dialog gets the row
     * count, and its OK listener starts the grouped calculation on the list obtained here.
     */
    private void phanBoThongKe() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            List<ModelDataX> list = adapterValuesX.getmList();
            int size = list.size();
            if (size > 2) {
                DialogInputGroupNumber dialog = DialogInputGroupNumber.newInstance(list.size());
                dialog.show(activity.getSupportFragmentManager(), "DialogInputGroupNumber");
                dialog.setListenerClickOk((groupNumber) -> {
                    taskGroupedData(list, groupNumber);
                });
            } else {
                showError();
            }
        }
    }

    /**
     * Asks for confirmation first; only the OK button clears the adapter's data, and the third
     * button does nothing.
     */
    private void clickClear() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            MyDialog dialog = new MyDialog(activity);
            dialog.setTitle(R.string.app_name);
            dialog.setMessage(R.string.are_you_sure_clear);
            dialog.setBtn1(R.string.ok);
            dialog.setBtn2(R.string.cancel);
            dialog.setClickAction(new MyDialog.ClickActionMyDialog() {
                @Override
                public void clickBtn1() {
                    dialog.dismiss();
                    adapterValuesX.clearData();
                }

                @Override
                public void clickBtn2() {
                    dialog.dismiss();
                }

                @Override
                public void clickBtn3() {

                }
            });
            dialog.show();
        }
    }

    /**
     * Reopens the keypad if it is hidden, then has the adapter append a row, both on the UI
     * thread.
     */
    private void addLine() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                showKeyboard();
                adapterValuesX.clickAddLine();
            });
        }
    }

    private void setShowAndHideKeyboard() {
        if (keyboardIsShow) {
            keyBoardStatistic.show();
        } else {
            keyBoardStatistic.hide();
        }
    }

    /**
     * Registers this fragment with MainActivity for back handling, reapplies the title and reloads
     * the saved list in the background. The host must be MainActivity, since the activity is cast
     * to it.
     */
    @Override
    public void onResume() {
        super.onResume();
        Activity activity = getActivity();
        if (activity != null) {
            MainActivity mainActivity = (MainActivity) activity;
            mainActivity.setmFragBase(this);
            mainActivity.setBackPree(true);
        }
        setTitle(idTitle);

        taskGetListSave();
    }

    /**
     * Clears the activity's back flag and saves the rows before super.onPause, so the entered data
     * is stored whenever the screen is left.
     */
    @Override
    public void onPause() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ((MainActivity) activity).setBackPree(false);
        }
        List<ModelDataX> list = adapterValuesX.getmList();
        saveList(list);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * getListSave reads the same key back with Gson, so the saved text has to be JSON that Gson
     * can turn into a list of ModelDataX.
     */
    private void saveList(List<ModelDataX> list) {
        String listSave = list.toString();
        PreferenceApp.getInstance().putValue(SAVE_WORK_STATIC_A_VARIABLE, listSave);
    }

    /**
     * Loads the saved rows on a worker, then on the UI thread replaces the adapter contents and
     * scrolls to the last row.
     */
    private void taskGetListSave() {
        taskGetListSave(new RunnableGetListSave() {
            @Override
            protected void run(List<ModelDataX> list) {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(() -> {
                        adapterValuesX.updateList(list);
                        lvDataX.setSelection(list.size() - 1);
                    });
                }
            }
        });
    }

    /**
     * With nothing saved, it starts with one empty row whose id is the current time. While the
     * frequency column is hidden, every loaded frequency is reset to "1", matching
     * clickCheckBoxFrequency.
     */
    private List<ModelDataX> getListSave() {
        List<ModelDataX> list;
        String listStr = PreferenceApp.getInstance().getString(SAVE_WORK_STATIC_A_VARIABLE, "");
        if (listStr.isEmpty()) {
            list = new ArrayList<>();
            list.add(new ModelDataX(System.currentTimeMillis(), ""));
        } else {
            Type listType = new TypeToken<List<ModelDataX>>() {
            }.getType();
            list = new Gson().fromJson(listStr, listType);
        }
        if (!showFrequency) {
            for (ModelDataX modelDataX : list) {
                modelDataX.setFrequency("1");
            }
        }
        return list;
    }

    /**
     * Hands the serialized rows to MainActivity.clickDrawChart on the UI thread, with 0 as the
     * second argument.
     */
    private void taskParserData() {
        taskParserData(new RunnableParserDrawChart() {
            @Override
            protected void run(String listSave) {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(() -> {
                        MainActivity mainActivity = (MainActivity) activity;
                        mainActivity.clickDrawChart(listSave, 0);
                    });
                }
            }
        });
    }

    /**
     * Counts the digits after the first '.' and keeps the largest count in countDecimal; for
     * example "3.125" gives 3. A string with no point, or with the point at index 0, leaves the
     * count unchanged.
     */
    private void parserDecimal(String str) {
        int index = str.indexOf('.');
        if (index > 0) {
            index += 1;
            String finalStr = str.substring(index);
            int length = finalStr.length();
            if (length > countDecimal) {
                countDecimal = length;
            }
        }
    }

    /**
     * Expands rows into weight-one items so positional statistics can index by count. Each value
     * is evaluated by Utils2.getKetQua and parsed, and its frequency f is split into whole units
     * plus a remainder. For example, f = 3 gives three (x, 1) items, f = 2.5 gives (x, 1), (x, 1),
     * (x, 0.5), f = 1 gives one item, and f of zero or less gives none. A failure in any row
     * aborts the whole conversion with MyExceptionState.
     */
    private List<XCalculate> convertToCalculate(List<ModelDataX> list) throws MyExceptionState {
        List<XCalculate> data = new ArrayList<>();

        int size = list.size();

        for (int i = 0; i < size; i++) {
            ModelDataX modelDataX = list.get(i);
            try {
                String originX = Utils2.getKetQua(modelDataX.getValue());

                parserDecimal(originX);

                BigDecimal xValue = null;
                try {
                    xValue = BigNumber.parseBigDecimal(originX);
                } catch (Exception ignore) {
                }

                BigDecimal f = UtilsStatistic.getF(modelDataX.getFrequency());

                while (f.compareTo(ONE) > 0) {
                    XCalculate item = new XCalculate(xValue, ONE);
                    data.add(item);
                    f = BigNumber.subtract(f, ONE);
                }

                if (f.signum() > 0) {
                    XCalculate item = new XCalculate(xValue, f);
                    data.add(item);
                }

            } catch (Exception ex) {
                throw new MyExceptionState("convertToCalculate");
            }
        }

        return data;
    }

    /**
     * Computes the summary off the main thread, then opens ActivityResultStatic with the screen
     * title and the result text.
     */
    private void taskCalculate() {
        taskCalculate(adapterValuesX.getmList(), new RunnableCalculateResult() {
            @Override
            protected void run(String result) {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(() -> {
                        Intent intent = new Intent(activity, ActivityResultStatic.class);
                        intent.putExtra("arg_title",
                                getString(R.string.statistic_a_variable));
                        intent.putExtra("arg_result", result);
                        startActivity(intent);
                    });
                }
            }
        });
    }

    /**
     * One-based accessor: get(data, 1) is the first item.
     */
    private XCalculate get(List<XCalculate> list, int i) {
        return list.get(i - 1);
    }

    /**
     * Sorts data in place, so the sublists taken later are ascending. The first pass gets n = Σf,
     * Σx·f, min, max and the value list shown as "x" or "x (f)". The mean is Σxf / n. The second
     * pass adds Σf·x² and Σf·(x − mean)², and s² divides the latter by n. Example: 2, 4, 6 gives n
     * 3, Σx 12, mean 4, Σx² 56 and s² = 8/3.
     */
    private String calculateResult(List<XCalculate> data) throws MyException {

        sortList(data);

        int len = data.size();

        // Empty input returns an empty text before get(data, 1) is read.
        if (len == 0) {
            return "";
        }

        BigDecimal sumOfX = ZERO;
        BigDecimal sumOfX2 = ZERO;
        BigDecimal sumOfSquares = ZERO;

        BigDecimal minX = ZERO;
        BigDecimal maxX = ZERO;
        minX = get(data, 1).getValue();
        maxX = minX;
        BigDecimal sumOfF = ZERO;

        String result = "";

        for (XCalculate xCalculate : data) {
            BigDecimal x = xCalculate.getValue();
            BigDecimal f = xCalculate.getF();
            String valueX = x.toPlainString();

            if (f.compareTo(ONE) == 0) {
                result += (valueX + " ; ");
            } else {
                result += (valueX + " (" + f.toPlainString() + ") ; ");
            }

            sumOfF = BigNumber.add(sumOfF, f);

            sumOfX = BigNumber.add(sumOfX,
                    BigNumber.nhan(x, f));

            if (x.compareTo(minX) < 0) {
                minX = x;
            }
            if (x.compareTo(maxX) > 0) {
                maxX = x;
            }
        }
        // Drops the separator left after the last value.
        if (result.endsWith(" ; ")) {
            result = result.substring(0,
                    result.length() - 3);
        }

        BigDecimal xTb = BigNumber.chia(sumOfX, sumOfF);

        for (XCalculate xCalculate : data) {
            BigDecimal x = xCalculate.getValue();
            BigDecimal f = xCalculate.getF();
            // tong x2
            sumOfX2 = BigNumber.add(sumOfX2,
                    BigNumber.nhan(new BigDecimal[]{f, x, x}));
            // sum of f * (x - mean)²
            sumOfSquares = BigNumber.add(sumOfSquares,
                    BigNumber.nhan(new BigDecimal[]{f, BigNumber.subtract(x, xTb),
                            BigNumber.subtract(x, xTb)}));
        }

        BigDecimal s2 = BigNumber.chia(sumOfSquares, sumOfF);

        BigDecimal valueS = UtilsCalc.calculCan(s2, 2);
        BigDecimal s2Bias = ZERO;

        if (sumOfF.compareTo(ONE) > 0) {
            s2Bias = UtilsCalc.calculCan(
                    BigNumber.chia(sumOfSquares,
                    BigNumber.subtract(sumOfF, ONE)), 2);
        }

        List<XCalculate> leftData = null;
        List<XCalculate> rightData = null;
        ResultModel vi_trungTam;
        ResultModel vi_le;
        ResultModel vi_phai;

        // Splits the sorted items for Q₁ and Q₃; with n = 1 both halves are that one item.
        // Otherwise n2 = int(n/2 − 1) and the left half is items 0..n2. For even n the right half
        // starts at n2 + 1; for odd n it starts at n2 + 2, leaving the median out. With n = 7, n2
        // = 2, so left is 0..2 and right 4..6; with n = 8, left is 0..3 and right 4..7. The end
        // index is n, capped at the list size.
        if (sumOfF.compareTo(ONE) == 0) {
            XCalculate item = data.get(0);
            leftData = new ArrayList<>();
            rightData = new ArrayList<>();
            leftData.add(item);
            rightData.add(item);
        } else {
            int n2 = BigNumber.subtract(
                    BigNumber.chia(sumOfF, 2),
                    ONE).intValue();

            leftData = data.subList(0, n2 + 1);

            if (sumOfF.remainder(getBigDec(2)).signum() == 0) {
                int n3 = sumOfF.intValue();
                rightData = data.subList(n2 + 1,
                        n3 > data.size() ? data.size() : n3);
            } else {
                int n3 = sumOfF.intValue();
                rightData = data.subList(n2 + 2,
                        n3 > data.size() ? data.size() : n3);
            }
        }

        // Q₂ uses the whole list with the n already summed, while Q₁ and Q₃ re-sum the weights of
        // their own halves.
        vi_trungTam = getMedOfList(data, sumOfF, "Q₂");
        vi_le = getMedOfList(leftData, "Q₁");
        vi_phai = getMedOfList(rightData, "Q₃");

        // Assembles the display text in a fixed order, with NEW_LINE_2 between lines; fractions
        // and the root are built through Utils.math, Utils.frac and Utils.can.
        String S = "";

        S += strings.get(keys[0]);
        S += NEW_LINE_2;
        S += result;

        S += (NEW_LINE_2 + "∙ n = " + sumOfF);
        S += (NEW_LINE_2 + "∙ ∑x = " + sumOfX);
        S += (NEW_LINE_2 + "∙ ∑x²= " + sumOfX2);
        S += (NEW_LINE_2 + "∙ x̄ = " + Utils.math(Utils.frac("∑x", "n")) +
                " = " + Utils.math(Utils.frac(sumOfX + "", sumOfF + "")) + " = " +
                Utils.myFormat(xTb));

        S += (NEW_LINE_2 + "∙ Q₂ (Med):");
        S += (NEW_LINE_2 + vi_trungTam.getDescription());

        S += (NEW_LINE_2 + "∙ Q₁: " + strings.get(keys[3]));
        S += (NEW_LINE_2 + vi_le.getDescription());

        S += (NEW_LINE_2 + "∙ Q₃: " + strings.get(keys[4]));
        S += (NEW_LINE_2 + vi_phai.getDescription());

        S += (NEW_LINE_2 + "∙ Min: " + minX);
        S += (NEW_LINE_2 + "∙ Max: " + maxX);

        S += (NEW_LINE_2 + "∙ R = Max - Min = " +
                BigNumber.subtract(maxX, minX).toPlainString());

        S += (NEW_LINE_2 + "∙ s² = " + Utils.math(
                Utils.frac(
                        "(x₁ - x̄)² + (x₂ - x̄)² + ... + (xₙ - x̄)²", "n")
                ) + " = " + Utils.myFormat(s2));

        S += (NEW_LINE_2 + "∙ s = " + Utils.math(
                Utils.can("2", "s²")) + " = " +
                        Utils.myFormat(valueS));

        return S;
    }

    /**
     * Sums the weights of list, then takes its median with that total.
     */
    private ResultModel getMedOfList(List<XCalculate> list, String name) {
        BigDecimal sumOfF = ZERO;
        for (XCalculate xCalculate : list) {
            sumOfF = BigNumber.add(sumOfF, xCalculate.getF());
        }
        return getMedOfList(list, sumOfF, name);
    }

    private ResultModel getMedOfList(List<XCalculate> list, BigDecimal sumOfF, String name) {
        if (sumOfF.compareTo(ONE) == 0) {
            return new ResultModel("", list.get(0).getValue());
        }

        if (sumOfF.remainder(getBigDec(2)).signum() == 0) {
            // Even count: average of the two middle values
            int index = BigNumber.subtract(BigNumber.chia(sumOfF, 2), 1).intValue();
            BigDecimal x1 = list.get(index).getValue();
            BigDecimal x2 = list.get(index + 1).getValue();
            BigDecimal med = BigNumber.chia(BigNumber.add(x1, x2), 2);
            String description = strings.get(keys[1]).replaceAll("\u29eb1", name)
                    + NEW_LINE_2 + name + " = "
                    + Utils.math(Utils.frac(x1.toPlainString() + " + " + x2.toPlainString(), "2"))
                    + " = " + Utils.myFormat(med.toPlainString());
            return new ResultModel(description, med);
        }

        // Odd count: the middle value
        int index = BigNumber.chia(sumOfF, 2).intValue();
        String description = strings.get(keys[2]).replaceAll("\u29eb1", name) + " = "
                + list.get(index).getValue().toPlainString();
        return new ResultModel(description, list.get(index).getValue());
    }

    /**
     * Runs conversion and summary on ChildExecutor. Nothing is delivered when no items result, and
     * any exception shows the error instead.
     */
    private void taskCalculate(List<ModelDataX> list, RunnableCalculateResult runnable) {
        ChildExecutor.getInstance().execute(() -> {
            try {
                List<XCalculate> calculateList = convertToCalculate(list);
                if (calculateList.size() > 0) {
                    String result = calculateResult(calculateList);
                    runnable.run(result);
                }
            } catch (Exception ex) {
                showError();
            }
            return null;
        });
    }

    /**
     * Carries a worker's result back; each implementation here posts to the UI thread itself.
     */
    private abstract static class RunnableCalculateResult {
        protected abstract void run(String result);
    }

    private abstract static class RunnableParserDrawChart {
        protected abstract void run(String listSave);
    }

    /**
     * Runs on a worker: saves the rows, and passes their text onward only when there is at least
     * one row.
     */
    private void taskParserData(RunnableParserDrawChart runnable) {
        ChildExecutor.getInstance().execute(() -> {
            List<ModelDataX> list = adapterValuesX.getmList();
            saveList(list);
            if (list.size() > 0) {
                runnable.run(list.toString());
            }
            return null;
        });
    }

    private abstract static class RunnableGetListSave {
        protected abstract void run(List<ModelDataX> list);
    }

    /**
     * Reads the saved list on a worker and calls runnable on that same worker thread.
     */
    private void taskGetListSave(RunnableGetListSave runnable) {
        ChildExecutor.getInstance().execute(() -> {
            List<ModelDataX> list = getListSave();
            runnable.run(list);
            return null;
        });
    }

    /**
     * Current summed frequency for x, or zero for a value not seen yet.
     */
    private BigDecimal getFOfList(BigDecimal x) {
        if (listFrequency.containsKey(x)) {
            return listFrequency.get(x);
        }
        return ZERO;
    }

    /**
     * Fills listFrequency and sumF for calculateListFrequencyTable, adding the weights of equal
     * values. For example, items 1, 1, 2 give {1: 2, 2: 1} and sumF 3.
     */
    private void calculateDataFrequency(List<XCalculate> list) {
        listFrequency.clear();
        sumF = ZERO;
        for (XCalculate xCalculate : list) {
            BigDecimal f = xCalculate.getF();
            sumF = BigNumber.add(sumF, f);

            BigDecimal x = xCalculate.getValue();
            BigDecimal fWhenAdd = BigNumber.add(getFOfList(x), f);
            listFrequency.put(x, fWhenAdd);
        }
    }

    /**
     * Turns listFrequency into rows in ascending x: frequency, percent = f·100 / sumF, running
     * frequency and running percent. With {1: 2, 2: 1} and sumF 3, row 1 reads 2, about 66.67, 2,
     * about 66.67, and row 2 reads 1, about 33.33, 3, with the running percent capped at 100 if
     * rounding overshoots. A header row goes first and a Sum row last; with sumF zero only those
     * two appear.
     */
    private List<ModelFrequencyTable> calculateListFrequencyTable() {
        List<ModelFrequencyTable> list = new ArrayList<>();

        List<BigDecimal> listX = new ArrayList<>(listFrequency.keySet());
        Collections.sort(listX);

        BigDecimal sumFrequency = ZERO, sumPercent = BigNumber.getBigDec(0);

        for (BigDecimal x : listX) {
            BigDecimal frequency = listFrequency.get(x);

            sumFrequency = BigNumber.add(sumFrequency, frequency);

            if (sumF.signum() != 0) {
                BigDecimal t = BigNumber.getBigDec(100);
                BigDecimal percent = BigNumber.chia(BigNumber.nhan(frequency, t), sumF);

                sumPercent = BigNumber.add(sumPercent, percent);
                if (BigNumber.compare(sumPercent, t) == 1) sumPercent =  t;

                ModelFrequencyTable model = new ModelFrequencyTable(
                        Utils.myFormat(x),
                        frequency + "",
                        Utils.myFormat(percent),
                        sumFrequency + "",
                        Utils.myFormat(sumPercent)
                );

                list.add(model);
            }

        }

        list.add(0, new ModelFrequencyTable("X", "Frequency", "Percent",
                "Cumulative Frequency",
                "Cumulative percent"));

        list.add(new ModelFrequencyTable("Sum", sumF + "", "100", "", ""));

        return list;
    }

    abstract static class RunnableCalculateFrequency {
        protected abstract void run(List<ModelFrequencyTable> list);
    }

    /**
     * Treats a failed conversion like empty input, and both cases end in showError. On success the
     * two frequency steps run in order, because the second reads the map the first fills.
     */
    private void taskCalculateFrequency(List<ModelDataX> list, RunnableCalculateFrequency runnable) {
        ChildExecutor.getInstance().execute(() -> {
            List<XCalculate> calculateList;
            try {
                calculateList = convertToCalculate(list);
            } catch (Exception ex) {
                calculateList = new ArrayList<>();
            }
            if (calculateList.size() > 0) {
                try {
                    calculateDataFrequency(calculateList);
                    runnable.run(calculateListFrequencyTable());
                } catch (Exception ex) {
                    showError();
                }
            } else {
                showError();
            }
            return null;
        });
    }

    /**
     * Shows the finished table in DialogFrequencyTable on the UI thread, and skips it once the
     * fragment has no activity.
     */
    private void taskCalculateFrequency(List<ModelDataX> list) {
        taskCalculateFrequency(list, new RunnableCalculateFrequency() {
            @Override
            protected void run(List<ModelFrequencyTable> list) {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(() -> {
                        DialogFrequencyTable.newInstance(list)
                                .show(getActivity()
                                        .getSupportFragmentManager(), "DialogFrequencyTable");
                    });
                }
            }
        });
    }

    /**
     * Computes the class width for grouping over a list sorted ascending. A groupNumber of −1
     * picks int(cbrt(2n)): n = 10 gives cbrt(20) ≈ 2.71, so 2 classes. Fewer than two items, or a
     * class count outside 1..n, throws IllegalStateException. Width = (max − min) / classes; for
     * example 2 to 12 in 4 classes gives 2.5.
     */
    private BigDecimal getH(List<XCalculate> list, int groupNumber) {
        int n = list.size();

        if (groupNumber == -1) {
            double cubeRoot = Math.cbrt(n * 2);
            int roundedCubeRoot = (int) cubeRoot;
            groupNumber = roundedCubeRoot;
        }

        if (n < 2 || groupNumber <= 0
                || groupNumber > n) {
            throw new IllegalStateException("size too short");
        }

        BigDecimal minX = list.get(0).getValue();
        BigDecimal maxX = list.get(n - 1).getValue();
        BigDecimal r = BigNumber.subtract(maxX, minX);
        return BigNumber.chia(r, groupNumber);
    }

    /**
     * Counts sorted values into consecutive classes of width h that start at the minimum, with
     * each upper bound included. When a value passes the bound, the open class closes with its
     * count, empty classes are added until the value fits, and counting restarts at 1. Example: 2,
     * 3, 5, 9, 12 with h 2.5 gives [2, 4.5] 2, [4.5, 7] 1, [7, 9.5] 1, [9.5, 12] 1. Percent
     * divides by the item count.
     */
    private List<ModelFrequencyTable> groupedData(List<XCalculate> list, BigDecimal h) {
        List<ModelFrequencyTable> data = new ArrayList<>();

        List<XY> newList = new ArrayList<>();

        int len = list.size();

        if (len < 1) {
            return data;
        }

        BigDecimal A = list.get(0).getValue();
        BigDecimal B = list.get(len - 1).getValue();

        BigDecimal x = A;
        BigDecimal y = BigNumber.add(x, h);

        int n = 0;

        for (XCalculate xCalculate : list) {
            BigDecimal value = xCalculate.getValue();

            // When the bounds built by repeated additions of h land just below the maximum, a
            // value that BigNumber.isAEqualB finds equal to both the bound and the maximum still
            // counts in this class.
            if (value.compareTo(y) <= 0
                    ||
                    BigNumber.isAEqualB(value, y)
                            && BigNumber.isAEqualB(y, B)

            ) {
                n += 1;
                continue;
            } else {
                // Records the finished class [x, y] with its count; the next class starts at this
                // upper bound.
                XY group = new XY(x, y, getBigDec(n));
                newList.add(group);

                x = y;

                y = BigNumber.add(x, h);

                // Empty groups between the closed group and the current value; a value on a bound
                // that rounding left just below it stays in the class the bound closes.
                while (value.compareTo(y) > 0 && !BigNumber.isAEqualB(value, y)) {
                    XY emptyGroup = new XY(x, y, ZERO);
                    newList.add(emptyGroup);

                    x = y;
                    y = BigNumber.add(y, h);
                }

                n = 1;
            }
        }

        // Closes the class still being counted when the values run out.
        if (n > 0) {
            newList.add(new XY(x, y, BigNumber.getBigDec(n)));
        }

        BigDecimal sumF = ZERO;
        BigDecimal sumPercent = ZERO;

        for (XY xy : newList) {
            BigDecimal t = BigNumber.getBigDec(100);
            BigDecimal f = xy.getF();
            sumF = BigNumber.add(sumF, f);

            BigDecimal percent = BigNumber.chia(BigNumber.nhan(f, t), len);

            sumPercent = BigNumber.add(sumPercent, percent);

            // Caps the running percent at 100 when rounding of the parts overshoots.
            if (BigNumber.compare(sumPercent, t) == 1) {
                sumPercent = t;
            }

            ModelFrequencyTable item = new ModelFrequencyTable(
                    Utils.myFormat(UtilsCalc.fixResult(xy.getX() + "")) + " - " +
                            Utils.myFormat(UtilsCalc.fixResult(xy.getY() + "")),
                    f + "",
                    Utils.myFormat(percent),
                    Utils.myFormat(sumF),
                    Utils.myFormat(sumPercent)
            );
            data.add(item);
        }

        data.add(0, new ModelFrequencyTable("X", "Frequency", "Percent",
                "Cumulative Frequency",
                "Cumulative percent"));

        data.add(new ModelFrequencyTable("Sum", len + "", "100", "", ""));


        return data;
    }

    /**
     * Sorts in place and returns the same list, comparing by double value. List.sort is stable, so
     * values that map to the same double keep their relative order.
     */
    private static List<XCalculate> sortList(List<XCalculate> data) {
        data.sort((o1, o2) -> {
            double x1 = o1.getValue().doubleValue();
            double x2 = o2.getValue().doubleValue();

            if (x1 > x2) {
                return 1;
            } else if (x1 < x2) {
                return -1;
            } else {
                return 0;
            }
        });
        return data;
    }

    /**
     * Shows the grouped table, or the error when the list comes back empty, which is how failures
     * are signalled.
     */
    private void taskGroupedData(List<ModelDataX> list, int groupNumber) {
        taskGroupedData(list, groupNumber, new RunnableCalculateFrequency() {
            @Override
            protected void run(List<ModelFrequencyTable> list) {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(() -> {
                        if (list.size() > 0) {
                            DialogFrequencyTable.newInstance(list)
                                    .show(activity.getSupportFragmentManager(),
                                            "DialogFrequencyTable");
                        } else {
                            showError();
                        }
                    });
                }
            }
        });
    }

    /**
     * Resets countDecimal, then converts and sorts the rows, derives h and groups them. Any
     * exception, including the IllegalStateException from getH, hands an empty table to the
     * callback; when no items result, the callback is not called at all.
     */
    private void taskGroupedData(List<ModelDataX> list, int groupNumber, RunnableCalculateFrequency runnable) {
        ChildExecutor.getInstance().execute(() -> {
            try {
                countDecimal = 0;
                List<XCalculate> calculateList = convertToCalculate(list);
                if (calculateList.size() > 0) {
                    calculateList = sortList(calculateList);
                    BigDecimal h = getH(calculateList, groupNumber);
                    List<ModelFrequencyTable> newList = groupedData(calculateList, h);
                    runnable.run(newList);
                }
            } catch (Exception ex) {
                runnable.run(new ArrayList<>());
            }
            return null;
        });
    }

    /**
     * Acts only when the keypad is hidden: it shows the keypad and updates the toggle icon.
     */
    private void showKeyboard() {
        if (!keyboardIsShow) {
            keyboardIsShow = true;

            setShowAndHideKeyboard();
            setResourceKeyboard();
        }
    }

    /**
     * The toggle shows the hide icon while the keypad is visible and the show icon while it is
     * hidden.
     */
    private void setResourceKeyboard() {
        if (keyboardIsShow) {
            btnHideKeayboard.setImageResource(resourceBase.hideKeyboard());
        } else {
            btnHideKeayboard.setImageResource(resourceBase.showKeyboard());
        }
    }

    /**
     * Sets the checkbox image to match showFrequency.
     */
    private void resetChecked() {
        if (showFrequency) {
            imgCheckBox.setImageResource(R.drawable.ic_checked);
        } else {
            imgCheckBox.setImageResource(R.drawable.ic_uncheck);
        }
    }
}
