/*
 * Runs the app-rating prompt as a small state machine stored in PreferenceApp under its own keys,
 * status_rate and time_rate. showRate reads the saved status and then takes one of three paths: it
 * opens the first like-or-not dialog, re-checks a three-day wait, or finishes the activity at
 * once. Each dialog button saves a new status and may post a ReportModel through SendReport. Each
 * button chain ends by finishing mActivity, and the rate path opens the store first. The dialog
 * field holds whichever AlertDialog was built last, so its button listeners can dismiss it.
 */
package com.calnera.calcpro.rate;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.my_view.MyDialog;
import com.calnera.calcpro.preferen.PreferenceApp;
import com.calnera.calcpro.report.ReportModel;
import com.calnera.calcpro.report.SendReport;

public class AppRate {

    private final Activity mActivity;
    private AlertDialog dialog;

    /**
     * These three strings are the status values saved under key_save_status_rate, and showRate
     * compares against them. Changing one strands users who already hold the old value, and they
     * fall into the final else.
     */
    private final String click_rate = "click_rate";     // khi mà người dùng chọn rate app.
    private final String unlike = "unlike";             // khi mà người dùng chọn unlike app.
    private final String late = "late";                 // khi mà người dùng chọn lately later.

    private final String key_save_status_rate = "status_rate";
    private final String key_save_time_rate = "time_rate";

    public AppRate(Activity activity){
        this.mActivity = activity;
    }

    public void showRate(){
        // def is returned only when no status has been saved yet, which is the only path to the
        // first dialog. unlike, click_rate and any unknown value just finish the activity.
        String last_status = PreferenceApp.getInstance().getString(key_save_status_rate, "def");
        // khi chọn late thì sẽ 3 ngày sau show tiếp.
        if(last_status.equals("def")) showDoYouLike();
        else if(last_status.equals(unlike)) {
            exitApp();
        } else if(last_status.equals(late)) {
            late();
        } else if(last_status.equals(click_rate)) {
            exitApp();
        }
        else exitApp();
    }

    private void exitApp(){
        mActivity.finish();
    }

    private void showDoYouLike() {
        // The show time is saved before the dialog opens. The three-day wait in late() therefore
        // counts from this moment, even if the user later picks late in showDoYouRate, which does
        // not reset it.
        long currentTime = System.currentTimeMillis();
        PreferenceApp.getInstance().putValue(key_save_time_rate, currentTime);
        MyDialog myDialog = new MyDialog(mActivity);
        myDialog.setTitle(R.string.app_name);
        myDialog.setMessage(Utils.getText("rate_userfull_for_you", "Thanks you for installing Scientific Calculator.\nIs it useful for you?"));
        myDialog.setBtn1(R.string.ok_sure);
        myDialog.setBtn2(R.string.not_really);
        myDialog.setBtn3(R.string.cancel);
        myDialog.setClickAction(new MyDialog.ClickActionMyDialog() {
            @Override
            public void clickBtn1() {
                myDialog.dismiss();
                likeApp();
            }

            @Override
            public void clickBtn2() {
                myDialog.dismiss();
                // Saving unlike sends every later showRate call straight to exitApp. The user is
                // then asked for written feedback.
                saveStatus(unlike);
                // thống kê dislikeApp
                SendReport.getInstance().postData(new ReportModel("002","Dislike this app"));

                showReportProblem();
            }

            @Override
            public void clickBtn3() {
                myDialog.dismiss();
                // Cancel counts as late, so the prompt can return after three days.
                saveStatus(late);
                exitApp();
            }
        });

        myDialog.show();
    }

    private void likeApp(){
        // thống kê like app
        SendReport.getInstance().postData(new ReportModel("001","Like this app"));

        showDoYouRate();
    }

    private void showDoYouRate(){
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.UserDialog);
        LayoutInflater inflater = mActivity.getLayoutInflater();
        View view = inflater.inflate(R.layout.ly_do_you_rate, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(Utils.getText("rate_use_like", "We are happy to know that you found our app useful. Please rate us 5 stars on Google Play."));
        view.findViewById(R.id.btn_rate).setOnClickListener(v -> {
            // dialog is assigned only after the listeners are set, but they run on click, and by
            // then the field holds this dialog.
            if(dialog != null) dialog.dismiss();
            saveStatus(click_rate);
            rateApp();
        });

        view.findViewById(R.id.btn_late).setOnClickListener(v -> {
            if(dialog != null) dialog.dismiss();
            saveStatus(late);
            clickLate();
        });

        builder.setView(view);
        dialog = builder.create();
        dialog.show();
    }

