/*
 * Shows worked-solution images for an expression passed in the "DATA" intent extra. On start it
 * draws the expression, then, if the device is online, shows a spinner and makes two GET requests
 * one after the other: the body of the first is handed to the second request's success callback.
 * Both bodies and the raw expression then go to SolveEquationPlus on a background executor. Its
 * output is split on "⊻", and each usable name becomes a row whose image Glide loads from the
 * server. When offline, or when either request fails, the retry layout is shown instead.
 */
package com.calnera.calcpro.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.UtilsDifferent;
import com.calnera.calcpro.grapfic.DrawMathHis;
import com.calnera.calcpro.grapfic.MyMathHis;
import com.calnera.calcpro.search.SolveEquationPlus;
import com.calnera.calcpro.singleton.RequestQueueVolley;
import com.calnera.calcpro.url_app.URL;
import com.calnera.calcpro.task.ChildExecutor;

public class SolvePlusActivity extends BaseActivity{
    /**
     * Expression from the "DATA" extra. It stays null when the intent has no extras, and both the
     * drawing and the parse in taskGetDatas then receive null.
     */
    private String value;
    private RelativeLayout mLayoutWaiting;
    private LinearLayout layoutSolutions, layoutNotNetwork;
    private ViewGroup parentView;
    private TextView tvEmpty;
    @Override
    protected void afterOnCreate(Bundle savedInstancesState) {
        setContentView(R.layout.activity_solve_plus);
        Bundle extras = getIntent().getExtras();
        if (extras != null){
            value = extras.getString("DATA");
        }
        init();
    }

    private void init(){
        parentView = findViewById(R.id.parent_view);
        ImageView btnBack = findViewById(R.id.ac_back);
        btnBack.setOnClickListener(v-> super.onBackPressed());
        mLayoutWaiting = findViewById(R.id.progress_load_data);
        layoutSolutions = findViewById(R.id.layout_solutions);
        tvEmpty = findViewById(R.id.tv_empty);
        tvEmpty.setText(Utils.getText("solve_plus_empty",
                "Sorry, we couldn't find any data matching the expression you're looking for."));
        layoutNotNetwork = findViewById(R.id.layout_not_network);
        TextView tvNetwork = findViewById(R.id.error_network);
        tvNetwork.setText(Utils.getText("title_network_error",
                "Could not activate cellular data network"));
        TextView tvRetry = findViewById(R.id.btn_retry);
        // Retry hides the error layout first. If offline, it rechecks after 1000 ms, and that
        // check shows the layout again if there is still no connection.
        tvRetry.setOnClickListener(v->{
            runOnUiThread(()->{
                layoutNotNetwork.setVisibility(View.GONE);
                if (Utils.isNetworkConnected()) checkNetwork();
                else{
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(()->{
                        runOnUiThread(this::checkNetwork);
                    }, 1000);

                }
            });
        });

        // Only the drawn text goes through reapleaseVietTat2; the parser in taskGetDatas gets the
        // unmodified value.
        DrawMathHis drawMathHis = new DrawMathHis();
        drawMathHis.setTextSize(getResources().getDimensionPixelSize(R.dimen.dimen_14));
        drawMathHis.setColorOfText(Color.parseColor("#816B4B"));
        drawMathHis.setText(UtilsDifferent.reapleaseVietTat2(value));
        MyMathHis view = findViewById(R.id.math_equation);
        view.setDrawMath(drawMathHis);

        checkNetwork();

    }

    /**
     * Starts or restarts loading. It is called once from init and again from the retry button.
     */
    private void checkNetwork(){
        if (Utils.isNetworkConnected()){
            showWait();
            loadDataSolveLG();
        }
        else{
            showCheckNetwork();
        }
    }

    private void showCheckNetwork(){
        layoutNotNetwork.setVisibility(View.VISIBLE);
    }

    
    /**
     * First link of the chain. Neither URL carries the expression; on error it logs, hides the
     * spinner and shows the retry layout, so the second request is never sent.
     */
    private void loadDataSolveLG(){
        String url = URL.server + "/solve_luonggiac.php";
        StringRequest stringRequest = new StringRequest(
                Request.Method.GET,
                url,
                response->{
                    try{
                        // This response body is kept only as a parameter and reaches the parser
                        // together with the second response.
                        loadDataSolvePT(response);
                    }catch (Exception ignored){}
                },
                error -> {
                    Utils.LOG_ERROR("data: error language" + error.getMessage());
                    hideWaiting();
                    showCheckNetwork();
                    return;
                }
        ){};

        // Volley delivers both callbacks on the main thread.
        RequestQueueVolley.getInstance(this).addToRequestQueue(stringRequest);
    }

