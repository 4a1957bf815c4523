package com.unity3d.ads.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.unity3d.ads.android.properties.UnityAdsProperties;

/**
 * Stand-in for Unity Ads 1.x. No ad server: a non-empty game id fetches an ad, a null or empty one
 * fails the fetch. Events are posted to the main looper.
 */
public class UnityAds {
	static IUnityAdsListener listener;
	static boolean ready = false;
	static boolean debugMode, testMode;
	static Handler handler = new Handler(Looper.getMainLooper());

	public static void init(Activity activity, final String gameId, IUnityAdsListener l) {
		listener = l;
		ready = false;
		handler.post(new Runnable() {
			public void run() {
				if (gameId == null || gameId.length() == 0) {
					listener.onFetchFailed();
					return;
				}
				ready = true;
				if (!UnityAdsProperties.isAdsReadySent()) {
					UnityAdsProperties.setAdsReadySent(true);
					listener.onFetchCompleted();
				}
			}
		});
	}

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public static void setTestMode(boolean test) {
		testMode = test;
	}

	public static IUnityAdsListener getListener() {
		return listener;
	}

	public static boolean canShow() {
		return ready;
	}

	public static boolean show() {
		if (!ready) return false;
		handler.post(new Runnable() {
			public void run() {
				listener.onShow();
				listener.onVideoStarted();
			}
		});
		return true;
	}
}
