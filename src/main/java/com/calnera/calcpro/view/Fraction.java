/*
 * Shows a calculator result in a result panel and lets the user switch between its display forms.
 * setKetQuaThuc stores a new result and queues two jobs on ChildExecutor. The first job runs
 * setupketqua, which caches the inline, reduced and degrees strings and may write a history row,
 * and then firstShow on the UI thread to pick the opening form. The second job runs setKetQuaHonSo
 * to build the mixed-number string. The click methods then toggle among these cached strings using
 * the isShow flags, while clickEng and clickMoveLeft rewrite mKqFormated in place; type 8 results
 * go to the separate MyMatrix surface instead of the text panel.
 */
package com.calnera.calcpro.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calnera.calcpro.MainApplication;
import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils2;
import com.calnera.calcpro.UtilsCalc;
import com.calnera.calcpro.UtilsNew;
import com.calnera.calcpro.bigdecimal.BigNumber;
import com.calnera.calcpro.csdl.HistoryDB;
import com.calnera.calcpro.fragments.ScientificBaseFragment;
import com.calnera.calcpro.grapfic.DrawKetQua;
import com.calnera.calcpro.grapfic.DrawMatrix;
import com.calnera.calcpro.grapfic.MyMathResult;
import com.calnera.calcpro.grapfic.MyMatrix;
import com.calnera.calcpro.grapfic.Perspective2;
import com.calnera.calcpro.grapfic.TouchListenerDrawMath;
import com.calnera.calcpro.model.Frac2;
import com.calnera.calcpro.model.History_Model;
import com.calnera.calcpro.model.ModelTypeNum;
import com.calnera.calcpro.preferen.PreferenceApp;
import com.calnera.calcpro.task.ChildExecutor;
import com.calnera.calcpro.theme.ResourceBase;
import com.calnera.calcpro.theme.ThemeControl;

import java.math.BigDecimal;

public class Fraction {

    /**
     * Surface that draws the text result through drawKetQua; both are wired once in initStand and
     * reused for every result.
     */
    private MyMathResult kqStand;
    private DrawKetQua drawKetQua;
    /**
     * Parent of the text result; it is hidden while a matrix result is shown and shown again by
     * showLayoutKetQua.
     */
    private LinearLayout layoutKetQua;
    private ModelTypeNum resultNum;
    private MyMatrix myMatrix;

    /**
     * Track which cached form is on screen, so each click method knows whether to switch to its
     * own form or back.
     */
    private boolean isShowRutGon = false;
    private boolean isShowDegree = false, isShowHonSo = false;

    /**
     * Inline form of the result. clickEng and clickMoveLeft overwrite it, and after showError it
     * holds the error text or data that the detail dialog receives.
     */
    private String mKqFormated = "";
    private String kqRutGon = "";
    private String mKqDegrees = "";
    private String kqHonSo = "";
    /**
     * Input expression given through setValues; the detail dialog is offered only when it is
     * non-empty.
     */
    private String values = "";
    private boolean isMatrix = false;
    private final ResourceBase resourceBase;
    private final ScientificBaseFragment mMain;
    /**
     * root must contain the result layout, detail button, text surface and matrix surface ids,
     * because both init methods look them up there.
     */
    public Fraction(ScientificBaseFragment mMain, View root){
        this.resourceBase = ThemeControl.getBaseTheme();
        this.mMain = mMain;
        initStand(root);
        initDrawMaxtrix(root);
    }

    /**
     * Runs on the UI thread after setupketqua has filled the caches. The degrees form wins only
     * when the shared Utils.isContainDegrees flag is set and a degrees string exists. Otherwise
     * the "default_result" preference picks the form: 1 gives the reduced form, and any other
     * value, including the default 0, gives the inline one.
     */
    private void firstShow() {
        if (resultNum != null){
            // type 8: matrix result
            if (resultNum.getType() == 8){
                isMatrix = true;
                myMatrix.setVisibility(View.VISIBLE);
                layoutKetQua.setVisibility(View.GONE);
                String data = resultNum.getData();
                myMatrix.getDrawMatrix().setText(data);
                myMatrix.invalidate();
            } else {
                isMatrix = false;
                myMatrix.setVisibility(View.GONE);
                if (Utils.isContainDegrees && !UtilsNew.isEmpty(mKqDegrees)){
                    showKetQuaDegress();
                }
                else {
                    int sr = PreferenceApp.getInstance().getInteger("default_result", 0);
                    if (sr == 1){
                        showKetKqRutGon();
                    } else {
                        showKetQuaThuc();
                    }
                }
                // The flag is static and shared, so clearing it here keeps it from carrying over
                // to the next result.
                Utils.isContainDegrees = false;
            }
        }
    }

