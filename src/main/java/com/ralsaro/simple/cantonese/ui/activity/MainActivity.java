/*
 * Hosts a navigation drawer whose menu chooses which fragment fills the container. Each fragment
 * is kept once it exists and is switched by hide and show, not replaced. Drawer taps come through
 * the listener into selectMenuItem. That method either shows a fragment or, for about and
 * feedback, posts a delayed task that opens another screen. selectedMenuId is shared with the
 * listener and saved across recreation, so the same item is selected again.
 */
package com.ralsaro.simple.cantonese.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;

import com.ralsaro.simple.cantonese.R;
import com.ralsaro.simple.cantonese.data.ProTypeLoader;
import com.ralsaro.simple.cantonese.ui.pronunciation.PronunciationFragment;
import com.ralsaro.simple.cantonese.ui.pronunciation.TranslationFragment;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;

public class MainActivity extends AppCompatActivity {
	DrawerLayout drawerLayout;
	/**
	 * Names the item whose fragment is on screen; showFragment also uses it to find the fragment
	 * to hide.
	 */
	int selectedMenuId = R.id.task_pronunciation;
	private FragmentManager fragmentManager;
	private NavigationView navigationView;
	private FeedbackAgent feedbackAgent;
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		initServices();

		setSupportActionBar((Toolbar) findViewById(R.id.tool_bar));
		ActionBar bar = getSupportActionBar();
		bar.setHomeAsUpIndicator(R.mipmap.ic_menu_white);
		bar.setDisplayHomeAsUpEnabled(true);

		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		navigationView = (NavigationView) findViewById(R.id.navigation);
		if (navigationView != null) {
			setupNavigation(navigationView);
		}

		// On recreation the fragment manager restores the tagged fragments, so showFragment finds
		// them by tag instead of adding duplicates.
		if (savedInstanceState != null) {
			selectedMenuId = savedInstanceState.getInt("currentMenuId", R.id.task_pronunciation);
		}
		// Runs on every create, so the restored or default item is checked, titled and shown.
		selectMenuItem(navigationView.getMenu().findItem(selectedMenuId));
	}

	private void initServices() {
		fragmentManager = getSupportFragmentManager();
		ProTypeLoader.getInstance().init(this);

		feedbackAgent = new FeedbackAgent(this);
		feedbackAgent.sync();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back closes an open drawer first and only otherwise finishes; the event is consumed
			// either way.
			if (drawerLayout.isDrawerOpen(navigationView)) {
				drawerLayout.closeDrawer(navigationView);
			}
			else {
				this.finish();
			}
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	private void setupNavigation(NavigationView navigation) {
		navigation.setNavigationItemSelectedListener(new NavigationSelectListener(this));
	}

	void selectMenuItem(MenuItem item) {
		drawerLayout.closeDrawers();

		// About and feedback open a new screen once the drawer has closed
		if (item.getItemId() == R.id.task_about || item.getItemId() == R.id.task_feedback) {
			// Returns before checking the item or changing title and fragment, so selectedMenuId
			// and the visible fragment stay as they were.
			handler.postDelayed(new DelayedItemSelectTask(this, item), 300);
			return;
		}

		item.setChecked(true);
		setTitle(item.getTitle());
		showFragment(item);
	}

	private String fragmentTagFor(int menuId) {
		// One tag per menu id lets each fragment be looked up again later.
		return "android:navigation:item:" + menuId;
	}

	private void showFragment(MenuItem item) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		String tag = fragmentTagFor(item.getItemId());
		Fragment toShow = fragmentManager.findFragmentByTag(tag);
		// Only the first visit creates and adds a fragment; later visits reuse the one found by
		// tag.
		if (toShow == null) {
			toShow = createFragment(item);
			transaction.add(R.id.container, toShow, tag);
		}
		// On a first launch the add above is not committed yet, so this lookup finds nothing and
		// no fragment is hidden. Switching from pronunciation to translation instead hides the
		// pronunciation fragment, shows translation and stores the translation id.
		Fragment current = fragmentManager.findFragmentByTag(fragmentTagFor(selectedMenuId));
		if (toShow != current) {
			if (current != null) {
				transaction.hide(current);
			}
			transaction.show(toShow);
			selectedMenuId = item.getItemId();
		}

		// Commits even when nothing changed, which leaves an empty transaction.
		transaction.commit();
	}

	private Fragment createFragment(MenuItem item) {
		Fragment fragment = null;
		// Only pronunciation and translation have fragments; any other id returns null.
		switch (item.getItemId()) {
			case R.id.task_pronunciation:
				fragment = PronunciationFragment.newInstance();
				break;
			case R.id.task_translation:
				fragment = TranslationFragment.newInstance();
				break;
		}
		return fragment;
	}

	/**
	 * Runs from DelayedItemSelectTask after the 300 ms delay posted in selectMenuItem.
	 */
	final void handleSpecialItem(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.task_about:
				SettingsActivity.start(this);
				break;
			case R.id.task_feedback:
				feedbackAgent.startFeedbackActivity();
				break;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// The home indicator set up in onCreate opens the drawer from the start edge.
				drawerLayout.openDrawer(Gravity.START);
				return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with onResume so the analytics agent sees when this screen is in the foreground.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Uses the same key that onCreate reads back.
		outState.putInt("currentMenuId", selectedMenuId);
	}
}
