package com.revmob.internal;

import android.util.Log;

/**
 * Stand-in for RevMob's logger.
 */
public class RMLog {
	public static void i(String message) {
		Log.i("RevMob", message);
	}
}
