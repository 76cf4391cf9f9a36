/*
 * Drives a coefficient-entry screen: subclasses register input TextViews and label views, and the
 * on-screen keyboard feeds keys through this class into a PaserValues editor drawn on a MyMath
 * surface, with a result panel that replaces the editor once a subclass has solved. mCurrentId
 * marks the focused input and mItemBefor the one being left. Every focus change goes through
 * nextHeSo, which saves and evaluates the editor text into the input being left; update() then
 * repaints all inputs and loads the new one into the editor. On the last input, next calls
 * updateLast and then the subclass hook tinh, which ends in afterCalculate; a later key or tap
 * calls hideKetQua to return to editing.
 */
package com.calnera.calcpro.fragments.equations;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.calnera.calcpro.MainApplication;
import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.UtilsCalc;
import com.calnera.calcpro.UtilsDifferent;
import com.calnera.calcpro.UtilsNew;
import com.calnera.calcpro.ban_phim.KeyBoardManager;
import com.calnera.calcpro.ban_phim.KeyboardBase;
import com.calnera.calcpro.ban_phim.KeyboardFull;
import com.calnera.calcpro.ban_phim.KeyboardSmallDevice;
import com.calnera.calcpro.enum_app.CONST;
import com.calnera.calcpro.fragments.AdsBaseFragment;
import com.calnera.calcpro.grapfic.DrawAll;
import com.calnera.calcpro.grapfic.DrawMath;
import com.calnera.calcpro.grapfic.MyMath;
import com.calnera.calcpro.grapfic.MyMathAll;
import com.calnera.calcpro.grapfic.Perspective2;
import com.calnera.calcpro.grapfic.TouchListenerDrawMath;
import com.calnera.calcpro.model.ModelInputPt;
import com.calnera.calcpro.model.ModelTypeNum;
import com.calnera.calcpro.theme.ResourceBase;
import com.calnera.calcpro.theme.ThemeControl;
import com.calnera.calcpro.ui.MainActivity;
import com.calnera.calcpro.view.PaserValues;

import java.util.ArrayList;
import java.util.List;

public class BaseEquation extends AdsBaseFragment implements KeyBoardManager {
    private LinearLayout layoutResult;
    private DrawAll drawMathDetail;
    private MyMathAll mTvMathAll;
    private PaserValues mPaserVl;
    private MyMath myMath;
    private Perspective2 mPerspective;
    /**
     * Focused input; update compares it with each ModelInputPt id while nextHeSo uses mItemBefor
     * as a list index, so subclasses must register ids 0, 1, 2 and so on in the order they add
     * them.
     */
    private int mCurrentId = 0;
    /**
     * Input whose value nextHeSo saves; set to the old mCurrentId just before each focus change.
     */
    private int mItemBefor = 0;
    /**
     * Inputs in registration order; listView holds the label views, which are only recoloured.
     */
    private final List<ModelInputPt> list = new ArrayList<>();
    private final List<TextView> listView = new ArrayList<>();

    KeyboardBase keyboard;
    /**
     * Theme resources shared with subclasses for label, divider and focus colours.
     */
    protected final ResourceBase resourceBase = ThemeControl.getBaseTheme();

    /**
     * Returns no view; each subclass overrides it to inflate its own layout.
     */
    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    // Moves to the previous input, wrapping to the last one
    private void downCurrentItem() {
        mItemBefor=mCurrentId;
        // Example with three inputs: focus 0 wraps to 2, and focus 2 goes to 1.
        if (mCurrentId <= 0) {
            mCurrentId = list.size() - 1;
        } else {
            mCurrentId-=1;
        }
        nextHeSo();
    }

