/*
 * Configures PlayHaven with a token and secret and sends an open request, then later launches
 * PlayHaven's full-screen content for the "app_launch" placement as a new activity. showFullScreen
 * uses the activity stored by initPlayhaven, so that must run first.
 */
package com.renratia.ads;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;

import com.playhaven.android.PlayHaven;
import com.playhaven.android.PlayHavenException;
import com.playhaven.android.req.OpenRequest;
import com.playhaven.android.view.FullScreen;

public class PlayHavenWrapper 
{
	static Activity activity;
	static AdsListener adsListener;
	
	public static void initPlayhaven(Activity m_activity, AdsListener ads, String token, String secret) 
	{
		activity = m_activity;
		adsListener = ads;
	
		try 
		{
			PlayHaven.configure( activity, token, secret );
			OpenRequest open = new OpenRequest();
			open.send(activity);
		} 
		catch (PlayHavenException e) 
		{
			// Failures are only printed, and the activity is still stored.
			e.printStackTrace();
		} 
		catch (Resources.NotFoundException e) 
		{
			e.printStackTrace();
		}
	}
	
	public static void showFullScreen() 
	{
        Intent intent = FullScreen.createIntent(activity, "app_launch");
        activity.startActivity(intent);
	}
}