    /**
     * Result types that have a reduced form from getDisplay(true); for the other types the reduced
     * string stays empty and the dialog gets "".
     */
    private boolean haveStand(int tp){
        return (tp == 1
                || tp == 3
                || tp == 4
                || tp == 5
                || tp == 6
                || tp == -1
        );
    }

    /**
     * The Perspective2 over the surface holder is shared by the drawer and the touch listener, so
     * a pan or zoom changes what is drawn and then invalidates the view. The surface starts hidden
     * until firstShow sees a type 8 result.
     */
    private void initDrawMaxtrix(View root) {
        View view = new View(root.getContext());
        DrawMatrix drawMatrix = new DrawMatrix(view);
        drawMatrix.setColorOfText(resourceBase.ofTextResult(MainApplication.getInstance().getContext()));
        myMatrix = root.findViewById(R.id.draw_result_matrix);
        myMatrix.setDrawMatrix(drawMatrix);
        Perspective2 perspective = new Perspective2(myMatrix.getHolder());
        drawMatrix.setPerspective(perspective);
        TouchListenerDrawMath touch = new TouchListenerDrawMath(perspective);
        touch.setTouchViewListener(() -> myMatrix.invalidate());
        myMatrix.setOnTouchListener(touch);
        myMatrix.setVisibility(View.GONE);


    }

    /**
     * A tap on the detail button or a tick on the result surface opens the detail dialog; other
     * touches only move the view through the shared Perspective2 and redraw it.
     */
    private void initStand(View root) {

        layoutKetQua = root.findViewById(R.id.layout_show_ketqua);
        ImageView imgDetail = root.findViewById(R.id.btn_detail_calculation);
        imgDetail.setBackgroundResource(resourceBase.bgBtnDetail());
        imgDetail.setImageResource(resourceBase.iconDetail());
        imgDetail.setOnClickListener((v) -> {
            showDialogDetail();
        });
        kqStand = root.findViewById(R.id.draw_ketqua_stand);
        drawKetQua = new DrawKetQua();
        kqStand.setDrawKetQua(drawKetQua);
        Perspective2 perspective = new Perspective2(kqStand.getHolder());
        drawKetQua.setPerspective(perspective);
        drawKetQua.setColorText(resourceBase.ofTextResult(MainApplication.getInstance().getContext()));
        TouchListenerDrawMath touchListenerDrawMath = new TouchListenerDrawMath(perspective);
        touchListenerDrawMath.setTouchViewListener(() -> kqStand.invalidate());
        touchListenerDrawMath.setTickListener((tic) -> showDialogDetail());
        kqStand.setOnTouchListener(touchListenerDrawMath);


    }

    /**
     * Builds the mixed form for types 1 and 3 only. Example: -7/2 gives abs 7/2, soNguyen 3,
     * remainder 1, giving "-3_1_2" between the delimiter characters. When the whole part is 0
     * (e.g. 1/2), kqHonSo is left empty.
     */
    private void setKetQuaHonSo() {
        kqHonSo = "";
        int type = resultNum.getType();
        if (type == 1) {
            try {
                Frac2 frac2 = UtilsCalc.getFrac2(resultNum.calculate());

                long tuSo = frac2.getTuSo();
                long mauSo = frac2.getMauSo();
                // Sign is positive only when both parts share a sign; a zero numerator gives
                // soNguyen 0, so no string is built.
                boolean isDuong = (tuSo < 0 && mauSo < 0) || (tuSo > 0 && mauSo > 0);
                tuSo = Math.abs(tuSo);
                mauSo = Math.abs(mauSo);
                long soNguyen = tuSo / mauSo;
                tuSo = tuSo - soNguyen * mauSo;

                if (soNguyen != 0) {
                    if (isDuong) {
                        kqHonSo = "\u2abb" + soNguyen + "_" + tuSo + "_" + mauSo + "\u2abc";
                    } else {
                        kqHonSo = "\u2abb-" + soNguyen + "_" + tuSo + "_" + mauSo + "\u2abc";
                    }
                }
            } catch (Exception e) {
                kqHonSo = "";
            }

        } else if (type == 3) {

            BigDecimal tuSo = resultNum.getA();
            long mauSo = resultNum.getB();

            boolean isDuong = (tuSo.signum() < 0 && mauSo < 0) || (tuSo.signum() > 0 && mauSo > 0);

            tuSo = tuSo.abs();
            mauSo = Math.abs(mauSo);

            // Example: 23 over 4 should give whole part 5 and phanDu 23 - 20 = 3, giving "5_3_4"
            // between the delimiters. Both parts are taken as longs.
            long soNguyen = BigNumber.chia(tuSo, mauSo).longValue();

            long phanDu = BigNumber.subtract(tuSo, BigNumber.getBigDec(soNguyen * mauSo)).longValue();

            if (soNguyen != 0) {
                if (isDuong) {
                    kqHonSo = "\u2abb" + soNguyen + "_" + phanDu + "_" + mauSo + "\u2abc";
                } else {
                    kqHonSo = "\u2abb-" + soNguyen + "_" + phanDu + "_" + mauSo + "\u2abc";
                }
            }

        } else {
            kqHonSo = "";
        }


    }

