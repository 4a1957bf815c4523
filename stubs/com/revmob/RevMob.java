package com.revmob;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.revmob.ads.banner.RevMobBanner;
import com.revmob.ads.interstitial.RevMobFullscreen;

/**
 * Stand-in for the RevMob SDK. No ad server: a session with a non-empty app id starts and its ads
 * load; with a null or empty id the session and every ad fail. Events are posted to the main
 * looper.
 */
public class RevMob {
	boolean started;
	Handler handler = new Handler(Looper.getMainLooper());

	RevMob(String appId) {
		started = appId != null && appId.length() > 0;
	}

	public static RevMob startWithListenerForWrapper(Activity activity, String appId, final RevMobAdsListener listener) {
		final RevMob revmob = new RevMob(appId);
		revmob.handler.post(new Runnable() {
			public void run() {
				if (revmob.started) listener.onRevMobSessionIsStarted();
				else listener.onRevMobSessionNotStarted("No app id");
			}
		});
		return revmob;
	}

	void load(final RevMobAdsListener listener, final boolean display) {
		handler.post(new Runnable() {
			public void run() {
				if (!started) {
					listener.onRevMobAdNotReceived("Session not started");
					return;
				}
				listener.onRevMobAdReceived();
				if (display) listener.onRevMobAdDisplayed();
			}
		});
	}

	public RevMobBanner createBanner(Activity activity, RevMobAdsListener listener) {
		load(listener, true);
		return new RevMobBanner(activity);
	}

	public void showFullscreen(Activity activity, RevMobAdsListener listener) {
		load(listener, true);
	}

	public RevMobFullscreen createRewardedVideo(Activity activity, final RevMobAdsListener listener) {
		handler.post(new Runnable() {
			public void run() {
				if (started) listener.onRevMobRewardedVideoLoaded();
				else listener.onRevMobAdNotReceived("Session not started");
			}
		});
		return new RevMobFullscreen(listener);
	}
}
