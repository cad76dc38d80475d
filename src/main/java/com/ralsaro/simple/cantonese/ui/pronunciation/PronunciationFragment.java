/*
 * Hosts a ViewPager with one PronunciationDetailFragment page per ProType, plus a TabLayout kept
 * in step with the pager in both directions. The ProType list is loaded in onCreate. The pager,
 * tabs and their listeners are wired by setupTabs, which DelayedTabSetup runs after onViewCreated.
 * onResume and onPause report the page's start and end to the analytics SDK under tag.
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
import com.ralsaro.simple.cantonese.data.ProTypeLoader;
import com.ralsaro.simple.cantonese.entity.ProType;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class PronunciationFragment extends Fragment {
    private final String tag;
    private View rootView;
    /**
     * These package-private fields are read by PronunciationPagerAdapter and TabPageSyncListener.
     */
    Resources resources;
    List<ProType> proTypes;
    private PronunciationPagerAdapter pagerAdapter;
    private TabLayout tabLayout;
    ViewPager viewPager;
    private Handler handler = new Handler();

    public PronunciationFragment() {
        this.tag = "PronunciationFragment";
    }

    public static PronunciationFragment newInstance() {
        return new PronunciationFragment();
    }

    /**
     * Uses the child fragment manager because the pages are fragments nested in this one. Page
     * swipes update the selected tab through TabLayoutOnPageChangeListener, and tab taps move the
     * pager through TabPageSyncListener.
     */
    final void setupTabs() {
        pagerAdapter = new PronunciationPagerAdapter(this, getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Adds one blank tab per page counted by the adapter, e.g. three tabs for three ProTypes.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            tabLayout.addTab(tabLayout.newTab());
        }
        tabLayout.setTabsFromPagerAdapter(pagerAdapter);
        tabLayout.setOnTabSelectedListener(new TabPageSyncListener(this));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.proTypes = ProTypeLoader.getInstance().loadProTypes();
        resources = getResources();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_pronunciation, container, false);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager_pro_title);
        tabLayout = (TabLayout) rootView.findViewById(R.id.tabs);
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(tag);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(tag);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Tab setup runs 300 ms later on a handler bound to the main thread, unless onDestroyView
        // comes first.
        handler.postDelayed(new DelayedTabSetup(this), 300);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passing a null token clears every callback and message on this handler, not only the
        // DelayedTabSetup.
        handler.removeCallbacksAndMessages(null);
    }
}
