/*
 * Builds and themes a fragment whose keyboard switches between three key sets, chosen by three
 * tabs, and whose colors and drawables follow Utils.getMode(). setupLayout wires the top bar once.
 * Each later switch, whether from a tab, a swipe or updateStateNut, sets currentKey and calls
 * setupNut. setupNut clears the keyboard, creates five row layouts and builds the keys on a
 * ChildExecutor thread from the rows returned by getDataForNut. Each finished key is posted to its
 * row on the UI thread. The khong, cham, exp, ans and bang keys are kept in fields so their labels
 * and actions can flip between two states driven by the inherited isClickBang flag.
 */
package com.calnera.calcpro.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calnera.calcpro.MainApplication;
import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.enum_app.Values;
import com.calnera.calcpro.model.Nut;
import com.calnera.calcpro.task.ChildExecutor;

import java.util.ArrayList;
import java.util.List;

public class ScientificFragment2 extends ScientificBaseFragment {
    /**
     * The three tabs that pick a key set; currentKey always points at one of them and decides
     * which data set getDataForNut returns.
     */
    private TextView chooseKey1, chooseKey2, chooseKey3;
    private TextView currentKey;
    TextView nutAns;
    TextView nutBang;
    TextView nutCham;
    TextView nutExp;
    /**
     * Set only by getNutFrac each time key set 1 is built; it wraps the frac key view together
     * with the text color it was given.
     */
    private ViewNutModel2 nutFrac;
    TextView nutKhong;
    private TextView options;
    /**
     * Holds the three tabs so updateChooseKey can restyle them in one pass; the order of adding
     * does not matter because the selected tab is matched by identity.
     */
    final private List<TextView> listChoose = new ArrayList<>();
    /**
     * Shared click handler for keys built by getNutNormal2, getNutFrac and getNutHis; it reads the
     * Nut stored under R.id.id_send_object, so any view using it must have that tag set or the
     * cast yields null.
     */
    final View.OnClickListener clickNut = v -> {
        Nut nut = (Nut) v.getTag(R.id.id_send_object);
        int title1 = getLabel(nut);
        clickNut(title1, v);
    };


    /**
     * Background for unselected tabs: mode 4 has its own drawable and every other mode shares one.
     */
    private int getChooseKeyBackground() {
        if (Utils.getMode() == 4) {
            return R.drawable.bg_choose_key_t5;
        }
        return R.drawable.bg_choose_key_theme2;
    }

    /**
     * Background for the selected tab, checked in order: mode 4, then mode 0, then modes 3, 8 and
     * 9 together, otherwise the shared default.
     */
    private int getChoosedKeyBackground() {
        int mode = Utils.getMode();
        if (mode == 4) {
            return R.drawable.bg_choosed_key_t5;
        }
        if (mode == 0) {
            return R.drawable.bg_choosed_key_t1;
        }
        if (mode == 3 || mode == 8 || mode == 9) {
            return R.drawable.bg_choosed_key_t4;
        }
        return R.drawable.bg_choosed_key_theme2;
    }

    /**
     * Text color for the options key and the CMPLX-only i and goc_sp keys; modes 6, 7, 9, 4, 8 and
     * 11 read color resources, mode 1 and the default use fixed hex values.
     */
    private int bar2(Context context) {
        int mode = Utils.getMode();
        switch (mode) {
            case 1: {
                return Color.parseColor("#000000");
            }
            case 6: {
                return ContextCompat.getColor(context, R.color.theme7_text_nut);
            }
            case 7: {
                return ContextCompat.getColor(context, R.color.theme8_text_nut_up);
            }
            case 9: {
                return ContextCompat.getColor(context, R.color.theme10_text_nut);
            }
            case 4: {
                return ContextCompat.getColor(context, R.color.theme5_text_nut);
            }
            case 8: {
                return ContextCompat.getColor(context, R.color.theme9_text_nut);
            }
            case 11: {
                return ContextCompat.getColor(context, R.color.theme12_text_nut_2);
            }
            default: {
                return Color.parseColor("#FFFFFF");
            }
        }
    }

    @Override
    protected View getRootView(LayoutInflater li, ViewGroup vg) {
        return li.inflate(R.layout.layout_scientific1, vg, false);
    }

