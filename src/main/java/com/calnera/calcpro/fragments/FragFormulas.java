/*
 * Shows one catalogue of formulas, math or physics, chosen by the type passed to getInstance.
 * processCreateView picks the catalogue, and init wires three parts: the expandable topic list, a
 * search list that replaces it while there is search text, and a download header. Searches run on
 * a Handler after the typing pauses, score each formula group against the text and fill the search
 * adapter. Tapping a group in either list packs its formulas into one string for
 * ActivityDetailFormulas. The download header stays hidden once a preference for the current
 * catalogue is set, and until then it sends every image name to MainActivity.
 */
package com.calnera.calcpro.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.calnera.calcpro.ActivityDetailFormulas;
import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.dapter.AdapterFormulasSearch;
import com.calnera.calcpro.dapter.AdapterListTitleFormula;
import com.calnera.calcpro.enum_app.TYPE_PHUONG_TRINH;
import com.calnera.calcpro.model.ItemFormulas;
import com.calnera.calcpro.model.ItemSonFormulas;
import com.calnera.calcpro.model.ModelTitleFormula;
import com.calnera.calcpro.my_view.DialogErrorNetwork;
import com.calnera.calcpro.preferen.PreferenceApp;
import com.calnera.calcpro.ui.MainActivity;
import com.calnera.calcpro.view.CustomSearchView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Math or physics formula topics: a header opens its list of formulas, a formula opens its sheet
 * in ActivityDetailFormulas, the search box filters the formulas, and the header at the top
 * downloads every formula image for offline use.
 */
public class FragFormulas extends AdsBaseFragment {
    /**
     * Set from the arguments; also chooses the catalogue and the download preference key.
     */
    private int typeId;
    private AdapterListTitleFormula adapterTitle;
    private AdapterFormulasSearch adapterSearch;
    private ListView lvTitle;
    private ListView lvSearch;
    private TextView tvShowEmpty;
    private View headerDownload;
    /**
     * The catalogue built once per view creation; search, download and the topic adapter all read
     * these same objects.
     */
    private List<ModelTitleFormula> listFormulas;
    /**
     * The search waiting on handler, kept so the next keystroke can cancel it.
     */
    private Runnable searchRunnable;
    /**
     * Created with no looper argument, so it posts to the looper of the thread that creates the
     * fragment.
     */
    private final Handler handler = new Handler();

    /**
     * typeId is FORMULA_TOAN (math) or FORMULA_VATLY (physics); it is also the screen's type.
     */
    public static FragFormulas getInstance(int typeId) {
        FragFormulas fragment = new FragFormulas();
        Bundle bundle = new Bundle();
        // Read back under the same KEY_TYPE in processCreateView.
        bundle.putInt(KEY_TYPE, typeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.frag_formulas, container, false);
    }

    @Override
    protected void processCreateView(View view) {
        Bundle args = getArguments();
        // Without arguments typeId stays at its field default of 0.
        if (args != null) typeId = args.getInt(KEY_TYPE, TYPE_PHUONG_TRINH.FORMULA_TOAN.get_id());
        // Any id other than the physics one gets the math catalogue.
        listFormulas = typeId == TYPE_PHUONG_TRINH.FORMULA_VATLY.get_id() ? physicsFormulas() : mathFormulas();
        init(view);
    }

