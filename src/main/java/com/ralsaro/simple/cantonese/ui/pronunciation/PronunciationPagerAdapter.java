/*
 * Feeds PronunciationFragment's ProType list to the ViewPager: one page per entry, built by
 * PronunciationDetailFragment.newInstance and titled with the entry's title.
 */
package com.ralsaro.simple.cantonese.ui.pronunciation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ralsaro.simple.cantonese.R;

class PronunciationPagerAdapter extends FragmentPagerAdapter {
    final PronunciationFragment fragment;

    public PronunciationPagerAdapter(PronunciationFragment fragment, FragmentManager fm) {
        super(fm);
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages rather than an exception.
        return fragment.proTypes == null ? 0 : fragment.proTypes.size();
    }

    @Override
    public Fragment getItem(int position) {
        return PronunciationDetailFragment.newInstance(fragment.proTypes.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With a null list, the title falls back to the empty_list string.
        return fragment.proTypes == null ? fragment.resources.getString(R.string.empty_list) : fragment.proTypes.get(position).getTitle();
    }
}
