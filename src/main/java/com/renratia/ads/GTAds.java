/*
 * Drives several ad network wrappers from shared static state. initialize stores the activity,
 * view group and listener, and sets up the networks that need no IDs. It also counts launches in
 * SharedPreferences and starts downloading a settings plist. When the download ends,
 * plistDownloaded or plistDownloadFailed parses the downloaded or the bundled plist, fills the ID
 * fields and starts the remaining networks, then sets sdkInitialized. The game's event methods
 * then call fillAds, which uses per-event counters and weights from the plist to pick a network at
 * random, while the show and hide methods send a chosen Ads value straight to its wrapper.
 */
package com.renratia.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.ViewGroup;

import com.dd.plist.NSDictionary;
import com.dd.plist.PropertyListParser;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

public class GTAds{

	public enum Ads {
		ADMOB,UNITY,CHARTBOOST,REVMOB,FACEBOOK, APPLOVIN, FLURRY, LEADBOLT, PLAYHAVEN, VUNGLE
	};
	static String TAG = "GTADS";
	
	/**
	 * These IDs are filled only by initializeWithPlist, so they hold null until a plist has been
	 * parsed.
	 */
	public static String AdMobBannerID, AdMobFullScreenID, ChartboostID, ChartboostSig, RevMobID, ApplovinFullScreenID, FacebookBannerID, FacebookFullScreenID, FlurryID, LeadBoltInterStitialID, PlayhavenKey, PlayhavenSecret, UnityFullScreenID,VungleId;

	static ArrayList<String> adsListForFailMechanism;

	public static Activity activity;
	static NSDictionary eventsDict;
	/**
	 * This is compared against the stored launch count in initialize to decide whether ads are
	 * shown at all this session.
	 */
	static int startAdsAtLaunch;
	static NSDictionary adsDict;
	static NSDictionary idsDict;
	static AdsListener Listener;
	static ViewGroup vg;
	
	
	/**
	 * Holds the raw resource ID passed to initialize, which plistDownloadFailed opens as the
	 * fallback plist.
	 */
	static int localPlistFileName;
	/**
	 * This gates every event method; it becomes true only after a plist has been parsed and all
	 * wrappers have been started without an exception.
	 */
	static boolean sdkInitialized = false;
	
	static String ON_BECOME_ACTIVE = "onBecomeActive"; 
	static String ON_MAIN_MENU = "onMainMenu"; 
	static String ON_SELECTION_MENU = "onSelectionMenu"; 
	static String ON_PAUSE = "onPause"; 
	static String ON_GAMEOVER = "onGameOver"; 
	static String ON_GAMEPLAY = "onGamePlay"; 
	static int onBecomeActive = 1; 
	static int onMainMenu =1 ; 
	static int onSelectionMenu = 1; 
	static int onGamePlay = 1; 
	static int onGameOver = 1;
	static int onPause = 1;
	static String removeAdsInApp;
	
	static boolean showAds = false;


