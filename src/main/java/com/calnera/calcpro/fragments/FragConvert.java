/*
 * Shows a unit-conversion screen. The user builds an expression on a custom keypad, the expression
 * is evaluated, and the result is converted from one "from" unit into each unit of a target list
 * held by the list adapter. On resume, id_type picks the conversion. The value 15000 takes a
 * currency path that downloads rates on a background executor, falls back to an embedded JSON and
 * then to a three-entry list, and posts the built conversion back to the UI thread. Other ids load
 * a conversion directly and restore the from/to units that onPause saved in preferences under keys
 * suffixed with the id. Each edit changes mValues under the fragment's monitor, and updateShow
 * then normalizes the text on a new thread and posts the display and adapter refresh to the UI
 * thread.
 */
package com.calnera.calcpro.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.calnera.calcpro.MainApplication;
import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils2;
import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.UtilsNew;
import com.calnera.calcpro.ban_phim.KeyBoardConvert;
import com.calnera.calcpro.convert.Conversion;
import com.calnera.calcpro.convert.Conversions;
import com.calnera.calcpro.convert.Unit;
import com.calnera.calcpro.dapter.AdapterSpinner;
import com.calnera.calcpro.dapter.AdapterUnitTo;
import com.calnera.calcpro.enum_app.TYPE_PHUONG_TRINH;
import com.calnera.calcpro.model.Currency;
import com.calnera.calcpro.my_view.MyDialog;
import com.calnera.calcpro.my_view.PopupHelper;
import com.calnera.calcpro.preferen.PreferenceApp;
import com.calnera.calcpro.task.ChildExecutor;
import com.calnera.calcpro.ui.MainActivity;
import com.calnera.calcpro.view.MyText;
import com.calnera.calcpro.view.MyText2;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Handles its own clicks for the value field, the from-unit label, its dropdown arrow, the back
 * button and the keyboard toggle; the target list and popups use separate listeners.
 */
public class FragConvert extends AdsBaseFragment implements View.OnClickListener {
    private String idTitle;
    private RelativeLayout mLayoutWaiting;
    private MyText2 mVetTat1;

