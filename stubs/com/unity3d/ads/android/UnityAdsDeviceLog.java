package com.unity3d.ads.android;

import android.util.Log;

/**
 * Stand-in for Unity Ads 1.x's logger.
 */
public class UnityAdsDeviceLog {
	public static void debug(String message) {
		Log.d("UnityAds", message);
	}
}