	/**
	 * The activity and listener must be stored before the download starts, because the download
	 * task and its callbacks read them from these static fields.
	 */
	public static void initialize (Activity act, int localPlistID, String urlStr, ViewGroup vg, AdsListener adsListener)
	{
		activity = act;
		localPlistFileName = localPlistID;
		GTAds.vg = vg;
		Listener = adsListener;
		
		AdMobWrapper.initAdMob ( activity, vg, adsListener );
	    UnityAdsWrapper.initUnity(activity, adsListener);
		FacebookAdsWrapper.initFacebook(activity, vg, adsListener);
		AppLovinWrapper.initAppLovin(activity, adsListener);
		
		

		SharedPreferences settings = act.getSharedPreferences("GTAds", Context.MODE_PRIVATE); 
		SharedPreferences.Editor editor = settings.edit();

		int showAdOnLaunch = settings.getInt("startAdsOnLaunch", 0);
		showAdOnLaunch++;
		// The launch counter is incremented before the comparison, so with startAdsAtLaunch set to
		// 3, ads start on the third launch.
		if (showAdOnLaunch>=startAdsAtLaunch) { showAds = true; }
		editor.putInt("startAdsOnLaunch", showAdOnLaunch);

		
		// Both branches start the download; the first launch additionally records the current time
		// under "time".
		if (settings.getLong("time", 0) == 0)
		{
			editor.putLong("time", System.currentTimeMillis());
			Log.d("TAG", "download start");
			Download as = new Download();
			as.downloadFile(urlStr);


		}
		else
		{

			{
				Log.d("TAG", "download start");
				Download as = new Download();
				as.downloadFile(urlStr);
					
				
			}
			
		}

		// Nothing is saved before this commit, so the launch count and time persist only once
		// initialize reaches this point.
		editor.commit();
		
	}
	
	
	/**
	 * Each key is read without a presence check, so a missing key makes this throw before
	 * sdkInitialized is set by the caller.
	 */
	private static void initializeWithPlist(NSDictionary adDic){
		 AdMobBannerID=adDic.get("AdMobBannerID").toString();
		 AdMobFullScreenID=adDic.get("AdMobFullScreenID").toString();
		 ChartboostID=adDic.get("ChartboostID").toString();
		 ChartboostSig=adDic.get("ChartboostAppSignature").toString();
		 Log.d("TAG","init done");
		 RevMobID = adDic.get("RevMobID").toString();
		 ApplovinFullScreenID = adDic.get("AppLovinKey").toString();
		 FlurryID = adDic.get("FlurryID").toString();
		 LeadBoltInterStitialID = adDic.get("LeadBoltInterStitialID").toString();
		 PlayhavenKey = adDic.get("PlayhavenKey").toString();
		 PlayhavenSecret = adDic.get("PlayhavenSecret").toString();
		 FacebookBannerID = adDic.get("FacebookBannerID").toString();
		 FacebookFullScreenID = adDic.get("FacebookFullScreenID").toString();
		 UnityFullScreenID = adDic.get("UnityFullScreenID").toString();
		 VungleId = adDic.get("VungleID").toString();
		 
		 
		 ChartboostWrapper.initChartboost (activity, ChartboostID, ChartboostSig, Listener);
		 RevMobWrapper.initRevMob(activity, RevMobID, vg, Listener);
		 FlurryWrapper.initFlurry(activity, Listener, vg, FlurryID);
		 LeadboltWrapper.initLeadbolt (activity, Listener, LeadBoltInterStitialID);
		 PlayHavenWrapper.initPlayhaven(activity, Listener, PlayhavenKey, PlayhavenSecret);
		 UnityAdsWrapper.setId(UnityFullScreenID);
		 VungleWrapper.initVungle(activity, Listener, VungleId);
		 
		 
	}


	public static void showBanner(Ads ad, AdMobWrapper.placement p){
		switch(ad)
		{case ADMOB: AdMobWrapper.showAdmobBanner(p, AdMobBannerID); break;
		case UNITY: break;
		case REVMOB:
			RevMobWrapper.showBanner(p);
			
			break;
		case FACEBOOK: FacebookAdsWrapper.showFacebookBanner(p, FacebookBannerID); break;
		default: break;
		}	
	}

	public static void hideBanner(Ads ad){
		switch(ad)
		{case ADMOB: AdMobWrapper.hideBanner(); break;
		case UNITY: break;
		case REVMOB: RevMobWrapper.hideBanner(); break;
		case FACEBOOK: FacebookAdsWrapper.hideBanner(); break;
		default: break;
		}	
	}

	/**
	 * This hides the three banner-capable networks unconditionally, whichever one is showing.
	 */
	public static void hideAllBanner(){

		AdMobWrapper.hideBanner(); 
		RevMobWrapper.hideBanner(); 
		FacebookAdsWrapper.hideBanner();
		Log.d("TAG","Hide all banners");
	}


	public static void showInterstitial(Ads ad){
		switch(ad)
		{case ADMOB: AdMobWrapper.showInterstitial(AdMobFullScreenID); break;
		case UNITY: UnityAdsWrapper.showAd(); break;
		case CHARTBOOST: ChartboostWrapper.showFullScreen(); break;
		case REVMOB: RevMobWrapper.showFullScreen(); break;
		case FACEBOOK: FacebookAdsWrapper.showFullScreen( FacebookFullScreenID); break;
		case APPLOVIN: AppLovinWrapper.showFullScreen( ApplovinFullScreenID); break;
		case FLURRY: FlurryWrapper.showFullScreen(); break;
		case LEADBOLT: LeadboltWrapper.showFullScreen(); break;
		case PLAYHAVEN: PlayHavenWrapper.showFullScreen(); break;
		default: break;
		}
	}
	
	public static void showMoreApps(Ads ad)
	{
		switch(ad)
		{
		case CHARTBOOST: ChartboostWrapper.showMoreApps(); break;
		default: break;
		}
	}


	public static void showRewardedVideo(Ads ad){
		switch(ad)
		{
		case REVMOB: RevMobWrapper.showRewardedVideo(); break;
		case VUNGLE: VungleWrapper.showFullScreen(); break;
		default: break;
		}
	}
	
