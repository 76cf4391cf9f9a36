/*
 * Six-input screen in two rows of three, solved by UtilsCalc.giaiHePt2An. init registers the
 * inputs and label views, and the base class handles entry and focus. The stored ModelTypeNum
 * results go to the solver unconverted, and its text then passes through Utils.text(kq, 1, 8) into
 * afterCalculate.
 */
package com.calnera.calcpro.fragments.equations;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.UtilsCalc;
import com.calnera.calcpro.enum_app.TYPE_PHUONG_TRINH;
import com.calnera.calcpro.model.ModelInputPt;
import com.calnera.calcpro.ui.MainActivity;
import com.calnera.calcpro.view.MyText2;

import java.util.List;

public class FragHept2An extends BaseEquation {
    /**
     * Arguments carry only the KEYBOARD type id under "key_type".
     */
    public static FragHept2An newInstance() {
        FragHept2An frg = new FragHept2An();
        Bundle bunle = new Bundle();
        bunle.putInt("key_type", TYPE_PHUONG_TRINH.KEYBOARD.get_id());
        frg.setArguments(bunle);
        return frg;
    }

    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.frag_hept_2an, container, false);
    }

    private void init(View view) {
        // The divider takes the theme's divider colour.
        View linkBetwween = view.findViewById(R.id.line_between);
        linkBetwween.setBackgroundColor(resourceBase.divederHyp(view.getContext()));
        // MyText2 views are passed where TextViews are expected, so the base listeners and update
        // treat them like any input or label.
        MyText2 tvN = view.findViewById(R.id.tv_n);
        MyText2 mTv2 = view.findViewById(R.id.tv2);
        MyText2 mTv3 = view.findViewById(R.id.tv3);

        MyText2 tv1 = view.findViewById(R.id.tv_a);
        MyText2 tv2 = view.findViewById(R.id.tv_b);
        MyText2 tv3 = view.findViewById(R.id.tv_c);


        MyText2 ed1 = view.findViewById(R.id.he2_a2);
        MyText2 ed2 = view.findViewById(R.id.he2_b2);
        MyText2 ed3 = view.findViewById(R.id.he2_c2);

        MyText2 ed4 = view.findViewById(R.id.he2_a1);
        MyText2 ed5 = view.findViewById(R.id.he2_b1);
        MyText2 ed6 = view.findViewById(R.id.he2_c1);

        ed1.setOnClickListener(clickItem);
        ed2.setOnClickListener(clickItem);
        ed3.setOnClickListener(clickItem);
        ed4.setOnClickListener(clickItem);
        ed5.setOnClickListener(clickItem);
        ed6.setOnClickListener(clickItem);
        // he2_a1 to c1 take ids 0 to 2 and he2_a2 to c2 take 3 to 5; this order fixes both the
        // next-key walk and the solver's argument order.
        addListModel(0, ed4);
        addListModel(1, ed5);
        addListModel(2, ed6);
        addListModel(3, ed1);
        addListModel(4, ed2);
        addListModel(5, ed3);
        addTextView(tvN);
        addTextView(mTv2);
        addTextView(mTv3);
        addTextView(tv1);
        addTextView(tv2);
        addTextView(tv3);
        update();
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

    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            MainActivity mainActivity = (MainActivity) activity;
            mainActivity.setBackPree(true);
        }
        setTitle(R.string.he2an);
    }

    @Override
    protected void processCreateView(View view) {
        // Base setup must run before init, since update needs the editor.
        super.processCreateView(view);
        init(view);
    }

    @Override
    void tinh() {
        // Any exception from reading the inputs or from the solver shows the error view instead of
        // a result.
        try {
            List<ModelInputPt> list = getList();
            String kq = UtilsCalc.giaiHePt2An(
                    list.get(0).vlResult(),
                    list.get(1).vlResult(),
                    list.get(2).vlResult(),
                    list.get(3).vlResult(),
                    list.get(4).vlResult(),
                    list.get(5).vlResult());
            kq = Utils.text(kq, 1, 8);
            afterCalculate(kq);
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