    /**
     * Second link. On success, both bodies go to loadData, which moves the parsing off the main
     * thread.
     */
    private void loadDataSolvePT(String ValueLG){
        String url = URL.server + "/solve_equation.php";
        StringRequest stringRequest = new StringRequest(
                Request.Method.GET,
                url,
                response->{
                    try{
                        loadData(ValueLG, response);
                    }catch (Exception ignored){}
                },
                error -> {
                    Utils.LOG_ERROR("data: error language" + error.getMessage());
                    hideWaiting();
                    showCheckNetwork();
                    return;
                }
        ){};

        RequestQueueVolley.getInstance(this).addToRequestQueue(stringRequest);
    }


    /**
     * Called from the executor thread, hence runOnUiThread. Old rows are cleared so a retry does
     * not duplicate them. Only entries longer than one character count: splitting "a⊻⊻bc" gives
     * ["a","","bc"], so only "bc" is added, number is 1, and the empty message is hidden.
     */
    private void showDataAndAds(String[] data){
        runOnUiThread(()->{
            layoutSolutions.removeAllViews();
            hideWaiting();
            int number = 0;
            for (String link : data) {
                if (!link.isEmpty() && link.length() > 1) {
                    number++;
                    addImage(link);
                }
            }
            if (number <= 0) tvEmpty.setVisibility(View.VISIBLE);
            else tvEmpty.setVisibility(View.GONE);
        });

    }

    private String getUrlImageFormulas(String link){
        return URL.server + "/solve_plus/" + link + ".png";
    }

    /**
     * Posting to the UI thread lets this and hideWaiting be called from any thread.
     */
    private void showWait(){
        runOnUiThread(()->{
            mLayoutWaiting.setVisibility(View.VISIBLE);
        });
    }

    private void hideWaiting(){
        runOnUiThread(()->{
            mLayoutWaiting.setVisibility(View.GONE);
        });
    }

    /**
     * Loading is asynchronous, so rows appear before their images; a failed load shows
     * R.drawable.error.
     */
    private void loadImageToView(ImageView view, String link){
        Glide.with(this)
                .load(link)
                .error(R.drawable.error)
                .into(view);
    }

    private void addImage(String link){
        // parentView only supplies layout params (attach is false); the row is attached to
        // layoutSolutions on the next line.
        View itemView = LayoutInflater.from(this)
                .inflate(R.layout.layout_item_solve_plus, parentView, false);
        ImageView imageView = itemView.findViewById(R.id.item_solve);
        layoutSolutions.addView(itemView);
        loadImageToView(imageView, getUrlImageFormulas(link));
    }

    abstract static class RunnableWithResult {
        protected abstract void run(String[] data);
    }

    /**
     * The parse runs on ChildExecutor, and handler.run is invoked on that worker thread, not the
     * main one. String.split drops trailing empty pieces, so "a⊻b⊻" yields two entries.
     */
    private void taskGetDatas(String value,
                                String valueLG, String valuePT,
                              RunnableWithResult handler) {
        ChildExecutor.getInstance()
                .execute(() -> {
                    SolveEquationPlus solveEquation = new SolveEquationPlus(valueLG, valuePT);
                    String formulasAll = solveEquation.parserEquation(value);
                    String[] formulas = formulasAll.split("⊻");
                    handler.run(formulas);
                    return null;
                });

    }
    private void loadData(String valueLG, String valuePT){
        taskGetDatas(value, valueLG, valuePT, new RunnableWithResult() {
            @Override
            protected void run(String[] data) {
                loadDataDone(data);
            }
        });
    }

    private void loadDataDone(String[] data){
        showDataAndAds(data);
    }

    @Override
    protected void swipeScreen(int code, float v) {
        // Only swipe code 5 closes the screen; other codes are ignored.
        if (code == 5) finish();
    }
}