	public static void logEvent(String event){
		FlurryWrapper.submitEvent(event);
	}
	
	/**
	 * This is the fallback path, used both when the download fails and when the downloaded file
	 * cannot be read or parsed. If the bundled plist also fails, the exception is only printed and
	 * sdkInitialized stays false.
	 */
	public static void plistDownloadFailed(){

		 InputStream is = activity.getResources().openRawResource(localPlistFileName); 
		 
		 
			 Log.d("TAG","download fail");
		try {
			adsDict = (NSDictionary)PropertyListParser.parse(is);

			// The plist must hold an "AppIDs" dictionary for the network IDs and an "Events"
			// dictionary that fillAds reads per event.
			idsDict = (NSDictionary)adsDict.get("AppIDs");
			
			
			eventsDict = (NSDictionary)adsDict.get("Events");
			
			initializeWithPlist(idsDict); 
			Log.e(TAG, "Reading file Complete");
			sdkInitialized = true;
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try { is.close(); } catch (IOException e) {}
		}
	}

	
	public static void plistDownloaded(){
		  
		 Log.d("TAG","download done");
	try {
		InputStream is = new FileInputStream( activity.getFilesDir ().getAbsolutePath () + "gtads.plist" );
		
		
		
		try {
			adsDict = (NSDictionary)PropertyListParser.parse(is);

			idsDict = (NSDictionary)adsDict.get("AppIDs");
			
			
			eventsDict = (NSDictionary)adsDict.get("Events");
			
			initializeWithPlist(idsDict);
			sdkInitialized = true;

		} catch (Exception e) {
			e.printStackTrace();
			// Any parse or setup failure on the downloaded file falls back to the bundled plist.
			plistDownloadFailed();
		} finally {
			try { is.close(); } catch (IOException e) {}
		}
	} catch (FileNotFoundException e1) {
		e1.printStackTrace();
		Log.e(TAG, "Reading file failed" + e1.getMessage());
		plistDownloadFailed();
	}
}
	
	/**
	 * Each event method checks, in order, that a plist was loaded, that the removeAdsInApp
	 * preference is not set, and that showAds is on, before calling fillAds with its event key.
	 */
	public static void onBecomeActive(){
		if(sdkInitialized){
		SharedPreferences settings = activity.getSharedPreferences("GTAds", Context.MODE_PRIVATE); 
		if (settings.getBoolean(removeAdsInApp, false))
			return;
		
		if(showAds)
		{
			fillAds(ON_BECOME_ACTIVE);
			Log.d(TAG,"onBecomeActive");
		}
		}
	}
	public static void onMainMenu(){
		
		if(sdkInitialized  ){
			Log.d(TAG,"onMainMenu");
			SharedPreferences settings = activity.getSharedPreferences("GTAds", Context.MODE_PRIVATE);
			if (settings.getBoolean(removeAdsInApp, false))
				return;
			
			if(showAds){
				fillAds(ON_MAIN_MENU);
				Log.d(TAG,"onMainMenu");
			}
		}
	}
	public static void onSelectionMenu(){
		if(sdkInitialized){
			SharedPreferences settings = activity.getSharedPreferences("GTAds", Context.MODE_PRIVATE);
			if (settings.getBoolean(removeAdsInApp, false))
				return;
			
			if(showAds){
				fillAds(ON_SELECTION_MENU);
				Log.d(TAG,"onSelectionMenu");
			}
		}
	}
	public static void onGamePlay(){
		if(sdkInitialized){
			SharedPreferences settings = activity.getSharedPreferences("GTAds", Context.MODE_PRIVATE);
			if (settings.getBoolean(removeAdsInApp, false))
				return;
			
			if(showAds){
				fillAds(ON_GAMEPLAY);
				Log.d(TAG,"onGamePlay");
			}
		}
	}
	public static void onGameOver(){
		if(sdkInitialized){
			SharedPreferences settings = activity.getSharedPreferences("GTAds", Context.MODE_PRIVATE);
			if (settings.getBoolean(removeAdsInApp, false))
				return;
			
			if(showAds){
				fillAds(ON_GAMEOVER);
				Log.d(TAG, "onGameOver");
			}
		}
	}
	public static void onPause(){
		if(sdkInitialized){
			SharedPreferences settings = activity.getSharedPreferences("GTAds", Context.MODE_PRIVATE);
			if (settings.getBoolean(removeAdsInApp, false))
				return;
			
			if(showAds){
				fillAds(ON_PAUSE);
				Log.d(TAG,"onPause");
			}
		}
	}


