/*
 * Builds an AlertDialog holding a user-name field; the share button checks the name, loads the
 * history row and POSTs it as form fields through the app's Volley queue, with a bearer token from
 * Account. The reply's status decides the outcome: 1000 shows a toast and closes, while any other
 * status, unreadable JSON or a network error shows a message in tvError. tvError and progressShare
 * are found in onCreateDialog and then used by the callbacks, so they must be set before share
 * runs.
 */
package com.calnera.calcpro.my_view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.UtilsNew;
import com.calnera.calcpro.csdl.HistoryDB;
import com.calnera.calcpro.model.History_Model;
import com.calnera.calcpro.singleton.RequestQueueVolley;
import com.calnera.calcpro.url_app.URL;
import com.calnera.calcpro.user.Account;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shares one history entry with another user, named by user name. The entry is sent with its
 * time as time_id, the id that FragListShare later shows and deletes it by.
 */
public class DialogInputShare extends DialogFragment {
    private static final String KEY_ID_HIS = "id_his";

    /**
     * Found in onCreateDialog; the share callbacks also take their context from it for toasts and
     * strings.
     */
    private TextView tvError;
    private RelativeLayout progressShare;

    public static DialogInputShare newInstance(int idHis) {
        DialogInputShare dialog = new DialogInputShare();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_ID_HIS, idHis);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.UserDialog);
        // Without an activity no view is inflated, so the dialog has no fields and no buttons.
        if (activity != null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            View view = inflater.inflate(R.layout.dialog_input_share, null);

            EditText edtUserName = view.findViewById(R.id.edt_username_share_with);
            tvError = view.findViewById(R.id.tv_error_share);
            progressShare = view.findViewById(R.id.progress_share);

            view.findViewById(R.id.btn_dialog_share).setOnClickListener(v -> {
                String userName = edtUserName.getText().toString();
                // Sharing starts only when passIsInvalid returns true; otherwise the field takes
                // focus and the invalid_username message is shown as a toast.
                if (UtilsNew.passIsInvalid(userName)) {
                    share(userName);
                } else {
                    edtUserName.requestFocus();
                    Toast.makeText(getActivity(), Utils.getText("invalid_username", "Invalid Username or Password. Only letters and numbers are allowed"), Toast.LENGTH_LONG).show();
                }
            });

            view.findViewById(R.id.btn_share_cancel).setOnClickListener(v -> cancelDialog());

            builder.setView(view);
        }
        return builder.create();
    }

    /**
     * getDialog can be null once the dialog is gone, so a late reply does not try to cancel a
     * missing dialog.
     */
    private void cancelDialog() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.cancel();
        }
    }

    private void share(String userName) {
        // Missing arguments fall back to id 0; a row that is not found closes the dialog and no
        // request is sent.
        int idHis = getArguments() != null ? getArguments().getInt(KEY_ID_HIS) : 0;
        History_Model his = HistoryDB.getInstances().getHistoryById(idHis);
        if (his == null) {
            cancelDialog();
            return;
        }

        // Hides any earlier error and shows the progress overlay until one of the callbacks hides
        // it.
        showWating();
        StringRequest request = new StringRequest(Request.Method.POST, URL.urlShare(), response -> {
            hideWating();
            try {
                JSONObject object = new JSONObject(response);
                // Only status 1000 counts as success, and only then do the toast and the close
                // happen.
                if (object.getInt("status") == 1000) {
                    Toast.makeText(tvError.getContext(), R.string.share, Toast.LENGTH_SHORT).show();
                    cancelDialog();
                } else {
                    // The server knows no user by that name.
                    showError(Utils.getText("error_username_share", "This username does not exist"));
                }
            } catch (JSONException e) {
                // A body that is not JSON, or has no int status, shows the same connection message
                // as a network error.
                Utils.LOG_ERROR("Error json: " + e.getMessage());
                showError(tvError.getContext().getString(R.string.check_internet));
            }
        }, error -> {
            hideWating();
            Utils.LOG_ERROR("Error volley: " + error.getMessage());
            showError(tvError.getContext().getString(R.string.check_internet));
        }) {
            @Override
            public Map<String, String> getHeaders() {
                // Volley asks for headers when it sends the request, so the token is read then,
                // not when share is called.
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                headers.put("Authorization", "Bearer " + Account.getInstance().getToken());
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The name is sent exactly as typed, without trimming.
                params.put("user_receiver", userName);
                params.put("id_calc", String.valueOf(his.id()));
                params.put("calculation", his.phepToan());
                params.put("result", his.ketQua());
                params.put("note", his.getNote());
                params.put("time_id", his.time());
                return params;
            }
        };
        // Returns at once; the dialog stays open until a callback closes it or shows an error.
        RequestQueueVolley.getInstance(getContext()).addToRequestQueue(request);
    }

    private void showError(String text) {
        tvError.setText(text);
        tvError.setVisibility(View.VISIBLE);
    }

    private void hideWating() {
        progressShare.setVisibility(View.GONE);
    }

    /**
     * Also hides a previous error, so a retry starts without the old message showing.
     */
    private void showWating() {
        tvError.setVisibility(View.GONE);
        progressShare.setVisibility(View.VISIBLE);
    }
}
