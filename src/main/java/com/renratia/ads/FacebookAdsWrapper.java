/*
 * Shows a Facebook Audience Network banner, 50 dp high, in a popup window at the bottom of the
 * screen, and loads interstitials that display themselves once loaded, reporting events to the
 * stored AdsListener. The banner objects (adView, rel, popUp) are shared static state.
 * showFacebookBanner builds them only while adView is null, and hideBanner dismisses and destroys
 * them and then clears adView so that the next call builds a fresh banner. Banner events go
 * through listener; interstitial events go through listenerIn.
 */
package com.renratia.ads;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Static Facebook Audience Network wrapper mirroring AdMobWrapper; initFacebook must run first.
 */
public class FacebookAdsWrapper
	{
		static Activity activity;
		private static LinearLayout main;
		private static PopupWindow popUp;
		static RelativeLayout rel;
		static ViewGroup view;
		private static AdView adView;
		private static InterstitialAd interstitialAd;
		static AdsListener adsListener;
		
		public static void initFacebook(Activity activity, ViewGroup view, AdsListener ads)
		{
			FacebookAdsWrapper.activity = activity;
			FacebookAdsWrapper.view = view;
			adsListener = ads;
		}
		
	    /**
	     * The position argument uses AdMobWrapper's placement enum. A call made while a banner
	     * already exists does nothing.
	     */
	    public static void showFacebookBanner(AdMobWrapper.placement position, String id)
	    {
			if (adView == null)
			{
				// The AdView is created with the placement id and a fixed 50 dp height.
				adView = new AdView(activity, id, AdSize.BANNER_HEIGHT_50);
				rel = new RelativeLayout(activity);
		        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		        rel.setLayoutParams(params2);
		        rel.setPadding(-5, -5, -5, -5);
		        
		        rel.addView(adView);
		        
		        popUp = new PopupWindow(activity);
		        popUp.setWindowLayoutMode(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				// Lets the popup window extend beyond the screen bounds.
				popUp.setClippingEnabled(false);
				popUp.setContentView(rel);
				adView.loadAd();
				// main serves only as the parent argument to showAtLocation; it is never attached
				// to a layout here.
				main = new LinearLayout(activity);
		        main.setPadding(-5, -5, -5, -5);
				popUp.showAtLocation(main, Gravity.BOTTOM, 0, 0);
				popUp.update();
				adsListener.adRequestSent();
				// The banner listener maps errors, loads and clicks only, so a banner never
				// reports onAdShown or onAdDissmiss.
				adView.setAdListener(listener);
			}
	    }

		
		/**
		 * Assumes popUp and rel are still set from the showFacebookBanner call that created
		 * adView. It detaches and destroys the AdView, then clears adView and rel; popUp keeps its
		 * dismissed instance.
		 */
		public static void hideBanner()
		{
			if (adView!=null)
			{
				popUp.dismiss();
				rel.removeAllViews();
				adView.removeAllViews();
				adView.destroy();
				adView = null;
				rel = null;
			}
		}
		
		/**
		 * Each call replaces interstitialAd with a new instance, reports adRequestSent after
		 * loadAd, and relies on listenerIn to show the ad once it loads.
		 */
		public static void showFullScreen(String id)
		{
			interstitialAd = new InterstitialAd(activity, id);
			interstitialAd.setAdListener(listenerIn);
			interstitialAd.loadAd();
			adsListener.adRequestSent();
		}
		
		static AdListener  listener = new AdListener() {
			
			@Override
			public void onError(Ad ad, AdError error) 
			{
				Log.d("TAG", "Facebook ad failed to load");
				adsListener.onAdFailed();
				
			}
			
			@Override
			public void onAdLoaded(Ad ad) 
			{
				Log.d("TAG", "Facebook ad loaded");
				adsListener.onAdLoaded();
				
			}
			
			@Override
			public void onAdClicked(Ad ad) 
			{
				Log.d("TAG", "Facebook ad clicked");
				adsListener.onAdClicked();
				
			}
		};
		
		static InterstitialAdListener listenerIn = new InterstitialAdListener() {
		        @Override
		        public void onInterstitialDisplayed(Ad ad) {
		           Log.d("TAG", "facebook interstitial ad displayed");
		        	adsListener.onAdShown();
		        }

		        @Override
		        public void onInterstitialDismissed(Ad ad) {
		        	Log.d("TAG", "facebook interstitial ad dismissed");
		            adsListener.onAdDissmiss();
		        }

		        @Override
		        public void onError(Ad ad, AdError error) {
		            Log.d("TAG", "facebook interstitial ad failed to load");
		            adsListener.onAdFailed();
		        }

		        // The cast holds because listenerIn is attached only to InterstitialAd objects, in
		        // showFullScreen.
		        @Override
		        public void onAdLoaded(Ad ad) {
		            Log.d("TAG", "facebook interstitial ad loaded");
		            // Displays the ad that loaded as soon as it loads.
		            ((InterstitialAd) ad).show();
		            // onAdLoaded is reported only after show has been requested.
		            adsListener.onAdLoaded();
		        }

		        @Override
		        public void onAdClicked(Ad ad) {
		           Log.d("TAG", "facebook interstitial ad clicked");
		            
		        	adsListener.onAdClicked();
		        }
		    };
	}
