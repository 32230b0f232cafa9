/*
 * Keeps app-wide settings and counters in one shared instance that is created on first use: sound
 * and vibration toggles that both start on, a gallery reference, an interstitial-ad flag, and
 * counters for ad displays and rate-me prompts. Callers reach it only through getInstance, and the
 * setters overwrite values without any checks.
 */
package com.tt.animals.app.status;

import android.widget.Gallery;

public class ApplicationStatus {

	private boolean soundStatus = true;
	
	private boolean vibrationStatus = true;
	
	private static ApplicationStatus mObjStatus;
	
	private Gallery mObjGallery;

	private boolean showInterAds = false;
	
	private int addDisplayCount = 0;
	
	private int rateMeCount = 0;
	
	private ApplicationStatus()
	{
		
	}
	
	/**
	 * Builds the instance on the first call and returns that same object on every later call.
	 */
	public static ApplicationStatus getInstance()
	{
		if ( mObjStatus == null )
		{
			mObjStatus = new ApplicationStatus();
		}
		return mObjStatus;
	}
	
	/**
	 * Each call inverts the flag, so two calls restore the original value.
	 */
	public void changeSoundStatus()
	{
		soundStatus = !soundStatus;
	}
	
	public boolean getSoundStatus()
	{
		return soundStatus;
	}

	public void changeVibrationStatus()
	{
		vibrationStatus = !vibrationStatus;
	}
	
	public boolean getVibrationStatus()
	{
		return vibrationStatus;
	}
	
	public void setGallery(Gallery pObjGallery)
	{
		mObjGallery = pObjGallery;
	}
	
	public Gallery getGallery()
	{
		return mObjGallery;
	}

	public boolean isShowInterAds() {
		return showInterAds;
	}

	public void setShowInterAds(boolean showInterAds) {
		this.showInterAds = showInterAds;
	}
	
	public int getAddDisplayCount() {
		return addDisplayCount;
	}

	public void setAddDisplayCount(int addDisplayCount) {
		this.addDisplayCount = addDisplayCount;
	}

	public int getRateMeCount() {
		return rateMeCount;
	}

	public void setRateMeCount(int rateMeCount) {
		this.rateMeCount = rateMeCount;
	}	
	
}
