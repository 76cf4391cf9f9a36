/*
 * Binds StaticModel items to rows inflated from R.layout.sigle_statictis_main, styled from the
 * theme returned by ThemeControl.getBaseTheme(). Each row shows an equation, a description and a
 * next icon. Text colors and the icon are applied only when a row is first inflated. The text, the
 * item tag under R.id.id_send_object and the background are set on every bind.
 */
package com.calnera.calcpro.statistic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnera.calcpro.R;
import com.calnera.calcpro.statistic.model.StaticModel;
import com.calnera.calcpro.theme.ResourceBase;
import com.calnera.calcpro.theme.ThemeControl;

import java.util.List;

public class AdapterStatisticMain extends BaseAdapter{

    private final Context mContext;
    private final List<StaticModel> mList;
    /**
     * Read once, when the adapter is created, rather than on each bind.
     */
    protected final ResourceBase resourceBase = ThemeControl.getBaseTheme();

    public AdapterStatisticMain(Context mContext, List<StaticModel> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public StaticModel getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Colors and the icon depend only on the theme, not on the item, so they are set once per
        // new row.
        if (view == null){
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(mContext);
            view = inflater.inflate(R.layout.sigle_statictis_main, viewGroup, false);
            holder.tvEquation = view.findViewById(R.id.tv_equation_statistic);
            holder.tvEquation.setTextColor(resourceBase.getColor5(mContext));
            holder.tvDescription = view.findViewById(R.id.tv_description_statistic);
            holder.tvDescription.setTextColor(resourceBase.ofText(mContext));
            holder.iconNext = view.findViewById(R.id.img_next);
            holder.iconNext.setImageResource(resourceBase.next());
            view.setTag(R.id.id_send_view, holder);
        } else holder = (ViewHolder) view.getTag(R.id.id_send_view);

        StaticModel item = getItem(position);
        holder.tvEquation.setText(item.getEquation());
        holder.tvDescription.setText(item.getDescriptions());
        view.setTag(R.id.id_send_object, item);
        // Set on each bind, so recycled rows get the theme background as well.
        view.setBackgroundResource(resourceBase.bgUnitConvert());
        return view;
    }

    private static class ViewHolder {
        private TextView tvEquation;
        private TextView tvDescription;
        private ImageView iconNext;
    }
}
