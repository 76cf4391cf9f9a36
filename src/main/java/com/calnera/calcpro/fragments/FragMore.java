/*
 * Builds the More page. processCreateView fills in the app name, the version from the package
 * manager, a description and a list of modes, then applies the theme text colour to each label.
 * The rate, share and help labels share one onClick, which tells them apart by view id. Rate opens
 * the store page, Share sends a text with the store link through a chooser, and Help asks
 * MainActivity to open the document screen.
 */
package com.calnera.calcpro.fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.enum_app.GROUP_MENU;
import com.calnera.calcpro.enum_app.TYPE_PHUONG_TRINH;
import com.calnera.calcpro.ui.MainActivity;
import com.calnera.calcpro.view.MyText;

/**
 * The More page: what the app is (name, version, what it does, its modes) and three actions:
 * rate it in the store, share it, open the help. MainActivity never saves it as the last screen,
 * so Back returns to the last calculator.
 */
public class FragMore extends AdsBaseFragment implements View.OnClickListener {

    public static FragMore newInstance() {
        FragMore fragment = new FragMore();
        Bundle bundle = new Bundle();
        // The MORE id is the screen's type for the base fragment.
        bundle.putInt(KEY_TYPE, TYPE_PHUONG_TRINH.MORE.get_id());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.frag_more, container, false);
    }

    @Override
    protected void processCreateView(View view) {
        Context context = view.getContext();
        // Sets the theme background on parentView, the base class's root view.
        parentView.setBackgroundResource(resourceBase.bgMain());
        int textColor = resourceBase.ofText(context);

        MyText tvName = view.findViewById(R.id.tv_ab1);
        tvName.setText(getString(R.string.app_name));
        MyText tvVersion = view.findViewById(R.id.tv_ab2);
        // An unknown version leaves just "Version " with a trailing space.
        tvVersion.setText(Utils.getText("version", "Version") + " " + getVersionName(context));
        MyText tvDescription = view.findViewById(R.id.tv_ab3);
        tvDescription.setText(Utils.getText("more_description", "A scientific calculator with step-by-step solutions, graphs, equations, matrices, vectors, statistics, unit conversion and formulas."));
        MyText tvModes = view.findViewById(R.id.tv_ab4);
        tvModes.setText(getString(R.string.mode_mn));
        MyText tvModesList = view.findViewById(R.id.tv_ab4_1);
        tvModesList.setText(getModes());
        for (MyText myText : new MyText[]{tvName, tvVersion, tvDescription, tvModes, tvModesList}) {
            myText.setTextColor(textColor);
        }

        TextView tvRate = view.findViewById(R.id.tv_ab5);
        tvRate.setText(Utils.getText("rate_app", "Rate this app"));
        TextView tvShare = view.findViewById(R.id.tv_ab6);
        tvShare.setText(Utils.getText("share_app", "Share this app"));
        TextView tvHelp = view.findViewById(R.id.tv_ab7);
        tvHelp.setText(getString(R.string.document));
        // One listener serves all three labels; onClick picks the action from the view id.
        for (TextView textView : new TextView[]{tvRate, tvShare, tvHelp}) {
            textView.setTextColor(textColor);
            textView.setOnClickListener(this);
        }

        // No list of other apps exists in the app or on its servers, so the cards stay out.
        view.findViewById(R.id.layout_more_app).setVisibility(View.GONE);
    }

    /**
     * The titles of the calculator modes the drawer lists, e.g. "Scientific, Standard, Complex".
     */
    private String getModes() {
        // Walks the enum in declaration order, keeping types in the MODE menu group, with ", "
        // placed only between titles.
        StringBuilder modes = new StringBuilder();
        for (TYPE_PHUONG_TRINH type : TYPE_PHUONG_TRINH.values()) {
            if (type.group_menu() == GROUP_MENU.MODE) {
                if (modes.length() > 0) modes.append(", ");
                modes.append(getString(type.getTitle()));
            }
        }
        return modes.toString();
    }

    private String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName can be null, so this method returns "" both then and when the package is
            // not found.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Opens this app's store page, falling back to the web page.
     */
    private void openStore(String packageName) {
        try {
            // The market scheme needs an app that handles it; if none does,
            // ActivityNotFoundException switches to the web address.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    private void shareApp(String packageName) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The shared text is the app name, a line break and the store web link for this package.
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name)
                + "\nhttps://play.google.com/store/apps/details?id=" + packageName);
        startActivity(Intent.createChooser(intent, Utils.getText("share_app", "Share this app")));
    }

    @Override
    public void onClick(View v) {
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        // Ids other than the three labels do nothing.
        int id = v.getId();
        if (id == R.id.tv_ab5) {
            openStore(activity.getPackageName());
        } else if (id == R.id.tv_ab6) {
            shareApp(activity.getPackageName());
        } else if (id == R.id.tv_ab7) {
            ((MainActivity) activity).clickMenu(TYPE_PHUONG_TRINH.DOCUMENT, true);
        }
    }

    @Override
    public void reDrawMath() {

    }
}
