package com.revmob.ads.interstitial;

import android.os.Handler;
import android.os.Looper;

import com.revmob.RevMobAdsListener;

/**
 * Stand-in for RevMob's fullscreen and rewarded video ad.
 */
public class RevMobFullscreen {
	RevMobAdsListener listener;

	public RevMobFullscreen(RevMobAdsListener listener) {
		this.listener = listener;
	}

	public void showRewardedVideo() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				// Only start fires, unlike RevMob's full video events.
				listener.onRevMobRewardedVideoStarted();
			}
		});
	}
}
