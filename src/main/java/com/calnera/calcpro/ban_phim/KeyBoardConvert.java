/*
 * Builds and drives a fixed numeric keypad inside the layout with id keyboard_convert, sending
 * each key's string resource id to FragConvert.touchNut. The constructor finds the container and
 * creates four horizontal rows; a background thread then creates five TextView keys per row and
 * posts each addView to the UI thread. Ordinary keys fire once per click. The delete key uses a
 * touch listener that repeats while held, coordinated through the shared fields isUp, downId,
 * countDown and viewDown. hide and show only toggle the container's visibility.
 */
package com.calnera.calcpro.ban_phim;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.calnera.calcpro.MainApplication;
import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.fragments.FragConvert;
import com.calnera.calcpro.theme.ResourceBase;
import com.calnera.calcpro.theme.ThemeControl;

import java.util.ArrayList;
import java.util.List;

public class KeyBoardConvert {
    private final FragConvert convert;
    protected final Typeface typefaceNut;
    /**
     * Theme resources, read on the build thread for key colours and in setBackgroundNut for the
     * fallback background.
     */
    private final ResourceBase resourceBase = ThemeControl.getBaseTheme();

    /**
     * Click path for every key except delete. The key's string resource id is read back from the
     * tag set in getNutNormal, so that tag must hold an Integer for the cast to work.
     */
    private final View.OnClickListener clickNut = v -> {

        int ten = (int) v.getTag(R.id.id_send_object);
        touch(ten);
    };
    /**
     * Number of auto-repeat clicks fired during the current delete press; upView sends a click on
     * release only while it is still 0.
     */
    private int countDown;
    /**
     * The view that received the latest ACTION_DOWN; a release or repeat tied to a different view
     * fires nothing.
     */
    private View viewDown;
    private final View.OnTouchListener touchNut = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Every event first clears isUp. On ACTION_UP and ACTION_CANCEL, upView sets it again
            // straight after, so it stays false only while the finger is down.
            isUp = false;
            if (MotionEvent.ACTION_DOWN == event.getAction()) {
                v.setPressed(true);
                downView(v);
                return true;
            } else if (MotionEvent.ACTION_CANCEL == event.getAction() || MotionEvent.ACTION_UP == event.getAction()) {
                v.setPressed(false);
                upView(v);
                return true;
            }
            // Other actions, such as ACTION_MOVE, are left unconsumed.
            return false;
        }
    };

    /**
     * Posts the key to the UI thread because the repeat thread in downView also calls this. When
     * the fragment is detached, getActivity returns null and the press is dropped.
     */
    private void clickNut(final View v){
        final Activity activity = convert.getActivity();
        if(activity == null)
            return;
        activity.runOnUiThread(() -> {
            int ten = (int) v.getTag(R.id.id_send_object);
            touch(ten);
        });

    }

    /**
     * A 100 ms tap leaves countDown at 0, so this sends the single click. A 400 ms hold has
     * already fired repeats at about 170 and 340 ms, so countDown is 2 and the release adds
     * nothing.
     */
    private void upView(View view) {
        isUp = true;
        if(viewDown == view){
            if(countDown < 1){
                clickNut(view);
            }
        }
    }

    /**
     * volatile because the repeat thread polls isUp and downId while the UI thread writes them.
     */
    private volatile boolean isUp = false;
    private volatile int downId;
    /**
     * Key creation starts here, so keys appear asynchronously after the constructor returns, while
     * hide and show work as soon as initNut has found the container.
     */
    public KeyBoardConvert(FragConvert convert, View view) {
        this.convert = convert;
        this.typefaceNut = Utils.getTypeNut();

        initNut(view);

    }
    private void touch(int ten) {
        convert.touchNut(ten);
    }


    /**
     * Four rows of five string resource ids each. xulyViewLayout reads exactly five per row, so a
     * shorter row would throw inside the build loop and stop it.
     */
    private List<List<Integer>> getDataForNut() {
        List<List<Integer>> lists = new ArrayList<>();
        lists.add(getListDataNut1());
        lists.add(getListDataNut2());
        lists.add(getListDataNut3());
        lists.add(getListDataNut4());

        return lists;
    }

    /**
     * Untyped callback that hands a row and a key view from the build thread to setupMenu;
     * objects[0] must be the LinearLayout and objects[1] the View.
     */
    private abstract static class RunnableGetView{
        protected abstract void run(Object... objects);
    }

    /**
     * Becomes the bottom row on screen, because setUpLayout adds the rows in reverse order.
     */
    private List<Integer> getListDataNut1() {
        List<Integer> lists = new ArrayList<>();
        lists.add(R.string.khong);
        lists.add(R.string.ba_khong);
        lists.add(R.string.cham);
        lists.add(R.string.ngoac_left);
        lists.add(R.string.ngoac_phai);
        return lists;
    }
    private List<Integer> getListDataNut2() {
        List<Integer> lists = new ArrayList<>();
        lists.add(R.string.mot);
        lists.add(R.string.hai);
        lists.add(R.string.ba);
        lists.add(R.string.cong);
        lists.add(R.string.tru);
        return lists;
    }
    private List<Integer> getListDataNut3() {
        List<Integer> lists = new ArrayList<>();
        lists.add(R.string.bon);
        lists.add(R.string.nam);
        lists.add(R.string.sau);
        lists.add(R.string.nhan);
        lists.add(R.string.chia);
        return lists;
    }
    private List<Integer> getListDataNut4() {
        List<Integer> lists = new ArrayList<>();
        lists.add(R.string.bay);
        lists.add(R.string.tam);
        lists.add(R.string.chin);
        lists.add(R.string.ac);
        lists.add(R.string.del);
        return lists;
    }

    /**
     * Creates one key: delete gets the repeating touch listener and every other key the click
     * listener. bgColor1 is read as a pair, with index 0 a background resource and index 1 a text
     * colour, as returned by the ResourceBase getters.
     */
    private synchronized View getNutNormal(int ten, LinearLayout.LayoutParams layoutParamsForNut, int[] bgColor1) {
        TextView tv = new TextView(convert.getActivity());
        tv.setTypeface(typefaceNut);

        if(ten == R.string.del){
            tv.setOnTouchListener(touchNut);
        }else{
            tv.setOnClickListener(clickNut);
        }
        tv.setLayoutParams(layoutParamsForNut);
        tv.setTextColor(bgColor1[1]);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils4.getTextSizeM());
        setBackgroundNut(tv, bgColor1[0], ten, 1);
        tv.setGravity(Gravity.CENTER);
        tv.setText(ten);
        // The tag is the only link from a view back to its key id.
        tv.setTag(R.id.id_send_object, ten);

        return tv;
    }

    /**
     * Starts a new repeat thread for each press. The thread sleeps 170 ms, then fires and counts a
     * click if the press is still current, looping until release or a newer press. With a 400 ms
     * hold, clicks come at about 170 and 340 ms; at 510 ms the thread sees isUp and exits without
     * clicking.
     */
    private void downView(final View view) {
        countDown = 0;
        viewDown = view;
        // Incrementing downId makes any thread from an earlier press see a mismatched id and stop.
        final int id = ++downId;
        new Thread() {
            @Override
            public void run() {
                try{
                    while (!isUp && id == downId){
                        try{
                            Thread.sleep(170);
                            // Rechecked after the sleep, because the finger may have lifted or
                            // pressed another view during it.
                            if(view == viewDown && id == downId){
                                if(!isUp) {
                                    countDown++;
                                    clickNut(view);
                                }
                            }

                        }catch (Exception ex){
                            Utils.LOG_ERROR("Error: " + ex.getMessage());
                        }
                    }
                }catch (Exception ex){
                    Utils.LOG_ERROR("Error: " + ex.getMessage());
                }
            }
        }.start();
    }


    private LinearLayout keyboardConvert;

    /**
     * Keeps the container so that hide and show can toggle it later.
     */
    private void initNut(View view) {
        keyboardConvert = view.findViewById(R.id.keyboard_convert);

        setUpLayout(keyboardConvert);

    }


    /**
     * Uses the given resource when setBackgroundResource accepts it; if that throws, it falls back
     * to the theme's getBgNut2 background for this key and loai.
     */
    private void setBackgroundNut(View tv, int bg12, int ten, int loai) {

        try{
            tv.setBackgroundResource(bg12);
        }catch (Exception ex){
            tv.setBackgroundResource(resourceBase.getBgNut2(ten, loai));
        }

    }

    /**
     * Rows get full width and the height from Utils.heightRowDown; every key shares the params
     * from Utils.getLayoutParamsForKeyboard_1.
     */
    private void setUpLayout(LinearLayout keyboardLayout) {
        int h1 = Utils.heightRowDown();
        LinearLayout.LayoutParams layoutParamsForNut = Utils.getLayoutParamsForKeyboard_1();

        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, h1);
        List<LinearLayout> linearLayouts = new ArrayList<>();
        FragmentActivity activity = convert.getActivity();
        LinearLayout ll11 = new LinearLayout(activity);
        LinearLayout ll12 = new LinearLayout(activity);
        LinearLayout ll13 = new LinearLayout(activity);
        LinearLayout ll14 = new LinearLayout(activity);

        // Rows are added top to bottom as ll14, ll13, ll12, ll11, while linearLayouts lists ll11
        // first, so data row 1 fills the bottom row and row 4 the top.
        keyboardLayout.addView(ll14);
        keyboardLayout.addView(ll13);
        keyboardLayout.addView(ll12);
        keyboardLayout.addView(ll11);

        ll11.setLayoutParams(layoutParams1);
        ll12.setLayoutParams(layoutParams1);
        ll13.setLayoutParams(layoutParams1);
        ll14.setLayoutParams(layoutParams1);

        {
            linearLayouts.add(ll11);
            linearLayouts.add(ll12);
            linearLayouts.add(ll13);
            linearLayouts.add(ll14);
        }

        for (LinearLayout ll : linearLayouts) {
            ll.setOrientation(LinearLayout.HORIZONTAL);
            // Forced left-to-right so the key order stays the same under right-to-left locales.
            ll.setLayoutDirection(LinearLayout.LAYOUT_DIRECTION_LTR);
        }

        RunnableGetView runnableGetView = new RunnableGetView() {
            @Override
            protected void run(Object... objects) {
                LinearLayout ll = (LinearLayout) objects[0];
                View view = (View) objects[1];
                setupMenu(ll, view);
            }
        };
        xulyViewLayout(runnableGetView, layoutParamsForNut, linearLayouts);
    }

    /**
     * Runs off the UI thread and hands each finished key to runnableGetView, which posts it back,
     * so keys appear row by row in data order. An exception is logged and ends the loop, leaving
     * keys already posted in place.
     */
    private void xulyViewLayout(final RunnableGetView runnableGetView, final LinearLayout.LayoutParams layoutParamsForNut, final List<LinearLayout> linearLayouts) {
        Thread loadBitmapFromFile = new Thread("loadBitmapFromFileAndRun"){
            @Override
            public void run() {
                try {
                    final List<List<Integer>> dataForNut = getDataForNut();
                    int size = linearLayouts.size();
                    Context context = MainApplication.getInstance().getContext();
                    // Each array is a background and text-colour pair: bg12 for digits and other
                    // keys, bg13 for delete, bg14 for AC, and bg15 for the arithmetic signs.
                    int[] bg12 = resourceBase.getBgNut1(context);
                    int[] bg13 = resourceBase.getBgNutDel(context);
                    int[] bg14 = resourceBase.getBgNutAC(context);
                    int[] bg15 = resourceBase.getBgNutDau(context);
                    for(int i = 0;i< size;i++){
                        LinearLayout ll1 = linearLayouts.get(i);
                        List<Integer> lNut1 = dataForNut.get(i);
                        for (int j = 0; j < 5; j++) {
                            int ten = lNut1.get(j);
                            View ok = null;
                            if(ten == R.string.del){
                                ok = getNutNormal(ten, layoutParamsForNut, bg13);
                            }else if(ten == R.string.ac){
                                ok = getNutNormal(ten, layoutParamsForNut, bg14);
                            }else if(ten == R.string.nhan
                                    || ten == R.string.chia
                                    || ten == R.string.cong
                                    || ten == R.string.tru
                                    || ten == R.string.bang){
                                ok = getNutNormal(ten, layoutParamsForNut, bg15);
                            }else{
                                ok = getNutNormal(ten, layoutParamsForNut, bg12);
                            }
                            runnableGetView.run(ll1, ok);
                        }
                    }

                }catch (Exception ex){
                    Utils.LOG_ERROR("Exception");
                }
            }
        };
        loadBitmapFromFile.start();

    }

    /**
     * View changes must happen on the UI thread, so the add is posted there; with no activity the
     * key is never added.
     */
    private void setupMenu(final LinearLayout ll, final View ok) {
        final Activity activity = convert.getActivity();
        if(activity == null)
            return;
        activity.runOnUiThread(() -> ll.addView(ok));
    }

    /**
     * Changes only visibility; the rows and keys stay in place, so show brings them back as built.
     */
    public void hide() {
        keyboardConvert.setVisibility(View.GONE);
    }

    public void show() {
        keyboardConvert.setVisibility(View.VISIBLE);
    }
}
