/*
 * Stand-in for AdMob's banner view: a plain empty View that layouts can hold. There is no ad
 * service here, so a request is only logged and no ad ever loads.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
		Log.i("Ads", "Banner ad requested; no ad service here, none loads");
	}
}
