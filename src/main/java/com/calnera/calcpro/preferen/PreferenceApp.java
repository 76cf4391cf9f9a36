/*
 * Wraps a single private SharedPreferences file in one lazily created shared instance. It offers
 * typed reads that take a caller default and a single write method that picks the editor call from
 * the value's runtime type. Whichever getInstance overload runs first decides the Context. The
 * no-argument form takes it from MainApplication, so that class must already hold a context by
 * then. newInstance swaps in a fresh instance, and preferenKey lists the key names stored in the
 * file.
 */
package com.calnera.calcpro.preferen;

import android.content.Context;
import android.content.SharedPreferences;

import com.calnera.calcpro.MainApplication;

public class PreferenceApp {

    /**
     * Name of the backing file. Changing it opens a different, empty file and leaves every value
     * saved under the old name unread.
     */
    private static final String NAME = "referenapp";
    /**
     * Created by the first getInstance call and replaced only by newInstance.
     */
    private static PreferenceApp mInstance;
    private final SharedPreferences preferences;

    public static PreferenceApp getInstance() {
        if (null == mInstance) {
            Context context = MainApplication.getInstance().getContext();
            mInstance = new PreferenceApp(context);
        }
        return mInstance;
    }

    public static PreferenceApp getInstance(Context context) {
        // The context is used only when no instance exists yet. Later calls ignore it and return
        // the existing instance.
        if (null == mInstance) mInstance = new PreferenceApp(context);
        return mInstance;
    }

    /**
     * Replaces any earlier instance unconditionally, whatever getInstance calls came before.
     */
    public static void newInstance(Context context) {
        mInstance = new PreferenceApp(context);
    }

    private PreferenceApp(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    private SharedPreferences.Editor edit() {
        return preferences.edit();
    }

    /**
     * As with every getter here, reading a key that was stored under another type makes
     * SharedPreferences throw ClassCastException instead of returning def.
     */
    public boolean getBoolean(String key, boolean def) {
        return preferences.getBoolean(key, def);
    }

    public float getFloat(String key, float def) {
        return preferences.getFloat(key, def);
    }

    public int getInteger(String key, int def) {
        return preferences.getInt(key, def);
    }

    /**
     * def is a boxed Long that gets unboxed for the call, so passing null throws
     * NullPointerException.
     */
    public long getLong(String key, Long def) {
        return preferences.getLong(key, def);
    }

    /**
     * A missing key falls back to an empty string default.
     */
    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String def) {
        return preferences.getString(key, def);
    }

    public void putValue(String key, Object object) {
        SharedPreferences.Editor editor = edit();
        // A null value removes the key, so putValue(key, null) clears a setting.
        if (object == null) {
            editor.remove(key);
        } else {
            // Only these five types are written. Any other type, such as Double, stores nothing,
            // yet commit still runs.
            if (object instanceof Boolean) {
                editor.putBoolean(key, (Boolean) object);
            } else if (object instanceof String) {
                editor.putString(key, String.valueOf(object));
            } else if (object instanceof Float) {
                editor.putFloat(key, (Float) object);
            } else if (object instanceof Integer) {
                editor.putInt(key, (Integer) object);
            } else if (object instanceof Long) {
                editor.putLong(key, (Long) object);
            }
        }
        // commit writes synchronously on the calling thread, so the change is on disk when
        // putValue returns.
        editor.commit();
    }

    /**
     * Although this is an inner class, its constants are compile-time static fields, so code reads
     * them as PreferenceApp.preferenKey.NAME without any instance. Each value is a stored key, and
     * renaming one orphans data already saved under the old string.
     */
    public class preferenKey {

