/*
 * Builds and drives a screen's top action bar. It binds the bar's icon views and wires them all to
 * one click handler, which forwards each tap to a BarManager. The one exception is the more
 * button, which opens a popup whose rows also call back into BarManager. setUpLayout picks which
 * buttons show from the screen's TYPE_PHUONG_TRINH and its group menu. updateAcBar picks each icon
 * from the keyboard type saved at construction, the current Utils.getMode() value and the theme's
 * ResourceBase. The constructor already binds views and sets icons, so callers still need to call
 * setUpLayout, and can call updateAcBar again to refresh icons after the mode changes.
 */
package com.calnera.calcpro.bar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calnera.calcpro.MainApplication;
import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.UtilsNew;
import com.calnera.calcpro.enum_app.GROUP_MENU;
import com.calnera.calcpro.enum_app.TYPE_PHUONG_TRINH;
import com.calnera.calcpro.preferen.PreferenceApp;
import com.calnera.calcpro.theme.ResourceBase;
import com.calnera.calcpro.theme.ThemeControl;

public class Bar implements View.OnClickListener {
    /**
     * These are bound once in init from the view passed to the constructor, and every other method
     * uses them without null checks. The inflated layout therefore has to contain all eight ids.
     */
    private ImageView mBack, mUndo, mLanguage, mMore, favorite, changKey, search;
    private TextView mMenu;
    private final BarManager barManager;
    private final ViewGroup parentView;
    /**
     * The screen type is fixed for the bar's life and is read by setUpLayout, showMore and
     * isKh36x.
     */
    private final TYPE_PHUONG_TRINH type;
    /**
     * Read once from the "type_keyboard" preference (default 0), so a later change to that setting
     * does not reach this bar's icons. Only is36x and isKh36x use it.
     */
    private final int typeKeyboard;
    /**
     * The theme resources are captured when the bar is created and are not fetched again by
     * updateAcBar. Utils.getMode(), by contrast, is re-read by every icon method.
     */
    private final ResourceBase resourceBase = ThemeControl.getBaseTheme();

