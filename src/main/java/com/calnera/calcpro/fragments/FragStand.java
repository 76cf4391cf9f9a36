/*
 * Runs the standard calculator screen, keeping the expression being edited in mValues with a '|'
 * cursor marker and '⇞' standing for the previous answer, and the cursor index in position.
 * touchNut maps each keypad resource to a handler that edits mValues and position and then calls
 * show(), which normalises the text, takes an undo snapshot and hands a display copy to a worker
 * that posts it to the drawing view. A live result is computed on ChildExecutor after each edit,
 * while = evaluates synchronously, writes history and stores the answer in mAns. Memory M and the
 * unfinished expression are kept in PreferenceApp: onPause saves the expression and onResume
 * restores it.
 */
package com.calnera.calcpro.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnera.calcpro.MainApplication;
import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils2;
import com.calnera.calcpro.UtilsCalc;
import com.calnera.calcpro.UtilsNew;
import com.calnera.calcpro.ban_phim.KeyBoardStand;
import com.calnera.calcpro.bigdecimal.BigNumber;
import com.calnera.calcpro.csdl.StandHistoryDB;
import com.calnera.calcpro.enum_app.TYPE_PHUONG_TRINH;
import com.calnera.calcpro.grapfic.DrawStand;
import com.calnera.calcpro.grapfic.MyMathStand;
import com.calnera.calcpro.grapfic.Perspective2;
import com.calnera.calcpro.grapfic.TouchListenerDrawMath;
import com.calnera.calcpro.model.HistoryStand;
import com.calnera.calcpro.model.ModelUndo;
import com.calnera.calcpro.my_view.DialogTax;
import com.calnera.calcpro.my_view.DialogTaxAdd;
import com.calnera.calcpro.preferen.PreferenceApp;
import com.calnera.calcpro.task.ChildExecutor;
import com.calnera.calcpro.ui.MainActivity;
import com.calnera.calcpro.undo.Undo;
import com.calnera.calcpro.view.MyTextResult;

import java.math.BigDecimal;

public class FragStand extends AdsBaseFragment implements View.OnClickListener {
    /**
     * mValues starts as "|", an empty expression with only the cursor marker; mAns is the last
     * result from = or MR, and replaceAns substitutes it for every '⇞'.
     */
    private String mValues = "|", mAns = "";
    /**
     * isClickBang is true just after = or MR, so the next key starts a new expression instead of
     * editing this one; isAns marks that the current value is an answer, which clickAns uses to
     * replace rather than insert.
     */
    private boolean isAns = false, isClickBang = false;
    /**
     * Cursor index into the text without the marker; addChar inserts here and updateContro puts
     * the '|' here.
     */
    private int position = 0;
    /**
     * mView is never added to the layout: show2 stores the display string in its tag, and it is
     * handed to DrawStand.
     */
    private View mView, lineBetween;
    private MyTextResult mTvKetQua;

    private MyMathStand myMathStand;
    private Perspective2 mPerspective;

    private TextView calculationBefore;
    /**
     * Holds (mValues, position) snapshots pushed by xuly when save is true and popped by
     * clickUndo.
     */
    private Undo mUndo;

    public static FragStand newInstance() {
        FragStand fragStand = new FragStand();
        Bundle bundle = new Bundle();
        bundle.putInt("key_type", TYPE_PHUONG_TRINH.STAND_CALCULATOR.get_id());
        fragStand.setArguments(bundle);
        return fragStand;
    }

