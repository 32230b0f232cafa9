// Stand-in for the Vserv ad SDK (not served): it shows no ad and logs what it is asked to show.
package mobi.vserv.android.ads;

import android.content.Context;
import android.util.Log;

public final class VservManager {
	private static final String TAG = "VservManager";

	private static VservManager mObjManager;

	private AdPosition mShowAt;

	private boolean mCacheNextAd;

	public static VservManager getInstance(Context pObjContext) {
		if (mObjManager == null) {
			mObjManager = new VservManager();
		}
		return mObjManager;
	}

	public void setCacheNextAd(boolean pCacheNextAd) {
		mCacheNextAd = pCacheNextAd;
	}

	public void setShowAt(AdPosition pShowAt) {
		mShowAt = pShowAt;
	}

	public void displayAd(String pZoneId, AdOrientation pOrientation) {
		Log.i(TAG, "displayAd zone " + pZoneId + " " + pOrientation + " at " + mShowAt + " cacheNextAd " + mCacheNextAd);
	}

	public void release(Context pObjContext) {
		Log.i(TAG, "release");
	}
}
