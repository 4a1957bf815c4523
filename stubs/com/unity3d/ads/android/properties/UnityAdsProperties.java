package com.unity3d.ads.android.properties;

/**
 * Stand-in for Unity Ads 1.x's shared flags: whether the ready event was sent.
 */
public class UnityAdsProperties {
	static boolean adsReadySent = false;

	public static boolean isAdsReadySent() {
		return adsReadySent;
	}

	public static void setAdsReadySent(boolean sent) {
		adsReadySent = sent;
	}
}
