package com.vungle.publisher;

/**
 * Stand-in for Vungle's ad events.
 */
public interface EventListener {
	void onAdPlayableChanged(boolean isAdPlayable);
	void onAdStart();
	void onAdEnd(boolean wasCallToActionClicked);
	void onAdUnavailable(String reason);
}
