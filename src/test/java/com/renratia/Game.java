package com.renratia;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;

import com.renratia.ads.GTAds;

import org.cocos2dx.cpp.AppActivity;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Test helper: starts AppActivity as the intro movie does, waits for GTAds to read its plist, and
 * reads what reached the app.
 */
public class Game {

	public static ActivityController<AppActivity> start() {
		// VungleId is static and survives earlier tests. Clearing it means the wait ends only once
		// this launch has read its plist.
		GTAds.VungleId = null;
		// The "key" extra is the empty string that the intro movie passes.
		ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class, new Intent().putExtra("key", "")).setup();
		idleUntil(() -> GTAds.VungleId != null);
		return game;
	}

	/** Runs the main looper until the condition holds; background work and the ad SDKs post to it. */
	public static void idleUntil(BooleanSupplier condition) {
		// The wait gives up after 20 seconds.
		long deadline = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
			ShadowLooper.idleMainLooper();
			try {
				// The sleep lets background threads such as the plist download run between passes
				// of the looper.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		// One more pass runs whatever the last step posted. With the condition () -> true, this is
		// the only pass.
		ShadowLooper.idleMainLooper();
	}

	/** The AdsListener callbacks that reached AppActivity, in order (it logs each by its name). */
	public static List<String> events() {
		List<String> events = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TAG")) {
			// Log lines from the network wrappers contain spaces, for example "Vungle ad started",
			// so they are left out.
			if (!item.msg.contains(" ")) events.add(item.msg);
		}
		return events;
	}

	/** The views of a class in all windows on screen, popups included. */
	public static int shown(Class<?> type) {
		int count = 0;
		for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
			count += count(WindowManagerGlobal.getInstance().getRootView(name), type);
		}
		return count;
	}

	static int count(View view, Class<?> type) {
		// Only views that are shown count, so a hidden banner counts 0.
		int count = type.isInstance(view) && view.isShown() ? 1 : 0;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) count += count(((ViewGroup) view).getChildAt(i), type);
		}
		return count;
	}
}
