/*
 * An activity lets the user send a chat message along with their e-mail address. Both buttons
 * route through onClick. Sending first checks the network, then requires a non-empty e-mail. It
 * then posts a report with code "061", stores the "chat_new" preference as true, shows a toast and
 * closes. Without a network it shows a one-button notice instead, and the screen stays open.
 */
package com.calnera.calcpro.my_view;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.UtilsNew;
import com.calnera.calcpro.preferen.PreferenceApp;
import com.calnera.calcpro.report.ReportModel;
import com.calnera.calcpro.report.SendReport;
import com.calnera.calcpro.view.MyText;

public class ChatDialog extends AppCompatActivity implements View.OnClickListener {
    public EditText massageInput, emailInput;
    public MyText errorText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_dialog);
        // Touching outside the window does not close it, so only the cancel and send paths end the
        // activity.
        setFinishOnTouchOutside(false);
        findViewById(R.id.btn_chat_cancel).setOnClickListener(this);
        findViewById(R.id.btn_chat_send).setOnClickListener(this);
        // The fields are looked up after setContentView, because findViewById needs the inflated
        // layout.
        initViews();
    }

    public final void initViews() {
        massageInput = findViewById(R.id.chat_edt_massage);
        emailInput = findViewById(R.id.chat_edt_email);
        errorText = findViewById(R.id.chat_tv_error_email);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_chat_send:
                sendMessage();
                break;
            case R.id.btn_chat_cancel:
                finish();
        }
    }

    public final void sendMessage() {
        boolean pass = Utils.isNetworkConnected();
        if (pass) {
            String email = emailInput.getText().toString();
            String massage = massageInput.getText().toString();
            // Only the e-mail is checked, so an empty message is still sent.
            boolean empty = UtilsNew.isEmpty(email);
                if (empty) {
                    // The sender's e-mail is required
                    errorText.setVisibility(View.VISIBLE);
                }else{
                    SendReport.getInstance().postData(new ReportModel("061", "Chat: From: " + email + " - Content: " + massage));
                    PreferenceApp.getInstance().putValue("chat_new", true);
                    // The toast and finish do not depend on any result from postData.
                    Toast.makeText(this, getString(R.string.sent_successfully), Toast.LENGTH_SHORT).show();
                    finish();
                }
        } else {
            showNoInternetDialog();
        }
    }

    public final void showNoInternetDialog() {
        MyDialog dialog = new MyDialog(this);
        dialog.setMessage(R.string.check_internet);
        dialog.setBtn1(R.string.ok);
        // Only the first button is configured, so only clickBtn1 does anything. It dismisses the
        // notice and leaves the chat screen open for another try.
        dialog.setClickAction(new MyDialog.ClickActionMyDialog() {
            @Override
            public void clickBtn1() {
                dialog.dismiss();
            }

            @Override
            public void clickBtn2() {
            }

            @Override
            public void clickBtn3() {
            }
        });
        dialog.show();
    }
}