    /**
     * Creates the fragment with its arguments stored under "key_type" and "mode"; the caller must
     * use this rather than the constructor for those values to be present in the Bundle.
     */
    public static ScientificBaseFragment newInstance(int type, int mode) {
        ScientificBaseFragment fragment = new ScientificFragment2();
        Bundle bundle = new Bundle();
        bundle.putInt("key_type", type);
        bundle.putInt("mode", mode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupLayout(View rootView) {
        Context context = MainApplication.getInstance().getContext();
        int color = bar2(context);
        // One transparent pressed-state drawable is reused for the i and goc_sp keys and the three
        // top icons.
        int bgSelectedTransparent = resourceBase.bgSelected();
        options = rootView.findViewById(R.id.btn_options);
        options.setOnClickListener(this::clickOption);
        options.setTextColor(color);
        options.setBackgroundResource(resourceBase.bgSelectedVuong());
        // Only CMPLX reveals the i and goc_sp keys and gives them click handlers; in VECTOR and
        // MATRIX they keep whatever visibility the inflated layout gives them, and other modes
        // leave the options label unchanged.
        if (mode == MODE.CMPLX) {
            options.setText(R.string.cmplx);
            TextView i_imaginary = rootView.findViewById(R.id.btn_i);
            TextView goc_sp = rootView.findViewById(R.id.btn_goc);
            i_imaginary.setTextColor(color);
            goc_sp.setTextColor(color);
            i_imaginary.setText(R.string.i);
            i_imaginary.setBackgroundResource(bgSelectedTransparent);
            goc_sp.setBackgroundResource(bgSelectedTransparent);
            goc_sp.setText(R.string.goc_sp);
            i_imaginary.setVisibility(View.VISIBLE);
            goc_sp.setVisibility(View.VISIBLE);
            i_imaginary.setOnClickListener(v ->
                    clickNut(R.string.i, v));
            goc_sp.setOnClickListener(v ->
                    clickNut(R.string.goc_sp, v));
        } else if (mode == MODE.VECTOR) {
            options.setText(R.string.vector);
        } else if (mode == MODE.MATRIX) {
            options.setText(R.string.matrix_nut);
        }
        chooseKey1 = rootView.findViewById(R.id.choose_keyboard_1);
        chooseKey2 = rootView.findViewById(R.id.choose_keyboard_2);
        chooseKey3 = rootView.findViewById(R.id.choose_keyboard_3);
        // Each tab handler passes its own tab so clickChoose can compare it by identity against
        // currentKey.
        chooseKey1.setOnClickListener(v -> clickChoose(chooseKey1));
        chooseKey2.setOnClickListener(v -> clickChoose(chooseKey2));
        chooseKey3.setOnClickListener(v -> clickChoose(chooseKey3));
        listChoose.add(chooseKey1);
        listChoose.add(chooseKey2);
        listChoose.add(chooseKey3);
        // currentKey must be set before updateChooseKey, otherwise no tab would match and all
        // three would be drawn as unselected.
        currentKey = chooseKey1;
        updateChooseKey();
        ImageView left = rootView.findViewById(R.id.btn_left);
        ImageView right = rootView.findViewById(R.id.btn_right);
        ImageView his = rootView.findViewById(R.id.btn_history);
        left.setBackgroundResource(bgSelectedTransparent);
        right.setBackgroundResource(bgSelectedTransparent);
        his.setBackgroundResource(bgSelectedTransparent);
        left.setImageResource(left());
        right.setImageResource(right());
        his.setImageResource(history2());
        left.setOnClickListener(v -> clickLeft());
        right.setOnClickListener(v -> clickRight());
        his.setOnClickListener(v -> clickHistory());

    }

    /**
     * Entry point used by the base class and by tab changes; it always rebuilds the whole keyboard
     * rather than updating keys in place.
     */
    @Override
    public void setupNut(LinearLayout layoutKeyboard, boolean typeBtnBig) {
        setUpLayout(layoutKeyboard, typeBtnBig);
    }

    /**
     * Switching tabs restyles the tabs first, then rebuilds the keys; getDataForNut reads
     * currentKey on the worker thread, so it must already hold the new tab.
     */
    private void clickChoose(TextView chooseKey) {
        currentKey = chooseKey;
        updateChooseKey();
        boolean typeBtnBig = Utils.isTypeBtnBig();
        setupNut(layoutKeyBoard, typeBtnBig);
    }

    /**
     * Recolors all tabs: the one equal to currentKey gets the selected text color and background,
     * every other tab the unselected pair.
     */
    private void updateChooseKey() {
        Context context = MainApplication.getInstance().getContext();
        int color = chooseKey(context);
        int drawableId = getChooseKeyBackground();
        int drawableIdChoosed = getChoosedKeyBackground();
        for (TextView tv : listChoose) {
            if (currentKey == tv) {
                tv.setTextColor(choosedKey(context));
                tv.setBackgroundResource(drawableIdChoosed);
            } else {
                tv.setTextColor(color);
                tv.setBackgroundResource(drawableId);
            }
        }
    }

    /**
     * Text color of the selected tab; modes 3, 8 and 9 share one value, modes 6 and 7 read
     * resources, and unknown modes get the same default as chooseKey.
     */
    private int choosedKey(Context context) {
        switch (Utils.getMode()) {
            case 0: {
                return Color.parseColor("#EF9517");
            }
            case 3:
            case 8:
            case 9: {
                return Color.parseColor("#F3C316");
            }
            case 4: {
                return Color.parseColor("#1F77EA");
            }
            case 11: {
                return Color.parseColor("#323234");
            }
            case 1: {
                return Color.parseColor("#F6743C");
            }
            case 7: {
                return ContextCompat.getColor(context, R.color.theme8_text_nut);
            }
            case 6: {
                return ContextCompat.getColor(context, R.color.theme7_text_nut);
            }
            default: {
                return Color.parseColor("#D9D9D9");
            }
        }
    }

    /**
     * Text color of unselected tabs; modes 8, 9 and 11 share one value and mode 6 reads the same
     * resource it uses in choosedKey.
     */
    private int chooseKey(Context context) {
        switch (Utils.getMode()) {
            case 1: {
                return Color.parseColor("#000000");
            }
            case 4: {
                return Color.parseColor("#EAEAEB");
            }
            case 7: {
                return Color.parseColor("#666666");
            }
            case 8:
            case 9:
            case 11: {
                return Color.parseColor("#C1C1C3");
            }
            case 6: {
                return ContextCompat.getColor(context, R.color.theme7_text_nut);
            }
            default: {
                return Color.parseColor("#D9D9D9");
            }
        }
    }

    /**
     * Icon for the frac key; modes 1 and 7 share one drawable and any mode not listed falls back
     * to ic_nut_frac_theme1.
     */
    private int frac2() {
        int mode = Utils.getMode();
        switch (mode) {
            case 1:
            case 7: {
                return R.drawable.ic_nut_frac2_theme1;
            }
            case 8: {
                return R.drawable.ic_nut_frac_theme9;
            }
            case 4: {
                return R.drawable.ic_nut_frac_theme5;
            }
            case 9: {
                return R.drawable.ic_nut_frac_theme10;
            }
            case 11: {
                return R.drawable.ic_nut_frac_theme12;
            }
            case 6: {
                return R.drawable.theme7_frac2;
            }
            default: {
                return R.drawable.ic_nut_frac_theme1;
            }
        }
    }

    /**
     * Left-arrow icon for the top bar, with left_white for any mode not listed.
     */
    private int left() {
        int mode = Utils.getMode();
        switch (mode) {
            case 1: {
                return R.drawable.theme1_left;
            }
            case 4: {
                return R.drawable.theme5_left;
            }
            case 6: {
                return R.drawable.theme7_left;
            }
            case 8: {
                return R.drawable.theme9_left;
            }
            case 9: {
                return R.drawable.theme10_left;
            }
            case 7: {
                return R.drawable.theme8_left;
            }
            case 11: {
                return R.drawable.theme12_left;
            }
            default: {
                return R.drawable.left_white;
            }
        }
    }

    /**
     * Right-arrow icon, matching the mode cases of left() with right_white as the fallback.
     */
    private int right() {
        int mode = Utils.getMode();
        switch (mode) {
            case 1: {
                return R.drawable.theme1_right;
            }
            case 7: {
                return R.drawable.theme8_right;
            }
            case 4: {
                return R.drawable.theme5_right;
            }
            case 6: {
                return R.drawable.theme7_right;
            }
            case 8: {
                return R.drawable.theme9_right;
            }
            case 9: {
                return R.drawable.theme10_right;
            }
            case 11: {
                return R.drawable.theme12_right;
            }
            default: {
                return R.drawable.right_white;
            }
        }
    }

    /**
     * History icon for the top bar; the default is theme1_history, while mode 1 uses the separate
     * theme1_history_2.
     */
    private int history2() {
        int mode = Utils.getMode();
        switch (mode) {
            case 1: {
                return R.drawable.theme1_history_2;
            }
            case 4: {
                return R.drawable.theme5_history;
            }
            case 6: {
                return R.drawable.theme7_history;
            }
            case 8: {
                return R.drawable.theme9_history;
            }
            case 9: {
                return R.drawable.theme10_history;
            }
            case 7: {
                return R.drawable.theme8_history;
            }
            case 11: {
                return R.drawable.theme12_history;
            }
            default: {
                return R.drawable.theme1_history;
            }
        }
    }

    /**
     * Clearing the keyboard first is what lets tab switches and resets call this again without
     * stacking duplicate rows.
     */
    private void setUpLayout(LinearLayout layoutKeyboard, boolean typeBtnBig) {
        layoutKeyboard.removeAllViews();
        // Width params by key count: getLayoutParamsForKeyboard(5) for rows of up to five keys and
        // (6) for six-key rows; xulyViewLayout adds the (7) variant for longer rows.
        LinearLayout.LayoutParams params3 = Utils.getLayoutParamsForKeyboard(5);
        LinearLayout.LayoutParams params23 = Utils.getLayoutParamsForKeyboard(6);
        // Rows take 90 percent of Utils.heightRowDown(), so a row height of 100 px becomes 90 px
        // after the int cast.
        int heightOfRow = (int) (Utils.heightRowDown() * 0.90);
        LinearLayout.LayoutParams params_2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, heightOfRow);
        LinearLayout.LayoutParams params_3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (heightOfRow * 0.90));
        params_3.setMargins(0, Utils4.getMargin_keyboard() * 2, 0, 0);
        List<LinearLayout> vg = new ArrayList<>();

        Activity context = getActivity();
        LinearLayout layout1 = new LinearLayout(context);
        LinearLayout layout2 = new LinearLayout(context);
        LinearLayout layout3 = new LinearLayout(context);
        LinearLayout layout4 = new LinearLayout(context);
        LinearLayout layout5 = new LinearLayout(context);
        // Rows are added bottom-up: the first data row ends up at the bottom
        layoutKeyboard.addView(layout5);
        layoutKeyboard.addView(layout4);
        layoutKeyboard.addView(layout3);
        layoutKeyboard.addView(layout2);
        layoutKeyboard.addView(layout1);
        layout1.setLayoutParams(params_2);
        layout2.setLayoutParams(params_2);
        layout3.setLayoutParams(params_2);
        layout4.setLayoutParams(params_2);
        layout5.setLayoutParams(params_2);
        // vg keeps layout1 to layout5 in data order, so index i of vg receives data row i no
        // matter how the rows were stacked on screen.
        vg.add(layout1);
        vg.add(layout2);
        vg.add(layout3);
        vg.add(layout4);
        vg.add(layout5);

        for (LinearLayout layout : vg) {
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setLayoutDirection(LinearLayout.HORIZONTAL);
        }
        // Each (row, key) pair built on the worker thread is handed on to setupMenu, which moves
        // the actual addView onto the UI thread.
        xulyViewLayout(new RunnableGetView() {
            @Override
            protected void run(Object... objects) {
                LinearLayout finalLayoutKeyboard = (LinearLayout) objects[0];
                View view = (View) objects[1];
                setupMenu(finalLayoutKeyboard, view);
            }
        }, params3, params23, vg, typeBtnBig);
    }

