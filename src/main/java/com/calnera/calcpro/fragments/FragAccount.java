/*
 * Account screen that shows either a login/register prompt or the signed-in user's name and email
 * with a logout button, above a two-tab pager of shared calculations. The base onCreateView calls
 * processCreateView, which wires the views and then chooses between prompt and info using
 * Account's login state. Login and registration open dialogs only when the network is up; on
 * success loginDone swaps the layout on the UI thread and the pager adapter reloads, and logout
 * does the reverse. Tapping a shared item stores its calculation in preferences with the cursor at
 * the end and asks MainActivity to open it for editing. While resumed, the screen sets
 * MainActivity's setBackPree flag to true.
 */
package com.calnera.calcpro.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.dapter.ViewPagerListShareAdapter;
import com.calnera.calcpro.enum_app.TYPE_PHUONG_TRINH;
import com.calnera.calcpro.model.ItemCalculationShare;
import com.calnera.calcpro.my_view.DialogEditInfo;
import com.calnera.calcpro.my_view.DialogErrorNetwork;
import com.calnera.calcpro.my_view.DialogLogin;
import com.calnera.calcpro.my_view.DialogRegister;
import com.calnera.calcpro.preferen.PreferenceApp;
import com.calnera.calcpro.ui.MainActivity;
import com.calnera.calcpro.user.Account;

public class FragAccount extends AdsBaseFragment implements View.OnClickListener {
    private RelativeLayout layoutRecommend, mLayoutInfoAcc;
    private TextView tvName, tvEmail, btnLogout;
    /**
     * Created only in setupViewPager when an activity is attached; the login, register and logout
     * paths call it afterwards.
     */
    private ViewPagerListShareAdapter viewPagerListShareAdapter;
    @Override
    protected void processCreateView(View view) {
        // Both lookups must run first, because the visibility changes below use layoutRecommend
        // and mLayoutInfoAcc.
        init(view);
        initRecommend(view);
        if (Account.getInstance().isLogin()) {
            hideRecommend();
            setUpInfo();
            // A signed-in user who is offline still sees the stored details, plus the network
            // error dialog.
            if (!Utils.isNetworkConnected()) {
                showErrorNetWork();
            }
            btnLogout.setVisibility(View.VISIBLE);
        } else {
            showRecomment();
            btnLogout.setVisibility(View.GONE);
        }
    }

    @Override
    public void reDrawMath() {

    }

    private void init(View view) {
        ImageView btnBack = view.findViewById(R.id.ac_back);
        btnBack.setOnClickListener(view1 -> {
            FragmentActivity fragmentActivity = getActivity();
            if (fragmentActivity != null) {
                ((MainActivity) fragmentActivity).onBackPress();
            }
        });
        mLayoutInfoAcc = view.findViewById(R.id.layout_info_acc);
        tvName = view.findViewById(R.id.tv_name_acc);
        tvEmail = view.findViewById(R.id.tv_email_acc);
        // The name, the email and the avatar all open the edit-info dialog through onClick.
        tvName.setOnClickListener(this);
        tvEmail.setOnClickListener(this);
        btnLogout = view.findViewById(R.id.btn_logout);
        btnLogout.setOnClickListener(this);
        View avtImageView = view.findViewById(R.id.img_avatar_acc);
        avtImageView.setOnClickListener(this);
        ViewPager2 viewPager = view.findViewById(R.id.viewpager);
        setupViewPager(viewPager);
        TabLayout tabs = view.findViewById(R.id.tabs);
        new TabLayoutMediator(tabs, viewPager, (tab, position) -> tab.setText(viewPagerListShareAdapter.getPageTitle(position))).attach();
    }

    private void setupViewPager(ViewPager2 viewPager) {
        if (getActivity() != null) {
            viewPagerListShareAdapter = new ViewPagerListShareAdapter(getActivity());
            // The tab order follows the addFragment order: the page built with 1 is titled
            // "shared", the page built with 2 "share with me"; both report taps to
            // clickComponentListShare.
            FragListShare sharedFragment = FragListShare.newInstance(1);
            FragListShare shareWithMeFragment = FragListShare.newInstance(2);
            sharedFragment.setListenerClickComponent(clickComponentListShare);
            shareWithMeFragment.setListenerClickComponent(clickComponentListShare);
            viewPagerListShareAdapter.addFragment(sharedFragment, getString(R.string.shared));
            viewPagerListShareAdapter.addFragment(shareWithMeFragment, getString(R.string.share_with_me));
            viewPager.setAdapter(viewPagerListShareAdapter);
        }
    }

