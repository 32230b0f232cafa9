// Stand-in for Google+'s +1 button (play-services-plus is not served): a plain button that keeps the URL it is given.
package com.google.android.gms.plus;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class PlusOneButton extends Button {
	private String mUrl;

	private int mRequestCode;

	public PlusOneButton(Context pObjContext, AttributeSet pAttrs) {
		super(pObjContext, pAttrs);
	}

	public void initialize(String pUrl, int pRequestCode) {
		mUrl = pUrl;
		mRequestCode = pRequestCode;
	}
}
