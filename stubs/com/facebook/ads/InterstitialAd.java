package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Facebook Audience Network's interstitial. No ad server: a non-empty placement id
 * loads, a null or empty one reports an error; a loaded ad shows. Events are posted to the main
 * looper.
 */
public class InterstitialAd implements Ad {
	String placementId;
	InterstitialAdListener listener;
	boolean loaded;
	Handler handler = new Handler(Looper.getMainLooper());

	public InterstitialAd(Context context, String placementId) {
		this.placementId = placementId;
	}

	public void setAdListener(InterstitialAdListener l) {
		listener = l;
	}

	public void loadAd() {
		final Ad ad = this;
		handler.post(new Runnable() {
			public void run() {
				if (placementId == null || placementId.length() == 0) {
					listener.onError(ad, new AdError(1001, "No fill"));
					return;
				}
				loaded = true;
				listener.onAdLoaded(ad);
			}
		});
	}

	public boolean show() {
		if (!loaded) return false;
		final Ad ad = this;
		loaded = false;
		handler.post(new Runnable() {
			public void run() {
				listener.onInterstitialDisplayed(ad);
			}
		});
		return true;
	}
}
