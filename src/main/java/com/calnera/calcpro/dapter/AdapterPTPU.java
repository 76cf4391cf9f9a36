/*
 * Shows a list of strings with the theme's text colour and background. Where an item contains the
 * marker character, only the text after its first occurrence is shown. The adapter keeps its own
 * copy of the list, so changes to the caller's list show only after updateList.
 */
package com.calnera.calcpro.dapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calnera.calcpro.R;
import com.calnera.calcpro.theme.ResourceBase;
import com.calnera.calcpro.theme.ThemeControl;
import com.calnera.calcpro.view.MyText;

import java.util.ArrayList;
import java.util.List;

public class AdapterPTPU extends BaseAdapter {
    private final List<String> mList = new ArrayList<>();
    private final ResourceBase resourceBase = ThemeControl.getBaseTheme();

    public AdapterPTPU(List<String> mList) {
        // The items are copied into the adapter's own list rather than keeping the caller's list.
        this.mList.addAll(mList);
        ResourceBase resourceBase = ThemeControl.getBaseTheme();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public String getItem(int position) {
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
            int tColor = resourceBase.ofText(context);
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.sigle_ptpu, parent, false);
            holder.mItemPt = view.findViewById(R.id.item_ptpu);
            // Colour and background come from the theme once, at inflate time, and stay on the
            // view when it is recycled.
            holder.mItemPt.setTextColor(tColor);
            holder.mItemPt.setBackgroundResource(resourceBase.bgUnitConvert());
            view.setTag(R.id.id_send_view, holder);
        }else {
            holder = (AdapterPTPU.ViewHolder) view.getTag(R.id.id_send_view);
        }
        String item = getItem(position);

        // Example: for "abc", then the marker, then "xyz", index is 3 and "xyz" is shown. If the
        // marker is the last character, the row shows an empty string. Without the marker, the
        // full item is shown.
        int index = item.indexOf('\u2a58');
        if (index >= 0){
            holder.mItemPt.setText(item.substring(index + 1));
        }else {
            holder.mItemPt.setText(item);
        }
        return view;
    }

    private static class ViewHolder{
        private MyText mItemPt;
    }

    public void updateList(List<String> mList) {
        // A null list is ignored and keeps the current items.
        if (mList != null){
            this.mList.clear();
            this.mList.addAll(mList);
            notifyDataSetChanged();

        }
    }
}
