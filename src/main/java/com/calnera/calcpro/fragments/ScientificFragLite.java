/*
 * Builds the keypad of a lighter scientific calculator screen as six rows of buttons created in
 * code. setupNut clears the host layout and adds two upper rows and four lower horizontal rows. It
 * hands each row, with its list of Nut key descriptors, to xulyViewLayout, which creates the
 * button views on ChildExecutor and posts each addView back to the UI thread. Each key's view
 * builder is chosen from its string resource id, and that id also reaches the shared click
 * handling through the view tag. Five keys are kept in fields so that listenClickBang and showBang
 * can swap their labels between two sets, following the inherited isClickBang flag.
 */
package com.calnera.calcpro.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.calnera.calcpro.MainApplication;
import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.enum_app.Values;
import com.calnera.calcpro.model.Nut;
import com.calnera.calcpro.task.ChildExecutor;

import java.util.ArrayList;
import java.util.List;

public class ScientificFragLite extends ScientificBaseFragment {
    /**
     * References to the five keys that carry a second label. They are assigned on the executor
     * thread when their row is built, and read by the listeners and showBang to relabel those
     * exact views.
     */
    TextView nutBang, nutAns, nutExp, nutCham, nutKhong;
    /**
     * Model for the fraction key, set when getNutFrac builds it.
     */
    private ViewNutModel2 nutFrac;
    /**
     * Shared click listener: it reads the Nut stored under R.id.id_send_object, so every view
     * given this listener must carry a Nut under that tag, and forwards its string id and the view
     * to clickNut(int, View).
     */
    final View.OnClickListener clickNut = (view) -> {
        Nut object = (Nut) view.getTag(R.id.id_send_object);
        int nut = getLabel(object);
        clickNut(nut, view);
    };

    /**
     * Lower four rows in the order xulyViewLayout pairs them with the row layouts: index 0 goes to
     * the row that setUpLayout adds last, so getListDataNut11 ends up at the bottom and
     * getListDataNut14 at the top of the lower block.
     */
    private List<List<Nut>> getDataForNutDuoi() {
        List<List<Nut>> list = new ArrayList<>();
        list.add(getListDataNut11());
        list.add(getListDataNut12());
        list.add(getListDataNut13());
        list.add(getListDataNut14());
        return list;
    }

    /**
     * Upper two rows; index 0 (getListDataNut15) goes to layout2, which setUpLayoutTren adds below
     * layout3, so getListDataNut16 forms the very top row.
     */
    private List<List<Nut>> getDataForNutTren() {
        List<List<Nut>> list = new ArrayList<>();
        list.add(getListDataNut15());
        list.add(getListDataNut16());
        return list;
    }

    private int getLabel(Nut nut) {
        return nut.getTitle1();
    }

    /**
     * Each lower list holds five keys, matching the 5 passed to Utils.getLayoutParamsForKeyboard
     * in setUpLayout.
     */
    private List<Nut> getListDataNut11() {
        List<Nut> list = new ArrayList<>();
        list.add(new Nut(R.string.khong));
        list.add(new Nut(R.string.cham));
        list.add(new Nut(R.string.exp));
        if (mode == MODE.VECTOR || mode == MODE.MATRIX) {
            list.add(new Nut(R.string.ans));
        } else {
            list.add(new Nut(R.string.ans));
        }
        list.add(new Nut(R.string.bang));
        return list;
    }

    private List<Nut> getListDataNut12() {
        List<Nut> list = new ArrayList<>();
        list.add(new Nut(R.string.mot));
        list.add(new Nut(R.string.hai));
        list.add(new Nut(R.string.ba));
        list.add(new Nut(R.string.cong));
        list.add(new Nut(R.string.tru));
        return list;
    }

    private List<Nut> getListDataNut13() {
        List<Nut> list = new ArrayList<>();
        list.add(new Nut(R.string.bon));
        list.add(new Nut(R.string.nam));
        list.add(new Nut(R.string.sau));
        list.add(new Nut(R.string.nhan));
        list.add(new Nut(R.string.chia));
        return list;
    }

