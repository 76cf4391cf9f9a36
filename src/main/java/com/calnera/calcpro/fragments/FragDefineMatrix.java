/*
 * Edits one of four stored matrices, MatA to MatD, one cell at a time. Each matrix is kept in app
 * preferences as a colon-separated string and loaded into a Matrix model. The upper view draws
 * that model through a DrawMatrix, and the selected cell's value is edited as an expression in a
 * second math view driven by PaserValues. Keyboard callbacks send key presses to that parser; next
 * and previous evaluate the typed expression, store the rounded result in the cell, move the
 * selection and load the new cell into the editor. Switching matrix, resizing and pausing write
 * the matrix back to preferences.
 */
package com.calnera.calcpro.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.calnera.calcpro.MainApplication;
import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.UtilsCalc;
import com.calnera.calcpro.UtilsNew;
import com.calnera.calcpro.ban_phim.KeyBoardManager;
import com.calnera.calcpro.ban_phim.KeyboardBase;
import com.calnera.calcpro.ban_phim.KeyboardFull;
import com.calnera.calcpro.ban_phim.KeyboardSmallDevice;
import com.calnera.calcpro.dapter.AdapterSimple;
import com.calnera.calcpro.enum_app.CONST;
import com.calnera.calcpro.enum_app.TYPE_PHUONG_TRINH;
import com.calnera.calcpro.grapfic.DrawMath;
import com.calnera.calcpro.grapfic.DrawMatrix;
import com.calnera.calcpro.grapfic.MyMath;
import com.calnera.calcpro.grapfic.MyMatrix;
import com.calnera.calcpro.grapfic.Perspective2;
import com.calnera.calcpro.grapfic.TouchListenerDrawMath;
import com.calnera.calcpro.model.Matrix;
import com.calnera.calcpro.my_view.PopupHelper;
import com.calnera.calcpro.preferen.PreferenceApp;
import com.calnera.calcpro.theme.ResourceBase;
import com.calnera.calcpro.theme.ThemeControl;
import com.calnera.calcpro.ui.MainActivity;
import com.calnera.calcpro.view.MyText;
import com.calnera.calcpro.view.PaserValues;

import java.util.ArrayList;
import java.util.List;

