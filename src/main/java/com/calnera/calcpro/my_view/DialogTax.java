/*
 * Shows a dialog where the user builds a list of tax bands, each a start, an end and a rate, and
 * sees the tax on an entered amount less a reduction. Bands live in mList between a first band and
 * an open-ended last band. Adding a band inserts it before the last band, and fixListTax then
 * chains each start to the previous end. A change to the amount, to the reduction, or an
 * updateList call from the adapter runs calculateTax. calculateTax snapshots the bands, sums the
 * tax and formats the three results on ChildExecutor, then posts them back with runOnUiThread. The
 * bands are saved as text to PreferenceApp in onPause and rebuilt in onResume.
 */
package com.calnera.calcpro.my_view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.bigdecimal.BigNumber;
import com.calnera.calcpro.dapter.AdapterTaxableIncome;
import com.calnera.calcpro.model.TaxModel;
import com.calnera.calcpro.preferen.PreferenceApp;
import com.calnera.calcpro.task.ChildExecutor;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the click listener itself, so the Done, Cancel and add buttons all route through
 * onClick.
 */
public class DialogTax extends DialogFragment implements View.OnClickListener {
    private final ViewGroup parentView;
    private LinearLayout lyInputAddTax;
    private EditText edtInputTaxRate;
    private LinearLayout lyResult;
    private EditText edtReduce;
    private EditText edtInputEnd;
    private EditText edtTaxAmount;
    private ListView lvContentTax;
    private AdapterTaxableIncome adapterTaxableIncome;
    private TextView taxableIncome;
    private TextView taxResult;
    private TextView incomeAfterTax;
    private TextView edtInputStart;
    private TextView btnAddNew;
    /**
     * Ordered bands: index 0 carries the first flag, and the last index carries the end flag, the
     * open-ended band taxed on everything above its start. onResume replaces the whole list with
     * the one from getList.
     */
    private List<TaxModel> mList = new ArrayList<>();
    /**
     * Non-null while the input panel edits an existing band instead of adding one. clickDone and
     * clickCancel reset it.
     */
    private TaxModel currentTaxEdit;
    /**
     * Preference key under which onPause stores the bands and from which getList reads them.
     */
    private final String keySave = "keySave";

    /**
     * The view group is only handed on to AdapterTaxableIncome in init.
     */
    public DialogTax(ViewGroup parentView) {
        this.parentView = parentView;
    }

    /**
     * Used only when the system recreates the dialog; the screen is not known then, so the band
     * menus are laid out without it.
     */
    public DialogTax() {
        this.parentView = null;
    }

