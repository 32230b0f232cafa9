/*
 * Full-screen about page that fades in and shows the about layout; pressing back finishes it and
 * opens MenuActivity.
 */
package com.tt.animals.activity;

import android.content.Intent;
import android.os.Bundle;

import com.tt.android.framework.TTActivity;

public class AboutActivity extends TTActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		setFullScreenMode(true);
		overridePendingTransition(R.anim.fadein, R.anim.fadeout);
		setContentView(R.layout.about);
	}

	@Override
	protected void dispose() {

	}
	
	@Override
	public void onBackPressed() {
		// Finishing first keeps this page off the back stack once the menu opens.
		finish();
		startActivity(new Intent(AboutActivity.this, MenuActivity.class));
	}

}
