// Stand-in for Google Mobile Ads: there is nothing to set up.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

	/** Sets up the ads service for the app id. */
	public static void initialize(Context context, String appId) {
	}
}
