/*
 * Moves PronunciationFragment's pager to the page of whichever tab is selected; tab positions line
 * up with pages because both come from the same adapter.
 */
package com.ralsaro.simple.cantonese.ui.pronunciation;

import android.support.design.widget.TabLayout;

class TabPageSyncListener implements TabLayout.OnTabSelectedListener {
    final PronunciationFragment fragment;

    TabPageSyncListener(PronunciationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        fragment.viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
