/*
 * Wraps the RevMob SDK. initRevMob starts a session and stores the activity, view and AdsListener,
 * and the shared revmobListener forwards RevMob ad, video and rewarded-video events to that
 * AdsListener. showBanner builds a banner inside a RelativeLayout shown in a PopupWindow at the
 * bottom of the screen, and hideBanner tears that down again. showFullScreen and showRewardedVideo
 * request full-screen ads. All state is static, so initRevMob must come before the other methods.
 */
package com.renratia.ads;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.revmob.RevMob;
import com.revmob.RevMobAdsListener;
import com.revmob.ads.banner.RevMobBanner;
import com.revmob.ads.interstitial.RevMobFullscreen;
import com.revmob.ads.link.RevMobLink;
import com.revmob.ads.popup.RevMobPopup;
import com.revmob.internal.RMLog;

public class RevMobWrapper 
{
	/**
	 * Set on the UI thread by showBanner and reset to null by hideBanner; while it is non-null,
	 * showBanner creates nothing.
	 */
	static RevMobBanner banner;
	static RevMobPopup popup;
    static RevMobFullscreen video;
    static RevMobFullscreen fullscreen;
    /**
     * Assigned by showRewardedVideo and read by onRevMobRewardedVideoLoaded to start playback.
     */
    static RevMobFullscreen rewardedVideo;
    static RevMobLink link;
    static RevMob revmob;
    
    static ViewGroup view;
    static RelativeLayout rel;
    
    static Activity activity;
    static AdsListener adsListener;
    
    /**
     * Window that holds rel; created by showBanner and dismissed by hideBanner.
     */
    private static PopupWindow popUp;
    private static LinearLayout main;
    
    /**
     * One listener instance serves the session, the banner, full-screen ads and rewarded video.
     * The same AdsListener methods therefore fire for all of them: a banner and a full-screen ad
     * both report onAdLoaded, for example.
     */
    static RevMobAdsListener revmobListener = new RevMobAdsListener() 
    {
        @Override
        public void onRevMobSessionIsStarted() 
        {
            Log.d("TAG", "RevMob session is started.");
        }

        @Override
        public void onRevMobSessionNotStarted(String message) 
        {
            Log.d("TAG", "RevMob session failed to start.");
        }

        //Banner, Popup and Fullscreen callbacks
        @Override
        public void onRevMobAdReceived() {
            Log.d("TAG", "RevMob ad received.");
            adsListener.onAdLoaded();
        }
        @Override
        public void onRevMobAdNotReceived(String message) {
            Log.d("TAG", "RevMob ad not received.");
            adsListener.onAdFailed();
        }
        @Override
        public void onRevMobAdDismissed() {
            Log.d("TAG", "Ad dismissed.");
            adsListener.onAdDissmiss();
        }
        @Override
        public void onRevMobAdClicked() {
            Log.d("TAG", "Ad clicked.");
            adsListener.onAdClicked();
        }
        @Override
        public void onRevMobAdDisplayed() {
            Log.d("TAG", "Ad displayed.");
            adsListener.onAdShown();
        }

        //Video callbacks
        @Override
        public void onRevMobVideoLoaded() 
        {
            Log.d("TAG", "RevMob video loaded.");
            adsListener.onAdLoaded();
        }
        @Override
        public void onRevMobVideoNotCompletelyLoaded() 
        {
            Log.d("TAG", "RevMob video has not been completely loaded.");
        }
        @Override
        public void onRevMobVideoStarted() 
        {
            Log.d("TAG", "RevMob video started.");
        }
        @Override
        public void onRevMobVideoFinished() 
        {
            Log.d("TAG", "RevMob video finished playing");
            adsListener.onVideoComplete();
        }

        //Rewarded Video callbacks
        @Override
        public void onRevMobRewardedVideoLoaded() 
        {
            Log.d("TAG", "RevMob Rewarded Video loaded.");
            // Playback starts as soon as the video loads, which is why showRewardedVideo only
            // creates the ad.
            rewardedVideo.showRewardedVideo();
            adsListener.onAdLoaded();
        }
        
        @Override
        public void onRevMobRewardedVideoNotCompletelyLoaded() 
        {
            Log.d("TAG", "RevMob Rewarded Video not completely loaded.");
        }
        
        @Override
        public void onRevMobRewardedPreRollDisplayed() 
        {
            Log.d("TAG", "RevMob Rewarded Video Pre-Roll displayed");
        }
        @Override
        public void onRevMobRewardedVideoStarted() 
        {
            Log.d("TAG", "RevMob Rewarded Video started playing.");
        }
        @Override
        public void onRevMobRewardedVideoFinished() 
        {
            // Finishing playback is only logged; completion reaches adsListener through
            // onRevMobRewardedVideoCompleted.
            Log.d("TAG", "RevMob Rewarded Video finished playing.");
        }
        @Override
        public void onRevMobRewardedVideoCompleted() 
        {
            Log.d("TAG", "RevMob Rewarded Video completed. You earned a coin!");
            adsListener.onVideoComplete();
        }
        
        @Override
        public void onRevMobEulaIsShown() 
        {
        	 RMLog.i("[RevMob Sample App] Eula is shown.");
        }
        @Override
        public void onRevMobEulaWasAcceptedAndDismissed() 
        {
            RMLog.i("[RevMob Sample App] Eula was accepeted and dismissed.");
        }
        @Override
        public void onRevMobEulaWasRejected() 
        {
             RMLog.i("[RevMob Sample App] Eula was rejected.");
        }
    };
    