    private List<Nut> getListDataNut14() {
        List<Nut> list = new ArrayList<>();
        list.add(new Nut(R.string.bay,-1,-1));
        list.add(new Nut(R.string.tam,-1,-1));
        list.add(new Nut(R.string.chin,-1,-1));
        list.add(new Nut(R.string.del,-1,-1));
        list.add(new Nut(R.string.ac,-1,-1));
        return list;
    }

    /**
     * Each upper list holds six keys, matching the 6 passed to Utils.getLayoutParamsForKeyboard in
     * setUpLayoutTren.
     */
    private List<Nut> getListDataNut15() {
        List<Nut> list = new ArrayList<>();
        list.add(new Nut(R.string.phanso, -1, -1));
        list.add(new Nut(R.string.mu_n,-1,-1));
        list.add(new Nut(R.string.can_n,-1,-1));
        list.add(new Nut(R.string.x_hoa, -1,-1));
        list.add(new Nut(R.string.ngoac_left, -1, -1));
        list.add(new Nut(R.string.ngoac_phai, -1,-1));
        return list;
    }

    /**
     * Only the first two keys and the fifth depend on mode. CMPLX gets cmplx, i and goc_sp; VECTOR
     * and MATRIX swap in their own first key and keep can; any other mode gets mu_2 and can; every
     * non-CMPLX mode gets bang2 as the fifth key.
     */
    private List<Nut> getListDataNut16() {
        List<Nut> list = new ArrayList<>();
        if (mode == MODE.CMPLX) {
            list.add(new Nut(R.string.cmplx, -1,-1));
            list.add(new Nut(R.string.i,-1,-1));
        } else if (mode == MODE.VECTOR) {
            list.add(new Nut(R.string.vector, -1,-1));
            list.add(new Nut(R.string.can, -1,-1));
        } else if (mode == MODE.MATRIX) {
            list.add(new Nut(R.string.matrix_nut, -1,-1));
            list.add(new Nut(R.string.can, -1,-1));
        } else {
            list.add(new Nut(R.string.mu_2, -1,-1));
            list.add(new Nut(R.string.can,-1,-1));
        }
        list.add(new Nut(R.string.left,-1,-1));
        list.add(new Nut(R.string.right,-1,-1));
        if (mode == MODE.CMPLX) {
            list.add(new Nut(R.string.goc_sp,-1,-1));
        } else {
            list.add(new Nut(R.string.bang2, -1,-1));
        }
        list.add(new Nut(R.string.history,-1,-1));
        return list;
    }