    /**
     * Runs on the ChildExecutor thread. It fills mKqFormated, kqRutGon and mKqDegrees for the
     * result now held, and it must finish before firstShow reads them.
     */
    private void setupketqua(String allNguoc) {
        int type = resultNum.getType();
        // Types 6, 7 and 8 get no degrees form; if the conversion throws, the empty string
        // disables clickDegrees and the degrees path in firstShow.
        if (type != 6
                && type != 7
                && type != 8
        ){
            try {
                mKqDegrees = UtilsCalc.convertToDegrees(resultNum.calculate());
            } catch (Exception e) {
                mKqDegrees = "";
            }
        }

        if (type == -1){
            String d = resultNum.getData();

            if (d.contains("\u2a58")){
                String[] s = d.split("\u2a58");

                String kqui = "";
                String kquiRutgon = "";
                // Each piece adds "name op value ;" to both strings; a piece that throws while
                // parsing is dropped, and the others still show.
                SPAN:
                for (String ss : s){
                    // A leading separator leaves an empty first piece, which is skipped here.
                    if (ss.isEmpty()){
                        continue SPAN;
                    }
                    try {
                        if (ss.startsWith("\u22bd")){
                            String l = ss.substring(1);
                            ModelTypeNum num = ModelTypeNum.instanceByValue(l);
                            kqui += (num.getDisplayInline() + " ;");
                            kquiRutgon += (num.getDisplay(true) + " ;");
                        } else {
                            String[] span = ss.split("\u22bd");

                            String bienSo = span[0];
                            ModelTypeNum modelTypeNum = ModelTypeNum.instanceByValue(span[1]);
                            String returnOperand = "=";
                            if (span.length > 2){
                                returnOperand = span[2];
                            }
                            kqui += (bienSo + " " + returnOperand +" "+ modelTypeNum.getDisplayInline() + " ;");
                            kquiRutgon += (bienSo + " " + returnOperand +" "+ modelTypeNum.getDisplay(true) + " ;");
                        }

                    } catch (Exception e){
                    }
                }

                // Only the final ";" is cut, so the joined text keeps the space before it, e.g. "x
                // = 5 ;y = 2 ;" becomes "x = 5 ;y = 2 ".
                if (kqui.endsWith(";")){
                    kqui = kqui.substring(0, kqui.length()-1);
                }
                if (kquiRutgon.endsWith(";")){
                    kquiRutgon = kquiRutgon.substring(0, kquiRutgon.length()-1);
                }

                mKqFormated = kqui;
                kqRutGon = kquiRutgon;



            } else if (d.contains("\u22bd")){
                try {
                    if (d.startsWith("\u22bd")){
                        String l = d.substring(1);
                        ModelTypeNum num = ModelTypeNum.instanceByValue(l);
                        mKqFormated = num.getDisplayInline();
                        kqRutGon = num.getDisplay(true);
                    } else {
                        String[] span = d.split("\u22bd");

                        String bienSo = span[0];
                        ModelTypeNum modelTypeNum = ModelTypeNum.instanceByValue(span[1]);
                        String returnOperand = "=";
                        if (span.length > 2){
                            returnOperand = span[2];
                        }
                        mKqFormated = (bienSo + " " + returnOperand +" "+ modelTypeNum.getDisplayInline());
                        kqRutGon = (bienSo + " " + returnOperand +" "+ modelTypeNum.getDisplay(true));
                    }
                } catch (Exception e){
                    mKqFormated = "Error";
                }

            } else {
                try {
                    mKqFormated = resultNum.getDisplayInline();
                    kqRutGon = resultNum.getDisplay(true);

                } catch (Exception e){
                    mKqFormated = "Error";
                }
            }
        } else {
            try {
                mKqFormated = resultNum.getDisplayInline();
                if (haveStand(resultNum.getType())){
                    kqRutGon = resultNum.getDisplay(true);
                } else {
                    kqRutGon = "";
                }
            } catch (Exception e){
                mKqFormated = "Error";
            }
        }



        // History stores the input expression with the inline form, and only when an expression
        // was given and the result is not a matrix. A failed insert is ignored so the display
        // still goes ahead.
        if (allNguoc != null && resultNum.getType() != 8 && !allNguoc.isEmpty()){
            try {
                HistoryDB.getInstances().insertHistory(new History_Model(111, allNguoc, mKqFormated,"", Utils2.getTime()));
            } catch (Exception e){

            }
        }

        // Reset so the first clickDegrees or clickHonsoToPs on a new result shows that form.
        isShowDegree = false;
        isShowHonSo = false;


    }

