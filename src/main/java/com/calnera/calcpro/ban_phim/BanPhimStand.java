/*
 * Builds a seven-row keyboard inside the R.id.keyboard_stand layout of a FragStand and reports
 * each key press to FragStand.touchNut as that key's string resource id. Row heights are derived
 * from the screen width and Utils.heightRowDown. Key views are built on a background thread from
 * per-row id lists and posted to the UI thread for insertion. The four lower rows use the digit
 * and operator styles, while the three upper rows use bgNut2 and include an image key for
 * R.string.his_stard. Under LocaleManager.isArabic, some key pairs swap position and the bracket
 * labels are mirrored. R.string.del repeats while held, as in the convert keyboard.
 */
package com.calnera.calcpro.ban_phim;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.calnera.calcpro.LocaleManager;
import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.fragments.FragStand;
import com.calnera.calcpro.theme.GetNut;
import com.calnera.calcpro.view.MyText;

import java.util.ArrayList;
import java.util.List;

public class BanPhimStand {
    /**
     * Owning fragment: it supplies the activity used for views and context, and it receives every
     * key id.
     */
    private final FragStand mFrag;
    /**
     * Number of repeats fired during the current delete press; upView sends a single press only
     * when this is still zero.
     */
    private int countDown;
    /**
     * View of the latest ACTION_DOWN; the repeat thread and upView only act when the view matches
     * it.
     */
    private View viewDown;
    /**
     * Holds the image key built for R.string.his_stard; it is assigned on the worker thread.
     */
    ImageView nutHistory;

    /**
     * Returns before the keys exist, because they are added asynchronously after the empty rows
     * are created.
     */
    public BanPhimStand(View keyboard, FragStand mFrag) {
        this.mFrag = mFrag;
        initNut(keyboard);
    }

    private void initNut(View keyboard) {
        LinearLayout lin = (LinearLayout) keyboard.findViewById(R.id.keyboard_stand);
        setUpLayout(lin);
    }

