/*
 * Builds the grouped menu list: a header row is placed before the first entry of each menu group,
 * and entries are drawn with an optional icon and a highlight for the selected type. The
 * constructor and update both pass the incoming list through fixListMenu, which inserts null
 * placeholders into that same list. getItemViewType treats each null as a header, and getView
 * reads the entry right after a header to get the group title. setTypeSelected only stores the
 * value, so the caller must make the list redraw for the new highlight to show.
 */
package com.calnera.calcpro.dapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calnera.calcpro.R;
import com.calnera.calcpro.enum_app.GROUP_MENU;
import com.calnera.calcpro.enum_app.TYPE_PHUONG_TRINH;
import com.calnera.calcpro.view.MyText;

import java.util.List;

public class AdapterMenuMain extends BaseAdapter {
    private final List<TYPE_PHUONG_TRINH> mList;
    private TYPE_PHUONG_TRINH typeSelected;

    public AdapterMenuMain(List<TYPE_PHUONG_TRINH> mList, TYPE_PHUONG_TRINH typeSelected) {
        this.mList = fixListMenu(mList);
        this.typeSelected = typeSelected;
    }

    /**
     * Inserts one null placeholder just before the first entry whose group matches, then stops.
     * Example: [A(g1), B(g1), C(g2)] with g1 becomes [null, A, B, C]. A group with no entries in
     * the list gets no header.
     */
    private void addGroup(GROUP_MENU group_menu, List<TYPE_PHUONG_TRINH> list){
        for (int i = 0; i < list.size(); i++){
            TYPE_PHUONG_TRINH item = list.get(i);
            if (item != null && item.group_menu() == group_menu) {
                list.add(i, null);
                break;
            }
        }
    }

    /**
     * Works on the list it is given and returns that same list. Every group except NUL gets a
     * header, so entries in NUL appear without one.
     */
    private List<TYPE_PHUONG_TRINH> fixListMenu(List<TYPE_PHUONG_TRINH> list){
        GROUP_MENU[] groups = GROUP_MENU.values();
        for (GROUP_MENU g : groups){
            if (g == GROUP_MENU.NUL) continue;
            addGroup(g, list);
        }
        return list;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types let the ListView recycle header views only for headers and entry views
        // only for entries, so the tag casts in getView always find the expected object.
        return 2;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public TYPE_PHUONG_TRINH getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        TYPE_PHUONG_TRINH item = getItem(position);
        if (item == null) return 0;
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        Context context = parent.getContext();
        int type = getItemViewType(position);
        if (type == 0){
            // Header rows have no entry of their own; the title comes from the next row, which
            // fixListMenu guarantees is the first entry of that group.
            TYPE_PHUONG_TRINH item = getItem(position + 1);
            MyText title;
            if (view == null){
                view = LayoutInflater.from(context).inflate(R.layout.header_menu, parent, false);
                title = view.findViewById(R.id.lib_header_menu);
                view.setTag(R.id.id_send_view, title);
            }else {
                title = (MyText) view.getTag(R.id.id_send_view);
            }
            title.setText(item.group_menu().getHeader());
            return view;
        }else{
            ViewHolder holder;
            if (view == null){
                holder = new ViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.sigle_menu_main, parent, false);
                holder.titleMenu = view.findViewById(R.id.title_menu_main);
                holder.icMenu = view.findViewById(R.id.ic_menu_main);
                view.setTag(R.id.id_send_view, holder);
            }else{
                holder = (ViewHolder) view.getTag(R.id.id_send_view);
            }

            TYPE_PHUONG_TRINH item = getItem(position);
            // The selected entry is matched by get_id rather than by reference. Every row sets its
            // background either way, so a recycled view never keeps an old highlight.
            if (typeSelected != null && (item.get_id() == typeSelected.get_id())){
                view.setBackgroundColor(context.getResources().getColor(R.color.item_menu_selection));
            }else {
                view.setBackgroundColor(context.getResources().getColor(R.color.spinnner_bg));
            }
            if (item.getIcon() != 0){
                holder.icMenu.setVisibility(View.VISIBLE);
                holder.icMenu.setImageResource(item.getIcon());
            }else{
                holder.icMenu.setVisibility(View.GONE);
            }
            holder.titleMenu.setText(item.getTitle());
            // Attaches the bound entry to the row so click handlers can read it back from the
            // view.
            view.setTag(R.id.id_send_object, item);

            return view;
        }
    }

    private static class ViewHolder {
        MyText titleMenu;
        ImageView icMenu;
    }

    public void setTypeSelected(TYPE_PHUONG_TRINH typeSelected) {
        this.typeSelected = typeSelected;
    }

    public void update(List<TYPE_PHUONG_TRINH> list){
        mList.clear();
        mList.addAll(fixListMenu(list));
        notifyDataSetChanged();
    }
}
