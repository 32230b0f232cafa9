/*
 * Runs the bird screen with the same flow as the animal screen, but with the bird layout and its
 * own adapter and view. Nothing is built unless the intent's FINISH extra is true. The exact
 * display width picks gallery spacing and item size, and the gallery is shared through
 * ApplicationStatus. Tapping a new thumbnail switches the drawn bird, and dispose stops the view's
 * thread before dropping it.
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
import com.tt.animals.view.TTBridMainView;
import com.tt.animals.view.adapter.GallaryImageAdapterBrid;

public class BridActivity extends TTActivity {
	
	/**
	 * Holds the bird view despite the field name. It stays null when init finishes early.
	 */
	private TTBridMainView mViewAnimal;
	private LinearLayout screenBG;
	/**
	 * The -1 start guarantees that the first tap, even on index 0, counts as a change.
	 */
	private int mPrevAnimalPosition = -1;
	private static final int DEVICE_TYPE_LDPI = 240;
	private static final int DEVICE_TYPE_MDPI = 320;
	private static final int DEVICE_TYPE_HDPI = 480;
	private static final int DEVICE_TYPE_XHDPI = 720;
	private static final int DEVICE_TYPE_XXHDPI = 1080;
	
	@Override
	protected void init(Bundle savedInstanceState) {
		FlurryAgent.onEvent("BIRD_ACTIVITY" + APP_NAME);
		System.out.println("BIRD_ACTIVITY");
		Tracker tracker = ((TTGoogleAnalytics) getApplication()).getTracker(TTGoogleAnalytics.TrackerName.APP_TRACKER);
        tracker.setScreenName("com.tt.animals.activity.BridActivity");
        tracker.send(new HitBuilders.AppViewBuilder().build());
		Bundle lBundle = getIntent().getExtras();
		boolean create = false;

		if (lBundle != null) {
			create = lBundle.getBoolean("FINISH");
		}
		// A missing bundle or missing FINISH flag closes the screen before any layout, ad or
		// thread is set up.
		if (create == false) {
			finish();
		} else {
			setFullScreenMode(true);
			setContentView(R.layout.bird);
			
			AdView mAdView = (AdView) findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);
			
			screenBG = (LinearLayout) findViewById(R.id.SCREEN_BG);
			ApplicationStatus.getInstance().setGallery((Gallery) findViewById(R.id.GALLERY));
			
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			// The match is on exact pixel width. A 720- or 1080-pixel display gets spacing -30
			// with sizes 301 and 300, while widths such as 800 use the default of -230, 502 and
			// 250.
			switch (dm.widthPixels) {
			case DEVICE_TYPE_LDPI:
				ApplicationStatus.getInstance().getGallery().setAdapter(new GallaryImageAdapterBrid(this, 80, 60));
				break;
			case DEVICE_TYPE_MDPI:
				ApplicationStatus.getInstance().getGallery().setSpacing(-50);
				ApplicationStatus.getInstance().getGallery().setAdapter(new GallaryImageAdapterBrid(this, 170, 120));
				break;
			case DEVICE_TYPE_HDPI:
				ApplicationStatus.getInstance().getGallery().setSpacing(-140);
				ApplicationStatus.getInstance().getGallery().setAdapter(new GallaryImageAdapterBrid(this, 301, 200));
				break;
			case DEVICE_TYPE_XHDPI:
				ApplicationStatus.getInstance().getGallery().setSpacing(-30);
				ApplicationStatus.getInstance().getGallery().setAdapter(new GallaryImageAdapterBrid(this, 301, 300));
				break;
			case DEVICE_TYPE_XXHDPI:
				ApplicationStatus.getInstance().getGallery().setSpacing(-30);
				ApplicationStatus.getInstance().getGallery().setAdapter(new GallaryImageAdapterBrid(this, 301, 300));
				break;
			default:
				ApplicationStatus.getInstance().getGallery().setSpacing(-230);
				ApplicationStatus.getInstance().getGallery().setAdapter(new GallaryImageAdapterBrid(this, 502, 250));
				break;
			}
			// Setting the selection does not trigger onItemClick, so the previous position is
			// still -1 afterward.
			ApplicationStatus.getInstance().getGallery().setSelection(2);
			mViewAnimal = (TTBridMainView)findViewById(R.id.CUSTOM_VIEW);
			// Before layout, getWidth usually reports 0.
			Log.w("mViewAnimal.getWidth()",mViewAnimal.getWidth()+"");
			mViewAnimal.startThread();
			
			ApplicationStatus.getInstance().getGallery().setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> arg0, View arg1, int index, long arg3) {
					// A tap on the already shown item does nothing. Otherwise animation is
					// switched off and animal sound gives way to background sound. The menu_bg
					// backdrop is restored before the view switches and redraws.
					if (mPrevAnimalPosition != index) {
						mViewAnimal.mAnimateAnimals = false;
						SoundManager.getInstance(BridActivity.this).stopAnimalSound();
						SoundManager.getInstance(BridActivity.this).playBGSound(); 
						screenBG.setBackgroundResource(R.drawable.menu_bg);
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
		// This guard covers an early finish and repeated calls; the thread is stopped before the
		// view is disposed.
		if(mViewAnimal != null) {
			mViewAnimal.stopThread();
			mViewAnimal.dispose();
			mViewAnimal = null;
		}
		
	}

	@Override
	public void onBackPressed() {
		// Background sound stops before finishing; no other screen is started from here.
		SoundManager.getInstance(this).stopBGSound();
		finish();
		
	}
}
