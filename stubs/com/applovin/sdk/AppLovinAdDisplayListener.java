package com.applovin.sdk;

/**
 * Stand-in for AppLovin's listener of the ad display events.
 */
public interface AppLovinAdDisplayListener {
	void adDisplayed(AppLovinAd ad);
	void adHidden(AppLovinAd ad);
}
