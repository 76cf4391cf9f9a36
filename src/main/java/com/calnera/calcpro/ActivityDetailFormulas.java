/*
 * Shows the formula sheets for one topic and lets the user open a calculator for any formula that
 * has one. afterOnCreate splits the string extra into a title and item records and hands them to
 * addFormulas. addFormulas inflates one row per item and fills its image from the HistoryDB cache
 * or from a background download, scaled to screen width on the UI thread. The row's button builds
 * a list of formula strings with getListData. One entry opens showCalculationFormulas directly;
 * several go through a dialog or a drop-down popup, which end in the same call. The swipe code and
 * the back button close the screen.
 */
package com.calnera.calcpro;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.calnera.calcpro.csdl.HistoryDB;
import com.calnera.calcpro.dapter.AdapterFormulasCalculation;
import com.calnera.calcpro.fragments.FragCalculationFormulas;
import com.calnera.calcpro.model.DbImage;
import com.calnera.calcpro.model.ItemFormulas;
import com.calnera.calcpro.my_view.DialogFormulasCalculate;
import com.calnera.calcpro.theme.ResourceBase;
import com.calnera.calcpro.theme.ThemeControl;
import com.calnera.calcpro.ui.BaseActivity;
import com.calnera.calcpro.url_app.URL;
import com.calnera.calcpro.view.MyText2;

import java.util.ArrayList;
import java.util.List;

public class ActivityDetailFormulas extends BaseActivity {

    /**
     * Intent extra key for the encoded topic string that afterOnCreate parses.
     */
    public static final String KEY_DATA = "keydata";

    /**
     * Container that each inflated formula row is appended to, in list order.
     */
    private LinearLayout layoutListImageFormulas;
    private TextView tvTitleDetail;
    /**
     * Passed as the parent when inflating rows and the popup so their layout params resolve, but
     * never attached to it (attachToRoot is false).
     */
    private ViewGroup parentView;

    /**
     * Only gesture code 5 closes the screen; every other code is ignored.
     */
    @Override
    protected void swipeScreen(int i, float v) {
        if (i == 5) finish();
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // Must run before init(), because init looks up views in this layout with findViewById.
        setContentView(R.layout.activity_detail_formulas);

        init();

        // With no intent at all the screen goes back at once. With an intent but no extra, nothing
        // is parsed and the screen stays with an empty list and no title.
        Intent intent = getIntent();
        if (intent != null) {
            String data = intent.getStringExtra(KEY_DATA);
            if (data != null) {
                List<ItemFormulas> list = new ArrayList<>();
                // Segment 0 is the title and each later segment is one item. For example, with S
                // as this separator and F as the field separator below, "T S aFb" gives title "T"
                // and one item with fields "a" and "b". Java's split drops trailing empty
                // segments, and empty inner segments are skipped by the isEmpty check below.
                String[] title_str = data.split("\u2a59");
                String titleMain = title_str[0];
                tvTitleDetail.setText(titleMain);
                for (int i = 1, length = title_str.length; i < length; i++) {
                    String x = title_str[i];
                    if (x != null && !x.isEmpty()) {
                        String[] content = Utils4.splitValue(x, '\u2a5a');

                        // Up to three fields are passed in order, and missing ones become empty
                        // strings. The fourth constructor argument is always empty, extra fields
                        // beyond three are dropped, and a zero-field result adds nothing.
                        switch (content.length) {
                            case 0: {
                                break;
                            }
                            case 1: {
                                list.add(new ItemFormulas(content[0], "", "", ""));
                                break;
                            }
                            case 2: {
                                list.add(new ItemFormulas(content[0], content[1], "", ""));
                                break;
                            }
                            default: {
                                list.add(new ItemFormulas(content[0], content[1], content[2], ""));
                                break;
                            }
                        }
                    }
                }
                addFormulas(list);
            }
        } else back();
    }

