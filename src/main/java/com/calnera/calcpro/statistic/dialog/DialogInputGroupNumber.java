/*
 * Asks the user for a group number k, either typed in or left automatic, and reports it to a
 * ListenerClickOk. newInstance stores size, and processCreateView reads it before calling init,
 * which routes the two choice rows and the done button to onClick. The choice rows toggle
 * isChoseAuto and the keyboard. The done button checks the entry and either shows the error text
 * or calls the listener and dismisses. If no listener was set with setListenerClickOk, the done
 * button does nothing.
 */
package com.calnera.calcpro.statistic.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnera.calcpro.R;
import com.calnera.calcpro.dapter.AdapterSelection;
import com.calnera.calcpro.my_view.DialogBase;

public class DialogInputGroupNumber extends DialogBase implements View.OnClickListener{
    private static final String ARG_SIZE = "arg_size";
    private LinearLayout layoutParent;
    private ImageView icChoseInput, icChoseAuto;
    private EditText edtInputK;
    /**
     * Starts false, so typing is the initial choice.
     */
    private boolean isChoseAuto = false;
    private AdapterSelection adapterSelection;
    private TextView tvErrorAlert;
    /**
     * Upper bound for k; stays 0 if the arguments do not contain it.
     */
    private int size;
    private ListenerClickOk listener;

    private void clickChoseAuto() {
        isChoseAuto = true;
        edtInputK.setVisibility(View.GONE);
        updateIconChose();
        hideKeyboard(layoutParent);
    }

    private void clickChoseInputK() {
        isChoseAuto = false;
        edtInputK.setVisibility(View.VISIBLE);
        focusInputK();
        updateIconChose();
    }

    /**
     * k is -1 for auto, -2 for empty text, or the parsed number. With size 5, auto sends -1, "3"
     * sends 3 and dismisses, "5" or "abc" shows the error, and empty text does nothing.
     */
    private void clickDoneEnterNumGroup() {
        if (listener != null) {
            int k = -1;
            if (!isChoseAuto) {
                try {
                    String textK = edtInputK.getText().toString();
                    if (textK.isEmpty()) {
                        k = -2;
                    } else {
                        k = Integer.parseInt(textK);
                    }
                } catch (Exception e) {
                    showAlertError();
                    return;
                }
            }
            if (k != -2) {
                // -1 skips the range check; any other k must lie in 0..size-1.
                boolean isInvalidk = (k != -1) && ((k < 0) || (k >= size));
                if (isInvalidk) {
                    showAlertError();
                } else {
                    listener.clickOk(k);
                    dismiss();
                }
            }
        }
    }

    private void focusInputK() {
        edtInputK.requestFocus();
        // SHOW_IMPLICIT asks for the keyboard without forcing it.
        @SuppressLint("ServiceCast") InputMethodManager manager = (InputMethodManager) edtInputK.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(edtInputK, InputMethodManager.SHOW_IMPLICIT);
    }

    private void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void init(View view) {
        layoutParent = view.findViewById(R.id.layout_input_group);
        icChoseInput = view.findViewById(R.id.img_chose_input_k);
        icChoseAuto = view.findViewById(R.id.img_chose_auto);
        updateIconChose();
        edtInputK = view.findViewById(R.id.edt_input_k);
        // With size 5 the hint reads "1 -> 4".
        edtInputK.setHint("1 -> " + (size - 1));
        view.findViewById(R.id.layout_auto_group).setOnClickListener(this);
        view.findViewById(R.id.layout_input_k).setOnClickListener(this);
        view.findViewById(R.id.btn_done_enter_num).setOnClickListener(this);
        tvErrorAlert = view.findViewById(R.id.tv_alert_error);
        // Typing is the default choice, so the field is focused and the keyboard is requested when
        // the dialog opens.
        focusInputK();
    }

    public static DialogInputGroupNumber newInstance(int size) {
        DialogInputGroupNumber dialog = new DialogInputGroupNumber();
        Bundle args = new Bundle();
        args.putInt(ARG_SIZE, size);
        dialog.setArguments(args);
        return dialog;
    }

    private void showAlertError() {
        tvErrorAlert.setVisibility(View.VISIBLE);
    }

    private void updateIconChose() {
        if (isChoseAuto) {
            icChoseAuto.setImageResource(R.drawable.ic_check_circle);
            icChoseInput.setImageResource(R.drawable.ic_check_circle_gray);
        } else {
            icChoseInput.setImageResource(R.drawable.ic_check_circle);
            icChoseAuto.setImageResource(R.drawable.ic_check_circle_gray);
        }
    }

    @Override
    protected View getRootView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.dialog_input_num_group, null, false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_input_k) {
            clickChoseInputK();
        } else if (id == R.id.layout_auto_group) {
            clickChoseAuto();
        } else if (id == R.id.btn_done_enter_num) {
            clickDoneEnterNumGroup();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Clearing these flags lets the dialog window take focus and show the soft
                // keyboard for the text field.
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        }
    }

    @Override
    protected void processCreateView(View view) {
        // size must be read before init, which uses it for the hint.
        Bundle args = getArguments();
        if (args != null) {
            size = args.getInt(ARG_SIZE, 0);
        }
        init(view);
    }

    public interface ListenerClickOk {
        void clickOk(int k);
    }

    public void setListenerClickOk(ListenerClickOk listenerClickOk) {
        this.listener = listenerClickOk;
    }
}
