/*
 * Builds a seven-row calculator keypad inside the keyboard_stand layout and passes each press to
 * the fragment's touchNut as the key's string resource id. The constructor runs initNut and then
 * setUpLayout, which sizes and adds the empty rows. xulyViewLayout then creates the keys on a
 * worker thread and adds each one to its row on the UI thread through setupMenu. Every key stores
 * its resource id as a tag under R.id.id_send_object, and every click handler reads that tag back.
 * The delete key uses a touch listener instead of a click listener: a press starts a repeat thread
 * and a release stops it, with isUp, downId, viewDown and countDown shared between the UI thread
 * and that thread.
 */
package com.calnera.calcpro.ban_phim;

import static com.calnera.calcpro.Utils.LOG_ERROR;
import static com.calnera.calcpro.Utils.getLayoutParamsForKeyboard_1;
import static com.calnera.calcpro.Utils.getLayoutParamsForKeyboard_2;
import static com.calnera.calcpro.Utils.getTypeNut;
import static com.calnera.calcpro.Utils.heightRowDown;
import static com.calnera.calcpro.Utils.width;
import static com.calnera.calcpro.Utils4.getMargin_keyboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.calnera.calcpro.MainApplication;
import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.fragments.FragStand;
import com.calnera.calcpro.theme.ResourceBase;
import com.calnera.calcpro.theme.ThemeControl;

import java.util.ArrayList;
import java.util.List;

public class KeyBoardStand {

    /**
     * Theme fetched once when the object is built; it supplies the background arrays, the history
     * icon and the fallback backgrounds.
     */
    protected final ResourceBase resourceBase = ThemeControl.getBaseTheme();
    protected final Typeface typefaceNut ;
    /**
     * Points at the most recently built history key; each call to getNutHistory replaces it.
     */
    ImageView nutHistory;
    /**
     * viewDown and countDown are written by the touch handler and by the repeat thread; countDown
     * lets upView tell whether any repeat has already fired.
     */
    private View viewDown;
    private int countDown;
    /**
     * A generation counter: each new press increments it, and any repeat thread whose own id no
     * longer matches stops.
     */
    private volatile int downId;

    private final FragStand mFrag;

    /**
     * mFrag must be assigned before initNut runs, because the layout code asks the fragment for
     * its activity.
     */
    public KeyBoardStand(View rootView, FragStand fragStand) {
        mFrag = fragStand;
        typefaceNut = getTypeNut();
        initNut(rootView);
    }

    /**
     * The repeat thread calls this, so the press is posted to the UI thread; if the fragment has
     * no activity, the press is dropped.
     */
    private void clickNut(View v) {
        Activity activity = mFrag.getActivity();
        if(activity != null) activity.runOnUiThread(() -> touch((int)v.getTag(R.id.id_send_object)));
    }

    // Repeats the key press every 170 ms while the key is held down
    private void downView(final View v){
        // Resetting the counter lets upView later see whether this press produced any repeat.
        countDown = 0;
        viewDown = v;
        // Example: a first press gets id 1; a second press raises downId to 2, so the first thread
        // fails id == downId and ends.
        final int id = ++downId;
        new Thread(){
            @Override
            public void run() {
                try{
                    // The loop exits once upView sets isUp or a newer press starts another thread.
                    while(!isUp && id == downId){
                        try{
                            Thread.sleep(170);
                            // The conditions are checked again after the sleep because the key may
                            // have been released during it. The first repeat only comes 170 ms
                            // after the press, so a quick tap produces none.
                            if(v==viewDown && !isUp && id == downId){
                                countDown++;
                                clickNut(v);
                            }
                        }catch (Exception ex){
                            LOG_ERROR("Error: "+ex.getMessage());
                        }
                    }
                }catch (Exception ex){
                    LOG_ERROR("Error: "+ex.getMessage());
                }
            }
        }.start();
    }

