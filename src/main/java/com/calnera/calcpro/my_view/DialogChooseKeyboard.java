/*
 * Dialog for picking one of four keyboard layouts, saved as index 0 to 3 under the "type_keyboard"
 * preference. The saved index is read when the fragment is constructed, and every preview image
 * and check icon changes only the pending choice. OK writes that choice and calls the registered
 * NotifiChangKeyBoard only when it differs from the saved one. Preview images come from the local
 * image database when cached, otherwise from the network.
 */
package com.calnera.calcpro.my_view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.calnera.calcpro.BitmapParser;
import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.csdl.HistoryDB;
import com.calnera.calcpro.model.DbImage;
import com.calnera.calcpro.preferen.PreferenceApp;
import com.calnera.calcpro.task.MainExecutor;
import com.calnera.calcpro.task.TaskGetOneImage;
import com.calnera.calcpro.url_app.URL;

public class DialogChooseKeyboard extends DialogFragment {
    private ImageView choose1, choose2, choose3, choose4;
    /**
     * Pending choice from 0 to 3, seeded from the saved preference and written back only by
     * clickOk.
     */
    private int typeChoose = 0;
    /**
     * True when newInstance got true; it makes the extra description text visible.
     */
    private boolean isFist = false;
    private NotifiChangKeyBoard notifiChangKeyBoard;

    public DialogChooseKeyboard() {
        typeChoose = PreferenceApp.getInstance().getInteger("type_keyboard", 0);
    }

    /**
     * The flag goes into the arguments as 1 or 0 so it survives fragment recreation, where only
     * the no-argument constructor runs.
     */
    public static DialogChooseKeyboard newInstance(boolean fist) {
        DialogChooseKeyboard fragment = new DialogChooseKeyboard();
        Bundle args = new Bundle();
        args.putInt("param_key", fist ? 1 : 0);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        if (getArguments() != null) {
            int i = getArguments().getInt("param_key");
            isFist = i == 1;
        }

        Activity activity = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.UserDialog);
        if (activity != null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            View rootView = inflater.inflate(R.layout.layout_choose_keyboard, null);

            TextView tvDesChoose = rootView.findViewById(R.id.tv_des_choose);
            if (isFist) {
                tvDesChoose.setVisibility(View.VISIBLE);
            } else {
                tvDesChoose.setVisibility(View.GONE);
            }

            choose1 = rootView.findViewById(R.id.img_choose1);
            choose2 = rootView.findViewById(R.id.img_choose2);
            choose3 = rootView.findViewById(R.id.img_choose3);
            choose4 = rootView.findViewById(R.id.img_choose4);

            ImageView imgTypeKeyboard1 = rootView.findViewById(R.id.img_type_keyboard1);
            ImageView imgTypeKeyboard2 = rootView.findViewById(R.id.img_type_keyboard2);
            ImageView imgTypeKeyboard3 = rootView.findViewById(R.id.img_type_keyboard3);
            ImageView imgTypeKeyboard4 = rootView.findViewById(R.id.img_type_keyboard4);

            // A preview image and its check icon select the same index, so tapping either marks
            // that layout.
            imgTypeKeyboard1.setOnClickListener(v -> clickChooseKey(0));

            imgTypeKeyboard2.setOnClickListener(v -> clickChooseKey(1));

            imgTypeKeyboard3.setOnClickListener(v -> clickChooseKey(2));

            imgTypeKeyboard4.setOnClickListener(v -> clickChooseKey(3));

            choose1.setOnClickListener(v -> clickChooseKey(0));

            choose2.setOnClickListener(v -> clickChooseKey(1));

            choose3.setOnClickListener(v -> clickChooseKey(2));

            choose4.setOnClickListener(v -> clickChooseKey(3));

            loadImgToView(imgTypeKeyboard1, "chosse_570.png");
            loadImgToView(imgTypeKeyboard2, "chosse_custom.png");
            loadImgToView(imgTypeKeyboard3, "chosse_991.png");
            loadImgToView(imgTypeKeyboard4, "chosse_36x.png");

            // Draws the initial check marks from the saved value before any tap.
            updateChoose();

            rootView.findViewById(R.id.btn_cancel).setOnClickListener(v -> cancelDialog());
            rootView.findViewById(R.id.btn_ok).setOnClickListener(v -> clickOk());

            builder.setView(rootView);
        }
        return builder.create();
    }

    /**
     * Picking the layout that is already saved just closes the dialog, so nothing is written and
     * the listener is not called.
     */
    private void clickOk() {
        int i = PreferenceApp.getInstance().getInteger("type_keyboard", 0);
        if (typeChoose == i) {
            cancelDialog();
            return;
        }

        //luu
        PreferenceApp.getInstance().putValue("type_keyboard", typeChoose);
        if (notifiChangKeyBoard != null) {
            notifiChangKeyBoard.changeKeyboard();
        }
        cancelDialog();
    }

    private void clickChooseKey(int index) {
        typeChoose = index;
        updateChoose();
    }

    /**
     * Exactly one icon is filled when typeChoose is 0 to 3; any other saved value leaves all four
     * gray.
     */
    private void updateChoose() {
        choose1.setImageResource(typeChoose == 0 ? R.drawable.ic_check_circle : R.drawable.ic_check_circle_gray);
        choose2.setImageResource(typeChoose == 1 ? R.drawable.ic_check_circle : R.drawable.ic_check_circle_gray);
        choose3.setImageResource(typeChoose == 2 ? R.drawable.ic_check_circle : R.drawable.ic_check_circle_gray);
        choose4.setImageResource(typeChoose == 3 ? R.drawable.ic_check_circle :  R.drawable.ic_check_circle_gray );
    }

    /**
     * Cancels through the Dialog; if none exists, nothing happens.
     */
    private void cancelDialog() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.cancel();
        }
    }

    /**
     * Uses the cached bytes when HistoryDB has the image. Otherwise, when online, it shows the
     * image from its URL and queues TaskGetOneImage on MainExecutor with the same name and URL;
     * offline it shows the error drawable.
     */
    private void loadImgToView(ImageView view, String name) {
        DbImage dbImage = HistoryDB.getInstances().getImage(name);

        if (dbImage == null) {
            if (Utils.isNetworkConnected()) {
                String url = URL.urlImage(name);
                Utils.loadImageToView(view, url);
                MainExecutor.getInstance().execute(new TaskGetOneImage(name, url));
            } else {
                view.setImageResource(R.drawable.error);
            }
        } else {
            byte[] data = dbImage.getImage();
            Bitmap bitmap = BitmapParser.getImage(data);
            view.setImageBitmap(bitmap);
        }
    }

    public void setNotifiChangKeyBoard(NotifiChangKeyBoard notifiChangKeyBoard) {
        this.notifiChangKeyBoard = notifiChangKeyBoard;
    }

    /**
     * Called only after a new keyboard index has been saved.
     */
    public interface NotifiChangKeyBoard {
        void changeKeyboard();
    }
}
