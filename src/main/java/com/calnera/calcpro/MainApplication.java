package com.calnera.calcpro;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Build;

import com.calnera.calcpro.csdl.HistoryDB;
import com.calnera.calcpro.csdl.StandHistoryDB;
import com.calnera.calcpro.preferen.PreferenceApp;
import com.calnera.calcpro.report.SendReport;

/**
 * The process-wide application. onCreate binds the preferences to it and opens the databases and
 * the report sender that HistoryDB.getInstances(), StandHistoryDB.getInstances() and
 * SendReport.getInstance() expect to exist, then reads back the saved sound, volume and angle
 * settings.
 */
public class MainApplication extends Application {
    private static MainApplication mInstance;

    /**
     * Key sounds play only while this is true; FragSetting flips it and saves it under
     * "savestatesound".
     */
    public boolean isSoundOn = true;

    /**
     * Built again whenever the volume differs from the one it was made with, since a tone
     * generator keeps the volume it was created at.
     */
    private ToneGenerator toneGenerator;
    private int toneVolume = -1;

    public static MainApplication getInstance() {
        return mInstance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wrapped so that resources read through getContext() follow the language chosen in the
        // app, like the activities do.
        super.attachBaseContext(LocaleManager.setLocale(base));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        PreferenceApp.newInstance(this);
        HistoryDB.newInstance(this);
        StandHistoryDB.newInstance(this);
        SendReport.newInstance(this);
        String country = getResources().getConfiguration().getLocales().get(0).getCountry();
        if (!country.isEmpty()) {
            SendReport.getInstance().setCountry(country);
        }
        SendReport.getInstance().setDevice(Build.MANUFACTURER + " " + Build.MODEL);

        PreferenceApp pref = PreferenceApp.getInstance();
        isSoundOn = pref.getBoolean("savestatesound", true);
        // 0.05 is the volume Utils4 starts with; setSoundVl stores the fraction under "soundvl".
        Utils4.setSoundVolum(pref.getFloat("soundvl", 0.05f));
        // 0 = degrees, 1 = radian, 2 = gradian, as FragSetting stores it.
        Utils.setAngle(pref.getInteger("angle", 0));
    }

    public Context getContext() {
        return this;
    }

    /**
     * Feedback for an ordinary key: the touch sound, only while sound is on.
     */
    public void touchNut() {
        if (isSoundOn) {
            playSounfTouch();
        }
    }

    /**
     * Played when a result is shown, only while sound is on.
     */
    public void playSoundVut() {
        if (isSoundOn) {
            playTone(ToneGenerator.TONE_PROP_ACK, 150);
        }
    }

    /**
     * The touch sound at the current volume. It does not look at isSoundOn: the volume bar plays
     * it as a preview before it switches sound back on.
     */
    public void playSounfTouch() {
        playTone(ToneGenerator.TONE_PROP_BEEP, 40);
    }

    /**
     * Sounds go through the music stream, whose level the volume keys set in MainActivity. The
     * saved volume is a 0..1 fraction of it.
     */
    private void playTone(int tone, int durationMs) {
        int volume = Math.round(Utils4.getSoundVolum() * ToneGenerator.MAX_VOLUME);
        try {
            if (toneGenerator == null || volume != toneVolume) {
                if (toneGenerator != null) {
                    toneGenerator.release();
                }
                toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, volume);
                toneVolume = volume;
            }
            toneGenerator.startTone(tone, durationMs);
        } catch (RuntimeException e) {
            // The generator cannot be built when the audio system has no track to give; the key
            // still works, only silently.
            toneGenerator = null;
            Utils.LOG_ERROR("Tone error: " + e.getMessage());
        }
    }
}
