/*
 * Shows AppLovin full-screen interstitials and forwards their events to an AdsListener.
 * initAppLovin stores the activity and listener and initializes the SDK. showFullScreen then
 * reports adRequestSent, gets an SDK instance for the given key, creates an interstitial dialog
 * wired to the three static listeners, and calls show. Load, display and click events are
 * forwarded; adHidden forwards nothing, so this wrapper never sends onAdDissmiss.
 */
package com.renratia.ads;

import android.app.Activity;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;

public class AppLovinWrapper 
{
	static AppLovinSdk sdk;
	static Activity activity;
	static AdsListener adsListener;
	
	public static void initAppLovin(Activity activit, AdsListener ads)
	{
		activity = activit;
		adsListener = ads;
		AppLovinSdk.initializeSdk(activity);
	}
	
	public static void showFullScreen(String id)
	{
		adsListener.adRequestSent();
		// A fresh SDK instance is fetched for the given id on every call and replaces the stored
		// one.
		sdk = AppLovinSdk.getInstance(id, new AppLovinSdkSettings(), activity);
		AppLovinInterstitialAdDialog adDialog = AppLovinInterstitialAd.create(sdk, activity);
		// All three listeners are set before show, so every callback from this dialog reaches the
		// AdsListener.
		adDialog.setAdLoadListener(AdLoadListener);
		adDialog.setAdDisplayListener(adDisplayListener);
		adDialog.setAdClickListener(adClickListener);
		adDialog.show();
		
	}
	
	static AppLovinAdLoadListener AdLoadListener = new AppLovinAdLoadListener() 
	{
		
		@Override
		public void failedToReceiveAd(int errorCode) 
		{
			adsListener.onAdFailed();
		}
		
		@Override
		public void adReceived(AppLovinAd ad) 
		{
			adsListener.onAdLoaded();
		}
	};
	
	static AppLovinAdDisplayListener adDisplayListener = new AppLovinAdDisplayListener() {
		
		@Override
		public void adHidden(AppLovinAd ad) 
		{
			
		}
		
		@Override
		public void adDisplayed(AppLovinAd ad) 
		{
			adsListener.onAdShown();
		}
	};
	
	static AppLovinAdClickListener adClickListener = new AppLovinAdClickListener() {
		
		@Override
		public void adClicked(AppLovinAd ad) 
		{
			adsListener.onAdClicked();
		}
	};

}