    /**
     * Builds the screen state: the undo stack and the tag holder view are created before DrawStand
     * and the perspective are wired to the drawing surface. Touch drags only redraw, while a tap
     * moves the cursor and resets the vertical offset.
     */
    private void init(View view) {
        Context context = MainApplication.getInstance().getContext();
        int divederHyp = resourceBase.divederHyp(context);
        calculationBefore = view.findViewById(R.id.calculation_before);
        calculationBefore.setTextColor(resourceBase.ofTextCalculation(context));
        calculationBefore.setOnClickListener(this);

        lineBetween = view.findViewById(R.id.line_between);
        lineBetween.setBackgroundColor(divederHyp);

        // Empty text hides the previous-calculation row and its divider until a history entry is
        // inserted.
        setCalculationBefore("");
        mUndo = new Undo();
        mView = new View(getActivity());
        // Initial display string is a bare cursor, matching the initial mValues.
        mView.setTag("|");
        DrawStand drawStand = new DrawStand(mView);

        myMathStand = view.findViewById(R.id.draw_calculation_stand);
        myMathStand.setDrawStand(drawStand);
        mPerspective = new Perspective2(myMathStand.getHolder());
        drawStand.setPerspective(mPerspective);
        drawStand.setTextColor(resourceBase.ofTextCalculation(context));


        TouchListenerDrawMath touchListenerDrawMath = new TouchListenerDrawMath(mPerspective);
        touchListenerDrawMath.setTouchViewListener(() -> myMathStand.invalidate());
        touchListenerDrawMath.setTickListener(p -> {
            tickToPoint(p);
            mPerspective.resetTransactionY();
        });
        myMathStand.setOnTouchListener(touchListenerDrawMath);


        LinearLayout llvals = view.findViewById(R.id.manhinh);

        mTvKetQua = view.findViewById(R.id.tv_ketqua);
        // The tag holds the raw result set by showKetQua, while the visible text is the formatted
        // form; an empty tag means there is no result, so no dialog opens.
        mTvKetQua.setOnClickListener(view1 -> {
            String str = (String) view1.getTag();
            if(!UtilsNew.isEmpty(str)){
                showDialogDetail(str);
            }
        });
        mTvKetQua.setTextColor(resourceBase.ofTextResult(context));


        llvals.setBackgroundResource(resourceBase.bgManHinh());


    }

    /**
     * A tap puts the cursor at the mapped character; if = was just pressed it also leaves answer
     * mode so the next key edits this expression. show(false) redraws without adding an undo
     * snapshot.
     */
    private void tickToPoint(PointF p) {
        int location = getLocation(p);
        position = location;
        if (isClickBang) {
            isClickBang = false;
            isAns = false;
        }
        show(false);
    }


    private int getIndextTouch(PointF p) {
        return myMathStand.getPositionTouch(p);
    }

    // Maps the touched drawing index back to a character index in mValues
    private int getLocation(PointF pointTouch) {
        // Only index > 0 is searched, so 0 or a negative index gives 0, as does an index that no
        // character reaches. Each listed character counts one drawn slot, the arrow characters
        // count two slots and can never be returned, and any other character, including '|' and
        // '⇞', counts none. Example: "12+3|" with index 2 gives '1' (slot 0), '2' (slot 1), then
        // '+' at slot 2, so 2 is returned.
        int index = getIndextTouch(pointTouch);
        int tong = 0;
        if (index > 0) {
            int length = mValues.length();
            for (int i = 0; i < length; i++) {
                char kt = mValues.charAt(i);
                switch (kt) {
                    case '0':
                    case '1':
                    case '2':
                    case '3':
                    case '4':
                    case '5':
                    case '6':
                    case '7':
                    case '√':
                    case '8':
                    case '9':
                    case 'P':
                    case 'π':
                    case 'C':
                    case 'e':
                    case '(':
                    case ')':
                    case '^':
                    case '+':
                    case '-':
                    case '×':
                    case '⋇':
                    case ':':
                    case '÷':
                    case '.':
                    case '!':
                    case 'X':
                    case '□':
                    case '%': {
                        if (tong == index) {
                            return i;
                        }
                        tong++;
                        break;
                    }
                    case '⇠':
                    case '⇢':
                    case '⇤':
                    case '↤':
                    case '↥':
                    case '↦': {
                        tong = tong + 2;
                        break;
                    }
                }
            }

        }
        return 0;
    }

    /**
     * Raises the restore flag, then expands every '⇞' into "(mAns)" so the stored text can be
     * evaluated after a restore without mAns.
     */
    private void saveWorking() {
        saveisSaveWorking(true);
        while (mValues.contains("⇞")) {
            mValues = replaceAns(mValues);
        }
        PreferenceApp.getInstance().putValue("save_working2", mValues);
    }

    private void saveisSaveWorking(boolean issavew) {
        PreferenceApp.getInstance().putValue("issaveworking2", issavew);
    }

    /**
     * Restores the saved expression, taking the cursor from its '|' or putting it at the end.
     * show(true) strips and reinserts the marker at that index, so an empty saved string becomes
     * "|". The result is evaluated synchronously.
     */
    private void continueWorking() {
        mValues = PreferenceApp.getInstance().getString("save_working2", "");
        position = mValues.indexOf("|");
        if (position < 0) {
            position = mValues.length();
        }
        isClickBang = false;
        show(true);
        showKetQua(ketQua());

    }

