package com.calnera.calcpro;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * The language picked in the app (a code such as "en", "vi", "da" or "fil", as AdapterLanguage and
 * MainActivity list them). Until one is picked the app follows the system language.
 */
public class LocaleManager {
    /**
     * Kept in its own file: setLocale runs in attachBaseContext, before the application has set
     * itself up for PreferenceApp.
     */
    private static final String NAME = "locale_manager";
    private static final String KEY_LANGUAGE = "language";

    /**
     * Wraps a base context so its resources use the saved language; with nothing saved the base is
     * returned as it is.
     */
    public static Context setLocale(Context base) {
        String saved = getSaved(base);
        if (saved == null) {
            return base;
        }
        return updateResources(base, saved);
    }

    /**
     * Saves the code and applies it to the given (application) context at once, so that texts read
     * through it change before the activity is recreated.
     */
    public static Context setNewLocale(Context context, String code) {
        SharedPreferences.Editor editor = context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
        editor.putString(KEY_LANGUAGE, code);
        editor.apply();
        Context updated = updateResources(context, code);
        Resources res = context.getResources();
        res.updateConfiguration(updated.getResources().getConfiguration(), res.getDisplayMetrics());
        return updated;
    }

    /**
     * The saved code as it was given, e.g. "iw" or "da"; with nothing saved, the system language.
     */
    public static String getLanguage() {
        String saved = getSaved(MainApplication.getInstance().getContext());
        if (saved != null) {
            return saved;
        }
        return Locale.getDefault().getLanguage();
    }

    public static boolean isArabic() {
        return "ar".equals(getLanguage());
    }

    /**
     * The settings offer "." and "," as decimal separator; "," is the default where the language
     * writes decimals with a comma.
     */
    public static String getDefaultDecimal() {
        char decimal = DecimalFormatSymbols.getInstance(Locale.getDefault()).getDecimalSeparator();
        return decimal == ',' ? "," : ".";
    }

    /**
     * A space, the settings' first choice, which never clashes with either decimal separator.
     */
    public static String getDefaultThousand() {
        return " ";
    }

    private static String getSaved(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(KEY_LANGUAGE, null);
    }

    private static Context updateResources(Context context, String code) {
        Locale locale = new Locale(code);
        Locale.setDefault(locale);
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        return context.createConfigurationContext(config);
    }
}
