package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Chartboost SDK (interstitials and More Apps). No ad server: caching succeeds
 * for a non-empty app id and signature and fails for a null or empty one; showing a cached location
 * reports it displayed, an uncached one fails. Events are posted to the main looper.
 */
public class Chartboost {
	static String appId, appSignature;
	static ChartboostDelegate delegate;
	static Set<String> interstitials = new HashSet<String>();
	static Set<String> moreApps = new HashSet<String>();
	static Handler handler = new Handler(Looper.getMainLooper());

	public static void startWithAppId(Activity activity, String id, String signature) {
		appId = id;
		appSignature = signature;
		interstitials.clear();
		moreApps.clear();
	}

	public static void setDelegate(ChartboostDelegate d) {
		delegate = d;
	}

	/**
	 * This is empty in this stub, while the Chartboost SDK ties itself to the activity's lifecycle
	 * here.
	 */
	public static void onCreate(Activity activity) {
	}

	public static void onStart(Activity activity) {
	}

	static boolean started() {
		return appId != null && appId.length() > 0 && appSignature != null && appSignature.length() > 0;
	}

	public static void cacheInterstitial(final String location) {
		handler.post(new Runnable() {
			public void run() {
				if (started()) {
					interstitials.add(location);
					delegate.didCacheInterstitial(location);
				} else {
					delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_FOUND);
				}
			}
		});
	}

	public static void cacheMoreApps(final String location) {
		handler.post(new Runnable() {
			public void run() {
				if (started()) {
					moreApps.add(location);
					delegate.didCacheMoreApps(location);
				} else {
					delegate.didFailToLoadMoreApps(location, CBError.CBImpressionError.NO_AD_FOUND);
				}
			}
		});
	}

	public static void showInterstitial(final String location) {
		handler.post(new Runnable() {
			public void run() {
				if (interstitials.contains(location)) {
					delegate.didDisplayInterstitial(location);
				} else {
					delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_FOUND);
				}
			}
		});
	}

	public static void showMoreApps(final String location) {
		handler.post(new Runnable() {
			public void run() {
				if (moreApps.contains(location)) {
					delegate.didDisplayMoreApps(location);
				} else {
					delegate.didFailToLoadMoreApps(location, CBError.CBImpressionError.NO_AD_FOUND);
				}
			}
		});
	}
}
