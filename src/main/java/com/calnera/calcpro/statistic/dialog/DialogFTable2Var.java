/*
 * Shows a two-way frequency table for paired X/Y data in a dialog. newInstance stores the XY list
 * in the arguments, and onCreateDialog reads it back before calling init. init sets up the list
 * view with an empty AdapterFTable2Var and starts taskParserDataXY. That task runs parserDataXY
 * through ChildExecutor, which sorts the data, sums frequencies per (X, Y) pair into the shared
 * static listFrequency map and builds string rows. The rows are then handed to the adapter with
 * runOnUiThread.
 */
package com.calnera.calcpro.statistic.dialog;

import static java.math.BigDecimal.ZERO;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils2;
import com.calnera.calcpro.bigdecimal.BigNumber;
import com.calnera.calcpro.statistic.adapter.AdapterFTable2Var;
import com.calnera.calcpro.statistic.model.ResultModel;
import com.calnera.calcpro.statistic.model.XY;
import com.calnera.calcpro.task.ChildExecutor;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class DialogFTable2Var extends DialogFragment {
    private static final String ARG_LIST = "ARG_LIST";
    /**
     * Restored from the arguments in onCreateDialog; parserDataXY sorts this list in place.
     */
    private List<XY> list;
    private AdapterFTable2Var adapter;
    /**
     * Keys are "x-y" built by keyOf from scale-independent plain strings, so every lookup must build
     * the key the same way.
     */
    private static final HashMap<String, BigDecimal> listFrequency = new HashMap<>();

    /**
     * Rebuilds the static map from scratch and adds up the frequencies of repeated pairs, so
     * (1,2,f=3) and (1.0,2,f=1) share key "1-2" and end as 4.
     */
    private void createHashMapData(List<XY> list) {
        listFrequency.clear();
        for (XY xy : list) {
            BigDecimal f = xy.getF();
            String key = keyOf(xy.getX(), xy.getY());
            BigDecimal big = getFOfList(key);
            big = big.add(f);
            listFrequency.put(key, big);
        }
    }

    private BigDecimal getFOfList(String key) {
        return listFrequency.getOrDefault(key, ZERO);
    }

    /**
     * Both parts pass through plainOf, so the scale of a value does not change the key.
     */
    private static String keyOf(BigDecimal x, BigDecimal y) {
        return plainOf(x) + "-" + plainOf(y);
    }

    /**
     * For example, 2.50 gives "2.5", 1E+2 gives "100", and zero of any scale gives "0".
     */
    private static String plainOf(BigDecimal v) {
        return v.signum() == 0 ? "0" : v.stripTrailingZeros().toPlainString();
    }

    /**
     * Sorts list0 in place by X and keeps one entry per distinct X in ascending order; compareTo
     * ignores scale, so 2.0 and 2.00 collapse into one entry.
     */
    private List<BigDecimal> getListValueX(List<XY> list0) {
        list0.sort(Comparator.comparing(XY::getX));
        List<BigDecimal> list = new ArrayList<>();
        BigDecimal xprev = BigNumber.getBigDec("1E-50");
        for (XY xy : list0) {
            BigDecimal xValue = xy.getX();
            if (xValue.compareTo(xprev) == 0) continue;
            list.add(xValue);
            xprev = xValue;
        }
        return list;
    }
    /**
     * Works like getListValueX but for Y, and leaves list0 sorted by Y.
     */
    private List<BigDecimal> getListValueY(List<XY> list0) {
        list0.sort(Comparator.comparing(XY::getY));
        List<BigDecimal> list = new ArrayList<>();
        BigDecimal xprev = BigNumber.getBigDec("1E-40");
        for (XY xy : list0) {
            BigDecimal xValue = xy.getY();
            if (xValue.compareTo(xprev) == 0) continue;
            list.add(xValue);
            xprev = xValue;
        }
        return list;
    }

    private void init(View view) {
        @NonNull LayoutParams layoutParams;
        // With up to ten entries the list wraps its content; above that it gets a fixed height of
        // 70% of Utils.height(), e.g. 1400 for 2000.
        if (list.size() <= 10) {
            layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        } else {
            int height = (int) (Utils.height() * 0.7);
            layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        }
        ListView lvResult = view.findViewById(R.id.lv_frequency_table);
        lvResult.setLayoutParams(layoutParams);
        // Long-pressing a row copies the value of the ResultModel stored in its tag; returning
        // true consumes the press.
        lvResult.setOnItemLongClickListener((parent, view1, position, id) -> {
            Object objTag = view1.getTag(R.id.id_send_object);
            if (objTag != null) {
                ResultModel resultModel = (ResultModel) objTag;
                Utils2.copy2(view1.getContext(), String.valueOf(resultModel.getValue()));
            }
            return true;
        });
        // The adapter starts empty and is filled once the parse delivers its rows.
        adapter = new AdapterFTable2Var(requireContext(), new ArrayList<>());
        lvResult.setAdapter(adapter);
        view.findViewById(R.id.ic_close).setOnClickListener(v -> dismiss());

        taskParserDataXY(list);
    }

    public static DialogFTable2Var newInstance(List<XY> list) {
        DialogFTable2Var dialog = new DialogFTable2Var();
        Bundle args = new Bundle();
        // putParcelableArrayList needs an ArrayList, so the list is copied and XY must be
        // Parcelable.
        args.putParcelableArrayList(ARG_LIST, new ArrayList<>(list));
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Builds a header row, one row per distinct X and a final ∑ row. For (1,2,f=4) and (2,5,f=2)
     * it gives header ["X/Y","2","5","∑"], rows ["1","4","_","4"] and ["2","_","2","2"], and last
     * row ["∑","4","2","6"], with the X and Y labels formatted by Utils.myFormat.
     */
    private List<List<String>> parserDataXY(List<XY> list) {
        List<List<String>> listDataXY = new ArrayList<>();
        List<BigDecimal> listX = getListValueX(list);
        List<BigDecimal> listY = getListValueY(list);
        // Fills the map that every lookup below reads, so it must run before the loops.
        createHashMapData(list);
        for (BigDecimal valueX : listX) {
            List<String> dataRow = new ArrayList<>();
            dataRow.add(Utils.myFormat(valueX));
            BigDecimal fRow = ZERO;
            for (BigDecimal valueY : listY) {
                String keyMap = keyOf(valueX, valueY);
                BigDecimal fValue = getFOfList(keyMap);
                fRow = fRow.add(fValue);
                // Empty cells show "_" instead of 0.
                String strF = fValue.signum() == 0 ? "_" : fValue.toPlainString();
                dataRow.add(strF);
            }
            dataRow.add(fRow.toPlainString());
            listDataXY.add(dataRow);
        }

        BigDecimal sumAll = ZERO;
        List<String> dataRowLast = new ArrayList<>();
        dataRowLast.add("∑");
        for (BigDecimal yValue : listY) {
            BigDecimal sumY = ZERO;
            for (BigDecimal xValue : listX) {
                String keyMap = keyOf(xValue, yValue);
                BigDecimal fx = getFOfList(keyMap);
                sumY = sumY.add(fx);
            }
            sumAll = sumAll.add(sumY);
            dataRowLast.add(sumY.toPlainString());
        }

        dataRowLast.add(sumAll.toPlainString());
        listDataXY.add(dataRowLast);

        List<String> dataRowHeader = new ArrayList<>();
        dataRowHeader.add("X/Y");
        for (BigDecimal y : listY) {
            dataRowHeader.add(Utils.myFormat(y));
        }
        dataRowHeader.add("∑");
        // Inserted at index 0 after the body is built, so the header comes first.
        listDataXY.add(0, dataRowHeader);
        return listDataXY;
    }

    private void taskParserDataXY(List<XY> list) {
        taskParserDataXY(list, new RunnableParserDataXY() {
            @Override
            protected void run(List<List<String>> listDataXY) {
                FragmentActivity activity = getActivity();
                // If the fragment is no longer attached, the result is dropped.
                if (activity != null) activity.runOnUiThread(() -> adapter.update(listDataXY));
            }
        });
    }

    private void taskParserDataXY(List<XY> list, RunnableParserDataXY runnable) {
        // The callable returns null, so the rows reach the caller only through runnable.
        ChildExecutor.getInstance().execute(() -> {
            List<List<String>> listDataXY = parserDataXY(list);
            runnable.run(listDataXY);
            return null;
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = requireActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.UserDialog);
        @SuppressLint("InflateParams")
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_frequency_table, null);
        // list must be set before init, which reads its size and parses it.
        if (getArguments() != null) {
            list = getArguments().getParcelableArrayList(ARG_LIST);
        } else list = new ArrayList<>();
        init(view);
        builder.setView(view);

        return builder.create();
    }

    /**
     * Callback that receives the finished table rows from taskParserDataXY.
     */
    static abstract class RunnableParserDataXY {
        protected abstract void run(List<List<String>> listDataXY);
    }
}
