package com.vungle.publisher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Vungle SDK. No ad server: init with a non-empty app id makes an ad playable,
 * a null or empty one leaves none; playAd starts a playable ad and reports the others unavailable.
 * Events are posted to the main looper.
 */
public class VunglePub {
	static final VunglePub instance = new VunglePub();
	boolean playable;
	EventListener[] listeners = new EventListener[0];
	Handler handler = new Handler(Looper.getMainLooper());

	public static VunglePub getInstance() {
		return instance;
	}

	public void init(Context context, final String appId) {
		playable = false;
		handler.post(new Runnable() {
			public void run() {
				if (appId == null || appId.length() == 0) {
					for (EventListener l : listeners) l.onAdUnavailable("No app id");
					return;
				}
				playable = true;
				for (EventListener l : listeners) l.onAdPlayableChanged(true);
			}
		});
	}

	public void setEventListeners(EventListener... eventListeners) {
		listeners = eventListeners;
	}

	public void playAd() {
		handler.post(new Runnable() {
			public void run() {
				for (EventListener l : listeners) {
					// onAdEnd is never sent here; the Vungle SDK sends it when an ad closes.
					if (playable) l.onAdStart();
					else l.onAdUnavailable("No ad playable");
				}
			}
		});
	}
}
