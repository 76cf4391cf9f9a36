/*
 * Shows the stored calculation history in a list that can be filtered by day, edited, annotated,
 * shared, deleted one at a time or in bulk, and synced with a server. Lists are read from
 * HistoryDB on ChildExecutor and handed back through RunnableLoadHistory, whose callers post
 * adapter updates to the UI thread. Deleted entries are removed locally, and while the user is
 * logged in their time ids are queued in the "list_id_his_delete" preference and posted to the
 * server when online. A sync fetches the server's ids, uploads local entries the server lacks and
 * downloads entries missing locally, while syncDone counts the two halves before hiding the
 * waiting view.
 */
package com.calnera.calcpro.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calnera.calcpro.MainApplication;
import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils2;
import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.UtilsNew;
import com.calnera.calcpro.csdl.HistoryDB;
import com.calnera.calcpro.dapter.AdapterFilterHis;
import com.calnera.calcpro.dapter.AdapterSimple2;
import com.calnera.calcpro.dapter.CustomAdapter;
import com.calnera.calcpro.model.FilterHis;
import com.calnera.calcpro.model.History_Model;
import com.calnera.calcpro.model.ItemHisSync;
import com.calnera.calcpro.my_view.DialogEditNote;
import com.calnera.calcpro.my_view.DialogErrorNetwork;
import com.calnera.calcpro.my_view.DialogInputShare;
import com.calnera.calcpro.my_view.DialogLogin;
import com.calnera.calcpro.my_view.DialogRecommenLogin;
import com.calnera.calcpro.my_view.DialogRegister;
import com.calnera.calcpro.my_view.MyDialog;
import com.calnera.calcpro.my_view.PopupHelper;
import com.calnera.calcpro.preferen.PreferenceApp;
import com.calnera.calcpro.singleton.RequestQueueVolley;
import com.calnera.calcpro.task.ChildExecutor;
import com.calnera.calcpro.theme.ResourceBase;
import com.calnera.calcpro.theme.ThemeControl;
import com.calnera.calcpro.url_app.URL;
import com.calnera.calcpro.user.Account;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Clicks on the filter title, the more button and the selection bar's delete and close buttons
 * arrive through onClick, while row actions arrive through the CustomAdapter.ViewHolderClick built
 * in setupRecycleView.
 */
public class ActivityHistory extends BaseActivity2 implements View.OnClickListener {
    /**
     * Views of the selection bar, which is shown only while multi-select mode is on.
     */
    private LinearLayout barSelected;
    private TextView tvCountSelected;
    private ImageView btnDeleteSelected;
    /**
     * True while multi-select mode is on; showBtn checks it so the top bar stays hidden behind the
     * selection bar.
     */
    private boolean isShowSelected = false;

    private ViewGroup parentView;
    private RelativeLayout mLayoutWaiting;
    private RelativeLayout layoutBar;
    private TextView titleFilter;
    private CustomAdapter mAdapter;
    /**
     * Active filter: 0 shows all, 1 today, 2 the last two days, 3 the last seven days, and any
     * other value is a day start in milliseconds taken from allDays. Every reload after an edit,
     * delete or sync reuses it.
     */
    private long currentFilter = 1;

    /**
     * Set from the "MODE" extra, and stays 0 when there are no extras; it selects which preference
     * keys clickEditHistory writes to.
     */
    private int mode;

    private final ResourceBase resourceBase = ThemeControl.getBaseTheme();
    /**
     * Tracks whether layoutBar is shown, so hideBtn and showBtn start their slide animation only
     * on a real change.
     */
    private boolean isShow = true;
    /**
     * Underscore-separated list of day starts in milliseconds, filled by getAllDayInHis, read by
     * listFilter and cleared by removeAll.
     */
    private String allDays = "";
    /**
     * Set after the first of the two sync halves reports to syncDone.
     */
    private boolean isWaiting = false;

    /**
     * Status text appended by the sync callbacks; syncDone replaces it with a new builder once
     * both halves finish.
     */
    private StringBuilder contentSync = new StringBuilder();

