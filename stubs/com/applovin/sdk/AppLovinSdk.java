package com.applovin.sdk;

import android.content.Context;

/**
 * Stand-in for the AppLovin SDK: an instance per SDK key.
 */
public class AppLovinSdk {
	static boolean initialized;
	String sdkKey;

	AppLovinSdk(String sdkKey) {
		this.sdkKey = sdkKey;
	}

	public static void initializeSdk(Context context) {
		initialized = true;
	}

	public static AppLovinSdk getInstance(String sdkKey, AppLovinSdkSettings settings, Context context) {
		// Unlike AppLovin, returns a new instance every call.
		return new AppLovinSdk(sdkKey);
	}

	public boolean hasKey() {
		return sdkKey != null && sdkKey.length() > 0;
	}
}
