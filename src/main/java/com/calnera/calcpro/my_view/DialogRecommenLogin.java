/*
 * Shows a prompt to log in or register and forwards the choice to an optional listener. Each
 * button calls its listener method when one is given, then dismisses; a null listener only
 * dismisses.
 */
package com.calnera.calcpro.my_view;

import android.app.Activity;

import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;

public class DialogRecommenLogin {

    public static void show(Activity activity, NoticeDialogRecommanListener noticeDialog) {
        MyDialog myDialog = new MyDialog(activity);
        myDialog.setTitle(R.string.share);
        myDialog.setMessage(Utils.getText("recomman_login", "You are not logged in, please login to use"));
        myDialog.setBtn1(R.string.login);
        myDialog.setBtn2(R.string.register);
        myDialog.setClickAction(new MyDialog.ClickActionMyDialog() {
            @Override
            public void clickBtn1() {
                if (noticeDialog != null) {
                    noticeDialog.onClickSigin();
                }
                myDialog.dismiss();
            }

            @Override
            public void clickBtn2() {
                if (noticeDialog != null) {
                    noticeDialog.onClickRegister();
                }
                myDialog.dismiss();
            }

            // No third button label is set here; this callback only dismisses.
            @Override
            public void clickBtn3() {
                myDialog.dismiss();
            }
        });
        myDialog.show();
    }

    /**
     * Callbacks for the login and register buttons, each called before the dialog is dismissed.
     */
    public interface NoticeDialogRecommanListener {
        void onClickSigin();
        void onClickRegister();
    }
}
