package com.apptracker.android.listener;

/**
 * Stand-in for Leadbolt's ad module events.
 */
public interface AppModuleListener {
	void onModuleLoaded(String placement);
	void onModuleFailed(String placement, String error, boolean isCache);
	void onModuleClosed(String placement);
	void onModuleClicked(String placement);
}