    private void init(View view) {
        view.findViewById(R.id.progress_search).setVisibility(View.GONE);
        tvShowEmpty = view.findViewById(R.id.tv_show_empty);
        tvShowEmpty.setTextColor(resourceBase.ofText(view.getContext()));
        tvShowEmpty.setVisibility(View.GONE);

        lvTitle = view.findViewById(R.id.lv_formulas_title);
        // ArrayList copies only the list: the header objects are shared, so setShow on a header
        // also changes it in listFormulas.
        adapterTitle = new AdapterListTitleFormula(new ArrayList<>(listFormulas), parentView);
        // The child row carries its ItemSonFormulas under R.id.id_send_object, the same tag the
        // search list uses.
        adapterTitle.setClickItemListener(v -> openFormulas((ItemSonFormulas) v.getTag(R.id.id_send_object)));
        lvTitle.setAdapter(adapterTitle);
        // A header opens or closes its formulas.
        lvTitle.setOnItemClickListener((parent, v, position, id) -> {
            // Rows without a header tag are ignored.
            ModelTitleFormula item = (ModelTitleFormula) v.getTag(R.id.id_send_object);
            if (item != null) {
                item.setShow(!item.isShow());
                adapterTitle.updateList(item, position);
            }
        });

        lvSearch = view.findViewById(R.id.lv_formulas_search);
        adapterSearch = new AdapterFormulasSearch(new ArrayList<>(), parentView);
        // The empty text shows only when the search list is visible and holds no rows, so clearing
        // the adapter while the topic list is up shows nothing.
        adapterSearch.setListenerChangeList(size -> tvShowEmpty.setVisibility(
                size == 0 && lvSearch.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE));
        lvSearch.setAdapter(adapterSearch);
        lvSearch.setVisibility(View.GONE);
        lvSearch.setOnItemClickListener((parent, v, position, id) ->
                openFormulas((ItemSonFormulas) v.getTag(R.id.id_send_object)));

        CustomSearchView searchView = view.findViewById(R.id.search_view);
        searchView.setOnSearchListener(new CustomSearchView.OnSearchListener() {
            @Override
            public void onCancel() {
                // Cancelling only hides the system bars; the lists stay as the last search left
                // them.
                hideSystemUI();
            }

            @Override
            public void onSearch(String text) {
                // Each keystroke drops the pending search and schedules a new one 500 ms later, so
                // typing "Cube" quickly runs one search, for "Cube".
                if (searchRunnable != null) handler.removeCallbacks(searchRunnable);
                searchRunnable = () -> search(text);
                handler.postDelayed(searchRunnable, 500);
            }
        });

        // Built last, after the lists, because it needs only the view and typeId.
        initDownload(view);
    }

    /**
     * Shown until this catalogue's images were downloaded once (MainActivity.downloadDone sets the
     * preference).
     */
    private void initDownload(View view) {
        headerDownload = view.findViewById(R.id.header_download);
        // Once the catalogue's flag is set no click listeners are attached, so the header is inert
        // as well as hidden.
        if (PreferenceApp.getInstance().getBoolean(keyDownload(), false)) {
            headerDownload.setVisibility(View.GONE);
            return;
        }
        TextView title = view.findViewById(R.id.tv_download_title);
        TextView descrip = view.findViewById(R.id.tv_download_descrip);
        title.setTextColor(resourceBase.ofText(view.getContext()));
        descrip.setTextColor(resourceBase.ofText(view.getContext()));
        title.setText(Utils.getText("download_formulas", "Download the formulas"));
        descrip.setText(Utils.getText("download_formulas_descrip", "Download the formula images to use them offline"));
        View.OnClickListener clickDownload = v -> clickDownload();
        view.findViewById(R.id.download_btn).setOnClickListener(clickDownload);
        headerDownload.setOnClickListener(clickDownload);
    }

    private String keyDownload() {
        // The math id maps to "downloadmath"; every other id to "download_physical".
        return typeId == TYPE_PHUONG_TRINH.FORMULA_TOAN.get_id() ? "downloadmath" : "download_physical";
    }

    private void clickDownload() {
        MainActivity activity = (MainActivity) getActivity();
        // A second tap while MainActivity is still downloading is ignored; the cast expects
        // MainActivity as host.
        if (activity == null || activity.isDownloading()) return;
        if (!Utils.isNetworkConnected()) {
            DialogErrorNetwork.show(activity);
            return;
        }
        // Gathers the image of every formula in every group of every header; repeated names are
        // not removed.
        List<String> images = new ArrayList<>();
        for (ModelTitleFormula header : listFormulas) {
            for (ItemSonFormulas son : header.getListDrop()) {
                for (ItemFormulas formulas : son.getListContent()) {
                    images.add(formulas.nameImage());
                }
            }
        }
        activity.downloadImage(images, typeId);
        // Hidden at once, but initDownload checks only the preference, so the header returns on
        // the next view creation unless the preference was set.
        headerDownload.setVisibility(View.GONE);
    }

