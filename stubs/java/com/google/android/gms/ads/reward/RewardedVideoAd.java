// Stand-in for Google Mobile Ads' rewarded video: a load reports loaded at once, and show() plays
// no video but runs the listener through opened, started, rewarded, completed and closed.
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {

	private RewardedVideoAdListener listener;
	private boolean loaded;

	/** Sets the listener of this ad's events. */
	public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
		this.listener = listener;
	}

	/** Loads a video for the ad unit and reports it loaded. */
	public void loadAd(String adUnitId, AdRequest request) {
		loaded = true;
		listener.onRewardedVideoAdLoaded();
	}

	/** Whether a video is loaded and not shown yet. */
	public boolean isLoaded() {
		return loaded;
	}

	/** Shows the loaded video. */
	public void show() {
		loaded = false;
		listener.onRewardedVideoAdOpened();
		listener.onRewardedVideoStarted();
		listener.onRewarded(new RewardItem());
		listener.onRewardedVideoCompleted();
		listener.onRewardedVideoAdClosed();
	}

	/** The screen is paused. */
	public void pause(Context context) {
	}

	/** The screen is resumed. */
	public void resume(Context context) {
	}

	/** The screen is gone. */
	public void destroy(Context context) {
		listener = null;
	}
}
