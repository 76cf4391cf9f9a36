/*
 * Shows a worked solution for the expression passed in the "DATA" extra. The input is solved or
 * evaluated on a ChildExecutor thread, and the text is then rendered on the UI thread. Only for
 * solved equations with no comparison sign, the screen also adds four random sample equations of
 * the same degree and an interactive graph. The solution language list is fetched once over Volley
 * and cached in Utils.dataLanguage. Picking a language saves it and solves again. Tapping a sample
 * equation saves it under mode-based preference keys and closes the screen.
 */
package com.calnera.calcpro.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.UtilsCalc;
import com.calnera.calcpro.UtilsDifferent;
import com.calnera.calcpro.command.DrawGraphSolve;
import com.calnera.calcpro.enum_app.TYPE_GRAPH;
import com.calnera.calcpro.equation.Nghiem;
import com.calnera.calcpro.equation.NghiemTraVe;
import com.calnera.calcpro.equation.PaserEquation2;
import com.calnera.calcpro.exception.MyException;
import com.calnera.calcpro.exception.MyExceptionState;
import com.calnera.calcpro.exception.NumberException;
import com.calnera.calcpro.grapfic.DrawAll;
import com.calnera.calcpro.grapfic.DrawMath;
import com.calnera.calcpro.grapfic.MyMathAll;
import com.calnera.calcpro.grapfic.MyMathWrap;
import com.calnera.calcpro.grapfic.Perspective2;
import com.calnera.calcpro.graph.DrawingSurface;
import com.calnera.calcpro.graph.DrawingSurfaceListener;
import com.calnera.calcpro.graph.Perspective;
import com.calnera.calcpro.model.ModelTypeNum;
import com.calnera.calcpro.model.graph.ModelGraph;
import com.calnera.calcpro.preferen.PreferenceApp;
import com.calnera.calcpro.singleton.RequestQueueVolley;
import com.calnera.calcpro.url_app.URL;
import com.calnera.calcpro.string.ControlLanguage;
import com.calnera.calcpro.task.ChildExecutor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SolveEquationActivity extends BaseActivity {
    /**
     * Raw expression from the "DATA" extra. It decides which solver branch runs and also becomes
     * the rendered title.
     */
    private String value;
    private int idLanguage;
    /**
     * Read from the "MODE" extra and used only to build the preference keys when a sample equation
     * is sent back.
     */
    private int mode = 0;
    private ViewGroup parentView;
    private RelativeLayout mLayoutWaiting;
    private LinearLayout layoutSolutions;
    /**
     * Title plus result text. It is written inside the background callback in loadData and read
     * later by loadDataDone's UI runnable.
     */
    private String dataSolve;
    /**
     * Stays 0 when no comparison sign is found, otherwise 1 to 4 for the first sign matched. Any
     * nonzero value suppresses the sample equations and the graph.
     */
    private int dau = 0;
    /**
     * Parallel with langCodes by index. Both stay null until setupLang has parsed the language
     * data.
     */
    private String[] langNames;
    private int[] langCodes;
    
    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_solve_equation);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            value = extras.getString("DATA");
            mode=extras.getInt("MODE");
    
            // Signs are checked in a fixed order and the first match wins. For example "X<3" gives
            // 1, and an input holding both "<" and ">" also gives 1.
            if(value.contains("<") ){
                dau=1;
            }
            else if(value.contains("\u2264")){
                dau=2;
            }
            else if(value.contains(">")){
                dau=3;
            }
            else if(value.contains("\u2265")){
                dau=4;
            }
            
        }
        
        // 60 is the fallback id. It is also the code setupLang uses when a record's code cannot be
        // parsed.
        idLanguage = PreferenceApp.getInstance().getInteger("language_solution", 60);
        
        // A network fetch here is asynchronous, so init runs before the language arrays may exist.
        loadDataLanguage();
        init();
    }
    
    private void init() {
        parentView = (ViewGroup) findViewById(R.id.parent_view);
        ((ImageView) findViewById(R.id.ac_back)).setOnClickListener(view -> onBackPressed());
        findViewById(R.id.ac_language).setOnClickListener(view -> showSelectionLanguage());
        mLayoutWaiting = (RelativeLayout) findViewById(R.id.progress_load_data);
        layoutSolutions = (LinearLayout) findViewById(R.id.layout_solutions);
        
        // The overlay stays visible until loadDataDone hides it.
        showWait();
        loadData();
    }
    
    private void loadData(){
        // The callback runs on the executor thread, which is why loadDataDone switches to the UI
        // thread.
        taskGetDatas(value, new RunnableWithResult() {
            @Override
            protected void run(String solutions, String result, ModelGraph modelGraph) {
                // Only the detail text is displayed under the title. The first value, passed as
                // solutions, is not used here.
                dataSolve=getTest(value, result);
                loadDataDone(modelGraph);
            }
        });
    }
    
    // Solves in the background: "?" compares both sides, X or Y solves for that variable,
    // anything else is evaluated as a comparison.
    private void taskGetDatas(String data, RunnableWithResult runnableWithResult) {
        // "?" is tested first, and X before Y, so an input containing both X and Y is solved for
        // X. Every branch yields two strings. Any exception turns into two empty strings with no
        // graph, so the callback always fires once and the screen shows just the title.
        ChildExecutor.getInstance().execute(() -> {
            ModelGraph modelGraph = null;
            String[] results;
            try {
                if (data.contains("?")) {
                    results = getDataDienDau(data, 0);
                    modelGraph = null;
                } else if (data.contains("X")) {
                    // The parser's language comes from the R.string.lang resource, not from
                    // idLanguage.
                    NghiemTraVe nghiemTraVe = new PaserEquation2(ControlLanguage.getBaseLanguage(Integer.parseInt(getString(R.string.lang))))
                            .parser(data, "X");
                    modelGraph = nghiemTraVe.getGraph();
                    results = getNghiems(nghiemTraVe, "X");
                } else if (data.contains("Y")) {
                    NghiemTraVe nghiemTraVe = new PaserEquation2(ControlLanguage.getBaseLanguage(Integer.parseInt(getString(R.string.lang))))
                            .parser(data, "Y");
                    modelGraph = nghiemTraVe.getGraph();
                    results = getNghiems(nghiemTraVe, "Y");
                } else {
                    results = getDataTrueFalse(idLanguage, data, 0);
                    modelGraph = null;
                }
            } catch (Exception e) {
                results = new String[]{"", ""};
            }
            // results[0] and results[1] always exist, because every branch and the catch produce a
            // two-element array.
            runnableWithResult.run(results[0], results[1], modelGraph);
            return null;
        });
    }
    
    private void loadDataDone(ModelGraph modelGraph){
        runOnUiThread(()->{
            // Clearing first means a reload after a language change replaces the old content
            // instead of appending to it.
            layoutSolutions.removeAllViews();
            hideWaiting();
            layoutSolutions.addView(getView(dataSolve));
    
            // The bitwise & evaluates both operands. Extras appear only when the solver returned a
            // graph and the intent input held no comparison sign.
            if (((modelGraph != null)
                    & (dau==0)
            )) {
                // If building the graph throws, the sample equations already added stay on screen
                // and the error is swallowed.
                try {
                    List<String> equations = getEquations(modelGraph);
                    // Each sample list has 14 or more entries, so get4Item returns exactly four
                    // here.
                    if(equations.size()>0){
                        layoutSolutions.addView(getLayoutCalcRalated(equations));
                    }
            
                    layoutSolutions.addView(getViewGraph(modelGraph));
                }
                catch (Exception e){
                }
            }
        });
    }
    
    
    /**
     * Builds the title from the raw input via Utils.title(Utils.math(...)), then appends the
     * result as plain text.
     */
    private String getTest(String data, String results){
        String result= "";
        result+= Utils.title(Utils.math(data));
        result+= Utils.text(""+results);
        return result;
    }
    
    private View getView(String title){
        // Inflated without attaching; the caller adds it to layoutSolutions.
        View view= LayoutInflater.from(this).inflate(R.layout.sigle_solutions, parentView, false);
        // The holder is local and never set as a tag. It only groups the drawing objects while
        // they are wired to the view.
        ViewHolder holder = new ViewHolder();
        holder.mTvMathAll=(MyMathAll) view.findViewById(R.id.solutions_detail);
        holder.perspectiveDetail = new Perspective2(holder.mTvMathAll.getHolder());
        holder.drawMathDetail = new DrawAll(holder.mTvMathAll.getPaint());
        holder.drawMathDetail.setPerspective(holder.perspectiveDetail);
        int sizeText = getResources().getDimensionPixelSize(R.dimen.dimen_14);
        holder.drawMathDetail.setTextSize(sizeText);
        holder.mTvMathAll.setDrawMath(holder.drawMathDetail);
        // The second argument is true only when idLanguage is 1. Its effect lies inside DrawAll.
        holder.drawMathDetail.setValues(UtilsDifferent.reapleaseVietTat2(title), idLanguage==1);
        holder.mTvMathAll.requestLayout();
        return view;
    }
    
    private View getViewCalcRelated(String datas) {
        View view = LayoutInflater.from(this).inflate(R.layout.sigle_calc_related, parentView, false);
        MyMathWrap mKetQua=(MyMathWrap)view.findViewById(R.id.my_math_related);
        DrawMath drawFomular = new DrawMath();
    
        drawFomular.setColorOfText(Color.parseColor("#B7A385"));
        drawFomular.setAllowsZoom(false);
        int sizeText = getResources().getDimensionPixelSize(R.dimen.dimen_14);
        drawFomular.setTextSize(sizeText);
        mKetQua.setDrawMath(drawFomular);
        drawFomular.setText(datas);
    
        mKetQua.requestLayout();
        // The tag carries the equation text so the shared clickCalcRelated listener knows which
        // row was tapped.
        view.setTag(R.id.id_send_object, datas);
        view.setOnClickListener(clickCalcRelated);
        return view;
    }
    
    private View getLayoutCalcRalated(List<String> equations){
        View mrootView = LayoutInflater.from(this).inflate(R.layout.layout_calc_related, parentView, false);
        LinearLayout ly_calc_related=(LinearLayout)mrootView.findViewById(R.id.ly_calc_related);
        for(String s:equations){
            ly_calc_related.addView(getViewCalcRelated(s));
        }
        return mrootView;
    }
    
    /**
     * Any graph type other than BAC1 or BAC2 falls through to the Bac3 list.
     */
    private List<String> getEquations(ModelGraph modelGraph) {
        if(modelGraph.getType()== TYPE_GRAPH.BAC1){
            return getEquationsBac1();
        }
        else if(modelGraph.getType()== TYPE_GRAPH.BAC2){
            return getEquationsBac2();
        }
        else {
            return getEquationsBac3();
        }
    }
    
    private List<String> getEquationsBac1(){
        // The samples are fixed strings written in the same notation the solver accepts as input.
        List<String> array=new ArrayList<>();
        array.add("3X-9=0");
        array.add("2X+4=0");
        array.add("4X-8=0");
        array.add("X-6=8-X");
        array.add("4X-X-18=0");
        array.add("7X-35=0");
        array.add("X-7=4");
        array.add("2X-3=0");
        array.add("5X+7=2X-8");
        array.add("-4X+10=2X+4");
        array.add("7X+5=3X-15");
        array.add("6(X+2)=3(X-4)");
        array.add("8X-2(3X+5)=7");
        array.add("4(X-1)+2(X+3)=0");
        return get4Item(array);
    }
    
    private List<String> getEquationsBac2(){
        List<String> array=new ArrayList<>();
        array.add("2X\u2ab52\u2ab6-7X+3=0");
        array.add("X\u2ab52\u2ab6-5X+6=0");
        array.add("X\u2ab52\u2ab6+3X-10=0");
        array.add("3X\u2ab52\u2ab6+2X-1=0");
        array.add("4X\u2ab52\u2ab6-9=0");
        array.add("X\u2ab52\u2ab6-4X+4=0");
        array.add("9X\u2ab52\u2ab6+12X+4=0");
        array.add("2X\u2ab52\u2ab6+4X+2=0");
        array.add("X\u2ab52\u2ab6+X+1=0");
        array.add("5X\u2ab52\u2ab6+2X+3=0");
        array.add("2X\u2ab52\u2ab6+3X+5=0");
        array.add("X\u2ab52\u2ab6-9=0");
        array.add("2X\u2ab52\u2ab6-8=0");
        array.add("3X\u2ab52\u2ab6-12=0");
        array.add("X\u2ab52\u2ab6+5X=0");
        array.add("2X\u2ab52\u2ab6-7X=0");
        array.add("4X\u2ab52\u2ab6+X=0");
        array.add("5X\u2ab52\u2ab6-11X+2=0");
        array.add("-3X\u2ab52\u2ab6+6X-3=0");
        return get4Item(array);
    }
    
    private List<String> getEquationsBac3(){
        List<String> array=new ArrayList<>();
        array.add("X\u2ab53\u2ab6-2X\u2ab52\u2ab6-X+2=0");
        array.add("X\u2ab53\u2ab6+1.5X\u2ab52\u2ab6-0.5X-3=0");
        array.add("X\u2ab53\u2ab6-4.25X\u2ab52\u2ab6+2.875X+9.375=0");
        array.add("X\u2ab53\u2ab6-6X\u2ab52\u2ab6+11X-6=0");
        array.add("X\u2ab53\u2ab6+2X\u2ab52\u2ab6-8.75X+7.5=0");
        array.add("X\u2ab53\u2ab6-0.5X\u2ab52\u2ab6-11.25X+8.75=0");
        array.add("X\u2ab53\u2ab6+1.75X\u2ab52\u2ab6-3.5X-3.75=0");
        array.add("X\u2ab53\u2ab6+1.5X\u2ab52\u2ab6-9.5X-7.5=0");
        array.add("X\u2ab53\u2ab6+3X\u2ab52\u2ab6-0.5X-7.5=0");
        array.add("X\u2ab53\u2ab6-3.25X\u2ab52\u2ab6-2.875X+4.375=0");
        array.add("X\u2ab53\u2ab6+0.5X\u2ab52\u2ab6-9.5X+7.5=0");
        array.add("X\u2ab53\u2ab6-7X\u2ab52\u2ab6+15.5X-10.5=0");
        array.add("X\u2ab53\u2ab6-2.5X\u2ab52\u2ab6-1.5X+2.5=0");
        array.add("X\u2ab53\u2ab6-2X\u2ab52\u2ab6-10.25X+8.75=0");
        array.add("X\u2ab53\u2ab6+4X\u2ab52\u2ab6+X-6=0");
        return get4Item(array);
    }
    
    private List<String> get4Item(List<String> input){
        // Shuffling a copy leaves the caller's list untouched. The result is a subList view of
        // that copy. Input with fewer than four entries would make subList throw.
        List<String> temp= new ArrayList<>(input);
        Collections.shuffle(temp);
        return temp.subList(0, 4);
    }
    
    private View getViewGraph(ModelGraph modelGraph) throws MyException, MyExceptionState {
        View layoutGraph = LayoutInflater.from(this).inflate(R.layout.sigle_grahp, parentView, false);
        DrawingSurface drawingSurface = (DrawingSurface) layoutGraph.findViewById(R.id.drawingSurfaceView);
        // One Perspective over the surface holder is shared by the drawing command and the touch
        // listener, so pans and zooms affect what is drawn.
        Perspective perspective = new Perspective(drawingSurface.getHolder());
        DrawGraphSolve drawGraph = new DrawGraphSolve(perspective, modelGraph);
        DrawingSurfaceListener drawingSurfaceListener = new DrawingSurfaceListener(perspective);
        // Touch changes invalidate the surface on the UI thread so it redraws.
        drawingSurfaceListener.setTouchViewListener(() ->
                runOnUiThread((Runnable) () -> drawingSurface.invalidate()));
        drawingSurface.setOnTouchListener(drawingSurfaceListener);
        drawingSurface.setCommand(drawGraph);
        // The graph values are computed once here, after the command has been attached to the
        // surface.
        drawGraph.updateValue();
        return layoutGraph;
    }
    
    private void clickChoosedLanguage(int language) {
        // Order matters: show the overlay, persist the choice so later launches reuse it, then
        // solve again with the new id.
        showWait();
        idLanguage = language;
        PreferenceApp.getInstance().putValue("language_solution", idLanguage);
        loadData();
    }
    
    private void showSelectionLanguage() {
        // If the list has not loaded yet, the tap only starts loading and no dialog appears. A
        // later tap shows it once setupLang has run.
        if (langNames != null && langCodes != null) {
            int selectedPosition = getNumFromId(idLanguage);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.st_changer_language)
                    .setSingleChoiceItems(langNames, selectedPosition, (dialog, position) -> {
                        clickChoosedLanguage(langCodes[position]);
                        dialog.dismiss();
                    })
                    .setNegativeButton(android.R.string.ok, (dialog, id)-> dialog.dismiss())
                    .show();
        } else {
            loadDataLanguage();
        }
    }
    
    /**
     * Linear search for the index of an id. An id not in the list maps to position 0, so the first
     * entry is preselected.
     */
    private int getNumFromId(int id) {
        int size = langCodes.length;
        for (int i = 0; i < size; i++) {
            if (langCodes[i] == id)
                return i;
        }
        return 0;
    }
    
    private void showWait() {
        // runOnUiThread runs the change immediately when already on the UI thread, otherwise it is
        // posted.
        runOnUiThread(() -> mLayoutWaiting.setVisibility(View.VISIBLE));
    }
    
    private void hideWaiting(){
        runOnUiThread(() -> mLayoutWaiting.setVisibility(View.GONE));
    }
    
    private void loadDataLanguage() {
        // Utils.dataLanguage is a static cache, so the network is hit only while it is empty. With
        // no connection nothing happens and the arrays stay null.
        if (Utils.dataLanguage.isEmpty()) {
            if (Utils.isNetworkConnected()) {
                StringRequest stringRequest = new StringRequest(
                        Request.Method.GET, URL.server + "/ListCountry.php",
                        response -> {
                            try {
                                // The response is cached before parsing. If parsing throws, the
                                // exception is swallowed and later calls reparse the same data
                                // instead of fetching again.
                                Utils.dataLanguage = response;
                                setupLang();
                            }
                            catch (Exception e){
                            }
                        },
                        error -> {
                            // Failures are only logged; the arrays stay null.
                            Utils.LOG_ERROR("data: error language" + error.getMessage());
                        }
                ) {
                };
                RequestQueueVolley.getInstance(this).addToRequestQueue(stringRequest);
            }
        } else {
            setupLang();
        }
    }
    
    private void setupLang(){
        String[] datas = Utils.dataLanguage.split("\u22bb");
        int leng = datas.length;
        if (leng > 0) {
            String[] temp;
            langNames = new String[leng];
            langCodes = new int[leng];
            for (int i = 0; i < leng; i++) {
                temp= datas[i].split("\u2a59");
                // Each record needs at least two fields, or this index throws before the try
                // below.
                langNames[i] = temp[1];
                try {
                    // A missing or non-numeric code field is caught and maps to 60.
                    langCodes[i] = Integer.parseInt(temp[2]);
                } catch (Exception e) {
                    langCodes[i] = 60;
                }
            }
        }
    }
    
    @Override
    protected void swipeScreen(int typeSwipe, float velocityX) {
        // Only swipe type 5 closes the screen; other types are ignored.
        if (typeSwipe == 5) {
            finish();
        }
    }
    
    private String[] getNghiems(NghiemTraVe nghiemTraVe, String KYHIEU_X) {
        Nghiem[] arr = nghiemTraVe.getNghiems();
        if (arr.length == 1) {
            ModelTypeNum nghiem = arr[0].getNghiem();
            if (nghiem.getType()==-1){
                return new String[]{nghiem.getValue(), nghiemTraVe.getDetail()};
            }
            return new String[]{KYHIEU_X + "\u22bd" + nghiem.getValue(), nghiemTraVe.getDetail()};
        } else if (arr.length == 2) {
            return new String[]{KYHIEU_X + "1" + "\u22bd" + arr[0].getNghiem().getValue() + "\u22bd" + arr[0].getDau() + "\u2a58" + KYHIEU_X + "2" + "\u22bd" + arr[1].getNghiem().getValue() + "\u22bd" + arr[1].getDau(), nghiemTraVe.getDetail()};
        } else if (arr.length == 3) {
            return new String[]{KYHIEU_X + "1" + "\u22bd" + arr[0].getNghiem().getValue() + "\u22bd" + arr[0].getDau() + "\u2a58" + KYHIEU_X + "2" + "\u22bd" + arr[1].getNghiem().getValue() + "\u22bd" + arr[1].getDau() + "\u2a58" + KYHIEU_X + "3" + "\u22bd" + arr[2].getNghiem().getValue() + "\u22bd" + arr[2].getDau(), nghiemTraVe.getDetail()};
        } else if (arr.length == 4) {
            return new String[]{KYHIEU_X + "1" + "\u22bd" + arr[0].getNghiem().getValue() + "\u22bd" + arr[0].getDau() + "\u2a58" + KYHIEU_X + "2" + "\u22bd" + arr[1].getNghiem().getValue() + "\u22bd" + arr[1].getDau() + "\u2a58" + KYHIEU_X + "3" + "\u22bd" + arr[2].getNghiem().getValue() + "\u22bd" + arr[2].getDau() + "\u2a58" + KYHIEU_X + "4" + "\u22bd" + arr[3].getNghiem().getValue() + "\u22bd" + arr[3].getDau(), nghiemTraVe.getDetail()};
        } else {
            return new String[]{"no solution", nghiemTraVe.getDetail()};
        }
    }
    
    /**
     * Maps a numeric language code to a localized step prefix. Some prefixes place the number
     * before the label, e.g. code 114 with step 3 gives "3 단계: ". Codes not listed, including the
     * default 60, fall back to "Step 1: " for step 1.
     */
    private String step(int language, int step) {
        if (language == 242) {
            return "Bước " + step + ": ";
        } else if (language == 191) {
            return "Passo " + step + ": ";
        } else if (language == 62) {
            return "Paso " + step + ": ";
        } else if (language == 163) {
            return "Schritt " + step + ": ";
        } else if (language == 72) {
            return "Étape " + step + ": ";
        } else if (language == 98) {
            return "Langkah " + step + ": ";
        } else if (language == 107) {
            return "Passaggio " + step + ": ";
        } else if (language == 198) {
            return "Шаг " + step + ": ";
        } else if (language == 154) {
            return "Langkah " + step + ": ";
        } else if (language == 108) {
            return "ステップ" + step + ": ";
        } else if (language == 172) {
            return "Krok " + step + ": ";
        } else if (language == 212) {
            return "ขั้นตอนที่ " + step + ": ";
        } else if (language == 114) {
            return step + " 단계: ";
        } else if (language == 219) {
            return "Adim " + step + ": ";
        } else if (language == 45) {
            return "步骤" + step + "：";
        } else if (language == 100) {
            return "चरण " + step + ": ";
        } else if (language == 1) {
            return " الخطوة" + step + ": ";
        } else if (language == 206) {
            return "Steg " + step + ": ";
        } else if (language == 59) {
            return "Trin " + step + ": ";
        } else if (language == 73) {
            return "Vaihe " + step + ": ";
        } else if (language == 61) {
            return "Steg " + step + ": ";
        } else if (language == 99) {
            return "Skref " + step + ": ";
        } else if (language == 118) {
            return "Solis " + step + ": ";
        } else if (language == 68) {
            return "Samm " + step + ": ";
        } else if (language == 194) {
            return "Krok " + step + ": ";
        } else if (language == 224) {
            return "Крок " + step + ": ";
        } else if (language == 58) {
            return "Krok " + step + ": ";
        } else if (language == 22) {
            return "Крок " + step + ": ";
        } else if (language == 84) {
            return "Βήμα " + step + ": ";
        } else if (language == 190) {
            return "Корак " + step + "：";
        } else if (language == 3) {
            return "Hapi " + step + ": ";
        } else if (language == 133) {
            return "Pass " + step + ": ";
        } else if (language == 6) {
            return "Pas " + step + ": ";
        } else if (language == 127) {
            return "Чекор " + step + ": ";
        } else if (language == 115) {
            return "стъпка " + step + ": ";
        } else if (language == 195) {
            return "Korak " + step + ": ";
        } else if (language == 110) {
            return "Stap " + step + ": ";
        } else if (language == 111) {
            return "Քայլ " + step + ": ";
        } else if (language == 112) {
            return "addım " + step + ": ";
        } else if (language == 113) {
            return step + " گام: ";
        } else if (language == 139) {
            return "Pa\u015doa " + step + ": ";
        } else if (language == 116) {
            return step + " שלב: ";
        } else if (language == 117) {
            return "Paso " + step + ": ";
        } else if (language == 119) {
            return "ნაბიჯი " + step + ": ";
        } else if (language == 120) {
            return "પ્રમાણ " + step + "：";
        } else if (language == 121) {
            return "ಹಂತ " + step + ": ";
        } else if (language == 122) {
            return "Қадам " + step + ": ";
        } else if (language == 124) {
            return "Кадам " + step + ": ";
        } else if (language == 125) {
            return "Žingsnis " + step + ": ";
        } else if (language == 128) {
            return "ഘട്ടം " + step + ": ";
        } else if (language == 130) {
            return "Алхам " + step + ": ";
        } else if (language == 131) {
            return "चरण " + step + ": ";
        } else if (language == 132) {
            return "Hakbang " + step + ": ";
        } else if (language == 134) {
            return "Etapa " + step + ": ";
        } else if (language == 136) {
            return "පියවර " + step + ": ";
        } else if (language == 137) {
            return step + "قدم : ";
        } else if (language == 138) {
            return "Isinyathelo " + step + ": ";
        } else {
            return "Step " + step + ": ";
        }
    }
    
    private String[] getDataTrueFalse(int language, String data, int base) throws MyExceptionState, NumberException, MyException {
        // The initial value is overwritten by every branch below.
        String dau="<";
        if(data.contains("<")){
            dau="<";
        }
        else if(data.contains("≤")){
            dau="≤";
        }
        else if(data.contains(">")){
            dau=">";
        }
        else if(data.contains("≥")){
            dau="≥";
        }
        else {
            dau="=";
        }
    
        // Splits at the first occurrence of the sign; each sign is one char, hence index+1. If no
        // sign is present, indexOf returns -1 and substring throws, which taskGetDatas turns into
        // empty results.
        int index = data.indexOf(dau);
        String first = data.substring(0, index);
        String second = data.substring(index+1);
        // Both sides are evaluated independently; callers always pass base 0.
        ModelTypeNum val1 = UtilsCalc.calcResult(first, base);
        ModelTypeNum val2 = UtilsCalc.calcResult(second, base);
    
        // The first element is empty because a comparison has no roots to list.
        return new String[]{"", getTextTrueFalse(language, first, second, val1, val2)};
    }
    
    private String getTextTrueFalse( int language, String first, String second, ModelTypeNum val1, ModelTypeNum val2) throws NumberException, MyExceptionState, MyException {
        String result="";
        // The sign shown is recomputed from the values, not copied from the input. For "2+3<4" the
        // steps read "2+3 = 5", "4 = 4", then "5 > 4" and "=> 2+3 > 4".
        int compare=val1.calculate().compareTo(val2.calculate());
        String first_result_val=val1.getDisplayInline();
        String second_result_val=val2.getDisplayInline();
    
        result+=step(language, 1);
        result+="\u2a5a"+Utils.math(first) + " = " + Utils.math(first_result_val);
        result+="\u2a5a"+Utils.math(second) + " = " + Utils.math(second_result_val);
        result+="\u2a5a";
    
        result+="\u2a5a"+step(language, 2);
        String dau="";
        if(compare==0){
            dau="=";
        }
        else if(compare>0){
            dau=">";
        }
        else {
            dau="<";
        }
    
        result+="\u2a5a"+Utils.math(first_result_val) + " "+ dau +" " + Utils.math(second_result_val);
    
        result+="\u2a5a"+"=> "
        +Utils.math(first)  + " "+ dau +" " +Utils.math(second);
    
    
        return result;
    }
    
    
    /**
     * Carries the two result strings and the optional graph back from the executor thread.
     */
    abstract static class RunnableWithResult {
        protected abstract void run(String solutions, String result, ModelGraph modelGraph);
    }
    
    private static class ViewHolder {
        private MyMathAll mTvMathAll;
        private DrawAll drawMathDetail;
        private Perspective2 perspectiveDetail;
    }
    
    /**
     * Same evaluation as getDataTrueFalse, but split at "?" with no step headings, and the sign
     * includes spaces. For "1+1?3" the lines are "1+1 = 2", "3 = 3", "2 < 3" and "=> 1+1 < 3".
     */
    private String[] getDataDienDau(String data, int base) throws MyExceptionState, NumberException, MyException {
        int index = data.indexOf("?");
        String first = data.substring(0, index);
        String second = data.substring(index+1);
        ModelTypeNum val1 = UtilsCalc.calcResult(first, base);
        ModelTypeNum val2 = UtilsCalc.calcResult(second, base);
        String first_result_val=val1.getDisplayInline();
        String second_result_val=val2.getDisplayInline();
        int compare=val1.calculate().compareTo(val2.calculate());
    
        String result="";
        result+="\u2a5a\u25c6 "+Utils.math(first) + " = " + Utils.math(first_result_val);
        result+="\u2a5a";
        result+="\u2a5a\u25c6 "+Utils.math(second) + " = " + Utils.math(second_result_val);
        result+="\u2a5a";
        String dau="";
        if(compare==0){
            dau=" = ";
        }
        else if(compare>0){
            dau=" > ";
        }
        else {
            dau=" < ";
        }
        result+="\u2a5a"+Utils.math(first_result_val) + dau +Utils.math(second_result_val);
    
        result+="\u2a5a"+"=> "
                +Utils.math(first)  + dau +Utils.math(second);
    
    
        return new String[]{"", result};
    }
    
    
    /**
     * One listener serves every sample row. Rows without a string tag are ignored.
     */
    private final View.OnClickListener clickCalcRelated = view -> {
        String data = (String) view.getTag(R.id.id_send_object);
        if (data != null) {
            clickCalcRelated(data);
        }
    };
    
    private void clickCalcRelated(String data) {
        // The cursor goes at the end of the text, e.g. "X-7=4" stores 5.
        int selectionStart = data.length();
        PreferenceApp.getInstance().putValue(Utils.getKeySaveWorking(mode), data);
        PreferenceApp.getInstance().putValue(Utils.getKeySaveLocalContro(mode), selectionStart);
        // Sets the flag after both values are stored, then uses the superclass's back handling to
        // close this screen.
        Utils.isClickCalcRelated = true;
        super.onBackPressed();
    }
}
