/*
 * Dialog for editing the account's first name, last name and email, with the fields prefilled from
 * Account. The update button requires a network connection and non-empty first and last names. It
 * then updates Account, notifies the listener, posts the values to the server with Volley and
 * closes. The email is sent as typed, without checks.
 */
package com.calnera.calcpro.my_view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.singleton.RequestQueueVolley;
import com.calnera.calcpro.url_app.URL;
import com.calnera.calcpro.user.Account;

import java.util.HashMap;
import java.util.Map;

public class DialogEditInfo extends DialogFragment {
    private NoticeUpdateInfoListener noticeUpdateInfoListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Activity activity = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.UserDialog);
        if (activity != null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            View rootView = inflater.inflate(R.layout.dialog_edit_info, null);

            EditText first_name = rootView.findViewById(R.id.update_first_name);
            EditText last_name = rootView.findViewById(R.id.update_late_name);
            EditText email = rootView.findViewById(R.id.email_update);

            first_name.setText(Account.getInstance().getFirstName());
            last_name.setText(Account.getInstance().getLastName());
            email.setText(Account.getInstance().getEmail());


            // Offline, nothing is validated or sent; the network error dialog is shown and this
            // dialog stays open.
            rootView.findViewById(R.id.btn_update_info).setOnClickListener(v -> {
                if (Utils.isNetworkConnected()){
                    String firstName = first_name.getText().toString();
                    String lastName = last_name.getText().toString();
                    String mail = email.getText().toString();
                    // Stays true only if both names are filled; both fields are checked in one
                    // pass so each gets its red or gray background, and the last empty one keeps
                    // focus.
                    boolean isFist = true;

                    if (firstName.isEmpty()) {
                        isFist = false;
                        first_name.requestFocus();
                        first_name.setBackgroundResource(R.drawable.bg_edt_red);
                    } else {
                        first_name.setBackgroundResource(R.drawable.bg_edt_xam);
                    }

                    if (lastName.isEmpty()) {
                        isFist = false;
                        last_name.requestFocus();
                        last_name.setBackgroundResource(R.drawable.bg_edt_red);
                    } else {
                        last_name.setBackgroundResource(R.drawable.bg_edt_xam);
                    }

                    // The local Account is updated only when a listener is set, but the server
                    // request below is sent either way.
                    if (isFist) {
                        if (noticeUpdateInfoListener != null) {
                            Account.getInstance().setFirstName(firstName)
                                    .setLastName(lastName)
                                    .setEmail(mail);
                            noticeUpdateInfoListener.onUpdateDone();
                        }

                        // Send the updated info to the server
                        updateInfo(firstName, lastName, mail);
                        // Closes at once without waiting for the server's answer.
                        cancelDialog();
                    }
                }else {
                    DialogErrorNetwork.show(activity);
                }
            });

            rootView.findViewById(R.id.btn_update_cancel).setOnClickListener(view -> {
                cancelDialog();
            });

            builder.setView(rootView);
        }
        return builder.create();
    }

    /**
     * Volley POST to URL.urlUpdateInfo with the account token as a Bearer header, and Volley
     * form-encodes getParams as the body. The response is ignored and errors are only logged, so
     * the local Account is not reverted when the request fails.
     */
    private void updateInfo(String firstName, String lastName, String mail) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                URL.urlUpdateInfo(), response -> {
        }, error -> {
            Utils.LOG_ERROR("Error volley: " + error.getMessage());
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                String token = "Bearer " + Account.getInstance().getToken();
                params.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                params.put("Authorization", token);
                return params;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("first_name", firstName);
                params.put("last_name", lastName);
                params.put("email", mail);
                return params;
            }
        };

        // getContext() is read here, before cancelDialog runs, while the fragment is still
        // attached.
        RequestQueueVolley.getInstance(getContext()).addToRequestQueue(stringRequest);
    }

    public void setNoticeUpdateInfoListener(NoticeUpdateInfoListener noticeUpdateInfoListener) {
        this.noticeUpdateInfoListener = noticeUpdateInfoListener;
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
     * Called after Account has taken the names and email from the dialog fields.
     */
    public interface NoticeUpdateInfoListener {
        void onUpdateDone();
    }
}
