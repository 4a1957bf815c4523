package com.applovin.sdk;

/**
 * Stand-in for AppLovin's listener of the ad click event.
 */
public interface AppLovinAdClickListener {
	void adClicked(AppLovinAd ad);
}
