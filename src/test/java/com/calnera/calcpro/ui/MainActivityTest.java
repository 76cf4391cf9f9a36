/*
 * Checks MainActivity's screen switching with Robolectric. start builds the activity through
 * setup, optionally after saving a mode in PreferenceApp, and shown finds the fragment whose view
 * sits in the frag_scientific container once the main looper is idle. open taps the bar's menu
 * button and then the drawer row tagged with the mode. click, tapRow and tapDialogItem each idle
 * the looper after tapping, so fragment changes and dialogs settle before the next check. Several
 * tests build a second activity with start() to check what the first one saved.
 */
package com.calnera.calcpro.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import com.calnera.calcpro.LocaleManager;
import com.calnera.calcpro.R;
import com.calnera.calcpro.UiDriver;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.dapter.AdapterLanguage;
import com.calnera.calcpro.enum_app.TYPE_PHUONG_TRINH;
import com.calnera.calcpro.fragments.FragGrapNew;
import com.calnera.calcpro.fragments.Scientific991;
import com.calnera.calcpro.fragments.ScientificFragment1;
import com.calnera.calcpro.model.Language;
import com.calnera.calcpro.preferen.PreferenceApp;
import com.calnera.calcpro.start.FragStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Predicate;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static MainActivity start() {
        // setup takes the activity through create, start and resume and makes it visible.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** A user who used the app before: the given mode saved, the first-run keyboard prompt seen. */
    private static MainActivity start(TYPE_PHUONG_TRINH saved) {
        PreferenceApp.getInstance().putValue("savetype", saved.get_id());
        PreferenceApp.getInstance().putValue("guide_start", true);
        return start();
    }

    /** The fragment whose view fills the screen's container. */
    private static Fragment shown(MainActivity activity) {
        // Idling the main looper runs pending fragment transactions before the search.
        shadowOf(Looper.getMainLooper()).idle();
        View container = activity.findViewById(R.id.frag_scientific);
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Only a direct child of the container counts; if there is none, this returns null.
            if (f.getView() != null && f.getView().getParent() == container) return f;
        }
        return null;
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row whose tag (R.id.id_send_object) passes the test, as a tap on it reaches the list. */
    private static void tapRow(AdapterView<?> list, Predicate<Object> tag) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh by getView, and the first row whose tag passes is tapped; no
            // match fails the test.
            View row = list.getAdapter().getView(i, null, list);
            if (tag.test(row.getTag(R.id.id_send_object))) {
                list.performItemClick(row, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no such row");
    }

    /** Opens a mode as a user does: the bar's menu button, then the drawer row. */
    private static void open(MainActivity activity, TYPE_PHUONG_TRINH type) {
        // The menu button is looked up in the shown fragment's view, so that screen must show it
        // before open is called.
        click(shown(activity).getView(), R.id.ac_menu);
        assertTrue(activity.findViewById(R.id.lv_menu).isShown());
        tapRow(activity.findViewById(R.id.lv_menu), tag -> tag == type);
    }

    private static void tapDialogItem(int which, int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A null view with a position selects that list item of the alert dialog; the button then
        // confirms.
        dialog.getListView().performItemClick(null, which, which);
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstRunPagesLeadToTheScientificCalculator() {
        MainActivity activity = start();
        assertTrue(shown(activity) instanceof FragStart);
        // Picking the language already in use keeps the pages up (no restart).
        tapRow(activity.findViewById(R.id.lv_language), tag -> "en".equals(((Language) tag).getCode()));
        // Before each of the six Next taps the page is still FragStart; the sixth tap leaves for
        // the calculator.
        for (int page = 0; page < 6; page++) {
            assertTrue(shown(activity) instanceof FragStart);
            click(activity.getWindow().getDecorView(), R.id.btn_start_next);
        }
        assertTrue(shown(activity) instanceof ScientificFragment1);
        // The -10 default tells a missing savetype apart from any stored mode.
        assertEquals(TYPE_PHUONG_TRINH.NORMAL.get_id(), PreferenceApp.getInstance().getInteger("savetype", -10));
    }

    /** A Persian device with nothing saved: the first-run list marks Persia alone, and its texts apply. */
    @Test
    @Config(qualifiers = "fa")
    public void firstRunMarksTheDeviceLanguage() {
        MainActivity activity = start();
        AdapterLanguage adapter = (AdapterLanguage) ((ListView) activity.findViewById(R.id.lv_language)).getAdapter();
        int on = 0;
        // Counts the rows marked on; exactly one must be.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).statusOn()) on++;
        }
        assertEquals(1, on);
        assertEquals("Persia", adapter.getDefault().getName());
        assertEquals(113, Utils.codeLang);
    }

    /** Every drawer row opens its screen, whose bar works: Menu opens the drawer again, Back leaves. */
    @Test
    public void drawerOpensEveryMode() {
        // Split on single spaces, the list is indexed by each type's ordinal, so its order must
        // follow TYPE_PHUONG_TRINH.
        String screens = "ScientificFragment1 FragStand ScientificFragment1 Programmer FragTable ScientificFragment1 "
                + "ScientificFragment1 FragStatisticMain FragGrapNew FragEquationMain FragConvertMain FragFormulas "
                + "FragFormulas FragHoaHoc FragTheme FragSetting FragDocument FragMore - - FragAccount";
        MainActivity activity = start(TYPE_PHUONG_TRINH.STAND_CALCULATOR);
        for (TYPE_PHUONG_TRINH type : TYPE_PHUONG_TRINH.values()) {
            if (type == TYPE_PHUONG_TRINH.NONE || type == TYPE_PHUONG_TRINH.KEYBOARD) continue;
            Fragment before = shown(activity);
            open(activity, type);
            Fragment frag = shown(activity);
            // The drawer row must replace the previous fragment with one that is shown.
            assertTrue(type.name(), frag != before && frag.getView().isShown());
            assertEquals(type.name(), screens.split(" ")[type.ordinal()], frag.getClass().getSimpleName());
            // Screens without a visible menu button are left with Back, so the next open can find
            // ac_menu.
            if (!frag.getView().findViewById(R.id.ac_menu).isShown()) {
                click(frag.getView(), R.id.ac_back);
            }
        }
    }

    /** The last calculator comes back on the next start; utility screens are not kept, ACCOUNT gives NORMAL. */
    @Test
    public void lastModeReopensOnNextStart() {
        MainActivity activity = start(TYPE_PHUONG_TRINH.NORMAL);
        open(activity, TYPE_PHUONG_TRINH.GRAPH);
        open(activity, TYPE_PHUONG_TRINH.THEME);
        // A second activity reads the saved mode: GRAPH is kept, THEME is not.
        assertTrue(shown(start()) instanceof FragGrapNew);
        open(activity, TYPE_PHUONG_TRINH.ACCOUNT);
        assertTrue(shown(start()) instanceof ScientificFragment1);
    }

    /** Back: a utility screen returns to the last calculator; then the drawer; then the rate prompt. */
    @Test
    public void backFollowsOnBackPress() {
        MainActivity activity = start(TYPE_PHUONG_TRINH.GRAPH);
        open(activity, TYPE_PHUONG_TRINH.SETTING);
        // The first Back leaves the settings screen for the graph and keeps the drawer closed.
        activity.onBackPressed();
        assertTrue(shown(activity) instanceof FragGrapNew);
        assertFalse(activity.findViewById(R.id.lv_menu).isShown());
        activity.onBackPressed();
        assertTrue(activity.findViewById(R.id.lv_menu).isShown());
        // The third Back, with the drawer open, shows the rate dialog.
        activity.onBackPressed();
        Dialog rate = ShadowDialog.getLatestDialog();
        // The rate dialog must be showing, not just created.
        assertTrue(rate.isShowing());
        // "Cancel" asks again later and leaves the app.
        click(rate.getWindow().getDecorView(), R.id.btn_3);
        assertEquals("late", PreferenceApp.getInstance().getString("status_rate", "def"));
        assertTrue(activity.isFinishing());
    }

    /** Settings (menu items, language), theme, text size and keyboard layout, from the drawer and the bar. */
    @Test
    public void settingsThemeTextSizeAndKeyboardChoice() {
        MainActivity activity = start(TYPE_PHUONG_TRINH.NORMAL);
        open(activity, TYPE_PHUONG_TRINH.SETTING);
        click(shown(activity).getView(), R.id.title_Menu);
        // The dialog row at TABLE's ordinal is toggled and confirmed, after which no drawer item
        // is TABLE.
        tapDialogItem(TYPE_PHUONG_TRINH.TABLE.ordinal(), DialogInterface.BUTTON_POSITIVE);
        ListView menu = activity.findViewById(R.id.lv_menu);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            assertTrue(menu.getAdapter().getItem(i) != TYPE_PHUONG_TRINH.TABLE);
        }

        open(activity, TYPE_PHUONG_TRINH.THEME);
        // Tag 3 is the theme row picked, and Utils.getMode reports it back.
        tapRow(shown(activity).getView().findViewById(R.id.gv_theme), tag -> (Integer) tag == 3);
        assertEquals(3, Utils.getMode());

        // Back returns to the last calculator, whose bar supplies ac_more.
        activity.onBackPressed();
        // The size before zooming; btn_cong must raise it by exactly 3.
        int size = PreferenceApp.getInstance().getInteger("biendotextsize", 0);
        click(shown(activity).getView(), R.id.ac_more);
        click(UiDriver.topWindow(), R.id.more_zoom);
        View zoom = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(zoom, R.id.btn_cong);
        assertEquals(size + 3, PreferenceApp.getInstance().getInteger("biendotextsize", 0));
        SeekBar slider = zoom.findViewById(R.id.seekBar1);
        slider.setProgress(slider.getMax()); // the slider's end is the largest level, +5
        assertEquals(15, PreferenceApp.getInstance().getInteger("biendotextsize", 0));

        click(shown(activity).getView(), R.id.ac_more);
        click(UiDriver.topWindow(), R.id.more_layout);
        View choose = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(choose, R.id.img_choose3);
        click(choose, R.id.btn_ok);
        activity = start(); // the choice recreated the screen
        assertTrue(shown(activity) instanceof Scientific991);

        open(activity, TYPE_PHUONG_TRINH.SETTING);
        click(shown(activity).getView(), R.id.title_setting_change_language);
        tapDialogItem(16, DialogInterface.BUTTON_POSITIVE); // France
        assertEquals("fr", LocaleManager.getLanguage());
        // A fresh activity applies the stored language and sets Utils.codeLang.
        start();
        assertEquals(72, Utils.codeLang);
    }
}
