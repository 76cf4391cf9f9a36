/*
 * A fragment, built on BaseEquation, for a screen with three coefficient entries. newInstance
 * stores the keyboard type id under "key_type". processCreateView runs the base setup first, then
 * init registers the entry and label views and calls update. tinh reads the three entries in
 * registration order, hands their values to UtilsCalc.solveBac2, formats the text and passes it to
 * afterCalculate. The resume and pause hooks toggle setBackPree on the host MainActivity.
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

public class FragPtBac2 extends BaseEquation{

    private void init(View root){
        TextView tvA = root.findViewById(R.id.tv_a);
        TextView tvB = root.findViewById(R.id.tv_b);
        TextView tvC = root.findViewById(R.id.tv_c);

        TextView bac2A = root.findViewById(R.id.bac2_a);
        TextView bac2B = root.findViewById(R.id.bac2_b);
        TextView bac2C = root.findViewById(R.id.bac2_c);

        bac2A.setOnClickListener(clickItem);
        bac2B.setOnClickListener(clickItem);
        bac2C.setOnClickListener(clickItem);

        // The indices given here fix the order getList returns in tinh, so index 0 must stay the
        // entry passed first to solveBac2.
        addListModel(0, bac2A);
        addListModel(1, bac2B);
        addListModel(2, bac2C);
        addTextView(tvA);
        addTextView(tvB);
        addTextView(tvC);

        root.findViewById(R.id.line_between).setBackgroundColor(
                resourceBase.divederHyp(root.getContext()));
        // Called last, once every entry and label view has been registered.
        update();
    }

    public static FragPtBac2 newInstance(){
        FragPtBac2 ins = new FragPtBac2();
        Bundle bundle = new Bundle();
        bundle.putInt(
                "key_type",
                TYPE_PHUONG_TRINH.KEYBOARD.get_id()
        );
        ins.setArguments(bundle);
        return ins;
    }

    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.frag_ptbac2, container, false);
    }

    @Override
    public void onPause() {
        // getActivity is null once the fragment is detached; the cast throws ClassCastException if
        // the host is not a MainActivity.
        FragmentActivity activity = getActivity();
        if(activity!=null){
            ((MainActivity)activity).setBackPree(false);
        }
        // The flag is cleared before super.onPause, and onResume sets it only after
        // super.onResume.
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity activity = getActivity();
        if(activity!=null){
            ((MainActivity)activity).setBackPree(true);
        }
        setTitle(R.string.ptbac2);
    }

    @Override
    protected void processCreateView(View root) {
        super.processCreateView(root);
        init(root);
    }

    @Override
    void tinh() {
        try {
            List<ModelInputPt> list = getList();
            String result = UtilsCalc.solveBac2(
                    list.get(0).vlResult(),
                    list.get(1).vlResult(),
                    list.get(2).vlResult()
            );
            result = Utils.text(result, 1, 8);
            afterCalculate(result);
        } catch (Exception e) {
            // Any exception, including an index error if fewer than three entries were registered,
            // ends in showError and no result is shown.
            showError();
        }
    }
}
