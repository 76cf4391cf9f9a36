/*
 * Shows one result in decimal, expression, mixed and degree-minute-second form, and lets the user
 * pick decimal or expression as the default output. onCreate builds the layout, then init hides
 * each row whose value is empty and draws the expression and mixed values through DrawKetQua.
 * initRadioBt then checks the box that matches the stored DEFAULT_OUTPUT preference. Tapping a
 * checkbox or its row saves the choice, asks the Fraction to show its result again and closes the
 * dialog; any other click just closes it.
 */
package com.calnera.calcpro.my_view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.calnera.calcpro.R;
import com.calnera.calcpro.UtilsNew;
import com.calnera.calcpro.grapfic.DrawKetQua;
import com.calnera.calcpro.grapfic.MyMathResult;
import com.calnera.calcpro.preferen.PreferenApp;
import com.calnera.calcpro.view.Fraction;
import com.calnera.calcpro.view.MyText;
import com.calnera.calcpro.view.MyTextResult;

public class DialogSelectResult extends Dialog implements View.OnClickListener {
    private final Fraction mFrac;
    private CheckBox rdExpression, rdDecimal;
    private final String vldms;
    private final String vlMixed;
    private final String vlExpression;
    private final String vlDecimal;
    /**
     * Only stores the values; nothing is drawn until onCreate runs when the dialog is shown.
     */
    public DialogSelectResult(Activity activity, Fraction mFrac,
                              String vlDecimal, String vlExpression, String vlMixed, String vldms){
        super(activity);
        this.mFrac = mFrac;
        this.vlDecimal = vlDecimal;
        this.vlExpression = vlExpression;
        this.vlMixed = vlMixed;
        this.vldms = vldms;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws when the
        // content is already set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_dialog_result);
        init();
        initRadioBt();
    }

    private void init() {
        findViewById(R.id.dialog_rs_close).setOnClickListener(this);

        LinearLayout lyDecimal = findViewById(R.id.ly_select_decimal);
        lyDecimal.setOnClickListener(this);

        LinearLayout lyExpress = findViewById(R.id.ly_select_expression);
        lyExpress.setOnClickListener(this);

        LinearLayout lyMixed = findViewById(R.id.ly_select_mixed);
        LinearLayout lyDMS = findViewById(R.id.ly_select_dms);

        // An empty expression or mixed value hides its whole row, otherwise the value is drawn;
        // the decimal row has no such check and is always shown.
        if (UtilsNew.isEmpty(vlExpression)) lyExpress.setVisibility(View.GONE);
        else initExpression(vlExpression);

        if (UtilsNew.isEmpty(vlMixed)) lyMixed.setVisibility(View.GONE);
        else initMix(vlMixed);

        // The DMS text is still assigned below even when the row is hidden, so an empty value
        // leaves a hidden, blank row.
        if (UtilsNew.isEmpty(vldms)) lyDMS.setVisibility(View.GONE);


        findViewById(R.id.dialog_rs_close).setOnClickListener(this);
        MyTextResult mTvDecimal = findViewById(R.id.vl_decimal);
        MyText tv_dms = findViewById(R.id.vl_dms);
        tv_dms.setText(vldms);
        mTvDecimal.setText(vlDecimal);
    }

    private void initRadioBt(){
        rdDecimal = findViewById(R.id.rd_decimal);
        rdExpression = findViewById(R.id.rd_expression);
        rdDecimal.setOnClickListener(this);
        rdExpression.setOnClickListener(this);

        // 0, which is also the default when the key is absent, selects decimal; any other stored
        // value selects expression.
        int default_output = PreferenApp.getInstance().getInteger(PreferenApp.preferenKey.DEFAULT_OUTPUT, 0);
        if (default_output == 0){
            rdDecimal.setChecked(true);
            rdExpression.setChecked(false);
        }else {
            rdExpression.setChecked(true);
            rdDecimal.setChecked(false);
        }
    }

    /**
     * Gives the expression view its own DrawKetQua and configures it fully before resetDraw and
     * invalidate, so the first redraw uses the new text, colour and size; initMix does the same
     * for the mixed view.
     */
    private void initExpression(String kq){
        MyMathResult mMath = findViewById(R.id.vl_expression);
        DrawKetQua drawKetQuaN = new DrawKetQua();
        mMath.setDrawKetQua(drawKetQuaN);
        drawKetQuaN.setText(kq);
        drawKetQuaN.setType(1);
        drawKetQuaN.setGravity(DrawKetQua.GRAVITY.CENTER);
        drawKetQuaN.setColorText(getContext().getResources().getColor(R.color.text_color));
        drawKetQuaN.setTextSize(getContext().getResources().getDimensionPixelSize(R.dimen.ts_lager));
        mMath.resetDraw();
        mMath.invalidate();
    }

    private void initMix(String kq){
        MyMathResult mMath = findViewById(R.id.vl_mixed);
        DrawKetQua drawKetQua = new DrawKetQua();
        mMath.setDrawKetQua(drawKetQua);
        drawKetQua.setText(kq);
        drawKetQua.setType(1);
        drawKetQua.setGravity(DrawKetQua.GRAVITY.CENTER);
        drawKetQua.setColorText(getContext().getResources().getColor(R.color.text_color));
        drawKetQua.setTextSize(getContext().getResources().getDimensionPixelSize(R.dimen.ts_lager));
        mMath.resetDraw();
        mMath.invalidate();
    }

    @Override
    public void onClick(View view) {
        // Each checkbox and its surrounding row lead to the same action, so tapping either the box
        // or the row label works.
        switch (view.getId()){
            case R.id.rd_decimal:
            case R.id.ly_select_decimal:
                selectDecimal();
                break;
            case R.id.rd_expression:
            case R.id.ly_select_expression:
                selectExpression();
                break;
        }
        // Runs for every click, so picking an output and the close button both end the dialog.
        dismiss();
    }

    /**
     * Both boxes are set explicitly because they are plain CheckBoxes, not a RadioGroup, so
     * nothing else keeps them mutually exclusive.
     */
    private void selectDecimal() {
        rdDecimal.setChecked(true);
        rdExpression.setChecked(false);
        setDefaulOutput();
    }
    private void selectExpression() {
        rdExpression.setChecked(true);
        rdDecimal.setChecked(false);
        setDefaulOutput();
    }

    /**
     * Reads the choice back from rdDecimal rather than taking a parameter, so it must run after
     * the setChecked calls. It stores 0 for decimal and 1 for expression, and commit finishes
     * before mFrac.reShowKetQua runs, so the redisplay sees the new value.
     */
    private void setDefaulOutput(){
        if (rdDecimal.isChecked()){
            PreferenApp.getInstance().putValue(PreferenApp.preferenKey.DEFAULT_OUTPUT, 0);
        }else {
            PreferenApp.getInstance().putValue(PreferenApp.preferenKey.DEFAULT_OUTPUT, 1);
        }
        mFrac.reShowKetQua();
    }

}
