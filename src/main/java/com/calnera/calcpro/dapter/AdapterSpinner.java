/*
 * Fills a spinner with units, each shown as a label and a unit text. Both are coloured with the
 * theme's title-menu colour. The adapter copies the units it is given, and this copy never changes
 * afterwards. Each row stores its Unit on the view so the selection can be read back.
 */
package com.calnera.calcpro.dapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calnera.calcpro.R;
import com.calnera.calcpro.convert.Unit;
import com.calnera.calcpro.theme.ResourceBase;
import com.calnera.calcpro.theme.ThemeControl;
import com.calnera.calcpro.view.MyText;

import java.util.ArrayList;
import java.util.List;

public class AdapterSpinner extends BaseAdapter {
    private final ResourceBase resourceBase = ThemeControl.getBaseTheme();
    private final List<Unit> mList = new ArrayList<>();

    public AdapterSpinner(List<Unit> mList) {
        // The units are copied, so the adapter does not see later changes to the caller's list.
        this.mList.addAll(mList);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Unit getItem(int position) {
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
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.sigle_spinner, parent, false);
            holder.mTvItem = view.findViewById(R.id.it_namespinner);
            holder.mTvUnit = view.findViewById(R.id.it_donvispinner);
            // Both text colours are set only when a row is inflated. A recycled row keeps them.
            holder.mTvItem.setTextColor(resourceBase.ofTitleMenu(context));
            holder.mTvUnit.setTextColor(resourceBase.ofTitleMenu(context));
            view.setTag(R.id.id_send_view, holder);
        }else {
            holder = (ViewHolder) view.getTag(R.id.id_send_view);
        }

        Unit unit = mList.get(position);

        String item = unit.getLabelResource();
        // The label is set only when it is non-null and non-empty. Otherwise the text view is
        // cleared.
        if (item != null && !item.isEmpty()){
            holder.mTvItem.setText(item);
        }else{
            holder.mTvItem.setText("");
        }

        // donvi() returns -1 when the unit has no resource of its own. In that case the unit text
        // falls back to getUnitString(). Otherwise the value is passed to setText as an int.
        if (unit.donvi() != -1){
            holder.mTvUnit.setText(unit.donvi());
        }else{
            holder.mTvUnit.setText(unit.getUnitString());
        }

        view.setTag(R.id.id_send_object, unit);
        return view;
    }

    private static class ViewHolder{
        private MyText mTvItem;
        private TextView mTvUnit;
    }
}
