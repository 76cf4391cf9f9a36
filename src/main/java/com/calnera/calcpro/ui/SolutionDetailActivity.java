/*
 * Shows a step-by-step solution fetched from a server for one calculation handed over in the
 * launching intent. afterOnCreate reads the extras and loads the language list, then init binds
 * the views and calls checkNetwork. checkNetwork either shows the offline panel or shows the
 * spinner and calls loadData. loadData sends the buildParam string through TestServer, and its
 * callback stores the reply in dataResponse and calls showData. showData splits the reply into
 * four sections and rebuilds layoutSolutions from them: text blocks, an interactive drawing, a
 * formula image, related videos, related calculations and a footer. idLanguage and isShowError are
 * shared state that the language dialog uses to decide how to reload.
 */
package com.calnera.calcpro.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.UtilsDifferent;
import com.calnera.calcpro.bigdecimal.BigNumber;
import com.calnera.calcpro.detail.CommandDetail;
import com.calnera.calcpro.detail.DrawDetailLG;
import com.calnera.calcpro.detail.DrawDetailText;
import com.calnera.calcpro.detail.DrawDetailVector;
import com.calnera.calcpro.detail.DrawingDetail;
import com.calnera.calcpro.exception.MyException;
import com.calnera.calcpro.exception.MyExceptionState;
import com.calnera.calcpro.exception.NumberException;
import com.calnera.calcpro.grapfic.DrawAll;
import com.calnera.calcpro.grapfic.DrawMath;
import com.calnera.calcpro.grapfic.MyMathAll;
import com.calnera.calcpro.grapfic.MyMathWrap;
import com.calnera.calcpro.grapfic.Perspective2;
import com.calnera.calcpro.grapfic.TouchListenerDrawMath;
import com.calnera.calcpro.model.CalculationRelated;
import com.calnera.calcpro.model.ModelTypeNum;
import com.calnera.calcpro.model.Vector;
import com.calnera.calcpro.preferen.PreferenceApp;
import com.calnera.calcpro.singleton.RequestQueueVolley;
import com.calnera.calcpro.url_app.URL;
import com.calnera.calcpro.solution.TestServer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen activity; closes on back, on the toolbar back icon and on a type-5 swipe, all through
 * cancelDetail.
 */
public class SolutionDetailActivity extends BaseActivity{

    /**
     * Spinner overlay, shown by showWait before a request and hidden by hideWaiting when showData
     * starts building views.
     */
    private RelativeLayout mLayoutWaiting;
    /**
     * Offline panel; checkNetwork and showCheckNetwork always toggle it opposite to
     * layoutSolutions, so only one of the two is visible.
     */
    private RelativeLayout layoutNetworkParent;
    private LinearLayout layoutNetwork;

    /**
     * Container for every generated section; showData clears it first, so a reload after a
     * language change replaces the old content instead of appending to it.
     */
    private LinearLayout layoutSolutions;
    /**
     * Used only as the parent argument when inflating with attachToRoot false, so inflated roots
     * get their layout params without being attached here.
     */
    private ViewGroup parentView;
    private ImageView btnLanguage;

