/*
 * Settings screen with buttons that raise the media volume, start an update check and show an
 * about message, plus the app version and an up arrow that closes it. Update results arrive
 * asynchronously through an UpdateResponseListener registered globally on the update agent. That
 * registration is set in onCreate and cleared in onDestroy.
 */
package com.ralsaro.simple.cantonese.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsaro.simple.cantonese.R;
import com.ralsaro.simple.cantonese.data.AppVersionHelper;
import com.umeng.update.UmengUpdateAgent;

public class SettingsActivity extends AppCompatActivity implements View.OnClickListener {
	private AudioManager audioManager;
	/**
	 * Package-visible so UpdateResponseListener can read toast strings through it.
	 */
	Resources resources;
	private Button volumeButton;
	private Button checkUpdateButton;
	private Button aboutButton;
	private TextView versionText;

	private void initServices() {
		audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		resources = getResources();
	}

	private void bindListeners() {
		volumeButton.setOnClickListener(this);
		checkUpdateButton.setOnClickListener(this);
		aboutButton.setOnClickListener(this);
		// The listener is static on the agent and holds this activity, which is why onDestroy sets
		// it back to null.
		UmengUpdateAgent.setUpdateListener(new UpdateResponseListener(this));
	}

	/**
	 * Lets other screens open settings without building the intent themselves.
	 */
	public static void start(Context context) {
		context.startActivity(new Intent(context, SettingsActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);

		volumeButton = (Button) findViewById(R.id.button_volume_up);
		checkUpdateButton = (Button) findViewById(R.id.button_check_update);
		aboutButton = (Button) findViewById(R.id.button_about);
		versionText = (TextView) findViewById(R.id.version_text);
		versionText.setText("V " + AppVersionHelper.getVersionName(this));

		setSupportActionBar((Toolbar) findViewById(R.id.tool_bar));
		ActionBar bar = getSupportActionBar();
		bar.setDisplayHomeAsUpEnabled(true);
		bar.setTitle(R.string.settings);

		initServices();
		bindListeners();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		UmengUpdateAgent.setUpdateListener(null);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// Finishing returns to MainActivity, which launched this screen.
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private void checkForUpdate() {
		// Starts a check whose outcome is delivered to the listener bound in bindListeners.
		UmengUpdateAgent.forceUpdate(this);
	}

	private void adjustVolume() {
		// Raises the music stream by one step, showing the system volume UI and playing a feedback
		// sound.
		audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.button_check_update:
				checkForUpdate();
				break;

			case R.id.button_volume_up:
				adjustVolume();
				break;

			case R.id.button_about:
				Toast.makeText(this, resources.getString(R.string.about_us), Toast.LENGTH_LONG).show();
				break;
		}
	}
}
