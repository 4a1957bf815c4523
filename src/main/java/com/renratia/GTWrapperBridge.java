/*
 * Exposes device services from GTWrapper (connectivity, URLs, mail, movies, popups, purchases,
 * gallery, sharing, notifications) as static calls, plus native callbacks for popup buttons and
 * purchase results. initGTWrapperBridge must run first, because it stores the Cocos2dxActivity
 * that each UI method reaches through s_activity.get() to post its work with runOnUiThread. Apart
 * from isInternetAvailable, which answers on the caller's thread, each method returns before
 * GTWrapper has acted.
 */
package com.renratia;

import android.app.Activity;
import android.util.Log;

import com.renratia.gtwrapper.GTWrapper;

import java.lang.ref.WeakReference;

import org.cocos2dx.lib.Cocos2dxActivity;

public class GTWrapperBridge {

	private static Cocos2dxActivity activity;
	
    public static WeakReference<Cocos2dxActivity> s_activity;
    private static WeakReference<Activity> s_activityInfo= null;
    
    private static final String TAG = "GTWrapper";
    
    
    /**
     * Replaces any earlier activity both weakly in s_activity and strongly in activity, and resets
     * s_activityInfo to null.
     */
    public static void initGTWrapperBridge(final Cocos2dxActivity activity){
    	Log.v(TAG,"initGTWrapper");
    	s_activity = new WeakReference<Cocos2dxActivity>(activity);
    	GTWrapperBridge.activity = activity;
    	s_activityInfo = null;
    	
    }

	/**
	 * Runs synchronously on whatever thread calls it, unlike the methods below, and does not touch
	 * the stored activity.
	 */
	public static boolean isInternetAvailable() {

		return GTWrapper.isInternetAvailable();

	}

	/**
	 * These four are declared native, so calling them enters their JNI implementations; the int
	 * tag or IAP id is passed across as given.
	 */
	public static native void positiveButtonCliked(int Tag);

	public static native void negativeButtonCliked(int Tag);

	public static native void buyInAppSucessForIAPID(String iapId);

	public static native void buyInAppFailedForIAPID(String iapId);

	
	public static void openURL(final String URL) {

		s_activity.get().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				GTWrapper.openURL(URL);
				
			}
		});
		

	}
	
	
	public static void openEmailComposer(final String feedback_email) {

		s_activity.get().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				GTWrapper.launchMailComposer(feedback_email);
				
			}
		});
		

	}

	
	public static void showMovie(final String fileName,final String fileType) {
		
		s_activity.get().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				GTWrapper.showMovie(fileName, fileType);
				
			}
		});
		

	}

	
	/**
	 * popupType is handed to GTWrapper.showPopUp as is; its meaning is decided there.
	 */
	public static void showPopUp(final String title , final String msg , final String positiveButtonTitle,
			final String negativeButtonTitle,final int popupType) {

		s_activity.get().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				GTWrapper.showPopUp(title , msg ,positiveButtonTitle, negativeButtonTitle, popupType);
				
			}
		});

	}
    
	
	
	public static void buyIapItem(final String iapName,final String inAppType) {

		s_activity.get().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				
				// The type string is compared without regard to case, so "managed" and "Managed"
				// both buy a managed item.
				if (inAppType.equalsIgnoreCase("MANAGED")){
					
					GTWrapper.buyInApp(iapName, GTWrapper.kInAppType.MANAGED);
				
				}else if (inAppType.equalsIgnoreCase(inAppType)){
					
					GTWrapper.buyInApp(iapName, GTWrapper.kInAppType.UN_MANAGED);
					
				} 
			}
		});
	}

	
	public static void saveImage(final String imageName) {
		
		s_activity.get().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				
				GTWrapper.saveToGallery(imageName);
				
			}
		});

	}

	
	public static void shareImage(final String image , final String msg){
		
		
		s_activity.get().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				
				GTWrapper.shareImageAndText(image, msg);
				
			}
		});
		
	
	}

	
	/**
	 * TWITTER_MSG is not declared final but is captured by the Runnable, which Java accepts only
	 * because the parameter is never reassigned; reassigning it here would stop this compiling.
	 */
	public static void shareToTwitter(String TWITTER_MSG){
	s_activity.get().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				
				GTWrapper.shareToTwitter(TWITTER_MSG);
				
			}
		});
		
	}
	
	public static void sharePicToTwitter(final String TWITTER_MSG,final String imageName){
		s_activity.get().runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					
					GTWrapper.sharePicToTwitter(TWITTER_MSG, imageName);
					
				}
			});
		}
	
	
	public static void shareToFacebook(String SOCIAL_SHARE_MESSAGE,String imageName){
		s_activity.get().runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					
					GTWrapper.shareToFaceBook(SOCIAL_SHARE_MESSAGE, imageName);
					
				}
			});
		}
	
	
		
	
	/**
	 * The parameters arrive as store URL, name, icon URL, message, but GTWrapper.publishOnFB
	 * receives them reordered as name, message, icon URL, store URL; keep both orders in step when
	 * changing either signature.
	 */
	public static void publishOnFB(String APP_URL_IOS,String APP_NAME, String APP_ICON_URL,String SOCIAL_SHARE_MESSAGE){
		
		s_activity.get().runOnUiThread(new Runnable() {
	
			@Override
			public void run() {

				 GTWrapper.publishOnFB(APP_NAME,
				 SOCIAL_SHARE_MESSAGE, APP_ICON_URL, APP_URL_IOS);

			}
		});
		
	}
	/**
	 * noOfDays is forwarded unchanged; how it becomes a fire time is decided by
	 * GTWrapper.scheduleNotification.
	 */
	public static  void scheduleNotification(final String msg,final String alertAction, final String name,final int noOfDays){
		
			s_activity.get().runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					
					GTWrapper.scheduleNotification(msg,alertAction, name, noOfDays);
					
				}
			});

		
	}
	
	/**
	 * Takes no name, so which scheduled notifications get cleared is left to
	 * GTWrapper.removeNotification.
	 */
	public static  void removeNotification(){
		
		s_activity.get().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				GTWrapper.removeNotification();
				
			}
		});

	
}
	
	
}
