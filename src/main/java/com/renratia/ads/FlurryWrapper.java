/*
 * Bridges the Flurry SDK to an AdsListener. initFlurry starts an analytics session and begins
 * fetching one interstitial, whose listener forwards fetch, error, display, close, click and
 * video-complete events to the stored AdsListener. showFullScreen either displays that ad or
 * replaces it with a fresh fetch, and submitEvent logs a named event. All state is static, so
 * initFlurry must run before the other methods.
 */
package com.renratia.ads;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryAgentListener;
import com.flurry.android.ads.FlurryAdErrorType;
import com.flurry.android.ads.FlurryAdInterstitial;
import com.flurry.android.ads.FlurryAdInterstitialListener;

public class FlurryWrapper 
{
	
	static Activity activity;
	static AdsListener adsListener;
	
    /**
     * The one interstitial shared by initFlurry and showFullScreen; null until initFlurry runs,
     * and replaced each time showFullScreen finds it not ready.
     */
    static FlurryAdInterstitial mFlurryAdInterstitial = null;
    
    static FlurryAgentListener agentListener = new FlurryAgentListener() 
    {
		@Override
		public void onSessionStarted() 
		{
			Log.d("Flurry", "Session started");
		}
	};
    
	/**
	 * These callbacks use the adsListener stored by initFlurry, so they rely on it having been set
	 * first.
	 */
	static FlurryAdInterstitialListener interstitialListener = new FlurryAdInterstitialListener() 
	{
        public void onVideoCompleted(FlurryAdInterstitial ad) 
        {
        	adsListener.onVideoComplete();
        }
		
		public void onRendered(FlurryAdInterstitial ad) 
		{
			
			
		}
		
		public void onFetched(FlurryAdInterstitial ad) 
		{
			adsListener.onAdLoaded();
		}

		public void onError(FlurryAdInterstitial ad, FlurryAdErrorType type, int code) 
		{
			adsListener.onAdFailed();
		}

		public void onDisplay(FlurryAdInterstitial ad) 
		{
			adsListener.onAdShown();
		}

		public void onClose(FlurryAdInterstitial ad) 
		{
			adsListener.onAdDissmiss();
		}

		public void onAppExit(FlurryAdInterstitial ad) 
		{
			
		}

		public void onClicked(FlurryAdInterstitial ad) 
		{
			adsListener.onAdClicked();
		}
	};
	
	public static void initFlurry(Activity m_activity, AdsListener ads, ViewGroup view, String id) 
	{
		activity = m_activity;
		adsListener = ads;
		
		FlurryAgent.init(activity, id);
		FlurryAgent.setFlurryAgentListener(agentListener);
        FlurryAgent.onStartSession(activity, id);
        // Same ad space name that showFullScreen uses when it rebuilds the interstitial.
        mFlurryAdInterstitial = new FlurryAdInterstitial(activity, "fullscreen");
        mFlurryAdInterstitial.setListener(interstitialListener);
        mFlurryAdInterstitial.fetchAd();
	}
	
	public static void showFullScreen() 
	{
		if (mFlurryAdInterstitial.isReady())
		{
	    	Log.d("TAG", "flurry ad display");
	    	mFlurryAdInterstitial.displayAd();
		}
		else
		{
	        // Not ready means nothing is shown on this call: the old ad is destroyed and a new one
	        // fetched, so the caller must wait for onAdLoaded and call showFullScreen again to
	        // display it.
	        mFlurryAdInterstitial.destroy();
	        mFlurryAdInterstitial = new FlurryAdInterstitial(activity, "fullscreen");
	        mFlurryAdInterstitial.setListener(interstitialListener);
	        mFlurryAdInterstitial.fetchAd();
	        Log.d("TAG", "flurry ad start fetch");
		}
	}
	
	public static void submitEvent(String category)
	{
		// The category is passed as a bare event name with no parameters.
		FlurryAgent.logEvent(category);
	}
	
	
}