    private void saveStatus(String status){
        PreferenceApp.getInstance().putValue(key_save_status_rate, status);
    }

    private void late(){
        // durtionMax is 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms, which fits in an int before
        // being widened to long. With no saved time the default is now, so the difference is 0 and
        // the activity exits.
        long currentTime = System.currentTimeMillis(), timeLate = PreferenceApp.getInstance().getLong(key_save_time_rate, currentTime), durtionMax = 3 * 24 * 60 * 60 * 1000; // 3 days
        if(currentTime - timeLate >= durtionMax){
            showRateAfter();
        } else {
            exitApp();
        }
    }

    private void showRateAfter(){
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.UserDialog);
        LayoutInflater inflater = mActivity.getLayoutInflater();
        View view = inflater.inflate(R.layout.ly_do_you_rate, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(Utils.getText("rate_after", "If you are satisfied with our calculator. Give us 5 stars to support us doing even better."));
        view.findViewById(R.id.btn_rate).setOnClickListener(v -> {
            if(dialog != null) dialog.dismiss();
            // click rate
            // save rate
            saveStatus(click_rate);
            rateApp();
        });

        view.findViewById(R.id.btn_late).setOnClickListener(v -> {
            if(dialog != null) dialog.dismiss();
            // clickLate.
            long timeLate = System.currentTimeMillis();
            PreferenceApp.getInstance().putValue(key_save_time_rate, timeLate);
            saveStatus(late);
            clickLate();
        });

        builder.setView(view);
        dialog = builder.create();
        dialog.show();
    }

    // khi mà chọn lately.
    private void clickLate(){
        // thống kê late time.
        SendReport.getInstance().postData(new ReportModel("006","User click late"));

        exitApp();
    }

    // khi người dùng chọn rate app trên store.
    private void rateApp(){
        SendReport.getInstance().postData(new ReportModel("005","User rate app"));

        // mở app store.
        viewStore(mActivity.getPackageName());
        // The activity finishes right after the store intent starts, whichever of the two URIs
        // opened.
        mActivity.finish();
    }

    private void showReportProblem(){
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.UserDialog);
        LayoutInflater inflater = mActivity.getLayoutInflater();
        View view = inflater.inflate(R.layout.rate_reponse, null);
        TextView tvContent = view.findViewById(R.id.tv_rate_use_dislike);
        tvContent.setText(Utils.getText("rate_use_dislike", "We are really sorry about this, please Tell us what we can do to help you have best experience when using this app?"));
        EditText edtResponse = view.findViewById(R.id.edt_reponse);
        view.findViewById(R.id.btn_send).setOnClickListener(v -> {
            if(dialog != null) dialog.dismiss();

            // report
            report(edtResponse.getText().toString());
        });

        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            if(dialog != null) dialog.dismiss();
            // exit app
            exitApp();
        });

        builder.setView(view);
        dialog = builder.create();
        dialog.show();
    }

    // khi người dùng report
    private void report(String message){
        // An empty message posts nothing and shows no toast. Text of only spaces is not empty and
        // is still sent. In every case the activity finishes.
        if(!message.isEmpty()){
            // gửi report.
            SendReport.getInstance().postData(new ReportModel("003", "Message from user: "  + message));
            Toast.makeText(mActivity, Utils.getText("rate_thank", "Thank for your feedback."), Toast.LENGTH_SHORT).show();
        }

        exitApp();
    }

    // mở ra app store để rate.
    private void viewStore(String p) {
        try {
            // Tries the market scheme first. If no activity handles it, the
            // ActivityNotFoundException leads to the https Play Store page instead, and a failure
            // there propagates to the caller.
            mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + p)));
        } catch (ActivityNotFoundException anfe) {
            mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + p)));
        }
    }

}
