/*
 * Builds and drives the keypad of a calculator screen: an upper block of five rows of six keys and
 * a lower block of four rows of five keys. Each key is described by a Nut holding a normal, shift
 * and alpha label id, with -1 meaning none. setupNut first lays out empty rows, then a
 * ChildExecutor task builds each key view off the UI thread and posts it into its row on the UI
 * thread. Three-label keys are recorded in listView, which updateNut reads under the fragment's
 * own lock when SHIFT or ALPHA toggles stateNut, and getLabel then picks which label id a press
 * reports.
 */
package com.calnera.calcpro.fragments;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.calnera.calcpro.MainApplication;
import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.enum_app.Values;
import com.calnera.calcpro.model.HypModel;
import com.calnera.calcpro.model.Nut;
import com.calnera.calcpro.preferen.PreferenceApp;
import com.calnera.calcpro.task.ChildExecutor;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends ScientificBaseFragment and uses its mode, resourceBase, typefaceNut, parentView and
 * nutDeg fields plus its click, long-click and touch handlers; this class supplies the key data,
 * the view building and the SHIFT/ALPHA state.
 */
public class Scientific991 extends ScientificBaseFragment {

    /**
     * Kept so updateAlPha can repaint the ALPHA key's background; it stays null until the top row
     * of the upper block is built, and updateAlPha returns early while it is.
     */
    private TextView nutAlPha;
    /**
     * Same role for the SHIFT key and updateShift.
     */
    private TextView nutShift;
    /**
     * Every key built by getNutNormal, getNutStoD or getNutBangCALC adds one entry here, in build
     * order, and every one of those adds runs while the fragment's monitor is held; updateNut
     * copies the list under the same monitor. Keys from getNutNormal2, getNutDel and the special
     * top-row builders are never added, so their text does not follow SHIFT or ALPHA.
     */
    private final List<ViewNutModel> listView = new ArrayList<>();
    /**
     * Current modifier, NORMAL at start; since SHIFT and ALPHA share this one field, at most one
     * of them is active at a time.
     */
    private StateNut stateNut = StateNut.NORMAL;
    /**
     * Holds the view built by the most recent getNutStoD call.
     */
    View nutStoD;
    /**
     * The single fraction key, tracked apart from listView because it swaps between an icon and
     * text instead of only relabelling; the updateNut2 methods return early while this is null.
     */
    ViewNutModel2 nutFrac;

    /**
     * Toggles ALPHA: from NORMAL or SHIFT it goes to ALPHA, from ALPHA back to NORMAL. Both
     * indicator keys are repainted because switching from SHIFT to ALPHA must also clear the SHIFT
     * highlight; each update posts its own UI runnable, and they run in the order posted.
     */
    private void clickAlPha() {
        if (stateNut == StateNut.ALPHA) {
            stateNut = StateNut.NORMAL;
        } else {
            stateNut = StateNut.ALPHA;
        }
        updateAlPha();
        updateShift();
        updateNut();
    }

    /**
     * Mirror of clickAlPha for SHIFT: pressing SHIFT while ALPHA is active switches straight to
     * SHIFT.
     */
    private void clickShift() {
        if (stateNut == StateNut.SHIFT) {
            stateNut = StateNut.NORMAL;
        } else {
            stateNut = StateNut.SHIFT;
        }
        updateShift();
        updateAlPha();
        updateNut();
    }

    /**
     * Lower-block data, indexed 0 to 3. Index i is built into row ln(i+1) of setUpLayout, which
     * sits i rows up from the bottom, so getListDataNut1 is the bottom row and getListDataNut4 the
     * top. xulyViewLayout reads exactly indices 0 to 4 of each inner list: a shorter list throws
     * inside the loop, and extra entries are not shown.
     */
    private List<List<Nut>> getDataForNut() {
        List<List<Nut>> datas = new ArrayList<>();
        List<Nut> rows1 = getListDataNut1();
        List<Nut> rows2 = getListDataNut2();
        List<Nut> rows3 = getListDataNut3();
        List<Nut> rows4 = getListDataNut4();
        datas.add(rows1);
        datas.add(rows2);
        datas.add(rows3);
        datas.add(rows4);
        return datas;
    }

    /**
     * Upper-block data, indexed 0 to 4 and mapped to rows the same way, so getListDataNutTren1 is
     * the bottom row of the upper block and getListDataNutTren5 its top. Each inner list must hold
     * six entries, because xulyViewLayoutTren reads indices 0 to 5.
     */
    private List<List<Nut>> getDataForNutTren() {
        List<List<Nut>> datas = new ArrayList<>();
        List<Nut> rows1 = getListDataNutTren1();
        List<Nut> rows2 = getListDataNutTren2();
        List<Nut> rows3 = getListDataNutTren3();
        List<Nut> rows4 = getListDataNutTren4();
        List<Nut> rows5 = getListDataNutTren5();
        datas.add(rows1);
        datas.add(rows2);
        datas.add(rows3);
        datas.add(rows4);
        datas.add(rows5);
        return datas;
    }

    /**
     * Picks the label a press reports: getTitle2 under SHIFT, getTitle3 under ALPHA, and getTitle1
     * in NORMAL.
     */
    private int getLabel(Nut nut) {
        return switch (stateNut) {
            case SHIFT -> nut.getTitle2();
            case ALPHA -> nut.getTitle3();
            default -> nut.getTitle1();
        };
    }

    /**
     * Bottom lower row; the Nut constructor arguments are the normal, shift and alpha label ids,
     * with -1 for none.
     */
    private List<Nut> getListDataNut1() {
        List<Nut> rows = new ArrayList<>();
        rows.add(new Nut(R.string.khong, -1, -1));
        rows.add(new Nut(R.string.cham, R.string.ran, R.string.ranint));
        rows.add(new Nut(R.string.exp, R.string.pi, R.string.e_lama));
        // In VECTOR and MATRIX the R.string.ans key gets no alpha label; every other mode gives it
        // R.string.preans.
        if (mode == MODE.VECTOR || mode == MODE.MATRIX) {
            rows.add(new Nut(R.string.ans, R.string.phan_tram, -1));
        } else {
            rows.add(new Nut(R.string.ans, R.string.phan_tram, R.string.preans));
        }
        rows.add(new Nut(R.string.bang, -1, -1));
        return rows;
    }

    private List<Nut> getListDataNut2() {
        List<Nut> rows = new ArrayList<>();
        rows.add(new Nut(R.string.mot, R.string.copy, -1));
        rows.add(new Nut(R.string.hai, R.string.paste, -1));
        rows.add(new Nut(R.string.ba, -1, -1));
        // CMPLX and VECTOR drop the shift labels R.string.pol and R.string.rec but keep both alpha
        // labels.
        if (mode != MODE.CMPLX && mode != MODE.VECTOR) {
            rows.add(new Nut(R.string.cong, R.string.pol, R.string.int_cong));
            rows.add(new Nut(R.string.tru, R.string.rec, R.string.intg));
        } else {
            rows.add(new Nut(R.string.cong, -1, R.string.int_cong));
            rows.add(new Nut(R.string.tru, -1, R.string.intg));
        }
        return rows;
    }

    private List<Nut> getListDataNut3() {
        List<Nut> rows = new ArrayList<>();
        rows.add(new Nut(R.string.bon, R.string.const_bay, -1));
        rows.add(new Nut(R.string.nam, -1, -1));
        rows.add(new Nut(R.string.sau, R.string.clr, -1));
        rows.add(new Nut(R.string.nhan, R.string.npr, R.string.gcd));
        rows.add(new Nut(R.string.chia, R.string.ncr, R.string.lcm));
        return rows;
    }

