/*
 * Shows an AdMob smart banner inside a popup window at the bottom of the screen, and loads
 * interstitials that display themselves as soon as they load, passing ad events on to an
 * AdsListener. initAdMob must run first, because both show methods use the stored activity and
 * listener without checks. The banner objects (ad, rel, popUp) are static state shared between
 * calls. showAdmobBanner builds them only while ad is null, and hideBanner tears them down and
 * clears ad so that the next show call builds a new banner. Both kinds of ad report adRequestSent
 * right after their load call.
 */
package com.renratia.ads;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdMobWrapper
{
    public enum placement{BOTTOM,TOP}

	/**
	 * Context for every view and ad object created here; set only by initAdMob.
	 */
	static Activity activity;
	private static LinearLayout main;
	private static PopupWindow popUp;
	static RelativeLayout rel;
	static AdView ad;
	/**
	 * Replaced by each showInterstitial call.
	 */
	static InterstitialAd mInterstitialAd;
	static ViewGroup view;
	/**
	 * Receives every forwarded event and is called unguarded, so it must be set through initAdMob
	 * before any show method or listener callback runs.
	 */
	static AdsListener adsListener;
	
	public static void initAdMob(Activity activit, ViewGroup view, AdsListener ads)
	{
		activity = activit;
		AdMobWrapper.view = view;
		adsListener = ads;
	}
	
	/**
	 * Builds the banner only when none exists, so calling this again while a banner is up does
	 * nothing. The popup wraps a RelativeLayout that holds the AdView.
	 */
	public static void showAdmobBanner(placement position, String id)
	{
		if (ad == null)
		{
			rel = new RelativeLayout(activity);
	        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	        rel.setLayoutParams(params2);
	        rel.setPadding(-5, -5, -5, -5);
	        
			ad = new AdView(activity);
			ad.setAdUnitId(id);
			ad.setAdSize(AdSize.SMART_BANNER);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
			ad.setLayoutParams(params);
			rel.addView(ad);
			
			popUp = new PopupWindow(activity);
			popUp.setWindowLayoutMode(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// Lets the popup window extend beyond the screen bounds.
			popUp.setClippingEnabled(false);
			popUp.setContentView(rel);
			
			// Devices added here, including the emulator, are treated as test devices and receive
			// test ads.
			AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
					.addTestDevice("CBA0F7349EFAB3203040E4934E43F988")
					.addTestDevice("84A0CE27FEB0382F8019F9899872CE6B")
	                .addTestDevice("81D1E9073024F3A8BACD62F0B4B1BADA")
	                .addTestDevice("BBEBFA312A846B571427722B088FBE1B")
	                .addTestDevice("FC1599F3867BE7950D6D5E2746FC53FC")
	                .addTestDevice("87AC2A0C4C66F4B604D5948D84AF52D1")
	                .addTestDevice("4733DF7C6A6DED543FECF15F0189E790")
	                .addTestDevice("84A0CE27FEB0382F8019F9899872CE6B")
	                .build();
			
			// main is not added to any layout here; it serves only as the parent argument to
			// showAtLocation.
			main = new LinearLayout(activity);
	        main.setPadding(-5, -5, -5, -5);
			
			// The shared listener is attached before loadAd so that the load result reaches it.
			ad.setAdListener(listener);
			ad.loadAd(adRequest);
			popUp.showAtLocation(main, Gravity.BOTTOM, 0, 0);
			popUp.update();
			adsListener.adRequestSent();
		}
	}
	
	/**
	 * Dismisses the popup and destroys the AdView, then clears ad so a later showAdmobBanner
	 * rebuilds everything; popUp itself is kept, which is why the failure callback still checks it
	 * for null.
	 */
	public static void hideBanner()
	{
		if (ad != null)
		{
			if (popUp !=null)
			{
				popUp.dismiss();
			}
			ad.destroy();
			rel = null;
			ad = null;
		}
	}
	
	public static void showInterstitial(String id)
	{
		mInterstitialAd = new InterstitialAd(activity);
		// This final local lets the callback show the instance it was registered on, even if a
		// later call replaces mInterstitialAd before this one loads.
		final InterstitialAd interstitial = mInterstitialAd;
        mInterstitialAd.setAdUnitId(id);
        
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            	Log.d("TAG", "Ad closed");
            	adsListener.onAdDissmiss();
            }

            @Override
            public void onAdLoaded() 
            {
				super.onAdLoaded();
				// Loading and showing happen in one call: the ad is shown first, then the listener
				// hears onAdLoaded.
				interstitial.show();
				Log.d("TAG", "Ad loaded");
				adsListener.onAdLoaded();
			}
            
            @Override
            public void onAdFailedToLoad(int errorCode) 
            {
            	super.onAdFailedToLoad(errorCode);
            	Log.d("TAG", "Ad Failed");
            	adsListener.onAdFailed();
			}

			
        });
        
        AdRequest adRequest = new AdRequest.Builder()
	        .addTestDevice("FC1599F3867BE7950D6D5E2746FC53FC")
	        .addTestDevice("87AC2A0C4C66F4B604D5948D84AF52D1")
	        .addTestDevice("4733DF7C6A6DED543FECF15F0189E790")
	        .addTestDevice("84A0CE27FEB0382F8019F9899872CE6B")
	        .build();

	    mInterstitialAd.loadAd(adRequest);
	    adsListener.adRequestSent();
	}
	
	/**
	 * Banner listener. A load failure dismisses the popup so no empty banner strip stays on
	 * screen, and onAdOpened is reported as onAdShown.
	 */
	public static AdListener listener = new AdListener() {
		
		
		@Override
		public void onAdClosed() 
		{
			super.onAdClosed();
			Log.d("TAG", "Ad Closed");
			adsListener.onAdDissmiss();
		}

		@Override
		public void onAdFailedToLoad(int errorCode) {
			super.onAdFailedToLoad(errorCode);
			Log.d("TAG", "Ad failed");
			if (popUp != null)
			{
				popUp.dismiss();
			}
			adsListener.onAdFailed();
		}

		@Override
		public void onAdLoaded() {
			super.onAdLoaded();
			Log.d("TAG", "Ad Loaded");
			adsListener.onAdLoaded();
		}

		@Override
		public void onAdOpened() {
			super.onAdOpened();
			Log.d("TAG", "Ad Opened");
			adsListener.onAdShown();
		}
		
		
		
	};
	
}