    private Unit mConvertFrom;
    private TextView mValuesFrom;
    /**
     * Selects the conversion in onResume; 15000 switches to the currency path, and the value is
     * also the suffix of the preference keys.
     */
    private int id_type;
    /**
     * Seconds since the epoch, read from the rates JSON's "timestamp"; getDate multiplies it by
     * 1000, and only a successful parse in downloadCurrency sets it.
     */
    private long timeUpdate;
    /**
     * Raw expression typed by the user; it is written under the fragment's monitor by the key
     * handlers, the paste dialog and xuly, because xulyString reads and rewrites it on a worker
     * thread.
     */
    private String mValues =  "0";
    private AdapterUnitTo adapterUnitTo;
    private TextView tvLastUpdate;
    private Conversion conversion;
    private ImageView icAddUnit;
    /**
     * Shared by the add icon and the add text button, so both anchor the unit picker on the icon.
     */
    private final View.OnClickListener clickAddUnit = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showAddUnit(icAddUnit);
        }
    };

    private KeyBoardConvert keyBoardConvert;
    /**
     * Starts true, so the first toggle hides the keypad; onClick and both keyboard helpers branch
     * on it.
     */
    private boolean keyboardIsShow = true;
    private ImageView btnHideKeayboard;

    private static final String KEY_ID = "keyid";
    private static final String KEY_TITLE = "title";

    /**
     * Besides the id and title it stores the KEYBOARD type id under "key_type", a key this class
     * never reads itself.
     */
    public static FragConvert newInstance(int id, String title) {
        FragConvert f = new FragConvert();

        // Supply num input as an argument.
        Bundle args = new Bundle();
        args.putInt(KEY_ID, id);
        args.putString(KEY_TITLE, title);
        args.putInt("key_type", TYPE_PHUONG_TRINH.KEYBOARD.get_id());
        f.setArguments(args);

        return f;
    }

    /**
     * Calls the base class handler directly, because calling the overridden clickBackPress here
     * would come straight back to this method.
     */
    public void backConvert() {
        super.clickBackPress();
    }

    @Override
    protected void clickBackPress() {
        backConvert();
    }

    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.convert_layout, container, false);
    }

    @Override
    public void reDrawMath() {

    }

    /**
     * With no arguments id_type stays 0 and idTitle stays null; init must run here so the views
     * and adapter exist before onResume uses them.
     */
    @Override
    protected void processCreateView(View v) {
        v.setBackgroundResource(resourceBase.bgMain());
        Bundle args = getArguments();
        if (args != null) {
            id_type = args.getInt(KEY_ID);
            idTitle = args.getString(KEY_TITLE, "");
        }
        init(v);
    }

    /**
     * Tapping the value field opens the from-unit picker while the keypad is shown, but only
     * toggles the keypad back on while it is hidden.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.tv_values_from) {
            if (keyboardIsShow) {
                showUnitFrom(v);
            } else {
                clickHideKeyboard();
            }
        }else if (id == R.id.tv_viettat1 || id == R.id.img_down1) {
            showUnitFrom(v);
        } else if (id == R.id.back_convert) {
            backConvert();
        } else if (id == R.id.btn_hide_keyboard) {
            clickHideKeyboard();
        }
    }

    /**
     * Saves the chosen units before the base pause runs; the host is cast to MainActivity, so the
     * fragment assumes that host.
     */
    @Override
    public void onPause() {
        saveConvert();

        FragmentActivity activity = getActivity();
        if(activity != null) {
            MainActivity mainActivity = (MainActivity) activity;
            mainActivity.setBackPree(false);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Loading runs on every resume, so the currency path downloads again each time the screen
        // comes back.
        super.onResume();

        FragmentActivity activity = getActivity();
        if(activity != null) {
            MainActivity mainActivity = (MainActivity) activity;
            mainActivity.setmFragBase(this);
            mainActivity.setBackPree(true);
            setTitle(idTitle);

            // Currency rates come from the network on a background task; every other id loads its
            // conversion at once and restores saved units.
            if(id_type == 15000) {
                isCurrency();
                taskGetCurrency();
            } else {
                isUnCurrency();
                conversion = Conversions.getInstance().getConversion(id_type);
                adapterUnitTo.setConversion(conversion);
                setUpValuesDefault();
                updateShow();
                updateConvert();
            }
        }
    }

    /**
     * Keys are the prefix plus id_type, e.g. "defaultfrom3" and "defaultto_23" for id 3.
     */
    private final String DEFAULT_FROM = "defaultfrom";

    private final String DEFAULT_TO = "defaultto_2";

    @Override
    public void swipeScreen(int id_swipe, float v) {
        // Only swipe id 5 leaves the screen, going through the base back handler like backConvert
        // does.
        if (id_swipe == 5) {
            super.clickBackPress();
        }
    }

    /**
     * id_string is the string resource of the pressed key; delete and clear are handled apart, and
     * any other key appends its text.
     */
    public void touchNut(int id_string) {
        if(id_string == R.string.del) {
            clickXoa();
        } else if(id_string == R.string.ac){
            clickAc();
        } else {
            String temp = getString(id_string);
            clickNut(temp);
        }
    }

    private void addUnit(Unit unit) {
        adapterUnitTo.addUnit(unit);
    }

    /**
     * Picks the swap icon for the current theme mode; modes not listed get the night icon.
     */
    private int btnConvert() {
        int type = Utils.getMode();
        if(type == 1) {
            return R.drawable.ic_convert_theme2;
        } else if(type == 6) {
            return R.drawable.theme7_ic_convert;
        } else if(type == 7) {
            return R.drawable.theme8_ic_convert;
        } else if (type == 11) {
            return R.drawable.theme12_convert;
        }

        return R.drawable.ic_convert_night;
    }

    /**
     * Leaves an empty string, which xuly turns into "0" before display.
     */
    private synchronized void clickAc() {
        mValues = "";
        updateShow();
    }

    private void clickHideKeyboard() {
        keyboardIsShow = !keyboardIsShow;
        setShowAndHideKeyboard();
        setResourceKeyboard();
    }

    /**
     * Appends the key text, e.g. "12" plus "3" gives "123"; "0" plus "5" gives "05", which xuly
     * trims to "5".
     */
    private synchronized void clickNut(String txt) {
        MainApplication.getInstance().touchNut();
        mValues += txt;
        updateShow();
    }

    /**
     * Drops the last character, e.g. "12" becomes "1"; a lone "0" or an empty string is left as
     * is, and deleting "5" leaves "" which xuly shows as "0".
     */
    private synchronized void clickXoa() {
        if (mValues.length() > 0) {
            if (!mValues.equalsIgnoreCase("0")) {
                mValues = mValues.substring(0, mValues.length() - 1);
                updateShow();
            }
        }
    }

    private int downImage() {
        int theme = Utils.getMode();
        switch (theme) {
            case 6:
                return R.drawable.theme7_ic_down2;
            case 7:
                return R.drawable.theme8_ic_down2;
            case 8:
                return R.drawable.theme9_ic_down2;
            case 0:
            case 1:
                return R.drawable.ic_down2_theme1;
            case 4:
                return R.drawable.theme5_ic_down2;
            case 3:
                return R.drawable.theme4_down2;
            case 9:
                return R.drawable.theme10_down2;
            case 11:
                return R.drawable.theme12_down2;

        }
        return R.drawable.ic_down2_night;
    }

    /**
     * Runs on the executor thread. Offline, a download error, or an exception from the
     * connectivity check all switch to the embedded JSON; if the text then fails to parse, the
     * three-entry list is returned and timeUpdate keeps its old value.
     */
    private List<Currency> downloadCurrency(String spurl){
        String s;
        try {
            if(!Utils.isNetworkConnected()) {
                s = getDefault();
            } else {
                try {
                    URL url = new URL(spurl);
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    try {
                        urlConnection.setRequestMethod("GET");
                        urlConnection.setConnectTimeout(5000);
                        InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                        s = Utils.convertStreamToString(in);
                    } finally {
                        // Disconnecting in finally releases the connection even when reading the
                        // stream throws.
                        urlConnection.disconnect();
                    }
                } catch (Exception e) {
                    Utils.LOG_ERROR("Error download: " + e.getMessage());
                    s = getDefault();
                }
            }
        } catch (Exception e) {
            s = getDefault();
        }
        try {
            JSONObject jsonObject = new JSONObject(s);
            // Reads the parsed data's timestamp, which postExecute later shows as the last update
            // time.
            timeUpdate = jsonObject.getLong("timestamp");
            return getCurrencies(jsonObject.getString("rates"));
        } catch (Exception e) {
            return getCurrenciesCash();
        }
    }

    /**
     * Inserts a multiplication sign between a digit and a following '('.
     */
    private String fixValues(String value) {
        String s = value;
        for (int i = 1; i < s.length(); i++) {
            if(s.charAt(i) == '(') {
                if(UtilsNew.isNumber(s.charAt(i - 1))) {
                    s = s.substring(0, i) + "\u00d7" + s.substring(i);
                }
            }
        }
        return s;
    }

    /**
     * Inserts a multiplication sign between a ')' and a following digit.
     */
    private String fixValues2(String value) {
        String s = value;
        for (int i = 1; i < s.length() - 1; i++) {
            if(s.charAt(i) == ')') {
                if(UtilsNew.isNumber(s.charAt(i + 1))) {
                    s = s.substring(0, i + 1) + "\u00d7" + s.substring(i + 1);
                }
            }
        }
        return s;
    }

    /**
     * Takes the rates object as text, e.g. {"USD":1,"EUR":0.84}, drops the outer braces, quotes
     * and spaces, splits on commas and cuts each entry at its first colon, so "EUR:0.84" becomes
     * code "EUR" with value "0.84"; an entry with no colon makes substring throw, and the callers
     * catch that.
     */
    private List<Currency> getCurrencies(String substring) {
        substring = substring.substring(1, substring.length() - 1);
        substring = substring.replaceAll("\"", "").replaceAll(" ", "");
        List<String> list = Utils4.splitValue2(substring, ',');
        List<Currency> currencies = new ArrayList<>();
        for (String it : list) {
            int pos = it.indexOf(":");
            String key = it.substring(0, pos);
            String value = it.substring(pos + 1);
            currencies.add(new Currency(key, value));
        }
        return currencies;
    }

    /**
     * Last fallback when no rates text can be parsed, with USD at 1.0 as the base.
     */
    private List<Currency> getCurrenciesCash() {
        List<Currency> currencies = new ArrayList<>();
        currencies.add(new Currency("USD", "1.0"));
        currencies.add(new Currency("EUR", "0.847716"));
        currencies.add(new Currency("VND", "22740.066027"));
        return currencies;
    }

    /**
     * Converts seconds to milliseconds and formats month/day hour:minute in the device's default
     * time zone.
     */
    private String getDate(long timeUpdate) {
        Calendar cl = Calendar.getInstance(Locale.ENGLISH);
        cl.setTimeInMillis(timeUpdate * 1000);
        return DateFormat.format("MM/dd HH:mm", cl).toString();
    }

    /**
     * Embedded rates used when offline or when the download fails, in the same shape the download
     * parses: a timestamp and a "rates" object keyed by currency code.
     */
    private String getDefault() {
        return "{ \"disclaimer\": \"Usage subject to terms: https://openexchangerates.org/terms\", \"license\": \"https://openexchangerates.org/license\", \"timestamp\": 1628935203, \"base\": \"USD\", \"rates\": { \"AED\": 3.6731, \"AFN\": 80.83705, \"ALL\": 103.261032, \"AMD\": 491.668556, \"ANG\": 1.794686, \"AOA\": 637.915, \"ARS\": 97.076977, \"AUD\": 1.356956, \"AWG\": 1.80025, \"AZN\": 1.700805, \"BAM\": 1.664423, \"BBD\": 2, \"BDT\": 84.670576, \"BGN\": 1.658313, \"BHD\": 0.376895, \"BIF\": 1982.664138, \"BMD\": 1, \"BND\": 1.35795, \"BOB\": 6.893829, \"BRL\": 5.249, \"BSD\": 1, \"BTC\": 0.00002106297, \"BTN\": 74.258595, \"BWP\": 11.158815, \"BYN\": 2.506188, \"BZD\": 2.015352, \"CAD\": 1.251575, \"CDF\": 1985.713938, \"CHF\": 0.915406, \"CLF\": 0.028123, \"CLP\": 775.988593, \"CNH\": 6.47717, \"CNY\": 6.4774, \"COP\": 3843.517412, \"CRC\": 621.43877, \"CUC\": 1, \"CUP\": 25.75, \"CVE\": 93.556655, \"CZK\": 21.53075, \"DJF\": 177.996362, \"DKK\": 6.303975, \"DOP\": 57.190144, \"DZD\": 135.2209, \"EGP\": 15.695467, \"ERN\": 15.004813, \"ETB\": 45.080424, \"EUR\": 0.847716, \"FJD\": 2.08555, \"FKP\": 0.721241, \"GBP\": 0.721241, \"GEL\": 3.090798, \"GGP\": 0.721241, \"GHS\": 5.993975, \"GIP\": 0.721241, \"GMD\": 51.15, \"GNF\": 9762.360614, \"GTQ\": 7.743643, \"GYD\": 208.921973, \"HKD\": 7.78295, \"HNL\": 23.741362, \"HRK\": 6.3568, \"HTG\": 97.250407, \"HUF\": 298.8, \"IDR\": 14363.75, \"ILS\": 3.21573, \"IMP\": 0.721241, \"INR\": 74.217, \"IQD\": 1460.248237, \"IRR\": 42152.550138, \"ISK\": 125.47, \"JEP\": 0.721241, \"JMD\": 154.473726, \"JOD\": 0.709, \"JPY\": 109.58495999, \"KES\": 109.3, \"KGS\": 84.751014, \"KHR\": 4077.339575, \"KMF\": 416.050007, \"KPW\": 900, \"KRW\": 1162.38, \"KWD\": 0.300778, \"KYD\": 0.83322, \"KZT\": 425.230607, \"LAK\": 9588.340446, \"LBP\": 1511.72755, \"LKR\": 199.715993, \"LRD\": 171.625024, \"LSL\": 14.829968, \"LYD\": 4.526245, \"MAD\": 8.983729, \"MDL\": 17.519362, \"MGA\": 3906.853536, \"MKD\": 52.434728, \"MMK\": 1645.720602, \"MNT\": 2850.901143, \"MOP\": 8.015624, \"MRO\": 356.999828, \"MRU\": 36.123498, \"MUR\": 42.436676, \"MVR\": 15.459839, \"MWK\": 812.801358, \"MXN\": 19.87795, \"MYR\": 4.2375, \"MZN\": 63.66, \"NAD\": 14.37, \"NGN\": 411.5, \"NIO\": 35.109102, \"NOK\": 8.8051, \"NPR\": 118.814016, \"NZD\": 1.419731, \"OMR\": 0.384906, \"PAB\": 1, \"PEN\": 4.083722, \"PGK\": 3.555587, \"PHP\": 50.545078, \"PKR\": 164.421977, \"PLN\": 3.872375, \"PYG\": 6920.281208, \"QAR\": 3.640348, \"RON\": 4.1638, \"RSD\": 100.035737, \"RUB\": 73.3144, \"RWF\": 1007.871246, \"SAR\": 3.750522, \"SBD\": 8.051613, \"SCR\": 13.347292, \"SDG\": 446.5, \"SEK\": 8.6395, \"SGD\": 1.3549, \"SHP\": 0.721241, \"SLL\": 10253.00011, \"SOS\": 578.428538, \"SRD\": 21.3405, \"SSP\": 130.26, \"STD\": 20697.981008, \"STN\": 20.95, \"SVC\": 8.748341, \"SYP\": 1257.580638, \"SZL\": 14.83099, \"THB\": 33.320002, \"TJS\": 11.403054, \"TMT\": 3.5, \"TND\": 2.779668, \"TOP\": 2.260724, \"TRY\": 8.5241, \"TTD\": 6.799282, \"TWD\": 27.8233, \"TZS\": 2318.608, \"UAH\": 26.685417, \"UGX\": 3539.420527, \"USD\": 1, \"UYU\": 43.607304, \"UZS\": 10681.369925, \"VES\": 4088136.41, \"VND\": 22740.066027, \"VUV\": 110.886926, \"WST\": 2.560764, \"XAF\": 556.065408, \"XAG\": 0.04212307, \"XAU\": 0.00056201, \"XCD\": 2.70255, \"XDR\": 0.704044, \"XOF\": 556.065408, \"XPD\": 0.00037731, \"XPF\": 101.159457, \"XPT\": 0.00096931, \"YER\": 250.000125, \"ZAR\": 14.72731, \"ZMW\": 19.30175, \"ZWL\": 322 } }";
    }

    /**
     * Ids 3 and 7 give "3_7_"; setUpValuesDefault splits this on '_' and skips any piece that does
     * not parse as an int.
     */
    private String getListIdToSave(List<Unit> list) {
        StringBuilder st = new StringBuilder();
        for (Unit it : list) {
            st.append(it.getId()).append("_");
        }
        return st.toString();
    }

    /**
     * Posted to the UI thread and skipped when the fragment is detached.
     */
    private void hideWaiting() {
        FragmentActivity activity = getActivity();
        if(activity != null) {
            activity.runOnUiThread(() -> mLayoutWaiting.setVisibility(View.GONE));
        }
    }

    private void init(View v) {
        mLayoutWaiting = v.findViewById(R.id.progress_load_data);
        keyBoardConvert = new KeyBoardConvert(this, v);
        LinearLayout layout = v.findViewById(R.id.ly_from);
        layout.setBackgroundResource(resourceBase.bgUnitConvert());

        // Swaps the from unit with the first target: from m with targets [cm, km] becomes from cm
        // with [m, km]; nothing happens when the list is empty.
        ImageView imgb = v.findViewById(R.id.btn_convert);
        imgb.setImageResource(btnConvert());

        imgb.setOnClickListener(v1 -> {
            List<Unit> list = adapterUnitTo.getList();
            if(list.size() > 0) {
                Unit unit = list.get(0);
                Unit donvikhac = mConvertFrom;
                mConvertFrom = unit;
                updateUnit(unit, donvikhac);
                updateConvert();
                updateShow();
            }
        });

        Context context = getContext();
        MyText tvFrom = v.findViewById(R.id.tv_from);
        mValuesFrom = v.findViewById(R.id.tv_values_from);
        mValuesFrom.setTextColor(resourceBase.ofResultConvert(context));
        mVetTat1 = v.findViewById(R.id.tv_viettat1);
        mVetTat1.setTextColor(resourceBase.ofLabelConvert(context));

        ImageView imgDown = v.findViewById(R.id.img_down1);
        imgDown.setImageResource(downImage());
        mValuesFrom.setOnClickListener(this);
        mVetTat1.setOnClickListener(this);
        imgDown.setOnClickListener(this);
        // Offers the clipboard text for pasting. If reading it throws, "0" is offered instead.
        // Returning true consumes the long press.
        mValuesFrom.setOnLongClickListener(v1 -> {
            try {
                Object clipBoard = Utils2.getClipboard(getActivity());
                showDialogCopyAndPaste(clipBoard.toString());
            } catch (Exception e) {
                showDialogCopyAndPaste("0");
            }

            return true;
        });

        icAddUnit = v.findViewById(R.id.ic_add_unit);
        TextView btn_add_unit = v.findViewById(R.id.btn_add_unit);
        icAddUnit.setImageResource(resourceBase.addInTable());
        icAddUnit.setOnClickListener(clickAddUnit);
        btn_add_unit.setOnClickListener(clickAddUnit);
        btn_add_unit.setTextColor(resourceBase.getColor1(context));
        ListView mLvUnitTo = v.findViewById(R.id.lv_units_to);
        // Starts empty; onResume or postExecute fills it, so setUpValuesDefault relies on this
        // adapter existing.
        adapterUnitTo = new AdapterUnitTo(new ArrayList<>(), parentView);
        adapterUnitTo.setClickUnitItem(new AdapterUnitTo.ListenerUnitItem() {
            // Same swap as the main button, but with the tapped row instead of the first one.
            @Override
            public void clickSwapUnit(Unit unit) {
                Unit donvikhac = mConvertFrom;
                mConvertFrom = unit;
                updateUnit(unit, donvikhac);
                updateConvert();
                updateShow();
            }

            @Override
            public void clickUnitItem(Unit unit) {
                showUnitsEdit(icAddUnit, unit);
            }
        });
        mLvUnitTo.setAdapter(adapterUnitTo);
        tvFrom.setTextColor(resourceBase.ofLabelConvert(context));
        ImageView btnBack = v.findViewById(R.id.back_convert);
        btnBack.setImageResource(resourceBase.backBar());
        btnBack.setOnClickListener(this);

        btnHideKeayboard = v.findViewById(R.id.btn_hide_keyboard);
        setResourceKeyboard();
        btnHideKeayboard.setOnClickListener(this);

        initCurrency(v);
    }

    private void initCurrency(View v) {
        tvLastUpdate = v.findViewById(R.id.tv_last_update);
        tvLastUpdate.setTextColor(resourceBase.ofText(MainApplication.getInstance().getContext()));
    }

    private void isCurrency() {
        tvLastUpdate.setVisibility(View.VISIBLE);
    }

    private void isUnCurrency() {
        tvLastUpdate.setVisibility(View.GONE);
    }

    /**
     * Evaluates the expression text; any exception yields "0", so show never sees a thrown error.
     */
    private String kquaNhap() {
        try {
            return Utils2.getKetQua(mValues);
        } catch (Exception e) {
            return "0";
        }
    }

    /**
     * Runs on the UI thread. A null conversion or any exception falls back to the embedded rates;
     * setUpValuesDefault then overrides the default from/to units with saved choices where they
     * exist.
     */
    private void postExecute(Conversion conversion) {
        if(conversion != null) {
            try {
                tvLastUpdate.setText(getString(R.string.last_update) + ": " + getDate(timeUpdate));
                List<Unit> list = new ArrayList<>();
                this.conversion = conversion;
                mConvertFrom = this.conversion.getFromDefault();
                Unit to = this.conversion.getToDefault();
                list.add(to);
                adapterUnitTo.setmList(list);
                adapterUnitTo.setmConvertFrom(mConvertFrom);
                adapterUnitTo.setConversion(this.conversion);
                setUpValuesDefault();
                updateShow();
                updateConvert();
            } catch (Exception e) {
                usingDataDefault();
            }
        } else {
            usingDataDefault();
        }
    }

    /**
     * Writes only when there are targets and a from unit, so an empty list keeps the earlier saved
     * choice.
     */
    private void saveConvert() {
        List<Unit> unitList = adapterUnitTo.getList();
        if(unitList.size() > 0 && mConvertFrom != null) {
            PreferenceApp.getInstance().putValue(DEFAULT_FROM + id_type, mConvertFrom.getId());
            PreferenceApp.getInstance().putValue(DEFAULT_TO + id_type, getListIdToSave(unitList));
        }
    }

    private void setResourceKeyboard() {
        if(keyboardIsShow) {
            btnHideKeayboard.setImageResource(resourceBase.hideKeyboard());
        } else {
            btnHideKeayboard.setImageResource(resourceBase.showKeyboard());
        }
    }

    private void setShowAndHideKeyboard() {
        if(keyboardIsShow) {
            keyBoardConvert.show();
        } else {
            keyBoardConvert.hide();
        }
    }

    /**
     * Requires conversion to be set. A missing saved from id reads as -1 and gives the default
     * unit; an empty saved target string gives the single default target, and otherwise each saved
     * id is looked up in turn.
     */
    private void setUpValuesDefault() {
        List<Unit> units = new ArrayList<>();
        int fromDefault = PreferenceApp.getInstance().getInteger(DEFAULT_FROM + id_type, -1);
        String toDefault = PreferenceApp.getInstance().getString(DEFAULT_TO + id_type);
        if(fromDefault == -1) {
            mConvertFrom = conversion.getFromDefault();
        } else {
            mConvertFrom = conversion.getFromDefault(fromDefault);
        }
        if(toDefault.isEmpty()) {
            Unit unit = conversion.getToDefault();
            units.add(unit);
        } else {
            List<String> list = Utils4.splitValue2(toDefault, '_');
            for (String it : list) {
                try {
                    int id = Integer.parseInt(it);
                    Unit unit = conversion.getFromDefault(id);
                    units.add(unit);
                } catch (Exception e) {
                    Utils.LOG_ERROR("Error");
                }
            }
        }
        adapterUnitTo.setmList(units);
        adapterUnitTo.setmConvertFrom(mConvertFrom);
    }

    /**
     * Called from the worker thread, so all view work is posted to the UI thread. The shown text
     * gets a trailing "|"; e.g. "1 + 2" shows "1 + 2|", and a result of "3" becomes BigDecimal 3,
     * while text that is not a number gives zero.
     */
    private void show(String res) {
        FragmentActivity activity = getActivity();
        if(activity != null) {
            activity.runOnUiThread(() -> {
                mValuesFrom.setText(res + "|");
                String ketQua = kquaNhap();
                try {
                    BigDecimal giatri = new BigDecimal(ketQua);
                    adapterUnitTo.setResultInput(giatri);
                } catch (Exception e) {
                    adapterUnitTo.setResultInput(BigDecimal.ZERO);
                }

                adapterUnitTo.updateValues();
            });
        }
    }

    /**
     * The picker is 89% of the screen width; the chosen unit is appended to the targets, and a
     * null tag is ignored.
     */
    private void showAddUnit(View v) {
        if(v == null) return;
        if(conversion != null) {
            FragmentActivity activity = getActivity();
            if(activity != null) {
                PopupHelper.showDropDownAutoFit(activity, v, parentView, new AdapterSpinner(conversion.getUnits()), (int)(Utils.width() * 0.89), view -> {
                    Unit unit = (Unit) view.getTag(R.id.id_send_object);
                    if(unit != null) {
                        addUnit(unit);
                    }
                });
            }
        }
    }

    /**
     * Pasting replaces the whole expression, and the lock keeps the worker thread in xulyString
     * from rewriting mValues at the same moment.
     */
    private void showDialogCopyAndPaste(String data) {
        Activity activity = getActivity();
        if(activity != null) {
            String temp = activity.getString(R.string.paste_txt) + ": " + data;
            MyDialog myDialog = new MyDialog(activity);
            myDialog.setMessage(temp);
            myDialog.setBtn1(R.string.paste_txt);
            myDialog.setBtn2(R.string.cancel);
            myDialog.setClickAction(new MyDialog.ClickActionMyDialog() {
                @Override
                public void clickBtn1() {
                    myDialog.dismiss();
                    synchronized (FragConvert.this) {
                        mValues = data;
                        updateShow();
                    }
                }

                @Override
                public void clickBtn2() {
                    myDialog.dismiss();
                }

                @Override
                public void clickBtn3() {

                }
            });
            myDialog.show();
        }
    }

    /**
     * Clears the from label and value; both buttons only close the dialog.
     */
    private void showErrorLoadCurrent() {
        mVetTat1.setText("");
        mValuesFrom.setText("");
        FragmentActivity activity = getActivity();
        if (activity != null) {
            MyDialog myDialog = new MyDialog(activity);
            myDialog.setMessage(R.string.check_internet);
            myDialog.setBtn1(R.string.retry);
            myDialog.setBtn2(R.string.cancel);
            myDialog.setClickAction(new MyDialog.ClickActionMyDialog() {
                @Override
                public void clickBtn1() {
                    myDialog.dismiss();
                }

                @Override
                public void clickBtn2() {
                    myDialog.dismiss();
                }

                @Override
                public void clickBtn3() {

                }
            });
            myDialog.show();
        }
    }

    /**
     * Picking a unit whose label resource is null or empty leaves the from unit unchanged.
     */
    private void showUnitFrom(View v) {
        if(conversion != null) {
            FragmentActivity activity = getActivity();
            if(activity != null) {
                PopupHelper.showDropDownAutoFit(activity, v, parentView, new AdapterSpinner(conversion.getUnits()), (int)(Utils.width() * 0.89), view -> {
                    Unit unit = (Unit) view.getTag(R.id.id_send_object);
                    String label = unit.getLabelResource();
                    if(label != null && !label.isEmpty()) {
                        mConvertFrom = unit;
                        updateConvert();
                        updateShow();
                    }
                });
            }
        }
    }

    /**
     * Replaces unitOld with the chosen unit by id through updateUnit; a null tag is ignored.
     */
    private void showUnitsEdit(View v, Unit unitOld) {
        if(v == null) return;
        if(conversion != null) {
            FragmentActivity activity = getActivity();
            if(activity != null) {
                PopupHelper.showDropDownAutoFit(activity, v, parentView, new AdapterSpinner(conversion.getUnits()), (int)(Utils.width() * 0.89), view -> {
                    Unit unitNew = (Unit) view.getTag(R.id.id_send_object);
                    if(unitNew != null) {
                        updateUnit(unitOld, unitNew);
                    }
                });
            }
        }
    }

    private void showWait() {
        FragmentActivity activity = getActivity();
        if(activity != null) {
            activity.runOnUiThread(() -> mLayoutWaiting.setVisibility(View.VISIBLE));
        }
    }

    /**
     * Shows the spinner first; the callback arrives on the executor thread and posts hiding and
     * postExecute to the UI thread.
     */
    private void taskGetCurrency() {
        showWait();
        taskGetCurrency(new RunnableWithtaskGetCurrency() {
            @Override
            protected void run(Conversion conversion) {
                FragmentActivity activity = getActivity();
                if(activity != null) {
                    activity.runOnUiThread(() -> {
                        hideWaiting();
                        postExecute(conversion);
                    });
                }
            }
        });
    }

    /**
     * Download, parsing and building the conversion all run off the UI thread; the callback gets
     * whatever conversion was built, and postExecute treats null as a failure.
     */
    private void taskGetCurrency(RunnableWithtaskGetCurrency runnable) {
        ChildExecutor.getInstance().execute(() -> {
            String urlCurrency = com.calnera.calcpro.url_app.URL.urlCurrency();
            List<Currency> currencies = downloadCurrency(urlCurrency);

            Conversion currencyConversion = Conversions.getInstance().getConversionCurrency(currencies);
            runnable.run(currencyConversion);
            return null;
        });
    }

    /**
     * donvi() returning -1 means no label resource, so the unit's string is shown instead; the try
     * covers only posting the work, not the posted lambda.
     */
    private void updateConvert() {
        try {
            FragmentActivity activity = getActivity();
            if(activity != null) {
                activity.runOnUiThread(() -> {
                    adapterUnitTo.setmConvertFrom(mConvertFrom);
                    if(mConvertFrom.donvi() != -1) {
                        mVetTat1.setText(mConvertFrom.donvi());
                    } else {
                        mVetTat1.setText(mConvertFrom.getUnitString());
                    }

                });
            }
        } catch (Exception e) {
            Utils.LOG_ERROR("Error: ");
        }
    }

    /**
     * Returns at once; the display changes later, after xulyString's thread finishes.
     */
    private void updateShow() {
        xulyString(new FragStand.RunnableWithString() {
            @Override
            public void run(String text) {
                show(text);
            }
        });
    }

    /**
     * Edits a copy and replaces only the first row whose id matches; if no row matches, the same
     * units are set again.
     */
    private void updateUnit(Unit unitOld, Unit unitNew) {
        List<Unit> mListUnitsTo = adapterUnitTo.getmListClone();
        int size = mListUnitsTo.size();
        for (int i = 0; i < size; i++) {
            if(mListUnitsTo.get(i).getId() == unitOld.getId()) {
                mListUnitsTo.set(i, unitNew);
                break;
            }
        }

        adapterUnitTo.setmList(mListUnitsTo);
    }

    /**
     * Unlike postExecute, this neither sets timeUpdate nor applies saved units, and it shows the
     * error dialog if the embedded data cannot be parsed.
     */
    private void usingDataDefault() {
        String data = getDefault();
        if(!UtilsNew.isEmpty(data)) {
            try {
                List<Currency> currencies = getCurrencies(new JSONObject(data).getString("rates"));
                List<Unit> list = new ArrayList<>();
                this.conversion = Conversions.getInstance().getConversionCurrency(currencies);
                mConvertFrom = this.conversion.getFromDefault();
                Unit to = this.conversion.getToDefault();
                list.add(to);

                adapterUnitTo.setmList(list);
                adapterUnitTo.setmConvertFrom(mConvertFrom);
                adapterUnitTo.setConversion(this.conversion);

                updateShow();
                updateConvert();
            } catch (Exception e) {
                showErrorLoadCurrent();
            }
        } else {
            showErrorLoadCurrent();
        }
    }

    // Normalizes the input (implicit multiplication, leading zero) and spaces out operators for display.
    private synchronized String xuly() {
        mValues = fixValues(mValues);
        mValues = fixValues2(mValues);
        if (!mValues.startsWith("0.")) {
            if(mValues.startsWith("0")) {
                mValues = mValues.substring(1);
            }
        }
        if(mValues.isEmpty()) {
            mValues = "0";
        }
        return Utils.formatCongTru(mValues).replaceAll("\\(", " ( ").replaceAll("\\)", " ) ")
                .replaceAll("\u00d7", " \u00d7 ").replaceAll("\u00f7", " \u00f7 ")
                .replaceAll("\\+", " + ").replaceAll("-", " - ");
    }
    /**
     * Starts a new thread for each update; holding the monitor through xuly and the callback makes
     * overlapping updates run one after another.
     */
    private void xulyString(final FragStand.RunnableWithString runnable) {
        new Thread("loadBitmapFromFileAndRun") {
            @Override
            public void run() {
                synchronized (FragConvert.this) {
                    String res = xuly();
                    runnable.run(res);
                }
            }
        }.start();
    }

    /**
     * Callback for the currency task; run is called on the executor thread, so work on views must
     * be posted.
     */
    abstract static class RunnableWithtaskGetCurrency {
        protected abstract void run(Conversion conversion);
    }
}
