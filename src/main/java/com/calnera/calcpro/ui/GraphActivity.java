/*
 * Plots one of five curve types, chosen by the SEND_TYPE extra, from coefficients typed on an
 * in-app keypad. Each coefficient has a MyText2 whose tag holds its evaluated double, plus a
 * ModelInputPt pairing an id with that view and its raw input text. The draw command receives
 * those views and DrawingSurface renders it through Perspective. PaserValues edits the selected
 * coefficient's text inside MyMath, and every text change is evaluated, stored in that view's tag
 * and triggers a redraw. The BanPhimManager keypad callbacks move the selection: leaving a
 * coefficient saves its text into its ModelInputPt, and the newly selected one is loaded into the
 * editor.
 */
package com.calnera.calcpro.ui;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnera.calcpro.MainApplication;
import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.ban_phim.BanPhim;
import com.calnera.calcpro.ban_phim.BanPhimManager;
import com.calnera.calcpro.command.Command;
import com.calnera.calcpro.command.DrawAmux;
import com.calnera.calcpro.command.DrawBac1;
import com.calnera.calcpro.command.DrawBac2;
import com.calnera.calcpro.command.DrawBac3;
import com.calnera.calcpro.command.DrawCircel;
import com.calnera.calcpro.enum_app.TYPE_GRAPH;
import com.calnera.calcpro.grapfic.DrawPhepToan;
import com.calnera.calcpro.grapfic.MyMath;
import com.calnera.calcpro.grapfic.Perspective2;
import com.calnera.calcpro.grapfic.TouchListenerDrawMath;
import com.calnera.calcpro.graph.DrawingSurface;
import com.calnera.calcpro.graph.DrawingSurfaceListener;
import com.calnera.calcpro.graph.Perspective;
import com.calnera.calcpro.model.ModelInputPt;
import com.calnera.calcpro.theme.GetColor;
import com.calnera.calcpro.view.MyText2;
import com.calnera.calcpro.view.PaserValues;

import java.util.ArrayList;
import java.util.List;

public class GraphActivity extends BaseActivity implements BanPhimManager {
    /**
     * Passed to fixWhenClickBang when the editor text is saved on each coefficient switch.
     */
    private final boolean isClickBang = false;

    /**
     * Used when the activity is started without extras.
     */
    private TYPE_GRAPH type = TYPE_GRAPH.BAC1;
    private Perspective perspective;
    public static final String SEND_TYPE = "sendtype";
    private Paint mPaint;
    private Command command;
    private DrawingSurface drawingSurface;
    private LinearLayout layoutMain, layoutNhapGraph;
    private MyText2 mBtnHideBanPhim;

