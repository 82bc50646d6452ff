// Stand-in for Google Mobile Ads' reward: the reward for a video watched.
package com.google.android.gms.ads.reward;

public class RewardItem {
}
