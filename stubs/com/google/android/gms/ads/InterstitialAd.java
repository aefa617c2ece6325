/*
 * Stand-in for AdMob's interstitial ad. There is no ad service here, so a request is only logged,
 * no ad ever loads and isLoaded() is always false.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
	private String adUnitId;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		Log.i("Ads", "Interstitial ad requested for " + adUnitId
				+ "; no ad service here, none loads");
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
