/*
 * Shows the animal screen: a gallery strip of thumbnails above a custom view that draws the chosen
 * animal and runs its own thread. init builds the screen only when the launching intent carries
 * FINISH set to true, as MenuActivity sets it; otherwise the activity closes at once. Item size
 * and spacing are picked from the exact screen width in pixels. The gallery is stored in the
 * shared ApplicationStatus singleton, and dispose stops the view's thread before releasing the
 * view.
 */
package com.tt.animals.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.LinearLayout;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.tt.android.framework.SoundManager;
import com.tt.android.framework.TTActivity;
import com.tt.android.framework.TTGoogleAnalytics;
import com.tt.animals.app.status.ApplicationStatus;
import com.tt.animals.view.TTAnimalMainView;
import com.tt.animals.view.adapter.GallaryImageAdapterAnimal;

public class AnimalActivity extends TTActivity {
	/**
	 * These are exact widthPixels values matched in init; any other width falls to the default
	 * branch.
	 */
	private static final int DEVICE_TYPE_LDPI = 240;
	private static final int DEVICE_TYPE_MDPI = 320;
	private static final int DEVICE_TYPE_HDPI = 480;
	private static final int DEVICE_TYPE_XHDPI = 720;
	private static final int DEVICE_TYPE_XXHDPI = 1080;
	
	private TTAnimalMainView mViewAnimal;
	private LinearLayout screenBG;
	/**
	 * Holds the last gallery index switched to. It starts at -1 so the first tap on any item,
	 * including index 0, switches.
	 */
	private int mPrevAnimalPosition = -1;

	@Override
	protected void init(Bundle savedInstanceState) {
		FlurryAgent.onEvent("ANIMAL_ACTIVITY" + APP_NAME);
		Tracker tracker = ((TTGoogleAnalytics) getApplication()).getTracker(TTGoogleAnalytics.TrackerName.APP_TRACKER);
        tracker.setScreenName("com.tt.animals.activity.AnimalActivity");
        tracker.send(new HitBuilders.AppViewBuilder().build());		
		Bundle lBundle = getIntent().getExtras();
		boolean create = false;

		if (lBundle != null) {
			create = lBundle.getBoolean("FINISH");
		}
		// If extras are missing or FINISH is absent, create is false. The activity then finishes
		// without a layout or view thread, and dispose later finds mViewAnimal null.
		if (create == false) {
			finish();
		} else {
			setFullScreenMode(true);
			setContentView(R.layout.ground_animal);
			
			AdView mAdView = (AdView) findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);
			
			screenBG = (LinearLayout) findViewById(R.id.SCREEN_BG);
			ApplicationStatus.getInstance().setGallery(
					(Gallery) findViewById(R.id.GALLERY));
			
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			// For example, a 480-pixel-wide display takes the HDPI case, with spacing -140 and
			// adapter sizes 301 and 200. A 600-pixel display matches no case and gets -230, 502
			// and 250. Negative spacing makes neighbouring items overlap.
			switch (dm.widthPixels) {
			case DEVICE_TYPE_LDPI:
				ApplicationStatus.getInstance().getGallery()
						.setAdapter(
								new GallaryImageAdapterAnimal(this, 80, 60));
				break;
			case DEVICE_TYPE_MDPI:
				ApplicationStatus.getInstance().getGallery()
						.setSpacing(-50);
				ApplicationStatus.getInstance().getGallery()
						.setAdapter(
								new GallaryImageAdapterAnimal(this,
										170, 120));
				break;
			case DEVICE_TYPE_HDPI:
				ApplicationStatus.getInstance().getGallery()
						.setSpacing(-140);
				ApplicationStatus.getInstance().getGallery()
						.setAdapter(
								new GallaryImageAdapterAnimal(this,
										301, 200));
				break;
			case DEVICE_TYPE_XHDPI:
				ApplicationStatus.getInstance().getGallery()
						.setSpacing(-30);
				ApplicationStatus.getInstance().getGallery()
						.setAdapter(
								new GallaryImageAdapterAnimal(this,
										301, 300));
				break;
			case DEVICE_TYPE_XXHDPI:
				ApplicationStatus.getInstance().getGallery()
						.setSpacing(-30);
				ApplicationStatus.getInstance().getGallery()
						.setAdapter(
								new GallaryImageAdapterAnimal(this,
										301, 300));
				break;
			default:
				ApplicationStatus.getInstance().getGallery()
						.setSpacing(-230);
				ApplicationStatus.getInstance().getGallery()
						.setAdapter(
								new GallaryImageAdapterAnimal(this,
										502, 250));
				break;
			}
			// Preselecting index 2 does not fire the click listener, so mPrevAnimalPosition stays
			// -1 and a later tap on item 2 still switches.
			ApplicationStatus.getInstance().getGallery().setSelection(2);
			mViewAnimal = (TTAnimalMainView) findViewById(R.id.CUSTOM_VIEW);
			// This runs before the first layout pass, so the logged width is normally still 0.
			Log.w("mViewAnimal.getWidth()", mViewAnimal.getWidth() + "");
			mViewAnimal.startThread();
			
			ApplicationStatus.getInstance().getGallery()
			.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						public void onItemClick(
								AdapterView<?> arg0,
								View arg1, int index,
								long arg3) {
							// Repeated taps on the current item are ignored. A new item stops the
							// animation flag and animal sound, resumes background sound, resets
							// the backdrop, switches the view and asks for a redraw from this
							// thread.
							if (mPrevAnimalPosition != index) {
								mViewAnimal.mAnimateAnimals = false;
								SoundManager.getInstance(
										AnimalActivity.this).stopAnimalSound();
								SoundManager.getInstance(
										AnimalActivity.this).playBGSound();
								screenBG.setBackgroundResource(R.drawable.menu_bg1);
								mViewAnimal.switchAnimal(index);
								mViewAnimal.postInvalidate();
								mPrevAnimalPosition = index;
							}
						}
					});
		}
	}

	@Override
	protected void dispose() {
		// The thread is stopped before the view is disposed and the reference is cleared, so a
		// second call does nothing.
		if (mViewAnimal != null) {
			mViewAnimal.stopThread();
			mViewAnimal.dispose();
			mViewAnimal = null;
		}

	}

	@Override
	public void onBackPressed() {
		// Only background sound is stopped here. The activity finishes without starting another,
		// so the screen beneath it is shown.
		SoundManager.getInstance(this).stopBGSound();
		finish();
	}
}
