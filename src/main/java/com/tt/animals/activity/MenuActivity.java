/*
 * Main menu with buttons for the bird and animal screens, the about page, a background-sound
 * toggle and an external web page, plus a banner ad and a +1 button. Opening the bird or animal
 * screen adds one to a visit count in ApplicationStatus and shows a blocking progress dialog. It
 * then posts a message whose handler sets a show-ads flag and dismisses the dialog. When the menu
 * restarts with that flag set and the count at exactly 4, the count resets and a full-screen ad is
 * shown.
 */
package com.tt.animals.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.plus.PlusOneButton;
import com.tt.android.framework.SoundManager;
import com.tt.android.framework.TTActivity;
import com.tt.android.framework.TTGoogleAnalytics;
import com.tt.animals.app.status.ApplicationStatus;

import mobi.vserv.android.ads.AdOrientation;
import mobi.vserv.android.ads.AdPosition;
import mobi.vserv.android.ads.VservManager;

public class MenuActivity extends TTActivity implements
		View.OnClickListener {
	

	private Button mBtnBrid, mBtnAnimal, mBtnSound, mBtnHelp, mBtnFacebookLike;
	/**
	 * The dialog shown while a bird or animal screen launches; handler message 1 dismisses it.
	 */
	private ProgressDialog mObjProgress;
	private PlusOneButton mPlusOneButton;
    public static final String URL = "https://play.google.com/store/apps/details?id=com.tt.animals.activity";
    /**
     * This request code goes to the +1 button. onActivityResult only reacts to 888.
     */
    private static final int PLUS_ONE_REQUEST_CODE = 200;
    

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setFullScreenMode(true);
		overridePendingTransition(R.anim.fadein, R.anim.fadeout);
		setContentView(R.layout.main);
		
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
		mBtnBrid = (Button) findViewById(R.id.BTN_BIRD);
		mBtnAnimal = (Button) findViewById(R.id.BTN_ANIMAL);
		mBtnHelp = (Button) findViewById(R.id.BTN_HELP);
		mBtnSound = (Button) findViewById(R.id.BTN_SOUND);
		mPlusOneButton = (PlusOneButton) findViewById(R.id.plus_one_button);
		mBtnFacebookLike = (Button) findViewById(R.id.BTN_FB_LIKE);

		mBtnBrid.setOnClickListener(this);
		mBtnAnimal.setOnClickListener(this);
		mBtnHelp.setOnClickListener(this);
		mBtnSound.setOnClickListener(this);
		mBtnFacebookLike.setOnClickListener(this);
			
		// The sound flag lives in the singleton, so the button reflects a change made on another
		// screen. Only the off state needs a different drawable here.
		if (!ApplicationStatus.getInstance().getSoundStatus()) {
			mBtnSound.setBackgroundResource(R.drawable.sound_off);
		}

		FlurryAgent.onEvent("MAIN_MENU" + APP_NAME);
		System.out.println("MAIN_MENU");
		Tracker tracker = ((TTGoogleAnalytics) getApplication()).getTracker(TTGoogleAnalytics.TrackerName.APP_TRACKER);
        tracker.setScreenName("com.tt.animals.activity.MenuActivity");
        tracker.send(new HitBuilders.AppViewBuilder().build());
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();		
		// The flag is cleared first, so each return checks at most once. For example, four bird or
		// animal taps raise the count 1, 2, 3, 4; after returning from the fourth, the count
		// resets to 0 and the ad shows. Returns at any other count show nothing.
		if(ApplicationStatus.getInstance().isShowInterAds()) {
			ApplicationStatus.getInstance().setShowInterAds(false);
			if(ApplicationStatus.getInstance().getAddDisplayCount() == 4) {
				ApplicationStatus.getInstance().setAddDisplayCount(0);
				final VservManager lObjManager = VservManager.getInstance(this);
				lObjManager.setCacheNextAd(true);
				lObjManager.setShowAt(AdPosition.IN);
				lObjManager.displayAd("YOUR_VSERV_ZONE_ID", AdOrientation.PORTRAIT);
			}
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent pIntent) {
		// For request 888, a null intent closes the menu. With an intent, only a showAt extra
		// equal to "end" in any letter case releases the ad manager and closes the menu.
		if (requestCode == 888) {
			if (pIntent != null) {
				if (pIntent.hasExtra("showAt")) {
					if (pIntent.getStringExtra("showAt").equalsIgnoreCase("end")) {
						VservManager.getInstance(this).release(this);
						super.finish();
					} 
				}
			} else {
				super.finish();
			}
		} 
	}

	@Override
	protected void init(Bundle savedInstanceState) {
	}

	@Override
	protected void dispose() {
		// Only these three buttons are cleared here.
		mBtnBrid = null;
		mBtnSound = null;
		mBtnHelp = null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.BTN_BIRD:
			// The count is raised before launch, so onRestart sees the new total.
			ApplicationStatus.getInstance().setAddDisplayCount(ApplicationStatus.getInstance().getAddDisplayCount()+1);
			mObjProgress = ProgressDialog.show(this, "Wait", 
					"Loading...                      ");
			mObjProgress.setCancelable(false);
			Intent lIntent = new Intent(MenuActivity.this, BridActivity.class);
			// BridActivity finishes itself at once unless this extra is true.
			lIntent.putExtra("FINISH", true);
			startActivity(lIntent);
			// The message runs on the main thread after this click returns. So the dialog closes
			// and the ads flag is set before the menu comes back.
			handler.sendEmptyMessage(1);
			break;
		case R.id.BTN_ANIMAL:
			ApplicationStatus.getInstance().setAddDisplayCount(ApplicationStatus.getInstance().getAddDisplayCount()+1);
			mObjProgress = ProgressDialog.show(this, "Wait", 
					"Loading...                      ");
			mObjProgress.setCancelable(false);
			Intent lIntent1 = new Intent(MenuActivity.this, AnimalActivity.class);
			lIntent1.putExtra("FINISH", true);
			startActivity(lIntent1);
			handler.sendEmptyMessage(1);
			break;	
		case R.id.BTN_HELP:
			startActivity(new Intent(MenuActivity.this, AboutActivity.class));
			break;
		case R.id.BTN_SOUND:
			toggleSound();
			break;
		case R.id.BTN_FB_LIKE:
			Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse("https://www.facebook.com/pages/Sample-Page/000000000000000"));
			startActivity(intent);
			break;
		}
	}

	private void toggleSound() {
		// Flips the shared flag first; the button image and background sound then follow its new
		// value.
		ApplicationStatus.getInstance().changeSoundStatus();
		if (!ApplicationStatus.getInstance().getSoundStatus()) {
			mBtnSound.setBackgroundResource(R.drawable.sound_off);
			SoundManager.getInstance(this).stopBGSound();
		} else {
			mBtnSound.setBackgroundResource(R.drawable.sound_on);
			SoundManager.getInstance(this).playBGSound();
		}
	}

	@Override
	public void onBackPressed() {
		// The menu finishes before ExitActivity starts, so it is not left beneath it.
		finish();
		startActivity(new Intent(this, ExitActivity.class));
	}
	
	/**
	 * Created during construction on the main thread, so messages run there. Only what == 1 is
	 * handled.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				ApplicationStatus.getInstance().setShowInterAds(true);
				mObjProgress.dismiss();
				break;
			}
		}
	};

	@Override
	public void onResume(){
	    super.onResume();
	    // Refresh the state of the +1 button each time the activity receives focus.
	    mPlusOneButton.initialize(URL, PLUS_ONE_REQUEST_CODE);
	}
}
