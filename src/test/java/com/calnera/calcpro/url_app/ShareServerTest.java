/*
 * Tests sharing a history entry with another user, both sending it and the receiver's "shared with
 * me" list. setUp registers a fresh sender and receiver over HTTP before each test and keeps their
 * tokens. The first test logs the app in as the sender, shares a local entry through
 * DialogInputShare and polls the receiver's list on the server. The second test posts a share
 * directly, shows FragListShare as the receiver and deletes the row. It then polls until the
 * server's total falls to 0. received() always reads as the receiver, so it shows the server's
 * view and not the app's.
 */
package com.calnera.calcpro.url_app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.calnera.calcpro.R;
import com.calnera.calcpro.csdl.HistoryDB;
import com.calnera.calcpro.fragments.FragListShare;
import com.calnera.calcpro.model.History_Model;
import com.calnera.calcpro.my_view.DialogInputShare;
import com.calnera.calcpro.user.Account;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Sharing a history entry with another user and the "shared with me" list with its
 * delete.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareServerTest {
    private FragmentActivity activity;
    /**
     * New users for each test mean the receiver's share total starts at 0 in both tests.
     */
    private String sender, receiver, senderToken, receiverToken;

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        sender = LocalServer.newName();
        receiver = LocalServer.newName();
        senderToken = LocalServer.register(sender);
        receiverToken = LocalServer.register(receiver);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private JSONObject received() throws Exception {
        // Returns the reply's "data" object, which holds "total" and a "data" array of shared
        // items.
        return new JSONObject(LocalServer.http("GET", "/public/api/share-receiver/1", receiverToken, null)).getJSONObject("data");
    }

    @Test
    public void sharedEntryReachesTheReceiver() throws Exception {
        Account.getInstance().setToken(senderToken).setLogin(true).setUserName(sender);
        String time = String.valueOf(System.currentTimeMillis());
        HistoryDB.getInstances().insertHistory(new History_Model(0, "1+2", "3", "", time));
        // The dialog is opened for this id, so the entry it shares is the one just inserted.
        int id = HistoryDB.getInstances().getListHistory().get(0).id();

        DialogInputShare share = DialogInputShare.newInstance(id);
        share.show(activity.getSupportFragmentManager(), "DialogInputShare");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = share.getDialog();
        ((EditText) dialog.findViewById(R.id.edt_username_share_with)).setText(receiver);
        dialog.findViewById(R.id.btn_dialog_share).performClick();

        LocalServer.waitFor(() -> received().getInt("total") == 1);
        JSONObject item = received().getJSONArray("data").getJSONObject(0);
        assertEquals("1+2", item.getString("calculation"));
        assertEquals(time, item.getString("time_id"));
        // "First Last" comes from the fixed names that LocalServer.register sends for every user.
        assertEquals("First Last", item.getString("full_name_user_share"));
    }

    @Test
    public void sharedWithMeListsTheShareAndDeletesIt() throws Exception {
        // %C3%97 is the UTF-8 percent-encoding of "×", so the stored calculation reads "2×3".
        LocalServer.http("POST", "/public/api/share", senderToken,
                "user_receiver=" + receiver + "&calculation=2%C3%973&result=6&note=&time_id=1700000000005");
        Account.getInstance().setToken(receiverToken).setLogin(true).setUserName(receiver);
        activity.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, FragListShare.newInstance(2)).commit();
        // Runs the fragment commit so the list view exists before findViewById.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = activity.findViewById(R.id.lv_calculation);
        // The list fills after the app's request returns, so its count is polled instead of read
        // once.
        LocalServer.waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals(1, list.getAdapter().getCount());

        // Builds row 0 through the adapter and clicks its delete control as a tap would.
        list.getAdapter().getView(0, null, list).findViewById(R.id.share_delete).performClick();
        LocalServer.waitFor(() -> received().getInt("total") == 0);
        assertEquals(0, received().getInt("total"));
    }
}
