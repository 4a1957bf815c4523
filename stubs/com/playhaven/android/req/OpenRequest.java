package com.playhaven.android.req;

import android.content.Context;
import android.util.Log;

import com.playhaven.android.PlayHaven;
import com.playhaven.android.PlayHavenException;

/**
 * Stand-in for PlayHaven's session-open request. No server: it only checks the configuration.
 */
public class OpenRequest {
	public void send(Context context) throws PlayHavenException {
		if (!PlayHaven.isConfigured()) throw new PlayHavenException("PlayHaven is not configured");
		Log.d("PlayHaven", "open request sent");
	}
}