    /**
     * Empty text brings the topic list back. Otherwise every formula group whose title, formula
     * titles or topic contains the text (accents and case ignored) is listed, best match first.
     */
    private void search(String text) {
        // The key is trimmed and has accents removed, and each title is compared after the same
        // removeAccent call.
        String key = Utils.removeAccent(text.trim());
        if (key.isEmpty()) {
            lvSearch.setVisibility(View.GONE);
            tvShowEmpty.setVisibility(View.GONE);
            lvTitle.setVisibility(View.VISIBLE);
            return;
        }
        List<ItemSonFormulas> list = new ArrayList<>();
        for (ModelTitleFormula header : listFormulas) {
            boolean inHeader = Utils.removeAccent(header.getHeader()).contains(key);
            for (ItemSonFormulas son : header.getListDrop()) {
                // Score: group title 3, any formula title 2 (counted once by the break), header 1,
                // up to 6. "Velocity" matches only the group title, giving 3; a group scoring 0 is
                // left out.
                int point = 0;
                if (Utils.removeAccent(son.getTitle()).contains(key)) point += 3;
                for (ItemFormulas formulas : son.getListContent()) {
                    if (Utils.removeAccent(formulas.getTitleFormulas()).contains(key)) {
                        point += 2;
                        break;
                    }
                }
                if (inHeader) point += 1;
                if (point > 0) {
                    // The score is written onto the shared group object.
                    son.setPriotitize(point);
                    list.add(son);
                }
            }
        }
        lvTitle.setVisibility(View.GONE);
        lvSearch.setVisibility(View.VISIBLE);
        // Clearing first keeps results of earlier searches out.
        adapterSearch.resetList();
        adapterSearch.addList(list);
    }

    /**
     * The sheet gets "title⩙formula title⩚image⩚calculation⩙…", as ActivityDetailFormulas reads
     * KEY_DATA.
     */
    private void openFormulas(ItemSonFormulas son) {
        Activity activity = getActivity();
        if (activity == null || son == null) return;
        // For the Square group this builds "Square⩙Area and perimeter⩚1Slide01.png⩚" followed by
        // its calculation; titles and fields must not contain ⩙ or ⩚, or the sheet would split
        // them wrongly.
        StringBuilder data = new StringBuilder(son.getTitle());
        for (ItemFormulas formulas : son.getListContent()) {
            data.append('\u2a59').append(formulas.getTitleFormulas())
                    .append('\u2a5a').append(formulas.nameImage())
                    .append('\u2a5a').append(formulas.getCalculation());
        }
        Intent intent = new Intent(activity, ActivityDetailFormulas.class);
        intent.putExtra(ActivityDetailFormulas.KEY_DATA, data.toString());
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        MainActivity activity = (MainActivity) getActivity();
        // Registers this fragment as the current one on every resume.
        if (activity != null) activity.setmFragBase(this);
    }

    @Override
    public void reDrawMath() {

    }

