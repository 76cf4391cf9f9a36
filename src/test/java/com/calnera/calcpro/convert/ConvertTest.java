package com.calnera.calcpro.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calnera.calcpro.R;
import com.calnera.calcpro.dapter.AdapterUnitTo;
import com.calnera.calcpro.enum_app.TYPE_PHUONG_TRINH;
import com.calnera.calcpro.fragments.FragConvert;
import com.calnera.calcpro.model.Currency;
import com.calnera.calcpro.model.ItemMenuSub;
import com.calnera.calcpro.preferen.PreferenceApp;
import com.calnera.calcpro.ui.MainActivity;
import com.calnera.calcpro.url_app.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Unit and currency conversion through FragConvert, and the conversion rules of
 * AdapterUnitTo on the catalogue.
 */
@RunWith(RobolectricTestRunner.class)
public class ConvertTest {

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    /** Opens a category from the start, types the keys and returns unit text -> shown value. */
    private static Map<String, String> convert(int category, int... keys) throws Exception {
        PreferenceApp.getInstance().putValue("savetype", TYPE_PHUONG_TRINH.NORMAL.get_id());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.clickConvertItem(new ItemMenuSub(category, "", ""));
        idle();
        FragConvert frag = (FragConvert) activity.getSupportFragmentManager().getFragments().get(0);
        // Each key's value is worked out in the background: wait for it, as a user types.
        for (int key : keys) {
            frag.touchNut(key);
            idle();
        }
        ListView list = activity.findViewById(R.id.lv_units_to);
        ListAdapter adapter = list.getAdapter();
        Map<String, String> shown = new LinkedHashMap<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            shown.put(((TextView) row.findViewById(R.id.label_unit_to)).getText().toString(),
                    ((TextView) row.findViewById(R.id.vl_unit_to)).getText().toString());
        }
        shown.put("last update", ((TextView) activity.findViewById(R.id.tv_last_update)).getText().toString());
        return shown;
    }

    @Test
    public void lengthValueShowsInEveryUnitOfTheCategory() throws Exception {
        // The targets saved for Length are all its units; the source is the kilometre.
        StringBuilder all = new StringBuilder();
        for (Unit u : Conversions.getInstance().getConversion(6000).getUnits()) all.append(u.getId()).append('_');
        PreferenceApp.getInstance().putValue("defaultfrom6000", 601);
        PreferenceApp.getInstance().putValue("defaultto_26000", all.toString());

        // An empty value is 0 in every unit, not a zero carrying the factors' decimals ("0E-36").
        assertEquals("0", convert(6000).get("ft"));
        Map<String, String> shown = convert(6000, R.string.hai);
        assertEquals(12, shown.size());
        assertEquals("2 000", shown.get("m"));
        assertEquals("2", shown.get("km"));
        assertEquals("6 561.679790026", shown.get("ft"));
        assertEquals("1.242742384", shown.get("mi"));
        assertEquals("1.079913607", shown.get("nmi"));
    }

    @Test
    public void currencyOfflineUsesTheBuiltInRates() throws Exception {
        // Offline: 100 USD in euros at the snapshot's rate, and the snapshot's time.
        String server = URL.server;
        try (ServerSocket free = new ServerSocket(0)) {
            URL.server = "http://127.0.0.1:" + free.getLocalPort();
        }
        Map<String, String> shown;
        try {
            shown = convert(15000, R.string.mot, R.string.khong, R.string.khong);
        } finally {
            URL.server = server;
        }
        assertEquals(84.7716, Double.parseDouble(shown.get("EUR")), 1e-9);
        assertTrue(shown.get("last update").endsWith("08/14 10:00"));
    }

    /** unit text -> shown value of each target for a value in the source unit, as AdapterUnitTo computes it. */
    private static Map<String, String> rule(Conversion conversion, int from, String value, int... to) {
        ListView parent = new ListView(RuntimeEnvironment.getApplication());
        AdapterUnitTo adapter = new AdapterUnitTo(new ArrayList<>(), parent);
        adapter.setConversion(conversion);
        adapter.setmConvertFrom(conversion.getFromDefault(from));
        adapter.setResultInput(new BigDecimal(value));
        Map<String, String> shown = new LinkedHashMap<>();
        for (int id : to) {
            adapter.setmList(Arrays.asList(conversion.getFromDefault(id)));
            View row = adapter.getView(0, null, parent);
            shown.put(((TextView) row.findViewById(R.id.label_unit_to)).getText().toString(),
                    ((TextView) row.findViewById(R.id.vl_unit_to)).getText().toString());
        }
        return shown;
    }

    @Test
    public void conversionRules() {
        Conversions conversions = Conversions.getInstance();
        // Temperatures go by offsets: 100 °C is 212 °F, 373.15 K, 0 °De; -40 °C is -40 °F.
        assertEquals("{°F=212, K=373.15, °De=0, °Ré=80}",
                rule(conversions.getConversion(11000), 900, "100", 901, 902, 904, 906).toString());
        assertEquals("{°F=-40}", rule(conversions.getConversion(11000), 900, "-40", 901).toString());
        // L/100 km is the inverse unit: 5 L/100 km = 20 km/L = 47.04 mpg, and back.
        assertEquals("{km/L=20, mpg=47.042916667}", rule(conversions.getConversion(5000), 302, "5", 300, 301).toString());
        assertEquals("{L/100 km=5}", rule(conversions.getConversion(5000), 300, "20", 302).toString());
        // Currency rates are per US dollar; an entry that is not a rate is left out.
        Conversion money = conversions.getConversionCurrency(Arrays.asList(new Currency("USD", "1"),
                new Currency("EUR", "0.5"), new Currency("JPY", "100"), new Currency("rates", "{AED:3.6731")));
        assertEquals(3, money.getUnits().size());
        assertEquals("{USD=20, JPY=2 000}", rule(money, "EUR".hashCode(), "10", "USD".hashCode(), "JPY".hashCode()).toString());
    }
}
