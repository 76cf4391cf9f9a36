/*
 * Abstract base for the calculator's screen fragments, built on top of the shared action bar.
 * onCreateView reads the screen type from the arguments and asks the subclass for its root view.
 * It then runs the subclass setup, builds the Bar and colours the title, in that order. The
 * BarManager callbacks either forward to the host MainActivity, open dialogs, start the game
 * screen or do nothing. While resumed, the fragment owns the activity's back-press handler and
 * shows its type's title; on pause both are reset and the shared ChildExecutor's tasks are
 * cancelled. A search dialog feeds clickCalcFormulas, which stores the chosen text and its cursor
 * position in preferences before asking MainActivity to open it for editing.
 */
package com.calnera.calcpro.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calnera.calcpro.MainApplication;
import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils2;
import com.calnera.calcpro.UtilsNew;
import com.calnera.calcpro.bar.Bar;
import com.calnera.calcpro.bar.BarManager;
import com.calnera.calcpro.enum_app.TYPE_PHUONG_TRINH;
import com.calnera.calcpro.game.GameActivity;
import com.calnera.calcpro.my_view.DialogNote;
import com.calnera.calcpro.my_view.MyDialog;
import com.calnera.calcpro.preferen.PreferenceApp;
import com.calnera.calcpro.search.DialogSearch;
import com.calnera.calcpro.task.ChildExecutor;
import com.calnera.calcpro.theme.ResourceBase;
import com.calnera.calcpro.theme.ThemeControl;
import com.calnera.calcpro.ui.BaseActivity;
import com.calnera.calcpro.ui.MainActivity;

public abstract class AdsBaseFragment extends Fragment implements BarManager {
    /**
     * Assigned by the instance initializer from ThemeControl when the fragment is constructed, so
     * each instance keeps the theme it was created with.
     */
    protected final ResourceBase resourceBase;
    private TextView mTitle;
    public final static String KEY_TYPE = "key_type";
    /**
     * Starts as NONE and is replaced in onCreateView only when arguments exist; it picks the bar
     * layout, the title colour and the title text.
     */
    private TYPE_PHUONG_TRINH type = TYPE_PHUONG_TRINH.NONE;
    /**
     * Looked up by R.id.parent_view and handed to the Bar; it is null if the subclass layout has
     * no such view.
     */
    public ViewGroup parentView;
    private Bar mBar;
    {
        resourceBase = ThemeControl.getBaseTheme();
    }



    public AdsBaseFragment() {
    }
    /**
     * Called after getRootView and before the bar and title are set up, so subclasses may not rely
     * on mBar or mTitle here.
     */
    protected abstract void processCreateView(View view);
    protected abstract View getRootView(LayoutInflater inflater, ViewGroup container);
    public abstract void reDrawMath();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle extras = getArguments();
        if (extras != null) {
            // A missing key yields -1, which is still passed to TYPE_PHUONG_TRINH.getType.
            int type_id = extras.getInt(KEY_TYPE, -1);
            type = TYPE_PHUONG_TRINH.getType(type_id);
        }
        final View view = getRootView(inflater, container);
        // Any exception from subclass setup, bar building or title setup is only logged and the
        // view is still returned, so the later steps may be skipped and mTitle or mBar left null;
        // the methods that use them check for null.
        try {
            parentView = (ViewGroup) view.findViewById(R.id.parent_view);
            processCreateView(view);
            initBar(view, type);
            init(view);
        } catch (Exception e) {
            Utils.LOG_ERROR(e.getMessage());
        }

