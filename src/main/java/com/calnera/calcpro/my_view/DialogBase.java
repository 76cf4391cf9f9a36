/*
 * Base dialog fragment: each subclass supplies the content view and fills it. onCreateDialog wraps
 * that view in an AlertDialog styled UserDialog and wires an optional ic_close image to dismiss.
 */
package com.calnera.calcpro.my_view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.calnera.calcpro.R;

public abstract class DialogBase extends DialogFragment {

    protected abstract void processCreateView(View view);

    protected abstract View getRootView(LayoutInflater layoutInflater);

    /**
     * A layout without ic_close simply gets no close action.
     */
    private void init(View rootView) {
        ImageView closeDialog = rootView.findViewById(R.id.ic_close);
        if (closeDialog != null) {
            closeDialog.setBackgroundResource(R.drawable.bg_selected_theme3);
            closeDialog.setOnClickListener(v -> dismiss());
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Activity activity = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.UserDialog);
        // Without an activity the dialog is built with no content view.
        if (activity != null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            View rootView = getRootView(inflater);
            init(rootView);
            // Runs after init, so a subclass can replace the close button's listener or
            // background.
            processCreateView(rootView);
            builder.setView(rootView);
        }
        return builder.create();
    }
}
