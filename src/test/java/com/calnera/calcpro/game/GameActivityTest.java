/*
 * Follows the main screen's game entry into GameActivity and checks the pause button's effect on
 * the view's timeLeft. Time is advanced by idling Robolectric's main looper for fixed durations,
 * so the clock moves only when the test says.
 */
package com.calnera.calcpro.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.calnera.calcpro.R;
import com.calnera.calcpro.UiDriver;
import com.calnera.calcpro.fragments.AdsBaseFragment;
import com.calnera.calcpro.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    /**
     * More → game opens the game screen; its pause button stops the question clock and a second tap
     * runs it on from where it stopped; back closes the screen.
     */
    @Test
    public void gameFromMoreMenuPausesResumesAndCloses() {
        // setup() takes the activity through create, start and resume so its fragment is ready for
        // clicks.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AdsBaseFragment shown = UiDriver.fragment(main);
        shown.clickGame();
        // Robolectric records the launch instead of running it; the intent is read back here and
        // used to build the game activity below.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), intent.getComponent().getClassName());

        GameActivity game = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
        gameView view = game.findViewById(R.id.gameView);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        looper.idleFor(Duration.ofSeconds(2));
        long running = view.timeLeft;
        // After two seconds of looper time, timeLeft has dropped below 10000, which shows the
        // clock is running.
        assertTrue(running < 10000);

        game.findViewById(R.id.pauseButton).performClick();
        looper.idleFor(Duration.ofSeconds(5));
        // Five seconds of looper time pass while paused, and timeLeft must be exactly the value
        // read before the pause.
        assertEquals(running, view.timeLeft);

        game.findViewById(R.id.pauseButton).performClick();
        looper.idleFor(Duration.ofSeconds(1));
        // One more second after the second tap must lower timeLeft again, so the clock resumes
        // from the paused value.
        assertTrue(view.timeLeft < running);

        // A positive width shows the back button was laid out and visible before it is clicked.
        assertTrue(game.findViewById(R.id.ac_back).getWidth() > 0);
        game.findViewById(R.id.ac_back).performClick();
        assertTrue(game.isFinishing());
    }
}
