package com.tt.android.framework;

import java.util.HashMap;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

// The app's Application: keeps one Google Analytics tracker per name
public class TTGoogleAnalytics extends Application {
	private static final String PROPERTY_ID = "YOUR_GOOGLE_ANALYTICS_TRACKING_ID";

	public enum TrackerName {
		APP_TRACKER
	}

	private final HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

	/**
	 * The tracker is made on the first call for a name; later calls return the same one.
	 */
	public Tracker getTracker(TrackerName pTrackerId) {
		if (!mTrackers.containsKey(pTrackerId)) {
			mTrackers.put(pTrackerId, GoogleAnalytics.getInstance(this).newTracker(PROPERTY_ID));
		}
		return mTrackers.get(pTrackerId);
	}
}
