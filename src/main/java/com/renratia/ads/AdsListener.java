/*
 * Callback contract that every ad wrapper reports to: load, failure, display, dismiss and click
 * events, plus the Chartboost more-apps events.
 */
package com.renratia.ads;

public interface AdsListener {
	
	void onAdLoaded();
	void onAdFailed();
	void onAdShown();
	void onAdDissmiss();
	void onAdNotShown();
	void onAdClicked();
	void onVideoComplete();
	void onVideoClosed();
	void adReceived();
	void adRequestSent();
	
	void onMoreAppsLoaded();
	void onMoreAppsFailed();
	void onMoreAppsShown();
	void onMoreAppsClosed();
	void onMoreAppsClicked();
	
	

}
