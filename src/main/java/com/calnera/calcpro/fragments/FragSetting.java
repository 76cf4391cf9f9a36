/*
 * Builds the calculator's settings screen, where each row shows the current preference and a click
 * opens a dialog that changes it. init reads every value from PreferenceApp to fill the labels and
 * wires the clicks to onClick, which opens the matching dialog. Each dialog writes the chosen
 * value back to PreferenceApp and then redraws the labels through the same getShow/getValues
 * helpers that init used. The mapping helpers turn stored numbers into list positions and back, so
 * the dialogs open on the current choice. Sound state lives in MainApplication.isSoundOn and is
 * also saved under "savestatesound".
 */
package com.calnera.calcpro.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.calnera.calcpro.LocaleManager;
import com.calnera.calcpro.MainApplication;
import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.bigdecimal.BigNumber;
import com.calnera.calcpro.enum_app.TYPE_PHUONG_TRINH;
import com.calnera.calcpro.preferen.PreferenceApp;
import com.calnera.calcpro.ui.MainActivity;
import com.calnera.calcpro.view.MyText;

import java.util.Locale;

public class FragSetting extends AdsBaseFragment implements View.OnClickListener {
    /**
     * Labels that the dialogs redraw after a change, so they are kept as fields rather than looked
     * up again in init.
     */
    private MyText angleValue, outputValue, summaryDecimals, decimalSeparator, thousandSeparator, valuesDecimals,
    significandValues, valuesSinificand;
    /**
     * Sound on/off icon, clicked to toggle sound; changeSound also updates it when the slider
     * turns sound back on.
     */
    private ImageView soundLabel;
    private SeekBar mSoundBar;

    /**
     * Turns a stored decimal count into its position in the showSettingDecimals item list, so the
     * dialog opens on the current value; for example 9 gives index 7 ("9") and 30 gives 11. Any
     * value not in the list also falls to 11.
     */
    private int idDecimal(int digit){
        switch (digit) {
            case 2:
                digit = 0;
                break;
            case 3:
                digit = 1;
                break;
            case 4:
                digit = 2;
                break;
            case 5:
                digit = 3;
                break;
            case 6:
                digit = 4;
                break;
            case 7:
                digit = 5;
                break;
            case 8:
                digit = 6;
                break;
            case 9:
                digit = 7;
                break;
            case 10:
                digit = 8;
                break;
            case 11:
                digit = 9;
                break;
            case 12:
                digit = 10;
                break;
            case 30:
                digit = 11;
                break;

            default:
                digit = 11;
        }
        return digit;
    }

    /**
     * Reverse of idDecimal: turns the clicked list index back into the decimal count to store.
     * Index 7 has no case of its own and reaches the default, which yields 9, the same as the "9"
     * item at that position.
     */
    private int digitDecimal(int id){
        switch (id) {
            case 0:
                id = 2;
                break;
            case 1:
                id = 3;
                break;
            case 2:
                id = 4;
                break;
            case 3:
                id = 5;
                break;
            case 4:
                id = 6;
                break;
            case 5:
                id = 7;
                break;
            case 6:
                id = 8;
                break;
            case 8:
                id = 10;
                break;
            case 9:
                id = 11;
                break;
            case 10:
                id = 12;
                break;
            case 11:
                id = 30;
                break;

            default:
                id = 9;
        }
        return id;
    }

    /**
     * Turns the stored significand setting into its index in the showSignificand list; 0 means
     * "Maximum" and maps to the last index, 11. A value that is not listed, such as 13, selects
     * index 8 ("18").
     */
    private int idSignificand(int digit){
        switch (digit) {
            case 7:
                digit = 0;
                break;
            case 8:
                digit = 1;
                break;
            case 9:
                digit = 2;
                break;
            case 10:
                digit = 3;
                break;
            case 11:
                digit = 4;
                break;
            case 12:
                digit = 5;
                break;
            case 14:
                digit = 6;
                break;
            case 16:
                digit = 7;
                break;
            case 18:
                digit = 8;
                break;
            case 20:
                digit = 9;
                break;
            case 22:
                digit = 10;
                break;
            case 0:
                digit = 11;
                break;


            default:
                digit = 8;
        }
        return digit;
    }

