/*
 * Lists calculation types in a dialog and reports the one the user taps. newInstance packs the
 * list and the current selection into the fragment arguments; processCreateView unpacks them and
 * builds the adapter. A tap on a row with a valid tag updates the adapter, passes its selection to
 * the listener and dismisses. onResume also makes the window focusable and asks for the soft
 * keyboard.
 */
package com.calnera.calcpro.my_view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import com.calnera.calcpro.R;
import com.calnera.calcpro.dapter.AdapterSelection;

import java.util.ArrayList;
import java.util.List;

public class DialogSelectionTypeCalculate extends DialogBase {

    private static final String ARG_LIST = "arg_list";
    private static final String ARG_SELECTED = "arg_selected";

    public interface ListenerSelection {
        void clickOk(int typeCal);
    }

    /**
     * Restored from the arguments; stays null when the dialog has none.
     */
    private List<Integer> list;
    private int itemSelected;
    private AdapterSelection adapterSelection;
    private ListenerSelection listener;


    /**
     * Reads the choice back from the adapter rather than from the tapped position, so the listener
     * gets the item value stored in the row tag.
     */
    private void clickDoneEnterNumGroup() {
        if (listener != null) {
            listener.clickOk(adapterSelection.getCurrentSelected());
        }
        dismiss();
    }

    private void init(View view) {
        ListView listView = view.findViewById(R.id.lv_selection);
        adapterSelection = new AdapterSelection(list, itemSelected);
        listView.setAdapter(adapterSelection);
        listView.setOnItemClickListener((parent, view1, position, id) -> {
            // Each row carries its item value as a tag under id_send_object; a tag of -1 is
            // ignored and the dialog stays open.
            int item = (int)view1.getTag(R.id.id_send_object);
            if (item != -1) {
                adapterSelection.setCurrentSelected(item);
                clickDoneEnterNumGroup();
            }
        });
    }

    public static DialogSelectionTypeCalculate newInstance(List<Integer> list, int itemSelected) {
        DialogSelectionTypeCalculate dialog = new DialogSelectionTypeCalculate();
        Bundle args = new Bundle();
        // Copied into an ArrayList because a Bundle stores only ArrayList<Integer>; passing values
        // through arguments lets them survive re-creation of the fragment.
        args.putIntegerArrayList(ARG_LIST, new ArrayList<>(list));
        args.putInt(ARG_SELECTED, itemSelected);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected View getRootView(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.dialog_selection, null, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Clears the flags that stop the window from taking focus or showing the input
                // method, then forces the keyboard visible on each resume.
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        }
    }

    @Override
    protected void processCreateView(View view) {
        Bundle args = getArguments();
        if (args != null) {
            this.list = args.getIntegerArrayList(ARG_LIST);
            // Falls back to -1 when no selection was passed.
            this.itemSelected = args.getInt(ARG_SELECTED, -1);
        }
        init(view);
    }

    public void setListenerClickOk(ListenerSelection listener) {
        this.listener = listener;
    }
}
