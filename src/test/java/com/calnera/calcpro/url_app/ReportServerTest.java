/*
 * Shows the AppRate prompt in a plain Activity, taps its second button to open the dislike form,
 * types a unique message and sends it. It then polls the server's root listing until the message
 * appears. Last, it checks that the report carries style "003" and the "Message from user: "
 * prefix.
 */
package com.calnera.calcpro.url_app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import com.calnera.calcpro.R;
import com.calnera.calcpro.rate.AppRate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The rate prompt's dislike form sends the user's message as a report, which the server stores.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportServerTest {

    @Test
    public void dislikeMessageIsStoredAsAReport() throws Exception {
        LocalServer.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new AppRate(activity).showRate();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_2).performClick();
        // The form is shown through the main looper, so it must run before getLatestDialog()
        // returns the form rather than the rate prompt.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog form = ShadowDialog.getLatestDialog();
        // The server keeps reports for the whole run, so nanoTime makes this message distinct from
        // any earlier one the listing might hold.
        String message = "keys too small " + System.nanoTime();
        ((EditText) form.findViewById(R.id.edt_reponse)).setText(message);
        form.findViewById(R.id.btn_send).performClick();

        LocalServer.waitFor(() -> LocalServer.http("GET", "/", null, null).contains(message));
        String reports = LocalServer.http("GET", "/", null, null);
        assertTrue(reports.contains("\"style\":\"003\""));
        assertTrue(reports.contains("Message from user: " + message));
    }
}