    private PaserValues mPaserVl;
    private MyMath myMath;
    private BanPhim banphim;
    private Perspective2 mPerspective;


    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_graph);

        Bundle b = getIntent().getExtras();
        if (b != null){
            // A missing key falls back to 1 before TYPE_GRAPH.getTypeGraph maps it to a type.
            int anInt = b.getInt(SEND_TYPE, 1);
            type = TYPE_GRAPH.getTypeGraph(anInt);
        }
        // The paint must exist before initType hands it to the command, and init must run before
        // initType, which needs the coefficient views, drawingSurface and perspective it sets up.
        mPaint = new Paint();
        init();
        initType();



        banphim = new BanPhim(this, findViewById(R.id.layout_graph));
        mBtnHideBanPhim = findViewById(R.id.btn_hide);
        mBtnHideBanPhim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                banphim.clickHide();
                // The label reflects the state after the toggle: the down character while the
                // keypad is shown, the up character while it is hidden.
                if (banphim.banPhimIsShow()) mBtnHideBanPhim.setText(getString(R.string.down_char));
                else mBtnHideBanPhim.setText(getString(R.string.up_char));
            }
        });

        // Must follow initType, which fills listView with the visible coefficient views coloured
        // here.
        upateNight();
    }
    @SuppressLint("ClickableViewAccessibility")
    private void initDrawMath() {
        // The same helper view is handed to both DrawPhepToan and PaserValues.
        View v = new View(getApplicationContext());
        final DrawPhepToan drawPhepToan = new DrawPhepToan(v);
        myMath = findViewById(R.id.draw_grap);
        myMath.setDrawPhepToan(drawPhepToan);
        mPaserVl = new PaserValues(this, v, myMath);
        mPaserVl.setOnTextChange(new PaserValues.OnTextChange() {
            @Override
            public void changeText(String kq) {
                // Only the selected coefficient is updated, and getKetQua turns unparsable text
                // into 0. The first coefficient never keeps a 0 tag, so empty or invalid input for
                // A stores 1.0 instead.
                for (ModelInputPt inp : list){
                    if (mCurrentId == inp.id()){
                        double value = getKetQua(kq);
                        if (value == 0 && inp.id() == 0) inp.tvValue().setTag(1d);
                        else inp.tvValue().setTag(value);
                    }
                }
                GraphActivity.this.invalidate();
            }
        });
        // Perspective2 transforms the input editor; it is separate from the Perspective used by
        // the graph surface.
        mPerspective = new Perspective2(myMath.getHolder());
        drawPhepToan.setPerspective(mPerspective);
        TouchListenerDrawMath dishLearning = new TouchListenerDrawMath(mPerspective);
        dishLearning.setTouchViewListener(new TouchListenerDrawMath.touchViewListener() {
            @Override
            public void touchListener() {
                myMath.invalidate();
            }
        });
        dishLearning.setTickListener(new TouchListenerDrawMath.tickListener() {
            @Override
            public void tickListener(PointF point) {
                mPaserVl.tickToPoint(point);
                mPerspective.resetTransactionX();
            }
        });
        myMath.setOnTouchListener(dishLearning);
    }

    /**
     * Goes through runOnUiThread so the graph surface is invalidated on the UI thread whichever
     * thread calls this.
     */
    private void invalidate(){

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                drawingSurface.invalidate();
            }
        });
    }

    private void upateNight(){
        layoutMain.setBackgroundResource(GetColor.bgMain());
        layoutNhapGraph.setBackgroundColor(GetColor.colorManhinh());
        mBtnHideBanPhim.setTextColor(GetColor.ofText());
        for (TextView tv : listView){
            tv.setTextColor(GetColor.ofTextManHinh());
        }
    }

    private MyText2 tvA, tvB, tvC, tvD;
    @SuppressLint("ClickableViewAccessibility")
    private void init(){

        initDrawMath();

        layoutMain = findViewById(R.id.layout_graph);
        layoutNhapGraph = findViewById(R.id.layout_nhap_grap);

        tvA = findViewById(R.id.graph_tva);
        tvB = findViewById(R.id.graph_tvb);
        tvC = findViewById(R.id.graph_tvc);
        tvD = findViewById(R.id.graph_tvd);

        // Initial tags are 1.0 for A and 0.0 for the rest, which holds until the first text change
        // or reset.
        tvA.setTag(1d);
        tvB.setTag(0d);
        tvC.setTag(0d);
        tvD.setTag(0d);

        tvA.setOnClickListener(clickItem);
        tvB.setOnClickListener(clickItem);
        tvC.setOnClickListener(clickItem);
        tvD.setOnClickListener(clickItem);

        drawingSurface = findViewById(R.id.drawingSurfaceView);
        // Created only once and shared by the touch listener here and the draw command built in
        // initType.
        if (perspective == null) perspective = new Perspective(drawingSurface.getHolder());
        DrawingSurfaceListener orientationListener = new DrawingSurfaceListener(perspective);
        orientationListener.setTouchViewListener(new DrawingSurfaceListener.touchViewListener() {
            @Override
            public void touchListener() {
                GraphActivity.this.invalidate();
            }
        });
        drawingSurface.setOnTouchListener(orientationListener);
    }


    /**
     * Each type uses the first n coefficient views and hides the rest. Ids 0..n-1 are added in
     * order, so an id doubles as its index in list. Item 0 starts with text "|" and the others
     * with "0", and setTextWv loads "0" as "|", so every coefficient opens with the same editor
     * text.
     */
    private void initType(){
        if (type == TYPE_GRAPH.BAC3){
            command = new DrawBac3(mPaint, tvA, tvB, tvC, tvD, perspective);
            list.add( getItem(0, tvA, "|", "0"));
            list.add( getItem(1, tvB, "0", "0"));
            list.add( getItem(2, tvC, "0", "0"));
            list.add( getItem(3, tvD, "0", "0"));
            listView.add(tvA);
            listView.add(tvB);
            listView.add(tvC);
            listView.add(tvD);
        }else if (type == TYPE_GRAPH.BAC1){
            command = new DrawBac1(mPaint, tvA, tvB, perspective);
            list.add( getItem(0, tvA, "|", "0"));
            list.add( getItem(1, tvB, "0", "0"));
            listView.add(tvA);
            listView.add(tvB);
            tvC.setVisibility(View.GONE);
            tvD.setVisibility(View.GONE);
        }else if (type == TYPE_GRAPH.BAC2){
            command = new DrawBac2(mPaint, tvA, tvB, tvC, perspective);
            list.add( getItem(0, tvA, "|", "0"));
            list.add( getItem(1, tvB, "0", "0"));
            list.add( getItem(2, tvC, "0", "0"));
            listView.add(tvA);
            listView.add(tvB);
            listView.add(tvC);
            tvD.setVisibility(View.GONE);
        }else if (type == TYPE_GRAPH.CIRCLE){
            command = new DrawCircel(mPaint, tvA, tvB, tvC, perspective);
            list.add( getItem(0, tvA, "|", "0"));
            list.add( getItem(1, tvB, "0", "0"));
            list.add( getItem(2, tvC, "0", "0"));
            listView.add(tvA);
            listView.add(tvB);
            listView.add(tvC);
            tvD.setVisibility(View.GONE);
        }else if (type == TYPE_GRAPH.AMU_X){
            command = new DrawAmux(mPaint, tvA, perspective);
            list.add( getItem(0, tvA, "|", "0"));
            listView.add(tvA);
            tvB.setVisibility(View.GONE);
            tvC.setVisibility(View.GONE);
            tvD.setVisibility(View.GONE);
        }
        drawingSurface.setCommand(command);
        update();
    }

    private final View.OnClickListener clickItem = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Tapping a coefficient records the old selection, switches to the tapped one and
            // saves and reloads the editor through nextHeSo; tapping the current one saves and
            // reloads the same item. The keypad is also shown if it was hidden.
            for (ModelInputPt pts : list){
                if (pts.tvValue() == v){
                    mItemBefor = mCurrentId;
                    mCurrentId = pts.id();
                    nextHeSo();
                }
            }
            if (!banphim.banPhimIsShow()){
                banphim.clickHide();
                mBtnHideBanPhim.setText(getString(R.string.down_char));
            }

        }
    };

    /**
     * mCurrentId is both the selected id and its list index; mItemBefor names the item whose
     * editor text gets saved on the next switch.
     */
    private int mCurrentId = 0;
    private int  mItemBefor = 0;
    private final List<ModelInputPt> list = new ArrayList<>();
    private final List<TextView> listView = new ArrayList<>();

    /**
     * Highlights the selected coefficient and loads its stored text into the editor, and clears
     * the background of every other coefficient.
     */
    private void update(){
        for (ModelInputPt pt : list){
            if (mCurrentId == pt.id()){
                setTextWv(pt.values());
                pt.tvValue().setBackgroundColor(GetColor.selectionPt());
            }else {
                pt.tvValue().setBackgroundColor(MainApplication.getInstance().getContext().getResources().getColor(android.R.color.transparent));
            }
        }
    }
    private ModelInputPt getItem(int id, TextView tv, String values, String namevalues){
        ModelInputPt inp = new ModelInputPt(id, tv, values, namevalues);
        return  inp;
    }

    @Override
    public void onBackPressed() {
        // Back hides an open keypad first and only leaves the activity when the keypad is already
        // hidden.
        if (banphim.banPhimIsShow()){
            banphim.clickHide();
            mBtnHideBanPhim.setText(getString(R.string.up_char));
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public void clickStod() {

    }

    private void nextHeSo(){
        // Stores the editor text into the previously selected item before update loads the current
        // one, so callers must set mItemBefor before changing mCurrentId.
        list.get(mItemBefor).values(mPaserVl.fixWhenClickBang(isClickBang));
        update();
    }

    private void setTextWv(String heso){
        if (heso.equals("0")) mPaserVl.setText("|");
        else mPaserVl.setText(heso);
    }

    @Override
    public void clickLeft() {
        // When the cursor cannot move further left, the selection steps back to the previous
        // coefficient.
        if (!mPaserVl.moveLeft()){
            downCurrentItem();
        }
    }

    @Override
    public void clickRight() {
        if (!mPaserVl.moveRight()){// moi di den cuoi
            upCurrentItem();
        }
    }

    @Override
    public void clickNext() {
        // Advances to the next coefficient, wrapping from the last one to the first.
        upCurrentItem();
    }

    @Override
    public void clickAc() {
        resest();
    }

    @Override
    public void clickDelete() {
        // When there is nothing left to delete, the selection steps back to the previous
        // coefficient.
        if (!mPaserVl.clickDelete()){
            downCurrentItem();
        }
    }

    @Override
    public void clickToNut(int nut) {
        mPaserVl.clickNut(nut);
    }

    /**
     * Any parse or evaluation failure yields 0 instead of propagating.
     */
    private double getKetQua(String toan){
        try {
            return Utils.getDouble(Utils.getKetQua(toan));
        }catch (Exception e){
            return 0;
        }
    }

    /**
     * At the first coefficient nothing changes and nextHeSo is skipped, so the editor text is not
     * saved there. Otherwise, e.g. at index 2, the selection moves to 1 and item 2's text is
     * saved.
     */
    private void downCurrentItem(){
        mItemBefor = mCurrentId;
        if (mCurrentId <= 0)
            mCurrentId = 0;
        else {
            mCurrentId -= 1;
            nextHeSo();
        }
    }
    /**
     * Wraps around: with three coefficients and index 2 selected, the selection goes to 0, and
     * item 2's text is saved before item 0 is loaded.
     */
    private void upCurrentItem(){
        mItemBefor = mCurrentId;
        if (mCurrentId >= list.size() - 1)
            mCurrentId = 0;
        else mCurrentId += 1;
        nextHeSo();
    }

    /**
     * Resets every tag to 0.0 and every stored text to its starting value ("|" for item 0, "0" for
     * the others), selects item 0 and reloads the editor with "|".
     */
    private void resest(){
        for (ModelInputPt pts : list){
            if (pts.id() == 0){
                pts.tvValue().setTag(0d);
                pts.values("|");
            }else {
                pts.tvValue().setTag(0d);
                pts.values("0");
            }
        }
        mCurrentId = 0;
        update();
    }
}
