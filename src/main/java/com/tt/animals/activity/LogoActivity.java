/*
 * Shows a full-screen logo while a background thread sleeps for the SCREEN_TIMEOUT string
 * resource, parsed as an int of milliseconds. It then opens SplashActivity and finishes.
 */
package com.tt.animals.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

public class LogoActivity extends Activity implements Runnable{
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.logo);
		new Thread(this).start();
	}
	/**
	 * Back is ignored, so the logo cannot be skipped.
	 */
	@Override
    public void onBackPressed() {
        
    }
	@Override
	public void run() {
		// If the sleep is interrupted, nothing is opened and the logo page stays.
		try {
			Thread.sleep(Integer.parseInt((String) getText(R.string.SCREEN_TIMEOUT)));
			startActivity(new Intent(LogoActivity.this,SplashActivity.class));
			finish();
		} catch (InterruptedException e) {
			
		}
		
	}
	
}
