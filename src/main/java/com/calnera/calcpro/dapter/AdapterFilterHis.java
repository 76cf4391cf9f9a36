/*
 * Lists history filter options as single themed text rows. Each row shows a FilterHis title and
 * carries that FilterHis under R.id.id_send_object for the click handler. The caller's list is
 * used directly, so edits to it appear once notifyDataSetChanged is called.
 */
package com.calnera.calcpro.dapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calnera.calcpro.R;
import com.calnera.calcpro.model.FilterHis;
import com.calnera.calcpro.theme.ResourceBase;
import com.calnera.calcpro.theme.ThemeControl;
import com.calnera.calcpro.view.MyText;

import java.util.List;

public class AdapterFilterHis extends BaseAdapter {
    private final List<FilterHis> mList;
    private final ResourceBase resourceBase = ThemeControl.getBaseTheme();
    public AdapterFilterHis(List<FilterHis> mList) {
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public FilterHis getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // The text colour is set only when a row is inflated. Recycled rows keep that colour and
        // get their holder back from the R.id.id_send_view tag.
        if (view == null){
            Context context = parent.getContext();
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.sigle_ptpu,
                    parent, false);
            holder.mItemPt = (MyText) view.findViewById(R.id.item_ptpu);
            holder.mItemPt.setTextColor(resourceBase.ofTitleMenu(context));
            view.setTag(R.id.id_send_view, holder);
        }
        else {
            holder = (ViewHolder) view.getTag(R.id.id_send_view);
        }

        FilterHis filterHis = getItem(position);
        holder.mItemPt.setText(filterHis.getTitle());
        // The row carries the model itself rather than its position, so a click handler needs no
        // access to this list.
        view.setTag(R.id.id_send_object, filterHis);
        return view;
    }

    private static class ViewHolder{
        private MyText mItemPt;
    }
}
