/*
 * Tests that history sync moves entries in both directions and that clearing the history also
 * empties it on the server. The test puts one entry only on the server, posted as a JSON array to
 * port-his, and one only in the local HistoryDB, each with its own time id. It then opens
 * ActivityHistory and runs Sync through more(). It polls until the server lists the local time and
 * the device holds the server's entry. Last, it runs Clear history and waits until the server's id
 * list is empty.
 */
package com.calnera.calcpro.url_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import com.calnera.calcpro.R;
import com.calnera.calcpro.csdl.HistoryDB;
import com.calnera.calcpro.model.History_Model;
import com.calnera.calcpro.ui.ActivityHistory;
import com.calnera.calcpro.user.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * History sync with an account: More → Sync uploads the entries only this device has,
 * downloads those only the server has; clearing the history deletes them on the server too.
 */
@RunWith(RobolectricTestRunner.class)
public class HistorySyncServerTest {

    /** Picks an entry of the history screen's More menu and confirms its dialog. */
    private static void more(ActivityHistory activity, int item) {
        activity.findViewById(R.id.more_history).performClick();
        // The More button opens a popup window, and Robolectric's shadow application gives the
        // most recent one, whose content holds the menu list.
        ListView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_menu);
        // Clear history is row 0 and any other item falls to row 1, so R.string.sync clicks row 1.
        int position = item == R.string.clear_his ? 0 : 1;
        // performItemClick needs the row view, so the adapter builds one for that position.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_1).performClick();
        // Runs the work the confirm click posted to the main looper before the caller starts
        // polling.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean onDevice(String time) {
        // Matches entries by their time string only, which is the value used as time_id on the
        // server.
        return HistoryDB.getInstances().getListHistory().stream().anyMatch(h -> h.time().equals(time));
    }

    @Test
    public void syncGoesBothWaysAndDeletesReachTheServer() throws Exception {
        LocalServer.start();
        String name = LocalServer.newName(), token = LocalServer.register(name);
        Account.getInstance().setToken(token).setLogin(true).setUserName(name);
        // Adding 1 to a later clock reading makes "there" always greater than "here", so the two
        // ids never match, for example 1700000000000 and 1700000000001.
        String here = String.valueOf(System.currentTimeMillis()), there = String.valueOf(System.currentTimeMillis() + 1);
        // The body starts with "[", so LocalServer.http sends it as application/json.
        LocalServer.http("POST", "/public/api/port-his", token,
                "[{\"calculation\":\"2×3\",\"result\":\"6\",\"note\":\"\",\"time_id\":\"" + there + "\"}]");
        HistoryDB.getInstances().insertHistory(new History_Model(0, "1+2", "3", "", here));
        ActivityHistory activity = Robolectric.buildActivity(ActivityHistory.class).setup().get();

        more(activity, R.string.sync);
        String ids = "/public/api/get-id-his-sync";
        // Both conditions are polled together because upload and download can finish in either
        // order.
        LocalServer.waitFor(() -> LocalServer.http("GET", ids, token, null).contains(here) && onDevice(there));
        assertTrue(LocalServer.http("GET", ids, token, null).contains(here));
        assertTrue(onDevice(there));

        more(activity, R.string.clear_his);
        LocalServer.waitFor(() -> LocalServer.http("GET", ids, token, null).contains("\"data\":[]"));
        // Compares the whole reply, so after the clear the server must list no ids at all for this
        // user.
        assertEquals("{\"status\":1000,\"data\":[]}", LocalServer.http("GET", ids, token, null));
    }
}