    /**
     * List index i supplies the keys for allRows.get(i), so the first list fills row1, which ends
     * up at the bottom. Lists one to four hold five keys each; lists five to seven hold six.
     */
    private List<List<Integer>> getDataForNut(){
        List<List<Integer>> data = new ArrayList<>();
        data.add(getListDataNut1());
        data.add(getListDataNut2());
        data.add(getListDataNut3());
        data.add(getListDataNut4());
        data.add(getListDataNut5());
        data.add(getListDataNut6());
        data.add(getListDataNut7());
        return data;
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
        list.add(R.string.left);
        list.add(R.string.right);
        return list;
    }
    private List<Integer> getListDataNut6(){
        List<Integer> list = new ArrayList<>();
        list.add(R.string.tax_tru);
        list.add(R.string.undo);
        list.add(R.string.paste);
        list.add(R.string.pi);

        list.add(R.string.ngoac_left);
        list.add(R.string.ngoac_phai);
        return list;
    }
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

    /**
     * The history key becomes an image key; every other key becomes a text key with typeShow 2.
     */
    private synchronized View getNut(int strcontent, LinearLayout.LayoutParams layoutParams, int[] bg){
        View nutCurrent;
        if(strcontent==R.string.his_stard) nutCurrent = getNutHistory(strcontent,  layoutParams, bg);
        else nutCurrent = getNutNormal(strcontent, layoutParams, 2, bg);
        return nutCurrent;
    }
    /**
     * The fragment may have no activity; in that case the padding falls back to ten times the
     * screen density. Only bgRes[0] is used, because the key shows an icon rather than text.
     */
    private View getNutHistory(int strcontent, LinearLayout.LayoutParams layoutParams, int[] bgRes){
        Context context = mFrag.getActivity();
        nutHistory = new ImageView(context);
        nutHistory.setOnClickListener(clickNut);
        int padding = context!=null?context.getResources().getDimensionPixelSize(R.dimen.dimen_10):(int)(Utils4.getDensity() *10);
        nutHistory.setPadding(padding, padding, padding, padding);
        nutHistory.setLayoutParams(layoutParams);
        setBackgroundNut(nutHistory, bgRes[0], strcontent, 2);
        nutHistory.setImageResource(resourceBase.history());
        nutHistory.setTag(R.id.id_send_object, strcontent);

        return nutHistory;
    }
    /**
     * bgRes[0] is the background and bgRes[1] is the text colour. Only the delete key gets the
     * touch listener, which is what gives it hold-to-repeat.
     */
    private synchronized View getNutNormal(int strcontent, LinearLayout.LayoutParams layoutParams, int typeShow, int[] bgRes){

        TextView nut = new TextView(mFrag.getActivity());
        nut.setTypeface(typefaceNut);
        if(strcontent==R.string.del)  nut.setOnTouchListener(touchNut);
        else nut.setOnClickListener(clickNut);

        nut.setLayoutParams(layoutParams);
        nut.setTextColor(bgRes[1]);
        // The size is applied in pixels, so getTextSize must return pixel values.
        nut.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize(strcontent));

        setBackgroundNut(nut, bgRes[0], strcontent, typeShow);
        nut.setGravity(Gravity.CENTER);
        nut.setText(strcontent);

