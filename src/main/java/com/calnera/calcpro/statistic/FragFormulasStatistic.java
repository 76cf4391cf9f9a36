/*
 * Fragment that lists statistics formulas in a ListView fed by AdapterFormulasStatistic, with a
 * back icon and a title taken from its arguments. It assumes its host is MainActivity. onResume
 * registers it as the current fragment and turns on the activity's back handling, and onPause
 * turns that off again. The back icon hands over to the activity's onBackPress.
 */
package com.calnera.calcpro.statistic;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.calnera.calcpro.R;
import com.calnera.calcpro.enum_app.TYPE_PHUONG_TRINH;
import com.calnera.calcpro.fragments.AdsBaseFragment;
import com.calnera.calcpro.statistic.adapter.AdapterFormulasStatistic;
import com.calnera.calcpro.ui.MainActivity;

public class FragFormulasStatistic extends AdsBaseFragment {

    /**
     * Argument key for the title's string resource id, read back in processCreateView.
     */
    private static final String KEY_TITLE = "title";
    private int title;

    private void init(View v) {
        ImageView back = v.findViewById(R.id.ac_back);
        back.setImageResource(resourceBase.backHis());
        back.setOnClickListener(v1 -> {
            FragmentActivity ac = getActivity();
            // getActivity is null once the fragment is detached, so the click is ignored then;
            // otherwise the host must be a MainActivity or the cast fails.
            if (ac != null) {
                ((MainActivity) ac).onBackPress();
            }
        });
        ListView listView = v.findViewById(R.id.lv_formulas_statistic);
        listView.setAdapter(
                new AdapterFormulasStatistic(v.getContext()));
    }

    public static FragFormulasStatistic newInstance(int title) {
        FragFormulasStatistic f = new FragFormulasStatistic();
        Bundle b = new Bundle();
        b.putInt(KEY_TITLE, title);
        b.putInt("key_type", TYPE_PHUONG_TRINH.KEYBOARD.get_id());
        f.setArguments(b);
        return f;
    }

    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.frag_formulas_statistic,
                container, false);
    }

    @Override
    public void reDrawMath() {
    }

    @Override
    public void onPause() {
        // Back handling is turned off here and on again in onResume, so it stays on only while
        // this fragment is resumed.
        FragmentActivity ac = getActivity();
        if (ac != null) {
            ((MainActivity) ac).setBackPree(false);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Activity ac = getActivity();
        if (ac != null) {
            MainActivity activity = (MainActivity) ac;
            activity.setmFragBase(this);
            activity.setBackPree(true);
            setColorTitle(ac.getResources().getColor(R.color.white));
        }
        // title comes from processCreateView and stays 0 if the fragment had no arguments.
        setTitle(title);
    }

    @Override
    protected void processCreateView(View v) {
        v.setBackgroundColor(v.getContext().getResources().getColor(R.color.white));
        Bundle mArg = getArguments();
        if (mArg != null) {
            // A missing key falls back to R.string.empty.
            title = mArg.getInt(KEY_TITLE, R.string.empty);
        }
        init(v);
    }
}
