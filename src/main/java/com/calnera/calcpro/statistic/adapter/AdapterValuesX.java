/*
 * An editable ListView adapter for a column of X values, each row showing a one-based number, a
 * value cell, an optional frequency cell and a menu button. One row at a time is current
 * (currentDataX), and the field index picks whether its value (0) or its frequency (1) receives
 * input. Keypad calls build text in mValues and push it through updateData into the current model
 * and its bound row. Navigation methods, the paste/copy popup and the delete/add menu all switch
 * rows through changeCurrentEdit, which writes the old row back, reloads mValues, redraws and may
 * ask ListenerMoveLine to scroll. getmList hands out only rows that have a value.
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
import com.calnera.calcpro.statistic.model.ModelDataX;
import com.calnera.calcpro.theme.ResourceBase;
import com.calnera.calcpro.theme.ThemeControl;
import com.calnera.calcpro.view.MyInputNum;

import java.util.ArrayList;
import java.util.List;

public class AdapterValuesX extends BaseAdapter {
    private final Activity mContext;
    private List<ModelDataX> mList;
    /**
     * The row being edited; rows are matched to it by getId rather than by reference throughout
     * the adapter.
     */
    private ModelDataX currentDataX;
    private ListenerMoveLine listenerMoveLine;
    /**
     * 0 sends input to the value cell, 1 to the frequency cell; several methods below declare a
     * local int index that shadows this field, so they use this.index for it.
     */
    private int index = 0;
    private boolean isShowFrequency;
    protected final ResourceBase resourceBase =  ThemeControl.getBaseTheme();
    /**
     * Holder currently showing the current row, set while binding; updateData paints through it so
     * typing does not need a full list refresh.
     */
    private ViewHolder currentView;
    /**
     * Text being typed for the current cell; changeCurrentEdit and updateList reload it from the
     * model according to index.
     */
    private String mValues = "";
    /**
     * Layout of the last row that was bound as current; it is not cleared when that row is bound
     * as non-current.
     */
    private LinearLayout viewItemCurrent;
    private final ViewGroup parentView;
    public AdapterValuesX(Activity context, List<ModelDataX> list, boolean isShowFrequency,
                          ViewGroup parent){
        mList = list;
        mContext = context;
        this.isShowFrequency = isShowFrequency;
        parentView = parent;
    }
    @Override
    public int getCount() {
        return mList.size();
    }
    @Override
    public ModelDataX getItem(int position) {
        return mList.get(position);
    }
    @Override
    public long getItemId(int i) {
        // Every position reports id 0; row identity lives in ModelDataX.getId instead.
        return 0;
    }
    @Override
    public View getView(int i, View view, ViewGroup parent) {
        ViewHolder viewHoder;
        // Inflation, theming and listeners happen once per new view; the listeners read the row's
        // model from the view tag at click time, so they stay correct after the view is recycled
        // for another row.
        if(view == null){
            view = LayoutInflater.from(mContext).inflate(R.layout.sigle_statistic_x,
                    parent, false);
            viewHoder =  new ViewHolder();
            viewHoder.viewItem = view.findViewById(R.id.view_statis_line);
            viewHoder.tvStt = view.findViewById(R.id.tv_stt);
            viewHoder.tvValue = view.findViewById(R.id.tv_value_x);
            viewHoder.tvFrequency = view.findViewById(R.id.tv_frequency);
            viewHoder.btnMore = view.findViewById(R.id.btn_more);

            viewHoder.btnMore.setImageResource(resourceBase.moreTable());
            viewHoder.tvValue.setImageResource(resourceBase.close());

            int color = resourceBase.ofText(mContext);
            viewHoder.tvStt.setTextColor(color);
            viewHoder.tvValue.setTextColor(color);
            viewHoder.tvFrequency.setTextColor(color);

            // index is set before clickItemValue so changeCurrentEdit loads mValues from the
            // tapped cell.
            viewHoder.tvValue.setOnClickListener(v -> {
                index = 0;
                clickItemValue(v);
            });
            // Returning false leaves the long click unconsumed, so the touch may still end in the
            // normal click handler after the paste popup opens.
            viewHoder.tvValue.setOnLongClickListener(view1 -> {
                showPaste(view1);
                return false;
            });
            viewHoder.tvFrequency.setOnClickListener(v -> {
                index = 1;
                clickItemValue(v);
            });
            viewHoder.btnMore.setOnClickListener(v -> {
                ModelDataX dataX = (ModelDataX) v.getTag(R.id.id_send_object);
                if(dataX != null) showMore(v, dataX);
            });
            // The close action calls clickAc, which clears whichever row is current rather than
            // reading this cell's tag.
            viewHoder.tvValue.setListenerClickClose(this::clickAc);
            view.setTag(R.id.id_send_view, viewHoder);
        }else{
            viewHoder = (ViewHolder) view.getTag(R.id.id_send_view);
        }
        // Row numbers shown to the user start at 1.
        drawARow(viewHoder, getItem(i), i+1);
        return view;
    }
    private void drawARow(ViewHolder viewHoder, ModelDataX dataX, int stt){
        // With index 0 the value cell takes focus and shows a trailing bar; with index 1 the
        // frequency cell gets the selected background and the bar instead.
        if(currentDataX != null && dataX.getId() == currentDataX.getId()){
            viewItemCurrent = viewHoder.viewItem;
            currentView = viewHoder;
            if(index == 0){
                viewHoder.tvFrequency.setBackgroundResource(resourceBase.bgUnitConvert());
                viewHoder.tvValue.focus();

                String valueNow = dataX.getValue();
                setText(viewHoder.tvValue, valueNow, "|", true);

                String frequency = dataX.getFrequency();
                if(frequency.isEmpty()) frequency = "";
                setText(viewHoder.tvFrequency, frequency);
            }else{
                viewHoder.tvFrequency.setBackgroundResource(resourceBase.bgItemSelected());
                viewHoder.tvValue.unFocus();

                String valueNow = dataX.getValue();
                if(valueNow.isEmpty()) valueNow = "";
                setText(viewHoder.tvValue, valueNow);


                String frequency = dataX.getFrequency();
                setText(viewHoder.tvFrequency, frequency, "|");
            }
        }else{
            // If this recycled holder last showed the current row, drop it so updateData does not
            // paint into a row that now shows another item.
            if(currentView == viewHoder) currentView = null;
            viewHoder.tvFrequency.setBackgroundResource(resourceBase.bgUnitConvert());

            String valueNow = dataX.getValue();
            if(valueNow.isEmpty()) valueNow = "";
            viewHoder.tvValue.unFocus();
            setText(viewHoder.tvValue, valueNow);

            String frequency = dataX.getFrequency();
            if(frequency.isEmpty()) frequency = "";
            setText(viewHoder.tvFrequency, frequency);
        }
        // Visibility is reapplied on every bind because holders are reused across setShowFrequency
        // changes.
        if(isShowFrequency) viewHoder.tvFrequency.setVisibility(View.VISIBLE);
        else viewHoder.tvFrequency.setVisibility(View.GONE);
        viewHoder.tvStt.setText(stt+"");
        // Tags are refreshed on every bind so the listeners attached at inflation see this row's
        // model.
        viewHoder.tvFrequency.setTag(R.id.id_send_object, dataX);
        viewHoder.tvValue.setTag(R.id.id_send_object, dataX);

        viewHoder.btnMore.setTag(R.id.id_send_object, dataX);

    }
    private void showPaste(View view){
        ModelDataX dataX = (ModelDataX) view.getTag(R.id.id_send_object);
        if(dataX != null){
            int width = view.getWidth();
            // Popup is a third of Utils.width(); the x offset width - widthポップアップ lines its right
            // edge up with the anchor's, e.g. anchor 600px, popup 360px gives offset 240px, and it
            // drops 5dp below.
            int widthポップアップ = Utils.width()/3;
            final View viewPaste = LayoutInflater.from(mContext).inflate(R.layout.layout_paste, null, false);
            PopupWindow popupWindow = new PopupWindow(viewPaste,
                    widthポップアップ,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    true);
            ListView lv = viewPaste.findViewById(R.id.lv_paste);
            lv.setDivider(new ColorDrawable(resourceBase.divederHyp(mContext)));
            // Divider is half the density, at least 1px: density 1.5 gives 0, raised to 1; density
            // 3 gives 1.
            int hight = (int)(Utils4.getDensity()/2);
            lv.setDividerHeight(hight >= 1 ? hight : 1);

            lv.setOnItemClickListener(((adapterView2, view2, i2, l2) -> {
                // Items of AdapterSimple2 carry their string resource id in the tag; 0 triggers
                // nothing, and the popup is dismissed in every case.
                int pos2 = (int) view2.getTag(R.id.id_send_object);
                if(pos2 != 0){
                    if(pos2 == R.string.paste_txt){
                        clickPaste(dataX);
                    }else if(pos2 == R.string.copy_txt){
                        clickCopy(view2, dataX);
                    }
                }
                popupWindow.dismiss();
            }));
            lv.setAdapter(new AdapterSimple2(dataPaste()));

            popupWindow.setElevation(20f);

            lv.setBackgroundResource(resourceBase.bgMenu());

            popupWindow.showAsDropDown(view,
                    width - widthポップアップ, (int)( 5*Utils4.getDensity()));
        }
    }
    private void clickCopy(View view, ModelDataX dataX){
        Utils2.copy2(view.getContext(), dataX.getValue());
    }
    /**
     * Accepted clipboard text always goes into the value, even if index is 1; the row is then made
     * current, and mValues is reloaded from the field index selects.
     */
    private void clickPaste(ModelDataX dataX){
        String paste = Utils2.getClipboard2(mContext);
        if(Utils2.checkPaste(paste)){
            dataX.setValue(paste);
            changeCurrentEdit(dataX, false);
        }
    }
    private List<Integer> dataPaste(){
        List<Integer> data = new ArrayList<>();
        data.add(R.string.paste_txt);
        data.add(R.string.copy_txt);
        return data;
    }
    private void showMore(View view, ModelDataX dataX){
        if(view == null) return;
        // Menu items carry their string resource id in the tag, as in the paste popup; the popup
        // is about a third of Utils.width() wide.
        PopupHelper.showDropDownAutoFit(mContext, view, null, new AdapterSimple2(mores()),
                (int) (Utils.width() * 0.33), view1 -> {
                    int post = (int) view1.getTag(R.id.id_send_object);
                    if(post != 0){
                        if(post == R.string.delete_line){
                            clickDeleteLine(dataX);
                        }else if(post == R.string.add_line){
                            clickAddLineValue(dataX);
                        }
                    }
                });
    }
    private List<Integer> mores(){
        List<Integer> data = new ArrayList<>();
        data.add(R.string.delete_line);
        data.add(R.string.add_line);
        return data;
    }
    /**
     * The list is never left empty: removing the only row replaces it with a fresh blank row.
     * Removing the current row moves the selection to the row that takes its place, or to the
     * previous one if it was last, e.g. size 4 deleting position 3 selects position 2, deleting
     * position 1 selects the row formerly at 2.
     */
    private void clickDeleteLine(ModelDataX dataX){
        int size = mList.size();
        if(size < 2){
            mList.clear();
            ModelDataX newDataX = newDataX();
            mList.add(newDataX);
            changeCurrentEdit(newDataX, false);
        }else{
            if(currentDataX != null && dataX.getId() == currentDataX.getId()){
                int index = indexOfDataX(dataX);
                if(index == -1) index = 0;
                else if(index == size -1) index = size - 2;

                // Removal happens before mList.get(index), so index refers to positions in the
                // shortened list.
                mList.remove(dataX);
                changeCurrentEdit(mList.get(index), false);
            }else{
                mList.remove(dataX);
                notifyDataSetChanged();
            }
        }
    }
    /**
     * The blank row is inserted at the position of dataX, so it appears above it and pushes dataX
     * down one; editing switches to its value cell and scrolls to it.
     */
    private void clickAddLineValue(ModelDataX dataX){
        int size = mList.size();
        for(int i = 0; i < size; i++){
            if(mList.get(i).getId() == dataX.getId()){
                ModelDataX newDataX = newDataX();
                mList.add(i, newDataX);
                index = 0;
                changeCurrentEdit(newDataX, true);
                break;
            }
        }
    }

    private void clickItemValue(View view) {
        ModelDataX dataX = (ModelDataX) view.getTag(R.id.id_send_object);
        if(dataX != null){
            changeCurrentEdit(dataX, false);
            if(listenerMoveLine != null) listenerMoveLine.clickItem();
        }
    }

    /**
     * Order matters: the old current row is written back by id first, then the new one is taken
     * and mValues loaded from the field index selects, so callers must set index before calling.
     */
    private void changeCurrentEdit(ModelDataX dataX, boolean needScroll) {
        updateDataList();
        currentDataX = dataX;
        if(index == 0) mValues = currentDataX.getValue();
        else mValues = currentDataX.getFrequency();
        refreshList();
        if(needScroll && listenerMoveLine != null){
            int index = indexOfDataX(currentDataX);
            listenerMoveLine.moveTo(index);
        }
    }

    private int indexOfDataX(ModelDataX dataX) {
        int size = mList.size();
        for(int i = 0; i < size; i++){
            if(mList.get(i).getId() == dataX.getId()){
                return i;
            }
        }
        return -1;
    }

    public void setListenerMoveLine(ListenerMoveLine listenerMoveLine) {
        this.listenerMoveLine = listenerMoveLine;
    }

    /**
     * Returns the filtered copy from fixList, which also writes "1" into blank frequencies of the
     * kept models.
     */
    public List<ModelDataX> getmList() {
        return fixList();
    }
    /**
     * Returns the live backing list, including rows with empty values.
     */
    public List<ModelDataX> getmList2() {
        return mList;
    }

    /**
     * Always leaves exactly one blank row, selected and scrolled to.
     */
    public void clearData() {
        mList.clear();
        ModelDataX dataX = newDataX();
        mList.add(dataX);
        changeCurrentEdit(dataX, true);
    }

    /**
     * Rebuilds the backing list with the same items in the same order, then notifies so every
     * visible row is rebound.
     */
    public void refreshList(){
        List<ModelDataX> list = new ArrayList<>(mList);
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    private static class ViewHolder{
        private LinearLayout viewItem;
        private TextView tvStt;
        private MyInputNum tvValue;
        private TextView tvFrequency;
        private ImageView btnMore;
    }

    /**
     * Moves to the next row; past the last row getDataXAfter appends a blank one.
     */
    public void clickDown() {
        changeCurrentEdit(getDataXAfter(), true);
    }

    /**
     * Moves to the previous row, wrapping from the first to the last.
     */
    public void clickUp() {
        changeCurrentEdit(getDataXBefore(), true);
    }

    /**
     * With frequencies shown, going left from a value lands on the previous row's frequency
     * (wrapping first to last), and from a frequency lands on the same row's value. Example: 3
     * rows, value of row 0 current, so frequency of row 2. Without frequencies it behaves as
     * clickUp on the value cell.
     */
    public void clickLeft() {
        if(isShowFrequency){
            if(index == 0){
                this.index = 1;

                int index = indexOfDataX(currentDataX);
                int size = mList.size();
                // A current row missing from the list falls back to row 0; the clamp below keeps
                // the position within the list.
                if(index < 0) index = 0;
                else if(index == 0) index = size - 1;
                else index = index -1;

                if(index > size - 1) index = size - 1;

                changeCurrentEdit(mList.get(index), true);
            }else{
                this.index = 0;
                changeCurrentEdit(currentDataX, true);
            }
        }else{
            this.index = 0;
            clickUp();
        }
    }

    private void scrollToCurrent(){
        if(listenerMoveLine != null){
            int index = indexOfDataX(currentDataX);
            listenerMoveLine.moveTo(index);
        }
    }
    /**
     * Mirror of clickLeft: value goes to the same row's frequency, frequency goes to the next
     * row's value, and from the last row a blank row is appended to receive it; without
     * frequencies it behaves as clickDown.
     */
    public void clickRight() {
        if(isShowFrequency){
            if(index == 0){
                this.index = 1;
                changeCurrentEdit(currentDataX, true);
            }else{
                this.index = 0;
                ModelDataX dataX = null;
                int index = indexOfDataX(currentDataX);
                int size = mList.size();
                if(index < 0) dataX = mList.get(0);
                else if(index == size - 1){
                    dataX = newDataX();
                    mList.add(dataX);
                }
                else dataX = mList.get(index + 1);

                changeCurrentEdit(dataX, true);
            }
        }else{
            this.index = 0;
            clickDown();
        }
    }

    /**
     * Swaps the backing list reference only: no redraw, and currentDataX is kept as is.
     */
    public void setList(List<ModelDataX> list) {
        mList = list;
    }

    /**
     * Puts currentDataX into the slot holding the same id; this only changes the list when that
     * slot holds a different instance with that id.
     */
    public void updateDataList() {
        if(currentDataX == null) return;
        int size = mList.size();
        for (int i = 0; i < size; i++){
            if(mList.get(i).getId() == currentDataX.getId()){
                mList.set(i, currentDataX);
                return;
            }
        }
    }

    public void setShowFrequency(boolean showFrequency) {
        isShowFrequency = showFrequency;
        refreshList();
    }

    /**
     * A lone "0" is replaced unless a decimal point follows, so "0" then "5" gives "5", while "0"
     * then "." gives "0.". The result goes into the value or frequency chosen by index.
     */
    public void clickNut(String nut, Boolean needScroll) {
        MainApplication.getInstance().touchNut();
        if(mValues.equals("0") && !nut.equals(".")) mValues = "";
        mValues = mValues + nut;
        updateData(mValues);
        if(needScroll)scrollToCurrent();
    }

    // Flips the last sign in the input, or toggles a leading minus if there is none
    public void clickCongTru(Boolean needScroll) {
        // Scans from the end for the first sign: "12+3" becomes "12-3", "5-3" becomes "5+3", "-5"
        // reaches position 0 and becomes "5", and "7" becomes "-7". An empty string skips the loop
        // and stays empty.
        int size = mValues.length();
        for (int i = size - 1; i >= 0; i--) {
            char c = mValues.charAt(i);
            if(i == 0){
                if(c == '-') mValues = mValues.substring(1);
                else mValues = "-" + mValues;
                break;
            }
            else if(c == '+'){
                mValues = change(mValues, i, '-');
                break;
            }else if(c == '-'){
                mValues = change(mValues, i, '+');
                break;
            }
        }
        updateData(mValues);
        if(needScroll)scrollToCurrent();
    }

    /**
     * Drops the last typed character; empty input is left alone and nothing is redrawn.
     */
    public void clickXoa(Boolean needScroll) {
        if(mValues.length() > 0){
            mValues = mValues.substring(0, mValues.length() - 1);
            updateData(mValues);
            if(needScroll)scrollToCurrent();
        }
    }

    /**
     * Appends a blank row at the end and starts editing its value cell.
     */
    public void clickAddLine() {
        ModelDataX dataX = newDataX();
        mList.add(dataX);
        index = 0;
        changeCurrentEdit(dataX, true);
    }

    /**
     * Clears both the typed text and the current cell; nothing is scrolled.
     */
    public void clickAc() {
        mValues = "";
        updateData("");

    }
    public void updateData(String value){
        // Nothing is written until a row is current; its cells are redrawn only while it is bound.
        if(currentDataX == null) return;
        if(index == 0){
            currentDataX.setValue(value);
            // The value cell's overload adds the trailing bar itself; the frequency cell gets it
            // appended explicitly.
            if(currentView != null) setText(currentView.tvValue, value, true);
        }
        else{
            currentDataX.setFrequency(value);
            if(currentView != null) setText(currentView.tvFrequency, value, "|");
        }
    }
    /**
     * An empty input list gets one blank row added to the caller's own list, so the adapter always
     * ends with at least one row; the last row becomes current and mValues is loaded from it.
     */
    public void updateList(List<ModelDataX> data){
        if(data.size() == 0) data.add(newDataX());
        mList.clear();
        mList.addAll(data);
        if(mList.size() > 0){
            currentDataX = data.get(mList.size() - 1);
            if(index == 0) mValues = currentDataX.getValue();
            else mValues = currentDataX.getFrequency();
        }
        notifyDataSetChanged();
    }
    /**
     * With no current row, or one no longer in the list, this picks the last row (creating one if
     * the list is empty) and assigns currentDataX itself. Otherwise it only returns the next row,
     * or a new blank row appended when the current one is last, leaving the switch to
     * changeCurrentEdit.
     */
    public ModelDataX getDataXAfter(){
        if(currentDataX == null){
            ModelDataX data;
            if(mList.size() > 0) data = mList.get(mList.size() - 1);
            else{
                data  = newDataX();
                mList.add(data);
            }
            currentDataX = data;
            return data;
        }
        int size = mList.size();
        for(int i = 0; i < size; i++){
            if(mList.get(i).getId() == currentDataX.getId()){
                if(i == mList.size() - 1){
                    ModelDataX data = newDataX();
                    mList.add(data);
                    index = 0;
                    return data;
                }
                return mList.get(i + 1);
            }
        }
        ModelDataX data;
        if(mList.size() > 0) data = mList.get(mList.size() - 1);
        else{
            data  = newDataX();
            mList.add(data);
        }
        currentDataX = data;
        return data;
    }
    /**
     * Mirror of getDataXAfter starting from the first row; going back from the first row wraps to
     * the last, and it never appends except to fill an empty list.
     */
    public ModelDataX getDataXBefore(){
        if(currentDataX == null){
            ModelDataX data;
            if(mList.size() > 0) data = mList.get(0);
            else{
                data  = newDataX();
                mList.add(data);
            }
            currentDataX = data;
            return data;
        }
        int size = mList.size();
        for(int i = 0; i < size; i++){
            if(mList.get(i).getId() == currentDataX.getId()){
                if(i == 0) return mList.get(mList.size() - 1);
                return mList.get(i - 1);
            }
        }
        ModelDataX data;
        if(mList.size() > 0) data = mList.get(0);
        else{
            data  = newDataX();
            mList.add(data);
        }
        currentDataX = data;
        return data;
    }
    /**
     * Keeps rows with a non-empty value and sets blank frequencies to "1" on the models
     * themselves, e.g. rows ("3","") and ("","2") give one row ("3","1").
     */
    private List<ModelDataX> fixList(){
        List<ModelDataX> list = new ArrayList<>();
        for(ModelDataX x : mList){
            if(!x.getValue().isEmpty()){
                if(x.getFrequency().isEmpty()) x.setFrequency("1");
                list.add(x);
            }
        }
        return list;
    }
    /**
     * Ids come from the clock in milliseconds, and every lookup in this adapter matches rows by
     * this id.
     */
    private ModelDataX newDataX(){
        return new ModelDataX(System.currentTimeMillis(), "");
    }
    /**
     * Replaces the character at Pos, e.g. ("1+2", 1, '-') gives "1-2"; the else branch covers Pos
     * on the last character.
     */
    private String change(String names,int Pos, char replace){
        String string = "";
        if(Pos < names.length() - 1){
            string = names.substring(0,Pos) + replace +names.substring(Pos + 1);
        }else{
            string = names.substring(0,Pos) + replace ;
        }
        return string;
    }
    /**
     * All setText overloads pass the text through Utils.formatCongTru; the ones taking a suffix or
     * isFocus append the bar or given suffix after formatting.
     */
    private void setText(TextView tv, String value){
        tv.setText(Utils.formatCongTru(value));
    }
    private void setText(TextView tv, String value1, String value2){
        tv.setText(Utils.formatCongTru(value1) + value2);
    }
    private void setText(MyInputNum tv, String value){
        tv.setText(Utils.formatCongTru(value));
    }
    private void setText(MyInputNum tv, String value1, String value2, boolean isFocus){
        tv.setText(Utils.formatCongTru(value1) + value2, isFocus);
    }
    private void setText(MyInputNum tv, String value1, boolean isFocus){
        tv.setText(Utils.formatCongTru(value1) + "|", isFocus);
    }

    /**
     * Layout of the row last bound as current, or null before any current row has been drawn.
     */
    public LinearLayout getViewItemCurrent() {
        return viewItemCurrent;
    }

}