    /**
     * A bare View tagged with the cursor marker "|" is handed to both DrawMath and PaserValues. A
     * Perspective2 over the MyMath holder handles panning, and a tick on the surface moves the
     * cursor to the tapped x, clears the horizontal translation and shows the keyboard again.
     */
    private void initDrawMath(View view) {
        FragmentActivity activity = getActivity();
        View vv = new View(activity);
        vv.setTag("|");
        DrawMath drawMath = new DrawMath(vv);
        drawMath.setColorOfText(resourceBase.ofText(activity));
        myMath = view.findViewById(R.id.draw_equation);
        myMath.setDrawMath(drawMath);
        mPaserVl = new PaserValues(activity, vv, myMath);
        Perspective2 perspective = new Perspective2(myMath.getHolder());
        mPerspective = perspective;
        drawMath.setPerspective(perspective);
        TouchListenerDrawMath mTouch = new TouchListenerDrawMath(perspective);
        mTouch.setTouchViewListener(() -> myMath.invalidate());
        mTouch.setTickListener(valueX -> {
            mPaserVl.tickToPoint(valueX);
            mPerspective.resetTransactionX();
            keyboard.showKeyboard();
        });
        myMath.setOnTouchListener(mTouch);
    }

    /**
     * Resets every input's value, puts focus back on the first input and repaints; update also
     * reloads the editor through setTextWv.
     */
    private void resest() {
        for (ModelInputPt md : list) {
            md.resetVl();
        }
        mCurrentId = 0;
        update();
    }

    // Moves to the next input, wrapping to the first one
    private void upCurrentItem() {
        mItemBefor=mCurrentId;
        // Example with three inputs: focus 2 wraps to 0, and focus 0 goes to 1.
        if (mCurrentId >= list.size() - 1) {
            mCurrentId = 0;
        } else {
            mCurrentId+=1;
        }
        nextHeSo();
    }

    /**
     * When the whole value is selected, the next typed key replaces it: the editor is cleared and
     * selection dropped before the key is applied.
     */
    private void setUpBefore() {
        if (myMath.getIsSelection()) {
            mPaserVl.resetValues();
            setSelection(false);
        }
    }

    private void setSelection(boolean isSelection) {
        myMath.setIsSelection(isSelection);
    }

    // Stores the edited value into the previously selected input and refreshes the views
    private void nextHeSo() {
        ModelInputPt md = list.get(mItemBefor);
        // A text that fails to evaluate keeps its raw string but gets a zero result, so one bad
        // entry does not stop navigation.
        String temp = mPaserVl.fixWhenClickBang(false);
        md.values(temp);
        try {
            md.vlResult(UtilsCalc.calcResult(temp, 0));
        } catch (Exception e) {
            md.vlResult(ModelTypeNum.instanceZ(0));
        }
        // Repaints and loads the newly focused input into the editor.
        update();
    }


    /**
     * Hands the back key to MainActivity; the activity is cast, so this fragment must be hosted by
     * MainActivity.
     */
    @Override
    public void clickBack() {
        FragmentActivity activity = getActivity();
        if (activity!=null) {
            MainActivity mainActivity = (MainActivity) activity;
            mainActivity.onBackPress();
        }
    }

    private void backConvert() {
        super.clickBackPress();
    }

    /**
     * The back press goes unchanged to AdsBaseFragment's handling.
     */
    @Override
    protected void clickBackPress() {
        backConvert();
    }

    /**
     * Clears all inputs and leaves the result panel.
     */
    @Override
    public void clickAc() {
        resest();
        hideKetQua();
    }

    /**
     * With the whole value selected, the arrow only drops selection and redraws, keeping the value
     * for cursor editing. Otherwise, when moveLeft returns false, focus moves to the previous
     * input. Both moves are ignored while a result is showing.
     */
    @Override
    public void clickLeft() {
        if (myMath.getIsSelection()) {
            setSelection(false);
            mPaserVl.update(true);
        } else {
            if (!isClickBang&&!mPaserVl.moveLeft()) {
                downCurrentItem();
            }
        }
        hideKetQua();
    }

    /**
     * Mirrors clickLeft: when moveRight returns false, focus goes to the next input, wrapping to
     * the first.
     */
    @Override
    public void clickRight() {
        if (myMath.getIsSelection()) {
            setSelection(false);
            mPaserVl.update(true);
        } else {
            if (!isClickBang&&!mPaserVl.moveRight()) {
                upCurrentItem();
            }
        }
        hideKetQua();
    }

    @Override
    public void clickNext() {
        bang();
    }

    /**
     * Goes back one input, wrapping from the first to the last.
     */
    @Override
    public void clickPrevious() {
        downCurrentItem();
    }