    @Override
    protected void afterOnCreate(@org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_history);
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            mode = bundle.getInt("MODE", 0);
        }
        // init creates the adapter and starts the first load; getAllDayInHis then collects the
        // recorded days in the background so the filter popup can list them.
        init();
        initSelected();
        getAllDayInHis();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.title_filter_his) {
            showFilter(view);
        }
        else if(id == R.id.btn_delete_selected) {
            // Whatever deleteSelected returns is queued for server deletion first, then selection
            // mode is closed and the list reloaded with the current filter so the removed rows
            // disappear.
            deleteHistoryInServer(mAdapter.deleteSelected());
            mAdapter.setSelected(false);
            mAdapter.ressetSelected();
            isShowSelected = false;
            barSelected.setVisibility(View.GONE);
            btnDeleteSelected.setVisibility(View.GONE);
            updateCountSeleced();
            updateList(currentFilter);
            // Runs after isShowSelected is cleared, because showBtn does nothing while selection
            // mode is still flagged.
            showBtn();
        }
        else if(id == R.id.btn_close_selected) {
            hideSelected();
        }
        else if(id == R.id.more_history) {
            showMore(view);
        }
    }

    @Override
    protected void swipeScreen(int i, float v) {
        // The activity closes only when swipeScreen reports 5; every other value is ignored.
        if (i == 5) finish();
    }

    private void init() {
        // Background and text colors all come from the active theme through resourceBase.
        Context context = MainApplication.getInstance().getContext();
        parentView = findViewById(R.id.parent_view);
        parentView.setBackgroundColor(resourceBase.bgHistory(context));

        mLayoutWaiting = findViewById(R.id.progress_sync);

        layoutBar = findViewById(R.id.bar_his);
        layoutBar.setBackgroundColor(resourceBase.bgBarHistory(context));

        titleFilter = findViewById(R.id.title_filter_his);
        titleFilter.setBackgroundResource(resourceBase.bgTitleFilter());
        titleFilter.setOnClickListener(this);
        titleFilter.setTextColor(resourceBase.ofTextFilter(context));

        ImageView more = findViewById(R.id.more_history);
        more.setImageResource(resourceBase.moreInHis());
        more.setOnClickListener(this);

        ImageView back = findViewById(R.id.ac_back);
        back.setImageResource(resourceBase.backHis());
        // The back icon goes through the back dispatcher so it behaves like the system back
        // action.
        back.setOnClickListener(view -> {
            this.getOnBackPressedDispatcher().onBackPressed();
        });

        // setupRecycleView must run before updateListStart, because the load callback writes into
        // mAdapter; the waiting view shown here is hidden when that first load returns.
        setupRecycleView();
        showWait();
        updateListStart();
    }

    private void initSelected() {
        barSelected = findViewById(R.id.bar_selected);
        tvCountSelected = findViewById(R.id.tv_count_selected);
        btnDeleteSelected = findViewById(R.id.btn_delete_selected);
        btnDeleteSelected.setOnClickListener(this);
        btnDeleteSelected.setImageResource(R.drawable.delete_theme2);
        ImageView btnClose = findViewById(R.id.btn_close_selected);
        btnClose.setOnClickListener(this);
    }

    /**
     * Builds the filter popup entries: Today (1), two days (2), seven days (3), one entry per
     * recorded day whose value is that day's start in milliseconds, and All (0) last.
     */
    private List<FilterHis> listFilter() {
        List<FilterHis> list = new ArrayList<>();
        String today = getDay(System.currentTimeMillis());
        list.add(new FilterHis(getString(R.string.today_ft), 1));
        list.add(new FilterHis(getString(R.string.two_days), 2));
        list.add(new FilterHis(getString(R.string.seven_days), 3));
        // A token that fails to parse is skipped by the catch; zero and the current day are left
        // out, the latter because Today already covers it.
        for (String item: Utils4.splitValue2(allDays, '_')) {
            try {
                long itemLong = Long.parseLong(item);
                if(itemLong != 0 && !getDay(itemLong).equals(today))
                    list.add(new FilterHis(getDay(itemLong), itemLong));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        list.add(new FilterHis(getString(R.string.all_ft), 0));
        return list;
    }

    /**
     * The string resource ids double as item ids; showMore compares the clicked tag against them.
     */
    private List<Integer> mores() {
        List<Integer> list = new ArrayList<>();
        list.add(R.string.clear_his);
        list.add(R.string.sync);
        return list;
    }


    private void clickCopyHistory(View view) {
        // Each row view carries its History_Model under R.id.id_send_object; a null tag means
        // there is nothing to act on.
        History_Model his = (History_Model) view.getTag(R.id.id_send_object);
        if (his != null) {
            // Copies his.ketQua() after passing it through Utils.myFormat.
            Utils2.copy(this, Utils.myFormat(his.ketQua()));
        }
    }

    private void clickDeleteHis(View view) {
        History_Model his = (History_Model) view.getTag(R.id.id_send_object);
        if (his != null) {
            // The row leaves the adapter here, but the database row is removed only when the
            // snackbar is dismissed without undo.
            mAdapter.deleteHis(his);
            showSnackbar(view);
        }
    }

    private void clickEditHistory(View view) {
        History_Model his = (History_Model) view.getTag(R.id.id_send_object);
        if (his != null) {
            // Writes his.phepToan() and its length under the mode-specific keys, then leaves the
            // screen through the back dispatcher.
            String phepToan = his.phepToan();
            int lenPhepToan = phepToan.length();
            PreferenceApp.getInstance().putValue(getKeySaveWorking(), phepToan);
            PreferenceApp.getInstance().putValue(getKeySaveLocalContro(), lenPhepToan);
            this.getOnBackPressedDispatcher().onBackPressed();
        }
    }

    private void clickLogin() {
        // A successful login starts a sync straight away; a failed login does nothing here.
        DialogLogin.NoticeDialogListener noticeDialogListener = new DialogLogin.NoticeDialogListener() {
            @Override
            public void onDialogClickRegister() {
                clickRegister();
            }
            @Override
            public void onDialogLoginError() {}
            @Override
            public void onDialogLoginSuccess() {
                syncHis();
            }
        };
        DialogLogin dialogLogin = new DialogLogin();
        dialogLogin.setNoticeDialogListener(noticeDialogListener);
        dialogLogin.show(getSupportFragmentManager(), "DialogLogin");
    }

    private void clickRegister() {
        // Both register outcomes are ignored; the dialog is shown only for the user to create an
        // account.
        DialogRegister.NoticeDialogListener noticeDialogListener = new DialogRegister.NoticeDialogListener() {
            @Override
            public void onRegisterError() {}
            @Override
            public void onRegisterSuccess() {}
        };

        DialogRegister dialogRegister = new DialogRegister();
        dialogRegister.setNoticeDialogListener(noticeDialogListener);
        dialogRegister.show(getSupportFragmentManager(), "DialogRegister");
    }

    private void clickShareHis(History_Model his) {
        // Sharing needs a network connection first, then a logged-in account; DialogInputShare
        // receives the entry's id().
        if(Utils.isNetworkConnected()) {
            if(Account.getInstance().isLogin()) {
                DialogInputShare dialogShare = DialogInputShare.newInstance(his.id());
                dialogShare.show(getSupportFragmentManager(), "DialogInputShare");
            }
            else {
                showRecommenLogin();
            }
        }
        else {
            showErrorNetWork();
        }
    }

    private void setTitleFilter(String sus) {
        // Appends spaces and a down arrow to mark the title as a dropdown.
        titleFilter.setText(sus + "   ▾");
    }

    /**
     * Formats milliseconds as yyyy/MM/dd in the default time zone; days are compared by equality
     * of these strings.
     */
    private String getDay(long id) {
        Date date = new Date(id);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        return formatter.format(date);
    }

    /**
     * Parses a yyyy/MM/dd string back to milliseconds at 00:00 of that day in the default time
     * zone, or returns 0 when parsing fails or yields null.
     */
    private long getLongToDate(String s) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        try {
            Date mDate = formatter.parse(s);
            if(mDate != null) {
                return mDate.getTime();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    private boolean equalDay(long first, long second)
    {
        // Compares calendar days, not elapsed time: 00:10 and 23:50 of one day are equal, while
        // 23:50 and 00:10 of the next day are not, although only 20 minutes apart.
        return getDay(first).equals(getDay(second));
    }

    private List<History_Model> getHisTwoDays(List<History_Model> list) {
        List<History_Model> listNew = new ArrayList<>();
        // 172800000 ms is 2 × 24 × 3600 × 1000, a rolling 48-hour window rather than two calendar
        // days.
        long currenTime = System.currentTimeMillis() - 172800000L;
        for (int i = 0, size = list.size(); i < size; i++) {
            History_Model his = list.get(i);
            long lTime = 0;
            try {
                lTime = Long.parseLong(his.time());
            } catch (Exception e) {

            }
            // An entry whose time fails to parse stays 0 and is skipped without ending the scan.
            if(lTime != 0) {
                if(lTime > currenTime) {
                    listNew.add(his);
                } else {
                    // Stops at the first entry not newer than the cutoff, so the result is only
                    // complete when the list from HistoryDB is ordered newest first.
                    break;
                }
            }
        }
        return listNew;
    }

    private List<History_Model> getHisSevenDays(List<History_Model> list) {
        List<History_Model> listNew = new ArrayList<>();
        // 604800000 ms is 7 × 24 × 3600 × 1000, a rolling seven-day window with the same
        // newest-first precondition as getHisTwoDays.
        long currenTime = System.currentTimeMillis() - 604800000L;
        for (int i = 0, size = list.size(); i < size; i++) {
            History_Model his = list.get(i);
            long lTime = 0;
            try {
                lTime = Long.parseLong(his.time());
            } catch (Exception e) {

            }
            if(lTime != 0) {
                if(lTime > currenTime) {
                    listNew.add(his);
                } else {
                    break;
                }
            }
        }
        return listNew;
    }

    private List<History_Model> getHisToday(List<History_Model> list) {
        List<History_Model> listNew = new ArrayList<>();
        long currenTime = System.currentTimeMillis();
        // Unlike the two- and seven-day filters, this scans the whole list without breaking, so
        // list order does not matter.
        for (History_Model his : list) {
            long lTime = 0;
            try {
                lTime = Long.parseLong(his.time());
            } catch (Exception e) {

            }
            if(lTime != 0 && equalDay(currenTime, lTime)) {
                listNew.add(his);
            }
        }
        return listNew;
    }

    /**
     * timeInMilli can be any instant of the wanted day, since only the formatted day is compared;
     * the whole list is scanned.
     */
    private List<History_Model> getHisSpecialDay(List<History_Model> list, long timeInMilli) {
        List<History_Model> listNew = new ArrayList<>();
        for (int i = 0, size = list.size(); i < size; i++) {
            History_Model his = list.get(i);
            long lTime = 0;
            try {
                lTime = Long.parseLong(his.time());
            } catch (Exception e) {

            }
            if(lTime != 0 && equalDay(timeInMilli, lTime)) {
                listNew.add(his);
            }
        }
        return listNew;
    }

    private String getUrlGetHisSync(List<String> listIdSync) {
        // Joins the ids with ';' after the base URL and drops the trailing separator: ids a and b
        // give base + "a;b", and an empty list leaves the base URL unchanged.
        StringBuilder builder =  new StringBuilder(URL.urlGetHisSyncById());
        for (String item : listIdSync) {
            builder.append(item).append(";");
        }
        String url = builder.toString();
        return url.endsWith(";") ? url.substring(0, url.length() - 1) : url;
    }

    private List<History_Model> getList() {
        return HistoryDB.getInstances().getListHistory();
    }

    private List<ItemHisSync> getListHisSync(String strData) {
        Gson gson = new Gson();
        // The "data" field arrives as JSON text and is parsed by Gson into a list of ItemHisSync.
        return gson.fromJson(strData, new TypeToken<List<ItemHisSync>>() {}.getType());
    }

    private void getAllDayInHis() {
        // Runs on ChildExecutor; the returned null only satisfies the task's return type.
        ChildExecutor.getInstance().execute(() -> {
            List<History_Model> list = getList();
            for (History_Model his : list) {
                long lTime = 0;
                try {
                    lTime = Long.parseLong(his.time());
                } catch (Exception e) {

                }
                if(lTime != 0) {
                    // The round trip through the day string truncates a time to that day's
                    // midnight, so every entry of one day gives the same value, e.g. 15:42 and
                    // 09:05 of a day both give its 00:00.
                    long day = getLongToDate(getDay(lTime));
                    String strDay = day+"";
                    // Only the last appended day is checked, so a day is skipped as a repeat only
                    // when its entries lie next to each other in the list.
                    if(!allDays.endsWith(strDay)) {
                        allDays += "_" + day;
                    }
                }
            }
            return null;
        });
    }

    private String getKeySaveWorking() {
        // Mode 2, 3 and 4 get their own keys; any other mode, including 0, uses "save_working".
        return mode == 2 ? "save_working_complex" :
                mode == 3 ? "save_working_vector" :
                        mode == 4 ? "save_working_matrix" : "save_working";
    }

    private void getIdHisOnServer(String url) {
        // First step of a sync: asks the server for the ids it holds, then splits the work into an
        // upload half and a download half that each report to syncDone.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, response -> {
            try {
                int status = response.getInt("status");
                contentSync.append(" - status getIdHisOnServer: ").append(status);
                // Status 1000 is treated as success; any other status ends both halves at once.
                if(status == 1000) {
                    JSONArray arrayIdHis = response.getJSONArray("data");
                    List<String> idHisOnServer = new ArrayList<>();

                    for (int i = 0; i < arrayIdHis.length(); i++) {
                        try {
                            // An id that cannot be read is logged and left out; the rest are still
                            // compared.
                            idHisOnServer.add(arrayIdHis.getString(i));
                        } catch (Exception e) {
                            Utils.LOG_ERROR("Error parser id his: " + e.getMessage());
                        }
                    }
                    //Lay cac lich su can dong bo
                    List<String> hisSyncs = new ArrayList<>();
                    List<History_Model> listHisLocal = getList();
                    List<History_Model> hisDeletes = new ArrayList<>();
                    for (History_Model his : listHisLocal) {
                        for (String item : idHisOnServer) {
                            // A local entry whose time() equals a server id exists on both sides
                            // and is removed from both lists. Local times {A, B} against server
                            // ids {B, C} leave A to upload and C to download.
                            if(his.time().equals(item)) {
                                hisDeletes.add(his);
                                hisSyncs.add(item);
                                break;
                            }
                        }
                    }
                    listHisLocal.removeAll(hisDeletes);
                    idHisOnServer.removeAll(hisSyncs);

                    //Port data len server
                    if(listHisLocal.size() > 0) {
                        // Each branch reports to syncDone exactly once, either directly or from
                        // the request's callbacks, so both halves together make two calls.
                        portDataSync(listHisLocal);
                    }
                    else {
                        syncDone();
                    }

                    //Get data tu server
                    if(idHisOnServer.size() > 0) {
                        getHisSync(idHisOnServer);
                    }
                    else {
                        syncDone();
                    }
                }
                else {
                    // On failure both halves are counted at once, so the waiting view is hidden.
                    syncDone();
                    syncDone();
                }
            } catch (Exception e) {
                Utils.LOG_ERROR("Error sync: " + e.getMessage());
                syncDone();
                syncDone();
            }
        }, error -> {
            syncDone();
            syncDone();
            Utils.LOG_ERROR("Error volley: "+error.getMessage());
        }){
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                // The Bearer token is read from Account each time the headers are built.
                String valueToken = "Bearer " + Account.getInstance().getToken();
                headers.put("Content-Type","application/x-www-form-urlencoded; charset=UTF-8");
                headers.put("Authorization", valueToken);
                return headers;
            }
        };

        RequestQueueVolley.getInstance(this).addToRequestQueue(request);
    }

    private void getHisSync(List<String> listIdSync){
        // Second half of a sync: downloads the entries whose ids the server has but the device
        // lacks.
        String url = getUrlGetHisSync(listIdSync);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, response -> {
            try {
                int status = response.getInt("status");
                contentSync.append(" - status getHisSync: ").append(status);
                if(status == 1000) {
                    // Any exception while parsing or inserting is caught below and still counts
                    // this half as done.
                    String strDataHis = response.getString("data");
                    List<ItemHisSync> listItemHis = getListHisSync(strDataHis);
                    addHisToDatabase(listItemHis);
                    syncDone();
                }
                else {
                    syncDone();
                }
            } catch (Exception e) {
                syncDone();
                Utils.LOG_ERROR("Error sync: " + e.getMessage());
            }
        }, error -> {
            syncDone();
            Utils.LOG_ERROR("Error volley getHisSync: "+error.getMessage());
        }){
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                String valueToken = "Bearer " + Account.getInstance().getToken();
                headers.put("Content-Type","application/x-www-form-urlencoded; charset=UTF-8");
                headers.put("Authorization", valueToken);
                return headers;
            }
        };

        RequestQueueVolley.getInstance(this).addToRequestQueue(request);
    }

    private void addHisToDatabase(List<ItemHisSync> listItemHis) {
        for (ItemHisSync item : listItemHis) {
            // Each downloaded item becomes a new local History_Model carrying the server's
            // calculation, result, time id and note.
            History_Model his = new History_Model(111, item.getCalculation(), item.getResult(), "", item.getTime_id());
            his.setNote(item.getNote());
            HistoryDB.getInstances().insertHistory(his);
        }
        // The list is reloaded once, after all inserts, with the current filter.
        runOnUiThread(() -> updateList(currentFilter));
    }

    private String getKeySaveLocalContro() {
        return mode == 2 ? "save_local_contro_complex" :
                mode == 3 ? "save_local_contro_vector" :
                        mode == 4 ? "save_local_contro_matrix" : "save_local_contro";
    }

    private void showFilter(View view) {
        List<FilterHis> list = listFilter();
        // The dropdown is half the screen width; choosing an entry updates the title, stores its
        // value in currentFilter and reloads with it.
        PopupHelper.showDropDownAutoFit(this,
                view,
                parentView,
                new AdapterFilterHis(list),
                (int) (Utils.width()*0.5),
                view1 -> {
                    FilterHis model = (FilterHis) view1.getTag(R.id.id_send_object);
                    if(model != null) {
                        setTitleFilter(model.getTitle());
                        currentFilter = model.getValues();
                        updateList(model.getValues());
                    }
                });
    }

    private void showMore(View view) {
        List<Integer> list = mores();
        PopupHelper.showDropDownAutoFit(this,
                view,
                parentView,
                new AdapterSimple2(list),
                (int) (Utils.width()*0.33),
                view1 -> {
                    // The tag holds the chosen string resource id; 0 means no choice and is
                    // ignored.
                    int select = (int) view1.getTag(R.id.id_send_object);
                    if(select != 0) {
                        if(select == R.string.clear_his) {
                            removeAll();
                        }
                        else if(select == R.string.sync) {
                            showQuestionSync();
                        }
                    }
                });
    }

    private void showQuestionSync() {
        MyDialog myDialog = new MyDialog(this);
        MyDialog.ClickActionMyDialog clickActionMyDialog = new MyDialog.ClickActionMyDialog() {
            @Override
            public void clickBtn1() {
                myDialog.dismiss();
                // Syncing starts only after the user confirms in this dialog.
                syncHis();
            }
            @Override
            public void clickBtn2() {
                myDialog.dismiss();
            }
            @Override
            public void clickBtn3() {}
        };

        myDialog.setTitle(R.string.app_name);
        myDialog.setMessage(R.string.question_sync);
        myDialog.setBtn1(R.string.ok);
        myDialog.setBtn2(R.string.cancel);
        myDialog.setClickAction(clickActionMyDialog);
        myDialog.show();
    }

    private void showDialogNote(History_Model his) {
        MyDialog myDialog = new MyDialog(this);
        MyDialog.ClickActionMyDialog clickActionMyDialog = new MyDialog.ClickActionMyDialog() {
            @Override
            public void clickBtn1() {
                myDialog.dismiss();
                // Edit opens the note editor; delete clears the note, saves it and reloads the
                // list.
                showEditNote(his);
            }
            @Override
            public void clickBtn2() {
                deleteNote(his);
                updateList(currentFilter);
                myDialog.dismiss();
            }
            @Override
            public void clickBtn3() {}
        };
        myDialog.setTitle(R.string.note);
        myDialog.setMessage(his.getNote());
        myDialog.setBtn1(R.string.edit);
        myDialog.setBtn2(R.string.delete);
        myDialog.setClickAction(clickActionMyDialog);
        myDialog.show();
    }

    public void showSnackbar(View view) {
        // Finishes the deferred delete started by clickDeleteHis: undo clears the adapter's
        // pending entry and reloads, while dismissal deletes whatever is still pending.
        Snackbar snackbar = Snackbar.make(view, R.string.one_deleted, Snackbar.LENGTH_LONG);
        snackbar.setAction(R.string.undo, view1 -> {
            mAdapter.setCurrentHisDelete(null);
            updateList(currentFilter);
            snackbar.dismiss();
        });
        snackbar.addCallback(new Snackbar.Callback(){
            @Override
            public void onDismissed(Snackbar transientBottomBar, int event) {
                // onDismissed also runs after undo, but by then the pending entry is null and
                // nothing is deleted.
                History_Model his = mAdapter.getCurrentHisDelete();
                if(his != null) {
                    // The database row is removed by id(), while the server is told the entry's
                    // time().
                    HistoryDB.getInstances().delete(his.id()+"");
                    deleteHistoryInServer(his);
                }
                super.onDismissed(transientBottomBar, event);
            }
        });
        snackbar.show();
    }

    private void showEditNote(History_Model his) {
        DialogEditNote dialogEditNote = DialogEditNote.newInstance(his.id());
        dialogEditNote.show(getSupportFragmentManager(), "DialogEditNote");
        // The listener reloads the list so an edited note shows at once.
        dialogEditNote.setNoteListener(() -> updateList(currentFilter));
    }

    private void showErrorNetWork() {
        DialogErrorNetwork.show(this);
    }

    private void showWait(){
        // Posting to the UI thread lets background callbacks call this directly.
        runOnUiThread(() -> mLayoutWaiting.setVisibility(View.VISIBLE));
    }

    private void showRecommenLogin() {
        DialogRecommenLogin.NoticeDialogRecommanListener noticeDialogListener =
                new DialogRecommenLogin.NoticeDialogRecommanListener() {
                    @Override
                    public void onClickRegister() {
                        clickRegister();
                    }

                    @Override
                    public void onClickSigin() {
                        clickLogin();
                    }
                };

        DialogRecommenLogin.show(this, noticeDialogListener);
    }

    private void showSelected(View view) {
        // A long press enters selection mode the first time: the top bar slides away, the
        // selection bar slides in and the delete button appears. Later long presses only toggle
        // the row.
        History_Model his = (History_Model) view.getTag(R.id.id_send_object);
        if (his != null) {
            if(!isShowSelected) {
                isShowSelected = true;
                hideBtn();
                slideUp(barSelected);
                btnDeleteSelected.setVisibility(View.VISIBLE);
                mAdapter.setSelected(true);
            }
            mAdapter.clickMath(his);
            mAdapter.refreshList();
        }
        // The count is refreshed even when the tag is null.
        updateCountSeleced();
    }

    private void showBtn() {
        // Restores the top bar only when it is hidden and selection mode is off.
        if (!isShow && !isShowSelected) {
            isShow = true;
            slideUp(layoutBar);
        }
    }

    private void hideBtn() {
        if (isShow) {
            isShow = false;
            slideDown(layoutBar);
        }
    }
    private void hideSelected() {
        // Leaves selection mode without deleting anything; the adapter's selection is reset and
        // the list redrawn before the top bar returns.
        isShowSelected = false;
        barSelected.setVisibility(View.GONE);
        btnDeleteSelected.setVisibility(View.GONE);
        mAdapter.setSelected(false);
        mAdapter.ressetSelected();
        mAdapter.refreshList();
        showBtn();
    }

    private void updateCountSeleced() {
        // Shows the adapter's selected count followed by the fixed text " SELECTED".
        tvCountSelected.setText(mAdapter.getCountSelected() + " SELECTED");
    }

    private void hideWaiting() {
        runOnUiThread(() -> mLayoutWaiting.setVisibility(View.GONE));
    }

    private void setupRecycleView() {
        // Rows are split by dividers in the theme's history divider color.
        DividerItemDecoration dividerItemDecoration  = new DividerItemDecoration(getApplication(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(new ColorDrawable(resourceBase.divederHis(this)));

        RecyclerView recyclerView = findViewById(R.id.lv_history);
        recyclerView.addItemDecoration(dividerItemDecoration);
        // The adapter starts empty and is filled by updateListStart once the first load returns.
        mAdapter = new CustomAdapter(new ArrayList<>());

        CustomAdapter.ViewHolderClick viewHolderClick = new CustomAdapter.ViewHolderClick() {
            @Override
            public void clickAddNote(View view) {
                History_Model his = (History_Model) view.getTag(R.id.id_send_object);
                if (his != null) {
                    showEditNote(his);
                }
            }

            @Override
            public void clickCopy(View view) {
                clickCopyHistory(view);
            }

            @Override
            public void clickDelete(View view) {
                clickDeleteHis(view);
            }

            @Override
            public void clickEdit(View view) {
                clickEditHistory(view);
            }

            @Override
            public void clickMath(View view) {
                // In selection mode a plain tap passes the row to mAdapter.clickMath, like a long
                // press, but never enters selection mode itself.
                History_Model his = (History_Model) view.getTag(R.id.id_send_object);
                if (his != null) {
                    mAdapter.clickMath(his);
                    mAdapter.refreshList();
                    updateCountSeleced();
                }
            }

            @Override
            public void clickNote(View view) {
                History_Model his = (History_Model) view.getTag(R.id.id_send_object);
                if (his != null) {
                    showDialogNote(his);
                }
            }

            @Override
            public void clickShare(View view) {
                History_Model his = (History_Model) view.getTag(R.id.id_send_object);
                if (his != null) {
                    clickShareHis(his);
                }
            }

            @Override
            public void longClickMath(View view) {
                showSelected(view);
            }
        };
        mAdapter.setViewHolderClick(viewHolderClick);
        recyclerView.setAdapter(mAdapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void slideUp(View view){
        view.setVisibility(View.VISIBLE);
        // Starts fully transparent and fades in while moving back to its resting position.
        view.setAlpha(0.f);
        view.animate()
                .translationY(0)
                .alpha(1f)
                .setListener(null)
                .setDuration(500);
    }

    private void slideDown(View view){
        view.animate()
                .translationY(-view.getHeight())
                .alpha(0f)
                .setDuration(500)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        view.setVisibility(View.GONE);
                    }
                });
    }

    private void deleteNote(History_Model his) {
        // Clears the note to an empty string and saves it; the caller reloads the list.
        his.setNote("");
        HistoryDB.getInstances().updateHistory(his);
    }

    private void deleteHistoryInServer(List<History_Model> his) {
        // Appends the time id of every deleted entry to the pending list with ';' separators, e.g.
        // pending "t1" plus entries t2 and t3 gives "t1;t2;t3".
        String listIdDeleteSave = PreferenceApp.getInstance().getString("list_id_his_delete", "");
        for (History_Model item: his) {
            if(UtilsNew.isEmpty(listIdDeleteSave)) {
                listIdDeleteSave = item.time();
            }
            else {
                listIdDeleteSave += ";" + item.time();
            }
        }
        // When not logged in the built string is not saved, so nothing is queued for the server.
        if (Account.getInstance().isLogin()) {
            if (Utils.isNetworkConnected()) {
                PreferenceApp.getInstance().putValue("list_id_his_delete", listIdDeleteSave);
                deleteHistories(listIdDeleteSave);
            }
            else {
                // Offline, the ids stay in the preference, and the next deletion made online sends
                // them together with its own.
                PreferenceApp.getInstance().putValue("list_id_his_delete", listIdDeleteSave);
            }
        }
    }

    private void deleteHistoryInServer(History_Model his) {
        // Single-entry variant of the method above, used when a snackbar delete is not undone.
        String listIdDeleteSave = PreferenceApp.getInstance().getString("list_id_his_delete", "");
        if(UtilsNew.isEmpty(listIdDeleteSave)) {
            listIdDeleteSave = his.time();
        }
        else {
            listIdDeleteSave += ";" + his.time();
        }

        if (Account.getInstance().isLogin()) {
            if(Utils.isNetworkConnected()) {
                PreferenceApp.getInstance().putValue("list_id_his_delete", listIdDeleteSave);
                deleteHistories(listIdDeleteSave);
            }
            else {
                PreferenceApp.getInstance().putValue("list_id_his_delete", listIdDeleteSave);
            }
        }
    }

    private void deleteHistories(final String ids) {
        // Posts the whole pending string as the "ids" form field; only status 1000 clears the
        // preference.
        StringRequest request = new StringRequest(Request.Method.POST, URL.urlDeleteHis(),
                response -> {
                    try {
                        JSONObject object = new JSONObject(response);
                        int status = object.getInt("status");
                        if (status == 1000) {
                            PreferenceApp.getInstance().putValue("list_id_his_delete", "");
                        }
                    } catch (JSONException e) {
                        Utils.LOG_ERROR("Error json: " + e.getMessage());
                        e.printStackTrace();
                    }
                },
                error -> Utils.LOG_ERROR("Error volley: " + error.getMessage())) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                String valueToken = "Bearer " + Account.getInstance().getToken();
                headers.put("Content-Type","application/x-www-form-urlencoded; charset=UTF-8");
                headers.put("Authorization", valueToken);
                return headers;
            }
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("ids", ids);
                return params;
            }
        };

        RequestQueueVolley.getInstance(this).addToRequestQueue(request);
    }

    private void removeAll() {
        // Nothing happens when the adapter is empty.
        if (mAdapter.getCount() > 0) {
            MyDialog myDialog = new MyDialog(this);
            myDialog.setTitle(R.string.app_name);
            String content = Utils.getText("are_you_sure_clear_history", "Are you sure you want to clear history?");
            myDialog.setMessage(content);
            myDialog.setBtn1(R.string.ok);
            myDialog.setBtn2(R.string.cancel);
            myDialog.setClickAction(new MyDialog.ClickActionMyDialog() {
                @Override
                public void clickBtn1() {
                    myDialog.dismiss();
                    // The list is read and queued for server deletion before the database is
                    // emptied; after delesteAll there would be no ids left to send.
                    deleteHistoryInServer(getList());
                    HistoryDB.getInstances().delesteAll();
                    mAdapter.updateList(new ArrayList<>());
                    setTitleFilter(getString(R.string.all_ft));
                    // Clears the recorded days so the filter popup no longer offers them.
                    allDays = "";
                }
                @Override
                public void clickBtn2() {
                    myDialog.dismiss();
                }
                @Override
                public void clickBtn3() {}
            });
            myDialog.show();
        }
    }

    private void portDataSync(List<History_Model> listItem) {
        // Each entry is added to the array as a JSON string rather than a nested object; an entry
        // that fails to serialize is skipped.
        JSONArray dataItemSyncs = new JSONArray();
        for (History_Model item : listItem) {
            try {
                JSONObject dataItem = new JSONObject();
                dataItem.put("id_calc", item.id());
                dataItem.put("calculation", item.phepToan());
                dataItem.put("result", item.ketQua());
                dataItem.put("note", item.getNote());
                dataItem.put("time_id", item.time());
                dataItem.put("type", 1);
                dataItemSyncs.put(dataItem.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Any response ends the upload half, and so does an error, so the waiting view never
        // depends on this request succeeding.
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.POST, URL.urlPortHis(), dataItemSyncs, response -> {
            contentSync.append(" - portDataSync: Done");
            syncDone();
        }, error -> {
            contentSync.append(" - portDataSync: Error");
            syncDone();
            Utils.LOG_ERROR("Error volley: portDataSync" + error.getMessage());
        }){
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + Account.getInstance().getToken());
                return headers;
            }
        };

        RequestQueueVolley.getInstance(this).addToRequestQueue(request);
    }

    private void syncHis() {
        // A sync needs a network connection and then a logged-in account; otherwise an error
        // dialog or the login recommendation is shown.
        if(Utils.isNetworkConnected()) {
            if(Account.getInstance().isLogin()) {
                showWait();
                getIdHisOnServer(URL.urlListIdHisSync());
            }
            else {
                showRecommenLogin();
            }
        }
        else {
            showErrorNetWork();
        }
    }

    private void updateListStart() {
        // First load after creation: the title shows Today or All depending on which list
        // taskGetLoadHistoryStart chose.
        taskGetLoadHistoryStart(new RunnableLoadHistory() {
            @Override
            public void run(List<History_Model> list) {
                hideWaiting();
                runOnUiThread(() -> {
                    mAdapter.updateList(list);
                    if(currentFilter == 0) {
                        setTitleFilter(getString(R.string.all_ft));
                    }
                    else {
                        setTitleFilter(getString(R.string.today_ft));
                    }
                });
            }
        });
    }

    private void updateList(long filter) {
        // Shows the waiting view until the filtered list arrives.
        runOnUiThread(this::showWait);
        xulyString(new RunnableLoadHistory() {
            @Override
            public void run(List<History_Model> list) {
                runOnUiThread(() -> {
                    hideWaiting();
                    mAdapter.updateList(list);
                });
            }
        }, filter);
    }

    private void xulyString(RunnableLoadHistory confirm, long filter) {
        // Loads the full history on ChildExecutor and applies the filter named by the value, e.g.
        // 2 gives getHisTwoDays and a day start in milliseconds gives getHisSpecialDay.
        ChildExecutor.getInstance().execute(() -> {
            List<History_Model> list = getList();
            if(filter == 0) {
                confirm.run(list);
            }
            else if(filter == 1) {
                confirm.run(getHisToday(list));
            }
            else if(filter == 2) {
                confirm.run(getHisTwoDays(list));
            }
            else if(filter == 3) {
                confirm.run(getHisSevenDays(list));
            }
            else {
                confirm.run(getHisSpecialDay(list, filter));
            }
            return null;
        });
    }

    private void taskGetLoadHistoryStart(RunnableLoadHistory confirm) {
        // Shows today's entries when there are any and otherwise all entries, setting
        // currentFilter to 1 or 0 before the callback so updateListStart picks the matching title.
        ChildExecutor.getInstance().execute(() -> {
            List<History_Model> list = getList();
            List<History_Model> listToday = getHisToday(list);

            if(listToday.size() > 0) {
                currentFilter = 1;
                confirm.run(listToday);
            }
            else {
                currentFilter = 0;
                confirm.run(list);
            }
            return null;
        });
    }

    // A sync has two steps (upload and download); the waiting view is hidden once both have finished.
    private void syncDone() {
        // Acts as a two-call counter: the first call only sets isWaiting, the second clears it,
        // hides the waiting view and drops the collected status text. A failed id request makes
        // both calls in a row.
        if(isWaiting) {
            isWaiting = false;
            hideWaiting();
            contentSync = new StringBuilder();
        }
        else {
            isWaiting = true;
        }
    }

    /**
     * Callback for loaded lists; it runs on the ChildExecutor thread, so implementations must post
     * UI work with runOnUiThread.
     */
    abstract static class RunnableLoadHistory {
        protected abstract void run(List<History_Model> list);
    }
}
