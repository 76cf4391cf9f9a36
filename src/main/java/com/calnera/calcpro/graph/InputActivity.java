/*
 * Screen for typing a graph expression on a custom on-screen keyboard and saving it through
 * GraphRepository. afterOnCreate first wires the MyMath view, its PaserValues editor and touch
 * handling, then loads the entry named by EXTRA_EDIT_ID or the "|" starting text. It then builds
 * five rows of keys on a ChildExecutor thread, which posts each key to the UI thread. Key taps go
 * through clickNut to PaserValues. OK validates the text with ExprParser.parseGraph, updates or
 * creates the stored entry, returns RESULT_OK and finishes.
 */
package com.calnera.calcpro.graph;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.UtilsDifferent;
import com.calnera.calcpro.enum_app.Values;
import com.calnera.calcpro.grapfic.DrawMath;
import com.calnera.calcpro.grapfic.MyMath;
import com.calnera.calcpro.grapfic.Perspective2;
import com.calnera.calcpro.grapfic.TouchListenerDrawMath;
import com.calnera.calcpro.model.Nut;
import com.calnera.calcpro.task.ChildExecutor;
import com.calnera.calcpro.ui.BaseActivity2;
import com.calnera.calcpro.view.PaserValues;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class InputActivity extends BaseActivity2 {
    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_input);
        // Must run before safeSetTokens below, which does nothing while mPaserVl is still null.
        initDrawMath();
        View btnOk = findViewById(R.id.btnOk);

        // With an edit id the stored source is loaded. If that id is not found, the editor stays
        // as PaserValues created it, yet editId stays non-null, so OK still takes the update path.
        editId = getIntent().getStringExtra(EXTRA_EDIT_ID);
        if (editId != null) {
            GraphEntry e = GraphRepository.get(editId);
            if (e != null) safeSetTokens(e.source);
        } else {
            // A new graph starts with the same "|" text that the AC key sets.
            safeSetTokens("|");
        }

        findViewById(R.id.ac_cancel).setOnClickListener(v -> finish());
        findViewById(R.id.btnLeft).setOnClickListener(v -> mPaserVl.moveLeft2());
        findViewById(R.id.btnRight).setOnClickListener(v -> mPaserVl.moveRight2());

        layoutKeyBoard = findViewById(R.id.banphim_full);

        // Keys are built off the UI thread and added through runOnUiThread. Because this method
        // runs on the UI thread, those additions happen only after it returns.
        setupNut(layoutKeyBoard);

        btnOk.setOnClickListener(v -> onOk());
    }

    @Override
    protected void swipeScreen(int i, float positionOffset) {

    }

    /**
     * Intent extra carrying the id of the GraphEntry to edit; its absence means a new graph.
     */
    public static final String EXTRA_EDIT_ID = "edit_id";
    private String editId;


    /**
     * Key text size in pixels, read once when the activity object is constructed.
     */
    int textSizeM = Utils4.getTextSizeM();
    private LinearLayout layoutKeyBoard;
    private PaserValues mPaserVl;
    private Perspective2 mPerspective;
    private MyMath myMath;

    /**
     * One listener is shared by every key. It reads back the Nut that getNutNormal2 stored as the
     * view's tag.
     */
    final View.OnClickListener clickNut = view -> {
        Nut object = (Nut) view.getTag(R.id.id_send_object);
        clickNut(object.getTitle1(), view);
    };

    void clickNut(int title, View view) {
        // Negative titles are ignored.
        if (title < 0) {
            return;
        }
        // Cursor moves, delete and AC are handled here. Every other key is passed to
        // PaserValues.clickNut with its string resource id.
        if (title == R.string.left) {
            mPaserVl.moveLeft2();
        } else if (title == R.string.right) {
            mPaserVl.moveRight2();
        } else if (title == R.string.del) {
            mPaserVl.clickDelete();
        } else if (title == R.string.ac) {
            mPaserVl.setText("|");
        } else {
            mPaserVl.clickNut(title);
        }
    }

    /**
     * Index i of this list fills the i-th row layout in setUpLayout, so its count and order must
     * match the five rows.
     */
    private List<List<Nut>> getDataForNutDuoi(){
        List<List<Nut>> mlistDesign = new ArrayList<>();

        mlistDesign.add(getListDataNut11());
        mlistDesign.add(getListDataNut12());
        mlistDesign.add(getListDataNut13());
        mlistDesign.add(getListDataNut14());
        mlistDesign.add(getListDataNut15());

        return mlistDesign;
    }
    private List<Nut> getListDataNut11(){
        List<Nut> mlist = new ArrayList<>();
        mlist.add(new Nut(R.string.khong));
        mlist.add(new Nut(R.string.cham));
        mlist.add(new Nut(R.string.x_hoa));
        mlist.add(new Nut(R.string.y_hoa));
        mlist.add(new Nut(R.string.bang));
        mlist.add(new Nut(R.string.lon));

        return mlist;
    }
    private List<Nut> getListDataNut12(){
        List<Nut> mlist = new ArrayList<>();
        mlist.add(new Nut(R.string.mot));
        mlist.add(new Nut(R.string.hai));
        mlist.add(new Nut(R.string.ba));

        mlist.add(new Nut(R.string.cong));
        mlist.add(new Nut(R.string.tru));
        mlist.add(new Nut(R.string.lon_bang));

        return mlist;
    }
    private List<Nut> getListDataNut13(){
        List<Nut> mlist = new ArrayList<>();
        mlist.add(new Nut(R.string.bon));
        mlist.add(new Nut(R.string.nam));
        mlist.add(new Nut(R.string.sau));

        mlist.add(new Nut(R.string.nhan));
        mlist.add(new Nut(R.string.chia));
        mlist.add(new Nut(R.string.nho));

        return mlist;
    }
    private List<Nut> getListDataNut14(){
        List<Nut> mlist = new ArrayList<>();
        mlist.add(new Nut(R.string.bay, -1, -1));
        mlist.add(new Nut(R.string.tam, -1, -1));
        mlist.add(new Nut(R.string.chin, -1, -1));

        mlist.add(new Nut(R.string.abs, -1, -1));

        mlist.add(new Nut(R.string.del, -1, -1));
        mlist.add(new Nut(R.string.nho_bang, -1, -1));

        return mlist;
    }

    private List<Nut> getListDataNut15(){
        List<Nut> mlist = new ArrayList<>();

        mlist.add(new Nut(R.string.phanso, -1, -1));
        mlist.add(new Nut(R.string.mu_n, -1, -1));
        mlist.add(new Nut(R.string.mu_2, -1, -1));
        mlist.add(new Nut(R.string.can, -1, -1));
        mlist.add(new Nut(R.string.ngoac_left, -1, -1));
        mlist.add(new Nut(R.string.ngoac_phai, -1, -1));

        return mlist;
    }

    /**
     * Builds one key as a bold, centred TextView. Its label is the Nut's string resource, or
     * Values.VARIABLE_CHAR for the six variable titles, and getType picks its colours and
     * background.
     */
    private synchronized View getNutNormal2(Nut nut) {
        int title = nut.getTitle1();
        TextView tv = new TextView(this);
        if (title == R.string.a_hoa || title == R.string.b_hoa || title == R.string.c_hoa || title == R.string.d_hoa || title == R.string.e_hoa
                || title == R.string.f_hoa) {
            tv.setText(Values.VARIABLE_CHAR(title));
        } else {
            tv.setText(title);
        }
        // For example, R.string.cong gives type 2, a white label on bg_ac_theme2, while
        // R.string.mot gives 0, dark grey on bg_nut_theme2.
        int type = getType(title);
        tv.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        tv.setOnClickListener(clickNut);
        tv.setTextColor(type == 0 ? Color.DKGRAY : Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeM);
        tv.setGravity(Gravity.CENTER);
        // This tag is what clickNut reads back on a tap.
        tv.setTag(R.id.id_send_object, nut);
        tv.setBackgroundResource(type == 0 ? R.drawable.bg_nut_theme2 : R.drawable.bg_ac_theme2);
        return tv;
    }

    private int getType(int title) {
        // Only two outcomes exist: 2 for the listed comparison, operator and delete keys, and 0
        // for every other title.
        return title == R.string.bang
                || title == R.string.lon
                || title == R.string.cong
                || title == R.string.tru
                || title == R.string.lon_bang
                || title == R.string.nhan
                || title == R.string.chia
                || title == R.string.nho
                || title == R.string.del
                || title == R.string.nho_bang
                ? 2 : 0;
    }

    private void initDrawMath() {
        View vp = new View(this);
        // The detached View vp is shared by DrawMath and PaserValues, linking the drawn formula to
        // the editor.
        DrawMath drawMath = new DrawMath(vp);
        drawMath.setColorOfText(R.drawable.bg_edt_trang_mo);
        myMath = findViewById(R.id.draw_graph);
        myMath.setDrawMath(drawMath);
        mPaserVl = new PaserValues(this, vp, myMath);
        // Perspective2 is built on the MyMath holder and given to both DrawMath and the touch
        // listener.
        mPerspective = new Perspective2(myMath.getHolder());
        drawMath.setPerspective(mPerspective);
        TouchListenerDrawMath touch = new TouchListenerDrawMath(mPerspective);
        // Each touch callback only invalidates myMath so it redraws.
        touch.setTouchViewListener(() -> myMath.invalidate());
        touch.setTickListener(tickValue -> {
            // A tick passes tickValue to mPaserVl.tickToPoint, then resets the perspective's x
            // transaction.
            mPaserVl.tickToPoint(tickValue);
            mPerspective.resetTransactionX();
        });
        myMath.setOnTouchListener(touch);
    }

    private void onOk() {
        String source = mPaserVl.getValue();
        // Empty input shows a toast and keeps the screen open.
        if (source.isEmpty()) {
            Toast.makeText(this, "Nhập biểu thức/đồ thị ", Toast.LENGTH_LONG).show();
            return;
        }
        // Utils.xoaNhay rewrites the text before validation, and the rewritten text is what gets
        // stored.
        source = Utils.xoaNhay(source);
        try {
            // Serves only as a check, and the parse result is discarded. A ParseException skips
            // saving and shows its message, which already ends with the position.
            ExprParser.parseGraph(source);
            if (editId != null) {
                GraphRepository.updateSource(editId, source);
            } else {
                // Gives a random opaque colour. nextInt returns 0 to 0xFFFFFE and the OR sets the
                // alpha byte, so 0x3366CC becomes 0xFF3366CC.
                GraphRepository.create(new Random().nextInt(0xFFFFFF) | 0xFF000000, source);
            }
            // Reached only after the repository write. The empty Intent carries no data.
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        } catch (ParseException pe) {
            Toast.makeText(this, pe.getMessage(), Toast.LENGTH_LONG).show();
        } catch (Exception ex) {
            Toast.makeText(this, "Lỗi: " + ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Skips a null editor and swallows any exception from setText, leaving the editor as it was.
     * Null text becomes an empty string.
     */
    private void safeSetTokens(String s) {
        try {
            if (mPaserVl != null) mPaserVl.setText(s == null ? "" : s);
        } catch (Exception ignored) {
        }
    }

    public void setupNut(LinearLayout banphim) {
        setUpLayout(banphim);
    }

    private void setUpLayout(LinearLayout layoutKeyBoard) {
        // Six equal key slots per row, matching the six Nuts in each row list.
        LinearLayout.LayoutParams paramsNut = Utils.getLayoutParamsForKeyboard(6);
        // Each row is 80% of Utils.heightRowDown(). One LayoutParams instance is shared by all
        // five rows.
        int h = (int) (Utils.heightRowDown() * .8);
        LinearLayout.LayoutParams paramsLinear = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, h);
        List<LinearLayout> mlistLayoutThem = new ArrayList<>();

        LinearLayout llone = new LinearLayout(this);
        LinearLayout lltwo = new LinearLayout(this);
        LinearLayout llthree = new LinearLayout(this);
        LinearLayout llfour = new LinearLayout(this);
        LinearLayout llfive = new LinearLayout(this);


        // Rows are added in reverse, so llfive, filled from getListDataNut15, is the top row and
        // llone, filled from getListDataNut11, is the bottom.
        layoutKeyBoard.addView(llfive);
        layoutKeyBoard.addView(llfour);
        layoutKeyBoard.addView(llthree);
        layoutKeyBoard.addView(lltwo);
        layoutKeyBoard.addView(llone);

        llone.setLayoutParams(paramsLinear);
        lltwo.setLayoutParams(paramsLinear);
        llthree.setLayoutParams(paramsLinear);
        llfour.setLayoutParams(paramsLinear);
        llfive.setLayoutParams(paramsLinear);

        mlistLayoutThem.add(llone);
        mlistLayoutThem.add(lltwo);
        mlistLayoutThem.add(llthree);
        mlistLayoutThem.add(llfour);
        mlistLayoutThem.add(llfive);

        for (LinearLayout ll : mlistLayoutThem) {
            ll.setOrientation(LinearLayout.HORIZONTAL);
            // LTR direction keeps the key order fixed even under right-to-left locales.
            ll.setLayoutDirection(LinearLayout.LAYOUT_DIRECTION_LTR);
        }

        // The callback receives the row in values[0] and the key view in values[1].
        xulyViewLayout(new RunnableGetView() {
            @Override
            protected void run(Object... values) {
                LinearLayout ll = (LinearLayout) values[0];
                View view = (View) values[1];
                setupMenu(ll, view);
            }
        }, paramsNut, mlistLayoutThem, getDataForNutDuoi());
    }
    private void setupMenu(LinearLayout ll, View view) {
        // Posting to the UI thread is needed because the keys are produced on a ChildExecutor
        // thread.
        runOnUiThread(() -> ll.addView(view));
    }

    /**
     * Varargs callback that xulyViewLayout uses to hand each built key to setupMenu.
     */
    private abstract static class RunnableGetView {
        protected abstract void run(Object... values);
    }

    private void show(MyMath myMath, DrawMath drawMath, String source) {
        xulyString(source, new RunnableWithString() {
            @Override
            public void run(String s) {
                runOnUiThread(() -> {
                    drawMath.setText(s);
                    myMath.setDrawMath(drawMath);
                    myMath.requestLayout();
                });
            }
        });
    }

    private String xuly(String source) {
        return UtilsDifferent.reapleaseVietTat2(source);
    }

    private void xulyString(String source, RunnableWithString runnable) {
        String th = "loadBitmapFromFileAndRun";
        new Thread(th) {
            @Override
            public void run() {
                String result = xuly(source);
                runnable.run(result);
            }
        }.start();
    }

    private void xulyViewLayout(RunnableGetView view, LinearLayout.LayoutParams paramsNut, List<LinearLayout> mlistLayoutThem, List<List<Nut>> mlistDesign) {
        // Runs on a ChildExecutor thread. Each key of row i comes from mlistDesign.get(i), so
        // mlistDesign needs at least as many lists as there are rows.
        ChildExecutor.getInstance().execute(() -> {
            try {
                int sizeDuoi = mlistLayoutThem.size();
                for (int i = 0; i < sizeDuoi; i++) {
                    LinearLayout ll = mlistLayoutThem.get(i);
                    List<Nut> given = mlistDesign.get(i);
                    int size = given.size();

                    for (int j = 0; j < size; j++) {
                        Nut nut = given.get(j);
                        View nutView = getNutNormal2(nut);
                        // All keys share one LayoutParams instance.
                        nutView.setLayoutParams(paramsNut);
                        // A view that already has a parent is detached before being handed on,
                        // because addView rejects a child that has one.
                        if (nutView.getParent() != null) {
                            ViewGroup parent = (ViewGroup) nutView.getParent();
                            parent.removeView(nutView);
                        }
                        view.run(ll, nutView);
                    }
                }
            } catch (Exception e) {
                // Any exception stops the building. Keys already posted stay, the rest are never
                // added, and only the word "Exception" is logged.
                Utils.LOG_ERROR("Exception");
            }
            return null;
        });
    }

    private abstract static class RunnableWithString {
        protected abstract void run(String source);
    }
}
