/*
 * Implements the shared logic of a scientific calculator screen. Key presses arrive through
 * clickNut, edit the expression held by mPaserVl, and results are drawn through mFrac. Evaluation
 * runs as tasks on ChildExecutor: getKetQua substitutes the ⊕ and ⇞ markers with mAnsOld and mAns
 * and calls UtilsCalc.calcResult, then setupResult stores the answer and sets isClickBang, the
 * flag most key handlers check to decide between editing the input and acting on a shown result.
 * stateFuncion makes the equals key either evaluate, run the CALC flow that asks for each variable
 * in turn, or run the SOLVE flow that picks among Newton iteration, a bracketing search and an
 * extremum search. The input is saved per mode on pause and restored once initDrawMath has wired
 * the drawing view, or on later resumes.
 */
package com.calnera.calcpro.fragments;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.calnera.calcpro.MainApplication;
import com.calnera.calcpro.ModelTypeNumUtils;
import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils2;
import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.UtilsCalc;
import com.calnera.calcpro.UtilsDienDau;
import com.calnera.calcpro.UtilsNew;
import com.calnera.calcpro.UtilsTrueFalse;
import com.calnera.calcpro.bigdecimal.BigNumber;
import com.calnera.calcpro.calc.TestDaoHam;
import com.calnera.calcpro.csdl.FavoriteDb;
import com.calnera.calcpro.dapter.AdapterConst;
import com.calnera.calcpro.dapter.AdapterDrg;
import com.calnera.calcpro.dapter.AdapterEngleSymbol;
import com.calnera.calcpro.dapter.AdapterFavorite;
import com.calnera.calcpro.dapter.AdapterHyp;
import com.calnera.calcpro.dapter.AdapterListRCL;
import com.calnera.calcpro.enum_app.CONST;
import com.calnera.calcpro.enum_app.Values;
import com.calnera.calcpro.equation.Nghiem;
import com.calnera.calcpro.equation.PaserEquation2;
import com.calnera.calcpro.exception.MyException;
import com.calnera.calcpro.exception.MyExceptionState;
import com.calnera.calcpro.exception.NumberException;
import com.calnera.calcpro.grapfic.DrawMath;
import com.calnera.calcpro.grapfic.MyMath;
import com.calnera.calcpro.grapfic.Perspective2;
import com.calnera.calcpro.grapfic.TouchListenerDrawMath;
import com.calnera.calcpro.graph.ExprParser;
import com.calnera.calcpro.model.Favorite;
import com.calnera.calcpro.model.HypModel;
import com.calnera.calcpro.model.ModelTypeNum;
import com.calnera.calcpro.model.Nut;
import com.calnera.calcpro.my_view.DialogChooseKeyboard;
import com.calnera.calcpro.my_view.DialogGuideDetail;
import com.calnera.calcpro.my_view.DialogSettingSize;
import com.calnera.calcpro.my_view.MyDialog;
import com.calnera.calcpro.my_view.PopupHelper;
import com.calnera.calcpro.preferen.PreferenceApp;
import com.calnera.calcpro.string.ControlLanguage;
import com.calnera.calcpro.task.ChildExecutor;
import com.calnera.calcpro.ui.MainActivity;
import com.calnera.calcpro.view.Fraction;
import com.calnera.calcpro.view.PaserValues;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Subclasses supply the screen layout and key rows through setupLayout and setupNut. swipeLeft,
 * swipeRight, updateStateNut and setBackgroundColor are empty here and act as hooks a subclass may
 * override.
 */
public abstract class ScientificBaseFragment  extends AdsBaseFragment {
    protected Typeface typefaceNut;
    Perspective2 mPerspective;
    /**
     * Holds the editable expression text, which includes a '|' marker. It is assigned inside
     * initDrawMath on an executor task, so it stays null until that task has run (continueWorking
     * checks for this).
     */
    PaserValues mPaserVl;
    /**
     * Drawing view for the expression. checkSize reads its height, and it can still be null early
     * for the same reason as mPaserVl.
     */
    MyMath myMath;
    Fraction mFrac;
    TextView nutDeg;
    View nutStoD;

    LinearLayout layoutKeyBoard;

    /**
     * Argument key whose int value is turned into a MODE by MODE.getMode in processCreateView.
     */
    static final String KEY_MODE = "mode";
    /**
     * mAns is the latest answer and is substituted for the ⇞ marker. mAnsOld is the one before it
     * and is substituted for ⊕. Every place in this class that writes mAns first copies it into
     * mAnsOld, so the pair moves like a two-entry history.
     */
    ModelTypeNum mAns = null;
    ModelTypeNum mAnsOld = null ;
    /**
     * Root found by the last solve. clickNut clears it on any key except shift, alpha, RCL and
     * STO, so STO right after a solve stores this root instead of re-evaluating the display.
     */
    ModelTypeNum mNghiemX = null ;
    /**
     * True while a result, or a CALC/SOLVE prompt, is shown instead of editable input. clickBang,
     * showDoubleValue and setupResult set it; showBang and several popup handlers clear it.
     */
    boolean isClickBang = false;
    MODE mode = MODE.REAL;
    /**
     * Variables still to be asked for during CALC, in the order addAn builds them. nhapAn is the
     * one currently asked for, and NULL when none is pending.
     */
    List<NhapAn> listAn;
    NhapAn nhapAn = NhapAn.NULL;
    StateFuncion stateFuncion = StateFuncion.NORMAL;
    /**
     * The expression kept aside while CALC or SOLVE shows prompts. It is put back on the display
     * or handed to the solvers when the prompts end, and reset to empty by AC and after each
     * outcome.
     */
    String cache1 = "";

    /**
     * Set by processCreateView so the first onResume skips afterCreate, which taskRegister runs
     * itself once the drawing objects exist. onResume clears it, so later resumes restore saved
     * work.
     */
    private boolean haveCreate = false;

    /**
     * Restores this mode's saved input only if onPause flagged it, and clears the flag first so
     * the restore happens once. Otherwise the display starts as the bare '|' text.
     */
    private void afterCreate(){
        if (getIsSaveWorking()){
            saveisSaveWorking(false);
            continueWorking();
        }else {
            mPaserVl.setText("|");
        }
    }


    /**
     * Chooses what clickBang does: NORMAL evaluates the input, CALC stores the typed value into
     * the asked variable, and SOLVE starts root finding on cache1.
     */
    enum StateFuncion {
        NORMAL,
        CALC,
        SOLVE
    }

    /**
     * Both preference keys are built from mode.ordinal(), so each of the four modes keeps its own
     * saved-work flag.
     */
    private boolean getIsSaveWorking(){
        return PreferenceApp.getInstance().getBoolean(Utils.getKeyIsSave(mode.ordinal()),false);
    }

    private void saveisSaveWorking(boolean isSave){
        PreferenceApp.getInstance().putValue(Utils.getKeyIsSave(mode.ordinal()),isSave);
    }

    /**
     * Defaults are '|' with position 1 when nothing was stored. The third argument to setText is
     * true here, as in the other places that load a whole expression.
     */
    private void continueWorking(){
        if (mPaserVl != null){
            String values = PreferenceApp.getInstance().getString(Utils.getKeySaveWorking(mode.ordinal()),"|");
            int localContro = PreferenceApp.getInstance().getInteger(Utils.getKeySaveLocalContro(mode.ordinal()),1);
            mPaserVl.setText(values,localContro,true);
        }
    }

    /**
     * The mode must be read from the arguments before init and taskRegister run, because the
     * popups, preference keys and calcResult calls all depend on it. A missing bundle keeps REAL.
     */
    @Override
    protected void processCreateView(View view) {
        haveCreate = true;
        Bundle bundle = getArguments();
        if (bundle != null){
            // Bundle.getInt returns 0 for an absent key, and MODE.getMode maps 0 and any
            // out-of-range value to REAL.
            int valueMode = bundle.getInt(KEY_MODE);
            mode = MODE.getMode(valueMode);
        }
        typefaceNut =  Utils.getTypeNut();
        setBackgroundColor(view);
        init(view);
        taskRegister(view);
        showGuide();
    }

    /**
     * Empty hook; a subclass may override it to colour the root view before init builds the keys.
     */
    protected void setBackgroundColor(View view){}