        public final static String KEY_DEVICE = "keydevice";
        public final static String WIDTH = "width_screen";
        public final static String HEIGHT = "height_screen";
        public final static String DENSITY = "density";
        public final static String SIGNIFICAND = "significand";
        /**
         * The _CMPX keys parallel the plain VALUE_ keys below, one pair each for A to F, M, X and
         * Y.
         */
        public final static String VALUE_A_CMPX = "value_a_cmpx";
        public final static String VALUE_B_CMPX = "value_b_cmpx";
        public final static String VALUE_C_CMPX = "value_c_cmpx";
        public final static String VALUE_D_CMPX = "value_d_cmpx";
        public final static String VALUE_E_CMPX = "value_e_cmpx";
        public final static String VALUE_F_CMPX = "value_f_cmpx";
        public final static String VALUE_M_CMPX = "value_m_cmpx";
        public final static String VALUE_X_CMPX = "value_x_cmpx";
        public final static String VALUE_Y_CMPX = "value_y_cmpx";
        public final static String VALUE_A = "value_a";
        public final static String VALUE_B = "value_b";
        public final static String VALUE_C = "value_c";
        public final static String VALUE_D = "value_d";
        public final static String VALUE_E = "value_e";
        public final static String VALUE_F = "value_f";
        public final static String VALUE_M = "value_m";
        public final static String VALUE_X = "value_x";
        public final static String VALUE_Y = "value_y";
        public final static String ANGLE = "angle";
        public final static String DECIMALS_NUMBERS = "decimals_numbers";
        public final static String SAVE_TYPE = "savetype";
        public final static String SAVE_LOCAL_CONTRO = "save_local_contro";
        public final static String SAVE_LOCAL_CONTRO_COMPLEX = "save_local_contro_complex";
        public final static String SAVE_LOCAL_CONTRO_MATRIX = "save_local_contro_matrix";
        public final static String SAVE_LOCAL_CONTRO_VECTOR = "save_local_contro_vector";
        public final static String SAVE_M = "savem";
        public final static String DEFAULT_OUTPUT = "default_result";
        public final static String SOUND_VL = "soundvl";
        public final static String LANGUAGE_SOLUTION = "language_solution";
        public final static String DECIMALS_SECPARATOR = "decimals_secparator";
        public final static String THOUSAND_SEPARATOR = "thousand_secparator";
        public final static String HEIGHT_ROW_UP = "height_row_up";
        public final static String HEIGHT_ROW_DOWN = "height_row_down";
        public final static String COUNT_OPEN_APP = "countopen_app";
        public final static String CLICK_RATE = "click_rate_app";
        /**
         * IS_SAVE_ keys sit beside matching SAVE_ keys, such as IS_SAVE_WORKING_MATRIX and
         * SAVE_WORKING_MATRIX.
         */
        public final static String IS_SAVE_WORKING = "issaveworking";
        public final static String IS_SAVE_WORKING2 = "issaveworking2";
        public final static String SAVE_WORKING = "save_working";
        public final static String SAVE_WORKING2 = "save_working2";
        public final static String IS_SAVE_WORKING_COMPLEX = "issaveworkingcomplex";
        public final static String SAVE_WORKING_COMPLEX = "save_working_complex";
        public final static String IS_SAVE_WORKING_MATRIX = "issaveworkingmatrix";
        public final static String SAVE_WORKING_MATRIX = "save_working_matrix";
        public final static String SAVE_MATRIX_A = "save_matrix_a";
        public final static String SAVE_MATRIX_B = "save_matrix_b";
        public final static String SAVE_MATRIX_C = "save_matrix_c";
        public final static String SAVE_MATRIX_D = "save_matrix_d";
        public final static String SAVE_MATRIX_ANS = "save_matrix_ans";
        public final static String IS_SAVE_WORKING_VECTOR = "issaveworkingvector";
        public final static String SAVE_WORKING_VECTOR = "save_working_vector";
        public final static String SAVE_VECTOR = "save_vector";
        public final static String SAVE_VCT_ANS = "save_ans_vector";
        public final static String SAVE_WORKING_TABLE = "save_working_table";
        public final static String LIST_ID_HIS_DELETE = "list_id_his_delete";
        public final static String SAVE_THEME = "savetheme";
        public final static String IS_SMALL_DEVICE = "is_small_device";
        public final static String SAVE_WORKING_GRAPH = "save_working_graph";
        public final static String SAVE_STATE_SOUND = "savestatesound";
        public final static String BIEN_TEXT_SIZE = "biendotextsize";
        public final static String SAVE_LIST_FAVORITE = "savelistfavorite";
        public final static String DOWNLOAD_MATH = "downloadmath";
        public final static String DOWNLOAD_PHYSICAL = "download_physical";
        public final static String CAN_DOWNLOAD_MATH = "candownload_math";
        public final static String CAN_DOWNLOAD_PHYSICAL = "candownload_physical";
        public final static String CACHE_TITLE_NOTE = "cache_title_note";
        public final static String CACHE_CONTENT_NOTE = "cache_content_note";
        public final static String CACHE_ID_NOTE = "cache_id_note";
    }
}