    public static void initRevMob(Activity m_activity, String AppId, ViewGroup m_view, AdsListener ads)
    {
    	activity  = m_activity;
    	// revmob is set here; showBanner, showFullScreen and showRewardedVideo all dereference it.
    	revmob = RevMob.startWithListenerForWrapper(activity, AppId, revmobListener);
    	view = m_view;
    	adsListener = ads;
    }
    
	public static void showBanner(AdMobWrapper.placement placement) 
	{
		// A call while a banner is held does nothing, so hideBanner must run before a new banner
		// can appear.
		if(banner == null)
	    {
			// View and window work is posted to the UI thread, so banner stays null until this
			// runnable has run.
			activity.runOnUiThread(new Runnable() 
	     	{
				public void run()
				{
				    rel = new RelativeLayout(activity);
					RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			        rel.setLayoutParams(params2);
			        rel.setPadding(-5, -5, -5, -5);
				    
				    banner = revmob.createBanner(activity, revmobListener);
				    // adRequestSent is reported right after the banner is created, on the UI
				    // thread.
				    adsListener.adRequestSent();
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					params.addRule(RelativeLayout.CENTER_HORIZONTAL);
					banner.setLayoutParams(params);
					
					rel.addView(banner);
					popUp = new PopupWindow(activity);
					// The popup spans the full width and wraps its height; with clipping off, the
					// window may extend beyond the screen bounds.
					popUp.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); 
				    popUp.setClippingEnabled(false);
				    
				    popUp.setContentView(rel);
				    main = new LinearLayout(activity );
				    main.setPadding(-5, -5, -5, -5);
				    main.setGravity(Gravity.CENTER);					    
				    // The popup is placed at the bottom with zero offsets; main only serves as the
				    // parent argument and is not added to any layout in this class.
				    popUp.showAtLocation( main, Gravity.BOTTOM, 0, 0);
				    popUp.update();
				}
	     	});
		}
	}
	
	
	public static void hideBanner() 
	{
		// Unlike showBanner, this runs on the calling thread and touches the views directly. It
		// does nothing when no banner is held; otherwise it clears banner and rel so the next
		// showBanner builds fresh ones.
		if(banner != null)
		{
			popUp.dismiss();
			banner.hide();
			rel.removeAllViews();
			banner = null;
			rel = null;
        }
	}
	
	
	public static void showFullScreen() 
	{
        // adRequestSent is reported before the show request, and the outcome arrives through
        // revmobListener.
        adsListener.adRequestSent();
        
        revmob.showFullscreen(activity, revmobListener);	
	}
	
	public static void showRewardedVideo()
	{
		adsListener.adRequestSent();
		
		// This only creates the ad. onRevMobRewardedVideoLoaded displays it, so each call loads
		// and plays a new rewarded video.
		rewardedVideo = revmob.createRewardedVideo(activity, revmobListener);
	}
	

}
