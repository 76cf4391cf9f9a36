package com.calnera.calcpro.my_view;

import android.app.Activity;

import com.calnera.calcpro.R;

/**
 * Static helper that tells the user an online action needs a network connection.
 */
public class DialogErrorNetwork {

    /**
     * Does nothing for a null activity (a fragment that is no longer attached).
     */
    public static void show(Activity activity) {
        if (activity == null) return;
        MyDialog myDialog = new MyDialog(activity);
        myDialog.setMessage(R.string.check_internet);
        myDialog.setBtn1(R.string.ok);
        myDialog.setClickAction(new MyDialog.ClickActionMyDialog() {
            @Override
            public void clickBtn1() {
                myDialog.dismiss();
            }

            @Override
            public void clickBtn2() {
                myDialog.dismiss();
            }

            @Override
            public void clickBtn3() {
                myDialog.dismiss();
            }
        });
        myDialog.show();
    }
}
