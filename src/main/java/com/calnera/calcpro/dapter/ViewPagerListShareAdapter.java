/*
 * Serves a ViewPager2 from FragListShare pages added with addFragment, each title stored at the
 * same index as its page. createFragment returns the stored instance rather than creating one.
 * loginDone and logoutDone pass the login state change to every added page.
 */
package com.calnera.calcpro.dapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.calnera.calcpro.fragments.FragListShare;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerListShareAdapter extends FragmentStateAdapter {
    private final List<FragListShare> mFragmentList = new ArrayList<>();
    private final List<String> mFragmentTitleList = new ArrayList<>();

    public ViewPagerListShareAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getItemCount() {
        return mFragmentList.size();
    }

    public void addFragment(FragListShare fragment, String title) {
        mFragmentList.add(fragment);
        mFragmentTitleList.add(title);
    }

    public String getPageTitle(int position) {
        return mFragmentTitleList.get(position);
    }

    /**
     * Calls login() on each added page in the order they were added; logoutDone does the same with
     * logout().
     */
    public void loginDone() {
        for (FragListShare fragment : mFragmentList){
            fragment.login();
        }
    }
    public void logoutDone() {
        for (FragListShare fragment : mFragmentList){
            fragment.logout();
        }
    }
}
