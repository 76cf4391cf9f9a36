/*
 * Backs a ListView of numbered X/Y data rows, with an optional frequency column, and acts as the
 * keypad editor for one selected cell. Key handlers (clickNut, clickXoa, clickAc, clickCongTru)
 * edit the text buffer mValues and push it through updateData into the current row, and into its
 * cell view when that row is on screen. Navigation methods, taps and popup actions pick a row and
 * column, then go through changeCurrentEdit: it writes the old row back, loads the buffer from the
 * new cell and redraws. drawARow marks the selected cell and records its holder in currentView.
 * When a ListenerMoveLine is set, it is told which position to scroll to and when a cell is
 * tapped.
 */
package com.calnera.calcpro.statistic.adapter;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calnera.calcpro.MainApplication;
import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils2;
import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.dapter.AdapterSimple2;
import com.calnera.calcpro.my_view.PopupHelper;
import com.calnera.calcpro.statistic.ListenerMoveLine;
import com.calnera.calcpro.statistic.model.ModelDataXY;
import com.calnera.calcpro.theme.ResourceBase;
import com.calnera.calcpro.theme.ThemeControl;
import com.calnera.calcpro.view.MyInputNum;

import java.util.ArrayList;
import java.util.List;

public class AdapterValuesXY2 extends BaseAdapter {
    private final Activity mContext;
    /**
     * Decides whether the frequency cell is visible, and whether clickLeft and clickRight step
     * through it.
     */
    private      boolean isShowFrequency;
    private      List<ModelDataXY> mList;
    /**
     * Edit buffer for the selected cell. It is reloaded from the row by changeCurrentEdit and
     * updateList, and written back on each key press.
     */
    private String mValues = "";
    private ListenerMoveLine listenerMoveLine;
    /**
     * Holder drawn for the current row, or null once that holder has been rebound to another row;
     * updateData writes into it directly without a full redraw.
     */
    private ViewHolder currentView;
    // 0 = X column, 1 = Y column, 2 = frequency column
    private int       index           = 0;

    /**
     * Row being edited; matched against list rows by getId, not by reference.
     */
    private ModelDataXY currentDataXY;
    private LinearLayout viewItemCurrent;
    protected final ResourceBase resourceBase = ThemeControl.getBaseTheme();
    private final ViewGroup parentView;


    public AdapterValuesXY2(Activity mContext, List<ModelDataXY> mList, boolean isShowFrequency, ViewGroup parentView) {
        this.mList = mList;
        this.mContext = mContext;
        this.isShowFrequency = isShowFrequency;
        this.parentView = parentView;
    }

    public void clearData(){
        mList.clear();
        ModelDataXY data = newDataXY();
        mList.add(data);
        changeCurrentEdit(data, true);
    }

    /**
     * Returns s with the character at i replaced by c, e.g. ("3+5", 1, '-') gives "3-5". The else
     * branch covers i at the last index, where there is no tail to append.
     */
    private String change(String s, int i, char c) {
        if(i < s.length() - 1){
            return s.substring(0, i) + c + s.substring(i+1, s.length());
        }else{
            return s.substring(0, i) + c;
        }
    }

    /**
     * Flips the sign that belongs to the last number. It scans back from the end for the last '+'
     * or '-' and swaps it, e.g. "12+3" becomes "12-3". If the scan reaches index 0 without one, it
     * toggles a leading minus: "45" becomes "-45" and "-45" becomes "45". An empty buffer skips
     * the loop and just re-applies "".
     */
    public void clickCongTru(Boolean scrollbottom){
        int i = mValues.length() - 1;
        char c;
        while (i >= 0){
            c = mValues.charAt(i);
            if(i == 0){
                if(c == '-'){
                    mValues = mValues.substring(1);
                }else{
                    mValues = "-" + mValues;
                }
                break;
            }else if(c == '+'){
                mValues = change(mValues, i, '-');
                break;
            }else if(c == '-'){
                mValues = change(mValues, i, '+');
                break;
            }
            i--;
        }
        updateData(mValues);
        if(scrollbottom){
            scrollToCurrent();
        }
    }

