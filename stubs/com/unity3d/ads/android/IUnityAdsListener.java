package com.unity3d.ads.android;

/**
 * Stand-in for Unity Ads 1.x: the events the SDK sends to the app.
 */
public interface IUnityAdsListener {
	void onHide();
	void onShow();
	void onVideoStarted();
	void onVideoCompleted(String rewardItemKey, boolean rewardItemSkipped);
	void onFetchCompleted();
	void onFetchFailed();
}
