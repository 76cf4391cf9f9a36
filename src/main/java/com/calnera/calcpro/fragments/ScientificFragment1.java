/*
 * Builds and drives a calculator keypad: an upper block of five rows of six keys and a lower block
 * of four rows of five keys, each key described by a Nut carrying up to three label resources (-1
 * marks an empty slot). setupNut adds the row containers synchronously, then background tasks on
 * ChildExecutor create each key view and hand it to setupMenu, which attaches it on the UI thread.
 * A three-way state (NORMAL, SHIFT, ALPHA) picks which label a click dispatches through getLabel
 * and which label each key shows. The views to relabel are kept in listView and nutFrac, and the
 * toggle keys in nutShift and nutAlPha, so that updateNut, updateShift and updateAlPha can repaint
 * them after every state change.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calnera.calcpro.MainApplication;
import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.enum_app.Values;
import com.calnera.calcpro.model.Nut;
import com.calnera.calcpro.preferen.PreferenceApp;
import com.calnera.calcpro.task.ChildExecutor;

import java.util.ArrayList;
import java.util.List;

public class ScientificFragment1 extends ScientificBaseFragment {
    /**
     * Every multi-label key built by getNutNormal, getNutStoD or getNutBangCALC is appended here
     * so updateNut can relabel it; appends happen inside synchronized methods on the executor
     * thread, and updateNut copies the list under the same monitor on the UI thread.
     */
    private final List<ViewNutModel> listView = new ArrayList<>();
    /**
     * Current keypad mode; it decides both the label a click sends and the text each key shows,
     * and it is put back to NORMAL by updateStateNut after actions.
     */
    private StateNut stateNut = StateNut.NORMAL;
    /**
     * Kept so updateAlPha and updateShift can swap their pressed or normal backgrounds; both stay
     * null until the upper block is built, and the update methods return early in that case.
     */
    private TextView nutAlPha, nutShift;
    /**
     * The fraction key, which shows an image in NORMAL and a text label in the other states; it is
     * tracked apart from listView because its views and visibility differ.
     */
    private ViewNutModel2 nutFrac;
    /**
     * The key whose title1 is s_to_d, stored here when getNutStoD builds it and replaced each time
     * the upper block is rebuilt.
     */
    View nutStoD;

    /**
     * Shared click handler: reads the Nut stored in the view tag and resolves it against the
     * current state, so a key built with Nut(cham, ran, ranint) sends cham in NORMAL, ran in SHIFT
     * and ranint in ALPHA.
     */
    private final View.OnClickListener clickNut = view -> clickNut(getLabel((Nut) view.getTag(R.id.id_send_object)), view);

    /**
     * In SHIFT the view goes to clickSave, otherwise to showFavorite; either way the state then
     * returns to NORMAL.
     */
    private final View.OnClickListener clickFavorite = view -> {
        if (stateNut == StateNut.SHIFT){
            clickSave(view);
        } else {
            showFavorite(view);
        }
        updateStateNut();
    };

    /**
     * Handler for the calc key only: with Nut(calc, solve, bang) a press runs clickCALC in NORMAL,
     * clickSOLVE in SHIFT and clickBangSOLVE in ALPHA.
     */
    private final View.OnClickListener clickBangCalc = view -> {
        int label = getLabel((Nut) view.getTag(R.id.id_send_object));
        // The label is read before the reset, so the state picks the action, and the reset then
        // runs on every press, even one that does nothing.
        updateStateNut();
        // A negative label means the slot for this state holds nothing, as in CMPLX mode where the
        // calc key is Nut(calc, -1, -1), so the press only resets the state.
        if (label < 0){
            return;
        }
        if (label == R.string.calc){
           clickCALC();
        } else if (label == R.string.solve){
            clickSOLVE();
        }else  if (label == R.string.bang){
            clickBangSOLVE();
        }
    };

    /**
     * Toggles ALPHA on or off; pressed while in SHIFT, it moves straight to ALPHA, which clears
     * SHIFT.
     */
    private void clickAlPha(){
        if (stateNut == StateNut.ALPHA){
            stateNut = StateNut.NORMAL;
        } else {
            stateNut = StateNut.ALPHA;
        }
        // Both toggle keys are repainted because entering one mode can leave the other, then every
        // key label follows the new state.
        updateAlPha();
        updateShift();
        updateNut();
    }

    private void clickShift(){
        if (stateNut == StateNut.SHIFT){
            stateNut = StateNut.NORMAL;
        } else {
            stateNut = StateNut.SHIFT;
        }
        updateShift();
        updateAlPha();
        updateNut();
    }



    /**
     * Lower block data, one list per row; index 0 goes to row1, which sits lowest on screen
     * because rows are added to the layout in reverse.
     */
    private List<List<Nut>> getDataForNut(){
        List<List<Nut>> list = new ArrayList<>();
        list.add(getListDataNut1());
        list.add(getListDataNut2());
        list.add(getListDataNut3());
        list.add(getListDataNut4());
        return list;
    }

    /**
     * Upper block data; index 0 fills the lowest upper row and index 4, the shift, alpha and
     * history row, fills the top one.
     */
    private List<List<Nut>> getDataForNutTren(){
        List<List<Nut>> list = new ArrayList<>();
        list.add(getListDataNutTren1());
        list.add(getListDataNutTren2());
        list.add(getListDataNutTren3());
        list.add(getListDataNutTren4());
        list.add(getListDataNutTren5());
        return list;
    }

    /**
     * Maps the state to the label slot that a click acts on, never falling back to another slot
     * when the chosen one is -1.
     */
    private int getLabel(Nut nut){
        return switch (stateNut){
            case NORMAL -> nut.getTitle1();
            case SHIFT -> nut.getTitle2();
            case ALPHA -> nut.getTitle3();
        };

    }




    /**
     * Each list here must keep at least five entries, because xulyViewLayout reads indices 0 to 4
     * of every row.
     */
    private List<Nut> getListDataNut1(){
        List<Nut> list = new ArrayList<>();
        list.add(new Nut(R.string.khong, -1, -1));
        list.add(new Nut(R.string.cham, R.string.ran, R.string.ranint));
        list.add(new Nut(R.string.exp, R.string.pi, R.string.e_lama));
        // In VECTOR and MATRIX modes the ALPHA slot of the Ans key is left empty.
        if (mode == MODE.VECTOR || mode == MODE.MATRIX){
            list.add(new Nut(R.string.ans, R.string.drg, -1));
        } else {
            list.add(new Nut(R.string.ans, R.string.drg, R.string.preans));
        }
        list.add(new Nut(R.string.bang, -1, -1));
        return list;
    }
    private List<Nut> getListDataNut2(){
        List<Nut> list = new ArrayList<>();
        list.add(new Nut(R.string.mot, R.string.copy, -1));
        list.add(new Nut(R.string.hai, R.string.paste, -1));
        list.add(new Nut(R.string.ba, -1, -1));
        // In CMPLX and VECTOR modes the SHIFT slots of the plus and minus keys are empty, so SHIFT
        // shows and sends only their other labels.
        if (mode == MODE.CMPLX || mode == MODE.VECTOR){
            list.add(new Nut(R.string.cong, -1, R.string.int_cong));
            list.add(new Nut(R.string.tru, -1, R.string.intg));
        } else {
            list.add(new Nut(R.string.cong, R.string.pol, R.string.int_cong));
            list.add(new Nut(R.string.tru, R.string.rec, R.string.intg));
        }
        return list;
    }
    private List<Nut> getListDataNut3(){
        List<Nut> list = new ArrayList<>();
        list.add(new Nut(R.string.bon, R.string.const_bay, -1));
        list.add(new Nut(R.string.nam, -1, -1));
        list.add(new Nut(R.string.sau, R.string.clr, -1));
        list.add(new Nut(R.string.nhan, R.string.npr, R.string.gcd));
        list.add(new Nut(R.string.chia, R.string.ncr, R.string.lcm));
        return list;
    }
    private List<Nut> getListDataNut4(){
        List<Nut> list = new ArrayList<>();
        list.add(new Nut(R.string.bay, -1, -1));
        list.add(new Nut(R.string.tam, -1, -1));
        list.add(new Nut(R.string.chin, -1, -1));
        list.add(new Nut(R.string.del, -1, -1));
        list.add(new Nut(R.string.ac, -1, -1));
        return list;
    }

    /**
     * Each upper list must keep at least six entries, because xulyViewLayoutTren reads indices 0
     * to 5 of every row.
     */
    private List<Nut> getListDataNutTren1(){
        List<Nut> list = new ArrayList<>();
        if (mode == MODE.VECTOR || mode == MODE.MATRIX){
            list.add(new Nut(R.string.rcl, -1, -1));
        } else {
            list.add(new Nut(R.string.rcl, R.string.sto, -1));
        }
        // The second key of this row depends on mode: CMPLX gets the i key, every other mode gets
        // the eng key.
        if (mode == MODE.CMPLX){
            list.add(new Nut(R.string.i, R.string.goc_sp, R.string.i));
        } else {
            list.add(new Nut(R.string.eng, R.string.eng_left, -1));
        }
        list.add(new Nut(R.string.ngoac_left, R.string.phan_tram, -1));
        list.add(new Nut(R.string.ngoac_phai, R.string.phay, R.string.x_hoa));
        list.add(new Nut(R.string.s_to_d, R.string.honso_to_phanso, R.string.y_hoa));
        list.add(new Nut(R.string.m_cong, R.string.m_tru, R.string.m_hoa));
        return list;
    }
    private List<Nut> getListDataNutTren2(){
        List<Nut> list = new ArrayList<>();
        list.add(new Nut(R.string.tru_ngoac, -1, R.string.a_hoa));
        list.add(new Nut(R.string.do_char, R.string.fact, R.string.b_hoa));
        list.add(new Nut(R.string.hyp, R.string.abs, R.string.c_hoa));
        list.add(new Nut(R.string.sin, R.string.sin_tru, R.string.d_hoa));
        list.add(new Nut(R.string.cos, R.string.cos_tru, R.string.e_hoa));
        list.add(new Nut(R.string.tan, R.string.tan_tru, R.string.f_hoa));
        return list;
    }
    private List<Nut> getListDataNutTren3(){
        List<Nut> list = new ArrayList<>();
        if (mode == MODE.CMPLX){
            list.add(new Nut(R.string.phanso, R.string.honso, -1));
        } else {
            list.add(new Nut(R.string.phanso, R.string.honso, R.string.chia_r));
        }
        list.add(new Nut(R.string.can, R.string.can3, -1));
        list.add(new Nut(R.string.mu_2, R.string.mu_3, -1));
        list.add(new Nut(R.string.mu_n, R.string.can_n, -1));
        list.add(new Nut(R.string.log, R.string.muoi_mu, -1));
        list.add(new Nut(R.string.ln, R.string.e_mu, -1));
        return list;
    }


    /**
     * Every mode branch adds exactly two keys, which with the four added below keeps this row at
     * six; only the default branch produces the calc key with SOLVE and the bang action.
     */
    private List<Nut> getListDataNutTren4(){
        List<Nut> list = new ArrayList<>();
        if (mode == MODE.CMPLX){
            list.add(new Nut(R.string.calc, -1, -1));
            list.add(new Nut(R.string.cmplx, -1, -1));
        } else if (mode == MODE.VECTOR){
            list.add(new Nut(R.string.dot, -1, -1));
            list.add(new Nut(R.string.vector, -1, -1));
        } else if (mode == MODE.MATRIX){
            list.add(new Nut(R.string.det, -1, -1));
            list.add(new Nut(R.string.matrix_nut, -1, -1));
        } else {
            list.add(new Nut(R.string.calc, R.string.solve, R.string.bang));
            list.add(new Nut(R.string.tichphan, R.string.daoham, R.string.dau_hoi));
        }
        // These keys are added in every mode and fill the last four places of the row.
        list.add(new Nut(R.string.x_hoa, R.string.nho, R.string.lon));
        list.add(new Nut(R.string.pi, R.string.nho_bang, R.string.lon_bang));
        list.add(new Nut(R.string.x_tru1, R.string.giaithua, -1));
        // CMPLX leaves the SHIFT and ALPHA slots of log_n empty.
        if (mode == MODE.CMPLX){
            list.add(new Nut(R.string.log_n,-1, -1));
        } else {
            list.add(new Nut(R.string.log_n, R.string.tong_day, R.string.tich_day));
        }
        return list;
    }

    /**
     * The top upper row; its shift, alpha, deg, history, left and right keys are built by
     * dedicated factories in getViewForNutTren1.
     */
    private List<Nut> getListDataNutTren5(){
        List<Nut> list = new ArrayList<>();
        list.add(new Nut(R.string.shift, -1, -1));
        list.add(new Nut(R.string.alpha, -1, -1));
        list.add(new Nut(R.string.left, -1, -1));
        list.add(new Nut(R.string.right, -1, -1));
        list.add(new Nut(R.string.deg, -1, -1));
        list.add(new Nut(R.string.history, -1, -1));
        return list;
    }



    /**
     * Builds the single-label alpha toggle and stores it in nutAlPha; it uses its own listener,
     * not clickNut, so it never sends a label of its own.
     */
    private View getNutAlPha(final Nut nut, int[] bgNuts){
        nutAlPha = new TextView(getActivity());
        nutAlPha.setTypeface(typefaceNut);
        nutAlPha.setOnClickListener(v -> clickAlPha());

        int bgNut = bgNuts[0];
        setBackgroundNut(nutAlPha, bgNut, nut.getTitle1(), 2);

        nutAlPha.setTextColor(resourceBase.colorNutAlpha());
        nutAlPha.setGravity(Gravity.CENTER);
        nutAlPha.setText(nut.getTitle1());
        nutAlPha.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils4.getTextSizeS_S());
        return nutAlPha;
    }

    /**
     * Like getNutNormal but wired to clickBangCalc and with fixed style 1 for the sub-label
     * colors; it is also added to listView so its labels follow the state.
     */
    private View getNutBangCALC(boolean isDir, final Nut nut, int[] bgNuts, Context context){
        View result;

        // isDir, which is the landscape flag, chooses between two layouts that both hold tv_1st,
        // tv_2nd and tv_3th.
        if (isDir){
            result = LayoutInflater.from(getActivity()).inflate(R.layout.sigle_nut3, parentView, false);
        } else {
            result = LayoutInflater.from(getActivity()).inflate(R.layout.sigle_nut, parentView, false);
        }


        result.setOnClickListener(clickBangCalc);
        TextView btn1 = result.findViewById(R.id.tv_1st);
        TextView btn2 = result.findViewById(R.id.tv_2nd);
        TextView btn3 = result.findViewById(R.id.tv_3th);

        btn1.setTypeface(typefaceNut);
        btn2.setTypeface(typefaceNut);
        btn3.setTypeface(typefaceNut);

        btn2.setTextColor(resourceBase.ofShift(1, context));
        btn3.setTextColor(resourceBase.ofAlpha(1, context));

        int index_bgnut = 0;
        int bgNut = bgNuts[index_bgnut];
        int style = 2;

        // In one layout the whole key gets the background, in the other only the main label does.
        if (isDir){
            setBackgroundNut(result, bgNut, nut.getTitle1(), style);
        } else {
            setBackgroundNut(btn1, bgNut, nut.getTitle1(), style);
        }

        // Registered before the text is set, while the caller holds the monitor through
        // getViewForNutTren1.
        listView.add(new ViewNutModel(nut, btn1, btn2, btn3));

        btn1.setTextColor(bgNuts[1]);
        btn1.setGravity(Gravity.CENTER);
        btn1.setText(nut.getTitle1());
        btn1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSizeForNut(btn1.getText().toString()));
        btn2.setText(nut.getTitle2HaveEmpty());
        btn3.setText(nut.getTitle3HaveEmpty());
        result.setTag(R.id.id_send_object, nut);
        return result;
    }


    /**
     * Builds the angle-mode key into the base field nutDeg; it shows getMode() rather than its Nut
     * title and routes clicks to clickDeg.
     */
    private View getNutDeg(final Nut nut, int[] bgNuts){
        nutDeg = new TextView(getActivity());
        nutDeg.setTypeface(typefaceNut);
        nutDeg.setOnClickListener(this::clickDeg);

        int bgNut = bgNuts[0];
        setBackgroundNut(nutDeg, bgNut, nut.getTitle1(), 2);

        nutDeg.setTextColor(bgNuts[1]);
        nutDeg.setGravity(Gravity.CENTER);
        nutDeg.setText(getMode());
        nutDeg.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils4.getTextSizeS());
        return nutDeg;
    }

    /**
     * Single-label delete key; it is not added to listView, so it shows title1 in every state.
     */
    private synchronized View getNutDel(final Nut nut, int[] bgNuts){
        TextView result = new TextView(getActivity());
        result.setTypeface(typefaceNut);
        int input = nut.getTitle1();
        // It gets the shared touch listener and no click listener, so clickNut never handles it.
        result.setOnTouchListener(touchNut);
        result.setTextColor(bgNuts[1]);
        result.setText(input);
        result.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSizeForNut(result.getText().toString()));
        setBackgroundNut(result, bgNuts[0], input, 1);
        result.setGravity(Gravity.CENTER);

        result.setTag(R.id.id_send_object, nut);
        return result;
    }

    /**
     * Builds the fraction key: the main text view starts hidden and the image is shown, and
     * updateNut2, updateNut2Shift and updateNut2Alpha later switch between them.
     */
    private View getNutFrac(boolean isDir, final Nut nut, int[] bgNuts, Context context){
        View result;

        if (isDir){
            result = LayoutInflater.from(getActivity()).inflate(R.layout.sigle_nut2_3, parentView, false);
        } else {
            result = LayoutInflater.from(getActivity()).inflate(R.layout.sigle_nut_2, parentView, false);
        }

        result.setOnClickListener(clickNut);
        ImageView ic1 = result.findViewById(R.id.ic_1);
        TextView btn1 = result.findViewById(R.id.tv_1st);
        TextView btn2 = result.findViewById(R.id.tv_2nd);
        TextView btn3 = result.findViewById(R.id.tv_3th);

        btn1.setTypeface(typefaceNut);
        btn2.setTypeface(typefaceNut);
        btn3.setTypeface(typefaceNut);

        btn1.setTextColor(bgNuts[1]);
        btn2.setTextColor(resourceBase.ofShift(1, context));
        btn3.setTextColor(resourceBase.ofAlpha(1, context));

        btn2.setText(nut.getTitle2HaveEmpty());
        btn3.setText(nut.getTitle3HaveEmpty());


        btn1.setVisibility(View.GONE);

        // The image padding comes from the dimen_8 resource when a context exists; otherwise it is
        // density × 7, for example 21 px at density 3.
        if (context != null) {
            int a = context.getResources().getDimensionPixelSize(R.dimen.dimen_8);
            ic1.setPadding(a, a, a, a);
        } else {
            int a = (int) (Utils4.getDensity() * 7);
            ic1.setPadding(a, a, a, a);
        }
        // bgNuts[1], the main text color, is kept so the hidden label gets the right color when
        // SHIFT or ALPHA reveals it.
        nutFrac = new ViewNutModel2(nut, ic1, btn1, btn2, btn3, bgNuts[1]);

        // In one layout the background goes on the whole key; in the other it goes on both the
        // label and the image, since either may be the one visible.
        if (isDir) {
            setBackgroundNut(result, bgNuts[0], nut.getTitle1(), 2);
        } else {
            setBackgroundNut(btn1, bgNuts[0], nut.getTitle1(), 2);
            setBackgroundNut(ic1, bgNuts[0], nut.getTitle1(), 2);
        }

        ic1.setImageResource(resourceBase.frac());
        result.setTag(R.id.id_send_object, nut);
        return result;
    }

    /**
     * History key drawn as an image, with the same padding rule as the fraction key; it sends its
     * label through clickNut.
     */
    private View getNutHis(final Nut nut, int[] bgNuts){
        ImageView result = new ImageView(getActivity());
        result.setOnClickListener(clickNut);
        int a;

        Context context = result.getContext();
        if (context != null) {
            a = context.getResources().getDimensionPixelSize(R.dimen.dimen_8);
        } else {
            a = (int) (Utils4.getDensity() * 7);
        }
        result.setPadding(a, a, a, a);

        setBackgroundNut(result, bgNuts[0], nut.getTitle1(), 2);
        result.setImageResource(resourceBase.history());
        result.setTag(R.id.id_send_object, nut);
        return result;
    }

    /**
     * Transparent placeholder used by getViewForNutTren1 when title1 is -1, so the row still gets
     * its full count of cells.
     */
    private View getNutNone(){
        View result = new View(getActivity());
        result.setBackgroundColor(ContextCompat.getColor(MainApplication.getInstance().getContext(),
                android.R.color.transparent));

        return result;
    }

    /**
     * Default three-label key: main label, SHIFT label and ALPHA label; style picks the sub-label
     * colors and the fallback background.
     */
    private synchronized View getNutNormal(boolean isDir, final Nut nut, int style, int[] bgNuts, Context context){
        View result;

        if (isDir){
            result = LayoutInflater.from(getActivity()).inflate(R.layout.sigle_nut3, parentView, false);
        } else {
            result = LayoutInflater.from(getActivity()).inflate(R.layout.sigle_nut, parentView, false);
        }


        result.setOnClickListener(clickNut);
        result.setOnLongClickListener(longClickNut);

        TextView btn1 = result.findViewById(R.id.tv_1st);
        TextView btn2 = result.findViewById(R.id.tv_2nd);
        TextView btn3 = result.findViewById(R.id.tv_3th);


        btn1.setTypeface(typefaceNut);
        btn2.setTypeface(typefaceNut);
        btn3.setTypeface(typefaceNut);

        // Sub-label colors depend on style, which is 1 for plain keys and 2 for operator keys in
        // xulyViewLayout.
        btn2.setTextColor(resourceBase.ofShift(style, context));
        btn3.setTextColor(resourceBase.ofAlpha(style, context));

        // Registering here lets updateNut relabel this key; the method is synchronized so the
        // append is ordered against the copy in updateNut.
        listView.add(new ViewNutModel(nut, btn1, btn2, btn3));

        if (isDir) {
            setBackgroundNut(result, bgNuts[0], nut.getTitle1(), style);
        } else {
            setBackgroundNut(btn1, bgNuts[0], nut.getTitle1(), style);
        }
        btn1.setTextColor(bgNuts[1]);
        btn1.setGravity(Gravity.CENTER);
        btn1.setText(nut.getTitle1());
        btn1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSizeForNut(btn1.getText().toString()));

        btn2.setText(nut.getTitle2HaveEmpty());
        int input_4 = nut.getTitle3HaveEmpty();

        // The A to F variable labels are shown through Values.VARIABLE_CHAR instead of the raw
        // resource; every other ALPHA label goes in by resource id.
        if (input_4 == R.string.a_hoa || input_4 == R.string.b_hoa || input_4 == R.string.c_hoa ||
                input_4 == R.string.d_hoa || input_4 == R.string.e_hoa || input_4 == R.string.f_hoa) {
            btn3.setText(Values.VARIABLE_CHAR(input_4));
        } else {
            btn3.setText(input_4);
        }

        result.setTag(R.id.id_send_object, nut);

        return result;
    }



    /**
     * Single-label key with no sub-labels; it is not in listView, so SHIFT and ALPHA never change
     * its text, though clickNut still resolves its label by state.
     */
    private synchronized View getNutNormal2(final Nut nut, int style, int[] bgNuts) {

        int input = nut.getTitle1();

        TextView result = new TextView(getActivity());
        result.setTypeface(typefaceNut);
        result.setOnClickListener(clickNut);
        result.setTextColor(bgNuts[1]);
        result.setText(input);
        result.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSizeForNut(result.getText().toString()));
        setBackgroundNut(result, bgNuts[0], input, style);
        result.setGravity(Gravity.CENTER);

        result.setTag(R.id.id_send_object, nut);
        return result;
    }


    /**
     * Builds the shift toggle into nutShift, mirroring getNutAlPha with the shift text color.
     */
    private View getNutShift(final Nut nut, int[] bgNuts){
        nutShift = new TextView(getActivity());
        nutShift.setTypeface(typefaceNut);
        nutShift.setOnClickListener(v -> clickShift());

        int bgNut = bgNuts[0];
        setBackgroundNut(nutShift, bgNut, nut.getTitle1(), 2);

        nutShift.setTextColor(resourceBase.colorNutShift());
        nutShift.setGravity(Gravity.CENTER);
        nutShift.setText(nut.getTitle1());
        nutShift.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils4.getTextSizeS_S());
        return nutShift;
    }






    /**
     * Same construction as getNutNormal with fixed style 1 for the sub-label colors and style 2
     * for the fallback background, but the view is also kept in nutStoD.
     */
    private synchronized View getNutStoD(boolean isDir, final Nut nut, int[] bgNuts, Context context){
        if (isDir){
            nutStoD = LayoutInflater.from(getActivity()).inflate(R.layout.sigle_nut3, parentView, false);
        } else {
            nutStoD = LayoutInflater.from(getActivity()).inflate(R.layout.sigle_nut, parentView, false);
        }


        nutStoD.setOnClickListener(clickNut);
        nutStoD.setOnLongClickListener(longClickNut);

        TextView btn1 = nutStoD.findViewById(R.id.tv_1st);
        TextView btn2 = nutStoD.findViewById(R.id.tv_2nd);
        TextView btn3 = nutStoD.findViewById(R.id.tv_3th);


        btn1.setTypeface(typefaceNut);
        btn2.setTypeface(typefaceNut);
        btn3.setTypeface(typefaceNut);

        // Sub-label colors are fixed to style 1 here, whatever the caller's style.
        btn2.setTextColor(resourceBase.ofShift(1, context));
        btn3.setTextColor(resourceBase.ofAlpha(1, context));

        listView.add(new ViewNutModel(nut, btn1, btn2, btn3));

        if (isDir) {
            setBackgroundNut(nutStoD, bgNuts[0], nut.getTitle1(), 2);
        } else {
            setBackgroundNut(btn1, bgNuts[0], nut.getTitle1(), 2);
        }
        btn1.setTextColor(bgNuts[1]);
        btn1.setGravity(Gravity.CENTER);
        btn1.setText(nut.getTitle1());
        btn1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSizeForNut(btn1.getText().toString()));

        btn2.setText(nut.getTitle2HaveEmpty());

        int input_4 = nut.getTitle3HaveEmpty();

        if (input_4 == R.string.a_hoa || input_4 == R.string.b_hoa || input_4 == R.string.c_hoa ||
                input_4 == R.string.d_hoa || input_4 == R.string.e_hoa || input_4 == R.string.f_hoa) {
            btn3.setText(Values.VARIABLE_CHAR(input_4));
        } else {
            btn3.setText(input_4);
        }

        nutStoD.setTag(R.id.id_send_object, nut);

        return nutStoD;
    }




    /**
     * Picks a pixel text size from the label text by substring checks, first match winning: "FACT"
     * gets the smallest size, "DEL" gets medium, "sin" matches nothing in the third check and gets
     * the small size, and text matching none keeps the large size.
     */
    private int getTextSizeForNut(String title){
        int a = Utils4.getTextSizeL();
        int b = Utils4.getTextSizeM();
        int c = Utils4.getTextSizeS_S();
        // The order matters: a label containing several keywords takes the size of the earliest
        // branch it matches.
        if (title.contains("FACT")){
            a = c;
        }
        else if (title.contains("DEL") || title.contains("AC")) {
            a = b;
        } else if (title.contains("CAL") || title.contains("SOL") || title.contains("DEC") ||
                title.contains("HEX") || title.contains("BIN") || title.contains("OCT") ||
                title.contains("X") || title.contains("Y") || title.contains("STO") ||
                title.contains("A") || title.contains("B") || title.contains("C") ||
                title.contains("D") || title.contains("E") || title.contains("F") ||
                title.contains("÷R") || title.contains("M") || title.contains("Set") ||
                title.contains("Undo") || title.contains("Shif") || title.contains("Alp") ||
                title.contains("b\u2100\u21d4\u2100") || title.contains("Zoom") || title.contains("OPT") ||
                title.contains("CMPL") || title.contains("VECT")) {
            a = c;
        } else if (title.contains("hy") || title.contains("sin") || title.contains("cos") ||
                title.contains("tan") || title.contains("Rnd") || title.contains("Ran") ||
                title.contains("Ans") || title.contains("Drg") || title.contains("Abs") ||
                title.contains("⎕") || title.contains("His")|| title.contains("RCL") ||
                title.contains("S") || title.contains("/") || title.contains("CON") ||
                title.contains("CLR") || title.contains("Copy") || title.contains("Paste") ||
                title.contains("Save") || title.contains("nPr") || title.contains("nCr") ||
                title.contains("Pol") || title.contains("Rec") || title.contains("GCD") ||
                title.contains("LCM") || title.contains("int") || title.contains("Intg") ||
                title.contains("◼") || title.contains("■") || title.contains("□") ||
                title.contains("log") || title.contains("ln") || title.contains("(") ||
                title.contains(")") || title.contains("∑") || title.contains("∏") ||
                title.contains("×10") || title.contains("%") || title.contains("b\u2100") ||
                title.contains("\u2100") || title.contains("∠") || title.contains("dx") ||
                title.contains("Deg") || title.contains("Rad") || title.contains("Grad")
        ){
            a = Utils4.getTextSizeS();
        }
        return a;
    }

    /**
     * Builds one upper-block key and gives it the shared key layout params; called from the
     * executor thread.
     */
    private View getViewForNutTren(final boolean isDir, final Nut nut, final LinearLayout.LayoutParams params, final int[] bgNuts, Context context){
        final View result = getViewForNutTren1(isDir, nut, bgNuts, context);
        result.setLayoutParams(params);
        // addView throws if the child already has a parent, so any existing parent is cleared
        // before setupMenu attaches it.
        if (result.getParent() != null) {
            ((ViewGroup) result.getParent()).removeView(result);
        }

        return result;
    }

    /**
     * Chooses a factory by title1: deg, shift, alpha, calc, fraction, history and s_to_d have
     * their own builders, the left and right keys are single-label keys, -1 gives a blank cell,
     * and everything else is a normal style-1 key.
     */
    private synchronized View getViewForNutTren1(boolean isDir, Nut nut, int[] bgNuts, Context context){
        int key = nut.getTitle1();
        if (key == R.string.deg){
            return getNutDeg(nut, bgNuts);
        } else if (key == R.string.shift){
            return getNutShift(nut, bgNuts);
        } else if (key == R.string.alpha){
            return getNutAlPha(nut, bgNuts);
        }
        else if (key == R.string.calc){
            return getNutBangCALC(isDir, nut, bgNuts, context);
        } else if (key == R.string.phanso){
            return getNutFrac(isDir, nut, bgNuts, context);
        }
        else if (key == R.string.history){
            return getNutHis(nut, bgNuts);
        } else if (key == R.string.s_to_d){
            return getNutStoD(isDir, nut, bgNuts, context);
        }
        else if (key == R.string.left || key == R.string.right){
            // Arrow keys are single-label and never relabel with the state.
            return getNutNormal2(nut, 2, bgNuts);
        } else if (key == -1){
            return getNutNone();
        }
        // Any title not matched above, including every letter and function key, becomes a
        // three-label key.
        return getNutNormal(isDir, nut, 1, bgNuts, context);
    }


    /**
     * Packs index and mode into the fragment arguments under "key_type" and "mode", which Android
     * keeps across recreation.
     */
    public static ScientificBaseFragment newInstance(int index, int mode) {
        ScientificFragment1 fragment = new ScientificFragment1();
        Bundle bundle = new Bundle();
        bundle.putInt("key_type", index);
        bundle.putInt("mode", mode);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Applies the requested background resource; if that throws, it uses the base resource's
     * fallback picked by title and style instead.
     */
    private void setBackgroundNut(View result, int bgNut, int title, int style){
        try {
            result.setBackgroundResource(bgNut);
        } catch (Exception e){
            result.setBackgroundResource(resourceBase.getBgNut2(title, style));
        }
    }

    /**
     * Creates the five upper rows and starts their background fill; row1 to row4 share height h
     * and row5, the toggle row, is shorter.
     */
    private void setUpLayouTren(LinearLayout layout, boolean isL){
        int height1, height2, height3, height4, height5, h, h1;
        double k = 0.8d;
        double k2 = 0.75d;
        if (isL){
            double k1 = 0.9d;
            // A saved "height_row_up" value overrides the default height of 0.8 × heightRowDown.
            h = PreferenceApp.getInstance().getInteger("height_row_up", (int) (Utils.heightRowDown() * k));
            h1 = (int) (k1 * h);
        } else {
            h = PreferenceApp.getInstance().getInteger("height_row_up", (int) (Utils.heightRowDown() * k));
            // Portrait example: heightRowDown 100 gives default h 80 and row5 60 (0.75 × 80); in
            // landscape row5 would be 72 (0.9 × 80).
            h1 = (int) (k2 * h);
        }

        height1 = h;
        height2 = h;
        height3 = h;
        height4 = h;
        height5 = h1;
        LinearLayout.LayoutParams paramsKey = Utils.getLayoutParamsForKeyboardTren();
        List<LinearLayout> listLayout = new ArrayList<>();
        LinearLayout.LayoutParams paramsRow1 = new LinearLayout.LayoutParams(-1, height1);
        LinearLayout.LayoutParams paramsRow2 = new LinearLayout.LayoutParams(-1, height2);
        LinearLayout.LayoutParams paramsRow3 = new LinearLayout.LayoutParams(-1, height3);
        LinearLayout.LayoutParams paramsRow4 = new LinearLayout.LayoutParams(-1, height4);
        LinearLayout.LayoutParams paramsRow5 = new LinearLayout.LayoutParams(-1, height5);
        Activity activity = getActivity();
        LinearLayout row1 = new LinearLayout(activity);
        LinearLayout row2 = new LinearLayout(activity);
        LinearLayout row3 = new LinearLayout(activity);
        LinearLayout row4 = new LinearLayout(activity);
        LinearLayout row5 = new LinearLayout(activity);

        // Rows are added top to bottom as row5 down to row1, so data list index 0 ends up lowest
        // in the upper block.
        layout.addView(row5);
        layout.addView(row4);
        layout.addView(row3);
        layout.addView(row2);
        layout.addView(row1);

        row1.setLayoutParams(paramsRow1);
        row2.setLayoutParams(paramsRow2);
        row3.setLayoutParams(paramsRow3);
        row4.setLayoutParams(paramsRow4);
        row5.setLayoutParams(paramsRow5);

        listLayout.add(row1);
        listLayout.add(row2);
        listLayout.add(row3);
        listLayout.add(row4);
        listLayout.add(row5);


        // Forcing left-to-right keeps key order the same under right-to-left locales.
        for (LinearLayout linearLayout : listLayout) {
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setLayoutDirection(LinearLayout.LAYOUT_DIRECTION_LTR);
        }


        // The callback receives (row, key) and forwards them to setupMenu for attachment on the UI
        // thread.
        xulyViewLayoutTren(new RunnableGetView() {
            @Override
            protected void run(Object... values) {
                LinearLayout layout = (LinearLayout) values[0];
                View assetChild = (View) values[1];
                setupMenu(layout, assetChild);
            }
        }, paramsKey, listLayout, isL);
    }

    /**
     * Creates the four lower rows; row4, added topmost, is shorter and gets a top margin
     * separating it from the upper block.
     */
    private void setUpLayout(LinearLayout layout, boolean isL){
        int height1, height2, height3, height4, h, h1;

        // Landscape example: heightRowDown 100 gives h 90 and row4 81; portrait gives h 100 and
        // row4 75.
        if (isL){
            double k = 0.90d;
            h = (int) (Utils.heightRowDown() * k);
            h1 = (int) (h * k);
        } else {
            double k2 = 0.75d;
            h = Utils.heightRowDown();
            h1 = (int) (h * k2);
        }

        height1 = h;
        height2 = h;
        height3 = h;
        height4 = h1;
        LinearLayout.LayoutParams paramsKey = Utils.getLayoutParamsForKeyboard();

        LinearLayout.LayoutParams paramsRow1 = new LinearLayout.LayoutParams(-1, height1);
        LinearLayout.LayoutParams paramsRow2 = new LinearLayout.LayoutParams(-1, height2);
        LinearLayout.LayoutParams paramsRow3 = new LinearLayout.LayoutParams(-1, height3);
        LinearLayout.LayoutParams paramsRow4 = new LinearLayout.LayoutParams(-1, height4);
        // The top margin is twice the keyboard margin.
        paramsRow4.setMargins(0, 2 * Utils4.getMargin_keyboard(), 0, 0);
        List<LinearLayout> listLayout = new ArrayList<>();
        Activity activity = getActivity();
        LinearLayout row1 = new LinearLayout(activity);
        LinearLayout row2 = new LinearLayout(activity);
        LinearLayout row3 = new LinearLayout(activity);
        LinearLayout row4 = new LinearLayout(activity);

        // As in the upper block, the reversed add order puts data index 0, the zero and equals
        // row, at the very bottom.
        layout.addView(row4);
        layout.addView(row3);
        layout.addView(row2);
        layout.addView(row1);

        row1.setLayoutParams(paramsRow1);
        row2.setLayoutParams(paramsRow2);
        row3.setLayoutParams(paramsRow3);
        row4.setLayoutParams(paramsRow4);

        listLayout.add(row1);
        listLayout.add(row2);
        listLayout.add(row3);
        listLayout.add(row4);


        for (LinearLayout linearLayout : listLayout) {
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setLayoutDirection(LinearLayout.LAYOUT_DIRECTION_LTR);
        }

        xulyViewLayout(new RunnableGetView() {
            @Override
            protected void run(Object... values) {
                LinearLayout layout = (LinearLayout) values[0];
                View assetChild = (View) values[1];
                setupMenu(layout, assetChild);
            }
        }, paramsKey, listLayout, isL);
    }



    /**
     * Called from executor threads, so the addView is posted to the UI thread; if the fragment has
     * lost its activity the key is dropped.
     */
    private void setupMenu(LinearLayout linearLayoutRoot, View child){
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> linearLayoutRoot.addView(child));
        }
    }


    /**
     * Shows the pressed background on the alpha key while the state is ALPHA, falling back to the
     * second resource set if the first throws.
     */
    private void updateAlPha(){
        if (nutAlPha == null){
            return;
        }
        Activity activity = getActivity();
        if (activity != null) {
            // stateNut is read when the runnable executes on the UI thread, not when it is posted.
            activity.runOnUiThread(() -> {
                if (stateNut == StateNut.ALPHA){
                    try {
                        nutAlPha.setBackgroundResource(resourceBase.getNutPre());
                    } catch (Exception e){
                        nutAlPha.setBackgroundResource(resourceBase.getNutPre2());
                    }
                } else {
                    try {
                        nutAlPha.setBackgroundResource(resourceBase.getNut());
                    } catch (Exception e){
                        nutAlPha.setBackgroundResource(resourceBase.getNut2());
                    }
                }
            });
        }
    }

    /**
     * Relabels every registered key for the current state on the UI thread; the fraction key is
     * refreshed from within the loop, once per listed key.
     */
    private void updateNut(){
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                List<ViewNutModel> listViewTemp;
                // The copy is taken under the same monitor the key builders hold, so a background
                // build cannot change the list during iteration.
                synchronized (this) {
                    listViewTemp = new ArrayList<>(listView);
                }
                for (ViewNutModel viewNutModel : listViewTemp) {
                    switch (stateNut) {
                        case SHIFT:
                            // SHIFT: a key with a second label moves it into the main slot and
                            // blanks the small SHIFT slot; a key without one keeps title1.
                            if (viewNutModel.nut.title2() != -1) {
                                viewNutModel.btn2Nd.setText(getString(R.string.empty));
                                int input_2nd = viewNutModel.nut.getTitle2();
                                viewNutModel.btn1St.setText(input_2nd);
                            } else {
                                viewNutModel.btn2Nd.setText("");
                                viewNutModel.btn1St.setText(viewNutModel.nut.getTitle1());
                            }

                            // The ALPHA sub-label stays visible in SHIFT, with the A to F letters
                            // mapped as during construction.
                            int input_4 = viewNutModel.nut.getTitle3HaveEmpty();

                            if (input_4 == R.string.a_hoa || input_4 == R.string.b_hoa || input_4 == R.string.c_hoa ||
                                    input_4 == R.string.d_hoa || input_4 == R.string.e_hoa || input_4 == R.string.f_hoa) {
                                viewNutModel.btn3Th.setText(Values.VARIABLE_CHAR(input_4));
                            } else {
                                viewNutModel.btn3Th.setText(input_4);
                            }

                            // Size is recomputed from the newly shown text, since a SHIFT label
                            // can fall in a different size branch.
                            viewNutModel.btn1St.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSizeForNut(viewNutModel.btn1St.getText().toString()));
                            updateNut2Shift();
                            break;
                        case ALPHA:
                            // ALPHA: a key with a third label shows it in the main slot, letters
                            // mapped, and the ALPHA slot is set to a single space; keys without
                            // one revert to title1 with an empty ALPHA slot.
                            if (viewNutModel.nut.title3() != -1) {
                                viewNutModel.btn2Nd.setText(viewNutModel.nut.getTitle2HaveEmpty());
                                viewNutModel.btn3Th.setText(" ");
                                int input_5 = viewNutModel.nut.getTitle3();
                                if (input_5 == R.string.a_hoa || input_5 == R.string.b_hoa || input_5 == R.string.c_hoa ||
                                        input_5 == R.string.d_hoa || input_5 == R.string.e_hoa || input_5 == R.string.f_hoa) {
                                    viewNutModel.btn1St.setText(Values.VARIABLE_CHAR(input_5));
                                } else {
                                    viewNutModel.btn1St.setText(input_5);
                                }
                                viewNutModel.btn1St.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSizeForNut(viewNutModel.btn1St.getText().toString()));
                            } else {
                                viewNutModel.btn2Nd.setText(viewNutModel.nut.getTitle2HaveEmpty());
                                viewNutModel.btn3Th.setText("");
                                viewNutModel.btn1St.setText(viewNutModel.nut.getTitle1());
                                viewNutModel.btn1St.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSizeForNut(viewNutModel.btn1St.getText().toString()));
                            }
                            updateNut2Alpha();
                            break;
                        // NORMAL restores the layout built by getNutNormal: title1 in the main
                        // slot and both sub-labels back in place.
                        case NORMAL:
                            viewNutModel.btn2Nd.setText(viewNutModel.nut.getTitle2HaveEmpty());
                            int input_3 = viewNutModel.nut.getTitle3HaveEmpty();
                            if (input_3 == R.string.a_hoa || input_3 == R.string.b_hoa || input_3 == R.string.c_hoa ||
                                    input_3 == R.string.d_hoa || input_3 == R.string.e_hoa || input_3 == R.string.f_hoa) {
                                viewNutModel.btn3Th.setText(Values.VARIABLE_CHAR(input_3));
                            } else {
                                viewNutModel.btn3Th.setText(input_3);
                            }
                            viewNutModel.btn1St.setText(viewNutModel.nut.getTitle1());
                            viewNutModel.btn1St.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSizeForNut(viewNutModel.btn1St.getText().toString()));
                            updateNut2();
                            break;
                    }
                }
            });
        }
    }

    /**
     * NORMAL look for the fraction key: image visible, text label hidden, SHIFT and ALPHA
     * sub-labels restored.
     */
    private void updateNut2(){
        if (nutFrac == null){
            return;
        }
        ImageView ic1 = nutFrac.ic1;
        TextView btn1 = nutFrac.btn1St;
        TextView btn2 = nutFrac.btn2Nd;
        TextView btn3 = nutFrac.btn3Th;
        ic1.setVisibility(View.VISIBLE);
        btn1.setVisibility(View.GONE);
        btn2.setVisibility(View.VISIBLE);
        btn2.setText(nutFrac.nut.getTitle2());
        btn3.setText(nutFrac.nut.getTitle3HaveEmpty());
    }

    /**
     * ALPHA look: image hidden, main label showing title3 in the stored color, ALPHA sub-label
     * cleared.
     */
    private void updateNut2Alpha(){
        if (nutFrac == null){
            return;
        }
        ImageView ic1 = nutFrac.ic1;
        TextView btn1 = nutFrac.btn1St;
        TextView btn3 = nutFrac.btn3Th;
        ic1.setVisibility(View.GONE);
        btn1.setVisibility(View.VISIBLE);
        btn1.setTextColor(nutFrac.color);
        btn1.setText(nutFrac.nut.getTitle3());
        btn3.setText("");
    }


    /**
     * SHIFT look: image hidden, main label showing title2, SHIFT sub-label cleared.
     */
    private void updateNut2Shift(){
        if (nutFrac == null){
            return;
        }
        ImageView ic1 = nutFrac.ic1;
        TextView btn1 = nutFrac.btn1St;
        TextView btn2 = nutFrac.btn2Nd;
        ic1.setVisibility(View.GONE);
        btn1.setVisibility(View.VISIBLE);
        btn1.setTextColor(nutFrac.color);
        btn1.setText(nutFrac.nut.getTitle2());
        btn2.setText("");
    }


    /**
     * Same as updateAlPha for the shift key, pressed only while the state is SHIFT.
     */
    private void updateShift(){
        if (nutShift == null){
            return;
        }
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                if (stateNut == StateNut.SHIFT){
                    try {
                        nutShift.setBackgroundResource(resourceBase.getNutPre());
                    } catch (Exception e){
                        nutShift.setBackgroundResource(resourceBase.getNutPre2());
                    }
                } else {
                    try {
                        nutShift.setBackgroundResource(resourceBase.getNut());
                    } catch (Exception e){
                        nutShift.setBackgroundResource(resourceBase.getNut2());
                    }
                }
            });
        }
    }


    /**
     * Builds the lower keys on ChildExecutor, row by row and left to right, passing each to the
     * runnable so they are attached in order.
     */
    private void xulyViewLayout(ScientificFragment1.RunnableGetView runnable, LinearLayout.LayoutParams params, List<LinearLayout> listLayout, boolean isL){
        ChildExecutor.getInstance().execute(() -> {
            try {
                List<List<Nut>> list = getDataForNut();

                Context context = MainApplication.getInstance().getContext();

                int size = listLayout.size();
                // Each array holds a background resource at index 0 and a text color at index 1,
                // as the key builders read them.
                int[] bgNut = resourceBase.getBgNut1(context);
                int[] bgAC = resourceBase.getBgNutAC(context);
                int[] bgDel = resourceBase.getBgNutDel(context);
                int[] bgAdd = resourceBase.getBgNutDau(context);

                for (int i = 0; i < size; i++){
                    LinearLayout linearLayout = listLayout.get(i);
                    List<Nut> listNut = list.get(i);

                    // Fixed at five keys per row; a shorter data list throws, and the catch below
                    // ends the whole build with the remaining keys missing.
                    for (int j = 0; j < 5; j++){
                        Nut nut = listNut.get(j);
                        View key;
                        int k_title_1 = nut.getTitle1();
                        // Digits 7 to 9 and AC become single-label keys, DEL gets its own builder,
                        // the operator and equals keys get style 2 with the operator colors, and
                        // all others are style-1 three-label keys.
                        if (k_title_1 == R.string.bay || k_title_1 == R.string.tam || k_title_1 == R.string.chin){
                            key = getNutNormal2(nut, 1, bgNut);
                        }  else if (k_title_1 == R.string.cong || k_title_1 == R.string.tru ||
                                k_title_1 == R.string.nhan || k_title_1 == R.string.chia || k_title_1 == R.string.bang){
                            key = getNutNormal(isL,nut, 2, bgAdd, context);
                        }  else if (nut.getTitle1() == R.string.ac)  {
                            key = getNutNormal2(nut, 2, bgAC);
                        } else if (k_title_1 == R.string.del) {
                            key = getNutDel(nut, bgDel);
                        } else {
                            key = getNutNormal(isL,nut, 1, bgNut, context);
                        }

                        // All lower keys share one params object, taken from
                        // Utils.getLayoutParamsForKeyboard.
                        key.setLayoutParams(params);
                        if (key.getParent() != null) {
                            ((ViewGroup) key.getParent()).removeView(key);
                        }
                        runnable.run(linearLayout, key);
                    }
                }
            } catch (Exception ignored) {
                // Any exception stops the rest of the build; keys already posted remain.
                Utils.LOG_ERROR("Exception");
            }
            return null;
        });
    }


    /**
     * Upper-block counterpart of xulyViewLayout, using a single background set for all keys.
     */
    private void xulyViewLayoutTren(ScientificFragment1.RunnableGetView runnable, LinearLayout.LayoutParams params, List<LinearLayout> listLayout, boolean isL){
        ChildExecutor.getInstance().execute(() -> {
            try {
                List<List<Nut>> list = getDataForNutTren();
                int size = listLayout.size();

                Context context = MainApplication.getInstance().getContext();
                int[] bgNut = resourceBase.getBgNut2(context);

                for (int i = 0; i < size; i++){
                    LinearLayout linearLayout = listLayout.get(i);
                    List<Nut> listNut = list.get(i);
                    // Fixed at six keys per row, matching every getListDataNutTren list.
                    for (int j = 0; j < 6; j++){
                        Nut nut = listNut.get(j);
                        runnable.run(linearLayout, getViewForNutTren(isL,nut, params, bgNut, context));
                    }
                }
            } catch (Exception e) {
                // As in the lower build, a failure leaves only the keys created before it.
                Utils.LOG_ERROR("Exception: " + e.getMessage());
            }
            return null;
        });
    }

    /**
     * Inflates this fragment's root view without attaching it, so the container is used for layout
     * params only.
     */
    @Override
    protected View getRootView(LayoutInflater layoutInflater, ViewGroup container) {
        return layoutInflater.inflate(R.layout.layout_scientific1,container, false);
    }

    /**
     * Hides the key-choice strip and the second bar, which this keypad does not use.
     */
    @Override
    public void setupLayout(View rootView) {
        LinearLayout layoutChooseKey = rootView.findViewById(R.id.layout_choose_key);
        layoutChooseKey.setVisibility(View.GONE);

        RelativeLayout layoutBar2 = rootView.findViewById(R.id.layout_bar_2);
        layoutBar2.setVisibility(View.GONE);
    }


    /**
     * Holds a key's Nut with its main, SHIFT and ALPHA text views so updateNut can rewrite them
     * without searching the view tree.
     */
    private static class ViewNutModel {
        private final Nut nut;
        private final TextView btn1St, btn2Nd, btn3Th;

         ViewNutModel(Nut nut_, TextView btn1St_, TextView btn2Nd_, TextView btn3Th_){
            this.nut = nut_;
            this.btn1St = btn1St_;
            this.btn2Nd = btn2Nd_;
            this.btn3Th = btn3Th_;
        }
    }

    /**
     * Views of the fraction key, which adds an image to the three labels.
     */
    private static class ViewNutModel2 {
        private final Nut nut;
        private final ImageView ic1;
        private final TextView btn1St, btn2Nd, btn3Th;
        /**
         * Text color reapplied to the main label when SHIFT or ALPHA shows it.
         */
        private final int color;

        ViewNutModel2(Nut nut_, ImageView ic1_, TextView btn1St_, TextView btn2Nd_, TextView btn3Th_,int color){
            this.ic1 = ic1_;
            this.nut = nut_;
            this.btn1St = btn1St_;
            this.btn2Nd = btn2Nd_;
            this.btn3Th = btn3Th_;
            this.color = color;
        }
    }

    /**
     * The three label sets a key can show; NORMAL is the resting state.
     */
    private enum StateNut {
        NORMAL, SHIFT, ALPHA
    }

    /**
     * A left swipe works like pressing the shift key and a right swipe like pressing the alpha
     * key.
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
     * Returns to NORMAL and repaints only if another state was active, so calling it after every
     * action costs nothing in NORMAL.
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
     * The upper rows go into layoutRoot before the lower rows, which keeps the upper block above
     * the lower one whenever the background fills finish.
     */
    @Override
    public void setupNut(LinearLayout layoutRoot, boolean isL) {
        setUpLayouTren(layoutRoot, isL);
        setUpLayout(layoutRoot, isL);
    }

    /**
     * Callback receiving its values positionally; both builders pass the row at index 0 and the
     * key view at index 1.
     */
    private static abstract class RunnableGetView {

        protected abstract void run(Object... values);
    }
}
