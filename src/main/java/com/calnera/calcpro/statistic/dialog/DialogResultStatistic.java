/*
 * Shows a statistics result as a rendered math expression under a title. newInstance stores the
 * title resource and the result text in the arguments. processCreateView reads them, passes the
 * text through Utils.text and calls init. init connects a DrawAll renderer to the MyMathAll view
 * and gives it the text.
 */
package com.calnera.calcpro.statistic.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.UtilsDifferent;
import com.calnera.calcpro.grapfic.DrawAll;
import com.calnera.calcpro.grapfic.MyMathAll;
import com.calnera.calcpro.grapfic.Perspective2;
import com.calnera.calcpro.my_view.DialogBase;

public class DialogResultStatistic extends DialogBase {
    private static final String ARG_TITLE = "arg_title";
    private static final String ARG_RESULT = "arg_result";
    private String data;
    private int title;

    private void init(View view) {
        ((TextView) view.findViewById(R.id.title_dialog)).setText(title);
        MyMathAll myMath = view.findViewById(R.id.solutions_detail);
        // The renderer draws through the view's holder and paint, so it is built and attached
        // before any values are set.
        Perspective2 perspective = new Perspective2(myMath.getHolder());
        DrawAll drawAll = new DrawAll(myMath.getPaint());
        drawAll.setPerspective(perspective);
        drawAll.setTextSize(getResources().getDimensionPixelSize(R.dimen.dimen_14));
        myMath.setDrawMath(drawAll);
        drawAll.setValues(UtilsDifferent.reapleaseVietTat2(data), false);
        // Asks for a new layout so the view can measure itself again for the new content.
        myMath.requestLayout();
    }

    public static DialogResultStatistic newInstance(String data, int title) {
        DialogResultStatistic dialog = new DialogResultStatistic();
        Bundle args = new Bundle();
        args.putInt(ARG_TITLE, title);
        args.putString(ARG_RESULT, data);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected View getRootView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.dialog_result_atatistic, null, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Handles the window as the other dialogs do: clears the flags that block focus
                // and keeps the keyboard visible.
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        }
    }

    @Override
    protected void processCreateView(View view) {
        // Must run before init, which reads title and data; without arguments both keep their
        // default values.
        Bundle args = getArguments();
        if (args != null) {
            title = args.getInt(ARG_TITLE, 0);
            String data1 = args.getString(ARG_RESULT);
            data = Utils.text(data1, 1, 8);
        }
        init(view);
    }
}