        return view;
    }

    /**
     * A failure here is only printed, leaving mBar null; updateBar checks for that.
     */
    private void initBar(View view, TYPE_PHUONG_TRINH type) {
        try {
            mBar = new Bar(view, this, parentView, type);
            mBar.setUpLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void init(View view) {

        mTitle = view.findViewById(R.id.title_actionbar);
        if (mTitle != null) {
            final Context c = MainApplication.getInstance().getContext();
            // The title is white when UtilsNew.isKh36x accepts the stored "type_keyboard" value
            // (default 0) together with this screen's type; otherwise it uses the theme's text
            // colour.
            boolean isDarkTheme = UtilsNew.isKh36x(PreferenceApp.getInstance().getInteger("type_keyboard", 0), type);
            mTitle.setTextColor(isDarkTheme ? ContextCompat.getColor(c, R.color.white) : resourceBase.ofText(c));
        }
    }

    /**
     * Repeats the colour choice from init so the title can be recoloured after the keyboard
     * setting changes.
     */
    void updateTitle() {
        if (mTitle != null) {
            final Context c = MainApplication.getInstance().getContext();
            boolean isDarkTheme = UtilsNew.isKh36x(PreferenceApp.getInstance().getInteger("type_keyboard", 0), type);
            mTitle.setTextColor(isDarkTheme ? ContextCompat.getColor(c, R.color.white) : resourceBase.ofText(c));
        }
    }

    protected void setTitle(String title) {
        if (mTitle != null)
            mTitle.setText(title);
    }

    /**
     * The value goes straight to setTextColor, so it must be a colour int, not a colour resource
     * id.
     */
    public void setColorTitle(int resource) {
        if (mTitle != null)
            mTitle.setTextColor(resource);
    }
    protected void setTitle(int title) {
        setUpTitle(title);
    }

    /**
     * Takes a string resource id; the type titles from updateTitle arrive here.
     */
    void setUpTitle(int id) {
        if (mTitle != null) {
            mTitle.setText(id);
        }
    }

    @Override
    public void clickUndu() {

    }

    @Override
    public void clickMenu(View view) {
        // The cast assumes the host is MainActivity; any other host throws ClassCastException.
        FragmentActivity activity = getActivity();
        if (activity != null)
            ((MainActivity) activity).openMenu();
    }


    @Override
    public void clickFavorte(View view) {

    }

    @Override
    public void clickZoom() {

    }

    @Override
    public void clickHelp() {
        FragmentActivity activity = getActivity();
        if (activity != null)
            ((MainActivity) activity).clickHelp();
    }


    public void clickBackMenu() {
        clickBackPress();
    }

    protected void clickBackPress() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ((MainActivity) activity).onBackPress();
        }
    }

    @Override
    public void clickNote() {
        showNote();
    }

    void updateBar() {
        if (mBar != null)
            mBar.updateAcBar();
    }

    @Override
    public void onResume() {
        super.onResume();
        // While resumed, the activity's back handling is routed to clickBackPress; onPause clears
        // it again.
        getBaseActivity().setIclickBack(this::clickBackPress);
        updateTitle(type);
    }

    @Override
    public void onPause() {
        if (getActivity() != null)
            getBaseActivity().setIclickBack(null);
        // Resets the title text to NONE's title as the screen leaves the foreground.
        updateTitle(TYPE_PHUONG_TRINH.NONE);
        // Cancels every task held by the ChildExecutor singleton, not only tasks started by this
        // fragment.
        ChildExecutor.getInstance().cancelAllTasks();
        super.onPause();
    }



    private void updateTitle(TYPE_PHUONG_TRINH type) {
        setUpTitle(type.getTitle());
    }

    BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    public void swipeScreen(int index, float percent) {

    }

    void hideSystemUI() {
        Window window = requireActivity().getWindow();
        // Hides the status and navigation bars; a swipe shows them only temporarily.
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        if (windowInsetsController != null) {
            windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
            windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        }

    }

    /**
     * Stores the formula and a cursor position for the main editor. The cursor goes to the first
     * placeholder box if there is one, else to the end: "2+□" gives 2, "2+3" gives 3.
     */
    void clickCalcFormulas(String work) {
        int loc;
        int len = work.length();
        if (work.contains("\u25A1")) {
            loc = work.indexOf("\u25A1");
        } else {
            loc = len;
        }
        PreferenceApp.getInstance().putValue("save_working", work);
        PreferenceApp.getInstance().putValue("save_local_contro", loc);
        // Writes true only when the flag is missing (default true) or already true; a stored false
        // is left unchanged.
        if (PreferenceApp.getInstance().getBoolean("KEY" + TYPE_PHUONG_TRINH.NORMAL, true)) {
            PreferenceApp.getInstance().putValue("KEY" + TYPE_PHUONG_TRINH.NORMAL, true);
        }
        // Requires a MainActivity host; clickEditInAccount then picks up the values saved above.
        MainActivity mainActivity = (MainActivity) getBaseActivity();
        mainActivity.clickEditInAccount();
    }

    void showNote() {
        if (getActivity() != null) {
            DialogNote dialogNote = new DialogNote();
            dialogNote.show(getActivity().getSupportFragmentManager(), "DialogNote");
        }

    }

    /**
     * Button 1 dismisses the dialog and then copies d with Utils2.copy; button 2 only dismisses;
     * the third button does nothing.
     */
    void showDialogCopy(String d) {
        final Activity activity = getActivity();
        if (activity != null) {
            final MyDialog myDialog = new MyDialog(activity);
            myDialog.setTitle(R.string.copy_value);
            myDialog.setMessage(d);
            myDialog.setBtn1(R.string.copy_txt);
            myDialog.setBtn2(R.string.cancel);
            myDialog.setClickAction(new MyDialog.ClickActionMyDialog() {
                @Override
                public void clickBtn1() {
                    myDialog.dismiss();
                    Utils2.copy(activity, d);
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

    @Override
    public void clickSearch() {
        showSearch();
    }

    private void showSearch() {
        DialogSearch dialogSearch = new DialogSearch();
        // A formula chosen in the search dialog goes through clickCalcFormulas.
        dialogSearch.setNoteListener(this::clickCalcFormulas);
        // Uses the child fragment manager, so the dialog belongs to this fragment.
        dialogSearch.show(getChildFragmentManager(), "DialogSearch");
    }

    public void showError() {
        final Activity activity = getActivity();
        // Posts the toast to the UI thread, so this can be called from background threads while an
        // activity is attached.
        if (activity != null)
            activity.runOnUiThread(() -> Toast.makeText(getActivity(), R.string.error, Toast.LENGTH_SHORT).show());
    }

    @Override
    public void clickChangeKey() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Flips the "is_small" preference and then asks MainActivity to reopen the NORMAL
            // screen, so the new keyboard size takes effect.
            boolean isSmall = PreferenceApp.getInstance().getBoolean("is_small", false);
            PreferenceApp.getInstance().putValue("is_small", !isSmall);
            ((MainActivity) activity).clickMenu(TYPE_PHUONG_TRINH.NORMAL, false);
        }
    }

    @Override
    public void clickLayout() {

    }

    @Override
    public void clickLanguage() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ((MainActivity) activity).showSelectLanguage();
        }
    }

    @Override
    public void clickGame() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, GameActivity.class);
            startActivity(intent);
        }
    }

    void showToast(String message) {
        // Unlike most helpers here, this does not check getActivity for null.
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    void showToast(int idTxt) {
        Toast.makeText(getActivity(), idTxt, Toast.LENGTH_SHORT).show();
    }
}
