/*
 * Runnable that hands its stored menu item to the activity's handleSpecialItem when the handler
 * runs it.
 */
package com.ralsaro.simple.cantonese.ui.activity;

import android.view.MenuItem;

class DelayedItemSelectTask implements Runnable {
	final MainActivity activity;
	final MenuItem item;

	DelayedItemSelectTask(MainActivity activity, MenuItem item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void run() {
		activity.handleSpecialItem(item);
	}
}
