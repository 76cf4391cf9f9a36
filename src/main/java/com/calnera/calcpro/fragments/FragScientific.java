/*
 * Runs a scientific calculator screen. It builds two key grids from Nut tables and maps each
 * press, through the SHIFT/ALPHA state, to a label that either edits the expression held by
 * PaserValues/MyMath or acts on the last result. "=" is evaluated in AsyncTasks, which substitute
 * the answer markers, call Utils.getKetQua, choose a display form, write history and move mAns
 * into mAnsOld. SOLVE runs TaskPhanLoai, then TaskSinCos or TaskSolve, with TaskNext as a
 * follow-up, and their loops poll breakSolve so AC can stop them; CALC walks a queue of variables
 * and prompts for each before the final evaluation. isClickBang separates result mode from edit
 * mode, stateFuncion selects the NORMAL/CALC/SOLVE flow, and the expression is saved to
 * PreferenApp on pause and restored once TaskRigester has created mPaserVl.
 */
package com.calnera.calcpro.fragments;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.RelativeLayout;

import com.calnera.calcpro.MainApplication;
import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils2;
import com.calnera.calcpro.Utils3;
import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.UtilsNew;
import com.calnera.calcpro.calc.TestDaoHam;
import com.calnera.calcpro.csdl.FavoriteDb;
import com.calnera.calcpro.csdl.HistoryDB;
import com.calnera.calcpro.dapter.AdapterDrg;
import com.calnera.calcpro.dapter.AdapterFavorite;
import com.calnera.calcpro.dapter.AdapterHyp;
import com.calnera.calcpro.dapter.AdapterListRCL;
import com.calnera.calcpro.dapter.ApdaterConst;
import com.calnera.calcpro.enum_app.CONST;
import com.calnera.calcpro.enum_app.Values;
import com.calnera.calcpro.grapfic.DrawPhepToan;
import com.calnera.calcpro.grapfic.MyMath;
import com.calnera.calcpro.grapfic.Perspective2;
import com.calnera.calcpro.grapfic.TouchListenerDrawMath;
import com.calnera.calcpro.model.Favorite;
import com.calnera.calcpro.model.History_Model;
import com.calnera.calcpro.model.HypModel;
import com.calnera.calcpro.model.Nut;
import com.calnera.calcpro.my_view.DialogSelectResult;
import com.calnera.calcpro.preferen.PreferenApp;
import com.calnera.calcpro.report.ReportModel;
import com.calnera.calcpro.report.SendReport;
import com.calnera.calcpro.theme.GetColor;
import com.calnera.calcpro.theme.GetNut;
import com.calnera.calcpro.ui.MainActivity;
import com.calnera.calcpro.view.Fraction;
import com.calnera.calcpro.view.MyText;
import com.calnera.calcpro.view.PaserValues;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FragScientific extends AdsBaseFragment {

    /**
     * Plain factory; all state lives in instance fields set up during view creation.
     */
    public static FragScientific newInstance() {
        return new FragScientific();
    }

    /**
     * Receives the inflated root view. haveCreate tells the next onResume to skip afterCreate,
     * because TaskRigester's onPostExecute calls it once initDrawMath has created mPaserVl;
     * calling it earlier would find mPaserVl still null.
     */
    @Override
    protected void processCreateView(View view) {
        haveCreate = true;
        init(view);
        new TaskRigester(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, view);
    }

    /**
     * Builds both key grids, finds the waiting spinner and the display layout, and creates the
     * history fragment and the Fraction result helper. showBang leaves the screen in edit mode,
     * with isClickBang false.
     */
    private void init(View view) {
        setUpLayout(view);
        setUpLayouTren(view);
        mLayoutWaiting = (RelativeLayout) view.findViewById(R.id.progress_math);
        fragHistory = FragHistory.newIntance();
        fragHistory.setFragmentParent(this);
        mLayoutMh = (LinearLayout) view.findViewById(R.id.ly_manhinh_scientifi);
        mFrac = new Fraction(this, view);
        showBang();
    }

    /**
     * Inflates the calculator layout without attaching it; the base class passes the root on to
     * processCreateView.
     */
    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.scientific_calculator, container, false);
    }


    /**
     * Redraws the expression, passing whether it currently holds the "|" cursor, then redraws the
     * result area.
     */
    @Override
    public void reDrawMath() {
        mPaserVl.update(mPaserVl.getValue().contains("|"));
        mFrac.redrawKetQua();
    }

    /**
     * The first resume after creation only clears haveCreate, since a TaskRigester is still
     * pending. Every later resume runs afterCreate directly. The result area is redrawn on each
     * resume once mFrac exists.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!haveCreate) {
            afterCreate();
        } else {
            haveCreate = false;
        }
        if (mFrac != null) {
            mFrac.redrawKetQua();
        }
    }

    /**
     * Restores the saved expression only once: the "issaveworking" flag is cleared before
     * continueWorking reads "save_working" and "save_local_contro". A second call without a new
     * onPause starts from an empty "|" expression.
     */
    private void afterCreate() {
        mLayoutMh.setBackgroundResource(GetColor.bgManHinh());
        if (getIsSaveWorking()) {
            saveisSaveWorking(false);
            continueWorking();
        } else {
            mPaserVl.setText("|");
        }
    }

    /**
     * Persists the expression so afterCreate can restore it, and drops result mode so the restored
     * screen starts in editing.
     */
    @Override
    public void onPause() {
        super.onPause();
        saveWorking();
        isClickBang = false;
    }

    /**
     * Runs from TaskRigester.doInBackground. A bare View tagged "|" is shared by DrawPhepToan and
     * PaserValues. mPaserVl and mPerspective are assigned only here, so any code that uses them
     * must run after this method.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initDrawMath(View view) {
        View viewcontro = new View(getActivity());
        viewcontro.setTag("|");
        DrawPhepToan draw = new DrawPhepToan(viewcontro);
        myMath = (MyMath) view.findViewById(R.id.draw_calculation_main);
        myMath.setDrawPhepToan(draw);
        mPaserVl = new PaserValues(getActivity(), viewcontro, myMath);
        mPerspective = new Perspective2(myMath.getHolder());
        draw.setPerspective(mPerspective);
        TouchListenerDrawMath listener = new TouchListenerDrawMath(mPerspective);
        // Any touch on the drawing only repaints it.
        listener.setTouchViewListener(new TouchListenerDrawMath.touchViewListener() {
            @Override
            public void touchListener() {
                myMath.invalidate();
            }
        });

        // A tap leaves result mode, moves the cursor to the tapped point and resets the horizontal
        // offset of the Perspective2.
        listener.setTickListener(new TouchListenerDrawMath.tickListener() {
            @Override
            public void tickListener(PointF point) {
                showBang();
                mPaserVl.tickToPoint(point);
                mPerspective.resetTransactionX();
            }
        });


        myMath.setOnTouchListener(listener);

    }

    /**
     * Fills the four lower rows with five keys each from getDataForNut, so each row list must hold
     * at least five entries. Each key's width is a fifth of the screen minus its 2+2 margin: on a
     * 1080-pixel screen it is 212, or 216 with margins, and five keys fill exactly 1080. One
     * params object is shared by every key view.
     */
    private void setUpLayout(View view) {
        int width = (Utils.width() / 5) - 4;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(2, 0, 2, 0);
        List<LinearLayout> layouts = new ArrayList<>();
        layouts.add((LinearLayout) view.findViewById(R.id.row1));
        layouts.add((LinearLayout) view.findViewById(R.id.row2));
        layouts.add((LinearLayout) view.findViewById(R.id.row3));
        layouts.add((LinearLayout) view.findViewById(R.id.row4));
        List<List<Nut>> nuts = getDataForNut();
        for (int i = 0; i < layouts.size(); i++) {
            LinearLayout layout = layouts.get(i);
            for (int j = 0; j < 5; j++) {
                Nut nut = nuts.get(i).get(j);
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                View v = inflater.inflate(R.layout.sigle_nut, null);
                // Only the del key gets a raw touch listener, so holding it repeats through
                // downView; every other key fires once on click.
                if (nut.getTitle1() == R.string.del) {
                    v.setOnTouchListener(touchNut);
                } else {
                    v.setOnClickListener(clickNut);
                }
                // GetNut.getBgNut returns the background resource at index 0 and the text colour
                // at index 1; the lower grid passes 1 and the upper grid passes 2.
                int[] colors = GetNut.getBgNut(nut.getTitle1(), 1);
                v.setLayoutParams(params);
                MyText tv_1st = (MyText) v.findViewById(R.id.tv_1st);
                MyText tv_2nd = (MyText) v.findViewById(R.id.tv_2nd);
                MyText tv_3th = (MyText) v.findViewById(R.id.tv_3th);
                tv_1st.setTextColor(colors[1]);
                tv_1st.setTS(nut.getTextSize());
                tv_1st.setBackgroundResource(colors[0]);
                tv_1st.setGravity(Gravity.CENTER);
                tv_1st.setText(nut.getTitle1());
                tv_2nd.setText(nut.getTitle2HaveEmpty());
                tv_3th.setText(nut.getTitle3HaveEmpty());
                // The Nut is stored on the view so the click handlers can read all three titles
                // and pick one by stateNut.
                v.setTag(R.id.id_send_object, nut);
                layout.addView(v);
            }
        }
    }
    /**
     * Fills five upper rows with six keys each. Width is a sixth of the screen minus the 3+3
     * margin: 1080/6 = 180, so 174 plus 6. Each row list from getDataForNutTren must hold at least
     * six entries, and getViewForNutTren chooses the view type for each key.
     */
    private void setUpLayouTren(View view) {
        int width = (Utils.width()/6) - 6;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(3, 0, 3, 0);
        List<LinearLayout> layouts = new ArrayList<>();
        layouts.add((LinearLayout) view.findViewById(R.id.row5));
        layouts.add((LinearLayout) view.findViewById(R.id.row6));
        layouts.add((LinearLayout) view.findViewById(R.id.row7));
        layouts.add((LinearLayout) view.findViewById(R.id.row8));
        layouts.add((LinearLayout) view.findViewById(R.id.row9));
        List<List<Nut>> nuts = getDataForNutTren();
        for (int i = 0; i < layouts.size(); i++) {
            LinearLayout layout =  layouts.get(i);
            for (int j = 0; j < 6; j++) {
                Nut nut = nuts.get(i).get(j);
                View v = getViewForNutTren(nut, params);
                layout.addView(v);
            }

        }
    }

    /**
     * Display container; afterCreate sets its background from the theme.
     */
    private LinearLayout mLayoutMh;
    /**
     * Spinner shown by showWait and hidden by hideWaiting.
     */
    private RelativeLayout mLayoutWaiting;
    private Perspective2 mPerspective;
    /**
     * Holds the expression being edited; null until initDrawMath has run.
     */
    private PaserValues mPaserVl;
    /**
     * Last answer, substituted for each ⇞ marker. It is empty until the first result, and clickAns
     * does nothing while it is empty.
     */
    private String mAns = "";
    /**
     * Answer before mAns, substituted for each ⊕ marker. Every new result copies mAns here before
     * overwriting mAns.
     */
    private String mAnsOld = "";
    /**
     * Root from the last solve. Any key other than SHIFT, ALPHA, RCL or STO clears it, so STO
     * pressed right after a solve stores this root instead of re-evaluating the display.
     */
    private String mNghiemX = "";
    /**
     * True while a result or a CALC/SOLVE prompt is shown. In that mode many keys start a new
     * expression instead of editing the old one.
     */
    private boolean isClickBang = false;
    /**
     * Variable currently being prompted for in CALC; NULL when no prompt is pending.
     */
    private NhapAn nhapAn = NhapAn.NULL;
    /**
     * Selects what "=" does in clickBang. clickAC and each solver task's onPostExecute set it back
     * to NORMAL.
     */
    private StateFuncion stateFuncion = StateFuncion.NORMAL;
    /**
     * Modifier for the next key only; updateStateNut clears it after one key.
     */
    private StateNut stateNut = StateNut.NORMAL;
    /**
     * Variables still to prompt for in CALC, head first; the head is removed after each "=".
     */
    private List<NhapAn> listAn;
    /**
     * Expression kept aside while CALC or SOLVE prompts occupy the display. The solver tasks read
     * it, and it is cleared once their result is shown.
     */
    private String cache1 = "";
    private Fraction mFrac;
    /**
     * Set in processCreateView and cleared by the onResume that follows.
     */
    private boolean haveCreate = false;
    private FragHistory fragHistory;
    private MyMath myMath;

    /**
     * Handler for ordinary keys. The label is read before updateStateNut, so SHIFT or ALPHA
     * applies to exactly this key and is then cleared. A label below zero means the key has no
     * title in the active state, and nothing happens. Labels the switch does not match are
     * inserted into the expression by clickToNut.
     */
    private final View.OnClickListener clickNut = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Nut nut = (Nut) v.getTag(R.id.id_send_object);
            int label = getLabel(nut);
            updateStateNut();
            if (label < 0) {
                return;
            } else {
                // Keys that work with a stored root keep mNghiemX; any other key drops it.
                if (!UtilsNew.isEmty(mNghiemX) && label != R.string.shift
                        && label != R.string.alpha && label != R.string.rcl
                        && label != R.string.sto) {
                    mNghiemX = "";
                }
            }
            switch (label) {
                case R.string.rcl:
                    clickRCL(v);
                    return;
                case R.string.left:
                    clickLeft();
                    return;
                case R.string.right:
                    clickRight();
                    return;
                case R.string.ac:
                    clickAC();
                    return;
                case R.string.clr:
                    clickCLR();
                    return;
                case R.string.s_to_d:
                    clickStoD();
                    return;
                case R.string.honso_to_phanso:
                    clickHonSoToPhanSo();
                    return;
                case R.string.copy:
                    clickCopy();
                    return;
                case R.string.paste:
                    clickPaste();
                    return;
                case R.string.m_cong:
                    clickMCong();
                    return;
                case R.string.m_tru:
                    clickMTru();
                    return;
                case R.string.fact:
                    clickFACT();
                    return;
                case R.string.save:
                    clickSave();
                    return;
                case R.string.del:
                    clickDEL();
                    return;
                case R.string.history:
                    clickHistory();
                    return;
                case R.string.ans:
                    clickAns();
                    return;
                case R.string.preans:
                    clickPreAns();
                    return;
                case R.string.drg:
                    clickDrg(v);
                    return;
                case R.string.do_char:
                    clickDo();
                    return;
                case R.string.const_bay:
                    clickConst(v);
                    return;
                case R.string.bang:
                    clickBang();
                    return;
                case R.string.hyp:
                    clickHyp(v);
                    return;
                case R.string.undo:
                    clickUndo();
                    return;
                case R.string.setup:
                    clickSetUp();
                    return;
                case R.string.sto:
                    clickSTO(v);
                    return;
            }
            // Digits, operators and functions end here.
            clickToNut(label);
        }
    };
    /**
     * Set by clickAC and cleared in each solver task's constructor. The solver loops check it
     * every round and end with "Error" when it is set.
     */
    private boolean breakSolve = false;
    private final View.OnClickListener clickFavorite = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showFavorite(v);
        }
    };
    /**
     * True between showWait and hideWaiting. clickBangNormal and STO refuse to start while it is
     * set.
     */
    private boolean showwait = false;
    @SuppressLint("ClickableViewAccessibility")
    private final View.OnTouchListener touchNut = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            isUp = false;
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                downView(v);
                return true;
            }if (event.getAction() == MotionEvent.ACTION_CANCEL|| event.getAction() == MotionEvent.ACTION_UP) {
                upView(v);
                return true;
            } else {
                return false;
            }
        }
    };
    /**
     * View where the current press started; posted repeats and the final click act only on this
     * view.
     */
    private View viewDown;
    /**
     * Written on the UI thread and read by the repeat thread, hence volatile.
     */
    private volatile boolean isUp = false;
    /**
     * Incremented on each press, so a repeat thread left over from an earlier press sees a
     * different id and stops.
     */
    private volatile int downId;

    // Repeats the pressed key every 200 ms while it is held down
    private void downView(View view){
        viewDown = view;
        // Worked case: for a key held 700 ms, repeats are posted at about 400 and 600 ms. The post
        // at 800 ms finds isUp set and does nothing, and upView adds one click on release, giving
        // three deletes in all.
        final int id = ++downId;
        Thread thread = new Thread(){
            @Override
            public void run() {
                try {
                    Thread.sleep(200);
                    while (!isUp && id == downId) {
                        try {
                            Thread.sleep(200);
                            // The click runs on the UI thread through view.post. The conditions
                            // are checked again there because the key may have been released
                            // between the sleep and the run.
                            view.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isUp && view == viewDown && id == downId){
                                        clickNut(view);
                                    }
                                }
                            });
                        } catch (Exception e) {
                            Utils.LOG("Error: " + e.getMessage());
                        }
                    }
                } catch (Exception e) {
                    Utils.LOG("Error: " + e.getMessage());
                }

            }
        };
        thread.start();
    }

    /**
     * Release always fires one click for the pressed view, so a quick tap still deletes once even
     * though ACTION_DOWN does nothing visible.
     */
    private void upView(View view) {
        isUp = true;
        if (viewDown == view){
            clickNut(view);
        }
    }

    /**
     * Used by the repeat path. It skips updateStateNut and the switch in clickNut, so only the del
     * label goes to clickDelete and any other label goes straight to clickToNut.
     */
    private void clickNut(View view){
        Nut nut = (Nut) view.getTag(R.id.id_send_object);
        int label = getLabel(nut);
        if (label == R.string.del){
            clickDelete();
        }else {
            clickToNut(label);
        }
    }


    /**
     * Handler for the CALC key alone. The NORMAL, SHIFT and ALPHA titles give calc, solve and "=";
     * any other label is ignored.
     */
    private final View.OnClickListener clickBangCalc = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Nut nut = (Nut) v.getTag(R.id.id_send_object);
            int label = getLabel(nut);
            updateStateNut();
            if (label < 0) {
                return;
            }

            switch (label) {
                case R.string.calc:
                    clickCALC();
                    return;
                case R.string.solve:
                    clickSOLVE();
                    return;
                case R.string.bang:
                    clickBangSOLVE();
                    return;
            }
        }
    };

    /**
     * Resetting recolours both modifier keys; nothing happens when no modifier is active.
     */
    private void updateStateNut() {
        if (stateNut != StateNut.NORMAL) {
            stateNut = StateNut.NORMAL;
            updateAlPha();
            updateShift();
        }
    }

    /**
     * Delegates to MainActivity.barClick, so the host activity must be a MainActivity.
     */
    private void clickSetUp() {
        ((MainActivity) getActivity()).barClick();
    }

    /**
     * After a solve result, restores the solved expression from cache1 and leaves SOLVE. After an
     * ordinary result, returns the expression to editing. During a CALC prompt it does nothing,
     * and otherwise it moves the cursor. mFrac.setFraction runs in every case.
     */
    private void clickLeft() {
        if (stateFuncion == StateFuncion.SOLVE && isClickBang) {
            stateFuncion = StateFuncion.NORMAL;
            mPaserVl.setText(cache1, true);
        } else if (isClickBang) {
            if (stateFuncion != StateFuncion.CALC) {
                mPaserVl.update(true);
                showBang();
            }
        } else {
            mPaserVl.moveLeft2();
        }
        mFrac.setFraction();
    }

    /**
     * Mirror of clickLeft, using moveRight2 in the editing case.
     */
    private void clickRight() {
        if (stateFuncion == StateFuncion.SOLVE && isClickBang) {
            stateFuncion = StateFuncion.NORMAL;
            mPaserVl.setText(cache1, true);
        } else if (isClickBang) {
            if (stateFuncion != StateFuncion.CALC) {
                mPaserVl.update(true);
                showBang();
            }
        } else {
            mPaserVl.moveRight2();
        }
        mFrac.setFraction();
    }

    /**
     * Leaves result mode before PaserValues restores its previous state.
     */
    private void clickUndo() {
        if (isClickBang) {
            showBang();
        }
        mFrac.setFraction();
        mPaserVl.clickUndo();
    }

    /**
     * An empty display or a bare cursor does nothing. If the expression holds any variable marker,
     * X or Y, it is kept in cache1, the queue is built and the first prompt shows that variable's
     * current value; each later "=" then goes to clickBangCalc. Without variables CALC behaves
     * like "=".
     */
    private void clickCALC() {
        String value = mPaserVl.getValue();
        if (UtilsNew.isEmty(value) || value.equals("|")) {
            return;
        }
        if (value.contains("⇇") || value.contains("⇈") || value.contains("⇉") || value.contains("⇊")
                || value.contains("⇋") || value.contains("⇌") || value.contains("X") || value.contains("Y")) {
            cache1 = value;
            stateFuncion = StateFuncion.CALC;
            listAn = new ArrayList<>();
            addAn(value);
            if (listAn.size() > 0) {
                nhapAn = listAn.get(0);
                showDoubleValue(nhapAn + "?", Values.valueAn(nhapAn.toString()));
            }
        } else {
            clickBang();
        }
    }

    /**
     * Queue order is fixed, A to F then X then Y, whatever order the markers appear in, and each
     * variable is queued once however often it occurs. Example: "⇈+X×⇈" gives [B, X].
     */
    private void addAn(String value) {
        if (value.contains("⇇")) {
            listAn.add(NhapAn.A);
        }
        if (value.contains("⇈")) {
            listAn.add(NhapAn.B);
        }
        if (value.contains("⇉")) {
            listAn.add(NhapAn.C);
        }
        if (value.contains("⇊")) {
            listAn.add(NhapAn.D);
        }
        if (value.contains("⇋")) {
            listAn.add(NhapAn.E);
        }
        if (value.contains("⇌")) {
            listAn.add(NhapAn.F);
        }
        if (value.contains("X")) {
            listAn.add(NhapAn.X);
        }
        if (value.contains("Y")) {
            listAn.add(NhapAn.Y);
        }
    }

    /**
     * SOLVE needs an X in the expression; the prompt shows the current X, which becomes the start
     * value. clickBangSlove and saveWorking test for the literal "Solove", so those strings must
     * stay identical.
     */
    private void clickSOLVE() {
        cache1 = mPaserVl.getValue();
        if (UtilsNew.isEmty(cache1) || !cache1.contains("X")) {
            return;
        }
        showDoubleValue("Solove for X", Values.X());
        stateFuncion = StateFuncion.SOLVE;
    }

    /**
     * Called on the UI thread by the solver tasks. The root becomes the new Ans, with the old one
     * moved to mAnsOld. It is kept in mNghiemX for STO and written to X, so a repeated SOLVE
     * starts from it. check is shown as L-R.
     */
    private void showKqSolve(String x, String check) {
        x = Utils.fixResult(x);
        mAnsOld = mAns;
        mAns = x;
        mNghiemX = x;
        Values.X(x);
        showDoubleValue(cache1, "X = " + Utils.myFormat(x) + "\nL-R = " + check);
        cache1 = "";
    }

    /**
     * "=" reached through the CALC key's third title is inserted through clickToNut like any other
     * key, not evaluated.
     */
    private void clickBangSOLVE() {
        clickToNut(R.string.bang);
    }

    /**
     * Requires more than two characters, so a lone "|" or one symbol plus the cursor is refused.
     * The stored cursor goes to the first "□" if there is one, otherwise to the current cursor
     * position. The favourites list is then reopened to show the new entry, once its button
     * exists.
     */
    private void clickSave() {
        String value = mPaserVl.getValue();
        int local = mPaserVl.getLocalContro();
        if (value.length() > 2) {
            Favorite favorite = new Favorite(0, "|", " ", "", 0);
            favorite.values(value);
            int local2 = local;
            if (value.contains("□")) {
                local2 = value.indexOf("□");
            }
            favorite.locationContro(local2);
            favorite.time(System.currentTimeMillis() + "");
            FavoriteDb.insertFavorite(favorite);
            if (nutFavorite != null) {
                showFavorite(nutFavorite);
            }
        } else {
            showToast(getString(R.string.too_short));
        }
    }

    /**
     * Works only on a shown result; the factorisation runs in TaskFact with the spinner showing.
     */
    private void clickFACT() {
        if (isClickBang) {
            showWait();
            new TaskFact(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    private void showToatError() {
        showToast(getString(R.string.error));
    }

    private String phanTich(Double kq) {
        List<Integer> list = Utils.phanTichFact(kq);
        if (list == null) {
            return "error";
        }
        StringBuilder builder = new StringBuilder();
        int kb = 0;
        int svt = 0;
        for (int a : list) {
            if (kb == a) {
                svt++;
            } else {
                if (kb != 0) {
                    if (svt > 1) {
                        builder.append(kb).append("\u2ab5").append(svt).append("\u2ab6").append("×");
                    } else {
                        builder.append(kb).append("×");
                    }
                }
                kb = a;
                svt = 1;
            }
        }
        if (svt > 1) {
            builder.append(kb).append("\u2ab5").append(svt).append("\u2ab6").append("×");
        } else {
            builder.append(kb).append("×");
        }
        String ketQua;
        if (builder.toString().endsWith("×")) {
            ketQua = builder.substring(0, builder.length() - 1);
        } else {
            ketQua = builder.toString();
        }
        return ketQua;
    }

    /**
     * Entries tagged -1 are ignored. With an empty display (length under 2) the variable's
     * formatted value is shown as a result; in result mode the raw value is shown; otherwise the
     * variable key is inserted. In both display cases the value becomes the new Ans.
     */
    private void clickRCL(View v) {
        final ListPopupWindow popupWindow = new ListPopupWindow(getActivity());
        AdapterListRCL adapterListRCL = new AdapterListRCL(getActivity(), listBiens());
        adapterListRCL.setClickItem(new AdapterListRCL.clickItemRCL() {
            @Override
            public void clickItem(View view) {
                popupWindow.dismiss();
                int lable = (int) view.getTag(R.id.id_send_object);
                if (lable == -1) {
                    return;
                }
                if (mPaserVl.getValue().length() < 2) {
                    String valueAn = Values.valueAn(getString(lable));
                    String myFormat = Utils.myFormat(valueAn);
                    showDoubleValue(getString(lable), myFormat);
                    mAnsOld = mAns;
                    mAns = valueAn;
                } else if (isClickBang) {
                    String valueAn = Values.valueAn(getString(lable));
                    showDoubleValue(getString(lable), valueAn);
                    mAnsOld = mAns;
                    mAns = valueAn;
                } else {
                    mPaserVl.clickNut(lable);
                }
            }
        });
        popupWindow.setAnchorView(v);
        popupWindow.setAdapter(adapterListRCL);
        popupWindow.setWidth((int) ((Utils.width()) * 0.4));
        popupWindow.setHeight(Utils.height() / 3);
        popupWindow.show();
    }

    /**
     * Display text for the nine stored variables, in the order X, Y, A to F, M.
     */
    private List<String> listBiens() {
        List<String> list = new ArrayList<>();
        list.add("X = " + Utils.myFormat(Values.X()));
        list.add("Y = " + Utils.myFormat(Values.Y()));
        list.add("A = " + Utils.myFormat(Values.A()));
        list.add("B = " + Utils.myFormat(Values.B()));
        list.add("C = " + Utils.myFormat(Values.C()));
        list.add("D = " + Utils.myFormat(Values.D()));
        list.add("E = " + Utils.myFormat(Values.E()));
        list.add("F = " + Utils.myFormat(Values.F()));
        list.add("M = " + Utils.myFormat(Values.M()));
        return list;
    }

    /**
     * Without a pending root, the display is evaluated with the cursor removed and ⊕ and ⇞
     * replaced. The result is stored in the chosen variable and shown as "expr → var"; evaluation
     * errors are only logged. With a root from SOLVE, the root is stored directly. Either way the
     * stored value becomes Ans.
     */
    private void clickSTO(View v) {
        final ListPopupWindow popupWindow = new ListPopupWindow(getActivity());
        AdapterListRCL adapterListRCL = new AdapterListRCL(getActivity(), listBiens2());
        adapterListRCL.setClickItem(new AdapterListRCL.clickItemRCL() {
            @Override
            public void clickItem(View view) {
                popupWindow.dismiss();
                String phepToan = mPaserVl.getValue();
                int label = (int) view.getTag(R.id.id_send_object);
                if (mNghiemX.equals("")) {
                    if (phepToan.equals("|") || showwait) {
                        return;
                    }
                    if (phepToan.contains("|")) {
                        phepToan = Utils.xoaNhay(phepToan);
                    }
                    while (phepToan.contains("⊕")) {
                        phepToan = Utils.tinhPreAns(phepToan, mAnsOld);
                    }
                    while (phepToan.contains("⇞")) {
                        phepToan = Utils.tinhAns(phepToan, mAns);
                    }
                    try {
                        String kqua = Utils.getKetQua(phepToan);
                        kqua = parserAns(kqua);
                        kqua = Utils.replace0ToE(kqua);
                        putToAn(label, kqua);
                        showDoubleValue(phepToan + " → " + getString(label), Utils.myFormat(kqua));
                        mAnsOld = mAns;
                        mAns = kqua;
                    } catch (Exception e) {
                        Utils.LOG("Error: " + e.getMessage());
                    }
                } else {
                    String nghiem = mNghiemX;
                    putToAn(label, nghiem);
                    showDoubleValue("Ans → " + getString(label), nghiem);
                    mAnsOld = mAns;
                    mAns = nghiem;
                }
            }
        });
        popupWindow.setAnchorView(v);
        popupWindow.setAdapter(adapterListRCL);
        popupWindow.setWidth((int) ((Utils.width()) * 0.3));
        popupWindow.setHeight(Utils.height() / 3);
        popupWindow.show();
    }

    /**
     * Labels other than the nine variable labels are ignored.
     */
    private void putToAn(int label, String kqua) {
        switch (label) {
            case R.string.a_hoa:
                Values.A(kqua);
                break;
            case R.string.b_hoa:
                Values.B(kqua);
                break;
            case R.string.c_hoa:
                Values.C(kqua);
                break;
            case R.string.d_hoa:
                Values.D(kqua);
                break;
            case R.string.e_hoa:
                Values.E(kqua);
                break;
            case R.string.f_hoa:
                Values.F(kqua);
                break;
            case R.string.m_hoa:
                Values.M(kqua);
                break;
            case R.string.x_hoa:
                Values.X(kqua);
                break;
            case R.string.y_hoa:
                Values.Y(kqua);
                break;
        }
    }

    private List<String> listBiens2() {
        List<String> list = new ArrayList<>();
        list.add("→ X");
        list.add("→ Y");
        list.add("→ A");
        list.add("→ B");
        list.add("→ C");
        list.add("→ D");
        list.add("→ E");
        list.add("→ F");
        list.add("→ M");
        return list;
    }

    private void clickStoD() {
        mFrac.clickStoD();
    }

    private void clickHonSoToPhanSo() {
        mFrac.clickHonsoToPs();
    }

    /**
     * Evaluates the display as STO does and adds the result to M at DECIMAL128 precision (34
     * significant digits): M "2" plus result "0.5" gives M "2.5". Only the added amount is shown
     * and becomes Ans. Any parse or evaluation failure shows the error view instead.
     */
    private void clickMCong() {
        String phepToan = mPaserVl.getValue();
        if (phepToan.equals("|")) {
            return;
        }
        if (phepToan.contains("|")) {
            phepToan = Utils.xoaNhay(phepToan);
        }
        try {
            while (phepToan.contains("⊕")) {
                phepToan = Utils.tinhPreAns(phepToan, mAnsOld);
            }
            while (phepToan.contains("⇞")) {
                phepToan = Utils.tinhAns(phepToan, mAns);
            }
            String kq = Utils.getKetQua(phepToan);
            kq = parserAns(kq);
            BigDecimal dl1 = new BigDecimal(kq);
            BigDecimal dl2 = new BigDecimal(Values.M());
            BigDecimal dl3 = dl2.add(dl1, MathContext.DECIMAL128);
            putToAn(R.string.m_hoa, dl3.toString());
            kq = Utils.myFormat(dl1.toString());
            showDoubleValue(phepToan + getString(R.string.m_cong), kq);
            mAnsOld = mAns;
            mAns = dl1.toString();
        } catch (Exception e) {
            mFrac.showError();
        }
    }

    /**
     * Same as M+ but subtracts: M "2" minus result "0.5" leaves "1.5". Here the marker
     * substitution runs before the try block.
     */
    private void clickMTru() {
        String phepToan = mPaserVl.getValue();
        if (phepToan.equals("|")) {
            return;
        }
        if (phepToan.contains("|")) {
            phepToan = Utils.xoaNhay(phepToan);
        }
        while (phepToan.contains("⊕")) {
            phepToan = Utils.tinhPreAns(phepToan, mAnsOld);
        }
        while (phepToan.contains("⇞")) {
            phepToan = Utils.tinhAns(phepToan, mAns);
        }
        try {
            String kq = parserAns(Utils.getKetQua(phepToan));
            BigDecimal dl1 = new BigDecimal(kq);
            BigDecimal dl2 = new BigDecimal(Values.M());
            BigDecimal dl3 = dl2.subtract(dl1, MathContext.DECIMAL128);
            putToAn(R.string.m_hoa, dl3.toString());
            kq = Utils.myFormat(dl1.toString());
            showDoubleValue(phepToan + getString(R.string.m_tru), kq);
            mAnsOld = mAns;
            mAns = dl1.toString();
        } catch (Exception e) {
            mFrac.showError();
        }
    }


    /**
     * Asks for confirmation, then resets all nine stored variables to "0"; mAns and mAnsOld are
     * not touched.
     */
    private void clickCLR() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setIcon(R.mipmap.launcher_new);
        builder.setTitle(R.string.app_name);
        builder.setMessage(R.string.clr_variable);
        builder.setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Values.A("0");
                Values.B("0");
                Values.C("0");
                Values.D("0");
                Values.E("0");
                Values.F("0");
                Values.X("0");
                Values.Y("0");
                Values.M("0");
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void clickDEL() {
        clickDelete();
    }

    /**
     * breakSolve makes any running solver loop stop at its next check and report "Error". The
     * remaining steps clear cache1, the CALC/SOLVE state, the display and the edit flag.
     */
    private void clickAC() {
        breakSolve = true;
        hideWaiting();
        cache1 = "";
        stateFuncion = StateFuncion.NORMAL;
        mPaserVl.setText("|");
        mFrac.setFraction();
        Utils2.isHaveEdit = false;
        showBang();
    }

    /**
     * After a result, starts the new expression "⇞|" with the cursor after the marker; while
     * editing, inserts the Ans key. Nothing happens before the first result.
     */
    private void clickAns() {
        if (!mAns.isEmpty()) {
            if (isClickBang) {
                showBang();
                mPaserVl.setText("⇞|", 1, true);
                mFrac.setFraction();
            } else {
                clickToNut(R.string.ans);
            }
        }
    }

    /**
     * Same as clickAns, for the ⊕ marker and mAnsOld.
     */
    private void clickPreAns() {
        if (!mAnsOld.isEmpty()) {
            if (isClickBang) {
                showBang();
                mPaserVl.setText("⊕|", 1, true);
                mFrac.setFraction();
            } else {
                clickToNut(R.string.preans);
            }
        }
    }

    /**
     * The first entry, -1, heads the list and does nothing when picked; the other three insert
     * their label.
     */
    private void clickDrg(View v) {
        int[] labels = {-1, R.string.do_nho, R.string.r_nho, R.string.g_nho};
        final ListPopupWindow popupWindow = new ListPopupWindow(getActivity());
        AdapterDrg adapterDrg = new AdapterDrg(getActivity(), labels);
        adapterDrg.setClickItem(new AdapterDrg.clickItemDrg() {
            @Override
            public void clickItem(View v) {
                popupWindow.dismiss();
                int label = (int) v.getTag(R.id.id_send_object);
                if (label != -1) {
                    mPaserVl.clickNut(label);
                }
            }
        });
        popupWindow.setAnchorView(v);
        popupWindow.setAdapter(adapterDrg);
        popupWindow.setWidth((int) (Utils.width() * 0.3));
        popupWindow.setHeight(Utils.height() / 5);
        popupWindow.show();
    }

    /**
     * In result mode the shown result is converted by Fraction.clickDegrees; while editing the key
     * is inserted.
     */
    private void clickDo() {
        if (isClickBang) {
            mFrac.clickDegrees();
        } else {
            mPaserVl.clickNut(R.string.do_char);
        }
    }

    /**
     * CONST entries whose label is -1 are not inserted.
     */
    private void clickConst(View v) {
        final ListPopupWindow popupWindow = new ListPopupWindow(getActivity());
        ApdaterConst adapterDrg = new ApdaterConst(getActivity(), CONST.getListConst());

        adapterDrg.setClickItemListener(new ApdaterConst.clickItemConstan() {
            @Override
            public void clickItem(View v) {
                popupWindow.dismiss();
                CONST c = (CONST) v.getTag(R.id.id_send_object);
                if (c.getLabel() != -1) {
                    mPaserVl.clickConstan(c);
                }
            }
        });
        popupWindow.setAnchorView(v);
        popupWindow.setAdapter(adapterDrg);
        popupWindow.setWidth((int) (Utils.width() * 0.7));
        popupWindow.setHeight(Utils.height() / 3);
        popupWindow.show();
    }

    /**
     * Popup listing the six entries of getHyps; a label of -1 is ignored.
     */
    private void clickHyp(View v) {
        final ListPopupWindow popupWindow = new ListPopupWindow(getActivity());
        AdapterHyp adapterHyp = new AdapterHyp(getActivity(), getHyps());
        adapterHyp.setClickItemHyp(new AdapterHyp.ClickItemHyp() {
            @Override
            public void clickItem(View view) {
                popupWindow.dismiss();
                HypModel hyp = (HypModel) view.getTag(R.id.id_send_object);
                int lable = hyp.getLable();
                if (lable != -1) {
                    mPaserVl.clickNut(lable);
                }
            }
        });
        popupWindow.setAnchorView(v);
        popupWindow.setAdapter(adapterHyp);
        popupWindow.setWidth((int) (Utils.width() * 0.3));
        popupWindow.setHeight(Utils.height() / 3);
        popupWindow.show();
    }

    /**
     * Each entry pairs a string label with the text the popup shows for it.
     */
    private List<HypModel> getHyps() {
        List<HypModel> hyps = new ArrayList<>();
        hyps.add(new HypModel(R.string.sinh, "\u21a1)"));
        hyps.add(new HypModel(R.string.cosh, "\u21a2)"));
        hyps.add(new HypModel(R.string.tanh, "\u21a3)"));
        hyps.add(new HypModel(R.string.sinh_tru, "\u21a4)"));
        hyps.add(new HypModel(R.string.cosh_tru, "\u21a5)"));
        hyps.add(new HypModel(R.string.tanh_tru, "\u21a6)"));
        return hyps;
    }

    /**
     * Shows a fixed expression and a result text, for both results and CALC/SOLVE prompts. It
     * always enters result mode, which is why left, right and delete also check stateFuncion.
     */
    private void showDoubleValue(String phepToan, String ketQua) {
        mPaserVl.setText(phepToan, false);
        mFrac.showValues(ketQua);
        Utils2.isHaveEdit = false;
        isClickBang = true;
    }

    /**
     * Clipboard text is normalised by Utils.fixResult, and by Utils.getEInAns when it contains an
     * E, before insertion. Any exception shows the "not number" toast.
     */
    private void clickPaste() {
        try {
            String s = Utils2.getClipboard(getActivity()).toString();
            s = Utils.fixResult(s);
            if (s.contains("E")) {
                s = Utils.getEInAns(s);
            }
            mPaserVl.clickPaste(s);
        } catch (Exception e) {
            showToast("Clipboard is not number");
        }
    }

    /**
     * Copies the unrounded result from Fraction.ketQuaGoc, formatted by Utils.myFormat. Outside
     * result mode it only shows a hint to press "=" first.
     */
    private void clickCopy() {
        if (isClickBang) {
            try {
                String s = mFrac.ketQuaGoc();
                if (UtilsNew.isEmty(s)) {
                    showToast(getString(R.string.error));
                } else {
                    s = Utils.myFormat(s);
                    Utils2.copy(getActivity(), s);
                }
            } catch (Exception e) {
                Utils.LOG("Error Copy");
            }
        } else {
            showToast(getString(R.string.click_bang_to_copy));
        }
    }

    /**
     * A second ALPHA press returns to NORMAL; pressing ALPHA while SHIFT is active switches to
     * ALPHA. Both colours are refreshed because only one modifier can be active at a time.
     */
    private void clickAlPha() {
        if (stateNut == StateNut.ALPHA) {
            stateNut = StateNut.NORMAL;
        } else {
            stateNut = StateNut.ALPHA;
        }
        updateAlPha();
        updateShift();
    }

    private void updateAlPha() {
        if (stateNut == StateNut.ALPHA) {
            nutAlPha.setTextColor(getActivity().getResources().getColor(R.color.color_alpha));
        } else {
            nutAlPha.setTextColor(GetColor.ofTextNutTren());
        }
    }

    /**
     * Same toggle, for SHIFT.
     */
    private void clickShift() {
        if (stateNut == StateNut.SHIFT) {
            stateNut = StateNut.NORMAL;
        } else {
            stateNut = StateNut.SHIFT;
        }
        updateShift();
        updateAlPha();
    }

    private void updateShift() {
        if (stateNut == StateNut.SHIFT) {
            nutShift.setTextColor(getActivity().getResources().getColor(R.color.color_shift));
        } else {
            nutShift.setTextColor(GetColor.ofTextNutTren());
        }
    }

    /**
     * Example: the key Nut(cham, ran, ranint) gives cham normally, ran with SHIFT and ranint with
     * ALPHA; -1 in the chosen slot means the key has no function there.
     */
    private int getLabel(Nut nut) {
        int label = -1;
        switch (stateNut) {
            case NORMAL:
                label = nut.getTitle1();
                break;
            case ALPHA:
                label = nut.getTitle3();
                break;
            case SHIFT:
                label = nut.getTitle2();
                break;
        }
        return label;
    }


    /**
     * Skipped while a SOLVE prompt is shown. Markers are replaced by their values before saving,
     * because mAns and mAnsOld are not persisted. The cursor shifts by each value's length minus
     * the one marker character: cursor 5 with Ans "12.5" becomes 8. ⊕ replacement is skipped while
     * mAnsOld is empty, leaving those markers in place.
     */
    private void saveWorking() {
        String phepToan = mPaserVl.getValue();
        if (phepToan.contains("Solove")) {
            return;
        }
        saveisSaveWorking(true);
        int local = mPaserVl.getLocalContro();
        if (phepToan.contains("⇞")) {
            String ans = getAns();
            while (phepToan.contains("⇞")) {
                phepToan = Utils.tinhAns(phepToan, ans);
                local = local + ans.length() - 1;
            }
        }
        if (phepToan.contains("⊕")) {
            String preAns = mAnsOld;
            while (!UtilsNew.isEmty(preAns) && phepToan.contains("⊕")) {
                phepToan = Utils.tinhPreAns(phepToan, preAns);
                local = local + preAns.length() - 1;
            }
        }
        PreferenApp.getInstance().putValue("save_working", phepToan);
        PreferenApp.getInstance().putValue("save_local_contro", local);
    }

    private void saveisSaveWorking(boolean isSave) {
        PreferenApp.getInstance().putValue("issaveworking", isSave);
    }

    private boolean getIsSaveWorking() {
        return PreferenApp.getInstance().getBoolean("issaveworking", false);
    }

    /**
     * The defaults "|" and cursor 1 apply when nothing was saved.
     */
    private void continueWorking() {
        String phepToan = PreferenApp.getInstance().getString("save_working", "|");
        int local = PreferenApp.getInstance().getInteger("save_local_contro", 1);
        mPaserVl.setText(phepToan, local, true);
    }

    /**
     * Same pattern as clickLeft. A solve result goes back to its expression, an ordinary result
     * returns to editing, a CALC prompt does nothing, and in editing the character at the cursor
     * is deleted.
     */
    private void clickDelete() {
        if (stateFuncion == StateFuncion.SOLVE && isClickBang) {
            stateFuncion = StateFuncion.NORMAL;
            mPaserVl.setText(cache1, true);
            mFrac.setFraction();
        } else {
            if (isClickBang) {
                if (stateFuncion != StateFuncion.CALC) {
                    mPaserVl.update(true);
                    showBang();
                }
            } else {
                mPaserVl.clickDelete();
            }
            mFrac.setFraction();
        }
    }

    /**
     * Answer that the ⇞ in the displayed expression refers to. While a result is shown, that
     * result is already in mAns, so the marker meant mAnsOld.
     */
    private String getAns() {
        if (isClickBang) {
            return mAnsOld;
        } else {
            return mAns;
        }
    }


    /**
     * The adapter callbacks select an entry, delete one and refresh the list in place, close on a
     * header tap, or show help. Items with id -1 are not loaded.
     */
    private void showFavorite(View v) {
        final ListPopupWindow popupWindow = new ListPopupWindow(getActivity());
        final AdapterFavorite adapter = new AdapterFavorite(getActivity(), getListFravorite());
        adapter.setClickItemListener(new AdapterFavorite.ClickItemFavoriteListener() {
            @Override
            public void clickItemListener(View view) {
                popupWindow.dismiss();
                Favorite favorite = (Favorite) view.getTag(R.id.id_send_object);
                if (favorite.id() == -1) {
                    return;
                }
                clickItemFavorite(favorite);
            }

            @Override
            public void clickDelete(View view) {
                Favorite favorite = (Favorite) view.getTag(R.id.id_send_object);
                FavoriteDb.deleteFavorite(favorite.id());
                adapter.update(getListFravorite());
            }

            @Override
            public void clickHeader() {
                popupWindow.dismiss();
            }

            @Override
            public void clickHelp() {
                showHelpFav();
            }
        });
        popupWindow.setAnchorView(v);
        popupWindow.setAdapter(adapter);
        popupWindow.setWidth((int) (Utils.width() * 0.7));
        popupWindow.setHeight(Utils.height() / 3);
        popupWindow.show();
    }

    private void showHelpFav() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.UserDialog);
        builder.setIcon(R.mipmap.launcher_new);
        builder.setTitle(R.string.app_name);
        builder.setMessage(R.string.help_fav);
        builder.setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Loads a saved expression in edit mode with its stored cursor position.
     */
    private void clickItemFavorite(Favorite favorite) {
        String values = favorite.values();
        int local = favorite.locationContro();
        mFrac.setFraction();
        Utils2.isHaveEdit = false;
        showBang();
        mPaserVl.setText(values, local, true);
    }

    /**
     * When the database has no favourites, one placeholder entry is listed so the popup is not
     * empty; it is not saved.
     */
    private List<Favorite> getListFravorite() {
        List<Favorite> list = FavoriteDb.getListFavorite();
        if (list.size() <= 0) {
            list.add(new Favorite(0, "<\u25a1\u2ab52\u2ab6+\u2ab1\u25a1\u2ab2_\u25a1>", "", "", 2));
        }
        return list;
    }


    /**
     * The flag is set at once on the calling thread, so a second "=" is refused before the layout
     * change runs.
     */
    private void showWait() {
        showwait = true;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mFrac.showLayoutKetQua();
                mLayoutWaiting.setVisibility(View.VISIBLE);
            }
        });
    }

    private void hideWaiting() {
        showwait = false;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLayoutWaiting.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Result mode is entered first, so the CALC and SOLVE steps already see isClickBang as true.
     */
    private void clickBang() {
        isClickBang = true;
        switch (stateFuncion) {
            case NORMAL:
                clickBangNormal();
                break;
            case CALC:
                clickBangCalc();
                break;
            case SOLVE:
                clickBangSlove();
                break;
        }

    }

    /**
     * Receives the evaluated string. xulyNhapAn calls it on its worker thread, so UI work inside
     * it must be posted.
     */
    abstract class RunnableNhapAn {
        protected abstract void run(String value);
    }

    /**
     * Evaluates the display off the UI thread; the thread name is only a label.
     */
    private void xulyNhapAn(final RunnableNhapAn runnableNhapAn) {
        Thread thread = new Thread("loadBitmapFromFileAndRun") {
            @Override
            public void run() {
                String s = tinhKetQuaAn();
                runnableNhapAn.run(s);
            }
        };
        thread.start();
    }

    /**
     * Evaluates the display with both answer markers replaced. Any failure returns the literal
     * "Error", which the caller detects with contains("Erro").
     */
    private String tinhKetQuaAn() {
        String phepToan = mPaserVl.getValue();
        try {
            while (phepToan.contains("⊕")) {
                phepToan = Utils.tinhPreAns(phepToan, mAnsOld);
            }
            while (phepToan.contains("⇞")) {
                phepToan = Utils.tinhAns(phepToan, mAns);
            }
            String kq = Utils.getKetQua(phepToan);
            kq = parserAns(kq);
            kq = Utils.replace0ToE(kq);
            return kq;
        } catch (Exception e) {
            return "Error";
        }
    }

    /**
     * Each "=" during CALC stores one variable. If the display still contains "?", nothing was
     * typed and the current value is kept; otherwise the typed expression is evaluated on a worker
     * thread and stored, keeping the old value on error. The head of listAn is then removed, and
     * either the next prompt appears or cache1 is restored and evaluated. Example: the queue [B,
     * X] needs two "=" presses before the result appears.
     */
    private void clickBangCalc() {
        if (nhapAn == NhapAn.NULL) {
            mPaserVl.setText(cache1, false);
            cache1 = "";
            clickBangNormal();
        } else {
            final String value = mPaserVl.getValue();
            if (value.contains("?")) {
                Values.putValueAn(nhapAn.toString(), Values.valueAn(nhapAn.toString()));
                listAn.remove(0);
                if (listAn.size() > 0) {
                    nhapAn = listAn.get(0);
                    showDoubleValue(nhapAn + "?", Values.valueAn(nhapAn.toString()));
                } else {
                    nhapAn = NhapAn.NULL;
                    mPaserVl.setText(cache1, false);
                    cache1 = "";
                    clickBangNormal();
                }
            } else {
                xulyNhapAn(new RunnableNhapAn() {
                    @Override
                    protected void run(String result) {
                        if (result.contains("Erro")) {
                            Values.putValueAn(nhapAn.toString(), Values.valueAn(nhapAn.toString()));
                        } else {
                            Values.putValueAn(nhapAn.toString(), result);
                        }
                        listAn.remove(0);
                        if (listAn.size() > 0) {
                            nhapAn = listAn.get(0);
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showDoubleValue(nhapAn + "?", Values.valueAn(nhapAn.toString()));
                                }
                            });
                        } else {
                            nhapAn = NhapAn.NULL;
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mPaserVl.setText(cache1, false);
                                    cache1 = "";
                                    clickBangNormal();
                                }
                            });
                        }
                    }
                });
            }
        }
    }

    /**
     * While the prompt is still shown, X keeps its value; otherwise the typed value is evaluated
     * into X as the start point. Either way TaskPhanLoai chooses the solver. A failure while
     * evaluating the typed value hides the spinner and shows the error view.
     */
    private void clickBangSlove() {
        String phepToan = mPaserVl.getValue();
        if (phepToan.contains("Solove")) {
            showWait();
            new TaskPhanLoai(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else if (!UtilsNew.isEmty(phepToan)) {
            try {
                showWait();
                while (phepToan.contains("⊕")) {
                    phepToan = Utils.tinhPreAns(phepToan, mAnsOld);
                }
                while (phepToan.contains("⇞")) {
                    phepToan = Utils.tinhAns(phepToan, mAns);
                }
                Values.X(Utils.getKetQua(phepToan));
                new TaskPhanLoai(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } catch (Exception e) {
                hideWaiting();
                mFrac.showError();
            }
        }
    }

    /**
     * Builds the drawing objects through initDrawMath in the background, then calls afterCreate on
     * the UI thread, the first point at which mPaserVl can be used.
     */
    private static class TaskRigester extends AsyncTask<View, Void, Void> {
        private final WeakReference<FragScientific> mmWeak;

        TaskRigester(FragScientific activity) {
            mmWeak = new WeakReference<>(activity);
        }

        @Override
        protected Void doInBackground(View... views) {
            mmWeak.get().initDrawMath(views[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            mmWeak.get().afterCreate();
        }
    }

    /**
     * NULL marks that no CALC prompt is pending.
     */
    private enum NhapAn {
        A, B, C, D, E, F, X, Y, NULL
    }

    private enum StateFuncion {
        NORMAL, CALC, SOLVE,
    }

    private enum StateNut {
        NORMAL, SHIFT, ALPHA,
    }

    /**
     * doInBackground replaces ⊕ with mAnsOld and ⇞ with mAns, then evaluates; a result longer than
     * 3000 characters counts as an error. For a result with a decimal point it also builds a
     * reduced form with Utils3.getRutGon and keeps it only if checkRutGon finds that its value
     * agrees. It returns the result, the reduced form and the substituted expression; a failure
     * returns "Error " plus the message.
     */
    private static class TaskGetKetQua extends AsyncTask<String, Void, String[]> {
        private final WeakReference<FragScientific> mmWeak;
        /**
         * Strong reference taken at construction and used for the fragment's fields in both
         * methods.
         */
        private final FragScientific mFrag;

        TaskGetKetQua(FragScientific activity) {
            mmWeak = new WeakReference<>(activity);
            mFrag = mmWeak.get();
        }

        @Override
        protected String[] doInBackground(String... strings) {
            String phepToan = strings[0];
            try {
                while (phepToan.contains("⊕")) {
                    phepToan = Utils.tinhPreAns(phepToan, mFrag.mAnsOld);
                }
                while (phepToan.contains("⇞")) {
                    phepToan = Utils.tinhAns(phepToan, mFrag.mAns);
                }
                String kq = Utils.getKetQua(phepToan);
                if (kq.length() > 3000) {
                    throw new IllegalStateException("Ket qua qua dai");
                }
                String rutgon = "";
                try {
                    if (kq.contains(".")) {
                        rutgon = Utils3.getRutGon(phepToan);
                        String a = Utils.getKetQua(rutgon);
                        if (!mmWeak.get().checkRutGon(kq, a)) {
                            rutgon = "";
                        }
                    }
                } catch (Exception e) {
                    rutgon = "";
                }
                return new String[]{kq, rutgon, phepToan};
            } catch (Exception e) {
                return new String[]{"Error " + e.getMessage(), "", phepToan};
            }
        }

        @Override
        protected void onPostExecute(String[] strings) {
            super.onPostExecute(strings);
            String kq = strings[0];
            String rutgon = strings[1];
            String phepToan = strings[2];
            // On error the screen returns to edit mode. A report is sent unless the expression
            // still contains "□" or the message contains a pair of double quotes.
            if (kq.startsWith("Error")) {
                mFrag.mFrac.showError("Math error");
                mFrag.showBang();
                if (!phepToan.contains("□") && !kq.contains("\"\"")) {
                    SendReport.getInstance().postData(new ReportModel("007", "Error tinh: " + phepToan + "-- e: " + kq));
                }
            } else {
                try {
                    // When isShowStand accepts the reduced form, it is replaced by the fraction
                    // getFraction derives from the decimal result, which may be empty; otherwise
                    // the reduced form is shown as it is. An exception here only clears what goes
                    // into history.
                    if (mFrag.isShowStand(rutgon)) {
                        String fracInUnicode = mFrag.getFraction(kq);
                        mFrag.mFrac.setKetQuaRutGon(fracInUnicode);
                        rutgon = fracInUnicode;
                    } else {
                        mFrag.mFrac.setKetQuaRutGon(rutgon);
                    }
                } catch (Exception e) {
                    rutgon = "";
                }
                mFrag.mFrac.setKetQuaThuc(kq);
                MainApplication.getInstance().playSoundVut();

                // The history expression gets every ⊕ replaced, but only the first ⇞.
                String ppt = phepToan;
                while (ppt.contains("⊕")) {
                    ppt = Utils.tinhPreAns(ppt, mFrag.mAnsOld);
                }
                if (ppt.contains("⇞")) {
                    ppt = Utils.tinhAns(ppt, mFrag.mAns);
                }
                // The old answer moves to mAnsOld, and the result, cut by parserAns and passed
                // through Utils.replace0ToE, becomes mAns.
                mFrag.mAnsOld = mFrag.mAns;
                mFrag.mAns = Utils.replace0ToE(mmWeak.get().parserAns(kq));
                mFrag.isClickBang = true;
                try {
                    // A history failure is reported but does not affect the shown result.
                    History_Model his = new History_Model(111, ppt, kq, rutgon, Utils2.getTime());
                    HistoryDB.getInstances().insertHistory(his);
                } catch (Exception e) {
                    SendReport.getInstance().postData(new ReportModel("044", "Error add history: "));
                }
            }
            Utils2.isHaveEdit = false;
            mFrag.hideWaiting();
        }
    }

    /**
     * Solver used when the argument of a ⇟ or ⇡ contains X. It first looks for a sign change of f
     * around X, then narrows it by regula falsi. If no sign change turns up within the search
     * range, it hands over to TaskNext.
     */
    private static class TaskSinCos extends AsyncTask<Void, Void, String> {
        private final WeakReference<FragScientific> mmWeak;

        TaskSinCos(FragScientific activity) {
            mmWeak = new WeakReference<>(activity);
            mmWeak.get().breakSolve = false;
        }

        @Override
        protected String doInBackground(Void... voids) {
            try {
                String phepToan = mmWeak.get().cache1;
                while (phepToan.contains("|")) {
                    phepToan = Utils.xoaNhay(phepToan);
                }
                if (phepToan.contains("=")) {
                    phepToan = Utils.xoaBang(phepToan);
                }
                // If X is already a root to within 1E-10, it is returned unchanged.
                double x0 = Double.parseDouble(Values.X());
                double fx1 = mmWeak.get().getFxAt(phepToan, x0);
                if (Math.abs(fx1) < 1E-10) {
                    return String.valueOf(x0);
                }
                double xl = x0 + 0.005;
                double fx2 = mmWeak.get().getFxAt(phepToan, xl);
                double h = 0.005;
                double l;
                // Widen the search on both sides of X until the sign changes
                while (true) {
                    fx2 = mmWeak.get().getFxAt(phepToan, xl);
                    // The probe moves right by a step that grows by 0.005 each round, and is also
                    // tried at its negative -xl, not mirrored around X. A NaN product counts as a
                    // sign change, because !(p >= 0) is true for NaN. After 500 widenings h passes
                    // 2.5 and "Next" is returned, by which point the probe has reached about X +
                    // 626.
                    if (!(fx2 * fx1 >= 0) || mmWeak.get().breakSolve) {
                        l = xl;
                        break;
                    }
                    if (fx2 * fx1 > 0) {
                        l = 0 - xl;
                        if (mmWeak.get().getFxAt(phepToan, l) * fx1 < 0) {
                            break;
                        }
                    }
                    h += 0.005;
                    xl += h;
                    if (h > 2.5) {
                        return "Next";
                    }
                }
                if (mmWeak.get().breakSolve) {
                    return "Error";
                }
                double fl = mmWeak.get().getFxAt(phepToan, l);
                double fx0 = mmWeak.get().getFxAt(phepToan, x0);

                // The secant through (x0, f(x0)) and (l, f(l)) crosses zero at c, and the end
                // whose f has the same sign as f(c) is replaced. Example for f = X - 2 with x0 = 0
                // and l = 3: c = (0·1 − 3·(−2)) / (1 − (−2)) = 2, and f(2) = 0, so the loop is
                // skipped.
                double c = (x0 * fl - l * fx0) / (fl - fx0);
                double fc = mmWeak.get().getFxAt(phepToan, c);
                while (Math.abs(fc) > 1E-9 && !mmWeak.get().breakSolve) {
                    if (fc * fx0 < 0) {
                        x0 = c;
                    } else {
                        l = c;
                    }
                    fl = mmWeak.get().getFxAt(phepToan, l);
                    fx0 = mmWeak.get().getFxAt(phepToan, x0);
                    c = (x0 * fl - l * fx0) / (fl - fx0);
                    fc = mmWeak.get().getFxAt(phepToan, c);
                }

                if (mmWeak.get().breakSolve) {
                    return "Error";
                }

                // When the nearest integer is an exact root it is preferred, so the example above
                // gives "2" rather than "2.0".
                long xx = Math.round(c);
                double ff = mmWeak.get().getFxAt(phepToan, String.valueOf(xx));
                if (ff == 0) {
                    return String.valueOf(xx);
                }

                return String.valueOf(c);
            } catch (Exception e) {
            }
            return "Error";
        }

        /**
         * "Next" starts TaskNext, after stateFuncion has already been set to NORMAL. "Error" shows
         * "Math error" next to the solved expression.
         */
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            mmWeak.get().hideWaiting();
            mmWeak.get().stateFuncion = StateFuncion.NORMAL;
            if (s.contains("Error")) {
                mmWeak.get().showDoubleValue(mmWeak.get().cache1, "Math error");
                mmWeak.get().cache1 = "";
            } else if (s.contains("Next")) {
                new TaskNext(mmWeak.get()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                mmWeak.get().showKqSolve(s, "0");
            }
        }
    }


    /**
     * Fallback solver using g, the expression from TestDaoHam.getDaoHam. From 0 it steps by whole
     * numbers while g is near zero, returning the first such point where f is also near zero; any
     * step sets isPos. It then brackets a sign change of g from 0 with step h (3.0 when
     * MainApplication.isDeg is set, otherwise smaller), narrows it by regula falsi, and accepts
     * the point if f is near zero there. A second pass follows unless isPos is set; if both passes
     * fail the result is "Error".
     */
    private static class TaskNext extends AsyncTask<Void, Void, String> {
        private final WeakReference<FragScientific> mmWeak;

        TaskNext(FragScientific activity) {
            mmWeak = new WeakReference<>(activity);
            mmWeak.get().breakSolve = false;
        }

        @Override
        protected String doInBackground(Void... voids) {
            try {
                String phepToan = mmWeak.get().cache1;
                while (phepToan.contains("|")) {
                    phepToan = Utils.xoaNhay(phepToan);
                }
                if (phepToan.contains("=")) {
                    phepToan = Utils.xoaBang(phepToan);
                }
                Double l = 0.0;
                TestDaoHam daoHam = new TestDaoHam();
                String funtion = daoHam.getDaoHam(phepToan, false);
                funtion = Utils.reapleaseVietTatNguoc(funtion);
                Double fx1 = mmWeak.get().getFxAt(funtion, l);
                boolean isPos = false;
                while (Math.abs(fx1) < 1E-11) {
                    double fx2 = mmWeak.get().getFxAt(phepToan, l);
                    if (Math.abs(fx2) < 1E-11) {
                        return String.valueOf(l);
                    }
                    l++;
                    fx1 = mmWeak.get().getFxAt(funtion, l);
                    isPos = true;
                }
                double h = MainApplication.getInstance().isDeg ? 3.0 : 0.05235987755982988;
                double xl = 0.0;
                double xr = h;
                for (int i = 0; i < 2; i++) {
                    double fxl = mmWeak.get().getFxAt(funtion, xl);
                    double fxr = mmWeak.get().getFxAt(funtion, xr);
                    while (fxl * fxr >= 0 && !mmWeak.get().breakSolve) {
                        xr += h;
                        fxr = mmWeak.get().getFxAt(funtion, xr);
                    }
                    if (mmWeak.get().breakSolve) {
                        return "Error";
                    }
                    fxr = mmWeak.get().getFxAt(funtion, xr);
                    double fx = mmWeak.get().getFxAt(funtion, xl);

                    double c = (xr * fx - xl * fxr) / (fx - fxr);
                    double fc = mmWeak.get().getFxAt(funtion, c);
                    double xr2 = xr;
                    // Regula falsi on g between xl and xr2, leaving xr at the outer bound.
                    while (Math.abs(fc) > 1E-11 && !mmWeak.get().breakSolve) {
                        if (fc * fx < 0) {
                            xl = c;
                        } else {
                            xr2 = c;
                        }
                        fx = mmWeak.get().getFxAt(funtion, xl);
                        fxr = mmWeak.get().getFxAt(funtion, xr2);
                        c = (xr2 * fx - xl * fxr) / (fx - fxr);
                        fc = mmWeak.get().getFxAt(funtion, c);
                    }
                    if (mmWeak.get().breakSolve) {
                        return "Error";
                    }
                    double ff1 = mmWeak.get().getFxAt(phepToan, c);
                    if (Math.abs(ff1) < 1E-11) {
                        String kq = String.valueOf(c);
                        double ff2 = mmWeak.get().getFxAt(phepToan, String.valueOf(Math.round(c)));
                        if (ff2 == 0) {
                            kq = String.valueOf((Math.round(c)));
                        }
                        return kq;
                    } else {
                        // Once the whole-number stepping has run, a miss ends with "No Nghiem",
                        // which is shown as "Can't Solve".
                        if (isPos) {
                            return "No Nghiem";
                        }
                        // The second pass starts with xl at the old outer bound and xr at the
                        // narrowed bound.
                        xl = xr;
                        xr = xr2;
                    }
                }
            } catch (Exception e) {
            }
            return "Error";
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            mmWeak.get().hideWaiting();
            mmWeak.get().stateFuncion = StateFuncion.NORMAL;
            if (s.contains("Error")) {
                mmWeak.get().showDoubleValue(mmWeak.get().cache1, "Math error");
                mmWeak.get().cache1 = "";
            } else if (s.contains("No")) {
                mmWeak.get().showDoubleValue(mmWeak.get().cache1, "Can't Solve");
                mmWeak.get().cache1 = "";
            } else {
                mmWeak.get().showKqSolve(s, "0");
            }
        }
    }


    /**
     * Factorises the shown result when UtilsNew.isNguyen accepts it; any other result gives "" and
     * shows nothing. phanTich's "error" and a caught exception both end in the error toast,
     * detected by the substring "err".
     */
    private static class TaskFact extends AsyncTask<Void, Void, String> {
        private final WeakReference<FragScientific> mmWeak;

        TaskFact(FragScientific activity) {
            mmWeak = new WeakReference<>(activity);
        }

        @Override
        protected String doInBackground(Void... voids) {
            try {
                String kq = mmWeak.get().mFrac.ketQuaGoc();
                if (UtilsNew.isNguyen(kq)) {
                    double dv = Double.parseDouble(kq);
                    kq = mmWeak.get().phanTich(dv);
                } else {
                    kq = "";
                }
                return kq;
            } catch (Exception e) {
                return "error";
            }
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            mmWeak.get().hideWaiting();
            if (s.contains("err")) {
                mmWeak.get().showToatError();
            } else if (!UtilsNew.isEmty(s)) {
                mmWeak.get().mFrac.showValues(s);
            }
        }
    }


    /**
     * Chooses the solver. Each ⇟, then each ⇡, in cache1 is checked by testing the argument that
     * Utils.getSin returns after it for X. The first argument containing X selects TaskSinCos.
     * Otherwise the marker, its argument and one more character are replaced by "k", so the loop
     * reaches the next marker. With no such markers, or none whose argument contains X, TaskSolve
     * runs.
     */
    private static class TaskPhanLoai extends AsyncTask<Void, Void, Boolean> {
        private final WeakReference<FragScientific> mmWeak;

        TaskPhanLoai(FragScientific activity) {
            mmWeak = new WeakReference<>(activity);
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            String phepToan = mmWeak.get().cache1;
            if (phepToan.contains("⇟") || phepToan.contains("⇡")) {
                while (phepToan.contains("⇟")) {
                    int viTri = phepToan.indexOf("⇟");
                    String sub = Utils.getSin(phepToan, viTri + 1);
                    String tchang = "⇟" + sub;
                    if (sub.contains("X")) {
                        return true;
                    } else {
                        viTri = phepToan.indexOf(tchang);
                        phepToan = Utils3.changeValues(phepToan, viTri, tchang.length() + viTri + 1, "k");
                    }
                }
                while (phepToan.contains("⇡")) {
                    int viTri = phepToan.indexOf("⇡");
                    String sub = Utils.getSin(phepToan, viTri + 1);
                    String tchang = "⇡" + sub;
                    if (sub.contains("X")) {
                        return true;
                    } else {
                        viTri = phepToan.indexOf(tchang);
                        phepToan = Utils3.changeValues(phepToan, viTri, tchang.length() + viTri + 1, "k");
                    }
                }
                return false;
            } else {
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean bl) {
            super.onPostExecute(bl);
            if (bl) {
                new TaskSinCos(mmWeak.get()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                new TaskSolve(mmWeak.get()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    /**
     * Newton iteration on cache1, with the cursor removed and the "=" part handled by
     * Utils.xoaBang. If TestDaoHam cannot produce the slope expression, the task fails at once.
     */
    private static class TaskSolve extends AsyncTask<Void, Void, String[]> {
        private final WeakReference<FragScientific> mmWeak;

        TaskSolve(FragScientific activity) {
            mmWeak = new WeakReference<>(activity);
            mmWeak.get().breakSolve = false;
        }

        @Override
        protected String[] doInBackground(Void... voids) {
            String phepToan = mmWeak.get().cache1;
            while (phepToan.contains("|")) {
                phepToan = Utils.xoaNhay(phepToan);
            }
            if (phepToan.contains("=")) {
                phepToan = Utils.xoaBang(phepToan);
            }
            TestDaoHam daoHam = new TestDaoHam();
            String funtion = "";
            try {
                funtion = daoHam.getDaoHam(phepToan, false);
                funtion = Utils.reapleaseVietTatNguoc(funtion);
            } catch (Exception j) {
                return new String[]{"Error", "0"};
            }
            List<Double> songhiem = new ArrayList<>();
            double x0 = Double.parseDouble(Values.X());
            int slan = 0;
            // check starts at 1 so the loop runs. It then holds |f| at the point before each step,
            // and the loop ends when that is at most 0.00001, after an exact zero, on breakSolve,
            // or after 500 rounds.
            double check = 1;
            // Newton's method, skipping starting points already tried
            while (check > 0.00001 && !mmWeak.get().breakSolve && slan < 500) {
                slan++;
                try {
                    String phepToan1 = "" + phepToan;
                    String phepToan2 = "" + funtion;
                    // Trailing operators are stripped from the slope expression so that it can be
                    // evaluated.
                    while (phepToan2.endsWith("+") || phepToan2.endsWith("-") || phepToan2.endsWith("×") || phepToan2.endsWith("÷")) {
                        phepToan2 = phepToan2.substring(0, phepToan2.length() - 1);
                    }
                    boolean next = false;
                    // Start points already tried are remembered. A repeated point is moved up by 1
                    // for each match and the round is spent without a step, which breaks cycles
                    // between points.
                    for (Double d : songhiem) {
                        if (d == x0) {
                            x0 = x0 + 1;
                            next = true;
                        }
                    }
                    if (next) {
                        continue;
                    }
                    songhiem.add(x0);
                    while (phepToan1.contains("X")) {
                        phepToan1 = Utils.tinhBien(phepToan1, String.valueOf(x0), "X");
                    }
                    while (phepToan2.contains("X")) {
                        phepToan2 = Utils.tinhBien(phepToan2, String.valueOf(x0), "X");
                    }
                    String kq = Utils.getKetQua(phepToan1);
                    double fxn = Double.parseDouble(kq);
                    // f exactly 0 ends the search with x0 as the root. A zero slope moves x0 by
                    // 0.5 instead of dividing by zero.
                    if (fxn == 0) {
                        break;
                    } else {
                        kq = Utils.getKetQua(phepToan2);
                        double fxn1 = Double.parseDouble(kq);
                        if (fxn1 == 0) {
                            x0 = x0 + 0.5;
                            continue;
                        }
                        // Newton step: with f = −3 and slope 2 at x0 = 1, the next x0 is 1 − (−3 /
                        // 2) = 2.5.
                        x0 = x0 - fxn / fxn1;
                        check = Math.abs(fxn);
                    }
                } catch (Exception e) {
                    Utils.LOG("Error tinh khi solve " + e.getMessage());
                    // An evaluation failure jumps 5.5 ahead and tries again, using up one of the
                    // 500 rounds.
                    x0 = x0 + 5.5;
                }
            }
            // Remaining |f(x)| shown as L-R
            String check_value = "";
            try {
                // When the nearest integer is an exact root, it replaces x0 and L-R is reported as
                // "0".
                long xx = Math.round(x0);
                String thuCheck = "" + phepToan;
                while (thuCheck.contains("X")) {
                    thuCheck = Utils.tinhBien(thuCheck, String.valueOf(xx), "X");
                }
                String kq = Utils.getKetQua(thuCheck);
                double fx3 = Double.parseDouble(kq);
                if (fx3 == 0) {
                    x0 = Double.parseDouble(String.valueOf(xx));
                    check_value = "0";
                } else {
                    String phepToan2 = "" + phepToan;
                    while (phepToan2.contains("X")) {
                        phepToan2 = Utils.tinhBien(phepToan2, String.valueOf(x0), "X");
                    }

                    kq = Utils.getKetQua(phepToan2);
                    check = Math.abs(Double.parseDouble(kq));
                    if (check != 0) {
                        check_value = String.valueOf(check);
                        // Scientific notation keeps at most 4 mantissa characters plus the exponent, so
                        // 1.23456E-7 becomes "1.23E-7". Other values get two decimals, so 0.004
                        // prints as "0.00".
                        if (check_value.contains("E")) {
                            int local_E = check_value.indexOf("E");
                            String a1 = check_value.substring(0, Math.min(4, local_E));
                            String a2 = check_value.substring(local_E);
                            check_value = a1 + a2;
                        } else {
                            check_value = String.format(Locale.ENGLISH, "%.2f", check);
                        }
                    } else {
                        check_value = "0";
                    }
                }
            } catch (Exception ignored) {
                Utils.LOG("Error solove");
            }
            // Reaching 500 rounds, or an AC press, gives "Error".
            if (slan == 500 || mmWeak.get().breakSolve) {
                return new String[]{"Error", "0"};
            } else {
                return new String[]{String.valueOf(x0), check_value};
            }
        }

        /**
         * Passes the root and the L-R text to showKqSolve; "Error" shows "Math error" instead.
         */
        @Override
        protected void onPostExecute(String... strings) {
            super.onPostExecute(strings);
            mmWeak.get().hideWaiting();
            mmWeak.get().stateFuncion = StateFuncion.NORMAL;
            String ketQua = strings[0];
            String check = strings[1];
            if (ketQua.contains("Error")) {
                mmWeak.get().showDoubleValue(mmWeak.get().cache1, "Math error");
                mmWeak.get().cache1 = "";
            } else {
                mmWeak.get().showKqSolve(ketQua, check);
            }
        }
    }

    /**
     * Formats with Double.toString, so 2.0 is inserted as "2.0"; the String overload takes the
     * text as given, which is how rounded integers are tested.
     */
    private double getFxAt(String phepToan, Double xl) {
        return getFxAt(phepToan, xl.toString());
    }

    /**
     * Replaces every X with the value through Utils.tinhBien and evaluates. Any failure, including
     * a non-numeric result, becomes an IllegalStateException, so the solver tasks' catch blocks
     * end in "Error".
     */
    private double getFxAt(String phepToan, String value) {
        String thu = "" + phepToan;
        while (thu.contains("X")) {
            thu = Utils.tinhBien(thu, value, "X");
        }
        try {
            String kq = Utils.getKetQua(thu);
            return Double.parseDouble(kq);
        } catch (Exception e) {
            throw new IllegalStateException("Error when calculator fx");
        }
    }

    /**
     * Ignored on an empty display or while a task is running. If the cursor is inside the
     * expression, PaserValues.fixWhenClickBang supplies the text to evaluate and the display is
     * redrawn without the cursor.
     */
    private void clickBangNormal() {
        stateFuncion = StateFuncion.NORMAL;
        String phepToan = mPaserVl.getValue();
        if (phepToan.equals("|") || showwait) {
            return;
        }
        showWait();
        if (phepToan.contains("|")) {
            phepToan = mPaserVl.fixWhenClickBang(true);
            mPaserVl.update(false);
        }
        new TaskGetKetQua(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, phepToan);

    }

    /**
     * Compares at most the first ten characters: "0.33333333" from a reduced form's value matches
     * a result of "0.3333333333333333". A shorter d must be a prefix of s.
     */
    private boolean checkRutGon(String s, String d) {
        if (d.length() > 10) {
            d = d.substring(0, 10);
            return s.startsWith(d);
        } else {
            return s.startsWith(d);
        }
    }

    /**
     * Removes spaces one call at a time, then cuts the result format. With "R" the part before ";"
     * is kept; with "r=" or "X=" the two-character tag is dropped as well. Each of these branches
     * needs a ";" later in the string. Utils.getKquaThuc finishes the conversion.
     */
    private String parserAns(String kqua) {
        while (kqua.contains(" ")) {
            kqua = Utils.xoaCach(kqua);
        }
        if (kqua.contains("R")) {
            kqua = kqua.substring(0, kqua.indexOf(";"));
        } else if (kqua.contains("r=")) {
            kqua = kqua.substring(2, kqua.indexOf(";"));
        } else if (kqua.contains("X=")) {
            kqua = kqua.substring(2, kqua.indexOf(";"));
        }
        kqua = Utils.getKquaThuc(kqua);
        return kqua;
    }

    private boolean isShowStand(String rutGon) {
        if (haveCan(rutGon) || countPhanSo(rutGon) > 1) {
            return true;
        } else {
            return rutGon.contains("_1>");
        }
    }

    /**
     * Only results with a decimal point are tried: the fixed special strings first, then
     * Utils.fraction's numerator and denominator if they reproduce the value. Example: if
     * Utils.fraction("0.25") gives 1 and 4, 1/4 equals 0.25 and "<1_4>" is returned, while -1 and
     * 4 give "-<1_4>". An empty string means no fraction.
     */
    private String getFraction(String kq) {
        if (kq.contains(".")) {
            BigDecimal value = new BigDecimal(kq);
            String s = checkSpical(kq);
            if (!UtilsNew.isEmty(s)) {
                return s;
            }
            BigDecimal[] decimalFra = Utils.fraction(kq);
            if (checkFolowFraction(value, decimalFra)) {
                BigDecimal tu = decimalFra[0];
                BigDecimal mau = decimalFra[1];
                Double tuDoule = tu.doubleValue();
                Double mauDouble = mau.doubleValue();
                if (tuDoule*mauDouble < 0) {
                    s = "-<" + Utils.fixResult(tu.abs().toString()) + "_" + Utils.fixResult(mau.abs().toString()) + ">";
                } else {
                    s = "<" + Utils.fixResult(tu.abs().toString()) + "_" + Utils.fixResult(mau.abs().toString()) + ">";
                }
                return s;
            }
        }
        return "";
    }

    // Well-known decimal values that are shown as root fractions
    private String checkSpical(String kq) {
        boolean check = false;
        String tu = "";
        String mau = "";
        if (kq.contains("0.70710678118654")) {
            check = true;
            tu = "\u2ab12\u2ab2";
            mau = "2";
        } else if (kq.contains("0.86602540378443")) {
            check = true;
            tu = "\u2ab13\u2ab2";
            mau = "2";
        } else if (kq.contains("1.73205080756887")) {
            check = true;
            return kq.startsWith("-") ? "-\u2ab13\u2ab2" : "\u2ab13\u2ab2";
        } else if (kq.contains("0.57735026918962")) {
            check = true;
            tu = "\u2ab13\u2ab2";
            mau = "3";
        } else if (kq.contains("0.499999999999999")) {
            check = true;
            tu = "1";
            mau = "2";
        }
        // Matching is by substring, so a sign or extra digits do not prevent a match, and a
        // leading minus is copied to the numerator. One case returns early without a denominator.
        if (check) {
            if (kq.startsWith("-")) {
                tu = "-" + tu;
            }
            return "<" + tu + "_" + mau + ">";
        } else {
            return "";
        }
    }

    /**
     * DECIMAL64 keeps 16 significant digits, and compareTo ignores scale, so 0.25 and 0.250
     * compare equal. A denominator of 1 is refused so that whole numbers are not shown as
     * fractions.
     */
    private boolean checkFolowFraction(BigDecimal value, BigDecimal[] decimalFra) {
        BigDecimal tu = decimalFra[0];
        BigDecimal mau = decimalFra[1];
        BigDecimal phanSo = tu.divide(mau, MathContext.DECIMAL64);
        if (phanSo.compareTo(value) == 0 && mau.doubleValue() != 1) {
            return true;
        }
        return false;
    }

    private boolean haveCan(String rutGon) {
        return (!rutGon.contains("<") && !rutGon.contains("\u2ab1") && !rutGon.contains("\u2ab3"));
    }

    /**
     * Counts "<" characters: "<1_2>+<1_3>" gives 2.
     */
    private int countPhanSo(String rutGon) {
        int viTri = rutGon.indexOf("<");
        int i = 0;
        while (viTri != -1) {
            i++;
            viTri++;
            viTri = rutGon.indexOf("<", viTri);
        }
        return i;
    }


    /**
     * Only leaves result mode; the display itself is not changed here.
     */
    private void showBang() {
        isClickBang = false;
    }

    /**
     * Plays the key sound and resets the fraction view first. In result mode during a CALC or
     * SOLVE prompt, the prompt is cleared and the key is typed fresh. After an ordinary result, ×,
     * ÷, + and − start a new expression of "⇞" plus the operator, with the cursor at 2, so the
     * result is reused. The power keys build a marker-based template with a given cursor index,
     * and any other key starts a new expression.
     */
    private void clickToNut(int label) {
        MainApplication.getInstance().touchNut();
        mFrac.setFraction();
        if (isClickBang) {
            showBang();
            if (stateFuncion == StateFuncion.SOLVE || stateFuncion == StateFuncion.CALC) {
                mPaserVl.resetValues();
                mPaserVl.clickNut(label);
                return;
            }
            if (label == R.string.nhan || label == R.string.chia ||
                    label == R.string.cong || label == R.string.tru) {
                String ppt = "⇞" + Values.valueNut(getActivity(), label) + "|";
                mPaserVl.setText(ppt, 2, true);
            } else if (label == R.string.mu_n) {
                mPaserVl.setText("\u21de\u2ab5|\u2ab6", 2, true);
            } else if (label == R.string.mu_2) {
                mPaserVl.setText("\u21de\u2ab52\u2ab6|", 5, true);
            } else if (label == R.string.mu_3) {
                mPaserVl.setText("\u21de\u2ab53\u2ab6|", 5, true);
            } else {
                mPaserVl.resetValues();
                mPaserVl.clickNut(label);
            }
        } else {
            mPaserVl.clickNut(label);
        }
    }


    /**
     * Opens DialogSelectResult with the Fraction and the four given strings.
     */
    public void showDialogCopy(String tu2, String mau2, String kq1, String kq2) {
        DialogSelectResult dialog = new DialogSelectResult(getActivity(), mFrac, tu2, mau2, kq1, kq2);
        dialog.show();
    }

    /**
     * Copies a history entry's result, formatted by Utils.myFormat; the view must carry a
     * History_Model tag.
     */
    public void clickMenuCopy(View v) {
        History_Model his = (History_Model) v.getTag(R.id.id_send_object);
        String s = Utils.myFormat(his.ketQua());
        Utils2.copy(getActivity(), s);
    }

    /**
     * Puts the history expression in the editor with the cursor at its end. saveWorking stores it
     * and sets the restore flag, so the next afterCreate loads it instead of the expression saved
     * when this fragment paused. The history screen is then closed.
     */
    public void clickMenuEdit(View v) {
        History_Model his = (History_Model) v.getTag(R.id.id_send_object);
        String phepToan = his.phepToan();
        int local = phepToan.length();
        mPaserVl.setText(phepToan, local, true);
        saveWorking();
        showBang();
        closeHis();
    }


    /**
     * The history fragment replaces this one in R.id.frag_scientific and goes on the back stack,
     * so Back returns here.
     */
    private void clickHistory() {
        FragmentManager manager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.setCustomAnimations(R.anim.anim_show_his, 0);
        transaction.replace(R.id.frag_scientific, fragHistory);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    private void closeHis() {
        ((MainActivity) getActivity()).onBackPress();
    }

    /**
     * Shift and alpha text views, set in getNutShift and getNutAlPha and recoloured by updateShift
     * and updateAlPha.
     */
    private MyText nutAlPha;
    private MyText nutShift;

    /**
     * Favourite button text, set by getNutFavorite and used as the popup anchor when clickSave
     * refreshes the list; null until that key is built.
     */
    private MyText nutFavorite;

    /**
     * Five rows of six keys for setUpLayouTren. Each Nut holds the normal, SHIFT and ALPHA labels,
     * with -1 where a state has none, plus a text size.
     */
    private List<List<Nut>> getDataForNutTren() {
        List<List<Nut>> list = new ArrayList<>();
        list.add(getListDataNutTren1());
        list.add(getListDataNutTren2());
        list.add(getListDataNutTren3());
        list.add(getListDataNutTren4());
        list.add(getListDataNutTren5());
        return list;
    }


    private List<Nut> getListDataNutTren1() {
        List<Nut> list = new ArrayList<>();
        list.add(new Nut(R.string.history, -1, -1, Utils4.textSizeS));
        list.add(new Nut(R.string.rcl, R.string.sto, -1, Utils4.textSizeS));
        list.add(new Nut(R.string.ngoac_left, R.string.phan_tram, -1, Utils4.textSizeS));
        list.add(new Nut(R.string.ngoac_phai, R.string.phay, R.string.x_hoa, Utils4.textSizeS));
        list.add(new Nut(R.string.s_to_d, R.string.honso_to_phanso, R.string.y_hoa, Utils4.textSizeS));
        list.add(new Nut(R.string.m_cong, R.string.m_tru, R.string.m_hoa, Utils4.textSizeS));
        return list;
    }

    private List<Nut> getListDataNutTren2() {
        List<Nut> list = new ArrayList<>();
        list.add(new Nut(R.string.tru_ngoac, -1, R.string.a_hoa, Utils4.textSizeS));
        list.add(new Nut(R.string.do_char, R.string.fact, R.string.b_hoa, Utils4.textSizeS));
        list.add(new Nut(R.string.hyp, R.string.abs, R.string.c_hoa, Utils4.textSizeS));
        list.add(new Nut(R.string.sin, R.string.sin_tru, R.string.d_hoa, Utils4.textSizeS));
        list.add(new Nut(R.string.cos, R.string.cos_tru, R.string.e_hoa, Utils4.textSizeS));
        list.add(new Nut(R.string.tan, R.string.tan_tru, R.string.f_hoa, Utils4.textSizeS));
        return list;
    }

    private List<Nut> getListDataNutTren3() {
        List<Nut> list = new ArrayList<>();
        list.add(new Nut(R.string.phanso, R.string.honso, R.string.chia_r, Utils4.textSizeS));
        list.add(new Nut(R.string.can, R.string.can3, -1, Utils4.textSizeS));
        list.add(new Nut(R.string.mu_2, R.string.mu_3, -1, Utils4.textSizeS));
        list.add(new Nut(R.string.mu_n, R.string.can_n, -1, Utils4.textSizeS));
        list.add(new Nut(R.string.log, R.string.muoi_mu, -1, Utils4.textSizeS));
        list.add(new Nut(R.string.ln, R.string.e_mu, -1, Utils4.textSizeS));
        return list;
    }

    private List<Nut> getListDataNutTren4() {
        List<Nut> list = new ArrayList<>();
        // This key's title1 is calc, so getViewForNutTren1 gives it clickBangCalc; its SHIFT and
        // ALPHA titles are solve and "=".
        list.add(new Nut(R.string.calc, R.string.solve, R.string.bang, Utils4.textSizeS));
        list.add(new Nut(R.string.tichphan, R.string.daoham, -1, Utils4.textSizeS));
        list.add(new Nut(R.string.pi, -1, -1, Utils4.textSizeM));
        list.add(new Nut(R.string.x_hoa, -1, -1, Utils4.textSizeM));
        list.add(new Nut(R.string.x_tru1, R.string.giaithua, -1, Utils4.textSizeS));
        list.add(new Nut(R.string.log_n, R.string.tong_day, R.string.tich_day, Utils4.textSizeS));
        return list;
    }

    private List<Nut> getListDataNutTren5() {
        List<Nut> list = new ArrayList<>();
        list.add(new Nut(R.string.shift, -1, -1, Utils4.textSizeS));
        list.add(new Nut(R.string.alpha, -1, -1, Utils4.textSizeS));
        list.add(new Nut(R.string.left, -1, -1, Utils4.textSizeS));
        list.add(new Nut(R.string.right, -1, -1, Utils4.textSizeS));
        list.add(new Nut(R.string.favorite, -1, -1, Utils4.textSizeS));
        list.add(new Nut(R.string.undo, -1, -1, Utils4.textSizeS));
        return list;
    }


    /**
     * Four rows of five keys for setUpLayout.
     */
    private List<List<Nut>> getDataForNut() {
        List<List<Nut>> list = new ArrayList<>();
        list.add(getListDataNut1());
        list.add(getListDataNut2());
        list.add(getListDataNut3());
        list.add(getListDataNut4());
        return list;
    }

    private List<Nut> getListDataNut1() {
        List<Nut> list = new ArrayList<>();
        list.add(new Nut(R.string.khong, -1, -1, Utils4.textSizeL));
        list.add(new Nut(R.string.cham, R.string.ran, R.string.ranint, Utils4.textSizeL));
        list.add(new Nut(R.string.exp, R.string.pi, R.string.e_lama, Utils4.textSizeM));
        list.add(new Nut(R.string.ans, R.string.drg, R.string.preans, Utils4.textSizeM));
        list.add(new Nut(R.string.bang, R.string.save, -1, Utils4.textSizeL));
        return list;
    }

    private List<Nut> getListDataNut2() {
        List<Nut> list = new ArrayList<>();
        list.add(new Nut(R.string.mot, R.string.copy, -1, Utils4.textSizeL));
        list.add(new Nut(R.string.hai, R.string.paste, -1, Utils4.textSizeL));
        list.add(new Nut(R.string.ba, -1, -1, Utils4.textSizeM));
        list.add(new Nut(R.string.cong, R.string.pol, R.string.int_cong, Utils4.textSizeM));
        list.add(new Nut(R.string.tru, R.string.rec, R.string.intg, Utils4.textSizeL));
        return list;
    }

    private List<Nut> getListDataNut3() {
        List<Nut> list = new ArrayList<>();
        list.add(new Nut(R.string.bon, -1, -1, Utils4.textSizeL));
        list.add(new Nut(R.string.nam, -1, -1, Utils4.textSizeL));
        list.add(new Nut(R.string.sau, -1, -1, Utils4.textSizeM));
        list.add(new Nut(R.string.nhan, R.string.npr, R.string.gcd, Utils4.textSizeM));
        list.add(new Nut(R.string.chia, R.string.ncr, R.string.lcm, Utils4.textSizeM));
        return list;
    }

    private List<Nut> getListDataNut4() {
        List<Nut> list = new ArrayList<>();
        list.add(new Nut(R.string.bay, R.string.const_bay, -1, Utils4.textSizeL));
        list.add(new Nut(R.string.tam, -1, -1, Utils4.textSizeL));
        list.add(new Nut(R.string.chin, R.string.clr, -1, Utils4.textSizeM));
        // setUpLayout gives del the hold-to-repeat touch listener.
        list.add(new Nut(R.string.del, -1, -1, Utils4.textSizeM));
        list.add(new Nut(R.string.ac, -1, -1, Utils4.textSizeL));
        return list;
    }

    /**
     * A view still attached to a parent is detached first, so addView does not throw
     * IllegalStateException.
     */
    private View getViewForNutTren(Nut nut, LinearLayout.LayoutParams params) {
        View v = getViewForNutTren1(nut, params);
        if (v.getParent() != null) {
            ViewGroup g2 = (ViewGroup) v.getParent();
            g2.removeView(v);
        }
        return v;
    }

    /**
     * Dispatches on title1. -1 gives an empty spacer; the favourite, shift, alpha and calc keys
     * get their own views and listeners; all others get the normal key view.
     */
    private View getViewForNutTren1(Nut nut, LinearLayout.LayoutParams params) {
        switch (nut.getTitle1()) {
            case -1:
                return getNutNone(params);
            case R.string.favorite:
                return getNutFavorite(nut, params);
            case R.string.shift:
                return getNutShift(nut, params);
            case R.string.alpha:
                return getNutAlPha(nut, params);
            case R.string.calc:
                return getNutBangCALC(nut, params);
        }

        return getNutNormalTren(nut, params);
    }

    private View getNutNone(LinearLayout.LayoutParams params) {
        View view = new View(getActivity());
        view.setLayoutParams(params);
        view.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        return view;
    }

    /**
     * Normal upper key with clickNut and the Nut tag. Variable labels A to F in the third slot are
     * shown through Values.VARIABLE_CHAR instead of the string resource.
     */
    private View getNutNormalTren(Nut nut, LinearLayout.LayoutParams params) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View v = inflater.inflate(R.layout.sigle_nut, null);
        v.setOnClickListener(clickNut);
        v.setLayoutParams(params);
        MyText tv_1st = (MyText) v.findViewById(R.id.tv_1st);
        MyText tv_2nd = (MyText) v.findViewById(R.id.tv_2nd);
        MyText tv_3th = (MyText) v.findViewById(R.id.tv_3th);
        int[] colors = GetNut.getBgNut(nut.getTitle1(), 2);
        tv_1st.setTextColor(colors[1]);
        tv_1st.setTS(nut.getTextSize());
        tv_1st.setBackgroundResource(colors[0]);
        tv_1st.setGravity(Gravity.CENTER);
        tv_1st.setText(nut.getTitle1());
        tv_2nd.setText(nut.getTitle2HaveEmpty());
        int title3 = nut.getTitle3HaveEmpty();
        if (title3 == R.string.a_hoa || title3 == R.string.b_hoa
                || title3 == R.string.c_hoa || title3 == R.string.d_hoa
                || title3 == R.string.e_hoa || title3 == R.string.f_hoa) {
            String text = Values.VARIABLE_CHAR(title3);
            tv_3th.setText(text);
        } else {
            tv_3th.setText(title3);
        }
        v.setTag(R.id.id_send_object, nut);
        return v;
    }

    /**
     * Opens the popup through clickFavorite and carries no Nut tag; its text size comes from
     * getTextSizeForNut.
     */
    private View getNutFavorite(Nut nut, LinearLayout.LayoutParams params) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View v = inflater.inflate(R.layout.sigle_nut, null);
        v.setOnClickListener(clickFavorite);
        v.setLayoutParams(params);
        nutFavorite = (MyText) v.findViewById(R.id.tv_1st);
        MyText tv_2nd = (MyText) v.findViewById(R.id.tv_2nd);
        MyText tv_3th = (MyText) v.findViewById(R.id.tv_3th);
        int[] colors = GetNut.getBgNut(nut.getTitle1(), 2);
        nutFavorite.setTextColor(colors[1]);
        nutFavorite.setBackgroundResource(colors[0]);
        nutFavorite.setGravity(Gravity.CENTER);
        nutFavorite.setText(nut.getTitle1());
        int ts = getTextSizeForNut(nutFavorite.getText().toString());
        nutFavorite.setTS(ts);
        tv_2nd.setText(nut.getTitle2HaveEmpty());
        tv_3th.setText(nut.getTitle3HaveEmpty());
        return v;
    }


    private View getNutBangCALC(Nut nut, LinearLayout.LayoutParams params) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View v = inflater.inflate(R.layout.sigle_nut, null);
        v.setOnClickListener(clickBangCalc);
        v.setLayoutParams(params);
        MyText tv_1st = (MyText) v.findViewById(R.id.tv_1st);
        MyText tv_2nd = (MyText) v.findViewById(R.id.tv_2nd);
        MyText tv_3th = (MyText) v.findViewById(R.id.tv_3th);
        int[] colors = GetNut.getBgNut(nut.getTitle1(), 2);
        tv_1st.setTextColor(colors[1]);
        tv_1st.setTS(nut.getTextSize());
        tv_1st.setBackgroundResource(colors[0]);
        tv_1st.setGravity(Gravity.CENTER);
        tv_1st.setText(nut.getTitle1());
        tv_2nd.setText(nut.getTitle2HaveEmpty());
        tv_3th.setText(nut.getTitle3HaveEmpty());
        v.setTag(R.id.id_send_object, nut);
        return v;
    }

    /**
     * The shift key has its own listener and bypasses clickNut, so updateStateNut cannot reset the
     * modifier it has just set.
     */
    private View getNutShift(Nut nut, LinearLayout.LayoutParams params) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View v = inflater.inflate(R.layout.sigle_nut, null);
        v.setLayoutParams(params);
        nutShift = (MyText) v.findViewById(R.id.tv_1st);
        MyText tv_2nd = (MyText) v.findViewById(R.id.tv_2nd);
        MyText tv_3th = (MyText) v.findViewById(R.id.tv_3th);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickShift();
            }
        });
        int[] colors = GetNut.getBgNut(nut.getTitle1(), 2);
        nutShift.setTextColor(colors[1]);
        nutShift.setBackgroundResource(colors[0]);
        nutShift.setGravity(Gravity.CENTER);
        nutShift.setText(nut.getTitle1());
        int ts = getTextSizeForNut(nutShift.getText().toString());
        nutShift.setTS(ts);
        tv_2nd.setText(nut.getTitle2HaveEmpty());
        tv_3th.setText(nut.getTitle3HaveEmpty());
        return v;
    }

    /**
     * Groups are tested in order and the first match wins, so "Shift" gets textSizeS_S from its
     * "Shif" entry. Only text containing none of the listed fragments falls through to textSizeL.
     */
    private int getTextSizeForNut(String text) {
        if (text.contains("CAL") || text.contains("SOL") || text.contains("DEC") || text.contains("HEX")
                || text.contains("BIN")
                || text.contains("OCT") || text.contains("X") || text.contains("Y") || text.contains("STO")
                || text.contains("A") || text.contains("B") || text.contains("C")
                || text.contains("D") || text.contains("E") || text.contains("F") || text.contains("÷R")
                || text.contains("M") || text.contains("Set") || text.contains("Undo")
                || text.contains("Shif") || text.contains("Alp")
                || text.contains("b\u2100\u21d4\u2100") || text.contains("FACT")
                || text.contains("Zoom")) {
            return Utils4.textSizeS_S;
        } else if (text.contains("hy") || text.contains("sin") || text.contains("cos")
                || text.contains("tan") || text.contains("Rnd") || text.contains("Ran")
                || text.contains("Ans") || text.contains("Drg") || text.contains("Abs") || text.contains("\u2395")
                || text.contains("His") || text.contains("RCL") || text.contains("S")
                || text.contains("/") || text.contains("CON") || text.contains("CLR")
                || text.contains("Copy") || text.contains("Paste") || text.contains("Save") || text.contains("nPr")
                || text.contains("nCr") || text.contains("Pol") || text.contains("Rec")
                || text.contains("GCD") || text.contains("LCM") || text.contains("int")
                || text.contains("Intg") || text.contains("\u25fc") || text.contains("\u25a0")
                || text.contains("\u25a1") || text.contains("log") || text.contains("ln")
                || text.contains("(") || text.contains(")")
                || text.contains("\u2211") || text.contains("\u220f") || text.contains("\u00d710")
                || text.contains("%") || text.contains("b\u2100") || text.contains("\u2100")
                || text.contains("\u2220") || text.contains("dx")) {
            return Utils4.textSizeS;
        } else if (text.contains("DEL") || text.contains("AC")) {
            return Utils4.textSizeM;
        } else {
            return Utils4.textSizeL;
        }
    }

    /**
     * Alpha key, built like getNutShift but wired to clickAlPha.
     */
    private View getNutAlPha(Nut nut, LinearLayout.LayoutParams params) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View v = inflater.inflate(R.layout.sigle_nut, null);
        v.setLayoutParams(params);
        nutAlPha = (MyText) v.findViewById(R.id.tv_1st);
        MyText tv_2nd = (MyText) v.findViewById(R.id.tv_2nd);
        MyText tv_3th = (MyText) v.findViewById(R.id.tv_3th);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickAlPha();
            }
        });
        int[] colors = GetNut.getBgNut(nut.getTitle1(), 2);
        nutAlPha.setTextColor(colors[1]);
        nutAlPha.setBackgroundResource(colors[0]);
        nutAlPha.setGravity(Gravity.CENTER);
        nutAlPha.setText(nut.getTitle1());
        int ts = getTextSizeForNut(nutAlPha.getText().toString());
        nutAlPha.setTS(ts);
        tv_2nd.setText(nut.getTitle2HaveEmpty());
        tv_3th.setText(nut.getTitle3HaveEmpty());
        return v;
    }
}
