package com.apptracker.android.track;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.apptracker.android.listener.AppModuleListener;

/**
 * Stand-in for the Leadbolt SDK. No ad server: after a session with a non-empty API key a module
 * loads and shows; with a null or empty key it fails. Events are posted to the main looper.
 */
public class AppTracker {
	static String apiKey;
	static AppModuleListener listener;

	public static void startSession(Context context, String key) {
		apiKey = key;
	}

	public static void setModuleListener(AppModuleListener l) {
		listener = l;
	}

	public static void loadModule(Context context, final String placement) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener == null) return;
				if (apiKey == null || apiKey.length() == 0) listener.onModuleFailed(placement, "No API key", false);
				else listener.onModuleLoaded(placement);
			}
		});
	}
}
