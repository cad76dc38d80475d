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
        // The page count follows the titles array, and getItem only builds positions 0 and 1.
        return titles == null ? 0 : titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // This local shadows the field of the same name. Positions other than 0 and 1 return null.
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = TranslateInputFragment.newInstance();
                break;
            case 1:
                fragment = TraRecordFragment.newInstance();
                break;
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Falls back to the app name when no titles were given.
        return titles == null ? fragment.resources.getString(R.string.app_name) : titles[position];
    }
}
