/*
 * Moves the translation pager to the page of the tab the user selects. This is one half of keeping
 * tabs and pager in step, and unselect and reselect events are ignored.
 */
package com.ralsaro.simple.cantonese.ui.pronunciation;

import android.support.design.widget.TabLayout;

class TabSelectListener implements TabLayout.OnTabSelectedListener {
    final TranslationFragment fragment;

    TabSelectListener(TranslationFragment fragment) {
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
