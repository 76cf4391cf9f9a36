/*
 * Builds the small-device calculator keypad as two stacked blocks of horizontal rows inside the
 * given LinearLayout: three shorter rows from getDataForNutUp on top, then four rows from
 * getDataForNut below. The rows themselves are created and attached on the calling thread. Each
 * block's keys are built on its own background thread and posted to the UI thread one at a time
 * through setupMenu. Every text key is recorded in listView so updateNut can relabel it later, and
 * the shift, fraction and X keys are also kept in fields so shift toggling and the table or index
 * modes can change them in place.
 */
package com.calnera.calcpro.ban_phim;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnera.calcpro.MainApplication;
import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.model.Nut;

import java.util.ArrayList;
import java.util.List;

/**
 * The constructors only pass through to KeyboardBase; the static factories below choose the
 * keyboard type.
 */
public class KeyboardSmallDevice extends KeyboardBase{

    /**
     * Text keys paired with the Nut each was built with. Both builder threads add to it and
     * updateNut iterates it, and each of those accesses holds the instance lock.
     */
    private List<ViewNutModel> listView;
    /**
     * The fraction key from the upper block. It is not in listView, so updateNut swaps its image
     * separately; it stays null until the upper thread has built it.
     */
    ImageView nutFrac;

    public KeyboardSmallDevice(Activity activity,
                               KeyBoardManager keyBoardManager,
                               ViewGroup root) {
        super(activity, keyBoardManager, root);
    }

    public KeyboardSmallDevice(Activity activity,
                               KeyBoardManager keyBoardManager,
                               TypeKeyboard typeKeyboard,
                               ViewGroup root) {
        super(activity, keyBoardManager, typeKeyboard, root);
    }