    /*
     * The catalogues. A calculation is "expression_result_variable…", several joined by '|';
     * <a_b> is a fraction, ⪵n⪶ a power and ⪱x⪲ a square root. The image is the formula sheet on
     * the formulas server (URL.urlFormulas). For the 1Slide07_2/08/09 sheets ActivityDetailFormulas
     * builds the variants for the current angle unit; theirs here are the degree ones.
     */
    private static List<ModelTitleFormula> mathFormulas() {
        // In "a⪵2⪶_S_a|4×a_P_a" the first calculation is a⪵2⪶ giving S from a, the second 4×a
        // giving P from a.
        return Arrays.asList(
                header("Plane geometry",
                        son("Square", f("Area and perimeter", "1Slide01.png", "a\u2ab52\u2ab6_S_a|4\u00d7a_P_a")),
                        son("Rectangle", f("Area, perimeter and diagonal", "1Slide02.png",
                                "a\u00d7b_S_a_b|2\u00d7(a+b)_P_a_b|\u2ab1a\u2ab52\u2ab6+b\u2ab52\u2ab6\u2ab2_d_a_b")),
                        son("Triangle", f("Area from base and height", "1Slide03.png", "<a\u00d7h_2>_S_a_h")),
                        son("Trapezoid", f("Area", "1Slide04.png", "<(a+b)\u00d7h_2>_S_a_b_h")),
                        son("Circle", f("Area and circumference", "1Slide06.png", "\u03c0\u00d7r\u2ab52\u2ab6_S_r|2\u00d7\u03c0\u00d7r_P_r")),
                        son("Circular segment", f("Area of a circular segment", "1Slide07_2.png",
                                "<r\u2ab52\u2ab6\u2a532>\u00d7(<\u03c0\u03b1\u2a53180>-\u21df\u03b1))_A_r_\u03b1")),
                        son("Circular sector", f("Area and arc length of a circular sector", "1Slide08.png",
                                "\u03c0r\u2ab52\u2ab6\u00d7<\u03b1\u2a53360>_A_r_\u03b1|<b\u00d7r\u2a532>_A_b_r|2\u03c0\u00d7r\u00d7<\u03b1\u2a53360>_b_r_\u03b1")),
                        son("Regular polygon", f("Perimeter, area and circumradius", "1Slide09.png",
                                "a\u00d7N_P_a_N|<a\u2ab52\u2ab6\u00d7N\u2a534\u00d7\u21e3<180\u2a53N>)>_A_a_N|<a\u2a532\u00d7\u21df<180\u2a53N>)>_R_a_N"))),
                header("Solid geometry",
                        son("Cube", f("Volume and surface area", "3Slide01.png", "a\u2ab53\u2ab6_V_a|6\u00d7a\u2ab52\u2ab6_S_a")),
                        son("Sphere", f("Volume and surface area", "3Slide02.png",
                                "<4_3>\u00d7\u03c0\u00d7r\u2ab53\u2ab6_V_r|4\u00d7\u03c0\u00d7r\u2ab52\u2ab6_S_r")),
                        son("Cylinder", f("Volume and lateral area", "3Slide03.png",
                                "\u03c0\u00d7r\u2ab52\u2ab6\u00d7h_V_r_h|2\u00d7\u03c0\u00d7r\u00d7h_S_r_h")),
                        son("Cone", f("Volume", "3Slide04.png", "<1_3>\u00d7\u03c0\u00d7r\u2ab52\u2ab6\u00d7h_V_r_h"))),
                header("Algebra",
                        son("Pythagorean theorem", f("Hypotenuse of a right triangle", "4Slide01.png", "\u2ab1a\u2ab52\u2ab6+b\u2ab52\u2ab6\u2ab2_c_a_b")),
                        son("Arithmetic progression", f("n-th term and sum of n terms", "4Slide02.png",
                                "a+(n-1)\u00d7d_u_a_n_d|<n\u00d7(2\u00d7a+(n-1)\u00d7d)_2>_S_a_n_d")),
                        son("Geometric progression", f("n-th term", "4Slide03.png", "a\u00d7q\u2ab5n-1\u2ab6_u_a_q_n"))));
    }

    /**
     * Used only when typeId is the physics id.
     */
    private static List<ModelTitleFormula> physicsFormulas() {
        return Arrays.asList(
                header("Mechanics",
                        son("Velocity", f("Speed from distance and time", "2Mech01.png", "<s_t>_v_s_t")),
                        son("Newton's second law", f("Force", "2Mech02.png", "m\u00d7a_F_m_a")),
                        son("Kinetic energy", f("Kinetic energy", "2Mech03.png", "<m\u00d7v\u2ab52\u2ab6_2>_W_m_v")),
                        son("Potential energy", f("Gravitational potential energy", "2Mech04.png", "m\u00d7g\u00d7h_W_m_g_h")),
                        son("Work and power", f("Work and power", "2Mech05.png", "F\u00d7s_A_F_s|<A_t>_P_A_t")),
                        son("Density", f("Density", "2Mech06.png", "<m_V>_D_m_V")),
                        son("Pressure", f("Pressure", "2Mech07.png", "<F_S>_p_F_S"))),
                header("Electricity",
                        son("Ohm's law", f("Current, voltage and resistance", "2Elec60.png", "<U_R>_I_U_R|I\u00d7R_U_I_R")),
                        son("Electric power", f("Power of a current", "2Elec61.png", "U\u00d7I_P_U_I|I\u2ab52\u2ab6\u00d7R_P_I_R")),
                        son("Electrical energy", f("Energy used by a current", "2Elec62.png", "U\u00d7I\u00d7t_A_U_I_t"))));
    }

    private static ModelTitleFormula header(String header, ItemSonFormulas... items) {
        return new ModelTitleFormula(header, Arrays.asList(items));
    }

    private static ItemSonFormulas son(String title, ItemFormulas... formulas) {
        return new ItemSonFormulas(title, Arrays.asList(formulas));
    }

    private static ItemFormulas f(String title, String image, String calculation) {
        // The fourth ItemFormulas argument is always empty for these catalogues.
        return new ItemFormulas(title, image, calculation, "");
    }
}
