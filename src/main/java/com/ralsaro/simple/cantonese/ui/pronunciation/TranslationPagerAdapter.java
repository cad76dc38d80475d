/*
 * Supplies the translation pages, the input page at position 0 and the record list at position 1,
 * with tab titles taken from the string array passed in.
 */
package com.ralsaro.simple.cantonese.ui.pronunciation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ralsaro.simple.cantonese.R;

class TranslationPagerAdapter extends FragmentPagerAdapter {
    final TranslationFragment fragment;

    private String[] titles;

    public TranslationPagerAdapter(TranslationFragment fragment, FragmentManager fm, String[] titles) {
        super(fm);
        this.fragment = fragment;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // A null title array gives zero pages, so the pager asks for no items or titles.
        return titles == null ? 0 : titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions other than 0 and 1 return null.
        Fragment page = null;
        switch (position) {
            case 0:
                page = TranslateInputFragment.newInstance();
                break;
            case 1:
                page = TraRecordFragment.newInstance();
                break;
        }
        return page;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The app name covers a null title array. When titles are present, the position must fall
        // inside the array.
        return titles == null ? fragment.resources.getString(R.string.app_name) : titles[position];
    }
}
