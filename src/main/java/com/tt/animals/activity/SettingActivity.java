/*
 * Full-screen settings page with one button. The button flips the shared sound flag in
 * ApplicationStatus and shows sound_on or sound_off to match. Toggling itself neither starts nor
 * stops sound; onDestroy calls playBGSound when the page closes, without checking the flag here.
 */
package com.tt.animals.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.tt.android.framework.SoundManager;
import com.tt.animals.app.status.ApplicationStatus;

public class SettingActivity extends Activity implements View.OnClickListener {

	private Button mBtnSound;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.fadein, R.anim.fadeout);
		setContentView(R.layout.setting_layout);
		mBtnSound = (Button) findViewById(R.id.BTN_SOUND);
		// The off image is applied only when sound is already off at open; otherwise the layout's
		// own background stays.
		if (!ApplicationStatus.getInstance().getSoundStatus()) {
			mBtnSound.setBackgroundResource(R.drawable.sound_off);
		}
		mBtnSound.setOnClickListener(this);
	}

	private void toggleSound() {
		ApplicationStatus.getInstance().changeSoundStatus();
		if (!ApplicationStatus.getInstance().getSoundStatus()) {
			mBtnSound.setBackgroundResource(R.drawable.sound_off);
		} else {
			mBtnSound.setBackgroundResource(R.drawable.sound_on);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.BTN_SOUND:
			toggleSound();
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This runs after super.onDestroy on every close, whatever the toggle left the flag at.
		SoundManager.getInstance(this).playBGSound();
	}

}
