/*
 * Lets the user enter the two, three or four coefficients of a graph equation, chosen by
 * TYPE_GRAPH (BAC1, BAC2, BAC3), and shows a preview of the equation. Each coefficient is a
 * ModelInputPt entry in list, bound to one of tvA–tvD. mCurrentId picks the active entry, and
 * keyboard callbacks edit it through the shared PaserValues. Each text change is copied into the
 * ModelGraph and the preview is redrawn. onResume renders the preview on a background thread and
 * posts the result to the UI thread. onPause appends the entries to a preference string.
 */
package com.calnera.calcpro.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.calnera.calcpro.MainApplication;
import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.UtilsDifferent;
import com.calnera.calcpro.UtilsNew;
import com.calnera.calcpro.ban_phim.KeyBoardManager;
import com.calnera.calcpro.ban_phim.KeyboardFull;
import com.calnera.calcpro.ban_phim.KeyboardSmallDevice;
import com.calnera.calcpro.enum_app.CONST;
import com.calnera.calcpro.enum_app.TYPE_GRAPH;
import com.calnera.calcpro.enum_app.TYPE_PHUONG_TRINH;
import com.calnera.calcpro.grapfic.DrawMath;
import com.calnera.calcpro.grapfic.MyMath;
import com.calnera.calcpro.grapfic.Perspective2;
import com.calnera.calcpro.grapfic.TouchListenerDrawMath;
import com.calnera.calcpro.model.ModelInputPt;
import com.calnera.calcpro.model.ModelTypeNum;
import com.calnera.calcpro.model.graph.ModelGraph;
import com.calnera.calcpro.preferen.PreferenceApp;
import com.calnera.calcpro.ui.MainActivity;
import com.calnera.calcpro.view.MyText2;
import com.calnera.calcpro.view.PaserValues;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands itself to the keyboard as its KeyBoardManager, so every key press arrives in the click*
 * callbacks below.
 */
public class FragDefineEquationGraph extends AdsBaseFragment implements KeyBoardManager{
    /**
     * Argument keys: SEND_TYPE holds the TYPE_GRAPH id, and SEND_VALUE holds an optional saved
     * graph string that ModelGraph can parse.
     */
    private static final String SEND_TYPE = "sendtype";
    private static final String SEND_VALUE = "sendvalue";

    private TYPE_GRAPH type = TYPE_GRAPH.BAC1;
    /**
     * Entry ids are assigned 0..n-1 in list order, so an id doubles as a list index; nextHeSo
     * relies on this in list.get(mItemBefor).
     */
    private int mCurrentId = 0;
    /**
     * Holds the entry being left, so nextHeSo can store the parser's text into it; it must be set
     * before mCurrentId changes.
     */
    private int mItemBefor = 0;
    private final List<ModelInputPt> list = new ArrayList<>();
    private String valuesStart = null;
    /**
     * Finds the tapped entry by comparing view identity, makes it current and saves the previous
     * entry's text.
     */
    private final View.OnClickListener clickItem = v -> {
        for (ModelInputPt item : list) {
            if (item.tvValue() == v) {
                mItemBefor = mCurrentId;
                this.mCurrentId = item.id();
                nextHeSo();
            }
        }
    };
    private PaserValues mPaserVl;
    /**
     * A constant false that is passed to fixWhenClickBang whenever an entry's text is stored.
     */
    private final boolean isClickBang = false;
    private MyMath myMath;
    private DrawMath drawEquationGraph;
    private MyMath mathEquation;
    private Perspective2 mPerspective;
    private ModelGraph currentGraph;

    public FragDefineEquationGraph() {
    }

    private ModelInputPt getItem(int id, TextView tvValue, String values, ModelTypeNum vlResult) {
        return new ModelInputPt(
                id,
                tvValue,
                values,
                vlResult);
    }

