package com.tt.android.framework;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.tt.animals.activity.MenuActivity;
import com.tt.animals.app.status.ApplicationStatus;

// Offers the rating once the user has watched a few animations
public class RateMe {
	/**
	 * The completed animation cycle on which the dialog shows; every other cycle is only counted.
	 */
	private static final int RATE_ME_AT = 3;

	public static void showRateMe(final Context pObjContext) {
		ApplicationStatus lObjStatus = ApplicationStatus.getInstance();
		lObjStatus.setRateMeCount(lObjStatus.getRateMeCount() + 1);
		if (lObjStatus.getRateMeCount() == RATE_ME_AT) {
			new AlertDialog.Builder(pObjContext)
					.setTitle("Rate " + TTActivity.APP_NAME)
					.setMessage("If you enjoy " + TTActivity.APP_NAME + ", please take a moment to rate it.")
					.setPositiveButton("Rate Now", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							pObjContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MenuActivity.URL)));
						}
					})
					.setNegativeButton("No, Thanks", null)
					.show();
		}
	}
}
