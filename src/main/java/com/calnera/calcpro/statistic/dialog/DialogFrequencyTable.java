/*
 * Shows a prepared frequency table in a dialog. newInstance stores the ModelFrequencyTable list in
 * the arguments, and onCreateDialog reads it back and calls init. init sizes the list view, wires
 * long-press copying and the close icon, and binds the list directly to AdapterFrequencyTable2
 * with no background work.
 */
package com.calnera.calcpro.statistic.dialog;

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
import com.calnera.calcpro.statistic.adapter.AdapterFrequencyTable2;
import com.calnera.calcpro.statistic.model.ModelFrequencyTable;
import com.calnera.calcpro.statistic.model.ResultModel;

import java.util.ArrayList;
import java.util.List;

public class DialogFrequencyTable extends DialogFragment {
    private static final String ARG_LIST = "ARG_LIST";
    private List<ModelFrequencyTable> list;

    private void init(View view) {
        @NonNull LayoutParams layoutParams;
        // With up to ten entries the list wraps its content; above that it is fixed at 70% of
        // Utils.height().
        if (list.size() <= 10) {
            layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        } else {
            int height = (int) (Utils.height() * 0.7);
            layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        }
        ListView lvResult = view.findViewById(R.id.lv_frequency_table);
        lvResult.setLayoutParams(layoutParams);
        // Long-pressing a row copies the value of its tagged ResultModel; returning true consumes
        // the press.
        lvResult.setOnItemLongClickListener((parent, view1, position, id) -> {
            Object objTag = view1.getTag(R.id.id_send_object);
            if (objTag != null) {
                ResultModel resultModel = (ResultModel) objTag;
                Utils2.copy2(view1.getContext(), String.valueOf(resultModel.getValue()));
            }
            return true;
        });
        lvResult.setAdapter(new AdapterFrequencyTable2(requireContext(), list));
        view.findViewById(R.id.ic_close).setOnClickListener(v -> dismiss());
    }

    public static DialogFrequencyTable newInstance(List<ModelFrequencyTable> list) {
        DialogFrequencyTable dialog = new DialogFrequencyTable();
        Bundle args = new Bundle();
        // putParcelableArrayList needs an ArrayList, so the list is copied and its elements must
        // be Parcelable.
        args.putParcelableArrayList(ARG_LIST, new ArrayList<>(list));
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = requireActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.UserDialog);
        @SuppressLint("InflateParams")
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_frequency_table, null);

        // Must run before init, which reads list.size(); without arguments the table is empty.
        if (getArguments() != null) {
            list = getArguments().getParcelableArrayList(ARG_LIST);
        } else list = new ArrayList<>();

        init(view);
        builder.setView(view);

        return builder.create();
    }
}
