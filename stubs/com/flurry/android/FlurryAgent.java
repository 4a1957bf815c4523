package com.flurry.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Flurry analytics. No server: a session starts for a non-empty API key, and
 * logEvent keeps the names it was given, in order, in loggedEvents.
 */
public class FlurryAgent {
	public static final List<String> loggedEvents = new ArrayList<String>();
	static String apiKey;
	static FlurryAgentListener listener;

	public static void init(Context context, String key) {
		apiKey = key;
	}

	public static void setFlurryAgentListener(FlurryAgentListener l) {
		listener = l;
	}

	public static void onStartSession(Context context, String key) {
		if (key == null || key.length() == 0 || listener == null) return;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onSessionStarted();
			}
		});
	}

	/**
	 * Nothing leaves the device in this stub, while Flurry's agent reports the event to Flurry.
	 */
	public static void logEvent(String eventId) {
		Log.d("Flurry", "logEvent " + eventId);
		loggedEvents.add(eventId);
	}
}
