/*
 * Runs a programmer calculator screen: keys append text to an expression string, which is
 * evaluated in the selected base and shown as results in four bases. The keyboard is built on a
 * worker thread as five rows of six keys, each added to its row on the UI thread; updateNut then
 * dims the keys not valid for the current base. Each key press updates the expression, redraws it
 * through a worker thread that rewrites logic symbols, and recomputes the four results on the UI
 * thread. Tapping a base row or label switches base and loads that base's last result as the new
 * expression. The delete key uses touch events and a repeat thread, and the builder thread and
 * updateNut share listView under the fragment's own lock.
 */
package com.calnera.calcpro.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import androidx.fragment.app.FragmentActivity;

import com.calnera.calcpro.MainApplication;
import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.UtilsBase;
import com.calnera.calcpro.UtilsBase.BASE;
import com.calnera.calcpro.enum_app.TYPE_PHUONG_TRINH;
import com.calnera.calcpro.theme.ResourceBase;
import com.calnera.calcpro.theme.ThemeControl;
import com.calnera.calcpro.ui.MainActivity;
import com.calnera.calcpro.view.MyText;

import java.util.ArrayList;
import java.util.List;

public class Programmer extends AdsBaseFragment implements View.OnClickListener{
    private MyText mShowMath;
    private MyText mShowHex, mShowDec, mShowOct, mShowBin;
    private HorizontalScrollView mScrollMath;


    /**
     * values is the expression being typed, read in the current base; the vl fields hold the last
     * results in each base, and onClick copies one of them into values on a base switch.
     */
    private String values = "", vlHex = "", vlDec = "", vlOct = "", vlBin = "";
    private final ResourceBase resourceBase = ThemeControl.getBaseTheme();
    /**
     * Starts in DEC, so the first updateNut dims the a_hoa2 to f_hoa2 keys and the logic keys.
     */
    private BASE base = BASE.DEC;

    private final List<MyText> myTexts = new ArrayList<>();
    private final List<ItemBaseMode> listLabel = new ArrayList<>();

    /**
     * Shared by every normal key; it reads the ViewNutModel that getNormal stored under
     * R.id.id_send_object. Keys dimmed by updateNut have alpha 0.4, so taps on them are ignored;
     * only an alpha of exactly 1 lets the key through.
     */
    private final View.OnClickListener clickNut = v -> {
        MainApplication.getInstance().touchNut();
        ViewNutModel viewNutModel = (ViewNutModel) v.getTag(R.id.id_send_object);
        MyText myText = viewNutModel.myText;
        if (myText.getAlpha() == 1) {
            int idLabel = viewNutModel.idLabel;
            clickNut(idLabel);
        }
    };
    /**
     * One entry per built key, filled on the worker thread by getNormal and getNutDel; guarded by
     * the fragment lock that updateNut also takes.
     */
    private final List<ViewNutModel> listView = new ArrayList<>();

    /**
     * Pairs a key view with the string resource id it enters, so updateNut can set each key's
     * alpha from its id alone.
     */
    private static class ViewNutModel {
        private final MyText myText;
        private final int idLabel;

        ViewNutModel(MyText myText, int idLabel) {
            this.myText = myText;
            this.idLabel = idLabel;
        }
    }

    /**
     * The key with id R.string.bang enters nothing. Any other key appends the text of its own id
     * resource, not the label from getStringShow, then redraws the expression and recomputes all
     * four results.
     */
    private void clickNut(int idLabel) {
        if (idLabel != R.string.bang) {
            values += getString(idLabel);
            updateShow();
            updateKetQua();
        }
    }

    private void updateShow() {
        // The string rewrite runs on a worker thread created by xulyString, and show hands the
        // result back to the UI thread.
        xulyString(new RunnableWithString() {
            @Override
            protected void run(String s) {
                show(s);
            }
        });
    }

