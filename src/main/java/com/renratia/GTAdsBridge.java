/*
 * Forwards ad requests from the game to GTAds, and every method posts its call onto the Android UI
 * thread of the activity saved at initialization. initGTAdsBridge must run first, because every
 * other method dereferences the static activity, which stays null until then. Integer codes pick
 * the ad network: interstitials accept 0 through 8, while showing and hiding banners only acts on
 * 0, 3 and 4, and other codes do nothing. The lifecycle hooks (become active, menus, gameplay,
 * game over, pause) pass straight through with no arguments.
 */
package com.renratia;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Toast;

import com.renratia.ads.AdMobWrapper;
import com.renratia.ads.AdsListener;
import com.renratia.ads.GTAds;

public class GTAdsBridge {

	/**
	 * Set by initGTAdsBridge and used for every runOnUiThread post and as the context for the
	 * interstitial toasts.
	 */
	static Activity activity;
	
	/**
	 * Stores the activity before posting GTAds.initialize, so later bridge calls already have a
	 * thread target even while initialization is still queued; all parameters are handed to GTAds
	 * unchanged.
	 */
	public static void initGTAdsBridge(final Activity actvity, final int AdsPlist,final String url , final ViewGroup container,final AdsListener listener) {
		
		activity = actvity;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				
				GTAds.initialize(actvity, AdsPlist,url,container,listener);
			}
		});
		
		
	}
	
	/**
	 * Each case shows one network's interstitial and then a short toast with the raw code; for
	 * example, code 3 reaches the fourth case and toasts "3". A code outside 0 to 8 falls to
	 * default and shows neither an ad nor a toast.
	 */
	public static void showInterstitial(final int adType){
	
		activity.runOnUiThread(new Runnable() {			
			@Override
			public void run() {
				
				switch (adType) {
					case 0:
					{
						GTAds.showInterstitial(GTAds.Ads.ADMOB);
						Toast.makeText(activity, String.valueOf(adType), Toast.LENGTH_SHORT).show();
						break;
					}
					case 1:
					{
						
						GTAds.showInterstitial(GTAds.Ads.UNITY);
						Toast.makeText(activity, String.valueOf(adType), Toast.LENGTH_SHORT).show();
						
						break;
					}
					case 2:
					{
						
						GTAds.showInterstitial(GTAds.Ads.CHARTBOOST);
						Toast.makeText(activity, String.valueOf(adType), Toast.LENGTH_SHORT).show();
						
						break;
					}
					case 3:
					{
						
						GTAds.showInterstitial(GTAds.Ads.REVMOB);
						Toast.makeText(activity, String.valueOf(adType), Toast.LENGTH_SHORT).show();
						
						break;
					}
					case 4:
					{
						
						GTAds.showInterstitial(GTAds.Ads.FACEBOOK);
						Toast.makeText(activity, String.valueOf(adType), Toast.LENGTH_SHORT).show();
						
						break;
					}
					case 5:
					{
						
						GTAds.showInterstitial(GTAds.Ads.APPLOVIN);
						Toast.makeText(activity, String.valueOf(adType), Toast.LENGTH_SHORT).show();
						
						break;
					}
					case 6:
					{
						
						GTAds.showInterstitial(GTAds.Ads.FLURRY);
						Toast.makeText(activity, String.valueOf(adType), Toast.LENGTH_SHORT).show();
						
						break;
					}
					case 7:
					{
						
						GTAds.showInterstitial(GTAds.Ads.LEADBOLT);
						Toast.makeText(activity, String.valueOf(adType), Toast.LENGTH_SHORT).show();
						
						break;
					}
					case 8:
					{
						
						GTAds.showInterstitial(GTAds.Ads.PLAYHAVEN);
						Toast.makeText(activity, String.valueOf(adType), Toast.LENGTH_SHORT).show();
						
						break;
					}
		
					default:
						break;
				}
				
				

			}
		});
			
		
	}
	
	/**
	 * Only codes 0, 3 and 4 have banners here, and each uses the BOTTOM placement constant from
	 * AdMobWrapper whichever network is chosen; any other code is silently ignored.
	 */
	public static void showBanner(final int adType){
	
		activity.runOnUiThread(new Runnable() {			
			@Override
			public void run() {
				
				switch (adType) {
					case 0:
					{
						
						GTAds.showBanner(GTAds.Ads.ADMOB,AdMobWrapper.placement.BOTTOM);
						
						break;
					}
					
					case 3:
					{
						
						GTAds.showBanner(GTAds.Ads.REVMOB,AdMobWrapper.placement.BOTTOM);
						
						break;
					}
					case 4:
					{
						
						GTAds.showBanner(GTAds.Ads.FACEBOOK,AdMobWrapper.placement.BOTTOM);
						
						break;
					}
					
		
					default:
						break;
				}
				

			}
		});
	
		
	}
	
	/**
	 * Uses the same three codes as showBanner, so a banner shown with code 3 is hidden by passing
	 * 3 again; other codes are ignored.
	 */
	public static void hideBanner(final int adType){
	
		activity.runOnUiThread(new Runnable() {			
			@Override
			public void run() {
				
				switch (adType) {
					case 0:
					{
						
						GTAds.hideBanner(GTAds.Ads.ADMOB);
						break;
					}
					
					case 3:
					{
						
						GTAds.hideBanner(GTAds.Ads.REVMOB);
						break;
					}
					case 4:
					{
						
						GTAds.hideBanner(GTAds.Ads.FACEBOOK);
						break;
					}
		
					default:
						break;
				}
				

			}
		});
		
		
	}
	
	/**
	 * Unlike hideBanner this takes no code, leaving the choice of which banners to remove to
	 * GTAds.hideAllBanner.
	 */
	public static void hideAllBanner(){
		
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				
				GTAds.hideAllBanner();
				
			}
		});
		
	}
	
	/**
	 * The lifecycle hooks from here down only queue the matching GTAds call on the UI thread, so
	 * each returns before GTAds has actually run.
	 */
	public static void onBecomeActive(){
		
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				
				GTAds.onBecomeActive();
				
			}
		});
		
	}
	
	public static void onMainMenu(){
		
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				
				GTAds.onMainMenu();
				
			}
		});
		
	}
	
	public static void onSelectionMenu(){
		
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				
				GTAds.onSelectionMenu();
				
			}
		});
		
	}
	
	public static void onGamePlay(){
		
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				
				GTAds.onGamePlay();
				
			}
		});
		
	}
	
	public static void onGameOver(){
		
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				
				GTAds.onGameOver();
				
			}
		});
		
	}
	
	public static void onPause(){
		
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				
				GTAds.onPause();
				
			}
		});
		
	}
}
