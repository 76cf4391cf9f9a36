/*
 * Builds a tax dialog that works out a tax amount and a with-tax or without-tax total from a
 * percent field and an amount field, with four quick-pick percents kept in preferences. Each edit
 * to either field builds two expression strings, hands them to Utils2.getKetQua on ChildExecutor,
 * formats the answers in a second ChildExecutor task, and posts them to the result views on the UI
 * thread. The quick-pick percents are loaded when the dialog is created and shifted in onPause
 * when a new percent was typed. The type argument, 0 for adding tax and anything else for
 * extracting it, must be read before the views are set up.
 */
package com.calnera.calcpro.my_view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils2;
import com.calnera.calcpro.preferen.PreferenceApp;
import com.calnera.calcpro.task.ChildExecutor;
import com.calnera.calcpro.view.MyTextResult;

public class DialogTaxAdd extends DialogFragment implements View.OnClickListener {
    private MyTextResult resultTax;
    private MyTextResult resultTaxAdd;
    private int type;
    private final String rcmTax1 = "rcmtax1";
    private final String rcmTax2 = "rcmtax2";
    private final String rcmTax3 = "rcmtax3";
    private final String rcmTax4 = "rcmtax4";
    private TextView percent_rcm1;
    private TextView percent_rcm2;
    private TextView percent_rcm3;
    private TextView percent_rcm4;
    private EditText edtInputPercent;
    private EditText edtInputData;
    private float rcm1, rcm2, rcm3, rcm4;
    private static final String TYPE_ID = "TYPE_ID";

    /**
     * Runs on every text change of either field; if either field is empty it clears both results
     * instead of evaluating. For type 0 with 10 and 200 the strings read 0.01×10×200 and
     * 200×(0.01×10+1), worth 20 and 220; otherwise with 10 and 220 they are
     * 220×(1-(1÷(1+10×0.01))) and 220÷(1+10×0.01), worth 20 and 200.
     */
    private void calculateTax() {
        String percentS = edtInputPercent.getText().toString();
        String dataS = edtInputData.getText().toString();
        if (percentS.isEmpty() || dataS.isEmpty()) {
            setResult("", "");
            return;
        }
        String tax, taxAdd;
        if (type == 0) {
            tax = "0.01×" + percentS + "×" + dataS;
            taxAdd = dataS + "×(0.01×" + percentS + "+1)";
        } else {
            tax = dataS + "×(1-(1÷(1+" + percentS + "×0.01)))";
            taxAdd = dataS + "÷(1+" + percentS + "×0.01)";
        }
        taskGetResult(tax, taxAdd);
    }

