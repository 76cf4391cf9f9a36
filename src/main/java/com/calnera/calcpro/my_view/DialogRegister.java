/*
 * Shows a sign-up form in a dialog, checks its five fields locally and, when they pass, posts the
 * names, user name and MD5-hashed password to the register endpoint with Volley. The click handler
 * built in onCreateDialog does the validation and calls register, which shows the progress
 * overlay, queues the request and parses the JSON reply. A reply with status 1000 fills the shared
 * Account singleton and reports success to the listener. Any other status shows the inline error
 * text and keeps the dialog open, while parse or network failures report an error and close it.
 */
package com.calnera.calcpro.my_view;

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
import com.calnera.calcpro.singleton.RequestQueueVolley;
import com.calnera.calcpro.url_app.URL;
import com.calnera.calcpro.user.Account;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DialogRegister extends DialogFragment {

    /**
     * Callbacks for the host screen; each one fires just before the dialog cancels itself.
     */
    public interface NoticeDialogListener {
        void onRegisterSuccess();

        void onRegisterError();
    }

    /**
     * Stays null unless setNoticeDialogListener is called, so every place that fires a callback
     * checks it first.
     */
    private NoticeDialogListener noticeDialogListener;

    /**
     * Both views are assigned only in onCreateDialog when an activity is attached; the show, hide
     * and error helpers assume that has happened.
     */
    private RelativeLayout progressRegister;
    private TextView tvError;

    /**
     * Keeps the user name of the latest request so the response callback can store it in Account;
     * a second submit before the reply overwrites it.
     */
    private String userNameCache;

    /**
     * cancel() runs any cancel listener before dismissing; it does nothing when no dialog has been
     * created yet.
     */
    private void cancelDialog() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.cancel();
        }
    }

    private void hideWating() {
        progressRegister.setVisibility(View.GONE);
    }

    /**
     * The password arrives already hashed by the caller. The request is a form-encoded POST whose
     * fields come from getParams below.
     */
    private void register(String first_name, String last_name, String user_name, String password) {
        showWating();
        userNameCache = user_name;
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                URL.urlRegister(),
                response -> {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // 1000 is the only status treated as success; any other value shows the
                        // user-name error and leaves the dialog open for another try.
                        if (jsonObject.getInt("status") == 1000) {
                            String data = jsonObject.getString("data");
                            JSONObject jsonData = new JSONObject(data);
                            String loadLastName = jsonData.getString("last_name");
                            String loadFirstName = jsonData.getString("first_name");
                            // The reply may lack email; it then stays empty instead of failing the
                            // whole parse, unlike the other keys, which throw JSONException when
                            // missing.
                            String loadEmail = "";
                            try {
                                loadEmail = jsonData.getString("email");
                            } catch (Exception ignored) {
                            }
                            String token = jsonData.getString("token");

                            // The setters chain on the Account instance; the user name comes from
                            // the cached request value, not from the reply.
                            Account.getInstance()
                                    .setToken(token)
                                    .setLogin(true)
                                    .setUserName(userNameCache)
                                    .setFirstName(loadFirstName)
                                    .setLastName(loadLastName)
                                    .setEmail(loadEmail);
                            registerDone();
                        } else {
                            showErrorLogin();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        registerError();
                    }
                    // Runs after both success and a non-1000 status; after registerDone the dialog
                    // is already cancelled, so this only resets the overlay.
                    hideWating();
                },
                error -> {
                    // Network or HTTP failures hide the overlay, log the Volley error, then report
                    // and close.
                    hideWating();
                    Utils.LOG_ERROR("Error volley: " + error);
                    registerError();
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("first_name", first_name);
                params.put("last_name", last_name);
                params.put("user_name", user_name);
                params.put("password", password);
                return params;
            }
        };
        // Uses the app-wide queue; the call returns at once and the callbacks above run later on
        // the main thread.
        RequestQueueVolley.getInstance(getContext()).addToRequestQueue(stringRequest);

    }

    private void registerDone() {
        if (noticeDialogListener != null) {
            noticeDialogListener.onRegisterSuccess();
        }
        cancelDialog();
    }

    /**
     * Both outcomes end by closing the dialog; only which callback fires differs.
     */
    private void registerError() {
        if (noticeDialogListener != null) {
            noticeDialogListener.onRegisterError();
        }
        cancelDialog();
    }

    /**
     * Only reveals the text set in onCreateDialog; nothing here hides it again, so it stays
     * visible on later attempts.
     */
    private void showErrorLogin() {
        tvError.setVisibility(View.VISIBLE);
    }

    private void showWating() {
        progressRegister.setVisibility(View.VISIBLE);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = getActivity();
        // The builder is created even without an activity, in which case the dialog has no content
        // view and no click handlers.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.UserDialog);
        if (activity != null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            View view = inflater.inflate(R.layout.dialog_register, null);
            tvError = view.findViewById(R.id.tv_error_register);
            tvError.setText(Utils.getText("error_username_register",
                    "Username already exists, please try again with another username!"));
            LinearLayout layoutUsername = view.findViewById(R.id.layout_register_username);
            LinearLayout layoutPassword = view.findViewById(R.id.layout_register_password);
            LinearLayout layoutPasswordReInput = view.findViewById(R.id.layout_register_re_password);

            EditText edt1 = view.findViewById(R.id.register_first_name);
            EditText edt2 = view.findViewById(R.id.register_late_name);
            EditText edUsername = view.findViewById(R.id.register_username);
            EditText edPass = view.findViewById(R.id.register_password);
            EditText edReInput = view.findViewById(R.id.register_re_password);

            progressRegister = view.findViewById(R.id.progress_register);
            view.findViewById(R.id.btn_register).setOnClickListener(view1 -> {
                String loadEdt1 = edt1.getText().toString();
                String loadEdt2 = edt2.getText().toString();
                String username = edUsername.getText().toString();
                String loadEdPass = edPass.getText().toString();
                String loadEdReInput = edReInput.getText().toString();
                // Each invalid field is marked red; the last failing field keeps the focus
                boolean hopLe = true;
                boolean showToast = false;

                // A field passes when UtilsNew.passIsInvalid returns true; passing fields get the
                // bg_edt_xam background back.
                if (UtilsNew.passIsInvalid(loadEdReInput)) {
                    layoutPasswordReInput.setBackgroundResource(R.drawable.bg_edt_xam);
                } else {
                    edReInput.requestFocus();
                    layoutPasswordReInput.setBackgroundResource(R.drawable.bg_edt_red);
                    hopLe = false;
                    showToast = true;
                }

                // The password must pass the same check and equal the re-entry; a mismatch alone
                // turns it red without a toast, because showToast only rises here when the
                // password itself fails.
                if (UtilsNew.passIsInvalid(loadEdPass) && loadEdReInput.equals(loadEdPass)) {
                    layoutPassword.setBackgroundResource(R.drawable.bg_edt_xam);
                } else {
                    edPass.requestFocus();
                    layoutPassword.setBackgroundResource(R.drawable.bg_edt_red);
                    hopLe = false;
                    showToast |= !UtilsNew.passIsInvalid(loadEdPass);
                }

                if (UtilsNew.passIsInvalid(username)) {
                    layoutUsername.setBackgroundResource(R.drawable.bg_edt_xam);
                } else {
                    edUsername.requestFocus();
                    layoutUsername.setBackgroundResource(R.drawable.bg_edt_red);
                    hopLe = false;
                    showToast = true;
                }

                // Name fields only need to be non-empty and never trigger the toast; their
                // background is set on the EditText itself rather than on a wrapper layout.
                if (loadEdt1.isEmpty()) {
                    edt1.requestFocus();
                    edt1.setBackgroundResource(R.drawable.bg_edt_red);
                    hopLe = false;
                } else {
                    edt1.setBackgroundResource(R.drawable.bg_edt_xam);
                }

                if (loadEdt2.isEmpty()) {
                    edt2.requestFocus();
                    edt2.setBackgroundResource(R.drawable.bg_edt_red);
                    hopLe = false;
                } else {
                    edt2.setBackgroundResource(R.drawable.bg_edt_xam);
                }

                if (showToast) {
                    Toast.makeText(getActivity(),
                            Utils.getText("invalid_username", "Invalid Username or Password. Only letters and numbers are allowed"),
                            Toast.LENGTH_LONG).show();
                }

                // The request goes out only when every check passed; the password is hashed with
                // Utils.md5 here, so register never receives the typed text.
                if (hopLe) {
                    register(loadEdt1, loadEdt2, username, Utils.md5(loadEdPass));
                }

            });
            // Closes without firing either listener callback.
            view.findViewById(R.id.btn_login_cancel).setOnClickListener(view1 -> cancelDialog());
            builder.setView(view);
        }
        return builder.create();
    }

    /**
     * Can be set any time before a result arrives, since the field is read only when the reply is
     * handled.
     */
    public void setNoticeDialogListener(NoticeDialogListener noticeDialogListener) {
        this.noticeDialogListener = noticeDialogListener;
    }
}