    /**
     * True while the result panel is shown. Typing, deleting and cursor moves are ignored until
     * hideKetQua clears it, and each key handler calls hideKetQua at its end, so that key only
     * closes the panel.
     */
    private boolean isClickBang=false;
    @Override
    public void clickToNut(int id) {
        if (!isClickBang) {
            setUpBefore();
            mPaserVl.clickNut(id);
        }
        hideKetQua();
    }

    /**
     * Delete on a selected value empties the editor to the cursor alone; otherwise, when
     * clickDelete returns false, focus moves to the previous input.
     */
    @Override
    public void clickDelete() {
        if (myMath.getIsSelection()) {
            myMath.setIsSelection(false);
            mPaserVl.setText("|", 1);
        } else {
            if (!isClickBang) {
                if (!mPaserVl.clickDelete()) {
                    downCurrentItem();
                }
            }
        }
        hideKetQua();
    }

    /**
     * Same flow as clickToNut, for a constant key.
     */
    @Override
    public void clickConst(CONST co) {
        if (!isClickBang) {
            setUpBefore();
            mPaserVl.clickConstan(co);
        }
        hideKetQua();
    }

    // Advances to the next input, or solves when the last input is reached
    private void bang() {
        // With three inputs, focus on 0 or 1 advances, while on 2 the last input is saved and tinh
        // runs; an exception from either shows the error and logs its message.
        if (mCurrentId < list.size() - 1) {
            mItemBefor=mCurrentId;
            mCurrentId+=1;
            nextHeSo();

        } else {
            try {
                updateLast();
                tinh();
            } catch (Exception e) {
                showError();
                Utils.LOG_ERROR("Error: " + e.getMessage());
            }
        }
    }

    /**
     * Hook for subclasses to read getList() and pass their solution to afterCalculate; it does
     * nothing here.
     */
    void tinh() {
    }

    /**
     * Registers an input starting as text "0" with a zero result; id must equal the position it
     * takes in the list.
     */
    void addListModel(int id, TextView view) {
        ModelInputPt md = new ModelInputPt(id, view, "0", ModelTypeNum.instanceZ(0));
        list.add(md);
    }

    void addTextView(TextView view) {
        listView.add(view);
    }

    /**
     * Like nextHeSo for the last input but without update(): the view shows the reduced value only
     * when evaluation succeeds, and a failure leaves a zero result for tinh.
     */
    private void updateLast() {
        ModelInputPt md = list.get(list.size() - 1);
        String temp = mPaserVl.fixWhenClickBang(false);
        md.values(temp);
        try {
            md.vlResult(UtilsCalc.calcResult(temp, 0));
            md.tvValue().setText(md.vlResult().getValueReduce());
        } catch (Exception e) {
            md.vlResult(ModelTypeNum.instanceZ(0));
        }
    }

    /**
     * Repaints every input. The focused one gets the theme's focus pair (ab[0] a background
     * resource, ab[1] a text colour) and its raw text goes into the editor. The others get the
     * unfocused colour on a transparent background, and a value whose reduced form throws shows
     * "Error".
     */
    void update() {
        Context context = MainApplication.getInstance().getContext();
        int color = resourceBase.ofText(context);
        for (TextView tv : listView) {
            tv.setTextColor(color);
        }
        int textUnFocus = resourceBase.getColor5(context);

        for (ModelInputPt md : list) {
            if (mCurrentId == md.id()) {
                int[] ab = resourceBase.bgCurrentBase2(context);
                String valueText;
                try {
                    valueText = md.vlResult().getValueReduce();
                } catch (Exception e) {
                    valueText = "Error";
                }
                md.tvValue().setText(valueText);
                setTextWv(md.values());
                md.tvValue().setTextColor(ab[1]);
                md.tvValue().setBackgroundResource(ab[0]);
            } else {
                String valueText;
                try {
                    valueText = md.vlResult().getValueReduce();
                } catch (Exception e) {
                    valueText = "Error";
                }
                md.tvValue().setTextColor(textUnFocus);
                md.tvValue().setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
                md.tvValue().setText(valueText);
            }
        }
    }

    /**
     * Returns the live list, which subclasses read in id order in tinh.
     */
    public List<ModelInputPt> getList() {
        return list;
    }

