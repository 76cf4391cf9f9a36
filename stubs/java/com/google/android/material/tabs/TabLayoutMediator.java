// Stands in for com.google.android.material.tabs.TabLayoutMediator (Material).
package com.google.android.material.tabs;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * One tab per pager page, kept in step both ways (a tapped tab turns the page, a turned page selects its tab).
 */
public final class TabLayoutMediator {
    private final TabLayout mTabLayout;
    private final ViewPager2 mViewPager;
    private final TabConfigurationStrategy mStrategy;

    public interface TabConfigurationStrategy {
        void onConfigureTab(TabLayout.Tab tab, int position);
    }

    public TabLayoutMediator(TabLayout tabLayout, ViewPager2 viewPager, TabConfigurationStrategy strategy) {
        mTabLayout = tabLayout;
        mViewPager = viewPager;
        mStrategy = strategy;
    }

    /**
     * A second attach here just adds more listeners, while the library throws
     * IllegalStateException when already attached or when the pager has no adapter.
     */
    public void attach() {
        populateTabs();
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                mTabLayout.selectTab(mTabLayout.getTabAt(position));
            }
        });
        mTabLayout.addOnTabSelectedListener(tab -> mViewPager.setCurrentItem(tab.getPosition()));
        // Only onChanged rebuilds the tabs, while the library also rebuilds on item inserts,
        // removals, moves and range changes.
        mViewPager.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                populateTabs();
            }
        });
    }

    private void populateTabs() {
        mTabLayout.removeAllTabs();
        int count = mViewPager.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            TabLayout.Tab tab = mTabLayout.newTab();
            mStrategy.onConfigureTab(tab, i);
            mTabLayout.addTab(tab);
        }
        mTabLayout.selectTab(mTabLayout.getTabAt(mViewPager.getCurrentItem()));
    }
}
