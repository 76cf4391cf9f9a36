/*
 * Builds a four-row keyboard with five keys per row inside the R.id.keyboard_convert layout of a
 * FragConvert, and reports each key press to FragConvert.touchNut as that key's string resource
 * id. The key views are created on a background thread from fixed per-row lists of string ids, and
 * each one is posted to the UI thread to be appended to its row. Ordinary keys fire on click. The
 * R.string.del key uses a touch listener instead: pressing starts a repeating thread, releasing
 * stops it, and a release before the first repeat sends exactly one press. show and hide only
 * toggle visibility of the layout the constructor found.
 */
package com.calnera.calcpro.ban_phim;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.calnera.calcpro.MainApplication;
import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.fragments.FragConvert;
import com.calnera.calcpro.theme.GetNut;
import com.calnera.calcpro.view.MyText;

import java.util.ArrayList;
import java.util.List;

public class BanPhimConvert {
    /**
     * Owning fragment: it supplies the activity used to build and post views, and it receives
     * every key id through touchNut.
     */
    private final FragConvert convert;
    /**
     * View of the latest ACTION_DOWN on the repeating key; the repeat thread and upView compare
     * against it so a press only acts on the view it started on.
     */
    private View viewDown;
    /**
     * Set once in initNut; show and hide dereference it, so they need a view that contains
     * R.id.keyboard_convert.
     */
    private LinearLayout keyboardConvert;

    /**
     * Returns before any key exists, because setUpLayout only creates the empty rows and fills
     * them asynchronously.
     */
    public BanPhimConvert(FragConvert convert, View view){
        this.convert = convert;
        initNut(view);
    }

    public void show(){
        keyboardConvert.setVisibility(View.VISIBLE);
    }

    public void hide(){
        keyboardConvert.setVisibility(View.GONE);
    }


