/*
 * Wraps the SharedPreferences file "referenapp" behind one shared instance, with typed getters and
 * a single putValue that chooses the editor call from the runtime type of the value. getInstance
 * builds that instance from MainApplication's context on first use, while newInstance replaces it
 * unconditionally. Every write goes through commit, so it is finished when putValue returns. The
 * nested preferenKey class holds the key strings, such as DEFAULT_OUTPUT, which the result dialog
 * reads and writes.
 */
package com.calnera.calcpro.preferen;

import android.content.Context;
import android.content.SharedPreferences;

import com.calnera.calcpro.MainApplication;

public class PreferenApp {
    private static final String NAME = "referenapp";
    private final SharedPreferences preferences;
    private static PreferenApp mInstance;
    private PreferenApp(Context context){
        // Mode 0 is Context.MODE_PRIVATE.
        preferences = context.getSharedPreferences(NAME, 0);
    }
    /**
     * Overwrites any existing instance, so later getInstance calls return this one.
     */
    public static PreferenApp newInstance(Context context){
        mInstance = new PreferenApp(context);
        return mInstance;
    }

    /**
     * On first use this depends on MainApplication already holding a context.
     */
    public static PreferenApp getInstance(){
        if (mInstance == null){
            mInstance = new PreferenApp(MainApplication.getInstance().getContext());
        }
        return mInstance;
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    private SharedPreferences.Editor edit(){
        return preferences.edit();
    }

    /**
     * Returns the raw stored object, or null when the key is absent, without any type conversion.
     */
    public Object getValue(String key){
        return preferences.getAll().get(key);
    }

    public boolean getBoolean(String key, boolean def){
        return preferences.getBoolean(key, def);
    }

    public String getString(String key, String def){
        return preferences.getString(key, def);
    }
    public String getString(String key){
        return getString(key, "");
    }

    /**
     * The default is a boxed Long that is unboxed for getLong, so passing null throws a
     * NullPointerException.
     */
    public long getLong(String key, Long def){
        return preferences.getLong(key, def);
    }

    /**
     * SharedPreferences throws ClassCastException if the key was stored under another type, e.g.
     * as a String.
     */
    public int getInteger(String key, int def){
        return preferences.getInt(key, def);
    }

    public float getFloat(String key, float def){
        return preferences.getFloat(key, def);
    }

    /**
     * A null value removes the key. Boolean, String, Float, Integer and Long each map to their put
     * method, so putValue(DEFAULT_OUTPUT, 0) autoboxes to Integer and calls putInt. Any other
     * type, such as a Double, matches no branch and commit then writes nothing new.
     */
    public void putValue(String key, Object o){
        SharedPreferences.Editor edit = edit();
        if (o == null) edit.remove(key);
        else if (o instanceof Boolean) edit.putBoolean(key, (boolean) o);
        else if (o instanceof String) edit.putString(key, String.valueOf(o));
        else if (o instanceof Float) edit.putFloat(key, (float) o);
        else if (o instanceof Integer) edit.putInt(key, (int) o);
        else if (o instanceof Long) edit.putLong(key, (Long) o);
        // commit writes synchronously and blocks the calling thread until the file is updated.
        edit.commit();
    }



    /**
     * Constants are reached statically as PreferenApp.preferenKey.X, so no instance of this inner
     * class is ever needed. Changing a string value would orphan data already stored under the old
     * key.
     */
    public class preferenKey {
        public static final String DECIMALS_NUMBERS = "decimals_numbers";
        public static final String DECIMALS_SECPARATOR = "decimals_secparator";
        public static final String THOUSAND_SEPARATOR = "thousand_secparator";
        public static final String SAVE_LOCAL_CONTRO = "save_local_contro";
        public static final String SIGNIFICAND = "significand";
        public static final String SAVE_LIST_FAVORITE = "savelistfavorite";

        public static final String SAVE_WORKING_TABLE = "save_working_table";
        public static final String SAVE_WORKING = "save_working";
        public static final String IS_SAVE_WORKING = "issaveworking";

        public static final String SAVE_WORKING2 = "save_working2";
        public static final String IS_SAVE_WORKING2 = "issaveworking2";

        public static final String SAVE_TYPE = "savetype";
        public static final String SAVE_M = "savem";

        public static final String SAVESTATEVIBRATE = "savestatevibrate";
        public static final String SAVE_STATE_SOUND = "savestatesound";
        public static final String SOUND_VL = "soundvl";
        public static final String VIBRATE = "vibrate";
        public static final String SAVESTATEDEG = "savestatedeg";
        public static final String SAVE_THEME = "savetheme";

        public static final String COUNT_OPEN_APP = "countopen_app";
        public static final String CLICK_RATE = "click_rate_app";
        public static final String LAST_UPDTAE_CURRENCY = "lastupdatecurrency";
        public static final String SAVE_CURRENCY = "save_currency";


        public static final String VALUE_A = "value_a";
        public static final String VALUE_B = "value_b";
        public static final String VALUE_C = "value_c";
        public static final String VALUE_D = "value_d";
        public static final String VALUE_E = "value_e";
        public static final String VALUE_F = "value_f";
        public static final String VALUE_M = "value_m";
        public static final String VALUE_X = "value_x";
        public static final String VALUE_Y = "value_y";

        public static final String KEY_DEVICE = "keydevice";
        public static final String BIEN_TEXT_SIZE = "biendotextsize";
        public static final String START_COUNT = "start_count";
        public static final String DOWNLOAD_MATH = "downloadmath";
        public static final String DOWNLOAD_PHYSICAL = "download_physical";
        public static final String CAN_DOWNLOAD_MATH = "candownload_math";
        public static final String CAN_DOWNLOAD_PHYSICAL = "candownload_physical";
        /**
         * Its stored string "default_result" differs from the constant name; it holds 0 for
         * decimal output and 1 for expression output.
         */
        public static final String DEFAULT_OUTPUT = "default_result";
    }
}
