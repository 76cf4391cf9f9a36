/*
 * Collects formula search results and shows each title in a themed row, highest priority first.
 * addList appends a batch, re-sorts the whole list by getPriotitize in descending order and
 * refreshes the view. resetList empties the list without notifying, so an addList or
 * notifyDataSetChanged must follow before the view catches up. Whenever the list asks for
 * getCount, the current size is also passed to the optional ListenerChangeList, so the screen can
 * react to an empty or filled result set.
 */
package com.calnera.calcpro.dapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calnera.calcpro.R;
import com.calnera.calcpro.model.ItemSonFormulas;
import com.calnera.calcpro.theme.ResourceBase;
import com.calnera.calcpro.theme.ThemeControl;
import com.calnera.calcpro.view.MyText;

import java.util.List;

public class AdapterFormulasSearch extends BaseAdapter {
    private final List<ItemSonFormulas> mList;
    private final ViewGroup parentView;

    private ListenerChangeList listenerChangeList;
    private final ResourceBase resourceBase = ThemeControl.getBaseTheme();

    public AdapterFormulasSearch(List<ItemSonFormulas> mList, ViewGroup parentView) {
        this.mList = mList;
        this.parentView = parentView;
    }

    private void sortList(){
        // Descending order: with priorities 3 and 5, t2 - t1 is positive when t1 is 3, so the 5
        // entry comes first.
        mList.sort((t1, t2) -> t2.getPriotitize() - t1.getPriotitize());
    }

    /**
     * Concurrent callers of addList run one at a time on this adapter's lock, so each batch is
     * appended and sorted as a whole.
     */
    public synchronized void addList (List<ItemSonFormulas> list){
        mList.addAll(list);
        sortList();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // getCount doubles as the size notification, and the list may call it many times per
        // layout pass, so the listener is invoked repeatedly with the same size.
        int size = mList.size();
        if (listenerChangeList != null){
            listenerChangeList.countSizeList(size);
        }
        return size;
    }

    @Override
    public ItemSonFormulas getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = new ViewHolder();
        if (view == null){
            Context context = viewGroup.getContext();
            // Inflated against the parentView given at construction, not against the viewGroup
            // argument. The layout takes its parameters from parentView without being attached to
            // it.
            view =  LayoutInflater.from(context).inflate(R.layout.sigle_formula, parentView,false);
            holder.titleFormulas = view.findViewById(R.id.tv_item_son);
            holder.titleFormulas.setBackgroundResource(resourceBase.bgUnitConvert());
            holder.titleFormulas.setTextColor(resourceBase.ofText(context));
            view.setTag(R.id.id_send_view, holder);
        }
        else {
            holder = (ViewHolder) view.getTag(R.id.id_send_view);
        }
        ItemSonFormulas formulas = getItem(position);
        holder.titleFormulas.setText(formulas.getTitle());
        view.setTag(R.id.id_send_object, formulas);
        return view;
    }

    public void resetList(){
        // Empties the shared list in place, so the caller's list is emptied too.
        mList.clear();
    }

    public void setListenerChangeList(ListenerChangeList listenerChangeList) {
        this.listenerChangeList = listenerChangeList;
    }

    public interface ListenerChangeList{
        void countSizeList(int size);
    }
    private static class ViewHolder{
        private MyText titleFormulas;
    }
}
