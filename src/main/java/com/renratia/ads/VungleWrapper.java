/*
 * Adapts the Vungle SDK's event listener to AdsListener for rewarded video. initVungle stores the
 * activity and listener, registers the one static EventListener on the shared VunglePub instance
 * and then initializes it with the app id. showFullScreen reports the request before calling
 * playAd. The listener's events all go to the adsListener that initVungle set.
 */
package com.renratia.ads;

import android.app.Activity;
import android.util.Log;

import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;

/**
 * Static Vungle wrapper for rewarded video; initVungle must run before showFullScreen.
 */
public class VungleWrapper 
{
	static Activity activity;
	static AdsListener adsListener;
	static final VunglePub vunglePub = VunglePub.getInstance();
	
	static EventListener listener = new EventListener() 
	{
		@Override
		public void onAdPlayableChanged(boolean isAdPlayable) 
		{
			Log.d("TAG", "Vungle ad playable: " + isAdPlayable);
			if (isAdPlayable)
			{
				// Only a change to playable counts as loaded; a change to not playable is logged
				// and dropped.
				adsListener.onAdLoaded();
			}
		}
		
		@Override
		public void onAdStart() 
		{
			Log.d("TAG", "Vungle ad started");
			adsListener.onAdShown();
		}
		
		@Override
		public void onAdEnd(boolean wasCallToActionClicked) 
		{
			Log.d("TAG", "Vungle ad ended");
			if (wasCallToActionClicked)
			{
				// The click is reported before onVideoClosed, so an ended ad whose call to action
				// was clicked yields onAdClicked and then onVideoClosed.
				adsListener.onAdClicked();
			}
			adsListener.onVideoClosed();
		}
		
		@Override
		public void onAdUnavailable(String reason) 
		{
			Log.d("TAG", "Vungle ad unavailable: " + reason);
			adsListener.onAdFailed();
		}
	};
	
	public static void initVungle(Activity m_activity, AdsListener ads, String id) 
	{
		activity = m_activity;
		adsListener = ads;
		vunglePub.setEventListeners(listener);
		vunglePub.init(activity, id);
	}
	
	public static void showFullScreen() 
	{
		adsListener.adRequestSent();
		vunglePub.playAd();
	}
}
