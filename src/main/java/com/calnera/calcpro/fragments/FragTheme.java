/*
 * Shows a grid of calculator themes and applies the one the user taps. The grid's adapter is built
 * from a fixed list of id/image pairs. A tap reads the mode stored in the tapped cell's tag and
 * saves it through Utils.putMode. It then asks MainActivity to change its view and refreshes the
 * bar, the title and the grid. On each resume the fragment registers itself with MainActivity.
 */
package com.calnera.calcpro.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.FragmentActivity;

import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.dapter.AdapterTheme;
import com.calnera.calcpro.enum_app.TYPE_PHUONG_TRINH;
import com.calnera.calcpro.model.ModelTheme;
import com.calnera.calcpro.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class FragTheme extends AdsBaseFragment {
    private GridView mGvTheme;

    /**
     * Tags the fragment's arguments with the THEME type id under "key_type".
     */
    public static FragTheme newIntansce() {
        FragTheme fragTheme = new FragTheme();
        Bundle bundle = new Bundle();
        bundle.putInt("key_type", TYPE_PHUONG_TRINH.THEME.get_id());
        fragTheme.setArguments(bundle);
        return fragTheme;
    }

    @Override
    protected void processCreateView(View view) {
        init(view);
    }

    private AdapterTheme getAdapter() {
        return new AdapterTheme(getListTheme());
    }

    /**
     * Ids skip 2, 5 and 10, so a cell's grid position differs from its theme id; for example,
     * position 2 holds id 3.
     */
    private List<ModelTheme> getListTheme(){
        List<ModelTheme> list = new ArrayList<>();
        list.add(getTheme(0, "theme1_570_pro2.png"));
        list.add(getTheme(1, "theme2_570_moi.png"));
        list.add(getTheme(3, "theme4_570_pro2.png"));
        list.add(getTheme(4, "theme5_570_pro3.png"));
        list.add(getTheme(6, "theme7_570_pro2.png"));
        list.add(getTheme(7, "theme8_570_pro2.png"));
        list.add(getTheme(8, "theme9_570_pro2.png"));
        list.add(getTheme(9, "theme10_570_pro2.png"));
        list.add(getTheme(11, "theme12_570_pro2.png"));


        return list;
    }

    private ModelTheme getTheme(int id, String path){
        return new ModelTheme(id, path);
    }

    private void init(View view) {
        mGvTheme = view.findViewById(R.id.gv_theme);
        mGvTheme.setOnItemClickListener((parent, view1, position, id) -> {
            // The mode comes from the tag on the tapped cell view under id_send_object, not from
            // the position, so the gaps in the ids don't matter here.
            int mode = (Integer) view1.getTag(R.id.id_send_object);
            Utils.putMode(mode);
            FragmentActivity activity = getActivity();
            // When detached, the mode is already saved, but the activity change and UI refresh are
            // skipped.
            if (activity == null) return;

            MainActivity mainActivity = (MainActivity) activity;
            mainActivity.changeView();

            updateBar();
            updateTitle();
            // Rebinds every visible cell so the grid reflects the newly saved mode.
            mGvTheme.invalidateViews();
        });

        mGvTheme.setAdapter(getAdapter());
    }




    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        MainActivity mainActivity = (MainActivity) activity;
        // Runs on every resume, so MainActivity treats this fragment as current again after
        // returning to it.
        mainActivity.setmFragBase(this);
    }

    @Override
    public void reDrawMath() {

    }

    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with attachToRoot false, so the returned view becomes the fragment's root.
        return inflater.inflate(R.layout.frag_theme, container, false);
    }
}
