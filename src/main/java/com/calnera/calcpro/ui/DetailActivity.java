/*
 * Shows the step-by-step detail of one calculation. afterOnCreate splits the DATA extra into the
 * calculation and its decimal, expression, mixed and DMS forms and reads MODE, then init builds
 * the views. For any mode other than -1, init starts a two-stage chain on ChildExecutor:
 * UtilsDetail.parserDetail runs first, then the detail models are computed, cleaned by fixRs and
 * posted to the list with the calculation itself inserted as row 0. Tapping a row of type 33000
 * runs TestDaoHam on a value taken from its result and shows the returned strings in an overlay
 * behind a waiting spinner; other rows open a solution screen. Back closes open overlays before
 * leaving.
 */
package com.calnera.calcpro.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnera.calcpro.LocaleManager;
import com.calnera.calcpro.MainApplication;
import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.UtilsDifferent;
import com.calnera.calcpro.UtilsNew;
import com.calnera.calcpro.calc.TestDaoHam;
import com.calnera.calcpro.dapter.AdapterDetail;
import com.calnera.calcpro.dapter.AdapterDetailDH;
import com.calnera.calcpro.dattinh.DatTinhActivity;
import com.calnera.calcpro.detail.DrawDetailText;
import com.calnera.calcpro.detail.DrawingDetail;
import com.calnera.calcpro.detail.UtilsCalcDetailTest;
import com.calnera.calcpro.detail.UtilsDetail;
import com.calnera.calcpro.grapfic.DrawKetQua;
import com.calnera.calcpro.grapfic.MyMathResult;
import com.calnera.calcpro.grapfic.Perspective2;
import com.calnera.calcpro.grapfic.TouchListenerDrawMath;
import com.calnera.calcpro.model.DetailModel;
import com.calnera.calcpro.model.Result;
import com.calnera.calcpro.preferen.PreferenceApp;
import com.calnera.calcpro.task.ChildExecutor;
import com.calnera.calcpro.theme.ResourceBase;
import com.calnera.calcpro.theme.THEME;
import com.calnera.calcpro.theme.ThemeControl;
import com.calnera.calcpro.view.MyTextResult;

import java.util.ArrayList;
import java.util.List;