    /**
     * Setting the percent text fires the percent watcher, so a quick-pick tap recalculates at
     * once.
     */
    private void clickRcm(String data) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                edtInputPercent.setText(data);
            });
        }
    }

    /**
     * Expects the dialog_tax_add layout and a type already read, since the mode label depends on
     * it.
     */
    private void init(View v) {
        edtInputPercent = (EditText) v.findViewById(R.id.tax_percent);
        TextView tax_mode = (TextView) v.findViewById(R.id.tax_mode);
        if (type == 0)
            tax_mode.setText(R.string.tax_cong);
        else
            tax_mode.setText(R.string.tax_tru);

        percent_rcm1 = (TextView) v.findViewById(R.id.tax_recommended1);
        percent_rcm2 = (TextView) v.findViewById(R.id.tax_recommended2);
        percent_rcm3 = (TextView) v.findViewById(R.id.tax_recommended3);
        percent_rcm4 = (TextView) v.findViewById(R.id.tax_recommended4);
        
        percent_rcm1.setOnClickListener(this);
        percent_rcm2.setOnClickListener(this);
        percent_rcm3.setOnClickListener(this);
        percent_rcm4.setOnClickListener(this);

        edtInputData = (EditText) v.findViewById(R.id.edt_data_input_tax);
        resultTaxAdd = (MyTextResult) v.findViewById(R.id.tax_add_result);
        resultTax = (MyTextResult) v.findViewById(R.id.tax_result);
        
        edtInputPercent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                calculateTax();
            }
        });
        edtInputData.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                calculateTax();
            }
        });
    }

    /**
     * Keeping type in the arguments lets onCreateDialog read it again when the fragment is
     * recreated.
     */
    public static DialogTaxAdd newInstance(int type) {
        DialogTaxAdd f = new DialogTaxAdd();
        Bundle args = new Bundle();
        args.putInt(TYPE_ID, type);
        f.setArguments(args);
        return f;
    }

    /**
     * Posts to the UI thread because results arrive from ChildExecutor tasks.
     */
    private void setResult(String tax, String taxAdd) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                // A non-empty result that lands after the user has emptied a field is stale and
                // dropped; empty strings always get through so a clear is never lost.
                if (!tax.isEmpty() && (edtInputPercent.getText().toString().isEmpty()
                        || edtInputData.getText().toString().isEmpty())) {
                    return;
                }
                resultTax.setText(tax);
                resultTaxAdd.setText(taxAdd);
            });
        }
    }

    /**
     * Defaults are 10, 15, 20 and 25 until onPause stores others. String.valueOf turns 10F into
     * "10.0", so the field shows "10.0" and the label "10.0%"; this setText also fires the
     * watcher, which clears the results while the amount is empty. Each label's tag holds the
     * Float that onClick reads back.
     */
    private void setupRcmTax() {
        rcm1 = PreferenceApp.getInstance().getFloat(rcmTax1, 10F);
        rcm2 = PreferenceApp.getInstance().getFloat(rcmTax2, 15F);
        rcm3 = PreferenceApp.getInstance().getFloat(rcmTax3, 20F);
        rcm4 = PreferenceApp.getInstance().getFloat(rcmTax4, 25F);

        edtInputPercent.setText(String.valueOf(rcm1));

        percent_rcm1.setText(rcm1 + "%");
        percent_rcm2.setText(rcm2 + "%");
        percent_rcm3.setText(rcm3 + "%");
        percent_rcm4.setText(rcm4 + "%");

        percent_rcm1.setTag(rcm1);
        percent_rcm2.setTag(rcm2);
        percent_rcm3.setTag(rcm3);
        percent_rcm4.setTag(rcm4);
    }

    private void showKetQua(String tax, String taxAdd) {
        taskFormatResult(tax, taxAdd);
    }

    /**
     * Second stage of the chain: its callback hands the formatted pair to setResult.
     */
    private void taskFormatResult(String tax, String taxAdd) {
        taskFormatResult(tax, taxAdd, new RunnableFormatResult() {
            @Override
            protected void run(String tax, String taxAdd) {
                setResult(tax, taxAdd);
            }
        });
    }

    /**
     * Callback that receives the formatted tax and total.
     */
    abstract static class RunnableFormatResult {
        protected abstract void run(String s1, String s2);
    }


    private void taskFormatResult(
            String tax,
            String taxAdd,
            RunnableFormatResult runnable) {
        ChildExecutor.getInstance().execute(() -> {
            // The format of both results is chosen by the length of the tax result
            String formatTax;
            if (tax.length() > 16) formatTax = Utils.myFormat(tax);
            else formatTax = Utils.myFomatNoneDigit(tax);
            String formatTaxAdd;
            if (tax.length() > 16) formatTaxAdd = Utils.myFormat(taxAdd);
            else formatTaxAdd = Utils.myFomatNoneDigit(taxAdd);

            runnable.run(formatTax, formatTaxAdd);
            return null;
        });
    }

    /**
     * First stage of the chain: its callback forwards the raw answers to showKetQua for
     * formatting.
     */
    private void taskGetResult(String tax, String taxAdd) {
        taskGetResult(tax, taxAdd, new RunnableGetResult() {
            @Override
            protected void run(String s1, String s2) {
                showKetQua(s1, s2);
            }
        });
    }

    /**
     * Callback that receives the unformatted tax and total.
     */
    abstract static class RunnableGetResult {
        protected abstract void run(String s1, String s2);
    }

    /**
     * Any exception leaves both answers empty: if the second evaluation throws, the first is reset
     * in the catch and the second never got its value.
     */
    private void taskGetResult(String tax, String taxAdd, RunnableGetResult runnableGetResult) {
        ChildExecutor.getInstance().execute(() -> {
            String resultTaxValue;
            String resultTaxAddValue = "";
            try {
                resultTaxValue = Utils2.getKetQua(tax);
                resultTaxAddValue = Utils2.getKetQua(taxAdd);
            } catch (Exception e) {
                resultTaxValue = "";
            }
            runnableGetResult.run(resultTaxValue, resultTaxAddValue);
            return null;
        });
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.tax_recommended1 || id == R.id.tax_recommended2
                || id == R.id.tax_recommended3 || id == R.id.tax_recommended4
        ) {
            // The tag is the Float set in setupRcmTax, so 15F is entered as "15.0".
            clickRcm(String.valueOf(((Float) v.getTag()).floatValue()));
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(
                activity,
                R.style.UserDialog);
        // Without an activity the builder gets no view and an empty dialog is returned.
        if (activity != null) {
            if (getArguments() != null)
                type = getArguments().getInt(TYPE_ID, 0);
            else type = 0;
            View v = activity.getLayoutInflater().inflate(R.layout.dialog_tax_add, null);
            init(v);
            // Must follow init, which looks up the labels and percent field this method fills.
            setupRcmTax();
            builder.setView(v);
        }
        return builder.create();
    }

    /**
     * Keeps the quick picks as a most-recent list: with 10, 15, 20, 25 and a typed 12 they become
     * 12, 10, 15, 20 and 25 drops out. A value already in the list, compared as float, leaves the
     * order unchanged, and text that does not parse is only logged.
     */
    @Override
    public void onPause() {
        String s = edtInputPercent.getText().toString();
        if (!s.isEmpty()) {
            try {
                float rcm = Float.parseFloat(s);
                if (rcm == rcm1 || rcm == rcm2 || rcm == rcm3 || rcm == rcm4) {
                } else {
                    rcm4 = rcm3;
                    rcm3 = rcm2;
                    rcm2 = rcm1;
                    rcm1 = rcm;

                    PreferenceApp.getInstance().putValue(rcmTax1, rcm1);
                    PreferenceApp.getInstance().putValue(rcmTax2, rcm2);
                    PreferenceApp.getInstance().putValue(rcmTax3, rcm3);
                    PreferenceApp.getInstance().putValue(rcmTax4, rcm4);
                }
            } catch (Exception e) {
                Utils.LOG_ERROR("Error parser float");
            }
        }
        super.onPause();
    }
}
