/*
 * Checks the platform services the native code reaches through GTWrapperBridge on a started
 * AppActivity: connectivity, URLs and mail, movies, popups, billing, image saving and sharing,
 * Facebook, notifications and teardown. @Config instruments the com.renratia package and installs
 * ShadowGTWrapperBridge, so native callbacks are recorded. Native graphics mode gives real
 * bitmaps, so saved and shared images are non-empty files. Each test makes a bridge call and
 * inspects Robolectric shadows: the next started activity, the latest dialog or toast, broadcasts,
 * alarms or notifications.
 */
package com.renratia.gtwrapper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;

import com.cysavel.clowndown.R;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.LoginActivity;
import com.facebook.Session;
import com.facebook.widget.WebDialog;
import com.renratia.GTWrapperBridge;
import com.renratia.Game;
import com.renratia.ShadowGTWrapperBridge;
import com.util.IabHelper;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

/**
 * The platform calls, made as the game calls them: through GTWrapperBridge (GTWrapper for the
 * support mail and onDestroy) on the AppActivity that the program starts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.renratia", shadows = ShadowGTWrapperBridge.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlatformTest {
	/**
	 * Kept so destroyDisposesTheBillingHelper can drive the lifecycle through to destroy.
	 */
	ActivityController<AppActivity> controller;
	AppActivity game;

	@Before
	public void startGame() {
		controller = Game.start();
		game = controller.get();
		// The shadow's call list is static and shared by every test, so it is emptied here before
		// each one.
		ShadowGTWrapperBridge.calls.clear();
		ShadowLog.clear();
	}

	Intent chosen() {
		// Mail and share calls wrap their real intent in a chooser. This checks the wrapper and
		// returns the inner intent from EXTRA_INTENT.
		Intent chooser = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	@Test
	public void internetIsAvailableOnlyWithAConnectedNetwork() {
		ConnectivityManager connectivity = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Mobile is removed and Wi-Fi is set connected, so the answer depends only on the Wi-Fi
		// entry. Switching that entry to DISCONNECTED turns the result false.
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertTrue(GTWrapperBridge.isInternetAvailable());

		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		assertFalse(GTWrapperBridge.isInternetAvailable());
	}

	@Test
	public void openUrlAndMailComposer() {
		GTWrapperBridge.openURL("https://example.com/more");
		Intent view = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse("https://example.com/more"), view.getData());

		// The mail goes through a chooser with the address as a one-element array, and the subject
		// and body both equal the same app title.
		GTWrapperBridge.openEmailComposer("feedback@example.com");
		Intent mail = chosen();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] { "feedback@example.com" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Clown Down", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Clown Down", mail.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void showMoviePlaysTheRawMovieAndFinishesWhenItCompletes() {
		// The extension is not part of the expected URI, which ends in the bare name under raw.
		// The started intent is built into VideoActivity by hand, which reads the name from its
		// fileName extra.
		GTWrapperBridge.showMovie("movie", "mp4");
		Intent intent = shadowOf(game).getNextStartedActivity();
		VideoActivity movie = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
		VideoView video = (VideoView) movie.findViewById(R.id.videoView1);
		assertEquals("android.resource://com.cysavel.clowndown/raw/movie", shadowOf(video).getVideoURIString());
		assertEquals(org.robolectric.shadows.ShadowVideoView.START, shadowOf(video).getCurrentVideoState());

		// VideoActivity calls finish from its completion listener, so completing playback leaves
		// the activity finishing.
		shadowOf(video).getOnCompletionListener().onCompletion(null);
		assertTrue(movie.isFinishing());
	}

	@Test
	public void popUpButtonsReachTheNativeCode() {
		// The last argument is the popup type handed back to the native callback; the values 7 and
		// 3 tell the two clicks apart.
		GTWrapperBridge.showPopUp("Quit?", "Leave the game", "Yes", "No", 7);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Quit?", ((TextView) shadowOf(dialog).getCustomTitleView()).getText().toString());
		assertEquals("Leave the game", shadowOf(dialog).getMessage().toString());
		assertEquals("Yes", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals("No", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		GTWrapperBridge.showPopUp("Rate", "Rate us", "Now", "Later", 3);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idles once in case the button callbacks are posted, then compares the recorded native
		// calls in order.
		Game.idleUntil(() -> true);
		assertEquals(Arrays.asList("positiveButtonCliked 7", "negativeButtonCliked 3"), ShadowGTWrapperBridge.calls);
	}

	@Test
	public void unpaidPurchaseFails() {
		// Nothing is marked owned, so the purchase fails. Exactly one native failure callback is
		// recorded, and a Purchase Fail toast shows.
		GTWrapperBridge.buyIapItem("coins_100", "MANAGED");
		Game.idleUntil(() -> !ShadowGTWrapperBridge.calls.isEmpty());
		assertEquals(Collections.singletonList("buyInAppFailedForIAPID coins_100"), ShadowGTWrapperBridge.calls);
		assertEquals("Purchase Fail", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void ownedManagedItemIsAlreadyPurchased() {
		// markOwned records the item as owned before the purchase. An owned MANAGED item is
		// reported as a success, with the already-purchased dialog instead of a new purchase.
		IabHelper.markOwned("remove_ads");
		GTWrapperBridge.buyIapItem("remove_ads", "MANAGED");
		Game.idleUntil(() -> !ShadowGTWrapperBridge.calls.isEmpty());
		assertEquals(Collections.singletonList("buyInAppSucessForIAPID remove_ads"), ShadowGTWrapperBridge.calls);
		assertEquals("You already purchased this item.", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
	}

	@Test
	public void boughtConsumableIsConsumedThenSucceeds() {
		IabHelper.markOwned("gems_10");
		// For a CONSUMABLE, the owned item is consumed and then reported as bought, with the
		// success toast rather than the dialog.
		GTWrapperBridge.buyIapItem("gems_10", "CONSUMABLE");
		Game.idleUntil(() -> !ShadowGTWrapperBridge.calls.isEmpty());
		assertEquals(Collections.singletonList("buyInAppSucessForIAPID gems_10"), ShadowGTWrapperBridge.calls);
		assertEquals("Purchase Success", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void saveImageWritesAPngAndScansIt() {
		File storage = Environment.getExternalStorageDirectory();
		// An unknown image name writes nothing, so the external storage root holds no PNG.
		GTWrapperBridge.saveImage("no_such_image");
		assertEquals(0, storage.listFiles((dir, name) -> name.endsWith(".png")).length);

		GTWrapperBridge.saveImage("share");
		// The saved file is found through the media-scanner broadcast, whose data URI is the
		// written path; it lies directly in the external storage root.
		Intent scan = shadowOf(game.getApplication()).getBroadcastIntents().stream()
				.filter(sent -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(sent.getAction())).findFirst().get();
		File saved = new File(scan.getData().getPath());
		assertEquals(storage, saved.getParentFile());
		assertTrue(saved.length() > 0);
		assertEquals(1, storage.listFiles((dir, name) -> name.endsWith(".png")).length);
	}

	@Test
	public void shareImageOffersTheTextAndAStream() throws Exception {
		// A PNG named after the image in the files dir is shared as a file URI. With no such file,
		// the stream falls back to the share drawable resource.
		File screenshot = new File(game.getFilesDir(), "score.png");
		screenshot.createNewFile();
		GTWrapperBridge.shareImage("score", "Beat my score");
		Intent share = chosen();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("Beat my score", share.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(Uri.fromFile(screenshot), share.getParcelableExtra(Intent.EXTRA_STREAM));

		GTWrapperBridge.shareImage("no_such_image", "Beat my score");
		assertEquals(Uri.parse("android.resource://com.cysavel.clowndown/drawable/share"), chosen().getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void twitterSharesGoToTheTwitterAppOrSayItIsMissing() {
		// Only a non-Twitter app answers image/png sends, so both Twitter calls toast that Twitter
		// is missing, two toasts in all.
		sharer("com.example.mail");
		GTWrapperBridge.shareToTwitter("Beat my score");
		GTWrapperBridge.sharePicToTwitter("Beat my score", "share");
		assertEquals("You don't seem to have twitter installed on this device", ShadowToast.getTextOfLatestToast());
		assertEquals(2, ShadowToast.shownToastCount());

		sharer("com.twitter.android");
		GTWrapperBridge.shareToTwitter("Beat my score");
		// Once the Twitter package answers, the text share is aimed at it by package inside a
		// chooser.
		Intent tweet = chosen();
		assertEquals("com.twitter.android", tweet.getPackage());
		assertEquals("Beat my score", tweet.getStringExtra(Intent.EXTRA_TEXT));

		GTWrapperBridge.sharePicToTwitter("Beat my picture", "share");
		Intent picture = chosen();
		assertEquals("Beat my picture", picture.getStringExtra(Intent.EXTRA_TEXT));
		// The picture share writes the image to a file first, so its stream URI points at a
		// non-empty file.
		assertTrue(new File(((Uri) picture.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);
	}

	void sharer(String packageName) {
		ResolveInfo app = new ResolveInfo();
		app.activityInfo = new ActivityInfo();
		app.activityInfo.packageName = packageName;
		app.activityInfo.name = packageName + ".Share";
		// Registers one app for a SEND intent of type image/png, the query under which the Twitter
		// shares look for the Twitter package.
		shadowOf(game.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/png"), app);
	}

	static void openFacebookSession(Context context) {
		// Opens an active Facebook session from a local token with publish_actions, so later share
		// and publish calls skip the login step.
		AccessToken token = AccessToken.createFromExistingAccessToken("test-token", null, null, AccessTokenSource.TEST_USER,
				Arrays.asList("publish_actions"));
		Session.openActiveSessionWithAccessToken(context, token, null);
	}

	@Test
	public void shareToFacebookLogsInFirstThenPostsThePicture() {
		// Without a session, the share starts the SDK's LoginActivity and posts nothing.
		GTWrapperBridge.shareToFacebook("Beat my score", "share");
		assertEquals(LoginActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());

		openFacebookSession(game);
		File picture = new File(game.getCacheDir(), "share.png");
		GTWrapperBridge.shareToFacebook("Beat my score", "share");
		// With a session, the picture is first written to the cache as share.png. Once the
		// response is logged under the Facebook tag, the file is gone.
		assertTrue(picture.length() > 0);
		Game.idleUntil(() -> !ShadowLog.getLogsForTag("Facebook").isEmpty());
		assertFalse(picture.exists());
		String response = ShadowLog.getLogsForTag("Facebook").get(0).msg;
		assertTrue(response, response.contains("error"));
		// The local token is not accepted by the service, so the logged response carries an error
		// and the success toast must not appear.
		assertFalse("Facebook post Sucess".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void publishOnFacebookShowsTheFeedDialog() {
		openFacebookSession(game);
		// The arguments are link, name, picture and description. The feed dialog's WebView URL
		// carries each as a query parameter of the same role.
		GTWrapperBridge.publishOnFB("https://example.com/app", "Clown Down", "https://example.com/icon.png", "Try it");
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof WebDialog);
		String url = shadowOf(find(dialog.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
		Uri feed = Uri.parse(url);
		assertTrue(url, feed.getPath().endsWith("/dialog/feed"));
		assertEquals("Clown Down", feed.getQueryParameter("name"));
		assertEquals("Try it", feed.getQueryParameter("description"));
		assertEquals("https://example.com/icon.png", feed.getQueryParameter("picture"));
		assertEquals("https://example.com/app", feed.getQueryParameter("link"));
	}

	static <T> T find(View view, Class<T> type) {
		// Depth-first search that returns the first view of the type, the root included, or null
		// when none matches.
		if (type.isInstance(view)) return type.cast(view);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) return found;
			}
		}
		return null;
	}

	@Test
	public void scheduledNotificationShowsAfterItsDaysAndRemoveCancelsAll() {
		ShadowAlarmManager alarms = shadowOf((AlarmManager) game.getSystemService(Context.ALARM_SERVICE));
		long now = System.currentTimeMillis();
		// The first message contains <GAMENAME>, which the shown notification text replaces with
		// the title passed as the third argument.
		GTWrapperBridge.scheduleNotification("<GAMENAME> misses you", "Play", "Clown Down", 2);
		GTWrapperBridge.scheduleNotification("Come back", "Play", "Clown Down", 5);
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getScheduledAlarms().get(0);
		// The first alarm belongs to the 2-day call. toDays truncates, and the added minute keeps
		// a difference a few milliseconds short of two days from counting as 1.
		long days = TimeUnit.MILLISECONDS.toDays(alarm.triggerAtTime - now + 60000);
		assertEquals(2, days);

		Intent start = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(LaunchNotificationService.class.getName(), start.getComponent().getClassName());
		// The alarm's saved intent starts LaunchNotificationService directly. An IntentService
		// handles it on a worker thread, so the test idles until a notification appears.
		Robolectric.buildService(LaunchNotificationService.class, start).create().startCommand(0, 1);
		NotificationManager notifications = (NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE);
		Game.idleUntil(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
		Notification shown = shadowOf(notifications).getAllNotifications().get(0);
		assertEquals("Clown Down", shown.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Clown Down misses you", shown.extras.getString(Notification.EXTRA_TEXT));

		// Removing cancels every scheduled alarm, the 2-day and the 5-day ones alike.
		GTWrapperBridge.removeNotification();
		assertTrue(alarms.getScheduledAlarms().isEmpty());
	}

	@Test
	public void supportEmailCarriesTheDeviceLines() {
		GTWrapper.sendSupportEmail("Clown Down", "support@example.com");
		Intent mail = chosen();
		assertEquals("Support Request: Clown Down", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertArrayEquals(new String[] { "support@example.com" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		String body = mail.getStringExtra(Intent.EXTRA_TEXT);
		// The body lists the device type, then the OS version on the next line, with the model on
		// a later line.
		assertTrue(body, body.contains("Device Type: Android\nOS Version: "));
		assertTrue(body, body.contains("\nModel: "));
	}

	@Test
	public void destroyDisposesTheBillingHelper() {
		// Pausing, stopping and destroying reaches AppActivity.onDestroy, which calls
		// GTWrapper.onDestroy and leaves mHelper null.
		controller.pause().stop().destroy();
		assertNull(GTWrapper.mHelper);
	}
}