public class DetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Calculation text from the first DATA field; it stays empty when the extra has fewer than
     * five fields, and both background stages and the error drawing receive it.
     */
    String data = "";
    private RelativeLayout mLayoutWaiting;
    private final ResourceBase resourceBase = ThemeControl.getBaseTheme();
    private RelativeLayout layoutDrawDetail;
    private ListView lvDetail;
    private AdapterDetail adapterDetail;
    private AdapterDetailDH adapterDetailDH;
    private Perspective2 perspective;
    /**
     * From the MODE extra, which reads as 0 when absent; -1 switches init to the error panel, and
     * the value is passed to the detail calculator and forwarded to the solution screen.
     */
    private int mode = 0;
    private CheckBox rdDecimal, rdExpression;
    private LinearLayout layoutSelection, layoutDetailDh, layoutDetailError;
    /**
     * DATA fields 1 to 4; all stay null when parsing did not run, and initSelection hides the
     * expression, mixed and DMS rows whose value is empty.
     */
    private String vlDecimal, vlExpression, vlMixed, vldms;
    /**
     * These flags track which overlay is showing so onBackPressed can close it before leaving the
     * screen.
     */
    private boolean isShowDetailDh = false;
    private boolean isShowDrawDetail = false;

    /**
     * Reads the global Utils.getMode(), not the mode field, which the local shadows; modes 4, 11,
     * 6 and 7 have their own drawable and every other value falls back to bg_detail_1.
     */
    private int bgDetail () {
        int mode = Utils.getMode();
        return switch (mode) {
            case 4 -> R.drawable.bg_detail_5;
            case 11 -> R.drawable.bg_detail_12;
            case 6 -> R.drawable.bg_detail_7;
            case 7 -> R.drawable.bg_detail_8;
            default -> R.drawable.bg_detail_1;
        };
    }

    private void init () {
        mLayoutWaiting = findViewById(R.id.progress_load_data);
        ImageView btnBack = findViewById(R.id.ac_back);
        btnBack.setImageResource(resourceBase.backHis());
        // Calls super.onBackPressed directly, so this arrow leaves even while an overlay is open,
        // unlike the Back key handled in onBackPressed.
        btnBack.setOnClickListener(view -> super.onBackPressed());

        Context context = MainApplication.getInstance().getContext();
        RelativeLayout layoutDetail = findViewById(R.id.layout_detail);
        layoutDetail.setBackgroundColor(resourceBase.bgHistory(context));

        lvDetail = findViewById(R.id.lv_detail);
        ColorDrawable divider1 = new ColorDrawable(resourceBase.divederHis(context));
        lvDetail.setDivider(divider1);
        // Half the screen density, truncated, with a floor of 1: density 3.0 gives 1, and density
        // 0.75 gives 0, which is raised to 1.
        int px1 = (int)(Utils4.getDensity()/2);
        if (px1 < 1) px1 = 1;
        lvDetail.setDividerHeight(px1);
        adapterDetail = new AdapterDetail(new ArrayList<>());
        // Row taps reach the showDetail(DetailModel) overload.
        adapterDetail.setClickDetailListener(this::showDetail);
        lvDetail.setAdapter(adapterDetail);
        // initDrawDetail must come before initDetailError, because the error drawing uses the
        // Perspective2 it creates.
        initDrawDetail();
        initSelection();
        initRadioBt();
        initDetailDh();
        initDetailError();

        // A mode of -1 marks an input that could not be calculated
        if (mode == -1) {
            layoutDetailError.setVisibility(View.VISIBLE);
            layoutSelection.setVisibility(View.GONE);
        } else {
            layoutDetailError.setVisibility(View.GONE);
            layoutSelection.setVisibility(View.VISIBLE);

            // The detail list is filled only on this branch; on the error branch no background
            // work starts.
            showDetail(data);
        }
    }

    private void initDrawDetail () {
        layoutDrawDetail = findViewById(R.id.layout_draw_detail);
        layoutDrawDetail.setBackgroundResource(bgDetail());
        // Clears isShowDrawDetail as well as hiding the panel, so it needs layoutDrawDetail
        // assigned just above.
        hideDrawDetail();
        DrawingDetail drawingDetail = findViewById(R.id.drawing_detail);
        // Created once and bound to the DrawingDetail surface holder; the error drawing and its
        // touch listener share it later.
        if (perspective == null) {
            perspective = new Perspective2(drawingDetail.getHolder());
        }

        ImageView containerClose = findViewById(R.id.btn_close);
        containerClose.setImageResource(resourceBase.close());
        containerClose.setOnClickListener(this);
    }

    private void initDetailDh () {
        Context context = MainApplication.getInstance().getContext();
        layoutDetailDh = findViewById(R.id.layout_detail_daoham);
        layoutDetailDh.setBackgroundResource(resourceBase.bgItemHis());
        ListView lvError = findViewById(R.id.lv_detail_dh);
        lvError.setDivider(new ColorDrawable(resourceBase.divederHis(context)));
        // Same divider rule as the main list: half the density, at least 1 px.
        int px = (int)(Utils4.getDensity()/2);
        if (px < 1) px = 1;
        lvError.setDividerHeight(px);
        adapterDetailDH = new AdapterDetailDH(new ArrayList<>());
        lvError.setAdapter(adapterDetailDH);
        // Starts hidden; showDetailDaoHam reveals it once the strings arrive.
        layoutDetailDh.setVisibility(View.GONE);
        ImageView close = findViewById(R.id.btn_close_detail_dh);
        close.setOnClickListener(this);
    }

    private void initDetailError () {
        layoutDetailError = findViewById(R.id.layout_detail_error);
        // Only mode -1 builds the error drawing; any other mode just hides the panel.
        if (mode != -1) {
            layoutDetailError.setVisibility(View.GONE);
            return;
        }

        DrawingDetail reasonError = findViewById(R.id.reason_error);
        // Both strings go through UtilsDifferent.reapleaseVietTat2 before drawing; vlDecimal holds
        // whatever parserDataInput stored.
        DrawDetailText command = new DrawDetailText(
                perspective, UtilsDifferent.reapleaseVietTat2(data), UtilsDifferent.reapleaseVietTat2(vlDecimal));

        reasonError.setCommand(command);
        // Touches move through the shared perspective, and each change reported by the listener
        // redraws the view.
        TouchListenerDrawMath touchListener = new TouchListenerDrawMath(perspective);
        touchListener.setTouchViewListener(reasonError::invalidate);
        reasonError.setOnTouchListener(touchListener);
    }

    private void initSelection () {
        layoutSelection = findViewById(R.id.layout_selection);
        int type = Utils.getTypeKeyboard();
        // The row background is set only for the theme and keyboard combinations that THEME.haveBg
        // accepts.
        if (THEME.haveBg(Utils.getMode(), type)) layoutSelection.setBackgroundResource(resourceBase.bgItemHis());

        Context context = MainApplication.getInstance().getContext();
        // colorText colors the values and colorSelect colors the four labels.
        int colorText = resourceBase.ofCalculationInHis(context);
        int colorSelect = resourceBase.ofResultInHis(context);
        TextView label1 = findViewById(R.id.label1);
        TextView label2 = findViewById(R.id.label2);
        TextView label3 = findViewById(R.id.label3);
        TextView label4 = findViewById(R.id.label4);
        label1.setTextColor(colorSelect);
        label2.setTextColor(colorSelect);
        label3.setTextColor(colorSelect);
        label4.setTextColor(colorSelect);

        LinearLayout lyDecimal = findViewById(R.id.ly_select_decimal);
        lyDecimal.setOnClickListener(this);
        LinearLayout lyExpression = findViewById(R.id.ly_select_expression);
        lyExpression.setOnClickListener(this);
        // The mixed and DMS rows get no click listener, so only decimal and expression can be
        // chosen.
        LinearLayout lyMixed = findViewById(R.id.ly_select_mixed);
        LinearLayout lyDMS = findViewById(R.id.ly_select_dms);

        if (UtilsNew.isEmpty(vlExpression)) lyExpression.setVisibility(View.GONE);
        else initExpression(vlExpression, colorText);

        if (UtilsNew.isEmpty(vlMixed)) lyMixed.setVisibility(View.GONE);
        else initMix(vlMixed, colorText);

        // An empty DMS row is hidden, yet its text is still set below.
        if (UtilsNew.isEmpty(vldms)) lyDMS.setVisibility(View.GONE);

        // This local shadows the field; this.vlDecimal is the parsed string.
        MyTextResult vlDecimal = findViewById(R.id.vl_decimal);
        TextView vlDMS = findViewById(R.id.vl_dms);
        vlDMS.setText(vldms);
        vlDecimal.setText(this.vlDecimal);

        vlDecimal.setTextColor(colorText);
        vlDMS.setTextColor(colorText);
    }

    private void initRadioBt () {
        rdDecimal = findViewById(R.id.rd_decimal);
        rdExpression = findViewById(R.id.rd_expression);
        rdDecimal.setOnClickListener(this);
        rdExpression.setOnClickListener(this);
        PreferenceApp prefs = PreferenceApp.getInstance();
        // A missing key reads as 0 and checks decimal; any other stored value checks expression.
        int value = prefs.getInteger("default_result", 0);
        if (value == 0) {
            rdDecimal.setChecked(true);
            rdExpression.setChecked(false);
        } else {
            rdDecimal.setChecked(false);
            rdExpression.setChecked(true);
        }
    }

    /**
     * Attaches a new DrawKetQua to the MyMathResult view and sets type 1, centred text, the theme
     * color and the dimen_16 size; initMix does the same for the mixed view.
     */
    private void initExpression(String vlExpression, int colorText) {
        MyMathResult vlExpressionResult = findViewById(R.id.vl_expression);
        DrawKetQua drawKetQua = new DrawKetQua();
        vlExpressionResult.setDrawKetQua(drawKetQua);
        drawKetQua.setText(vlExpression);
        drawKetQua.setType(1);
        drawKetQua.setGravity(DrawKetQua.GRAVITY.CENTER);
        drawKetQua.setColorText(colorText);
        drawKetQua.setTextSize(getResources().getDimensionPixelSize(R.dimen.dimen_16));
    }

    private void initMix(String vlMixed, int colorText) {
        MyMathResult vlMixedResult = findViewById(R.id.vl_mixed);
        DrawKetQua drawKetQua = new DrawKetQua();
        vlMixedResult.setDrawKetQua(drawKetQua);
        drawKetQua.setText(vlMixed);
        drawKetQua.setType(1);
        drawKetQua.setGravity(DrawKetQua.GRAVITY.CENTER);
        drawKetQua.setColorText(colorText);
        drawKetQua.setTextSize(getResources().getDimensionPixelSize(R.dimen.dimen_16));
    }

    private String fixRs (String rs) {
        // Swaps one symbol for another and a second for a plain '-', then passes the text to
        // Utils.updateKetQuaToMu.
        String rs2 = rs.replaceAll("\u2244", "\u00d7");
        return Utils.updateKetQuaToMu(rs2.replaceAll("\u29ba", "-"));
    }

    /**
     * These four codes send the tapped row to DatTinhActivity instead of SolutionDetailActivity.
     */
    private boolean typeIsAdd (int typeDetail) {
        return typeDetail == 1000 || typeDetail == 2000
                || typeDetail == 3000 || typeDetail == 4000;
    }

    private void clickDetailDH (DetailModel detailModel) {
        String detail = detailModel.getDetailResult();
        // Parsing starts one character after the first char with code 10873; when it is absent,
        // indexOf gives -1, so index becomes 0 and parsing starts at the beginning.
        int index = detail.indexOf(10873) + 1;
        // Only getHeso1 of the parsed object is used, as the input for the background step
        // calculation.
        String heso1 = Utils4.getDaoHam(detail, index).getHeso1();
        taskGetDetailDH(heso1);
    }

    private void selectDecimal () {
        rdDecimal.setChecked(true);
        rdExpression.setChecked(false);
        // The choice is written to preferences immediately, so it becomes the default next time
        // initRadioBt runs.
        setDefaultOutput();
    }

    private void selectExpression () {
        rdExpression.setChecked(true);
        rdDecimal.setChecked(false);
        setDefaultOutput();
    }

    /**
     * Gives TestDaoHam a numeric id for the current language; any code not listed maps to 60.
     */
    private int getIdLang (String language) {
        return switch (language) {
            case "de" -> 163;
            case "es" -> 62;
            case "fr" -> 72;
            case "hi" -> 100;
            case "it" -> 107;
            case "pl" -> 172;
            case "pt" -> 191;
            case "ru" -> 198;
            case "th" -> 212;
            case "tr" -> 219;
            case "vi" -> 242;
            case "ja" -> 108;
            case "ko" -> 114;
            default -> 60;
        };
    }

    /**
     * Stores 0 for decimal and 1 for expression; initRadioBt reads it back.
     */
    private void setDefaultOutput () {
        if (rdDecimal.isChecked()) {
            PreferenceApp prefs = PreferenceApp.getInstance();
            prefs.putValue("default_result", 0);
        } else {
            PreferenceApp prefs = PreferenceApp.getInstance();
            prefs.putValue("default_result", 1);
        }
    }

    // Input holds the calculation, decimal, expression, mixed and DMS values separated by '⩙'
    private void parserDataInput (String data) {
        // With four or fewer fields no field is assigned, so data stays empty and the value
        // strings stay null; fields past the fifth are ignored.
        List<String> list = Utils4.splitValue2(data, '⩙');
        if (list.size() > 4) {
            this.data = list.get(0);
            this.vlDecimal = list.get(1);
            this.vlExpression = list.get(2);
            this.vlMixed = list.get(3);
            this.vldms = list.get(4);
        }
    }

    /**
     * The sizeDetail1 passed in is not used; the callback starts stage two from the same worker
     * thread.
     */
    private void showDetail (String data) {
        taskParserDetail1(data, new RunnableSetupDetail() {
            @Override
            protected void run(int sizeDetail1) {
                parserDetail2();
            }
        });
    }

    /**
     * Makes the list visible via the UI thread, then queues the detail calculation as a separate
     * executor task.
     */
    private void parserDetail2 () {
        showDetail2();
        taskGetDetails(data);
    }

    private void showDetailSolution (DetailModel detailModel) {
        Intent intent;
        // Each intent carries the row's type, calculation and result plus this screen's mode.
        if (typeIsAdd(detailModel.getTypeDetail())) {
            intent = new Intent(this, DatTinhActivity.class);
        } else {
            intent = new Intent(this, SolutionDetailActivity.class);
        }
        intent.putExtra("typeDetail", detailModel.getTypeDetail());
        intent.putExtra("valueCalc", detailModel.getValueCalc());
        intent.putExtra("result", detailModel.getResult());
        intent.putExtra("mode", mode);

        startActivity(intent);
    }

    private void showDetailDaoHam (List<String> listDH) {
        // Called from a worker, so all view and flag changes are posted to the UI thread.
        runOnUiThread(() -> {
            hideWaiting();
            isShowDetailDh = true;
            layoutDetailDh.setVisibility(View.VISIBLE);
            adapterDetailDH.updateList(listDH);
        });
    }

    private void showDetail2 () {
        runOnUiThread(() -> lvDetail.setVisibility(View.VISIBLE));
    }

    /**
     * Handles a tapped row: type 33000 runs the step calculation here, and every other type opens
     * another screen.
     */
    private void showDetail (DetailModel detailModel) {
        if (detailModel.getTypeDetail() == 33000) {
            clickDetailDH(detailModel);
        } else {
            showDetailSolution(detailModel);
        }
    }

    private void hideDetailDH () {
        // The flag is cleared inside the posted runnable, so it stays true until the panel is
        // actually hidden.
        runOnUiThread(() -> {
            isShowDetailDh = false;
            layoutDetailDh.setVisibility(View.GONE);
        });
    }

    private void hideDrawDetail () {
        // Unlike hideDetailDH, this runs at once and must be called on the UI thread.
        isShowDrawDetail = false;
        layoutDrawDetail.setVisibility(View.GONE);
    }

    private void showWait () {
        runOnUiThread(() -> mLayoutWaiting.setVisibility(View.VISIBLE));
    }

    private void hideWaiting () {
        runOnUiThread(() -> mLayoutWaiting.setVisibility(View.GONE));
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_detail);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String value = bundle.getString("DATA");
            // Both values are read before init, because init and its helpers depend on the parsed
            // fields and on mode.
            mode = bundle.getInt("MODE");
            parserDataInput(value);
        }
        init();
    }

    @Override
    protected void swipeScreen(int direction, float percent) {
        // Only direction 5 closes the screen; every other swipe is ignored.
        if (direction == 5) {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        // A checkbox and its row call the same select method, so tapping either updates both boxes
        // and the preference.
        if (view.getId() == R.id.btn_close) {
            hideDrawDetail();
        } else if (view.getId() == R.id.btn_close_detail_dh) {
            hideDetailDH();
        } else if (view.getId() == R.id.ly_select_decimal || view.getId() == R.id.rd_decimal) {
            selectDecimal();
        } else if (view.getId() == R.id.rd_expression || view.getId() == R.id.ly_select_expression) {
            selectExpression();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the draw-detail panel first, then the step overlay, and leaves only when
        // neither is open.
        if (isShowDrawDetail) {
            hideDrawDetail();
        } else if (isShowDetailDh) {
            hideDetailDH();
        } else
            super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Consumes the global flag: when it is set on resume it is cleared and this screen closes
        // too, so it acts only once.
        if (Utils.isClickCalcRelated) {
            Utils.isClickCalcRelated = false;
            super.onBackPressed();
        }
    }

    /**
     * Builds a new UtilsCalcDetailTest for each call and passes the current mode.
     */
    private Result getDetaile (String data) {
        UtilsCalcDetailTest calc = new UtilsCalcDetailTest();
        return calc.getDetail(data, mode);
    }

    private void taskParserDetail1 (String data, RunnableSetupDetail runnableSetupDetail1) {
        // The callback runs on the executor thread, not the UI thread.
        ChildExecutor.getInstance().execute(() -> {
            int first = UtilsDetail.parserDetail(data);
            runnableSetupDetail1.run(first);
            return null;
        });
    }

    private abstract static class RunnableSetupDetail {
        protected abstract void run(int sizeDetail1);
    }

    private void taskGetKetQua (String data, RunnableWithResult runnableWithResult) {
        ChildExecutor.getInstance().execute(() -> {
            try {
                Result r = getDetaile(data);
                // Any exception, including one from a null list, is logged, the callback is
                // skipped and the list stays empty.
                List<DetailModel> list = r.getDetail();

                // Values and results are rewritten in place, so the models handed on already hold
                // the cleaned text.
                for (DetailModel detail: list) {
                    String valueCalc = fixRs(detail.getDetailValues());
                    detail.setDetailValues(valueCalc);
                    String result = fixRs(detail.getDetailResult());
                    detail.setDetailResult(result);
                }

                runnableWithResult.run(list);
            } catch (Exception e) {
                Utils.LOG_ERROR("Error: " + e.getMessage());
            }
            return null;
        });
    }
    abstract static class RunnableWithResult {
        protected abstract void run(List<DetailModel> list);
    }

    private void taskGetDetails (String data) {
        taskGetKetQua(data, new RunnableWithResult() {
            @Override
            protected void run(List<DetailModel> list) {
                // A null or empty result leaves the adapter untouched; the row is inserted on the
                // UI thread into the same list the adapter then receives.
                if (list != null && list.size() > 0) {
                    runOnUiThread(() -> {
                        list.add(0, new DetailModel(data, ""));
                        adapterDetail.updateList(list);
                    });
                }
            }
        });
    }

    private void taskGetDetailDH (String heso) {
        // The waiting overlay is shown before the work starts. It is hidden in
        // showDetailDaoHam, or when the work throws.
        showWait();
        // showDetailDaoHam both fills the overlay and hides the waiting spinner.
        taskGetDetailDH(heso, new RunnableDaoHamDetail() {
            @Override
            protected void run(List<String> listDetail) {
                showDetailDaoHam(listDetail);
            }
        });
    }

    private void taskGetDetailDH (String heso, RunnableDaoHamDetail runnableDaoHamDetail1) {
        ChildExecutor.getInstance().execute(() -> {
            try {
                // The language is read on the worker each time, so a locale change applies to the
                // next tap.
                int langId = getIdLang(LocaleManager.getLanguage());
                TestDaoHam calc = new TestDaoHam();
                // The steps are read from the calculator after getDaoHam has run. Exceptions are
                // logged, the waiting overlay is hidden and the callback is not invoked.
                calc.getDaoHam(langId, heso, true, 0);

                runnableDaoHamDetail1.run(calc.getDaoHamDetail());
            } catch (Exception e) {
                Utils.LOG_ERROR("Error: " + e.getMessage());
                // hideWaiting posts to the UI thread, so it can be called from this worker.
                hideWaiting();
            }
            return null;
        });
    }
    abstract static class RunnableDaoHamDetail {
        protected abstract void run(List<String> listDetail);
    }
}