    /**
     * Posts to the UI thread, so worker threads may call it, and it does nothing once the fragment
     * has no activity. Text that already holds "=" (such as "x = 5") is drawn as is; anything else
     * gets a "= " prefix. resetDraw and requestLayout make the surface measure and draw the new
     * text.
     */
    private void show(String kq){
        Activity activity = mMain.getActivity();
        if (activity != null) {
            activity.runOnUiThread(()->{
                showLayoutKetQua();

                if (!UtilsNew.isEmpty(kq)) {
                    if (kq.contains("=")){
                        drawKetQua.setText(kq);
                    } else {
                        drawKetQua.setText("= " + kq);
                    }
                } else {
                    drawKetQua.setText("");
                }
                kqStand.resetDraw();
                kqStand.requestLayout();
            });
        }
    }


    /**
     * After an error, and only if input was recorded, the dialog gets the raw input and the error
     * text or data with -1. Otherwise it needs a result, an inline string and input; the reduced
     * form is recomputed for stand types except -1, which passes "".
     */
    private void showDialogDetail() {
        if (isError && !values.isEmpty()){
            mMain.showDialogDetail(values, mKqFormated, -1);
        } else if (!(UtilsNew.isEmpty(mKqFormated) || resultNum == null || UtilsNew.isEmpty(values))) {
            int tp = resultNum.getType();
            if (haveStand(tp)){
                String kqRutGon1 = "";
                if (tp != -1) {
                    try {
                        kqRutGon1 = resultNum.getDisplay(true);
                    } catch (Exception e) {
                        kqRutGon1 = "";
                    }
                }
                mMain.showDialogDetail(values, mKqFormated, kqRutGon1, kqHonSo, mKqDegrees);
            } else {
                mMain.showDialogDetail(values, mKqFormated, "", kqHonSo, mKqDegrees);
            }
        }

    }

    /**
     * With no reduced form it falls back to the inline form, which also clears isShowRutGon.
     */
    private void showKetKqRutGon() {
        if (!kqRutGon.isEmpty()) {
            isShowRutGon = true;
            show(kqRutGon);
        } else {
            showKetQuaThuc();
        }

    }

    /**
     * Setting isShowDegree lets the next clickDegrees switch back to the inline form.
     */
    private void showKetQuaDegress() {
        isShowRutGon = false;
        show(mKqDegrees);
        isShowDegree = true;
    }

    /**
     * When there is no inline string, nothing is drawn and the flag is left as it was.
     */
    private void showKetQuaThuc() {
        if (!UtilsNew.isEmpty(mKqFormated)) {
            show(mKqFormated);
            isShowRutGon = false;
        }
    }

    private void showLayoutKetQua(){
        myMatrix.setVisibility(View.GONE);
        layoutKetQua.setVisibility(View.VISIBLE);
    }