    /**
     * Builds one row per item in list order. The image request is started before the row is added,
     * so a downloaded image shows up later, once its background thread finishes.
     */
    private void addFormulas(List<ItemFormulas> list) {
        for (int i = 0; i < list.size(); i++) {

            ItemFormulas itemText = list.get(i);
            View viewIsabel = getLayoutInflater().inflate(R.layout.a_foormulas, parentView, false);

            MyText2 title_formulas = viewIsabel.findViewById(R.id.title_formulas);
            ImageView img_formulas = viewIsabel.findViewById(R.id.img_formulas);
            TextView btn_calculation_formula = viewIsabel.findViewById(R.id.btn_calculation_formula);

            // Items whose calculation text is empty get no button, so the click handler below only
            // runs for items that have something to calculate.
            if (itemText.getCalculation().isEmpty()) btn_calculation_formula.setVisibility(View.GONE);
            else btn_calculation_formula.setVisibility(View.VISIBLE);

            // The listener reads the item back from this tag rather than from the loop, so each
            // button acts on its own item.
            btn_calculation_formula.setTag(R.id.id_send_object, itemText);

            // A list of one formula opens straight away, and a longer list offers a choice first.
            // An empty list from getListData does nothing.
            btn_calculation_formula.setOnClickListener(v -> {
                ItemFormulas object = (ItemFormulas) v.getTag(R.id.id_send_object);
                if (!object.getCalculation().isEmpty()) {
                    List<String> listFormulas = getListData(object);
                    if (listFormulas.size() > 0) {
                        if (listFormulas.size() == 1) {
                            showCalculationFormulas(listFormulas.get(0));
                        } else {
                            String id = object.nameImage();
                            // These formulas offer their options in a dialog instead of a drop-down
                            if ("1Slide09.png 2Slide11.png 4Slide02.png 5Slide05en.png 5Slide06en.png 5Slide07en.png 5Slide11.png 2Elec60.png".contains(id)){
                                showDialogFormulasCalculate(listFormulas);
                            }else showDropFormulasCalculate(v, listFormulas);
                        }
                    }
                }
            });

            title_formulas.setText(itemText.getTitleFormulas());

            // Localized sheets replace an English suffix with the current language's suffix before
            // the cache and the URL are consulted.
            String nameImg = getNameImg(itemText.nameImage());

            try {
                DbImage dbImage = HistoryDB.getInstances().getImage(nameImg);

                // With no cached copy, the image is downloaded when a network is present.
                // Otherwise the error drawable is shown, centered, at the row's default size.
                if (dbImage == null) {
                    if (Utils.isNetworkConnected()) loadImageToView(img_formulas, URL.urlFormulas(nameImg));
                    else {
                        img_formulas.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        img_formulas.setImageResource(R.drawable.error);
                    }
                } else setImageBitmap(BitmapParser.getImage(dbImage.getImage()), img_formulas);

                layoutListImageFormulas.addView(viewIsabel);

            } catch (Exception e) {
                if (Utils.isNetworkConnected()) loadImageToView(img_formulas, URL.urlFormulas(nameImg));
                else {
                    img_formulas.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    img_formulas.setImageResource(R.drawable.error);
                }
                layoutListImageFormulas.addView(viewIsabel);

            }
        }
    }

    /**
     * Only names ending in "en.png" are localized. Names containing "Slide" use the math table and
     * the rest use the physical table; every other name is returned unchanged. For example,
     * "5Slide05en.png" with language "de" becomes "5Slide05de.png".
     */
    private String getNameImg(String nameImg) {
        String name;
        if (nameImg.endsWith("en.png")) {
            if (nameImg.contains("Slide")) name = getImageMaths(nameImg);
            else name = getImagePhysical(nameImg);
        } else {
            name = nameImg;
        }
        return name;
    }

    private String getImageMaths(String nameImg) {
        // Removes the last 6 characters, which is exactly the length of "en.png", then appends the
        // language suffix. "2Slide11en.png" with "fr" gives "2Slide11fr.png".
        return nameImg.substring(0, nameImg.length() - 6) + getNameImageForMath();
    }

    private String getImagePhysical(String nameImg) {
        return nameImg.substring(0, nameImg.length() - 6) + getNameImageForPhysical();
    }

    /**
     * Links the background download to setImageBitmap, which receives the bitmap on the worker
     * thread.
     */
    private void loadImageToView(ImageView view, String url) {
        loadImageUrl(url, new RunnableLoadImage() {
            @Override
            protected void load(Bitmap bitmap) {
                setImageBitmap(bitmap, view);
            }
        });
    }

    /**
     * It may be called from the download thread, so all view changes are posted to the UI thread.
     * A null bitmap, such as from a failed decode, leaves the view unchanged.
     */
    private void setImageBitmap(Bitmap bitmap, ImageView view) {
        runOnUiThread(() -> {
            if (bitmap != null) {
                int w = bitmap.getWidth();
                int h = bitmap.getHeight();

                // The image fills the screen width, and its height keeps the aspect ratio. A
                // bitmap of 800×400 on a 1080-wide screen gives H = 400*1080/800 = 540.
                // Multiplying before dividing keeps the integer result exact up to the final
                // division.
                int W = Utils.width();
                int H = h*W/w;
                view.setLayoutParams(new LinearLayout.LayoutParams(W, H));
                view.setImageBitmap(bitmap);
            }
        });

    }

