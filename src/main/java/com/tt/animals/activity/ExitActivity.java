package com.tt.animals.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

/**
 * The closing screen. It is no TTActivity, so the background music paused by the menu stays off.
 */
public class ExitActivity extends Activity implements Runnable {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.exit);
		// Closes after SCREEN_TIMEOUT milliseconds, leaving no screen of the app open.
		new Handler().postDelayed(this, Integer.parseInt((String) getText(R.string.SCREEN_TIMEOUT)));
	}

	/**
	 * Back is ignored while the goodbye shows.
	 */
	@Override
	public void onBackPressed() {

	}

	@Override
	public void run() {
		finish();
	}
}
