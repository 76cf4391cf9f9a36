/*
 * Edits a table of grouped statistical data, where each row is a class with a lower bound, an
 * upper bound and a frequency, and derives results from it. Rows live in mList, and one inflated
 * view per row is placed in listData above a footer. A tap or a keyboard arrow makes a row current
 * through changeCurrentEdit and picks its column through index. Key presses reach touch, change
 * the mValues text and are written back by updateData, which also keeps each row's lower bound
 * equal to the previous row's upper bound. Buttons run work on ChildExecutor: a frequency table
 * dialog, a worked text of mean, median, quartiles, mode and dispersion opened in
 * ActivityResultStatic, or a chart through MainActivity. The list is saved to preferences in
 * onPause and on some buttons, and reloaded in the background in onResume.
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
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calnera.calcpro.MainApplication;
import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils2;
import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.UtilsCalc;
import com.calnera.calcpro.bigdecimal.BigNumber;
import com.calnera.calcpro.dapter.AdapterSimple2;
import com.calnera.calcpro.enum_app.TYPE_PHUONG_TRINH;
import com.calnera.calcpro.exception.MyException;
import com.calnera.calcpro.exception.MyExceptionState;
import com.calnera.calcpro.fragments.AdsBaseFragment;
import com.calnera.calcpro.my_view.MyDialog;
import com.calnera.calcpro.my_view.PopupHelper;
import com.calnera.calcpro.preferen.PreferenceApp;
import com.calnera.calcpro.statistic.dialog.DialogFrequencyTable;
import com.calnera.calcpro.statistic.model.ModelDataXY;
import com.calnera.calcpro.statistic.model.ModelFrequencyTable;
import com.calnera.calcpro.statistic.model.XY;
import com.calnera.calcpro.task.ChildExecutor;
import com.calnera.calcpro.ui.MainActivity;
import com.calnera.calcpro.view.MyText2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements KeyBoardStatisticManager, so the KeyBoardStatistic built in init sends its key
 * presses back through touch and reDrawMath.
 */
public class FragStatisticGroupedData extends AdsBaseFragment implements View.OnClickListener, KeyBoardStatisticManager {
    /**
     * Argument key for the string resource id shown as the title in onResume.
     */
    private static final String KEY_TITLE = "title";
    /**
     * Holds one row view per mList entry, in list order, with the footer as the last child.
     * notifyDataSetChanged rebuilds it completely.
     */
    private LinearLayout listData;
    /**
     * Kept so the footer can be put back as the last child after notifyDataSetChanged removes all
     * views.
     */
    private View footerView;
    /**
     * bgNone is a colour value and is applied with setBackgroundColor. bgNormal and bgSelection
     * are passed to setBackgroundResource.
     */
    private int bgNormal, bgSelection, bgNone;
    private KeyBoardStatistic keyBoardStatistic;
    private Context mContext;
    private ImageView btnHideKeayboard;
    private final String SAVE_WORK_STATIC_GROUP_DATA = "save_work_static_grouped_data";
    /**
     * Starts true. showKeyboard acts only when this is false, so tapping a cell changes nothing
     * until the toggle button has hidden the keyboard.
     */
    private boolean keyboardIsShow = true;
    private int index = 0;//0: lower, 1: upper , 2: frequency
    /**
     * Text of the cell being edited. changeCurrentEdit loads it from the model, and each keyboard
     * action changes it and pushes it out through updateData.
     */
    private String mValues = "";
    /**
     * Rows just before and after currentDataXY in mList, set by updateBeforeAfter. Each is null at
     * its end of the list, and updateData changes their shared bound when the current row's bound
     * is edited.
     */
    private ModelDataXY dataXYBefore;
    private ModelDataXY dataXYAfter;
    private ModelDataXY currentDataXY;
    /**
     * Holder of the current row's view, captured by drawARow during each rebuild. updateData
     * writes typed text straight into it without redrawing.
     */
    private ViewHolder currentView;
    /**
     * Holders of the neighbour rows' views, captured by drawARow. Both are cleared before a
     * rebuild so updateData never writes into a detached view.
     */
    private ViewHolder viewBefore;
    private ViewHolder viewAfter;

    /**
     * Text keys, resolved together with the default texts at the same positions by Utils.getText.
     * The des_* texts carry numbered placeholder marks that calculateMain replaces with class
     * bounds and frequencies.
     */
    private String[] keys = {"bang_tbc_2_dau", "des_mo", "des_me", "des_q1", "des_q3"};
    private String[] stringsDf = {
            "In each interval, the representative value is the average of the two endpoints, so we have the following table:",
            "The highest frequency is \u29eb1, so the group containing the mode is [\u29eb2; \u29eb3). We have:",
            "To calculate the median of grouped data, determine the class containing the median. It is [\u29eb1; \u29eb2).",
            "To calculate the first quartile Q₁, determine the class containing Q₁. It is [\u29eb1; \u29eb2).",
            "To calculate the third quartile Q₃, determine the class containing Q₃. It is [\u29eb1; \u29eb2)."};
    /**
     * Resolved texts by key. calculateMain checks the des_* lookups for null before filling them
     * in.
     */
    private HashMap<String, String> strings;

    /**
     * Rows in class order. Position matters for neighbour bounds, navigation and the median and
     * quartile search.
     */
    private List<ModelDataXY> mList = new ArrayList<>();
    /**
     * touch passes this as the scroll flag and resets it to false after each key.
     */
    private boolean isScrollPass = false;

    /**
     * Cached child views of one row, stored on the row view under the id_send_view tag.
     */
    private static class ViewHolder {
        private TextView tvValueLower;
        private TextView tvValueUpper;
        private TextView tvFrequency;
        private LinearLayout layoutContain;
        private ImageView btnMore;
    }

    /**
     * Stores the title resource id and the keyboard type id in the arguments. processCreateView
     * reads the title back.
     */
    public static FragStatisticGroupedData newInstance(int status, int title) {
        FragStatisticGroupedData frag = new FragStatisticGroupedData();
        Bundle args = new Bundle();
        args.putInt(KEY_TITLE, title);
        args.putInt("key_type", TYPE_PHUONG_TRINH.KEYBOARD.get_id());
        frag.setArguments(args);
        return frag;
    }

