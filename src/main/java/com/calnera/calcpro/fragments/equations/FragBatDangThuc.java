/*
 * Three-coefficient screen whose solve call also takes a comparison sign. getInstance stores the
 * sign's string in the arguments, and processCreateView turns it into a DAU after the base setup.
 * tinh passes the three stored results plus the sign's value to UtilsCalc.giaiBatPhuongTrinhBac2
 * and hands its text to afterCalculate.
 */
package com.calnera.calcpro.fragments.equations;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.calnera.calcpro.R;
import com.calnera.calcpro.UtilsCalc;
import com.calnera.calcpro.enum_app.DAU;
import com.calnera.calcpro.enum_app.TYPE_PHUONG_TRINH;
import com.calnera.calcpro.model.ModelInputPt;
import com.calnera.calcpro.ui.MainActivity;

import java.util.List;

public class FragBatDangThuc extends BaseEquation {
    /**
     * Sign kept when no arguments arrive; it also supplies the title on resume.
     */
    private DAU dau = DAU.LONHON;
    private static final String KEY = "KEY_SEND";

    /**
     * Packs the sign string under KEY, plus the KEYBOARD type id under "key_type".
     */
    public static FragBatDangThuc getInstance(String send) {
        Bundle args = new Bundle();
        args.putString(KEY, send);
        args.putInt("key_type", TYPE_PHUONG_TRINH.KEYBOARD.get_id());
        FragBatDangThuc f = new FragBatDangThuc();
        f.setArguments(args);
        return f;
    }

    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.frag_ptbac2, container, false);
    }


    /**
     * Clears the activity's back flag while paused; onResume sets it again.
     */
    @Override
    public void onPause() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            MainActivity mainActivity = (MainActivity) activity;
            mainActivity.setBackPree(false);
        }
        super.onPause();
    }

    /**
     * Inputs get ids 0, 1 and 2 in the order bac2_a, bac2_b, bac2_c, which is also the order next
     * moves through them and tinh reads them; update then paints the first as focused.
     */
    private void init(View vv) {
        View linkBetwween = vv.findViewById(R.id.line_between);
        linkBetwween.setBackgroundColor(resourceBase.divederHyp(vv.getContext()));
        TextView tvF = vv.findViewById(R.id.tv_a);
        TextView tvF2 = vv.findViewById(R.id.tv_b);
        TextView tvF3 = vv.findViewById(R.id.tv_c);


        TextView ed1 = vv.findViewById(R.id.bac2_a);
        TextView ed2 = vv.findViewById(R.id.bac2_b);
        TextView ed3 = vv.findViewById(R.id.bac2_c);
        ed1.setOnClickListener(clickItem);
        ed2.setOnClickListener(clickItem);
        ed3.setOnClickListener(clickItem);
        addListModel(0, ed1);
        addListModel(1, ed2);
        addListModel(2, ed3);
        addTextView(tvF);
        addTextView(tvF2);
        addTextView(tvF3);
        update();
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            MainActivity mainActivity = (MainActivity) activity;
            mainActivity.setBackPree(true);
        }
        setTitle(dau.getTitle());
    }

    /**
     * Base setup must run first, since the update in init uses the editor it creates.
     */
    @Override
    protected void processCreateView(View view) {
        super.processCreateView(view);
        Bundle arg = getArguments();
        if (arg != null) {
            dau = DAU.getDau(arg.getString(KEY));
        }
        init(view);
    }

    @Override
    void tinh() {
        // Any exception from the solver shows the error view instead of a result.
        try {

            List<ModelInputPt> list = getList();

            String result = UtilsCalc.giaiBatPhuongTrinhBac2(
                    list.get(0).vlResult(),
                    list.get(1).vlResult(),
                    list.get(2).vlResult(),
                    dau.getValues()
            );
            afterCalculate(
                    result
            );
        } catch (Exception e) {
            showError();
        }
    }

    @Override
    public void clickBack() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            MainActivity mainActivity = (MainActivity) activity;
            mainActivity.onBackPress();
        }
    }
}