    private void setUpLayout(LinearLayout keyboard_stand) {
        // Example: width 1080, margin 4, row height 150 give sizeNut 172 and sizeNut2 208, so
        // h_nut = min(150, 208) = 150 and w_nut = min(135, 172) = 135.
        int margin = Utils4.getMargin_keyboard();
        int sizeNut = Utils.width() / 6 - 2 * margin;
        int sizeNut2 = Utils.width() / 5 - 2 * margin;
        int height_row = Utils.heightRowDown();

        int h_nut = height_row <= sizeNut2 ? height_row : sizeNut2;
        // w_nut is used as the height of the three upper rows, capped at 90% of the row height.
        int w_nut = (int)(height_row * .9) <= sizeNut ? (int)(height_row * .9) : sizeNut;

        // navLlp sizes keys in the four lower rows; bodyLlp sizes keys in the three upper rows.
        LinearLayout.LayoutParams navLlp  = Utils.getLayoutParamsForKeyboard_1();
        LinearLayout.LayoutParams bodyLlp = Utils.getLayoutParamsForKeyboard_2();
        LinearLayout.LayoutParams nutLlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, h_nut);
        LinearLayout.LayoutParams nutLlp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, w_nut);


        List<LinearLayout> listLay = new ArrayList<>();

        FragmentActivity activity = mFrag.getActivity();
        LinearLayout row1 = new LinearLayout(activity);
        LinearLayout row2 = new LinearLayout(activity);
        LinearLayout row3 = new LinearLayout(activity);
        LinearLayout row4 = new LinearLayout(activity);
        LinearLayout row5 = new LinearLayout(activity);
        LinearLayout row6 = new LinearLayout(activity);
        LinearLayout row7 = new LinearLayout(activity);

        // Rows are added top to bottom, so row1 ends up at the bottom
        keyboard_stand.addView(row7);
        keyboard_stand.addView(row6);
        keyboard_stand.addView(row5);
        keyboard_stand.addView(row4);
        keyboard_stand.addView(row3);
        keyboard_stand.addView(row2);
        keyboard_stand.addView(row1);

        // Rows 1–4 share one params instance of height h_nut; rows 5–7 share another of height
        // w_nut.
        row1.setLayoutParams(nutLlp);
        row2.setLayoutParams(nutLlp);
        row3.setLayoutParams(nutLlp);
        row4.setLayoutParams(nutLlp);
        row5.setLayoutParams(nutLlp2);
        row6.setLayoutParams(nutLlp2);
        row7.setLayoutParams(nutLlp2);

        // Index 0 is the bottom row; index i pairs with the i-th list of getDataForNut.
        listLay.add(row1);
        listLay.add(row2);
        listLay.add(row3);
        listLay.add(row4);
        listLay.add(row5);
        listLay.add(row6);
        listLay.add(row7);


        // Adapter that unpacks (row, key) in that order for setupMenu.
        RunnableGetView runnableGetView = new RunnableGetView() {
            @Override
            protected void run(Object... objects) {
                LinearLayout lin = (LinearLayout) objects[0];
                View view = (View) objects[1];
                setupMenu(lin, view);
            }
        };

        xulyViewLayout(runnableGetView, navLlp, bodyLlp, listLay);
    }


    // Builds the key views off the UI thread; rows above the fourth use the function-key style
    private void xulyViewLayout(RunnableGetView setup, LinearLayout.LayoutParams llp1,
                                LinearLayout.LayoutParams llp2, List<LinearLayout> list) {
        new Thread("loadBitmapFromFileAndRun") {
            @Override
            public void run() {
                try {

                    List<List<Integer>> listData = getDataForNut();

                    int size_list = list.size();
                    // Colors are read with the fragment's activity here, not the application
                    // context.
                    Context context = mFrag.getActivity();
                    int[] bgNut1 = GetNut.getBgNut1(context);
                    int[] bgNut2 = GetNut.getBgNut2(context);
                    int[] bgNutAC = GetNut.getBgNutAC(context);
                    int[] bgNutDel = GetNut.getBgNutDel(context);
                    int[] bgNutDau = GetNut.getBgNutDau(context);


                    for (int i = 0; i < size_list; i++) {
                        LinearLayout lin = list.get(i);
                        List<Integer> subList = listData.get(i);
                        // The row length comes from the list itself, so the upper rows hold six
                        // keys and the lower rows five.
                        int count2 = subList.size();
                        View view;
                        for (int j = 0; j < count2; j++) {
                            int text = subList.get(j);
                            // Indices 4–6 (rows 5–7) always use bgNut2 and llp2 through getNut,
                            // whatever the id; the del, ac and operator checks apply only to the
                            // first four rows.
                            if (i > 3) {
                                view = getNut(text, llp2, bgNut2);
                            } else if (text == R.string.del) {
                                view = getNutNormal(text, llp1, 1, bgNutDel);
                            } else if (text == R.string.ac) {
                                view = getNutNormal(text, llp1, 1, bgNutAC);
                            } else if (text == R.string.nhan || text == R.string.chia || text == R.string.cong
                                    || text == R.string.tru || text == R.string.bang) {
                                view = getNutNormal(text, llp1, 1, bgNutDau);
                            } else {
                                view = getNutNormal(text, llp1, 1, bgNut1);
                            }
                            setup.run(lin, view);
                        }
                    }

                } catch (Exception e) {
                    // Any exception ends construction, so later keys are never added.
                    Utils.LOG_ERROR("Exception");
                }
            }
        }.start();
    }

    /**
     * A key is dropped if the fragment has no activity when it is posted.
     */
    private void setupMenu(LinearLayout lil, View view){
        Activity activity = mFrag.getActivity();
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
     * R.string.his_stard becomes an image key; every other upper-row id becomes a text key whose
     * fallback background type is 2.
     */
    private synchronized View getNut(final int text, LinearLayout.LayoutParams llp, int[] bg) {
        if (text == R.string.his_stard) {
            return getNutHistory(text, llp, bg);
        }
        return getNutNormal(text, llp, 2, bg);
    }

    /**
     * sizetext is used only as the type passed to the fallback background.
     */
    private synchronized View getNutNormal(final int text, LinearLayout.LayoutParams llp, int sizetext, int[] bg) {
        MyText mtv = new MyText(mFrag.getActivity());
        if (text == R.string.del) {
            mtv.setOnTouchListener(touchNut);
        } else {
            mtv.setOnClickListener(clickNut);
        }
        mtv.setLayoutParams(llp);
        mtv.setTextColor(bg[1]);
        mtv.setTSPx(getTextSize(text));
        setBackgroundNut(mtv, bg[0], text, sizetext);
        mtv.setGravity(Gravity.CENTER);
        // Right-to-left layout: brackets are shown mirrored
        if (LocaleManager.isArabic()){
            if (text == R.string.ngoac_left){
                // Only the label is swapped; the tag below keeps the original id, so the key
                // showing ")" still sends R.string.ngoac_left.
                mtv.setText(")");
            }else if (text == R.string.ngoac_phai){
                mtv.setText("(");
            }else {
                mtv.setText(text);
            }
        }else {
            mtv.setText(text);
        }

        // The tag is what both click paths send to the fragment.
        mtv.setTag(R.id.id_send_object, text);

        return mtv;
    }

    /**
     * Padding comes from R.dimen.dimen_10, or from 10 × density when there is no activity; a click
     * sends R.string.his_stard through clickNut.
     */
    private View getNutHistory(final int text, LinearLayout.LayoutParams llp, int[] bg) {
        Context mac = mFrag.getActivity();
        nutHistory = new ImageView(mac);
        nutHistory.setOnClickListener(clickNut);
        int p;
        if (mac != null) {
            p = mac.getResources().getDimensionPixelSize(R.dimen.dimen_10);
        } else {
            p = (int) (10 * Utils4.getDensity());
        }
        nutHistory.setPadding(p, p, p, p);
        nutHistory.setLayoutParams(llp);
        setBackgroundNut(nutHistory, bg[0], text, 2);
        nutHistory.setImageResource(GetNut.history());
        nutHistory.setTag(R.id.id_send_object, text);

        return nutHistory;
    }

    /**
     * The listed function ids, including del, ac and his_stard, get the medium size; digits,
     * operators and the remaining ids get the large size.
     */
    private int getTextSize(int text) {
        if (text == R.string.m_cong_stard
                || text == R.string.m_tru_stard
                || text == R.string.mc_stard
                || text == R.string.mr_stard
                || text == R.string.his_stard
                || text == R.string.del
                || text == R.string.ac
                || text == R.string.ans
                || text == R.string.paste
                || text == R.string.undo
                || text == R.string.tax
                || text == R.string.tax_cong
                || text == R.string.tax_tru) {
            return Utils4.getTextSizeM();
        }
        return Utils4.getTextSizeL();
    }

    private  void touch(int text) {
        mFrag.touchNut(text);
    }


    /**
     * If the themed resource throws, the background falls back to GetNut.getBgNut2(text, type).
     */
    private void setBackgroundNut(View view, int res, int text, int type) {
        try {
            view.setBackgroundResource(res);
        } catch (Exception e) {
            view.setBackgroundResource(GetNut.getBgNut2(text, type));
        }
    }

    // Delete key: pressing and holding repeats the key while the finger stays down
    private final View.OnTouchListener touchNut = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Every event clears isUp before dispatch; UP, CANCEL and OUTSIDE set it back through
            // upView.
            isUp = false;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    v.setPressed(true);
                    downView(v);
                    return true;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_OUTSIDE:
                    v.setPressed(false);
                    upView(v);
                    return true;
            }
            // Other actions, such as ACTION_MOVE, are not consumed.
            return false;
        }
    };

    /**
     * Reads the id stored under R.id.id_send_object and forwards it.
     */
    private final View.OnClickListener clickNut = view -> {
        touch((int) view.getTag(R.id.id_send_object));
    };

    /**
     * The first list fills the bottom row and the seventh list fills the top row.
     */
    private List<List<Integer>> getDataForNut(){
        List<List<Integer>> list = new ArrayList<>();
        list.add(getListDataNut1());
        list.add(getListDataNut2());
        list.add(getListDataNut3());
        list.add(getListDataNut4());
        list.add(getListDataNut5());
        list.add(getListDataNut6());
        list.add(getListDataNut7());
        return list;
    }

    private List<Integer> getListDataNut1(){
        List<Integer> list = new ArrayList<>();
        list.add(R.string.khong);
        list.add(R.string.khong_khong);
        list.add(R.string.cham);
        list.add(R.string.ans);
        list.add(R.string.bang);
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

    private List<Integer> getListDataNut4(){
        List<Integer> list = new ArrayList<>();
        list.add(R.string.bay);
        list.add(R.string.tam);
        list.add(R.string.chin);
        list.add(R.string.del);
        list.add(R.string.ac);
        return list;
    }

    private List<Integer> getListDataNut5(){
        List<Integer> list = new ArrayList<>();
        list.add(R.string.tax_cong);
        list.add(R.string.can_stard);
        list.add(R.string.phan_tram);
        list.add(R.string.mu_stard);
        // Under isArabic, R.string.right comes before R.string.left in this row.
        if (LocaleManager.isArabic()){
            list.add(R.string.right);
            list.add(R.string.left);
        }else {
            list.add(R.string.left);
            list.add(R.string.right);
        }
        return list;
    }

    private List<Integer> getListDataNut6(){
        List<Integer> list = new ArrayList<>();
        list.add(R.string.tax_tru);
        list.add(R.string.undo);
        list.add(R.string.paste);
        list.add(R.string.pi);

        // Under isArabic, ngoac_phai comes first and is labeled "(" by getNutNormal, while
        // ngoac_left is labeled ")", so the visible order reads "(" then ")" as in other locales.
        if (LocaleManager.isArabic()){
            list.add(R.string.ngoac_phai);
            list.add(R.string.ngoac_left);
        }else {
            list.add(R.string.ngoac_left);
            list.add(R.string.ngoac_phai);
        }
        return list;
    }

    /**
     * The top row holds six keys; his_stard is last and is the only image key.
     */
    private List<Integer> getListDataNut7(){
        List<Integer> list = new ArrayList<>();
        list.add(R.string.tax);
        list.add(R.string.mr_stard);
        list.add(R.string.mc_stard);
        list.add(R.string.m_tru_stard);
        list.add(R.string.m_cong_stard);
        list.add(R.string.his_stard);
        return list;
    }


    private volatile boolean isUp = false;
    /**
     * Incremented on each press, so a thread from an older press exits on its next check.
     */
    private volatile int downId;

    /**
     * With the 170 ms sleep, a hold repeats about six times per second; a release before the first
     * wake leaves countDown at 0, so upView sends one press.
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
                            // The checks are repeated after sleeping because a release or a new
                            // press may have happened meanwhile.
                            if (view == viewDown && !isUp && id == downId) {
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
        // Sending on release only when no repeat fired keeps a tap at one press and adds nothing
        // after a hold.
        if (viewDown == view && countDown < 1) {
            clickNut(view);
        }
    }

    /**
     * Also called from the repeat thread, so the send is posted to the UI thread; nothing is sent
     * when there is no activity.
     */
    private void clickNut(View view){
        Activity activity = mFrag.getActivity();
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
     * Callback taking a row and a key view, in that order.
     */
    private abstract static class RunnableGetView {

        protected abstract void run(Object... objects);
    }
}
