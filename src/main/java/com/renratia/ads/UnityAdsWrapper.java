/*
 * Connects Unity Ads to an AdsListener. initUnity stores the activity and listener, setId starts
 * the SDK with the listener below, and showAd plays an ad only when one can be shown. The listener
 * maps fetch, show, hide and video-complete events onto the AdsListener.
 */
package com.renratia.ads;

import android.app.Activity;
import android.util.Log;

import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;
import com.unity3d.ads.android.UnityAdsDeviceLog;
import com.unity3d.ads.android.properties.UnityAdsProperties;

public class UnityAdsWrapper 
{
	static Activity activity;
	static AdsListener adsListener;
	
	static IUnityAdsListener listener = new  IUnityAdsListener() 
	{
		
		@Override
		public void onFetchCompleted() 
		{
			Log.d("TAG","Ad fetched");
			
			adsListener.onAdLoaded();
		}

		@Override
		public void onFetchFailed() 
		{
			Log.d("TAG","Ad fetch failed");
			
			adsListener.onAdFailed();
		}

		@Override
		public void onHide() 
		{
			
			Log.d("TAG","Ad hide");
			adsListener.onAdDissmiss();
		}

		@Override
		public void onShow() 
		{
			Log.d("TAG","Ad showed");
			
			adsListener.onAdShown();
		}

		@Override
		public void onVideoCompleted(String placementId, boolean skipped) 
		{
			Log.d("TAG","video complete");
			// Skipped videos also report onVideoComplete, because the skipped flag is not checked.
			adsListener.onVideoComplete();
		}

		@Override
		public void onVideoStarted() 
		{
			Log.d("TAG","video started");
		}	
	};

	public static void initUnity(Activity m_activity, AdsListener ads) 
	{
		activity = m_activity;
		adsListener = ads;
	}
	
	public static void setId(String id)
	{
		// initUnity must run first because init uses the stored activity; debug and test mode are
		// switched on at every call.
		UnityAds.init(activity, id, listener);
		UnityAds.setDebugMode(true); 
		UnityAds.setTestMode(true);
		
		
		// If an ad can already be shown and the ready notice has not yet been sent, this fires
		// onFetchCompleted by hand and marks the notice sent, so this path delivers it at most
		// once.
		if (UnityAds.canShow() && UnityAdsProperties.isAdsReadySent() == false &&
		UnityAds.getListener() != null) 
		{
		UnityAdsDeviceLog.debug("Unity Ads ready.");
		UnityAdsProperties.setAdsReadySent(true);
		UnityAds.getListener().onFetchCompleted();
		}
	}
	
	
	public static void showAd() 
	{
		if(UnityAds.canShow())
		{
			 UnityAds.show();
		}
	}

}
