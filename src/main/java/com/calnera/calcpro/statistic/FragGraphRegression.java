/*
 * Shows a fitted two-variable regression curve on a zoomable drawing surface and lets the user
 * type an x value to read the model's y. `processCreateView` reads the model `id` and the
 * coefficients a, b, c from the arguments that `newInstance` wrote. It then loads the saved data
 * rows from preferences as JSON and converts them to numeric `XY` points, dropping rows with zero
 * frequency. Next it builds the views, and `initType` installs a `DrawGraphRegression` command
 * that shares the `Perspective` created in `init`. The labelled special points (intercepts, roots,
 * vertex) plus the data points are built on a background executor and posted to the UI thread to
 * fill both the list adapter and the command.
 */
package com.calnera.calcpro.statistic;

import static com.calnera.calcpro.bigdecimal.BigNumber.add;
import static com.calnera.calcpro.bigdecimal.BigNumber.chia;
import static com.calnera.calcpro.bigdecimal.BigNumber.getBigDec;
import static com.calnera.calcpro.bigdecimal.BigNumber.isAEqualB;
import static com.calnera.calcpro.bigdecimal.BigNumber.nhan;
import static com.calnera.calcpro.bigdecimal.BigNumber.pow;
import static com.calnera.calcpro.bigdecimal.BigNumber.subtract;
import static com.calnera.calcpro.bigdecimal.BigNumber.toPlainString;
import static java.math.BigDecimal.ONE;
import static java.math.BigDecimal.ZERO;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.bigdecimal.BigNumber;
import com.calnera.calcpro.command.Command;
import com.calnera.calcpro.command.DrawGraphRegression;
import com.calnera.calcpro.enum_app.TYPE_PHUONG_TRINH;
import com.calnera.calcpro.exception.MyException;
import com.calnera.calcpro.fragments.AdsBaseFragment;
import com.calnera.calcpro.graph.DrawingSurface;
import com.calnera.calcpro.graph.DrawingSurfaceListener;
import com.calnera.calcpro.graph.Perspective;
import com.calnera.calcpro.preferen.PreferenceApp;
import com.calnera.calcpro.statistic.adapter.AdapterListPoints;
import com.calnera.calcpro.statistic.model.ModelDataXY;
import com.calnera.calcpro.statistic.model.ModelPoint;
import com.calnera.calcpro.statistic.model.XY;
import com.calnera.calcpro.task.ChildExecutor;
import com.calnera.calcpro.ui.MainActivity;
import com.calnera.calcpro.view.MyText2;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class FragGraphRegression extends AdsBaseFragment implements View.OnClickListener {
    /**
     * Argument keys shared by `newInstance` (writer) and `processCreateView` (reader).
     */
    private static final String KEY_A = "keyvla";
    private static final String KEY_B = "keyvlb";
    private static final String KEY_C = "keyvlc";
    private static final String KEY_ID = "keyid";

    private DrawingSurface drawingSurface;
    private Perspective perspective;

    private TextView tvValueY, btnOpenEquation;
    private MyText2 btnOpenPoints;
    private LinearLayout layoutInputX;
    private ListView lvData;

    /**
     * Both panels start open, so the first tap on either toggle button hides its panel.
     */
    private boolean isShowEquation = true;
    private boolean isOpenPoints = true;
    /**
     * Regression coefficients parsed from the arguments; in the evaluated formulas c appears only
     * in the quadratic model.
     */
    private BigDecimal vlA, vlB, vlC;
    /**
     * String resource id that selects the regression model; it is also passed to `setTitle`.
     */
    private int id;

    private AdapterListPoints adapterPoints;
    private Command command;
    private List<XY> listData;

    /**
     * Empty input clears the y field. If parsing throws, x falls back to zero, so unparsable text
     * shows y at x = 0. A null from `caluclateY` shows the error string. Otherwise the formatted y
     * is posted to the UI thread and the graph marker moves to (x, y).
     */
    private void calculateY(String vl) {
        if (vl.isEmpty()) {
            setTextForY("");
            return;
        }

        BigDecimal biX;
        try {
            biX = BigNumber.getBigDec(vl);
        } catch (Exception e) {
            biX = ZERO;
        }
        // Effectively final copy so the UI-thread lambda below can capture x.
        BigDecimal biX1 = biX;
        BigDecimal biY = caluclateY(vlA, vlB, vlC, biX1);
        if (biY == null) {
            setTextForY(getString(R.string.error));
            return;
        }

        Activity activity = getActivity();
        if (activity != null) {
            BigDecimal result_ = biY;
            activity.runOnUiThread(() -> {
                tvValueY.setText(Utils.myFormat(result_));
                if (command instanceof DrawGraphRegression) {
                    ((DrawGraphRegression) command).moveTo(biX1.doubleValue(), result_.doubleValue(), drawingSurface);
                }
            });
        }


    }

    /**
     * Evaluates the model chosen by `id` with BigNumber arithmetic; any exception from these
     * operations returns null, which the caller shows as an error. Example for the quadratic model
     * with a=1, b=2, c=3, x=2: 1 + 4 + 12 = 17. An unrecognised id returns x unchanged.
     */
    private BigDecimal caluclateY(BigDecimal a, BigDecimal b, BigDecimal c, BigDecimal x) {
        try {
            if (id == R.string.statistic_2_var_1) {
                return add(a, nhan(b, x));
            } else if (id == R.string.statistic_2_var_2) {
                return add(a, nhan(b, x), nhan(c, x, x));
            } else if (id == R.string.statistic_2_var_3) {
                return add(a, nhan(b, BigNumber.log(x)));
            } else if (id == R.string.statistic_2_var_4) {
                return nhan(a, pow(Utils4.E, nhan(b, x)));
            } else if (id == R.string.statistic_2_var_5) {
                return nhan(a, BigNumber.pow(b, x));
            } else if (id == R.string.statistic_2_var_6) {
                return nhan(a, BigNumber.pow(x, b));
            } else if (id == R.string.statistic_2_var_7) {
                return add(a, BigNumber.chia(b, x));
            }

            return x;
        } catch (Exception e) {
            return null;
        }

    }

    private void clickOpeEquation() {
        if (isShowEquation) {
            hideEquations();
        } else {
            showEquations();
        }
    }

    private void clickOpenListPoints() {
        if (isOpenPoints) hideChiSo();
        else openChiSo();
    }

    private void clickPoints(ModelPoint xy) {
        if (command instanceof DrawGraphRegression) {
            ((DrawGraphRegression) command).moveTo(xy.xDb(), xy.yDb(), drawingSurface);
        }
    }

    /**
     * Any row whose x, y or frequency fails to parse aborts the whole conversion with
     * `MyException`. Rows whose frequency is zero are skipped, so they are neither plotted nor
     * listed.
     */
    private List<XY> convertToCalculate(List<ModelDataXY> list) throws MyException {
        List<XY> list_ = new ArrayList<>();

        int size = list.size();
        for (int i = 0; i < size; i++) {
            ModelDataXY ds = list.get(i);

            BigDecimal x;
            BigDecimal y;
            BigDecimal f;
            try {
                x = UtilsStatistic.getKetQua(ds.getValueX());
                y = UtilsStatistic.getKetQua(ds.getValueY());
                f = UtilsStatistic.getF(ds.getFrequency());
            } catch (Exception e) {
                throw new MyException("error convertToCalculate");
            }
            if (f.signum() != 0) {
                XY xy = new XY(x, y, f);
                list_.add(xy);
            }
        }

        return list_;
    }

    /**
     * Builds an HTML formula for `Html.fromHtml`, using sup/small tags for exponents; an
     * unrecognised id yields an empty title.
     */
    private String getEquationTitle() {
        String a = Utils.myFormat(vlA);
        String b = Utils.myFormat(vlB);
        String c = Utils.myFormat(vlC);

        String title = "";
        if (id == R.string.statistic_2_var_1) {
            title = "y = " + a + " + " + b + "x";
        } else if (id == R.string.statistic_2_var_2) {
            title = "y = " + a + " + " + b + "x + " + c + "x<sup><small>2</small></sup>";
        } else if (id == R.string.statistic_2_var_3) {
            title = "y = " + a + " + " + b + "ln(x)";
        } else if (id == R.string.statistic_2_var_4) {
            title = "y = " + a + " × ℯ<sup><small>" + b + "x</small></sup>";
        } else if (id == R.string.statistic_2_var_5) {
            title = "y = " + a + " × " + b + "<sup><small>x</small></sup>";
        } else if (id == R.string.statistic_2_var_6) {
            title = "y = " + a + " × x<sup><small>" + b + "</small></sup>";
        } else if (id == R.string.statistic_2_var_7) {
            title = "y = " + a + " + " + b + "/x";
        }
        // Turns a plus before a negative number into a minus: with a=1 and b=-2 the linear title
        // "y = 1 + -2x" becomes "y = 1  -2x", and the double space collapses when rendered as
        // HTML.
        title = title.replaceAll("\\+ -", " -");
        return title;
    }

    /**
     * With nothing saved, returns one blank row stamped with the current time; otherwise
     * deserialises the stored JSON list with Gson.
     */
    private List<ModelDataXY> getListSave() {
        PreferenceApp p = PreferenceApp.getInstance();
        String strPoints = p.getString("save_work_static_2_variables", "");
        List<ModelDataXY> list;
        if (strPoints.isEmpty()) {
            list = new ArrayList<>();
            list.add(new ModelDataXY(System.currentTimeMillis(), "", ""));
        } else {
            Gson gson = new Gson();
            Type type = new TypeToken<List<ModelDataXY>>() {
            }.getType();
            list = gson.fromJson(strPoints, type);
        }
        return list;
    }

    private void hideChiSo() {
        isOpenPoints = false;
        lvData.setVisibility(View.GONE);
        btnOpenPoints.setText("▷");
    }

    private void hideEquations() {
        btnOpenEquation.setText("△");
        isShowEquation = false;
        layoutInputX.setVisibility(View.GONE);
    }

    /**
     * Wires the back button, the drawing surface and the point list. It must run before
     * `initType`, which needs `perspective` and `drawingSurface`.
     */
    private void init(View view) {
        view.findViewById(R.id.btn_revert_scale).setOnClickListener(this);

        TextView eqTitle = view.findViewById(R.id.equation_title_statistic);
        eqTitle.setText(Html.fromHtml(getEquationTitle()));


        ImageView btnBack = view.findViewById(R.id.ac_back);
        btnBack.setImageResource(resourceBase.backHis());
        btnBack.setOnClickListener(view1 -> {
            FragmentActivity ac = getActivity();
            if (ac != null) {
                ((MainActivity) ac).onBackPress();
            }
        });

        drawingSurface = view.findViewById(R.id.drawingSurfaceView);
        // The `Perspective` is created only once per fragment instance, so view and zoom state
        // survive a re-created view.
        if (perspective == null) {
            perspective = new Perspective(drawingSurface.getHolder());
        }
        DrawingSurfaceListener drawingSurfaceListener = new DrawingSurfaceListener(perspective);
        // Each touch gesture on the surface triggers a redraw.
        drawingSurfaceListener.setTouchViewListener(this::invalidate);
        drawingSurface.setOnTouchListener(drawingSurfaceListener);


        lvData = view.findViewById(R.id.lv_data_graph);

        adapterPoints = new AdapterListPoints(view.getContext(), new ArrayList<>(), view.getContext().getResources().getColor(R.color.white));
        // The clicked row's `ModelPoint` is read from the view tag; rows without one are ignored.
        lvData.setOnItemClickListener((parent, view1, position, id) -> {
            ModelPoint p = (ModelPoint) view1.getTag(R.id.id_send_object);
            if (p == null) return;
            clickPoints(p);
        });

        btnOpenPoints = view.findViewById(R.id.btn_open_list_chi_so_graph);
        btnOpenPoints.setOnClickListener(this);

        lvData.setAdapter(adapterPoints);
        // The adapter starts empty and is filled asynchronously once the special points have been
        // computed.
        taskSetupListPoints(listData);
    }

    private void initLayoutInputX(View view) {
        btnOpenEquation = view.findViewById(R.id.btn_open_layout_input_x);
        btnOpenEquation.setOnClickListener(this);

        EditText edtInputX = view.findViewById(R.id.edt_input_x);
        tvValueY = view.findViewById(R.id.tv_value_y);

        // Only `afterTextChanged` is used, so every edit recomputes y from the full text.
        edtInputX.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                calculateY(editable.toString());
            }
        });
        layoutInputX = view.findViewById(R.id.layout_input_x);
    }

    /**
     * Requires `vlA`..`vlC` to have been set from the arguments. The command starts with an empty
     * point list, which `taskSetupListPoints` replaces later.
     */
    private void initType() {
        command = new DrawGraphRegression(perspective, id, vlA.doubleValue(), vlB.doubleValue(), vlC.doubleValue(), new ArrayList<>());
        drawingSurface.setCommand(command);
    }

    /**
     * Posts the redraw to the UI thread because the touch listener invokes this as a callback.
     */
    private void invalidate() {
        Activity ac = getActivity();
        if (ac != null) {
            ac.runOnUiThread(() -> drawingSurface.invalidate());
        }
    }

    /**
     * Coefficients travel as plain strings so the Bundle keeps their full BigDecimal precision.
     */
    public static FragGraphRegression newInstance(int id, BigDecimal vlA, BigDecimal vlB, BigDecimal vlC) {
        FragGraphRegression fragment = new FragGraphRegression();
        Bundle args = new Bundle();
        args.putInt("key_type", TYPE_PHUONG_TRINH.KEYBOARD.get_id());
        args.putInt(KEY_ID, id);
        args.putString(KEY_A, toPlainString(vlA));
        args.putString(KEY_B, toPlainString(vlB));
        args.putString(KEY_C, toPlainString(vlC));
        fragment.setArguments(args);
        return fragment;
    }

    private void openChiSo() {
        isOpenPoints = true;
        lvData.setVisibility(View.VISIBLE);
        btnOpenPoints.setText("◁");
    }

    /**
     * Linear model: A is the y-intercept (0, a), and B is the root x = -a/b, added only when b ≠
     * 0. Example: a=2, b=-4 gives B at x = 0.5.
     */
    private List<ModelPoint> pointsS1() {
        List<ModelPoint> list = new ArrayList<>();
        list.add(new ModelPoint("A", ZERO, vlA));
        if (vlB.signum()!= 0) {
            BigDecimal x = BigNumber.chia(vlA.negate(), vlB);
            list.add(new ModelPoint("B", x, ZERO));
        }
        return list;
    }

    /**
     * Quadratic model: the vertex is at x = -b/(2c), and its y is c·x² + b·x + a. Example a=2,
     * b=-3, c=1: the vertex is (1.5, -0.25); delta = 9 - 8 = 1 gives roots D = 2 and E = 1. A zero
     * delta adds a single root, a negative delta adds none, and c = 0 falls back to the linear
     * points.
     */
    private List<ModelPoint> pointsS2() {
        if (vlC.signum()!= 0) {
            BigDecimal xOfVetex = BigNumber.chia(vlB.negate(), nhan(vlC, 2));
            BigDecimal yOfVetex = add(nhan(vlC, xOfVetex, xOfVetex), nhan(vlB, xOfVetex), vlA);

            List<ModelPoint> list = new ArrayList<>();
            list.add(new ModelPoint("A", xOfVetex, yOfVetex));
            list.add(new ModelPoint("B", ZERO, vlA));
            BigDecimal delta = subtract(nhan(vlB, vlB), nhan(4, vlA, vlC));
            if (delta.signum() > 0) {
                BigDecimal sq = BigNumber.sqrt(delta);
                BigDecimal x1 = chia(add(vlB.negate(), sq), nhan(vlC, 2));
                BigDecimal x2 = chia(subtract(vlB.negate(), sq), nhan(vlC, 2));
                list.add(new ModelPoint("D", x1, ZERO));
                list.add(new ModelPoint("E", x2, ZERO));
            } else if (delta.signum() == 0) {
                BigDecimal x3 = BigNumber.chia(vlB.negate(), nhan(vlC, 2));
                list.add(new ModelPoint("D", x3, ZERO));
            }

            return list;
        } else {
            return pointsS1();
        }
    }

    /**
     * Log model y = a + b·ln(x): the root x = e^(-a/b) is added when b ≠ 0, plus the points at x =
     * e (y = a + b) and at x = 1 (y = a).
     */
    private List<ModelPoint> pointsS3() {
        List<ModelPoint> list = new ArrayList<>();
        if (vlB.signum()!= 0) {
            BigDecimal x = pow(Utils4.E, chia(vlA, vlB).negate());
            list.add(new ModelPoint("A", x, ZERO));
        }
        list.add(new ModelPoint("B", Utils4.E, add(vlA, vlB)));
        list.add(new ModelPoint("C", ONE, vlA));
        return list;
    }

    /**
     * Exponential model a·e^(bx): only the y-intercept (0, a) is marked.
     */
    private List<ModelPoint> pointsS4() {
        List<ModelPoint> list = new ArrayList<>();
        list.add(new ModelPoint("A", ZERO, vlA));
        return list;
    }

    /**
     * Model a·b^x: marks (0, a) and (1, a·b).
     */
    private List<ModelPoint> pointsS5() {
        List<ModelPoint> list = new ArrayList<>();
        list.add(new ModelPoint("A", ZERO, vlA));
        BigDecimal y = nhan(vlA, vlB);
        list.add(new ModelPoint("B", ONE, y));
        return list;
    }

    /**
     * Model a + b/x: the root x = -b/a is added only when a ≠ 0.
     */
    private List<ModelPoint> pointsS7() {
        List<ModelPoint> list = new ArrayList<>();
        if (vlA.signum()!= 0) {
            BigDecimal x = chia(vlB, vlA).negate();
            list.add(new ModelPoint("A", x, ZERO));
        }
        return list;
    }


    /**
     * Resets the command's view via `clickHome`, then redraws synchronously, because this runs
     * from a button click on the UI thread.
     */
    private void revertScale() {
        if (command instanceof DrawGraphRegression) {
            ((DrawGraphRegression) command).clickHome();
        }
        drawingSurface.invalidate();
    }


    private void setTextForY(String s) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> tvValueY.setText(s));
        }
    }

    /**
     * Runs on the background executor. Model-specific labelled points come first, followed by each
     * data point with an empty label; the power model `statistic_2_var_6` gets no special points.
     */
    private List<ModelPoint> setupListPoint(List<XY> list) {
        List<ModelPoint> listPoints = new ArrayList<>();
        if (id == R.string.statistic_2_var_1) {
            listPoints.addAll(pointsS1());
        } else if (id == R.string.statistic_2_var_2) {
            listPoints.addAll(pointsS2());
        } else if (id == R.string.statistic_2_var_3) {
            listPoints.addAll(pointsS3());
        } else if (id == R.string.statistic_2_var_4) {
            listPoints.addAll(pointsS4());
        } else if (id == R.string.statistic_2_var_5) {
            listPoints.addAll(pointsS5());
        } else if (id == R.string.statistic_2_var_7) {
            listPoints.addAll(pointsS7());
        }

        for (XY xy : list) {
            listPoints.add(new ModelPoint("", xy.getX(), xy.getY()));
        }
        return listPoints;
    }


    private void showEquations() {
        btnOpenEquation.setText("▽");
        isShowEquation = true;

        layoutInputX.setVisibility(View.VISIBLE);
    }

    @Override
    public void reDrawMath() {

    }

    /**
     * The adapter and the drawing command receive the same list, and the update is posted to the
     * UI thread.
     */
    private void taskSetupListPoints(List<XY> list) {
        taskSetupListPoints(list, new RunnableSetupListPoints() {
            @Override
            protected void run(List<ModelPoint> list) {
                Activity ac = getActivity();
                if (ac != null) {
                    ac.runOnUiThread(() -> {
                        adapterPoints.update(list);
                        if (command instanceof DrawGraphRegression) {
                            ((DrawGraphRegression) command).setListData(list);
                            drawingSurface.invalidate();
                        }
                    });
                }
            }
        });
    }

    /**
     * Computes the points off the UI thread and hands them to the callback on that same background
     * thread.
     */
    private void taskSetupListPoints(List<XY> list, RunnableSetupListPoints runnableSetupListPoints) {
        ChildExecutor.getInstance().execute(() -> {
            List<ModelPoint> list_ = setupListPoint(list);
            runnableSetupListPoints.run(list_);
            return null;
        });
    }

    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.frag_graph_statistic, container, false);
    }

    @Override
    public void onClick(View view) {
        // This local `id` is the clicked view's id, not the model `id` field.
        int id = view.getId();
        if (id == R.id.btn_open_layout_input_x) {
            clickOpeEquation();
        } else if (id == R.id.btn_open_list_chi_so_graph) {
            clickOpenListPoints();
        } else if (id == R.id.btn_revert_scale) {
            revertScale();
        }
    }

    /**
     * Turns the activity's back-press flag off while paused; `onResume` registers this fragment
     * with the activity and turns the flag back on.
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
        setTitle(id);
    }

    /**
     * Order matters: arguments first, then the data, then `init`, `initLayoutInputX` and
     * `initType`. If conversion fails, an error is shown and the graph is drawn with no data
     * points.
     */
    @Override
    protected void processCreateView(View view) {
        Bundle args = getArguments();
        if (args != null) {
            id = args.getInt(KEY_ID);
            String a = args.getString(KEY_A);
            String b = args.getString(KEY_B);
            String c = args.getString(KEY_C);
            if (a != null && b != null && c != null) {
                vlA = getBigDec(a);
                vlB = getBigDec(b);
                vlC = getBigDec(c);
            }
        }

        try {
            List<ModelDataXY> listSaved = getListSave();
            listData = convertToCalculate(listSaved);
        } catch (MyException e) {
            listData = new ArrayList<>();
            showError();
        }
        init(view);
        initLayoutInputX(view);
        initType();
        parentView.setBackgroundResource(resourceBase.bgMain());
    }

    /**
     * Callback that receives the computed point list from `taskSetupListPoints`.
     */
    private abstract static class RunnableSetupListPoints {
        protected abstract void run(List<ModelPoint> list);
    }
}
