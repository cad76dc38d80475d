/*
 * Hosts the translation section as swipeable pages with matching tabs. Views are found in
 * onCreateView, but the pager adapter and tabs are built only in setupTabs, which SetupTabsTask
 * runs through a Handler 300 ms after the view is created. Tab taps drive the pager through
 * TabSelectListener, and swipes drive the tabs through TabLayoutOnPageChangeListener. Page start
 * and end are reported to analytics in onResume and onPause.
 */
package com.ralsaro.simple.cantonese.ui.pronunciation;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralsaro.simple.cantonese.R;
import com.umeng.analytics.MobclickAgent;

public class TranslationFragment extends Fragment {
    /**
     * Cached in onCreate so that setupTabs and TranslationPagerAdapter can read titles and
     * strings.
     */
    Resources resources;
    private View rootView;
    ViewPager viewPager;
    private TabLayout tabLayout;
    private Handler handler = new Handler();

    private TranslationPagerAdapter pagerAdapter;
    private final String pageName = "TranslationFragment";

    public static TranslationFragment newInstance() {
        return new TranslationFragment();
    }

    final void setupTabs() {
        // The pages live in this fragment's child fragment manager.
        pagerAdapter = new TranslationPagerAdapter(this, getChildFragmentManager(),
                resources.getStringArray(R.array.tab_titles_translation));
        viewPager.setAdapter(pagerAdapter);
        // Keeps the selected tab in step when the user swipes between pages.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            tabLayout.addTab(tabLayout.newTab());
        }
        tabLayout.setTabsFromPagerAdapter(pagerAdapter);

        // setOnTabSelectedListener replaces any earlier listener, so TabSelectListener alone moves
        // the pager on tab taps.
        tabLayout.setOnTabSelectedListener(new TabSelectListener(this));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resources = getResources();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_translation_container, container, false);

        viewPager = (ViewPager) rootView.findViewById(R.id.vp_tra);
        tabLayout = (TabLayout) rootView.findViewById(R.id.tl_tra);

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume under the same pageName, so the time the page is
        // visible is counted.
        MobclickAgent.onPageEnd(pageName);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Tabs and pagerAdapter exist only after 300 ms. Until then pagerAdapter is null and the
        // pager has no adapter. onDestroyView cancels a setup that has not run yet.
        handler.postDelayed(new SetupTabsTask(this), 300);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacksAndMessages(null);
    }
}