    // Builds the key views on a background thread and hands each one to the runnable
    private void xulyViewLayout(final RunnableGetView runnable,
                                LinearLayout.LayoutParams params3, LinearLayout.LayoutParams params23,
                                final List<LinearLayout> vg, boolean typeBtnBig) {
        // Any exception, including a data set with fewer than five rows, ends the loop and is only
        // logged; keys already posted stay on screen and the remaining ones are never built.
        ChildExecutor.getInstance().execute(() -> {
            try {
                List<List<Nut>> data = getDataForNut();
                Context context = MainApplication.getInstance().getContext();

                int size = vg.size();
                // Each background array supplies the drawable id at index 0 and the text color at
                // index 1, the layout every key builder below relies on.
                int[] bgs = resourceBase.getBgNut1(context);
                int[] bgs_ac = resourceBase.getBgNutAC(context);
                int[] bgs_del = resourceBase.getBgNutDel(context);
                int[] bgs_dau = resourceBase.getBgNutDau(context);
                LinearLayout.LayoutParams paramsNormal = Utils.getLayoutParamsForKeyboard(7);
                for (int i = 0; i < size; i++) {
                    LinearLayout layout = vg.get(i);
                    List<Nut> listDataNut1i = data.get(i);
                    int sizei = listDataNut1i.size();
                    // Row width choice, for example: five keys use params3, six keys use params23
                    // and the seven-key row of set 3 uses paramsNormal.
                    LinearLayout.LayoutParams params = sizei > 5 ? sizei == 6 ? params23 : paramsNormal : params3;
                    for (int j = 0; j < sizei; j++) {
                        Nut nut = listDataNut1i.get(j);
                        int title1 = nut.getTitle1();
                        View imageView;
                        // The four arithmetic operators and bang share the bgs_dau colors, AC and
                        // DEL get their own arrays, and every other title goes through
                        // getViewForNutTren with the plain bgs.
                        if (title1 == R.string.cong || title1 == R.string.tru || title1 == R.string.nhan
                                || title1 == R.string.chia) {
                            imageView = getNutNormal2(nut, 2, bgs_dau);
                        } else if (title1 == R.string.bang) {
                            imageView = getNutBang(nut, bgs_dau);
                        } else if (nut.getTitle1() == R.string.ac) {
                            imageView = getNutNormal2(nut, 2, bgs_ac);
                        } else if (title1 == R.string.del) {
                            imageView = getNutDel(nut, bgs_del);
                        } else {
                            imageView = getViewForNutTren(nut, bgs);
                        }
                        imageView.setLayoutParams(params);
                        // A new view has no parent, so this only detaches a view that is somehow
                        // still attached; addView would throw on a view that already has one.
                        if (imageView.getParent() != null) {
                            ((ViewGroup) imageView.getParent()).removeView(imageView);
                        }
                        runnable.run(layout, imageView);
                    }
                }
            } catch (Exception e) {
                Utils.LOG_ERROR("Exception");
            }
            return null;
        });

    }