    /**
     * Does nothing until a row is current. The cell is redrawn only while drawARow has the current
     * row bound to currentView. The frequency cell gets the cursor mark without moveLast.
     */
    public void updateData(String value){
        if(currentDataXY == null){
            return ;
        }
        if(index == 0){
            currentDataXY.setValueX(value);
            if(currentView != null) setText(currentView.tvValueX, value, "|", true);
        }else if(index == 1){
            currentDataXY.setValueY(value);
            if(currentView != null) setText(currentView.tvValueY, value, "|", true);
        }else{
            currentDataXY.setFrequency(value);
            if(currentView != null) setText(currentView.tvFrequency, value, "|");
        }
    }

    /**
     * Stores currentDataXY back into the slot of the row with the same id, so edits survive when
     * another row becomes current. Nothing changes if no id matches.
     */
    public void updateDataList(){
        if(currentDataXY == null){
            return;
        }
        int size = mList.size();
        for(int i = 0; i < size; i++){
            if(mList.get(i).getId() == currentDataXY.getId()){
                mList.set(i, currentDataXY);
                break;
            }
        }
    }

    public void clickAc(){
        mValues = "";
        updateData(mValues);
    }

    /**
     * Deletes the last character of the buffer; an empty buffer leaves the row as it is, but the
     * scroll still happens.
     */
    public void clickXoa(boolean scrollbottom){
        if(mValues.length() > 0){
            mValues = mValues.substring(0, mValues.length() - 1);
            updateData(mValues);
        }

        if(scrollbottom){
            scrollToCurrent();
        }
    }

    /**
     * Finds the row after the current one without making it current; clickDown does that. From the
     * last row it appends a fresh blank row and resets the column to X. With no current row, it
     * takes the last row and stores it as current, adding a new row first if the list is empty.
     */
    public ModelDataXY getDataXAfter(){
        if(currentDataXY == null){
            currentDataXY = mList.size() > 0 ? mList.get(mList.size() - 1) : newDataXY();
            if(mList.isEmpty()){
                mList.add(currentDataXY);
            }
            return currentDataXY;
        }

        int size = mList.size();
        for(int i = 0; i < size; i++){
            if(mList.get(i).getId() == currentDataXY.getId()){
                if(i == mList.size() - 1){
                    ModelDataXY data = newDataXY();
                    mList.add(data);
                    index = 0;
                    return data;
                }else{
                    return mList.get(i+1);
                }
            }
        }
        currentDataXY = mList.size() > 0 ? mList.get(mList.size() - 1) : newDataXY();
        if(mList.isEmpty()){
            mList.add(currentDataXY);
        }
        return currentDataXY;
    }

    public void clickDown(){
        changeCurrentEdit(getDataXAfter(), true);
    }

    public void clickUp(){
        changeCurrentEdit(getDataXBefore(), true);
    }

    /**
     * Mirror of getDataXAfter, but it wraps instead of growing: moving up from the first row
     * returns the last row. For example, with 3 rows and row 0 current, it returns row 2.
     */
    public ModelDataXY getDataXBefore(){
        if(currentDataXY == null){
            currentDataXY = mList.size() > 0 ? mList.get(0) : newDataXY();
            if(mList.isEmpty()){
                mList.add(currentDataXY);
            }
            return currentDataXY;
        }

        int size = mList.size();
        for(int i = 0; i < size; i++){
            if(mList.get(i).getId() == currentDataXY.getId()){
                if(i == 0){
                    return mList.get(mList.size() - 1);
                }else{
                    return mList.get(i - 1);
                }
            }
        }
        currentDataXY = mList.size() > 0 ? mList.get(0) : newDataXY();
        if(mList.isEmpty()){
            mList.add(currentDataXY);
        }
        return currentDataXY;
    }

    public void setListenerMoveLine(ListenerMoveLine listenerMoveLine) {
        this.listenerMoveLine = listenerMoveLine;
    }


    public void setShowFrequency(boolean showFrequency) {
        isShowFrequency = showFrequency;
        refreshList();
    }

    /**
     * Filtered copy from getListResult; the rows in it are the adapter's own objects, now filled
     * with defaults.
     */
    public List<ModelDataXY> getmList() {
        return getListResult();
    }

    /**
     * The live backing list itself, including blank rows.
     */
    public List<ModelDataXY> getmList2() {
        return mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public ModelDataXY getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.sigle_statistic_xy, parent, false);
            holder = new ViewHolder();
            holder.viewItem = convertView.findViewById(R.id.item_static);
            holder.tvStt = convertView.findViewById(R.id.tv_stt);
            holder.tvValueX = convertView.findViewById(R.id.tv_value_x);
            holder.tvValueY = convertView.findViewById(R.id.tv_value_y);
            holder.tvFrequency = convertView.findViewById(R.id.tv_frequency);
            holder.btnMore = convertView.findViewById(R.id.btn_more);

