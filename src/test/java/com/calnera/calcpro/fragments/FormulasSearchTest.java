/*
 * Robolectric tests that start MainActivity, switch it to the math formulas, document or chemistry
 * screen through clickMenu, or open the scientific screen's search dialog, and then search as a
 * user would. Each screen's result is checked where it lands: the list adapter, the HTML last
 * loaded into the WebView, an intent recorded for a started activity, or the calculator's parsed
 * input. The search helper types into the screen's edt_search field and then waits out the
 * screen's debounce. The idle helper flushes main-looper messages, including those posted back by
 * worker threads. The find helper walks a view tree looking for a tagged view.
 */
package com.calnera.calcpro.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.webkit.WebView;

import com.calnera.calcpro.ActivityDetailFormulas;
import com.calnera.calcpro.R;
import com.calnera.calcpro.enum_app.TYPE_PHUONG_TRINH;
import com.calnera.calcpro.model.ItemSonFormulas;
import com.calnera.calcpro.model.ModelTypeNum;
import com.calnera.calcpro.preferen.PreferenceApp;
import com.calnera.calcpro.search.SearchItem;
import com.calnera.calcpro.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Formulas, Document, Chemistry and the bar's search, from the program's start,
 * offline.
 */
@RunWith(RobolectricTestRunner.class)
public class FormulasSearchTest {
    /**
     * Rebuilt by start before every test, so no screen state carries over between tests.
     */
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        // Stored under "savetype" before the activity is built, so every test begins from the
        // NORMAL type.
        PreferenceApp.getInstance().putValue("savetype", TYPE_PHUONG_TRINH.NORMAL.get_id());
        // setup() drives the activity through create, start, resume and visible, so its views and
        // first fragment exist on return.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(0);
    }

    /** Runs the main looper for ms of clock time, letting worker threads post back. */
    private static void idle(long ms) throws InterruptedException {
        // Advancing the paused main clock by ms runs every delayed message due by then, such as a
        // search debounce of 600 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        // Forty rounds of idle plus a 25 ms real sleep give background threads about one second of
        // wall time; each idle runs whatever they posted back meanwhile.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    /**
     * The debounce argument is the clock time that must pass before the screen filters, so a value
     * shorter than the screen's delay would leave the old list in place.
     */
    private void search(View screen, String text, long debounce) throws InterruptedException {
        ((EditText) screen.findViewById(R.id.search_view).findViewById(R.id.edt_search)).setText(text);
        idle(debounce);
    }

    /**
     * Depth-first search that checks v before its children and returns the first view whose
     * id_send_object tag is a tagClass instance whose toString contains text, or null when nothing
     * matches.
     */
    private static View find(View v, Class<?> tagClass, String text) {
        Object tag = v.getTag(R.id.id_send_object);
        // isInstance is false for a null tag, so untagged views are passed over without calling
        // toString on null.
        if (tagClass.isInstance(tag) && tag.toString().contains(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = find(((ViewGroup) v).getChildAt(i), tagClass, text);
                if (r != null) return r;
            }
        }
        return null;
    }

    @Test
    public void mathFormulasSearchOpenAndCompute() throws Exception {
        activity.clickMenu(TYPE_PHUONG_TRINH.FORMULA_TOAN, true);
        idle(0);
        View screen = activity.findViewById(R.id.lv_formulas_title).getRootView();

        // The query is lower case and the single hit is titled "Sphere", so the filter has to
        // ignore case for this check to pass.
        search(screen, "sphere", 600);
        ListView found = screen.findViewById(R.id.lv_formulas_search);
        assertEquals(1, found.getAdapter().getCount());
        assertEquals("Sphere", ((ItemSonFormulas) found.getAdapter().getItem(0)).getTitle());
        // Clearing the query restores the topic list before its first row is clicked.
        search(screen, "", 600);

        ListView topics = screen.findViewById(R.id.lv_formulas_title);
        ListAdapter adapter = topics.getAdapter();
        // The click expands topic 0; getView is then called again so the rebuilt row carries its
        // layout_drop children.
        topics.performItemClick(adapter.getView(0, null, topics), 0, 0);
        View expanded = adapter.getView(0, null, topics);
        for (int i = 0; i < ((ViewGroup) expanded.findViewById(R.id.layout_drop)).getChildCount(); i++) {
            View son = ((ViewGroup) expanded.findViewById(R.id.layout_drop)).getChildAt(i);
            // Every child of layout_drop is cast to ItemSonFormulas through its tag, so a child
            // without that tag would throw here.
            if (((ItemSonFormulas) son.getTag(R.id.id_send_object)).getTitle().equals("Triangle")) son.performClick();
        }
        // Robolectric records the intent instead of launching the activity; the Triangle click is
        // the one that started it.
        Intent sheet = shadowOf(activity).getNextStartedActivity();
        // The KEY_DATA extra is compared whole, so any change in its order or separator characters
        // fails this check.
        assertEquals("Triangle\u2a59Area from base and height\u2a5a1Slide03.png\u2a5a\u225aa\u00d7h_2\u225c_S_a_h",
                sheet.getStringExtra(ActivityDetailFormulas.KEY_DATA));

        // Built from the recorded intent so the detail screen receives the same KEY_DATA extra.
        ActivityDetailFormulas detail = Robolectric.buildActivity(ActivityDetailFormulas.class, sheet).setup().get();
        detail.findViewById(R.id.btn_calculation_formula).performClick();
        idle(0);
        // Taken as the first fragment once btn_calculation_formula has been clicked and the looper
        // drained.
        FragCalculationFormulas calc = (FragCalculationFormulas) detail.getSupportFragmentManager().getFragments().get(0);
        ((ViewGroup) detail.findViewById(R.id.layout_variable_formulas)).getChildAt(0).performClick();
        calc.clickToNut(R.string.ba);
        calc.clickNext();
        calc.clickToNut(R.string.bon);
        calc.clickNext();
        detail.findViewById(R.id.btn_calculate_formula).performClick();
        idle(0);
        // The result is read from the view's id_send_object tag rather than from its drawn text.
        ModelTypeNum result = (ModelTypeNum) detail.findViewById(R.id.tv_show_result_formulas).getTag(R.id.id_send_object);
        // S = a×h/2 with a = 3, h = 4.
        assertEquals("6", result.getDisplayReal());
    }

    @Test
    public void documentSearch() throws Exception {
        activity.clickMenu(TYPE_PHUONG_TRINH.DOCUMENT, true);
        idle(0);
        WebView web = activity.findViewById(R.id.wv1);
        // The full page is kept so the later check can show that Matrix was there before
        // filtering.
        String all = shadowOf(web).getLastLoadDataWithBaseURL().data;
        search(web.getRootView(), "integral", 600);
        String filtered = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(filtered.contains("integrals"));
        // Both halves are needed: without the check on all, a page that never had Matrix would
        // also pass.
        assertTrue(all.contains("Matrix") && !filtered.contains("Matrix"));
    }

    @Test
    public void chemistryFindsReactionsOfTheReactants() throws Exception {
        activity.clickMenu(TYPE_PHUONG_TRINH.FORMULA_HOAHOC, true);
        idle(0);
        ListView list = activity.findViewById(R.id.lv_ptpu);
        // Forty rows before any search.
        assertEquals(40, list.getAdapter().getCount());
        // The chemistry search waits 2100 ms, longer than the 600 ms used by the other screens.
        search(list.getRootView(), "Fe + O2", 2100);
        // Every reaction with both Fe and O2 (CO2 included), shown with its coefficients.
        assertEquals(5, list.getAdapter().getCount());
        // Only the end of row 0 is compared, so whatever comes before the last separator character
        // may vary.
        assertTrue(((String) list.getAdapter().getItem(0)).endsWith("\u2a583Fe + 2O2 \u27f6 Fe3O4"));
    }

    @Test
    public void barSearchFindsFormulasCompoundsAndReactions() throws Exception {
        // After start with the NORMAL type, the first fragment is the scientific screen.
        ScientificBaseFragment scientific = (ScientificBaseFragment) activity.getSupportFragmentManager().getFragments().get(0);
        scientific.clickSearch();
        idle(0);
        // clickSearch shows the dialog; ShadowDialog hands back the most recent one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText edt = dialog.findViewById(R.id.edt_search);
        ListView results = dialog.findViewById(R.id.lv_search);
        // A compound, then a reactant's reactions, then a formula, which is put into the calculator.
        String[][] expected = {{"h2so4", "H2SO4: sulfuric acid"}, {"Fe", "3Fe + 2O2 \u27f6 Fe3O4"},
                {"area of the circle", "Calculate the area of the circle"}};
        // Each query is submitted with the search IME action and replaces the list; only row 0 is
        // checked, and only by prefix.
        for (String[] key : expected) {
            edt.setText(key[0]);
            edt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            idle(0);
            assertTrue(((SearchItem) results.getAdapter().getItem(0)).getContentResult().startsWith(key[1]));
        }
        // After the loop the list holds the circle-area result; the first descendant tagged with a
        // String containing π is clicked. If none matched, find returns null and this throws.
        find(results.getAdapter().getView(0, null, results), String.class, "\u03c0").performClick();
        idle(0);
        // The clicked formula ends up in the calculator's parsed input, which is compared exactly.
        assertEquals("\u03c0\u00d7|\u2ab52\u2ab6", scientific.mPaserVl.getValue());
    }
}
