/*
 * Builds a four-row, five-key statistic keypad inside the keyboard_statistic layout and forwards
 * each pressed key's string-resource id to KeyBoardStatisticManager. The row layouts are added
 * directly. The key views are made on a background thread, and each one is posted back with
 * runOnUiThread before it is added. Ordinary keys fire on click, while the del key uses a touch
 * listener that fires once for a short tap and repeats every 170 ms while held. The UI thread and
 * the repeat thread share the repeat state through viewDown, countDown, isUp and downId.
 */
package com.calnera.calcpro.statistic;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.calnera.calcpro.MainApplication;
import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.theme.ResourceBase;
import com.calnera.calcpro.theme.ThemeControl;
import com.calnera.calcpro.view.MyText;

import java.util.ArrayList;
import java.util.List;

public class KeyBoardStatistic {
    private final Activity activity;
    private final KeyBoardStatisticManager keyBoardManager;
    private LinearLayout keyboardStatistic;
    protected final ResourceBase resourceBase = ThemeControl.getBaseTheme();
    /**
     * This listener serves every key except del; it runs on the UI thread and sends the id stored
     * in the view's tag.
     */
    private final View.OnClickListener clickNut = v -> {
        int id = (int) v.getTag(R.id.id_send_object);
        touch(id);
    };
    private View viewDown;
    /**
     * Counts the repeats fired during the current hold; upView reads it to decide whether a tap
     * still owes a press.
     */
    private volatile int countDown;
    /**
     * Set when the finger lifts or the gesture is cancelled; the repeat thread stops once it sees
     * it.
     */
    private volatile boolean isUp = false;
    /**
     * Bumped on each press, so a repeat thread from an earlier press stops instead of firing for
     * the new one.
     */
    private volatile int downId;
    private final View.OnTouchListener touchNut = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Cleared on every event. On ACTION_DOWN this lets the new repeat thread run, since
            // the previous gesture left the flag true.
            isUp = false;
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                v.setPressed(true);
                downView(v);
                // Returning true claims the gesture, which is what makes the later UP and CANCEL
                // events reach this listener.
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                v.setPressed(false);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    upView(v);
                } else {
                    // A cancel only stops the repeating; unlike an up, it never fires the pending
                    // tap.
                    isUp = true;
                }
                return true;
            }
            return false;
        }
    };

    public KeyBoardStatistic(Activity activity, KeyBoardStatisticManager keyBoardManager, View rootView) {
        this.activity = activity;
        this.keyBoardManager = keyBoardManager;
        initNut(rootView);
    }

    private void initNut(View rootView) {
        keyboardStatistic = rootView.findViewById(R.id.keyboard_statistic);
        setUpLayout(keyboardStatistic);
    }

    private void setUpLayout(LinearLayout layout) {
        int heightRow = Utils.heightRowDown();
        LinearLayout.LayoutParams params = Utils.getLayoutParamsForKeyboard_1();
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, heightRow);

        List<LinearLayout> listLayout = new ArrayList<>();
        Context context = layout.getContext();

        LinearLayout maleng1 = new LinearLayout(context);
        LinearLayout maleng2 = new LinearLayout(context);
        LinearLayout maleng3 = new LinearLayout(context);
        LinearLayout maleng4 = new LinearLayout(context);

        // Rows are added in reverse, so maleng4 is on top and maleng1 is at the bottom. listLayout
        // keeps the 1-to-4 order, so getListDataNut1 fills the bottom row and getListDataNut4
        // fills the top row.
        layout.addView(maleng4);
        layout.addView(maleng3);
        layout.addView(maleng2);
        layout.addView(maleng1);

        maleng1.setLayoutParams(params2);
        maleng2.setLayoutParams(params2);
        maleng3.setLayoutParams(params2);
        maleng4.setLayoutParams(params2);

        listLayout.add(maleng1);
        listLayout.add(maleng2);
        listLayout.add(maleng3);
        listLayout.add(maleng4);

        for(LinearLayout l : listLayout) {
            l.setOrientation(LinearLayout.HORIZONTAL);
            // The direction is forced to left-to-right so the key order is not mirrored in
            // right-to-left locales.
            l.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        // This runnable is called from the background thread with a row and a key, and setupMenu
        // moves the add onto the UI thread.
        RunnableGetView runableNgoai = new RunnableGetView() {
            @Override
            protected void run(Object... objects) {
                LinearLayout maleng = (LinearLayout) objects[0];
                View view = (View) objects[1];
                setupMenu(maleng, view);
            }
        };

        xulyViewLayout(runableNgoai, params, listLayout);

    }

    // Builds the key views off the UI thread and hands each one to the runnable
    private void xulyViewLayout(RunnableGetView runableNgoai, LinearLayout.LayoutParams params, List<LinearLayout> listLayout) {
        new Thread("loadBitmapFromFileAndRun") {
            @Override
            public void run() {
                try {
                    List<List<Integer>> listData = getDataForNut();
                    // The row count comes from listLayout, so getDataForNut must return as many
                    // lists, each with at least five ids. A shorter list throws, is caught below
                    // and leaves the remaining keys unbuilt.
                    int len = listLayout.size();
                    Context context = MainApplication.getInstance().getContext();
                    int[] normal = resourceBase.getBgNut1(context);
                    int[] bgDel = resourceBase.getBgNutDel(context);

                    for (int i = 0; i < len; i++) {
                        LinearLayout maleng = listLayout.get(i);
                        List<Integer> dataMaleng = listData.get(i);
                        for (int j = 0; j < 5; j++) {
                            View view;
                            int typeId = dataMaleng.get(j);
                            // Only the del key gets the bgDel colours; every other key uses the
                            // normal pair.
                            if (typeId == R.string.del) {
                                view = getNutNormal(typeId, params, bgDel);
                            } else {
                                view = getNutNormal(typeId, params, normal);
                            }
                            runableNgoai.run(maleng, view);
                        }
                    }
                } catch (Exception ex) {
                    // Any failure ends the build, and keys already posted stay on screen.
                    Utils.LOG_ERROR("Exception");
                }
            }
        }.start();
    }

    private void setupMenu(LinearLayout linearLayout, View view) {
        // Views can only be added on the UI thread, and the posts run in the order they were made,
        // so each row keeps its key order.
        activity.runOnUiThread(() -> {
            linearLayout.addView(view);
        });
    }

    /**
     * bg[0] is the background resource and bg[1] is the text colour. The id is both the text shown
     * and the tag that the listeners read back.
     */
    private synchronized View getNutNormal(final int id, LinearLayout.LayoutParams params, int bg[]) {
        MyText myText = new MyText(activity);
        if (id == R.string.del) {
            myText.setOnTouchListener(touchNut);
        } else {
            myText.setOnClickListener(clickNut);
        }
        myText.setLayoutParams(params);
        myText.setTextColor(bg[1]);
        myText.setTSPx(Utils4.getTextSizeM());
        setBackgroundNut(myText, bg[0], id, 1);
        myText.setGravity(Gravity.CENTER);
        myText.setText(id);
        myText.setTag(R.id.id_send_object, id);
        return myText;
    }

    /**
     * If the theme's background resource cannot be set, this falls back to getBgNut2 with the
     * key's text id and alpha; callers here always pass alpha 1.
     */
    private void setBackgroundNut(View view, int idBackground, int idText, int idAlpha) {
        try {
            view.setBackgroundResource(idBackground);
        } catch (Exception ex) {
            view.setBackgroundResource(resourceBase.getBgNut2(idText, idAlpha));
        }
    }

    /**
     * The press is posted to the UI thread because the repeat thread calls this method too, not
     * only upView.
     */
    private void clickNut(View v) {
        activity.runOnUiThread(() -> {
            final int id = (int) v.getTag(R.id.id_send_object);
            touch(id);
        });
    }

    /**
     * Fires one press only when the finger lifts from the same view it went down on and no repeat
     * has fired yet. Example: releasing after 100 ms leaves countDown at 0, so one press is sent.
     * Releasing after 400 ms finds countDown at 2, so those two repeats were the presses and
     * nothing more is sent.
     */
    private void upView(View v) {
        isUp = true;
        if (viewDown == v) {
            if (countDown < 1) {
                clickNut(v);
            }
        }
    }

    // Repeats the key press every 170 ms while the key is held down
    private void downView(View view) {
        // countDown counts repeats, so upView can tell a tap from a hold. Every ACTION_DOWN starts
        // a new thread, which runs until isUp is set or a newer press replaces it.
        countDown = 0;
        viewDown = view;
        // The thread keeps its own copy of this id and stops once a later press has changed
        // downId.
        final int id = ++downId;

        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    while (!isUp && id == downId) {
                        try {
                            // The first repeat comes only after 170 ms, so a shorter tap produces
                            // no repeat and upView sends the single press.
                            Thread.sleep(170);
                            // These checks run again after the sleep, so a release or a new press
                            // during the wait cancels this repeat.
                            if (view == viewDown && !isUp && id == downId) {
                                countDown++;
                                clickNut(view);
                            }
                        } catch (Exception ex) {
                            Utils.LOG_ERROR("Error: " + ex.getMessage());
                        }
                    }
                } catch (Exception e) {
                    Utils.LOG_ERROR("Error: " + e.getMessage());
                }
            }
        };
        thread.start();
    }

    /**
     * The order of these lists must match listLayout, bottom row first.
     */
    private List<List<Integer>> getDataForNut() {
        List<List<Integer>> listData = new ArrayList<>();
        listData.add(getListDataNut1());
        listData.add(getListDataNut2());
        listData.add(getListDataNut3());
        listData.add(getListDataNut4());
        return listData;
    }

    private List<Integer> getListDataNut1() {
        List<Integer> listData = new ArrayList<>();
        listData.add(R.string.khong);
        listData.add(R.string.ba_khong);
        listData.add(R.string.cham);
        listData.add(R.string.up);
        listData.add(R.string.down);
        return listData;
    }

    private List<Integer> getListDataNut2() {
        List<Integer> listData = new ArrayList<>();
        listData.add(R.string.mot);
        listData.add(R.string.hai);
        listData.add(R.string.ba);
        listData.add(R.string.left);
        listData.add(R.string.right);
        return listData;
    }

    private List<Integer> getListDataNut3() {
        List<Integer> listData = new ArrayList<>();
        listData.add(R.string.bon);
        listData.add(R.string.nam);
        listData.add(R.string.sau);
        listData.add(R.string.cong);
        listData.add(R.string.tru);
        return listData;
    }

    private List<Integer> getListDataNut4() {
        List<Integer> listData = new ArrayList<>();
        listData.add(R.string.bay);
        listData.add(R.string.tam);
        listData.add(R.string.chin);
        listData.add(R.string.cong_tru);
        listData.add(R.string.del);
        return listData;
    }

    public void hide() {
        keyboardStatistic.setVisibility(View.GONE);
    }

    public void show() {
        keyboardStatistic.setVisibility(View.VISIBLE);
    }

    /**
     * Every key press, whether tapped or repeated, ends here with the key's string-resource id.
     */
    private void touch(int id) {
        keyBoardManager.touch(id);
    }

    /**
     * Callback that receives a row layout as objects[0] and a key view as objects[1].
     */
    private abstract static class RunnableGetView {
        protected abstract void run(Object... objects);
    }
}
