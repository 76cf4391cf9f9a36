/*
 * Builds a calculator keypad fragment from fixed tables of key entries, in two blocks: a five-row
 * upper block and a four-row lower block, both appended to the same parent layout by setupNut. Key
 * views are created inside a ChildExecutor task, and each finished view is posted to the UI thread
 * for insertion into its row. Each two-label key is recorded in listView so that toggling the
 * shift state (the 2nd key or a left swipe) can relabel it in place; the frac key is refreshed
 * separately through nutFrac. Presses read the label for the current shift state and pass it to
 * the base fragment's click handling, and clickBangCalc also resets shift to NORMAL.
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
import java.util.Objects;

public class Scientific36x extends ScientificBaseFragment {

    /**
     * Views of the keys built by getNutNormal, getNutDel, getNutBangCALC and getNutStoD, each
     * paired with its entry; updateNut walks a snapshot of this list to swap main and small labels
     * when the shift state changes. Keys from getNutNormal2, getNutDeg, getNutShift, getNutHis and
     * getNutFrac are never added, so shift leaves their text as built.
     */
    private final List<ViewNutModel> listView = new ArrayList<>();
    /**
     * Current shift state; getLabel reads it to choose between an entry's first and second title.
     * Only clickShift and updateStateNut change it.
     */
    private StateNut stateNut = StateNut.NORMAL;
    /**
     * The 2nd key created by getNutShift; while it is still null, updateShift does nothing.
     */
    private TextView nutShift;
    /**
     * Set by getNutFrac; updateNut2 and updateNut2Shift return early while it is null.
     */
    private ViewNutModel2 nutFrac;
    /**
     * Holds the view from the latest getNutStoD call; each call replaces it.
     */
    View nutStoD;

    /**
     * Shared by most keys: reads the entry the builder stored under R.id.id_send_object, picks its
     * label for the current shift state and hands it to the base clickNut. The shift state is not
     * reset here.
     */
    private final View.OnClickListener clickNut = view -> {
        Nut nut = (Nut) view.getTag(R.id.id_send_object);
        clickNut(getLabel(nut), view);
    };

    /**
     * Maps an entry to the string resource to act on: SHIFT gives the second title, any other
     * state the first.
     */
    private int getLabel(Nut nut) {
        switch (Objects.requireNonNull(stateNut)) {
            case SHIFT:
                return nut.getTitle2();
            default:
                return nut.getTitle1();
        }
    }

    /**
     * Text color for the small second-title and third-title labels on multi-label keys.
     */
    private final int clShift = Color.parseColor("#B7D776");

    /**
     * Click handler for keys built by getNutBangCALC. The label is read before updateStateNut
     * resets shift, so a shifted press still dispatches the shifted action; the reset runs even
     * when the label is negative and nothing else follows. Example: in SHIFT, an entry whose
     * second title is R.string.calc calls clickCALC and the keypad returns to NORMAL.
     */
    private final View.OnClickListener clickBangCalc = view -> {
        Nut nut = (Nut) view.getTag(R.id.id_send_object);
        int label = getLabel(nut);
        updateStateNut();
        if (label < 0) {
            return;
        }
        if (label == R.string.calc) {
            clickCALC();
        } else if (label == R.string.solve) {
            clickSOLVE();
        } else if (label == R.string.bang) {
            clickBangSOLVE();
        }
    };

    /**
     * Toggles between NORMAL and SHIFT, then refreshes the 2nd key's background and the labels of
     * every registered key; both refreshes post their work to the UI thread.
     */
    private void clickShift() {
        if (stateNut == StateNut.SHIFT) {
            stateNut = StateNut.NORMAL;
        } else {
            stateNut = StateNut.SHIFT;
        }
        updateShift();
        updateNut();
    }

    /**
     * Rows for the lower block. Index 0 goes into r1, which setUpLayout adds last, so it ends the
     * block and index 3 starts it. Each row needs at least five entries because xulyViewLayout
     * reads cells 0 to 4.
     */
    private List<List<Nut>> getDataForNut() {
        List<List<Nut>> list = new ArrayList<>();
        list.add(getListDataNut1());
        list.add(getListDataNut2());
        list.add(getListDataNut3());
        list.add(getListDataNut4());
        return list;
    }

    /**
     * Rows for the upper block: index 0 goes to r1, which ends the block, and index 4 to r5, the
     * shorter row that starts it. Each row needs five entries.
     */
    private List<List<Nut>> getDataForNutTren() {
        List<List<Nut>> list = new ArrayList<>();
        list.add(getListDataNutTren1());
        list.add(getListDataNutTren2());
        list.add(getListDataNutTren3());
        list.add(getListDataNutTren4());
        list.add(getListDataNutTren5());
        return list;
    }

    /**
     * The entries for R.string.cham and R.string.ans get second titles only in REAL mode; in every
     * other mode they are built with -1 in that place.
     */
    private List<Nut> getListDataNut1() {
        List<Nut> list = new ArrayList<>();
        list.add(new Nut(R.string.s_to_d, R.string.honso_to_phanso, -1, 2));
        list.add(new Nut(R.string.khong, -1, -1, 0));
        // mode is read only while the rows are built; views made from them keep the entries chosen
        // at that time.
        if (mode == MODE.REAL) {
            list.add(new Nut(R.string.cham, R.string.dau_hoi, -1, 0));
            list.add(new Nut(R.string.ans, R.string.bang2, -1, 0));
        } else {
            list.add(new Nut(R.string.cham, -1, -1, 0));
            list.add(new Nut(R.string.ans, -1, -1, 0));
        }
        // This entry carries R.string.calc as its second title, but xulyViewLayout builds it with
        // getNutNormal, so its presses go through clickNut.
        list.add(new Nut(R.string.bang, R.string.calc, -1, 4));
        return list;
    }

    /**
     * Second titles R.string.a_hoa to c_hoa are shown through Values.VARIABLE_CHAR by getNutNormal
     * and updateNut.
     */
    private List<Nut> getListDataNut2() {
        List<Nut> list = new ArrayList<>();
        list.add(new Nut(R.string.sto, R.string.rcl, -1, 1));
        list.add(new Nut(R.string.mot, R.string.a_hoa, -1, 0));
        list.add(new Nut(R.string.hai, R.string.b_hoa, -1, 0));
        list.add(new Nut(R.string.ba, R.string.c_hoa, -1, 0));
        list.add(new Nut(R.string.del, -1, -1, 6));
        return list;
    }

    /**
     * Second titles d_hoa to f_hoa get the same variable mapping; the cong entry is styled with
     * the type 4 pair.
     */
    private List<Nut> getListDataNut3() {
        List<Nut> list = new ArrayList<>();
        list.add(new Nut(R.string.x_hoa, R.string.y_hoa, -1, 1));
        list.add(new Nut(R.string.bon, R.string.d_hoa, -1, 0));
        list.add(new Nut(R.string.nam, R.string.e_hoa, -1, 0));
        list.add(new Nut(R.string.sau, R.string.f_hoa, -1, 0));
        list.add(new Nut(R.string.cong, -1, -1, 4));
        return list;
    }

    /**
     * The first entry depends on whether mode is CMPLX. xulyViewLayout builds bay, tam, chin and
     * tru with getNutNormal2, so these four never show a second title.
     */
    private List<Nut> getListDataNut4() {
        List<Nut> list = new ArrayList<>();
        if (mode == MODE.CMPLX) {
            list.add(new Nut(R.string.i, -1, -1, 1));
        } else {
            list.add(new Nut(R.string.x_tru1, -1, -1, 1));
        }
        list.add(new Nut(R.string.bay, -1, -1, 0));
        list.add(new Nut(R.string.tam, -1, -1, 0));
        list.add(new Nut(R.string.chin, -1, -1, 0));
        list.add(new Nut(R.string.tru, -1, -1, 4));
        return list;
    }


    /**
     * xulyViewLayoutTren styles nhan with the type 4 pair; the rest go through getViewForNutTren,
     * where R.string.phanso becomes the image-based frac key.
     */
    private List<Nut> getListDataNutTren1() {
        List<Nut> list = new ArrayList<>();
        list.add(new Nut(R.string.mu_2, R.string.can, -1, 2));
        list.add(new Nut(R.string.phanso, R.string.honso, -1, 2));
        list.add(new Nut(R.string.ngoac_left, R.string.phan_tram, -1, 2));
        list.add(new Nut(R.string.ngoac_phai, -1, -1, 2));
        list.add(new Nut(R.string.nhan, -1, -1, 4));
        return list;
    }


    /**
     * chia is styled with the type 4 pair and carries R.string.solve as its second title.
     */
    private List<Nut> getListDataNutTren2() {
        List<Nut> list = new ArrayList<>();
        list.add(new Nut(R.string.mu_n, R.string.can_n, -1, 2));
        list.add(new Nut(R.string.sin, R.string.sin_tru, -1, 2));
        list.add(new Nut(R.string.cos, R.string.cos_tru, -1, 2));
        list.add(new Nut(R.string.tan, R.string.tan_tru, -1, 2));
        list.add(new Nut(R.string.chia, R.string.solve, -1, 4));
        return list;
    }

    /**
     * ac is built by getNutNormal with the type 6 pair; CMPLX mode swaps the pi entry for i, both
     * with R.string.hyp as second title.
     */
    private List<Nut> getListDataNutTren3() {
        List<Nut> list = new ArrayList<>();
        list.add(new Nut(R.string.ln, R.string.e_mu, -1, 2));
        if (mode == MODE.CMPLX) {
            list.add(new Nut(R.string.i, R.string.hyp, -1, 2));
        } else {
            list.add(new Nut(R.string.pi, R.string.hyp, -1, 2));
        }
        list.add(new Nut(R.string.giaithua, R.string.npr, -1, 2));
        list.add(new Nut(R.string.do_char, R.string.drg, -1, 2));
        list.add(new Nut(R.string.ac, -1, -1, 6));
        return list;
    }


    /**
     * The fourth slot depends on mode: cmplx, vector or matrix_nut in CMPLX, VECTOR and MATRIX,
     * otherwise tichphan with daoham.
     */
    private List<Nut> getListDataNutTren4() {
        List<Nut> list = new ArrayList<>();
        list.add(new Nut(R.string.log, R.string.muoi_mu, -1, 2));
        list.add(new Nut(R.string.log_n, R.string.e_lama, -1, 2));
        list.add(new Nut(R.string.abs, R.string.ncr, -1, 2));
        if (mode == MODE.CMPLX) {
            list.add(new Nut(R.string.cmplx, -1, -1, 2));
        } else if (mode == MODE.VECTOR) {
            list.add(new Nut(R.string.vector, -1, -1, 2));
        } else if (mode == MODE.MATRIX) {
            list.add(new Nut(R.string.matrix_nut, -1, -1, 2));
        } else {
            list.add(new Nut(R.string.tichphan, R.string.daoham, -1, 2));
        }
        list.add(new Nut(R.string.option, -1, -1, 2));
        return list;
    }


    /**
     * Row r5, the shorter row: shift goes to getNutShift, deg to getNutDeg, history to getNutHis,
     * and left and right to getNutNormal2.
     */
    private List<Nut> getListDataNutTren5() {
        List<Nut> list = new ArrayList<>();
        list.add(new Nut(R.string.shift, -1, -1, 2));
        list.add(new Nut(R.string.deg, -1, -1, 2));
        list.add(new Nut(R.string.history, -1, -1, 2));
        list.add(new Nut(R.string.left, -1, -1, 2));
        list.add(new Nut(R.string.right, -1, -1, 2));
        return list;
    }

    /**
     * Each style returns a pair: index 0 is the background drawable and index 1 the text color.
     * Type 0 uses a fixed parsed color; the others read R.color.white from the given context.
     */
    private int[] getNut0() {
        return new int[]{R.drawable.bg_nut0, Color.parseColor("#1F1F1F")};
    }

    private int[] getNut1(Context context) {
        return new int[]{R.drawable.bg_nut1, ContextCompat.getColor(context, R.color.white)};
    }

    private int[] getNut2(Context context) {
        return new int[]{R.drawable.bg_nut2, ContextCompat.getColor(context, R.color.white)};
    }

    private int[] getNut3(Context context) {
        return new int[]{R.drawable.bg_nut3, ContextCompat.getColor(context, R.color.white)};
    }

    private int[] getNut4(Context context) {
        return new int[]{R.drawable.bg_nut4, ContextCompat.getColor(context, R.color.white)};
    }

    private int[] getNut5(Context context) {
        return new int[]{R.drawable.bg_nut5, ContextCompat.getColor(context, R.color.white)};
    }

    private int[] getNut6(Context context) {
        return new int[]{R.drawable.bg_nut6, ContextCompat.getColor(context, R.color.white)};
    }

    /**
     * Maps a style number to its pair; any number other than 1, 2, 3, 4 or 6 falls through to type
     * 0, e.g. getNutAll(5, c) returns the bg_nut0 pair.
     */
    private int[] getNutAll(int type, Context context) {
        switch (type) {
            case 0:
                return getNut0();
            case 1:
                return getNut1(context);
            case 2:
                return getNut2(context);
            case 3:
                return getNut3(context);
            case 4:
                return getNut4(context);
            case 6:
                return getNut6(context);
            default:
                return getNut0();
        }
    }

    /**
     * Builds a two-label key whose click goes to clickBangCalc instead of clickNut; its fallback
     * background always uses type 2. It is registered in listView so shift relabels it.
     */
    private View getNutBangCALC(Nut nut, int[] colors) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.sigle_nut, parentView, false);
        view.setOnClickListener(clickBangCalc);
        TextView btn1St = view.findViewById(R.id.tv_1st);
        TextView btn2Nd = view.findViewById(R.id.tv_2nd);
        btn1St.setTypeface(typefaceNut);
        btn2Nd.setTypeface(typefaceNut);
        btn2Nd.setTextColor(clShift);
        setBackgroundNut(btn1St, colors[0], nut.getTitle1(), 2);
        listView.add(new ViewNutModel(nut, btn1St, btn2Nd));
        btn1St.setTextColor(colors[1]);
        btn1St.setGravity(Gravity.CENTER);
        btn1St.setText(nut.getTitle1());
        btn1St.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSizeForNut(btn1St.getText().toString()));
        btn2Nd.setText(nut.getTitle2HaveEmpty());
        view.setTag(R.id.id_send_object, nut);
        return view;
    }

    /**
     * Builds the deg key as a plain TextView kept in nutDeg, labelled with getMode() and routed to
     * clickDeg; it is not in listView, so shift never changes its text.
     */
    private View getNutDeg(Nut nut, int[] colors) {
        nutDeg = new TextView(getActivity());
        nutDeg.setTypeface(typefaceNut);
        nutDeg.setOnClickListener(this::clickDeg);
        setBackgroundNut(nutDeg, colors[0], nut.getTitle1(), 2);
        nutDeg.setTextColor(colors[1]);
        nutDeg.setGravity(Gravity.CENTER);
        nutDeg.setText(getMode());
        nutDeg.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils4.getTextSizeS());
        return nutDeg;
    }


    /**
     * Like getNutNormal, but input arrives through touchNut rather than a click listener, and the
     * fallback style comes from the entry's own type. context is not used.
     */
    private synchronized View getNutDel(Nut nut, int[] colors, Context context) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.sigle_nut, parentView, false);
        view.setOnTouchListener(touchNut);
        TextView btn1St = view.findViewById(R.id.tv_1st);
        TextView btn2Nd = view.findViewById(R.id.tv_2nd);
        btn1St.setTypeface(typefaceNut);
        btn2Nd.setTypeface(typefaceNut);
        int type = nut.getType();
        btn2Nd.setTextColor(clShift);
        listView.add(new ViewNutModel(nut, btn1St, btn2Nd));
        setBackgroundNut(btn1St, colors[0], nut.getTitle1(), type);
        btn1St.setTextColor(colors[1]);
        btn1St.setGravity(Gravity.CENTER);
        btn1St.setText(nut.getTitle1());
        btn1St.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSizeForNut(btn1St.getText().toString()));
        btn2Nd.setText(nut.getTitle2HaveEmpty());
        view.setTag(R.id.id_send_object, nut);
        return view;
    }

    /**
     * Builds the frac key from sigle_nut_2: an image face, a text face tv_1st that starts hidden,
     * and two small labels in the shift color. ViewNutModel2 keeps the image, the text face, the
     * second-title label and colors[1]; updateNut2 and updateNut2Shift later swap which face is
     * visible. The third label is set once here and not tracked.
     */
    private View getNutFrac(Nut nut, int[] colors, Context context) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.sigle_nut_2, parentView, false);
        view.setOnClickListener(clickNut);
        ImageView btn1St = view.findViewById(R.id.ic_1);
        TextView ic2 = view.findViewById(R.id.tv_1st);
        TextView btn2Nd = view.findViewById(R.id.tv_2nd);
        TextView btn3Nd = view.findViewById(R.id.tv_3th);
        ic2.setTypeface(typefaceNut);
        btn2Nd.setTypeface(typefaceNut);
        btn3Nd.setTypeface(typefaceNut);

        ic2.setTextColor(colors[1]);
        btn2Nd.setTextColor(clShift);
        btn3Nd.setTextColor(clShift);
        btn2Nd.setText(nut.getTitle2HaveEmpty());
        btn3Nd.setText(nut.getTitle3HaveEmpty());
        ic2.setVisibility(View.GONE);

        // Padding comes from R.dimen.dimen_8 when a context is given; otherwise 7 density-scaled
        // pixels, e.g. 7 × 3.0 = 21 at density 3.0.
        if (context != null) {
            int pad = context.getResources().getDimensionPixelSize(R.dimen.dimen_8);
            btn1St.setPadding(pad, pad, pad, pad);
        } else {
            int pad = (int) (7 * Utils4.getDensity());
            btn1St.setPadding(pad, pad, pad, pad);
        }
        nutFrac = new ViewNutModel2(nut, btn1St, ic2, btn2Nd, colors[1]);
        // Both faces get the same background, so switching visibility leaves the key's background
        // unchanged.
        setBackgroundNut(ic2, colors[0], nut.getTitle1(), 2);
        setBackgroundNut(btn1St, colors[0], nut.getTitle1(), 2);
        btn1St.setImageResource(resourceBase.frac());
        view.setTag(R.id.id_send_object, nut);
        return view;
    }

    /**
     * Builds the history key as a padded ImageView; btn.getContext() is the activity it was
     * created with, and the frac key's padding rule applies if that is null.
     */
    private View getNutHis(Nut nut, int[] colors) {
        ImageView btn = new ImageView(getActivity());
        btn.setOnClickListener(clickNut);
        Context context = btn.getContext();
        int pad = 0;
        if (context != null) {
            pad = context.getResources().getDimensionPixelSize(R.dimen.dimen_8);
        } else {
            pad = (int) (7 * Utils4.getDensity());
        }
        btn.setPadding(pad, pad, pad, pad);
        setBackgroundNut(btn, colors[0], nut.getTitle1(), 2);
        btn.setImageResource(resourceBase.history());
        btn.setTag(R.id.id_send_object, nut);
        return btn;
    }

    /**
     * Placeholder for an entry whose first title is -1: a transparent View with no click listener
     * that still fills its slot in the row.
     */
    private View getNutNone() {
        View view = new View(getActivity());
        view.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        return view;
    }

    /**
     * Builds the common two-label key: inflated from sigle_nut, clicks go to clickNut, long
     * presses to longClickNut, and it is added to listView for shift relabelling. type only
     * matters when applying colors[0] throws and setBackgroundNut falls back to resourceBase.
     */
    private synchronized View getNutNormal(Nut nut, int type, int[] colors, Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.sigle_nut, parentView, false);
        view.setOnClickListener(clickNut);
        view.setOnLongClickListener(longClickNut);
        TextView btn1St = view.findViewById(R.id.tv_1st);
        TextView btn2Nd = view.findViewById(R.id.tv_2nd);
        btn1St.setTypeface(typefaceNut);
        btn2Nd.setTypeface(typefaceNut);
        btn2Nd.setTextColor(clShift);
        listView.add(new ViewNutModel(nut, btn1St, btn2Nd));
        setBackgroundNut(btn1St, colors[0], nut.getTitle1(), type);
        btn1St.setTextColor(colors[1]);
        btn1St.setGravity(Gravity.CENTER);
        btn1St.setText(nut.getTitle1());
        btn1St.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSizeForNut(btn1St.getText().toString()));
        int t2 = nut.getTitle2HaveEmpty();
        // Second titles a_hoa to f_hoa are shown through Values.VARIABLE_CHAR instead of the
        // resource text; updateNut repeats the same mapping when labels change.
        if (t2 == R.string.a_hoa ||
                t2 == R.string.b_hoa ||
                t2 == R.string.c_hoa ||
                t2 == R.string.d_hoa ||
                t2 == R.string.e_hoa ||
                t2 == R.string.f_hoa) {
            btn2Nd.setText(Values.VARIABLE_CHAR(t2));
        } else {
            btn2Nd.setText(t2);
        }
        view.setTag(R.id.id_send_object, nut);
        return view;
    }


    /**
     * Builds a single-label TextView key; it is not in listView, so shift never relabels it, and
     * it has no long-click handler.
     */
    private synchronized View getNutNormal2(Nut nut, int type, int[] colors) {
        int t1 = nut.getTitle1();
        TextView btn = new TextView(getActivity());
        btn.setTypeface(typefaceNut);
        btn.setOnClickListener(clickNut);
        btn.setTextColor(colors[1]);
        btn.setText(t1);
        btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSizeForNut(btn.getText().toString()));
        setBackgroundNut(btn, colors[0], t1, type);
        btn.setGravity(Gravity.CENTER);
        btn.setTag(R.id.id_send_object, nut);
        return btn;
    }

    /**
     * Builds the 2nd key and keeps it in nutShift so updateShift can swap its background between
     * bg_nut1 and nut1_pre. Its text color comes from resourceBase rather than colors[1].
     */
    private View getNutShift(Nut nut, int[] colors) {
        nutShift = new TextView(getActivity());
        nutShift.setTypeface(typefaceNut);
        nutShift.setOnClickListener(view -> clickShift());
        setBackgroundNut(nutShift, colors[0], nut.getTitle1(), 2);
        nutShift.setTextColor(resourceBase.colorNutShift());
        nutShift.setGravity(Gravity.CENTER);
        nutShift.setText("2nd");
        nutShift.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils4.getTextSizeS_S());
        return nutShift;
    }

    /**
     * Builds a three-label key for entries reached through getViewForNutTren with first title
     * R.string.s_to_d; the main face and second-title label are registered in listView, while the
     * third label keeps the text set here.
     */
    private synchronized View getNutStoD(Nut nut, int[] colors) {
        nutStoD = LayoutInflater.from(getActivity()).inflate(R.layout.sigle_nut, parentView, false);
        nutStoD.setOnClickListener(clickNut);
        nutStoD.setOnLongClickListener(longClickNut);
        TextView btn1St = nutStoD.findViewById(R.id.tv_1st);
        TextView btn2Nd = nutStoD.findViewById(R.id.tv_2nd);
        TextView btn3Nd = nutStoD.findViewById(R.id.tv_3th);

        btn1St.setTypeface(typefaceNut);
        btn2Nd.setTypeface(typefaceNut);
        btn3Nd.setTypeface(typefaceNut);

        btn2Nd.setTextColor(clShift);
        btn3Nd.setTextColor(clShift);
        listView.add(new ViewNutModel(nut, btn1St, btn2Nd));
        setBackgroundNut(btn1St, colors[0], nut.getTitle1(), 2);
        btn1St.setTextColor(colors[1]);
        btn1St.setGravity(Gravity.CENTER);
        btn1St.setText(nut.getTitle1());
        btn1St.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSizeForNut(btn1St.getText().toString()));
        btn2Nd.setText(nut.getTitle2HaveEmpty());
        // Same variable-name mapping as getNutNormal, applied to the third title.
        int t3 = nut.getTitle3HaveEmpty();
        if (t3 == R.string.a_hoa ||
                t3 == R.string.b_hoa ||
                t3 == R.string.c_hoa ||
                t3 == R.string.d_hoa ||
                t3 == R.string.e_hoa ||
                t3 == R.string.f_hoa) {
            btn3Nd.setText(Values.VARIABLE_CHAR(t3));
        } else {
            btn3Nd.setText(t3);
        }
        nutStoD.setTag(R.id.id_send_object, nut);
        return nutStoD;
    }

    /**
     * Picks a text size by substring; the first matching test wins and every test is
     * case-sensitive. For "DEL" the second test returns the medium size before "D" is checked;
     * "sin" matches only in the fourth group and gets getTextSizeS; "7" matches nothing and gets
     * the large size.
     */
    private int getTextSizeForNut(String s) {
        int textSizeL = Utils4.getTextSizeL();
        int textSizeM = Utils4.getTextSizeM();
        int textSizeS_S = Utils4.getTextSizeS_S();

        if (s.contains("FACT")) {
            return textSizeS_S;
        }
        if (s.contains("DEL") || s.contains("AC")) {
            return textSizeM;
        }
        // Single capital letters here catch any label containing them, so "Ans" gets the S_S size
        // through "A" and "RCL" through "C", even though both also appear in the next group.
        if (s.contains("CAL") ||
                s.contains("SOL") ||
                s.contains("DEC") ||
                s.contains("HEX") ||
                s.contains("BIN") ||
                s.contains("OCT") ||
                s.contains("X") ||
                s.contains("Y") ||
                s.contains("STO") ||
                s.contains("A") ||
                s.contains("B") ||
                s.contains("C") ||
                s.contains("D") ||
                s.contains("E") ||
                s.contains("F") ||
                s.contains("÷R") ||
                s.contains("M") ||
                s.contains("Set") ||
                s.contains("Undo") ||
                s.contains("Shif") ||
                s.contains("Alp") ||
                s.contains("b\u2100\u21d4\u2100") ||
                s.contains("Zoom") ||
                s.contains("OPT") ||
                s.contains("CMPL") ||
                s.contains("VECT")) {
            return textSizeS_S;
        }
        if (s.contains("hy") ||
                s.contains("sin") ||
                s.contains("cos") ||
                s.contains("tan") ||
                s.contains("Rnd") ||
                s.contains("Ran") ||
                s.contains("Ans") ||
                s.contains("Drg") ||
                s.contains("Abs") ||
                s.contains("⎕") ||
                s.contains("His") ||
                s.contains("RCL") ||
                s.contains("S") ||
                s.contains("/") ||
                s.contains("CON") ||
                s.contains("CLR") ||
                s.contains("Copy") ||
                s.contains("Paste") ||
                s.contains("Save") ||
                s.contains("nPr") ||
                s.contains("nCr") ||
                s.contains("Pol") ||
                s.contains("Rec") ||
                s.contains("GCD") ||
                s.contains("LCM") ||
                s.contains("int") ||
                s.contains("Intg") ||
                s.contains("◼") ||
                s.contains("■") ||
                s.contains("□") ||
                s.contains("log") ||
                s.contains("ln") ||
                s.contains("(") ||
                s.contains(")") ||
                s.contains("∑") ||
                s.contains("∏") ||
                s.contains("×10") ||
                s.contains("%") ||
                s.contains("b\u2100") ||
                s.contains("\u2100") ||
                s.contains("∠") ||
                s.contains("dx") ||
                s.contains("Deg") ||
                s.contains("Rad") ||
                s.contains("Grad")) {
            return Utils4.getTextSizeS();
        }
        return textSizeL;
    }

    /**
     * Chooses a builder for an upper-block entry by its first title; unmatched titles fall through
     * to getNutNormal with style 1, and a first title of -1 gives the placeholder. The same colors
     * are passed to every branch.
     */
    private synchronized View getViewForNutTren(Nut nut, int[] colors, Context context) {
        int title1 = nut.getTitle1();
        if (title1 == R.string.deg) {
            return getNutDeg(nut, colors);
        } else if (title1 == R.string.calc) {
            return getNutBangCALC(nut, colors);
        } else if (title1 == R.string.phanso) {
            return getNutFrac(nut, colors, context);
        } else if (title1 == R.string.history) {
            return getNutHis(nut, colors);
        } else if (title1 == R.string.s_to_d) {
            return getNutStoD(nut, colors);
        } else if (title1 == R.string.left || title1 == R.string.right) {
            return getNutNormal2(nut, 2, colors);
        } else if (title1 == -1) {
            return getNutNone();
        } else {
            return getNutNormal(nut, 1, colors, context);
        }
    }

    /**
     * Creates the fragment with type and mode stored in its arguments bundle under "key_type" and
     * "mode".
     */
    public static ScientificBaseFragment newInstance(int type, int mode) {
        ScientificBaseFragment fragment = new Scientific36x();
        Bundle args = new Bundle();
        args.putInt("key_type", type);
        args.putInt("mode", mode);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Applies bgRes; if that throws, uses resourceBase.getBgNut2(title, type), the only place
     * title and type are used.
     */
    private void setBackgroundNut(View view, int bgRes, int title, int type) {
        try {
            view.setBackgroundResource(bgRes);
        } catch (Exception e) {
            view.setBackgroundResource(resourceBase.getBgNut2(title, type));
        }
    }

    /**
     * Builds the upper block's five rows. Key height is a sixth of Utils.width() minus twice the
     * keyboard margin, capped at 90% of Utils.heightRowDown(). Example: width 1080 and margin 4
     * give 172; with heightRowDown 160 the cap is 144, so r1 to r4 are 144 high and r5 is 108.
     */
    private void setUpLayouTren(LinearLayout parentLayout) {
        int margin_keyboard = Utils4.getMargin_keyboard();
        int heightNut = Utils.width() / 6 - margin_keyboard * 2;
        int h = (int) (Utils.heightRowDown() * 0.9);
        if (h <= heightNut) {
            heightNut = h;
        }
        // The top row of this block is shorter than the others
        int heightNutTop = (int) (heightNut * 0.75);
        LinearLayout.LayoutParams layoutParamsForKeyboard = Utils.getLayoutParamsForKeyboard();
        List<LinearLayout> list = new ArrayList<>();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, heightNut);
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, heightNutTop);
        FragmentActivity activity = getActivity();
        LinearLayout r1 = new LinearLayout(activity);
        LinearLayout r2 = new LinearLayout(activity);
        LinearLayout r3 = new LinearLayout(activity);
        LinearLayout r4 = new LinearLayout(activity);
        LinearLayout r5 = new LinearLayout(activity);

        // Adding r5 first puts getListDataNutTren5 at the start of the block and
        // getListDataNutTren1 at its end, next to the lower block that setUpLayout appends
        // afterwards.
        parentLayout.addView(r5);
        parentLayout.addView(r4);
        parentLayout.addView(r3);
        parentLayout.addView(r2);
        parentLayout.addView(r1);

        r1.setLayoutParams(lp);
        r2.setLayoutParams(lp);
        r3.setLayoutParams(lp);
        r4.setLayoutParams(lp);
        r5.setLayoutParams(lp1);
        list.add(r1);
        list.add(r2);
        list.add(r3);
        list.add(r4);
        list.add(r5);
        // Rows are still empty here; keys arrive later from the ChildExecutor task through
        // setupMenu.
        for (LinearLayout r : list) {
            r.setOrientation(LinearLayout.HORIZONTAL);
            r.setLayoutDirection(LinearLayout.HORIZONTAL);
        }
        xulyViewLayoutTren(new RunnableGetView() {
            @Override
            protected void run(Object... objs) {
                LinearLayout layout = (LinearLayout) objs[0];
                View view = (View) objs[1];
                setupMenu(layout, view);
            }
        }, layoutParamsForKeyboard, list);
    }

    /**
     * Builds the lower block: four rows of Utils.heightRowDown() each, except r4, which is added
     * first and is 75% of that height with a top margin of twice the keyboard margin. Example:
     * heightRowDown 160 and margin 4 give r4 a height of 120 and an 8 pixel top gap.
     */
    private void setUpLayout(LinearLayout parentLayout) {
        LinearLayout.LayoutParams layoutParamsForKeyboard = Utils.getLayoutParamsForKeyboard();
        int heightNut = Utils.heightRowDown();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, heightNut);
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, (int) (heightNut * 0.75));
        lp1.setMargins(0, Utils4.getMargin_keyboard() * 2, 0, 0);
        List<LinearLayout> list = new ArrayList<>();
        FragmentActivity activity = getActivity();
        LinearLayout r1 = new LinearLayout(activity);
        LinearLayout r2 = new LinearLayout(activity);
        LinearLayout r3 = new LinearLayout(activity);
        LinearLayout r4 = new LinearLayout(activity);

        parentLayout.addView(r4);
        parentLayout.addView(r3);
        parentLayout.addView(r2);
        parentLayout.addView(r1);

        r1.setLayoutParams(lp);
        r2.setLayoutParams(lp);
        r3.setLayoutParams(lp);
        r4.setLayoutParams(lp1);
        list.add(r1);
        list.add(r2);
        list.add(r3);
        list.add(r4);
        for (LinearLayout r : list) {
            r.setOrientation(LinearLayout.HORIZONTAL);
            r.setLayoutDirection(LinearLayout.HORIZONTAL);
        }

        xulyViewLayout(new RunnableGetView() {
            @Override
            protected void run(Object... objs) {
                LinearLayout layout = (LinearLayout) objs[0];
                View view = (View) objs[1];
                setupMenu(layout, view);
            }
        }, layoutParamsForKeyboard, list);
    }

    /**
     * Posts the insertion to the UI thread because the builder runs inside a ChildExecutor task;
     * if the fragment has no activity by then, the view is dropped. Views are posted in build
     * order, so each row keeps its left-to-right order.
     */
    private void setupMenu(LinearLayout layout, View view) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> layout.addView(view));
        }
    }

    /**
     * Relabels every registered key for the current state on the UI thread. In SHIFT the main face
     * shows the second title (variable names through Values.VARIABLE_CHAR, R.string.bang2 as "=")
     * and the small label is cleared; keys whose title2() is -1 show their first title. In NORMAL
     * the main face shows the first title and the small label the second.
     */
    private void updateNut() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                List<ViewNutModel> models;
                // Copies listView under the fragment's lock, the one held by the synchronized
                // builders while they append, so the loop runs over a fixed snapshot.
                synchronized (Scientific36x.this) {
                    models = new ArrayList<>(listView);
                }
                for (ViewNutModel model : models) {
                    switch (stateNut) {
                        case SHIFT:
                            if (model.nut.title2() != -1) {
                                model.btn2Nd.setText(getString(R.string.empty));
                                int t2 = model.nut.getTitle2();
                                if (t2 == R.string.a_hoa ||
                                        t2 == R.string.b_hoa ||
                                        t2 == R.string.c_hoa ||
                                        t2 == R.string.d_hoa ||
                                        t2 == R.string.e_hoa ||
                                        t2 == R.string.f_hoa) {
                                    model.btn1St.setText(Values.VARIABLE_CHAR(t2));
                                } else {
                                    if (t2 == R.string.bang2) {
                                        model.btn1St.setText("=");
                                    } else {
                                        model.btn1St.setText(t2);
                                    }
                                }
                            } else {
                                model.btn2Nd.setText("");
                                model.btn1St.setText(model.nut.getTitle1());
                            }
                            // Resizes after relabelling because getTextSizeForNut depends on the
                            // text now shown.
                            model.btn1St.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                    getTextSizeForNut(model.btn1St.getText().toString()));
                            // Runs once per model and sets the same state each time, so the frac
                            // key follows shift only while listView holds at least one model.
                            updateNut2Shift();
                            continue;
                        default:
                            int t2 = model.nut.getTitle2HaveEmpty();
                            if (t2 == R.string.a_hoa ||
                                    t2 == R.string.b_hoa ||
                                    t2 == R.string.c_hoa ||
                                    t2 == R.string.d_hoa ||
                                    t2 == R.string.e_hoa ||
                                    t2 == R.string.f_hoa) {
                                model.btn2Nd.setText(Values.VARIABLE_CHAR(t2));
                            } else {
                                if (t2 == R.string.bang2) {
                                    model.btn2Nd.setText("=");
                                } else {
                                    model.btn2Nd.setText(t2);
                                }
                            }
                            model.btn1St.setText(model.nut.getTitle1());
                            model.btn1St.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                    getTextSizeForNut(model.btn1St.getText().toString()));
                            updateNut2();
                            continue;
                    }

                }
            });
        }
    }

    /**
     * Normal face of the frac key: image shown, text face hidden, second title in the small label.
     */
    private void updateNut2() {
        if (nutFrac == null) {
            return;
        }
        ImageView ic = nutFrac.ic1;
        TextView t2 = nutFrac.btn1St;
        TextView t3 = nutFrac.btn2Nd;
        ic.setVisibility(View.VISIBLE);
        t2.setVisibility(View.GONE);
        t3.setVisibility(View.VISIBLE);
        t3.setText(nutFrac.nut.getTitle2());
    }

    /**
     * Shifted face: image hidden, text face shown in the stored color with the second title, small
     * label cleared.
     */
    private void updateNut2Shift() {
        if (nutFrac == null) {
            return;
        }
        ImageView ic = nutFrac.ic1;
        TextView t2 = nutFrac.btn1St;
        TextView t3 = nutFrac.btn2Nd;
        ic.setVisibility(View.GONE);
        t2.setVisibility(View.VISIBLE);
        t2.setTextColor(nutFrac.color);
        t2.setText(nutFrac.nut.getTitle2());
        t3.setText("");
    }

    /**
     * Updates only the 2nd key's background; labels are handled by updateNut. Does nothing before
     * getNutShift has run or while the fragment has no activity.
     */
    private void updateShift() {
        if (nutShift != null) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(() -> {
                    if (stateNut == StateNut.SHIFT) {
                        nutShift.setBackgroundResource(R.drawable.nut1_pre);
                    } else {
                        try {
                            nutShift.setBackgroundResource(R.drawable.bg_nut1);
                        } catch (Exception e) {
                            nutShift.setBackgroundResource(R.drawable.bg_nut1);
                        }
                    }
                });
            }
        }
    }

    /**
     * Runs in a ChildExecutor task: builds the lower-block entries, maps each first title to a
     * style and builder, and passes each view with its row to runnable. nut2 and nut3 both hold
     * the style 6 pair. Any exception, such as a row shorter than five entries, is logged and ends
     * the task, leaving later keys unbuilt.
     */
    private void xulyViewLayout(RunnableGetView runnable, LinearLayout.LayoutParams layoutParamsForKeyboard, List<LinearLayout> list) {
        ChildExecutor.getInstance().execute(() -> {
            try {
                List<List<Nut>> dataForNut = getDataForNut();
                int size = list.size();
                // Colors are resolved with the context from MainApplication rather than the
                // fragment's activity.
                Context context = MainApplication.getInstance().getContext();
                int[] nut0 = getNutAll(0, context);
                int[] nut1 = getNutAll(1, context);
                int[] nut2 = getNutAll(6, context);
                int[] nut3 = getNutAll(6, context);
                int[] nut4 = getNutAll(4, context);
                for (int row = 0; row < size; row++) {
                    LinearLayout layout = list.get(row);
                    List<Nut> list1 = dataForNut.get(row);
                    for (int cell = 0; cell < 5; cell++) {
                        Nut nut = list1.get(cell);
                        View view;
                        int title1 = nut.getTitle1();
                        // bay, tam and chin become single-label keys with the type 0 pair; the
                        // later numbered titles become two-label keys through getNutNormal.
                        if (title1 == R.string.bay || title1 == R.string.tam || title1 == R.string.chin) {
                            view = getNutNormal2(nut, 1, nut0);
                        } else if (title1 == R.string.tru) {
                            view = getNutNormal2(nut, 2, nut4);
                        } else if (title1 == R.string.cong || title1 == R.string.nhan || title1 == R.string.chia
                                || title1 == R.string.bang) {
                            view = getNutNormal(nut, 2, nut4, context);
                        } else if (nut.getTitle1() == R.string.ac) {
                            view = getNutNormal2(nut, 2, nut2);
                        } else if (title1 == R.string.del) {
                            view = getNutDel(nut, nut3, context);
                        } else if (title1 == R.string.khong
                                || title1 == R.string.cham
                                || title1 == R.string.ans
                                || title1 == R.string.mot
                                || title1 == R.string.hai
                                || title1 == R.string.ba
                                || title1 == R.string.bon
                                || title1 == R.string.nam
                                || title1 == R.string.sau) {
                            view = getNutNormal(nut, 0, nut0, context);
                        } else {
                            view = getNutNormal(nut, 1, nut1, context);
                        }
                        // Every key takes the shared keyboard layout params.
                        view.setLayoutParams(layoutParamsForKeyboard);
                        // addView throws IllegalStateException for a view that already has a
                        // parent, so any existing parent is detached first.
                        if (view.getParent() != null) {
                            ((ViewGroup) view.getParent()).removeView(view);
                        }
                        runnable.run(layout, view);
                    }
                }
            } catch (Exception e) {
                Utils.LOG_ERROR("Exception");
            }
            return null;
        });
    }


    /**
     * Same pattern for the upper block: nhan and chia use style 4, ac style 6, shift goes to
     * getNutShift, and the rest go through getViewForNutTren with the style 2 pair. Here the
     * exception message is included in the log.
     */
    private void xulyViewLayoutTren(RunnableGetView runnable, LinearLayout.LayoutParams layoutParamsForKeyboard, List<LinearLayout> list) {
        ChildExecutor.getInstance().execute(() -> {
            try {
                List<List<Nut>> dataForNut = getDataForNutTren();
                int size = list.size();
                Context context = MainApplication.getInstance().getContext();
                int[] nut2 = getNutAll(2, context);
                int[] nut6 = getNutAll(6, context);
                int[] nut4 = getNutAll(4, context);
                for (int row = 0; row < size; row++) {
                    LinearLayout layout = list.get(row);
                    List<Nut> list1 = dataForNut.get(row);
                    for (int cell = 0; cell < 5; cell++) {
                        Nut nut = list1.get(cell);
                        View view;
                        int title1 = nut.getTitle1();
                        if (title1 == R.string.nhan || title1 == R.string.chia) {
                            view = getNutNormal(nut, 2, nut4, context);
                        } else if (nut.getTitle1() == R.string.ac) {
                            view = getNutNormal(nut, 6, nut6, context);
                        } else if (nut.getTitle1() == R.string.shift) {
                            view = getNutShift(nut, nut2);
                        } else {
                            view = getViewForNutTren(nut, nut2, context);
                        }
                        view.setLayoutParams(layoutParamsForKeyboard);
                        if (view.getParent() != null) {
                            ((ViewGroup) view.getParent()).removeView(view);
                        }
                        runnable.run(layout, view);
                    }
                }

            } catch (Exception e) {
                Utils.LOG_ERROR("Exception: " + e.getMessage());
            }
            return null;
        });
    }

    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.layout_scientific1, container, false);
    }

    /**
     * Fixed background color parsed from a hex string.
     */
    @Override
    protected void setBackgroundColor(View view) {
        view.setBackgroundColor(Color.parseColor("#718597"));
    }

    /**
     * Hides layout_choose_key and layout_bar_2 for this keypad.
     */
    @Override
    public void setupLayout(View view) {
        view.findViewById(R.id.layout_choose_key).setVisibility(View.GONE);
        view.findViewById(R.id.layout_bar_2).setVisibility(View.GONE);
    }

    /**
     * A left swipe toggles shift the same way as the 2nd key.
     */
    @Override
    void swipeLeft() {
        clickShift();
    }

    /**
     * The upper block is set up first so its rows precede the lower block's in parentLayout;
     * isReset is not read.
     */
    @Override
    public void setupNut(LinearLayout parentLayout, boolean isReset) {
        setUpLayouTren(parentLayout);
        setUpLayout(parentLayout);
    }

    /**
     * Returns the keypad to NORMAL and refreshes the 2nd key and labels; when already NORMAL
     * nothing is refreshed. clickBangCalc calls it on every press.
     */
    @Override
    void updateStateNut() {
        if (stateNut != StateNut.NORMAL) {
            stateNut = StateNut.NORMAL;
            updateShift();
            updateNut();
        }
    }

    /**
     * SHIFT makes getLabel and updateNut use each entry's second title; NORMAL uses the first.
     */
    private enum StateNut {
        NORMAL,
        SHIFT;
    }

    /**
     * Views of the frac key: ic1 is the image face, btn1St the text face shown in shift, btn2Nd
     * the second-title label, and color the text face's color.
     */
    private static class ViewNutModel2 {
        private final ImageView ic1;
        private final TextView btn1St;
        private final TextView btn2Nd;
        private final Nut nut;
        private final int color;

        ViewNutModel2(Nut nut, ImageView ic1, TextView btn1St, TextView btn2Nd, int color) {
            this.ic1 = ic1;
            this.nut = nut;
            this.btn1St = btn1St;
            this.btn2Nd = btn2Nd;
            this.color = color;
        }
    }

    /**
     * A registered key: its entry, main face and second-title label, as relabelled by updateNut.
     */
    private static class ViewNutModel {
        private final Nut nut;
        private final TextView btn1St;
        private final TextView btn2Nd;

        ViewNutModel(Nut nut, TextView btn1St, TextView btn2Nd) {
            this.nut = nut;
            this.btn1St = btn1St;
            this.btn2Nd = btn2Nd;
        }
    }

    /**
     * Callback for finished views; both builders pass the row layout first and the view second.
     */
    private abstract static class RunnableGetView {
        protected abstract void run(Object... vals);
    }
}
