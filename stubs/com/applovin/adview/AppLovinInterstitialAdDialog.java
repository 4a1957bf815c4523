package com.applovin.adview;

import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdk;

/**
 * Stand-in for AppLovin's interstitial dialog. No ad server: show loads and displays an ad when
 * the SDK has a non-empty key, and reports a failed load otherwise. Events are posted to the main
 * looper.
 */
public class AppLovinInterstitialAdDialog {
	AppLovinSdk sdk;
	AppLovinAdLoadListener loadListener;
	AppLovinAdDisplayListener displayListener;
	AppLovinAdClickListener clickListener;

	AppLovinInterstitialAdDialog(AppLovinSdk sdk) {
		this.sdk = sdk;
	}

	public void setAdLoadListener(AppLovinAdLoadListener listener) {
		loadListener = listener;
	}

	public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
		displayListener = listener;
	}

	public void setAdClickListener(AppLovinAdClickListener listener) {
		clickListener = listener;
	}

	public void show() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (!sdk.hasKey()) {
					if (loadListener != null) loadListener.failedToReceiveAd(-1);
					return;
				}
				AppLovinAd ad = new AppLovinAd();
				if (loadListener != null) loadListener.adReceived(ad);
				if (displayListener != null) displayListener.adDisplayed(ad);
			}
		});
	}
}
