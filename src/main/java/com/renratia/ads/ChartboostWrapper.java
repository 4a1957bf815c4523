/*
 * Sets up Chartboost and maps its interstitial and more-apps callbacks onto an AdsListener.
 * initChartboost stores the activity and listener, starts the SDK with the app id and signature,
 * and registers a delegate. It then runs the SDK's onCreate and onStart with the same activity and
 * caches an interstitial and a more-apps page at the location "Default". showFullScreen and
 * showMoreApps display from that same location, so they depend on initChartboost having run. Each
 * delegate method calls its super method before logging and forwarding.
 */
package com.renratia.ads;

import android.app.Activity;
import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;

public class ChartboostWrapper
{

	static Activity activity;
	static AdsListener adsListener;
	
	public static void initChartboost(Activity activit,String id, String signature, AdsListener ads)
	{
		activity = activit;
		adsListener = ads;
		Chartboost.startWithAppId(activity, id,signature);

		// The delegate is registered before the cache calls below so that their cache and failure
		// results reach the listener.
		Chartboost.setDelegate(new ChartboostDelegate() {

			@Override
			public void didCacheInterstitial(String location) {
				super.didCacheInterstitial(location);
				Log.d("TAG", "Ad cached");
				adsListener.onAdLoaded();

			}

			@Override
			public void didClickInterstitial(String location) {
				super.didClickInterstitial(location);
				adsListener.onAdClicked();
				Log.d("TAG", "Ad click");
			}

			@Override
			public void didCloseInterstitial(String location) {
				super.didCloseInterstitial(location);
				adsListener.onAdDissmiss();
				Log.d("TAG", "Ad close");
			}

			@Override
			public void didDisplayInterstitial(String location) {
				super.didDisplayInterstitial(location);
				adsListener.onAdShown();
				Log.d("TAG", "Ad displayed");
			}

			@Override
			public void didFailToLoadInterstitial(String location,
					CBError.CBImpressionError error) {
				super.didFailToLoadInterstitial(location, error);
				Log.d("TAG", "Ad loaded failed");
				adsListener.onAdFailed();
			}

			@Override
			public void didCacheMoreApps(String location) {
				super.didCacheMoreApps(location);
				Log.d("TAG", "more apps cached");
				adsListener.onMoreAppsLoaded();
			}

			@Override
			public void didClickMoreApps(String location) {
				super.didClickMoreApps(location);
				adsListener.onMoreAppsClicked();
				Log.d("TAG", "more apps clicked");
			}

			@Override
			public void didCloseMoreApps(String location) {
				super.didCloseMoreApps(location);
				Log.d("TAG", "more apps closed");
				adsListener.onMoreAppsClosed();
			}

			@Override
			public void didDisplayMoreApps(String location) {
				super.didDisplayMoreApps(location);
				Log.d("TAG", "more apps displayed");
				adsListener.onMoreAppsShown();
			}

			@Override
			public void didFailToLoadMoreApps(String location,
					CBError.CBImpressionError error) {
				super.didFailToLoadMoreApps(location, error);
				Log.d("TAG", "more apps failed");
				adsListener.onMoreAppsFailed();
			}
			
		});
		
		// The SDK lifecycle calls are made here with the activity passed to init.
		Chartboost.onCreate(activity);
		Chartboost.onStart(activity);
		
		// A single adRequestSent covers both of the cache requests that follow.
		adsListener.adRequestSent();
		// The location string must match the one used in showFullScreen and showMoreApps.
		Chartboost.cacheInterstitial("Default");
		Chartboost.cacheMoreApps("Default");
	}

	/**
	 * Display results come back through the delegate as onAdShown, onAdClicked, onAdDissmiss or
	 * onAdFailed.
	 */
	public static void showFullScreen()
	{
		Chartboost.showInterstitial("Default");
	}
	
	public static void showMoreApps()
	{
		Chartboost.showMoreApps("Default");
	}
}
