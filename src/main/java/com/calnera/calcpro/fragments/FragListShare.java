/*
 * Shows one paged list of shared calculations fetched from a server: the shared list when type is
 * 1, otherwise the received list. onCreateView reads the type from the fragment arguments before
 * init, because init builds the adapter and picks the URLs from it. init wires the row callbacks
 * and a scroll listener, then loads page 1. loadData fetches the first page with a spinner and
 * notices, and loadMore appends later pages when the last row is on screen, with flag_loading
 * guarding it. login and logout let the host reload or clear the list.
 */
package com.calnera.calcpro.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils2;
import com.calnera.calcpro.dapter.AdapterCalculationShare;
import com.calnera.calcpro.model.ItemCalculationShare;
import com.calnera.calcpro.singleton.RequestQueueVolley;
import com.calnera.calcpro.url_app.URL;
import com.calnera.calcpro.user.Account;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FragListShare extends Fragment implements View.OnClickListener{

    /**
     * Bundle key under which newInstance stores the list type and onCreateView reads it back.
     */
    private static final String KEY = "key";

    private TextView tvNotiListShare;
    private TextView btnRetry;
    private RelativeLayout mLayoutWaiting;
    private AdapterCalculationShare adapterCalculation;

    /**
     * True while a loadMore request is pending; set in onScroll before the request and cleared in
     * both of its callbacks, so scrolling cannot fire a second request for the same page.
     */
    private boolean flag_loading = false;
    // 1 = shared list, otherwise received list
    private int type = 1;
    public interface ClickComponentListShare{
        void clickEdit(View view);
    }

    /**
     * When left unset, edit clicks from the adapter are dropped by the null check in clickEdit.
     */
    private ClickComponentListShare listenerClickComponent;

    void setListenerClickComponent(ClickComponentListShare listener) {
        this.listenerClickComponent = listener;
    }

    /**
     * Reads the item stored under the R.id.id_send_object tag of the clicked view, formats its
     * result with Utils.myFormat and copies that text; does nothing when the fragment is detached.
     */
    private void copy(View v){
        Activity activity = getActivity();
        if(activity == null) return;
        ItemCalculationShare itemCalc = (ItemCalculationShare) v.getTag(R.id.id_send_object);
        String result = Utils.myFormat(itemCalc.getResult());
        Utils2.copy(activity, result);
    }

    private void init(View view){
        tvNotiListShare = view.findViewById(R.id.tv_noti_listview_share);
        btnRetry = view.findViewById(R.id.btn_retry);
        btnRetry.setOnClickListener(this);

        ListView lvShare = view.findViewById(R.id.lv_calculation);
        mLayoutWaiting = view.findViewById(R.id.progress_load_calculation);
        // Starts empty, and takes type, so type must already be read from the arguments when init
        // runs.
        adapterCalculation = new AdapterCalculationShare(new ArrayList<>(), type);

        // Click
        adapterCalculation.setClickMenuListShareListener(new AdapterCalculationShare.ClickMenuListShare() {
            @Override
            public void clickEdit(View v) {
                if(listenerClickComponent != null){
                    listenerClickComponent.clickEdit(v);
                }
            }

            @Override
            public void clickCopy(View v) {
                copy(v);
            }

            @Override
            public void clickDelete(View v) {
                // XÓA ITEM
                ItemCalculationShare item = (ItemCalculationShare) v.getTag(R.id.id_send_object);
                // The row leaves the adapter before the server request and without waiting for its
                // answer, so the list changes at once whatever the server replies.
                adapterCalculation.deleteItem(item);

                // The item's time_id goes into the delete URL, the shared one for type 1 and the
                // receiver one otherwise.
                if(item != null){
                    // XÓA Ở TRÊN SERVER
                    if(type == 1)
                        deleteInServer(URL.urlDeleteShared(String.valueOf(item.getTime_id())));
                    else
                        deleteInServer(URL.urldeleteShareReceiver(String.valueOf(item.getTime_id())));
                }
            }
        });

        // ADPAPTER
        lvShare.setAdapter(adapterCalculation);
        lvShare.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                // First visible position plus visible count equals the total only when the last
                // row is on screen; for example 15 + 5 == 20 triggers, while 14 + 5 does not.
                if (i + i1 == i2) {
                    // The check i2 != 0 keeps an empty list, where 0 + 0 == 0, from requesting a
                    // page; isNext and getPageNext come from the adapter, which tracks paging from
                    // the pages added to it.
                    if (i2 != 0 && !flag_loading && adapterCalculation.isNext()) {
                        flag_loading = true;
                        if(type == 1)
                            loadMore(URL.urlListShared(adapterCalculation.getPageNext()));
                        else
                            loadMore(URL.urlListShareReceiver(adapterCalculation.getPageNext()));
                    }
                }
            }
        });

        // TẢI DATA TỪ SERVER
        if(type == 1)
            loadData(URL.urlListShared(1));
        else
            loadData(URL.urlListShareReceiver(1));

    }

    /**
     * Does nothing before init has created the adapter; without login or network it shows the
     * notice with the retry button instead of requesting.
     */
    private void loadData(String url){
        if(adapterCalculation == null) return;

        if(Account.getInstance().isLogin() && Utils.isNetworkConnected()){
            showWait();
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                    jsonObject -> {
                        try {
                            // The outer data field holds JSON text that is parsed again; its
                            // current_page and total go to the adapter and its inner data array is
                            // decoded into items. An empty page shows the notice without retry,
                            // while any other status or a JSON error shows it with retry.
                            if(jsonObject.getInt("status") == 1000){
                                String strData = jsonObject.getString("data");
                                JSONObject objData = new JSONObject(strData);
                                int page = objData.getInt("current_page");
                                int total = objData.getInt("total");
                                List<ItemCalculationShare> list = getCalculationShare(objData.getString("data"));
                                if(list.size() > 0){
                                    updateAdapter(list, page, total);
                                }else{
                                    showNotiListShare(false);
                                }
                            }else{
                                showNotiListShare(true);
                            }
                        } catch (JSONException e) {
                            Utils.LOG_ERROR("Error json: "+e.getMessage());
                            showNotiListShare(true);
                            e.printStackTrace();
                        }
                        // Reached after every branch above, including the JSONException path, so
                        // the spinner is hidden whatever the response held.
                        hideWaiting();
                    }, volleyError -> {
                        // On a network error the spinner is hidden and the notice is shown with the
                        // retry button.
                        hideWaiting();
                        showNotiListShare(true);
                        Utils.LOG_ERROR("Error volley: "+volleyError.getMessage());
                    }) {
                @Override
                public Map<String, String> getHeaders()  {
                    Map<String,String> headers  = new HashMap<>();
                    String auth = "Bearer "+Account.getInstance().getToken();
                    headers.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    headers.put("Authorization", auth);
                    return headers;
                }
            };

            // The same singleton queue is used by all three request methods.
            RequestQueueVolley.getInstance(getContext()).addToRequestQueue(request);

        }else{
            showNotiListShare(true);
        }
    }

    /**
     * Unlike loadData it shows no spinner or notice and does not update the total, so the adapter
     * keeps the total from the first page.
     */
    private void loadMore(String url){
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                jsonObject -> {
                    try {
                        if(jsonObject.getInt("status") == 1000){
                            String strData = jsonObject.getString("data");
                            JSONObject objData = new JSONObject(strData);
                            int page = objData.getInt("current_page");
                            List<ItemCalculationShare> list = getCalculationShare(objData.getString("data"));
                            if(list.size() > 0){
                                adapterCalculation.addList(list, page);
                                hideNotiListShare();
                            }
                        }
                    } catch (JSONException e) {
                        Utils.LOG_ERROR("Error json: "+e.getMessage());
                        e.printStackTrace();
                    }
                    // Cleared after success and after a JSON error alike, so scrolling to the end
                    // again can retry a failed page.
                    flag_loading = false;
                }, volleyError -> {
                    Utils.LOG_ERROR("Error volley: "+volleyError.getMessage());
                    flag_loading = false;
                }) {
            @Override
            public Map<String, String> getHeaders()  {
                Map<String,String> headers  = new HashMap<>();
                String auth = "Bearer "+Account.getInstance().getToken();
                headers.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                headers.put("Authorization", auth);
                return headers;
            }
        };

        RequestQueueVolley.getInstance(getContext()).addToRequestQueue(request);
    }

    /**
     * Posts to the UI thread because callers may run elsewhere; skipped when the fragment is
     * detached.
     */
    private void showWait(){
        Activity activity = getActivity();
        if(activity != null){
            activity.runOnUiThread(() ->
                    mLayoutWaiting.setVisibility(View.VISIBLE)
            );
        }
    }

    private void hideWaiting(){
        Activity activity = getActivity();
        if(activity != null){
            activity.runOnUiThread(() ->
                    mLayoutWaiting.setVisibility(View.GONE)
            );
        }
    }

    /**
     * Always restarts from page 1; login is checked again inside loadData.
     */
    private void retry(){
        if(Utils.isNetworkConnected()){
            if(type == 1)
                loadData(URL.urlListShared(1));
            else
                loadData(URL.urlListShareReceiver(1));
        }
    }

    private void hideNotiListShare(){
        tvNotiListShare.setVisibility(View.GONE);
        btnRetry.setVisibility(View.GONE);
    }

    // btnReload == true để show btn.
    private void showNotiListShare(boolean btnReload){
        if(tvNotiListShare != null){
            tvNotiListShare.setText(Utils.getText("list_share_is_empty", "This list is empty"));
            tvNotiListShare.setVisibility(View.VISIBLE);
        }
        if(btnRetry != null){
            if(btnReload){
                btnRetry.setVisibility(View.VISIBLE);
            }else{
                btnRetry.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A null result from Gson becomes an empty list, so callers can test size() without a null
     * check.
     */
    private List<ItemCalculationShare> getCalculationShare(String data){
        List<ItemCalculationShare> list =
                new Gson().fromJson(data, new TypeToken<List<ItemCalculationShare>>() {}.getType());

        if(list == null) list = new ArrayList<>();
        return list;
    }

    /**
     * Adds the page and the total on the UI thread and hides the notice; a detached fragment drops
     * the page.
     */
    private void updateAdapter(List<ItemCalculationShare> list, int page, int total){
        Activity activity = getActivity();
        if(activity == null) return;
        activity.runOnUiThread(
            () -> {
                synchronized (adapterCalculation){
                    adapterCalculation.addList(list, page);
                    adapterCalculation.setTotalItem(total);
                    hideNotiListShare();
                }
            }
        );
    }

    /**
     * Keeps the type in the arguments bundle so onCreateView can read it when the fragment is
     * created.
     */
    public static FragListShare newInstance(int type){
        FragListShare frag = new FragListShare();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY, type);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if(getArguments() != null){
            // A missing key falls back to 1, the shared list, the same as when no arguments exist.
            type = getArguments().getInt(KEY, 1);
        }

        View view = inflater.inflate(R.layout.frag_list_share, container, false);
        // SETTING
        init(view);
        return view;
    }

    @Override
    public void onClick(View view) {
        // Only the retry button is registered with this listener in init.
        int id = view.getId();
        if(id == R.id.btn_retry){
            retry();
        }
    }

    /**
     * Clears the adapter if it exists and shows the notice without the retry button.
     */
    public void logout(){
        if(adapterCalculation != null) {
            adapterCalculation.resetData();
        }
        showNotiListShare(false);
    }

    /**
     * Reloads page 1 of the list for this type; loadData returns at once if the view has not been
     * created yet.
     */
    public void login(){
        if(type == 1)
            loadData(URL.urlListShared(1));
        else
            loadData(URL.urlListShareReceiver(1));
    }

    /**
     * Sent as a GET with the same headers as the list requests; the response is ignored and an
     * error is only logged, so the row already removed from the adapter stays removed.
     */
    private void deleteInServer(String url){
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                response -> {

                }, volleyError -> {
                    Utils.LOG_ERROR("Error volley: "+volleyError.getMessage());
                }) {
            @Override
            public Map<String, String> getHeaders()  {
                Map<String,String> headers  = new HashMap<>();
                String auth = "Bearer "+Account.getInstance().getToken();
                headers.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                headers.put("Authorization", auth);
                return headers;
            }
        };

        RequestQueueVolley.getInstance(getContext()).addToRequestQueue(request);
    }
}
