/*
 * Replaces GTWrapperBridge's four native callbacks with shadow methods that append "name argument"
 * strings, in call order, to one static list. PlatformTest installs it through @Config, clears the
 * list before each test and compares it with the expected strings.
 */
package com.renratia;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Test shadow: GTWrapperBridge's native methods have no library here, so their calls are recorded.
 */
@Implements(GTWrapperBridge.class)
public class ShadowGTWrapperBridge {
	public static final List<String> calls = new ArrayList<String>();

	@Implementation
	protected static void positiveButtonCliked(int tag) {
		calls.add("positiveButtonCliked " + tag);
	}

	@Implementation
	protected static void negativeButtonCliked(int tag) {
		calls.add("negativeButtonCliked " + tag);
	}

	@Implementation
	protected static void buyInAppSucessForIAPID(String iapId) {
		calls.add("buyInAppSucessForIAPID " + iapId);
	}

	@Implementation
	protected static void buyInAppFailedForIAPID(String iapId) {
		calls.add("buyInAppFailedForIAPID " + iapId);
	}
}