    /**
     * Builds a band from the input panel and inserts it just before the end band, so the end band
     * stays last. Its start is the end of the band at size-2, the one before the end band, and
     * empty fields count as 0. Returns false when parsing throws, or when the list is empty and
     * the insert index is -1.
     */
    private boolean addTaxToList() {
        try {
            String endStr = edtInputEnd.getText().toString();
            endStr = endStr.isEmpty() ? "0":endStr;
            BigDecimal end = BigNumber.parseBigDecimal(endStr);

            String taxStr = edtInputTaxRate.getText().toString();
            taxStr = taxStr.isEmpty() ? "0":taxStr;
            BigDecimal tax = BigNumber.parseBigDecimal(taxStr);
            TaxModel model;

            if (mList.size() > 1) { // list has at least 2 items
                TaxModel last = mList.get(mList.size()-2);
                model = new TaxModel(last.getEndTax(), end, tax);
            } else {
                model = new TaxModel(BigDecimal.ZERO, end, tax);
            }

            mList.add(mList.size() - 1, model);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Does nothing while fixListTax has flagged a band whose start lies beyond its end. An empty
     * reduction counts as 0. If parsing the amount throws, the shown results stay unchanged.
     */
    private void calculateTax() {
        if (isErrorInList) {
            return;
        }

        try {
            BigDecimal bd1 = BigNumber.parseBigDecimal(edtTaxAmount.getText().toString());
            String bd2Str = edtReduce.getText().toString();
            taskGetResult(bd1, BigNumber.parseBigDecimal(bd2Str.isEmpty() ? "0":bd2Str));
        } catch (Exception ignored) {
        }
    }

    /**
     * Prepares the input panel: in edit mode it is filled from currentTaxEdit, otherwise it is set
     * up for a new band. For the end band it shows only "over" and the start, with the end field
     * hidden, since that band has no upper limit. A new band's start label is the end of the band
     * before the end band, matching what addTaxToList will use.
     */
    private void clickAddNew() {
        Activity activity = getActivity();
        if (activity == null) return;
        activity.runOnUiThread(() -> {
            if (currentTaxEdit != null) {
                if (currentTaxEdit.isEnd()) {
                    edtInputStart.setText(getString(R.string.over) + " " + currentTaxEdit.getStartString());
                    edtInputEnd.setVisibility(View.GONE);
                } else {
                    edtInputEnd.setVisibility(View.VISIBLE);
                    edtInputStart.setText(currentTaxEdit.getStartString() + "  " + getString(R.string.to));
                    edtInputEnd.setText(String.valueOf(currentTaxEdit.getEndString()));
                }
                edtInputTaxRate.setText(String.valueOf(currentTaxEdit.getTaxString()));
            } else {
                edtInputEnd.setVisibility(View.VISIBLE);
                // list has at least 2 items
                if (mList.size() > 1) {
                    TaxModel en = mList.get(mList.size()-2);
                    edtInputStart.setText(en.getEndString() + "  " + getString(R.string.to));
                } else {
                    edtInputStart.setText("0  " + getString(R.string.to));
                }
            }
            showLayoutAdd();
        });
    }

    /**
     * Leaving edit mode clears the fields, while a half-typed new band keeps its values for the
     * next time the panel opens.
     */
    private void clickCancel() {
        Activity activity = getActivity();
        if (activity == null) return;
        activity.runOnUiThread(() -> {
            if (currentTaxEdit != null) {
                currentTaxEdit = null;
                edtInputEnd.setText("");
                edtInputTaxRate.setText("");
            }
            hideLayoutAdd();
        });
    }

    /**
     * Both paths run fixListTax before the adapter update, so the shown bands are already chained.
     * On a failed add the fields keep their text and the list is unchanged, but the panel still
     * closes.
     */
    private void clickDone() {
        Activity activity = getActivity();
        if (activity == null) return;
        activity.runOnUiThread(() -> {
            if (currentTaxEdit != null) {
                updateToList();
                fixListTax();
                adapterTaxableIncome.update(mList);
            } else {
                if (addTaxToList()) {
                    edtInputEnd.setText("");
                    edtInputTaxRate.setText("");
                    fixListTax();
                    adapterTaxableIncome.update(mList);
                    // Scrolls to the bottom, where the new band sits just above the end band.
                    lvContentTax.setSelection(mList.size());
                }
            }

            hideLayoutAdd();
        });
    }

    /**
     * Set by fixListTax when a middle band starts beyond its end, and calculateTax does nothing
     * while it is true. It keeps its last value when the list has fewer than two bands.
     */
    private boolean isErrorInList = false;
    /**
     * Repairs the bands in place. The first band starts at 0, middle bands of zero width are
     * dropped, each remaining middle band starts where the previous kept band ends, and the end
     * band starts where the band before it ends. A middle band whose start is above its end is
     * kept but not chained, and it sets isErrorInList. Example: [0-10, 10-10, 20-30, end] becomes
     * [0-10, 10-30, end over 30].
     */
    private void fixListTax() {
        if (mList.size() > 1) {
            isErrorInList = false;
            TaxModel before;
            TaxModel current = mList.get(0);
            if (current.getStartTax().signum() != 0) {
                current.setStartTax(BigDecimal.ZERO);
                mList.set(0, current);
            }
            before = current;
            // Only middle indices are visited. The bound is re-read on each pass, so a removal
            // shrinks it, and i-- revisits the index the next band moved into.
            for (int i = 1; i<mList.size()-1; i++) {
                current = mList.get(i);
                if (current.getStartTax().compareTo(current.getEndTax()) == 0 && i != mList.size()-1) {
                    mList.remove(i);
                    i--;
                } else if (current.getStartTax().compareTo(current.getEndTax()) > 0 && i != mList.size()-1) {
                    // This band is not made the new before, so the next band chains to the band
                    // preceding it.
                    isErrorInList = true;
                } else {
                    if (before.getEndTax().compareTo(current.getStartTax()) != 0) {
                        current.setStartTax(before.getEndTax());
                        mList.set(i, current);
                    }
                    before = current;
                }
            }

            // The end band is handled apart because the loop never reaches it.
            int size = mList.size();
            if (size >= 2) {
                TaxModel last = mList.get(size-1);
                TaxModel sl = mList.get(size-2);
                if (last.getStartTax().compareTo(sl.getEndTax()) != 0) {
                    last.setStartTax(sl.getEndTax());
                    mList.set(size-1, last);
                }
            }
        }
    }


    /**
     * Each band's toString is followed by the separator that getList splits on.
     */
    private String convertListToString() {
        StringBuilder builder = new StringBuilder();
        for (TaxModel model : mList) {
            builder.append(model.toString()).append("\u2a58");
        }
        return builder.toString();
    }


    private List<TaxModel> getList() {
        List<TaxModel> list = new ArrayList<>();
        String valueStr = PreferenceApp.getInstance().getString(keySave, "");
        if (valueStr.isEmpty()) {
            BigDecimal constantZero = BigDecimal.ZERO;
            TaxModel de1 = new TaxModel(constantZero, constantZero, constantZero);
            de1.setFirst(true);
            TaxModel de2 = new TaxModel(constantZero, constantZero, constantZero);
            de2.setEnd(true);
            list.add(de1);
            list.add(de2);
            return list;
        }

        for (String value : valueStr.split("\u2a58")) {
            String[] split = value.split("\u2a59");
            if (split.length == 3) {
                try {
                    list.add(new TaxModel(BigNumber.parseBigDecimal(split[0]),
                            BigNumber
                                    .parseBigDecimal(split[1]),
                            BigNumber.parseBigDecimal(split[2])));
                } catch (Exception ignored) {
                    Utils.LOG_ERROR("Error 1 item");
                }
            }
        }
        if (list.size() == 0) {
            BigDecimal constantZero = BigDecimal.ZERO;
            TaxModel de1 = new TaxModel(constantZero, constantZero, constantZero);
            TaxModel de2 = new TaxModel(constantZero, constantZero, constantZero);
            list.add(de1);
            list.add(de2);
        }
        list.set(0, list.get(0).setFirst(true));
        list.set(list.size()-1, list.get(list.size()-1).setEnd(true));
        return list;
    }


    /**
     * Hides the soft keyboard for the window holding the given view.
     */
    public static void hideKeyboardInAndroidFragment(View fragmentView) {
        InputMethodManager imm = (InputMethodManager) fragmentView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(fragmentView.getWindowToken(), 0);
    }

    /**
     * Returns from the input panel to the results and the add button.
     */
    private void hideLayoutAdd() {
        btnAddNew.setVisibility(View.VISIBLE);
        lyResult.setVisibility(View.VISIBLE);
        lyInputAddTax.setVisibility(View.GONE);
        hideKeyboardInAndroidFragment(lyInputAddTax);
    }

    /**
     * Wires views and callbacks, and must run before onResume, which calls the adapter. The
     * adapter starts empty and receives mList on resume.
     */
    private void init(View view) {
        adapterTaxableIncome = new AdapterTaxableIncome(new ArrayList<>(), parentView);
        adapterTaxableIncome.setClickListener(new AdapterTaxableIncome.ItemMoreClickListener() {
            @Override
            public void clickDelete(TaxModel model) {
                // Rechains the remaining bands so no gap is left where the deleted band was.
                mList.remove(model);
                fixListTax();
                adapterTaxableIncome.update(mList);
            }

            @Override
            public void clickEdit(TaxModel model) {
                currentTaxEdit = model;
                clickAddNew();
            }

            @Override
            public void updateList() {
                // Resizes the list and recomputes the tax for the current bands.
                shrinkingListView();
                calculateTax();
            }
        });

        lvContentTax = view.findViewById(R.id.lv_tax);
        btnAddNew = view.findViewById(R.id.add_new_tax_rate);
        btnAddNew.setOnClickListener(this);

        lvContentTax.setAdapter(adapterTaxableIncome);

        lyInputAddTax = view.findViewById(R.id.layout_input_tax);
        edtInputStart = view.findViewById(R.id.input_start);
        edtInputEnd = view.findViewById(R.id.edt_input_end);
        edtInputTaxRate = view.findViewById(R.id.edt_input_tax_rate);
        view.findViewById(R.id.btn_done).setOnClickListener(this);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);

        lyResult = view.findViewById(R.id.ly_result);
        edtTaxAmount = view.findViewById(R.id.taxable_amount);
        edtReduce = view.findViewById(R.id.reduce);

        taxableIncome = view.findViewById(R.id.taxable_income);
        taxResult = view.findViewById(R.id.tax_result);
        incomeAfterTax = view.findViewById(R.id.income_after_tax);

        // Each edit of the amount or the reduction recomputes the tax at once.
        edtTaxAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                calculateTax();
            }
        });

        edtReduce.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                calculateTax();
            }
        });
    }

    /**
     * Called from the executor, so the text is set on the UI thread. The update is dropped if the
     * dialog is detached.
     */
    private void setResult(String r1, String r2, String r3) {
        Activity activity = getActivity();
        if (activity == null) return;
        activity.runOnUiThread(() -> {
            taxableIncome.setText(r1);
            taxResult.setText(r2);
            incomeAfterTax.setText(r3);
        });
    }

    /**
     * Hands the results on as String.valueOf strings for formatting.
     */
    private void showKetQua(BigDecimal bd1, BigDecimal bd2, BigDecimal bd3) {
        taskFormatResult(String.valueOf(bd1), String.valueOf(bd2), String.valueOf(bd3));
    }

    private void showLayoutAdd() {
        btnAddNew.setVisibility(View.GONE);
        lyResult.setVisibility(View.GONE);
        lyInputAddTax.setVisibility(View.VISIBLE);
    }

    /**
     * Up to three rows wrap their content. Longer lists get a fixed height of a fifth of
     * Utils.height() and scroll.
     */
    private void shrinkingListView() {
        Activity activity = getActivity();
        if (activity == null) return;
        activity.runOnUiThread(() -> {
            LinearLayout.LayoutParams params;
            if (adapterTaxableIncome.getCount() <= 3) {
                params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
            } else {
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.height()/5);
            }
            lvContentTax.setLayoutParams(params);
        });

    }

    abstract static class RunnableFormatResult{
        protected abstract void run(String r1, String r2, String r3);
    }

    /**
     * Default path: the formatted values go straight to setResult.
     */
    private void taskFormatResult(String r1Str, String r2Str, String r3Str) {
        taskFormatResult(r1Str, r2Str, r3Str, new RunnableFormatResult() {
            @Override
            protected void run(String r1, String r2, String r3) {
                setResult(r1, r2, r3);
            }
        });
    }

    private void taskFormatResult(String r1Str, String r2Str, String r3Str, RunnableFormatResult runnableFormatResult) {
        String r1 = r1Str;
        String r2 = r2Str;
        String r3 = r3Str;
        // The length of the tax value decides the format of all three values
        ChildExecutor.getInstance().execute(() -> {
            String r2Format;
            String r1Format = r2.length() > 16? Utils.myFormat(r1) : Utils.myFomatNoneDigit(r1);
            runnableFormatResult.run(r1Format, r2Format = r2.length() > 16? Utils.myFormat(r2) : Utils.myFomatNoneDigit(r2),
                    r2.length() > 16? Utils.myFormat(r3) : Utils.myFomatNoneDigit(r3));
            return null;
        });

    }

    abstract static class RunnableGetResult{
        protected abstract void run(BigDecimal bd1, BigDecimal bd2, BigDecimal bd3);
    }

    /**
     * Default path: the computed values go to showKetQua, then to formatting and setResult.
     */
    private void taskGetResult(BigDecimal bd1, BigDecimal bd2) {
        taskGetResult(bd1, bd2, new RunnableGetResult() {
            @Override
            protected void run(BigDecimal bd1, BigDecimal bd2, BigDecimal bd3) {
                showKetQua(bd1, bd2, bd3);
            }
        });
    }

    /**
     * Computes taxable income, tax and income after tax from the amount and the reduction. The
     * loop walks the bands in order. A band lying wholly below the taxable income adds the share
     * of its full width. The first band that contains the taxable income, or the end band, adds
     * only the part above its start and stops the walk. Example: a taxable 25 with bands 0-0, 0-10
     * and end over 10 takes the full-width path for the first two bands and 25 minus 10 on the end
     * band.
     */
    private void taskGetResult(BigDecimal bdt1, BigDecimal bdt2, RunnableGetResult runnableGetResult) {
        // Copies the bands before leaving the UI thread. Later edits to mList, including
        // fixListTax changing starts in place, then cannot alter a running calculation.
        List<TaxModel> bands = new ArrayList<>();
        for (TaxModel m : mList) {
            bands.add(new TaxModel(m.getStartTax(), m.getEndTax(), m.getTaxPercent()).setFirst(m.isFirst()).setEnd(m.isEnd()));
        }
        ChildExecutor.getInstance().execute(() -> {
            BigDecimal thue = BigDecimal.ZERO;
            BigDecimal bd1 = bdt1;
            BigDecimal bd2 = bdt2;
            // From here bd1 is the taxable income, amount minus reduce but never below 0, and it is
            // reported as the first result.
            bd1 = BigNumber.subtract(bd1, bd2);
            if (bd1.signum() < 0) bd1 = BigDecimal.ZERO;
            int mSize = bands.size();
            for (int i = 0; i<mSize; i++) {
                TaxModel item = bands.get(i);
                if (item.isEnd()) {
                    thue = BigNumber.add(thue, BigNumber.nhan(new BigDecimal[]{BigNumber.subtract(bd1, item.getStartTax()),
                            item.getTaxPercent(), BigNumber.getBigDec("0.01")}));
                    break;
                }
                if (bd1.compareTo(item.getEndTax()) < 0) {
                    thue = BigNumber.add(thue, BigNumber.nhan(new BigDecimal[]{BigNumber.subtract(bd1, item.getStartTax()),
                            item.getTaxPercent(), BigNumber.getBigDec("0.01")}));
                    break;
                }
                BigDecimal th = BigNumber.nhan(new BigDecimal[]{BigNumber.subtract(item.getEndTax(), item.getStartTax()),
                        item.getTaxPercent(), BigNumber.getBigDec("0.01")});
                thue = BigNumber.add(thue, th);
                // A band with a negative share, its end below its start, ends the walk after its
                // share is added.
                if (th.signum() < 0) {
                    break;
                }
            }

            // Income after tax is taken from the original amount bdt1, not from the reduced
            // taxable value.
            runnableGetResult.run(bd1, thue, BigNumber.subtract(bdt1, thue));
            return null;
        });
    }

    /**
     * Replaces the edited band with one that keeps its start and flags but takes the new end and
     * rate, with empty fields counting as 0. If parsing throws, or indexOf gives -1 so that set
     * throws, nothing changes and edit mode stays on.
     */
    private void updateToList() {
        try {
            String endStr = edtInputEnd.getText().toString();
            endStr = endStr.isEmpty() ? "0":endStr;
            BigDecimal end = BigNumber.parseBigDecimal(endStr);
            String taxStr = edtInputTaxRate.getText().toString();
            taxStr = taxStr.isEmpty() ? "0":taxStr;
            BigDecimal tax = BigNumber.parseBigDecimal(taxStr);
            TaxModel model = new TaxModel(currentTaxEdit.getStartTax(), end, tax);
            model.setEnd(currentTaxEdit.isEnd());
            model.setFirst(currentTaxEdit.isFirst());
            int index = mList.indexOf(currentTaxEdit);
            mList.set(index, model);
            currentTaxEdit = null;
            edtInputEnd.setText("");
            edtInputTaxRate.setText("");
        } catch (Exception ignored){
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_done){
            clickDone();
        } else if (v.getId() == R.id.btn_cancel) {
            clickCancel();
        } else if (v.getId() == R.id.add_new_tax_rate) {
            clickAddNew();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Activity activity = getActivity();
        // The builder is created even when detached, but the view is inflated and init runs only
        // when an activity is present.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.UserDialog);
        if (activity != null) {
            LayoutInflater layoutInflater = activity.getLayoutInflater();
            View view = layoutInflater.inflate(R.layout.dialog_tax, null);
            init(view);
            builder.setView(view);
        }
        return builder.create();
    }

    @Override
    public void onPause() {
        // Saving on every pause lets onResume rebuild the same bands from preferences.
        PreferenceApp.getInstance().putValue(keySave, convertListToString());
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fresh band objects replace mList, so band references held from before no longer match
        // its entries.
        mList = getList();
        adapterTaxableIncome.update(mList);
    }
}