    /**
     * Splits after i characters, padding on the right with zeros when s is too short. For example,
     * sub("12345", 3) gives {"123", "45"} and sub("5", 3) gives {"500", ""}. clickEng uses it to
     * move the decimal point three places right.
     */
    private String[] sub(String s, int i){
        if (s.length() <= i){
            StringBuilder sb = new StringBuilder(s);
            for (int j = 0, end = i -  s.length(); j < end; j++){
                sb.append("0");
            }
            return new String[]{sb.toString(), ""};
        }
        return new String[]{s.substring(0, i), s.substring(i)};
    }

    /**
     * Takes the last i characters, padding on the left with zeros when s is too short. For
     * example, subA("12345", 3) gives {"345", "12"} and subA("7", 3) gives {"007", ""}.
     * clickMoveLeft uses it to move the decimal point three places left.
     */
    private String[] subA(String s, int i){
        if (s.length() <= i){
            StringBuilder sb = new StringBuilder(s);
            for (int j = 0, end = i -  s.length(); j < end; j++){
                sb.insert(0,"0");
            }
            return new String[]{sb.toString(), ""};
        }
        return new String[]{s.substring(s.length()-i), s.substring(0, s.length()-i)};
    }

    public ModelTypeNum getResultNum() {
        return resultNum;
    }

    /**
     * Callback run on the worker thread right after setupketqua, in the same job.
     */
    abstract static class RunnableWithFormat{
        protected abstract void run();
    }
    private void taskFormat(String allNguoc){
        taskFormat(new RunnableWithFormat() {
            @Override
            protected void run() {
                Activity activity = mMain.getActivity();
                if (activity != null) {
                    activity.runOnUiThread(() -> firstShow());
                }
            }
        }, allNguoc);

    }

    /**
     * Both steps run in one executor job, so the callback always sees the caches that setupketqua
     * has just built.
     */
    private void taskFormat(RunnableWithFormat runnable, String allNguoc){
        ChildExecutor.getInstance().execute(() -> {
            setupketqua(allNguoc);
            runnable.run();
            return null;
        });

    }

    /**
     * The mixed-number string is built in a separate job; until that job ends, kqHonSo may be
     * empty or still hold the earlier result.
     */
    private void taskSetMix(){
        ChildExecutor.getInstance().execute(() -> {
            setKetQuaHonSo();
            return null;
        });

    }

    /**
     * Toggles between the degrees form and the inline form; nothing happens for matrix results or
     * when there is no degrees string.
     */
    public void clickDegrees(){
        if (!UtilsNew.isEmpty(mKqDegrees)) {
            if (!isMatrix) {
                if (!isShowDegree){
                    isShowDegree = true;
                    show(mKqDegrees);
                } else {
                    if (!UtilsNew.isEmpty(mKqFormated)) {
                        isShowDegree = false;
                        show(mKqFormated);
                    }
                }
                isShowRutGon = false;
            }


        }
    }