public class FragDefineMatrix extends AdsBaseFragment 
        implements KeyBoardManager, View.OnClickListener {

    /**
     * Theme resources are fetched once when the fragment is constructed and are used for every
     * text color and background below.
     */
    private final ResourceBase resourceBase = ThemeControl.getBaseTheme();
    private KeyboardBase keyboard;

    private MyText tvColum, tvNameMatrix, tvRows;
    /**
     * myMatrix draws the whole matrix, while myMath shows only the expression for the selected
     * cell.
     */
    private MyMatrix myMatrix;
    private MyMath myMath;
    private Matrix mCurrentMatrix;
    /**
     * Pan and zoom state of the cell editor; the tap handler resets its horizontal offset.
     */
    private Perspective2 mPerspective;
    private PaserValues mPaserVl;
    private int minYDown;

    /**
     * Offers the four matrix names in a dropdown one third of the screen wide. Choosing a
     * different name saves the current matrix, loads the chosen one from preferences, redraws it,
     * refreshes the labels and puts the selected cell's value into the editor.
     */
    private void clickName(View view) {
        if (view == null) return;
        FragmentActivity activity = getActivity();
        if (activity == null) return;

        AdapterSimple adapter = new AdapterSimple(getListName());
        PopupHelper.showDropDownAutoFit(activity,

                view, parentView,
                adapter, (int) (Utils.width() * 0.33),

                item -> {
                    // The chosen label is carried in the item's tag; a null tag means there is
                    // nothing to act on.
                    String rows = (String) item.getTag(R.id.id_send_object);
                    if (rows != null) {
                        // Names are compared ignoring case, so choosing the matrix already shown
                        // returns early without saving or reloading.
                        if (rows.equalsIgnoreCase(mCurrentMatrix.getName())) {
                            return;
                        }
                        // luu lai
                        putMatrix(mCurrentMatrix);
                        mCurrentMatrix = new Matrix(getDataMat(rows));
                        resetDrawMatrix();
                        resetNameRow();
                        String current = mCurrentMatrix.getCurrent();
                        // A zero cell is shown as the bare cursor "|" (length 1), so the editor
                        // starts empty rather than showing 0.
                        if(current.equals("0")) {
                            mPaserVl.setText("|", 1);
                        } else {
                            mPaserVl.setText(current, current.length());
                        }
                    }
                }
        );
    }

    /**
     * Offers row counts 1 to 4; parseInt cannot fail here because the list holds only digit
     * strings.
     */
    private void clickRow(View view) {
        if (view == null) return;
        FragmentActivity activity = getActivity();
        if (activity == null) return;

        AdapterSimple adapter = new AdapterSimple(getListRows());
        PopupHelper.showDropDownAutoFit(activity,

                view, parentView,
                adapter, (int) (Utils.width() * 0.33),

                item -> {
                    String rows = (String) item.getTag(R.id.id_send_object);
                    if (rows != null) {
                        int valueRows = Integer.parseInt(rows);
                        // Only a real change is applied. The new size is saved at once, and
                        // resetDrawMatrix also requests a layout because the drawn size changes.
                        if (valueRows != mCurrentMatrix.getRows()) {
                            mCurrentMatrix.setRows(valueRows);
                            putMatrix(mCurrentMatrix);
                            resetDrawMatrix();
                            tvRows.setText(rows);
                        }
                    }
                }
        );
    }

    /**
     * Uses the same 1 to 4 list as the rows, so columns are also limited to 1 to 4.
     */
    private void clickColum(View view) {
        if (view == null) return;
        FragmentActivity activity = getActivity();
        if (activity == null) return;

        AdapterSimple adapter = new AdapterSimple(getListRows());
        PopupHelper.showDropDownAutoFit(activity,

                view, parentView,
                adapter, (int) (Utils.width() * 0.33),

                item -> {
                    String colum = (String) item.getTag(R.id.id_send_object);
                    if (colum != null) {
                        int valueColum = Integer.parseInt(colum);
                        if (valueColum != mCurrentMatrix.getColum()) {
                            mCurrentMatrix.setColum(valueColum);
                            putMatrix(mCurrentMatrix);
                            resetDrawMatrix();
                            tvColum.setText(colum);
                        }
                    }
                }
        );
    }

    /**
     * Maps a name to its preference key ignoring case; any unrecognised name falls back to the
     * MatA key. Each default string starts with its own name, so a matrix that was never saved
     * still reports the right name.
     */
    private String getDataMat(String name) {
        if(name.equalsIgnoreCase("MatA")) {
            return PreferenceApp.getInstance()
                    .getString("save_matrix_a", "MatA:3:3:0:0,0,0,0,0,0,0,0,0");
        } else if(name.equalsIgnoreCase("MatB")) {
            return PreferenceApp.getInstance()
                    .getString("save_matrix_b", "MatB:3:3:0:0,0,0,0,0,0,0,0,0");
        } else if(name.equalsIgnoreCase("MatC")) {
            return PreferenceApp.getInstance()
                    .getString("save_matrix_c", "MatC:3:3:0:0,0,0,0,0,0,0,0,0");
        } else if(name.equalsIgnoreCase("MatD")) {
            return PreferenceApp.getInstance()
                    .getString("save_matrix_d", "MatD:3:3:0:0,0,0,0,0,0,0,0,0");
        } else {
            return PreferenceApp.getInstance()
                    .getString("save_matrix_a", "MatA:3:3:0:0,0,0,0,0,0,0,0,0");
        }
    }

    /**
     * Clears a pending selection first, then resets the editor to the cursor alone.
     */
    @Override
    public void clickAc() {
        setUpBefore();
        mPaserVl.setText("|", 1);
    }

    @Override
    public void clickBack() {
        // The host is cast to MainActivity, so this fragment must be shown inside that activity.
        FragmentActivity activity = getActivity();
        if (activity != null)
            ((MainActivity) activity).onBackPress();
    }

    @Override
    public void clickConst(CONST con) {
        setUpBefore();
        mPaserVl.clickConstan(con);
    }

    @Override
    public void clickDelete() {
        // While the loaded value is selected, one delete clears it all; otherwise the parser
        // deletes a single step.
        if(myMath.getIsSelection()) {
            myMath.setIsSelection(false);
            mPaserVl.setText("|", 1);
        } else {
            mPaserVl.clickDelete();
        }
    }

    @Override
    public void clickLeft() {
        // The first arrow press while the value is selected only drops the selection and redraws;
        // only later presses move the cursor.
        if(myMath.getIsSelection()) {
            setSelection(false);
            mPaserVl.update(true);
        } else {
            mPaserVl.moveLeft2();
        }
    }

    @Override
    public void clickNext() {
        nextHeso();
    }

    @Override
    public void clickPrevious() {
        previousHeso();
    }

    @Override
    public void clickRight() {
        if(myMath.getIsSelection()) {
            setSelection(false);
            mPaserVl.update(true);
        } else {
            mPaserVl.moveRight2();
        }
    }

    @Override
    public void clickToNut(int keys) {
        // setUpBefore throws away a selected value, so typing over a freshly loaded cell replaces
        // it instead of inserting into it.
        setUpBefore();
        mPaserVl.clickNut(keys);
    }

    @Override
    public void listenerKeyboard(boolean key) {

    }

    private List<String> getListName() {
        List<String> list = new ArrayList<>();
        list.add("MatA");
        list.add("MatB");
        list.add("MatC");
        list.add("MatD");
        return list;
    }

    private List<String> getListRows() {
        List<String> list = new ArrayList<>();
        list.add("1");
        list.add("2");
        list.add("3");
        list.add("4");
        return list;
    }

    /**
     * Always starts on the MatA entry from preferences, whichever matrix was shown last. The dummy
     * view's tag carries the matrix string into the DrawMatrix constructor. Touches on the matrix
     * view pan or zoom its own Perspective2 and repaint it.
     */
    private void init(View parentView) {
        Context context = MainApplication.getInstance().getContext();
        String sourse = PreferenceApp.getInstance()
                .getString("save_matrix_a", "MatA:3:3:0:0,0,0,0,0,0,0,0,0");
        mCurrentMatrix = new Matrix(sourse);
        // name, rows, column
        parentView.findViewById(R.id.name_matrix).setOnClickListener(this);
        parentView.findViewById(R.id.rows_matrix).setOnClickListener(this);
        parentView.findViewById(R.id.colum_matrix).setOnClickListener(this);

        tvNameMatrix = parentView.findViewById(R.id.tv_name_matrix);
        tvRows = parentView.findViewById(R.id.tv_rows_matrix);
        tvColum = parentView.findViewById(R.id.tv_colum_matrix);

        tvNameMatrix.setText(mCurrentMatrix.getName());
        tvRows.setText(String.valueOf(mCurrentMatrix.getRows()));
        tvColum.setText(String.valueOf(mCurrentMatrix.getColum()));

        // The matrix text is handed over through a throwaway view's tag instead of a layout view.
        View dummy = new View(getActivity());
        dummy.setTag(mCurrentMatrix.toString());
        DrawMatrix drawMatrix = new DrawMatrix(dummy);
        drawMatrix.setHaveHighlight(true);
        drawMatrix.setTextSize(Utils4.getTextSizeMain());
        drawMatrix.setColorOfText(resourceBase.getColor5(context));

        myMatrix = parentView.findViewById(R.id.draw_matrix);
        myMatrix.setDrawMatrix(drawMatrix);
                                        // perspective
        Perspective2 perspective2 = new Perspective2(myMatrix.getHolder());
        drawMatrix.setPerspective(perspective2);
        TouchListenerDrawMath touchListener = new TouchListenerDrawMath(perspective2);
        touchListener.setTouchViewListener(() -> myMatrix.invalidate());
        myMatrix.setOnTouchListener(touchListener);

        TextView tvName = parentView.findViewById(R.id.title_name_matrix);
        TextView tvCol = parentView.findViewById(R.id.title_colum_matrix);
        TextView tvRo = parentView.findViewById(R.id.title_row_matrix);

        int textColor = resourceBase.ofText(context);

        tvNameMatrix.setTextColor(textColor);
        tvRows.setTextColor(textColor);
        tvColum.setTextColor(textColor);
        tvName.setTextColor(textColor);
        tvCol.setTextColor(textColor);
        tvRo.setTextColor(textColor);
    }

    /**
     * Must run after init, because it reads mCurrentMatrix. The cell editor is created from a
     * cursor-only tag, then filled with the selected cell's value, which is marked selected so the
     * first key press replaces it.
     */
    private void initDrawMath(View rootView) {
        FragmentActivity activity = getActivity();
        View dummy = new View(activity);
        String current = mCurrentMatrix.getCurrent();
        // A zero cell turns into the bare cursor, so setText below receives "|" with length 1.
        if(current.equals("0"))current = "|";
        dummy.setTag("|");

        LinearLayout layout = rootView.findViewById(R.id.face_1);
        int bg = resourceBase.bgFac1Define();
        layout.setBackgroundResource(bg);

        LinearLayout lyOnScreen = rootView.findViewById(R.id.ly_manhinh);
        bg = resourceBase.bgManHinh();
        lyOnScreen.setBackgroundResource(bg);

        DrawMath drawMath = new DrawMath(dummy);
        int color = resourceBase.ofTextCalculation(activity);
        drawMath.setColorOfText(color);

        myMath = rootView.findViewById(R.id.draw_define_vector);
        myMath.setDrawMath(drawMath);

        mPaserVl = new PaserValues(activity, dummy, myMath);
        myMath.setIsSelection(true);
        mPaserVl.setText(current, current.length(), true);

        drawMath.setPerspective(mPerspective = new Perspective2(myMath.getHolder()));

        TouchListenerDrawMath touchListener = new TouchListenerDrawMath(mPerspective);
        touchListener.setTouchViewListener(() -> myMath.invalidate());
        // Tapping the editor cancels the selection, moves the cursor to the tapped point and
        // resets the horizontal pan.
        touchListener.setTickListener(point -> {
            myMath.setIsSelection(false);
            mPaserVl.tickToPoint(point);
            mPerspective.resetTransactionX();
        });
        myMath.setOnTouchListener(touchListener);
    }

    /**
     * Stores the keyboard type id under "key_type" in the arguments bundle.
     */
    public static FragDefineMatrix newInstance() {
        FragDefineMatrix fragment = new FragDefineMatrix();
        Bundle args = new Bundle();
        args.putInt("key_type", TYPE_PHUONG_TRINH.KEYBOARD.get_id());
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Commits the editor into the selected cell, then moves forward. For example, "2+3" is
     * evaluated to 5, rounded by Utils.roundNum and stored. An empty editor stores "0", and any
     * exception during evaluation stores "0" and is logged, so a bad expression never blocks
     * moving on.
     */
    private void nextHeso() {
        String expres = mPaserVl.fixWhenClickBang(false);
        String val;
        try {
            if (UtilsNew.isEmpty(expres)) {
                mCurrentMatrix.replaceSelection("0");
            } else {
                val = Utils.roundNum(UtilsCalc.calcResult(expres, 0).calculate());
                mCurrentMatrix.replaceSelection(val);
            }
        } catch (Exception e) {
            mCurrentMatrix.replaceSelection("0");
            Utils.LOG_ERROR(e.getMessage());
        }
        // Selection moves only after the value is stored, so the edit lands in the cell that was
        // being edited.
        mCurrentMatrix.nextSelection();

        // Only a value and the highlight change here, so a repaint without a new layout is enough.
        resetDrawMatrix2();
        String current = mCurrentMatrix.getCurrent();
        if(current.equals("0")) {
            mPaserVl.setText("|", 1);
        } else {
            // A non-zero value is selected so typing replaces it; a zero cell opens with an empty
            // editor instead.
            setSelection(true);
            mPaserVl.setText(current, current.length());
        }

    }

    /**
     * Mirrors nextHeso: the same evaluation, with "0" stored on empty or failing input, but the
     * selection moves backward.
     */
    private void previousHeso() {
        String expres = mPaserVl.fixWhenClickBang(false);
        String val;
        try {
            if (UtilsNew.isEmpty(expres)) {
                mCurrentMatrix.replaceSelection("0");
            } else {
                val = Utils.roundNum(UtilsCalc.calcResult(expres, 0).calculate());
                mCurrentMatrix.replaceSelection(val);
            }
        } catch (Exception e) {
            mCurrentMatrix.replaceSelection("0");
            Utils.LOG_ERROR(e.getMessage());
        }
        mCurrentMatrix.previousSelection();
        resetDrawMatrix2();

        String current = mCurrentMatrix.getCurrent();
        if(current.equals("0")) {
            mPaserVl.setText("|", 1);
        } else {
            setSelection(true);
            mPaserVl.setText(current, current.length());
        }
    }

    private void setSelection(boolean key) {
        myMath.setIsSelection(key);
    }

    /**
     * Picks the preference key from the matrix name ignoring case; a name outside MatA to MatD is
     * not saved at all.
     */
    private void putMatrix(Matrix matrix) {
        String name = matrix.getName();
        if(name.equalsIgnoreCase("MatA")) {
            PreferenceApp.getInstance().putValue("save_matrix_a", matrix.toString());
        } else if(name.equalsIgnoreCase("MatB")) {
            PreferenceApp.getInstance().putValue("save_matrix_b", matrix.toString());
        } else if(name.equalsIgnoreCase("MatC")) {
            PreferenceApp.getInstance().putValue("save_matrix_c", matrix.toString());
        } else if(name.equalsIgnoreCase("MatD")) {
            PreferenceApp.getInstance().putValue("save_matrix_d", matrix.toString());
        }
    }

    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.define_matrix, container, false);
    }

    @Override
    public void onClick(View v) {
        // Dispatches the three header rows set up in init to their dropdowns.
        int id = v.getId();
        if (id == R.id.name_matrix) {
            clickName(v);
        } else if (id == R.id.rows_matrix) {
            clickRow(v);
        } else if (id == R.id.colum_matrix) {
            clickColum(v);
        }
    }

    @Override
    public void onPause() {
        // Saves the current matrix whenever the fragment pauses while attached, so edits made
        // since the last next or previous are kept.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ((MainActivity) activity).setBackPree(false);
            putMatrix(mCurrentMatrix);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Registers this fragment as the activity's current one and sets the back flag that
            // onPause clears.
            MainActivity main = (MainActivity) activity;
            main.setmFragBase(this);
            main.setBackPree(true);
        }
    }

    @Override
    protected void processCreateView(View rootView) {
        // The order matters: init creates mCurrentMatrix, which initDrawMath reads. The keyboard
        // layout is chosen by device size and gets this fragment as its KeyBoardManager, so key
        // presses come back to the click methods above.
        init(rootView);
        initDrawMath(rootView);
        if (UtilsNew.isSmallDevice()) {
            keyboard = KeyboardSmallDevice.keyboardMatrix(
                    getActivity(), this, parentView);
        } else {
            keyboard = KeyboardFull.keyboardMatrix(getActivity(), this, parentView);
        }
        setUpForSwipe();
    }

    /**
     * Only acts when the editor holds a selected value: it clears the parser's values and drops
     * the selection.
     */
    private void setUpBefore() {
        if(myMath.getIsSelection()) {
            mPaserVl.resetValues();
            setSelection(false);
        }
    }

    private void setUpForSwipe() {
        // The threshold sits 6.7 keyboard rows above the screen bottom; for example, rows of 100
        // px on a 2000 px screen give 2000 - 670 = 1330.
        int kc = (int) (Utils.heightRowDown() * 6.7);
        minYDown = Utils.height() - kc;
    }

    /**
     * Used when the matrix or its size changes: it reloads the text, requests a new layout and
     * repaints.
     */
    private void resetDrawMatrix() {
        myMatrix.getDrawMatrix().setText(mCurrentMatrix.toString());
        myMatrix.requestLayout();
        myMatrix.invalidate();
    }

    /**
     * Reloads the text and repaints without a new layout, for changes that keep the size.
     */
    private void resetDrawMatrix2() {
        myMatrix.getDrawMatrix().setText(mCurrentMatrix.toString());
        myMatrix.invalidate();
    }

    private void resetNameRow() {
        // Refreshes the name, column and row labels from the matrix after switching matrices.
        tvNameMatrix.setText(mCurrentMatrix.getName());
        tvColum.setText(String.valueOf(mCurrentMatrix.getColum()));
        tvRows.setText(String.valueOf(mCurrentMatrix.getRows()));
    }

    @Override
    public void reDrawMath() {

    }
}
