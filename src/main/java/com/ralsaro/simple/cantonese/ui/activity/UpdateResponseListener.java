/*
 * Turns an update check result into UI: a dialog offering the update, or a short toast for no
 * update or a timeout, using the settings activity's strings.
 */
package com.ralsaro.simple.cantonese.ui.activity;

import android.widget.Toast;

import com.ralsaro.simple.cantonese.R;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class UpdateResponseListener implements UmengUpdateListener {
	final SettingsActivity activity;

	UpdateResponseListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
		// Any status other than 0, 1 or 3 is ignored and shows nothing.
		switch (updateStatus) {
			case 0: // update available
				UmengUpdateAgent.showUpdateDialog(activity, updateInfo);
				break;
			case 1: // no update
				Toast.makeText(activity, activity.resources.getString(R.string.update_toast_no), Toast.LENGTH_SHORT).show();
				break;
			case 3: // timeout
				Toast.makeText(activity, activity.resources.getString(R.string.update_check_timeout), Toast.LENGTH_SHORT).show();
				break;
		}
	}
}
