package com.flurry.android.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for a Flurry interstitial. No ad server: a fetch for a non-empty ad space succeeds, for
 * a null or empty one it reports a fetch error; a fetched ad displays.
 * Events are posted to the main looper; a destroyed ad reports none.
 */
public class FlurryAdInterstitial {
	String adSpace;
	FlurryAdInterstitialListener listener;
	boolean ready;
	Handler handler = new Handler(Looper.getMainLooper());

	public FlurryAdInterstitial(Context context, String adSpace) {
		this.adSpace = adSpace;
	}

	public void setListener(FlurryAdInterstitialListener l) {
		listener = l;
	}

	public void fetchAd() {
		final FlurryAdInterstitial ad = this;
		handler.post(new Runnable() {
			public void run() {
				if (listener == null) return;
				if (adSpace == null || adSpace.length() == 0) {
					listener.onError(ad, FlurryAdErrorType.FETCH, 1);
					return;
				}
				ready = true;
				listener.onFetched(ad);
			}
		});
	}

	public void destroy() {
		listener = null;
	}

	public boolean isReady() {
		return ready;
	}

	public void displayAd() {
		final FlurryAdInterstitial ad = this;
		ready = false;
		handler.post(new Runnable() {
			public void run() {
				listener.onRendered(ad);
				listener.onDisplay(ad);
			}
		});
	}
}
