/*
 * Lists HypModel entries as single themed text rows. Each row shows its label and carries its
 * model under R.id.id_send_object. The caller's list is shown as it is, and rows are recycled
 * through a holder kept under R.id.id_send_view.
 */
package com.calnera.calcpro.dapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calnera.calcpro.R;
import com.calnera.calcpro.model.HypModel;
import com.calnera.calcpro.theme.ResourceBase;
import com.calnera.calcpro.theme.ThemeControl;
import com.calnera.calcpro.view.MyText;

import java.util.List;

public class AdapterHyp extends BaseAdapter {
    private final List<HypModel> mList;
    private final ResourceBase resourceBase = ThemeControl.getBaseTheme();

    public AdapterHyp(List<HypModel> mList) {
        this.mList = mList;
    }


    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public HypModel getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Inflation and colouring happen once per row view; a recycled row only gets new text and
        // a new tag.
        if (view == null){
            Context context = viewGroup.getContext();
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.sigle_hyp, viewGroup, false);
            holder.label = (MyText) view.findViewById(R.id.tv_item_hyp);
            holder.label.setTextColor(resourceBase.ofTitleMenu(context));
            view.setTag(R.id.id_send_view, holder);
        }
        else {
            holder = (ViewHolder) view.getTag(R.id.id_send_view);
        }

        HypModel item = getItem(position);
        holder.label.setText(item.getLabel());
        // Click handlers read the HypModel back from this tag, so they need no access to this
        // list.
        view.setTag(R.id.id_send_object, item);

        return view;
    }

    @Override
    public int getViewTypeCount() {
        // BaseAdapter's default getItemViewType puts every row in type 0, so only one of the two
        // declared types is used.
        return 2;
    }

    private static class ViewHolder{
        private MyText label;
    }
}
