package com.calnera.calcpro.fragments;

import static com.calnera.calcpro.UiDriver.*;

import com.calnera.calcpro.R;
import com.calnera.calcpro.enum_app.TYPE_PHUONG_TRINH;
import com.calnera.calcpro.preferen.PreferenceApp;
import com.calnera.calcpro.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensProbeTest {
    static void p(String s) { System.out.println("PROBE " + s); }
    @Test
    public void layouts() throws Exception {
        for (int kb = 1; kb < 5; kb++) {
            
            PreferenceApp.getInstance().putValue("type_keyboard", kb % 4);
            PreferenceApp.getInstance().putValue("is_small", kb == 4);
            MainActivity a = start(TYPE_PHUONG_TRINH.NORMAL);
            press(a, R.string.mot, R.string.cong, R.string.hai, R.string.phanso, R.string.ba, R.string.right, R.string.nhan);
            if (kb == 3) shift(a, R.string.can); else press(a, R.string.can);
            press(a, R.string.tam, R.string.right, R.string.cong, R.string.ba, R.string.mu_2, R.string.cong);
            if (kb != 1 && kb != 4) press(a, R.string.sin, R.string.ba, R.string.khong, R.string.cong);
            ScientificBaseFragment f = fragment(a);
            p(kb + " input " + f.mPaserVl.getValue() + " auto=" + result(a));
            press(a, R.string.mot, R.string.bang);
            waitFor(() -> result(a).length() > 0);
            p(kb + " result " + result(a));
        }
    }
    static void dbg(android.view.View v, String ind) {
        Object t = v.getTag(R.id.id_send_object);
        if (t instanceof com.calnera.calcpro.model.Nut && ((com.calnera.calcpro.model.Nut) t).getTitle1()==R.string.phanso) {
            for (android.view.View c = v; c != null; c = c.getParent() instanceof android.view.View ? (android.view.View) c.getParent() : null) p(c.getClass().getSimpleName()+" vis="+c.getVisibility()+" id="+c.getId());
        }
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dbg(((android.view.ViewGroup) v).getChildAt(i), ind);
    }
    @Test
    public void forms() throws Exception {
        PreferenceApp.getInstance().putValue("type_keyboard", 2);
        MainActivity a = start(TYPE_PHUONG_TRINH.NORMAL);
        press(a, R.string.mot, R.string.chia, R.string.bay, R.string.bang);
        waitFor(() -> result(a).length() > 0);
        p("1/7 " + result(a));
        press(a, R.string.s_to_d); p("sd " + result(a));
        press(a, R.string.s_to_d); p("sd2 " + result(a));
        press(a, R.string.eng); p("eng " + result(a));
        shift(a, R.string.eng_left); p("engleft " + result(a));
        press(a, R.string.do_char); p("deg " + result(a));
        press(a, R.string.ac, R.string.bay, R.string.phanso, R.string.hai, R.string.bang);
        waitFor(() -> result(a).length() > 0);
        p("7/2 " + result(a));
        shift(a, R.string.honso_to_phanso); p("mixed " + result(a));
    }

    @Test
    public void vars() throws Exception {
        PreferenceApp.getInstance().putValue("type_keyboard", 2);
        MainActivity a = start(TYPE_PHUONG_TRINH.NORMAL);
        ScientificBaseFragment f = fragment(a);
        press(a, R.string.nam, R.string.cong, R.string.hai);
        press(a, R.string.sto); clickPopupRow(2);
        p("sto " + f.mPaserVl.getValue() + " res=" + result(a) + " A=" + com.calnera.calcpro.enum_app.Values.A(false).getDisplay());
        press(a, R.string.ac); alpha(a, R.string.a_hoa); press(a, R.string.nhan, R.string.hai, R.string.bang);
        waitFor(() -> result(a).length() > 0); p("A*2 " + f.mPaserVl.getValue() + " res=" + result(a));
        press(a, R.string.ac, R.string.ans, R.string.cong, R.string.mot, R.string.bang);
        waitFor(() -> result(a).contains("15")); p("ans+1 " + f.mPaserVl.getValue() + " res=" + result(a));
        alpha(a, R.string.preans); press(a, R.string.bang);
        waitFor(() -> !result(a).contains("15")); p("preans " + f.mPaserVl.getValue() + " res=" + result(a));
        press(a, R.string.ac); shift(a, R.string.rcl); p("rcl rows " + popupList().getAdapter().getCount() + " " + popupList().getAdapter().getItem(2)); clickPopupRow(2);
        p("rcl " + f.mPaserVl.getValue() + " res=" + result(a));
        press(a, R.string.ac, R.string.ba, R.string.m_cong); p("m+ " + f.mPaserVl.getValue() + " res=" + result(a) + " M=" + com.calnera.calcpro.enum_app.Values.M(false).getDisplay());
        press(a, R.string.ac, R.string.bay, R.string.m_cong); p("m+ " + " M=" + com.calnera.calcpro.enum_app.Values.M(false).getDisplay());
        press(a, R.string.ac, R.string.hai); shift(a, R.string.m_tru); p("m- " + f.mPaserVl.getValue() + " res=" + result(a) + " M=" + com.calnera.calcpro.enum_app.Values.M(false).getDisplay());
        // CALC
        press(a, R.string.ac); alpha(a, R.string.b_hoa); press(a, R.string.mu_2, R.string.cong, R.string.x_hoa, R.string.calc);
        p("calc1 " + f.mPaserVl.getValue() + " res=" + result(a));
        press(a, R.string.ba, R.string.bang); waitFor(() -> true);
        p("calc2 " + f.mPaserVl.getValue() + " res=" + result(a));
        press(a, R.string.bon, R.string.bang); waitFor(() -> result(a).contains("13"));
        p("calc3 " + f.mPaserVl.getValue() + " res=" + result(a));
        // SOLVE
        press(a, R.string.ac, R.string.x_hoa, R.string.mu_2, R.string.tru, R.string.hai); shift(a, R.string.solve);
        p("solve1 " + f.mPaserVl.getValue() + " res=" + result(a));
        press(a, R.string.mot, R.string.bang); waitFor(() -> result(a).contains("X"));
        p("solve2 " + f.mPaserVl.getValue() + " res=" + result(a));
        // FACT
        press(a, R.string.ac, R.string.mot, R.string.hai, R.string.sau, R.string.bang); waitFor(() -> result(a).contains("126"));
        shift(a, R.string.fact); waitFor(() -> !result(a).contains("126"));
        p("fact " + f.mPaserVl.getValue() + " res=" + result(a));
        // copy paste
        press(a, R.string.ac, R.string.bay, R.string.chia, R.string.hai, R.string.bang); waitFor(() -> result(a).length() > 3);
        shift(a, R.string.copy); p("clip " + ((android.content.ClipboardManager) a.getSystemService(android.content.Context.CLIPBOARD_SERVICE)).getPrimaryClip());
        press(a, R.string.ac, R.string.mot, R.string.cong); shift(a, R.string.paste);
        p("paste " + f.mPaserVl.getValue());
    }

    @Test
    public void modes() throws Exception {
        PreferenceApp.getInstance().putValue("type_keyboard", 2);
        MainActivity a = start(TYPE_PHUONG_TRINH.COMPLEX);
        ScientificBaseFragment f = fragment(a);
        press(a, R.string.ngoac_left, R.string.ba, R.string.cong, R.string.bon, R.string.i, R.string.ngoac_phai, R.string.nhan,
              R.string.ngoac_left, R.string.mot, R.string.tru, R.string.hai, R.string.i, R.string.ngoac_phai, R.string.bang);
        waitFor(() -> result(a).length() > 0); p("cmplx " + f.mPaserVl.getValue() + " res=" + result(a));
        press(a, R.string.cmplx); clickPopupRow(4); press(a, R.string.bang);
        waitFor(() -> !result(a).contains("11-2")); p("polar " + f.mPaserVl.getValue() + " res=" + result(a));

        MainActivity m = start(TYPE_PHUONG_TRINH.MATRIX);
        press(m, R.string.matrix_nut); clickPopupRow(0);
        p("frag " + fragment(m));
        m.findViewById(R.id.rows_matrix).performClick(); clickPopupRow(1);
        m.findViewById(R.id.colum_matrix).performClick(); clickPopupRow(1);
        press(m, R.string.mot, R.string.next2, R.string.hai, R.string.next2, R.string.ba, R.string.next2, R.string.bon, R.string.next2);
        p("matA " + PreferenceApp.getInstance().getString("save_matrix_a", ""));
        m.onBackPress(); settle();
        p("frag " + fragment(m));
        ScientificBaseFragment fm = fragment(m);
        press(m, R.string.matrix_nut); clickPopupRow(6); press(m, R.string.matrix_nut); clickPopupRow(1); press(m, R.string.ngoac_phai, R.string.bang);
        waitFor(() -> result(m).length() > 0); p("det " + fm.mPaserVl.getValue() + " res=" + result(m));
        press(m, R.string.ac, R.string.matrix_nut); clickPopupRow(1); press(m, R.string.nhan, R.string.matrix_nut); clickPopupRow(1); press(m, R.string.bang);
        settle(); settle(); p("prod " + fm.mPaserVl.getValue() + " res=" + result(m) + " num=" + fm.mFrac.getResultNum().getData());

        MainActivity v = start(TYPE_PHUONG_TRINH.VECTOR);
        press(v, R.string.vector); clickPopupRow(0);
        press(v, R.string.mot, R.string.right, R.string.hai, R.string.next2, R.string.ba, R.string.right, R.string.bon, R.string.next2);
        p("vct " + PreferenceApp.getInstance().getString("save_vector", ""));
        v.onBackPress(); settle();
        ScientificBaseFragment fv = fragment(v);
        press(v, R.string.vector); clickPopupRow(1); press(v, R.string.vector); clickPopupRow(6); press(v, R.string.vector); clickPopupRow(2); press(v, R.string.bang);
        waitFor(() -> result(v).length() > 0); p("dot " + fv.mPaserVl.getValue() + " res=" + result(v));
        press(v, R.string.ac, R.string.vector); clickPopupRow(7); press(v, R.string.vector); clickPopupRow(1); shift(v, R.string.phay);
        press(v, R.string.vector); clickPopupRow(2); press(v, R.string.ngoac_phai, R.string.bang);
        waitFor(() -> result(v).length() > 0); p("angle " + fv.mPaserVl.getValue() + " res=" + result(v));
    }

    static void dump(android.view.View v) {
        if (!v.isShown()) return;
        Object t = v.getTag(R.id.id_send_object);
        String n = "";
        String id = ""; try { id = v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) {}
        if (t != null) n = " TAG " + (t instanceof com.calnera.calcpro.model.Nut ? "nut " + name(((com.calnera.calcpro.model.Nut) t).getTitle1()) : t);
        if (v.hasOnClickListeners() || v.hasOnLongClickListeners() || t != null) System.out.println("DUMP " + v.getClass().getSimpleName() + "#" + id + n + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : ""));
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i));
    }
    static String name(int id) { try { return org.robolectric.RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id);} catch (Exception e) { return ""+id; } }
    @Test
    public void others() throws Exception {
        for (TYPE_PHUONG_TRINH t : new TYPE_PHUONG_TRINH[]{TYPE_PHUONG_TRINH.STAND_CALCULATOR, TYPE_PHUONG_TRINH.PROGRAMER, TYPE_PHUONG_TRINH.TABLE}) {
            MainActivity a = start(t); settle(); settle();
            System.out.println("\n=== " + t + " " + fragment(a));
            dump(a.getWindow().getDecorView());
        }
    }
}