    /**
     * Top lower row. xulyViewLayout builds R.string.bay, tam and chin and R.string.ac with
     * getNutNormal2 and R.string.del with getNutDel, so none of these five enter listView.
     */
    private List<Nut> getListDataNut4() {
        List<Nut> rows = new ArrayList<>();
        rows.add(new Nut(R.string.bay, -1, -1));
        rows.add(new Nut(R.string.tam, -1, -1));
        rows.add(new Nut(R.string.chin, -1, -1));
        rows.add(new Nut(R.string.del, -1, -1));
        rows.add(new Nut(R.string.ac, -1, -1));
        return rows;
    }

    /**
     * Bottom row of the upper block; it lands in ln1 of setUpLayouTren.
     */
    private List<Nut> getListDataNutTren1() {
        List<Nut> rows = new ArrayList<>();
        // VECTOR and MATRIX show only R.string.rcl here; other modes show R.string.sto, with
        // R.string.rcl as its shift label.
        if (mode == MODE.VECTOR || mode == MODE.MATRIX) {
            rows.add(new Nut(R.string.rcl, -1, -1));
        } else {
            rows.add(new Nut(R.string.sto, R.string.rcl, -1));
        }
        // Only CMPLX replaces the R.string.eng key with R.string.i, which also keeps R.string.i as
        // its alpha label.
        if (mode == MODE.CMPLX) {
            rows.add(new Nut(R.string.i, R.string.goc_sp, R.string.i));
        } else {
            rows.add(new Nut(R.string.eng, R.string.eng_left, -1));
        }
        rows.add(new Nut(R.string.ngoac_left, R.string.abs, R.string.x_hoa));
        rows.add(new Nut(R.string.ngoac_phai, R.string.phay, R.string.y_hoa));

        // getViewForNutTren1 routes this R.string.s_to_d key to getNutStoD, which also keeps the
        // view in nutStoD.
        rows.add(new Nut(R.string.s_to_d, R.string.honso_to_phanso, -1));
        rows.add(new Nut(R.string.m_cong, R.string.m_tru, R.string.m_hoa));
        return rows;
    }

    /**
     * The alpha labels R.string.a_hoa to f_hoa are shown through Values.VARIABLE_CHAR instead of
     * the plain resource text, in getNutNormal, getNutStoD and updateNut alike.
     */
    private List<Nut> getListDataNutTren2() {
        List<Nut> rows = new ArrayList<>();
        rows.add(new Nut(R.string.tru_ngoac, R.string.log, R.string.a_hoa));
        rows.add(new Nut(R.string.do_char, R.string.fact, R.string.b_hoa));
        rows.add(new Nut(R.string.x_tru1, R.string.giaithua, R.string.c_hoa));
        rows.add(new Nut(R.string.sin, R.string.sin_tru, R.string.d_hoa));
        rows.add(new Nut(R.string.cos, R.string.cos_tru, R.string.e_hoa));
        rows.add(new Nut(R.string.tan, R.string.tan_tru, R.string.f_hoa));
        return rows;
    }

    private List<Nut> getListDataNutTren3() {
        List<Nut> rows = new ArrayList<>();
        if (mode == MODE.CMPLX) {
            // The R.string.phanso key is built by getNutFrac; in CMPLX it loses the
            // R.string.chia_r alpha label.
            rows.add(new Nut(R.string.phanso, R.string.honso, -1));
        } else {
            rows.add(new Nut(R.string.phanso, R.string.honso, R.string.chia_r));
        }
        rows.add(new Nut(R.string.can, R.string.can3, -1));
        rows.add(new Nut(R.string.mu_2, R.string.mu_3, -1));
        rows.add(new Nut(R.string.mu_n, R.string.can_n, -1));
        rows.add(new Nut(R.string.log_n, R.string.muoi_mu, -1));
        rows.add(new Nut(R.string.ln, R.string.e_mu, -1));
        return rows;
    }

    /**
     * Mode decides the first two keys. Only CMPLX and the default branch include R.string.calc,
     * which getViewForNutTren1 builds with the clickBangCalc listener; in the default branch its
     * Nut carries R.string.solve as shift label and R.string.bang as alpha label, which that
     * listener dispatches on.
     */
    private List<Nut> getListDataNutTren4() {
        List<Nut> rows = new ArrayList<>();
        if (mode == MODE.CMPLX) {
            rows.add(new Nut(R.string.cmplx, -1, -1));
            rows.add(new Nut(R.string.calc, -1, -1));
        } else if (mode == MODE.VECTOR) {
            rows.add(new Nut(R.string.vector, -1, -1));
            rows.add(new Nut(R.string.dot, -1, -1));
        } else if (mode == MODE.MATRIX) {
            rows.add(new Nut(R.string.matrix_nut, -1, -1));
            rows.add(new Nut(R.string.det, -1, -1));
        } else {
            rows.add(new Nut(R.string.option, -1, -1));
            rows.add(new Nut(R.string.calc, R.string.solve, R.string.bang));
        }
        rows.add(new Nut(R.string.x_hoa, R.string.nho, R.string.lon));
        rows.add(new Nut(R.string.pi, R.string.nho_bang, R.string.lon_bang));
        // Only REAL gives the integral key the R.string.dau_hoi alpha label.
        if (mode == MODE.REAL) {
            rows.add(new Nut(R.string.tichphan, R.string.daoham, R.string.dau_hoi));
        } else {
            rows.add(new Nut(R.string.tichphan, R.string.daoham, -1));
        }
        // In CMPLX the last R.string.x_hoa key has neither the R.string.tong_day nor the tich_day
        // label.
        if (mode == MODE.CMPLX) {
            rows.add(new Nut(R.string.x_hoa, -1, -1));
        } else {
            rows.add(new Nut(R.string.x_hoa, R.string.tong_day, R.string.tich_day));
        }
        return rows;
    }

    /**
     * Top row of the upper block, which goes into ln5, the shorter title row. Every key here has
     * its own builder in getViewForNutTren1 (left and right go through getNutNormal2), so none of
     * them join listView.
     */
    private List<Nut> getListDataNutTren5() {
        List<Nut> rows = new ArrayList<>();
        rows.add(new Nut(R.string.shift, -1, -1));
        rows.add(new Nut(R.string.alpha, -1, -1));
        rows.add(new Nut(R.string.left, -1, -1));
        rows.add(new Nut(R.string.right, -1, -1));
        rows.add(new Nut(R.string.deg, -1, -1));
        rows.add(new Nut(R.string.history, -1, -1));
        return rows;
    }