        nut.setTag(R.id.id_send_object, strcontent);
        return nut;
    }

    /**
     * Keys with word or symbol labels (memory, history, delete, AC, ans, paste, undo, tax) get the
     * medium size; digits and operators get the large size.
     */
    private int getTextSize(int strcontent) {
        if(    strcontent == R.string.m_cong_stard
                || strcontent == R.string.m_tru_stard
                || strcontent == R.string.mc_stard
                || strcontent == R.string.mr_stard
                || strcontent == R.string.his_stard
                || strcontent == R.string.del
                || strcontent == R.string.ac
                || strcontent == R.string.ans
                || strcontent == R.string.paste
                || strcontent == R.string.undo
                || strcontent == R.string.tax
                || strcontent == R.string.tax_cong
                || strcontent == R.string.tax_tru){
            return Utils4.getTextSizeM();
        }
        return Utils4.getTextSizeL();
    }

    private void initNut(View rootView) {
        // The root view must contain keyboard_stand, because setUpLayout adds the rows to it
        // directly.
        LinearLayout mainView = rootView.findViewById(R.id.keyboard_stand);
        setUpLayout(mainView);
    }

    /**
     * If the given resource cannot be applied, the theme picks a background from the key id and
     * typeShow instead.
     */
    private void setBackgroundNut(View nut, int bgRes, int strContent, int typeShow){
        try{
            nut.setBackgroundResource(bgRes);
        }catch (Exception ex){
            nut.setBackgroundResource(resourceBase.getBgNut2(strContent, typeShow));
        }
    }

    /**
     * Written by the UI thread and read by the repeat thread, hence volatile.
     */
    private volatile boolean isUp = false;
    /**
     * Used for ordinary taps, which arrive on the UI thread, so touch is called directly.
     */
    private final View.OnClickListener clickNut = (view -> touch((int)view.getTag(R.id.id_send_object)));

    /**
     * Returning true on ACTION_DOWN keeps the rest of the gesture coming to this listener, so the
     * later up or cancel reaches upView. Other actions return false.
     */
    private final View.OnTouchListener touchNut = new View.OnTouchListener() {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // isUp is cleared on every event, including moves; only the up, cancel and outside
            // cases set it back through upView.
            isUp = false;
            int me = motionEvent.getAction();
            switch (me) {
                case MotionEvent.ACTION_DOWN:
                    view.setPressed(true);
                    downView(view);
                    return true;
                case MotionEvent.ACTION_OUTSIDE:
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    view.setPressed(false);
                    upView(view);
                    return true;
            }return false;
        }
    };

    /**
     * Callback that receives a row and a key as varargs; its implementation in setUpLayout casts
     * them back.
     */
    private abstract static class RunnableGetView {
        protected abstract void run(Object ...obj);
    }

    /**
     * Example: width 1080 and margin 4 give width_keyboard 172 and widthBtnQuanTrong 208. With
     * heightRowDown 250, height_btn_down is capped at 208, and 0.9 × 250 = 225 is capped at 172
     * for height_btn_up.
     */
    private void setUpLayout(final LinearLayout mainView){

        final int margin = getMargin_keyboard();
        int width_keyboard = width()/6 -2* margin;
        int widthBtnQuanTrong = width()/5 -2* margin;
        int height_btn_down = heightRowDown()>widthBtnQuanTrong?widthBtnQuanTrong:heightRowDown();
        int height_btn_up = (int) (heightRowDown()*0.9) > width_keyboard
                ?width_keyboard : (int)(heightRowDown()*0.9);


        final LinearLayout.LayoutParams layoutParamsBtnQuanTrong = getLayoutParamsForKeyboard_1();
        final LinearLayout.LayoutParams layoutParamsNormalBtn = getLayoutParamsForKeyboard_2();
        final LinearLayout.LayoutParams layoutParamsRow = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height_btn_down);
        final LinearLayout.LayoutParams layoutParamsRow2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height_btn_up);

        final List< LinearLayout > allRows = new ArrayList<>();
        FragmentActivity activity = mFrag.getActivity();
        LinearLayout row1 = new LinearLayout(activity);
        LinearLayout row2 = new LinearLayout(activity);
        LinearLayout row3 = new LinearLayout(activity);
        LinearLayout row4 = new LinearLayout(activity);
        LinearLayout row5 = new LinearLayout(activity);
        LinearLayout row6 = new LinearLayout(activity);
        LinearLayout row7 = new LinearLayout(activity);
        // The rows are added in reverse, so row7 sits at the top and row1, holding zero, ans and
        // equals, sits at the bottom.
        mainView.addView(row7);
        mainView.addView(row6);
        mainView.addView(row5);
        mainView.addView(row4);
        mainView.addView(row3);
        mainView.addView(row2);
        mainView.addView(row1);

        // Rows one to four take the taller main-key height; rows five to seven take the shorter
        // height.
        row1.setLayoutParams(layoutParamsRow);
        row2.setLayoutParams(layoutParamsRow);
        row3.setLayoutParams(layoutParamsRow);
        row4.setLayoutParams(layoutParamsRow);

        row5.setLayoutParams(layoutParamsRow2);
        row6.setLayoutParams(layoutParamsRow2);
        row7.setLayoutParams(layoutParamsRow2);

        // The order of this list must match the order of the key lists from getDataForNut, because
        // both are read by the same index.
        allRows.add(row1);
        allRows.add(row2);
        allRows.add(row3);
        allRows.add(row4);

        allRows.add(row5);
        allRows.add(row6);
        allRows.add(row7);

        for(LinearLayout ll : allRows){
            ll.setOrientation(LinearLayout.HORIZONTAL);
            ll.setLayoutDirection(LinearLayout.HORIZONTAL);
        }
        // Casts the two arguments back to a row and a key, then hands them to setupMenu.
        RunnableGetView runnableGetView = new RunnableGetView() {
            @Override
            protected void run(Object... obj) {
                LinearLayout row = (LinearLayout) obj[0];
                View nut = (View) obj[1];
                setupMenu(row, nut);
            }
        };
        xulyViewLayout(runnableGetView, layoutParamsBtnQuanTrong, layoutParamsNormalBtn, allRows);
    }

    /**
     * The keys are created on a worker thread, so the add is posted to the UI thread; if the
     * fragment has no activity, the key is never added.
     */
    private void setupMenu(LinearLayout row, View nut){
        Activity activity = mFrag.getActivity();
        if(activity!=null) activity.runOnUiThread(() -> row.addView(nut));
    }
    private void touch(int id){
        mFrag.touchNut(id);
    }

    /**
     * A tap released before the first 170 ms repeat leaves countDown at 0, so the single press is
     * sent here. If a repeat has already fired, the release adds nothing.
     */
    private void upView(View view) {
        isUp = true;
        if(viewDown ==view && countDown<1){
            clickNut(view);
        }

    }

    // Builds the keys on a background thread and adds them to the rows on the UI thread
    private void xulyViewLayout(final RunnableGetView runnableGetView, final LinearLayout.LayoutParams layoutParamsBtnQuanTrong,
                                final LinearLayout.LayoutParams layoutParamsNormalBtn, final List< LinearLayout > allRows){

        // The theme background arrays are fetched once, before the loops, and shared by every key.
        new Thread("loadBitmapFromFileAndRun"){
            @Override
            public void run() {
                try{
                    View nutCurrent;
                    List<List<Integer>> listAllValues = getDataForNut();
                    int lengthMainView = allRows.size();
                    Context context = MainApplication.getInstance().getContext();
                    int[] bgNut1 = resourceBase.getBgNut1(context);
                    int[] bgNut2 = resourceBase.getBgNut2(context);
                    int[] bgACNut = resourceBase.getBgNutAC(context);
                    int[] bgDelNut = resourceBase.getBgNutDel(context);
                    int[] bgDauNut = resourceBase.getBgNutDau(context);
                    for(int i=0; i<lengthMainView; i++){

                        LinearLayout row = allRows.get(i);

                        List<Integer> listValuesForRow = listAllValues.get(i);
                        int lengthRow = listValuesForRow.size();
                        for(int j=0; j<lengthRow; j++){
                            int val = listValuesForRow.get(j);
                            // Rows with index above 3 (rows five to seven) use the normal layout
                            // params and bgNut2 through getNut, which also handles the history
                            // key. The lower four rows use the main-key params with typeShow 1 and
                            // a background chosen by key kind.
                            if(i>3) nutCurrent = getNut(val, layoutParamsNormalBtn, bgNut2);
                            else {
                                if(val==R.string.del)nutCurrent = getNutNormal(val, layoutParamsBtnQuanTrong, 1, bgDelNut);
                                else if(val == R.string.ac) nutCurrent = getNutNormal(val, layoutParamsBtnQuanTrong, 1, bgACNut);
                                else if (val == R.string.nhan || val == R.string.chia || val == R.string.cong
                                        || val == R.string.tru || val == R.string.bang) {
                                    nutCurrent = getNutNormal(val, layoutParamsBtnQuanTrong, 1, bgDauNut);
                                }
                                else nutCurrent = getNutNormal(val, layoutParamsBtnQuanTrong, 1, bgNut1);
                            }
                            // Each key is posted to the UI thread separately, so keys appear one
                            // at a time, in the order they are posted.
                            runnableGetView.run(row, nutCurrent);
                        }
                    }
                }catch (Exception ex){
                    // Any exception stops all remaining keys from being built, and only a fixed
                    // message is logged.
                    LOG_ERROR("Exception");
                }
            }
        }.start();
    }

}
