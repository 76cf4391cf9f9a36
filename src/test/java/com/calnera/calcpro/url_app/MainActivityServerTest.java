/*
 * Starts MainActivity against the local server and polls the app's local stores until its startup
 * downloads have landed. The stores are StandHistoryDB's texts, the "version" preference, images
 * in HistoryDB and the currency converter's last-update label. setUp only starts the server. Each
 * test checks the stored values against what the server holds.
 */
package com.calnera.calcpro.url_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.calnera.calcpro.R;
import com.calnera.calcpro.csdl.HistoryDB;
import com.calnera.calcpro.csdl.StandHistoryDB;
import com.calnera.calcpro.enum_app.TYPE_PHUONG_TRINH;
import com.calnera.calcpro.model.ItemMenuSub;
import com.calnera.calcpro.preferen.PreferenceApp;
import com.calnera.calcpro.ui.MainActivity;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * What the app fetches from the start: texts and their version for a non-English language,
 * the theme, keyboard and intro images, and the currency rates.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityServerTest {

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
    }

    /**
     * The fr qualifier runs this test with a French locale, the non-English case in which the app
     * fetches its texts.
     */
    @Test
    @Config(qualifiers = "fr")
    public void frenchStartDownloadsTextsAndRecordsTheirVersion() throws Exception {
        // Stored before setup() so the preference is already in place when MainActivity is
        // created.
        PreferenceApp.getInstance().putValue("savetype", TYPE_PHUONG_TRINH.NORMAL.get_id());
        Robolectric.buildActivity(MainActivity.class).setup();
        // Text and version are stored separately, so both are polled; a version of 0 is the
        // default and means none has been recorded yet.
        LocalServer.waitFor(() -> StandHistoryDB.getInstances().getText("gt_lon_nhat", 72) != null
                && PreferenceApp.getInstance().getInteger("version", 0) != 0);

        assertEquals("Valeur maximale", StandHistoryDB.getInstances().getText("gt_lon_nhat", 72));
        // Reads the version string from the first element of the server's /Calculator.json and
        // compares it as an int with the stored preference.
        String version = new JSONArray(LocalServer.http("GET", "/Calculator.json", null, null))
                .getJSONObject(0).getString("version");
        assertEquals(Integer.parseInt(version), PreferenceApp.getInstance().getInteger("version", 0));
    }

    @Test
    public void firstStartStoresThemeKeyboardAndIntroImages() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Waits only for the intro image, then checks the theme and keyboard images as well.
        LocalServer.waitFor(() -> HistoryDB.getInstances().getImage("dothi_en.png") != null);
        assertNotNull(HistoryDB.getInstances().getImage("theme1_570_pro2.png"));
        assertNotNull(HistoryDB.getInstances().getImage("chosse_991.png"));
        assertNotNull(HistoryDB.getInstances().getImage("dothi_en.png"));
    }

    @Test
    public void currencyConverterShowsTheServersRatesAndTheirTime() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opens the currency converter the same way a tap on its menu item does.
        activity.clickConvertItem(new ItemMenuSub(15000, "currency.png", "Currency"));
        // stubs/server/data/currency.json was updated at 1765800000 s (12/15 at noon UTC); the
        // app's built-in rates date from 08/14.
        LocalServer.waitFor(() -> {
            // The view can be absent until the converter's layout is shown, so null counts as not
            // yet.
            TextView update = activity.findViewById(R.id.tv_last_update);
            return update != null && update.getText().toString().contains("12/15");
        });
        assertTrue(((TextView) activity.findViewById(R.id.tv_last_update)).getText().toString().contains("12/15"));
    }
}
