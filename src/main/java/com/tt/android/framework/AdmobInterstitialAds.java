/*
 * Throttles interstitial ads so that only some calls to showAds load an ad. showAds counts the
 * calls, and only every fifth one starts a load. The load callback then shows the ad. The ad
 * object and one reusable request are built once in the constructor, with the ad unit id read from
 * a string resource.
 */
package com.tt.android.framework;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.tt.animals.activity.R;

// Manage Admob Interstitial Ads
public class AdmobInterstitialAds {
	// Member variables
	private int mIntCurrentCount = 0;

	private static final int MAX_AD_COUNT = 4;

	private InterstitialAd mObjInterstitialAd;

	private AdRequest mObjAdRequest;

	// Constructor
	public AdmobInterstitialAds(Context pObjContext) {

		mObjInterstitialAd = new InterstitialAd(pObjContext);
		mObjInterstitialAd.setAdUnitId(pObjContext.getText(R.string.AD_MOB_INTERSTITIAL_AD_ID).toString());

		// Create ad request
		mObjAdRequest = new AdRequest.Builder().build();
	}

	// showing ADs
	public void showAds() {
		if (mObjInterstitialAd != null && mObjAdRequest != null) {
			
			//Increase count until it reaches max limit
			if (mIntCurrentCount < MAX_AD_COUNT) {
				mIntCurrentCount++;
			} else {
				// With a limit of 4, calls one to four raise the count from 0 to 4. The fifth call
				// finds 4 not below the limit, so it resets the count to 0 and starts a load.
				mIntCurrentCount = 0;
				
				// Begin loading your interstitial
				mObjInterstitialAd.loadAd(mObjAdRequest);

				mObjInterstitialAd.setAdListener(new AdListener() {
					@Override
					public void onAdLoaded() {
						// The ad is shown only from the load callback, so it appears once loading
						// has finished rather than at the moment showAds is called.
						displayInterstitial();
					}
				});
			}
		}
	}

	// Display Ad
	private void displayInterstitial() {
		if (mObjInterstitialAd.isLoaded()) {
			mObjInterstitialAd.show();
		}
	}
}