    /**
     * Set by saveWorking on pause and cleared in onResume before restoring, so each saved
     * expression is restored only once.
     */
    private boolean getIsSaveWorking() {
        return PreferenceApp.getInstance().getBoolean("issaveworking2", false);
    }

    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.layout_stand, container, false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.calculation_before) {
            clickCalculationBefore();
        }
    }


    /**
     * The tag holds the raw expression of the last history entry. The current expression goes to
     * history first unless = was just pressed, in which case it is already recorded. The loaded
     * expression then becomes editable with the cursor at its end.
     */
    private void clickCalculationBefore() {
        String calculator = (String) calculationBefore.getTag();
        if (!calculator.isEmpty()) {
            if (!isClickBang) {
                taskSaveHisAc(mValues);
            }
            isClickBang = false;
            isAns = false;
            mValues = calculator;
            position = calculator.length();

            show(true);
            getKetQua();
        }
    }

    @Override
    public void onPause() {
        // Saves before the base pause runs, while the fragment still has its state.
        saveWorking();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Activity activity = getActivity();
        if (activity != null) {
            ((MainActivity) activity).setmFragBase(this);
        }

        // Restores only after a pause has saved working state, and clears the flag first.
        if (getIsSaveWorking()) {
            saveisSaveWorking(false);
            continueWorking();
        }

    }

    @Override
    protected void processCreateView(View view) {
        init(view);
        new KeyBoardStand(view, this);
    }

    @Override
    public void reDrawMath() {

    }

    private void showKetQua(String res) {
        // Keeps the unformatted result for the detail dialog; the visible text is formatted off
        // the UI thread.
        mTvKetQua.setTag(res);

        taskFormatResult(res);

    }

    private void show(boolean save) {
        // The cursor marker is always rebuilt here; save decides only whether an undo snapshot is
        // taken.
        show(true, save);
    }

    private void show(boolean updateC, boolean save) {
        // Normalising runs now on the caller's thread; only show2 runs later, on a new thread.
        xulyString(new RunnableWithString() {
            @Override
            public void run(String s) {
                show2(s);
            }
        }, updateC, save);


    }

    private void show2(String value) {
        // Skipped when the fragment has no activity. The drawing update is posted to the UI
        // thread, with '⇞' shown as "Ans".
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                mView.setTag(updateShow(value));
                myMathStand.invalidate();
                myMathStand.resetDraw();
            });
        }

    }

    private void showNotifi() {
        // Reports the stored memory value in plain notation after M+, M-, or MC.
        String m = getString(R.string.saved) + " M = " + Utils.myFomatNoneDigit(UtilsNew.getStringPlain(getM()));
        showToast(m);
    }


    private void xulyString(RunnableWithString runable, boolean updateC, boolean save) {
        // xuly changes mValues and position synchronously, so the following handler code sees the
        // normalised text. Each call starts a fresh thread that only forwards the finished string.
        String s = xuly(updateC, save);
        new Thread("loadBitmapFromFileAndRun") {
            @Override
            public void run() {

                runable.run(s);
            }
        }.start();
    }

    private String updateShow(String str) {
        str = str + "";
        // Changes only the displayed copy; mValues keeps '⇞' so the answer can be expanded again
        // at evaluation time.
        if (str.contains("⇞")) {
            str = str.replaceAll("⇞", "Ans");
        }
        return str;
    }

    /**
     * Runs on the calling thread before xulyString starts its worker, so it changes mValues and
     * position on the UI thread. The order matters: the implicit "×" insertions shift position first, then
     * updateContro puts the cursor marker at the shifted position, and only then is the undo
     * snapshot taken.
     */
    private String xuly(boolean updateC, boolean save) {
        String result;
        mValues = fixValues(mValues);
        mValues = fixValues2(mValues);
        if (updateC) {
            updateContro();
        }
        if (save) {
            mUndo.addUndo(mValues, position);
        }
        // The formatted string is only displayed; mValues keeps the unformatted text.
        result = Utils.formatCongTru(mValues);
        return result;

    }

    /**
     * Removes every '|', clamps position to the stripped length, and inserts one marker, so
     * mValues ends with exactly one '|'. Example: "12|3" with position 1 becomes "123" and then
     * "1|23". Empty text becomes "|".
     */
    private void updateContro() {
        while (mValues.contains("|")) {
            mValues = mValues.replaceAll("\\|", "");
        }
        if (position > mValues.length()) {
            position = mValues.length();
        }

        if (mValues.length() > 0) {
            mValues = mValues.substring(0, position) + "|" + mValues.substring(position);
        } else {
            mValues = "|";
        }
    }

    // Replaces the first Ans marker with the last result in parentheses
    private String replaceAns(String str) {
        // Caller must make sure '⇞' is present, otherwise the index is -1 and substring throws.
        // The parentheses keep the answer a single operand, so "2^⇞" with mAns "-3" becomes
        // "2^(-3)".
        int index = str.indexOf("⇞");
        str = str.substring(0, index) + "(" + mAns + ")" + str.substring(index + 1);
        return str;
    }

    /**
     * Inserts "×" before '(', '√' or 'π' when the preceding char passes UtilsNew.isNumber. The
     * cursor moves right when it is at or beyond the inserted spot. After an insert, the next pass
     * sees '×' before the same char, so no second insert happens.
     */
    private String fixValues(String tempV) {
        String values = tempV;
        for (int i = 1; i < values.length(); i++) {
            char kt = values.charAt(i);
            switch (kt) {
                case '(':
                case '√':
                case 'π': {
                    if (UtilsNew.isNumber(values.charAt(i - 1))) {
                        values = values.substring(0, i) + "×" + values.substring(i);
                        if (position >= i) {
                            position++;
                        }
                    }
                }

            }
        }
        return values;
    }

    /**
     * Inserts "×" after ')', 'π' or '%' when the next char passes UtilsNew.isNumber. position is
     * shifted when it is at or beyond the closing char.
     */
    private String fixValues2(String tempV) {
        String values = tempV;
        for (int i = 0; i < values.length() - 1; i++) {
            char kt = values.charAt(i);
            switch (kt) {
                case ')':
                case 'π':
                case '%': {
                    if (UtilsNew.isNumber(values.charAt(i + 1))) {
                        values = values.substring(0, i + 1) + "×" + values.substring(i + 1);
                        if (position >= i) {
                            position++;
                        }
                    }
                }
            }
        }
        return values;
    }

    /**
     * Synchronous evaluation of the current text with the cursor removed and Ans expanded. A
     * failure clears the result tag and returns "0", which callers cannot tell apart from a true
     * zero.
     */
    private String ketQua() {
        String result = "0";
        String valueTemp;
        valueTemp = mValues + "";
        if (valueTemp.contains("|")) {
            valueTemp = Utils.xoaNhay(valueTemp);
        }
        while (valueTemp.contains("⇞")) {
            valueTemp = replaceAns(valueTemp);
        }
        try {
            result = Utils2.getKetQua(valueTemp);
            return result;
        } catch (Exception ex) {
            showKetQua("");
            result = "0";
        }
        return result;
    }

    private void taskGetResult(String string) {
        // Live-result path: the value computed on the executor is stored through showKetQua.
        taskGetResult(string, new RunnableWithGetResult() {
            @Override
            protected void run(String result) {
                showKetQua(result);
            }
        });
    }

    /**
     * Runs on ChildExecutor. Any evaluation exception is swallowed and leaves result "", so the
     * callback still runs, with an empty value that disables the detail dialog.
     */
    private void taskGetResult(String string, RunnableWithGetResult runnable) {
        ChildExecutor.getInstance().execute(() -> {
            String temp = string;
            String result = "";
            if (temp.contains("|")) {
                temp = Utils.xoaNhay(temp);
            }
            while (temp.contains("⇞")) {
                temp = replaceAns(temp);
            }
            try {
                result = Utils2.getKetQua(temp);
            } catch (Exception ex) {
            }
            runnable.run(result);
            return null;
        });
    }

    /**
     * Records the expression being discarded, with Ans already expanded, together with its value.
     * If evaluation fails the error is only logged and no history row is written.
     */
    private void taskSaveHisAc(String string) {
        ChildExecutor.getInstance().execute(() -> {
            String temp = string;
            String result = "";
            try {
                if (temp.contains("|")) {
                    temp = Utils.xoaNhay(temp);
                }
                while (temp.contains("⇞")) {
                    temp = replaceAns(temp);
                }
                result = Utils2.getKetQua(temp);
                insertHistory(temp, result);
            }catch (Exception ex){
                Utils.LOG_ERROR("Error: " + ex.getMessage());
            }

            return null;
        });
    }

    private void taskFormatResult(String string) {
        taskFormatResult(string, new RunnableWithFormatResult() {
            @Override
            protected void run(String string) {
                // The executor callback posts the text change to the UI thread, and only while an
                // activity is attached.
                Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(() -> {
                        mTvKetQua.setText(string);
                    });
                }
            }
        });
    }

    private void taskFormatResult(String string, RunnableWithFormatResult runnable) {
        ChildExecutor.getInstance().execute(() -> {
            String res = string;
            // Strings longer than 16 chars use Utils.myFormat, shorter ones myFomatNoneDigit;
            // showDialogDetail uses the same rule.
            if (res.length() > 16) {
                res = Utils.myFormat(res);
            } else {
                res = Utils.myFomatNoneDigit(res);
            }
            runnable.run(res);
            return null;
        });
    }

    /**
     * Inserts a key's text. Right after =, an operator continues from the answer, so "+" makes
     * "⇞+" (shown as "Ans+"), while any other key starts a new expression; the cursor goes to the
     * end. Otherwise the text goes in at the cursor. Each insert is followed by a redraw with an
     * undo snapshot and a new live result.
     */
    private void clickNut(String nutString) {
        MainApplication.getInstance().touchNut();
        showKetQua("");
        if (isClickBang) {
            isClickBang = false;
            isAns = false;
            switch (nutString) {
                case "+":
                case "-":
                case "×":
                case ":":
                case "÷":
                case "⋇": {
                    mValues = "⇞" + nutString;
                    break;
                }
                default:
                    mValues = nutString;
            }
            position = mValues.length();
        } else {
            addChar(nutString);
        }
        show(true);
        getKetQua();
    }

    private void addChar(String a) {
        // The marker is removed first because position indexes the marker-free text. position then
        // advances by the inserted length, so a pasted "123" moves it by 3.
        mValues = Utils.xoaNhay(mValues);

        mValues = mValues.substring(0, position) + a + mValues.substring(position);
        position += a.length();
    }

    private void getKetQua() {
        taskGetResult(mValues);
    }

    /**
     * Does nothing until an answer exists. Right after =, the expression becomes a lone '⇞';
     * otherwise '⇞' is inserted at the cursor through clickNut. isClickBang is cleared first so
     * clickNut inserts instead of restarting.
     */
    private void clickAns() {
        if (isClickBang) {
            isClickBang = false;
        }
        if (!UtilsNew.isEmpty(mAns)) {
            if (isAns) {
                mValues = "⇞";
                position = 1;
                show(true);
            } else {
                clickNut("⇞");
            }
        }
        isAns = false;
    }

    private void clickXoa() {
        isClickBang = false;
        isAns = false;
        // Removes the char just before the marker: "12|3" with position 2 joins "1" and "|3" into
        // "1|3", and position becomes 1.
        if (mValues.length() > 0 && position > 0) {
            mValues = mValues.substring(0, position - 1) + mValues.substring(position);
            position--;
            show(true);
            getKetQua();
        }


    }

    private void clickBang() {
        MainApplication.getInstance().playSoundVut();
        clickBangStan();
    }

    /**
     * Expands Ans and evaluates. On success it shows the result and records history, unless this
     * plain expression was already recorded by the previous =. An expression holding '⇞' is
     * recorded on every press because its value changes: with mAns 5, "⇞+1" gives 6 and the next =
     * gives 7. After that the marker is removed and the text is redrawn without a cursor or an
     * undo snapshot. On any exception only "Error" is shown and the state stays as it was.
     */
    private void clickBangStan() {
        String values = "" + mValues;
        while (values.contains("⇞")) {
            values = replaceAns(values);
        }
        try {
            if (values.contains("|")) {
                values = Utils.xoaNhay(values);
            }
            while (values.contains("⇞")) {
                values = replaceAns(values);
            }
            String ketQua = Utils2.getKetQua(values);
            showKetQua(ketQua);
            if (!isClickBang || mValues.contains("⇞")) {
                insertHistory(values, ketQua);
            }
            mAns = ketQua;
            isAns = true;
            isClickBang = true;
            mValues = Utils.xoaNhay(mValues);
            show(false, false);
        } catch (Exception ex) {
            showKetQua("Error");

        }

    }

    private void insertHistory(String input, String res) {
        // The row gets id 0 and the current time in milliseconds as text. This can run on an
        // executor thread (from taskSaveHisAc), so the label update is posted to the UI thread.
        StandHistoryDB.getInstances().insertHistory(new HistoryStand(0, input, res, (System.currentTimeMillis()) + ""));
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                setCalculationBefore(input);
            });
        }
    }

    private void setCalculationBefore(String s) {
        // The tag keeps the raw expression for clickCalculationBefore, the text shows the
        // replaceStandrad form, and empty text hides the row and the divider.
        calculationBefore.setTag(s);
        calculationBefore.setText(Utils.replaceStandrad(s));

        if (s.length() < 1) {
            calculationBefore.setVisibility(View.GONE);
            lineBetween.setVisibility(View.GONE);
        } else {
            lineBetween.setVisibility(View.VISIBLE);
            calculationBefore.setVisibility(View.VISIBLE);
        }
    }


    private void clickHis() {
        Activity activity = getActivity();
        if (activity != null) {
            ((MainActivity) activity).clickHistoryStand();
        }
    }

    private void clickAc() {
        // Saves the discarded expression unless = just recorded it, then resets to a bare cursor
        // with result "0".
        if (!isClickBang) {
            taskSaveHisAc(mValues);
        }
        isClickBang = false;
        isAns = false;
        mValues = "|";
        position = 0;
        show(true);
        showKetQua("0");

    }

    private void clickUndo() {
        // getUndo gives null when there is nothing to restore. show(false) keeps the restored
        // state from being pushed back onto the stack.
        ModelUndo modelUndo = mUndo.getUndo();
        if (modelUndo != null) {
            mValues = modelUndo.calculation();
            position = modelUndo.position();
            show(false);
            getKetQua();
        }
    }

    /**
     * Evaluates the current expression synchronously and adds it to M, stored as a plain string: M
     * 10 and "2+3" give 15. A "0" result, which also covers errors, leaves M unchanged.
     */
    private void clickMCong() {
        try {
            String ans = ketQua();
            if (!ans.equals("0")) {
                BigDecimal d = BigNumber.parseBigDecimal(ans);
                setM(UtilsNew.getStringPlain(BigNumber.add(getM(), d)));
                showNotifi();
            }
        } catch (Exception ex) {
            Utils.LOG_ERROR("Error: " + ex.getMessage());
        }
    }

    /**
     * Same as M+ but subtracts: M 10 and "2+3" give 5.
     */
    private void clickMTru() {
        try {
            String ans = ketQua();
            if (!ans.equals("0")) {
                BigDecimal d = BigNumber.parseBigDecimal(ans);
                setM(UtilsNew.getStringPlain(BigNumber.subtract(getM(), d)));
                showNotifi();
            }
        } catch (Exception ex) {
            Utils.LOG_ERROR("Error: " + ex.getMessage());
        }
    }

    private void clickMc() {
        setM("0");
        showNotifi();
    }

    /**
     * Loads M as the expression and sets the same state as after =, so the next operator continues
     * from it through '⇞'.
     */
    private void clickMr() {
        mValues = UtilsNew.getStringPlain(getM());
        position = mValues.length();
        show(true);
        showKetQua(UtilsNew.getStringPlain(getM()));
        mAns = UtilsNew.getStringPlain(getM());
        isAns = true;
        isClickBang = true;

    }

    private BigDecimal getM() {

        // A missing key falls back to "0". Any value equal to zero, such as "0.00", is returned as
        // BigDecimal.ZERO, since compareTo ignores scale.
        BigDecimal bigDec = BigNumber.getBigDec(PreferenceApp.getInstance().getString("savem", "0"), BigDecimal.ZERO);
        if(bigDec.compareTo(BigDecimal.ZERO)==0)
            return BigDecimal.ZERO;
        return bigDec;

    }

    private void setM(String s) {
        PreferenceApp.getInstance().putValue("savem", s);
    }

    private String getValuesNut(int res) {
        // The three tax keys map to fixed characters; every other key inserts its string resource
        // text.
        if (res == R.string.tax) return "\u224f";
        if (res == R.string.tax_cong) return "\u224c";
        if (res == R.string.tax_tru) return "\u224e";

        return getString(res);
    }

    /**
     * Control keys go to their handlers and return at once. Any resource not matched is inserted
     * as text through clickNut.
     */
    public void touchNut(int res) {

        if (res == R.string.del) {
            clickXoa();
            return;
        }
        if (res == R.string.ac) {
            clickAc();
            return;
        }
        if (res == R.string.bang) {
            clickBang();
            return;
        }
        if (res == R.string.ans) {
            clickAns();
            return;
        }
        if (res == R.string.mc_stard) {
            clickMc();
            return;
        }
        if (res == R.string.mr_stard) {
            clickMr();
            return;
        }
        if (res == R.string.m_cong_stard) {
            clickMCong();
            return;
        }
        if (res == R.string.m_tru_stard) {
            clickMTru();
            return;
        }

        if (res == R.string.his_stard) {
            clickHis();
            return;
        }
        if (res == R.string.left) {
            clickLeft();
            return;
        }
        if (res == R.string.right) {
            clickRight();
            return;
        }
        if (res == R.string.undo) {
            clickUndo();
            return;
        }
        if (res == R.string.paste) {
            clickPaste();
            return;
        }
        if (res == R.string.tax) {
            clickTax();
            return;
        }
        if (res == R.string.tax_cong) {
            clickTaxCong();
            return;
        }
        if (res == R.string.tax_tru) {
            clickTaxTru();
            return;
        }
        clickNut(getValuesNut(res));
    }


    private void clickTax() {
        // parentView comes from the base fragment. Both tax-add dialogs below are shown under the
        // same tag.
        DialogTax dialog = new DialogTax(parentView);

        dialog.show(getChildFragmentManager(), "DialogTAX");
    }

    private void clickTaxCong() {
        DialogTaxAdd dialog = DialogTaxAdd.newInstance(0);
        dialog.show(getChildFragmentManager(), "DialogTAXCong");
    }

    private void clickTaxTru() {
        DialogTaxAdd dialog = DialogTaxAdd.newInstance(1);
        dialog.show(getChildFragmentManager(), "DialogTAXCong");
    }

    private void clickLeft() {
        // Right after =, the first press only leaves answer mode, and the marker comes back at
        // position. Otherwise the cursor moves left and wraps from 0 to the end. mValues.length
        // includes the marker, and updateContro then clamps it: "12|" at 0 goes to 3, then to 2
        // after the strip.
        MainApplication.getInstance().touchNut();
        showKetQua("");
        if (isClickBang) {
            isClickBang = false;
            isAns = false;

        } else {
            if (position > 0) {
                position--;
            } else {
                position = mValues.length();
            }
        }
        show(false);
        getKetQua();
    }


    /**
     * Moves right while position < length - 1, which is the last gap because the length counts the
     * marker, and wraps to 0 at the end: "12|" at 2 wraps to 0.
     */
    private void clickRight() {
        MainApplication.getInstance().touchNut();
        showKetQua("");
        if (isClickBang) {
            isClickBang = false;
            isAns = false;
        } else {
            if (position < mValues.length() - 1) {
                position++;
            } else {
                position = 0;
            }
        }
        show(false);
        getKetQua();
    }

    private void clickPaste() {
        try {
            // The clipboard text is normalised by UtilsCalc.fixResult and inserted as one key. Any
            // exception along the way only shows the toast.
            CharSequence charSequence = Utils2.getClipboard(getActivity()).toString();
            String str = UtilsCalc.fixResult(charSequence.toString());
            clickNut(str);
        }catch (Exception ex){
            showToast("Clipboard is not number");
        }
    }

    /**
     * Callbacks handed to the worker paths: show2 display, result formatting, and live evaluation.
     */
    abstract static class RunnableWithString {
        protected abstract void run(String s);
    }

    abstract static class RunnableWithFormatResult {

        protected abstract void run(String string);
    }

    abstract static class RunnableWithGetResult {

        protected abstract void run(String result);
    }

    /**
     * Formats with the same 16-char rule as the result text, then opens a copy dialog with the
     * reduced value from calcResult. Failures are only logged.
     */
    private void showDialogDetail(String str) {
        Activity activity = getActivity();
        if (activity != null) {
            if (str.length() > 16) {
                str = Utils.myFormat(str);
            } else {
                str = Utils.myFomatNoneDigit(str);
            }
            try {
                showDialogCopy(UtilsCalc.calcResult(str, 0).getValueReduce());
            } catch (Exception ex) {
                Utils.LOG_ERROR("Error show detail " + ex.getMessage());
            }

        }
    }
}
