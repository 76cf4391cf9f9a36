/*
 * Shows the standard calculator's saved history in a list, filtered by day, with actions to copy
 * or edit an entry, add it to or subtract it from the stored memory value, delete one entry with
 * undo, or clear everything. Database reads run on short-lived threads that pass their list to a
 * RunnableWithString, whose implementations post the adapter update to the UI thread.
 * currentFilter holds the active filter code so an undo can reload the same view. A separate scan
 * builds allDays for the filter menu, and a generation counter stops a stale scan from restoring
 * days after a clear.
 */
package com.calnera.calcpro.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.snackbar.Snackbar;
import com.calnera.calcpro.MainApplication;
import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils2;
import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.UtilsNew;
import com.calnera.calcpro.bigdecimal.BigNumber;
import com.calnera.calcpro.csdl.StandHistoryDB;
import com.calnera.calcpro.dapter.AdapterFilterHis;
import com.calnera.calcpro.dapter.AdapterHistoryStand;
import com.calnera.calcpro.dapter.AdapterSimple2;
import com.calnera.calcpro.model.FilterHis;
import com.calnera.calcpro.model.HistoryStand;
import com.calnera.calcpro.my_view.MyDialog;
import com.calnera.calcpro.my_view.PopupHelper;
import com.calnera.calcpro.preferen.PreferenceApp;
import com.calnera.calcpro.ui.MainActivity;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FragHistoryStand extends AdsBaseFragment implements View.OnClickListener{
    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.frag_his, parent, false);
    }
    private AdapterHistoryStand adapter;

    /**
     * Filter code of the list shown: 0 all, 1 today, 2 last two days, 3 last seven days, otherwise
     * a day-start time in milliseconds. The first load overwrites it depending on whether today
     * has entries.
     */
    private long currentFilter = 1;
    private TextView titleFilter;
    /**
     * Day-start times in milliseconds, each prefixed with '_', such as "_t1_t2". The background
     * scan writes it and listFilter reads it on the UI thread, so the field is volatile.
     */
    private volatile String allDays = "";
    /**
     * Bumped under the fragment's lock whenever history is cleared. A scan that started under an
     * older value discards its result instead of overwriting the cleared allDays.
     */
    private int allDaysGeneration = 0;

    public static FragHistoryStand newIntance(){
        return new FragHistoryStand();
    }

    @Override
    protected void processCreateView(View view) {
        init(view);
        initBar(view);
        // The day scan runs in the background, so a filter menu opened before it finishes lists
        // only the fixed entries.
        getAllDayInHis();
    }

    private void init(View view) {
        FragmentActivity mActivity = getActivity();
        ListView lv = view.findViewById(R.id.lv_history_stand);
        lv.setBackgroundColor(resourceBase.bgHistory(mActivity));
        lv.setDivider(new ColorDrawable(resourceBase.divederHis(mActivity)));
        // Divider is half the screen density in pixels, with a floor of 1. Density 1.5 gives 0.75,
        // which truncates to 0 and is raised to 1; density 3 gives 1.
        int px = (int)(Utils4.getDensity() / 2);
        if (px < 1){
            px = 1;
        }
        lv.setDividerHeight(px);
        adapter = new AdapterHistoryStand(new ArrayList<>());
        // Each row menu action routes to the matching method here. The row view carries its
        // HistoryStand under the id_send_object tag.
        adapter.setClickMenuHis(new AdapterHistoryStand.iClickMenuHis() {
            @Override
            public void clickEdit(View view) {
                edit(view);
            }

            @Override
            public void clickCopy(View view) {
                copy(view);
            }

            @Override
            public void clickMCong(View view) {
                mCong(view);
            }

            @Override
            public void clickMTru(View view) {
                mTru(view);
            }

            @Override
            public void clickDelete(View view) {
                clickDeleteHis(view);
            }
        });
        lv.setAdapter(adapter);
        updateListStart();
    }

    private void initBar(View view){
        Context context= MainApplication.getInstance().getContext();
        RelativeLayout barRoot = view.findViewById(R.id.bar_his);
        barRoot.setBackgroundColor(resourceBase.bgBarHistory(context));

        titleFilter = view.findViewById(R.id.title_filter_his);
        titleFilter.setBackgroundResource(resourceBase.bgTitleFilter());
        titleFilter.setOnClickListener(this);
        titleFilter.setTextColor(resourceBase.ofTextFilter(context));

        ImageView ivMore = view.findViewById(R.id.more_history);
        ivMore.setImageResource(resourceBase.moreInHis());
        ivMore.setOnClickListener(this);

        ImageView acBack = view.findViewById(R.id.ac_back);
        acBack.setImageResource(resourceBase.backHis());
        acBack.setOnClickListener(v -> {
            Activity activity = getActivity();
            if (activity != null){
                ((MainActivity) activity).onBackPress();
            }
        });
    }

    /**
     * Loads the first list off the UI thread, then sets the title to match the filter
     * getHistoryStart chose.
     */
    private void updateListStart(){
        getHistoryStart(new RunnableWithString(){
            @Override
            protected void run(List<HistoryStand> list) {
                Activity activity = getBaseActivity();
                if (activity != null){
                    activity.runOnUiThread(() -> {
                        adapter.updateList(list);
                        // This reads the choice correctly because getHistoryStart sets
                        // currentFilter before it calls run.
                        if (currentFilter == 0){
                            setTitleFilter(getString(R.string.all_ft));
                        } else {
                            setTitleFilter(getString(R.string.today_ft));
                        }
                    });
                }
            }
        });
    }
    /**
     * Reloads the list for a filter code and swaps it into the adapter on the UI thread. The
     * caller is responsible for setting the title.
     */
    private void updateList(long time){
        xulyString(new RunnableWithString(){
            @Override
            protected void run(List<HistoryStand> list) {
                Activity activity = getBaseActivity();
                if (activity != null){
                    activity.runOnUiThread(() -> adapter.updateList(list));
                }
            }
        }, time);
    }

    /**
     * Starts on today's entries when there are any and otherwise falls back to the full history.
     * The choice is recorded in currentFilter before the list is handed on.
     */
    private void getHistoryStart(RunnableWithString runable){
        Thread th = new Thread("loadBitmapFromFileAndRun"){
            public void run(){
                List<HistoryStand> history = StandHistoryDB.getInstances().getListHistory();
                List<HistoryStand> listToday = getHisToday(history);
                if (listToday.size() > 0){
                    currentFilter = 1;
                    runable.run(listToday);
                } else {
                    currentFilter = 0;
                    runable.run(history);
                }
            }
        };
        th.start();
    }
    /**
     * Keeps entries whose time field, parsed as epoch milliseconds, falls on the same calendar day
     * as now. Unparsable or zero times are skipped.
     */
    private List<HistoryStand> getHisToday(List<HistoryStand> list){
        List<HistoryStand> listToday = new ArrayList<>();
        long timeToday = System.currentTimeMillis();
        for (HistoryStand his : list){
            long time = 0;
            try {
                time = Long.parseLong(his.time());
            } catch (Exception e){}
            if (time != 0 && equalDay(timeToday, time)){
                listToday.add(his);
            }
        }
        return listToday;
    }
    /**
     * Two instants count as the same day when their yyyy/MM/dd strings in the default time zone
     * match. So 23:59 on one day and 00:01 on the next do not match.
     */
    private boolean equalDay(long time1, long time){
        String str1 = getDay(time1);
        String str = getDay(time);
        return str.equals(str1);
    }
    /**
     * Callback for a loaded list. It is invoked on the worker thread, so implementations must move
     * adapter work to the UI thread.
     */
    abstract static class RunnableWithString {
        protected abstract void run(List<HistoryStand> list);
    }
    private String getDay(long time){
        Date date = new Date(time);
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy/MM/dd", Locale.getDefault());
        return dateFormat.format(date);
    }
    /**
     * Inverse of getDay: parses a yyyy/MM/dd string back to the start of that day in milliseconds,
     * returning 0 if parsing fails.
     */
    private long getLongToDate(String str){
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy/MM/dd", Locale.getDefault());
        Date date = null;
        try {
            date = dateFormat.parse(str);
            if (date !=null){
                return date.getTime();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Dispatches on the filter code: 0 all, 1 today, 2 and 3 the rolling windows. Any other value
     * is taken as a day-start time and matched by calendar day.
     */
    private void xulyString(RunnableWithString runable, long value){
        Thread th = new Thread("loadBitmapFromFileAndRun"){
            public void run(){
                List<HistoryStand> listAll = StandHistoryDB.getInstances().getListHistory();
                if (value == 0){
                    runable.run(listAll);
                } else if (value == 1){
                    runable.run(getHisToday(listAll));
                } else if (value == 2){
                    runable.run(getHisTwoDays(listAll));
                } else if (value == 3){
                    runable.run(getHisSevenDays(listAll));
                } else {
                    runable.run(getHisSpecialDay(listAll, value));
                }
            }
        };
        th.start();
    }
    /**
     * Matches by calendar day, not by a time window. Any entry on the same day as valueDay is
     * kept.
     */
    private List<HistoryStand> getHisSpecialDay(List<HistoryStand> list, long valueDay){
        List<HistoryStand> listTwoDays = new ArrayList<>();
        for (int i = 0, size = list.size(); i < size; i++){
            HistoryStand his = list.get(i);
            long time = 0;
            try {
                time = Long.parseLong(his.time());
            }catch (Exception e){}
            if (time != 0 && equalDay(valueDay, time)){
                listTwoDays.add(his);
            }
        }
        return listTwoDays;
    }
    private List<HistoryStand> getHisTwoDays(List<HistoryStand> list){
        List<HistoryStand> listTwoDays = new ArrayList<>();
        // Cutoff is a rolling 48 hours back: 24*60*60*1000*2 = 172,800,000 ms. That product still
        // fits in int arithmetic before it is widened to long.
        long timeTwoDay = System.currentTimeMillis() - 24 * 60 * 60 * 1000 * 2;
        for (int i = 0, size = list.size(); i < size; i++){
            HistoryStand his = list.get(i);
            long time = 0;
            try {
                time = Long.parseLong(his.time());
            }catch (Exception e){

            }
            if (time != 0){
                // Stops at the first entry at or before the cutoff rather than skipping it, so the
                // result holds only when the list comes newest first. Entries without a parsable
                // time are passed over without ending the scan.
                if (time <= timeTwoDay){
                    break;
                }
                listTwoDays.add(his);
            }
        }
        return listTwoDays;
    }
    private List<HistoryStand> getHisSevenDays(List<HistoryStand> list){
        List<HistoryStand> listTwoDays = new ArrayList<>();
        // Seven-day cutoff is 604,800,000 ms, which is also within int range.
        long timeTwoDay = System.currentTimeMillis() - 24 * 60 * 60 * 1000 * 7;
        for (int i = 0, size = list.size(); i < size; i++){
            HistoryStand his = list.get(i);
            long time = 0;
            try {
                time = Long.parseLong(his.time());
            }catch (Exception e){

            }
            if (time != 0){
                if (time <= timeTwoDay){
                    break;
                }
                listTwoDays.add(his);
            }
        }
        return listTwoDays;
    }

    /**
     * Results longer than 16 characters go through Utils.myFormat before Utils.getKquaThuc
     * produces the value used for copying and memory.
     */
    private String convertToRealValues(String kq){
        String origins = (kq.length() > 16) ? Utils.myFormat(kq) : kq;
        return  Utils.getKquaThuc(origins);
    }

    private List<Integer> mores(){
        List<Integer> list = new ArrayList<>();
        list.add(R.string.clear_his);
        return list;
    }
    private void showMore(View view){
        Activity activity = getActivity();
        if (activity == null){
            return;
        }
        AdapterSimple2 adapter = new AdapterSimple2(mores());
        // The popup width is a third of the screen width.
        PopupHelper.showDropDownAutoFit(activity, view, parentView, adapter, (int)(Utils.width() * 0.33), view2 -> {
            // The popup passes the chosen string resource id in the tag.
            int value = (int)(view2.getTag(R.id.id_send_object));
            if (value != 0 && value == R.string.clear_his){
                removeAll();
            }
        });
    }
    private void removeAll(){
        // Does nothing when the list is empty, so no confirmation dialog appears.
        if (adapter.getCount() > 0) {
            Activity activity = getActivity();
            if (activity == null){
                return;
            }
            MyDialog dialog = new MyDialog(activity);
            dialog.setTitle(R.string.app_name);
            dialog.setMessage(R.string.are_you_sure_clear_history);
            dialog.setBtn1(R.string.ok);
            dialog.setBtn2(R.string.cancel);
            dialog.setClickAction(new MyDialog.ClickActionMyDialog() {
                @Override
                public void clickBtn1() {
                    dialog.dismiss();
                    StandHistoryDB.getInstances().delesteAll();
                    adapter.updateList(new ArrayList<>());
                    setTitleFilter(getString(R.string.all_ft));
                    // The day list is cleared and the generation advanced together under the lock.
                    // A day scan still running then sees a mismatched generation and drops its
                    // result.
                    synchronized (FragHistoryStand.this) {
                        allDaysGeneration++;
                        allDays = "";
                    }
                }

                @Override
                public void clickBtn2() {
                    dialog.dismiss();
                }

                @Override
                public void clickBtn3() {

                }
            });
            dialog.show();
        }
    }
    private void showFilter(View view){
        Activity activity = getActivity();
        if (activity == null){
            return;
        }
        List<FilterHis> listFilter = listFilter();
        AdapterFilterHis adapter = new AdapterFilterHis(listFilter);
        PopupHelper.showDropDownAutoFit(activity, view, parentView, adapter, (int)(Utils.width() * 0.5), view2 -> {
            FilterHis value = (FilterHis) (view2.getTag(R.id.id_send_object));
            if (value != null) {
                setTitleFilter(value.getTitle());
                // The code is stored so an undo can reload the same view.
                currentFilter = value.getValues();
                updateList(value.getValues());
            }
        });
    }
    private void setTitleFilter(String title){
        titleFilter.setText(title + "   ▾");
    }
    private List<FilterHis> listFilter(){
        List<FilterHis> list = new ArrayList<>();
        String today = getDay(System.currentTimeMillis());
        list.add(new FilterHis(getString(R.string.today_ft), 1));
        list.add(new FilterHis(getString(R.string.two_days), 2));
        list.add(new FilterHis(getString(R.string.seven_days), 3));
        // Adds one entry per distinct day found by the scan, skipping zero and today, since today
        // already has its own first entry. Items that fail to parse are logged and skipped.
        for (String item : Utils4.splitValue2(allDays, '_')){
            try {
                long value = Long.parseLong(item);
                if (value != 0 && !getDay(value).equals(today)) {
                    list.add(new FilterHis(getDay(value), value));
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        list.add(new FilterHis(getString(R.string.all_ft), 0));
        return list;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_filter_his) {
            showFilter(v);
        } else if (id == R.id.more_history) {
            showMore(v);
        }
    }

    private void copy(View view){
        HistoryStand item = (HistoryStand) view.getTag(R.id.id_send_object);
        Activity activity = getActivity();
        if (item != null && activity != null){
            String kq = item.ketQua();
            Utils2.copy(activity, convertToRealValues(kq));
        }
    }

    /**
     * Stores the entry's expression under save_working2 and a true flag under issaveworking2 in
     * preferences, then leaves via clickBackPress.
     */
    private void edit(View view){
        HistoryStand item = (HistoryStand) view.getTag(R.id.id_send_object);
        if (item != null){
            PreferenceApp.getInstance().putValue("issaveworking2", true);
            String pheptoan = item.phepToan();
            PreferenceApp.getInstance().putValue("save_working2", pheptoan);
            clickBackPress();
        }
    }

    private void mCong(View view){
        HistoryStand item = (HistoryStand) view.getTag(R.id.id_send_object);
        if (item != null){
            // A result that cannot be parsed counts as zero, so M keeps its value.
            BigDecimal data = BigNumber.getBigDec(convertToRealValues(item.ketQua()), BigDecimal.ZERO);
            BigDecimal mdata = getM();
            BigDecimal result = BigNumber.add(mdata, data);
            setM(UtilsNew.getStringPlain(result));
            showNotifi();
        }
    }

    private void mTru(View view){
        HistoryStand item = (HistoryStand) view.getTag(R.id.id_send_object);
        if (item != null){
            BigDecimal data = BigNumber.getBigDec(convertToRealValues(item.ketQua()), BigDecimal.ZERO);
            BigDecimal mdata = getM();
            BigDecimal result = BigNumber.subtract(mdata, data);
            setM(UtilsNew.getStringPlain(result));
            showNotifi();
        }
    }

    /**
     * Reads the memory from the savem preference, defaulting to "0". Any zero value, such as 0.00,
     * is normalised to BigDecimal.ZERO.
     */
    private BigDecimal getM(){
        BigDecimal mdata = BigNumber.getBigDec(PreferenceApp.getInstance().getString("savem", "0"), BigDecimal.ZERO);
        return (mdata.compareTo(BigDecimal.ZERO) == 0) ? BigDecimal.ZERO : mdata;
    }

    private void setM(String value){
        PreferenceApp.getInstance().putValue("savem", value);
    }

    private void showNotifi(){
        showToast(getString(R.string.saved) + " M = " + Utils.myFomatNoneDigit(UtilsNew.getStringPlain(getM())));
    }

    /**
     * The row is handed to the adapter, which showSnackbar later queries through
     * getCurrentHisDelete. The database delete waits until the snackbar closes.
     */
    private void clickDeleteHis(View view){
        HistoryStand item = (HistoryStand) view.getTag(R.id.id_send_object);
        if (item != null){
            adapter.deleteHis(item);
            showSnackbar(view);
        }
    }

    @Override
    public void reDrawMath() {

    }

    public void showSnackbar(View view){
        // Anchored to the tapped row's view, shown for the long duration.
        Snackbar snackbar = Snackbar.make(view, R.string.one_deleted, Snackbar.LENGTH_LONG);
        snackbar.setAction(R.string.undo2, view1 -> {
            // Clearing the pending item before dismissing means onDismissed finds null and leaves
            // the database row in place. Reloading with the current filter then brings the row
            // back.
            adapter.setCurrentHisDelete(null);
            updateList(currentFilter);
            snackbar.dismiss();
        }).addCallback(new Snackbar.Callback(){
            @Override
            public void onDismissed(Snackbar transientBottomBar, int event) {
                // Runs on every dismissal, including timeout, swipe and undo, so the stored delete
                // happens only if undo did not clear the pending item.
                HistoryStand item = adapter.getCurrentHisDelete();
                if (item != null){
                    StandHistoryDB.getInstances().delete(item.id() + "");
                }
                super.onDismissed(transientBottomBar, event);
            }
        });
        snackbar.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        Activity activity = getActivity();
        // Tells MainActivity this screen handles back presses while it is visible; onPause turns
        // this off again.
        if (activity != null){
            ((MainActivity) activity).setBackPree(true);
        }
    }

    @Override
    public void onPause() {
        Activity activity = getActivity();
        if (activity != null){
            ((MainActivity) activity).setBackPree(false);
        }
        super.onPause();
    }

    /**
     * Scans all entries off the UI thread and maps each time to its day start. Each day start is
     * appended unless the string already ends with it, which drops only repeats of the previous
     * entry's day.
     */
    private void getAllDayInHis(){
        final int startGeneration;
        synchronized (this) {
            startGeneration = allDaysGeneration;
        }
        Thread th = new Thread("loadBitmapFromFileAndRun"){
            public void run(){
                List<HistoryStand> list = StandHistoryDB.getInstances().getListHistory();
                String days = "";
                for (HistoryStand item : list){
                    long time = 0;
                    try {
                        time = Long.parseLong(item.time());
                    } catch (Exception e){}
                    if (time != 0){
                        String dayForWeek = getDay(time);
                        long myDay = getLongToDate(dayForWeek);
                        // For example, entries at 10:00 and 15:00 on one day map to the same day
                        // start, so the second is not appended again.
                        if (!days.endsWith(""+myDay)){
                            days += "_" + myDay;
                        }
                    }
                }
                synchronized (FragHistoryStand.this) {
                    // Publishes only if no clear happened since the scan began.
                    if (startGeneration == allDaysGeneration) {
                        allDays = days;
                    }
                }
            }
        };
        th.start();
    }
}