    /**
     * Builds the ALPHA key and keeps it in nutAlPha. Its click toggles the modifier directly
     * instead of going through clickNut, and its text stays title1 in every state.
     */
    private View getNutAlPha(Nut nut, int[] dimen) {
        nutAlPha = new TextView(getActivity());
        nutAlPha.setTypeface(typefaceNut);
        nutAlPha.setOnClickListener(v -> clickAlPha());
        setBackgroundNut(nutAlPha, dimen[0], nut.getTitle1(), 2);
        nutAlPha.setTextColor(resourceBase.colorNutAlpha());
        nutAlPha.setGravity(Gravity.CENTER);
        nutAlPha.setText(nut.getTitle1());
        nutAlPha.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils4.getTextSizeS_S());
        return nutAlPha;
    }

    /**
     * Builds the R.string.calc key from sigle_nut3 when three labels are shown, otherwise from
     * sigle_nut. In the three-line layout the whole key gets the background; in the other, only
     * the main text view does. Its listener is clickBangCalc rather than clickNut, and the key is
     * added to listView so its labels follow SHIFT and ALPHA.
     */
    private View getNutBangCALC(Nut nut, int[] dimen, boolean isThreeLine, Context context) {
        View nut2;
        if (isThreeLine) {
            nut2 = LayoutInflater.from(getActivity()).inflate(R.layout.sigle_nut3,
                    parentView, false);
        } else {
            nut2 = LayoutInflater.from(getActivity()).inflate(R.layout.sigle_nut,
                    parentView, false);
        }
        nut2.setOnClickListener(clickBangCalc);
        TextView btn1St = nut2.findViewById(R.id.tv_1st);
        TextView btn2Nd = nut2.findViewById(R.id.tv_2nd);
        TextView btn3Th = nut2.findViewById(R.id.tv_3th);
        btn1St.setTypeface(typefaceNut);
        btn2Nd.setTypeface(typefaceNut);
        btn3Th.setTypeface(typefaceNut);
        // The shift and alpha label colours use style 1 here, as for the other upper-block keys.
        btn2Nd.setTextColor(resourceBase.ofShift(1, context));
        btn3Th.setTextColor(resourceBase.ofAlpha(1, context));
        if (isThreeLine) {
            setBackgroundNut(nut2, dimen[0], nut.getTitle1(), 2);
        } else {
            setBackgroundNut(btn1St, dimen[0], nut.getTitle1(), 2);
        }
        // This add runs under the monitor held by getViewForNutTren1, the only caller, even though
        // this method is not synchronized itself.
        ViewNutModel model = new ViewNutModel(nut, btn1St, btn2Nd, btn3Th);
        listView.add(model);
        btn1St.setTextColor(dimen[1]);
        btn1St.setGravity(Gravity.CENTER);
        btn1St.setText(nut.getTitle1());
        // The size is chosen from the resolved text rather than the id, so it follows whatever the
        // string resource contains.
        btn1St.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSizeForNut(btn1St.getText().toString()));
        btn2Nd.setText(nut.getTitle2HaveEmpty());
        btn3Th.setText(nut.getTitle3HaveEmpty());
        // The Nut is stored under R.id.id_send_object; clickBangCalc and clickNut read it back to
        // find the label for the current modifier.
        nut2.setTag(R.id.id_send_object, nut);
        return nut2;
    }

    /**
     * Builds the key showing getMode(), assigns it to the inherited nutDeg field, and sends
     * presses to the inherited clickDeg.
     */
    private View getNutDeg(Nut nut, int[] dimen) {
        nutDeg = new TextView(getActivity());
        nutDeg.setTypeface(typefaceNut);
        nutDeg.setOnClickListener(this::clickDeg);
        setBackgroundNut(nutDeg, dimen[0], nut.getTitle1(), 2);
        nutDeg.setTextColor(dimen[1]);
        nutDeg.setGravity(Gravity.CENTER);
        nutDeg.setText(getMode());
        nutDeg.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils4.getTextSizeS());
        return nutDeg;
    }

    /**
     * Builds the R.string.del key with touchNut as a touch listener instead of a click listener,
     * and uses style 1 for the fallback background.
     */
    private synchronized View getNutDel(Nut nut, int[] dimen) {
        TextView view = new TextView(getActivity());
        view.setTypeface(typefaceNut);
        int label = nut.getTitle1();
        view.setOnTouchListener(touchNut);
        view.setTextColor(dimen[1]);
        setBackgroundNut(view, dimen[0], label, 1);
        view.setGravity(Gravity.CENTER);
        view.setText(label);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSizeForNut(view.getText().toString()));
        view.setTag(R.id.id_send_object, nut);
        return view;
    }

    /**
     * Builds the fraction key. Its layout holds an icon plus three text views, and the main text
     * starts hidden, so only the icon and the small labels show. The model is kept in nutFrac, not
     * listView, so updateNut2, updateNut2Shift and updateNut2Alpha swap icon and text for it.
     */
    private View getNutFrac(Nut nut, int[] dimen, boolean isThreeLine, Context context) {
        View nut2;
        if (isThreeLine) {
            nut2 = LayoutInflater.from(getActivity()).inflate(R.layout.sigle_nut2_3,
                    parentView, false);
        } else {
            nut2 = LayoutInflater.from(getActivity()).inflate(R.layout.sigle_nut_2,
                    parentView, false);
        }
        nut2.setOnClickListener(clickNut);
        ImageView icon = nut2.findViewById(R.id.ic_1);
        TextView btn1St = nut2.findViewById(R.id.tv_1st);
        TextView btn2Nd = nut2.findViewById(R.id.tv_2nd);
        TextView btn3Th = nut2.findViewById(R.id.tv_3th);
        btn1St.setTypeface(typefaceNut);
        btn2Nd.setTypeface(typefaceNut);
        btn3Th.setTypeface(typefaceNut);
        btn1St.setTextColor(dimen[1]);
        btn2Nd.setTextColor(resourceBase.ofShift(1, context));
        btn3Th.setTextColor(resourceBase.ofAlpha(1, context));
        btn2Nd.setText(nut.getTitle2HaveEmpty());
        btn3Th.setText(nut.getTitle3HaveEmpty());
        btn1St.setVisibility(GONE);
        // Without a context the padding falls back to seven density-scaled pixels, for example 21
        // px at density 3.
        if (context != null) {
            int padding = context.getResources().getDimensionPixelSize(R.dimen.dimen_8);
            icon.setPadding(padding, padding, padding, padding);
        } else {
            int padding = (int) (Utils4.getDensity() * 7);
            icon.setPadding(padding, padding, padding, padding);
        }
        // dimen[1], the main text colour, is saved so updateNut2Shift and updateNut2Alpha can
        // reapply it when the text view replaces the icon.
        nutFrac = new ViewNutModel2(nut, icon, btn1St, btn2Nd, btn3Th, dimen[1]);
        // In the two-line layout both the hidden text view and the icon get the background, so
        // whichever one is visible is painted.
        if (isThreeLine) {
            setBackgroundNut(nut2, dimen[0], nut.getTitle1(), 2);
        } else {
            setBackgroundNut(btn1St, dimen[0], nut.getTitle1(), 2);
            setBackgroundNut(icon, dimen[0], nut.getTitle1(), 2);
        }
        icon.setImageResource(resourceBase.frac());
        nut2.setTag(R.id.id_send_object, nut);
        return nut2;
    }

    /**
     * Builds the history key as an image, padded by R.dimen.dimen_8, or by seven density-scaled
     * pixels without a context; presses go through clickNut like ordinary keys.
     */
    private View getNutHis(Nut nut, int[] dimen) {
        ImageView view = new ImageView(getActivity());
        view.setOnClickListener(clickNut);
        Context context = view.getContext();
        int padding;
        if (context != null) {
            padding = context.getResources().getDimensionPixelSize(R.dimen.dimen_8);
        } else {
            padding = (int) (Utils4.getDensity() * 7);
        }

        view.setPadding(padding, padding, padding, padding);
        setBackgroundNut(view, dimen[0], nut.getTitle1(), 2);
        view.setImageResource(resourceBase.history());
        view.setTag(R.id.id_send_object, nut);
        return view;
    }

    /**
     * Transparent placeholder for a key whose normal label is -1; it has no listener and no tag.
     */
    private View getNutNone() {
        View view = new View(getActivity());
        view.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        return view;
    }

    /**
     * Builds an ordinary three-label key. type selects the shift/alpha text colours and the
     * fallback background: callers pass 0 for most lower keys, 1 for upper keys and 2 for the
     * R.string.cong, tru, nhan, chia and bang keys. The add to listView runs under this method's
     * lock, so updateNut can relabel the key later.
     */
    private synchronized View getNutNormal(Nut nut, int type, int[] dimen, boolean isThreeLine,
                                           Context context) {
        View nut2;
        if (isThreeLine) {
            nut2 = LayoutInflater.from(getActivity()).inflate(R.layout.sigle_nut3,
                    parentView, false);
        } else {
            nut2 = LayoutInflater.from(getActivity()).inflate(R.layout.sigle_nut,
                    parentView, false);
        }
        nut2.setOnClickListener(clickNut);
        // Only keys built here and by getNutStoD get longClickNut.
        nut2.setOnLongClickListener(longClickNut);
        TextView btn1St = nut2.findViewById(R.id.tv_1st);
        TextView btn2Nd = nut2.findViewById(R.id.tv_2nd);
        TextView btn3Th = nut2.findViewById(R.id.tv_3th);
        btn1St.setTypeface(typefaceNut);
        btn2Nd.setTypeface(typefaceNut);
        btn3Th.setTypeface(typefaceNut);
        btn2Nd.setTextColor(resourceBase.ofShift(type, context));
        btn3Th.setTextColor(resourceBase.ofAlpha(type, context));
        ViewNutModel viewNutModel = new ViewNutModel(nut, btn1St, btn2Nd, btn3Th);
        listView.add(viewNutModel);
        if (isThreeLine) {
            setBackgroundNut(nut2, dimen[0], nut.getTitle1(), type);
        } else {
            setBackgroundNut(btn1St, dimen[0], nut.getTitle1(), type);
        }
        btn1St.setTextColor(dimen[1]);
        btn1St.setGravity(Gravity.CENTER);
        btn1St.setText(nut.getTitle1());
        btn1St.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSizeForNut(btn1St.getText().toString()));
        btn2Nd.setText(nut.getTitle2HaveEmpty());
        // The alpha label goes through Values.VARIABLE_CHAR for R.string.a_hoa to f_hoa and is set
        // from the resource otherwise; updateNut makes the same choice, so the text matches after
        // a state change.
        int label = nut.getTitle3HaveEmpty();
        if (label == R.string.a_hoa || label == R.string.b_hoa || label == R.string.c_hoa ||
                label == R.string.d_hoa || label == R.string.e_hoa || label == R.string.f_hoa) {
            btn3Th.setText(Values.VARIABLE_CHAR(label));
        } else {
            btn3Th.setText(label);
        }
        nut2.setTag(R.id.id_send_object, nut);
        return nut2;
    }

    /**
     * Builds a single-label key as one TextView. It is not tracked in listView, so its text stays
     * title1 whatever the modifier, but clickNut still reports getLabel for the current state.
     */
    private synchronized View getNutNormal2(Nut nut, int type, int[] dimen) {

        TextView view = new TextView(getActivity());
        view.setTypeface(typefaceNut);
        view.setOnClickListener(clickNut);
        view.setTextColor(dimen[1]);
        setBackgroundNut(view, dimen[0], nut.getTitle1(), type);
        view.setGravity(Gravity.CENTER);
        int label = nut.getTitle1();
        view.setText(label);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSizeForNut(view.getText().toString()));
        view.setTag(R.id.id_send_object, nut);
        return view;
    }

    /**
     * Builds the SHIFT key and keeps it in nutShift for updateShift; like the ALPHA key, it
     * toggles the modifier directly.
     */
    private View getNutShift(Nut nut, int[] dimen) {
        nutShift = new TextView(getActivity());
        nutShift.setTypeface(typefaceNut);
        nutShift.setOnClickListener(v -> clickShift());
        setBackgroundNut(nutShift, dimen[0], nut.getTitle1(), 2);
        nutShift.setTextColor(resourceBase.colorNutShift());
        nutShift.setGravity(Gravity.CENTER);
        nutShift.setText(nut.getTitle1());
        nutShift.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils4.getTextSizeS_S());
        return nutShift;
    }

    /**
     * Same construction as getNutNormal with style 1, except that the view is also kept in
     * nutStoD; each call replaces the earlier reference.
     */
    private synchronized View getNutStoD(Nut nut, int[] dimen, boolean isThreeLine,
                                         Context context) {

        if (isThreeLine) {
            nutStoD = LayoutInflater.from(getActivity()).inflate(R.layout.sigle_nut3,
                    parentView, false);
        } else {
            nutStoD = LayoutInflater.from(getActivity()).inflate(R.layout.sigle_nut,
                    parentView, false);
        }
        nutStoD.setOnClickListener(clickNut);
        nutStoD.setOnLongClickListener(longClickNut);
        TextView btn1St = nutStoD.findViewById(R.id.tv_1st);
        TextView btn2Nd = nutStoD.findViewById(R.id.tv_2nd);
        TextView btn3Th = nutStoD.findViewById(R.id.tv_3th);
        btn1St.setTypeface(typefaceNut);
        btn2Nd.setTypeface(typefaceNut);
        btn3Th.setTypeface(typefaceNut);
        btn2Nd.setTextColor(resourceBase.ofShift(1, context));
        btn3Th.setTextColor(resourceBase.ofAlpha(1, context));
        ViewNutModel viewNutModel = new ViewNutModel(nut, btn1St, btn2Nd, btn3Th);
        listView.add(viewNutModel);
        if (isThreeLine) {
            setBackgroundNut(nutStoD, dimen[0], nut.getTitle1(), 2);
        } else {
            setBackgroundNut(btn1St, dimen[0], nut.getTitle1(), 2);
        }
        btn1St.setTextColor(dimen[1]);
        btn1St.setGravity(Gravity.CENTER);
        btn1St.setText(nut.getTitle1());
        btn1St.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSizeForNut(btn1St.getText().toString()));
        btn2Nd.setText(nut.getTitle2HaveEmpty());
        int label = nut.getTitle3HaveEmpty();
        if (label == R.string.a_hoa || label == R.string.b_hoa || label == R.string.c_hoa ||
                label == R.string.d_hoa || label == R.string.e_hoa || label == R.string.f_hoa) {
            btn3Th.setText(Values.VARIABLE_CHAR(label));
        } else {
            btn3Th.setText(label);
        }
        nutStoD.setTag(R.id.id_send_object, nut);
        return nutStoD;
    }

    /**
     * Option list for CMPLX. Each entry pairs a string resource with a code string, and the last
     * three entries also close the MATRIX and VECTOR lists with the same codes.
     */
    private List<HypModel> getOptionComplex2() {
        List<HypModel> modelList = new ArrayList<>();
        modelList.add(new HypModel(R.string.acgumen, "\u2a3a"));
        modelList.add(new HypModel(R.string.so_phuc_lien_hop, "\u2a3b"));
        modelList.add(new HypModel(R.string.phan_thuc, "\u2a3c"));
        modelList.add(new HypModel(R.string.phan_ao, "\u2a3d"));
        modelList.add(new HypModel(R.string.r_goc_phy, "\u2a3e"));
        modelList.add(new HypModel(R.string.a_cong_bi, "\u2a40"));
        modelList.add(new HypModel(R.string.hyperbolic_func, "\u2a3a"));
        modelList.add(new HypModel(R.string.angle_unit, "\u2a3b"));
        modelList.add(new HypModel(R.string.engineer_symbol, "\u2a3c"));
        return modelList;
    }

    private List<HypModel> getOptionMatrix2() {
        List<HypModel> modelList = new ArrayList<>();
        modelList.add(new HypModel(R.string.define_matrix, "\u2a41"));
        modelList.add(new HypModel(R.string.mat_a, "\u2a4f"));
        modelList.add(new HypModel(R.string.mat_b, "\u2a50"));
        modelList.add(new HypModel(R.string.mat_c, "\u2a51"));
        modelList.add(new HypModel(R.string.mat_d, "\u2a52"));
        modelList.add(new HypModel(R.string.mat_ans, "\u2a53"));
        modelList.add(new HypModel(R.string.determinant, "\u2a54"));
        modelList.add(new HypModel(R.string.transposition, "\u2a55"));
        modelList.add(new HypModel(R.string.identity_matrix, "\u2a56"));
        modelList.add(new HypModel(R.string.hyperbolic_func, "\u2a3a"));
        modelList.add(new HypModel(R.string.angle_unit, "\u2a3b"));
        modelList.add(new HypModel(R.string.engineer_symbol, "\u2a3c"));
        return modelList;
    }

    private List<HypModel> getOptionVector2() {
        List<HypModel> modelList = new ArrayList<>();
        modelList.add(new HypModel(R.string.define_vector, "\u2a41"));
        modelList.add(new HypModel(R.string.vct_a, "\u2a42"));
        modelList.add(new HypModel(R.string.vct_b, "\u2a43"));
        modelList.add(new HypModel(R.string.vct_c, "\u2a44"));
        modelList.add(new HypModel(R.string.vct_d, "\u2a45"));
        modelList.add(new HypModel(R.string.vct_ans, "\u2a46"));
        modelList.add(new HypModel(R.string.dot_product, "\u2a47"));
        modelList.add(new HypModel(R.string.angle, "\u2a48"));
        modelList.add(new HypModel(R.string.unit_vector, "\u2a4a"));
        modelList.add(new HypModel(R.string.hyperbolic_func, "\u2a3a"));
        modelList.add(new HypModel(R.string.angle_unit, "\u2a3b"));
        modelList.add(new HypModel(R.string.engineer_symbol, "\u2a3c"));
        return modelList;
    }

    /**
     * Chooses a pixel text size by substring tests on the shown text, tried in order, so the first
     * matching group wins. "DEL" gets getTextSizeM even though it contains D, because that test
     * runs first. Single letters such as A, C, D, E, F, M and X are in the third group, so "Ans"
     * matches "A" there and gets getTextSizeS_S, while "sin" matches only the fourth group and
     * gets getTextSizeS. Text that matches nothing, such as a lone digit, gets getTextSizeL.
     */
    private int getTextSizeForNut(String text) {
        if (text.contains("FACT")) {
            return Utils4.getTextSizeS_S();
        } else if (text.contains("DEL") || text.contains("AC")) {
            return Utils4.getTextSizeM();
        } else if (text.contains("CAL") || text.contains("SOL") || text.contains("DEC") || text.contains("HEX")
                || text.contains("BIN") || text.contains("OCT") || text.contains("X") || text.contains("Z") ||
                text.contains("Y") || text.contains("STO") ||
                text.contains("A") || text.contains("B") || text.contains("C") || text.contains("D") ||
                text.contains("E") || text.contains("F") || text.contains("\u00F7R") || text.contains("M")
                || text.contains("Set") || text.contains("Undo") || text.contains("Shif") ||
                text.contains("Alp") || text.contains("b℀⇔℀") || text.contains("Zoom") ||
                text.contains("OPT") || text.contains("CMPL") || text.contains("VECT") || text.contains("Menu")
        ) {
            return Utils4.getTextSizeS_S();
        } else if (text.contains("hy") || text.contains("sin") || text.contains("cos")
                || text.contains("tan") || text.contains("Rnd") || text.contains("Ran") ||
                text.contains("Ans") || text.contains("Drg") || text.contains("Abs") ||
                text.contains("⎕") || text.contains("His") || text.contains("RCL") || text.contains("S")
                || text.contains("/") || text.contains("CON") || text.contains("CLR") ||
                text.contains("Copy") || text.contains("Paste") || text.contains("Save") ||
                text.contains("nPr") || text.contains("nCr") || text.contains("Pol") ||
                text.contains("Rec") || text.contains("GCD") || text.contains("LCM") ||
                text.contains("int") || text.contains("Intg") || text.contains("◼") ||
                text.contains("■") || text.contains("□") || text.contains("log") ||
                text.contains("ln") || text.contains("(") || text.contains(")") || text.contains("∑") ||
                text.contains("∏") || text.contains("×10") || text.contains("%") || text.contains("b℀")
                || text.contains("℀") || text.contains("∠") || text.contains("dx") ||
                text.contains("Deg") || text.contains("Rad") || text.contains("Grad")) {
            return Utils4.getTextSizeS();
        } else {
            return Utils4.getTextSizeL();
        }
    }

    /**
     * Wraps getViewForNutTren1, applies the shared layout params, and detaches the view from any
     * parent, since ViewGroup.addView throws for a view that already has one.
     */
    private View getViewForNutTren(Nut nut, LinearLayout.LayoutParams layoutParams,
                                   int[] dimen, boolean isThreeLine, Context context) {
        View view = getViewForNutTren1(nut, dimen, isThreeLine, context);
        view.setLayoutParams(layoutParams);
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    /**
     * Dispatches on the normal label to the matching builder; any label not listed becomes an
     * ordinary style-1 key through getNutNormal. Because this method is synchronized, the
     * fragment's monitor is also held in the nested builders, including getNutBangCALC, which adds
     * to listView.
     */
    private synchronized View getViewForNutTren1(Nut nut, int[] dimen, boolean isThreeLine, Context context) {
        int label = nut.getTitle1();
        if (label == R.string.deg) {
            return getNutDeg(nut, dimen);
        } else if (label == R.string.shift) {
            return getNutShift(nut, dimen);
        } else if (label == R.string.alpha) {
            return getNutAlPha(nut, dimen);
        } else if (label == R.string.calc) {
            return getNutBangCALC(nut, dimen, isThreeLine, context);
        } else if (label == R.string.phanso) {
            return getNutFrac(nut, dimen, isThreeLine, context);
        } else if (label == R.string.history) {
            return getNutHis(nut, dimen);
        } else if (label == R.string.s_to_d) {
            return getNutStoD(nut, dimen, isThreeLine, context);
        } else if (label == R.string.left || label == R.string.right || label == R.string.menu) {
            return getNutNormal2(nut, 1, dimen);
        } else if (label == -1) {
            return getNutNone();
        }
        return getNutNormal(nut, 1, dimen, isThreeLine, context);
    }

    /**
     * The "key_type" and "mode" arguments are only stored here; this class does not read them back
     * itself.
     */
    public static ScientificBaseFragment newInstance(int keyType, int mode) {
        ScientificBaseFragment fragment = new Scientific991();
        Bundle bundle = new Bundle();
        bundle.putInt("key_type", keyType);
        bundle.putInt("mode", mode);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Every caller passes dimen[0] as drawable. If applying it throws, the background comes from
     * resourceBase.getBgNut2, keyed by the key's normal label and style type.
     */
    private void setBackgroundNut(View view, int drawable, int label, int type) {
        try {
            view.setBackgroundResource(drawable);
        } catch (Exception ignored) {
            view.setBackgroundResource(resourceBase.getBgNut2(label, type));
        }
    }

    /**
     * Builds the upper block. Row height comes from the "height_row_up" preference, which defaults
     * to 80 percent of Utils.heightRowDown(); the top row is 90 percent of that with three labels
     * and 75 percent otherwise. For example, a 100 px heightRowDown gives 80 px rows and a 72 px
     * or 60 px top row.
     */
    private void setUpLayouTren(LinearLayout scrollView, boolean isThreeLine) {
        int heightRow;
        int heightRowTitle;
        if (isThreeLine) {
            heightRow = PreferenceApp.getInstance()
                    .getInteger("height_row_up", (int) (Utils.heightRowDown() * 0.8));
            heightRowTitle = (int) (heightRow * 0.9);

        } else {
            heightRow = PreferenceApp.getInstance()
                    .getInteger("height_row_up", (int) (Utils.heightRowDown() * 0.8));
            heightRowTitle = (int) (heightRow * 0.75);
        }
        LinearLayout.LayoutParams layoutParams = Utils.getLayoutParamsForKeyboardTren();

        List<LinearLayout> linearLayouts = new ArrayList<>();
        LinearLayout.LayoutParams linearLayoutRowParams = new LinearLayout.LayoutParams(MATCH_PARENT, heightRow);
        LinearLayout.LayoutParams linearLayoutRowTitleParams = new LinearLayout.LayoutParams(MATCH_PARENT, heightRowTitle);
        FragmentActivity activity = getActivity();

        LinearLayout ln1 = new LinearLayout(activity);
        LinearLayout ln2 = new LinearLayout(activity);
        LinearLayout ln3 = new LinearLayout(activity);
        LinearLayout ln4 = new LinearLayout(activity);
        LinearLayout ln5 = new LinearLayout(activity);
        // Rows are added top-down as ln5 to ln1, while linearLayouts lists them as ln1 to ln5, so
        // data row 0 ends up at the bottom and data row 4 at the top. The rows are empty at this
        // point; their keys arrive later from the executor task.
        scrollView.addView(ln5);
        scrollView.addView(ln4);
        scrollView.addView(ln3);
        scrollView.addView(ln2);
        scrollView.addView(ln1);

        ln1.setLayoutParams(linearLayoutRowParams);
        ln2.setLayoutParams(linearLayoutRowParams);
        ln3.setLayoutParams(linearLayoutRowParams);
        ln4.setLayoutParams(linearLayoutRowParams);
        ln5.setLayoutParams(linearLayoutRowTitleParams);

        linearLayouts.add(ln1);
        linearLayouts.add(ln2);
        linearLayouts.add(ln3);
        linearLayouts.add(ln4);
        linearLayouts.add(ln5);
        for (LinearLayout linearLayout : linearLayouts) {
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            // LinearLayout.HORIZONTAL is 0, the same value as View.LAYOUT_DIRECTION_LTR, so each
            // row lays out its keys left to right.
            linearLayout.setLayoutDirection(LinearLayout.HORIZONTAL);
        }

        // The callback receives a row and a key view and passes them to setupMenu, which attaches
        // the view on the UI thread.
        xulyViewLayoutTren(new RunnableGetView() {
            @Override
            protected void run(Object... objs) {
                LinearLayout linearLayout = (LinearLayout) objs[0];
                View view = (View) objs[1];
                setupMenu(linearLayout, view);
            }
        }, layoutParams, linearLayouts, isThreeLine);
    }

    /**
     * Builds the lower block the same way: four rows of Utils.heightRowDown() height, or 90
     * percent of it with three labels. The top row (ln4) is shortened to 90 or 75 percent of that
     * and gets a top margin of twice Utils4.getMargin_keyboard(). For a 100 px base this gives 100
     * px rows and a 75 px top row, or 90 px rows and an 81 px top row with three labels.
     */
    private void setUpLayout(LinearLayout scrollView, boolean isThreeLine) {
        LinearLayout.LayoutParams layoutParams = Utils.getLayoutParamsForKeyboard();
        int heightRow;
        int heightRowTitle;
        if (isThreeLine) {
            heightRow = (int) (Utils.heightRowDown() * 0.9);
            heightRowTitle = (int) (heightRow * 0.9);

        } else {
            heightRow = Utils.heightRowDown();
            heightRowTitle = (int) (heightRow * 0.75);
        }

        LinearLayout.LayoutParams linearLayoutRowParams = new LinearLayout.LayoutParams(MATCH_PARENT, heightRow);
        LinearLayout.LayoutParams linearLayoutRowTitleParams = new LinearLayout.LayoutParams(MATCH_PARENT, heightRowTitle);
        linearLayoutRowTitleParams.setMargins(0, Utils4.getMargin_keyboard() * 2, 0, 0);

        List<LinearLayout> linearLayouts = new ArrayList<>();
        FragmentActivity activity = getActivity();

        LinearLayout ln1 = new LinearLayout(activity);
        LinearLayout ln2 = new LinearLayout(activity);
        LinearLayout ln3 = new LinearLayout(activity);
        LinearLayout ln4 = new LinearLayout(activity);
        // setupNut calls setUpLayouTren first, so these rows are added after the upper block's
        // rows and this block sits below it in layoutNut.
        scrollView.addView(ln4);
        scrollView.addView(ln3);
        scrollView.addView(ln2);
        scrollView.addView(ln1);

        ln1.setLayoutParams(linearLayoutRowParams);
        ln2.setLayoutParams(linearLayoutRowParams);
        ln3.setLayoutParams(linearLayoutRowParams);
        ln4.setLayoutParams(linearLayoutRowTitleParams);

        linearLayouts.add(ln1);
        linearLayouts.add(ln2);
        linearLayouts.add(ln3);
        linearLayouts.add(ln4);
        for (LinearLayout linearLayout : linearLayouts) {
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setLayoutDirection(LinearLayout.HORIZONTAL);
        }

        xulyViewLayout(new RunnableGetView() {
            @Override
            protected void run(Object... objs) {
                LinearLayout linearLayout = (LinearLayout) objs[0];
                View view = (View) objs[1];
                setupMenu(linearLayout, view);
            }
        }, layoutParams, linearLayouts, isThreeLine);
    }

    /**
     * Callback used by the layout tasks; objs[0] is the row LinearLayout and objs[1] is the key
     * view, in that order.
     */
    private abstract static class RunnableGetView {
        protected abstract void run(Object... objs);
    }

    /**
     * Called on the executor thread; the addView is posted to the UI thread. If the fragment has
     * no activity at that moment, the key is dropped and its row stays short.
     */
    private void setupMenu(LinearLayout linearLayout, View view) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> linearLayout.addView(view));
        }
    }

    /**
     * Repaints the ALPHA key: pressed background while ALPHA is active, normal background
     * otherwise, each with a fallback drawable if the first throws. stateNut is read when the
     * runnable runs, not when it is posted.
     */
    private void updateAlPha() {
        if (nutAlPha == null) return;
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                if (stateNut == StateNut.ALPHA) {
                    try {
                        nutAlPha.setBackgroundResource(resourceBase.getNutPre());
                    } catch (Exception ignored) {
                        nutAlPha.setBackgroundResource(resourceBase.getNutPre2());
                    }
                } else {
                    try {
                        nutAlPha.setBackgroundResource(resourceBase.getNut());
                    } catch (Exception ignored) {
                        nutAlPha.setBackgroundResource(resourceBase.getNut2());
                    }
                }
            });
        }
    }

    /**
     * Relabels every tracked key on the UI thread, walking a copy of listView taken under the
     * fragment's monitor so builders can keep adding meanwhile. Under SHIFT, a key with a shift
     * label shows it as main text and its shift slot shows R.string.empty. Under ALPHA, a key with
     * an alpha label shows that as main text and blanks its alpha slot. NORMAL restores all three
     * labels. The fraction key's update runs inside the loop once per tracked key, so it runs only
     * when the copy is not empty.
     */
    private void updateNut() {

        Activity activity = getActivity();
        if (activity == null) return;
        activity.runOnUiThread(() -> {
            List<ViewNutModel> models;
            synchronized (Scientific991.this) {
                models = new ArrayList<>(listView);
            }
            for (ViewNutModel m : models) {
                switch (stateNut) {
                    case SHIFT -> {
                        // title2() is compared with -1 directly, so only keys with a shift label
                        // swap their main text; the others keep title1 and clear the shift slot.
                        if (m.nut.title2() != -1) {
                            m.btn2Nd.setText(getString(R.string.empty));
                            int label = m.nut.getTitle2();
                            m.btn1St.setText(label);
                        } else {
                            m.btn2Nd.setText("");
                            m.btn1St.setText(m.nut.getTitle1());
                        }
                        int label = m.nut.getTitle3HaveEmpty();
                        if (label == R.string.a_hoa || label == R.string.b_hoa || label ==
                                R.string.c_hoa || label == R.string.d_hoa || label == R.string.e_hoa
                                || label == R.string.f_hoa) {
                            m.btn3Th.setText(Values.VARIABLE_CHAR(label));
                        } else {
                            m.btn3Th.setText(label);
                        }
                        m.btn1St.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSizeForNut(m.btn1St.getText().toString()));
                        updateNut2Shift();
                    }
                    case ALPHA -> {
                        if (m.nut.title3() != -1) {
                            m.btn2Nd.setText(m.nut.getTitle2HaveEmpty());
                            m.btn3Th.setText(" ");
                            int label = m.nut.getTitle3();
                            if (label == R.string.a_hoa || label == R.string.b_hoa
                                    || label == R.string.c_hoa || label == R.string.d_hoa
                                    || label == R.string.e_hoa || label == R.string.f_hoa) {
                                m.btn1St.setText(Values.VARIABLE_CHAR(label));
                            } else {
                                m.btn1St.setText(label);
                            }
                            m.btn1St.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSizeForNut(m.btn1St.
                                    getText().toString()));

                        } else {
                            m.btn2Nd.setText(m.nut.getTitle2HaveEmpty());
                            m.btn3Th.setText("");
                            m.btn1St.setText(m.nut.getTitle1());
                            m.btn1St.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSizeForNut(m.btn1St.
                                    getText().toString()));
                        }
                        updateNut2Alpha();
                    }
                    default -> {
                        m.btn2Nd.setText(m.nut.getTitle2HaveEmpty());
                        int label = m.nut.getTitle3HaveEmpty();
                        if (label == R.string.a_hoa || label == R.string.b_hoa
                                || label == R.string.c_hoa || label == R.string.d_hoa
                                || label == R.string.e_hoa || label == R.string.f_hoa) {
                            m.btn3Th.setText(Values.VARIABLE_CHAR(label));
                        } else {
                            m.btn3Th.setText(label);
                        }
                        m.btn1St.setText(m.nut.getTitle1());
                        m.btn1St.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSizeForNut(m.btn1St.
                                getText().toString()));
                        updateNut2();
                    }
                }
            }
        });
    }

    /**
     * Restores the fraction key for NORMAL: icon shown, main text hidden, and both small labels
     * set again.
     */
    private void updateNut2() {
        if (nutFrac == null) return;
        ImageView ic_1 = nutFrac.ic1;
        TextView btn1St = nutFrac.btn1St;
        TextView btn2Nd = nutFrac.btn2Nd;
        TextView btn3Th = nutFrac.btn3Th;
        ic_1.setVisibility(VISIBLE);
        btn1St.setVisibility(GONE);
        btn2Nd.setVisibility(VISIBLE);
        btn2Nd.setText(nutFrac.nut.getTitle2());
        btn3Th.setText(nutFrac.nut.getTitle3HaveEmpty());
    }

    /**
     * Fraction key under SHIFT: the icon is hidden and the main text shows the shift label in the
     * colour saved in nutFrac.
     */
    private void updateNut2Shift() {
        if (nutFrac == null) return;
        ImageView ic_1 = nutFrac.ic1;
        TextView btn1St = nutFrac.btn1St;
        TextView btn2Nd = nutFrac.btn2Nd;
        ic_1.setVisibility(GONE);
        btn1St.setVisibility(VISIBLE);
        btn1St.setTextColor(nutFrac.color);
        btn1St.setText(nutFrac.nut.getTitle2());
        btn2Nd.setText("");
    }

    /**
     * Fraction key under ALPHA: the icon is hidden, the main text shows the alpha label, and the
     * alpha slot is cleared.
     */
    private void updateNut2Alpha() {
        if (nutFrac == null) return;
        ImageView ic_1 = nutFrac.ic1;
        TextView btn1St = nutFrac.btn1St;
        TextView btn3Th = nutFrac.btn3Th;
        ic_1.setVisibility(GONE);
        btn1St.setVisibility(VISIBLE);
        btn1St.setTextColor(nutFrac.color);
        btn1St.setText(nutFrac.nut.getTitle3());
        btn3Th.setText("");
    }

    /**
     * Mirror of updateAlPha for the SHIFT key.
     */
    private void updateShift() {
        if (nutShift == null) return;
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                if (stateNut == StateNut.SHIFT) {
                    try {
                        nutShift.setBackgroundResource(resourceBase.getNutPre());
                    } catch (Exception ignored) {
                        nutShift.setBackgroundResource(resourceBase.getNutPre2());
                    }
                } else {
                    try {
                        nutShift.setBackgroundResource(resourceBase.getNut());
                    } catch (Exception ignored) {
                        nutShift.setBackgroundResource(resourceBase.getNut2());
                    }
                }
            });
        }
    }

    /**
     * Builds the lower block on a ChildExecutor thread and hands each view to runnable, row by
     * row. The builder is chosen by normal label: R.string.bay, tam and chin become plain style-1
     * keys; R.string.cong, tru, nhan, chia and bang become style-2 three-label keys; R.string.ac
     * becomes a plain style-2 key; R.string.del goes through getNutDel; everything else becomes a
     * style-0 three-label key.
     */
    private void xulyViewLayout(RunnableGetView runnable, LinearLayout.LayoutParams layoutParams,
                                List<LinearLayout> linearLayouts, boolean isThreeLine) {
        ChildExecutor.getInstance().execute(() -> {
            try {
                List<List<Nut>> dataForThreeLine = getDataForNut();
                int lenLinear = linearLayouts.size();
                Context context = MainApplication.getInstance().getContext();
                // Each array holds a background resource at index 0 and a text colour at index 1,
                // which is how every builder reads them; they are fetched once for the whole
                // block.
                int[] bgNut = resourceBase.getBgNut1(context);
                int[] bgNutAC = resourceBase.getBgNutAC(context);
                int[] bgNutDel = resourceBase.getBgNutDel(context);
                int[] bgNutDau = resourceBase.getBgNutDau(context);
                // lenLinear must not exceed the four data rows; with the four rows built by
                // setUpLayout, it matches exactly.
                for (int i = 0; i < lenLinear; i++) {
                    LinearLayout linearLayout = linearLayouts.get(i);

                    List<Nut> rows = dataForThreeLine.get(i);
                    // Reads exactly five keys per row; every getListDataNut list holds five in
                    // every mode.
                    for (int k = 0; k < 5; k++) {
                        View view;
                        Nut nut = rows.get(k);
                        int label = nut.getTitle1();
                        if (label == R.string.bay || label == R.string.tam || label == R.string.chin) {
                            view = getNutNormal2(nut, 1, bgNut);
                        } else if (label == R.string.cong || label == R.string.tru || label ==
                                R.string.nhan || label == R.string.chia || label == R.string.bang) {
                            view = getNutNormal(nut, 2, bgNutDau, isThreeLine, context);
                        } else if (nut.getTitle1() == R.string.ac) {
                            view = getNutNormal2(nut, 2, bgNutAC);
                        } else if (label == R.string.del) {
                            view = getNutDel(nut, bgNutDel);
                        } else {
                            view = getNutNormal(nut, 0, bgNut, isThreeLine, context);
                        }
                        view.setLayoutParams(layoutParams);
                        if (view.getParent() != null) {
                            ((ViewGroup) view.getParent()).removeView(view);
                        }
                        runnable.run(linearLayout, view);
                    }
                }
            } catch (Exception e) {
                // Any exception, including an index error from a row that is too short, ends the
                // whole loop: keys already posted stay, and later ones are never built.
                Utils.LOG_ERROR("Exception");
            }
            return null;
        });
    }

    /**
     * Same pattern for the upper block: one background array from resourceBase.getBgNut2, and each
     * key built through getViewForNutTren so the special keys get their own builders.
     */
    private void xulyViewLayoutTren(RunnableGetView runnable, LinearLayout.LayoutParams layoutParams,
                                    List<LinearLayout> linearLayouts, boolean isThreeLine) {
        ChildExecutor.getInstance().execute(() -> {
            try {
                List<List<Nut>> dataForThreeLine = getDataForNutTren();
                int lenLinear = linearLayouts.size();
                Context context = MainApplication.getInstance().getContext();
                int[] bgNut = resourceBase.getBgNut2(context);
                for (int i = 0; i < lenLinear; i++) {

                    LinearLayout linearLayout = linearLayouts.get(i);
                    List<Nut> rows = dataForThreeLine.get(i);
                    // Six keys per row; every getListDataNutTren list holds six in every mode.
                    for (int k = 0; k < 6; k++) {
                        View view = getViewForNutTren(rows.get(k), layoutParams, bgNut, isThreeLine, context);
                        runnable.run(linearLayout, view);
                    }
                }
            } catch (Exception e) {
                // As in xulyViewLayout, a failure stops the remaining keys; here the exception
                // message is included in the log.
                Utils.LOG_ERROR("Exception: " + e.getMessage());
            }
            return null;
        });
    }

    /**
     * Option list by mode: CMPLX and MATRIX get their own lists, and every other mode gets the
     * vector list.
     */
    @Override
    protected List<HypModel> getOption() {
        if (mode == MODE.CMPLX) {
            return getOptionComplex2();
        } else if (mode == MODE.MATRIX) {
            return getOptionMatrix2();
        } else {
            return getOptionVector2();
        }
    }

    @Override
    protected View getRootView(LayoutInflater layoutInflater, ViewGroup container) {
        return layoutInflater.inflate(R.layout.layout_scientific1, container, false);
    }

    /**
     * Hides the layout_choose_key row and the layout_bar_2 bar of the inflated root view.
     */
    @Override
    public void setupLayout(View view) {
        LinearLayout ln = view.findViewById(R.id.layout_choose_key);
        ln.setVisibility(GONE);
        RelativeLayout layout2 = view.findViewById(R.id.layout_bar_2);
        layout2.setVisibility(GONE);
    }

    /**
     * hasLabelON selects the three-label layouts. The upper block is built before the lower one,
     * and that call order decides which block is on top.
     */
    @Override
    public void setupNut(LinearLayout layoutNut, boolean hasLabelON) {
        setUpLayouTren(layoutNut, hasLabelON);
        setUpLayout(layoutNut, hasLabelON);
    }

    /**
     * A left swipe acts like pressing SHIFT and a right swipe like pressing ALPHA, including the
     * toggling.
     */
    @Override
    void swipeLeft() {
        clickShift();
    }

    @Override
    void swipeRight() {
        clickAlPha();
    }

    /**
     * Returns to NORMAL and repaints only when a modifier is active, so a call in NORMAL does
     * nothing. clickBangCalc calls it after reading the label, so SHIFT and ALPHA last for a
     * single press of that key.
     */
    @Override
    void updateStateNut() {
        if (stateNut != StateNut.NORMAL) {
            stateNut = StateNut.NORMAL;
            updateAlPha();
            updateShift();
            updateNut();
        }
    }

    /**
     * Views of the fraction key, plus the main text colour to reapply when the text replaces the
     * icon.
     */
    private static class ViewNutModel2 {
        private final ImageView ic1;
        private final Nut nut;
        private final TextView btn1St;
        private final TextView btn2Nd;
        private final TextView btn3Th;
        private final int color;

        ViewNutModel2(Nut nut, ImageView ic1, TextView btn1st, TextView btn2Nd, TextView btn3Th, int color) {
            this.ic1 = ic1;
            this.nut = nut;
            this.btn1St = btn1st;
            this.btn2Nd = btn2Nd;
            this.btn3Th = btn3Th;
            this.color = color;
        }
    }

    /**
     * Links a Nut to the three text views of its key: main, shift and alpha label.
     */
    private static class ViewNutModel {
        private final Nut nut;
        private final TextView btn1St;
        private final TextView btn2Nd;
        private final TextView btn3Th;

        ViewNutModel(Nut nut, TextView btn1st, TextView btn2Nd, TextView btn3Th) {
            this.nut = nut;
            this.btn1St = btn1st;
            this.btn2Nd = btn2Nd;
            this.btn3Th = btn3Th;
        }
    }

    private enum StateNut {
        NORMAL,
        SHIFT,
        ALPHA
    }

    /**
     * Listener for the R.string.calc key. The label is resolved before updateStateNut resets the
     * modifier, so a press under SHIFT reports the shift label; a negative label returns after the
     * reset. When the resolved label is R.string.calc, clickCALC runs; R.string.solve runs
     * clickSOLVE; R.string.bang runs clickBangSOLVE.
     */
    private final View.OnClickListener clickBangCalc = v -> {
        int label = getLabel((Nut) v.getTag(R.id.id_send_object));
        updateStateNut();
        if (label < 0) return;
        if (label == R.string.calc) {
            clickCALC();
        } else if (label == R.string.solve) {
            clickSOLVE();
        } else if (label == R.string.bang) {
            clickBangSOLVE();
        }
    };

    /**
     * Listener for ordinary keys: passes the label for the current modifier, plus the view, to the
     * inherited clickNut. Unlike clickBangCalc, it does not reset the modifier here.
     */
    private final View.OnClickListener clickNut = v -> clickNut(getLabel((Nut) v.getTag(R.id.id_send_object)), v);

}
