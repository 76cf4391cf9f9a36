/*
 * Hosts the calculator's screens by swapping fragments into one container, R.id.frag_scientific. A
 * drawer menu and public callbacks from fragments choose what goes in. Start-up runs in
 * afterOnCreate: it checks the screen density, builds the drawer, then either restores the last
 * persisted screen type from PreferenceApp or shows the start fragment. Shared fields steer
 * navigation: mType is the last main screen, isSaveType marks whether the shown screen counts as
 * one, and isClickMenu and isBackPree decide what back does. Localized texts are loaded into
 * StandHistoryDB on a background executor, and a JSON version check can trigger a reload. A
 * separate progress strip is driven by initDownloadProgress, updateProgress, hideProgress and
 * downloadDone.
 */
package com.calnera.calcpro.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.calnera.calcpro.LocaleManager;
import com.calnera.calcpro.MainApplication;
import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.UtilsDifferent;
import com.calnera.calcpro.csdl.StandHistoryDB;
import com.calnera.calcpro.dapter.AdapterMenuMain;
import com.calnera.calcpro.enum_app.DAU;
import com.calnera.calcpro.enum_app.TYPE_PHUONG_TRINH;
import com.calnera.calcpro.fragments.AdsBaseFragment;
import com.calnera.calcpro.fragments.FragAccount;
import com.calnera.calcpro.fragments.FragConvert;
import com.calnera.calcpro.fragments.FragConvertMain;
import com.calnera.calcpro.fragments.FragDefineEquationGraph;
import com.calnera.calcpro.fragments.FragDefineMatrix;
import com.calnera.calcpro.fragments.FragDefineVector;
import com.calnera.calcpro.fragments.FragDocument;
import com.calnera.calcpro.fragments.FragEquationMain;
import com.calnera.calcpro.fragments.FragFormulas;
import com.calnera.calcpro.fragments.FragGrapNew;
import com.calnera.calcpro.fragments.FragHistoryStand;
import com.calnera.calcpro.fragments.FragHoaHoc;
import com.calnera.calcpro.fragments.FragMore;
import com.calnera.calcpro.fragments.FragSetting;
import com.calnera.calcpro.fragments.FragStand;
import com.calnera.calcpro.fragments.FragTable;
import com.calnera.calcpro.fragments.FragTheme;
import com.calnera.calcpro.fragments.Programmer;
import com.calnera.calcpro.fragments.Scientific36x;
import com.calnera.calcpro.fragments.Scientific991;
import com.calnera.calcpro.fragments.ScientificFragLite;
import com.calnera.calcpro.fragments.ScientificFragment1;
import com.calnera.calcpro.fragments.ScientificFragment2;
import com.calnera.calcpro.fragments.equations.FragBatDangThuc;
import com.calnera.calcpro.fragments.equations.FragHe3An;
import com.calnera.calcpro.fragments.equations.FragHept2An;
import com.calnera.calcpro.fragments.equations.FragPtBac2;
import com.calnera.calcpro.fragments.equations.FragPtBac3;
import com.calnera.calcpro.model.ItemMenuSub;
import com.calnera.calcpro.my_view.DialogIntro;
import com.calnera.calcpro.preferen.PreferenceApp;
import com.calnera.calcpro.rate.AppRate;
import com.calnera.calcpro.report.ReportModel;
import com.calnera.calcpro.report.SendReport;
import com.calnera.calcpro.singleton.RequestQueueVolley;
import com.calnera.calcpro.start.FragStart;
import com.calnera.calcpro.statistic.FragFormulasStatistic;
import com.calnera.calcpro.statistic.FragGraphRegression;
import com.calnera.calcpro.statistic.FragStatistic;
import com.calnera.calcpro.statistic.FragStatisticCharts;
import com.calnera.calcpro.statistic.FragStatisticGroupedData;
import com.calnera.calcpro.statistic.FragStatisticMain;
import com.calnera.calcpro.statistic.FragTwoValueStatistic;
import com.calnera.calcpro.task.MainExecutor;
import com.calnera.calcpro.task.TaskGetImage;
import com.calnera.calcpro.task.TaskLoadText;
import com.calnera.calcpro.task.TaskLoadText3;
import com.calnera.calcpro.theme.ResourceBase;
import com.calnera.calcpro.theme.ThemeControl;
import com.calnera.calcpro.url_app.URL;
import com.calnera.calcpro.view.MyText2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {
    /**
     * The fragment currently shown, or about to be committed; swipe gestures are forwarded to it.
     */
    private AdsBaseFragment mFragBase;
    private ViewGroup parentView;
    /**
     * Theme resources used for backgrounds and text colours; changeView refreshes it after a theme
     * switch.
     */
    private ResourceBase resourceBase = ThemeControl.getBaseTheme();
    /**
     * True when texts were already in the database at start, so a newer server version should
     * reload them; false when a full load was just started.
     */
    private boolean isNeedReloadText = false;
    /**
     * When set through setBackPree, onBackPress defers to back() instead of its own navigation
     * rules.
     */
    private boolean isBackPree = false;
    /**
     * True while a main calculator screen or one of its sub-screens is shown. False for account,
     * document, theme, setting and more, so back returns to mType.
     */
    private boolean isSaveType = false;
    /**
     * Whether the user has opened a screen from the drawer, or isFirtOpen has forced it;
     * onBackPress uses it to choose between opening the drawer and leaving.
     */
    private boolean isClickMenu = false;
    /**
     * Last screen opened with isSaveType true; clickMenu only updates it for main screens, so
     * auxiliary screens never replace it.
     */
    private TYPE_PHUONG_TRINH mType = TYPE_PHUONG_TRINH.NORMAL;
    private AdapterMenuMain adapterMenu;
    private DrawerLayout mDrawer;
    private ListView mlvMenu;
    private MyText2 tvPercentDownload;

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // The layout must be set first because init, initDrawer2 and setUpBegin all look up views
        // from it. initDrawer2 must run before setUpBegin, which uses mlvMenu and adapterMenu
        // through clickMenu.
        setContentView(R.layout.activity_main);
        // Makes the hardware volume keys adjust the music stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        Utils4.mesurDraw(getApplicationContext());
        // The language code comes from a string resource that must hold an integer;
        // Integer.parseInt throws if it does not.
        Utils.codeLang = Integer.parseInt(getString(R.string.lang));
        checkMeasure();
        init();
        initDrawer2();
        setUpBegin();
        parentView.setBackgroundResource(resourceBase.bgMain());
    }

    private void init() {
        parentView = findViewById(R.id.main);
    }

    /**
     * A null type means "savetype" was never written, so the start fragment is shown. Otherwise
     * texts are loaded and the saved screen is opened without marking it as a menu click, and the
     * drawer list scrolls to that entry's position.
     */
    private void setUpBegin() {
        TYPE_PHUONG_TRINH type = getTypeSave();
        if (type != null) {
            loadText();
            clickMenu(type, false);
            mlvMenu.setSelection(type.getStt());
        } else {
           showStart();
        }
    }

    /**
     * Puts the start fragment into the shared container and records it on the back stack like the
     * other screens.
     */
    private void showStart() {
        FragStart mfragment = FragStart.newIntansce();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frag_scientific, mfragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * If the "daoham1" text exists for the current language, or the code is 60, the texts count as
     * present. Then only a missing "gt_lon_nhat" entry triggers TaskLoadText3, and later server
     * versions may force a reload. Otherwise the text table is cleared and fully reloaded with
     * TaskLoadText. Either way the version request is sent afterwards.
     */
    private void loadText() {
        if (StandHistoryDB.getInstances(getApplicationContext()).getText("daoham1", Utils.codeLang) != null
                || Utils.codeLang == 60) {
            if (StandHistoryDB.getInstances(getApplicationContext()).getText("gt_lon_nhat", Utils.codeLang) == null) {
                if (Utils.codeLang != 60) {
                    MainExecutor.getInstance().execute(new TaskLoadText3(this, Utils.codeLang));
                }
            }
            isNeedReloadText = true;
        } else {
            isNeedReloadText = false;
            resetDataString();
            MainExecutor.getInstance().execute(new TaskLoadText(this, Utils.codeLang));
        }
        makeJsonArrayRequest();
    }

    public void changeView() {
        resourceBase = ThemeControl.getBaseTheme();
        updateNutNight();
    }

    private void updateNutNight() {
        parentView.setBackgroundResource(resourceBase.bgMain());
    }

    /**
     * -10 is the "never saved" sentinel, so null is returned only on a fresh install. Saved ids of
     * the setting, account, theme, document or more screens become NORMAL, so a restart always
     * reopens a calculator. For example, a stored SETTING id yields NORMAL.
     */
    private TYPE_PHUONG_TRINH getTypeSave() {
        int idTypeSave = PreferenceApp.getInstance().getInteger("savetype", -10);
        if (idTypeSave != -10) {
            TYPE_PHUONG_TRINH type = TYPE_PHUONG_TRINH.getType(idTypeSave);
            if (type != TYPE_PHUONG_TRINH.SETTING && type != TYPE_PHUONG_TRINH.ACCOUNT
                    && type != TYPE_PHUONG_TRINH.THEME && type != TYPE_PHUONG_TRINH.DOCUMENT
                    && type != TYPE_PHUONG_TRINH.MORE) {
                return type;
            } else {
                return TYPE_PHUONG_TRINH.NORMAL;
            }
        }
        return null;
    }

    public void downloadImage(List<String> listImage, int type) {
        // The progress strip is made visible before the task starts, so progress updates have a
        // view to write to.
        initDownloadProgress();
        // Runs on the shared thread pool so it is not queued behind other AsyncTasks on the serial
        // executor.
        new TaskGetImage(this, listImage, type).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Set by initDownloadProgress and cleared by hideProgress; isDownloading exposes it.
     */
    private boolean downloading = false;
    public void initDownloadProgress() {
        // The progress views are looked up here rather than in init, so hideProgress and
        // updateProgress null-check them in case no download was started yet.
        lyProgressDownload = findViewById(R.id.ac_progress_download);
        tvPercentDownload = findViewById(R.id.ac_phantramdownload);
        ImageView ivDownload = findViewById(R.id.ac_donwload);
        ivDownload.setImageResource(downloadBar());
        tvPercentDownload.setTextColor(resourceBase.ofText(getApplicationContext()));
        downloading = true;
        lyProgressDownload.setVisibility(View.VISIBLE);
    }

    public boolean isDownloading() {
        return downloading;
    }

    /**
     * Chooses the download icon from the theme mode: 3, 6 and 7 each have their own, 8 and 9 share
     * one, 1 and 11 share one, and every other mode uses the night icon.
     */
    private int downloadBar() {
        int mode = Utils.getMode();
        if (mode == 3) {
            return R.drawable.theme3_ic_download;
        } else if (mode == 6) {
            return R.drawable.theme7_ic_download;
        } else if (mode == 7) {
            return R.drawable.theme8_ic_download;
        } else if (mode == 8 || mode == 9) {
            return R.drawable.theme9_ic_download;
        } else if (mode == 1 || mode == 11) {
            return R.drawable.theme12_ic_download;
        } else {
            return R.drawable.ic_download_night;
        }
    }

    public void hideProgress() {
        downloading = false;
        if (lyProgressDownload != null) {
            lyProgressDownload.setVisibility(View.GONE);
        }
    }

    private LinearLayout lyProgressDownload;

    public void updateProgress(int sender) {
        if (tvPercentDownload != null) {
            // For example, 42 is shown as "42 %".
            tvPercentDownload.setText(sender + " %");
        }
    }

    public void downloadDone(int formula_type) {
        hideProgress();
        Toast.makeText(getApplicationContext(), getString(R.string.download_done), Toast.LENGTH_SHORT).show();
        // Only the FORMULA_TOAN id records the math download; any other value is recorded as the
        // physical download.
        if (formula_type == TYPE_PHUONG_TRINH.FORMULA_TOAN.get_id()) {
            PreferenceApp.getInstance().putValue("downloadmath", true);
            SendReport.getInstance().postData(new ReportModel("048", "Download done math"));
        } else {
            PreferenceApp.getInstance().putValue("download_physical", true);
            SendReport.getInstance().postData(new ReportModel("048", "Download done physical"));
        }
    }

    /**
     * Clears all stored texts so the following TaskLoadText starts from an empty table.
     */
    private void resetDataString() {
        StandHistoryDB.getInstances(getApplicationContext()).resetText();
    }

    private void reloadText() {
        resetDataString();
        MainExecutor.getInstance().execute(new TaskLoadText(this, Utils.codeLang));
    }

    /**
     * Persists the screen type for the next start. ACCOUNT is not excluded here, but getTypeSave
     * maps it back to NORMAL when reading.
     */
    private void saveType(TYPE_PHUONG_TRINH type) {
        if (type != TYPE_PHUONG_TRINH.SETTING &&
                type != TYPE_PHUONG_TRINH.THEME && type != TYPE_PHUONG_TRINH.DOCUMENT
                && type != TYPE_PHUONG_TRINH.MORE) {
            PreferenceApp.getInstance().putValue("savetype", type.get_id());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the drawer list on every resume so visibility preferences changed elsewhere
        // take effect.
        changeMenu();
    }

    public void changeMenu() {
        // Posted to the UI thread so callers on worker threads can refresh the adapter.
        runOnUiThread(()-> adapterMenu.update(getListShowMenu()));
    }

    /**
     * On the first run (no "last_version_code") the density is stored and units are measured once.
     * After that the units are measured again only when the stored density differs from the
     * current one by more than 0.001. For example, stored 2.0 and current 2.75 remeasures, while
     * the first-run case finds them equal and does not measure twice. The version marker is then
     * written as 83.
     */
    private void checkMeasure() {
        int last_version = PreferenceApp.getInstance().getInteger("last_version_code", -1);
        if (last_version == -1) {
            float density = getResources().getDisplayMetrics().density;
            Utils4.setDensity(density);
            PreferenceApp.getInstance().putValue("density", density);
            UtilsDifferent.measurUnit(this);
        }

        float measuared = PreferenceApp.getInstance().getFloat("density", -1);
        float density = getResources().getDisplayMetrics().density;
        Utils4.setDensity(density);
        if (measuared < 0 || Math.abs(measuared - density) > 0.001F) {
            PreferenceApp.getInstance().putValue("density", density);
            UtilsDifferent.measurUnit(this);
        }

        if (last_version != 83) {
            PreferenceApp.getInstance().putValue("last_version_code", 83);
        }
    }

    public void setBackPree(boolean backPree) {
        isBackPree = backPree;
    }

    /**
     * There are three paths. A fragment that asked for it via setBackPree gets back(). An
     * auxiliary screen (isSaveType false) returns to the last main screen mType. On a main screen
     * the app exits, or first shows a rate prompt when online and rating was never clicked, but
     * only if the drawer is open or the menu was never used; otherwise back opens the drawer.
     */
    public void onBackPress() {
        if (isBackPree) {
            back();
        } else {
            if (!isSaveType) {
                clickMenu(mType, true);
                mlvMenu.setSelection(mType.getStt());
            } else {
                // May set isClickMenu on a very first launch, which turns this back press into
                // opening the drawer instead of exiting.
                isFirtOpen();
                if (mDrawer.isDrawerOpen(mlvMenu) || !isClickMenu) {
                    if (!isShowRate() && Utils.isNetworkConnected()) {
                        new AppRate(this).showRate();
                    } else {
                        finish();
                    }
                } else {
                    openMenu();
                }
            }
        }
    }


    @Override
    protected void swipeScreen(int direction, float percent) {
        if (mFragBase != null) {
            mFragBase.swipeScreen(direction, percent);
        }
    }

    /**
     * The current screen is saved before recreate so that setUpBegin restores the same screen in
     * the recreated activity.
     */
    public void changeLanguage() {
        Utils.codeLang = Integer.parseInt(getString(R.string.lang));
        saveType(mType);
        recreate();
        mlvMenu.setSelection(mType.getStt());
    }

    /**
     * Linear search by equals; when nothing matches, 0 is returned, so the first dialog entry is
     * preselected.
     */
    private int getIndexArray(CharSequence[] data, CharSequence s) {
        int i = 0;
        for (CharSequence item : data) {
            if (item.equals(s)) {
                return i;
            }
            i++;
        }
        return 0;
    }


    /**
     * itemIsHide returns the stored visibility flag, true by default. A type whose flag is false
     * is therefore replaced by the first visible main type. With isClickMenu true the adapter
     * highlight is moved and the list redrawn. mFragBase is cleared first so that a type with no
     * case commits nothing.
     */
    public void clickMenu(TYPE_PHUONG_TRINH type, boolean isClickMenu) {
        closeMenu();
        if (!itemIsHide(type)) {
            type = getTypeIsShow();
        }
        if (isClickMenu) {
            this.isClickMenu = true;
            adapterMenu.setTypeSelected(type);
            mlvMenu.invalidateViews();
        }
        mFragBase = null;
        // Assumed true here and reset to false in the auxiliary cases below. saveType itself skips
        // the setting, theme, document and more screens.
        isSaveType = true;
        saveType(type);
        switch (type) {
            case NORMAL:
                // The scientific variants share one fragment family, and the second argument
                // selects the mode: 0 normal, 1 complex, 2 vector, 3 matrix.
                mFragBase = getBaseScietific(type, 0);
                break;

            case STAND_CALCULATOR:
                mFragBase = FragStand.newInstance();
                break;

            case COMPLEX:
                mFragBase = getBaseScietific(type, 1);
                break;

            case PROGRAMER:
                mFragBase = Programmer.newInstance();
                break;

            case TABLE:
                mFragBase = FragTable.newIntansce();
                break;

            case MATRIX:
                mFragBase = getBaseScietific(type, 3);
                break;

            case VECTOR:
                mFragBase = getBaseScietific(type, 2);
                break;

            case GRAPH:
                mFragBase = FragGrapNew.newInstance();
                break;

            case CONVERT:
                mFragBase = FragConvertMain.newIntansce();
                break;

            case EQUATIONS:
                mFragBase = FragEquationMain.newIntansce();
                break;

            case STATISTIC:
                mFragBase = FragStatisticMain.newIntansce();
                break;

            case FORMULA_TOAN:
                mFragBase = FragFormulas.getInstance(TYPE_PHUONG_TRINH.FORMULA_TOAN.get_id());
                break;

            case FORMULA_VATLY:
                mFragBase = FragFormulas.getInstance(TYPE_PHUONG_TRINH.FORMULA_VATLY.get_id());
                break;

            case FORMULA_HOAHOC:
                mFragBase = FragHoaHoc.newInstance();
                break;

            case ACCOUNT:
                isSaveType = false;
                mFragBase = FragAccount.newInstance();
                break;

            case DOCUMENT:
                isSaveType = false;
                mFragBase = FragDocument.newInstance();;
                break;

            case THEME:
                isSaveType = false;
                mFragBase = FragTheme.newIntansce();;
                break;

            case SETTING:
                isSaveType = false;
                mFragBase = FragSetting.newInstance();
                break;

            case MORE:
                isSaveType = false;
                mFragBase = FragMore.newInstance();
                break;

            default:
                break;
        }
        if (mFragBase != null) {
            // mType changes only for main screens, so back from account or settings still knows
            // where to return.
            if (isSaveType) {
                mType = type;
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.frag_scientific, mFragBase);
            transaction.addToBackStack(null);
            transaction.commit();

        }
    }

    /**
     * The "is_small" preference overrides the keyboard choice. Otherwise type_keyboard 1, 2 and 3
     * pick their layouts, and 0 or any other value falls back to ScientificFragment1.
     */
    private AdsBaseFragment getBaseScietific(TYPE_PHUONG_TRINH type, int mode) {
        Boolean ki_tu_nho = PreferenceApp.getInstance().getBoolean("is_small", false);
        if (ki_tu_nho) {
            return ScientificFragLite.newInstance(type.get_id(), mode);
        }
        int type_keyboard = PreferenceApp.getInstance().getInteger("type_keyboard", 0);
        if (type_keyboard == 1) {
            return ScientificFragment2.newInstance(type.get_id(), mode);
        } else if (type_keyboard == 2){
            return Scientific991.newInstance(type.get_id(), mode);
        } else if (type_keyboard == 3) {
            return Scientific36x.newInstance(type.get_id(), mode);
        }
        return ScientificFragment1.newInstance(type.get_id(), mode);
    }

    /**
     * Sub-screens like this mark isSaveType true but leave mType unchanged, so the saved start
     * screen stays the parent calculator.
     */
    public void clickConvertItem(ItemMenuSub itemMenuSub) {
        isSaveType = true;
        mFragBase = FragConvert.newInstance(itemMenuSub.getId(), itemMenuSub.getTitle());;
        openFragment();
    }

    /**
     * Unlike clickMenu, sub-screens open with a slide-in enter animation and no exit animation;
     * each one is still added to the back stack.
     */
    private void openFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.anim_show_his, 0);
        transaction.replace(R.id.frag_scientific, mFragBase);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    private void makeJsonArrayRequest() {
        // Errors are only logged, so when the request fails the stored version and texts stay as
        // they are.
        JsonArrayRequest req = new JsonArrayRequest(URL.url(), this::onResponseMain, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error) {
                Utils.LOG_ERROR("Error response: " + error.getMessage());
            }
        });
        RequestQueueVolley.getInstance(this). addToRequestQueue(req);
    }

    /**
     * Reads the "version" string of the first array element. If texts were already present and the
     * server number is higher than the stored one, the number is saved and all texts reload; for
     * example, stored 4 and server 5 reloads, while 5 and 5 does nothing. When a full load already
     * started, the version is only recorded. Empty arrays or bad numbers are caught and logged.
     */
    private void onResponseMain(JSONArray response) {
        runOnUiThread(()-> {
            try {
                JSONObject jsonObject = (JSONObject) response.get(0);
                int version = Integer.parseInt(jsonObject.getString("version"));
                if (isNeedReloadText) {
                    if (version > PreferenceApp.getInstance().getInteger("version", 0)) {
                        PreferenceApp.getInstance().putValue("version", version);
                        reloadText();
                    }
                } else {
                    PreferenceApp.getInstance().putValue("version", version);
                }
            } catch (Exception e) {
                Utils.LOG_ERROR("Error get data: " + e.getMessage());
            }
        });
    }

    public void openMenu() {
        openDraw(mlvMenu);
    }

    /**
     * 2000, 3000 and 4000 select specialised statistic screens, and any other value opens the
     * general one; only the grouped-data screen also receives the type code.
     */
    public void clickStatisticItem(int type, int id) {
        isSaveType = true;
        switch (type) {
            case 2000:
                mFragBase = FragTwoValueStatistic.newInstance(id);
                break;
            case 3000:
                mFragBase = FragStatisticGroupedData.newInstance(type, id);
                break;
            case 4000:
                mFragBase = FragFormulasStatistic.newInstance(id);
                break;
            default:
                mFragBase = FragStatistic.newInstance(id);
                break;
        }
        openFragment();
    }

    /**
     * Ids 1 to 4 open the solver screens. Ids 5 to 8 reuse one inequality fragment with a
     * different comparison sign from DAU.
     */
    public void clickItemEquation(ItemMenuSub itemMenuSub) {
        isSaveType = true;
        switch (itemMenuSub.getId()) {
            case 1:
                mFragBase = FragPtBac2.newInstance();
                break;
            case 2:
                mFragBase = FragPtBac3.newInstance();
                break;
            case 3:
                mFragBase = FragHept2An.newInstance();
                break;
            case 4:
                mFragBase = FragHe3An.newInstance();
                break;
            case 5:
                mFragBase = FragBatDangThuc.getInstance(DAU.LONHON.getValues());
                break;
            case 6:
                mFragBase = FragBatDangThuc.getInstance(DAU.LONHONBANG.getValues());
                break;
            case 7:
                mFragBase = FragBatDangThuc.getInstance(DAU.NHOHON.getValues());
                break;
            case 8:
                mFragBase = FragBatDangThuc.getInstance(DAU.NHOHONBANG.getValues());
                break;
        }
        openFragment();
    }

    public void clickDefineVector() {
        isSaveType = true;
        mFragBase = FragDefineVector.newInstance();
        openFragment();
    }

    public void clickDefineEquationGraph(int index) {
        isSaveType = true;
        mFragBase = FragDefineEquationGraph.newInstance(index);
        openFragment();
    }

    public void clickDefineEquationGraph(int index, String data) {
        isSaveType = true;
        mFragBase = FragDefineEquationGraph.newInstance(index, data);
        openFragment();
    }

    /**
     * DATA is one string joined with the ⩙ character. This overload repeats b four times, so the
     * receiver always gets five fields, like the other overload.
     */
    public void clickDetailt(String a, String b, int mode) {
        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra("DATA", a + "\u2a59"
                + b + "\u2a59" + b + "\u2a59" + b + "\u2a59" + b);
        intent.putExtra("MODE", mode);
        startActivity(intent);
    }

    public void clickDetailt(String xab, String xmod, String nab, String nmod, String xbarMod, int mode) {
        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra("DATA", xab + "\u2a59"
                + xmod + "\u2a59"
                + nab + "\u2a59"
                + nmod + "\u2a59"
                + xbarMod);
        intent.putExtra("MODE", mode);
        startActivity(intent);
    }

    public void clickDetailSolveEquation(String result, int mode) {
        Intent intent = new Intent(this, SolveEquationActivity.class);
        intent.putExtra("DATA", result);
        intent.putExtra("MODE", mode);
        startActivity(intent);
    }

    /**
     * Opens the regression graph only when all three coefficients are present; otherwise the call
     * does nothing.
     */
    public void clickDrawGraphRegression(int mode, BigDecimal a1, BigDecimal b1, BigDecimal c1) {
        if (a1 != null && b1 != null && c1 != null) {
            isSaveType = true;
            mFragBase = FragGraphRegression.newInstance(mode, a1, b1, c1);
            openFragment();
        }
    }

    public void clickDrawChart(String data, int mode) {
        isSaveType = true;
        mFragBase = FragStatisticCharts.newInstance(data, mode);
        openFragment();
    }

    public void clickHelp() {
        // Only these six calculator screens have an intro dialog; help for any other screen opens
        // the document screen and scrolls the drawer to it.
        if (mType == TYPE_PHUONG_TRINH.COMPLEX || mType == TYPE_PHUONG_TRINH.TABLE || mType == TYPE_PHUONG_TRINH.GRAPH ||
                mType == TYPE_PHUONG_TRINH.MATRIX || mType == TYPE_PHUONG_TRINH.VECTOR || mType == TYPE_PHUONG_TRINH.NORMAL) {
            new DialogIntro(mType, parentView).show(getSupportFragmentManager(), "DialogIntro");
        } else {
            clickMenu(TYPE_PHUONG_TRINH.DOCUMENT, true);
            mlvMenu.setSelection(TYPE_PHUONG_TRINH.DOCUMENT.getStt());
        }
    }

    private void openDraw(View viewKP) {
        mDrawer.openDrawer(viewKP);
    }

    private void closeMenu() {
        closeDrawer(mlvMenu);
    }

    private void closeDrawer(View viewKP) {
        mDrawer.closeDrawer(viewKP);
    }

    public void clickEditInAccount() {
        clickMenu(TYPE_PHUONG_TRINH.NORMAL, true);
        mlvMenu.setSelection(mType.getStt());
    }

    /**
     * The background is refreshed first because the theme may have been picked on the start
     * screen; the screen then opens without a menu-click mark.
     */
    public void openCalculatorAfterStart(TYPE_PHUONG_TRINH normal) {
        updateNutNight();
        clickMenu(normal, false);
    }

    public void clickDefineMatrix() {
        isSaveType = true;
        mFragBase = FragDefineMatrix.newInstance();
        openFragment();
    }

    public void setmFragBase(AdsBaseFragment mFragBase) {
        this.mFragBase = mFragBase;
    }

    private void initDrawer2() {
        mDrawer = findViewById(R.id.drawer_layout);
        // Opening the drawer hides the soft keyboard so it does not cover the menu.
        mDrawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                hideKeyBoard();
            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        mlvMenu = findViewById(R.id.lv_menu);
        TYPE_PHUONG_TRINH type = getTypeSave();
        // The saved type, null on a first run, tells the adapter which entry to highlight.
        adapterMenu = new AdapterMenuMain(getListShowMenu(), type);
        mlvMenu.setAdapter(adapterMenu);
        mlvMenu.setOnItemClickListener((parent, view, position, id) -> {
            // Each row carries its screen type as a view tag; rows without one ignore the tap.
            TYPE_PHUONG_TRINH type1 = (TYPE_PHUONG_TRINH) view.getTag(R.id.id_send_object);
            if (type1 != null) {
                // Tapping the screen already shown only closes the drawer instead of rebuilding
                // the fragment.
                if (type1 == mType && isSaveType) {
                    closeMenu();
                } else {
                    clickMenu(type1, true);
                }
            }
        });
    }

    private void hideKeyBoard() {
        hideKeyBoard(getCurrentFocus());
    }

    /**
     * With nothing focused there is no window token to use, so nothing happens.
     */
    private void hideKeyBoard(View view) {
        if (view != null) {
            view.clearFocus();
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void clickHistoryStand() {
        isSaveType = true;
        mFragBase = FragHistoryStand.newIntance();
        openFragment();
    }

    public void clickHistory(int type) {
        Intent intent = new Intent(this, ActivityHistory.class);
        intent.putExtra("MODE", type);
        startActivity(intent);
    }

    /**
     * When the menu was never used and "countopen_app" is still 0, isClickMenu is forced true.
     * onBackPress then opens the drawer once instead of leaving the app.
     */
    private void isFirtOpen() {
        boolean firt = isClickMenu || PreferenceApp.getInstance().getInteger("countopen_app", 0) != 0;
        if (!firt) {
            isClickMenu = true;
        }
    }

    public void openDetailGraph(String s) {
        Intent intent = new Intent(this, DetailGraphActivity.class);
        intent.putExtra("DATA", s);
        startActivity(intent);
    }

    public void showSelectLanguage() {
        String[] names = new String[0];
        String[] codes = new String[0];
        // Entries are separated by ⊻, each entry is code⩙label⩙id
        String D = "af⩙\uD83C\uDDE6\uD83C\uDDEB   Afghanistan⩙110⊻az⩙\uD83C\uDDE6\uD83C\uDDFF   Azerbaijan⩙112⊻ar⩙\uD83C\uDDE6\uD83C\uDDEA  Arabic⩙1⊻ca⩙\uD83C\uDDE6\uD83C\uDDE9   Andorra⩙6⊻hy⩙\uD83C\uDDE6\uD83C\uDDF2   Armenia⩙111⊻sq⩙\uD83C\uDDE6\uD83C\uDDF1   Albania⩙3⊻bg⩙\uD83C\uDDE7\uD83C\uDDEC   Bulgaria⩙115⊻be⩙\uD83C\uDDE7\uD83C\uDDFE   Belarus⩙22⊻bn⩙\uD83C\uDDE7\uD83C\uDDE9   Bangladesh⩙101⊻eu⩙   Basque⩙139⊻cs⩙\uD83C\uDDE8\uD83C\uDDFF   Czech Republic⩙58⊻zh⩙\uD83C\uDDE8\uD83C\uDDF3   Chinese⩙45⊻da⩙\uD83C\uDDE9\uD83C\uDDF0   Denmark⩙59⊻en⩙\uD83C\uDDEC\uD83C\uDDE7   England⩙60⊻et⩙\uD83C\uDDEA\uD83C\uDDEA   Estonia⩙68⊻fi⩙\uD83C\uDDEB\uD83C\uDDEE   Finland⩙73⊻fr⩙\uD83C\uDDEB\uD83C\uDDF7   France⩙72⊻de⩙\uD83C\uDDE9\uD83C\uDDEA   Germany⩙163⊻gl⩙   Galicia⩙117⊻ka⩙\uD83C\uDDEC\uD83C\uDDEA   Georgia⩙119⊻gu⩙   Gujarati⩙120⊻el⩙\uD83C\uDDEC\uD83C\uDDF7   Greece⩙84⊻hi⩙\uD83C\uDDEE\uD83C\uDDF3   Hindi⩙100⊻hu⩙\uD83C\uDDED\uD83C\uDDFA   Hungary⩙97⊻iw⩙\uD83C\uDDEE\uD83C\uDDF1   Hebrew⩙116⊻is⩙\uD83C\uDDEE\uD83C\uDDF8   Iceland⩙99⊻id⩙\uD83C\uDDEE\uD83C\uDDE9   Indonesia⩙98⊻it⩙\uD83C\uDDEE\uD83C\uDDF9   Italy⩙107⊻ja⩙\uD83C\uDDEF\uD83C\uDDF5   Japanese⩙108⊻kn⩙   Kannada⩙121⊻kk⩙\uD83C\uDDF0\uD83C\uDDFF   Kazakh⩙122⊻ky⩙\uD83C\uDDF0\uD83C\uDDEC   Kyrgyzstan⩙124⊻ko⩙\uD83C\uDDF0\uD83C\uDDF7   Korean⩙114⊻lt⩙\uD83C\uDDF1\uD83C\uDDF9   Litva⩙125⊻lv⩙\uD83C\uDDF1\uD83C\uDDFB   Latvia⩙118⊻ml⩙   Malayalam⩙128⊻mn⩙\uD83C\uDDF2\uD83C\uDDF3   Mongol⩙130⊻ms⩙\uD83C\uDDF2\uD83C\uDDFE   Malay⩙154⊻mt⩙\uD83C\uDDF2\uD83C\uDDF9   Malta⩙133⊻mr⩙\uD83C\uDDEE\uD83C\uDDF3   Marathi⩙102⊻ne⩙\uD83C\uDDF3\uD83C\uDDF5   Nepal⩙131⊻nl⩙\uD83C\uDDF3\uD83C\uDDF1   Netherlands⩙151⊻mk⩙\uD83C\uDDF2\uD83C\uDDF0   North Macedonia⩙127⊻no⩙\uD83C\uDDF3\uD83C\uDDF4   Norway⩙161⊻pl⩙\uD83C\uDDF5\uD83C\uDDF1   Polish⩙172⊻pt⩙\uD83C\uDDF5\uD83C\uDDF9   Portugal⩙191⊻fil⩙\uD83C\uDDF5\uD83C\uDDED   Philippines⩙132⊻fa⩙   Persia⩙113⊻ro⩙\uD83C\uDDF7\uD83C\uDDF4   Romania⩙134⊻ru⩙\uD83C\uDDF7\uD83C\uDDFA   Russia⩙198⊻si⩙   Sinhala⩙136⊻sr⩙\uD83C\uDDF7\uD83C\uDDF8   Serbia⩙190⊻sk⩙\uD83C\uDDF8\uD83C\uDDF0   Slovakia⩙194⊻sl⩙\uD83C\uDDF8\uD83C\uDDEE   Slovenia⩙195⊻es⩙\uD83C\uDDEA\uD83C\uDDF8   Spain⩙62⊻sw⩙\uD83C\uDDF9\uD83C\uDDFF   Swahili⩙105⊻sv⩙\uD83C\uDDF8\uD83C\uDDEA   Sweden⩙206⊻ta⩙\uD83C\uDDEE\uD83C\uDDF3   Tamil⩙104⊻te⩙\uD83C\uDDEE\uD83C\uDDF3   Telugu⩙103⊻th⩙\uD83C\uDDF9\uD83C\uDDED   Thailand⩙212⊻tr⩙\uD83C\uDDF9\uD83C\uDDF7   Turkish⩙219⊻ur⩙   Urdu⩙137⊻uk⩙\uD83C\uDDFA\uD83C\uDDE6   Ukraine⩙224⊻vi⩙\uD83C\uDDFB\uD83C\uDDF3   VietNam⩙242⊻zu⩙   Zulu⩙138";
        // Each entry splits into the code at index 0 and the display label at index 1; the third
        // field is not read here.
        String[] datas = D.split("⊻");
        int len = datas.length;
        if (len > 0) {
            names = new String[len];
            codes = new String[len];
            int i = 0;
            for (String data : datas) {
                String[] sx = data.split("⩙");
                names[i] = sx[1];
                codes[i] = sx[0];
                i++;
            }

        }
        // A one-element array lets the dialog's click lambda change the chosen index, which a
        // local variable could not.
        int[] index = new int[]{0};
        index[0] = getIndexArray(codes, LocaleManager.getLanguage());
        final CharSequence[] finalNames = names;
        final String[] finalCodes = codes;
        int finalIndex1 = index[0];
        new AlertDialog.Builder(this)
                .setTitle(Utils.getText("st_changer_language", "Change language"))
                .setSingleChoiceItems(finalNames, index[0], (dialog, which) -> {
                    index[0] = which;
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // Choosing the language already active only closes the dialog, which avoids an
                    // unneeded recreate.
                    if (index[0] != finalIndex1) {
                        setLanguage(String.valueOf((finalCodes[index[0]])));
                    }
                    dialog.dismiss();
                }).show();
    }

    private void setLanguage(String choice) {
        // The locale is stored on the application context before changeLanguage recreates the
        // activity, so the new activity picks it up.
        LocaleManager.setNewLocale(MainApplication.getInstance().getContext(), choice);
        changeLanguage();
    }

    // Opens the store page of the given package, falling back to the web page
    private void viewStore(String packageName) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Scans the enum in declaration order and returns the first main screen whose visibility flag
     * is true. If all are off, NORMAL's flag is forced back on and NORMAL is returned, so the menu
     * always offers at least one calculator.
     */
    private TYPE_PHUONG_TRINH getTypeIsShow() {
        for (TYPE_PHUONG_TRINH type : TYPE_PHUONG_TRINH.values()) {
            if (type != TYPE_PHUONG_TRINH.THEME && type != TYPE_PHUONG_TRINH.SETTING
                    && type != TYPE_PHUONG_TRINH.DOCUMENT && type != TYPE_PHUONG_TRINH.MORE
                    && type != TYPE_PHUONG_TRINH.ACCOUNT && type != TYPE_PHUONG_TRINH.NONE
                    && type != TYPE_PHUONG_TRINH.KEYBOARD) {
                boolean ischeck = itemIsHide(type);
                if (ischeck) {
                    return type;
                }
            }
        }
        PreferenceApp.getInstance().putValue("KEY" +
                TYPE_PHUONG_TRINH.NORMAL, true);
        return TYPE_PHUONG_TRINH.NORMAL;
    }

    private boolean itemIsHide(TYPE_PHUONG_TRINH type) {
        // Missing keys count as true, so every type is visible until a preference turns it off.
        return PreferenceApp.getInstance().getBoolean("KEY" + type,true);
    }

    private boolean isShowRate() {
        // True once the user has clicked rate; onBackPress then skips the prompt.
        return PreferenceApp.getInstance().getBoolean("click_rate_app",false);
    }

    /**
     * ACCOUNT is always first. NONE and KEYBOARD never appear. THEME is hidden only when
     * type_keyboard is 3. Every other type follows its "KEY" visibility flag.
     */
    private List<TYPE_PHUONG_TRINH> getListShowMenu() {
        List<TYPE_PHUONG_TRINH> list = new ArrayList<>();
        list.add(TYPE_PHUONG_TRINH.ACCOUNT);
        for (TYPE_PHUONG_TRINH type : TYPE_PHUONG_TRINH.values()) {
            if (type != TYPE_PHUONG_TRINH.NONE && type != TYPE_PHUONG_TRINH.KEYBOARD &&
                    type != TYPE_PHUONG_TRINH.ACCOUNT) {
                if (type == TYPE_PHUONG_TRINH.THEME) {
                    int typeKeyboard = PreferenceApp.getInstance().getInteger("type_keyboard", 0);
                    if (typeKeyboard != 3) {
                        list.add(type);
                    }
                } else {
                    boolean isShow = PreferenceApp.getInstance().getBoolean("KEY"
                            + type, true);
                    if (isShow) {
                        list.add(type);
                    }
                }
            }
        }
        return list;
    }
}
