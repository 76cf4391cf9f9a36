/*
 * newInstance copies the formula list into the arguments; processCreateView reads it back and
 * shows it through AdapterFormulasCalculation, and on a tap it reads the formula tagged on the
 * tapped row view rather than indexing the list.
 */
package com.calnera.calcpro.my_view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.calnera.calcpro.R;
import com.calnera.calcpro.dapter.AdapterFormulasCalculation;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the variants of one formula ("formula_name_variables"); a tap hands the row's formula to
 * the listener and closes the dialog.
 */
public class DialogFormulasCalculate extends DialogBase {

    private static final String ARG_LIST = "arg_list";

    public interface ListenerClickItemOption {
        void clickItemOption(String formula);
    }

    private ListenerClickItemOption listener;

    public static DialogFormulasCalculate newInstance(List<String> formulas) {
        DialogFormulasCalculate dialog = new DialogFormulasCalculate();
        Bundle args = new Bundle();
        // Copied into an ArrayList because putStringArrayList takes only that type; later changes
        // to the caller's list do not reach the dialog.
        args.putStringArrayList(ARG_LIST, new ArrayList<>(formulas));
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected View getRootView(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.layout_popup_formulas_calculate, null, false);
    }

    @Override
    protected void processCreateView(View view) {
        List<String> list = new ArrayList<>();
        Bundle args = getArguments();
        // Missing arguments or a missing key leave an empty list, so the dialog shows no rows
        // instead of failing.
        if (args != null && args.getStringArrayList(ARG_LIST) != null) {
            list = args.getStringArrayList(ARG_LIST);
        }
        ListView listView = view.findViewById(R.id.lv_popup_formulas_calculate);
        listView.setAdapter(new AdapterFormulasCalculation(list));
        // Each row carries its formula, normalised by the adapter, under id_send_object.
        listView.setOnItemClickListener((parent, view1, position, id) -> {
            String formula = (String) view1.getTag(R.id.id_send_object);
            // Without a listener or a tagged formula, the tap still closes the dialog but passes
            // nothing on.
            if (listener != null && formula != null) {
                listener.clickItemOption(formula);
            }
            dismiss();
        });
    }

    /**
     * Kept only in this field, so it must be set before a row is tapped.
     */
    public void setListenerClickItemOption(ListenerClickItemOption listener) {
        this.listener = listener;
    }
}