    /**
     * If the fragment is no longer attached, getActivity() is null and the key is silently dropped
     * instead of being added.
     */
    private void setupMenu(final LinearLayout finalLayoutKeyboard, final View imageView) {
        Activity context = getActivity();
        if (context != null) {
            context.runOnUiThread(() -> finalLayoutKeyboard.addView(imageView));
        }
    }

    /**
     * Builds the view under the class lock, then detaches it from any parent for the same addView
     * reason as in xulyViewLayout.
     */
    private View getViewForNutTren(Nut nut, int[] bgs) {
        View result = getViewForNutTren1(nut, bgs);
        if (result.getParent() != null) {
            ((ViewGroup) result.getParent()).removeView(result);
        }
        return result;
    }

    /**
     * Dispatches on the title: deg, ans, exp, cham, khong, phanso and history get dedicated
     * builders, left and right use type 2 styling, a title of -1 yields an empty spacer, and
     * anything else is a type 1 key.
     */
    private synchronized View getViewForNutTren1(Nut nut, int[] bgs) {
        View result;
        int titleId = nut.getTitle1();
        if (titleId == R.string.deg) {
            result = getNutDeg(nut, bgs);
        } else if (titleId == R.string.ans) {
            result = getNutAns(nut, bgs);
        } else if (titleId == R.string.exp) {
            result = getNutExp(nut, bgs);
        } else if (titleId == R.string.cham) {
            result = getNutCham(nut, bgs);
        } else if (titleId == R.string.khong) {
            result = getNutKhong(nut, bgs);
        } else if (titleId == R.string.phanso) {
            result = getNutFrac(nut, bgs);
        } else if (titleId == R.string.history) {
            result = getNutHis(nut, bgs);
        } else if (titleId == R.string.left || titleId == R.string.right) {
            result = getNutNormal2(nut, 2, bgs);
        } else {
            if (titleId == -1) {
                result = getNutNone();
            } else {
                result = getNutNormal2(nut, 1, bgs);
            }
        }
        return result;
    }

