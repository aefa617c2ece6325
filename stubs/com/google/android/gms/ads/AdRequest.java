/*
 * Stand-in for AdMob's AdRequest: AdMob is not served by any registry here and ads are a service,
 * so this holds only what the app calls. A request carries nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {

	private AdRequest() {
	}

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
