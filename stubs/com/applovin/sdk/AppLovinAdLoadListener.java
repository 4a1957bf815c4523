package com.applovin.sdk;

/**
 * Stand-in for AppLovin's listener of the ad load events.
 */
public interface AppLovinAdLoadListener {
	void adReceived(AppLovinAd ad);
	void failedToReceiveAd(int errorCode);
}
