/*
 * Shows a plain list of integers in a single text view, coloured with the theme's title-menu
 * colour. The caller's list is kept by reference, so the caller must change it and then notify the
 * adapter.
 */
package com.calnera.calcpro.dapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calnera.calcpro.R;
import com.calnera.calcpro.theme.ThemeControl;
import com.calnera.calcpro.view.MyText;

import java.util.List;

public class AdapterSimple2 extends BaseAdapter {
    private final List<Integer> mList;

    public AdapterSimple2(List<Integer> mList) {
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Integer getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;
        if (view == null){
            Context context = parent.getContext();
            // The colour is read from the current base theme only when a row is inflated, so
            // recycled rows keep the colour they were first given.
            int tColor = ThemeControl.getBaseTheme().ofTitleMenu(context);
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.sigle_ptpu, parent, false);
            holder.mItemPt = view.findViewById(R.id.item_ptpu);
            holder.mItemPt.setTextColor(tColor);
            view.setTag(R.id.id_send_view, holder);
        }else {
            holder = (AdapterSimple2.ViewHolder) view.getTag(R.id.id_send_view);
        }
        Integer item = getItem(position);
        // The Integer is passed straight to MyText's setText. Nothing converts it to a string
        // first.
        holder.mItemPt.setText(item);
        // The value is stored on the row so a click handler can read it back from the view.
        view.setTag(R.id.id_send_object, item);
        return view;
    }

    private static class ViewHolder{
        private MyText mItemPt;
    }
}