    /**
     * An input still at "0" or empty opens with just the cursor; any other value is loaded fully
     * selected, so the next typed key replaces it while the arrows keep it.
     */
    void setTextWv(String text) {
        if (text.equals("0") || text.isEmpty()) {
            setSelection(false);
            mPaserVl.setText("|");
        } else {
            setSelection(true);
            mPaserVl.setText(text);
        }
    }

    /**
     * Builds the editor and result panel, picks the compact keyboard on small devices and starts
     * in editing mode. Subclasses register inputs after calling this, since update needs mPaserVl.
     */
    @Override
    protected void processCreateView(View view) {
        initDrawMath(view);
        initResult(view);
        layoutResult = view.findViewById(R.id.layout_result);
        FragmentActivity activity = getActivity();
        if (UtilsNew.isSmallDevice()) {
            keyboard = new KeyboardSmallDevice(activity, this, parentView);
        } else {
            keyboard = new KeyboardFull(activity, this,parentView);
        }
        layoutResult.setVisibility(View.GONE);
        myMath.setVisibility(View.VISIBLE);
    }

    /**
     * Switches to the result panel: sets isClickBang, hides the keyboard and editor, draws the
     * result and plays a sound.
     */
    void afterCalculate(String result) {
        isClickBang=true;
        layoutResult.setVisibility(View.VISIBLE);
        keyboard.hideKeyboard();
        myMath.setVisibility(View.GONE);
        showResult(result);
        MainApplication.getInstance().playSoundVut();
    }

    /**
     * Does nothing unless a result is showing, so every key handler can call it.
     */
    void hideKetQua() {
        if (isClickBang) {
            isClickBang=false;
            layoutResult.setVisibility(View.GONE);
            myMath.setVisibility(View.VISIBLE);
            keyboard.showKeyboard();
        }
    }

    /**
     * The result surface gets its own Perspective2 and a DrawAll at the dimen_14 text size,
     * coloured by colorText2.
     */
    private void initResult(View view) {
        layoutResult = view.findViewById(R.id.layout_result);
        mTvMathAll = view.findViewById(R.id.solutions_detail);
        Perspective2 perspective2 = new Perspective2(mTvMathAll.getHolder());
        drawMathDetail = new DrawAll(mTvMathAll.getPaint());
        drawMathDetail.setPerspective(perspective2);
        drawMathDetail.setTextSize(getResources().getDimensionPixelSize(R.dimen.dimen_14));
        mTvMathAll.setDrawMath(drawMathDetail);
        drawMathDetail.setColor3(colorText2());
    }

    // Result text color depending on the current theme mode
    int colorText2() {
        int modeCode = Utils.getMode();
        switch (modeCode) {
            case 1: return Color.parseColor("#967E4A");
            case 4: return Color.parseColor("#37474F");
            case 6:
            case 7: return Color.parseColor("#635003");
            case 11: return Color.parseColor("#B1857B");
            // Modes without their own case use this colour.
            default: return Color.parseColor("#EBEBEB");
        }
    }

    /**
     * Drawing is posted to the UI thread; with no activity attached, the result is dropped.
     */
    private void showResult(String result) {
        FragmentActivity activity = getActivity();
        if (activity==null) {
            return;
        }
        activity.runOnUiThread(() -> {
            drawMathDetail.setValues(UtilsDifferent.reapleaseVietTat2(result), false);
            mTvMathAll.requestLayout();
        });
    }

    /**
     * A keyboard scroll leaves the result panel.
     */
    @Override
    public void listenerKeyboard(boolean isScroll) {
        if (isScroll) {
            hideKetQua();
        }
    }

    /**
     * Redraws the editor, passing whether its text still holds the "|" cursor.
     */
    @Override
    public void reDrawMath() {
        mPaserVl.update(mPaserVl.getValue().contains("|"));
    }

    /**
     * On a tap, the result panel is left and the keyboard shown first. The tapped view is matched
     * by identity against the inputs, and that input becomes focused after the previous one is
     * saved.
     */
    final View.OnClickListener clickItem = view -> {

        hideKetQua();
        keyboard.showKeyboard();
        for (ModelInputPt p : list) {
            if (p.tvValue() == view) {
                mItemBefor = mCurrentId;
                mCurrentId = p.id();
                nextHeSo();
            }
        }
    };
}
