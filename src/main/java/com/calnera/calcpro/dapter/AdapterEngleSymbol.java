/*
 * Feeds a fixed list of eleven SI prefix entries into a list widget. Each entry pairs a display
 * label with a string resource id. The list is built once in the constructor. getView shows the
 * label in a themed row and stores the resource id on that row under R.id.id_send_object, so a
 * click handler can read which prefix was picked. Rows are recycled by keeping their TextView on
 * the row under R.id.id_send_view.
 */
package com.calnera.calcpro.dapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calnera.calcpro.R;
import com.calnera.calcpro.theme.ResourceBase;
import com.calnera.calcpro.theme.ThemeControl;

import java.util.ArrayList;
import java.util.List;

public class AdapterEngleSymbol extends BaseAdapter {
    private List<EngleSymbol> list;
    /**
     * Theme palette captured when the adapter is constructed; getView uses it for the row text
     * colour.
     */
    private final ResourceBase resourceBase = ThemeControl.getBaseTheme();
    public AdapterEngleSymbol() {
        setUpList();
    }

    /**
     * Small prefixes come first (milli down to femto), then large ones (kilo up to exa). This
     * order is the row order and the index getItem uses.
     */
    private void setUpList(){
        list = new ArrayList<>();
        list.add(new EngleSymbol("m (milli)", R.string.esb_m_nho));
        list.add(new EngleSymbol("μ (micro)", R.string.esb_u));
        list.add(new EngleSymbol("n (nano)", R.string.esb_n));
        list.add(new EngleSymbol("p (pico)", R.string.esb_p_nho));
        list.add(new EngleSymbol("f (femto)", R.string.esb_f));

        list.add(new EngleSymbol("k (kilo)", R.string.esb_k));
        list.add(new EngleSymbol("M (Mega)", R.string.esb_m_to));
        list.add(new EngleSymbol("G (Giga)", R.string.esb_g));
        list.add(new EngleSymbol("T (Tera)", R.string.esb_t));
        list.add(new EngleSymbol("P (peta)", R.string.esb_p_to));
        list.add(new EngleSymbol("E (exa)", R.string.esb_e));
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public EngleSymbol getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so callers find a row by its position or its tags, not by this
        // id.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        EngleSymbol engleSymbol = getItem(position);
        // An entry whose resource id is -1 gets its own view type 1; every other entry uses type
        // 0.
        if (engleSymbol.idLabel == -1){
            return 1;
        }
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        TextView item_ptpu;
        // Rows are inflated, coloured and given a background only when no recycled row is passed
        // in. A recycled row keeps all of that, so only its text and tag are refreshed below.
        if (view==null){
            Context context = parent.getContext();

            view = LayoutInflater.from(context).inflate(R.layout.sigle_englesymbol,
                    parent, false);
            item_ptpu = view.findViewById(R.id.item_ptpu);
            item_ptpu.setTextColor(resourceBase.ofTitleMenu(context));
            view.setBackgroundResource(R.drawable.bg_item_submenu);
            view.setTag(R.id.id_send_view, item_ptpu);
        }
        else {
            item_ptpu = (TextView) view.getTag(R.id.id_send_view);
        }

        EngleSymbol engleSymbol = getItem(position);
        item_ptpu.setText(engleSymbol.getLabel());
        // The tag holds the string resource id, not the entry, so a listener reading it gets an
        // Integer.
        view.setTag(R.id.id_send_object, engleSymbol.idLabel);
        return view;
    }

    @Override
    public int getViewTypeCount() {
        // Two types match the two values getItemViewType can return, so recycled rows of each type
        // stay apart.
        return 2;
    }


    /**
     * Immutable pair of the shown text and the string resource id behind it; the adapter reads
     * idLabel directly because the class is nested.
     */
    private static class EngleSymbol{
        private final int idLabel;
        private final String label;

        EngleSymbol(String label, int idLabel) {
            this.label = label;
            this.idLabel = idLabel;
        }

        public String getLabel() {
            return label;
        }
    }
}
