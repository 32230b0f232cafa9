// Stand-in for the Flurry analytics SDK (the served versions lack these members): it only logs what it is given.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public final class FlurryAgent {
	private static final String TAG = "FlurryAgent";

	public static void onStartSession(Context pObjContext, String pApiKey) {
		Log.i(TAG, "session start " + pObjContext.getClass().getSimpleName() + " key " + pApiKey);
	}

	public static void onEndSession(Context pObjContext) {
		Log.i(TAG, "session end " + pObjContext.getClass().getSimpleName());
	}

	public static void onEvent(String pEventId) {
		Log.i(TAG, "event " + pEventId);
	}
}
