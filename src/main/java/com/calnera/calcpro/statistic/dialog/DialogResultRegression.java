/*
 * Shows a list of regression results under a given title in a dialog. The list and the title
 * string resource come in through the constructor and are kept in final fields, not in the
 * arguments. onCreateDialog inflates the layout and calls init, which sets the title, sizes the
 * list view and binds AdapterResultStatistic. Each row can be long-pressed to copy its value.
 */
package com.calnera.calcpro.statistic.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils2;
import com.calnera.calcpro.statistic.adapter.AdapterResultStatistic;
import com.calnera.calcpro.statistic.model.ResultModel;
import com.calnera.calcpro.view.MyText2;

import java.util.List;

public class DialogResultRegression extends DialogFragment {
    private final List<ResultModel> list;
    private final int idTitle;

    public DialogResultRegression(List<ResultModel> list, int idTitle) {
        this.list = list;
        this.idTitle = idTitle;
    }

    /**
     * Used only when the system recreates the dialog; the results are not known then, so the
     * dialog closes itself.
     */
    public DialogResultRegression() {
        this.list = null;
        this.idTitle = 0;
    }

    /**
     * Uses cancel() instead of dismiss(), so a cancel listener on the dialog also runs.
     */
    private void cancelDialog() {
        Dialog dlg = getDialog();
        if (dlg != null) dlg.cancel();
    }

    private void init(View view) {
        ((MyText2) view.findViewById(R.id.title_result_regression)).setText(idTitle);
        @NonNull LinearLayout.LayoutParams layoutParams;
        // With up to ten results the list wraps its content; above that it is fixed at 70% of
        // Utils.height().
        if (list.size() <= 10) {
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        } else {
            int height = (int) (Utils.height() * 0.7);
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        }
        ListView lvResult = view.findViewById(R.id.lv_results_statistic);
        lvResult.setOnItemLongClickListener((parent, view1, position, id) -> {
            Object objTag = view1.getTag(R.id.id_send_object);
            if (objTag != null) {
                ResultModel resultModel = (ResultModel) objTag;
                Utils2.copy2(view1.getContext(), String.valueOf(resultModel.getValue()));
            }
            // Unlike the other dialogs, returning false does not mark the long-press as handled.
            return false;
        });
        lvResult.setLayoutParams(layoutParams);
        lvResult.setAdapter(new AdapterResultStatistic(getActivity(), list));
        view.findViewById(R.id.ic_close).setOnClickListener(v -> cancelDialog());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Activity context = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.UserDialog);
        // A recreated instance has no list, so the dialog dismisses itself and returns an empty
        // dialog, because onCreateDialog must return a non-null value.
        if (list == null) {
            dismiss();
        } else if (context != null) {
            // Skipped when the fragment has no activity, which leaves the dialog without content.
            View view = context.getLayoutInflater().inflate(R.layout.dialog_result_regression, null);
            init(view);
            builder.setView(view);
        }
        return builder.create();
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Clears the flags that block focus and asks the soft keyboard to stay visible.
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        }
    }
}