    /**
     * At the first entry this does nothing further, so no save or refresh happens; otherwise it
     * steps back one entry.
     */
    private void downCurrentItem() {
        mItemBefor = mCurrentId;
        if (mCurrentId <= 0) {
            mCurrentId = 0;
        } else {
            mCurrentId = mCurrentId - 1;

            nextHeSo();
        }

    }

    /**
     * Stores the edited text into the entry being left, then re-highlights the entries on the UI
     * thread; update also loads the new current entry's text into the parser.
     */
    private void nextHeSo() {
        list.get(mItemBefor).values(mPaserVl.fixWhenClickBang(isClickBang));
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(this::update);
        }
    }

    /**
     * Wraps around: with three entries, moving right from id 2 returns to id 0.
     */
    private void upCurrentItem() {
        mItemBefor = mCurrentId;
        if (mCurrentId >= list.size() - 1) {
            mCurrentId = 0;
        } else {
            mCurrentId = mCurrentId + 1;
        }
        nextHeSo();
    }

    /**
     * initDrawMath runs first because it creates mPaserVl, which update and the click handlers
     * use.
     */
    private void init(View view) {
        parentView.setBackgroundResource(resourceBase.bgMain());

        initDrawMath(view);

        view.findViewById(R.id.line_between).setBackgroundColor(resourceBase.divederHyp(
                MainApplication.getInstance().
                        getContext()));

        tvA = view.findViewById(R.id.graph_tva);
        tvB = view.findViewById(R.id.graph_tvb);
        tvC = view.findViewById(R.id.graph_tvc);
        tvD = view.findViewById(R.id.graph_tvd);
        // tvA is tagged 1.0 and the others 0.0; resest later sets every tag, tvA's included, to
        // 0.0.
        tvA.setTag(1.0);
        tvB.setTag(0.0);
        tvC.setTag(0.0);
        tvD.setTag(0.0);
        tvA.setOnClickListener(clickItem);
        tvB.setOnClickListener(clickItem);
        tvC.setOnClickListener(clickItem);
        tvD.setOnClickListener(clickItem);
    }

    /**
     * With a saved string the entries are filled from the parsed ModelGraph. Otherwise the first
     * entry starts as "|" (the cursor marker) and the rest as "0". Fields beyond the type's
     * coefficient count are hidden. A type matching none of the branches leaves list empty.
     */
    private void initType() {
        if (valuesStart != null) {
            currentGraph = new ModelGraph(valuesStart);
            if (type == TYPE_GRAPH.BAC3) {
                list.add(getItem(0, tvA, currentGraph.getValuesA(), currentGraph.getResultA()));
                list.add(getItem(1, tvB, currentGraph.getValuesB(), currentGraph.getResultB()));
                list.add(getItem(2, tvC, currentGraph.getValuesC(), currentGraph.getResultC()));
                list.add(getItem(3, tvD, currentGraph.getValuesD(), currentGraph.getResultD()));
            } else if (type == TYPE_GRAPH.BAC1) {
                list.add(getItem(0, tvA, currentGraph.getValuesA(), currentGraph.getResultA()));
                list.add(getItem(1, tvB, currentGraph.getValuesB(), currentGraph.getResultB()));
                tvC.setVisibility(View.GONE);
                tvD.setVisibility(View.GONE);
            } else if (type == TYPE_GRAPH.BAC2) {
                list.add(getItem(0, tvA, currentGraph.getValuesA(), currentGraph.getResultA()));
                list.add(getItem(1, tvB, currentGraph.getValuesB(), currentGraph.getResultB()));
                list.add(getItem(2, tvC, currentGraph.getValuesC(), currentGraph.getResultC()));
                tvD.setVisibility(View.GONE);
            }
        } else {
            currentGraph = new ModelGraph(type, new ArrayList<>());
            if (type == TYPE_GRAPH.BAC3) {
                list.add(getItem(0, tvA, "|", ModelTypeNum.instanceZ(0)));
                list.add(getItem(1, tvB, "0", ModelTypeNum.instanceZ(0)));
                list.add(getItem(2, tvC, "0", ModelTypeNum.instanceZ(0)));
                list.add(getItem(3, tvD, "0", ModelTypeNum.instanceZ(0)));
            } else if (type == TYPE_GRAPH.BAC1) {
                list.add(getItem(0, tvA, "|", ModelTypeNum.instanceZ(0)));
                list.add(getItem(1, tvB, "0", ModelTypeNum.instanceZ(0)));
                tvC.setVisibility(View.GONE);
                tvD.setVisibility(View.GONE);
            } else if (type == TYPE_GRAPH.BAC2) {
                list.add(getItem(0, tvA, "|", ModelTypeNum.instanceZ(0)));
                list.add(getItem(1, tvB, "0", ModelTypeNum.instanceZ(0)));
                list.add(getItem(2, tvC, "0", ModelTypeNum.instanceZ(0)));
                tvD.setVisibility(View.GONE);
            }
        }
        update();
    }

    /**
     * A plain "0" is shown as only the cursor, so typing replaces the placeholder instead of
     * appending to it.
     */
    private void setTextWv(String value) {
        if (value.equals("0"))
            mPaserVl.setText("|");
        else
            mPaserVl.setText(value);
    }

    /**
     * The current entry gets its background resource from index 0 and its text colour from index 1
     * of bgCurrentBase2. Its text is also pushed into the parser. The other entries get the normal
     * text colour and a transparent background.
     */
    private void update() {
        Context context = MainApplication.getInstance().getContext();
        for (ModelInputPt item : list) {
            if (mCurrentId == item.id()) {
                int[] values = resourceBase.bgCurrentBase2(context);

                setTextWv(item.values());
                item.tvValue().setTextColor(values[1]);
                item.tvValue().setBackgroundResource(values[0]);
            } else {
                item.tvValue().setTextColor(resourceBase.
                        ofText(context));
                item.tvValue().setBackgroundColor(
                        MainApplication.getInstance().
                                getContext().
                                getResources().
                                getColor(android.R.color.transparent));
            }
        }
    }

    private MyText2 tvA;
    private MyText2 tvB;
    private MyText2 tvC;
    private MyText2 tvD;

    /**
     * key_type is always the KEYBOARD id; this overload leaves SEND_VALUE unset, so initType
     * starts from empty values.
     */
    public static FragDefineEquationGraph newInstance(int sendType) {
        FragDefineEquationGraph fragment = new FragDefineEquationGraph();
        Bundle args = new Bundle();
        args.putInt(SEND_TYPE, sendType);
        args.putInt("key_type",
                TYPE_PHUONG_TRINH.KEYBOARD.get_id());
        fragment.setArguments(args);
        return fragment;
    }

    public static FragDefineEquationGraph newInstance(int sendType, String values) {
        FragDefineEquationGraph fragment = new FragDefineEquationGraph();
        Bundle args = new Bundle();
        args.putInt(SEND_TYPE, sendType);
        args.putString(SEND_VALUE, values);
        args.putInt("key_type",
                TYPE_PHUONG_TRINH.KEYBOARD.get_id());
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Registers this fragment with the host, which is cast to MainActivity, and turns on back
     * handling. It then re-renders the preview from the model's current text.
     */
    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            MainActivity mainActivity = (MainActivity) activity;
            mainActivity.setmFragBase(this);
            mainActivity.setBackPree(true);
            show(mathEquation,
                    drawEquationGraph,
                    currentGraph.valueShow(type));

        }
    }

    /**
     * Turns back handling off and saves the entries before the superclass pause runs.
     */
    @Override
    public void onPause() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ((MainActivity) activity).setBackPree(false);
            putGraph();
        }
        super.onPause();
    }

    /**
     * Builds a record of the form separator, type id, then for each entry a separator, its raw
     * text (cursor marker included), another separator and its result value. The record is
     * appended to the string already stored, so every pause adds one more record.
     */
    private void putGraph() {
        String k = PreferenceApp.getInstance().getString(
                "save_working_graph", "");

        StringBuilder builder = new StringBuilder();
        builder.append(k);
        builder.append("\u2a58");
        builder.append(type.get_id());

        for (ModelInputPt item : list) {
            builder.append("\u22bd")
                    .append(item.values())
                    .append("\u2a5a")
                    .append(item.vlResult().getValue());
        }

        PreferenceApp.getInstance().putValue("save_working_graph",
                builder.toString());

    }

    /**
     * The parser edits the text shown in myMath; drawMath is built on a detached View, and a
     * Perspective2 on myMath's holder is set on it.
     */
    private void initDrawMath(View view) {
        FragmentActivity activity = getActivity();
        View v = new View(activity);
        DrawMath drawMath = new DrawMath(v);
        drawMath.setColorOfText(resourceBase.ofText(activity));
        myMath = view.findViewById(R.id.draw_graph);
        myMath.setDrawMath(drawMath);

        mPaserVl = new PaserValues(activity, v, myMath);
        // The entry keeps its text with the cursor marker, while the model gets it with every "|"
        // removed by repeated xoaNhay calls. Ids 0–3 map to coefficients A–D.
        mPaserVl.setOnTextChange(values -> {
            for (ModelInputPt item : list) {
                if (mCurrentId == item.id()) {
                    item.values(values);
                    while (values.contains("|"))
                        values = Utils.xoaNhay(values);
                    if (mCurrentId == 0)
                        currentGraph.setValuesA(values);
                    else if (mCurrentId == 1)
                        currentGraph.setValuesB(values);
                    else if (mCurrentId == 2)
                        currentGraph.setValuesC(values);
                    else if (mCurrentId == 3)
                        currentGraph.setValuesD(values);
                }
                // This redraw sits inside the loop, so one redraw is posted for each entry on
                // every text change.
                Activity activity1 = getActivity();
                if (activity1 != null && currentGraph != null)
                    activity1.runOnUiThread(() -> {
                        drawEquationGraph.setText(UtilsDifferent.
                                reapleaseVietTat2(currentGraph.
                                        valueShow(type)));
                        mathEquation.invalidate();
                    });

            }
        });

        // One Perspective2 is shared by drawMath and the touch listener, so touch gestures change
        // what myMath draws.
        mPerspective = new Perspective2(myMath.getHolder());
        drawMath.setPerspective(mPerspective);

        TouchListenerDrawMath touchListeners = new TouchListenerDrawMath(mPerspective);
        touchListeners.setTouchViewListener(() -> {
            myMath.invalidate();
        });
        // A tick moves the parser cursor by count and then resets the perspective's X translation.
        touchListeners.setTickListener(count -> {
            mPaserVl.tickToPoint(count);
            mPerspective.resetTransactionX();
        });
        myMath.setOnTouchListener(touchListeners);
    }

    /**
     * The preview uses its own DrawMath and Perspective2 on a separate surface. It must exist
     * before any text change, because onTextChange draws into drawEquationGraph and invalidates
     * mathEquation.
     */
    private void initMathEquation(View view) {
        mathEquation = view.findViewById(R.id.math_equation_graph);
        drawEquationGraph = new DrawMath();
        Perspective2 perspective = new Perspective2(mathEquation.getHolder());
        drawEquationGraph.setPerspective(perspective);
        drawEquationGraph.setColorOfText(resourceBase.
                getColor5(MainApplication.getInstance().
                        getContext()));
    }

    private void setUpForSwipe() {
        Utils.heightRowDown();
        Utils.height();
    }

    /**
     * Order matters: the arguments set type and valuesStart before initType reads them, and init
     * binds tvA–tvD before initType puts them into entries.
     */
    @Override
    protected void processCreateView(View view) {

        Bundle bundle = getArguments();
        if (bundle != null) {
            type = TYPE_GRAPH.getTypeGraph(
                    bundle.getInt(SEND_TYPE, 0));
            valuesStart = bundle.getString(SEND_VALUE, null);
        }
        initMathEquation(view);
        init(view);
        initType();

        // The keyboard is picked by device size and given this fragment and parentView; the
        // instance itself is not stored.
        if (UtilsNew.isSmallDevice())
            new KeyboardSmallDevice(getActivity(), this, parentView);
        else new KeyboardFull(getActivity(), this, parentView);
        setUpForSwipe();
    }

    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.frag_define_equation_graph, container, false);
    }


    /**
     * The callback runs on the new worker thread, not the UI thread, so callers must post any view
     * work themselves.
     */
    private void xulyString(String data, RunnableWithString runn) {
        Thread thread = new Thread("loadBitmapFromFileAndRun") {
            @Override
            public void run() {
                String value = xuly(data);
                runn.run(value);
            }
        };
        thread.start();
    }

    private String xuly(String data) {
        return UtilsDifferent.reapleaseVietTat2(data);
    }

    @Override
    public void reDrawMath() {

    }

    @Override
    public void listenerKeyboard(boolean click) {

    }

    /**
     * Once the cursor cannot move further left in the field, focus moves to the previous
     * coefficient, staying put at the first one.
     */
    @Override
    public void clickLeft() {
        if (!mPaserVl.moveLeft()) {
            downCurrentItem();
        }
    }

    /**
     * Once the cursor cannot move further right, focus moves to the next coefficient, wrapping
     * from the last to the first.
     */
    @Override
    public void clickRight() {
        if (!mPaserVl.moveRight()) {
            upCurrentItem();
        }
    }

    @Override
    public void clickToNut(int id) {
        mPaserVl.clickNut(id);
    }

    /**
     * If the parser has nothing left to delete in this field, focus steps back to the previous
     * coefficient.
     */
    @Override
    public void clickDelete() {
        if (!mPaserVl.clickDelete()) {
            downCurrentItem();
        }
    }

    @Override
    public void clickAc() {
        resest();
    }

    @Override
    public void clickBack() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ((MainActivity) activity).onBackPress();
        }
    }

    @Override
    public void clickConst(CONST con) {
        mPaserVl.clickConstan(con);
    }

    @Override
    public void clickPrevious() {

    }

    /**
     * Unlike clickRight, on the last entry this stores its text and calls clickBackPress instead
     * of wrapping to the first.
     */
    @Override
    public void clickNext() {
        mItemBefor = mCurrentId;
        if (mCurrentId >= list.size() - 1) {
            list.get(mItemBefor).values(mPaserVl.fixWhenClickBang(isClickBang));
            clickBackPress();
        } else {
            mCurrentId = mCurrentId + 1;
            nextHeSo();
        }

    }

    /**
     * Restores the starting placeholders ("|" for id 0, "0" for the rest), resets the model and
     * selects the first entry. update then loads that entry's text into the parser.
     */
    private void resest() {
        for (ModelInputPt item : list) {
            if (item.id() == 0) {
                item.tvValue().setTag(0.0);
                item.values("|");
            } else {
                item.tvValue().setTag(0.0);
                item.values("0");
            }
        }
        currentGraph.reset();
        mCurrentId = 0;
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(this::update);
        }
    }

    /**
     * Callback that receives the converted string from xulyString.
     */
    private abstract static class RunnableWithString {
        protected abstract void run(String data);
    }

    /**
     * The string is converted off the UI thread. The result is then posted back, set on drawMath,
     * attached to the preview view, and a new layout is requested.
     */
    private void show(MyMath mathEquation, DrawMath drawMath, String values) {
        xulyString(values, new RunnableWithString() {
            @Override
            protected void run(String data) {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(() -> {
                        drawMath.setText(data);
                        mathEquation.setDrawMath(drawMath);
                        mathEquation.requestLayout();
                    });
                }
            }
        });
    }


}