    /**
     * Padding comes from dimen_14 when a context is available, otherwise from 10 dp worked out by
     * hand, for example 30 px at density 3.0.
     */
    private View getNutFrac(Nut nut, int[] bgs) {
        ImageView imageView = new ImageView(getActivity());
        imageView.setOnClickListener(clickNut);
        int paddingFrac;
        Context context = imageView.getContext();
        if (context != null) {
            paddingFrac = context.getResources().getDimensionPixelSize(R.dimen.dimen_14);
        } else {
            paddingFrac = (int) (10 * Utils4.getDensity());
        }
        // Replaced on every rebuild of key set 1, so nutFrac always refers to the most recently
        // built frac key.
        nutFrac = new ViewNutModel2(nut, imageView, null, bgs[1]);
        imageView.setPadding(paddingFrac, paddingFrac, paddingFrac, paddingFrac);
        setBackgroundNut(imageView, bgs[0], nut.getTitle1(), 2);
        int id = frac2();
        imageView.setImageResource(id);
        imageView.setTag(R.id.id_send_object, nut);
        return imageView;
    }

    /**
     * Same pattern as getNutFrac, with dimen_8 or a 7 dp fallback, and the icon taken from
     * resourceBase.history().
     */
    private View getNutHis(Nut nut, int[] bgs) {
        ImageView imageView = new ImageView(getActivity());
        imageView.setOnClickListener(clickNut);
        int padding;
        Context context = imageView.getContext();
        if (context != null) {
            padding = context.getResources().getDimensionPixelSize(R.dimen.dimen_8);
        } else {
            padding = (int) (7 * Utils4.getDensity());
        }
        imageView.setPadding(padding, padding, padding, padding);
        setBackgroundNut(imageView, bgs[0], nut.getTitle1(), 2);
        imageView.setImageResource(resourceBase.history());
        imageView.setTag(R.id.id_send_object, nut);
        return imageView;
    }