    public static Programmer newInstance() {
        Programmer fragment = new Programmer();
        Bundle args = new Bundle();
        // Puts the PROGRAMER type id under key_type in the arguments before the fragment is
        // attached.
        args.putInt("key_type", TYPE_PHUONG_TRINH.PROGRAMER.get_id());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.frag_programmer, container, false);
    }

    @Override
    protected void processCreateView(View view) {
        init(view);

    }
    /**
     * Attached only to the delete key by getNutDel. ACTION_DOWN starts the repeat loop in
     * downView; release, cancel or an outside touch end it through upView. Other actions, such as
     * moves, return false.
     */
    private final View.OnTouchListener touchNut = new View.OnTouchListener(){
        @Override
        public boolean onTouch(final View v, MotionEvent ev) {
            // Cleared on every event, including the release, just before upView sets it again; on
            // a new press this keeps the loop started by downView from seeing the true left by the
            // previous release.
            isUp = false;
            final int action = ev.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                v.setPressed(true);
                downView(v);
                return true;
            }
            if (action == MotionEvent.ACTION_CANCEL ||
                    action == MotionEvent.ACTION_UP
                    || action == MotionEvent.ACTION_OUTSIDE) {
                v.setPressed(false);
                upView(v);

                return true;
            }
            return false;
        }
    };
    /**
     * The delete key view of the current press; upView only deletes when the released view is this
     * one.
     */
    private View viewDown;
    /**
     * volatile because the repeat thread in downView reads these fields while the UI thread writes
     * them.
     */
    private volatile boolean isUp = false;
    /**
     * Number of deletes the repeat loop made during the current press; upView treats zero as a
     * short tap.
     */
    private volatile int countDown;
    /**
     * Incremented once per press; a loop keeps running only while the id it captured is still the
     * latest.
     */
    private volatile int downId;

    /**
     * A tap released before the first 170 ms repeat leaves countDown at 0, so the release itself
     * performs the single delete; a hold that already deleted does not delete again on release.
     */
    private void upView(View v) {
        isUp = true;
        if (viewDown == v) {
            if (countDown < 1) {
                clickDel();
            }
        }
    }

    // Keeps deleting while the delete key is held down
    private void downView(final View v) {
        // Reset before the new loop starts, so countDown only counts repeats from this press.
        countDown = 0;
        viewDown = v;
        // Taking a fresh id makes any loop still running from an earlier press fail its id check
        // and exit.
        final int id = ++downId;

        // The loop sleeps 170 ms before each repeat, so the first repeated delete happens 170 ms
        // after the press. A hold of 500 ms deletes twice and then the release deletes nothing.
        // Each repeated clickDel is posted to the UI thread, so values is only changed there.
        new Thread() {
            @Override
            public void run() {
                try {
                    while(!isUp && id == downId) {
                        try {
                            sleep(170);
                            // A loop whose press is no longer the latest one stops without
                            // deleting.
                            if (v == viewDown && id == downId) {
                                // Checked again after the sleep, so a release during the 170 ms
                                // wait cancels the pending delete.
                                if (isUp) {
                                    return;
                                }
                                // Counted before the post, so upView on the UI thread sees a
                                // non-zero count even if the posted delete has not run yet.
                                countDown++;
                                v.post(() -> clickDel());

                            }
                        }
                        catch (Exception e) {
                            // An interrupted sleep or any other exception is logged and the loop
                            // goes back to checking its exit condition.
                            Utils.LOG_ERROR("Error: " + e.getMessage());
                        }

                    }
                }
                catch(Exception ex){
                    Utils.LOG_ERROR("Error: " + ex.getMessage());
                }
            }
        }.start();
    }

    /**
     * Removes one character from the end; an empty expression is left as is and nothing is
     * redrawn. upView and the posts from downView both call it on the UI thread.
     */
    private void clickDel() {
        if (values.length() > 0) {
            values = values.substring(0, values.length() - 1);
            updateShow();
            updateKetQua();
        }
    }

    /**
     * Groups the row layout, result text and label of one base, so updateLable can restyle all
     * three together.
     */
    private static class ItemBaseMode {
        private final LinearLayout lyBase;
        private final MyText vlBase;
        private final MyText labelBase;

        public ItemBaseMode(LinearLayout lyBase, MyText vlBase, MyText labelBase) {
            this.lyBase = lyBase;
            this.vlBase = vlBase;
            this.labelBase = labelBase;
        }
    }

    /**
     * Fills the view fields read later by updateShow, updateKetQua and updateLable, so it must run
     * before onResume first calls those.
     */
    private void init(View view) {
        mShowMath = (MyText) view.findViewById(R.id.tv_pro_math);

        mShowHex = (MyText) view.findViewById(R.id.tv_pro_hex);
        mShowDec = (MyText) view.findViewById(R.id.tv_pro_dec);
        mShowOct = (MyText) view.findViewById(R.id.tv_pro_oct);
        mShowBin = (MyText) view.findViewById(R.id.tv_pro_bin);

        // Both the result text and the label of each base use this fragment as click listener, so
        // tapping either one switches to that base in onClick.
        mShowHex.setOnClickListener(this);
        mShowDec.setOnClickListener(this);
        mShowOct.setOnClickListener(this);
        mShowBin.setOnClickListener(this);

        Context context = view.getContext();

        MyText label1 = (MyText) view.findViewById(R.id.tv_hex);
        label1.setTextColor(resourceBase.ofText(context));
        label1.setOnClickListener(this);

        MyText label2 = (MyText) view.findViewById(R.id.tv_dec);
        label2.setTextColor(resourceBase.ofText(context));
        label2.setOnClickListener(this);

        MyText label3 = (MyText) view.findViewById(R.id.tv_oct);
        label3.setTextColor(resourceBase.ofText(context));
        label3.setOnClickListener(this);

        MyText label4 = (MyText) view.findViewById(R.id.tv_bin);
        label4.setTextColor(resourceBase.ofText(context));
        label4.setOnClickListener(this);

        LinearLayout ly1 = (LinearLayout) view.findViewById(R.id.ly_hex);
        LinearLayout ly2 = (LinearLayout) view.findViewById(R.id.ly_dec);
        LinearLayout ly3 = (LinearLayout) view.findViewById(R.id.ly_oct);
        LinearLayout ly4 = (LinearLayout) view.findViewById(R.id.ly_bin);

        // Used only to give the four result views the result text color at the end of init.
        myTexts.add(mShowHex);
        myTexts.add(mShowDec);
        myTexts.add(mShowOct);
        myTexts.add(mShowBin);

        // Order is HEX, DEC, OCT, BIN; updateLable picks the highlighted entry by label id, not by
        // position.
        listLabel.add(new ItemBaseMode(ly1, mShowHex, label1));
        listLabel.add(new ItemBaseMode(ly2, mShowDec, label2));
        listLabel.add(new ItemBaseMode(ly3, mShowOct, label3));
        listLabel.add(new ItemBaseMode(ly4, mShowBin, label4));

        mScrollMath = (HorizontalScrollView) view.findViewById(R.id.sc_pro_math);
        LinearLayout mMenu = view.findViewById(R.id.key_board_program);
        // Starts the background build of the keyboard rows; keys appear once the posted addView
        // calls run.
        setUpLayout(mMenu);

        mScrollMath.setBackgroundResource(resourceBase.bgManHinh());
        mShowMath.setTextColor(resourceBase.ofTextCalculation(context));

        for (MyText t : myTexts) {
            t.setTextColor(resourceBase.ofTextResult(context));
        }
    }

    private void setUpLayout(LinearLayout mMenu) {
        // Six keys share each row: a width of 1080 with a margin of 5 gives 1080 / 6 - 10 = 170,
        // which is passed to getLayoutParamsForKeyboardProgram for the keys and used as the height
        // of each row.
        int wView = Utils.width() / 6 - Utils4.getMargin_keyboard() * 2;
        LayoutParams layoutParamsNut = Utils.getLayoutParamsForKeyboardProgram(wView);
        LayoutParams parent = new LayoutParams(LayoutParams.MATCH_PARENT, wView);
        List<LinearLayout> list = new ArrayList<>();

        FragmentActivity activity = getActivity();
        LinearLayout ly1 = new LinearLayout(activity);
        LinearLayout ly2 = new LinearLayout(activity);
        LinearLayout ly3 = new LinearLayout(activity);
        LinearLayout ly4 = new LinearLayout(activity);
        LinearLayout ly5 = new LinearLayout(activity);

        // Rows are added in reverse, so ly5 is the first child of mMenu and ly1 the last.
        mMenu.addView(ly5);
        mMenu.addView(ly4);
        mMenu.addView(ly3);
        mMenu.addView(ly2);
        mMenu.addView(ly1);

        ly1.setLayoutParams(parent);
        ly2.setLayoutParams(parent);
        ly3.setLayoutParams(parent);
        ly4.setLayoutParams(parent);
        ly5.setLayoutParams(parent);

        // list keeps ly1 first; xulyViewLayout pairs list index i with getDataForNut index i, so
        // ly1 gets getListDataNut5 and ly5, the first child, gets getListDataNut1 with the logic
        // keys and delete.
        list.add(ly1);
        list.add(ly2);
        list.add(ly3);
        list.add(ly4);
        list.add(ly5);

        for (LinearLayout ly : list) {
            ly.setOrientation(LinearLayout.HORIZONTAL);
            // Forced left-to-right so the key order stays the same under right-to-left locales.
            ly.setLayoutDirection(LinearLayout.LAYOUT_DIRECTION_LTR);
        }

        // Each key is created on the worker thread and passed to setupMenu together with its row.
        xulyViewLayout(new RunnableGetView() {
            @Override
            protected void run(Object... objects) {
                LinearLayout ly = (LinearLayout) objects[0];
                View v = (View) objects[1];
                setupMenu(ly, v);
            }
        }, layoutParamsNut, list);
    }

    /**
     * addView is posted to the UI thread because the key was built on the worker thread; with no
     * activity the key is dropped.
     */
    private void setupMenu(LinearLayout ly, View v) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> ly.addView(v));
        }
    }


    private abstract static class RunnableWithString {
        protected abstract void run(String s);
    }

    /**
     * values is read on the new thread, so the text shown is whatever values holds when that
     * thread runs.
     */
    private void xulyString(RunnableWithString runnable) {
        new Thread("loadBitmapFromFileAndRun") {
            @Override
            public void run() {
                String s = xuly(values);
                runnable.run(s);
            }
        }.start();
    }

    /**
     * Replaces the symbols ⨂, ⋀, ⋁, ⋂ and ⨀ with words for display, e.g. 5⨀3 becomes 5AND3 and ⋂7
     * becomes NOT(7; the NOT form opens a parenthesis but adds no closing one.
     */
    private String xuly(String values) {
        String s = values;
        s = s.replaceAll("⨂", "XNOR");
        s = s.replaceAll("⋀", "OR");
        s = s.replaceAll("⋁", "XOR");
        s = s.replaceAll("⋂", "NOT(");
        s = s.replaceAll("⨀", "AND");

        return s;
    }

    /**
     * Adds | as a cursor after the expression. The scroll to the right end is delayed 100 ms so it
     * runs after the new text has been applied, keeping the end of a long expression in view.
     */
    private void show(final String s) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                mShowMath.setText(s + "|");
                mScrollMath.postDelayed(() -> mScrollMath.fullScroll(View.FOCUS_RIGHT), 100);
            });
        }
    }

    private abstract static class RunnableGetView {
        protected abstract void run(Object...objects);
    }

    /**
     * Builds every key on a worker thread, choosing a palette by id: del gets the delete palette,
     * the first listed group gets getBgNut1, the five ids of the second group get getBgNutDau, and
     * all others, such as the parentheses, a_hoa2 to f_hoa2 and the logic keys, get getBgNut2.
     */
    private void xulyViewLayout(RunnableGetView runnableGetView, LayoutParams llp, List<LinearLayout> list) {
        new Thread("loadBitmapFromFileAndRun") {
            @Override
            public void run() {
                try {
                    // One id list per row, in the same order as the row layouts passed in.
                    List<List<Integer>> listDataAll = getDataForNut();
                    int nCol = list.size();
                    FragmentActivity activity = getActivity();
                    for (int iCol = 0; iCol < nCol; iCol++) {
                        LinearLayout linearLayout = list.get(iCol);
                        List<Integer> listData = listDataAll.get(iCol);
                        int nRow = listData.size();

                        // Each palette holds a background resource at index 0 and a text color at
                        // index 1, as getNormal and getNutDel read them.
                        int[] bgDs = resourceBase.getBgNut1(activity);
                        int[] bgSo = resourceBase.getBgNut2(activity);
                        int[] del = resourceBase.getBgNutDel(activity);
                        int[] bgDauCong = resourceBase.getBgNutDau(activity);

                        for (int iRow = 0; iRow < nRow; iRow++) {
                            int id = listData.get(iRow);

                            View view;
                            if (id == R.string.del) {
                                view = getViewForNutTren(id, llp, del);
                            } else if (id == R.string.ngoac
                                    ||id == R.string.khong
                                    || id == R.string.cham
                                    || id == R.string.exp
                                    || id == R.string.ans

                                    || id == R.string.mot
                                    || id == R.string.hai
                                    || id == R.string.ba
                                    || id == R.string.bon

                                    || id == R.string.nam
                                    || id == R.string.sau
                                    || id == R.string.bay
                                    || id == R.string.tam

                                    || id == R.string.chin
                                    || id == R.string.khong_khong) {
                                view = getViewForNutTren(id, llp, bgDs);
                            } else if (id == R.string.nhan
                                    || id == R.string.chia
                                    || id == R.string.cong
                                    || id == R.string.tru

                                    || id == R.string.bang) {
                                view = getViewForNutTren(id, llp, bgDauCong);
                            } else {
                                view = getViewForNutTren(id, llp, bgSo);
                            }

                            runnableGetView.run(linearLayout, view);
                        }
                    }
                    // Once all keys exist, updateNut runs on the UI thread to dim the keys not
                    // valid in the current base.
                    FragmentActivity act = getActivity();
                    if (act != null) {
                        act.runOnUiThread(Programmer.this::updateNut);
                    }
                }
                catch (Exception ex) {
                    // Any exception is only logged, leaving the keyboard with the keys built
                    // before it.
                    Utils.LOG_ERROR("Exception");
                }
            }
        }.start();
    }

    /**
     * Five rows of six ids each, listed from the row that ends up last in mMenu to the first.
     */
    private List<List<Integer>> getDataForNut() {
        List<List<Integer>> listData = new ArrayList<>();
        listData.add(getListDataNut5());
        listData.add(getListDataNut4());
        listData.add(getListDataNut3());
        listData.add(getListDataNut2());
        listData.add(getListDataNut1());
        return listData;
    }

    /**
     * synchronized on the fragment, the same lock updateNut takes, so getNormal and getNutDel
     * never add to listView while updateNut walks it.
     */
    private synchronized View getViewForNutTren(int id, LayoutParams llp, int[] bg) {
        View label;
        if (id == R.string.del) {
            label = getNutDel(id, llp, bg);
        } else {
            label = getNormal(id, llp, bg);
        }
        return label;
    }

    /**
     * Clicks go through clickNut, and the tag carries the ViewNutModel that clickNut reads. The
     * label comes from getStringShow while the entered text stays the id's own string.
     */
    private View getNormal(int id, LayoutParams llp, int[] bg) {
        MyText label = new MyText(getActivity());
        ViewNutModel viewNutModel = new ViewNutModel(label, id);
        listView.add(viewNutModel);

        label.setOnClickListener(clickNut);

        label.setLayoutParams(llp);

        label.setTextColor(bg[1]);

        label.setTSPx(getTextSize(id));

        int type = getType(id);
        setBackgroundNut(label, bg[0], id, type);
        label.setGravity(Gravity.CENTER);
        int idShow = getStringShow(id);
        label.setText(idShow);

        label.setTag(R.id.id_send_object, viewNutModel);
        return label;
    }

    /**
     * Differs from getNormal in that the delete key takes touch events through touchNut instead of
     * clicks, and its fallback type is fixed at 2.
     */
    private View getNutDel(int id, LayoutParams llp, int[] bg) {
        MyText label = new MyText(getActivity());
        ViewNutModel viewNutModel = new ViewNutModel(label, id);
        listView.add(viewNutModel);

        label.setOnTouchListener(touchNut);

        label.setLayoutParams(llp);

        label.setTextColor(bg[1]);

        label.setTSPx(getTextSize(id));

        int type = 2;
        setBackgroundNut(label, bg[0], id, type);
        label.setGravity(Gravity.CENTER);
        int idShow = getStringShow(id);
        label.setText(idShow);

        label.setTag(R.id.id_send_object, viewNutModel);
        return label;
    }

    /**
     * Only the five logic keys show a separate _show string; every other id is displayed as its
     * own string.
     */
    private int getStringShow(int id) {
        if (id == R.string.or) {
            return R.string.or_show;
        } else if (id == R.string.xor) {
            return R.string.xor_show;
        } else if (id == R.string.not) {
            return R.string.not_show;
        } else if (id == R.string.and) {
            return R.string.and_show;
        } else if (id == R.string.xnor) {
            return R.string.xnor_show;
        }
        return id;
    }

    /**
     * Logic keys and delete get the small text size, all others the medium one.
     */
    private int getTextSize(int id) {
        if (id == R.string.or) {
            return Utils4.getTextSizeS();
        } else if (id == R.string.xor) {
            return Utils4.getTextSizeS();
        } else if (id == R.string.xnor) {
            return Utils4.getTextSizeS();
        } else if (id == R.string.not) {
            return Utils4.getTextSizeS();
        } else if (id == R.string.and) {
            return Utils4.getTextSizeS();
        } else if (id == R.string.del) {
            return Utils4.getTextSizeS();
        }
        return Utils4.getTextSizeM();
    }

    /**
     * Returns 1 for the ids that xulyViewLayout gives the getBgNut1 palette, 3 for those it gives
     * getBgNutDau, and 2 for the rest. The value only matters as the fallback type in
     * setBackgroundNut.
     */
    private int getType(int id) {
        if (id == R.string.shift) {
            return 2;
        } else if (id == R.string.alpha) {
            return 2;
        } else if (id == R.string.left) {
            return 2;
        } else if (id == R.string.right) {
            return 2;
        } else if (id == R.string.setup) {
            return 2;
        } else if (id == R.string.calc) {
            return 2;
        } else if (id == R.string.favorite) {
            return 2;
        } else if (id == R.string.x_tru1) {
            return 2;
        } else if (id == R.string.log_n) {
            return 2;
        } else if (id == R.string.phanso) {
            return 2;
        } else if (id == R.string.can_n) {
            return 2;
        } else if (id == R.string.mu_2) {
            return 2;
        } else if (id == R.string.mu_n) {
            return 2;
        } else if (id == R.string.log) {
            return 2;
        } else if (id == R.string.ln) {
            return 2;
        } else if (id == R.string.tru_ngoac) {
            return 2;
        } else if (id == R.string.do_char) {
            return 2;
        } else if (id == R.string.hyp) {
            return 2;
        } else if (id == R.string.sin) {
            return 2;
        } else if (id == R.string.cos) {
            return 2;
        } else if (id == R.string.tan) {
            return 2;
        } else if (id == R.string.history) {
            return 2;
        } else if (id == R.string.rcl) {
            return 2;
        } else if (id == R.string.ngoac_left) {
            return 2;
        } else if (id == R.string.ngoac_phai) {
            return 2;
        } else if (id == R.string.s_to_d) {
            return 2;
        } else if (id == R.string.m_cong) {
            return 2;
        } else if (id == R.string.ngoac) {
            return 1;
        } else if (id == R.string.khong) {
            return 1;
        } else if (id == R.string.cham) {
            return 1;
        } else if (id == R.string.exp) {
            return 1;
        } else if (id == R.string.ans) {
            return 1;
        } else if (id == R.string.mot) {
            return 1;
        } else if (id == R.string.hai) {
            return 1;
        } else if (id == R.string.ba) {
            return 1;
        } else if (id == R.string.bon) {
            return 1;
        } else if (id == R.string.nam) {
            return 1;
        } else if (id == R.string.sau) {
            return 1;
        } else if (id == R.string.bay) {
            return 1;
        } else if (id == R.string.tam) {
            return 1;
        } else if (id == R.string.chin) {
            return 1;
        } else if (id == R.string.khong_khong) {
            return 1;
        } else if (id == R.string.nhan) {
            return 3;
        } else if (id == R.string.chia) {
            return 3;
        } else if (id == R.string.cong) {
            return 3;
        } else if (id == R.string.tru) {
            return 3;
        } else if (id == R.string.bang) {
            return 3;
        }
        return 2;
    }

    /**
     * If setting bgRes throws, the background falls back to the one getBgNut2 picks for this key
     * id and type.
     */
    private void setBackgroundNut(View view, int bgRes, int id, int type) {
        try {
            view.setBackgroundResource(bgRes);
        } catch (Exception ex) {
            view.setBackgroundResource(resourceBase.getBgNut2(id, type));
        }
    }

    /**
     * Each row list has six ids, matching the width / 6 key size in setUpLayout.
     */
    private List<Integer> getListDataNut1() {
        List<Integer> list = new ArrayList<>();
        list.add(R.string.xnor);
        list.add(R.string.or);
        list.add(R.string.xor);
        list.add(R.string.not);
        list.add(R.string.and);
        list.add(R.string.del);

        return list;
    }

    private List<Integer> getListDataNut2() {
        List<Integer> list = new ArrayList<>();
        list.add(R.string.a_hoa2);
        list.add(R.string.b_hoa2);
        list.add(R.string.bay);
        list.add(R.string.tam);
        list.add(R.string.chin);
        list.add(R.string.chia);

        return list;
    }

    private List<Integer> getListDataNut3() {
        List<Integer> list = new ArrayList<>();

        list.add(R.string.c_hoa2);
        list.add(R.string.d_hoa2);
        list.add(R.string.bon);
        list.add(R.string.nam);
        list.add(R.string.sau);
        list.add(R.string.nhan);

        return list;
    }

    private List<Integer> getListDataNut4() {
        List<Integer> list = new ArrayList<>();

        list.add(R.string.e_hoa2);
        list.add(R.string.f_hoa2);
        list.add(R.string.mot);
        list.add(R.string.hai);
        list.add(R.string.ba);
        list.add(R.string.tru);

        return list;
    }

    private List<Integer> getListDataNut5() {
        List<Integer> list = new ArrayList<>();

        list.add(R.string.ngoac_left);
        list.add(R.string.ngoac_phai);
        list.add(R.string.cham);
        list.add(R.string.khong);
        list.add(R.string.bang);
        list.add(R.string.cong);

        return list;
    }

    /**
     * Compares the label's view id with base; an id outside the four base labels gives false.
     */
    private boolean isCurrentLabel(MyText label) {
        int id = label.getId();
        if (id == R.id.tv_hex) {
            if (base == BASE.HEX) {
                return true;
            }
        } else if (id == R.id.tv_dec) {
            if (base == BASE.DEC) {
                return true;
            }
        } else if (id == R.id.tv_oct) {
            if (base == BASE.OCT) {
                return true;
            }
        }  else if (id == R.id.tv_bin) {
            if (base == BASE.BIN) {
                return true;
            }
        }
        return false;
    }



    /**
     * Switching base replaces the expression with the last result in that base, so the same value
     * keeps being edited: if vlBin holds 1010, tapping the binary row sets values to 1010. The
     * results themselves are not recomputed here.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_pro_hex || id == R.id.tv_hex) {
            base = BASE.HEX;
            values = vlHex;
        } else if (id == R.id.tv_pro_dec || id == R.id.tv_dec) {
            values = vlDec;
            base = BASE.DEC;
        } else if (id == R.id.tv_pro_oct || id == R.id.tv_oct) {
            values = vlOct;
            base = BASE.OCT;
        } else if (id == R.id.tv_pro_bin || id == R.id.tv_bin) {
            values = vlBin;
            base = BASE.BIN;
        }

        // A result of 0 becomes an empty expression, so the next key does not follow a leading
        // zero.
        if (values.equals("0")) {
            values = "";
        }
        updateLable();
        updateNut();
        updateShow();
    }

    /**
     * Recomputes and writes all four results on the UI thread; with no activity nothing is
     * updated.
     */
    private void updateKetQua() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                getKetQua();
                mShowHex.setText(vlHex);
                mShowDec.setText(vlDec);
                mShowOct.setText(vlOct);
                mShowBin.setText(vlBin);
            });
        }
    }

    /**
     * Only vlDec comes from evaluating values in base; any exception makes it 0, and the other
     * three are converted from that decimal string.
     */
    private void getKetQua() {
        try {
            vlDec = UtilsBase.getKetQua(values, base);
        } catch (Exception ex) {
            vlDec = "0";
        }
        vlBin = UtilsBase.decToBin(vlDec);
        vlHex = UtilsBase.decToHex(vlDec);
        vlOct = UtilsBase.decToOct(vlDec);

    }

    /**
     * Holds the fragment lock, so getViewForNutTren on the worker thread cannot add keys to
     * listView while this loop walks it.
     */
    private void updateNut() {
        synchronized (this) {
            for (ViewNutModel viewNutModel : listView) {
                int idLabel = viewNutModel.idLabel;
                float alpha = getAlpha(idLabel);
                viewNutModel.myText.setAlpha(alpha);
            }
        }
    }

    /**
     * 1 means enabled, 0.4 dimmed, and clickNut ignores dimmed keys. DEC enables the parentheses,
     * cham, bang, the four arithmetic keys, del, khong and mot to chin. HEX adds a_hoa2 to f_hoa2,
     * OCT drops tam and chin, and BIN keeps only khong and mot with the parentheses, bang,
     * arithmetic keys, del and the five logic keys. del stays enabled in all four, and any other
     * base leaves every key at 1.
     */
    private float getAlpha(int idLabel) {
        if (base == BASE.DEC) {
            if (idLabel == R.string.ngoac_phai
                    || idLabel == R.string.ngoac_left
                    || idLabel == R.string.cham
                    || idLabel == R.string.khong

                    || idLabel == R.string.bang
                    || idLabel == R.string.cong


                    || idLabel == R.string.mot
                    || idLabel == R.string.hai
                    || idLabel == R.string.ba
                    || idLabel == R.string.tru

                    || idLabel == R.string.bon
                    || idLabel == R.string.nam
                    || idLabel == R.string.sau
                    || idLabel == R.string.nhan

                    || idLabel == R.string.bay
                    || idLabel == R.string.tam
                    || idLabel == R.string.chin
                    || idLabel == R.string.chia
                    || idLabel == R.string.del
                    ) {
                return 1;
            } else {
                return 0.4f;
            }
        } else if (base == BASE.HEX) {
            if (idLabel == R.string.ngoac_phai
                    || idLabel == R.string.ngoac_left
                    || idLabel == R.string.cham
                    || idLabel == R.string.khong

                    || idLabel == R.string.bang
                    || idLabel == R.string.cong


                    || idLabel == R.string.mot
                    || idLabel == R.string.hai
                    || idLabel == R.string.ba
                    || idLabel == R.string.tru

                    || idLabel == R.string.bon
                    || idLabel == R.string.nam
                    || idLabel == R.string.sau
                    || idLabel == R.string.nhan

                    || idLabel == R.string.bay
                    || idLabel == R.string.tam
                    || idLabel == R.string.chin
                    || idLabel == R.string.chia
                    || idLabel == R.string.del

                    || idLabel == R.string.a_hoa2
                    || idLabel == R.string.b_hoa2
                    || idLabel == R.string.c_hoa2
                    || idLabel == R.string.d_hoa2
                    || idLabel == R.string.e_hoa2
                    || idLabel == R.string.f_hoa2
                    ) {
                return 1;
            } else {
                return 0.4f;
            }
        } else if (base == BASE.OCT) {
            if (idLabel == R.string.ngoac_phai
                    || idLabel == R.string.ngoac_left
                    || idLabel == R.string.cham
                    || idLabel == R.string.khong

                    || idLabel == R.string.bang
                    || idLabel == R.string.cong


                    || idLabel == R.string.mot
                    || idLabel == R.string.hai
                    || idLabel == R.string.ba
                    || idLabel == R.string.tru

                    || idLabel == R.string.bon
                    || idLabel == R.string.nam
                    || idLabel == R.string.sau
                    || idLabel == R.string.nhan

                    || idLabel == R.string.bay
                    || idLabel == R.string.chia
                    || idLabel == R.string.del
                    ) {
                return 1;
            } else {
                return 0.4f;
            }
        } else if (base == BASE.BIN) {
            if (idLabel == R.string.ngoac_phai
                    || idLabel == R.string.ngoac_left
                    || idLabel == R.string.khong

                    || idLabel == R.string.bang
                    || idLabel == R.string.cong


                    || idLabel == R.string.mot
                    || idLabel == R.string.tru

                    || idLabel == R.string.nhan

                    || idLabel == R.string.chia
                    || idLabel == R.string.del
                    || idLabel == R.string.and
                    || idLabel == R.string.or
                    || idLabel == R.string.xor
                    || idLabel == R.string.xnor
                    || idLabel == R.string.not
                    ) {
                return 1;
            } else {
                return 0.4f;
            }
        }
        return 1;

    }

    /**
     * Registers this fragment with MainActivity, then refreshes the base highlight and the
     * expression from the fields kept while paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ((MainActivity)activity).setmFragBase(this);
        }
        updateLable();
        updateShow();
    }

    /**
     * The current base's label and value take text color bg[1] and background bg[0] from
     * bgCurrentBase2; the others get the normal colors and a transparent background, undoing an
     * earlier highlight.
     */
    private void updateLable() {
        MainApplication app = MainApplication.getInstance();
        Context context = app.getContext();

        for (ItemBaseMode item : listLabel) {
            if (isCurrentLabel(item.labelBase)) {
                int[] bg = resourceBase.bgCurrentBase2(context);
                item.labelBase.setTextColor(bg[1]);
                item.vlBase.setTextColor(bg[1]);

                item.lyBase.setBackgroundResource(bg[0]);
            } else {
                item.labelBase.setTextColor(resourceBase.ofText(context));
                item.vlBase.setTextColor(resourceBase.getColor5(context));
                item.lyBase.setBackgroundColor(app.getContext().getResources().getColor(android.R.color.transparent));

            }
        }
    }

    /**
     * Has no body; the expression display is redrawn through updateShow instead.
     */
    @Override
    public void reDrawMath() {

    }
}