    /**
     * Reverse of idSignificand: turns the dialog index into the digit count to store, with index
     * 11 ("Maximum") stored as 0. The dialog has 12 items, so `which` is 0 to 11 and the default
     * of 12 is not reached from showSignificand.
     */
    private int digitSignificand(int id){
        switch (id) {
            case 0:
                id = 7;
                break;
            case 1:
                id = 8;
                break;
            case 2:
                id = 9;
                break;
            case 3:
                id = 10;
                break;
            case 4:
                id = 11;
                break;
            case 5:
                id = 12;
                break;
            case 6:
                id = 14;
                break;
            case 7:
                id = 16;
                break;
            case 8:
                id = 18;
                break;
            case 9:
                id = 20;
                break;
            case 10:
                id = 22;
                break;
            case 11:
                id = 0;
                break;

            default:
                id = 12;
        }
        return id;
    }

    /**
     * Picks the sound icon for the given state, used by init, changeSound and setUpdateSoundLabel
     * so they stay consistent.
     */
    private int sound(boolean trueOrfaslse){
        if(trueOrfaslse) return R.drawable.ic_sound_on;
        else return R.drawable.ic_sound_off;
    }

    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container) {
        // Inflates without attaching; the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.activity_setting, container, false);
    }

    @Override
    protected void processCreateView(View view) {
        init(view);
    }

    /**
     * Fills every setting row from the stored preferences and registers the listeners; it reads
     * the state once here, and later changes are redrawn by the dialog callbacks.
     */
    private void init(View view) {
        MyText labs = view.findViewById(R.id.calc_auto);
        MyText labs1 = view.findViewById(R.id.calc_auto_des);
        labs.setText(Utils.getText("auto_calc","Automatic calculation"));
        labs1.setText(Utils.getText("auto_calc_des","Displays results while typing"));
        ImageView toggle_calc_auto = view.findViewById(R.id.toggle_calc_auto);

        // Reads the current flag (default true), stores its negation, and then shows the icon for
        // the new value: when auto was false it is now on.
        toggle_calc_auto.setOnClickListener(v ->{
            boolean auto = PreferenceApp.getInstance().getBoolean("calc_auto", true);
            PreferenceApp.getInstance().putValue("calc_auto", !auto);
            if (!auto){
                toggle_calc_auto.setImageResource(R.drawable.on);
            }else {
                toggle_calc_auto.setImageResource(R.drawable.off);
            }
        });
        // Sets the starting icon from the stored flag, using the same default of true as the click
        // handler so both agree when the key was never written.
        if (PreferenceApp.getInstance().getBoolean("calc_auto", true)){
            toggle_calc_auto.setImageResource(R.drawable.on);
        }else {
            toggle_calc_auto.setImageResource(R.drawable.off);
        }

        angleValue = view.findViewById(R.id.angle_value);
        // setMode needs angleValue, so it runs only after the field is assigned on the line above.
        setMode();
        outputValue = view.findViewById(R.id.default_output_value);
        MyText language = view.findViewById(R.id.changer_language_values);
        language.setText(getCountryName(LocaleManager.getLanguage()));

        summaryDecimals = view.findViewById(R.id.summary_decimals);
        summaryDecimals.setText(getShowDecimal());

        valuesDecimals = view.findViewById(R.id.values_decimals);
        valuesDecimals.setText(getValuesDecimals());

        decimalSeparator = view.findViewById(R.id.summary_decimal_separator);
        decimalSeparator.setText(getShowSeparator());

        thousandSeparator = view.findViewById(R.id.summary_thousand_separator);
        thousandSeparator.setText(getShowThousandSeparator());

        significandValues = view.findViewById(R.id.description_sinificand);
        significandValues.setText(getShowSignificand());

        valuesSinificand = view.findViewById(R.id.values_sinificand);
        valuesSinificand.setText(getValuesSignifi());
        valuesSinificand.setOnClickListener(this);

        soundLabel = view.findViewById(R.id.sound_setting);
        boolean isSound = MainApplication.getInstance().isSoundOn;
        soundLabel.setImageResource(sound(isSound));
        soundLabel.setOnClickListener(this);

        mSoundBar = view.findViewById(R.id.sound_bar);
        // The stored volume is a fraction that the slider shows as 0–100; for example 0.5 becomes
        // progress 50.
        float soundVolum = Utils4.getSoundVolum();
        // The progress is set before the listener is attached, so loading the saved volume does
        // not call changeSound or play a sound.
        mSoundBar.setProgress((int) (soundVolum * 100));
        mSoundBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                changeSound(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        // 0 means decimal output and any other value means fraction, as in setDefaultOut.
        int normal = PreferenceApp.getInstance().getInteger("default_result", 0);
        setDefaultOut(normal);
        view.findViewById(R.id.summary_decimals).setOnClickListener(this);
        view.findViewById(R.id.summary_decimals).setOnClickListener(this);
        view.findViewById(R.id.title_decimals).setOnClickListener(this);
        view.findViewById(R.id.title_decimal_separator).setOnClickListener(this);
        view.findViewById(R.id.summary_decimal_separator).setOnClickListener(this);
        view.findViewById(R.id.title_thousand_separator).setOnClickListener(this);
        view.findViewById(R.id.summary_thousand_separator).setOnClickListener(this);
        view.findViewById(R.id.title_default_output).setOnClickListener(this);
        view.findViewById(R.id.title_Menu).setOnClickListener(this);
        view.findViewById(R.id.menu_setting_description).setOnClickListener(this);
        angleValue.setOnClickListener(this);
        view.findViewById(R.id.title_angle).setOnClickListener(this);
        outputValue.setOnClickListener(this);
        language.setOnClickListener(this);
        significandValues.setOnClickListener(this);
        view.findViewById(R.id.title_setting_change_language).setOnClickListener(this);
        view.findViewById(R.id.title_significand).setOnClickListener(this);
    }
    /**
     * Saves the new volume, plays the touch sound as a sample, and turns sound back on if it was
     * off. Moving the slider therefore always ends with sound on, the icon showing "on" and the
     * bar at full opacity.
     */
    private void changeSound(int progress) {
        Utils4.setSoundVl(progress);
        MainApplication.getInstance().playSounfTouch();
        boolean isSound = MainApplication.getInstance().isSoundOn;
        if(!isSound){
            MainApplication.getInstance().isSoundOn = true;
            PreferenceApp.getInstance().putValue("savestatesound", true);
            soundLabel.setImageResource(sound(true));
            mSoundBar.setAlpha(1);
        }
    }
    /**
     * Names the language, written in the locale that getLocal picks; for example "de" is named in
     * German, while "vi" falls to the US locale and gets its English name.
     */
    private CharSequence getCountryName(String language) {

        Locale locale2 = new Locale(language);
        return locale2.getDisplayName(getLocal(language));
    }
    /**
     * Only ko, ja, de, it and fr get their own display locale; every other code, including those
     * listed explicitly, falls through to Locale.US.
     */
    private Locale getLocal(String language){
        Locale locale1;
        switch (language){
            case "ko":
                locale1=Locale.KOREA;
                break;
            case "ja":
                locale1=Locale.JAPAN;
                break;
            case "de":
                locale1=Locale.GERMANY;
                break;
            case "it":
                locale1=Locale.ITALY;
                break;
            case "fr":
                locale1=Locale.FRANCE;
                break;
            case "us":
            case "in":
            case "th":
            case "ru":
            case "es":
            case "pt":
            case "vi":
            case "hi":
            case "hu":
            case "hr":
            case "tr":
            default:
                locale1=Locale.US;
        }
        return locale1;
    }

    private String getShowSeparator(){
        String out = getString(R.string.prefs_summary_decimal_separator);
        // Appends a sample built from the stored separator; with "," the line reads "E.g:
        // 123,123".
        out+="\nE.g: 123"+ PreferenceApp.getInstance().getString("decimals_secparator", ".")+ "123";
        return out;
    }

    /**
     * Builds the "E.g:" sample for the decimals row; for the demo value it keeps two characters
     * for "0." plus six more than the setting.
     */
    private String getShowDecimal(){
        String demo = "0.1234567891234567891234567891234567812345678912345675654554554433";
        int digit = PreferenceApp.getInstance().getInteger("decimals_numbers", 9);
        // For the default of 9, numChar is 17 and the sample is "0.123456789123456"; for the
        // largest option, 30, it is 38 characters, which the demo string still covers.
        int numChar = digit + 8;
        demo = demo.substring(0, numChar);
        String s = Utils.myFormat1("0.12345678912345678912345678912345678");
        // xoaCach is called again and again until no space is left in the formatted result.
        while (s.contains(" ")){
            s = Utils.xoaCach(s);
        }
        String result = getString(R.string.will_format);
        return "E.g: "+demo+" "+result+" "+s;
    }


    private String getShowSignificand(){
        String demo = "12345678912345678912345678912345678";
        int digit = PreferenceApp.getInstance().getInteger("significand", 10);
        // 0 stands for "Maximum", so there is no sample line and the row is left empty.
        if(digit == 0) return "";
        // Takes one digit more than the setting so the sample must be cut down; for 10 it is
        // "12345678912", then shown as formatted by Utils.fixDigit.
        int numChar = digit + 1;
        demo = demo.substring(0, numChar);
        String s = Utils.fixDigit(BigNumber.getBigDec(demo));
        String result = getString(R.string.will_format);
        return "E.g: "+demo+" "+result+" "+s;
    }

    private String getValuesSignifi(){
        int digit = PreferenceApp.getInstance().getInteger("significand", 10);
        // The stored 0 is shown as the word "Maximum", matching the last item of the significand
        // dialog.
        if(digit == 0) return "Maximum";
        return String.valueOf(digit);
    }
    private String getValuesDecimals(){
        return String.valueOf(PreferenceApp.getInstance().getInteger("decimals_numbers", 9));
    }
    private String getShowThousandSeparator(){
        String out = "";
        // Starts with a line break and joins both separators into one sample; with the defaults of
        // a space and "." it reads "123 123.545". The decimal key is read without a fallback here.
        out+="\nE.g: 123"+ PreferenceApp.getInstance().getString("thousand_secparator", " ")+ "123"+PreferenceApp.getInstance().getString("decimals_secparator")+"545";
        return out;
    }
    /**
     * Creates the fragment and tags its arguments with the SETTING type id under "key_type".
     */
    public static FragSetting newInstance() {

        Bundle bundle = new Bundle();
        FragSetting tabSetting = new FragSetting();
        bundle.putInt("key_type", TYPE_PHUONG_TRINH.SETTING.get_id());
        tabSetting.setArguments(bundle);
        return tabSetting;
    }
    private void setDefaultOut(int result){
        // Only 0 selects the decimal label; every other stored value shows the fraction label.
        if(result == 0)
            outputValue.setText(getString(R.string.default_output_Decimal));
        else outputValue.setText(getString(R.string.default_output_fraction));
    }

    private int getMode() {
        // Utils.angle() returns 0 for degrees and 1 for radian, and any other value is shown as
        // gradian, in the same order as the items in showSelectionAngle.
        int degrees = Utils.angle();
        if (degrees == 0) return R.string.degrees;
        else if(degrees == 1) return R.string.radian;

        else return R.string.gradian;// gradian
    }

    private void setMode() {
        angleValue.setText(getMode());
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity activity = getActivity();
        if (activity == null)return;
        ((MainActivity)activity).setmFragBase(this);
    }

    /**
     * Shows a multi-choice list of menu entries; ticks change only the local array, so Cancel
     * leaves the preferences untouched and only OK saves them through clickOk.
     */
    private void showSettingMenu() {
        FragmentActivity activity = getActivity();
        if (activity ==null) return;
        boolean[] gh = listBoolean();
        new AlertDialog.Builder(activity)
                .setTitle(R.string.st_menu)
                .setMultiChoiceItems(R.array.menu_item, gh, (dialog, which, isChecked) -> {
                    // The callback writes into the same array that clickOk later reads, so the
                    // array holds the pending choices.
                    gh[which] = isChecked;
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    dialog.dismiss();
                })
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    clickOk(gh);
                    dialog.dismiss();
                })
                .show();

    }

    /**
     * Builds one flag per TYPE_PHUONG_TRINH constant, in declaration order, from the key "KEY"
     * plus the constant's string form; a missing key counts as visible (true). R.array.menu_item
     * is shown against it by position.
     */
    private boolean[] listBoolean() {
        TYPE_PHUONG_TRINH[] types = TYPE_PHUONG_TRINH.values();
        boolean[] ghns = new boolean[types.length];
        for (int i = 0; i < ghns.length; i++) {
            TYPE_PHUONG_TRINH trinhInitModel = types[i];
            ghns[i] = PreferenceApp.getInstance().getBoolean("KEY" + trinhInitModel, true);
        }
        return ghns;
    }

    /**
     * Saves each flag under the same "KEY"+constant key that listBoolean reads, matching array
     * index i to the enum constant at i, and asks MainActivity to rebuild its menu.
     */
    private void clickOk(boolean[] ghns) {
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        TYPE_PHUONG_TRINH[] types = TYPE_PHUONG_TRINH.values();
        for (int i = 0; i < ghns.length; i++) {
            TYPE_PHUONG_TRINH trinhInitModel = types[i];
            boolean initModel = ghns[i];
            PreferenceApp.getInstance().putValue("KEY" + trinhInitModel, initModel);
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).changeMenu();
            }
        }
    }
    /**
     * Flips the shared sound flag in MainApplication, saves it under "savestatesound", and dims
     * the volume bar to 30% opacity while sound is off.
     */
    private void setUpdateSoundLabel(){
        MainApplication.getInstance().isSoundOn = !MainApplication.getInstance().isSoundOn;
        boolean isSound = MainApplication.getInstance().isSoundOn;
        PreferenceApp.getInstance().putValue("savestatesound", isSound);
        soundLabel.setImageResource(sound(isSound));
        if(isSound) mSoundBar.setAlpha(1);
        else mSoundBar.setAlpha(0.3f);
    }

    private void showSelectionAngle() {
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        // The stored angle index is used directly as the preselected item, which works because the
        // items follow the same 0/1/2 order as Utils.angle().
        int selection = Utils.angle();
        CharSequence[] items = new CharSequence[]{"Degrees", "Radian", "Gradian"};
        new AlertDialog.Builder(activity)
                .setTitle(R.string.default_output)
                .setSingleChoiceItems(items, selection, (dialog, which) -> {
                    // The click index is stored as the new angle mode and the label is redrawn at
                    // once; there is no separate confirm step.
                    Utils.setAngle(which);
                    setMode();
                    dialog.dismiss();
                })
                .setNegativeButton(android.R.string.ok,(dialog, which) -> {
                    dialog.dismiss();
                })
                .show();
    }

    private void showSettingDecimals() {
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        CharSequence[] items = new CharSequence[]{"2", "3", "4","5","6","7", "8", "9", "10", "11", "12", "30"};
        int digit = PreferenceApp.getInstance().getInteger("decimals_numbers", 9);
        // Turns the stored count into a list position so the dialog opens on the current choice.
        int selection = idDecimal(digit);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.prefs_title_number_decimals)
                .setSingleChoiceItems(items, selection, (dialog, which) -> {
                    // Changes BigNumber's live decimal count as well as the stored preference, so
                    // the new precision applies without reading the preference again.
                    int decimal = digitDecimal(which);
                    BigNumber.setDecimalNum(decimal);
                    PreferenceApp.getInstance().putValue("decimals_numbers", decimal);
                    summaryDecimals.setText(getShowDecimal());
                    valuesDecimals.setText(getValuesDecimals());

                    dialog.dismiss();
                })
                .setNegativeButton(android.R.string.ok,(dialog, which) -> {
                    dialog.dismiss();
                })
                .show();
    }

    private void showSettingDefaultOutput() {
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        final CharSequence[] items = new CharSequence[]{getString(R.string.default_output_Decimal), getString(R.string.default_output_fraction)};
        // The stored value is used as the list index: 0 for decimal and 1 for fraction, the same
        // order as items.
        int selection = PreferenceApp.getInstance().getInteger("default_result", 0);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.default_output)
                .setSingleChoiceItems(items, selection, (dialog, which) -> {
                    PreferenceApp.getInstance().putValue("default_result", which);
                    setDefaultOut(which);

                    dialog.dismiss();
                })
                .setNegativeButton(android.R.string.ok,(dialog, which) -> {
                    dialog.dismiss();
                })

                .show();
    }

    private void showSettingDecimalSecparator() {
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        final CharSequence[] items = new CharSequence[]{".", ","};
        // Any stored value other than "." selects the second item, ",".
        boolean chamlaSaupayda = !PreferenceApp.getInstance().getString("decimals_secparator", ".").equals(".");
        int select = 0;
        if (chamlaSaupayda) select = 1;
        new AlertDialog.Builder(activity)
                .setTitle(R.string.prefs_title_decimal_separator)
                .setSingleChoiceItems(items, select, (dialog, which) -> {
                    if (which == 0) {
                        PreferenceApp.getInstance().putValue("decimals_secparator", ".");
                    } else {
                        // Choosing "," as the decimal mark when the thousands mark is also ","
                        // resets the thousands mark to a space, so the two never share a
                        // character.
                        String now = PreferenceApp.getInstance().getString("thousand_secparator", " ");
                        if(now.equals(",")){
                            PreferenceApp.getInstance().putValue("thousand_secparator", " ");
                            thousandSeparator.setText(getShowThousandSeparator());
                        }
                        PreferenceApp.getInstance().putValue("decimals_secparator", ",");
                    }
                    decimalSeparator.setText(getShowSeparator());
                    // Both samples are redrawn because each one shows the decimal separator.
                    thousandSeparator.setText(getShowThousandSeparator());

                    dialog.dismiss();
                })
                .setNegativeButton(android.R.string.ok,(dialog, which) -> {
                    dialog.dismiss();
                })
                .show();
    }

    private void showSettingThousandSecparator() {
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        final CharSequence[] items = new CharSequence[]{"_", ","};
        // Index 0 stands for a space even though the item reads "_"; any other separator marks ","
        // as selected.
        boolean notVl = !Utils.getThousandSacparator().equals(" ");
        int select = 0;
        if (notVl) select = 1;
        new AlertDialog.Builder(activity)
                .setTitle(R.string.prefs_title_thousand_separator)
                .setSingleChoiceItems(items, select, (dialog, which) -> {
                    if (which == 0) {
                        // The "_" item stores a space, which matches the default and the check
                        // above.
                        PreferenceApp.getInstance().putValue("thousand_secparator", " ");
                    } else {
                        // Reverse rule of the decimal dialog: choosing "," for thousands moves a
                        // "," decimal mark back to ".", keeping the two separators distinct.
                        String now = PreferenceApp.getInstance().getString("decimals_secparator", ".");
                        if(now.equals(",")){
                            PreferenceApp.getInstance().putValue("decimals_secparator", ".");
                            decimalSeparator.setText(getShowSeparator());
                        }
                        PreferenceApp.getInstance().putValue("thousand_secparator", ",");
                    }
                    thousandSeparator.setText(getShowThousandSeparator());
                    dialog.dismiss();
                })
                .setNegativeButton(android.R.string.ok,(dialog, which) -> {
                    dialog.dismiss();
                })

                .show();
    }

    private void showSignificand(){
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        final CharSequence[] items = new CharSequence[]{"7", "8", "9", "10", "11", "12","14", "16", "18", "20", "22", "Maximum"};
        int significand = PreferenceApp.getInstance().getInteger("significand", 10);
        // Turns the stored setting into a list position; a stored 0 opens on "Maximum".
        int selection = idSignificand(significand);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.st_significand)
                .setSingleChoiceItems(items, selection, (dialog, which) -> {
                    // Turns the list index into the stored digit count, so "Maximum" is saved as
                    // 0.
                    int numbersignificand = digitSignificand(which);

                    PreferenceApp.getInstance().putValue("significand", numbersignificand);
                    significandValues.setText(getShowSignificand());
                    valuesSinificand.setText(getValuesSignifi());
                    dialog.dismiss();
                })
                .setNegativeButton(android.R.string.ok,(dialog, which) -> {
                    dialog.dismiss();
                })

                .show();
    }

    @Override
    public void onClick(View view) {
        // Title and value views for the same setting are paired so that a tap on either one opens
        // the same dialog.
        int id = view.getId();
        if (id == R.id.summary_decimals || id==R.id.title_decimals){
            showSettingDecimals();
        }
        else if (id == R.id.title_decimal_separator || id == R.id.summary_decimal_separator){
            showSettingDecimalSecparator();
        }
        else if(id == R.id.title_thousand_separator || id == R.id.summary_thousand_separator){
            showSettingThousandSecparator();
        }
        else if (id == R.id.default_output_value || id == R.id.title_default_output){
            showSettingDefaultOutput();
        }
        else if (id == R.id.title_Menu || id == R.id.menu_setting_description){
            showSettingMenu();
        }
        else if (id == R.id.title_setting_change_language || id == R.id.changer_language_values){
            FragmentActivity activity = getActivity();
            // Returns early when the fragment is detached, because the language picker belongs to
            // the host activity.
            if (activity == null) return;
            ((MainActivity)activity).showSelectLanguage();
        }
        else if (id == R.id.title_significand || id == R.id.values_sinificand || id == R.id.description_sinificand){
            showSignificand();
        }
        else if(id == R.id.sound_setting){
            setUpdateSoundLabel();
        }
        else if (id == R.id.angle_value || id == R.id.title_angle){
            showSelectionAngle();
        }
    }

    @Override
    public void reDrawMath() {

    }

    @Override
    public void swipeScreen(int laetFinger, float moveXSwipeScreen) {
        // Only the value 5 starts the back action; every other value is ignored.
        if (laetFinger == 5) {
            super.clickBackPress();
        }
    }
}
