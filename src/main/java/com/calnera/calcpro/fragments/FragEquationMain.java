/*
 * Shows a list of eight equation and inequality types, each with a numeric id from 1 to 8 and a
 * string resource as its title. Tapping a row takes the ItemMenuSub from the row view's tag and
 * passes it to MainActivity.clickItemEquation, which handles the navigation. onResume registers
 * this fragment as the activity's current fragment.
 */
package com.calnera.calcpro.fragments;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.dapter.AdapterMenuSub;
import com.calnera.calcpro.enum_app.TYPE_PHUONG_TRINH;
import com.calnera.calcpro.model.ItemMenuSub;
import com.calnera.calcpro.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class FragEquationMain extends AdsBaseFragment {
    /**
     * Stores TYPE_PHUONG_TRINH.EQUATIONS's id under "key_type" in the fragment arguments.
     */
    public static FragEquationMain newIntansce(){
        FragEquationMain fragment = new FragEquationMain();
        Bundle args = new Bundle();
        args.putInt("key_type", TYPE_PHUONG_TRINH.EQUATIONS.get_id());
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.convert_main, container, false);
    }
    @Override
    protected void processCreateView(View view) {
        init(view);
    }
    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity activity = getActivity();
        if (activity != null){
            MainActivity mainActivity = (MainActivity) activity;
            mainActivity.setmFragBase(this);
        }
    }
    /**
     * Builds nothing if the fragment is not attached.
     */
    private void init(View view){
        if (getActivity() == null) return;
        ListView listv = view.findViewById(R.id.list_convert_main);
        listv.setDivider(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        // The divider is 8 dp converted to pixels, with a floor of 1 pixel. A density of 2.75
        // gives 22, and a density of 0.1 truncates to 0, so 1 is used.
        int dp = (int) (8 * Utils4.getDensity());

        listv.setDividerHeight(dp < 1 ? 1: dp);
        AdapterMenuSub adapter = new AdapterMenuSub(getListTitle());
        listv.setAdapter(adapter);

        // The item is read from the row's tag under id_send_object, not looked up by position, so
        // it depends on the adapter setting that tag on each row.
        listv.setOnItemClickListener((parent, view1, position, id) -> {
             ItemMenuSub object = (ItemMenuSub) view1.getTag(R.id.id_send_object);
            clickItem(object);
        });

    }
    private List<ItemMenuSub> getListTitle(){
        List<ItemMenuSub> listTitle = new ArrayList<>();
        listTitle.add(new ItemMenuSub(1, "", getString(R.string.ptbac2)));
        listTitle.add(new ItemMenuSub(2, "", getString(R.string.ptbac3)));
        listTitle.add(new ItemMenuSub(3, "", getString(R.string.he2an )));
        listTitle.add(new ItemMenuSub(4, "", getString(R.string.he3an)));
        listTitle.add(new ItemMenuSub(5, "", getString(R.string.batpt1)));
        listTitle.add(new ItemMenuSub(6, "", getString(R.string.batpt2)));
        listTitle.add(new ItemMenuSub(7, "", getString(R.string.batpt3)));
        listTitle.add(new ItemMenuSub(8, "", getString(R.string.batpt4)));

        return listTitle;
    }
    private void clickItem(ItemMenuSub item){
        FragmentActivity activity = getActivity();
        if(activity == null) return;
        MainActivity mainActivity = (MainActivity) activity;

        mainActivity.clickItemEquation(item);

    }
    @Override
    public void reDrawMath() {

    }
}
