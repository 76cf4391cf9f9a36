/*
 * Displays a list of strings as themed text rows; the strings are copied when the adapter is
 * built. Each row is tagged with a string resource id, chosen by which capital letter or symbol
 * the row's text contains. The theme is captured once in the constructor, and the text colour is
 * applied only when a row is first inflated.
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
import com.calnera.calcpro.view.MyTextResult;

import java.util.ArrayList;
import java.util.List;

public class AdapterListRCL extends BaseAdapter {
    private final List<String> mList = new ArrayList<>();
    private final ResourceBase resourceBase;
    public AdapterListRCL(List<String> list) {
        resourceBase = ThemeControl.getBaseTheme();
        mList.addAll(list);
    }

    /**
     * Tests the letters in a fixed order and returns the first match, so the order matters: "AX"
     * gives x_hoa because X is tested before A. Text that contains none of the listed characters
     * also falls back to x_hoa. Matching uses contains, so a character anywhere in the string
     * counts.
     */
    private int getVariable(String item){
        if (item.contains("X")) {
            return R.string.x_hoa;
        } else if (item.contains("Y")) {
            return R.string.y_hoa;
        } else if (item.contains("A")) {
            return R.string.a_hoa;
        } else if (item.contains("B")) {
            return R.string.b_hoa;
        } else if (item.contains("C")) {
            return R.string.c_hoa;
        } else if (item.contains("D")) {
            return R.string.d_hoa;
        } else if (item.contains("F")) {
            return R.string.f_hoa;
        } else if (item.contains("M")) {
            return R.string.m_hoa;
        } else if (item.contains("E") || item.contains("⇋")) {
            return R.string.e_hoa;
        }
        return R.string.x_hoa;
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
        Context context;
        ViewHolder viewHolder;

        if(convertView == null){
            context = parent.getContext();
            viewHolder = new ViewHolder();
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.sigle_rcl, parent, false);

            // The text colour is set only here, from the theme captured in the constructor, so a
            // theme change does not recolour rows until the adapter is rebuilt.
            viewHolder.mItemPt = (MyTextResult) view.findViewById(R.id.item_rcl);
            viewHolder.mItemPt.setTextColor(resourceBase.ofTitleMenu(context));

            view.setTag(R.id.id_send_view, viewHolder);
            convertView = view;
        }
        else{
            viewHolder = (ViewHolder) convertView.getTag(R.id.id_send_view);
        }

        String item = getItem(position);
        viewHolder.mItemPt.setText(item);
        // The tag is the int resource id from getVariable, not the text itself, so code that reads
        // id_send_object from this row gets a string resource id.
        convertView.setTag(R.id.id_send_object, getVariable(item));

        return convertView;
    }

    private static class ViewHolder{
        private MyTextResult mItemPt;
    }
}
