// Stand-in for Google Mobile Ads' reward (an ad service, not rebuilt): the reward for a video watched.
package com.google.android.gms.ads.reward;

public class RewardItem {
}