            holder.btnMore.setImageResource(resourceBase.moreTable());
            holder.tvValueX.setImageResource(resourceBase.close());
            holder.tvValueY.setImageResource(resourceBase.close());
            int colorText = resourceBase.ofText(mContext);
            holder.tvStt.setTextColor(colorText);
            holder.tvValueX.setTextColor(colorText);
            holder.tvValueY.setTextColor(colorText);
            holder.tvFrequency.setTextColor(colorText);

            holder.tvValueX.setOnClickListener(v -> {
                index = 0;
                clickItemValue(v);
            });
            holder.tvValueX.setOnLongClickListener(v -> {
                showPaste(v, 0);
                return false;
            });
            holder.tvValueY.setOnClickListener(v -> {
                index =  1;
                clickItemValue(v);
            });
            holder.tvValueY.setOnLongClickListener(v -> {
                showPaste(v, 1);
                return false;
            });
            holder.tvFrequency.setOnClickListener(v -> {
                index =  2;
                clickItemValue(v);
            });
            // The close action on the X and Y inputs clears the buffer of the selected cell, not
            // necessarily of the row whose button was pressed.
            holder.tvValueX.setListenerClickClose(this::clickAc);
            holder.tvValueY.setListenerClickClose(this::clickAc);


            holder.btnMore.setOnClickListener(v -> {
                ModelDataXY data = (ModelDataXY) v.getTag(R.id.id_send_object);
                if(data != null){
                    showMore(v, data);
                }
            });
            convertView.setTag(R.id.id_send_view, holder);
        } else {
            holder = (ViewHolder) convertView.getTag(R.id.id_send_view);
        }

        drawARow(holder, getItem(position), (position + 1));

        return convertView;
    }

    /**
     * Appends a key to the buffer. A lone "0" is replaced unless the key is ".", so "0" then "5"
     * gives "5", while "0" then "." gives "0.".
     */
    public void clickNut(String number, boolean scrollBottom){
        MainApplication.getInstance().touchNut();
        if(mValues.equals("0") && !number.equals(".")){
            mValues = "";
        }
        mValues = mValues + number;
        updateData(mValues);
        if(scrollBottom){
            scrollToCurrent();
        }
    }

    /**
     * Appends a blank row at the end and starts editing its X cell.
     */
    public void clickAddLine(){
        ModelDataXY data = newDataXY();
        mList.add(data);
        index = 0;
        changeCurrentEdit(data, true);
    }

    /**
     * Popup for copying or pasting the X (so 0) or Y (so 1) value of the pressed row. It is a
     * third of Utils.width() wide, and the x offset width - width_paste lines its right edge up
     * with the cell's. The divider is half of Utils4.getDensity(), truncated, but at least 1 px;
     * for example 1.5 gives 0, which is raised to 1.
     */
    private void showPaste(View view, int so) {
        ModelDataXY data = (ModelDataXY) view.getTag(R.id.id_send_object);
        if (data == null) {
            return;
        }
        int width = view.getWidth();

        int width_paste = Utils.width()/3;
        final View v = LayoutInflater.from(mContext).inflate(R.layout.layout_paste, null, false);
        final PopupWindow popupWindow = new PopupWindow(v, width_paste, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        final ListView listPaste = v.findViewById(R.id.lv_paste);
        listPaste.setDivider(new ColorDrawable(resourceBase.divederHyp(mContext)));
        int unit = (int) (Utils4.getDensity()/2);
        listPaste.setDividerHeight(unit < 1 ? 1 : unit);

        listPaste.setOnItemClickListener((parent1, view1, position, id) -> {
            // Tag 0 means the item carries no action; the popup is dismissed either way.
            int tag = (int) view1.getTag(R.id.id_send_object);
            if (tag != 0) {
                if (tag == R.string.paste_txt) {
                    clickPaste(data, so);
                } else if (tag == R.string.copy_txt) {
                    clickCopy(view1, data, so);
                }
            }
            popupWindow.dismiss();
        });
        listPaste.setAdapter(new AdapterSimple2(dataPaste()));
        popupWindow.setElevation(20);
        listPaste.setBackgroundResource(resourceBase.bgMenu());
        popupWindow.showAsDropDown(view, width - width_paste, (int) (5 * Utils4.getDensity()));
    }

    private void clickCopy(View view, ModelDataXY data, int so) {
        if(so == 0){
            Utils2.copy2(view.getContext(), data.getValueX());
        }else{
            Utils2.copy2(view.getContext(), data.getValueY());
        }
    }

    /**
     * Writes the clipboard text into the chosen cell only if Utils2.checkPaste accepts it. It then
     * selects that cell without scrolling, so the buffer picks up the pasted value.
     */
    private void clickPaste(ModelDataXY data, int so) {
        String value = Utils2.getClipboard2(mContext);
        if (Utils2.checkPaste(value)) {
            if (so == 0) {
                data.setValueX(value);
            } else {
                data.setValueY(value);
            }
            index = so;
            changeCurrentEdit(data, false);
        }
    }

    /**
     * Order matters here. updateDataList must run while currentDataXY still points at the old row,
     * and index must already be set by the caller, because the buffer is loaded from
     * data.getValue(index). refreshList then redraws every row so the cursor mark moves.
     */
    private void changeCurrentEdit(ModelDataXY data, boolean scrollBottom) {
        updateDataList();
        currentDataXY = data;
        mValues = data.getValue(index);
        refreshList();
        if(scrollBottom){
            scrollToCurrent();
        }
    }

    private List<Integer> dataPaste() {
        List<Integer> list = new ArrayList<>();
        list.add(R.string.paste_txt);
        list.add(R.string.copy_txt);

        return list;
    }

    /**
     * Steps one column left. From X it wraps to the last visible column (frequency if shown, else
     * Y) of the previous row, and from the first row to the last row. For example, with 3 rows and
     * X of row 0 selected, the selection moves to row 2, Y. If the current row is not found, row 0
     * is used.
     */
    public void clickLeft(){
        if(index == 0){
            index = isShowFrequency ? 2 : 1;
            int i = indexOfDataX(currentDataXY);
            int n = mList.size();
            int indexNew = i < 0 ? 0 : i == 0 ? n - 1 : i - 1;
            if(indexNew > n - 1){
                indexNew = n-1;
            }
            changeCurrentEdit(mList.get(indexNew), true);
            return;
        }

        index--;
        changeCurrentEdit(currentDataXY, true);
    }

    /**
     * Steps right through X, Y and, when shown, frequency. Past the last column it moves to X of
     * the next row, adding a blank row after the last one. With frequency hidden, a column index
     * of 1 or 2 both lead to the next row.
     */
    public void clickRight(){

        if(index == 0){
            index = 1;
            changeCurrentEdit(currentDataXY, true);
            return;
        }

        if(index == 1 && isShowFrequency){
            index = 2;
            changeCurrentEdit(currentDataXY, true);
            return;
        }

        // Past the last column: move to the first column of the next line, creating one at the end
        index = 0;
        int i = indexOfDataX(currentDataXY);
        int n = mList.size();
        if(i < 0){
            changeCurrentEdit(mList.get(0), true);
        }else if(i == n-1){
            ModelDataXY data = newDataXY();
            mList.add(data);
            changeCurrentEdit(data, true);
        }else{
            changeCurrentEdit(mList.get(i + 1), true);
        }
    }

    /**
     * Passes the current row's position to the listener; that position is -1 if the row is no
     * longer in the list.
     */
    private void scrollToCurrent() {
        if(listenerMoveLine == null){
            return;
        }
        int i = indexOfDataX(currentDataXY);
        listenerMoveLine.moveTo(i);
    }

    /**
     * Binds one row; stt is the 1-based number shown in the first column. Only the selected cell
     * of the current row gets the "|" mark, and the frequency background tells whether that cell
     * is selected. The item tags at the end are what the click listeners in getView read.
     */
    private void drawARow(ViewHolder holder, ModelDataXY item, int stt) {
        if (currentDataXY != null && item.getId() == currentDataXY.getId()) {
            viewItemCurrent = holder.viewItem;
            currentView = holder;
            if (index == 0) {
                holder.tvFrequency.setBackgroundResource(resourceBase.bgUnitConvert());
                holder.tvValueX.focus();
                holder.tvValueY.unFocus();

                String valueX = item.getValueX();
                setText(holder.tvValueX, valueX, "|", true);

                String valueY = item.getValueY();
                setText(holder.tvValueY, valueY);

                String valueF = item.getFrequency();
                setText(holder.tvFrequency, valueF);
            } else if (index == 1){
                holder.tvFrequency.setBackgroundResource(resourceBase.bgUnitConvert());
                holder.tvValueX.unFocus();
                holder.tvValueY.focus();

                String valueX = item.getValueX();
                setText(holder.tvValueX, valueX);

                String valueY = item.getValueY();
                setText(holder.tvValueY, valueY, "|", true);

                String valueF = item.getFrequency();
                setText(holder.tvFrequency, valueF);

            } else {
                holder.tvFrequency.setBackgroundResource(resourceBase.bgItemSelected());
                holder.tvValueX.unFocus();
                holder.tvValueY.unFocus();

                String valueX = item.getValueX();
                setText(holder.tvValueX, valueX);

                String valueY = item.getValueY();
                setText(holder.tvValueY, valueY);

                String valueF = item.getFrequency();
                setText(holder.tvFrequency, valueF, "|");
            }
        } else {
            // This recycled holder no longer shows the current row, so it is dropped to stop
            // updateData from writing into a row that shows other data.
            if (currentView == holder) {
                currentView = null;
            }
            holder.tvFrequency.setBackgroundResource(resourceBase.bgUnitConvert());

            String valueX = item.getValueX();
            String valueY = item.getValueY();
            String valueF = item.getFrequency();

            // A partly filled line shows defaults for its empty cells
            if (!valueX.isEmpty() || !valueY.isEmpty()) {
                if (valueX.isEmpty()) {
                    valueX = "0";
                }
                if (valueY.isEmpty()) {
                    valueY = "0";
                }
                if (valueF.isEmpty()) {
                    valueF = "1";
                }
            }

            holder.tvValueX.unFocus();
            holder.tvValueY.unFocus();

            setText(holder.tvValueX, valueX);
            setText(holder.tvValueY, valueY);



            setText(holder.tvFrequency, valueF);
        }

        if (isShowFrequency) {
            holder.tvFrequency.setVisibility(View.VISIBLE);
        } else {
            holder.tvFrequency.setVisibility(View.GONE);
        }
        holder.tvStt.setText("" + stt);

        holder.tvValueX.setTag(R.id.id_send_object, item);
        holder.tvValueY.setTag(R.id.id_send_object, item);
        holder.tvFrequency.setTag(R.id.id_send_object, item);
        holder.btnMore.setTag(R.id.id_send_object, item);
    }

    private void setText(TextView textValue, String value){
        textValue.setText(Utils.formatCongTru(value));
    }

    private void setText(TextView textValue, String value, String iv){
        textValue.setText(Utils.formatCongTru(value) + iv);
    }

    /**
     * The overloads are chosen by the static type of the view: the X and Y inputs take the
     * MyInputNum forms, and the frequency TextView takes the TextView forms.
     */
    private void setText(MyInputNum myinput, String value){
        myinput.setText(Utils.formatCongTru(value));
    }

    private void setText(MyInputNum myinput, String value, String iv, boolean moveLast){
        myinput.setText(Utils.formatCongTru(value) + iv, moveLast);
    }


    /**
     * "More" menu for a row, about a third of Utils.width() wide. Item id 0 is ignored.
     */
    private void showMore(View view, final ModelDataXY data) {
        if (view == null) {
            return;
        }

        AdapterSimple2 adapterSimple = new AdapterSimple2(mores());

        PopupHelper.showDropDownAutoFit(mContext, view, null, adapterSimple,
                (int) (Utils.width() * 0.33), view1 -> {
                    int id = (int) view1.getTag(R.id.id_send_object);
                    if (id == 0) {
                        return;
                    }
                    if(id == R.string.delete_line){
                        clickDeleteLine(data);
                    }else if(id == R.string.add_line){
                        index = 0;
                        clickAddLineValue(data);
                    }
                });
    }

    /**
     * Inserts a blank row before the given row and edits its X cell. For example, with A, B, C and
     * the menu used on B, the list becomes A, new, B, C.
     */
    private void clickAddLineValue(ModelDataXY dataXY) {
        int size = mList.size();
        for (int i = 0; i < size; i++){
            if(mList.get(i).getId() == dataXY.getId()){
                ModelDataXY data = newDataXY();
                mList.add(i, data);
                index = 0;
                changeCurrentEdit(data, true);
                break;
            }
        }
    }

    /**
     * A list of one row (or none) is reset to a single blank row rather than emptied. When the
     * current row is deleted, the same position is reused, so the next row takes over; if it was
     * the last row, the one before does. For example, deleting current B from A, B, C selects C,
     * and deleting current C selects B. Deleting any other row only redraws.
     */
    private void clickDeleteLine(ModelDataXY dataXY) {
        int size = mList.size();
        if(size < 2){
            mList.clear();
            ModelDataXY data = newDataXY();
            mList.add(data);
            changeCurrentEdit(data, false);
            return;
        }



        if(dataXY.getId() == currentDataXY.getId()){
            int i = indexOfDataX(dataXY);
            if(i == -1){
                i = 0;
            }else if(i == size - 1){
                i--;
            }
            mList.remove(dataXY);
            changeCurrentEdit(mList.get(i), false);
        }else{
            mList.remove(dataXY);
            notifyDataSetChanged();
        }
    }

    private List<Integer> mores() {
        List<Integer> list = new ArrayList<>();
        list.add(R.string.delete_line);
        list.add(R.string.add_line);

        return list;
    }

    /**
     * Tapping a cell selects its row without scrolling; getView has already set index to the
     * tapped column.
     */
    private void clickItemValue(View v) {
        ModelDataXY data = (ModelDataXY) v.getTag(R.id.id_send_object);
        if(data != null){
            changeCurrentEdit(data, false);
            if(listenerMoveLine != null){
                listenerMoveLine.clickItem();
            }
        }
    }

    /**
     * Swaps the list reference without a redraw; the caller must call notifyDataSetChanged or
     * refreshList.
     */
    public void setList(List<ModelDataXY> mList) {
        this.mList = mList;
    }


    /**
     * The rows stay in the same order in the same list object, so a list reference from getmList2
     * still matches what is shown; the redraw is what callers need.
     */
    public void refreshList() {
        ArrayList<ModelDataXY> data = new ArrayList<>(mList);
        mList.clear();
        mList.addAll(data);

        notifyDataSetChanged();

    }

    /**
     * An empty input list gets one fresh row, added to the caller's list itself. The last row
     * becomes current, and the buffer loads the value of the selected column.
     */
    public void updateList(List<ModelDataXY> list) {
        if(list.size() == 0){
            list.add(newDataXY());
        }
        mList.clear();
        mList.addAll(list);
        if(list.size() > 0){
            ModelDataXY data = list.get(list.size() - 1);
            currentDataXY = data;
            mValues = currentDataXY.getValue(index);
        }
        notifyDataSetChanged();
    }

    private ModelDataXY newDataXY() {
        // The creation time in milliseconds becomes the row id that every lookup in this adapter
        // matches on; X and Y start empty.
        return new ModelDataXY(System.currentTimeMillis(), "", "");
    }

    // Skips empty lines and fills defaults into the empty cells of the others
    private List<ModelDataXY> getListResult() {
        // The defaults are set on the adapter's own row objects, so they also appear in the
        // backing list. For example, X "5" with Y and frequency empty becomes "5", "0", "1".
        List<ModelDataXY> list = new ArrayList<>();
        for(ModelDataXY data : mList){
            if(data.getValueX().isEmpty() && data.getValueY().isEmpty()){
                continue;
            }
            if(data.getValueX().isEmpty()){
                data.setValueX("0");
            }
            if(data.getValueY().isEmpty()){
                data.setValueY("0");
            }
            if(data.getFrequency().isEmpty()){
                data.setFrequency("1");
            }

            list.add(data);

        }

        return list;
    }

    /**
     * Position of the row whose id matches, or -1 when there is none.
     */
    private int indexOfDataX(ModelDataXY data){
        int size = mList.size();
        for(int i = 0; i < size; i++){
            if(mList.get(i).getId() == data.getId()){
                return i;
            }
        }
        return -1;
    }

    /**
     * The views of one row, cached on the row view so getView skips the lookups when the view is
     * reused.
     */
    private static class ViewHolder {
        private LinearLayout viewItem;
        private TextView tvStt;
        private MyInputNum tvValueX;
        private MyInputNum tvValueY;
        private TextView tvFrequency;
        private ImageView btnMore;
    }

    /**
     * Row layout last bound to the current row in drawARow; null until that happens, and it may
     * since have been reused for another row.
     */
    public LinearLayout getViewItemCurrent() {
        return viewItemCurrent;
    }
}