    /**
     * Moves the decimal point three places right and lowers the exponent by 3. For example,
     * "1.23456" splits into "1" and "23456", then becomes "1234" and "56" with e = -3, giving
     * "1234.56E-3" once the whole part goes through Utils.format. Leading zeros are stripped
     * first, so "0.5" gives "500E-3". The exponent after "E" is read with Integer.parseInt.
     */
    public void clickEng(){
        if (resultNum != null) {
            int type = resultNum.getType();
            if (type == 6
                    || type == 7
                    || type == 8
            ) return;
            if (isMatrix) return;

            String kq = Utils.getKquaThuc(mKqFormated);
            int dotIndex = kq.indexOf(".");

            int eIndex = kq.indexOf("E");

            int e = 0;
            String soSauDau_cham = "";
            String soTruocDau_cham = kq;
            if (dotIndex > 0) {
                soTruocDau_cham = kq.substring(0, dotIndex);
                if (eIndex > 0){
                    soSauDau_cham = kq.substring(dotIndex + 1, eIndex);
                    e = Integer.parseInt(kq.substring(eIndex + 1));
                } else {
                    soSauDau_cham = kq.substring(dotIndex + 1);
                }
            } else {
                if (eIndex > 0){
                    soTruocDau_cham = kq.substring(0, eIndex);
                    e = Integer.parseInt(kq.substring(eIndex + 1));
                }
            }
            // An integer has no digits to pull across, so three zeros are appended instead, e.g.
            // "42" becomes "42000E-3".
            if (UtilsNew.isEmpty(soSauDau_cham)) {
                kq = soTruocDau_cham + "000";
                e = e - 3;
                kq = Utils.format(kq);
                if (e != 0){
                    mKqFormated = kq + "E" + e;
                } else {
                    mKqFormated = kq;
                }

            } else {
                String[] s = sub(soSauDau_cham, 3);
                soTruocDau_cham = soTruocDau_cham + s[0];
                soSauDau_cham = s[1];
                e = e - 3;
                while (soTruocDau_cham.startsWith("0")) {
                    soTruocDau_cham = soTruocDau_cham.substring(1);
                }
                if (UtilsNew.isEmpty(soTruocDau_cham)) {
                    soTruocDau_cham = "0";
                }
                soTruocDau_cham = Utils.format(soTruocDau_cham);

                if (UtilsNew.isEmpty(soSauDau_cham)) {
                    if (e != 0){
                        mKqFormated = soTruocDau_cham + "E" + e;
                    } else {
                        mKqFormated = soTruocDau_cham;
                    }
                } else {
                    if (e != 0){
                        mKqFormated = soTruocDau_cham + "." + soSauDau_cham + "E" + e;
                    } else {
                        mKqFormated = soTruocDau_cham + "." + soSauDau_cham;
                    }

                }
            }
            showKetQuaThuc();

        }


    }

    /**
     * Toggles between the mixed form and the reduced form. The degrees flag is cleared even when
     * the method returns early.
     */
    public void clickHonsoToPs() {
        isShowDegree = false;
        if (UtilsNew.isEmpty(kqHonSo)) return;
        if (isMatrix) return;
        isShowRutGon = true;
        if (!isShowHonSo) {
            isShowHonSo = true;
            show(kqHonSo);
        } else {
            isShowHonSo = false;
            showKetKqRutGon();
        }
    }

    /**
     * Moves the decimal point three places left and raises the exponent by 3. For example,
     * "1234.5" splits into "1234" and "5"; subA gives "234" and "1", so the fraction becomes
     * "2345" and the result "1.2345E3". A short value such as "5" is padded to "005", giving
     * "0.005E3".
     */
    public void clickMoveLeft(){
        if (resultNum != null) {
            int type = resultNum.getType();
            if (type == 6
                    || type == 7
                    || type == 8
            ) return;
            if (isMatrix) return;

            String kq = Utils.getKquaThuc(mKqFormated);
            int dotIndex = kq.indexOf(".");

            int eIndex = kq.indexOf("E");

            int e = 0;
            String soSauDau_cham = "";
            String soTruocDau_cham = kq;
            if (dotIndex > 0) {
                soTruocDau_cham = kq.substring(0, dotIndex);
                if (eIndex > 0){
                    soSauDau_cham = kq.substring(dotIndex + 1, eIndex);
                    e = Integer.parseInt(kq.substring(eIndex + 1));
                } else {
                    soSauDau_cham = kq.substring(dotIndex + 1);
                }
            } else {
                if (eIndex > 0){
                    soTruocDau_cham = kq.substring(0, eIndex);
                    e = Integer.parseInt(kq.substring(eIndex + 1));
                }
            }


            // The sign is removed so that padding and zero stripping see only digits; it is put
            // back in front of the whole part.
            String sign = "";
            if (soTruocDau_cham.startsWith("-")) {
                sign = "-";
                soTruocDau_cham = soTruocDau_cham.substring(1);
            }
            String[] s = subA(soTruocDau_cham, 3);
            soTruocDau_cham = s[0] + soSauDau_cham;
            kq = s[1];
            e = e + 3;

            while (kq.startsWith("0")){
                kq = kq.substring(1);
            }
            // Trailing zeros of the fraction are dropped, and an all-zero fraction leaves no
            // decimal point.
            while (soTruocDau_cham.endsWith("0")){
                soTruocDau_cham = soTruocDau_cham.substring(0, soTruocDau_cham.length()-1);
            }

            if (UtilsNew.isEmpty(kq)){
                kq = "0";
            }
            kq = Utils.format(kq);
            kq = sign + kq;
            if (UtilsNew.isEmpty(soTruocDau_cham)){
                if (e != 0){
                    mKqFormated = kq + "E" + e;
                } else {
                    mKqFormated = kq;
                }
            } else {
                if (e != 0){
                    mKqFormated = kq + "." + soTruocDau_cham + "E" + e;
                } else {
                    mKqFormated = kq + "." + soTruocDau_cham;
                }
            }
            showKetQuaThuc();

        }
    }

