package com.tt.android.framework;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.flurry.android.FlurryAgent;

//Provide implementation of Flurry session handler to component
public abstract class TTActivity extends Activity {
	public static final String APP_NAME = "Animal Sound";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before init, because requestWindowFeature fails once a subclass has set content
		// there.
		setFullScreenMode(true);
		
		// Flurry initialization
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");

		// Custom initialization
		init(savedInstanceState);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Together with onResume, this pauses background music whenever any TTActivity leaves the
		// foreground and resumes it on return.
		SoundManager.getInstance(this).stopBGSound();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SoundManager.getInstance(this).playBGSound();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Custom destruction
		dispose();

		// End Flurry session
		FlurryAgent.onEndSession(this);

		finish();
	}

	// Set full screen mode
	protected void setFullScreenMode(boolean pBoolIsFullScren) {
		if (pBoolIsFullScren) {
			// The no-title and fullscreen settings apply only when the argument is true. False
			// changes nothing.
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}

	/**
	 * This method will be called from onCreate method of the activity
	 * 
	 * @param savedInstanceState
	 *            Setting saved instance state to the component
	 */
	protected abstract void init(Bundle savedInstanceState);

	/**
	 * This method will be called from onDestroy method of the activity
	 */
	protected abstract void dispose();

}
