// Stand-in for the Google Mobile Ads entry point that hands out the rewarded video ad.
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class axc {

	private static final axc INSTANCE = new axc();

	/** The one instance. */
	public static axc a() {
		return INSTANCE;
	}

	/** A rewarded video ad for the context. */
	public RewardedVideoAd a(Context context) {
		return new RewardedVideoAd();
	}
}