    /**
     * The calculation and its result come from the extras and stay empty if no bundle was passed;
     * both go into the request, and getCommand and drawUnit parse them.
     */
    private String valueCalc = "";
    private String result = "";
    /**
     * Chooses which preference keys receive a related calculation in clickCalcRelated.
     */
    private int mode= 0;
    /**
     * typeShowSolution is derived once from typeDetail in afterOnCreate and decides which views
     * showData builds.
     */
    private int typeDetail, typeShowSolution;
    /**
     * Language code sent to the server; it is persisted whenever the user picks another language.
     */
    private int idLanguage;
    /**
     * Parallel arrays filled by setupLang: langNames[i] is shown in the dialog and langCodes[i] is
     * its code. Both stay null until the language list has loaded.
     */
    private String[] langNames;
    private int[] langCodes;
    /**
     * True while the offline panel is up; clickChoosedLanguage then reloads through checkNetwork
     * so the panels are swapped back.
     */
    boolean isShowError = false;
    /**
     * Last raw server reply, parsed by showData.
     */
    private String dataResponse = "";

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_solution_detail);
        // Back presses go to cancelDetail, and so does clickCalcRelated through onBackPressed,
        // which the dispatcher routes to this callback.
        getOnBackPressedDispatcher().addCallback(this,new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                cancelDetail();
            }
        });
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            typeDetail = bundle.getInt("typeDetail");
            valueCalc = bundle.getString("valueCalc");
            result = bundle.getString("result");
            mode = bundle.getInt("mode");
            typeShowSolution = getTypeShowSolution(typeDetail);
        }
        // Falls back to Utils.codeLang when no language was saved before.
        idLanguage = PreferenceApp.getInstance().getInteger("language_solution", Utils.codeLang);
        // The list may load asynchronously; if it isn't ready when the language button is tapped,
        // showSelectionLanguage just starts loading again.
        loadDataLanguage();
        init();
    }

    /**
     * initLayoutNetwork and the two findViewById calls must come before checkNetwork, since that
     * method uses layoutNetworkParent, layoutSolutions and mLayoutWaiting.
     */
    private void init(){
        parentView= findViewById(R.id.parent_view);
        ImageView layoutDetailCancel = findViewById(R.id.ac_back);
        layoutDetailCancel.setOnClickListener(view -> cancelDetail());

        btnLanguage = findViewById(R.id.ac_language);
        btnLanguage.setOnClickListener(view -> {
            showSelectionLanguage();
        });

        initLayoutNetwork();
        mLayoutWaiting = findViewById(R.id.progress_load_data);
        layoutSolutions = findViewById(R.id.layout_solutions);
        checkNetwork();
    }

    /**
     * Shared by all related-calculation rows; the item comes from the view tag set in
     * getViewCalcRelated, and a view with no tag is ignored.
     */
    private final View.OnClickListener clickCalcRelated = v -> {
        CalculationRelated calculationRelated = (CalculationRelated) v.getTag(R.id.id_send_object);
        if(calculationRelated != null) clickCalcRelated(calculationRelated);
    };

    /**
     * Saves the expression and its length under keys derived from mode, sets the static flag, then
     * leaves this screen. For "12+3" the stored length is 4.
     */
    private void clickCalcRelated(CalculationRelated calculationRelated){
        String vcalc = calculationRelated.getValueCalc();
        int controll = vcalc.length();
        PreferenceApp.getInstance().putValue(Utils.getKeySaveWorking(mode), vcalc);
        PreferenceApp.getInstance().putValue(Utils.getKeySaveLocalContro(mode), controll);
        Utils.isClickCalcRelated = true;
        onBackPressed();
    }

    /**
     * When online, clears the error flag, shows the content area and spinner, and requests data.
     * When offline, shows the panel whose retry button calls this method again.
     */
    private void checkNetwork(){
        if(Utils.isNetworkConnected()){
            isShowError = false;
            layoutNetworkParent.setVisibility(View.GONE);
            layoutSolutions.setVisibility(View.VISIBLE);
            showWait();
            loadData();
        }else {
            showCheckNetwork();
        }
    }

    /**
     * The callback may run on any thread; showData does its view work inside runOnUiThread.
     */
    private void loadData(){
        TestServer.getDataInServer(this, buildParam(), data -> {
            dataResponse = data;
            showData();
        });
    }

    private void showCheckNetwork(){
        isShowError = true;
        layoutSolutions.setVisibility(View.GONE);
        layoutNetworkParent.setVisibility(View.VISIBLE);
    }

    /**
     * Joins typeDetail, language code, calculation, result and display setup with one separator
     * character. For example 1000, 1, "2+3" and "5" give five fields in that order, the last one
     * being getParamSetup. Fields are inserted without escaping.
     */
    private String buildParam(){
        String params = "";
        params += typeDetail;
        params += "\u29a8";
        params += getIdLanguage();
        params += "\u29a8";
        params += valueCalc;
        params += "\u29a8";
        params += result;
        params += "\u29a8";
        params += getParamSetup();
        return params;
    }

    /**
     * Angle unit, decimal count, decimal separator and thousands separator, joined by a second
     * separator so they travel as one field of buildParam.
     */
    private String getParamSetup(){
        String paramsSetup = "";
        paramsSetup += Utils.angle();
        paramsSetup += "\u2a58";
        paramsSetup += BigNumber.getDecimalNum();
        paramsSetup += "\u2a58";
        paramsSetup += Utils.getDecemalSacparator();
        paramsSetup += "\u2a58";
        paramsSetup += Utils.getThousandSacparator();
        return paramsSetup;
    }

    private String getIdLanguage(){
        return ""+idLanguage;
    }

    /**
     * Maps a language code to its position so the dialog can pre-check it; an unknown code returns
     * 0. With langCodes {60,1,5} and id 5 the result is 2.
     */
    private int getNumFromId(int id){
        int n = langCodes.length;
        for(int i =0; i< n; i++){
            if(langCodes[i] == id) return i;
        }
        return 0;
    }

    /**
     * Builds the offline panel in code. Sizes follow screen width: at 1080 px the icon is 108 px
     * and the picture 360 px square, and margins are 8 dp scaled by density.
     */
    private void initLayoutNetwork(){
        int widthSreen = Utils.width();
        int sizeImage = widthSreen/10;
        int sizeImageMeo = widthSreen/3;

        float mDensity = Utils4.getDensity();
        float textSize = getResources().getDimensionPixelSize(R.dimen.dimen_16);
        float textSize2 = getResources().getDimensionPixelSize(R.dimen.dimen_12);
        int paddingH = (int) (8 * mDensity);
        int paddingV= (int) (4 * mDensity);
        int margin = (int) (8 * Utils4.getDensity());

        layoutNetworkParent = findViewById(R.id.layout_not_network_parent);
        layoutNetwork = findViewById(R.id.layout_not_network);

        addImage(layoutNetwork, sizeImage, sizeImage, margin, 0, R.drawable.ic_not_network);
        addImage(layoutNetwork, sizeImageMeo, sizeImageMeo, margin, margin, R.drawable.meo);

        TextView title = new TextView(this);
        title.setLayoutParams(getLayoutParam(margin, 0));
        title.setText(getString(R.string.error));
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        title.setTextColor(Color.parseColor("#A6B5B3"));
        layoutNetwork.addView(title);

        TextView title2 = new TextView(this);
        title2.setLayoutParams(getLayoutParam(margin, margin));
        title2.setText(Utils.getText("title_network_error", "Could not activate cellular data network"));
        title2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize2);
        title2.setTextColor(Color.parseColor("#A6B5B3"));
        layoutNetwork.addView(title2);

        TextView buttomRETRY = new TextView(this);
        buttomRETRY.setLayoutParams(getLayoutParam(margin, 0));
        buttomRETRY.setText(getString(R.string.retry));
        buttomRETRY.setBackgroundResource(R.drawable.bg_buttom_retry);
        buttomRETRY.setTextColor(Color.parseColor("#A6B5B3"));
        buttomRETRY.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        buttomRETRY.setPadding(paddingH, paddingV, paddingH, paddingV);
        // The panel is hidden at once as feedback. If still offline, checkNetwork runs after 1000
        // ms and shows it again through showCheckNetwork.
        buttomRETRY.setOnClickListener(view -> runOnUiThread(() -> {
            layoutNetworkParent.setVisibility(View.GONE);
            if(Utils.isNetworkConnected()) checkNetwork();
            else {
                new Handler(Looper.getMainLooper()).postDelayed(() -> runOnUiThread(this::checkNetwork), 1000);
            }
        }));
        layoutNetwork.addView(buttomRETRY);

    }

    /**
     * Overload for the offline panel images; addImage(String) below builds the formula section
     * instead.
     */
    private void addImage(ViewGroup parent, int w, int h, int left, int top, int idImage){
        ImageView imageView = new ImageView(this);
        imageView.setLayoutParams(getLayoutParam(w, h, left, top));
        imageView.setImageResource(idImage);
        parent.addView(imageView);
    }

    /**
     * margin1 is the top margin and margin2 the bottom one; the left and right margins stay 0.
     */
    private LinearLayout.LayoutParams getLayoutParam(int margin1, int margin2){
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, margin1, 0, margin2);
        return params;
    }

    private LinearLayout.LayoutParams getLayoutParam(int w, int h, int margin1, int margin2){
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, h);
        params.setMargins(0, margin1, 0, margin2);
        return params;
    }

    /**
     * Used for video thumbnails, which need a right margin as well.
     */
    private LinearLayout.LayoutParams getLayoutParam(int w, int h, int left, int top, int right, int bottom){
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, h);
        params.setMargins(left, top, right, bottom);
        return params;
    }

    /**
     * String.split drops trailing empty pieces but keeps empty ones in between, so callers skip
     * empty items.
     */
    private String[] getListDatas(String datas){
        return datas.split("\u22bc");
    }

    /**
     * Real newlines are replaced by the character that drawUnit uses between its steps, so both
     * kinds of text break lines the same way. Each block gets its own Perspective2 and DrawAll
     * bound to its MyMathAll view.
     */
    private View getView(String data){
        data = data.replaceAll("\n", "\u2a5a");
        View view = LayoutInflater.from(this).inflate(R.layout.sigle_solutions, parentView, false);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.mTvMathAll = view.findViewById(R.id.solutions_detail);
        viewHolder.perspectiveDetail = new Perspective2(viewHolder.mTvMathAll.getHolder());
        viewHolder.drawMathDetail = new DrawAll(viewHolder.mTvMathAll.getPaint());
        viewHolder.drawMathDetail.setPerspective(viewHolder.perspectiveDetail);
        viewHolder.drawMathDetail.setTextSize(getResources().getDimensionPixelSize(R.dimen.dimen_14));
        viewHolder.mTvMathAll.setDrawMath(viewHolder.drawMathDetail);
        // Text is passed through UtilsDifferent.reapleaseVietTat2 first, and the flag tells
        // DrawAll whether the language code is 1.
        viewHolder.drawMathDetail.setValues(UtilsDifferent.reapleaseVietTat2(data), idLanguage == 1);
        viewHolder.mTvMathAll.requestLayout();
        return view;
    }

    /**
     * Parsing happens off the view code; sections are index 0 text, 1 formula image file, 2 videos
     * and 3 related calculations. The order of additions sets the order on screen.
     */
    private void showData(){
        String[] data = parserDataReponse(dataResponse);
        String datas = data[0];
        String imageFormulas = data[1];
        String videoRelated = data[2];
        String datasRelated = data[3];

        runOnUiThread(() -> {
            layoutSolutions.removeAllViews();
            hideWaiting();
            // Mode 1 shows only the drawing and mode 3 shows text then drawing; modes 2 and 0 both
            // show only text. A drawing that fails to build is skipped, so the remaining sections
            // still appear.
            if(typeShowSolution == 1){
                try {
                    layoutSolutions.addView(getViewSolution2());
                }catch (Exception ignored){

                }
            }else if(typeShowSolution == 3){
                String[] list = getListDatas(datas);
                for(String item : list){
                    if(!item.isEmpty()) layoutSolutions.addView(getView(item));
                }
                try {
                    layoutSolutions.addView(getViewSolution2());
                }catch (Exception ignored){

                }
            }else {
                String[] list = getListDatas(datas);
                for(String item : list){
                    if(!item.isEmpty()) layoutSolutions.addView(getView(item));
                }
            }

            if(!imageFormulas.isEmpty()){
                addImage(imageFormulas);
            }
            if(!videoRelated.isEmpty()){
                List<ModelVideo> models = getListVideo(videoRelated);
                layoutSolutions.addView(getLayoutVideoRalated(models));
            }
            if(!datasRelated.isEmpty()){
                List<CalculationRelated> calculationRelateds = getDetailModelRelated(datasRelated);
                layoutSolutions.addView(getLayoutCalcRalated(calculationRelateds));
            }
            addFooter();
        });
    }

    /**
     * Sorts typeDetail codes into display modes: 3077 gives 1, 1000 gives 2, 13002 gives 3, and a
     * code in none of the lists gives 0.
     */
    private int getTypeShowSolution(int typeDetai2){
        if(typeDetai2 == 40000 || typeDetai2 == 41000 || typeDetai2 == 42000 || typeDetai2 == 1077
            || typeDetai2 == 2077 || typeDetai2 == 3077
            || typeDetai2 == 3007
            || typeDetai2 == 3017
            || typeDetai2 == 3027
            || typeDetai2 == 3037
            || typeDetai2 == 3047
            || typeDetai2 == 3057
            || typeDetai2 == 3070
            || typeDetai2 == 3071
            || typeDetai2 == 3072
            || typeDetai2 == 3073
            || typeDetai2 == 3074
            || typeDetai2 == 3075
            || typeDetai2 == 4070
            || typeDetai2 == 4071
            || typeDetai2 == 4072
            || typeDetai2 == 4073
            || typeDetai2 == 4074
            || typeDetai2 == 4075
            || typeDetai2 == 5070
            || typeDetai2 == 5071
            || typeDetai2 == 5072
            || typeDetai2 == 5073
            || typeDetai2 == 5074
            || typeDetai2 == 5075
        )  return 1;
        if(typeDetai2 == 4000
            || typeDetai2 == 3000
            || typeDetai2 == 2000
            || typeDetai2 == 1000) return 2;

        if(typeDetai2 == 13000 || typeDetai2 == 13001 || typeDetai2 == 13002 || typeDetai2 == 13003
            || typeDetai2 == 14000 || typeDetai2 == 14001 || typeDetai2 == 14002 || typeDetai2 == 14003
            || typeDetai2 == 15000 || typeDetai2 == 15001 || typeDetai2 == 15002 || typeDetai2 == 15003)
            return 3;
        return 0;
    }
    /**
     * Both helpers post to the UI thread, so they can be called from network callbacks.
     */
    private void hideWaiting(){
        runOnUiThread(() -> mLayoutWaiting.setVisibility(View.GONE));
    }
    private void showWait(){
        runOnUiThread(() -> {
            mLayoutWaiting.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Inflates the drawing section and sets its height, then attaches the command for typeDetail.
     * Touches move perspective2, and the listener redraws the view after each change. Exceptions
     * from getCommand propagate to showData's catch.
     */
    private View getViewSolution2() throws NumberException, MyExceptionState, MyException {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_solutions_detail2, parentView, false);
        RelativeLayout relativeLayout = view.findViewById(R.id.layout_solutions2);
        relativeLayout.setLayoutParams(setupLayoutDetail());
        DrawingDetail drawingDetail2 = view.findViewById(R.id.drawing_detail2);
        Perspective2 perspective2 = new Perspective2(drawingDetail2.getHolder());
        drawingDetail2.setCommand(getCommand(typeDetail, valueCalc, result, perspective2));

        TouchListenerDrawMath touchListenerDrawMath = new TouchListenerDrawMath(perspective2);

        touchListenerDrawMath.setTouchViewListener(() -> drawingDetail2.invalidate());
        drawingDetail2.setOnTouchListener(touchListenerDrawMath);
        return view;
    }

    /**
     * Height is 90% of screen height for four codes and 80% for all others; on a 2000 px screen
     * that is 1800 or 1600. The view is aligned to the parent's bottom.
     */
    private RelativeLayout.LayoutParams setupLayoutDetail(){
        double ratio = 0.9;
        int heightLayout;
        if(typeDetail == 40000 || typeDetail == 42000 || typeDetail == 41000 || typeDetail == 3077){
            heightLayout = (int) (ratio * Utils.height()) ;
        } else if (typeDetail == 1077
                || typeDetail == 2077
                || typeDetail == 3070
                || typeDetail == 3071
                || typeDetail == 3072
                || typeDetail == 3073
                || typeDetail == 3074
                || typeDetail == 3075
                || typeDetail == 3007
                || typeDetail == 3017
                || typeDetail == 3027
                || typeDetail == 3037
                || typeDetail == 3047
                || typeDetail == 3057) {
            ratio = 0.8;
            heightLayout = (int) (ratio * Utils.height());
        } else{
            ratio = 0.8;
            heightLayout = (int) (ratio * Utils.height());
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightLayout);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        return params;
    }

    /**
     * Vector codes expect valueCalc as two parts split at the first separator: for "a<sep>b" index
     * is 1, w1 is "a" and w2 is "b". The last argument selects the drawing variant. If the
     * separator is missing, indexOf returns -1 and substring throws.
     */
    private CommandDetail getCommand(int typeDetail, String valueCalc, String result, Perspective2 perspective2)
            throws NumberException, MyExceptionState, MyException {

        int index;
        String w1, w2;
        if(typeDetail == 41000){
            index = valueCalc.indexOf("\u2a58");
            w1 = valueCalc.substring(0, index);
            w2 = valueCalc.substring(index + 1);
            return new DrawDetailVector(perspective2, w1, w2, 1);
        }else if(typeDetail == 42000){
            // The vector comes from the calculation and the unit vector from result; drawUnit
            // turns them into formula and worked-step text.
            String[] values = drawUnit(valueCalc,result);
            return new DrawDetailText(perspective2, values[0], values[1]);
        } else if(typeDetail == 1077){
            index = valueCalc.indexOf("\u2a58");
            w1 = valueCalc.substring(0, index);
            w2 = valueCalc.substring(index + 1);
            return new DrawDetailVector(perspective2, w1, w2, 3);
        } else if(typeDetail == 2077){
            index = valueCalc.indexOf("\u2a58");
            w1 = valueCalc.substring(0, index);
            w2 = valueCalc.substring(index + 1);
            return new DrawDetailVector(perspective2, w1, w2, 4);
        } else if(typeDetail == 3077) {
            index = valueCalc.indexOf("\u2a58");
            w1 = valueCalc.substring(0, index);
            w2 = valueCalc.substring(index + 1);
            return new DrawDetailVector(perspective2, w1, w2, 5);
        } else if (typeDetail == 3007
                || typeDetail == 3017
                || typeDetail == 3027
                || typeDetail == 3037
                || typeDetail == 3047
                || typeDetail == 3057) {
            index = valueCalc.indexOf("\u2a58");
            w1 = valueCalc.substring(0, index);
            w2 = valueCalc.substring(index + 1);
            return new DrawDetailVector(perspective2, w1, w2, 6);
        } else if(typeDetail == 3070
                || typeDetail == 3071
                || typeDetail == 3072
                || typeDetail == 3073
                || typeDetail == 3074
                || typeDetail == 3075){
            index = valueCalc.indexOf("\u2a58");
            w1 = valueCalc.substring(0, index);
            w2 = valueCalc.substring(index + 1);
            // Unlike the branch above, these codes pass the parts swapped.
            return new DrawDetailVector(perspective2, w2, w1, 6);
        } else if(typeDetail == 13000 || typeDetail == 13001 || typeDetail == 13002 || typeDetail == 13003){
            // These three families evaluate the whole calculation to one number and differ only in
            // the mode argument 0, 1 or 2.
            ModelTypeNum n1 = getParam1(valueCalc);
            BigDecimal value1 = n1.calculate();
            return new DrawDetailLG(perspective2, 0 , value1);
        }else if(typeDetail == 14000 || typeDetail == 14001 || typeDetail == 14002 || typeDetail == 14003){
            ModelTypeNum n1 = getParam1(valueCalc);
            BigDecimal value1 = n1.calculate();
            return new DrawDetailLG(perspective2, 1 , value1);
        }else if(typeDetail == 15000 || typeDetail == 15001 || typeDetail == 15002 || typeDetail == 15003){
            ModelTypeNum n1 = getParam1(valueCalc);
            BigDecimal value1 = n1.calculate();
            return new DrawDetailLG(perspective2, 2 , value1);
        }else {
            // Codes without a drawing end here; showData's catch absorbs this.
            throw new IllegalStateException("Notthing show");
        }

    }

    private ModelTypeNum getParam1(String valueCalc)
            throws NumberException, MyExceptionState {
        return ModelTypeNum.instanceByValue(valueCalc);
    }

    /**
     * Computes |v|² = a²+b²+c² and its square root for the step text. For (3,4,0) value is 25 and
     * d is 5, and each component is shown over 5. detail1 is the general formula and detail2 the
     * worked numbers. The 3D template is used when either vector has isKhongGian true.
     */
    private String[] drawUnit(String w1, String w2){
        Vector vector = Vector.newInstance(w1);
        Vector vector2 = Vector.newInstance(w2);
        String a = vector.a2();
        String b = vector.b2();
        String c = vector.c2();

        BigDecimal ma = vector.a();
        BigDecimal mb = vector.b();
        BigDecimal mc = vector.c();
        BigDecimal value = BigNumber.add(BigNumber.nhan(ma, ma),
                        BigNumber.nhan(mb, mb), BigNumber.nhan(mc, mc));
        // Numbers are formatted with the app's settings, then passed through updateKetQuaToMu
        // before going into the text.
        String value1Str = Utils.updateKetQuaToMu(Utils.myFormat(value));
        BigDecimal d = BigNumber.sqrt(value);
        String d2 = Utils.updateKetQuaToMu(Utils.myFormat(d));
        String detail1, detail2;
        if(vector.isKhongGian() || vector2.isKhongGian()){
            detail1 = "\u2a42 = (a\u22721\u2273,a\u22722\u2273,a\u22723\u2273)\u2a5aUnitV(\u2a42) = \u225a\u2a42_|\u2a42|\u225c"
                    + "= (\u225aa\u22721\u2273_|\u2a42|\u225c;\u225aa\u22722\u2273_|\u2a42|\u225c;\u225aa\u22723\u2273_|\u2a42|\u225c)";
            detail1 += "\u2a5a";
            detail1 += "|\u2a42| = \u2ab1a\u22721\u2273\u2ab52\u2ab6 + a\u22722\u2273\u2ab52\u2ab6 + a\u22723\u2273\u2ab52\u2ab6\u2ab2";
            detail2 = "\u2a42 = " + vector.getString2();
            detail2 += "\u2a5a";
            detail2 += "|\u2a42| = \u2ab1"+a+"\u2ab52\u2ab6 + "+b+"\u2ab52\u2ab6 + "+c+"\u2ab52\u2ab6\u2ab2";
            detail2 += "\u2a5a";
            detail2 += "= \u2ab1"+value1Str+"\u2ab2 = "+d2;
            detail2 += "\u2a5a";
            detail2 += "UnitV(\u2a42) = (\u225a"+a+"_|\u2a42|\u225c;\u225a"+b+"_|\u2a42|\u225c;\u225a"+c+"_|\u2a42|\u225c)";
            detail2 += "\u2a5a";
            detail2 += "=(\u225a"+a+"_"+d2+"\u225c;\u225a"+b+"_"+d2+"\u225c;\u225a"+c+"_"+d2+"\u225c)";
        }else{
            detail1 = "\u2a42 = (a\u22721\u2273,a\u22722\u2273)\u2a5aUnitV(\u2a42) = \u225a\u2a42_|\u2a42|\u225c"
                    + "= (\u225aa\u22721\u2273_|\u2a42|\u225c;\u225aa\u22722\u2273_|\u2a42|\u225c)";
            detail1 += "\u2a5a";
            detail1 += "|\u2a42| = \u2ab1a\u22721\u2273\u2ab52\u2ab6 + a\u22722\u2273\u2ab52\u2ab6\u2ab2";
            detail2 = "\u2a42 = " + vector.getString2();
            detail2 += "\u2a5a";
            detail2 += "|\u2a42| = \u2ab1"+a+"\u2ab52\u2ab6 + "+b+"\u2ab52\u2ab6\u2ab2";
            detail2 += "\u2a5a";
            detail2 += "= \u2ab1" + value1Str + "\u2ab2 = " + d2;
            detail2 += "\u2a5a";
            detail2 += "UnitV(\u2a42) = (\u225a" + a + "_|\u2a42|\u225c;\u225a" + b + "_|\u2a42|\u225c)";
            detail2 += "\u2a5a";
            detail2 += "=(\u225a" + a + "_" + d2 + "\u225c;\u225a" + b + "_" + d2 + "\u225c)";
        }
        detail2 += "\u2a5a";
        // The last step shows the unit vector from result rather than recomputing a/d, b/d and
        // c/d.
        detail2 += "= "+vector2.getString2();
        return new String[]{detail1, detail2};
    }

    // footer

    private void addFooter(){
        // Added last on each showData so it stays at the bottom.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_footer_solution, parentView, false);
        TextView mTextView = view.findViewById(R.id.tv_note);
        mTextView.setText(Utils.getText("footer_solution","Hi!        \nLet us know how we can improve your learning experience.        \nPlease, send us a comment to:        \nEmail: \"contact@mail.example\"        \nWhatsapp : \"+1 555 010 0000\""));
        layoutSolutions.addView(view);
    }

    // phan video

    private static class ModelVideo{
        private final String urlImage;
        private final String urlVideo;
        private final String title;
        public ModelVideo(String title, String urlImage, String urlVideo){
            this.urlImage = urlImage;
            this.urlVideo = urlVideo;
            this.title    = title;
        }
    }

    /**
     * Entries are split by one separator and fields by another, in the order title, image, video.
     * Entries without exactly three fields are dropped.
     */
    private List<ModelVideo> getListVideo(String value){
        String[] values = value.split("\u22bc");
        List<ModelVideo> result = new ArrayList<>();
        for(String item : values){
            String[] itemModels  = item.split("\u22bd");
            if(itemModels.length == 3) {
                ModelVideo modelVideo = new ModelVideo(itemModels[0], itemModels[1], itemModels[2]);
                result.add(modelVideo);
            }
        }
        return result;
    }

    /**
     * Picks the image density folder from screen width: 1080 gives 3, 720 gives 2, and 600 or less
     * gives 1.
     */
    private int getSizeImage(){
        if (Utils.width() > 1000){
            return 3;
        }
        else if (Utils.width() > 600){
            return 2;
        }
        else {
            return 1;
        }
    }

    /**
     * For width 1080 and file f the path is server + /image/screen_video/video_3x/f.
     */
    private String getUrlImageVideo(String fileName){
        int size = getSizeImage();
        String part = "video_"+size+"x";
        return URL.server + "/image/screen_video/" +part+"/"+ fileName;
    }

    private View getLayoutVideoRalated(List<ModelVideo> models){
        View view = LayoutInflater.from(this).inflate(R.layout.layout_video_related, parentView, false);
        LinearLayout layoutVideos = view.findViewById(R.id.layout_video_related);
        for(ModelVideo item : models){
            layoutVideos.addView(getViewVideo(item));
        }
        return view;
    }

    /**
     * The thumbnail is 70% of screen width and loads asynchronously. The click handler reads the
     * model back from the tag set just below.
     */
    private View getViewVideo(ModelVideo item){
        View view = LayoutInflater.from(this).inflate(R.layout.sigle_video_related, parentView, false);

        LinearLayout linearLayout = view.findViewById(R.id.video_related);

        int width = (int) (Utils.width() * 0.7);

        int padding = (int) (Utils4.getDensity() * 8);

        ImageView imageView = new ImageView(this);
        imageView.setLayoutParams(getLayoutParam(width, ViewGroup.LayoutParams.WRAP_CONTENT, 0, padding, padding, padding));
        linearLayout.addView(imageView);
        float textSize = getResources().getDimensionPixelSize(R.dimen.dimen_14);

        TextView title = new TextView(this);
        LinearLayout.LayoutParams tparam = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        tparam.setMargins(0, padding, 0, 0);
        title.setLayoutParams(tparam);
        title.setText(getString(R.string.error));

        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        title.setTextColor(Color.parseColor("#B7A385"));
        linearLayout.addView(title);

        String urlImage = getUrlImageVideo(item.urlImage);
        loadImageToView(imageView, urlImage);
        title.setText(item.title);
        view.setOnClickListener(view1 -> {
            ModelVideo model = (ModelVideo) view1.getTag(R.id.id_send_object);
            openVideo(model.urlVideo);
        });
        view.setTag(R.id.id_send_object, item);
        return view;
    }

    /**
     * The intent is limited to the YouTube app package and started in a new task.
     */
    private void openVideo(String url){
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage("com.google.android.youtube");
        startActivity(intent);
    }

    //phan image


    private String getUrlImageFormulas(String filename){
        int size = getSizeImage();
        String part = "formulas_"+size+"x";
        return URL.server + "/image/formulas/" +part+"/"+ filename;
    }

    /**
     * The section is added before the load starts, so Glide fills in the image later, or the error
     * drawable if loading fails.
     */
    private void addImage(String filename){
        View view = LayoutInflater.from(this).inflate(R.layout.layout_image_related, parentView, false);
        TextView mTextView = view.findViewById(R.id.formulas_relate);
        mTextView.setText(Utils.getText("cong_thuc_lien_quan","Related formula"));
        ImageView mImageView= view.findViewById(R.id.image_related);
        layoutSolutions.addView(view);
        String url = getUrlImageFormulas(filename);
        loadImageToView(mImageView, url);
    }

    /**
     * Splitting with limit -1 keeps trailing empty pieces, so a reply of text followed by three
     * empty sections still gives four elements and is used as is. A reply with no separator, or
     * two pieces whose second is empty, counts as text only. Any other count, or an empty reply,
     * gives four empty sections.
     */
    private String[] parserDataReponse(String data){
        String[] dataListRemove = data.split("\u22bb", -1);
        String[] result = new String[4];
        if(data.isEmpty()){
            result[0] = "";
            result[1] = "";
            result[2] = "";
            result[3] = "";
        }
        else if(dataListRemove.length == 4){
            result = dataListRemove;
        }
        else if(dataListRemove.length == 1 || dataListRemove.length == 2 && dataListRemove[1].isEmpty()){
            result[0] = dataListRemove[0];
            result[1] = "";
            result[2] = "";
            result[3] = "";
        }else{
            result[0] = "";
            result[1] = "";
            result[2] = "";
            result[3] = "";
        }
        return result;
    }

    //phan calc related

    private View getLayoutCalcRalated(List<CalculationRelated> calculationRelateds){
        View view = LayoutInflater.from(this).inflate(R.layout.layout_calc_related, parentView, false);
        TextView titile= view.findViewById(R.id.title_baitoanlienquan);
        titile.setText(Utils.getText("bai_toan_lien_quan","Similar problems"));
        LinearLayout linearLayout = view.findViewById(R.id.ly_calc_related);
        for(CalculationRelated item : calculationRelateds){
            linearLayout.addView(getViewCalcRelated(item));
        }
        return view;
    }

    /**
     * Draws the expression at a fixed size with zoom off. The item goes into the tag that
     * clickCalcRelated reads.
     */
    private View getViewCalcRelated(CalculationRelated item){
        View view = LayoutInflater.from(this).inflate(R.layout.sigle_calc_related, parentView, false);

        MyMathWrap mMyMathWrap = view.findViewById(R.id.my_math_related);
        DrawMath drawMath = new DrawMath();
        drawMath.setColorOfText(Color.parseColor("#B7A385"));
        drawMath.setAllowsZoom(false);
        drawMath.setTextSize(getResources().getDimensionPixelSize(R.dimen.dimen_14));
        mMyMathWrap.setDrawMath(drawMath);
        drawMath.setText(item.getValueShow());
        mMyMathWrap.requestLayout();
        view.setTag(R.id.id_send_object, item);
        view.setOnClickListener(clickCalcRelated);
        return view;

    }

    /**
     * Rows that getCalculationRelated rejects are left out, so a bad entry never stops the list.
     */
    private List<CalculationRelated> getDetailModelRelated(String mess){
        String[] datajArray = mess.split("\u22bc");
        List<CalculationRelated> models = new ArrayList<>();

        for(String datai : datajArray){
            CalculationRelated modelRelated = getCalculationRelated(datai);
            if(modelRelated != null) models.add(modelRelated);
        }
        return models;
    }

    /**
     * An entry is a numeric type, a separator, then the expression. For "12<sep>x+1" typeCalc is
     * 12 and the rest is both the stored value and, after reapleaseVietTat2, the shown text.
     * Entries with no separator or a non-numeric prefix give null.
     */
    private CalculationRelated getCalculationRelated(String data){
        if(data.isEmpty()) return null;
        int index = data.indexOf("\u22bd");
        if(index == -1) return null;

        int typeCalc = 0;
        String tC = data.substring(0, index);
        try {
            typeCalc = Integer.parseInt(tC);
        }catch (Exception e){
            return null;
        }
        index = index + 1;
        String valueCalc2 = data.substring(index);
        String valueShow = UtilsDifferent.reapleaseVietTat2(valueCalc2);

        return new CalculationRelated(typeCalc, valueCalc2, valueShow);
    }

    /**
     * The application context is used, so the load isn't tied to this activity; failures show
     * R.drawable.error.
     */
    private void loadImageToView(ImageView imageView, String url){
        Glide.with(getApplicationContext()).load(url).error(R.drawable.error).into(imageView);
    }

    // lang

    private void showSelectionLanguage(){
        if(langCodes == null || langNames == null){
            loadDataLanguage();
        }else{
            int idConvert = getNumFromId(idLanguage);
            new AlertDialog.Builder(this)
                    .setTitle(Utils.getText("st_changer_language", "Change language"))
                    .setSingleChoiceItems(langNames, idConvert, (dialog, which) -> {
                        clickChoosedLanguage(langCodes[which]);
                        dialog.dismiss();
                    })
                    .setNegativeButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                    .show();

        }

    }

    /**
     * The choice is saved before reloading. If the offline panel is up, checkNetwork swaps the
     * panels back; otherwise loadData runs directly after the spinner is shown. When offline, only
     * the panel is shown.
     */
    private void clickChoosedLanguage(int id){
        this.idLanguage = id;
        PreferenceApp.getInstance().putValue("language_solution", idLanguage);
        if(Utils.isNetworkConnected()) {
            showWait();
            if(isShowError){
                checkNetwork();
            }else {
                loadData();
            }
        }
        else showCheckNetwork();
    }

    /**
     * The list is cached in the static Utils.dataLanguage and shared by every instance. It is
     * fetched with a Volley GET only when that cache is empty and the device is online, and errors
     * are only logged.
     */
    private void loadDataLanguage(){
        if(Utils.dataLanguage.isEmpty()) {
            if(Utils.isNetworkConnected()){
                String langUrl = URL.server + "/ListCountry.php";
                StringRequest stringRequest = new StringRequest(Request.Method.GET, langUrl,
                        data -> {
                            try{
                                Utils.dataLanguage = data;
                                setupLang();
                            }catch (Exception ignored){

                            }
                        },
                        error -> Utils.LOG_ERROR("data: error language" + error.getMessage())){
                };
                RequestQueueVolley.getInstance(this).addToRequestQueue(stringRequest);
            }
        }else{
            setupLang();
        }
    }

    /**
     * Entries are split by one separator and fields by another: field 1 is the display name and
     * field 2 the numeric code, which becomes 60 when it can't be parsed. The arrays are replaced
     * only when at least one entry exists.
     */
    private void setupLang(){
        String[] langs = Utils.dataLanguage.split("\u22bb");
        int n = langs.length;
        if(n > 0){
            langNames = new String[n];
            langCodes = new int[n];
            for(int i = 0; i< n; i++){
                String itemI = langs[i];
                String[] array = itemI.split("\u2a59");
                langNames[i] = array[1];
                try {
                    langCodes[i] = Integer.parseInt(array[2]);
                }catch (Exception e){
                    langCodes[i] = 60;
                }
            }
        }
    }

    private void cancelDetail(){
        finish();
    }

    @Override
    protected void swipeScreen(int type, float distance) {
        if(type == 5) cancelDetail();
    }

    /**
     * Groups the objects built for one text block in getView.
     */
    private static class ViewHolder{
        private MyMathAll mTvMathAll;
        private DrawAll drawMathDetail;
        private Perspective2 perspectiveDetail;
    }

}
