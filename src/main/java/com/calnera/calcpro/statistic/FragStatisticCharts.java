/*
 * Displays a statistic chart on a pannable, zoomable drawing surface. `processCreateView` reads
 * the serialised data string and a chart type from the arguments written by `newInstance`. `init`
 * then builds a `DrawStatisticChart` for type 0 or a `DrawChartGrouped` for any other type, and
 * installs it as the surface's command. If construction throws `MyException`, no command is set
 * and an error is shown instead. Touch gestures update the shared `Perspective` through
 * `DrawingSurfaceListener` and post redraws to the UI thread.
 */
package com.calnera.calcpro.statistic;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.calnera.calcpro.R;
import com.calnera.calcpro.enum_app.TYPE_PHUONG_TRINH;
import com.calnera.calcpro.exception.MyException;
import com.calnera.calcpro.fragments.AdsBaseFragment;
import com.calnera.calcpro.graph.DrawingSurface;
import com.calnera.calcpro.graph.DrawingSurfaceListener;
import com.calnera.calcpro.graph.Perspective;
import com.calnera.calcpro.ui.MainActivity;

public class FragStatisticCharts extends AdsBaseFragment {

    /**
     * Argument keys shared by `newInstance` and `processCreateView`.
     */
    private static final String KEY_SEND_DATA = "keysenddata";
    private static final String TYPE = "type_of_chart";

    private DrawingSurface drawingSurface;
    private Perspective perspective;

    /**
     * Defaults used when no arguments are present: empty data, chart type 0.
     */
    private String data = "";
    private int type = 0;

    private void back() {
        FragmentActivity ac = getActivity();
        if (ac != null) {
            ((MainActivity) ac).onBackPress();
        }
    }

    private void init(View view) {
        ImageView btnBack = view.findViewById(R.id.ac_back);

        btnBack.setImageResource(resourceBase.backHis());
        btnBack.setOnClickListener(view1 -> back());

        drawingSurface = view.findViewById(R.id.drawingSurfaceView);

        // Created once per fragment instance so the view transform survives view re-creation.
        if (perspective == null) {
            perspective = new Perspective(drawingSurface.getHolder());
        }
        DrawingSurfaceListener drawingSurfaceListener = new DrawingSurfaceListener(perspective);
        drawingSurfaceListener.setTouchViewListener(this::invalidate);
        drawingSurface.setOnTouchListener(drawingSurfaceListener);

        // Stays null if the chart constructor rejects the data, which triggers `showError` below.
        DrawChartBase drawChartBase = null;
        try {
            if (type == 0) {
                drawChartBase = new DrawStatisticChart(perspective, data);
            } else {
                drawChartBase = new DrawChartGrouped(perspective, data);
            }
        } catch (MyException ignored) {
        }


        if (drawChartBase != null) {
            drawingSurface.setCommand(drawChartBase);
        } else {
            showError();
        }
    }

    private void invalidate() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> drawingSurface.invalidate());
        }
    }


    /**
     * Stores the chart payload and type; `key_type` is set to the GRAPH value of
     * `TYPE_PHUONG_TRINH`.
     */
    public static FragStatisticCharts newInstance(String data, int type_of_chart) {
        FragStatisticCharts fragment = new FragStatisticCharts();
        Bundle args = new Bundle();
        args.putInt("key_type", TYPE_PHUONG_TRINH.GRAPH.get_id());
        args.putInt(TYPE, type_of_chart);
        args.putString(KEY_SEND_DATA, data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void reDrawMath() {

    }

    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.chart_statistic, container, false);
    }

    /**
     * Turns the activity's back-press flag off while paused; `onResume` registers this fragment
     * and turns the flag back on.
     */
    @Override
    public void onPause() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ((MainActivity) activity).setBackPree(false);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        FragmentActivity activity = getActivity();
        if (activity != null) {
            ((MainActivity) activity).setmFragBase(this);
            ((MainActivity) activity).setBackPree(true);
        }
        setTitle(R.string.chart);
    }

    @Override
    protected void processCreateView(View view) {
        // Arguments must be read before `init`, which chooses the chart class from `type`.
        Bundle args = getArguments();
        if (args != null) {
            data = args.getString(KEY_SEND_DATA, "");
            type = args.getInt(TYPE, 0);
        }


        init(view);
    }
}
