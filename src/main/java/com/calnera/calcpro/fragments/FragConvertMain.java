/*
 * Shows the list of unit-conversion categories and forwards a tapped category to MainActivity.
 * getRootView inflates the layout, and processCreateView fills the ListView with a fixed category
 * list through AdapterMenuSub. The factory stores the CONVERT type id in the arguments under
 * "key_type". onResume registers the fragment with MainActivity as its current fragment.
 */
package com.calnera.calcpro.fragments;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.dapter.AdapterMenuSub;
import com.calnera.calcpro.enum_app.TYPE_PHUONG_TRINH;
import com.calnera.calcpro.model.ItemMenuSub;
import com.calnera.calcpro.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class FragConvertMain extends AdsBaseFragment {

    /**
     * Stores TYPE_PHUONG_TRINH.CONVERT's id under "key_type" in the arguments.
     */
    public static FragConvertMain newIntansce() {
        FragConvertMain fragment = new FragConvertMain();
        Bundle args = new Bundle();
        args.putInt("key_type", TYPE_PHUONG_TRINH.CONVERT.get_id());
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Hands the chosen category to MainActivity; nothing happens once detached.
     */
    private void clickItem(ItemMenuSub itemMenuSub) {
        MainActivity activity = (MainActivity) getActivity();
        if(activity != null) activity.clickConvertItem(itemMenuSub);
    }

    /**
     * Builds the categories in display order, each with a numeric id, an icon asset name and a
     * label looked up by key, with English text as the second argument. The list order, not the
     * id, decides display, so Temperature (11000) comes last.
     */
    private List<ItemMenuSub> getListTitle(){
        List<ItemMenuSub> list = new ArrayList<>();
        list.add(new ItemMenuSub(15000, "currency.png", Utils.getText("currency", "Currency")));
        list.add(new ItemMenuSub(1000, "area.png", Utils.getText("area", "Area")));
        list.add(new ItemMenuSub(2000, "cooking.png", Utils.getText("cooking", "Cooking")));
        list.add(new ItemMenuSub(3000, "storage.png", Utils.getText("storage", "Digital Storage")));
        list.add(new ItemMenuSub(4000, "energy.png", Utils.getText("energy", "Energy")));
        list.add(new ItemMenuSub(5000, "fuel.png", Utils.getText("fuel_consumption", "Fuel Consumption")));
        list.add(new ItemMenuSub(6000, "length.png", Utils.getText("length", "Length / Distance")));
        list.add(new ItemMenuSub(7000, "mass.png", Utils.getText("mass", "Mass / Weight")));
        list.add(new ItemMenuSub(8000, "dien.png", Utils.getText("power", "Power")));
        list.add(new ItemMenuSub(9000, "pressure.png", Utils.getText("pressure", "Pressure")));
        list.add(new ItemMenuSub(10000, "speed.png", Utils.getText("speed", "Speed")));
        list.add(new ItemMenuSub(12000, "time.png", Utils.getText("time", "Time")));
        list.add(new ItemMenuSub(14000, "volume.png", Utils.getText("volume", "Volume")));
        list.add(new ItemMenuSub(11000, "temperature.png", Utils.getText("temperature", "Temperature")));
        return list;
    }



    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.convert_main, container, false);
    }

    @Override
    protected void processCreateView(View view) {
        init(view);
    }

    private void init(View view) {
        ListView listView = view.findViewById(R.id.list_convert_main);
        listView.setDivider(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        // An 8 dp gap converted to pixels and kept at least 1: density 2.0 gives 16 px, while 0.1
        // gives (int) 0.8 = 0, raised to 1.
        int dpDivider = (int) (8 * Utils4.getDensity());
        listView.setDividerHeight(dpDivider < 1 ? 1 : dpDivider);
        listView.setAdapter(new AdapterMenuSub(getListTitle()));
        listView.setOnItemClickListener((parent, view1, position, id) -> {
            // The item comes from the clicked row's tag rather than its position; rows without a
            // tag, and clicks while detached, are ignored.
            ItemMenuSub itemMenuSub = (ItemMenuSub) view1.getTag(R.id.id_send_object);
            if(itemMenuSub != null){
                if(getActivity() != null){
                    clickItem(itemMenuSub);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        MainActivity activity = (MainActivity) getActivity();
        if(activity != null){
            // Marks this fragment as MainActivity's current fragment each time it becomes visible.
            activity.setmFragBase(this);
        }
    }

    @Override
    public void reDrawMath() {

    }
}
