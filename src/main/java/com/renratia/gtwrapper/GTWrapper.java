/*
 * Static bridge that gives a host game activity access to Android and library features: in-app
 * purchases through IabHelper, styled popups, sharing to Twitter and Facebook, saving images to
 * the gallery, scheduling local notifications, and composing mail. initialize must run first,
 * because it stores the activity that nearly every method uses and creates the billing helper;
 * setDelegate supplies the object that receives purchase outcomes and popup button presses.
 * Purchase state lives in static fields (current SKU, its type and an in-progress flag) that
 * buyInApp writes and the three billing listeners read, so a new flow is started only while none
 * is flagged as running. The host must forward its onActivityResult and onDestroy calls here so
 * billing results reach the helper and the helpers are released.
 */
package com.renratia.gtwrapper;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphObject;
import com.facebook.widget.WebDialog;
import com.util.IabHelper;
import com.util.IabResult;
import com.util.Inventory;
import com.util.Purchase;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class GTWrapper {
	/**
	 * Callbacks the host implements. getAppName feeds the mail subject and body, the two purchase
	 * methods receive the SKU saved by buyInApp, and the two button methods receive the popupType
	 * that was passed to showPopUp.
	 */
	public interface GTWrapperDelegate
	{
		// Get your app name
		public String getAppName();
		public int getVideoViewBaseView();
		public int getVideoView();
		public void buyInAppSucessForIAPID(String iapID);
		public void buyInAppFailedForIAPID(String iapID);
		public void positiveButtonCliked(int popupType);
		public void negativeButtonCliked(int popupType);
	}
	
	/**
	 * Passed to launchPurchaseFlow so that the result, forwarded through onActivityResult, can be
	 * matched by the billing helper.
	 */
	static final int RC_REQUEST = 10001; // Request code for Buy Item
	/**
	 * Used when starting the Twitter share chooser; onActivityResult checks it to remove the
	 * temporary image after a cancelled share.
	 */
	static final int RC_REQUEST_Twitter = 16789; // Request code for sharing to Twitter
	
	/**
	 * Weak reference used to post work to the UI thread; the strong activity field below is used
	 * for everything else.
	 */
	private static WeakReference<Activity> s_activity;
	public static Activity activity;
	/**
	 * SKU of the purchase in flight; every billing listener reports this value to the delegate
	 * rather than reading it from the result.
	 */
	static String currentSKUForIAP = "";
	public static IabHelper mHelper;
	/**
	 * Set when a purchase or inventory query starts and cleared by the listener that finishes it;
	 * buyInApp launches nothing while it is true.
	 */
	static boolean inAppInProgress = false;
	public static GTWrapperDelegate wrapperDelegate;
	private static final String TAG = "GTWrapper";
	/**
	 * Released in onDestroy whenever it has been set.
	 */
	public static UiLifecycleHelper uiHelper;
	/**
	 * Facebook session shared between the share entry points and sharePhoto / publishStory, which
	 * read its token and state.
	 */
	static Session session;
	/**
	 * Holds the image URI chosen by shareImageAndText so its UI-thread runnable can attach it.
	 */
	static Uri uri;
	/**
	 * Path of the last temporary PNG written by sharePicToTwitter.
	 */
	static String filePathForTwitter;
    public static String base64EncodedPublicKey 
    	= "YOUR_KEY_HERE";
    /**
     * Chooses what happens after a successful purchase: consume first, or grant at once.
     */
    static private  kInAppType currentTypeForIAP;
    
    
    /**
     * Disposing and nulling mHelper makes any billing listener that fires later return early,
     * since each checks mHelper for null.
     */
    public static void onDestroy()
    {
        if (mHelper != null) mHelper.dispose();
        mHelper = null;
        if(uiHelper != null)
        {
            uiHelper.onDestroy();
        }
    }
    
	public static void setDelegate(GTWrapperDelegate dle)
	{
		wrapperDelegate = dle;
	}
	
	/**
	 * Keeps both a weak and a strong reference to the activity, then starts asynchronous billing
	 * setup; the setup callback only logs, so a failure leaves the helper in place without any
	 * retry.
	 */
	public static void initialize(Activity act) {
		Log.v(TAG, "GTWrapper  -- INIT");
		s_activity = new WeakReference<Activity>(act);
		GTWrapper.activity = act;

        Log.d(TAG, "Creating IAB helper.");
        // Debug logging is switched on for the helper right after creation.
        mHelper = new IabHelper(GTWrapper.activity, base64EncodedPublicKey);
        mHelper.enableDebugLogging(true);
        Log.d(TAG, "Starting setup.");
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                Log.d(TAG, "Setup finished.");

                // On a setup failure the problem is logged and the callback returns; no flag
                // records it.
                if (!result.isSuccess()) {
                    Log.e(TAG, "Problem setting up in-app billing: " + result);
                    return;
                }

                // Have we been disposed of in the meantime? If so, quit.
                if (mHelper == null) return;
                Log.d(TAG, "Setup successful. Querying inventory.");
            }
        });
	}

	/**
	 * Returns true only when the billing helper consumed the result; the host should handle the
	 * result itself otherwise. Nothing here runs once mHelper is null, including the Twitter
	 * cleanup.
	 */
	public static boolean onActivityResult(int requestCode, int resultCode,	Intent data) {
		if (mHelper != null)
		{
			// A cancelled Twitter chooser returns no data, so the PNG written for that share is
			// removed from external storage.
			if(requestCode == RC_REQUEST_Twitter && resultCode == Activity.RESULT_CANCELED && data == null && filePathForTwitter != null)
			{
				File myFile = new File(filePathForTwitter);
				if(myFile.exists())
				{
					myFile.delete();
				}
			}
			if (mHelper.handleActivityResult(requestCode, resultCode, data)) {
	            Log.d(TAG, "onActivityResult handled by IABUtil.");
	            return true;
	        }
		}
		return false;
	}
	
	/**
	 * Checks the mobile network first and then Wi-Fi, reporting true as soon as either is
	 * CONNECTED. Every other state, a missing network type, or any exception gives false.
	 */
	public static  boolean isInternetAvailable(){
		boolean hasConnected = false;
		try{
			ConnectivityManager connec = (ConnectivityManager) activity
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo connManager = connec
					.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if (connManager != null && connManager.getState() == NetworkInfo.State.CONNECTED) {
				hasConnected = true;
			} else {
				connManager = connec
						.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				if (connManager != null && connManager.getState() == NetworkInfo.State.CONNECTED) {
					hasConnected = true;
				} else {
					if (connManager != null && connManager.getState() == NetworkInfo.State.DISCONNECTED) {
						hasConnected = false;
					} else {
						hasConnected = false;
					}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return hasConnected;
	}

	/**
	 * An ACTION_VIEW intent lets the system pick whichever app handles the URL's scheme.
	 */
	public static void openURL(String url) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));		
	}

	/**
	 * The delegate must be set, since the app name it returns fills both the subject and the body;
	 * the chooser lets the user pick the mail app.
	 */
	public static void launchMailComposer(String feedback_email) {
		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		emailIntent.setType("vnd.android.cursor.item/email");
		String appName = wrapperDelegate.getAppName();
		emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { feedback_email });
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, appName);
		emailIntent.putExtra(Intent.EXTRA_TEXT, appName);
		activity.startActivity(Intent.createChooser(emailIntent,"Send mail using..."));
	}
	
	/**
	 * VideoActivity reads the two values back from the "fileName" and "fileType" extras.
	 */
	public static void showMovie(String fileName, String fileType) {
		Intent intent = new Intent(activity, VideoActivity.class);
		intent.putExtra("fileName", fileName);
		intent.putExtra("fileType", fileType);
		activity.startActivity(intent);
	}
	 
	/**
	 * Builds the dialog on the UI thread. The window behind it is dimmed to half strength, and
	 * each button clears that dim flag after notifying the delegate; because the dialog cannot be
	 * cancelled, one of the two buttons is the only way out, so the dim is always lifted on
	 * dismissal.
	 */
	public static void showPopUp(final String title, final String msg, final String positiveButtonTitle, final String negativeButtonTitle, final int popupType) {
		s_activity.get().runOnUiThread(new Runnable() {
			public void run() {
				
				WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
				lp.dimAmount = 0.5f;
				activity.getWindow().setAttributes(lp);
				activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				
				TextView tv=new TextView(activity);  
				tv.setTextSize(20);
				tv.setTextColor(Color.rgb(67, 172, 218));
				tv.setPadding(0, 12, 0, 12);
				tv.setGravity(Gravity.CENTER);
				tv.setText(title);  
				
				// A TextView serves as custom title so the title can be centred, coloured and
				// sized independently of the Holo light panel theme.
				AlertDialog.Builder dialog =  new AlertDialog.Builder(activity,android.R.style.Theme_Holo_Light_Panel);
				dialog.setCustomTitle(tv);
				dialog.setMessage(msg);
				dialog.setPositiveButton(positiveButtonTitle, 
					new DialogInterface.OnClickListener(){
						public void onClick(DialogInterface dialog, int arg1){
							if(wrapperDelegate!=null)
							{
								wrapperDelegate.positiveButtonCliked(popupType);
							}
							activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
						}
					}
				);
				
				dialog.setNegativeButton(negativeButtonTitle, 
						new DialogInterface.OnClickListener() {
							 public void onClick(DialogInterface dialog, int arg1) {
								if(wrapperDelegate!=null)
								 {
									 wrapperDelegate.negativeButtonCliked(popupType);
								 }
								 activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
							 }
						}
					);
				dialog.setCancelable(false);
				dialog.show();
			}
		});
	}
	
	/**
	 * Runs when the store purchase flow ends. Failures notify the delegate and show a toast;
	 * successes either start consumption or report success at once, depending on
	 * currentTypeForIAP.
	 */
	static IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener
    = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase)
        {
            Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);
            // Cleared before any other check, so later buyInApp calls are accepted even if the
            // helper was disposed meanwhile.
            inAppInProgress = false;
            // if we were disposed of in the meantime, quit.
            if (mHelper == null) return;

            // The failure callback and its toast both run only when a delegate is set; either way
            // the method returns here.
            if (result.isFailure()) {
            	Log.v(TAG, " prchase error" + result.getMessage());
            	if(wrapperDelegate!=null)
	            {
            		Log.d("INAPPERROR","calling in app failed");
	            	wrapperDelegate.buyInAppFailedForIAPID(currentSKUForIAP);
	            	Toast.makeText(GTWrapper.activity, "Purchase Fail", Toast.LENGTH_SHORT).show();
	            }
                return;
            }
            else
            {
            	 Toast.makeText(GTWrapper.activity, "Purchase Success", Toast.LENGTH_SHORT).show();
            }

            Log.d(TAG, "Purchase successful.");

            // Only a purchase whose SKU matches the one requested is acted on; any other SKU
            // produces no delegate callback.
            if (purchase.getSku().equals(currentSKUForIAP)) {
                // Unmanaged items are consumed first, managed ones are granted right away
            	switch (currentTypeForIAP) {
					// Success is not reported yet; mConsumeFinishedListener reports it once the
					// item has been consumed.
					case UN_MANAGED:
					{
						Log.d(TAG, "Purchase is gas. Starting gas consumption.");
		                mHelper.consumeAsync(purchase,mConsumeFinishedListener);
						break;
					}
					case MANAGED:
					{
						if(wrapperDelegate!=null)
			            {
			                wrapperDelegate.buyInAppSucessForIAPID(currentSKUForIAP);
			            }
						break;
					}
					default:
						break;
				}
                
            }
        }
    };
    
	/**
	 * Finishes the consumable path: a successful consume reports success for currentSKUForIAP, a
	 * failed one reports failure, always with the SKU stored by buyInApp.
	 */
	static IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
	    public void onConsumeFinished(Purchase purchase, IabResult result) {
	    	Log.d(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);
	    	inAppInProgress = false;
	        // if we were disposed of in the meantime, quit.
	        if (mHelper == null) return;
	        
	        if (result.isSuccess()) {
	            Log.d(TAG, "Consumption successful. Provisioning.");
	            
	            if(wrapperDelegate!=null)
	            {
	                wrapperDelegate.buyInAppSucessForIAPID(currentSKUForIAP);
	            }
	        }
	        else {
	        	Log.v(TAG, "Error while consuming: " + result);
	        	if(wrapperDelegate!=null)
	            {
		            wrapperDelegate.buyInAppFailedForIAPID(currentSKUForIAP);
	            }
	        }
	        Log.d(TAG, "End consumption flow.");
	    }
	};
    
    /**
     * UN_MANAGED items are bought and then consumed so they can be bought again; MANAGED items are
     * first looked up in the owned inventory and granted without consuming.
     */
    public enum kInAppType
    {
	    UN_MANAGED,
	    MANAGED
	};
	
	/**
	 * Records the SKU and type, then starts the flow that suits the type. Example:
	 * buyInApp("coins", UN_MANAGED) launches the purchase flow, mPurchaseFinishedListener then
	 * calls consumeAsync, and mConsumeFinishedListener finally calls
	 * buyInAppSucessForIAPID("coins"). The SKU and type fields are written before the in-progress
	 * check, even when no new flow is started.
	 */
	public static void buyInApp(String inAppID, kInAppType inAppType) {
		String payload = "";
		currentSKUForIAP = inAppID;
		currentTypeForIAP = inAppType;
		if(!inAppInProgress)
		{
			switch (currentTypeForIAP) {
				case UN_MANAGED:
				{
	        		mHelper.launchPurchaseFlow(activity, inAppID, RC_REQUEST, mPurchaseFinishedListener, payload);
	        		inAppInProgress = true;
					break;
				}
				case MANAGED:
				{
					// Managed items go through an inventory query first, so an item already owned
					// is granted without a second purchase.
					mHelper.queryInventoryAsync(mGotInventoryListener);
					inAppInProgress = true;
					break;
				}
				default:
					break;
			}
		}
	}

	// Listener that's called when we finish querying the items and subscriptions we own
    static IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        // Handles the inventory query for a MANAGED purchase. A failed query clears the flag and
        // returns with no delegate callback. An item already owned is reported as a success and
        // the user is told with a toast and a dialog; otherwise the purchase flow is launched for
        // the stored SKU.
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {

            // Is it a failure?
            if (result.isFailure()) {
            	inAppInProgress = false;
                return;
            }
            inAppInProgress = false;
            boolean status = false;
            // Only currentSKUForIAP is looked up; other owned items in the inventory are ignored.
            if(inventory.hasPurchase(currentSKUForIAP))
            {
            	status = true;
            }
            if(status)
            {
            	// adding an item here, not consuming
            	if(wrapperDelegate!=null)
                {
	                wrapperDelegate.buyInAppSucessForIAPID(currentSKUForIAP);
	                Toast.makeText(GTWrapper.activity, "Already Purchase", Toast.LENGTH_SHORT).show();
					AlertDialog.Builder b = new AlertDialog.Builder(GTWrapper.activity);
					b.setMessage("You already purchased this item.");
					b.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
					b.show();
				}
            }
            else
            {
            	// Set again because a new purchase flow begins here and mPurchaseFinishedListener
            	// will clear it.
            	inAppInProgress = true;
            	 Toast.makeText(GTWrapper.activity, "Purchase not Found, starting google play store service.", Toast.LENGTH_SHORT).show();
            	 String payload = "";
         		mHelper.launchPurchaseFlow(activity, currentSKUForIAP, RC_REQUEST, mPurchaseFinishedListener, payload);
            }
        }
    };
	
	/**
	 * Same work as ScreenShot: the named image is copied into public storage and announced to the
	 * media scanner.
	 */
	public static void saveToGallery(String imageName) {
		ScreenShot(imageName);
	}

	/**
	 * Picks the image to share and then opens a share chooser carrying the image and the text. The
	 * PNG of that name in the app's internal files directory is tried first; opening and closing a
	 * stream is only a readability probe.
	 */
	public static void shareImageAndText(
			final String Image, 
			final String msg) {

		uri = Uri.fromFile(new File(activity.getFilesDir().getAbsolutePath() + "/" + Image + ".png"));
			try {
				if (uri != null ){
					activity.getContentResolver().openInputStream(uri).close();
				}else{
					uri = Uri.parse("android.resource://"+ activity.getPackageName() +"/drawable/share");
					activity.getContentResolver().openInputStream(uri).close();
				}
			} catch (IOException e) {
				e.printStackTrace();
					uri = Uri.parse("android.resource://"+ activity.getPackageName() +"/drawable/share");
					try {
						activity.getContentResolver().openInputStream(uri).close();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
					
			} 

		// The intent is built on the UI thread and reads the static uri field at the time the
		// runnable runs.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("image/jpeg");
				share.putExtra(Intent.EXTRA_STREAM, uri);
				share.putExtra(Intent.EXTRA_TEXT, msg);
				activity.startActivity(Intent.createChooser(share, "Share Image"));
			}
		});
	}

	/**
	 * Resolves the image by drawable name first, then as a PNG in internal storage. When one is
	 * found it is written as a PNG with a random numeric suffix to external storage, and a media
	 * scan broadcast makes it visible in the gallery. If there is no image nothing happens; if
	 * writing fails the method returns without broadcasting.
	 */
	public static void ScreenShot(String imageName)
	{
		
		Bitmap imageBitmap = BitmapFactory.decodeResource(activity.getResources(), activity.getResources().getIdentifier(imageName, "drawable", activity.getPackageName()));
		if(imageBitmap == null)
		{
			imageBitmap = BitmapFactory.decodeFile(activity.getFilesDir().getAbsolutePath() + "/" + imageName + ".png");
		}
		if(imageBitmap!=null) 
		{
		      // Math.random() gives each copy a distinct name, so earlier copies are never
		      // overwritten.
		      File file = new File(Environment.getExternalStorageDirectory().getPath()+"/" + "Yourfilename_" + Math.random() + ".png");
		        try {                           
		            file.createNewFile();
		            FileOutputStream ostream = new FileOutputStream(file);
		            imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, ostream);
		            ostream.close();
		        } catch (Exception e) {             
		            return;
		        }
		    
		    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		      mediaScanIntent.setData(Uri.fromFile(file));
		      activity.sendBroadcast(mediaScanIntent);
		}
	}

	/**
	 * Finds every activity that accepts an image/png ACTION_SEND and keeps those whose package or
	 * activity name contains "twi", ignoring case, each as a targeted intent carrying only the
	 * text.
	 */
	public static void shareToTwitter(final String msg) {
		s_activity.get().runOnUiThread(new Runnable() {
			public void run() {
				try
				{
					List<Intent> targetedShareIntents = new ArrayList<Intent>();
		            Intent share = new Intent(android.content.Intent.ACTION_SEND);
		            share.setType("image/png");
		            List<ResolveInfo> resInfo = activity.getPackageManager().queryIntentActivities(share, 0);
		            if (!resInfo.isEmpty()){
		                    for (ResolveInfo info : resInfo) {
		                            Intent targetedShare = new Intent(android.content.Intent.ACTION_SEND); 
		                            targetedShare.setType("image/png");
		                            // Example: a package "com.twitter.android" matches; so would
		                            // any other app whose package or activity name contains those
		                            // letters.
		                            if (info.activityInfo.packageName.toLowerCase().contains("twi") || info.activityInfo.name.toLowerCase().contains("twi") ) {
		                                    targetedShare.putExtra(Intent.EXTRA_TEXT, msg);
		                                    targetedShare.setPackage(info.activityInfo.packageName);
		                                    targetedShareIntents.add(targetedShare);
		                            }
		                    }
		                    Log.d("twitter", ""+targetedShareIntents);
		                    
		                    if(targetedShareIntents.size() > 0)
		                    {
		                    	// With one match the share goes ahead only if that match is the
		                    	// official Twitter package; any other lone match is treated as
		                    	// Twitter missing.
		                    	if(targetedShareIntents.size() == 1)
		                    	{
		                    		Intent in = targetedShareIntents.get(0);
		                    		if(in.getPackage().equalsIgnoreCase("com.twitter.android"))
		                    		{
		                    			 // After remove(0) the list is empty, so the extra initial
		                    			 // intents array has no entries and the chooser offers
		                    			 // only the single target.
		                    			 Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "Select app to share");
		             			       	 chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[] {}));
		             			       	 activity.startActivityForResult(chooserIntent,RC_REQUEST_Twitter );
		                    		}
		                    		else
		                    		{
		                    			Toast.makeText(activity, "You don't seem to have twitter installed on this device", Toast.LENGTH_SHORT).show();
		                    		}
		                    	}
		                    	else
		                    	{
		                    		// With several matches the first becomes the chooser's main
		                    		// target and the remaining ones are offered as extra choices;
		                    		// for example three matches give one main target plus two
		                    		// initial intents.
		                    		Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "Select app to share");
			       			       	chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[] {}));
			       			       	activity.startActivityForResult(chooserIntent,RC_REQUEST_Twitter );
		                    	}
		                       
		                    }
		                    else
                    	{
                			Toast.makeText(activity, "You don't seem to have twitter installed on this device", Toast.LENGTH_SHORT).show();
                		}
		            }
				}
				catch(ActivityNotFoundException e)
				{
					  Toast.makeText(activity, "You don't seem to have twitter installed on this device", Toast.LENGTH_SHORT).show();
				}
		       
			}
		});
	}
	
	/**
	 * Like shareToTwitter, but first writes the named image to a fresh external PNG and attaches
	 * it. The previous temporary file, whose path is kept in the "twitterpath" preferences, is
	 * deleted before the new path is recorded, so at most one such file from this method remains.
	 */
	public static void sharePicToTwitter(final String msg, final String imageName) {
		s_activity.get().runOnUiThread(new Runnable() {
			public void run() {
				
				Bitmap imageBitmap = BitmapFactory.decodeResource(activity.getResources(), activity.getResources().getIdentifier(imageName, "drawable", activity.getPackageName()));
				if(imageBitmap == null)
				{
					imageBitmap = BitmapFactory.decodeFile(activity.getFilesDir().getAbsolutePath() + "/" + imageName + ".png");
				}
				
				// delete the old file
				 SharedPreferences prefs = activity.getSharedPreferences("twitterpath", Context.MODE_PRIVATE);
				 SharedPreferences.Editor edit = prefs.edit();
				String filePath2 = prefs.getString("oldpath", "");
				if(filePath2 != null)
				{
					File myFile = new File(filePath2);
					if(myFile.exists())
					{
						myFile.delete();
					}
				}
				
				// The new path is saved before the image is written, so the next call deletes it
				// even if this write fails.
				filePathForTwitter = Environment.getExternalStorageDirectory().getPath() + "/"+ "Yourfilename_" + Math.random() + ".png";
				edit.putString("oldpath", filePathForTwitter);
				edit.commit();
				File f = new File(filePathForTwitter);
			    Uri phototUri = Uri.fromFile(f);
			 
				
				if(imageBitmap!=null) {
				    try {  
				        f.createNewFile();
				        FileOutputStream ostream = new FileOutputStream(f);
				        imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, ostream);
				        ostream.close();
				        phototUri = Uri.fromFile(f);
				        
				    } catch (Exception e) { 
				        // Without a written file the targeted intents carry only the text.
				        phototUri = null;
				    }
				}	
				else
				{
					phototUri = null;
				}
					
				try
				{
					List<Intent> targetedShareIntents = new ArrayList<Intent>();
		            Intent share = new Intent(android.content.Intent.ACTION_SEND);
		            share.setType("image/png");
		            List<ResolveInfo> resInfo = activity.getPackageManager().queryIntentActivities(share, 0);
		            if (!resInfo.isEmpty()){
		                    for (ResolveInfo info : resInfo) {
		                            Intent targetedShare = new Intent(android.content.Intent.ACTION_SEND); 
		                            targetedShare.setType("image/png");
		                            if (info.activityInfo.packageName.toLowerCase().contains("twi") || info.activityInfo.name.toLowerCase().contains("twi") ) {
		                                    targetedShare.putExtra(Intent.EXTRA_TEXT, msg);
		                                    if(phototUri != null)
		                                    {
		                                    	targetedShare.putExtra(Intent.EXTRA_STREAM, phototUri);
		                                    }
		                                    targetedShare.setPackage(info.activityInfo.packageName);
		                                    targetedShareIntents.add(targetedShare);
		                            }
		                    }
		                    Log.d("twitter", ""+targetedShareIntents);
		                    if(targetedShareIntents.size() > 0)
		                    {
		                    	if(targetedShareIntents.size() == 1)
		                    	{
		                    		Intent in = targetedShareIntents.get(0);
		                    		if(in.getPackage().equalsIgnoreCase("com.twitter.android"))
		                    		{
		                    			 Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "Select app to share");
		             			       	 chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[] {}));
		             			       	 activity.startActivityForResult(chooserIntent,RC_REQUEST_Twitter );
		                    		}
		                    		else
		                    		{
		                    			Toast.makeText(activity, "You don't seem to have twitter installed on this device", Toast.LENGTH_SHORT).show();
		                    		}
		                    	}
		                    	else
		                    	{
		                    		Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "Select app to share");
			       			       	chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[] {}));
			       			       	activity.startActivityForResult(chooserIntent,RC_REQUEST_Twitter );
		                    	}
		                    }
		                    else
		                    {
		                			Toast.makeText(activity, "You don't seem to have twitter installed on this device", Toast.LENGTH_SHORT).show();
		                    }
		            }
				}
				catch(ActivityNotFoundException e)
				{
					  Toast.makeText(activity, "You don't seem to have twitter installed on this device", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * Loads the named image, copies it into the cache directory, then posts it with the text once
	 * a session with publish permission is open. When no image is found or the copy fails,
	 * photoPath stays null and sharePhoto posts text only.
	 */
	public static void shareToFaceBook(final String shareText, final String imageName) {
		s_activity.get().runOnUiThread(new Runnable() {
			public void run() {
				Bitmap imageBitmap = BitmapFactory.decodeResource(activity.getResources(), activity.getResources().getIdentifier(imageName, "drawable", activity.getPackageName()));
				if(imageBitmap == null)
				{
					imageBitmap = BitmapFactory.decodeFile(activity.getFilesDir().getAbsolutePath() + "/" + imageName + ".png");
				}
				// sharePhoto deletes the file it posts, so it gets a copy
				String filePath = null;
				if(imageBitmap != null) {
					try {
						File f = new File(activity.getCacheDir(), imageName + ".png");
						FileOutputStream ostream = new FileOutputStream(f);
						imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, ostream);
						ostream.close();
						filePath = f.getAbsolutePath();
					} catch (Exception e) {
					}
				}
				final String photoPath = filePath;
				// An already open session shares at once; otherwise a publish login is opened
				// requesting "publish_actions", and the callback shares only when the state
				// becomes OPENED without an exception.
				session = createSession();
				if(session != null && session.isOpened())
				{
					sharePhoto(shareText, photoPath);
				}
				else
				{
					session.openForPublish(new Session.OpenRequest(activity).setPermissions(Arrays.asList("publish_actions")).setCallback(new Session.StatusCallback() {
						
						@Override
						public void call(Session session, SessionState state, Exception exception) {
							Log.d("GTWrapper", ""+session+" : "+state+" : "+exception);
							if(exception == null && state == SessionState.OPENED)
							{
								sharePhoto(shareText, photoPath);
							}
							else
							{
								session = null;
							}
							
						}
					}));
				}
			}
		});
	}


    /**
     * Reuses the library's active session unless it is absent or closed; then a new one is built
     * with the app id from the string resource and registered as the active session.
     */
    static Session createSession() {
        Session activeSession = Session.getActiveSession();
        if (activeSession == null || activeSession.getState().isClosed()) {
        	String fbID = activity.getString(R.string.app_id_fb );
            activeSession = new Session.Builder(activity).setApplicationId(fbID).build();
            Session.setActiveSession(activeSession);
        }
        return activeSession;
    }

	/**
	 * Requires the static session to be open, since its access token goes into the request. A file
	 * is decoded and re-encoded as JPEG at quality 100 and sent as "picture" to me/photos; with no
	 * file the text alone goes to me/feed.
	 */
	public static void sharePhoto(String shareText, final String filePath) {
		byte[]data = null;
		if(filePath != null)
		{
			Bitmap bi = BitmapFactory.decodeFile(filePath);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bi.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			data = baos.toByteArray();
		}
		Bundle params = new Bundle();
		params.putString("access_token", session.getAccessToken());
		params.putString("message", shareText);
		if(filePath != null)
		{
			params.putByteArray("picture", data);
		}
		
		Request request = new Request();
		request.setGraphPath("me/photos");
		request.setParameters(params);
		request.setHttpMethod(HttpMethod.POST);
		request.setCallback(new Request.Callback() {

			// A toast is shown only when the response carries a graph object; the temporary file
			// is deleted whether or not the post succeeded.
			@Override
			public void onCompleted(Response response) {
				Log.d("Facebook", ""+response);
				GraphObject obj = response.getGraphObject();
				if(obj != null)
				{
					Toast.makeText(activity, "Facebook post Sucess", Toast.LENGTH_LONG).show();
				}
				if(filePath != null)
				{
					File myFile = new File(filePath);
					if(myFile.exists())
					{
						myFile.delete();
					}
				}
			}
		});
		// The graph path can be replaced after the callback is set because nothing is sent until
		// executeAsync.
		if(filePath == null)
		{
			request.setGraphPath("me/feed");
		}
		request.executeAsync();
	}

	/**
	 * Same session pattern as shareToFaceBook: post at once if the session is open, otherwise
	 * request publish permission and post from the status callback once it reaches OPENED.
	 */
	public static void publishOnFB(final String title, final String descrition, final String iconlink, final String link) {
		s_activity.get().runOnUiThread(new Runnable() {
			public void run() {
				session = createSession();
				if(session != null && session.isOpened())
				{
					publishStory(title, descrition, iconlink, link);
				}
				else
				{
					session.openForPublish(new Session.OpenRequest(activity).setPermissions(Arrays.asList("publish_actions")).setCallback(new Session.StatusCallback() {
						
						@Override
						public void call(Session session, SessionState state, Exception exception) {
							Log.d("GTWrapper", ""+session+" : "+state+" : "+exception);
							if(exception == null && state == SessionState.OPENED)
							{
								publishStory(title, descrition, iconlink, link);
							}
							else
							{
								session = null;
							}
							
						}
					}));
				}
			}
		});
		
	}

	/**
	 * Shows the feed dialog with the link, title, description and picture URL; it does nothing
	 * when the session is not open.
	 */
	static void publishStory(final String title, final String descrition, final String iconlink, final String link) {
		if (session.isOpened()) {
			Bundle params = new Bundle();
			params.putString("name", title);
			params.putString("description", descrition);
			WebDialog feedDialog =  (new WebDialog.FeedDialogBuilder(activity, Session.getActiveSession(), params))
				.setLink(link)
				.setName(title)
				.setDescription(descrition)
				.setPicture(iconlink)
				.build();
			feedDialog.show();
		}

	}

	/**
	 * Schedules LaunchNotificationService to run noOfDays from now with the message, after
	 * replacing the "<GAMENAME>" placeholder with name. The application label is sent as
	 * "className", or "(unknown)" when the package lookup fails.
	 */
	public static void scheduleNotification(String msg, String alertAction, String name, int noOfDays) {
		PackageManager pm = activity.getPackageManager();
        ApplicationInfo ai;
        try {
            ai = pm.getApplicationInfo( activity.getPackageName(), 0);
        } catch (final PackageManager.NameNotFoundException e) {
            ai = null;
        }
         final String applicationName = (String) (ai != null ? pm.getApplicationLabel(ai) : "(unknown)");
         
		String s = msg.replace("<GAMENAME>", name);
        
        Intent myIntent = new Intent(activity, LaunchNotificationService.class);
        myIntent.putExtra("className", applicationName);
		myIntent.putExtra("msg", s);
		myIntent.putExtra("noOfDays", noOfDays);
		 Random rand = new Random();
		 // A random request code keeps each scheduled PendingIntent distinct, so several alarms
		 // can coexist.
		 int value = rand.nextInt( );
		 
	        // Each code is saved under "val" plus a running count so removeNotification can
	        // rebuild and cancel it; for example, the third call stores count 3 and the code under
	        // "val3".
	        SharedPreferences prefs = activity.getSharedPreferences("scheduleNotification", Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = prefs.edit();
			int count = prefs.getInt("count", 0);
			count++;
			edit.putInt("count", count);
			edit.putInt("val"+count, value);
			edit.commit();
		 
        PendingIntent pendingIntent = PendingIntent.getService(activity, value, myIntent, PendingIntent.FLAG_ONE_SHOT);
        Calendar calendar = Calendar.getInstance();
        AlarmManager alarmManager = (AlarmManager)activity.getSystemService(Context.ALARM_SERVICE);
        // Adds whole calendar days; noOfDays 2 fires at the same clock time two days later, and 0
        // fires almost at once.
        calendar.add(Calendar.DATE, noOfDays); //required delay
        // RTC_WAKEUP wakes the device at that wall-clock time to deliver the intent.
        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent); 
	}

	/**
	 * Rebuilds a PendingIntent for each stored request code and cancels its alarm. AlarmManager
	 * matches on the request code and an equal intent, and intent equality ignores extras, so an
	 * intent without the message extras still matches. The keys are then removed and count reset,
	 * so the next schedule starts again at "val1".
	 */
	public static void removeNotification() {
		SharedPreferences prefs = activity.getSharedPreferences("scheduleNotification", Context.MODE_PRIVATE);
		int count = prefs.getInt("count", 0);
		Log.d("AASASAs", "" + count);
		Intent myIntent = new Intent(activity, LaunchNotificationService.class);
		for(int i = 1; i<=count; i++)
		{
			int  id = prefs.getInt("val"+i, 0);
			PendingIntent pendingIntent = PendingIntent.getService(activity, id, myIntent, PendingIntent.FLAG_ONE_SHOT);
			AlarmManager alarmManager = (AlarmManager)activity.getSystemService(Context.ALARM_SERVICE);
			alarmManager.cancel(pendingIntent);
			SharedPreferences.Editor edit = prefs.edit();
			edit.remove("val"+i);
			edit.commit();
		}
		SharedPreferences.Editor edit = prefs.edit();
		edit.remove("count");
		edit.commit();
	}
	
	
	/**
	 * Opens a mail chooser on the UI thread with a support subject and a body that leaves blank
	 * lines for the user's text, followed by OS release, app version name, device model and
	 * language. If the package lookup fails the app version stays empty.
	 */
	public static void sendSupportEmail(final String AppName, final String emailAdd){
		activity.runOnUiThread(new Runnable() {
			public void run() {
			    String model;
		        String lang = "";
				String release = android.os.Build.VERSION.RELEASE;
			    String app_ver = "";
			    int versionCode = 0;
			    model = android.os.Build.MODEL; 
			    lang = Locale.getDefault().getLanguage();
				try {
		            PackageInfo packageinfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
		            app_ver = packageinfo.versionName;
		            versionCode = packageinfo.versionCode;
		        } catch (PackageManager.NameNotFoundException e) {
		            e.printStackTrace();
		        }
				
				Intent email = new Intent(Intent.ACTION_SEND);
				email.putExtra(Intent.EXTRA_EMAIL, new String[]{emailAdd});
				String subject = "Support Request: " + AppName;
		        email.putExtra(Intent.EXTRA_SUBJECT, subject);
		        String body = "I have some comments, suggestions or problems to report:\n\n\n\n\n\n\n\n\n\n\n\n\n" +
			            "----------------------------------\n"+
			            "Device Type: Android\n" +
			            "OS Version: " + release + "\n" +
			            "App Version: " + app_ver + "\n" +
			            "Model: " + model + "\n" +
			            "Preferred Language: " + lang;
				email.putExtra(Intent.EXTRA_TEXT, body);
				// The message/rfc822 type narrows the chooser to apps that handle mail.
				email.setType("message/rfc822");
				activity.startActivity(Intent.createChooser(email, "Choose an Email client :"));
			}
		});
		}
	
	/**
	 * Status callback that only logs each change in the session's state.
	 */
	public static class SessionStatusCallback implements Session.StatusCallback {

	    @Override
	    public void call(Session session, SessionState state, Exception exception) {
	    	Log.d(TAG, "asdas");
	    }
	}
}
