/*
 * Routes drawer taps: tapping the item already shown only closes the drawer, any other goes
 * through selectMenuItem, and returning true marks it selected.
 */
package com.ralsaro.simple.cantonese.ui.activity;

import android.support.design.widget.NavigationView;
import android.view.MenuItem;

class NavigationSelectListener implements NavigationView.OnNavigationItemSelectedListener {
	final MainActivity activity;

	NavigationSelectListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onNavigationItemSelected(MenuItem item) {
		if (item.getItemId() == activity.selectedMenuId) {
			activity.drawerLayout.closeDrawers();
		}
		else {
			activity.selectMenuItem(item);
		}
		return true;
	}
}