    /**
     * Stores into the inherited nutDeg field; the label comes from getMode() and clicks go to
     * clickDeg rather than to the shared clickNut.
     */
    private View getNutDeg(Nut title, int[] bgs) {
        nutDeg = new TextView(getActivity());
        nutDeg.setTypeface(typefaceNut);
        nutDeg.setOnClickListener(this::clickDeg);
        setBackgroundNut(nutDeg, bgs[0], title.getTitle1(), 2);
        nutDeg.setTextColor(bgs[1]);
        nutDeg.setGravity(Gravity.CENTER);
        nutDeg.setText(getMode());
        nutDeg.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils4.getTextSizeS());
        return nutDeg;
    }

    /**
     * Restores the default labels on the five two-state keys only when all of them have been
     * built; if any field is still null the labels are left alone.
     */
    @Override
    void showBang() {
        super.showBang();
        if (nutBang != null && nutAns != null && nutExp != null && nutCham != null && nutKhong != null) {
            nutBang.setText(R.string.bang);
            nutAns.setText(R.string.ans);
            nutExp.setText(R.string.exp);
            nutCham.setText(R.string.cham);
            nutKhong.setText(R.string.khong);
        }
    }

    /**
     * Like the ans, exp, bang and khong builders, it keeps the view in a field and picks its label
     * from isClickBang at build time, so a rebuild shows the current state.
     */
    private View getNutCham(Nut nut, int[] bgs) {
        nutCham = new TextView(getActivity());
        nutCham.setTypeface(typefaceNut);
        nutCham.setOnClickListener(v -> listenClickCham());
        setBackgroundNut(nutCham, bgs[0], nut.getTitle1(), 2);
        nutCham.setTextColor(bgs[1]);
        nutCham.setGravity(Gravity.CENTER);
        nutCham.setText(isClickBang ? R.string.eng_left : R.string.cham);
        nutCham.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils4.getTextSizeL());
        return nutCham;
    }

    private View getNutExp(Nut nut, int[] bgs) {
        nutExp = new TextView(getActivity());
        nutExp.setTypeface(typefaceNut);
        nutExp.setOnClickListener(v -> listenClickExp());
        setBackgroundNut(nutExp, bgs[0], nut.getTitle1(), 2);
        nutExp.setTextColor(bgs[1]);
        nutExp.setGravity(Gravity.CENTER);
        nutExp.setText(isClickBang ? R.string.eng : R.string.exp);
        nutExp.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils4.getTextSizeS());
        return nutExp;
    }

    /**
     * The bang key toggles the alternate labels; its click never goes to clickNut directly but
     * through listenClickBang.
     */
    private View getNutBang(Nut nut, int[] bgs) {
        nutBang = new TextView(getActivity());
        nutBang.setTypeface(typefaceNut);
        nutBang.setOnClickListener(v -> listenClickBang());
        setBackgroundNut(nutBang, bgs[0], nut.getTitle1(), 2);
        nutBang.setTextColor(bgs[1]);
        nutBang.setGravity(Gravity.CENTER);
        nutBang.setText(isClickBang ? R.string.s_to_d : R.string.bang);
        nutBang.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils4.getTextSizeS());
        return nutBang;
    }

    private View getNutAns(Nut nut, int[] bgs) {
        nutAns = new TextView(getActivity());
        nutAns.setTypeface(typefaceNut);
        nutAns.setOnClickListener(v -> listenClickAns());
        setBackgroundNut(nutAns, bgs[0], nut.getTitle1(), 2);
        nutAns.setTextColor(bgs[1]);
        nutAns.setGravity(Gravity.CENTER);
        nutAns.setText(isClickBang ? R.string.honso_to_phanso : R.string.ans);
        nutAns.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils4.getTextSizeS());
        return nutAns;
    }

    private View getNutKhong(Nut nut, int[] bgs) {
        nutKhong = new TextView(getActivity());
        nutKhong.setTypeface(typefaceNut);
        nutKhong.setOnClickListener(v -> listenClickKhong());
        setBackgroundNut(nutKhong, bgs[0], nut.getTitle1(), 2);
        nutKhong.setTextColor(bgs[1]);
        nutKhong.setGravity(Gravity.CENTER);
        nutKhong.setText(isClickBang ? R.string.fact : R.string.khong);
        nutKhong.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils4.getTextSizeL());
        return nutKhong;
    }

    /**
     * DEL uses the inherited touchNut touch listener instead of clickNut, and type 1 for the
     * fallback background.
     */
    private synchronized View getNutDel(Nut nut, int[] bgs) {
        TextView imageView = new TextView(getActivity());
        imageView.setTypeface(typefaceNut);
        int id = nut.getTitle1();
        imageView.setOnTouchListener(touchNut);
        imageView.setTextColor(bgs[1]);
        imageView.setText(id);
        imageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSizeForNut(imageView.getText().toString()));
        setBackgroundNut(imageView, bgs[0], id, 1);
        imageView.setGravity(Gravity.CENTER);
        imageView.setTag(R.id.id_send_object, nut);
        return imageView;
    }

    /**
     * The variable keys A to F take their text from Values.VARIABLE_CHAR; every other key shows
     * its string resource directly, and the text size is chosen from that final text.
     */
    private synchronized View getNutNormal2(Nut nut, int type, int[] bgs) {
        int id = nut.getTitle1();
        TextView textView = new TextView(getActivity());
        textView.setTypeface(typefaceNut);
        if (id == R.string.a_hoa || id == R.string.b_hoa || id == R.string.c_hoa || id == R.string.d_hoa || id == R.string.e_hoa || id == R.string.f_hoa) {
            textView.setText(Values.VARIABLE_CHAR(id));
        } else {
            textView.setText(id);
        }
        textView.setOnClickListener(clickNut);
        textView.setTextColor(bgs[1]);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSizeForNut(textView.getText().toString()));
        setBackgroundNut(textView, bgs[0], id, type);
        textView.setGravity(Gravity.CENTER);
        textView.setTag(R.id.id_send_object, nut);
        return textView;
    }

    /**
     * The order of checks matters: "DEL" contains "D" and "E" and "AC" contains "A" and "C", which
     * appear in the small-size list, so checking them first gives them the medium size. A label
     * containing none of the substrings, such as "7", gets the large default. Matching is case
     * sensitive.
     */
    private int getTextSizeForNut(String text) {
        int sizeDefault = Utils4.getTextSizeL();
        int sizeFCl = Utils4.getTextSizeM();
        int sizeS = Utils4.getTextSizeS_S();
        if (text.contains("FACT")) {
            return sizeS;
        }
        if (text.contains("DEL") || text.contains("AC")) {
            return sizeFCl;
        }
        if (text.contains("CAL") || text.contains("SOL") || text.contains("DEC") || text.contains("HEX") ||
                text.contains("BIN") || text.contains("OCT") || text.contains("X") || text.contains("Y") || text.contains("STO")
                || text.contains("A") || text.contains("B") || text.contains("C") || text.contains("D") || text.contains("E")
                || text.contains("F") || text.contains("\u00f7R") || text.contains("M") || text.contains("Set") || text.contains("Undo")
                || text.contains("Shif") || text.contains("Alp") || text.contains("b\u2100\u21d4\u2100") || text.contains("Zoom") || text.contains("OPT") ||
                text.contains("CMPL") || text.contains("VECT") || text.contains("hy") || text.contains("sin") || text.contains("cos") ||
                text.contains("tan") || text.contains("Rnd") || text.contains("Ran") || text.contains("Ans") || text.contains("Drg")
                || text.contains("Abs") || text.contains("\u2395") || text.contains("His") || text.contains("RCL") || text.contains("S")
                || text.contains("/") || text.contains("CON") || text.contains("CLR") || text.contains("Copy") || text.contains("Paste")
                || text.contains("Save") || text.contains("nPr") || text.contains("nCr") || text.contains("Pol") || text.contains("Rec")
                || text.contains("GCD") || text.contains("LCM") || text.contains("int") || text.contains("Intg") || text.contains("\u25fc")
                || text.contains("\u25a0") || text.contains("\u25a1") || text.contains("log") || text.contains("ln") || text.contains("(")
                || text.contains(")") || text.contains("\u2211") || text.contains("\u220f") || text.contains("\u00d710") || text.contains("%")
                || text.contains("b\u2100") || text.contains("\u2100") || text.contains("\u2220") || text.contains("dx") || text.contains("Deg")
                || text.contains("Rad") || text.contains("Grad")
        ) {
            return sizeS;
        }
        return sizeDefault;
    }

    /**
     * Spacer used for keys whose title is -1; it takes up a slot in the row but has no label or
     * listener.
     */
    private View getNutNone() {
        View view = new View(getActivity());
        view.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        return view;
    }

    private int getLabel(Nut nut) {
        return nut.getTitle1();
    }

    /**
     * Tries the theme drawable id first; if setting it throws, the background is looked up again
     * with getBgNut2 from the key's label and type.
     */
    private void setBackgroundNut(View imageView, int id, int label, int type) {
        try {
            imageView.setBackgroundResource(id);
        } catch (Exception e) {
            int idBackground = resourceBase.getBgNut2(label, type);
            imageView.setBackgroundResource(idBackground);
        }
    }

    /**
     * Untyped varargs callback; xulyViewLayout always passes the row layout as objects[0] and the
     * key view as objects[1], and run casts them in that order.
     */
    private static abstract class RunnableGetView {
        protected abstract void run(Object... objects);
    }

    /**
     * In the alternate state the ans key converts between forms through clickHonSoToPhanSo;
     * otherwise it sends the ans title like a normal key.
     */
    private void listenClickAns() {
        if (isClickBang) {
            clickHonSoToPhanSo();
        } else {
            clickNut(R.string.ans, nutAns);
        }
    }

    /**
     * In the alternate state bang runs clickStoD. Otherwise it first relabels all five two-state
     * keys and then calls clickBang, so those five fields must hold live views from key set 1.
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

    /**
     * The cham, exp and khong handlers follow the same rule: the alternate action when isClickBang
     * is set, otherwise the normal clickNut call with the key's own title.
     */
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
     * Returns the keyboard to set 1 when another set is showing; when set 1 is already current
     * nothing is rebuilt.
     */
    @Override
    void updateStateNut() {
        if (currentKey != chooseKey1) {
            resetChooseKey();
        }

    }

    /**
     * Rebuilds unconditionally, using the current big-button setting from Utils.
     */
    void resetChooseKey() {
        currentKey = chooseKey1;
        updateChooseKey();
        setupNut(layoutKeyBoard, Utils.isTypeBtnBig());
    }

    /**
     * Moves one set forward, from 1 to 2 or from 2 to 3; at set 3 nothing happens. swipeLeft
     * mirrors it and stops at set 1.
     */
    @Override
    void swipeRight() {
        if (currentKey == chooseKey1) {
            clickChoose(chooseKey2);
        } else if (currentKey == chooseKey2) {
            clickChoose(chooseKey3);
        }
    }

    @Override
    void swipeLeft() {
        if (currentKey == chooseKey2) {
            clickChoose(chooseKey1);
        } else if (currentKey == chooseKey3) {
            clickChoose(chooseKey2);
        }
    }

    /**
     * Pairs a key's icon with its Nut, an optional text view (null when created by getNutFrac) and
     * the text color it was built with.
     */
    private static class ViewNutModel2 {
        final private ImageView icon;
        final private Nut nut;
        final private TextView btn1St;
        final private int color;

        ViewNutModel2(Nut nut, ImageView icon, TextView btn1St, int color) {
            this.icon = icon;
            this.nut = nut;
            this.btn1St = btn1St;
            this.color = color;
        }
    }

    /**
     * Runs on the worker thread and reads currentKey there; any tab other than 2 or 3 falls back
     * to set 1.
     */
    private List<List<Nut>> getDataForNut() {
        if (currentKey == chooseKey2) {
            return getDataForNut2();
        } else if (currentKey == chooseKey3) {
            return getDataForNut3();
        }
        return getDataForNut1();

    }

    /**
     * Each set returns exactly five rows, matching the five row layouts that xulyViewLayout walks
     * by index.
     */
    private List<List<Nut>> getDataForNut1() {
        List<List<Nut>> result = new ArrayList<>();
        result.add(getListDataNut11());
        result.add(getListDataNut12());
        result.add(getListDataNut13());
        result.add(getListDataNut14());
        result.add(getListDataNut15());
        return result;
    }

    private List<List<Nut>> getDataForNut2() {
        List<List<Nut>> result = new ArrayList<>();
        result.add(getListDataNut21());
        result.add(getListDataNut22());
        result.add(getListDataNut23());
        result.add(getListDataNut24());
        result.add(getListDataNut25());
        return result;
    }

    private List<List<Nut>> getDataForNut3() {
        List<List<Nut>> result = new ArrayList<>();
        result.add(getListDataNut31());
        result.add(getListDataNut32());
        result.add(getListDataNut33());
        result.add(getListDataNut34());
        result.add(getListDataNut35());
        return result;
    }

    /**
     * Bottom row of set 1; its khong, cham, exp, ans and bang keys are built by the dedicated
     * two-state builders.
     */
    private List<Nut> getListDataNut11() {
        List<Nut> result = new ArrayList<>();
        result.add(new Nut(R.string.khong));
        result.add(new Nut(R.string.cham));
        result.add(new Nut(R.string.exp));
        if (mode == MODE.VECTOR || mode == MODE.MATRIX) {
            result.add(new Nut(R.string.ans));
        } else {
            result.add(new Nut(R.string.ans));
        }
        result.add(new Nut(R.string.bang));
        return result;
    }

    private List<Nut> getListDataNut12() {
        List<Nut> result = new ArrayList<>();
        result.add(new Nut(R.string.mot));
        result.add(new Nut(R.string.hai));
        result.add(new Nut(R.string.ba));
        if (mode == MODE.CMPLX || mode == MODE.VECTOR) {
            result.add(new Nut(R.string.cong));
            result.add(new Nut(R.string.tru));
        } else {
            result.add(new Nut(R.string.cong));
            result.add(new Nut(R.string.tru));
        }
        return result;

    }

    private List<Nut> getListDataNut13() {
        List<Nut> result = new ArrayList<>();
        result.add(new Nut(R.string.bon));
        result.add(new Nut(R.string.nam));
        result.add(new Nut(R.string.sau));
        result.add(new Nut(R.string.nhan));
        result.add(new Nut(R.string.chia));
        return result;
    }

    /**
     * These entries use the three-argument Nut constructor; the titles del and ac are still routed
     * by title to getNutDel and to the AC background.
     */
    private List<Nut> getListDataNut14() {
        List<Nut> result = new ArrayList<>();
        result.add(new Nut(R.string.bay, -1, -1));
        result.add(new Nut(R.string.tam, -1, -1));
        result.add(new Nut(R.string.chin, -1, -1));
        result.add(new Nut(R.string.del, -1, -1));
        result.add(new Nut(R.string.ac, -1, -1));
        return result;
    }

    /**
     * Six keys, so this row uses params23; phanso goes to getNutFrac.
     */
    private List<Nut> getListDataNut15() {
        List<Nut> result = new ArrayList<>();
        result.add(new Nut(R.string.phanso, -1, -1));
        result.add(new Nut(R.string.mu_2, -1, -1));
        result.add(new Nut(R.string.can, -1, -1));
        result.add(new Nut(R.string.pi, -1, -1));
        result.add(new Nut(R.string.ngoac_left, -1, -1));
        result.add(new Nut(R.string.ngoac_phai, -1, -1));
        return result;
    }

    private List<Nut> getListDataNut21() {
        List<Nut> result = new ArrayList<>();
        result.add(new Nut(R.string.log_n));
        result.add(new Nut(R.string.log));
        result.add(new Nut(R.string.ln));
        result.add(new Nut(R.string.e_lama));
        result.add(new Nut(R.string.e_mu));
        return result;
    }

    private List<Nut> getListDataNut22() {
        List<Nut> result = new ArrayList<>();
        result.add(new Nut(R.string.m_hoa));
        result.add(new Nut(R.string.m_cong));
        result.add(new Nut(R.string.m_tru));
        result.add(new Nut(R.string.lcm));
        result.add(new Nut(R.string.gcd));
        return result;
    }


    private List<Nut> getListDataNut23() {
        List<Nut> result = new ArrayList<>();
        result.add(new Nut(R.string.giaithua));
        result.add(new Nut(R.string.abs));
        result.add(new Nut(R.string.const_bay));
        result.add(new Nut(R.string.tong_day));
        result.add(new Nut(R.string.tich_day));
        return result;
    }

    private List<Nut> getListDataNut24() {
        List<Nut> result = new ArrayList<>();
        result.add(new Nut(R.string.x_tru1));
        result.add(new Nut(R.string.muoi_mu));
        result.add(new Nut(R.string.chia_r));
        result.add(new Nut(R.string.tichphan));
        result.add(new Nut(R.string.daoham));
        return result;
    }

    /**
     * Six keys including deg, which getViewForNutTren1 routes to getNutDeg.
     */
    private List<Nut> getListDataNut25() {
        List<Nut> result = new ArrayList<>();
        result.add(new Nut(R.string.honso));
        result.add(new Nut(R.string.mu_n));
        result.add(new Nut(R.string.can_n));
        result.add(new Nut(R.string.mu_3));
        result.add(new Nut(R.string.phan_tram));
        result.add(new Nut(R.string.deg));
        return result;
    }


    /**
     * Seven keys, the only row wide enough for paramsNormal; bang2 is a different title from bang,
     * so it is built as a normal type 1 key and not as the two-state key.
     */
    private List<Nut> getListDataNut31() {
        List<Nut> result = new ArrayList<>();
        result.add(new Nut(R.string.a_hoa));
        result.add(new Nut(R.string.b_hoa));
        result.add(new Nut(R.string.c_hoa));
        result.add(new Nut(R.string.d_hoa));
        result.add(new Nut(R.string.e_hoa));
        result.add(new Nut(R.string.f_hoa));
        result.add(new Nut(R.string.bang2));
        return result;
    }

    /**
     * Each remaining row of set 3 has six keys and is therefore laid out with params23.
     */
    private List<Nut> getListDataNut32() {
        List<Nut> result = new ArrayList<>();
        result.add(new Nut(R.string.x_hoa));
        result.add(new Nut(R.string.y_hoa));
        result.add(new Nut(R.string.rcl));
        result.add(new Nut(R.string.sto));
        result.add(new Nut(R.string.solve));
        result.add(new Nut(R.string.calc));
        return result;
    }

    private List<Nut> getListDataNut33() {
        List<Nut> result = new ArrayList<>();
        result.add(new Nut(R.string.ran));
        result.add(new Nut(R.string.ranint));
        result.add(new Nut(R.string.int_cong));
        result.add(new Nut(R.string.intg));
        result.add(new Nut(R.string.npr));
        result.add(new Nut(R.string.ncr));
        return result;
    }

    private List<Nut> getListDataNut34() {
        List<Nut> result = new ArrayList<>();
        result.add(new Nut(R.string.pol));
        result.add(new Nut(R.string.rec));
        result.add(new Nut(R.string.phay));
        result.add(new Nut(R.string.do_char));
        result.add(new Nut(R.string.drg));
        result.add(new Nut(R.string.hyp));
        return result;
    }

    /**
     * Top row of set 3; all six titles are built as plain type 1 keys through getNutNormal2.
     */
    private List<Nut> getListDataNut35() {
        List<Nut> result = new ArrayList<>();
        result.add(new Nut(R.string.sin));
        result.add(new Nut(R.string.cos));
        result.add(new Nut(R.string.tan));
        result.add(new Nut(R.string.sin_tru));
        result.add(new Nut(R.string.cos_tru));
        result.add(new Nut(R.string.tan_tru));
        return result;
    }

}
