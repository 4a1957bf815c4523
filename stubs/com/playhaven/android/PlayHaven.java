package com.playhaven.android;

import android.content.Context;

/**
 * Stand-in for the PlayHaven SDK's configuration: it keeps the token and secret, and refuses a
 * null or empty one.
 */
public class PlayHaven {
	static String token, secret;

	public static void configure(Context context, String t, String s) throws PlayHavenException {
		if (t == null || t.length() == 0 || s == null || s.length() == 0) {
			throw new PlayHavenException("PlayHaven needs a token and a secret");
		}
		token = t;
		secret = s;
	}

	public static boolean isConfigured() {
		return token != null;
	}
}
