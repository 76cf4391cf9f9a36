/*
 * Searches a list of chemical equations loaded from the hoahoc.json asset. Loading and filtering
 * run on ChildExecutor and post results to the UI thread, with a waiting layout shown meanwhile.
 * Typed keys are debounced through a Handler: each new key cancels the pending search and
 * schedules another two seconds later. A key is split into uppercase tokens, and an equation
 * matches when it contains every token.
 */
package com.calnera.calcpro.fragments;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.UtilsNew;
import com.calnera.calcpro.dapter.AdapterPTPU;
import com.calnera.calcpro.enum_app.TYPE_PHUONG_TRINH;
import com.calnera.calcpro.task.ChildExecutor;
import com.calnera.calcpro.ui.MainActivity;
import com.calnera.calcpro.view.CustomSearchView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FragHoaHoc extends AdsBaseFragment {
    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.frag_hoahoc, parent, false);
    }
    private AdapterPTPU mAdapter;
    /**
     * Tracks whether the waiting layout is shown, so repeated show or hide calls post only once.
     */
    private boolean showWait = false;
    private RelativeLayout mLayoutWaiting;
    private String keySearchRoot = "";
    /**
     * Full equation list, set by getListPt on the executor thread. It is the source for every
     * search and is shown as-is for short keys.
     */
    private List<String> mListPtpu;

    private Runnable searchRunnable;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment.
     */
    private final Handler handler = new Handler();

    public static FragHoaHoc newInstance(){
        FragHoaHoc fragment = new FragHoaHoc();
        Bundle bundle = new Bundle();
        // Passes the chemistry formula type id under key_type.
        bundle.putInt("key_type", TYPE_PHUONG_TRINH.FORMULA_HOAHOC.get_id());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void processCreateView(View view) {
        init(view);
    }

    private void init(View view) {
        mLayoutWaiting = view.findViewById(R.id.progress_search);
        ListView lv = view.findViewById(R.id.lv_ptpu);
        lv.setDivider(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        // Dividers are transparent gaps of 4 dp, with a floor of 1 px.
        int height = (int)(4 * Utils4.getDensity());
        if (height < 1){
            height = 1;
        }
        lv.setDividerHeight(height);
        mAdapter = new AdapterPTPU(new ArrayList<>());
        lv.setAdapter(mAdapter);
        CustomSearchView searchView = view.findViewById(R.id.search_view);
        searchView.setHint(R.string.hide_chemistry);
        searchView.setOnSearchListener(new CustomSearchView.OnSearchListener() {
            @Override
            public void onCancel() {
                cancelSearch();
            }
            @Override
            public void onSearch(String key) {
                keySearchRoot = key;
                callSearch();
            }
        });
        taskGetList();
    }

    private String deleteAdd(String source){
        Pattern mPatternB1 = Pattern.compile("\\+");
        Matcher mMatcherB = mPatternB1.matcher(source);
        return mMatcherB.replaceAll(" ");
    }
    private String xoa3Cach(String source){
        Pattern mPatternB1 = Pattern.compile(" {3}");
        Matcher mMatcherB = mPatternB1.matcher(source);
        return mMatcherB.replaceAll(" ");
    }
    private String xoa2Cach(String source){
        Pattern mPatternB1 = Pattern.compile(" {2}");
        Matcher mMatcherB = mPatternB1.matcher(source);
        return mMatcherB.replaceAll(" ");
    }
    /**
     * Turns a key into tokens: uppercase, brackets stripped via Utils4, '+' replaced by spaces,
     * then runs of spaces collapsed. For example, "h2 + o2" becomes "H2   O2", then "H2 O2",
     * giving the tokens H2 and O2.
     */
    private String[] parserKeyword(String keyword){
        String key = keyword.toUpperCase();
        while (key.contains("(")){
            key = Utils4.xoaNgoacTrai(key);
        }
        while (key.contains(")")){
            key = Utils4.xoaNgoacPhai(key);
        }
        while (key.contains("+")){
            key = deleteAdd(key);
        }
        // Five spaces become one space followed by two, which is three, so the loops repeat until
        // only single spaces remain.
        while (key.contains("   ")){
            key = xoa3Cach(key);
        }
        while (key.contains("  ")){
            key = xoa2Cach(key);
        }
        return Utils4.splitValue(key, ' ');
    }
    /**
     * Plain substring test, case-sensitive against the uppercased tokens. "2H2 + O2 = 2H2O"
     * matches H2 and O2, and an empty token array matches every equation.
     */
    private boolean isCorrect(String ptpu, String...keywords){
        for (String key : keywords){
            if (!ptpu.contains(key)){
                return false;
            }
        }
        return true;
    }
    /**
     * An empty key returns the source list itself rather than a copy.
     */
    private List<String> getListAfterFilter(String keyword, List<String> list){
        if (UtilsNew.isEmpty(keyword)){
            return list;
        }
        String[] keyValue = parserKeyword(keyword);
        List<String> listAfter = new ArrayList<>();
        for (String ptpu : list){
            if (isCorrect(ptpu, keyValue)){
                listAfter.add(ptpu);
            }
        }
        return listAfter;
    }
    private void callSearch(){
        showWait();
        if (searchRunnable != null){
            handler.removeCallbacks(searchRunnable);
        }
        searchRunnable = () -> {
            // Keys of zero or one character show the full list without filtering.
            if (keySearchRoot.length() > 1){
                taskSearch(keySearchRoot);
            } else {
                mAdapter.updateList(mListPtpu);
                hideWaiting();
            }
        };
        // Each keystroke restarts the two-second delay, so only the last key within that window is
        // searched.
        handler.postDelayed(searchRunnable, 2000);
    }
    private void cancelSearch(){
        hideSystemUI();
    }
    private List<String> getListPt(){
        FragmentActivity activity = getActivity();
        if (activity != null){
            String str = Utils4.loadJSONFromAsset(activity, "hoahoc.json");
            mListPtpu = Utils4.getListPTPU(str);
            return mListPtpu;
        }
        return new ArrayList<>();
    }
    private void showWait(){
        if (!showWait){
            showWait = true;
            Activity mActivity = getActivity();
            if (mActivity != null){
                mActivity.runOnUiThread(() -> mLayoutWaiting.setVisibility(View.VISIBLE));
            }
        }
    }
    private void hideWaiting(){
        if (showWait){
            showWait = false;
            Activity mActivity = getActivity();
            if (mActivity != null){
                mActivity.runOnUiThread(() -> mLayoutWaiting.setVisibility(View.GONE));
            }
        }
    }
    /**
     * The executor task returns null, so the list reaches the caller only through the callback,
     * which runs on the executor thread.
     */
    private void taskGetList(RunnableWithChemistry runable){
        ChildExecutor.getInstance().execute(() -> {
            runable.run(getListPt());
            return null;
        });
    }
    private void taskGetList(){
        showWait();
        taskGetList(new RunnableWithChemistry(){
            @Override
            protected void run(List<String> list) {
                Activity activity = getActivity();
                if (activity != null){
                    activity.runOnUiThread(() -> {
                        mAdapter.updateList(list);
                        hideWaiting();
                    });
                }
            }
        });
    }
    private void taskSearch(String key, RunnableWithChemistry runable){
        ChildExecutor.getInstance().execute(() -> {
            List<String> listAfter = getListAfterFilter(key, mListPtpu);
            runable.run(listAfter);
            return null;
        });
    }
    private void taskSearch(String key){
        taskSearch(key, new RunnableWithChemistry(){
            @Override
            protected void run(List<String> list) {
                Activity activity = getActivity();
                if (activity != null){
                    activity.runOnUiThread(() -> {
                        mAdapter.updateList(list);
                        hideWaiting();
                    });
                }
            }
        });
    }

    @Override
    public void reDrawMath() {

    }

    abstract static class RunnableWithChemistry {
        protected abstract void run(List<String> list);
    }

    @Override
    public void onResume() {
        // Registers this fragment as the activity's current one through setmFragBase.
        super.onResume();
        Activity activity = getActivity();
        if (activity != null){
            ((MainActivity)activity).setmFragBase(this);
        }
    }
}