    /**
     * Reads the item from the tapped view's tag and ignores views without one. It uses the same
     * preference keys as the base clickCalcFormulas, but always puts the cursor at the end: "12+3"
     * stores cursor 4.
     */
    private final FragListShare.ClickComponentListShare clickComponentListShare = (p) -> {
        ItemCalculationShare item = (ItemCalculationShare) p.getTag(R.id.id_send_object);
        if (item != null) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                String calc = item.getCalculation();
                int len = calc.length();
                PreferenceApp.getInstance().putValue("save_working", calc);
                PreferenceApp.getInstance().putValue("save_local_contro", len);
                // As in the base class, this writes true only when the flag is missing or already
                // true.
                if (PreferenceApp.getInstance().getBoolean("KEY" + TYPE_PHUONG_TRINH.NORMAL, true)) {
                    PreferenceApp.getInstance().putValue("KEY" + TYPE_PHUONG_TRINH.NORMAL, true);
                }
                ((MainActivity) activity).clickEditInAccount();
            }
        }
    };

    private void initRecommend(View view) {
        layoutRecommend = view.findViewById(R.id.layout_recommend_login_acc);
        TextView tvRecommend = view.findViewById(R.id.tv_recommend);
        // Utils.getText is given a key and the English text to fall back on.
        tvRecommend.setText(Utils.getText("recomman_login", "You are not logged in, please login to use"));
        TextView btnRegister = view.findViewById(R.id.btn_register);
        TextView btnLogin = view.findViewById(R.id.btn_login);
        btnRegister.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        if (id == R.id.btn_logout) {
            clickLogout();
        } else if (id == R.id.btn_register) {
            clickRegister();
        } else if (id == R.id.btn_login) {
            clickLogin();
        } else if (id == R.id.tv_name_acc || id == R.id.tv_email_acc || id == R.id.img_avatar_acc) {
            showLayoutUpdateInfo();
        }
    }

    private void clickLogout() {
        // The account is logged out before the UI changes; the layout swap is posted to the UI
        // thread, while the adapter's logoutDone runs directly on the calling thread.
        Account.getInstance().logout();
        final Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                btnLogout.setVisibility(View.GONE);
                showRecomment();
            });
        }
        viewPagerListShareAdapter.logoutDone();
    }

    private void clickLogin() {
        // When offline, no dialog opens and only the network error is shown.
        if (Utils.isNetworkConnected()) {
            DialogLogin dialogLogin = new DialogLogin();
            dialogLogin.setNoticeDialogListener(new DialogLogin.NoticeDialogListener() {
                @Override
                public void onDialogLoginSuccess() {
                    // The fragment's layout is switched first, and then the shared lists are
                    // reloaded for the new account.
                    loginDone();
                    viewPagerListShareAdapter.loginDone();
                }

                @Override
                public void onDialogLoginError() {
                    showToast(Utils.getText("error_login", "An error occurred while logging in, please try again later!"));
                }

                @Override
                public void onDialogClickRegister() {
                    // The login dialog can hand over to the register flow, which repeats its own
                    // network check.
                    clickRegister();
                }
            });
            dialogLogin.show(getChildFragmentManager(), "DialogLogin");
        } else {
            showErrorNetWork();
        }
    }

    private void hideRecommend() {
        layoutRecommend.setVisibility(View.GONE);
        mLayoutInfoAcc.setVisibility(View.VISIBLE);
    }

    private void loginDone() {
        final Activity activity = getActivity();
        if (activity != null) {
            // Posted to the UI thread, so the login and register callbacks may arrive from any
            // thread.
            activity.runOnUiThread(() -> {
                hideRecommend();
                btnLogout.setVisibility(View.VISIBLE);
                setUpInfo();
            });
        }

    }

    private void clickRegister() {
        if (Utils.isNetworkConnected()) {
            DialogRegister dialogRegister = new DialogRegister();
            dialogRegister.setNoticeDialogListener(new DialogRegister.NoticeDialogListener() {
                @Override
                public void onRegisterSuccess() {
                    loginDone();
                    viewPagerListShareAdapter.loginDone();
                }

                @Override
                public void onRegisterError() {
                    showToast(Utils.getText("error_register", "An error occurred while register, please try again later!"));
                }
            });
            dialogRegister.show(getChildFragmentManager(), "DialogRegister");
        } else {
            showErrorNetWork();
        }

    }

    private void showRecomment() {
        layoutRecommend.setVisibility(View.VISIBLE);
        mLayoutInfoAcc.setVisibility(View.GONE);
    }

    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.frag_account, container, false);
    }

    private void setUpInfo() {
        // Shows first and last name joined by a single space.
        tvName.setText(Account.getInstance().getFirstName() + " " + Account.getInstance().getLastName());
        tvEmail.setText("Email: " + Account.getInstance().getEmail());
    }

    private void showErrorNetWork() {
        DialogErrorNetwork.show(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets MainActivity's back flag while this screen is resumed, on top of the base class's
        // back handler; onPause clears the flag before super.onPause.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).setBackPree(true);
        }
    }

    @Override
    public void onPause() {
        if (getActivity() != null) {
            ((MainActivity) getActivity()).setBackPree(false);
        }
        super.onPause();
    }

    private void showLayoutUpdateInfo() {
        DialogEditInfo dialogEditInfo = new DialogEditInfo();
        // After the edit dialog reports an update, the name and email are re-read from Account on
        // the UI thread.
        dialogEditInfo.setNoticeUpdateInfoListener(() -> {
            updateInfo();
        });
        dialogEditInfo.show(getChildFragmentManager(), "DialogEdit");

    }

    private void updateInfo() {
        final Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> setUpInfo());
        }
    }

    public static FragAccount newInstance() {
        FragAccount fragAccount = new FragAccount();
        Bundle bundle = new Bundle();
        // Puts the ACCOUNT type id under KEY_TYPE, so the base onCreateView uses ACCOUNT for the
        // bar and the title.
        bundle.putInt(KEY_TYPE, TYPE_PHUONG_TRINH.ACCOUNT.get_id());
        fragAccount.setArguments(bundle);
        return fragAccount;
    }
}
