/*
 * Lets the user adjust a text size offset with minus and plus buttons or a seek bar, and previews
 * the result live on a math drawing view. The offset bienDo counts steps of three: the constructor
 * reads it from Utils4, and each change writes bienDo * 3 back to Utils4 and to the preferences
 * before redrawing the preview. The buttons keep it within -5..5, and the seek bar progress
 * follows it as bienDo + 5.
 */
package com.calnera.calcpro.my_view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.calnera.calcpro.MainApplication;
import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.grapfic.DrawMath;
import com.calnera.calcpro.grapfic.MyMath;
import com.calnera.calcpro.grapfic.Perspective2;
import com.calnera.calcpro.preferen.PreferenceApp;

public class DialogSettingSize extends DialogFragment {

    private int bienDo = 0;
    private DrawMath drawMath;
    private Perspective2 mPerspective;
    private MyMath myMath;
    private SeekBar seekBar;

    public DialogSettingSize() {
        // Integer division: a stored 7 becomes 2 here and is written back as 6 on the next change.
        bienDo = Utils4.getBiendotextsize() / 3;
    }

    private void cancelDialog() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.cancel();
        }
    }

    /**
     * setProgress fires the seek bar listener when the value changes, which recomputes the same
     * bienDo from the progress and runs updateMau a second time; for example, bienDo 2 plus 1
     * gives 3 and progress 8.
     */
    private void clickChange(int du) {
        bienDo += du;
        updateMau();
        seekBar.setProgress(bienDo + 5);
    }

    private void clickOk() {
        cancelDialog();
    }

    private void initDrawMath(View view) {
        FragmentActivity activity = getActivity();
        // An unattached View carrying a fixed tag string is handed to DrawMath; it is never added
        // to the layout.
        View v = new View(activity);
        v.setTag("\u225a2+35\u2ab136\u2ab52\u2ab6\u2ab2_85\u225c");
        drawMath = new DrawMath(v);
        myMath = view.findViewById(R.id.draw_calculation_main);
        myMath.setDrawMath(drawMath);
        mPerspective = new Perspective2(myMath.getHolder());
        drawMath.setPerspective(mPerspective);
        drawMath.setColorOfText(MainApplication.getInstance().getContext()
                .getResources().getColor(R.color.theme7_text_calculation));
    }

    /**
     * Persists on every step, so the latest value is kept however the dialog is closed; invalidate
     * redraws the preview at the new size.
     */
    private void updateMau() {
        Utils4.setBiendotextsize(bienDo * 3);
        PreferenceApp.getInstance().putValue("biendotextsize", bienDo * 3);
        myMath.invalidate();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.UserDialog);
        if (activity != null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            View view = inflater.inflate(R.layout.layout_setting_size, null);

            initDrawMath(view);
            // Seek bar progress is bienDo shifted by 5
            seekBar = view.findViewById(R.id.seekBar1);
            // Set before the listener is attached below, so this first value does not write to the
            // preferences.
            seekBar.setProgress(bienDo + 5);
            view.findViewById(R.id.btn_tru).setOnClickListener(view1 -> {
                // The lower bound -5 matches seek bar progress 0, and the upper bound 5 in the
                // plus handler matches progress 10.
                if (bienDo > -5) {
                    clickChange(-1);
                }
            });

            view.findViewById(R.id.btn_cong).setOnClickListener(view1 -> {
                if (bienDo < 5) {
                    clickChange(1);
                }
            });
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Progress 3, for example, gives bienDo -2, stored as -6.
                    bienDo = progress - 5;
                    updateMau();
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            // clickOk only cancels, since each change has already been saved.
            view.findViewById(R.id.btn_ok).setOnClickListener(view1 -> clickOk());
            builder.setView(view);
        }
        return builder.create();
    }
}
