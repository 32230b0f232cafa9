package com.tt.animals.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.tt.android.framework.SoundManager;
import com.tt.android.framework.TTActivity;

public class SplashActivity extends TTActivity implements Runnable {

	private final Handler mObjHandler = new Handler();

	@Override
	protected void init(Bundle savedInstanceState) {
		setContentView(R.layout.splash);
		// The looping music made here is started by TTActivity.onResume on every screen.
		SoundManager.getInstance(this).initBGPlayer();
		// After SCREEN_TIMEOUT milliseconds the menu opens and this screen closes.
		mObjHandler.postDelayed(this, Integer.parseInt((String) getText(R.string.SCREEN_TIMEOUT)));
	}

	@Override
	public void run() {
		startActivity(new Intent(SplashActivity.this, MenuActivity.class));
		finish();
	}

	@Override
	protected void dispose() {
		mObjHandler.removeCallbacks(this);
	}
}