    public Bar(View view, BarManager barManager,
               ViewGroup parentView,
               TYPE_PHUONG_TRINH type) {
        this.barManager = barManager;
        this.parentView = parentView;
        this.type = type;
        typeKeyboard = PreferenceApp.getInstance()
                .getInteger("type_keyboard", 0);
        // init has to run after type and typeKeyboard are assigned, because the updateAcBar call
        // inside it reads both through isKh36x and is36x.
        init(view);
    }
    private void init(View view) {
        changKey = view.findViewById(R.id.change_key);
        favorite = view.findViewById(R.id.ac_favorite);
        mUndo = view.findViewById(R.id.ac_undo);
        mLanguage = view.findViewById(R.id.ac_language);
        mMenu = view.findViewById(R.id.ac_menu);
        mBack = view.findViewById(R.id.ac_back);
        mMore = view.findViewById(R.id.ac_more);
        search = view.findViewById(R.id.ac_search);
        // All eight views share this object as their listener, and onClick tells them apart by
        // view id.
        mBack.setOnClickListener(this);
        mMenu.setOnClickListener(this);
        favorite.setOnClickListener(this);
        mUndo.setOnClickListener(this);
        mLanguage.setOnClickListener(this);
        mMore.setOnClickListener(this);
        search.setOnClickListener(this);
        changKey.setOnClickListener(this);
        // Icons are set here but visibility is not. Until setUpLayout is called, the layout file's
        // own visibilities stay in effect.
        updateAcBar();
    }
    /**
     * True only for stored keyboard type 3. The icon methods test it before falling back to the
     * mode switch.
     */
    private boolean is36x() {
        return typeKeyboard == 3;
    }
    /**
     * When this holds, changeKey, favorite, undo and moreBar return their fallback drawable and
     * searchBar returns search_bar_theme2, before is36x or the mode is checked.
     */
    private boolean isKh36x() {
        return UtilsNew.isKh36x(typeKeyboard, type);
    }
    /**
     * Visibility is chosen in two independent passes. The first if-chain sets the change-key,
     * favorite, undo and language buttons; the second sets the menu/back pair and the more and
     * search buttons.
     */
    public void setUpLayout() {
        GROUP_MENU menu = type.group_menu();
        // Branch order matters: these five types are matched first, so they hide all four tool
        // buttons whatever their group menu is.
        if (type == TYPE_PHUONG_TRINH.STAND_CALCULATOR || type == TYPE_PHUONG_TRINH.PROGRAMER
                || type == TYPE_PHUONG_TRINH.TABLE || type == TYPE_PHUONG_TRINH.GRAPH
                || type == TYPE_PHUONG_TRINH.KEYBOARD) {
            changKey.setVisibility(View.GONE);
            favorite.setVisibility(View.GONE);
            mUndo.setVisibility(View.GONE);
            mLanguage.setVisibility(View.GONE);

        } else if (menu == GROUP_MENU.FORMULA && type != TYPE_PHUONG_TRINH.FORMULA_HOAHOC) {
            changKey.setVisibility(View.GONE);
            favorite.setVisibility(View.GONE);
            mUndo.setVisibility(View.GONE);
            mLanguage.setVisibility(View.VISIBLE);

        } else if (type == TYPE_PHUONG_TRINH.EQUATIONS || type == TYPE_PHUONG_TRINH.STATISTIC
                || type == TYPE_PHUONG_TRINH.CONVERT
                || type == TYPE_PHUONG_TRINH.FORMULA_HOAHOC || menu == GROUP_MENU.OTHER
                || menu == GROUP_MENU.SETTING || menu == GROUP_MENU.NUL) {
            changKey.setVisibility(View.GONE);
            favorite.setVisibility(View.GONE);
            mUndo.setVisibility(View.GONE);
            mLanguage.setVisibility(View.GONE);

        } else {
            // The remaining types show change-key and favorite. mUndo is not touched in this
            // branch, so it keeps its visibility from the layout or an earlier call.
            mLanguage.setVisibility(View.GONE);
            changKey.setVisibility(View.VISIBLE);
            favorite.setVisibility(View.VISIBLE);

        }
        // These four types swap the menu button for back, so onClick then reaches clickBackMenu
        // instead of clickMenu, and more and search are hidden.
        if (type == TYPE_PHUONG_TRINH.THEME || type == TYPE_PHUONG_TRINH.SETTING
                || type == TYPE_PHUONG_TRINH.DOCUMENT || type == TYPE_PHUONG_TRINH.MORE) {
            mMenu.setVisibility(View.GONE);
            mBack.setVisibility(View.VISIBLE);
            mMore.setVisibility(View.GONE);
            search.setVisibility(View.GONE);

        } else {
            mMenu.setVisibility(View.VISIBLE);
            mBack.setVisibility(View.GONE);
            mMore.setVisibility(View.VISIBLE);
            search.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Can be called again to refresh icons. Each icon helper re-reads Utils.getMode(), but the
     * menu text color and back icon come from the resourceBase captured at construction.
     */
    public void updateAcBar() {
        changKey.setImageResource(changeKey());
        favorite.setImageResource(favorite());
        mUndo.setImageResource(undo());
        mLanguage.setImageResource(language());
        mMenu.setTextColor(resourceBase.textBtnMenu(MainApplication.getInstance().getContext()));
        mBack.setImageResource(resourceBase.backHis());
        mMore.setImageResource(moreBar());
        // While the "keytry_search" counter is below 1 (default 0), the search button shows
        // search_bar1 regardless of mode; from 1 upward it follows searchBar().
        if (PreferenceApp.getInstance().getInteger("keytry_search", 0) < 1) {
            search.setImageResource(R.drawable.search_bar1);
        } else {
            search.setImageResource(searchBar());
        }
    }
    /**
     * Example: with isKh36x false and mode 7 this returns search_bar_theme8. Modes 1, 6 and any
     * unlisted mode fall to search_bar, while mode 0 or isKh36x give search_bar_theme2.
     */
    private int searchBar() {
        if (isKh36x()) return R.drawable.search_bar_theme2;
        int mode = Utils.getMode();
        switch (mode){
            case 0:
                return R.drawable.search_bar_theme2;
            case 1:
                return R.drawable.search_bar;
            case 6:
                return R.drawable.search_bar;
            case 7:
                return R.drawable.search_bar_theme8;

        }
        return R.drawable.search_bar;
    }
    /**
     * A fresh popup is built on each tap of the more button and shown below that button. Every row
     * forwards to barManager and then dismisses the popup.
     */
    private void showMore(View view) {
        if (view == null) return;
        LayoutInflater inflater = LayoutInflater.from(view.getContext());
        // parentView only supplies layout parameters here; attachToRoot is false, so the popup
        // view is not added to it.
        View popupView = inflater.inflate(R.layout.more_bar, parentView, false);
        popupView.setBackgroundResource(resourceBase.bgMenu());
        final PopupWindow popupWindow = new PopupWindow(popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        Context context = MainApplication.getInstance().getContext();
        int menuTitleColor = resourceBase.ofTitleMenu(context);
        RelativeLayout mRelaNote = popupView.findViewById(R.id.more_note);
        ImageView iconNote = popupView.findViewById(R.id.icon_note);
        iconNote.setImageResource(noteBar());
        TextView titleNote = popupView.findViewById(R.id.title_note);
        titleNote.setTextColor(menuTitleColor);
        mRelaNote.setOnClickListener(v -> {
            barManager.clickNote();
            popupWindow.dismiss();
        });
        RelativeLayout mRelaLayout = popupView
                .findViewById(R.id.more_layout);
        RelativeLayout mRelaZoom = popupView.findViewById(R.id.more_zoom);
        // The layout and zoom rows appear only for these four types. For every other type they are
        // hidden and never get listeners.
        if (type == TYPE_PHUONG_TRINH.NORMAL || type == TYPE_PHUONG_TRINH.COMPLEX
                || type == TYPE_PHUONG_TRINH.VECTOR || type == TYPE_PHUONG_TRINH.MATRIX) {
            mRelaLayout.setVisibility(View.VISIBLE);
            ImageView iconLayout = popupView.findViewById(R.id.icon_layout);
            iconLayout.setImageResource(layoutBar());
            TextView titleLayout = popupView.findViewById(R.id.title_layout);
            titleLayout.setTextColor(menuTitleColor);
            mRelaLayout.setOnClickListener(v -> {
                barManager.clickLayout();
                popupWindow.dismiss();
            });
            mRelaZoom.setVisibility(View.VISIBLE);
            ImageView iconZoom = popupView.findViewById(R.id.icon_zoom);
            iconZoom.setImageResource(zoom());
            TextView titleZoom = popupView.findViewById(R.id.title_zoom);
            titleZoom.setTextColor(menuTitleColor);
            mRelaZoom.setOnClickListener(v -> {
                barManager.clickZoom();
                popupWindow.dismiss();
            });
        } else {
            mRelaLayout.setVisibility(View.GONE);
            mRelaZoom.setVisibility(View.GONE);
        }
        RelativeLayout mRelaHelp = popupView.findViewById(R.id.more_help);
        TextView iconHelp = popupView.findViewById(R.id.icon_help);
        TextView titleHelp = popupView.findViewById(R.id.title_help);
        // The help icon is a TextView, so the theme is applied as a text color rather than a
        // drawable: white in mode 0 and icon_in_white otherwise.
        iconHelp.setTextColor(helpBar(context));
        titleHelp.setTextColor(menuTitleColor);
        mRelaHelp.setOnClickListener(v -> {
            barManager.clickHelp();
            popupWindow.dismiss();
        });
        // The game row is wired for every screen type and gets no theme styling.
        ImageView game = popupView.findViewById(R.id.more_game);
        game.setOnClickListener(v -> {
            barManager.clickGame();
            popupWindow.dismiss();
        });
        // setElevation takes pixels, so 20 is not scaled by screen density.
        popupWindow.setElevation(20);
        popupWindow.showAsDropDown(view);
    }
    /**
     * isKh36x is tested before is36x, so when both hold the plain ic_more wins. For example, mode
     * 8 or 9 with neither flag gives ic_more_bar_theme9, and unlisted modes such as 0, 2, 5 or 10
     * give ic_more.
     */
    private int moreBar() {
        if (isKh36x()) return R.drawable.ic_more;
        else if (is36x()) return R.drawable.ic_more_his_theme3;
        int mode = Utils.getMode();
        switch (mode) {
            case 1:
                return R.drawable.ic_more_his_theme3;
            case 3:
                return R.drawable.ic_more_theme4;
            case 4:
                return R.drawable.ic_more_theme5;
            case 6:
                return R.drawable.ic_more_theme7;
            case 7:
                return R.drawable.ic_more_theme8;
            case 11:
                return R.drawable.ic_more_bar_theme12;
            case 8: case 9:
                return R.drawable.ic_more_bar_theme9;
        }
        return R.drawable.ic_more;
    }
    /**
     * Returns a resolved color value rather than a resource id, unlike the drawable helpers around
     * it.
     */
    private int helpBar(Context context) {
        int mode = Utils.getMode();
        if (mode == 0) {
            return ContextCompat.getColor(context, R.color.white);
        } else {
            return ContextCompat.getColor(context, R.color.icon_in_white);
        }
    }
    /**
     * layoutBar, zoom and noteBar share the same two-way split: mode 0 against every other mode,
     * with no keyboard-type check. All three are used only by the more popup.
     */
    private int layoutBar() {
        int mode = Utils.getMode();
        if (mode == 0) {
            return R.drawable.layout_white;
        } else {
            return R.drawable.theme7_layout;
        }
    }
    private int zoom() {
        int mode = Utils.getMode();
        if (mode == 0) {
            return R.drawable.zoom_night;
        } else {
            return R.drawable.theme7_zoom;
        }
    }
    private int noteBar() {
        int mode = Utils.getMode();
        if (mode == 0) {
            return R.drawable.ic_note_bar;
        } else {
            return R.drawable.theme7_ic_note_bar;
        }
    }
    /**
     * Unlike the other toolbar icons, language does not test isKh36x, so only is36x and the mode
     * decide it. For example, mode 3 is unlisted and yields ic_language.
     */
    private int language() {
        if (is36x()) return R.drawable.ic_language_theme3;
        int mode = Utils.getMode();
        switch (mode) {
            case 1:
                return R.drawable.ic_language_theme3;
            case 4:
                return R.drawable.ic_language_theme5;
            case 6:
                return R.drawable.theme7_ic_language;
            case 7:
                return R.drawable.theme8_ic_language;
            case 11:
                return R.drawable.theme12_language;
            case 8: case 9:
                return R.drawable.theme9_ic_language;
        }
        return R.drawable.ic_language;
    }
    /**
     * Mode 3 has its own drawable here (fav_4), as it does in changeKey and undo. Unlisted modes
     * such as 0, 2, 5 or 10 fall back to the plain fav.
     */
    private int favorite() {
        if (isKh36x()) return R.drawable.fav;
        if (is36x()) return R.drawable.theme3_fav;
        int mode = Utils.getMode();
        switch (mode) {
            case 1:
                return R.drawable.theme3_fav;
            case 3:
                return R.drawable.fav_4;
            case 4:
                return R.drawable.theme5_fav;
            case 6:
                return R.drawable.theme7_fav;
            case 7:
                return R.drawable.theme8_fav;
            case 8: case 9:
                return R.drawable.theme9_fav;
            case 11:
                return R.drawable.theme12_fav;
        }
        return R.drawable.fav;
    }
    /**
     * Follows the same precedence as favorite and undo: isKh36x first, then is36x, then the mode
     * switch, then the change_key fallback.
     */
    private int changeKey() {
        if(isKh36x()) return R.drawable.change_key;
        if (is36x()) return R.drawable.change_key_3;
        int mode = Utils.getMode();
        switch (mode) {
            case 1:
                return R.drawable.change_key_3;
            case 3:
                return R.drawable.change_key_4;
            case 4:
                return R.drawable.change_key_5;
            case 6:
                return R.drawable.change_key_7;
            case 7:
                return R.drawable.change_key_8;
            case 8: case 9:
                return R.drawable.change_key_9;
            case 11:
                return R.drawable.change_key_12;
        }
        return R.drawable.change_key;
    }
    private int undo() {
        if(isKh36x()) return R.drawable.ic_undo;
        if (is36x()) return R.drawable.theme3_undo;
        int mode = Utils.getMode();
        switch (mode) {
            case 1:
                return R.drawable.theme3_undo;
            case 3:
                return R.drawable.ic_undo_4;
            case 4:
                return R.drawable.theme5_undo;
            case 6:
                return R.drawable.theme7_ic_undo;
            case 7:
                return R.drawable.theme8_ic_undo;
            case 8: case 9:
                return R.drawable.theme9_ic_undo;
            case 11:
                return R.drawable.theme12_undo;
        }
        return R.drawable.ic_undo;
    }
    /**
     * Returns the live menu view, whose visibility setUpLayout toggles against the back button.
     */
    public View getViewMenu() {
        return mMenu;
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ac_menu) {
            barManager.clickMenu(v);
        } else if (id == R.id.ac_back) {
            barManager.clickBackMenu();
        } else if (id == R.id.ac_undo) {
            barManager.clickUndu();
        } else if (id == R.id.ac_language) {
            barManager.clickLanguage();
        } else if (id == R.id.ac_more) {
            showMore(v);
        } else if (id == R.id.ac_favorite) {
            barManager.clickFavorte(v);
        } else if (id == R.id.ac_search) {
            barManager.clickSearch();
        } else if (id == R.id.change_key) {
            barManager.clickChangeKey();
        }
    }
}
