/*
 * Shows a list of integer values with a check icon on the one that matches currentSelected. The
 * adapter is the click listener for every check icon. A click reads the row's value from the
 * icon's tag and makes it the new selection, unless it is -1 or already selected. Changing the
 * selection copies and re-adds the list, then notifies, so every visible row redraws its check
 * state.
 */
package com.calnera.calcpro.dapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calnera.calcpro.R;
import com.calnera.calcpro.view.MyText2;

import java.util.ArrayList;
import java.util.List;

public class AdapterSelection extends BaseAdapter implements View.OnClickListener {
    private final List<Integer> mList;
    private int currentSelected;

    public AdapterSelection(List<Integer> mList, int selectioned) {
        this.mList = mList;
        this.currentSelected = selectioned;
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
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.sigle_selection, parent, false);
            holder.title = view.findViewById(R.id.title_item_selection);
            holder.imgChose = view.findViewById(R.id.img_chose_selected);
            // The listener is attached once per inflated view. The value it needs comes from the
            // icon's tag, which is refreshed on every bind.
            holder.imgChose.setOnClickListener(this);
            view.setTag(R.id.id_send_view, holder);
        }else {
            holder = (ViewHolder) view.getTag(R.id.id_send_view);
        }
        Integer item = getItem(position);
        // item unboxes for the comparison, so values are compared by number, not by Integer
        // identity.
        setChoseResource(holder.imgChose, item == currentSelected);
        holder.title.setText(item);
        holder.imgChose.setTag(R.id.id_send_object, item);
        view.setTag(R.id.id_send_object, item);
        return view;
    }

    private void setChoseResource(ImageView imageView, boolean chose){
        if (chose){
            imageView.setImageResource(R.drawable.ic_check_circle);
        }else {
            imageView.setImageResource(R.drawable.ic_check_circle_gray);
        }
    }

    private void clickItemSelection(int itemSelected){
        currentSelected = itemSelected;
        refreshList();
    }

    /**
     * Clears and re-adds the same items in the same order, then notifies the list so every row's
     * check icon is redrawn.
     */
    private void refreshList(){
        List<Integer> list = new ArrayList<>(mList);
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_chose_selected:
                Integer item = (int) v.getTag(R.id.id_send_object);
                // -1 is never selected by a click, and clicking the current selection does
                // nothing.
                if (item != -1 && item != currentSelected)
                    clickItemSelection(item);
                break;
        }
    }

    private static class ViewHolder{
        private MyText2 title;
        private ImageView imgChose;
    }

    public int getCurrentSelected() {
        return currentSelected;
    }

    /**
     * Unlike a click, this sets any value, including -1, and always redraws.
     */
    public void setCurrentSelected(int currentSelected) {
        this.currentSelected = currentSelected;
        refreshList();
    }
}