    /**
     * Clicks go through listenClickAns rather than clickNut, so the same view can perform either
     * action. The label at build time follows isClickBang, and storing the view in the field lets
     * later relabeling reach it.
     */
    private View getNutAns(Nut nut, int[] intArray) {
        nutAns = new TextView(getActivity());
        nutAns.setTypeface(typefaceNut);
        nutAns.setOnClickListener(view -> listenClickAns());
        setBackgroundNut(nutAns, intArray[0], nut.getTitle1(), 2);
        nutAns.setTextColor(intArray[1]);
        nutAns.setGravity(Gravity.CENTER);
        nutAns.setText(isClickBang ? R.string.honso_to_phanso : R.string.ans);
        nutAns.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils4.getTextSizeS());
        return nutAns;
    }

    /**
     * As with Ans, a row built while isClickBang is set starts with the s_to_d label.
     */
    private View getNutBang(Nut nutObj, int[] intArray) {
        nutBang = new TextView(getActivity());
        nutBang.setTypeface(typefaceNut);
        nutBang.setOnClickListener(view -> listenClickBang());
        setBackgroundNut(nutBang, intArray[0], nutObj.getTitle1(), 2);
        nutBang.setTextColor(intArray[1]);
        nutBang.setGravity(Gravity.CENTER);
        nutBang.setText(isClickBang ? R.string.s_to_d : R.string.bang);
        nutBang.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils4.getTextSizeS());
        return nutBang;
    }

    /**
     * Uses the large text size, while Ans, Exp and Bang use the small one.
     */
    private View getNutCham(Nut nut, int[] intArray) {
        nutCham = new TextView(getActivity());
        nutCham.setTypeface(typefaceNut);
        nutCham.setOnClickListener(view -> listenClickCham());
        setBackgroundNut(nutCham, intArray[0], nut.getTitle1(), 2);
        nutCham.setTextColor(intArray[1]);
        nutCham.setGravity(Gravity.CENTER);
        nutCham.setText(isClickBang ? R.string.eng_left : R.string.cham);
        nutCham.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils4.getTextSizeL());
        return nutCham;
    }

    /**
     * The label comes from getMode() and clicks go to clickDeg; nutDeg is an inherited field.
     */
    private View getNutDeg(Nut nut, int[] intArray) {
        nutDeg = new TextView(getActivity());
        nutDeg.setTypeface(typefaceNut);
        nutDeg.setOnClickListener(this::clickDeg);
        setBackgroundNut(nutDeg, intArray[0], nut.getTitle1(), 2);
        nutDeg.setTextColor(intArray[1]);
        nutDeg.setGravity(Gravity.CENTER);
        nutDeg.setText(getMode());
        nutDeg.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils4.getTextSizeS());
        return nutDeg;
    }

    /**
     * Uses the inherited touchNut listener instead of a click listener, and still sets the Nut tag
     * so that handler can read it. The text size is picked from the resolved text, so setText must
     * come before setTextSize.
     */
    private synchronized View getNutDel(Nut nut, int[] intArray) {
        TextView textView = new TextView(getActivity());
        textView.setTypeface(typefaceNut);
        int nu = nut.getTitle1();
        textView.setOnTouchListener(touchNut);
        textView.setTextColor(intArray[1]);
        textView.setText(nu);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSizeForNut(textView.getText().toString()));
        setBackgroundNut(textView, intArray[0], nu, 1);
        textView.setGravity(Gravity.CENTER);
        textView.setTag(R.id.id_send_object, nut);
        return textView;
    }

    private View getNutExp(Nut nut, int[] intArray) {
        nutExp = new TextView(getActivity());
        nutExp.setTypeface(typefaceNut);
        nutExp.setOnClickListener(view -> listenClickExp());
        setBackgroundNut(nutExp, intArray[0], nut.getTitle1(), 2);
        nutExp.setTextColor(intArray[1]);
        nutExp.setGravity(Gravity.CENTER);
        nutExp.setText(isClickBang ? R.string.eng : R.string.exp);
        nutExp.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils4.getTextSizeS());
        return nutExp;
    }

    /**
     * Padding comes from R.dimen.dimen_8 when the view has a context, or else 7 px scaled by
     * Utils4.getDensity(); for example, a density of 2.0 gives 14 px on each side.
     */
    private View getNutFrac(Nut nut, int[] intArray) {
        ImageView nutView = new ImageView(getActivity());
        nutView.setOnClickListener(clickNut);
        int p7;
        Context context = nutView.getContext();
        if (context != null) {
            p7 = context.getResources().getDimensionPixelSize(R.dimen.dimen_8);
        } else {
            float ratio = Utils4.getDensity();
            p7 = (int) (7 * ratio);
        }
        // Keeps the key, its image view and its text color; this key has no text view, hence the
        // null.
        nutFrac = new ViewNutModel2(nut, nutView, null, intArray[1]);
        nutView.setPadding(p7, p7, p7, p7);
        setBackgroundNut(nutView, intArray[0], nut.getTitle1(), 2);
        nutView.setImageResource(resourceBase.frac());
        nutView.setTag(R.id.id_send_object, nut);
        return nutView;
    }

    /**
     * Uses the same padding rule as the fraction key and shows resourceBase.history().
     */
    private View getNutHis(Nut nut, int[] intArray) {
        ImageView nutView = new ImageView(getActivity());
        nutView.setOnClickListener(clickNut);
        int p7;
        Context context = nutView.getContext();
        if (context != null) {
            p7 = context.getResources().getDimensionPixelSize(R.dimen.dimen_8);
        } else {
            float ratio = Utils4.getDensity();
            p7 = (int) (7 * ratio);
        }
        nutView.setPadding(p7, p7, p7, p7);
        setBackgroundNut(nutView, intArray[0], nut.getTitle1(), 2);
        nutView.setImageResource(resourceBase.history());
        nutView.setTag(R.id.id_send_object, nut);
        return nutView;
    }

    /**
     * Shows fact instead of khong while isClickBang is set.
     */
    private View getNutKhong(Nut nut, int[] intArray) {
        nutKhong = new TextView(getActivity());
        nutKhong.setTypeface(typefaceNut);
        nutKhong.setOnClickListener(view -> listenClickKhong());
        setBackgroundNut(nutKhong, intArray[0], nut.getTitle1(), 2);
        nutKhong.setTextColor(intArray[1]);
        nutKhong.setGravity(Gravity.CENTER);
        nutKhong.setText(isClickBang ? R.string.fact : R.string.khong);
        nutKhong.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils4.getTextSizeL());
        return nutKhong;
    }

    /**
     * Transparent empty view used as a spacer for a key whose title is -1.
     */
    private View getNutNone() {
        FragmentActivity activity = getActivity();
        View view = new View(activity);
        view.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        return view;
    }

    /**
     * Generic key builder; l is the level passed to the fallback background in setBackgroundNut.
     * Keys A to F take their text from Values.VARIABLE_CHAR instead of the string resource, and
     * the font size is then chosen from that final text.
     */
    private synchronized View getNutNormal2(Nut nut, int l, int[] intArray) {
        int nu = nut.getTitle1();
        TextView textView = new TextView(getActivity());
        if (nu == R.string.a_hoa || nu == R.string.b_hoa || nu == R.string.c_hoa ||
                nu == R.string.d_hoa || nu == R.string.e_hoa || nu == R.string.f_hoa) {
            textView.setText(Values.VARIABLE_CHAR(nu));
        } else {
            textView.setText(nu);
        }
        textView.setTypeface(typefaceNut);
        textView.setOnClickListener(clickNut);
        textView.setTextColor(intArray[1]);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSizeForNut(textView.getText().toString()));
        setBackgroundNut(textView, intArray[0], nu, l);
        textView.setGravity(Gravity.CENTER);
        textView.setTag(R.id.id_send_object, nut);
        return textView;
    }

    /**
     * Picks one of three sizes by substring match, and the order of the tests matters. "FACT" is
     * tested first because it also contains "A" and "C". "DEL" and "AC" are tested before the long
     * list, which would otherwise catch them through "D", "E", "A" or "C". So "FACT" and the
     * listed texts get the extra-small size, "DEL" and "AC" the medium size, and a text matching
     * nothing, such as "7", the large size.
     */
    private int getTextSizeForNut(String nut) {
        int text_size = Utils4.getTextSizeL();
        int text_size_s2 = Utils4.getTextSizeM();
        int text_size_s_s = Utils4.getTextSizeS_S();
        if (nut.contains("FACT")) {
            return text_size_s_s;
        }
        if (nut.contains("DEL") || nut.contains("AC")) {
            return text_size_s2;
        }
        if (nut.contains("CAL") || nut.contains("SOL") || nut.contains("DEC") || nut.contains("HEX") ||
                nut.contains("BIN") || nut.contains("OCT") || nut.contains("X") || nut.contains("Y") ||
                nut.contains("STO") || nut.contains("A") || nut.contains("B") ||  nut.contains("C") ||
                nut.contains("D") || nut.contains("E") || nut.contains("F") || nut.contains("÷R") ||
                nut.contains("M") || nut.contains("Set") || nut.contains("Undo") || nut.contains("Shif") ||
                nut.contains("Alp")
                || nut.contains("b\u2100⇔\u2100") || nut.contains("Zoom")
                || nut.contains("OPT") || nut.contains("CMPL") || nut.contains("VECT") || nut.contains("hy") ||
                nut.contains("sin") || nut.contains("cos") || nut.contains("tan") || nut.contains("Rnd") ||
                nut.contains("Ran") || nut.contains("Ans") || nut.contains("Drg") || nut.contains("Abs") ||
                nut.contains("\u2395") || nut.contains("His") || nut.contains("RCL") || nut.contains("S") ||
                nut.contains("/") || nut.contains("CON") || nut.contains("CLR") || nut.contains("Copy") ||
                nut.contains("Paste") || nut.contains("Save") || nut.contains("nPr") || nut.contains("nCr") ||
                nut.contains("Pol") || nut.contains("Rec") || nut.contains("GCD") || nut.contains("LCM") ||
                nut.contains("int") || nut.contains("Intg") || nut.contains("◼") || nut.contains("■") ||
                nut.contains("□") || nut.contains("log") || nut.contains("ln") || nut.contains("(") ||
                nut.contains(")") || nut.contains("∑") || nut.contains("∏") || nut.contains("×10") ||
                nut.contains("%") || nut.contains("b\u2100") || nut.contains("\u2100") || nut.contains("∠") ||
                nut.contains("dx") || nut.contains("Deg") || nut.contains("Rad") || nut.contains("Grad")) {
            return text_size_s_s;
        }
        return text_size;
    }

    /**
     * Detaches the built view from any parent, because addView throws if the child already has
     * one.
     */
    private View getViewForNutTren(Nut nut, int[] intArray) {
        View view = getViewForNutTren1(nut, intArray);
        if (view.getParent() != null) {
            ((ViewGroup)(view.getParent())).removeView(view);
        }
        return view;
    }

    /**
     * Chooses a builder by the key's string id. Left and right get level 2, and any id not listed
     * falls through to the generic builder at level 1.
     */
    private synchronized View getViewForNutTren1(Nut nut, int[] intArray) {
        int nu = nut.getTitle1();
        if (nu == R.string.deg) {
            return getNutDeg(nut, intArray);
        } else if (nu == R.string.ans) {
            return getNutAns(nut, intArray);
        } else if (nu == R.string.exp) {
            return getNutExp(nut, intArray);
        } else if (nu == R.string.cham) {
            return getNutCham(nut, intArray);
        } else if (nu == R.string.khong) {
            return getNutKhong(nut, intArray);
        } else if (nu == R.string.phanso) {
            return getNutFrac(nut, intArray);
        } else if (nu == R.string.history){
            return getNutHis(nut, intArray);
        } else if (nu == R.string.left || nu == R.string.right) {
            return getNutNormal2(nut, 2, intArray);
        } else if (nu == -1) {
            return getNutNone();
        }
        return getNutNormal2(nut, 1, intArray);
    }

    /**
     * Each listenClick method performs its key's second action while isClickBang is set, and
     * otherwise sends the plain key id to clickNut.
     */
    private void listenClickAns() {
        if (isClickBang) {
            clickHonSoToPhanSo();
        } else {
            clickNut(R.string.ans, nutAns);
        }
    }

    /**
     * In the normal state this relabels all five dual keys before calling clickBang, so it relies
     * on the lower rows having already assigned all five fields.
     */
    private void listenClickBang() {
        if (isClickBang) {
            clickStoD();
        } else {
            nutBang.setText(R.string.s_to_d);
            nutAns.setText(R.string.honso_to_phanso);
            nutExp.setText(R.string.eng);
            nutCham.setText(R.string.eng_left);
            nutKhong.setText(R.string.fact);
            clickBang();
        }
    }

    private void listenClickCham() {
        if (isClickBang) {
            clickEngLeft();
        } else {
            clickNut(R.string.cham, nutCham);
        }
    }

    private void listenClickExp() {
        if (isClickBang) {
            moveEng();
        } else {
            clickNut(R.string.exp, nutExp);
        }
    }

    private void listenClickKhong() {
        if (isClickBang) {
            clickFACT();
        } else {
            clickNut(R.string.khong, nutKhong);
        }
    }

    /**
     * Inflates without attaching; the container only supplies the layout params.
     */
    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.layout_scientific_lite, container, false);
    }

    @Override
    public void setupLayout(View view) {
    }

    /**
     * Stores type and mode in the arguments under "key_type" and "mode".
     */
    public static ScientificBaseFragment newInstance(int type, int mode) {
        ScientificBaseFragment fragment = new ScientificFragLite();
        Bundle args = new Bundle();
        args.putInt("key_type", type);
        args.putInt("mode", mode);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Clearing first keeps repeated calls from stacking rows, and the upper block is added before
     * the lower one so it sits above it. Both calls return once the empty rows are in place; the
     * buttons fill in later from the executor.
     */
    @Override
    public void setupNut(LinearLayout layout, boolean checkPhone) {
        layout.removeAllViews();
        setUpLayoutTren(layout, checkPhone);
        setUpLayout(layout, checkPhone);
    }

    /**
     * This override and the two below do nothing in this layout.
     */
    @Override
    void swipeRight() {
    }

    @Override
    void swipeLeft() {
    }

    @Override
    void updateStateNut() {

    }

    /**
     * Callback that receives a row layout as obj[0] and a built view as obj[1].
     */
    private abstract static class RunnableGetView {
        protected abstract void run(Object... obj);
    }

    /**
     * If the given resource cannot be set, for example because it is not a valid resource id, this
     * falls back to a resourceBase background chosen from the key's title and level.
     */
    private void setBackgroundNut(View view, int backgroundRes, int title, int level) {
        try {
            view.setBackgroundResource(backgroundRes);
        } catch (Exception e) {
            view.setBackgroundResource(resourceBase.getBgNut2(title, level));
        }
    }

    /**
     * Called from the executor thread, so the addView is posted to the UI thread. Posts run in the
     * order they were sent, which keeps the keys in list order. If the fragment has no activity,
     * the view is dropped.
     */
    private void setupMenu(LinearLayout layout, View view){
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> layout.addView(view));
        }
    }

    /**
     * Builds every key on ChildExecutor, giving list i to row i of listlayout, so list needs at
     * least as many entries as there are layouts. Operator keys use the getBgNutDau colors, AC and
     * Del use their own, and all other keys use the row colors in interArray, where index 0 is a
     * background resource and index 1 a text color. Any exception stops the build for all
     * remaining keys and is only logged.
     */
    private void xulyViewLayout(RunnableGetView runnableGetView,
                                LinearLayout.LayoutParams params,
                                List<LinearLayout> listlayout,
                                List<List<Nut>> list,
                                int[] interArray) {
        ChildExecutor.getInstance().execute(() -> {
            try {
                int n = listlayout.size();
                int nSubGroup = 0;
                View nutView = null;
                // The color sets are read once per build, not once per key.
                Context ctx = MainApplication.getInstance().getContext();
                int[] intAC = resourceBase.getBgNutAC(ctx);
                int[] intDel = resourceBase.getBgNutDel(ctx);
                int[] intBang = resourceBase.getBgNutDau(ctx);

                for (int i = 0; i < n; i++) {
                    View v = listlayout.get(i);
                    LinearLayout layout = ((LinearLayout) v);
                    List<Nut> listNutObj = list.get(i);
                    nSubGroup = listNutObj.size();
                    for (int subgroup = 0; subgroup < nSubGroup; subgroup++) {
                        Nut nut = listNutObj.get(subgroup);
                        int nu = nut.getTitle1();
                        if (nu == R.string.cong || nu == R.string.tru || nu == R.string.nhan || nu == R.string.chia) {
                            nutView = getNutNormal2(nut, 2, intBang);
                        } else if (nu == R.string.bang) {
                            nutView = getNutBang(nut, intBang);
                        } else if (nut.getTitle1() == R.string.ac) {
                            nutView = getNutNormal2(nut, 2, intAC);
                        } else if (nu == R.string.del) {
                            nutView = getNutDel(nut, intDel);
                        } else {
                            nutView = getViewForNutTren(nut, interArray);
                        }
                        // All keys in one call share the same params object.
                        nutView.setLayoutParams(params);
                        if (nutView.getParent() != null) {
                            ((ViewGroup)nutView.getParent()).removeView(nutView);
                        }
                        // Hands the row and view to the callback, which posts the add to the UI
                        // thread.
                        runnableGetView.run(layout, nutView);
                    }

                }
            } catch (Exception e) {
                Utils.LOG_ERROR("Exception");
            }
            return null;
        });
    }

    /**
     * On a phone k becomes 0.9 and is applied twice, once to height and again in params: a
     * heightRowDown of 100 px gives 90 and then 81 px. Otherwise k stays 0.75, giving 75 px.
     */
    private void setUpLayoutTren(LinearLayout layout, boolean checkPhone) {
        LinearLayout.LayoutParams params2 = Utils.getLayoutParamsForKeyboard(6);
        int height;
        double k = 0.75;
        if (checkPhone) {
            k = 0.9;
            height = (int) (Utils.heightRowDown() * k);
        } else {
            height = Utils.heightRowDown();
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (height * k));
        int margin = Utils4.getMargin_keyboard();
        // A top margin of twice the keyboard margin separates each upper row.
        params.setMargins(0, 2 * margin, 0, 0);


        List<LinearLayout> listlayout = new ArrayList<>();
        Activity activity = getActivity();

        LinearLayout layout2 = new LinearLayout(activity);
        LinearLayout layout3 = new LinearLayout(activity);
        // layout3 is added first, so it sits on top, yet it is second in listlayout and therefore
        // receives getListDataNut16.
        layout.addView(layout3);
        layout.addView(layout2);
        layout2.setLayoutParams(params);
        layout3.setLayoutParams(params);

        listlayout.add(layout2);
        listlayout.add(layout3);

        for (LinearLayout layout1 : listlayout) {
            // Left-to-right is forced so the key order stays the same under right-to-left locales.
            layout1.setOrientation(LinearLayout.HORIZONTAL);
            layout1.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        RunnableGetView runnableGetView = new RunnableGetView() {
            @Override
            protected void run(Object... obj) {
                LinearLayout layout = (LinearLayout) obj[0];
                View v = (View) obj[1];
                setupMenu(layout, v);
            }
        };
        xulyViewLayout(runnableGetView, params2, listlayout, getDataForNutTren(), resourceBase.getBgNut2(activity));
    }

    /**
     * Lower rows use the full heightRowDown, or 90% of it on a phone, with no margin; for example,
     * 100 px gives 90 px on a phone.
     */
    private void setUpLayout(LinearLayout layout, boolean checkPhone) {
        LinearLayout.LayoutParams params2 = Utils.getLayoutParamsForKeyboard(5);
        int height;
        if (checkPhone) {
            double k = 0.9;
            height = (int) (Utils.heightRowDown() * k);
        } else {
            height = Utils.heightRowDown();
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);

        List<LinearLayout> listlayout = new ArrayList<>();
        Activity activity = getActivity();

        LinearLayout layout1 = new LinearLayout(activity);
        LinearLayout layout2 = new LinearLayout(activity);
        LinearLayout layout3 = new LinearLayout(activity);
        LinearLayout layout4 = new LinearLayout(activity);
        // Rows are added to the parent in the reverse of listlayout order, so the first row in
        // listlayout, getListDataNut11, ends up at the bottom.
        layout.addView(layout4);
        layout.addView(layout3);
        layout.addView(layout2);
        layout.addView(layout1);
        layout1.setLayoutParams(params);
        layout2.setLayoutParams(params);
        layout3.setLayoutParams(params);
        layout4.setLayoutParams(params);

        listlayout.add(layout1);
        listlayout.add(layout2);
        listlayout.add(layout3);
        listlayout.add(layout4);

        for (LinearLayout layout6 : listlayout) {
            layout6.setOrientation(LinearLayout.HORIZONTAL);
            layout6.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        RunnableGetView runnableGetView = new RunnableGetView() {
            @Override
            protected void run(Object... obj) {
                LinearLayout layout = (LinearLayout) obj[0];
                View v = (View) obj[1];
                setupMenu(layout, v);
            }
        };
        xulyViewLayout(runnableGetView, params2, listlayout, getDataForNutDuoi(), resourceBase.getBgNut1(activity));

    }


    /**
     * Restores the primary labels after the inherited handling, but only once all five dual keys
     * exist, since they are assigned on the build thread and may still be null.
     */
    @Override
    void showBang() {
        super.showBang();
        if (nutBang != null) {
            if (nutAns != null && nutExp != null && nutCham != null && nutKhong != null) {
                nutBang.setText(R.string.bang);
                nutAns.setText(R.string.ans);
                nutExp.setText(R.string.exp);
                nutCham.setText(R.string.cham);
                nutKhong.setText(R.string.khong);
            }
        }
    }


    /**
     * Holds a key, its image view, an optional text view and a text color.
     */
    private static class ViewNutModel2 {
        private final ImageView ic1;
        private final Nut nut;
        private final TextView btn1St;
        private final int color;

        ViewNutModel2(Nut nut, ImageView ic1, TextView btn1St, int color) {
            this.ic1 = ic1;
            this.nut = nut;
            this.btn1St = btn1St;
            this.color = color;
        }
    }

}
