/*
 * Static helpers shared across the calculator: they build marker-delimited tokens for frac, mu,
 * can, log and text, turn BigDecimal results into display strings and back, rewrite entered text
 * through parserData, and read or write settings through PreferenceApp. Display formatting runs
 * myFormat, then fixDigit, then myFormat1, which hands the integer part to format for grouping and
 * the fraction to format2 and lamTron for rounding; updateShow then turns any E exponent into
 * markers. Input goes through parserData, which strips stray characters and inserts the U+2244
 * marker with fixValues and fixValues2. All state is static and process-wide (codeLang,
 * isContainDegrees, the angle and the cached screen size), so a change is seen by every caller.
 */
package com.calnera.calcpro;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.calnera.calcpro.bigdecimal.BigNumber;
import com.calnera.calcpro.csdl.StandHistoryDB;
import com.calnera.calcpro.detail.ModelDetail2;
import com.calnera.calcpro.exception.MyException;
import com.calnera.calcpro.model.HeSo;
import com.calnera.calcpro.model.ModelTypeNum;
import com.calnera.calcpro.preferen.PreferenceApp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class Utils {
    public static void LOG_ERROR(String message) {
    }
    public static void LOG(String message) {
    }
    /**
     * Typeface returned by getTypeNut for modes 1, 3, 6 and 11; it is public and mutable, so
     * replacing it changes the key font of those modes.
     */
    public static Typeface fontDefault = Typeface.create("sans-serif", Typeface.NORMAL);

    /**
     * Language code read by both getText overloads; while it equals 60 they skip the
     * StandHistoryDB lookup and return the passed defaults.
     */
    public static int codeLang = 60;
    public static String dataLanguage = "";
    /**
     * Set by parserData from UtilsCalc.setUpDo whenever the input contains a degree sign; nothing
     * in this class resets it, so the value stays until the next such input.
     */
    public static boolean isContainDegrees = false;
    public static boolean isCancelCalc = false;
    public static boolean isClickCalcRelated = false;
    /**
     * Screen size cached from preferences; 0 means not loaded yet, so width() and height() re-read
     * the stored value on every call until a nonzero size has been saved.
     */
    private static int width;
    private static int height;

    public static int width() {
        if (width == 0) {
            width = PreferenceApp.getInstance().getInteger("width_screen", 0);
        }
        return width;
    }

    /**
     * Only setAngle writes this field, and angle() returns it without reading the saved
     * preference, so it stays 0 in a new process until setAngle runs.
     */
    private static int angle = 0;

    public static int angle() {
        return angle;
    }

    public static int height() {
        if (height == 0) {
            height = PreferenceApp.getInstance().getInteger("height_screen", 0);
        }
        return height;
    }

    /**
     * Updates the in-memory angle and persists it under "angle" in one step, so the field and the
     * preference hold the same value.
     */
    public static void setAngle(int angle1) {
        angle = angle1;
        PreferenceApp.getInstance().putValue("angle", angle1);
    }
    /**
     * Puts a before an underscore and b after it, between the two markers; both overloads give the
     * same text, e.g. frac(3, 4) equals frac("3", "4").
     */
    public static String frac(String a, String b) {
        return "\u225A" + a + "_" + b + "\u225C";
    }
    public static String frac(long a, long b) {
        return "\u225A" + a + "_" + b + "\u225C";
    }

    /**
     * Joins parts with the same separator that stringToHeSo and stringToArray split on, so
     * heSoToString("a", "b") read back by stringToHeSo gives HeSo("a", "b").
     */
    public static String heSoToString(String a, String b) {
        return a + "\u2A59" + b;
    }

    public static String heSoToString(String a, String b, String c) {
        return a + "\u2A59" + b + "\u2A59" + c;
    }

    /**
     * An exponent of 1 returns only the base, still passed through getAddNgoacMu, so mu("x+1", 1)
     * gives "(x+1)"; any other exponent is appended between the U+2AB5 and U+2AB6 markers.
     */
    public static String mu(String a, long b) {
        if (b == 1) {
            return getAddNgoacMu(a);
        }
        return getAddNgoacMu(a) + "\u2AB5" + b + "\u2AB6";
    }

    public static String mu(String a, String b) {
        return getAddNgoacMu(a) + "\u2AB5" + b + "\u2AB6";
    }

    /**
     * Unlike mu, an exponent of "1" returns a exactly as given, without adding parentheses.
     */
    public static String mu2(String a, String b) {
        if (b.equals("1")) {
            return a;
        }
        return getAddNgoacMu(a) + "\u2AB5" + b + "\u2AB6";
    }

    /**
     * Text starting with "(" is returned as is, without checking that the bracket closes at the
     * end; anything else is wrapped when it holds one of the listed operators or markers, so "-5"
     * becomes "(-5)" while "25" stays bare.
     */
    public static String getAddNgoacMu(String s) {
        if (s.startsWith("(")) {
            return s;
        }
        boolean isNeedAddNgoac = s.contains("+")
                || s.contains("-")
                || s.contains("\u00D7")
                || s.contains("\u00F7")
                || s.contains("P")
                || s.contains("C")
                || s.contains("\u2244")
                || s.contains("\u22C7")
                || s.contains("\u225A")
                || s.contains("\u2ABB")
                || s.contains("\u2AB3")
                || s.contains("\u2AB1")
                || s.contains("\u21E8")
                || s.contains("\u2AB5")
                || s.contains("\u2AAA")
                || s.contains("\u2AAC")
                || s.contains("\u2AB7");
        if (isNeedAddNgoac) {
            return "(" + s + ")";
        }
        return s;
    }

    /**
     * Formats the value for display first, so the operator test runs on the formatted text, e.g. a
     * negative result gains parentheses because of its minus sign.
     */
    public static String getAddNgoacMu(BigDecimal value) {
        return getAddNgoacMu(updateShow(value));
    }

    public static String log(String s) {
        return "\u21E5" + s + ")";
    }

    public static String logN(String s, String s2) {
        return "\u21E8" + s + "_" + s2 + "\u2AAE";
    }

    public static String can(String heso, String numberBieucuc) {
        return "\u2AB3" + heso + "_" + numberBieucuc + "\u2AB4";
    }

    /**
     * A heso of 2 switches to can2, which uses its own pair of markers and drops the 2, so can(2,
     * x) and can("2", x) give different strings.
     */
    public static String can(long heso, String numberBieucuc) {
        if (heso == 2) {
            return can2(numberBieucuc);
        }
        return "\u2AB3" + heso + "_" + numberBieucuc + "\u2AB4";
    }

    public static String can2(String bieucuc) {
        return "\u2AB1" + bieucuc + "\u2AB2";
    }

    public static String under(String s) {
        return "\u2272" + s + "\u2273";
    }

    public static String title(String s) {
        return "\u2270" + s + "\u2271";
    }

    public static String title2(String s) {
        return "\u229115\u2A59" + s + "\u2292";
    }

    /**
     * Encodes both sizes and the word into one token; the single-argument overload passes 0 and
     * 30.
     */
    public static String text(String word, int startSize, int endSize) {
        return "\u2241" + startSize + "\u2A58" + endSize + "\u2A59" + word + "\u2243";
    }
    public static String text(String word) {
        return text(word, 0, 30);
    }
    /**
     * Text already wrapped in a pair, or a negated pair such as "-(2+3)", is kept; anything else
     * is wrapped only when it holds an operator or one of the listed markers. Unlike
     * getAddNgoacMu, a leading "(" alone is not enough: "(1)+2" becomes "((1)+2)".
     */
    public static String getAddNgoac(String s) {
        if (s.startsWith("(") && s.endsWith(")")) {
            return s;
        }
        if (s.startsWith("-(") && s.endsWith(")")) {
            return s;
        }
        boolean isNeedAddNgoac = s.contains("+")
                || s.contains("-")
                || s.contains("\u00D7")
                || s.contains("\u00F7")
                || s.contains("P")
                || s.contains("C")
                || s.contains("\u2244")
                || s.contains("\u22C7")
                || s.contains("\u2294");

        if (isNeedAddNgoac) {
            return "(" + s + ")";
        }
        return s;
    }
    /**
     * Same test as getAddNgoac but with square brackets, which the search for "(" in fixNgoacShow
     * does not see.
     */
    private static String addNgoacVuong(String s) {
        boolean isNeedAddNgoac = s.contains("+")
                || s.contains("-")
                || s.contains("\u00D7")
                || s.contains("\u00F7")
                || s.contains("P")
                || s.contains("C")
                || s.contains("\u2244")
                || s.contains("\u22C7")
                || s.contains("\u2294");
        if (isNeedAddNgoac) {
            return "[" + s + "]";
        }
        return s;
    }

    /**
     * Keeps round brackets only around content that needs them: each pair's end is found through
     * Utils4.getValuesNgoacTronTien, the content is re-wrapped by addNgoacVuong, and square
     * brackets are turned back into round ones at the end. For example "(5)×2" becomes "5×2" while
     * "(1+2)×3" keeps its brackets. Nested pairs inside the content are still round and are
     * handled on later passes; any "[" or "]" already in the input also comes out round.
     */
    public static String fixNgoacShow(String s) {
        int indexOf = s.indexOf("(");
        while (indexOf >= 0) {
            int start = indexOf + 1;
            int end = Utils4.getValuesNgoacTronTien(start, s);
            String inner = s.substring(start, end);
            // Round brackets are replaced by square ones so the loop reaches the next "("
            s = s.substring(0, indexOf) + addNgoacVuong(inner) + s.substring(end + 1);
            indexOf = s.indexOf("(");
        }
        return s.replaceAll("\\[", "(").replaceAll("]", ")");
    }

    /**
     * Needs at least one argument, since values[0] is read before the loop; an empty call throws
     * ArrayIndexOutOfBoundsException.
     */
    public static float getMaxBa(float... values) {
        float max = values[0];
        for (float value : values) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    /**
     * The digest is read as a positive BigInteger and printed in base 16, so leading zero bytes
     * are not padded and the result can be shorter than 32 characters; if MD5 is unavailable the
     * method returns an empty string.
     */
    public static String md5(final String s) {
        final String MD5 = "MD5";
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest.getInstance(MD5);
            digest.update(s.getBytes());
            BigInteger messageDigest = new BigInteger(1, digest.digest());

            // Create Hex String
            return messageDigest.toString(16);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Looks the key up in StandHistoryDB for the current codeLang and falls back to text_defaut
     * when the lookup gives null.
     */
    public static String getText(String key, String text_defaut) {
        if (codeLang == 60) {
            return text_defaut;
        }
        String value = StandHistoryDB.getInstances().getText(key, codeLang);
        if (value != null) {
            return value;
        }
        return text_defaut;
    }

    /**
     * Builds the map from the defaults, pairing keys[i] with text_defaut[i], when codeLang is 60
     * or the database returns null or an empty map; text_defaut must then be at least as long as
     * keys.
     */
    public static HashMap<String, String> getText(String[] keys, String[] text_defaut) {
        if (codeLang == 60) {
            return convertToHash(keys, text_defaut);
        }
        HashMap<String, String> map = StandHistoryDB.getInstances().getTexts(keys, codeLang);
        if (map == null) return convertToHash(keys, text_defaut);
        if (map.size() == 0) return convertToHash(keys, text_defaut);
        return map;
    }
    public static String getCountry() {
        return Locale.getDefault().getDisplayLanguage();
    }
    /**
     * Modes 1, 3, 6 and 11 use fontDefault when it is set; every other mode, and those modes when
     * fontDefault is null, get a bold form of the default typeface.
     */
    public static Typeface getTypeNut() {
        int type = getMode();
        if (type == 1 || type == 3 || type == 6 || type == 11) {
            if (fontDefault != null) {
                return fontDefault;
            }
        }
        return Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
    }
    /**
     * The theme mode is stored under "savetheme" and defaults to 4; getTypeNut, isTypeBtnBig and
     * the keyboard layout methods all branch on it.
     */
    public static int getMode() {
        return PreferenceApp.getInstance().getInteger("savetheme", 4);
    }

    public static void putMode(int type) {
        PreferenceApp.getInstance().putValue("savetheme", type);
    }

    /**
     * Falls back to LocaleManager.getDefaultDecimal() when no separator has been saved.
     */
    public static String getDecemalSacparator() {
        return PreferenceApp.getInstance().getString("decimals_secparator", LocaleManager.getDefaultDecimal());
    }

    /**
     * Arabic locales always get "," here, whatever was saved, and format skips grouping entirely
     * for them.
     */
    public static String getThousandSacparator() {
        if (LocaleManager.isArabic()) {
            return ",";
        }
        return PreferenceApp.getInstance().getString("thousand_secparator", LocaleManager.getDefaultThousand());
    }

    /**
     * Turns displayed text back into a plain number string: every thousand separator is removed
     * first, then the decimal separator becomes ".". The order matters when the thousand separator
     * is ".", e.g. "1.234,5" gives "1234,5" and then "1234.5"; swapping the steps would delete the
     * decimal point. Each match removes one character, so the separator is expected to be one
     * character long.
     */
    public static String getKquaThuc(String s) {
        String decemalSacparator = getDecemalSacparator();
        String thousandSacparator = getThousandSacparator();
        String kq = "" + s;
        while (kq.contains(thousandSacparator)) {
            int indexOf = kq.indexOf(thousandSacparator);
            kq = kq.substring(0, indexOf) + kq.substring(indexOf + 1);
        }
        if (!decemalSacparator.equals(".") && kq.contains(decemalSacparator)) {
            return kq.replace(decemalSacparator, ".");
        }
        return kq;
    }

    public static boolean isTypeBtnBig() {
        return getMode() == 1;
    }

    /**
     * Only an active network with Wi-Fi, cellular, Ethernet or Bluetooth transport counts; no
     * active network or missing capabilities give false. ConnectivityManager.getActiveNetwork
     * needs API level 23 or later.
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) MainApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        Network activeNetwork = connectivityManager.getActiveNetwork();
        if (activeNetwork == null) {
            return false;
        }
        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
        return capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH));
    }

    /**
     * Glide loads the URL into the view and shows R.drawable.error if loading fails.
     */
    public static void loadImageToView(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url)
                .error(R.drawable.error)
                .into(imageView);
    }

    public static Animation getAnimation(Context context, int animId) {
        return AnimationUtils.loadAnimation(context, animId);
    }

    public static int getTypeKeyboard() {
        return PreferenceApp.getInstance().getInteger("type_keyboard", 0);
    }

    /**
     * Uses the bounds of the glyph "8" as the digit height and adds 4 pixels of padding.
     */
    public static float measurChar(Paint paint) {
        Rect bounds = new Rect();
        paint.getTextBounds("8", 0, 1, bounds);
        int height = bounds.height();
        return (height + 4);
    }

    /**
     * Sizes one key for a five-column row: a fifth of the cached screen width less the margin on
     * both sides, e.g. 1080 / 5 = 216 and 216 - 2 × 6 = 204 with a margin of 6. Mode 3 puts the
     * margin on all four sides; other modes keep it horizontal only. The screen width must already
     * be saved, otherwise the key width comes out negative.
     */
    public static LinearLayout.LayoutParams getLayoutParamsForKeyboard() {
        int margin = Utils4.getMargin_keyboard();
        int screen = width() / 5;
        int keyWidth = screen - (margin * 2);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(keyWidth, LinearLayout.LayoutParams.MATCH_PARENT);

        if (getMode() == 3) {
            layoutParams.setMargins(margin, margin, margin, margin);
        } else {
            layoutParams.setMargins(margin, 0, margin, 0);
        }

        return layoutParams;
    }
    /**
     * Same sizing with cot columns and margins on all sides; cot must be positive, because zero
     * makes the integer division throw.
     */
    public static LinearLayout.LayoutParams getLayoutParamsForKeyboard(int cot) {
        int margin = Utils4.getMargin_keyboard();
        int screen = width() / cot;
        int keyWidth = screen - (margin * 2);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(keyWidth, LinearLayout.LayoutParams.MATCH_PARENT);

        layoutParams.setMargins(margin, margin, margin, margin);
        return layoutParams;
    }
    public static int heightItemPopup = 0;
    /**
     * Takes the item width as given instead of deriving it from the screen width; only the margins
     * come from Utils4.
     */
    public static LinearLayout.LayoutParams getLayoutParamsForKeyboardProgram(int widthItem) {
        int margin = Utils4.getMargin_keyboard();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(widthItem, LinearLayout.LayoutParams.MATCH_PARENT);

        layoutParams.setMargins(margin, margin, margin, margin);
        return layoutParams;
    }
    /**
     * Five columns with margins on all sides in every mode, unlike getLayoutParamsForKeyboard().
     */
    public static LinearLayout.LayoutParams getLayoutParamsForKeyboard_1() {
        int margin = Utils4.getMargin_keyboard();
        int screen = width() / 5;
        int keyWidth = screen - (margin * 2);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(keyWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(margin, margin, margin, margin);

        return layoutParams;
    }
    /**
     * Six columns, e.g. 1080 / 6 = 180 and 180 - 2 × 6 = 168 with a margin of 6, with margins on
     * all sides.
     */
    public static LinearLayout.LayoutParams getLayoutParamsForKeyboard_2() {
        int margin = Utils4.getMargin_keyboard();
        int screen = width() / 6;
        int keyWidth = screen - (margin * 2);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(keyWidth, LinearLayout.LayoutParams.MATCH_PARENT);

        layoutParams.setMargins(margin, margin, margin, margin);
        return layoutParams;
    }
    /**
     * Six columns as in getLayoutParamsForKeyboard_2, but with the mode 3 rule of
     * getLayoutParamsForKeyboard for vertical margins.
     */
    public static LinearLayout.LayoutParams getLayoutParamsForKeyboardTren() {
        int margin = Utils4.getMargin_keyboard();
        int screen = width() / 6;
        int keyWidth = screen - (margin * 2);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(keyWidth, LinearLayout.LayoutParams.MATCH_PARENT);

        if (getMode() == 3) {
            layoutParams.setMargins(margin, margin, margin, margin);
        } else {
            layoutParams.setMargins(margin, 0, margin, 0);
        }
        return layoutParams;
    }

    /**
     * Row height stored under "height_row_down", 90 when nothing is saved.
     */
    public static int heightRowDown() {
        return PreferenceApp.getInstance().getInteger("height_row_down", 90);
    }

    /**
     * Subtracts size / 8.025 from the stored height and truncates toward zero, e.g. 90 - 16 /
     * 8.025 ≈ 88.006 saves 88. Each call starts from the last saved value, so repeated calls keep
     * lowering it.
     */
    public static void updateSize(float size) {
        int newHeight = (int) (heightRowDown() - size / 8.025);
        PreferenceApp.getInstance().putValue("height_row_down", newHeight);
    }

    public static String getDate(Context context, long timestamp) {
        return convertToDate(context, timestamp);
    }

    /**
     * Fixed English-locale pattern, so the digits and layout do not depend on the device language.
     */
    public static String convertToDate(long time) {
        Date date = new Date(time);
        SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss".trim(), Locale.ENGLISH);
        return dataFormat.format(date);
    }

    private static String convertToDate2(long time) {
        Date date = new Date(time);
        SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy/MM/dd".trim(), Locale.getDefault());
        return dataFormat.format(date);
    }

    /**
     * Decides "today" by comparing the yyyy/MM/dd strings of the timestamp and of now in the
     * default time zone; today's entries show R.string.today followed directly by HH:mm, older
     * ones the full date and time.
     */
    private static String convertToDate(Context context, long time) {
        Date date = new Date(time);
        String date2 = convertToDate2(time);
        String date22 = convertToDate2(System.currentTimeMillis());
        SimpleDateFormat dataFormat;
        if (date2.equals(date22)) {
            dataFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
            String s = dataFormat.format(date);
            return context.getString(R.string.today) + s;
        }
        dataFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm".trim(), Locale.getDefault());
        return dataFormat.format(date);
    }

    /**
     * Text without the U+29EB marker becomes a new ModelDetail2 holding the text itself. Otherwise
     * the key found by UtilsCalc.getN must be in mapDetail, since the result is used without a
     * null check; setAm changes the stored entry itself, so the sign is seen by every later lookup
     * of that key.
     */
    public static ModelDetail2 getModelDetailFromString(HashMap<String, ModelDetail2> mapDetail, String value) {
        int idx = value.indexOf("\u29eb");
        if (idx == -1) {
            return new ModelDetail2(' ', value, 0, value);
        }
        value = UtilsCalc.fixDauLap(value);
        boolean isAm = value.startsWith("-");
        String n = UtilsCalc.getN(value, value.indexOf("\u29eb"));
        ModelDetail2 detail2 = mapDetail.get(n);
        detail2.setAm(isAm);
        return detail2;
    }

    /**
     * Same lookup but with fallbacks: a missing map entry falls through to
     * ModelDetail2.instanceNum, and text with the U+2294 marker but no U+29EB marker gets its own
     * ModelDetail2 tagged with that marker.
     */
    public static ModelDetail2 getDetail2(HashMap<String, ModelDetail2> mapDetail, String value) {
        if (value.contains("\u29eb")) {
            value = UtilsCalc.fixDauLap(value);
            boolean isAm = value.startsWith("-");
            String n = UtilsCalc.getN(value, value.indexOf("\u29eb"));
            ModelDetail2 model = mapDetail.get(n);
            if (model != null) {
                model.setAm(isAm);
                return model;
            }
        } else if (value.contains("\u2294")) {
            return new ModelDetail2('\u2294', value, value);
        }
        return ModelDetail2.instanceNum(value);
    }

    /**
     * Maps '1' to '9' to their values; '0' and any other character give 0, which lamTron relies on
     * for zero digits.
     */
    public static int numOf(char charAt) {
        switch (charAt) {
            case   '1':
                return 1;
            case   '2':
                return 2;
            case   '3':
                return 3;
            case   '4':
                return 4;
            case   '5':
                return 5;
            case   '6':
                return 6;
            case   '7':
                return 7;
            case   '8':
                return 8;
            case   '9':
                return 9;
        }
        return 0;
    }

    /**
     * Rounds a string of fraction digits to BigNumber.getDecimalNum() places and reports a carry
     * into the integer part as "aa" and an all-zero result as "bb", which format2 checks for.
     * Strings no longer than that count are returned unchanged, so neither rounding nor a sentinel
     * applies to them.
     */
    private static String lamTron(String s) {
        List<Integer> listInt = new ArrayList<>();
        int length = s.length();
        int decimalNum = BigNumber.getDecimalNum();
        if (length <= decimalNum) {
            return s;
        }
        // Copies the kept digits and, only when the first dropped digit is above 3, that digit
        // too; digits after it are never looked at.
        for (int i = 0; i < length; i++) {
            char charAt = s.charAt(i);
            if (i < decimalNum) {
                listInt.add(numOf(charAt));
            } else {
                int num = Utils.numOf(charAt);
                if (num > 3) {
                    listInt.add(num);
                }
                break;
            }
        }
        boolean is0 = true;
        int i = decimalNum;
        int size = listInt.size();
        // Carry pass from the right: a dropped 5 to 9 adds one to the last kept digit and a 4
        // stops; a kept digit that reaches 10 adds one to its left neighbour and i shrinks to cut
        // it off. With 3 places "1996" becomes [2] and returns "2"; a carry out of the first digit
        // returns "aa", as for "9995".
        for (int m = size - 1; m >= 0; m--) {
            int sub = listInt.get(m);
            if (m >= decimalNum) {
                if (sub <= 4) {
                    break;
                }
                listInt.set(m - 1,listInt.get(m - 1)+1);
            } else {
                if (sub <= 9) {
                    break;
                }
                if (m <= 0) {
                    return "aa";
                }
                listInt.set(m - 1,listInt.get(m - 1)+1);
                i = m;
            }
        }
        // Only the first i digits are written and trailing zeros stay, so "1204" with 3 places
        // gives "120", while "0004" gives "bb".
        StringBuilder s2 = new StringBuilder();
        for (int m = 0; m < i; m++) {
            int sub = listInt.get(m);
            if (sub != 0) {
                is0 = false;
            }
            s2.append(sub);
        }
        if (is0) return "bb";
        return s2.toString();
    }

    private static String fixThapPhan(String s) {
        s = lamTron(s);
        // An empty fraction, as when nothing stands between the point and its E, is treated like
        // an all-zero one.
        if (s.isEmpty()) {
            return "bb";
        }
        return s;
    }

    /**
     * Inserts the thousand separator every three digits counting back from the last integer digit,
     * or from just before E. For "1234567" with "," the insert points are 4 then 1, giving
     * "1,234,567"; inserting from the right keeps the earlier indexes valid. Strings of three
     * characters or fewer are returned unchanged.
     */
    public static String format(String s) {
        if (LocaleManager.isArabic()) {
            return s;
        }
        int length = s.length() - 1;
        if (length < 3) return s;
        String thousandSepar = getThousandSacparator();
        if (s.contains("E")) {
            length = s.indexOf("E") - 1;
        }
        for (int i = length - 2; i > 0; i -= 3) {
            s = s.substring(0, i) + thousandSepar + s.substring(i);
        }
        // A minus sign counts as a character, so "-123" first becomes "-,123"; this step removes
        // that separator again.
        if (s.startsWith("-" + thousandSepar)) {
            s = "-" + s.substring(2);
        }
        return s;
    }

    /**
     * Rounds the fraction through fixThapPhan while keeping any exponent suffix, then joins the
     * parts with the saved decimal separator. "bb" drops the fraction; "aa" moves the carry into
     * the integer part by adding one, or subtracting one for a negative number, e.g. "-2" with
     * fraction "9995" at 3 places gives "-3".
     */
    private static String format2(String intUtils, String loe) {
        loe = loe.replaceAll("e", "E");
        String kh = "";
        String loe2;
        if (loe.contains("E")) {
            int idx = loe.indexOf("E");
            String lan = loe.substring(0, idx);
            kh = loe.substring(idx);
            loe2 = fixThapPhan(lan);
        } else {
            loe2 = fixThapPhan(loe);
        }
        
        if (loe2.equals("bb")) {
            return format(intUtils) + kh;
        }
        if (loe2.equals("aa")) {
            if (intUtils.startsWith("-")) {
                return format(BigNumber.subtract(BigNumber.getBigDec(intUtils),BigDecimal.ONE).toString()) + kh;
            }
            return format(BigNumber.add(BigNumber.getBigDec(intUtils),BigDecimal.ONE).toString()) + kh;
        }
        return format(intUtils) + getDecemalSacparator() + loe2 + kh;
    }

    /**
     * Integers ending in at least 15 zeros lose all their trailing zeros and get an E count
     * instead, e.g. 2 followed by 15 zeros gives "2E15"; shorter runs are only grouped by format.
     */
    private static String format3(String num) {
        String z15 = "000000000000000";
        if (num.endsWith(z15)) {
            int count = 0;
            while (num.endsWith("0")) {
                count++;
                num = num.substring(0, num.length() - 1);
            }
            return format(num) + "E" + count;
        }
        return format(num);
    }

    /**
     * Splits at the first ".": a fraction that is zero and has no exponent is dropped, so "12.000"
     * shows as "12"; otherwise format2 rounds it. Text without "." goes to format3.
     */
    public static String myFormat1(String ketQua) {
        int idx = ketQua.indexOf(".");
        String intUtils;
        String loe;
        if (idx >= 0) {
            intUtils = ketQua.substring(0, idx);
            loe = ketQua.substring(idx + 1);
            if (loe.contains("E") || BigNumber.getBigDec(loe).signum() != 0) {
                return format2(intUtils, loe);
            }
            return format(intUtils);
        }
        return format3(ketQua);
    }
    /**
     * Same as myFormat1 but returns the input unchanged when formatting throws for any reason.
     */
    public static String myFomatNoneDigit(String ketQua) {
        try {
            ketQua = myFormat1(ketQua);
        } catch (Exception exx) {

        }
        return ketQua;
    }
    /**
     * Goes through String.valueOf, so the shortest decimal text of the double, not its exact
     * binary value, is what gets parsed.
     */
    public static String myFormat(double ketQua) {
        return myFormat(String.valueOf(ketQua));
    }
    /**
     * Tries three readings in turn: a BigDecimal, then ModelTypeNum.instanceByValue, and finally
     * the text unchanged when both throw.
     */
    public static String myFormat(String ketQua) {

        try {
            return myFormat(BigNumber.parseBigDecimal(ketQua));
        } catch (Exception exx) {

        }
        try {
            return ModelTypeNum.instanceByValue(ketQua).getDisplay();
        } catch (Exception exx) {

        }
        return ketQua;
    }

    /**
     * Trims the value to its display digits with fixDigit, then groups and rounds it through
     * myFormat1.
     */
    public static String myFormat(BigDecimal ketQua) {
        String kq = fixDigit(ketQua);
        return myFormat1(kq);
    }

    /**
     * Trailing zeros are stripped first. The tolerance is 1E-n with n from
     * BigNumber.getDecimalNum(), and the saved significand setting, 10 by default, is passed as 10
     * to that power; a setting of 0, or any exception from the three-argument call, falls back to
     * BigNumber.toString with the tolerance alone.
     */
    public static String fixDigit(BigDecimal ketQua) {
        ketQua = ketQua.stripTrailingZeros();
        int significand = PreferenceApp.getInstance().getInteger("significand", 10);
        BigDecimal sai = BigNumber.getBigDec("1E-" + BigNumber.getDecimalNum());
        try {
            if (significand == 0) {
                return BigNumber.toString(ketQua,sai);
            }
            return BigNumber.toString(ketQua,sai,BigNumber.pow(10,significand));
        } catch (Exception e) {
            return BigNumber.toString(ketQua,sai);
        }
    }

    /**
     * MathContext precision counts significant digits, not decimal places, so with a precision of
     * 10 the value 123.456789012 becomes 123.4567890.
     */
    private static String roundBigDecimal(BigDecimal value) {
        int decimalNum = BigNumber.getDecimalNum();
        return value.round(new MathContext(decimalNum)).toString();
    }

    /**
     * Normalizes through UtilsCalc.fixResult, then leaves text without "." and values whose
     * fraction is all zeros untouched; other values are rounded to BigNumber.getDecimalNum()
     * significant digits by roundBigDecimal.
     */
    public static String roundNum(String s) {
        String kq = UtilsCalc.fixResult(s);
        int indexOf = kq.indexOf(".");
        if (indexOf >= 0) {
            String loe = kq.substring(indexOf + 1);
            if (!loe.contains("E") && BigNumber.getBigDec(loe).signum() == 0) {
                return kq;
            }
            kq = roundBigDecimal(BigNumber.getBigDec(kq));
        }
        return kq;
    }

    public static String roundNum(BigDecimal value) {
        return roundNum(value.toString());
    }

    /**
     * Every U+21DE character becomes the text "Ans"; other text is returned unchanged.
     */
    public static String replaceStandrad(String s) {
        if (s.contains("\u21de")) {
            return s.replaceAll("\u21de", "Ans");
        }
        return s;
    }

    /**
     * Exponents 2 and 3 written between the mu markers become superscript characters, so mu("x",
     * 2) passed through here ends as "x²". The result is wrapped in the outer markers only when
     * UtilsNew.isMustMeasur accepts it or it contains the U+29EB marker.
     */
    public static String math(String s) {
        if (s.contains("\u2ab52\u2ab6")) {
            s = s.replaceAll("\u2ab52\u2ab6", "\u00b2");
        }
        if (s.contains("\u2ab53\u2ab6")) {
            s = s.replaceAll("\u2ab53\u2ab6", "\u00b3");
        }
        if (!UtilsNew.isMustMeasur(s) && !s.contains("\u29eb")) {
            return s;
        }
        return "\u22a70\u2a59" + s + "\u22aa";
    }

    /**
     * Same digit grouping as format but with the separator passed in and without the Arabic check
     * or the minus fix-up; formatCongTru applies it to each number inside an expression.
     */
    public static String formatCongTru2(String s, String numberFormat) {
        int length = s.length() - 1;
        if (length < 3) return s;
        if (s.contains("E")) {
            length = s.indexOf("E") - 1;
        }
        for (int i = length - 2; i > 0; i -= 3) {
            s = s.substring(0, i) + numberFormat + s.substring(i);
        }
        return s;
    }

    /**
     * Walks the expression and treats each listed operator, bracket, root, caret, percent or bar
     * as the end of a number; the number before it gets grouped integer digits and an untouched
     * fraction, and the operator is copied after it. Text after the last operator is handled when
     * the loop reaches the final character, e.g. "1234+5.5" with "," gives "1,234+5.5".
     */
    public static String formatCongTru(String expression) {
        // addZ first hides the sign after E and after U+29C2, so that exponent signs are not taken
        // as operators; removeZ restores them for each number.
        expression = addZ(expression+"");
        String str, numberFormat;
        int length = expression.length();
        StringBuilder sb = new StringBuilder();
        int start = 0;
        numberFormat = getThousandSacparator();
        for (int i = 0; i < length; i++) {
            char charAt = expression.charAt(i);
            if (charAt == '\u00d7' || charAt == '\u00f7' || charAt == '+' || charAt == '-'
                    || charAt == '\u221a' || charAt == '(' || charAt == '^' || charAt == ')'
                    || charAt == '%' || charAt == '|') {

                int end = i;
                str = expression.substring(start, end);

                // A fraction is found by "." only, not by the saved decimal separator, and is
                // copied without grouping.
                int indexOf = str.indexOf(".");

                if (indexOf >= 0) {
                    String intUtils = str.substring(0, indexOf);
                    String loe = str.substring(indexOf + 1);

                    sb.append(formatCongTru2(removeZ(intUtils), numberFormat))
                            .append(".").append(removeZ(loe))
                            .append(charAt);

                } else {
                    sb.append(formatCongTru2(removeZ(str), numberFormat)).append(charAt);
                }
                start = end + 1;
            } else if (i == length - 1) {
                str = expression.substring(start, i + 1);
                int indexOf = str.indexOf(".");
                if (indexOf >= 0) {
                    String intUtils = str.substring(0, indexOf);
                    String loe = str.substring(indexOf + 1);
                    sb.append(formatCongTru2(removeZ(intUtils), numberFormat))
                            .append(".").append(removeZ(loe));
                } else {
                    sb.append(formatCongTru2(removeZ(str), numberFormat));
                }
            }
        }
        return sb.toString();
    }

    /**
     * Parses with BigNumber.getBigDec, so "0.000" counts as zero.
     */
    public static boolean isZezo(String s) {
        BigDecimal bigDecimal = BigNumber.getBigDec(s);
        return isZezo(bigDecimal);
    }

    public static boolean isZezo(BigDecimal bigDecimal) {
        if (bigDecimal.signum() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Parse errors surface as NumberFormatException from Double.parseDouble; values that parse to
     * infinity or NaN throw IllegalArgumentException, so callers only get finite doubles.
     */
    public static double getDouble(String value) {
        double v = Double.parseDouble(value);
        if (Double.isInfinite(v) || Double.isNaN(v)) {
            throw new IllegalArgumentException("double is infinite");
        }
        return v;
    }

    /**
     * Counts every character after the first ".", e.g. 2 for "3.14", and returns 0 when there is
     * none.
     */
    public static int getDecimal(String s) {
        int indexOf = s.indexOf(".");
        if (indexOf != -1) {
            return s.substring(indexOf + 1).length();
        }
        return 0;
    }

    /**
     * Moves the right side of the first "=" to the left as a negated bracket, e.g. "2x=5" becomes
     * "2x-(5)"; a leading "=" or no "=" leaves the text unchanged.
     */
    public static String xoaBang(String kq) {
        int indexOf = kq.indexOf("=");
        if (indexOf > 0) {
            kq = kq.substring(0, indexOf) + "-(" + kq.substring(indexOf + 1) + ")";
        }
        return kq;
    }


    /**
     * Removes only the first space; without one, indexOf gives -1, substring throws and the catch
     * returns the text unchanged, which is why parserData loops while spaces remain.
     */
    public static String xoaCach(String str) {
        try {
            int indexOf = str.indexOf(" ");
            str = str.substring(0, indexOf) + str.substring(indexOf + 1);
        } catch (Exception exx) {
        }
        return str;
    }

    /**
     * Removes the first "|" the same way and returns the text unchanged when none is found.
     */
    public static String xoaNhay(String str) {
        try {
            int indexOf = str.indexOf("|");
            str = str.substring(0, indexOf) + str.substring(indexOf + 1);
        } catch (Exception exx) {
        }
        return str;
    }
    /**
     * Deletes the character at idx; an index outside the text leaves it unchanged through the
     * caught exception.
     */
    public static String xoaNhay(String str, int idx) {
        try {
            str = str.substring(0, idx) + str.substring(idx + 1);
        } catch (Exception exx) {
        }
        return str;
    }
    /**
     * Strips every leading "(" and every trailing ")" separately, without pairing them, so "((7))"
     * gives "7" and "(1)+(2)" gives "1)+(2".
     */
    public static String removeNgoac(String s) {
        while (s.startsWith("(")) {
            s = s.substring(1);
        }
        while (s.endsWith(")")) {
            s = s.substring(0,s.length() - 1);
        }
        return s;
    }
    /**
     * Prepares entered text in a fixed order: trailing + and - are dropped, the degree flag is
     * set, the first bar and all spaces are removed, and UtilsCalc.fixDauLap runs before "÷R"
     * becomes U+22C7. fixValues runs before fixValues2, and UtilsDifferent.parseSymbol comes last
     * on the fully marked text.
     */
    public static String parserData(String dataTam) {
        while (dataTam.endsWith("+") || dataTam.endsWith("-")) {
            dataTam = dataTam.substring(0,dataTam.length() -1);
        }
        if (dataTam.contains("\u00B0")) {
            isContainDegrees = UtilsCalc.setUpDo(dataTam);
        }
        if (dataTam.contains("|")) {
            dataTam = xoaNhay(dataTam);
        }
        while (dataTam.contains(" ")) {
            dataTam = Utils.xoaCach(dataTam);
        }
        dataTam = UtilsCalc.fixDauLap(dataTam);
        dataTam = dataTam.replaceAll("\u00f7R", "\u22c7");
        dataTam = fixValues2(fixValues(dataTam));
        dataTam = UtilsDifferent.parseSymbol(dataTam);
        return dataTam;
    }
    /**
     * Looks forward from each listed character such as X, e, π, ")", "!" or "%": a digit accepted
     * by UtilsNew.isNumber right after it throws IllegalStateException, while a character accepted
     * by isCharNgoac or isCharLeft, or e or π, gets the U+2244 marker put before it, so "Xπ"
     * becomes X, U+2244, π. The U+2AB5 marker is skipped.
     */
    public static String fixValues2(String dt) throws IllegalStateException {
        int n = dt.length();
        for (int i = 0; i < n - 1; i++) {
            char charAt = dt.charAt(i);
            if (charAt == 'X' || charAt == '\u2a32'
                    || charAt == 'e' || charAt == '\u03c0' || charAt == ')'
                    || UtilsNew.isCharRight(charAt) || charAt == '!' || charAt == '%'
                    || charAt == '\u29bc' || charAt == '\u29bd' || charAt == '\u21ed' || charAt == 'i') {
                int j = i + 1;
                charAt = dt.charAt(j);
                if (UtilsNew.isNumber(charAt)) {
                    throw  new IllegalStateException("Khong duoc nhu the");
                }
                if (UtilsNew.isCharNgoac(charAt) || UtilsNew.isCharLeft(charAt)
                        || charAt == 'e' || charAt == '\u03c0') {
                    if (charAt == '\u2ab5') {
                        continue;
                    }
                    // The insert lengthens the text, so n grows, and i jumps to the inserted
                    // marker so that the loop's increment resumes at the character that followed
                    // it.
                    dt = dt.substring(0, j) + "\u2244" + dt.substring(j);
                    n++;
                    i = j;
                }
            }
        }
        return dt;
    }


    /**
     * Looks backward from each listed character: when the one before it is a digit, a variable, a
     * right-side character, ")", a degree sign or one of U+2A4F to U+2A53, the U+2244 marker is
     * put between them, e.g. "2π" becomes 2, U+2244, π when UtilsNew.isNumber accepts '2'. The
     * U+2AB5 marker never triggers it.
     */
    public static String fixValues(String dt) {
        int n = dt.length();
        for (int i = 1; i < n; i++) {
            char charAt = dt.charAt(i);
            if ((charAt == 'X' || charAt == '\u2a32'
                    || charAt == 'e' || charAt == '\u03c0' || UtilsNew.isCharNgoac(charAt)
                    || UtilsNew.isCharLeft(charAt) || charAt == '\u2a4f' || charAt == '\u2a50'
                    || charAt == '\u2a51' || charAt == '\u2a52'
                    || charAt == '\u2a53'
                    || charAt == '\u2a42' || charAt == '\u2a43' || charAt == '\u2a44'
                    || charAt == '\u2a45' || charAt == '\u2a46'
                    ) && charAt != '\u2ab5') {
                charAt = dt.charAt(i - 1);
                if (UtilsNew.isVariable(charAt) || UtilsNew.isNumber(charAt)
                        || UtilsNew.isCharRight(charAt) || charAt == ')'
                        || charAt == '\u00b0' || charAt == '\u2a4f' || charAt == '\u2a50'
                        || charAt == '\u2a51' || charAt == '\u2a52'
                        || charAt == '\u2a53') {
                    // After the insert the current character sits one place to the right, so i
                    // moves onto it and the loop's increment passes it.
                    dt = dt.substring(0, i) + "\u2244" + dt.substring(i);
                    n++;
                    i++;
                }
            }
        }
        return dt;
    }

    /**
     * Takes last from idx1 up to, but not including, the position Utils4.getValuesNgoacTronTien
     * returns for that start.
     */
    public static String getSin(String last, int idx1) {
        return last.substring(idx1, Utils4.getValuesNgoacTronTien(idx1, last));
    }

    /**
     * Steps past the character at indexOf2, and past one more when UtilsNew.isHaveClose reports a
     * closing character there.
     */
    public static int getEnd(String last, int indexOf2) {
        indexOf2++;
        if (UtilsNew.isHaveClose(last, indexOf2)) {
            indexOf2++;
        }
        return indexOf2;
    }

    /**
     * Returns the index of the first + or - after indexOf2, or the length of last when none
     * follows; the character at indexOf2 itself is never tested.
     */
    public static int getEndCong(String last, int indexOf2) {
        int length = last.length();
        indexOf2++;
        while (indexOf2 <= length - 1) {
            char a = last.charAt(indexOf2);
            if (a == '+' || a == '-') {
                break;
            }
            indexOf2++;
        }
        return indexOf2;
    }

    /**
     * Splits at the first U+2A59 separator written by heSoToString; text without one becomes the
     * first part with an empty second part, and any later separators stay in the second part.
     */
    public static HeSo stringToHeSo(String s) {
        int bang = s.indexOf("\u2a59");
        if (bang != -1) {
            String before = s.substring(0, bang);
            String after = s.substring(bang + 1);
            return new HeSo(before, after);
        } else {
            return new HeSo(s, "");
        }
    }

    /**
     * Splits on the same separator through Utils4.splitValue2 and pads with empty strings up to sl
     * entries; longer lists are returned as they are.
     */
    public static List<String> stringToArray(String s, int sl) {
        List<String> list = Utils4.splitValue2(s, '\u2a59');
        while (list.size() < sl) {
            list.add("");
        }
        return list;
    }

    /**
     * Rewrites two values over one shared ms. Equal ms values return the two inputs themselves.
     * With useLcm, ms 4 and 6 give lcm 12 and factors 3 and 2, A and B are scaled by each factor
     * and C and N are kept; otherwise each value is scaled by the other's ms, so 4 and 6 give 24.
     */
    public static ModelTypeNum[] quyDong1(ModelTypeNum num1, ModelTypeNum num2, boolean useLcm) throws MyException {
        long ms1 = num1.getMs();
        long ms2 = num2.getMs();
        if (ms1 == ms2) {
            return new ModelTypeNum[]{num1, num2};
        }
        if (useLcm) {
            // Each factor is lcm divided by that ms, so a ms of 0 makes the division throw
            // ArithmeticException.
            long lcm = UtilsCalc.lcm_of_array_elements(new long[]{ms1, ms2});
            long factor1 = lcm / ms1;
            long factor2 = lcm / ms2;
            return new ModelTypeNum[]{
                    ModelTypeNum.instanceRoot(BigNumber.nhan(num1.getA(), factor1), num1.getB() * factor1,
                            num1.getC(), num1.getN(), lcm),
                    ModelTypeNum.instanceRoot(BigNumber.nhan(num2.getA(), factor2), num2.getB() * factor2,
                            num2.getC(), num2.getN(), lcm)};
        }
        BigDecimal a1 = BigNumber.nhan(num1.getA(), ms2);
        long b1 = num1.getB() * ms2;
        long c1 = num1.getC();
        long n1 = num1.getN();
        long ms = ms1 * ms2;
        return new ModelTypeNum[]{
                ModelTypeNum.instanceRoot(a1, b1, c1, n1, ms),
                ModelTypeNum.instanceRoot(BigNumber.nhan(num2.getA(), ms1), num2.getB() * ms1,
                        num2.getC(), num2.getN(), ms)};
    }

    /**
     * Types 1, 2 and 3 get their own preference key and every other type shares the plain key;
     * getKeySaveLocalContro and getKeySaveWorking use the same mapping.
     */
    public static String getKeyIsSave(int type) {
        if (type == 1) {
            return "issaveworkingcomplex";
        }
        if (type == 2) {
            return "issaveworkingvector";
        }
        if (type == 3) {
            return "issaveworkingmatrix";
        }
        return "issaveworking";
    }

    public static String getKeySaveLocalContro(int type) {
        if (type == 1) {
            return "save_local_contro_complex";
        }
        if (type == 2) {
            return "save_local_contro_vector";
        }
        if (type == 3) {
            return "save_local_contro_matrix";
        }
        return "save_local_contro";
    }

    public static String getKeySaveWorking(int type) {
        if (type == 1) {
            return "save_working_complex";
        }
        if (type == 2) {
            return "save_working_vector";
        }
        if (type == 3) {
            return "save_working_matrix";
        }
        return "save_working";
    }

    /**
     * Returns true only when b is positive and not 1 and va is positive; b = 1 or va = 0, for
     * example, gives false.
     */
    public static boolean dieuKienLog(BigDecimal b, BigDecimal va) {
        if (b.signum() <= 0) {
            return false;
        }
        if (va.signum() <= 0) {
            return false;
        }
        if (b.compareTo(BigDecimal.ONE) == 0) {
            return false;
        }
        return true;
    }
    
    /**
     * Finds where the exponent after E ends: a sign is allowed only at idx, then digits are
     * consumed, and the index of the first other character, or the length, is returned.
     */
    private static int getBacE(String kq, int idx) {
        int length = kq.length();
        for (int i = idx; i < length; i++) {
            char c = Utils4.chatAt(kq, i);
            if (i == idx) {
                if (UtilsNew.isNumber(c)) {
                    continue;
                } else if (c == '-' || c == '+') {
                    continue;
                } else {
                    return i;
                }
            } else {
                if (UtilsNew.isNumber(c)) {
                    continue;
                } else {
                    return i;
                }
            }
        }
        return length;
    }
    
    /**
     * Rewrites each E exponent with the U+226A and U+226B markers and drops a leading plus, e.g.
     * "1.5E+12" becomes "1.5" followed by 12 between the markers. Each pass removes one E, so the
     * loop ends even when no digits follow; conversion stops as soon as the text contains "Er" or
     * "er".
     */
    public static String updateKetQuaToMu(String kq) {
        while (kq.contains("E")) {
            if (kq.contains("Er") || kq.contains("er")) {
                break;
            }
            int idx = kq.indexOf("E");
            String str1 = kq.substring(0, idx);
            int idxLast = getBacE(kq, idx + 1);
            String str = kq.substring(idx + 1, idxLast);
            if (str.startsWith("+")) {
                str = str.substring(1);
            }
            // The exponent after "E" is wrapped in exponent markers
            kq = str1 + "\u226a" + str + "\u226b" + kq.substring(idxLast);
        }
        return kq;
    }
    

    
    /**
     * Formats through myFormat first, so grouping, rounding and any E suffix from format3 are in
     * place before the exponent is rewritten.
     */
    public static String updateShow(String kq) {
        kq = Utils.myFormat(kq);
        return updateKetQuaToMu(kq);
    }
    
    public static String updateShow(BigDecimal kq) {
        String formatted = Utils.myFormat(kq);
        return updateKetQuaToMu(formatted);
    }
    
    /**
     * Reads comma-separated numbers, keeps every second entry starting with the first, parses it
     * with Integer.decode and subtracts 40 before narrowing to a byte. The array holds half the
     * entry count, so the input must have an even number of entries.
     */
    private static byte[] getByte(String s1) {
        String[] s1s = s1.split(",");
        byte[] s2 = new byte[s1s.length / 2];
        int idx = 0;
        for (int i = 0; i < s1s.length; i++) {
            if (i % 2 == 0) {
                s2[idx++] = (byte) (Integer.decode(s1s[i]).byteValue() - 40);
            }
        }
        return s2;
    }
    
    /**
     * Builds the string from those bytes with the platform's default charset.
     */
    public static String decode(String str) {
        byte[] s1 = getByte(str);
        return new String(s1);
    }
    
    /**
     * Reads line by line and appends a newline after each line, so line endings are normalized and
     * the result ends with one whenever a line was read. An IOException stops reading and returns
     * what was gathered; the stream is closed in either case.
     */
    public static String convertStreamToString(InputStream inputStream) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }
    
    /**
     * Pairs keys[i] with text_defaut[i]; a later duplicate key overwrites the earlier one, and a
     * text_defaut shorter than keys throws.
     */
    private static HashMap<String, String> convertToHash(String[] keys, String[] text_defaut) {
        HashMap<String, String> stringHashMap = new HashMap<>();
        for (int i = 0; i < keys.length; i++) {
            stringHashMap.put(keys[i], text_defaut[i]);
        }
        return stringHashMap;
    }
    
    /**
     * The two d-with-stroke letters are replaced by hand because NFD does not split them into a
     * base letter and a mark; the rest lose their combining marks after NFD and the result is
     * lowercased, e.g. "Đường" gives "duong".
     */
    public static String removeAccent(String s) {
        
        s = s.replace("\u0111", "d");
        s = s.replace("\u0110", "D");
        
        String temp = Normalizer.normalize(s, Normalizer.Form.NFD);
        Pattern pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
        return pattern.matcher(temp).replaceAll("").toLowerCase();
    }
    
    /**
     * Replaces E-, E+ and the U+29C2 marker followed by - or + with two-letter placeholders, so
     * formatCongTru does not split numbers at those signs; removeZ maps each placeholder back. The
     * placeholders must not already be in the input, or removeZ would turn them into signs.
     */
    public static String addZ(String s1) {
        s1 = s1.replaceAll("E-", "\u01a1\u00e2");
        s1 = s1.replaceAll("E[+]", "\u00f4\u0103");
        s1 = s1.replaceAll("\u29c2-", "\u00e2\u00e2");
        s1 = s1.replaceAll("\u29c2[+]", "\u0103\u0103");
        return s1;
    }
    
    /**
     * Exact inverse of addZ, applied to each number piece after the operator split.
     */
    public static String removeZ(String s) {
        s = s.replaceAll("\u01a1\u00e2", "E-");
        s = s.replaceAll("\u00f4\u0103", "E+");
        s = s.replaceAll("\u00e2\u00e2", "\u29c2-");
        s = s.replaceAll("\u0103\u0103", "\u29c2+");
        return s;
    }
    
    /**
     * Replaces written names with single marker characters in a fixed order. Function names such
     * as "sinh(" and "log_" go first, because later steps replace single letters like h, t, u, g,
     * k, R and F in every position.
     */
    public static String reapleaseVietTatNguoc(String kq) {
        if (kq.contains("sinh(")) {
            kq = kq.replaceAll("sinh\\(", "\u21a1");
        }
        if (kq.contains("sinh\u2ab5-1\u2ab6(")) {
            kq = kq.replaceAll("sinh\u2ab5-1\u2ab6\\(", "\u21a4");
        }
        if (kq.contains("sin(")) {
            kq = kq.replaceAll("sin\\(", "\u21df");
        }
        if (kq.contains("sin\u2ab5-1\u2ab6(")) {
            kq = kq.replaceAll("sin\u2ab5-1\u2ab6\\(", "\u21e0");
        }
        if (kq.contains("cosh(")) {
            kq = kq.replaceAll("cosh\\(", "\u21a2");
        }
        if (kq.contains("cosh\u2ab5-1\u2ab6(")) {
            kq = kq.replaceAll("cosh\u2ab5-1\u2ab6\\(", "\u21a5");
        }
        if (kq.contains("cos(")) {
            kq = kq.replaceAll("cos\\(", "\u21e1");
        }
        if (kq.contains("cos\u2ab5-1\u2ab6(")) {
            kq = kq.replaceAll("cos\u2ab5-1\u2ab6\\(", "\u21e2");
        }
        if (kq.contains("tanh(")) {
            kq = kq.replaceAll("tanh\\(", "\u21a3");
        }
        if (kq.contains("tanh\u2ab5-1\u2ab6(")) {
            kq = kq.replaceAll("tanh\u2ab5-1\u2ab6\\(", "\u21a6");
        }
        if (kq.contains("tan\u2ab5-1\u2ab6(")) {
            kq = kq.replaceAll("tan\u2ab5-1\u2ab6\\(", "\u21e4");
        }
        if (kq.contains("tan(")) {
            kq = kq.replaceAll("tan\\(", "\u21e3");
        }
        if (kq.contains("log(")) {
            kq = kq.replaceAll("log\\(", "\u21e5");
        }
        if (kq.contains("log_")) {
            kq = kq.replaceAll("log_", "\u21e8");
        }
        if (kq.contains("ln(")) {
            kq = kq.replaceAll("ln\\(", "\u21e6");
        }
        if (kq.contains("mp")) {
            kq = kq.replaceAll("mp", "\u227a");
        }
        if (kq.contains("mn")) {
            kq = kq.replaceAll("mn", "\u227b");
        }
        if (kq.contains("me")) {
            kq = kq.replaceAll("me", "\u227c");
        }
        if (kq.contains("m\u03bc")) {
            kq = kq.replaceAll("m\u03bc", "\u227d");
        }
        if (kq.contains("a0")) {
            kq = kq.replaceAll("a0", "\u2280");
        }
        // From here single letters are replaced wherever they appear, so any name containing them
        // must already have been converted above.
        if (kq.contains("h")) {
            kq = kq.replaceAll("h", "\u2281");
        }
        if (kq.contains("\u03bc\u25c0N\u25c1")) {
            kq = kq.replaceAll("\u03bc\u25c0N\u25c1", "\u22a5");
        }
        if (kq.contains("\u03bc\u25c0B\u25c1")) {
            kq = kq.replaceAll("\u03bc\u25c0B\u25c1", "\u22b4");
        }
        if (kq.contains("\u210f")) {
            kq = kq.replaceAll("\u210f", "\u22b5");
        }
        if (kq.contains("\u03b1")) {
            kq = kq.replaceAll("\u03b1", "\u22c9");
        }
        if (kq.contains("re")) {
            kq = kq.replaceAll("re", "\u22ca");
        }
        // The lookahead leaves λcp and λcn for the two steps below, which replace them as whole
        // sequences.
        if (kq.contains("\u03bbc")) {
            kq = kq.replaceAll("\u03bbc(?![pn])", "\u22cb");
        }
        if (kq.contains("\u03b3p")) {
            kq = kq.replaceAll("\u03b3p", "\u22cc");
        }
        if (kq.contains("\u03bbcp")) {
            kq = kq.replaceAll("\u03bbcp", "\u22d4");
        }
        if (kq.contains("\u03bbcn")) {
            kq = kq.replaceAll("\u03bbcn", "\u22d6");
        }
        if (kq.contains("\u211d")) {
            kq = kq.replaceAll("\u211d", "\u22d7");
        }
        if (kq.contains("u")) {
            kq = kq.replaceAll("u", "\u22d8");
        }
        if (kq.contains("\u03bc\u25c0p\u25c1")) {
            kq = kq.replaceAll("\u03bc\u25c0p\u25c1", "\u22d9");
        }
        if (kq.contains("\u03bc\u25c0e\u25c1")) {
            kq = kq.replaceAll("\u03bc\u25c0e\u25c1", "\u22ea");
        }
        if (kq.contains("\u03bc\u25c0n\u25c1")) {
            kq = kq.replaceAll("\u03bc\u25c0n\u25c1", "\u22eb");
        }
        // The lookahead leaves μ followed by U+25C0, 0, U+25C1 for its own step further down.
        if (kq.contains("\u03bc")) {
            kq = kq.replaceAll("\u03bc(?!\u25c00\u25c1)", "\u22ec");
        }
        if (kq.contains("F")) {
            kq = kq.replaceAll("F", "\u22ed");
        }
        if (kq.contains("\u212e")) {
            kq = kq.replaceAll("\u212e", "\u25aa");
        }
        if (kq.contains("N\u25c0A\u25c1")) {
            kq = kq.replaceAll("N\u25c0A\u25c1", "\u25ab");
        }
        if (kq.contains("k")) {
            kq = kq.replaceAll("k", "\u25ad");
        }
        if (kq.contains("Vm")) {
            kq = kq.replaceAll("Vm", "\u25ae");
        }
        if (kq.contains("R")) {
            kq = kq.replaceAll("R", "\u25af");
        }
        if (kq.contains("C\u25c00\u25c1")) {
            kq = kq.replaceAll("C\u25c00\u25c1", "\u25b0");
        }
        if (kq.contains("C\u25c01\u25c1")) {
            kq = kq.replaceAll("C\u25c01\u25c1", "\u25b1");
        }
        if (kq.contains("C\u25c02\u25c1")) {
            kq = kq.replaceAll("C\u25c02\u25c1", "\u2250");
        }
        if (kq.contains("\u03c3")) {
            kq = kq.replaceAll("\u03c3", "\u25b4");
        }
        if (kq.contains("\u03b5\u25c00\u25c1")) {
            kq = kq.replaceAll("\u03b5\u25c00\u25c1", "\u25b5");
        }
        if (kq.contains("\u03bc\u25c00\u25c1")) {
            kq = kq.replaceAll("\u03bc\u25c00\u25c1", "\u21ce");
        }
        if (kq.contains("\u03d5\u25c00\u25c1")) {
            kq = kq.replaceAll("\u03d5\u25c00\u25c1", "\u25b7");
        }
        if (kq.contains("g")) {
            kq = kq.replaceAll("g", "\u21d0");
        }
        if (kq.contains("G\u25c00\u25c1")) {
            kq = kq.replaceAll("G\u25c00\u25c1", "\u21cf");
        }
        if (kq.contains("Z\u25c00\u25c1")) {
            kq = kq.replaceAll("Z\u25c00\u25c1", "\u21cd");
        }
        // The pattern leaves a t alone only when it is both preceded by a and followed by m, which
        // keeps "atm" whole for the replacement below.
        if (kq.contains("t")) {
            kq = kq.replaceAll("(?<!a)t|t(?!m)", "\u25bd");
        }
        // Plain "G" is replaced only after the G sequence with U+25C0, 0, U+25C1 has been handled
        // above.
        if (kq.contains("G")) {
            kq = kq.replaceAll("G", "\u25be");
        }
        if (kq.contains("atm")) {
            kq = kq.replaceAll("atm", "\u25bf");
        }
        return kq;
    }

}