    /**
     * Toggles between the reduced form and the inline form; nothing happens after an error or for
     * a matrix result.
     */
    public void clickStoD() {
        if (resultNum != null) {
            isShowDegree = false;
            if (!isMatrix) {
                if (!isError){
                    if (!isShowRutGon) {
                        showKetKqRutGon();
                    } else {
                        showKetQuaThuc();
                    }
                }
            }
        }
    }

    public String getValues() {
        return values;
    }

    public void redrawKetQua(){
        kqStand.resetDraw();
        kqStand.requestLayout();
    }

    /**
     * Shows the current result again, in the form the "default_result" preference now picks.
     * Must run on the UI thread.
     */
    public void reShowKetQua(){
        firstShow();
    }
    /**
     * Clears the error flag at once on the calling thread. The rest runs on the UI thread and only
     * when a result is held: it wipes the matrix text and hides both panels. The cached strings
     * and the result are cleared only when an inline string exists.
     */
    public void setFraction() {
        isError = false;
        Activity activity = mMain.getActivity();
        if (activity != null) {
            if (resultNum != null){
                activity.runOnUiThread(()->{
                    isMatrix = false;
                    myMatrix.getDrawMatrix().setText("");
                    myMatrix.invalidate();
                    if (!UtilsNew.isEmpty(mKqFormated)) {
                        isShowRutGon = false;
                        Utils.isContainDegrees = false;
                        mKqFormated = "";
                        kqRutGon = "";
                        mKqDegrees = "";
                        resultNum = null;
                        values = "";

                        drawKetQua.setText("");
                        kqStand.resetDraw();
                        kqStand.invalidate();
                    }
                    myMatrix.setVisibility(View.GONE);
                    layoutKetQua.setVisibility(View.GONE);
                });
            }

        }
    }

    public void setValues(String values) {
        this.values = values;
    }

    /**
     * A null result is ignored and the previous one stays. The allNguoc expression is used only
     * for the history row.
     */
    public void setKetQuaThuc(ModelTypeNum resultNum, String allNguoc) {
        if (resultNum != null) {
            this.resultNum = resultNum;
            taskFormat(allNguoc);
            taskSetMix();
        }
    }

    /**
     * Stores the result without formatting or showing it, so the cached strings still belong to
     * the earlier result.
     */
    public void setKetQuaThuc2(ModelTypeNum resultNum) {
        if (resultNum != null) {
            this.resultNum = resultNum;
        }
    }

    /**
     * After this call, showDialogDetail takes its error branch as long as input values are set.
     */
    public void showError() {
        isError = true;
        String errorString = "Math error";
        show(errorString);
        mKqFormated = errorString;
        isShowRutGon = false;
        Utils.isContainDegrees = false;
    }
    /**
     * The panel shows "Math error" while mKqFormated keeps the raw data of m for the detail
     * dialog.
     */
    public void showError(ModelTypeNum m) {
        this.resultNum = m;
        isError = true;
        mKqFormated = resultNum.getData();
        String errorString = "Math error";
        show(errorString);

    }
    private boolean isError;

    /**
     * mKqFormated takes the parsed BigDecimal's toString when parsing succeeds and otherwise keeps
     * its old value; the panel shows fact exactly as given.
     */
    public void showFact(String fact) {
        try {
            mKqFormated = BigNumber.parseBigDecimal(fact).toString();
        }catch (Exception e){
        }

        isShowRutGon = true;
        isShowHonSo = false;
        show(fact);


    }

    /**
     * Uses getDisplay() with no flag; if it throws, an empty result is stored and shown.
     * isShowRutGon is true, so the next clickStoD switches to the inline form.
     */
    public void showValues(ModelTypeNum modelTypeNum) {
        String formated;
        try {
            formated = modelTypeNum.getDisplay();
        } catch (Exception e){
            formated = "";
        }

        this.resultNum = modelTypeNum;
        mKqFormated = formated;
        isShowRutGon = true;
        isShowHonSo = false;
        show(formated);

    }

}