    /**
     * One-time check that the drawing area is at least three text rows tall. It runs until the
     * "checksize" preference is set, and on a shortfall it enlarges the size through
     * Utils.updateSize and recreates the activity.
     */
    private void checkSize(){
        if (!PreferenceApp.getInstance().getBoolean("checksize",false)){
            // The 4000 ms delay gives layout time to finish and the executor task time to assign
            // myMath. If myMath is still null, the flag stays unset and the check runs again on a
            // later creation.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (myMath == null) {
                    Utils.LOG_ERROR("myMath is null");
                    return;
                }
                int areaDraw = myMath.getHeight();
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setTextSize(Utils4.getTextSizeMain());

                float sizeExpect;

                try {
                    paint.setStrokeWidth(Utils4.getDensity() * 1.7f);

                    if (Utils.fontDefault != null) {
                        paint.setTypeface(Utils.fontDefault);
                    } else {
                        Utils.LOG_ERROR("Utils.fontDefault is null");
                    }
                    // sizeExpect is the height of one character measured with the main text size,
                    // the default font and a stroke of 1.7 × density.
                    sizeExpect = Utils.measurChar(paint);
                } catch (Exception e) {
                    Utils.LOG_ERROR("Error in setting paint properties: " + e.getMessage());
                    return;
                }
                // The flag is written before the comparison, so the enlargement happens at most
                // once even if the recreated screen is still too small.
                PreferenceApp.getInstance().putValue("checksize",true);
                // Example: areaDraw 200 and sizeExpect 80 give 200 < 240. With getAddNgoacTrai4
                // returning 5, wantPlus = (80 + 10) × 3 − 200 = 70. That amount goes to
                // Utils.updateSize, and the recreate applies it.
                if (areaDraw < sizeExpect * 3){
                    float wantPlus = (sizeExpect + Utils4.getAddNgoacTrai4() * 2) * 3 - areaDraw;
                    Utils.updateSize(wantPlus);
                    Activity activity = getActivity();
                    if(activity!=null){
                        activity.recreate();
                    }
                }

            }, 4000);
        }
    }

    /**
     * Builds the static parts of the screen. setupLayout runs before setupNut, which fills
     * banphim_full, and mFrac must exist before showBang and the key handlers use it. The drawing
     * objects are created separately by taskRegister.
     */
    private void init(View view) {
        layoutKeyBoard = view.findViewById(R.id.banphim_full);
        boolean isWidthBig = Utils.isTypeBtnBig();
        setupLayout(view);
        setupNut(layoutKeyBoard, isWidthBig);
        mLayoutWaiting = view.findViewById(R.id.progress_math);
        LinearLayout lyManHinh = view.findViewById(R.id.ly_manhinh_scientifi);
        lyManHinh.setBackgroundResource(resourceBase.bgManHinh());
        ImageView imgLayoutFavorte = view.findViewById(R.id.btn_save_favorite);
        imgLayoutFavorte.setImageResource(star());
        imgLayoutFavorte.setOnClickListener(this::clickSave);
        mFrac = new Fraction(this, view);
        showBang();
        setUpForSwipe();
        checkSize();

    }

    public abstract void setupLayout(View view);
    public abstract void setupNut(LinearLayout lyNutThuong, boolean isThemHang);

    private RelativeLayout mLayoutWaiting;
    /**
     * A long press on delete clears everything as AC does. Any other key acts as if pressed with
     * the label from getTitle2 of the Nut stored in its tag. Returning true stops a normal click
     * from following.
     */
    final View.OnLongClickListener longClickNut = view -> {
        Nut nutObject = (Nut) view.getTag(R.id.id_send_object);
        int label = nutObject.getTitle2();
        if (label == R.string.del) {
            clickAC();
        } else {
            clickNut(label, view);
        }
        return true;
    };

    /**
     * Dispatches a key by its string-resource label, and any label not matched below is inserted
     * through clickToNut. Negative labels are ignored.
     */
    void clickNut(int label, View view) {
        if (label < 0) {
            return;
        }
        // Keeping mNghiemX through shift, alpha, RCL and STO lets the user reach STO after a solve
        // and store the root; any other key drops it.
        if (mNghiemX != null && label != R.string.shift && label != R.string.alpha && label != R.string.rcl && label != R.string.sto) {
            mNghiemX = null;
        }
        if (label == R.string.left) {
            clickLeft();
        } else if (label == R.string.right) {
            clickRight();
        } else if (label == R.string.undo) {
            undo();
        } else if (label == R.string.bang) {
            clickBang();
        } else if (label == R.string.save) {
            clickSave(view);
        } else if (label == R.string.fact) {
            clickFACT();
        } else if (label == R.string.history) {
            clickHistory();
        } else if (label == R.string.rcl) {
            clickRCL(view);
        } else if (label == R.string.sto) {
            clickSTO(view);
        } else if (label == R.string.s_to_d) {
            clickStoD();
        } else if (label == R.string.honso_to_phanso) {
            clickHonSoToPhanSo();
        } else if (label == R.string.m_cong) {
            clickMCong();
        } else if (label == R.string.m_tru) {
            clickMTru();
        } else if (label == R.string.const_bay) {
            clickConst(view);
        } else if (label == R.string.clr) {
            clickCLR();
        } else if (label == R.string.del) {
            clickDEL();
        } else if (label == R.string.ac) {
            clickAC();
        } else if (label == R.string.copy) {
            clickCopy();
        } else if (label == R.string.paste) {
            clickPaste();
        } else if (label == R.string.ans) {
            clickAns();
        } else if (label == R.string.drg) {
            clickDrg(view);
        } else if (label == R.string.preans) {
            clickPreAns();
        } else if (label == R.string.do_char) {
            clickDo();
        } else if (label == R.string.hyp) {
            clickHyp(view);
        } else if (label == R.string.det) {
            clickDet(view);
        } else if (label == R.string.vector || label == R.string.cmplx || label == R.string.matrix_nut) {
            clickOption(view);
        } else if(label == R.string.option){
            clickOptionNormal(view);
        } else if (label == R.string.eng_left) {
            clickEngLeft();
        } else if (label == R.string.solve) {
            clickSOLVE();
        } else if (label == R.string.calc) {
            clickCALC();
        } else if (label == R.string.eng || label == R.string.i) {
            clickEng(label);
        } else {
            clickToNut(label);
        }
    }

    /**
     * Both REAL and VECTOR fall through to the vector list, because only CMPLX and MATRIX have
     * their own branches.
     */
    protected List<HypModel> getOption() {
        if (mode == MODE.CMPLX) {
            return getOptionComplex();
        } else if (mode == MODE.MATRIX) {
            return getOptionMatrix();
        } else {
            return getOptionVector();
        }
    }

    /**
     * Each HypModel pairs a string-resource label with a symbol string. clickOption acts on the
     * label alone, so these labels are what gets inserted.
     */
    private List<HypModel> getOptionComplex(){
        List<HypModel> list = new ArrayList<>();
        list.add(new HypModel(R.string.acgumen,"\u2a3a"));
        list.add(new HypModel(R.string.so_phuc_lien_hop,"\u2a3b"));
        list.add(new HypModel(R.string.phan_thuc,"\u2a3c"));
        list.add(new HypModel(R.string.phan_ao,"\u2a3d"));
        list.add(new HypModel(R.string.r_goc_phy,"\u2a3e"));
        list.add(new HypModel(R.string.a_cong_bi,"\u2a40"));
        return list;
    }

    private List<HypModel> getOptionVector(){
        List<HypModel> list = new ArrayList<>();
        list.add(new HypModel(R.string.define_vector,"\u2a41"));
        list.add(new HypModel(R.string.vct_a,"\u2a42"));
        list.add(new HypModel(R.string.vct_b,"\u2a43"));
        list.add(new HypModel(R.string.vct_c,"\u2a44"));
        list.add(new HypModel(R.string.vct_d,"\u2a45"));
        list.add(new HypModel(R.string.vct_ans,"\u2a46"));
        list.add(new HypModel(R.string.dot_product,"\u2a47"));
        list.add(new HypModel(R.string.angle,"\u2a48"));
        list.add(new HypModel(R.string.unit_vector,"\u2a4a"));
        return list;
    }

    private List<HypModel> getOptionMatrix(){
        List<HypModel> list = new ArrayList<>();
        list.add(new HypModel(R.string.define_matrix,"\u2a41"));
        list.add(new HypModel(R.string.mat_a,"\u2a4f"));
        list.add(new HypModel(R.string.mat_b,"\u2a50"));
        list.add(new HypModel(R.string.mat_c,"\u2a51"));
        list.add(new HypModel(R.string.mat_d,"\u2a52"));
        list.add(new HypModel(R.string.mat_ans,"\u2a53"));
        list.add(new HypModel(R.string.determinant,"\u2a54"));
        list.add(new HypModel(R.string.transposition,"\u2a55"));
        list.add(new HypModel(R.string.identity_matrix,"\u2a56"));
        return list;
    }

    /**
     * List for the plain option key: each entry opens a further popup (hyperbolic functions, angle
     * units, engineering symbols) through clickOptionNormal.
     */
    private List<HypModel> getOptionScientific2(){
        List<HypModel> list = new ArrayList<>();
        list.add(new HypModel(R.string.hyperbolic_func,"\u2a3a"));
        list.add(new HypModel(R.string.angle_unit,"\u2a3b"));
        list.add(new HypModel(R.string.engineer_symbol,"\u2a3c"));
        return list;
    }

    /**
     * Items for clickHyp. A chosen label is either inserted or, when a result is shown, used to
     * start a fresh input.
     */
    private List<HypModel> getHyps() {
        List<HypModel> list = new ArrayList<>();
        list.add(new HypModel(R.string.sinh, "\u21A1)"));
        list.add(new HypModel(R.string.cosh, "\u21a2)"));
        list.add(new HypModel(R.string.tanh, "\u21a3)"));
        list.add(new HypModel(R.string.sinh_tru, "\u21a4)"));
        list.add(new HypModel(R.string.cosh_tru, "\u21a5)"));
        list.add(new HypModel(R.string.tanh_tru, "\u21a6)"));
        return list;
    }

    /**
     * Items for clickDet, which sends the chosen label through clickToNut.
     */
    private List<HypModel> getDets() {
        List<HypModel> list = new ArrayList<>();
        list.add(new HypModel(R.string.det, "\u2a54"));
        list.add(new HypModel(R.string.det1, "\u2242"));
        list.add(new HypModel(R.string.det2, "\u224A"));
        list.add(new HypModel(R.string.det3, "\u224B"));
        return list;
    }

    /**
     * The one list whose second field is read in this class: clickDeg parses "0", "1" or "2" with
     * Integer.parseInt and passes it to Utils.setAngle, the same codes getMode maps back to deg,
     * rad and grad.
     */
    private List<HypModel> getDegs() {
        List<HypModel> list = new ArrayList<>();
        list.add(new HypModel(R.string.degrees, "0"));
        list.add(new HypModel(R.string.radian, "1"));
        list.add(new HypModel(R.string.gradian, "2"));
        return list;
    }

    /**
     * Shows the mode's option list in a popup 40% of the screen wide. Labels of -1 are ignored;
     * the define entries hand over to MainActivity, and every other label is inserted as a key.
     */
    void clickOption(View view) {
        if (view == null) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            int width = Utils.width();
            PopupHelper.showDropDownAutoFit(activity, view, parentView, new AdapterHyp(getOption()), (int) (width * .4), view2 -> {
                HypModel hypModel = (HypModel) view2.getTag(R.id.id_send_object);
                if (hypModel.getLabel() != -1) {
                    if (hypModel.getLabel() == R.string.hyperbolic_func) {
                        clickHyp(view);
                    } else if (hypModel.getLabel() == R.string.angle_unit) {
                        clickDrg(view);
                    } else if (hypModel.getLabel() == R.string.engineer_symbol) {
                        clickEngleSymbol(view);
                    }else if(hypModel.getLabel() == R.string.define_vector){
                        clickDefine();
                    }else if(hypModel.getLabel() == R.string.define_matrix){
                        clickDefineMatrix();
                    }else {
                        clickNutInPaserVl(hypModel.getLabel());
                    }
                }
            });
        }
    }

    /**
     * Same popup mechanism as clickOption, but each item only opens a submenu anchored on the same
     * key.
     */
    private void clickOptionNormal(View view) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            int width = Utils.width();
            PopupHelper.showDropDownAutoFit(activity, view, parentView, new AdapterHyp(getOptionScientific2()), (int) (width * .4), view2 -> {
                HypModel hypModel = (HypModel) view2.getTag(R.id.id_send_object);
                if (hypModel.getLabel() != -1) {
                    if (hypModel.getLabel() == R.string.hyperbolic_func) {
                        clickHyp(view);
                    } else if (hypModel.getLabel() == R.string.angle_unit) {
                        clickDrg(view);
                    } else if (hypModel.getLabel() == R.string.engineer_symbol) {
                        clickEngleSymbol(view);
                    }
                }
            });
        }
    }

    /**
     * Loads a formula and places the position at the first □ if there is one, otherwise at the
     * end. Example: "12+3" has no □, so the position is 4; in "□+1" it is 0.
     */
    @Override
    void clickCalcFormulas(String value){
        int locaContro = value.length();
        if (value.contains("□")){
            locaContro = value.indexOf("□");
        }
        mPaserVl.setText(value,locaContro,true);
        if (mFrac != null){
            mFrac.setFraction();
        }
        showBang();
    }

    /**
     * Both conversions act on the result area held by mFrac and leave the input text unchanged.
     */
    void clickHonSoToPhanSo() {
        updateStateNut();
        mFrac.clickHonsoToPs();
    }

    void clickStoD() {
        mFrac.clickStoD();
    }

    /**
     * Touch handler for a key that repeats deletes while held. isUp is reset on every event, and
     * the UP/CANCEL/OUTSIDE branch sets it back to true through upView within the same call. MOVE
     * returns false so it does not cancel the press.
     */
    final View.OnTouchListener touchNut = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            isUp = false;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    v.setPressed(true);
                    downView(v);
                    return true;
                case MotionEvent.ACTION_MOVE:
                    return false;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_OUTSIDE:
                    v.setPressed(false);
                    upView(v);
                    return true;
            }
            return false;
        }
    };

    /**
     * Number of repeat deletes fired during the current press; upView reads it to decide whether a
     * tap still needs its single delete.
     */
    private int countDown;
    private View viewDown;
    /**
     * Shared with the repeat thread, hence volatile. downId grows on each press, so a thread left
     * over from an earlier press sees a different id and ends.
     */
    private volatile boolean isUp = false;
    private volatile int downId;

    // Repeats delete while the key stays pressed.
    private void downView(View v) {
        countDown = 0;
        viewDown = v;
        final int id = ++downId;
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    while (!isUp && id == downId) {
                        try {
                            Thread.sleep(170);
                            if (v == viewDown && !isUp && id == downId) {
                                countDown++;
                                v.post(() -> clickDEL());
                            }
                        } catch (Exception ie) {
                            Utils.LOG_ERROR("Error: " + ie.getMessage());
                        }
                    }
                } catch (Exception ignored) {
                    Utils.LOG_ERROR("Error: " + ignored.getMessage());
                }
            }
        };
        thread.start();
    }

    /**
     * A press shorter than 170 ms fires no repeat, so the single delete happens here on release.
     * The viewDown check ignores a release on a different view than the last press.
     */
    private void upView(View v) {
        isUp = true;
        if (viewDown == v) {
            if (countDown < 1) {
                clickDEL();
            }
        }
    }

    void clickDEL() {
        clickDelete();
    }

    /**
     * With a SOLVE prompt or root shown, delete puts the saved equation back instead of deleting.
     * After any other shown result outside CALC it only returns to editing that expression. In
     * CALC with a prompt shown nothing is removed.
     */
    private void clickDelete() {
        if (stateFuncion == StateFuncion.SOLVE && isClickBang) {
            stateFuncion = StateFuncion.NORMAL;
            mPaserVl.setText(cache1, true);
        } else if (isClickBang) {
            if (stateFuncion != StateFuncion.CALC) {
                mPaserVl.update(true);
                showBang();
            }
        } else {
            // The auto-calculation is armed before the delete, but it waits 700 ms and reads the
            // text when it fires, so it evaluates the text after the delete.
            callCalcAuto();
            mPaserVl.clickDelete();
        }
        mFrac.setFraction();
    }

    /**
     * Assumes the host activity is MainActivity; vector definition itself happens there.
     */
    void clickDefine(){
        Activity activity = getActivity();
        if (activity != null){
            MainActivity activity1 = (MainActivity) activity;
            activity1.clickDefineVector();
        }
    }

    void clickDefineMatrix(){
        Activity activity = getActivity();
        if (activity != null){
            MainActivity activity1 = (MainActivity) activity;
            activity1.clickDefineMatrix();
        }
    }

    /**
     * Stops pending work three ways: it cancels executor tasks, raises Utils.isCancelCalc
     * (setupResult then skips its error display), and sets breakSolve for the solver loops. It
     * then clears the input and returns to NORMAL.
     */
    private void clickAC() {
        ChildExecutor.getInstance().cancelAllTasks();
        Utils.isCancelCalc = true;
        breakSolve = true;
        hideWaiting();
        cache1 = "";
        stateFuncion = StateFuncion.NORMAL;
        mPaserVl.setText("|");
        mFrac.setFraction();
        showBang();
    }

    /**
     * Shifts the engineering display of a shown result; with no result shown the key does nothing.
     */
    void clickEngLeft() {
        updateStateNut();
        if (isClickBang) {
            mFrac.clickMoveLeft();
        }
    }

    /**
     * In CMPLX the same key is inserted like any other key. In the other modes it only reformats a
     * shown result.
     */
    void clickEng(int label) {
        if (mode == MODE.CMPLX){
            clickToNut(label);
        }else {
            moveEng();
        }
    }

    void moveEng() {
        if (isClickBang) {
            mFrac.clickEng();
        }
    }

    /**
     * Needs an X in the input. The input is kept in cache1, and the current X is shown under the
     * text "Solove for X", which clickBangSlove later looks for to tell whether the user typed a
     * new start value.
     */
    void clickSOLVE() {
        updateStateNut();
        cache1 = mPaserVl.getValue();
        if (!UtilsNew.isEmpty(cache1) && cache1.contains("X")) {
            try {
                showDoubleValue("Solove for X", Values.X(mode == MODE.CMPLX));
                stateFuncion = StateFuncion.SOLVE;
            } catch (Exception e) {
                showError();
            }
        }
    }

    void clickBangSOLVE() {
        clickToNut(R.string.bang);
    }

    /**
     * Bare '|' or empty input does nothing. If a variable marker is present, CALC starts by asking
     * for the first variable; otherwise the key acts as equals.
     */
    void clickCALC() {
        updateStateNut();
        String value = mPaserVl.getValue();
        if (UtilsNew.isEmpty(value) || value.equals("|")) {
            return;
        }
        // The six arrow markers are the ones addAn maps to A–F, and the same check decides whether
        // any variable needs asking for.
        if (value.contains("⇇") || value.contains("⇈") || value.contains("⇉") || value.contains("⇊") || value.contains("⇋") || value.contains("⇌") || value.contains("X") || value.contains("Y") || value.contains("M")) {
            cache1 = value;
            stateFuncion = StateFuncion.CALC;
            listAn = new ArrayList<>();
            addAn(value);
            if (listAn.size() > 0) {
                nhapAn = listAn.get(0);
                try {
                    // The prompt shows each variable's current value. A failure here leaves
                    // stateFuncion at CALC with the prompt unshown.
                    ModelTypeNum a = Values.valueAn(nhapAn.toString(), mode == MODE.CMPLX);
                    showDoubleValue(nhapAn + "?", a);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            clickBang();
        }
    }

    /**
     * The order is fixed at A–F, X, Y, M whatever order the markers have in the text, and each
     * variable is added once however often it appears. Example: "⇉×X+⇇" gives [A, C, X].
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
        if (value.contains("M")) {
            listAn.add(NhapAn.M);
        }
    }

    /**
     * Only text longer than two characters is saved. Example: "5|" is rejected and "12|" is
     * stored. The stored position is the first □ if any, otherwise the current position, and the
     * favourites list opens afterwards.
     */
    void clickSave(View view) {
        String value = mPaserVl.getValue();
        int localContro = mPaserVl.getLocalContro();
        if (value.length() > 2) {
            Favorite favorite = new Favorite(0, "|", " ", "", 0);
            favorite.values(value);
            int localSave = localContro;
            if (value.contains("□")) {
                localSave = value.indexOf("□");
            }
            favorite.locationContro(localSave);
            favorite.time("" + System.currentTimeMillis());
            FavoriteDb.insertFavorite(favorite);
            showFavorite(view);
        } else {
            showToast(getString(R.string.too_short));
        }
    }

    /**
     * Factorisation runs as an executor task; see taskFACT.
     */
    void clickFACT() {
        updateStateNut();
        taskFACT();
    }

    /**
     * Passes getModeInt, a 1-based code that differs from MODE.ordinal().
     */
    void clickHistory() {
        Activity activity = getActivity();
        if (activity != null) {
            MainActivity mainActivity = (MainActivity) activity;
            mainActivity.clickHistory(getModeInt());
        }
    }

    /**
     * When the input is almost empty (fewer than 2 characters, e.g. "|") or a result is shown, the
     * chosen variable's value is shown and becomes Ans. Otherwise the variable key is inserted
     * into the expression. A failure while reading any value cancels the popup with an error.
     */
    private void clickRCL(View view) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            List<String> list;
            try {
                list = listBiens();
            } catch (Exception e) {
                showError();
                return;
            }
            PopupHelper.showDropDownAutoFit(activity, view, parentView, new AdapterListRCL(list), (int) (Utils.width() * .4), view1 -> {
                updateStateNut();
                // The tag is a string resource id: getString turns it into the variable name for
                // Values.valueAn and the prompt.
                int id = (int) view1.getTag(R.id.id_send_object);
                if (id != -1) {
                    int lenAnswer = mPaserVl.getValue().length();
                    if (lenAnswer < 2) {
                        ModelTypeNum value;
                        try {
                            value = Values.valueAn(getString(id), mode == MODE.CMPLX);
                            showDoubleValue(getString(id), value);
                            mAnsOld = mAns;
                            mAns = value;
                        } catch (Exception e) {
                            showError();
                        }
                    } else {
                        if (isClickBang) {
                            ModelTypeNum value;
                            try {
                                value = Values.valueAn(getString(id), mode == MODE.CMPLX);
                                showDoubleValue(getString(id), value);
                                mAnsOld = mAns;
                                mAns = value;
                            } catch (Exception e) {
                                showError();
                            }
                        } else {
                            mFrac.setFraction();
                            clickNutInPaserVl(id);
                        }
                    }
                }
            });
        }
    }

    /**
     * The degree key converts a shown result through mFrac; otherwise it inserts the degree
     * symbol.
     */
    private void clickDo() {
        if (isClickBang) {
            mFrac.clickDegrees();
        } else {
            clickNutInPaserVl(R.string.do_char);
        }
    }

    /**
     * Every plain key insertion funnels through here, so each one re-arms the auto-calculation
     * timer.
     */
    private void clickNutInPaserVl(int label) {
        updateStateNut();
        mPaserVl.clickNut(label);
        callCalcAuto();
    }

    /**
     * The branch is chosen from isClickBang before showBang clears it. While a result is shown,
     * arithmetic and power keys continue from Ans, and other keys start a fresh input.
     */
    private void clickToNut(int label) {
        MainApplication.getInstance().touchNut();
        mFrac.setFraction();
        if (isClickBang) {
            showBang();
            // In CALC and SOLVE the shown text is a prompt such as "A?", so the first key replaces
            // it. clickBangCalc then sees no '?' and evaluates what was typed.
            if (stateFuncion == StateFuncion.SOLVE || stateFuncion == StateFuncion.CALC) {
                mPaserVl.resetValues();
                clickNutInPaserVl(label);
            } else if (label == R.string.nhan || label == R.string.chia || label == R.string.cong || label == R.string.tru) {
                // Continue the calculation from the previous answer.
                String values = "⇞" + Values.valueNut(getActivity(), label) + "|";
                mPaserVl.setText(values, 2, true);
            } else if (label == R.string.mu_n) {
                mPaserVl.setText("\u21de\u2ab5|\u2ab6", 2, true);
            } else if (label == R.string.mu_2) {
                mPaserVl.setText("\u21de\u2ab52\u2ab6|", 5, true);
            } else if (label == R.string.mu_3) {
                mPaserVl.setText("\u21de\u2ab53\u2ab6|", 5, true);
            } else {
                mPaserVl.resetValues();
                clickNutInPaserVl(label);
            }
        } else {
            clickNutInPaserVl(label);
        }
    }

    /**
     * Registers this fragment with MainActivity on every resume and rereads "calc_auto". The first
     * resume after creation only clears haveCreate, because taskRegister will run afterCreate.
     */
    @Override
    public void onResume() {
        super.onResume();
        Activity activity = getActivity();
        if (activity != null) {
            MainActivity mainActivity = (MainActivity) activity;
            mainActivity.setmFragBase(this);
        }
        calcAuto = PreferenceApp.getInstance().getBoolean("calc_auto",true);
        if(!haveCreate){
            afterCreate();
        }else {
            haveCreate = false;
        }
        if(mFrac!=null){
            mFrac.setFraction();
        }
        showBang();
    }

    /**
     * When a solve root is pending it is stored directly. Otherwise the current input is evaluated
     * and stored. In both cases the stored value also becomes Ans.
     */
    private void clickSTO(View view) {
        updateStateNut();
        if (view == null) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            int width = Utils.width();
            PopupHelper.showDropDownAutoFit(activity, view, parentView, new AdapterListRCL(listBiens2()), (int) (width * .3), view2 -> {
                int id = (int) view2.getTag(R.id.id_send_object);
                if (id != -1) {
                    if (mNghiemX == null) {
                        String lt = mPaserVl.getValue();
                        // Nothing is stored while only '|' is shown or a calculation is running.
                        if (lt.equals("|") || showwait) {
                            return;
                        }
                        ModelTypeNum result;
                        try {
                            if (lt.contains("|")) {
                                lt = Utils.xoaNhay(lt);
                            }
                            // Each pass replaces a ⊕ marker with mAnsOld, repeating until none
                            // remain; the ⇞ loop does the same with mAns.
                            while (lt.contains("⊕")) {
                                lt = UtilsCalc.tinhPreAns(lt, mAnsOld);
                            }
                            while (lt.contains("⇞")) {
                                lt = UtilsCalc.tinhAns(lt, mAns);
                            }
                            result = UtilsCalc.calcResult(lt, mode.ordinal());
                            putToAn(id, result);
                            showDoubleValue(lt + " → " + getString(id), result);
                            mAnsOld = mAns;
                            mAns = result;
                        } catch (Exception e) {
                            Utils.LOG_ERROR("Error: " + e.getMessage());
                        }
                    } else {
                        putToAn(id, mNghiemX);
                        showDoubleValue("Ans → " + getString(id), mNghiemX);
                        mAnsOld = mAns;
                        mAns = mNghiemX;
                    }
                }
            });
        }
    }

    /**
     * Raised by AC to end the solver loops and reset to false at the start of each solve task.
     */
    private boolean breakSolve = false;

    /**
     * Adds the evaluated input to M, and Ans becomes the evaluated input. Not available in VECTOR
     * mode, and errors appear through mFrac.
     */
    private void clickMCong() {
        updateStateNut();
        String lt = mPaserVl.getValue();
        if (lt.equals("|") || mode == MODE.VECTOR) {
            return;
        }
        try {
            if (lt.contains("|")) {
                lt = Utils.xoaNhay(lt);
            }
            while (lt.contains("⊕")) {
                lt = UtilsCalc.tinhPreAns(lt, mAnsOld);
            }
            while (lt.contains("⇞")) {
                lt = UtilsCalc.tinhAns(lt, mAns);
            }
            ModelTypeNum result = UtilsCalc.calcResult(lt, mode.ordinal());
            ModelTypeNum valueM = Values.M(mode == MODE.CMPLX);
            ModelTypeNum add = ModelTypeNumUtils.add2Num(result, valueM, true);
            putToAn(R.string.m_hoa, add);
            showDoubleValue(lt + getString(R.string.m_cong), result);
            mAnsOld = mAns;
            mAns = result;
        } catch (Exception e) {
            mFrac.showError();
        }
    }

    /**
     * Stores M − result into M, and Ans becomes that new M value. Errors while substituting
     * markers are dropped silently; errors while evaluating show through mFrac.
     */
    private void clickMTru() {
        updateStateNut();
        String lt = mPaserVl.getValue();
        if (lt.equals("|") || mode == MODE.VECTOR) {
            return;
        }
        try {
            if (lt.contains("|")) {
                lt = Utils.xoaNhay(lt);
            }
            while (lt.contains("⊕")) {
                lt = UtilsCalc.tinhPreAns(lt, mAnsOld);
            }
            while (lt.contains("⇞")) {
                lt = UtilsCalc.tinhAns(lt, mAns);
            }
            try {
                ModelTypeNum result = UtilsCalc.calcResult(lt, mode.ordinal());
                ModelTypeNum valueM = Values.M(mode == MODE.CMPLX);
                ModelTypeNum sub = ModelTypeNumUtils.sub2Num(valueM, result, true);
                putToAn(R.string.m_hoa, sub);
                showDoubleValue(lt + getString(R.string.m_tru), result);
                mAnsOld = mAns;
                mAns = sub;
            } catch (Exception e) {
                mFrac.showError();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * calculationRunnable is the pending auto-calculation on the main-thread handler. calcAuto
     * mirrors the "calc_auto" preference and is refreshed in onResume.
     */
    private Runnable calculationRunnable;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean calcAuto = true;

    // Schedules an automatic calculation once input stops for a moment.
    private void callCalcAuto() {
        if (!calcAuto){
            return;
        }
        if (UtilsNew.isSmallDevice()){
            return;
        }
        if (calculationRunnable != null) {
            handler.removeCallbacks(calculationRunnable);
        }
        calculationRunnable = this::performCalculation;
        handler.postDelayed(calculationRunnable, 700);
    }

    /**
     * Evaluates the text as it is when the timer fires, not when it was armed.
     */
    private void performCalculation() {
        taskGetResultAuto(mPaserVl.getValue());
    }

    /**
     * clickBang calls this so a pending preview cannot overwrite the result of an explicit equals.
     */
    private void removeRunnableCalc(){
        if (calculationRunnable != null) {
            handler.removeCallbacks(calculationRunnable);
        }
    }

    /**
     * Routes a value to the variable whose string-resource label matches; any other label stores
     * nothing.
     */
    private void putToAn(int label, ModelTypeNum mKetQua) {
        if (label == R.string.a_hoa) {
            Values.A(mKetQua, mode == MODE.CMPLX);
        } else if (label == R.string.b_hoa) {
            Values.B(mKetQua, mode == MODE.CMPLX);
        } else if (label == R.string.c_hoa) {
            Values.C(mKetQua, mode == MODE.CMPLX);
        } else if (label == R.string.d_hoa) {
            Values.D(mKetQua, mode == MODE.CMPLX);
        } else if (label == R.string.e_hoa) {
            Values.E(mKetQua, mode == MODE.CMPLX);
        } else if (label == R.string.f_hoa) {
            Values.F(mKetQua, mode == MODE.CMPLX);
        } else if (label == R.string.x_hoa) {
            Values.X(mKetQua, mode == MODE.CMPLX);
        } else if (label == R.string.y_hoa) {
            Values.Y(mKetQua, mode == MODE.CMPLX);
        } else if (label == R.string.m_hoa) {
            Values.M(mKetQua, mode == MODE.CMPLX);
        }
    }

    /**
     * A null favourite, or one with null values, loads an empty text at position 0. The result
     * state is left first, so the loaded text is editable.
     */
    private void clickItemFavorite(Favorite favorite) {
        String values = favorite != null ? favorite.values() : null;
        if (values == null) {
            values = "";
        }
        int localContro = 0;
        if (favorite != null) {
            localContro = favorite.locationContro();
        }
        mFrac.setFraction();
        showBang();
        mPaserVl.setText(values,localContro,true);
    }

    /**
     * Picks the favourite icon by theme number: the listed numbers use theme1_fav and every other
     * number uses theme2_fav.
     */
    private int star() {
        int theme = Utils.getMode();
        switch (theme) {
            case 0:
            case 1:
            case 3:
            case 4:
            case 6:
            case 7:
            case 8:
            case 11:
                return R.drawable.theme1_fav;
            default:
                return R.drawable.theme2_fav;
        }
    }

    /**
     * Inserts the chosen symbol into the current text, then leaves result state so later keys keep
     * editing.
     */
    private void clickEngleSymbol(View view) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            int width = Utils.width();
            PopupHelper.showDropDownAutoFit(activity, view, parentView, new AdapterEngleSymbol(), (int) (width * .3), view2 -> {
                int label = (int) view2.getTag(R.id.id_send_object);
                if (label != -1) {
                    mFrac.setFraction();
                    clickNutInPaserVl(label);
                    if (isClickBang) {
                        isClickBang = false;
                        mFrac.setFraction();
                    }
                }
            });
        }
    }

    /**
     * With a result shown, the whole input is replaced by the function's key text followed by '|',
     * with the position set to the full length. Example: a three-character key text gives "abc|"
     * and position 4. Without a result, the key is inserted at the current position.
     */
    private void clickHyp(View view) {
        if (view == null) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            int width = Utils.width();
            PopupHelper.showDropDownAutoFit(activity, view, parentView, new AdapterHyp(getHyps()), (int) (width * .3), view2 -> {
                HypModel hypModel = (HypModel) view2.getTag(R.id.id_send_object);
                if (hypModel.getLabel() != -1) {
                    if (isClickBang) {
                        FragmentActivity activity1 = getActivity();
                        if (activity1 != null) {
                            isClickBang = false;
                            mFrac.setFraction();
                            String values = Values.valueNut(activity1, hypModel.getLabel()) + "|";
                            int localContro = values.length();
                            mPaserVl.setText(values,localContro,true);
                        }
                    } else {
                        clickNutInPaserVl(hypModel.getLabel());
                    }
                }
            });
        }
    }

    /**
     * Routed through clickToNut, so a shown result is handled as for any other key.
     */
    private void clickDet(View view) {
        if (view == null) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            int width = Utils.width();
            PopupHelper.showDropDownAutoFit(activity, view, parentView, new AdapterHyp(getDets()), (int) (width * .3), view2 -> {
                HypModel hypModel = (HypModel) view2.getTag(R.id.id_send_object);
                if (hypModel.getLabel() != -1) {
                    clickToNut(hypModel.getLabel());
                }
            });
        }
    }

    /**
     * Same flow as clickEngleSymbol, with the three angle-unit keys and a popup 20% of the screen
     * wide.
     */
    private void clickDrg(View view) {
        if (view == null) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            int width = Utils.width();
            PopupHelper.showDropDownAutoFit(activity, view, parentView, new AdapterDrg(new int[]{
                    R.string.do_nho,
                    R.string.r_nho,
                    R.string.g_nho
            }), (int) (width * .2), view1 -> {
                int id = (int) view1.getTag(R.id.id_send_object);
                if (id != -1) {
                    mFrac.setFraction();
                    clickNutInPaserVl(id);
                    if (isClickBang) {
                        isClickBang = false;
                        mFrac.setFraction();
                    }
                }
            });
        }
    }

    /**
     * Runs after the angle unit changes. A shown result (outside CALC) returns to its editable
     * expression, then the unit label is refreshed through getMode.
     */
    private void setMode() {
        if (isClickBang) {
            if (stateFuncion != StateFuncion.CALC) {
                mPaserVl.update(true);
                showBang();
            }
            mFrac.setFraction();
        }
        nutDeg.setText(getMode());
    }

    /**
     * Utils.angle() 0 means degrees and 1 radians; any other value is shown as grad.
     */
    int getMode() {
        int angle = Utils.angle();
        if (angle == 0) {
            return R.string.deg;
        } else if (angle == 1) {
            return R.string.rad;
        } else {
            return R.string.grad;
        }
    }

    /**
     * Example: CMPLX is 2 here but 1 as MODE.ordinal(); REAL is 1 here and 0 as ordinal.
     */
    private int getModeInt() {
        if (mode == MODE.CMPLX) {
            return 2;
        } else if (mode == MODE.VECTOR) {
            return 3;
        } else if (mode == MODE.MATRIX) {
            return 4;
        } else {
            return 1;
        }
    }

    /**
     * Shows a preview result from the auto-calculation. Unlike setupResult, it does not set
     * isClickBang or touch Ans, so typing continues normally. A type -1 result just hides the
     * spinner.
     */
    private void setupResultAuto(ResultReturnModel ketQua) {
        ModelTypeNum result = ketQua.result;
        int type = result.getType();
        if (type == -1) {
            hideWaiting();
            return;
        }
        String value = ketQua.values;
        // Result types 1, 3, 4 and 5 trigger the one-time fraction guide, and other types the
        // one-time detail guide.
        if (type == 1 || type == 3 || type == 4 || type == 5) {
            showGuideFrac();
        } else {
            showGuideDetail();
        }
        mFrac.setKetQuaThuc(result, null);
        mFrac.setValues(value);
        MainApplication.getInstance().playSoundVut();
        hideWaiting();
    }

    /**
     * Finishes an explicit evaluation. An error is shown only when the result is type -1 and
     * flagged as an error, and it stays hidden after AC raised Utils.isCancelCalc. Type -1 results
     * not flagged as errors, such as the root strings from getNghiem, go on to setupAns.
     */
    private void setupResult(ResultReturnModel ketQua) {
        ModelTypeNum result = ketQua.result;
        if (result.getType() == -1 && ketQua.isError) {
            if (!Utils.isCancelCalc) {
                mFrac.setValues(ketQua.values);
                mFrac.showError(result);
            }
            showBang();
            hideWaiting();
            return;
        }
        String value = ketQua.values;
        int type = result.getType();
        if (type == 1 || type == 3 || type == 4 || type == 5) {
            showGuideFrac();
        } else {
            showGuideDetail();
        }
        // Builds a copy of the expression with the Ans markers replaced, for display next to the
        // result. If a PreAns substitution fails the original text is kept, and a failed Ans
        // substitution is ignored.
        String expre = value + "";
        while (expre.contains("⊕")) {
            try {
                expre = UtilsCalc.tinhPreAns(expre, mAnsOld);
            } catch (Exception e) {
                expre = value;
                break;
            }
        }
        if (expre.contains("⇞")) {
            try {
                expre = UtilsCalc.tinhAns(expre, mAns);
            } catch (Exception ignored) {
            }
        }
        mFrac.setKetQuaThuc(result, expre);
        mFrac.setValues(value);
        setupAns(result);
        // Set last, after Ans is stored, so the next key sees the result state.
        isClickBang = true;
        hideWaiting();
    }

    /**
     * Updates Ans from a result. Type -1 text carrying a ⊽ has a value parsed out of it, and other
     * type -1 text is only displayed.
     */
    private void setupAns(ModelTypeNum result) {
        if (result.getType() == -1) {
            String data = result.getData();
            if (data.contains("\u2a58")) {
                String[] arr = data.split("\u2a58");
                for (String item : arr) {
                    if (!item.isEmpty()) {
                        try {
                            if(item.startsWith("⊽")){
                                result = ModelTypeNum.instanceByValue(item.substring(1));
                            }else {
                                result = ModelTypeNum.instanceByValue(item.substring(item.indexOf("⊽") + 1));
                            }
                            mAnsOld = mAns;
                            mAns = result;
                            return;
                        } catch (Exception ignored) {
                        }
                    }
                }
            } else if (data.contains("⊽")) {
                try {
                    if(data.startsWith("⊽")){
                        result = ModelTypeNum.instanceByValue(data.substring(1));
                        mAnsOld = mAns;
                        mAns = result;
                    }else {
                        result = ModelTypeNum.instanceByValue(data.substring(data.indexOf("⊽") + 1));
                        mAnsOld = mAns;
                        mAns = result;
                    }
                } catch (Exception ignored) {
                }
            } else {
                // Plain messages such as "no solution" are only displayed, and Ans stays as it
                // was.
                mFrac.showValues(result);
            }
        } else {
            // Every numeric result shifts Ans into PreAns. A vector or matrix result is also
            // stored as VctAns / MatAns, in the form UtilsCalc reads back.
            if (result.getType() == 7) {
                PreferenceApp.getInstance().putValue("save_ans_vector", String.join(";", result.getDataVector()));
            } else if (result.getType() == 8) {
                PreferenceApp.getInstance().putValue("save_matrix_ans", result.getData());
            }
            mAnsOld = mAns;
            mAns = result;
        }
    }

    /**
     * Each guide is shown once: its preference flag is written before the guide opens.
     */
    private void showGuide() {
        if (!PreferenceApp.getInstance().getBoolean("guide_start", false)) {
            PreferenceApp.getInstance().putValue("guide_start", true);
            showChosseLayout(true);
        }
    }

    private void showGuideFrac() {
        if (!PreferenceApp.getInstance().getBoolean("guide_fraction", false)) {
            PreferenceApp.getInstance().putValue("guide_fraction", true);
            guideFraction();
        }
    }

    private void showGuideDetail() {
        if (!PreferenceApp.getInstance().getBoolean("guide_detail_solution", false)) {
            PreferenceApp.getInstance().putValue("guide_detail_solution", true);
            DialogGuideDetail dialog = new DialogGuideDetail();
            dialog.show(getChildFragmentManager(), "DialogGuideDetail");
        }
    }

    /**
     * Utils.getText looks up "help_fav" and falls back to the built-in text. The first and second
     * buttons both just dismiss.
     */
    private void showHelpFav() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            MyDialog dialog = new MyDialog(activity);
            dialog.setTitle(R.string.app_name);
            dialog.setMessage(Utils.getText("help_fav", "<b>1) Save</b>        \nEnter the calculation you want to save. Then, click the <b>Shift</b> -> <b>☆</b> button to save the calculation to your favorite calculation list.        \n\n<b>2) Use</b>        \nClick the calculation you want to use. To remove the calculation, click the trash can icon."));
            dialog.setBtn1(R.string.ok);
            dialog.setClickAction(new MyDialog.ClickActionMyDialog() {
                @Override
                public void clickBtn1() {
                    dialog.dismiss();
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

    /**
     * Does nothing until a previous answer exists. With a result shown, a new input "⊕|" starts at
     * position 1; otherwise the key is inserted normally.
     */
    private void clickPreAns() {
        updateStateNut();
        if (mAnsOld != null) {
            if (isClickBang) {
                showBang();
                mPaserVl.setText("⊕|",1,true);
                mFrac.setFraction();
            } else {
                clickToNut(R.string.preans);
            }
        }
    }

    /**
     * Same as clickPreAns, with mAns and the ⇞ marker.
     */
    private void clickAns() {
        if (mAns != null) {
            if (isClickBang) {
                showBang();
                mPaserVl.setText("⇞|",1,true);
                mFrac.setFraction();
            } else {
                clickToNut(R.string.ans);
            }
        }
    }

    /**
     * Constants popup 70% of the screen wide. clickConstan receives isClickBang to decide how to
     * apply the constant, after which result state is left.
     */
    private void clickConst(View view) {
        if (view == null) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            int width = Utils.width();
            PopupHelper.showDropDownAutoFit(activity, view, parentView, new AdapterConst(CONST.getListConst()), (int) (width * .7), view1 -> {
                CONST constan = (CONST) view1.getTag(R.id.id_send_object);
                if (constan.getLabel() != -1) {
                    updateStateNut();
                    mPaserVl.clickConstan(constan,isClickBang);
                    mFrac.setFraction();
                    callCalcAuto();
                    if (isClickBang) {
                        isClickBang = false;
                        mFrac.setFraction();
                    }
                }
            });
        }
    }

    /**
     * Empty here and invoked by swipeScreen; a subclass can override them.
     */
    void swipeLeft(){}
    void swipeRight(){}

    /**
     * Favourites popup 70% wide. The divider height is half the density, at least 1 pixel.
     * Example: density 1.5 gives 0, which becomes 1; density 3 gives 1.
     */
    void showFavorite(View v) {
        if (v == null) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            int width = Utils.width();
            View view = LayoutInflater.from(activity).inflate(R.layout.layout_menu_sub, parentView, false);
            PopupWindow mPopupWindow = new PopupWindow(view
                    , (int) (width * .7)
                    , RelativeLayout.LayoutParams.WRAP_CONTENT
                    , true);
            ListView listView = view.findViewById(R.id.lv_menu);
            listView.setDivider(new ColorDrawable(resourceBase.divederHyp(activity)));
            int h2 = (int) (Utils4.getDensity() / 2);
            if (h2 < 1) {
                h2 = 1;
            }
            listView.setDividerHeight(h2);
            AdapterFavorite adapter = new AdapterFavorite(getListFravorite());
            adapter.setClickItemListener(new AdapterFavorite.ClickItemFavoriteListener() {
                @Override
                public void clickHelp() {
                    showHelpFav();
                }

                @Override
                public void clickItemListener(View v) {
                    mPopupWindow.dismiss();
                    Favorite favorite = (Favorite) v.getTag(R.id.id_send_object);
                    // Items with id -1 are ignored. The -2 sample entry from getListFravorite can
                    // be loaded like a saved one.
                    if (favorite != null && favorite.id() != -1) {
                        clickItemFavorite(favorite);
                    }
                }

                @Override
                public void clickDelete(View v) {
                    Favorite favorite = (Favorite) v.getTag(R.id.id_send_object);
                    // Deletes and then refreshes the open list from the database.
                    FavoriteDb.deleteFavorite(favorite.id());
                    adapter.update(getListFravorite());
                }
            });

            listView.setAdapter(adapter);
            mPopupWindow.setElevation(20);
            mPopupWindow.setBackgroundDrawable(ContextCompat.getDrawable(activity, resourceBase.bgMenu()));

            mPopupWindow.showAsDropDown(v);
        }
    }

    /**
     * An empty list, or any database failure, is replaced by one sample entry with id -2 and
     * position 2, so the popup always has a row.
     */
    private List<Favorite> getListFravorite() {
        List<Favorite> list;
        try {
            list = FavoriteDb.getListFavorite();
            if (list.size() < 1) {
                list.add(new Favorite(-2, "\u225a\u25a1\u2ab52\u2ab6+\u2ab1\u25a1\u2ab2_\u25a1\u225c", "", "", 2));
            }
        } catch (Exception e) {
            list = new ArrayList<>();
            list.add(new Favorite(-2, "\u225a\u25a1\u2ab52\u2ab6+\u2ab1\u25a1\u2ab2_\u25a1\u225c", "", "", 2));
        }
        return list;
    }

    /**
     * One-time guide popup anchored at the S⇔D key. clickStoD runs 500 ms after it opens and again
     * when it is dismissed, and the dismissal then shows the detail guide.
     */
    private void guideFraction() {
        Activity activity = getActivity();
        if (activity != null && nutStoD != null) {
            activity.runOnUiThread(() -> {
                int w = (int) (Utils.width() * .8);
                int h = (int) (Utils.width() * .4);
                View view = LayoutInflater.from(activity).inflate(R.layout.layout_guideline, parentView, false);

                PopupWindow mPopupWindow = new PopupWindow(view, w, h, true);
                mPopupWindow.setElevation(20);
                mPopupWindow.setBackgroundDrawable(ContextCompat.getDrawable(activity, resourceBase.bgMenu()));

                mPopupWindow.showAsDropDown(nutStoD);
                mPopupWindow.setOnDismissListener(() -> {
                    clickStoD();
                    showGuideDetail();
                });
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    activity.runOnUiThread(this::clickStoD);
                }, 500);
            });
        }
    }

    /**
     * Changes the angle unit from the popup's value field (see getDegs), then setMode refreshes
     * the label and any shown result.
     */
    void clickDeg(View view) {
        if (view == null) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            int width = Utils.width();
            PopupHelper.showDropDownAutoFit(activity, view, parentView, new AdapterHyp(getDegs()), (int) (width * .3), view2 -> {
                HypModel hypModel = (HypModel) view2.getTag(R.id.id_send_object);
                if (hypModel.getLabel() != -1) {
                    mFrac.setFraction();
                    Utils.setAngle(Integer.parseInt(hypModel.getValue()));
                    setMode();
                }
            });
        }
    }

    /**
     * Double.toString gives the substituted text, e.g. 0.005 becomes "0.005" and 1e-5 becomes
     * "1.0E-5".
     */
    private double getFxAt(String expre, Double x) {
        return getFxAt(expre, x.toString());
    }

    private double getFxAt(String expre, String x) {
        try {
            String eTemp = "" + expre;
            while (eTemp.contains("X")) {
                eTemp = UtilsCalc.calcVariable(eTemp, x, "X");
            }
            ModelTypeNum result = UtilsCalc.calcResult(eTemp, mode.ordinal());
            return result.calculate().doubleValue();
        } catch (Exception e) {
            // Any failure, including a result that calculate cannot turn into a number, becomes
            // IllegalStateException. parserTaskSinCos and parserTaskNext catch it and return
            // "Error".
            throw new IllegalStateException("Error when calculator fx");
        }
    }

    // Newton's method starting from the stored value of X.
    private ModelTypeNum[] parserTaskSolve(String lt) {
        // Every '|' is removed and any "=" is handled by Utils.xoaBang before the derivative is
        // taken.
        while (lt.contains("|")) {
            lt = Utils.xoaNhay(lt);
        }
        if (lt.contains("=")) {
            lt = Utils.xoaBang(lt);
        }
        TestDaoHam testDaoHam = new TestDaoHam();
        String daoHam;
        try {
            // The derivative text from TestDaoHam goes through Utils.reapleaseVietTatNguoc before
            // evaluation, and any failure returns "Error" with a zero second value.
            daoHam = Utils.reapleaseVietTatNguoc(testDaoHam.getDaoHam(lt, true, mode.ordinal()));
        }catch (Exception e){
            return new ModelTypeNum[]
                    {new ModelTypeNum("Error"),
                            ModelTypeNum.instanceZ(0)};
        }
        // Starting points already tried, used to stop the iteration from cycling between the same
        // values.
        List<Double> listRadom = new ArrayList<>();
        double x0, e0;
        int dem;
        try {
            x0 = Values.X(mode == MODE.CMPLX).calculate().doubleValue();
            dem = 0;
            e0 = 1;
        }catch (Exception e){
            return new ModelTypeNum[]
                    {new ModelTypeNum("Error"),
                            ModelTypeNum.instanceZ(0)};
        }
        // Ends when the last evaluated |f| is at most 1e-5, when breakSolve is raised, or after
        // 500 iterations.
        while (e0 > 1e-5 && !breakSolve && dem < 500) {
            dem++;
            try {
                String etemp = "" + lt;
                String daoHamTemp = "" + daoHam;

                // Trailing +, −, × or ÷ are removed from the derivative copy on every iteration.
                while (daoHamTemp.endsWith("+") || daoHamTemp.endsWith("-") || daoHamTemp.endsWith("×") || daoHamTemp.endsWith("÷")) {
                    daoHamTemp = daoHamTemp.substring(0, daoHamTemp.length() - 1);
                }

                // A revisited x0 is moved up by 1 and the iteration retried. Example: returning to
                // 2.0 makes the next try 3.0. The retry still uses one of the 500 iterations.
                boolean isTrungNghiem = false;
                for (double radom : listRadom) {
                    if (radom == x0) {
                        x0 += 1;
                        isTrungNghiem = true;
                    }
                }
                if (isTrungNghiem) {
                    continue;
                }
                listRadom.add(x0);

                while (etemp.contains("X")) {
                    etemp = UtilsCalc.calcVariable(etemp, String.valueOf(x0), "X");
                }

                while (daoHamTemp.contains("X")) {
                    daoHamTemp = UtilsCalc.calcVariable(daoHamTemp, String.valueOf(x0), "X");
                }

                ModelTypeNum fx = UtilsCalc.calcResult(etemp, mode.ordinal());
                // An exact zero of f ends the loop at once, with x0 as the root.
                if (fx.calculate().doubleValue() == 0) break;
                ModelTypeNum daoFx = UtilsCalc.calcResult(daoHamTemp, mode.ordinal());
                // A zero derivative would divide by zero, so x0 moves by 0.5 instead.
                if (daoFx.calculate().doubleValue() == 0) {
                    x0 += 0.5;
                    continue;
                }
                // e0 holds |f| at the point before the step, so the loop stops once that point was
                // within 1e-5, not after checking the new x0.
                x0 = x0 - fx.calculate().doubleValue() / daoFx.calculate().doubleValue();
                e0 = Math.abs(fx.calculate().doubleValue());
            } catch (Exception ex) {
                Utils.LOG_ERROR("Error parserDetail khi solve " + ex.getMessage());
                // An evaluation error moves x0 by 5.5 and the iteration goes on.
                x0 += 5.5;
            }
        }
        String lyTuyet = "0";
        try {
            // If the nearest integer is an exact root it replaces x0. Otherwise |f(x0)| becomes
            // the "L-R" residual text, with "0" kept for an exact zero and "" after an error.
            long xGanDung = Math.round(x0);

            String k = "" + lt;
            while (k.contains("X")) {
                k = UtilsCalc.calcVariable(k, String.valueOf(xGanDung), "X");
            }

            ModelTypeNum fxGanDung = UtilsCalc.calcResult(k, mode.ordinal());
            if (fxGanDung.calculate().signum() == 0) {
                x0 = Double.parseDouble(String.valueOf(xGanDung));
            } else {
                k = "" + lt;
                while (k.contains("X")) {
                    k = UtilsCalc.calcVariable(k, String.valueOf(x0), "X");
                }

                ModelTypeNum fxNghiem = UtilsCalc.calcResult(k, mode.ordinal());
                BigDecimal fx = fxNghiem.calculate().abs();
                if (fx.signum() != 0) {
                    String ketQuaFx = BigNumber.toString(fx);
                    // Plain values get two decimals. Example: BigNumber text "1.234567E-7" has E
                    // at index 8 > 5, so it is shortened to "1.23" + "E-7" = "1.23E-7".
                    if (!ketQuaFx.contains("E")) {
                        lyTuyet = String.format(Locale.ENGLISH, "%.2f", fx);
                    } else {
                        int viTriE = ketQuaFx.indexOf("E");
                        if (viTriE > 5) {
                            lyTuyet = ketQuaFx.substring(0, 4) + ketQuaFx.substring(viTriE);
                        } else {
                            lyTuyet = ketQuaFx;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Utils.LOG_ERROR("Error solove");
            lyTuyet = "";
        }
        // Hitting the 500-iteration cap or a raised breakSolve gives "Cannot solve", which
        // postExcutorSolve turns into that message.
        if (dem == 500 || breakSolve) {
            Utils.LOG_ERROR("Cannot solve" + dem);
            return new ModelTypeNum[]
                    {new ModelTypeNum("Cannot solve"),
                            ModelTypeNum.instanceZ(0)};
        } else {
            ModelTypeNum z = ModelTypeNum.instanceNum(BigNumber.getBigDec(String.valueOf(x0)));
            return new ModelTypeNum[]
                    {z,
                            new ModelTypeNum(lyTuyet)};
        }
    }

    /**
     * The root becomes Ans, the pending root for STO, and the stored X. The original equation is
     * shown with "X = …" and "L-R = …" beneath it.
     */
    private void showKqSolve(ModelTypeNum z, String lyTuyet) {
        mAnsOld = mAns;
        mAns = z;
        mNghiemX = z;
        Values.X(z, mode == MODE.CMPLX);
        String showZ = "Error";
        try {
            showZ = z.getDisplay(true);
        }catch (Exception ignored){}
        showDoubleValue(cache1, new ModelTypeNum("X = " + showZ + "\nL-R = " + lyTuyet));
        cache1 = "";
    }

    /**
     * Expressions with a comparison or '?' open the equation-detail screen; others go to
     * clickDetailt with the extra arguments. Only a MainActivity host is handled.
     */
    public void showDialogDetail(String expre, String x1, String dx1, String x2, String tp) {
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            if (expre.contains("=") || expre.contains("?") || expre.contains(">") || expre.contains("≥") || expre.contains("<") || expre.contains("≤")) {
                ((MainActivity) activity).clickDetailSolveEquation(expre, mode.ordinal());
                return;
            }
            ((MainActivity) activity).clickDetailt(expre, x1, dx1, x2, tp, mode.ordinal());
        }
    }

    /**
     * Narrower overload: only "=" and '?' go to the equation screen, and the caller supplies the
     * mode.
     */
    public void showDialogDetail(String expre, String x0, int mode) {
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity){
            if (expre.contains("=") || expre.contains("?")){
                ((MainActivity) activity).clickDetailSolveEquation(expre,mode);
                return;
            }
            ((MainActivity) activity).clickDetailt(expre,x0, mode);
        }
    }

    /**
     * When the user picks another keyboard the activity is recreated, so setupNut builds the new
     * keys.
     */
    protected void showChosseLayout(boolean update){
        DialogChooseKeyboard dialogChooseKeyboard = DialogChooseKeyboard.newInstance(update);
        dialogChooseKeyboard.show(getChildFragmentManager(),"DialogChooseKeyboard");
        dialogChooseKeyboard.setNotifiChangKeyBoard(() -> getBaseActivity().recreate());
    }

    /**
     * showwait is set immediately, while the spinner change is posted to the UI thread.
     * clickBangNormal, clickSTO and taskFACT test showwait to ignore new requests while one is
     * running.
     */
    private void showWait() {
        showwait = true;
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                mLayoutWaiting.setVisibility(View.VISIBLE);
            });
        }
    }

    private void hideWaiting() {
        showwait = false;
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                mLayoutWaiting.setVisibility(View.GONE);
            });
        }
    }

    private boolean showwait = false;

    /**
     * Only clears isClickBang, returning keys to editing; the display itself is left alone.
     */
    void showBang() {
        isClickBang = false;
    }

    /**
     * Cancels any pending preview first, then sets the result state before choosing the flow by
     * stateFuncion. A CALC failure shows an error.
     */
    void clickBang() {
        removeRunnableCalc();
        isClickBang = true;
        switch (stateFuncion) {
            case NORMAL:
                clickBangNormal(false);
                break;

            case CALC:
                try {
                    clickBangCalc();
                } catch (Exception e){
                    showError();
                }
                break;

            case SOLVE:
                clickBangSlove();
                break;

        }

    }

    /**
     * isCalcDouble is passed as taskGetKetQua's isFropper, so comparisons evaluated at the end of
     * CALC are judged true/false instead of solved.
     */
    private void clickBangNormal(boolean isCalcDouble) {
        stateFuncion = StateFuncion.NORMAL;
        String expe = mPaserVl.getValue();
        if (expe.equals("|") || showwait) {
            return;
        }
        showWait();
        // When the text contains '|', fixWhenClickBang supplies the text that is evaluated, and
        // update(false) redraws it.
        if (expe.contains("|")) {
            expe = mPaserVl.fixWhenClickBang(true);
            mPaserVl.update(false);
        }
        taskGetKetQua(expe, isCalcDouble);
    }

    /**
     * When no variable is pending, cache1 is restored and evaluated. Otherwise the answer to the
     * current prompt is stored, and the next prompt is shown or, after the last one, the saved
     * expression is evaluated.
     */
    private void clickBangCalc() throws NumberException, MyExceptionState {
        if (nhapAn == NhapAn.NULL) {
            mPaserVl.setText(cache1, false);
            cache1 = "";
            clickBangNormal(true);
        } else {
            // A '?' still on screen means the prompt was not edited, so the variable keeps its
            // current value, which is simply re-stored.
            if (mPaserVl.getValue().contains("?")) {
                try {
                    Values.putValueAn(nhapAn.toString(), Values.valueAn(nhapAn.toString(), mode == MODE.CMPLX), mode == MODE.CMPLX);
                } catch (Exception e) {
                    nhapAn = NhapAn.NULL;
                    if (!cache1.contains("|")) {
                        cache1 += "|";
                    }
                    showDoubleValue(cache1, new ModelTypeNum("Math error"));
                    cache1 = "";
                    stateFuncion = StateFuncion.NORMAL;
                    return;
                }
                listAn.remove(0);
                if (listAn.size() > 0) {
                    nhapAn = listAn.get(0);
                    ModelTypeNum a = Values.valueAn(nhapAn.toString(), mode == MODE.CMPLX);
                    showDoubleValue(nhapAn + "?", a);
                } else {
                    nhapAn = NhapAn.NULL;
                    if (!cache1.contains("|")) {
                        cache1 += "|";
                    }
                    mPaserVl.setText(cache1, true);
                    cache1 = "";
                    clickBangNormal(true);
                }
            } else {
                // The typed text is evaluated on a separate thread. A failed evaluation or store
                // ends CALC with "Math error" shown under the saved expression.
                xulyNhapAn(new RunnableNhapAn() {
                    @Override
                    protected void run(ModelTypeNum mKetQua) {
                        if (mKetQua.getType() == -1){
                            nhapAn = NhapAn.NULL;
                            if (!cache1.contains("|")) {
                                cache1 += "|";
                            }
                            showDoubleValue(cache1, new ModelTypeNum("Math error"));
                            cache1 = "";
                            stateFuncion = StateFuncion.NORMAL;
                            return;
                        }
                        try {
                            Values.putValueAn(nhapAn.toString(), mKetQua, mode == MODE.CMPLX);
                        } catch (Exception e) {
                            nhapAn = NhapAn.NULL;
                            if (!cache1.contains("|")) {
                                cache1 += "|";
                            }
                            showDoubleValue(cache1, new ModelTypeNum("Math error"));
                            cache1 = "";
                            stateFuncion = StateFuncion.NORMAL;
                            return;
                        }
                        listAn.remove(0);
                        if (listAn.size() > 0) {
                            try {
                                nhapAn = listAn.get(0);
                                showDoubleValue(nhapAn + "?", Values.valueAn(nhapAn.toString(), mode == MODE.CMPLX));
                            }catch (Exception e){
                                nhapAn = NhapAn.NULL;
                                if (!cache1.contains("|")) {
                                    cache1 += "|";
                                }
                                mPaserVl.setText(cache1, true);
                                showDoubleValue(cache1, new ModelTypeNum("Math error"));
                                cache1 = "";
                                stateFuncion = StateFuncion.NORMAL;
                            }
                        } else {
                            nhapAn = NhapAn.NULL;
                            if (!cache1.contains("|")) {
                                cache1 += "|";
                            }
                            mPaserVl.setText(cache1, true);
                            cache1 = "";
                            clickBangNormal(true);
                        }

                    }
                });

            }
        }

    }

    /**
     * If the prompt text is still shown, the stored X is the start value. Otherwise the typed text
     * is evaluated with Ans markers replaced and stored as X first. In both cases taskPhanLoai
     * then chooses the solver.
     */
    private void clickBangSlove() {
        String expre = mPaserVl.getValue();
        if (expre.contains("Solove")) {
            showWait();
            taskPhanLoai();
        } else {
            if (UtilsNew.isEmpty(expre)) return;
            try {
                showWait();
                ModelTypeNum result;
                while (expre.contains("⊕")) {
                    expre = UtilsCalc.tinhPreAns(expre, mAnsOld);
                }
                while (expre.contains("⇞")) {
                    expre = UtilsCalc.tinhAns(expre, mAns);
                }
                // Only CMPLX evaluates with code 1; all other modes use 0 here.
                if (mode == MODE.CMPLX) {
                    result = UtilsCalc.calcResult(expre, 1);
                } else {
                    result = UtilsCalc.calcResult(expre, 0);
                }
                Values.X(result, mode == MODE.CMPLX);
                taskPhanLoai();
            } catch (Exception e) {
                hideWaiting();
                mFrac.showError();
            }
        }
    }

    /**
     * Leaves result state before undoing, so the undo applies to the editable text.
     */
    public void undo() {
        if (isClickBang) {
            showBang();
        }
        mFrac.setFraction();
        mPaserVl.clickUndo();
    }

    /**
     * Empty here, and called at the start of many handlers; a subclass may override it.
     */
    void updateStateNut() {
    }

    @Override
    public void reDrawMath() {
        // The redraw keeps the '|' display only when the text contains it.
        mPaserVl.update(mPaserVl.getValue().contains("|"));
        mFrac.redrawKetQua();
    }

    /**
     * Copies only while a result is shown, using getValueReduce of the result. Any exception is
     * only logged.
     */
    private void clickCopy() {
        updateStateNut();
        if (isClickBang) {
            try {
                ModelTypeNum ketQua = mFrac.getResultNum();
                if (ketQua != null) {
                    FragmentActivity activity = getActivity();
                    if (activity != null){
                        Utils2.copy(activity,ketQua.getValueReduce());
                    }
                } else {
                    showError();
                }
            } catch (Exception e) {
                Utils.LOG_ERROR("Error Copy");
            }
        } else {
            showToast(getString(R.string.click_bang_to_copy));
        }
    }

    /**
     * The clipboard text is passed through UtilsCalc.fixResult, and text containing E through
     * UtilsCalc.getEInAns, before insertion. Any failure shows "Clipboard is not number".
     */
    private void clickPaste() {
        updateStateNut();
        try {
            String res = UtilsCalc.fixResult(Utils2.getClipboard(getActivity()).toString());
            if (res.contains("E")) {
                res = UtilsCalc.getEInAns(res);
            }
            mPaserVl.clickPaste(res);
        } catch (Exception e) {
            showToast("Clipboard is not number");
        }
    }

    /**
     * The same three cases as clickDelete, except that editable text moves its position left
     * instead of deleting.
     */
    void clickLeft() {
        if (stateFuncion == StateFuncion.SOLVE && isClickBang) {
            stateFuncion = StateFuncion.NORMAL;
            mPaserVl.setText(cache1, true);
        } else {
            if (isClickBang) {
                if (stateFuncion != StateFuncion.CALC) {
                    mPaserVl.update(true);
                    showBang();
                }
            } else {
                mPaserVl.moveLeft2();
            }
        }
        mFrac.setFraction();
    }

    /**
     * Mirror of clickLeft, moving right.
     */
    void clickRight() {
        if (stateFuncion == StateFuncion.SOLVE && isClickBang) {
            stateFuncion = StateFuncion.NORMAL;
            mPaserVl.setText(cache1, true);
        } else {
            if (isClickBang) {
                if (stateFuncion != StateFuncion.CALC) {
                    mPaserVl.update(true);
                    showBang();
                }
            } else {
                mPaserVl.moveRight2();
            }
        }
        mFrac.setFraction();
    }

    /**
     * After confirmation, all nine variables A–F, X, Y and M are set to zero for the current
     * mode's kind of value.
     */
    private void clickCLR() {
        updateStateNut();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            MyDialog dialog = new MyDialog(activity);
            dialog.setTitle(R.string.app_name);
            dialog.setMessage(R.string.clr_variable);
            dialog.setBtn1(R.string.ok);
            dialog.setBtn2(R.string.cancel);
            dialog.setClickAction(new MyDialog.ClickActionMyDialog() {
                @Override
                public void clickBtn1() {
                    dialog.dismiss();
                    Values.A(ModelTypeNum.instanceZ(0), mode == MODE.CMPLX);
                    Values.B(ModelTypeNum.instanceZ(0), mode == MODE.CMPLX);
                    Values.C(ModelTypeNum.instanceZ(0), mode == MODE.CMPLX);
                    Values.D(ModelTypeNum.instanceZ(0), mode == MODE.CMPLX);
                    Values.E(ModelTypeNum.instanceZ(0), mode == MODE.CMPLX);
                    Values.F(ModelTypeNum.instanceZ(0), mode == MODE.CMPLX);
                    Values.X(ModelTypeNum.instanceZ(0), mode == MODE.CMPLX);
                    Values.Y(ModelTypeNum.instanceZ(0), mode == MODE.CMPLX);
                    Values.M(ModelTypeNum.instanceZ(0), mode == MODE.CMPLX);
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

    /**
     * The order X, Y, A–F, M matches listBiens2. A value that fails to display aborts the whole
     * list, and clickRCL then shows an error.
     */
    private List<String> listBiens() throws NumberException, MyExceptionState, MyException {
        boolean isCMPLX = mode == MODE.CMPLX;
        List<String> list = new ArrayList<>();
        list.add("X = " + Values.X(isCMPLX).getDisplayInline());
        list.add("Y = " + Values.Y(isCMPLX).getDisplayInline());
        list.add("A = " + Values.A(isCMPLX).getDisplayInline());
        list.add("B = " + Values.B(isCMPLX).getDisplayInline());
        list.add("C = " + Values.C(isCMPLX).getDisplayInline());
        list.add("D = " + Values.D(isCMPLX).getDisplayInline());
        list.add(getString(R.string.e_hoa) + " = " + Values.E(isCMPLX).getDisplayInline());
        list.add("F = " + Values.F(isCMPLX).getDisplayInline());
        list.add("M = " + Values.M(isCMPLX).getDisplayInline());
        return list;
    }

    /**
     * Targets for STO in the same order as listBiens; the E entry is written with its ⇋ marker.
     */
    private List<String> listBiens2() {
        List<String> list = new ArrayList<>();
        list.add("→ X");
        list.add("→ Y");
        list.add("→ A");
        list.add("→ B");
        list.add("→ C");
        list.add("→ D");
        list.add("→ ⇋");
        list.add("→ F");
        list.add("→ M");
        return list;
    }

    /**
     * Type 1 calls swipeRight and type 2 calls swipeLeft; other values and y are ignored.
     */
    @Override
    public void swipeScreen(int swipeType, float y) {
        switch (swipeType) {
            case 1:
                swipeRight();
                break;

            case 2:
                swipeLeft();
                break;

        }
    }

    /**
     * Example: heightRowDown 100 gives (int) 802.5 = 802, and a screen height of 2000 makes
     * minYDown 1198.
     */
    private void setUpForSwipe() {
        int xVuot = (int) (Utils.heightRowDown() * 8.025);
        minYDown = Utils.height() - xVuot;
    }

    private int minYDown;

    @Override
    public void clickUndu() {
        undo();
    }

    @Override
    public void clickZoom() {
        DialogSettingSize dialog = new DialogSettingSize();
        dialog.show(getChildFragmentManager(), "DialogSettingSize");
    }

    @Override
    public void clickFavorte(View view) {
        showFavorite(view);
    }

    @Override
    public void clickLayout() {
        showChosseLayout(false);

    }

    /**
     * Callback that receives the factorisation text, or "" when the number could not be
     * factorised.
     */
    abstract static class RunnableWithFACT {
        protected abstract void run(String result);
    }

    /**
     * Hides the spinner, then shows an error for text containing "err" or empty text, otherwise
     * the factorisation in the result area.
     */
    private void taskFACT() {
        taskFACT(new RunnableWithFACT() {
            @Override
            protected void run(String result) {
                hideWaiting();
                if (result.contains("err") || result.isEmpty()) {
                    showError();
                } else {
                    if (!UtilsNew.isEmpty(result)) {
                        mFrac.showFact(result);
                    }
                }
            }
        });
    }

    /**
     * Bails out inside the task on bare '|' input or while another calculation runs, and rejects
     * '?' or "=" input with an error.
     */
    private void taskFACT(RunnableWithFACT runnableWithFACT) {
        ChildExecutor.getInstance().execute(() -> {
            String expe = mPaserVl.getValue();
            if (expe.equals("|") || showwait) return null;
            showWait();
            if (expe.contains("?") || expe.contains("=")) {
                hideWaiting();
                showError();
                return null;
            }
            expe = Utils.xoaNhay(expe);

            ResultReturnModel ketQuaReturn = getKetQua(expe);
            ModelTypeNum ketQua = ketQuaReturn.result;

            // Only type 0 results are factorised; any other type shows an error.
            if (ketQua.getType() != 0) {
                hideWaiting();
                showError();
                return null;
            }

            // Marks the input as evaluated and stores Ans as equals would, before computing
            // UtilsCalc.fact on the numeric value.
            isClickBang = true;
            mPaserVl.fixWhenClickBang(true);
            mPaserVl.update(false);
            mFrac.setKetQuaThuc2(ketQua);
            setupAns(ketQua);
            String fact = UtilsCalc.fact(ketQua.calculate());

            runnableWithFACT.run(fact);
            return null;
        });
    }

    /**
     * isClickBang is cleared before saveWorking, so getAns there returns mAns. Any error while
     * saving is ignored.
     */
    @Override
    public void onPause() {
        isClickBang = false;
        try {
            saveWorking();
        }catch (Exception ignored){
        }
        super.onPause();
    }

    /**
     * Skipped while the SOLVE prompt is shown. Ans markers are replaced by their values and the
     * position is shifted by the inserted length minus one. Example: Ans data "12.5" moves it by
     * 3.
     */
    private void saveWorking(){
        String expre = mPaserVl.getValue();
        if (!expre.contains("Solove")) {
            try {
                saveisSaveWorking(true);
                int locatContro = mPaserVl.getLocalContro();
                if (expre.contains("⇞")) {
                    ModelTypeNum ans = getAns();
                    expre = UtilsCalc.tinhAns(expre, ans);
                    locatContro += ans.getDataCalc().length() - 1;
                }
                if (expre.contains("⊕")){
                    ModelTypeNum preAns = mAnsOld;
                    if (preAns != null) {
                        expre = UtilsCalc.tinhPreAns(expre, preAns);
                        locatContro += preAns.getDataCalc().length() - 1;
                    }
                }
                PreferenceApp.getInstance().putValue(Utils.getKeySaveWorking(mode.ordinal()),expre);
                PreferenceApp.getInstance().putValue(Utils.getKeySaveLocalContro(mode.ordinal()),locatContro);
            }catch (Exception ignored){
            }
        }
    }

    /**
     * Runs parserTaskPhanLoai on cache1 in a task. A true result goes to the bracketing solver and
     * false to Newton's method.
     */
    private void taskPhanLoai() {
        taskPhanLoai(cache1, new RunnableWithPhanLoai() {
            @Override
            protected void run(boolean phanLoai) {
                if (phanLoai) {
                    taskSinCos();
                } else {
                    taskSolve();
                }
            }
        });
    }

    abstract static class RunnableWithPhanLoai {
        protected abstract void run(boolean phanLoai);
    }

    /**
     * The callback runs right after the classification inside the same submitted task.
     */
    private void taskPhanLoai(String lt, RunnableWithPhanLoai runnableWithPhanLoai) {
        ChildExecutor.getInstance().execute(() -> {
                    boolean phanLoai = parserTaskPhanLoai(lt);
                    runnableWithPhanLoai.run(phanLoai);
                    return null;
                }
        );
    }

    /**
     * While a result is shown, the value being shown has already become mAns, so the previous one
     * is returned.
     */
    private ModelTypeNum getAns() {
        if (isClickBang) return mAnsOld;
        else return mAns;
    }


    /**
     * Returns true once an argument extracted by Utils.getSin after a ⇟ or ⇡ marker contains X.
     * Arguments without X are replaced by "k" so the scan reaches the next marker. With no such
     * marker, or none containing X, it returns false.
     */
    private boolean parserTaskPhanLoai(String expre) {
        if (expre.contains("\u21df") || expre.contains("\u21e1")) {
            String syn;
            while (expre.contains("\u21df")) {
                syn = Utils.getSin(expre, expre.indexOf("\u21df") + 1);
                String sinExp = "\u21df" + syn;
                if (syn.contains("X")) {
                    return true;
                } else {
                    int index = expre.indexOf(sinExp);
                    expre = UtilsCalc.changeValues(expre, index, index + sinExp.length() + 1, "k");
                }
            }
            while (expre.contains("\u21e1")) {
                syn = Utils.getSin(expre, expre.indexOf("\u21e1") + 1);
                String sinExp = "\u21e1" + syn;
                if (syn.contains("X")) {
                    return true;
                } else {
                    int index = expre.indexOf(sinExp);
                    expre = UtilsCalc.changeValues(expre, index, index + sinExp.length() + 1, "k");
                }
            }
        }
        return false;
    }

    abstract static class RunnableWithTaskSincos {
        protected abstract void run(ModelTypeNum mKetQua);
    }

    /**
     * breakSolve is reset so an earlier AC does not stop the new search.
     */
    private void taskSinCos() {
        breakSolve = false;
        taskSinCos(cache1, new RunnableWithTaskSincos() {
            @Override
            protected void run(ModelTypeNum mKetQua) {
                postExecuteTaskSinCos(mKetQua);
            }
        });
    }

    private void taskSinCos(String lt, RunnableWithTaskSincos runnableWithTaskSincos) {
        ChildExecutor.getInstance().execute(() -> {
            ModelTypeNum z = parserTaskSinCos(lt);
            runnableWithTaskSincos.run(z);
            return null;
        });
    }

    // Brackets a sign change near the stored X, then refines it with regula falsi.
    private ModelTypeNum parserTaskSinCos(String lt) {
        try {
            while (lt.contains("|")) {
                lt = Utils.xoaNhay(lt);
            }
            if (lt.contains("=")) {
                lt = Utils.xoaBang(lt);
            }
            // The search starts from the stored X; if f is already within 1e-10 there, that X is
            // returned.
            double x0 = Values.X(mode == MODE.CMPLX).calculate().doubleValue(), fx0 = 0;
            fx0 = getFxAt(lt, x0);
            if (Math.abs(fx0) < 1e-10) {
                return ModelTypeNum.instanceNum(BigNumber.getBigDec(String.valueOf(x0)));
            }
            double x1 = x0 + 0.005;
            double fx1 = getFxAt(lt, x1), delta = 0.005;
            // Scans right from x0 with a growing step until f changes sign. Example: x1 takes x0 +
            // 0.015, then x0 + 0.03, and so on, as delta grows by 0.005 per pass. Once delta
            // exceeds 2.5 the result is "Next", which hands over to taskNext.
            while (fx1 * fx0 >= 0 && !breakSolve) {
                fx1 = getFxAt(lt, x1);
                if (fx1 * fx0 > 0) {
                    // The mirror point −x1 is also tried, and a sign change there is accepted as
                    // the bracket.
                    double x2 = 0 - x1;
                    double fx2 = getFxAt(lt, x2);
                    if (fx2 * fx0 < 0) {
                        x1 = x2;
                        break;
                    }
                }
                delta += 0.005;
                x1 += delta;
                if (delta > 2.5) {
                    return new ModelTypeNum("Next");
                }
            }
            if (breakSolve) {
                return new ModelTypeNum("Error");
            }
            fx1 = getFxAt(lt, x1);
            fx0 = getFxAt(lt, x0);
            // Regula falsi point of the bracket. Example: f(0) = −1 and f(1) = 1 give m0 = (0·1 −
            // 1·(−1)) / (1 − (−1)) = 0.5.
            double m0 = (x0 * fx1 - x1 * fx0) / (fx1 - fx0);
            double fm0 = getFxAt(lt, m0);
            // Narrows the bracket until |f(m0)| ≤ 1e-9, keeping the endpoint whose sign differs
            // from f at m0.
            while (Math.abs(fm0) > 1e-09) {
                if (fm0 * fx0 < 0) {
                    x0 = m0;
                } else {
                    x1 = m0;
                }
                fx1 = getFxAt(lt, x1);
                fx0 = getFxAt(lt, x0);
                m0 = (x0 * fx1 - x1 * fx0) / (fx1 - fx0);
                fm0 = getFxAt(lt, m0);
            }
            // If the nearest integer is an exact root it is returned; otherwise m0 itself is
            // returned.
            long m = Math.round(m0);
            double fm = getFxAt(lt, String.valueOf(m));
            if (fm == 0) {
                return ModelTypeNum.instanceNum(BigNumber.getBigDec(String.valueOf(Math.round(m0))));
            } else {
                return ModelTypeNum.instanceNum(BigNumber.getBigDec(String.valueOf(m0)));
            }
        } catch (Exception ignored) {
        }
        return new ModelTypeNum("Error");
    }

    abstract static class RunnableWithTaskSolve {
        protected abstract void run(ModelTypeNum[] result);
    }

    /**
     * breakSolve is reset before Newton's method starts on cache1.
     */
    private void taskSolve() {
        breakSolve = false;
        taskSolve(cache1, new RunnableWithTaskSolve() {
            @Override
            protected void run(ModelTypeNum[] result) {
                postExcutorSolve(result);
            }
        });
    }

    /**
     * Ends SOLVE: "Error" text shows "Math error", "Cannot" text shows "Cannot solve", and a
     * numeric root goes to showKqSolve with its residual.
     */
    private void postExcutorSolve(ModelTypeNum[] result) {
        hideWaiting();
        stateFuncion = StateFuncion.NORMAL;
        ModelTypeNum z = result[0];
        ModelTypeNum lyTuyet = result[1];
        if (z.getType() == -1) {
            String error = z.getData();
            if (error.contains("Error")) {
                showDoubleValue(cache1, new ModelTypeNum("Math error"));
                cache1 = "";
            } else if (error.contains("Cannot")) {
                showDoubleValue(cache1, new ModelTypeNum("Cannot solve"));
                cache1 = "";
            }
        } else {
            try {
                showKqSolve(z, lyTuyet.getDisplay());
            }catch (Exception e){
                showKqSolve(z, "Error");
            }
        }
    }

    /**
     * The text goes on the input line and the value into the result area. isClickBang is set, so
     * clickToNut replaces the text on the next key.
     */
    private void showDoubleValue(String value, ModelTypeNum ketQua) {
        mPaserVl.setText(value,false);
        mFrac.showValues(ketQua);
        isClickBang = true;
    }

    abstract static class RunnableWithTaskNext {
        protected abstract void run(ModelTypeNum mKetQua);
    }

    /**
     * Fallback search used when parserTaskSinCos finds no sign change within its range.
     */
    private void taskNext() {
        breakSolve = false;
        taskNext(cache1, new RunnableWithTaskNext() {
            @Override
            protected void run(ModelTypeNum mKetQua) {
                postExecuteTaskNext(mKetQua);
            }
        });
    }

    /**
     * Error text gives "Math error" and any other text (such as "No Nghiem") "Can't Solve"; a
     * numeric root is shown with residual "0".
     */
    private void postExecuteTaskNext(ModelTypeNum z) {
        hideWaiting();
        stateFuncion = StateFuncion.NORMAL;
        if (z.getType() == -1) {
            String error = z.getData();
            if (error.contains("Error")) {
                showDoubleValue(cache1, new ModelTypeNum("Math error"));
            } else {
                showDoubleValue(cache1, new ModelTypeNum("Can't Solve"));
            }
            cache1 = "";
        } else {
            showKqSolve(z, "0");
        }
    }

    /**
     * A "Next" result starts taskNext without hiding the flow; other type -1 text that is neither
     * "Error" nor "Next" leaves only the cleared spinner.
     */
    private void postExecuteTaskSinCos(ModelTypeNum z) {
        hideWaiting();
        stateFuncion = StateFuncion.NORMAL;
        if (z.getType() == -1) {
            String error = z.getData();
            if (error.contains("Error")) {
                showDoubleValue(cache1, new ModelTypeNum("Math error"));
                cache1 = "";
            } else if (error.contains("Next")) {
                taskNext();
            }
        } else {
            showKqSolve(z, "0");
        }
    }

    /**
     * The callback runs right after parserTaskSolve inside the same submitted task.
     */
    private void taskSolve(String lt, RunnableWithTaskSolve responsblasButtuser) {
        ChildExecutor.getInstance().execute(() -> {
            ModelTypeNum[] result = parserTaskSolve(lt);
            responsblasButtuser.run(result);
            return null;
        });
    }

    private void taskNext(String lt, RunnableWithTaskNext runnableWithTaskNext) {
        ChildExecutor.getInstance().execute(() -> {
            ModelTypeNum z = parserTaskNext(lt);
            runnableWithTaskNext.run(z);
            return null;
        });
    }

    // Looks for a root among the extrema found from the derivative.
    private ModelTypeNum parserTaskNext(String lt) {
        try {
            while (lt.contains("|")) {
                lt = Utils.xoaNhay(lt);
            }
            if (lt.contains("=")) {
                lt = Utils.xoaBang(lt);
            }
            // x0 first scans upward from 0 in steps of 1 while the derivative is within 1e-11 of
            // zero, returning at once if f itself is zero there. Any such step sets isTwoStep.
            double x0 = 0, fx0 = 0;
            TestDaoHam testDaoHam = new TestDaoHam();
            String daoHam;
            try {
                daoHam = Utils.reapleaseVietTatNguoc(testDaoHam.getDaoHam(lt, true, mode.ordinal()));
            } catch (Exception e) {
                return new ModelTypeNum("Error");
            }
            fx0 = getFxAt(daoHam, x0);
            boolean isTwoStep = false;
            while (Math.abs(fx0) < 1e-11) {
                if (Math.abs(getFxAt(lt, x0)) < 1e-11) {
                    return ModelTypeNum.instanceNum(BigNumber.getBigDec(String.valueOf(x0)));
                }
                x0 = x0 + 1;
                fx0 = getFxAt(daoHam, x0);
                isTwoStep = true;
            }
            double delta;
            // The scan step depends on the angle unit: 3 for codes 0 and 2, a smaller fixed step
            // for code 1.
            if (Utils.angle() == 0) {
                delta = 3;
            } else if (Utils.angle() == 1) {
                delta = 0.05235987756666667;
            } else {
                delta = 3;
            }
            // The extremum search restarts from 0 whatever the first scan reached.
            x0 = 0;
            double x1 = x0 + delta;
            double step = delta;
            // At most two passes. The second starts its scan from the right end of the first
            // bracket, and each pass finds one sign change of the derivative.
            for (int i = 0; i < 2; i++) {
                fx0 = getFxAt(daoHam, x0);
                double fx1 = getFxAt(daoHam, x1);
                // Steps right until the derivative changes sign; only breakSolve ends this scan
                // otherwise.
                while (fx1 * fx0 >= 0 && !breakSolve) {
                    x1 += step;
                    fx1 = getFxAt(daoHam, x1);
                }
                if (breakSolve) {
                    return new ModelTypeNum("Error");
                }
                double x2 = x0;
                x0 = x1;

                fx1 = getFxAt(daoHam, x1);
                fx0 = getFxAt(daoHam, x2);
                double m0 = (x2 * fx1 - x1 * fx0) / (fx1 - fx0);
                double fm0 = getFxAt(daoHam, m0);
                // Regula falsi on the derivative, run until its value is within 1e-11.
                while (Math.abs(fm0) > 1e-11) {
                    if (fm0 * fx0 < 0) {
                        x2 = m0;
                    } else {
                        x1 = m0;
                    }
                    fx1 = getFxAt(daoHam, x1);
                    fx0 = getFxAt(daoHam, x2);
                    m0 = (x2 * fx1 - x1 * fx0) / (fx1 - fx0);
                    fm0 = getFxAt(daoHam, m0);
                }
                // The extremum counts as a root only if f there is within 1e-11, with the nearest
                // integer preferred when it is exact.
                double check = getFxAt(lt, m0);
                if (Math.abs(check) < 1e-11) {
                    long m = Math.round(m0);
                    double fm = getFxAt(lt, String.valueOf(m));
                    if (fm == 0) {
                        return ModelTypeNum.instanceNum(BigNumber.getBigDec(String.valueOf(Math.round(m0))));
                    }
                    return ModelTypeNum.instanceNum(BigNumber.getBigDec(String.valueOf(m0)));
                }
                // When the start had needed stepping past a flat derivative, one failed pass ends
                // with "No Nghiem".
                if (isTwoStep) {
                    return new ModelTypeNum("No Nghiem");
                }
            }
        } catch (Exception e) {
        }
        return new ModelTypeNum("Error");
    }

    /**
     * Evaluates the typed answer to a CALC prompt with Ans markers replaced; any failure gives a
     * ModelTypeNum built from "Error".
     */
    private ModelTypeNum tinhKetQuaAn() {
        String expre = mPaserVl.getValue();
        try {
            while (expre.contains("⊕")) {
                expre = UtilsCalc.tinhPreAns(expre, mAnsOld);
            }
            while (expre.contains("⇞")) {
                expre = UtilsCalc.tinhAns(expre, mAns);
            }
            return UtilsCalc.calcResult(expre, mode.ordinal());
        } catch (Exception e) {
            return new ModelTypeNum("Error");
        }
    }

    abstract static class RunnableNhapAn {
        protected abstract void run(ModelTypeNum ketQua);
    }

    /**
     * Runs the evaluation and the callback on a new thread, not on ChildExecutor, so AC's
     * cancelAllTasks does not reach it.
     */
    private void xulyNhapAn(RunnableNhapAn runnableNhapAn) {
        Thread t = new Thread("loadBitmapFromFileAndRun") {
            @Override
            public void run() {
                ModelTypeNum ketQua = tinhKetQuaAn();
                runnableNhapAn.run(ketQua);
            }
        };
        t.start();
    }

    /**
     * toString of each constant is the variable name passed to Values.valueAn and
     * Values.putValueAn; NULL marks that no variable is pending.
     */
    enum NhapAn {
        A,
        B,
        C,
        D,
        E,
        F,
        X,
        Y,
        M,
        NULL,
    }

    /**
     * The ordinal is the mode code passed to UtilsCalc.calcResult and used in the saved-work
     * preference keys, so the order of the constants matters.
     */
    enum MODE {
        REAL,
        CMPLX,
        VECTOR,
        MATRIX;

        /**
         * Any index without a matching ordinal, e.g. 7, gives REAL.
         */
        static MODE getMode(int index) {
            for (MODE e : values()) {
                if (e.ordinal() == index) {
                    return e;
                }
            }
            return MODE.REAL;
        }
    }

    /**
     * values is the expression after Ans substitution. isError separates real failures from type
     * -1 text results such as root lists.
     */
    private static class ResultReturnModel {
        private final ModelTypeNum result;
        private final String values;
        private final boolean isError;

        public ResultReturnModel(ModelTypeNum result, String values, boolean isError) {
            this.result = result;
            this.values = values;
            this.isError = isError;
        }
    }

    abstract static class RunnableWithRegister {
        protected abstract void run();
    }

    abstract static class RunnableWithResult {
        protected abstract void run(ResultReturnModel result);
    }

    abstract static class RunnableWithNghiemDau {
        protected abstract void run(String dienDau);
    }

    /**
     * Builds the drawing objects in a task, then runs afterCreate on the UI thread once the
     * activity is still attached.
     */
    private void taskRegister(View view) {
        taskRegister(view, new RunnableWithRegister() {
            @Override
            protected void run() {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(() -> {
                        afterCreate();
                    });
                }
            }
        });
    }

    private void taskRegister(View view, RunnableWithRegister runnableWithRegister) {
        ChildExecutor.getInstance().execute(() -> {
            initDrawMath(view);
            runnableWithRegister.run();
            return null;
        });
    }

    /**
     * Wires the expression pipeline: a View tagged "|" backs DrawMath, PaserValues edits it and
     * draws into myMath, and Perspective2 built from myMath's holder handles panning.
     */
    private void initDrawMath(View view) {
        FragmentActivity activity = getActivity();
        View pager = new View(activity);
        pager.setTag("|");
        DrawMath drawMath = new DrawMath(pager);
        myMath = view.findViewById(R.id.draw_calculation_main);
        myMath.setDrawMath(drawMath);
        mPaserVl = new PaserValues(activity, pager, myMath);
        mPerspective = new Perspective2(myMath.getHolder());
        drawMath.setPerspective(mPerspective);
        drawMath.setColorOfText(resourceBase.ofTextCalculation(activity));
        TouchListenerDrawMath lm = new TouchListenerDrawMath(mPerspective);
        lm.setTouchViewListener(() -> myMath.invalidate());
        // A tap leaves result state, moves the position to the tapped x, and resets the horizontal
        // pan.
        lm.setTickListener(x -> {
            showBang();
            mPaserVl.tickToPoint(x);
            mPerspective.resetTransactionX();
        });
        myMath.setOnTouchListener(lm);
    }

    /**
     * The callback runs right after getKetQua inside the same submitted task.
     */
    private void taskGetKetQua(String expre, RunnableWithResult response) {
        ChildExecutor.getInstance().execute(() -> {
            ResultReturnModel ketQua = getKetQua(expre);
            response.run(ketQua);
            return null;
        });
    }

    /**
     * Preview variant of taskGetKetQua without the graph check. An empty root/sign string produces
     * nothing, and results go to setupResultAuto.
     */
    private void taskGetResultAuto(String expre) {
        Utils.isCancelCalc = false;
        if (expre.contains("?") || expre.contains("=") || expre.contains(">") || expre.contains("≥") || expre.contains("<") || expre.contains("≤")) {
            taskGetKetQuaNghiemDau(expre, new RunnableWithNghiemDau() {
                @Override
                protected void run(String dienDau) {
                    if (!dienDau.isEmpty()) {
                        setupResultAuto(new ResultReturnModel(new ModelTypeNum(dienDau), expre, false));
                    }
                }
            }, false);
        } else {
            taskGetKetQua(expre, new RunnableWithResult() {
                @Override
                protected void run(ResultReturnModel ketQua) {
                    setupResultAuto(ketQua);
                }
            });
        }
    }

    /**
     * An input with both X and Y and a comparison that ExprParser.parseGraph accepts opens the
     * graph screen and skips evaluation. Inputs with '?' or a comparison go to the root/sign path,
     * and everything else is evaluated.
     */
    private void taskGetKetQua(String expre, boolean isFropper) {
        Utils.isCancelCalc = false;
        String graphExpression = "";
        if (expre.contains("X") && expre.contains("Y")) {
            if (expre.contains("=") || expre.contains(">") || expre.contains("≥") || expre.contains("<") || expre.contains("≤")) {
                expre = Utils.xoaNhay(expre);
                try {
                    ExprParser.parseGraph(expre);
                    graphExpression = expre;
                    hideWaiting();
                    Activity activity = getActivity();
                    if (activity != null) {
                        String valueGraph = expre;
                        activity.runOnUiThread(() -> {
                            MainActivity mainActivity = (MainActivity) activity;
                            mainActivity.openDetailGraph(valueGraph);
                        });
                    }
                } catch (Exception ignored) {
                }
            }
        }
        if (graphExpression.isEmpty()) {
            if (expre.contains("?") || expre.contains("=") || expre.contains(">") || expre.contains("≥") || expre.contains("<") || expre.contains("≤")) {
                String expreFinal = expre;
                taskGetKetQuaNghiemDau(expre, new RunnableWithNghiemDau() {
                    @Override
                    protected void run(String dienDau) {
                        if (!dienDau.isEmpty()) {
                            // Counts successful equation solves in the "solve_equation"
                            // preference. An empty answer is passed on as an error result with
                            // empty values.
                            PreferenceApp.getInstance().putValue("solve_equation", PreferenceApp.getInstance().getInteger("solve_equation", 0) + 1);
                            setupResult(new ResultReturnModel(new ModelTypeNum(dienDau), expreFinal, false));
                        } else {
                            setupResult(new ResultReturnModel(new ModelTypeNum(""), "", true));
                        }
                    }
                }, isFropper);
            } else {
                taskGetKetQua(expre, new RunnableWithResult() {
                    @Override
                    protected void run(ResultReturnModel ketQua) {
                        setupResult(ketQua);
                    }
                });
            }
        }
    }

    /**
     * Replaces Ans markers and evaluates with the mode code 0–3, which matches MODE.ordinal(). A
     * MyException becomes an error result carrying its message; any other exception gives an empty
     * error result.
     */
    private ResultReturnModel getKetQua(String expre) {
        try {
            while (expre.contains("⊕")) {
                expre = UtilsCalc.tinhPreAns(expre, mAnsOld);
            }
            while (expre.contains("⇞")) {
                expre = UtilsCalc.tinhAns(expre, mAns);
            }
            ModelTypeNum result;
            if (mode == MODE.CMPLX) {
                result = UtilsCalc.calcResult(expre, 1);
            } else if (mode == MODE.VECTOR) {
                result = UtilsCalc.calcResult(expre, 2);
            } else if (mode == MODE.MATRIX) {
                result = UtilsCalc.calcResult(expre, 3);
            } else {
                result = UtilsCalc.calcResult(expre, 0);
            }
            return new ResultReturnModel(result, expre, false);
        } catch (Exception e) {
            ModelTypeNum result;
            if (e instanceof MyException) {
                result = new ModelTypeNum(e.getMessage());
                return new ResultReturnModel(result, expre, true);
            }
        }
        return new ResultReturnModel(new ModelTypeNum(""), "", true);
    }

    /**
     * The callback runs right after getNghiemAndDau inside the same submitted task.
     */
    private void taskGetKetQuaNghiemDau(String lt, RunnableWithNghiemDau responsble, boolean isFropper) {
        ChildExecutor.getInstance().execute(() -> {
            String z = getNghiemAndDau(lt, isFropper);
            responsble.run(z);
            return null;
        });
    }

    /**
     * Checks in order: '?' goes to UtilsDienDau.parserDienDau; isFropper or a comparison without X
     * or Y goes to UtilsTrueFalse.parserTrueFalse; a comparison with X or Y is solved by
     * PaserEquation2. Any other input, or any exception, gives "".
     */
    private String getNghiemAndDau(String expre, boolean isFropper) {
        try {
            if (expre.contains("?")) {
                return UtilsDienDau.parserDienDau(expre, mode.ordinal());
            } else if (isFropper) {
                return UtilsTrueFalse.parserTrueFalse(expre, mode.ordinal());
            } else if (expre.contains("=") || expre.contains(">") || expre.contains("≥") || expre.contains("<") || expre.contains("≤")) {
                if ((expre.contains("X") || expre.contains("Y"))) {
                    String vari = "X";
                    // Y is the unknown only when the text has Y and no X.
                    if (!expre.contains("X") && expre.contains("Y")) {
                        vari = "Y";
                    }
                    // The language passed to PaserEquation2 comes from the integer in the "lang"
                    // string resource.
                    Nghiem[] listNghiem = new PaserEquation2(ControlLanguage.getBaseLanguage(Integer.parseInt(getString(R.string.lang)))).parser(expre, vari).getNghiems();
                    return getNghiem(listNghiem, vari, expre.contains("="));
                } else {
                    return UtilsTrueFalse.parserTrueFalse(expre, mode.ordinal());
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    private String getNghiem(Nghiem[] listNghiem, String vari, boolean isEuquation) {
        if (listNghiem.length == 1) {
            Nghiem d3 = listNghiem[0];
            ModelTypeNum result = d3.getNghiem();
            if (result.getType() == -1) {
                return result.getData();
            }
            return vari + "⊽" + result.getValue() + "⊽" + d3.getDau();
        } else if (listNghiem.length == 2) {
            if (isEuquation) {
                return vari + "1⊽" + listNghiem[0].getNghiem().getValue() + "⊽" + listNghiem[0].getDau() + "\u2a58" + vari + "2⊽" + listNghiem[1].getNghiem().getValue() + "⊽" + listNghiem[1].getDau();
            }
            return vari + "⊽" + listNghiem[0].getNghiem().getValue() + "⊽" + listNghiem[0].getDau() + "\u2a58" + vari + "⊽" + listNghiem[1].getNghiem().getValue() + "⊽" + listNghiem[1].getDau();
        } else if (listNghiem.length == 3) {
            if (isEuquation) {
                return vari + "1⊽" + listNghiem[0].getNghiem().getValue() + "⊽" + listNghiem[0].getDau() + "\u2a58" + vari + "2⊽" + listNghiem[1].getNghiem().getValue() + "⊽" + listNghiem[1].getDau() + "\u2a58" + vari + "3⊽" + listNghiem[2].getNghiem().getValue() + "⊽" + listNghiem[2].getDau();
            }
            return vari + "⊽" + listNghiem[0].getNghiem().getValue() + "⊽" + listNghiem[0].getDau() + "\u2a58" + vari + "⊽" + listNghiem[1].getNghiem().getValue() + "⊽" + listNghiem[1].getDau() + "\u2a58" + vari + "⊽" + listNghiem[2].getNghiem().getValue() + "⊽" + listNghiem[2].getDau();
        } else if (listNghiem.length == 4) {
            if (isEuquation) {
                return vari + "1⊽" + listNghiem[0].getNghiem().getValue() + "⊽" + listNghiem[0].getDau() + "\u2a58" + vari + "2⊽" + listNghiem[1].getNghiem().getValue() + "⊽" + listNghiem[1].getDau() + "\u2a58" + vari + "3⊽" + listNghiem[2].getNghiem().getValue() + "⊽" + listNghiem[2].getDau() + "\u2a58" + vari + "4⊽" + listNghiem[3].getNghiem().getValue() + "⊽" + listNghiem[3].getDau();
            }
            return vari + "⊽" + listNghiem[0].getNghiem().getValue() + "⊽" + listNghiem[0].getDau() + "\u2a58" + vari + "⊽" + listNghiem[1].getNghiem().getValue() + "⊽" + listNghiem[1].getDau() + "\u2a58" + vari + "⊽" + listNghiem[2].getNghiem().getValue() + "⊽" + listNghiem[2].getDau() + "\u2a58" + vari + "⊽" + listNghiem[3].getNghiem().getValue() + "⊽" + listNghiem[3].getDau();
        }
        return "no solution";
    }
}
