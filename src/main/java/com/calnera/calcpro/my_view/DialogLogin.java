/*
 * Shows a sign-in dialog that checks the name and password fields and posts the name and an MD5
 * hash of the password to the login URL through a shared Volley queue. On success it stores the
 * returned token and profile in the Account singleton. The click handler built in onCreateDialog
 * calls login, whose response and error callbacks end in loginDone, loginError or an inline error
 * message. The views found in onCreateDialog are kept in fields for those callbacks, so login only
 * runs once the dialog's view exists. An optional NoticeDialogListener hears about success,
 * failure and the register button.
 */
package com.calnera.calcpro.my_view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.UtilsNew;
import com.calnera.calcpro.report.ReportModel;
import com.calnera.calcpro.report.SendReport;
import com.calnera.calcpro.singleton.RequestQueueVolley;
import com.calnera.calcpro.url_app.URL;
import com.calnera.calcpro.user.Account;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DialogLogin extends DialogFragment {
    /**
     * Optional: every callback checks it for null, so the dialog works without one. To receive
     * events it must be set through setNoticeDialogListener before the user acts.
     */
    private NoticeDialogListener noticeDialogListener;
    private TextView tvError;
    private RelativeLayout progressLogin;
    /**
     * Holds the name from the latest login call, which the success callback writes into Account.
     */
    private String userNameCache;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.UserDialog);
        // The form is only inflated when the fragment is attached to an activity; otherwise the
        // builder is created with no view.
        if (activity != null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            @SuppressLint("InflateParams")
            View view = inflater.inflate(R.layout.dialog_sigin, null);

            LinearLayout layoutUserName = view.findViewById(R.id.layout_login_username);
            LinearLayout layoutPass = view.findViewById(R.id.layout_login_password);
            EditText edtUserName = view.findViewById(R.id.edt_login_username);
            EditText edtPassword = view.findViewById(R.id.edt_login_password);
            tvError = view.findViewById(R.id.tv_error_login);
            tvError.setText(Utils.getText("error_name_login", "Name or password is error"));
            progressLogin = view.findViewById(R.id.progress_login);

            view.findViewById(R.id.btn_login_login).setOnClickListener(v -> {
                String userName = edtUserName.getText().toString();
                String pass = edtPassword.getText().toString();
                boolean ok = true;

                // A true result from passIsInvalid is treated as acceptable input and gets a grey
                // border, while false turns the field red and blocks login. The password is
                // checked before the user name, so when both fail, focus ends on the user name
                // field.
                if (UtilsNew.passIsInvalid(pass)) {
                    layoutPass.setBackgroundResource(R.drawable.bg_edt_xam);
                } else {
                    ok = false;
                    edtPassword.requestFocus();
                    layoutPass.setBackgroundResource(R.drawable.bg_edt_red);
                }

                if (UtilsNew.passIsInvalid(userName)) {
                    layoutUserName.setBackgroundResource(R.drawable.bg_edt_xam);
                } else {
                    edtUserName.requestFocus();
                    ok = false;
                    layoutUserName.setBackgroundResource(R.drawable.bg_edt_red);
                }

                if (ok) {
                    // Sends the MD5 of the password, not the typed text.
                    login(userName, Utils.md5(pass));
                }else{
                    Toast.makeText(getActivity(),Utils.getText("invalid_username", "Invalid Username or Password. Only letters and numbers are allowed"),Toast.LENGTH_LONG).show();
                }
            });

            view.findViewById(R.id.btn_login_cancel).setOnClickListener(v -> cancelDialog());

            // Notifies the listener first, then closes the dialog whether or not a listener is
            // set.
            view.findViewById(R.id.btn_login_register).setOnClickListener(v ->{
                if (noticeDialogListener != null){
                    noticeDialogListener.onDialogClickRegister();
                }
                cancelDialog();
            });

            builder.setView(view);

        }
        return builder.create();
    }

    /**
     * getDialog can return null when no dialog is showing, so cancel is only called when one
     * exists.
     */
    private void cancelDialog(){
        Dialog dialog = getDialog();
        if (dialog != null){
            dialog.cancel();
        }
    }

    private void login(String userName, String pass){
        userNameCache = userName;

        showWating();
        StringRequest request = new StringRequest(Request.Method.POST, URL.urlLogin(), response -> {
            try {
                JSONObject object = new JSONObject(response);
                int status = object.getInt("status");

                // Every response with a parseable status is reported under code 5001 before
                // branching. A missing status key throws first and ends in loginError.
                SendReport.getInstance().postData(new ReportModel("5001", "Login: "+status));

                // 1000 is the only success status. Any other status leaves the dialog open and
                // shows the error text.
                if (status == 1000){
                    String data = object.getString("data");
                    JSONObject objectData = new JSONObject(data);

                    String lastName = objectData.getString("last_name");
                    String firstName = objectData.getString("first_name");
                    String email = "";
                    // A missing email key makes getString throw. The catch swallows it, and the
                    // empty default is stored instead.
                    try {
                        email = objectData.getString("email");
                    } catch (Exception e) {
                        // email is optional
                    }
                    String token = objectData.getString("token");
                    Account.getInstance().setToken(token)
                            .setLogin(true)
                            .setUserName(userNameCache)
                            .setFirstName(firstName)
                            .setLastName(lastName)
                            .setEmail(email);
                    loginDone();
                }else{
                    showErrorLogin();
                }
            } catch (JSONException e) {
                Utils.LOG_ERROR("Error json: "+e.getMessage());
                e.printStackTrace();
                loginError();
            }
            // On success this runs after loginDone has already cancelled the dialog, so it only
            // hides the progress view.
            hideWating();
        },error ->{
            hideWating();
            Utils.LOG_ERROR("Error volley: "+error.getMessage());
            loginError();
        }){
            @Override
            protected Map<String, String> getParams() {
                // Volley sends these as form fields in the POST body. The password here is the
                // hashed value given to login.
                Map<String, String> params = new HashMap<>();

                params.put("user_name", userName);
                params.put("password", pass);

                return params;
            }
        };
        RequestQueueVolley.getInstance(getContext()).addToRequestQueue(request);
    }

    private void loginDone() {
        if (noticeDialogListener != null){
            // The listener hears about success before the dialog is cancelled.
            noticeDialogListener.onDialogLoginSuccess();
        }
        cancelDialog();
    }

    private void loginError(){
        if (noticeDialogListener != null){
            noticeDialogListener.onDialogLoginError();
        }
        cancelDialog();
    }

    private void showErrorLogin() {
        // Nothing in this class hides the message again, so it stays visible through later
        // attempts.
        tvError.setVisibility(View.VISIBLE);
    }

    private void hideWating() {
        progressLogin.setVisibility(View.GONE);
    }

    private void showWating() {
        progressLogin.setVisibility(View.VISIBLE);
    }

    public void setNoticeDialogListener(NoticeDialogListener noticeDialogListener) {
        this.noticeDialogListener = noticeDialogListener;
    }

    public interface NoticeDialogListener {
        void onDialogLoginSuccess();
        void onDialogLoginError();
        void onDialogClickRegister();
    }
}
