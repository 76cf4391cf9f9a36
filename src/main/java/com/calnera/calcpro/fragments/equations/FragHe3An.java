/*
 * Twelve-input screen in three rows of four, solved by UtilsCalc.giaiHePt3An. init registers the
 * inputs and the label views, and the base class handles entry and focus. tinh converts each
 * stored result with calculate() before the call, then passes the solver's text through
 * Utils.text(kq, 1, 8) into afterCalculate.
 */
package com.calnera.calcpro.fragments.equations;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.UtilsCalc;
import com.calnera.calcpro.enum_app.TYPE_PHUONG_TRINH;
import com.calnera.calcpro.model.ModelInputPt;
import com.calnera.calcpro.ui.MainActivity;

import java.util.List;

public class FragHe3An extends BaseEquation {
    /**
     * Arguments carry only the KEYBOARD type id under "key_type".
     */
    public static FragHe3An newInstance() {
        FragHe3An frg = new FragHe3An();
        Bundle bunle = new Bundle();
        bunle.putInt("key_type", TYPE_PHUONG_TRINH.KEYBOARD.get_id());
        frg.setArguments(bunle);
        return frg;
    }

    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.frag_he3_an, container, false);
    }

    /**
     * Label views tv_n, tv2 to tv4 and tv_a to tv_d are only recoloured by update.
     */
    private void init(View view) {
        TextView tvN = view.findViewById(R.id.tv_n);
        TextView tvN1 = view.findViewById(R.id.tv2);
        TextView tvN2 = view.findViewById(R.id.tv3);
        TextView tvN3 = view.findViewById(R.id.tv4);

        TextView tv1 = view.findViewById(R.id.tv_a);
        TextView tv2 = view.findViewById(R.id.tv_b);
        TextView tv3 = view.findViewById(R.id.tv_c);
        TextView tv4 = view.findViewById(R.id.tv_d);


        TextView ed1 = view.findViewById(R.id.he3_a2);
        TextView ed2 = view.findViewById(R.id.he3_b2);
        TextView ed3 = view.findViewById(R.id.he3_c2);
        TextView ed4 = view.findViewById(R.id.he3_d2);

        TextView ed5 = view.findViewById(R.id.he3_a1);
        TextView ed6 = view.findViewById(R.id.he3_b1);
        TextView ed7 = view.findViewById(R.id.he3_c1);
        TextView ed8 = view.findViewById(R.id.he3_d1);

        TextView ed9 = view.findViewById(R.id.he3_a3);
        TextView ed10 = view.findViewById(R.id.he3_b3);
        TextView ed11 = view.findViewById(R.id.he3_c3);
        TextView ed12 = view.findViewById(R.id.he3_d3);

        // Every input shares the base clickItem listener, which finds the tapped view in the list.
        ed5.setOnClickListener(clickItem);
        ed6.setOnClickListener(clickItem);
        ed7.setOnClickListener(clickItem);
        ed8.setOnClickListener(clickItem);
        ed1.setOnClickListener(clickItem);
        ed2.setOnClickListener(clickItem);
        ed3.setOnClickListener(clickItem);
        ed4.setOnClickListener(clickItem);
        ed9.setOnClickListener(clickItem);
        ed10.setOnClickListener(clickItem);
        ed11.setOnClickListener(clickItem);
        ed12.setOnClickListener(clickItem);
        // Ids follow the row suffix 1, 2, 3, not the ed numbering: he3_a1 to d1 get 0 to 3, he3_a2
        // to d2 get 4 to 7, and he3_a3 to d3 get 8 to 11. Next walks in this order and tinh passes
        // values in it, so reordering these lines changes what the solver receives.
        addListModel(0, ed5);
        addListModel(1, ed6);
        addListModel(2, ed7);
        addListModel(3, ed8);
        addListModel(4, ed1);
        addListModel(5, ed2);
        addListModel(6, ed3);
        addListModel(7, ed4);
        addListModel(8, ed9);
        addListModel(9, ed10);
        addListModel(10, ed11);
        addListModel(11, ed12);
        addTextView(tvN);
        addTextView(tvN1);
        addTextView(tvN2);
        addTextView(tvN3);
        addTextView(tv1);
        addTextView(tv2);
        addTextView(tv3);
        addTextView(tv4);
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
        setTitle(R.string.he3an);
    }

    @Override
    protected void processCreateView(View view) {
        // Base setup must run before init, since update needs the editor.
        super.processCreateView(view);
        init(view);
    }

    @Override
    void tinh() {
        // list.get(n) is the input registered with id n, so the nth solver argument is the nth
        // registered input; any failure, including one inside calculate(), shows the error view.
        try {
            List<ModelInputPt> list = getList();
            String kq = UtilsCalc.giaiHePt3An(
                    list.get(0).vlResult().calculate(),
                    list.get(1).vlResult().calculate(),
                    list.get(2).vlResult().calculate(),
                    list.get(3).vlResult().calculate(),
                    list.get(4).vlResult().calculate(),
                    list.get(5).vlResult().calculate(),
                    list.get(6).vlResult().calculate(),
                    list.get(7).vlResult().calculate(),
                    list.get(8).vlResult().calculate(),
                    list.get(9).vlResult().calculate(),
                    list.get(10).vlResult().calculate(),
                    list.get(11).vlResult().calculate());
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