    /**
     * Starts a new thread for each image. The stream is closed by try-with-resources, and any
     * exception is only logged, in which case the callback is never called. If decodeStream cannot
     * decode the data it returns null, which is passed on and ignored by setImageBitmap.
     */
    private void loadImageUrl(String url, RunnableLoadImage runable) {
        new Thread("loadBitmapFromFileAndRun") {
            @Override
            public void run() {
                try (java.io.InputStream in = new java.net.URL(url).openStream()) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    runable.load(bitmap);
                } catch (Exception e) {
                    Utils.LOG_ERROR("Error load img: " + e.getMessage());
                }
            }
        }.start();
    }

    /**
     * Callback invoked on the download thread with the decoded bitmap, or with null when decoding
     * fails.
     */
    abstract static class RunnableLoadImage {
        protected abstract void load(Bitmap bitmap);
    }

    /**
     * Maps the app language to an image suffix for non-"Slide" sheets. It first normalizes "iw" to
     * "he" and "dk" to "da", then maps "he" back to "iw.png" and "da" to "dk.png". So either
     * spelling gives the same file, for example "iw", then "he", then "iw.png".
     */
    private String getNameImageForPhysical() {
        String language = LocaleManager.getLanguage();
        switch(language) {
            case "iw":
                language = "he";
                break;
            case "dk":
                language = "da";
                break;
        }
        // Fallback for any language missing from the table, so an unknown language keeps the
        // English sheet.
        String nameImg = "en.png";
        switch(language) {
            case "af":
                nameImg = "af.png";
                break;
            case "ar":
                nameImg = "ar.png";
                break;
            case "be":
                nameImg = "be.png";
                break;
            case "bg":
                nameImg = "bg.png";
                break;
            case "ca":
                nameImg = "ca.png";
                break;
            case "da":
                nameImg = "dk.png";
                break;
            case "de":
                nameImg = "de.png";
                break;
            case "el":
                nameImg = "el.png";
                break;
            case "et":
                nameImg = "et.png";
                break;
            case "fa":
                nameImg = "fa.png";
                break;
            case "fr":
                nameImg = "fr.png";
                break;
            case "gu":
                nameImg = "gu.png";
                break;
            case "he":
                nameImg = "iw.png";
                break;
            case "hr":
                nameImg = "hr.png";
                break;
            case "hu":
                nameImg = "hu.png";
                break;
            case "hy":
                nameImg = "hy.png";
                break;
            case "id":
                nameImg = "id.png";
                break;
            case "is":
                nameImg = "is.png";
                break;
            case "it":
                nameImg = "it.png";
                break;
            case "ja":
                nameImg = "ja.png";
                break;
            case "ka":
                nameImg = "ka.png";
                break;
            case "kk":
                nameImg = "kk.png";
                break;
            case "kn":
                nameImg = "kn.png";
                break;
            case "ko":
                nameImg = "ko.png";
                break;
            case "ky":
                nameImg = "ky.png";
                break;
            case "lt":
                nameImg = "lt.png";
                break;
            case "lv":
                nameImg = "lv.png";
                break;
            case "mk":
                nameImg = "mk.png";
                break;
            case "ml":
                nameImg = "ml.png";
                break;
            case "mn":
                nameImg = "mn.png";
                break;
            case "ms":
                nameImg = "ms.png";
                break;
            case "ne":
                nameImg = "ne.png";
                break;
            case "nl":
                nameImg = "nl.png";
                break;
            case "no":
                nameImg = "no.png";
                break;
            case "pl":
                nameImg = "pl.png";
                break;
            case "pt":
                nameImg = "pt.png";
                break;
            case "ru":
                nameImg = "ru.png";
                break;
            case "ro":
                nameImg = "ro.png";
                break;
            case "fil":
                nameImg = "fil.png";
                break;
            case "si":
                nameImg = "si.png";
                break;
            case "sk":
                nameImg = "sk.png";
                break;
            case "sl":
                nameImg = "sl.png";
                break;
            case "sr":
                nameImg = "sr.png";
                break;
            case "sq":
                nameImg = "sq.png";
                break;
            case "es":
                nameImg = "es.png";
                break;
            // Both "se" and "sv" use the "se.png" file.
            case "se":
            case "sv":
                nameImg = "se.png";
                break;
            case "tr":
                nameImg = "tr.png";
                break;
            case "uk":
                nameImg = "uk.png";
                break;
            case "ht":
                nameImg = "ht.png";
                break;
            case "eu":
                nameImg = "eu.png";
                break;
            case "ur":
                nameImg = "ur.png";
                break;
            case "fi":
                nameImg = "fi.png";
                break;
            case "gl":
                nameImg = "gl.png";
                break;
            case "hi":
                nameImg = "hi.png";
                break;
            case "cs":
                nameImg = "cs.png";
                break;
            case "th":
                nameImg = "th.png";
                break;
            case "vi":
                nameImg = "vi.png";
                break;
            case "zh":
                nameImg = "zh.png";
                break;
            case "zu":
                nameImg = "zu.png";
                break;
            case "az":
                nameImg = "az.png";
                break;
            case "mt":
                nameImg = "mt.png";
                break;
        }
        return nameImg;
    }

    /**
     * Maps the app language to an image suffix for "Slide" sheets. It uses the same normalization
     * as the physical table, in which "iw" and "he" end at "iw.png" and "dk" and "da" end at
     * "dk.png".
     */
    private String getNameImageForMath() {
        String language = LocaleManager.getLanguage();
        switch(language) {
            case "iw":
                language = "he";
                break;
            case "dk":
                language = "da";
                break;
        }
        // Any language not listed keeps the English file name.
        String nameImg = "en.png";
        switch(language) {
            case "af":
                nameImg = "af.png";
                break;
            case "ar":
                nameImg = "ar.png";
                break;
            case "be":
                nameImg = "be.png";
                break;
            case "bg":
                nameImg = "bg.png";
                break;
            case "ca":
                nameImg = "ca.png";
                break;
            case "da":
                nameImg = "dk.png";
                break;
            case "de":
                nameImg = "de.png";
                break;
            case "el":
                nameImg = "el.png";
                break;
            case "et":
                nameImg = "et.png";
                break;
            case "fa":
                nameImg = "fa.png";
                break;
            case "fr":
                nameImg = "fr.png";
                break;
            case "gu":
                nameImg = "gu.png";
                break;
            case "he":
                nameImg = "iw.png";
                break;
            case "hr":
                nameImg = "hr.png";
                break;
            case "hu":
                nameImg = "hu.png";
                break;
            case "hy":
                nameImg = "hy.png";
                break;
            case "id":
                nameImg = "id.png";
                break;
            case "is":
                nameImg = "is.png";
                break;
            case "it":
                nameImg = "it.png";
                break;
            case "ja":
                nameImg = "ja.png";
                break;
            case "ka":
                nameImg = "ka.png";
                break;
            case "kk":
                nameImg = "kk.png";
                break;
            case "kn":
                nameImg = "kn.png";
                break;
            case "ko":
                nameImg = "ko.png";
                break;
            case "ky":
                nameImg = "ky.png";
                break;
            case "lt":
                nameImg = "lt.png";
                break;
            case "lv":
                nameImg = "lv.png";
                break;
            case "mk":
                nameImg = "mk.png";
                break;
            case "ml":
                nameImg = "ml.png";
                break;
            case "mn":
                nameImg = "mn.png";
                break;
            case "ms":
                nameImg = "ms.png";
                break;
            case "ne":
                nameImg = "ne.png";
                break;
            case "nl":
                nameImg = "nl.png";
                break;
            case "no":
                nameImg = "no.png";
                break;
            case "pl":
                nameImg = "pl.png";
                break;
            case "pt":
                nameImg = "pt.png";
                break;
            case "ru":
                nameImg = "ru.png";
                break;
            case "ro":
                nameImg = "ro.png";
                break;
            case "fil":
                nameImg = "fil.png";
                break;
            case "si":
                nameImg = "si.png";
                break;
            case "sk":
                nameImg = "sk.png";
                break;
            case "sl":
                nameImg = "sl.png";
                break;
            case "sr":
                nameImg = "sr.png";
                break;
            case "sq":
                nameImg = "sq.png";
                break;
            case "es":
                nameImg = "es.png";
                break;
            case "se":
            case "sv":
                nameImg = "se.png";
                break;
            case "tr":
                nameImg = "tr.png";
                break;
            case "uk":
                nameImg = "uk.png";
                break;
            case "ht":
                nameImg = "ht.png";
                break;
            case "eu":
                nameImg = "eu.png";
                break;
            case "ur":
                nameImg = "ur.png";
                break;
            case "fi":
                nameImg = "fi.png";
                break;
            case "gl":
                nameImg = "gl.png";
                break;
            case "hi":
                nameImg = "hi.png";
                break;
            case "cs":
                nameImg = "cs.png";
                break;
            case "th":
                nameImg = "th.png";
                break;
            case "vi":
                nameImg = "vi.png";
                break;
            case "zh":
                nameImg = "zh.png";
                break;
            case "zu":
                nameImg = "zu.png";
                break;
            case "az":
                nameImg = "az.png";
                break;
            case "mt":
                nameImg = "mt.png";
                break;
        }
        return nameImg;
    }

    /**
     * Shows the formula choices as a drop-down anchored under the clicked button. The fourth
     * constructor argument makes the popup focusable, so it takes focus and can be dismissed by
     * the back key or an outside touch.
     */
    private void showDropFormulasCalculate(View viewClick, List<String> list) {

        if (viewClick == null) return;

        ResourceBase base = ThemeControl.getBaseTheme();
        LayoutInflater inflater = LayoutInflater.from(this);
        View layout = inflater.inflate(R.layout.layout_popup_formulas_calculate, parentView, false);
        PopupWindow popupWindow = new PopupWindow(
                layout,
                (int) (Utils.width() * 0.7),
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true
                );

        ListView lv_popup_formulas_calculate = layout.findViewById(R.id.lv_popup_formulas_calculate);

        lv_popup_formulas_calculate.setDivider(new ColorDrawable(base.divederHyp(this)));
        // The divider is half the display density in pixels, with a minimum of 1. Density 3.0
        // gives 1, and density 1.5 gives 0.75, which truncates to 0 and is raised to 1.
        int heightDiveder = (int) (Utils4.getDensity()/2.0F);
        lv_popup_formulas_calculate.setDividerHeight(heightDiveder >= 1 ? heightDiveder : 1);
        // The chosen formula is read from the clicked row's tag, which the adapter is expected to
        // set under id_send_object. The popup is dismissed after the calculator opens.
        lv_popup_formulas_calculate.setOnItemClickListener((parent, view, position, id) -> {
            showCalculationFormulas((String) view.getTag(R.id.id_send_object));
            popupWindow.dismiss();
        });
        lv_popup_formulas_calculate.setAdapter(new AdapterFormulasCalculation(list));
        popupWindow.setElevation(20);
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.bg_popup_formulas_calculate));
        popupWindow.showAsDropDown(viewClick);

    }

    /**
     * Dialog alternative to the drop-down. The selected formula string goes to the same
     * showCalculationFormulas.
     */
    private void showDialogFormulasCalculate(List<String> list) {
        DialogFormulasCalculate instance = DialogFormulasCalculate.newInstance(list);
        instance.setListenerClickItemOption(this::showCalculationFormulas);
        instance.show(getSupportFragmentManager(), "DialogFormulasCalculate");
    }

    /**
     * Replaces whatever is in the calculator container. Adding the transaction to the back stack
     * makes back pop the calculator before it leaves this screen. The 0 means no exit animation.
     */
    private void showCalculationFormulas(String formulas) {

        FragCalculationFormulas fragment = FragCalculationFormulas.newIntansce(formulas);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction frag = fm.beginTransaction();

        frag.setCustomAnimations(R.anim.anim_show_his, 0);

        frag.replace(R.id.frag_calculate_formulas, fragment);
        frag.addToBackStack(null);
        frag.commit();

    }

    /**
     * Three image ids have formula strings built in code, and the string is chosen by
     * Utils.angle(): 0, 1, or any other value. Every other id splits its stored calculation text
     * on '|', with no fixFrac applied. Each list element is one formula string passed to the
     * calculator.
     */
    private List<String> getListData(ItemFormulas object) {
        List<String> list;

        String id = object.nameImage();

        switch (id) {
            case "1Slide09.png":
                int angle = Utils.angle();
                if (angle == 0)
                    list = Utils4.splitValue2(fixFrac("a\u00d7N_P_a_N|<a\u2ab52\u2ab6\u00d7N\u2a534\u00d7\u21e3<180\u2a53N>)>_A_a_N|<R\u2ab52\u2ab6\u00d7N\u00d7\u21df<360\u2a53N>)\u2a532>_A_R_N|<a\u2a532\u00d7\u21df<180\u2a53N>)>_R_a_N"), '|');
                else if (angle == 1)
                    list = Utils4.splitValue2(fixFrac("<a\u2ab52\u2ab6\u00d7N\u2a534\u00d7\u21e3<\u03c0\u2a53N>)>_A_a_N|<R\u2ab52\u2ab6\u00d7N\u00d7\u21df<2\u03c0\u2a53N>)\u2a532>_A_R_N|<a\u2a532\u00d7\u21df<\u03c0\u2a53N>)>_R_a_N"), '|');
                else list = Utils4.splitValue2(fixFrac("a\u00d7N_P_a_N|<a\u2ab52\u2ab6\u00d7N\u2a534\u00d7\u21e3<200\u2a53N>)>_A_a_N|<R\u2ab52\u2ab6\u00d7N\u00d7\u21df<400\u2a53N>)\u2a532>_A_R_N|<a\u2a532\u00d7\u21df<200\u2a53N>)>_R_a_N"), '|');
                break;
            // Builds exactly one formula, so the click handler opens it directly without showing
            // any choice.
            case "1Slide07_2.png":
                list = new ArrayList<>();
                int a = Utils.angle();
                if (a == 0) list.add(fixFrac("<r\u2ab52\u2ab6\u2a532>\u00d7(<\u03c0\u03b1\u2a53180>-\u21df\u03b1))_A_r_\u03b1"));
                else if (a == 1) list.add(fixFrac("<r\u2ab52\u2ab6\u2a532>\u00d7(\u03b1-\u21df\u03b1))_A_r_\u03b1"));
                else list.add(fixFrac("<r\u2ab52\u2ab6\u2a532>\u00d7(<\u03c0\u03b1\u2a53200>-\u21df\u03b1))_A_r_\u03b1"));
                break;
            case "1Slide08.png":
                int angle8 = Utils.angle();
                if (angle8 == 0)
                    list = Utils4.splitValue2(fixFrac("\u03c0r\u2ab52\u2ab6\u00d7<\u03b1\u2a53360>_A_r_\u03b1|<b\u00d7r\u2a532>_A_b_r|2\u03c0\u00d7r\u00d7<\u03b1\u2a53360>_b_r_\u03b1"), '|');
                else if (angle8 == 1)
                    list = Utils4.splitValue2(fixFrac("\u03c0r\u2ab52\u2ab6\u00d7<\u03b1\u2a532\u00d7\u03c0>_A_r_\u03b1|<b\u00d7r\u2a532>_A_b_r|2\u03c0\u00d7r\u00d7<\u03b1\u2a532\u00d7\u03c0>_b_r_\u03b1"), '|');
                else
                    list = Utils4.splitValue2(fixFrac("\u03c0r\u2ab52\u2ab6\u00d7<\u03b1\u2a53400>_A_r_\u03b1|<b\u00d7r\u2a532>_A_b_r|2\u03c0\u00d7r\u00d7<\u03b1\u2a53400>_b_r_\u03b1"), '|');
                break;
            default:
                list = Utils4.splitValue2(object.getCalculation(), '|');
                break;
        }

        return list;
    }

    /**
     * Binds the views used by the other methods; it must run after setContentView. The back button
     * plays the touch animation and then calls back().
     */
    private void init() {
        parentView = findViewById(R.id.parent_view);
        ImageView btnBackDetailFormulas = findViewById(R.id.btn_back_detail_formulas);
        tvTitleDetail = findViewById(R.id.formula_detail_title);
        layoutListImageFormulas = findViewById(R.id.ly_formulas);

        btnBackDetailFormulas.setOnClickListener(v -> {
            v.startAnimation(Utils.getAnimation(v.getContext(), R.anim.event_touch));
            back();
        });
    }

    /**
     * Replaces every '<' and '>' with two other characters; both are literal characters in a
     * regular expression, so replaceAll matches them exactly. For example, "<a>" keeps "a" and
     * changes only the first and last characters. The contains checks skip the replacement when
     * the character is absent.
     */
    public String fixFrac(String str) {
        if (str.contains("<")) str = str.replaceAll("<", "\u225a");
        if (str.contains(">")) str = str.replaceAll(">", "\u225c");
        return str;
    }
}
