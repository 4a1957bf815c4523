package com.applovin.adview;

import android.app.Activity;

import com.applovin.sdk.AppLovinSdk;

/**
 * Stand-in for AppLovin's interstitial factory.
 */
public class AppLovinInterstitialAd {
	public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Activity activity) {
		// Activity ignored here, unlike AppLovin.
		return new AppLovinInterstitialAdDialog(sdk);
	}
}
