/*
 * Shows formula groups as collapsible headers, each with an arrow and a drop-down of child formula
 * rows built on demand. getView reads the model's isShow flag. When it is set, the arrow shows the
 * up icon and addListDrop inflates one child row per ItemSonFormulas into the row's layoutDrop;
 * otherwise the drop-down is hidden. The model and its position are tagged onto the header text,
 * the arrow and the row, and updateList replaces one group or the whole list and then refreshes.
 * Arrow icons depend on the mode from Utils.getMode, while colours and backgrounds come from the
 * theme captured in the constructor.
 */
package com.calnera.calcpro.dapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.model.ItemSonFormulas;
import com.calnera.calcpro.model.ModelTitleFormula;
import com.calnera.calcpro.theme.ResourceBase;
import com.calnera.calcpro.theme.ThemeControl;
import com.calnera.calcpro.view.MyText;

import java.util.List;

public class AdapterListTitleFormula extends BaseAdapter {
    /**
     * This is the caller's own list, not a copy, so updateList also changes the list the caller
     * holds, and getList returns that same object.
     */
    private final List<ModelTitleFormula> mList;
    private final ResourceBase resourceBase;
    private clickItemListener clickItemListener;
    /**
     * Used only as the parent when inflating child rows, so their layout params resolve; children
     * are not attached to it.
     */
    private final ViewGroup parentView;
    public void setClickItemListener(clickItemListener clickItemListener) {
        this.clickItemListener = clickItemListener;
    }
    public AdapterListTitleFormula(List<ModelTitleFormula> modelTitleFormulaList, ViewGroup parentViews) {
        resourceBase = ThemeControl.getBaseTheme();
        mList = modelTitleFormulaList;
        this.parentView = parentViews;
    }
    /**
     * Makes the container visible and appends one inflated child view per item, in list order.
     * Each child is tagged with its ItemSonFormulas and forwards clicks to clickItemListener. The
     * container has to be empty on entry or children pile up, which is why getView clears recycled
     * rows first.
     */
    private void addListDrop(Context context, LinearLayout linearLayout, List<ItemSonFormulas> list) {
        linearLayout.setVisibility(View.VISIBLE);
        for (ItemSonFormulas item : list) {
            View convertView = LayoutInflater.from(context)
                    .inflate(R.layout.sigle_formula, parentView, false);
            MyText myText = convertView.findViewById(R.id.tv_item_son);
            myText.setTextColor(resourceBase.ofText(context));
            myText.setText(item.getTitle());
            // The listener is called without a null check, so setClickItemListener has to be
            // called before any child row can be tapped.
            convertView.setOnClickListener(view -> clickItemListener.clickItemDrop(view));
            convertView.setTag(R.id.id_send_object, item);
            convertView.setBackgroundResource(resourceBase.bgSelectedList());
            linearLayout.addView(convertView);
        }
    }
    /**
     * Picks the collapsed-arrow icon by mode: modes 0 and 1 share the first theme's icon; modes 3,
     * 6, 7, 8, 9 and 11 each have their own; any other mode, such as 2 or 10, gets the night icon.
     */
    private int down3() {
        int mode = Utils.getMode();
        if (mode == 0 || mode == 1)
            return R.drawable.theme1_down3;
        else if (mode == 3)
            return R.drawable.theme4_ic_down3;
        else
            switch (mode) {
                case 6: return R.drawable.theme7_ic_down3;
                case 7: return R.drawable.theme8_ic_down3;
                case 8: return R.drawable.theme9_ic_down3;
                case 9: return R.drawable.theme10_down3;
                case 11: return R.drawable.theme12_down3;
                default: return R.drawable.ic_down3_night;
            }
    }

    /**
     * Uses the same mode mapping as down3 for the expanded-arrow icon, so the two helpers need to
     * be kept in step when a mode is added.
     */
    private int up3() {
        int mode = Utils.getMode();
        if (mode == 0 || mode == 1)
            return R.drawable.theme1_up3;
        else if (mode == 3)
            return R.drawable.theme4_ic_up3;
        else
            switch (mode) {
                case 6: return R.drawable.theme7_ic_up3;
                case 7: return R.drawable.theme8_ic_up3;
                case 8: return R.drawable.theme9_ic_up3;
                case 9: return R.drawable.theme10_up3;
                case 11: return R.drawable.theme12_up3;
                default: return R.drawable.ic_up3_night;
            }
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public ModelTitleFormula getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public List<ModelTitleFormula> getList(){
        return mList;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        ViewHolder viewHolder;
        View viewPt;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            viewPt = LayoutInflater.from(context)
                    .inflate(R.layout.sigle_title_formula, parent, false);

            viewHolder.mTvHeader = viewPt.findViewById(R.id.header_item);
            viewHolder.mTvHeader.setTextColor(resourceBase.ofText(context));
            viewHolder.mDown3 = viewPt.findViewById(R.id.icon_down3);
            viewHolder.layoutDrop = viewPt.findViewById(R.id.layout_drop);

            viewPt.setBackgroundResource(resourceBase.bgUnitConvert());


            viewPt.setTag(R.id.id_send_view, viewHolder);
        } else {
            viewPt = convertView;
            viewHolder = (ViewHolder) viewPt.getTag(R.id.id_send_view);
            // A recycled row still holds the child views of the group it showed before; removing
            // them here stops addListDrop from appending to old children.
            viewHolder.layoutDrop.removeAllViews();
        }
        ModelTitleFormula item = getItem(position);
        viewHolder.mTvHeader.setText(item.getHeader());
        // Example: a group with isShow true and three children gets the up arrow and three child
        // rows. With isShow false it gets the down arrow and its drop-down is hidden.
        if (item.isShow()) {
            viewHolder.mDown3.setImageResource(up3());
            addListDrop(context, viewHolder.layoutDrop, item.getListDrop());
        } else {
            viewHolder.mDown3.setImageResource(down3());
            viewHolder.layoutDrop.setVisibility(View.GONE);
        }

        viewHolder.mTvHeader.setTag(R.id.id_send_object, item);
        viewHolder.mDown3.setTag(R.id.id_send_object, item);

        // The position is tagged next to the model, so a handler gets both the group and its
        // index, which is what updateList(ModelTitleFormula, int) takes.
        viewHolder.mTvHeader.setTag(R.id.id_send_object_2, position);
        viewHolder.mDown3.setTag(R.id.id_send_object_2, position);

        viewPt.setTag(R.id.id_send_object, item);
        viewPt.setTag(R.id.id_send_object_2, position);
        return viewPt;
    }
    public void updateList(List<ModelTitleFormula> arrayList) {
        mList.clear();
        mList.addAll(arrayList);
        notifyDataSetChanged();
    }

    /**
     * Replaces one group in place and refreshes; position has to be inside the list, or List.set
     * throws IndexOutOfBoundsException.
     */
    public void updateList(ModelTitleFormula listItemSon, int position) {
        mList.set(position, listItemSon);
        notifyDataSetChanged();
    }

    private static class ViewHolder{
        private MyText mTvHeader;
        private ImageView mDown3;
        private LinearLayout layoutDrop;
    }
    public interface clickItemListener{
        void clickItemDrop(View v);
    }
}
