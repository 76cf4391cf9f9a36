/*
 * Drives the app's register, login and profile-edit dialogs inside a Robolectric FragmentActivity
 * and then checks the results by calling the local server directly through LocalServer. setUp runs
 * before each test: it points the app at the server and logs the shared Account singleton out.
 * Each test fills the dialog's EditTexts, clicks its submit button and then polls with
 * LocalServer.waitFor, because the app's requests finish in the background and report back through
 * the main looper. accepted() counts a token as valid when the server's history-id reply contains
 * status 1000.
 */
package com.calnera.calcpro.url_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.calnera.calcpro.R;
import com.calnera.calcpro.my_view.DialogEditInfo;
import com.calnera.calcpro.my_view.DialogLogin;
import com.calnera.calcpro.my_view.DialogRegister;
import com.calnera.calcpro.user.Account;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Register, log in and edit the profile against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountServerTest {
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Account is one instance shared by every test, so a login left over from an earlier test
        // would make the isLogin() waits below pass at once.
        Account.getInstance().setLogin(false).setToken("");
    }

    private Dialog show(DialogFragment fragment) {
        fragment.show(activity.getSupportFragmentManager(), "test");
        // DialogFragment.show only commits a fragment transaction, so the main looper must run
        // before getDialog() returns the created dialog rather than null.
        shadowOf(Looper.getMainLooper()).idle();
        return fragment.getDialog();
    }

    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    private static boolean accepted(String token) throws Exception {
        // Sends the token as a Bearer header and matches the raw reply text, so any reply without
        // "status":1000, error pages included, gives false.
        return LocalServer.http("GET", "/public/api/get-id-his-sync", token, null).contains("\"status\":1000");
    }

    @Test
    public void registerThenLogInGiveTokensTheServerAccepts() throws Exception {
        // The server process lives for the whole test run, so each registration needs a name that
        // has not been used before.
        String name = LocalServer.newName();
        Dialog register = show(new DialogRegister());
        assertFalse(register.findViewById(R.id.tv_error_register).isShown());
        type(register, R.id.register_first_name, "Ann");
        type(register, R.id.register_late_name, "Lee");
        type(register, R.id.register_username, name);
        type(register, R.id.register_password, "secret1");
        type(register, R.id.register_re_password, "secret1");
        register.findViewById(R.id.btn_register).performClick();
        // waitFor stops after about 10 s without failing, so a registration that never completes
        // shows up as a failed assertion on the next line.
        LocalServer.waitFor(() -> Account.getInstance().isLogin());
        assertTrue(accepted(Account.getInstance().getToken()));

        // First name is cleared too, so the "Ann" checked below must come from the login reply and
        // not from the earlier registration.
        Account.getInstance().setLogin(false).setToken("").setFirstName("");
        Dialog login = show(new DialogLogin());
        assertFalse(login.findViewById(R.id.tv_error_login).isShown());
        type(login, R.id.edt_login_username, name);
        type(login, R.id.edt_login_password, "secret1");
        login.findViewById(R.id.btn_login_login).performClick();
        LocalServer.waitFor(() -> Account.getInstance().isLogin());
        assertEquals("Ann", Account.getInstance().getFirstName());
        assertTrue(accepted(Account.getInstance().getToken()));
    }

    @Test
    public void editedProfileIsStoredOnTheServer() throws Exception {
        String name = LocalServer.newName();
        // Registers over HTTP with password "pass1" and fills Account as if the user had logged
        // in, so no login dialog is needed.
        Account.getInstance().setToken(LocalServer.register(name)).setLogin(true).setUserName(name)
                .setFirstName("First").setLastName("Last").setEmail("");
        DialogEditInfo edit = new DialogEditInfo();
        edit.setNoticeUpdateInfoListener(() -> { });
        Dialog dialog = show(edit);
        type(dialog, R.id.update_first_name, "Anna");
        type(dialog, R.id.email_update, "anna@mail.example");
        dialog.findViewById(R.id.btn_update_info).performClick();

        String login = "/public/api/login";
        String form = "user_name=" + name + "&password=pass1";
        // Polls by logging in as the same user from outside the app, since the login reply's
        // "data" carries the stored profile; the new email shows up once the update has reached
        // the server.
        LocalServer.waitFor(() -> LocalServer.http("POST", login, null, form).contains("anna@mail.example"));
        JSONObject user = new JSONObject(LocalServer.http("POST", login, null, form)).getJSONObject("data");
        assertEquals("Anna", user.getString("first_name"));
        assertEquals("anna@mail.example", user.getString("email"));
    }
}
