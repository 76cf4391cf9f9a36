/*
 * Shows the statistic menu as a list of four entries and passes the chosen entry's id and equation
 * to the hosting MainActivity. The view is inflated in getRootView and filled by init through
 * processCreateView. Each row click reads the StaticModel stored on the row view and hands it to
 * clickItem. On each resume the fragment registers itself with MainActivity.
 */
package com.calnera.calcpro.statistic;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.enum_app.TYPE_PHUONG_TRINH;
import com.calnera.calcpro.fragments.AdsBaseFragment;
import com.calnera.calcpro.statistic.adapter.AdapterStatisticMain;
import com.calnera.calcpro.statistic.model.StaticModel;
import com.calnera.calcpro.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class FragStatisticMain extends AdsBaseFragment {
    /**
     * This factory sets the "key_type" argument to the STATISTIC id.
     */
    public static FragStatisticMain newIntansce() {
        FragStatisticMain frag = new FragStatisticMain();
        Bundle extra = new Bundle();
        extra.putInt("key_type", TYPE_PHUONG_TRINH.STATISTIC.get_id());
        frag.setArguments(extra);
        return frag;
    }

    @Override
    protected void processCreateView(View view) {
        init(view);
    }

    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.frag_statistic_main, container, false);
    }

    private void init(View view) {
        Activity activity = getActivity();
        if(activity == null) return;
        ListView lv = view.findViewById(R.id.lv_statistics_main);
        lv.setDivider(new ColorDrawable(activity.getResources().getColor(android.R.color.transparent)));
        // Rows are spaced 8 density-independent pixels apart, so a density of 2.0 gives 16 px.
        int dv = (int) (Utils4.getDensity() * 8);
        // A density below 0.125 would truncate to 0, so the height is held to at least 1 px.
        dv = dv < 1 ? 1 : dv;
        lv.setDividerHeight(dv);
        AdapterStatisticMain adapter = new AdapterStatisticMain(activity, getListTitle());
        lv.setAdapter(adapter);
        lv.setOnItemClickListener((parent, view1, position, id) -> {
            // The model comes from the row view's tag, not from the position, so each adapter row
            // must carry it under id_send_object.
            StaticModel model = (StaticModel) view1.getTag(R.id.id_send_object);
            clickItem(model);
        });
    }

    private void clickItem(StaticModel model) {
        FragmentActivity activity = getActivity();
        if(activity == null) return;
        // The host must be a MainActivity, because any other activity makes this cast throw.
        MainActivity mactivity = (MainActivity) activity;
        mactivity.clickStatisticItem(model.getId(), model.getEquation());
    }

    /**
     * The ids 1000 to 4000 are what clickStatisticItem receives, and the order of this list is the
     * display order.
     */
    private List<StaticModel> getListTitle() {
        List<StaticModel> list = new ArrayList<>();
        list.add(new StaticModel(1000, R.string.statistic_1_var, R.string.statistic_a_variable));
        list.add(new StaticModel(2000, R.string.statistic_2_var, R.string.statistic_2_variables));
        list.add(new StaticModel(3000, R.string.statistic_kc, R.string.statistic_co_kc));
        list.add(new StaticModel(4000, R.string.statistic_formulas_icon, R.string.statistic_formulas));
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration repeats on every resume, so MainActivity holds this fragment whenever it
        // comes back to the foreground.
        FragmentActivity activity = getActivity();
        if(activity == null) return;
        ((MainActivity) activity).setmFragBase(this);
    }

    @Override
    public void reDrawMath() {

    }
}