	/**
	 * Builds a weighted list in which each ad name appears as many times as its count. For
	 * example, {adMobFullScreen: 2, chartBoost: 1, showAfterCount: 3} gives two adMobFullScreen
	 * entries and one chartBoost entry, so adMobFullScreen has a two-in-three chance. An ad is
	 * shown only on every third call for that event.
	 */
	private static void fillAds(String adEvent) {

		ArrayList<String> adsArray = new ArrayList<String>();

			NSDictionary dict = (NSDictionary) eventsDict .get(adEvent); 
			String lArr[]=dict.allKeys();
			  for(int i=0; i<lArr.length; i++){ 
		    	  String obj=lArr[i];
		    	  // showAfterCount is a setting rather than an ad name, so it is kept out of the
		    	  // weighted list.
		    	  if( obj.equalsIgnoreCase("showAfterCount")) continue;
		    	  int adCount = Integer.parseInt(dict.objectForKey(obj).toString()) ;
		    	  for(int y=0; y<adCount; y++)
		    		  adsArray.add(obj);
		      }
	
			 
			 SharedPreferences settings = activity.getSharedPreferences("GTAds", Context.MODE_PRIVATE); 
			 SharedPreferences.Editor editor = settings.edit();
			 
			 int afterCountValueFromPlist = Integer.parseInt(dict.objectForKey("showAfterCount").toString()) ;
			 // The counter is stored under the event name in the same preferences file as
			 // "startAdsOnLaunch" and "time".
			 int currentCount = settings.getInt(adEvent, 0);
			 
			 ++currentCount;
			 
			  
			  editor.putInt(adEvent, currentCount);
			 
			  // A showAfterCount of 1 or less shows an ad on every call; after a show, the counter
			  // restarts from 0.
			  if (currentCount >= afterCountValueFromPlist) { // It's time to display an ad
				  currentCount = 0;
				  editor.putInt(adEvent, currentCount);
				  
				  // cloning array
				  if (adsArray.size() > 0){
					  if(adsListForFailMechanism!=null)
						  adsListForFailMechanism.clear();
					  // The static field gets its own copy, so clearing or changing it later does
					  // not touch the list passed to showAdsForArray.
					  adsListForFailMechanism = cloneList(adsArray);
					  showAdsForArray(adsArray);
				  }
			  }
			
			  
			  editor.commit();		
	}
	
	  public static ArrayList<String> cloneList(ArrayList<String> list) {
		    ArrayList<String> clone = new ArrayList<String>(list.size());
		    for (String item : list) clone.add(item);
		    return clone;
		  }
	
	  /**
	   * Both bounds are inclusive: randInt(0, 2) calls nextInt(3) and returns 0, 1 or 2.
	   */
	  public static int randInt(int min, int max) {
		  
		    Random rand = new Random();

		    int randomNum = rand.nextInt((max - min) + 1) + min;

		    return randomNum;
		}
	  
	  /**
	   * Every entry has the same chance of being picked, so names that repeat in the list are
	   * proportionally more likely.
	   */
	  private static void showAdsForArray(ArrayList<String> ads){
		  if (ads.size()>0){
			  // The AdMob banner is hidden before each pick, even when the pick is the AdMob
			  // banner itself, which is then shown again at the bottom.
			  AdMobWrapper.hideBanner();
		  int randomAd = randInt(0, ads.size()-1);
		  String adName = ads.get(randomAd);
		  Log.d(TAG,"AD-NAME to display = %s"+adName);
		  // Names are matched without regard to case; a name that matches no branch shows nothing.
		  if (adName.equalsIgnoreCase("chartBoost")) ChartboostWrapper.showFullScreen();
		  else if (adName.equalsIgnoreCase("revMobFullScreen")) RevMobWrapper.showFullScreen();
		  else if (adName.equalsIgnoreCase("playHaven")) PlayHavenWrapper.showFullScreen();
		  else if (adName.equalsIgnoreCase("adMobBanner")) AdMobWrapper.showAdmobBanner(AdMobWrapper.placement.BOTTOM, AdMobBannerID);
		  else if (adName.equalsIgnoreCase("adMobFullScreen")) AdMobWrapper.showInterstitial(AdMobFullScreenID);
		  else if (adName.equalsIgnoreCase("appLovin")) AppLovinWrapper.showFullScreen(ApplovinFullScreenID);
		  else if (adName.equalsIgnoreCase("leadBolt")) LeadboltWrapper.showFullScreen();

		  }
	  }
	  
}
