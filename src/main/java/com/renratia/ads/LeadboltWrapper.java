/*
 * Forwards Leadbolt (AppTracker) module events to one AdsListener. initLeadbolt stores the
 * activity and listener in static fields, registers the shared callback object and starts a
 * session with the id. showFullScreen first reports the request and then loads the "inapp" module.
 * Every event arrives later through the callback object, which reads the stored adsListener.
 */
package com.renratia.ads;

import android.app.Activity;
import android.util.Log;

import com.apptracker.android.listener.AppModuleListener;
import com.apptracker.android.track.AppTracker;

/**
 * Static Leadbolt wrapper; initLeadbolt must run before showFullScreen.
 */
public class LeadboltWrapper 
{
	static Activity activity;
	static AdsListener adsListener;
	
	static AppModuleListener listener = new AppModuleListener() 
	{
		@Override
		public void onModuleLoaded(String placement) 
		{
			Log.d("TAG", "Leadbolt ad shown");
			// A loaded module is reported as shown, not as loaded; no callback in this wrapper
			// sends onAdLoaded.
			adsListener.onAdShown();
		}
		
		@Override
		public void onModuleFailed(String placement, String error, boolean isCache) 
		{
			Log.d("TAG", "Leadbolt ad failed");
			adsListener.onAdFailed();
		}
		
		@Override
		public void onModuleClosed(String placement) 
		{
			Log.d("TAG", "Leadbolt ad closed");
			adsListener.onAdDissmiss();
		}
		
		@Override
		public void onModuleClicked(String placement) 
		{
			Log.d("TAG", "Leadbolt ad clicked");
			adsListener.onAdClicked();
		}
	};
	
	public static void initLeadbolt(Activity m_activity, AdsListener ads, String id) 
	{
		activity = m_activity;
		adsListener = ads;
		AppTracker.setModuleListener(listener);
		AppTracker.startSession(activity, id);
	}
	
	public static void showFullScreen() 
	{
		adsListener.adRequestSent();
		AppTracker.loadModule(activity, "inapp");
	}
}