    // Delete key: pressing and holding repeats the key while the finger stays down
    private final View.OnTouchListener touchNut = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // isUp is cleared on every touch event, ACTION_MOVE included, before the action is
            // examined; UP and CANCEL set it back to true inside upView.
            isUp = false;
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                v.setPressed(true);
                downView(v);
                // Consuming ACTION_DOWN keeps the rest of the gesture coming to this listener, so
                // the matching UP or CANCEL arrives.
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL
                    || event.getAction() == MotionEvent.ACTION_UP) {
                v.setPressed(false);
                upView(v);

                return true;
            }
            return false;
        }
    };

    /**
     * Each key carries its string id under R.id.id_send_object; the click unboxes that tag and
     * forwards it on the UI thread.
     */
    private final View.OnClickListener clickNut = view -> {
        touch((int) view.getTag(R.id.id_send_object));
    };

    private void initNut(View view) {
        LinearLayout keyboard = (LinearLayout) view.findViewById(R.id.keyboard_convert);
        keyboardConvert = keyboard;
        setUpLayout(keyboard);
    }

    private void setUpLayout(LinearLayout keyboard) {
        // Every row takes the full width and the height from Utils.heightRowDown.
        int h_nut = Utils.heightRowDown();
        // These params go to every key view, not to the rows.
        LinearLayout.LayoutParams navLlp  = Utils.getLayoutParamsForKeyboard_1();
        LinearLayout.LayoutParams nutLlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, h_nut);

        List<LinearLayout> listLay = new ArrayList<>();

        FragmentActivity activity = convert.getActivity();
        LinearLayout row1 = new LinearLayout(activity);
        LinearLayout row2 = new LinearLayout(activity);
        LinearLayout row3 = new LinearLayout(activity);
        LinearLayout row4 = new LinearLayout(activity);

        // Rows are added top to bottom, so row1 ends up at the bottom
        keyboard.addView(row4);
        keyboard.addView(row3);
        keyboard.addView(row2);
        keyboard.addView(row1);


        // All four rows share one LayoutParams instance.
        row1.setLayoutParams(nutLlp);
        row2.setLayoutParams(nutLlp);
        row3.setLayoutParams(nutLlp);
        row4.setLayoutParams(nutLlp);

        // List index i matches the i-th list of getDataForNut, so index 0 (the bottom row)
        // receives getListDataNut1.
        listLay.add(row1);
        listLay.add(row2);
        listLay.add(row3);
        listLay.add(row4);



        // Adapter that unpacks (row, key) in that order and hands them to setupMenu, which does
        // the actual add on the UI thread.
        RunnableGetView runnableGetView = new RunnableGetView() {
            @Override
            protected void run(Object... objects) {
                LinearLayout lin = (LinearLayout) objects[0];
                View view = (View) objects[1];
                setupMenu(lin, view);
            }
        };

        // Returns immediately; the rows are filled later by the worker thread.
        xulyViewLayout(runnableGetView, navLlp, listLay);
    }

    // Builds the key views off the UI thread and hands each one to setup
    private void xulyViewLayout(RunnableGetView setup, LinearLayout.LayoutParams llp,
                                List<LinearLayout> list) {
        new Thread("loadBitmapFromFileAndRun") {
            @Override
            public void run() {
                try {

                    // Four lists, one per row, in the same order as listLay.
                    List<List<Integer>> listData = getDataForNut();
                    MainApplication mainApplication = MainApplication.getInstance();
                    // Colors and backgrounds are read with the application context, not the
                    // fragment's activity.
                    Context context = mainApplication.getContext();

                    int size_list = list.size();
                    // Each array holds a background resource at index 0 and a text color at index
                    // 1, as getNutNormal reads them.
                    int[] bgNut1 = GetNut.getBgNut1(context);
                    int[] bgDel = GetNut.getBgNutDel(context);
                    int[] bgAC = GetNut.getBgNutAC(context);
                    int[] bgNutDau = GetNut.getBgNutDau(context);


                    for (int i = 0; i < size_list; i++) {
                        LinearLayout lin = list.get(i);
                        List<Integer> subList = listData.get(i);
                        View view;
                        // The loop is fixed at five keys per row; a shorter list throws, and the
                        // catch below then ends construction with the remaining keys never added.
                        for (int j = 0; j < 5; j++) {
                            int text = subList.get(j);
                            // Background choice: R.string.del and R.string.ac each have their own,
                            // the five operator ids share bgNutDau, and every other id uses
                            // bgNut1.
                            if (text == R.string.del) {
                                view = getNutNormal(text, llp, bgDel);
                            } else if (text == R.string.ac) {
                                view = getNutNormal(text, llp, bgAC);
                            } else if (text == R.string.nhan || text == R.string.chia || text == R.string.cong
                                    || text == R.string.tru || text == R.string.bang) {
                                view = getNutNormal(text, llp, bgNutDau);
                            } else {
                                view = getNutNormal(text, llp, bgNut1);
                            }
                            // Keys are added in list order, so a list's first id ends up leftmost
                            // in the row.
                            setup.run(lin, view);
                        }
                    }

                } catch (Exception e) {
                    // Any exception ends the whole build, and only a fixed message is logged.
                    Utils.LOG_ERROR("Exception");
                }
            }
        }.start();
    }

    /**
     * If the fragment has no activity by the time a key is ready, that key is silently dropped.
     */
    private void setupMenu(LinearLayout lil, View view){
        Activity activity = convert.getActivity();
        if (activity != null){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    lil.addView(view);
                }
            });

        }
    }

    /**
     * Runs on the worker thread; synchronized on this keyboard instance.
     */
    private synchronized View getNutNormal(final int text, LinearLayout.LayoutParams llp, int[] bg) {
        MyText mtv = new MyText(convert.getActivity());
        // Only the R.string.del key gets the press-and-hold listener; it gets no click listener.
        if (text == R.string.del) {
            mtv.setOnTouchListener(touchNut);
        } else {
            mtv.setOnClickListener(clickNut);
        }
        mtv.setLayoutParams(llp);
        mtv.setTextColor(bg[1]);
        mtv.setTSPx(Utils4.getTextSizeM());
        // The type value 1 only matters if the fallback background is used.
        setBackgroundNut(mtv, bg[0], text, 1);
        mtv.setGravity(Gravity.CENTER);
        mtv.setText(text);
        // This tag is the value both the click listener and clickNut(View) read back and send to
        // the fragment.
        mtv.setTag(R.id.id_send_object, text);

        return mtv;
    }

    /**
     * If setting the themed resource throws, the background is taken from GetNut.getBgNut2(text,
     * type) instead.
     */
    private void setBackgroundNut(View view, int id, int text, int type) {
        try {
            view.setBackgroundResource(id);
        } catch (Exception e) {
            view.setBackgroundResource(GetNut.getBgNut2(text, type));
        }
    }

    private void touch(int text){
        convert.touchNut(text);
    }


    /**
     * The first list fills the bottom row and the last fills the top row.
     */
    private List<List<Integer>> getDataForNut(){
        List<List<Integer>> list = new ArrayList<>();
        list.add(getListDataNut1());
        list.add(getListDataNut2());
        list.add(getListDataNut3());
        list.add(getListDataNut4());
        return list;
    }

    private List<Integer> getListDataNut1(){
        List<Integer> list = new ArrayList<>();
        list.add(R.string.khong);
        list.add(R.string.ba_khong);
        list.add(R.string.cham);
        list.add(R.string.ngoac_left);
        list.add(R.string.ngoac_phai);
        return list;
    }


    private List<Integer> getListDataNut2(){
        List<Integer> list = new ArrayList<>();
        list.add(R.string.mot);
        list.add(R.string.hai);
        list.add(R.string.ba);
        list.add(R.string.cong);
        list.add(R.string.tru);
        return list;
    }

    private List<Integer> getListDataNut3(){
        List<Integer> list = new ArrayList<>();
        list.add(R.string.bon);
        list.add(R.string.nam);
        list.add(R.string.sau);
        list.add(R.string.nhan);
        list.add(R.string.chia);
        return list;
    }

    /**
     * This top-row list holds R.string.ac and R.string.del, which get their own backgrounds.
     */
    private List<Integer> getListDataNut4(){
        List<Integer> list = new ArrayList<>();
        list.add(R.string.bay);
        list.add(R.string.tam);
        list.add(R.string.chin);
        list.add(R.string.ac);
        list.add(R.string.del);
        return list;
    }


    /**
     * Number of repeats fired during the current press; upView reads it to decide whether the
     * release should still send one press.
     */
    private int countDown;
    /**
     * Shared with the repeat thread; it stops the loop once the key is released.
     */
    private volatile boolean isUp = false;
    /**
     * Incremented on each press, so a thread left over from an earlier press sees a mismatch and
     * exits even after isUp has been reset.
     */
    private volatile int downId;

    /**
     * Example: a hold of 400 ms fires at 170 and 340 ms; the release at 400 sets isUp, and the
     * thread exits after waking at 510, so countDown is 2 and upView sends nothing. A tap of 100
     * ms fires nothing, so upView sends one press.
     */
    private void downView(View view) {
        countDown = 0;
        viewDown = view;
        final int id = ++downId;
        new Thread(){
            @Override
            public void run() {
                try {
                    while (!isUp && id == downId) {
                        try {
                            sleep(170);
                            // State is checked again after sleeping because the finger may have
                            // lifted, or a new press may have begun, during the sleep.
                            if (view == viewDown && id == downId && !isUp) {
                                countDown++;
                                clickNut(view);
                            }
                        } catch (Exception e) {
                            Utils.LOG_ERROR("Error: " + e.getMessage());
                        }
                    }
                } catch (Exception e) {
                    Utils.LOG_ERROR("Error: " + e.getMessage());
                }
            }
        }.start();

    }

    private void upView(View view) {
        isUp = true;
        // countDown < 1 means no repeat fired, so the release counts as the single press; after
        // repeats, the release adds nothing.
        if (viewDown == view && countDown<1){
            clickNut(view);
        }
    }

    /**
     * Called from the repeat thread as well, so it posts to the UI thread; nothing is sent when
     * there is no activity.
     */
    private void clickNut(View view){
        Activity activity = convert.getActivity();
        if (activity != null) {

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    touch((int) view.getTag(R.id.id_send_object));
                }
            });
        }
    }

    /**
     * Varargs callback; setupMenu's adapter depends on the caller passing the row first and the
     * key view second.
     */
    private abstract static class RunnableGetView {
        protected abstract void run(Object... objects);
    }

}