    /**
     * Builds the fraction key as an image with dimen_8 padding on every side, the res[0]
     * background with style argument 2, and the frac image. The Nut is tagged on it so clickNut
     * can read it.
     */
    private View getNutFrac(Nut nut, LinearLayout.LayoutParams llp, int[] res){
        nutFrac = new ImageView(context);
        nutFrac.setOnClickListener(clickNut);
        nutFrac.setLayoutParams(llp);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.dimen_8);
        nutFrac.setPadding(padding, padding, padding, padding);
        setBackgroundNut(nutFrac, res[0], nut.getTitle1(), 2);
        nutFrac.setImageResource(resourceBase.frac());
        nutFrac.setTag(R.id.id_send_object, nut);
        return nutFrac;
    }

    /**
     * Builds a text key with the res[0] background and res[1] text color; type goes to
     * setBackgroundNut (1 for the lower block, 2 for the upper). Synchronized because both builder
     * threads call it and add to the shared listView.
     */
    private synchronized View getNutNormal(Nut nut, LinearLayout.LayoutParams llp, int type, int[] res){
        TextView myText = new TextView(context);
        myText.setTypeface(typefaceNut);
        listView.add(new ViewNutModel(myText, nut));
        // Every key uses clickNut for taps; only the del key also gets the long-click listener.
        if(nut.getTitle1() == R.string.del){
            myText.setOnClickListener(clickNut);
            myText.setOnLongClickListener(longClick);
        }else{
            myText.setOnClickListener(clickNut);
        }
        myText.setLayoutParams(llp);
        myText.setTextColor(res[1]);
        setBackgroundNut(myText, res[0], nut.getTitle1(), type);
        myText.setGravity(Gravity.CENTER);
        myText.setText(nut.getTitle1());
        // The text size is derived from the label just set, so this must follow setText.
        myText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSizeForNut(myText.getText().toString()));
        myText.setTag(R.id.id_send_object, nut);
        return myText;
    }
    /**
     * Long-pressing del calls clickAc on the manager and returns true to consume the event; for
     * any other key it returns false so normal handling goes on.
     */
    private final View.OnLongClickListener longClick = view -> {
        Nut nut = (Nut) view.getTag(R.id.id_send_object);
        int title = getLabel(nut);
        if(title == R.string.del){
            keyBoardManager.clickAc();
            return true;
        }
        return false;
    };
    /**
     * The shift key, kept so updateShift can swap its background; null until the upper thread
     * builds it.
     */
    private TextView nutShift;
    private View getNutShift(Nut nut, LinearLayout.LayoutParams llp, int[] res){
        nutShift = new TextView(context);
        nutShift.setTypeface(typefaceNut);
        synchronized (this) { listView.add(new ViewNutModel(nutShift, nut)); }
        // Shift taps go to clickShift instead of clickNut, and its text color and size come from
        // colorNutShift and getTextSizeS_S rather than from res[1] and the label.
        nutShift.setOnClickListener(shift -> clickShift());
        nutShift.setLayoutParams(llp);
        nutShift.setTextColor(resourceBase.colorNutShift());
        setBackgroundNut(nutShift, res[0], nut.getTitle1(), 2);
        nutShift.setGravity(Gravity.CENTER);
        nutShift.setText(nut.getTitle1());
        nutShift.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils4.getTextSizeS_S());
        nutShift.setTag(R.id.id_send_object, nut);
        return nutShift;
    }
    /**
     * Holds the last key built by getNutX. Both x_hoa and s_to_d keys go through that method, so
     * if a layout has both, this field points to whichever was built later.
     */
    private TextView nutX;
    private View getNutX(Nut nut,
                         LinearLayout.LayoutParams llp, int[] res){
        this.nutX = new TextView(context);
        nutX.setTypeface(typefaceNut);
        synchronized (this) { listView.add(new ViewNutModel(nutX, nut)); }
        nutX.setOnClickListener(clickNut);
        nutX.setLayoutParams(llp);
        nutX.setTextColor(res[1]);
        setBackgroundNut(nutX, res[0], nut.getTitle1(), 1);
        nutX.setGravity(Gravity.CENTER);
        nutX.setText(nut.getTitle1());
        nutX.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSizeForNut(nutX.getText().toString()));
        nutX.setTag(R.id.id_send_object, nut);
        return nutX;

    }
    /**
     * Each factory returns a new instance fixed to one TypeKeyboard.
     */
    public static KeyboardBase keyboardMatrix(Activity activity,
                                              KeyBoardManager keyBoardManager,
                                              ViewGroup root){
        return new KeyboardSmallDevice(activity, keyBoardManager, TypeKeyboard.MATRIX, root);
    }
    public static KeyboardBase keyboardTable(Activity activity,
                                             KeyBoardManager keyBoardManager,
                                             ViewGroup root){
        return new KeyboardSmallDevice(activity, keyBoardManager, TypeKeyboard.TABLE, root);
    }
    public static KeyboardBase keyboardVector(Activity activity,
                                              KeyBoardManager keyBoardManager,
                                              ViewGroup root){
        return new KeyboardSmallDevice(activity, keyBoardManager, TypeKeyboard.VECTOR, root);
    }

    /**
     * Returns the theme5 mixed-fraction icon only when Utils.getMode() is 4, and the theme1 icon
     * for every other mode; updateNut shows it while shift is on.
     */
    private int mix(){
        int theme = Utils.getMode();
        return theme != 4 ? R.drawable.ic_nut_mix_theme1 : R.drawable.ic_nut_mix_theme5;
    }

    private void setUpLayout(LinearLayout main){
        // Lower rows are 75% of heightRowDown, cast down to an int; for example, 200 px gives 150
        // px per row.
        int height = (int) (Utils.heightRowDown()*.75);
        LinearLayout.LayoutParams llp = Utils.getLayoutParamsForKeyboard_1();
        LinearLayout.LayoutParams llp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        List<LinearLayout> listLayout = new ArrayList<>();
        LinearLayout l1 = new LinearLayout(activity);
        LinearLayout l2 = new LinearLayout(activity);
        LinearLayout l3 = new LinearLayout(activity);
        LinearLayout l4 = new LinearLayout(activity);
        // Rows are added in reverse, so l4 is on top. Because listLayout index 0 is l1, data row 0
        // ends up as the bottom row of this block.
        main.addView(l4);
        main.addView(l3);
        main.addView(l2);
        main.addView(l1);
        l1.setLayoutParams(llp2);
        l2.setLayoutParams(llp2);
        l3.setLayoutParams(llp2);
        l4.setLayoutParams(llp2);
        listLayout.add(l1);
        listLayout.add(l2);
        listLayout.add(l3);
        listLayout.add(l4);
        for(LinearLayout v2 : listLayout){
            v2.setOrientation(LinearLayout.HORIZONTAL);
            v2.setLayoutDirection(LinearLayout.LAYOUT_DIRECTION_LTR);
        }
        // The callback runs on the builder thread and only forwards each finished key to
        // setupMenu, which posts the addView to the UI thread.
        xulyViewLayout(new RunnableGetView() {
            @Override
            protected void run(Object... values) {
                LinearLayout v1 = (LinearLayout) values[0];
                View v2 = (View) values[1];
                setupMenu(v1, v2);
            }
        }, llp, listLayout);
    }
    /**
     * Same as setUpLayout but for the upper block: three rows at 67.5% of heightRowDown (200 px
     * gives 135 px), using the second keyboard layout params, filled by xulyViewLayoutTren.
     */
    private void setUpLayoutUp(LinearLayout main){
        int height = (int) (Utils.heightRowDown()*.675);
        LinearLayout.LayoutParams llp = Utils.getLayoutParamsForKeyboard_2();
        LinearLayout.LayoutParams llp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        List<LinearLayout> listLayout = new ArrayList<>();
        LinearLayout l1 = new LinearLayout(activity);
        LinearLayout l2 = new LinearLayout(activity);
        LinearLayout l3 = new LinearLayout(activity);
        main.addView(l3);
        main.addView(l2);
        main.addView(l1);
        l1.setLayoutParams(llp2);
        l2.setLayoutParams(llp2);
        l3.setLayoutParams(llp2);
        listLayout.add(l1);
        listLayout.add(l2);
        listLayout.add(l3);
        for(LinearLayout v2 : listLayout){
            v2.setOrientation(LinearLayout.HORIZONTAL);
            v2.setLayoutDirection(LinearLayout.LAYOUT_DIRECTION_LTR);
        }
        xulyViewLayoutTren(new RunnableGetView() {
            @Override
            protected void run(Object... values) {
                LinearLayout v1 = (LinearLayout) values[0];
                View v2 = (View) values[1];
                setupMenu(v1, v2);
            }
        }, llp, listLayout);
    }

    /**
     * Hands a row and its new key from the builder thread back to this class; values[0] must be
     * the LinearLayout row and values[1] the key view.
     */
    private abstract static class RunnableGetView{
        protected abstract void run(Object... values);

    }
    /**
     * Attaches the key on the UI thread, since Android views may only be changed there. If
     * activity is null the key is dropped. Posts run in order, so the keys in a row keep the data
     * order.
     */
    private void setupMenu(LinearLayout v1, View v2){
        if(activity != null){
            activity.runOnUiThread(() -> v1.addView(v2));
        }

    }

    /**
     * Builds the lower block's keys on a new thread. For row i it reads data row i, creates one
     * view per Nut with a background set chosen by the Nut's title, and passes each view to the
     * callback. The method returns at once, before any key exists.
     */
    private void xulyViewLayout(RunnableGetView runnableGetView,
                                LinearLayout.LayoutParams llp,
                                List<LinearLayout> listLayout){
        Thread t = new Thread("loadBitmapFromFileAndRun"){
            @Override
            public void run() {
                try {
                    // The data must have at least as many rows as listLayout. If it has fewer, get
                    // throws, the catch logs it, and the remaining keys of this block are not
                    // built. Extra data rows are ignored.
                    List<List<Nut>> listNut = getDataForNut();
                    int length = listLayout.size();
                    Context context = MainApplication.getInstance().getContext();
                    int[] resNut1 = resourceBase.getBgNut1(context);
                    int[] resAC = resourceBase.getBgNutAC(context);
                    int[] resDel = resourceBase.getBgNutDel(context);
                    int[] resDau = resourceBase.getBgNutDau(context);
                    for(int i = 0; i < length; ++i){
                        LinearLayout v1 = listLayout.get(i);
                        List<Nut> listTmp = listNut.get(i);
                        int s1 = listTmp.size();
                        for(int j = 0; j < s1; ++j){
                            Nut nut = listTmp.get(j);
                            View v2;
                            // The title chooses the builder and colors: x_hoa and s_to_d become
                            // the X key, bay, tam and chin use resNut1, and the five operator
                            // titles use resDau. Every lower key uses style 1.
                            switch (nut.getTitle1()) {
                                case R.string.x_hoa:
                                case R.string.s_to_d:
                                    v2 = getNutX(nut, llp, resNut1);
                                    break;
                                case R.string.bay:
                                case R.string.tam:
                                case R.string.chin:
                                    v2 = getNutNormal(nut, llp, 1, resNut1);
                                    break;
                                case R.string.cong:
                                case R.string.tru:
                                case R.string.nhan:
                                case R.string.chia:
                                case R.string.bang:
                                    v2 = getNutNormal(nut, llp, 1, resDau);
                                    break;
                                default:
                                    // ac and del are checked with if rather than case labels and
                                    // get their own background sets; any other title falls back to
                                    // resNut1.
                                    if (nut.getTitle1() == R.string.ac) {
                                        v2 = getNutNormal(nut, llp, 1, resAC);
                                    } else {
                                        if (nut.getTitle1() == R.string.del) {
                                            v2 = getNutNormal(nut, llp, 1, resDel);
                                        } else {
                                            v2 = getNutNormal(nut, llp, 1, resNut1);
                                        }
                                    }
                                    break;
                            }
                            runnableGetView.run(v1, v2);
                        }
                    }

                }catch (Exception e){
                    Utils.LOG_ERROR("xulyViewLayout " + e);
                }
            }
        };
        t.start();
    }
    /**
     * Upper-block counterpart of xulyViewLayout. All keys share resNut2 and style 2: the shift
     * title becomes the shift key, phanso becomes the image fraction key, and every other title
     * becomes a normal text key.
     */
    private void xulyViewLayoutTren(RunnableGetView runnableGetView,
                                    LinearLayout.LayoutParams llp,
                                    List<LinearLayout> listLayout){
        Thread t = new Thread("loadBitmapFromFileAndRun"){
            @Override
            public void run() {
                try {
                    List<List<Nut>> listNut = getDataForNutUp();
                    int length = listLayout.size();
                    Context context = MainApplication.getInstance().getContext();
                    int[] resNut2 = resourceBase.getBgNut2(context);
                    for(int i = 0; i < length; ++i){
                        LinearLayout v1 = listLayout.get(i);
                        List<Nut> listTmp = listNut.get(i);
                        int s1 = listTmp.size();
                        for(int j = 0; j < s1; ++j){
                            Nut nut = listTmp.get(j);
                            View v2;
                            if(nut.getTitle1() == R.string.shift){
                                v2 = getNutShift(nut, llp, resNut2);
                            }else{
                                if(nut.getTitle1() == R.string.phanso){
                                    v2 = getNutFrac(nut, llp, resNut2);
                                }else{
                                    v2 = getNutNormal(nut, llp, 2, resNut2);
                                }
                            }

                            runnableGetView.run(v1, v2);
                        }
                    }
                }catch (Exception e){
                    Utils.LOG_ERROR("Exception xulyViewLayoutTren: " + e);
                }
            }
        };
        t.start();
    }
    /**
     * Puts the x_hoa title on the X key and tags a new Nut, so later taps and updateNut read this
     * Nut instead of the one the key was built with. nutX must already have been built by the
     * lower thread.
     */
    @Override
    public void convertTable() {
        Nut nut = new Nut(R.string.x_hoa, -1, -1);
        nutX.setText(nut.getTitle1());
        nutX.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSizeForNut(nutX.getText().toString()));
        nutX.setTag(R.id.id_send_object, nut);
    }

    /**
     * Same as convertTable but gives the X key the pi title.
     */
    @Override
    public void convertToAddChiSo() {
        Nut nut = new Nut(R.string.pi, -1, -1);
        nutX.setText(nut.getTitle1());
        nutX.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSizeForNut(nutX.getText().toString()));
        nutX.setTag(R.id.id_send_object, nut);
    }

    /**
     * Resets listView before the two builders start. The upper block's rows are attached first, so
     * they sit above the lower block in main.
     */
    @Override
    protected void setupNut(LinearLayout main) {
        listView = new ArrayList<>();
        setUpLayoutUp(main);
        setUpLayout(main);

    }

    /**
     * Pairs a text key with the Nut it was built with; updateNut falls back to this Nut when the
     * view carries no tag.
     */
    private static class ViewNutModel{
        private final Nut nut;
        private final TextView myText;

        ViewNutModel(TextView myText, Nut nut) {
            this.myText = myText;
            this.nut = nut;
        }
    }

    @Override
    synchronized void updateNut() {
        for (ViewNutModel viewNutModel : listView) {
            TextView myText = viewNutModel.myText;
            // The label comes from getLabel on the Nut currently tagged on the view (or the stored
            // Nut if none), and the text size is then recomputed from that label.
            Nut tagged = (Nut) myText.getTag(R.id.id_send_object);
            myText.setText(getLabel(tagged != null ? tagged : viewNutModel.nut));
            myText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSizeForNut(myText.getText().toString()));
        }
        // The fraction icon follows shift: mix() while shift is on, the normal frac image
        // otherwise.
        if(isShift){
            nutFrac.setImageResource(mix());
        }else{
            nutFrac.setImageResource(resourceBase.frac());
        }
    }

    /**
     * Only the shift key's background changes: the pressed resource while shift is on and the
     * normal one otherwise. If the first resource call throws, the second variant is used instead.
     * Nothing happens before the shift key exists.
     */
    @Override
    void updateShift() {
        if (nutShift != null) {
            if (isShift) {
                try {
                    nutShift.setBackgroundResource(resourceBase.getNutPre());
                } catch (Exception e) {
                    nutShift.setBackgroundResource(resourceBase.getNutPre2());
                }
            } else {
                try {
                    nutShift.setBackgroundResource(resourceBase.getNut());
                } catch (Exception e) {
                    nutShift.setBackgroundResource(resourceBase.getNut2());
                }
            }
        }
    }
}
