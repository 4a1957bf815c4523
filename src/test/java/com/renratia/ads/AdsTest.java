/*
 * Exercises the ad layer on a started AppActivity. Each test calls GTAdsBridge or GTAds, idles the
 * main looper until an expected event appears, and then asserts on the AdsListener names
 * AppActivity logged, on toasts, on started activities or on views in the windows. startGame runs
 * Game.start, so the bundled plist has been read, then clears the log so only the test's own
 * events count. servePlist serves an edited copy of that plist over a local HTTP server to
 * exercise the download path.
 */
package com.renratia.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;

import com.cysavel.clowndown.R;
import com.flurry.android.FlurryAgent;
import com.playhaven.android.view.FullScreen;
import com.renratia.GTAdsBridge;
import com.renratia.Game;
import com.revmob.ads.banner.RevMobBanner;
import com.sun.net.httpserver.HttpServer;
import com.unity3d.ads.android.UnityAds;
import com.unity3d.ads.android.properties.UnityAdsProperties;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

/**
 * The ads, called as the game calls them: through GTAdsBridge and GTAds on the AppActivity
 * that the program starts, down to the network wrappers and the SDKs.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	AppActivity game;

	@Before
	public void startGame() {
		game = Game.start().get();
		ShadowLog.clear();
	}

	String servePlist(String from, String to) throws Exception {
		InputStream in = game.getResources().openRawResource(R.raw.gtads);
		// The \A delimiter makes the Scanner return the whole stream as one token. The replace
		// then edits the text; if from is absent, the plist is served unchanged.
		final byte[] plist = new Scanner(in, "UTF-8").useDelimiter("\\A").next().replace(from, to).getBytes(StandardCharsets.UTF_8);
		// Port 0 lets the system choose a free port, which the returned URL reads back from the
		// bound address.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/gtads.plist", exchange -> {
			exchange.sendResponseHeaders(200, plist.length);
			OutputStream out = exchange.getResponseBody();
			out.write(plist);
			out.close();
		});
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/gtads.plist";
	}

	@Test
	public void downloadedPlistStartsTheNetworksAndEachInitializeCountsALaunch() throws Exception {
		String url = servePlist("chartboost-app-id", "served-chartboost-id");
		GTAdsBridge.initGTAdsBridge(game, R.raw.gtads, url, (ViewGroup) game.findViewById(android.R.id.content), game);
		// Waiting for the served Chartboost id shows that the downloaded plist, not the bundled
		// one, was applied.
		Game.idleUntil(() -> "served-chartboost-id".equals(GTAds.ChartboostID));

		// Game.start ran one initialize and this test a second, so the launch counter stored under
		// startAdsOnLaunch reads 2.
		assertEquals(2, game.getSharedPreferences("GTAds", 0).getInt("startAdsOnLaunch", 0));
		GTAds.showMoreApps(GTAds.Ads.CHARTBOOST);
		Game.idleUntil(() -> Game.events().contains("onMoreAppsShown"));
	}

	@Test
	public void plistLackingAKeyFallsBackToTheLocalPlist() throws Exception {
		String url = servePlist("<key>RevMobID</key>", "<key>Missing</key>");
		// The served plist lacks RevMobID, and the field is cleared first, so only a fallback to
		// the bundled plist can set it back to revmob-app-id.
		GTAds.RevMobID = null;
		GTAdsBridge.initGTAdsBridge(game, R.raw.gtads, url, (ViewGroup) game.findViewById(android.R.id.content), game);
		// No id changes on this path, so the wait is for the "download done" log line instead.
		Game.idleUntil(() -> ShadowLog.getLogsForTag("TAG").stream().anyMatch(l -> l.msg.equals("download done")));

		assertEquals("revmob-app-id", GTAds.RevMobID);
		assertFalse(game.isFinishing());
	}

	@Test
	public void unityReportsLoadedOnlyOnceItsAdIsFetched() {
		// Resetting the SDK's ready flag means onAdLoaded must come from this fetch; right after
		// setId, no event has been logged yet.
		UnityAdsProperties.setAdsReadySent(false);
		UnityAdsWrapper.setId("unity-game-id");
		assertEquals(Collections.emptyList(), Game.events());

		Game.idleUntil(() -> Game.events().contains("onAdLoaded"));
		assertTrue(UnityAds.canShow());
	}

	@Test
	public void admobInterstitialRequestFailsOfflineAndTellsTheApp() {
		// Type 0 requests an AdMob interstitial. With no network it fails, leaving exactly
		// adRequestSent then onAdFailed, and the toast shows the type number.
		GTAdsBridge.showInterstitial(0);
		Game.idleUntil(() -> Game.events().contains("onAdFailed"));

		assertEquals(Arrays.asList("adRequestSent", "onAdFailed"), Game.events());
		assertEquals("0", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void eachInterstitialTypeShowsItsNetworkAndToast() {
		// For types 1 to 7 the log is cleared each round, so the wait ends on that type's own
		// onAdShown and not on an earlier one.
		for (int type = 1; type <= 7; type++) {
			ShadowLog.clear();
			GTAdsBridge.showInterstitial(type);
			Game.idleUntil(() -> Game.events().contains("onAdShown"));
			assertEquals(String.valueOf(type), ShadowToast.getTextOfLatestToast());
		}

		// Type 8 starts a PlayHaven full-screen activity for the app_launch placement instead of
		// an in-app ad.
		GTAdsBridge.showInterstitial(8);
		Intent playHaven = shadowOf(game).getNextStartedActivity();
		assertEquals(FullScreen.class.getName(), playHaven.getComponent().getClassName());
		assertEquals("app_launch", playHaven.getStringExtra(FullScreen.PLACEMENT));

		ShadowToast.reset();
		ShadowLog.clear();
		// Type 9 produces no toast, no event and no started activity.
		GTAdsBridge.showInterstitial(9);
		// With an already true condition, idleUntil skips its loop and runs the main looper once,
		// flushing posted work before the asserts.
		Game.idleUntil(() -> true);
		assertNull(ShadowToast.getTextOfLatestToast());
		assertEquals(Collections.emptyList(), Game.events());
		assertNull(shadowOf(game).getNextStartedActivity());
	}

	@Test
	public void bannersShowOnceAtTheBottomAndHide() {
		// The window count is kept so the end can check that no extra window was left open.
		int windows = WindowManagerGlobal.getInstance().getViewRootNames().length;
		List<Class<?>> banners = Arrays.asList(com.google.android.gms.ads.AdView.class, RevMobBanner.class, com.facebook.ads.AdView.class);
		int[] types = { 0, 3, 4 };
		for (int i = 0; i < types.length; i++) {
			GTAdsBridge.showBanner(types[i]);
			// Each type is requested twice but must appear once, so a repeat request for a banner
			// already shown adds no second view. Types 0, 3 and 4 map by index to the AdMob,
			// RevMob and Facebook banners.
			GTAdsBridge.showBanner(types[i]);
			Game.idleUntil(() -> true);
			assertEquals(1, Game.shown(banners.get(i)));
		}
		// Hiding type 3 removes only the RevMob banner; the AdMob one stays.
		GTAdsBridge.hideBanner(3);
		Game.idleUntil(() -> true);
		assertEquals(0, Game.shown(RevMobBanner.class));
		assertEquals(1, Game.shown(com.google.android.gms.ads.AdView.class));

		GTAdsBridge.hideAllBanner();
		Game.idleUntil(() -> true);
		for (Class<?> banner : banners) assertEquals(0, Game.shown(banner));
		assertEquals(windows, WindowManagerGlobal.getInstance().getViewRootNames().length);
	}

	@Test
	public void hookShowsAWeightedAdFromItsEventAfterShowAfterCountCalls() {
		// onMainMenu: showAfterCount 2, revMobFullScreen weight 1, playHaven weight 0
		for (int round = 0; round < 2; round++) {
			// Within each pair, the first call counts toward the threshold silently and the second
			// loads and shows the RevMob full screen. With PlayHaven weighted 0, no activity is
			// started.
			GTAdsBridge.onMainMenu();
			Game.idleUntil(() -> true);
			assertEquals(Collections.emptyList(), Game.events());

			GTAdsBridge.onMainMenu();
			Game.idleUntil(() -> Game.events().contains("onAdShown"));
			assertEquals(Arrays.asList("adRequestSent", "onAdLoaded", "onAdShown"), Game.events());
			assertNull(shadowOf(game).getNextStartedActivity());
			ShadowLog.clear();
		}
	}

	@Test
	public void hookDoesNothingBeforeThePlistIsRead() {
		// sdkInitialized is forced false so that the hook runs as if the plist had not been read,
		// then restored because GTAds state is static.
		GTAds.sdkInitialized = false;
		GTAds.onPause();
		Game.idleUntil(() -> true);

		SharedPreferences settings = game.getSharedPreferences("GTAds", 0);
		// A hook that ran would record its call in the GTAds preferences under its event name; the
		// missing key shows it returned early.
		assertFalse(settings.contains("onPause"));
		assertNull(shadowOf(game).getNextStartedActivity());
		GTAds.sdkInitialized = true;
	}

	@Test
	public void rewardedVideosMoreAppsAndEvents() {
		GTAds.showRewardedVideo(GTAds.Ads.REVMOB);
		Game.idleUntil(() -> Game.events().contains("onAdLoaded"));
		// RevMob is only awaited up to onAdLoaded. The log is cleared so the Vungle wait cannot
		// end on an earlier event.
		ShadowLog.clear();
		GTAds.showRewardedVideo(GTAds.Ads.VUNGLE);
		Game.idleUntil(() -> Game.events().contains("onAdShown"));

		GTAds.logEvent("level_complete");
		// The last entry of FlurryAgent.loggedEvents is the event just logged.
		assertEquals("level_complete", FlurryAgent.loggedEvents.get(FlurryAgent.loggedEvents.size() - 1));
	}

	@Test
	public void emptyAdIdEndsInOnAdFailed() {
		// An empty Facebook full-screen id makes type 4 end in onAdFailed without any onAdShown.
		GTAds.FacebookFullScreenID = "";
		GTAdsBridge.showInterstitial(4);
		Game.idleUntil(() -> Game.events().contains("onAdFailed"));
		assertFalse(Game.events().contains("onAdShown"));
	}

	@SuppressWarnings("unchecked")
	static <T> T listener(Class<?> wrapper, String field) throws Exception {
		java.lang.reflect.Field f = wrapper.getDeclaredField(field);
		f.setAccessible(true);
		return (T) f.get(null);
	}

	@Test
	public void clickAndCloseEventsOfEachNetworkReachTheApp() throws Exception {
		// Each listener is called directly, and the expected list pairs every call with the event
		// its wrapper maps it to. For example, an AdMob close gives onAdDissmiss, a Chartboost
		// more-apps click gives onMoreAppsClicked, and a Vungle end with a click gives onAdClicked
		// then onVideoClosed, seventeen events in all.
		AdMobWrapper.listener.onAdClosed();
		UnityAdsWrapper.listener.onHide();
		AppLovinWrapper.adClickListener.adClicked(null);
		FacebookAdsWrapper.listenerIn.onAdClicked(null);
		FacebookAdsWrapper.listenerIn.onInterstitialDismissed(null);
		RevMobWrapper.revmobListener.onRevMobAdClicked();
		RevMobWrapper.revmobListener.onRevMobAdDismissed();
		FlurryWrapper.interstitialListener.onClicked(null);
		FlurryWrapper.interstitialListener.onClose(null);
		com.chartboost.sdk.ChartboostDelegate chartboost = listener(com.chartboost.sdk.Chartboost.class, "delegate");
		chartboost.didClickInterstitial("Default");
		chartboost.didCloseInterstitial("Default");
		chartboost.didClickMoreApps("Default");
		chartboost.didCloseMoreApps("Default");
		LeadboltWrapper.listener.onModuleClicked("inapp");
		LeadboltWrapper.listener.onModuleClosed("inapp");
		VungleWrapper.listener.onAdEnd(true);

		assertEquals(Arrays.asList("onAdDissmiss", "onAdDissmiss", "onAdClicked", "onAdClicked", "onAdDissmiss",
				"onAdClicked", "onAdDissmiss", "onAdClicked", "onAdDissmiss", "onAdClicked", "onAdDissmiss",
				"onMoreAppsClicked", "onMoreAppsClosed", "onAdClicked", "onAdDissmiss", "onAdClicked", "onVideoClosed"), Game.events());
	}
}