    @Override
    protected void processCreateView(View v) {
        v.setBackgroundResource(resourceBase.bgMain());
        Bundle args = getArguments();
        if (args != null) {
            idTitle = args.getInt(KEY_TITLE, R.string.empty);
        }
        mContext = v.getContext();
        strings = Utils.getText(keys, stringsDf);
        init(v);
    }

    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.frag_statistic_grounped, container, false);
    }

    private int idTitle;

    /**
     * Builds the screen: header colours, one row per saved entry, the footer with clear and add
     * buttons, the keyboard and the action buttons. Rows are drawn before currentDataXY is set, so
     * none of them is highlighted yet.
     */
    private void init(View v) {
        bgNone = v.getResources().getColor(android.R.color.transparent);
        bgNormal = resourceBase.bgUnitConvert();
        bgSelection = resourceBase.bgItemSelected();

        Context context = MainApplication.getInstance().getContext();
        TextView tvTitleLower = v.findViewById(R.id.title_lower_limit);
        TextView tvTitleUpper = v.findViewById(R.id.title_upper_limit);
        TextView titleFrq = v.findViewById(R.id.title_frequency);
        tvTitleLower.setTextColor(resourceBase.ofText(context));
        tvTitleUpper.setTextColor(resourceBase.ofText(context));
        titleFrq.setTextColor(resourceBase.ofText(context));

        listData = v.findViewById(R.id.lv_values_x);

        // The saved list is read synchronously here so rows appear at once. onResume reads it
        // again in the background and replaces the list.
        mList = getListSave();

        for (ModelDataXY modelDataXY : mList) {
            listData.addView(getView(mContext, listData, modelDataXY));
        }

        // Inflated against parentView only for layout parameters and not attached. It is added
        // below so it ends up after the rows.
        View footer = LayoutInflater.from(getActivity()).inflate(R.layout.footer_data_statistic, parentView, false);
        ImageView imgDelete = footer.findViewById(R.id.btn_clean_data);
        imgDelete.setOnClickListener(this);
        imgDelete.setImageResource(R.drawable.delete_theme2);
        ImageView imgAdd = footer.findViewById(R.id.btn_add_line);
        imgAdd.setOnClickListener(this);
        imgAdd.setImageResource(resourceBase.addInTable());

        listData.addView(footer);
        this.footerView = footer;

        // The keyboard gets this fragment as its manager, and its key presses come back through
        // touch.
        keyBoardStatistic = new KeyBoardStatistic(getActivity(), this, v);

        ImageView backStatistic = v.findViewById(R.id.back_statistic);
        backStatistic.setImageResource(resourceBase.backBar());
        backStatistic.setOnClickListener(this);

        btnHideKeayboard = v.findViewById(R.id.btn_hide_keyboard);
        setResourceKeyboard();
        btnHideKeayboard.setOnClickListener(this);
        MyText2 btnCreateFrequencyTable = v.findViewById(R.id.btn_create_frequency_table);
        setupBtn(btnCreateFrequencyTable, resourceBase.btn4());
        MyText2 btnCalculateStatistic = v.findViewById(R.id.btn_calculate_statistic);
        setupBtn(btnCalculateStatistic, resourceBase.btn2());

        MyText2 btnDrawChart = v.findViewById(R.id.btn_draw_chart);
        setupBtn(btnDrawChart, resourceBase.btn1());
    }

    /**
     * typeStatistics[0] is the background resource and typeStatistics[1] the text colour. The
     * button's clicks go to onClick.
     */
    private void setupBtn(MyText2 myText, int[] typeStatistics) {
        myText.setBackgroundResource(typeStatistics[0]);
        myText.setTextColor(typeStatistics[1]);
        myText.setOnClickListener(this);
    }

    /**
     * Inflates one row and wires its listeners. Every listener reads the row's model from the
     * id_send_object tag that drawARow sets, so the listeners always act on the model last bound
     * to this view. Taps first set index to the column (0 lower, 1 upper, 2 frequency). Long
     * presses open copy and paste for the two bounds only.
     */
    public View getView(Context context, ViewGroup parent, ModelDataXY modelDataXY) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.sigle_item_grouped_data, parent, false);
        ViewHolder holder = new ViewHolder();
        holder.layoutContain = convertView.findViewById(R.id.layout_contain_lower_upper);
        TextView ngan = convertView.findViewById(R.id.ngan);
        holder.tvValueLower = convertView.findViewById(R.id.tv_lower);
        holder.tvValueUpper = convertView.findViewById(R.id.tv_upper);
        holder.tvFrequency = convertView.findViewById(R.id.tv_frequency);
        holder.btnMore = convertView.findViewById(R.id.btn_more);
        holder.btnMore.setImageResource(resourceBase.moreTable());
        holder.layoutContain.setBackgroundResource(bgNormal);
        int color = resourceBase.ofText(context);
        ngan.setTextColor(color);
        holder.tvFrequency.setTextColor(color);
        holder.tvValueLower.setOnClickListener(v -> {
            index = 0;
            clickItemValue(v);
        });

        // Returning false leaves the long press unconsumed, so the platform may still deliver the
        // normal click when the finger lifts.
        holder.tvValueLower.setOnLongClickListener(v -> {
            showPaste(v, 0);
            return false;
        });

        holder.tvValueUpper.setOnClickListener(v -> {
            index = 1;
            clickItemValue(v);
        });

        holder.tvValueUpper.setOnLongClickListener(v -> {
            showPaste(v, 1);
            return false;
        });

        holder.tvFrequency.setOnClickListener(v -> {
            index = 2;
            clickItemValue(v);
        });
        holder.btnMore.setOnClickListener(view -> {
            ModelDataXY dataXY = (ModelDataXY) view.getTag(R.id.id_send_object);
            if (dataXY != null) {
                showMore(view, dataXY);
            }
        });
        // The holder is kept on the row view and is not looked up again in the shown code.
        convertView.setTag(R.id.id_send_view, holder);
        drawARow(holder, modelDataXY);
        return convertView;
    }

    /**
     * The column has already been set in index by the caller. This makes the tapped row current
     * without scrolling and shows the keyboard if it was hidden.
     */
    private void clickItemValue(View view) {
        ModelDataXY dataXY = (ModelDataXY) view.getTag(R.id.id_send_object);
        if (dataXY != null) {
            changeCurrentEdit(dataXY, false);
            showKeyboard();
        }
    }

    private void showKeyboard() {
        if (!keyboardIsShow) {
            keyboardIsShow = true;
            setShowAndHideKeyboard();
            setResourceKeyboard();
        }
    }

    /**
     * An empty preference gives one row with empty bounds. Otherwise the stored text is parsed
     * with Gson as a list of ModelDataXY, so malformed text makes Gson throw. Called on the UI
     * thread from init and on the executor from taskGetListSave.
     */
    private List<ModelDataXY> getListSave() {
        PreferenceApp preferenceApp = PreferenceApp.getInstance();
        String listSave = preferenceApp.getString(SAVE_WORK_STATIC_GROUP_DATA, "");
        List<ModelDataXY> modelDataXYList;
        if (listSave.isEmpty()) {
            modelDataXYList = new ArrayList<>();
            modelDataXYList.add(new ModelDataXY(System.currentTimeMillis(), "", ""));
        } else {
            modelDataXYList = new Gson().fromJson(listSave, new TypeToken<List<ModelDataXY>>() {
            }.getType());
        }
        return modelDataXYList;
    }

    /**
     * Paints one row. The current row, matched by id, gets the selection background and a trailing
     * "|" caret on the column in index. Every other row is painted red when its upper bound is not
     * strictly greater than its lower bound. As a side effect, this records the holders of the
     * current and neighbour rows for updateData.
     */
    private void drawARow(ViewHolder holder, ModelDataXY dataXY) {

        // Ids are compared instead of references because updateDataList and Gson reloads can
        // replace the objects held in mList.
        if (currentDataXY != null && dataXY.getId() == currentDataXY.getId()) {
            currentView = holder;
            Context context = MainApplication.getInstance().getContext();
            int color = resourceBase.ofText(context);
            holder.tvValueLower.setTextColor(color);
            holder.tvValueUpper.setTextColor(color);

            if (index == 0) {
                holder.tvValueLower.setBackgroundResource(bgSelection);
                holder.tvValueUpper.setBackgroundColor(bgNone);
                holder.tvFrequency.setBackgroundResource(bgNormal);
                String valueLower = dataXY.getValueX();
                setText(holder.tvValueLower, valueLower, "|");
                String valueUpper = dataXY.getValueY();
                setText(holder.tvValueUpper, valueUpper);
                String frequency = dataXY.getFrequency();
                setText(holder.tvFrequency, frequency);
            } else if (index == 1) {
                holder.tvValueLower.setBackgroundColor(bgNone);
                holder.tvFrequency.setBackgroundResource(bgNormal);
                holder.tvValueUpper.setBackgroundResource(bgSelection);
                String valueLower = dataXY.getValueX();
                setText(holder.tvValueLower, valueLower);
                String valueUpper = dataXY.getValueY();
                setText(holder.tvValueUpper, valueUpper, "|");
                String frequency = dataXY.getFrequency();
                setText(holder.tvFrequency, frequency);
            } else {
                holder.tvValueLower.setBackgroundColor(bgNone);
                holder.tvValueUpper.setBackgroundColor(bgNone);
                holder.tvFrequency.setBackgroundResource(bgSelection);
                String valueLower = dataXY.getValueX();
                setText(holder.tvValueLower, valueLower);
                String valueUpper = dataXY.getValueY();
                setText(holder.tvValueUpper, valueUpper);
                String frequency = dataXY.getFrequency();
                setText(holder.tvFrequency, frequency, "|");
            }

        } else {
            // A non-current row can also be a neighbour. Its holder is remembered so updateData
            // can mirror the shared bound into it.
            if (dataXYBefore != null && dataXY.getId() == dataXYBefore.getId()) {
                viewBefore = holder;
            }
            if (dataXYAfter != null && dataXY.getId() == dataXYAfter.getId()) {
                viewAfter = holder;
            }
            Context context = MainApplication.getInstance().getContext();
            String valueLower = dataXY.getValueX();
            String valueUpper = dataXY.getValueY();
            int color = resourceBase.ofText(context);
            // checkErrorLowerUpper returns true only when upper > lower. Lower 10 and upper 10
            // give false, so the row shows in red.
            if (!checkErrorLowerUpper(valueLower, valueUpper)) {
                color = mContext.getResources().getColor(R.color.red_b3);
            }
            holder.tvValueLower.setTextColor(color);
            holder.tvValueUpper.setTextColor(color);
            holder.tvValueLower.setBackgroundColor(bgNone);
            holder.tvValueUpper.setBackgroundColor(bgNone);
            holder.tvFrequency.setBackgroundResource(bgNormal);
            setText(holder.tvValueLower, valueLower);
            setText(holder.tvValueUpper, valueUpper);
            String frequency = dataXY.getFrequency();
            setText(holder.tvFrequency, frequency);
        }

        // The model is attached to every clickable part, and the listeners from getView read it
        // back from there.
        holder.tvValueLower.setTag(R.id.id_send_object, dataXY);
        holder.tvValueUpper.setTag(R.id.id_send_object, dataXY);
        holder.tvFrequency.setTag(R.id.id_send_object, dataXY);
        holder.btnMore.setTag(R.id.id_send_object, dataXY);
    }

    @Override
    public void onClick(View v) {
        int idView = v.getId();
        if (idView == R.id.back_statistic) {
            super.clickBackPress();

        } else if (idView == R.id.btn_hide_keyboard) {
            clickHideKeyboard();

        } else if (idView == R.id.btn_create_frequency_table) {
            createFrequencyTable();

        } else if (idView == R.id.btn_calculate_statistic) {
            clickCalculateStatistic();

        } else if (idView == R.id.btn_draw_chart) {
            taskCalculateDrawChart();

        } else if (idView == R.id.btn_clean_data) {
            clickClear();

        } else if (idView == R.id.btn_add_line) {
            clickAddLine();
        }
    }

    /**
     * Flips the flag, then shows or hides the keyboard and swaps the button icon to match.
     */
    private void clickHideKeyboard() {
        keyboardIsShow = !keyboardIsShow;
        setShowAndHideKeyboard();
        setResourceKeyboard();
    }

    private void setResourceKeyboard() {
        if (keyboardIsShow) {
            btnHideKeayboard.setImageResource(resourceBase.hideKeyboard());
        } else {
            btnHideKeayboard.setImageResource(resourceBase.showKeyboard());
        }
    }

    private void setShowAndHideKeyboard() {
        if (keyboardIsShow) {
            keyBoardStatistic.show();
        } else {
            keyBoardStatistic.hide();
        }
    }

    @Override
    public void touch(int text) {
        if (text == R.string.del) {
            clickXoa(isScrollPass);
        } else if (text == R.string.up) {
            clickUp();
        } else if (text == R.string.down) {
            clickDown();
        } else if (text == R.string.left) {
            clickLeft();
        } else if (text == R.string.right) {
            clickRight();
        } else if (text == R.string.cong_tru) {
            clickCongTru(isScrollPass);
        } else {
            String strText = getString(text);
            clickNut(strText, isScrollPass);
        }
        if (isScrollPass) {
            isScrollPass = false;
        }
    }

    /**
     * Moves to the same column of the previous row. getDataXBefore wraps from the first row to the
     * last.
     */
    public void clickUp() {
        changeCurrentEdit(getDataXBefore(), true);
    }

    /**
     * Moves to the same column of the next row. getDataXAfter appends an extrapolated row when the
     * current row is the last.
     */
    public void clickDown() {
        changeCurrentEdit(getDataXAfter(), true);
    }

    /**
     * From the lower bound, moves to the frequency of the previous row, and from the first row it
     * wraps to the last. With 3 rows and the current row at position 0, currInd becomes 2. A
     * current row missing from mList falls back to position 0. In the other columns it steps one
     * column left in the same row.
     */
    public void clickLeft() {
        if (index == 0) {
            index = 2;
            int currInd = indexOfDataX(currentDataXY);
            int size = mList.size();
            if (currInd < 0) {
                currInd = 0;
            } else {
                if (currInd == 0) {
                    currInd = size - 1;
                } else {
                    currInd--;
                }
            }
            if (currInd > size - 1) {
                currInd = size - 1;
            }
            changeCurrentEdit(mList.get(currInd), true);
        } else {
            index--;
            changeCurrentEdit(currentDataXY, true);
        }
    }

    /**
     * Steps lower to upper to frequency. From the frequency it goes to the lower bound of the next
     * row, appends a new extrapolated row when the current one is last, and goes to the first row
     * when the current row is not found.
     */
    public void clickRight() {
        ModelDataXY dataXYOn;
        if (index == 0) {
            index = 1;
            dataXYOn = currentDataXY;
        } else if (index == 1) {
            index = 2;
            dataXYOn = currentDataXY;
        } else {
            index = 0;
            int currInd = indexOfDataX(currentDataXY);
            int size = mList.size();
            if (currInd < 0) {
                dataXYOn = mList.get(0);
            } else if (currInd == size - 1) {
                dataXYOn = getXYNew(mList);
                mList.add(dataXYOn);
            } else {
                dataXYOn = mList.get(currInd + 1);
            }
        }
        changeCurrentEdit(dataXYOn, true);
    }

    @Override
    public void reDrawMath() {

    }

    /**
     * Replaces the character at pos. For example, "3-2" with pos 1 and '+' gives "3+2". When pos
     * is the last index, the text is cut there and the character is appended.
     */
    private String change(String s, int pos, char cha) {
        if (pos < s.length() - 1) {
            return s.substring(0, pos) + cha + s.substring(pos + 1);
        } else {
            return s.substring(0, pos) + cha;
        }
    }

    /**
     * The order matters. updateDataList first stores the edited models back into mList under the
     * old neighbour references. Only then do the current row and its neighbours move. mValues is
     * loaded from the new cell for the column already in index, and the rebuild captures the new
     * view holders.
     */
    private void changeCurrentEdit(ModelDataXY data, boolean scroll) {
        updateDataList();
        currentDataXY = data;
        updateBeforeAfter();
        mValues = data.getValue(index);
        refreshList();
        if (scroll) {
            scrollToCurrent();
        }
    }

    private void scrollToCurrent() {
    }

    /**
     * Replaces every row with a single row whose bounds are "0" and "0", and makes it current.
     */
    public void clearData() {
        mList.clear();
        ModelDataXY dataXYNew = newDataXY();
        mList.add(dataXYNew);
        changeCurrentEdit(dataXYNew, true);
    }

    /**
     * Appends a row that continues the last class with the same width (see getXYNew) and makes it
     * current.
     */
    public void clickAddLine() {
        ModelDataXY dataXYNew = getXYNew(mList);
        mList.add(dataXYNew);
        changeCurrentEdit(dataXYNew, true);
    }

    /**
     * Replaces the rows with list and adds a default row to it when it is empty, so a row always
     * exists. The last row becomes current, and stale neighbour holders are dropped before the
     * rebuild.
     */
    public void updateList(List<ModelDataXY> list) {
        if (list.size() == 0) {
            list.add(newDataXY());
        }
        viewBefore = null;
        viewAfter = null;
        mList.clear();
        mList.addAll(list);
        if (mList.size() > 0) {
            currentDataXY = list.get(mList.size() - 1);
            updateBeforeAfter();
            mValues = currentDataXY.getValue(index);
        }
        notifyDataSetChanged();
    }

    /**
     * Rebuilds every row view from mList and re-adds the footer last. Each getView call goes
     * through drawARow, which sets currentView, viewBefore and viewAfter again.
     */
    private void notifyDataSetChanged() {
        listData.removeAllViews();
        for (ModelDataXY modelDataXY : mList) {
            listData.addView(getView(mContext, listData, modelDataXY));
        }
        listData.addView(footerView);
    }

    /**
     * Clears the neighbour holders, then rebuilds all row views. The list keeps the same rows in
     * the same order.
     */
    public void refreshList() {
        viewAfter = null;
        viewBefore = null;
        List<ModelDataXY> ls = new ArrayList<>(mList);
        mList.clear();
        mList.addAll(ls);
        notifyDataSetChanged();
    }

    /**
     * Writes the edited text into the model and the visible cell without a full redraw. Adjacent
     * classes share a bound. Editing a lower bound also sets the previous row's upper bound, and
     * editing an upper bound also sets the next row's lower bound. For example, with rows [0;10)
     * and [10;20), typing 12 into the first row's upper bound gives [0;12) and [12;20). A
     * frequency touches only the current row. currentView must already have been set by a redraw.
     */
    public void updateData(String s) {
        if (index == 0) {
            setValueX(currentDataXY, s);
            setValueY(dataXYBefore, s);
            setText(currentView.tvValueLower, s, "|");
            if (viewBefore != null) {
                setText(viewBefore.tvValueUpper, s);
            }

        } else if (index == 1) {
            setValueY(currentDataXY, s);
            setValueX(dataXYAfter, s);
            setText(currentView.tvValueUpper, s, "|");
            if (viewAfter != null) {
                setText(viewAfter.tvValueLower, s);
            }

        } else {
            currentDataXY.setFrequency(s);
            setText(currentView.tvFrequency, s, "|");
        }
    }

    /**
     * Puts the current and neighbour objects back into mList at the positions whose ids match. A
     * missing neighbour is given id 0 for the comparison. Does nothing before any row has been
     * made current.
     */
    public void updateDataList() {
        if (currentDataXY == null) {
            return;
        }
        int size = mList.size();
        long idCurr = currentDataXY.getId();
        long idBefore = dataXYBefore != null ? dataXYBefore.getId() : 0;
        long idAfter = dataXYAfter != null ? dataXYAfter.getId() : 0;
        for (int i = 0; i < size; i++) {
            long idC = mList.get(i).getId();
            if (idC == idCurr) {
                mList.set(i, currentDataXY);
            } else if (idC == idBefore) {
                mList.set(i, dataXYBefore);
            } else if (idC == idAfter) {
                mList.set(i, dataXYAfter);
            }
        }
    }


    /**
     * With fewer than two rows, the table is reset to one "0","0" row. When the current row is
     * deleted, the row that takes its position becomes current, or the new last row if the deleted
     * row was last. For example, with 3 rows, deleting position 2 selects position 1. The local
     * index shadows the column field, which keeps its value.
     */
    private void clickDeleteLine(ModelDataXY dataXY) {
        int size = mList.size();
        if (size < 2) {
            mList.clear();
            ModelDataXY xy = newDataXY();
            mList.add(xy);
            changeCurrentEdit(xy, false);
        } else {
            if (dataXY.getId() == currentDataXY.getId()) {
                int index = indexOfDataX(dataXY);
                if (index == -1) {
                    index = 0;
                } else if (index == size - 1) {
                    index = size - 2;
                }
                removeData(mList, dataXY);
                changeCurrentEdit(mList.get(index), false);
            } else {
                removeData(mList, dataXY);
                notifyDataSetChanged();
            }
        }
    }


    /**
     * Removes the row with the matching id. When it has rows on both sides, the next row's lower
     * bound first takes the previous row's upper bound, so the classes stay adjacent. For example,
     * removing the middle of [0;10), [10;20), [20;30) leaves [0;10), [10;30). The pre-decrement
     * makes the test read i < size - 1, and it is evaluated only when i > 0.
     */
    private void removeData(List<ModelDataXY> list, ModelDataXY modelDataXY) {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            if (list.get(i).getId() == modelDataXY.getId()) {
                if (i > 0 && i < --size) {
                    ModelDataXY before = list.get(i - 1);
                    ModelDataXY after = list.get(i + 1);
                    after.setValueX(before.getValueY());
                    list.set(i + 1, after);
                }
                list.remove(i);
                break;
            }
        }

    }

    /**
     * Position of the row with the same id, or -1 when there is none.
     */
    private int indexOfDataX(ModelDataXY modelDataXY) {
        int size = mList.size();
        for (int i = 0; i < size; i++) {
            if (mList.get(i).getId() == modelDataXY.getId()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Asks for confirmation first. Only the first button clears the table, and both buttons close
     * the dialog.
     */
    private void clickClear() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            MyDialog myDialog = new MyDialog(activity);
            myDialog.setTitle(R.string.app_name);
            myDialog.setMessage(R.string.are_you_sure_clear);
            myDialog.setBtn1(R.string.ok);
            myDialog.setBtn2(R.string.cancel);
            myDialog.setClickAction(new MyDialog.ClickActionMyDialog() {
                @Override
                public void clickBtn1() {
                    myDialog.dismiss();
                    clearData();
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
     * The cell text passes through Utils.formatCongTru before display, while the model keeps the
     * raw text.
     */
    private void setText(TextView t, String str) {
        t.setText(Utils.formatCongTru(str));
    }

    /**
     * Same as above, with a suffix appended. Callers pass "|" to show the caret on the edited
     * cell.
     */
    private void setText(TextView t, String str, String cha) {
        t.setText(Utils.formatCongTru(str) + cha);
    }

    /**
     * Does nothing for a null row, so updateData can be called on the first or last row, which
     * lacks a neighbour.
     */
    private void setValueX(ModelDataXY dataXYOn, String s) {
        if (dataXYOn != null) {
            dataXYOn.setValueX(s);
        }
    }

    private void setValueY(ModelDataXY dataXYOn, String s) {
        if (dataXYOn != null) {
            dataXYOn.setValueY(s);
        }
    }

    /**
     * Fresh row with bounds "0" and "0", and the current time as its id.
     */
    private ModelDataXY newDataXY() {
        return new ModelDataXY(System.currentTimeMillis(), "0", "0");
    }

    /**
     * Continues the last class. The new row starts at the last upper bound and has the same width,
     * and a negative width is treated as zero. For example, last [10;20) gives [20;30), and last
     * [20;10) gives [10;10). The bounds are evaluated by UtilsStatistic.getKetQua, and the new
     * upper bound is stored as plain text.
     */
    private ModelDataXY getXYNew(List<ModelDataXY> ls) {
        int size = ls.size();
        if (size > 0) {
            ModelDataXY data = ls.get(size - 1);
            BigDecimal x = UtilsStatistic.getKetQua(data.getValueX());
            BigDecimal y = UtilsStatistic.getKetQua(data.getValueY());
            BigDecimal add = BigNumber.subtract(y, x);
            if (add.signum() < 0) {
                add = BigDecimal.ZERO;
            }
            return new ModelDataXY(System.currentTimeMillis(), data.getValueY(), BigNumber.toPlainString(BigNumber.add(y, add)));
        } else {
            return new ModelDataXY(System.currentTimeMillis(), "0", "0");
        }
    }

    private void clickCalculateStatistic() {
        taskCalculate();
    }

    /**
     * Saves the rows first, then builds the table on the executor. Nothing happens when the
     * fragment is detached.
     */
    private void createFrequencyTable() {
        List<ModelDataXY> list = mList;
        saveList(list);
        if (list.size() > 0) {
            if (getActivity() != null) {
                taskCalculateFrequency(list);
            }
        }
    }

    /**
     * Column 0 copies the lower bound, and any other column copies the upper bound.
     */
    private void clickCopy(View view, ModelDataXY dataXY, int index) {
        if (index == 0) {
            Utils2.copy2(view.getContext(), dataXY.getValueX());
        } else {
            Utils2.copy2(view.getContext(), dataXY.getValueY());
        }
    }

    /**
     * Writes only text that Utils2.checkPaste accepts. It then selects that row and column, so
     * mValues is reloaded from the pasted value. Unlike updateData, it does not change the
     * neighbouring row's shared bound.
     */
    private void clickPaste(ModelDataXY dataXY, int index) {
        String clipboard = Utils2.getClipboard2(mContext);
        if (Utils2.checkPaste(clipboard)) {
            if (index == 0) {
                dataXY.setValueX(clipboard);
            } else {
                dataXY.setValueY(clipboard);
            }
            this.index = index;
            changeCurrentEdit(dataXY, false);
        }
    }

    /**
     * Opens a drop-down a third of the screen wide, anchored to the row's more button. The items
     * are the string ids from mores(). The tag of the chosen item view is the item's string id.
     */
    private void showMore(View view, ModelDataXY modelDataXY) {
        if (view == null) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            PopupHelper.showDropDownAutoFit(
                    activity,
                    view,
                    null,
                    new AdapterSimple2(mores()),
                    (int) (Utils.width() * 0.33),
                    view1 -> {
                        int ttext = (int) view1.getTag(R.id.id_send_object);
                        if (ttext != 0) {
                            if (ttext == R.string.delete_line) {
                                clickDeleteLine(modelDataXY);

                            } else if (ttext == R.string.add_line) {
                                // A new row is opened on its lower bound column.
                                index = 0;
                                clickAddLineValue(modelDataXY);

                            }
                        }
                    }
            );
        }

    }

    /**
     * Opens copy and paste for one bound of the row tagged on view. The popup is a third of the
     * screen wide and right-aligned with the cell, through the x offset w - wPopup, and sits 5 dp
     * below it. The divider is half the density in pixels, but at least 1: density 3 gives 1 and
     * density 1 gives 0, raised to 1. The list closes after any choice.
     */
    private void showPaste(View view, int index) {
        if (view == null) {
            return;
        }
        ModelDataXY modelDataXY = (ModelDataXY) view.getTag(R.id.id_send_object);
        if (modelDataXY != null) {
            int w = view.getWidth();
            int wPopup = Utils.width() / 3;
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_paste, null, false);
            PopupWindow popupDuplicate = new PopupWindow(inflate, wPopup, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            ListView listView = inflate.findViewById(R.id.lv_paste);
            listView.setDivider(new ColorDrawable(resourceBase.divederHyp(mContext)));
            int dividerDensity = (int) (Utils4.getDensity() / 2);
            listView.setDividerHeight(dividerDensity >= 1 ? dividerDensity : 1);
            listView.setOnItemClickListener((parent, view1, position, id) -> {
                int ttext = (int) view1.getTag(R.id.id_send_object);
                if (ttext != 0) {
                    if (ttext == R.string.paste_txt) {
                        clickPaste(modelDataXY, index);

                    } else if (ttext == R.string.copy_txt) {
                        clickCopy(view1, modelDataXY, index);
                    }
                }
                popupDuplicate.dismiss();
            });
            AdapterSimple2 adapter = new AdapterSimple2(dataPaste());
            listView.setAdapter(adapter);
            popupDuplicate.setElevation(20);
            listView.setBackgroundResource(resourceBase.bgMoreInHis());
            popupDuplicate.showAsDropDown(view, w - wPopup, (int) (5 * Utils4.getDensity()));
        }


    }

    /**
     * Menu item order: delete line, then add line.
     */
    private List<Integer> mores() {
        List<Integer> list = new ArrayList<>();
        list.add(R.string.delete_line);
        list.add(R.string.add_line);


        return list;
    }

    private List<Integer> dataPaste() {
        List<Integer> list = new ArrayList<>();
        list.add(R.string.paste_txt);
        list.add(R.string.copy_txt);
        return list;
    }

    /**
     * Inserts a zero-width row [x;x) before the given row, where x is that row's lower bound. This
     * keeps adjacency, because the previous row's upper bound is also x. For example, inserting
     * before [10;20) adds [10;10).
     */
    private void clickAddLineValue(ModelDataXY modelDataXY) {
        int size = mList.size();
        for (int i = 0; i < size; i++) {
            if (mList.get(i).getId() == modelDataXY.getId()) {
                ModelDataXY xyNew = new ModelDataXY(System.currentTimeMillis(), modelDataXY.getValueX(), modelDataXY.getValueX());
                mList.add(i, xyNew);
                changeCurrentEdit(xyNew, true);
                break;
            }
        }
    }

    /**
     * Backspace removes the last character and pushes the shorter text. On empty text nothing is
     * written.
     */
    public void clickXoa(boolean scroll) {
        if (mValues.length() > 0) {
            updateData(mValues = mValues.substring(0, mValues.length() - 1));
        }
        if (scroll) {
            scrollToCurrent();
        }
    }

    /**
     * A lone "0" is replaced by the typed text unless a "." is typed. "0" then "5" gives "5", but
     * "0" then "." gives "0.". A null key text counts as empty.
     */
    public void clickNut(String str, Boolean scroll) {
        if ("0".equals(mValues) && !".".equals(str)) {
            mValues = "";
        }
        if (str == null) {
            str = "";
        }
        mValues = mValues + str;
        updateData(mValues);
        if (Boolean.TRUE.equals(scroll)) {
            scrollToCurrent();
        }
    }

    /**
     * Scans from the end for the last '+' or '-' and flips it. For example, "3+2" becomes "3-2".
     * When no sign is found after the first character, the first character decides instead: "-5"
     * becomes "5" and "12" becomes "-12". Empty text is left as it is.
     */
    public void clickCongTru(boolean scroll) {
        for (int i = mValues.length() - 1; i >= 0; i--) {
            char chars = mValues.charAt(i);
            if (i == 0) {
                if (chars == '-') {
                    mValues = mValues.substring(1);
                } else {
                    mValues = '-' + mValues;
                }
                break;
            }
            if (chars == '+') {
                mValues = change(mValues, i, '-');
                break;
            }
            if (chars == '-') {
                mValues = change(mValues, i, '+');
                break;
            }
        }
        updateData(mValues);
        if (scroll) {
            scrollToCurrent();
        }
    }

    /**
     * Row above the current one, wrapping from the first row to the last. When nothing is current,
     * or the current row is no longer in the list, it picks the first row, or creates one if the
     * list is empty, and makes it current.
     */
    public ModelDataXY getDataXBefore() {
        if (currentDataXY == null) {
            ModelDataXY dataXY;
            if (mList.size() > 0) {
                dataXY = mList.get(0);
            } else {
                dataXY = newDataXY();
                mList.add(dataXY);
            }
            currentDataXY = dataXY;
            return dataXY;
        } else {
            int size = mList.size();
            for (int i = 0; i < size; i++) {
                if (mList.get(i).getId() == currentDataXY.getId()) {
                    if (i == 0) {
                        return mList.get(mList.size() - 1);
                    } else {
                        return mList.get(i - 1);
                    }
                }
            }
            ModelDataXY dataXY;
            if (mList.size() > 0) {
                dataXY = mList.get(0);
            } else {
                dataXY = newDataXY();
                mList.add(dataXY);
            }
            currentDataXY = dataXY;
            return dataXY;
        }
    }

    /**
     * Row below the current one. From the last row it appends and returns an extrapolated row.
     * When nothing is current, or the current row is not found, it picks the last row, or creates
     * one, and makes it current.
     */
    public ModelDataXY getDataXAfter() {
        if (currentDataXY == null) {
            ModelDataXY dataXY;
            if (mList.size() > 0) {
                dataXY = mList.get(mList.size() - 1);
            } else {
                dataXY = getXYNew(mList);
                mList.add(dataXY);
            }
            currentDataXY = dataXY;
            return dataXY;
        } else {
            int size = mList.size();
            for (int i = 0; i < size; i++) {
                if (mList.get(i).getId() == currentDataXY.getId()) {
                    if (i == mList.size() - 1) {
                        ModelDataXY xyNew = getXYNew(mList);
                        mList.add(xyNew);
                        return xyNew;
                    } else {
                        return mList.get(i + 1);
                    }
                }
            }
            ModelDataXY dataXY;
            if (mList.size() > 0) {
                dataXY = mList.get(mList.size() - 1);
            } else {
                dataXY = getXYNew(mList);
                mList.add(dataXY);
            }
            currentDataXY = dataXY;
            return dataXY;
        }
    }

    /**
     * True only when the upper bound is strictly greater than the lower bound. drawARow paints the
     * row red when it returns false.
     */
    private boolean checkErrorLowerUpper(String l, String u) {
        BigDecimal dl = UtilsStatistic.getKetQua(l);
        BigDecimal du = UtilsStatistic.getKetQua(u);
        return du.compareTo(dl) > 0;
    }

    /**
     * Stores the list's toString() text. getListSave reads it back with Gson, so both depend on
     * ModelDataXY.toString producing text Gson can parse as that list.
     */
    private void saveList(List<ModelDataXY> ls) {
        PreferenceApp preferenceApp = PreferenceApp.getInstance();
        String json = ls.toString();
        preferenceApp.putValue(SAVE_WORK_STATIC_GROUP_DATA, json);
    }

    /**
     * The table is built on the executor, and the dialog is shown on the UI thread.
     */
    private void taskCalculateFrequency(List<ModelDataXY> list) {
        taskCalculateFrequency(list, new FragStatistic.RunnableCalculateFrequency() {
            @Override
            protected void run(List<ModelFrequencyTable> mListFrequencyTable) {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(() -> {
                        DialogFrequencyTable.newInstance(mListFrequencyTable).show(
                                getActivity().getSupportFragmentManager(), "DialogFrequencyTable");
                    });
                }
            }
        });
    }

    /**
     * Any failure, including a frequency that cannot be read, ends in showError instead of a
     * dialog.
     */
    private void taskCalculateFrequency(List<ModelDataXY> list, FragStatistic.RunnableCalculateFrequency runnableCalculateFrequency) {
        ChildExecutor.getInstance().execute(() -> {
            try {
                List<ModelFrequencyTable> mListFrequencyTable = calculateListFrequencyTable(list);
                runnableCalculateFrequency.run(mListFrequencyTable);
            } catch (Exception e) {
                showError();
            }
            return null;
        });
    }

    /**
     * Makes two passes. The first sums the frequencies into n. The second gives each class its
     * percent, cumulative frequency and cumulative percent, with the cumulative percent capped at
     * 100 to absorb rounding from the divisions. For frequencies 5, 8, 3, n = 16, percents are
     * 31.25, 50, 18.75, cumulative frequencies 5, 13, 16 and cumulative percents 31.25, 81.25,
     * 100. A header row is inserted first and a Sum row appended.
     */
    private List<ModelFrequencyTable> calculateListFrequencyTable(List<ModelDataXY> listModelDataXY) throws MyExceptionState {
        List<ModelFrequencyTable> mListFrequencyTable = new ArrayList<>();

        BigDecimal fTotal = BigDecimal.ZERO;
        for (ModelDataXY modelDataXY : listModelDataXY) {
            BigDecimal f;
            try {
                f = UtilsStatistic.getF(modelDataXY.getFrequency());
            } catch (Exception e) {
                throw new MyExceptionState("error calculateListFrequencyTable");
            }
            fTotal = BigNumber.add(fTotal, f);
        }

        BigDecimal percentTotal = BigDecimal.ZERO;
        BigDecimal frequencyAccumulate = BigDecimal.ZERO;
        for (ModelDataXY modelDataXY : listModelDataXY) {
            BigDecimal f;
            try {
                f = UtilsStatistic.getF(modelDataXY.getFrequency());
            } catch (Exception e) {
                throw new MyExceptionState("error calculateListFrequencyTable");
            }
            BigDecimal hundred = BigNumber.getBigDec(100);
            frequencyAccumulate = BigNumber.add(frequencyAccumulate, f);
            BigDecimal ratio = BigNumber.chia(f, fTotal);
            BigDecimal percent = BigNumber.nhan(ratio, hundred);
            percentTotal = BigNumber.add(percentTotal, percent);
            if (percentTotal.compareTo(hundred) > 0) {
                percentTotal = hundred;
            }

            BigDecimal y1 = UtilsStatistic.getKetQua(modelDataXY.getValueX());
            BigDecimal y2 = UtilsStatistic.getKetQua(modelDataXY.getValueY());
            String x = Utils.myFormat(y1) + "-" + Utils.myFormat(y2);
            ModelFrequencyTable modelFrequency = new ModelFrequencyTable(x, f + "", Utils.myFormat(percent),
                    Utils.myFormat(frequencyAccumulate), Utils.myFormat(percentTotal));

            mListFrequencyTable.add(modelFrequency);
        }

        mListFrequencyTable.add(0, new ModelFrequencyTable("X", "Frequency", "Percent", "Cumulative Frequency", "Cumulative percent"));
        mListFrequencyTable.add(new ModelFrequencyTable("Sum", fTotal + "", "100", "", ""));
        return mListFrequencyTable;
    }

    /**
     * Computes the worked text on the executor and opens ActivityResultStatic with it from the UI
     * thread.
     */
    private void taskCalculate() {
        taskCalculate(mList, new RunnableCalculateResult() {
            @Override
            protected void run(String result) {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(() -> {
                        Intent starter = new Intent(activity, ActivityResultStatic.class);
                        starter.putExtra("arg_title", getString(R.string.statistic_co_kc));
                        starter.putExtra("arg_result", result);
                        startActivity(starter);
                    });
                }
            }
        });
    }

    /**
     * A conversion failure, or an empty list of usable classes, ends in showError. The list is
     * also empty when any row has lower > upper or when every frequency is zero.
     */
    private void taskCalculate(List<ModelDataXY> listModelData, RunnableCalculateResult runnableCalculateResult) {
        ChildExecutor.getInstance().execute(() -> {
            List<XY> list;
            try {
                list = convertToCalculate(listModelData);

            } catch (MyExceptionState myException) {
                list = new ArrayList<>();
            }
            if (list.size() > 0) {
                try {
                    String result = calculateMain(list);
                    runnableCalculateResult.run(result);
                } catch (Exception e) {
                    showError();
                }
            } else {
                showError();
            }
            return null;
        });
    }

    /**
     * Turns rows into numeric classes. Text that cannot be evaluated throws MyExceptionState. Any
     * row with lower > upper makes the whole result empty. Zero-frequency rows are skipped, while
     * equal bounds are kept.
     */
    private List<XY> convertToCalculate(List<ModelDataXY> listModelData) throws MyExceptionState {
        List<XY> list = new ArrayList<>();
        int size = listModelData.size();
        for (int i = 0; i < size; i++) {
            ModelDataXY modelDataXY = listModelData.get(i);
            BigDecimal x;
            BigDecimal y;
            BigDecimal frequency;
            try {
                x = UtilsStatistic.getKetQua(modelDataXY.getValueX());
                y = UtilsStatistic.getKetQua(modelDataXY.getValueY());
                frequency = UtilsStatistic.getF(modelDataXY.getFrequency());
            } catch (Exception e) {
                throw new MyExceptionState("error convertToCalculateLn");
            }
            int compare = x.compareTo(y);
            if (compare > 0) {
                return new ArrayList<>();
            }
            if (frequency.signum() == 0) {
                continue;
            }
            list.add(new XY(x, y, frequency));
        }
        return list;
    }

    /**
     * Builds the worked solution text, with lines joined by the same separator. The first pass
     * takes class midpoints, n and the mean, and finds the modal class. The second pass finds the
     * median and quartile classes and sums the deviations from that mean. Interpolation then gives
     * the median, Q1, Q3 and the mode.
     */
    private String calculateMain(List<XY> list) throws MyException {
        int size = list.size();
        if (size<1) {
            return "";
        }
        // With fewer than 5 classes, every term of the mean's numerator is shown. Otherwise only
        // the first two, " ... + " and the last are shown. With 6 classes, terms 1, 2 and 6
        // appear.
        boolean simpleDes = size < 5;
        BigDecimal tuTong = BigDecimal.ZERO;
        String tuTongString = "";
        BigDecimal mauTong = BigDecimal.ZERO;
        // The modal class is the first class with the largest frequency, because the comparison
        // below is strict and ties keep the earlier class.
        XY xyMax = list.get(0);

        int indMax = 0;
        String tbcx1 = "";

        for (int i = 0; i < size; i++) {
            XY xy = list.get(i);
            BigDecimal x = xy.getX();
            BigDecimal y = xy.getY();
            BigDecimal frequency = xy.getF();
            if (frequency.compareTo(xyMax.getF()) > 0) {
                indMax = i;
                xyMax = xy;
            }
            // Class midpoint, the representative value. [10;20) gives 15.
            BigDecimal tbcX = BigNumber.chia(BigNumber.add(x, y), 2);
            BigDecimal add = BigNumber.add(BigNumber.nhan(tbcX, frequency), tuTong);
            tuTong = add;
            mauTong = BigNumber.add(mauTong, xy.getF());
            if (simpleDes) {
                tuTongString += Utils.myFormat(tbcX) + " × " + xy.getF().toPlainString() + " + ";
            } else {
                if (i < 2) {
                    tuTongString += Utils.myFormat(tbcX) + " × " + xy.getF().toPlainString() + " + ";
                } else if (i == 2) {
                    tuTongString += " ... + ";
                } else if (i == size - 1) {
                    tuTongString += Utils.myFormat(tbcX) + " × " + xy.getF().toPlainString();
                }
            }

            // One "midpoint - frequency" line per class, printed under the introductory text.
            tbcx1 += Utils.myFormat(tbcX) + "  -  " + xy.getF().toPlainString() + "\u2a5a";
        }

        // Drops the separator left after the last term when every term is shown.
        if(tuTongString.endsWith(" + ")){
            tuTongString = tuTongString.substring(0,tuTongString.length() - 3);
        }

        // Frequencies of the classes on each side of the modal class, taken as 0 when the modal
        // class is first or last.
        BigDecimal fb = BigDecimal.ZERO;
        if (indMax > 0) {
            fb = list.get(indMax - 1).getF();
        }
        BigDecimal fa = BigDecimal.ZERO;
        if (indMax < size - 1) {
            fa = list.get(indMax + 1).getF();
        }

        // A zero total frequency returns an empty text before any division by n.
        if (mauTong.signum() == 0) {
            return "";
        }

        // The mean is the frequency-weighted midpoint average. Classes [0;10), [10;20), [20;30)
        // with frequencies 5, 8, 3 give (25 + 120 + 75) / 16 = 13.75.
        BigDecimal tbcx = BigNumber.chia(tuTong, mauTong);

        //do lech

        BigDecimal tbcc = BigDecimal.ZERO;
        // tbc collects the sum of |m × (midpoint − mean)|, and tbcc collects the sum of m ×
        // (midpoint − mean)², both in the second loop.
        BigDecimal tbc = BigDecimal.ZERO;

        //me

        BigDecimal all = mauTong;
        // The search for the median class compares against n / 2, as does the interpolation
        // below. With n = 16 both use 8.
        BigDecimal dungMe = BigNumber.chia(all, 2);
        BigDecimal fapme = BigDecimal.ZERO;
        BigDecimal fapmetong = BigDecimal.ZERO;

        //q1

        BigDecimal dungq1 = BigNumber.chia(all, 4);
        BigDecimal fapq1 = BigDecimal.ZERO;

        //q3

        BigDecimal dungq3 = BigNumber.nhan(all, BigNumber.getBigDec("0.75"));
        BigDecimal fapq3 = BigDecimal.ZERO;

        XY fme = null;
        XY xyq1 = null;
        XY xyq3 = null;
        int indq3 = 0;
        int indMe = 0;
        int indq1 = 0;
        // One pass finds the median, Q1 and Q3 classes and sums the deviations. A class is chosen
        // when the running total through it first exceeds the threshold. At that moment fapmetong
        // still holds only the earlier classes, so fapme, fapq1 and fapq3 are the frequency below
        // the chosen class. Example: frequencies 5, 8, 3 give n = 16, and the median threshold 8
        // picks the second class, with 5 below it.
        for (int i = 0; i < size; i++) {
            XY xy = list.get(i);
            BigDecimal x = xy.getX();
            BigDecimal y = xy.getY();
            BigDecimal frequency = xy.getF();
            //me
            BigDecimal fapTong = BigNumber.add(fapmetong, frequency);
            if (fme == null) {
                if (fapTong.compareTo(dungMe) > 0) {
                    fme = xy;
                    // Class numbers are 1-based and are printed as p in the median and quartile
                    // lines.
                    indMe = i + 1;
                    fapme = fapmetong;
                }
            }

            // q1

            if (xyq1 == null) {
                if (fapTong.compareTo(dungq1) > 0) {
                    xyq1 = xy;
                    indq1 = i + 1;
                    fapq1 = fapmetong;
                }
            }

            //q3

            if (xyq3 == null) {
                if (fapTong.compareTo(dungq3) > 0) {
                    xyq3 = xy;
                    indq3 = i + 1;
                    fapq3 = fapmetong;
                }
            }
            // The deviations need the mean from the first loop, which is why they are summed in
            // this second pass.
            BigDecimal tbcXa = BigNumber.chia(BigNumber.add(x, y), 2);
            BigDecimal xa = BigNumber.subtract(tbcXa, tbcx);
            fapmetong = BigNumber.add(fapmetong, frequency);
            tbc = BigNumber.add(tbc, BigNumber.nhan(xa, frequency).abs());
            tbcc = BigNumber.add(BigNumber.nhan(frequency, xa, xa), tbcc);
        }

        // Median = a + (n/2 − frequency below) / m × width. In the example, the median class is
        // [10;20) with 5 below and m = 8, so 10 + (8 − 5) / 8 × 10 = 13.75. For a positive total,
        // fme is always set, because the final running total n exceeds n/2.
        BigDecimal cuoi = BigNumber.chia(mauTong, BigNumber.getBigDec("2"));
        BigDecimal cuoi1 = BigNumber.subtract(cuoi, fapme);
        BigDecimal cuoi2 = BigNumber.chia(cuoi1, fme.getF());
        BigDecimal cuoi3 = BigNumber.subtract(fme.getY(), fme.getX());
        BigDecimal cuoi4 = BigNumber.nhan(cuoi3, cuoi2);
        BigDecimal me = BigNumber.add(fme.getX(), cuoi4);

        // The placeholder marks in the text are replaced with the class bounds, and the line is
        // prefixed with the Mₑ heading.
        String desMe = strings.get("des_me");
        if (desMe != null) {
            desMe = desMe.replaceAll("\u29eb1", fme.getX().toPlainString()).replaceAll("\u29eb2", fme.getY().toPlainString());
            desMe = "∙ Mₑ\u2a5a" + desMe;
        } else {
            desMe = "∙ Mₑ\u2a5a";
        }

        // Lists p, the lower bound and the frequency of the median class before the general
        // formula and its numeric substitution.
        desMe += "\u2a5a=> p = " + indMe + " , a" + indMe + " = " + fme.getX() + " , m" + indMe + " = " + fme.getF().toPlainString();
        desMe += "\u2a5aMₑ = a" + "\u209a" + " + " + Utils.math(
                Utils.frac(Utils.frac("n", "2")
                        + " - (m₁ + ... + m\u209a\u208b\u2081)"
                        , "m\u209a"
                ) + " " + "(a\u209a" + "\u208a" + "\u2081" + "  - a\u209a)");
        desMe += "\u2a5a = " + fme.getX() + " + "
                + Utils.math(
                Utils.frac(Utils.frac(mauTong.toPlainString(), "2") + " - " + Utils.myFormat(fapme), fme.getF().toPlainString())
                        + " × (" + fme.getY().toPlainString() + "  - " + fme.getX().toPlainString() + ")"
        ) + " = " + Utils.myFormat(me);

        //q1


        BigDecimal mauq1 = BigNumber.chia(BigNumber.subtract(BigNumber.chia(mauTong, 4), fapq1), xyq1.getF());
        // Q1 = a + (n/4 − frequency below) / m × width. With frequencies 5, 8, 3 over [0;10),
        // [10;20), [20;30), the threshold 16/4 = 4 picks the first class, so Q1 = 0 + (4 − 0) /
        // 5 × 10 = 8.
        BigDecimal autq1 = BigNumber.subtract(xyq1.getY(), xyq1.getX());
        BigDecimal q1 = BigNumber.add(xyq1.getX(), BigNumber.nhan(autq1, mauq1));
        // Filled and laid out like the median text, with n/4 in place of n/2.
        String desq1 = strings.get("des_q1");
        if (desq1 != null) {
            desq1 = desq1.replaceAll("\u29eb1", xyq1.getX().toPlainString()).replaceAll("\u29eb2", xyq1.getY().toPlainString());
            desq1 = "∙ Q₁\u2a5a" + desq1;
        } else {
            desq1 = "∙ Q₁\u2a5a";
        }
        desq1 += "\u2a5a=> p = " + indq1 + " , a" + indq1 + " = " + xyq1.getX() + " , m" + indq1 + " = " + xyq1.getF().toPlainString();
        desq1 += "\u2a5aQ₁ = a" + "\u209a" + " + " + Utils.math(
                Utils.frac(Utils.frac("n", "4")
                        + " - (m₁ + ... + m\u209a\u208b\u2081)"
                        , "m\u209a"
                ) + " " + "(a\u209a" + "\u208a" + "\u2081" + "  - a\u209a)");
        desq1 += "\u2a5a = " + xyq1.getX() + " + "
                + Utils.math(
                Utils.frac(Utils.frac(mauTong.toPlainString(), "4") + " - " + Utils.myFormat(fapq1), xyq1.getF().toPlainString())
                        + " × (" + xyq1.getY().toPlainString() + "  - " + xyq1.getX().toPlainString() + ")"
        ) + " = " + Utils.myFormat(q1);

        //q3


        BigDecimal mauq3 = BigNumber.chia(BigNumber.subtract(BigNumber.nhan(mauTong, BigNumber.getBigDec("0.75")), fapq3), xyq3.getF());
        // Q3 follows the same rule with 3n/4. In the same example the threshold 12 picks the
        // second class (running total 13), so Q3 = 10 + (12 − 5) / 8 × 10 = 18.75.
        BigDecimal autq3 = BigNumber.subtract(xyq3.getY(), xyq3.getX());
        BigDecimal q3 = BigNumber.add(xyq3.getX(), BigNumber.nhan(autq3, mauq3));
        // Filled like the Q1 text, with 3n/4 and the frequency below the Q3 class.
        String desq3 = strings.get("des_q3");
        if (desq3 != null) {
            desq3 = desq3.replaceAll("\u29eb1", xyq3.getX().toPlainString()).replaceAll("\u29eb2", xyq3.getY().toPlainString());
            desq3 = "∙ Q₃\u2a5a" + desq3;
        } else {
            desq3 = "∙ Q₃\u2a5a";
        }
        desq3 += "\u2a5a=> p = " + indq3 + " , a" + indq3 + " = " + xyq3.getX() + " , m" + indq3 + " = " + xyq3.getF().toPlainString();
        desq3 += "\u2a5a Q₃ = a" + "\u209a" + " + " + Utils.math(
                Utils.frac(Utils.frac("3n", "4")
                        + " - (m₁ + ... + m\u209a\u208b\u2081)"
                        , "m\u209a"
                ) + " " + "(a\u209a" + "\u208a" + "\u2081" + "  - a\u209a)");
        desq3 += "\u2a5a = " + xyq3.getX() + " + "
                + Utils.math(
                Utils.frac(Utils.frac("3×" + mauTong.toPlainString(), "4") + " - " + Utils.myFormat(fapq3), xyq3.getF().toPlainString())
                        + " × (" + xyq3.getY().toPlainString() + "  - " + xyq3.getX().toPlainString() + ")"
        ) + " = " + Utils.myFormat(q3);

        // Largest class frequency, used as m in the mode formula.
        BigDecimal m1 = xyMax.getF();

        // Mode = a + (m − fb) / ((m − fb) + (m − fa)) × h. For the modal class [10;20) with m = 8,
        // fb = 5, fa = 3, this is 10 + 3 / (3 + 5) × 10 = 13.75.
        BigDecimal cuoiMo = BigNumber.chia(
                BigNumber.subtract(
                        m1, fb

                ),
                BigNumber.add(
                        BigNumber.subtract(
                                m1, fb

                        ),
                        BigNumber.subtract(
                                m1, fa

                        )
                )
        );


        BigDecimal cuoiMoDung = BigNumber.add(xyMax.getX(), BigNumber.nhan(BigNumber.subtract(xyMax.getY(), xyMax.getX()), cuoiMo));

        // Placeholders 1, 2 and 3 take the largest frequency and the modal class bounds.
        String desmo = strings.get("des_mo");
        if (desmo != null) {
            desmo = desmo.replaceAll("\u29eb1", m1.toPlainString()).replaceAll("\u29eb2", xyMax.getX().toPlainString());
            desmo = desmo.replaceAll("\u29eb3", xyMax.getY().toPlainString());
        } else {
            desmo = "";
        }
        // Class width h of the modal class, used in the printed formula.
        String h = Utils.myFormat(BigNumber.subtract(xyMax.getY(), xyMax.getX()));

        desmo = "∙ Mo\u2a5a" + desmo;

        // j is the 1-based modal class number. The neighbours are labelled j − 1 and j + 1,
        // written as indMax and indMax + 2.
        desmo += "\u2a5aj = " + (indMax + 1) + " , a" + (indMax + 1) + " = " + xyMax.getX() + " , m" + (indMax + 1) + " = " + m1 + " , m" + indMax + " = " + fb + " , m" + (indMax + 2) + " = " + fa + " , h = " + h;
        desmo += "\u2a5aMo = " + xyMax.getX() + " + " +
                Utils.math(Utils.frac(m1 + " - " + fb, "(" + m1 + " - " + fb + ")+(" + m1 + " - " + fa + ")")) + " × " + h
                + " = " + Utils.myFormat(cuoiMoDung);


        //do lech q

        BigDecimal daq = BigNumber.subtract(q3, q1);

        //do lech truyen
        BigDecimal dltbc = BigNumber.chia(tbc, mauTong);

        //phuong sai

        BigDecimal pddung = BigNumber.chia(tbcc, mauTong);

        // sample variance (n - 1)

        BigDecimal phuontt = BigNumber.chia(tbcc, BigNumber.subtract(mauTong, 1));

        //do lech chuan

        BigDecimal catconLec = UtilsCalc.calculCan(pddung, 2);

        // sample standard deviation

        BigDecimal ctt = UtilsCalc.calculCan(phuontt, 2);

        //cv

        BigDecimal cv = BigNumber.chia(ctt, tbcx);

        // Output order: the midpoint table, n, mean, median, Q1, Q3, RQ = Q3 − Q1, mode, mean
        // absolute deviation, population variance and SD (divided by n), sample variance and SD
        // (divided by n − 1), and CV = sample SD / mean × 100. In the example, the deviation sum
        // is 87.5 / 16 = 5.46875, and the variances are 775 / 16 = 48.4375 and 775 / 15.
        String phuoixx = "";

        // Unlike the des_* texts, this lookup is used without a null check.
        phuoixx += strings.get("bang_tbc_2_dau");
        phuoixx += "\u2a5a\u2a5a" + tbcx1;
        phuoixx += "\u2a5a\u2a5a" + "∙ n = " + mauTong.toPlainString();
        phuoixx += "\u2a5a\u2a5a" + "∙ x\u0304 = " + Utils.math(Utils.frac(tuTongString, mauTong.toPlainString())) + " = " + Utils.myFormat(tbcx);

        phuoixx += "\u2a5a\u2a5a" + desMe;
        phuoixx += "\u2a5a\u2a5a" + desq1;
        phuoixx += "\u2a5a\u2a5a" + desq3;
        phuoixx += "\u2a5a\u2a5a" + "RQ = Q₃ - Q₁ = " + Utils.myFormat(daq);
        phuoixx += "\u2a5a\u2a5a" + desmo;

        phuoixx += "\u2a5a\u2a5a" + "∙d\u0305" + "  = " + Utils.myFormat(dltbc);
        phuoixx += "\u2a5a\u2a5a" + "∙ s" + "\u00b2" + " = " + Utils.math(Utils.frac("m₁(x₁ - x\u0304)² + " +
                "m₂(x₂ - x\u0304)² + ... + mₖ(xₖ - x\u0304)²",
                "n")) + " = " + Utils.myFormat(pddung);
        phuoixx += "\u2a5a\u2a5a" + "∙ s = " + Utils.math(Utils.can("2", "s²")) + " = " + Utils.myFormat(catconLec);
        phuoixx += "\u2a5a\u2a5a" + "∙ s" + "\u00b2" + " = " + Utils.math(Utils.frac("m₁(x₁ - x\u0304)² + " +
                        "m₂(x₂ - x\u0304)² + ... + mₖ(xₖ - x\u0304)²",
                "n - 1")) + " = " + Utils.myFormat(phuontt);

        phuoixx += "\u2a5a\u2a5a" + "∙ s = " + Utils.math(Utils.can("2", "s²")) + " = " + Utils.myFormat(ctt);
        phuoixx += "\u2a5a\u2a5a" + "CV = " + Utils.myFormat(BigNumber.nhan(cv, 100));
        return phuoixx;
    }

    @Override
    public void onPause() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            MainActivity mainActivity = (MainActivity) activity;
            mainActivity.setBackPree(false);
        }
        saveList(mList);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            MainActivity mainActivity = (MainActivity) activity;
            mainActivity.setmFragBase(this);
            mainActivity.setBackPree(true);
        }
        setTitle(idTitle);
        taskGetListSave();
    }

    /**
     * The saved list is read on the executor and applied with updateList on the UI thread, only
     * while the fragment is attached.
     */
    private void taskGetListSave() {
        taskGetListSave(new RunnableGetListSave() {
            @Override
            protected void run(List<ModelDataXY> list) {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(() -> {
                        updateList(list);
                    });
                }
            }
        });
    }

    private void taskGetListSave(RunnableGetListSave runnableGetListSave) {
        ChildExecutor.getInstance().execute(() -> {
            runnableGetListSave.run(getListSave());
            return null;
        });
    }

    /**
     * Sets the rows on each side of the current row by id, with null at the first and last
     * positions. Both fields stay unchanged when the current row is not in the list.
     */
    private void updateBeforeAfter() {
        int size = mList.size();
        for (int i = 0; i < size; i++) {
            if (mList.get(i).getId() == currentDataXY.getId()) {
                if (i == 0) {
                    dataXYBefore = null;
                } else {
                    dataXYBefore = mList.get(i - 1);
                }
                if (i == size - 1) {
                    dataXYAfter = null;
                } else {
                    dataXYAfter = mList.get(i + 1);
                }
            }
        }
    }

    /**
     * Callbacks for the background tasks. Each task's result is passed to run.
     */
    private abstract static class RunnableGetListSave {
        protected abstract void run(List<ModelDataXY> list);
    }

    abstract static class RunnableCalculateResult {
        protected abstract void run(String result);
    }

    abstract static class RunnableDrawChar {
        protected abstract void run(List<ModelDataXY> list);
    }

    /**
     * Saves the rows and, when there are any, passes their toString() text and 1 to
     * MainActivity.clickDrawChart. The callback runs on the executor's thread.
     */
    private void taskCalculateDrawChart() {
        taskCalculateDrawChart(new RunnableDrawChar() {
            @Override
            protected void run(List<ModelDataXY> list) {
                saveList(list);
                if (list.size() > 0) {
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        ((MainActivity) activity).clickDrawChart(list.toString(), 1);
                    }
                }
            }
        });
    }

    /**
     * Any exception while handing over the rows ends in showError.
     */
    private void taskCalculateDrawChart(RunnableDrawChar runnableDrawChar) {
        ChildExecutor.getInstance().execute(() -> {
            List<ModelDataXY> list;
            try {
                list = mList;
                if (list == null) {
                    showError();
                }
                runnableDrawChar.run(list);
            } catch (Exception e) {
                showError();
            }
            return null;
        });
    }
}
